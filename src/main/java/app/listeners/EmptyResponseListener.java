package app.listeners;

import app.network.OrgJsonResponseHandler;

import org.json.JSONObject;

/**
 * Ignores both the reply and any failure.
 */
public final class EmptyResponseListener extends OrgJsonResponseHandler {
    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
    }
}
