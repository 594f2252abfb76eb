package net.renvonia.cmsv7.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import adapter.MapFunctionAdapter;
import cleanup.ActivityCleaner;
import handler.ActivityHandler;
import icon.VehicleIconUtil;
import map.MapWebHelper;
import map.MarkerState;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;
import pager.GridItemDecoration;
import pager.GridSnapHelper;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;
import runnable.UiRunnable;
import timer.ActivityTimerTask;
import toast.ToastUtil;

public class MonitorActivityVietmap extends AppCompatActivity {

    public WebView webView;
    public Boolean paused = false;
    public Timer refreshTimer;
    public GViewerApp app;
    public Button prevDeviceButton;
    public Button nextDeviceButton;
    public ImageView driverNameIcon;
    public ImageView streetViewIcon;
    public LinearLayout deviceFunctionLayout;
    public Button deleteButton;
    public LinearLayout vehiInfoLayout;
    public TextView devOnlineView;
    public TextView driverNameView;
    public TextView devNameView;
    public TextView devSpeedValue;
    public TextView devTimeValue;
    public TextView devMileValue;
    public TextView devOilValue;
    public TextView devOilLabel;
    public TextView devOil2Value;
    public TextView devOil2Label;
    public LinearLayout oilLayout;
    public TextView devStatusValue;
    public TextView devAddrValue;
    public TextView devAlarmValue;
    public List vehicles;
    public Map appMap;
    public Map userPrivileges;
    public Integer flashSecondCount;
    public TextView flashSecondText;
    public ImageView flashSecondIcon;
    public Map appCache;
    public LinearLayout devAlarmLayout;
    public TextView waterLevelValue;
    public LinearLayout waterLevelLayout;
    public MapWebHelper mapWebHelper;

    /**
     * The refresh timer period, in milliseconds.
     */
    public final int refreshPeriod = 1 * 1000;// mili seconds

    /**
     * -1 means no vehicle is selected.
     */
    public int currentIndex = -1;

    /**
     * Marker states keyed by device id, kept to at most app.maxMapDevices entries by evicting the
     * least recently visited.
     */
    public final HashMap deviceStates = new HashMap<String, MarkerState>();
    public SharedPreferences prefs;
    public Integer flashInterval;
    public AlertDialog dialog;
    public Boolean initialFlag = false;
    public RecyclerView deviceListView;
    public static ActivityHandler messageHandler;
    public static final Logger logger = LoggerFactory.getLogger();
    public MapFunctionAdapter listAdapter;
    public boolean pendingSelect = false;
    public String pendingIdno = "";
    public boolean showDriverName = false;
    public int pageIndex = 0;
    public String lastSelectedText;
    public String lastStatusText;
    public TextView unpositionStatusView;
    public RotateAnimation refreshAnimation;
    public TextView onlineStatusView;
    public TextView offlineStatusView;
    public TextView alarmStatusView;
    public TextView idleStatusView;
    public TextView parkStatusView;
    public LinearLayout flashSecondLayout;
    public final int maxCachedDevices = 300;//最大缓存设备数目

    public GradientDrawable onlineStatusBackground;

    public String pendingIdno2;

    public boolean isFlashing;
    public RecyclerView gpsListView;
    public final ArrayList liveChannelPrivs = new ArrayList<UserPriviInfo>();
    public final ArrayList gpsChannelPrivs = new ArrayList<UserPriviInfo>();

