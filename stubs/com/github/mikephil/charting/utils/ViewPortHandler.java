// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.ViewPortHandler): the app only names it as a type.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
