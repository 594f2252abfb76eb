package net.renvonia.cmsv7.view.Monitor;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import task.TrackPlayTimerTask;

import app.util.TimeUtils;
import net.renvonia.common.util.QueryBuilder;

import dialog.PlaybackListener;
import search.SearchProgressDialog;

import callback.TrackJsCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import listener.ProgressChangeListener;

import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;

import tool.TrackMileageUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import widget.ViewTouchListener;

import app.http.HttpUtil;

import app.core.MessageHandler;

import track.TrackClickListener;
import track.TrackRequestCallback;
import track.TrackQueryCallback;

/**
 * This screen picks a time period, queries a vehicle's track page by page, draws it in a WebView
 * map and plays it back with a seek bar and a timer.
 */
public class TrackPlayActivity extends AppCompatActivity implements PlaybackListener {
    public String cacheFile2;
    public String cacheFile3;
    public JSONObject extraParams;
    public GViewerApp app;
    public String velIdno;
    public String devIdno;
    public VehicleInfo vehicle;
    public final ArrayList speedPoints;
    public final ArrayList markers;
    public final ArrayList trackBeans;
    public ImageView selectIcon;
    public LinearLayout gpsLayout;
    public boolean menuShown;
    public final MessageHandler commandTask;
    public WebView webView;
    public VehicleMapBridge webBridge;
    public SharedPreferences prefs;
    public Context appContext;
    public LinearLayout begTimeLayout;
    public Calendar beginCalendar;
    public String begAddress;
    public Boolean paused;
    public String endAddress;
    public LoaderThread playThread;
    public Boolean playing;
    public final ArrayList pendingPoints;
    public Boolean keepAlive;
    public final ArrayList stopPoints;
    public boolean trackStarted;
    public TextView begTimeValue;
    public LinearLayout endTimeLayout;
    public PopupWindow menuWindow;
    public Calendar endCalendar;
    public TextView endTimeValue;
    public Integer currentPage;
    public Button lastHourButton;
    public Button todayButton;
    public Button yesterdayButton;
    public Button beforeYesterdayButton;
    public Button cancelButton;
    public Button confirmButton;
    public LinearLayout devIdLayout;
    public TextView devIdValue;
    public final TrackQueryCallback requestCallback;
    public boolean multiDevice;
    public SeekBar trackSeekBar;
    public Boolean selected;
    public int playIndex;
    public int tickCount;
    /**
     * Together with playIndex and tickCount, this holds the playback position, and all three are
     * reset whenever a new track or playback starts.
     */
    public int seekProgress;
    public int speedLevel;
    public Integer tripId;
    public Boolean mapLoaded;
    public final ArrayList deviceList;
    public Button playButton;
    public RelativeLayout playLayout;
    public Integer totalMileage;
    public double prevLongitude;
    public double prevLatitude;
    public double longitude;
    public double latitude;
    public Timer timer;
    public int startLiCheng;
    public int segmentMileage;
    public PopupWindow colorPickerWindow;
    public TrackClickListener clickListener;
    public View popupAnchorView;
    public LinearLayout playStatusLayout;
    public TextView playStatusText; // track_tv_playStatus
    public ImageView playSetIcon; // ivTrackback_play_set
    public View menuView; // track_play_menu layout
    public boolean useGps;
    public int trackLineStyle;
    public int trackLineColor;
    public int lineWidth;
    public TextView begAddressView; // track_beg_address_tv
    public TextView endAddressView; // track_end_address_tv
    public LinearLayout searchTimeLayout; // lyTrackback_searchtime
    public Button showInfoButton; // track_btn_show_info
    public SearchProgressDialog progressDialog;
    public TextView titleView;
    public TextView speedValue;
    public TextView oilValue;
    public TextView oilValue2;
    public LinearLayout oilLayout; // track_layout_dev_oil
    public TextView waterLevelValue;
    public LinearLayout waterLevelLayout;
    public TextView positionValue;
    public TextView mileValue;
    public TextView mileDrivingValue; // track_textview_dev_mile_driving_value
    public TextView devTimeValue;
    public TextView devStatusValue;
    public LinearLayout alarmLayout; // track_layout_dev_alarm
    public TextView alarmValue; // track_textview_dev_alarm_value
    public LinearLayout statusInfoLayout; // track_layout_status_info
    public LinearLayout statusContentLayout; // track_layout_status_content
    public static final int DEFAULT_MODE;
    public int trackCount;
    public String cacheFile1;

