package app.callback;

import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.lee.wheel.widget.s_2;

import app.monitor.ServerTabFragment;

import app.listener.CenterCallbackListener;
import app.listener.DevInstallDialogListener;
import app.listener.PlaybackPickerCallback;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import app.ui2.TextDeliveryDialog;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.fragment.AlarmFragmentOne;
import net.renvonia.cmsv7.fragment.AlarmFragmentTwo;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.model.DevInstallLiteInfo;
import net.renvonia.cmsv7.model.DevInstallUploadInfo;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.VehicleAlarmSafeWebPage;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;
import net.renvonia.cmsv7.view.Server.ServerActivity;

import app.text.StringBuilderUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okio.Okio;

import app.adapter.DownloadActionListener;
import app.adapter.ItemClickCallback;
import app.adapter.ItemEventListener;
import app.adapter.ItemViewListener;
import app.adapter.OnReportItemClickListener;

import app.fragment.AlarmTimeComparator;
import app.fragment.ChartUpdateTask;
import app.listener.TrackPlayClickListener;
import app.fragment.MileChartFragment;
import app.fragment.MileChartUpdater;
import app.fragment.OilChartFragment;
import app.fragment.OilChartUpdater;
import app.fragment.PlaybackListFragment;
import app.fragment.SpeedChartFragment;

import app.webmap.AddressResult;
import app.webmap.GeoPoint;
import app.webmap.MapEventListener;

import app.keyvalue.KeyValueSource;
import app.range.CoordinateConverter;
import app.http.HttpUtil;
import app.devicelist.ui.ContextMenuDialog;

import net.renvonia.common.util.Base64Util;
import app.util.ToastUtil;
import androidx.core.content.PermissionChecker;
import app.util.TimeUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * One class serves many callback interfaces. mode selects the behaviour and target holds the
 * object that mode works on. Each callback casts target to the type its mode expects, so pairing a
 * mode with the wrong target fails with ClassCastException.
 */
public final class TaggedDispatcher implements KeyValueSource, s_2, ItemClickCallback, ItemViewListener, OnReportItemClickListener, MapEventListener, OnTabSelectListener, ItemEventListener, DownloadActionListener {
    public int mode;
    public final Object target;

    /**
     * Mode 2, with a CountDownLatch of count 1 as target.
     */
    public TaggedDispatcher() {
        this.mode = 2;
        this.target = new CountDownLatch(1);
    }

    /**
     * Mode 1, the reader for the settings kept in the app's resources. Those values are stored
     * encrypted and this build decrypts none of them, so target is an empty config and getString
     * returns the caller's default for every path.
     */
    public TaggedDispatcher(Context context, String packageName) {
        this.mode = 1;
        this.target = new JSONObject();
    }

