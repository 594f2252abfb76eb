package net.renvonia.cmsv7.view.Monitor;

import app.res.ViewIds;
import app.res.Layout2;
import app.res.Drawable2;
import app.res.StringResourceIds;
import app.callback.TaggedDispatcher;
import app.listener.BulletinClickListener;
import app.listener.CheckedChangeListener;
import app.listener.DeferredTask;
import app.listener.MonitorActionListener;
import app.monitor.ActionClickListener;
import app.setting.ActivityUpdateRunnable;
import app.ui2.ViewState;
import app.alarm.AlarmDecoder;
import app.adapter.CusMapAdapter;
import app.adapter.MapLevelAdapter;
import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;
import app.util.ToastUtil;
import androidx.core.content.PermissionChecker;
import app.util.TimeUtils;
import app.util.StringUtils2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.PopupDismissListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.mapLevelLite;
import net.renvonia.cmsv7.view.Login.SplashActivity;

public class MonitorActivityBaseWeb extends MonitorActivityBase {

    public static final int DEFAULT_STATE = 0;
    public WebView mapWebView = null;
    public VehicleMapBridge mapWebBridge;
    public final HashMap vehicleCacheMap=new HashMap() ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapWebView = (WebView) findViewById(ViewIds.webview);

        mapWebBridge = new VehicleMapBridge(
                mapWebView,
                this,
                new TaggedDispatcher(this)
        );
        // The bridge must exist before the WebView is set up, and before any marker call below.
        mapWebBridge.setupWebView();

