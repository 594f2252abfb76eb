/*
 * Runs the live-preview screen for one vehicle. onCreate finds the vehicle from the devIdno intent
 * extra, binds the toolbar, PTZ and status views to shared listeners, loads stream and control
 * settings from shared preferences, and starts two repeating timers. onResume registers a receiver
 * for vehicle-status broadcasts and calls selectDevice, which checks status, traffic limit, speed
 * and video capability before VideoGroupLayout starts playback; onPause stops the workers and
 * unregisters the receiver. updateStatusInfo fills the status panel and, once the traffic-limit
 * bits clear, carries out any restart or talkback stop flagged in pendingRestart and
 * pendingRefresh. The wake lock follows whether any view is playing, and one lastToastTime limits
 * how often hint toasts repeat.
 */
package net.renvonia.cmsv7.view.Monitor;

import app.alarm.AlarmDecoder;
import app.core.MessageHandler;
import app.http.HttpUtil;
import app.listener.DelayedViewRunnable;
import app.listener.ParamDialogListener;
import app.listener.PreviewCallback;
import app.listener.PreviewClickListener;
import app.listener.PreviewControlsListener;
import app.listener.PreviewTimerTask;
import app.listener.PtzTouchListener;
import app.util.LogUtil;
import app.monitor.ActionClickListener;
import search.PlaybackStopListener;
import search.SearchProgressDialog;
import app.res.DrawableIds;
import res.LayoutIds;
import app.res.StringResourceIds;
import app.res.ViewIds;
import net.renvonia.common.util.MD5EncryptUtils;
import app.util.ToastUtil;
import app.util.StringUtils2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenBroadcastReceiver;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.Locale;
import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

/**
 * Serves as the listener for its own progress dialog, because it implements PlaybackStopListener.
 * Most fields are public view references filled in onCreate, so code outside the class can reach
 * them directly.
 */
public class PreviewActivityBase extends BaseActivity implements PlaybackStopListener {
    public static final Logger logger = LoggerFactory.getLogger();
    public PreviewClickListener auxClickListener;
    public ImageView backButton;
    public TextView titleView;
    public VideoGroupLayout videoGroup;
    public RelativeLayout statusInfoContainer;
    public TextView devTimeView;
    public TextView devStatusView;
    public TextView devSpeedView;
    public TextView devPositionView;
    public TextView devMileView;
    public TextView alarmView;
    public LinearLayout alarmLayout;
    public LinearLayout statusContentLayout;
    public Button showInfoButton;
    public ImageView stopButton;
    public ImageView recordButton;
    public ImageView ptzButton;
    public ImageView captureButton;
    public ImageView talkbackButton;
    public ImageView soundButton;
    public ImageView fullscreenButton;
    public ImageView settingButton;
    public RelativeLayout headerTextViewUnused;
    public RelativeLayout rootLayout;
    public LinearLayout talkbackHintLayout;
    public PreviewClickListener mainClickListener;
    public ImageView ptzUpButton;
    public ImageView ptzDownButton;
    public ImageView ptzLeftButton;
    public ImageView ptzRightButton;
    public ImageView ptzZoomInButton;
    public ImageView ptzZoomOutButton;
    public ImageView ptzNearButton;
    public ImageView ptzFarButton;
    public ImageView ptzCircleAddButton;
    public ImageView ptzCircleReduceButton;
    public ImageView ptzLightButton;
    public ImageView ptzWiperButton;
    public LinearLayout ptzRow1Layout;
    public LinearLayout ptzRow2Layout;
    public RelativeLayout selectLayout;
    public Button prevButton;
    public Button nextButton;
    public RelativeLayout playLayout;
    public RelativeLayout playChildLayout;
    public LinearLayout videoControlLayout;
    public PtzTouchListener ptzTouchListener;
    public int streamType;
    public int protocolType;
    public boolean realMode = false;
    public boolean noSaveTraffic = false;
    public boolean pendingFlag = false;
    public String vehiName = "";
    public String devIdno = "";
    public Activity activity;
    public int currentChannel;
    public TextView footerTextView;
    public TextView footerTextView2;
    public String currentDevIdno = "";
    public LinearLayout statusInfoLayout;
    public LinearLayout videoControlLayoutDup;
    public LinearLayout audioControlLayoutDup;
    public LinearLayout ptzLeftLayout;
    public LinearLayout ptzRightLayout;
    public LinearLayout ptzUpLayout;
    public LinearLayout ptzDownLayout;
    public CheckBox autoPlayCheckBox;
    public LinearLayout toolbarLayout3;
    public LinearLayout toolbarLayout4;
    public boolean ptzVisible = false;
    public boolean statusInfoExpanded = false;
    /**
     * Starts three seconds in the past, so the first throttled toast in checkPreviewPrivilege or
     * controlFocus shows at once rather than waiting out a full window.
     */
    public long lastToastTime = System.currentTimeMillis() - 3000L;
    public int retryCount;
    public long lastSwitchTime;
    public long lastStatusTime;
    public boolean isFullscreen = false;
    public boolean isFlowOver = false;
    public boolean isLoading = false;
    public PopupWindow popupWindow = null;
    public SharedPreferences prefs;
    /**
     * Period and first delay, in milliseconds, of refreshTimer as scheduled at the end of
     * onCreate.
     */
    public final int refreshInterval = 1000;
    /**
     * Period and first delay, in milliseconds, of statusTimer, which is twice as slow as
     * refreshTimer.
     */
    public final int statusInterval = 2000;
    public AlphaAnimation fadeInAnimation;
    public AlphaAnimation fadeOutAnimation;
    public ImageView dormancyButton;
    public ImageView wakeButton;
    public LinearLayout bottomLayout;
    public LinearLayout toolbarLayout1;
    public LinearLayout toolbarLayout2;
    public View popupView;
    public boolean isFlowOverLimit = false;
    public DeviceStatusInfo deviceStatus;
    public Boolean enabledFlag = Boolean.TRUE;
    public Boolean isResumed = Boolean.FALSE;
    public AlertDialog paramDialog;
    /**
     * The arrays of length three are indexed by the same slot number (0 to 2) that onCreate uses
     * to build the control_param preference keys.
     */
    public final boolean[] paramEnabled = {false, false, false};
    public final int[] controlDurations = new int[3];
    public final int[] approachCounts = new int[3];
    public final int[] sequenceCounts = new int[3];
    /**
     * Checked and cleared by updateStatusInfo once the traffic limit is no longer exceeded;
     * selectDevice also clears both flags when the same device is selected while over the limit.
     */
    public boolean pendingRestart = false;
    public boolean pendingRefresh = false;
    public final boolean[] approachEnabled = new boolean[3];
    public final int[] promptDurations = new int[3];
    public final int[] promptDelays = new int[3];
    public boolean isSpeeding = false;
    public VehicleInfo vehicleInfo;
    public boolean isVideoDev = true;
    public GViewerApp app;
    /**
     * Non-null only between onResume and onPause. The null check in both methods keeps a receiver
     * from being registered twice or unregistered when it was never registered.
     */
    public ScreenBroadcastReceiver statusReceiver;
    public SearchProgressDialog progressDialog;
    public Timer statusTimer;
    /**
     * Created in onCreate and handed to videoGroup. onConfigurationChanged also posts through it,
     * so a landscape change before onCreate finishes would find it still null.
     */
    public MessageHandler configHandler;
    public final DelayedViewRunnable layoutRunnable = new DelayedViewRunnable(this);
    public boolean statusFlag = false;


