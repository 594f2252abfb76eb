package net.renvonia.cmsv7.view.Mine;

import app.res.ViewIds;
import app.res.Layout2;
import app.res.StringResourceIds;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.ButtonTouchListener;
import app.setting.SettingClickListener;
import app.setting.SettingCheckListener;

import app.chat.SessionState;

import java.util.List;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.MapTypeBean;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.BaseActivity;

/**
 * Settings screen: copies current values from GViewerApp and the stored preferences into toggles
 * and labels, and gives each row a listener with a numeric code.
 */
public class SettingActivity extends BaseActivity {
	public static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;

    public SharedPreferences prefs;

    public String serverName;
	public List<MapTypeBean> deviceList;
	public ImageView backButton;

	public final Handler handler = new Handler();  
	public View rootView;
	
	public ToggleButton audioSamples16kToggle,
			        hideTopAreaToggle,
					abbrToggle,
                    aiHiddenToggle,
					priCustomizeToggle,
                    customMapToggle,
                    trackPlaySummaryToggle,
                    autoLoginToggle,
					mapServerToggle,
					pushAlarmToggle;

    public AlertDialog durationDialog;
    public LinearLayout durationLayout;
    public TextView durationValue;

    public AlertDialog closeTypeDialog;
    public LinearLayout controlParamTypeLayout;
    public TextView controlParamTypeValue;

    public LinearLayout approachLayout;
    public TextView approachValue;

    public LinearLayout promptDurationLayout;
    public TextView promptDurationValue;

    public AlertDialog mapTypeDialog;

    public TextView mapValue,
             devValue,
             videoModeValue,
             videoViewValue,
             pushChannelValue,
             speedValue;

    public LinearLayout mapTypeLayout;
	public LinearLayout abbrLayout;
    public LinearLayout aiHiddenLayout;

    public AlertDialog devCountDialog;
    public AlertDialog videoModeDialog;
    public AlertDialog pushChannelDialog;
    public AlertDialog speedDialog;
    public AlertDialog videoViewDialog;
	
	public PopupWindow popupWindow = null;
	public EditText inputFirst = null;
	public EditText inputSecond = null;
	public Button confirmButton = null;
	public boolean hasChanged = false;
	
	public ProgressDialog progressDialog;
	public long startTime;
    public long endTime;
    
    
    /**
     * Key names carry closeType as a suffix, so the same type gives, e.g.,
     * "control_param_duration1". closeType indexes the three default arrays, so it must be a valid
     * index for each of them.
     */
    public final void updateControlParam(int closeType) {
		// Locale.ENGLISH keeps the digit in the key ASCII, so the key does not change with the
		// device locale.
		int duration = prefs.getInt(String.format(Locale.ENGLISH, "control_param_duration%d", closeType), GViewerApp.controlParamDurationDefaults[closeType]);
		boolean approach = prefs.getBoolean(String.format(Locale.ENGLISH, "control_param_approach%d", closeType), GViewerApp.controlParamApproachDefaults[closeType]);
		int promptDuration = prefs.getInt(String.format(Locale.ENGLISH, "control_param_promptduration%d", closeType), GViewerApp.controlParamPromptDurationDefaults[closeType]);

		durationValue.setText(String.valueOf(duration));
		// The prompt-duration row is shown only in remind mode. In auto-close mode its text is not
		// rewritten, only hidden.
		if (approach) {
			promptDurationLayout.setVisibility(View.VISIBLE);
			approachValue.setText(getString(StringResourceIds.setting_control_param_remind_close));
			promptDurationValue.setText(String.valueOf(promptDuration));
		} else {
			promptDurationLayout.setVisibility(View.GONE);
			approachValue.setText(getString(StringResourceIds.setting_control_param_auto_close));
		}
	}

    /**
     * controlParamType 1 and 2 get their own labels. Any other value shows the close-video label.
     */
    public final void updateCloseType() {
		String closeTypeSetting = getString(StringResourceIds.setting_control_param_type_close_video);
		if (app.controlParamType == 1) {
			closeTypeSetting = getString(StringResourceIds.setting_control_param_type_close_video_no_operation);
		} else if (app.controlParamType == 2) {
			closeTypeSetting = getString(StringResourceIds.setting_control_param_type_close_talkback_monitor);
		}

		// This reads durationValue, approachValue and the prompt-duration views, so it may run
		// only after onCreate has looked them up.
		this.updateControlParam(app.controlParamType);

		controlParamTypeValue.setText(closeTypeSetting);
	}

