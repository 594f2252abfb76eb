package app.push.aidl;

import android.os.IBinder;

/**
 * Client-side wrapper that only holds the remote binder it was given.
 */
public final class BinderPermissionCallback implements PermissionCallback {
    public final IBinder binder;

    public BinderPermissionCallback(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
