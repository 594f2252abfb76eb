// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis): kept in the fields of its R8-named
// part k2.q_2.
package com.github.mikephil.charting.components;

public class YAxis extends k2.q_2 {
    public void setMinWidth(float width) {
        N = width;
    }

    public void setMaxWidth(float width) {
        O = width;
    }

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            i();
        } else {
            customAxisMin = false;
        }
    }
}
