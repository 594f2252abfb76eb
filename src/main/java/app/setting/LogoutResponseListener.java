package app.setting;

import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;

/**
 * Logout is fire-and-forget: both the reply and any failure are dropped.
 */
public final class LogoutResponseListener extends OrgJsonResponseHandler {
    @Override
    public final void onJsonReceived(JSONObject res) {
    }

    @Override
    public final void onFailure(Throwable error) {
    }
}
