package h0;

import android.view.KeyEvent;

/**
 * A window owner (activity, dialog) that can hand a key event straight to its window.
 */
public interface KeyEventComponent {
    boolean superDispatchKeyEvent(KeyEvent event);
}
