/*
 * Stand-in for com.lee.wheel.widget.WheelView, part of the wheel-picker library that the app
 * carries: a vertical TosGallery with lines above and below the selected item.
 */
package com.lee.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends TosGallery {

    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = getSelectedView();
        if (selected != null) {
            int half = selected.getHeight() / 2;
            int middle = getHeight() / 2;
            canvas.drawLine(0, middle - half, getWidth(), middle - half, linePaint);
            canvas.drawLine(0, middle + half, getWidth(), middle + half, linePaint);
        }
    }
}