    /**
     * Sends a vehicle-control HTTP request for currentDevIdno and shows a progress dialog while
     * the request runs; PreviewCallback receives the response. It returns without a request or any
     * feedback when the device maps to no vehicle or the vehicle is offline. The query is built in
     * this order: baseUrl plus the action path, then jsession, DevIDNO, CtrlType, Usr and Pwd,
     * where Pwd is the MD5 digest of the stored password, not the plain text.
     */
    public static void sendCtrlCommand(PreviewActivityBase previewActivityBase, int ctrlType) {
        String dev = previewActivityBase.currentDevIdno;
        VehicleInfo vehicleByDevice = previewActivityBase.app.getVehicleByDevice(dev);
        if (vehicleByDevice == null || !vehicleByDevice.isOnline()) {
            return;
        }
        String passwdMD5 = MD5EncryptUtils.encrypt(previewActivityBase.app.userPassword);
        StringBuilder sb = new StringBuilder();
        sb.append(previewActivityBase.app.baseUrl);
        sb.append("StandardApiAction_vehicleControlOthers.action?jsession=");
        LogUtil.appendAll(sb, previewActivityBase.app.jsessionId, "&DevIDNO=", dev, "&CtrlType=");
        String url = android.support.v4.media.StringConcat.finish(sb.append(String.valueOf(ctrlType)).append("&Usr="),
                previewActivityBase.app.userAccount, "&Pwd=", passwdMD5);
        Level level = Level.INFO;
        // the request url carries the session and the password, so only the device and command are logged
        String logText = android.support.v4.media.StringConcat.concat("MonitorActivity sendCtrlCommand ", dev + " " + ctrlType);
        logger.log(level, logText);
        // The dialog is created once and reused on later calls. The activity is passed both as
        // context and as the dialog's PlaybackStopListener, whose cancelSearch does nothing.
        if (previewActivityBase.progressDialog == null) {
            previewActivityBase.progressDialog = new SearchProgressDialog(previewActivityBase, previewActivityBase);
        }
        previewActivityBase.progressDialog.show();
        HttpUtil.getWithHeaders(url, null, new PreviewCallback(previewActivityBase));
    }

    /**
     * Takes a screen-bright wake lock tagged with the class name, so the display stays on while
     * video plays. The null guard makes a second call while the lock exists do nothing, so
     * acquisitions never stack. ON_AFTER_RELEASE resets the user-activity timer when the lock is
     * released, so the screen does not go dark at that moment.
     */
    public final void acquireWakeLock() {
        if (this.wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService("power");
            this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
            this.wakeLock.acquire();
        }
    }

