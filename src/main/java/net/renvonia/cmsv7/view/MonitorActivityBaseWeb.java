package net.renvonia.cmsv7.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.PopupDismissListener;
import androidx.appcompat.widget.ValueTaskRunnable;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechRecognizer;

import common.DateUtils;
import common.ViewAnimUtils;

import compat.PermissionCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jsbridge.JsCallBuilder;

import listener.PanoramaListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.mapLevelLite;

import panel.PanelState;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import stringutil.StringConcat;

import tasks.MonitorJsonTask;

import textutil.TextFormat;

import vehiclestatus.VehicleStatusUtil;

import webmap.MapPoint;
import webmap.WebMapManager;

/**
 * Map monitor screen drawn in a WebView through WebMapManager. vehicleMarkers holds one MapPoint
 * per vehiIDNO with its updateTime, used to keep the map within maxMapVehicles.
 */
public class MonitorActivityBaseWeb extends MonitorActivityBase {
    public static final int DEFAULT_STATE = 0;
    public WebView webView;
    public WebMapManager mapManager;
    public final HashMap<String, MapPoint> vehicleMarkers = new HashMap<>();

    /**
     * Draws one vehicle marker and records it in vehicleMarkers. A person is labelled pname(name)
     * when pname differs from the name. With showDriver on, a vehicle is labelled name(driver),
     * taking pInDriverEx, then pInDriver, then getDriverNameEx2.
     */
    public final void addVehicleMarker(VehicleInfo vehicleInfo, boolean isOverLay) {
        String vehiName;
        if (vehicleInfo.isPerson()) {
            if (vehicleInfo.getPname() != null && !vehicleInfo.getPname().equals(vehicleInfo.getVehiName(this.app.openAbbr))) {
                this.mapManager.insertVehicle(vehicleInfo.getVehiIDNO(), vehicleInfo.getPname() + "(" + vehicleInfo.getVehiName(this.app.openAbbr) + ")", vehicleInfo.getIcon());
            } else {
                this.mapManager.insertVehicle(vehicleInfo.getVehiIDNO(), vehicleInfo.getVehiName(this.app.openAbbr), vehicleInfo.getIcon());
            }
        } else {
            if (this.app.showDriver) {
                DeviceStatusInfo status = vehicleInfo.getStatus();
                String driver = "";
                if (status != null) {
                    driver = DateUtils.nullToEmpty(status.getpInDriverEx());
                    if (driver.isEmpty()) {
                        driver = DateUtils.nullToEmpty(status.getpInDriver());
                    }
                }
                if (driver.isEmpty()) {
                    vehiName = vehicleInfo.getVehiName(this.app.openAbbr) + "(" + vehicleInfo.getDriverNameEx2() + ")";
                } else {
                    String driverName = DateUtils.formatDriverName(driver);
                    vehiName = vehicleInfo.getVehiName(this.app.openAbbr) + "(" + driverName + ")";
                }
            } else {
                vehiName = vehicleInfo.getVehiName(this.app.openAbbr);
            }
            this.mapManager.insertVehicle(vehicleInfo.getVehiIDNO(), vehiName, vehicleInfo.getIcon());
        }
        DeviceStatusInfo status2 = vehicleInfo.getStatus();
        // Without a status the marker is drawn but not recorded in vehicleMarkers. It then does
        // not count toward the limit, and showVehicleAt treats it as missing.
        if (status2 == null) {
            return;
        }
        this.mapManager.updateVehicle(vehicleInfo.getVehiIDNO(), VehicleStatusUtil.getVehicleIcon(getApplication(), vehicleInfo, vehicleInfo.getIcon(), true, true), status2, isOverLay, vehicleInfo.isPerson());
        // drop the oldest markers so that no more than the configured number stay on the map
        if (this.vehicleMarkers.size() >= this.app.maxMapVehicles) {
            // For example, with a limit of 100 and 100 tracked markers, one is removed to make
            // room for the put below.
            int size = (this.vehicleMarkers.size() + 1) - this.app.maxMapVehicles;
            for (int i = 0; i < size; i++) {
                Iterator<Map.Entry<String, MapPoint>> it = this.vehicleMarkers.entrySet().iterator();
                long oldestTime = 0;
                String oldestKey = "";
                while (it.hasNext()) {
                    Map.Entry<String, MapPoint> next = it.next();
                    long time = next.getValue().updateTime;
                    // A zero oldestTime means no entry has been seen yet, so the first entry seeds
                    // the search.
                    if (oldestTime == 0) {
                        oldestKey = next.getKey();
                        oldestTime = time;
                    } else if (time < oldestTime) {
                        oldestKey = next.getKey();
                        oldestTime = time;
                    }
                }
                // An empty key means no entries were left, so nothing is removed.
                if (!oldestKey.isEmpty()) {
                    this.vehicleMarkers.remove(oldestKey);
                    this.mapManager.removeVehicle(oldestKey);
                }
            }
        }
        MapPoint point = this.mapManager.toMapPoint(status2);
        // Stamping the new point with the current time makes it the last candidate for eviction.
        point.updateTime = System.currentTimeMillis();
        this.vehicleMarkers.put(vehicleInfo.getVehiIDNO(), point);
    }

