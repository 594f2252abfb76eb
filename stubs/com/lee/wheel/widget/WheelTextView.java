/*
 * Stand-in for com.lee.wheel.widget.WheelTextView, part of the wheel-picker library that the app
 * carries: the text of one wheel item.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.widget.TextView;

public class WheelTextView extends TextView {

    public WheelTextView(Context context) {
        super(context);
    }
}
