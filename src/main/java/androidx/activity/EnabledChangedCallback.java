package androidx.activity;

import androidx.lifecycle.Observer;

import app.util.StringUtils2;

public final class EnabledChangedCallback implements Observer {
    public final DialogOnBackPressedDispatcher dispatcher;

    public EnabledChangedCallback(DialogOnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onChanged(Object value) {
        DialogOnBackPressedDispatcher dispatcher = this.dispatcher;
        // The new value is ignored; the platform registration is re-synced to the enabled state of
        // the callbacks.
        if (StringUtils2.supportsBackInvoked()) {
            dispatcher.updateBackInvokedCallbackState();
        }
    }
}