    static {
        DEFAULT_MODE = 0;
        LoggerFactory.getLogger();
    }

    /**
     * Playback starts stopped and unpaused at speed level 1, and line width 7 matches the default
     * line style 0.
     */
    public TrackPlayActivity() {
        Boolean off = Boolean.FALSE;
        this.commandTask = new MessageHandler(this, 14);
        this.playThread = null;
        this.paused = off;
        this.playing = off;
        this.keepAlive = off;
        this.currentPage = 1;
        this.pendingPoints = new ArrayList();
        this.speedPoints = new ArrayList();
        this.stopPoints = new ArrayList();
        this.markers = new ArrayList();
        this.trackBeans = new ArrayList();
        this.trackCount = 0;
        this.cacheFile1 = "";
        this.cacheFile2 = "";
        this.cacheFile3 = "";
        this.tripId = null;
        this.menuWindow = null;
        this.requestCallback = new TrackQueryCallback(this);
        this.trackSeekBar = null;
        this.selected = off;
        this.seekProgress = 0;
        this.speedLevel = 1;
        this.mapLoaded = off;
        this.deviceList = new ArrayList();
        this.totalMileage = 0;
        this.prevLongitude = 0.0;
        this.prevLatitude = 0.0;
        this.longitude = 0.0;
        this.latitude = 0.0;
        this.startLiCheng = 0;
        this.segmentMileage = 0;
        this.colorPickerWindow = null;
        this.popupAnchorView = null;
        this.useGps = false;
        this.trackLineStyle = 0;
        this.trackLineColor = 0;
        this.lineWidth = 7;
        this.begAddress = "";
        this.endAddress = "";
    }

