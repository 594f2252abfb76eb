package net.renvonia.cmsv7.view.Monitor;

import res.Layout2;
import res.StringResourceIds;
import res.ViewIds;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.code.microlog4android.LoggerFactory;

import app.listener.DueReminderClickListener;

import java.util.ArrayList;
import java.util.List;

import app.ui2.DividerItemDecoration;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceLiteDueRe;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import app.adapter.DueReminderAdapter;

/**
 * 监控-定期提醒设备列表Activity
 */
public class DueReDevListActivity extends BaseActivity {
	public static final int TYPE_ALL = 0;

	public GViewerApp app;
	public Context context;
	public TextView titleView;
	public ImageView backButton;
	public ImageView searchButton;
	public AlertDialog dialog;
	// 列表
	public RecyclerView recyclerView;
	public DueReminderAdapter adapter;
	public List<DeviceLiteDueRe> devices;
	/**
	 * Final and handed to the adapter by reference, so filterDevices refills this same list in
	 * place; assigning a new list here would leave the adapter showing the old one.
	 */
	public final ArrayList<DeviceLiteDueRe> filteredDevices = new ArrayList<DeviceLiteDueRe>();
	/**
	 * -1 lets every device through; any other value keeps only devices whose getType() equals it.
	 */
	public int filterType = -1;

	static {
		LoggerFactory.getLogger();
	}

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(Layout2.due_reminder_devlist);

		app = (GViewerApp) getApplication();
		getSharedPreferences("com.babelstart.cmsv7", 0);

		context = getApplicationContext();

		// This is the application's own list, not a copy, so each filterDevices call reads its
		// current contents.
		devices = app.remindList;

		// 标题
		titleView = (TextView) findViewById(ViewIds.dueReList_tv_title);
		backButton = (ImageView) findViewById(ViewIds.dueReList_info_iv_back);
		searchButton = (ImageView) findViewById(ViewIds.dueReList_iv_search);
		String strTitle = context
				.getString(StringResourceIds.adapter_status_all);
		titleView.setText(strTitle);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnTouchListener(new ActionTouchListener(this, 17));
		backButton.setOnClickListener(new DueReminderClickListener(this, 0));
		// 搜索
		searchButton.setOnClickListener(new DueReminderClickListener(this, 1));

		// 设备列表
		recyclerView = (RecyclerView) findViewById(ViewIds.dueReList_recyclerView);// 获取id
		// 线性布局
		LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);// 纵向
		recyclerView.setLayoutManager(manager);// 设置为线性布局
		recyclerView.setItemAnimator(new DefaultItemAnimator());// 设置动画
		// The adapter starts over an empty filteredDevices; rows appear only after filterDevices
		// below.
		adapter = new DueReminderAdapter(context, filteredDevices);

		recyclerView.setAdapter(adapter);// 设置选项的adapter
		recyclerView
				.addItemDecoration(new DividerItemDecoration(context));

		// Must run after the adapter is created, because filterDevices ends by calling
		// adapter.notifyDataSetChanged.
		filterDevices();

	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (filteredDevices != null) {
			filteredDevices.clear();
		}
		// Dismiss any dialog still showing so its window does not outlive the destroyed activity.
		if (dialog != null) {
			dialog.dismiss();
		}

	}

	/**
	 * Rebuilds filteredDevices from devices in source order, keeping duplicates and only the types
	 * switched on in the due-reminder settings; an empty source gives an empty list and an empty screen.
	 */
	public final void filterDevices() {
		filteredDevices.clear();
		for (int i = 0; i < devices.size(); i++) {
			DeviceLiteDueRe device = devices.get(i);
			boolean match = GViewerApp.dueReminderFlags[device.getType()] && ((filterType == -1)
					|| (filterType == devices.get(i).getType()));

			if (match) {
				filteredDevices.add(device);
			}
		}
		// Full refresh, since the whole list contents may have changed.
		adapter.notifyDataSetChanged();
	}

}
