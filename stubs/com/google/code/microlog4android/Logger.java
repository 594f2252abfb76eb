/*
 * Stand-in for com.google.code.microlog4android.Logger (microlog4android, served by no registry).
 * Every message is handed on to android.util.Log under the logger's tag.
 */
package com.google.code.microlog4android;

import android.util.Log;

public final class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void trace(Object message) {
        Log.v(tag, String.valueOf(message));
    }

    public void debug(Object message) {
        Log.d(tag, String.valueOf(message));
    }

    public void info(Object message) {
        Log.i(tag, String.valueOf(message));
    }

    public void error(Object message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }

    public void log(Level level, Object message) {
        Log.println(level.priority, tag, String.valueOf(message));
    }
}
