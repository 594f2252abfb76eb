package app.monitor;

import app.res.StringResourceIds;
import app.util.ToastUtil;

/**
 * Shows a toast. Kind 0 shows the alarm push save tip, and any other kind shows the set failure
 * tip.
 */
public final class ToastTask implements Runnable {
    public final AlarmSaveCallback owner;
    public final int kind;

    public ToastTask(AlarmSaveCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            AlarmSaveCallback callback = this.owner;
            ToastUtil.show(callback.monitor.getActivity(), callback.monitor.hostActivity.getString(StringResourceIds.alarmpush_save_tip));
        } else {
            AlarmSaveCallback callback2 = this.owner;
            ToastUtil.show(callback2.monitor.getActivity(), callback2.monitor.hostActivity.getString(StringResourceIds.set_fail_tip));
        }
    }
}
