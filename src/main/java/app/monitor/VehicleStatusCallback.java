package app.monitor;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;

import app.network.JsonObjectResponseHandler;
import app.util.StringUtils2;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.SplashActivity;

/**
 * Handles the vehicle status response for the monitor screen. A flash reset is queued after the
 * response is handled, even when the activity is finishing or parsing throws.
 */
public final class VehicleStatusCallback extends JsonObjectResponseHandler {

    public final MonitorFragment monitor;

    public VehicleStatusCallback(MonitorFragment monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MonitorFragment monitor = this.monitor;
        // While the activity is finishing, parsing is skipped, but the flash reset at the end
        // still runs.
        if (!monitor.getActivity().isFinishing()) {
            Logger logger = MonitorFragment.LOGGER;
            try {
                if (response.getIntValue("result") == 0) {
                    // A negative selection picks the first vehicle in the list, which then
                    // receives the driver fields.
                    int index = monitor.selectedIndex;
                    if (index < 0) {
                        index = 0;
                    }
                    VehicleInfo vehicleInfo = monitor.vehicleList.get(index);

                    // Set once any status entry has been processed, then sent as isCountNum.
                    boolean count = false;
                    JSONArray statusArray = response.getJSONArray("status");
                    int n = statusArray.size();
                    for (int i = 0; i < n; i++) {
                        JSONObject item = statusArray.getJSONObject(i);
                        DeviceStatusInfo statusData;
                        // Lite entries are parsed in the short form and converted to the full
                        // status type.
                        if (monitor.appState.useLiteStatus) {
                            monitor.getActivity();
                            DeviceStatusLite data = StringUtils2.parseBean(item, DeviceStatusLite.class);
                            statusData = SplashActivity.convertStatus(data);
                        } else {
                            monitor.getActivity();
                            statusData = StringUtils2.parseBean(item, DeviceStatusInfo.class);
                        }
                        VehicleInfo deviceVehicle = monitor.appState.getVehicleByDevice(statusData.getDevIdno());
                        boolean shouldUpdate;
                        // In filter mode 0, devices whose getDevAdt is true are not updated.
                        if (monitor.appState.adtFilterMode == 0 && deviceVehicle.getDevAdt()) {
                            shouldUpdate = false;
                        } else {
                            shouldUpdate = true;
                        }
                        // A vehicle with positive speed or a stopped device keeps its stored
                        // status. Only the fresh online flag is copied onto it.
                        if (deviceVehicle.getStatusVel().intValue() > 0 || deviceVehicle.isDeviceStop()) {
                            int online = statusData.getOnline();
                            statusData = deviceVehicle.getStatus();
                            statusData.setOnline(online);
                        }
                        if (shouldUpdate) {
                            statusData.formatGpsTime();
                            monitor.appState.updateDeviceStatus(statusData);
                            // Only devices of the selected vehicle update it and push a location.
                            // Other devices queue a UI refresh unless one is already pending.
                            if (vehicleInfo.hasDevice(statusData.getDevIdno())) {
                                vehicleInfo.setDeviceStatus(statusData);
                                if (statusData.isGpsValid()) {
                                    monitor.appState.requestAddress(statusData.getJingDu(), statusData.getWeiDu(), false, 0.0, 0.0);
                                    monitor.appState.enqueueFile(deviceVehicle.getVehiIDNO(), deviceVehicle.isOnline());
                                }
                            } else {
                                boolean pending;
                                if (monitor.pendingRefresh) {
                                    pending = true;
                                } else {
                                    pending = false;
                                }
                                if (!pending) {
                                    FragmentActivity activity = monitor.getActivity();
                                    activity.runOnUiThread(new androidx.appcompat.widget.ValueTaskRunnable(26, monitor, deviceVehicle));
                                }
                            }
                        }
                        count = true;
                    }
                    // One UI refresh is queued after the loop unless one is already pending.
                    boolean refreshPending = monitor.pendingRefresh;
                    if (!refreshPending) {
                        FragmentActivity activity = monitor.getActivity();
                        activity.runOnUiThread(new androidx.activity.UiTaskRunnable(monitor, 24));
                    }

                    JSONArray driverArray = response.getJSONArray("drivers");
                    boolean hasDriverList;
                    if (driverArray == null) {
                        hasDriverList = false;
                    } else {
                        hasDriverList = driverArray.size() > 0;
                    }

                    String localizedDriverName = "";
                    String driverNameWithPhone = "";
                    String driverNameWithPhoneShort = "";
                    String driverPhone = "";

                    // The driver maps are rebuilt only for a non-empty drivers list. Otherwise the
                    // previous maps stay.
                    if (hasDriverList) {
                        monitor.vehicleMap.clear();
                        monitor.iconMap.clear();

                        int dn = driverArray.size();
                        for (int dIdx = 0; dIdx < dn; dIdx++) {
                            JSONObject driverItem = driverArray.getJSONObject(dIdx);
                            monitor.getActivity();
                            DriverInfo driver = StringUtils2.parseBean(driverItem, DriverInfo.class);
                            monitor.vehicleMap.put(driver.getId(), driver);
                            monitor.iconMap.put(driver.getVid(), driver);
                        }

                        GViewerApp app = monitor.appState;
                        Integer vid = vehicleInfo.getId();
                        // The driver is read from the app-wide map, not from the maps just filled
                        // from this response.
                        DriverInfo driver = (DriverInfo) app.driversByVid.get(vid);

                        if (driver != null) {
                            String phone = driver.getDt();
                            String name = driver.getDn();
                            driverPhone = phone;
                            localizedDriverName = name;
                            // An empty name leaves both combined forms empty. For example, name
                            // "A" and phone "1" give "A(1)" and "A:1".
                            if (!name.isEmpty()) {
                                driverNameWithPhone = name + "(" + phone + ")";
                                driverNameWithPhoneShort = name + ":" + phone;
                            } else {
                                driverNameWithPhone = "";
                                driverNameWithPhoneShort = "";
                            }
                        }
                    }

                    // Without a driver list or a matching driver, all four fields are set to empty
                    // strings.
                    vehicleInfo.setDriverName(localizedDriverName);
                    vehicleInfo.setDriverNameEx(driverNameWithPhone);
                    vehicleInfo.setDriverNameEx2(driverNameWithPhoneShort);
                    vehicleInfo.setDriverPhone(driverPhone);

                    Message msg = new Message();
                    msg.what = 12;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCountNum", count);
                    bundle.putBoolean("isUpdateVel", true);
                    msg.setData(bundle);
                    // Message 12 is delivered after one second, with isUpdateVel always true.
                    monitor.messageHandler.sendMessageDelayed(msg, 1000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FragmentActivity activity = monitor.getActivity();
        activity.runOnUiThread(new MonitorRefreshTask(this, 0));
    }

    @Override
    public final void onFailure(Throwable th) {
        MonitorFragment monitor = this.monitor;
        if (!monitor.getActivity().isFinishing()) {
            FragmentActivity activity = monitor.getActivity();
            activity.runOnUiThread(new MonitorRefreshTask(this, 1));
        }
    }
}
