package app.splash.response;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.util.LogUtil;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;

/**
 * Stores the vehicle info reply as configJson and hands off to the UI handler with what 1.
 */
public final class ComVelInfoResponseListener extends JsonObjectResponseHandler
{
    private final SplashActivity activity;

    public ComVelInfoResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * @param e
     *         Throwable
     */
    @Override
    public void onFailure(Throwable e) {
        LogUtil.logException(e, new StringBuilder("DeviceExResponseListener onFailure "), SplashActivity.LOG, Level.INFO);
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
            SplashActivity.LOG.info("SplashActivity ComVelInfoResponseListener onSuccess");
            if (response != null) {
                SplashActivity.LOG.info("SplashActivity ComVelInfoResponseListener onSuccess begin");
                // configJson is assigned before the message is queued, so the what 1 handling sees
                // the new data.
                activity.configJson = response;
                Message msg = new Message();
                msg.what = 1;
                activity.uiHandler.sendMessage(msg);
            } else {
                // A null reply sends the request again instead of prompting.
                activity.postComVehicleInfo();
            }
        }
    }
}
