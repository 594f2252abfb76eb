/*
 * Stand-in for com.lee.wheel.widget.SelectTimeDialog, part of the wheel-picker library that the
 * app carries. With dateMode false firstValue, secondValue, thirdValue are the hour, minute and
 * second shown first; with dateMode true (setMode(true)) they are the year, month (1-based) and
 * day. showSelectTime() shows the three wheels, and OK tells the listener the three values in the
 * same form.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.widget.LinearLayout;

public class SelectTimeDialog {

    public interface SelectTimeListener {
        void onSelectTime(int first, int second, int third);
    }

    public boolean dateMode;
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    private final Activity activity;
    private final SelectTimeListener listener;
    private final String title;

    public SelectTimeDialog(Activity activity, SelectTimeListener listener, String title) {
        this.activity = activity;
        this.listener = listener;
        this.title = title;
    }

    public void setMode(boolean dateMode) {
        this.dateMode = dateMode;
    }

    public void setTime(int first, int second, int third) {
        firstValue = first;
        secondValue = second;
        thirdValue = third;
    }

    public void showSelectTime() {
        LinearLayout row = Utils.row(activity);
        final boolean dateMode = this.dateMode;
        final WheelView[] wheels = dateMode ? Utils.addDateWheels(row, firstValue, secondValue - 1, thirdValue) : Utils.addTimeWheels(row, firstValue, secondValue, thirdValue);
        Utils.showDialog(activity, title, row, new Runnable() {
            @Override
            public void run() {
                int first = wheels[0].getSelectedItemPosition();
                int second = wheels[1].getSelectedItemPosition();
                int third = wheels[2].getSelectedItemPosition();
                if (dateMode) {
                    listener.onSelectTime(first + 2000, second + 1, third + 1);
                } else {
                    listener.onSelectTime(first, second, third);
                }
            }
        });
    }
}
