/*
 * Stand-in for com.lee.wheel.widget.a_2, the R8-renamed WheelItem of the wheel-picker library that
 * the app carries: a is the value, b the text, c the icon of one choice.
 */
package com.lee.wheel.widget;

public class a_2 {
    public int a;
    public String b;
    public int c;
}
