package net.renvonia.cmsv7.view.Monitor;

import res.DrawableIds;
import res.Layout2;
import res.StringResourceIds;
import res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.listener.DeferredTask;
import app.listener.PlayToolbarClickListener;
import app.listener.PlayFullScreenCallback;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.util.ToastUtil;

public class PlayFullScreenActivity extends BaseActivity {

	public GViewerApp app;
	public VideoGroupLayout videoGroup;

	public LinearLayout playCtrlLayout;
	
	public PlayToolbarClickListener toolbarClickListener = null;

	public ImageView stopButton, soundButton, captureButton, recordButton, ptzButton,
			talkButton, fullscreenButton;
	public ImageView ptzUpButton, ptzDownButton, ptzLeftButton, ptzRightButton;
	public ImageView zoomInButton, zoomOutButton;
	public ImageView nearButton, farButton, circleAddButton, circleReduceButton;
	public ImageView wiperButton, lightButton;

	public LinearLayout ptzRow1;
	public LinearLayout ptzRow2;
	
	public VehicleInfo vehicle = null;

	// 延迟任务相关变量
	public final Handler handler = new Handler();
	/**
	 * Posted once from onCreate with a 6000 ms delay; handler and task are final so the same task
	 * can be removed and reposted.
	 */
	public final DeferredTask hideRunnable = new DeferredTask(this,2);

	/**
	 * Starts 3000 ms in the past so the first tip shows at once. controlPtz and checkPrivilege
	 * share it, so together they show at most one toast every 3 s.
	 */
	public long lastToastTime = System.currentTimeMillis() - 3000;

	public boolean isLoading = false;
	public boolean isPaused = false;
	public String devId = "";
	public boolean isSoundOn = false;