    /**
     * Returns false when the user lacks the "626" privilege type, and shows the no-privilege toast
     * at most once every three seconds. For example, a toast at 10000 ms blocks another one until
     * 13000 ms, so a second denial at 11500 ms stays silent but still returns false.
     */
    public final boolean checkPreviewPrivilege() {
        if (!this.app.isAllowedType("626")) {
            if (System.currentTimeMillis() - this.lastToastTime >= 3000L) {
                ToastUtil.show(getActivity(), getString(StringResourceIds.no_privi));
                this.lastToastTime = System.currentTimeMillis();
            }
            return false;
        }
        return true;
    }

    /**
     * Sends a PTZ command to the worker behind the focused video view. It needs two checks to pass
     * first: the focused view must be playing (otherwise a throttled hint toast is shown), and
     * checkPreviewPrivilege must succeed. The worker is found by indexing app.workers with
     * videoGroup.focusIndex, so focusIndex must be a valid index into that array.
     */
    public final void controlFocus(int command) {
        if (!this.videoGroup.isFocusedPlaying()) {
            // Shares lastToastTime with checkPreviewPrivilege, so a hint from either method holds
            // back the other's toast for the same three seconds.
            if (System.currentTimeMillis() - this.lastToastTime >= 3000L) {
                ToastUtil.show(getActivity(), getString(StringResourceIds.preview_focus_not_viewing_tip));
                this.lastToastTime = System.currentTimeMillis();
                return;
            }
            return;
        }
        if (!checkPreviewPrivilege()) {
            return;
        }
        VideoGroupLayout videoGroupLayout = this.videoGroup;
        videoGroupLayout.app.workers[videoGroupLayout.focusIndex].sendPtz(command);
    }

    /**
     * Required by PlaybackStopListener; dismissing the progress dialog from sendCtrlCommand does
     * not cancel the HTTP request.
     */
    @Override
    public final void cancelSearch() {
    }

    /**
     * Syncs the toolbar icons with the current state of videoGroup and app. Each button takes one
     * of two drawables from a single flag: stop from isPlayingInPage, record from isAllPlaying,
     * sound from recordingOn, talkback from talkbackActive, and full screen from
     * app.pendingFullScreen.
     */
    public final void updateControlButtons() {
        if (this.videoGroup.isPlayingInPage()) {
            this.stopButton.setImageResource(DrawableIds.preview_btn_play);
        } else {
            this.stopButton.setImageResource(DrawableIds.preview_btn_stop);
        }
        if (this.videoGroup.isAllPlaying()) {
            this.recordButton.setImageResource(DrawableIds.preview_btn_record_on);
        } else {
            this.recordButton.setImageResource(DrawableIds.preview_btn_record_off);
        }
        if (this.videoGroup.recordingOn) {
            this.soundButton.setImageResource(DrawableIds.preview_btn_sound_open);
        } else {
            this.soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
        }
        if (this.videoGroup.talkbackActive) {
            this.talkbackButton.setImageResource(DrawableIds.preview_btn_talk_on);
            // The hint is made INVISIBLE rather than GONE when talkback ends, so it keeps its
            // space and the layout does not shift when talkback starts or stops.
            this.talkbackHintLayout.setVisibility(View.VISIBLE);
        } else {
            this.talkbackButton.setImageResource(DrawableIds.preview_btn_talk_off);
            this.talkbackHintLayout.setVisibility(View.INVISIBLE);
        }
        if (this.app.pendingFullScreen) {
            this.fullscreenButton.setImageResource(DrawableIds.preview_btn_fullscreen_open);
        } else {
            this.fullscreenButton.setImageResource(DrawableIds.preview_btn_fullscreen_close);
        }
    }

    /**
     * Returns the activity itself; onCreate, the toasts and the receiver code use it as the
     * context.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Empty here; subclasses can override it to react when the play mode changes.
     */
    public void onPlayModeChanged(boolean force, boolean needMove) {
    }

