/*
 * Stand-in for com.lee.wheel.widget.TosAbsSpinner, part of the wheel-picker library that the app
 * carries: a TosAdapterView over a SpinnerAdapter with a settable selection. removeDetachedChild is
 * the library's accessor that lets its view recycler drop a detached child.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SpinnerAdapter;

public abstract class TosAbsSpinner extends TosAdapterView<SpinnerAdapter> {

    private SpinnerAdapter adapter;

    public TosAbsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        selectedPosition = getCount() > 0 ? 0 : -1;
        selectedView = null;
        requestLayout();
    }

    public void setSelection(int position) {
        setSelection(position, false);
    }

    public void setSelection(int position, boolean animate) {
        selectedPosition = position;
        requestLayout();
        fireSelected();
    }

    public static void removeDetachedChild(TosAbsSpinner spinner, View child) {
        spinner.removeDetachedView(child, true);
    }
}
