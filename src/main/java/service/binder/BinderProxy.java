package service.binder;

import android.os.IBinder;

/**
 * Wraps a raw IBinder so it can be used as a ServiceInterface.
 */
public final class BinderProxy implements ServiceInterface {

    public final IBinder binder;

    public BinderProxy(final IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
