package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder-facing interface, since IInterface requires asBinder() for transport.
 */
public interface ServiceControl extends IInterface {
    void stop();

    boolean isRunning() throws RemoteException;
}