	/**
	 * Any map type not listed below, including 0, shows the Baidu label. Type 1 shows the VietMap
	 * label instead of the Google one when GViewerApp.useVietMap is set.
	 */
	public final void updateMapType(int mapType) {
		String mapTypeStr = getString(StringResourceIds.map_baidu);
		if (mapType == 1) {
			mapTypeStr = GViewerApp.vietmapEnabled ? getString(StringResourceIds.map_vietmap) : getString(StringResourceIds.map_google);
		}
		else if (mapType == 3) {
			mapTypeStr = getString(StringResourceIds.map_bing);
		}
		else if (mapType == 4) {
			mapTypeStr = getString(StringResourceIds.map_gaoDe);
		}
		else if (mapType == 10) {
			mapTypeStr = getString(StringResourceIds.map_OSM);
		}
		else if (mapType == 11) {
			mapTypeStr = getString(StringResourceIds.map_GoogleTitles);
		}
        else if (mapType == 7) {
            mapTypeStr = getString(StringResourceIds.map_baidu_offline);
        }
        else if (mapType == 8) {
            mapTypeStr = getString(StringResourceIds.map_google_offline);
        }
        else if (mapType == 18) {
            mapTypeStr = getString(StringResourceIds.map_tiandi);
        }
        else if (mapType == 12) {
			mapTypeStr = getString(StringResourceIds.map_siwei);
		}
		// mapValue must already be looked up; onCreate does this just before the first call.
		mapValue.setText(mapTypeStr);
	}

    /**
     * PushMegBase is prepared on first use. The getInstance call below relies on prepare leaving
     * an instance, or it throws a NullPointerException.
     */
    public final void updatePushChannel() {
		String pushChannelStr = getString(StringResourceIds.setting_push_channel1_ex);
		if (PushMegBase.getInstance() ==  null) {
        	PushMegBase.prepare(app);
        }
        pushChannelStr = PushMegBase.getInstance().getChannelName(app.pushChannelNum);

		pushChannelValue.setText(pushChannelStr);
	}

