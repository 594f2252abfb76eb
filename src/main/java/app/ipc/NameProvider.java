package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder-facing interface, since IInterface requires asBinder() for transport.
 */
public interface NameProvider extends IInterface {
    String getName();

    boolean isEnabled() throws RemoteException;
}
