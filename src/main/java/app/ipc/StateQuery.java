package app.ipc;

import android.os.IInterface;

/**
 * Binder-facing interface, since IInterface requires asBinder() for transport.
 */
public interface StateQuery extends IInterface {
    boolean isActive();
}
