/*
 * Stand-in for com.lee.wheel.widget.j_2, the R8-renamed SelectDateDialog of the wheel-picker
 * library that the app carries. g, h, i are the year, 0-based month and day shown first; a()
 * shows the year, month and day wheels, and OK tells the listener the same three.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.widget.LinearLayout;

public class j_2 {

    public int g;
    public int h;
    public int i;

    private final Activity activity;
    private final SelectTimeDialog.SelectTimeListener listener;
    private final String title;

    public j_2(Activity activity, SelectTimeDialog.SelectTimeListener listener, String title) {
        this.activity = activity;
        this.listener = listener;
        this.title = title;
    }

    public void a() {
        LinearLayout row = Utils.row(activity);
        final WheelView[] wheels = Utils.addDateWheels(row, g, h, i);
        Utils.showDialog(activity, title, row, new Runnable() {
            @Override
            public void run() {
                listener.onSelectTime(wheels[0].getSelectedItemPosition() + 2000, wheels[1].getSelectedItemPosition(),
                        wheels[2].getSelectedItemPosition() + 1);
            }
        });
    }
}
