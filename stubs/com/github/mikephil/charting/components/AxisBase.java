// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.AxisBase): axis settings, kept in the fields
// of its R8-named part k2.a_2.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends k2.a_2 {
    public void setAxisLineColor(int color) {
        i = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = Utils.convertDpToPixel(width);
    }

    public void setAxisMaximum(float max) {
        h(max);
    }

    public void resetAxisMaximum() {
        customAxisMax = false;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void setDrawAxisLine(boolean enabled) {
        s = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        r = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        t = enabled;
    }

    public void setGranularity(float granularity) {
        j(granularity);
    }

    public void setGridColor(int color) {
        g = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
