/*
 * Bundles the callbacks a vehicle monitor screen needs into one object bound to a
 * MonitorActivityBase: item taps, an action menu, a speech recognizer and a share board. Its main
 * path is onSelect. It takes an action code and resolves the vehicle at the activity's
 * selectedIndex. It rejects the vehicle with a toast when its status, service state or devices
 * forbid the action, and otherwise opens a screen, a web page or a dialog. Speech callbacks write
 * recognized text into the activity's search field, and the share callback sends the link left in
 * the activity's share fields. All state lives on the activity, and only onItemClick reads
 * actionId.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import app.adapter.IndexSelectListener;
import app.adapter.OnItemClickListener;
import app.monitor.ActionClickListener;
import app.monitor.IntervalClickListener;
import app.res.AppResources.DrawableIds;
import app.res.AppResources.StringResourceIds;
import app.ui2.TextDeliveryDialog;
import app.util.StringUtils2;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.MapLstBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivityNew;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;
import net.renvonia.cmsv7.view.PreviewActivityBefore;

public final class MonitorActionListener
        implements OnItemClickListener, InitListener, RecognizerListener, ShareBoardlistener,
        ActivityResultCallback, IndexSelectListener {

    /**
     * Host screen; the callbacks read and write its fields, such as dialogs, toast, share data,
     * result cache and speech recognizer.
     */
    public final MonitorActivityBase activity;
    /**
     * Read only by onItemClick; the other callbacks ignore it.
     */
    public final int actionId;

    public MonitorActionListener(MonitorActivityBase activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int it = ((ActivityResult) result).getResultCode();
    }

    /**
     * Every actionId forwards the tap unchanged to activity.onDeviceAction, so both branches
     * behave the same.
     */
    @Override
    public final void onItemClick(int index, int subIndex, View view) {
        switch (actionId) {
            case 0:
                activity.onDeviceAction(index, subIndex);
                break;
            default:
                activity.onDeviceAction(index, subIndex);
                break;
        }
    }

    /**
     * Runs the action with code type on the selected vehicle. The id taken from vehicleList is
     * looked up again through app.getVehicleByPlate, so that returned record, not the list entry,
     * supplies status and devices for every check below.
     */
    @Override
    public final void onSelect(int type) {
        MonitorActivityBase mainapp = activity;
        String selectedepid;
        // A negative or too large selectedIndex is treated like an empty id and ends in the
        // no-device toast.
        if (mainapp.selectedIndex >= 0 && mainapp.selectedIndex < mainapp.vehicleList.size()) {
            VehicleInfo pVInfo = mainapp.vehicleList.get(mainapp.selectedIndex);
            selectedepid = pVInfo.getVehiIDNO();
        } else {
            selectedepid = "";
        }
        if (selectedepid.equals("")) {
            ToastUtil.show(mainapp, mainapp.getString(StringResourceIds.current_state_info_no_dev));
            return;
        }

        VehicleInfo info = mainapp.app.getVehicleByPlate(selectedepid);
        // A positive statusVel blocks every action except 4, 5, 6 and 8. Values 1, 2 and 3 each
        // get their own message, and any other positive value returns silently. For example,
        // statusVel 2 with type 0 shows vehiDetail_disable_tv and stops.
        if (info.getStatusVel() > 0 && type != 4 && type != 5 && type != 6 && type != 8) {
            if (info.getStatusVel() == 1) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.vehiDetail_maintain_tv));
            } else if (info.getStatusVel() == 2) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.vehiDetail_disable_tv));
            } else if (info.getStatusVel() == 3) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.vehiDetail_rrears_tv));
            }
            return;
        }
        // The same four codes stay open when the vehicle has devAdt set and adtFilterMode is 0;
        // every other code shows the service-expired message.
        if (info.getDevAdt() && mainapp.app.adtFilterMode == 0) {
            if (type != 4 && type != 5 && type != 6
                    && type != 8) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.vehiDetail_service_expired_tv));
                return;
            }
        }

        // Codes 0 and 2 both need a video device; a missing one returns with no message.
        if (type == 0 || type == 2) {
            StandardDeviceInfo vInfo = info.getVideoDevInfo();
            if (vInfo == null) {
                return;
            }
            // st2 stays 0 when the status or its status2 is absent, which passes the bit test
            // below.
            int st2 = 0;
            DeviceStatusInfo devstatus = info.getStatus();
            if (devstatus != null && devstatus.getStatus2() != null) {
                st2 = devstatus.getStatus2();
            }
            // Bit 9 or bit 11 of status2 blocks video. For example, st2 = 512 gives (512 >> 9) & 1
            // = 1, so the flow message is shown and nothing opens.
            if (((st2 >> 9) & 1) > 0 || ((st2 >> 11) & 1) > 0) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.vehi_flow_over));
                return;
            }
            if (vInfo.getUserStatus() == 1) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.dev_disabled));
                return;
            }
            // An empty video device id stops here with the no-video-device message.
            String devID = info.getVideoDevIdno();
            if (devID.isEmpty()) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.no_video_dev));
                return;
            }
            Intent iniP = new Intent();
            if (type == 0) {
                if (!devID.isEmpty()) {
                    iniP.putExtra("devIdno", devID);
                    if (!GViewerApp.useNewUi)
                        iniP.setClass(mainapp, PreviewActivityBaseWeb.class);
                    else
                        iniP.setClass(mainapp, PreviewActivityBefore.class);
                    // Only the preview launch sets skipRefresh on the activity; playback leaves it
                    // unchanged.
                    mainapp.skipRefresh = true;
                    mainapp.startActivityForResult(iniP, 2000);
                }
            } else {
                // Playback receives the vehicle id, not the device id, under velIdno.
                iniP.putExtra("velIdno", selectedepid);
                iniP.setClass(mainapp, PlaybackListActivity.class);
                mainapp.startActivityForResult(iniP, 2003);
            }
        } else if (type == 1) {
            StandardDeviceInfo videoDevInfo = info.getVideoDevInfo();
            StandardDeviceInfo gpsDevInfo = info.getGpsDevInfo();
            // Track playback is blocked if either the video or the GPS device is disabled; a
            // device that is null does not block.
            if ((videoDevInfo != null && videoDevInfo.getUserStatus() == 1) || gpsDevInfo != null && gpsDevInfo.getUserStatus() == 1) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.dev_disabled_ex));
                return;
            } else {
                Intent iniP = new Intent();
                iniP.putExtra("velIdno", selectedepid);
                iniP.setClass(mainapp, TrackPlayMPActivity.class);
                mainapp.startActivityForResult(iniP, 2001);
            }
        } else if (type == 3) {
            StandardDeviceInfo tDevInfo = info.getTtsDeviceInfo();
            if (tDevInfo == null) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.dev_disabled_ex));
                return;
            } else {
                if (tDevInfo.getUserStatus() == 1) {
                    ToastUtil.show(mainapp,
                            mainapp.getString(StringResourceIds.dev_disabled_ex));
                    return;
                }
                // A null status skips the online test, so only a status reporting online 0 counts
                // as offline.
                if (tDevInfo.getStatus() != null && tDevInfo.getStatus().getOnline() == 0) {
                    ToastUtil.show(mainapp,
                            mainapp.getString(StringResourceIds.map_list_text_offline));
                    return;
                }
                // The dialog is built on first use and kept on the activity, so later calls reuse
                // the same instance with fresh settings.
                if (mainapp.deviceSelector == null) {
                    mainapp.deviceSelector = new TextDeliveryDialog(mainapp, mainapp.preferences, mainapp.app, mainapp);
                }
                // The pending text and extra on the app are reset on every open, and the dialog is
                // pointed at this one device only.
                mainapp.app.pendingTtsText = "";
                mainapp.app.pendingTtsExtra = "";
                mainapp.deviceSelector.deviceIds = tDevInfo.getDevIDNO();
                mainapp.deviceSelector.multipleDevices = false;
                mainapp.deviceSelector.show();
            }
        } else if (type == 4) {
            Intent iniP = new Intent();
            iniP.putExtra("velIdno", selectedepid);
            // useNewUi picks between the two detail screens, as it does for preview.
            if (!GViewerApp.useNewUi)
                iniP.setClass(mainapp, VehiDetailActivity.class);
            else
                iniP.setClass(mainapp, VehiDetailActivityNew.class);
            mainapp.startActivityForResult(iniP, 2007);
        } else if (type == 5) {
            // Certificate entry uses request code 2003, the same code as playback.
            Intent iniP = new Intent();
            iniP.putExtra("velIdno", selectedepid);
            iniP.setClass(mainapp, CertificateEnterActivity.class);
            mainapp.startActivityForResult(iniP, 2003);
        } else if (type == 6) {
            Intent iniP = new Intent();
            iniP.putExtra("velIdno", selectedepid);
            iniP.setClass(mainapp, DevInstallActivity.class);
            mainapp.startActivityForResult(iniP, 2006);
        } else if (type == 7) {
            // Live tracking needs the vehicle record itself to be online, not a particular device.
            if (!info.isOnline()) {
                ToastUtil.show(mainapp,
                        mainapp.getString(StringResourceIds.map_list_text_offline));
                return;
            }
            Intent iniP = new Intent();
            iniP.putExtra("velIdno", selectedepid);
            iniP.setClass(mainapp, VehicleTrackActivity.class);
            mainapp.startActivityForResult(iniP, 2005);
        } else if (type == 8) { // 百度地图/高德地图/谷歌地图(手机)应用
            // Builds the menu only from map apps present on the phone, checked in a fixed order,
            // so an app's list position depends on which others are installed.
            ArrayList<MapLstBean> mapList = new ArrayList<>();
            // Each package is probed twice: first with isAppInstalled, then, if that says no,
            // through PackageManager, where NameNotFoundException means not installed.
            boolean installed = activity.isAppInstalled("com.baidu.BaiduMap");
            if (!installed) {
                try {
                    PackageInfo packageInfo = activity.context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
                    installed = packageInfo != null;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
            }
            if (installed) {
                String itemName = activity.getString(StringResourceIds.map_baidu);
                MapLstBean mapLstBean = new MapLstBean();
                mapLstBean.setName(itemName);
                mapLstBean.setnMapType(2);
                mapList.add(mapLstBean);
            }
            installed = activity.isAppInstalled("com.autonavi.minimap");
            if (!installed) {
                try {
                    PackageInfo packageInfo = activity.context.getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
                    installed = packageInfo != null;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
            }
            if (installed) {
                String itemName = activity.getString(StringResourceIds.map_gaoDe);
                MapLstBean mapLstBean = new MapLstBean();
                mapLstBean.setName(itemName);
                mapLstBean.setnMapType(4);
                mapList.add(mapLstBean);
            }
            installed = activity.isAppInstalled("com.google.android.apps.maps");
            if (!installed) {
                try {
                    PackageInfo packageInfo = activity.context.getPackageManager().getPackageInfo("com.google.android.apps.maps", 0);
                    installed = packageInfo != null;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
            }
            if (installed) {
                String itemName = activity.getString(StringResourceIds.map_google);
                MapLstBean mapLstBean = new MapLstBean();
                mapLstBean.setName(itemName);
                mapLstBean.setnMapType(1);
                mapList.add(mapLstBean);
            }
            // With none of the three apps found, the user is asked to install one and no dialog
            // opens.
            if (mapList.size() == 0) {
                ToastUtil.show(mainapp,
                        activity.getString(StringResourceIds.map_please_install_map));
            } else {
                // 选择弹出框
                AlertDialog.Builder setItemsBuilder = new AlertDialog.Builder(activity);
                // items[i] comes from mapList.get(i), so dialog position i matches mapList entry
                // i, and mapList is handed to ActionClickListener with code 6.
                String[] items = new String[mapList.size()];
                for (int i = 0; i < mapList.size(); i++)
                    items[i] = mapList.get(i).getName();
                setItemsBuilder.setTitle(activity.getString(StringResourceIds.map_select));
                setItemsBuilder.setCancelable(false);  // 点击重要区域和返回键不起作用了
                setItemsBuilder.setNegativeButton(activity.context.getString(StringResourceIds.cancel), null);
                setItemsBuilder.setItems(items, new ActionClickListener(6, activity, mapList));
                activity.dialog = setItemsBuilder.create();
                activity.dialog.show();
            }
        } else if (type == 9) {
            // The vehicle IDNO is URL-encoded before going into the query, while session id and
            // language are appended as they are.
            String vids = info.getVehiIDNO();
            vids = URLEncoder.encode(vids);
            String lang = mainapp.app.getLanguage();
            String ppath = mainapp.app.baseUrl +
                    "h5/index.html#/pages/rpt/vehicleMileage/vehicleMileageReport?sessionId=" +
                    mainapp.app.jsessionId + "&selectId=" + info.getId() + "&selectValue=" + vids + "&language=" + lang;
            String title = activity.context.getString(StringResourceIds.reportName1);
            // app.ready is cleared before each web page launch here, as in codes 12 to 16.
            mainapp.app.ready = false;
            Intent iniP = new Intent();
            iniP.putExtra("title", title);
            iniP.putExtra("url", ppath);
            iniP.putExtra("hideTitle", true);
            iniP.putExtra("isPopupKeyBack", false);
            iniP.setClass(mainapp, WebViewActivityEx.class);
            // Every web page action uses request code 1 and WebViewActivityEx, with its title
            // hidden and isPopupKeyBack off.
            mainapp.startActivityForResult(iniP, 1);
            MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity Licheng aquired");
        } else if (type == 10) {
            // If the third-party SDK is not initialized yet, this tap only starts initialization
            // with argument 2 and returns without sharing.
            if (!mainapp.app.sdkInitialized) {
                mainapp.app.initThirdPartySdk(2);
                return;
            }
            // Description and title are stored on the activity first, because the share board
            // callback onclick reads them from there.
            mainapp.shareDescription = info.getVehiName(mainapp.app.openAbbr);
            mainapp.shareTitle = mainapp.getString(StringResourceIds.share_live_location);
            // Servers above 8.0 get a duration picker handled by ShareClickListener. Older ones
            // get a monitor link built here, and the share board opens at once.
            if (mainapp.app.serverVersion > 8.0d) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                mBuilder.setTitle(StringResourceIds.share_live_location);
                // share durations in hours
                int[] tms = new int[]{1, 4, 8, 24, 24 * 7};
                // Preselects the entry whose hour count equals mapViewMode, else the first. For
                // example, mapViewMode 24 matches i = 3, the 1-day item.
                int index = 0;
                for (int i = 0; i < tms.length; i++) {
                    if (tms[i] == mainapp.mapViewMode) {
                        index = i;
                        break;
                    }
                }
                // Labels pair with tms by position: 1, 4 and 8 hours, then 24 hours shown as 1 day
                // and 168 as 7 days.
                String[] items = new String[]{"1 " + activity.getString(StringResourceIds.short_hour_ex), "4 " + activity.getString(StringResourceIds.short_hour_ex), "8 " + activity.getString(StringResourceIds.short_hour_ex),
                        "1 " + activity.getString(StringResourceIds.short_day_ex), "7 " + activity.getString(StringResourceIds.short_day_ex)};
                mBuilder.setSingleChoiceItems(items, index, new ShareClickListener(activity, tms, info));
                // Kept in secondaryDialog, apart from the dialog field used by the map menu and
                // the tertiaryDialog used by the control menu.
                mainapp.secondaryDialog = mBuilder.create();
                mainapp.secondaryDialog.show();
            } else {
                String lang = mainapp.app.getLanguage();
                // shareUrl must be set before showShareBoard, since onclick builds the shared link
                // from it.
                mainapp.shareUrl = mainapp.app.baseUrl + "mobile/monitor/index.html?jsessionid=" + mainapp.app.jsessionId +
                        "&vehicleId=" + info.getId() + "&vehicleNo=" + URLEncoder.encode(info.getVehiName(mainapp.app.openAbbr)) + "&share=1&host="
                        + mainapp.app.secureBaseUrl + "&unit=" + mainapp.app.speedUnit + "&lang=" + lang;
                mainapp.showShareBoard();
                MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity share");
            }
        } else if (type == 11) {  // 车辆控制
            // Commands go to the video device when it has an id, otherwise to the ids from
            // getDevIdnos.
            String devID = info.getVideoDevIdno();
            if (devID.isEmpty()) {
                devID = info.getDevIdnos();
            }

            AlertDialog.Builder setItemsBuilder = new AlertDialog.Builder(activity);
            String title = mainapp.getString(StringResourceIds.monitor_control);
            setItemsBuilder.setTitle(title);
            setItemsBuilder.setCancelable(false);
            setItemsBuilder.setNegativeButton(activity.context.getString(StringResourceIds.cancel), null);
            String[] items = null;
            int control = -1;  // 0=> oilElec,  1=> onlyOil,  2=> onlyElec
            // 车辆是否有设备具备控油和控电的功能
            if (info.hasOilControlSupport() && info.hasElecControlSupport()) {
                control = 0;
                items = new String[]{
                        activity.getString(StringResourceIds.oil_disconnect),
                        activity.getString(StringResourceIds.oil_recovery),
                        activity.getString(StringResourceIds.turn_off_the_power),
                        activity.getString(StringResourceIds.turn_on_the_power)};
            } else if (info.hasOilControlSupport()) {
                control = 1;
                items = new String[]{
                        activity.getString(StringResourceIds.oil_disconnect),
                        activity.getString(StringResourceIds.oil_recovery)};
            } else if (info.hasElecControlSupport()) {
                control = 2;
                items = new String[]{
                        activity.getString(StringResourceIds.turn_off_the_power),
                        activity.getString(StringResourceIds.turn_on_the_power)};
            }
            // When neither oil nor power control is supported, items stays null and control stays
            // -1, so the dialog shows only its title and Cancel.
            if (items != null) {
                // IntervalClickListener receives the device id, the control mode and the constant
                // 1, and handles the chosen item.
                setItemsBuilder.setItems(items, new IntervalClickListener(devID, control, 1, activity));
            }
            mainapp.tertiaryDialog = setItemsBuilder.create();
            mainapp.tertiaryDialog.show();
        } else if (type == 12) {   // 设备锁
            // This page gets the URL-encoded vehicle IDNO and the language, with the session
            // passed under jsession.
            String vidno = info.getVehiIDNO();
            String sessison = mainapp.app.jsessionId;
            String lang = mainapp.app.getLanguage();
            String ppath = mainapp.app.baseUrl +
                    "808gps/deviceSetting/eleLock/eleLockInfo-page.html?vehiIdno=" +
                    URLEncoder.encode(vidno) + "&jsession=" + sessison + "&lang=" + lang;
            mainapp.app.ready = false;
            Intent iniP = new Intent();
            iniP.putExtra("title", activity.getString(StringResourceIds.ele_lock));
            iniP.putExtra("url", ppath);
            iniP.putExtra("hideTitle", true);                                // true: 隐藏Title
            iniP.putExtra("isPopupKeyBack", false);
            iniP.setClass(mainapp, WebViewActivityEx.class);
            mainapp.startActivityForResult(iniP, 1);
            MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity lock aquired");
        } else if (type == 13) {  //  参数配置(主动安全)
            // Codes 13, 14 and 15 open three pages that take the vehicle's id and the session id;
            // only the page path and title differ.
            String ppath = mainapp.app.baseUrl + "h5/#pages/operation/activeSafetyParamConfig/808ParamConfig?" +
                    "&vehicleId=" + info.getId() + "&jessionId=" + mainapp.app.jsessionId;
            mainapp.app.ready = false;
            Intent iniP = new Intent();
            iniP.putExtra("title", activity.getString(StringResourceIds.param_config_1));
            iniP.putExtra("url", ppath);
            iniP.putExtra("hideTitle", true);
            iniP.putExtra("isPopupKeyBack", false);
            iniP.setClass(mainapp, WebViewActivityEx.class);
            mainapp.startActivityForResult(iniP, 1);
            MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity Param1 aquired");
        } else if (type == 14) {
            String ppath = mainapp.app.baseUrl + "h5/#pages/operation/activeSafetyParamConfig/CommonParamConfig?" +
                    "vehicleId=" + info.getId() + "&jessionId=" + mainapp.app.jsessionId;
            mainapp.app.ready = false;
            Intent iniP = new Intent();
            iniP.putExtra("title", activity.getString(StringResourceIds.param_config_2));
            iniP.putExtra("url", ppath);
            iniP.putExtra("hideTitle", true);
            iniP.putExtra("isPopupKeyBack", false);
            iniP.setClass(mainapp, WebViewActivityEx.class);
            mainapp.startActivityForResult(iniP, 1);
            MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity Param2 aquired");
        } else if (type == 15) {   // 参数配置(主动安全)
            String ppath = mainapp.app.baseUrl + "h5/#pages/operation/activeSafetyParamConfig/ActiveSafetyParamConfig?" +
                    "vehicleId=" + info.getId() + "&jessionId=" + mainapp.app.jsessionId;
            mainapp.app.ready = false;
            Intent iniP = new Intent();
            iniP.putExtra("title", activity.getString(StringResourceIds.param_config_3));
            iniP.putExtra("url", ppath);
            iniP.putExtra("hideTitle", true);
            iniP.putExtra("isPopupKeyBack", false);
            iniP.setClass(mainapp, WebViewActivityEx.class);
            mainapp.startActivityForResult(iniP, 1);
            MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity Param3 aquired");
        } else if (type == 16) {   // OBD 查看
            // The OBD page gets the id, session, vehicle IDNO as it is, language and isApp=1.
            String vidno = info.getVehiIDNO();
            String ppath = mainapp.app.baseUrl + "h5/#pages/device/obdRTInfo/ObdRtInfo?" +
                    "id=" + info.getId() + "&jessionId=" + mainapp.app.jsessionId + "&vehiIdno=" +
                    vidno + "&language=" + mainapp.app.getLanguage() + "&isApp=1";
            mainapp.app.ready = false;
            Intent iniP = new Intent();
            iniP.putExtra("title", "OBD");
            iniP.putExtra("url", ppath);
            iniP.putExtra("hideTitle", true);  // true: 隐藏Title
            iniP.putExtra("isPopupKeyBack", false);
            iniP.setClass(mainapp, WebViewActivityEx.class);
            mainapp.startActivityForResult(iniP, 1);
            MonitorActivityBase.logger.log(Level.INFO, "MonitorActiity OBD aquired");
        }
    }

    /**
     * Reuses the activity's toast object, setting new text on it rather than creating a toast per
     * event.
     */
    @Override
    public final void onBeginOfSpeech() {
        String voicestart = activity.getString(StringResourceIds.recognizer_voice_start);
        activity.toast.setText(voicestart);
        activity.toast.show();
        Log.d("GViewerApp", "RecognizerListener onBeginOfSpeech");
    }

    @Override
    public final void onEndOfSpeech() {
        String voiceEnd = activity.getString(StringResourceIds.recognizer_voice_end);
        activity.toast.setText(voiceEnd);
        activity.toast.show();
        Log.d("GViewerApp", "RecognizerListener onEndOfSpeech");

        // Once the recognizer reports the end of speech, listening is stopped from this side.
        activity.speechRecognizer.stopListening();
    }

    @Override
    public final void onError(SpeechError err) {
        String msg = err.getPlainDescription(true);
        activity.toast.setText(msg);
        activity.toast.show();
        Log.d("GViewerApp", "RecognizerListener onError:" + err.getPlainDescription(true));
    }

    /**
     * Events and volume changes are only logged.
     */
    @Override
    public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        Log.d("GViewerApp", "RecognizerListener  onEvent：" + eventType);
    }

    @Override
    public final void onInit(int code) {
        // A code of 0 is silent; any other code is shown appended to the error text.
        if (code != 0) {
            MonitorActivityBase ma = activity;
            ToastUtil.show(ma.context, ma.getString(StringResourceIds.recognizer_voice_error) + code);
        }
    }

    @Override
    public final void onResult(RecognizerResult results, boolean isLast) {
        Log.d("GViewerApp", "RecognizerListener onResult：" + results.getResultString());
        MonitorActivityBase ma = activity;
        // jsonTag decides how the result string is read. "json" parses it and merges pieces,
        // "plain" uses it as is, and any other value leaves the search field unchanged.
        if (ma.jsonTag.equals("json")) {
            String text = StringUtils2.parseRecognizerResult(results.getResultString());
            // sn stays null if the result cannot be parsed as JSON, and the text is then put under
            // that null key.
            String sn = null;
            // 读取json结果中的sn字段
            try {
                JSONObject resultJson = JSON.parseObject(results.getResultString());
                sn = resultJson.getString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Pieces are cached by sn, so a repeated sn replaces its earlier text. The field then
            // shows every cached piece joined in the map's key order, with the caret at the end.
            ma.cacheMap.put(sn, text);
            // 听写结果显示
            StringBuffer resultBuffer = new StringBuffer();
            for (Object key : ma.cacheMap.keySet()) {
                resultBuffer.append(ma.cacheMap.get(key));
            }
            ma.searchEdit.setText(resultBuffer.toString());
            ma.searchEdit.setSelection(ma.searchEdit.length());
        } else if (ma.jsonTag.equals("plain")) {
            String resultString = results.getResultString();
            ma.searchEdit.setText(resultString);
            ma.searchEdit.setSelection(ma.searchEdit.length());
        }
        // Listening is stopped after every result, whatever isLast says.
        ma.speechRecognizer.stopListening();
    }

    @Override
    public final void onVolumeChanged(int volume, byte[] data) {
        Log.d("GViewerApp", "RecognizerListener  volume：" + volume);
    }

    /**
     * Shares a web link on the platform picked on the board. It uses shareUrl, shareTitle and
     * shareDescription left on the activity, with the app logo as thumbnail.
     */
    @Override
    public final void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        MonitorActivityBase ma = activity;
        // Objects.requireNonNull throws a NullPointerException at once if the activity is null.
        UMImage image = new UMImage(Objects.requireNonNull(ma), DrawableIds.logo48);
        UMWeb web = new UMWeb(ma.shareUrl);
        web.setTitle(ma.shareTitle);
        web.setThumb(image);
        web.setDescription(ma.shareDescription);
        ma.shareAction.withMedia(web);
        ma.shareAction.setPlatform(share_media);
        ma.shareAction.share();
    }
}
