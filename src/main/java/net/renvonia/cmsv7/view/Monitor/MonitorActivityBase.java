package net.renvonia.cmsv7.view.Monitor;

import app.res.Color2;
import app.res.Drawable2;
import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

import androidx.appcompat.view.menu.PopupDismissListener;
import androidx.recyclerview.widget.RecyclerView;

import app.devicelist.ui.SearchTextWatcher;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.iflytek.cloud.SpeechRecognizer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import app.monitor.BackKeyListener;
import app.monitor.ShareResultListener;

import app.listener.BulletinClickListener;
import app.listener.MonitorActionListener;
import app.listener.MonitorCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import app.ui2.PasswordDialog;
import app.ui2.PageIndicatorDecoration;
import app.ui2.PagerSnapHelper;
import app.ui2.TextDeliveryDialog;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.widget.MarqueeTextView;
import net.renvonia.cmsv7.widget.MyScollView;
import net.renvonia.cmsv7.widget.MyTextView;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;
import net.renvonia.cmsv7.widget.UMExpandLLayout;

import app.text.ActionTouchListener;
import app.text.StringBuilderUtil;

import okhttp3.FormBody;

import app.util.ToastUtil;

import app.adapter.CusMapAdapter;
import app.adapter.LoginSearchAdapter;
import app.adapter.MapLevelAdapter;
import app.adapter.MapPrivilegeAdapter;

import app.core.MessageHandler;

import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;

import app.alarm.AlarmDecoder;
import app.alarm.ReminderLoader;

import app.http.HttpUtil;

import app.gesture.PlayerGestureListener;

import task.RefreshTask;

import app.util.StringUtils2;
import app.util.TimeUtils;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Base activity for the monitor map screen. It holds the views, the vehicle lists shared with
 * GViewerApp, the refresh timer and the broadcast receiver. The empty hook methods are meant to be
 * overridden by subclasses.
 */
public class MonitorActivityBase extends BaseActivity {
    public static final Logger logger = LoggerFactory.getLogger();
    public Button deleteButton;
    public MyScollView devFunctionScrollView;
    public Button bulletinUpButton;
    public TextView onlineText;
    public GestureDetector gestureDetector;
    public Button bulletinNextButton;
    public TextView devNameText;
    public Button bulletinReadButton;
    public TextView speedText;
    public Button bulletinReadAllButton;
    public TextView timeText;
    public RelativeLayout satelliteLayout;
    public TextView bulletinTitleText;
    public TextView mileText;
    public RelativeLayout threeDLayout;
    public TextView bulletinContentText;
    public TextView weatherText;
    public RelativeLayout trafficLayout;
    public TextView mapContentText;
    public TextView swipeTimeText;
    public ImageView satelliteImage;
    public ToggleButton toggleDeviceNames;
    public List bulletinList;
    public TextView operateTimeText;
    public ImageView threeDImage;
    public ToggleButton toggleOffline;
    public TextView statusText;
    public ImageView trafficImage;
    public ToggleButton toggleHighlight;
    public MarqueeTextView addressText;
    public LinearLayout locationLayout;
    public ToggleButton toggleGpsCorrection;
    public MyTextView alarmText;
    public LinearLayout locationLayout2;
    public ImageView forwardReverseImage;
    public TextView oilText;
    public LinearLayout locationSearchLayout;
    public LinearLayout forwardReverseItem;
    public TextView oil2Text;
    public EditText searchEdit;
    public RelativeLayout forwardReverseLayout;
    public ImageView voiceSearchImage;
    public TextView forwardReverseText;
    public RecyclerView recyclerView;
    public ListView listView;
    public LinearLayout parkItem;
    public RecyclerView gpsRecyclerView;
    public PopupWindow cusMapPopup;
    public RelativeLayout parkLayout;
    public TextView parkText;
    public MapPrivilegeAdapter deviceAdapter;
    public ImageView parkImage;
    public Map deviceMap;
    public LinearLayout speedLayout;
    public Map functionMap;
    public RelativeLayout speedLayout2;
    public LinearLayout alarmLayout;
    public LoginSearchAdapter searchAdapter;
    public TextView speedText2;
    public TextView driverNameText;
    public ImageView speedImage;
    public GradientDrawable onlineBackground;
    public RelativeLayout customMapLayout;
    public ImageView mapCenterImage;
    public TextDeliveryDialog deviceSelector;
    public ImageView flashImage;
    public View cusMapView;
    public LinearLayout mapLevelLayout;
    public LinearLayout cusMapDelLayout;
    public TextView mapLevelText;
    public TextView pointText;
    public ImageView mapLevelImage;
    public GViewerApp app;
    public TextView lineText;
    public RelativeLayout mapLevelMoreLayout;
    public RotateAnimation refreshAnimation;
    public TextView surfaceText;
    public RecyclerView mapLevelRecyclerView;
    public Timer refreshTimer;
    public TextView onlineCountText;
    public RecyclerView cusMapRecyclerView;
    public MapLevelAdapter mapLevelAdapter;
    public LinearLayout prevDeviceLayout;
    public TextView travelCountText;
    public Context context;
    public LinearLayout nextDeviceLayout;
    public TextView alarmCountText;
    public CusMapAdapter customMapAdapter;
    public RelativeLayout halfColorLayout;
    public Button prevDeviceButton;
    public TextView idleCountText;
    public RelativeLayout infoTopLayout;
    public LinearLayout iconLevelLayout;
    public Button nextDeviceButton;
    public TextView parkCountText;
    public RelativeLayout deviceSelectLayout;
    public TextView iconLevelText;
    public SharedPreferences preferences;
    public TextView unpositionCountText;
    public SpeechRecognizer speechRecognizer;
    public ImageView iconLevelImage;
    public AlertDialog dialog;
    public TextView flashSecondText;
    public LinearLayout vehicleIconLayout;
    public List deviceList;
    public LinearLayout flashLayout;
    public Toast toast;
    public RelativeLayout iconLevelMoreLayout;
    public List<VehicleInfo> vehicleList;
    public AlertDialog currentDialog;
    public RecyclerView iconLevelRecyclerView;
    public AlertDialog secondaryDialog;
    public MapLevelAdapter secondaryAdapter;
    // 更新刷新界面定时闪烁时间
    public Integer flashSecond;
    public LinearLayout oilLayout;
    public AlertDialog tertiaryDialog;
    public Integer flashInterval;
    public Map userPrivilegeMap;
    public PasswordDialog mapHelper;
    public ToggleButton toggleBroadcast;
    public MonitorMessageReceiver messageReceiver;
    public boolean flashing;
    public LinearLayout moreLayout;
    public Button searchButton;
    public TextView waterLevelText;
    public PopupWindow extraPopup;
    public LinearLayout waterLevelLayout;
    public View popupView;
    public String shareTitle;
    public TextView todayMileText;
    public BulletinClickListener clickListener;
    public String shareDescription;
    public LinearLayout weatherLayout;
    public RelativeLayout remindLayout;
    public String shareUrl;
    public LinearLayout swipeTimeLayout;
    public TextView remindText;
    public UMExpandLLayout devFunctionPanel;
    public LinearLayout operateTimeLayout;
    public ImageView remindCloseImage;
    public LinearLayout functionLayout;
    public LinearLayout expandLayout;
    public View bulletinView;
    public final int refreshPeriodMs;
    public final MessageHandler handler;
    // 选择刷新设备索引
    public int selectedIndex;
    public Integer maxDisplayCount;
    public Boolean skipRefresh;
    public Boolean gettingCenter;
    public Boolean paused;
    public Boolean locationExpanded;
    public boolean statusRefreshing;
    public int mapViewMode;
    // 最大显示界面设备数量，默认200
    public final int maxDisplayCountDefault;
    public final ArrayList primaryItems;
    public final ArrayList secondaryItems;
    public boolean alarmVisible;
    public boolean hasAlarmText;
    public boolean messageSent;
    public final int itemSpacing;
    public final int itemHeight;
    public final int itemWidth;
    public final ArrayList tempList;
    public PopupWindow menuPopup;
    public final String cloudTag;
    public final String jsonTag;
    public final LinkedHashMap cacheMap;
    public int screenHeight;
    public final ArrayList remindList;
    public ReminderLoader locationTask;
    public boolean mapInitialized;
    public SQLiteDatabase database;
    public int timeoutMs;
    public int refreshIndex;
    public Boolean mapLoaded;
    public boolean mapLevelExpanded;
    public final ArrayList mapLevelList;
    public boolean iconLevelExpanded;
    public final ArrayList pendingList;
    public final MonitorActionListener mapClickListener;
    public final MonitorActionListener shareCallback;
    public ShareAction shareAction;
    public final ShareResultListener shareListener;
    public PopupWindow bulletinPopup;
    public int unreadIndex;
    // Page of devices the next status refresh asks for.
    public int statusPageIndex;
    // Whether the device selector overlaps the next-device button.
    public boolean selectMoved;

