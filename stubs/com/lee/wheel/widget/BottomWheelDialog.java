/*
 * Stand-in for com.lee.wheel.widget.BottomWheelDialog, part of the wheel-picker library that the
 * app carries: a bottom panel with a wheel of the items' texts (WheelItem.label). OK puts the
 * chosen text into textView and tells itemListener the position and, when the dialog was asked to
 * request, requestListener the text.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class BottomWheelDialog extends Dialog {

    public s_2 requestListener;
    public WheelItemListener itemListener;

    private final List<WheelItem> items;
    private final TextView textView;
    private final boolean needRequest;
    private final String title;

    public BottomWheelDialog(Activity activity, List<WheelItem> items, TextView textView, boolean needRequest, String title) {
        super(activity);
        this.items = items;
        this.textView = textView;
        this.needRequest = needRequest;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] texts = new String[items.size()];
        for (int n = 0; n < texts.length; n++) {
            texts[n] = items.get(n).label;
        }
        final WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(new Utils.TextAdapter(getContext(), texts));
        Utils.setBottomContent(this, title, wheel, new Runnable() {
            @Override
            public void run() {
                int position = wheel.getSelectedItemPosition();
                if (position < 0) {
                    return;
                }
                String text = items.get(position).label;
                if (textView != null) {
                    textView.setText(text);
                }
                if (itemListener != null) {
                    itemListener.onItemSelect(position);
                }
                if (needRequest && requestListener != null) {
                    requestListener.onVehicleSelected(text);
                }
            }
        });
    }
}
