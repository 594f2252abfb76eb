/*
 * Turns the reply to a share request into a share link on the monitor fragment. On result 0 with a
 * data object, it resets the link to the base URL plus the monitor page path. It then builds the
 * query in one of three forms by server version, hands it to appendLog, and posts a follow-up task
 * to the UI thread. Failures, and replies that arrive after the activity starts finishing, change
 * nothing.
 */
package app.monitor;

import android.support.v4.media.StringConcat;

import com.alibaba.fastjson.JSONObject;

import androidx.activity.UiTaskRunnable;
import app.crypto.CryptoUtil;
import app.network.JsonObjectResponseHandler;
import app.util.LogUtil;

public final class ShareTokenCallback extends JsonObjectResponseHandler {

    public final MonitorFragment owner;

    public ShareTokenCallback(MonitorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onFailure(Throwable e) {
        owner.getActivity().isFinishing();
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MonitorFragment fragment = this.owner;
        if (!fragment.getActivity().isFinishing()) {
            int result = response.getIntValue("result");
            if (result == 0) {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    String token = data.getString("token");
                    int vehicleId = data.getIntValue("vehid");
                    // logBuffer is reset here to the page URL, so each reply starts a new link.
                    fragment.logBuffer = StringConcat.finish(new StringBuilder(), fragment.appState.baseUrl, "mobile/monitor/index.html?");
                    String params;
                    JSONObject paramJson;
                    // Servers at version 10 and above need only the token; older servers get the
                    // full session, vehicle, host, unit and language query.
                    if (fragment.appState.serverVersion >= 10) {
                        params = "token=" + token;
                        MonitorFragment.appendLog(fragment, params);
                    } else {
                        StringBuilder builder = new StringBuilder("jsessionid=");
                        LogUtil.appendAll(builder, fragment.appState.jsessionId, "&token=", token, "&vehicleId=");
                        params = builder.append(vehicleId).append("&vehicleNo=").append(fragment.shareDescription).append("&share=1&host=")
                                .append(fragment.appState.secureBaseUrl).append("&unit=").append(fragment.appState.speedUnit).append("&lang=").append(fragment.appState.getLanguage()).toString();
                        String encrypted;
                        // Version 9 takes the query as an encrypted JSON object in which each
                        // key=value pair becomes a string field; for example, jsessionid=S&token=T
                        // gives {"jsessionid":"S","token":"T"}.
                        if (fragment.appState.serverVersion >= 9) {
                            paramJson = new JSONObject();
                            String[] paramArray = params.split("&");
                            String[] kv;
                            if (paramArray != null && paramArray.length > 0) {
                                for(int i = 0; i < paramArray.length; ++i) {
                                    if (!paramArray[i].isEmpty()) {
                                        kv = paramArray[i].split("=");
                                        // A pair with an empty value is dropped, and a value
                                        // containing '=' keeps only its text up to that sign,
                                        // because split cuts at every '='.
                                        if (kv.length > 1) {
                                            paramJson.put(kv[0], kv[1]);
                                        }
                                    }
                                }
                            }

                            encrypted = CryptoUtil.encrypt(paramJson.toString());
                            params = "encry=1&data=".concat(encrypted);
                            MonitorFragment.appendLog(fragment, params);
                        } else {
                            MonitorFragment.appendLog(fragment, params);
                        }
                    }

                    // The task is posted only after the link is complete, so the UI-thread task
                    // runs after the link is finished.
                    fragment.getActivity().runOnUiThread(new UiTaskRunnable(this, 25));
                }

            }
        }
    }
}
