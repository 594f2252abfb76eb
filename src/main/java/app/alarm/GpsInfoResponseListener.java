package app.alarm;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.model.DeviceGpsLite;

import app.network.JsonObjectResponseHandler;
import app.util.StringUtils2;

/**
 * 设备最新GPS数据响应
 *
 */
public final class GpsInfoResponseListener extends JsonObjectResponseHandler {
    public final IndexDataLoader loader;
    public GpsInfoResponseListener(IndexDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        IndexDataLoader.logger.log(Level.INFO, "GpsInfoResponseListener onFailure " + throwable.getMessage());
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final IndexDataLoader loader = this.loader;
        Activity activity = loader.activity;
        if (activity.isFinishing())
            return;

        try {
            // Only 0 counts as success. getIntValue also gives 0 when "result" is missing.
            int success = result.getIntValue("result");
            if (success == 0) {
                JSONArray jsonArray = result.getJSONArray("status");
                // If "status" is missing, size() throws. The catch below then skips both the
                // updates and the broadcast.
                int size=jsonArray.size();

                IndexDataLoader.logger.log(Level.INFO, "HttpDataUtil GpsInfoResponseListener result:" + success + "-" + "size:" + size);

                for (int i=0;i<size;i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DeviceGpsLite gpsLite = StringUtils2.parseBean(jsonObject, DeviceGpsLite.class);
                    // Entries are applied one at a time and passed straight to updateDeviceGps,
                    // with no conversion step as device status has.
                    loader.viewerApp.updateDeviceGps(gpsLite);
                }

                // 设备GPS信息已经更新，发送广播通知
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO");
                // One broadcast follows the whole batch, including an empty one.
                loader.context.sendBroadcast(intent);

                IndexDataLoader.logger.log(Level.INFO, "HttpDataUtil GpsInfoResponseListener MESSAGE_RECEIVED_DEV_ALL_GPS_INFO");
            }

        } catch (JSONException e) {
            // Errors are swallowed. GPS entries applied before the failing one stay applied.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
