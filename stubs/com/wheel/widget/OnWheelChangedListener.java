/*
 * Stand-in for com.wheel.widget.OnWheelChangedListener, part of the android-wheel copy that the
 * app carries (its sources are not in the tree).
 */
package com.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelViewEx wheel, int oldValue, int newValue);
}
