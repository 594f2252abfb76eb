/*
 * Stand-in for com.lee.wheel.widget.c_2, an R8-renamed listener of the wheel-picker library that
 * the app carries (its real name is not known): told the position chosen in a wheel dialog.
 */
package com.lee.wheel.widget;

public interface WheelItemListener {
    void onItemSelect(int position);
}
