/*
 * Runs a live video preview screen for one selected vehicle device. It works out which device to
 * show from the launching intent, an initial device id or the app-wide selection, asks the shared
 * VideoGroupLayout to play it, and keeps the toolbar icons in step with the group's viewing,
 * recording, sound and talkback state. All toolbar buttons share one click listener that branches
 * on the clicked view. Pan-tilt buttons send a start command on press and a stop command on
 * release through ptzControl, which checks focused viewing and privilege first. Two control
 * buttons send an HTTP request and show a wait dialog until the JSON reply arrives.
 */
package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.MD5EncryptUtils;
import net.renvonia.common.view.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewActivityEx extends Activity
implements WaitDialog.WaitCancelListener{

	private static final Logger logger = LoggerFactory.getLogger();
	private GViewerApp gViewerApp;
	
	private VideoGroupLayout mVideoGroup;
	private TextView mTextTitle;
	private ImageView mIvDeviceSelect;
	private ImageView mBtnRecord;
	private ImageView mBtnSound;
	private ImageView mBtnCapture;
	private ImageView mBtnPlay;
	private ImageView mBtnTalkback;
	private ImageView mBtnPtz;
	private ImageView mBtnFullScreen;
	
	private ImageView mBtnCtrlWake;
	private ImageView mBtnCtrlDormancy;
	
	private ToolBarClick mTbarClick;
	private LinearLayout mLayoutPtzLow1;
	private LinearLayout mLayoutPtzLow2;
	
	private ImageView mPtzUp;
	private ImageView mPtzDown;
	private ImageView mPtzLeft;
	private ImageView mPtzRight;
	private ImageView mPtzZoomIn;
	private ImageView mPtzZoomOut;
	private ImageView mPtzNear;
	private ImageView mPtzFar;
	private ImageView mPtzCircleAdd;
	private ImageView mPtzCircleReduce;
	private ImageView mPtzLight;
	private ImageView mPtzWiper;
	
	private PtzTouch mPtzTouch;
	private PtzClick mPtzClick;
	
	/**
	 * Empty means no device chosen yet. Toolbar actions test for empty before acting, and
	 * selectDevice(String) compares a new id with this one to decide whether to rebind the video
	 * group.
	 */
	private String mSelDevIdno = "";
	/**
	 * Toggled by the PTZ toolbar button and drives the visibility of both PTZ rows together.
	 */
	private boolean mShowPtz = false;
	/**
	 * The 3000 ms head start lets the first tip show at once. Every shown tip resets it, so
	 * repeated presses within 3 seconds give at most one toast, whichever of the two tip kinds it
	 * is.
	 */
	private long mPtzTipTime = System.currentTimeMillis() - 3000;//防止多次PTZ操作时未查看视频提示
	
	/**
	 * Light and wiper states live only here. They flip on each click and pick the on or off
	 * command and icon.
	 */
	private boolean mIsPtzLightOn = false;
	private boolean mIsPtzWiperOn = false;
	
	private Context mContext;
	private WaitDialog mWaitDialog;
	/**
	 * Copied from the intent and pushed to the app. When false, onPause stops all real-play
	 * channels.
	 */
	private boolean mNoSaveTraffic = false;
	/**
	 * Passed unchanged to every playView call.
	 */
	private boolean mRealMode = false;
	
	private PowerManager.WakeLock mWakelock = null;//唤醒锁,保持屏幕高亮
	/**
	 * Set at device selection when the device's status value is positive. While it is true, every
	 * toolbar click only shows a toast and returns, the full-screen button included.
	 */
	private boolean mIsUnNormalStatus = false;
	private boolean mIsVideoDev = true;
	/**
	 * Drives only the orientation and the broadcast. The full-screen icon follows the app's
	 * full-screen play flag in updatePlayBar instead.
	 */
	private boolean mIsFullScreen = false;
	
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_ex);
		
		// getActivity() returns this activity. The cast gives the app object that holds selection,
		// session, credentials and the real-play channels.
		gViewerApp = (GViewerApp)getActivity().getApplication();
		mContext = getActivity().getApplicationContext();
		
		mTextTitle = (TextView)findViewById(R.id.preview_textview_title);
		
		mVideoGroup = (VideoGroupLayout)findViewById(R.id.preview_videogroup);
		// The group calls back through this listener so updatePlayBar can refresh icons whenever
		// its state changes.
		mVideoGroup.setUpdatePlayBarListener(new UpdatePlayBarStatusListener());
		
		//设备列表
		mIvDeviceSelect = (ImageView)findViewById(R.id.preview_iv_search);
		// Opens the device list. The choice is read back from the app-wide selection in onResume.
		mIvDeviceSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDevice();
			}
		});
		
		// Only paints a pressed highlight. Returning false lets the click listener still receive
		// the tap.
		mIvDeviceSelect.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundColor(getResources().getColor(R.color.title_btn_select_color));
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundColor(Color.TRANSPARENT);
				}
				return false;
			}
		});
		
		//播放控制区
		mBtnPlay = (ImageView)findViewById(R.id.preview_toolbar_stop1);
		mBtnSound = (ImageView)findViewById(R.id.preview_toolbar_sound2);
		mBtnCapture = (ImageView)findViewById(R.id.preview_toolbar_capture1);
		mBtnRecord = (ImageView)findViewById(R.id.preview_toolbar_record1);
		mBtnPtz = (ImageView)findViewById(R.id.preview_toolbar_ptz1);
		mBtnTalkback =  (ImageView)findViewById(R.id.preview_toolbar_talkback);
		mBtnFullScreen = (ImageView)findViewById(R.id.preview_toolbar_fullscreen);
		//未来
		mBtnCtrlWake = (ImageView)findViewById(R.id.map_toolbar_ctrl_wake);
		mBtnCtrlDormancy = (ImageView)findViewById(R.id.map_toolbar_ctrl_dormancy);
		
		// Swaps the wake and dormancy buttons in for PTZ and record. Listeners are attached to all
		// four either way; hidden views simply receive no taps.
		if(GViewerApp.VISION_FUTURE_VER) {
			
			mBtnCtrlWake.setVisibility(View.VISIBLE);
			mBtnCtrlDormancy.setVisibility(View.VISIBLE);
			mBtnPtz.setVisibility(View.GONE);
			mBtnRecord.setVisibility(View.GONE);
		} else {
			mBtnCtrlWake.setVisibility(View.GONE);
			mBtnCtrlDormancy.setVisibility(View.GONE);
			mBtnPtz.setVisibility(View.VISIBLE);
			mBtnRecord.setVisibility(View.VISIBLE);
		}

		//默认无声
		mBtnSound.setImageResource(R.drawable.preview_btn_sound_close);
		
		mTbarClick = new ToolBarClick();
		mBtnPtz.setOnClickListener(mTbarClick);
		mBtnSound.setOnClickListener(mTbarClick);
		mBtnRecord.setOnClickListener(mTbarClick);
		mBtnPlay.setOnClickListener(mTbarClick);
		mBtnCapture.setOnClickListener(mTbarClick);
		mBtnTalkback.setOnClickListener(mTbarClick);
		mBtnFullScreen.setOnClickListener(mTbarClick);
		//未来
		mBtnCtrlWake.setOnClickListener(mTbarClick);
		mBtnCtrlDormancy.setOnClickListener(mTbarClick);
		

		//云台控制
		mLayoutPtzLow1 = (LinearLayout)findViewById(R.id.videoPtzRow1);
		mLayoutPtzLow2 = (LinearLayout)findViewById(R.id.videoPtzRow2);
		
		mPtzUp = (ImageView)findViewById(R.id.preview_ptz_up);
		mPtzDown = (ImageView)findViewById(R.id.preview_ptz_down);
		mPtzLeft = (ImageView)findViewById(R.id.preview_ptz_left);
		mPtzRight = (ImageView)findViewById(R.id.preview_ptz_right);
		
		mPtzZoomIn = (ImageView)findViewById(R.id.preview_ptz_zoomIn);
		mPtzZoomOut = (ImageView)findViewById(R.id.preview_ptz_zoomOut);
		
		mPtzNear = (ImageView)findViewById(R.id.preview_ptz_near);
		mPtzFar = (ImageView)findViewById(R.id.preview_ptz_far);

		mPtzCircleAdd = (ImageView)findViewById(R.id.preview_ptz_circleAdd);
		mPtzCircleReduce = (ImageView)findViewById(R.id.preview_ptz_circleReduce);
		
		mPtzLight = (ImageView)findViewById(R.id.preview_ptz_light);
		mPtzWiper = (ImageView)findViewById(R.id.preview_ptz_wiper);
		
		// Movement buttons use touch rather than click so that press and release can each send a
		// command.
		mPtzTouch = new PtzTouch();
		mPtzUp.setOnTouchListener(mPtzTouch);
		mPtzDown.setOnTouchListener(mPtzTouch);
		mPtzLeft.setOnTouchListener(mPtzTouch);
		mPtzRight.setOnTouchListener(mPtzTouch);
		mPtzZoomIn.setOnTouchListener(mPtzTouch);
		mPtzZoomOut.setOnTouchListener(mPtzTouch);
		mPtzNear.setOnTouchListener(mPtzTouch);
		mPtzFar.setOnTouchListener(mPtzTouch);
		mPtzCircleAdd.setOnTouchListener(mPtzTouch);
		mPtzCircleReduce.setOnTouchListener(mPtzTouch);
		
		//灯光与雨刷
		mPtzClick = new PtzClick();
		mPtzWiper.setOnClickListener(mPtzClick);
		mPtzLight.setOnClickListener(mPtzClick);
		
		//获取传入参数
		Intent intent = getActivity().getIntent();
		mNoSaveTraffic = intent.getBooleanExtra("noSaveTraffic", false);//是否节省流量
		gViewerApp.setNoSaveTraffic(mNoSaveTraffic);
		
		mRealMode = intent.getBooleanExtra("realMode", false);//把预览改成实时预览
		// A true extra forces real mode. Otherwise app video mode 1 turns it on and any other
		// value leaves it off.
		if(!mRealMode) {
			if(gViewerApp.getVidoeMode() == 1) {
				mRealMode = true;
			} else {
				mRealMode = false;
			}
		}
		logger.log(Level.INFO, "PreviewActivityEx mRealMode:"+mRealMode);
		
		if(intent.getBooleanExtra("hideTalkback", false)) {
			mBtnTalkback.setVisibility(View.GONE);
		}
		if(intent.getBooleanExtra("hideTitle", false)) {
			RelativeLayout bar = (RelativeLayout)findViewById(R.id.preview_layout_top);
			bar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy () {
		
		// Streams are stopped before the activity is torn down.
		mVideoGroup.stopAllAV();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		
		// Channels keep running across a pause only when the caller set noSaveTraffic or a
		// full-screen player has taken over. The loop indexes mRealPlay from 0 to 15, so that
		// array needs at least 16 entries.
		if(!mNoSaveTraffic && !gViewerApp.getIsFullScrennPlay()) {
			for(int i=0; i<16; i++) {
				gViewerApp.mRealPlay[i].StopAV();
			}
		}
		
		mVideoGroup.onPause();
		mVideoGroup.setVideoViewNum();
		// Releasing is skipped when the group reports no view playing. releaseWakeLock does
		// nothing if no lock is held.
		if(mVideoGroup.isHasViewing()) {
			releaseWakeLock();//释放唤醒锁
		}
		updatePlayBar();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		// The intent extra wins. If it is empty, the app-wide selection is used and then cleared,
		// so each selection is applied once.
		String devIdno = getDevIdnoIntent();
		if(devIdno.equals("")) {
			devIdno = gViewerApp.getSelectDevIdno();
			gViewerApp.setSelectDevIdno("");//重置为空
		}
		
		//全屏回放蔽挡预览返回时还原
		if(gViewerApp.getIsFullScrennPlay()) {
			mVideoGroup.resumeRealPlay();
			
		}
		gViewerApp.setIsFullScreenPlay(false);
		
		mVideoGroup.setVideoViewNum();
		// An empty id keeps whatever device is already bound.
		if(!devIdno.equals("")) {
			selectDevice(devIdno);
		}
		mVideoGroup.onResume();
		// Takes the screen lock only when something is actually playing after resume.
		if(mVideoGroup.isHasViewing()) {
			acquireWakeLock();
		}
		super.onResume();
	}
	
	/**
	 * Bridges the group's status callback to updatePlayBar.
	 */
	final class UpdatePlayBarStatusListener implements VideoGroupLayout.UpdatePlayBarListener {
		@Override
		public void onUpdatePlayBar() {
			updatePlayBar();
		}
	}
	
	/**
	 * Asks DeviceListActivity for a selection restricted to online video devices. Request code 1.
	 */
	private void selectDevice() {
		Intent intent = new Intent();
		intent.putExtra("select", true);
		intent.putExtra("isVideo", true);
		intent.putExtra("isOnline", true);
		intent.setClass(getActivity(), DeviceListActivity.class);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Returns the intent's devIdno once, then removes it so later resumes do not reselect it.
	 * Without it, an initial device id is mapped to its vehicle id and then reset to empty.
	 * Returns empty when neither source yields a device.
	 */
	protected String getDevIdnoIntent() {
		Intent intent = getActivity().getIntent();
		String selDevIdno = "";
		if(intent.hasExtra("devIdno")) {
			selDevIdno = intent.getStringExtra("devIdno") ;
			intent.removeExtra("devIdno");
		} else {
			if(gViewerApp.getInitDevIDNO() != null ) {
				VehicleInfo vInfo = gViewerApp.findVehicleWithDevIdno(gViewerApp.getInitDevIDNO());
				if(vInfo != null ){
					selDevIdno = vInfo.getVehiIDNO();
				}
				gViewerApp.setInitDevIDNO("");
			}
		}
		return selDevIdno;
	}
	
	/**
	 * For a new id, the group is rebound and the title set before any checks. mSelDevIdno is
	 * stored even when the device cannot play, so toolbar actions still see a selection. For the
	 * same id, the lookup is by vehicle id and rebinding happens only when the device is playable.
	 * Example: picking an offline device A sets title and group to A and shows the offline toast;
	 * picking A again takes the second branch.
	 */
	private void selectDevice(String selDevIdno) {
		if(!selDevIdno.equals(mSelDevIdno)) {
			VehicleInfo vInfo = gViewerApp.findVehicleWithDevIdno(selDevIdno);
			if(vInfo != null ) {
				mVideoGroup.stopAllAV();
				mTextTitle.setText(vInfo.getVehiName());
				mVideoGroup.setViewDev(vInfo);
				mSelDevIdno = selDevIdno;
				
				mIsUnNormalStatus = false;
				// A null status value counts as normal. Any positive value marks the device
				// abnormal.
				if(vInfo.getStatusVel() != null && vInfo.getStatusVel() > 0) {
					mIsUnNormalStatus = true;
				}
				
				mIsVideoDev = true;
				if(!vInfo.isVideoDev()) {
					mIsVideoDev = false;
				}
				
				// Order of checks decides the single toast shown: offline first, then abnormal
				// status, then a non-video device. Playback starts only when all three pass.
				if(!vInfo.isOnline()) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.preview_offline_tip),
							Toast.LENGTH_SHORT).show();
				} else {
					if(mIsUnNormalStatus) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.unnormal_status),
								Toast.LENGTH_SHORT).show();
					}  else if (!mIsVideoDev) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.no_video_dev),
								Toast.LENGTH_SHORT).show();
					} else {
						logger.log(Level.INFO, "PreviewActivity selectDevice");
						mVideoGroup.playView(mRealMode);
					}
				}
			}
		} else {
			// Flags are recomputed on every reselection, so a device whose status changed since
			// the first selection is judged afresh.
			VehicleInfo vInfo = gViewerApp.findVehicleWithVehiIdno(selDevIdno);
			
			if(vInfo != null ) {
				mIsUnNormalStatus = false;
				if(vInfo.getStatusVel() != null && vInfo.getStatusVel() > 0) {
					mIsUnNormalStatus = true;
				}
				mIsVideoDev = true;
				if(!vInfo.isVideoDev()) {
					mIsVideoDev = false;
				}
				
				if(!vInfo.isOnline()) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.preview_offline_tip),
							Toast.LENGTH_SHORT).show();
				} else {
					if(mIsUnNormalStatus) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.unnormal_status),
								Toast.LENGTH_SHORT).show();
					} else if (!mIsVideoDev) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.no_video_dev),
								Toast.LENGTH_SHORT).show();
					}  else {
						mVideoGroup.stopAllAV();
						mTextTitle.setText(vInfo.getVehiName());
						mVideoGroup.setViewDev(vInfo);
						mVideoGroup.playView(mRealMode);
					}
				}
			}
		}
	}
	
	/**
	 * One listener for all toolbar buttons, matched by view identity. The abnormal-status check
	 * runs before any branch.
	 */
	private class ToolBarClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			if(mIsUnNormalStatus) {
				Toast.makeText(getActivity().getApplicationContext(), 
						getText(R.string.unnormal_status),
						Toast.LENGTH_SHORT).show();
				return;
			}
			
			if (v.equals(mBtnPlay)) {
				if(mSelDevIdno.equals("")) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.devlist_select_online_tip),
							Toast.LENGTH_SHORT).show();
				} else if(!mIsVideoDev) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.no_video_dev),
							Toast.LENGTH_SHORT).show();
				} else {
					// playView runs even when the device was offline at selection. The wake lock
					// then follows whether the group reports viewing after the call.
					mVideoGroup.playView(mRealMode);
					//屏幕唤醒
					if(mVideoGroup.isHasViewing()) {
						acquireWakeLock();
					} else {
						releaseWakeLock();
					}
				}
			} else if (v.equals(mBtnCapture)) {
				mVideoGroup.capturePng();
			} else if (v.equals(mBtnPtz)) {
				
				// Without the privilege, the panel state and icon stay unchanged.
				if(!checkPtzPrivi()) {
					return;
				}
				
				// Flips between showing both PTZ rows with the hover icon and hiding them with the
				// normal icon.
				mShowPtz = !mShowPtz;
				if(!mShowPtz) {
					mLayoutPtzLow1.setVisibility(View.GONE);
					mLayoutPtzLow2.setVisibility(View.GONE);
					mBtnPtz.setImageResource(R.drawable.preview_toolbar_ptz_normal);
				} else {
					mLayoutPtzLow1.setVisibility(View.VISIBLE);
					mLayoutPtzLow2.setVisibility(View.VISIBLE);
					mBtnPtz.setImageResource(R.drawable.preview_toolbar_ptz_hover);
				}
			} else if (v.equals(mBtnRecord)) {
				
				logger.log(Level.INFO, "record onClick");
				mVideoGroup.record();
			} else if (v.equals(mBtnSound)) {
				
				mVideoGroup.sound();
			} else if (v.equals(mBtnTalkback)) {
				if(mSelDevIdno.equals("")) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.devlist_select_online_tip),
							Toast.LENGTH_SHORT).show();
				} else {
					
					// Looks the device up again so the online check uses current data rather than
					// the flags set at selection.
					VehicleInfo vInfo = gViewerApp.findVehicleWithDevIdno(mSelDevIdno);
					if(!vInfo.isOnline()) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.talkback_offline_tip),
								Toast.LENGTH_SHORT).show();
					} else {
						mVideoGroup.talkback();
					}
				}
			} else if (v.equals(mBtnCtrlWake)) {

				if(mSelDevIdno.equals("")) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.devlist_select_online_tip),
							Toast.LENGTH_SHORT).show();
				} else {
					
					VehicleInfo vInfo = gViewerApp.findVehicleWithDevIdno(mSelDevIdno);
					if(!vInfo.isOnline()) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.preview_offline_tip),
								Toast.LENGTH_SHORT).show();
					} else {
						// The wake button sends control type 8; the dormancy branch below sends 7.
						sendCtrlCommand(8);
					}
				}
			} else if (v.equals(mBtnCtrlDormancy)) {
				
				if(mSelDevIdno.equals("")) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.devlist_select_online_tip),
							Toast.LENGTH_SHORT).show();
				} else {
					
					VehicleInfo vInfo = gViewerApp.findVehicleWithDevIdno(mSelDevIdno);
					if(!vInfo.isOnline()) {
						Toast.makeText(getActivity().getApplicationContext(), 
								getText(R.string.preview_offline_tip),
								Toast.LENGTH_SHORT).show();
					} else {
						sendCtrlCommand(7);
					}
				}
			}  else if (v.equals(mBtnFullScreen)) {
				
				// In direct mode a broadcast carries true on entering full screen and false on
				// leaving, alongside the orientation request.
				mIsFullScreen = !mIsFullScreen;
				if(mIsFullScreen) {
					
					//发送全屏隐藏广播
					if(gViewerApp.getDirectMode()) {
						Intent fullScreenIntent = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
						fullScreenIntent.putExtra("fullScreen_message", true);
						mContext.sendBroadcast(fullScreenIntent);
					}
	
					PreviewActivityEx.this.setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					
					//发送全屏显示广播
					if(gViewerApp.getDirectMode()) {
						Intent fullScreenIntent = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
						fullScreenIntent.putExtra("fullScreen_message", false);
						mContext.sendBroadcast(fullScreenIntent);
					}

					PreviewActivityEx.this.setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		}

	}
	
	/**
	 * 发送终端控制命令
	 * @param ctrlType
	 */
	private void sendCtrlCommand(int ctrlType) {
		
		// Returns silently for an unknown or offline device, so the wait dialog appears only when
		// a request is actually sent.
		String selDevIdno = mSelDevIdno;
		VehicleInfo vInfo = gViewerApp.findVehicleWithDevIdno(selDevIdno);
		if(vInfo != null ) {
			if(!vInfo.isOnline()) {
				return;
			}
		} else {
			return;
		}
		
		// The password goes through the MD5 helper. The URL carries session, device id, control
		// type, account and the hashed password as query parameters.
		String encryptPwd = MD5EncryptUtils.encrypt(gViewerApp.getPassword());
		String url = gViewerApp.getServerAddress()
				+ "StandardApiAction_vehicleControlOthers.action?"
				+ "jsession=" + gViewerApp.getJsession()
				+ "&DevIDNO=" + selDevIdno
				+ "&CtrlType=" + String.valueOf(ctrlType) 
				+ "&Usr=" + gViewerApp.getAccount()
				+ "&Pwd=" + encryptPwd;
		
		logger.log(Level.INFO, "MonitorActivity sendCtrlCommand DevIDNO=" + selDevIdno
				+ "&CtrlType=" + String.valueOf(ctrlType));
		// The dialog is shown before the request; the response listener hides it.
		showLoading();
        AsyncHttpClient.sendRequest(PreviewActivityEx.this, url, null, new DeviceCtrlCommandResponseListener());
	}

	/**
	 * A result other than 0, or a reply without an integer result, shows the failure toast. The
	 * dialog is hidden in both paths. Nothing runs once the activity is finishing.
	 */
	final class DeviceCtrlCommandResponseListener extends AbstractAsyncResponseListener {
		@Override
		protected void onSuccess(JSONObject jsonResult) {
			if(!PreviewActivityEx.this.isFinishing()) {
				try {
					int result = jsonResult.getInt("result");
					if(result != 0) {
						Toast.makeText(PreviewActivityEx.this, "发送失败", Toast.LENGTH_LONG).show();
					}
					hideWaitDialog();
				} catch (JSONException e) {
					e.printStackTrace();
					hideWaitDialog();
					Toast.makeText(PreviewActivityEx.this, "发送失败", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * One dialog is created lazily and reused for every later request.
	 */
	protected void showLoading(){
		if(mWaitDialog == null) {
			mWaitDialog = new WaitDialog(PreviewActivityEx.this, this);
		}
		mWaitDialog.show();
	}
	
	protected void hideWaitDialog(){
		if(mWaitDialog!=null && mWaitDialog.isShowing()) {
			mWaitDialog.dismiss();
		}
	}
	
	@Override
	public boolean onWaitCancel() {
		return false;
	}
	
	/**
	 * Each icon is derived from a live query of the group, except full screen, which reads the
	 * app's full-screen play flag.
	 */
	public void updatePlayBar() {
		
		if(mVideoGroup.isViewing()) {
			mBtnPlay.setImageResource(R.drawable.preview_btn_stop);
		} else {
			mBtnPlay.setImageResource(R.drawable.preview_btn_play);
		}
		
		//是否正在录制
		if(mVideoGroup.isRecording()) {
			mBtnRecord.setImageResource(R.drawable.preview_btn_record_on);
		} else {
			mBtnRecord.setImageResource(R.drawable.preview_btn_record_off);
		}
		
		//是否正在播放声音
		if(mVideoGroup.isSounding()) {
			mBtnSound.setImageResource(R.drawable.preview_btn_sound_open);
		} else {
			mBtnSound.setImageResource(R.drawable.preview_btn_sound_close);
		}
		
		//是否正在对讲
		if(mVideoGroup.isTalkback()) {
			mBtnTalkback.setImageResource(R.drawable.preview_btn_talk_on);
		} else {
			mBtnTalkback.setImageResource(R.drawable.preview_btn_talk_off);
		}
		
		//是否全屏显示
		if(gViewerApp.getIsFullScrennPlay()) {
			mBtnFullScreen.setImageResource(R.drawable.preview_btn_fullscreen_open);
		} else {
			mBtnFullScreen.setImageResource(R.drawable.preview_btn_fullscreen_close);
		}
	}
	
	/**
	 * When the focused view is not playing, only a throttled tip shows. Example: pressing at t=0
	 * with nothing playing shows the tip; the release 500 ms later also fails this check but shows
	 * no toast, since 500 < 3000.
	 */
	protected void ptzControl(int mobileCommand,int mobileParam) {
		if(!mVideoGroup.isFocusViewing()) {
			if((System.currentTimeMillis() - mPtzTipTime) >= 3000) {
				Toast.makeText(getActivity().getApplicationContext(), 
						getText(R.string.preview_focus_not_viewing_tip),
						Toast.LENGTH_SHORT).show();
				mPtzTipTime = System.currentTimeMillis();
			}
		} else {
			
			// Privilege is checked per command, so press and release are each checked.
			if(!checkPtzPrivi()) {
				return;
			}
			
			mVideoGroup.ptzControl(mobileCommand, mobileParam);
		}
	}
	
	/**
	 * The missing-privilege toast shares mPtzTipTime with the not-viewing tip, so both are limited
	 * to one toast per 3 seconds between them.
	 */
	protected boolean checkPtzPrivi() {
		boolean result = false;
		
		if(gViewerApp.checkPrivi("626")) {
			result = true;
		} else {
			if((System.currentTimeMillis() - mPtzTipTime) >= 3000) {
				Toast.makeText(this.getActivity().getApplicationContext(), 
						getText(R.string.no_privi),Toast.LENGTH_SHORT).show();
				mPtzTipTime = System.currentTimeMillis();
			}
			result = false;
		}
		return result;
	}
	
	/**
	 * On press, each of the ten movement buttons sets its active icon and sends its own command
	 * number. On release or cancel, the normal icon returns and command 19 is sent for any of
	 * them.
	 */
	private class PtzTouch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			ImageView imageView = (ImageView) v;
			boolean consume = false;
			boolean bDown = false;
			int mobileCommand = 0;
			int mobileParam = 0;

			// An unmatched view clears bDown, so no command is sent for it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 按下
				bDown = true;
				consume = true;
				if (v.equals(mPtzUp)) {
					mobileCommand = 2;
					imageView.setImageResource(R.drawable.ptz_move_top_active);
				} else if (v.equals(mPtzDown)) {
					imageView.setImageResource(R.drawable.ptz_move_down_active);
					mobileCommand = 3;
				} else if (v.equals(mPtzLeft)) {
					imageView.setImageResource(R.drawable.ptz_move_left_active);
					mobileCommand = 0;
				} else if (v.equals(mPtzRight)) {
					imageView.setImageResource(R.drawable.ptz_move_right_active);
					mobileCommand = 1;
				} else if (v.equals(mPtzZoomIn)) {
					mobileCommand = 13;
					imageView.setImageResource(R.drawable.ptz_zoomin_active);
				} else if (v.equals(mPtzZoomOut)) {
					mobileCommand = 12;
					imageView.setImageResource(R.drawable.ptz_zoomout_active);
				} else if (v.equals(mPtzNear)) {
					mobileCommand = 9;
					imageView.setImageResource(R.drawable.ptz_focus_add_active);
				} else if (v.equals(mPtzFar)) {
					mobileCommand = 8;
					imageView.setImageResource(R.drawable.ptz_focus_del_active);
				} else if (v.equals(mPtzCircleAdd)) {
					mobileCommand = 11;
					imageView.setImageResource(R.drawable.ptz_circle_add_active);
				} else if (v.equals(mPtzCircleReduce)) {
					mobileCommand = 10;
					imageView.setImageResource(R.drawable.ptz_circle_del_active);
				} else {
					bDown = false;
				}

				if (bDown) {
					// Every PTZ command here is sent with parameter 0.
					mobileParam = 0;
					ptzControl(mobileCommand, mobileParam);
					Log.d("PtzControl", "ptzControl down command:"
							+ mobileCommand + ", param:" + mobileParam);
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				// 抬起
				if (v.equals(mPtzUp)) {
					imageView.setImageResource(R.drawable.ptz_move_top_normal);
				} else if (v.equals(mPtzDown)) {
					imageView.setImageResource(R.drawable.ptz_move_down_normal);
				} else if (v.equals(mPtzLeft)) {
					imageView.setImageResource(R.drawable.ptz_move_left_normal);
				} else if (v.equals(mPtzRight)) {
					imageView.setImageResource(R.drawable.ptz_move_right_normal);
				} else if (v.equals(mPtzZoomIn)) {
					imageView.setImageResource(R.drawable.ptz_zoomin_normal);
				} else if (v.equals(mPtzZoomOut)) {
					imageView.setImageResource(R.drawable.ptz_zoomout_normal);
				} else if (v.equals(mPtzNear)) {
					imageView.setImageResource(R.drawable.ptz_focus_add_normal);
				} else if (v.equals(mPtzFar)) {
					imageView.setImageResource(R.drawable.ptz_focus_del_normal);
				} else if (v.equals(mPtzCircleAdd)) {
					imageView.setImageResource(R.drawable.ptz_circle_add_normal);
				} else if (v.equals(mPtzCircleReduce)) {
					imageView.setImageResource(R.drawable.ptz_circle_del_normal);
				}

				// bUp is set only for the ten registered buttons, so a release on any other view
				// sends nothing.
				boolean bUp = false;
				if (v.equals(mPtzUp) || v.equals(mPtzDown)
						|| v.equals(mPtzLeft) || v.equals(mPtzRight)
						|| v.equals(mPtzZoomIn) || v.equals(mPtzZoomOut)
						|| v.equals(mPtzNear) || v.equals(mPtzFar)
						|| v.equals(mPtzCircleAdd) || v.equals(mPtzCircleReduce) ) {

					bUp = true;
					// 停止云台动作
					mobileCommand = 19;
				}
				if (bUp) {
					mobileParam = 0;
					ptzControl(mobileCommand, mobileParam);
					Log.d("PtzControl", "ptzControl up command:"
							+ mobileCommand + ", param:" + mobileParam);
				}
			}
			// Always true, so the button keeps receiving the move and up events of the gesture,
			// whether or not a command was sent.
			consume = true;
			return consume;
		}
	}
	
	/**
	 * The viewing check runs before the toggle, so with nothing playing the state and icon stay as
	 * they were. The privilege check happens later in ptzControl, after the state and icon have
	 * already flipped. For a view other than light or wiper, command 0 would be sent, but only
	 * these two views use this listener.
	 */
	private class PtzClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {

			if(!mVideoGroup.isFocusViewing()) {
				if((System.currentTimeMillis() - mPtzTipTime) >= 3000) {
					Toast.makeText(getActivity().getApplicationContext(), 
							getText(R.string.preview_focus_not_viewing_tip),
							Toast.LENGTH_SHORT).show();
					mPtzTipTime = System.currentTimeMillis();
				}
				return;
			}
		
			int mobileCommand = 0;
			ImageView imageView = (ImageView) v;

			// 灯光
			if (v.equals(mPtzLight)) {
				mIsPtzLightOn = !mIsPtzLightOn;
				if (mIsPtzLightOn) {
					mobileCommand = 14;
					imageView.setImageResource(R.drawable.btn_ptz_lighton);

				} else {
					mobileCommand = 15;
					imageView.setImageResource(R.drawable.btn_ptz_lightoff);
				}

			} else if (v.equals(mPtzWiper)) {
				mIsPtzWiperOn = !mIsPtzWiperOn;
				if (mIsPtzWiperOn) {
					mobileCommand = 16;
					imageView.setImageResource(R.drawable.btn_ptz_wiperon);
				} else {
					mobileCommand = 17;
					imageView.setImageResource(R.drawable.btn_ptz_wiperoff);
				}
			}

			int mobileParam = 0;
			ptzControl(mobileCommand, mobileParam);
		}
	}
	
	/**
	 * A non-null field means a lock was created and acquired, so repeated calls do not stack
	 * locks. ON_AFTER_RELEASE is combined with the bright-screen level.
	 */
	private void acquireWakeLock() {
		if(mWakelock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakelock =powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
							this.getClass().getCanonicalName());
			mWakelock.acquire();
		}
	}
	
	/**
	 * The field is cleared after release so the next acquireWakeLock creates a fresh lock.
	 */
	private void releaseWakeLock() {
		if(mWakelock != null && mWakelock.isHeld()) {
			mWakelock.release();
			mWakelock = null;
		}
	}
	
	/**
	 * Returns this, so the getActivity() calls throughout resolve to this activity.
	 */
	public Activity getActivity() {
		return this;
	}
}