    public MonitorActivityBase() {
        refreshPeriodMs = 1000;
        handler = new MessageHandler(this, 13);
        // -1 means no vehicle is selected; getCurrentStatus and selectDevice test for it.
        selectedIndex = -1;
        maxDisplayCount = 1;
        Boolean falseValue = Boolean.FALSE;
        skipRefresh = falseValue;
        gettingCenter = falseValue;
        paused = falseValue;
        locationExpanded = falseValue;
        statusRefreshing = false;
        mapViewMode = 0;
        maxDisplayCountDefault = 200;
        primaryItems = new ArrayList<>();
        secondaryItems = new ArrayList<>();
        alarmVisible = true;
        hasAlarmText = false;
        messageSent = false;
        itemSpacing = 50;
        itemHeight = 72;
        itemWidth = 72;
        tempList = new ArrayList<>();
        menuPopup = null;
        cloudTag = "cloud";
        jsonTag = "json";
        cacheMap = new LinkedHashMap<>();
        screenHeight = 0;
        remindList = new ArrayList<>();
        locationTask = null;
        mapInitialized = false;
        database = null;
        timeoutMs = 10000;
        refreshIndex = 0;
        mapLoaded = falseValue;
        mapLevelExpanded = true;
        mapLevelList = new ArrayList<>();
        iconLevelExpanded = true;
        pendingList = new ArrayList<>();
        mapClickListener = new MonitorActionListener(this, 2);
        shareCallback = new MonitorActionListener(this, 3);
        shareAction = null;
        shareListener = new ShareResultListener(this, 1);
        bulletinPopup = null;
        unreadIndex = -1;
        // Activity result registration has to happen before the activity reaches STARTED, so it is
        // done in the constructor rather than in onCreate.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MonitorActionListener(this, 5));
    }

