/*
 * Serves as the single callback object MonitorFragment hands to several sources: list clicks,
 * plate selection, the vehicle action menu, map events from the web bridge, speech recognition and
 * the share board. Each callback reads and writes the fragment's fields directly (selectedIndex,
 * vehicleList, appState, dialogs, share text), so results depend on the fragment's state at the
 * moment of the call. onSelect resolves the selected vehicle, blocks most actions for vehicles
 * with a non-zero status or an expired service, then opens an activity, dialog or web page for
 * each menu id. refreshView loads vehicles onto the map only once, guarded by mapReadyFlag, and
 * the share text prepared in onSelect is later read by onclick.
 */
package app.monitor;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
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
import java.util.Iterator;

import app.adapter.IndexSelectListener;
import app.adapter.OnItemClickListener;
import app.range.CoordinateConverter;
import app.http.HttpUtil;
import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.ui2.TextDeliveryDialog;
import app.webmap.GeoPoint;
import app.webmap.MapEventListener;
import app.util.StringUtils2;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.MapLstBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivity;
import net.renvonia.cmsv7.view.Monitor.VehiDetailActivityNew;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;
import net.renvonia.cmsv7.view.PreviewActivityBefore;

public final class VehicleMenuHandler implements OnItemClickListener, com.iflytek.cloud.InitListener, RecognizerListener, ShareBoardlistener, MapEventListener, IndexSelectListener {

    /**
     * Picks the onItemClick branch; the one-argument constructor sets 5, and both branches call
     * onLevelSelected with the same arguments.
     */
    public int mode;
    public final MonitorFragment fragment;

