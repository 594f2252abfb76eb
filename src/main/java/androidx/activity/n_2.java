package androidx.activity;

import app.util.StringUtils2;

import java.util.ArrayDeque;

public final class n_2 implements Cancellable {
    public final DialogOnBackPressedDispatcher b;
    public final OnBackPressedCallback a;

    public n_2(DialogOnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.b = dispatcher;
        this.a = callback;
    }

    @Override
    public final void cancel() {
        // The callback is removed from the deque before updateBackInvokedCallbackState runs,
        // so it no longer counts as enabled.
        DialogOnBackPressedDispatcher dispatcher = this.b;
        ArrayDeque callbacks = dispatcher.onBackPressedCallbacks;
        OnBackPressedCallback callback = this.a;
        callbacks.remove(callback);
        callback.removeCancellable(this);
        if ((StringUtils2.supportsBackInvoked())) {
            dispatcher.updateBackInvokedCallbackState();
        }
    }
}