    /**
     * Views are looked up and filled in place. Every method that writes to a view field must run
     * after that field's findViewById.
     */
    @Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout2.setting);
		
		app = (GViewerApp)getApplication();

        serverName = app.serverVerFile;

        // Reads the same preference file that updateControlParam reads for the control-parameter
        // values.
        prefs = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);

		deviceList = app.mapTypeList;
		
	    backButton = (ImageView)findViewById(ViewIds.setting_iv_back);
	    backButton.setVisibility(View.VISIBLE);
	    backButton.setOnTouchListener(new ButtonTouchListener(this, 0));
	    // Click codes in this screen run from 0 to 14, and check codes from 0 to 9. Each row gets
	    // its own code within its listener class.
	    backButton.setOnClickListener(new SettingClickListener(this, 0));


    	audioSamples16kToggle = (ToggleButton)findViewById(ViewIds.setting_AudioSamples16k_check);
    	audioSamples16kToggle.setChecked(app.audioSamples16k);
    	audioSamples16kToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 1));

    	hideTopAreaToggle = (ToggleButton)findViewById(ViewIds.setting_HideTopArea_check);
    	hideTopAreaToggle.setChecked(app.hideTopArea);
    	hideTopAreaToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 4));

		abbrLayout = findViewById(ViewIds.setting_layout_Abbr);
		abbrToggle = findViewById(ViewIds.setting_Abbr_check);
		abbrToggle.setChecked(app.openAbbr);
		abbrToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 6));
		// The abbreviation row is hidden when GViewerApp.abbreviationEnabled is off.
		if (!GViewerApp.abbreviationEnabled) {
			abbrLayout.setVisibility(View.GONE);
		}

        abbrLayout.setVisibility(GViewerApp.abbreviationEnabled ? View.VISIBLE : View.GONE);

        customMapToggle = (ToggleButton)findViewById(ViewIds.setting_cusMap_check);
    	customMapToggle.setChecked(app.customMap);
    	customMapToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 3));

    	trackPlaySummaryToggle = (ToggleButton)findViewById(ViewIds.setting_tb_trackPlay_summary_graph);
		trackPlaySummaryToggle.setChecked(app.trackPlaySummaryGraph);
		trackPlaySummaryToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 9));

        autoLoginToggle = (ToggleButton)findViewById(ViewIds.setting_autologin_check);
    	autoLoginToggle.setChecked(app.autoLogin);
    	autoLoginToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 2));

        aiHiddenLayout = findViewById(ViewIds.setting_layout_ai_hidden);
		// aiHiddenToggle is assigned only when the session state is loaded; otherwise the field
		// stays null and its row is hidden. Code that reaches this field must allow for null.
		if (SessionState.getInstance().loaded) {
			aiHiddenToggle = (ToggleButton) findViewById(ViewIds.setting_ai_hidden_check);
			aiHiddenToggle.setChecked(app.hideAiAssistant);
			aiHiddenToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 0));
		}
		else {
			aiHiddenLayout.setVisibility(View.GONE);
		}

		priCustomizeToggle = (ToggleButton)findViewById(ViewIds.setting_pricustomize_check);
    	priCustomizeToggle.setChecked(app.priCustomize);
    	priCustomizeToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 7));
    	
    	LinearLayout priCustomizeLayout = (LinearLayout)findViewById(ViewIds.setting_layout_pricustomize);
    	// The row is hidden, but the toggle still reflects and listens to app.priCustomize.
    	priCustomizeLayout.setVisibility(View.GONE);

    	speedValue = (TextView)findViewById(ViewIds.setting_speed_value);
    	String speedText = getString(StringResourceIds.speed_unit_km);
    	// 0 means kilometres; any other value shows the mile unit.
    	if (app.speedUnit != 0) {
        	speedText = getString(StringResourceIds.speed_unit_mile);    		
    	}
    	speedValue.setText(speedText);
    	LinearLayout speedLayout = (LinearLayout)findViewById(ViewIds.setting_layout_speed);
    	speedLayout.setOnClickListener(new SettingClickListener(this, 11));
    	
    	mapServerToggle = (ToggleButton)findViewById(ViewIds.setting_mapserver_check);
    	LinearLayout mapServerLayout = (LinearLayout)findViewById(ViewIds.setting_layout_mapserver);
    	
    	mapServerToggle.setChecked(app.mapServer);
    	mapServerToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 5));

    	mapValue = (TextView)findViewById(ViewIds.setting_map_value);
		// The map type comes from app.getState() and is passed straight to updateMapType.
		int mapType = app.getState();
		updateMapType(mapType);

		mapTypeLayout = (LinearLayout)findViewById(ViewIds.setting_layout_maptype);
    	mapTypeLayout.setOnClickListener(new SettingClickListener(this, 6));
		if (app.hideMapType) {
			mapTypeLayout.setVisibility(View.GONE);
		}

		TextView mapModeValue = (TextView)findViewById(ViewIds.setting_map_mode_value);
		final View mapModeLayout = (LinearLayout)findViewById(ViewIds.setting_layout_map_mode_type);
    	mapModeLayout.setOnClickListener(new SettingClickListener(this, 5));
    	mapModeLayout.setVisibility(View.GONE);

    	devValue = (TextView)findViewById(ViewIds.setting_dev_value);
    	LinearLayout devLayout = (LinearLayout)findViewById(ViewIds.setting_layout_devcount);
    	// The device-count row is hidden, but its value and click listener are still set, so
    	// showing it again needs only a visibility change.
    	devLayout.setVisibility(View.GONE);
    	devLayout.setOnClickListener(new SettingClickListener(this, 4));
    	devValue.setText(String.format("%d", app.mapDevCount));
    	
    	videoModeValue = (TextView)findViewById(ViewIds.setting_videomode_value);
    	String videoModeStr = getString(StringResourceIds.video_mode_fact);
    	// Only 2 selects the smooth label; every other videoMode shows the fact label.
    	if (app.videoMode == 2){
    		videoModeStr = getString(StringResourceIds.video_mode_smooth);
    	}
    	videoModeValue.setText(videoModeStr);
    	LinearLayout videoModeLayout = (LinearLayout)findViewById(ViewIds.setting_layout_videomode);
    	videoModeLayout.setOnClickListener(new SettingClickListener(this, 13));
    	videoModeLayout.setVisibility(View.GONE);
    	
    	pushChannelValue = (TextView)findViewById(ViewIds.setting_push_channel_value);

		updatePushChannel();
		LinearLayout pushChannelLayout = (LinearLayout)findViewById(ViewIds.setting_layout_pushchannel);
    	pushChannelLayout.setOnClickListener(new SettingClickListener(this, 9));

    	LinearLayout logUploadLayout = (LinearLayout)findViewById(ViewIds.setting_layout_log_upload);
    	logUploadLayout.setOnClickListener(new SettingClickListener(this, 3));
    	
    	videoViewValue = (TextView)findViewById(ViewIds.setting_videoview_value);    	
    	videoViewValue.setText(String.format("%d", app.videoViewNum));
    	final LinearLayout videoViewLayout = (LinearLayout)findViewById(ViewIds.setting_layout_videoview);
    	videoViewLayout.setOnClickListener(new SettingClickListener(this, 14));
    	
    	TextView versionValue = (TextView)findViewById(ViewIds.setting_version_update_value);
    	versionValue.setText(app.versionUpdate);
    	LinearLayout versionUpdateLayout = (LinearLayout)findViewById(ViewIds.setting_layout_version_update);
    	versionUpdateLayout.setOnClickListener(new SettingClickListener(this, 12));
    	LinearLayout pushAlarmLayout = (LinearLayout)findViewById(ViewIds.setting_layout_pushalarm);
    	pushAlarmToggle = (ToggleButton)findViewById(ViewIds.setting_pushalarm_check);
    	pushAlarmToggle.setChecked(app.alarmPushEnabled);
    	pushAlarmToggle.setOnCheckedChangeListener(new SettingCheckListener(this, 8));

		TextView versionView = (TextView)findViewById(ViewIds.setting_version_ver);
		String versionStr = "";
		// If the package is not found, the version label is left empty instead of failing the
		// screen.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(GViewerApp.packageName, 0);
			versionStr = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		versionView.setText(versionStr);
		
		LinearLayout privacyStatementLayout = (LinearLayout)findViewById(ViewIds.setting_layout_privacy_statement);
    	privacyStatementLayout.setOnClickListener(new SettingClickListener(this, 8));
		LinearLayout privacyPolicyLayout = (LinearLayout)findViewById(ViewIds.setting_layout_privacy_policy);
		privacyPolicyLayout.setOnClickListener(new SettingClickListener(this, 7));
		LinearLayout feedbackLayout = (LinearLayout)findViewById(ViewIds.setting_layout_feed_back);
		feedbackLayout.setOnClickListener(new SettingClickListener(this, 2));

        // These lookups must stay ahead of updateCloseType and updateControlParam below, which
        // write into them.
        controlParamTypeLayout = findViewById(ViewIds.lySetting_lyControlParamType);
        durationLayout = findViewById(ViewIds.lySetting_ly_Duration);

        controlParamTypeValue = findViewById(ViewIds.lySetting_tvControlParamType);
        durationValue = findViewById(ViewIds.lySetting_tvDuration);

		approachLayout = findViewById(ViewIds.lySetting_ly_Approach);
        approachValue = findViewById(ViewIds.lySetting_tvApproach);

        promptDurationLayout = findViewById(ViewIds.lySetting_ly_PromptDuration);
        promptDurationValue = findViewById(ViewIds.lySetting_tvPromptDuration);

		// One listener instance serves the control-parameter type row and the three rows of its dialog.
		SettingClickListener controlParamClickListener = new SettingClickListener(this, 10);

		controlParamTypeLayout.setOnClickListener(controlParamClickListener);
		durationLayout.setOnClickListener(controlParamClickListener);
		approachLayout.setOnClickListener(controlParamClickListener);
		promptDurationLayout.setOnClickListener(controlParamClickListener);

		updateCloseType();
		updateControlParam(app.controlParamType);

    	// Build-wide hide flags are applied after all rows are wired, so a hidden row still has
    	// its listener and value.
    	if (GViewerApp.hidePushAlarm) {
    		pushAlarmLayout.setVisibility(View.GONE);
		}

		if (GViewerApp.hideVideoSettings) {
			videoModeLayout.setVisibility(View.GONE);
			videoViewLayout.setVisibility(View.GONE);
		}

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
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
