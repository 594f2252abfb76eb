/*
 * Stand-in for com.google.code.microlog4android.config.PropertyConfigurator (microlog4android,
 * served by no registry). The library reads microlog.properties from the app's assets; the app
 * ships none, so configure() leaves the root logger writing everything to android.util.Log.
 */
package com.google.code.microlog4android.config;

import android.content.Context;

public final class PropertyConfigurator {

    private static final PropertyConfigurator INSTANCE = new PropertyConfigurator();

    private PropertyConfigurator() {
    }

    public static PropertyConfigurator getConfigurator(Context context) {
        return INSTANCE;
    }

    public void configure() {
    }
}
