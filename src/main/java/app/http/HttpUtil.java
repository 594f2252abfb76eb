package app.http;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.CryptoUtil;
import app.network.JsonObjectResponseHandler;
import app.network.ResponseListener;
import app.text.StringBuilderUtil;
import net.renvonia.cmsv7.app.GViewerApp;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * client and viewerApp must be assigned before any request method runs, since they are used
 * without null checks.
 */
public abstract class HttpUtil {
    public static OkHttpClient client;
    public static final HashMap cache;
    public static GViewerApp viewerApp;

    static {
        cache = new HashMap();
        MediaType.parse("application/json; charset=utf-8");
    }

    public static String readBody(final ResponseBody body) {
        // The length is used as the reader's buffer size; an unknown length (-1) or zero gives
        // 1024 * 1024 = 1048576 chars.
        int contentLength = (int) body.contentLength();
        if (contentLength <= 0) {
            contentLength = 1024 * 1024;
        }
        StringBuilder buffer = new StringBuilder();
        try {
            InputStream stream = body.byteStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream), contentLength);
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // readLine drops line breaks, so a body of "a\nb" comes back as "ab".
                buffer.append(line);
            }
            stream.close();
        }
        catch (IOException ignored) {
            // whatever was read so far is returned
            body.close();
        }
        return buffer.toString();
    }

    public static void enqueueRaw(final ResponseListener responseHandler, final Request request) {
        String url = request.url().toString();
        // Kind 2 falls to ResponseCallback's default branch, so the body is handed over as read.
        client.newCall(request).enqueue(new ResponseCallback(responseHandler, url,2));
    }

    public static void enqueueText(final ResponseListener responseHandler, final Request request) {
        String url = request.url().toString();
        // Kind 0 lets ResponseCallback decrypt a body marked as encrypted.
        client.newCall(request).enqueue(new ResponseCallback(responseHandler, url,0));
    }

    public static void getWithHeaders(String url, HashMap headers, final ResponseListener responseHandler) {
        if (HttpUtil.viewerApp.useJsonPost) {
            // With the encrypted API the caller's own map gets the "Newv" header added.
            if (headers == null) { headers = new HashMap(); }
            headers.put("Newv", "1");
            url=encryptUrl(url);
        }

        try {
            Request.Builder reqBuilder = new Request.Builder().get().url(url);
            if (headers != null) {
                if (!headers.isEmpty()) {
                    Iterator hit = headers.entrySet().iterator();
                    while (hit.hasNext()) {
                        Map.Entry entry = (Map.Entry) hit.next();
                        reqBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            Request request = reqBuilder.build();
            enqueueText(responseHandler, request);
            return;
        } catch (Exception e) {
            // A URL the builder rejects is reported through onError and nothing is sent.
            responseHandler.onError(e);
        }
    }

    public static void getSimple(final String url, final ResponseListener responseHandler){
        try {
            Request request = new Request.Builder().get().url(url).build();
            enqueueRaw(responseHandler, request);
        } catch (final Exception e) {
            responseHandler.onError(e);
        }
    }

    public static void postWithBody(String url, final ResponseListener responseHandler, String body,
                                    final FormBody.Builder formData) {
        Iterator hit;
        RequestBody requestBody;
        HashMap headers = null;

        // With the encrypted API and a non-empty body, formData is ignored; without the encrypted
        // API, body is ignored.
        if (HttpUtil.viewerApp.useJsonPost && body != null && !body.isEmpty()) {
            headers = new HashMap();
            headers.put("Newv", "1");
            headers.put("Content-Type", "application/json");
            url=encryptUrl(url);
            String encrypted = CryptoUtil.encrypt(body);
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), encrypted);
        } else if (formData != null) { // url-encoded form body
            requestBody = formData.build();
        } else {
            // With neither an encrypted body nor form data, nothing is sent and the listener is
            // never called.
            return;
        }

        try {
            Request.Builder reqBuilder = new Request.Builder().post(requestBody).url(url);
            if (headers != null) {
                if (!headers.isEmpty()) {
                    hit = headers.entrySet().iterator();
                    while (hit.hasNext()) {
                        Map.Entry entry = (Map.Entry) hit.next();
                        reqBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            enqueueText(responseHandler, reqBuilder.build());
        } catch (final Exception e) {
            responseHandler.onError(e);
        }
    }

    public static void postForm(String apiUrl, final JsonObjectResponseHandler callback, final FormBody.Builder formData){
        try {
            FormBody requestBody = formData.build();
            Request request = new Request.Builder().post(requestBody).url(apiUrl).build();
            enqueueRaw(callback, request);
        } catch (final Exception e) {
            // A null formData throws inside the try and reaches onFailure.
            callback.onFailure(e);
        }
    }
    public static void postJson(final String url, final HashMap headers, final ResponseListener responseHandler, final String body)
            {
        // A null body returns without notifying the listener, unlike an empty one.
        if (body == null) {
            return;
        }
        try {
            RequestBody requestBody;
            if (body == null || body.isEmpty()) { throw null; } // an empty body is reported through onError
            requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
            Request.Builder reqBuilder = new Request.Builder().post(requestBody).url(url);
            if (headers != null) {
                if (!headers.isEmpty()) {
                    Iterator hit = headers.entrySet().iterator();
                    while (hit.hasNext()) {
                        Map.Entry entry = (Map.Entry) hit.next();
                        reqBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            }
            enqueueRaw(responseHandler, reqBuilder.build());
        } catch (final Exception e) {
            responseHandler.onError(e);
        }
    }

    // Replaces the query string with its parameters as encrypted JSON.
    public static String encryptUrl(String url){
        String[] urlParts = url.split("\\?");
        // Only the text between the first and second "?" is used; a URL without "?" comes back
        // unchanged.
        if (urlParts != null && urlParts.length > 0 && urlParts.length > 1) {
            String prefix = android.support.v4.media.StringConcat.finish(new StringBuilder(), urlParts[0], "?");
            JSONObject queryParams = new JSONObject();
            String[] paramPairs = urlParts[1].split("&");
            if (paramPairs != null && paramPairs.length > 0) {
                for (int i=0; i<paramPairs.length; ++i) {
                    if (!paramPairs[i].isEmpty()) {
                        // For "a=1&b=&c", only "a" is kept, because "b=" has an empty value and
                        // "c" none; later duplicate keys overwrite earlier ones.
                        String[] keyAndVal = paramPairs[i].split("=", 2);
                        if (keyAndVal.length > 1 && !keyAndVal[1].isEmpty()) {
                            queryParams.put(keyAndVal[0], keyAndVal[1]);
                        }
                    }
                }
            }
            String encryptedParam = CryptoUtil.encrypt(queryParams.toString());
            // If encryption yields an empty string the original URL is returned.
            if (!encryptedParam.isEmpty()) {
                url = StringBuilderUtil.concat(prefix, encryptedParam);
            }
        }
        return url;
    }
}
