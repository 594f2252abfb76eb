/*
 * Stand-in for com.google.code.microlog4android.Level (microlog4android, served by no registry).
 * A level carries the android.util.Log priority its messages are written with.
 */
package com.google.code.microlog4android;

import android.util.Log;

public final class Level {

    public static final Level INFO = new Level("INFO", Log.INFO);

    private final String name;
    final int priority;

    private Level(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return name;
    }
}
