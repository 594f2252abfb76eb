package app.alarm;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;

import app.network.JsonObjectResponseHandler;

/**
 * 自定义配置数据响应
 *
 */
public final class CustomizeDataListener extends JsonObjectResponseHandler {
    public final MapDataLoader loader;
    public CustomizeDataListener(MapDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        MapDataLoader.logger.log(Level.INFO, "CustomizeDataResponseListener onFailure " + throwable.getMessage());
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final MapDataLoader app = loader;
        Activity activity = app.activity;
        GViewerApp viewerApp = app.viewerApp;
        // Responses that arrive after the activity has begun finishing are dropped, so no app
        // state is written for a closing screen.
        if (activity.isFinishing())
            return;

        try {
            int success = result.getIntValue("result");
            // Only result 0 is processed. getIntValue also reads a missing "result" key as 0.
            if (success == 0) {
                JSONArray jsonArray = result.getJSONArray("infos");
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String tableId = jsonObject.getString("tableId");
                        String fileds = jsonObject.getString("fileds");
                        if (tableId!=null && tableId.equals("map_pop_item")) {
                            // userIds is cleared only when a map_pop_item entry is present, and
                            // then refilled from its field list. If there are several such
                            // entries, the last one wins.
                            viewerApp.userIds.clear();
                            // From server version 10.0 on, any listed sensor field adds the extra
                            // "sensor" entry, e.g. "gps,tempSensor" becomes
                            // "gps,tempSensor,sensor".
                            if (viewerApp.serverVersion >= 10.0 &&
                                    (fileds.contains("tempSensor") || fileds.contains("oxygensensor") ||
                                            fileds.contains("humiditvSensor") || fileds.contains("voltageSensor") ||
                                            fileds.contains("alcoholSensor") || fileds.contains("powSensor"))) {

                                fileds = fileds + "," + "sensor";
                            }
                            viewerApp.addUserIds(fileds);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Errors are logged and swallowed. Entries handled before the failing one keep their
            // effect.
            e.printStackTrace();
            MapDataLoader.logger.log(Level.INFO, "CustomizeDataResponseListener @@@ JSONException " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            MapDataLoader.logger.log(Level.INFO, "CustomizeDataResponseListener @@@ Exception " + e.getMessage());
        }
    }
}
