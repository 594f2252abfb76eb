package h0;

import android.view.View;

/**
 * View helpers.
 */
public final class j0_2 {

    /** Runs the action on the view's next animation frame. */
    public static void m(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
