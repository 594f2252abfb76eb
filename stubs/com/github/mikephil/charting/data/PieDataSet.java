// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieDataSet): kept in the fields of its R8-named
// part l2.p_2.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.utils.Utils;

public class PieDataSet extends l2.p_2 {
    public PieDataSet(List values, String label) {
        super(values, label);
    }

    public void setColors(List<Integer> colors) {
        a = colors;
    }

    public void setSliceSpace(float space) {
        t = Utils.convertDpToPixel(Math.max(0.0f, Math.min(20.0f, space)));
    }

    public void setSelectionShift(float shift) {
        u = Utils.convertDpToPixel(shift);
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        z = percent;
    }

    public void setValueLinePart1Length(float length) {
        A = length;
    }

    public void setValueLinePart2Length(float length) {
        B = length;
    }

    public void setYValuePosition(ValuePosition position) {
        w = l2.o_2.valueOf(position.name());
    }

    public enum ValuePosition {
        OUTSIDE_SLICE
    }
}
