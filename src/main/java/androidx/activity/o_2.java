package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.o0_2;
import androidx.fragment.app.w0_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;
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
            d = m_2.a(new b_2(this, 2));
        }
    }

    public final void a(t_2 owner, o0_2 callback) {
        androidx.lifecycle.o_2 lifecycle = owner.getLifecycle();
        // A destroyed owner gets nothing registered.
        if ((((v_2) lifecycle).b == androidx.lifecycle.n_2.DESTROYED)) {
            return;
        }
        callback.b.add(new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, callback));
        if (StringUtils2.supportsBackInvoked()) {
            c();
            // The callback keeps a change hook so toggling it re-syncs registration.
            callback.c = c;
        }
    }

    public final void b() {
        // Newest first: only the most recently added enabled callback handles the press.
        Iterator iterator = b.descendingIterator();
        while (iterator.hasNext()) {
            o0_2 callback = (o0_2) iterator.next();
            if (callback.a) {
                w0_2 manager = callback.d;
                manager.w(true);
                if (manager.h.a) {
                    manager.O();
                    return;
                } else {
                    manager.g.b();
                    return;
                }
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
            if (((o0_2) iterator.next()).a) {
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
                m_2.b(dispatcher, 0, cb);
                f = true;
            } else if (!(isAnyEnab) && (f)) {
                m_2.c(dispatcher, cb);
                f = false;
            }
        }
    }
}