    /**
     * Mode 0: target becomes the config JSON read from the stream. A null stream or a read or
     * parse failure leaves an empty JSONObject, so target is never null here and getString always
     * has an object to walk.
     */
    public TaggedDispatcher(InputStream inputStream, String packageName) {
        this.mode = 0;
        JSONObject config = null;
        if (inputStream != null) {
            try {
                config = new JSONObject(Okio.buffer(Okio.source(inputStream)).readUtf8());
            } catch (IOException iOException) {
                Log.e("InputStreamReader", "IOException when reading the 'Config' from InputStream.");
            } catch (JSONException jSONException) {
                Log.e("InputStreamReader", "JSONException when reading the 'Config' from InputStream.");
            }
        }
        if (config == null)
            config = new JSONObject();
        this.target = config;
        try {
            // A config without an "appInfos" array throws here, and the catch below keeps the
            // config as read.
            JSONArray appInfos = ((JSONObject)this.target).getJSONArray("appInfos");
            JSONObject appInfo = null;
            // The first entry whose package_name equals the given name wins. An entry lacking
            // package_name throws and ends the merge step.
            for (int i = 0; i < appInfos.length(); i++) {
                JSONObject item = appInfos.getJSONObject(i);
                if (item.getString("package_name").equals(packageName)) {
                    appInfo = item;
                    break;
                }
            }
            if (appInfo == null)
                return;
            // packageName is reused for the version string once the package name is no longer
            // needed.
            packageName = getString("/configuration_version", "");
            BigDecimal bigDecimal = new BigDecimal("0.0");
            // A missing or non-numeric version stays 0.0, which matches neither branch below, so
            // nothing is merged. Example: "2" parses to 2.0, while "abc" stays 0.0.
            try {
                bigDecimal = BigDecimal.valueOf(Double.parseDouble(packageName));
            } catch (NumberFormatException numberFormatException) {
                Log.d("InputStreamReader", "configuration_version to double error");
            }
            // compareTo ignores scale, so "2", "2.0" and "2.00" all take this branch. Only app_id
            // is copied, into the existing "client" object; without one, getJSONObject throws and
            // the catch below applies.
            if (bigDecimal.compareTo(new BigDecimal("2.0")) == 0) {
                ((JSONObject)this.target).getJSONObject("client").put("app_id", appInfo.getString("app_id"));
                return;
            }
            // From 3.0 up, every field of the entry except package_name is merged into the root.
            // Versions strictly between 2.0 and 3.0, such as 2.5, change nothing.
            if (bigDecimal.compareTo(new BigDecimal("3.0")) >= 0) {
                Iterator<String> iterator = appInfo.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!"package_name".equals(key))
                        flattenInto(key, appInfo.get(key), (JSONObject)this.target);
                }
            }
            return;
        } catch (JSONException jSONException) {
            Log.d("InputStreamReader", "JSONException when reading the 'appInfos' from InputStream.");
        }
    }

    public TaggedDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 23 is handled by onVehicleSelected, saveMapCenter and refreshView.
     */
    public TaggedDispatcher(MonitorActivityBaseWeb activity) {
        this(activity, 23);
    }

    /**
     * Mode 22. onPictureAction casts target to DevInstallActivity without checking mode.
     */
    public TaggedDispatcher(DevInstallActivity activity) {
        this(activity, 22);
    }

    /**
     * Merges value into the destination under key. A null key, value or destination does nothing.
     * A JSONObject value is merged key by key into the object already stored under the same key in
     * the destination, so nested objects never replace existing ones. Every other value, arrays
     * included, overwrites. Example: merging {"client":{"app_id":"x"}} sets client.app_id to "x"
     * and keeps the other client keys.
     */
    public static void flattenInto(String key, Object value, JSONObject destination) throws JSONException {
        if (key == null || value == null)
            return;
        if (destination == null)
            return;
        if (value instanceof JSONObject) {
            JSONObject nested = (JSONObject)value;
            Iterator<String> iterator = nested.keys();
            while (iterator.hasNext()) {
                String childKey = iterator.next();
                // getJSONObject throws JSONException when the destination has no object under
                // key, so a nested key with no counterpart aborts the whole merge. Keys
                // already written stay written. An empty nested object skips that lookup, since
                // this loop never runs.
                flattenInto(childKey, nested.get(childKey), destination.getJSONObject(key));
            }
        } else {
            destination.put(key, value);
        }
    }

    public final void onListChanged(List list) {
    }

    /**
     * Mode 23: an unknown plate does nothing. A vehicle with no cached address entry is first
     * passed to notifyGpsInvalid, then selected. Mode 25 takes the device picked in the track
     * screen's menu.
     */
    @Override
    public final void onVehicleSelected(String plate) {
        switch (this.mode) {
            case 23:
                {
                    MonitorActivityBaseWeb monitorActivityBaseWeb = (MonitorActivityBaseWeb)this.target;
                    VehicleInfo vehicleInfo = monitorActivityBaseWeb.app.getVehicleByPlate(plate);
                    if (vehicleInfo != null) {
                        if ((AddressResult)monitorActivityBaseWeb.vehicleCacheMap.get(vehicleInfo.getVehiIDNO()) == null)
                            monitorActivityBaseWeb.notifyGpsInvalid(vehicleInfo);
                        monitorActivityBaseWeb.selectDeviceById(plate);
                    }
                    return;
                }
            case 25:
                // The device picked in the track screen's menu is the one queried next.
                ((TrackPlayClickListener)this.target).activity.devIdno = plate;
                return;
            default:
                return;
        }
    }

    public final void onPageSelected(int position) {
    }

    /**
     * If a() yields a fraction, the cast truncates toward zero, so 12.9 shows as "12" and -3.7 as
     * "-3".
     */
    public final String formatEntryValue(float value, Entry entry) {
        return "" + (int)entry.getY();
    }

    /**
     * Mode 23 only. The first two arguments arrive as degrees times 1E6. They are scaled to
     * degrees for conversion and back afterwards, truncating toward zero, so 39.9123456 becomes
     * 39912345. isStateTwo selects convertPrimary; any of states One, Three, Eleven, Four, Five or
     * Six selects convertSecondary; any other state sends the integers unconverted.
     */
    @Override
    public final void saveMapCenter(Integer y, Integer x, Integer level) {
        switch (this.mode) {
            case 23:
                {
                    double lng = x.intValue() / 1E06;
                    double lat = y.intValue() / 1E06;
                    int jingDu = x;
                    int weiDu = y;
                    MonitorActivityBaseWeb monitorActivityBaseWeb = (MonitorActivityBaseWeb)this.target;
                    GeoPoint geoPoint;
                    if (monitorActivityBaseWeb.app.isStateTwo()) {
                        geoPoint = CoordinateConverter.convertPrimary(lat, lng);
                    } else if (!monitorActivityBaseWeb.app.isStateOne() && !monitorActivityBaseWeb.app.isStateThree()
                            && !monitorActivityBaseWeb.app.isStateEleven() && !monitorActivityBaseWeb.app.isStateFour()
                            && !monitorActivityBaseWeb.app.isStateFive() && !monitorActivityBaseWeb.app.isStateSix()) {
                        geoPoint = null;
                    } else {
                        geoPoint = CoordinateConverter.convert(lat, lng);
                    }
                    if (geoPoint != null) {
                        // jingDu takes the converted lat and weiDu the converted lng. Without a
                        // conversion they keep x and y.
                        jingDu = (int)(geoPoint.lat * 1E06);
                        weiDu = (int)(geoPoint.lng * 1E06);
                    }
                    // The zoom level is sent as given and mapType is always 10. The reply goes to
                    // CenterCallbackListener.
                    HttpUtil.getWithHeaders(monitorActivityBaseWeb.app.serverUrl + "StandardPositionAction_saveAppMapCenter.action?mapType=10&jingDu=" + jingDu
                            + "&weiDu=" + weiDu + "&level=" + level + "&jsessionId=" + monitorActivityBaseWeb.app.jsessionId, null, new CenterCallbackListener(monitorActivityBaseWeb));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Map-ready callback. Mode 15 is the track playback fragment, 23 the monitor map and 24 the
     * preview map; every other mode is treated as VehicleTrackActivity. A saved zoom level of 0 or
     * less means no center is restored, so the map keeps its default view.
     */
    @Override
    public final void refreshView() {
        switch (this.mode) {
            case 15:
                {
                    TrackPlayFragment trackPlayFragment = (TrackPlayFragment)this.target;
                    trackPlayFragment.mapView.setEnableSatelliteActive2(Boolean.FALSE);
                    trackPlayFragment.mapView.setRoadTraffic(Boolean.FALSE);
                    trackPlayFragment.mapView.setScaleVisible(trackPlayFragment.app.showScale);
                    trackPlayFragment.mapView.setZoomVisible(trackPlayFragment.app.showZoomControls);
                    GViewerApp gViewerApp = trackPlayFragment.app;
                    int zoom = gViewerApp.mapZoomLevel;
                    if (zoom > 0)
                        trackPlayFragment.mapView.setCenter2(gViewerApp.mapCenterLng, gViewerApp.mapCenterLat, zoom);
                    return;
                }
            case 23:
                {
                    MonitorActivityBaseWeb monitorActivityBaseWeb = (MonitorActivityBaseWeb)this.target;
                    // The marker load runs only while mapInitialized is false. The flag is set
                    // first, so later calls only reach mapLoaded.
                    if (!monitorActivityBaseWeb.mapInitialized) {
                        monitorActivityBaseWeb.mapInitialized = Boolean.TRUE;
                        monitorActivityBaseWeb.mapWebBridge.setMapType(monitorActivityBaseWeb.app.mapStyle);
                        monitorActivityBaseWeb.mapWebBridge.setRoadTraffic(monitorActivityBaseWeb.app.trafficShow);
                        monitorActivityBaseWeb.mapWebBridge.setScaleVisible(monitorActivityBaseWeb.app.showScale);
                        monitorActivityBaseWeb.mapWebBridge.setZoomVisible(monitorActivityBaseWeb.app.showZoomControls);
                        GViewerApp gViewerApp = monitorActivityBaseWeb.app;
                        int zoom = gViewerApp.mapZoomLevel;
                        // Unlike the other modes, this mode restores the saved center only when
                        // keepMapCenter is set.
                        if (zoom > 0 && gViewerApp.keepMapCenter)
                            monitorActivityBaseWeb.mapWebBridge.setCenter2(gViewerApp.mapCenterLng, gViewerApp.mapCenterLat, zoom);
                        monitorActivityBaseWeb.updateIconSize();
                        List list = monitorActivityBaseWeb.vehicleList;
                        int size;
                        if (list != null) {
                            size = list.size();
                        } else {
                            size = 0;
                        }
                        Level level = Level.INFO;
                        Logger logger = MonitorActivityBase.logger;
                        logger.log(level, android.support.v4.media.StringConcat.concatInt("DevStatus-loadDeviceInMap begin-", size));
                        // Put at most maxMapVehicles located vehicles on the map; the last online one gets selected.
                        int added = 0;
                        int selected = -1;
                        // The loop bound counts vehicles added, not vehicles scanned, so unlocated
                        // vehicles never use up the limit. A vehicle is shown when its GPS is valid
                        // or its status returns true from isAddDevMap.
                        for (int k = 0; k < size && added < monitorActivityBaseWeb.app.maxMapVehicles; k++) {
                            VehicleInfo vehicleInfo = monitorActivityBaseWeb.vehicleList.get(k);
                            DeviceStatusInfo deviceStatusInfo = vehicleInfo.getStatus();
                            if (vehicleInfo.isGpsValid() || deviceStatusInfo != null && deviceStatusInfo.isAddDevMap()) {
                                // If no located vehicle is online, the first located one stays
                                // selected. If none is located, selectedIndex falls back to 0.
                                if (selected == -1)
                                    selected = k;
                                GViewerApp app = monitorActivityBaseWeb.app;
                                if (!app.reducedMode && app.clusterMarkers) {
                                    monitorActivityBaseWeb.updateVehicleOnMap(vehicleInfo, false);
                                } else {
                                    monitorActivityBaseWeb.addVehicleMarker(vehicleInfo, true);
                                }
                                added++;
                                if (vehicleInfo.isOnline())
                                    selected = k;
                            }
                        }
                        // The markers queued in the loop are sent in one batch.
                        monitorActivityBaseWeb.mapWebBridge.batchInsertVehicle2();
                        monitorActivityBaseWeb.selectedIndex = selected != -1 ? selected : 0;
                        // Without keepMapCenter, message 28 carrying the selected index goes to
                        // the handler 2000 ms later. With it, no message is sent and the selection
                        // is reset to -1.
                        if (!monitorActivityBaseWeb.app.keepMapCenter) {
                            Message message = new Message();
                            message.what = 28;
                            message.arg1 = monitorActivityBaseWeb.selectedIndex;
                            monitorActivityBaseWeb.handler.sendMessageDelayed(message, 2000L);
                        } else {
                            monitorActivityBaseWeb.selectedIndex = -1;
                        }
                        logger.log(Level.INFO, "DevStatus-loadDeviceInMap end");
                    }
                    // mapLoaded is set on every call, including calls after the first load.
                    monitorActivityBaseWeb.mapLoaded = Boolean.TRUE;
                    return;
                }
            case 24:
                {
                    PreviewActivityBaseWeb previewActivityBaseWeb = (PreviewActivityBaseWeb)this.target;
                    if (previewActivityBaseWeb.app.mapSatellite) {
                        previewActivityBaseWeb.webHelper.setEnableSatelliteActive2(Boolean.TRUE);
                    } else {
                        previewActivityBaseWeb.webHelper.setEnableSatelliteActive2(Boolean.FALSE);
                    }
                    previewActivityBaseWeb.webHelper.setRoadTraffic(previewActivityBaseWeb.app.trafficShow);
                    previewActivityBaseWeb.webHelper.setScaleVisible(previewActivityBaseWeb.app.showScale);
                    previewActivityBaseWeb.webHelper.setZoomVisible(previewActivityBaseWeb.app.showZoomControls);
                    GViewerApp gViewerApp = previewActivityBaseWeb.app;
                    int zoom = gViewerApp.mapZoomLevel;
                    if (zoom > 0)
                        previewActivityBaseWeb.webHelper.setCenter2(gViewerApp.mapCenterLng, gViewerApp.mapCenterLat, zoom);
                    // The vehicle marker is placed only when GPS is valid, but onPlayModeChanged runs
                    // either way.
                    if (previewActivityBaseWeb.vehicleInfo.isGpsValid())
                        previewActivityBaseWeb.showVehicle(previewActivityBaseWeb.vehicleInfo, false);
                    previewActivityBaseWeb.onPlayModeChanged(false, true);
                    return;
                }
            default:
                {
                    VehicleTrackActivity vehicleTrackActivity = (VehicleTrackActivity)this.target;
                    // mapLoaded guards the setup, so the track is loaded only on the first
                    // map-ready call.
                    if (!vehicleTrackActivity.mapLoaded) {
                        vehicleTrackActivity.mapView.setEnableSatelliteActive2(Boolean.FALSE);
                        vehicleTrackActivity.mapView.setRoadTraffic(Boolean.FALSE);
                        vehicleTrackActivity.mapView.setScaleVisible(vehicleTrackActivity.app.showScale);
                        vehicleTrackActivity.mapView.setZoomVisible(vehicleTrackActivity.app.showZoomControls);
                        vehicleTrackActivity.mapLoaded = Boolean.TRUE;
                        GViewerApp gViewerApp = vehicleTrackActivity.app;
                        int zoom = gViewerApp.mapZoomLevel;
                        if (zoom > 0)
                            vehicleTrackActivity.mapView.setCenter2(gViewerApp.mapCenterLng, gViewerApp.mapCenterLat, zoom);
                        vehicleTrackActivity.loadTrack();
                    }
                    return;
                }
        }
    }

    /**
     * Chart x values count ten-minute steps from the chart start. step is the absolute one: step / 6
     * hours past startHour, wrapped to 24, picks the hour label, and step % 6 picks the ten-minute
     * label. Example: startHour 22, startTenMinute 3 and x 10.0 give step = 13, hour (2 + 22) % 24 =
     * 0 and minute slot 1. A negative x yields an empty label, and a fractional x is truncated, so
     * 4.7 labels as 4. hourLabels needs 24 entries and minuteLabels 6. Mode 16 reads the mileage
     * chart, 17 the oil chart, and any other mode the speed chart.
     */
    public final String getFormattedValue(float value) {
        int step;
        int hour;
        switch (this.mode) {
            case 16:
                if (value < 0.0F)
                    return "";
                MileChartFragment mileChartFragment = ((MileChartUpdater)this.target).fragment;
                step = mileChartFragment.startTenMinute + (int)value;
                hour = (step / 6 + mileChartFragment.startHour) % 24;
                return StringBuilderUtil.concat(mileChartFragment.hourLabels[hour], mileChartFragment.minuteLabels[step % 6]);
            case 17:
                if (value < 0.0F)
                    return "";
                OilChartFragment oilChartFragment = ((OilChartUpdater)this.target).fragment;
                step = oilChartFragment.startTenMinute + (int)value;
                hour = (step / 6 + oilChartFragment.startHour) % 24;
                return StringBuilderUtil.concat(oilChartFragment.hourLabels[hour], oilChartFragment.minuteLabels[step % 6]);
            default:
                if (value < 0.0F)
                    return "";
                SpeedChartFragment speedChartFragment = ((ChartUpdateTask)this.target).fragment;
                step = speedChartFragment.startTenMinute + (int)value;
                hour = (step / 6 + speedChartFragment.startHour) % 24;
                return StringBuilderUtil.concat(speedChartFragment.hourLabels[hour], speedChartFragment.minuteLabels[step % 6]);
        }
    }

    /**
     * Reads a slash-separated path from the mode 0 config (mode 1 holds an empty one). For
     * example, "/client/app_id" splits into ["", "client", "app_id"]: the first segment is
     * skipped, the middle ones must be objects, and the last is returned through toString, so numbers and nested objects come back
     * as text. A trailing slash, a path with no slash, or any missing or mistyped segment returns
     * the default. Only JSONException is caught, so calling this on an instance whose target is
     * not a JSONObject throws ClassCastException.
     */
    @Override
    public final String getString(String path, String defaultValue) {
        if (path.endsWith("/"))
            return defaultValue;
        String[] segments = path.split("/");
        try {
            JSONObject node = (JSONObject)this.target;
            for (int i = 1; i < segments.length; i++) {
                if (i == segments.length - 1)
                    return node.get(segments[i]).toString();
                node = node.getJSONObject(segments[i]);
            }
            return defaultValue;
        } catch (JSONException jSONException) {
            Log.w("InputStreamReader", "JSONException when reading 'path': " + path);
            return defaultValue;
        }
    }

    /**
     * Modes 20 and 21 switch their own pager, and 21 also records currentTab first. Any other mode
     * treats target as ServerActivity.
     */
    @Override
    public final void onTabSelect(int position) {
        switch (this.mode) {
            case 20:
                ((ServerTabFragment)this.target).viewPager.setCurrentItem(position);
                return;
            case 21:
                {
                    MainActivityTabLayout mainActivityTabLayout = (MainActivityTabLayout)this.target;
                    mainActivityTabLayout.currentTab = position;
                    mainActivityTabLayout.viewPager.setCurrentItem(position);
                    return;
                }
        }
        ((ServerActivity)this.target).viewPager.setCurrentItem(position);
    }

    @Override
    public final void onTabReselect(int position) {
    }

    public final void logUpdateError(Exception exception) {
        switch (this.mode) {
            case 3:
                Log.e("Collector", "update error:" + exception);
                return;
        }
        Log.e("Collector", "update error:" + exception);
    }

    /**
     * Handles clicks in AlarmFragmentOne's list. position is the index in alarmList, and
     * paramInt1 selects what the detail screen receives.
     */
    public final void onAlarmItemClick(int paramInt1, int position, View view) {
        AlarmFragmentOne alarmFragmentOne = (AlarmFragmentOne)this.target;
        PushAlarmVehicleInfo pushAlarmVehicleInfo = (PushAlarmVehicleInfo)alarmFragmentOne.alarmList.get(position);
        if (view.getId() == ViewIds.alarm_event_main) {
            // Messages are sorted only on first entry; bIsEnter keeps later opens from sorting
            // again.
            if (!pushAlarmVehicleInfo.isbIsEnter()) {
                List<PushAlarmMsg> list = pushAlarmVehicleInfo.getmListPushAlarmMsg();
                if (list.size() > 0)
                    Collections.sort(list, new AlarmTimeComparator(0));
                pushAlarmVehicleInfo.setbIsEnter(true);
            }
            alarmFragmentOne.app.lastAlarm = pushAlarmVehicleInfo;
            Intent intent = new Intent((Context)alarmFragmentOne.activity, AlarmOneDetailActivity.class);
            // With a positive paramInt1 the "velIdno" extra carries the alarm type string;
            // otherwise it carries the vehicle ID.
            if (paramInt1 > 0) {
                intent.putExtra("velIdno", pushAlarmVehicleInfo.getAlarmTypeStr());
            } else {
                intent.putExtra("velIdno", pushAlarmVehicleInfo.getVehiIDNO());
            }
            intent.putExtra("devAlarmType", paramInt1);
            alarmFragmentOne.startActivity(intent);
        } else if (view.getId() == ViewIds.alarm_event_mark) {
            // The global unread count drops by this vehicle's readArmNum and is broadcast. It is
            // not clamped at zero.
            int alarmCount = alarmFragmentOne.app.alarmCount - pushAlarmVehicleInfo.getReadArmNum().intValue();
            alarmFragmentOne.app.alarmCount = alarmCount;
            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
            intent.putExtra("push_alarm_num", alarmCount);
            alarmFragmentOne.activity.sendBroadcast(intent);
            List<PushAlarmMsg> list = pushAlarmVehicleInfo.getmListPushAlarmMsg();
            if (alarmFragmentOne.db != null && list != null) {
                // All unread messages are updated in one transaction, and conflict algorithm 4 is
                // CONFLICT_IGNORE. A zero-row update is only logged; the message is still marked
                // read in memory.
                alarmFragmentOne.db.beginTransaction();
                for (paramInt1 = 0; paramInt1 < list.size(); paramInt1++) {
                    PushAlarmMsg pushAlarmMsg = list.get(paramInt1);
                    if (!pushAlarmMsg.isRead()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("ArmGuid", pushAlarmMsg.getAlarmGuid());
                        contentValues.put("isRead", Integer.valueOf(1));
                        int updatedRows = alarmFragmentOne.db.updateWithOnConflict("alarm_log", contentValues, "ArmGuid =?", new String[] { pushAlarmMsg.getAlarmGuid() }, 4);
                        if (updatedRows <= 0)
                            Log.v("AlarmFragmentOne", "result" + updatedRows);
                        pushAlarmMsg.setRead(true);
                    }
                }
                alarmFragmentOne.db.setTransactionSuccessful();
                alarmFragmentOne.db.endTransaction();
            }
            pushAlarmVehicleInfo.setbIsRead(true);
            alarmFragmentOne.adapter.notifyDataSetChanged();
        } else if (view.getId() == ViewIds.alarm_event_delete) {
            if (alarmFragmentOne.db == null) {
                ToastUtil.show(alarmFragmentOne.activity, alarmFragmentOne.getString(StringResourceIds.push_delete_fail));
                return;
            }
            // Special alarms are deleted by type and info, ordinary ones by vehicle ID and special
            // type.
            if (pushAlarmVehicleInfo.getSpecialType().intValue() > 0) {
                paramInt1 = alarmFragmentOne.db.delete("alarm_log", "ArmType =? and ArmInfo =?", new String[] { pushAlarmVehicleInfo.getAlarmType().toString(), pushAlarmVehicleInfo.getArmInfo().toString() });
            } else {
                paramInt1 = alarmFragmentOne.db.delete("alarm_log", "VehiIDNO =? and specialType =?", new String[] { pushAlarmVehicleInfo.getVehiIDNO(), pushAlarmVehicleInfo.getSpecialType().toString() });
            }
            // Only a positive deleted-row count counts as success. Zero rows shows the
            // delete-failure toast and leaves the list untouched.
            if (paramInt1 >= 0 && paramInt1 != 0) {
                if (pushAlarmVehicleInfo.getReadArmNum().intValue() > 0) {
                    paramInt1 = alarmFragmentOne.app.alarmCount - pushAlarmVehicleInfo.getReadArmNum().intValue();
                    alarmFragmentOne.app.alarmCount = paramInt1;
                    Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                    intent.putExtra("push_alarm_num", paramInt1);
                    alarmFragmentOne.activity.sendBroadcast(intent);
                }
                if (pushAlarmVehicleInfo.getSpecialType().intValue() == 0) {
                    List list = alarmFragmentOne.app.safeAlarmList;
                    String vehiIdno = pushAlarmVehicleInfo.getVehiIDNO();
                    if (vehiIdno != null && !vehiIdno.isEmpty() && list != null) {
                        paramInt1 = 0;
                        // The index advances only on a mismatch, so removal stops after the first
                        // entry with this vehicle ID. SAFE_DEL is broadcast only when an entry was
                        // removed.
                        while (true) {
                            boolean removed = false;
                            if (paramInt1 < list.size()) {
                                if (((PushAlarmVehicleInfo)list.get(paramInt1)).getVehiIDNO().equals(vehiIdno)) {
                                    list.remove(paramInt1);
                                    removed = true;
                                } else {
                                    paramInt1++;
                                    continue;
                                }
                            }
                            if (removed) {
                                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_DEL");
                                alarmFragmentOne.activity.sendBroadcast(intent);
                            }
                            break;
                        }
                    }
                }
                alarmFragmentOne.alarmList.remove(position);
                // hasAlarms tracks which layout is visible, so the layouts are swapped only when
                // the list changes between empty and non-empty.
                if (alarmFragmentOne.alarmList.size() == 0) {
                    if (alarmFragmentOne.isNotNull) {
                        alarmFragmentOne.ll_lyContent.setVisibility(View.GONE);
                        alarmFragmentOne.rr_lyNull.setVisibility(View.VISIBLE);
                        alarmFragmentOne.isNotNull = false;
                    }
                } else if (!alarmFragmentOne.isNotNull) {
                    alarmFragmentOne.rr_lyNull.setVisibility(View.GONE);
                    alarmFragmentOne.ll_lyContent.setVisibility(View.VISIBLE);
                    alarmFragmentOne.isNotNull = true;
                }
                alarmFragmentOne.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(alarmFragmentOne.activity, alarmFragmentOne.getString(StringResourceIds.push_delete_fail));
            }
        }
    }

    /**
     * Mode 11 handles AlarmFragmentTwo's safety-alarm rows, and every other mode handles
     * TextDeliveryDialog rows. position is the row index.
     */
    public final void onItemButtonClick(int position, View view) {
        switch (this.mode) {
            case 11:
                {
                    AlarmFragmentTwo alarmFragmentTwo = (AlarmFragmentTwo)this.target;
                    PushAlarmVehicleInfo pushAlarmVehicleInfo = (PushAlarmVehicleInfo)alarmFragmentTwo.alarmList.get(position);
                    if (view.getId() == ViewIds.layout_alarm_safe) {
                        pushAlarmVehicleInfo.setbIsRead(true);
                        // Opening the detail page turns off alarmPopupEnabled on the app.
                        alarmFragmentTwo.app.alarmPopupEnabled = false;
                        String vehiIDNO = pushAlarmVehicleInfo.getVehiIDNO();
                        VehicleInfo vehicleInfo = alarmFragmentTwo.app.getVehicleByPlate(vehiIDNO);
                        String baseDetailUrl = alarmFragmentTwo.app.serverUrl + "h5/index.html#/pages/alarmmsg/safeAlarmDetail?isApp=1&id=" + vehicleInfo.getId()
                                + "&jsessionId=" + alarmFragmentTwo.app.jsessionId + "&toMap=" + alarmFragmentTwo.app.getToMap() + "&name=" + vehiIDNO + "&language="
                                + alarmFragmentTwo.app.getLanguage() + "&unit=" + alarmFragmentTwo.app.speedUnit;
                        String ttsDetailUrl = baseDetailUrl + "&hasTTs=" + (vehicleInfo.hasTts() ? 1 : 0);
                        // hasHp is 1 when type "1050" is not allowed and 0 when it is.
                        String detailUrl = ttsDetailUrl + "&hasHp=" + (!alarmFragmentTwo.app.isAllowedType("1050") ? 1 : 0);
                        AlarmFragmentTwo.logger.log(Level.INFO, "AlarmFragmentTwo layout_alarm_safe: " + vehiIDNO);
                        Intent intent = new Intent();
                        intent.putExtra("title", vehiIDNO);
                        intent.putExtra("url", detailUrl);
                        intent.putExtra("hideTitle", true);
                        intent.putExtra("isPopupKeyBack", false);
                        intent.setClass(alarmFragmentTwo.activity, WebViewActivityEx.class);
                        alarmFragmentTwo.startActivity(intent);
                    } else if (view.getId() == ViewIds.alarm_safe_mark) {
                        // Read state changes only in memory here; alarm_log is not updated.
                        pushAlarmVehicleInfo.setbIsRead(true);
                        alarmFragmentTwo.adapter.notifyDataSetChanged();
                    } else if (view.getId() == ViewIds.alarm_safe_delete) {
                        SQLiteDatabase database = alarmFragmentTwo.db;
                        // Without a database the delete click does nothing and shows no message.
                        if (database != null) {
                            // Removes every safety row (safetype above 0) for this vehicle in one
                            // statement.
                            database.delete("alarm_log", "VehiIDNO =? and safetype > ?", new String[] { pushAlarmVehicleInfo.getVehiIDNO(), "0" });
                            alarmFragmentTwo.alarmList.remove(position);
                            if (alarmFragmentTwo.alarmList.size() == 0) {
                                if (alarmFragmentTwo.isNotNull) {
                                    alarmFragmentTwo.ll_lyContent.setVisibility(View.GONE);
                                    alarmFragmentTwo.rr_lyNull.setVisibility(View.VISIBLE);
                                    alarmFragmentTwo.isNotNull = false;
                                }
                            } else if (!alarmFragmentTwo.isNotNull) {
                                alarmFragmentTwo.ll_lyContent.setVisibility(View.VISIBLE);
                                alarmFragmentTwo.rr_lyNull.setVisibility(View.GONE);
                                alarmFragmentTwo.isNotNull = true;
                            }
                            alarmFragmentTwo.adapter.notifyDataSetChanged();
                            GViewerApp gViewerApp = alarmFragmentTwo.app;
                            // In reduced mode the app-wide vehicleAlarmList is left alone.
                            if (!gViewerApp.reducedMode) {
                                List list = gViewerApp.vehicleAlarmList;
                                PushAlarmVehicleInfo vehicleAlarm = null;
                                int i;
                                // Looks for this vehicle's ordinary entry (special type 0).
                                // Reaching the end of the list means there is none.
                                for (i = 0; i < list.size(); i++) {
                                    vehicleAlarm = (PushAlarmVehicleInfo)list.get(i);
                                    if (vehicleAlarm.getSpecialType().intValue() == 0
                                            && pushAlarmVehicleInfo.getVehiIDNO().equals(vehicleAlarm.getVehiIDNO()))
                                        break;
                                }
                                if (i == list.size())
                                    vehicleAlarm = null;
                                if (vehicleAlarm != null) {
                                    // Drop the safety alarms of this vehicle and count the unread ones
                                    List<PushAlarmMsg> messages = vehicleAlarm.getmListPushAlarmMsg();
                                    Iterator<PushAlarmMsg> iterator = messages.iterator();
                                    int removedUnread = 0;
                                    while (iterator.hasNext()) {
                                        PushAlarmMsg pushAlarmMsg = iterator.next();
                                        if (pushAlarmMsg.getAlarmSafeType().intValue() > 0) {
                                            if (!pushAlarmMsg.isRead()) {
                                                removedUnread++;
                                                vehicleAlarm.subReadArmNum();
                                            }
                                            iterator.remove();
                                        }
                                    }
                                    // An entry left with no messages is removed. Otherwise its
                                    // summary fields are copied from the first remaining message.
                                    if (messages.size() == 0) {
                                        list.remove(i);
                                    } else {
                                        PushAlarmMsg pushAlarmMsg = vehicleAlarm.getmListPushAlarmMsg().get(0);
                                        vehicleAlarm.setVehiIDNO(pushAlarmMsg.getVehiIDNO());
                                        vehicleAlarm.setSpecialType(pushAlarmMsg.getSpecialType());
                                        vehicleAlarm.setTime(pushAlarmMsg.getTime());
                                        vehicleAlarm.setAlarmStatus(pushAlarmMsg.getAlarmStatus());
                                        vehicleAlarm.setDirverId(pushAlarmMsg.getDriverId());
                                        vehicleAlarm.setAlarmTypeStr(pushAlarmMsg.getAlarmTypeStr());
                                        vehicleAlarm.setArmInfo(pushAlarmMsg.getArmInfo());
                                        vehicleAlarm.setAlarmGuid(pushAlarmMsg.getAlarmGuid());
                                        vehicleAlarm.setArmPostion(pushAlarmMsg.getArmPostion());
                                        vehicleAlarm.setAlarmSafeType(pushAlarmMsg.getAlarmSafeType());
                                        vehicleAlarm.setDevId(pushAlarmMsg.getDevId());
                                        vehicleAlarm.setAlarmType(pushAlarmMsg.getAlarmType());
                                    }
                                    // ALARM_DEL is broadcast whenever the entry was found. The
                                    // unread count is changed and broadcast only when unread
                                    // safety messages were removed.
                                    Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_DEL");
                                    alarmFragmentTwo.activity.sendBroadcast(intent);
                                    if (removedUnread > 0) {
                                        int unread = alarmFragmentTwo.app.alarmCount -= removedUnread;
                                        Intent readIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                                        readIntent.putExtra("push_alarm_num", unread);
                                        alarmFragmentTwo.activity.sendBroadcast(readIntent);
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                    } else if (view.getId() == ViewIds.rl_layout_alarm_safe_share) {
                        alarmFragmentTwo.extraKey = "";
                        int vehicleId = alarmFragmentTwo.app.getVehicleByPlate(pushAlarmVehicleInfo.getVehiIDNO()).getId();
                        alarmFragmentTwo.extraKey = android.support.v4.media.StringConcat.finish(new StringBuilder(), alarmFragmentTwo.app.serverUrl,
                                "h5/index.html#/pages/alarmmsg/safeAlarmSingleDetailShare?p=");
                        VehicleAlarmSafeWebPage vehicleAlarmSafeWebPage = new VehicleAlarmSafeWebPage();
                        vehicleAlarmSafeWebPage.setNm(pushAlarmVehicleInfo.getVehiIDNO());
                        vehicleAlarmSafeWebPage.setVid(vehicleId);
                        vehicleAlarmSafeWebPage.setLg(alarmFragmentTwo.app.getLanguage());
                        vehicleAlarmSafeWebPage.setMap(alarmFragmentTwo.app.getToMap());
                        vehicleAlarmSafeWebPage.setDv(pushAlarmVehicleInfo.getDevId());
                        vehicleAlarmSafeWebPage.setUnit(alarmFragmentTwo.app.speedUnit);
                        vehicleAlarmSafeWebPage.setArm(pushAlarmVehicleInfo.getAlarmType());
                        vehicleAlarmSafeWebPage.setGu(pushAlarmVehicleInfo.getAlarmGuid());
                        vehicleAlarmSafeWebPage.setBeg(pushAlarmVehicleInfo.getTime());
                        vehicleAlarmSafeWebPage.setEnd("");
                        String json = CoordinateConverter.toJson(vehicleAlarmSafeWebPage);
                        // URLEncoder writes spaces as "+", and these are replaced by "%20" before
                        // Base64 encoding, so "a b" becomes "a%20b". The encoded payload is
                        // appended after "p=".
                        alarmFragmentTwo.extraKey = alarmFragmentTwo.extraKey + Base64Util.encode(URLEncoder.encode(json).replaceAll("\\+", "%20").getBytes());
                        alarmFragmentTwo.extraValue = pushAlarmVehicleInfo.getAlarmTypeStr();
                        AlarmFragmentTwo.logger.log(Level.INFO,
                                android.support.v4.media.StringConcat.builder("AlarmFragmentTwo ShareBoardlistener strDetailWebPage: ",
                                json, "mUrlWebPage:").append(alarmFragmentTwo.extraKey).append("mTitleWebPage:").append(alarmFragmentTwo.extraValue).toString());
                    }
                    return;
                }
            default:
                // Deleting removes the row, then rewrites the stored slots ("text_delivery_more"
                // plus the index) in list order with the remaining slots blank, and persists them
                // at once with commit.
                if (view.getId() == ViewIds.iv_text_delivery_item_del) {
                    TextDeliveryDialog textDeliveryDialog = (TextDeliveryDialog)this.target;
                    textDeliveryDialog.presets.remove(position);
                    String[] texts = GViewerApp.defaultDeliveryTexts;
                    texts[position] = "";
                    SharedPreferences.Editor editor = textDeliveryDialog.preferences.edit();
                    for (int i = 0; i < texts.length; i++) {
                        editor.putString(String.format(Locale.ENGLISH, "text_delivery_more%d", Integer.valueOf(i)), i < textDeliveryDialog.presets.size() ? (String) textDeliveryDialog.presets.get(i) : "");
                    }
                    editor.commit();
                    textDeliveryDialog.presetAdapter.notifyDataSetChanged();
                } else if (view.getId() == ViewIds.llay_text_delivery_item) {
                    TextDeliveryDialog textDeliveryDialog = (TextDeliveryDialog)this.target;
                    textDeliveryDialog.selectedPresetIndex = position;
                    textDeliveryDialog.presetAdapter.notifyDataSetChanged();
                }
                return;
        }
    }

    /**
     * A true openChooser opens the file type chooser. False handles taps on a picture row's
     * delete icon or thumbnail.
     */
    public final void onPictureAction(View view, int position, boolean openChooser) {
        int i = 0;
        if (!openChooser) {
            if (view.getId() == ViewIds.iv_PictureItem_del) {
                DevInstallActivity devInstallActivity = (DevInstallActivity)this.target;
                devInstallActivity.fullscreen = true;
                String fileUrl = ((DevInstallLiteInfo)devInstallActivity.installItems.get(position)).getFileUrl();
                for (; i < devInstallActivity.pendingItems.size(); i++) {
                    // The pending upload is flagged with setDel(true) rather than removed. The
                    // match is by reference, and only the first match is flagged.
                    if (fileUrl == ((DevInstallUploadInfo)devInstallActivity.pendingItems.get(i)).getUploadFile()) {
                        ((DevInstallUploadInfo)devInstallActivity.pendingItems.get(i)).setDel(true);
                        break;
                    }
                }
                devInstallActivity.installItems.remove(position);
                devInstallActivity.adapter.notifyDataSetChanged();
                return;
            }
            if (view.getId() == ViewIds.iv_PictureItem) {
                DevInstallActivity devInstallActivity = (DevInstallActivity)this.target;
                // The preview layout is shown even when installItems is empty. fileType 0 shows
                // the local image file, and 1 streams the video from serverUrl plus the file URL.
                // Any other type leaves the previous preview content.
                devInstallActivity.dialogLayout.setVisibility(View.VISIBLE);
                ArrayList installItems = devInstallActivity.installItems;
                if (installItems != null && installItems.size() > 0) {
                    DevInstallLiteInfo devInstallLiteInfo = (DevInstallLiteInfo)devInstallActivity.installItems.get(position);
                    int fileType = devInstallLiteInfo.getFileType();
                    if (fileType == 0) {
                        devInstallActivity.previewImage.setVisibility(View.VISIBLE);
                        devInstallActivity.videoView.setVisibility(View.GONE);
                        String localFile = ((DevInstallLiteInfo)devInstallActivity.installItems.get(position)).getLocalFile();
                        if (localFile != null) {
                            Bitmap bitmap = TimeUtils.decodeBitmap(localFile);
                            if (bitmap != null)
                                devInstallActivity.previewImage.setImageBitmap(bitmap);
                        }
                    } else if (fileType == 1) {
                        devInstallActivity.previewImage.setVisibility(View.GONE);
                        devInstallActivity.videoView.setVisibility(View.VISIBLE);
                        String videoUrl = devInstallActivity.app.serverUrl + devInstallLiteInfo.getFileUrl();
                        devInstallActivity.videoView.setVideoURI(Uri.parse(videoUrl));
                        devInstallActivity.videoView.requestFocus();
                        Level level = Level.INFO;
                        DevInstallActivity.logger.log(level, android.support.v4.media.StringConcat.concat("DevInstallActivity getPopupMenuWindow mp4 videoUrl:", videoUrl));
                    }
                }
            }
        } else {
            String[] items = new String[2];
            DevInstallActivity devInstallActivity = (DevInstallActivity)this.target;
            AlertDialog.Builder builder = new AlertDialog.Builder(devInstallActivity);
            builder.setTitle(devInstallActivity.getString(StringResourceIds.devlist_select));
            // The chooser cannot be dismissed with back. OK goes to listener code 1, Cancel to
            // code 0, and picking an item to code 2; the initial choice is selectedIndex.
            builder.setCancelable(false);
            items[0] = devInstallActivity.getString(StringResourceIds.pic_tip);
            items[1] = devInstallActivity.getString(StringResourceIds.video_tip);
            builder.setSingleChoiceItems(items, devInstallActivity.selectedIndex, new DevInstallDialogListener(devInstallActivity, 2))
                    .setNegativeButton(android.R.string.ok, new DevInstallDialogListener(devInstallActivity, 1))
                    .setPositiveButton(android.R.string.cancel, new DevInstallDialogListener(devInstallActivity, 0));
            (devInstallActivity.dialog = builder.create()).show();
        }
    }

    /**
     * position is the index in fileList. An action of 1 starts playback, 0 starts a
     * download, and any other value does nothing.
     */
    public final void onDownloadAction(int position, int action, DownLoadLite downLoadLite) {
        PlaybackListActivity playbackListActivity = ((PlaybackListFragment)this.target).playbackCallback.activity;
        if (action == 1) {
            playbackListActivity.onFileSelected(position);
        } else if (action == 0) {
            // Below API 29 both storage permissions are required. If either is missing, the
            // permission dialog is shown and the download is not started, so the user must tap
            // again. From API 29 on, no check is made.
            if (Build.VERSION.SDK_INT < 29) {
                if (PermissionChecker.checkSelfPermission(playbackListActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                        || PermissionChecker.checkSelfPermission(playbackListActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE" };
                    TimeUtils.showPermissionRequest(playbackListActivity, playbackListActivity.getString(StringResourceIds.permission_remind_title),
                            playbackListActivity.getString(StringResourceIds.write_storage_permission_instructions), playbackListActivity.app.mainActivity, permissions);
                    return;
                }
            }
            SearchFile searchFile = (SearchFile)playbackListActivity.fileList.get(position);
            // The download range is reset to 0..0 and the channel to the file's own channel before
            // the file is stored on the app.
            searchFile.setnDownLoadBeg(0);
            searchFile.setnDownLoadEnd(0);
            searchFile.setnChoiseChn(searchFile.getChn());
            GViewerApp gViewerApp = playbackListActivity.app;
            gViewerApp.downloadFile = searchFile;
            gViewerApp.downloadLite = downLoadLite;
            // A positive channel mask opens a channel picker. Zero, or a negative mask (bit 31
            // set), downloads the file's time range directly.
            if (searchFile.getChnMask().intValue() > 0) {
                int width = playbackListActivity.getWindowManager().getDefaultDisplay().getWidth();
                int height = playbackListActivity.getWindowManager().getDefaultDisplay().getHeight();
                int chnCountByMask = Integer.bitCount(searchFile.getChnMask());
                int maxChannels = playbackListActivity.channelCount;
                // The picker never lists more than maxChannels entries, and all three arrays are
                // sized by this capped count.
                if (chnCountByMask > maxChannels)
                    chnCountByMask = maxChannels;
                playbackListActivity.channelIndexes = new Integer[chnCountByMask];
                int[] icons = new int[chnCountByMask];
                String[] names = new String[chnCountByMask];
                Integer count = 0;
                // Without a device channel count, count stays 0, so no channel is collected and
                // the fallback entry below is used. Otherwise count is the capped count when the
                // file's channel is below it, else the file's channel number.
                if (playbackListActivity.vehicle.getChnCount() != null) {
                    if (searchFile.getChn().intValue() < chnCountByMask) {
                        count = chnCountByMask;
                    } else {
                        count = searchFile.getChn();
                    }
                }
                int chnMask = searchFile.getChnMask();
                Boolean noNamedChannel = Boolean.TRUE;
                // An int mask holds at most 32 channel bits.
                if (count.intValue() > 32)
                    count = 32;
                if (count.intValue() > chnCountByMask)
                    count = chnCountByMask;
                // Collect the indexes of the channels set in the mask
                int k = 0;
                // Bits are scanned from low to high, so mask 10 (binary 1010) yields
                // channelIndexes [1, 3].
                for (int m = 0; m < 32 && k < count.intValue() && chnMask > 0; m++) {
                    if ((chnMask >> m & 1) > 0) {
                        playbackListActivity.channelIndexes[k] = m;
                        k++;
                    }
                }
                // Only channels with a non-empty name get a label and the device_live icon.
                // Unnamed slots keep a null name and icon 0.
                for (int m = 0; m < count.intValue() && m < playbackListActivity.channelCount && chnMask > 0; m++) {
                    String channelName = playbackListActivity.vehicle.getChannelName(searchFile.getDevIdno(), playbackListActivity.channelIndexes[m].intValue());
                    if (channelName != null && !channelName.isEmpty()) {
                        names[m] = channelName;
                        icons[m] = DrawableIds.device_live;
                        noNamedChannel = Boolean.FALSE;
                    }
                }
                // When no channel has a name, the first slot shows the file's own channel with the
                // device_pb_live icon and maps to that channel.
                if (noNamedChannel) {
                    names[0] = playbackListActivity.vehicle.getChannelName(searchFile.getDevIdno(), searchFile.getChn().intValue());
                    icons[0] = DrawableIds.device_pb_live;
                    playbackListActivity.channelIndexes[0] = searchFile.getChn();
                }
                ContextMenuDialog contextMenuDialog = new ContextMenuDialog(playbackListActivity, width, height, icons, names);
                // The picker result is handled by PlaybackPickerCallback with code 13.
                contextMenuDialog.setOnClickListener(new PlaybackPickerCallback(playbackListActivity, 13));
                contextMenuDialog.show();
            } else {
                PlaybackListActivity.showDownloadPopup(playbackListActivity, searchFile.getFileBegTime(), searchFile.getFileEndTime());
            }
        }
    }

    /**
     * Mode 0 prints only the hash code of the config's JSON text, never its content. Other modes
     * use Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "InputStreamReader{config=" + ((JSONObject)this.target).toString().hashCode() + "}";
        }
        return super.toString();
    }
}
