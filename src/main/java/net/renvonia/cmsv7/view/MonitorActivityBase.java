package net.renvonia.cmsv7.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.PopupDismissListener;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CustomListAdapter;
import adapter.LevelAdapter;
import adapter.MapFunctionAdapter;
import adapter.MapMenuAdapter;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.iflytek.cloud.SpeechRecognizer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import common.AppUtils;
import common.CommonUtil;

import display.DeviceDisplayInfo;
import display.DisplayInfoUtil;

import gesture.GestureListener;

import handler.AlarmHandler;

import helper.MapHelper;
import helper.RecyclerSnapHelper;
import helper.SpacingDecoration;
import helper.VehicleSelector;

import http.HttpUtil;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import listener.BulletinKeyListener;
import listener.ButtonClickListener;
import listener.FlashIntervalListener;
import listener.ItemClickListener;
import listener.RequestCallback;
import listener.SearchTextWatcher;
import listener.ShareListener;
import listener.ToggleListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.mapLevelLite;
import net.renvonia.cmsv7.widget.MarqueeTextView;
import net.renvonia.cmsv7.widget.MyScollView;
import net.renvonia.cmsv7.widget.MyTextView;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;
import net.renvonia.cmsv7.widget.UMExpandLLayout;

import okhttp3.FormBody;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.ImageRes;
import res.LayoutRes;
import res.StringRes;

import status.RemindWorker;
import status.VehicleStatusUtil;

import task.RefreshTask;

import text.TextUtil;

import toast.ToastUtil;

import touch.TouchListener;

/**
 * The base activity of the map monitor screen. It finds the shared views, builds the function
 * menus and counters, and runs the refresh timer; subclasses fill in the empty hooks.
 */
public class MonitorActivityBase extends AppCompatActivity {
    public static final Logger logger = LoggerFactory.getLogger();
    public TextView devOnlineText;
    public GestureDetector gestureDetector;
    public TextView devNameText;
    public View bulletinMenuView;
    public TextView speedText;
    public Button bulletinUpButton;
    public TextView timeText;
    public RelativeLayout satelliteLayout;
    public Button bulletinNextButton;
    public TextView mileText;
    public RelativeLayout map3dLayout;
    public Button bulletinReadButton;
    public TextView weatherText;
    public RelativeLayout streetViewLayout;
    public Button bulletinReadAllButton;
    public TextView driverSwipeTimeText;
    public RelativeLayout trafficLayout;
    public TextView bulletinTitleText;
    public TextView driverOperateTimeText;
    public ImageView satelliteIcon;
    public TextView bulletinContentText;
    public TextView statusText;
    public ImageView map3dIcon;
    public LinearLayout mapContentLayout;
    public MarqueeTextView addrText;
    public ImageView trafficIcon;
    public ToggleButton driverToggle;
    public List bulletinList;
    public MyTextView alarmText;
    public LinearLayout locationLayout;
    public ToggleButton abbrToggle;
    public TextView oilText;
    public LinearLayout location2Layout;
    public ToggleButton markerClusterToggle;
    public TextView oil2Text;
    public LinearLayout locationSearchLayout;
    public ToggleButton showAllVehicleToggle;
    public EditText searchEdit;
    public ImageView forwardReverseIcon;
    public RecyclerView functionRecycler;
    public ImageView voiceSearchIcon;
    public LinearLayout forwardReverseLayout;
    public RecyclerView gpsRecycler;
    public ListView listView;
    public RelativeLayout forwardReverseShowLayout;
    public MapFunctionAdapter functionAdapter;
    public PopupWindow popupWindow;
    public TextView forwardReverseText;
    public LinearLayout showParkLayout;
    public Map devMap;
    public RelativeLayout parkShowLayout;
    public Map groupMap;
    public TextView parkText;
    public LinearLayout alarmLayout;
    public ImageView parkIcon;
    public TextView driverNameText;
    public MapMenuAdapter menuAdapter;
    public LinearLayout showSpeedLayout;
    public GradientDrawable onlineBgDrawable;
    public RelativeLayout speedShowLayout;
    public VehicleSelector vehicleSelector;
    public RelativeLayout customMapLayout;
    public TextView speedShowText;
    public ImageView flashIcon;
    public ImageView speedIcon;
    public RotateAnimation rotateAnimation;
    public View customMapView;
    public ImageView setMapCenterIcon;
    public LinearLayout menuDelLayout;
    public GViewerApp app;
    public TextView pointText;
    public LinearLayout mapLevelLayout;
    public TextView lineText;
    public TextView mapLevelText;
    public Timer timer;
    public TextView onlineCountText;
    public TextView surfaceText;
    public ImageView mapLevelIcon;
    public LinearLayout prevDeviceLayout;
    public TextView travelCountText;
    public RecyclerView cusListRecycler;
    public RelativeLayout mapLevelMoreLayout;
    public LinearLayout nextDeviceLayout;
    public TextView alarmCountText;
    public Context context;
    public RecyclerView mapLevelMoreRecycler;
    public Button prevDeviceButton;
    public TextView idleCountText;
    public CustomListAdapter cusListAdapter;
    public LevelAdapter mapLevelAdapter;
    public Button nextDeviceButton;
    public TextView parkCountText;
    public RelativeLayout infoTopLayout;
    public SharedPreferences prefs;
    public TextView unpositionCountText;
    public RelativeLayout deviceSelectLayout;
    public RelativeLayout halfColorLayout;
    public AlertDialog alertDialog;
    public SpeechRecognizer speechRecognizer;
    public LinearLayout vehicleIconLayout;
    public TextView flashSecondText;
    public TextView vehicleIconLevelText;
    public List deviceList;
    public LinearLayout flashSecondLayout;
    public ImageView vehicleIconLevelIcon;
    public List vehicleList;
    public AlertDialog flashIntervalDialog;
    public Toast toast;
    public AlertDialog dialog;
    public LinearLayout vehicleIconLevelLayout;
    public Integer flashRemain;
    public LinearLayout oilLayout;
    public RelativeLayout vehicleIconLevelMoreLayout;
    public Integer flashInterval;
    public Map priviInfoMap;
    public AlertDialog popupDialog;
    public RecyclerView vehicleIconLevelMoreRecycler;
    public MapHelper mapHelper;
    public LevelAdapter vehicleIconLevelAdapter;
    public boolean flashing;
    public MonitorMessageReceiver messageReceiver;
    public Button searchDeviceButton;
    public TextView waterLevelText;
    public LinearLayout moreLayout;
    public ToggleButton halfColorToggle;
    public LinearLayout waterLevelLayout;
    public PopupWindow morePopup;
    public TextView todayMileText;
    public View moreView;
    public LinearLayout weatherLayout;
    public ButtonClickListener clickListener;
    public LinearLayout swipeTimeLayout;
    public RelativeLayout remindLayout;
    public String shareTitle;
    public UMExpandLLayout devFunctionLayout;
    public LinearLayout operateTimeLayout;
    public TextView remindContentText;
    public String shareContent;
    public LinearLayout devFunctionLayout1;
    public LinearLayout devExpandLayout;
    public ImageView remindCloseIcon;
    public String shareUrl;
    public Button deleteButton;
    public MyScollView devFunctionScroll;
    public final int timerPeriod;
    public final AlarmHandler handler;
    public int selectedIndex;
    public Integer viewMode;
    public Boolean initialized;
    public Boolean loaded;
    public Boolean paused;
    public Boolean busy;
    public boolean skipRefresh;
    public int refreshCount;
    public final int maxVehicleCount;
    public final ArrayList videoFunctionList;
    public final ArrayList gpsFunctionList;
    public boolean showAlarm;
    public boolean hasAlarm;
    public boolean searchShown;
    public final int iconSize;
    public final int markerWidth;
    public final int markerHeight;
    public final ArrayList markerList;
    public PopupWindow customMapPopup;
    public final String engineType;
    public final String resultType;
    public final LinkedHashMap cacheMap;
    public int screenHeight;
    public final ArrayList remindList;
    public final ArrayList remindDueList;
    public final ArrayList remindExpiredList;
    public RemindWorker remindWorker;
    public boolean remindShown;
    public SQLiteDatabase database;
    public int remindDelay;
    public int remindCount;
    public Boolean remindClosed;
    public boolean firstShow;
    public final ArrayList mapLevelItems;
    public boolean firstLoad;
    public final ArrayList vehicleIconLevelItems;
    public final ItemClickListener menuItemListener;
    public final ItemClickListener popupItemListener;
    public ShareAction shareAction;
    public final ShareListener shareListener;
    public PopupWindow bulletinPopup;
    public int bulletinIndex;

    public MonitorActivityBase() {
        timerPeriod = 1000;
        handler = new AlarmHandler(this, 12);
        // -1 means no vehicle is selected. getSelectedPosition and selectVehicle test for it.
        selectedIndex = -1;
        viewMode = 1;
        // The Boolean state flags are unboxed in conditions, so they must never be set to null.
        Boolean no = Boolean.FALSE;
        initialized = no;
        loaded = no;
        paused = no;
        busy = no;
        skipRefresh = false;
        refreshCount = 0;
        // This caps how many vehicles are shown when the app does not load them all.
        maxVehicleCount = 200;
        videoFunctionList = new ArrayList<>();
        gpsFunctionList = new ArrayList<>();
        showAlarm = true;
        hasAlarm = false;
        searchShown = false;
        iconSize = 50;
        markerWidth = 72;
        markerHeight = 72;
        markerList = new ArrayList<>();
        customMapPopup = null;
        engineType = "cloud";
        resultType = "json";
        cacheMap = new LinkedHashMap<>();
        screenHeight = 0;
        remindList = new ArrayList<>();
        remindDueList = new ArrayList<>();
        remindExpiredList = new ArrayList<>();
        remindWorker = null;
        remindShown = false;
        database = null;
        remindDelay = 10000;
        remindCount = 0;
        remindClosed = no;
        firstShow = true;
        mapLevelItems = new ArrayList<>();
        firstLoad = true;
        vehicleIconLevelItems = new ArrayList<>();
        menuItemListener = new ItemClickListener(this, 2);
        popupItemListener = new ItemClickListener(this, 3);
        shareAction = null;
        shareListener = new ShareListener(this);
        bulletinPopup = null;
        // -1 means no bulletin has been chosen yet.
        bulletinIndex = -1;
    }

