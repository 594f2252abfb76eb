package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AlarmAdapter;

import com.google.code.microlog4android.LoggerFactory;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;

import events.ItemClickListener;

import listeners.ItemLongClickListener;
import listeners.RefreshListener;

import common.ItemSortComparator;
import common.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;

import handlers.AlarmHandler;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**
 * Lists pushed alarms from the local alarm_log table. It shows either one vehicle's alarms or one
 * of two list types, chosen by the launching intent.
 */
public class ShowPushAlarmInfoActivity extends Activity {

	static {
		LoggerFactory.getLogger();
	}
	public GViewerApp app;
	public boolean initialized = false;

	public final ArrayList<PushAlarmMsg> alarms = new ArrayList<PushAlarmMsg>();
	public SQLiteDatabase database;

	public AlarmAdapter alarmAdapter;
	public Integer alarmTypeCode = 0;
	public final Integer pageSize = 100;
	public boolean hasMore = true;
	public ImageView backImage;
	public PullToRefreshListView alarmListView;
	public String devIdno;
	// 1/查岗/2/督办;
	public Integer listType;
	public TextView titleText;
	public String title;
	
	public final AlarmHandler handler = new AlarmHandler(this, 16);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.push_alarm_info_item);

		this.getSharedPreferences("com.babelstart.cmsv6", Context.MODE_PRIVATE);
		app = (GViewerApp) getApplication();
		devIdno = getIntent().getStringExtra("pushDevIdno");
		// A missing extra gives 0, which is the per-vehicle list.
		listType = getIntent().getIntExtra("pushListType", 0);
		titleText = (TextView)findViewById(IdRes.push_alarm_info_textview_title);
		
		database = app.database;

		backImage = (ImageView) findViewById(IdRes.push_alarm_info_iv_back);
		backImage.setOnTouchListener(new TouchListener(this, 24));
		backImage.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 20));

		alarmListView = (PullToRefreshListView) findViewById(IdRes.lyPushAlarmInfo_lvAlarmInfo);
		ListView lv = alarmListView.getRefreshableView();
		lv.setDivider(null);
		alarmListView.getRefreshableView().setSelector(
				android.R.color.transparent);
		alarmListView.setOnRefreshListener(new RefreshListener(this));

		alarmListView.setOnItemClickListener(new ItemClickListener(this,
				11));
		alarmListView.getRefreshableView().setOnItemLongClickListener(
				new ItemLongClickListener(this, 1));

		alarmListView.setMode(PullToRefreshBase.Mode.BOTH);
	    ILoadingLayout startLabels = alarmListView .getLoadingLayoutProxy(true, false);
	    startLabels.setPullLabel(getString(StringRes.pull_to_refresh_pull_label));// 刚开始拉的时候
	    startLabels.setRefreshingLabel(getString(StringRes.pull_to_refresh_refreshing_label));// 刷新的时候
	    startLabels.setReleaseLabel(getString(StringRes.pull_to_refresh_release_label));// 放开刷新
		alarmListView.setRefreshing();

		alarmAdapter = new AlarmAdapter(this.getApplicationContext(), 1, this);
		alarmListView.setAdapter(alarmAdapter);
		alarmListView.setVisibility(View.GONE);

	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		// Reloads every time the screen returns, so rows written while it was hidden appear. The
		// handler message is sent only after loading.
		loadAlarms(devIdno);
		handler.sendEmptyMessage(0);
		super.onResume();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		alarms.clear();

		super.onDestroy();
	}

	/**
	 * Rebuilds alarms from scratch on every call. A null database returns early and leaves the
	 * previous list and adapter untouched.
	 */
	public final void loadAlarms(String vehiIdno) {
		if (database == null)
			return;
		alarms.clear();
		Cursor c = null;
		
		// listType 0 filters by vehicle and excludes ArmType 113. Types 1 and 2 instead select
		// only ArmType 113 rows with ArmInfo 21 or 29 respectively.
		if(listType == 0){
			if (vehiIdno != null) {
				titleText.setText(vehiIdno);
				c = database.rawQuery("SELECT * FROM alarm_log WHERE VehiIDNO = ? and ArmType != ?",
						new String[] { vehiIdno, "113"});
				title = getText(StringRes.push_alarm_title).toString()+ ":"+ vehiIdno;
			}
		}else{
			String armInfo = "";
			if(listType == 1){
				titleText.setText(getText(StringRes.push_alarm_chaguang).toString());
				title = getText(StringRes.push_alarm_title).toString()+ ":"+ getText(StringRes.push_alarm_chaguang).toString();
				armInfo = "21";
			}else if(listType == 2){
				titleText.setText(getText(StringRes.push_alarm_duban).toString());
				title = getText(StringRes.push_alarm_title).toString()+ ":"+ getText(StringRes.push_alarm_duban).toString();
				armInfo = "29";
			}
			c = database.rawQuery("SELECT * FROM alarm_log WHERE ArmType = ? and ArmInfo = ?",
					new String[] { "113",armInfo});
		}
		
		int totalCount = 0;
		while (c != null && c.moveToNext()) {
			
			// This skip can only take effect for listType 0, because the other queries already
			// restrict ArmType to 113.
			if(c.getInt(c.getColumnIndex("ArmType")) == 638)
				continue;
			
			PushAlarmMsg alarm = new PushAlarmMsg();
			alarm.setTime(c.getString(c.getColumnIndex("ArmTime")));
			alarm.setAlarmDesc(c.getString(c.getColumnIndex("ArmDesc")));
			alarm.setAlarmTypeStr(c.getString(c.getColumnIndex("ArmTypeStr")));
			alarm.setAlarmGuid(c.getString(c.getColumnIndex("ArmGuid")));
			alarm.setAlarmStatus(c.getString(c.getColumnIndex("ArmStatus")));
			alarm.setVehiIDNO(c.getString(c.getColumnIndex("VehiIDNO")));
			alarm.setP1(c.getInt(c.getColumnIndex("p1")));
			alarm.setP2(c.getInt(c.getColumnIndex("p2")));
			alarm.setP3(c.getInt(c.getColumnIndex("p3")));
			alarm.setP4(c.getInt(c.getColumnIndex("p4")));
			alarm.setP4(c.getInt(c.getColumnIndex("p4")));
			alarm.setAlarmType(c.getInt(c.getColumnIndex("ArmType")));
			alarm.setHandelStatus(c.getInt(c.getColumnIndex("handle")));
			alarm.setListType(listType);
			alarms.add(alarm);
			totalCount++;
		}
		if (c != null)
			c.close();
		// hasMore drops to false only when at least one row was loaded. An empty result leaves it
		// unchanged.
		if (totalCount > 0) {
			Collections.sort(alarms, new ItemSortComparator(this, 8));
			hasMore = false;
		}

		// The adapter is handed this same list object, so the clears in loadAlarms and onDestroy
		// also empty the adapter's data.
		alarmAdapter.data = alarms;
		alarmAdapter.notifyDataSetChanged();
	}
}
