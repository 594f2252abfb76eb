package app.monitor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.Level;
import com.iflytek.cloud.SpeechRecognizer;

import app.adapter.CusMapAdapter;
import app.adapter.MapLevelAdapter;
import app.util.TimeUtils;
import androidx.core.content.PermissionChecker;
import app.res.Drawable2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.ui2.ViewState;
import app.util.ToastUtil;
import app.webmap.MapJsCallback;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.mapLevelLite;
import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.Monitor.DueReDevListActivity;

/**
 * 监控地图页面的点击处理，mode 区分具体动作（0-9 为固定动作，其余按被点击的 View 区分）
 */
public final class MapClickListener implements View.OnClickListener {
    /**
     * mode is fixed at construction, so a listener instance always performs the same action.
     */
    public final int mode;
    public final MonitorFragment host;

    public MapClickListener(MonitorFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                host.cusMapAdapter.items = host.appState.pointItems;
                host.cusMapAdapter.notifyDataSetChanged();
                return;
            case 1:
                host.cusMapAdapter.items = host.appState.lineItems;
                host.cusMapAdapter.notifyDataSetChanged();
                return;
            case 2:
                host.cusMapAdapter.items = host.appState.surfaceItems;
                host.cusMapAdapter.notifyDataSetChanged();
                return;
            case 3:
                host.mapPopupWindow.dismiss();
                return;
            // Mode 4 does nothing.
            case 4:
                break;
            case 5: {
                // 上一条公告（循环）
                host.bulletinIndex--;
                // Wraps from the first bulletin to the last. bulletinList must be non-empty here,
                // since get() is called with the new index.
                if (host.bulletinIndex < 0) {
                    host.bulletinIndex = host.bulletinList.size() - 1;
                }
                SqlBulletinInfo bulletin = host.bulletinList.get(host.bulletinIndex);
                host.bulletinTitleText.setText(bulletin.getSqlTitle());
                host.bulletinContentText.setText(Html.fromHtml(bulletin.getSqlContent()));
                break;
            }
            case 6: {
                // 下一条公告（循环）
                host.bulletinIndex++;
                // Wraps from the last bulletin back to the first.
                if (host.bulletinIndex == host.bulletinList.size()) {
                    host.bulletinIndex = 0;
                }
                SqlBulletinInfo bulletin = host.bulletinList.get(host.bulletinIndex);
                host.bulletinTitleText.setText(bulletin.getSqlTitle());
                host.bulletinContentText.setText(Html.fromHtml(bulletin.getSqlContent()));
                return;
            }
            case 7:
                if (host.readyFlag) {
                    Intent intent = new Intent();
                    intent.putExtra("select", true);
                    intent.setClass(host.getActivity(), DeviceListActivity.class);
                    // Opens the device list in selection mode with request code 2, and only once
                    // readyFlag is set.
                    host.startActivityForResult(intent, 2);
                }
                return;
            case 8: {
                // 当前公告标记为已读，然后跳到下一条未读公告
                SqlBulletinInfo current = host.bulletinList.get(host.bulletinIndex);
                // The read flag changes in memory even without a database. The row keyed by buId
                // is updated only when database is non-null.
                if (current.getSqlIsRead().intValue() != 1) {
                    current.setSqlIsRead(1);
                    if (host.database != null) {
                        ContentValues values = new ContentValues();
                        values.put("buIsRead", current.getSqlIsRead());
                        String[] whereArgs = {current.getSqlId().toString()};
                        host.database.update("bulletin_info_log", values, "buId=?", whereArgs);
                    }
                }
                boolean allRead = true;
                SqlBulletinInfo unread = null;
                // The search starts at the beginning of the list, not at the current position.
                // After one bulletin is marked read, the first remaining unread one is shown; when
                // none are left the dialog closes.
                for (int i = 0; i < host.bulletinList.size(); i++) {
                    unread = host.bulletinList.get(i);
                    if (unread.getSqlIsRead().intValue() != 1) {
                        host.bulletinIndex = i;
                        allRead = false;
                        break;
                    }
                }
                if (allRead) {
                    host.infoPopup.dismiss();
                } else if (unread != null) {
                    host.bulletinTitleText.setText(unread.getSqlTitle());
                    host.bulletinContentText.setText(Html.fromHtml(unread.getSqlContent()));
                }
                return;
            }
            case 9:
                // 全部公告标记为已读
                for (int i = 0; i < host.bulletinList.size(); i++) {
                    SqlBulletinInfo bulletin = host.bulletinList.get(i);
                    bulletin.setSqlIsRead(1);
                    if (host.database != null) {
                        ContentValues values = new ContentValues();
                        values.put("buIsRead", bulletin.getSqlIsRead());
                        String[] whereArgs = {bulletin.getSqlId().toString()};
                        host.database.update("bulletin_info_log", values, "buId=?", whereArgs);
                    }
                }
                host.infoPopup.dismiss();
                return;
            // Modes outside 0 to 9 are handled by comparing the clicked view with the host's
            // fields.
            default:
                onViewClick(v);
                return;
        }
    }

    private void onViewClick(View v) {
        if (v.equals(host.prevDeviceButton) || v.equals(host.prevDeviceLayout)) {
            // The tap is ignored until the vehicle list is non-empty and both mapReadyFlag and
            // readyFlag are set.
            if (host.vehicleList.size() > 0 && host.mapReadyFlag && host.readyFlag) {
                // Wraps around: with 3 vehicles, previous from 0 goes to 2. With no selection
                // (selectedIndex -1), previous becomes -2 and also wraps to the last vehicle.
                int previous = host.selectedIndex - 1;
                if (previous < 0) previous = host.vehicleList.size() - 1;
                host.selectIndex(previous);
                // Message 10 is posted after 500 ms only when selectIndex leaves selectPending
                // false.
                if (!host.selectPending) {
                    Message actionMsg = new Message();
                    actionMsg.what = 10;
                    host.messageHandler.sendMessageDelayed(actionMsg, 500L);
                }
            }

        } else if (v.equals(host.nextDeviceButton) || v.equals(host.nextDeviceLayout)) {
            if (host.vehicleList.size() > 0 && host.mapReadyFlag && host.readyFlag) {
                // With 3 vehicles, next from 2 goes to 0. With no selection (-1), it starts at 0.
                int next = host.selectedIndex + 1;
                if (next >= host.vehicleList.size()) next = 0;
                host.selectIndex(next);
                if (!host.selectPending) {
                    Message actionMsg = new Message();
                    actionMsg.what = 10;
                    host.messageHandler.sendMessageDelayed(actionMsg, 500L);
                }
            }

        } else if (v.equals(host.deleteButton)) {
            // The selection is cleared before message 11 is sent. The driver-name tap below then
            // does nothing until a vehicle is selected again.
            host.selectedIndex = -1;

            Message actionMsg = new Message();
            actionMsg.what = 11;
            host.messageHandler.sendMessage(actionMsg);

        } else if (v.equals(host.driverNameText)) {
            if (host.selectedIndex >= 0) {
                VehicleInfo vehicle = host.vehicleList.get(host.selectedIndex);
                if (vehicle != null) {
                    String phone = "";
                    if (vehicle.getStatus() != null) {
                        phone = TimeUtils.nullToEmpty(vehicle.getStatus().getpInDriverEx());
                        if (phone.isEmpty()) {
                            phone = TimeUtils.nullToEmpty(vehicle.getStatus().getpInDriver());
                        }
                    }
                    // The stored driver phone is used only when both status fields give an empty
                    // result, and it is not split on parentheses.
                    if (phone.isEmpty()) {
                        phone = vehicle.getDriverPhone();
                    } else {
                        // Text such as "Driver(12345)" yields "12345", the part after the first
                        // "(" up to the next ")". Text without "(" is dialled unchanged.
                        String[] parts = phone.split("\\(");
                        if (parts.length > 1) {
                            String[] parts2 = parts[1].split("\\)");
                            if (parts2.length > 0) {
                                phone = parts2[0];
                            }
                        }
                    }

                    if (!phone.isEmpty()) {
                        // Without CALL_PHONE, the user sees a permission reminder instead of a
                        // dial. A failed dial is caught and reported with a toast.
                        if (PermissionChecker.checkSelfPermission(host.hostActivity, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permissionArray = {Manifest.permission.CALL_PHONE};
                            String remindTitle = host.hostActivity.getString(StringResourceIds.permission_remind_title);
                            String remindMsg = host.getActivity().getString(StringResourceIds.read_phone_permission_instructions);
                            TimeUtils.showPermissionRequest(host.getActivity(), remindTitle, remindMsg, host.appState.mainActivity, permissionArray);
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + phone);
                                intent.setData(data);
                                host.getActivity().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.show(host.getActivity(), host.getString(StringResourceIds.dial_permission));
                                MonitorFragment.LOGGER.log(Level.INFO, "MonitorActivity callPhone:  " + e);
                            }
                        }
                    } else {
                        ToastUtil.show(host.getActivity(), host.getString(StringResourceIds.dial_unnormal));
                    }
                }
            }

        } else if (v.equals(host.satelliteLayout)) {
            // 卫星地图
            if (host.mapReadyFlag && host.mapWebBridge != null && host.readyFlag) {
                // The map layer toggles act only once the map and the web bridge are ready.
                // Otherwise the tap changes neither the stored setting nor the icon.
                final boolean enabled = !host.appState.mapSatellite;

                SharedPreferences.Editor prefsEdit = host.prefs.edit();
                host.appState.mapSatellite = enabled;
                prefsEdit.putBoolean("map_satellite", enabled);
                // commit() writes synchronously, so the preference is saved before the map is told
                // to change.
                prefsEdit.commit();

                if (enabled) {
                    host.satelliteIcon.setImageResource(Drawable2.iv_satellite_open_ex);
                } else {
                    host.satelliteIcon.setImageResource(Drawable2.iv_satellite_close_ex);
                }

                host.mapWebBridge.setEnableSatelliteActive2(enabled);
            }

        } else if (v.equals(host.threeDLayout)) {
            // 3D地图
            if (host.mapReadyFlag && host.mapWebBridge != null && host.readyFlag) {
                final boolean enabled = !host.appState.map3D;

                SharedPreferences.Editor prefsEdit = host.prefs.edit();
                host.appState.map3D = enabled;
                prefsEdit.putBoolean("map_3D", enabled);
                prefsEdit.commit();

                host.update3DButton(enabled);

                host.mapWebBridge.setEnable3DMap2(enabled);
            }

        } else if (v.equals(host.trafficLayout)) {
            // 路况
            if (host.mapReadyFlag && host.mapWebBridge != null && host.readyFlag) {
                final boolean enabled = !host.appState.trafficShow;

                SharedPreferences.Editor prefsEdit = host.prefs.edit();
                host.appState.trafficShow = enabled;
                prefsEdit.putBoolean("traffic_show", enabled);
                prefsEdit.commit();

                host.updateTrafficButton(enabled);

                host.mapWebBridge.setRoadTraffic(enabled);
            }

        } else if (v.equals(host.parkBox)) {
            // 驻车
            host.appState.vehiStatus2 = !host.appState.vehiStatus2;
            final boolean enabled = host.appState.vehiStatus2;
            host.refreshButtonStates();

            SharedPreferences.Editor prefsEdit = host.prefs.edit();
            prefsEdit.putBoolean("vehi_status2", enabled);
            prefsEdit.commit();

        } else if (v.equals(host.forwardReverseBox)) {
            // 正反向
            host.appState.vehiStatus1 = !host.appState.vehiStatus1;
            final boolean enabled = host.appState.vehiStatus1;
            host.refreshButtonStates();

            SharedPreferences.Editor prefsEdit = host.prefs.edit();
            prefsEdit.putBoolean("vehi_status1", enabled);
            prefsEdit.commit();

        } else if (v.equals(host.speedBox)) {
            // 速度
            host.appState.vehiStatus3 = !host.appState.vehiStatus3;
            final boolean enabled = host.appState.vehiStatus3;
            host.refreshButtonStates();

            SharedPreferences.Editor prefsEdit = host.prefs.edit();
            prefsEdit.putBoolean("vehi_status3", enabled);
            prefsEdit.commit();

        } else if (v.equals(host.locationLayout)) {
            // 定位
            host.autoCenter = !host.autoCenter;

            int layoutHeight = host.bubbleWidthDp;
            int initTop = host.iconSizeDp;
            int initLeft = host.rowPadding;

            if (host.autoCenter) {
                TimeUtils.setViewState(host.location2Layout, ViewState.STATE_SHOW);
                TimeUtils.showWithAnimation(host.locationSearchLayout, initLeft, initTop, layoutHeight);
            } else {
                TimeUtils.setViewState(host.location2Layout, ViewState.STATE_HIDDEN);
                TimeUtils.hideWithAnimation(host.locationSearchLayout, initLeft, initTop, layoutHeight);
            }

        } else if (v.equals(host.voiceIcon)) {
            // While the SDK is not ready, this tap only starts its initialisation, and dictation
            // needs another tap.
            if (!host.appState.speechInited) {
                host.appState.initThirdPartySdk(4);
            } else {
                // 录音权限
                int hasAudioPermission = PermissionChecker.checkSelfPermission(host.getActivity(),
                        Manifest.permission.RECORD_AUDIO);
                if (hasAudioPermission != PackageManager.PERMISSION_GRANTED) {
                    String[] permissionArray = {Manifest.permission.RECORD_AUDIO};
                    String remindTitle = host.hostActivity.getString(StringResourceIds.permission_remind_title);
                    String remindMsg = host.hostActivity.getString(StringResourceIds.recording_permission_instructions);
                    TimeUtils.showPermissionRequest(host.getActivity(), remindTitle, remindMsg, host.appState.mainActivity, permissionArray);
                } else {
                    // The previous query and cached results are cleared before a new dictation
                    // starts.
                    host.searchEdit.setText("");
                    host.orderedCache.clear();

                    // The recognizer is created once and then reused. If creation returns null,
                    // dictation is skipped without a message.
                    if (host.speechRecognizer == null) {
                        host.speechRecognizer = SpeechRecognizer.createRecognizer(host.getActivity(), host.deviceListener);
                    }

                    if (host.speechRecognizer != null) {
                        // 清空参数
                        host.speechRecognizer.setParameter("params", null);

                        // 设置识别引擎
                        host.speechRecognizer.setParameter("engine_type", host.cloudTag);

                        host.speechRecognizer.setParameter("result_type", host.jsonTag);

                        // Only the country code CN selects zh_cn. Every other locale, including
                        // other Chinese-speaking regions, gets en_us.
                        final boolean isChinese = host.getResources().getConfiguration().locale
                                .getCountry().equals("CN");
                        if (isChinese) {
                            host.speechRecognizer.setParameter("language", "zh_cn");
                        } else {
                            host.speechRecognizer.setParameter("language", "en_us");
                        }

                        // These are speech end-point limits for the iFlytek recognizer, in
                        // milliseconds: 4000 before speech begins and 1000 after it ends.
                        host.speechRecognizer.setParameter("vad_bos", "4000");
                        host.speechRecognizer.setParameter("vad_eos", "1000");
                        host.speechRecognizer.setParameter("asr_ptt", "0");

                        // A non-zero return is an error code, and it is appended to the error
                        // toast.
                        int speechCode = host.speechRecognizer.startListening(host.statusListener);
                        if (speechCode != 0) {
                            host.showToast(host.getString(StringResourceIds.recognizer_dictation_error) + speechCode);
                        }
                    }
                }
            }

        } else if (v.equals(host.flashLayout)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host.hostActivity);
            builder.setTitle(StringResourceIds.map_select_flash_interval);

            final int[] periods = { 5, 10, 20, 30, 40 };
            final String[] items = {
                periods[0] + " " + host.getString(StringResourceIds.second),
                periods[1] + " " + host.getString(StringResourceIds.second),
                periods[2] + " " + host.getString(StringResourceIds.second),
                periods[3] + " " + host.getString(StringResourceIds.second),
                periods[4] + " " + host.getString(StringResourceIds.second)
            };
            // If flashInterval is not one of the listed periods, the first choice (5 seconds) is
            // preselected.
            int defaultItem = 0;
            for (int i = 0; i < periods.length; i++) {
                if (periods[i] == host.flashInterval) {
                    defaultItem = i;
                    break;
                }
            }
            ActionClickListener itemListener = new ActionClickListener(0, host, periods);
            builder.setSingleChoiceItems(items, defaultItem, itemListener);
            host.deleteDialog = builder.create();
            host.deleteDialog.show();

        } else if (v.equals(host.customMapLayout)) {
            // 自定义地图菜单（弹出窗口）
            if (host.mapPopupWindow == null) {
                host.footerView = host.getLayoutInflater().inflate(Layout2.cus_map_menu, null, false);
                host.mapPopupWindow = new PopupWindow(host.footerView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);
                host.mapPopupWindow.setOutsideTouchable(true);
                host.mapPopupWindow.setBackgroundDrawable(new BitmapDrawable());

                host.footerLayout = (LinearLayout) host.footerView.findViewById(ViewIds.llayout_map_menu_del);
                host.remainText = host.footerView.findViewById(ViewIds.tv_point);
                host.signalText = host.footerView.findViewById(ViewIds.tv_line);
                host.gpsText = host.footerView.findViewById(ViewIds.tv_surface);
                host.extraRecycler = (RecyclerView) host.footerView.findViewById(ViewIds.rv_cus_list);

                LinearLayoutManager layoutManager = new LinearLayoutManager(host.hostActivity, 1, false);
                host.extraRecycler.setLayoutManager(layoutManager);
                host.extraRecycler.setItemAnimator(new DefaultItemAnimator());
                if (host.cusMapAdapter == null) {
                    host.cusMapAdapter = new CusMapAdapter(host.hostActivity);
                }
                host.extraRecycler.setAdapter(host.cusMapAdapter);
                host.cusMapAdapter.items = host.appState.pointItems;
                host.remainText.setOnClickListener(new MapClickListener(host, 0));
                host.signalText.setOnClickListener(new MapClickListener(host, 1));
                host.gpsText.setOnClickListener(new MapClickListener(host, 2));
                host.footerLayout.setOnClickListener(new MapClickListener(host, 3));
            }
            // The dismiss listener is set on every show, not only when the popup is built.
            host.mapPopupWindow.setOnDismissListener(new PopupDismissListener(host, 1));
            // Gravity 17 is CENTER.
            host.mapPopupWindow.showAtLocation(host.footerView, 17, 0, 0);
            host.cusMapAdapter.notifyDataSetChanged();

        } else if (v.equals(host.moreLayout)) {
            // 更多设置
            if (host.tipPopup == null) {
                host.anchorView = host.getLayoutInflater().inflate(Layout2.map_more, null);
                host.tipPopup = new PopupWindow(host.anchorView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                host.tipPopup.setFocusable(true);
                host.tipPopup.setBackgroundDrawable(new BitmapDrawable());
                host.tipPopup.setOutsideTouchable(true);
                host.tipPopup.setTouchable(true);

                host.driverToggle = (ToggleButton) host.anchorView.findViewById(ViewIds.tb_map_driver);
                host.abbrToggle = (ToggleButton) host.anchorView.findViewById(ViewIds.tb_map_abbr);
                host.centerToggle = (ToggleButton) host.anchorView.findViewById(ViewIds.tb_map_marker_cluster);
                host.layerBox = (LinearLayout) host.anchorView.findViewById(ViewIds.llayout_map_level);
                host.levelText = (TextView) host.anchorView.findViewById(ViewIds.tv_map_level);
                host.cameraIcon = (ImageView) host.anchorView.findViewById(ViewIds.iv_map_level);
                host.bottomLayout = (RelativeLayout) host.anchorView.findViewById(ViewIds.llayout_map_level_more);
                host.historyRecycler = (RecyclerView) host.anchorView.findViewById(ViewIds.rv_map_level_more);
                host.parkToggle = (ToggleButton) host.anchorView.findViewById(ViewIds.tb_map_show_all_vehicle);
                host.halfColorToggle = (ToggleButton) host.anchorView.findViewById(ViewIds.tb_map_vehicle_half_color);
                host.searchLayout = (RelativeLayout) host.anchorView.findViewById(ViewIds.Rlayout_vehicle_background_half_color);
                host.bottomBar = (LinearLayout) host.anchorView.findViewById(ViewIds.llayout_vehicle_icon);
                host.searchLayout.setVisibility(View.VISIBLE);
                host.bottomBar.setVisibility(View.VISIBLE);
                host.layerLayout = (LinearLayout) host.anchorView.findViewById(ViewIds.llayout_vehicle_icon_level);
                host.vehiLevelText = (TextView) host.anchorView.findViewById(ViewIds.tv_vehicle_icon_level);
                host.scaleIcon = (ImageView) host.anchorView.findViewById(ViewIds.iv_vehicle_icon_level);
                host.zoomLayout = (RelativeLayout) host.anchorView.findViewById(ViewIds.llayout_vehicle_icon_level_more);
                host.trackRecycler = (RecyclerView) host.anchorView.findViewById(ViewIds.rv_vehicle_icon_level_more);
                host.forwardReverseBox = (LinearLayout) host.anchorView.findViewById(ViewIds.llayout_forward_reverse);
                host.forwardReverseLayout = (RelativeLayout) host.anchorView.findViewById(ViewIds.rlayout_show_forward_reverse);
                host.forwardReverseText = (TextView) host.anchorView.findViewById(ViewIds.tv_forward_reverse);
                host.forwardReverseIcon = (ImageView) host.anchorView.findViewById(ViewIds.iv_forward_reverse);
                host.parkBox = (LinearLayout) host.anchorView.findViewById(ViewIds.llayout_show_park);
                host.parkLayout = (RelativeLayout) host.anchorView.findViewById(ViewIds.rlayout_show_park);
                host.parkText = (TextView) host.anchorView.findViewById(ViewIds.tv_show_park);
                host.parkIcon = (ImageView) host.anchorView.findViewById(ViewIds.iv_park);
                host.speedBox = (LinearLayout) host.anchorView.findViewById(ViewIds.llayout_show_speed);
                host.speedLayout = (RelativeLayout) host.anchorView.findViewById(ViewIds.rlayout_show_speed);
                host.speedValueText = (TextView) host.anchorView.findViewById(ViewIds.tv_show_speed);
                host.speedIcon = (ImageView) host.anchorView.findViewById(ViewIds.iv_speed);
                host.expandIcon = (ImageView) host.anchorView.findViewById(ViewIds.ivSetMapCenter);

                GridLayoutManager layoutManager = new GridLayoutManager(host.hostActivity, 8);
                host.historyRecycler.setLayoutManager(layoutManager);
                host.levelAdapter = new MapLevelAdapter(host.hostActivity, host.levelItems, 0);
                host.historyRecycler.setAdapter(host.levelAdapter);
                GridLayoutManager layoutManager2 = new GridLayoutManager(host.hostActivity, 4);
                host.trackRecycler.setLayoutManager(layoutManager2);
                host.vehiLevelAdapter = new MapLevelAdapter(host.hostActivity, host.vehiLevels, 1);
                host.trackRecycler.setAdapter(host.vehiLevelAdapter);

                int mapLevel = host.appState.mapLevel;
                // Map levels outside 0 to 16 fall back to 16. Items are named 1 to 16, and item n
                // is selected when n equals mapLevel - 1, so level 16 selects the last item and
                // level 0 selects none.
                if (mapLevel < 0 || mapLevel > 16) mapLevel = 16;
                host.levelText.setText(String.valueOf(mapLevel));
                for (int n = 0; n < 16; n++) {
                    mapLevelLite item = new mapLevelLite();
                    item.setName(String.valueOf(n + 1));
                    item.setSelect(false);
                    if (n == mapLevel - 1) {
                        item.setSelect(true);
                    }
                    host.levelItems.add(item);
                }

                int iconLevel = host.appState.vehiIconLevel;
                if (iconLevel < 0 || iconLevel > 4) iconLevel = 4;
                // Icon size in pixels is 8 * iconLevel + 16, so levels 1 to 4 give 24, 32, 40 and
                // 48 px. A stored level of 0 shows 16px with no list item selected, and any value
                // outside 0 to 4 is shown as level 4 (48px).
                int iconPixels = (8 * iconLevel) + 16;
                host.vehiLevelText.setText(iconPixels + "px");
                // Builds the four size choices 24px, 32px, 40px and 48px. Item n is selected when
                // iconLevel equals n + 1, which matches the formula above.
                for (int n = 0; n < 4; n++) {
                    mapLevelLite item2 = new mapLevelLite();
                    item2.setName(String.valueOf((8 * n) + 16 + 8) + "px");
                    item2.setSelect(false);
                    if (iconLevel == n + 1) {
                        item2.setSelect(true);
                    }
                    host.vehiLevels.add(item2);
                }

                host.levelAdapter.setOnItemClickListener(new VehicleMenuHandler(host, 0));
                host.vehiLevelAdapter.setOnItemClickListener(new VehicleMenuHandler(host, 1));

                host.driverToggle.setOnCheckedChangeListener(new SettingSwitchListener(host, 0));
                host.abbrToggle.setOnCheckedChangeListener(new SettingSwitchListener(host, 1));
                host.centerToggle.setOnCheckedChangeListener(new SettingSwitchListener(host, 2));
                host.parkToggle.setOnCheckedChangeListener(new SettingSwitchListener(host, 3));
                host.halfColorToggle.setOnCheckedChangeListener(new SettingSwitchListener(host, 4));

                host.forwardReverseBox.setOnClickListener(host.clickListener);
                host.parkBox.setOnClickListener(host.clickListener);
                host.speedBox.setOnClickListener(host.clickListener);
                host.layerBox.setOnClickListener(host.clickListener);
                host.layerLayout.setOnClickListener(host.clickListener);
                host.expandIcon.setOnClickListener(host.clickListener);
            }

            // The buttons are refreshed on every show so they match the current status settings.
            host.refreshButtonStates();

            // Gravity 80 is BOTTOM, so the settings panel opens along the bottom edge.
            host.tipPopup.showAtLocation(host.anchorView, 80, 0, 0);

        } else if (v.equals(host.remindCloseIcon)) {
            host.remindLayout.setVisibility(View.GONE);

        } else if (v.equals(host.remindText)) {
            Intent intent = new Intent();
            intent.setClass(host.getActivity(), DueReDevListActivity.class);
            // Request code 1101 identifies the result of this screen.
            host.startActivityForResult(intent, 1101);

        } else if (v.equals(host.layerBox)) {
            // Each tap flips the flag and shows or hides the level list together with its arrow
            // icon.
            host.trackingFlag = !host.trackingFlag;
            if (host.trackingFlag) {
                host.bottomLayout.setVisibility(View.VISIBLE);
                host.cameraIcon.setImageResource(Drawable2.iv_down);
            } else {
                host.cameraIcon.setImageResource(Drawable2.iv_up);
                host.bottomLayout.setVisibility(View.GONE);
            }

        } else if (v.equals(host.layerLayout)) {
            host.cacheEnabled = !host.cacheEnabled;
            if (host.cacheEnabled) {
                host.zoomLayout.setVisibility(View.VISIBLE);
                host.scaleIcon.setImageResource(Drawable2.iv_down);
            } else {
                host.scaleIcon.setImageResource(Drawable2.iv_up);
                host.zoomLayout.setVisibility(View.GONE);
            }

        } else if (v.equals(host.expandIcon)) {
            // Only the first tap while centerRequested is false evaluates getCenter(). This class
            // never clears the flag, so later taps are ignored until it is reset.
            if (!host.gpsFlag) {
                host.gpsFlag = true;
                MapJsCallback jsCallback = host.mapWebBridge.clusterHelper;
                host.mapWebBridge.webView.evaluateJavascript("getCenter()", jsCallback);
            }
        }
    }
}
