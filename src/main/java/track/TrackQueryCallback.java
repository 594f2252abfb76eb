package track;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;

import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.view.Monitor.TrackPlayActivity;

/**
 * Reply to a track page of the older track screen: each point of the page is recorded in order
 * and message 1 tells the handler; any other result ends the search with the failure text.
 */
public final class TrackQueryCallback extends JsonObjectResponseHandler {
    public final TrackPlayActivity activity;

    public TrackQueryCallback(TrackPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        if (activity.isFinishing()) return;
        if (json.getIntValue("result") == 0) {
            activity.extraParams = json;
            activity.keepAlive = !LoaderThread.parseTrackPage(activity.app, json, activity.pendingPoints);
            for (int i = 0; i < activity.pendingPoints.size(); i++) {
                TrackPlayActivity.recordStatus(activity, (DeviceStatusInfo) activity.pendingPoints.get(i));
            }
            Message message = new Message();
            message.what = 1;
            activity.commandTask.sendMessage(message);
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(StringResourceIds.track_search_failed, activity);
                activity.dismissProgress();
            }
        });
    }
}
