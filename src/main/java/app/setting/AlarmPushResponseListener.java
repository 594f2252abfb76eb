/*
 * Logs the server's reply to saving the pushed alarm types through AlarmPushActivity's shared
 * logger. A failure logs its message, and a JSON reply is logged only while the activity is not
 * finishing. Nothing on screen or in the settings changes.
 */
package app.setting;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;

import org.json.JSONObject;

/**
 * Reply to saving the pushed alarm types; it is only logged.
 */
public final class AlarmPushResponseListener extends OrgJsonResponseHandler {

    private final AlarmPushActivity activity;

    public AlarmPushResponseListener(AlarmPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        // A null message shows as "null" in the log line.
        AlarmPushActivity.logger.log(Level.INFO, "AlarmPushResponseListener onFailure " + error.getMessage());
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        if (!activity.isFinishing()) {
            AlarmPushActivity.logger.log(Level.INFO, "AlarmPushResponseListener " + response.toString());
        }
    }
}
