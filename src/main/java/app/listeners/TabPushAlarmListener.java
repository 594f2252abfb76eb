package app.listeners;

import android.util.Log;

import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;

import org.json.JSONObject;

/**
 * Only logs the reply, under the same tag as PushAlarmListener. Failures are ignored.
 */
public final class TabPushAlarmListener extends OrgJsonResponseHandler {
    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        Log.d("PushAlarmListener", " jsonObject:" + response.toString());
        MainActivityTabLayout.LOGGER.debug("PushAlarmListener :" + response);
    }
}
