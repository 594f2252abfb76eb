// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieDataSet).
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.utils.Utils;

public class PieDataSet extends DataSet {
    public float sliceSpace;
    public float selectionShift = Utils.convertDpToPixel(18.0f);
    /**
     * Null until set; the library defaults it to INSIDE_SLICE.
     */
    public ValuePosition yValuePosition;
    public float valueLinePart1OffsetPercentage = 75.0f;
    public float valueLinePart1Length = 0.3f;
    public float valueLinePart2Length = 0.4f;

    public PieDataSet(List values, String label) {
        super(values, label);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setSliceSpace(float space) {
        sliceSpace = Utils.convertDpToPixel(Math.max(0.0f, Math.min(20.0f, space)));
    }

    public void setSelectionShift(float shift) {
        selectionShift = Utils.convertDpToPixel(shift);
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public enum ValuePosition {
        OUTSIDE_SLICE
    }
}
