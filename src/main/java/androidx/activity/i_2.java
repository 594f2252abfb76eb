package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.d0_2;

public abstract class i_2 {
    public static void h(OnBackInvokedDispatcher dispatcher, d0_2 callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is asked before
        // default-priority ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
