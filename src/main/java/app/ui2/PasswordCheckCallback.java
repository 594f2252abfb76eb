package app.ui2;

import app.listener.DeferredTask;
import app.network.OrgJsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response of the password protected control request
 */
public final class PasswordCheckCallback extends OrgJsonResponseHandler {
    public final PasswordDialog owner;

    public PasswordCheckCallback(PasswordDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onJsonReceived(JSONObject response) {
        try {
            int result = response.getInt("result");
            // Only result 0 posts DeferredTask(this, 5) on the UI thread; other results do
            // nothing.
            if (result == 0) {
                owner.activity.runOnUiThread(new DeferredTask(this, 5));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
