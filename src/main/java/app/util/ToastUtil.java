package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts, from a text or a string resource.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void show(int resId, Context context) {
        show(context, context.getString(resId));
    }
}
