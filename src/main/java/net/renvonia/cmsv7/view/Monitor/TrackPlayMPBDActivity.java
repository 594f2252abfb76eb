package net.renvonia.cmsv7.view.Monitor;

import res.ColorIds;
import res.DrawableIds;
import res.IdIds;
import res.LayoutIds;
import res.StringIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.ScreenViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.LoaderThread;
import com.flyco.tablayout.CommonTabLayout;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import location.CoordinateConverter;

import net.renvonia.common.util.QueryBuilder;

import search.SearchProgressDialog;
import dialog.SearchStopListener;

import app.adapter.ParkInfoAdapter;
import app.adapter.SortListAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import app.fragment.OilChartFragment;
import fragment.SeekBarListener;
import app.fragment.MileChartFragment;
import app.fragment.SpeedChartFragment;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import widget.ViewTouchListener;

import picker.DateRangeDialog;

import helper.DeviceInfoHelper;

import app.http.HttpUtil;

import app.core.MessageHandler;

import app.util.TimeUtils;

import listener.MapLoadedCallback;
import listener.RefreshTask;
import listener.ClickListener;
import listener.TabSelectListener;
import listener.TrackListener;

/**
 * Activity that queries one vehicle's track for a chosen time window and plays it back on a Baidu
 * map. It shows per-point status, start and end addresses, summary statistics and three chart tabs
 * that share one speed list.
 */
public class TrackPlayMPBDActivity extends AppCompatActivity implements SearchStopListener {
    public static final int DEFAULT_ZERO = 0;

    static {
        LoggerFactory.getLogger();
    }

    public Context context;
    public GViewerApp app;
    public TextureMapView mapView;
    public TextView titleView;
    public RelativeLayout playLayout;
    public Button playButton;
    public final MessageHandler handler = new MessageHandler(this, 18);
    public int playIndex = 0;
    public LoaderThread playThread = null;
    public TextView devTimeView;
    public TextView statusView;
    public LinearLayout alarmLayout;
    public TextView alarmView;
    public TextView speedView;
    public TextView oilView;
    public TextView oilView2;
    public LinearLayout oilLayout;
    public LinearLayout waterLevelLayout;
    public TextView waterLevelView;
    public TextView positionView;
    public TextView mileView;
    public TextView drivingMileView;
    public TextView extraInfoView;
    public SeekBar progressBar = null;
    public LinearLayout statusInfoLayout;
    public LinearLayout statusContentLayout;
    public LinearLayout playStatusLayout;
    public TextView playStatusView;
    public ImageView playSettingView;

    public LinearLayout searchTimeLayout;

    public LinearLayout expandLayout;
    public Button showInfoButton;
    public TextView arrowView;
    public LinearLayout parkInfoLayout;
    public LinearLayout playControlLayout;
    public LinearLayout extraLayout;

    public TextView begAddressView;
    public TextView begAddressTimeView;
    public TextView endAddressView;
    public TextView endAddressTimeView;
    public LinearLayout mileInfoLayout0;
    public LinearLayout mileInfoLayout1;

    //查询条件
    public Calendar beginCalendar;
    public Calendar endCalendar;
    /**
     * Park threshold shown in the menu and sent as the parkTime parameter of each query.
     */
    public int parkTimeLimit = 300;
    public String vehiIdno;
    public String devIdno;
    public Integer currentPage = 1;
    public Integer pageMode = 0;
    /**
     * Map points, index-aligned with deviceStatusList. advancePlayback reads both lists with the
     * same index.
     */
    public final ArrayList positions = new ArrayList<>();
    public final ArrayList segmentList = new ArrayList<>();
    public final ArrayList statusList = new ArrayList<>();
    public final ArrayList<DeviceStatusInfo> deviceStatusList = new ArrayList<>();
    /**
     * Per-point speed and mileage rows, indexed like deviceStatusList.
     */
    public final ArrayList<DevTrackPlaySpeedBean> speedList = new ArrayList<>();
    public int totalCount;
    public int recordCount;

    public int dataCursor = 0;
    public VehicleInfo vehicleInfo;
    public BaiduMap baiduMap;
    public MapStatus mapStatus;
    public UiSettings uiSettings;
    public JSONObject trackJson;

    public int currentIndex;
    public int maxSpeed;
    public int invalidCount;
    public int supplementaryCount;
    public int alarmCount;
    public int speedMode = 0;
    public Button lastHourButton, todayButton, yesterdayButton, beforeYesterdayButton, confirmButton, cancelButton;
    public LinearLayout devIdLayout;
    public TextView devIdView; // 设备号控件
    public EditText parkTimeEdit;
    public LinearLayout beginTimeLayout;
    public LinearLayout endTimeLayout;
    public TextView beginTimeView;
    public TextView endTimeView;
    public DateRangeDialog beginTimePicker;
    public DateRangeDialog endTimePicker;

    public PopupWindow menuPopup = null;
    public View menuView;
    public ClickListener clickListener;
    public final TrackListener trackListener = new TrackListener(this);
    public int playCursor = 0;

    public PopupWindow mileTypePopup = null;
    public int mileType = 0;

    public SharedPreferences prefs;
    public InfoWindow infoWindow;
    public View popupView; //信息窗口View
    public ImageView popupDeleteView;
    public TextView popupNameView;
    public boolean popupShown;
    public ListView mileListView;
    public final ArrayList mileTypeList = new ArrayList<>();
    public SortListAdapter listAdapter;
    public ParkInfoAdapter parkAdapter;
    public SearchProgressDialog loadingDialog;

    public RecyclerView recyclerView;

    public String begTime;
    public String endTime;
    public String begAddress = "";
    public String begAddressResolved = "";
    public String endAddress = "";
    public String endAddressResolved = "";
    public String stateText;
    public String extraText;
    public Boolean isStarted = false;
    public Boolean isPlaying = false;
    public Boolean isFinished = false;
    public Boolean isStopped = false;
    public Boolean isSeeking = false;
    public Boolean isExpanded = false;
    public int stepSize = 1;
    public View decorView;

    public final ArrayList deviceList = new ArrayList<>();
    public boolean hasMultipleDevices;

    public long lastTimeMillis = 0L;

    public View speedPopupView = null;
    public PopupWindow speedPopup = null;
    public boolean showPark = false;
    public int lineStyle = 0;
    public int lineColor = 0;
    public CommonTabLayout tabLayout;
    public int maxVisible = 10;

