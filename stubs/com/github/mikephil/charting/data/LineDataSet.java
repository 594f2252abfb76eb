// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.LineDataSet).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

public class LineDataSet extends DataSet implements ILineDataSet {
    public boolean drawFilled;
    public Mode mode = Mode.LINEAR;
    public boolean drawCircles = true;
    public boolean drawCircleHole = true;
    public boolean highlightEnabled = true;
    public float formSize = 8.0f;
    public float formLineWidth = 3.0f;
    public boolean drawValues = true;
    public int highLightColor = Color.rgb(255, 187, 115);
    public float highlightLineWidth = Utils.convertDpToPixel(0.5f);
    public Drawable fillDrawable;
    protected float lineWidth = Utils.convertDpToPixel(2.5f);
    protected float circleRadius = Utils.convertDpToPixel(8.0f);
    /**
     * Starts empty here; the library starts it with the same default colour as colors, so a set
     * without setCircleColor differs.
     */
    protected List<Integer> circleColors = new ArrayList<>();
    protected DashPathEffect highlightDashPathEffect;
    protected int fillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List values, String label) {
        super(values, label);
    }

    public void setValues(List values) {
        this.values = values;
        calcMinMax();
    }

    public void clear() {
        values.clear();
        calcMinMax();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setCircleColor(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    public void setCircleRadius(float radius) {
        // Any radius is taken; the library ignores radii below 1 and logs an error.
        circleRadius = Utils.convertDpToPixel(radius);
    }

    public void setLineWidth(float width) {
        // Not clamped here; the library limits the width to 0..10 dp before converting.
        lineWidth = Utils.convertDpToPixel(width);
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = Utils.convertDpToPixel(width);
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }
}
