package androidx.activity;

import androidx.lifecycle.Observer;

import app.util.StringUtils2;

public final class k_2 implements Observer {
    public final DialogOnBackPressedDispatcher a;

    public k_2(DialogOnBackPressedDispatcher dispatcher) {
        this.a = dispatcher;
    }

    @Override
    public final void onChanged(Object value) {
        DialogOnBackPressedDispatcher dispatcher = this.a;
        // The new value is ignored; the platform registration is re-synced to the enabled state of
        // the callbacks.
        if (StringUtils2.supportsBackInvoked()) {
            dispatcher.updateBackInvokedCallbackState();
        }
    }
}
