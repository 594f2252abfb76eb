package h0;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import app.util2.TimeUtilsKt;

import java.util.WeakHashMap;

/**
 * View helpers of the key and animation code.
 */
public final class ViewCompat {

    /** View property animators by view, made when first needed. */
    public static WeakHashMap viewPropertyAnimatorMap;

    /**
     * Offers a key event to the unhandled-key handling before the window's callback sees it:
     * before API 28 the root's UnhandledKeyEventManager drops a repeated event and takes a key whose press a view
     * captured (TimeUtilsKt.handleUnhandledKeyEvent); from API 28 the platform does this itself, so false.
     */
    public static boolean dispatchUnhandledKeyEventBeforeHierarchy(View root, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        return TimeUtilsKt.handleUnhandledKeyEvent(root, event);
    }
}
