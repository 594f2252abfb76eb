package app.listener;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import app.network.JsonObjectResponseHandler;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * Handles the track search reply. activity is public so that TrackRetryRunnable can reach it.
 */
public final class TrackAsyncListener extends JsonObjectResponseHandler {
    public final TrackPlayMPActivity activity;

    public TrackAsyncListener(TrackPlayMPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject response) {
        if (activity.isFinishing()) return;
        try {
            int result = response.getIntValue("result");
            if (result == 0) {
                // Stored before the new thread starts, so that thread sees this response.
                activity.searchResult = response;
                // Any running retry thread is dropped and interrupted before a new one is created.
                Thread thread = activity.play_thread;
                if (thread != null) {
                    activity.play_thread = null;
                    thread.interrupt();
                }

                // Always true after the block above, so every success starts a new thread.
                if (activity.play_thread == null) {
                    activity.play_thread = new com.blankj.utilcode.util.LoaderThread(activity, 9);
                    activity.play_thread.start();
                }
            } else {
                Log.d("GViewerApp", "TrackAsyncResponseListener faile result:" + result);
                activity.searchFailed = Boolean.valueOf(true);
                activity.runOnUiThread(new androidx.viewpager2.widget.ResultToastRunnable(result, 3, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("GViewerApp", "TrackAsyncResponseListener faile: 2");
            // A parse error or missing result posts kind 0, which stops without a message.
            // onFailure posts kind 1, which shows one.
            activity.searchFailed = Boolean.valueOf(true);
            activity.runOnUiThread(new TrackRetryRunnable(this, 0));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (activity.isFinishing()) return;

        activity.searchFailed = Boolean.valueOf(true);

        Log.d("GViewerApp", "TrackAsyncResponseListener faile: 3");
        activity.runOnUiThread(new TrackRetryRunnable(this, 1));
    }
}
