package net.renvonia.cmsv7.widget;

import android.annotation.SuppressLint;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.Objects;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker view whose getOffset centres it horizontally above the highlighted point.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerViewEx extends MarkerView {
    protected MyMarkerViewEx() {
        super(null,0);
    }

    // callbacks every time the MarkerView is redrawn
    @Override
    public final void refreshContent(Entry e, Highlight highlight) {
        new DecimalFormat("0.0").format(e.getY());
        Objects.toString(e.getData());
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            throw null;
        }
        throw null;
    }

    @Override
    public final MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return super.getOffsetForDrawingAtPoint(posX, posY);
    }

    @Override
    public Chart getChartView() {
        return super.getChartView();
    }

    /**
     * For example, a 160x60 marker gives offset (-80, -60).
     */
    @Override
    public MPPointF getOffset() {
        // 弹窗水平居中显示在数据点上方
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setMarkerViewContentUnit(String contentUnit) {
    }
}
