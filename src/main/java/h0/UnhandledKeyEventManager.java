package h0;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Routes unhandled keys before API 28; one is kept per root view, under the view tag
 * u.ViewTagIds.tag_unhandled_key_event_manager.
 */
public final class UnhandledKeyEventManager {

    /** The views that listen for unhandled keys, weakly held. */
    public static final ArrayList<WeakReference<View>> viewsWithListeners = new ArrayList<>();

    /** Key code to the view (weakly held) that took the key press, so that it also gets the release. */
    public SparseArray<WeakReference<View>> capturedKeys;

    /** The last key event seen, so that a repeated delivery is dropped. */
    public WeakReference<KeyEvent> lastKeyEvent;

    /** Whether the view is one of the views that listen for unhandled keys. */
    public static boolean isListeningView(View view) {
        for (int i = viewsWithListeners.size() - 1; i >= 0; i--) {
            if (viewsWithListeners.get(i).get() == view) {
                return true;
            }
        }
        return false;
    }
}
