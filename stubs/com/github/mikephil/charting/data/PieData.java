// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieData): the one data set of a pie chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData extends ChartData {
    public PieData(PieDataSet dataSet) {
        super(new ArrayList(Collections.singletonList(dataSet)));
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (Object set : dataSets) {
            ((DataSet) set).valueFormatter = formatter;
        }
    }

    public void setValueTextColor(int color) {
        for (Object set : dataSets) {
            ((DataSet) set).setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (Object set : dataSets) {
            ((DataSet) set).setValueTextSize(size);
        }
    }
}