    /**
     * Called once per received status point, in order. It turns the point into a DevTrackPlaySpeedBean
     * with fuel and mileage text and appends it to trackBeans.
     */
    public static void recordStatus(TrackPlayActivity activity, DeviceStatusInfo info) {
        activity.getClass();
        String gpsTime = info.getGpsTime();
        // Only the first point of a track is reverse-geocoded. trackStarted becomes true at the
        // end of this method, and resetTrack clears it along with endAddress.
        if (!activity.trackStarted && activity.endAddress.isEmpty()) {
            AddressResult pointData = VehicleMapBridge.getCoordinates(info, activity.app.useMapCoords);
            // Latitude comes first and longitude second, the "lat,lon" order that both
            // reverse-geocoding URLs use.
            String pointX = pointData.latitude;
            boolean useBaiduMap = activity.app.isBaiduMap();
            String pointY = pointData.longitude;
            String url;
            if (!useBaiduMap) {
                String googleKey = activity.app.bingMapKey;
                String googleKeyUsed = googleKey.equals("") ? "YOUR_BING_MAPS_KEY" : googleKey;
                url = android.support.v4.media.StringConcat.builder("http://dev.virtualearth.net/REST/v1/Locations/", pointX, ",", pointY,
                        "?c=zh-Hans&key=").append(googleKeyUsed).toString();
            } else {
                String baiduKey = activity.app.baiduMapKey;
                url = android.support.v4.media.StringConcat.builder("http://api.map.baidu.com/geocoder/v2/?ak=",
                        baiduKey.equals("") ? "YOUR_BAIDU_MAP_AK" : baiduKey, "&output=json&location=", pointX, ",")
                        .append(pointY).toString();
            }
            // The request only needs the first point's coordinates. Its result is handled by
            // TrackRequestCallback.
            HttpUtil.getWithHeaders(url, null, new TrackRequestCallback(activity));
        }
        DevTrackPlaySpeedBean bean = new DevTrackPlaySpeedBean();
        bean.setGpsTime(gpsTime);
        // A null reading counts as 0, and integer division drops the last digit: 12345 becomes
        // 1234.
        int km = TimeUtils.toInteger(info.getLiCheng()).intValue() / 10;
        String totalMileageText = TrackMileageUtil.formatMileage((GViewerApp) activity.getApplication(), km);
        String mileageText = "";
        if (activity.useGps) {
            Integer jingDu = info.getJingDu();
            Integer weiDu = info.getWeiDu();
            if (jingDu != null && weiDu != null) {
                // Raw coordinates are degrees times one million, so 113500000 becomes 113.5.
                activity.longitude = jingDu.intValue() / 1E06;
                activity.latitude = weiDu.intValue() / 1E06;
                int segment = 0;
                // A GPS segment is measured only when there is an earlier nonzero fix within the
                // same track. The first fix adds 0, as does a fix where the earlier latitude or
                // longitude is exactly 0.
                if (activity.prevLatitude != 0.0 && activity.prevLongitude != 0.0 && activity.trackStarted) {
                    segment = (int) TrackMileageUtil.getDistance(activity.prevLatitude, activity.prevLongitude, activity.latitude, activity.longitude);
                }
                activity.totalMileage = activity.totalMileage + segment;
                // The accumulated GPS total is divided by 10 with integer division before
                // formatting, so 157 is shown as 15.
                mileageText = TrackMileageUtil.formatMileage((GViewerApp) activity.getApplication(), activity.totalMileage / 10);
                activity.prevLongitude = activity.longitude;
                activity.prevLatitude = activity.latitude;
            }
        } else {
            // In odometer mode the first point of a track sets the baseline, so its delta is 0.
            // Later points add the change from the previous reading: readings 1000, 1003, 1010
            // give running values 0, 3, 10. A falling reading makes the delta negative and lowers
            // the total.
            if (!activity.trackStarted) {
                activity.segmentMileage = 0;
                activity.startLiCheng = km;
            }
            activity.segmentMileage = activity.segmentMileage + (km - activity.startLiCheng);
            mileageText = TrackMileageUtil.formatMileage((GViewerApp) activity.getApplication(), activity.segmentMileage);
            activity.startLiCheng = km;
        }
        double oil;
        double oil2;
        boolean oilAss = false;
        if (activity.vehicle.hasOilSensor()) {
            // With a water sensor the raw fuel value is used unscaled. Otherwise it is divided by
            // 100 (1234 becomes 12.34), and the secondary tank is reported only when the sensor
            // enables it.
            if (activity.vehicle.hasWaterSensor()) {
                oil = TimeUtils.toInteger(info.getYouLiang()).intValue();
                oil2 = 0.0;
            } else {
                StandardDeviceInfo oilSensor = activity.vehicle.getOilSensor();
                oil = TimeUtils.toInteger(info.getYouLiang()).doubleValue() / 100.0;
                if (oilSensor.enableOilAss()) {
                    oil2 = oilSensor.getStatus().getYouLiangAss() / 100.0;
                    oilAss = true;
                } else {
                    oil2 = 0.0;
                }
            }
        } else {
            oil = 0.0;
            oil2 = 0.0;
        }
        bean.setOil(oil);
        bean.setStrMile(mileageText);
        bean.setStrMileTotal(totalMileageText);
        bean.setDBOil(oilAss);
        bean.setOil2(oil2);
        activity.trackBeans.add(bean);
        // This is set after all the checks above, so they still see the current point as the first
        // one. That first point starts the odometer baseline, skips the GPS segment and triggers
        // the address lookup.
        activity.trackStarted = true;
    }

    @Override
    public final void markDataChanged() {
        this.app.dataChanged = true;
    }