	// 屏幕常亮相关变量
	public static final Logger LOG = LoggerFactory.getLogger();
	public PowerManager.WakeLock wakeLock = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout2.play_full_screen);

		getApplicationContext();

		app = (GViewerApp) getApplication();

		Intent intent = getIntent();
		devId = intent.getStringExtra("devIdno");
		// The vehicle is looked up before the video group and buttons are set up, because
		// setViewDev below needs it.
		vehicle = app.getVehicleByDevice(devId);

		toolbarClickListener = new PlayToolbarClickListener(this, 0);
	
		playCtrlLayout = (LinearLayout) findViewById(ViewIds.lyPlayFullScreenVod_playCtrl);
		videoGroup = (VideoGroupLayout) findViewById(ViewIds.playFullScreen_videogroup);
		videoGroup.setHandler(handler);
		
		videoGroup.setUpdateFullScreenPlayBarListener(new PlayFullScreenCallback(this));
		videoGroup.setUpdatePlayBarListener(new PlayFullScreenCallback(this));
		videoGroup.setViewDev(vehicle);

		stopButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_stop1);
		soundButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_sound2);
		captureButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_capture1);
		recordButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_record1);
		
		ptzButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_ptz1);
		talkButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_talkback);
		fullscreenButton = (ImageView) findViewById(ViewIds.playFullScreen_toolbar_fullscreen);
		soundButton.setImageResource(DrawableIds.preview_btn_sound_close);

		ptzRow1 = (LinearLayout) findViewById(ViewIds.playFullScreenPtzRow1);
		ptzRow2 = (LinearLayout) findViewById(ViewIds.playFullScreenPtzRow2);
		// In compact mode the PTZ and record buttons are hidden; their listeners are still
		// attached below.
		if (GViewerApp.isCompactMode) {
			ptzButton.setVisibility(View.GONE);
			recordButton.setVisibility(View.GONE);
		} else {
			ptzButton.setVisibility(View.VISIBLE);
			recordButton.setVisibility(View.VISIBLE);
		}

		stopButton.setOnClickListener(toolbarClickListener);
		soundButton.setOnClickListener(toolbarClickListener);
		captureButton.setOnClickListener(toolbarClickListener);
		recordButton.setOnClickListener(toolbarClickListener);
		ptzButton.setOnClickListener(toolbarClickListener);
		talkButton.setOnClickListener(toolbarClickListener);
		fullscreenButton.setOnClickListener(toolbarClickListener);
		

		ptzUpButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_up);
		ptzDownButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_down);
		ptzLeftButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_left);
		ptzRightButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_right);

		zoomInButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_zoomIn);
		zoomOutButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_zoomOut);

		nearButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_near);
		farButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_far);

		circleAddButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_circleAdd);
		circleReduceButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_circleReduce);
		lightButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_light);
		wiperButton = (ImageView) findViewById(ViewIds.playFullScreen_ptz_wiper);

		// The direction, zoom, near/far and circle buttons share one touch listener, while wiper
		// and light take plain clicks.
		ptzTouchListener = new ActionTouchListener(this);
		ptzUpButton.setOnTouchListener(ptzTouchListener);
		ptzDownButton.setOnTouchListener(ptzTouchListener);
		ptzLeftButton.setOnTouchListener(ptzTouchListener);
		ptzRightButton.setOnTouchListener(ptzTouchListener);

		zoomInButton.setOnTouchListener(ptzTouchListener);
		zoomOutButton.setOnTouchListener(ptzTouchListener);

		nearButton.setOnTouchListener(ptzTouchListener);
		farButton.setOnTouchListener(ptzTouchListener);

		circleAddButton.setOnTouchListener(ptzTouchListener);
		circleReduceButton.setOnTouchListener(ptzTouchListener);
		
		ptzClickListener = new PlayToolbarClickListener(this);
		wiperButton.setOnClickListener(ptzClickListener);
		lightButton.setOnClickListener(ptzClickListener);

		// 初始不显示控制栏
		playCtrlLayout.setVisibility(View.GONE);

		// 屏幕常亮
		acquireWakeLock();

		// 延迟处理
		handler.removeCallbacks(hideRunnable);
		// Remove any pending copy first so only one hide task is queued; it fires 6000 ms (6 s)
		// after creation.
		handler.postDelayed(hideRunnable, 6000);

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// 取消屏幕常亮
		releaseWakeLock();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onResume() {
		// Video listeners are bound before super.onResume, on every resume.
		videoGroup.bindWorkers();
		if (videoGroup.isAnyViewPlaying()) {
			acquireWakeLock();
		}
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();

	}
	
	@Override
	public final void onPause() {
		// Playback is stopped unless the app asks to keep playing; this comes before
		// updateToolbarIcons so the icons reflect the stopped state.
		if (!app.noSaveTraffic) {
			videoGroup.stopAllPlayback();
		}
		if (!videoGroup.isAnyViewPlaying()) {
			releaseWakeLock();
		}

		// 更新UI
		updateToolbarIcons();

		super.onPause();
	}

	public ActionTouchListener ptzTouchListener;
	public PlayToolbarClickListener ptzClickListener;
	 
	/**
	 * 更新工具栏图标
	 */
	public final void updateToolbarIcons() {
		// 停止
		if (videoGroup.isPlayingInPage()) {
			stopButton
					.setImageResource(DrawableIds.preview_btn_play);
		} else {
			stopButton
					.setImageResource(DrawableIds.preview_btn_stop);
		}
		// 录像
		if (videoGroup.isAllPlaying()) {
			recordButton
					.setImageResource(DrawableIds.preview_btn_record_on);
		} else {
			recordButton
					.setImageResource(DrawableIds.preview_btn_record_off);
		}
		// 音频
		if (videoGroup.recordingOn) {
			soundButton
					.setImageResource(DrawableIds.preview_btn_sound_open);
		} else {
			soundButton
					.setImageResource(DrawableIds.preview_btn_sound_close);
		}
		// 对讲
		if (videoGroup.talkbackActive) {
			talkButton
					.setImageResource(DrawableIds.preview_btn_talk_on);
		} else {
			talkButton
					.setImageResource(DrawableIds.preview_btn_talk_off);
		}

		// 全屏
		if (app.fullScreen) {
			fullscreenButton
					.setImageResource(DrawableIds.preview_btn_fullscreen_open);
		} else {
			fullscreenButton
					.setImageResource(DrawableIds.preview_btn_fullscreen_close);
		}

	}

	/**
	 * 云台控制
	 * 
	 * @param command
	 */
	public final void controlPtz(int command) {
		// PTZ commands go out only when the focused view is playing; otherwise a throttled tip is
		// shown and nothing is sent.
		if (videoGroup.isFocusedPlaying() == false) {
			if (System.currentTimeMillis() - lastToastTime >= 3000) {
				ToastUtil
						.show(
								this,
								getString(StringResourceIds.preview_focus_not_viewing_tip));
				lastToastTime = System.currentTimeMillis();
			}
		} else {
			// 权限检查
			if (!checkPrivilege())
				return;
			// 云台命令，发送给当前焦点窗口
			VideoGroupLayout layout = videoGroup;
			// The command goes only to the view at focusIndex, after the privilege check passes.
			layout.app.workers[layout.focusIndex].sendPtz(command);
		}
	}

	/**
	 * 检查云台控制权限
	 * 
	 * @return
	 */
	public final boolean checkPrivilege() {
		if (app.isAllowedType("626") == false) {
			if (System.currentTimeMillis() - lastToastTime >= 3000) {
				ToastUtil
						.show(
								this,
								getString(StringResourceIds.no_privi));
				lastToastTime = System.currentTimeMillis();
			}

			return false;
		}
		return true;
	}

	/**
	 * 屏幕常亮
	 */
	public final void acquireWakeLock() {
		// Only one lock is ever created; repeated calls do nothing while wakeLock is non-null.
		if (null == wakeLock) {
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);

			// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed. acquire() has no timeout, so the
			// lock is held until releaseWakeLock.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, this.getClass()
					.getCanonicalName());

			wakeLock.acquire();

		}
	}

	public final void releaseWakeLock() {
		// Releases only a held lock, then clears the field so a later acquireWakeLock can create a
		// new one; it is called from both onPause and onDestroy.
		if (wakeLock != null && wakeLock.isHeld()) {
			LOG.debug("PlayFullScreenVodActivity releaseWakeLock");
			wakeLock.release();
			wakeLock = null;
		}
	}
}
