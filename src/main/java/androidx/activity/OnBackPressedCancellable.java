/*
 * Undoes one callback registration in the dialog's back dispatcher: cancel takes the callback out
 * of the dispatcher's deque, detaches this cancellable from the callback, and, where back-invoked
 * callbacks are supported, re-syncs the platform registration.
 */
package androidx.activity;

import app.util.StringUtils2;

import java.util.ArrayDeque;

public final class OnBackPressedCancellable implements Cancellable {
    public final DialogOnBackPressedDispatcher dispatcher;
    public final OnBackPressedCallback onBackPressedCallback;

    public OnBackPressedCancellable(DialogOnBackPressedDispatcher dispatcher, OnBackPressedCallback callback) {
        this.dispatcher = dispatcher;
        this.onBackPressedCallback = callback;
    }

    @Override
    public final void cancel() {
        // The callback is removed from the deque before updateBackInvokedCallbackState runs,
        // so it no longer counts as enabled.
        DialogOnBackPressedDispatcher dispatcher = this.dispatcher;
        ArrayDeque callbacks = dispatcher.onBackPressedCallbacks;
        OnBackPressedCallback callback = this.onBackPressedCallback;
        // ArrayDeque.remove drops only the first matching element, so a callback added twice stays
        // registered once.
        callbacks.remove(callback);
        callback.removeCancellable(this);
        if ((StringUtils2.supportsBackInvoked())) {
            dispatcher.updateBackInvokedCallbackState();
        }
    }
}
