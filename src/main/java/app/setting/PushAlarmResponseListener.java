package app.setting;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

import org.json.JSONObject;

/**
 * 处理请求结果
 */
public final class PushAlarmResponseListener extends OrgJsonResponseHandler {

    /**
     * Success only logs the response, and only while the activity is not finishing. Failure does
     * nothing.
     */
    private final SettingActivity activity;
    public PushAlarmResponseListener( SettingActivity activity ){
        this.activity = activity;
    }

    @Override
    public final void onFailure( Throwable error ){
        if(!activity.isFinishing()) {

        }
    }
    @Override
    public final void onJsonReceived( JSONObject response ){

        if(!activity.isFinishing()) {

            // Logs the full JSON body at INFO level.
            SettingActivity.logger.log(Level.INFO, "PushAlarmResponseListener " + response.toString());
        }
    }
}
