// Stand-in for the vivo push SDK (com.vivo.push.PushClient): this device has no vivo push service, so support is
// reported as absent and calls fail through their listeners.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final int ERROR_NOT_SUPPORTED = 101;
    private static final PushClient instance = new PushClient();
    private PushConfig config;

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public boolean isPushSupport(int flag) {
        return false;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        this.config = config;
    }

    public void checkManifest() throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(ERROR_NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(ERROR_NOT_SUPPORTED);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(ERROR_NOT_SUPPORTED);
    }
}
