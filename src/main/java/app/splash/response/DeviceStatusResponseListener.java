package app.splash.response;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.util.LogUtil;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;

/**
 * Stores the device status reply as mapConfigJson and hands off to the UI handler with what 2.
 */
public final class DeviceStatusResponseListener extends JsonObjectResponseHandler {
    private final SplashActivity activity;

    public DeviceStatusResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * @param e
     *         Throwable
     */
    @Override
    public void onFailure(Throwable e) {
        LogUtil.logException(e, new StringBuilder("DeviceStatusResponseListener onFailure "), SplashActivity.LOG, Level.INFO);
        SplashActivity activity = this.activity;
        // Once the activity is finishing, no prompt is shown.
        if (!activity.isFinishing()) {
            activity.showPrompt(activity.appContext.getString(StringResourceIds.splash_login_failed), activity.appContext.getString(StringResourceIds.splash_loading_failed), true);
        }
    }

    /**
     * @param response
     *         JSONObject
     */
    @Override
    public void onJsonReceived(JSONObject response) {
        SplashActivity activity = this.activity;
        if (!activity.isFinishing()) {
            SplashActivity.LOG.info("SplashActivity DeviceStatusResponseListener onSuccess");
            if (response != null) {
                SplashActivity.LOG.info("SplashActivity DeviceStatusResponseListener onSuccess");
                // mapConfigJson is assigned before the message is queued, so the what 2 handling
                // sees it.
                activity.mapjson = response;
                Message msg = new Message();
                msg.what = 2;
                activity.uiHandler.sendMessage(msg);
            } else {
                // A null reply posts the status request again instead of prompting.
                SplashActivity.postDevStatus(activity);
            }
        }
    }
}
