package listener;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;

import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPBDActivity;

/**
 * Reply to a track page of the Baidu track screen: the page's points go to statusList and message 1
 * tells the handler; any other result ends the search with the failure text.
 */
public final class TrackListener extends JsonObjectResponseHandler {
    public final TrackPlayMPBDActivity activity;

    public TrackListener(TrackPlayMPBDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        if (activity.isFinishing()) return;
        if (json.getIntValue("result") == 0) {
            activity.trackJson = json;
            activity.hasTrackData = LoaderThread.parseTrackPage(activity.app, json, activity.statusList);
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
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
                activity.dismissLoadingDialog();
            }
        });
    }
}
