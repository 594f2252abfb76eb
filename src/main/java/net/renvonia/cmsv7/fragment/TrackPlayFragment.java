package net.renvonia.cmsv7.fragment;

import app.alarm.AlarmDecoder;

import app.callback.TaggedDispatcher;

import app.core.MessageHandler;

import app.fragment.PlaybackSeekListener;
import app.fragment.TrackPlayClickListener;
import app.fragment.TrackSearchCallback;
import app.fragment.TrackDelayTask;

import app.http.HttpUtil;

import app.res.Color2;
import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import app.webmap.VehicleMapBridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LoaderThread;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import net.renvonia.common.util.QueryBuilder;

import app.util.TimeUtils;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

public class TrackPlayFragment extends Fragment {

    public static final Logger logger = LoggerFactory.getLogger();
    public FragmentActivity activity = null;
    public FragmentActivity hostActivity = null;
    public GViewerApp app;
    public SharedPreferences prefs;

    public final TrackSearchCallback callback = new TrackSearchCallback(this);
    public String vehiIdno = "";
    public String devIdno;
    public boolean trackActive;
    public WebView webView = null;
    public VehicleMapBridge mapView;
    public JSONObject trackJson;
    public Boolean firstLoad = Boolean.TRUE;
    public double lastLatitude = 0;
    public double lastLongitude = 0;
    public double startLatitude = 0;
    public double startLongitude = 0;

    public TextView devTimeView, devStatusView, speedView, oilView, oilView2, waterLevelView, positionView, mileView,
            mileDrivingView, alarmView;
    public SeekBar seekBar = null;

    public Boolean isPlaying;
    public Boolean running;
    public Integer pageNumber = 1;
    public Timer playTimer, refreshTimer;

    public Button showInfoButton, playButton, playStatusButton;
    public ImageView playSettingsView;
    public LinearLayout statusInfoLayout, statusContentLayout, alarmLayout, oilLayout, waterLevelLayout,
            playStatusLayout;

    public String startTrackId = "", endTrackId = "", middleTrackId = "";
    public Integer deleteTrackId = null;
    public TrackPlayClickListener clickListener;
    public Boolean stopped = false;
    public Boolean searchDone = false;

    public LoaderThread playThread = null;
    public final ArrayList timeList = new ArrayList();
    public final ArrayList addressList = new ArrayList();
    public final ArrayList alarmList = new ArrayList();
    public final ArrayList statusList = new ArrayList();
    /**
     * playStep 4 is only used when playSpeedLevel is outside 0 to 2.
     */
    public int currentIndex, playStep = 4;
    public VehicleInfo vehicleInfo;

    public final MessageHandler handler;

    public View popupView = null;
    public PopupWindow popupWindow = null;
    public int seekPosition = 0;

    {
        isPlaying = false;
        running = false;

        handler = new MessageHandler(this, 3);
    }

    /**
     * Converts a coordinate stored in millionths of a degree to decimal text with six fraction
     * digits, e.g. -1234567 gives "-1.234567" and 1000005 gives "1.000005".
     */
    public static String formatCoordinate(Integer value) {
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setGroupingUsed(false);
        String frac = nf.format(Math.abs(value % 1000000));
        // Left-pads the fraction to six digits so 5 millionths reads ".000005", not ".5".
        if (frac.length() < 6)
            for (int i = 0, n = 6 - frac.length(); i < n; i++)
                frac = "0" + frac;
        String whole = nf.format(value / 1000000);
        // Keep the sign when the whole part is zero
        if (value < 0 && value / 1000000 == 0)
            whole = "-" + whole;
        return (whole + "." + frac).replace(',', '.');
    }

