package net.renvonia.cmsv7.widget;

import android.view.View;

/**
 * Thin wrappers that pass the view and duration to the DropAnim singleton.
 */
public class ViewAnimationUtils {
    public static void expand(View v, int duration) {
        DropAnim.getInstance().animateOpen(v,duration);
    }

    public static void collapse(View v, int duration) {
        DropAnim.getInstance().animateClose(v,duration);
    }
}
