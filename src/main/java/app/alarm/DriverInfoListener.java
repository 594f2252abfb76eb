package app.alarm;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DriverInfoAll;

import app.network.JsonObjectResponseHandler;
import app.util.StringUtils2;

/**
 * 司机信息响应
 *
 */
public final class DriverInfoListener extends JsonObjectResponseHandler {
    public final MapDataLoader loader;
    public DriverInfoListener(MapDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Throwable throwable) {
        MapDataLoader.logger.log(Level.INFO, "DriverInfoResponseListener onFailure " + throwable.getMessage());
    }

    @Override
    public void onJsonReceived(JSONObject result) {
        final MapDataLoader app = loader;
        Activity activity = app.activity;
        GViewerApp viewerApp = app.viewerApp;
        // Results for a finishing activity are ignored, so neither driver map is touched.
        if (activity.isFinishing())
            return;

        try {
            int success = result.getIntValue("result");
            if (success == 0) {
                JSONArray jsonArray = result.getJSONArray("infos");

                // A missing "infos" array is caught by the loop condition and leaves both maps
                // unchanged.
                for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DriverInfoAll driverInfo = StringUtils2.parseBean(jsonObject, DriverInfoAll.class);
                    // Both maps are keyed by driver id, so a repeated id overwrites the earlier
                    // entry. Nothing is cleared here, so drivers absent from this response stay in
                    // the maps.
                    viewerApp.driverMap.put(driverInfo.getId(), driverInfo);
                    viewerApp.driverAssociatedMap.put(driverInfo.getId(), driverInfo);
                }
            }
        } catch (JSONException e) {
            // The first bad entry ends the loop. Drivers stored before it remain.
            e.printStackTrace();
            MapDataLoader.logger.log(Level.INFO, "DriverInfoResponseListener @@@ JSONException " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            MapDataLoader.logger.log(Level.INFO, "DriverInfoResponseListener @@@ Exception " + e.getMessage());
        }
    }
}
