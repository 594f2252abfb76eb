/*
 * Stand-in for com.wheelLibrary.base.WheelView, a wheel picker library the app carries (sources not
 * in the tree), with the members the app reads: selectedIndex, selectionListener, scrolling (set
 * while a scroll animation runs), skipNextSelection (set to skip one selection report),
 * sharedScrollState (the library's shared scroll state) and moveItems(dy, dx) (the animation step
 * that moves the items).
 */
package com.wheelLibrary.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public static int sharedScrollState;

    public int selectedIndex;
    public Object selectionListener;
    public boolean scrolling;
    public boolean skipNextSelection;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the content dy px down and dx px right of its rest place. */
    public final void moveItems(int dy, int dx) {
        scrollTo(-dx, -dy);
    }
}
