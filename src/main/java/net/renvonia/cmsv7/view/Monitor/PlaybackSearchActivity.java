package net.renvonia.cmsv7.view.Monitor;

import res.Layout2;
import res.StringResourceIds;
import res.ViewIds;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.dialog.MultiChoiceDialog;

import app.listener.PlaybackSearchClickListener;

import java.util.Calendar;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.util.TimeUtils;

public class PlaybackSearchActivity extends BaseActivity {

	public GViewerApp app;

	public LinearLayout channelLayout;
	public TextView channelView;
	public int channel;
	public AlertDialog channelDialog;

	public LinearLayout locationLayout;
	public TextView locationView;
	public int locationType; // 1=设备, 2=服务器
	public AlertDialog locationDialog;

	public LinearLayout fileTypeLayout;
	public TextView fileTypeView;
	public int fileType;
	public AlertDialog fileTypeDialog;

	public LinearLayout dateLayout;
	public TextView dateView;
	public Calendar dateCalendar;

	public LinearLayout beginTimeLayout;
	public TextView beginTimeView;
	public Calendar beginTime;

	public LinearLayout endTimeLayout;
	public TextView endTimeView;
	public Calendar endTime;

	public ImageView backButton;
	public RelativeLayout searchLayout;

	public LinearLayout mediaTypeLayout;
	public TextView mediaTypeView;
	public int mediaType;
	public AlertDialog mediaTypeDialog;

	public LinearLayout streamTypeLayout;
	public TextView streamTypeView;
	public int streamType;
	public AlertDialog streamTypeDialog;

	public LinearLayout memoryTypeLayout;
	public TextView memoryTypeView;
	public int memoryType;
	public AlertDialog memoryTypeDialog;

	public LinearLayout alarm1TypeLayout;
	public TextView alarm1TypeView;
	public MultiChoiceDialog alarm1Picker;
	public int alarm1Type ;
	public int alarm1Value;
	/**
	 * 24 flags for the first alarm picker, all initially unselected.
	 */
	public boolean alarm1Selections[] = new boolean[] { false, false, false, false, false, false, false, false, false, 
			false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};

	public LinearLayout alarm2TypeLayout;
	public TextView alarm2TypeView;
	public MultiChoiceDialog alarm2Picker;
	public int alarm2Type;
	public int alarm2Value;
	/**
	 * 7 flags for the second alarm picker, all initially unselected.
	 */
	public boolean alarm2Selections[] = new boolean[] { false, false, false, false, false, false, false};

	public String devId;

