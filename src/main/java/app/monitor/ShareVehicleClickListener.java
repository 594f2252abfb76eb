/*
 * Starts sharing a vehicle for a chosen number of hours. The tapped row picks an hour count from
 * the array; the count is stored on the fragment and sent with the vehicle id and session to the
 * share/insert endpoint, as JSON or as a form depending on app state. The reply goes to
 * ShareTokenCallback, which builds the share link.
 */
package app.monitor;

import android.content.DialogInterface;
import android.support.v4.media.StringConcat;

import com.alibaba.fastjson.JSONObject;

import app.http.HttpUtil;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import okhttp3.FormBody;

public final class ShareVehicleClickListener implements DialogInterface.OnClickListener {
    public final MonitorFragment owner;
    public final int[] hours;
    public final VehicleInfo vehicle;

    public ShareVehicleClickListener(MonitorFragment fragment, int[] hours, VehicleInfo vehicle) {
        this.owner = fragment;
        this.hours = hours;
        this.vehicle = vehicle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Rows map to hour counts by index; for example, which 1 of {1, 24, 72} sends shour 24.
        Integer hour = hours[which] ;
        MonitorFragment fragment = this.owner;
        fragment.displayMode = hour;

        String url = StringConcat.finish(new StringBuilder(), fragment.appState.baseUrl, "share/insert");
        FormBody.Builder builder;
        String json = "";

        // Only one body is prepared: JSON text with a null form builder, or a form builder with
        // json left empty, and postWithBody receives both.
        if (fragment.appState.useJsonPost) {
            JSONObject param = new JSONObject();
            param.put("vehid", vehicle.getId());
            param.put("shour", fragment.displayMode);
            param.put("jsessionId", fragment.appState.jsessionId);
            // Servers at version 10 and above also get a long link carrying the session, vehicle
            // id and number, host, unit and language, the same fields ShareTokenCallback builds
            // for older servers.
            if (fragment.appState.serverVersion >= 10) {
                param.put("longLink",
                        fragment.appState.baseUrl + "mobile/monitor/index.html?jsessionid="
                                + fragment.appState.jsessionId + "&vehicleId="
                                + vehicle.getId() + "&vehicleNo=" + vehicle.getVehiIDNO()
                                + "&share=1&host=" + fragment.appState.secureBaseUrl
                                + "&unit=" + fragment.appState.speedUnit + "&lang="
                                + fragment.appState.getLanguage());
            }
            json = param.toJSONString();
            builder = null;
        } else {
            builder = new FormBody.Builder();
            builder.add("vehid", String.valueOf(vehicle.getId()));
            builder.add("shour", String.valueOf(fragment.displayMode));
            builder.add("jsessionId", fragment.appState.jsessionId);
            if (fragment.appState.serverVersion >= 10) {
                builder.add("longLink",
                        fragment.appState.baseUrl + "mobile/monitor/index.html?jsessionid="
                                + fragment.appState.jsessionId + "&vehicleId="
                                + vehicle.getId() + "&vehicleNo="
                                + vehicle.getVehiIDNO() + "&share=1&host="
                                + fragment.appState.secureBaseUrl + "&unit="
                                + fragment.appState.speedUnit + "&lang="
                                + fragment.appState.getLanguage());
            }
        }

        HttpUtil.postWithBody(url, new ShareTokenCallback(fragment), json, builder);
        // The dialog closes as soon as the post call returns, without waiting for the reply.
        fragment.exitDialog.dismiss();
    }
}