    /**
     * Records that the user has touched the screen before normal dispatch runs; nothing in this
     * class sets touchActive back to false.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        this.touchActive = true;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation 1 is portrait and 2 is landscape in Configuration. Every value other than
        // landscape, including undefined, sets fitsSystemWindows on the root. Landscape instead
        // posts a DelayedViewRunnable 200 ms later, after the new layout has had time to be
        // applied.
        if (configuration.orientation == 1) {
            this.rootLayout.setFitsSystemWindows(true);
        } else if (configuration.orientation != 2) {
            this.rootLayout.setFitsSystemWindows(true);
        } else {
            this.configHandler.postDelayed(new DelayedViewRunnable(this, 0), 200L);
        }
        Log.i("TAG", "onConfigurationChanged orientation:" + configuration.orientation);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application object must be fetched first, because the vehicle lookup, channel count
        // and settings below all read or write its fields.
        this.app = (GViewerApp) getActivity().getApplication();
        setContentView(LayoutIds.preview_base_web);
        this.activity = this.getActivity();
        this.rootLayout = (RelativeLayout) findViewById(ViewIds.preview_layout_root);
        this.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.fadeInAnimation.setDuration(1000L);
        this.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.fadeOutAnimation.setDuration(1000L);
        Logger appLogger = GViewerApp.logger;
        this.prefs = getSharedPreferences("com.babelstart.cmsv7", 0);

        Intent intent = getActivity().getIntent();
        this.noSaveTraffic = intent.getBooleanExtra("noSaveTraffic", false);
        this.app.noSaveTraffic = this.noSaveTraffic;
        this.devIdno = intent.getStringExtra("devIdno");
        // The vehicle must exist for the devIdno extra; getChnCount and getVideoDevInfo are called
        // on the result with no null check.
        this.vehicleInfo = this.app.getVehicleByDevice(this.devIdno);
        Integer num = this.vehicleInfo.getChnCount();
        // A missing or zero channel count falls back to four. For example, a vehicle that reports
        // 0 channels leaves app.channelCount at 4.
        if (num == null || num == 0) {
            num = 4;
        }
        this.app.channelCount = num;
        this.deviceStatus = this.vehicleInfo.getVideoDevInfo().getStatus();
        this.vehiName = this.vehicleInfo.getVehiName(this.app.openAbbr);
        this.titleView = (TextView) findViewById(ViewIds.preview_textview_title);

        this.videoGroup = (VideoGroupLayout) findViewById(ViewIds.preview_videogroup);
        // Each of the three callbacks gets its own PreviewControlsListener instance, all bound to
        // this activity.
        this.videoGroup.setUpdatePlayBarListener(new PreviewControlsListener(this));
        this.videoGroup.setUpdatePlayStatusListener(new PreviewControlsListener(this));
        this.videoGroup.setUpdateOnClickListener(new PreviewControlsListener(this));

        this.backButton = (ImageView) findViewById(ViewIds.preview_iv_back);
        this.stopButton = (ImageView) findViewById(ViewIds.preview_toolbar_stop1);
        this.soundButton = (ImageView) findViewById(ViewIds.preview_toolbar_sound2);
        this.captureButton = (ImageView) findViewById(ViewIds.preview_toolbar_capture1);
        this.recordButton = (ImageView) findViewById(ViewIds.preview_toolbar_record1);
        this.ptzButton = (ImageView) findViewById(ViewIds.preview_toolbar_ptz1);
        this.talkbackButton = (ImageView) findViewById(ViewIds.preview_toolbar_talkback);
        this.fullscreenButton = (ImageView) findViewById(ViewIds.preview_toolbar_fullscreen);
        this.wakeButton = (ImageView) findViewById(ViewIds.map_toolbar_ctrl_wake);
        this.dormancyButton = (ImageView) findViewById(ViewIds.map_toolbar_ctrl_dormancy);
        this.settingButton = (ImageView) findViewById(ViewIds.preview_toolbar_setting);
        this.statusInfoLayout = (LinearLayout) findViewById(ViewIds.preview_layout_status_info);


        this.headerTextViewUnused = (RelativeLayout) findViewById(ViewIds.preview_layout_top);

        this.statusInfoContainer = (RelativeLayout) findViewById(ViewIds.preview_rlayout_status_info);
        this.talkbackHintLayout = (LinearLayout) findViewById(ViewIds.llayout_preview_talkback_show);
        this.ptzRow1Layout = (LinearLayout) findViewById(ViewIds.videoPtzRow1);
        this.ptzRow2Layout = (LinearLayout) findViewById(ViewIds.videoPtzRow2);
        this.ptzUpButton = (ImageView) findViewById(ViewIds.preview_ptz_up);
        this.ptzDownButton = (ImageView) findViewById(ViewIds.preview_ptz_down);
        this.ptzLeftButton = (ImageView) findViewById(ViewIds.preview_ptz_left);
        this.ptzRightButton = (ImageView) findViewById(ViewIds.preview_ptz_right);
        this.ptzZoomInButton = (ImageView) findViewById(ViewIds.preview_ptz_zoomIn);
        this.ptzZoomOutButton = (ImageView) findViewById(ViewIds.preview_ptz_zoomOut);
        this.ptzNearButton = (ImageView) findViewById(ViewIds.preview_ptz_near);
        this.ptzFarButton = (ImageView) findViewById(ViewIds.preview_ptz_far);
        this.ptzCircleAddButton = (ImageView) findViewById(ViewIds.preview_ptz_circleAdd);
        this.ptzCircleReduceButton = (ImageView) findViewById(ViewIds.preview_ptz_circleReduce);
        this.ptzLightButton = (ImageView) findViewById(ViewIds.preview_ptz_light);
        this.ptzWiperButton = (ImageView) findViewById(ViewIds.preview_ptz_wiper);
        this.selectLayout = (RelativeLayout) findViewById(ViewIds.preview_layout_select);
        this.prevButton = (Button) findViewById(ViewIds.preview_btn_prev);
        this.nextButton = (Button) findViewById(ViewIds.preview_btn_next);
        this.playLayout = (RelativeLayout) findViewById(ViewIds.rlayout_preview_play);
        this.playChildLayout = (RelativeLayout) findViewById(ViewIds.rlayout_play_preview_child);
        this.videoControlLayout = (LinearLayout) findViewById(ViewIds.llayout_preview_video_control);
        // The back button uses the PtzTouchListener variant built with 0, not the shared PTZ touch
        // listener created further down.
        this.backButton.setOnTouchListener(new PtzTouchListener(this, 0));

        // mutate() gives this view its own copy of the background drawable, so setting alpha to 80
        // of 255 does not change other views that share the same drawable.
        this.statusInfoLayout.getBackground().mutate().setAlpha(80);
        // The wake and dormancy buttons and the PTZ and record buttons are shown as alternatives:
        // one pair is visible and the other is GONE, depending on GViewerApp.showWakeControls.
        if (GViewerApp.showWakeControls) {
            this.wakeButton.setVisibility(View.VISIBLE);
            this.dormancyButton.setVisibility(View.VISIBLE);
            this.ptzButton.setVisibility(View.GONE);
            this.recordButton.setVisibility(View.GONE);
        } else {
            this.wakeButton.setVisibility(View.GONE);
            this.dormancyButton.setVisibility(View.GONE);
            this.ptzButton.setVisibility(View.VISIBLE);
            this.recordButton.setVisibility(View.VISIBLE);
        }

        this.soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
        // A single click listener built with code 10 serves every toolbar button, the prev and
        // next buttons, the root layout and, further down, the show-info button. The listener must
        // tell the clicks apart by the view that was clicked.
        this.mainClickListener = new PreviewClickListener(this, 10, 0);
        this.ptzButton.setOnClickListener(this.mainClickListener);
        this.soundButton.setOnClickListener(this.mainClickListener);
        this.recordButton.setOnClickListener(this.mainClickListener);
        this.stopButton.setOnClickListener(this.mainClickListener);
        this.settingButton.setOnClickListener(this.mainClickListener);
        this.captureButton.setOnClickListener(this.mainClickListener);
        this.talkbackButton.setOnClickListener(this.mainClickListener);
        this.fullscreenButton.setOnClickListener(this.mainClickListener);
        this.wakeButton.setOnClickListener(this.mainClickListener);
        this.dormancyButton.setOnClickListener(this.mainClickListener);
        this.prevButton.setOnClickListener(this.mainClickListener);
        this.nextButton.setOnClickListener(this.mainClickListener);
        this.rootLayout.setOnClickListener(this.mainClickListener);
        // The directional, zoom, focus and circle PTZ buttons get a touch listener rather than a
        // click listener, so press and release can be handled separately. Light and wiper use the
        // click listener built with code 9.
        this.ptzTouchListener = new PtzTouchListener(this);
        this.ptzUpButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzDownButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzLeftButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzRightButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzZoomInButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzZoomOutButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzNearButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzFarButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzCircleAddButton.setOnTouchListener(this.ptzTouchListener);
        this.ptzCircleReduceButton.setOnTouchListener(this.ptzTouchListener);
        this.auxClickListener = new PreviewClickListener(this, 9, 0);
        this.ptzWiperButton.setOnClickListener(this.auxClickListener);
        this.ptzLightButton.setOnClickListener(this.auxClickListener);

        this.devTimeView = (TextView) findViewById(ViewIds.preview_textview_dev_time_value);
        this.devStatusView = (TextView) findViewById(ViewIds.preview_textview_dev_status_value);
        this.devSpeedView = (TextView) findViewById(ViewIds.preview_textview_dev_speed_value);
        this.devPositionView = (TextView) findViewById(ViewIds.preview_textview_dev_position_value);
        this.devMileView = (TextView) findViewById(ViewIds.preview_textview_dev_mile_value);
        this.alarmView = (TextView) findViewById(ViewIds.preview_textview_dev_alarm_value);
        this.alarmLayout = (LinearLayout) findViewById(ViewIds.preview_layout_dev_alarm);
        this.statusContentLayout = (LinearLayout) findViewById(ViewIds.preview_layout_status_content);
        this.showInfoButton = (Button) findViewById(ViewIds.preview_btn_show_info);
        this.showInfoButton.setOnClickListener(this.mainClickListener);
        this.titleView.setText(this.vehiName);
        logger.log(Level.INFO, "PreviewActivity mRealMode:" + this.realMode);
        if (intent.getBooleanExtra("hideTalkback", false)) {
            this.talkbackButton.setVisibility(View.GONE);
        }
        if (intent.getBooleanExtra("hideTitle", false)) {
            this.headerTextViewUnused.setVisibility(View.GONE);
        }
        // Talkback and sound are both hidden when talk monitoring is disabled or
        // talkMonitorProhibited is positive, whatever the hideTalkback extra says.
        if (!this.app.talkMonitorEnabled || this.app.talkMonitorProhibited > 0) {
            this.talkbackButton.setVisibility(View.GONE);
            this.soundButton.setVisibility(View.GONE);
        }
        // The defaults are used when a key has never been saved: stream type 1, protocol 0 and
        // video mode 2. realMode ends up true only when video mode is exactly 1.
        this.streamType = this.prefs.getInt("stream_type", 1);
        this.protocolType = this.prefs.getInt("video_protocol", 0);
        this.app.videoMode = this.prefs.getInt("video_mode", 2);
        this.realMode = false;
        if (this.app.videoMode == 1) {
            this.realMode = true;
        }

        // For each of the three slots, reads control_param_duration, control_param_approach and
        // control_param_promptduration plus the slot digit, falling back to the GViewerApp default
        // arrays. Locale.ENGLISH keeps the digit ASCII on every device locale. The assignments
        // after the reads then set approachEnabled to true, promptDurations to 5, and promptDelays
        // and both counters to 0, so only controlDurations keeps the stored value.
        int slot = 0;
        while (slot < 3) {
            this.controlDurations[slot] = this.prefs.getInt(String.format(Locale.ENGLISH, "control_param_duration%d", Integer.valueOf(slot)), GViewerApp.controlParamDurationDefaults[slot]);
            this.approachEnabled[slot] = this.prefs.getBoolean(String.format(Locale.ENGLISH, "control_param_approach%d", Integer.valueOf(slot)), GViewerApp.controlParamApproachDefaults[slot]);
            this.promptDurations[slot] = this.prefs.getInt(String.format(Locale.ENGLISH, "control_param_promptduration%d", Integer.valueOf(slot)), GViewerApp.controlParamPromptDurationDefaults[slot]);
            this.promptDelays[slot] = 0;
            this.approachEnabled[slot] = true;
            this.promptDurations[slot] = 5;
            this.promptDelays[slot] = 0;
            this.approachCounts[slot] = 0;
            this.sequenceCounts[slot] = 0;
            slot++;
        }
        this.currentChannel = this.app.defaultChannel;
        // Only slot 0's duration reaches videoGroup here.
        this.videoGroup.setDeviceParams(this.vehicleInfo, this.controlDurations[0], 0);
        this.configHandler = new MessageHandler(this, 15);
        this.videoGroup.setHandler(this.configHandler);
        // Any timer left from an earlier run is cancelled before a new one is created, so two
        // timers never tick against the same activity. Timer tasks run on the Timer's own
        // background thread, not on the UI thread.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        this.refreshTimer = null;
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new PreviewTimerTask(this, 0, 0), this.refreshInterval, this.refreshInterval);
        if (this.statusTimer != null) {
            this.statusTimer.cancel();
        }
        this.statusTimer = null;
        this.statusTimer = new Timer();
        this.statusTimer.schedule(new PreviewTimerTask(this, 1, 0), this.statusInterval, this.statusInterval);
        // Filled once right away, so the status panel has values before the first statusTimer tick
        // two seconds later.
        updateStatusInfo();
    }

    @Override
    public void onDestroy() {
        // Playback stops before the timers are cancelled. The timers are nulled, so a later
        // onCreate-style restart creates fresh ones instead of reusing cancelled ones, which
        // cannot be scheduled again.
        this.videoGroup.stopAllPlayback();
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        this.refreshTimer = null;
        if (this.statusTimer != null) {
            this.statusTimer.cancel();
        }
        this.statusTimer = null;
        super.onDestroy();
    }

    /**
     * Drives the one-second PreviewTimerTask; created in onCreate and cancelled and nulled in
     * onDestroy.
     */
    public Timer refreshTimer;