    /**
     * This returns the screen to an empty track. It stops playback, deletes map overlays and the
     * JS track, clears all point lists, and resets the mileage baselines and address labels. After
     * this the next status point is treated as the first of a new track.
     */
    public final void resetTrack(boolean z) {
        // The field is cleared before the interrupt, so the stopped thread is no longer reachable
        // through playThread.
        LoaderThread thread = this.playThread;
        if (thread != null) {
            this.playThread = null;
            thread.interrupt();
        }
        this.totalMileage = 0;
        this.prevLongitude = 0.0;
        this.prevLatitude = 0.0;
        this.longitude = 0.0;
        this.latitude = 0.0;
        this.startLiCheng = 0;
        this.segmentMileage = 0;
        // Cancelling the timer stops playback ticks. Without this an old task could keep advancing
        // over lists that are cleared below.
        Timer oldTimer = this.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        this.timer = null;
        if (!this.cacheFile1.isEmpty()) {
            this.webBridge.deleteVehicle2(this.cacheFile1);
            this.cacheFile1 = "";
        }
        if (!this.cacheFile2.isEmpty()) {
            this.webBridge.deleteVehicle2(this.cacheFile2);
            this.cacheFile2 = "";
        }
        if (!this.cacheFile3.isEmpty()) {
            this.webBridge.deleteVehicle2(this.cacheFile3);
            this.cacheFile3 = "";
        }
        // tripId identifies the track drawn in the page script. It is cleared after deletion so a
        // second reset sends no delete call.
        if (this.tripId != null) {
            this.webView.loadUrl("javascript:trackDeleteTrack(" + this.tripId + ")");
            this.tripId = null;
        }
        this.webBridge.deleteAllVehicle2();
        this.stopPoints.clear();
        this.markers.clear();
        this.speedPoints.clear();
        this.pendingPoints.clear();
        this.trackBeans.clear();
        this.trackStarted = false;
        this.playIndex = 0;
        this.devTimeValue.setText("");
        // 8 is View.GONE.
        this.statusInfoLayout.setVisibility(8);
        this.endAddress = "";
        this.begAddress = "";
        this.begAddressView.setText(getString(StringRes.track_beg_point));
        this.endAddressView.setText(getString(StringRes.track_end_point));
        this.trackCount = 0;
    }

    /**
     * An open menu is dismissed first so the same popup is not shown twice. The buttons are looked
     * up again on every call because they live in the inflated menuView, not in the activity
     * layout.
     */
    public final void showMenuWindow() {
        PopupWindow window = this.menuWindow;
        if (window != null) {
            window.dismiss();
        }
        this.lastHourButton = (Button) this.menuView.findViewById(IdRes.track_play_last_hour);
        this.todayButton = (Button) this.menuView.findViewById(IdRes.track_play_today);
        this.yesterdayButton = (Button) this.menuView.findViewById(IdRes.track_play_yesterday);
        this.beforeYesterdayButton = (Button) this.menuView.findViewById(IdRes.track_play_before_yesterday);
        this.cancelButton = (Button) this.menuView.findViewById(IdRes.track_play_cancle);
        this.confirmButton = (Button) this.menuView.findViewById(IdRes.track_play_confirm);
        this.devIdLayout = (LinearLayout) this.menuView.findViewById(IdRes.track_play_layout_devId);
        TextView devIdView = this.devIdValue = (TextView) this.menuView.findViewById(IdRes.track_play_devId_value);
        if (this.multiDevice) {
            devIdView.setText(this.devIdno);
            // 0 is View.VISIBLE. The device row is offered only when the vehicle has more than one
            // device.
            this.devIdLayout.setVisibility(0);
            this.devIdLayout.setOnClickListener(this.clickListener);
        }
        this.begTimeLayout = (LinearLayout) this.menuView.findViewById(IdRes.track_play_layout_begin_time);
        this.begTimeLayout.setOnClickListener(this.clickListener);
        this.begTimeValue = (TextView) this.menuView.findViewById(IdRes.track_play_begin_time_value);
        // The default start time is computed only once, so a period picked earlier survives
        // reopening the menu. Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE and 13 is SECOND. At
        // 14:30 the start is 13:30. At hours 0 and 1 it is set to 00:00:00 of the same day, which
        // keeps it on the same date. Milliseconds are left as they are.
        if (this.beginCalendar == null) {
            this.beginCalendar = Calendar.getInstance();
            if (this.beginCalendar.get(11) > 1) {
                this.beginCalendar.add(11, -1);
            } else {
                this.beginCalendar.set(11, 0);
                this.beginCalendar.set(12, 0);
                this.beginCalendar.set(13, 0);
            }
        }
        cn.jpush.android.ab.OutlinedCode.showTime(this.beginCalendar, this.begTimeValue);
        this.endTimeLayout = (LinearLayout) this.menuView.findViewById(IdRes.track_play_layout_end_time);
        this.endTimeLayout.setOnClickListener(this.clickListener);
        this.endTimeValue = (TextView) this.menuView.findViewById(IdRes.track_play_end_time_value);
        if (this.endCalendar == null) {
            this.endCalendar = Calendar.getInstance();
        }
        cn.jpush.android.ab.OutlinedCode.showTime(this.endCalendar, this.endTimeValue);
        TextView menuTip = (TextView) this.menuView.findViewById(IdRes.track_play_menu_tip);
        menuTip.setText(getText(StringRes.track_play_select_period));
        this.lastHourButton.setOnClickListener(this.clickListener);
        this.todayButton.setOnClickListener(this.clickListener);
        this.yesterdayButton.setOnClickListener(this.clickListener);
        this.beforeYesterdayButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        // 80 is Gravity.BOTTOM, so the menu is anchored to the bottom of the screen.
        this.menuWindow.showAtLocation(this.menuView, 80, 0, 0);
    }

