package net.renvonia.cmsv7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.ui2.ScrollViewListener;

//继承自ScrollView的控件
public class MyScollView extends ScrollView {

    /**
     * Only the attribute constructor exists, so this view is created by layout inflation.
     */
    public MyScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScollViewListener(ScrollViewListener scollViewListener) {
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        throw null;
    }
}
