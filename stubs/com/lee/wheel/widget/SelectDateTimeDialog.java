/*
 * Stand-in for com.lee.wheel.widget.SelectDateTimeDialog, part of the wheel-picker library that
 * the app carries: year, month, day, hour, minute and second wheels. setTime takes the month
 * 0-based; the listener gets it 1-based.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.widget.LinearLayout;

public class SelectDateTimeDialog {

    public interface SelectTimeListenerEx {
        void onSelectTimeEx(int year, int month, int day, int hour, int minute, int second);
    }

    private final Activity activity;
    private final SelectTimeListenerEx listener;
    private final String title;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public SelectDateTimeDialog(Activity activity, SelectTimeListenerEx listener, String title) {
        this.activity = activity;
        this.listener = listener;
        this.title = title;
    }

    public void setTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public void showSelectTime() {
        LinearLayout row = Utils.row(activity);
        final WheelView[] date = Utils.addDateWheels(row, year, month, day);
        final WheelView[] time = Utils.addTimeWheels(row, hour, minute, second);
        Utils.showDialog(activity, title, row, new Runnable() {
            @Override
            public void run() {
                listener.onSelectTimeEx(date[0].getSelectedItemPosition() + 2000, date[1].getSelectedItemPosition() + 1,
                        date[2].getSelectedItemPosition() + 1, time[0].getSelectedItemPosition(),
                        time[1].getSelectedItemPosition(), time[2].getSelectedItemPosition());
            }
        });
    }
}