    /**
     * Checks only whether a directory named after the package exists under /data/data/.
     */
    public static boolean hasAppData(String packageName) {
        return new File("/data/data/".concat(packageName)).exists();
    }

    /**
     * Reminders run only with reminder days above 0, a logged-in user and simple mode off. In
     * every other case the banner is hidden.
     */
    public final void checkDueRemind() {
        GViewerApp app = this.app;
        if (app.remindDays > 0 && app.loggedIn && !GViewerApp.simpleMode) {
            // The app is handed this activity's own list objects, so anything written to them is
            // seen on both sides.
            app.remindList = remindList;
            app.remindDueList = remindDueList;
            app.remindExpiredList = remindExpiredList;
            // Only one worker is made per activity, and its thread is started only if it has none
            // yet. onDestroy stops it and clears the field.
            if (remindWorker == null) {
                RemindWorker worker = new RemindWorker(app, this, handler);
                remindWorker = worker;
                if (worker.thread == null) {
                    (worker.thread = new LoaderThread(worker, 4)).start();
                }
            }
        } else {
            remindLayout.setVisibility(View.GONE);
        }
    }

    public final void selectNextVehicle() {
        // With an empty list, or before both initialized and loaded are set, the call does
        // nothing.
        if (vehicleList.size() > 0 && initialized && loaded) {
            int index = selectedIndex + 1;
            // The selection wraps from the last vehicle to the first. With 5 vehicles, index 4
            // goes to 0, and from no selection (-1) it goes to 0. With one vehicle this lands on
            // the same index and so triggers the reselect hook.
            selectVehicle(index >= vehicleList.size() ? 0 : index);
            if (!skipRefresh) {
                Message message = new Message();
                message.what = 10;
                // Message 10 is posted after 500 ms unless skipRefresh is set. It is posted even
                // when the same vehicle was picked again.
                handler.sendMessageDelayed(message, 500L);
            }
        }
    }

    public final void selectPrevVehicle() {
        if (vehicleList.size() > 0 && initialized && loaded) {
            int index = selectedIndex - 1;
            // The selection wraps from the first vehicle to the last. From no selection (-1) the
            // index becomes -2, which also picks the last vehicle.
            selectVehicle(index < 0 ? vehicleList.size() - 1 : index);
            if (!skipRefresh) {
                Message message = new Message();
                message.what = 10;
                handler.sendMessageDelayed(message, 500L);
            }
        }
    }