        mapWebView.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 18));

        // Without the map feature, the satellite and 3D buttons are hidden whatever the base map
        // is.
        if (!app.mapFeatureEnabled) {
            satelliteLayout.setVisibility(View.GONE);
            threeDLayout.setVisibility(View.GONE);
        } else {
            // 部分底图类型没有实时路况或卫星图标
            if (app.getState() == 18 || app.getState() == 10) {
                trafficLayout.setVisibility(View.GONE);
            }
            if (app.getState() == 10) {
                satelliteLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onToggleChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.equals(toggleDeviceNames)){
            // Acting only on a real change means syncing the switch to its stored value does not
            // save again or re-render the labels.
            if(app.showDriver!=isChecked){
                app.showDriver=isChecked;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("show_driver", isChecked);
                editor.commit();
                refreshVehicleLabels(false);
            }
        }
        else if(buttonView.equals(toggleOffline)){
            if(app.openAbbr!=isChecked){
                app.openAbbr=isChecked;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("open_abbr", isChecked);
                editor.commit();
                refreshVehicleLabels(true);
            }
        }
        // 开启车辆聚合
        else if(buttonView.equals(toggleGpsCorrection)){
            // 地图初始化完成前不允许切换图标聚合效果
            if(!mapInitialized) return;

            // WebGIS 地图 JS 未加载完或 map 对象未初始化完成
            if (mapWebBridge == null || !mapLoaded) {
                return;
            }

            // Changes only when the map and its JS are ready. The early returns above leave
            // app.markerCluster unchanged.
            if (app.markerCluster != isChecked) {
                app.markerCluster = isChecked;
                if (isChecked) {
                    mapWebBridge.openClusterWithLevel(app.markerClusterLevel);
                } else {
                    mapWebBridge.setClusterLevel(app.markerClusterLevel);
                }
            }
        }
        // 车辆图标背景高亮显示
        else if(buttonView.equals(toggleBroadcast)){
            if(app.vehicleHalfColor!=isChecked){
                app.vehicleHalfColor=isChecked;
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("vehicle_half_color", isChecked);
                editor.commit();

                // The icon refresh is delayed by 500 ms and carries the selected index in arg1.
                // Message 28 also shows the bottom panel if it is hidden.
                if(selectedIndex>=0){
                    // 高亮显示状态改变，图标需要更新
                    Message message = new Message();
                    message.what = 28;
                    // 车辆的位置
                    message.arg1 = selectedIndex;
                    handler.sendMessageDelayed(message, 500);
                }

                updateIconSize();
            }
        }
    }

    /** 车辆状态更新覆盖*/
    public final void updateVehicleOnMap(VehicleInfo v, boolean isOverLay) {
        if (!v.isPerson()) {
            String cacheName;

            if (app.showDriver) {
                // 显示驾驶员
                String pInDriver = "";

                DeviceStatusInfo status = v.getStatus();
                if (status != null) {
                    pInDriver = TimeUtils.nullToEmpty(status.getpInDriverEx());
                    if (pInDriver.isEmpty()) {
                        pInDriver = TimeUtils.nullToEmpty(status.getpInDriver());
                    }
                }

                if (pInDriver.isEmpty()) {
                    cacheName = v.getVehiName(app.openAbbr);
                    if (!v.getDriverNameEx2().isEmpty()) {
                        cacheName += "(" + v.getDriverNameEx2() + ")";
                    }
                } else {
                    cacheName = v.getVehiName(app.openAbbr) + "(" + StringUtils2.formatDriver(pInDriver) + ")";
                }
            } else {
                // 不显示驾驶员
                cacheName = v.getVehiName(app.openAbbr);
            }

            mapWebBridge.insertVehicle2(v.getVehiIDNO(), cacheName, v.getIcon());

        } else {
            // For a person, the label is "Pname(VehiName)" when the two differ. Otherwise it is
            // just the name.
            if (v.getPname() != null && !v.getPname().equals(v.getVehiName(app.openAbbr))) {
                mapWebBridge.insertVehicle2(v.getVehiIDNO(), v.getPname() + "(" + v.getVehiName(app.openAbbr) + ")", v.getIcon());
            } else {
                mapWebBridge.insertVehicle2(v.getVehiIDNO(), v.getVehiName(app.openAbbr), v.getIcon());
            }
        }

        // 发送车辆状态信息
        DeviceStatusInfo status = v.getStatus();
        // Without status, the marker is inserted but no detail is sent and nothing is cached.
        if (status == null) {
            return;
        }

        Integer iconResId = AlarmDecoder.getVehicleImage(getApplication(), v, v.getIcon(), true, true);
        mapWebBridge.updateVehicleDetail(
                v.getVehiIDNO(),
                iconResId,
                status,
                isOverLay,
                v.isPerson()
        );

        // 坐标地址缓存限制，删除修改时间较小的对象
        if (vehicleCacheMap.size() >= app.maxMapVehicles) {
            // Number to evict so that the put at the end still fits. With maxMapVehicles 100 and
            // 100 cached entries, 100 + 1 - 100 = 1 entry is removed. Eviction runs even when this
            // vehicle is already in the map.
            int size = vehicleCacheMap.size() + 1 - app.maxMapVehicles;
            for (int idx = 0; idx < size; idx++) {
                String dev_id = "";
                long min_val = 0;
                for (Iterator iter = vehicleCacheMap.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry element = (Map.Entry) iter.next();
                    AddressResult tt = (AddressResult) element.getValue();
                    long modify_time = tt.modifyTime;
                    // Every entry put by this class gets its modifyTime from
                    // System.currentTimeMillis(), so it is never 0. That lets 0 mean "no candidate
                    // picked yet" in this scan.
                    if (min_val == 0) {
                        min_val = modify_time;
                        dev_id = (String) element.getKey();
                    } else if (modify_time < min_val) {
                        min_val = modify_time;
                        dev_id = (String) element.getKey();
                    }
                }
                // dev_id stays empty only when the map had no entries, so nothing is removed then.
                if (!dev_id.isEmpty()) {
                    vehicleCacheMap.remove(dev_id);
                    // The evicted vehicle is also deleted through the bridge, which keeps the
                    // markers in step with the cache.
                    mapWebBridge.deleteVehicle2(dev_id);
                }
            }
        }

        // 将更新过的车辆 ID 加入到缓存 HashMap
        AddressResult acr =  mapWebBridge.getCoordinates(status) ;
        // The stamp is refreshed on every update, so the least recently updated vehicles are
        // evicted first.
        acr.modifyTime = System.currentTimeMillis();
        vehicleCacheMap.put(v.getVehiIDNO(), acr);
    }

    /** 新建车辆标注*/
    public final void addVehicleMarker(VehicleInfo v, boolean isOverLay) {
        String cacheName;

        if (app.showDriver) {
            // 显示驾驶员
            String pInDriver = "";

            DeviceStatusInfo status = v.getStatus();
            if (status != null) {
                pInDriver = TimeUtils.nullToEmpty(status.getpInDriverEx());
                if (pInDriver.isEmpty()) {
                    pInDriver = TimeUtils.nullToEmpty(status.getpInDriver());
                }
            }

            if (pInDriver.isEmpty()) {
                cacheName = v.getVehiName(app.openAbbr);
                if (!v.getDriverNameEx2().isEmpty()) {
                    cacheName += "(" + v.getDriverNameEx2() + ")";
                }
            } else {
                String strs = StringUtils2.formatDriver(pInDriver);
                cacheName = v.getVehiName(app.openAbbr) + "(" + strs + ")";
            }
        } else {
            // 不显示驾驶员
            cacheName = v.getVehiName(app.openAbbr);
        }

        // 将新建的车辆信息加入 JS Bridge
        mapWebBridge.initInsertVehicle2(v.getVehiIDNO(), cacheName, v.getIcon());

        mapWebBridge.setVehiMenu2(v.getVehiIDNO(), 0);

        // 发送车辆状态信息
        DeviceStatusInfo status = v.getStatus();
        // Vehicles without status get a bare marker: no state is sent and nothing is cached.
        if (status == null) {
            return;
        }

        // The bridge expects 1 for offline and 0 for online.
        int vehicleOffline = v.isOnline() ? 0 : 1;

        // 更新状态覆盖
        mapWebBridge.initUpdateVehicle(
                v.getVehiIDNO(),
                vehicleOffline,
                status
        );

        // 更新过的车辆 ID 加入到缓存 HashMap
        if(isOverLay) {
            AddressResult acr =  mapWebBridge.getCoordinates(status) ;
            acr.modifyTime = System.currentTimeMillis();
            vehicleCacheMap.put(v.getVehiIDNO(), acr);
        }
    }

    /**
     * 刷新地图上的车辆状态
     * @param status 车辆状态信息对象
     */
    public final void refreshVehicleStatus(VehicleInfo v, boolean isOverLay, DeviceStatusInfo status) {
        // isOverLay 为 true 时不更新车辆图标
        Integer iconResId = -1;
        // -1 is passed when isOverLay is true, meaning the icon is not recomputed.
        if(!isOverLay) {
            iconResId = AlarmDecoder.getVehicleImage(getApplication(), v, v.getIcon(), true, true);
        }

        mapWebBridge.updateVehicleInfo2(
                v.getVehiIDNO(),
                iconResId,
                status,
                isOverLay,
                v.isPerson()
        );
    }

    /**
     * 根据应用当前选择的图标级别更新图标尺寸
     */
    public final void updateIconSize() {
        int vehicleWidth, vehicleHeight;
        boolean isHighlight = app.vehicleHalfColor;

        // Levels 3 and 4 share one size. Any other value, including 0, gets the level 2 size.
        if (app.vehiIconLevel == 1) {
            vehicleWidth = 12;
            vehicleHeight = 24;
        } else if (app.vehiIconLevel == 2) {
            vehicleWidth = 14;
            vehicleHeight = 32;
        } else if (app.vehiIconLevel == 3 || app.vehiIconLevel == 4) {
            vehicleWidth = 16;
            vehicleHeight = 40;
        } else {
            vehicleWidth = 14;
            vehicleHeight = 32;
        }

        mapWebBridge.setPlateOption2(vehicleWidth, vehicleHeight, isHighlight);
    }

    /**
     * 刷新车辆名称
     * @param isOverLay true 同时更新当前选中车辆的名称显示
     */
    public final void refreshVehicleLabels(boolean isOverLay) {
        if(vehicleList==null) return;

        // Nothing is relabelled until the vehicle list has loaded.
        if(!app.vehicleLoaded) return;

        int refreashCount=vehicleList.size();

        // Without mapFeatureEnabled, only the first 500 vehicles get new labels. Vehicles with no
        // status are skipped.
        if(refreashCount<=500 || app.mapFeatureEnabled) {
            // 全部刷新
        } else {
            // 仅刷新 500 个车辆
            refreashCount = 500;
        }

        for (int idx = 0; idx < refreashCount; idx++) {
            VehicleInfo v = vehicleList.get(idx);
            DeviceStatusInfo status = v.getStatus();
            if (null!=status) {

                if (app.showDriver) {
                    String strs = TimeUtils.nullToEmpty(status.getpInDriverEx());
                    if (strs.isEmpty()) {
                        strs = TimeUtils.nullToEmpty(status.getpInDriver());
                    }

                    String cacheName;

                    // Label source order: pInDriverEx, then pInDriver, then getDriverNameEx2().
                    // The result looks like "Plate(driver)".
                    if (strs.isEmpty()) {
                        cacheName = v.getVehiName(app.openAbbr);
                        if (!v.getDriverNameEx2().isEmpty()) {
                            cacheName += "(" + v.getDriverNameEx2() + ")";
                        }
                    } else {
                        strs =StringUtils2.formatDriver(strs);
                        cacheName = v.getVehiName(app.openAbbr) + "(" + strs + ")";
                    }
                    mapWebBridge.setVehiName2(v.getVehiIDNO(), cacheName);
                } else {
                    mapWebBridge.setVehiName2(
                            v.getVehiIDNO(),
                            v.getVehiName(app.openAbbr)
                    );
                }

            }
        }
        // mapWebBridge 批量更新车辆名称
        mapWebBridge.batchUpdateVehicle2();

        if(selectedIndex!=-1 && isOverLay) {
            VehicleInfo vehicle = vehicleList.get(selectedIndex);
            if(null!=vehicle) {
                devNameText.setText(vehicle.getVehiName(app.openAbbr));
            }
        }
    }

    /** 刷新指定位置车辆状态*/
    public final void refreshVehicleAt(int idx, boolean isOverLay) {
        // Out-of-range indexes, including -1 for "nothing selected", are ignored.
        if (idx >= vehicleList.size()) {
            return;
        }

        if (idx < 0) {
            return;
        }

        VehicleInfo v = vehicleList.get(idx);
        DeviceStatusInfo status = v.getStatus();

        // A cache entry means the vehicle already has a marker, so only its detail is updated.
        // Otherwise the marker is created when GPS is valid.
        AddressResult acr = (AddressResult) vehicleCacheMap.get(v.getVehiIDNO());
        if (null != acr) {
            Integer iconResId = AlarmDecoder.getVehicleImage(getApplication(), v, v.getIcon(), true, true);
            mapWebBridge.updateVehicleDetail(
                    v.getVehiIDNO(),
                    iconResId,
                    status,
                    true,
                    v.isPerson()
            );
        } else {
            if (v.isGpsValid()) {
                updateVehicleOnMap(v, true);
            } else {
                notifyGpsInvalid(v);
            }
        }

        refreshFunctionList(idx);
        updateDeviceInfo(status, v);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The bridge's load timer is stopped with the screen.
        if (mapWebBridge.refreshTimer != null) {
            mapWebBridge.refreshTimer.cancel();
        }
        if(null!=vehicleCacheMap){
            // Cached entries are dropped along with the activity.
            vehicleCacheMap.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared again in onResume, after the pending device selection has been prepared.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The intent extra is removed after reading so a later onResume does not reselect the same
        // device. app.pendingDevIdno is consumed in the same way.
        String onClickVehiIdno = "";
        Intent intent = getIntent();
        if (intent.hasExtra("devIdno")) {
            onClickVehiIdno = intent.getStringExtra("devIdno");
            intent.removeExtra("devIdno");
        }

        if (onClickVehiIdno.equals("")) {
            onClickVehiIdno = app.pendingDevIdno;
            app.pendingDevIdno = "";
        }

        // 第一次初始化地图车辆信息覆盖
        if (app.needInitMap && mapInitialized && mapLoaded) {
            int new_index = -1;

            // 默认选中第一个定位有效的车辆
            mapWebBridge.deleteAllVehicle2();
            int nCar = 0;
            int vehilistSize = vehicleList.size();
            // Only GPS-valid vehicles count toward maxMapVehicles. Vehicles without a fix are
            // skipped and do not use up the limit.
            for (int idx = 0; idx < vehilistSize && nCar < app.maxMapVehicles; ++idx) {
                VehicleInfo v = vehicleList.get(idx);
                if (v.isGpsValid()) {
                    if (new_index == -1)
                        new_index = idx;

                    // This path passes isOverLay false, so these vehicles enter vehicleCacheMap
                    // only on a later updateVehicleOnMap call.
                    if (app.showVehicleList || !app.positionOnly) {
                        addVehicleMarker(v, false);
                    } else {
                        updateVehicleOnMap(v, false);
                    }
                    nCar++;
                }
            }

            // Markers queued in the loop are sent in one batch here.
            mapWebBridge.batchInsertVehicle2();

            // With no GPS-valid vehicle, index 0 is still selected.
            if (new_index != -1) {
            } else {
                new_index = 0;
            }

            // When a device id was requested, selection is left at -1. selectDeviceById at the end
            // handles it after paused has been cleared.
            if (onClickVehiIdno.equals("")) {
                selectedIndex = new_index;
                if (selectedIndex != -1) {
                    onDeviceChanged();
                }
            } else {
                selectedIndex = -1;
            }

            updateStatusCounts(true);

            app.needInitMap = false;
        }

        if (skipRefresh) {
            skipRefresh = false;
            if (selectedIndex != -1 && selectedIndex < vehicleList.size()) {
                VehicleInfo v = vehicleList.get(selectedIndex);
                onClickVehiIdno = v.getDevIdnos();
                requestDeviceStatus(onClickVehiIdno);
            }
        }

        // Must be cleared before selectDeviceById below.
        paused = false;

        if (!onClickVehiIdno.equals("")) {
            selectDeviceById(onClickVehiIdno);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * 点击响应事件
     */
    @Override
    public final void onViewClick(View v) {
        if (v.equals(prevDeviceButton) || v.equals(prevDeviceLayout)) {
            if(vehicleList.size()<=0) return;
            if(!mapInitialized || !mapLoaded) return;

            // Selection wraps at both ends. With 5 vehicles, prev from 0 (or from -1) goes to 4,
            // and next from 4 goes to 0.
            int idx = selectedIndex;
            idx--;
            if (idx < 0) {
                idx = vehicleList.size() - 1;
            }
            selectDevice(idx);

            // messageSent tracks whether the bottom panel is shown. Message 10 shows it after 500
            // ms and does nothing if it is already visible.
            if(!messageSent){
                // 如果底部功能图标面板没有出来，启动计时
                Message message = new Message();
                message.what = 10;
                handler.sendMessageDelayed(message, 500);
            }

        } else if (v.equals(nextDeviceButton) || v.equals(nextDeviceLayout)) {
            if(vehicleList.size()<=0) return;
            if(!mapInitialized || !mapLoaded) return;

            int idx = selectedIndex;
            idx++;
            if (idx >= vehicleList.size()) {
                idx = 0;
            }
            selectDevice(idx);

            if(!messageSent){
                // 如果底部功能图标面板没有出来，启动计时
                Message message = new Message();
                message.what = 10;
                handler.sendMessageDelayed(message, 500);
            }

        } else if (v.equals(deleteButton)) {
            selectedIndex = -1;
            // 隐藏底部菜单
            Message message = new Message();
            message.what = 11;
            handler.sendMessage(message);

        } else if (v.equals(driverNameText)) {

            if(selectedIndex < 0) return;

            VehicleInfo vehicle = vehicleList.get(selectedIndex);
            if (null == vehicle) return;

            String strs = "";
            if (vehicle.getStatus() != null) {
                strs = TimeUtils.nullToEmpty(vehicle.getStatus().getpInDriverEx());
                if (strs.isEmpty()) {
                    strs = TimeUtils.nullToEmpty(vehicle.getStatus().getpInDriver());
                }
            }

            String dialNum;
            if (strs.isEmpty()) {
                dialNum = vehicle.getDriverPhone();
            } else {
                // 取第一对括号中的电话号码，取不到时使用原字符串
                String phoneTemp0[] = strs.split("\\(");
                if (phoneTemp0.length > 1) {
                    String phoneTemp1[] = phoneTemp0[1].split("\\)");
                    if (phoneTemp1.length > 0) {
                        dialNum = phoneTemp1[0];
                    } else {
                        dialNum = strs;
                    }
                } else {
                    dialNum = strs;
                }
            }

            if (dialNum.isEmpty()) {
                ToastUtil.show(this, getString(StringResourceIds.dial_unnormal));
            } else {
                // Without the permission, only the request dialog is shown, and the user has to
                // tap again to dial.
                int requestCode = PermissionChecker.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                if (requestCode != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
                    TimeUtils.showPermissionRequest(this,
                            getString(StringResourceIds.permission_remind_title),
                            getString(StringResourceIds.read_phone_permission_instructions),
                            app.mainActivity,
                            permissions);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + dialNum);
                        intent.setData(data);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(this, getString(StringResourceIds.dial_permission));
                        String strs1 = "MonitorActivity callPhone:  " + e.getMessage();
                        logger.log(Level.INFO, strs1);
                    }
                }
            }
        } else if (v.equals(satelliteLayout)) {
            if (mapInitialized) {
                if (mapWebBridge != null && mapLoaded) {
                    boolean flag = !app.mapSatellite;
                    SharedPreferences.Editor editor = preferences.edit();
                    app.mapSatellite = flag;
                    editor.putBoolean("map_satellite", flag);
                    editor.commit();

                    if (flag) {
                        satelliteImage.setImageResource(Drawable2.iv_satellite_open_ex);

                    } else {
                        satelliteImage.setImageResource(Drawable2.iv_satellite_close_ex);
                    }
                    mapWebBridge.setEnableSatelliteActive2(flag);
                }
            }
        } else if (v.equals(threeDLayout)) {
            if (mapInitialized) {
                if (mapWebBridge != null && mapLoaded) {
                    boolean flag = !app.map3D;
                    SharedPreferences.Editor editor = preferences.edit();
                    app.map3D = flag;
                    editor.putBoolean("map_3D", flag);
                    editor.commit();

                    updateThreeDState(flag);

                    mapWebBridge.setEnable3DMap2(flag);
                }
            }
        } else if (v.equals(trafficLayout)) {
            if (mapInitialized) {
                if (mapWebBridge != null && mapLoaded) {
                    boolean isOpenTraffic = !app.trafficShow;
                    // isOpenTraffic already holds the new value. Both it and the flag hold the
                    // toggled state.
                    app.trafficShow = !app.trafficShow;
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("traffic_show", isOpenTraffic);
                    editor.commit();

                    updateTrafficState(isOpenTraffic);

                    mapWebBridge.setRoadTraffic(isOpenTraffic);
                }
            }
        } else if (v.equals(parkItem)) {   //驻车
            app.vehiStatus2 = !app.vehiStatus2;
            updateMapControls();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("vehi_status2", app.vehiStatus2);
            editor.commit();
        } else if (v.equals(forwardReverseItem)) {  //正反转
            app.vehiStatus1 = !app.vehiStatus1;
            updateMapControls();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("vehi_status1", app.vehiStatus1);
            editor.commit();
        } else if (v.equals(speedLayout)) {    //速度
            app.vehiStatus3 = !app.vehiStatus3;
            updateMapControls();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("vehi_status3", app.vehiStatus3);
            editor.commit();
        } else if (v.equals(locationLayout)) { //定位
            locationExpanded = !locationExpanded;
            if (locationExpanded) {
                TimeUtils.setViewState(locationLayout2, ViewState.STATE_SHOW);
                TimeUtils.showWithAnimation(locationSearchLayout, itemSpacing,  itemHeight, itemWidth);
            } else {
                TimeUtils.setViewState(locationLayout2, ViewState.STATE_HIDDEN);
                TimeUtils.hideWithAnimation(locationSearchLayout,  itemSpacing,  itemHeight,  itemWidth);
            }
        } else if (v.equals(voiceSearchImage)) {    // 语音搜索
            // The first tap only starts SDK initialisation. Listening needs a second tap once
            // speechInited is set.
            if (!app.speechInited) {
                app.initThirdPartySdk(4);
                return;
            }

            int cameraPermisson = PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (cameraPermisson != PackageManager.PERMISSION_GRANTED) {
                // 没有录音权限，去申请
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                TimeUtils.showPermissionRequest(this,
                        getString(StringResourceIds.permission_remind_title),
                        getString(StringResourceIds.recording_permission_instructions),
                        app.mainActivity,
                        permissions);
                return;
            }

            searchEdit.setText("");
            cacheMap.clear();

            if (null == speechRecognizer) {
                // 使用 SpeechRecognizer 对象，可根据回调消息自定义界面；
                speechRecognizer = SpeechRecognizer.createRecognizer(this, mapClickListener);
            }
            if (null == speechRecognizer) {
                return;
            }

            speechRecognizer.setParameter("params", null);
            // 设置引擎
            speechRecognizer.setParameter("engine_type", cloudTag);
            // 设置返回结果格式
            speechRecognizer.setParameter("result_type", jsonTag);
            String country = this.getResources().getConfiguration().locale.getCountry();
            // Only country "CN" gets Chinese. Every other locale uses English.
            if (country.equals("CN")) {
                // 设置中文
                speechRecognizer.setParameter("language", "zh_cn");
            } else {
                // 设置英文
                speechRecognizer.setParameter("language", "en_us");
            }

            // 设置语音前端点
            speechRecognizer.setParameter("vad_bos", "4000");
            // 设置语音后端点
            speechRecognizer.setParameter("vad_eos", "1000");
            // 设置标点符号
            speechRecognizer.setParameter("asr_ptt", "0");

            int ret = speechRecognizer.startListening(shareCallback);
            // A non-zero return is shown to the user with the numeric code appended.
            if (ret != 0) {
                String strs = getString(StringResourceIds.recognizer_dictation_error) + ret;
                toast.setText(strs);
                toast.show();
            }


        } else if (v.equals(flashLayout)) { // 定位刷新时间设置
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(StringResourceIds.map_select_flash_interval);
            String items[] = new String[]{"5 " + getString(StringResourceIds.second),
                    "10 " + getString(StringResourceIds.second),
                    "20 " + getString(StringResourceIds.second),
                    "30 " + getString(StringResourceIds.second),
                    "40 " + getString(StringResourceIds.second)};

            // If the current interval is not one of the five choices, the first one (5 s) is
            // preselected. The array is passed along so the listener can map the chosen index back
            // to seconds.
            int select = 0;
            int array[] = new int[]{5, 10, 20, 30, 40};
            for (int idx = 0; idx < array.length; idx++) {
                if (array[idx] == flashInterval) {
                    select = idx;
                    break;
                }
            }
            dialog.setSingleChoiceItems(items, select, new ActionClickListener(5, this,array));
            currentDialog = dialog.create();
            currentDialog.show();

        } else if (v.equals(customMapLayout)) { // 个性化路网
            // The popup, its views and its adapter are built once and reused. The adapter data is
            // assigned only here, so later shows just notify it.
            if (cusMapPopup == null) {
                cusMapView = this.getLayoutInflater().inflate(Layout2.cus_map_menu, null, false);
                // 创建弹出窗口
                cusMapPopup = new PopupWindow(cusMapView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                cusMapPopup.setOutsideTouchable(true);
                cusMapPopup.setBackgroundDrawable(new BitmapDrawable());
                cusMapDelLayout = (LinearLayout) cusMapView.findViewById(ViewIds.llayout_map_menu_del);
                pointText = (TextView) cusMapView.findViewById(ViewIds.tv_point);
                lineText = (TextView) cusMapView.findViewById(ViewIds.tv_line);
                surfaceText = (TextView) cusMapView.findViewById(ViewIds.tv_surface);
                cusMapRecyclerView = (RecyclerView) cusMapView.findViewById(ViewIds.rv_cus_list);
                LinearLayoutManager cusMapManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                cusMapRecyclerView.setLayoutManager(cusMapManager);
                cusMapRecyclerView.setItemAnimator(new DefaultItemAnimator());
                if (null == customMapAdapter) {
                    customMapAdapter = new CusMapAdapter(context);
                }
                cusMapRecyclerView.setAdapter(customMapAdapter);
                customMapAdapter.items = app.cusMapList;

                pointText.setOnClickListener(new BulletinClickListener(this,5));

                lineText.setOnClickListener(new BulletinClickListener(this,6));

                surfaceText.setOnClickListener(new BulletinClickListener(this,7));

                cusMapDelLayout.setOnClickListener(new BulletinClickListener(this,8));
            }

            // The dismiss listener is set again on every show.
            cusMapPopup.setOnDismissListener(new PopupDismissListener(this, 5));
            cusMapPopup.showAtLocation(cusMapView, Gravity.CENTER, 0, 0);
            customMapAdapter.notifyDataSetChanged();

        } else if (v.equals(moreLayout)) {               // 更多操作
            // Built once. mapLevelList and pendingList are filled only inside this block, so they
            // are never duplicated.
            if (extraPopup == null) {
                // 加载popup布局
                popupView = this.getLayoutInflater().inflate(Layout2.map_more, null);
                // The popup height is a fixed 1000 px.
                extraPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 1000);
                extraPopup.setFocusable(true);//设置能否获取焦点
                extraPopup.setBackgroundDrawable(new BitmapDrawable());
                extraPopup.setOutsideTouchable(true);//点击外部，关闭
                extraPopup.setTouchable(true);

                toggleDeviceNames = popupView.findViewById(ViewIds.tb_map_driver);
                toggleOffline = popupView.findViewById(ViewIds.tb_map_abbr);
                toggleGpsCorrection = popupView.findViewById(ViewIds.tb_map_marker_cluster);
                mapLevelLayout = popupView.findViewById(ViewIds.llayout_map_level);
                mapLevelText = popupView.findViewById(ViewIds.tv_map_level);
                mapLevelImage = popupView.findViewById(ViewIds.iv_map_level);
                mapLevelMoreLayout = popupView.findViewById(ViewIds.llayout_map_level_more);
                mapLevelRecyclerView = popupView.findViewById(ViewIds.rv_map_level_more);
                toggleHighlight = popupView.findViewById(ViewIds.tb_map_show_all_vehicle);
                toggleBroadcast = popupView.findViewById(ViewIds.tb_map_vehicle_half_color);
                halfColorLayout = popupView.findViewById(ViewIds.Rlayout_vehicle_background_half_color);
                vehicleIconLayout = popupView.findViewById(ViewIds.llayout_vehicle_icon);

                halfColorLayout.setVisibility(View.VISIBLE);
                vehicleIconLayout.setVisibility(View.VISIBLE);

                iconLevelLayout = popupView.findViewById(ViewIds.llayout_vehicle_icon_level);
                iconLevelText = popupView.findViewById(ViewIds.tv_vehicle_icon_level);
                iconLevelImage = popupView.findViewById(ViewIds.iv_vehicle_icon_level);
                iconLevelMoreLayout = popupView.findViewById(ViewIds.llayout_vehicle_icon_level_more);
                iconLevelRecyclerView = popupView.findViewById(ViewIds.rv_vehicle_icon_level_more);

                forwardReverseItem = popupView.findViewById(ViewIds.llayout_forward_reverse);
                forwardReverseLayout = popupView.findViewById(ViewIds.rlayout_show_forward_reverse);
                forwardReverseText = popupView.findViewById(ViewIds.tv_forward_reverse);
                forwardReverseImage = popupView.findViewById(ViewIds.iv_forward_reverse);
                parkItem = popupView.findViewById(ViewIds.llayout_show_park);
                parkLayout = popupView.findViewById(ViewIds.rlayout_show_park);
                parkText = popupView.findViewById(ViewIds.tv_show_park);
                parkImage = popupView.findViewById(ViewIds.iv_park);
                speedLayout = popupView.findViewById(ViewIds.llayout_show_speed);
                speedLayout2 = popupView.findViewById(ViewIds.rlayout_show_speed);
                speedText2 = popupView.findViewById(ViewIds.tv_show_speed);
                speedImage = popupView.findViewById(ViewIds.iv_speed);
                mapCenterImage = popupView.findViewById(ViewIds.ivSetMapCenter);


                LinearLayoutManager rvLevelManager = new GridLayoutManager(this, 8);
                mapLevelRecyclerView.setLayoutManager(rvLevelManager);
                mapLevelAdapter = new MapLevelAdapter(context, mapLevelList, 0);
                mapLevelRecyclerView.setAdapter(mapLevelAdapter);

                rvLevelManager = new GridLayoutManager(this, 4);
                iconLevelRecyclerView.setLayoutManager(rvLevelManager);
                secondaryAdapter = new MapLevelAdapter(context, pendingList, 1);
                iconLevelRecyclerView.setAdapter(secondaryAdapter);

                int level = app.markerClusterLevel;
                // Out-of-range cluster levels fall back to 16. A level of 0 passes this check but
                // selects no item, because idx == -1 never occurs.
                if (level < 0 || level > 16) {
                    level = 16;
                }
                String sl = String.valueOf(level);
                mapLevelText.setText(sl);

                for (int idx = 0; idx < 16; idx++) {
                    mapLevelLite max = new mapLevelLite();
                    sl = String.valueOf(idx + 1 + "");
                    max.setName(sl);
                    max.setSelect(false);
                    // List entries show "1".."16". Level 14 selects idx 13.
                    if (idx == (level - 1)) {
                        max.setSelect(true);
                    }
                    mapLevelList.add(max);
                }

                int div = app.vehiIconLevel;
                if (div < 0 || div > 4) {
                    div = 4;
                }
                // Pixel label for the current level. Level 1 gives 16 + 8 = 24 and level 4 gives
                // 48, which matches the list below (24 + idx·8 for idx 0–3). Level 0 shows "16px"
                // and selects no item.
                int showSize = 16 + (div * 8);
                sl = String.valueOf(showSize + "");
                iconLevelText.setText(sl + "px");

                for (int idx = 0; idx < 4; idx++) {
                    mapLevelLite max = new mapLevelLite();
                    showSize = 24 + (idx * 8);
                    sl = String.valueOf(showSize + "");
                    max.setName(sl + "px");
                    max.setSelect(false);
                    // Item idx is selected when level == idx + 1, so the stored icon level is
                    // 1-based.
                    if (div == (idx + 1)) {
                        max.setSelect(true);
                    }
                    pendingList.add(max);
                }

                // 自定义列表选择监听
                mapLevelAdapter.setOnItemClickListener(new MonitorActionListener(this, 0));

                secondaryAdapter.setOnItemClickListener(new MonitorActionListener(this, 1));

                // 开关状态改变监听
                toggleDeviceNames.setOnCheckedChangeListener(new CheckedChangeListener(this,0));

                toggleOffline.setOnCheckedChangeListener(new CheckedChangeListener(this,1));

                toggleGpsCorrection.setOnCheckedChangeListener(new CheckedChangeListener(this,2));
                toggleHighlight.setOnCheckedChangeListener(new CheckedChangeListener(this,3));
                toggleBroadcast.setOnCheckedChangeListener(new CheckedChangeListener(this,4));

                forwardReverseItem.setOnClickListener(clickListener);
                parkItem.setOnClickListener(clickListener);
                speedLayout.setOnClickListener(clickListener);
                mapLevelLayout.setOnClickListener(clickListener);
                iconLevelLayout.setOnClickListener(clickListener);
                mapCenterImage.setOnClickListener(clickListener);
            }

            // The controls are synced to the current app flags before every show.
            updateMapControls();

            extraPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

        } else if (v.equals(remindCloseImage)) { // 隐藏到期提醒
            remindLayout.setVisibility(View.GONE);
        } else if (v.equals(remindText)) {     // 跳转到期提醒界面
            Intent intent = new Intent();
            intent.setClass(this, DueReDevListActivity.class);
            startActivityForResult(intent, 1101);
        }
        else if (v.equals(mapLevelLayout)){
            mapLevelExpanded = !mapLevelExpanded;
            if (mapLevelExpanded){
                mapLevelMoreLayout.setVisibility(View.VISIBLE);
                mapLevelImage.setImageResource(Drawable2.iv_down);
            }else {
                mapLevelImage.setImageResource(Drawable2.iv_up);
                mapLevelMoreLayout.setVisibility(View.GONE);
            }
        }
        else if (v.equals(iconLevelLayout)){
            iconLevelExpanded = !iconLevelExpanded;
            if (iconLevelExpanded){
                iconLevelMoreLayout.setVisibility(View.VISIBLE);
                iconLevelImage.setImageResource(Drawable2.iv_down);
            }else {
                iconLevelImage.setImageResource(Drawable2.iv_up);
                iconLevelMoreLayout.setVisibility(View.GONE);
            }
        }
        else if (v.equals(mapCenterImage)){
            // 获取地图中心点
            if (gettingCenter)return;

            gettingCenter = true;
            mapWebBridge.webView.evaluateJavascript("getCenter()", mapWebBridge.clusterHelper);
        }

    }

    /**
     * 车辆状态查询回调
     */
    @Override
    public final void onJsonSuccess(JSONObject jsonObj) {
        try {
            final int result = jsonObj.getIntValue("result");
            if (result == 0) {
                int nDevice = 0;
                if (selectedIndex >= 0) {
                    nDevice = selectedIndex;
                }
                // With no selection, the status is applied to the vehicle at index 0. Any
                // exception, including an empty vehicle list or an unknown device, is caught and
                // only printed.
                VehicleInfo vehicle = vehicleList.get(nDevice);
                final JSONArray statusArray = jsonObj.getJSONArray("status");
                for (int idx = 0; idx < statusArray.size(); idx++) {
                    DeviceStatusLite deviceStatusLite = StringUtils2.parseBean(statusArray.getJSONObject(idx), DeviceStatusLite.class);
                    DeviceStatusInfo deviceStatus = SplashActivity.convertStatus(deviceStatusLite);

                    VehicleInfo v = app.getVehicleByDevice(deviceStatus.getDevIdno());
                    boolean update = false;
                    // When adtMode is 0, status for vehicles with getDevAdt() is parsed but not
                    // applied.
                    if (app.adtFilterMode == 0 && v.getDevAdt()) {
                        update = false;
                    } else {
                        update = true;
                    }
                    // For a moving or stopped vehicle, the earlier status object is kept and only
                    // its online flag is taken from the new data. From here on, deviceStatus is
                    // the vehicle's own object.
                    if (v.getStatusVel() > 0 || v.isDeviceStop()) {
                        // 沿用上一次的状态数据，只更新在线状态
                        int online = deviceStatus.getOnline();
                        // Same as in onJsonSuccess: the previous status object is reused and only
                        // the online flag changes.
                        deviceStatus = v.getStatus();
                        deviceStatus.setOnline(online);
                    }
                    if (update) {
                        deviceStatus.formatGpsTime();
                        app.updateDeviceStatus(deviceStatus);

                        // 更新侧边车辆状态
                        if (vehicle.hasDevice(deviceStatus.getDevIdno())) {
                            vehicle.setDeviceStatus(deviceStatus);
                        }

                        if (deviceStatus.isGpsValid()) {
                            app.requestAddress(deviceStatus.getJingDu(), deviceStatus.getWeiDu(), false, 0, 0);
                            app.enqueueFile(v.getVehiIDNO(), v.isOnline());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 车辆状态查询回调
     */
    @Override
    public final void onJsonError(JSONObject jsonObj) {

        try {
            final int result = jsonObj.getIntValue("result");
            if (result == 0) {
                int nDevice = 0;
                if (selectedIndex >= 0) {
                    nDevice = selectedIndex;
                }
                VehicleInfo vehicle = vehicleList.get(nDevice);

                final JSONArray statusArray = jsonObj.getJSONArray("status");
                boolean hasStatus = false;
                for (int idx = 0; idx < statusArray.size(); idx++) {
                    hasStatus = true;
                    DeviceStatusInfo deviceStatus = null;
                    final JSONObject status = statusArray.getJSONObject(idx);
                    // extendedStatus (statusEx) chooses between the compact format, which is
                    // converted, and the full format.
                    if (app.extendedStatus) {
                        DeviceStatusLite deviceStatusLite = StringUtils2.parseBean(status, DeviceStatusLite.class);
                        deviceStatus = SplashActivity.convertStatus(deviceStatusLite);
                    } else {
                        deviceStatus = StringUtils2.parseBean(status, DeviceStatusInfo.class);
                    }
                    VehicleInfo v = app.getVehicleByDevice(deviceStatus.getDevIdno());

                    boolean update = false;
                    if (app.adtFilterMode == 0 && v.getDevAdt()) {
                        update = false;
                    } else {
                        update = true;
                    }
                    if (v.getStatusVel() > 0 || v.isDeviceStop()) {
                        // 沿用上一次的状态数据，只更新在线状态
                        int online = deviceStatus.getOnline();
                        deviceStatus = v.getStatus();
                        deviceStatus.setOnline(online);
                    }
                    if (update) {
                        deviceStatus.formatGpsTime();
                        app.updateDeviceStatus(deviceStatus);
                        // Status that belongs to another vehicle updates the app store only. The
                        // side panel is then refreshed through the runnable instead.
                        if (vehicle.hasDevice(deviceStatus.getDevIdno())) {
                            // 更新侧边车辆状态
                            vehicle.setDeviceStatus(deviceStatus);

                            if (deviceStatus.isGpsValid()) {
                                app.requestAddress(deviceStatus.getJingDu(), deviceStatus.getWeiDu(), false, 0, 0);
                                app.enqueueFile(v.getVehiIDNO(), v.isOnline());
                            }
                        } else {
                            if (!skipRefresh) {
                                ActivityUpdateRunnable vehicleNameRunnable = new ActivityUpdateRunnable(5, this, v);
                                runOnUiThread(vehicleNameRunnable);
                            }
                        }
                    }
                }

                if (!skipRefresh) {
                    DeferredTask vehicleNameRunnable = new DeferredTask(this, 1);
                    runOnUiThread(vehicleNameRunnable);
                }

                // 司机信息显示
                String strs = "", pName = "", pPhone = "", nameEx2 = "";
                JSONArray driversArray = jsonObj.getJSONArray("drivers");
                if (driversArray != null && driversArray.size() > 0) {
                    deviceMap.clear();
                    functionMap.clear();
                    for (int idx = 0; idx < driversArray.size(); ++idx) {
                        DriverInfo driver = StringUtils2.parseBean(driversArray.getJSONObject(idx), DriverInfo.class);

                        // 按司机 ID 保存
                        deviceMap.put(driver.getId(), driver);
                        // 按车辆 ID 保存
                        functionMap.put(driver.getVid(), driver);
                    }
                    DriverInfo driver = (DriverInfo) app.driversByVid.get(vehicle.getId());
                    if (null != driver) {
                        pPhone = driver.getDt();
                        pName = driver.getDn();
                        if (!pName.isEmpty()) {
                            strs = pName + "(" + pPhone + ")";
                            nameEx2 = pName + ":" + pPhone;
                        }
                    }
                }
                // When no drivers array is returned or no driver is found, these four fields are
                // reset to empty strings.
                vehicle.setDriverName(pName);
                vehicle.setDriverNameEx(strs);
                vehicle.setDriverNameEx2(nameEx2);
                vehicle.setDriverPhone(pPhone);

                // Message 12 runs after 1 s. It refreshes the selected vehicle and, when any
                // status arrived, the counts.
                Message message = new Message();
                message.what = 12;
                Bundle bd = new Bundle();
                bd.putBoolean("isCountNum", hasStatus);
                bd.putBoolean("isUpdateVel", true);
                message.setData(bd);
                handler.sendMessageDelayed(message, 1000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化地图中心点
     */
    @Override
    public final void onCenterPoint() {
        if (mapInitialized) {
            // Applies only to a custom center with a positive zoom.
            if (app.mapZoomLevel > 0 && app.keepMapCenter) {
                mapWebBridge.setCenter2(app.mapCenterLng, app.mapCenterLat, app.mapZoomLevel);
            }
        }
    }

    @Override
    public final void onDeviceChanged() {
        // 车辆刷新
        if(selectedIndex < vehicleList.size() && selectedIndex>=0) {
            VehicleInfo vehicle = vehicleList.get(selectedIndex);

            // Requests fresh status first. Message 25 then redraws this index 50 ms later. The
            // index travels in arg1, so a later selection change does not redirect it.
            requestDeviceStatus(vehicle.getDevIdnos());

            Message message = new Message();
            message.what = 25;
            message.arg1 = selectedIndex;
            handler.sendMessageDelayed(message, 50);
        }
    }
    /**
     * 重新选中同一辆车
     */
    @Override
    public final void onDeviceReselected() {
        if(selectedIndex!=-1) {
            VehicleInfo vehicle = vehicleList.get(selectedIndex);
            AddressResult acr = (AddressResult) vehicleCacheMap.get(vehicle.getVehiIDNO());
            // A cache entry means the vehicle has a marker to select. Otherwise the user is told
            // that GPS is invalid.
            if(null!=acr) {
                mapWebBridge.selectVehicle(vehicle.getVehiIDNO());
            } else {
                notifyGpsInvalid(vehicle);
            }
            refreshFunctionList(selectedIndex);
            updateDeviceInfo(vehicle.getStatus(), vehicle);
        }
    }

    @Override
    public final void onMessage(Message msg) {
        if (msg.what == 27) {
            // 分批刷新地图车辆状态，跳过当前选中车辆
            boolean isGpsInfo = msg.getData().getBoolean("isGpsInfo", false);
            String frashNoVehi = msg.getData().getString("frashNoVehi", "");

            for (int i = refreshIndex; i < vehicleList.size(); i++, refreshIndex++) {
                // timeoutMs is used here as the exclusive upper index of the current batch, not as
                // a time. It starts at 10000 and grows by 10000 per round, so 25000 vehicles are
                // refreshed as indices 0–9999, 10000–19999 and then 20000–24999, one second apart.
                if (i >= timeoutMs) {
                    break;
                }
                VehicleInfo v = vehicleList.get(i);
                if (v.getStatus() != null && !frashNoVehi.equals(v.getVehiIDNO())) {
                    // 刷新地图车辆信息
                    refreshVehicleStatus(v, isGpsInfo, v.getStatus());
                }
            }

            // Flushes once per batch, not once per vehicle.
            mapWebBridge.freshVehicleMap2();

            // 延迟继续刷新
            if (refreshIndex < vehicleList.size() - 1) {
                timeoutMs += 10 * 1000;
                Message message = new Message();
                message.what = 27;
                Bundle tempData = new Bundle();
                tempData.putBoolean("isGpsInfo", isGpsInfo);
                tempData.putString("frashNoVehi", frashNoVehi);
                message.setData(tempData);
                handler.sendMessageDelayed(message, 1000);
            }
        } else if (msg.what == 16) {
            if(mapLoaded && selectedIndex!=-1) {
                // Starts a new paged pass from index 0 with a first batch limit of 10000. The
                // selected vehicle is left out of the pass and refreshed on its own by message 12
                // two seconds later.
                refreshIndex = 0;
                timeoutMs = 10 * 1000;

                boolean isGpsInfo = msg.getData().getBoolean("isGpsInfo", false);

                VehicleInfo v = vehicleList.get(selectedIndex);
                String frashNoVehi = v.getVehiIDNO();

                Message message = new Message();
                message.what = 27;
                Bundle tempData = new Bundle();
                tempData.putBoolean("isGpsInfo", isGpsInfo);
                tempData.putString("frashNoVehi", frashNoVehi);
                message.setData(tempData);
                handler.sendMessageDelayed(message, 1000);

                Message message2 = new Message();
                message2.what = 12;
                Bundle tempData2 = new Bundle();
                tempData2.putBoolean("isCountNum", true);
                message2.setData(tempData2);
                handler.sendMessageDelayed(message2, 2000);
            }
        } else if (msg.what == 12) {
            // 刷新车辆状态
            if(!skipRefresh) {
                boolean isCountNum = msg.getData().getBoolean("isCountNum", false);
                refreshVehicleAt(selectedIndex, true);
                updateStatusCounts( isCountNum);
            }

            // Sent on every message 12, even while skipRefresh suppresses the local refresh.
            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            context.sendBroadcast(intent);

        } else if (msg.what == 14) {
            String onClickVehiIdno = msg.getData().getString("onClickVehiIdno", "");
            // The id is looked up as a plate. Selection changes only if a list entry's VehiIDNO
            // equals it, and message 10 is sent either way.
            VehicleInfo v = app.getVehicleByPlate(onClickVehiIdno);
            if (null == v) return;

            AddressResult acr = (AddressResult) vehicleCacheMap.get(v.getVehiIDNO());
            if (null == acr) {
                notifyGpsInvalid(v);
            }

            int index = -1;
            for (int idx = 0; idx < vehicleList.size(); idx++) {
                v = vehicleList.get(idx);
                if (v.getVehiIDNO().equals(onClickVehiIdno)) {
                    index = idx;
                    break;
                }
            }
            if (-1 != index) {
                selectedIndex = index;
                onDeviceChanged();
            }
            Message msg2 = new Message();
            msg2.what = 10;
            handler.sendMessage(msg2);
        }
        else if (msg.what == 25) {
            int nDevice = msg.arg1;
            refreshVehicleAt(nDevice, true);
            return;
        }
        else if (msg.what == 28) {
            int nDevice = msg.arg1;
            refreshVehicleAt(nDevice, true);

            // messageSent makes showing and hiding idempotent, so repeated messages do not toggle
            // the panel.
            if (!messageSent) {
                expandLayout.setVisibility(View.VISIBLE);
                functionLayout.setVisibility(View.VISIBLE);
                messageSent = true;
            }
        } else if (msg.what == 10) {
            if (!messageSent) {
                expandLayout.setVisibility(View.VISIBLE);
                functionLayout.setVisibility(View.VISIBLE);
                messageSent = true;
            }
        } else if (msg.what == 11) {
            if (messageSent) {
                expandLayout.setVisibility(View.GONE);
                functionLayout.setVisibility(View.GONE);
                messageSent = false;
            }
        }
    }

    /**
     * 级别列表选择响应事件
     */
    @Override
    public final void onDeviceAction(int key, int subKey) {
        if (key == 0) {
            for (int idx = 0; idx < mapLevelList.size(); idx++) {
                mapLevelLite max = (mapLevelLite) mapLevelList.get(idx);
                max.setSelect(false);
            }
            mapLevelLite max = (mapLevelLite) mapLevelList.get(subKey);
            max.setSelect(true);
            mapLevelText.setText(max.getName());
            // subKey is the 0-based list position and the stored level is 1-based. Tapping "14"
            // (subKey 13) stores 14.
            app.markerClusterLevel = subKey + 1;

            if (app.markerCluster) {
                mapWebBridge.openClusterWithLevel(app.markerClusterLevel);
            } else {
                // 地图图标聚合级别改变
                mapWebBridge.setClusterLevel(app.markerClusterLevel);
            }

            mapLevelAdapter.notifyDataSetChanged();

            //保存图标聚合级别
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("marker_cluster_level", app.markerClusterLevel);
            editor.commit();
        } else {
            for (int idx = 0; idx < pendingList.size(); idx++) {
                mapLevelLite max = (mapLevelLite) pendingList.get(idx);
                max.setSelect(false);
            }
            mapLevelLite max = (mapLevelLite) pendingList.get(subKey);
            max.setSelect(true);
            iconLevelText.setText(max.getName());
            // Same 0-based to 1-based shift. This level picks the size in updateIconSize and the
            // px label in the more popup.
            app.vehiIconLevel = subKey + 1;
            secondaryAdapter.notifyDataSetChanged();

            // 保存车辆图标放大缩小
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("vehi_icon_level", app.vehiIconLevel);
            editor.commit();

            updateIconSize();

        }
    }

}
