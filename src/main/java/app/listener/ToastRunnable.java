package app.listener;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;

import app.res.StringResourceIds;
import app.util.ToastUtil;

/**
 * Shows a result toast for CenterCallbackListener, using the web activity as the toast context.
 * Mode 0 shows alarmpush_save_tip and any other mode shows set_fail_tip.
 */
public final class ToastRunnable implements Runnable {
    public final int mode;
    public final CenterCallbackListener owner;

    public ToastRunnable(CenterCallbackListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CenterCallbackListener centerCallbackListener = this.owner;
        switch (this.mode) {
            case 0:
                MonitorActivityBaseWeb activityCallback = centerCallbackListener.web;
                activityCallback.getClass();
                ToastUtil.show(activityCallback, centerCallbackListener.web.getString(StringResourceIds.alarmpush_save_tip));
                break;
            default:
                MonitorActivityBaseWeb activityCallback2 = centerCallbackListener.web;
                activityCallback2.getClass();
                ToastUtil.show(activityCallback2, centerCallbackListener.web.getString(StringResourceIds.set_fail_tip));
                break;
        }
    }
}
