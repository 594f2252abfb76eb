package app.listener;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

import app.crypto.CryptoUtil;
import app.network.JsonObjectResponseHandler;

/**
 * Builds the shared monitor page URL from the returned token, then posts to the UI thread.
 */
public final class ShareTimeCallback extends JsonObjectResponseHandler {
    public final MonitorActivityBase activity;

    public ShareTimeCallback(MonitorActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        // On failure the user sees no message.
        this.activity.isFinishing();
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MonitorActivityBase a = this.activity;
        if (!a.isFinishing()) {
            MonitorActivityBase.logger.log(Level.INFO, "LiChengShareTimeResponseListener " + response.toString());

            // A nonzero result or a missing "data" object leaves the URL untouched and posts
            // nothing.
            int result = response.getIntValue("result");
            if (result == 0) {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    String token = data.getString("token");
                    int vehicleId = data.getIntValue("vehid");

                    a.shareUrl = a.app.baseUrl + "mobile/monitor/index.html?";
                    // Servers at version 10 or above take only the token. Older servers get the
                    // full parameter list.
                    if (a.app.serverVersion >= 10.0) {
                        a.shareUrl = a.shareUrl + "token=" + token;
                    } else {
                        String params = "jsessionid=" + a.app.jsessionId
                                + "&token=" + token
                                + "&vehicleId=" + vehicleId
                                + "&vehicleNo=" + a.shareDescription
                                + "&share=1"
                                + "&host=" + a.app.secureBaseUrl
                                + "&unit=" + a.app.speedUnit
                                + "&lang=" + a.app.getLanguage();

                        if (a.app.serverVersion >= 9.0) {
                            // Newer servers take the parameters as encrypted JSON
                            JSONObject json = new JSONObject();
                            // Each pair is split on "=", so "token=abc&share=1" becomes
                            // {"token":"abc","share":"1"}, with every value kept as a string. A
                            // pair with an empty value, such as "vehicleNo=", has one part and is
                            // left out. For "a=b=c" only "b" is kept.
                            String[] pairs = params.split("&");
                            if (pairs != null && pairs.length > 0) {
                                for (int i = 0; i < pairs.length; i++) {
                                    if (pairs[i].isEmpty()) {
                                        continue;
                                    }
                                    String[] kv = pairs[i].split("=");
                                    if (kv.length > 1) {
                                        json.put(kv[0], kv[1]);
                                    }
                                }
                            }
                            String encrypted = CryptoUtil.encrypt(json.toString());
                            a.shareUrl = a.shareUrl + "encry=1&data=" + encrypted;
                        } else {
                            // Below 9.0 the same parameters are appended as plain text.
                            a.shareUrl = a.shareUrl + params;
                        }
                    }
                    // The URL is complete before this post.
                    a.runOnUiThread(new DeferredTask(this, 0));
                }
            }
        }
    }
}
