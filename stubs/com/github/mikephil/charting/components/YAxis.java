// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public float minWidth;
    public float maxWidth = Float.POSITIVE_INFINITY;

    public void setMinWidth(float width) {
        minWidth = width;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0.0f);
        } else {
            customAxisMin = false;
        }
    }
}
