package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import network.HttpUtil;

import listener.ActionClickListener;
import listener.DialogClickListener;
import listener.ParamSaveListener;
import listener.PlayBarListener;
import listener.SendCommandCallback;
import listener.StatusPollTask;
import listener.TouchActionListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import crypto.CryptoUtil;

import toast.ToastUtil;

import dialog.SearchCallback;
import dialog.SearchDialog;

import handler.AlarmHandler;

import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import util.VehicleStatusUtil;

public class PreviewActivityBase extends Activity implements SearchCallback {
	public static final Logger LOGGER = LoggerFactory.getLogger();
	
	public GViewerApp app;
	public Activity activity;
	
	public View divider;
	public TextView titleView;
	public ImageView backButton;
	
	public TextView placeholderView;
	public TextView hintView;
	public CheckBox optionCheckBox;
	public RelativeLayout contentLayout;
	
	public Button showInfoButton;
	
	public VehicleInfo vehicle;
	public DeviceStatusInfo deviceStatus;
	public String selectedDevIdno = "";
	
	public boolean sameDevice = false;
	/**
	 * Backdated by 3000 ms so the first throttled toast shows at once. checkPrivilege and
	 * sendPtzCommand share this stamp, so their messages together appear at most once every 3 s.
	 */
	public long lastToastTime = System.currentTimeMillis() - 3000L;
	public boolean controlPending = false;
	public boolean controlRunning = false;
	
	public long lastTouchTime = 0L;
	
	public boolean noSaveTraffic = false;
	public boolean realMode = false;
	
	public int streamType;
	public int protocolType;
	
	public PowerManager.WakeLock wakeLock = null;
	public boolean realtimeFlag = false;
	public boolean videoDevFlag = true;

	public Boolean fullscreenState = false;
	public ImageView stopButton;
	public ImageView soundButton;
	public ImageView captureButton;
	
	public ImageView recordButton;
	public ImageView ptzButton;
	public ImageView talkButton;
	public ImageView fullscreenButton;
	public ImageView wakeButton;
	public ImageView dormancyButton;
	public ImageView settingButton;
	public LinearLayout statusInfoLayout;
	public RelativeLayout titleBar;
	public RelativeLayout statusInfoRoot;
    public LinearLayout talkbackLayout;

    public ActionClickListener toolbarClickListener;
    public LinearLayout ptzRow1;
    public LinearLayout ptzRow2;
    public boolean ptzActive = false;
    public ImageView ptzUpButton;

    public TextView devTimeValue;
    public TextView devStatusView;
    public TextView devSpeedView;
    public TextView devPositionView;
    public TextView devMileView;
    public TextView devAlarmView;
    public LinearLayout devAlarmLayout;
    public LinearLayout statusContentLayout;
    
    public final int videoPollInterval = 1000;
    public final int statusPollInterval = 2000;
    public boolean pendingOpen = false;
    public boolean pendingPlay = false;
    public Boolean showStatusInfo = true;
    
    public final boolean[] channelSelected = new boolean[]{false, false, false};
    public final int[] controlDuration = new int[3];
    public final int[] controlApproach = new int[3];
    public final int[] controlPromptDuration = new int[3];
    public final boolean[] controlApproachFlags = new boolean[3];
    public final int[] controlPromptValues = new int[3];
    public final int[] controlExtra = new int[3];
    public AlarmHandler handler;
    public Timer timer;
    public Timer statusTimer;
    public VideoGroupLayout videoGroup;

    public int fullscreenMode = 0;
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

    public TouchActionListener ptzTouchListener;

    public int streamMode = 0;
    public boolean flowOver = false;

    public SharedPreferences prefs;

    public SearchDialog sendCtrlDialog;
    public long lastStatusTime = 0L;
    public String deviceTitle = "";
    public String devIdno = "";
    public boolean touched = false;
    public AlertDialog controlParamDialog;
    public ScreenBroadcastReceiver statusReceiver;
    public LinearLayout focusRow;
    public LinearLayout lightRow;
    public LinearLayout wiperRow;
    public LinearLayout directionRow;
    public LinearLayout presetRow;
    public LinearLayout speedRow;
    public LinearLayout zoomRow;
    public LinearLayout optionRow;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	app = (GViewerApp) getActivity().getApplication();
        if(app.deviceType == 1) {
        	setContentView(LayoutRes.preview_base_bd);
        }
        else {
        	setContentView(LayoutRes.preview_base_web);
        }
        