    /**
     * 显示车辆
     *
     * @param vnv
     */
    public final void showVehicle(VehicleInfo vnv, boolean showInfoWindow) {
        DeviceStatusInfo s = vnv.getStatus();
        // A device without status is never drawn or cached.
        if (s == null)
            return;

        MarkerState ds = mapWebHelper.createMarkerState(s);
        if (!vnv.isPerson()) {
            String devTitle = "";
            // With driver names on, the title is the driver name, or the no-driver text when it is
            // empty.
            if (showDriverName) {
                devTitle = vnv.getDriverName();
                if ("".equals(devTitle)) {
                    devTitle = getString(Strings.adapter_driver) + getString(Strings.adapter_no_driver_tv);
                }
            } else {
                devTitle = vnv.getVehiName(app.nameDisplayMode);
            }
            mapWebHelper.setMarkerTitle(vnv.getVehiIDNO(), devTitle,vnv.getIcon());
        } else if (vnv.getPname() == null || vnv.getPname().equals(vnv.getVehiName(app.nameDisplayMode))) {
            mapWebHelper.setMarkerTitle(vnv.getVehiIDNO(), vnv.getVehiName(app.nameDisplayMode), vnv.getIcon());
        } else {
            mapWebHelper.setMarkerTitle(vnv.getVehiIDNO(), vnv.getPname() + "(" + vnv.getVehiName(app.nameDisplayMode) + ")", vnv.getIcon());
        }

        Integer imgId = VehicleIconUtil.getIconId(this.getApplication(), vnv, vnv.getIcon(), true, true);

        mapWebHelper.updateMarker(vnv.getVehiIDNO(), imgId, s, showInfoWindow, vnv.isPerson());

        //删除过多的设备
        if (deviceStates.size() >= app.maxMapDevices) {
            // Evict enough least-recently-visited markers that the put below leaves the cache at
            // app.maxMapDevices. For example, with 300 cached and a limit of 300, remainCount is
            // 300 + 1 - 300 = 1. Each pass drops the entry from deviceStates and its marker from
            // the map, so the two stay in step.
            int remainCount = deviceStates.size() + 1 - app.maxMapDevices;
            for (int k = 0; k < remainCount; k++) {
                long minVisitTime = 0;
                String minIdno = "";
                Iterator iter = deviceStates.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    MarkerState mds = (MarkerState) entry.getValue();
                    long visitTime = mds.lastVisitTime;
                    // A minVisitTime of 0 means no candidate has been picked yet in this pass.
                    // After that, only a strictly older visit time replaces the candidate, so on a
                    // tie the first entry returned by the HashMap iterator wins.
                    if (minVisitTime == 0) {
                        minVisitTime = visitTime;
                        minIdno = (String) entry.getKey();
                    } else {
                        if (visitTime < minVisitTime) {
                            minVisitTime = visitTime;
                            minIdno = (String) entry.getKey();
                        }
                    }
                }
                // An empty minIdno means there was nothing to scan, so nothing is removed.
                if (!minIdno.isEmpty()) {
                    deviceStates.remove(minIdno);
                    mapWebHelper.removeMarker(minIdno);
                }
            }
        }

