package net.renvonia.cmsv7.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;
import java.util.Locale;

import listeners.BackTouchListener;
import listeners.ClickListener2;
import listeners.CheckedChangeListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**
 * Settings screen. Each row is bound to a value held on GViewerApp. Saved map and
 * control-parameter values are read from the "com.babelstart.cmsv7" preferences file.
 */
public class SettingActivity extends AppCompatActivity {

	public static final Logger logger = LoggerFactory.getLogger();

	public GViewerApp app;
	public String appString;
	public SharedPreferences prefs;

	public ImageView backImage;

	public TextView speedText;
	public LinearLayout mapTypeLayout;
	public TextView mapText;

	public TextView mapModeText;
	public LinearLayout abbrLayout;
	public TextView devText;
	public TextView videoModeText;
	public TextView videoViewText;
	public ProgressDialog progressDialog;
	public TextView pushChannelText;
	public ToggleButton audioSamplesToggle;
	public ToggleButton hideTopAreaToggle;
	public ToggleButton abbrToggle;
	public ToggleButton cusMapToggle;
	public ToggleButton trackPlaySummaryToggle;
	public ToggleButton autoLoginToggle;
	public ToggleButton priCustomizeToggle;
	public ToggleButton mapServerToggle;
	public LinearLayout mapServerLayout;
	public ToggleButton pushAlarmToggle;
	public final Handler handler = new Handler();
	public PopupWindow popupWindow = null;
	public AlertDialog speedDialog;
	public AlertDialog mapTypeDialog;
	public AlertDialog mapDialog;
	public AlertDialog mapModeDialog;
	public AlertDialog videoModeDialog;
	public AlertDialog devCountDialog;
	public AlertDialog versionDialog;
	public AlertDialog pushChannelDialog;
	public AlertDialog approachDialog;
	
	public LinearLayout controlParamTypeLayout;
	public LinearLayout durationLayout; // 视频时长
	public TextView durationText;
	
	public TextView controlParamTypeText; // 控制类型选择
	public TextView approachText; // 视频靠近后是否自动关闭
	public LinearLayout approachLayout;

	public TextView promptDurationText; // 视频固定提示时长
	public LinearLayout promptDurationLayout;

	public EditText usernameEdit = null;
	public EditText passwordEdit = null;
	public Button confirmButton = null;

