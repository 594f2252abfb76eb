package app.listener;

import app.res.StringResourceIds;
import app.util.ToastUtil;

/**
 * Tells the user how saving the map centre went: kind 0 after the server accepted it, any other
 * kind after it refused or the reply could not be read.
 */
public final class CenterCallbackRunnable implements Runnable {
    public final CenterCallbackListener owner;
    public final int kind;

    public CenterCallbackRunnable(CenterCallbackListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            ToastUtil.show(this.owner.web, this.owner.web.getString(StringResourceIds.alarmpush_save_tip));
        } else {
            ToastUtil.show(this.owner.web, this.owner.web.getString(StringResourceIds.set_fail_tip));
        }
    }
}
