package app.async;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.w0_2;
import androidx.work.impl.WorkDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.function.OnChangedListener;
import app.main.AppConstants;
import app.task.CommandQueue;
import app.work.WorkLog;
import app.work.WorkResult;
import app.work.future.ResultFuture;
import app.work.model.WorkItem;
import app.work.runtime.ChatSession;
import app.work.runtime.WorkManagerCore;
import app.work.runtime.WorkRunner;
import app.work.tracking.ItemTracker;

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
                w0_2 fetcher = (w0_2) target;
                Typeface typeface = (Typeface) value;
                AppConstants callback = (AppConstants) fetcher.b;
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

            // Kind 3 treats an interrupted or failed future as ready.
            case 3:
                boolean ready;
                try {
                    ListenableFuture future = (ListenableFuture) holder;
                    Boolean val = (Boolean) future.get();
                    ready = val;
                } catch (InterruptedException | ExecutionException e) {
                    ready = true;
                }
                ChatSession chat = (ChatSession) target;
                chat.onExecuted((String) value, ready);
                return;

            // Kind 4 waits for the first future, then starts the worker and links its future to
            // the result. Any throwable fails the result.
            case 4:
                WorkRunner workEnv = (WorkRunner) holder;
                ResultFuture future = (ResultFuture) value;
                try {
                    ListenableFuture packageFuture = (ListenableFuture) target;
                    packageFuture.get();
                    String tag = WorkRunner.TAG;
                    WorkLog log = WorkLog.get();
                    log.debug(tag, String.format("Starting work for %s", workEnv.spec.workerClassName));
                    workEnv.innerFuture = workEnv.worker.start();
                    future.set(workEnv.innerFuture);
                } catch (Throwable t) {
                    future.setException(t);
                }
                return;

            // Kind 5 stores a non-null worker result. A null result, cancellation or a thrown
            // error is only logged and leaves the result unchanged.
            case 5:
                WorkRunner workEnv2 = (WorkRunner) holder;
                ResultFuture future2 = (ResultFuture) target;
                String tag2 = (String) value;
                try {
                    try {
                        WorkResult pResult = (WorkResult) future2.get();
                        if (pResult == null) {
                            WorkLog log = WorkLog.get();
                            String fmt = String.format("%s returned a null result. Treating it as a failure.", workEnv2.spec.workerClassName);
                            log.error(WorkRunner.TAG, fmt);
                        } else {
                            WorkLog log2 = WorkLog.get();
                            String fmt = String.format("%s returned a %s result.", workEnv2.spec.workerClassName, pResult);
                            log2.debug(WorkRunner.TAG, fmt);
                            workEnv2.result = pResult;
                        }
                    } catch (CancellationException ce) {
                        WorkLog log3 = WorkLog.get();
                        String fmt = String.format("%s was cancelled", tag2);
                        log3.info(WorkRunner.TAG, fmt, ce);
                    } catch (InterruptedException | ExecutionException th) {
                        WorkLog log4 = WorkLog.get();
                        String fmt = String.format("%s failed because it threw an exception/error", tag2);
                        log4.error(WorkRunner.TAG, fmt, th);
                    }
                } finally {
                    // Called on every path, including cancellation and failure.
                    workEnv2.onWorkFinished();
                }
                return;

            // Kind 6 adds only trackable items. The map, list and listener updates share the
            // tracker lock.
            case 6:
                WorkItem item = ((WorkDatabase) target).n().getWorkItem((String) value);
                if (item != null && item.isTrackable()) {
                    Object lock = ((ItemTracker) holder).lock;
                    synchronized (lock) {
                        ((ItemTracker) holder).itemsById.put((String) value, item);
                        ((ItemTracker) holder).trackedItems.add(item);
                        ((ItemTracker) holder).listener.onItemsChanged(((ItemTracker) holder).trackedItems);
                    }
                }
                return;

            // Kind 7 starts the work with this id through the processor.
            case 7:
                ((WorkManagerCore) target).processor.startWork((String) value, (androidx.appcompat.app.f_2) holder);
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
            // queue.
            default:
                CommandQueue queue = (CommandQueue) target;
                try {
                    Callable callbackCallable = (Callable) value;
                    Object callResult = callbackCallable.call();
                    queue.setResult(callResult);
                } catch (Exception e) {
                    queue.setException(e);
                }
                return;
        }
    }
}
