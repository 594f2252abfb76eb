package logging;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

/**
 * Logs a failure as the caller's prefix followed by the error's message (see app.util.LogUtil).
 */
public final class LogUtil {

    public static void logThrowable(Throwable error, StringBuilder prefix, Logger logger, Level level) {
        app.util.LogUtil.logException(error, prefix, logger, level);
    }
}
