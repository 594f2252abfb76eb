/*
 * Stand-in for com.wheelLibrary.base.WheelView, a wheel picker library the app carries (sources not
 * in the tree), with the members the app reads under their R8 names: v the selected index, w the
 * selection listener, y set while a scroll animation runs, z set to skip one selection report,
 * H the library's shared scroll state, f(dy, dx) the animation step that moves the items.
 */
package com.wheelLibrary.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public static int H;

    public int v;
    public Object w;
    public boolean y;
    public boolean z;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Places the content dy px down and dx px right of its rest place. */
    public final void f(int dy, int dx) {
        scrollTo(-dx, -dy);
    }
}