    public SpeedChartFragment trackFragment;
    public MileChartFragment speedFragment;
    public OilChartFragment parkFragment;
    public final ArrayList fragmentList = new ArrayList<>();
    public final int[] normalIcons = new int[]{DrawableIds.track_play_speed_nor, DrawableIds.track_play_mile_nor, DrawableIds.track_play_oil_nor};
    public final int[] pressIcons = new int[]{DrawableIds.track_play_speed_press, DrawableIds.track_play_mile_press, DrawableIds.track_play_oil_press};
    public final ArrayList tabEntities = new ArrayList<>();
    public final ArrayList parkInfoList = new ArrayList<>();

    public PopupWindow extraPopup = null;
    public View extraPopupView = null;

    public Timer playTimer;
    public Timer refreshTimer;

    public final BitmapDescriptor startIcon = BitmapDescriptorFactory.fromAsset("Icon_start_1.png"); // 路书起点图标
    public final BitmapDescriptor endIcon = BitmapDescriptorFactory.fromAsset("Icon_end_1.png"); // 路书终点图标
    public final BitmapDescriptor parkIcon = BitmapDescriptorFactory.fromAsset("Icon_park.png"); // 停车点图标
    public final BitmapDescriptor arrowIcon = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png"); // 方向箭头图标

    public Marker startMarker = null; // 轨迹起终点marker
    public Marker endMarker = null; // 轨迹起终点marker
    public Marker vehicleMarker = null; // 当前车辆图标marker
    public boolean hasTrackData;

    @Override
    public final void enableAppFlag() {
        app.appFlag = true;
    }

    /**
     * Stops playback and clears all track state so a new query starts from an empty map and empty
     * lists. clearChart is passed on to fragments whose views already exist; fragments not yet
     * created are skipped.
     */
    public final void resetTrack(boolean clearChart) {
        Thread thread = playThread;
        if (thread != null) {
            // The field is cleared before interrupting, so nothing holding this activity still
            // sees a thread that is being stopped.
            playThread = null;
            thread.interrupt();
        }
        lastTimeMillis = 0L;
        // The timers are cancelled before the markers and lists are cleared, so no further
        // scheduled tick starts against emptied data.
        if (playTimer != null) {
            playTimer.cancel();
        }
        playTimer = null;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        if (vehicleMarker != null) {
            vehicleMarker.hideInfoWindow();
            vehicleMarker.remove();
            vehicleMarker = null;
        }
        infoWindow = null;
        // Removes every overlay left on the map, such as park markers and track lines, that is not
        // held in the three marker fields above.
        baiduMap.clear();
        deviceStatusList.clear();
        statusList.clear();
        positions.clear();
        segmentList.clear();
        // speedList is the same list object that onCreate hands to app.trackSpeedList and to all
        // three fragments, so clearing it empties their data too.
        speedList.clear();
        hasTrackData = false;
        parkInfoList.clear();
        playIndex = DEFAULT_ZERO;
        if (trackFragment.viewCreated) {
            trackFragment.reset(clearChart);
        }
        if (speedFragment.chartInflated) {
            speedFragment.reset(clearChart);
        }
        if (parkFragment.chartInflated) {
            parkFragment.reset(clearChart);
        }
        devTimeView.setText("");
        statusInfoLayout.setVisibility(View.GONE);
        begAddressResolved = "";
        endAddressResolved = "";
        begAddress = "";
        endAddress = "";
        begTime = "";
        endTime = "";
        begAddressView.setVisibility(View.GONE);
        begAddressTimeView.setText(context.getString(StringIds.track_beg_point));
        endAddressView.setVisibility(View.GONE);
        endAddressTimeView.setText(context.getString(StringIds.track_end_point));
        updateMileLayout();
        dataCursor = 0;
    }

