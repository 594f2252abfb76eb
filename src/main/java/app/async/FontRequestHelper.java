package app.async;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.recyclerview.widget.NumberedValue;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.collection.AudioRecorder;
import app.collection.ChartEntry;
import app.graphics.TypefaceFactory;
import app.provider.FontProviderHelper;

/**
 * Fetches fonts through a provider and caches the built typefaces by key.
 */
public abstract class FontRequestHelper {
    public static final AudioRecorder memoryCache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final ChartEntry pendingRequests;

    static {
        memoryCache = new AudioRecorder(16);
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        // Tasks wait in an unbounded deque and run on at most one thread. That thread exits after
        // 10 seconds idle.
        ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 10000L,
                TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        // This needs the keep-alive above to be positive, or the executor throws.
        exec.allowCoreThreadTimeOut(true);
        executor = exec;
        lock = new Object();
        pendingRequests = new ChartEntry(0);
    }

    /**
     * Result codes: 0 gives a typeface, -1 means the provider package was not found, -2 means
     * fetch code 1, -3 means other failures, and any positive per-font code is returned as is.
     */
    public static ChartView requestFont(String cacheKey, Context context, FontRequest request, int style) {
        AudioRecorder cache = memoryCache;
        Typeface typeface = (Typeface) cache.get(cacheKey);
        if (typeface != null) {
            return new ChartView(typeface);
        }
        try {
            NumberedValue fontResult = FontProviderHelper.fetchFonts(context, request);
            // 0 = fonts ready, otherwise the error code to report
            int status = 1;
            int code = fontResult.number;
            // The first nonzero font code decides, and negative codes become -3. For example,
            // codes [0, 2, -5] give 2.
            if (code == 0) {
                BidiConstants[] fonts = (BidiConstants[]) fontResult.value;
                // With a null or empty font array, status stays 1 and is returned as the error.
                if (fonts != null && fonts.length != 0) {
                    int count = fonts.length;
                    for (int i = 0; i < count; i++) {
                        BidiConstants font = fonts[i];
                        status = font.resultCode;
                        if (status != 0) {
                            if (status < 0) {
                                status = -3;
                            }
                            break;
                        }
                    }
                }
            } else if (code == 1) {
                status = -2;
            } else {
                status = -3;
            }
            if (status != 0) {
                return new ChartView(status);
            }
            Typeface result = TypefaceFactory.impl.createTypeface(context, (BidiConstants[]) fontResult.value, style);
            if (result != null) {
                // Only built typefaces are cached, so a failed request is fetched again on the
                // next call.
                cache.put(cacheKey, result);
                return new ChartView(result);
            }
            return new ChartView(-3);
        } catch (PackageManager.NameNotFoundException e) {
            return new ChartView(-1);
        }
    }
}
