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
 * Holds back callbacks in add order, newest last, with a as the fallback when none is enabled.
 */
public final class o_2 {

    /**
     * f is true while d is registered with e, so each change is applied only once.
     */
    public boolean f = false;
    /**
     * Null until set from outside; c does nothing while it is null.
     */
    public OnBackInvokedDispatcher e;
    public final Runnable a;  // may be null
    public final ArrayDeque b = new ArrayDeque();
    public k_2 c;
    public OnBackInvokedCallback d;

    public o_2(Runnable runnable) { // passed parameter may be null
        this.a = runnable;
        if (StringUtils2.supportsBackInvoked()) {
            c = new k_2(this);
            d = new b_2(this, 2)::run;
        }
    }

    public final void a(LifecycleOwner owner, OnBackPressedCallback callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner gets nothing registered.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // The library's lifecycle-bound cancellable is private, so the callback is added at once;
        // callback.remove() takes it out again.
        b.add(callback);
        callback.addCancellable(new n_2(this, callback));
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                callback.remove();
            }
        });
        if (StringUtils2.supportsBackInvoked()) {
            c();
        }
    }

    public final void b() {
        // Newest first: only the most recently added enabled callback handles the press.
        Iterator iterator = b.descendingIterator();
        while (iterator.hasNext()) {
            OnBackPressedCallback callback = (OnBackPressedCallback) iterator.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        Runnable runnable = a;
        if (runnable != null) {
            runnable.run();
        }
    }

    // Keeps the platform callback registered only while some callback is enabled.
    public final void c() {
        Iterator iterator = b.descendingIterator();
        boolean isAnyEnab = false;
        while (iterator.hasNext()) {
            if (((OnBackPressedCallback) iterator.next()).isEnabled()) {
                isAnyEnab = true;
                break;
            }
        }
        OnBackInvokedDispatcher dispatcher = e;
        if (dispatcher != null) {
            OnBackInvokedCallback cb = d;
            // d is added at priority 0 when the first callback becomes enabled and removed when
            // none is left.
            if ((isAnyEnab) && !(f)) {
                dispatcher.registerOnBackInvokedCallback(0, cb);
                f = true;
            } else if (!(isAnyEnab) && (f)) {
                dispatcher.unregisterOnBackInvokedCallback(cb);
                f = false;
            }
        }
    }
}
