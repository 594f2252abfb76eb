/*
 * Stand-in for com.wheel.widget.adapters.AbstractWheelTextAdapter, part of the android-wheel copy
 * that the app carries: makes each item from a layout (or a plain TextView when the layout is 0
 * or -1) and puts getItemText into its text view.
 */
package com.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private final int itemResource;
    private int itemTextResource;
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResource > 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                // Unlike android-wheel, which styles such a TextView (text colour, typeface,
                // lines) on every getItem, this stub sets only gravity and size, and only when it
                // creates the view.
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(textSize);
                view = text;
            }
        }
        TextView text = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
                : view instanceof TextView ? (TextView) view : null;
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }
}
