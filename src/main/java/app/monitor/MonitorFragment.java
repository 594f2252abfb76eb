package app.monitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenBroadcastReceiver;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.iflytek.cloud.SpeechRecognizer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.mapLevelLite;
import net.renvonia.cmsv7.widget.MarqueeTextView;
import net.renvonia.cmsv7.widget.MyScollView;
import net.renvonia.cmsv7.widget.MyTextView;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;
import net.renvonia.cmsv7.widget.UMExpandLLayout;

import app.text.ActionTouchListener;
import app.text.StringBuilderUtil;

import app.res.AppResources;
import app.http.HttpUtil;
import app.adapter.CusMapAdapter;
import app.adapter.LoginSearchAdapter;
import app.adapter.MapLevelAdapter;
import app.adapter.MapPrivilegeAdapter;
import app.ui2.PagerSnapHelper;
import app.ui2.PageIndicatorDecoration;
import app.ui2.PasswordDialog;
import app.ui2.TextDeliveryDialog;
import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;
import app.alarm.AlarmDecoder;
import app.alarm.ReminderLoader;
import app.core.MessageHandler;
import app.gesture.PlayerGestureListener;
import app.devicelist.ui.SearchTextWatcher;
import task.RefreshTask;

import app.util.StringUtils2;
import app.util.ToastUtil;
import app.util.TimeUtils;

import okhttp3.FormBody;

/**
 * 地图Fragment
 */
public class MonitorFragment extends Fragment {

    public static final Logger LOGGER = LoggerFactory.getLogger();
    public TextView onlineText;
    public GestureDetector gestureDetector;
    public String shareTitle;
    public TextView devNameText;
    public TextView speedText;
    public TextView timeText;
    public RelativeLayout satelliteLayout;
    public View popupView;
    public TextView mileText;
    public RelativeLayout threeDLayout;
    public Button confirmButton;
    public TextView weatherText;
    public RelativeLayout trafficLayout;
    public TextView mapContentText;
    public Button cancelButton;
    public TextView swipeTimeText;
    public ImageView satelliteIcon;
    public AppCompatActivity activity;
    public Button resetButton;
    public TextView operateTimeText;
    public ImageView threeDIcon;
    public View rootView;
    public Button closeButton;
    public TextView statusText;
    public ImageView trafficIcon;
    public TextView bulletinTitleText;
    public MarqueeTextView addressText;
    public LinearLayout locationLayout;
    public WebView mapWebView;
    public TextView bulletinContentText;
    public MyTextView alarmText;
    public LinearLayout location2Layout;
    public VehicleMapBridge mapWebBridge;
    public TextView oilText;
    public LinearLayout locationSearchLayout;
    public ToggleButton driverToggle;
    public List<SqlBulletinInfo> bulletinList;
    public TextView oil2Text;
    public EditText searchEdit;
    public ToggleButton abbrToggle;
    public ImageView voiceIcon;
    public ToggleButton centerToggle;
    public RecyclerView deviceRecycler;
    public ListView listView;
    public ToggleButton parkToggle;
    public RecyclerView gpsRecycler;
    public PopupWindow popupWindow;
    public ImageView forwardReverseIcon;
    public MapPrivilegeAdapter privilegeAdapter;
    public LinearLayout forwardReverseBox;
    public RelativeLayout forwardReverseLayout;
    public Map vehicleMap;
    public TextView forwardReverseText;
    public Map iconMap;
    public LinearLayout parkBox;
    public LinearLayout alarmLayout;
    public LoginSearchAdapter deviceListAdapter;
    public RelativeLayout parkLayout;
    public TextView driverNameText;
    public TextView parkText;
    public GradientDrawable statusDrawable;
    public RelativeLayout customMapLayout;
    public ImageView parkIcon;
    public TextDeliveryDialog resultCallback;
    public LinearLayout speedBox;
    public ImageView flashIcon;
    public View footerView;
    public RelativeLayout speedLayout;
    public RotateAnimation refreshAnim;
    public LinearLayout footerLayout;
    public TextView speedValueText;
    public TextView remainText;
    public ImageView speedIcon;
    public GViewerApp appState;
    public TextView signalText;
    public ImageView expandIcon;
    public TextView gpsText;
    public Timer refreshTimer;
    public TextView onlineCountText;
    public RecyclerView extraRecycler;
    public LinearLayout layerBox;
    public LinearLayout prevDeviceLayout;
    public TextView travelCountText;
    public FragmentActivity hostActivity;
    public TextView levelText;
    public LinearLayout nextDeviceLayout;
    public TextView alarmCountText;
    public CusMapAdapter cusMapAdapter;
    public ImageView cameraIcon;
    public Button prevDeviceButton;
    public TextView idleCountText;
    public RelativeLayout topInfoLayout;
    public RelativeLayout bottomLayout;
    public Button nextDeviceButton;
    public TextView parkCountText;
    public RelativeLayout deviceSelectLayout;
    public RecyclerView historyRecycler;
    public SharedPreferences prefs;
    public TextView unpositionCountText;
    public SpeechRecognizer speechRecognizer;
    public MapLevelAdapter levelAdapter;
    public AlertDialog alertDialog;
    public TextView flashSecondText;
    public RelativeLayout zoomLayout;
    public List deviceList;
    public LinearLayout flashLayout;
    public Toast toast;
    public LinearLayout layerLayout;
    public List<VehicleInfo> vehicleList;
    public AlertDialog deleteDialog;
    public TextView vehiLevelText;
    public AlertDialog exitDialog;
    public ImageView scaleIcon;
    public Integer flashCountdown;
    public LinearLayout oilLayout;
    public AlertDialog warningDialog;
    public Integer flashInterval;
    public Map privilegeMap;
    public PasswordDialog mapMarkerHelper;
    public LinearLayout bottomBar;
    public ScreenBroadcastReceiver statusReceiver;
    public RelativeLayout searchLayout;
    public boolean refreshing;
    public LinearLayout moreLayout;
    public RecyclerView trackRecycler;
    public Button searchButton;
    public TextView waterLevelText;
    public PopupWindow tipPopup;
    public MapLevelAdapter vehiLevelAdapter;
    public LinearLayout waterLevelLayout;
    public View anchorView;
    public TextView todayMileText;
    public MapClickListener clickListener;
    public ToggleButton halfColorToggle;
    public LinearLayout weatherLayout;
    public RelativeLayout remindLayout;
    public LinearLayout swipeTimeLayout;
    public TextView remindText;
    public UMExpandLLayout devFunctionPanel;
    public LinearLayout operateTimeLayout;
    public ImageView remindCloseIcon;
    public LinearLayout devFunctionLayout;
    public LinearLayout expandLayout;
    public String logBuffer;
    public Button deleteButton;
    public MyScollView functionScroll;
    public String shareDescription;
    public final int refreshInterval;
    public final MessageHandler messageHandler;
    public int selectedIndex;                // 当前选中设备索引
    public Integer displayMode;
    public Boolean mapReadyFlag;
    public Boolean readyFlag;
    public Boolean pausedFlag;               // Fragment 是否已 pause
    public Boolean pendingRefresh;
    public boolean selectPending;
    public int lastClickIndex;
    public final int maxVisibleDevices;      // 最大可见设备数量
    public final ArrayList driverPrivileges;
    public final ArrayList gpsPrivileges;
    public boolean alarmEnabled;             // 报警栏是否允许显示
    public boolean alarmActive;              // 当前设备是否有报警
    public boolean autoCenter;
    public final int rowPadding;
    public final int iconSizeDp;
    public final int bubbleWidthDp;
    public final ArrayList trackedDevices;
    public PopupWindow infoPopup;
    public final String cloudTag;
    public final String jsonTag;
    public final LinkedHashMap orderedCache;
    public int screenHeight;
    public final ArrayList mapOverlays;
    public ReminderLoader markerLoader;
    public boolean markerEnabled;
    public SQLiteDatabase database;
    public int loadTimeout;
    public int retryCount;
    public Boolean gpsFlag;
    public final HashMap statusCache;        // 按车辆编号缓存的地图标记
    public boolean trackingFlag;
    public final ArrayList levelItems;       // 标记聚合级别项集合
    public boolean cacheEnabled;
    public final ArrayList vehiLevels;       // 车辆图标等级项集合
    public final VehicleMenuHandler deviceListener;
    public final VehicleMenuHandler statusListener;
    public ShareAction shareAction;          // 分享动作,用于地图分享
    public final ShareResultListener shareResultListener;     // 分享结果回调
    public PopupWindow mapPopupWindow;
    public int bulletinIndex;

    public MonitorFragment() {
        // Timer period in ms used for the refresh task.
        refreshInterval = 1000;
        messageHandler = new MessageHandler(this, 7);
        // -1 means no device is selected. Many methods check for it before indexing vehicleList.
        selectedIndex = -1;
        displayMode = 1;
        Boolean no = Boolean.FALSE;
        mapReadyFlag = no;
        readyFlag = no;
        pausedFlag = no;
        pendingRefresh = no;
        selectPending = false;
        lastClickIndex = 0;
        // Marker cap when fullFeatures is off, applied in onCreateView.
        maxVisibleDevices = 200;
        driverPrivileges = new ArrayList<>();
        gpsPrivileges = new ArrayList<>();
        alarmEnabled = true;
        alarmActive = false;
        autoCenter = false;
        rowPadding = 50;
        iconSizeDp = 72;
        bubbleWidthDp = 72;
        trackedDevices = new ArrayList<>();
        infoPopup = null;
        cloudTag = "cloud";
        jsonTag = "json";
        orderedCache = new LinkedHashMap<>();
        screenHeight = 0;
        mapOverlays = new ArrayList<>();
        markerLoader = null;
        markerEnabled = false;
        database = null;
        loadTimeout = 10000;
        retryCount = 0;
        gpsFlag = no;
        statusCache = new HashMap<>();
        trackingFlag = false;
        levelItems = new ArrayList<>();
        cacheEnabled = true;
        vehiLevels = new ArrayList<>();
        deviceListener = new VehicleMenuHandler(this, 2);
        statusListener = new VehicleMenuHandler(this, 3);
        shareAction = null;
        shareResultListener = new ShareResultListener(this, 0);
        mapPopupWindow = null;
        bulletinIndex = -1;
    }

    /**
     * 追加文本
     */
    public static void appendLog(MonitorFragment fragment, String text) {
        // Concatenates onto the existing buffer. Nothing here trims or clears it.
        fragment.logBuffer = (fragment.logBuffer == null ? "" : fragment.logBuffer) + text;
    }

