package alarm.dialog;

import android.content.Intent;

import app.network.JsonObjectResponseHandler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.renvonia.cmsv7.view.Alarm.AlarmTabActivity;

public final class AlarmDataCallback extends JsonObjectResponseHandler {
    public final AlarmTabActivity activity;

    public AlarmDataCallback(AlarmTabActivity alarmTabActivity) {
        this.activity = alarmTabActivity;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Network failures are only printed, and no broadcast is sent.
        throwable.printStackTrace();
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        JSONArray dataArray;
        try {
            // A nonzero result code is ignored silently.
            if (response.getIntValue("result") != 0) {
                return;
            }
            dataArray = response.getJSONArray("data");
            int i = 0;
            // A missing data array sends nothing. Each entry must be a String, and a failed cast
            // stops the remaining broadcasts.
            while (dataArray != null && i < dataArray.size()) {
                String json = (String) dataArray.get(i);
                // One broadcast per entry, carrying that entry's JSON text.
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
                intent.putExtra("push_alarm_key_message", json);
                intent.setPackage(activity.app.mainActivity.getPackageName());
                activity.app.mainActivity.sendBroadcast(intent);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
