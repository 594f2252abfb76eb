/*
 * Drives a live-video preview screen for one selected vehicle device. onCreate wires the top bar,
 * toolbar, PTZ panel and video group to listener objects that receive this activity, and reads
 * intent flags. onResume picks a device id from an intent extra or from pending ids on the
 * application object and hands it to selectDevice, which checks online status, speed and video
 * capability before starting playback. onPause stops the application's workers unless traffic
 * saving is off or full screen is active, and releases the screen wake lock once nothing plays;
 * ptzControl and sendCtrlCommand send commands for the current device.
 */
package net.renvonia.cmsv7.view;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.devicelist.ui.DirectPreviewClickListener;
import app.devicelist.ui.DirectPreviewPtzTouchListener;
import app.devicelist.ui.JsonResultCallback;
import app.devicelist.ui.PreviewCallbacks;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import net.renvonia.common.util.MD5EncryptUtils;

import app.http.HttpUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;

import search.PlaybackStopListener;
import search.SearchProgressDialog;

/**
 * Implements PlaybackStopListener, whose cancelSearch does nothing here; fields are public and
 * listeners built in onCreate are given this activity, so state held here is shared with those
 * listener classes.
 */
public class PreviewActivityDirect extends BaseActivity implements PlaybackStopListener {

    public static final Logger logger = LoggerFactory.getLogger();

    public SharedPreferences prefs;
    public GViewerApp app;
    public Context appContext;

    /**
     * An empty string means no device is selected yet; selectDevice compares against it to choose
     * between a fresh selection and a reselect, and sendCtrlCommand reads it as the target device.
     */
    public String selectedDevice = "";
    public boolean pendingSelect = false;
    /**
     * Starts 3000 ms in the past so the first throttled toast shows at once; checkPrivilege and
     * ptzControl share this timestamp, so a toast at t=10000 suppresses either message at t=12000
     * (2000 < 3000) but not at t=13000.
     */
    public long lastToastTime = System.currentTimeMillis() - 3000;
    public boolean talkbackEnabled = false;
    public boolean ptzVisible = false;
    public boolean lightOn = false;
    public boolean wiperOn = false;
    public boolean noSaveTraffic = false;
    /**
     * Passed to startPlayView on every start; set in onCreate from the intent or from the
     * application's video mode.
     */
    public boolean realMode = false;
    /**
     * Null whenever no lock is held: acquireWakeLock creates one only when this is null, and
     * onPause releases it and sets it back to null.
     */
    public PowerManager.WakeLock wakeLock = null;
    /**
     * hasSpeed and hasVideo are recomputed on every selectDevice call and decide which warning
     * toast appears or whether playback starts.
     */
    public boolean hasSpeed = false;
    public boolean hasVideo = true;
    public boolean fullScreen = false;
    /**
     * While this popup is showing, dispatchTouchEvent uses the next touch only to dismiss it.
     */
    public PopupWindow popupWindow = null;
    /**
     * Applied to the video group right before each startPlayView call, so a change takes effect on
     * the next selection.
     */
    public int streamType = 1;
    public String defaultDevId = "";

    public TextView titleView;
    public ImageView searchButton;

    public ImageView stopButton;
    public ImageView soundButton;
    public ImageView captureButton;
    public ImageView recordButton;
    public ImageView ptzButton;
    public ImageView talkButton;
    public ImageView settingButton;
    public ImageView fullscreenButton;
    public ImageView wakeButton;
    public ImageView dormancyButton;
    public DirectPreviewClickListener toolbarListener;

    public DirectPreviewClickListener wiperLightListener;
    public DirectPreviewPtzTouchListener ptzTouchListener;

    public VideoGroupLayout videoGroup;
    public SearchProgressDialog searchDialog;

    public RelativeLayout popupLayout;
    public LinearLayout popupRow1;
    public LinearLayout popupRow2;
    public View popupView;

    // PTZ panel
    public LinearLayout videoPtzRow1;
    public LinearLayout videoPtzRow2;
    public ImageView upButton, downButton, leftButton, rightButton;
    public ImageView zoomInButton, zoomOutButton;
    public ImageView nearButton, farButton;
    public ImageView circleAddButton, circleReduceButton;
    public ImageView lightButton, wiperButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(Layout2.preview_direct);

