package net.renvonia.cmsv7.push.alarm;

import android.util.Log;

/**
 * Thin android.util.Log wrapper. LOG_ENABLE is a compile-time constant, so setting it false
 * removes every call.
 */
public class Logger {
	private final static boolean LOG_ENABLE = true;

	public static void info(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.i(tag, msg);
		}
	}

	public static void verbose(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.v(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.d(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (LOG_ENABLE) {
			Log.e(tag, msg);
		}
	}

}
