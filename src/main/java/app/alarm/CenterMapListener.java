package app.alarm;

import android.content.Intent;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

import app.network.JsonObjectResponseHandler;
import app.webmap.GeoPoint;

import app.util.StringUtils2;
import logging.LogUtil;

/**
 * Applies the server's map center settings to the app and announces the change by broadcast.
 */
public final class CenterMapListener extends JsonObjectResponseHandler {
	
	public final MapDataLoader owner;
	
	public CenterMapListener(MapDataLoader owner) {
		this.owner = owner;
	}

   /**
    * Failures are only logged; the app's center values stay as they were.
    */
   @Override
   public final void onFailure(Throwable error) {
       LogUtil.logThrowable(error, new StringBuilder("CenterMapResponseListener onFailure "), MapDataLoader.logger, Level.INFO);
   }

   @Override
   public final void onJsonReceived(com.alibaba.fastjson.JSONObject response) {

       MapDataLoader w = this.owner;
       if (w.activity.isFinishing()) {
           return;
       }
       boolean success = false;
       try {
           int status = response.getIntValue("result");
           success = (status == 0);
           // A non-zero result leaves the center unchanged and sends no broadcast.
           if (success) {
               JSONObject cs = response.getJSONObject("config");
               if (cs != null) {
                   int zoom1 = cs.getIntValue("zoom");
                   int type1 = cs.getIntValue("mapType");
                   // Coordinates arrive as integers, and a missing field reads as 0.
                   // formatCoordinate turns them into strings, which are parsed again for
                   // conversion.
                   Integer lng = cs.getIntValue("lng");
                   Integer lat = cs.getIntValue("lat");
                   double lngd = Double.parseDouble(StringUtils2.formatCoordinate(lng));
                   double latd = Double.parseDouble(StringUtils2.formatCoordinate(lat));
                   String lng1 = StringUtils2.formatCoordinate(lng);
                   String lat1 = StringUtils2.formatCoordinate(lat);
                   GeoPoint pt = StringUtils2.convertCoordinate(type1, latd, lngd, w.viewerApp);
                   // If conversion gives no point, the formatted unconverted strings are kept.
                   if (pt != null) {
                       lat1 = String.valueOf(pt.lng);
                       lng1 = String.valueOf(pt.lat);
                   }
                   // All three values are set before the broadcast, so receivers read a complete
                   // center.
                   w.viewerApp.mapZoomLevel = zoom1;
                   w.viewerApp.mapCenterLng = lng1;
                   w.viewerApp.mapCenterLat = lat1;
                   Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_CENTER_POINT");
                   w.context.sendBroadcast(intent);
               }
           }

       } catch (JSONException e) {
           e.printStackTrace();
           MapDataLoader.logger.log(Level.INFO, "CenterMapResponseListener @@@ JSONException " + e.getMessage());
       } catch (Exception e) {
           e.printStackTrace();
           MapDataLoader.logger.log(Level.INFO, "CenterMapResponseListener @@@ Exception " + e.getMessage());
       }

   }

}
