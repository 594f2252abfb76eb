/*
 * Stand-in for com.lee.wheel.widget.s_2, the R8-renamed BottomWheelDialog.RequestListener of the
 * wheel-picker library that the app carries: told the text chosen in a BottomWheelDialog that asks
 * for it. Its one implementer serves the app's MapEventListener with the same method.
 */
package com.lee.wheel.widget;

public interface s_2 {
    void onVehicleSelected(String value);
}
