package h0;

import android.view.View;

/**
 * View checks.
 */
public final class Api19Impl {

    /** Whether the view is attached to a window. */
    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }
}