        app = (GViewerApp) getApplication();
        appContext = getApplicationContext();
        prefs = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);

        // --- Initialize video group layout first ---
        videoGroup = (VideoGroupLayout) findViewById(ViewIds.preview_videogroup);
        // Two separate PreviewCallbacks instances are created, one for play-bar updates and one
        // for click updates.
        videoGroup.setUpdatePlayBarListener(new PreviewCallbacks(this));
        videoGroup.setUpdateOnClickListener(new PreviewCallbacks(this));

        // --- Top bar: search button + title ---
        searchButton = findViewById(ViewIds.preview_iv_search);
        titleView = (TextView) findViewById(ViewIds.preview_textview_title);
        searchButton.setOnClickListener(new DirectPreviewClickListener(this, 0));
        searchButton.setOnTouchListener(new DirectPreviewPtzTouchListener(this, 0));

        // --- Control toolbar buttons ---
        stopButton = findViewById(ViewIds.preview_toolbar_stop1);
        soundButton = findViewById(ViewIds.preview_toolbar_sound2);
        captureButton = findViewById(ViewIds.preview_toolbar_capture1);
        recordButton = findViewById(ViewIds.preview_toolbar_record1);
        ptzButton = findViewById(ViewIds.preview_toolbar_ptz1);
        talkButton = findViewById(ViewIds.preview_toolbar_talkback);
        fullscreenButton = findViewById(ViewIds.preview_toolbar_fullscreen);

        wakeButton = findViewById(ViewIds.map_toolbar_ctrl_wake);
        dormancyButton = findViewById(ViewIds.map_toolbar_ctrl_dormancy);

        settingButton = findViewById(ViewIds.preview_toolbar_setting);

        // Wake/dormancy buttons take the place of the PTZ and record buttons when enabled
        if (GViewerApp.showWakeControls) {
            wakeButton.setVisibility(View.VISIBLE);
            dormancyButton.setVisibility(View.VISIBLE);
            ptzButton.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
        } else {
            wakeButton.setVisibility(View.GONE);
            dormancyButton.setVisibility(View.GONE);
            ptzButton.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
        }

        // --- Click listeners ---
        soundButton.setImageResource(DrawableIds.preview_btn_sound_close);

        // One listener instance serves all ten toolbar buttons registered below.
        toolbarListener = new DirectPreviewClickListener(this, 5, 0);
        ptzButton.setOnClickListener(toolbarListener);
        soundButton.setOnClickListener(toolbarListener);
        recordButton.setOnClickListener(toolbarListener);
        stopButton.setOnClickListener(toolbarListener);
        settingButton.setOnClickListener(toolbarListener);
        captureButton.setOnClickListener(toolbarListener);
        talkButton.setOnClickListener(toolbarListener);
        fullscreenButton.setOnClickListener(toolbarListener);
        wakeButton.setOnClickListener(toolbarListener);
        dormancyButton.setOnClickListener(toolbarListener);

        // --- PTZ control buttons ---
        videoPtzRow1 = (LinearLayout) findViewById(ViewIds.videoPtzRow1);
        videoPtzRow2 = (LinearLayout) findViewById(ViewIds.videoPtzRow2);
        upButton = (ImageView) findViewById(ViewIds.preview_ptz_up);
        downButton = (ImageView) findViewById(ViewIds.preview_ptz_down);
        leftButton = (ImageView) findViewById(ViewIds.preview_ptz_left);
        rightButton = (ImageView) findViewById(ViewIds.preview_ptz_right);
        zoomInButton = (ImageView) findViewById(ViewIds.preview_ptz_zoomIn);
        zoomOutButton = (ImageView) findViewById(ViewIds.preview_ptz_zoomOut);
        nearButton = (ImageView) findViewById(ViewIds.preview_ptz_near);
        farButton = (ImageView) findViewById(ViewIds.preview_ptz_far);
        circleAddButton = (ImageView) findViewById(ViewIds.preview_ptz_circleAdd);
        circleReduceButton = (ImageView) findViewById(ViewIds.preview_ptz_circleReduce);
        lightButton = (ImageView) findViewById(ViewIds.preview_ptz_light);
        wiperButton = (ImageView) findViewById(ViewIds.preview_ptz_wiper);

        // A touch listener handles the ten direction, zoom, focus and circle buttons; light and
        // wiper get a click listener instead.
        ptzTouchListener = new DirectPreviewPtzTouchListener(this);
        upButton.setOnTouchListener(ptzTouchListener);
        downButton.setOnTouchListener(ptzTouchListener);
        leftButton.setOnTouchListener(ptzTouchListener);
        rightButton.setOnTouchListener(ptzTouchListener);
        zoomInButton.setOnTouchListener(ptzTouchListener);
        zoomOutButton.setOnTouchListener(ptzTouchListener);
        nearButton.setOnTouchListener(ptzTouchListener);
        farButton.setOnTouchListener(ptzTouchListener);
        circleAddButton.setOnTouchListener(ptzTouchListener);
        circleReduceButton.setOnTouchListener(ptzTouchListener);

        wiperLightListener = new DirectPreviewClickListener(this, 4, 0);
        wiperButton.setOnClickListener(wiperLightListener);
        lightButton.setOnClickListener(wiperLightListener);

        // --- Intent extras ---
        Intent intent = getIntent();
        noSaveTraffic = intent.getBooleanExtra("noSaveTraffic", false);
        // Mirrored onto the application object so other screens see the same traffic setting.
        app.noSaveTraffic = noSaveTraffic;
        realMode = intent.getBooleanExtra("realMode", false);
        // A true extra always wins; only when it is false or absent does the application's
        // videoMode decide, e.g. videoMode 1 gives real mode and any other value does not.
        if (!realMode) {
            realMode = (app.videoMode == 1);
        }
        logger.log(Level.INFO, "PreviewActivityEx mRealMode:" + realMode);

        if (intent.getBooleanExtra("hideTalkback", false)) {
            talkButton.setVisibility(View.GONE);
        }
        if (intent.getBooleanExtra("hideTitle", false)) {
            RelativeLayout topBar = (RelativeLayout) findViewById(ViewIds.preview_layout_top);
            topBar.setVisibility(View.GONE);
        }

        // Applied after the hideTalkback check, so a disabled talk monitor hides the talk and
        // sound buttons whatever the intent says.
        if (!app.talkMonitorEnabled) {
            talkButton.setVisibility(View.GONE);
            soundButton.setVisibility(View.GONE);
        }

        defaultDevId = app.currentDevId;
        // The handler is a field initializer, so it already exists when it is passed here.
        videoGroup.setHandler(mHandler);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the superclass teardown, so no stream keeps running once the
        // screen is gone.
        videoGroup.stopAllPlayback();
    }

    @Override
    public final void onPause() {
        // Stop streams first, then release wake lock
        if (!noSaveTraffic && !app.inFullScreen) {
            for (int i = 0; i < 16; i++) {
                app.workers[i].stopPlay();
            }
        }
        videoGroup.initLayoutMode();

        // The lock is released only when no view still plays, e.g. streams left running because
        // noSaveTraffic is true keep the screen on.
        if (!videoGroup.isAnyViewPlaying()) {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
        refreshButtons();
        super.onPause();
    }

    @Override
    public final void onResume() {
        Intent intent = getIntent();
        String deviceIdno = "";

        // The extra is removed after reading so a later resume with the same intent does not pick
        // it up again.
        if (intent.hasExtra("devIdno")) {
            deviceIdno = intent.getStringExtra("devIdno");
            intent.removeExtra("devIdno");
        } else if (app.pendingDevId != null) {
            VehicleInfo vi = app.getVehicleByDevice(app.pendingDevId);
            if (vi != null) {
                deviceIdno = vi.getVehiIDNO();
            }
            app.pendingDevId = "";
        }

        // Falls back to a pending vehicle id on the application, cleared after use so it is
        // consumed once.
        if (deviceIdno.equals("")) {
            deviceIdno = app.pendingDevIdno;
            app.pendingDevIdno = "";
        }
        // Returning from full screen needs the workers bound back to this video group before the
        // layout is reset; the flag is then cleared.
        if (app.inFullScreen) {
            videoGroup.bindWorkers();
        }
        app.inFullScreen = false;

        videoGroup.initLayoutMode();
        if (!deviceIdno.equals("")) {
            selectDevice(deviceIdno);
        }

        // Checked after selectDevice, so the lock is taken only when a selection actually left
        // something playing.
        if (videoGroup.isAnyViewPlaying()) {
            acquireWakeLock();
        }
        super.onResume();
    }

    /**
     * Creates and acquires a lock at most once per held period; SCREEN_BRIGHT_WAKE_LOCK keeps the
     * screen bright, ON_AFTER_RELEASE keeps it on briefly after release, and the class name serves
     * as the lock tag.
     */
    public final void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                    getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    /**
     * Returns false and shows a no-privilege toast, throttled to one per 3 seconds through
     * lastToastTime, when the application does not allow type "626"; otherwise returns true.
     */
    public final boolean checkPrivilege() {
        if (!app.isAllowedType("626")) {
            if (System.currentTimeMillis() - lastToastTime >= 3000) {
                Toast.makeText(getApplicationContext(), getText(StringResourceIds.no_privi), Toast.LENGTH_SHORT).show();
                lastToastTime = System.currentTimeMillis();
            }
            return false;
        }
        return true;
    }

    /**
     * Requires the focused view to be playing, then the privilege check; only then is the
     * direction code forwarded to the worker at the video group's focusIndex, via the video
     * group's own application reference.
     */
    public final void ptzControl(int direction) {
        if (!videoGroup.isFocusedPlaying()) {
            if (System.currentTimeMillis() - lastToastTime >= 3000) {
                Toast.makeText(getApplicationContext(),
                        getText(StringResourceIds.preview_focus_not_viewing_tip), Toast.LENGTH_SHORT).show();
                lastToastTime = System.currentTimeMillis();
            }
            return;
        }
        if (!checkPrivilege()) return;

        VideoGroupLayout vg = this.videoGroup;
        vg.app.workers[vg.focusIndex].sendPtz(direction);
    }

    /**
     * For a different device, an unknown id leaves everything unchanged, including selectedDevice;
     * a known one stops all playback, sets the title and binds the vehicle before the checks, so a
     * failing check leaves the screen stopped on the new vehicle.
     */
    public final void selectDevice(String deviceIdno) {
        if (!deviceIdno.equals(selectedDevice)) {
            VehicleInfo vi = app.getVehicleByDevice(deviceIdno);
            if (vi != null) {
                selectedDevice = deviceIdno;
                videoGroup.stopAllPlayback();

                titleView.setText(vi.getVehiName(app.openAbbr));
                videoGroup.setViewDev(vi);
                hasSpeed = false;
                // Only a positive speed counts as moving; a null or zero speed leaves hasSpeed
                // false.
                if (vi.getStatusVel() != null && vi.getStatusVel().intValue() > 0) {
                    hasSpeed = true;
                }
                if (vi.isVideoDev()) {
                    hasVideo = true;
                } else {
                    hasVideo = false;
                }
                // Checks run in priority order offline, moving, no video, then play; e.g. an
                // online video vehicle reporting speed 30 gets the unnormal_status toast and no
                // playback.
                if (!vi.isOnline()) {
                    Toast.makeText(this.getApplicationContext(),
                            this.getText(StringResourceIds.preview_offline_tip), Toast.LENGTH_SHORT).show();
                } else if (hasSpeed) {
                    Toast.makeText(this.getApplicationContext(),
                            this.getText(StringResourceIds.unnormal_status), Toast.LENGTH_SHORT).show();
                } else if (!hasVideo) {
                    Toast.makeText(this.getApplicationContext(),
                            this.getText(StringResourceIds.no_video_dev), Toast.LENGTH_SHORT).show();
                } else {
                    logger.log(Level.INFO, "PreviewActivity selectDevice");
                    videoGroup.setStreamType(streamType);
                    videoGroup.startPlayView(realMode);
                }
            }
        } else {
            // Same device - reselect
            VehicleInfo vi = app.getVehicleByDevice(deviceIdno);
            hasSpeed = false;
            if (vi.getStatusVel() != null && vi.getStatusVel().intValue() > 0) {
                hasSpeed = true;
            }
            if (vi.isVideoDev()) {
                hasVideo = true;
            } else {
                hasVideo = false;
            }
            if (!vi.isOnline()) {
                Toast.makeText(this.getApplicationContext(),
                        this.getText(StringResourceIds.preview_offline_tip), Toast.LENGTH_SHORT).show();
            } else if (hasSpeed) {
                Toast.makeText(this.getApplicationContext(),
                        this.getText(StringResourceIds.unnormal_status), Toast.LENGTH_SHORT).show();
            } else if (!hasVideo) {
                Toast.makeText(this.getApplicationContext(),
                        this.getText(StringResourceIds.no_video_dev), Toast.LENGTH_SHORT).show();
            } else {
                videoGroup.stopAllPlayback();
                titleView.setText(vi.getVehiName(app.openAbbr));
                videoGroup.setViewDev(vi);
                videoGroup.setStreamType(streamType);
                videoGroup.startPlayView(realMode);
            }
        }
    }

    /** Handler passed to the video group layout. */
    public final Handler mHandler = new Handler();

    /** Updates button icons to reflect current playback/recording/talkback state. */
    public final void refreshButtons() {
        // Each of the five icon pairs is chosen purely from the video group's and application's
        // current state, so this can be called at any time to resync the toolbar.
        if (videoGroup.isPlayingInPage()) {
            stopButton.setImageResource(DrawableIds.preview_btn_play);
        } else {
            stopButton.setImageResource(DrawableIds.preview_btn_stop);
        }
        if (videoGroup.isAllPlaying()) {
            recordButton.setImageResource(DrawableIds.preview_btn_record_on);
        } else {
            recordButton.setImageResource(DrawableIds.preview_btn_record_off);
        }
        if (videoGroup.recordingOn) {
            soundButton.setImageResource(DrawableIds.preview_btn_sound_open);
        } else {
            soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
        }
        if (videoGroup.talkbackActive) {
            talkButton.setImageResource(DrawableIds.preview_btn_talk_on);
        } else {
            talkButton.setImageResource(DrawableIds.preview_btn_talk_off);
        }
        if (app.inFullScreen) {
            fullscreenButton.setImageResource(DrawableIds.preview_btn_fullscreen_open);
        } else {
            fullscreenButton.setImageResource(DrawableIds.preview_btn_fullscreen_close);
        }
    }

    @Override
    public final void cancelSearch() {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is consumed, so no underlying view receives the touch that dismisses the
        // popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends a vehicle control command (CtrlType) for the selected device to the server.
     */
    public static void sendCtrlCommand(PreviewActivityDirect activity, final int ctrlType) {
        // Does nothing, with no toast and no dialog, when the selected device is unknown or
        // offline.
        final String devid = activity.selectedDevice;
        VehicleInfo vi = activity.app.getVehicleByDevice(devid);
        if (vi == null || !vi.isOnline()) return;

        // The Usr and Pwd parameters carry the account name and the password after
        // MD5EncryptUtils.encrypt, together with the session id.
        String pwd = MD5EncryptUtils.encrypt(activity.app.userPassword);
        StringBuilder sb = new StringBuilder();
        sb.append(activity.app.baseUrl);
        sb.append("StandardApiAction_vehicleControlOthers.action?jsession=");
        sb.append(activity.app.jsessionId);
        sb.append("&DevIDNO=");
        sb.append(devid);
        sb.append("&CtrlType=");
        sb.append(String.valueOf(ctrlType));
        sb.append("&Usr=");
        sb.append(activity.app.userAccount);
        sb.append("&Pwd=");
        sb.append(pwd);
        String url = sb.toString();
        // The request URL carries the session and password, so only the command is logged
        logger.log(Level.INFO, "MonitorActivity sendCtrlCommand DevIDNO=" + devid + "&CtrlType=" + ctrlType);
        // The dialog is created lazily once and reused, and it is shown before the request is
        // sent; the callback receives the activity.
        if (activity.searchDialog == null) {
            activity.searchDialog = new SearchProgressDialog(activity, activity);
        }
        activity.searchDialog.show();
        HttpUtil.getSimple(url, new JsonResultCallback(activity));
    }
}
