/*
 * Stand-in for com.lee.wheel.widget.j_2, the R8-renamed SelectDateDialog of the wheel-picker
 * library that the app carries (the name is taken by the library's source copy in src/main/java).
 * year, month (0-based) and day are shown first; showSelectTime() shows the year, month and day
 * wheels, and OK tells the listener the same three.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.widget.LinearLayout;

public class j_2 {

    public int year;
    public int month;
    public int day;

    private final Activity activity;
    private final SelectTimeDialog.SelectTimeListener listener;
    private final String title;

    public j_2(Activity activity, SelectTimeDialog.SelectTimeListener listener, String title) {
        this.activity = activity;
        this.listener = listener;
        this.title = title;
    }

    public void showSelectTime() {
        LinearLayout row = Utils.row(activity);
        final WheelView[] wheels = Utils.addDateWheels(row, year, month, day);
        Utils.showDialog(activity, title, row, new Runnable() {
            @Override
            public void run() {
                listener.onSelectTime(wheels[0].getSelectedItemPosition() + 2000, wheels[1].getSelectedItemPosition(),
                        wheels[2].getSelectedItemPosition() + 1);
            }
        });
    }
}
