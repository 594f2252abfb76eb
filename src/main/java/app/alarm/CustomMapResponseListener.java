package app.alarm;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.network.JsonObjectResponseHandler;

/**
 * 自定义地图数据响应
 */
public final class CustomMapResponseListener extends JsonObjectResponseHandler {
    public final IndexDataLoader loader;
    public CustomMapResponseListener(IndexDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failures are only logged. Unlike the chart, bulletin and due-reminder responses, no
        // retry count is kept here.
        IndexDataLoader.logger.log(Level.INFO, "CustomMapResponseListener onFailure "+throwable.getMessage());

        loader.activity.isFinishing();
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final IndexDataLoader loader = this.loader;
        Activity activity = loader.activity;
        if (activity.isFinishing())
            return;

        // The custom map JSON is handed to viewerApp.executeAsync and not parsed in this class.
        loader.viewerApp.executeAsync(new androidx.appcompat.widget.ValueTaskRunnable(24, this, result));
    }
}
