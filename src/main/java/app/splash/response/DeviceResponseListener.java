package app.splash.response;

import android.support.v4.media.StringConcat;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.util.LogUtil;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import app.network.JsonObjectResponseHandler;
import app.res.StringResourceIds;

/**
 * Parses the device/vehicle list from the login server. Only a fully parsed reply with result 0
 * saves the login and enters the app. Everything else shows the load-failure prompt.
 */
public final class DeviceResponseListener extends JsonObjectResponseHandler
{
    private final SplashActivity activity;

    public DeviceResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * @param e
     *         Throwable
     */
    @Override
    public void onFailure(Throwable e) {
        LogUtil.logException(e, new StringBuilder("DeviceResponseListener onFailure "), SplashActivity.LOG, Level.INFO);
        SplashActivity activity = this.activity;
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
            SplashActivity.LOG.info("SplashActivity DeviceResponseListener onSuccess begin ");
            // This stays false unless every parse call returns normally. A null reply makes
            // getIntValue throw NullPointerException, which the generic catch absorbs, so it also
            // ends in the failure prompt.
            boolean getDeviceSuccess = false;
            try {
                int result = response.getIntValue("result");
                if (result == 0) {
                    // is808Server is set by LoginResponseListener. It picks the parser here.
                    // Drivers are parsed only for 808 servers with serverVersion below 8.
                    if (activity.app.is808Server) {
                        SplashActivity.LOG.info("SplashActivity DeviceResponseListener get808VehicleEx begin ");
                        activity.parse808VehicleEx(response);
                        SplashActivity.LOG.info("SplashActivity DeviceResponseListener get808VehicleEx end ");
                        if (activity.app.serverVersion < 8) {
                            activity.parseDriverInfo(response);
                        }
                    } else {
                        activity.parseCmsv6Vehicle(response);
                    }
                    getDeviceSuccess = true;
                }
            } catch (JSONException e) {
                StringConcat.logWithMessage(e, new StringBuilder("DeviceResponseListener onSuccess @@@ JSONException "), SplashActivity.LOG, Level.INFO);
            } catch (Exception e) {
                SplashActivity.LOG.info("DeviceResponseListener onSuccess @@@ Exception " + e.getMessage());
            }
            // The outcome is decided after both catches, so exactly one of enter or failure prompt
            // runs.
            if (getDeviceSuccess) {
                SplashActivity.saveLoginAndEnter(activity);
            } else {
                SplashActivity.LOG.info("DeviceResponseListener Failed");
                activity.showPrompt(activity.appContext.getString(StringResourceIds.splash_login_failed), activity.appContext.getString(StringResourceIds.splash_loading_failed), true);
            }
        }
    }
}