		activity = getActivity();

        prefs = getSharedPreferences("com.babelstart.cmsv7", Activity.MODE_PRIVATE); 
        Intent intent = getActivity().getIntent();
        	
        noSaveTraffic = intent.getBooleanExtra("noSaveTraffic", false);
        app.noSaveTraffic = noSaveTraffic;
        devIdno = intent.getStringExtra("devIdno");
        
        vehicle = app.getVehicle(devIdno);
	    Integer chnCount = vehicle.getChnCount();
	    // A missing or zero channel count falls back to 4.
	    if(chnCount == null || chnCount.intValue() == 0) {
	    	chnCount = 4;
	    }
	    app.defaultChnCount = chnCount;
	    
	    deviceStatus = vehicle.getVideoDevInfo().getStatus();
        deviceTitle = vehicle.getVehiName(app.nameMode);
        	
        titleView = (TextView) findViewById(IdRes.preview_textview_title);
        
        videoGroup = (VideoGroupLayout) findViewById(IdRes.preview_videogroup);
	    videoGroup.setUpdatePlayBarListener(new PlayBarListener(this));
	    videoGroup.setUpdatePlayStatusListener(new PlayBarListener(this));
	    
        backButton = (ImageView) findViewById(IdRes.preview_iv_back);

	    stopButton = (ImageView) findViewById(IdRes.preview_toolbar_stop1);
        soundButton = (ImageView) findViewById(IdRes.preview_toolbar_sound2);
        captureButton = (ImageView) findViewById(IdRes.preview_toolbar_capture1);
        recordButton = (ImageView) findViewById(IdRes.preview_toolbar_record1);
        ptzButton = (ImageView) findViewById(IdRes.preview_toolbar_ptz1);
        talkButton = (ImageView) findViewById(IdRes.preview_toolbar_talkback);
        fullscreenButton = (ImageView) findViewById(IdRes.preview_toolbar_fullscreen);
        wakeButton = (ImageView) findViewById(IdRes.map_toolbar_ctrl_wake);
        dormancyButton = (ImageView) findViewById(IdRes.map_toolbar_ctrl_dormancy);
        settingButton = (ImageView) findViewById(IdRes.preview_toolbar_setting);
        statusInfoLayout = (LinearLayout) findViewById(IdRes.preview_layout_status_info);

    	titleBar = (RelativeLayout) findViewById(IdRes.preview_layout_top);
    	statusInfoRoot = (RelativeLayout) findViewById(IdRes.preview_rlayout_status_info);
	    talkbackLayout = (LinearLayout) findViewById(IdRes.llayout_preview_talkback_show);

    	backButton.setOnTouchListener(new TouchActionListener(this, 0));
	    
        ptzRow1 = (LinearLayout) findViewById(IdRes.videoPtzRow1);
    	ptzRow2 = (LinearLayout) findViewById(IdRes.videoPtzRow2);

	    ptzUpButton = (ImageView) findViewById(IdRes.preview_ptz_up);
	    ptzDownButton = (ImageView) findViewById(IdRes.preview_ptz_down);
	    ptzLeftButton = (ImageView) findViewById(IdRes.preview_ptz_left);
	    ptzRightButton = (ImageView) findViewById(IdRes.preview_ptz_right);

	    ptzZoomInButton = (ImageView) findViewById(IdRes.preview_ptz_zoomIn);
	    ptzZoomOutButton = (ImageView) findViewById(IdRes.preview_ptz_zoomOut);
	    ptzNearButton = (ImageView) findViewById(IdRes.preview_ptz_near);
	    ptzFarButton = (ImageView) findViewById(IdRes.preview_ptz_far);
	    ptzCircleAddButton = (ImageView) findViewById(IdRes.preview_ptz_circleAdd);
	    ptzCircleReduceButton = (ImageView) findViewById(IdRes.preview_ptz_circleReduce);
	    ptzLightButton = (ImageView) findViewById(IdRes.preview_ptz_light);
	    ptzWiperButton = (ImageView) findViewById(IdRes.preview_ptz_wiper);
	    
        // mutate() keeps the alpha change from reaching other views that share this drawable's
        // state. 80 of 255 is about 31% opaque.
        statusInfoLayout.getBackground().mutate().setAlpha(80);  // 0~255透明度值
        
