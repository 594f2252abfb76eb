package androidx.activity;

import app.util.StringUtils2;

import java.util.ArrayDeque;

public final class n_2 implements Cancellable {
    public final o_2 b;
    public final OnBackPressedCallback a;

    public n_2(o_2 dispatcher, OnBackPressedCallback callback) {
        this.b = dispatcher;
        this.a = callback;
    }

    @Override
    public final void cancel() {
        // The callback is removed from the deque before c runs, so it no longer counts as enabled.
        o_2 dispatcher = this.b;
        ArrayDeque callbacks = dispatcher.b;
        OnBackPressedCallback callback = this.a;
        callbacks.remove(callback);
        callback.removeCancellable(this);
        if ((StringUtils2.supportsBackInvoked())) {
            dispatcher.c();
        }
    }
}
