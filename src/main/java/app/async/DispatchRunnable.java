package app.async;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.FontCallbackHolder;
import androidx.core.content.res.ResourcesCompat;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import app.function.OnChangedListener;

// Runs one of several deferred actions, selected by kind.
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object holder;
    public final Object target;
    public final Object value;

    /**
     * Fills the same fields as the first constructor, but takes a String value and orders its
     * arguments target, value, holder.
     */
    public DispatchRunnable(Object holder, Object target, Object value, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.value = value;
    }

    public DispatchRunnable(Object target, String value, Object holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 passes the retrieved typeface to the fetcher's callback, if one is set.
                FontCallbackHolder fetcher = (FontCallbackHolder) target;
                Typeface typeface = (Typeface) value;
                ResourcesCompat.FontCallback callback = fetcher.fontCallback;
                if (callback != null) {
                    callback.onFontRetrieved(typeface);
                }
                return;

            // Kind 1 delivers the value to the listener. Kind 2 uses this kind to post its
            // results.
            case 1:
                ((OnChangedListener) target).onChanged(value);
                return;

            // Kind 2 runs the callable on the current thread and posts the result to the handler
            // as a kind 1 task. Any exception delivers null.
            case 2:
                Object result = null;
                try {
                    result = ((Callable) target).call();
                } catch (Exception e) {
                }
                OnChangedListener listener = (OnChangedListener) value;
                ((Handler) holder).post(new DispatchRunnable(this, listener, result, 1));
                return;

            // Kinds 3 to 7 were work-runtime's listeners and runnables (execution finished, start
            // and result of a worker, constraint tracking, start work); that library is not in
            // this build, so nothing posts these kinds.
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;

            // Kind 8 sets the soft input mode. A missing window or any exception is ignored.
            case 8:
                try {
                    Activity activity = (Activity) target;
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setSoftInputMode((Integer) value);
                    }
                } catch (Exception e) {
                }
                return;

            // Any other kind runs the callable and passes its result, or its exception, to the
            // future.
            default:
                CompletableFuture queue = (CompletableFuture) target;
                try {
                    Callable callbackCallable = (Callable) value;
                    Object callResult = callbackCallable.call();
                    queue.complete(callResult);
                } catch (Exception e) {
                    queue.completeExceptionally(e);
                }
                return;
        }
    }
}
