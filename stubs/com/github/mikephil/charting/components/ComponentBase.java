// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.ComponentBase): what axes, legend and
// description share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    public boolean enabled = true;
    public float xOffset = Utils.convertDpToPixel(5.0f);
    public int textColor = Color.BLACK;
    protected float textSize = Utils.convertDpToPixel(10.0f);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = Utils.convertDpToPixel(xOffset);
    }

    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(Math.max(6.0f, Math.min(24.0f, size)));
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
