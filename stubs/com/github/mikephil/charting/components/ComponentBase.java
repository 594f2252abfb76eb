// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.ComponentBase): what axes, legend and
// description share. The app writes the fields by their R8-renamed names: a = enabled, b = x offset, e = text colour;
// a(float) sets the text size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    public boolean a = true;
    public float b = Utils.convertDpToPixel(5.0f);
    public int e = Color.BLACK;
    protected float textSize = Utils.convertDpToPixel(10.0f);

    public final void a(float size) {
        textSize = Utils.convertDpToPixel(Math.max(6.0f, Math.min(24.0f, size)));
    }

    public void setEnabled(boolean enabled) {
        a = enabled;
    }

    public void setXOffset(float xOffset) {
        b = Utils.convertDpToPixel(xOffset);
    }

    public void setTextSize(float size) {
        a(size);
    }

    public void setTextColor(int color) {
        e = color;
    }
}