    @Override
    public void onPause() {
        // Playback is kept running when the noSaveTraffic extra is set or when the pause comes
        // from going full screen. Otherwise all 16 workers are stopped, so app.workers must hold
        // at least 16 entries.
        if (!this.noSaveTraffic && !this.app.pendingFullScreen) {
            for (int i = 0; i < 16; i++) {
                this.app.workers[i].stopPlay();
            }
        }
        this.videoGroup.initLayoutMode();
        // The wake lock is released only when no view is still playing, which can happen only in
        // the two cases above where playback was kept running.
        if (!this.videoGroup.isAnyViewPlaying()) {
            releaseWakeLock();
        }
        updateControlButtons();
        if (this.statusReceiver != null) {
            getActivity().unregisterReceiver(this.statusReceiver);
            this.statusReceiver = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Priority 1000 puts this receiver ahead of lower-priority receivers for ordered
        // broadcasts of the two status actions. From API levels above TIRAMISU the call passes
        // RECEIVER_EXPORTED; older levels use the two-argument form.
        this.isResumed = Boolean.FALSE;
        if (this.statusReceiver == null) {
            this.statusReceiver = new ScreenBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            intentFilter.addAction("net.renvonia.MESSAGE_RECEIVED_TBMSG_CMSV7");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                this.activity.registerReceiver(this.statusReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                this.activity.registerReceiver(this.statusReceiver, intentFilter);
            }
        }
        // When returning from full screen, the workers are bound to the views again before the
        // flag is cleared and the layout mode is reset.
        if (this.app.pendingFullScreen) {
            this.videoGroup.bindWorkers();
        }
        this.app.pendingFullScreen = false;
        this.videoGroup.initLayoutMode();
        // Plays the device from the intent on every resume; selectDevice decides whether to start
        // fresh or restart the current device.
        if (!this.devIdno.equals("")) {
            selectDevice(this.devIdno);
        }

        if (this.videoGroup.isAnyViewPlaying()) {
            acquireWakeLock();
        }
        super.onResume();
    }

    /**
     * Releases only a lock that is held, then clears the field, so the next acquireWakeLock
     * creates and takes a new lock.
     */
    public final void releaseWakeLock() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    /**
     * Always plays the vehicleInfo resolved in onCreate. The argument only chooses the branch and
     * is stored as currentDevIdno. A status of null shows the offline toast and nothing else. For
     * a new id, playback is stopped and currentDevIdno recorded before the checks, so the next
     * call with the same id takes the other branch. On either branch, a non-null net type other
     * than 1 together with isFlowOverLimit ends the call with a toast, and a positive speed blocks
     * playback.
     */
    public final void selectDevice(String devIdno) {
        DeviceStatusInfo deviceStatusInfo = this.vehicleInfo.getStatus();
        if (deviceStatusInfo == null) {
            ToastUtil.show(getActivity(), getString(StringResourceIds.preview_offline_tip));
        } else if (!devIdno.equals(this.currentDevIdno)) {
            if (this.vehicleInfo != null) {
                this.videoGroup.stopAllPlayback();
                this.titleView.setText(this.vehicleInfo.getVehiName(this.app.openAbbr));
                this.videoGroup.setViewDev(this.vehicleInfo);
                this.currentDevIdno = devIdno;
                if (deviceStatusInfo.getNetType() != null && deviceStatusInfo.getNetType() != 1) {
                    deviceStatusInfo.getStatus2();
                    if (this.isFlowOverLimit) {
                        ToastUtil.show(getActivity(), getString(StringResourceIds.flowover_status));
                        return;
                    }
                }
                this.isSpeeding = false;
                if (this.vehicleInfo.getStatusVel() != null && this.vehicleInfo.getStatusVel() > 0) {
                    this.isSpeeding = true;
                }
                if (this.vehicleInfo.isVideoDev()) {
                    this.isVideoDev = true;
                } else {
                    this.isVideoDev = false;
                }
                // This branch tests the online value of the deviceStatus snapshot taken in
                // onCreate, while the same-device branch asks vehicleInfo.isOnline().
                if (this.deviceStatus.getOnline() == 0) {
                    ToastUtil.show(getActivity(), getString(StringResourceIds.preview_offline_tip));
                } else if (this.isSpeeding) {
                    ToastUtil.show(getActivity(), getString(StringResourceIds.unnormal_status));
                } else if (this.isVideoDev) {
                    logger.log(Level.INFO, "PreviewActivity selectDevice");
                    this.videoGroup.startPlayView(this.realMode);
                } else {
                    ToastUtil.show(getActivity(), getString(StringResourceIds.no_video_dev));
                }
            }
        } else {
            // Same device: the flow-over return also clears pendingRestart and pendingRefresh, so
            // updateStatusInfo will not restart playback later once the limit clears.
            if (deviceStatusInfo.getNetType() != null && deviceStatusInfo.getNetType() != 1) {
                deviceStatusInfo.getStatus2();
                if (this.isFlowOverLimit) {
                    this.pendingRestart = false;
                    this.pendingRefresh = false;
                    ToastUtil.show(getActivity(), getString(StringResourceIds.flowover_status));
                    return;
                }
            }
            this.isSpeeding = false;
            if (this.vehicleInfo.getStatusVel() != null && this.vehicleInfo.getStatusVel() > 0) {
                this.isSpeeding = true;
            }
            if (this.vehicleInfo.isVideoDev()) {
                this.isVideoDev = true;
            } else {
                this.isVideoDev = false;

            }
            if (this.vehicleInfo != null) {
                if (!this.vehicleInfo.isOnline()) {
                    ToastUtil.show(getActivity(), getString(StringResourceIds.preview_offline_tip));
                } else if (this.isSpeeding) {
                    ToastUtil.show(getActivity(), getString(StringResourceIds.unnormal_status));
                } else if (!this.isVideoDev) {
                    ToastUtil.show(getActivity(), getString(StringResourceIds.no_video_dev));
                } else {
                    // Unlike the first-selection path, this restart also applies the stream and
                    // protocol types read from preferences before starting.
                    this.videoGroup.stopAllPlayback();
                    this.titleView.setText(this.vehicleInfo.getVehiName(this.app.openAbbr));
                    this.videoGroup.setViewDev(this.vehicleInfo);
                    this.videoGroup.setStreamType(this.streamType);
                    this.videoGroup.setProtocolType(this.protocolType);
                    this.videoGroup.startPlayView(this.realMode);
                }
            }
        }
    }

    /**
     * Builds the parameter dialog with the video field prefilled from controlDurations[0] and the
     * audio field from controlDurations[2]. ParamDialogListener receives both fields on confirm,
     * and ActionClickListener with code 7 handles cancel. The dialog is kept in paramDialog so
     * other code can reach it.
     */
    public final void showControlParamDialog() {
        View dialogView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(LayoutIds.edit_text_control_param_pre, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final EditText videoDurationEdit = (EditText) dialogView.findViewById(ViewIds.et_control_param_video_Duration);
        final EditText audioDurationEdit = (EditText) dialogView.findViewById(ViewIds.et_control_param_audio_Duration);
        videoDurationEdit.setText(String.valueOf(this.controlDurations[0]));
        audioDurationEdit.setText(String.valueOf(this.controlDurations[2]));
        builder.setTitle(getString(StringResourceIds.param_setting_title));
        builder.setPositiveButton(StringResourceIds.adapter_sure, new ParamDialogListener(this, videoDurationEdit, audioDurationEdit));
        builder.setNegativeButton(StringResourceIds.cancel, new ActionClickListener(7, this, videoDurationEdit));
        this.paramDialog = builder.create();
        this.paramDialog.show();
    }

    public final void updateStatusInfo() {
        String position;
        // Returns without touching the views when the vehicle has no status, so the panel keeps
        // its previous values.
        DeviceStatusInfo deviceStatusInfo = this.vehicleInfo.getStatus();
        if (deviceStatusInfo == null) {
            return;
        }
        if (deviceStatusInfo.isGpsValid()) {
            // The raw coordinate integers are scaled down by one million. For example, 116397128
            // becomes 116.397128.
            double jd = deviceStatusInfo.getJingDu() / 1000000.0d;
            double gd = deviceStatusInfo.getWeiDu() / 1000000.0d;
            String addr = this.app.lookupAddress(gd, jd, "");
            // When no cached address exists yet, the text shown comes from the status's own
            // address field and a lookup is requested, so a later call can show the resolved
            // address.
            if (StringUtils2.isEmpty(addr)) {
                addr = deviceStatusInfo.getAddressPos();
                this.app.requestAddress(0, 0, true, jd, gd);
                position = addr;
            } else {
                position = addr;
            }
        } else {
            position = getString(StringResourceIds.alarm_info_gps_invalid);
        }
        String gpsTime = deviceStatusInfo.getGpsTime();
        GViewerApp application = (GViewerApp) getActivity().getApplication();
        Integer speed = deviceStatusInfo.getSpeed();
        deviceStatusInfo.getStatus1();
        String formatSpeedMetric = AlarmDecoder.formatSpeed(application, speed);
        // The raw mileage is divided by ten before AlarmDecoder formats it with the application's
        // settings.
        String formatDistance = AlarmDecoder.formatDistance((GViewerApp) getActivity().getApplication(), deviceStatusInfo.getLiCheng() / 10);
        // Index 0 of the result holds the alarm text and index 1 the status text. The alarm row is
        // shown only when the alarm text is not empty; otherwise it is GONE, so it takes no space.
        String[] buildStatusTexts = AlarmDecoder.buildStatusTexts(getApplication(), deviceStatusInfo, this.vehicleInfo, false);
        String alarmText = buildStatusTexts[0];
        String statusText = buildStatusTexts[1];
        statusText.equals("");
        if (!alarmText.equals("")) {
            this.alarmLayout.setVisibility(0);
            this.alarmView.setText(alarmText);
        } else {
            this.alarmLayout.setVisibility(8);
        }
        this.devTimeView.setText(gpsTime);
        this.devSpeedView.setText(formatSpeedMetric);
        this.devMileView.setText(formatDistance);
        this.devStatusView.setText(statusText);
        this.devPositionView.setText(position);
        DeviceStatusInfo latestStatus = this.vehicleInfo.getStatus();
        // n stays 0 when no status2 is present, which counts as not over the limit. For example,
        // status2 = 512 sets bit 9 and marks the limit exceeded, while 0 or 256 does not.
        int n = 0;
        if (latestStatus != null && latestStatus.getStatus2() != null) {
            n = latestStatus.getStatus2();
        }
        // bit 9 or bit 11 of status2 marks the traffic limit as exceeded
        if (((n >> 9) & 1) <= 0 && ((n >> 11) & 1) <= 0) {
            this.isFlowOverLimit = false;
        } else {
            this.isFlowOverLimit = true;
            // This long toast appears again on every call for as long as either bit stays set.
            ToastUtil.showLong(getActivity(), getString(StringResourceIds.flowover_status));
        }
        // A restart or talkback stop that was put off waits here until the limit clears, and each
        // flag is cleared before it is acted on, so it runs once. After a restart, the wake lock
        // and icons are brought in line with the new playing state.
        if (!this.isFlowOverLimit) {
            if (this.pendingRestart) {
                this.pendingRestart = false;
                this.videoGroup.startPlayView(this.realMode);
                if (this.videoGroup.isAnyViewPlaying()) {
                    acquireWakeLock();
                } else {
                    releaseWakeLock();
                }
                updateControlButtons();
            }
            if (this.pendingRefresh) {
                this.pendingRefresh = false;
                this.videoGroup.stopTalkback();
            }
        }
    }

    /**
     * Created by acquireWakeLock and cleared by releaseWakeLock; non-null only while a lock object
     * exists.
     */
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Set to true on every touch in dispatchTouchEvent; nothing in this class resets it.
     */
    public boolean touchActive = false;
    public boolean wasPausedByUser;


}
