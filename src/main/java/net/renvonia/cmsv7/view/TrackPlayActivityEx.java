package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;
import com.lee.wheel.widget.BaseDataBean;
import com.lee.wheel.widget.BottomWheelDialog;
import com.lee.wheel.widget.SelectDateTimeDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.map.GeoPoint;
import net.renvonia.cmsv7.map.MapWebView;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.DateUtil;
import net.renvonia.common.util.JavascriptBuilder;
import net.renvonia.common.util.JsonUtil;
import net.renvonia.common.util.QueryBuilder;
import net.renvonia.common.util.ToastUtil;
import net.renvonia.common.view.WaitDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轨迹回放
 */
public class TrackPlayActivityEx extends Activity implements
		net.renvonia.common.view.WaitDialog.WaitCancelListener {
	private Button mBtnPlay;
	private Button mBtnShowInfo;
	private Timer mPlayTimer;
	private Boolean mIsThreadExit = false;
	private Boolean mIsStop = false;
	private Boolean mIsPause = false;
	private Boolean mIsSearchFailed = false;
	private Boolean mIsSearchFinished = false;

	private TextView mTvTitle;
	private TextView mTvTime;
	private TextView mTvStatus;
	private TextView mTvAlarm;
	private LinearLayout mLLayoutAlarm;
	private TextView mTvSpeed;
	private TextView mTvOilValue;
	private TextView mTvOil;
	private TextView mTvOilValue2;
	private TextView mTvOil2;
	private TextView mTvPosition;
	private TextView mTvMile;
	private TextView mTvMileDriving;
	private TextView mTvWaterLevleValue;
	private LinearLayout mLayoutOil;
	private LinearLayout mLayoutWaterLevel;
	private Button mBtnLastHour;
	private Button mBtnToday;
	private Button mBtnYesterDay;
	private Button mBtnBeforeYesterDay;
	private Button mBtnCancle;
	private Button mBtnConfirm;
	private LinearLayout mLayoutBegTime;
	private LinearLayout mLayoutEndTime;
	private TextView mTvBegTime;
	private TextView mTvEndTime;

	private static final String MARKER_ID_START = "1";
	private static final String MARKER_ID_END = "2";
	private static final String MARKER_ID_PLAY = "3";
	private static final int MESSAGE_SHOW_LINE = 1;
	private static final int MESSAGE_SEARCH_TRACK = 2;
	private static final int MESSAGE_PLAY_TRACK = 3;
	/**
	 * Points requested per page.
	 */
	private static final int TRACK_PAGE_RECORD = 100;
	/**
	 * Play timer delay and period in milliseconds.
	 */
	private static final int DELAY_TIMER_PLAY = 500;
	private static final Logger logger = LoggerFactory
			.getLogger();

	private Handler mHandler = new MyHandler();

	private String mVelIdNo;
	private String mDevIdNo;
	private WaitDialog mWaitDialog;
	private Calendar mBegTime;
	private Calendar mEndTime;
	private GViewerApp gViewerApp;
	private Context mContext;

	private JSONObject mJsonTrack;
	private ParseTrackPointsThread mParseThread = null;
	/**
	 * Updated from each page's pagination; it only feeds the first seek-range estimate.
	 */
	private Integer mTotalPage = 1;
	private Integer mCurrentPage = 1;
	private List<GeoPoint> mListLatLngPoints = new ArrayList<GeoPoint>();
	private List<DeviceStatusInfo> mLstJsonTracks = new ArrayList<DeviceStatusInfo>();
	private List<DeviceStatusInfo> mListAllTracks = new ArrayList<DeviceStatusInfo>();// 查询到的所有轨迹点
	private List<DeviceStatusInfo> mListValidTracks = new ArrayList<DeviceStatusInfo>();// 剔除定位错误的轨迹点
	/**
	 * An empty marker id means that marker is not on the map.
	 */
	private String mMarkerStart = "";
	private String mMarkerEnd = "";
	private String mMarkerPlay = "";
	private Integer mTrackId = null;

	private View mLocalView;
	private MapWebView mMapView;
	private WebView mWebView;

	private PopupWindow popupMenuWindow = null;
	private TrackAsyncResponseListener mTrackListener = new TrackAsyncResponseListener();
	private RelativeLayout mLayoutPlay;
	private LinearLayout mLayoutSearch;
	private LinearLayout mLayoutSelDevId;
	private TextView mTvDevId;
	private SeekBar mSeekPlayPos = null;
	private Boolean mIsSeeking = false;
	private PlayClickListener mPlayClickListener;
	private ImageView mIvReturn;
	private boolean nWindowFlag;
	private VehicleInfo mTrackDevice;
	private LinearLayout mLayoutStatus;
	private LinearLayout mLayoutStatusContent;
	/**
	 * mPlayPos indexes mListValidTracks; mShowPos is the last index already drawn on the map.
	 */
	private int mPlayPos;
	/**
	 * 0 means no seek range has been set for the current search.
	 */
	private int mSeekMaxNum;
	private int mShowPos;
	private int mPlayStatus = 0;// 0:慢, 1:中, 2:快
	private Boolean mIsShowInfo = false;
	private Button mBtnPlayStatus;
	private List<BaseDataBean> mLstDevId = new ArrayList<BaseDataBean>();
	private boolean mIsSelectGps = false;
	private ImageView mIvSelectGps;
	private LinearLayout mLLayoutSelectGps;
	private Integer mDbVelGpsMile = 0;// 计算的里程
	private double mDbJingDuBefore = 0;
	private double mDbJinDuAfter = 0;
	private double mDbWeiDuBefore = 0;
	private double mDbWeiDuAfter = 0;
	private boolean IsDoubleDev;
	private HashMap<String, String> mMapVehiGpsParseInfo;
	private int mLiChengBefore = 0;
	private int mLiCheng = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_play_ex);
		PropertyConfigurator.getConfigurator(this).configure();
		gViewerApp = (GViewerApp) getActivity().getApplication();
		mContext = this.getApplicationContext();

		mTvTitle = (TextView) findViewById(R.id.track_textview_title);
		mTvTime = (TextView) findViewById(R.id.track_textview_dev_time_value);
		mTvStatus = (TextView) findViewById(R.id.track_textview_dev_status_value);
		mLLayoutAlarm = (LinearLayout) findViewById(R.id.track_layout_dev_alarm);
		mTvAlarm = (TextView) findViewById(R.id.track_textview_dev_alarm_value);
		mTvSpeed = (TextView) findViewById(R.id.track_textview_dev_speed_value);
		mTvOilValue = (TextView) findViewById(R.id.track_textview_dev_oil_value);
		mTvOil = (TextView) findViewById(R.id.track_textview_dev_oil);

		mTvOilValue2 = (TextView) findViewById(R.id.track_textview_dev_oil_value_2);
		mTvOil2 = (TextView) findViewById(R.id.track_textview_dev_oil_2);

		mLayoutOil = (LinearLayout) findViewById(R.id.track_layout_dev_oil);

		mTvWaterLevleValue = (TextView) findViewById(R.id.track_textview_dev_water_level_value);
		mLayoutWaterLevel = (LinearLayout) findViewById(R.id.track_layout_dev_water_level);
		mTvPosition = (TextView) findViewById(R.id.track_textview_dev_position_value);
		mTvMile = (TextView) findViewById(R.id.track_textview_dev_mile_value);
		mTvMileDriving = (TextView) findViewById(R.id.track_textview_dev_mile_driving_value);

		mSeekPlayPos = (SeekBar) findViewById(R.id.lyTrackback_pos);
		mSeekPlayPos.setOnSeekBarChangeListener(new SeekBarChangeListener());

		mLayoutStatus = (LinearLayout) findViewById(R.id.track_layout_status_info);
		mLayoutStatusContent = (LinearLayout) findViewById(R.id.track_layout_status_content);
		mIvSelectGps = (ImageView) findViewById(R.id.iv_track_play_select);
		mLLayoutSelectGps = (LinearLayout) findViewById(R.id.ll_layout_track_play_gps);
		mBtnPlayStatus = (Button) findViewById(R.id.track_btn_playStatus);
		mLayoutSearch = (LinearLayout) findViewById(R.id.lyTrackback_searchtime);
		mBtnShowInfo = (Button) findViewById(R.id.track_btn_show_info);
		mPlayClickListener = new PlayClickListener();
		mBtnShowInfo.setOnClickListener(mPlayClickListener);
		mLayoutSearch.setOnClickListener(mPlayClickListener);
		mBtnPlayStatus.setOnClickListener(mPlayClickListener);
		mLLayoutSelectGps.setOnClickListener(mPlayClickListener);

		mIvReturn = (ImageView) this.findViewById(R.id.track_play_iv_back);
		mIvReturn.setOnTouchListener(//
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundColor(getResources().getColor(
									R.color.title_btn_select_color));
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							v.setBackgroundColor(Color.TRANSPARENT);
						}
						// Any touch on the back image closes the screen, not only a completed tap.
						finish();
						return false;
					}
				});

		mVelIdNo = getIntent().getStringExtra("velIdno");

		if (!mVelIdNo.equals("")) {
			mTrackDevice = gViewerApp.findVehicleWithVehiIdno(mVelIdNo);
			// The video device number is preferred; the device list text is used when it is empty.
			mDevIdNo = mTrackDevice.getVideoDevIdno();

			if (mDevIdNo.isEmpty()) {
				mDevIdNo = mTrackDevice.getDevIdnos();
			}

			// With more than one device, the picker list gets each device number, with its
			// position as the count.
			if (mTrackDevice.getDeviceSize() > 1) {
				IsDoubleDev = true;

				for (int i = 0; i < mTrackDevice.getDeviceSize(); i++) {
					StandardDeviceInfo device = mTrackDevice.getLstDevice()
							.get(i);

					BaseDataBean bean = new BaseDataBean();
					bean.setCount(i);
					bean.setName(device.getDevIDNO());
					mLstDevId.add(bean);
				}
			}
		} else {
			mVelIdNo = "";

		}

		mTvTitle.setText(mVelIdNo);

		mLayoutPlay = (RelativeLayout) findViewById(R.id.track_layout_play);
		mBtnPlay = (Button) findViewById(R.id.track_btn_play);
		mBtnPlay.setOnClickListener(mPlayClickListener);

		mLayoutPlay.setVisibility(View.VISIBLE);
		mLayoutStatus.setVisibility(View.GONE);

		LayoutInflater layoutInflater = getLayoutInflater();
		mLocalView = layoutInflater.inflate(R.layout.track_play_menu, null,
				false);

		popupMenuWindow = new PopupWindow(mLocalView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		popupMenuWindow.setBackgroundDrawable(new BitmapDrawable());

		mWebView = (WebView) findViewById(R.id.webview);
		mMapView = new MapWebView(mWebView, getActivity(),
				new MyMapViewListener());
		mMapView.setupWebView();
		nWindowFlag = false;
		if (mMapVehiGpsParseInfo == null) {
			mMapVehiGpsParseInfo = gViewerApp.getMapVehiGpsParseInfo();
		}
		mBtnPlayStatus.setText(getText(R.string.labelSpeed) + " "
				+ getText(R.string.track_play_slow));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The period popup is shown on first focus only, once the activity window exists for
		// showAtLocation to attach to.
		if (!nWindowFlag) {
			getPopupMenuWindow(mVelIdNo, 1);
			nWindowFlag = true;
		}
	}

	private void getPopupMenuWindow(final String velIdNo, final int Flag) {
		if (popupMenuWindow != null) {
			popupMenuWindow.dismiss();
		}
		initPopupMenuWindow(velIdNo, Flag);
	}

	private void initPopupMenuWindow(final String velIdNo, final int Flag) {
		mBtnLastHour = (Button) mLocalView.findViewById(R.id.track_play_last_hour);
		mBtnToday = (Button) mLocalView.findViewById(R.id.track_play_today);
		mBtnYesterDay = (Button) mLocalView.findViewById(R.id.track_play_yesterday);
		mBtnBeforeYesterDay = (Button) mLocalView.findViewById(R.id.track_play_before_yesterday);
		mBtnCancle = (Button) mLocalView.findViewById(R.id.track_play_cancle);
		mBtnConfirm = (Button) mLocalView.findViewById(R.id.track_play_confirm);
		mLayoutSelDevId = (LinearLayout) mLocalView.findViewById(R.id.track_play_layout_devId);
		mTvDevId = (TextView) mLocalView.findViewById(R.id.track_play_devId_value);
		if (IsDoubleDev) {
			mTvDevId.setText(mDevIdNo);
			mLayoutSelDevId.setVisibility(View.VISIBLE);
			mLayoutSelDevId.setOnClickListener(mPlayClickListener);
		}

		mLayoutBegTime = (LinearLayout) mLocalView.findViewById(R.id.track_play_layout_begin_time);
		mLayoutBegTime.setOnClickListener(mPlayClickListener);
		mTvBegTime = (TextView) mLocalView.findViewById(R.id.track_play_begin_time_value);
		if (mBegTime == null) {
			mBegTime = Calendar.getInstance();
			// 前1小时
			if (mBegTime.get(Calendar.HOUR_OF_DAY) > 1) {
				mBegTime.add(Calendar.HOUR_OF_DAY, -1);
			} else {
				mBegTime.set(Calendar.HOUR_OF_DAY, 0);
				mBegTime.set(Calendar.MINUTE, 0);
				mBegTime.set(Calendar.SECOND, 0);
			}
		}
		mTvBegTime.setText(DateUtil.dateSwitchString(mBegTime.getTime()));

		mLayoutEndTime = (LinearLayout) mLocalView.findViewById(R.id.track_play_layout_end_time);
		mLayoutEndTime.setOnClickListener(mPlayClickListener);
		mTvEndTime = (TextView) mLocalView.findViewById(R.id.track_play_end_time_value);
		if (mEndTime == null) {
			mEndTime = Calendar.getInstance();
		}
		mTvEndTime.setText(DateUtil.dateSwitchString(mEndTime.getTime()));
		
		TextView tipForTime = (TextView) mLocalView.findViewById(R.id.track_play_menu_tip);
		tipForTime.setText(this.getText(R.string.track_play_select_period));

		mBtnLastHour.setOnClickListener(mPlayClickListener);
		mBtnToday.setOnClickListener(mPlayClickListener);
		mBtnYesterDay.setOnClickListener(mPlayClickListener);
		mBtnBeforeYesterDay.setOnClickListener(mPlayClickListener);
		mBtnCancle.setOnClickListener(mPlayClickListener);
		mBtnConfirm.setOnClickListener(mPlayClickListener);
		// show popupMenuWindow
		popupMenuWindow.showAtLocation(mLocalView, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mMapView.freeMapView();

		if (popupMenuWindow != null) {
			popupMenuWindow.dismiss();
		}
		clearPlay();

		if (mLstDevId != null) {
			mLstDevId.clear();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void showLoading() {
		if (mWaitDialog == null) {
			mWaitDialog = new WaitDialog(getActivity(), this);
		}
		mWaitDialog.show();
	}

	protected void hideWaitDialog() {
		if (mWaitDialog != null && mWaitDialog.isShowing()) {
			mWaitDialog.dismiss();
		}
	}

	protected void onShowLine() {
		showLinePoints(mLstJsonTracks);

		// Each shown page requests the next one until pagination reports the last page, so pages
		// keep loading while playback runs.
		if (!mIsSearchFinished) {
			mCurrentPage++;
			searchPage();
		}

		// The seek range only grows. On the first page it is estimated as (totalPages - 1) * 100,
		// e.g. 3 pages give 200. With a single page, or on any later page, it becomes the count of
		// all parsed points, valid or not.
		if (mSeekMaxNum < mListAllTracks.size()) {
			if (mSeekMaxNum == 0) {
				mSeekMaxNum = (mTotalPage - 1) * TRACK_PAGE_RECORD;
				if (mSeekMaxNum == 0) {
					mSeekMaxNum = mListAllTracks.size();
				}
			} else {
				mSeekMaxNum = mListAllTracks.size();
			}
			if (mSeekMaxNum > 0) {
				mSeekPlayPos.setMax(mSeekMaxNum);
			}
		}

		// mCurrentPage was already increased above, so 2 means the first page has just been shown;
		// the wait dialog closes then instead of after every page.
		if (mCurrentPage == 2 || mIsSearchFinished) {
			hideWaitDialog();
		}
	}

	protected void onPlayTrack() {
		// Runs on every timer tick. If playback has passed the loaded points but more pages are
		// still coming, the tick does nothing and play resumes once they arrive.
		if (!mIsPause) {
			if (mPlayPos < mListValidTracks.size()) {
				showTrackInMap();
			} else {
				if (mIsSearchFinished) {
					if (mListLatLngPoints.size() == 0) {
						ToastUtil.showToast(getActivity(),
								R.string.track_search_null);
					} else {
						// With a single point the start marker is removed so only the end marker
						// stays.
						if (mListLatLngPoints.size() == 1 && !mMarkerStart.isEmpty()) {
							mMapView.deleteVehicle(mMarkerStart);
							mMarkerStart = "";
						}
						if (!mMarkerPlay.isEmpty()) {
							mMapView.deleteVehicle(mMarkerPlay);
							mMarkerPlay = "";
						}
						if (mMarkerEnd.isEmpty()) {
							mMarkerEnd = MARKER_ID_END;
							mMapView.insertVehicle(mVelIdNo, mVelIdNo, mTrackDevice.getIcon());
							mMapView.updateVehicle(
									mVelIdNo,
									6,
									mListValidTracks
											.get(mListLatLngPoints.size() - 1),
									true, mTrackDevice.isPerson(), mTrackDevice.getStatusVel());
						}

						ToastUtil.showToast(getActivity(), R.string.track_finished);
					}
					// Pausing here makes later ticks return at once, while the timer itself keeps
					// running.
					mIsPause = true;
					updatePlayBtn();
				}
			}
		}
	}

	protected void cancelQuery() {
		AsyncHttpClient.cancelRequest(this);
		hideWaitDialog();
	}

	protected void updatePlayBtn() {
		if (mIsPause) {
			mBtnPlay.setBackgroundResource(R.drawable.track_stop);
		} else {
			mBtnPlay.setBackgroundResource(R.drawable.track_play);
		}
	}
	
	protected void updateShowInfoBtn() {
		if (mIsShowInfo) {
			mBtnShowInfo.setBackgroundResource(R.drawable.icon_track_control_up);
			mLayoutStatusContent.setVisibility(View.VISIBLE);
		} else {
			mBtnShowInfo.setBackgroundResource(R.drawable.icon_track_control_down);
			mLayoutStatusContent.setVisibility(View.GONE);
		}
	}

	private void displayTrackPointInMap(List<GeoPoint> listGeoPoint) {
		// A single point draws no line. The track object is created on first use and removed in
		// stopPlay.
		if (listGeoPoint.size() > 1) {
			if (mTrackId == null) {
				mTrackId = 1;
				mWebView.loadUrl("javascript:trackInsertTrack(" + mTrackId + ")");
			}

			int i = 0;
			String sColorPre = "";
			String sColor = "";

			for (GeoPoint geoPoint : listGeoPoint) {
				boolean bSetColor = false;
				DeviceStatusInfo deviceStatusInfo = mListValidTracks
						.get(mPlayPos + i);
				Integer nSpeed = deviceStatusInfo.getSpeed();
				// A null speed keeps the previous colour, so the point joins the current segment.
				if (nSpeed != null)
				{
					// Speed is divided by 10 before banding: above 120 red, 80 to 120 orange, 40
					// up to 80 blue, below 40 green. A raw value of 950 gives 95, which is orange.
					Integer nSpeedEx = nSpeed / 10;
					if (nSpeedEx > 120) // 大于120 红色
					{
						sColor = "FF0000";
					} 
					else if (nSpeedEx >= 80 && nSpeedEx < 120 || nSpeedEx == 120) // 120-80 橙色
					{
						sColor = "e48510";
					}
					else if (nSpeedEx >= 40 && nSpeedEx < 80) // 80-40 蓝色
					{
						sColor = "0000FF";
					}
					else if (nSpeedEx < 40) // 40-0 绿色
					{
						sColor = "00FF00";
					}
				}

				// On a colour change the new colour is set before this point is pushed, and the
				// line is drawn right after the push.
				if (!sColor.equals(sColorPre)) {
					bSetColor = true;
					sColorPre = sColor;
					String sValue = "javascript:trackSetColor(" + mTrackId
							+ ",'" + sColor + "')";
					mWebView.loadUrl(sValue);
				}

				JavascriptBuilder jb = new JavascriptBuilder(
						"javascript:trackPushPoint(");
				jb.appendInteger(mTrackId);
				jb.appendSperator();
				jb.appendString(geoPoint.jingDu);
				jb.appendSperator();
				jb.appendString(geoPoint.weiDu);
				jb.appendEnd();
				mWebView.loadUrl(jb.toString());

				i++;

				// 颜色变了就画线
				if (bSetColor) {
					String sValue = "javascript:trackDrawPoint(" + mTrackId
							+ ")";
					mWebView.loadUrl(sValue);
				}
			}

			// Draws the points pushed since the last colour change.
			String sValue = "javascript:trackDrawPoint(" + mTrackId + ")";
			mWebView.loadUrl(sValue);
		}
	}

	private void showLinePoints(List<DeviceStatusInfo> lstDeviceStatusInfo) {
		if (lstDeviceStatusInfo.size() > 0) {
			for (DeviceStatusInfo deviceStatusInfo : lstDeviceStatusInfo) {
				// Both lists get exactly one entry per valid point, keeping the geo point and its
				// status record at the same index.
				mListLatLngPoints.add(mMapView.getGeoPoint(deviceStatusInfo));
				mListValidTracks.add(deviceStatusInfo);
			}
		}
	}

	/**
	 * Any earlier parse thread is interrupted and dropped before a new one starts.
	 */
	protected void startParseThread() {
		stopParseThread();

		if (mParseThread == null) {
			mIsThreadExit = false;
			mParseThread = new ParseTrackPointsThread();
			mParseThread.start();
		}
	}

	protected void stopParseThread() {
		Thread parseThread = mParseThread;
		if (parseThread != null) {
			mIsThreadExit = true;
			mParseThread = null;
			parseThread.interrupt();
		}
	}

	private void runTimerPlay() {
		mPlayTimer = new Timer();

		PlayTask task = new PlayTask();
		// First tick after 500 ms, then every 500 ms.
		mPlayTimer.schedule(task, DELAY_TIMER_PLAY, DELAY_TIMER_PLAY);
	}

	private void cancelTimerPlay() {
		if (mPlayTimer != null)
			mPlayTimer.cancel();
		mPlayTimer = null;
	}

	protected void showTrackInMap() {
		
		
		DeviceStatusInfo deviceStatusInfo = mListValidTracks.get(mPlayPos);
		Integer nLicheng = deviceStatusInfo.getLiCheng();// 设备里程
		if (mPlayPos == mShowPos || mPlayPos > mShowPos) {
			if (mPlayPos == 0 && mMarkerStart.isEmpty()) {
				mMarkerStart = MARKER_ID_START;
				mMapView.insertVehicle(mVelIdNo, mVelIdNo, mTrackDevice.getIcon());

				mMapView.updateVehicleTrackPlay(
						mVelIdNo,
						5,
						mListValidTracks.get(0), true,
						mTrackDevice.isPerson(), mTrackDevice.getStatusVel(), false);
				mMapView.batchUpdateVehicle();

				mLayoutPlay.setVisibility(View.VISIBLE);
				mLayoutStatus.setVisibility(View.VISIBLE);
			}
			// The sublist starts at mPlayPos, and displayTrackPointInMap reads mListValidTracks at
			// mPlayPos + i, so the two lists must stay index-aligned.
			displayTrackPointInMap(mListLatLngPoints.subList(mPlayPos,
					mListLatLngPoints.size()));
			// update shown position
			mShowPos = mListLatLngPoints.size() - 1;
		}

		// Status
		String[] strStatusInfo = GpsUtil.parseGpsStatusInfo(
				this.getApplication(), deviceStatusInfo, mTrackDevice);
		boolean isGpsValid = strStatusInfo[2].equals("1");

		int nMarkStatus = 0;
		// A non-empty alarm text in element 0 sets the marker status before travel and GPS state
		// are looked at.
		if (strStatusInfo[0].length() > 0) {
			nMarkStatus = 3;
		} else {
			boolean isTravel = strStatusInfo[3].equals("1");
			boolean isAlarm = strStatusInfo[5].equals("1");
			if (isTravel) {
				if (isGpsValid && !isAlarm) {
					nMarkStatus = 9;
				} else {
					nMarkStatus = 10;
				}
			}
		}

		// The moving marker is not placed on the first or last point; the start and end markers
		// cover those.
		if (mPlayPos == 0 || mPlayPos == mListValidTracks.size() - 1) {
		} else {
			if (mMarkerPlay.isEmpty()) {
				mMarkerPlay = MARKER_ID_PLAY;
				mMapView.insertVehicle(mVelIdNo, mVelIdNo, mTrackDevice.getIcon());

			}

			mMapView.updateVehicleTrackPlay(mVelIdNo, nMarkStatus,
					deviceStatusInfo, true, mTrackDevice.isPerson(),
					mTrackDevice.getStatusVel(), isGpsValid);
			mMapView.batchUpdateVehicle();
		}

		String strTime = deviceStatusInfo.getGpsTime();
		String strSpeed = GpsUtil.getSpeedString(
				(GViewerApp) getActivity().getApplication(),
				deviceStatusInfo.getSpeed(), deviceStatusInfo.getStatus1());
		String strMile = GpsUtil.getLiChengString(
				(GViewerApp) getActivity().getApplication(), nLicheng);
		
		Integer nJinDu = deviceStatusInfo.getJingDu();
		Integer nWeiDu = deviceStatusInfo.getWeiDu();
		String strPosition = "";
		if (nJinDu != null && nWeiDu != null) {
			
			// At position 0 all previous coordinates and the GPS mileage are reset, so each
			// playback from the start begins a new sum.
			if (mPlayPos != 0) {
				mDbWeiDuBefore = mDbWeiDuAfter;
				mDbJingDuBefore = mDbJinDuAfter;
			} else {
				mDbVelGpsMile = 0;
				mDbJingDuBefore = 0;
				mDbJinDuAfter = 0;
				mDbWeiDuBefore = 0;
				mDbWeiDuAfter = 0;
			}
			// Coordinates arrive as integers scaled by one million, e.g. 113952345 becomes
			// 113.952345 degrees.
			mDbJinDuAfter = (nJinDu) / 1000000.0;
			mDbWeiDuAfter = (nWeiDu) / 1000000.0;

			// Latitude first, then longitude. The same "lat,lng" text is the key into
			// mMapVehiGpsParseInfo, and a non-empty entry found there replaces the raw
			// coordinates.
			strPosition = String.valueOf(mDbWeiDuAfter) + ","
					+ String.valueOf(mDbJinDuAfter);
		}

		String sMapVehiGpsPosition = mMapVehiGpsParseInfo.get(strPosition);
		if (sMapVehiGpsPosition != null && !sMapVehiGpsPosition.isEmpty()) {
			strPosition = sMapVehiGpsPosition;
		}
		
		// 轨迹计算里程
		int nDistance = 0;
		// Distance is added only when a previous point exists. After the reset at position 0 the
		// previous values are 0.0, so the first point adds nothing.
		if (mDbWeiDuBefore != 0.0 && mDbJingDuBefore != 0.0) {
			nDistance = (int) (GpsUtil.getDistance(mDbWeiDuBefore,
					mDbJingDuBefore, mDbWeiDuAfter, mDbJinDuAfter));
		}

		mDbVelGpsMile = (mDbVelGpsMile + nDistance);

		mTvTime.setText(strTime);
		mTvSpeed.setText(strSpeed);
		mTvMile.setText(strMile);
		if(mIsSelectGps){
			String sLiCheng = GpsUtil.getLiChengString(
					(GViewerApp) getActivity().getApplication(), mDbVelGpsMile);
			mTvMileDriving.setText(sLiCheng);
		}
		else{
			if (nLicheng != null) {
				// The first point's reading becomes the baseline so driven mileage starts at zero.
				if(mPlayPos == 0){
					mLiCheng = 0;
					mLiChengBefore = nLicheng;
				}
				 // Odometer readings are summed as differences from the previously shown point, so
				 // points skipped in fast mode still count: 12000 and then 12350 after a jump add
				 // 350.
				 mLiCheng += nLicheng - mLiChengBefore;
				String sLiCheng = GpsUtil.getLiChengString(
						(GViewerApp) getActivity().getApplication(), mLiCheng);
				mTvMileDriving.setText(sLiCheng);
				mLiChengBefore = nLicheng;
			}
		}
		
		mTvPosition.setText(strPosition);

		// Oil rest 1
		if (!mTrackDevice.hasOilSensor()) {
			mLayoutOil.setVisibility(View.GONE);
		} else {
			String strOil = GpsUtil.getYouLiangEx(deviceStatusInfo.getYouLiang());

			// Oil is hidden when the formatted value is empty or "0.00".
			if (strOil.equals("") || strOil.equals("0.00")) {
				mLayoutOil.setVisibility(View.GONE);
			} else {

				// With a water sensor the raw oil value is shown; otherwise the formatted value is
				// shown.
				if (mTrackDevice.hasWaterSensor()) {
					String sOilValue = deviceStatusInfo.getYouLiang()
							+ getString(R.string.adapter_oil_unit);
					mTvOilValue.setText(sOilValue);
				} else {
					StandardDeviceInfo standardDeviceInfo = mTrackDevice
							.getOilSensor();
					if (!standardDeviceInfo.enableOilAss()) {
						mTvOil.setText(R.string.labelOil);
						String sOilValue = strOil
								+ getString(R.string.adapter_oil_unit);
						mTvOilValue.setText(sOilValue);
					} else {
						String strOil2 = GpsUtil
								.getYouLiangAssEx(standardDeviceInfo.getStatus()
										.getYouLiangAss());

						// The second oil line is shown only with a non-empty, non-zero value.
						if (strOil2.isEmpty() || strOil2.equals("0.00")) {
							mTvOil2.setVisibility(View.GONE);
							mTvOilValue2.setVisibility(View.GONE);
						} else {
							mTvOil2.setVisibility(View.VISIBLE);
							mTvOilValue2.setVisibility(View.VISIBLE);

							mTvOil2.setText(R.string.labelOilass);
							String sOilValue2 = strOil2
									+ getString(R.string.adapter_oil_unit);
							mTvOilValue2.setText(sOilValue2);
						}

						mTvOil.setText(R.string.labelOilmain);
						String sOilValue = strOil
								+ getString(R.string.adapter_oil_unit);
						mTvOilValue.setText(sOilValue);
					}
				}

				mLayoutOil.setVisibility(View.VISIBLE);
			}
		}

		String strWaterLevle = GpsUtil.getWaterLevel(deviceStatusInfo
				.getWaterLevel());
		
		StandardDeviceInfo standardDeviceInfo = mTrackDevice.getWaterLevelSensor();
		
		if (standardDeviceInfo != null)
		{
			// Water level is shown only when the sensor exists, is enabled and gives a non-empty
			// reading.
			if (strWaterLevle.isEmpty() || !standardDeviceInfo.enableWaterSensorEx())
			{
				mLayoutWaterLevel.setVisibility(View.GONE);
				
			} else {
				
				String sWaterLevelValue = strWaterLevle + getString(R.string.adapter_oil_unit);
				mLayoutWaterLevel.setVisibility(View.VISIBLE);
				mTvWaterLevleValue.setText(sWaterLevelValue);
			}
		}
		else
		{
			mLayoutWaterLevel.setVisibility(View.GONE);
		}

		int nTotalCount = mListValidTracks.size();
		mSeekPlayPos.setSecondaryProgress(nTotalCount);
		// Secondary progress shows how many valid points are loaded; primary progress shows the
		// point being played.
		mSeekPlayPos.setProgress(mPlayPos);
		mTvStatus.setText(strStatusInfo[1]);

		if (strStatusInfo[0].isEmpty()) {
			mLLayoutAlarm.setVisibility(View.GONE);
		} else {
			mTvAlarm.setText(strStatusInfo[0]);
			mLLayoutAlarm.setVisibility(View.VISIBLE);
		}

		// Points advanced per tick are 1, 2 or 4. At the 500 ms period, fast mode covers 8 points
		// per second. The position may pass the list size; onPlayTrack checks it before the next
		// call.
		if(mPlayStatus == 0)
		{
			mPlayPos++;
		}
		else if(mPlayStatus == 1)
		{
			mPlayPos+=2;
		}
		else if(mPlayStatus == 2)
		{
			mPlayPos+=4;
		}
	}

	protected void startSearch() {
		// The previous query's points, markers and line are cleared first. The timer starts before
		// the first page arrives and simply waits for points.
		clearPlay();

		String sTitle = getString(R.string.track_title) + "  -  "
				+ mVelIdNo;
		mTvTitle.setText(sTitle);
		mLayoutStatus.setVisibility(View.GONE);

		startPlay();
		showLoading();
		mCurrentPage = 1;
		mIsSearchFailed = mIsSearchFinished = false;
		searchPage();
	}

	protected void searchPage() {
		QueryBuilder qb = new QueryBuilder(gViewerApp.getServerAddress());

		// The two server types use different endpoints; the 808 one also sends the URL-encoded
		// vehicle number and vehicle id.
		if (!gViewerApp.is808Server()) {
			qb.append("MobileAction_track.action?devIdno=");
			qb.append(mDevIdNo);
		} else {
			qb.append("StandardTrackAction_query.action?vehiIdno=");
			qb.append(URLEncoder.encode(mVelIdNo));
			qb.append("&vehiId=" + mTrackDevice.getId());
			qb.append("&devIdno=" + mDevIdNo);
		}
		// Each request asks for TRACK_PAGE_RECORD points, 100 per page.
		qb.append("currentPage", String.format("%d", mCurrentPage));
		qb.append("pageRecords", String.format("%d", TRACK_PAGE_RECORD));
		qb.append("begintime", DateUtil.dateSwitchString(mBegTime.getTime()));
		qb.append("endtime", DateUtil.dateSwitchString(mEndTime.getTime()));
		qb.append("&parkTime=" + 0 + "&distance=" + 0);
		qb.append("&toMap=" + gViewerApp.getMapType());
		qb.append("&isWebApi=T");

		AsyncHttpClient.sendRequest(TrackPlayActivityEx.this, qb.toString(), null,
				mTrackListener);
	}

	protected void startPlay() {
		mPlayPos = 0;
		mShowPos = 0;
		mIsPause = false;
		mIsStop = false;
		updatePlayBtn();

		runTimerPlay();
	}

	protected void stopPlay() {
		cancelTimerPlay();

		if (!mMarkerStart.isEmpty()) {
			mMapView.deleteVehicle(mMarkerStart);
			mMarkerStart = "";
		}

		if (!mMarkerEnd.isEmpty()) {
			mMapView.deleteVehicle(mMarkerEnd);
			mMarkerEnd = "";
		}

		if (!mMarkerPlay.isEmpty()) {
			mMapView.deleteVehicle(mMarkerPlay);
			mMarkerPlay = "";
		}

		if (mTrackId != null) {
			mWebView.loadUrl("javascript:trackDeleteTrack(" + mTrackId + ")");
			mTrackId = null;
		}
	}

	protected void clearPlay() {
		// Resets the mileage counters, stops the parse thread, cancels pending requests, removes
		// markers and the drawn line, and empties every point list. The seek range restarts from
		// zero.
		stopParseThread();
		mDbVelGpsMile = 0;
		mDbJingDuBefore = 0;
		mDbJinDuAfter = 0;
		mDbWeiDuBefore = 0;
		mDbWeiDuAfter = 0;
		mLiChengBefore = 0;
		mLiCheng = 0;
		AsyncHttpClient.cancelRequest(this);

		stopPlay();

		mListAllTracks.clear();
		mListValidTracks.clear();
		mLstJsonTracks.clear();
		mListLatLngPoints.clear();
		mSeekMaxNum = 0;
		mTvTime.setText("");

		mLayoutStatus.setVisibility(View.GONE);
	}

	@Override
	public boolean onWaitCancel() {
		AsyncHttpClient.cancelRequest(this);
		gViewerApp.SetIsPopupKeyBack(true);
		return false;
	}

	private void getBeginTime() {
		SelectDateTimeDialog dlgTimer = new SelectDateTimeDialog(
				TrackPlayActivityEx.this, new MySelectTimeListenerEx(
						mLayoutBegTime),
				getString(net.renvonia.common.R.string.select_time));
		dlgTimer.setTime(mBegTime.get(Calendar.YEAR),
				mBegTime.get(Calendar.MONTH), mBegTime.get(Calendar.DATE),
				mBegTime.get(Calendar.HOUR_OF_DAY),
				mBegTime.get(Calendar.MINUTE), mBegTime.get(Calendar.SECOND));
		dlgTimer.showSelectTime();
	}

	private void getEndTime() {
		SelectDateTimeDialog dlgTimer = new SelectDateTimeDialog(
				TrackPlayActivityEx.this, new MySelectTimeListenerEx(
						mLayoutEndTime),
				getString(net.renvonia.common.R.string.select_time));
		dlgTimer.setTime(mEndTime.get(Calendar.YEAR),
				mEndTime.get(Calendar.MONTH), mEndTime.get(Calendar.DATE),
				mEndTime.get(Calendar.HOUR_OF_DAY),
				mEndTime.get(Calendar.MINUTE), mEndTime.get(Calendar.SECOND));
		dlgTimer.showSelectTime();
	}

	public Activity getActivity() {
		return this;
	}

	final class MySelectTimeListenerEx implements SelectDateTimeDialog.SelectTimeListenerEx {
		private View mViewer;

		public MySelectTimeListenerEx(View view) {
			mViewer = view;
		}

		@Override
		public void onSelectTimeEx(int year, int month, int day, int hour,
				int minute, int second) {
			if (mViewer.equals(mLayoutBegTime)
					|| mViewer.equals(mLayoutEndTime)) {
				// Fields not set below, such as milliseconds, keep the current time's values.
				Calendar tmpCalendar = Calendar.getInstance();
				tmpCalendar.set(Calendar.YEAR, year);
				// The dialog's month is taken as 1-based and turned into Calendar's zero-based
				// month.
				tmpCalendar.set(Calendar.MONTH, month - 1);
				tmpCalendar.set(Calendar.DATE, day);
				tmpCalendar.set(Calendar.HOUR_OF_DAY, hour);
				tmpCalendar.set(Calendar.MINUTE, minute);
				tmpCalendar.set(Calendar.SECOND, second);

				if (mViewer.equals(mLayoutBegTime)) {
					mBegTime = tmpCalendar;
					mTvBegTime.setText(DateUtil.dateSwitchString(mBegTime
							.getTime()));
				} else {
					mEndTime = tmpCalendar;
					mTvEndTime.setText(DateUtil.dateSwitchString(mEndTime
							.getTime()));
				}
			}
		}
	}

	final class TrackAsyncResponseListener extends
	AbstractAsyncResponseListener {

		@Override
		protected void onSuccess(JSONObject jsonResponse) {
			if (!getActivity().isFinishing()) {
				try {
					int nResult = jsonResponse.getInt("result");

					if (nResult == 0) {
						// Result 0 is success. The response is kept for the parse thread to read.
						mJsonTrack = jsonResponse;

						startParseThread();
					} else {
						ToastUtil.showToast(
								getActivity(),
								getString(R.string.track_search_failed) + " "
										+ nResult);
						hideWaitDialog();
						// A failed page ends the search so no further page is requested.
						mIsSearchFinished = true;
						mIsSearchFailed = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(getActivity(),
							R.string.track_search_failed);
					hideWaitDialog();
					mIsSearchFinished = true;
					mIsSearchFailed = true;
				}
			}
		}

		@Override
		protected void onFailure(Throwable error) {
			if (!getActivity().isFinishing()) {
				mIsSearchFinished = true;
				mIsSearchFailed = true;
				ToastUtil.showToast(getActivity(), R.string.track_search_failed);
				hideWaitDialog();
			}
		}
	}

	final class PlayTask extends TimerTask {
		@Override
		public void run() {
			// The tick runs on the timer thread and only posts a message; the map work happens on
			// the main thread in MyHandler.
			Message message = new Message();
			message.what = MESSAGE_PLAY_TRACK;
			mHandler.sendMessage(message);
		}
	}

	final class PlayClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (view.equals(mLayoutSearch)) {
				getPopupMenuWindow(mVelIdNo, 1);
			} else if (view.equals(mBtnPlay)) {
				if (!mIsStop) {
					// Until a stop the button toggles pause; after a stop it restarts from the
					// first point.
					mIsPause = !mIsPause;
					updatePlayBtn();
				} else {
					startPlay();
				}
			} else if (view.equals(mLayoutSelDevId)) {
				String title = getString(R.string.track_play_dev_select) + ":";
				
				BottomWheelDialog dialog = new BottomWheelDialog(
						TrackPlayActivityEx.this, mLstDevId, mTvDevId, true,
						title);
				dialog.show();

				dialog.setRequestListener(new BottomWheelDialog.RequestListener() {

					@Override
					public void doRequest(String value) {
						mDevIdNo = value;
						mTvDevId.setText(mDevIdNo);
					}
				});
			} else if (view.equals(mBtnLastHour)) {
				mBtnLastHour.setBackgroundResource(R.drawable.btn_top_left);
				mBtnToday.setBackgroundResource(R.drawable.btn_top_middle_night);
				mBtnYesterDay
				.setBackgroundResource(R.drawable.btn_top_middle_night);

				mBtnBeforeYesterDay
				.setBackgroundResource(R.drawable.btn_top_right_night);
				mBegTime = Calendar.getInstance();
				// One hour back; adding to the hour rolls over midnight when needed.
				mBegTime.add(Calendar.HOUR_OF_DAY, -1);

				mEndTime = Calendar.getInstance();
				mTvBegTime.setText(DateUtil.dateSwitchString(mBegTime.getTime()));
				mTvEndTime.setText(DateUtil.dateSwitchString(mEndTime.getTime()));

			} else if (view.equals(mBtnToday)) {
				mBtnLastHour
				.setBackgroundResource(R.drawable.btn_top_left_night);
				mBtnToday.setBackgroundResource(R.drawable.btn_top_middle);
				mBtnYesterDay
				.setBackgroundResource(R.drawable.btn_top_middle_night);

				mBtnBeforeYesterDay
				.setBackgroundResource(R.drawable.btn_top_right_night);
				mBegTime = Calendar.getInstance();
				mBegTime.set(Calendar.HOUR_OF_DAY, 0);
				mBegTime.set(Calendar.MINUTE, 0);
				mBegTime.set(Calendar.SECOND, 0);

				mEndTime = Calendar.getInstance();
				mTvBegTime.setText(DateUtil.dateSwitchString(mBegTime.getTime()));
				mTvEndTime.setText(DateUtil.dateSwitchString(mEndTime.getTime()));
			} else if (view.equals(mBtnYesterDay)) {
				mBtnLastHour
				.setBackgroundResource(R.drawable.btn_top_left_night);
				mBtnToday
				.setBackgroundResource(R.drawable.btn_top_middle_night);
				mBtnYesterDay.setBackgroundResource(R.drawable.btn_top_middle);

				mBtnBeforeYesterDay
				.setBackgroundResource(R.drawable.btn_top_right_night);
				mBegTime = Calendar.getInstance();
				mBegTime.add(Calendar.DATE, -1);
				mBegTime.set(Calendar.HOUR_OF_DAY, 0);
				mBegTime.set(Calendar.MINUTE, 0);
				mBegTime.set(Calendar.SECOND, 0);

				mEndTime = Calendar.getInstance();
				mEndTime.add(Calendar.DATE, -1);
				mEndTime.set(Calendar.HOUR_OF_DAY, 23);
				mEndTime.set(Calendar.MINUTE, 59);
				mEndTime.set(Calendar.SECOND, 59);

				mTvBegTime.setText(DateUtil.dateSwitchString(mBegTime.getTime()));
				mTvEndTime.setText(DateUtil.dateSwitchString(mEndTime.getTime()));
			} else if (view.equals(mBtnBeforeYesterDay)) {
				mBtnLastHour
				.setBackgroundResource(R.drawable.btn_top_left_night);
				mBtnToday
				.setBackgroundResource(R.drawable.btn_top_middle_night);
				mBtnYesterDay
				.setBackgroundResource(R.drawable.btn_top_middle_night);

				mBtnBeforeYesterDay
				.setBackgroundResource(R.drawable.btn_top_right);
				mBegTime = Calendar.getInstance();
				mBegTime.add(Calendar.DATE, -2);
				mBegTime.set(Calendar.HOUR_OF_DAY, 0);
				mBegTime.set(Calendar.MINUTE, 0);
				mBegTime.set(Calendar.SECOND, 0);

				mEndTime = Calendar.getInstance();
				mEndTime.add(Calendar.DATE, -2);
				mEndTime.set(Calendar.HOUR_OF_DAY, 23);
				mEndTime.set(Calendar.MINUTE, 59);
				mEndTime.set(Calendar.SECOND, 59);

				mTvBegTime.setText(DateUtil.dateSwitchString(mBegTime.getTime()));
				mTvEndTime.setText(DateUtil.dateSwitchString(mEndTime.getTime()));
			} else if (view.equals(mBtnCancle)) {
				popupMenuWindow.dismiss();
			} else if (view.equals(mBtnConfirm)) {
				StandardDeviceInfo busDevice = mTrackDevice.findDevice(mDevIdNo);
				int userStatus = busDevice.getUserStatus().intValue();
				// A user status of 1 on the selected device blocks the query.
				if (userStatus == 1) { 
					ToastUtil
					.showToastEx(
							TrackPlayActivityEx.this,
							getString(R.string.map_list_text_disable));
					return;
				} else {
					if (mBegTime.getTimeInMillis() >= mEndTime
							.getTimeInMillis()) {
						ToastUtil
						.showToast(
								TrackPlayActivityEx.this,
								net.renvonia.common.R.string.select_time_tip);
						return;
					} else if (mEndTime.getTimeInMillis()
							- mBegTime.getTimeInMillis() > 7 * 24 * 60 * 60 * 1000) {
						ToastUtil.showToast(TrackPlayActivityEx.this,
								R.string.toast_not_exceed_7_day);
						return;
					}

					mSeekPlayPos.setSecondaryProgress(0);
					mSeekPlayPos.setProgress(0);
					
					popupMenuWindow.dismiss();
					// The search is posted to the handler, so it starts after this click handling
					// and the popup dismissal have finished.
					Message message = new Message();
					message.what = MESSAGE_SEARCH_TRACK;
					mHandler.sendMessage(message);
				}
			} else if (view.equals(mLayoutBegTime)) {
				getBeginTime();
			} else if (view.equals(mLayoutEndTime)) {
				getEndTime();
			} else if (view.equals(mBtnShowInfo)) {
				mIsShowInfo = !mIsShowInfo;
				updateShowInfoBtn();
			} else if (view.equals(mBtnPlayStatus)) {
				// Speed cycles slow, middle, fast, then back to slow.
				mPlayStatus ++;
				if(mPlayStatus == 3)
					mPlayStatus = 0;
				String sStatusText = getString(R.string.labelSpeed) + " ";
				if(mPlayStatus == 0)
				{
					sStatusText += getString(R.string.track_play_slow);
				}
				else if(mPlayStatus == 1)
				{
					sStatusText += getString(R.string.track_play_middle);
				}
				else if(mPlayStatus == 2)
				{
					sStatusText += getString(R.string.track_play_fast);
				}
				
				mBtnPlayStatus.setText(sStatusText);
			} else if (view.equals(mLLayoutSelectGps)) {
				mIsSelectGps = !mIsSelectGps;
				if(mIsSelectGps)
				{
					mIvSelectGps.setBackgroundResource(R.drawable.track_play_select_press);
				}
				else
				{
					mIvSelectGps.setBackgroundResource(R.drawable.track_play_select_normal);
				}
				
			}
		}

	}

	final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			mIsSeeking = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mIsSeeking = false;
			// Playback continues from the dropped position on the next tick.
			mPlayPos = mSeekPlayPos.getProgress();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}
	}

	/**
	 * Messages from the timer, the parse thread and the confirm button are all handled here on the
	 * main thread.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			if (message.what == MESSAGE_SHOW_LINE) {
				onShowLine();
			} else if (message.what == MESSAGE_SEARCH_TRACK) {
				startSearch();
			} else if (message.what == MESSAGE_PLAY_TRACK) {
				onPlayTrack();
			}

			super.handleMessage(message);
		}
	}

	final class ParseTrackPointsThread extends Thread {
		@Override
		public void run() {
			mLstJsonTracks.clear();

			JSONArray jsonTrackArray = null;
			try {
				// The two server types put the point array under different keys.
				if (!gViewerApp.is808Server()) {
					jsonTrackArray = mJsonTrack.getJSONArray("tracks");
				} else {
					jsonTrackArray = mJsonTrack.getJSONArray("infos");
				}
			} catch (Exception ex) {

			}

			if (jsonTrackArray != null) {

				int nTotalCount = jsonTrackArray.length();

				if (nTotalCount > 0) {
					for (int i = 0; i < jsonTrackArray.length(); i++) {
						// A search stopped meanwhile (a new search or closing) gets no more points.
						if (mIsThreadExit) {
							return;
						}
						try {
							JSONObject jsonObjTrack = jsonTrackArray
									.getJSONObject(i);

							DeviceStatusInfo deviceStatusInfo;
							if (!gViewerApp.is808Server()) {
								deviceStatusInfo = (DeviceStatusInfo) JsonUtil
										.fromJsonToJava(getActivity(),
												jsonObjTrack,
												DeviceStatusInfo.class);
							} else {
								DeviceStatusLite deviceStatusLite = (DeviceStatusLite) JsonUtil
										.fromJsonToJava(
												TrackPlayActivityEx.this,
												jsonObjTrack,
												DeviceStatusLite.class);

								deviceStatusInfo = SplashActivity
										.copyStatusLite(deviceStatusLite);
							}

							// Every parsed point is marked online. Only points with valid GPS go
							// to the drawn list, while all points count toward the seek range.
							deviceStatusInfo.setOnline(1);
							if (GpsUtil.isGpsValid(deviceStatusInfo.getStatus1())) {
								mLstJsonTracks.add(deviceStatusInfo);
							}

							mListAllTracks.add(deviceStatusInfo);
						} catch (Exception e) {
							// A record that fails to parse is skipped and the rest of the page
							// still loads.
							continue;
						}
					}
				}
			}

			// Nor may it end the new search's paging or post its page to the new search.
			if (mIsThreadExit) {
				return;
			}

			try {
				JSONObject jsonObjPagination = mJsonTrack
						.getJSONObject("pagination");

				if (jsonObjPagination != null) {
					int nCurrentPage = jsonObjPagination
							.getInt("currentPage");
					int nTotalPage = jsonObjPagination.getInt("totalPages");

					mTotalPage = nTotalPage;

					// The search ends on the last page, when pagination is missing, or when
					// reading it fails, so a malformed response stops further requests.
					if (nCurrentPage >= nTotalPage) {
						mIsSearchFinished = true;
					}
				} else {
					// 轨迹返回的分页信息为空
					mIsSearchFinished = true;
				}
			} catch (Exception e) {
				mIsSearchFinished = true;
			}

			// Parsing runs off the main thread; the result is handed back through the handler so
			// map and view updates run on the main thread.
			Message message = new Message();
			message.what = MESSAGE_SHOW_LINE;
			mHandler.sendMessage(message);
		}
	}

	public final class MyMapViewListener implements MapWebView.MapViewListener {

		@Override
		public void MonitorOnclick(String menutag) {

		}

		@Override
		public void onLoadMapSuc() {
			// Marker clustering is turned on once the map page has loaded.
			mMapView.openMarkCluster();
		}

	}
}
