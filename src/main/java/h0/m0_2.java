package h0;

import android.view.View;

/**
 * View checks.
 */
public final class m0_2 {

    /** Whether the view is attached to a window. */
    public static boolean b(View view) {
        return view.isAttachedToWindow();
    }
}
