/*
 * Stand-in for com.lee.wheel.widget.WheelItem, part of the wheel-picker library that the app
 * carries: one choice of a wheel dialog, its value, text and icon.
 */
package com.lee.wheel.widget;

public class WheelItem {
    public int value;
    public String label;
    public int iconRes;
}
