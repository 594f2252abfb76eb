/*
 * Shows a live video preview for one vehicle, with a toolbar, PTZ pad, map and status panel.
 * onCreate looks up the vehicle by the intent's device id, loads per-slot time limits from
 * preferences and starts repeating timers whose tasks post to a static Handler; that handler
 * enforces the limits on video and talkback. VideoGroupLayout reports state changes through
 * UpdatePlayBarStatusListener into updatePlayBar, which records start times and arms the
 * countdowns that the check methods consume. A status broadcast receiver, registered in onResume
 * and removed in onPause, refreshes the panel and map marker. checkVelFlowOver reads bits 8 and 9
 * of status2 into mIsFlowOver, which then blocks playback and most toolbar actions.
 */
package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.map.MapWebView;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.MD5EncryptUtils;
import net.renvonia.common.util.ToastUtil;
import net.renvonia.common.view.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewActivity extends Activity implements WaitDialog.WaitCancelListener {
    private static final Logger logger = LoggerFactory.getLogger();
    /**
     * Target of every timer task's message. It is static and replaced in each onCreate. Handler's
     * no-argument constructor binds it to the creating thread's looper, so messages posted from
     * Timer threads are handled back on the UI thread.
     */
    private static Handler mHandler;
    private VehicleInfo mVehicleInfo;
    private DeviceStatusInfo mStatusInfo;
    private ImageView mBtnPlay;
    private ImageView mBtnSound;
    private ImageView mBtnCapture;
    private ImageView mBtnRecord;
    private ImageView mBtnPtz;
    private ImageView mBtnTalkback;
    private ImageView mBtnFullScreen;
    private ImageView mBtnCtrlWake;
    private ImageView mBtnCtrlDormancy;
    private ImageView mIvReturn;
    private ImageView mIvPlayEx;
    private RelativeLayout mRLayoutTop;
    private RelativeLayout mRLayoutStatusInfo;
    private boolean mNoSaveTraffic;
    private String mStrTitle;
    private boolean mRealMode;
    private TextView mTextTitle;
    private String mDevIdno;
    private String mSelDevIdno = "";
    private WaitDialog mWaitDialog;
    private VideoGroupLayout mVideoGroup;
    private PtzTouch mPtzTouch;
    private ImageView mPtzUp, mPtzDown, mPtzLeft, mPtzRight;
    private ImageView mPtzZoomIn, mPtzZoomOut, mPtzNear, mPtzFar, mPtzCircleAdd, mPtzCircleReduce;
    private PtzClick mPtzClick;
    private ImageView mPtzLight, mPtzWiper;
    private LinearLayout mLayoutPtzLow1, mLayoutPtzLow2;
    private ToolBarClick mTbarClick;
    private LinearLayout mLayoutPreviewStatusInfo;
    private LinearLayout mLLayoutPlay;
    private boolean mShowPtz = false;
    /**
     * Starts 3000 ms in the past so the first throttled PTZ tip can show at once. Later tips are
     * suppressed until 3000 ms have passed since the last one shown.
     */
    private long mPtzTipTime = System.currentTimeMillis() - 3000;
    private boolean mIsPtzLightOn;
    private boolean mIsPtzWiperOn;
    private GViewerApp gViewerApp;
    private MapWebView mMapView;
    private PowerManager.WakeLock mWakelock;
    private SharedPreferences mPreferences;
    private WebView mWebView;
    private boolean mIsUnNormalStatus;
    private boolean mIsVideoDev = true;
    private View mLocalView;
    private LinearLayout mLayoutPlayMain;
    private LinearLayout mLayoutPlaySub;
    private LinearLayout mLayoutPlayRtsp;
    private LinearLayout mLayoutPlayPrivate;
    private String mJingDu;
    private String mWeiDu;
    private TextView mTvTime;
    private TextView mTvStatus;
    private TextView mTvSpeed;
    private TextView mTvPosition;
    private TextView mTvMile;
    private TextView mTvAlarm;
    private LinearLayout mLayoutStatusContent;
    private LinearLayout mLayoutPreviewAlarm;
    /**
     * showTipGpsUnvalid skips its toast while this is true. onResume clears it.
     */
    private Boolean mIsPause = false;
    private Button mBtnShowInfo;
    private Boolean mIsShowInfo = true;
    /**
     * Non-null exactly while registered. onPause unregisters it and nulls it, so the next onResume
     * registers a fresh one.
     */
    private MessageReceiver mMessageReceiver;
    /**
     * Stream type passed to setStreamType on restart. With the default 1 the popup highlights the
     * sub-stream row; 0 highlights the main row.
     */
    private int nMode = 1;
    /**
     * Protocol passed to setProtocolType on restart. With the default 0 the popup highlights the
     * RTSP row; 1 highlights the private-protocol row.
     */
    private int nProtocol = 0;
    private PopupWindow mPopupMenuWindow = null;

    /**
     * Message codes posted by the timer tasks and dispatched in MediaStatusHandler. The delays
     * below are in milliseconds.
     */
    private static final int MSG_TIMER_MEDIASTATUS = 1;
    private static final int MSG_TIMER_VIDEO_OPERATESTATUS = 2;
    private static final int MSG_TIMER_MEDIA_FLOWOVER = 3;
    private int DELAY_TIMER_MEDIA_STATUS = 1000;
    private int DELAY_TIMER_VIDEO_OPERATE_STATUS = 2000;
    private int DELAY_TIMER_VIDEO_OPERATE_FLOWOVER = 3000;

    private Timer mTimerMediaStatus;
    private Timer mTimerVideoOperateStatus;
    private Timer mTimerMediaFlowOver;

    private boolean mIsFlowOver = false;

    private boolean mIsVideo = false;
    private boolean mIsTalkback = false;

    /**
     * Slot arrays share one index: 0 is the video limit, 1 the video-operate limit, 2 the talkback
     * limit. This one records whether the countdown toast for a slot has already been shown.
     */
    private boolean mIsPromptTmp[] = {false, false, false};
    /**
     * Limit per slot in minutes; the checks multiply it by 60 to compare with elapsed seconds. A
     * value of 0 or less disables the slot.
     */
    private int mDuration[] = new int[3];
    /**
     * Whether a slot warns before stopping. It only takes effect when the matching mPromptDuration
     * is above 0.
     */
    private boolean mIsPrompt[] = new boolean[3];
    /**
     * Warning length per slot in seconds. It is subtracted from the limit to find when the
     * countdown starts, and copied into mTmpPromptDuration when a session starts.
     */
    private int mPromptDuration[] = new int[3];
    /**
     * Live countdown per slot. It drops by one on each one-second status tick once the warning
     * window opens, and the session stops when it reaches 0.
     */
    private int mTmpPromptDuration[] = new int[3];
    /**
     * Millisecond timestamp set by updatePlayBar while viewing, and 0 otherwise. Both video slots
     * measure elapsed time from it.
     */
    private long mVideoTime = 0;
    /**
     * Millisecond timestamp set only when updatePlayBar first sees talkback start. Later updates
     * do not move it.
     */
    private long mTalkbackTime = 0;
    /**
     * checkVideoOperateControl runs only while this is false. The operate timer's message resets
     * it to false whenever video is active.
     */
    private boolean mIsOperate = false;

    private boolean mIsFullScreen = false;

    /**
     * Runs on the UI thread. The status message drives all three limit checks once per tick, but
     * none of them while flow-over is flagged. The operate message clears mIsOperate while video
     * is on. The flow-over message has no action.
     */
    final class MediaStatusHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_MEDIASTATUS) {
                if (!mIsFlowOver) {
                    checkTalkbackControl();
                    checkVideoControl();
                    checkVideoOperateControl();
                }

            } else if (msg.what == MSG_TIMER_VIDEO_OPERATESTATUS) {
                if (mIsVideo) {
                    mIsOperate = false;
                }
            } else if (msg.what == MSG_TIMER_MEDIA_FLOWOVER) {
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Cancels any earlier flow-over timer first, so at most one runs. The first tick comes after
     * 3000 ms and then every 3000 ms.
     */
    private void runTimerMediaFlowOverFlash() {
        cancelTimerMediaFlowOverFlash();
        mTimerMediaFlowOver = new Timer();
        mTimerMediaFlowOver.schedule(new MediaFlowOverTask(), DELAY_TIMER_VIDEO_OPERATE_FLOWOVER, DELAY_TIMER_VIDEO_OPERATE_FLOWOVER);
    }

    /**
     * Runs on the Timer's own thread. It does no UI work and only posts a message to mHandler.
     */
    final class MediaFlowOverTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = MSG_TIMER_MEDIA_FLOWOVER;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Replaces any running operate timer. It ticks on the DELAY_TIMER_MEDIA_STATUS period,
     * starting after one period.
     */
    private void runTimerVideoOperateStatusFlash() {
        cancelTimerVideoOperateStatusFlash();
        mTimerVideoOperateStatus = new Timer();
        mTimerVideoOperateStatus.schedule(new VideoOperateStatusTask(), DELAY_TIMER_MEDIA_STATUS, DELAY_TIMER_MEDIA_STATUS);
    }

    final class VideoOperateStatusTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = MSG_TIMER_VIDEO_OPERATESTATUS;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Timer.cancel stops future runs. Nulling the field lets the run method create a new timer;
     * with no timer present it just leaves the field null.
     */
    private void cancelTimerVideoOperateStatusFlash() {
        if (mTimerVideoOperateStatus != null) {
            mTimerVideoOperateStatus.cancel();
        }
        mTimerVideoOperateStatus = null;
    }

    /**
     * Replaces any running status timer with one that fires every DELAY_TIMER_MEDIA_STATUS ms.
     * Each tick is one second in the countdown arithmetic.
     */
    private void runTimerMediaStatusFlash() {
        cancelTimerMediaStatusFlash();
        mTimerMediaStatus = new Timer();
        mTimerMediaStatus.schedule(new MediaStatusTask(), DELAY_TIMER_MEDIA_STATUS, DELAY_TIMER_MEDIA_STATUS);
    }

    final class MediaStatusTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = MSG_TIMER_MEDIASTATUS;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Stops and forgets the status timer. Once cancelled, no limit checks run.
     */
    private void cancelTimerMediaStatusFlash() {
        if (mTimerMediaStatus != null) {
            mTimerMediaStatus.cancel();
        }
        mTimerMediaStatus = null;
    }

    /**
     * Same cancel-then-null pattern for the flow-over timer.
     */
    private void cancelTimerMediaFlowOverFlash() {
        if (mTimerMediaFlowOver != null) {
            mTimerMediaFlowOver.cancel();
        }
        mTimerMediaFlowOver = null;
    }

    /**
     * Example with a limit of 2 minutes and a 10-second warning. Once 110 s have passed since
     * mTalkbackTime, each tick lowers the countdown from the 10 set by updatePlayBar. The first
     * tick brings it to 9 and shows a toast with 10 once. On the tenth tick it reaches 0 and
     * talkback stops, near 120 s. Without the warning, talkback stops as soon as 120 s have
     * elapsed.
     */
    private void checkTalkbackControl() {
        if (mIsTalkback) {
            if (mDuration[2] > 0) {
                if (mIsPrompt[2] && mPromptDuration[2] > 0) {
                    if ((System.currentTimeMillis() - mTalkbackTime) / 1000 >= mDuration[2] * 60 - mPromptDuration[2]) {
                        mTmpPromptDuration[2]--;
                        if (mTmpPromptDuration[2] > 0) {
                            if (!mIsPromptTmp[2]) {
                                mIsPromptTmp[2] = true;
                                // Shows the remaining count plus one because the counter has
                                // already been lowered on this tick. mIsPromptTmp keeps the toast
                                // to one per session.
                                Toast.makeText(getActivity(), String.valueOf(mTmpPromptDuration[2] + 1) + getString(R.string.preview_control_param_remind_talkback), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            mTmpPromptDuration[2] = 0;
                            mIsTalkback = false;

                            // Resets the one-shot toast flag so the next talkback session can warn
                            // again.
                            mIsPromptTmp[2] = false;
                            mVideoGroup.stopTalkback();
                        }
                    }

                } else {
                    if ((System.currentTimeMillis() - mTalkbackTime) / 1000 >= mDuration[2] * 60) {
                        mIsTalkback = false;
                        mVideoGroup.stopTalkback();
                    }
                }
            }
        }
    }

    /**
     * Same countdown scheme as talkback, but for slot 0 and timed from mVideoTime. When the limit
     * is hit it calls playView(mRealMode), the same call the play button makes. It then holds or
     * drops the wake lock according to whether any view is still playing.
     */
    private void checkVideoControl() {
        if (mIsVideo) {
            if (mDuration[0] > 0) {
                if (mIsPrompt[0] && mPromptDuration[0] > 0) {
                    if ((System.currentTimeMillis() - mVideoTime) / 1000 >= mDuration[0] * 60 - mPromptDuration[0]) {
                        mTmpPromptDuration[0]--;
                        if (mTmpPromptDuration[0] > 0) {
                            if (!mIsPromptTmp[0]) {
                                mIsPromptTmp[0] = true;
                                Toast.makeText(getActivity(), String.valueOf(mTmpPromptDuration[0] + 1) + getString(R.string.preview_control_param_remind_video), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            mTmpPromptDuration[0] = 0;
                            mIsVideo = false;

                            mIsPromptTmp[0] = false;
                            mVideoGroup.playView(mRealMode);

                            // The wake lock follows isHasViewing after every play toggle. Without
                            // this the screen lock could outlive the stream or be missing while
                            // one plays.
                            if (mVideoGroup.isHasViewing()) {
                                acquireWakeLock();
                            } else {
                                releaseWakeLock();
                            }
                        }
                    }

                } else {
                    if ((System.currentTimeMillis() - mVideoTime) / 1000 >= mDuration[0] * 60) {
                        mIsVideo = false;

                        mVideoGroup.playView(mRealMode);

                        if (mVideoGroup.isHasViewing()) {
                            acquireWakeLock();
                        } else {
                            releaseWakeLock();
                        }
                    }
                }
            }
        }
    }

    /**
     * Slot 1 works like slot 0 and is also measured from mVideoTime. It is evaluated only while
     * mIsOperate is false, so a separate, usually shorter, limit can apply on top of the video
     * limit.
     */
    private void checkVideoOperateControl() {
        if (!mIsOperate && mIsVideo) {
            if (mDuration[1] > 0) {
                if (mIsPrompt[1] && mPromptDuration[1] > 0) {
                    if ((System.currentTimeMillis() - mVideoTime) / 1000 >= mDuration[1] * 60 - mPromptDuration[1]) {
                        mTmpPromptDuration[1]--;
                        if (mTmpPromptDuration[1] > 0) {
                            if (!mIsPromptTmp[1]) {
                                mIsPromptTmp[1] = true;
                                Toast.makeText(getActivity(), String.valueOf(mTmpPromptDuration[1] + 1) + getString(R.string.preview_control_param_remind_video), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            mTmpPromptDuration[1] = 0;
                            mIsVideo = false;

                            mIsPromptTmp[1] = false;
                            mVideoGroup.playView(mRealMode);

                            if (mVideoGroup.isHasViewing()) {
                                acquireWakeLock();
                            } else {
                                releaseWakeLock();
                            }
                        }
                    }

                } else {
                    if ((System.currentTimeMillis() - mVideoTime) / 1000 >= mDuration[1] * 60) {
                        mIsVideo = false;

                        mVideoGroup.playView(mRealMode);

                        if (mVideoGroup.isHasViewing()) {
                            acquireWakeLock();
                        } else {
                            releaseWakeLock();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads flow-over from status2. Example: 0x100 sets bit 8 and 0x200 sets bit 9, and either one
     * flags flow-over; 0x80 sets neither. A null status or null status2 counts as 0, which clears
     * the flag. The toast repeats on every call while flagged, and an active video or talkback
     * session is then ended.
     */
    private void checkVelFlowOver(DeviceStatusInfo statusInfo) {
        Integer status2 = 0;
        if (statusInfo != null && statusInfo.getStatus2() != null) {
            status2 = statusInfo.getStatus2();
        }
        int bit9 = (status2 >> 9) & 0x1;
        int bit8 = (status2 >> 8) & 0x1;
        if (bit9 > 0 || bit8 > 0) {
            mIsFlowOver = true;
            ToastUtil.showToastExLong(getActivity(), getString(R.string.flowover_status));
        } else {
            mIsFlowOver = false;
        }

        if (mIsFlowOver) {
            if (mIsVideo) {
                mIsVideo = false;

                mVideoGroup.playView(mRealMode);

                if (mVideoGroup.isHasViewing()) {
                    acquireWakeLock();
                } else {
                    releaseWakeLock();
                }

                // Refreshes the toolbar icons after ending video. updatePlayBar re-derives
                // mIsVideo from the group's real state.
                updatePlayBar();
            }
            if (mIsTalkback) {
                mIsTalkback = false;
                mVideoGroup.stopTalkback();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preview);

        // The application object holds the vehicle list, account data and the app-wide real-play
        // channels used below.
        gViewerApp = (GViewerApp) getActivity().getApplication();

        // The control-limit loop further down reads from this preferences file.
        mPreferences = getSharedPreferences("com.babelstart.cmsv7", 0);

        mTextTitle = (TextView) findViewById(R.id.preview_textview_title);
        mVideoGroup = (VideoGroupLayout) findViewById(R.id.preview_videogroup);
        mVideoGroup.setUpdatePlayBarListener(new UpdatePlayBarStatusListener());

        mIvReturn = (ImageView) findViewById(R.id.preview_iv_back);
        // Highlights the back icon on press and clears it on release. finish() is called for every
        // event this listener receives. Returning false leaves the event unconsumed.
        mIvReturn.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(getResources().getColor(R.color.title_btn_select_color)); //改变背景
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT); //改变背景
                }
                finish();
                return false;
            }
        });

        mBtnPlay = (ImageView) findViewById(R.id.preview_toolbar_stop1);
        mBtnSound = (ImageView) findViewById(R.id.preview_toolbar_sound2);
        mBtnCapture = (ImageView) findViewById(R.id.preview_toolbar_capture1);
        mBtnRecord = (ImageView) findViewById(R.id.preview_toolbar_record1);
        mBtnPtz = (ImageView) findViewById(R.id.preview_toolbar_ptz1);
        mBtnTalkback = (ImageView) findViewById(R.id.preview_toolbar_talkback);
        mBtnFullScreen = (ImageView) findViewById(R.id.preview_toolbar_fullscreen);
        mBtnCtrlWake = (ImageView) findViewById(R.id.map_toolbar_ctrl_wake);
        mBtnCtrlDormancy = (ImageView) findViewById(R.id.map_toolbar_ctrl_dormancy);
        mIvPlayEx = (ImageView) findViewById(R.id.preview_toolbar_video);
        mLayoutPreviewStatusInfo = (LinearLayout) findViewById(R.id.preview_layout_status_info);
        mLLayoutPlay = (LinearLayout) findViewById(R.id.preview_llayout_play);
        mRLayoutTop = (RelativeLayout) findViewById(R.id.preview_layout_top);
        mRLayoutStatusInfo = (RelativeLayout) findViewById(R.id.preview_rlayout_status_info);

        // mutate() gives this view its own drawable state, so the alpha of 80 out of 255 does not
        // spread to other users of the same background resource.
        mLayoutPreviewStatusInfo.getBackground().mutate().setAlpha(80);

        // The app-wide flag swaps the toolbar: wake and dormancy buttons replace PTZ and record.
        if (GViewerApp.VISION_FUTURE_VER) {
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

        mBtnSound.setImageResource(R.drawable.preview_btn_sound_close);

        // One listener serves all toolbar buttons and dispatches by comparing the clicked view
        // with each field.
        mTbarClick = new ToolBarClick();
        mBtnPtz.setOnClickListener(mTbarClick);
        mBtnSound.setOnClickListener(mTbarClick);
        mBtnRecord.setOnClickListener(mTbarClick);
        mBtnPlay.setOnClickListener(mTbarClick);
        mIvPlayEx.setOnClickListener(mTbarClick);
        mBtnCapture.setOnClickListener(mTbarClick);
        mBtnTalkback.setOnClickListener(mTbarClick);
        mBtnFullScreen.setOnClickListener(mTbarClick);
        mBtnCtrlWake.setOnClickListener(mTbarClick);
        mBtnCtrlDormancy.setOnClickListener(mTbarClick);

        mLayoutPtzLow1 = (LinearLayout) findViewById(R.id.videoPtzRow1);
        mLayoutPtzLow2 = (LinearLayout) findViewById(R.id.videoPtzRow2);
        mPtzUp = (ImageView) findViewById(R.id.preview_ptz_up);
        mPtzDown = (ImageView) findViewById(R.id.preview_ptz_down);
        mPtzLeft = (ImageView) findViewById(R.id.preview_ptz_left);
        mPtzRight = (ImageView) findViewById(R.id.preview_ptz_right);
        mPtzZoomIn = (ImageView) findViewById(R.id.preview_ptz_zoomIn);
        mPtzZoomOut = (ImageView) findViewById(R.id.preview_ptz_zoomOut);
        mPtzNear = (ImageView) findViewById(R.id.preview_ptz_near);
        mPtzFar = (ImageView) findViewById(R.id.preview_ptz_far);
        mPtzCircleAdd = (ImageView) findViewById(R.id.preview_ptz_circleAdd);
        mPtzCircleReduce = (ImageView) findViewById(R.id.preview_ptz_circleReduce);
        mPtzLight = (ImageView) findViewById(R.id.preview_ptz_light);
        mPtzWiper = (ImageView) findViewById(R.id.preview_ptz_wiper);

        // PTZ movement buttons use a touch listener so holding sends a command and releasing sends
        // stop. Light and wiper are plain toggles handled on click.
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

        mPtzClick = new PtzClick();
        mPtzWiper.setOnClickListener(mPtzClick);
        mPtzLight.setOnClickListener(mPtzClick);

        mTvTime = (TextView) findViewById(R.id.preview_textview_dev_time_value);
        mTvStatus = (TextView) findViewById(R.id.preview_textview_dev_status_value);
        mTvSpeed = (TextView) findViewById(R.id.preview_textview_dev_speed_value);
        mTvPosition = (TextView) findViewById(R.id.preview_textview_dev_position_value);
        mTvMile = (TextView) findViewById(R.id.preview_textview_dev_mile_value);
        mTvAlarm = (TextView) findViewById(R.id.preview_textview_dev_alarm_value);
        mLayoutPreviewAlarm = (LinearLayout) findViewById(R.id.preview_layout_dev_alarm);

        mLayoutStatusContent = (LinearLayout) findViewById(R.id.preview_layout_status_content);

        mBtnShowInfo = (Button) findViewById(R.id.preview_btn_show_info);
        mBtnShowInfo.setOnClickListener(mTbarClick);

        Intent intent = getActivity().getIntent();

        // Also stored in the application, where onPause reads the same choice through the field
        // before stopping the app-wide channels.
        mNoSaveTraffic = intent.getBooleanExtra("noSaveTraffic", false);
        gViewerApp.setNoSaveTraffic(mNoSaveTraffic);
        mRealMode = intent.getBooleanExtra("realMode", false);
        mDevIdno = intent.getStringExtra("devIdno");

        // Without a matching vehicle the activity closes at once. No handler, timers or map are
        // set up in that case.
        mVehicleInfo = gViewerApp.findVehicleWithDevIdno(mDevIdno);
        if (mVehicleInfo == null) {
            finish();
            return;
        }
        // The status held here is the one selectDevice reads online state from when a new device
        // is chosen.
        mStatusInfo = mVehicleInfo.getVideoDevInfo().getStatus();
        mStrTitle = mVehicleInfo.getVehiName();
        mTextTitle.setText(mStrTitle);

        // An explicit realMode extra of true wins. Otherwise the application's video mode decides,
        // and mode 1 gives true.
        if (!mRealMode) {
            if (gViewerApp.getVidoeMode() == 1) {
                mRealMode = true;
            } else {
                mRealMode = false;
            }
        }
        logger.log(Level.INFO, "PreviewActivity mRealMode:" + mRealMode);

        boolean hideTalkback = intent.getBooleanExtra("hideTalkback", false);
        if (hideTalkback) {
            mBtnTalkback.setVisibility(View.GONE);
        }

        boolean hideTitle = intent.getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            mRLayoutTop.setVisibility(View.GONE);
        }

        mWebView = (WebView) findViewById(R.id.webview);
        // The map loads asynchronously. MyMapViewListener.onLoadMapSuc places the vehicle marker
        // once loading finishes.
        mMapView = new MapWebView(mWebView, getActivity(),new MyMapViewListener());
        mMapView.setupWebView();

        // Keys carry the slot index, for example control_param_duration0 for slot 0. Missing keys
        // fall back to GViewerApp's default arrays. Countdowns stay 0 until updatePlayBar sees a
        // session start.
        for (int i = 0; i < 3; i++) {
            mDuration[i] = mPreferences.getInt(String.format("control_param_duration%d", i), GViewerApp.PREFERENCES_DEFAULT_CONTROL_PARAM_DURATION[i]);
            mIsPrompt[i] = mPreferences.getBoolean(String.format("control_param_approach%d", i), GViewerApp.PREFERENCES_DEFAULT_CONTROL_PARAM_APPROACH[i]);
            mPromptDuration[i] = mPreferences.getInt(String.format("control_param_promptduration%d", i), GViewerApp.PREFERENCES_DEFAULT_CONTROL_PARAM_PROMPTDURATION[i]);

            mTmpPromptDuration[i] = 0;
        }

        // The handler must exist before the timers start, because each task posts straight to
        // mHandler.
        mHandler = new MediaStatusHandler();

        runTimerMediaStatusFlash();
        runTimerVideoOperateStatusFlash();

        // Fills the status panel and runs the flow-over check once before the first broadcast
        // arrives.
        showCurrentVehiStatus();
    }

    @Override
    public void onDestroy() {
        // Stops the streams first, then cancels all three timers so no further messages reach the
        // handler.
        mVideoGroup.stopAllAV();

        cancelTimerMediaFlowOverFlash();
        cancelTimerMediaStatusFlash();
        cancelTimerVideoOperateStatusFlash();

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Unless traffic saving is off or full-screen playback is in progress, all 16 app-wide
        // real-play channels are stopped when the activity leaves the foreground.
        if (!mNoSaveTraffic && !gViewerApp.getIsFullScrennPlay()) {
            for (int i = 0; i < 16; i++)
                gViewerApp.mRealPlay[i].StopAV();
        }

        mVideoGroup.onPause();
        mVideoGroup.setVideoViewNum();
        // The wake lock is released here only when something was viewing when the pause began.
        if (mVideoGroup.isHasViewing()) {
            releaseWakeLock();
        }

        // Refreshes mIsVideo and the icons after the pause changed playback state.
        updatePlayBar();
        /* 取消 注册 广播接收 */
        if (mMessageReceiver != null) {
            getActivity().unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Clearing this re-enables the GPS-invalid toast.
        mIsPause = false;

        /* 广播接收 注册 */
        registerMessageReceiver();

        // Returning from full-screen play resumes the stream here. Clearing the flag afterwards
        // keeps a later onPause from treating the activity as still in full screen.
        if (gViewerApp.getIsFullScrennPlay()) {
            mVideoGroup.resumeRealPlay();
        }

        gViewerApp.setIsFullScreenPlay(false);

        mVideoGroup.setVideoViewNum();
        // On the first resume mSelDevIdno is "", so selectDevice takes its new-device branch and
        // binds the group. Later resumes pass the same id and take the restart branch.
        if (!mDevIdno.equals("")) {
            selectDevice(mDevIdno);
        }

        mVideoGroup.onResume();

        if (mVideoGroup.isHasViewing()) {
            acquireWakeLock();
        }
        super.onResume();
    }

    /**
     * Builds the status panel from the vehicle's current status. When no address is stored, the
     * position shows mJingDu and mWeiDu joined by a comma; if either is null both become "",
     * giving ",". GpsUtil formats speed and mileage, and the last step re-applies the flow-over
     * check to the fresh status.
     */
    private void showCurrentVehiStatus() {
        DeviceStatusInfo statusInfo = mVehicleInfo.getStatus();

        String address = mVehicleInfo.getAddress();
        if (address == null || address.isEmpty()) {
            mJingDu = statusInfo.getMapJingDu();
            mWeiDu = statusInfo.getMapWeiDu();
            if (mJingDu == null || mWeiDu == null) {
                mJingDu = "";
                mWeiDu = "";
            }

            address = mJingDu + "," + mWeiDu;
        }

        String gpsTime = statusInfo.getGpsTime();
        String speed = GpsUtil.getSpeedString((GViewerApp) getActivity().getApplication(), statusInfo.getSpeed(), statusInfo.getStatus1());
        // getLiCheng is divided by 10 before formatting.
        String mile = GpsUtil.getLiChengString((GViewerApp) getActivity().getApplication(), statusInfo.getLiCheng() / 10);

        if (mVehicleInfo.getDeviceSize() > 1) {
            List<StandardDeviceInfo> lstDevice = mVehicleInfo.getLstDevice();

            for (int i = 0; i < mVehicleInfo.getDeviceSize(); i++) {
                StandardDeviceInfo info = lstDevice.get(i);
                info.IsGps();
                if (info.IsVideo()) {
                    info.getStatus();
                }
            }
        }

        // Slot 0 holds alarm text, where an empty string means no alarm and hides the alarm row.
        // Slot 1 holds the status text.
        String[] status = GpsUtil.parseGpsStatusInfo(getApplication(), statusInfo, mVehicleInfo);

        boolean alarm = !status[0].equals("");

        if (alarm) {
            mLayoutPreviewAlarm.setVisibility(View.VISIBLE);
            mTvAlarm.setText(status[0]);
        } else {
            mLayoutPreviewAlarm.setVisibility(View.GONE);
        }

        mTvTime.setText(gpsTime);
        mTvSpeed.setText(speed);
        mTvMile.setText(mile);
        mTvStatus.setText(status[1]);
        mTvPosition.setText(address);

        checkVelFlowOver(mVehicleInfo.getStatus());
    }


    // 请求设备车辆列表
    private void selectDevice() {
        // Opens the company list with select, isVideo and isOnline all set to true, under request
        // code 1.
        Intent intent = new Intent();

        intent.putExtra("select", true);
        intent.putExtra("isVideo", true);
        intent.putExtra("isOnline", true);
        intent.setClass(getActivity(), CompanyListActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Handles the reply to sendCtrlCommand. It does nothing once the activity is finishing. A
     * non-zero result shows a send-failure toast, and the wait dialog is dismissed either way.
     */
    final class DeviceCtrlCommandResponseListener extends AbstractAsyncResponseListener {
        @Override
        protected void onSuccess(JSONObject response) {
            if (!PreviewActivity.this.isFinishing()) {
                try {
                    int result = response.getInt("result");

                    if (result != 0) {
                        ToastUtil.showToastEx(getActivity(), "发送失败");
                    }

                    hideWaitDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A non-null geo point from the map means the vehicle can be drawn there. update refreshes its
     * icon and status and flushes the batch; select highlights it. With no point, the overlay is
     * added if GPS is valid, otherwise a GPS-invalid tip appears. The broadcast calls this with
     * (true, false), and map load with (false, true).
     */
    private void previewUpdateDeviceInMap(boolean update, boolean select) {
        DeviceStatusInfo vehicleStatus = this.mVehicleInfo.getStatus();
        if (mMapView.getGeoPoint(vehicleStatus) != null) {
            if (update) {
                Integer id = GpsUtil.parseStatusImage(getApplication(),mVehicleInfo,mVehicleInfo.getIcon(),true,true);
                mMapView.updateVehicle(mVehicleInfo.getVehiIDNO(),id, vehicleStatus, select, this.mVehicleInfo.isPerson(), this.mVehicleInfo.getStatusVel());
                mMapView.batchUpdateVehicle();
            }
            if (select) {
                mMapView.selectVehicle(this.mVehicleInfo.getVehiIDNO());
            }
        } else {
            if (this.mVehicleInfo.isGpsValid()) {
                addDeviceOverlay(this.mVehicleInfo, true);
            } else {
                showTipGpsUnvalid(this.mVehicleInfo);
            }
        }
    }

    /**
     * Inserts the marker and then pushes icon and status in one batch. For a person whose pname
     * differs from the vehicle name the label is combined; pname A with name B gives A(B).
     */
    private void addDeviceOverlay(VehicleInfo vehiInfo, boolean select) {
        DeviceStatusInfo vehicleStatus = vehiInfo.getStatus();
        mMapView.getGeoPoint(vehicleStatus);

        //标注车辆Layer
        if (!vehiInfo.isPerson()) {
            mMapView.insertVehicle(vehiInfo.getVehiIDNO(), vehiInfo.getVehiName(), vehiInfo.getIcon());
        } else {
            if (vehiInfo.getPname() != null && !vehiInfo.getPname().equals(vehiInfo.getVehiName())) {
                mMapView.insertVehicle(vehiInfo.getVehiIDNO(), vehiInfo.getPname() + "(" + vehiInfo.getVehiName() + ")", vehiInfo.getIcon());
            } else {
                mMapView.insertVehicle(vehiInfo.getVehiIDNO(), vehiInfo.getVehiName(), vehiInfo.getIcon());
            }
        }
        Integer id = GpsUtil.parseStatusImage(getApplication(),vehiInfo,vehiInfo.getIcon(),true,true);
        mMapView.updateVehicle(vehiInfo.getVehiIDNO(),id, vehicleStatus, select, vehiInfo.isPerson(),vehiInfo.getStatusVel());
        mMapView.batchUpdateVehicle();
    }

    protected void showTipGpsUnvalid(VehicleInfo vehiInfo) {
        if (!mIsPause)
            ToastUtil.showToastEx(getActivity(), vehiInfo.getVehiName() + "  " + getText(R.string.gpsUnvalid));
    }

    /**
     * Consumes the devIdno extra by removing it, so a second call does not return it again.
     * Otherwise it maps the application's initial device id to a vehicle id and clears that id to
     * "". Returns "" when neither source yields a value.
     */
    protected String getDevIdnoIntent() {
        String vehicleIdno = "";
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("devIdno")) {
            vehicleIdno = intent.getStringExtra("devIdno");
            intent.removeExtra("devIdno");
        } else if (gViewerApp.getInitDevIDNO() != null) {
            VehicleInfo vehiInfo = gViewerApp.findVehicleWithDevIdno(gViewerApp.getInitDevIDNO());
            vehicleIdno = vehiInfo != null ? vehiInfo.getVehiIDNO() : "";
            gViewerApp.setInitDevIDNO("");
        }
        return vehicleIdno;
    }


    /**
     * A new id stops all streams, binds the group to the vehicle and records the id before any
     * checks. This keeps the play button enabled even when a check below returns early. The same
     * id re-checks state and, if all passes, restarts playback with the current nMode and
     * nProtocol. The popup relies on that second branch to apply stream and protocol changes.
     */
    private void selectDevice(String devIdno) {
        if (!devIdno.equals(mSelDevIdno)) {
            if (mVehicleInfo != null) {
                mVideoGroup.stopAllAV();
                mTextTitle.setText(mVehicleInfo.getVehiName());

                mVideoGroup.setViewDev(mVehicleInfo);
                mSelDevIdno = devIdno;

                DeviceStatusInfo statusInfo = mVehicleInfo.getStatus();

                // NetType 1 skips the flow-over block.
                if (statusInfo.getNetType() != 1 && isFlowOver(statusInfo.getStatus2())) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.flowover_status));
                    return;
                }

                // A positive getStatusVel marks the vehicle abnormal. ToolBarClick then refuses
                // every button while the flag stays set.
                mIsUnNormalStatus = false;
                if (mVehicleInfo.getStatusVel() != null && mVehicleInfo.getStatusVel() > 0) {
                    mIsUnNormalStatus = true;
                }

                if (mVehicleInfo.isVideoDev()) {
                    mIsVideoDev = true;
                } else {
                    mIsVideoDev = false;
                }

                // The new-device branch takes online state from mStatusInfo captured in onCreate;
                // the restart branch asks mVehicleInfo.isOnline().
                if (mStatusInfo.getOnline() == 0) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.preview_offline_tip));
                } else {
                    if (mIsUnNormalStatus) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.unnormal_status));
                    } else if (!mIsVideoDev) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.no_video_dev));
                    } else {
                        logger.log(Level.INFO, "PreviewActivity selectDevice");
                        mVideoGroup.playView(mRealMode);
                    }
                }
            }
        } else {
            DeviceStatusInfo statusInfo = mVehicleInfo.getStatus();

            if (statusInfo.getNetType() != 1 && isFlowOver(statusInfo.getStatus2())) {
                // Clears the session flags so the limit checks stop counting a stream that is
                // being refused.
                mIsVideo = false;
                mIsTalkback = false;
                ToastUtil.showToastEx(getActivity(), getString(R.string.flowover_status));
                return;
            }

            if (mVehicleInfo.getStatusVel() != null && mVehicleInfo.getStatusVel() > 0) {
                mIsUnNormalStatus = true;
            }

            if (mVehicleInfo.isVideoDev()) {
                mIsVideoDev = true;
            } else {
                mIsVideoDev = false;
            }

            if (mVehicleInfo != null) {
                if (!mVehicleInfo.isOnline()) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.preview_offline_tip));
                } else {
                    if (mIsUnNormalStatus) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.unnormal_status));
                    } else if (!mIsVideoDev) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.no_video_dev));
                    } else {
                        mVideoGroup.stopAllAV();
                        mTextTitle.setText(mVehicleInfo.getVehiName());

                        mVideoGroup.setViewDev(mVehicleInfo);
                        // Stream type and protocol are set before playView so the restart uses the
                        // popup's latest choice.
                        mVideoGroup.setStreamType(nMode);
                        mVideoGroup.setProtocolType(nProtocol);
                        mVideoGroup.playView(mRealMode);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh popup on each open, dismissing any earlier one. Rows are highlighted from
     * nMode and nProtocol, and each row click changes the setting only if it differs, then
     * restarts playback through selectDevice. The background drawable lets PopupWindow dismiss on
     * an outside touch.
     */
    private void getPopupMenuWindow() {
        if (mPopupMenuWindow != null) {
            mPopupMenuWindow.dismiss();
        }

        mLocalView = getLayoutInflater().inflate(R.layout.preview_video_menu, null, false);
        mPopupMenuWindow = new PopupWindow(mLocalView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopupMenuWindow.setBackgroundDrawable(new BitmapDrawable());

        mLayoutPlayMain = (LinearLayout) mLocalView.findViewById(R.id.ll_layout_pre_video_main);
        mLayoutPlaySub = (LinearLayout) mLocalView.findViewById(R.id.ll_layout_pre_video_sub);
        mLayoutPlayRtsp = (LinearLayout) mLocalView.findViewById(R.id.ll_layout_pre_video_rtsp);
        mLayoutPlayPrivate = (LinearLayout) mLocalView.findViewById(R.id.ll_layout_pre_video_private);
        mLayoutPlayMain = (LinearLayout) mLocalView.findViewById(R.id.ll_layout_pre_video_main);
        mLayoutPlaySub = (LinearLayout) mLocalView.findViewById(R.id.ll_layout_pre_video_sub);

        // Highlight mapping: nMode 1 marks the sub row selected and 0 marks the main row;
        // nProtocol 0 marks RTSP and 1 marks the private row.
        if (nMode == 1) {
            mLayoutPlayMain.setBackgroundResource(R.drawable.preview_video_unselect_bac);
            mLayoutPlaySub.setBackgroundResource(R.drawable.preview_video_select_bac);
        } else {
            mLayoutPlayMain.setBackgroundResource(R.drawable.preview_video_select_bac);
            mLayoutPlaySub.setBackgroundResource(R.drawable.preview_video_unselect_bac);
        }

        if (nProtocol == 0) {
            mLayoutPlayPrivate.setBackgroundResource(R.drawable.preview_video_unselect_bac);
            mLayoutPlayRtsp.setBackgroundResource(R.drawable.preview_video_select_bac);
        } else {
            mLayoutPlayPrivate.setBackgroundResource(R.drawable.preview_video_select_bac);
            mLayoutPlayRtsp.setBackgroundResource(R.drawable.preview_video_unselect_bac);
        }

        mLayoutPlayMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the row that is already active just closes the popup without restarting
                // the stream.
                if (nMode != 0) {
                    nMode = 0;
                    selectDevice(mDevIdno);
                }

                mPopupMenuWindow.dismiss();
            }
        });

        mLayoutPlaySub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nMode != 1) {
                    nMode = 1;
                    selectDevice(mDevIdno);
                }

                mPopupMenuWindow.dismiss();
            }
        });

        mLayoutPlayPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nProtocol != 1) {
                    nProtocol = 1;
                    selectDevice(mDevIdno);
                }

                mPopupMenuWindow.dismiss();
            }
        });

        mLayoutPlayRtsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nProtocol != 0) {
                    nProtocol = 0;
                    selectDevice(mDevIdno);
                }

                mPopupMenuWindow.dismiss();
            }
        });

        mPopupMenuWindow.showAtLocation(mLocalView, Gravity.BOTTOM, 0,
                0);
    }

    /**
     * Returns the flag that checkVelFlowOver last stored from the status bits.
     */
    private boolean isFlowOver(Integer status2) {
        boolean txd = false;
        if (mIsFlowOver) {
            txd = true;
        } else {
            txd = false;
        }

        return txd;
    }

    /**
     * Gates run in order. Flow-over blocks every button except full screen, unless NetType is 1.
     * An abnormal status blocks all buttons, full screen included. Past the gates, the clicked
     * view picks the action.
     */
    private class ToolBarClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DeviceStatusInfo statusInfo = mVehicleInfo.getStatus();

            if (statusInfo.getNetType() != 1 && isFlowOver(statusInfo.getStatus2())) {
                if (!v.equals(mBtnFullScreen)) {
                    mIsVideo = false;
                    mIsTalkback = false;
                    ToastUtil.showToastEx(getActivity(), getString(R.string.flowover_status));
                    return;
                }
            }

            if (mIsUnNormalStatus) {
                ToastUtil.showToastEx(getActivity(), getString(R.string.unnormal_status));
                return;
            }

            if (v.equals(mBtnPlay)) {
                // An empty mSelDevIdno means selectDevice has not yet bound a device.
                if (mSelDevIdno.equals("")) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.devlist_select_online_tip));
                } else {
                    if (!mIsVideoDev) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.no_video_dev));
                    } else {

                        // playView is used both to start and to stop, so the wake lock is decided
                        // afterwards from the group's real state.
                        mVideoGroup.playView(mRealMode);

                        if (mVideoGroup.isHasViewing()) {
                            acquireWakeLock();
                        } else {
                            releaseWakeLock();
                        }
                    }
                }
            } else if (v.equals(mIvPlayEx)) {
                getPopupMenuWindow();

            } else if (v.equals(mBtnCapture)) {
                mVideoGroup.capturePng();
            } else if (v.equals(mBtnPtz)) {
                // The PTZ rows toggle only when the privilege check passes. The button icon
                // follows the shown or hidden state.
                if (checkPtzPrivi()) {
                    mShowPtz = !mShowPtz;
                    if (!mShowPtz) {
                        mLayoutPtzLow1.setVisibility(View.GONE);
                        mLayoutPtzLow2.setVisibility(View.GONE);
                        mBtnPtz.setImageResource(R.drawable.preview_toolbar_ptz_normal);
                    } else {
                        mLayoutPtzLow1.setVisibility(View.VISIBLE);
                        mLayoutPtzLow2.setVisibility(View.VISIBLE);
                        mBtnPtz.setImageResource(R.drawable.preview_toolbar_ptz_hover);
                    }
                }
            } else if (v.equals(mBtnRecord)) {
                logger.log(Level.INFO, "record onClick");
                mVideoGroup.record();
            } else if (v.equals(mBtnSound)) {
                mVideoGroup.sound();
            } else if (v.equals(mBtnTalkback)) {
                if (mSelDevIdno.equals("")) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.devlist_select_online_tip));
                } else {
                    if (!mVehicleInfo.isOnline()) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.talkback_offline_tip));
                    } else {
                        mVideoGroup.talkback();
                    }
                }
            } else if (v.equals(mBtnCtrlWake)) {
                if (mSelDevIdno.equals("")) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.devlist_select_online_tip));
                } else {
                    if (!mVehicleInfo.isOnline()) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.preview_offline_tip));
                    } else {
                        // The wake button sends CtrlType 8 and the dormancy button CtrlType 7,
                        // both only for an online selected device.
                        sendCtrlCommand(8);
                    }
                }
            } else if (v.equals(mBtnCtrlDormancy)) {
                if (mSelDevIdno.equals("")) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.devlist_select_online_tip));
                } else {
                    if (!mVehicleInfo.isOnline()) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.preview_offline_tip));
                    } else {
                        sendCtrlCommand(7);
                    }
                }
            } else if (v.equals(mBtnFullScreen)) {
                // Entering full screen hides the top and status bars and forces landscape. Leaving
                // restores both bars and portrait.
                mIsFullScreen = !mIsFullScreen;
                if (mIsFullScreen) {
                    mRLayoutStatusInfo.setVisibility(View.GONE);
                    mRLayoutTop.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    mRLayoutStatusInfo.setVisibility(View.VISIBLE);
                    mRLayoutTop.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (v.equals(mBtnShowInfo)) {
                mIsShowInfo = !mIsShowInfo;
                if (mIsShowInfo) {
                    mBtnShowInfo.setBackgroundResource(R.drawable.icon_track_control_up);
                    mLayoutStatusContent.setVisibility(View.VISIBLE);
                } else {
                    mBtnShowInfo.setBackgroundResource(R.drawable.icon_track_control_down);
                    mLayoutStatusContent.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Sends a control request for the selected device with the session, device id, control type,
     * account and MD5 of the password as query parameters. It returns silently for an unknown or
     * offline vehicle. The wait dialog stays up until DeviceCtrlCommandResponseListener dismisses
     * it.
     */
    private void sendCtrlCommand(int type) {
        String devIdno = mSelDevIdno;
        VehicleInfo vehicleInfo = gViewerApp.findVehicleWithDevIdno(devIdno);

        if (vehicleInfo == null) {
            return;
        } else if (!vehicleInfo.isOnline()) {
            return;
        }

        String usr = gViewerApp.getAccount();
        String pwd = MD5EncryptUtils.encrypt(gViewerApp.getPassword());

        String url = gViewerApp.getServerAddress()
                + "StandardApiAction_vehicleControlOthers.action"
                + "?jsession="
                + gViewerApp.getJsession()
                + "&DevIDNO="
                + devIdno
                + "&CtrlType="
                + String.valueOf(type)
                + "&Usr=" + usr + "&Pwd=" + pwd;

        logger.log(Level.INFO, "MonitorActivity sendCtrlCommand DevIDNO:" + devIdno + " CtrlType:" + type);

        showLoading();

        AsyncHttpClient.sendRequest(this, url, null, new DeviceCtrlCommandResponseListener());
    }

    /**
     * Creates the WaitDialog once and reuses it. This activity is its cancel listener.
     */
    protected void showLoading() {
        if (this.mWaitDialog == null) {
            this.mWaitDialog = new WaitDialog(this, this);
        }
        this.mWaitDialog.show();
    }

    protected void hideWaitDialog() {
        if (this.mWaitDialog != null && this.mWaitDialog.isShowing()) {
            this.mWaitDialog.dismiss();
        }
    }

    /**
     * Re-derives the session flags from the group's state on every playback change. While viewing,
     * each call resets mVideoTime and re-arms the slot 0 and 1 countdowns, so video limits run
     * from the latest update. Talkback time is stamped only on the change from off to on, so
     * repeated updates during one talkback do not extend its limit.
     */
    public void updatePlayBar() {
        if (mVideoGroup.isViewing()) {
            mIsVideo = true;
            mVideoTime = System.currentTimeMillis();

            mTmpPromptDuration[0] = mPromptDuration[0];
            mTmpPromptDuration[1] = mPromptDuration[1];
            mBtnPlay.setImageResource(R.drawable.preview_btn_stop);
        } else {
            mIsVideo = false;
            mVideoTime = 0;
            mBtnPlay.setImageResource(R.drawable.preview_btn_play);
        }

        if (mVideoGroup.isRecording()) {
            mBtnRecord.setImageResource(R.drawable.preview_btn_record_on);
        } else {
            mBtnRecord.setImageResource(R.drawable.preview_btn_record_off);
        }

        if (mVideoGroup.isSounding()) {
            mBtnSound.setImageResource(R.drawable.preview_btn_sound_open);
        } else {
            mBtnSound.setImageResource(R.drawable.preview_btn_sound_close);
        }

        if (mVideoGroup.isTalkback()) {
            if (!mIsTalkback) {
                mTalkbackTime = System.currentTimeMillis();
                mTmpPromptDuration[2] = mPromptDuration[2];
            }
            mIsTalkback = true;

            mBtnTalkback.setImageResource(R.drawable.preview_btn_talk_on);
        } else {
            mIsTalkback = false;

            mBtnTalkback.setImageResource(R.drawable.preview_btn_talk_off);
        }

        if (gViewerApp.getIsFullScrennPlay()) {
            mBtnFullScreen.setImageResource(R.drawable.preview_btn_fullscreen_open);
        } else {
            mBtnFullScreen.setImageResource(R.drawable.preview_btn_fullscreen_close);
        }
    }

    private class PtzClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Unlike the touch pad, this checks the focused view itself before toggling the icon.
            // ptzControl repeats that check and adds the privilege check.
            if (!mVideoGroup.isFocusViewing()) {
                if (System.currentTimeMillis() - mPtzTipTime >= 3000) {
                    ToastUtil.showToastEx(getActivity(),
                            getString(R.string.preview_focus_not_viewing_tip));
                    mPtzTipTime = System.currentTimeMillis();
                }
            } else {
                ImageView imageView = (ImageView) v;
                int command = 0;
                int param = 0;
                // 14/15: light on/off, 16/17: wiper on/off
                if (v.equals(mPtzLight)) {
                    mIsPtzLightOn = !mIsPtzLightOn;
                    if (mIsPtzLightOn) {
                        command = 14;
                        imageView.setImageResource(R.drawable.btn_ptz_lighton);
                    } else {
                        command = 15;
                        imageView.setImageResource(R.drawable.btn_ptz_lightoff);
                    }
                } else if (v.equals(mPtzWiper)) {
                    mIsPtzWiperOn = !mIsPtzWiperOn;
                    if (mIsPtzWiperOn) {
                        command = 16;
                        imageView.setImageResource(R.drawable.btn_ptz_wiperon);
                    } else {
                        command = 17;
                        imageView.setImageResource(R.drawable.btn_ptz_wiperoff);
                    }
                }
                ptzControl(command, param);
            }
        }
    }

    /**
     * ACTION_DOWN on a direction, zoom, focus or iris button sends its command and shows the
     * active icon. ACTION_UP or ACTION_CANCEL restores the normal icon and sends stop. Returning
     * true consumes the down event, which Android requires for the later up event to reach this
     * listener.
     */
    private class PtzTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView imageView = (ImageView) v;
            int command = 0;
            int param = 0;
            boolean send = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // PTZ commands: 0 left, 1 right, 2 up, 3 down, 8/9 focus, 10/11 iris, 12/13 zoom
                if (v.equals(mPtzUp)) {
                    send = true;
                    command = 2;
                    imageView.setImageResource(R.drawable.ptz_move_top_active);
                } else if (v.equals(mPtzDown)) {
                    send = true;
                    command = 3;
                    imageView.setImageResource(R.drawable.ptz_move_down_active);
                } else if (v.equals(mPtzLeft)) {
                    send = true;
                    command = 0;
                    imageView.setImageResource(R.drawable.ptz_move_left_active);
                } else if (v.equals(mPtzRight)) {
                    send = true;
                    command = 1;
                    imageView.setImageResource(R.drawable.ptz_move_right_active);
                } else if (v.equals(mPtzZoomIn)) {
                    send = true;
                    command = 13;
                    imageView.setImageResource(R.drawable.ptz_zoomin_active);
                } else if (v.equals(mPtzZoomOut)) {
                    send = true;
                    command = 12;
                    imageView.setImageResource(R.drawable.ptz_zoomout_active);
                } else if (v.equals(mPtzNear)) {
                    send = true;
                    command = 9;
                    imageView.setImageResource(R.drawable.ptz_focus_add_active);
                } else if (v.equals(mPtzFar)) {
                    send = true;
                    command = 8;
                    imageView.setImageResource(R.drawable.ptz_focus_del_active);
                } else if (v.equals(mPtzCircleAdd)) {
                    send = true;
                    command = 11;
                    imageView.setImageResource(R.drawable.ptz_circle_add_active);
                } else if (v.equals(mPtzCircleReduce)) {
                    send = true;
                    command = 10;
                    imageView.setImageResource(R.drawable.ptz_circle_del_active);
                }

                if (send) {
                    ptzControl(command, param);
                    Log.d( "PtzControl", "ptzControl down command:"+command+", param:"+param);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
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

                // Any of the ten hold buttons sends stop on release, so a move never keeps running
                // after the finger lifts.
                if (v.equals(mPtzUp) || v.equals(mPtzDown)
                        || v.equals(mPtzLeft) || v.equals(mPtzRight)
                        || v.equals(mPtzZoomIn) || v.equals(mPtzZoomOut)
                        || v.equals(mPtzNear) || v.equals(mPtzFar)
                        || v.equals(mPtzCircleAdd)
                        || v.equals(mPtzCircleReduce)) {
                    // 19: stop
                    command = 19;
                    send = true;
                }

                if (send) {
                    ptzControl(command, param);
                    Log.d( "PtzControl", "ptzControl up command:"+command+", param:"+param);
                }
            }

            return true;
        }
    }

    /**
     * Forwards a command only when the focused view is playing and the user holds the PTZ
     * privilege. Otherwise a tip shows at most once every 3000 ms.
     */
    protected void ptzControl(int command, int param) {
        if (!mVideoGroup.isFocusViewing()) {
            if (System.currentTimeMillis() - mPtzTipTime >= 3000) {
                ToastUtil.showToastEx(getActivity(),
                        getString(R.string.preview_focus_not_viewing_tip));
                mPtzTipTime = System.currentTimeMillis();
            }
        } else if (checkPtzPrivi()) {
            mVideoGroup.ptzControl(command, param);
        }
    }

    /**
     * Asks the application for privilege 626. The refusal toast shares mPtzTipTime with the focus
     * tip, so together they show at most one toast every 3000 ms.
     */
    protected boolean checkPtzPrivi() {
        if (!gViewerApp.checkPrivi("626")) {
            if (System.currentTimeMillis() - mPtzTipTime >= 3000) {
                ToastUtil.showToastEx(getActivity(), getString(R.string.no_privi));
                mPtzTipTime = System.currentTimeMillis();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Creates and acquires the lock only when none is held through this field, so repeated calls
     * acquire once. It keeps the screen bright and, through ON_AFTER_RELEASE, leaves it on briefly
     * after release.
     */
    private void acquireWakeLock() {
        if (mWakelock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, this
                    .getClass().getCanonicalName());
            mWakelock.acquire();
        }
    }

    /**
     * Releases and forgets the lock only if it is still held. An unheld lock stays in the field,
     * so acquireWakeLock will not create another.
     */
    private void releaseWakeLock() {
        if (mWakelock != null) {
            if (mWakelock.isHeld()) {
                mWakelock.release();
                mWakelock = null;
            }
        }
    }

    /**
     * Adds the marker when GPS is valid, then selects it through previewUpdateDeviceInMap. That
     * call adds the overlay or shows the GPS tip when getGeoPoint finds no point.
     */
    private void previewLoadDeviceInMap() {
        if (this.mVehicleInfo.isGpsValid()) {
            addDeviceOverlay(this.mVehicleInfo, false);
        }
        previewUpdateDeviceInMap(false, true);
    }

    @Override
    public boolean onWaitCancel() {
        return false;
    }

    /**
     * On the vehicle-status action, refreshes the panel, which also re-checks flow-over, and
     * updates the map marker without selecting it.
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent
                    .getAction())) {
                showCurrentVehiStatus();
                previewUpdateDeviceInMap(true, false);
            }
        }
    }

    /**
     * The null check keeps a second onResume from registering twice. Priority 1000 places this
     * receiver ahead of lower-priority ones for ordered broadcasts.
     */
    private void registerMessageReceiver() {
        if (mMessageReceiver == null) {
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");

            getActivity().registerReceiver(mMessageReceiver, filter);
        }
    }

    /**
     * Bridges VideoGroupLayout's callback to updatePlayBar, which keeps the toolbar icons and
     * limit timers in step with the group.
     */
    final class UpdatePlayBarStatusListener implements
            VideoGroupLayout.UpdatePlayBarListener {
        @Override
        public void onUpdatePlayBar() {
            updatePlayBar();
        }
    }

    /**
     * Once the map loads, applies the application's marker-cluster setting and then places this
     * vehicle. Marker clicks take no action here.
     */
    public final class MyMapViewListener implements MapWebView.MapViewListener {

        @Override
        public void onLoadMapSuc() {
            if (gViewerApp.getMarkerCluster()) {
                mMapView.openMarkCluster();
            } else {
                mMapView.closeMarkCluster();
            }

            previewLoadDeviceInMap();
        }

        @Override
        public void MonitorOnclick(String devIdno) {
        }
    }
    /**
     * Returns this activity, so the many getActivity() calls in this class resolve to the activity
     * itself.
     */
    public Activity getActivity() {
        return this;
    }
}
