package net.renvonia.cmsv7.view;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import adapter.AlarmPushAdapter;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ChildClickListener;
import listener.GroupClickListener;
import listener.ViewClickListener;

import ui.TouchListener;

import toggle.CheckedChangeListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmPushInfoBean;
import net.renvonia.cmsv7.widget.NestedExpandaleListView;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**
 * Screen that lists alarm types in expandable groups, each row carrying its push on/off state.
 * Groups come from a fixed table of 32 titles, and only codes that app.alarmTypeMap knows are
 * kept.
 */
public class AlarmPushActivity extends AppCompatActivity {
	public static final Logger logger =
			LoggerFactory.getLogger();

	/**
	 * Cast from getApplication() in onCreate; it fails unless the manifest's application class is
	 * GViewerApp.
	 */
	public GViewerApp app;
	/**
	 * Self reference, set in onCreate and used for the getString calls and the list lookup.
	 */
	public AlarmPushActivity activity;
	
	// 分组
	public final ArrayList<String> groupArray = new ArrayList<String>();
	/**
	 * Keyed by display position 0..groupArray.size()-1, not by startAlarmArray index. Key k holds
	 * the rows of groupArray.get(k), because groups that yield no rows are skipped without using
	 * up a key.
	 */
	public final HashMap<Integer, ArrayList<AlarmPushInfoBean>> childArray = new HashMap<Integer, ArrayList<AlarmPushInfoBean>>();
	public AlarmPushAdapter adapter;
	public NestedExpandaleListView expandList;
	
	public ToggleButton pushCheck;	// 推送选择框
	public ImageView backButton, selectAllButton, selectNoneButton;
	public TextView saveButton;
	public ScrollView scrollView;

	// 存储对象
	public SharedPreferences prefs;
	public HashMap settingsMap;
	
	public Dialog dialog;
	/**
	 * One title per group index. The size 32 must equal the number of index branches in onCreate's
	 * loop; a longer array would fall into the empty branch and show nothing for the extra titles.
	 */
	public final String[] startAlarmArray = new String[32];