        // In wake mode the wake and dormancy buttons take the places of PTZ and record.
        if(GViewerApp.wakeEnabled) {
        	wakeButton.setVisibility(View.VISIBLE);
        	dormancyButton.setVisibility(View.VISIBLE);
        	ptzButton.setVisibility(View.GONE);
        	recordButton.setVisibility(View.GONE);
        }
        else {
        	wakeButton.setVisibility(View.GONE);
        	dormancyButton.setVisibility(View.GONE);
        	ptzButton.setVisibility(View.VISIBLE);
        	recordButton.setVisibility(View.VISIBLE);
        }
        
        soundButton.setImageResource(DrawableRes.preview_btn_sound_close);
        
        toolbarClickListener = new ActionClickListener(this, 10, 0);
        
        ptzButton.setOnClickListener(toolbarClickListener);
        soundButton.setOnClickListener(toolbarClickListener);
        
        recordButton.setOnClickListener(toolbarClickListener);
        stopButton.setOnClickListener(toolbarClickListener);
        settingButton.setOnClickListener(toolbarClickListener);
        captureButton.setOnClickListener(toolbarClickListener);
        talkButton.setOnClickListener(toolbarClickListener);
        fullscreenButton.setOnClickListener(toolbarClickListener);
        
        wakeButton.setOnClickListener(toolbarClickListener);
        dormancyButton.setOnClickListener(toolbarClickListener);
        

	    ptzTouchListener = new TouchActionListener(this);
	    ptzUpButton.setOnTouchListener(ptzTouchListener);
	    ptzDownButton.setOnTouchListener(ptzTouchListener);
	    ptzLeftButton.setOnTouchListener(ptzTouchListener);
	    ptzRightButton.setOnTouchListener(ptzTouchListener);
	    ptzZoomInButton.setOnTouchListener(ptzTouchListener);
	    ptzZoomOutButton.setOnTouchListener(ptzTouchListener);
	    ptzNearButton.setOnTouchListener(ptzTouchListener);
	    ptzFarButton.setOnTouchListener(ptzTouchListener);
	    ptzCircleAddButton.setOnTouchListener(ptzTouchListener);
	    ptzCircleReduceButton.setOnTouchListener(ptzTouchListener);


	    this.ptzWiperListener = new ActionClickListener(this, 9, 0);
	    ptzWiperButton.setOnClickListener(this.ptzWiperListener);
	    ptzLightButton.setOnClickListener(this.ptzWiperListener);
	    
	    devTimeValue = (TextView) findViewById(IdRes.preview_textview_dev_time_value);
	    devStatusView = (TextView) findViewById(IdRes.preview_textview_dev_status_value);
	    devSpeedView = (TextView) findViewById(IdRes.preview_textview_dev_speed_value);
	    devPositionView = (TextView) findViewById(IdRes.preview_textview_dev_position_value);
	    devMileView = (TextView) findViewById(IdRes.preview_textview_dev_mile_value);
	    devAlarmView = (TextView) findViewById(IdRes.preview_textview_dev_alarm_value);
	    devAlarmLayout = (LinearLayout) findViewById(IdRes.preview_layout_dev_alarm);
	    statusContentLayout = (LinearLayout) findViewById(IdRes.preview_layout_status_content);

	    showInfoButton = (Button) findViewById(IdRes.preview_btn_show_info);
	    showInfoButton.setOnClickListener(toolbarClickListener);
	    
	    titleView.setText(deviceTitle);
	    LOGGER.log(Level.INFO, "PreviewActivity mRealMode:" + realMode);
	    
	    boolean hideTalkback = intent.getBooleanExtra("hideTalkback", false);
	    if(hideTalkback) {
	    	talkButton.setVisibility(View.GONE);
	    }
	    boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
	    if(hideTitle) {
	    	titleBar.setVisibility(View.GONE);
	    }
        // Talk and sound are both hidden when talk is unsupported or a talk limit is set.
        if(!app.talkSupported || app.talkLimit > 0)  {
        	talkButton.setVisibility(View.GONE);
        	soundButton.setVisibility(View.GONE);
        }

        // Defaults are stream type 1, protocol 0 and video mode 2. Only video mode 1 turns on
        // realMode.
        streamType = prefs.getInt("stream_type", 1);
        protocolType = prefs.getInt("video_protocol", 0);
        app.videoMode = prefs.getInt("video_mode", 2);
		realMode = false;
		if(app.videoMode == 1) {
			realMode = true;
		}

