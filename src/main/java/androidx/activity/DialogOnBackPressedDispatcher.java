package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.util.StringUtils2;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Holds back callbacks in add order, newest last, with fallbackOnBackPressed as the fallback when
 * none is enabled.
 */
public final class DialogOnBackPressedDispatcher {

    /**
     * backInvokedCallbackRegistered is true while onBackInvokedCallback is registered with
     * invokedDispatcher, so each change is applied only once.
     */
    public boolean backInvokedCallbackRegistered = false;
    /**
     * Null until set from outside; updateBackInvokedCallbackState does nothing while it is null.
     */
    public OnBackInvokedDispatcher invokedDispatcher;
    public final Runnable fallbackOnBackPressed;  // may be null
    public final ArrayDeque onBackPressedCallbacks = new ArrayDeque();
    public EnabledChangedCallback enabledChangedCallback;
    public OnBackInvokedCallback onBackInvokedCallback;

    public DialogOnBackPressedDispatcher(Runnable runnable) { // passed parameter may be null
        this.fallbackOnBackPressed = runnable;
        if (StringUtils2.supportsBackInvoked()) {
            enabledChangedCallback = new EnabledChangedCallback(this);
            onBackInvokedCallback = new ActionRunnable(this, 2)::run;
        }
    }

    public final void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner gets nothing registered.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // The library's lifecycle-bound cancellable is private, so the callback is added at once;
        // callback.remove() takes it out again.
        onBackPressedCallbacks.add(callback);
        callback.addCancellable(new OnBackPressedCancellable(this, callback));
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                callback.remove();
            }
        });
        if (StringUtils2.supportsBackInvoked()) {
            updateBackInvokedCallbackState();
        }
    }

    public final void onBackPressed() {
        // Newest first: only the most recently added enabled callback handles the press.
        Iterator iterator = onBackPressedCallbacks.descendingIterator();
        while (iterator.hasNext()) {
            OnBackPressedCallback callback = (OnBackPressedCallback) iterator.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        Runnable runnable = fallbackOnBackPressed;
        if (runnable != null) {
            runnable.run();
        }
    }

    // Keeps the platform callback registered only while some callback is enabled.
    public final void updateBackInvokedCallbackState() {
        Iterator iterator = onBackPressedCallbacks.descendingIterator();
        boolean isAnyEnab = false;
        while (iterator.hasNext()) {
            if (((OnBackPressedCallback) iterator.next()).isEnabled()) {
                isAnyEnab = true;
                break;
            }
        }
        OnBackInvokedDispatcher dispatcher = invokedDispatcher;
        if (dispatcher != null) {
            OnBackInvokedCallback cb = onBackInvokedCallback;
            // onBackInvokedCallback is added at priority 0 when the first callback becomes enabled
            // and removed when none is left.
            if ((isAnyEnab) && !(backInvokedCallbackRegistered)) {
                dispatcher.registerOnBackInvokedCallback(0, cb);
                backInvokedCallbackRegistered = true;
            } else if (!(isAnyEnab) && (backInvokedCallbackRegistered)) {
                dispatcher.unregisterOnBackInvokedCallback(cb);
                backInvokedCallbackRegistered = false;
            }
        }
    }
}
