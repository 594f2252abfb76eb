/*
 * Stand-in for com.lee.wheel.widget.i_2, an R8-renamed listener of the wheel-picker library that
 * the app carries: told the three values picked in a date or time dialog (j_2, l_2).
 */
package com.lee.wheel.widget;

public interface i_2 {
    void b(int first, int second, int third);
}
