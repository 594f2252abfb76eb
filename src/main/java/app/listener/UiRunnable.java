package app.listener;

public final class UiRunnable implements Runnable {
    public final int mode;
    public final MonitorResponseCallback owner;

    public UiRunnable(MonitorResponseCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so every mode value resets the flash timer.
        switch (mode) {
            case 0:
                owner.activity.resetFlashTimer();
                return;
            default:
                owner.activity.resetFlashTimer();
                return;
        }
    }
}