    /**
     * Fills the summary panel from the loaded points. With hasTrack false, only the labels are
     * shown. With hasTrack true but no points, the views keep whatever they showed before.
     */
    public final void updateStatsView(boolean hasTrack) {
        TextView drivingSpeedView = (TextView) findViewById(IdIds.track_driving_speed);
        TextView averageSpeedView = (TextView) findViewById(IdIds.track_average_speed);
        TextView maximumSpeedView = (TextView) findViewById(IdIds.track_maximum_speed);
        TextView durationView = (TextView) findViewById(IdIds.track_duration);
        TextView drivingDurationView = (TextView) findViewById(IdIds.track_driving_duration);
        TextView parkingDurationView = (TextView) findViewById(IdIds.track_parking_duration);
        TextView totalLocationView = (TextView) findViewById(IdIds.track_total_location_tv);
        TextView invalidLocationView = (TextView) findViewById(IdIds.track_invalid_location_tv);
        TextView supplementaryLocationView = (TextView) findViewById(IdIds.track_supplementary_location_tv);
        TextView allAlarmView = (TextView) findViewById(IdIds.track_all_alarm_tv);
        TextView mileInfoView = (TextView) findViewById(IdIds.track_mile_info_tv);
        TextView gpsMileInfoView = (TextView) findViewById(IdIds.track_gps_mile_info_tv);
        if (hasTrack) {
            if (!deviceStatusList.isEmpty()) {
                DeviceStatusInfo firstInfo = deviceStatusList.get(0);
                DeviceStatusInfo lastInfo = deviceStatusList.get(deviceStatusList.size() - 1);
                int liChengCoefficient = vehicleInfo.getLiChengCoefficient();
                // A coefficient of 0 is treated as 100.
                if (liChengCoefficient == 0) {
                    liChengCoefficient = 100;
                }
                long totalSeconds = TimeUtils.secondsBetween(lastInfo.getGpsTime(), firstInfo.getGpsTime());
                long parkSeconds = 0L;
                for (int i = 0; i < parkInfoList.size(); i++) {
                    TrackPlayParkInfo parkInfo = (TrackPlayParkInfo) parkInfoList.get(i);
                    long parkTime;
                    // first and end are compared by reference. A park that starts and ends on the
                    // same point object counts as 0 seconds.
                    if (parkInfo.getFirst() != parkInfo.getEnd()) {
                        parkTime = TimeUtils.secondsBetween(parkInfo.getEnd().getGpsTime(), parkInfo.getFirst().getGpsTime());
                        // A positive parkTime on the first point is added on top of the span
                        // between the first and last park points.
                        if (parkInfo.getFirst().getParkTime().intValue() > 0) {
                            parkTime += (long) parkInfo.getFirst().getParkTime().intValue();
                        }
                    } else {
                        parkTime = 0L;
                    }
                    // 停车时长不超过轨迹起点到停车结束的时间
                    if (parkTime > 0L) {
                        long beginSecond = TimeUtils.toMillis(firstInfo.getGpsTime()) / 1000L;
                        long endSecond = TimeUtils.toMillis(parkInfo.getEnd().getGpsTime()) / 1000L;
                        // Example: the track begins at 08:00:00 and the park ends at 08:10:00, so
                        // endSecond - beginSecond = 600. A computed park of 900 s is cut to 600.
                        if (beginSecond + parkTime > endSecond) {
                            parkTime = endSecond - beginSecond;
                        }
                    }
                    parkSeconds += parkTime;
                }
                // Driving time is the total span minus the summed park time.
                long drivingSeconds = totalSeconds - parkSeconds;
                // Average speed is lcNew / 100 per second scaled to per hour. Example: lcNew 5000
                // over 1800 s gives 5000 / 100 * 3600 / 1800 = 100. If the seconds are 0, the
                // double division gives infinity, which the int cast turns into Integer.MAX_VALUE.
                // 0 / 0 gives NaN, which casts to 0.
                String drivingSpeed = DeviceInfoHelper.formatSpeedValue(app, (int) (lastInfo.getLcNew() / 100.0 * 3600.0 / (double) drivingSeconds));
                DeviceInfoHelper.formatSpeedValue(app, (int) (lastInfo.getLcNewGps() / 100.0 * 3600.0 / (double) drivingSeconds));
                String averageSpeed = DeviceInfoHelper.formatSpeedValue(app, (int) (lastInfo.getLcNew() / 100.0 * 3600.0 / (double) totalSeconds));
                DeviceInfoHelper.formatSpeedValue(app, (int) (lastInfo.getLcNewGps() / 100.0 * 3600.0 / (double) totalSeconds));
                String maximumSpeed = DeviceInfoHelper.formatSpeedValue(app, maxSpeed);
                String duration = TimeUtils.formatDuration((int) totalSeconds, context.getString(StringIds.short_day_ex), context.getString(StringIds.short_hour_ex),
                        context.getString(StringIds.short_minute_ex), context.getString(StringIds.second));
                String drivingDuration = TimeUtils.formatDuration((int) drivingSeconds, context.getString(StringIds.short_day_ex), context.getString(StringIds.short_hour_ex),
                        context.getString(StringIds.short_minute_ex), context.getString(StringIds.second));
                String parkingDuration = TimeUtils.formatDuration((int) parkSeconds, context.getString(StringIds.short_day_ex), context.getString(StringIds.short_hour_ex),
                        context.getString(StringIds.short_minute_ex), context.getString(StringIds.second));
                String totalLocation = String.valueOf(deviceStatusList.size());
                String invalidLocation = String.valueOf(invalidCount);
                String supplementaryLocation = String.valueOf(supplementaryCount);
                String allAlarm = String.valueOf(alarmCount);
                // Mileage is lcNew * coefficient / 1000. With the default coefficient of 100,
                // lcNew 5000 gives 500.
                String drivingMile = DeviceInfoHelper.formatMile(app, (int) (lastInfo.getLcNew() * (double) liChengCoefficient / 1000.0));
                String drivingMileGps = DeviceInfoHelper.formatMile(app, (int) (lastInfo.getLcNewGps() * (double) liChengCoefficient / 1000.0));
                drivingSpeedView.setText(String.format("%s%s", getString(StringIds.driving_speed), drivingSpeed));
                averageSpeedView.setText(String.format("%s%s", getString(StringIds.average_speed), averageSpeed));
                maximumSpeedView.setText(String.format("%s%s", getString(StringIds.maximum_speed), maximumSpeed));
                durationView.setText(String.format("%s%s", getString(StringIds.n_duration), duration));
                drivingDurationView.setText(String.format("%s%s", getString(StringIds.driving_duration), drivingDuration));
                parkingDurationView.setText(String.format("%s%s", getString(StringIds.parking_duration), parkingDuration));
                totalLocationView.setText(String.format("%s%s", getString(StringIds.total_location), totalLocation));
                invalidLocationView.setText(String.format("%s%s", getString(StringIds.invalid_location), invalidLocation));
                supplementaryLocationView.setText(String.format("%s%s", getString(StringIds.supplementary_location), supplementaryLocation));
                allAlarmView.setText(String.format("%s%s", getString(StringIds.all_alarm), allAlarm));
                mileInfoView.setText(String.format("%s%s", getString(StringIds.labelDrivingMile), drivingMile));
                gpsMileInfoView.setText(String.format("%s%s", getString(StringIds.labelDrivingMileGps), drivingMileGps));
            }
        } else {
            drivingSpeedView.setText(getString(StringIds.driving_speed));
            averageSpeedView.setText(getString(StringIds.average_speed));
            maximumSpeedView.setText(getString(StringIds.maximum_speed));
            durationView.setText(getString(StringIds.n_duration));
            drivingDurationView.setText(getString(StringIds.driving_duration));
            parkingDurationView.setText(getString(StringIds.parking_duration));
            totalLocationView.setText(getString(StringIds.total_location));
            invalidLocationView.setText(getString(StringIds.invalid_location));
            supplementaryLocationView.setText(getString(StringIds.supplementary_location));
            allAlarmView.setText(getString(StringIds.all_alarm));
            mileInfoView.setText(getString(StringIds.labelDrivingMile));
            gpsMileInfoView.setText(getString(StringIds.labelDrivingMileGps));
        }
    }

    /**
     * Opens a picker limited to the range from 2000-01-01 00:00:00 to the current date and time
     * moved to year baseYear + 10.
     */
    public final DateRangeDialog showTimePicker(Date selectedDate, int textColor, int baseYear) {
        Calendar defaultCalendar = Calendar.getInstance();
        // The field numbers are Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and
        // SECOND. MONTH 0 is January. Milliseconds are not reset.
        defaultCalendar.set(1, 2000);
        defaultCalendar.set(2, 0);
        defaultCalendar.set(5, 1);
        defaultCalendar.set(11, 0);
        defaultCalendar.set(12, 0);
        defaultCalendar.set(13, 0);
        Date defaultDate = defaultCalendar.getTime();
        Calendar futureCalendar = Calendar.getInstance();
        futureCalendar.set(1, baseYear + 10);
        Date futureDate = futureCalendar.getTime();
        DateRangeDialog timePickerDialog = new DateRangeDialog(this);
        timePickerDialog.show();
        timePickerDialog.setTitle(getString(StringIds.select_time));
        timePickerDialog.setPickerType(5);
        timePickerDialog.setDateRange(defaultDate, futureDate);
        timePickerDialog.setSelectedDate(selectedDate);
        return timePickerDialog;
    }

