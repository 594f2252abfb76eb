// Stand-in for the Honor push SDK (com.hihonor.push.sdk.HonorMessageService): the service apps subclass to get
// Honor push messages and tokens; none are delivered here.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
