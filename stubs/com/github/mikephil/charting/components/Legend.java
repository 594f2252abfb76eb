// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): kept in the fields of its R8-named
// part k2.k_2.
package com.github.mikephil.charting.components;

public class Legend extends k2.k_2 {
    public void setDrawInside(boolean inside) {
        j = inside;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        g = k2.h_2.valueOf(alignment.name());
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        h = k2.j_2.valueOf(alignment.name());
    }

    public void setOrientation(LegendOrientation orientation) {
        i = k2.i_2.valueOf(orientation.name());
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        VERTICAL
    }

    public enum LegendVerticalAlignment {
        TOP
    }
}
