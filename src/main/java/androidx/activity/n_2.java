package androidx.activity;

import androidx.fragment.app.o0_2;
import app.util.StringUtils2;

import java.util.ArrayDeque;

public final class n_2 implements a_2 {
    public final o_2 b;
    public final o0_2 a;

    public n_2(o_2 dispatcher, o0_2 callback) {
        this.b = dispatcher;
        this.a = callback;
    }

    @Override
    public final void cancel() {
        // The callback is removed from the deque before c runs, so it no longer counts as enabled.
        o_2 dispatcher = this.b;
        ArrayDeque callbacks = dispatcher.b;
        o0_2 callback = this.a;
        callbacks.remove(callback);
        callback.b.remove(this);
        if ((StringUtils2.supportsBackInvoked())) {
            // The callback's change hook is cleared so it no longer re-syncs this dispatcher.
            callback.c = null;
            dispatcher.c();
        }
    }
}
