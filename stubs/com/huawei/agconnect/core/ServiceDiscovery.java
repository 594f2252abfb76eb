// Stand-in for the Huawei AppGallery Connect SDK (com.huawei.agconnect.core.ServiceDiscovery): the service whose
// manifest meta-data lists the SDK's service registrars; it serves no binding.
package com.huawei.agconnect.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
