// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieData): the one data set of a pie chart, kept in
// its R8-named base l2.f_2.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData extends l2.f_2 {
    public PieData(l2.p_2 dataSet) {
        super(new ArrayList(Collections.singletonList(dataSet)));
    }

    public int getDataSetCount() {
        return d();
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (Object set : i) {
            ((l2.i_2) set).f = formatter;
        }
    }

    public void setValueTextColor(int color) {
        for (Object set : i) {
            ((l2.i_2) set).m(color);
        }
    }

    public void setValueTextSize(float size) {
        for (Object set : i) {
            ((l2.i_2) set).n(size);
        }
    }
}
