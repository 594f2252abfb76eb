package app.alarm;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.view.Login.SplashActivity;

import app.network.JsonObjectResponseHandler;
import app.util.StringUtils2;

/**
 * 设备状态数据响应
 *
 */
public final class DevStatusResponseListener extends JsonObjectResponseHandler {
    public final IndexDataLoader loader;
    public DevStatusResponseListener(IndexDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        IndexDataLoader.logger.log(Level.INFO, "DevStatusResponseListener onFailure " + throwable.getMessage());
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final IndexDataLoader loader = this.loader;
        Activity activity = loader.activity;
        if (activity.isFinishing())
            return;

        IndexDataLoader.logger.log(Level.INFO, "HttpDataUtil DevStatusResponseListener");

        try {
            // getInteger returns an Integer. If "result" is missing, unboxing it throws and the
            // generic catch below handles it.
            int success = result.getInteger("result");
            if (success == 0) {
                JSONArray jsonArray = result.getJSONArray("status");
                // If "status" is missing, size() throws. Nothing is stored and no broadcast is
                // sent.
                int size=jsonArray.size();

                IndexDataLoader.logger.log(Level.INFO, "HttpDataUtil DevStatusResponseListener result:" + success + "-" + "size:" + size);

                for (int i=0;i<size;i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DeviceStatusLite status = StringUtils2.parseBean(jsonObject, DeviceStatusLite.class);
                    // Each status is converted to DeviceStatusInfo and its GPS time is formatted
                    // before the app stores it.
                    DeviceStatusInfo newStatus = SplashActivity.convertStatus(status);
                    newStatus.formatGpsTime();
                    loader.viewerApp.updateDeviceStatus(newStatus);
                }

                // 设备状态信息已经更新，发送广播通知
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS");
                // The broadcast is sent once, after all updates, and also when the array is empty.
                loader.context.sendBroadcast(intent);

                IndexDataLoader.logger.log(Level.INFO, "HttpDataUtil DevStatusResponseListener MESSAGE_RECEIVED_DEV_STATUS");
            }

        } catch (JSONException e) {
            // Errors are swallowed. Statuses stored before the failure remain, and the broadcast
            // is skipped.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
