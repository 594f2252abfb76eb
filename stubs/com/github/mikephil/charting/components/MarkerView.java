// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.MarkerView): a layout shown at a highlighted value.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private final MPPointF offset = new MPPointF(0.0f, 0.0f);
    private final MPPointF drawingOffset = new MPPointF(0.0f, 0.0f);
    private WeakReference<Chart> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setChartView(Chart chart) {
        chartView = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return chartView == null ? null : chartView.get();
    }

    public MPPointF getOffset() {
        return offset;
    }

    /** The offset, moved so that the marker stays inside the chart. */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF base = getOffset();
        drawingOffset.x = base.x;
        drawingOffset.y = base.y;
        Chart chart = getChartView();
        if (posX + drawingOffset.x < 0) {
            drawingOffset.x = -posX;
        } else if (chart != null && posX + getWidth() + drawingOffset.x > chart.getWidth()) {
            drawingOffset.x = chart.getWidth() - posX - getWidth();
        }
        if (posY + drawingOffset.y < 0) {
            drawingOffset.y = -posY;
        } else if (chart != null && posY + getHeight() + drawingOffset.y > chart.getHeight()) {
            drawingOffset.y = chart.getHeight() - posY - getHeight();
        }
        return drawingOffset;
    }

    /** Subclasses fill in their views first; this lays the marker out at its new size. */
    public void refreshContent(Entry entry, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
