package net.renvonia.cmsv7.view;

import a2.RefreshTask;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import a4.TextFormat;

import c5.TitleAdapter;

import com.renvonia.gviewer.NetClient;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.code.microlog4android.LoggerFactory;

import d2.ItemClickListener;
import d2.MultiChoiceDialog;

import e5.ResultGroup;

import h4.DateTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import l5.ActivityClickListener;
import l5.ChannelSelectDialog;
import l5.PollTask;
import l5.TabPagerAdapter;
import l5.ViewClickListener;
import l5.WorkerThread;

import n.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.utils.CustomViewPager;

import s5.SearchCallback;
import s5.SearchDialog;

import t0.AlarmHandler;

import w4.DateUtils;

import y1.DrawableRes;
import y1.IdRes;
import y1.LayoutRes;
import y1.StringRes;

public class PlaybackListBDActivity extends AppCompatActivity implements SearchCallback {
	public static final int NO_VALUE = 0;

	static {
		LoggerFactory.getLogger();
	}
	
	public final AlarmHandler handler = new AlarmHandler(this, 14);

	public long searchHandle = 0;
	public GViewerApp app;
	public VehicleInfo vehicle;
	public String devIdno;
	public String vehicleId;
	public List files;
	public View menuView;
	public PopupWindow playbackPopup = null;
	public ImageView backIcon;
	public TextView titleText;
	
	public final PollTask pollTask = new PollTask(this, 2);
	
	public boolean initialized;
	public RelativeLayout titleLayout;
	public View titlePopupView;
	public PopupWindow titlePopup;
	public ListView titleList;
	public final int[] location = new int[2];
	
	public final ArrayList<String> titleItems = new ArrayList<String>();
	public TitleAdapter titleAdapter = null;
	public int screenWidth;
	public WorkerThread workerThread = null;
	
	public int channel;

	public int locationType;
	public int fileType;
	
	public int mediaType;
	public int streamType;
	public int memoryType;
	public int alarm1Type;
	public int alarm1Flag;
	public int alarm2Type;
	public int alarm2Flag;
	public boolean[] alarm1Checked = new boolean[31];
	public boolean[] alarm2Checked = new boolean[7];
	
	public boolean busy;

	public Calendar date;
	public Calendar beginTime;
	public Calendar endTime;

	public LinearLayout listContentLayout;
	public CustomViewPager contentPager;
	
	public final int refreshInterval = 3 * 1000;
	public Timer refreshTimer;
	public final ArrayList<String> channelNames = new ArrayList<String>();
	public final ArrayList<ResultGroup> resultGroups = new ArrayList<ResultGroup>();

	public int searchMode;
	public MultiChoiceDialog alarm1Dialog;
	public MultiChoiceDialog alarm2Dialog;
	public LinearLayout mapLayout;
	public PlaybackVodFragment vodFragment;
	public TrackPlayBDFragment trackFragment;
	public PlaybackListBDActivity host;
	
	public final ViewClickListener clickListener = new ViewClickListener(this, 0);

	public LinearLayout channelLayout;
	public TextView channelValue;
	public AlertDialog channelDialog;

	public LinearLayout locationLayout;
	public TextView locationValue;
	public AlertDialog locationDialog;
	public LinearLayout fileTypeLayout;
	public TextView fileTypeValue;
	public AlertDialog fileTypeDialog;
	public LinearLayout dateLayout;
	public TextView dateValue;
	
	public LinearLayout alarm1Layout;
	public TextView alarm1Value;
	public LinearLayout alarm2Layout;
	public TextView alarm2Value;
	public LinearLayout mediaTypeLayout;
	public TextView mediaTypeValue;
	public AlertDialog mediaTypeDialog;
	public LinearLayout streamTypeLayout;
	public TextView streamTypeValue;
	public AlertDialog streamTypeDialog;
	public LinearLayout memoryTypeLayout;
	public TextView memoryTypeValue;
	public AlertDialog memoryTypeDialog;
	
	public LinearLayout beginTimeLayout;
	public TextView beginTimeValue;
	public LinearLayout endTimeLayout;
	public TextView endTimeValue;
	public Button cancelButton;
	public Button confirmButton;
	
	public boolean initFlag = false;
	public boolean startFlag = false;
	
	public Integer[] channelIndexes;
	public Integer selectedIndex;

