package app.push;

import com.heytap.msp.push.callback.INotificationPermissionCallback;

import app.push.aidl.PermissionCallbackStub;

/**
 * A pending notification-permission request: the listener to tell and when it was asked.
 * PermissionCallbackStub clears both when the answer comes in.
 */
public class PermissionCallbackHolder extends PermissionCallbackStub {
    public INotificationPermissionCallback callback;
    public long requestTime;
}
