/*
 * Stand-in for com.lee.wheel.widget.l_2, the R8-renamed SelectTimeDialog of the wheel-picker
 * library that the app carries. With d false h, i, j are the hour, minute and second shown first;
 * with d true they are the year, month (1-based) and day. a() shows the three wheels, and OK
 * tells the listener the three values in the same form.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.widget.LinearLayout;

public class l_2 {

    public boolean d;
    public int h;
    public int i;
    public int j;

    private final Activity activity;
    private final i_2 listener;
    private final String title;

    public l_2(Activity activity, i_2 listener, String title) {
        this.activity = activity;
        this.listener = listener;
        this.title = title;
    }

    public void a() {
        LinearLayout row = Utils.row(activity);
        final boolean dateMode = d;
        final WheelView[] wheels = dateMode ? Utils.addDateWheels(row, h, i - 1, j) : Utils.addTimeWheels(row, h, i, j);
        Utils.showDialog(activity, title, row, new Runnable() {
            @Override
            public void run() {
                int first = wheels[0].getSelectedItemPosition();
                int second = wheels[1].getSelectedItemPosition();
                int third = wheels[2].getSelectedItemPosition();
                if (dateMode) {
                    listener.b(first + 2000, second + 1, third + 1);
                } else {
                    listener.b(first, second, third);
                }
            }
        });
    }
}