	public boolean initialized = false; // 是否已经初始化控件数据
	public List savedList;
	public View rootView;
	public long startTime, endTime;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.setting);

		app = (GViewerApp) getApplication();
		appString = app.appString;
		// The map_type and control_param_* keys used below are read from this file name. Any
		// screen that opens a differently named file will not see these values.
		prefs = this.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
		savedList = app.savedList;

		backImage = (ImageView) findViewById(IdRes.setting_iv_back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnTouchListener(new BackTouchListener(this, 0));
		backImage.setOnClickListener(new ClickListener2(this, 0));

		audioSamplesToggle = (ToggleButton) findViewById(IdRes.setting_AudioSamples16k_check);
		audioSamplesToggle.setChecked(app.audioSamples16k);
		audioSamplesToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

		hideTopAreaToggle = (ToggleButton) findViewById(IdRes.setting_HideTopArea_check);
		hideTopAreaToggle.setChecked(app.hideTopArea);
		hideTopAreaToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));

		abbrLayout = (LinearLayout) findViewById(IdRes.setting_layout_Abbr);
		abbrToggle = (ToggleButton) findViewById(IdRes.setting_Abbr_check);
		abbrToggle.setChecked(app.showAbbr);
		abbrToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 5));
		if (!GViewerApp.abbrEnabled) {
			abbrLayout.setVisibility(View.GONE);
		}
		abbrLayout.setVisibility(View.GONE);

		cusMapToggle = (ToggleButton) findViewById(IdRes.setting_cusMap_check);
		cusMapToggle.setChecked(app.cusMap);
		cusMapToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));

		trackPlaySummaryToggle = (ToggleButton) findViewById(IdRes.setting_tb_trackPlay_summary_graph);
		trackPlaySummaryToggle.setChecked(app.trackPlaySummaryGraph);
		trackPlaySummaryToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 8));

		autoLoginToggle = (ToggleButton) findViewById(IdRes.setting_autologin_check);
		autoLoginToggle.setChecked(app.autoLogin);
		autoLoginToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));

		priCustomizeToggle = (ToggleButton) findViewById(IdRes.setting_pricustomize_check);
		priCustomizeToggle.setChecked(app.priCustomize);
		priCustomizeToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 6));
		LinearLayout layoutPriCustomize = (LinearLayout) findViewById(IdRes.setting_layout_pricustomize);
		layoutPriCustomize.setVisibility(View.GONE);

		// speedUnit 0 shows kilometres, and any other value shows miles.
		speedText = (TextView) findViewById(IdRes.setting_speed_value);
		String str = getString(StringRes.speed_unit_km);
		if (app.speedUnit != 0)
			str = getString(StringRes.speed_unit_mile);
		speedText.setText(str);
		LinearLayout layout = (LinearLayout) findViewById(IdRes.setting_layout_speed);
		layout.setOnClickListener(new ClickListener2(this, 11));

		mapServerToggle = (ToggleButton) findViewById(IdRes.setting_mapserver_check);
		mapServerLayout = (LinearLayout) findViewById(IdRes.setting_layout_mapserver);
		mapServerToggle.setChecked(app.mapServer);
		mapServerToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));

		mapText = (TextView) findViewById(IdRes.setting_map_value);
		// This runs before mapTypeLayout is looked up. It only touches mapText, which is already
		// bound at this point.
		showMapType(app.getMapType());
		mapTypeLayout = (LinearLayout) findViewById(IdRes.setting_layout_maptype);
		mapTypeLayout.setOnClickListener(new ClickListener2(this, 6));
		if (app.hideMapType)
			mapTypeLayout.setVisibility(View.GONE);

		mapModeText = (TextView) findViewById(IdRes.setting_map_mode_value);
		// This must stay after the mapServerLayout and mapTypeLayout lookups, because showMapMode
		// changes their visibility. It also replaces the label set by the earlier showMapType call
		// and stores a map type on the app.
		showMapMode(app.mapMode);
		LinearLayout mapModeTypeLayout = (LinearLayout) findViewById(IdRes.setting_layout_map_mode_type);
		mapModeTypeLayout.setOnClickListener(new ClickListener2(this, 5));

		// Either flag hides the mode row, so the mode stays at whatever app.mapMode already holds.
		if (GViewerApp.mapModeLocked || GViewerApp.mapModeFixed) {
			mapModeTypeLayout.setVisibility(View.GONE);
		}

		devText = (TextView) findViewById(IdRes.setting_dev_value);
		LinearLayout layout_devcount = (LinearLayout) findViewById(IdRes.setting_layout_devcount);
		layout_devcount.setVisibility(View.GONE);
		layout_devcount.setOnClickListener(new ClickListener2(this, 4));
		devText.setText(String.format("%d", app.maxDevCount));

		videoModeText = (TextView) findViewById(IdRes.setting_videomode_value);
		str = getString(StringRes.video_mode_fact);
		// Only videoMode 2 selects the smooth label. Every other value shows the fact label.
		if (app.videoMode == 2)
			str = getString(StringRes.video_mode_smooth);
		videoModeText.setText(str);
		LinearLayout layout_videomode = (LinearLayout) findViewById(IdRes.setting_layout_videomode);
		layout_videomode.setOnClickListener(new ClickListener2(this, 13));
		layout_videomode.setVisibility(View.GONE);

		pushChannelText = (TextView) findViewById(IdRes.setting_push_channel_value);
		showPushChannel();
		LinearLayout layout_pushchannel = (LinearLayout) findViewById(IdRes.setting_layout_pushchannel);
		layout_pushchannel.setOnClickListener(new ClickListener2(this, 9));

		LinearLayout layout_log_upload = (LinearLayout) findViewById(IdRes.setting_layout_log_upload);
		layout_log_upload.setOnClickListener(new ClickListener2(this, 3));

		videoViewText = (TextView) findViewById(IdRes.setting_videoview_value);
		videoViewText.setText(String.format("%d", app.videoViewCount));
		LinearLayout layout_videoview = (LinearLayout) findViewById(IdRes.setting_layout_videoview);
		layout_videoview.setOnClickListener(new ClickListener2(this, 14));

		TextView version_update_value = (TextView) findViewById(IdRes.setting_version_update_value);
		version_update_value.setText(app.updateVersion);

		LinearLayout layout_version_update = (LinearLayout) findViewById(IdRes.setting_layout_version_update);
		layout_version_update.setOnClickListener(new ClickListener2(this, 12));

		LinearLayout layoutPushAlarm = (LinearLayout) findViewById(IdRes.setting_layout_pushalarm);
		pushAlarmToggle = (ToggleButton) findViewById(IdRes.setting_pushalarm_check);
		pushAlarmToggle.setChecked(app.pushAlarmEnabled);
		pushAlarmToggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 7));

		TextView version = (TextView) findViewById(IdRes.setting_version_ver);
		String vername;
		try {
			vername = this.getPackageManager().getPackageInfo(GViewerApp.appPackageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package leaves the version label empty, and the screen still opens.
			vername = "";
		}
		version.setText(vername);

		LinearLayout layoutPrivacyStatement = (LinearLayout) findViewById(IdRes.setting_layout_privacy_statement);
		layoutPrivacyStatement.setOnClickListener(new ClickListener2(this, 8));

		LinearLayout layoutPrivacyPolicy = (LinearLayout) findViewById(IdRes.setting_layout_privacy_policy);
		layoutPrivacyPolicy.setOnClickListener(new ClickListener2(this, 7));

		LinearLayout layoutFeedback = (LinearLayout) findViewById(IdRes.setting_layout_feed_back);
		layoutFeedback.setOnClickListener(new ClickListener2(this, 2));

		
		controlParamTypeLayout = (LinearLayout) findViewById(IdRes.lySetting_lyControlParamType);
		durationLayout = (LinearLayout) findViewById(IdRes.lySetting_ly_Duration);
		
		controlParamTypeText = (TextView) findViewById(IdRes.lySetting_tvControlParamType);
		durationText = (TextView) findViewById(IdRes.lySetting_tvDuration);
		
		approachLayout = (LinearLayout) findViewById(IdRes.lySetting_ly_Approach);
		approachText = (TextView) findViewById(IdRes.lySetting_tvApproach);
		
		promptDurationLayout = (LinearLayout) findViewById(IdRes.lySetting_ly_PromptDuration);
		promptDurationText = (TextView) findViewById(IdRes.lySetting_tvPromptDuration);
		
		// Only the type row gets a click listener here. The duration, approach and prompt rows get
		// none.
		ClickListener2 l = new  ClickListener2(this, 10);
		controlParamTypeLayout.setOnClickListener(l);
		
		// This needs controlParamTypeText, durationText, approachText, promptDurationLayout and
		// promptDurationText to be bound first. showCloseType already calls showControlParam, so
		// the next line repeats the same reads.
		showCloseType();
		showControlParam(app.controlParamType);
		
		if(GViewerApp.hidePushAlarm){
			layoutPushAlarm.setVisibility(View.GONE);
		}
		if(GViewerApp.hideVideoSettings){
			layout_videomode.setVisibility(View.GONE);
			layout_videoview.setVisibility(View.GONE);
		}
		
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
	}
	
	/**
	 * Shows the stored settings for one control type. Each key carries the type as a suffix: type
	 * 2 reads "control_param_duration2", "control_param_approach2" and
	 * "control_param_promptduration2". Locale.ENGLISH keeps the digits ASCII under any device
	 * locale. type indexes the GViewerApp default arrays, so it must be smaller than their length.
	 */
	public final void showControlParam(int type){
		int i_close_way = prefs.getInt(String.format(Locale.ENGLISH,"control_param_duration%d", type), GViewerApp.defaultDurations[type]);
		
		boolean b_close_way = prefs.getBoolean(String.format(Locale.ENGLISH,"control_param_approach%d", type), GViewerApp.defaultApproaches[type]);
		
		int i_time= prefs.getInt(String.format(Locale.ENGLISH,"control_param_promptduration%d", type), GViewerApp.defaultPromptDurations[type]);
		
		durationText.setText(String.valueOf(i_close_way));
		
		// true shows the remind-close label and the prompt duration row. false hides that row and
		// shows the auto-close label, leaving promptDurationText as it was.
		if(b_close_way){
			promptDurationLayout.setVisibility(View.VISIBLE);
			approachText.setText(getString(StringRes.setting_control_param_remind_close));
			promptDurationText.setText(String.valueOf(i_time));
		}
		else{
			promptDurationLayout.setVisibility(View.GONE);
			approachText.setText(getString(StringRes.setting_control_param_auto_close));
		}
	}
	
	/**
	 * controlParamType 1 and 2 have their own labels. 0 and any other value fall back to the
	 * close-video label. The label is set after showControlParam has refreshed the detail rows.
	 */
	public final void showCloseType() {
		 
		String val = getString(StringRes.setting_control_param_type_close_video);
		if(app.controlParamType==1)
			val = getString(StringRes.setting_control_param_type_close_video_no_operation);
		else if(app.controlParamType==2)
			val = getString(StringRes.setting_control_param_type_close_talkback_monitor);
		
		showControlParam(app.controlParamType);
		controlParamTypeText.setText(val);
	}

	public final void showPushChannel() {
		String name = getString(StringRes.setting_push_channel1_ex);
		// Prepares the push singleton with the app if it has not been prepared yet, before the
		// channel name is read.
		if (PushMegBase.getInstance() == null) {
			PushMegBase.prepare(app);
		}
		PushMegBase push = PushMegBase.getInstance();
		name = push.getChannelName(app.pushChannel);
		pushChannelText.setText(name);
	}

	/**
	 * Mode 1 hides the map server and map type rows and sets map type 2 on the app. Any other mode
	 * shows both rows, then re-hides the type row when hideMapType is set. It then shows and
	 * applies the saved map_type.
	 */
	public final void showMapMode(int mapMode) {
		String name = getString(StringRes.map_mode_web);
		if (mapMode == 1) {
			name = getString(StringRes.map_mode_baidu);
			mapServerLayout.setVisibility(View.GONE);
			mapTypeLayout.setVisibility(View.GONE);
			app.setMapType(2);
		} else {
			mapServerLayout.setVisibility(View.VISIBLE);
			mapTypeLayout.setVisibility(View.VISIBLE);
			if(app.hideMapType)
				mapTypeLayout.setVisibility(View.GONE);
			String country = getResources().getConfiguration().locale.getCountry();
			int mapType;
			// With no saved map_type, a device whose locale country is CN defaults to 2 and every
			// other device defaults to 11. showMapType labels 11 with map_GoogleTitles.
			if (country.equals("CN"))
				mapType = prefs.getInt("map_type", 2);
			else
				mapType = prefs.getInt("map_type", 11);
			showMapType(mapType);
			app.setMapType(mapType);
		}
		mapModeText.setText(name);
	}

	/**
	 * Unlisted values, including 2, keep the Baidu label. Type 1 shows the VietMap label when
	 * useVietMap is set, and the Google label otherwise.
	 */
	public final void showMapType(int mapType) {
		String name = getString(StringRes.map_baidu);
		if (mapType == 1) {
			if(GViewerApp.useVietMap)
				name = getString(StringRes.map_vietmap);
			else
				name = getString(StringRes.map_google);
		} else if (mapType == 3) {
			name = getString(StringRes.map_bing);
		} else if (mapType == 4) {
			name = getString(StringRes.map_gaoDe);
		} else if (mapType == 10) {
			name = getString(StringRes.map_OSM);
		} else if (mapType == 11) {
			name = getString(StringRes.map_GoogleTitles);
		} else if (mapType == 7) {
			name = getString(StringRes.map_baidu_offline);
		} else if (mapType == 8) {
			name = getString(StringRes.map_google_offline);
		} else if (mapType == 18) {
			name = getString(StringRes.map_tiandi);
		} else if (mapType == 12) {
			name = getString(StringRes.map_siwei);
		}
		mapText.setText(name);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}
}
