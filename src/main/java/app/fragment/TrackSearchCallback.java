package app.fragment;

import com.alibaba.fastjson.JSONObject;

import app.network.JsonObjectResponseHandler;
import app.res.Strings;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;

/**
 * Handles the reply of a track search. Every outcome except a result of 0 sets searchDone back to TRUE
 * and posts the failure text to the UI thread.
 */
public final class TrackSearchCallback extends JsonObjectResponseHandler {

    public final TrackPlayFragment fragment;

    public TrackSearchCallback(TrackPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Throwable error) {
        // Nothing is done once the activity is finishing, so no message is posted to a closing
        // screen.
        if (!fragment.getActivity().isFinishing()) {
            fragment.searchDone = Boolean.TRUE;

            StringBuilder sBuilder = new StringBuilder()
                    .append(fragment.activity.getString(Strings.track_search_failed));
            String cs = sBuilder.toString();
            fragment.getActivity().runOnUiThread(new androidx.appcompat.widget.ValueTaskRunnable(20, fragment, cs));
        }
    }

    @Override
    public final void onJsonReceived(JSONObject json) {
        if (!fragment.getActivity().isFinishing()) {
            try {
                int result = json.getIntValue("result");
                if (result == 0) {
                    // 收到全部此次回放的轨迹点
                    fragment.trackJson = json;

                    // Clears the field before interrupting the old thread. After this block the
                    // field is always null, so the check below always starts a new play thread.
                    if (fragment.playThread != null) {
                        Thread tem = fragment.playThread;
                        fragment.playThread = null;
                        tem.interrupt();
                    }
                    if (fragment.playThread == null) {
                        fragment.playThread = new com.blankj.utilcode.util.LoaderThread(fragment, 2);
                        fragment.playThread.start();
                    }
                } else {
                    fragment.searchDone = Boolean.TRUE;
                    StringBuilder sBuilder = new StringBuilder()
                            .append(fragment.activity.getString(Strings.track_search_failed)).append(" ").append(result);
                    String cs = sBuilder.toString();
                    fragment.getActivity().runOnUiThread(new androidx.appcompat.widget.ValueTaskRunnable(20, fragment, cs));
                }
            } catch (Exception e) {
                e.printStackTrace();
                fragment.searchDone = Boolean.TRUE;

                StringBuilder sBuilder = new StringBuilder()
                        .append(fragment.activity.getString(Strings.track_search_failed));
                String cs = sBuilder.toString();
                fragment.getActivity().runOnUiThread(new androidx.appcompat.widget.ValueTaskRunnable(20, fragment, cs));
            }
        }
    }
}
