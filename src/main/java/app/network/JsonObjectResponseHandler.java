package app.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.IOException;

/**
 * Like JsonResponseHandler, but onJsonReceived gets no status code.
 */
public abstract class JsonObjectResponseHandler implements ResponseListener {
    public static final Logger log = LoggerFactory.getLogger();

    public abstract void onJsonReceived(JSONObject json);

    public abstract void onFailure(Throwable throwable);

    public final void onResponse(String responseString, int statusCode) {
        try {
            JSONObject jsonObject = null;
            if (responseString != null) {
                try {
                    // try and fail fast if it's invalid JSON
                    jsonObject = JSON.parseObject(responseString);

                } catch (Exception ex) {
                    log.trace("onResponseReceived Exception " + ex.getMessage());
                    // Invalid JSON is reported through onFailure only; onJsonReceived does not run.
                    this.onFailure(ex);
                    return;
                }
                onJsonReceived(jsonObject);
            } else {
                // Throwing null raises a NullPointerException that the catch below passes
                // to onFailure.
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
        this.onFailure(error);
    }
}