	public DateTimePickerDialog beginPicker;
	public DateTimePickerDialog endPicker;
	/**
	 * The allowed range starts at 2000-01-01 00:00:00. The upper limit keeps today's month, day
	 * and time but moves them to the year 2030. The dialog is shown first and then configured.
	 */
	public final DateTimePickerDialog createDatePicker(Date init){
		Calendar limitCal = Calendar.getInstance();
		limitCal.set(Calendar.YEAR, 2000);
		limitCal.set(Calendar.MONTH, Calendar.JANUARY);
		limitCal.set(Calendar.DAY_OF_MONTH, 1);
		limitCal.set(Calendar.HOUR_OF_DAY, 0);
		limitCal.set(Calendar.MINUTE, 0);
		limitCal.set(Calendar.SECOND, 0);
		Date minDate = limitCal.getTime();
		limitCal = Calendar.getInstance();
		limitCal.set(Calendar.YEAR, 2030);
		Date maxDate = limitCal.getTime();
		DateTimePickerDialog dateDlg = new DateTimePickerDialog(this);
		dateDlg.show();
		dateDlg.setTitle(getString(StringRes.select_time));
		dateDlg.setMode(5);
		dateDlg.setDateRange(minDate,maxDate);
		dateDlg.setDate(init);
		return dateDlg;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.playback_list_bd);
		app = (GViewerApp) getApplication();

		Intent intent = getIntent();
		// In device mode the vehicle is looked up by device id, otherwise by vehicle id. Either
		// lookup must succeed, because the result is used without a null check.
		if(app.deviceMode){
			devIdno = intent.getStringExtra("devIdno");
			vehicle = app.findVehicleByDevIdno(devIdno);
			vehicleId = vehicle.getVehiIDNO();
		}else{
			vehicleId = intent.getStringExtra("velIdno");
			vehicle = app.findVehicle(vehicleId);
			devIdno = vehicle.getVideoDevIdno();
		}
		// channelNames[0] is the "all" entry and CH1..CHn follow it, so tab i > 0 stands for
		// channel i-1. resultGroups gets exactly one group per entry and must stay the same length
		// as the tab titles.
		channelCount = vehicle.getChnCount();
		channelNames.add(getString(StringRes.all_chn));
		for(int i=0;i<channelCount; i++){
			channelNames.add("CH" + Integer.valueOf(i+1));
		}
		backIcon = (ImageView) findViewById(IdRes.playback_iv_back);
		
		// The back icon is hidden in device mode but still gets its touch listener.
		if((app.deviceMode)){
			backIcon.setVisibility(View.GONE);
		}
		backIcon.setOnTouchListener(new TouchListener(this, 19));
		host = this;
		titleText = (TextView) findViewById(IdRes.playback_textview_title);
		listContentLayout = (LinearLayout) findViewById(IdRes.llayout_pb_list_content);
		
