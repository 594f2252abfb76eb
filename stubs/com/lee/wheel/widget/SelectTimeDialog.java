/*
 * Stand-in for com.lee.wheel.widget.SelectTimeDialog, part of the wheel-picker library that the
 * app carries; l_2 is its R8-renamed form. setMode(true) picks a date (month 1-based) instead of
 * a time.
 */
package com.lee.wheel.widget;

import android.app.Activity;

public class SelectTimeDialog extends l_2 {

    public interface SelectTimeListener {
        void onSelectTime(int first, int second, int third);
    }

    public SelectTimeDialog(Activity activity, final SelectTimeListener listener, String title) {
        super(activity, new i_2() {
            @Override
            public void b(int first, int second, int third) {
                listener.onSelectTime(first, second, third);
            }
        }, title);
    }

    public void setMode(boolean dateMode) {
        d = dateMode;
    }

    public void setTime(int first, int second, int third) {
        h = first;
        i = second;
        j = third;
    }

    public void showSelectTime() {
        a();
    }
}
