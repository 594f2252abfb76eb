package app.async;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.work.timer.WorkTimer;

/**
 * Kind 0 makes priority threads named "fonts-androidx". Kind 1 makes WorkTimer threads numbered
 * from 0.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;
    public final Object source;
    // Thread priority for kind 0, running thread number for kind 1.
    public int counter;

    public NamedThreadFactory(WorkTimer timer) {
        this.kind = 1;
        this.source = timer;
        this.counter = 0;
    }

    public NamedThreadFactory() {
        this.kind = 0;
        this.source = "fonts-androidx";
        this.counter = 10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        if (this.kind == 0) {
            return new PriorityThread((String) this.source, runnable, this.counter);
        }

        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        // For example, the first two threads are named WorkManager-WorkTimer-thread-0 and
        // WorkManager-WorkTimer-thread-1.
        thread.setName("WorkManager-WorkTimer-thread-" + this.counter);
        this.counter++;
        return thread;
    }
}
