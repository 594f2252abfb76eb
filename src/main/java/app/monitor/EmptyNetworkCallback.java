package app.monitor;

import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;

/**
 * 空的网络回调
 */
public final class EmptyNetworkCallback extends OrgJsonResponseHandler {
    /**
     * Ignores both failures and responses, for requests whose outcome does not affect the caller.
     */
    @Override
    public void onFailure(Throwable e) { }

    @Override
    public void onJsonReceived(JSONObject response) {
    }
}
