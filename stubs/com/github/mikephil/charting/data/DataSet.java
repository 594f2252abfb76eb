// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.DataSet with its base BaseDataSet): a labelled list
// of entries with its colours and value text. calcMinMax() recomputes the value range.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

public abstract class DataSet implements IDataSet {
    public List colors = new ArrayList();
    public Object valueFormatter;
    public List values;
    protected String label;
    protected int valueTextColor = Color.BLACK;
    protected float valueTextSize = Utils.convertDpToPixel(17.0f);
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public DataSet(List values, String label) {
        this.values = values == null ? new ArrayList() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public final void calcMinMax() {
        // An empty list leaves the range at MAX_VALUE and -MAX_VALUE; the library's calcMinMax
        // returns early on empty and keeps the old range.
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object value : values) {
            Entry entry = (Entry) value;
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
        }
    }

    public final void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public final void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public final void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }
}
