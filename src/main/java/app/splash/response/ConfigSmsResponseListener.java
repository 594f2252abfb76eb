package app.splash.response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import androidx.activity.ActionRunnable;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import app.network.JsonResponseHandler;
import app.res.StringResourceIds;

/**
 * Handles the config/SMS check reply. A 404, a missing "result" or an unrecognised code all fall
 * through to sendLoginRequest, so login still proceeds.
 */
public final class ConfigSmsResponseListener extends JsonResponseHandler {
    public static final int ZERO = 0;

    public final SplashActivity activity;

    /**
     * @param activity Activity
     */
    public ConfigSmsResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
        activity.sendLoginRequest();
    }

    @Override
    public void onJsonReceived(JSONObject response, int statusCode) {

        SplashActivity activity = this.activity;
        try {
            if (statusCode == 404) {
                activity.sendLoginRequest();
            } else if (response != null && response.keySet().contains("result")) {
                int result = response.getIntValue("result");
                if (result == 0) {
                    // getIntValue yields 0 for an absent key, so a reply without "peizhi" or "sms"
                    // goes on to login. "peizhi" is checked before "sms".
                    int isPeizhi = response.getIntValue("peizhi");
                    int isSmsStopped = response.getIntValue("sms");

                    if (isPeizhi > ZERO) {
                        activity.showPrompt("", activity.getString(StringResourceIds.contact_admini_config_phonenumber), true);
                        // The 1500 ms delay leaves the prompt on screen before the finish runnable
                        // runs.
                        activity.uiHandler.postDelayed(new SplashFinishRunnable(activity, 2), 1500);
                    } else if (isSmsStopped > ZERO) {
                        activity.runOnUiThread(new SplashFinishRunnable(activity, 3));
                    } else {
                        activity.sendLoginRequest();
                    }
                } else if (result == 215) {
                    activity.showPrompt("", activity.getString(StringResourceIds.sms_sending_failed), true);
                    activity.uiHandler.postDelayed(new ActionRunnable(this, 10), 1500);
                } else {
                    activity.sendLoginRequest();
                }
            } else {
                activity.sendLoginRequest();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
