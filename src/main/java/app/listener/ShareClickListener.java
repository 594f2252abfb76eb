package app.listener;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;

import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;

import app.http.HttpUtil;

import okhttp3.FormBody;

/**
 * Listener for the share-duration dialog. It posts a share request for one vehicle, using the hour
 * the user picked.
 */
public final class ShareClickListener implements android.content.DialogInterface.OnClickListener {
   public final int[] hours;
   public final MonitorActivityBase activity;
   public final VehicleInfo vehicle;

   public ShareClickListener(MonitorActivityBase activity, int[] hours, VehicleInfo vehicle) {
      this.activity = activity;
      this.hours = hours;
      this.vehicle = vehicle;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // which is the row chosen in the dialog, so hours must have an entry for every row that is
      // offered.
      int hour = this.hours[which];
      // The chosen hour is stored on the activity and then read back from there as shour in both
      // request bodies.
      this.activity.mapViewMode = hour;
      String url = android.support.v4.media.StringConcat.finish(new StringBuilder(), this.activity.app.baseUrl, "share/insert");
      FormBody.Builder builder;
      String json;
      // With useJsonPost the fields go in a JSON string and the form builder is null. Otherwise they
      // go in a form body and the JSON string is empty. Only one of the two ever carries the
      // fields.
      if (this.activity.app.useJsonPost) {
         builder = null;
         JSONObject object = new JSONObject();
         object.put("vehid", this.vehicle.getId());
         object.put("shour", this.activity.mapViewMode);
         object.put("jsessionId", this.activity.app.jsessionId);
         // longLink is only sent when the app version is at least 10.0.
         if (this.activity.app.serverVersion >= 10.0) {
            object.put("longLink", this.activity.app.baseUrl + "mobile/monitor/index.html?jsessionid="
                    + this.activity.app.jsessionId + "&vehicleId="
                    + this.vehicle.getId() + "&vehicleNo="
                    + this.vehicle.getVehiIDNO() + "&share=1&host="
                    + this.activity.app.secureBaseUrl + "&unit="
                    + this.activity.app.speedUnit + "&lang="
                    + this.activity.app.getLanguage());
         }
         json = object.toJSONString();
      } else {
         builder = new FormBody.Builder();
         builder.add("vehid", String.valueOf(this.vehicle.getId()));
         builder.add("shour", String.valueOf(this.activity.mapViewMode));
         builder.add("jsessionId", this.activity.app.jsessionId);
         if (this.activity.app.serverVersion >= 10.0) {
            builder.add("longLink", this.activity.app.baseUrl
                    + "mobile/monitor/index.html?jsessionid="
                    + this.activity.app.jsessionId + "&vehicleId="
                    + this.vehicle.getId() + "&vehicleNo="
                    + this.vehicle.getVehiIDNO() + "&share=1&host="
                    + this.activity.app.secureBaseUrl + "&unit="
                    + this.activity.app.speedUnit + "&lang="
                    + this.activity.app.getLanguage());
         }
         json = "";
      }

      HttpUtil.postWithBody(url, new ShareTimeCallback(this.activity), json, builder);
      // The dialog is dismissed as soon as the post call returns.
      this.activity.secondaryDialog.dismiss();
   }
}