    // Builds the function menu of the selected vehicle, with video entries only for video devices
    public final void updateFunctionMenu(int index) {
        // index must be a valid position in vehicleList, otherwise get throws.
        VehicleInfo vehicle = (VehicleInfo) vehicleList.get(index);
        if (vehicle != null) {
            DeviceStatusInfo status = vehicle.getStatus();
            int extraFlag;
            if (status != null) {
                extraFlag = status.getExtraFlag();
            } else {
                extraFlag = 0;
            }
            // With no status the flag is 0, so only the separate video device path can mark the
            // vehicle as having video. isVideoDevEx relies on getVideoDevIdno being non-null.
            boolean hasVideo = VehicleStatusUtil.hasVideoFlag(Integer.valueOf(extraFlag))
                    || VehicleStatusUtil.hasVideoFlagEx(Integer.valueOf(extraFlag))
                    || (vehicle.isVideoDevEx() && !vehicle.getVideoDevIdno().isEmpty());
            if (hasVideo) {
                gpsRecycler.setVisibility(View.GONE);
                functionRecycler.setVisibility(View.VISIBLE);
                ArrayList list = this.videoFunctionList;
                // The list is rebuilt from scratch on each call. Entries appear in slot order, and
                // slots without the needed privilege or feature are left out.
                list.clear();
                // Servers above version 5.0 get slots 0 to 12; older servers stop at slot 8. Slots
                // past the count are never looked at, even when a privilege is present.
                int count = app.serverVersion > 5.0 ? 13 : 9;
                for (int i = 0; i < count; i++) {
                    UserPriviInfo privi = new UserPriviInfo();
                    boolean added = true;
                    if (i == 0 && app.hasPrivilege("621")) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_play_video);
                        privi.setTitleName(getString(StringRes.adapter_live_video));
                    } else if (i == 1 && app.hasPrivilege("631")) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_gps_back);
                        privi.setTitleName(getString(StringRes.adapter_track_playback));
                    } else if (i == 2 && app.hasPrivilege("641")) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_play_back);
                        privi.setTitleName(getString(StringRes.adapter_video_playback));
                    } else if (i == 3 && app.hasPrivilege("656")) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_tts);
                        privi.setTitleName(getString(StringRes.adapter_send_text));
                    } else if (i == 4) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_info);
                        privi.setTitleName(getString(StringRes.adapter_vel_information));
                    } else if (i == 5 && app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_certificate);
                        privi.setTitleName(getString(StringRes.adapter_vel_certificate));
                    } else if (i == 6 && app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_install);
                        privi.setTitleName(getString(StringRes.adapter_dev_install));
                    } else if (i == 7 && !GViewerApp.simpleMode) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_track);
                        privi.setTitleName(getString(StringRes.adapter_vel_track));
                    } else if (i == 8 && !GViewerApp.simpleMode) {
                        privi.setId(i);
                        privi.setPriviImageId(DrawableRes.a_page_map_navi);
                        privi.setTitleName(getString(StringRes.map_navi));
                    } else if (i == 9 && app.hasPrivilege("211")) {
                        // In the video menu each entry's id equals its slot. Click handling can
                        // therefore key on the id, which lines up with the keys of priviInfoMap.
                        privi.setId(9);
                        privi.setPriviImageId(DrawableRes.a_page_map_licheng);
                        privi.setTitleName(getString(StringRes.map_licheng));
                    } else if (i == 10) {
                        privi.setId(10);
                        privi.setPriviImageId(DrawableRes.a_page_map_share);
                        privi.setTitleName(getString(StringRes.monitor_share));
                    } else if (i == 11 && app.hasPrivilege("659")
                            && (vehicle.hasElecControlSupport() || vehicle.hasOilControlSupport())) {
                        privi.setId(11);
                        privi.setPriviImageId(DrawableRes.a_page_map_control);
                        privi.setTitleName(getString(StringRes.monitor_control));
                    } else if (i == 12 && vehicle.hasElectronicLock()) {
                        privi.setId(12);
                        privi.setPriviImageId(DrawableRes.a_page_map_lock);
                        privi.setTitleName(getString(StringRes.ele_lock));
                    } else {
                        added = false;
                    }
                    if (added) {
                        list.add(privi);
                    }
                }
                int size = list.size();
                MapFunctionAdapter adapter = functionAdapter;
                // The item count and type must be set before notifyDataSetChanged. The adapter
                // reads them rather than the list size.
                adapter.itemCount = size;
                adapter.type = 0;
                adapter.notifyDataSetChanged();
            } else {
                functionRecycler.setVisibility(View.GONE);
                gpsRecycler.setVisibility(View.VISIBLE);
                ArrayList list = this.gpsFunctionList;
                list.clear();
                int count = app.serverVersion > 5.0 ? 11 : 8;
                for (int i = 0; i < count; i++) {
                    UserPriviInfo privi = new UserPriviInfo();
                    boolean added = true;
                    if (i == 0 && app.hasPrivilege("631")) {
                        // The GPS menu has fewer slots, but each entry keeps the id of the same
                        // function in the video menu. Here slot 0 is track playback with id 1, so
                        // one id-based handler serves both menus.
                        privi.setId(1);
                        privi.setPriviImageId(DrawableRes.a_page_map_gps_back);
                        privi.setTitleName(getString(StringRes.adapter_track_playback));
                    } else if (i == 1 && app.hasPrivilege("656")) {
                        privi.setId(3);
                        privi.setPriviImageId(DrawableRes.a_page_map_tts);
                        privi.setTitleName(getString(StringRes.adapter_send_text));
                    } else if (i == 2) {
                        privi.setId(4);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_info);
                        privi.setTitleName(getString(StringRes.adapter_vel_information));
                    } else if (i == 3 && app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        privi.setId(5);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_certificate);
                        privi.setTitleName(getString(StringRes.adapter_vel_certificate));
                    } else if (i == 4 && app.hasPrivilege("48") && !GViewerApp.simpleMode) {
                        privi.setId(6);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_install);
                        privi.setTitleName(getString(StringRes.adapter_dev_install));
                    } else if (i == 5 && !GViewerApp.simpleMode) {
                        privi.setId(7);
                        privi.setPriviImageId(DrawableRes.a_page_map_dev_track);
                        privi.setTitleName(getString(StringRes.adapter_vel_track));
                    } else if (i == 6 && !GViewerApp.simpleMode) {
                        privi.setId(8);
                        privi.setPriviImageId(DrawableRes.a_page_map_navi);
                        privi.setTitleName(getString(StringRes.map_navi));
                    } else if (i == 7 && app.hasPrivilege("211")) {
                        privi.setId(9);
                        privi.setPriviImageId(DrawableRes.a_page_map_licheng);
                        privi.setTitleName(getString(StringRes.map_licheng));
                    } else if (i == 8) {
                        privi.setId(10);
                        privi.setPriviImageId(DrawableRes.a_page_map_share);
                        privi.setTitleName(getString(StringRes.monitor_share));
                    } else if (i == 9 && vehicle.hasElectronicLock()) {
                        privi.setId(12);
                        privi.setPriviImageId(DrawableRes.a_page_map_lock);
                        privi.setTitleName(getString(StringRes.ele_lock));
                    } else if (i == 10 && app.hasPrivilege("659")
                            && (vehicle.hasElecControlSupport() || vehicle.hasOilControlSupport())) {
                        privi.setId(11);
                        privi.setPriviImageId(DrawableRes.a_page_map_control);
                        privi.setTitleName(getString(StringRes.monitor_control));
                    } else {
                        added = false;
                    }
                    if (added) {
                        list.add(privi);
                    }
                }
                int size = list.size();
                MapFunctionAdapter adapter = functionAdapter;
                adapter.itemCount = size;
                adapter.type = 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void showToast(String text) {
        // Reusing one Toast updates its text rather than queuing a new toast on each call.
        toast.setText(text);
        toast.show();
    }

    public final void showGpsInvalid(VehicleInfo vehicle) {
        // The message is suppressed while the activity is marked paused.
        if (!paused) {
            ToastUtil.show(this, vehicle.getVehiName(app.showAbbr) + "  " + getText(StringRes.gpsUnvalid));
        }
    }

    /**
     * These are empty hooks for subclasses. onVehicleSelected runs after selectedIndex changes;
     * onVehicleReselected runs for the same index or -1.
     */
    public void onMapToggleChanged(CompoundButton button, boolean checked) {}

    public void onVehicleSelected() {}

    public final void updateFlashText() {
        // flashRemain must be set first; resetFlash sets it from flashInterval.
        flashSecondText.setText("" + flashRemain.toString());
    }

    public final void update3dIcon(boolean enabled) {
        // In 3D mode the traffic button is disabled and its icon shows off. Leaving 3D restores
        // the icon from the saved traffic setting.
        if (enabled) {
            map3dIcon.setImageResource(ImageRes.iv_3d_open_ex);
            trafficLayout.setEnabled(false);
            updateTrafficIcon(false);
        } else {
            map3dIcon.setImageResource(ImageRes.iv_3d_close_ex);
            trafficLayout.setEnabled(true);
            updateTrafficIcon(app.trafficEnabled);
        }
    }

    public final void updateMoreMenuState() {
        // setChecked calls a toggle's OnCheckedChangeListener whenever the state actually changes.
        // Once initMoreView has attached the ToggleListeners, syncing the toggles here also runs
        // their handlers.
        driverToggle.setChecked(this.app.showDriver);
        abbrToggle.setChecked(this.app.showAbbr);
        markerClusterToggle.setChecked(this.app.markerCluster);
        showAllVehicleToggle.setChecked(this.app.showAllVehicle);
        halfColorToggle.setChecked(this.app.vehicleHalfColor);
        int normalColor = ColorRes.map_more_status_normal;
        int normalBackground = DrawableRes.input_shade_map_more_circle_normal;
        int forwardReverseImage = ImageRes.iv_show_forward_reverse;
        int parkImage = ImageRes.iv_show_park_close;
        int speedImage = ImageRes.iv_show_speed;
        GViewerApp app = this.app;
        int forwardReverseColor;
        int forwardReverseBackground;
        if (app.showForwardReverse) {
            forwardReverseColor = ColorRes.map_more_status_hover;
            forwardReverseBackground = DrawableRes.input_shade_map_more_circle_hover;
            forwardReverseImage = ImageRes.iv_show_forward_reverse_open;
        } else {
            forwardReverseBackground = normalBackground;
            forwardReverseColor = normalColor;
        }
        int parkColor;
        int parkBackground;
        if (app.showPark) {
            parkColor = ColorRes.map_more_status_hover;
            parkBackground = DrawableRes.input_shade_map_more_circle_hover;
            parkImage = ImageRes.iv_show_park;
        } else {
            parkBackground = normalBackground;
            parkColor = normalColor;
        }
        // The speed button reuses normalColor and normalBackground as its own colour and
        // background. This block must therefore stay after the forward/reverse and park blocks,
        // which read the normal values first.
        if (app.showSpeed) {
            normalColor = ColorRes.map_more_status_hover;
            normalBackground = DrawableRes.input_shade_map_more_circle_hover;
            speedImage = ImageRes.iv_show_speed_open;
        }
        forwardReverseShowLayout.setBackgroundResource(forwardReverseBackground);
        forwardReverseText.setTextColor(getResources().getColor(forwardReverseColor));
        forwardReverseIcon.setImageResource(forwardReverseImage);
        parkShowLayout.setBackgroundResource(parkBackground);
        parkText.setTextColor(getResources().getColor(parkColor));
        parkIcon.setImageResource(parkImage);
        speedShowLayout.setBackgroundResource(normalBackground);
        speedShowText.setTextColor(getResources().getColor(normalColor));
        speedIcon.setImageResource(speedImage);
    }

    public final void updateSatelliteIcon(boolean enabled) {
        if (enabled) {
            satelliteIcon.setImageResource(ImageRes.iv_satellite_open_ex);
        } else {
            satelliteIcon.setImageResource(ImageRes.iv_satellite_close_ex);
        }
    }

    public final void updateTrafficIcon(boolean enabled) {
        if (enabled) {
            trafficIcon.setImageResource(ImageRes.iv_traffic_open_ex);
        } else {
            trafficIcon.setImageResource(ImageRes.iv_traffic_close_ex);
        }
    }

    // Counts online, travelling, parked, idle, alarming and unpositioned vehicles
    public final void updateStatusCount(boolean update) {
        if (!update) {
            return;
        }
        // Only online vehicles are counted. One online vehicle can count under several headings at
        // once, for example alarm, travelling and unpositioned.
        int size = vehicleList.size();
        int online = 0;
        int travel = 0;
        int park = 0;
        int idle = 0;
        int alarm = 0;
        int unposition = 0;
        for (int i = 0; i < size; i++) {
            VehicleInfo vehicle = (VehicleInfo) vehicleList.get(i);
            DeviceStatusInfo status = vehicle.getStatus();
            // A missing status, or an online value of null or 0 or less, leaves the vehicle out of
            // every counter.
            if (status != null && status.getOnline() != null && status.getOnline().intValue() > 0) {
                online++;
                if (VehicleStatusUtil.isAlarm(app, status, vehicle)) {
                    alarm++;
                }
                if (!status.isGpsValid() || status.isUnPosition()) {
                    unposition++;
                }
                // Idle and parked are counted only with valid GPS: 1 means idle, 2 means parked,
                // and any other value counts as neither.
                if (status.isGpsValid() && (status.isIdleAndPark() == 1 || status.isIdleAndPark() == 2)) {
                    if (status.isIdleAndPark() == 1) {
                        idle++;
                    } else {
                        park++;
                    }
                }
                // getSpeed must not be null for an online vehicle.
                if (status.getSpeed().intValue() > 0) {
                    travel++;
                }
            }
        }
        onlineCountText.setText(String.valueOf(online));
        // Only the online total is stored back into the app. The other totals shown at start-up
        // stay as they were.
        app.onlineCount = online;
        travelCountText.setText(String.valueOf(travel));
        parkCountText.setText(String.valueOf(park));
        idleCountText.setText(String.valueOf(idle));
        alarmCountText.setText(String.valueOf(alarm));
        unpositionCountText.setText(String.valueOf(unposition));
    }

    public final void callPhone(String phone) {
        // An empty number shows a toast and never dials. A null number would throw.
        if (!phone.isEmpty()) {
            // 0 is PERMISSION_GRANTED. Without the permission an explanation dialog is shown and
            // nothing is dialled, so the user has to tap again after granting.
            if (ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != 0) {
                String[] permissions = {"android.permission.CALL_PHONE"};
                CommonUtil.showPermissionDialog(this, getString(StringRes.permission_remind_title),
                        getString(StringRes.read_phone_permission_instructions), app.permissionRequestCode, permissions);
                return;
            }
            // A failure to start the call shows a toast and is logged rather than thrown.
            try {
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:".concat(phone)));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(this, getString(StringRes.dial_permission));
                Level level = Level.INFO;
                String text = cn.jiguang.bb.f_2.g(e, new StringBuilder("MonitorActivity callPhone:  "));
                logger.log(level, text);
            }
            return;
        }
        ToastUtil.show(this, getString(StringRes.dial_unnormal));
    }

    public final DeviceDisplayInfo getSelectedPosition() {
        int index = selectedIndex;
        DeviceStatusInfo status = null;
        // The latest status is taken from app.vehicleMap by IDNO rather than from the list entry.
        // A vehicle missing from the map passes a null status to convert.
        if (index != -1) {
            VehicleInfo selected = (VehicleInfo) vehicleList.get(index);
            GViewerApp app = this.app;
            String vehiIDNO = selected.getVehiIDNO();
            VehicleInfo current = (VehicleInfo) app.vehicleMap.get(vehiIDNO);
            return DisplayInfoUtil.convert(current != null ? current.getStatus() : status, false);
        }
        ToastUtil.show(this, getString(StringRes.gpsUnvalid));
        // This returns null and shows a toast when nothing is selected, so callers must check for
        // null.
        return null;
    }

    public void onHandleMessage(Message message) {}

    /**
     * Call this once, after moreView is inflated and after onCreate has set clickListener. The
     * level lists are appended to and cleared only in onDestroy, so a second call doubles them.
     */
    public final void initMoreView() {
        driverToggle = (ToggleButton) moreView.findViewById(IdRes.tb_map_driver);
        abbrToggle = (ToggleButton) moreView.findViewById(IdRes.tb_map_abbr);
        markerClusterToggle = (ToggleButton) moreView.findViewById(IdRes.tb_map_marker_cluster);
        mapLevelLayout = (LinearLayout) moreView.findViewById(IdRes.llayout_map_level);
        mapLevelText = (TextView) moreView.findViewById(IdRes.tv_map_level);
        mapLevelIcon = (ImageView) moreView.findViewById(IdRes.iv_map_level);
        mapLevelMoreLayout = (RelativeLayout) moreView.findViewById(IdRes.llayout_map_level_more);
        mapLevelMoreRecycler = (RecyclerView) moreView.findViewById(IdRes.rv_map_level_more);
        showAllVehicleToggle = (ToggleButton) moreView.findViewById(IdRes.tb_map_show_all_vehicle);
        halfColorToggle = (ToggleButton) moreView.findViewById(IdRes.tb_map_vehicle_half_color);
        halfColorLayout = (RelativeLayout) moreView.findViewById(IdRes.Rlayout_vehicle_background_half_color);
        vehicleIconLayout = (LinearLayout) moreView.findViewById(IdRes.llayout_vehicle_icon);
        // Platform type 1 also chooses monitor_base_bd in onCreate. Only that platform shows the
        // half-colour and vehicle-icon options.
        if (app.platformType == 1) {
            halfColorLayout.setVisibility(View.VISIBLE);
            vehicleIconLayout.setVisibility(View.VISIBLE);
        }
        vehicleIconLevelLayout = (LinearLayout) moreView.findViewById(IdRes.llayout_vehicle_icon_level);
        vehicleIconLevelText = (TextView) moreView.findViewById(IdRes.tv_vehicle_icon_level);
        vehicleIconLevelIcon = (ImageView) moreView.findViewById(IdRes.iv_vehicle_icon_level);
        vehicleIconLevelMoreLayout = (RelativeLayout) moreView.findViewById(IdRes.llayout_vehicle_icon_level_more);
        vehicleIconLevelMoreRecycler = (RecyclerView) moreView.findViewById(IdRes.rv_vehicle_icon_level_more);
        forwardReverseLayout = (LinearLayout) moreView.findViewById(IdRes.llayout_forward_reverse);
        forwardReverseShowLayout = (RelativeLayout) moreView.findViewById(IdRes.rlayout_show_forward_reverse);
        forwardReverseText = (TextView) moreView.findViewById(IdRes.tv_forward_reverse);
        forwardReverseIcon = (ImageView) moreView.findViewById(IdRes.iv_forward_reverse);
        showParkLayout = (LinearLayout) moreView.findViewById(IdRes.llayout_show_park);
        parkShowLayout = (RelativeLayout) moreView.findViewById(IdRes.rlayout_show_park);
        parkText = (TextView) moreView.findViewById(IdRes.tv_show_park);
        parkIcon = (ImageView) moreView.findViewById(IdRes.iv_park);
        showSpeedLayout = (LinearLayout) moreView.findViewById(IdRes.llayout_show_speed);
        speedShowLayout = (RelativeLayout) moreView.findViewById(IdRes.rlayout_show_speed);
        speedShowText = (TextView) moreView.findViewById(IdRes.tv_show_speed);
        speedIcon = (ImageView) moreView.findViewById(IdRes.iv_speed);
        setMapCenterIcon = (ImageView) moreView.findViewById(IdRes.ivSetMapCenter);
        // The 16 map levels fill two rows of 8.
        mapLevelMoreRecycler.setLayoutManager(new GridLayoutManager(context, 8));
        mapLevelAdapter = new LevelAdapter(context, mapLevelItems, 0);
        mapLevelMoreRecycler.setAdapter(mapLevelAdapter);
        vehicleIconLevelMoreRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        vehicleIconLevelAdapter = new LevelAdapter(context, vehicleIconLevelItems, 1);
        vehicleIconLevelMoreRecycler.setAdapter(vehicleIconLevelAdapter);
        int mapLevel = app.mapLevel;
        // Levels outside 0 to 16 fall back to 16. Level 0 passes the check, shows "0" and selects
        // no item.
        if (mapLevel < 0 || mapLevel > 16) {
            mapLevel = 16;
        }
        mapLevelText.setText(String.valueOf(mapLevel));
        for (int i = 0; i < 16; i++) {
            mapLevelLite lite = new mapLevelLite();
            lite.setName(String.valueOf(i + 1));
            lite.setSelect(false);
            // Item i stands for level i + 1. Level 12, for example, selects the item at index 11,
            // named "12".
            if (i == mapLevel - 1) {
                lite.setSelect(true);
            }
            mapLevelItems.add(lite);
        }
        int iconLevel = app.vehicleIconLevel;
        // Levels outside 0 to 4 fall back to 4 (48px). Level 0 passes, shows "16px" and selects no
        // item.
        if (iconLevel < 0 || iconLevel > 4) {
            iconLevel = 4;
        }
        // Icon sizes grow by 8px per level, starting at 24px for level 1
        vehicleIconLevelText.setText(iconLevel * 8 + 16 + "px");
        for (int i = 0; i < 4; i++) {
            mapLevelLite lite = new mapLevelLite();
            // Items read 24, 32, 40 and 48 px. Item i matches the label above when iconLevel is i
            // + 1; level 3, for example, gives 40px on both.
            lite.setName(i * 8 + 24 + "px");
            lite.setSelect(false);
            if (iconLevel == i + 1) {
                lite.setSelect(true);
            }
            vehicleIconLevelItems.add(lite);
        }
        mapLevelAdapter.setOnItemClickListener(new ItemClickListener(this, 0));
        vehicleIconLevelAdapter.setOnItemClickListener(new ItemClickListener(this, 1));
        driverToggle.setOnCheckedChangeListener(new ToggleListener(this, 0));
        abbrToggle.setOnCheckedChangeListener(new ToggleListener(this, 1));
        markerClusterToggle.setOnCheckedChangeListener(new ToggleListener(this, 2));
        showAllVehicleToggle.setOnCheckedChangeListener(new ToggleListener(this, 3));
        halfColorToggle.setOnCheckedChangeListener(new ToggleListener(this, 4));
        forwardReverseLayout.setOnClickListener(clickListener);
        showParkLayout.setOnClickListener(clickListener);
        showSpeedLayout.setOnClickListener(clickListener);
        mapLevelLayout.setOnClickListener(clickListener);
        vehicleIconLevelLayout.setOnClickListener(clickListener);
        setMapCenterIcon.setOnClickListener(clickListener);
    }

    public final void initCustomMapView() {
        menuDelLayout = (LinearLayout) customMapView.findViewById(IdRes.llayout_map_menu_del);
        pointText = (TextView) customMapView.findViewById(IdRes.tv_point);
        lineText = (TextView) customMapView.findViewById(IdRes.tv_line);
        surfaceText = (TextView) customMapView.findViewById(IdRes.tv_surface);
        cusListRecycler = (RecyclerView) customMapView.findViewById(IdRes.rv_cus_list);
        // 1 is VERTICAL, so the list scrolls vertically and is not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
        cusListRecycler.setLayoutManager(manager);
        cusListRecycler.setItemAnimator(new DefaultItemAnimator());
        // The adapter is made only once and reused when this view is built again.
        if (cusListAdapter == null) {
            cusListAdapter = new CustomListAdapter(context);
        }
        cusListRecycler.setAdapter(cusListAdapter);
        // The adapter shares the app's list object, so the CUSTOM_MAP broadcast only needs a
        // redraw.
        cusListAdapter.dataList = app.customMapList;
        pointText.setOnClickListener(new ButtonClickListener(this, 5));
        lineText.setOnClickListener(new ButtonClickListener(this, 6));
        surfaceText.setOnClickListener(new ButtonClickListener(this, 7));
        menuDelLayout.setOnClickListener(new ButtonClickListener(this, 8));
    }

    public final void selectVehicle(int index) {
        // -1 never changes the selection. The same index calls the reselect hook, and a new index
        // is stored before onVehicleSelected runs so the hook sees it.
        if (index != -1) {
            if (selectedIndex != index) {
                selectedIndex = index;
                onVehicleSelected();
            } else {
                onVehicleReselected();
            }
        } else {
            onVehicleReselected();
        }
    }

    public void onLevelSelected(int type, int position) {}

    public void onViewClick(View view) {}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request 20002 updates the vehicle selector, and only if one
        // exists.
        if (resultCode == RESULT_OK && requestCode == 20002) {
            VehicleSelector selector = vehicleSelector;
            if (selector != null) {
                GViewerApp app = this.app;
                // A null id string is replaced by "" and then treated as no choice, which leaves
                // the selector unchanged.
                if (app.selectedVehicleIdnos == null) {
                    app.selectedVehicleIdnos = "";
                }
                String idnos = app.selectedVehicleIdnos;
                if (!idnos.isEmpty()) {
                    // multiVehicle is cleared first. More than one id after splitting shows the
                    // "more vehicles" label; otherwise the raw id string is shown.
                    selector.multiVehicle = false;
                    ArrayList list = new ArrayList<>();
                    CommonUtil.splitToList(idnos, list);
                    if (list.size() > 1) {
                        selector.multiVehicle = true;
                        selector.vehicleText.setText(selector.activity.getString(StringRes.more_vehicle));
                    } else {
                        selector.vehicleText.setText(idnos);
                    }
                    selector.selectedIdnos = idnos;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.app = (GViewerApp) getApplication();
        // The layout is chosen by platform type before any findViewById. Both layouts must
        // therefore contain every id looked up below.
        setContentView(this.app.platformType == 1 ? LayoutRes.monitor_base_bd : LayoutRes.monitor_base_web);
        this.prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
        GViewerApp app = this.app;
        // These fields hold the app's own list and map objects, not copies. Changes made through
        // the app show up here at once.
        this.vehicleList = app.vehicleList;
        deviceList = app.deviceList;
        devMap = app.deviceMap;
        database = app.database;
        bulletinList = app.bulletinList;
        context = getApplicationContext();
        priviInfoMap = this.app.priviInfoMap;
        // All 13 function entries are stored under keys 0 to 12 whatever the user's privileges
        // are. The per-vehicle menus do the filtering, and their ids must match these keys.
        for (int i = 0; i < 13; i++) {
            UserPriviInfo privi = new UserPriviInfo();
            if (i == 0) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_play_video);
                privi.setTitleName(getString(StringRes.adapter_live_video));
            } else if (i == 1) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_gps_back);
                privi.setTitleName(getString(StringRes.adapter_track_playback));
            } else if (i == 2) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_play_back);
                privi.setTitleName(getString(StringRes.adapter_video_playback));
            } else if (i == 3) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_tts);
                privi.setTitleName(getString(StringRes.adapter_send_text));
            } else if (i == 4) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_dev_info);
                privi.setTitleName(getString(StringRes.adapter_vel_information));
            } else if (i == 5) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_dev_certificate);
                privi.setTitleName(getString(StringRes.adapter_vel_certificate));
            } else if (i == 6) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_dev_install);
                privi.setTitleName(getString(StringRes.adapter_dev_install));
            } else if (i == 7) {
                privi.setId(i);
                privi.setPriviImageId(DrawableRes.a_page_map_dev_track);
                privi.setTitleName(getString(StringRes.adapter_vel_track));
            } else if (i == 8) {
                privi.setId(8);
                privi.setPriviImageId(DrawableRes.a_page_map_navi);
                privi.setTitleName(getString(StringRes.map_navi));
            } else if (i == 9) {
                privi.setId(9);
                privi.setPriviImageId(DrawableRes.a_page_map_licheng);
                privi.setTitleName(getString(StringRes.map_licheng));
            } else if (i == 10) {
                privi.setId(10);
                privi.setPriviImageId(DrawableRes.a_page_map_share);
                privi.setTitleName(getString(StringRes.monitor_share));
            } else if (i == 11) {
                privi.setId(11);
                privi.setPriviImageId(DrawableRes.a_page_map_control);
                privi.setTitleName(getString(StringRes.monitor_control));
            } else if (i == 12) {
                privi.setId(12);
                privi.setPriviImageId(DrawableRes.a_page_map_lock);
                privi.setTitleName(getString(StringRes.ele_lock));
            }
            // put replaces the entry under an existing key, so running onCreate again does not
            // grow the map.
            priviInfoMap.put(i, privi);
        }
        groupMap = this.app.groupMap;
        prevDeviceLayout = (LinearLayout) findViewById(IdRes.map_llayout_prev_device);
        nextDeviceLayout = (LinearLayout) findViewById(IdRes.map_llayout_next_device);
        prevDeviceButton = (Button) findViewById(IdRes.map_btn_prev_device);
        nextDeviceButton = (Button) findViewById(IdRes.map_btn_next_device);
        devFunctionLayout = (UMExpandLLayout) findViewById(IdRes.map_layout_dev_function);
        devFunctionLayout1 = (LinearLayout) findViewById(IdRes.map_layout_dev_funtion_1);
        weatherLayout = (LinearLayout) findViewById(IdRes.map_layout_dev_weather);
        swipeTimeLayout = (LinearLayout) findViewById(IdRes.map_layout_dev_dirver_swipe_time);
        operateTimeLayout = (LinearLayout) findViewById(IdRes.map_layout_dev_dirver_operate_time);
        if (!this.app.weatherConfig.isEmpty()) {
            weatherLayout.setVisibility(View.VISIBLE);
        }
        devExpandLayout = (LinearLayout) findViewById(IdRes.map_llayout_dev_expand);
        deleteButton = (Button) findViewById(IdRes.map_btn_del);
        todayMileText = (TextView) findViewById(IdRes.map_textview_dev_today_mile_value);
        devFunctionScroll = (MyScollView) findViewById(IdRes.map_sv_dev_function);
        devOnlineText = (TextView) findViewById(IdRes.map_textview_dev_online);
        onlineBgDrawable = (GradientDrawable) devOnlineText.getBackground();
        driverNameText = (TextView) findViewById(IdRes.map_textview_driver_name);
        devNameText = (TextView) findViewById(IdRes.map_textview_dev_name);
        speedText = (TextView) findViewById(IdRes.map_textview_dev_speed_value);
        timeText = (TextView) findViewById(IdRes.map_textview_dev_time_value);
        waterLevelText = (TextView) findViewById(IdRes.map_textview_dev_water_level_value);
        waterLevelLayout = (LinearLayout) findViewById(IdRes.map_layout_dev_water_level);
        mileText = (TextView) findViewById(IdRes.map_textview_dev_mile_value);
        oilText = (TextView) findViewById(IdRes.map_textview_dev_oil_value);
        oil2Text = (TextView) findViewById(IdRes.map_textview_dev_oil_2_value);
        oilLayout = (LinearLayout) findViewById(IdRes.map_layout_dev_oil);
        weatherText = (TextView) findViewById(IdRes.map_textview_dev_weather_value);
        driverSwipeTimeText = (TextView) findViewById(IdRes.map_textview_dev_dirver_swipe_time_value);
        driverOperateTimeText = (TextView) findViewById(IdRes.map_textview_dev_dirver_operate_time_value);
        mapContentLayout = (LinearLayout) findViewById(IdRes.llayout_map_content);
        statusText = (TextView) findViewById(IdRes.map_textview_dev_status_value);
        addrText = (MarqueeTextView) findViewById(IdRes.map_textview_dev_addr_value);
        alarmText = (MyTextView) findViewById(IdRes.map_textview_dev_alarm_value);
        alarmLayout = (LinearLayout) findViewById(IdRes.map_layout_dev_alarm);
        infoTopLayout = (RelativeLayout) findViewById(IdRes.rlayout_map_info_top);
        deviceSelectLayout = (RelativeLayout) findViewById(IdRes.map_layout_device_select);
        flashSecondText = (TextView) findViewById(IdRes.map_tv_falsh_second);
        flashIcon = (ImageView) findViewById(IdRes.map_iv_falsh_second);
        onlineCountText = (TextView) findViewById(IdRes.map_tv_online_status);
        travelCountText = (TextView) findViewById(IdRes.map_tv_travel_status);
        alarmCountText = (TextView) findViewById(IdRes.map_tv_alarm_status);
        parkCountText = (TextView) findViewById(IdRes.map_tv_park_status);
        unpositionCountText = (TextView) findViewById(IdRes.map_tv_unposition_status);
        idleCountText = (TextView) findViewById(IdRes.map_tv_idle_status);
        flashSecondLayout = (LinearLayout) findViewById(IdRes.map_layout_falsh_second);
        searchDeviceButton = (Button) findViewById(IdRes.map_btn_search_device);
        trafficLayout = (RelativeLayout) findViewById(IdRes.map_layout_traffic_show);
        satelliteLayout = (RelativeLayout) findViewById(IdRes.map_layout_marker_satellite);
        map3dLayout = (RelativeLayout) findViewById(IdRes.map_layout_3d_show);
        streetViewLayout = (RelativeLayout) findViewById(IdRes.map_layout_street_view);
        customMapLayout = (RelativeLayout) findViewById(IdRes.map_layout_customize_map);
        satelliteIcon = (ImageView) findViewById(IdRes.map_iv_marker_satellite);
        map3dIcon = (ImageView) findViewById(IdRes.map_iv_3d_show);
        trafficIcon = (ImageView) findViewById(IdRes.map_iv_traffic_show);
        locationLayout = (LinearLayout) findViewById(IdRes.map_layout_location);
        location2Layout = (LinearLayout) findViewById(IdRes.map_layout_location2);
        locationSearchLayout = (LinearLayout) findViewById(IdRes.map_layout_location_search);
        moreLayout = (LinearLayout) findViewById(IdRes.map_layout_more);
        searchEdit = (EditText) findViewById(IdRes.map_dev_edittext_search);
        voiceSearchIcon = (ImageView) findViewById(IdRes.map_iv_search_voice);
        remindLayout = (RelativeLayout) findViewById(IdRes.rlayout_map_remind);
        remindLayout.setVisibility(View.GONE);
        remindContentText = (TextView) findViewById(IdRes.tv_map_remind_content);
        remindCloseIcon = (ImageView) findViewById(IdRes.iv_map_remind_close);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 4));
        functionRecycler = (RecyclerView) findViewById(IdRes.map_recycler_view);
        gpsRecycler = (RecyclerView) findViewById(IdRes.map_recycler_view_gps);
        PagerGridLayoutManager manager = new PagerGridLayoutManager(1, 5);
        manager.initPager();
        functionRecycler.setLayoutManager(manager);
        new RecyclerSnapHelper().attachToRecyclerView(functionRecycler);
        PagerGridLayoutManager gpsManager = new PagerGridLayoutManager(1, 5);
        gpsManager.initPager();
        gpsRecycler.setLayoutManager(gpsManager);
        new RecyclerSnapHelper().attachToRecyclerView(gpsRecycler);
        MapFunctionAdapter adapter = new MapFunctionAdapter();
        functionAdapter = adapter;
        adapter.app = this.app;
        adapter.videoFunctionList = this.videoFunctionList;
        adapter.gpsFunctionList = this.gpsFunctionList;
        // A single adapter serves both recyclers, and only one of them is visible at a time.
        // updateFunctionMenu switches its type and item count to match.
        functionRecycler.setAdapter(adapter);
        functionRecycler.addItemDecoration(new SpacingDecoration());
        gpsRecycler.setAdapter(functionAdapter);
        gpsRecycler.addItemDecoration(new SpacingDecoration());
        functionAdapter.setOnMapClickListener(new ItemClickListener(this, 5));
        clickListener = new ButtonClickListener(this, 9);
        prevDeviceButton.setOnClickListener(clickListener);
        nextDeviceButton.setOnClickListener(clickListener);
        prevDeviceLayout.setOnClickListener(clickListener);
        nextDeviceLayout.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        driverNameText.setOnClickListener(clickListener);
        satelliteLayout.setOnClickListener(clickListener);
        map3dLayout.setOnClickListener(clickListener);
        streetViewLayout.setOnClickListener(clickListener);
        trafficLayout.setOnClickListener(clickListener);
        locationLayout.setOnClickListener(clickListener);
        flashSecondLayout.setOnClickListener(clickListener);
        customMapLayout.setOnClickListener(clickListener);
        voiceSearchIcon.setOnClickListener(clickListener);
        moreLayout.setOnClickListener(clickListener);
        remindCloseIcon.setOnClickListener(clickListener);
        remindContentText.setOnClickListener(clickListener);
        searchDeviceButton.setOnClickListener(new ButtonClickListener(this, 0));
        // The refresh interval defaults to 30 seconds. A stored value outside the dialog's choices
        // still works here, but the dialog then preselects 5 seconds.
        flashInterval = this.prefs.getInt("flash_interval", 30);
        // Type 1 is RELATIVE_TO_SELF, so the icon turns one full circle about its own centre in
        // 500 ms, once, and stays at the end angle.
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(500L);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The counters start from the app's stored totals until updateStatusCount recounts them
        // from the vehicle list.
        onlineCountText.setText(String.valueOf(this.app.onlineCount));
        travelCountText.setText(String.valueOf(this.app.travelCount));
        parkCountText.setText(String.valueOf(this.app.parkCount));
        idleCountText.setText(String.valueOf(this.app.idleCount));
        alarmCountText.setText(String.valueOf(this.app.alarmCount));
        unpositionCountText.setText(String.valueOf(this.app.unpositionCount));
        gestureDetector = new GestureDetector(this, new GestureListener(this, 2));
        devFunctionScroll.setOnTouchListener(new TouchListener(this, 16));
        List vehicles = this.vehicleList;
        if (vehicles != null && vehicles.size() > 0 && this.app.vehicleLoaded) {
            int size = this.vehicleList.size();
            int maxCount = this.maxVehicleCount;
            // The number of vehicles drawn is capped unless the app loads all vehicles. For
            // example, 350 vehicles with loadAllVehicle off give a displayCount of 200, and 150
            // give 150.
            int count = size > maxCount && !this.app.loadAllVehicle ? maxCount : size;
            this.app.displayCount = count;
            // The countdown is reset before the timer starts, so the first tick sees the full
            // interval.
            resetFlash();
            Timer timer = this.timer;
            if (timer != null) {
                // Any earlier timer is cancelled before a new one is made, so two refresh tasks
                // never run side by side.
                timer.cancel();
            }
            this.timer = null;
            this.timer = new Timer();
            long period = timerPeriod;
            // A java.util.Timer runs its task on its own background thread. The first run comes
            // one period (1000 ms) after scheduling, and later runs follow every 1000 ms.
            this.timer.schedule(new RefreshTask(this, 3), period, period);
        }
        // This is the single Toast that showToast reuses. Calling showToast before this line would
        // fail on the null toast.
        toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        // The traffic icon is set before the 3D state. With 3D on, update3dIcon then shows traffic
        // as off whatever trafficEnabled says.
        updateTrafficIcon(this.app.trafficEnabled);
        updateSatelliteIcon(this.app.satelliteEnabled);
        update3dIcon(this.app.map3dEnabled);
        if (this.app.getMapMode() != 2) {
            mapContentLayout.setVisibility(View.GONE);
        }
        if (GViewerApp.isBaiduMap || GViewerApp.isAmap) {
            streetViewLayout.setVisibility(View.GONE);
        }
        // If the display metrics report a height below 1, 600 px is used so that later layout
        // maths never works from zero.
        if ((screenHeight = getResources().getDisplayMetrics().heightPixels) < 1) {
            screenHeight = 600;
        }
        // This must stay last: it can hide remindLayout and passes handler on, and both are ready
        // only by this point.
        checkDueRemind();
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on the application context, so it must be unregistered on
        // that same context.
        super.onDestroy();
        MonitorMessageReceiver receiver = this.messageReceiver;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            this.messageReceiver = null;
        }
        Dialog intervalDialog = this.flashIntervalDialog;
        if (intervalDialog != null) {
            // Open dialogs and popups are dismissed here so none is left attached to the destroyed
            // activity.
            intervalDialog.dismiss();
        }
        Timer timer = this.timer;
        if (timer != null) {
            // Cancelling stops later refresh runs; a run already in progress may still finish.
            timer.cancel();
        }
        this.timer = null;
        ArrayList videoList = this.videoFunctionList;
        if (videoList != null) {
            videoList.clear();
        }
        ArrayList gpsList = this.gpsFunctionList;
        if (gpsList != null) {
            gpsList.clear();
        }
        ArrayList markers = markerList;
        if (markers != null) {
            markers.clear();
        }
        HashMap cache = this.cacheMap;
        if (cache != null) {
            cache.clear();
        }
        ArrayList levelItems = mapLevelItems;
        if (levelItems != null) {
            levelItems.clear();
        }
        ArrayList iconLevelItems = this.vehicleIconLevelItems;
        if (iconLevelItems != null) {
            iconLevelItems.clear();
        }
        PopupWindow window = bulletinPopup;
        if (window != null) {
            window.dismiss();
        }
        RemindWorker worker = remindWorker;
        if (worker != null) {
            // Stopping the reminder worker and clearing the field lets a new activity start a
            // fresh worker.
            worker.stop();
            remindWorker = null;
        }
        SpeechRecognizer recognizer = this.speechRecognizer;
        if (recognizer != null) {
            // The recognizer is destroyed and the field cleared, so it must be created again
            // before setSpeechParam is used.
            recognizer.destroy();
            this.speechRecognizer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed so it does not stay on screen over the paused activity.
        paused = Boolean.TRUE;
        PopupWindow window = popupWindow;
        if (window != null && window.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is skipped while a receiver already exists, so repeated resumes register it
        // only once.
        registerMessageReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.log(Level.INFO, "MonitorActivityBase onStop");
    }

    public void onDeviceStatusResult(JSONObject object) {}

    public void onDeviceStatusResultEx(JSONObject object) {}

    public final void registerMessageReceiver() {
        if (messageReceiver == null) {
            messageReceiver = new MonitorMessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW");
            // Above API level 33, receivers for app broadcasts must state whether they are
            // exported; 4 is RECEIVER_NOT_EXPORTED.
            if (Build.VERSION.SDK_INT > 33) {
                context.registerReceiver(messageReceiver, filter, 4);
            } else {
                context.registerReceiver(messageReceiver, filter);
            }
        }
    }

    public final void requestDeviceStatus(String devIdnos) {
        // The session id travels in the query string and the device ids in the body.
        String url = app.serverUrl + "StandardPositionAction_statusEx.action?toMap=" + app.getToMap()
                + "&loadAll=1&hasDriver=1&jsessionId=" + app.sessionId;
        JSONObject object = new JSONObject();
        object.put("devIdnos", devIdnos);
        String body;
        FormBody.Builder builder;
        // Exactly one of body and builder carries data. With JSON bodies the text is
        // {"json":{"devIdnos":...}}; otherwise the form has a single "json" field.
        if (app.jsonBody) {
            JSONObject wrapper = new JSONObject();
            wrapper.put("json", object);
            body = wrapper.toJSONString();
            builder = null;
        } else {
            builder = new FormBody.Builder();
            builder.add("json", object.toString());
            body = "";
        }
        HttpUtil.post(url, new RequestCallback(this), body, builder);
    }

    public final void resetFlash() {
        // The animation is stopped and the countdown refilled to the full interval.
        flashIcon.clearAnimation();
        flashing = false;
        flashRemain = flashInterval;
        updateFlashText();
    }

    public final void selectDeviceByIdno(String idno) {
        // An empty id does nothing. Matching is exact and the first match wins.
        if (!idno.equals("")) {
            int index = 0;
            while (true) {
                if (index >= vehicleList.size()) {
                    index = -1;
                    break;
                }
                if (((VehicleInfo) vehicleList.get(index)).getVehiIDNO().equals(idno)) {
                    break;
                }
                index++;
            }
            Log.d("GViewerApp", "selectDevice findIndex:" + index);
            // An unknown id leaves the selection as it is, but the refresh below is still posted.
            if (index != -1) {
                selectVehicle(index);
            }
            if (!skipRefresh) {
                Message message = new Message();
                message.what = 10;
                handler.sendMessageDelayed(message, 500L);
            }
        }
    }

    public final void setSpeechParam() {
        // Clearing "params" first drops earlier settings before the new ones are applied.
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("engine_type", engineType);
        speechRecognizer.setParameter("result_type", resultType);
        // Only the country code CN gets Chinese; every other locale gets English.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            speechRecognizer.setParameter("language", "zh_cn");
        } else {
            speechRecognizer.setParameter("language", "en_us");
        }
        // vad_bos and vad_eos are the silence timeouts in milliseconds at the start and end of
        // speech.
        speechRecognizer.setParameter("vad_bos", "4000");
        speechRecognizer.setParameter("vad_eos", "1000");
        speechRecognizer.setParameter("asr_ptt", "0");
    }

    public final void showFlashIntervalDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringRes.map_select_flash_interval);
        int[] intervals = {5, 10, 20, 30, 40};
        int checked = 0;
        // If the stored interval matches none of the choices, the first choice (5 seconds) is
        // preselected.
        for (int i = 0; i < 5; i++) {
            if (intervals[i] == flashInterval.intValue()) {
                checked = i;
                break;
            }
        }
        // The labels must stay in the same order as intervals, because the listener maps the
        // chosen position back through that array.
        builder.setSingleChoiceItems(new String[]{"5 " + getString(StringRes.second), "10 " + getString(StringRes.second),
                "20 " + getString(StringRes.second), "30 " + getString(StringRes.second), "40 " + getString(StringRes.second)},
                checked, new FlashIntervalListener(1, this, intervals));
        (flashIntervalDialog = builder.create()).show();
    }

    public final void openShare() {
        // The share action is built once, offering only share targets whose app package is
        // installed.
        if (shareAction == null) {
            shareAction = new ShareAction(this);
            ArrayList list = new ArrayList<>();
            if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                list.add(SHARE_MEDIA.WEIXIN);
            }
            if (AppUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                list.add(SHARE_MEDIA.QQ);
            }
            if (AppUtils.isAppInstalled(context, "com.facebook.katana")) {
                list.add(SHARE_MEDIA.FACEBOOK);
            }
            if (AppUtils.isAppInstalled(context, "com.whatsapp")) {
                list.add(SHARE_MEDIA.WHATSAPP);
            }
            // With no target installed a toast is shown and the field reset, so the next call
            // checks the installed apps again.
            if (list.stream().count() == 0L) {
                ToastUtil.show(this, getString(StringRes.share_failed_no_platform));
                shareAction = null;
                return;
            }
            shareAction.setDisplayList((SHARE_MEDIA[]) list.toArray(new SHARE_MEDIA[0]));
        }
        // The callbacks are set again on every open, including when the share action is reused.
        shareAction.setShareboardclickCallback(new ItemClickListener(this, 4));
        shareAction.setCallback(shareListener);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        shareAction.open(config);
    }

    public void onVehicleReselected() {}

    // Fills the info panel of the selected vehicle from its current status
    public final void updateDeviceInfo(DeviceStatusInfo status, VehicleInfo vehicle) {
        boolean hasStatus = status != null;
        // Every optional row and hasAlarm are reset first, so nothing from the previously shown
        // vehicle is left behind.
        oilLayout.setVisibility(View.GONE);
        waterLevelLayout.setVisibility(View.GONE);
        alarmLayout.setVisibility(View.GONE);
        hasAlarm = false;
        String statusLabel = getString(StringRes.labelStatus);
        String driverName = getString(StringRes.adapter_driver_unknown);
        String mileLabel = getString(StringRes.labelLicheng);
        String gpsTime;
        String swipeTime;
        String operateTime;
        String onlineStatus;
        String address;
        String speed;
        if (hasStatus) {
            if (!status.getAddressPos().isEmpty()) {
                // Addresses are cached by their position text. On a miss the raw position is
                // shown, a lookup is requested, and message 13 is posted 50 ms later with the
                // selected index.
                address = (String) app.addressCache.get(status.getAddressPos());
                if (address == null || address.isEmpty()) {
                    address = status.getAddressPos();
                    app.requestAddress(status.getJingDu(), status.getWeiDu(), false, 0.0, 0.0);
                    Message message = new Message();
                    message.what = 13;
                    message.arg1 = selectedIndex;
                    handler.sendMessageDelayed(message, 50L);
                }
            } else {
                address = getString(StringRes.alarm_info_gps_invalid);
            }
            gpsTime = status.getGpsTime();
            speed = VehicleStatusUtil.formatSpeed((GViewerApp) getApplication(), status.getSpeed(), status.getStatus1());
            // The mileage value is divided by 10 with integer division before formatting, so 12345
            // is passed on as 1234.
            mileLabel = TextUtil.builderOf(mileLabel)
                    .append(VehicleStatusUtil.formatMileage((GViewerApp) getApplication(),
                            Integer.valueOf(status.getLiCheng().intValue() / 10)))
                    .toString();
            String waterLevel = VehicleStatusUtil.formatWaterLevel(status.getWaterLevel());
            String[] alarmAndStatus = VehicleStatusUtil.getStatusAlarm(getApplication(), status, vehicle, false);
            String statusValue = alarmAndStatus[1];
            String alarmValue;
            if (!alarmAndStatus[0].equals("")) {
                alarmValue = alarmAndStatus[0];
                hasAlarm = true;
            } else {
                alarmValue = "";
            }
            // The alarm row appears only when there is an alarm and alarms are set to be shown.
            if (hasAlarm && showAlarm) {
                alarmLayout.setVisibility(View.VISIBLE);
            }
            String alarmInfo = getString(StringRes.labelAlarm) + alarmValue;
            int statusType = VehicleStatusUtil.getStatusType(getApplication(), status, vehicle, false, hasAlarm);
            if (statusType == 1) {
                onlineStatus = getString(StringRes.devlist_online);
                // An online vehicle moving faster than 0 is labelled as travelling but keeps the
                // online colour.
                if (status.getSpeed() != null && status.getSpeed().intValue() > 0) {
                    onlineStatus = getString(StringRes.travel);
                }
                onlineBgDrawable.setColor(getResources().getColor(ColorRes.lightgreen));
            } else if (statusType == 2) {
                onlineStatus = getString(StringRes.adapter_status_parking);
                onlineBgDrawable.setColor(getResources().getColor(ColorRes.darkgoldenrod));
            } else if (statusType == 3) {
                onlineStatus = getString(StringRes.adapter_status_idle);
                onlineBgDrawable.setColor(getResources().getColor(ColorRes.blue_deep));
            } else if (statusType == 4) {
                onlineStatus = getString(StringRes.adapter_status_no_position);
                onlineBgDrawable.setColor(getResources().getColor(ColorRes.fuchsia));
            } else if (statusType == 5) {
                onlineStatus = getString(StringRes.adapter_status_alarm);
                onlineBgDrawable.setColor(getResources().getColor(ColorRes.red));
            } else {
                onlineStatus = getString(StringRes.adapter_status_offline);
                onlineBgDrawable.setColor(getResources().getColor(ColorRes.gray7));
            }
            // The driver name falls back from the extended driver field, to the plain one, to the
            // vehicle's own driver name.
            driverName = CommonUtil.formatDriverName(status.getpInDriverEx());
            if (driverName.isEmpty()) {
                driverName = CommonUtil.formatDriverName(status.getpInDriver());
            }
            if (driverName.isEmpty()) {
                driverName = vehicle.getDriverNameEx();
            }
            // A water-depth sensor takes precedence. The Ex water sensor shows its value with the
            // oil unit.
            if (vehicle.hasWaterDepath() && !waterLevel.isEmpty()) {
                waterLevelLayout.setVisibility(View.VISIBLE);
                String value = waterLevel + getString(StringRes.adapter_water_unit);
                waterLevelText.setText(getString(StringRes.labelWaterLevel) + value);
            } else if (vehicle.hasWaterSensorEx() && !waterLevel.isEmpty()) {
                waterLevelLayout.setVisibility(View.VISIBLE);
                String value = waterLevel + getString(StringRes.adapter_oil_unit);
                waterLevelText.setText(getString(StringRes.labelWaterLevelEx) + value);
            }
            StandardDeviceInfo oilSensor = vehicle.getOilSensor();
            if (oilSensor == null) {
                oilLayout.setVisibility(View.GONE);
            } else {
                // The sensor's status must not be null. An empty formatted value hides the oil
                // row.
                String oil = VehicleStatusUtil.formatOil(oilSensor.getStatus().getYouLiang());
                if (oil.equals("")) {
                    oilLayout.setVisibility(View.GONE);
                } else {
                    // With the water sensor enabled the raw value is shown instead of the
                    // formatted one.
                    if (oilSensor.enableWaterSensor()) {
                        String value = TextUtil.builderOf(String.valueOf(oilSensor.getStatus().getYouLiang()))
                                .append(getString(StringRes.adapter_oil_unit)).toString();
                        oilText.setText(getString(StringRes.labelOil) + value);
                    } else if (!oilSensor.enableOilAss()) {
                        String value = TextUtil.builderOf(oil).append(getString(StringRes.adapter_oil_unit)).toString();
                        oilText.setText(getString(StringRes.labelOil) + value);
                        oil2Text.setVisibility(View.GONE);
                    } else {
                        String oilAss = VehicleStatusUtil.formatOil((int) oilSensor.getStatus().getYouLiangAss());
                        // A second-tank value formatted as "0.00" hides that line, and the same
                        // holds for the main tank below.
                        if (!oilAss.equals("0.00")) {
                            oil2Text.setVisibility(View.VISIBLE);
                            String value = oilAss + getString(StringRes.adapter_oil_unit);
                            oil2Text.setText(getString(StringRes.labelOilass) + value);
                        } else {
                            oil2Text.setVisibility(View.GONE);
                        }
                        if (!oil.equals("0.00")) {
                            oilText.setVisibility(View.VISIBLE);
                            String value = oil + getString(StringRes.adapter_oil_unit);
                            oilText.setText(getString(StringRes.labelOilmain) + value);
                        } else {
                            oilText.setVisibility(View.GONE);
                        }
                    }
                    oilLayout.setVisibility(View.VISIBLE);
                }
            }
            boolean hasTodayMile;
            String todayMile;
            // Today's mileage is read only when lGps is 2 and bit 18 of the long status is set.
            // For example, a long status of 0x40000 passes the bit test.
            if (status.getlGps() != null && status.getlGps().intValue() == 2
                    && (status.getLongStatus().intValue() >> 18 & 1) > 0) {
                GViewerApp application = (GViewerApp) getApplication();
                Integer bsd1 = status.getBsd1();
                if (bsd1 != null) {
                    // bsd1 counts tenths of a kilometre. In miles mode, 1609 (160.9 km) becomes
                    // (int)(1609 / 10 / 1.609344 * 10) = 999, which is then shown as 99.9.
                    if (application.mileUnit != 0) {
                        double value = bsd1.doubleValue();
                        double scale = 10;
                        // kilometres to miles, keeping one decimal in the last digit
                        bsd1 = (int) (value / scale / 1.609344 * scale);
                    }
                    // Locale.US without grouping prints the whole part as plain digits, such as
                    // 1234, in every locale. With bsd1 = 12345 the text is "1234" + "." + "5".
                    NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
                    numberInstance.setGroupingUsed(false);
                    String whole = numberInstance.format((int) (bsd1.doubleValue() / 10));
                    int decimal = bsd1.intValue() % 10;
                    hasTodayMile = true;
                    todayMile = whole + "." + GViewerApp.formatDigits(decimal, 1) + VehicleStatusUtil.getMileUnit(application);
                } else {
                    // A null bsd1 still counts as having today's mileage, so the label is shown
                    // with no value after it.
                    hasTodayMile = true;
                    todayMile = "";
                }
            } else {
                hasTodayMile = false;
                todayMile = "";
            }
            statusLabel = TextUtil.concat(statusLabel, statusValue);
            if (hasTodayMile && app.isConfigEnabled("today_mile")) {
                if (!todayMileText.isShown()) {
                    todayMileText.setVisibility(View.VISIBLE);
                }
                todayMileText.setText(getString(StringRes.labelTodayLiCheng) + todayMile);
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so the rows around it do not
                // shift between vehicles.
                todayMileText.setVisibility(View.INVISIBLE);
            }
            alarmText.setText(alarmInfo);
            // Swipe and operating times need a swipe time, a qualification number and a status
            // type above 0.
            if (!status.getDriverSwipeTime().isEmpty() && statusType > 0 && !status.getDriverQCerNum().isEmpty()) {
                swipeTimeLayout.setVisibility(View.VISIBLE);
                operateTimeLayout.setVisibility(View.VISIBLE);
                swipeTime = context.getString(StringRes.driver_swipe_time) + status.getDriverSwipeTime();
                operateTime = context.getString(StringRes.driver_operating_time)
                        + CommonUtil.getOperatingTime(context, status.getGpsTime(), status.getDriverSwipeTime(), false);
            } else {
                swipeTimeLayout.setVisibility(View.GONE);
                operateTimeLayout.setVisibility(View.GONE);
                swipeTime = "";
                operateTime = "";
            }
        } else {
            // Without a status the panel shows offline with empty values, the mileage and status
            // labels without values, and the default unknown driver.
            onlineStatus = context.getString(StringRes.adapter_status_offline);
            onlineBgDrawable.setColor(getResources().getColor(ColorRes.gray7));
            swipeTime = "";
            operateTime = "";
            address = "";
            speed = "";
            gpsTime = "";
        }
        String weather;
        // Weather comes from the vehicle, not from its status, so vehicle must never be null.
        if (!vehicle.getWeather().isEmpty()) {
            weatherLayout.setVisibility(View.VISIBLE);
            weather = getString(StringRes.labelWeather) + vehicle.getWeather();
        } else {
            weatherLayout.setVisibility(View.GONE);
            weather = "";
        }
        devOnlineText.setText(onlineStatus);
        driverNameText.setText(driverName);
        speedText.setText(speed);
        mileText.setText(mileLabel);
        addrText.setText(address);
        devNameText.setText(vehicle.getVehiName(app.showAbbr));
        timeText.setText(gpsTime);
        weatherText.setText(weather);
        driverSwipeTimeText.setText(swipeTime);
        driverOperateTimeText.setText(operateTime);
        statusText.setText(statusLabel);
    }

    /**
     * Listens for the app's monitor broadcasts. It is registered in onResume and unregistered in
     * onDestroy, both on the application context.
     */
    public class MonitorMessageReceiver extends BroadcastReceiver {
        /**
         * A receiver registered without a Handler runs onReceive on the main thread, which is why
         * it can touch views and adapters directly.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean isCustomMap = "net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP".equals(intent.getAction());
            MonitorActivityBase base = MonitorActivityBase.this;
            if (isCustomMap) {
                RecyclerView.Adapter adapter = base.cusListAdapter;
                if (adapter != null) {
                    // The adapter shares app.customMapList, so a redraw is enough to show the
                    // changed items.
                    adapter.notifyDataSetChanged();
                }
            } else if (!"net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(intent.getAction())
                    && !"net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO".equals(intent.getAction())) {
                if ("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND".equals(intent.getAction())) {
                    // A due-reminder broadcast repeats the reminder check. An existing worker is
                    // kept and not started a second time.
                    base.checkDueRemind();
                } else if ("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW".equals(intent.getAction())) {
                    GViewerApp app = base.app;
                    if (app.showBulletinMenu) {
                        if (app.hasNewBulletin) {
                            // Start at the first unread bulletin
                            if (base.bulletinList != null) {
                                for (int i = 0; i < base.bulletinList.size(); i++) {
                                    if (((SqlBulletinInfo) base.bulletinList.get(i)).getSqlIsRead().intValue() == 0) {
                                        base.bulletinIndex = i;
                                        break;
                                    }
                                }
                            }
                            base.bulletinMenuView = base.getLayoutInflater().inflate(LayoutRes.bulletin_info_menu, null, false);
                            // -1 is MATCH_PARENT for both width and height. The popup is
                            // focusable, so it takes key events, and BulletinKeyListener handles
                            // them.
                            if (base.bulletinPopup != null) {
                                base.bulletinPopup.dismiss();
                            }
                            base.bulletinPopup = new PopupWindow(base.bulletinMenuView, -1, -1, true);
                            base.bulletinPopup.setOnDismissListener(new PopupDismissListener(base, 4));
                            base.bulletinMenuView.setOnKeyListener(new BulletinKeyListener(base));
                            base.bulletinPopup.setOutsideTouchable(true);
                            // A background drawable is set so that touches outside the popup can
                            // dismiss it.
                            base.bulletinPopup.setBackgroundDrawable(new BitmapDrawable());
                            base.bulletinUpButton = (Button) base.bulletinMenuView.findViewById(IdRes.btn_bul_up);
                            base.bulletinNextButton = (Button) base.bulletinMenuView.findViewById(IdRes.btn_bul_next);
                            base.bulletinReadButton = (Button) base.bulletinMenuView.findViewById(IdRes.btn_bul_read);
                            base.bulletinReadAllButton = (Button) base.bulletinMenuView.findViewById(IdRes.btn_bul_read_all);
                            base.bulletinTitleText = (TextView) base.bulletinMenuView.findViewById(IdRes.tv_bulletin_Title);
                            base.bulletinContentText = (TextView) base.bulletinMenuView.findViewById(IdRes.tv_bulletin_content);
                            int index = base.bulletinIndex;
                            // This holds only for index 0 or above. bulletinIndex keeps its
                            // earlier value when no unread bulletin is found, and starts at -1
                            // before any is found.
                            if (index > 0 || index == 0) {
                                SqlBulletinInfo bulletin = (SqlBulletinInfo) base.bulletinList.get(index);
                                base.bulletinTitleText.setText(bulletin.getSqlTitle());
                                // Bulletin content is stored as HTML and rendered through
                                // Html.fromHtml.
                                base.bulletinContentText.setText(Html.fromHtml(bulletin.getSqlContent()));
                            }
                            base.bulletinUpButton.setOnClickListener(new ButtonClickListener(base, 1));
                            base.bulletinNextButton.setOnClickListener(new ButtonClickListener(base, 2));
                            base.bulletinReadButton.setOnClickListener(new ButtonClickListener(base, 3));
                            base.bulletinReadAllButton.setOnClickListener(new ButtonClickListener(base, 4));
                            if (base.bulletinList.size() > 0) {
                                base.bulletinPopup.showAtLocation(base.bulletinMenuView, Gravity.BOTTOM, 0, 0);
                            }
                            // This is cleared only after the popup is shown, so a failure above
                            // leaves the new-bulletin flag set.
                            base.app.hasNewBulletin = false;
                        }
                        // The request flag is cleared even when there is no new bulletin, so one
                        // request shows at most one popup.
                        base.app.showBulletinMenu = false;
                    }
                }
            } else {
                // Status and GPS broadcasts are dropped while paused. The receiver stays
                // registered between onPause and onDestroy.
                if (base.paused) {
                    return;
                }
                // isGpsInfo is true only for ALL_DEV_GPS_INFO. The handler gets message 16 one
                // second later, so a burst of broadcasts arriving together is handled a second
                // later as separate messages.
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
