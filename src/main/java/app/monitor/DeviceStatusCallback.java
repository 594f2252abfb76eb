/*
 * Applies a device-status reply to the monitor fragment's shared app state. When result is 0, each
 * entry in the status array is parsed into a status object and matched to its vehicle by device
 * id. Unless it is filtered out as expired, the status is stored in the app state and on the
 * currently selected vehicle. An entry with valid GPS also triggers an address lookup and an
 * enqueueFile call for its vehicle. Replies that arrive after the activity starts finishing are
 * dropped, as are failures.
 */
package app.monitor;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;

import app.util.StringUtils2;
import app.network.JsonObjectResponseHandler;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.SplashActivity;

public final class DeviceStatusCallback extends JsonObjectResponseHandler {
    public final MonitorFragment owner;

    public DeviceStatusCallback(MonitorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onFailure(Throwable e) {
        owner.getActivity().isFinishing();
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MonitorFragment fragment = this.owner;
        if (!fragment.getActivity().isFinishing()) {
            Logger logger = MonitorFragment.LOGGER;

            try {
                int result = response.getIntValue("result");
                if (result == 0) {
                    // A negative selected index falls back to 0; if the vehicle list is empty,
                    // this throws and the catch below skips the whole reply.
                    int index = fragment.selectedIndex < 0 ? 0 : fragment.selectedIndex;
                    VehicleInfo vehicleInfo = fragment.vehicleList.get(index);
                    JSONArray statusArray = response.getJSONArray("status");

                    for (int i = 0; i < statusArray.size(); i++) {
                        JSONObject statusObj = statusArray.getJSONObject(i);
                        fragment.getActivity();
                        DeviceStatusInfo status = SplashActivity.convertStatus(StringUtils2.parseBean(statusObj, DeviceStatusLite.class));
                        VehicleInfo newVehicle = fragment.appState.getVehicleByDevice(status.getDevIdno());
                        // An entry counts as expired only when the filter mode is 0 and the
                        // vehicle's getDevAdt is true; expired entries are parsed but not stored.
                        boolean isExpired =  fragment.appState.adtFilterMode == 0 && newVehicle.getDevAdt();
                        int savedOnlineStatus;

                        // A vehicle with positive speed, or one marked stopped, keeps its existing
                        // status object with only the online value replaced from the reply;
                        // otherwise the newly parsed status is used whole.
                        if (newVehicle.getStatusVel().intValue() <= 0 && !newVehicle.isDeviceStop()) {
                            savedOnlineStatus = status.getOnline();
                        } else {
                            savedOnlineStatus = status.getOnline();
                            status = newVehicle.getStatus();
                            status.setOnline(savedOnlineStatus);
                        }

                        if (!isExpired) {
                            status.formatGpsTime();
                            fragment.appState.updateDeviceStatus(status);
                            vehicleInfo.setDeviceStatus(status);
                            if (status.isGpsValid()) {
                                fragment.appState.requestAddress(status.getJingDu(), status.getWeiDu(), false, 0.0, 0.0);
                                fragment.appState.enqueueFile(newVehicle.getVehiIDNO(), newVehicle.isOnline());
                            }
                        }
                    }

                }
            } catch (Exception e) {

                // Any exception ends processing of the remaining entries; entries already stored
                // stay stored.
                e.printStackTrace();
            }
        }
    }
}
