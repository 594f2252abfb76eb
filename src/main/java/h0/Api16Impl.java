package h0;

import android.view.View;

/**
 * View helpers.
 */
public final class Api16Impl {

    /** Runs the action on the view's next animation frame. */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
