package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder-facing interface, since IInterface requires asBinder() for transport.
 */
public interface StatusCallback extends IInterface {
    void release();

    boolean isReady() throws RemoteException;
}
