// Stand-in for MPAndroidChart (com.github.mikephil.charting.data.PieEntry): a slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0.0f, value);
        this.label = label;
    }

    public PieEntry(String label, float value) {
        this(value, label);
    }
}
