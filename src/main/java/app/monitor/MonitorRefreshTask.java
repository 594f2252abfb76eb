package app.monitor;

import com.google.code.microlog4android.Logger;

/**
 * Posted to the UI thread when a status request ends. Kind 0 (after a response) and kind 1 (after
 * a failure) both just reset the flash.
 */
public final class MonitorRefreshTask implements Runnable {

    public final VehicleStatusCallback owner;
    public final int type;

    public MonitorRefreshTask(VehicleStatusCallback owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.type == 0) {
            MonitorFragment monitor = this.owner.monitor;
            Logger logger = MonitorFragment.LOGGER;
            monitor.resetFlash();
            return;
        }
        MonitorFragment monitor = this.owner.monitor;
        Logger logger = MonitorFragment.LOGGER;
        monitor.resetFlash();
    }
}
