// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineDataSet): kept in the fields of its R8-named
// part l2.l_2.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.List;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public class LineDataSet extends l2.l_2 {
    public LineDataSet(List values, String label) {
        super(values, label);
    }

    public void setValues(List values) {
        o = values;
        a();
    }

    public void clear() {
        o.clear();
        a();
    }

    public void setMode(Mode mode) {
        D = l2.k_2.valueOf(mode.name());
    }

    public void setColor(int color) {
        l(color);
    }

    public void setCircleColor(int color) {
        p(color);
    }

    public void setCircleRadius(float radius) {
        q(radius);
    }

    public void setLineWidth(float width) {
        lineWidth = Utils.convertDpToPixel(width);
    }

    public void setDrawCircles(boolean enabled) {
        K = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        L = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        C = enabled;
    }

    public void setDrawValues(boolean enabled) {
        j = enabled;
    }

    public void setFillColor(int color) {
        fillColor = color;
        z = null;
    }

    public void setFillDrawable(Drawable drawable) {
        z = drawable;
    }

    public void setFormLineWidth(float width) {
        i = width;
    }

    public void setFormSize(float size) {
        h = size;
    }

    public void setHighLightColor(int color) {
        t = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        e = enabled;
    }

    public void setHighlightLineWidth(float width) {
        w = Utils.convertDpToPixel(width);
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        f = formatter;
    }

    public void setValueTextColor(int color) {
        m(color);
    }

    public void setValueTextSize(float size) {
        n(size);
    }

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }
}