	public static final Logger LOG = LoggerFactory.getLogger();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layout2.playback_search);

		app = (GViewerApp) getApplication();

		PlaybackSearchClickListener clickListener = new PlaybackSearchClickListener(this, 1);

		// Device and channel are restored from application state.
		devId = app.playbackDevIdno;
		
		channel = app.playbackChannel;

		// 通道号
		channelLayout = (LinearLayout) findViewById(ViewIds.playback_layout_channel);
		channelLayout.setOnClickListener(clickListener);
		channelView = (TextView) findViewById(ViewIds.playback_file_chn_value);
		// Must follow the channelView lookup, because validateChannel ends by setting its text.
		validateChannel();

		// 返回按钮
		backButton = (ImageView) findViewById(ViewIds.playback_back);
		backButton.setOnTouchListener(new ActionTouchListener(this, 21));
		backButton.setOnClickListener(new PlaybackSearchClickListener(this, 0));// 单击事件

		// 录像位置
		locationLayout = (LinearLayout) findViewById(ViewIds.playback_layout_location);
		locationLayout.setOnClickListener(clickListener);
		locationView = (TextView) findViewById(ViewIds.playback_loc_value);
		// Only 2 shows the server label; any other value shows the device label.
		locationType = app.pageIndex;
		if (locationType == 2) {
			locationView
					.setText(StringResourceIds.playback_loc_server);
		} else {
			locationView
					.setText(StringResourceIds.playback_loc_device);
		}
		// 文件类型
		fileTypeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_file_type);
		fileTypeLayout.setOnClickListener(clickListener);
		fileTypeView = (TextView) findViewById(ViewIds.playback_file_type_value);
		fileType = app.playbackFileType;
		fileTypeView
				.setText(SearchFile.sGetFileTypeRsID(fileType).intValue());

		
		alarm1TypeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_Alarm1_type);
		alarm1TypeLayout.setOnClickListener(clickListener);
		alarm1TypeView = (TextView) findViewById(ViewIds.playback_alarm1_type_value);
		alarm1Value = app.playbackAlarm1Type;
		updateAlarm1Text();
		
		alarm2TypeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_Alarm2_type);
		alarm2TypeLayout.setOnClickListener(clickListener);
		alarm2TypeView = (TextView) findViewById(ViewIds.playback_alarm2_type_value);
		alarm2Value = app.playbackAlarm2Type;
		updateAlarm2Text();
		

		// 媒体类型
		mediaTypeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_media_type);
		mediaTypeLayout.setOnClickListener(clickListener);
		mediaTypeView = (TextView) findViewById(ViewIds.playback_media_type_value);
		mediaType = app.playbackMediaType;
		updateMediaTypeText();

		// 码流类型
		streamTypeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_stream_type);
		streamTypeLayout.setOnClickListener(clickListener);
		streamTypeView = (TextView) findViewById(ViewIds.playback_stream_type_value);
		streamType = app.playbackStreamType;
		updateStreamTypeText();

		// 存储类型
		memoryTypeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_memory_type);
		memoryTypeLayout.setOnClickListener(clickListener);
		memoryTypeView = (TextView) findViewById(ViewIds.playback_memory_type_value);
		memoryType = app.playbackMemoryType;
		updateMemoryTypeText();

		// 日期
		dateLayout = (LinearLayout) findViewById(ViewIds.playback_layout_date);
		dateLayout.setOnClickListener(clickListener);
		dateView = (TextView) findViewById(ViewIds.playback_date_value);
		// The date always starts at today and, unlike the begin and end times, is not restored
		// from application state.
		dateCalendar = Calendar.getInstance();
		String strDate = TimeUtils.formatDate(dateCalendar.getTime());
		dateView.setText(strDate);

		// 开始时间
		beginTimeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_begin_time);
		beginTimeLayout.setOnClickListener(clickListener);
		beginTimeView = (TextView) findViewById(ViewIds.playback_begin_time_value);
		// A saved Calendar is reused as the same object; only when none is saved is a new one
		// created for today.
		beginTime = app.playbackBeginTime;
		if (beginTime == null) {
			beginTime = Calendar.getInstance();
			beginTime.set(Calendar.HOUR_OF_DAY, 0);
			beginTime.set(Calendar.MINUTE, 0);
			beginTime.set(Calendar.SECOND, 0);
		}
		beginTimeView
				.setText(TimeUtils.formatTime(beginTime.getTime()));

		// 结束时间
		endTimeLayout = (LinearLayout) findViewById(ViewIds.playback_layout_end_time);
		endTimeLayout.setOnClickListener(clickListener);
		endTimeView = (TextView) findViewById(ViewIds.playback_end_time_value);
		endTime = app.playbackEndTime;
		// With no saved times the default range is today 00:00:00 to 23:59:59.
		if (endTime == null) {
			// 当天结束时间
			endTime = Calendar.getInstance();
			endTime.set(Calendar.HOUR_OF_DAY, 23);
			endTime.set(Calendar.MINUTE, 59);
			endTime.set(Calendar.SECOND, 59);
		}
		endTimeView.setText(TimeUtils.formatTime(endTime.getTime()));

		// 搜索按钮
		searchLayout = (RelativeLayout) findViewById(ViewIds.playback_lySearch);
		searchLayout.setOnClickListener(clickListener);
		

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		// The extra filters show only for a vehicle whose factory device type is 3 when searching
		// on the device; every other case shows the file type row instead. A null devId or unknown
		// vehicle leaves visibility as the layout defines it.
		if (this.devId != null) {
			VehicleInfo vehicle = app.getVehicleByDevice(this.devId);
			if (vehicle != null) {
				// The null check comes first so the Integer is never unboxed when null.
				if (vehicle.getFactoryDevType() != null
						&& vehicle.getFactoryDevType() == 3
						&& this.locationType == 1) {
					mediaTypeLayout.setVisibility(View.VISIBLE);
					streamTypeLayout.setVisibility(View.VISIBLE);
					memoryTypeLayout.setVisibility(View.VISIBLE);
					alarm1TypeLayout.setVisibility(View.VISIBLE);
					alarm2TypeLayout.setVisibility(View.VISIBLE);
					fileTypeLayout.setVisibility(View.GONE);
				} else {
					mediaTypeLayout.setVisibility(View.GONE);
					streamTypeLayout.setVisibility(View.GONE);
					memoryTypeLayout.setVisibility(View.GONE);
					alarm1TypeLayout.setVisibility(View.GONE);
					alarm2TypeLayout.setVisibility(View.GONE);
					fileTypeLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		// onActivityResult runs before onResume, so a device chosen there has already updated
		// devId by this point.
		super.onResume();
	}

	public final void updateChannelText() {
		// 99 表示全部通道
		if (this.channel == 99) {
			channelView
					.setText(StringResourceIds.playback_channel_all);
		} else {
			// For a specific channel the vehicle's channel name is shown, or empty text if the
			// device is not found.
			VehicleInfo vehicle = app.getVehicleByDevice(devId);
			if (vehicle != null) {
				channelView.setText(vehicle
						.getChannelName(this.channel));
			} else {
				channelView.setText("");
			}
		}

	}

	/**
	 * Only 99 or an index below the vehicle's channel count is kept; anything else, or an unknown
	 * vehicle, falls back to 99. With 4 channels, channel 3 is kept and channel 4 becomes 99.
	 */
	public final void validateChannel() {
		boolean isValidChannel = false;
		VehicleInfo vehicle = app.getVehicleByDevice(devId);
		if (vehicle != null) {
			// 判录是否为有效通道
			if (this.channel == 99) {
				isValidChannel = true;
			} else if (this.channel < vehicle.getChnCount()) {
				isValidChannel = true;
			}
		}
		if (!isValidChannel) {
			this.channel = 99;
		}
		updateChannelText();
	}

	public final void updateStreamTypeText() {
		// The values are offset from the labels: 1 shows content_2, 0 shows content_1, and any
		// other value shows the "all" label.
		if (this.streamType == 1) {
			streamTypeView
					.setText(StringResourceIds.playback_stream_type_content_2);
		} else if (this.streamType == 0) {
			streamTypeView
					.setText(StringResourceIds.playback_stream_type_content_1);
		} else {
			streamTypeView
					.setText(StringResourceIds.playback_file_all);
		}
	}

	public final void updateMemoryTypeText() {
		// Only 1 and 2 have their own labels; 0 and every other value show the "all" label.
		if (this.memoryType == 1) {
			memoryTypeView
					.setText(StringResourceIds.playback_memory_type_content_1);
		} else if (this.memoryType == 2) {
			memoryTypeView
					.setText(StringResourceIds.playback_memory_type_content_2);
		} else {
			memoryTypeView
					.setText(StringResourceIds.playback_file_all);
		}
	}

	public final void updateMediaTypeText() {
		// 0 to 2 map to content_1 to content_3; any other value shows content_4.
		if (this.mediaType == 0) {
			mediaTypeView
					.setText(StringResourceIds.playback_media_type_content_1);
		} else if (this.mediaType == 1) {
			mediaTypeView
					.setText(StringResourceIds.playback_media_type_content_2);
		} else if (this.mediaType == 2) {
			mediaTypeView
					.setText(StringResourceIds.playback_media_type_content_3);
		} else {
			mediaTypeView
					.setText(StringResourceIds.playback_media_type_content_4);
		}
	}
	
	public final void updateAlarm1Text() {
		if (this.alarm1Type == 0) {
			alarm1TypeView
					.setText(StringResourceIds.playback_alarm_no_select);
		} else if (this.alarm1Type == 1) {
			alarm1TypeView
					.setText(StringResourceIds.playback_alarm_select_part);
		} else {
			alarm1TypeView
					.setText(StringResourceIds.playback_alarm_select_all);
		}
	}
	
	public final void updateAlarm2Text() {
		if (this.alarm2Type == 0) {
			alarm2TypeView
					.setText(StringResourceIds.playback_alarm_no_select);
		} else if (this.alarm2Type == 1) {
			alarm2TypeView
					.setText(StringResourceIds.playback_alarm_select_part);
		} else {
			alarm2TypeView
					.setText(StringResourceIds.playback_alarm_select_all);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only a successful result changes the device. The selected device id in app is cleared,
		// and the channel is checked again because the new device may have fewer channels.
		if (resultCode == android.app.Activity.RESULT_OK) {

			Bundle extra = data.getExtras();
			this.devId = extra.getString("devIdno");
			app.selectedDevId = "";
			validateChannel();
		}
	}

}
