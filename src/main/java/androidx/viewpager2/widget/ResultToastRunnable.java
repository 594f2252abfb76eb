package androidx.viewpager2.widget;

import app.listener.TrackAsyncListener;
import app.res.StringResourceIds;
import app.ui2.JsonResultCallback;
import app.util.ToastUtil;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * Shows a server result on the UI thread: a failed track search (kind 3) or a text sent to the
 * device (kind 4).
 */
public final /* synthetic */ class ResultToastRunnable implements Runnable {
    public final /* synthetic */ int result;
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ ResultToastRunnable(int result, int kind, Object target) {
        this.result = result;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                TrackPlayMPActivity activity = ((TrackAsyncListener) this.target).activity;
                ToastUtil.show(activity, activity.getString(StringResourceIds.track_search_failed) + " " + this.result);
                activity.prepareSearch();
                return;
            }
            default: {
                // Only a result of 0 is reported.
                JsonResultCallback callback = (JsonResultCallback) this.target;
                if (this.result == 0) {
                    ToastUtil.show(callback.dialog.context, callback.dialog.context.getString(StringResourceIds.map_list_text_send_text_success));
                }
                return;
            }
        }
    }
}
