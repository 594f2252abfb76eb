package app.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;

/**
 * Response handler that parses the response string into a JSONObject and passes it to
 * onJsonReceived. If the parsing fails, the exception is passed to onFailure instead.
 */
public abstract class JsonResponseHandler implements ResponseListener {

    public static final Logger log = LoggerFactory.getLogger();

    /**
     * Creates a new JsonResponseHandler.
     */
    public JsonResponseHandler() {
        super();
    }

    /**
     * Called on successful receive and parsing of the response into JSON.
     *
     * @param jsonObject the response string, successfully parsed into JSON
     * @param statusCode the code passed along with the response
     */
    public abstract void onJsonReceived(JSONObject jsonObject, int statusCode);

    /**
     * Called on failure of the request or an exception thrown during the processing of the
     * response.
     * @param throwable throwable describing the error happened
     */
    public abstract void onFailure(Throwable throwable);

    /**
     * Parses the response body into a JSONObject. If the parsing fails, the onFailure handler
     * will be invoked with the exception.
     * @param responseString response body
     * @param statusCode code passed on to onJsonReceived
     */
    public final void onResponse(String responseString, int statusCode) {
        // The outer try also covers exceptions thrown by onJsonReceived; any exception from
        // there reaches onFailure.
        try {
            JSONObject jsonObject = null;
            if (responseString != null) {
                try {
                    // try and fail fast if it's invalid JSON
                    jsonObject = JSON.parseObject(responseString);

                } catch (Exception ex) {
                    log.trace("onResponseReceived Exception " + ex.getMessage());
                    this.onFailure(ex);
                    // Returning here means onJsonReceived never runs after a parse failure.
                    return;
                }
                onJsonReceived(jsonObject, statusCode);
            } else {
                // Throwing null raises a NullPointerException that the catch below passes to
                // onFailure, so a null body never reaches onJsonReceived.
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
                this.onFailure(ex);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Transport errors end in the same onFailure as parse errors.
        this.onFailure(error);
    }
}
