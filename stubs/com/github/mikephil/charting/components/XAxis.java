// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.XAxis): kept in the fields of its R8-named
// part k2.n_2.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends k2.n_2 {
    public void setPosition(XAxisPosition position) {
        J = k2.m_2.valueOf(position.name());
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        I = enabled;
    }

    public void setLabelCount(int count, boolean force) {
        k(count);
        forceLabels = force;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        f = formatter;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