    // 根据设备类型刷新功能菜单（视频设备 / 纯GPS设备）
    public final void refreshFunctionList(int index) {
        VehicleInfo vehicleInfo = vehicleList.get(index);
        if (vehicleInfo != null) {
            DeviceStatusInfo status = vehicleInfo.getStatus();
            int extraFlag;
            if (status != null) {
                extraFlag = status.getExtraFlag();
            } else {
                // With no status the flag is 0, so only the isVideoDevEx path with a non-empty
                // video device IDNO can still mark the vehicle as a video device.
                extraFlag = 0;
            }
            boolean isVideoDevice = AlarmDecoder.isType1(Integer.valueOf(extraFlag))
                    || AlarmDecoder.isType3(Integer.valueOf(extraFlag))
                    || (vehicleInfo.isVideoDevEx() && !vehicleInfo.getVideoDevIdno().isEmpty());
            if (isVideoDevice) {
                gpsRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                ArrayList items = this.primaryItems;
                items.clear();
                // Slot count depends on server version. For example, 5.0 gives 9 slots (ids 0–8),
                // 6.0 gives 13 (0–12), and 13.0 or above gives 17 (0–16).
                int count = app.serverVersion > 5.0 ? 13 : 9;
                boolean hasTts = vehicleInfo.hasTts();
                boolean is905Device;
                boolean hasOBD;
                boolean adasDevice;
                boolean jt808Protocol;
                // Protocol, ADAS and OBD flags are only read on servers 13.0 and above. Below that
                // they stay false, so the parameter and OBD slots are never added.
                if (app.serverVersion >= 13.0) {
                    DeviceStatusInfo currentStatus = vehicleInfo.getStatus();
                    if (currentStatus != null) {
                        jt808Protocol = currentStatus.isJT808Protocol();
                        is905Device = currentStatus.is905Device();
                    } else {
                        is905Device = false;
                        jt808Protocol = false;
                    }
                    adasDevice = vehicleInfo.isAdasDevice();
                    hasOBD = vehicleInfo.hasOBD();
                    count = 17;
                } else {
                    is905Device = false;
                    jt808Protocol = false;
                    adasDevice = false;
                    hasOBD = false;
                }
                // A slot is added only when its own privilege or device condition holds. Slots 4
                // and 10 (info, share) have no condition and are always added once in range.
                for (int i = 0; i < count; i++) {
                    UserPriviInfo item = new UserPriviInfo();
                    boolean added = true;
                    if (i == 0 && app.isAllowedType("621")) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_play_video);
                        item.setTitleName(getString(StringResourceIds.adapter_live_video));
                    } else if (i == 1 && app.isAllowedType("631")) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_gps_back);
                        item.setTitleName(getString(StringResourceIds.adapter_track_playback));
                    } else if (i == 2 && app.isAllowedType("641")) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_play_back);
                        item.setTitleName(getString(StringResourceIds.adapter_video_playback));
                    } else if (i == 3 && app.isAllowedType("656") && hasTts) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_tts);
                        item.setTitleName(getString(StringResourceIds.adapter_send_text));
                    } else if (i == 4) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_info);
                        item.setTitleName(getString(StringResourceIds.adapter_vel_information));
                    } else if (i == 5 && app.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_certificate);
                        item.setTitleName(getString(StringResourceIds.adapter_vel_certificate));
                    } else if (i == 6 && app.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_install);
                        item.setTitleName(getString(StringResourceIds.adapter_dev_install));
                    } else if (i == 7 && !GViewerApp.isLiteVersion) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_track);
                        item.setTitleName(getString(StringResourceIds.adapter_vel_track));
                    } else if (i == 8 && !GViewerApp.isLiteVersion) {
                        item.setId(i);
                        item.setPriviImageId(DrawableIds.a_page_map_navi);
                        item.setTitleName(getString(StringResourceIds.map_navi));
                    } else if (i == 9 && app.isAllowedType("211")) {
                        item.setId(9);
                        item.setPriviImageId(DrawableIds.a_page_map_licheng);
                        item.setTitleName(getString(StringResourceIds.map_licheng));
                    } else if (i == 10) {
                        item.setId(10);
                        item.setPriviImageId(DrawableIds.a_page_map_share);
                        item.setTitleName(getString(StringResourceIds.monitor_share));
                    } else if (i == 11 && app.isAllowedType("659")
                            && (vehicleInfo.hasElecControlSupport() || vehicleInfo.hasOilControlSupport())) {
                        item.setId(11);
                        item.setPriviImageId(DrawableIds.a_page_map_control);
                        item.setTitleName(getString(StringResourceIds.monitor_control));
                    } else if (i == 12 && vehicleInfo.hasElectronicLock()) {
                        item.setId(12);
                        item.setPriviImageId(DrawableIds.a_page_map_lock);
                        item.setTitleName(getString(StringResourceIds.ele_lock));
                    } else if (i == 13 && app.isAllowedType("651") && jt808Protocol && !is905Device) {
                        item.setId(13);
                        item.setPriviImageId(Drawable2.a_page_map_param1);
                        item.setTitleName(getString(StringResourceIds.param_config_1));
                    } else if (i == 14 && app.isAllowedType("651") && jt808Protocol && !is905Device) {
                        item.setId(14);
                        item.setPriviImageId(Drawable2.a_page_map_param2);
                        item.setTitleName(getString(StringResourceIds.param_config_2));
                    } else if (i == 15 && app.isAllowedType("651") && jt808Protocol && adasDevice && !is905Device) {
                        item.setId(15);
                        item.setPriviImageId(Drawable2.a_page_map_param3);
                        item.setTitleName(getString(StringResourceIds.param_config_3));
                    } else if (i == 16 && hasOBD) {
                        item.setId(16);
                        item.setPriviImageId(Drawable2.a_page_map_obd);
                        item.setTitleName("OBD");
                    } else {
                        added = false;
                    }
                    if (added) {
                        items.add(item);
                    }
                }
                // itemCount must be set after the loop, because the adapter shows exactly this
                // many entries from the chosen list.
                int size = this.primaryItems.size();
                MapPrivilegeAdapter adapter = deviceAdapter;
                adapter.itemCount = size;
                adapter.listType = 0;
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                gpsRecyclerView.setVisibility(View.VISIBLE);
                ArrayList items = this.secondaryItems;
                items.clear();
                // GPS-only slot count follows the same version rule. For example, 5.0 gives 8, 6.0
                // gives 11, and 13.0 or above gives 14.
                int count = app.serverVersion > 5.0 ? 11 : 8;
                boolean hasTts = vehicleInfo.hasTts();
                boolean is905Device;
                boolean hasOBD;
                boolean jt808Protocol;
                if (app.serverVersion >= 13.0) {
                    DeviceStatusInfo currentStatus = vehicleInfo.getStatus();
                    if (currentStatus != null) {
                        jt808Protocol = currentStatus.isJT808Protocol();
                        is905Device = currentStatus.is905Device();
                    } else {
                        is905Device = false;
                        jt808Protocol = false;
                    }
                    hasOBD = vehicleInfo.hasOBD();
                    count = 14;
                } else {
                    jt808Protocol = false;
                    hasOBD = false;
                    is905Device = false;
                }
                for (int i = 0; i < count; i++) {
                    UserPriviInfo item = new UserPriviInfo();
                    boolean added = true;
                    if (i == 0 && app.isAllowedType("631")) {
                        // GPS-only menu items keep the same ids as the matching video menu items
                        // (track playback is 1, text is 3, and so on), so one id space covers both
                        // lists and the loop index is not the id. Ids 0, 2 and 15 never appear in
                        // this list.
                        item.setId(1);
                        item.setPriviImageId(DrawableIds.a_page_map_gps_back);
                        item.setTitleName(getString(StringResourceIds.adapter_track_playback));
                    } else if (i == 1 && app.isAllowedType("656") && hasTts) {
                        item.setId(3);
                        item.setPriviImageId(DrawableIds.a_page_map_tts);
                        item.setTitleName(getString(StringResourceIds.adapter_send_text));
                    } else if (i == 2) {
                        item.setId(4);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_info);
                        item.setTitleName(getString(StringResourceIds.adapter_vel_information));
                    } else if (i == 3 && app.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        item.setId(5);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_certificate);
                        item.setTitleName(getString(StringResourceIds.adapter_vel_certificate));
                    } else if (i == 4 && app.isAllowedType("48") && !GViewerApp.isLiteVersion) {
                        item.setId(6);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_install);
                        item.setTitleName(getString(StringResourceIds.adapter_dev_install));
                    } else if (i == 5 && !GViewerApp.isLiteVersion) {
                        item.setId(7);
                        item.setPriviImageId(DrawableIds.a_page_map_dev_track);
                        item.setTitleName(getString(StringResourceIds.adapter_vel_track));
                    } else if (i == 6 && !GViewerApp.isLiteVersion) {
                        item.setId(8);
                        item.setPriviImageId(DrawableIds.a_page_map_navi);
                        item.setTitleName(getString(StringResourceIds.map_navi));
                    } else if (i == 7 && app.isAllowedType("211")) {
                        item.setId(9);
                        item.setPriviImageId(DrawableIds.a_page_map_licheng);
                        item.setTitleName(getString(StringResourceIds.map_licheng));
                    } else if (i == 8) {
                        item.setId(10);
                        item.setPriviImageId(DrawableIds.a_page_map_share);
                        item.setTitleName(getString(StringResourceIds.monitor_share));
                    } else if (i == 9 && vehicleInfo.hasElectronicLock()) {
                        item.setId(12);
                        item.setPriviImageId(DrawableIds.a_page_map_lock);
                        item.setTitleName(getString(StringResourceIds.ele_lock));
                    } else if (i == 10 && app.isAllowedType("659")
                            && (vehicleInfo.hasElecControlSupport() || vehicleInfo.hasOilControlSupport())) {
                        item.setId(11);
                        item.setPriviImageId(DrawableIds.a_page_map_control);
                        item.setTitleName(getString(StringResourceIds.monitor_control));
                    } else if (i == 11 && app.isAllowedType("651") && jt808Protocol && !is905Device) {
                        item.setId(13);
                        item.setPriviImageId(Drawable2.a_page_map_param1);
                        item.setTitleName(getString(StringResourceIds.param_config_1));
                    } else if (i == 12 && app.isAllowedType("651") && jt808Protocol && !is905Device) {
                        item.setId(14);
                        item.setPriviImageId(Drawable2.a_page_map_param2);
                        item.setTitleName(getString(StringResourceIds.param_config_2));
                    } else if (i == 13 && hasOBD) {
                        item.setId(16);
                        item.setPriviImageId(Drawable2.a_page_map_obd);
                        item.setTitleName("OBD");
                    } else {
                        added = false;
                    }
                    if (added) {
                        items.add(item);
                    }
                }
                int size = items.size();
                MapPrivilegeAdapter adapter = deviceAdapter;
                adapter.itemCount = size;
                adapter.listType = 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void notifyGpsInvalid(VehicleInfo vehicleInfo) {
        // Skipped while paused so no toast appears over another screen.
        if (!paused) {
            String text = vehicleInfo.getVehiName(app.openAbbr) + "  "
                + getText(StringResourceIds.gpsUnvalid);
            ToastUtil.show(MonitorActivityBase.this, text);
        }
    }

    public void onToggleChanged(CompoundButton button, boolean isChecked) {
    }

    public void onDeviceChanged() {
    }

    public final void updateFlashText() {
        // flashSecond must already be set, as resetFlashTimer does, before this is called.
        flashSecondText.setText("" + flashSecond.toString());
    }

    /**
     * 3D mode forces the traffic layer off and disables its button. Leaving 3D restores the saved
     * traffic setting instead of forcing it on.
     */
    public final void updateThreeDState(boolean enabled) {
        if (enabled) {
            threeDImage.setImageResource(Drawable2.iv_3d_open_ex);
            trafficLayout.setEnabled(false);
            updateTrafficState(false);
        } else {
            threeDImage.setImageResource(Drawable2.iv_3d_close_ex);
            trafficLayout.setEnabled(true);
            updateTrafficState(app.trafficShow);
        }
    }

    public final void updateMapControls() {
        toggleDeviceNames.setChecked(app.showDriver);
        toggleOffline.setChecked(app.openAbbr);
        toggleHighlight.setChecked(app.mapOption);
        toggleGpsCorrection.setChecked(app.markerCluster);
        toggleBroadcast.setChecked(app.vehicleHalfColor);
        int speedColor = Color2.map_more_status_normal;
        int speedBackground = DrawableIds.input_shade_map_more_circle_normal;
        int forwardReverseIcon = Drawable2.iv_show_forward_reverse;
        int parkIcon = Drawable2.iv_show_park_close;
        int speedIcon = Drawable2.iv_show_speed;
        GViewerApp application = app;
        int forwardReverseColor;
        int forwardReverseBackground;
        if (application.vehiStatus1) {
            forwardReverseColor = Color2.map_more_status_hover;
            forwardReverseBackground = DrawableIds.input_shade_map_more_circle_hover;
            forwardReverseIcon = Drawable2.iv_show_forward_reverse_open;
        } else {
            forwardReverseBackground = speedBackground;
            forwardReverseColor = speedColor;
        }
        int parkColor;
        int parkBackground;
        if (application.vehiStatus2) {
            parkColor = Color2.map_more_status_hover;
            parkBackground = DrawableIds.input_shade_map_more_circle_hover;
            parkIcon = Drawable2.iv_show_park;
        } else {
            parkBackground = speedBackground;
            parkColor = speedColor;
        }
        // Speed is evaluated last because its normal color, background and icon are the defaults
        // that the forward/reverse and parking options fall back to; setting the speed hover
        // values earlier would also turn those two options to hover when they are off.
        if (application.vehiStatus3) {
            speedColor = Color2.map_more_status_hover;
            speedBackground = DrawableIds.input_shade_map_more_circle_hover;
            speedIcon = Drawable2.iv_show_speed_open;
        }
        forwardReverseLayout.setBackgroundResource(forwardReverseBackground);
        forwardReverseText.setTextColor(getResources().getColor(forwardReverseColor));
        forwardReverseImage.setImageResource(forwardReverseIcon);
        parkLayout.setBackgroundResource(parkBackground);
        parkText.setTextColor(getResources().getColor(parkColor));
        parkImage.setImageResource(parkIcon);
        speedLayout2.setBackgroundResource(speedBackground);
        speedText2.setTextColor(getResources().getColor(speedColor));
        speedImage.setImageResource(speedIcon);
    }

    public final void updateTrafficState(boolean enabled) {
        if (enabled) {
            trafficImage.setImageResource(Drawable2.iv_traffic_open_ex);
        } else {
            trafficImage.setImageResource(Drawable2.iv_traffic_close_ex);
        }
    }

    /**
     * Counts only devices whose online value is above 0. The categories overlap, so one device can
     * count as alarm, unpositioned and travelling at once. Idle and park are counted only with
     * valid GPS (1 is idle, 2 is park). Only the online count is written back to app.
     */
    public final void updateStatusCounts(boolean hasDeviceInfo) {
        if (!hasDeviceInfo) {
            return;
        }

        int onlineCount = 0, parkCount = 0, idleCount = 0, alarmCount = 0, unpositionCount = 0, travelCount = 0;

        for (int i = 0, size = vehicleList.size(); i < size; i++) {
            VehicleInfo v = vehicleList.get(i);
            DeviceStatusInfo st = v.getStatus();
            if (st == null || st.getOnline() == null || st.getOnline() <= 0) continue;

            onlineCount++;

            if (AlarmDecoder.shouldShowAlarm(app, st, v)) {
                alarmCount++;
            }

            // GPS invalid or unposition status
            if (!st.isGpsValid() || st.isUnPosition()) {
                unpositionCount++;
            }

            // GPS valid and idle/stop status
            if (st.isGpsValid() && (st.isIdleAndPark() == 1 || st.isIdleAndPark() == 2)) {
                if (st.isIdleAndPark() == 1) {
                    idleCount++;
                } else {
                    parkCount++;
                }
            }

            if (st.getSpeed() > 0) {
                travelCount++;
            }

        }


        onlineCountText.setText(String.valueOf(onlineCount));
        app.onlineCount = onlineCount;
        travelCountText.setText(String.valueOf(travelCount));
        parkCountText.setText(String.valueOf(parkCount));
        idleCountText.setText(String.valueOf(idleCount));
        alarmCountText.setText(String.valueOf(alarmCount));
        unpositionCountText.setText(String.valueOf(unpositionCount));
    }

    /**
     * Returns the map point for the selected vehicle, reading its status from the entry in
     * app.vehicleMap with the same IDNO rather than from the list entry. With no selection (-1) it
     * shows a toast and returns null.
     */
    public final AddressResult getCurrentStatus() {
        int index = this.selectedIndex;
        DeviceStatusInfo status = null;
        if (index != -1) {
            VehicleInfo selected = vehicleList.get(index);
            GViewerApp application = app;
            String vehiIdno = selected.getVehiIDNO();
            VehicleInfo current = (VehicleInfo) application.vehicleMap.get(vehiIdno);
            return VehicleMapBridge.getCoordinates(current != null ? current.getStatus() : status, false);
        }
        ToastUtil.show(this, getString(StringResourceIds.gpsUnvalid));
        return null;
    }

    public void onMessage(Message msg) {
    }

    /**
     * A new index is stored before onDeviceChanged so the hook sees it. The same index, or -1,
     * calls onDeviceReselected instead.
     */
    public final void selectDevice(int index) {

        if (index != -1) {
            if (selectedIndex != index) {

                selectedIndex = index;
                onDeviceChanged();
            } else {

                onDeviceReselected();
            }
        } else {

            onDeviceReselected();
        }

    }

    /**
     * Treats an app as installed when its private data directory exists.
     */
    public final boolean isAppInstalled(String packageName) {
        String data = "/data/data/" + packageName;
        return new File(data).exists();
    }

    public void onDeviceAction(int index, int toggle_ChargeOperateLimit) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result from the device selector. A null IDNO list becomes "" so setDevices always gets a
        // string.
        if (resultCode == RESULT_OK && requestCode == 20002) {
            TextDeliveryDialog selector = deviceSelector;
            if (selector != null) {
                GViewerApp application = app;
                if (application.selectedDevIdnos == null) {
                    application.selectedDevIdnos = "";
                }
                selector.setDevices(application.selectedDevIdnos);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = Layout2.monitor_base_web;
        app = (GViewerApp) getApplication();
        setContentView(layoutId);
        preferences = getSharedPreferences("com.babelstart.cmsv7",
            Context.MODE_PRIVATE);
        // These fields hold the same list and map objects as app, so changes made through either
        // side are seen by both.
        vehicleList = app.vehicleList;
        deviceList = app.vehicleList;
        deviceMap = app.driversById;
        database = app.database;
        bulletinList = app.bulletinList;
        context = getApplicationContext();
        userPrivilegeMap = app.userPrivilegeMap;


        // Registers all 17 function slots, keyed 0–16, whatever the user's privileges. The keys
        // match the item ids used in refreshFunctionList.
        for (int i = 0; i < 17; i++) {
            UserPriviInfo userPri = new UserPriviInfo();

            if (i == 0) // 实时视频
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_play_video);
                userPri.setTitleName(getString(StringResourceIds.adapter_live_video));

            } else if (i == 1) // 历史轨迹
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_gps_back);
                userPri.setTitleName(getString(StringResourceIds.adapter_track_playback));

            } else if (i == 2) // 历史视频
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_play_back);
                userPri
                    .setTitleName(getString(StringResourceIds.adapter_video_playback));

            } else if (i == 3) // 文本下发
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_tts);
                userPri.setTitleName(getString(StringResourceIds.adapter_send_text));

            } else if (i == 4) // 设备信息
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_dev_info);
                userPri
                    .setTitleName(getString(StringResourceIds.adapter_vel_information));

            } else if (i == 5) // 设备证书
            {
                userPri.setId(i);
                userPri
                    .setPriviImageId(DrawableIds.a_page_map_dev_certificate);
                userPri
                    .setTitleName(getString(StringResourceIds.adapter_vel_certificate));

            } else if (i == 6) // 设备安装
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_dev_install);
                userPri.setTitleName(getString(StringResourceIds.adapter_dev_install));

            } else if (i == 7) // 车辆追踪
            {
                userPri.setId(i);
                userPri.setPriviImageId(DrawableIds.a_page_map_dev_track);
                userPri.setTitleName(getString(StringResourceIds.adapter_vel_track));

            } else if (i == 8) // 车辆导航
            {
                userPri.setId(8);
                userPri.setPriviImageId(DrawableIds.a_page_map_navi);
                userPri.setTitleName(getString(StringResourceIds.map_navi));

            } else if (i == 9) // 车辆里程
            {
                userPri.setId(9);
                userPri.setPriviImageId(DrawableIds.a_page_map_licheng);
                userPri.setTitleName(getString(StringResourceIds.map_licheng));

            } else if (i == 10) // 车辆分享
            {
                userPri.setId(10);
                userPri.setPriviImageId(DrawableIds.a_page_map_share);
                userPri.setTitleName(getString(StringResourceIds.monitor_share));

            } else if (i == 11) // 车辆控制
            {
                userPri.setId(11);
                userPri.setPriviImageId(DrawableIds.a_page_map_control);
                userPri.setTitleName(getString(StringResourceIds.monitor_control));

            } else if (i == 12) // 电子锁
            {
                userPri.setId(12);
                userPri.setPriviImageId(DrawableIds.a_page_map_lock);
                userPri.setTitleName(getString(StringResourceIds.ele_lock));

            } else if (i == 13) // 参数配置1
            {
                userPri.setId(13);
                userPri.setPriviImageId(Drawable2.a_page_map_param1);
                userPri.setTitleName(getString(StringResourceIds.param_config_1));

            } else if (i == 14) // 参数配置2
            {
                userPri.setId(14);
                userPri.setPriviImageId(Drawable2.a_page_map_param2);
                userPri.setTitleName(getString(StringResourceIds.param_config_2));

            } else if (i == 15) // 参数配置3
            {
                userPri.setId(15);
                userPri.setPriviImageId(Drawable2.a_page_map_param3);
                userPri.setTitleName(getString(StringResourceIds.param_config_3));
            } else if (i == 16) // OBD
            {
                userPri.setId(16);
                userPri.setPriviImageId(Drawable2.a_page_map_obd);
                userPri.setTitleName("OBD");
            }
            userPrivilegeMap.put(i, userPri);
        }

        functionMap = app.driversByVid;

        prevDeviceLayout = (LinearLayout) findViewById(ViewIds.map_llayout_prev_device);
        nextDeviceLayout = (LinearLayout) findViewById(ViewIds.map_llayout_next_device);
        prevDeviceButton = (Button) findViewById(ViewIds.map_btn_prev_device);
        nextDeviceButton = (Button) findViewById(ViewIds.map_btn_next_device);
        devFunctionPanel = (UMExpandLLayout) findViewById(ViewIds.map_layout_dev_function);
        functionLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_funtion_1);
        weatherLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_weather);
        swipeTimeLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_dirver_swipe_time);
        operateTimeLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_dirver_operate_time);
        if (!app.weatherKey.isEmpty()) {
            weatherLayout.setVisibility(View.VISIBLE);
        }
        expandLayout = (LinearLayout) findViewById(ViewIds.map_llayout_dev_expand);
        deleteButton = (Button) findViewById(ViewIds.map_btn_del);
        // 今日里程
        todayMileText = (TextView) findViewById(ViewIds.map_textview_dev_today_mile_value);
        /** 设备滚动视图 */
        devFunctionScrollView = (MyScollView) findViewById(ViewIds.map_sv_dev_function);
        // 设备在线信息文本
        onlineText = (TextView) findViewById(ViewIds.map_textview_dev_online);
        // The online badge background must be a GradientDrawable from the layout, because
        // updateDeviceInfo recolors it with setColor.
        onlineBackground = (GradientDrawable) onlineText.getBackground();
        // 驾驶员姓名
        driverNameText = (TextView) findViewById(ViewIds.map_textview_driver_name);
        // 设备名称
        devNameText = (TextView) findViewById(ViewIds.map_textview_dev_name);
        // 速度文本
        speedText = (TextView) findViewById(ViewIds.map_textview_dev_speed_value);
        // GPS时间文本
        timeText = (TextView) findViewById(ViewIds.map_textview_dev_time_value);
        // 液位文本
        waterLevelText = (TextView) findViewById(ViewIds.map_textview_dev_water_level_value);
        waterLevelLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_water_level);
        // 里程文本
        mileText = (TextView) findViewById(ViewIds.map_textview_dev_mile_value);
        // 油量文本
        oilText = (TextView) findViewById(ViewIds.map_textview_dev_oil_value);
        oil2Text = (TextView) findViewById(ViewIds.map_textview_dev_oil_2_value);
        oilLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_oil);
        weatherText = (TextView) findViewById(ViewIds.map_textview_dev_weather_value);
        swipeTimeText = (TextView) findViewById(ViewIds.map_textview_dev_dirver_swipe_time_value);
        operateTimeText = (TextView) findViewById(ViewIds.map_textview_dev_dirver_operate_time_value);

        LinearLayout mapContentLayout = (LinearLayout) findViewById(ViewIds.llayout_map_content);
        mapContentText = (TextView) findViewById(ViewIds.tv_map_content);
        // 车辆状态文本
        statusText = (TextView) findViewById(ViewIds.map_textview_dev_status_value);
        // 车辆地址文本
        addressText = (MarqueeTextView) findViewById(ViewIds.map_textview_dev_addr_value);
        // 报警文本
        alarmText = (MyTextView) findViewById(ViewIds.map_textview_dev_alarm_value);
        alarmLayout = (LinearLayout) findViewById(ViewIds.map_layout_dev_alarm);

        infoTopLayout = (RelativeLayout) findViewById(ViewIds.rlayout_map_info_top);
        deviceSelectLayout = (RelativeLayout) findViewById(ViewIds.map_layout_device_select);
        flashSecondText = (TextView) findViewById(ViewIds.map_tv_falsh_second);
        flashImage = (ImageView) findViewById(ViewIds.map_iv_falsh_second);
        onlineCountText = (TextView) findViewById(ViewIds.map_tv_online_status);
        travelCountText = (TextView) findViewById(ViewIds.map_tv_travel_status);
        alarmCountText = (TextView) findViewById(ViewIds.map_tv_alarm_status);
        parkCountText = (TextView) findViewById(ViewIds.map_tv_park_status);
        unpositionCountText = (TextView) findViewById(ViewIds.map_tv_unposition_status);
        idleCountText = (TextView) findViewById(ViewIds.map_tv_idle_status);
        flashLayout = (LinearLayout) findViewById(ViewIds.map_layout_falsh_second);
        searchButton = (Button) findViewById(ViewIds.map_btn_search_device);

        trafficLayout = (RelativeLayout) findViewById(ViewIds.map_layout_traffic_show);
        satelliteLayout = (RelativeLayout) findViewById(ViewIds.map_layout_marker_satellite);
        threeDLayout = (RelativeLayout) findViewById(ViewIds.map_layout_3d_show);
        customMapLayout = (RelativeLayout) findViewById(ViewIds.map_layout_customize_map);

        satelliteImage = (ImageView) findViewById(ViewIds.map_iv_marker_satellite);
        threeDImage = (ImageView) findViewById(ViewIds.map_iv_3d_show);
        trafficImage = (ImageView) findViewById(ViewIds.map_iv_traffic_show);


        locationLayout = (LinearLayout) findViewById(ViewIds.map_layout_location);
        locationLayout2 = (LinearLayout) findViewById(ViewIds.map_layout_location2);

        locationSearchLayout = (LinearLayout) findViewById(ViewIds.map_layout_location_search);
        moreLayout = (LinearLayout) findViewById(ViewIds.map_layout_more);
        searchEdit = (EditText) findViewById(ViewIds.map_dev_edittext_search);
        voiceSearchImage = (ImageView) findViewById(ViewIds.map_iv_search_voice);

        remindLayout = (RelativeLayout) findViewById(ViewIds.rlayout_map_remind);
        remindLayout.setVisibility(View.GONE);//初始隐藏，等下面判断进行显示
        remindText = (TextView) findViewById(ViewIds.tv_map_remind_content);
        remindCloseImage = (ImageView) findViewById(ViewIds.iv_map_remind_close);

        // 添加文本改变监听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 4));

        recyclerView = (RecyclerView) findViewById(ViewIds.map_recycler_view);
        gpsRecyclerView = (RecyclerView) findViewById(ViewIds.map_recycler_view_gps);



        // Each list gets its own layout manager and snap helper, because a RecyclerView layout
        // manager can be attached to only one RecyclerView at a time and reusing one throws.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1, 5);
        layoutManager.init();
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        PagerGridLayoutManager gpsLayoutManager = new PagerGridLayoutManager(1, 5);
        gpsLayoutManager.init();
        gpsRecyclerView.setLayoutManager(gpsLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(gpsRecyclerView);


        // One adapter serves both lists. It holds both item lists, and refreshFunctionList sets
        // listType (0 for video, 1 for GPS) and itemCount to pick which list it shows.
        MapPrivilegeAdapter adapter = new MapPrivilegeAdapter();
        deviceAdapter = adapter;
        adapter.app = app;
        ArrayList primary = this.primaryItems;
        ArrayList secondary = this.secondaryItems;
        adapter.primaryItems = primary;
        adapter.secondaryItems = secondary;

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new PageIndicatorDecoration());
        gpsRecyclerView.setAdapter(deviceAdapter);
        gpsRecyclerView.addItemDecoration(new PageIndicatorDecoration());
        deviceAdapter.setOnMapClickListener(new MonitorActionListener(this, 6));

        clickListener = new BulletinClickListener(this, 9);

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
        voiceSearchImage.setOnClickListener(clickListener);
        moreLayout.setOnClickListener(clickListener);
        remindCloseImage.setOnClickListener(clickListener);
        remindText.setOnClickListener(clickListener);

        searchButton.setOnClickListener(new BulletinClickListener(this, 0));

        // Falls back to 30 when no interval has been saved.
        flashInterval = preferences.getInt("flash_interval", 30);

        /**构造动画类型（绕中心旋转360度）*/
        refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        /**设置动画结束后的状态(true，表示保持动画结束时的最后状态)*/
        refreshAnimation.setFillAfter(true);
        /**设置动画持续时长*/
        refreshAnimation.setDuration(500);
        /**设置旋转重复次数*/
        refreshAnimation.setRepeatCount(0);
        /**设置动画插值器(线速度效果)*/
        refreshAnimation.setInterpolator(new LinearInterpolator());

        onlineCountText.setText(String.valueOf(app.onlineCount));
        travelCountText.setText(String.valueOf(app.travelCount));
        parkCountText.setText(String.valueOf(app.parkCount));
        idleCountText.setText(String.valueOf(app.idleCount));
        alarmCountText.setText(String.valueOf(app.alarmCount));
        unpositionCountText.setText(String.valueOf(app.unpositionCount));

        // 实例化手势处理类
        gestureDetector = new GestureDetector(this, new PlayerGestureListener(
            this, 3));
        devFunctionScrollView
            .setOnTouchListener(new ActionTouchListener(this, 18));
        // The refresh timer starts only once vehicles are loaded and the list is non-empty. Display
        // count is capped at 200 unless unlimited. For example, 350 vehicles gives 200 and 120
        // gives 120.
        if (vehicleList != null && vehicleList.size() > 0 && app.vehicleLoaded) {
            int size = vehicleList.size();
            int maxCount = this.maxDisplayCountDefault;
            app.displayCount = size > maxCount && !app.unlimitedDisplay ? maxCount : size;
            resetFlashTimer();

            // Any earlier timer is cancelled first so two RefreshTasks never tick together.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = null;
            refreshTimer = new Timer();
            // Ticks every refreshPeriodMs (1000 ms), with the first tick after the same delay.
            refreshTimer.schedule(new RefreshTask(this, 5), refreshPeriodMs, refreshPeriodMs);
        }

        // One toast is created up front with empty text.
        this.toast = Toast.makeText(this.context, "",
            Toast.LENGTH_LONG);

        //显示实时路况
        updateTrafficState(app.trafficShow);
        //显示卫星地图
        if (app.mapSatellite) {
            satelliteImage.setImageResource(Drawable2.iv_satellite_open_ex);
        } else {
            satelliteImage.setImageResource(Drawable2.iv_satellite_close_ex);
        }
        //显示3D地图
        updateThreeDState(app.map3D);

        // Map attribution appears only in the non-international build for map states 2 and 4;
        // otherwise the text is empty.
        String strWebTitle = "";
        if (!GViewerApp.isInternational) {
            if (app.getState() == 2) {
                strWebTitle = "地图服务由北京百度网讯科技有限公司提供";
            } else if (app.getState() == 4) {
                strWebTitle = "地图服务由北京高德信息科技有限公司提供";
            }
        }
        mapContentText.setText(strWebTitle);

        //获取屏幕高度
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Falls back to 600 when the display metrics report no height.
        if (this.screenHeight < 1)
        {
            this.screenHeight = 600;
        }
        startRemindCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MonitorMessageReceiver receiver = this.messageReceiver;
        if (receiver != null) {
            // Unregisters from the same application context used in onResume; unregistering from a
            // different context would throw.
            context.unregisterReceiver(receiver);
            this.messageReceiver = null;
        }
        AlertDialog dialog = this.currentDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Timer timer = this.refreshTimer;
        // Cancelling here stops RefreshTask from firing into a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        this.refreshTimer = null;
        ArrayList primary = this.primaryItems;
        if (primary != null) {
            primary.clear();
        }
        ArrayList secondary = this.secondaryItems;
        if (secondary != null) {
            secondary.clear();
        }
        ArrayList list = tempList;
        if (list != null) {
            list.clear();
        }
        LinkedHashMap cache = this.cacheMap;
        if (cache != null) {
            cache.clear();
        }
        ArrayList levels = this.mapLevelList;
        if (levels != null) {
            levels.clear();
        }
        ArrayList layers = this.pendingList;
        if (layers != null) {
            layers.clear();
        }
        PopupWindow popup = this.bulletinPopup;
        if (popup != null) {
            popup.dismiss();
        }
        ReminderLoader loader = locationTask;
        if (loader != null) {
            loader.cancel();
            locationTask = null;
        }
        SpeechRecognizer recognizer = this.speechRecognizer;
        if (recognizer != null) {
            recognizer.destroy();
            this.speechRecognizer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, pushed status and GPS broadcasts and GPS-invalid toasts are ignored.
        paused = Boolean.TRUE;
        PopupWindow window = menuPopup;
        if (window != null && window.isShowing()) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered once and kept through pauses; the null check stops a second
        // registration on each resume. Only onDestroy unregisters it.
        if (messageReceiver == null) {
            messageReceiver = new MonitorMessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_CENTER_POINT");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
            context.registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.log(Level.INFO, "MonitorActivityBase onStop");
    }

    public void onViewClick(View view) {
    }

    public void onJsonSuccess(JSONObject reJson) {
    }

    public void onJsonError(JSONObject reJson) {
    }

    // 查询设备状态
    public final void requestDeviceStatus(String devIdnos) {
        String url = app.baseUrl + "StandardPositionAction_statusEx.action?toMap="
            + app.getToMap() + "&loadAll=1&hasDriver=1&jsessionId=" + app.jsessionId;

        JSONObject paramsJson = new JSONObject();
        paramsJson.put("devIdnos", devIdnos);

        // true=JSON body {"json":{...}}；false=表单参数
        boolean paramsInBody = app.useJsonPost;
        String bodyJson = "";
        FormBody.Builder formBuilder = null;

        // For example, the JSON body is {"json":{"devIdnos":"a,b"}}, while the form variant sends
        // one field, json={"devIdnos":"a,b"}.
        if (paramsInBody) {
            JSONObject bodyWrapper = new JSONObject();
            bodyWrapper.put("json", paramsJson);
            bodyJson = bodyWrapper.toJSONString();

        } else {
            formBuilder = new FormBody.Builder();
            formBuilder.add("json", paramsJson.toString());
        }

        HttpUtil.postWithBody(
            url,
            new MonitorCallback(this),
            bodyJson,
            formBuilder
        );
    }

    // 重置刷新倒计时
    public final void resetFlashTimer() {
        flashImage.clearAnimation();
        flashing = false;
        flashSecond = flashInterval;
        updateFlashText();
    }

    /**
     * Finds the first vehicle with this IDNO and selects it. An empty IDNO does nothing. When no
     * vehicle matches, the selection is kept, but a status refresh (message 10, 500 ms later) is
     * still posted unless one is already running.
     */
    public final void selectDeviceById(String vehiIdno) {

        if (!vehiIdno.equals("")) {
            // 在设备列表中定位此车
            int findIndex = -1;
            for (int i = 0; i < vehicleList.size(); i++) {

                VehicleInfo vehiStatusInfo1 = vehicleList
                    .get(i);

                if (vehiStatusInfo1.getVehiIDNO().equals(vehiIdno)) {
                    findIndex = i;
                    break;
                }
            }

            // 选择搜索到的车
            Log.d("GViewerApp", "selectDevice findIndex:" + findIndex);
            if (findIndex != -1) {

                selectDevice(findIndex);
            }

            if (!statusRefreshing) {
                // 定时刷新状态
                Message statusMessage = new Message();
                statusMessage.what = 10;
                handler.sendMessageDelayed(statusMessage, 500);
            }
        }
    }

    public void onCenterPoint() {
    }

    // 打开分享面板
    public final void showShareBoard() {
        if (shareAction == null) {
            shareAction = new ShareAction(this);
            ArrayList list = new ArrayList<>();
            if (TimeUtils.isAppInstalled(context, "com.tencent.mm")) {
                list.add(SHARE_MEDIA.WEIXIN);
            }
            if (TimeUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(SHARE_MEDIA.QQ);
            }
            if (TimeUtils.isAppInstalled(context, "com.facebook.katana")) {
                list.add(SHARE_MEDIA.FACEBOOK);
            }
            if (TimeUtils.isAppInstalled(context, "com.whatsapp")) {
                list.add(SHARE_MEDIA.WHATSAPP);
            }
            if (list.stream().count() == 0L) {
                ToastUtil.show(this, getString(StringResourceIds.share_failed_no_platform));
                shareAction = null;
                return;
            }
            shareAction.setDisplayList((SHARE_MEDIA[]) list.toArray(new SHARE_MEDIA[0]));
        }
        // Callbacks and board config are reapplied on every open, including when the cached action
        // is reused.
        shareAction.setShareboardclickCallback(new MonitorActionListener(this, 4));
        shareAction.setCallback(shareListener);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText(context.getString(StringResourceIds.select_platform_share));
        config.setCancelButtonText(context.getString(StringResourceIds.cancel_share));
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        shareAction.open(config);
    }

    public void onDeviceReselected() {
    }

    // 刷新选中车辆的信息面板
    public final void updateDeviceInfo(DeviceStatusInfo status, VehicleInfo vehicle) {
        boolean hasStatus = status != null;
        oilLayout.setVisibility(View.GONE);
        waterLevelLayout.setVisibility(View.GONE);
        alarmLayout.setVisibility(View.GONE);
        hasAlarmText = false;
        String statusLabel = getString(StringResourceIds.labelStatus);
        String driverName = getString(StringResourceIds.adapter_driver);
        String mileage = getString(StringResourceIds.labelLicheng);
        String gpsTime;
        String speed;
        String onlineStatus;
        String swipeTime;
        String operateTime;
        String address;
        if (hasStatus) {
            if (!status.getAddressPos().isEmpty()) {
                // Coordinates are stored as degrees times one million. For example, 116397128
                // becomes 116.397128.
                double lng = status.getJingDu().intValue() / 1E06;
                double lat = status.getWeiDu().intValue() / 1E06;
                // On a cache miss the raw address is shown, a lookup is requested, and message 13
                // carrying the current selectedIndex is posted after 50 ms so the panel can redraw
                // once the address arrives.
                address = app.lookupAddress(lat, lng, "");
                if (StringUtils2.isEmpty(address)) {
                    address = status.getAddressPos();
                    app.requestAddress(0, 0, true, lng, lat);
                    Message message = new Message();
                    message.what = 13;
                    message.arg1 = selectedIndex;
                    this.handler.sendMessageDelayed(message, 50L);
                }
            } else {
                address = getString(StringResourceIds.alarm_info_gps_invalid);
            }
            gpsTime = status.getGpsTime();
            GViewerApp application = (GViewerApp) getApplication();
            Integer speedValue = status.getSpeed();
            status.getStatus1();
            speed = AlarmDecoder.formatSpeed(application, speedValue);
            mileage = StringBuilderUtil.newBuilder(mileage)
                    .append(AlarmDecoder.formatDistance((GViewerApp) getApplication(), Integer.valueOf(status.getLiCheng().intValue() / 10)))
                    .toString();
            String waterLevel = AlarmDecoder.formatOptionalInt(status.getWaterLevel());
            String[] statusAlarm = AlarmDecoder.buildStatusTexts(getApplication(), status, vehicle, false);
            // Element 0 of the returned pair is the alarm text and element 1 is the status text.
            // An empty alarm text means no alarm line is shown.
            String statusDesc = statusAlarm[1];
            String alarmDesc;
            if (!statusAlarm[0].equals("")) {
                alarmDesc = statusAlarm[0];
                hasAlarmText = true;
            } else {
                alarmDesc = "";
            }
            if (hasAlarmText && alarmVisible) {
                alarmLayout.setVisibility(View.VISIBLE);
            }
            // With no status text, a zero speed shows an empty speed and a zero mileage shows the
            // bare label.
            if (statusDesc.isEmpty() && status.getSpeed().intValue() == 0) {
                speed = "";
            }
            if (statusDesc.isEmpty() && status.getLiCheng().intValue() == 0) {
                mileage = getString(StringResourceIds.labelLicheng);
            }
            String alarmLine = getString(StringResourceIds.labelAlarm) + alarmDesc;
            int displayStatus = AlarmDecoder.getDeviceWorkState(getApplication(), status, vehicle, false, hasAlarmText);
            // Display status 1 is online (shown as travelling when speed is above 0), 2 is
            // parking, 3 is idle, 4 is no position and 5 is alarm. Any other value is offline.
            // Each case also recolors the status badge.
            if (displayStatus == 1) {
                onlineStatus = getString(StringResourceIds.devlist_online);
                if (status.getSpeed() != null && status.getSpeed().intValue() > 0) {
                    onlineStatus = getString(StringResourceIds.travel);
                }
                onlineBackground.setColor(getResources().getColor(Color2.lightgreen));
            } else if (displayStatus == 2) {
                onlineStatus = getString(StringResourceIds.adapter_status_parking);
                onlineBackground.setColor(getResources().getColor(Color2.darkgoldenrod));
            } else if (displayStatus == 3) {
                onlineStatus = getString(StringResourceIds.adapter_status_idle);
                onlineBackground.setColor(getResources().getColor(Color2.blue_deep));
            } else if (displayStatus == 4) {
                onlineStatus = getString(StringResourceIds.adapter_status_no_position);
                onlineBackground.setColor(getResources().getColor(Color2.fuchsia));
            } else if (displayStatus == 5) {
                onlineStatus = getString(StringResourceIds.adapter_status_alarm);
                onlineBackground.setColor(getResources().getColor(Color2.red));
            } else {
                onlineStatus = getString(StringResourceIds.adapter_status_offline);
                onlineBackground.setColor(getResources().getColor(Color2.gray7));
            }
            // 司机姓名：优先刷卡司机，其次车辆绑定司机
            String currentDriver = TimeUtils.nullToEmpty(status.getpInDriverEx());
            if (currentDriver.isEmpty()) {
                currentDriver = TimeUtils.nullToEmpty(status.getpInDriver());
            }
            if (currentDriver.isEmpty()) {
                currentDriver = vehicle.getDriverNameEx();
            }
            if (!currentDriver.isEmpty()) {
                driverName = currentDriver;
            }
            // Water depth uses the water unit while the extended water sensor uses the oil unit.
            // If neither applies, the layout stays hidden from the reset at the top.
            if (vehicle.hasWaterDepath() && !waterLevel.isEmpty()) {
                waterLevelLayout.setVisibility(View.VISIBLE);
                String waterValue = waterLevel + getString(StringResourceIds.adapter_water_unit);
                waterLevelText.setText(getString(StringResourceIds.labelWaterLevel) + waterValue);
            } else if (vehicle.hasWaterSensorEx() && !waterLevel.isEmpty()) {
                waterLevelLayout.setVisibility(View.VISIBLE);
                String waterValue = waterLevel + getString(StringResourceIds.adapter_oil_unit);
                waterLevelText.setText(getString(StringResourceIds.labelWaterLevelEx) + waterValue);
            }
            StandardDeviceInfo oilSensor = vehicle.getOilSensor();
            if (oilSensor == null) {
                oilLayout.setVisibility(View.GONE);
            } else {
                String oil = AlarmDecoder.formatTwoDecimals(oilSensor.getStatus().getYouLiang());
                if (oil.equals("")) {
                    oilLayout.setVisibility(View.GONE);
                } else {
                    // Three oil display modes: a water-sensor value shown raw, a single tank, or
                    // main plus auxiliary tanks. In the last mode either line is hidden when it
                    // formats to "0.00".
                    if (oilSensor.enableWaterSensor()) {
                        String oilValue = StringBuilderUtil.newBuilder(String.valueOf(oilSensor.getStatus().getYouLiang()))
                                .append(getString(StringResourceIds.adapter_oil_unit)).toString();
                        oilText.setText(getString(StringResourceIds.labelOil) + oilValue);
                    } else if (!oilSensor.enableOilAss()) {
                        String oilValue = StringBuilderUtil.newBuilder(oil).append(getString(StringResourceIds.adapter_oil_unit)).toString();
                        oilText.setText(getString(StringResourceIds.labelOil) + oilValue);
                        oil2Text.setVisibility(View.GONE);
                    } else {
                        String assOil = AlarmDecoder.formatTwoDecimals((int) oilSensor.getStatus().getYouLiangAss());
                        if (!assOil.equals("0.00")) {
                            oil2Text.setVisibility(View.VISIBLE);
                            String oilValue = assOil + getString(StringResourceIds.adapter_oil_unit);
                            oil2Text.setText(getString(StringResourceIds.labelOilass) + oilValue);
                        } else {
                            oil2Text.setVisibility(View.GONE);
                        }
                        if (!oil.equals("0.00")) {
                            oilText.setVisibility(View.VISIBLE);
                            String oilValue = oil + getString(StringResourceIds.adapter_oil_unit);
                            oilText.setText(getString(StringResourceIds.labelOilmain) + oilValue);
                        } else {
                            oilText.setVisibility(View.GONE);
                        }
                    }
                    oilLayout.setVisibility(View.VISIBLE);
                }
            }
            boolean hasTodayMile;
            String todayMile;
            if (status.getlGps() != null && status.getlGps().intValue() == 2) {
                // Today's mileage is shown only when lGps is 2 and bit 18 of the long status is
                // set. For example, longStatus 0x40000 shifted right by 18 gives 1.
                int flags = status.getLongStatus().intValue() >> 18;
                hasTodayMile = true;
                if ((flags & 1) > 0) {
                    todayMile = AlarmDecoder.formatDistanceTenths((GViewerApp) getApplication(), status.getBsd1());
                } else {
                    hasTodayMile = false;
                    todayMile = "";
                }
            } else {
                hasTodayMile = false;
                todayMile = "";
            }
            statusLabel = StringBuilderUtil.concat(statusLabel, statusDesc);
            if (hasTodayMile && app.hasDisplayField("today_mile")) {
                if (!todayMileText.isShown()) {
                    todayMileText.setVisibility(View.VISIBLE);
                }
                todayMileText.setText(getString(StringResourceIds.labelTodayLiCheng) + todayMile);
            } else {
                // INVISIBLE rather than GONE keeps the row's space so the panel layout does not
                // shift.
                todayMileText.setVisibility(View.INVISIBLE);
            }
            alarmText.setText(alarmLine);
            // Swipe and operating time appear only for a non-offline status when both the swipe
            // time and the certificate number are present.
            if (!status.getDriverSwipeTime().isEmpty() && displayStatus > 0 && !status.getDriverQCerNum().isEmpty()) {
                swipeTimeLayout.setVisibility(View.VISIBLE);
                operateTimeLayout.setVisibility(View.VISIBLE);
                swipeTime = context.getString(StringResourceIds.driver_swipe_time) + status.getDriverSwipeTime();
                operateTime = context.getString(StringResourceIds.driver_operating_time)
                        + TimeUtils.formatElapsedTime(context, status.getGpsTime(), status.getDriverSwipeTime(), false);
            } else {
                swipeTimeLayout.setVisibility(View.GONE);
                operateTimeLayout.setVisibility(View.GONE);
                swipeTime = "";
                operateTime = "";
            }
        } else {
            onlineStatus = context.getString(StringResourceIds.adapter_status_offline);
            onlineBackground.setColor(getResources().getColor(Color2.gray7));
            swipeTime = "";
            operateTime = "";
            address = "";
            gpsTime = "";
            speed = "";
        }
        String weather;
        if (!vehicle.getWeather().isEmpty()) {
            weatherLayout.setVisibility(View.VISIBLE);
            weather = getString(StringResourceIds.labelWeather) + vehicle.getWeather();
        } else {
            weatherLayout.setVisibility(View.GONE);
            weather = "";
        }
        onlineText.setText(onlineStatus);
        driverNameText.setText(driverName);
        speedText.setText(speed);
        mileText.setText(mileage);
        addressText.setText(address);
        devNameText.setText(vehicle.getVehiName(app.openAbbr));
        timeText.setText(gpsTime);
        weatherText.setText(weather);
        swipeTimeText.setText(swipeTime);
        operateTimeText.setText(operateTime);
        statusText.setText(statusLabel);
    }

    // 到期提醒检查
    public final void startRemindCheck() {
        GViewerApp application = app;
        if (application.dueRemindCount > 0 && application.remindEnabled && !GViewerApp.isLiteVersion) {
            // app shares this activity's reminder list, so the loader's results are visible to
            // both.
            application.remindList = this.remindList;
            if (locationTask == null) {
                ReminderLoader loader = new ReminderLoader(application, this, handler);
                locationTask = loader;
                if (loader.worker == null) {
                    (loader.worker = new com.blankj.utilcode.util.LoaderThread(loader, 3)).start();
                }
            }
        } else {
            remindLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches app-internal broadcasts by action. Status and GPS pushes become message 16 after
     * one second, flagged by whether it was GPS info; custom map, reminder, bulletin and
     * center-point actions are handled directly.
     */
    public class MonitorMessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean isCustomMap = "net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP".equals(intent.getAction());
            MonitorActivityBase base = MonitorActivityBase.this;
            if (isCustomMap) {

                if (base.customMapAdapter != null) {

                    base.customMapAdapter.notifyDataSetChanged();
                }

            } else if (!"net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(intent.getAction())
                    && !"net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO".equals(intent.getAction())) {
                if ("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND".equals(intent.getAction())) {
                    base.startRemindCheck();
                } else if ("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW".equals(intent.getAction())) {
                    // 推送的，需要弹出公告
                    GViewerApp application = base.app;
                    if (application.showBulletinMenu) {
                        // 并且是新公告
                        if (application.hasNewBulletin) {

                            // 获取当前列表里第一条未读公告
                            if (base.bulletinList != null) {

                                // Picks the first bulletin whose read flag is 0.
                                base.unreadIndex = -1;
                                for (int i = 0; i < base.bulletinList.size(); i++) {

                                    //0为未读,1为已读
                                    if (((SqlBulletinInfo) base.bulletinList.get(i)).getSqlIsRead().intValue() == 0) {
                                        base.unreadIndex = i;
                                        break;
                                    }

                                }

                            }

                            base.bulletinView = base.getLayoutInflater().inflate(Layout2.bulletin_info_menu,
                                null, false);
                            if (base.bulletinPopup != null && base.bulletinPopup.isShowing()) {
                                base.bulletinPopup.dismiss();
                            }
                            base.bulletinPopup = new PopupWindow(base.bulletinView,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, true);
                            base.bulletinPopup.setOnDismissListener(new PopupDismissListener(base, 4));
                            //back键关闭popupwindow
                            base.bulletinView.setOnKeyListener(new BackKeyListener(base, 1));
                            //控件外可点
                            base.bulletinPopup.setOutsideTouchable(true);
                            //需要设置一下此参数，点击外边可消失
                            base.bulletinPopup.setBackgroundDrawable(new BitmapDrawable());

                            if (base.bulletinList.size() == 0) {
                                base.bulletinPopup.dismiss();
                            }

                            base.bulletinUpButton = (Button) base.bulletinView.findViewById(ViewIds.btn_bul_up);
                            base.bulletinNextButton = (Button) base.bulletinView.findViewById(ViewIds.btn_bul_next);
                            base.bulletinReadButton = (Button) base.bulletinView.findViewById(ViewIds.btn_bul_read);
                            base.bulletinReadAllButton = (Button) base.bulletinView.findViewById(ViewIds.btn_bul_read_all);
                            base.bulletinTitleText = (TextView) base.bulletinView.findViewById(ViewIds.tv_bulletin_Title);
                            base.bulletinContentText = (TextView) base.bulletinView.findViewById(ViewIds.tv_bulletin_content);

                            //展示第一条未读公告信息
                            int index = base.unreadIndex;
                            // Shows a bulletin only when an unread index of 0 or more is set.
                            if (index > 0 || index == 0) {
                                SqlBulletinInfo sqlBulletinInfo = (SqlBulletinInfo) base.bulletinList.get(index);
                                base.bulletinTitleText.setText(sqlBulletinInfo.getSqlTitle());
                                // Bulletin content is stored as HTML and rendered as such.
                                base.bulletinContentText.setText(Html.fromHtml(sqlBulletinInfo.getSqlContent()));
                            }

                            base.bulletinUpButton.setOnClickListener(new BulletinClickListener(base, 1));
                            base.bulletinNextButton.setOnClickListener(new BulletinClickListener(base, 2));
                            base.bulletinReadButton.setOnClickListener(new BulletinClickListener(base, 3));
                            base.bulletinReadAllButton.setOnClickListener(new BulletinClickListener(base, 4));

                            if (base.bulletinList.size() > 0) {
                                base.bulletinPopup.showAtLocation(base.bulletinView, Gravity.BOTTOM, 0, 0);
                            }
                            //恢复标志位
                            base.app.hasNewBulletin = false;
                        }

                        //恢复标志位
                        base.app.showBulletinMenu = false;
                    }
                } else if ("net.renvonia.MESSAGE_RECEIVED_CENTER_POINT".equals(intent.getAction())) {
                    base.onCenterPoint();
                }
            } else {
                // 服务器推送设备状态或GPS信息
                if (base.paused) {
                    return;
                }
                boolean isGpsInfo = !"net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(intent.getAction());

                Message message = new Message();
                message.what = 16;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGpsInfo", isGpsInfo);
                message.setData(bundle);
                base.handler.sendMessageDelayed(message, 1000L);
            }
        }
    }
}
