/*
 * Stand-in for com.lee.wheel.widget.g_2, the R8-renamed bottom image wheel dialog of the
 * wheel-picker library that the app carries (its real name is not known): a bottom panel with a
 * wheel of the items' icons (WheelItem.iconRes). OK shows the chosen icon in imageView and tells
 * itemListener the position.
 */
package com.lee.wheel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class BottomWheelImageDialog extends Dialog {

    public WheelItemListener itemListener;

    private final List<WheelItem> items;
    private final ImageView imageView;
    private final String title;

    public BottomWheelImageDialog(Context context, List<WheelItem> items, ImageView imageView, String title, Activity activity) {
        super(context);
        this.items = items;
        this.imageView = imageView;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView icon = new ImageView(getContext());
                icon.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Utils.dipToPx(getContext(), 40)));
                icon.setImageResource(items.get(position).iconRes);
                return icon;
            }
        });
        Utils.setBottomContent(this, title, wheel, new Runnable() {
            @Override
            public void run() {
                int position = wheel.getSelectedItemPosition();
                if (position < 0) {
                    return;
                }
                if (imageView != null) {
                    imageView.setImageResource(items.get(position).iconRes);
                }
                if (itemListener != null) {
                    itemListener.onItemSelect(position);
                }
            }
        });
    }
}
