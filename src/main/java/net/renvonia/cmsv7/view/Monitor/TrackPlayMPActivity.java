package net.renvonia.cmsv7.view.Monitor;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;
import com.flyco.tablayout.CommonTabLayout;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.util.TimeUtils;
import net.renvonia.common.util.QueryBuilder;

import search.SearchProgressDialog;
import widget.PlaybackListener;

import app.adapter.ParkInfoAdapter;
import app.adapter.SortListAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import app.fragment.MileChartFragment;
import app.fragment.OilChartFragment;
import app.fragment.PlaybackSeekListener;
import app.fragment.SpeedChartFragment;

import app.webmap.VehicleMapBridge;

import app.alarm.AlarmDecoder;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import app.text.ActionTouchListener;

import picker.DateRangeDialog;

import app.http.HttpUtil;

import app.core.MessageHandler;

import app.listener.MessageTimerTask;
import app.listener.TrackAsyncListener;
import app.listener.TrackPlayClickListener;
import app.listener.TrackPlayListener;

public class TrackPlayMPActivity extends AppCompatActivity implements PlaybackListener {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        LoggerFactory.getLogger();
    }

    public String devIdno;
    public PopupWindow menuPopup = null;
    public View menuView;
    public LinearLayout beginTimeLayout;
    public LinearLayout endTimeLayout;
    public LinearLayout devIdLayout;
    public TextView beginTimeValue;
    public TextView endTimeValue;
    public TextView devIdValue;
    public EditText parkTimeInput;
    public LinearLayout expandLayout, controlLayout;
    public WebView webView;
    /**
     * Running number of the park markers. It starts after the start, end and moving markers (1 to
     * 3), and resetTrackState returns it to this same initial value, 4.
     */
    public int flag = 4;
    public final MessageHandler myHandler = new MessageHandler(this, 16);
    public RelativeLayout playLayout;
    public TextView titleView;
    public TextView devTimeValue;
    public LinearLayout statusInfoLayout;
    public LinearLayout alarmLayout;
    public LinearLayout oilLayout;
    public LinearLayout waterLevelLayout;
    public LinearLayout mileInfoLayout0;
    public LinearLayout mileInfoLayout1;
    public LinearLayout searchTimeLayout;
    public TextView devStatusValue;
    public TextView alarmValueText;
    public TextView speedValue;
    public TextView oilValueText;
    public TextView oilValue2Text;
    public TextView waterLevelValue;
    public TextView positionText;
    public TextView mileValueText;
    public TextView drivingMileText;
    public LoaderThread play_thread = null;
    public int select_status = 0;
    public SeekBar seekBar = null;
    public String videoDevIdno = "";
    public Boolean loadingFlag = false;
    public Button playButton;
    public Button showInfoButton;
    public LinearLayout parkInfoLayout;
    public TextView arrowText;
    public String velIdno;
    public String velIdnoCache;
    public Button yesterdayButton;
    public Button beforeYesterdayButton;
    public Button todayButton;
    public Button lastHourButton;
    public Button cancelButton;
    public Button confirmButton;
    public Calendar beginCalendar;
    public Calendar endCalendar;
    public String startMarkerId = "";
    public String endMarkerId = "";
    public String middleMarkerId = "";
    public Integer trackId = null;
    public int playIndex;
    public int locateIndex = 0;
    public Boolean playEnded = false;
    public Boolean playing = false;
    public Integer pageNumber = 1;
    public Integer pageOffset = 0;
    public final ArrayList trackPoints = new ArrayList();
    public final ArrayList newStatusList = new ArrayList();
    public final ArrayList statusList = new ArrayList();
    public final ArrayList speedBeans = new ArrayList();
    public JSONObject searchResult;
    public int eventCount;
    public int signalCount;
    public int alarmCount;
    public int topSpeed;
    public final TrackAsyncListener responseCallback = new TrackAsyncListener(this);
    public GViewerApp app;
    public VehicleMapBridge mapBridge;
    public boolean initialized;
    public boolean multiDevice;
    public boolean searchDone;
    public TrackPlayClickListener clickListener;
    public final ArrayList deviceSpinnerItems = new ArrayList();
    public SearchProgressDialog progressDialog;
    public Boolean seeking = false;
    public Boolean autoPlayFlag = false;
    public int playSpeedLevel = 0;
    public int playStep = 1;
    public Boolean sensorFlag = false;
    public long lastRefreshTime = 0L;
    public Timer refreshTimer;
    public Timer playTimer;
    public PopupWindow settingsPopup = null;
    public View settingsView = null;
    public TextView infoTitleText;
    public boolean showPark = false;
    public int trackLine = 0;
    public int lineColor = 0;
    /**
     * This is overwritten in onCreate from the stored line style.
     */
    public int lineWidth = 3;
    public SharedPreferences prefs;
    public final ArrayList fragmentList = new ArrayList();
    public CommonTabLayout tabLayout;
    public View decorView;
    public VehicleInfo vehicle;
    public int selectedDeviceIndex;
    public int infoMode;
    public String begAddressTime;
    public String endAddressTime;
    public SpeedChartFragment speedChart;
    public MileChartFragment mileChart;
    public OilChartFragment oilChart;
    public String selectedDevIdno;
    public String endAddressRaw = "";
    public String begAddressRaw = "";
    public String endAddressResolved = "";
    public String begAddressResolved = "";
    public final int[] normalIcons = new int[]{DrawableRes.track_play_speed_nor, DrawableRes.track_play_mile_nor, DrawableRes.track_play_oil_nor};
    public final int[] pressedIcons = new int[]{DrawableRes.track_play_speed_press, DrawableRes.track_play_mile_press, DrawableRes.track_play_oil_press};
    public final ArrayList tabEntities = new ArrayList();
    public ImageView playSettingsIcon;
    public Context appContext;
    public final ArrayList parkInfoList = new ArrayList();
    public SortListAdapter mileTypeAdapter;
    public PopupWindow parkPopup = null;
    public View parkMenuView = null;
    public LinearLayout parkListLayout;
    /**
     * Park time is in the same unit as the menu input and the parkTime request parameter. Its
     * default is 300.
     */
    public Integer parkTime = 300;
    public DateRangeDialog beginTimePicker;
    public DateRangeDialog endTimePicker;
    public LinearLayout statusContentLayout;
    public LinearLayout playStatusLayout;
    public TextView playStatusText;
    public int mileType = 0;
    public TextView begAddressText;
    public TextView begAddressTimeText;
    public TextView endAddressText;
    public TextView endAddressTimeText;
    public RecyclerView mRecyclerView;
    public ParkInfoAdapter parkAdapter;
    public PopupWindow mileTypePopup = null;
    public ListView mileTypeListView;
    public final ArrayList mileTypeList = new ArrayList();
    /**
     * Begin and end of the searched window as text; every chart bean carries them. beginTime is the
     * search start (or the first fix, if later) rounded down to ten minutes.
     */
    public String beginTime;
    public String endTime;
    public boolean timeInitialized;
    public int startHour;
    public int startMinute;
    public long startMileage;
    /** Last point already drawn into the track line; the next page's line starts there. */
    public int drawIndex;
    public Integer totalCount = 0;
    /** Id of the last park marker. */
    public String markerId;
    /** A play request that waits until its point has been loaded. */
    public Boolean playPending = false;
    public boolean playPaused;
    /** Seek bar position of the point shown while the bar is dragged. */
    public int playPos;
    public Boolean parkSelected = false;
    public Boolean searchFailed = false;
    public boolean controlExpanded;
    public View backButton;
    public TextView mileTypeText;

    @Override
    public final void markReady() {
        app.ready = true;
    }

    /**
     * Stops playback and clears all per-track state, including map markers, drawn track, point
     * lists, charts and address labels. keepChart=true leaves the charts' no-data text unchanged.
     */
    public final void resetTrackState(boolean keepChart) {
        if (play_thread != null) {
            // The field is cleared before the interrupt, so play_thread is already null when the
            // interrupted thread next runs.
            Thread thread = play_thread;
            play_thread = null;
            thread.interrupt();
        }
        lastRefreshTime = 0L;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        if (playTimer != null) {
            playTimer.cancel();
        }
        playTimer = null;
        // Marker ids are reset to "" so that playNext adds fresh markers for the next track.
        if (!startMarkerId.isEmpty()) {
            mapBridge.deleteVehicle2(startMarkerId);
            startMarkerId = "";
        }
        if (!endMarkerId.isEmpty()) {
            mapBridge.deleteVehicle2(endMarkerId);
            endMarkerId = "";
        }
        if (!middleMarkerId.isEmpty()) {
            mapBridge.deleteVehicle2(middleMarkerId);
            middleMarkerId = "";
        }
        if (trackId != null) {
            // The drawn track lives in the web page and is removed there by its id.
            webView.loadUrl("javascript:trackDeleteTrack(" + trackId + ")");
            trackId = null;
        }
        mapBridge.deleteAllVehicle2();
        newStatusList.clear();
        statusList.clear();
        trackPoints.clear();
        speedBeans.clear();
        parkInfoList.clear();
        // The next track is drawn from its first point, and its begin time and start mileage come
        // from that point.
        drawIndex = 0;
        timeInitialized = false;
        searchDone = false;
        videoDevIdno = "";
        flag = 4;
        // Chart state is touched only after the fragment's view exists.
        if (speedChart.viewCreated) {
            speedChart.reset(keepChart);
        }
        if (mileChart.chartInflated) {
            mileChart.reset(keepChart);
        }
        if (oilChart.chartInflated) {
            oilChart.reset(keepChart);
        }
        devTimeValue.setText("");
        statusInfoLayout.setVisibility(View.GONE);
        begAddressResolved = "";
        endAddressResolved = "";
        begAddressRaw = "";
        endAddressRaw = "";
        begAddressTime = "";
        endAddressTime = "";
        begAddressText.setVisibility(View.GONE);
        begAddressTimeText.setText(appContext.getString(StringRes.track_beg_point));
        endAddressText.setVisibility(View.GONE);
        endAddressTimeText.setText(appContext.getString(StringRes.track_end_point));
        updateMileLayout();
        select_status = 0;
    }

    public final void updateRecordState(boolean hasTrack) {
        TextView drivingSpeedText = findViewById(IdRes.track_driving_speed);
        TextView averageSpeedText = findViewById(IdRes.track_average_speed);
        TextView maximumSpeedText = findViewById(IdRes.track_maximum_speed);
        TextView durationTextt = findViewById(IdRes.track_duration);
        TextView drivingDurationText = findViewById(IdRes.track_driving_duration);
        TextView parkingDurationText = findViewById(IdRes.track_parking_duration);
        TextView totalLocationText = findViewById(IdRes.track_total_location_tv);
        TextView invalidLocationText = findViewById(IdRes.track_invalid_location_tv);
        TextView gpsSupplementText = findViewById(IdRes.track_supplementary_location_tv);
        TextView allAlarmText = findViewById(IdRes.track_all_alarm_tv);
        TextView drivingMileText = findViewById(IdRes.track_mile_info_tv);
        TextView drivingMileText1 = findViewById(IdRes.track_gps_mile_info_tv);

        if (hasTrack) {
            // With no status points, the labels keep whatever text they last had.
            if (!statusList.isEmpty()) {
                DeviceStatusInfo startStatus = (DeviceStatusInfo) statusList.get(0);
                DeviceStatusInfo endStatus = (DeviceStatusInfo) statusList.get(statusList.size() - 1);
                int mileCoefficient = vehicle.getLiChengCoefficient();
                // A coefficient of 0 is treated as 100. With 100, a distance value of 12345 gives
                // 12345 * 100 / 1000 = 1234 after int truncation.
                if (mileCoefficient == 0) mileCoefficient = 100;

                // The total span runs from the first to the last status point.
                long durationText2 = TimeUtils.secondsBetween(endStatus.getGpsTime(), startStatus.getGpsTime());

                long parkDurationText = 0;
                if (!parkInfoList.isEmpty()) {
                    for (int i = 0; i < parkInfoList.size(); i++) {
                        TrackPlayParkInfo parkInfo = (TrackPlayParkInfo) parkInfoList.get(i);
                        long duration2 = 0;

                        // This is a reference comparison. A park entry whose first and end are the
                        // same object adds nothing.
                        if (parkInfo.getFirst() != parkInfo.getEnd()) {
                            duration2 = TimeUtils.secondsBetween(parkInfo.getEnd().getGpsTime(), parkInfo.getFirst().getGpsTime());

                            // The first point's own recorded park time is added on top of the span
                            // between the park's first and end points, but only when it is
                            // positive.
                            if (parkInfo.getFirst().getParkTime().intValue() > 0) {
                                duration2 += parkInfo.getFirst().getParkTime().intValue();
                            }
                        }

                        if (duration2 > 0) {
                            long begSecond = TimeUtils.toMillis(startStatus.getGpsTime()) / 1000;
                            long endSecond = TimeUtils.toMillis(parkInfo.getEnd().getGpsTime()) / 1000;
                            // The park time is capped so it cannot reach past the park's end,
                            // counted from the track's first point. For example, a track starting
                            // at 10:00:00 with a park ending at 10:05:00 allows at most 300 s, so
                            // a computed 420 s becomes 300.
                            if (begSecond + duration2 > endSecond) {
                                duration2 = endSecond - begSecond;
                            }
                        }
                        parkDurationText += duration2;
                    }
                }

                // Driving time is the whole span minus all park time.
                long drivingDurationText2 = durationText2 - parkDurationText;
                // The distance value divided by 100, times 3600, over seconds gives the speed. For
                // example, 5000 over 1800 s gives 50 * 3600 / 1800 = 100. A zero duration makes
                // the double division infinite, and the int cast then yields Integer.MAX_VALUE.
                String drivingSpeedDisplay = AlarmDecoder.formatSpeedWithUnit(app, (int) (endStatus.getLcNew() / 100.0 * 3600 / (double) drivingDurationText2));
                String drivingSpeedGpsDisplay = AlarmDecoder.formatSpeedWithUnit(app, (int) (endStatus.getLcNewGps() / 100.0 * 3600 / (double) drivingDurationText2));

                String averageSpeedDisplay = AlarmDecoder.formatSpeedWithUnit(app, (int) (endStatus.getLcNew() / 100.0 * 3600 / (double) durationText2));
                String averageSpeedGpsDisplay = AlarmDecoder.formatSpeedWithUnit(app, (int) (endStatus.getLcNewGps() / 100.0 * 3600 / (double) durationText2));

                String maxSpeedDisplay = AlarmDecoder.formatSpeedWithUnit(app, topSpeed);

                String durationDisplayText = TimeUtils.formatDuration((int) durationText2,
                        appContext.getString(StringRes.short_day_ex),
                        appContext.getString(StringRes.short_hour_ex),
                        appContext.getString(StringRes.short_minute_ex),
                        appContext.getString(StringRes.second));
                String drivingDurationDisplay = TimeUtils.formatDuration((int) drivingDurationText2,
                        appContext.getString(StringRes.short_day_ex),
                        appContext.getString(StringRes.short_hour_ex),
                        appContext.getString(StringRes.short_minute_ex),
                        appContext.getString(StringRes.second));
                String parkDurationDisplay = TimeUtils.formatDuration((int) parkDurationText,
                        appContext.getString(StringRes.short_day_ex),
                        appContext.getString(StringRes.short_hour_ex),
                        appContext.getString(StringRes.short_minute_ex),
                        appContext.getString(StringRes.second));
                String totalLocationDisplay = String.valueOf(statusList.size());
                String invalidLocationDisplay = String.valueOf(eventCount);
                String gpsSupplementDisplay = String.valueOf(signalCount);
                String allAlarmDisplay = String.valueOf(alarmCount);
                String drivingMileageDisplay = AlarmDecoder.formatDistance(app, (int) (endStatus.getLcNew() * mileCoefficient / 1000.0));
                String drivingMileageGpsDisplay = AlarmDecoder.formatDistance(app, (int) (endStatus.getLcNewGps() * mileCoefficient / 1000.0));

                drivingSpeedText.setText(String.format("%s%s", getString(StringRes.driving_speed), drivingSpeedDisplay));
                averageSpeedText.setText(String.format("%s%s", getString(StringRes.average_speed), averageSpeedDisplay));
                maximumSpeedText.setText(String.format("%s%s", getString(StringRes.maximum_speed), maxSpeedDisplay));
                durationTextt.setText(String.format("%s%s", getString(StringRes.n_duration), durationDisplayText));
                drivingDurationText.setText(String.format("%s%s", getString(StringRes.driving_duration), drivingDurationDisplay));
                parkingDurationText.setText(String.format("%s%s", getString(StringRes.parking_duration), parkDurationDisplay));
                totalLocationText.setText(String.format("%s%s", getString(StringRes.total_location), totalLocationDisplay));
                invalidLocationText.setText(String.format("%s%s", getString(StringRes.invalid_location), invalidLocationDisplay));
                gpsSupplementText.setText(String.format("%s%s", getString(StringRes.supplementary_location), gpsSupplementDisplay));
                allAlarmText.setText(String.format("%s%s", getString(StringRes.all_alarm), allAlarmDisplay));
                drivingMileText.setText(String.format("%s%s", getString(StringRes.labelDrivingMile), drivingMileageDisplay));
                drivingMileText1.setText(String.format("%s%s", getString(StringRes.labelDrivingMileGps), drivingMileageGpsDisplay));
            }
        } else {
            drivingSpeedText.setText(getString(StringRes.driving_speed));
            averageSpeedText.setText(getString(StringRes.average_speed));
            maximumSpeedText.setText(getString(StringRes.maximum_speed));
            durationTextt.setText(getString(StringRes.n_duration));
            drivingDurationText.setText(getString(StringRes.driving_duration));
            parkingDurationText.setText(getString(StringRes.parking_duration));
            totalLocationText.setText(getString(StringRes.total_location));
            invalidLocationText.setText(getString(StringRes.invalid_location));
            gpsSupplementText.setText(getString(StringRes.supplementary_location));
            allAlarmText.setText(getString(StringRes.all_alarm));
            drivingMileText.setText(getString(StringRes.labelDrivingMile));
            drivingMileText1.setText(getString(StringRes.labelDrivingMileGps));
        }
    }

    /**
     * The range runs from 2000-01-01 00:00:00 to the current moment moved to year endYear + 10.
     * Month 0 is January. Milliseconds keep their current value because they are never reset.
     */
    public final DateRangeDialog createTimePicker(Date initialDate, int startYear, int endYear) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1, 2000);  // Calendar.YEAR
        startCalendar.set(2, 0);  // Calendar.MONTH
        startCalendar.set(5, 1);  // Calendar.DAY_OF_MONTH
        startCalendar.set(11, 0);  // Calendar.HOUR_OF_DAY
        startCalendar.set(12, 0);  // Calendar.MINUTE
        startCalendar.set(13, 0);  // Calendar.SECOND

        Date minDate = startCalendar.getTime();

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(1, endYear + 10);  // Calendar.YEAR
        Date maxDate = maxCalendar.getTime();
        DateRangeDialog dialog = new DateRangeDialog(this);
        dialog.show();
        dialog.setTitle(getString(StringRes.select_time));
        dialog.setPickerType(5);
        dialog.setDateRange(minDate, maxDate);
        dialog.setSelectedDate(initialDate);
        return dialog;
    }

    public final void showMenu() {
        // The popup and its views are built once. Later calls only refresh the shown values.
        if (menuPopup == null) {
            menuView = getLayoutInflater().inflate(LayoutRes.track_play_menu, null, false);
            menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A background drawable lets the focusable popup be dismissed by touching outside it
            // or pressing back.
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            lastHourButton = menuView.findViewById(IdRes.track_play_last_hour);
            todayButton = menuView.findViewById(IdRes.track_play_today);
            yesterdayButton = menuView.findViewById(IdRes.track_play_yesterday);
            beforeYesterdayButton = menuView.findViewById(IdRes.track_play_before_yesterday);
            cancelButton = menuView.findViewById(IdRes.track_play_cancle);
            confirmButton = menuView.findViewById(IdRes.track_play_confirm);
            beginTimeLayout = menuView.findViewById(IdRes.track_play_layout_begin_time);
            parkTimeInput = menuView.findViewById(IdRes.et_track_play_park_time_value);

            beginTimeLayout.setOnClickListener(clickListener);
            beginTimeValue = menuView.findViewById(IdRes.track_play_begin_time_value);
            endTimeLayout = menuView.findViewById(IdRes.track_play_layout_end_time);
            endTimeLayout.setOnClickListener(clickListener);
            endTimeValue = menuView.findViewById(IdRes.track_play_end_time_value);
            devIdLayout = menuView.findViewById(IdRes.track_play_layout_devId);
            devIdValue = menuView.findViewById(IdRes.track_play_devId_value);
            TextView tipText = menuView.findViewById(IdRes.track_play_menu_tip);
            tipText.setText(getText(StringRes.track_play_select_period));
            lastHourButton.setOnClickListener(clickListener);
            todayButton.setOnClickListener(clickListener);
            yesterdayButton.setOnClickListener(clickListener);
            beforeYesterdayButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            confirmButton.setOnClickListener(clickListener);
            devIdLayout.setOnClickListener(clickListener);
        }
        // The device row is only ever made visible here and is never hidden.
        if (multiDevice) {
            devIdValue.setText(devIdno);
            devIdLayout.setVisibility(View.VISIBLE);
        }

        // The calendars persist across openings, so the menu shows the last chosen range and not a
        // fresh default.
        if (beginCalendar == null) {
            beginCalendar = Calendar.getInstance();
            int currentHour = beginCalendar.get(Calendar.HOUR_OF_DAY);
            // The default start is one hour ago. At hours 0 and 1 it is midnight today instead, so
            // 14:20 gives 13:20 and 01:40 gives 00:00.
            if (currentHour > 1) {
                beginCalendar.add(Calendar.HOUR_OF_DAY, -1);
            } else {
                beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
                beginCalendar.set(Calendar.MINUTE, 0);
                beginCalendar.set(Calendar.SECOND, 0);
            }
        }
        cn.jpush.android.ab.OutlinedCode.showTime(beginCalendar, beginTimeValue);

        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        cn.jpush.android.ab.OutlinedCode.showTime(endCalendar, endTimeValue);

        parkTimeInput.setText(String.valueOf(parkTime));

        menuPopup.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
    }

    public final void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only stores the raw address and time of the first or last point. playNext resolves and
     * shows them later.
     */
    public final void updateStatusPanel(DeviceStatusInfo status, boolean isEnd) {
        app.requestAddress(status.getJingDu(), status.getWeiDu(), false, 0.0, 0.0);
        if (isEnd) {
            endAddressRaw = status.getAddressPos();
            endAddressTime = status.getGpsTime();
        } else {
            begAddressRaw = status.getAddressPos();
            begAddressTime = status.getGpsTime();
        }
    }

    public final void updateProgress() {
        QueryBuilder urlBuilder = new QueryBuilder(app.serverUrl);
        if (!app.isStandardServer) {
            urlBuilder.append("MobileAction_track.action?devIdno=");
            urlBuilder.append(devIdno);
        } else {
            urlBuilder.append("StandardTrackAction_query.action?vehiIdno=");
            // The vehicle id is URL-encoded before it goes into the query string.
            urlBuilder.append(URLEncoder.encode(velIdno));
            urlBuilder.append("&vehiId=" + vehicle.getId());
            urlBuilder.append("&devIdno=" + devIdno);
        }

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        urlBuilder.append("currentPage", String.format(Locale.ENGLISH, "%d", pageNumber));
        // The server returns at most 200 records per page, and the currentPage parameter selects which page.
        urlBuilder.append("pageRecords", String.format(Locale.ENGLISH, "%d", 200));

        int begYear = beginCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);

        // Convert Buddhist-era years to Gregorian
        if (begYear - 543 > 2000) {
            beginCalendar.set(Calendar.YEAR, begYear - 543);
        }

        if (endYear - 543 > 2000) {
            endCalendar.set(Calendar.YEAR, endYear - 543);
        }

        String begTime = TimeUtils.format(beginCalendar.getTime());
        String endTime = TimeUtils.format(endCalendar.getTime());

        urlBuilder.append("begintime", begTime);
        urlBuilder.append("endtime", endTime);
        urlBuilder.append("&parkTime=0&distance=0");
        urlBuilder.append("&toMap=" + app.getState());
        urlBuilder.append("&isWebApi=T");
        urlBuilder.append("&parkTime=" + parkTime);

        HttpUtil.getWithHeaders(urlBuilder.toString(), null, responseCallback);
    }

    public final void applyLineColor(ImageView colorImageView) {
        // A null view dismisses the time popup and sets no colour. Colours 0 and 1 are explicit,
        // and every other value uses yellow.
        if (colorImageView == null) {
            settingsPopup.dismiss();
        } else if (lineColor == 0) {
            colorImageView.setBackgroundColor(appContext.getResources().getColor(ColorRes.title_btn_select_color));
        } else if (lineColor == 1) {
            colorImageView.setBackgroundColor(appContext.getResources().getColor(ColorRes.purple));
        } else {
            colorImageView.setBackgroundColor(appContext.getResources().getColor(ColorRes.yellowex));
        }
    }

    public final void updateMileLayout() {
        // Type 1 shows only layout 0 and type 2 only layout 1. Any other type, including 0, shows
        // both.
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
     * Draws the point at playIndex on the map, in the status panel, on the progress bar and on all
     * three charts. It then moves playIndex forward by the current play step.
     */
    public final void playNext() {
        DeviceStatusInfo track = (DeviceStatusInfo) statusList.get(playIndex);
        String[] statusDesp = AlarmDecoder.buildStatusTexts(getApplication(), track, vehicle, false);
        boolean ACC = statusDesp[2].equals("1");
        int trackeMode;

        // A non-empty alarm text (element 0) gives mode 3. Otherwise element 3 set to "1" gives 10
        // when ACC is off or element 5 is "1", and 9 when not. Any other case gives 0.
        if (statusDesp[0].length() > 0) {
            trackeMode = 3;
        } else {
            boolean state2 = statusDesp[3].equals("1");
            boolean manyEle = statusDesp[5].equals("1");
            if (state2) {
                if (!ACC || manyEle) {
                    trackeMode = 10;
                } else {
                    trackeMode = 9;
                }
            } else {
                trackeMode = 0;
            }
        }

        showStatusInfo(track, statusDesp[0], statusDesp[1], playIndex);
        if (playIndex == 0) {
            // Marker ids are empty only after resetTrackState. Each marker is therefore added once
            // per track, with "1" as the start marker and "3" as the moving marker.
            if (startMarkerId.isEmpty()) {
                startMarkerId = "1";
                mapBridge.insertVehicle2("1", appContext.getString(StringRes.track_play_start), vehicle.getIcon());
                mapBridge.updateVehicle2(startMarkerId, 5, track, true);
            }
            if (middleMarkerId.isEmpty()) {
                middleMarkerId = "3";
                mapBridge.insertVehicle2("3", vehicle.getVehiName(app.openAbbr), vehicle.getIcon());
            }
            mapBridge.updateVehicle2(middleMarkerId, trackeMode, track, true);
            playLayout.setVisibility(View.VISIBLE);
            statusInfoLayout.setVisibility(View.VISIBLE);
        }

        String addressStr;
        // The address is resolved once per track. If resolveAddress returns null or empty, the
        // resolved value stays "" and the raw text is shown. The lookup then repeats on every
        // step.
        if (!begAddressRaw.isEmpty() && begAddressResolved.isEmpty()) {
            addressStr = begAddressRaw;
            String suggestedName = app.lookupAddress(0.0, 0.0, addressStr);
            begAddressResolved = suggestedName != null ? suggestedName : "";
            if (!begAddressResolved.isEmpty()) {
                addressStr = begAddressResolved;
            }
            if (!begAddressText.isShown()) {
                begAddressText.setVisibility(View.VISIBLE);
            }
            begAddressText.setText(addressStr);
            begAddressTimeText.setText(begAddressTime);
        }

        if (!endAddressRaw.isEmpty() && endAddressResolved.isEmpty()) {
            addressStr = endAddressRaw;
            String suggestedName = app.lookupAddress(0.0, 0.0, addressStr);
            endAddressResolved = suggestedName != null ? suggestedName : "";
            if (!endAddressResolved.isEmpty()) {
                addressStr = endAddressResolved;
            }
            if (!endAddressText.isShown()) {
                endAddressText.setVisibility(View.VISIBLE);
            }
            endAddressText.setText(addressStr);
            endAddressTimeText.setText(endAddressTime);
        }

        // The first point is already drawn in the block above. The last point is drawn by the
        // end-of-track branch below.
        if (playIndex != 0 && playIndex != statusList.size() - 1) {
            mapBridge.updateVehicle2(middleMarkerId, trackeMode, track, false);
        }

        seekBar.setProgress(playIndex);
        speedChart.highlightEntry(playIndex);
        mileChart.highlightPoint(playIndex);
        oilChart.highlightPoint(playIndex);
        // When a stop is requested the index is not advanced, so the next call draws the same
        // point again.
        if (seeking) {
            return;
        }

        // Speed levels 0, 1 and 2 step 1, 8 and 16 points per tick. Any other level keeps the
        // previous step.
        if (playSpeedLevel == 0) {
            playStep = 1;
        } else if (playSpeedLevel == 1) {
            playStep = 8;
        } else if (playSpeedLevel == 2) {
            playStep = 16;
        }

        // statusList.get(playIndex) above requires playIndex below statusList.size() on entry.
        playIndex += playStep;
        // The index is clamped to one past the last point, which marks the end of playback. For
        // example, with 100 points, index 95 and step 8 give 103, which becomes 100. Point 99 is
        // then drawn as the final position.
        if (playIndex >= statusList.size()) {
            playIndex = statusList.size();
            if (statusList.size() != 0) {
                int lastIndex = statusList.size() - 1;
                DeviceStatusInfo track2 = (DeviceStatusInfo) statusList.get(lastIndex);
                String[] statusDesp2 = AlarmDecoder.buildStatusTexts(getApplication(), track2, vehicle, false);
                boolean ACC2 = statusDesp2[2].equals("1");
                int trackeMode3;
                if (statusDesp2[0].length() > 0) {
                    trackeMode3 = 3;
                } else {
                    boolean state4 = statusDesp2[3].equals("1");
                    boolean manyEle2 = statusDesp2[5].equals("1");
                    if (state4) {
                        if (!ACC2 || manyEle2) {
                            trackeMode3 = 10;
                        } else {
                            trackeMode3 = 9;
                        }
                    } else {
                        trackeMode3 = 0;
                    }
                }
                showStatusInfo(track2, statusDesp2[0], statusDesp2[1], lastIndex);
                mapBridge.updateVehicle2(middleMarkerId, trackeMode3, track2, false);
                seekBar.setProgress(lastIndex);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.track_play_mp);

        app = (GViewerApp) getApplication();
        // The activity, the application and all three charts share this one list instance.
        // Clearing speedBeans in resetTrackState therefore empties the charts' data too.
        app.trackSpeedList = speedBeans;
        Logger logger = GViewerApp.logger;
        prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
        appContext = getApplicationContext();
        titleView = findViewById(IdRes.track_textview_title);
        devTimeValue = findViewById(IdRes.track_textview_dev_time_value);
        devStatusValue = findViewById(IdRes.track_textview_dev_status_value);
        alarmLayout = findViewById(IdRes.track_layout_dev_alarm);
        alarmValueText = findViewById(IdRes.track_textview_dev_alarm_value);
        speedValue = findViewById(IdRes.track_textview_dev_speed_value);
        oilValueText = findViewById(IdRes.track_textview_dev_oil_value);
        oilValue2Text = findViewById(IdRes.track_textview_dev_oil_value_2);
        oilLayout = findViewById(IdRes.track_layout_dev_oil);
        waterLevelValue = findViewById(IdRes.track_textview_dev_water_level_value);
        waterLevelLayout = findViewById(IdRes.track_layout_dev_water_level);
        positionText = findViewById(IdRes.track_textview_dev_position_value);
        mileValueText = findViewById(IdRes.track_textview_dev_mile_value);
        drivingMileText = findViewById(IdRes.track_textview_dev_mile_driving);
        seekBar = findViewById(IdRes.lyTrackback_pos);
        seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 4));
        statusInfoLayout = findViewById(IdRes.track_layout_status_info);
        statusContentLayout = findViewById(IdRes.track_layout_status_content);
        playStatusLayout = findViewById(IdRes.track_lllayout_playStatus);
        playStatusText = findViewById(IdRes.track_tv_playStatus);
        playSettingsIcon = findViewById(IdRes.ivTrackback_play_set);
        begAddressText = findViewById(IdRes.track_beg_address_tv);
        begAddressTimeText = findViewById(IdRes.track_beg_address_time_tv);
        endAddressText = findViewById(IdRes.track_end_address_tv);
        endAddressTimeText = findViewById(IdRes.track_end_address_time_tv);
        mileInfoLayout0 = findViewById(IdRes.ll_layout_mile_info_0);
        mileInfoLayout1 = findViewById(IdRes.ll_layout_mile_info_1);
        searchTimeLayout = findViewById(IdRes.lyTrackback_searchtime);
        showInfoButton = findViewById(IdRes.track_btn_show_info);
        parkInfoLayout = findViewById(IdRes.llayout_park_info);
        arrowText = findViewById(IdRes.tv_text_arrow);
        expandLayout = findViewById(IdRes.ll_expand);
        clickListener = new TrackPlayClickListener(this, 4);
        showInfoButton.setOnClickListener(clickListener);
        parkInfoLayout.setOnClickListener(clickListener);
        searchTimeLayout.setOnClickListener(clickListener);
        playStatusLayout.setOnClickListener(clickListener);
        playStatusText.setOnClickListener(clickListener);
        playSettingsIcon.setOnClickListener(clickListener);
        arrowText.setOnClickListener(clickListener);
        ((ImageView) findViewById(IdRes.track_play_iv_back)).setOnTouchListener(new ActionTouchListener(this, 22));

        velIdno = getIntent().getStringExtra("velIdno");
        // Without a vehicle id the title is left blank and no vehicle is looked up.
        if (!velIdno.equals("")) {
            this.vehicle = this.app.getVehicleByPlate(this.velIdno);
            this.devIdno = this.vehicle.getVideoDevIdno();
            // The video device id is preferred. When it is empty, the vehicle's device id list is
            // used instead.
            if (this.devIdno.isEmpty()) {
                this.devIdno = this.vehicle.getDevIdnos();
            }
            if (this.vehicle.getDeviceSize() > 1) {
                this.multiDevice = true;

                for (int i = 0; i < this.vehicle.getDeviceSize(); ++i) {
                    StandardDeviceInfo deviceInfo = this.vehicle.getLstDevice().get(i);
                    com.lee.wheel.widget.WheelItem spinnerItem = new com.lee.wheel.widget.WheelItem();
                    spinnerItem.value = i;
                    spinnerItem.label = deviceInfo.getDevIDNO();
                    this.deviceSpinnerItems.add(spinnerItem);
                }
            }

            this.titleView.setText(this.vehicle.getVehiName(this.app.openAbbr));
        } else {
            this.velIdno = "";
            this.titleView.setText("");
        }

        this.playLayout = this.findViewById(IdRes.track_layout_play);
        this.playButton = this.findViewById(IdRes.track_btn_play);
        this.playButton.setOnClickListener(clickListener);
        this.playLayout.setVisibility(View.VISIBLE);
        this.statusInfoLayout.setVisibility(View.GONE);
        this.webView = this.findViewById(IdRes.webview);
        this.mapBridge = new VehicleMapBridge(this.webView, this, new TrackPlayListener(this, 6));
        this.mapBridge.useOldBaidu = false;
        this.mapBridge.setupWebView();
        this.initialized = false;
        this.playStatusText.setText(this.getText(StringRes.labelSpeed) + " " + this.getText(StringRes.track_play_slow));
        this.speedChart = new SpeedChartFragment();
        this.speedChart.activity = this;
        this.speedChart.getActivity();
        this.speedChart.app = this.app;
        this.speedChart.startHour = 0;
        this.speedChart.durationHours = 0.0F;
        this.speedChart.startTenMinute = 0;
        this.speedChart.pointCount = 0;
        this.speedChart.speedBeans = this.app.trackSpeedList;
        this.mileChart = new MileChartFragment();
        this.mileChart.activity = this;
        this.mileChart.getActivity();
        this.mileChart.viewerApp = this.app;
        this.mileChart.startHour = 0;
        // The mile and oil charts start with axis offset 3 and mode 1, unlike the speed chart.
        this.mileChart.totalHours = 3.0F;
        this.mileChart.startTenMinute = 1;
        this.mileChart.beanCount = 0;
        this.mileChart.beans = this.app.trackSpeedList;
        this.oilChart = new OilChartFragment();
        this.oilChart.activity = this;
        this.oilChart.context = this.appContext;
        this.oilChart.startHour = 0;
        this.oilChart.totalHours = 3.0F;
        this.oilChart.startTenMinute = 1;
        this.oilChart.beanCount = 0;
        this.oilChart.beans = this.app.trackSpeedList;
        this.fragmentList.add(this.speedChart);
        this.fragmentList.add(this.mileChart);
        this.fragmentList.add(this.oilChart);

        // The three tabs use icons in the order speed, mile, oil, which must match the order of
        // fragmentList.
        for (int i = 0; i < 3; ++i) {
            TabEntity tabEntity = new TabEntity("",
                    this.pressedIcons[i],
                    this.normalIcons[i]);
            this.tabEntities.add(tabEntity);
        }

        this.decorView = this.getWindow().getDecorView();
        this.tabLayout = this.decorView.findViewById(IdRes.tl_3);
        this.tabLayout.fragmentChangeManager = new androidx.activity.result.FragmentChangeManager(this.getSupportFragmentManager(), IdRes.fl_change, this.fragmentList);
        this.tabLayout.setTabData(this.tabEntities);
        this.controlLayout = this.findViewById(IdRes.exllayout_track_play_control);
        this.tabLayout.setOnTabSelectListener(new TrackPlayListener(this, 3));
        this.tabLayout.setCurrentTab(0);
        this.showPark = this.prefs.getBoolean("track_show_park", true);
        this.trackLine = this.prefs.getInt("track_line", 0);
        this.lineColor = this.prefs.getInt("track_line_color", 0);
        // The stored mile type defaults to 1, so only the first mile layout shows.
        this.mileType = this.prefs.getInt("track_mile_type", 1);
        this.updateMileLayout();

        for (int i = 0; i < 3; ++i) {
            SortListBean sortListBean = new SortListBean();
            String name = this.appContext.getString(StringRes.mile_type_0);
            if (i == 1) {
                name = this.appContext.getString(StringRes.mile_type_1);
            } else if (i == 2) {
                name = this.appContext.getString(StringRes.mile_type_2);
            }

            sortListBean.setName(name);
            this.mileTypeList.add(sortListBean);
        }

        if (this.trackLine > 3) {
            this.lineWidth = 10;
        } else {
            // Each line style adds 4 to a base of 6: style 0 gives 10, 1 gives 14, 2 gives 18 and
            // 3 gives 22. Any style above 3 falls back to 10.
            this.lineWidth = (this.trackLine + 1) * 4 + 6;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The bridge's load timer is stopped with the screen.
        if (this.mapBridge.refreshTimer != null) {
            this.mapBridge.refreshTimer.cancel();
        }
        // Open popups are dismissed so that none outlives the activity's window.
        if (this.menuPopup != null && this.menuPopup.isShowing()) {
            this.menuPopup.dismiss();
        }

        if (this.settingsPopup != null && this.settingsPopup.isShowing()) {
            this.settingsPopup.dismiss();
        }

        if (this.parkPopup != null && this.parkPopup.isShowing()) {
            this.parkPopup.dismiss();
        }

        // keepChart=true skips resetting the charts' no-data text while the activity is going
        // away.
        this.resetTrackState(true);
        this.mapBridge.deleteAllVehicle2();
        if (this.deviceSpinnerItems != null) {
            this.deviceSpinnerItems.clear();
        }

        if (this.tabEntities != null) {
            this.tabEntities.clear();
        }

        if (this.fragmentList != null) {
            this.fragmentList.clear();
        }

        this.dismissLoading();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup needs a window attached to the activity. It is therefore opened on the first
        // focus change and not in onCreate.
        if (!this.initialized) {
            this.showMenu();
            this.initialized = true;
        }
    }

    /**
     * Fills the status panel for one point. dev_alarm is element 0 and dev_status is element 1 of
     * the texts from getStatusTexts. index selects the matching entry in speedBeans.
     */
    public final void showStatusInfo(DeviceStatusInfo info, String dev_alarm, String dev_status, int index) {
        String gps_time = info.getGpsTime();
        String driving_mile = appContext.getString(StringRes.labelDrivingMile);
        String driving_mile_gps = appContext.getString(StringRes.labelDrivingMileGps);
        GViewerApp application = (GViewerApp) getApplication();
        Integer speed = info.getSpeed();
        info.getStatus1();
        String SPEED = AlarmDecoder.formatSpeedWithUnit(application, speed);
        String lcStr = info.getAddressPos();

        app.requestAddress(info.getJingDu(), info.getWeiDu(), false, 0.0, 0.0);
        // The position text is not set here. It is posted to myHandler as message 5 under
        // "strGps", 200 ms later.
        Handler INSTANCE = this.myHandler;
        Message message = INSTANCE.obtainMessage();
        message.what = 5;
        Bundle bundle = new Bundle();
        bundle.putString("strGps", lcStr);
        message.setData(bundle);
        INSTANCE.sendMessageDelayed(message, 200L);
        String mileStr;
        // With no speed entry for this index, the raw distance divided by 10 is shown, so 12345
        // gives 1234. An empty speedBeans always takes this path.
        if (index > this.speedBeans.size() - 1) {
            int mile = TimeUtils.toInteger(info.getLiCheng()).intValue() / 10;
            mileStr = AlarmDecoder.formatDistance((GViewerApp) this.getApplication(), mile);
        } else {
            driving_mile += ((DevTrackPlaySpeedBean) this.speedBeans.get(index)).getStrMile();
            driving_mile_gps += ((DevTrackPlaySpeedBean) this.speedBeans.get(index)).getStrMileGps();
            mileStr = ((DevTrackPlaySpeedBean) this.speedBeans.get(index)).getStrMileTotal();
        }

        double oilmass;
        double oilmass2;
        byte oilboxStatus = 1;
        // With a water sensor the raw integer value is shown under a single label. Otherwise the
        // value is divided by 100, so 4550 shows as 45.5. The main and assist labels are used only
        // when the assist tank is enabled.
        if (this.vehicle.hasOilSensor()) {
            if (this.vehicle.hasWaterSensor()) {
                oilmass = info.getYouLiang().intValue();
                oilboxStatus = 0;
                oilmass2 = 0.0D;
            } else {
                StandardDeviceInfo userDevInfo = this.vehicle.getOilSensor();
                oilmass = TimeUtils.toInteger(info.getYouLiang()).doubleValue() / 100.0D;
                if (userDevInfo.enableOilAss()) {
                    oilmass2 = info.getYouLiangAss() / 100.0D;
                } else {
                    oilboxStatus = 0;
                    oilmass2 = 0.0D;
                }
            }
        } else {
            oilboxStatus = 0;
            oilmass = 0.0D;
            oilmass2 = 0.0D;
        }

        String strWater;
        // The oil row is hidden whenever the amount is zero or less, including when a sensor is
        // present.
        if (oilmass > 0.0D) {
            this.oilLayout.setVisibility(View.VISIBLE);
            if (oilboxStatus != 0) {
                strWater = this.getString(StringRes.labelOilmain) + oilmass + this.getString(StringRes.adapter_oil_unit);
                this.oilValueText.setText(strWater);
            } else {
                strWater = this.getString(StringRes.labelOil) + oilmass + this.getString(StringRes.adapter_oil_unit);
                this.oilValueText.setText(strWater);
            }
        } else {
            this.oilLayout.setVisibility(View.GONE);
        }

        if (oilmass2 > 0.0D && oilboxStatus != 0) {
            this.oilValue2Text.setVisibility(View.VISIBLE);
            strWater = this.getString(StringRes.labelOilass) + oilmass2 + this.getString(StringRes.adapter_oil_unit);
            this.oilValue2Text.setText(strWater);
        } else {
            this.oilValue2Text.setVisibility(View.GONE);
        }

        strWater = AlarmDecoder.formatOptionalInt(info.getWaterLevel());
        // Hidden by default on every call. Depth takes priority over the extended sensor, and the
        // two use different unit strings.
        this.waterLevelLayout.setVisibility(View.GONE);
        if (this.vehicle.hasWaterDepath() && !strWater.isEmpty()) {
            this.waterLevelLayout.setVisibility(View.VISIBLE);
            strWater += this.getString(StringRes.adapter_water_unit);
            this.waterLevelValue.setText(this.getString(StringRes.labelWaterLevel) + strWater);
        } else if (this.vehicle.hasWaterSensorEx() && !strWater.isEmpty()) {
            this.waterLevelLayout.setVisibility(View.VISIBLE);
            strWater += this.getString(StringRes.adapter_oil_unit);
            this.waterLevelValue.setText(this.getString(StringRes.labelWaterLevelEx) + strWater);
        }

        this.devTimeValue.setText(gps_time);
        this.speedValue.setText(SPEED);
        this.mileValueText.setText(mileStr);
        // Mile type 2 shows the GPS-based driving distance. Every other type shows the standard
        // one.
        this.drivingMileText.setText(this.mileType == 2 ? driving_mile_gps : driving_mile);
        this.devStatusValue.setText(dev_status);
        if (dev_alarm.isEmpty()) {
            this.alarmLayout.setVisibility(View.GONE);
        } else {
            this.alarmValueText.setText(dev_alarm);
            this.alarmLayout.setVisibility(View.VISIBLE);
        }

    }

    public final void startPlayTimer() {
        // Playback restarts from the first point with seeking and playing cleared.
        this.playIndex = 0;
        this.locateIndex = 0;
        // Both flags are set to false by one chained assignment.
        this.playEnded = this.playing = false;
        this.updatePlayButton();
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }

        this.refreshTimer = null;
        this.refreshTimer = new Timer();
        // Ticks every 500 ms after an initial 500 ms. Cancelling the old timer first ensures only
        // one refresh timer runs.
        this.refreshTimer.schedule(new MessageTimerTask(this, 1), 500L, 500L);
    }

    public final void updatePlayButton() {
        if (this.playing.booleanValue()) {
            this.playButton.setBackgroundResource(DrawableRes.track_stop);
        } else {
            this.playButton.setBackgroundResource(DrawableRes.track_play);
        }
    }

    /** The first pages are in: the wait ends and the controls take input again. */
    public final void prepareSearch() {
        dismissLoading();
        setControlsEnabled(true);
    }

    public final void setControlsEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }

    /** A stop picked from the park list halts playback where it is. */
    public final void stopTrackPlay() {
        playing = true;
        updatePlayButton();
    }

    /** Shows the point under the seek bar: its status, and the moving marker there. */
    public final void showPlayPosition() {
        DeviceStatusInfo info = (DeviceStatusInfo) statusList.get(playPos);
        String[] statusDesp = AlarmDecoder.buildStatusTexts(getApplication(), info, vehicle, false);
        showStatusInfo(info, statusDesp[0], statusDesp[1], playPos);
        mapBridge.updateVehicle2(middleMarkerId, 0, info, false);
    }

    /** Playback goes on from the point the seek bar was dropped on. */
    public final void syncTrackState() {
        playIndex = playPos;
    }

    /** The saved settings take effect: the mileage rows and the width of the next line drawn. */
    public final void applyPlaySettings() {
        updateMileLayout();
        if (this.trackLine > 3) {
            this.lineWidth = 10;
        } else {
            this.lineWidth = (this.trackLine + 1) * 4 + 6;
        }
    }
}
