package app.util;

import android.content.Context;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

/**
 * Small string helpers shared by logging and text building code.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /** Appends the string resource resId to sb and returns the whole text. */
    public static String appendString(Context context, int resId, StringBuilder sb) {
        sb.append(context.getString(resId));
        return sb.toString();
    }

    /** Appends the four parts to sb in order. */
    public static void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /** Logs the message prefix in sb followed by the throwable's message. */
    public static void logException(Throwable throwable, StringBuilder sb, Logger logger, Level level) {
        sb.append(throwable.getMessage());
        logger.log(level, sb.toString());
    }
}
