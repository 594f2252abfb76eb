package app.listener;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

import app.network.JsonObjectResponseHandler;

/**
 * Passes JSON responses to the monitor activity only while it is not finishing. onFailure makes no
 * change to the activity.
 */
public final class MonitorCallback extends JsonObjectResponseHandler {
   public final MonitorActivityBase activity;

   public MonitorCallback(MonitorActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onFailure(Throwable error) {
      this.activity.isFinishing();
   }

   @Override
   public final void onJsonReceived(JSONObject response) {
      MonitorActivityBase activity = this.activity;
      if (!activity.isFinishing()) {
         activity.onJsonSuccess(response);
      }
   }
}