		for(int i=0;i<channelNames.size(); i++){
			ResultGroup result = new ResultGroup();
			resultGroups.add(result);
			result.listener = new ActivityClickListener(this, 9);
		}
		View rootView = getWindow().getDecorView();
		contentPager = (CustomViewPager) rootView.findViewById(IdRes.vp_pb_list_content);
		TabPagerAdapter contentPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 1);
		contentPager.setAdapter(contentPagerAdapter);
		
		SlidingTabLayout listTab = (SlidingTabLayout) rootView.findViewById(IdRes.tl_3);
		String[] titles = new String[channelNames.size()];
		for(int i=0; i<titles.length; i++){
			titles[i] = channelNames.get(i);
		}
		listTab.setViewPager(contentPager, titles, this, resultGroups);
		listTab.setOnTabSelectListener(new ActivityClickListener(this,5));
		contentPager.setCurrentItem(0);
		
		titleLayout = (RelativeLayout) findViewById(IdRes.playback_layout_top);
		// Tab 0 ("all channels") owns this list, and app.playbackFiles holds the same object.
		// Clearing or filling group 0's files therefore also changes what the app sees.
		files = resultGroups.get(0).files;
		app.playbackFiles = (ArrayList<SearchFile>) files;
		
		String vehiName = vehicle.getVehiName(app.vehiNameType);
		titleText.setText(vehiName);
		downloadIcon = (ImageView) findViewById(IdRes.playback_iv_download);
		downloadIcon.setOnClickListener(clickListener);

		loadingBar = (ProgressBar)findViewById(IdRes.lyListContent_waitting);
		loadTipText = (TextView) findViewById(IdRes.lyListContent_tvLoadTip);
		// 空内容布局
		emptyLayout = (RelativeLayout)findViewById(IdRes.lyListContent_lyNull);
		ImageView emptyIcon = (ImageView) findViewById(IdRes.lyListContent_ivNull);
		emptyText = (TextView) findViewById(IdRes.lyListContent_tvNull);
		// 加载失败布局
		errorLayout = (RelativeLayout)findViewById(IdRes.lyListContent_lyError);
		ImageView errorIcon = (ImageView)findViewById(IdRes.lyListContent_ivError);
		TextView errorText = (TextView)findViewById(IdRes.lyListContent_tvError);
		reflashIcon = (ImageView)findViewById(IdRes.lyListContent_ivReflash);
		TextView reflashText = (TextView)findViewById(IdRes.lyListContent_tvReflash);
		searchLayout = (LinearLayout)findViewById(IdRes.lyListContent_lySearch);
		searchText = (TextView)findViewById(IdRes.lyListContent_tvSearch);

		ViewClickListener clickListener = new ViewClickListener(this, 1);
		reflashIcon.setOnClickListener(clickListener);
		// The local clickListener declared above hides the field, so this line needs "this." to
		// reach the field's listener. The refresh icon and the search row are meant to get
		// different listeners.
		searchLayout.setOnClickListener(this.clickListener);

		loadingBar.setVisibility(View.GONE);
		emptyText.setText(StringRes.playback_search_first_ex);
		setContentVisible(true);
		
		vodFragment = (PlaybackVodFragment) getSupportFragmentManager().B(IdRes.playback_list_fragment_playback);
		vodFragment.playListener = new ActivityClickListener(this, 8);
		mapLayout = (LinearLayout) findViewById(IdRes.llayout_pb_map);
		trackFragment = (TrackPlayBDFragment) getSupportFragmentManager().B(IdRes.playback_list_fragment_track_bd);
		
		menuView = getLayoutInflater().inflate(LayoutRes.playback_menu,null,false);
		playbackPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		playbackPopup.setBackgroundDrawable(new BitmapDrawable());

		initialized = false;
		if(app.deviceMode)
			initialized = true;

		titlePopupView = getLayoutInflater().inflate(LayoutRes.title_popup, null, false);
		titlePopup = new PopupWindow(titlePopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		titleList = (ListView) titlePopupView.findViewById(IdRes.title_list);
		
		titlePopup.setFocusable(true);	    
		titlePopup.setTouchable(true);
		titlePopup.setOutsideTouchable(true);
		titlePopup.setWidth(LayoutParams.WRAP_CONTENT);
		titlePopup.setHeight(LayoutParams.WRAP_CONTENT); 
		titlePopup.setBackgroundDrawable(new BitmapDrawable());
		
		screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		int maxHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
		
		titleList.setOnItemClickListener(new ItemClickListener(this, 9) );
		
		setupTitleList();
		
		// The task first runs after 3 s and then every 3 s on the Timer's background thread.
		// onDestroy cancels the timer, so the task cannot run after the activity is gone.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;
		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTask(this), refreshInterval, refreshInterval);
	}
	@Override
	public final void onDestroy() {
		if(resultGroups != null){
			resultGroups.clear();
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;
		stopSearch();
		handler.removeCallbacks(pollTask);
		if(titleItems != null){
			titleItems.clear();
			// The destroy flag is set before the worker thread is stopped. The field is cleared
			// before interrupt so that no other code reaches the thread while it is ending.
			destroy = true;
			WorkerThread thread = workerThread;
			if (thread != null) {
				thread.quit();
				workerThread = null;
				thread.interrupt();
			}
			
		}
		super.onDestroy();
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
	    // A PopupWindow can only be shown once the activity window is attached. Waiting for the
	    // first focus change does that, and the flag stops the menu from reopening on later focus
	    // changes. In device mode the flag starts true, so the menu is never opened automatically.
	    if(!initialized){
	    	showPlaybackMenu();
	    	initialized = true;
	    }
	}
	
	public final void showPlaybackMenu(){
		if(playbackPopup != null)
			playbackPopup.dismiss();
		channelLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_channel);
		channelLayout.setOnClickListener(clickListener);
		channelValue = (TextView) menuView.findViewById(IdRes.playback_file_chn_value);
		channel = app.playbackChannel;
		if(vehicle != null){
			// Channel 99 means all channels. A stored channel past the vehicle's channel count
			// falls back to 99; for example, stored 5 on a 4-channel vehicle becomes 99.
			if(channel != 99 && channel >= vehicle.getChnCount()){
				channel = 99;
			}
		}else{
			channel = 99;
		}
		updateChannelText();
		
		locationLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_location);
		locationLayout.setOnClickListener(clickListener);
		locationValue = (TextView) menuView.findViewById(IdRes.playback_loc_value);
		locationType = app.playbackLocation;
		updateLocationText();
		
		fileTypeLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_file_type);
		fileTypeLayout.setOnClickListener(clickListener);
		fileTypeValue = (TextView) menuView.findViewById(IdRes.playback_file_type_value);
		fileType = app.playbackFileType;
		fileTypeValue.setText(SearchFile.sGetFileTypeRsID(fileType).intValue());
		alarm1Layout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_Alarm1_type);
		alarm1Layout.setOnClickListener(clickListener);
		alarm1Value = (TextView) menuView.findViewById(IdRes.playback_alarm1_type_value);
		alarm1Flag = app.playbackAlarmFlag1;
		updateAlarm1Text();
		alarm2Layout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_Alarm2_type);
		alarm2Layout.setOnClickListener(clickListener);
		alarm2Value = (TextView) menuView.findViewById(IdRes.playback_alarm2_type_value);
		alarm2Flag = app.playbackAlarmFlag2;
		updateAlarm2Text();
		mediaTypeLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_media_type);
		mediaTypeLayout.setOnClickListener(clickListener);
		mediaTypeValue = (TextView) menuView.findViewById(IdRes.playback_media_type_value);
		mediaType = app.playbackMediaType;
		updateMediaTypeText();
		streamTypeLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_stream_type);
		streamTypeLayout.setOnClickListener(clickListener);
		streamTypeValue = (TextView) menuView.findViewById(IdRes.playback_stream_type_value);
		streamType = app.playbackStreamType;
		updateStreamTypeText();
		memoryTypeLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_memory_type);
		memoryTypeLayout.setOnClickListener(clickListener);
		memoryTypeValue = (TextView) menuView.findViewById(IdRes.playback_memory_type_value);
		memoryType = app.playbackMemoryType;
		updateMemoryTypeText();
		//- date
		dateLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_date);
		dateLayout.setOnClickListener(clickListener);
		dateValue = (TextView) menuView.findViewById(IdRes.playback_date_value);
		// The shown date always starts as today and is not taken from app.playbackDate.
		date = Calendar.getInstance();
		dateValue.setText(DateUtils.formatDate(date.getTime()));
		//- begin time
		beginTimeLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_begin_time);
		beginTimeLayout.setOnClickListener(clickListener);
		beginTimeValue = (TextView) menuView.findViewById(IdRes.playback_begin_time_value);
		// beginTime and endTime may be the same Calendar objects as the app's fields, so editing
		// them changes the app's values too. When the app has none, the defaults cover the whole
		// day, 00:00:00 to 23:59:59.
		beginTime = app.playbackBeginTime;
		if (beginTime == null) {
			beginTime = Calendar.getInstance();
			beginTime.set(Calendar.HOUR_OF_DAY, 0);
			beginTime.set(Calendar.MINUTE, 0);
			beginTime.set(Calendar.SECOND, 0);
		}
		beginTimeValue.setText(DateUtils.formatTime(beginTime.getTime()));

		//- end time
		endTimeLayout = (LinearLayout) menuView.findViewById(IdRes.playback_layout_end_time);
		endTimeLayout.setOnClickListener(clickListener);
		endTimeValue = (TextView) menuView.findViewById(IdRes.playback_end_time_value);
		endTime = app.playbackEndTime;
		if (endTime == null) {
			endTime = Calendar.getInstance();
			endTime.set(Calendar.HOUR_OF_DAY, 23);
			endTime.set(Calendar.MINUTE, 59);
			endTime.set(Calendar.SECOND, 59);
		}
		endTimeValue.setText(DateUtils.formatTime(endTime.getTime()));
		//- buttons
		cancelButton = (Button) menuView.findViewById(IdRes.playback_cancle);
		confirmButton = (Button) menuView.findViewById(IdRes.playback_confirm);
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// The 1078 filter rows replace the file-type row only for a 1078 device whose location is
		// 1, which matches the extended search in startSearch.
		if(vehicle != null){
			mediaTypeLayout.setVisibility(View.GONE);
			streamTypeLayout.setVisibility(View.GONE);
			memoryTypeLayout.setVisibility(View.GONE);
			alarm1Layout.setVisibility(View.GONE);
			alarm2Layout.setVisibility(View.GONE);
			fileTypeLayout.setVisibility(View.VISIBLE);
			DeviceStatusInfo deviceStatus = vehicle.getStatus();
			if(deviceStatus != null){
				if(deviceStatus.is1078Device()){
					if(locationType == 1){
						mediaTypeLayout.setVisibility(View.VISIBLE);
						streamTypeLayout.setVisibility(View.VISIBLE);
						memoryTypeLayout.setVisibility(View.VISIBLE);
						alarm1Layout.setVisibility(View.VISIBLE);
						alarm2Layout.setVisibility(View.VISIBLE);
						fileTypeLayout.setVisibility(View.GONE);
					}
				}
			}
		}
		playbackPopup.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
	}
	
	public final void stopSearch(){
		// A handle of 0 means no search is open. The search is stopped before it is closed, the
		// pending poll is removed, and the handle goes back to 0 so startSearch can open a new
		// one.
		if(0L != searchHandle){
			NetClient.SFStopSearchFile(searchHandle);
			NetClient.SFCloseSearchFile(searchHandle);
			handler.removeCallbacks(pollTask);
			searchHandle = 0;
		}
		if(searchDialog != null && searchDialog.isShowing()){
			searchDialog.dismiss();
			searchText.setText(getString(StringRes.devsearch_btn));
		}
	}
	@Override
	public final void onSearchStopped() {
		stopSearch();
		app.searchStopped = true;
	}
	
	public final void startSearch(){
		// Only one search runs at a time; a second call is ignored while a handle is open.
		if(0L != searchHandle)
			return;
		if(searchDialog == null){
			searchDialog = new SearchDialog(this,this); //- 弹出搜索提示框
		} 
		searchText.setText(getString(StringRes.devsearch_tv_stop));
		searchDialog.show();
		
		Calendar calendar = app.playbackDate;
		//- years stored with a +543 offset are shifted back
		int year = calendar.get(Calendar.YEAR) - 543;
		if(year > 2000){
			calendar.set(Calendar.YEAR, year);
		}
		int locType = app.playbackLocation;
		if(locType == 1){
			searchMode = 1;
			searchHandle = NetClient.SFOpenSrchFile(vehicle.getVideoDevIdno(), app.playbackLocation, 2);
		}else if(locType == 2){
			searchMode = 2;
			searchHandle = NetClient.SFOpenSrchFile(vehicleId, locType, 2);
		}else if(locType == 4){
			searchMode = 4;
			searchHandle = NetClient.SFOpenSrchFile(vehicleId, locType, 2);
		}
		for(int i=0; i<resultGroups.size(); i++) {
			ResultGroup resultGroup = resultGroups.get(i);
			// This clears every tab, including group 0, whose list is also app.playbackFiles.
			if(resultGroup.files != null){
				resultGroup.files.clear();
			}
			resultGroup.notifyChanged();
		}
		
		if(app.deviceMode){
			if(vehicle.getVideoLanIp() != null){
				NetClient.SFSetRealServer(searchHandle, vehicle.getVideoLanIp(), vehicle.getVideoLanPort(), "");
			}
			NetClient.SFStartSearchFile(searchHandle, //- start searching files
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),
					app.playbackFileType, app.playbackChannel, secondsOfDay(app.playbackBeginTime), secondsOfDay(app.playbackEndTime) );
		}else{
			boolean isSupport1078 = false;
			// A device counts as 1078-capable when its factory type is 3 or its status says so.
			if(vehicle.getFactoryDevType() != null){
				if(vehicle.getFactoryDevType().intValue() == 3)
					isSupport1078 = true;
			}
			if(vehicle.getStatus() != null){
				if(vehicle.getStatus().is1078Device())
					isSupport1078 = true;
			}
			// The extended search is used only for 1078-capable devices searching location 1. It
			// passes the same calendar day as both the begin date and the end date, and also sends
			// the media, stream, memory and alarm filters.
			if(isSupport1078 && searchMode == 1){
				NetClient.SFStartSearchFileEx(searchHandle, 
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),
						app.playbackFileType, app.playbackChannel, secondsOfDay(app.playbackBeginTime), secondsOfDay(app.playbackEndTime),
						app.playbackLocation, 0, app.playbackMediaType, app.playbackStreamType, app.playbackMemoryType,
						0, app.playbackAlarmFlag1, app.playbackAlarmFlag2
						);
			}else{
				NetClient.SFStartSearchFile(searchHandle, //- start searching files
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),
						app.playbackFileType, app.playbackChannel, secondsOfDay(app.playbackBeginTime), secondsOfDay(app.playbackEndTime) );
			}
		}
		// The first poll runs 200 ms after the search starts. stopSearch removes any poll still
		// pending.
		handler.postDelayed(pollTask,200L);
	}
	public int channelCount;
	public LinearLayout downloadBeginLayout;
	public TextView downloadBeginValue,downloadBeginName;
	public LinearLayout downloadEndLayout;
	public TextView downloadEndValue,downloadEndName;
	public Button downloadCancelButton;
	public Button downloadConfirmButton;
	public PopupWindow downloadPopup = null;
	public View downloadMenuView;
	public Date downloadBeginDate;
	public Date downloadEndDate;
	public Date playbackBeginDate;
	public Date playbackEndDate;

    /**
     * The views are inflated and wired only on the first call; later calls reuse them and just
     * refresh the texts and dates. The download range and the playback range are both parsed from
     * the same two strings.
     */
    public static void showDownloadPopup(PlaybackListBDActivity host, String beginTime, String endTime) {
        if (host.downloadPopup == null) {
            host.downloadMenuView = host.getLayoutInflater().inflate(LayoutRes.playback_down_menu, null, false);
            host.downloadPopup = new PopupWindow(host.downloadMenuView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
            host.downloadPopup.setBackgroundDrawable(new BitmapDrawable());
            host.downloadBeginLayout = (LinearLayout) host.downloadMenuView.findViewById(IdRes.pd_load_llayout_beg);
            host.downloadBeginValue = (TextView) host.downloadMenuView.findViewById(IdRes.pd_load_tv_beg_value);
            host.downloadBeginName = (TextView) host.downloadMenuView.findViewById(IdRes.pd_load_tv_beg_name);
            host.downloadEndLayout = (LinearLayout) host.downloadMenuView.findViewById(IdRes.pd_load_llayout_end);
            host.downloadEndValue = (TextView) host.downloadMenuView.findViewById(IdRes.pd_load_tv_end_value);
            host.downloadEndName = (TextView) host.downloadMenuView.findViewById(IdRes.pd_load_tv_end_name);
            host.downloadCancelButton = (Button) host.downloadMenuView.findViewById(IdRes.btn_pd_down_load_cancle);
            host.downloadConfirmButton = (Button) host.downloadMenuView.findViewById(IdRes.btn_pd_down_load_sure);
            host.downloadCancelButton.setOnClickListener(host.clickListener);
            host.downloadConfirmButton.setOnClickListener(host.clickListener);
            host.downloadBeginLayout.setOnClickListener(host.clickListener);
            host.downloadEndLayout.setOnClickListener(host.clickListener);
        }
        // The begin label gets a ≥ prefix and the end label a ≤ prefix, showing that both bounds
        // are inclusive.
        String downDisplay = TextFormat.concat("\u2265",beginTime);
        String downDisplay2 = TextFormat.concat("\u2264",endTime);
        host.downloadBeginValue.setText(beginTime);
        host.downloadEndValue.setText(endTime);
        host.downloadBeginName.setText(downDisplay);
        host.downloadEndName.setText(downDisplay2);
        host.downloadBeginDate = DateUtils.parseDateTime(beginTime);
        host.downloadEndDate = DateUtils.parseDateTime(endTime);
        host.playbackBeginDate = DateUtils.parseDateTime(beginTime);
        host.playbackEndDate = DateUtils.parseDateTime(endTime);
        host.downloadPopup.showAtLocation(host.downloadMenuView,Gravity.CENTER_VERTICAL,0, 0);
    }
	/**
	 * A file that covers several channels opens a channel chooser. Any other file starts playing
	 * at once. The track view is reloaded only outside device mode.
	 */
	public final void onFileSelected(int position){
		this.selectedIndex = Integer.valueOf(position);
		SearchFile file = (SearchFile) this.files.get(position);
		int chnNo = 0;
		int chnMask = 0;
		// The chooser has at most channelCount entries, even if the file's mask has more bits set.
		if(file.getChnMask()>0 && file.getChnCountByMask()>1){
			int maxWidth = this.getWindowManager().getDefaultDisplay().getWidth();
			int maxHeight = this.getWindowManager().getDefaultDisplay().getHeight();
			int maxLen = Integer.bitCount(file.getChnMask());
			if(maxLen > this.channelCount){
				maxLen = this.channelCount;
			}
			this.channelIndexes = new Integer[maxLen];
			int[] channelIDs = new int[maxLen];
			String[] chnNames = new String[maxLen];
			boolean noChnNames = true;
			if(vehicle.getChnCount() != null){
				chnNo = file.getChn().intValue();
				// chnNo is raised to at least the number of mask channels the dialog can show,
				// then capped at 32 because the mask is an int, and at the dialog's length.
				if(chnNo < maxLen){
					chnNo = maxLen;
				}
			}
			chnMask = file.getChnMask();
			if(chnNo > 32){
				chnNo = 32;
			}
			if(chnNo > maxLen){
				chnNo = maxLen;
			}
			int idx = 0;
			// Set bits of the mask are collected from bit 0 upward until chnNo indexes are taken.
			// For example, mask 10 (binary 1010) yields channel indexes 1 and 3.
			for(int i = 0;i<32;i++){
				if(idx < chnNo && chnMask>0){
					if(( (chnMask>>i)&1) > 0){
						this.channelIndexes[idx++] = Integer.valueOf(i);
					}
				}else{
					break;
				}
			}
			for(int i=0;i<chnNo;i++){
				if(i<this.channelCount){
					if(chnMask>0){
						String name = vehicle.getChannelName(file.getDevIdno(), this.channelIndexes[i].intValue());
						if(name == null || name.isEmpty()){
							continue;
						}
						chnNames[i] = name;
						channelIDs[i] = DrawableRes.device_live;
						noChnNames = false;
					}
				}else{
					break;
				}
			}
			// When no channel has a name, the dialog shows a single entry: the file's own channel.
			if(noChnNames){
				chnNames[0] = vehicle.getChannelName(file.getDevIdno(), file.getChn().intValue());
				channelIDs[0] = DrawableRes.device_live;
				this.channelIndexes[0] = file.getChn();
			}
			ChannelSelectDialog channelDialog = new ChannelSelectDialog(PlaybackListBDActivity.this,maxWidth,maxHeight,channelIDs,chnNames);
			channelDialog.setOnClickListener(new ActivityClickListener(this,6));
			channelDialog.show();
		}else{
			chnNo = file.getChn();
			if(file.getChnMask() > 0){
				chnMask = file.getChnMask();
				int firstChn = 0;
				// A single-channel file with a mask plays its lowest set bit. Mask 12 (binary
				// 1100) plays channel 2. Without a mask, the file's own channel number is used.
				for(int chn=0;chn<32;chn++){
					if(chnMask>0){
						if(((chnMask>>chn)&1)>0){
							firstChn = chn;
							break;
						}
					}else{
						break;
					}
				}
				chnNo = firstChn;
			}
			playChannel(chnNo);
		}
		
		if(!app.deviceMode) {
			String beginTimeDisplay = file.getFileDate() + " " + file.formatSecond2Time(file.getBeginTime());
			String endTimeDisplay = file.getFileDate() + " " + file.formatSecond2Time(file.getEndTime());
			TrackPlayBDFragment fragment = trackFragment;
			String devIdno = this.devIdno;
			String vid = this.vehicleId;
			if(!vid.equals(fragment.vehiIdno) || 
				!beginTimeDisplay.equals(fragment.beginTime)
				|| !beginTimeDisplay.equals(fragment.beginTime)
				|| !endTimeDisplay.equals(fragment.beginTime)
					) {
				fragment.beginTime = beginTimeDisplay;
				fragment.endTime = endTimeDisplay;
				fragment.devIdno = devIdno;
				fragment.vehiIdno = vid;
				fragment.vehicle = fragment.app.findVehicle(fragment.vehiIdno);
				fragment.clearTrack();
				fragment.pageIndex = 1;
				fragment.searchFinished = false;
				fragment.searchTrack();
			}
		}
	
	}
	/**
	 * Seconds since midnight, from 0 to 86399. For example, 01:02:03 gives 3723 and 23:59:59 gives
	 * 86399. Only the time fields are read; the date is ignored.
	 */
	public final int secondsOfDay(Calendar time){
		int seconds =time.get(Calendar.HOUR_OF_DAY)*3600;
		seconds += time.get(Calendar.MINUTE)*60;
		seconds +=time.get(Calendar.SECOND);
		return seconds;
	}
	public SearchDialog searchDialog;
	public ImageView downloadIcon;
	public RelativeLayout errorLayout;
	public RelativeLayout emptyLayout;
	public ProgressBar loadingBar;
	public TextView loadTipText;
	public TextView  emptyText;
	
	public ImageView reflashIcon;
	public LinearLayout  searchLayout;
	public TextView  searchText;
	
	public boolean destroy;
	/**
	 * The adapter is created only once, and later calls just reset the destroy flag.
	 */
	public final void setupTitleList(){
		destroy = false;
		if(titleAdapter == null){
			titleAdapter = new TitleAdapter(host,titleItems);
			titleAdapter.setOnItemClickListener(new ActivityClickListener(this,0));
			titleList.setAdapter(titleAdapter);
		}
	}
	
	
	/**
	 * Calls made while busy are dropped. The channel, file index and play mode are stored in the
	 * app before playback starts, so the playback fragment reads the new values.
	 */
	public final void playChannel(int channel){
		if(this.busy)
			return;
		app.playbackPlayChannel = channel;
		app.playbackFileIndex = this.selectedIndex;
		app.playbackMode = app.curPlayMode;
		vodFragment.startPlay();
	}
	/**
	 * true shows the empty placeholder and hides the result pager; false does the opposite. The
	 * error layout, loading bar and tip text are always hidden.
	 */
	public final void setContentVisible(boolean bError){
		loadingBar.setVisibility(View.GONE); 
		loadTipText.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		if(bError){
			emptyLayout.setVisibility(View.VISIBLE);
			contentPager.setVisibility(View.GONE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			contentPager.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 2 shows the server text and 1 the device text. Any other value, including 4, shows the
	 * download-server text.
	 */
	public final void updateLocationText(){
		
		if(locationType == 2){
			locationValue.setText(StringRes.playback_loc_server);
		}else if(locationType == 1){
			locationValue.setText(StringRes.playback_loc_device);
		} else {
			locationValue.setText(StringRes.playback_loc_down_server);
		}

	}
	public final void updateChannelText(){
		if(channel == 99){
			channelValue.setText(StringRes.playback_channel_all);
		}else{
			if(vehicle != null){
				channelValue.setText( vehicle.getChannelName(channel) );
			} else {
				channelValue.setText("");
			}
		}
	}
	/**
	 * 0 means nothing is selected and 1 means some are selected; any other value means all are
	 * selected.
	 */
	public final void updateAlarm1Text(){
		if(alarm1Type == 0){
			alarm1Value.setText(getString(StringRes.playback_alarm_no_select));
		}else if(alarm1Type == 1) {
			alarm1Value.setText(getString(StringRes.playback_alarm_select_part));
		} else {
			alarm1Value.setText(getString(StringRes.playback_alarm_select_all));
		}
	}
	/**
	 * Same three states as the first alarm group: 0 none, 1 some, anything else all.
	 */
	public final void updateAlarm2Text(){
		if(alarm2Type == 0){
			alarm2Value.setText(getString(StringRes.playback_alarm_no_select));
		}else if(alarm2Type == 1) {
			alarm2Value.setText(getString(StringRes.playback_alarm_select_part));
		} else {
			alarm2Value.setText(getString(StringRes.playback_alarm_select_all));
		}
	}
	/**
	 * Values 0 to 2 each have their own text; any other value shows the fourth text.
	 */
	public final void updateMediaTypeText(){
		if(mediaType == 0){
			mediaTypeValue.setText(StringRes.playback_media_type_content_1);
		}else if(mediaType == 1){
			mediaTypeValue.setText(StringRes.playback_media_type_content_2);
		}else if(mediaType == 2) {
			mediaTypeValue.setText(StringRes.playback_media_type_content_3);
		} else {
			mediaTypeValue.setText(StringRes.playback_media_type_content_4);
		}
	}
	/**
	 * 0 and 1 have their own texts; any other value shows "all".
	 */
	public final void updateStreamTypeText(){
		if(streamType == 1){
			streamTypeValue.setText(StringRes.playback_stream_type_content_2);
		}else if(streamType == 0){
			streamTypeValue.setText(StringRes.playback_stream_type_content_1);
		} else {
			streamTypeValue.setText(StringRes.playback_file_all);	
		}
	}
	/**
	 * 1 and 2 have their own texts; any other value shows "all".
	 */
	public final void updateMemoryTypeText(){
		if(memoryType == 1){
			memoryTypeValue.setText(StringRes.playback_memory_type_content_1);
		}else if(memoryType == 2){
			memoryTypeValue.setText(StringRes.playback_memory_type_content_2);
		} else {
			memoryTypeValue.setText(StringRes.playback_file_all);
		}
	}
}
