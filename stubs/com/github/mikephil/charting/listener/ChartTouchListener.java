// Stand-in for MPAndroidChart (com.github.mikephil.charting.listener.ChartTouchListener): base of a chart's touch
// handling; it remembers the last highlight.
package com.github.mikephil.charting.listener;

import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class ChartTouchListener implements View.OnTouchListener {
    protected final Chart chart;
    protected Highlight lastHighlighted;

    public ChartTouchListener(Chart chart) {
        this.chart = chart;
    }

    public void setLastHighlighted(Highlight high) {
        lastHighlighted = high;
    }
}