    // Stop playback; clear tracks and overlays
    public final void resetPlayback() {

        // Clears the field before interrupting so a repeated call skips the thread; timers and
        // marker ids are likewise nulled or emptied, so a second call does nothing more for them.
        Thread thread = playThread;
        if (thread != null) {
            playThread = null;
            thread.interrupt();
        }
        if (playTimer != null)
            playTimer.cancel();
        playTimer = null;
        if (refreshTimer != null)
            refreshTimer.cancel();
        refreshTimer = null;
        // Uses mapView, webView and statusInfoLayout, so this must only run after onCreateView has
        // set them.
        if (!startTrackId.isEmpty()) {
            mapView.deleteVehicle2(startTrackId);
            startTrackId = "";
        }
        if (!endTrackId.isEmpty()) {
            mapView.deleteVehicle2(endTrackId);
            endTrackId = "";
        }
        if (!middleTrackId.isEmpty()) {
            mapView.deleteVehicle2(middleTrackId);
            middleTrackId = "";
        }
        if (deleteTrackId != null) {
            webView.loadUrl("javascript:trackDeleteTrack(" + deleteTrackId + ")");
            deleteTrackId = null;
        }
        statusList.clear();
        alarmList.clear();
        addressList.clear();
        timeList.clear();
        trackActive = false;
        statusInfoLayout.setVisibility(View.GONE);
        paused = false;
        trackProgress = 0;

    }

    public int playSpeedLevel = 1;
    public boolean paused = false;
    public int trackProgress = 0;
    public int pointOffset = 0;

    public String beginTime = "";
    public String endTime = "";

    public int pendingIndex = 0;

    public final void searchPage() {
        // Each request asks for one page of up to 200 records; pageNumber selects which page.
        int pageRecords = 200;
        QueryBuilder s = new QueryBuilder(app.baseUrl);
        if (!app.isStandardServer) {
            s.append("MobileAction_track.action?devIdno=");
            s.append(devIdno);
        } else {
            s.append("StandardTrackAction_query.action?vehiIdno=");
            s.append(URLEncoder.encode(vehiIdno));
            s.append("&vehiId=" + vehicleInfo.getId());
            s.append("&devIdno=" + devIdno);
        }
        // Locale.ENGLISH keeps the numbers in ASCII digits whatever the device locale.
        s.append("currentPage", String.format(Locale.ENGLISH, "%d", pageNumber));
        s.append("pageRecords", String.format(Locale.ENGLISH, "%d", pageRecords));
        s.append("begintime", beginTime);
        s.append("endtime", endTime);
        s.append("&parkTime=0&distance=0");
        s.append("&toMap=" + app.getToMap());
        s.append("&isWebApi=T");
        String url = s.toString();
        HttpUtil.getWithHeaders(url, null, callback);
        logger.log(Level.INFO, "TrackPlayFragment searchPage url: " + url);
    }

    public Integer selectedIndex = 0;
    public boolean selectGps = false;

    public final void highlightView(ImageView imageView) {
        // A null image dismisses the popup instead of highlighting; lineColor 0 and 1 pick fixed
        // colors, any other value yellow.
        if (imageView == null) {
            popupWindow.dismiss();
        } else {
            if (lineColor == 0) {
                imageView.setBackgroundColor(activity.getResources().getColor(Color2.title_btn_select_color));
            } else if (lineColor == 1) {
                imageView.setBackgroundColor(activity.getResources().getColor(Color2.purple));
            } else {
                imageView.setBackgroundColor(activity.getResources().getColor(Color2.yellowex));
            }
        }
    }

