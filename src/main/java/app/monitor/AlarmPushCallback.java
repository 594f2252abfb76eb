package app.monitor;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.network.JsonObjectResponseHandler;

/**
 * 查询推送报警数据的 HTTP 回调
 * <p>收到报警数据后，通过广播 {@code net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO} 发送。</p>
 */
public final class AlarmPushCallback extends JsonObjectResponseHandler {

    /**
     * Holds the fragment to reach the app's main activity when broadcasting.
     */
    public final AlarmTabFragment fragment;

    public AlarmPushCallback(AlarmTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onJsonReceived(JSONObject json) {
        try {
            // Only result 0 triggers broadcasts. Any other result is ignored silently.
            if (json.getIntValue("result") == 0) {
                JSONArray array = json.getJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        // Every element must be a String. Any other type throws, and the catch
                        // below stops the remaining elements.
                        String jsonMsg = (String) array.get(i);
                        // One broadcast is sent per alarm entry, so an empty array sends nothing.
                        Intent intent =
                                new Intent("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
                        intent.putExtra("push_alarm_key_message", jsonMsg);
                        intent.setPackage(fragment.app.mainActivity.getPackageName());
                        // 通过 fragment 持有的 app 引用发送广播
                        fragment.app.mainActivity.sendBroadcast(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