    /**
     * The menu view is inflated and wired only once. Later calls just refresh its contents and
     * show it again.
     */
    public final void showMenuPopup() {
        if (menuPopup == null) {
            menuView = getLayoutInflater().inflate(LayoutIds.track_play_menu, null, false);
            // -1 is MATCH_PARENT for both width and height. The last argument makes the popup
            // focusable.
            menuPopup = new PopupWindow(menuView, -1, -1, true);
            // A background drawable lets the popup be dismissed by an outside touch or the back
            // key on older platform versions.
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            lastHourButton = (Button) menuView.findViewById(IdIds.track_play_last_hour);
            todayButton = (Button) menuView.findViewById(IdIds.track_play_today);
            yesterdayButton = (Button) menuView.findViewById(IdIds.track_play_yesterday);
            beforeYesterdayButton = (Button) menuView.findViewById(IdIds.track_play_before_yesterday);
            cancelButton = (Button) menuView.findViewById(IdIds.track_play_cancle);
            confirmButton = (Button) menuView.findViewById(IdIds.track_play_confirm);
            beginTimeLayout = (LinearLayout) menuView.findViewById(IdIds.track_play_layout_begin_time);
            parkTimeEdit = (EditText) menuView.findViewById(IdIds.et_track_play_park_time_value);
            beginTimeLayout.setOnClickListener(clickListener);
            beginTimeView = (TextView) menuView.findViewById(IdIds.track_play_begin_time_value);
            endTimeLayout = (LinearLayout) menuView.findViewById(IdIds.track_play_layout_end_time);
            endTimeLayout.setOnClickListener(clickListener);
            endTimeView = (TextView) menuView.findViewById(IdIds.track_play_end_time_value);
            devIdLayout = (LinearLayout) menuView.findViewById(IdIds.track_play_layout_devId);
            devIdView = (TextView) menuView.findViewById(IdIds.track_play_devId_value);
            ((TextView) menuView.findViewById(IdIds.track_play_menu_tip)).setText(getText(StringIds.track_play_select_period));
            lastHourButton.setOnClickListener(clickListener);
            todayButton.setOnClickListener(clickListener);
            yesterdayButton.setOnClickListener(clickListener);
            beforeYesterdayButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            confirmButton.setOnClickListener(clickListener);
            devIdLayout.setOnClickListener(clickListener);
        }
        if (hasMultipleDevices) {
            devIdView.setText(devIdno);
            devIdLayout.setVisibility(View.VISIBLE);
        }
        // The default start is one hour back. When the current hour is 0 or 1, it is midnight of
        // the current day instead, so 01:30 gives 00:00:00.
        if (beginCalendar == null) {
            beginCalendar = Calendar.getInstance();
            if (beginCalendar.get(Calendar.HOUR_OF_DAY) > 1) {
                beginCalendar.add(Calendar.HOUR_OF_DAY, -1);
            } else {
                beginCalendar.set(11, 0);
                beginCalendar.set(12, 0);
                beginCalendar.set(13, 0);
            }
        }
        cn.jpush.android.ab.OutlinedCode.setTimeLabel(beginCalendar, beginTimeView);
        // The chosen times persist between openings, because the calendars are created only while
        // null.
        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        cn.jpush.android.ab.OutlinedCode.setTimeLabel(endCalendar, endTimeView);
        parkTimeEdit.setText(String.valueOf(parkTimeLimit));
        // Gravity 80 is Gravity.BOTTOM.
        menuPopup.showAtLocation(menuView, 80, 0, 0);
    }

    /**
     * Safe to call when no dialog was created or it is already closed.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores the raw address and GPS time of the first or last point. advancePlayback later
     * displays them.
     */
    public final void showAddress(DeviceStatusInfo deviceStatusInfo, boolean isEnd) {
        app.requestAddress(deviceStatusInfo.getJingDu(), deviceStatusInfo.getWeiDu(), false, 0.0, 0.0);
        if (isEnd) {
            endAddress = deviceStatusInfo.getAddressPos();
            endTime = deviceStatusInfo.getGpsTime();
            return;
        }
        begAddress = deviceStatusInfo.getAddressPos();
        begTime = deviceStatusInfo.getGpsTime();
    }

    /**
     * Builds the query URL for the selected window and sends it. Results arrive through
     * trackListener. Standard servers are queried by vehicle, and the others by device number
     * only.
     */
    public final void requestTrackData() {
        QueryBuilder urlBuilder = new QueryBuilder(app.serverUrl);
        if (!app.isStandardServer) {
            urlBuilder.append("MobileAction_track.action?devIdno=");
            urlBuilder.append(devIdno);
        } else {
            urlBuilder.append("StandardTrackAction_query.action?vehiIdno=");
            urlBuilder.append(URLEncoder.encode(vehiIdno));
            urlBuilder.append("&vehiId=" + vehicleInfo.getId());
            urlBuilder.append("&devIdno=" + devIdno);
        }
        urlBuilder.append("currentPage", String.format(Locale.ENGLISH, "%d", currentPage));
        // Each request asks for one page of at most 200 records. currentPage selects which page.
        urlBuilder.append("pageRecords", String.format(Locale.ENGLISH, "%d", 200));
        int beginYear = beginCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        // 佛历年份转换为公历
        int gregorianBeginYear = beginYear - 543;
        // A calendar year above 2543 is read as a Buddhist-era year and shifted back 543 years, so
        // 2567 becomes 2024. A Gregorian year such as 2024 gives 1481, which is not above 2000, so
        // it stays unchanged. The shift is written back into the calendar fields, not just the
        // URL.
        if (gregorianBeginYear > 2000) {
            beginCalendar.set(Calendar.YEAR, gregorianBeginYear);
        }
        int gregorianEndYear = endYear - 543;
        if (gregorianEndYear > 2000) {
            endCalendar.set(Calendar.YEAR, gregorianEndYear);
        }
        urlBuilder.append("begintime", TimeUtils.format(beginCalendar.getTime()));
        urlBuilder.append("endtime", TimeUtils.format(endCalendar.getTime()));
        urlBuilder.append("&distance=0");
        urlBuilder.append("&toMap=2");
        urlBuilder.append("&isWebApi=T");
        urlBuilder.append("&parkTime=" + parkTimeLimit);
        HttpUtil.getWithHeaders(urlBuilder.toString(), null, trackListener);
    }