    /**
     * 分享到多平台
     */
    public static void shareToPlatforms(MonitorFragment fragment) {
        // 首次调用时初始化分享动作
        if (fragment.shareAction == null) {
            // The ShareAction and its platform list are built only on the first successful call.
            // Apps installed later are not added until shareAction becomes null again.
            fragment.shareAction = new ShareAction(fragment.getActivity());

            // 根据已安装的应用添加分享平台
            ArrayList platformList = new ArrayList<>();
            if (TimeUtils.isAppInstalled(fragment.hostActivity, "com.tencent.mm")) {
                platformList.add(SHARE_MEDIA.WEIXIN);
            }
            if (TimeUtils.isAppInstalled(fragment.hostActivity, "com.tencent.mobileqq")) {
                platformList.add(SHARE_MEDIA.QQ);
            }
            if (TimeUtils.isAppInstalled(fragment.hostActivity, "com.facebook.katana")) {
                platformList.add(SHARE_MEDIA.FACEBOOK);
            }
            if (TimeUtils.isAppInstalled(fragment.hostActivity, "com.whatsapp")) {
                platformList.add(SHARE_MEDIA.WHATSAPP);
            }

            // 无可用平台时提示
            if (platformList.stream().count() == 0L) {
                ToastUtil.show(
                        fragment.getActivity(),
                        fragment.getString(AppResources.StringResourceIds.share_failed_no_platform)
                );
                // With no installed platform the action is discarded, so the next call rebuilds it
                // and checks installed apps again.
                fragment.shareAction = null;
                return;
            }

            // 设置分享平台列表
            fragment.shareAction.setDisplayList((SHARE_MEDIA[]) platformList.toArray(new SHARE_MEDIA[0]));
        }

        // 设置分享面板点击回调
        fragment.shareAction.setShareboardclickCallback(
                new VehicleMenuHandler(fragment, 4)
        );

        // 设置分享结果回调
        fragment.shareAction.setCallback(fragment.shareResultListener);

        // 配置并打开分享面板
        ShareBoardConfig boardConfig = new ShareBoardConfig();
        // The click and result callbacks above, and this board config, are applied on every call,
        // not only the first.
        boardConfig.setTitleText(fragment.hostActivity.getString(AppResources.StringResourceIds.select_platform_share));
        boardConfig.setCancelButtonText(fragment.hostActivity.getString(AppResources.StringResourceIds.cancel_share));
        boardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        fragment.shareAction.open(boardConfig);
    }

    /**
     * 选择聚合级别处理
     */
    public static void onLevelSelected(MonitorFragment fragment, int levelType, int position) {
        if (levelType == 0) {
            // 标记聚合级别：取消所有选中 → 设置当前选中
            for (int i = 0; i < fragment.levelItems.size(); i++) {
                ((mapLevelLite) fragment.levelItems.get(i)).setSelect(false);
            }
            mapLevelLite selectedLevel = (mapLevelLite) fragment.levelItems.get(position);
            selectedLevel.setSelect(true);
            fragment.levelText.setText(selectedLevel.getName());

            GViewerApp app = fragment.appState;
            // Levels are stored 1-based: list position 2 is saved as level 3.
            int level = position + 1;
            app.markerClusterLevel = level;
            if (app.markerCluster) {
                fragment.mapWebBridge.openClusterWithLevel(level);
            } else {
                fragment.mapWebBridge.setClusterLevel(level);
            }

            fragment.levelAdapter.notifyDataSetChanged();

            // 保存到偏好
            SharedPreferences.Editor editor = fragment.prefs.edit();
            // commit() writes synchronously on the calling thread and returns only after the
            // write.
            editor.putInt("marker_cluster_level", fragment.appState.markerClusterLevel);
            editor.commit();
            return;
        }
        // 车辆图标等级：取消所有选中 → 设置当前选中
        for (int i = 0; i < fragment.vehiLevels.size(); i++) {
            ((mapLevelLite) fragment.vehiLevels.get(i)).setSelect(false);
        }
        mapLevelLite selectedLevel = (mapLevelLite) fragment.vehiLevels.get(position);
        selectedLevel.setSelect(true);
        fragment.vehiLevelText.setText(selectedLevel.getName());

        // Stored 1-based, like the cluster level. updateIconLevel maps this value to a font and
        // icon size.
        fragment.appState.vehiIconLevel = position + 1;
        fragment.vehiLevelAdapter.notifyDataSetChanged();

        // 保存到偏好
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putInt("vehi_icon_level", fragment.appState.vehiIconLevel);
        editor.commit();

        fragment.updateIconLevel(); // 更新车辆图标级别
    }

    /**
     * 处理开关变化（司机/缩写/聚合/半色）
     */
    public static void onToggleChanged(MonitorFragment fragment, CompoundButton toggle, boolean isChecked) {
        if (toggle.equals(fragment.driverToggle)) {
            // 司机开关：更新配置+刷新设备名称
            GViewerApp app = fragment.appState;
            // Each branch acts only when the value actually changes, so setting a toggle to its
            // current state does not rewrite preferences or redraw names.
            if (app.showDriver != isChecked) {
                app.showDriver = isChecked;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putBoolean("show_driver", isChecked);
                editor.commit();
                fragment.refreshDeviceNames(false);
            }
        } else if (toggle.equals(fragment.abbrToggle)) {
            // 缩写开关：更新配置+刷新设备名称（同时更新选中设备名称）
            GViewerApp app = fragment.appState;
            if (app.openAbbr != isChecked) {
                app.openAbbr = isChecked;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putBoolean("open_abbr", isChecked);
                editor.commit();
                fragment.refreshDeviceNames(true);
            }
        } else if (toggle.equals(fragment.centerToggle)) {
            // 聚合开关：仅在地图就绪时生效
            if (fragment.mapReadyFlag && fragment.mapWebBridge != null && fragment.readyFlag) {
                // The cluster toggle is ignored until the map and bridge are ready. Its state is
                // not written to preferences here.
                GViewerApp app = fragment.appState;
                if (app.markerCluster != isChecked) {
                    app.markerCluster = isChecked;
                    if (isChecked) {
                        fragment.mapWebBridge.openClusterWithLevel(app.markerClusterLevel);
                    } else {
                        fragment.mapWebBridge.setClusterLevel(app.markerClusterLevel);
                    }
                }
            }
        } else if (toggle.equals(fragment.halfColorToggle)) {
            // 半色车辆：更新配置+刷新图标（延迟发送更新消息）
            GViewerApp app = fragment.appState;
            if (app.vehicleHalfColor != isChecked) {
                app.vehicleHalfColor = isChecked;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putBoolean("vehicle_half_color", isChecked);
                editor.commit();
                // Message 28 is sent only when a device is selected, 500 ms later, with the
                // selected index in arg1.
                if (fragment.selectedIndex >= 0) {
                    Message msg = new Message();
                    msg.what = 28;
                    msg.arg1 = fragment.selectedIndex; // 传递选中索引
                    fragment.messageHandler.sendMessageDelayed(msg, 500L);
                }
                fragment.updateIconLevel();
            }
        }
    }

    /**
     * 刷新地图上的设备名称
     */
    public final void refreshDeviceNames(boolean updateSelectedName) {
        List list = vehicleList;
        // Names are refreshed only while a device is selected and monitoring is on. With
        // selectedIndex -1 this does nothing.
        if (list != null && selectedIndex >= 0 && appState.monitorEnabled) {
            // 确定处理范围（最多500个）
            int deviceCount = list.size();
            // Without fullFeatures only the first 500 vehicles are renamed. Vehicles past that are
            // left as they are.
            if (deviceCount > 500 && !appState.fullFeatures) {
                deviceCount = 500;
            }

            // 遍历设备，更新显示名称
            for (int i = 0; i < deviceCount; i++) {
                VehicleInfo vehiInfo = vehicleList.get(i);
                DeviceStatusInfo status = vehiInfo.getStatus();
                if (status != null) {
                    if (appState.showDriver) {
                        // ---- 显示司机信息 ----
                        String driver = TimeUtils.nullToEmpty(status.getpInDriverEx());
                        // Driver precedence: pInDriverEx, then pInDriver, then the vehicle's
                        // registered driver name. The result is shown as "Name(Driver)".
                        if (driver.isEmpty()) {
                            driver = TimeUtils.nullToEmpty(status.getpInDriver());
                        }

                        String vehiName;
                        if (driver.isEmpty()) {
                            vehiName = vehiInfo.getVehiName(appState.openAbbr);
                            if (!vehiInfo.getDriverNameEx2().isEmpty()) {
                                vehiName = android.support.v4.media.StringConcat.builder(vehiName, "(").append(vehiInfo.getDriverNameEx2())
                                        .append(")").toString();
                            }
                        } else {
                            driver = StringUtils2.formatDriver(driver);
                            vehiName = vehiInfo.getVehiName(appState.openAbbr) + "(" + driver + ")";
                        }
                        String vehiIDNO = vehiInfo.getVehiIDNO();
                        vehiInfo.getIcon();
                        mapWebBridge.setVehiName2(vehiIDNO, vehiName);
                    } else {
                        // ---- 不显示司机 ----
                        String vehiIDNO = vehiInfo.getVehiIDNO();
                        String vehiName = vehiInfo.getVehiName(appState.openAbbr);
                        vehiInfo.getIcon();
                        mapWebBridge.setVehiName2(vehiIDNO, vehiName);
                    }
                }
            }

            // Names are pushed per vehicle first, then sent to the map together by this call.
            mapWebBridge.batchUpdateVehicle2();

            // 更新当前选中设备的名称显示
            int index = selectedIndex;
            // Only the abbreviation toggle passes true, because the detail panel shows the vehicle
            // name without a driver.
            if (index != -1 && updateSelectedName) {
                VehicleInfo vehiInfo = vehicleList.get(index);
                if (vehiInfo != null) {
                    devNameText.setText(vehiInfo.getVehiName(appState.openAbbr));
                }
            }
        }
    }

