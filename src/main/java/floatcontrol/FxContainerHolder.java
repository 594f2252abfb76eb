package floatcontrol;

import android.widget.FrameLayout;

/**
 * The control of one floating window, registered under its tag in FxContainerRegistry.
 */
public interface FxContainerHolder {
    /** The frame that holds the window's content, or null before the window is shown. */
    FrameLayout getContainerView();
}
