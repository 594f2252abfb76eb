package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts, from a text or a string resource. The many names are the ones the
 * callers use; each is one of the two forms below.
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

    public static void c(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShortToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTip(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastEx(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showLongToast(Context context, CharSequence text) {
        showLong(context, text);
    }

    public static void showToastExLong(Context context, CharSequence text) {
        showLong(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(resId, context);
    }

    // The caller holds its host only as an Object; it is the Context the toast is shown on.
    public static void showToast(int resId, Object context) {
        show(resId, (Context) context);
    }

    public static void showRes(int resId, Context context) {
        show(resId, context);
    }

    public static void showResToast(int resId, Context context) {
        show(resId, context);
    }

    public static void showResource(int resId, Context context) {
        show(resId, context);
    }
}
