package app.network;

import android.os.AsyncTask;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AsyncTaskRegistry {
    public final static Logger log = LoggerFactory.getLogger();

    public static final ConcurrentHashMap<Object, AsyncTask> tasks = new ConcurrentHashMap<>();

    public static void cancel(Object owner) {
        // search through all asyncTasks looking for the requested one,
        // shut it down and remove from registry
        if (tasks == null || tasks.size() == 0)
            return;
        Set<Object> keys = ((AbstractMap<Object, AsyncTask>) tasks).keySet();
        for (Object key : keys) {
            // Keys match by identity, not equals, so callers must pass the very object the task
            // was registered under.
            if (owner == key) {
                AsyncTask asyncTask = tasks.get(key);
                if (asyncTask.getStatus() != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                    String info = "AsyncTask of " + asyncTask + " cancelled.";
                    log.trace(info);
                    // true lets a running task's thread be interrupted.
                    asyncTask.cancel(true);
                }
                // Removal happens even for finished tasks; removing while iterating is allowed by
                // ConcurrentHashMap's key set.
                tasks.remove(key);
            }
        }
    }
}
