package app.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import app.crypto.CryptoUtil;
import app.network.ResponseListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseCallback implements Callback {
    public final ResponseListener callback;
    public final String url;
    // 0: body may be encrypted as a whole, 1: the "data" field is decrypted, other: raw body
    public final int kind;

    public ResponseCallback(final ResponseListener callback, final String url, final int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        // Every kind reports a transport failure the same way, straight to onError.
        switch (this.kind) {
            case 0:
                this.callback.onError(e);
                return;
            case 1:
                this.callback.onError(e);
                return;
            default:
                this.callback.onError(e);
                return;
        }
    }

    @Override
    public final void onResponse(final Call call, final Response rawResponse) {
        switch (this.kind) {

            case 0: {
                ResponseBody response = rawResponse.body();
                try {
                    // A non-success status goes to onResponse as an empty string with its code,
                    // not to onError.
                    if (!rawResponse.isSuccessful()) {
                        Log.i("HttpClient",("执行请求[{}]失败, 响应码：{}:"+
                        rawResponse.code()+
                        "--url:"+
                        this.url+
                        "--body:"+
                        response.string()));
                        this.callback.onResponse("", rawResponse.code());
                        return;
                    }
                    String s = "";
                    if (!(response == null)) {
                        s = HttpUtil.readBody(response);
                        // Decryption is attempted only while the app runs with the encrypted API;
                        // otherwise the text passes through as read.
                        boolean isEncrypted = HttpUtil.viewerApp.useJsonPost;
                        if (isEncrypted) {
                            // Text that is not JSON makes parseObject throw, which ends in
                            // onError.
                            JSONObject jsonObject = JSON.parseObject(s);
                            // The body is replaced by the decrypted "data" only when "encry" is 1;
                            // any other JSON passes through unchanged.
                            if ((jsonObject != null) && jsonObject.getIntValue("encry") == 1 && (!s.isEmpty())) {
                                s = CryptoUtil.decrypt(jsonObject.getString("data"));
                            }
                        }
                    }
                    // With no body, s stays the empty string.
                    this.callback.onResponse(s, rawResponse.code());
                } catch (Exception e) {
                    this.callback.onError(e);
                }
                return;
            }

            case 1: {
                ResponseBody response = rawResponse.body();
                try {
                    if (!rawResponse.isSuccessful()) {
                        Log.i("HttpClient",("执行请求[{}]失败, 响应码：{}:"+
                        rawResponse.code()+
                        "--url:"+
                        this.url+
                        "--body:"+
                        response.string()));
                        this.callback.onResponse("", rawResponse.code());
                        return;
                    }
                    String result = "";
                    if (!(response == null)) {
                        // Only the "data" field is decrypted; every other field is kept and the
                        // object is sent back as JSON text.
                        JSONObject json = JSON.parseObject(HttpUtil.readBody(response));
                        if (json != null) {
                            String data = json.getString("data");
                            if (!(data == null)) {
                                // A failed decryption is logged and leaves "data" as an empty
                                // string instead of failing the whole response.
                                try {
                                    data = CryptoUtil.decryptWithKey(data.replaceAll(" ", "+"), CryptoUtil.key);
                                } catch (Exception e) {
                                    CryptoUtil.logger.error(e.getMessage(), e);
                                    data = "";
                                }
                                json.put("data", data);
                            }
                        }
                        result = (json == null) ? "" : json.toString();
                    }
                    this.callback.onResponse(result, rawResponse.code());
                } catch (Exception e) {
                    this.callback.onError(e);
                }
                return;
            }

            default: {
                ResponseBody response = rawResponse.body();
                try {
                    if (!rawResponse.isSuccessful()) {
                        if (response != null) {
                            response.close();
                        }
                        this.callback.onResponse("", rawResponse.code());
                        return;
                    }
                    // Kind 2 and any other value deliver the body text unchanged, and an empty
                    // string when there is no body.
                    this.callback.onResponse((response == null ? "" : HttpUtil.readBody(response)), rawResponse.code());
                } catch (Exception e) {
                    this.callback.onError(e);
                }
                return;
            }
        }
    }

}
