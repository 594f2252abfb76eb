// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineData): the line data sets of a chart, kept in
// its R8-named base l2.f_2.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends l2.f_2 {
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
        b((l2.i_2) dataSet);
        i.add(dataSet);
    }

    public int getDataSetCount() {
        return d();
    }

    public void notifyDataChanged() {
        a();
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }
}
