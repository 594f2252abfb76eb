/*
 * Reports the outcome of a social share as a toast. Kind 0 uses the monitor fragment's host
 * activity and any other kind uses the monitor activity's context. Success and cancel show fixed
 * strings, an error shows the failure label followed by the throwable's message, and the start of
 * a share shows nothing.
 */
package app.monitor;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

public final class ShareResultListener implements UMShareListener {
    public final Object owner;
    /**
     * 0 selects the MonitorFragment owner; every other value casts the owner to
     * MonitorActivityBase.
     */
    public final int kind;

    public ShareResultListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStart(SHARE_MEDIA media) {}

    @Override
    public final void onResult(SHARE_MEDIA media) {
        switch (kind) {
            case 0:
                Context context = ((MonitorFragment) owner).hostActivity;
                ToastUtil.show(context, context.getString(StringResourceIds.labelShareSuccess));
                break;
            default:
                Context context2 = ((MonitorActivityBase) owner).context;
                ToastUtil.show(context2, context2.getString(StringResourceIds.labelShareSuccess));
                break;
        }
    }

    @Override
    public final void onError(SHARE_MEDIA media, Throwable throwable) {
        switch (kind) {
            case 0:
                MonitorFragment fragment = (MonitorFragment) owner;
                // The message is concatenated directly, so a throwable with no message shows the
                // label followed by the text null.
                ToastUtil.show(fragment.hostActivity, fragment.hostActivity.getString(StringResourceIds.labelShareFail) + throwable.getMessage());
                break;
            default:
                MonitorActivityBase activity = (MonitorActivityBase) owner;
                ToastUtil.show(activity.context, activity.context.getString(StringResourceIds.labelShareFail) + throwable.getMessage());
                break;
        }
    }

    @Override
    public final void onCancel(SHARE_MEDIA media) {
        switch (kind) {
            case 0:
                Context context = ((MonitorFragment) owner).hostActivity;
                ToastUtil.show(context, context.getString(StringResourceIds.cancel));
                break;
            default:
                Context context2 = ((MonitorActivityBase) owner).context;
                ToastUtil.show(context2, context2.getString(StringResourceIds.cancel));
                break;
        }
    }
}
