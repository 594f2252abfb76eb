// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.XAxis).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {
    public boolean avoidFirstLastClipping;
    public XAxisPosition position;
    protected int labelCount = 6;
    protected boolean forceLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public final void setLabelCount(int count) {
        // Stored as given; the library clamps the count to between 2 and 25.
        labelCount = count;
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        axisValueFormatter = formatter;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