    /**
     * Queues the JavaScript calls that create a marker with its name, icon and menu entry, plus
     * its position when a status exists. onResume follows a run of these calls with
     * batchInsertVehicle.
     */
    public final void initVehicleMarker(VehicleInfo vehicleInfo, boolean record) {
        String label;
        if (this.app.showDriver) {
            DeviceStatusInfo status = vehicleInfo.getStatus();
            String driver = "";
            if (status != null) {
                driver = DateUtils.nullToEmpty(status.getpInDriverEx());
                if (driver.isEmpty()) {
                    driver = DateUtils.nullToEmpty(status.getpInDriver());
                }
            }
            if (driver.isEmpty()) {
                label = vehicleInfo.getVehiName(this.app.openAbbr) + "(" + vehicleInfo.getDriverNameEx2() + ")";
            } else {
                String driverName = DateUtils.formatDriverName(driver);
                label = vehicleInfo.getVehiName(this.app.openAbbr) + "(" + driverName + ")";
            }
        } else {
            label = vehicleInfo.getVehiName(this.app.openAbbr);
        }
        String vehiIDNO = vehicleInfo.getVehiIDNO();
        Integer icon = vehicleInfo.getIcon();
        WebView mapWebView = this.mapManager.webView;
        mapWebView.loadUrl("javascript:initInsertVehicle('" + escapeJsString(vehiIDNO) + "')");
        mapWebView.loadUrl("javascript:initSetVehiName('" + escapeJsString(vehiIDNO) + "','" + escapeJsString(label) + "')");
        mapWebView.loadUrl("javascript:initSetVehiIcon('" + escapeJsString(vehiIDNO) + "', " + icon + ")");
        this.mapManager.webView.loadUrl("javascript:setVehiMenu('" + escapeJsString(vehicleInfo.getVehiIDNO()) + "'," + 0 + ",'\u89c6\u9891',0)");
        DeviceStatusInfo status2 = vehicleInfo.getStatus();
        if (status2 != null) {
            // 1 marks an offline vehicle and 0 an online one.
            int i = !vehicleInfo.isOnline() ? 1 : 0;
            WebMapManager manager = this.mapManager;
            JsCallBuilder builder = new JsCallBuilder("javascript:initUpdateVehicle(", 0);
            builder.appendString(vehicleInfo.getVehiIDNO());
            builder.appendComma();
            MapPoint point = manager.toMapPoint(status2);
            builder.appendString(point.lng);
            builder.appendComma();
            builder.appendString(point.lat);
            builder.appendComma();
            // heading rounded to one of the 45-degree sectors
            int direction = status2.getHuangXiang().intValue() / 45;
            // For example, 70 degrees gives 1 with remainder 25, which rounds up to 2; 100 gives 2
            // with remainder 10 and stays 2. Headings from 338 up give 8.
            builder.appendInt(status2.getHuangXiang().intValue() % 45 > 22 ? direction + 1 : direction);
            builder.appendComma();
            builder.appendInt(i);
            builder.appendComma();
            builder.appendString("");
            builder.close();
            manager.webView.loadUrl(builder.toString());
            // The marker is recorded in vehicleMarkers only when record is true. onResume passes true,
            // so markers drawn that way are found by vehicleMarkers lookups.
            if (record) {
                MapPoint current = this.mapManager.toMapPoint(status2);
                current.updateTime = System.currentTimeMillis();
                this.vehicleMarkers.put(vehicleInfo.getVehiIDNO(), current);
            }
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Sends one updateVehicleInfo call, only once the map page is loaded and the status has a
     * valid GPS fix. With positionOnly true it is a position-only update: direction is -1, icon is empty, and
     * no speed or status text is built. Arguments are id, lng, lat, direction, icon, speed text,
     * GPS time, then an optional status text.
     */
    public final void updateVehicleMarker(VehicleInfo vehicleInfo, boolean positionOnly, DeviceStatusInfo deviceStatusInfo) {
        Integer icon = !positionOnly ? VehicleStatusUtil.getVehicleIcon(getApplication(), vehicleInfo, vehicleInfo.getIcon(), true, true) : Integer.valueOf(-1);
        WebMapManager manager = this.mapManager;
        String vehiIDNO = vehicleInfo.getVehiIDNO();
        int iconIndex = icon;
        boolean person = vehicleInfo.isPerson();
        if (manager.loaded && deviceStatusInfo != null && deviceStatusInfo.isGpsValid()) {
            JsCallBuilder builder = new JsCallBuilder("javascript:updateVehicleInfo(", 0);
            builder.appendString(vehiIDNO);
            builder.appendComma();
            MapPoint point = manager.toMapPoint(deviceStatusInfo);
            builder.appendString(point.lng);
            builder.appendComma();
            builder.appendString(point.lat);
            builder.appendComma();
            // heading rounded to one of the 45-degree sectors
            int direction = -1;
            if (!positionOnly) {
                // This is the same sector rounding as in initVehicleMarker.
                direction = deviceStatusInfo.getHuangXiang().intValue() / 45;
                if (deviceStatusInfo.getHuangXiang().intValue() % 45 > 22) {
                    direction++;
                }
            }
            builder.appendInt(direction);
            builder.appendComma();
            String statusText = "";
            if (!positionOnly) {
                builder.appendInt(iconIndex);
                builder.appendComma();
            } else {
                builder.appendString("");
                builder.appendComma();
            }
            // bool starts as the parking flag. After the branch below, bool holds the direction
            // flag and bool2 the parking flag.
            Boolean bool = Boolean.FALSE;
            GViewerApp gViewerApp = manager.app;
            String directionText;
            String speedText;
            Boolean bool2;
            String parkingText;
            if (!person && !positionOnly) {
                Boolean bool3;
                if (gViewerApp.showVehiStatus1) {
                    bool3 = VehicleStatusUtil.isStatusBitSet(deviceStatusInfo.getStatus1(), 1);
                    directionText = bool3.booleanValue() ? "[" + VehicleStatusUtil.getDirectionText(deviceStatusInfo.getStatus1(), gViewerApp) + "]" : "";
                } else {
                    directionText = "";
                    bool3 = bool;
                }
                speedText = VehicleStatusUtil.getSpeedText(gViewerApp, deviceStatusInfo.getSpeed(), deviceStatusInfo.getStatus1());
                if (deviceStatusInfo.getSpeed().intValue() == 0 && deviceStatusInfo.getParkTime().intValue() > 0 && gViewerApp.showVehiStatus2) {
                    bool = Boolean.TRUE;
                }
                // The parking label is added only while bit 1 of status1 is clear.
                parkingText = bool.booleanValue() && ((deviceStatusInfo.getStatus1().intValue() >> 1) & 1) <= 0
                        ? "[" + manager.activity.getString(StringRes.adapter_status_parking) + "]" : "";
                bool2 = bool;
                bool = bool3;
            } else {
                parkingText = "";
                directionText = "";
                speedText = "";
                bool2 = bool;
            }
            builder.appendString(speedText);
            builder.appendComma();
            builder.appendString(deviceStatusInfo.getGpsTime());
            // The status text is built as [direction][parking](speed), each part only when its
            // flag is on. The whole argument is left out when the text is empty.
            if (!person && !positionOnly) {
                if (bool) {
                    statusText = directionText;
                }
                if (bool2) {
                    statusText = StringConcat.concat(statusText, parkingText);
                }
                if (gViewerApp.showVehiStatus3 && !speedText.isEmpty()) {
                    statusText = StringConcat.concat(statusText, TextFormat.concat("(", speedText, ")"));
                }
                if (!statusText.isEmpty()) {
                    builder.appendComma();
                    builder.appendString(statusText);
                }
            } else {
                // For people and for position-only updates, the GPS time is sent again where the
                // status text would go.
                builder.appendComma();
                builder.appendString(deviceStatusInfo.getGpsTime());
            }
            builder.close();
            manager.webView.loadUrl(builder.toString());
        }
    }

    public final void refreshVehicleNames(boolean refreshHeader) {
        List<VehicleInfo> list = this.vehicleList;
        if (list == null || this.currentIndex == -1 || !this.app.mapInited) {
            return;
        }
        int size = list.size();
        // Without fullMapFeatures only the first 500 vehicles are renamed. Vehicles without a
        // status keep their current label.
        if (size > 500 && !this.app.fullMapFeatures) {
            size = 500;
        }
        for (int i = 0; i < size; i++) {
            VehicleInfo vehicleInfo = (VehicleInfo) this.vehicleList.get(i);
            DeviceStatusInfo status = vehicleInfo.getStatus();
            if (status != null) {
                if (this.app.showDriver) {
                    String driver = DateUtils.nullToEmpty(status.getpInDriverEx());
                    if (driver.isEmpty()) {
                        driver = DateUtils.nullToEmpty(status.getpInDriver());
                    }
                    this.mapManager.setVehiName(vehicleInfo.getVehiIDNO(), driver.isEmpty() ? vehicleInfo.getVehiName(this.app.openAbbr) + "(" + vehicleInfo.getDriverNameEx2() + ")" : vehicleInfo.getVehiName(this.app.openAbbr) + "(" + DateUtils.formatDriverName(driver) + ")");
                } else {
                    this.mapManager.setVehiName(vehicleInfo.getVehiIDNO(), vehicleInfo.getVehiName(this.app.openAbbr));
                }
            }
        }
        this.mapManager.refresh();
        // With refreshHeader true the header name is also refreshed.
        if (this.currentIndex == -1 || !refreshHeader) {
            return;
        }
        VehicleInfo current = (VehicleInfo) this.vehicleList.get(this.currentIndex);
        if (current != null) {
            this.devNameText.setText(current.getVehiName(this.app.openAbbr));
        }
    }

    /**
     * Updates an existing marker, adds one when the vehicle has a valid GPS fix, or shows the
     * invalid-GPS notice otherwise. refreshFunctions also refreshes the function list.
     */
    public final void showVehicleAt(int index, boolean z, boolean refreshFunctions) {
        if (index >= this.vehicleList.size()) {
            return;
        }
        VehicleInfo vehicleInfo = (VehicleInfo) this.vehicleList.get(index);
        DeviceStatusInfo status = vehicleInfo.getStatus();
        if (this.vehicleMarkers.get(vehicleInfo.getVehiIDNO()) != null) {
            this.mapManager.updateVehicle(vehicleInfo.getVehiIDNO(), VehicleStatusUtil.getVehicleIcon(getApplication(), vehicleInfo, vehicleInfo.getIcon(), true, true), status, refreshFunctions, vehicleInfo.isPerson());
        } else if (vehicleInfo.isGpsValid()) {
            addVehicleMarker(vehicleInfo, true);
        } else {
            showGpsUnvalid(vehicleInfo);
        }
        if (refreshFunctions) {
            updateFunctionList(index);
        }
        updateVehicleInfo2(status, vehicleInfo);
    }

    @Override
    public final void onHandleMessage(Message message) {
        int what = message.what;
        // Message 27 is one round of the batched marker refresh that message 16 starts.
        if (what == 27) {
            boolean gpsInfo = message.getData().getBoolean("isGpsInfo", false);
            String skipIdno = message.getData().getString("frashNoVehi", "");
            while (true) {
                // requestTimeout caps the index, not the time. Each round updates entries from
                // lastCount up to the cap, and the next round raises the cap by 10000. With 25000
                // vehicles the rounds cover 0-9999, 10000-19999 and 20000-24999, one second apart.
                if (this.lastCount >= this.vehicleList.size() || this.lastCount >= this.requestTimeout) {
                    break;
                }
                VehicleInfo vehicleInfo = (VehicleInfo) this.vehicleList.get(this.lastCount);
                // The vehicle named in frashNoVehi is skipped here, because message 12 refreshes
                // it on its own.
                if (!(vehicleInfo.getStatus() == null || skipIdno.equals(vehicleInfo.getVehiIDNO()))) {
                    updateVehicleMarker(vehicleInfo, gpsInfo, vehicleInfo.getStatus());
                }
                this.lastCount++;
            }
            this.mapManager.webView.loadUrl("javascript:freshVehicleMap()");
            // A round that reaches the end of the list leaves lastCount equal to the list size, so
            // no further round is scheduled.
            if (this.lastCount < this.vehicleList.size()) {
                this.requestTimeout += 10000;
                Message nextRound = new Message();
                nextRound.what = 27;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGpsInfo", gpsInfo);
                bundle.putString("frashNoVehi", skipIdno);
                nextRound.setData(bundle);
                this.handler.sendMessageDelayed(nextRound, 1000L);
            }
        } else if (what != 28) {
            if (what == 25) {
                showVehicleAt(message.arg1, false, true);
            } else if (what == 16) {
                // Message 16 resets the round counters. It then schedules the batched refresh (27)
                // after one second and the selected vehicle's refresh (12) after two.
                if (!this.canNavigate) {
                    return;
                }
                this.lastCount = 0;
                this.requestTimeout = 10000;
                boolean gpsInfo = message.getData().getBoolean("isGpsInfo", false);
                String vehiIDNO = ((VehicleInfo) this.vehicleList.get(this.currentIndex)).getVehiIDNO();
                Message batchMessage = new Message();
                batchMessage.what = 27;
                Bundle batchData = new Bundle();
                batchData.putBoolean("isGpsInfo", gpsInfo);
                batchData.putString("frashNoVehi", vehiIDNO);
                batchMessage.setData(batchData);
                this.handler.sendMessageDelayed(batchMessage, 1000L);
                Message statusMessage = new Message();
                statusMessage.what = 12;
                Bundle statusData = new Bundle();
                statusData.putBoolean("isCountNum", true);
                statusMessage.setData(statusData);
                this.handler.sendMessageDelayed(statusMessage, 2000L);
            } else if (what == 12) {
                if (!this.disabled) {
                    boolean countNum = message.getData().getBoolean("isCountNum", false);
                    showVehicleAt(this.currentIndex, true, false);
                    updateDeviceStats(countNum);
                }
                // The status broadcast is sent on every message 12, even while disabled.
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
                this.context.sendBroadcast(intent);
            } else if (what == 14) {
                // Message 14 is a marker click. The vehicle is selected when it is in vehicleList,
                // and the function panel is opened through message 10 either way.
                String clickedIdno = message.getData().getString("onClickVehiIdno", "");
                VehicleInfo clickedVehicle = this.app.findVehicleByIdno(clickedIdno);
                if (clickedVehicle != null) {
                    if (this.vehicleMarkers.get(clickedVehicle.getVehiIDNO()) == null) {
                        showGpsUnvalid(clickedVehicle);
                    }
                    int index = 0;
                    while (true) {
                        if (index >= this.vehicleList.size()) {
                            index = -1;
                            break;
                        } else if (((VehicleInfo) this.vehicleList.get(index)).getVehiIDNO().equals(clickedIdno)) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    // When the clicked id is not in vehicleList, the current selection is kept.
                    if (index != -1) {
                        this.currentIndex = index;
                        requestCurrentVehicle();
                    }
                    Message panelMessage = new Message();
                    panelMessage.what = 10;
                    this.handler.sendMessage(panelMessage);
                }
            } else if (what == 10) {
                // autoRefresh also serves as the visibility flag of the function panel, so
                // messages 10 and 11 do nothing when it is already in the requested state.
                if (this.autoRefresh) {
                    return;
                }
                this.funcExpandLayout.setVisibility(View.VISIBLE);
                this.funcLayout1.setVisibility(View.VISIBLE);
                this.autoRefresh = true;
            } else if (what == 11) {
                if (!this.autoRefresh) {
                    return;
                }
                this.funcExpandLayout.setVisibility(View.GONE);
                this.funcLayout1.setVisibility(View.GONE);
                this.autoRefresh = false;
            }
        } else {
            // Message 28 shows the vehicle like message 25 and also opens the function panel.
            showVehicleAt(message.arg1, false, true);
            if (!this.autoRefresh) {
                this.funcExpandLayout.setVisibility(View.VISIBLE);
                this.funcLayout1.setVisibility(View.VISIBLE);
                this.autoRefresh = true;
            }
        }
    }

    @Override
    public final void onMapLevelSelected(int i, int position) {
        int index = 0;
        while (true) {
            if (index >= this.mapLevels.size()) {
                break;
            }
            ((mapLevelLite) this.mapLevels.get(index)).setSelect(false);
            index++;
        }
        mapLevelLite maplevellite = (mapLevelLite) this.mapLevels.get(position);
        maplevellite.setSelect(true);
        this.mapLevelText.setText(maplevellite.getName());
        GViewerApp gViewerApp = this.app;
        // Cluster levels are 1-based, so the first list entry gives level 1. The level is stored
        // even when clustering is off.
        gViewerApp.markerClusterLevel = position + 1;
        if (gViewerApp.markerCluster) {
            this.mapManager.openCluster(gViewerApp.markerClusterLevel);
        } else {
            this.mapManager.closeCluster(gViewerApp.markerClusterLevel);
        }
        this.mapLevelAdapter.notifyDataSetChanged();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt("marker_cluster_level", this.app.markerClusterLevel);
        edit.commit();
    }

    @Override
    public final void onViewClick(View view) {
        if (view.equals(this.prevDeviceButton) || view.equals(this.prevDeviceLayout)) {
            showPrevVehicle();
        } else if (view.equals(this.nextDeviceButton) || view.equals(this.nextDeviceLayout)) {
            showNextVehicle();
        } else if (view.equals(this.deleteButton)) {
            Message message = new Message();
            message.what = 11;
            this.handler.sendMessage(message);
        } else if (view.equals(this.driverNameText)) {
            VehicleInfo vehicleInfo = (VehicleInfo) this.vehicleList.get(this.currentIndex);
            if (vehicleInfo != null) {
                String phone = "";
                if (vehicleInfo.getStatus() != null) {
                    phone = DateUtils.nullToEmpty(vehicleInfo.getStatus().getpInDriverEx());
                    if (phone.isEmpty()) {
                        phone = DateUtils.nullToEmpty(vehicleInfo.getStatus().getpInDriver());
                    }
                }
                if (phone.isEmpty()) {
                    phone = vehicleInfo.getDriverPhone();
                } else {
                    // The text between the first "(" and the next ")" is taken as the number, so
                    // "A(123)" gives "123". Without a "(", the whole driver string goes to
                    // callPhone.
                    String[] parts = phone.split("\\(");
                    if (parts.length > 1) {
                        String[] numberParts = parts[1].split("\\)");
                        if (numberParts.length > 0) {
                            phone = numberParts[0];
                        }
                    }
                }
                callPhone(phone);
            }
        } else if (view.equals(this.satelliteLayout)) {
            if (this.ready && this.mapManager != null && this.canNavigate) {
                // commit writes the preference synchronously before the map is told to switch.
                boolean satellite = Boolean.valueOf(!this.app.mapSatellite).booleanValue();
                SharedPreferences.Editor edit = this.prefs.edit();
                this.app.mapSatellite = satellite;
                edit.putBoolean("map_satellite", satellite);
                edit.commit();
                updateSatelliteIcon(satellite);
                this.mapManager.setSatellite(satellite);
            }
        } else if (view.equals(this.threeDLayout)) {
            if (this.ready && this.mapManager != null && this.canNavigate) {
                boolean show3D = Boolean.valueOf(!this.app.map3D).booleanValue();
                SharedPreferences.Editor edit = this.prefs.edit();
                this.app.map3D = show3D;
                edit.putBoolean("map_3D", show3D);
                edit.commit();
                update3DButton(show3D);
                this.mapManager.set3D(show3D);
            }
        } else if (view.equals(this.streetViewLayout)) {
            // The first tap only starts panorama setup. A later tap, once panoramaService exists,
            // opens street view for the selected vehicle.
            if (this.app.panoramaService == null) {
                if (!GViewerApp.panoramaInitializing) {
                    this.app.initPanorama(this.handler);
                }
            } else if (this.currentIndex >= 0) {
                VehicleInfo selected = (VehicleInfo) this.vehicleList.get(this.currentIndex);
                if (selected == null) {
                    return;
                }
                Intent streetViewIntent = new Intent();
                streetViewIntent.putExtra("velIdno", selected.getVehiIDNO());
                streetViewIntent.setClass(this, StreetViewBDActivity.class);
                startActivityForResult(streetViewIntent, 3003);
            }
        } else if (view.equals(this.trafficLayout)) {
            if (this.ready && this.mapManager != null && this.canNavigate) {
                boolean showTraffic = Boolean.valueOf(!this.app.trafficShow).booleanValue();
                SharedPreferences.Editor edit = this.prefs.edit();
                this.app.trafficShow = showTraffic;
                edit.putBoolean("traffic_show", showTraffic);
                edit.commit();
                updateTrafficIcon(showTraffic);
                this.mapManager.setTraffic(showTraffic);
            }
        } else if (view.equals(this.parkLayout)) {
            // updateVehicleMarker reads these status flags on every call, so marker text changes
            // with the next update round.
            boolean showParking = !this.app.showVehiStatus2;
            this.app.showVehiStatus2 = showParking;
            updateMapToggles();
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("vehi_status2", showParking);
            edit.commit();
        } else if (view.equals(this.forwardReverseLayout)) {
            boolean showDirection = !this.app.showVehiStatus1;
            this.app.showVehiStatus1 = showDirection;
            updateMapToggles();
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("vehi_status1", showDirection);
            edit.commit();
        } else if (view.equals(this.speedShowLayout)) {
            boolean showSpeed = !this.app.showVehiStatus3;
            this.app.showVehiStatus3 = showSpeed;
            updateMapToggles();
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean("vehi_status3", showSpeed);
            edit.commit();
        } else if (view.equals(this.locationLayout)) {
            boolean trackingOn = !this.tracking;
            this.tracking = trackingOn;
            if (trackingOn) {
                ViewAnimUtils.setState(this.location2Layout, PanelState.STATE_SHOW);
                ViewAnimUtils.expand(this.locationSearchLayout, this.pageSize, this.iconWidth, this.iconHeight);
            } else {
                ViewAnimUtils.setState(this.location2Layout, PanelState.STATE_HIDDEN);
                ViewAnimUtils.collapse(this.locationSearchLayout, this.pageSize, this.iconWidth, this.iconHeight);
            }
        } else if (view.equals(this.voiceButton)) {
            if (!this.app.voiceEnabled) {
                this.app.showFeatureTip(4);
            } else if (PermissionCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != 0) {
                DateUtils.showPermissionDialog(this, getString(StringRes.permission_remind_title), getString(StringRes.recording_permission_instructions), this.app.permissionCode, new String[]{"android.permission.RECORD_AUDIO"});
            } else {
                this.searchEdit.setText("");
                this.cacheMap.clear();
                if (this.speechRecognizer == null) {
                    this.speechRecognizer = SpeechRecognizer.createRecognizer(this, this.levelClickListener);
                }
                if (this.speechRecognizer != null) {
                    setSpeechParams();
                    int errorCode = this.speechRecognizer.startListening(this.iconClickListener);
                    // A nonzero return code from startListening is appended to the error toast.
                    if (errorCode != 0) {
                        showToast(getString(StringRes.recognizer_dictation_error) + errorCode);
                    }
                }
            }
        } else if (view.equals(this.flashIntervalLayout)) {
            showFlashIntervalDialog();
        } else if (view.equals(this.customMapLayout)) {
            // The popup is built only once, but its dismiss listener is set again on every show.
            if (this.moreMenuPopup == null) {
                this.menuView = getLayoutInflater().inflate(LayoutRes.cus_map_menu, null, false);
                this.moreMenuPopup = new PopupWindow(this.menuView, -1, -1, true);
                this.moreMenuPopup.setOutsideTouchable(true);
                this.moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
                initCustomMapMenu();
            }
            this.moreMenuPopup.setOnDismissListener(new PopupDismissListener(this, 5));
            this.moreMenuPopup.showAtLocation(this.menuView, 17, 0, 0);
            this.cusAdapter.notifyDataSetChanged();
        } else if (view.equals(this.moreLayout)) {
            if (this.menuPopup == null) {
                this.mapView = getLayoutInflater().inflate(LayoutRes.map_more, null);
                this.menuPopup = new PopupWindow(this.mapView, -1, 1000);
                this.menuPopup.setFocusable(true);
                this.menuPopup.setBackgroundDrawable(new BitmapDrawable());
                this.menuPopup.setOutsideTouchable(true);
                this.menuPopup.setTouchable(true);
                initMapMenuViews();
            }
            updateMapToggles();
            this.menuPopup.showAtLocation(this.mapView, 80, 0, 0);
        } else if (view.equals(this.remindCloseIcon)) {
            this.remindLayout.setVisibility(View.GONE);
        } else if (view.equals(this.remindContentText)) {
            Intent dueIntent = new Intent();
            dueIntent.setClass(this, DueReDevListActivity.class);
            startActivityForResult(dueIntent, 1101);
        } else if (view.equals(this.mapLevelLayout)) {
            // mapReady serves here as the open state of the level list.
            boolean levelListOpen = !this.mapReady;
            this.mapReady = levelListOpen;
            if (levelListOpen) {
                this.mapLevelMoreLayout.setVisibility(View.VISIBLE);
                this.mapLevelIcon.setImageResource(DrawableRes.iv_down);
            } else {
                this.mapLevelIcon.setImageResource(DrawableRes.iv_up);
                this.mapLevelMoreLayout.setVisibility(View.GONE);
            }
        } else if (view.equals(this.setMapCenterIcon) && !this.enabledFlag.booleanValue()) {
            this.enabledFlag = Boolean.TRUE;
            WebMapManager manager = this.mapManager;
            manager.webView.evaluateJavascript("getCenter()", manager.centerCallback);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.webView = (WebView) findViewById(IdRes.webview);
        this.mapManager = new WebMapManager(this.webView, this, new PanoramaListener(this));
        this.mapManager.setupWebView();
        this.webView.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 16));
        // Without fullMapFeatures, the satellite and 3D toggles are hidden. Map types 18 and 10
        // hide the traffic toggle, and type 10 also hides satellite.
        if (!this.app.fullMapFeatures) {
            this.satelliteLayout.setVisibility(View.GONE);
            this.threeDLayout.setVisibility(View.GONE);
        } else {
            if (this.app.getMapType() == 18 || this.app.getMapType() == 10) {
                this.trafficLayout.setVisibility(View.GONE);
            }
            if (this.app.getMapType() == 10) {
                this.satelliteLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HashMap<String, MapPoint> hashMap = this.vehicleMarkers;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = Boolean.TRUE;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String devIdno;
        // The devIdno extra is removed once read, so a later resume does not select it again.
        // Without it, the app's pendingDevIdno is taken and cleared.
        if (intent.hasExtra("devIdno")) {
            devIdno = intent.getStringExtra("devIdno");
            intent.removeExtra("devIdno");
        } else {
            devIdno = "";
        }
        if (devIdno.equals("")) {
            devIdno = this.app.pendingDevIdno;
            this.app.pendingDevIdno = "";
        }
        if (this.app.needReloadMap && this.ready && this.canNavigate) {
            this.mapManager.clearVehicles();
            int size = this.vehicleList.size();
            int drawn = 0;
            int firstValid = -1;
            // At most maxMapVehicles vehicles with a valid GPS fix are drawn. The first such
            // vehicle becomes the default selection, or index 0 when there is none.
            for (int index = 0; index < size && drawn < this.app.maxMapVehicles; index++) {
                VehicleInfo vehicleInfo = (VehicleInfo) this.vehicleList.get(index);
                if (vehicleInfo.isGpsValid()) {
                    if (firstValid == -1) {
                        firstValid = index;
                    }
                    // The batch path is used unless useMarkerInsert is on and useBatchInsert is
                    // off.
                    if (this.app.useBatchInsert || !this.app.useMarkerInsert) {
                        initVehicleMarker(vehicleInfo, true);
                    } else {
                        addVehicleMarker(vehicleInfo, false);
                    }
                    drawn++;
                }
            }
            this.mapManager.webView.loadUrl("javascript:batchInsertVehicle()");
            if (firstValid == -1) {
                firstValid = 0;
            }
            // When a device id is pending, selection is left to selectDeviceByIdno at the end.
            if (devIdno.equals("")) {
                this.currentIndex = firstValid;
                if (firstValid != -1) {
                    requestCurrentVehicle();
                }
            } else {
                this.currentIndex = -1;
            }
            updateDeviceStats(true);
            this.app.needReloadMap = false;
        }
        if (this.disabled) {
            this.disabled = Boolean.FALSE;
            int current = this.currentIndex;
            if (current != -1 && current < this.vehicleList.size()) {
                // This overwrites devIdno, so selectDeviceByIdno below is called with the
                // current vehicle's device ids.
                devIdno = ((VehicleInfo) this.vehicleList.get(this.currentIndex)).getDevIdnos();
                requestDeviceStatus(devIdno);
            }
        }
        this.paused = Boolean.FALSE;
        if (!devIdno.equals("")) {
            selectDeviceByIdno(devIdno);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void handleJsonResult(JSONObject jSONObject) {
        // The last MonitorJsonTask argument is 0 here and 1 in handleJsonUpdate; both tasks run
        // through app.postRunnable.
        this.app.postRunnable(new MonitorJsonTask(this, jSONObject, 0));
    }

    @Override
    public final void handleJsonUpdate(JSONObject jSONObject) {
        this.app.postRunnable(new MonitorJsonTask(this, jSONObject, 1));
    }

    @Override
    public final void locateCurrentVehicle() {
        if (this.currentIndex == -1) {
            return;
        }
        VehicleInfo vehicleInfo = (VehicleInfo) this.vehicleList.get(this.currentIndex);
        // Only vehicles with a recorded marker are located on the map; the others get the
        // invalid-GPS notice. The function list and info panel are refreshed in both cases.
        if (this.vehicleMarkers.get(vehicleInfo.getVehiIDNO()) != null) {
            WebMapManager manager = this.mapManager;
            manager.activity.runOnUiThread(new ValueTaskRunnable(22, manager, vehicleInfo.getVehiIDNO()));
        } else {
            showGpsUnvalid(vehicleInfo);
        }
        updateFunctionList(this.currentIndex);
        updateVehicleInfo2(vehicleInfo.getStatus(), vehicleInfo);
    }

    @Override
    public final void onSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.equals(this.showDriverSwitch)) {
            // Nothing happens when the switch already matches the setting. The abbreviation switch
            // also refreshes the header name, which the driver switch does not change.
            if (this.app.showDriver != isChecked) {
                this.app.showDriver = isChecked;
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putBoolean("show_driver", isChecked);
                edit.commit();
                refreshVehicleNames(false);
            }
        } else if (compoundButton.equals(this.abbrSwitch)) {
            if (this.app.openAbbr != isChecked) {
                this.app.openAbbr = isChecked;
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putBoolean("open_abbr", isChecked);
                edit.commit();
                refreshVehicleNames(true);
            }
        } else if (compoundButton.equals(this.clusterSwitch) && this.ready && this.mapManager != null && this.canNavigate && this.app.markerCluster != isChecked) {
            this.app.markerCluster = isChecked;
            if (isChecked) {
                this.mapManager.openCluster(this.app.markerClusterLevel);
            } else {
                this.mapManager.closeCluster(this.app.markerClusterLevel);
            }
        }
    }

    @Override
    public final void requestCurrentVehicle() {
        int index;
        // Indexes out of range, including -1, are ignored.
        if (this.currentIndex >= this.vehicleList.size() || (index = this.currentIndex) < 0) {
            return;
        }
        String devIdnos = ((VehicleInfo) this.vehicleList.get(index)).getDevIdnos();
        requestDeviceStatus(devIdnos);
        Message message = new Message();
        message.what = 25;
        message.arg1 = this.currentIndex;
        // Message 25 shows the vehicle at the index captured now, 50 ms after the status request
        // goes out.
        this.handler.sendMessageDelayed(message, 50L);
    }
}
