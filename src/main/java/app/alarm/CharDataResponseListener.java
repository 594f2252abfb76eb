package app.alarm;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.network.JsonObjectResponseHandler;

/**
 * 图表数据响应
 */
public final class CharDataResponseListener extends JsonObjectResponseHandler {
    public final IndexDataLoader loader;
    public CharDataResponseListener(IndexDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        final IndexDataLoader loader = this.loader;
        // Each failure raises the chart retry count, which stops at 2.
        if (loader.charRetryCount < 2) {
            loader.charRetryCount++;
        }
        IndexDataLoader.logger.log(Level.INFO, "CharDataResponseListener onFailure "+throwable.getMessage());

        loader.activity.isFinishing();
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final IndexDataLoader loader = this.loader;
        Activity activity = loader.activity;
        if (activity.isFinishing())
            return;

        // Once the finishing check passes, the response and this listener are handed to
        // viewerApp.executeAsync.
        loader.viewerApp.executeAsync(new androidx.appcompat.widget.ValueTaskRunnable(23, this, result));
    }
}