    public final void dismissProgress() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Requests one page of track points for the chosen period, up to 200 records per page. Page
     * numbering starts at 1, the value set in the constructor. The standard server and the mobile
     * server use different actions and identifying parameters.
     */
    public final void queryTrack() {
        QueryBuilder urlBuilder = new QueryBuilder(this.app.serverUrl);
        if (!this.app.isStandardServer) {
            urlBuilder.append("MobileAction_track.action?devIdno=");
            urlBuilder.append(this.devIdno);
        } else {
            urlBuilder.append("StandardTrackAction_query.action?vehiIdno=");
            // Only the vehicle id number is URL-encoded here. The device id is appended as it is.
            urlBuilder.append(URLEncoder.encode(this.velIdno));
            urlBuilder.append("&vehiId=" + this.vehicle.getId());
            urlBuilder.append("&devIdno=" + this.devIdno);
        }
        urlBuilder.append("currentPage", String.format("%d", this.currentPage));
        urlBuilder.append("pageRecords", String.format("%d", 200));
        urlBuilder.append("begintime", TimeUtils.format(this.beginCalendar.getTime()));
        urlBuilder.append("endtime", TimeUtils.format(this.endCalendar.getTime()));
        urlBuilder.append("&parkTime=0&distance=0");
        urlBuilder.append("&toMap=" + this.app.getToMap());
        urlBuilder.append("&isWebApi=T");
        HttpUtil.getWithHeaders(urlBuilder.toString(), null, this.requestCallback);
    }

    /**
     * A null view means the picker is being closed rather than a swatch highlighted. Color 0 and 1
     * have their own colors, and every other value uses yellow.
     */
    public final void highlightColor(ImageView view) {
        if (view == null) {
            this.colorPickerWindow.dismiss();
            return;
        }
        int lineColor = this.trackLineColor;
        if (lineColor == 0) {
            view.setBackgroundColor(this.appContext.getResources().getColor(ColorRes.title_btn_select_color));
        } else if (lineColor == 1) {
            view.setBackgroundColor(this.appContext.getResources().getColor(ColorRes.purple));
        } else {
            view.setBackgroundColor(this.appContext.getResources().getColor(ColorRes.yellowex));
        }
    }