    public final void advancePlayback() {
        int status;
        String alarm, strStatus;
        boolean AccOn = false, GpsValid = false;
        // Requires currentIndex to be within statusList; the cast assumes every entry is a
        // DeviceStatusInfo.
        DeviceStatusInfo deviceStatus = (DeviceStatusInfo) statusList.get(currentIndex);
        // Build alarm and status texts for the point
        String[] sStatus = AlarmDecoder.buildStatusTexts(this.hostActivity.getApplication(),
                deviceStatus, vehicleInfo, false);
        alarm = sStatus[0];
        strStatus = sStatus[1];
        AccOn = sStatus[2].equals("1"); // ACC on
        GpsValid = sStatus[3].equals("1"); // GPS valid
        boolean GPSRFID = sStatus[5].equals("1");
        // Alarm text outranks GPS state: 3 for an alarm, 9 for valid GPS with ACC on and the
        // sStatus[5] flag clear, 10 for any other valid GPS, 0 when not located. The returned
        // array needs at least six entries.
        if (alarm.length() > 0) {
            status = 3; // Alarm
        } else {
            if (GpsValid) {
                if (AccOn && !GPSRFID)
                    status = 9;
                else
                    status = 10;
            } else
                status = 0; // Not located
        }
        updateTrackInfo(deviceStatus, alarm, strStatus, currentIndex);
        // Set starting point
        if (currentIndex == 0) {
            if (startTrackId.isEmpty()) {
                startTrackId = "1";
                mapView.insertVehicle2("1", activity.getString(StringResourceIds.track_play_start),
                        vehicleInfo.getIcon());
                vehicleInfo.isPerson();
                // The start marker always sits on the first point with status 5, whatever the
                // current point's state.
                mapView.updateVehicle2(startTrackId, 5,
                        (DeviceStatusInfo) statusList.get(0), true);
            }
            if (middleTrackId.isEmpty()) {
                // Set driving point
                middleTrackId = "3";
                mapView.insertVehicle2("3", vehicleInfo.getVehiName(app
                        .openAbbr), vehicleInfo.getIcon());
            }
            vehicleInfo.isPerson();
            mapView.updateVehicle2(middleTrackId, status, deviceStatus, true);
            statusInfoLayout.setVisibility(View.VISIBLE);
        }
        // The first point is drawn by the block above and the last by the overflow branch below,
        // so neither is redrawn here. A step landing exactly on the last index only moves the seek
        // bar.
        if (currentIndex != 0 && currentIndex != statusList.size() - 1) {
            vehicleInfo.isPerson();
            mapView.updateVehicle2(middleTrackId, status, deviceStatus, false);
        }
        // Move the seek bar to the point
        seekBar.setProgress(currentIndex);
        // Stopped: no automatic advance
        if (stopped)
            return;
        // Points to advance per step by speed level
        switch (playSpeedLevel) {
            case 0:
                playStep = 1;
                break;
            case 1:
                playStep = 8;
                break;
            case 2:
                playStep = 16;
                break;
        }
        // Speed level 0, 1 or 2 advances 1, 8 or 16 points per tick; any other level keeps the
        // previous step, initially 4. With 100 points at level 1 the shown indexes are 0, 8, ...,
        // 96, then 104 is clamped and point 99 is shown.
        currentIndex += playStep;
        if (currentIndex >= statusList.size()) {
            // Leaves currentIndex equal to the list size, one past the last valid index; calling
            // this again without a reset would make the get at the top throw.
            currentIndex = statusList.size();
            // Show the last point
            if (!statusList.isEmpty()) {
                int index = statusList.size() - 1;
                deviceStatus = (DeviceStatusInfo) statusList.get(statusList.size() - 1);
                String[] sStatus2 = AlarmDecoder.buildStatusTexts(
                        this.hostActivity.getApplication(), deviceStatus, vehicleInfo, false);
                alarm = sStatus2[0];
                strStatus = sStatus2[1];
                boolean AccOn2 = sStatus2[2].equals("1"); // ACC on
                boolean GpsValid2 = sStatus2[3].equals("1"); // GPS valid
                boolean GPSRFID2 = sStatus2[5].equals("1");
                if (alarm.length() > 0) {
                    status = 3; // Alarm
                } else {
                    if (GpsValid2) {
                        if (AccOn2 && !GPSRFID2)
                            status = 9;
                        else
                            status = 10;
                    } else
                        status = 0; // Not located
                }
                updateTrackInfo(deviceStatus, alarm, strStatus, index);
                vehicleInfo.isPerson();
                mapView.updateVehicle2(middleTrackId, status, deviceStatus, false);
                // Move the seek bar to the point
                seekBar.setProgress(index);
            }
        }
    }

