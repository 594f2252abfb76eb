package app.listeners;

import android.util.Log;

import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.Main.MainActivity;

import org.json.JSONObject;

/**
 * Only logs the reply. Failures are ignored and no state changes.
 */
public final class PushAlarmListener extends OrgJsonResponseHandler {
    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        Log.d("PushAlarmListener", " jsonObject:" + response.toString());
        MainActivity.logger.debug("PushAlarmListener :" + response);
    }
}
