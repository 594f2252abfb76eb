// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting.formatter.IAxisValueFormatter): axis label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