    /**
     * Playback always restarts from tick 0 in the not-playing state. Any earlier timer is
     * cancelled first, so only one TrackPlayTimerTask runs at a time, firing every 500 ms after a
     * 500 ms delay.
     */
    public final void startPlayback() {
        this.tickCount = 0;
        this.playing = Boolean.FALSE;
        this.paused = Boolean.FALSE;
        updatePlayButton();
        Timer oldTimer = this.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        this.timer = null;
        this.timer = new Timer();
        this.timer.schedule(new TrackPlayTimerTask(this, 5), 500L, 500L);
    }

    public final void updatePlayButton() {
        // The icon shows stop while playing and play otherwise, so it always offers the opposite
        // action.
        if (this.playing) { //playing
            this.playButton.setBackgroundResource(DrawableRes.track_stop);//track_stop
        } else {
            this.playButton.setBackgroundResource(DrawableRes.track_play);//track_play
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.track_play);//track_play
        this.app = (GViewerApp) getApplication();
        Logger logger = GViewerApp.logger;
        this.prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
        this.appContext = getApplicationContext();

        // Initialize views using findViewById
        this.titleView = (TextView) findViewById(IdRes.track_textview_title); // track_textview_title
        this.devTimeValue = (TextView) findViewById(IdRes.track_textview_dev_time_value); // track_textview_dev_time_value
        this.devStatusValue = (TextView) findViewById(IdRes.track_textview_dev_status_value); // track_textview_dev_status_value
        this.alarmLayout = (LinearLayout) findViewById(IdRes.track_layout_dev_alarm); // track_layout_dev_alarm
        this.alarmValue = (TextView) findViewById(IdRes.track_textview_dev_alarm_value); // track_textview_dev_alarm_value
        this.speedValue = (TextView) findViewById(IdRes.track_textview_dev_speed_value); // track_textview_dev_speed_value
        this.oilValue = (TextView) findViewById(IdRes.track_textview_dev_oil_value); // track_textview_dev_oil_value
        this.oilValue2 = (TextView) findViewById(IdRes.track_textview_dev_oil_value_2); // track_textview_dev_oil_value_2
        this.oilLayout = (LinearLayout) findViewById(IdRes.track_layout_dev_oil); // track_layout_dev_oil
        this.waterLevelValue = (TextView) findViewById(IdRes.track_textview_dev_water_level_value); // track_textview_dev_water_level_value
        this.waterLevelLayout = (LinearLayout) findViewById(IdRes.track_layout_dev_water_level); // track_layout_dev_water_level
        this.positionValue = (TextView) findViewById(IdRes.track_textview_dev_position_value); // track_textview_dev_position_value
        this.mileValue = (TextView) findViewById(IdRes.track_textview_dev_mile_value); // track_textview_dev_mile_value
        this.mileDrivingValue = (TextView) findViewById(IdRes.track_textview_dev_mile_driving_value); // track_textview_dev_mile_driving_value
        this.trackSeekBar = (SeekBar) findViewById(IdRes.lyTrackback_pos); // lyTrackback_pos
        this.trackSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 3));
        this.statusInfoLayout = (LinearLayout) findViewById(IdRes.track_layout_status_info); // track_layout_status_info

        this.statusContentLayout = (LinearLayout) findViewById(IdRes.track_layout_status_content);
        this.selectIcon = (ImageView) findViewById(IdRes.iv_track_play_select);
        this.gpsLayout = (LinearLayout) findViewById(IdRes.ll_layout_track_play_gps);
        this.playStatusLayout = (LinearLayout) findViewById(IdRes.track_lllayout_playStatus);
        this.playStatusText = (TextView) findViewById(IdRes.track_tv_playStatus);
        this.playSetIcon = (ImageView) findViewById(IdRes.ivTrackback_play_set);
        this.begAddressView = (TextView) findViewById(IdRes.track_beg_address_tv);
        this.endAddressView = (TextView) findViewById(IdRes.track_end_address_tv);
        this.searchTimeLayout = (LinearLayout) findViewById(IdRes.lyTrackback_searchtime);
        this.showInfoButton = (Button) findViewById(IdRes.track_btn_show_info);
        clickListener = new TrackClickListener(this, 2);
        showInfoButton.setOnClickListener(clickListener);
        searchTimeLayout.setOnClickListener(clickListener);
        playStatusLayout.setOnClickListener(clickListener);
        playStatusText.setOnClickListener(clickListener);
        gpsLayout.setOnClickListener(clickListener);
        playSetIcon.setOnClickListener(clickListener);
        ImageView backArrow = (ImageView) findViewById(IdRes.track_play_iv_back);
        backArrow.setOnTouchListener(new ViewTouchListener(this, 21));
        this.velIdno = getIntent().getStringExtra("velIdno");
        if (!this.velIdno.equals("")) {
            this.vehicle = this.app.getVehicleByPlate(this.velIdno);
            this.devIdno = this.vehicle.getVideoDevIdno();
            // When the vehicle has no video device id, the vehicle's device id list is used
            // instead.
            if (this.devIdno.isEmpty()) {
                this.devIdno = this.vehicle.getDevIdnos();
            }

            // With several devices, each wheel item stores its list index and device id so the
            // device row can switch between them.
            if (this.vehicle.getDeviceSize() > 1) {
                this.multiDevice = true;
                for (int index = 0; index < this.vehicle.getDeviceSize(); index++) {
                    StandardDeviceInfo info = this.vehicle.getLstDevice().get(index);
                    com.lee.wheel.widget.WheelItem wheelItem = new com.lee.wheel.widget.WheelItem();
                    wheelItem.value = index;
                    wheelItem.label = info.getDevIDNO();
                    this.deviceList.add(wheelItem);
                }
            }

            this.titleView.setText(this.vehicle.getVehiName(this.app.openAbbr));
        } else {
            this.velIdno = "";
            this.titleView.setText("");
        }

        this.playLayout = (RelativeLayout) findViewById(IdRes.track_layout_play);
        this.playButton = (Button) findViewById(IdRes.track_btn_play);
        this.playButton.setOnClickListener(clickListener);
        this.playLayout.setVisibility(View.VISIBLE);
        this.statusInfoLayout.setVisibility(View.GONE);
        // Inflate the menu view
        this.menuView = getLayoutInflater().inflate(LayoutRes.track_play_menu, null, false);
        // -1 by -1 is MATCH_PARENT in both directions, and the window is focusable. A background
        // drawable is set because on older Android versions a PopupWindow only dismisses on
        // outside touch or back when it has one.
        this.menuWindow = new PopupWindow(this.menuView, -1, -1, true);
        this.menuWindow.setBackgroundDrawable(new BitmapDrawable());
        webView = (WebView) findViewById(IdRes.webview);
        webBridge = new VehicleMapBridge(this.webView, this, new TrackJsCallback(this, 24));
        webBridge.setupWebView();
        menuShown = false;

        // Set speed text
        playStatusText.setText(getText(StringRes.labelSpeed) + " " + getText(StringRes.track_play_slow));

        // Initialize preferences
        useGps = prefs.getBoolean("track_select_gps", false);
        trackLineStyle = prefs.getInt("track_line", 0);
        trackLineColor = prefs.getInt("track_line_color", 0);
        // Styles 0 to 3 map to widths 7, 11, 15 and 19. Any style above 3 falls back to 7, the
        // same width as the field default.
        if (trackLineStyle > 3) {
            lineWidth = 7;
        } else {
            lineWidth = (trackLineStyle * 4) + 7;
        }
    }

    /**
     * resetTrack stops the playback thread and timer, so no playback work continues after the
     * activity is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The bridge's load timer is stopped with the screen.
        if (webBridge.refreshTimer != null) {
            webBridge.refreshTimer.cancel();
        }
        PopupWindow window = this.menuWindow;
        if (window != null) {
            window.dismiss();
        }
        resetTrack(true);
        webBridge.deleteAllVehicle2();
        if (this.deviceList != null) {
            this.deviceList.clear();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * The menu popup is shown on the first window focus rather than in onCreate, because a
     * PopupWindow needs the activity window to be attached. menuShown makes sure it opens only
     * once.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!this.menuShown) {
            showMenuWindow();
            this.menuShown = true;
        }
    }
}