		for(int i = 0; i< 3; i++) {
			// Locale.ENGLISH keeps the key digits ASCII on any device locale, e.g.
			// "control_param_duration0".
			controlDuration[i] = prefs.getInt(String.format(Locale.ENGLISH, "control_param_duration%d", i), GViewerApp.DEFAULT_DURATIONS[i]);
			controlApproachFlags[i] = prefs.getBoolean(String.format(Locale.ENGLISH, "control_param_approach%d", i), GViewerApp.DEFAULT_APPROACH[i]);
			controlPromptValues[i] = prefs.getInt(String.format(Locale.ENGLISH, "control_param_promptduration%d", i), GViewerApp.DEFAULT_PROMPT[i]);
	    
			// Only the duration keeps its stored value. Approach flags end as true and prompt
			// values as 5 for all three indices.
			controlApproachFlags[i] = true;
			controlPromptValues[i] = 5;
				
			controlExtra[i] = 0;
			controlApproach[i] = 0;
			controlPromptDuration[i] = 0;
		}

	    fullscreenMode = app.maxChannels;
	    videoGroup.setChannelParams(vehicle, controlDuration[0], 0);

		handler = new AlarmHandler(this, 15);
        videoGroup.setHandler(handler);

        // Any earlier timer is cancelled first so a repeated onCreate never leaves two polling
        // tasks. The first run comes one period after scheduling: 1 s for video, 2 s for status.
        if(timer != null) {
			timer.cancel();
		}
		timer = null;

		timer = new Timer();
		timer.schedule(new StatusPollTask(this, 0, 0), this.videoPollInterval, this.videoPollInterval);
		
		if(statusTimer != null) {
			statusTimer.cancel();
		}
		statusTimer = null;
		statusTimer = new Timer();
		statusTimer.schedule(new StatusPollTask(this, 1, 0), this.statusPollInterval, this.statusPollInterval);
	    
