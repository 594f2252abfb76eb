/*
 * Stand-in for com.lee.wheel.widget.TosAdapterView, part of the wheel-picker library that the app
 * carries (its sources are not in the tree): a ViewGroup showing an Adapter's items with one
 * selected item.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    int selectedPosition;
    View selectedView;
    private OnItemSelectedListener onItemSelectedListener;

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public int getCount() {
        T adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    void fireSelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < getCount()) {
            onItemSelectedListener.onItemSelected(this, selectedView, selectedPosition,
                    getAdapter().getItemId(selectedPosition));
        } else {
            onItemSelectedListener.onNothingSelected(this);
        }
    }
}
