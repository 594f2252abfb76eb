// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.PieChart): a plain view that keeps the pie data
// and its look.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Settings are only stored; the library's PieChart draws slices, hole and labels from them, but
 * this stub draws nothing.
 */
public class PieChart extends Chart {
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float centerTextRadiusPercent = 100.0f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270.0f;
    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return (PieData) data;
    }

    public void setData(PieData pieData) {
        data = pieData;
        indicesToHighlight = null;
        notifyDataSetChanged();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setCenterTextRadiusPercent(float percent) {
        centerTextRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        // Kept as given; the library also keeps a copy normalized to 0..360 degrees.
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }
}
