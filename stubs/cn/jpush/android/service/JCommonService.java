// Stand-in for the JPush SDK (cn.jpush.android.service.JCommonService): the SDK's service that apps subclass; it
// serves no binding here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
