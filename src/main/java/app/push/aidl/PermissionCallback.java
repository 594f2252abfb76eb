package app.push.aidl;

import android.os.IInterface;

/**
 * The notification-permission callback interface ("com.mcs.aidl.INotifiPermissionCallback"):
 * PermissionCallbackStub receives its calls, BinderPermissionCallback holds a remote one.
 */
public interface PermissionCallback extends IInterface {
}
