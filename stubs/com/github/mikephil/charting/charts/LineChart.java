// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.LineChart): a plain view that keeps the line
// data, axes and viewport settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private int borderColor;
    private float borderWidth = 1.0f;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return (LineData) data;
    }

    public void setData(LineData lineData) {
        data = lineData;
        indicesToHighlight = null;
        notifyDataSetChanged();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMinimum = minXRange;
        visibleXRangeMaximum = maxXRange;
    }

    public final void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void fitScreen() {
        scaleX = 1.0f;
        scaleY = 1.0f;
        invalidate();
    }

    /** The entry nearest in x to the touched point, with the x axis spread over the view's width. */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        // py is ignored and px maps linearly over the whole width, with no axis offsets, zoom or
        // scroll, while MPAndroidChart transforms the point through the viewport and weighs y
        // distance too; xMin 0, xMax 100, width 500 and px 125 give x 25, and ties keep the first
        // entry found.
        if (data == null || getWidth() == 0) {
            return null;
        }
        float x = getData().getXMin() + (getData().getXMax() - getData().getXMin()) * px / getWidth();
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int index = 0; index < data.getDataSetCount(); index++) {
            for (Object value : ((DataSet) data.dataSets.get(index)).values) {
                Entry entry = (Entry) value;
                if (Math.abs(entry.getX() - x) < distance) {
                    distance = Math.abs(entry.getX() - x);
                    nearest = new Highlight(entry.getX(), entry.getY(), index);
                }
            }
        }
        return nearest;
    }
}
