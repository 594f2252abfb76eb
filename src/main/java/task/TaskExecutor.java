package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that runs the splash screen's background checks off the UI thread.
 */
public final class TaskExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
