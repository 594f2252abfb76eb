package app.network;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Both callbacks default to no-ops, so subclasses override only the ones they need.
 */
public abstract class OrgJsonResponseHandler implements ResponseListener {
    public static final Logger log = LoggerFactory.getLogger();

    /**
     * Called after parsing the response into JSON; the object is null if the parsing failed.
     * The default implementation does nothing.
     * @param event the response string, parsed into JSON
     */
    public void onJsonReceived(JSONObject event){};

    /**
     * Called on failure of the request or an exception thrown during the processing of the
     * response. The default implementation does nothing.
     * @param throwable throwable describing the error happened
     */
    public void onFailure(Throwable throwable) {};

    @Override
    public final void onResponse(String responseString, int statusCode) {
        try {
            JSONObject jsonObject = null;
            if (responseString != null) {
                // nextValue returns whatever value comes first; a top-level array such as [1]
                // makes the cast throw ClassCastException, handled below like a syntax error.
                try {
                    // get the correct subclass of JSON
                    // try and fail fast if it's invalid JSON
                    jsonObject = (JSONObject) new JSONTokener(responseString).nextValue();

                } catch (Exception ex) {
                    log.trace("onResponseReceived Exception " + ex.getMessage());
                    this.onFailure(ex);
                }
                onJsonReceived(jsonObject);
            } else {
                // A null body raises a NullPointerException that the outer catch only prints;
                // neither callback runs.
                throw null;
            }
        } catch (Exception ex) {
            // handlers may throw these without declaring them
            if (ex instanceof IOException) {
                log.trace("onResponseReceived IOException " + ex.getMessage());
                this.onFailure(ex);
            } else if (ex instanceof JSONException) {
                log.trace("onResponseReceived JSONException " + ex.getMessage());
                this.onFailure(ex);
            } else {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Not final here, unlike the other handlers, so a subclass may route transport errors
     * elsewhere.
     */
    @Override
    public void onError(Throwable error) {
        this.onFailure(error);
    }
}
