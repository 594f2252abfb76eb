package x3;

import android.content.Context;
import android.util.Log;

/**
 * The application context of the secure-store code, and its log lines.
 */
public final class SecureStoreContext {

    /** Set by setContext; null until then. */
    public static Context context;

    public static void setContext(Context context) {
        SecureStoreContext.context = context.getApplicationContext();
    }

    public static void cryptoError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
