package app.ipc;

import android.os.IInterface;

/**
 * Binder-facing interface, since IInterface requires asBinder() for transport.
 */
public interface NameProvider extends IInterface {
    String getName();

    boolean isEnabled();
}
