package app.listeners;

import android.content.Intent;

import com.renvonia.gviewer.NetClient;
import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the re-login reply for MainActivity. A request failure or a non-zero result logs the
 * user out.
 */
public final class LoginResponseListener extends OrgJsonResponseHandler {
    public final MainActivity activity;

    public LoginResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Throwable th) {
        MainActivity mainActivity = this.activity;
        // Nothing runs once the activity is finishing, not even the logout.
        if (!mainActivity.isFinishing()) {
            mainActivity.logout(mainActivity.context.getString(StringResourceIds.monitorActivity_session_invalid));
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        int result;
        MainActivity mainActivity = this.activity;
        if (!mainActivity.isFinishing()) {
            MainActivity.logger.log(Level.INFO, "MainActivity LoginResponseListener JSONString:" + response.toString());
            try {
                // A missing or non-integer result throws. A missing JSESSIONID throws too. The
                // catch maps both to -1, which logs out below.
                result = response.getInt("result");
                if (result == 0) {
                    String sessionId = response.getString("JSESSIONID");
                    GViewerApp gViewerApp = mainActivity.app;
                    gViewerApp.jsessionId = sessionId;
                    gViewerApp.jsessionId = sessionId;
                    NetClient netClient = mainActivity.netClient;
                    // The app fields keep the raw value, and only NetClient gets an empty string
                    // in place of null.
                    if (sessionId == null) {
                        sessionId = "";
                    }
                    NetClient.SetSession(sessionId);
                    // The broadcast goes out only after the session is stored everywhere, so
                    // receivers see the new id.
                    Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_JSESSIONID_RELOAD");
                    mainActivity.context.sendBroadcast(intent);
                }
            } catch (JSONException e2) {
                result = -1;
            }
            if (result != 0) {
                mainActivity.logout(mainActivity.context.getString(StringResourceIds.monitorActivity_session_invalid));
            }
        }
    }
}
