package app.async;

import android.os.Process;

public final class PriorityThread extends Thread {

    public final int priority;

    public PriorityThread(String name, Runnable target, int priority) {
        super(target, name);
        this.priority = priority;
    }

    @Override
    public final void run() {
        // Set here because setThreadPriority applies to the calling thread.
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