    /**
     * A null view closes the speed popup instead, so speedPopup must already exist in that case.
     * lineColor 0 and 1 have their own colours, and any other value falls back to yellowex.
     */
    public final void tintLineColor(ImageView imageView) {
        if (imageView == null) {
            speedPopup.dismiss();
            return;
        }
        if (lineColor == 0) {
            imageView.setBackgroundColor(context.getResources().getColor(ColorIds.title_btn_select_color));
        } else if (lineColor == 1) {
            imageView.setBackgroundColor(context.getResources().getColor(ColorIds.purple));
        } else {
            imageView.setBackgroundColor(context.getResources().getColor(ColorIds.yellowex));
        }
    }

    /**
     * mileType 1 shows only layout 0, mileType 2 shows only layout 1, and any other value,
     * including 0, shows both.
     */
    public final void updateMileLayout() {
        if (mileType == 1) {
            mileInfoLayout0.setVisibility(View.VISIBLE);
            mileInfoLayout1.setVisibility(View.GONE);
        } else if (mileType == 2) {
            mileInfoLayout1.setVisibility(View.VISIBLE);
            mileInfoLayout0.setVisibility(View.GONE);
        } else {
            mileInfoLayout1.setVisibility(View.VISIBLE);
            mileInfoLayout0.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the point at currentIndex and then moves the index on by the current step.
     * Precondition: currentIndex < deviceStatusList.size(), and positions must be index-aligned
     * with deviceStatusList, because both are read with the same index.
     */
    public final void advancePlayback() {
        BitmapDescriptor bitmapDescriptor;
        ArrayList<DeviceStatusInfo> statuses = deviceStatusList;
        DeviceStatusInfo deviceStatusInfo = statuses.get(currentIndex);
        String[] statusTexts = DeviceInfoHelper.getStatusTexts(getApplication(), deviceStatusInfo, vehicleInfo, false);
        BitmapDescriptor vehicleIcon = BitmapDescriptorFactory.fromResource(DeviceInfoHelper.getVehicleIcon(vehicleInfo.getDevType(), deviceStatusInfo, vehicleInfo.getIcon(), statusTexts));
        updateStatusInfo(deviceStatusInfo, statusTexts[0], statusTexts[1], currentIndex);
        String vehiName = vehicleInfo.getVehiNameShow(app.showDriver, app.openAbbr);
        String statusText = CoordinateConverter.getStatusText(vehicleInfo.isPerson(), app, deviceStatusInfo, context);
        if (!statusText.isEmpty()) {
            vehiName = org.bouncycastle.jcajce.provider.digest.LineJoin.join(vehiName, "\n", statusText);
        }
        // First point of a track. The start marker, the map centring at zoom 16, the vehicle
        // marker and the info window are each created only while still null, so after resetTrack
        // they are built again. Title colour -1 is opaque white and -65536 is opaque red in ARGB.
        if (currentIndex == 0) {
            if (startMarker == null) {
                MarkerOptions startMarkerOptions = new MarkerOptions().position((LatLng) positions.get(currentIndex)).icon(startIcon).zIndex(1).clickable(false).draggable(false);
                startMarkerOptions.rotate(0.0f);
                TitleOptions titleOptions = new TitleOptions();
                titleOptions.text(context.getString(StringIds.track_play_start)).titleFontSize(36).titleFontColor(-1).titleBgColor(-65536).titleRotate(0.0f).titleAnchor(-0.3f, -0.3f);
                startMarkerOptions.titleOptions(titleOptions);
                startMarker = (Marker) baiduMap.addOverlay(startMarkerOptions);
                mapStatus = new MapStatus.Builder().target((LatLng) positions.get(currentIndex)).zoom(16.0f).rotate(0.0f).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
            if (vehicleMarker == null) {
                MarkerOptions vehicleMarkerOptions = new MarkerOptions().position((LatLng) positions.get(currentIndex)).icon(vehicleIcon).zIndex(3).clickable(true).draggable(false);
                TitleOptions vehicleTitleOptions = new TitleOptions();
                bitmapDescriptor = vehicleIcon;
                vehicleTitleOptions.text(vehicleInfo.getVehiName(app.openAbbr)).titleFontSize(36).titleFontColor(-1).titleBgColor(-65536).titleRotate(0.0f).titleAnchor(-0.3f, -0.3f);
                vehicleMarkerOptions.titleOptions(vehicleTitleOptions);
                vehicleMarker = (Marker) baiduMap.addOverlay(vehicleMarkerOptions);
            } else {
                bitmapDescriptor = vehicleIcon;
            }
            if (infoWindow == null) {
                infoWindow = new InfoWindow(popupView, (LatLng) positions.get(currentIndex), -17);
                popupNameView.setText(vehiName);
            }
            vehicleMarker.showInfoWindow(infoWindow);
            playLayout.setVisibility(View.VISIBLE);
            statusInfoLayout.setVisibility(View.VISIBLE);
        } else {
            bitmapDescriptor = vehicleIcon;
        }
        // A resolved address is looked up only while begAddressResolved is empty. If resolution
        // keeps returning null or empty, the raw address is shown and the lookup is retried on
        // every tick until it succeeds.
        if (!begAddress.isEmpty() && begAddressResolved.isEmpty()) {
            String showBegPoint = begAddress;
            begAddressResolved = app.lookupAddress(0.0, 0.0, showBegPoint);
            if (begAddressResolved == null) {
                begAddressResolved = "";
            }
            if (!begAddressResolved.isEmpty()) {
                showBegPoint = begAddressResolved;
            }
            if (!begAddressView.isShown()) {
                begAddressView.setVisibility(View.VISIBLE);
            }
            begAddressView.setText(showBegPoint);
            begAddressTimeView.setText(begTime);
        }
        if (!endAddress.isEmpty() && endAddressResolved.isEmpty()) {
            String showEndPoint = endAddress;
            endAddressResolved = app.lookupAddress(0.0, 0.0, showEndPoint);
            if (endAddressResolved == null) {
                endAddressResolved = "";
            }
            if (!endAddressResolved.isEmpty()) {
                showEndPoint = endAddressResolved;
            }
            if (!endAddressView.isShown()) {
                endAddressView.setVisibility(View.VISIBLE);
            }
            endAddressView.setText(showEndPoint);
            endAddressTimeView.setText(endTime);
        }
        // Only interior points move the vehicle marker here. Index 0 is placed when the markers
        // are created above, and the last index is placed by the end-of-track block below.
        if (currentIndex != 0 && currentIndex != statuses.size() - 1) {
            LatLng next = (LatLng) positions.get(currentIndex);
            float zoom = baiduMap.getMapStatus().zoom;
            popupNameView.setText(vehiName);
            infoWindow.setView(popupView);
            infoWindow.setPosition(next);
            vehicleMarker.setIcon(bitmapDescriptor);
            vehicleMarker.setPosition(next);
            vehicleMarker.setRotate(0.0f);
            vehicleMarker.setToTop();
            // 车辆移出可视范围时移动地图中心
            if (!ScreenViewModel.isOnScreen(baiduMap, next)) {
                mapStatus = new MapStatus.Builder().target(next).zoom(zoom).rotate(0.0f).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }
        progressBar.setProgress(currentIndex);
        trackFragment.highlightEntry(currentIndex);
        speedFragment.highlightPoint(currentIndex);
        parkFragment.highlightPoint(currentIndex);
        // speedMode 0, 1 and 2 map to steps of 1, 8 and 16 points per tick. Any other mode keeps
        // the previous stepSize. While isStopped is set, the index never advances, so the same
        // point is redrawn.
        if (!isStopped) {
            if (speedMode == 0) {
                stepSize = 1;
            } else if (speedMode == 1) {
                stepSize = 8;
            } else if (speedMode == 2) {
                stepSize = 16;
            }
            // With a step of 16 on a 40-point track, the indices drawn are 0, 16 and 32. The next
            // step gives 48, which the block below clamps to the last point, 39.
            currentIndex += stepSize;
            // 播放到末尾时停在最后一个点
            if (currentIndex >= statuses.size()) {
                // After this, currentIndex equals size, one past the last element. Calling this
                // method again before currentIndex is reset would read past the end of
                // deviceStatusList, so the caller has to check for this state first.
                currentIndex = statuses.size();
                int size = statuses.size();
                if (size != 0) {
                    int lastIndex = size - 1;
                    DeviceStatusInfo lastStatus = statuses.get(lastIndex);

                    String[] ret = DeviceInfoHelper.getStatusTexts(getApplication(), lastStatus, vehicleInfo, false);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(DeviceInfoHelper.getVehicleIcon(vehicleInfo.getDevType(), lastStatus, vehicleInfo.getIcon(), ret));
                    updateStatusInfo(lastStatus, ret[0], ret[1], lastIndex);
                    vehicleMarker.setIcon(bitmap);
                    vehicleMarker.setPosition((LatLng) positions.get(lastIndex));
                    vehicleMarker.setPositionWithInfoWindow((LatLng) positions.get(lastIndex));
                    progressBar.setProgress(lastIndex);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.track_play_bd);
        app = (GViewerApp) getApplication();
        // Shares this list with the application object. All three fragments read the same list and
        // never receive a copy.
        app.trackSpeedList = speedList;
        Logger logger = GViewerApp.logger;
        prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
        context = getApplicationContext();
        titleView = (TextView) findViewById(IdIds.track_textview_title);
        devTimeView = (TextView) findViewById(IdIds.track_textview_dev_time_value);
        statusView = (TextView) findViewById(IdIds.track_textview_dev_status_value);
        alarmLayout = (LinearLayout) findViewById(IdIds.track_layout_dev_alarm);
        alarmView = (TextView) findViewById(IdIds.track_textview_dev_alarm_value);
        speedView = (TextView) findViewById(IdIds.track_textview_dev_speed_value);
        oilView = (TextView) findViewById(IdIds.track_textview_dev_oil_value);
        oilView2 = (TextView) findViewById(IdIds.track_textview_dev_oil_value_2);
        oilLayout = (LinearLayout) findViewById(IdIds.track_layout_dev_oil);
        waterLevelView = (TextView) findViewById(IdIds.track_textview_dev_water_level_value);
        waterLevelLayout = (LinearLayout) findViewById(IdIds.track_layout_dev_water_level);
        positionView = (TextView) findViewById(IdIds.track_textview_dev_position_value);
        mileView = (TextView) findViewById(IdIds.track_textview_dev_mile_value);
        drivingMileView = (TextView) findViewById(IdIds.track_textview_dev_mile_driving);
        progressBar = (SeekBar) findViewById(IdIds.lyTrackback_pos);
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this, 6));
        statusInfoLayout = (LinearLayout) findViewById(IdIds.track_layout_status_info);
        statusContentLayout = (LinearLayout) findViewById(IdIds.track_layout_status_content);
        playStatusLayout = (LinearLayout) findViewById(IdIds.track_lllayout_playStatus);
        playStatusView = (TextView) findViewById(IdIds.track_tv_playStatus);
        playSettingView = (ImageView) findViewById(IdIds.ivTrackback_play_set);
        begAddressView = (TextView) findViewById(IdIds.track_beg_address_tv);
        begAddressTimeView = (TextView) findViewById(IdIds.track_beg_address_time_tv);
        endAddressView = (TextView) findViewById(IdIds.track_end_address_tv);
        endAddressTimeView = (TextView) findViewById(IdIds.track_end_address_time_tv);
        mileInfoLayout0 = (LinearLayout) findViewById(IdIds.ll_layout_mile_info_0);
        mileInfoLayout1 = (LinearLayout) findViewById(IdIds.ll_layout_mile_info_1);
        searchTimeLayout = (LinearLayout) findViewById(IdIds.lyTrackback_searchtime);
        showInfoButton = (Button) findViewById(IdIds.track_btn_show_info);
        parkInfoLayout = (LinearLayout) findViewById(IdIds.llayout_park_info);
        arrowView = (TextView) findViewById(IdIds.tv_text_arrow);
        expandLayout = (LinearLayout) findViewById(IdIds.ll_expand);
        clickListener = new ClickListener(this, 4);
        showInfoButton.setOnClickListener(clickListener);
        parkInfoLayout.setOnClickListener(clickListener);
        searchTimeLayout.setOnClickListener(clickListener);
        playStatusLayout.setOnClickListener(clickListener);
        playStatusView.setOnClickListener(clickListener);
        playSettingView.setOnClickListener(clickListener);
        arrowView.setOnClickListener(clickListener);
        ((ImageView) findViewById(IdIds.track_play_iv_back)).setOnTouchListener(new ViewTouchListener(this, 26));
        vehiIdno = getIntent().getStringExtra("velIdno");
        if (!vehiIdno.equals("")) {
            vehicleInfo = app.getVehicleByPlate(vehiIdno);
            devIdno = vehicleInfo.getVideoDevIdno();
            // Falls back to the device number list when the vehicle has no video device number.
            if (devIdno.isEmpty()) {
                devIdno = vehicleInfo.getDevIdnos();
            }
            // With more than one device, each device's index and number are listed so the menu can
            // offer a choice. hasMultipleDevices makes the device row visible there.
            if (vehicleInfo.getDeviceSize() > 1) {
                hasMultipleDevices = true;
                for (int i = 0; i < vehicleInfo.getDeviceSize(); i++) {
                    StandardDeviceInfo deviceInfo = vehicleInfo.getLstDevice().get(i);
                    com.lee.wheel.widget.WheelItem deviceItem = new com.lee.wheel.widget.WheelItem();
                    deviceItem.value = i;
                    deviceItem.label = deviceInfo.getDevIDNO();
                    deviceList.add(deviceItem);
                }
            }
            titleView.setText(vehicleInfo.getVehiName(app.openAbbr));
        } else {
            vehiIdno = "";
            titleView.setText("");
        }
        playLayout = (RelativeLayout) findViewById(IdIds.track_layout_play);
        playButton = (Button) findViewById(IdIds.track_btn_play);
        playButton.setOnClickListener(clickListener);
        playLayout.setVisibility(View.VISIBLE);
        statusInfoLayout.setVisibility(View.GONE);
        mapView = (TextureMapView) findViewById(IdIds.bMapView);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
        popupShown = false;
        playStatusView.setText(getText(StringIds.labelSpeed) + " " + getText(StringIds.track_play_slow));
        SpeedChartFragment createTrackFragment = new SpeedChartFragment();
        trackFragment = createTrackFragment;
        createTrackFragment.activity = this;
        createTrackFragment.getActivity();
        createTrackFragment.app = app;
        createTrackFragment.startHour = 0;
        createTrackFragment.durationHours = 0.0f;
        createTrackFragment.startTenMinute = 0;
        createTrackFragment.pointCount = 0;
        createTrackFragment.speedBeans = app.trackSpeedList;
        MileChartFragment createSpeedFragment = new MileChartFragment();
        speedFragment = createSpeedFragment;
        createSpeedFragment.activity = this;
        createSpeedFragment.getActivity();
        createSpeedFragment.viewerApp = app;
        createSpeedFragment.startHour = 0;
        createSpeedFragment.totalHours = 3.0f;
        createSpeedFragment.startTenMinute = 1;
        createSpeedFragment.beanCount = 0;
        createSpeedFragment.beans = app.trackSpeedList;
        OilChartFragment createParkFragment = new OilChartFragment();
        parkFragment = createParkFragment;
        createParkFragment.context = context;
        createParkFragment.activity = this;
        createParkFragment.startHour = 0;
        createParkFragment.totalHours = 3.0f;
        createParkFragment.startTenMinute = 1;
        createParkFragment.beanCount = 0;
        createParkFragment.beans = app.trackSpeedList;
        fragmentList.add(trackFragment);
        fragmentList.add(speedFragment);
        fragmentList.add(parkFragment);
        // Three tabs, matching the three icon arrays and the three fragments added above.
        for (int i = 0; i < 3; i++) {
            tabEntities.add(new TabEntity("", pressIcons[i], normalIcons[i]));
        }
        decorView = getWindow().getDecorView();
        tabLayout = (CommonTabLayout) decorView.findViewById(IdIds.tl_3);

        tabLayout.fragmentChangeManager = new androidx.activity.result.FragmentChangeManager(getSupportFragmentManager(), IdIds.fl_change, fragmentList);

        tabLayout.setTabData(tabEntities);
        playControlLayout = (LinearLayout) findViewById(IdIds.exllayout_track_play_control);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this, 4));
        tabLayout.setCurrentTab(0);
        new ScreenViewModel(this);
        popupView = getLayoutInflater().inflate(LayoutIds.pop_info_layout, null, false);
        popupDeleteView = (ImageView) popupView.findViewById(IdIds.iv_pop_info_del);
        popupNameView = (TextView) popupView.findViewById(IdIds.tv_pop_info_name);
        popupDeleteView.setOnClickListener(clickListener);
        showPark = prefs.getBoolean("track_show_park", true);
        lineStyle = prefs.getInt("track_line", 0);
        lineColor = prefs.getInt("track_line_color", 0);
        // The mile type defaults to 1, which shows only layout 0.
        mileType = prefs.getInt("track_mile_type", 1);
        updateMileLayout();
        for (int i = 0; i < 3; i++) {
            SortListBean bean = new SortListBean();
            String text = context.getString(StringIds.mile_type_0);
            if (i == 1) {
                text = context.getString(StringIds.mile_type_1);
            } else if (i == 2) {
                text = context.getString(StringIds.mile_type_2);
            }
            bean.setName(text);
            mileTypeList.add(bean);
        }
        // lineStyle 0 to 3 gives 10, 14, 18 or 22, and anything above 3 gives 10. A negative style
        // goes below 10, so -1 gives 6.
        if (lineStyle > 3) {
            maxVisible = 10;
        } else {
            maxVisible = (lineStyle * 4) + 10;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed first, so no popup window outlives the activity's window.
        PopupWindow menuWindow = menuPopup;
        if (menuWindow != null && menuWindow.isShowing()) {
            menuPopup.dismiss();
        }
        PopupWindow speedWindow = speedPopup;
        if (speedWindow != null && speedWindow.isShowing()) {
            speedPopup.dismiss();
        }
        PopupWindow extraWindow = extraPopup;
        if (extraWindow != null && extraWindow.isShowing()) {
            extraPopup.dismiss();
        }
        // resetTrack removes markers and clears the map, so it must run before the icons are
        // recycled and before mapView.onDestroy releases the map.
        resetTrack(true);
        startIcon.recycle();
        endIcon.recycle();
        parkIcon.recycle();
        arrowIcon.recycle();
        mapView.onDestroy();
        if (deviceList != null) {
            deviceList.clear();
        }
        if (tabEntities != null) {
            tabEntities.clear();
        }
        if (fragmentList != null) {
            fragmentList.clear();
        }
        if (mileTypeList != null) {
            mileTypeList.clear();
        }
        dismissLoadingDialog();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The map view has to follow the activity's pause and resume to stop and restart its
        // rendering.
        mapView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A PopupWindow needs the activity window to be attached before showAtLocation can use it,
        // so the menu is first shown once the window has focus rather than in onCreate. popupShown
        // limits this to the first focus change, since focus changes repeatedly.
        if (!popupShown) {
            showMenuPopup();
            popupShown = true;
        }
    }

    /**
     * Shows the status panel for one point. count indexes speedList, which must follow the same
     * order as deviceStatusList.
     */
    public final void updateStatusInfo(DeviceStatusInfo deviceStatusInfo, String alarmText, String statusText, int count) {
        String gpsTime = deviceStatusInfo.getGpsTime();
        String strLiCheng = context.getString(StringIds.labelDrivingMile);
        String strLiChengGps = context.getString(StringIds.labelDrivingMileGps);
        GViewerApp application = (GViewerApp) getApplication();
        Integer speed = deviceStatusInfo.getSpeed();
        deviceStatusInfo.getStatus1();
        String strSpeed = DeviceInfoHelper.formatSpeed(application, speed);
        String address = deviceStatusInfo.getAddressPos();
        app.requestAddress(deviceStatusInfo.getJingDu(), deviceStatusInfo.getWeiDu(), false, 0.0, 0.0);
        Handler handler = this.handler;
        Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = 5;
        Bundle bundle = new Bundle();
        bundle.putString("strGps", address);
        obtainMessage.setData(bundle);
        // Sends the address to the handler as message 5 under key "strGps", 200 ms later instead
        // of immediately.
        handler.sendMessageDelayed(obtainMessage, 200L);
        String strMileTotal;
        // When count falls outside speedList, the total mileage comes from the point's own liCheng
        // divided by 10, so 12345 shows as 1234.
        if (count > speedList.size() - 1) {
            strMileTotal = DeviceInfoHelper.formatMile((GViewerApp) getApplication(), TimeUtils.toInteger(deviceStatusInfo.getLiCheng()).intValue() / 10);
        } else {
            strLiCheng = strLiCheng + speedList.get(count).getStrMile();
            strLiChengGps = strLiChengGps + speedList.get(count).getStrMileGps();
            strMileTotal = speedList.get(count).getStrMileTotal();
        }
        boolean hasOilAss = true;
        double dOilMain;
        double dOilAss;
        // With both an oil and a water sensor, the main reading is used unscaled and there is no
        // assist reading. Otherwise the reading is divided by 100, so 2550 shows as 25.5.
        if (vehicleInfo.hasOilSensor()) {
            if (vehicleInfo.hasWaterSensor()) {
                dOilMain = deviceStatusInfo.getYouLiang().intValue();
                hasOilAss = false;
                dOilAss = 0.0;
            } else {
                StandardDeviceInfo oil = vehicleInfo.getOilSensor();
                dOilMain = TimeUtils.toInteger(deviceStatusInfo.getYouLiang()).doubleValue() / 100.0;
                if (oil.enableOilAss()) {
                    dOilAss = deviceStatusInfo.getYouLiangAss() / 100.0;
                } else {
                    hasOilAss = false;
                    dOilAss = 0.0;
                }
            }
        } else {
            hasOilAss = false;
            dOilMain = 0.0;
            dOilAss = 0.0;
        }
        // A main reading of 0 or below hides the whole oil row.
        if (dOilMain > 0.0) {
            oilLayout.setVisibility(View.VISIBLE);
            if (hasOilAss) {
                oilView.setText(getString(StringIds.labelOilmain) + String.valueOf(dOilMain) + getString(StringIds.adapter_oil_unit));
            } else {
                oilView.setText(getString(StringIds.labelOil) + String.valueOf(dOilMain) + getString(StringIds.adapter_oil_unit));
            }
        } else {
            oilLayout.setVisibility(View.GONE);
        }
        if (dOilAss > 0.0 && hasOilAss) {
            oilView2.setVisibility(View.VISIBLE);
            oilView2.setText(getString(StringIds.labelOilass) + String.valueOf(dOilAss) + getString(StringIds.adapter_oil_unit));
        } else {
            oilView2.setVisibility(View.GONE);
        }
        String sWaterLevel = DeviceInfoHelper.formatWaterLevel(deviceStatusInfo.getWaterLevel());
        // Hidden first, and shown again only when one of the two sensor checks passes and the
        // formatted level is not empty. The extended sensor reuses the oil unit label.
        waterLevelLayout.setVisibility(View.GONE);
        if (vehicleInfo.hasWaterDepath() && !sWaterLevel.isEmpty()) {
            waterLevelLayout.setVisibility(View.VISIBLE);
            String sWaterLevelUnit = sWaterLevel + getString(StringIds.adapter_water_unit);
            waterLevelView.setText(getString(StringIds.labelWaterLevel) + sWaterLevelUnit);
        } else if (vehicleInfo.hasWaterSensorEx() && !sWaterLevel.isEmpty()) {
            waterLevelLayout.setVisibility(View.VISIBLE);
            String sWaterLevelUnit = sWaterLevel + getString(StringIds.adapter_oil_unit);
            waterLevelView.setText(getString(StringIds.labelWaterLevelEx) + sWaterLevelUnit);
        }
        devTimeView.setText(gpsTime);
        speedView.setText(strSpeed);
        mileView.setText(strMileTotal);
        // mileType 2 shows GPS mileage. Types 0 and 1 show the device mileage.
        drivingMileView.setText(mileType == 2 ? strLiChengGps : strLiCheng);
        statusView.setText(statusText);
        if (alarmText.isEmpty()) {
            alarmLayout.setVisibility(View.GONE);
            return;
        }
        alarmView.setText(alarmText);
        alarmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts playback from the first point, paused, with a fresh timer. A cancelled Timer cannot
     * be scheduled again, so a new one is created every time.
     */
    public final void startPlayTimer() {
        currentIndex = DEFAULT_ZERO;
        playCursor = DEFAULT_ZERO;
        isStarted = false;
        isPlaying = false;
        updatePlayButton();
        if (playTimer != null) {
            playTimer.cancel();
        }
        playTimer = null;
        playTimer = new Timer();
        // The first tick comes after 500 ms and then every 500 ms. TimerTask code runs on the
        // timer's own thread, not the UI thread.
        playTimer.schedule(new RefreshTask(this, 1), 500L, 500L);
    }

    /**
     * isPlaying picks the stop image while playing and the play image otherwise.
     */
    public final void updatePlayButton() {
        if (isPlaying) {
            playButton.setBackgroundResource(DrawableIds.track_stop);
        } else {
            playButton.setBackgroundResource(DrawableIds.track_play);
        }
    }
}
