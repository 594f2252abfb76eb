package app.listener;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

import app.network.JsonObjectResponseHandler;

public final class MonitorResponseCallback extends JsonObjectResponseHandler {
    public final MonitorActivityBase activity;

    public MonitorResponseCallback(MonitorActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        MonitorActivityBase a = this.activity;
        if (!a.isFinishing()) {
            // Mode 1 is passed, but UiRunnable handles every mode the same way.
            a.runOnUiThread(new UiRunnable(this, 1));
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MonitorActivityBase activity = this.activity;

        if (!activity.isFinishing()) {
            // Skipped while the activity is finishing.
            activity.onJsonError(response);
        }

        // Posted even when the activity is finishing, unlike the failure path.
        activity.runOnUiThread(new UiRunnable(this, 0));
    }
}
