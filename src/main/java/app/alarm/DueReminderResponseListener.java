package app.alarm;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.network.JsonObjectResponseHandler;

/**
 * 到期提醒数据响应
 */
public final class DueReminderResponseListener extends JsonObjectResponseHandler {
    public final IndexDataLoader loader;
    public DueReminderResponseListener(IndexDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        final IndexDataLoader loader = this.loader;
        // Each failure raises the due-reminder retry count, which is capped at 2.
        if (loader.dueRetryCount < 2) {
            loader.dueRetryCount++;
        }
        IndexDataLoader.logger.log(Level.INFO, "DueReminderResponseListener onFailure "+throwable.getMessage());

        loader.activity.isFinishing();
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final IndexDataLoader loader = this.loader;
        Activity activity = loader.activity;
        if (activity.isFinishing())
            return;

        // If the activity is still active, the response and this listener go to
        // viewerApp.executeAsync.
        loader.viewerApp.executeAsync(new androidx.appcompat.widget.ValueTaskRunnable(25, this, result));
    }
}
