// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): a plain view that keeps a chart's data and
// settings and draws nothing. Highlighting a value hands the entry to the marker; animations run the animator.
package com.github.mikephil.charting.charts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart extends ViewGroup {
    public ChartAnimator animator = new ChartAnimator(animation -> postInvalidate());
    public Highlight[] indicesToHighlight;
    protected ChartData data;
    protected MarkerView marker;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor;
    private boolean touchEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean highlightPerTapEnabled = true;
    private boolean logEnabled;
    private float extraTopOffset;
    private float extraRightOffset;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private Highlight[] lastHighlighted;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * Only stored: this stub handles no touches, so the flag changes nothing, unlike
     * MPAndroidChart.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setLastHighlighted(Highlight[] highs) {
        lastHighlighted = highs;
    }

    public void highlightValues(Highlight[] highs) {
        indicesToHighlight = highs;
        setLastHighlighted(highs);
        invalidate();
    }

    /**
     * Sets the highlight even for a dataSetIndex out of range, where MPAndroidChart clears it
     * instead; the marker is refreshed at once with the first entry whose x equals x exactly, and
     * no value-selected listener is called.
     */
    public final void highlightValue(float x, float y, int dataSetIndex) {
        Highlight high = new Highlight(x, y, dataSetIndex);
        highlightValues(new Highlight[]{high});
        if (marker == null || data == null || dataSetIndex >= data.getDataSetCount()) {
            return;
        }
        for (Object value : ((DataSet) data.dataSets.get(dataSetIndex)).values) {
            Entry entry = (Entry) value;
            if (entry.getX() == x) {
                marker.refreshContent(entry, high);
                return;
            }
        }
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void clear() {
        data = null;
        indicesToHighlight = null;
        invalidate();
    }

    public void animateX(int durationMillis) {
        ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(animator, "phaseX", 0.0f, 1.0f);
        phaseAnimator.setDuration(durationMillis);
        phaseAnimator.addUpdateListener(animator.listener);
        phaseAnimator.start();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ObjectAnimator phaseAnimator = ObjectAnimator.ofFloat(animator, "phaseY", 0.0f, 1.0f);
        phaseAnimator.setInterpolator(easing);
        phaseAnimator.setDuration(durationMillis);
        phaseAnimator.addUpdateListener(animator.listener);
        phaseAnimator.start();
    }
}
