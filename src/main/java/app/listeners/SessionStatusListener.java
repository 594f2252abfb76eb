package app.listeners;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.Main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether the server session is still valid for MainActivity. It does nothing while the
 * activity is finishing.
 */
public final class SessionStatusListener extends OrgJsonResponseHandler {
    public final MainActivity activity;

    public SessionStatusListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFailure(Throwable th) {
        MainActivity.logger.log(Level.INFO, "MainActivity SessionStatusResponseListener onFailure");
        MainActivity mainActivity = this.activity;
        if (!mainActivity.isFinishing()) {
            // A failed request is handled the same way as an expired session.
            MainActivity.signOutByCode(mainActivity, 0);
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MainActivity mainActivity = this.activity;
        if (!mainActivity.isFinishing()) {
            try {
                // Result 5 triggers the expiry handling. Other results, and a reply without an
                // integer result, leave the session alone.
                if (5 == response.getInt("result")) {
                    MainActivity.signOutByCode(mainActivity, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
