/*
 * Stand-in for com.lee.wheel.widget.BottomWheelDialog, part of the wheel-picker library that the
 * app carries; d_2 is its R8-renamed form. The choices are BaseDataBeans, shown by name.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomWheelDialog extends d_2 {

    public interface RequestListener {
        void doRequest(String value);
    }

    public BottomWheelDialog(Activity activity, List<BaseDataBean> datas, TextView textView, boolean needRequest, String title) {
        super(activity, items(datas), textView, needRequest, title);
    }

    private static List<WheelItem> items(List<BaseDataBean> datas) {
        List<WheelItem> items = new ArrayList<>();
        for (BaseDataBean data : datas) {
            WheelItem item = new WheelItem();
            item.value = data.getCount();
            item.label = data.getName();
            items.add(item);
        }
        return items;
    }

    public void setRequestListener(final RequestListener listener) {
        k = new s_2() {
            @Override
            public void onVehicleSelected(String value) {
                listener.doRequest(value);
            }
        };
    }
}
