/*
 * Stand-in for com.lee.wheel.widget.BaseDataBean, part of the wheel-picker library that the app
 * carries: one named choice of a BottomWheelDialog and its number.
 */
package com.lee.wheel.widget;

public class BaseDataBean {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