    /**
     * 更新权限列表
     */
    public final void updatePrivileges(int selectIndex) {
        // selectIndex must be a valid index into vehicleList. A null entry leaves both function
        // lists unchanged.
        VehicleInfo vehiInfo = vehicleList.get(selectIndex);
        if (vehiInfo != null) {
            int extraFlag = 0;
            DeviceStatusInfo status = vehiInfo.getStatus();
            if (status != null) {
                extraFlag = status.getExtraFlag();
            }

            // 是否视频设备：扩展标志或已绑定视频设备
            boolean isVideo = false;
            // Evaluated as videoFlag || videoFlagEx || (isVideoDevEx && bound video id not empty).
            if (AlarmDecoder.isType1(Integer.valueOf(extraFlag)) || AlarmDecoder.isType3(Integer.valueOf(extraFlag))
                    || vehiInfo.isVideoDevEx() && !vehiInfo.getVideoDevIdno().isEmpty()) {
                isVideo = true;
            }

            if (isVideo) {
                // ==================== 视频设备功能项 ====================
                gpsRecycler.setVisibility(View.GONE);
                deviceRecycler.setVisibility(View.VISIBLE);
                driverPrivileges.clear();

                // 功能项数量：版本号大于 5.0 时为 13，否则为 9
                int maxCount = appState.serverVersion > 5.0 ? 13 : 9;

                // With serverVersion at or below 5.0, only slots 0–8 are tried, so mileage, share,
                // control and lock never appear.
                for (int j = 0; j < maxCount; j++) {
                    UserPriviInfo priviInfo = new UserPriviInfo();
                    boolean addFlag = false;

                    // 0: 实时视频
                    if (j == 0 && appState.isAllowedType("621")) {
                        // In the video list each item id equals its slot number, 0–12.
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_play_video);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_live_video));
                        addFlag = true;
                    } else if (j == 1 && appState.isAllowedType("631")) {
                        // 1: 轨迹回放
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_gps_back);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_track_playback));
                        addFlag = true;
                    } else if (j == 2 && appState.isAllowedType("641")) {
                        // 2: 视频回放
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_play_back);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_video_playback));
                        addFlag = true;
                    } else if (j == 3 && appState.isAllowedType("656")) {
                        // 3: 发送文本
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_tts);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_send_text));
                        addFlag = true;
                    } else if (j == 4) {
                        // 4: 车辆信息
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_info);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_information));
                        addFlag = true;
                    } else if (j == 5 && appState.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        // 5: 车辆证件
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_certificate);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_certificate));
                        addFlag = true;
                    } else if (j == 6 && appState.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        // 6: 设备安装
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_install);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_dev_install));
                        addFlag = true;
                    } else if (j == 7 && !GViewerApp.isLiteVersion) {
                        // 7: 车辆追踪
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_track);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_track));
                        addFlag = true;
                    } else if (j == 8 && !GViewerApp.isLiteVersion) {
                        // 8: 导航
                        priviInfo.setId(j);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_navi);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.map_navi));
                        addFlag = true;
                    } else if (j == 9 && appState.isAllowedType("211")) {
                        // 9: 里程
                        priviInfo.setId(9);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_licheng);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.map_licheng));
                        addFlag = true;
                    } else if (j == 10) {
                        // 10: 分享
                        priviInfo.setId(10);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_share);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.monitor_share));
                        addFlag = true;
                    } else if (j == 11 && appState.isAllowedType("659") && (vehiInfo.hasElecControlSupport() || vehiInfo.hasOilControlSupport())) {
                        // 11: 车辆控制（油电）
                        priviInfo.setId(11);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_control);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.monitor_control));
                        addFlag = true;
                    } else if (j == 12 && vehiInfo.hasElectronicLock()) {
                        // 12: 电子锁
                        priviInfo.setId(12);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_lock);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.ele_lock));
                        addFlag = true;
                    }

                    if (addFlag) {
                        driverPrivileges.add(priviInfo);
                    }
                }
                int size = driverPrivileges.size();
                MapPrivilegeAdapter adapter = privilegeAdapter;
                // Both recyclers share one adapter. listType 0 shows driverPrivileges, 1 shows
                // gpsPrivileges.
                adapter.itemCount = size;
                adapter.listType = 0;
                adapter.notifyDataSetChanged();
            } else {
                // ==================== 普通GPS设备功能项 ====================
                deviceRecycler.setVisibility(View.GONE);
                gpsRecycler.setVisibility(View.VISIBLE);
                gpsPrivileges.clear();

                // 功能项数量：版本号大于 5.0 时为 11，否则为 8
                int maxCount = appState.serverVersion > 5.0 ? 11 : 8;

                // With serverVersion at or below 5.0, only slots 0–7 are tried, so share, lock and
                // control never appear.
                for (int j = 0; j < maxCount; j++) {
                    UserPriviInfo priviInfo = new UserPriviInfo();
                    boolean addFlag = false;

                    // 0: 轨迹回放
                    if (j == 0 && appState.isAllowedType("631")) {
                        // GPS items reuse the video list's ids (track playback is 1, text is 3,
                        // and so on), so one click handler can serve both lists.
                        priviInfo.setId(1);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_gps_back);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_track_playback));
                        addFlag = true;
                    } else if (j == 1 && appState.isAllowedType("656")) {
                        // 1: 发送文本
                        priviInfo.setId(3);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_tts);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_send_text));
                        addFlag = true;
                    } else if (j == 2) {
                        // 2: 车辆信息
                        priviInfo.setId(4);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_info);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_information));
                        addFlag = true;
                    } else if (j == 3 && appState.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        // 3: 车辆证件
                        priviInfo.setId(5);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_certificate);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_certificate));
                        addFlag = true;
                    } else if (j == 4 && appState.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        // 4: 设备安装
                        priviInfo.setId(6);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_install);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_dev_install));
                        addFlag = true;
                    } else if (j == 5 && !GViewerApp.isLiteVersion) {
                        // 5: 车辆追踪
                        priviInfo.setId(7);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_track);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_track));
                        addFlag = true;
                    } else if (j == 6 && !GViewerApp.isLiteVersion) {
                        // 6: 导航
                        priviInfo.setId(8);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_navi);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.map_navi));
                        addFlag = true;
                    } else if (j == 7 && appState.isAllowedType("211")) {
                        // 7: 里程
                        priviInfo.setId(9);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_licheng);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.map_licheng));
                        addFlag = true;
                    } else if (j == 8) {
                        // 8: 分享
                        priviInfo.setId(10);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_share);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.monitor_share));
                        addFlag = true;
                    } else if (j == 9 && vehiInfo.hasElectronicLock()) {
                        // 9: 电子锁
                        priviInfo.setId(12);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_lock);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.ele_lock));
                        addFlag = true;
                    } else if (j == 10 && appState.isAllowedType("659") && (vehiInfo.hasElecControlSupport() || vehiInfo.hasOilControlSupport())) {
                        // 10: 车辆控制（油电）
                        priviInfo.setId(11);
                        priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_control);
                        priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.monitor_control));
                        addFlag = true;
                    }

                    if (addFlag) {
                        gpsPrivileges.add(priviInfo);
                    }
                }
                int size = gpsPrivileges.size();
                MapPrivilegeAdapter adapter = privilegeAdapter;
                adapter.itemCount = size;
                adapter.listType = 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示提示
     */
    public final void showToast(String message) {
        // Reuses the Toast from onCreateView, so a new message replaces the current one instead of
        // stacking.
        toast.setText(message);
        toast.show();
    }

    /**
     * 显示GPS无效提示
     */
    public final void showGpsInvalid(VehicleInfo vehiInfo) {
        // No toast while the fragment is paused.
        if (!pausedFlag) {
            ToastUtil.show(
                    getActivity(),
                    vehiInfo.getVehiName(appState.openAbbr) + "  " + getText(AppResources.StringResourceIds.gpsUnvalid)
            );
        }
    }

    /**
     * 更新标记（带状态刷新）
     */
    public final void updateMarker(int vehiIndex, boolean forceRefresh) {
        // Out-of-range indexes, including -1, are ignored.
        if (vehiIndex < vehicleList.size() && vehiIndex >= 0) {
            VehicleInfo vehiInfo = vehicleList.get(vehiIndex);
            DeviceStatusInfo status = vehiInfo.getStatus();

            // An existing cached entry means a marker exists, so only its status icon is updated.
            // Otherwise a marker is added only for valid GPS.
            if ((AddressResult) statusCache.get(vehiInfo.getVehiIDNO()) != null) {
                // 已有标记：更新标记状态图标
                Integer iconId = AlarmDecoder.getVehicleImage(appState, vehiInfo, vehiInfo.getIcon(), true, true);
                mapWebBridge.updateVehicleDetail(
                        vehiInfo.getVehiIDNO(),
                        iconId,
                        status,
                        forceRefresh,
                        vehiInfo.isPerson()
                );
            } else if (vehiInfo.isGpsValid()) {
                // GPS有效：添加车辆标记
                updateVehicleMarker(vehiInfo, true);
            } else {
                // GPS无效：提示
                showGpsInvalid(vehiInfo);
            }

            // The function list is rebuilt only on a forced refresh. The info panel is redrawn
            // every time.
            if (forceRefresh) {
                updatePrivileges(vehiIndex);
            }

            // 更新信息面板
            updateInfoPanel(status, vehiInfo);
        }
    }

    /**
     * 请求当前选中设备的状态
     */
    public final void requestSelectedStatus() {
        // Both bounds are checked, so an empty list or -1 sends nothing. Message 25 follows 50 ms
        // after the request.
        if (selectedIndex < vehicleList.size()) {
            int index = selectedIndex;
            if (index >= 0) {
                requestDeviceStatus(vehicleList.get(index).getDevIdnos());
                Message message = new Message();
                message.what = 25;
                message.arg1 = selectedIndex; // 传递选中索引
                messageHandler.sendMessageDelayed(message, 50L);
            }
        }
    }

    /**
     * 更新闪烁倒计时文本
     */
    public final void updateFlashText() {
        // Shows the countdown as plain digits. It assumes flashCountdown is non-null, which
        // resetFlash guarantees.
        flashSecondText.setText("" + flashCountdown.toString());
    }

    /**
     * 更新3D按钮状态
     */
    public final void update3DButton(boolean isEnabled) {
        // Turning 3D on disables its own button and shows the traffic icon as off without changing
        // trafficEnabled. Turning it off restores the icon from trafficEnabled.
        if (isEnabled) {
            threeDIcon.setImageResource(AppResources.Drawable2.iv_3d_open_ex);
            threeDLayout.setEnabled(false);
            updateTrafficButton(false);
        } else {
            threeDIcon.setImageResource(AppResources.Drawable2.iv_3d_close_ex);
            threeDLayout.setEnabled(true);
            updateTrafficButton(appState.trafficShow);
        }
    }

    /**
     * 刷新按钮状态
     */
    public final void refreshButtonStates() {
        driverToggle.setChecked(this.appState.showDriver);
        abbrToggle.setChecked(this.appState.openAbbr);
        centerToggle.setChecked(this.appState.markerCluster);
        parkToggle.setChecked(this.appState.mapOption);
        halfColorToggle.setChecked(this.appState.vehicleHalfColor);

        // 默认颜色和图标
        int speedTextColor = AppResources.Color2.map_more_status_normal;
        int speedBgRes = AppResources.DrawableIds.input_shade_map_more_circle_normal;
        int forwardIcon = AppResources.Drawable2.iv_show_forward_reverse;
        int parkRes = AppResources.Drawable2.iv_show_park_close;
        int speedRes = AppResources.Drawable2.iv_show_speed;
        GViewerApp app = this.appState;

        // 前进/后退状态
        int textColor;
        int bgRes;
        if (app.vehiStatus1) {
            textColor = AppResources.Color2.map_more_status_hover;
            bgRes = AppResources.DrawableIds.input_shade_map_more_circle_hover;
            forwardIcon = AppResources.Drawable2.iv_show_forward_reverse_open;
        } else {
            // The forward/reverse and park "off" branches copy the speed defaults before the speed
            // branch can overwrite them. Moving the speed block above these two would give them
            // the hover colours.
            bgRes = speedBgRes;
            textColor = speedTextColor;
        }

        // 停车状态
        int parkTextColor;
        int parkBgRes;
        if (app.vehiStatus2) {
            parkTextColor = AppResources.Color2.map_more_status_hover;
            parkBgRes = AppResources.DrawableIds.input_shade_map_more_circle_hover;
            parkRes = AppResources.Drawable2.iv_show_park;
        } else {
            parkBgRes = speedBgRes;
            parkTextColor = speedTextColor;
        }

        // 速度状态
        if (app.vehiStatus3) {
            speedTextColor = AppResources.Color2.map_more_status_hover;
            speedBgRes = AppResources.DrawableIds.input_shade_map_more_circle_hover;
            speedRes = AppResources.Drawable2.iv_show_speed_open;
        }

        // 应用颜色和图标
        forwardReverseLayout.setBackgroundResource(bgRes);
        forwardReverseText.setTextColor(getResources().getColor(textColor));
        forwardReverseIcon.setImageResource(forwardIcon);

        parkLayout.setBackgroundResource(parkBgRes);
        parkText.setTextColor(getResources().getColor(parkTextColor));
        parkIcon.setImageResource(parkRes);

        speedLayout.setBackgroundResource(speedBgRes);
        speedValueText.setTextColor(getResources().getColor(speedTextColor));
        speedIcon.setImageResource(speedRes);
    }

    /**
     * 更新路况按钮状态
     */
    public final void updateTrafficButton(boolean isEnabled) {
        if (isEnabled) {
            trafficIcon.setImageResource(AppResources.Drawable2.iv_traffic_open_ex);
        } else {
            trafficIcon.setImageResource(AppResources.Drawable2.iv_traffic_close_ex);
        }
    }

    /**
     * 更新车辆Marker
     */
    public final void updateVehicleMarker(VehicleInfo vehiInfo, boolean updateAddress) {
        // ---- 处理名称 ----
        if (!vehiInfo.isPerson()) {
            GViewerApp app = this.appState;
            String vehiName;
            if (app.showDriver) {
                // 显示司机信息
                DeviceStatusInfo status = vehiInfo.getStatus();
                String driver;
                if (status != null) {
                    driver = TimeUtils.nullToEmpty(status.getpInDriverEx());
                    if (driver.isEmpty()) {
                        driver = TimeUtils.nullToEmpty(status.getpInDriver());
                    }
                } else {
                    driver = "";
                }

                if (driver.isEmpty()) {
                    vehiName = vehiInfo.getVehiName(this.appState.openAbbr);
                    if (!vehiInfo.getDriverNameEx2().isEmpty()) {
                        vehiName = android.support.v4.media.StringConcat.builder(vehiName, "(").append(vehiInfo.getDriverNameEx2())
                                .append(")").toString();
                    }
                } else {
                    vehiName = vehiInfo.getVehiName(this.appState.openAbbr) + "(" + StringUtils2.formatDriver(driver) + ")";
                }
            } else {
                // 不显示司机信息
                vehiName = vehiInfo.getVehiName(app.openAbbr);
            }
            // Person devices show "Pname(VehiName)" only when the person name differs from the
            // vehicle name. Otherwise the vehicle name is used alone.
            mapWebBridge.insertVehicle2(vehiInfo.getVehiIDNO(), vehiName, vehiInfo.getIcon());
        } else if (vehiInfo.getPname() != null && !vehiInfo.getPname().equals(vehiInfo.getVehiName(this.appState.openAbbr))) {
            // 人员设备：人员名(设备名)
            mapWebBridge.insertVehicle2(
                    vehiInfo.getVehiIDNO(),
                    vehiInfo.getPname() + "(" + vehiInfo.getVehiName(this.appState.openAbbr) + ")",
                    vehiInfo.getIcon()
            );
        } else {
            mapWebBridge.insertVehicle2(
                    vehiInfo.getVehiIDNO(),
                    vehiInfo.getVehiName(this.appState.openAbbr),
                    vehiInfo.getIcon()
            );
        }

        // ---- 处理状态图标 ----
        DeviceStatusInfo status = vehiInfo.getStatus();
        // With no status the vehicle gets a name-only marker and no cache entry. updateMarker and
        // refreshSelected then treat it as uncached.
        if (status == null) {
            return;
        }

        Integer iconId = AlarmDecoder.getVehicleImage(this.appState, vehiInfo, vehiInfo.getIcon(), true, true);
        mapWebBridge.updateVehicleDetail(
                vehiInfo.getVehiIDNO(),
                iconId,
                status,
                updateAddress,
                vehiInfo.isPerson()
        );

        // ---- 标记缓存（超出上限时移除最早更新的条目）----
        HashMap cache = statusCache;
        if (cache.size() >= this.appState.maxMapVehicles) {
            // Number of entries to evict so the put below still fits the cap. With maxMarkerCount
            // 200 and 200 cached entries: 200 + 1 - 200 = 1 eviction, leaving 200 after the put.
            int excess = cache.size() + 1 - this.appState.maxMapVehicles;
            for (int k = 0; k < excess; k++) {
                String keyToRemove = "";
                long minTimestamp = 0L;

                // 找出更新时间最早的条目
                for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
                    // Linear scan for the oldest updateTime. The first entry seeds keyToRemove
                    // because minTimestamp starts at 0; later entries replace it only with a
                    // strictly smaller time, so on ties the earliest-iterated key wins.
                    long timestamp = ((AddressResult) entry.getValue()).modifyTime;
                    if (minTimestamp == 0L) {
                        keyToRemove = (String) entry.getKey();
                    } else {
                        if (timestamp >= minTimestamp) {
                            continue;
                        }
                        keyToRemove = (String) entry.getKey();
                    }
                    minTimestamp = timestamp;
                }

                // 移除缓存并删除对应标记
                if (!keyToRemove.isEmpty()) {
                    // The cache entry and its map marker go together, so a vehicle evicted here
                    // has no marker until updateVehicleMarker adds it again.
                    cache.remove(keyToRemove);
                    mapWebBridge.deleteVehicle2(keyToRemove);
                }
            }
        }

        // The cache entry is written after the eviction loop, so the vehicle being added is never
        // the one removed in this call.
        AddressResult entry = mapWebBridge.getCoordinates(status);
        entry.modifyTime = System.currentTimeMillis();
        cache.put(vehiInfo.getVehiIDNO(), entry);
    }

    /**
     * 刷新车辆
     */
    public final void refreshVehicle(VehicleInfo vehiInfo, boolean updateAddress) {
        GViewerApp app = this.appState;
        String displayName;

        if (app.showDriver) {
            // ---- 显示司机信息 ----
            DeviceStatusInfo status = vehiInfo.getStatus();
            String driverName;

            if (status != null) {
                driverName = TimeUtils.nullToEmpty(status.getpInDriverEx());
                if (driverName.isEmpty()) {
                    driverName = TimeUtils.nullToEmpty(status.getpInDriver());
                }
            } else {
                driverName = "";
            }

            if (driverName.isEmpty()) {
                displayName = vehiInfo.getVehiName(this.appState.openAbbr);
                if (!vehiInfo.getDriverNameEx2().isEmpty()) {
                    displayName = android.support.v4.media.StringConcat.builder(displayName, "(").append(vehiInfo.getDriverNameEx2())
                            .append(")").toString();
                }
            } else {
                driverName = StringUtils2.formatDriver(driverName);
                displayName = vehiInfo.getVehiName(this.appState.openAbbr) + "(" + driverName + ")";
            }
        } else {
            // ---- 不显示司机信息 ----
            displayName = vehiInfo.getVehiName(app.openAbbr);
        }

        mapWebBridge.initInsertVehicle2(
                vehiInfo.getVehiIDNO(),
                displayName,
                vehiInfo.getIcon()
        );

        mapWebBridge.setVehiMenu2(vehiInfo.getVehiIDNO(), 0);

        // ---- 更新状态 ----
        DeviceStatusInfo status = vehiInfo.getStatus();
        if (status != null) {
            // 1 means offline, 0 online.
            int offline = !vehiInfo.isOnline() ? 1 : 0;
            String vehiIDNO = vehiInfo.getVehiIDNO();
            vehiInfo.isPerson();
            mapWebBridge.initUpdateVehicle(vehiIDNO, offline, status);

            // Light markers are cached only when updateAddress is true. This path never evicts, so
            // it can exceed maxMarkerCount.
            if (updateAddress) {
                AddressResult entry = mapWebBridge.getCoordinates(status);
                entry.modifyTime = System.currentTimeMillis();
                statusCache.put(vehiInfo.getVehiIDNO(), entry);
            }
        }
    }

    /**
     * 更新统计信息
     */
    public final void updateStatistics(boolean isVisible) {
        if (!isVisible) {
            return;
        }

        int deviceCount = vehicleList.size();
        int onlineCount = 0;
        int travelCount = 0;
        int parkingCount = 0;
        int idleCount = 0;
        int alarmCount = 0;
        int unpositionCount = 0;

        // 遍历所有在线设备进行统计
        for (int i = 0; i < deviceCount; i++) {
            VehicleInfo vehiInfo = vehicleList.get(i);
            DeviceStatusInfo status = vehiInfo.getStatus();

            // Only online vehicles (online > 0) count toward any category. The categories overlap,
            // so one vehicle may be counted as alarm, unpositioned and travelling at once.
            if (status != null && status.getOnline() != null && status.getOnline().intValue() > 0) {
                onlineCount++;

                if (AlarmDecoder.shouldShowAlarm(appState, status, vehiInfo)) {
                    alarmCount++;
                }

                if (!status.isGpsValid() || status.isUnPosition()) {
                    unpositionCount++;
                }

                // Idle (1) and parking (2) are counted only with valid GPS. Travel below depends
                // only on speed.
                if (status.isGpsValid() && (status.isIdleAndPark() == 1 || status.isIdleAndPark() == 2)) {
                    if (status.isIdleAndPark() == 1) {
                        idleCount++;
                    } else {
                        parkingCount++;
                    }
                }

                if (status.getSpeed().intValue() > 0) {
                    travelCount++;
                }
            }
        }

        // 更新UI显示
        onlineCountText.setText(String.valueOf(onlineCount));
        // Only the online count is stored back to appState. The other counts are display-only
        // here.
        appState.onlineCount = onlineCount;
        travelCountText.setText(String.valueOf(travelCount));
        parkCountText.setText(String.valueOf(parkingCount));
        idleCountText.setText(String.valueOf(idleCount));
        alarmCountText.setText(String.valueOf(alarmCount));
        unpositionCountText.setText(String.valueOf(unpositionCount));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 请求码20002 + 结果OK
        if (resultCode == Activity.RESULT_OK && requestCode == 20002) {
            TextDeliveryDialog callback = resultCallback;
            if (callback != null) {
                GViewerApp app = this.appState;
                // A null result is turned into "" so the callback never receives null.
                if (app.selectedDevIdnos == null) {
                    app.selectedDevIdnos = "";
                }
                callback.setDevices(app.selectedDevIdnos);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (AppCompatActivity) getActivity();
        hostActivity = getActivity();
        appState = (GViewerApp) activity.getApplication();
        prefs = activity.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        GViewerApp app = appState;
        // These collections are references to the application's own objects, not copies. Changes
        // here are seen app-wide.
        vehicleList = app.vehicleList;
        deviceList = app.deviceList;
        vehicleMap = app.vehicleMap;
        database = app.database;
        bulletinList = app.bulletinList;
        privilegeMap = app.userPrivilegeMap;
        // 遍历13个功能项（固定大小）
        for (int k = 0; k < 13; k++) {
            UserPriviInfo priviInfo = new UserPriviInfo();

            if (k == 0) { // 0: 实时视频
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_play_video);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_live_video));
            } else if (k == 1) { // 1: 轨迹回放
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_gps_back);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_track_playback));
            } else if (k == 2) { // 2: 视频回放
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_play_back);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_video_playback));
            } else if (k == 3) { // 3: 发送文本
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_tts);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_send_text));
            } else if (k == 4) { // 4: 车辆信息
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_info);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_information));
            } else if (k == 5) { // 5: 车辆证件
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_certificate);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_certificate));
            } else if (k == 6) { // 6: 设备安装
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_install);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_dev_install));
            } else if (k == 7) { // 7: 车辆追踪
                priviInfo.setId(k);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_dev_track);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.adapter_vel_track));
            } else if (k == 8) { // 8: 导航
                priviInfo.setId(8);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_navi);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.map_navi));
            } else if (k == 9) { // 9: 里程
                priviInfo.setId(9);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_licheng);
                priviInfo.setTitleName(getActivity().getString(AppResources.StringResourceIds.map_licheng));
            } else if (k == 10) { // 10: 分享
                priviInfo.setId(10);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_share);
                priviInfo.setTitleName(getString(AppResources.StringResourceIds.monitor_share));
            } else if (k == 11) { // 11: 车辆控制
                priviInfo.setId(11);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_control);
                priviInfo.setTitleName(getString(AppResources.StringResourceIds.monitor_control));
            } else if (k == 12) { // 12: 电子锁
                priviInfo.setId(12);
                priviInfo.setPriviImageId(AppResources.DrawableIds.a_page_map_lock);
                priviInfo.setTitleName(getString(AppResources.StringResourceIds.ele_lock));
            }
            // Keys 0–12 are overwritten on every onCreate, with the same ids and icons that
            // updatePrivileges uses for the video list.
            privilegeMap.put(k, priviInfo);
        }
        iconMap = this.appState.iconMap;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 只创建一次根 View
        if (rootView == null) {
            // The view is inflated once and kept in rootView. Later calls return it without
            // re-running any setup below, including listeners and the timer.
            View view = inflater.inflate(
                    AppResources.Layout2.monitor_base_web,
                    container,
                    false
            );
            rootView = view;

            // 初始化地图 WebView 与桥接
            mapWebView = (WebView) view.findViewById(
                    AppResources.ViewIds.webview
            );
            mapWebBridge = new VehicleMapBridge(
                    mapWebView,
                    activity,
                    new VehicleMenuHandler(this)
            );
            mapWebBridge.setupWebView();
            mapWebView.setOnClickListener(
                    new MapClickListener(this, 4)
            );

            prevDeviceLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_llayout_prev_device);
            nextDeviceLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_llayout_next_device);
            prevDeviceButton = (Button) view.findViewById(AppResources.ViewIds.map_btn_prev_device);
            nextDeviceButton = (Button) view.findViewById(AppResources.ViewIds.map_btn_next_device);
            devFunctionPanel = (UMExpandLLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_function);
            devFunctionLayout = (LinearLayout) view.findViewById(
                    AppResources.ViewIds.map_layout_dev_funtion_1
            );
            weatherLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_weather);
            swipeTimeLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_dirver_swipe_time);
            operateTimeLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_dirver_operate_time);
            if (!this.appState.weatherKey.isEmpty()) {
                weatherLayout.setVisibility(View.VISIBLE);
            }
            expandLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_llayout_dev_expand);

            deleteButton = (Button) view.findViewById(AppResources.ViewIds.map_btn_del);
            todayMileText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_today_mile_value);
            functionScroll = (MyScollView) view.findViewById(AppResources.ViewIds.map_sv_dev_function);
            onlineText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_online);
            // The online label's background drawable is kept, so updateInfoPanel can recolour it
            // per device state.
            statusDrawable = (GradientDrawable) onlineText.getBackground();
            driverNameText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_driver_name);
            devNameText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_name);
            speedText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_speed_value);
            timeText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_time_value);
            waterLevelText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_water_level_value);
            waterLevelLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_water_level);
            mileText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_mile_value);
            oilText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_oil_value);
            oil2Text = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_oil_2_value);
            oilLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_oil);
            weatherText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_weather_value);
            swipeTimeText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_dirver_swipe_time_value);
            operateTimeText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_dirver_operate_time_value);
            LinearLayout mapContentLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.llayout_map_content);
            mapContentText = (TextView) view.findViewById(AppResources.ViewIds.tv_map_content);
            statusText = (TextView) view.findViewById(AppResources.ViewIds.map_textview_dev_status_value);
            addressText = (MarqueeTextView) view.findViewById(AppResources.ViewIds.map_textview_dev_addr_value);
            alarmText = (MyTextView) view.findViewById(AppResources.ViewIds.map_textview_dev_alarm_value);
            alarmLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_dev_alarm);
            topInfoLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.rlayout_map_info_top);
            deviceSelectLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.map_layout_device_select);
            flashSecondText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_falsh_second);
            flashIcon = (ImageView) view.findViewById(AppResources.ViewIds.map_iv_falsh_second);
            onlineCountText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_online_status);
            travelCountText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_travel_status);
            alarmCountText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_alarm_status);
            parkCountText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_park_status);
            unpositionCountText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_unposition_status);
            idleCountText = (TextView) view.findViewById(AppResources.ViewIds.map_tv_idle_status);
            flashLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_falsh_second);

            searchButton = (Button) view.findViewById(AppResources.ViewIds.map_btn_search_device);
            trafficLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.map_layout_traffic_show);
            satelliteLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.map_layout_marker_satellite);
            threeDLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.map_layout_3d_show);
            customMapLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.map_layout_customize_map);
            satelliteIcon = (ImageView) view.findViewById(AppResources.ViewIds.map_iv_marker_satellite);
            threeDIcon = (ImageView) view.findViewById(AppResources.ViewIds.map_iv_3d_show);
            trafficIcon = (ImageView) view.findViewById(AppResources.ViewIds.map_iv_traffic_show);

            locationLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_location);
            location2Layout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_location2);
            locationSearchLayout = (LinearLayout) view.findViewById(
                    AppResources.ViewIds.map_layout_location_search
            );
            moreLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.map_layout_more);
            searchEdit = (EditText) view.findViewById(
                    AppResources.ViewIds.map_dev_edittext_search
            );
            voiceIcon = (ImageView) view.findViewById(
                    AppResources.ViewIds.map_iv_search_voice
            );

            remindLayout = (RelativeLayout) view.findViewById(
                    AppResources.ViewIds.rlayout_map_remind
            );
            remindLayout.setVisibility(View.GONE);
            remindText = (TextView) view.findViewById(
                    AppResources.ViewIds.tv_map_remind_content
            );
            remindCloseIcon = (ImageView) view.findViewById(
                    AppResources.ViewIds.iv_map_remind_close
            );

            searchEdit.addTextChangedListener(new SearchTextWatcher(this));

            deviceRecycler = (RecyclerView) view.findViewById(
                    AppResources.ViewIds.map_recycler_view
            );

            gpsRecycler = (RecyclerView) view.findViewById(
                    AppResources.ViewIds.map_recycler_view_gps
            );

            // 功能项列表：分页网格布局
            PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(1, 5);
            pagerGridLayoutManager.init();
            deviceRecycler.setLayoutManager(pagerGridLayoutManager);
            new PagerSnapHelper().attachToRecyclerView(deviceRecycler);

            PagerGridLayoutManager pagerGridLayoutManager2 = new PagerGridLayoutManager(1, 5);
            pagerGridLayoutManager2.init();
            gpsRecycler.setLayoutManager(pagerGridLayoutManager2);
            new PagerSnapHelper().attachToRecyclerView(gpsRecycler);

            MapPrivilegeAdapter adapter = new MapPrivilegeAdapter();
            privilegeAdapter = adapter;
            adapter.app = this.appState;
            adapter.primaryItems = driverPrivileges;
            adapter.secondaryItems = gpsPrivileges;
            deviceRecycler.setAdapter(adapter);
            deviceRecycler.addItemDecoration(new PageIndicatorDecoration());
            gpsRecycler.setAdapter(privilegeAdapter);
            gpsRecycler.addItemDecoration(new PageIndicatorDecoration());
            // All function-item clicks from both recyclers go to one listener.
            VehicleMenuHandler privilegeListener = new VehicleMenuHandler(this, 6);
            privilegeAdapter.setOnMapClickListener(
                    privilegeListener
            );

            // One click listener serves every control below. Only the search button gets its own
            // instance.
            clickListener = new MapClickListener(this, 10);

            prevDeviceButton.setOnClickListener(clickListener);
            nextDeviceButton.setOnClickListener(clickListener);
            prevDeviceLayout.setOnClickListener(clickListener);
            nextDeviceLayout.setOnClickListener(clickListener);
            deleteButton.setOnClickListener(clickListener);
            driverNameText.setOnClickListener(clickListener);
            satelliteLayout.setOnClickListener(clickListener);
            threeDLayout.setOnClickListener(clickListener);
            trafficLayout.setOnClickListener(clickListener);
            locationLayout.setOnClickListener(clickListener);
            flashLayout.setOnClickListener(clickListener);
            customMapLayout.setOnClickListener(clickListener);
            voiceIcon.setOnClickListener(clickListener);
            moreLayout.setOnClickListener(clickListener);
            remindCloseIcon.setOnClickListener(clickListener);
            remindText.setOnClickListener(clickListener);
            searchButton.setOnClickListener(
                    new MapClickListener(this, 7)
            );

            // 初始化“闪烁”间隔：从 SharedPreferences 读取
            flashInterval = prefs.getInt("flash_interval", 30);

            refreshAnim = new RotateAnimation(
                    0.0F, 360.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F
            );
            refreshAnim.setFillAfter(true);          // 动画结束后保持最终状态
            refreshAnim.setDuration(500L);           // 持续时间 500ms
            refreshAnim.setRepeatCount(0);           // 不重复
            refreshAnim.setInterpolator(new LinearInterpolator()); // 线性插值（匀速）

            // 设置状态栏数字（来自 GViewerApp 的缓存值）
            onlineCountText.setText(String.valueOf(this.appState.onlineCount));
            travelCountText.setText(String.valueOf(this.appState.travelCount));
            parkCountText.setText(String.valueOf(this.appState.parkCount));
            idleCountText.setText(String.valueOf(this.appState.idleCount));
            alarmCountText.setText(String.valueOf(this.appState.alarmCount));
            unpositionCountText.setText(String.valueOf(this.appState.unpositionCount));

            gestureDetector = new GestureDetector(
                    activity,
                    new PlayerGestureListener(this)
            );
            functionScroll.setOnTouchListener(
                    new ActionTouchListener(this, 4)
            );

            List list = vehicleList;
            if (list != null && list.size() > 0 && this.appState.monitorEnabled) {
                // 计算标记上限：总设备数超过 maxVisibleDevices 且未开启全部功能时限制
                int totalDevices = vehicleList.size();
                // Without fullFeatures the marker cap is 200. For example, 350 vehicles gives 200,
                // and 150 vehicles gives 150.
                int targetCount = totalDevices > maxVisibleDevices && !this.appState.fullFeatures
                        ? maxVisibleDevices : totalDevices;
                this.appState.maxMapVehicles = targetCount;

                // The countdown is reset before the timer starts, so the first tick sees a fresh
                // countdown.
                resetFlash();

                // 重建刷新定时器
                if (refreshTimer != null) {
                    // Any earlier timer is cancelled first, so only one refresh task runs.
                    refreshTimer.cancel();
                }
                refreshTimer = null;
                refreshTimer = new Timer();
                // The first run is after 1000 ms, then every 1000 ms.
                refreshTimer.schedule(
                        new RefreshTask(this, 2),
                        refreshInterval,
                        refreshInterval
                );
            }
            String mapServiceProvider = "";
            // A single Toast is reused by showToast, so showToast must not run before this line.
            toast = Toast.makeText(hostActivity, "", Toast.LENGTH_LONG);
            updateTrafficButton(this.appState.trafficShow);
            if (this.appState.mapSatellite) {
                satelliteIcon.setImageResource(AppResources.Drawable2.iv_satellite_open_ex);
            } else {
                satelliteIcon.setImageResource(AppResources.Drawable2.iv_satellite_close_ex);
            }
            update3DButton(this.appState.map3D);
            if (!GViewerApp.isInternational) {
                // The provider notice is set only for states 2 and 4 and when skipMapNotice is
                // off. Otherwise the text is empty.
                if (this.appState.getState() == 2) {
                    mapServiceProvider = "地图服务由北京百度网讯科技有限公司提供";
                } else if (this.appState.getState() == 4) {
                    mapServiceProvider = "地图服务由北京高德信息科技有限公司提供";
                }
            }
            mapContentText.setText(mapServiceProvider);
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            // A fallback of 600 px is used when the display reports no height.
            if (screenHeight < 1) {
                screenHeight = 600;
            }

            updateRemindVisibility();

            GViewerApp app = this.appState;
            // Without fullFeatures, satellite and 3D are hidden. With it, state 10 hides traffic
            // and satellite, and state 18 hides traffic only.
            if (!app.fullFeatures) {
                satelliteLayout.setVisibility(View.GONE);
                threeDLayout.setVisibility(View.GONE);
            } else {
                if (app.getState() == 18 || this.appState.getState() == 10) {
                    trafficLayout.setVisibility(View.GONE);
                }
                if (this.appState.getState() == 10) {
                    satelliteLayout.setVisibility(View.GONE);
                }
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        if (statusReceiver != null) {
            // Unregisters from the same activity it was registered on in onResume, then nulls the
            // field so a later onResume registers again.
            hostActivity.unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }

        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        // 停止并清理刷新定时器
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        // 清理各类缓存 / 列表
        if (driverPrivileges != null) {
            driverPrivileges.clear();
        }
        if (gpsPrivileges != null) {
            gpsPrivileges.clear();
        }
        if (trackedDevices != null) {
            trackedDevices.clear();
        }
        if (orderedCache != null) {
            orderedCache.clear();
        }
        if (levelItems != null) {
            levelItems.clear();
        }
        if (vehiLevels != null) {
            vehiLevels.clear();
        }
        if (mapPopupWindow != null) {
            mapPopupWindow.dismiss();
        }
        // 停止提醒加载
        if (markerLoader != null) {
            markerLoader.cancel();
            markerLoader = null;
        }
        // 释放识别器
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        // 清理标记缓存
        if (statusCache != null) {
            statusCache.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Suppresses GPS-invalid toasts while paused and closes the popup so it does not outlive
        // the visible screen.
        pausedFlag = Boolean.TRUE;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 注册广播接收器
        if (statusReceiver == null) {
            // Registration happens at most once, because statusReceiver stays non-null across
            // pause and resume until onDestroy unregisters it.
            statusReceiver = new ScreenBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP");
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS");
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO");
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND");
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW");
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_CENTER_POINT");
            // From Android 13 the receiver can be registered as not exported. Apps targeting
            // Android 14 or later must pass an export flag for receivers of non-system broadcasts,
            // or registration throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hostActivity.registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                hostActivity.registerReceiver(statusReceiver, intentFilter);
            }
        }

        // 读取 Intent 指定的设备
        Intent intent = activity.getIntent();
        String selectedIdno;
        // The extra is removed once read, so the same device is not reselected on every later
        // resume.
        if (intent.hasExtra("devIdno")) {
            selectedIdno = intent.getStringExtra("devIdno");
            intent.removeExtra("devIdno");
        } else {
            selectedIdno = "";
        }
        if (selectedIdno.equals("")) {
            // Falls back to a device id parked in appState and clears it, so it is also consumed
            // only once.
            GViewerApp app = this.appState;
            selectedIdno = app.pendingDevIdno;
            app.pendingDevIdno = "";
        }

        // 需要重建标记时重新添加所有 GPS 有效的设备
        if (this.appState.needRefreshMarkers && mapReadyFlag && readyFlag) {
            mapWebBridge.deleteAllVehicle2();
            int totalDevices = vehicleList.size();
            int firstValidIndex = -1;
            int count = 0;
            // The rebuild stops after maxMarkerCount markers. Only GPS-valid vehicles count toward
            // that cap.
            for (int vi = 0; vi < totalDevices && count < this.appState.maxMapVehicles; vi++) {
                VehicleInfo vehi = vehicleList.get(vi);
                if (vehi.isGpsValid()) {
                    if (firstValidIndex == -1) {
                        firstValidIndex = vi;
                    }
                    GViewerApp app = this.appState;
                    // Full markers are used only when detailMarker is on and simpleMarker is off.
                    // Every other combination uses light markers, and neither path caches
                    // addresses here.
                    if (!app.simpleMarker && app.detailMarker) {
                        updateVehicleMarker(vehi, false);
                    } else {
                        refreshVehicle(vehi, false);
                    }
                    count++;
                }
            }
            mapWebBridge.batchInsertVehicle2();
            if (firstValidIndex == -1) {
                firstValidIndex = 0;
            }
            // With no requested device, selection falls to the first GPS-valid vehicle, or to
            // index 0 when none has valid GPS.
            if (selectedIdno.equals("")) {
                // When a device was requested, selectedIndex is reset to -1. selectIndex then sees
                // a changed index and requests status, instead of only refreshing the old
                // selection.
                selectedIndex = firstValidIndex;
                if (firstValidIndex != -1) {
                    requestSelectedStatus();
                }
            } else {
                // 已指定设备，由设备查找逻辑接管
                selectedIndex = -1;
            }
            updateStatistics(true);
            // The flag is cleared only after a rebuild, so a resume before the map is ready keeps
            // the request pending.
            this.appState.needRefreshMarkers = false;
        }

        if (pendingRefresh) {
            pendingRefresh = Boolean.FALSE;
            int index = selectedIndex;
            if (index != -1 && index < vehicleList.size()) {
                requestDeviceStatus(vehicleList.get(selectedIndex).getDevIdnos());
            }
        }
        // pausedFlag is cleared only after the status requests above. It gates the GPS-invalid
        // toast in showGpsInvalid.
        pausedFlag = Boolean.FALSE;

        if (!selectedIdno.equals("")) {
            selectDeviceByIdno(selectedIdno);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * 推送标记状态
     */
    public final void pushMarkerStatus(VehicleInfo vehiInfo, boolean isSelect, DeviceStatusInfo deviceStatus) {
        Integer noIcon = -1;

        // 非选中时计算状态图标
        Integer statusIcon = !isSelect
                ? AlarmDecoder.getVehicleImage(appState, vehiInfo, vehiInfo.getIcon(), true, true)
                : noIcon;

        // A selected marker is pushed with icon -1. A status icon is computed only for unselected
        // markers.
        mapWebBridge.updateVehicleInfo2(
                vehiInfo.getVehiIDNO(),
                statusIcon,
                deviceStatus,
                isSelect,
                vehiInfo.isPerson()
        );
    }

    /**
     * 获取当前选中设备的标记数据
     */
    public final AddressResult currentStatusEntry() {
        int index = selectedIndex;
        DeviceStatusInfo status = null;
        // With nothing selected this shows the GPS-invalid toast and returns null. Callers must
        // handle null.
        if (index != -1) {
            VehicleInfo vehiInfo = vehicleList.get(index);
            GViewerApp app = appState;
            String vehiIDNO = vehiInfo.getVehiIDNO();
            // The status comes from appState.vehicleIdnoMap, not from the vehicleList entry. An
            // unknown id passes a null status to createEntry.
            VehicleInfo cachedInfo = (VehicleInfo) app.vehicleMap.get(vehiIDNO);
            return VehicleMapBridge.getCoordinates(cachedInfo != null ? cachedInfo.getStatus() : status, false);
        }
        ToastUtil.show(getActivity(), getString(AppResources.StringResourceIds.gpsUnvalid));
        return null;
    }

    /**
     * 选择指定索引的设备
     */
    public final void selectIndex(int targetIndex) {
        if (targetIndex != -1) {
            // 新选择时请求状态，否则刷新当前选中
            if (selectedIndex != targetIndex) {
                // Only a change of selection triggers a status request. Reselecting the same
                // index, or -1, only refreshes what is already shown.
                selectedIndex = targetIndex;
                requestSelectedStatus();
            } else {
                refreshSelected();
            }
        } else {
            refreshSelected();
        }
    }

    /**
     * 检查应用数据目录是否存在
     */
    public final boolean hasAppData(String packageName) {
        // Checks only whether the directory path exists.
        return new File("/data/data/".concat(packageName)).exists();
    }

    public final void requestDeviceStatus(String devIdnos) {
        // Step 1: Build query URL
        String url = this.appState.serverUrl
                + "StandardPositionAction_statusEx.action?toMap=";
        GViewerApp app = this.appState;
        int mapType;
        synchronized (app.mapTypeLock) {
            // app.mapType is read while holding app.mapTypeLock. The value is folded into the
            // toMap parameter: 7 sends toMap=2, 18 sends toMap=10, and any unlisted type sends 1.
            int state = app.mapType;
            // 2 or 7 -> 2, 10 or 18 -> 10, else 1
            mapType = 2;
            if (state != 2 && state != 7) {
                mapType = 10;
                if (state != 10 && state != 18) {
                    mapType = 1;
                }
            }
        }
        // jsessionId is appended to the query string as-is, after toMap, loadAll and hasDriver.
        url = url + mapType + "&loadAll=1&hasDriver=1&jsessionId=" + this.appState.jsessionId;

        // Step 2: Build JSON body with device IDs
        JSONObject requestJson = new JSONObject();
        requestJson.put("devIdnos", devIdnos);

        // Step 3: Prepare request body (JSON or form data)
        String jsonBody = "";
        FormBody.Builder formBuilder;

        // Exactly one of the two bodies is filled. With useJsonBody, jsonBody holds
        // {"json":{"devIdnos":...}} and formBuilder is null. Otherwise jsonBody stays "" and the
        // form field "json" carries {"devIdnos":...}.
        if (this.appState.useJsonPost) {
            // Use JSON wrapper when the flag is set
            JSONObject wrapped = new JSONObject();
            wrapped.put("json", requestJson);
            jsonBody = wrapped.toJSONString();
            formBuilder = null;
        } else {
            // Use regular form field "json"
            formBuilder = new FormBody.Builder();
            formBuilder.add("json", requestJson.toString());
        }
        // Step 4: Send request with callback
        HttpUtil.postWithBody(
                url,
                new DeviceStatusCallback(this),
                jsonBody,
                formBuilder
        );
    }

    /**
     * 重置闪烁倒计时
     */
    public final void resetFlash() {
        flashIcon.clearAnimation();
        // Stops the spin, clears the refreshing flag and restarts the countdown from
        // flashInterval, which defaults to 30 when not saved.
        refreshing = false;
        flashCountdown = flashInterval;
        updateFlashText();
    }

    /**
     * 按车辆编号选择设备
     */
    public final void selectDeviceByIdno(String targetDevIdno) {
        if (!targetDevIdno.equals("")) {
            int matchIndex = 0;
            // Matches on getVehiIDNO. The first match wins, and -1 means not found.
            while (true) {
                if (matchIndex >= vehicleList.size()) {
                    matchIndex = -1; // 未找到
                    break;
                }
                if (vehicleList.get(matchIndex).getVehiIDNO().equals(targetDevIdno)) {
                    break;
                }
                matchIndex++;
            }
            Log.d("GViewerApp", "selectDevice findIndex:" + matchIndex);
            if (matchIndex != -1) {
                selectIndex(matchIndex);
            }
            // Message 10 is sent 500 ms later even when no vehicle matched, unless selectPending
            // is set.
            if (!selectPending) {
                Message message = new Message();
                message.what = 10;
                messageHandler.sendMessageDelayed(message, 500L);
            }
        }
    }

    /**
     * 按图标等级更新车辆图标大小
     */
    public final void updateIconLevel() {
        GViewerApp app = appState;
        boolean halfColor = app.vehicleHalfColor;
        int level = app.vehiIconLevel;
        int fontSize;
        int iconSize;
        if (level == 1) {
            fontSize = 12;
            iconSize = 24;
        } else if (level == 2 || level != 3 && level != 4) {
            iconSize = 32;
            fontSize = 14;
        } else {
            iconSize = 40;
            fontSize = 16;
        }
        mapWebBridge.setPlateOption2(fontSize, iconSize, halfColor);
    }

    /**
     * 刷新当前选中设备
     */
    public final void refreshSelected() {
        int index = selectedIndex;
        if (index != -1) {
            VehicleInfo selectedInfo = vehicleList.get(index);
            // The marker is highlighted only if it has a cached entry. Privileges and the info
            // panel are refreshed regardless.
            if ((AddressResult) statusCache.get(selectedInfo.getVehiIDNO()) != null) {
                mapWebBridge.selectVehicle(selectedInfo.getVehiIDNO());
            } else {
                showGpsInvalid(selectedInfo);
            }
            updatePrivileges(selectedIndex);
            updateInfoPanel(selectedInfo.getStatus(), selectedInfo);
        }
    }

    /**
     * 更新设备信息面板
     */
    public final void updateInfoPanel(DeviceStatusInfo status, VehicleInfo vehiInfo) {
        // Extra rows are hidden and the alarm flag cleared first, so values from the previously
        // shown device cannot linger.
        int hasStatus = status == null ? 0 : 1;

        // 先隐藏附加面板
        oilLayout.setVisibility(View.GONE);
        waterLevelLayout.setVisibility(View.GONE);
        alarmLayout.setVisibility(View.GONE);
        alarmActive = false;

        String statusLabel = getString(AppResources.StringResourceIds.labelStatus);
        String driver = getString(AppResources.StringResourceIds.adapter_driver);
        String mile = getString(AppResources.StringResourceIds.labelLicheng);
        String gpsTime;
        String speed;
        String statusStr;
        String swipeTime;
        String operateTime;
        String address;
        if (hasStatus != 0) {
            // ---- 地址：优先使用缓存的解析地址 ----
            if (!status.getAddressPos().isEmpty()) {
                // Coordinates arrive as integers scaled by 1E6, e.g. 22543100 becomes 22.5431.
                double jingDu = status.getJingDu().intValue() / 1E06;
                double weiDu = status.getWeiDu().intValue() / 1E06;
                // getCachedAddress takes latitude first, but requestAddress below takes longitude
                // first. Keep each call's argument order as written.
                address = this.appState.lookupAddress(weiDu, jingDu, "");
                if (StringUtils2.isEmpty(address)) {
                    // 无缓存时先显示原始地址，并请求解析
                    address = status.getAddressPos();
                    // With no cached address, the raw address text is shown now. A lookup is
                    // requested and message 13 is sent 50 ms later with the selected index.
                    this.appState.requestAddress(0, 0, true, jingDu, weiDu);
                    Message addrMsg = new Message();
                    addrMsg.what = 13;
                    addrMsg.arg1 = selectedIndex;
                    messageHandler.sendMessageDelayed(addrMsg, 50L);
                }
            } else {
                address = getString(AppResources.StringResourceIds.alarm_info_gps_invalid);
            }
            gpsTime = status.getGpsTime();

            GViewerApp app = this.appState;
            Integer speedVal = status.getSpeed();
            status.getStatus1();
            speed = AlarmDecoder.formatSpeed(app, speedVal);

            // 里程值除以 10 后格式化
            mile = StringBuilderUtil.newBuilder(mile)
                    .append(AlarmDecoder.formatDistance(this.appState, Integer.valueOf(status.getLiCheng().intValue() / 10)))
                    .toString();

            String waterLevel = AlarmDecoder.formatOptionalInt(status.getWaterLevel());
            // [0] 报警描述，[1] 状态描述
            String[] alarmResult = AlarmDecoder.buildStatusTexts(this.appState, status, vehiInfo, false);
            String statusDesc = alarmResult[1];
            String alarmDesc;
            if (!alarmResult[0].equals("")) {
                alarmDesc = alarmResult[0];
                alarmActive = true;
            } else {
                alarmDesc = "";
            }

            if (alarmActive && alarmEnabled) {
                alarmLayout.setVisibility(View.VISIBLE);
            }

            // Speed is blanked and mileage reduced to its bare label only when there is no status
            // description and the value is 0.
            if (statusDesc.isEmpty() && status.getSpeed().intValue() == 0) {
                speed = "";
            }
            if (statusDesc.isEmpty() && status.getLiCheng().intValue() == 0) {
                mile = getString(AppResources.StringResourceIds.labelLicheng);
            }

            String alarmLine = getString(AppResources.StringResourceIds.labelAlarm) + alarmDesc;

            int deviceState = AlarmDecoder.getDeviceWorkState(this.appState, status, vehiInfo, false, alarmActive);

            // 根据设备状态更新状态文本和颜色
            if (deviceState == 1) {
                // 在线（速度大于0时为行驶）
                statusStr = getActivity().getString(AppResources.StringResourceIds.devlist_online);
                if (status.getSpeed() != null && status.getSpeed().intValue() > 0) {
                    statusStr = getActivity().getString(AppResources.StringResourceIds.travel);
                }
                statusDrawable.setColor(getResources().getColor(AppResources.Color2.lightgreen));
            } else if (deviceState == 2) {
                // 停车
                statusStr = getActivity().getString(AppResources.StringResourceIds.adapter_status_parking);
                statusDrawable.setColor(getResources().getColor(AppResources.Color2.darkgoldenrod));
            } else if (deviceState == 3) {
                // 怠速
                statusStr = getActivity().getString(AppResources.StringResourceIds.adapter_status_idle);
                statusDrawable.setColor(getResources().getColor(AppResources.Color2.blue_deep));
            } else if (deviceState == 4) {
                // 未定位
                statusStr = getActivity().getString(AppResources.StringResourceIds.adapter_status_no_position);
                statusDrawable.setColor(getResources().getColor(AppResources.Color2.fuchsia));
            } else if (deviceState == 5) {
                // 报警
                statusStr = getActivity().getString(AppResources.StringResourceIds.adapter_status_alarm);
                statusDrawable.setColor(getResources().getColor(AppResources.Color2.red));
            } else {
                // 离线
                statusStr = getActivity().getString(AppResources.StringResourceIds.adapter_status_offline);
                statusDrawable.setColor(getResources().getColor(AppResources.Color2.gray7));
            }

            // ---- 司机：依次取扩展司机、司机、车辆登记的司机 ----
            String driverName = TimeUtils.nullToEmpty(status.getpInDriverEx());
            if (driverName.isEmpty()) {
                driverName = TimeUtils.nullToEmpty(status.getpInDriver());
            }
            if (driverName.isEmpty()) {
                driverName = vehiInfo.getDriverNameEx();
            }
            // When no driver name is found, the adapter_driver label itself is shown.
            if (!driverName.isEmpty()) {
                driver = driverName;
            }

            // 水位信息
            if (vehiInfo.hasWaterDepath() && !waterLevel.isEmpty()) {
                waterLevelLayout.setVisibility(View.VISIBLE);
                String waterValue = waterLevel + getString(AppResources.StringResourceIds.adapter_water_unit);
                waterLevelText.setText(getString(AppResources.StringResourceIds.labelWaterLevel) + waterValue);
            } else if (vehiInfo.hasWaterSensorEx() && !waterLevel.isEmpty()) {
                // Sensor-based water level uses the oil unit string, unlike the depth reading
                // above.
                waterLevelLayout.setVisibility(View.VISIBLE);
                String waterValue = waterLevel + getString(AppResources.StringResourceIds.adapter_oil_unit);
                waterLevelText.setText(getString(AppResources.StringResourceIds.labelWaterLevelEx) + waterValue);
            }

            // 油量
            StandardDeviceInfo oilSensor = vehiInfo.getOilSensor();
            if (oilSensor == null) {
                oilLayout.setVisibility(View.GONE);
            } else {
                String oil = AlarmDecoder.formatTwoDecimals(oilSensor.getStatus().getYouLiang());
                if (oil.equals("")) {
                    oilLayout.setVisibility(View.GONE);
                } else {
                    // With the water-sensor option the raw youLiang value is shown without
                    // formatOil.
                    if (oilSensor.enableWaterSensor()) {
                        String oilValue = StringBuilderUtil.newBuilder(String.valueOf(oilSensor.getStatus().getYouLiang()))
                                .append(getString(AppResources.StringResourceIds.adapter_oil_unit)).toString();
                        oilText.setText(getString(AppResources.StringResourceIds.labelOil) + oilValue);
                    } else if (!oilSensor.enableOilAss()) {
                        String oilValue = StringBuilderUtil.newBuilder(oil)
                                .append(getString(AppResources.StringResourceIds.adapter_oil_unit)).toString();
                        oilText.setText(getString(AppResources.StringResourceIds.labelOil) + oilValue);
                        oil2Text.setVisibility(View.GONE);
                    } else {
                        // 主副油箱分别显示
                        String oilAss = AlarmDecoder.formatTwoDecimals((int) oilSensor.getStatus().getYouLiangAss());
                        // With an assist tank, each tank row is hidden when its formatted value is
                        // "0.00". The layout is still shown.
                        if (!oilAss.equals("0.00")) {
                            oil2Text.setVisibility(View.VISIBLE);
                            String oilValue = oilAss + getString(AppResources.StringResourceIds.adapter_oil_unit);
                            oil2Text.setText(getString(AppResources.StringResourceIds.labelOilass) + oilValue);
                        } else {
                            oil2Text.setVisibility(View.GONE);
                        }
                        if (!oil.equals("0.00")) {
                            oilText.setVisibility(View.VISIBLE);
                            String oilValue = oil + getString(AppResources.StringResourceIds.adapter_oil_unit);
                            oilText.setText(getString(AppResources.StringResourceIds.labelOilmain) + oilValue);
                        } else {
                            oilText.setVisibility(View.GONE);
                        }
                    }
                    oilLayout.setVisibility(View.VISIBLE);
                }
            }

            // 当天里程：lGps 为 2 且状态位 18 置位时有效
            int hasTodayMile;
            String todayMile;
            if (status.getlGps() != null && status.getlGps().intValue() == 2) {
                // Today's mileage is shown only when lGps is 2 and bit 18 of longStatus is set.
                // For example, longStatus 0x40000 shifted right by 18 gives 1.
                int flags = status.getLongStatus().intValue() >> 18;
                hasTodayMile = 1;
                if ((flags & 1) > 0) {
                    todayMile = AlarmDecoder.formatDistanceTenths((GViewerApp) getActivity().getApplication(), status.getBsd1());
                } else {
                    hasTodayMile = 0;
                    todayMile = "";
                }
            } else {
                hasTodayMile = 0;
                todayMile = "";
            }

            statusLabel = StringBuilderUtil.concat(statusLabel, statusDesc);

            if (hasTodayMile != 0 && this.appState.hasDisplayField("today_mile")) {
                if (!todayMileText.isShown()) {
                    todayMileText.setVisibility(View.VISIBLE);
                }
                todayMileText.setText(getString(AppResources.StringResourceIds.labelTodayLiCheng) + todayMile);
            } else {
                // INVISIBLE rather than GONE, so the row keeps its space in the layout whether or
                // not the value is shown.
                todayMileText.setVisibility(View.INVISIBLE);
            }

            alarmText.setText(alarmLine);

            // 司机刷卡时间和操作时长
            if (!status.getDriverSwipeTime().isEmpty() && deviceState > 0 && !status.getDriverQCerNum().isEmpty()) {
                // Swipe and operating time need a swipe time, a state above 0 and a qualification
                // number.
                swipeTimeLayout.setVisibility(View.VISIBLE);
                operateTimeLayout.setVisibility(View.VISIBLE);
                swipeTime = hostActivity.getString(AppResources.StringResourceIds.driver_swipe_time) + status.getDriverSwipeTime();
                operateTime = hostActivity.getString(AppResources.StringResourceIds.driver_operating_time)
                        + TimeUtils.formatElapsedTime(hostActivity, status.getGpsTime(), status.getDriverSwipeTime(), false);
            } else {
                swipeTimeLayout.setVisibility(View.GONE);
                operateTimeLayout.setVisibility(View.GONE);
                swipeTime = "";
                operateTime = "";
            }
        } else {
            // Without status: offline grey, mileage and driver keep their bare labels, and the
            // alarm row stays hidden.
            statusStr = hostActivity.getString(AppResources.StringResourceIds.adapter_status_offline);
            statusDrawable.setColor(getResources().getColor(AppResources.Color2.gray7));
            swipeTime = "";
            operateTime = "";
            address = "";
            gpsTime = "";
            speed = "";
        }

        // ---- 天气信息 ----
        String weather;
        // Weather comes from the vehicle, not the status, so it is shown even without status.
        if (!vehiInfo.getWeather().isEmpty()) {
            weatherLayout.setVisibility(View.VISIBLE);
            weather = getString(AppResources.StringResourceIds.labelWeather) + vehiInfo.getWeather();
        } else {
            weatherLayout.setVisibility(View.GONE);
            weather = "";
        }

        // 更新所有UI组件
        onlineText.setText(statusStr);
        driverNameText.setText(driver);
        speedText.setText(speed);
        mileText.setText(mile);
        addressText.setText(address);
        devNameText.setText(vehiInfo.getVehiName(this.appState.openAbbr));
        timeText.setText(gpsTime);
        weatherText.setText(weather);
        swipeTimeText.setText(swipeTime);
        operateTimeText.setText(operateTime);
        statusText.setText(statusLabel);
    }

    /**
     * 启用到期提醒时启动提醒加载，否则隐藏提醒栏
     */
    public final void updateRemindVisibility() {
        GViewerApp app = appState;
        if (app.dueRemindCount > 0 && app.remindEnabled && !GViewerApp.isLiteVersion) {
            // The reminder list is the fragment's mapOverlays object itself, shared with appState.
            app.remindList = mapOverlays;
            if (markerLoader == null) {
                ReminderLoader loader = new ReminderLoader(app, getActivity(), messageHandler);
                markerLoader = loader;
                // 仅首次启动加载线程
                if (loader.worker == null) {
                    // The worker thread is created and started only when the loader has none. The
                    // loader itself is created only once per fragment.
                    loader.worker = new com.blankj.utilcode.util.LoaderThread(loader, 3);
                    loader.worker.start();
                }
            }
        } else {
            // When reminders are off, only the bar is hidden. Any running loader is stopped in
            // onDestroy.
            remindLayout.setVisibility(View.GONE);
        }
    }
}
