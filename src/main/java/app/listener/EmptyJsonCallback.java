/*
 * Response handler whose success and failure callbacks both do nothing, so any reply or error is
 * dropped.
 */
package app.listener;

import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;

public final class EmptyJsonCallback extends OrgJsonResponseHandler {
    @Override
    public final void onJsonReceived(JSONObject jsonObject) {
    }

    @Override
    public final void onFailure(final Throwable error) {
    }
}
