/*
 * Stand-in for com.google.code.microlog4android.LoggerFactory (microlog4android, served by no
 * registry). getLogger() with no name gives the one root logger.
 */
package com.google.code.microlog4android;

public final class LoggerFactory {

    private static final Logger ROOT = new Logger("Microlog");

    private LoggerFactory() {
    }

    public static Logger getLogger() {
        return ROOT;
    }
}
