/*
 * On a code 200 response, records the current time in epoch seconds against the app's host in
 * uploadMap. It then saves the whole map as JSON under appData_uploadLog in the activity's
 * preferences. Failures and other codes change nothing.
 */
package app.splash.response;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.HashMap;

import net.renvonia.cmsv7.view.Login.SplashActivity;

import app.network.JsonObjectResponseHandler;

public final class UploadLogCallback extends JsonObjectResponseHandler {

    public final SplashActivity activity;
    public final HashMap uploadMap;

    public UploadLogCallback(SplashActivity activity, HashMap uploadMap) {
        this.activity = activity;
        this.uploadMap = uploadMap;
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }

    @Override
    public final void onJsonReceived(JSONObject object) {
        if (object.getIntValue("code") == 200) {
            String host = activity.app.host;
            // Example: 1700000123456 ms becomes 1700000123 s, since integer division drops the
            // milliseconds.
            Long now = System.currentTimeMillis() / 1000;
            uploadMap.put(host, now);
            Gson gson = new Gson();
            activity.prefs.edit();
            // HashMapTypeToken supplies HashMap<String, Long> as the declared type that Gson
            // serializes the map with.
            android.support.v4.media.StringConcat.putStringCommit(activity.prefs, "appData_uploadLog", gson.toJson(uploadMap, new HashMapTypeToken(this).getType()));
            SplashActivity.LOG.debug("login success flag");
        }
    }
}
