// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push.callback.INotificationPermissionCallback): outcome of
// a notification permission request.
package com.heytap.msp.push.callback;

public interface INotificationPermissionCallback {
    void onSuccess();

    void onFail(int code, String message);
}
