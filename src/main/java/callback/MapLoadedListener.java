package callback;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;

import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;

/**
 * Reply to a track page of the Baidu track fragment: the page's points go to pointList, and
 * message 1 hands them to the fragment's handler; isQuerying says whether more pages follow. Any
 * other result ends the search with the failure text.
 */
public final class MapLoadedListener extends JsonObjectResponseHandler {
    public final TrackPlayBDFragment fragment;

    public MapLoadedListener(TrackPlayBDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        if (json.getIntValue("result") == 0) {
            fragment.statusJson = json;
            fragment.isQuerying = !LoaderThread.parseTrackPage(fragment.gViewerApp, json, fragment.pointList);
            Message message = new Message();
            message.what = 1;
            fragment.handler.sendMessage(message);
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        fragment.isQuerying = false;
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(StringResourceIds.track_search_failed, fragment.getActivity());
            }
        });
    }
}
