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
import com.blankj.utilcode.util.l_2;
import com.flyco.tablayout.CommonTabLayout;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.util.TimeUtils;
import request.TrackUrlBuilder;

import widget.LoadingDialog;
import widget.PlaybackListener;

import adapter.TrackListAdapter;
import adapter.TrackRecyclerAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import track.MileChartFragment;
import track.OilChartFragment;
import track.ProgressChangeListener;
import track.SpeedChartFragment;

import web.TrackWebBridge;

import helper.TrackMileageUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import touch.TouchListener;

import picker.DateRangeDialog;

import app.http.HttpUtil;

import handler.MessageHandler;

import listener.ActivityCallback;
import listener.ClickListener;
import listener.RefreshTask;
import listener.ResponseCallback;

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
    public WebView web;
    /**
     * resetTrackState returns viewState to this same initial value, 4.
     */
    public int viewState = 4;
    public final MessageHandler myHandler = new MessageHandler(this, 15);
    public RelativeLayout playLayout;
    public TextView titleText;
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
    public TextView positionValueText;
    public TextView mileValueText;
    public TextView drivingMileText;
    public l_2 play_thread = null;
    public int select_status = 0;
    public SeekBar progressBar = null;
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
    public String markerTrackId = "";
    public String eTrackId = "";
    public String playTrackId = "";
    public Integer trackId = null;
    public int playIndex;
    public int seekCount = 0;
    public Boolean seekDone = false;
    public Boolean playing = false;
    public Integer currentPage = 1;
    public Integer pageOffset = 0;
    public final ArrayList trackPoints = new ArrayList();
    public final ArrayList gpsPoints = new ArrayList();
    public final ArrayList statusList = new ArrayList();
    public final ArrayList speedList = new ArrayList();
    public JSONObject trackJson;
    public int invalidLocationCount;
    public int gpsSupplementCount;
    public int alarmCount;
    public int maxSpeed;
    public final ResponseCallback responseCallback = new ResponseCallback(this);
    public GViewerApp app;
    public TrackWebBridge webBridge;
    public boolean initialized;
    public boolean multiDevice;
    public boolean trackLoaded;
    public ClickListener clickListener;
    public final ArrayList deviceSpinnerItems = new ArrayList();
    public LoadingDialog loadingDialog;
    public Boolean stopRequested = false;
    public Boolean autoPlayFlag = false;
    public int playSpeedLevel = 0;
    public int playStep = 1;
    public Boolean sensorFlag = false;
    public long lastRefreshTime = 0L;
    public Timer refreshTimer;
    public Timer stepTimer;
    public PopupWindow timePopup = null;
    public View timePopupView = null;
    public TextView infoTitleText;
    public boolean showPark = false;
    public int lineStyle = 0;
    public int lineColor = 0;
    /**
     * This is overwritten in onCreate from the stored line style.
     */
    public int pollInterval = 3;
    public SharedPreferences prefs;
    public final ArrayList fragmentList = new ArrayList();
    public CommonTabLayout tabLayout;
    public View decorView;
    public VehicleInfo vehicle;
    public int selectedDeviceIndex;
    public int parkInfoPosition;
    public String begAddressTime;
    public String endAddressTime;
    public SpeedChartFragment speedChartFragment;
    public MileChartFragment mileChartFragment;
    public OilChartFragment oilChartFragment;
    public String selectedDevIdno;
    public String endAddressRaw = "";
    public String begAddressRaw = "";
    public String endAddressResolved = "";
    public String begAddressResolved = "";
    public final int[] normalIcons = new int[]{DrawableRes.track_play_speed_nor, DrawableRes.track_play_mile_nor, DrawableRes.track_play_oil_nor};
    public final int[] pressedIcons = new int[]{DrawableRes.track_play_speed_press, DrawableRes.track_play_mile_press, DrawableRes.track_play_oil_press};
    public final ArrayList tabEntities = new ArrayList();
    public ImageView playSettingsIcon;
    public Context context;
    public final ArrayList parkInfoList = new ArrayList();
    public TrackListAdapter parkInfoAdapter;
    public PopupWindow infoPopup = null;
    public View infoPopupView = null;
    public LinearLayout parkListLayout;
    /**
     * Park time is in the same unit as the menu input and the parkTime request parameter. Its
     * default is 300.
     */
    public int parkTime = 300;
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
    public TrackRecyclerAdapter mTrackRecyclerAdapter;
    public PopupWindow mileTypePopup = null;
    public ListView mileTypeListView;
    public final ArrayList mileTypeList = new ArrayList();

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
        if (stepTimer != null) {
            stepTimer.cancel();
        }
        stepTimer = null;
        // Marker ids are reset to "" so that advanceTrack adds fresh markers for the next track.
        if (!markerTrackId.isEmpty()) {
            webBridge.deleteMarker(markerTrackId);
            markerTrackId = "";
        }
        if (!eTrackId.isEmpty()) {
            webBridge.deleteMarker(eTrackId);
            eTrackId = "";
        }
        if (!playTrackId.isEmpty()) {
            webBridge.deleteMarker(playTrackId);
            playTrackId = "";
        }
        if (trackId != null) {
            // The drawn track lives in the web page and is removed there by its id.
            web.loadUrl("javascript:trackDeleteTrack(" + trackId + ")");
            trackId = null;
        }
        webBridge.clearAll();
        gpsPoints.clear();
        statusList.clear();
        trackPoints.clear();
        speedList.clear();
        parkInfoList.clear();
        trackLoaded = false;
        videoDevIdno = "";
        viewState = 4;
        // Chart state is touched only after the fragment's view exists.
        if (speedChartFragment.viewCreated) {
            speedChartFragment.position = 0;
            speedChartFragment.axisOffset = 0.0F;
            speedChartFragment.axisMode = 0;
            speedChartFragment.startIndex = 0;
            speedChartFragment.loaded = false;

            if (speedChartFragment.entries != null) {
                speedChartFragment.entries.clear();
            }

            // Drops any queued refresh so the speed chart does not redraw the data being cleared.
            speedChartFragment.handler.removeCallbacks(speedChartFragment.refreshRunnable);

            if (speedChartFragment.dataSet != null) {
                speedChartFragment.dataSet.o.clear();
                speedChartFragment.dataSet.a();
                speedChartFragment.dataSet = null;
            }

            if (speedChartFragment.chart != null && !keepChart) {
                speedChartFragment.chart.setNoDataText(speedChartFragment.getString(StringRes.text_no_data));

                speedChartFragment.chart.setNoDataTextColor(ColorRes.black);
            }

            speedChartFragment.chart.o();

            if (speedChartFragment.chart != null) {
                speedChartFragment.chart.b = null;

                speedChartFragment.chart.x = false;
                speedChartFragment.chart.y = null;

                speedChartFragment.chart.m.b = null;

                speedChartFragment.chart.invalidate();
            }
        }

        if (mileChartFragment.viewCreated) {
            mileChartFragment.position = 0;
            mileChartFragment.axisOffset = 0.0F;
            mileChartFragment.axisMode = 0;
            mileChartFragment.startIndex = 0;
            mileChartFragment.loaded = false;

            if (mileChartFragment.entries != null) {
                mileChartFragment.entries.clear();
            }

            if (mileChartFragment.dataSet != null) {
                mileChartFragment.dataSet.o.clear();

                mileChartFragment.dataSet.a();
                mileChartFragment.dataSet = null;
            }

            if (mileChartFragment.chart != null && !keepChart) {
                mileChartFragment.chart.setNoDataText(mileChartFragment.getString(StringRes.text_no_data));
                mileChartFragment.chart.setNoDataTextColor(ColorRes.black);
            }

            mileChartFragment.chart.o();

            if (mileChartFragment.chart != null) {
                mileChartFragment.chart.b = null;

                mileChartFragment.chart.x = false;
                mileChartFragment.chart.y = null;

                mileChartFragment.chart.m.b = null;
                mileChartFragment.chart.invalidate();
            }
        }

        if (oilChartFragment.viewCreated) {
            oilChartFragment.position = 0;
            oilChartFragment.axisOffset = 0.0F;
            oilChartFragment.axisMode = 0;
            oilChartFragment.startIndex = 0;
            oilChartFragment.loaded = false;

            if (oilChartFragment.entries != null) {
                oilChartFragment.entries.clear();
            }

            if (oilChartFragment.dataSet != null) {
                oilChartFragment.dataSet.o.clear();
                oilChartFragment.dataSet.a();

                oilChartFragment.dataSet = null;
            }

            // The oil chart also holds a second data set, which is cleared the same way.
            if (oilChartFragment.assistDataSet != null) {
                oilChartFragment.assistDataSet.o.clear();
                oilChartFragment.assistDataSet.a();

                oilChartFragment.assistDataSet = null;
            }

            if (oilChartFragment.chart != null && !keepChart) {
                oilChartFragment.chart.setNoDataText(oilChartFragment.getString(StringRes.text_no_data));
                oilChartFragment.chart.setNoDataTextColor(ColorRes.black);
            }

            oilChartFragment.chart.o();

            if (oilChartFragment.chart != null) {
                oilChartFragment.chart.b = null;
                oilChartFragment.chart.x = false;
                oilChartFragment.chart.y = null;

                oilChartFragment.chart.m.b = null;
                oilChartFragment.chart.invalidate();
            }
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
        begAddressTimeText.setText(context.getString(StringRes.track_beg_point));
        endAddressText.setVisibility(View.GONE);
        endAddressTimeText.setText(context.getString(StringRes.track_end_point));
        updateMileLayout();
        select_status = 0;
    }

    public final void updateStatusLabels(boolean hasTrack) {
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
                String drivingSpeedDisplay = TrackMileageUtil.formatSpeed(app, (int) (endStatus.getLcNew() / 100.0 * 3600 / (double) drivingDurationText2));
                String drivingSpeedGpsDisplay = TrackMileageUtil.formatSpeed(app, (int) (endStatus.getLcNewGps() / 100.0 * 3600 / (double) drivingDurationText2));

                String averageSpeedDisplay = TrackMileageUtil.formatSpeed(app, (int) (endStatus.getLcNew() / 100.0 * 3600 / (double) durationText2));
                String averageSpeedGpsDisplay = TrackMileageUtil.formatSpeed(app, (int) (endStatus.getLcNewGps() / 100.0 * 3600 / (double) durationText2));

                String maxSpeedDisplay = TrackMileageUtil.formatSpeed(app, maxSpeed);

                String durationDisplayText = TimeUtils.formatDuration((int) durationText2,
                        context.getString(StringRes.short_day_ex),
                        context.getString(StringRes.short_hour_ex),
                        context.getString(StringRes.short_minute_ex),
                        context.getString(StringRes.second));
                String drivingDurationDisplay = TimeUtils.formatDuration((int) drivingDurationText2,
                        context.getString(StringRes.short_day_ex),
                        context.getString(StringRes.short_hour_ex),
                        context.getString(StringRes.short_minute_ex),
                        context.getString(StringRes.second));
                String parkDurationDisplay = TimeUtils.formatDuration((int) parkDurationText,
                        context.getString(StringRes.short_day_ex),
                        context.getString(StringRes.short_hour_ex),
                        context.getString(StringRes.short_minute_ex),
                        context.getString(StringRes.second));
                String totalLocationDisplay = String.valueOf(statusList.size());
                String invalidLocationDisplay = String.valueOf(invalidLocationCount);
                String gpsSupplementDisplay = String.valueOf(gpsSupplementCount);
                String allAlarmDisplay = String.valueOf(alarmCount);
                String drivingMileageDisplay = TrackMileageUtil.formatMile(app, (int) ((double) endStatus.getLcNew() * mileCoefficient / 1000.0));
                String drivingMileageGpsDisplay = TrackMileageUtil.formatMile(app, (int) ((double) endStatus.getLcNewGps() * mileCoefficient / 1000.0));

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
        dialog.setType(5);
        dialog.setRange(minDate, maxDate);
        dialog.setDate(initialDate);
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
        cn.jpush.android.ab.e_2.v(beginCalendar, beginTimeValue);

        if (endCalendar == null) {
            endCalendar = Calendar.getInstance();
        }
        cn.jpush.android.ab.e_2.v(endCalendar, endTimeValue);

        parkTimeInput.setText(String.valueOf(parkTime));

        menuPopup.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
    }

    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only stores the raw address and time of the first or last point. advanceTrack resolves and
     * shows them later.
     */
    public final void applyAddress(DeviceStatusInfo deviceStatusInfo3, boolean isEnd) {
        app.requestAddress(deviceStatusInfo3.getJingDu(), deviceStatusInfo3.getWeiDu(), false, 0.0, 0.0);
        if (isEnd) {
            endAddressRaw = deviceStatusInfo3.getAddressPos();
            endAddressTime = deviceStatusInfo3.getGpsTime();
        } else {
            begAddressRaw = deviceStatusInfo3.getAddressPos();
            begAddressTime = deviceStatusInfo3.getGpsTime();
        }
    }

    public final void requestTrackData() {
        TrackUrlBuilder urlBuilder = new TrackUrlBuilder(app.serverUrl, 1);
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
        urlBuilder.addParam("currentPage", String.format(Locale.ENGLISH, "%d", currentPage));
        // The server returns at most 200 records per page, and currentPage selects which page.
        urlBuilder.addParam("pageRecords", String.format(Locale.ENGLISH, "%d", 200));

        int begYear = beginCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);

        // Convert Buddhist-era years to Gregorian
        if (begYear - 543 > 2000) {
            beginCalendar.set(Calendar.YEAR, begYear - 543);
        }

        if (endYear - 543 > 2000) {
            endCalendar.set(Calendar.YEAR, endYear - 543);
        }

        String begTime = TimeUtils.formatDateTime(beginCalendar.getTime());
        String endTime = TimeUtils.formatDateTime(endCalendar.getTime());

        urlBuilder.addParam("begintime", begTime);
        urlBuilder.addParam("endtime", endTime);
        urlBuilder.append("&parkTime=0&distance=0");
        urlBuilder.append("&toMap=" + app.getState());
        urlBuilder.append("&isWebApi=T");
        urlBuilder.append("&parkTime=" + parkTime);

        HttpUtil.request(urlBuilder.toString(), null, responseCallback);
    }

    public final void applyLineColor(ImageView colorImageView) {
        // A null view dismisses the time popup and sets no colour. Colours 0 and 1 are explicit,
        // and every other value uses yellow.
        if (colorImageView == null) {
            timePopup.dismiss();
        } else if (lineColor == 0) {
            colorImageView.setBackgroundColor(context.getResources().getColor(ColorRes.title_btn_select_color));
        } else if (lineColor == 1) {
            colorImageView.setBackgroundColor(context.getResources().getColor(ColorRes.purple));
        } else {
            colorImageView.setBackgroundColor(context.getResources().getColor(ColorRes.yellowex));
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
    public final void advanceTrack() {
        DeviceStatusInfo track = (DeviceStatusInfo) statusList.get(playIndex);
        String[] statusDesp = TrackMileageUtil.getStatusTexts(getApplication(), track, vehicle, false);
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

        showStatus(track, statusDesp[0], statusDesp[1], playIndex);
        if (playIndex == 0) {
            // Marker ids are empty only after resetTrackState. Each marker is therefore added once
            // per track, with "1" as the start marker and "3" as the moving marker.
            if (markerTrackId.isEmpty()) {
                markerTrackId = "1";
                webBridge.addMarker("1", context.getString(StringRes.track_play_start), vehicle.getIcon());
                webBridge.updateMarker(markerTrackId, 5, track, true, vehicle.isPerson(), true);
            }
            if (playTrackId.isEmpty()) {
                playTrackId = "3";
                webBridge.addMarker("3", vehicle.getVehiName(app.openAbbr), vehicle.getIcon());
            }
            webBridge.updateMarker(playTrackId, trackeMode, track, true, vehicle.isPerson(), false);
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
            webBridge.updateMarker(playTrackId, trackeMode, track, false, vehicle.isPerson(), false);
        }

        progressBar.setProgress(playIndex);
        speedChartFragment.setPosition(playIndex);
        mileChartFragment.setPosition(playIndex);
        oilChartFragment.setPosition(playIndex);
        // When a stop is requested the index is not advanced, so the next call draws the same
        // point again.
        if (stopRequested) {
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
                String[] statusDesp2 = TrackMileageUtil.getStatusTexts(getApplication(), track2, vehicle, false);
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
                showStatus(track2, statusDesp2[0], statusDesp2[1], lastIndex);
                webBridge.updateMarker(playTrackId, trackeMode3, track2, false, vehicle.isPerson(), false);
                progressBar.setProgress(lastIndex);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.track_play_mp);

        app = (GViewerApp) getApplication();
        // The activity, the application and all three charts share this one list instance.
        // Clearing speedList in resetTrackState therefore empties the charts' data too.
        app.trackSpeedList = speedList;
        Logger logger = GViewerApp.logger;
        prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
        context = getApplicationContext();
        titleText = findViewById(IdRes.track_textview_title);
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
        positionValueText = findViewById(IdRes.track_textview_dev_position_value);
        mileValueText = findViewById(IdRes.track_textview_dev_mile_value);
        drivingMileText = findViewById(IdRes.track_textview_dev_mile_driving);
        progressBar = findViewById(IdRes.lyTrackback_pos);
        progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this, 4));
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
        clickListener = new ClickListener(this, 4);
        showInfoButton.setOnClickListener(clickListener);
        parkInfoLayout.setOnClickListener(clickListener);
        searchTimeLayout.setOnClickListener(clickListener);
        playStatusLayout.setOnClickListener(clickListener);
        playStatusText.setOnClickListener(clickListener);
        playSettingsIcon.setOnClickListener(clickListener);
        arrowText.setOnClickListener(clickListener);
        ((ImageView) findViewById(IdRes.track_play_iv_back)).setOnTouchListener(new TouchListener(this, 22));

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
                    StandardDeviceInfo deviceInfo = (StandardDeviceInfo) (this.vehicle.getLstDevice().get(i));
                    com.lee.wheel.widget.a_2 spinnerItem = new com.lee.wheel.widget.a_2();
                    spinnerItem.a = i;
                    spinnerItem.b = deviceInfo.getDevIDNO();
                    this.deviceSpinnerItems.add(spinnerItem);
                }
            }

            this.titleText.setText(this.vehicle.getVehiName(this.app.openAbbr));
        } else {
            this.velIdno = "";
            this.titleText.setText("");
        }

        this.playLayout = this.findViewById(IdRes.track_layout_play);
        this.playButton = this.findViewById(IdRes.track_btn_play);
        this.playButton.setOnClickListener(clickListener);
        this.playLayout.setVisibility(View.VISIBLE);
        this.statusInfoLayout.setVisibility(View.GONE);
        this.web = this.findViewById(IdRes.webview);
        this.webBridge = new TrackWebBridge(this.web, this, new ActivityCallback(this, 6));
        this.webBridge.autoFit = false;
        this.webBridge.setupWebView();
        this.initialized = false;
        this.playStatusText.setText(this.getText(StringRes.labelSpeed) + " " + this.getText(StringRes.track_play_slow));
        this.speedChartFragment = new SpeedChartFragment();
        this.speedChartFragment.activity = this;
        this.speedChartFragment.getActivity();
        this.speedChartFragment.app = this.app;
        this.speedChartFragment.position = 0;
        this.speedChartFragment.axisOffset = 0.0F;
        this.speedChartFragment.axisMode = 0;
        this.speedChartFragment.startIndex = 0;
        this.speedChartFragment.speedList = this.app.trackSpeedList;
        this.mileChartFragment = new MileChartFragment();
        this.mileChartFragment.activity = this;
        this.mileChartFragment.getActivity();
        this.mileChartFragment.app = this.app;
        this.mileChartFragment.position = 0;
        // The mile and oil charts start with axis offset 3 and mode 1, unlike the speed chart.
        this.mileChartFragment.axisOffset = 3.0F;
        this.mileChartFragment.axisMode = 1;
        this.mileChartFragment.startIndex = 0;
        this.mileChartFragment.speedList = this.app.trackSpeedList;
        this.oilChartFragment = new OilChartFragment();
        this.oilChartFragment.activity = this;
        this.oilChartFragment.context = this.context;
        this.oilChartFragment.position = 0;
        this.oilChartFragment.axisOffset = 3.0F;
        this.oilChartFragment.axisMode = 1;
        this.oilChartFragment.startIndex = 0;
        this.oilChartFragment.speedList = this.app.trackSpeedList;
        this.fragmentList.add(this.speedChartFragment);
        this.fragmentList.add(this.mileChartFragment);
        this.fragmentList.add(this.oilChartFragment);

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
        this.tabLayout.U = new androidx.activity.result.i_2(this.getSupportFragmentManager(), IdRes.fl_change, this.fragmentList);
        this.tabLayout.setTabData(this.tabEntities);
        this.controlLayout = this.findViewById(IdRes.exllayout_track_play_control);
        this.tabLayout.setOnTabSelectListener(new ActivityCallback(this, 3));
        this.tabLayout.setCurrentTab(0);
        this.showPark = this.prefs.getBoolean("track_show_park", true);
        this.lineStyle = this.prefs.getInt("track_line", 0);
        this.lineColor = this.prefs.getInt("track_line_color", 0);
        // The stored mile type defaults to 1, so only the first mile layout shows.
        this.mileType = this.prefs.getInt("track_mile_type", 1);
        this.updateMileLayout();

        for (int i = 0; i < 3; ++i) {
            SortListBean sortListBean = new SortListBean();
            String name = this.context.getString(StringRes.mile_type_0);
            if (i == 1) {
                name = this.context.getString(StringRes.mile_type_1);
            } else if (i == 2) {
                name = this.context.getString(StringRes.mile_type_2);
            }

            sortListBean.setName(name);
            this.mileTypeList.add(sortListBean);
        }

        if (this.lineStyle > 3) {
            this.pollInterval = 10;
        } else {
            // Each line style adds 4 to a base of 6: style 0 gives 10, 1 gives 14, 2 gives 18 and
            // 3 gives 22. Any style above 3 falls back to 10.
            this.pollInterval = (this.lineStyle + 1) * 4 + 6;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.webBridge.destroy();
        // Open popups are dismissed so that none outlives the activity's window.
        if (this.menuPopup != null && this.menuPopup.isShowing()) {
            this.menuPopup.dismiss();
        }

        if (this.timePopup != null && this.timePopup.isShowing()) {
            this.timePopup.dismiss();
        }

        if (this.infoPopup != null && this.infoPopup.isShowing()) {
            this.infoPopup.dismiss();
        }

        // keepChart=true skips resetting the charts' no-data text while the activity is going
        // away.
        this.resetTrackState(true);
        this.webBridge.clearAll();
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
     * the texts from getStatusTexts. index selects the matching entry in speedList.
     */
    public final void showStatus(DeviceStatusInfo info, String dev_alarm, String dev_status, int index) {
        String gps_time = info.getGpsTime();
        String driving_mile = context.getString(StringRes.labelDrivingMile);
        String driving_mile_gps = context.getString(StringRes.labelDrivingMileGps);
        GViewerApp application = (GViewerApp) getApplication();
        Integer speed = info.getSpeed();
        info.getStatus1();
        String SPEED = TrackMileageUtil.formatSpeedValue(application, speed);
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
        // gives 1234. An empty speedList always takes this path.
        if (index > this.speedList.size() - 1) {
            int mile = TimeUtils.nullToZero(info.getLiCheng()).intValue() / 10;
            mileStr = TrackMileageUtil.formatMile((GViewerApp) this.getApplication(), mile);
        } else {
            driving_mile += ((DevTrackPlaySpeedBean) this.speedList.get(index)).getStrMile();
            driving_mile_gps += ((DevTrackPlaySpeedBean) this.speedList.get(index)).getStrMileGps();
            mileStr = ((DevTrackPlaySpeedBean) this.speedList.get(index)).getStrMileTotal();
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
                oilmass = TimeUtils.nullToZero(info.getYouLiang()).doubleValue() / 100.0D;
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

        strWater = TrackMileageUtil.formatWaterLevel(info.getWaterLevel());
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

    public final void startPlay() {
        // Playback restarts from the first point with seeking and playing cleared.
        this.playIndex = 0;
        this.seekCount = 0;
        // Both flags are set to false by one chained assignment.
        this.seekDone = this.playing = false;
        this.updatePlayButton();
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }

        this.refreshTimer = null;
        this.refreshTimer = new Timer();
        // Ticks every 500 ms after an initial 500 ms. Cancelling the old timer first ensures only
        // one refresh timer runs.
        this.refreshTimer.schedule(new RefreshTask(this, 1), 500L, 500L);
    }

    public final void updatePlayButton() {
        if (this.playing.booleanValue()) {
            this.playButton.setBackgroundResource(DrawableRes.track_stop);
        } else {
            this.playButton.setBackgroundResource(DrawableRes.track_play);
        }
    }
}