        //缓存设备
        ds.lastVisitTime = System.currentTimeMillis();
        deviceStates.put(vnv.getVehiIDNO(), ds);
    }

    /**
     * 选择设备
     *
     * @param index
     */
    public final void selectVehicle(int index) {
        // An index of -1, or the index already selected, only reselects the marker and refreshes
        // the status panel. A new index also rebuilds the function list through
        // updateSelected(false, true).
        if (index != -1) {
            if (currentIndex != index) {
                currentIndex = index;
                updateSelected(false, true);
            } else {
                refreshSelected();
            }
        } else {
            refreshSelected();
        }
    }

    /**
     * 复位刷新时间
     */
    public final void resetFlash() {
        // 取消动画
        flashSecondIcon.clearAnimation();
        // Stop the spin and restart the countdown from flashInterval. onCreate reads flashInterval
        // before calling this.
        isFlashing = false;
        flashSecondCount = flashInterval;
        updateFlashText();
    }

    public final void selectDevice(String devIdno) {
        if (devIdno.equals(""))
            return;
        // An id not found in vehicles leaves the selection unchanged, but the handler below is
        // still notified.
        int index = -1;
        for (int i = 0; i < this.vehicles.size(); i++) {
            VehicleInfo info = (VehicleInfo) this.vehicles.get(i);
            if (info.getVehiIDNO().equals(devIdno)) {
                index = i;
                break;
            }
        }
        if (index != -1)
            selectVehicle(index);

        // 通知处理器已选择设备
        final Message msg = new Message();
        msg.what = 10;
        messageHandler.sendMessage(msg);
    }

    /**
     * 单纯刷新车辆状态，不刷新视频设备
     */
    public final void refreshSelected() {
        if (currentIndex == -1) {
            return;
        }
        VehicleInfo vehicleInfo = (VehicleInfo) this.vehicles.get(currentIndex);
        //查缓存图标是否存在
        MarkerState mapDeviceState = (MarkerState) deviceStates.get(vehicleInfo.getVehiIDNO());
        // No cached marker means the device was never drawn or has been evicted, so a toast
        // replaces the marker selection.
        if (mapDeviceState == null) {
            showGpsInvalidToast(vehicleInfo);
        } else {
            mapWebHelper.selectMarker(vehicleInfo.getVehiIDNO());
        }

        //更新状态
        DeviceStatusInfo info = vehicleInfo.getStatus();
        // The oil row is hidden on every refresh before the status update is posted to the UI
        // thread.
        oilLayout.setVisibility(View.GONE);
        if (info != null) {
            runOnUiThread(new UiRunnable(3, this, vehicleInfo, info));
        }
    }

    public final void showGpsInvalidToast(VehicleInfo vehicleInfo) {
        // While the activity is paused, between onPause and onResume, this toast is suppressed.
        if (!paused) {
            ToastUtil.show(this, vehicleInfo.getVehiName(app.nameDisplayMode) + "  " + getText(Strings.gpsUnvalid));
        }
    }

    /**
     * 更新选中设备
     *
     * @param showInfoWindow
     */
    public final void updateSelected(boolean showInfoWindow, boolean refreshList) {
        // This guards only against an index past the end of the shared vehicle list.
        if (currentIndex >= vehicles.size())
            return;

        VehicleInfo vnv = (VehicleInfo) this.vehicles.get(this.currentIndex);

        //视频设备列表更新
        if (refreshList && vnv != null) {
            // Video devices with a non-empty video id get the full function list (listType 0);
            // every other device gets the GPS list (listType 1). Both views share one adapter, so
            // itemCount and listType must be set before notifyDataSetChanged.
            if (vnv.isVideoDev() && !vnv.getVideoDevIdno().isEmpty()) {
                deviceListView.setVisibility(View.VISIBLE);
                gpsListView.setVisibility(View.GONE);
                int deviceCount = liveChannelPrivs.size();
                listAdapter.itemCount = deviceCount;
                listAdapter.listType = 0;
                listAdapter.notifyDataSetChanged();
            } else {
                int deviceCount = gpsChannelPrivs.size();
                listAdapter.itemCount = deviceCount;
                listAdapter.listType = 1;
                deviceListView.setVisibility(View.GONE);
                gpsListView.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
            }
        }

        DeviceStatusInfo info = vnv.getStatus();

        // A device already cached only has its marker updated in place, and refreshList is passed
        // on as the info-window flag. An uncached device is drawn only when its GPS fix is valid;
        // otherwise the user gets a toast.
        if ((MarkerState) deviceStates.get(vnv.getVehiIDNO()) != null) {
            if (showInfoWindow) {
                Integer imgId = VehicleIconUtil.getIconId(this.getApplication(), vnv, vnv.getIcon(), true, true);
                mapWebHelper.updateMarker(vnv.getVehiIDNO(), imgId, info, refreshList, vnv.isPerson());
            }
            if (refreshList) {
                mapWebHelper.selectMarker(vnv.getVehiIDNO());
            }
        } else {
            if (vnv.isGpsValid()) {
                showVehicle(vnv, true);
            } else {
                showGpsInvalidToast(vnv);
            }
        }

        //更新状态
        if (info != null) {
            oilLayout.setVisibility(View.GONE);

            runOnUiThread(new UiRunnable(3, this, vnv, info));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.monitor_vietmap);

        this.prefs = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);

        app = (GViewerApp) this.getApplication();
        vehicles = app.vehicleList;
        appMap = app.vehicleMap;
        userPrivileges = app.privilegeMap;

        // 默认权限
        for (int i = 0; i < 8; i++) {
            UserPriviInfo userPriviInfo = new UserPriviInfo();
            if (i == 0) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_play_video);
                userPriviInfo.setTitleName(getString(Strings.adapter_live_video)); // 实时视频
            } else if (i == 1) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_gps_back);
                userPriviInfo.setTitleName(getString(Strings.adapter_track_playback)); // 轨迹回放
            } else if (i == 2) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_play_back);
                userPriviInfo.setTitleName(getString(Strings.adapter_video_playback)); // 视频回放
            } else if (i == 3) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_tts);
                userPriviInfo.setTitleName(getString(Strings.adapter_send_text)); // 文本下发
            } else if (i == 4) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_info);
                userPriviInfo.setTitleName(getString(Strings.adapter_vel_information)); // 车辆信息
            } else if (i == 5) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_certificate);
                userPriviInfo.setTitleName(getString(Strings.adapter_vel_certificate)); // 电子证照
            } else if (i == 6) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_install);
                userPriviInfo.setTitleName(getString(Strings.adapter_dev_install)); // 设备安装
            } else if (i == 7) {
                userPriviInfo.setId(i);
                userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_track);
                userPriviInfo.setTitleName(getString(Strings.adapter_vel_track)); // 车辆轨迹
            }
            userPrivileges.put(i, userPriviInfo);
        }

        // The list for video devices uses ids equal to the loop index. Entries the user has no
        // privilege for, or that simple mode hides, are skipped, so a list position need not equal
        // its id.
        for (int i = 0; i < 8; i++) {
            UserPriviInfo userPriviInfo = new UserPriviInfo();
            boolean addItem = false;
            switch (i) {
                case 0:
                    if (app.hasPrivilege("621")) {
                        userPriviInfo.setId(i);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_play_video);
                        userPriviInfo.setTitleName(getString(Strings.adapter_live_video)); // 实时视频
                        addItem = true;
                    }
                    break;
                case 1:
                    userPriviInfo.setId(i);
                    userPriviInfo.setPriviImageId(Drawables.a_page_map_gps_back);
                    userPriviInfo.setTitleName(getString(Strings.adapter_track_playback)); // 轨迹回放
                    addItem = true;
                    break;
                case 2:
                    if (app.hasPrivilege("641")) {
                        userPriviInfo.setId(i);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_play_back);
                        userPriviInfo.setTitleName(getString(Strings.adapter_video_playback)); // 视频回放
                        addItem = true;
                    }
                    break;
                case 3:
                    if (app.hasPrivilege("656")) {
                        userPriviInfo.setId(i);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_tts);
                        userPriviInfo.setTitleName(getString(Strings.adapter_send_text)); // 文本下发
                        addItem = true;
                    }
                    break;
                case 4:
                    userPriviInfo.setId(i);
                    userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_info);
                    userPriviInfo.setTitleName(getString(Strings.adapter_vel_information)); // 车辆信息
                    addItem = true;
                    break;
                case 5:
                    if (app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        userPriviInfo.setId(i);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_certificate);
                        userPriviInfo.setTitleName(getString(Strings.adapter_vel_certificate)); // 电子证照
                        addItem = true;
                    }
                    break;
                case 6:
                    if (app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        userPriviInfo.setId(i);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_install);
                        userPriviInfo.setTitleName(getString(Strings.adapter_dev_install)); // 设备安装
                        addItem = true;
                    }
                    break;
                case 7:
                    if (!GViewerApp.simpleMode) {
                        userPriviInfo.setId(i);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_track);
                        userPriviInfo.setTitleName(getString(Strings.adapter_vel_track)); // 车辆轨迹
                        addItem = true;
                    }
                    break;
            }
            if (addItem)
                liveChannelPrivs.add(userPriviInfo);
        }

        // The list for GPS-only devices leaves out live video and video playback. It reuses the
        // same ids as the video list (1, 3, 4, 5, 6, 7), so an id names the same function in both
        // lists even though positions differ.
        for (int i = 0; i < 6; i++) {
            UserPriviInfo userPriviInfo = new UserPriviInfo();
            boolean addItem = false;
            switch (i) {
                case 0:
                    userPriviInfo.setId(1);
                    userPriviInfo.setPriviImageId(Drawables.a_page_map_gps_back);
                    userPriviInfo.setTitleName(getString(Strings.adapter_track_playback)); // 轨迹回放
                    addItem = true;
                    break;
                case 1:
                    if (app.hasPrivilege("656")) {
                        userPriviInfo.setId(3);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_tts);
                        userPriviInfo.setTitleName(getString(Strings.adapter_send_text)); // 文本下发
                        addItem = true;
                    }
                    break;
                case 2:
                    userPriviInfo.setId(4);
                    userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_info);
                    userPriviInfo.setTitleName(getString(Strings.adapter_vel_information)); // 车辆信息
                    addItem = true;
                    break;
                case 3:
                    if (app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        userPriviInfo.setId(5);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_certificate);
                        userPriviInfo.setTitleName(getString(Strings.adapter_vel_certificate)); // 电子证照
                        addItem = true;
                    }
                    break;
                case 4:
                    if (app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        userPriviInfo.setId(6);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_install);
                        userPriviInfo.setTitleName(getString(Strings.adapter_dev_install)); // 设备安装
                        addItem = true;
                    }
                    break;
                case 5:
                    if (!GViewerApp.simpleMode) {
                        userPriviInfo.setId(7);
                        userPriviInfo.setPriviImageId(Drawables.a_page_map_dev_track);
                        userPriviInfo.setTitleName(getString(Strings.adapter_vel_track)); // 车辆轨迹
                        addItem = true;
                    }
                    break;
            }
            if (addItem)
                gpsChannelPrivs.add(userPriviInfo);
        }

        this.appCache = app.deviceCache;
        prevDeviceButton = (Button) findViewById(Ids.map_btn_prev_device);
        nextDeviceButton = (Button) findViewById(Ids.map_btn_next_device);
        driverNameIcon = (ImageView) findViewById(Ids.map_iv_driver_name);
        streetViewIcon = (ImageView) findViewById(Ids.map_iv_street_view);
        deviceFunctionLayout = (LinearLayout) findViewById(Ids.map_layout_dev_function);
        deleteButton = (Button) findViewById(Ids.map_btn_del);
        vehiInfoLayout = (LinearLayout) findViewById(Ids.map_layout_vehi_info);
        devOnlineView = (TextView) findViewById(Ids.map_textview_dev_online);
        driverNameView = (TextView) findViewById(Ids.map_textview_driver_name);
        devNameView = (TextView) findViewById(Ids.map_textview_dev_name);
        devSpeedValue = (TextView) findViewById(Ids.map_textview_dev_speed_value);
        devTimeValue = (TextView) findViewById(Ids.map_textview_dev_time_value);
        waterLevelValue = (TextView) findViewById(Ids.map_textview_dev_water_level_value);
        waterLevelLayout = (LinearLayout) findViewById(Ids.map_layout_dev_water_level);
        devMileValue = (TextView) findViewById(Ids.map_textview_dev_mile_value);
        devOilValue = (TextView) findViewById(Ids.map_textview_dev_oil_value);
        devOilLabel = (TextView) findViewById(Ids.map_textview_dev_oil);
        devOil2Value = (TextView) findViewById(Ids.map_textview_dev_oil_2_value);
        devOil2Label = (TextView) findViewById(Ids.map_textview_dev_oil_2);
        oilLayout = (LinearLayout) findViewById(Ids.map_layout_dev_oil);
        this.devStatusValue = (TextView) findViewById(Ids.map_textview_dev_status_value);
        this.devAddrValue = (TextView) findViewById(Ids.map_textview_dev_addr_value);
        this.devAlarmValue = (TextView) findViewById(Ids.map_textview_dev_alarm_value);
        this.devAlarmLayout = (LinearLayout) findViewById(Ids.map_layout_dev_alarm);
        this.flashSecondText = (TextView) findViewById(Ids.map_tv_falsh_second);
        this.flashSecondIcon = (ImageView) findViewById(Ids.map_iv_falsh_second);
        this.onlineStatusView = (TextView) findViewById(Ids.map_tv_online_status);
        this.offlineStatusView = (TextView) findViewById(Ids.map_tv_offline_status);
        this.alarmStatusView = (TextView) findViewById(Ids.map_tv_alarm_status);
        this.parkStatusView = (TextView) findViewById(Ids.map_tv_park_status);
        this.unpositionStatusView = (TextView) findViewById(Ids.map_tv_unposition_status);
        this.idleStatusView = (TextView) findViewById(Ids.map_tv_idle_status);
        flashSecondLayout = (LinearLayout) findViewById(Ids.map_layout_falsh_second);
        onlineStatusBackground = (GradientDrawable) devOnlineView.getBackground();
        deviceListView = (RecyclerView) findViewById(Ids.map_recycler_view);
        gpsListView = (RecyclerView) findViewById(Ids.map_recycler_view_gps);
        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(1, 5);
        pagerGridLayoutManager.setup();
        deviceListView.setLayoutManager(pagerGridLayoutManager);
        GridSnapHelper pagerGridSnapHelper = new GridSnapHelper();
        pagerGridSnapHelper.attach(deviceListView);

        PagerGridLayoutManager pagerGridLayoutManager2 = new PagerGridLayoutManager(1, 5);
        pagerGridLayoutManager2.setup();
        gpsListView.setLayoutManager(pagerGridLayoutManager2);
        GridSnapHelper pagerGridSnapHelper2 = new GridSnapHelper();
        pagerGridSnapHelper2.attach(gpsListView);

        // One adapter serves both RecyclerViews. updateSelected shows one view, hides the other,
        // and sets listType to pick which privilege list the adapter reads.
        listAdapter = new MapFunctionAdapter();
        listAdapter.app = app;
        listAdapter.videoPrivileges = liveChannelPrivs;
        listAdapter.gpsPrivileges = gpsChannelPrivs;
        // 监听数据变化
        listAdapter.registerAdapterDataObserver(new MapAdapterObserver());
        deviceListView.setAdapter(listAdapter);
        deviceListView.addItemDecoration(new GridItemDecoration());
        gpsListView.setAdapter(listAdapter);

        //监听地图点击事件
        MonitorVietmapMapListener mapClickListener = new MonitorVietmapMapListener(this);
        listAdapter.setOnMapClickListener(mapClickListener);

        MonitorVietmapClickListener btnClickListener = new MonitorVietmapClickListener(this, 2);
        prevDeviceButton.setOnClickListener(btnClickListener);
        nextDeviceButton.setOnClickListener(btnClickListener);
        deleteButton.setOnClickListener(btnClickListener);
        driverNameView.setOnClickListener(btnClickListener);
        driverNameIcon.setOnClickListener(btnClickListener);
        streetViewIcon.setOnClickListener(btnClickListener);

        vehiInfoLayout.setOnClickListener(btnClickListener);
        flashSecondLayout.setOnClickListener(btnClickListener);

        Button searchButton = (Button) findViewById(Ids.map_btn_search_device);
        searchButton.setOnClickListener(new MonitorVietmapClickListener(this, 0));

        // The countdown length defaults to 10 when no preference is stored. resetFlash restores
        // this value.
        this.flashInterval = prefs.getInt("flash_interval", 10);


        // 初始化地图
        webView = (WebView) findViewById(Ids.webview);

        mapWebHelper = new MapWebHelper(webView, this, new MonitorVietmapMapListener(this));
        mapWebHelper.setupWebView();
        webView.setOnClickListener(new MonitorVietmapClickListener(this, 1));

        // 刷新状态动画
        refreshAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setFillAfter(true); // 保持动画结束后的状态
        refreshAnimation.setDuration(500); // 动画持续
        refreshAnimation.setRepeatCount(0); // 动画重复次数
        refreshAnimation.setInterpolator(new LinearInterpolator());

        onlineStatusView.setText(String.valueOf(app.onlineCount));
        offlineStatusView.setText(String.valueOf(app.offlineCount));
        parkStatusView.setText(String.valueOf(app.parkCount));
        // The idle count has no app counter here and always starts at "0".
        idleStatusView.setText("0");
        alarmStatusView.setText(String.valueOf(app.alarmCount));
        unpositionStatusView.setText(String.valueOf(app.unpositionCount));

        messageHandler = new ActivityHandler(this, 14);

        // The countdown and timer start only when there are vehicles and refresh is enabled.
        // Otherwise resetFlash is never called here and flashSecondCount stays null.
        if (vehicles.size() > 0 && app.refreshEnabled) {
            resetFlash();

            final MonitorActivityVietmap that = this;
            // Cancel any earlier timer before replacing it, so only one refresh task ticks.
            if (refreshTimer != null)
                refreshTimer.cancel();
            refreshTimer = null;

            refreshTimer = new java.util.Timer();
            // The first tick comes one period after start, then one every refreshPeriod
            // milliseconds (1000).
            refreshTimer.schedule(new ActivityTimerTask(that, 4), refreshPeriod, refreshPeriod);
        }
    }

    @Override
    public final void onDestroy() {

        // Dismiss any open dialog before the activity goes away so its window is not leaked.
        if (dialog != null) {
            dialog.dismiss();
        }

        ActivityCleaner.release(this);

        // Cancelling the timer stops the refresh task from running after the activity is
        // destroyed.
        if (refreshTimer != null)
            refreshTimer.cancel();
        refreshTimer = null;

        if (liveChannelPrivs != null) {
            liveChannelPrivs.clear();
        }
        if (gpsChannelPrivs != null) {
            gpsChannelPrivs.clear();
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused is true, showGpsInvalidToast shows nothing.
        paused = true;
    }

    @Override
    public final void onResume() {
        // paused is cleared before the selection below so its toasts can show.
        paused = false;

        Intent intent = this.getIntent();
        String monitorIdno = "";
        // The extra is removed once read, so a later onResume on the same intent does not select
        // the device again.
        if (intent.hasExtra("devIdno")) {
            monitorIdno = intent.getStringExtra("devIdno");
            intent.removeExtra("devIdno");
        }

        // Without an intent extra, the app-wide pending id is used and cleared, so it is applied
        // only once.
        if (monitorIdno.equals("")) {
            monitorIdno = app.pendingDevIdno;
            app.pendingDevIdno = "";
        }
        if (!monitorIdno.equals("")) {
            selectDevice(monitorIdno);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {

        super.onStop();
    }

    public final void updateFlashText() {
        // flashSecondCount must be non-null here; resetFlash sets it just before calling.
        flashSecondText.setText("" + flashSecondCount.toString());
    }

}
