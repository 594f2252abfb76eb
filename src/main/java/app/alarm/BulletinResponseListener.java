package app.alarm;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.network.JsonObjectResponseHandler;

/**
 * 公告数据响应
 *
 */
public final class BulletinResponseListener extends JsonObjectResponseHandler {

    public final IndexDataLoader loader;
    public BulletinResponseListener(IndexDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        final IndexDataLoader loader = this.loader;
        // Each failure raises the bulletin retry count, which is capped at 2.
        if (loader.bulletinRetryCount < 2) {
            loader.bulletinRetryCount++;
        }

        IndexDataLoader.logger.log(Level.INFO, "BulletinResponseListener onFailure "+throwable.getMessage());

        Activity activity = loader.activity;
        // The menu-windows broadcast is still sent on failure, but only while the activity is not
        // finishing.
        if (!activity.isFinishing()) {
            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW");
            loader.context.sendBroadcast(intent);
        }
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final IndexDataLoader loader = this.loader;
        Activity activity = loader.activity;
        if (activity.isFinishing())
            return;

        // The JSON is not parsed here. It is passed, with this listener, to
        // viewerApp.executeAsync.
        loader.viewerApp.executeAsync(new androidx.appcompat.widget.ValueTaskRunnable(22, this, result));
    }
}