    public VehicleMenuHandler(MonitorFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public VehicleMenuHandler(MonitorFragment fragment) {
        this(fragment, 5);
    }

    // Keeps the session id out of the log
    private static String maskSession(String url, String session) {
        // A null url or session, or an empty session, returns url unchanged; otherwise every
        // occurrence is replaced, e.g. "...?sessionId=ab12&x=1" becomes "...?sessionId=***&x=1".
        if (url == null || session == null || session.isEmpty()) {
            return url;
        }
        return url.replace(session, "***");
    }

    @Override
    public final void onVehicleSelected(String plate) {
        MonitorFragment f = fragment;
        VehicleInfo vi = f.appState.getVehicleByPlate(plate);
        if (vi != null) {
            if (f.statusCache.get(vi.getVehiIDNO()) == null) {
                f.showGpsInvalid(vi);
            }
            f.selectDeviceByIdno(plate);
        }
    }

    @Override
    public final void onItemClick(int groupPosition, int childPosition, View v) {
        switch (this.mode) {
            case 0: {
                MonitorFragment.onLevelSelected(fragment, groupPosition, childPosition);
                return;
            }
            default: {
                MonitorFragment.onLevelSelected(fragment, groupPosition, childPosition);
                return;
            }
        }
    }

    @Override
    public final void onSelect(int menuId) {
        MonitorFragment f = fragment;
        String devIdno = "";
        final int id = f.selectedIndex;
        if (id >= 0 && id < f.vehicleList.size()) {
            devIdno = f.vehicleList.get(f.selectedIndex).getVehiIDNO();
        }
        if (devIdno.equals("")) {
            ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.current_state_info_no_dev));
            return;
        }
        final VehicleInfo vehicleInfo;
        ArrayList<MapLstBean> items;
        MapLstBean bean0;
        AlertDialog.Builder builder;
        String[] mapNames;
        vehicleInfo = f.appState.getVehicleByPlate(devIdno);
        int stat = vehicleInfo.getStatusVel();
        // Menu ids 4, 5, 6 and 8 stay available whatever the status; every other id is stopped
        // when getStatusVel is above zero, e.g. status 2 shows vehiDetail_disable_tv, and a status
        // above 3 is stopped with no toast.
        if (stat > 0 && menuId != 4 && menuId != 5 && menuId != 6 && menuId != 8) {
            if (vehicleInfo.getStatusVel().intValue() == 1) {
                ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.vehiDetail_maintain_tv));
            } else if (vehicleInfo.getStatusVel().intValue() == 2) {
                ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.vehiDetail_disable_tv));
            } else if (vehicleInfo.getStatusVel().intValue() == 3) ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.vehiDetail_rrears_tv));
        } else if (vehicleInfo.getDevAdt() && f.appState.adtFilterMode == 0 && menuId != 4 && menuId != 5 && menuId != 6 && menuId != 8) {
            // Reached only when status is zero or below, getDevAdt is true and adtFilterMode is 0;
            // any other adtFilterMode lets the action through.
            ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.vehiDetail_service_expired_tv));
        } else {
            switch (menuId) {
                // Ids 0 and 2 both need a video device and pass the same checks; 0 then opens live
                // preview and 2 opens the playback list.
                case 0:
                case 2:
                    StandardDeviceInfo video = vehicleInfo.getVideoDevInfo();
                    if (video == null) return;
                    DeviceStatusInfo ds = vehicleInfo.getStatus();
                    int val = 0;
                    // A missing status or status2 counts as 0, which passes the flow check below.
                    if (ds != null && ds.getStatus2() != null) val = ds.getStatus2();
                    // Bits 9 and 11 of status2 mark the data flow as used up
                    if (((val >> 9) & 1) > 0 || ((val >> 11) & 1) > 0) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.vehi_flow_over));
                        return;
                    }
                    // userStatus 1 on the video device blocks both preview and playback.
                    if (video.getUserStatus().intValue() == 1) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.dev_disabled));
                        return;
                    }
                    String videoDev = vehicleInfo.getVideoDevIdno();
                    if (videoDev.isEmpty()) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.no_video_dev));
                        return;
                    }
                    Intent videoIntent = new Intent();
                    // Playback receives the vehicle IDNO with request code 2003, while preview
                    // receives the video device IDNO with request code 2000.
                    if (menuId != 0) {
                        videoIntent.putExtra("velIdno", devIdno);
                        videoIntent.setClass(f.getActivity(), PlaybackListActivity.class);
                        f.startActivityForResult(videoIntent, 2003);
                    } else {
                        if (videoDev.isEmpty()) return;
                        videoIntent.putExtra("devIdno", videoDev);
                        if (GViewerApp.useNewUi) {
                            videoIntent.setClass(f.getActivity(), PreviewActivityBefore.class);
                        } else {
                            videoIntent.setClass(f.getActivity(), PreviewActivityBaseWeb.class);
                        }
                        // pendingRefresh is set only on the preview path, and before the activity
                        // starts.
                        f.pendingRefresh = Boolean.TRUE;
                        f.startActivityForResult(videoIntent, 2000);
                    }
                    return;
                case 1:
                    StandardDeviceInfo videoInfo = vehicleInfo.getVideoDevInfo();
                    StandardDeviceInfo gpsInfo  = vehicleInfo.getGpsDevInfo();
                    // Track playback is refused if either the video or the GPS device has
                    // userStatus 1; a missing device skips its own check, so a vehicle with
                    // neither device goes through.
                    if (videoInfo != null && videoInfo.getUserStatus().intValue() == 1
                            || gpsInfo != null && gpsInfo.getUserStatus().intValue() == 1) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.dev_disabled_ex));
                        return;
                    }

                    final Intent trackIntent = new Intent();
                    trackIntent.putExtra("velIdno", devIdno);
                    trackIntent.setClass(f.getActivity(), TrackPlayMPActivity.class);
                    f.startActivityForResult(trackIntent, 2001);
                    break;
                case 3:
                    // Text delivery targets the TTS device; a missing device shows dev_disabled_ex
                    // and nothing else happens, because the break follows the if-else.
                    StandardDeviceInfo videoInfo2 = vehicleInfo.getTtsDeviceInfo();
                    if (videoInfo2 == null) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.dev_disabled_ex));
                    }else {
                        if (videoInfo2.getUserStatus().intValue() == 1) {
                            ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.dev_disabled_ex));
                            return;
                        }else {
                            // Only an explicit online value of 0 blocks; a null status lets the
                            // dialog open.
                            if (videoInfo2.getStatus() != null && videoInfo2.getStatus().getOnline().intValue() == 0) {
                                ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.map_list_text_offline));
                                return;
                            }
                            // The dialog is created once and kept in resultCallback, so later
                            // calls reuse the same instance and only reset its texts and target.
                            if (f.resultCallback == null) {
                                f.resultCallback = new TextDeliveryDialog(f.getActivity(), f.prefs, f.appState, f.getActivity());
                            }
                            // Both shared TTS texts are cleared and the target is set to this one
                            // device, with multipleDevices false, before each show.
                            f.appState.ttsTextOne = "";
                            f.appState.ttsTextTwo = "";
                            f.resultCallback.deviceIds = videoInfo2.getDevIDNO();
                            f.resultCallback.multipleDevices = false;
                            f.resultCallback.show();
                        }
                    }
                    break;
                case 4:
                    Intent detail = new Intent();
                    detail.putExtra("velIdno", devIdno);
                    if (!GViewerApp.useNewUi) detail.setClass(f.getActivity(), VehiDetailActivity.class);
                    else detail.setClass(f.getActivity(), VehiDetailActivityNew.class);
                    // Details use request code 2007, and useNewUi chooses between the two detail
                    // activities.
                    f.startActivityForResult(detail, 2007);
                    break;
                case 5:
                    final Intent certIntent = new Intent();
                    certIntent.putExtra("velIdno", devIdno);
                    certIntent.setClass(f.getActivity(), CertificateEnterActivity.class);
                    f.startActivityForResult(certIntent, 2003);
                    break;
                case 6:
                    final Intent installIntent = new Intent();
                    installIntent.putExtra("velIdno", devIdno);
                    installIntent.setClass(f.getActivity(), DevInstallActivity.class);
                    f.startActivityForResult(installIntent, 2006);
                    break;
                case 7:
                    // Live tracking requires isOnline and then opens with request code 2005.
                    if (!vehicleInfo.isOnline()) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.map_list_text_offline));
                        return;
                    }
                    Intent liveTrackIntent = new Intent();
                    liveTrackIntent.putExtra("velIdno", devIdno);
                    liveTrackIntent.setClass(f.getActivity(), VehicleTrackActivity.class);
                    f.startActivityForResult(liveTrackIntent, 2005);
                    break;
                case 8:
                    // Collects the installed navigation apps in a fixed order, map type 2, then 4,
                    // then 1; each package is found by hasAppData or, failing that, by asking
                    // PackageManager.
                    items = new ArrayList();
                    if (f.hasAppData("com.baidu.BaiduMap")) {
                        bean0 = new MapLstBean();
                        bean0.setName(f.getString(StringResourceIds.map_baidu));
                        bean0.setnMapType(2);
                        items.add(bean0);
                    } else {
                        int mapIdx = 0;
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, so mapIdx ends as 1 only when the package exists.
                            PackageInfo pi = f.hostActivity.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
                            mapIdx = pi != null ? 1 : 0;
                        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                            mapIdx = 0;
                        }
                        if (mapIdx != 0) {
                            bean0 = new MapLstBean();
                            bean0.setName(f.getString(StringResourceIds.map_baidu));
                            bean0.setnMapType(2);
                            items.add(bean0);                        }
                    }
                    if (f.hasAppData("com.autonavi.minimap")) {
                        bean0 = new MapLstBean();
                        bean0.setName(f.getString(StringResourceIds.map_gaoDe));
                        bean0.setnMapType(4);
                        items.add(bean0);
                    } else {
                        int mapIdx1 = 0;
                        try {
                            PackageInfo pi1 = f.hostActivity.getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
                            mapIdx1 = pi1 != null ? 1 : 0;
                        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                            mapIdx1 = 0;
                        }
                        if (mapIdx1 != 0) {
                            bean0 = new MapLstBean();
                            bean0.setName(f.getString(StringResourceIds.map_gaoDe));
                            bean0.setnMapType(4);
                            items.add(bean0);
                        }
                    }
                    if (f.hasAppData("com.google.android.apps.maps")) {
                        bean0 = new MapLstBean();
                        bean0.setName(f.getString(StringResourceIds.map_google));
                        bean0.setnMapType(1);
                        items.add(bean0);
                    } else {
                        int mapIdx3 = 0;
                        try {
                            PackageInfo pi2 = f.hostActivity.getPackageManager().getPackageInfo("com.google.android.apps.maps", 0);
                            mapIdx3 = pi2 != null ? 1 : 0;
                        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                            mapIdx3 = 0;
                        }
                        if (mapIdx3 != 0) {
                            bean0 = new MapLstBean();
                            bean0.setName(f.getString(StringResourceIds.map_google));
                            bean0.setnMapType(1);
                            items.add(bean0);
                        }
                    }
                    // With no map app found, an install prompt is shown and no dialog opens.
                    if (items.size() == 0) {
                        ToastUtil.show(f.getActivity(), f.getString(StringResourceIds.map_please_install_map));
                        return;
                    }
                    builder = new AlertDialog.Builder(f.hostActivity);
                    // Names are copied in list order, so the index the dialog reports matches the
                    // position in items, which ActionClickListener receives.
                    mapNames = new String[items.size()];
                    for (int i = 0; i < mapNames.length; i++) {
                        mapNames[i] = items.get(i).getName();
                    }
                    builder.setTitle(f.getString(StringResourceIds.map_select));
                    // Non-cancelable, so back and outside touches do nothing; the dialog closes
                    // through an item or the cancel button.
                    builder.setCancelable(false);
                    builder.setNegativeButton(f.hostActivity.getString(StringResourceIds.cancel), null);
                    builder.setItems(mapNames, new ActionClickListener(1, f, items));
                    f.alertDialog = builder.create();
                    f.alertDialog.show();
                    break;
                case 9:
                    // The one-argument URLEncoder.encode uses the platform default charset.
                    String vehiIdno = URLEncoder.encode(vehicleInfo.getVehiIDNO());
                    // The mileage report page receives the session id, vehicle id, encoded IDNO
                    // and language in its hash query.
                    String url = f.appState.baseUrl
                            + "h5/index.html#/pages/rpt/vehicleMileage/vehicleMileageReport?sessionId="
                            + f.appState.jsessionId + "&selectId=" + vehicleInfo.getId()
                            + "&selectValue=" + vehiIdno + "&language=" + f.appState.getLanguage();
                    String title = f.hostActivity.getString(StringResourceIds.reportName1);
                    f.appState.ready = false;
                    Intent reportIntent = new Intent();
                    reportIntent.putExtra("title", title);
                    reportIntent.putExtra("url", url);
                    reportIntent.putExtra("hideTitle", true);
                    reportIntent.putExtra("isPopupKeyBack", false);
                    reportIntent.setClass(f.getActivity(), WebViewActivityEx.class);
                    // Started from the activity rather than the fragment, with request code 1, so
                    // the result goes to the activity's onActivityResult.
                    f.getActivity().startActivityForResult(reportIntent, 1);
                    MonitorFragment.LOGGER
                            .log(Level.INFO, "MonitorActiity Licheng aquired:" + maskSession(url, f.appState.jsessionId));
                    break;
                case 10:
                    GViewerApp gViewer1 = f.appState;
                    // An uninitialized SDK only starts initialization with argument 2 and returns,
                    // so sharing takes another selection of this menu item.
                    if (gViewer1.sdkInitialized == false) {
                        gViewer1.initThirdPartySdk(2);
                        return;
                    }
                    // shareDescription and shareTitle are kept on the fragment for onclick, which
                    // builds the shared web item from them.
                    f.shareDescription = vehicleInfo.getVehiName(gViewer1.openAbbr);
                    f.shareTitle = f.getString(StringResourceIds.share_live_location);
                    // A server version of 8.0 or lower shares the monitor page at once; a higher
                    // version first asks for a duration through a single-choice dialog.
                    if (!(f.appState.serverVersion > 8.0)) {
                        String url2 = f.appState.baseUrl + "mobile/monitor/index.html?jsessionid="
                                + f.appState.jsessionId + "&vehicleId=" + vehicleInfo.getId()
                                + "&vehicleNo=" + URLEncoder.encode(vehicleInfo.getVehiName(f.appState.openAbbr))
                                + "&share=1&host=" + f.appState.secureBaseUrl + "&unit="
                                + f.appState.speedUnit + "&lang=" + f.appState.getLanguage();
                        // logBuffer holds the share URL that onclick passes to UMWeb.
                        f.logBuffer = url2;
                        MonitorFragment.shareToPlatforms(f);
                        MonitorFragment.LOGGER.log(Level.INFO, "MonitorActiity share:" + maskSession(f.logBuffer, f.appState.jsessionId));
                    } else {
                        final String[] options = {"1 " + f.getString(StringResourceIds.short_hour_ex), "4 " + f.getString(StringResourceIds.short_hour_ex), "8 " + f.getString(StringResourceIds.short_hour_ex), "1 " + f.getString(StringResourceIds.short_day_ex), "7 " + f.getString(StringResourceIds.short_day_ex)};
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(f.hostActivity);
                        builder1.setTitle(StringResourceIds.share_live_location);
                        // Share durations in hours, matching the options above
                        int[] hours = {1, 4, 8, 24, 168};
                        // Preselects the option whose hour count equals displayMode, e.g.
                        // displayMode 24 checks index 3 ("1" day); a value not in hours leaves
                        // index 0 checked.
                        int checkedItem = 0;
                        for (int k = 0; k < hours.length; k++) {
                            if (hours[k] == f.displayMode.intValue()) {
                                checkedItem = k;
                                break;
                            }
                        }
                        // ShareVehicleClickListener receives hours, so the index of the tapped
                        // option maps to a duration in the same order as options.
                        builder1.setSingleChoiceItems(options, checkedItem, new ShareVehicleClickListener(f, hours, vehicleInfo));
                        f.exitDialog = builder1.create();
                        f.exitDialog.show();
                    }
                    break;
                case 11:
                    // Control targets the video device IDNO, or getDevIdnos when there is none.
                    String deviceId = vehicleInfo.getVideoDevIdno();
                    if (deviceId.isEmpty() == true) {
                        deviceId = vehicleInfo.getDevIdnos();
                    }
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(f.hostActivity);
                    builder2.setTitle(f.getString(StringResourceIds.monitor_control));
                    builder2.setCancelable(false);
                    builder2.setNegativeButton(f.hostActivity.getString(StringResourceIds.cancel), null);
                    String[] controlItems = null;
                    // controlType records the offered set: 0 for oil and power (four items), 1 for
                    // oil only, 2 for power only, -1 for neither.
                    int controlType = 1;
                    if (vehicleInfo.hasOilControlSupport() && vehicleInfo.hasElecControlSupport()) {
                        controlItems = new String[] {
                                f.getString(StringResourceIds.oil_disconnect),
                                f.getString(StringResourceIds.oil_recovery),
                                f.getString(StringResourceIds.turn_off_the_power),
                                f.getString(StringResourceIds.turn_on_the_power) };
                        controlType = 0;
                    } else if (vehicleInfo.hasOilControlSupport()) {
                        controlItems = new String[] { f.getString(StringResourceIds.oil_disconnect), f.getString(StringResourceIds.oil_recovery) };
                    } else if (vehicleInfo.hasElecControlSupport()) {
                        controlItems = new String[] {
                                f.getString(StringResourceIds.turn_off_the_power),
                                f.getString(StringResourceIds.turn_on_the_power) };
                        controlType = 2;
                    } else {
                        controlType = -1;
                    }
                    // With no supported control, the dialog still opens with only its title and
                    // cancel button.
                    if (controlItems != null) {
                        // The same item index means different actions depending on controlType;
                        // for example, index 0 is oil disconnect for types 0 and 1 but power off
                        // for type 2, so the type is passed along with the device id.
                        builder2.setItems(controlItems, new IntervalClickListener(deviceId, controlType, 0, f));
                    }
                    f.warningDialog = builder2.create();
                    f.warningDialog.show();
                    break;
                case 12:
                    // Builds the electronic lock page URL from the encoded vehicle IDNO, session
                    // id and language, then opens it the same way as the mileage report.
                    String eleUrl = f.appState.baseUrl
                            + "808gps/deviceSetting/eleLock/eleLockInfo-page.html?vehiIdno="
                            + URLEncoder.encode(vehicleInfo.getVehiIDNO()) + "&jsession="
                            + f.appState.jsessionId + "&lang=" + f.appState.getLanguage();
                    f.appState.ready = false;
                    Intent lockIntent = new Intent();
                    lockIntent.putExtra("title", f.getActivity().getString(StringResourceIds.ele_lock));
                    lockIntent.putExtra("url", eleUrl);
                    lockIntent.putExtra("hideTitle", true);
                    lockIntent.putExtra("isPopupKeyBack", false);
                    lockIntent.setClass(f.getActivity(), WebViewActivityEx.class);
                    f.getActivity().startActivityForResult(lockIntent, 1);
                    MonitorFragment.LOGGER.log(Level.INFO,
                            "MonitorActiity lock aquired:" + maskSession(eleUrl, f.appState.jsessionId));
            }
        }
    }

    @Override
    public final void saveMapCenter(Integer lon, Integer lat, Integer z) {
        MonitorFragment f = this.fragment;
        // Dividing by 1,000,000 gives degrees, e.g. 22543096 becomes 22.543096.
        double degLat = ((double) lat) / 1000000.0;
        double degLon = ((double) lon) / 1000000.0;
        double newLat;
        double newLon;
        GeoPoint gp = null;
        if (f.appState.isStateTwo()) {
            gp = CoordinateConverter.convertForStateTwo(degLon, degLat);
        } else if (f.appState.isStateOne() || f.appState.isStateTen()
                || f.appState.isStateEleven() || f.appState.isStateFour()
                || f.appState.isStateThree() || f.appState.isStateTwelve()) {
            gp = CoordinateConverter.convertForMapStates(degLon, degLat);
        }
        // In unlisted states, the incoming integers are sent unchanged; converted degrees are
        // scaled back up, and the int cast truncates toward zero, e.g. 22.5430968 gives 22543096.
        if (gp != null) {
            newLat = gp.lat;
            newLon = gp.lng;
            newLat *= 1000000.0;
            newLon *= 1000000.0;
            lat = (int) newLat;
            lon = (int) newLon;
        }
        // MapJsCallback passes (y, x), so lon holds the latitude and lat the longitude (jingDu).
        String qUrl = f.appState.baseUrl
                + "StandardPositionAction_saveAppMapCenter.action?mapType=10&jingDu=" + lat
                + "&weiDu=" + lon + "&level=" + z + "&jsessionId=" + f.appState.jsessionId;
        // Sent with mapType 10; AlarmSaveCallback handles the response.
        HttpUtil.getWithHeaders(qUrl, null, new AlarmSaveCallback(f));
    }

    @Override
    public final void refreshView() {
        MonitorFragment f = fragment;
        if (!f.mapReadyFlag) {
            f.mapReadyFlag = Boolean.TRUE;
            f.mapWebBridge.setMapType(f.appState.mapType);
            f.mapWebBridge.setRoadTraffic(f.appState.trafficShow);
            f.mapWebBridge.setEnableSatelliteActive2(f.appState.mapSatellite);
            f.mapWebBridge.setLabelsEnabled(f.appState.labelsEnabled);
            GViewerApp app = f.appState;
            int zl = app.mapZoomLevel;
            // The saved center is applied only with a positive zoom and show-all on.
            if (zl > 0 && app.showAllVehicle) f.mapWebBridge.setCenter2(app.mapCenterLng, app.mapCenterLat, zl);
            f.updateIconLevel();
            int listSize = f.deviceList != null ? f.deviceList.size() : 0;
            StringBuilder sbAdded = new StringBuilder();
            sbAdded.append("DevStatus-loadDeviceInMap begin-");
            sbAdded.append(listSize);
            int added = 0;
            Logger LOGGER = MonitorFragment.LOGGER;
            LOGGER.log(Level.INFO, sbAdded.toString());
            int firstShowIndex = -1;
            // Stops once maxMapVehicles vehicles have been placed, e.g. a limit of 100 stops at
            // the hundredth shown vehicle even if more remain.
            for (int i = 0; i < listSize && added < f.appState.maxMapVehicles; i++) {
                VehicleInfo vi = f.vehicleList.get(i);
                DeviceStatusInfo ds = vi.getStatus();
                // A vehicle is placed if its GPS is valid or its status asks for it to be added to
                // the map anyway.
                boolean showGPS = vi.isGpsValid() || ds != null && ds.isAddDevMap();
                if (showGPS) {
                    if (firstShowIndex == -1) firstShowIndex = i;
                    GViewerApp settings = f.appState;
                    // Full marker updates are used only with compact markers off and all markers
                    // shown; otherwise refreshVehicle is called.
                    if (!settings.useCompactMarkers && settings.showAllMarkers)
                        f.updateVehicleMarker(vi, false);
                    else f.refreshVehicle(vi, true);
                    // firstShowIndex ends at the last shown vehicle that is online, or at the
                    // first shown vehicle if none is online.
                    if (vi.isOnline()) firstShowIndex = i;
                    added++;
                }
            }
            // Called once after the loop, after every placed vehicle has been passed to the
            // bridge.
            f.mapWebBridge.batchInsertVehicle2();
            // When no vehicle was shown, selectedIndex becomes 0.
            f.selectedIndex = firstShowIndex != -1 ? firstShowIndex : (firstShowIndex = 0);
            // Without show-all, message 28 carrying the chosen index is posted after 2000 ms; with
            // show-all, selectedIndex is reset to -1 and nothing is posted.
            if (!f.appState.showAllVehicle) {
                Message msg = new Message();
                msg.what = 28;
                msg.arg1 = f.selectedIndex;
                f.messageHandler.sendMessageDelayed(msg, 2000L);
            } else f.selectedIndex = -1;
            LOGGER.log(Level.INFO, "DevStatus-loadDeviceInMap end");
        }
        // readyFlag is set on every call, including calls after the first.
        f.readyFlag = Boolean.TRUE;
    }

    @Override
    public final void onBeginOfSpeech() {
        int messageId = StringResourceIds.recognizer_voice_start;
        MonitorFragment f = fragment;
        f.showToast(f.getString(messageId));
        Log.d("GViewerApp", "RecognizerListener onBeginOfSpeech");
    }

    @Override
    public final void onEndOfSpeech() {
        int messageId = StringResourceIds.recognizer_voice_end;
        MonitorFragment f = fragment;
        f.showToast(f.getString(messageId));
        Log.d("GViewerApp", "RecognizerListener onEndOfSpeech");
        // Listening is stopped as soon as the recognizer reports the end of speech.
        f.speechRecognizer.stopListening();
    }

    @Override
    public final void onError(SpeechError e) {
        // The recognizer's plain error description is shown to the user and also logged.
        fragment.showToast(e.getPlainDescription(true));
        Log.d("GViewerApp", "RecognizerListener onError:" + e.getPlainDescription(true));
    }

    @Override
    public final void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        Log.d("GViewerApp", "RecognizerListener  onEvent：" + eventType);
    }

    @Override
    public final void onInit(int code) {
        // A non-zero init code is appended to the error text, e.g. code 5 shows the message
        // followed by "5"; code 0 shows nothing.
        if (code != 0) {
            MonitorFragment f = fragment;
            ToastUtil.show(f.hostActivity,
                    new StringBuilder()
                            .append(f.getString(StringResourceIds.recognizer_voice_error))
                            .append(code).toString());
        }
    }

    @Override
    public final void onResult(RecognizerResult results, boolean isLast) {
        String res = null;
        Log.d("GViewerApp", "RecognizerListener onResult：" + results.getResultString());
        MonitorFragment f = fragment;
        // In json mode each result is stored in orderedCache under its sn field, and the search
        // text is rebuilt from all cached parts in key-set order; in plain mode, the raw result
        // string replaces the text.
        if (f.jsonTag.equals("json")) {
            String text = StringUtils2.parseRecognizerResult(results.getResultString());
            try {
                JSONObject jsonObj = JSON.parseObject(results.getResultString());
                res = jsonObj.getString("sn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            f.orderedCache.put(res, text);
            StringBuffer resultBuffer = new StringBuffer();
            Iterator<String> it = f.orderedCache.keySet().iterator();
            while (it.hasNext()) {
                resultBuffer.append((String) f.orderedCache.get(it.next()));
            }
            f.searchEdit.setText(resultBuffer.toString());
            // Moves the cursor to the end of the newly set text.
            f.searchEdit.setSelection(f.searchEdit.length());
        } else if (f.jsonTag.equals("plain")) {
            String resultString = results.getResultString();
            f.searchEdit.setText(resultString);
            f.searchEdit.setSelection(f.searchEdit.length());
        }
        // Listening is stopped after every result, whether or not isLast is set.
        f.speechRecognizer.stopListening();
    }

    @Override
    public final void onVolumeChanged(int volume, byte[] data) {
        Log.d("GViewerApp", "RecognizerListener  volume：" + volume);
    }

    @Override
    public final void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
        MonitorFragment f = fragment;
        UMImage iom = new UMImage(f.getActivity(), DrawableIds.logo48);
        UMWeb web = new UMWeb(f.logBuffer);
        web.setTitle(f.shareTitle);
        web.setThumb(iom);
        web.setDescription(f.shareDescription);
        f.shareAction.withMedia(web);
        f.shareAction.setPlatform(share_media);
        f.shareAction.share();
    }
}