        updateStatusInfo();
	}
	
    @Override
    public void onDestroy() {
    	// Timers are cancelled so the poll tasks stop calling into this activity once it is
    	// destroyed.
    	videoGroup.stopAll();

		if(timer != null) {
			timer.cancel();
		}
		timer = null;
		
		if(statusTimer != null) {
			statusTimer.cancel();
		}
		statusTimer = null;
    	super.onDestroy();
    }
    
	@Override
	public void onPause() {	
		// Streams keep running when traffic saving is off or fullscreen is being entered. Assumes
		// app.players holds at least 16 entries.
		if(!noSaveTraffic && !app.fullscreen) {
			for(int i=0; i<16; i++) {
				app.players[i].stopPlay();
			}
		}
		
		videoGroup.updateLayoutGrid();

		if(wakeLock != null) {
			releaseWakeLock();
		}
		updateControlButtons();
		// The receiver lives from onResume to onPause. Nulling it lets onResume register a fresh
		// one and keeps a second pause from unregistering twice.
		if(statusReceiver != null) {
			getActivity().unregisterReceiver(statusReceiver);
			statusReceiver = null;		
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		fullscreenState = false;
		
		if(statusReceiver == null) {
    		statusReceiver = new ScreenBroadcastReceiver(this);
    		IntentFilter filter = new IntentFilter();
    		// 加入优先级
    		filter.setPriority(1000);
    		filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
    		filter.addAction("net.renvonia.MESSAGE_RECEIVED_TBMSG_CMSV7");
    		// From API 34 a runtime receiver must declare whether it is exported.
    		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
    		if(Build.VERSION.SDK_INT > 33) {
    			activity.registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    		}
    		else {
    			activity.registerReceiver(statusReceiver, filter);
    		}
    	}
		
		// Coming back from fullscreen, the video views are rebound before the flag is cleared and
		// the grid rebuilt.
		if(app.fullscreen) {
			videoGroup.bindVideoViews();
		}
		
		app.fullscreen = false;
		videoGroup.updateLayoutGrid();
		
		if(!devIdno.equals("")) {
			selectDevice(devIdno);
		}
		
		if(videoGroup.isAnyPlaying()) {
			acquireWakeLock();
		}

		super.onResume();
	}
	
	@Override
	public final void onCallback() {
	}
	
	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		// Set for every touch before dispatch, including touches that child views consume.
		touched = true;
		return super.dispatchTouchEvent(event);
	}
	
	public final void acquireWakeLock() {
		// A lock is created only when none is held, so repeated calls never stack locks.
		// ON_AFTER_RELEASE keeps the screen lit briefly after release.
		if(wakeLock == null) {
			PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass()
					.getCanonicalName());
			wakeLock.acquire();
		}
    }
	
    public final void releaseWakeLock() {
    	// The reference is cleared only after a real release, so the next acquire builds a new
    	// lock.
    	if(wakeLock != null && wakeLock.isHeld()) {
    		wakeLock.release();
    		wakeLock = null;
    	}
    }
    
    /**
     * Returns false without privilege "626". The no-privilege toast is throttled to once every 3
     * s.
     */
    public final boolean checkPrivilege() {
		boolean hasPrivi = app.hasPrivilege("626");
		if(!hasPrivi) {
			if(System.currentTimeMillis() - lastToastTime  >= 3000) {
				ToastUtil.show(getActivity(), getString(StringRes.no_privi));
				lastToastTime = System.currentTimeMillis();
			}
		}
		return hasPrivi;		
	}
    
    public void onPlayStatusChanged(boolean playing, boolean recording) {
    }
    
    public final void sendPtzCommand(int command) {
    	// PTZ commands go only to the focused view's player, and only when that view is showing
    	// video.
    	if(!videoGroup.isFocusViewing()) {
    		if(System.currentTimeMillis() - lastToastTime >= 3000) {
    			ToastUtil.show(getActivity(), getString(StringRes.preview_focus_not_viewing_tip));
    			lastToastTime = System.currentTimeMillis();
    		}
    	}
    	else {
    		if(!checkPrivilege()) {
    			return;
    		}
    		videoGroup.app.players[videoGroup.focusIndex].ptzControl(command);
    	}
    }
    
    /**
     * Nothing happens, not even a toast, when the selected vehicle is unknown or offline.
     */
    public static void sendControlCommand(PreviewActivityBase activity, int param) {
		String devIdno = activity.selectedDevIdno;
		VehicleInfo vehicle = activity.app.getVehicle(devIdno);

		if(vehicle != null && vehicle.isOnline()) {
			String encodedPassword = CryptoUtil.encrypt(activity.app.password);
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(activity.app.serverUrl)
			.append("StandardApiAction_vehicleControlOthers.action?jsession=")
			.append(activity.app.jsession)
			.append("&DevIDNO=").append(devIdno)
			.append("&CtrlType=").append(String.valueOf(param))
			.append("&Usr=").append(activity.app.username)
			.append("&Pwd=").append(encodedPassword);
			String url = urlBuilder.toString();
			
			// Only device and control type are logged. Session and password stay out of the log.
			LOGGER.log(Level.INFO, "MonitorActivity sendCtrlCommand DevIDNO=" + devIdno + "&CtrlType=" + param);
			// The progress dialog is created once and reused, and is shown before the request is
			// posted.
			if(activity.sendCtrlDialog == null) {
				activity.sendCtrlDialog = new SearchDialog(activity, activity);
			}
			activity.sendCtrlDialog.show();
			HttpUtil.post(url, null, new SendCommandCallback(activity));
		}
	}

    public final void selectDevice(String devIdno) {
    	// 表示设备自身Id号
    	DeviceStatusInfo devStatus = vehicle.getStatus();
    	if(devStatus == null) {
    		ToastUtil.show(getActivity(), getString(StringRes.preview_offline_tip));
    		return;
    	}

    	if(!devIdno.equals(selectedDevIdno)) {
    		if(vehicle != null) {
    			videoGroup.stopAll();

                titleView.setText(vehicle.getVehiName(app.nameMode));
                videoGroup.setViewDev(vehicle);
                // The device counts as selected before the flow, speed and video checks run. A
                // device rejected below is therefore handled by the toggle branch on the next
                // call.
                selectedDevIdno = devIdno;
                // Net type 1 skips the flow check. Otherwise flowOver is the value from the last
                // updateStatusInfo poll, and the getStatus2() result here is not used.
                if(devStatus.getNetType() != null && devStatus.getNetType() != 1) {
    		    	devStatus.getStatus2();
    		    	if(flowOver) {
    		    		ToastUtil.show(getActivity(), getString(StringRes.flowover_status));
    		    		return;
    				}
    		    }
                // 车辆有效速度>0视为非正常状态，不允许播放视频
                realtimeFlag = vehicle.getStatusVel() != null && vehicle.getStatusVel() > 0;
                videoDevFlag = vehicle.isVideoDev();

    		    // Offline shows a toast but does not return. No playback starts because the later
    		    // branches are skipped.
    		    if(deviceStatus.getOnline() == 0) {
					ToastUtil.show(getActivity(), getString(StringRes.preview_offline_tip));
    		    } 
                else if(realtimeFlag) {
                    ToastUtil.show(getActivity(), getString(StringRes.unnormal_status));
                    return;
                }
                else if(!videoDevFlag) {
                    ToastUtil.show(getActivity(), getString(StringRes.no_video_dev));
                    return;
                }
                else {
                	LOGGER.log(Level.INFO, "PreviewActivity selectDevice");
                    videoGroup.togglePlay(realMode);
                }
    		}
    	}
    	else { // 如果当前打开的设备和通道列表中设备一致，单击则开启/停止视频
		    if(devStatus.getNetType() != null && devStatus.getNetType() != 1) {
		    	devStatus.getStatus2();
		    	if(flowOver) {
		    		pendingOpen = false;
		    		pendingPlay = false;
		    		
		    		ToastUtil.show(getActivity(), getString(StringRes.flowover_status));
		    		return;
				}
		    }
        	
	        // 车辆有效速度>0视为非正常状态，不允许播放视频
	        realtimeFlag = vehicle.getStatusVel() != null && vehicle.getStatusVel() > 0;
	        videoDevFlag = vehicle.isVideoDev();

    		if(vehicle != null) {
                if(!vehicle.isOnline()) {
                	ToastUtil.show(getActivity(), getString(StringRes.preview_offline_tip));
                } 
                else if(realtimeFlag) {
                    ToastUtil.show(getActivity(), getString(StringRes.unnormal_status));
                    return;
                }
                else if(!videoDevFlag) {
                    ToastUtil.show(getActivity(), getString(StringRes.no_video_dev));
                    return;
                }
                else {
                	// Unlike the first selection, a repeat selection also re-applies the saved
                	// stream and protocol types before toggling.
                	videoGroup.stopAll();
                    titleView.setText(vehicle.getVehiName(app.nameMode));
                	videoGroup.setViewDev(vehicle);
                	videoGroup.setStreamType(streamType);
                    videoGroup.setProtocolType(protocolType);
                	videoGroup.togglePlay(realMode);
                }	    		
    		}
    	}
    }

    /**
     * Video duration is index 0 and audio is index 2. Index 1 is not edited here.
     */
    public final void showControlParamDialog() {
    	View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
    			.inflate(LayoutRes.edit_text_control_param_pre, null);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setView(view);
    	EditText videoDurationText = (EditText) view.findViewById(IdRes.et_control_param_video_Duration);
    	EditText audioDurationText = (EditText) view.findViewById(IdRes.et_control_param_audio_Duration);
    	videoDurationText.setText(String.valueOf(controlDuration[0]));
    	audioDurationText.setText(String.valueOf(controlDuration[2]));
    	builder.setTitle(getString(StringRes.param_setting_title));
    	builder.setPositiveButton(StringRes.adapter_sure, new ParamSaveListener(this, videoDurationText, audioDurationText));
    	builder.setNegativeButton(StringRes.cancel, new DialogClickListener(3, this, videoDurationText));
    	controlParamDialog = builder.create();
    	controlParamDialog.show();
    }

    /**
     * Call after any change to play, record, sound, talk or fullscreen state so the icons match
     * videoGroup.
     */
    public final void updateControlButtons() {
    	
    	boolean videoViewing = videoGroup.isAnyViewing();
        
    	if(videoViewing) {
    		stopButton.setImageResource(DrawableRes.preview_btn_play);
    	}
    	else {
    		stopButton.setImageResource(DrawableRes.preview_btn_stop);
    	}
    	
    	if(videoGroup.isRecording()) {
			recordButton.setImageResource(DrawableRes.preview_btn_record_on);
    	}
    	else {
			recordButton.setImageResource(DrawableRes.preview_btn_record_off);
    	}
    	
    	// 视频声音图标
    	if(videoGroup.soundOpen) {
			soundButton.setImageResource(DrawableRes.preview_btn_sound_open);
    	}
    	else {
			soundButton.setImageResource(DrawableRes.preview_btn_sound_close);
    	}
    	
    	if(videoGroup.talkbackActive) {
    		talkButton.setImageResource(DrawableRes.preview_btn_talk_on);
    		talkbackLayout.setVisibility(View.VISIBLE);
    	} 
    	else {
    		talkButton.setImageResource(DrawableRes.preview_btn_talk_off);
    		// INVISIBLE rather than GONE keeps the talkback area's space in the layout.
    		talkbackLayout.setVisibility(View.INVISIBLE);
        }
        
       	if(app.fullscreen) {
       		fullscreenButton.setImageResource(DrawableRes.preview_btn_fullscreen_open);
       	} 
       	else {
            fullscreenButton.setImageResource(DrawableRes.preview_btn_fullscreen_close);
        }
    }
    
    public Activity getActivity()
    {
          return this;
    }
    
    public PopupWindow popupWindow = null;
    public ActionClickListener ptzWiperListener;

    public final void updateStatusInfo() {
    	
    	DeviceStatusInfo status = vehicle.getStatus();
    	if(status == null) return;
    	
        String posinfo;
        if(status.isGpsValid()){
        	// The cache is keyed by the raw address string. On a miss the raw text is shown and a
        	// lookup is started for later polls.
        	posinfo = (String) app.addressCache.get(status.getAddressPos());
            if(posinfo == null || posinfo.isEmpty()) {
            	posinfo = status.getAddressPos(); 
            	app.resolveAddress(status.getJingDu(), status.getWeiDu(), false, 0.0, 0.0);
            }
        }
        else {
        	posinfo = getString(StringRes.alarm_info_gps_invalid);
        }

        String gpstime = status.getGpsTime();
        String speedStr = VehicleStatusUtil.formatSpeed((GViewerApp)getActivity().getApplication(), status.getSpeed(), status.getStatus1());
        // Integer division drops the last digit, e.g. 12345 becomes 1234.
        String mileStr = VehicleStatusUtil.formatMile((GViewerApp)getActivity().getApplication(), status.getLiCheng().intValue() / 10);
        String[] values = VehicleStatusUtil.formatStatusInfo(getApplication(), status, vehicle, false);
        
    	values[1].equals("");
    	
    	// values[0] holds alarm text and values[1] status text. An empty alarm string hides the
    	// alarm row.
    	if(!values[0].equals("")) {
    		devAlarmLayout.setVisibility(View.VISIBLE);
    		devAlarmView.setText(values[0]);
    	}
    	else {
    		devAlarmLayout.setVisibility(View.GONE);
    	}
    	
    	devTimeValue.setText(gpstime);
    	devSpeedView.setText(speedStr);
    	devMileView.setText(mileStr);
    	devStatusView.setText(values[1]);
    	devPositionView.setText(posinfo);
    	
        DeviceStatusInfo status1 = vehicle.getStatus();
        int status2 = 0;
        if(status1 != null) {
        	if(status1.getStatus2() != null) {
        		status2 = status1.getStatus2();
        	}
        }
        // status2 的第9位或第11位置位时表示流量超限
		int sflag = (status2 >> 9) & 1;
		int sflag2 = (status2 >> 11) & 1;
    	flowOver = (sflag > 0)||(sflag2 > 0);
    	// This runs on every status poll, so the warning repeats every 2 s for as long as either
    	// bit stays set.
    	if(flowOver) {
	      	ToastUtil.showWarning(getActivity() ,getString(StringRes.flowover_status));
		}
    	
	    // A play request held while the flow limit was hit is applied here. Wake lock and toolbar
	    // icons are then brought in line with the new playing state. A pending talkback is
	    // cancelled by stopping it.
	    if(!flowOver) {
	    	if(pendingOpen) { // 打开视频流为待执行状态
	    		pendingOpen = false;
		    	videoGroup.togglePlay(realMode);
                if (videoGroup.isAnyPlaying()) {
                    acquireWakeLock();
                }
                else {
                    releaseWakeLock();
                }
                updateControlButtons();
	    	}
	    	if(pendingPlay) {
	    		pendingPlay = false;
	    		videoGroup.stopTalkback();
	    	}
	    }
    }
}
