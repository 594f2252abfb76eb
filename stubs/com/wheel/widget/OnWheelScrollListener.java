/*
 * Stand-in for com.wheel.widget.OnWheelScrollListener, part of the android-wheel copy that the app
 * carries.
 */
package com.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelViewEx wheel);

    void onScrollingFinished(WheelViewEx wheel);
}
