// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineData): the line data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData {
    public LineData() {
        super(new ArrayList());
    }

    public LineData(List dataSets) {
        super(dataSets);
    }

    public LineData(ILineDataSet... dataSets) {
        super(new ArrayList(Arrays.asList(dataSets)));
    }

    public void addDataSet(ILineDataSet dataSet) {
        calcMinMax((DataSet) dataSet);
        dataSets.add(dataSet);
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }
}
