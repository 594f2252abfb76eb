package net.renvonia.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.http.HttpUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;

/**
 * Sends a request in the background and hands the answer to an AbstractAsyncResponseListener on
 * the main thread. Each request is tagged with its owner so that cancelRequest(owner) drops all
 * of that owner's requests still running.
 */
public final class AsyncHttpClient {

    private static OkHttpClient defaultClient;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Calls whose body is posted to the main thread: okhttp's dispatcher no longer lists them.
    private static final Set<Call> delivering = ConcurrentHashMap.newKeySet();

    private AsyncHttpClient() {
    }

    private static synchronized OkHttpClient client() {
        // The app's own client (with its interceptor and TLS setup) is used once it exists.
        if (HttpUtil.client != null) {
            return HttpUtil.client;
        }
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    /** GET without an entity, otherwise POST of the entity's bytes with its content type. */
    public static void sendRequest(Object owner, String url, HttpEntity entity,
                                   AbstractAsyncResponseListener listener) {
        Request.Builder builder = new Request.Builder().url(url).tag(owner);
        if (entity == null) {
            builder.get();
        } else {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                entity.writeTo(out);
                String type = entity.getContentType() != null ? entity.getContentType().getValue()
                        : "application/x-www-form-urlencoded";
                builder.post(RequestBody.create(out.toByteArray(), MediaType.parse(type)));
            } catch (IOException e) {
                listener.onFailure(e);
                return;
            }
        }
        enqueue(builder.build(), listener);
    }

    public static void cancelRequest(Object owner) {
        OkHttpClient c = client();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (call.request().tag() == owner) {
                call.cancel();
            }
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (call.request().tag() == owner) {
                call.cancel();
            }
        }
        for (Call call : delivering) {
            if (call.request().tag() == owner) {
                call.cancel();
            }
        }
    }

    private static void enqueue(Request request, final AbstractAsyncResponseListener listener) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled request reports nothing: its owner asked not to hear of it.
                if (call.isCanceled()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    body = response.body() != null ? response.body().string() : "";
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                delivering.add(call);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        delivering.remove(call);
                        if (call.isCanceled()) {
                            return;
                        }
                        listener.handleBody(body);
                    }
                });
            }
        });
    }
}