    public final void updateTrackInfo(DeviceStatusInfo deviceStatus, String alarm, String strStatus,
                                 int index) {
        String gpsTime = deviceStatus.getGpsTime();
        Integer speedValue = deviceStatus.getSpeed();
        deviceStatus.getStatus1();
        String speed = AlarmDecoder.formatSpeedWithUnit((GViewerApp) getActivity().getApplication(),
                speedValue);
        String position = deviceStatus.getAddressPos();
        app.requestAddress(deviceStatus.getJingDu(),
                deviceStatus.getWeiDu(), false, 0, 0);
        // The address is not written to positionView here; it is posted to the handler as message
        // 5 under key "strGps" with a 200 ms delay.
        Message msg = handler.obtainMessage();
        msg.what = 5;
        Bundle data = new Bundle();
        data.putString("strGps", position);
        msg.setData(data);
        handler.sendMessageDelayed(msg, 200);
        String miledriving = "";
        // Points beyond the time list get an empty driving-mileage text instead of an index error.
        if (index > timeList.size() - 1)
            miledriving = "";
        else
            miledriving = (String) timeList.get(index);
        String mile = AlarmDecoder.formatDistance(
                (GViewerApp) getActivity().getApplication(), deviceStatus
                        .getLiCheng());
        String wk = null;
        boolean WayPre = false;
        double wk1 = 0;
        double wk2 = 0;
        if (vehicleInfo.hasOilSensor()) {
            if (vehicleInfo.hasWaterSensor()) {
                // With a water sensor also present the raw oil value is shown unscaled; otherwise
                // it is divided by 100, so a raw 1234 shows as 12.34.
                wk1 = deviceStatus.getYouLiang();
            } else {
                StandardDeviceInfo sd = vehicleInfo.getOilSensor();
                wk1 = TimeUtils.toInteger(deviceStatus.getYouLiang()).doubleValue();
                wk1 = wk1 / 100;
                if (sd.enableOilAss()) {
                    WayPre = true;
                    // The auxiliary oil reading comes from the sensor's own status, not from the
                    // track point being played.
                    DeviceStatusInfo ds = sd.getStatus();
                    wk2 = ds.getYouLiangAss();
                    wk2 = wk2 / 100;
                } else
                    WayPre = false;
            }
        }
        // A value of zero or less, including no oil sensor at all, hides the oil row.
        if (wk1 > 0) {
            oilLayout.setVisibility(View.VISIBLE);
            if (WayPre)
                this.oilView.setText(this.getString(StringResourceIds.labelOilmain) + wk1);
            else
                this.oilView.setText(this.getString(StringResourceIds.labelOil) + wk1);
        } else
            oilLayout.setVisibility(View.GONE);
        if (wk2 > 0 && WayPre) {
            oilView2.setVisibility(View.VISIBLE);
            oilView2.setText(this.getString(StringResourceIds.labelOilass) + wk2);
        } else
            oilView2.setVisibility(View.GONE);
        wk = AlarmDecoder.formatOptionalInt(deviceStatus.getWaterLevel());
        // Hidden first so it stays hidden when neither water sensor type is present; the depth
        // sensor takes precedence and uses the water unit, the other type uses the oil unit.
        waterLevelLayout.setVisibility(View.GONE);
        if (vehicleInfo.hasWaterDepath()) {
            // Water level sensor value
            wk += this.getString(StringResourceIds.adapter_water_unit);
            waterLevelLayout.setVisibility(View.VISIBLE);
            waterLevelView.setText(this.getString(StringResourceIds.labelWaterLevel) + wk);
        } else {
            if (vehicleInfo.hasWaterSensorEx()) {
                wk += this.getString(StringResourceIds.adapter_oil_unit);
                waterLevelLayout.setVisibility(View.VISIBLE);
                waterLevelView.setText(this.getString(StringResourceIds.labelWaterLevelEx) + wk);
            }
        }
        this.devTimeView.setText(gpsTime);
        this.speedView.setText(speed);
        this.mileView.setText(mile);
        this.mileDrivingView.setText(miledriving);
        devStatusView.setText(strStatus);
        if (alarm.isEmpty())
            alarmLayout.setVisibility(View.GONE);
        else {
            alarmView.setText(alarm);
            alarmLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void startPlayback() {
        currentIndex = 0;
        seekPosition = 0;
        isPlaying = false;
        running = false;
        updatePlayButton();
        // Cancels any running timer first so two timers never advance the same track.
        if (playTimer != null)
            playTimer.cancel();
        playTimer = null;
        playTimer = new Timer();
        int intervalMs = 500;
        // First tick after 500 ms, then every 500 ms.
        playTimer.schedule(new TrackDelayTask(this, 1), intervalMs, intervalMs);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = getActivity();
        this.activity = getActivity();
        this.app = (GViewerApp) this.hostActivity.getApplication();
        PropertyConfigurator.getConfigurator(this.activity).configure();
        this.prefs = this.activity.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
    }

    // Create and return the Fragment view hierarchy.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(Layout2.track_play_fg, null);
        if (view != null) {
            this.webView = (WebView) view.findViewById(ViewIds.webview);
            this.mapView = new VehicleMapBridge(this.webView, this.getActivity(),
                    new TaggedDispatcher(this, 15));
            this.mapView.setupWebView();
            this.devTimeView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_time_value);
            this.devStatusView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_status_value);
            this.alarmLayout = (LinearLayout) view.findViewById(ViewIds.track_layout_dev_alarm);
            this.alarmView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_alarm_value);
            this.speedView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_speed_value);
            this.oilView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_oil_value);
            this.oilView2 = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_oil_value_2);
            this.oilLayout = (LinearLayout) view
                    .findViewById(ViewIds.track_layout_dev_oil);
            this.waterLevelView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_water_level_value);
            this.waterLevelLayout = (LinearLayout) view
                    .findViewById(ViewIds.track_layout_dev_water_level);
            this.positionView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_position_value);
            this.mileView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_mile_value);
            this.mileDrivingView = (TextView) view
                    .findViewById(ViewIds.track_textview_dev_mile_driving_value);
            this.seekBar = (SeekBar) view
                    .findViewById(ViewIds.lyTrackback_pos);
            this.seekBar
                    .setOnSeekBarChangeListener(new PlaybackSeekListener(this, 1));
            this.statusInfoLayout = (LinearLayout) view
                    .findViewById(ViewIds.track_layout_status_info);
            this.statusContentLayout = (LinearLayout) view
                    .findViewById(ViewIds.track_layout_status_content);
            this.playStatusLayout = (LinearLayout) view.findViewById(ViewIds.track_llayout_playStatus);
            this.playStatusButton = (Button) view.findViewById(ViewIds.track_btn_playStatus);
            this.playSettingsView = (ImageView) view.findViewById(ViewIds.ivTrackback_play_set);
            this.showInfoButton = (Button) view.findViewById(ViewIds.track_btn_show_info);
            this.playButton = (Button) view.findViewById(ViewIds.track_btn_play);
            // The listener is created once per fragment instance and attached to every new view.
            if (clickListener == null) {
                clickListener = new TrackPlayClickListener(this, 2);
            }
            showInfoButton.setOnClickListener(clickListener);
            playButton.setOnClickListener(clickListener);
            playStatusLayout.setOnClickListener(clickListener);
            playStatusButton.setOnClickListener(clickListener);
            playSettingsView.setOnClickListener(clickListener);

            selectGps = prefs.getBoolean("track_select_gps", false);
            trackLine = prefs.getInt("track_line", 0);
            lineColor = prefs.getInt("track_line_color", 0);
            // Line width from the saved setting: 0 gives 3, 1 gives 7, 2 gives 11, 3 gives 15;
            // values above 3 fall back to 3.
            if (trackLine > 3)
                lineWidth = 3;
            else
                lineWidth = trackLine * 4 + 3;
            playStatusButton.setText(getText(StringResourceIds.labelSpeed)+" "+getText(StringResourceIds.track_play_middle));
        }
        return view;
    }

    // Release resources, etc.
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops the map's update timer and clears the reference before all markers are removed.
        Timer timer = mapView.refreshTimer;
        if (timer != null)
            timer.cancel();
        mapView.refreshTimer = null;

        VehicleMapBridge.log.log(Level.INFO, "freeMapView");
        mapView.deleteAllVehicle2();

        // resetPlayback dereferences the view fields, so this relies on onCreateView having
        // returned a view.
        resetPlayback();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public int trackLine = 0;
    public int lineWidth = 3;
    public int lineColor = 0;

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void updatePlayButton() {
        // isPlaying is a Boolean and comparing it with false unboxes it, so it must never be null;
        // the initializer block sets it to false.
        if (isPlaying == false) {
            playButton.setBackgroundResource(DrawableIds.track_play);
        } else {
            playButton.setBackgroundResource(DrawableIds.track_stop);
        }
    }
}
