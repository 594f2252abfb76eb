package androidx.viewpager2.widget;

import app.listener.TrackAsyncListener;
import app.res.StringResourceIds;
import app.ui2.JsonResultCallback;
import app.util.ToastUtil;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * Shows a server result on the UI thread: a failed track search (b = 3) or a text sent to the
 * device (b = 4).
 */
public final /* synthetic */ class q_2 implements Runnable {
    public final /* synthetic */ int a;
    public final /* synthetic */ int b;
    public final /* synthetic */ Object c;

    public /* synthetic */ q_2(int i, int i2, Object obj) {
        this.a = i;
        this.b = i2;
        this.c = obj;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 3: {
                TrackPlayMPActivity activity = ((TrackAsyncListener) this.c).activity;
                ToastUtil.show(activity, activity.getString(StringResourceIds.track_search_failed) + " " + this.a);
                activity.prepareSearch();
                return;
            }
            default: {
                // Only a result of 0 is reported.
                JsonResultCallback callback = (JsonResultCallback) this.c;
                if (this.a == 0) {
                    ToastUtil.show(callback.dialog.context, callback.dialog.context.getString(StringResourceIds.map_list_text_send_text_success));
                }
                return;
            }
        }
    }
}
