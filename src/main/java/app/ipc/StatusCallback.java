package app.ipc;

import android.os.IInterface;

/**
 * Binder-facing interface, since IInterface requires asBinder() for transport.
 */
public interface StatusCallback extends IInterface {
    void release();

    boolean isReady();
}
