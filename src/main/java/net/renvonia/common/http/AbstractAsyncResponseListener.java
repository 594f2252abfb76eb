package net.renvonia.common.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the answer of an AsyncHttpClient request on the main thread: the body parsed as a
 * JSON object, or the error when the request failed or the body was not a JSON object.
 */
public abstract class AbstractAsyncResponseListener {

    protected abstract void onSuccess(JSONObject json);

    /** Nothing is done by default; listeners that care override it. */
    protected void onFailure(Throwable e) {
    }

    final void handleBody(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            onFailure(e);
            return;
        }
        onSuccess(json);
    }
}
