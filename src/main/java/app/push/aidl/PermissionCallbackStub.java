package app.push.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.heytap.msp.push.callback.INotificationPermissionCallback;

import app.push.PermissionCallbackHolder;

/**
 * Receiving side of the permission callback. Every subclass must be a PermissionCallbackHolder,
 * because onTransact casts this to it.
 */
public abstract class PermissionCallbackStub extends Binder implements IInterface {
    public PermissionCallbackStub() {
        attachInterface(this, "com.mcs.aidl.INotifiPermissionCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reports success, code 2 reports failure with an int code and a message, and
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query.
        if (code != 1) {
            if (code != 2) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.mcs.aidl.INotifiPermissionCallback");
                return true;
            }
            data.enforceInterface("com.mcs.aidl.INotifiPermissionCallback");
            int errorCode = data.readInt();
            String errorMessage = data.readString();
            PermissionCallbackHolder permissionCallbackHolder = (PermissionCallbackHolder) this;
            // Clearing requestTime and the callback means the listener hears at most one reply per
            // request; a later reply finds null and is dropped.
            permissionCallbackHolder.requestTime = 0L;
            INotificationPermissionCallback iNotificationPermissionCallback = permissionCallbackHolder.callback;
            if (iNotificationPermissionCallback != null) {
                iNotificationPermissionCallback.onFail(errorCode, errorMessage);
            }
            permissionCallbackHolder.callback = null;
            reply.writeNoException();
            return true;
        }
        data.enforceInterface("com.mcs.aidl.INotifiPermissionCallback");
        PermissionCallbackHolder permissionCallbackHolder2 = (PermissionCallbackHolder) this;
        permissionCallbackHolder2.requestTime = 0L;
        INotificationPermissionCallback iNotificationPermissionCallback2 = permissionCallbackHolder2.callback;
        if (iNotificationPermissionCallback2 != null) {
            iNotificationPermissionCallback2.onSuccess();
        }
        permissionCallbackHolder2.callback = null;
        reply.writeNoException();
        return true;
    }
}
