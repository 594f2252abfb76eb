package x3;

import android.content.Context;
import android.util.Log;

/**
 * The application context of the secure-store code, and its log lines.
 */
public final class c_2 {

    /** Set by M; null until then. */
    public static Context i;

    public static void M(Context context) {
        i = context.getApplicationContext();
    }

    public static void p(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void q(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void s(String tag, String msg) {
        Log.i(tag, msg);
    }
}
