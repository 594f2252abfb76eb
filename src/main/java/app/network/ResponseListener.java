package app.network;

/**
 * Receives either a response body with its status code, or the error instead.
 */
public interface ResponseListener {
    public void onResponse(String responseString, int statusCode);
    public void onError(Throwable error);
}
