// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.ChartData): the data sets of a chart and their
// overall value range. notifyDataChanged() recomputes the range, calcMinMax(set) widens it by one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class ChartData {
    public List dataSets;
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public ChartData(List dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public final void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object set : dataSets) {
            calcMinMax((DataSet) set);
        }
    }

    public final void calcMinMax(DataSet set) {
        xMin = Math.min(xMin, set.xMin);
        xMax = Math.max(xMax, set.xMax);
        yMin = Math.min(yMin, set.yMin);
        yMax = Math.max(yMax, set.yMax);
    }

    public final int getDataSetCount() {
        return dataSets.size();
    }
}