	/**
	 * Builds the whole screen: binds views, assembles the 32 groups of alarm names and codes,
	 * filters them against the app's alarm maps, then wires the list adapter and listeners. The
	 * list data is complete before the adapter is created.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.alarm_push);

		// ClassCastException here if the running application object is not a GViewerApp.
		app = (GViewerApp) getApplication();
		activity = this;

		// Mode 0 is Context.MODE_PRIVATE. The file name must stay identical wherever these
		// preferences are read or written.
		prefs = getSharedPreferences("com.babelstart.cmsv7", 0);
		backButton = findViewById(IdRes.alarm_push_iv_back);
		saveButton = findViewById(IdRes.alarm_push_save);
		selectAllButton=findViewById(IdRes.setting_layout_choice_all);
		selectNoneButton=findViewById(IdRes.setting_layout_choice_none);

		scrollView = findViewById(IdRes.alarm_push_sv);

		settingsMap = app.getSettingsMap();
		// One listener instance, built with 1, serves save, select-all and select-none. The back
		// button gets its own instance built with 0.
		ViewClickListener buttonOnClick = new ViewClickListener(this,1);
		saveButton.setOnClickListener(buttonOnClick);
		selectAllButton.setOnClickListener(buttonOnClick);
		selectNoneButton.setOnClickListener(buttonOnClick);

		// Array position sets both the display order and which branch of the loop below supplies
		// the group's codes. To move a title, move its branch to the same index.
		startAlarmArray[0] = activity.getString(StringRes.alarm_push_overspeed_ex);
		startAlarmArray[1] = activity.getString(StringRes.alarm_push_video);
		startAlarmArray[2] = activity.getString(StringRes.alarm_push_disk);
		startAlarmArray[3] = activity.getString(StringRes.alarm_push_fault);
		startAlarmArray[4] = activity.getString(StringRes.alarm_taxi);
		startAlarmArray[5] = activity.getString(StringRes.alarm_push_operate);
		startAlarmArray[6] = activity.getString(StringRes.alarm_push_oil_quantity);
		startAlarmArray[7] = activity.getString(StringRes.alarm_push_other);
		startAlarmArray[8] = activity.getString(StringRes.alarm_push_abnormal);
		startAlarmArray[9] = activity.getString(StringRes.alarm_push_io);
		startAlarmArray[10] = activity.getString(StringRes.alarm_push_fence);
		startAlarmArray[11] = activity.getString(StringRes.alarm_push_safe_aid_driving);
		startAlarmArray[12] = activity.getString(StringRes.alarm_push_platform);
		startAlarmArray[13] = activity.getString(StringRes.alarm_push_adas_platform);
		startAlarmArray[14] = activity.getString(StringRes.alarm_push_adas);
		startAlarmArray[15] = activity.getString(StringRes.alarm_push_dsm);
		startAlarmArray[16] = activity.getString(StringRes.alarm_push_tpms);
		startAlarmArray[17] = activity.getString(StringRes.alarm_push_bsd);
		startAlarmArray[18] = activity.getString(StringRes.alarm_push_fd);
		startAlarmArray[19] = activity.getString(StringRes.alarm_push_id);
		startAlarmArray[20] = activity.getString(StringRes.alarm_push_sp);
		startAlarmArray[21] = activity.getString(StringRes.alarm_push_driver_identification);
		startAlarmArray[22] = activity.getString(StringRes.alarm_push_vehicle_operation_monitoring);
		startAlarmArray[23] = activity.getString(StringRes.alarm_push_equipment_failure_monitoring);
		// A literal, not a string resource, so this title is the same in every locale.
		startAlarmArray[24] = "AEBS";
		startAlarmArray[25] = activity.getString(StringRes.alarm_push_other);
		startAlarmArray[26] = activity.getString(StringRes.alarm_push_Gsensor);
		startAlarmArray[27] = activity.getString(StringRes.alarm_push_up_down_line);
		startAlarmArray[28] = activity.getString(StringRes.alarm_push_superior_supervision_platform);
		startAlarmArray[29] = activity.getString(StringRes.alarm_push_customize);
		startAlarmArray[30] = activity.getString(StringRes.alarm_push_muck_alarm);
		startAlarmArray[31] = activity.getString(StringRes.alarm_ele_lock);


		// 每组的报警名称与报警编码按逗号分隔，位置一一对应
		int tempindex=0;
		// Runs once per title, 32 times, in title order. The group order on screen follows this
		// order minus any groups that end up empty.
		for(int i=0;i<startAlarmArray.length;i++){

			// A fresh list for every group. It reaches childArray only if collectAlarmBeans adds
			// at least one row.
			ArrayList<AlarmPushInfoBean> pushInfoBeans = new ArrayList<AlarmPushInfoBean>();
			String alarmtypes;
			String alarmnames;

			// The title is added to groupArray only together with its rows, so a title never
			// appears without children.
			String titlename=startAlarmArray[i];

			// Every branch builds two parallel comma lists: names from string resources and codes
			// as integers, in the same order. Here both have 10 entries, so the fifth name goes
			// with 1121.
			if(i==0){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_11)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_428)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_49)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_429)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1121)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1126)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1127)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1128)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1129)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1109));
				alarmnames=sb.toString();

				// Codes are appended with no spaces, because each token goes straight to
				// Integer.parseInt, and " 428" would throw.
				sb=new StringBuilder();
				sb.append(11).append(",");
				sb.append(428).append(",");
				sb.append(49).append(",");
				sb.append(429).append(",");
				sb.append(1121).append(",");
				sb.append(1126).append(",");
				sb.append(1127).append(",");
				sb.append(1128).append(",");
				sb.append(1129).append(",");
				sb.append(1109);
				alarmtypes=sb.toString();
			}else if(i==1){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_15)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_4)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_5));
				alarmnames=sb.toString();

				// Entry order here need not be numeric; it is the row order shown, and only the
				// pairing with the name list matters.
				sb=new StringBuilder();
				sb.append(15).append(",");
				sb.append(4).append(",");
				sb.append(5);
				alarmtypes=sb.toString();
			}else if(i==2){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_39)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_40)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_10)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_335)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_157)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_162));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(39).append(",");
				sb.append(40).append(",");
				sb.append(10).append(",");
				sb.append(335).append(",");
				sb.append(157).append(",");
				sb.append(162);
				alarmtypes=sb.toString();

			}else if(i==3){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_45)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_18)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_202)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_203)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_204)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_207)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_208)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_209)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_215)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_712)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_538)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_539)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_540));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(45).append(",");
				sb.append(18).append(",");
				sb.append(202).append(",");
				sb.append(203).append(",");
				sb.append(204).append(",");
				sb.append(207).append(",");
				sb.append(208).append(",");
				sb.append(209).append(",");
				sb.append(215).append(",");
				sb.append(712).append(",");
				sb.append(538).append(",");
				sb.append(539).append(",");
				sb.append(540);
				alarmtypes=sb.toString();
			}else if(i==4){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_800)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_801)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_802)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_803)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_804)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_805)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_806)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_807)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_808)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_809)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_810)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_811)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_812)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_813)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_814)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_815)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_816)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_848)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_849)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1002));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(800).append(",");
				sb.append(801).append(",");
				sb.append(802).append(",");
				sb.append(803).append(",");
				sb.append(804).append(",");
				sb.append(805).append(",");
				sb.append(806).append(",");
				sb.append(807).append(",");
				sb.append(808).append(",");
				sb.append(809).append(",");
				sb.append(810).append(",");
				sb.append(811).append(",");
				sb.append(812).append(",");
				sb.append(813).append(",");
				sb.append(814).append(",");
				sb.append(815).append(",");
				sb.append(816).append(",");
				sb.append(848).append(",");
				sb.append(849).append(",");
				sb.append(1002);
				alarmtypes=sb.toString();
			}else if(i==5){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_2)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_6));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(2).append(",");
				sb.append(6);
				alarmtypes=sb.toString();


			}else if(i==6){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_46)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_47)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_216));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(46).append(",");
				sb.append(47).append(",");
				sb.append(216);
				alarmtypes=sb.toString();
			}else if(i==7){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_9)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_153)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_155)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_159)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_166)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_7)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_13)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_16)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_201)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_205)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_206)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_210)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_14)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_192)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_217)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_8)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_218)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_182)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_183)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_184)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_185)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_239)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_235)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_236)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_237)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_238)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_445)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_244)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_245)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_194)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_248)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_146)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_147)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_231)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_135)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_442)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_116)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_143)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_443)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_125)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1000)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1001)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_148)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_178)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_180)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1324)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1325));
				alarmnames=sb.toString();

				// The codes are listed in display order, not sorted. Position k here pairs with
				// name k above.
				sb=new StringBuilder();
				sb.append(9).append(",");
				sb.append(153).append(",");
				sb.append(155).append(",");
				sb.append(159).append(",");
				sb.append(166).append(",");
				sb.append(7).append(",");
				sb.append(13).append(",");
				sb.append(16).append(",");
				sb.append(201).append(",");
				sb.append(205).append(",");
				sb.append(206).append(",");
				sb.append(210).append(",");
				sb.append(14).append(",");
				sb.append(192).append(",");
				sb.append(217).append(",");
				sb.append(8).append(",");
				sb.append(218).append(",");
				sb.append(182).append(",");
				sb.append(183).append(",");
				sb.append(184).append(",");
				sb.append(185).append(",");
				sb.append(239).append(",");
				sb.append(235).append(",");
				sb.append(236).append(",");
				sb.append(237).append(",");
				sb.append(238).append(",");
				sb.append(445).append(",");
				sb.append(244).append(",");
				sb.append(245).append(",");
				sb.append(194).append(",");
				sb.append(248).append(",");
				sb.append(146).append(",");
				sb.append(147).append(",");
				sb.append(231).append(",");
				sb.append(135).append(",");
				sb.append(442).append(",");
				sb.append(116).append(",");
				sb.append(143).append(",");
				sb.append(443).append(",");
				sb.append(125).append(",");
				sb.append(1000).append(",");
				sb.append(1001).append(",");
				sb.append(148).append(",");
				sb.append(178).append(",");
				sb.append(180).append(",");
				sb.append(1324).append(",");
				sb.append(1325);
				alarmtypes=sb.toString();
			}else if(i==8){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_3)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_1019)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_1020));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(3).append(",");
				sb.append(1019).append(",");
				sb.append(1020);
				alarmtypes=sb.toString();
			}else if(i==9){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_19)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_20)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_21)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_22)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_23)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_24)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_25)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_26)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_41)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_42)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_43)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_44));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(19).append(",");
				sb.append(20).append(",");
				sb.append(21).append(",");
				sb.append(22).append(",");
				sb.append(23).append(",");
				sb.append(24).append(",");
				sb.append(25).append(",");
				sb.append(26).append(",");
				sb.append(41).append(",");
				sb.append(42).append(",");
				sb.append(43).append(",");
				sb.append(44);
				alarmtypes=sb.toString();
			}else if(i==10){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_27)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_28)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_29)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_30)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_31)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_32)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_33)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_34)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_12)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_200)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_211)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_212)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_213)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_214));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(27).append(",");
				sb.append(28).append(",");
				sb.append(29).append(",");
				sb.append(30).append(",");
				sb.append(31).append(",");
				sb.append(32).append(",");
				sb.append(33).append(",");
				sb.append(34).append(",");
				sb.append(12).append(",");
				sb.append(200).append(",");
				sb.append(211).append(",");
				sb.append(212).append(",");
				sb.append(213).append(",");
				sb.append(214);
				alarmtypes=sb.toString();
			}else if(i==11){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_400)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_401)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_402)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_406)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_407)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_408)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_409)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_168)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_403)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_170)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_404)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_410)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_188)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_190)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_174)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_176)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_172)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_186)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_249)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_430)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_431)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_432)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_433)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_713)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_714)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_446)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_447));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(400).append(",");
				sb.append(401).append(",");
				sb.append(402).append(",");
				sb.append(406).append(",");
				sb.append(407).append(",");
				sb.append(408).append(",");
				sb.append(409).append(",");
				sb.append(168).append(",");
				sb.append(403).append(",");
				sb.append(170).append(",");
				sb.append(404).append(",");
				sb.append(410).append(",");
				sb.append(188).append(",");
				sb.append(190).append(",");
				sb.append(174).append(",");
				sb.append(176).append(",");
				sb.append(172).append(",");
				sb.append(186).append(",");
				sb.append(249).append(",");
				sb.append(430).append(",");
				sb.append(431).append(",");
				sb.append(432).append(",");
				sb.append(433).append(",");
				sb.append(713).append(",");
				sb.append(714).append(",");
				sb.append(446).append(",");
				sb.append(447);
				alarmtypes=sb.toString();
			}else if(i==12){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_300)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_301)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_302)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_303)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_304)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_305)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_306)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1109)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_307)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_308)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_309)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_310)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_311)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1333)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_136)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_314)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_151)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_140)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_145)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_326)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_327)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_328)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_333)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_332)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_348)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_340)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_341)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_342)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_343)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_344)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1101)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1103)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1105)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1107)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_544)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1134)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1312)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1314)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1430)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1431));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(300).append(",");
				sb.append(301).append(",");
				sb.append(302).append(",");
				sb.append(303).append(",");
				sb.append(304).append(",");
				sb.append(305).append(",");
				sb.append(306).append(",");
				sb.append(1109).append(",");
				sb.append(307).append(",");
				sb.append(308).append(",");
				sb.append(309).append(",");
				sb.append(310).append(",");
				sb.append(311).append(",");
				sb.append(1333).append(",");
				sb.append(136).append(",");
				sb.append(314).append(",");
				sb.append(151).append(",");
				sb.append(140).append(",");
				sb.append(145).append(",");
				sb.append(326).append(",");
				sb.append(327).append(",");
				sb.append(328).append(",");
				sb.append(333).append(",");
				sb.append(332).append(",");
				sb.append(348).append(",");
				sb.append(340).append(",");
				sb.append(341).append(",");
				sb.append(342).append(",");
				sb.append(343).append(",");
				sb.append(344).append(",");
				sb.append(1101).append(",");
				sb.append(1103).append(",");
				sb.append(1105).append(",");
				sb.append(1107).append(",");
				sb.append(544).append(",");
				sb.append(1134).append(",");
				sb.append(1312).append(",");
				sb.append(1314).append(",");
				sb.append(1430).append(",");
				sb.append(1431);
				alarmtypes=sb.toString();
			}else if(i==13){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_900)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_901)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_902)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_948)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_949)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_903)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_904)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_905)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_950)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_951)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_906)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_907)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_908)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_952)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_953)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_909)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_910)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_911)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_912)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_913)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_914)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_954)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_955)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_915)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_916)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_917)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_956)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_957)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_918)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_919)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_920)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_958)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_959)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_921)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_922)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_923)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_960)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_924)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_925)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_926)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_961)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_962)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_927)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_928)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_929)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_930)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_931)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_932)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_933)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_934)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_935)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_963)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_964)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_936)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_937)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_938)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_939)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_940)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_941)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_965)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_966)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_942)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_943)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_944)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_945)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_946)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_947)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_967)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_637)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_968)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_969)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_970)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_971)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_972)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_973)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_974)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_975)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1315)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1316)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1317)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1318)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1319)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1320)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1321)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1322)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1323));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(900).append(",");
				sb.append(901).append(",");
				sb.append(902).append(",");
				sb.append(948).append(",");
				sb.append(949).append(",");
				sb.append(903).append(",");
				sb.append(904).append(",");
				sb.append(905).append(",");
				sb.append(950).append(",");
				sb.append(951).append(",");
				sb.append(906).append(",");
				sb.append(907).append(",");
				sb.append(908).append(",");
				sb.append(952).append(",");
				sb.append(953).append(",");
				sb.append(909).append(",");
				sb.append(910).append(",");
				sb.append(911).append(",");
				sb.append(912).append(",");
				sb.append(913).append(",");
				sb.append(914).append(",");
				sb.append(954).append(",");
				sb.append(955).append(",");
				sb.append(915).append(",");
				sb.append(916).append(",");
				sb.append(917).append(",");
				sb.append(956).append(",");
				sb.append(957).append(",");
				sb.append(918).append(",");
				sb.append(919).append(",");
				sb.append(920).append(",");
				sb.append(958).append(",");
				sb.append(959).append(",");
				sb.append(921).append(",");
				sb.append(922).append(",");
				sb.append(923).append(",");
				sb.append(960).append(",");
				sb.append(924).append(",");
				sb.append(925).append(",");
				sb.append(926).append(",");
				sb.append(961).append(",");
				sb.append(962).append(",");
				sb.append(927).append(",");
				sb.append(928).append(",");
				sb.append(929).append(",");
				sb.append(930).append(",");
				sb.append(931).append(",");
				sb.append(932).append(",");
				sb.append(933).append(",");
				sb.append(934).append(",");
				sb.append(935).append(",");
				sb.append(963).append(",");
				sb.append(964).append(",");
				sb.append(936).append(",");
				sb.append(937).append(",");
				sb.append(938).append(",");
				sb.append(939).append(",");
				sb.append(940).append(",");
				sb.append(941).append(",");
				sb.append(965).append(",");
				sb.append(966).append(",");
				sb.append(942).append(",");
				sb.append(943).append(",");
				sb.append(944).append(",");
				sb.append(945).append(",");
				sb.append(946).append(",");
				sb.append(947).append(",");
				sb.append(967).append(",");
				sb.append(637).append(",");
				sb.append(968).append(",");
				sb.append(969).append(",");
				sb.append(970).append(",");
				sb.append(971).append(",");
				sb.append(972).append(",");
				sb.append(973).append(",");
				sb.append(974).append(",");
				sb.append(975).append(",");
				sb.append(1315).append(",");
				sb.append(1316).append(",");
				sb.append(1317).append(",");
				sb.append(1318).append(",");
				sb.append(1319).append(",");
				sb.append(1320).append(",");
				sb.append(1321).append(",");
				sb.append(1322).append(",");
				sb.append(1323);
				alarmtypes=sb.toString();
			}else if(i==14){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_840)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_841)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_600)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_601)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_602)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_603)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_610)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_611)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_608)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_609)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_606)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_607)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_604)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_605)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_612)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_613)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_700)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_701)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_715)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_716)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_728)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_729)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_730)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_731)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_732)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_733)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_542)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_543)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_530)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_531)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_532)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_533)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_534)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_535)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_536)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_537)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_616)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_617)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_614)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_615)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_839)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1207)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1208)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1209)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1210)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1214)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1215)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1216)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1217)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1218)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1219)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1220)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1221)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1222)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1223)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1224)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1225)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1400)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1401)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1402)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1403));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(840).append(",");
				sb.append(841).append(",");
				sb.append(600).append(",");
				sb.append(601).append(",");
				sb.append(602).append(",");
				sb.append(603).append(",");
				sb.append(610).append(",");
				sb.append(611).append(",");
				sb.append(608).append(",");
				sb.append(609).append(",");
				sb.append(606).append(",");
				sb.append(607).append(",");
				sb.append(604).append(",");
				sb.append(605).append(",");
				sb.append(612).append(",");
				sb.append(613).append(",");
				sb.append(700).append(",");
				sb.append(701).append(",");
				sb.append(715).append(",");
				sb.append(716).append(",");
				sb.append(728).append(",");
				sb.append(729).append(",");
				sb.append(730).append(",");
				sb.append(731).append(",");
				sb.append(732).append(",");
				sb.append(733).append(",");
				sb.append(542).append(",");
				sb.append(543).append(",");
				sb.append(530).append(",");
				sb.append(531).append(",");
				sb.append(532).append(",");
				sb.append(533).append(",");
				sb.append(534).append(",");
				sb.append(535).append(",");
				sb.append(536).append(",");
				sb.append(537).append(",");
				sb.append(616).append(",");
				sb.append(617).append(",");
				sb.append(614).append(",");
				sb.append(615).append(",");
				sb.append(839).append(",");
				sb.append(1207).append(",");
				sb.append(1208).append(",");
				sb.append(1209).append(",");
				sb.append(1210).append(",");
				sb.append(1214).append(",");
				sb.append(1215).append(",");
				sb.append(1216).append(",");
				sb.append(1217).append(",");
				sb.append(1218).append(",");
				sb.append(1219).append(",");
				sb.append(1220).append(",");
				sb.append(1221).append(",");
				sb.append(1222).append(",");
				sb.append(1223).append(",");
				sb.append(1224).append(",");
				sb.append(1225).append(",");
				sb.append(1400).append(",");
				sb.append(1401).append(",");
				sb.append(1402).append(",");
				sb.append(1403);
				alarmtypes=sb.toString();
			}else if(i==15){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_622)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_623)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_620)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_621)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_618)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_619)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_626)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_627)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_624)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_625)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_702)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_703)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_704)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_705)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_706)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_707)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_708)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_709)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_710)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_711)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_644)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_645)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_641)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_642)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_717)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_718)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_719)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_734)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_735)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_736)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_737)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_738)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_739)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_639)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_640)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_745)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_746)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_630)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_631)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_628)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_629)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_843)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_844)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_847)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_842)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_845)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_846)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_525)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_541)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_526)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1200)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1201)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1203)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1204)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1205)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1206)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1226)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1227)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1228)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1229)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1230)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1231)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1232)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1233)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1404)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1405)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1408)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1409)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1238)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1239)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1410)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1411));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(622).append(",");
				sb.append(623).append(",");
				sb.append(620).append(",");
				sb.append(621).append(",");
				sb.append(618).append(",");
				sb.append(619).append(",");
				sb.append(626).append(",");
				sb.append(627).append(",");
				sb.append(624).append(",");
				sb.append(625).append(",");
				sb.append(702).append(",");
				sb.append(703).append(",");
				sb.append(704).append(",");
				sb.append(705).append(",");
				sb.append(706).append(",");
				sb.append(707).append(",");
				sb.append(708).append(",");
				sb.append(709).append(",");
				sb.append(710).append(",");
				sb.append(711).append(",");
				sb.append(644).append(",");
				sb.append(645).append(",");
				sb.append(641).append(",");
				sb.append(642).append(",");
				sb.append(717).append(",");
				sb.append(718).append(",");
				sb.append(719).append(",");
				sb.append(734).append(",");
				sb.append(735).append(",");
				sb.append(736).append(",");
				sb.append(737).append(",");
				sb.append(738).append(",");
				sb.append(739).append(",");
				sb.append(639).append(",");
				sb.append(640).append(",");
				sb.append(745).append(",");
				sb.append(746).append(",");
				sb.append(630).append(",");
				sb.append(631).append(",");
				sb.append(628).append(",");
				sb.append(629).append(",");
				sb.append(843).append(",");
				sb.append(844).append(",");
				sb.append(847).append(",");
				sb.append(842).append(",");
				sb.append(845).append(",");
				sb.append(846).append(",");
				sb.append(525).append(",");
				sb.append(541).append(",");
				sb.append(526).append(",");
				sb.append(1200).append(",");
				sb.append(1201).append(",");
				sb.append(1203).append(",");
				sb.append(1204).append(",");
				sb.append(1205).append(",");
				sb.append(1206).append(",");
				sb.append(1226).append(",");
				sb.append(1227).append(",");
				sb.append(1228).append(",");
				sb.append(1229).append(",");
				sb.append(1230).append(",");
				sb.append(1231).append(",");
				sb.append(1232).append(",");
				sb.append(1233).append(",");
				sb.append(1404).append(",");
				sb.append(1405).append(",");
				sb.append(1408).append(",");
				sb.append(1409).append(",");
				sb.append(1238).append(",");
				sb.append(1239).append(",");
				sb.append(1410).append(",");
				sb.append(1411);
				alarmtypes=sb.toString();

			}else if(i==16){

				// A single entry has no comma, so split yields one token and the pairing still
				// holds.
				alarmnames=activity.getString(StringRes.alarm_push_alarm_type_632);
				alarmtypes="632";

			}else if(i==17){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_633)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_634)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_635)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_747)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_748)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_749)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1211)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1212)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1213)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1234)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1235)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1414)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1415));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(633).append(",");
				sb.append(634).append(",");
				sb.append(635).append(",");
				sb.append(747).append(",");
				sb.append(748).append(",");
				sb.append(749).append(",");
				sb.append(1211).append(",");
				sb.append(1212).append(",");
				sb.append(1213).append(",");
				sb.append(1234).append(",");
				sb.append(1235).append(",");
				sb.append(1414).append(",");
				sb.append(1415);
				alarmtypes=sb.toString();

			}else if(i==18){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_720)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_721)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_722)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_723)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_724)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_725)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_726)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1236)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1242)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1243)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1244)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1416)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1417)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1418)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1419)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1420)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1421)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1422)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1423)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1424)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1425)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1426)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1427));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(720).append(",");
				sb.append(721).append(",");
				sb.append(722).append(",");
				sb.append(723).append(",");
				sb.append(724).append(",");
				sb.append(725).append(",");
				sb.append(726).append(",");
				sb.append(1236).append(",");
				sb.append(1242).append(",");
				sb.append(1243).append(",");
				sb.append(1244).append(",");
				sb.append(1416).append(",");
				sb.append(1417).append(",");
				sb.append(1418).append(",");
				sb.append(1419).append(",");
				sb.append(1420).append(",");
				sb.append(1421).append(",");
				sb.append(1422).append(",");
				sb.append(1423).append(",");
				sb.append(1424).append(",");
				sb.append(1425).append(",");
				sb.append(1426).append(",");
				sb.append(1427);
				alarmtypes=sb.toString();

			}else if(i==19){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_740)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_741)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_742)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_743)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_527)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_528)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_529)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_545)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_549)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1237));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(740).append(",");
				sb.append(741).append(",");
				sb.append(742).append(",");
				sb.append(743).append(",");
				sb.append(527).append(",");
				sb.append(528).append(",");
				sb.append(529).append(",");
				sb.append(545).append(",");
				sb.append(549).append(",");
				sb.append(1237);
				alarmtypes=sb.toString();

			}else if(i==20){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_727)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_744));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(727).append(",");
				sb.append(744);
				alarmtypes=sb.toString();

			}else if(i==21){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_510)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_511)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_699)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_643)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_697)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_698)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_646)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_647)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_648)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_649)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_636)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_686)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_696)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_664));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(510).append(",");
				sb.append(511).append(",");
				sb.append(699).append(",");
				sb.append(643).append(",");
				sb.append(697).append(",");
				sb.append(698).append(",");
				sb.append(646).append(",");
				sb.append(647).append(",");
				sb.append(648).append(",");
				sb.append(649).append(",");
				sb.append(636).append(",");
				sb.append(686).append(",");
				sb.append(696).append(",");
				sb.append(664);
				alarmtypes=sb.toString();

			}else if(i==22){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_512)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_513)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_514)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_515)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_523)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_524)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1608));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(512).append(",");
				sb.append(513).append(",");
				sb.append(514).append(",");
				sb.append(515).append(",");
				sb.append(523).append(",");

				sb.append(524).append(",");
				sb.append(1608);
				alarmtypes=sb.toString();

			}else if(i==23){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_516)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_517)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_518)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_519)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_520)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_521)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_522));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(516).append(",");
				sb.append(517).append(",");
				sb.append(518).append(",");
				sb.append(519).append(",");
				sb.append(520).append(",");
				sb.append(521).append(",");
				sb.append(522);
				alarmtypes=sb.toString();

			}else if(i==24){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_1600)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1601)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1602)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1605)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1606)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1607));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(1600).append(",");
				sb.append(1601).append(",");
				sb.append(1602).append(",");
				sb.append(1605).append(",");
				sb.append(1606).append(",");
				sb.append(1607);
				alarmtypes=sb.toString();

			}else if(i==25){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_1428)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1433)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1436)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1437)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1438)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1446));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(1428).append(",");
				sb.append(1433).append(",");
				sb.append(1436).append(",");
				sb.append(1437).append(",");
				sb.append(1438).append(",");
				sb.append(1446);
				alarmtypes=sb.toString();
			}else if(i==26){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_439)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_440)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_441)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_246)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_247)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_219)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_444));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(439).append(",");
				sb.append(440).append(",");
				sb.append(441).append(",");
				sb.append(246).append(",");
				sb.append(247).append(",");
				sb.append(219).append(",");
				sb.append(444);
				alarmtypes=sb.toString();
			}else if(i==27){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_17)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_67));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(17).append(",");
				sb.append(67);
				alarmtypes=sb.toString();
			}else if(i==28){
				// These codes are well above the others but still inside int range.
				// Integer.parseInt throws NumberFormatException for any code above 2147483647.
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_7405589)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_7405597));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(7405589).append(",");
				sb.append(7405597);
				alarmtypes=sb.toString();
			}else if(i==29){
				// Single code, same as the one-entry group above: no separator is needed.
				alarmnames=activity.getString(StringRes.alarm_push_alarm_type_638);
				alarmtypes="638";
			}else if(i==30){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_820)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_821)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_822)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_823)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_824)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_825)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_826)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_827)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_828)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_829)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_830)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_831)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_832)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_833)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_834)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_835)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_836)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_837)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_838)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_448)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_449)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_817)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_818)).append(",");
				sb.append(activity.getString(StringRes.alarm_push_alarm_type_819)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_546)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_547)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_548)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1240)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1241)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1245));
				alarmnames=sb.toString();
				sb=new StringBuilder();
				sb.append(820).append(",");
				sb.append(821).append(",");
				sb.append(822).append(",");
				sb.append(823).append(",");
				sb.append(824).append(",");
				sb.append(825).append(",");
				sb.append(826).append(",");
				sb.append(827).append(",");
				sb.append(828).append(",");
				sb.append(829).append(",");
				sb.append(830).append(",");
				sb.append(831).append(",");
				sb.append(832).append(",");
				sb.append(833).append(",");
				sb.append(834).append(",");
				sb.append(835).append(",");
				sb.append(836).append(",");
				sb.append(837).append(",");
				sb.append(838).append(",");
				sb.append(448).append(",");
				sb.append(449).append(",");
				sb.append(817).append(",");
				sb.append(818).append(",");
				sb.append(819).append(",");
				sb.append(546).append(",");
				sb.append(547).append(",");
				sb.append(548).append(",");
				sb.append(1240).append(",");
				sb.append(1241).append(",");
				sb.append(1245);
				alarmtypes=sb.toString();
			}else if(i==31){
				StringBuilder sb=new StringBuilder();
				sb.append(activity.getString(StringRes.alarm_name_1003)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1004)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1005)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1006)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1007)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1008)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1009)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1010)).append(",");
				sb.append(activity.getString(StringRes.alarm_name_1012));
				alarmnames=sb.toString();

				sb=new StringBuilder();
				sb.append(1003).append(",");
				sb.append(1004).append(",");
				sb.append(1005).append(",");
				sb.append(1006).append(",");
				sb.append(1007).append(",");
				sb.append(1008).append(",");
				sb.append(1009).append(",");
				sb.append(1010).append(",");
				sb.append(1012);
				alarmtypes = sb.toString();

			}else{
				// Reached only if startAlarmArray grows past the indices handled above. Splitting
				// "" gives one empty token, which collectAlarmBeans skips, so such a group is
				// never shown.
				alarmnames="";
				alarmtypes="";
			}

			// Appends rows for the codes the app knows into pushInfoBeans, and reports whether any
			// were added.
			boolean isAdd=collectAlarmBeans(alarmtypes,alarmnames,pushInfoBeans);

			// Only non-empty groups take a key. If group 1 yields nothing, group 2's rows are
			// stored under key 1 next to its title at groupArray position 1.
			if(isAdd){
				groupArray.add(titlename);
				childArray.put(tempindex,pushInfoBeans);
				tempindex++;
			}
		}

		// 返回按钮
		backButton.setOnTouchListener(new TouchListener(this,2));
		// The back button also has a touch listener. If that listener consumes the touch event,
		// this click listener is not called.
		backButton.setOnClickListener(new ViewClickListener(this, 0));

		// 推送选择
		LinearLayout pushAlarmLayout = findViewById(IdRes.setting_layout_pushalarm);
		// 报警推送开关
		pushCheck =  findViewById(IdRes.setting_pushalarm_check);
		// Set before the change listener is attached below, so loading the saved state does not
		// fire that listener.
		pushCheck.setChecked(app.isPushAlarm());

		// 扩展列表
		adapter = new AlarmPushAdapter(groupArray, childArray);
		pushCheck.setOnCheckedChangeListener(new CheckedChangeListener(this,1));
		// The layout must declare this id as a NestedExpandaleListView, or the cast throws.
		expandList=(NestedExpandaleListView) activity.findViewById(IdRes.expend_list);
		
		expandList.setAdapter(adapter);
		// 去掉分隔线
		expandList.setDivider(null);
		// Hides the default expand arrow.
		expandList.setGroupIndicator(null);

		// 设置Group的点击事件
		expandList.setOnGroupClickListener(new GroupClickListener(0));

		// Row clicks go to a listener that receives this activity.
		expandList.setOnChildClickListener(new ChildClickListener(this, 0));
		// The scroll view takes focus itself, so focus does not land first on a view inside the
		// list. A focused child can make the scroll view jump to it when the screen opens.
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		scrollView.requestFocus();

	}

	/**
	 * Turns one group's parallel comma lists into rows and appends them to pushInfoBeans. The
	 * rules: token i of alarmtypes pairs with token i of alarmnames, and names needs at least as
	 * many tokens as types, or names[i] throws ArrayIndexOutOfBoundsException. A translated name
	 * that contains a comma splits into two tokens and shifts every later name one code down: if
	 * the second name were "A,B", the third code would get "B". Codes missing from
	 * app.alarmTypeMap are skipped silently. Returns true only if at least one row was added, so
	 * an all-unknown or empty group returns false.
	 */
	public final boolean collectAlarmBeans(String alarmtypes,String alarmnames,ArrayList<AlarmPushInfoBean> pushInfoBeans)
	{
		boolean isAdd=false;
		// String.split drops trailing empty tokens, and "" splits into a single empty token, never
		// an empty array.
		String[] types = alarmtypes.split(",");
		String[] names = alarmnames.split(",");
		for(int i=0;i<types.length;i++){
			// Empty tokens are skipped but keep their index, so the pairing with names stays
			// aligned.
			if(!types[i].equals("")){
				// Throws NumberFormatException on anything but a plain decimal int, including
				// tokens with spaces.
				int num=Integer.parseInt(types[i]);
				// Membership in app.alarmTypeMap decides whether a code is shown at all.
				if(app.alarmTypeMap.get(num)!=null){
					// Indexed by the same i as types, which is what ties each name to its code.
					String alarmname=names[i];
					// The row starts checked exactly when the code is present in
					// app.pushAlarmTypeMap.
					boolean isAlarmPush=app.pushAlarmTypeMap.get(num)!=null;
					AlarmPushInfoBean bean=new AlarmPushInfoBean();
					bean.setAlarmTypeStr(alarmname);
					bean.setAlarmCheck(isAlarmPush);
					bean.setAlarmType(num);
					// Keeps the code's original text next to its int value.
					bean.setAlarmStr(types[i]);
					pushInfoBeans.add(bean);
					isAdd=true;
				}
			}
		}
		// Stays false when every token was empty or unknown. The caller then leaves the group out
		// entirely.
		return isAdd;
	}

	@Override
	public final void onDestroy() {
		// Dismissed before the window goes away; a dialog still showing when the activity is
		// destroyed is reported by Android as a leaked window.
		if (dialog != null) {
			dialog.dismiss();
		}
		// Clearing here empties the same collections that were passed to the adapter.
		if (childArray != null) {
			childArray.clear();
		}
		if (groupArray != null) {
			groupArray.clear();
		}

		// The base class is called last, after this screen's own cleanup.
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
