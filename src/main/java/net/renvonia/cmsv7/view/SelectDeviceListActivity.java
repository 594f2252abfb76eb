package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ScreenBroadcastReceiver;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.DeviceListAdapter;
import adapter.SortListAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.code.microlog4android.LoggerFactory;

import vehicle.VehicleStatusUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import listener.ActionClickListener;
import listener.DeviceSortComparator;
import listener.ListEventListener;
import listener.SearchTextWatcher;

import touch.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import util.DateUtils;

import res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

public class SelectDeviceListActivity extends Activity{
	public CommonTabLayout tabLayout;// 定义Tab控件
	public SelectDeviceListActivity activity;
	public boolean isJson, refresh;// 是否json,刷新
	public int webId;
	public ImageView backIcon,//返回图标
					sortIcon;//排序
	public TextView sureText, checkBoxText;//确认、"全部、全不选"
	public LinearLayout checkBoxLayout;//"全选全不选"布局
	public RecyclerView tabRecyclerView;//tab中的recyclerView
	public SwipeRefreshLayout refreshLayout;//下拉
	public LinearLayout companySelectLayout;//公司选择
	public TextView companySelectText;//公司名称显示
	public ListView sortListView, companyListView;//排序显示列表 , 公司显示列表
	public SortListAdapter sortListAdapter, companyListAdapter;//排序、公司列表适配器

	// tabRecyclerView中的适配器
	public DeviceListAdapter adapter;// 显示车辆的适配器

	public GViewerApp app;
	public List devices;
	public ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
	public ArrayList<DevListBean> allDevices = new ArrayList<DevListBean>();
	public ArrayList<DevListBean> onlineSortable = new ArrayList<DevListBean>();
	public ArrayList<DevListBean> movingSortable = new ArrayList<DevListBean>();
	public ArrayList<DevListBean> parkingSortable = new ArrayList<DevListBean>();
	public ArrayList<DevListBean> idleSortable = new ArrayList<DevListBean>();
	public ArrayList<DevListBean> alarmList = new ArrayList<DevListBean>();// 报警状态车辆列表
	public ArrayList<DevListBean> noPositionList = new ArrayList<DevListBean>();

	public ArrayList<DevListBean> onlineList = new ArrayList<DevListBean>();// 状态在线车辆列表
	public ArrayList<DevListBean> movingList = new ArrayList<DevListBean>();// 状态行驶车辆列表
    public ArrayList<DevListBean> parkingList = new ArrayList<DevListBean>();// 状态停车车辆列表
    public ArrayList<DevListBean> idleList = new ArrayList<DevListBean>();//状态怠速车辆列表

	public ArrayList<String> statusTitles = new ArrayList<String>();// 状态标题
	public ArrayList<String> alarmTitles = new ArrayList<String>();// 报警标题
	public ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();// 状态标题list
	public int currentTab = 0;// 0所有车辆、1在线、2行驶、3停放
	public boolean isCheckBox = false;//是否checkBox选择框
	public boolean isOil = false;// 是否油量车辆
	public ArrayList selectedDevices = null;// 已选择车辆
	public boolean allSelected = false;
	public ArrayList selectedList = new ArrayList();
	public ConcurrentHashMap<String, String> selectedIds = new ConcurrentHashMap();
	public boolean isRefreshing = false;
	public ArrayList filterList = new ArrayList();
	public int statusSortDirection0 = 0;// 在线排序状态(大于0时排序)
	public int statusSortDirection1 = 0;// 行驶排序状态(大于0时排序)
	public int statusSortDirection2 = 0;// 停车排序状态(大于0时排序)
	public int statusSortDirection3 = 0;// 怠速排序状态(大于0时排序)
	public int mOnlineState = 0;// 当前报警状态（0报警、1怠速、2停车、3无定位）
	public PopupWindow sortWindow = null;
	public final ArrayList sortArrayListLeft = new ArrayList<>();
	public final ArrayList sortArrayListRight = new ArrayList<>();
	public final ArrayList sortArrayListOrder = new ArrayList<>();
	public PopupWindow companySelectWindow = null;
	public final ArrayList companySelectArrayList = new ArrayList<>();

	static {
		LoggerFactory.getLogger();
	}

	public ScreenBroadcastReceiver statusReceiver;


	/**
	 * 刷新设备
	 **/
	public final void refreshDeviceList(List list, String text, boolean isChangedGroup) {
		if (list == null) return;
		int status=0;
		int online = 0;
		int alarm = 0;
		int moving = 0;
		int parking = 0;
		int idle = 0;//怠速
		int noPosition = 0;
		allDevices.clear();
		onlineSortable.clear();
		onlineList.clear();
		movingSortable.clear();
		movingList.clear();
		parkingSortable.clear();
		parkingList.clear();
		idleSortable.clear();
		idleList.clear();
		alarmList.clear();
		noPositionList.clear();

		//转换成DevListBean列表
		for (int i = 0; i < list.size(); i++) {
			VehicleInfo vehicleInfo = ((VehicleInfo) list.get(i));
			DeviceStatusInfo statusInfo = vehicleInfo.getStatus();
			if (!isOil || vehicleInfo.hasOilSensor()) {// 非油量车辆或者是油量车辆

				// One bean can sit in several lists at once (online, moving, idle or parking,
				// alarm, no-position), so a change made through one list shows in all of them.
				DevListBean lstData = new DevListBean();
				lstData.setmParkTime(0);
				lstData.setnOfflineTime(0);
				lstData.setnSpeed(0);

				// The status is computed before the null check, so vehicles without status info
				// still get a status value.
				status = VehicleStatusUtil.getVehicleStatus(getApplication(), statusInfo, vehicleInfo, true, false);
				if (statusInfo != null) {// 有状态，设置状态
					boolean isGPSValid = statusInfo.isGpsValid();
					lstData.setVelId(vehicleInfo.getVehiIDNO());
					lstData.setStatus(status);
					lstData.setOnline(vehicleInfo.isOnline());
					lstData.setGpsVail(isGPSValid);
					// getOnline() returns a boxed value, so it is null-checked before unboxing.
					// Only online vehicles reach the state lists; offline ones are counted in
					// "all" only.
					if (statusInfo.getOnline() != null && statusInfo.getOnline() > 0) {// 在线,增加到在线列表
						lstData.setnSpeed(statusInfo.getSpeed());
						// Each state has a Sortable copy that is sorted in place and a plain List
						// that keeps arrival order, so turning sorting off shows the original
						// order again.
						onlineSortable.add(lstData);
						onlineList.add(lstData);
						online++;
						if (statusInfo.getSpeed() > 0) {// 行驶中
							movingSortable.add(lstData);
							movingList.add(lstData);
							moving++;
						}
						int idleAndPark = statusInfo.isIdleAndPark();
						if (idleAndPark == 1) {// 怠速
							lstData.setmParkTime(statusInfo.getParkTime());
							idleSortable.add(lstData);
							idleList.add(lstData);
							idle++;
						} else if (idleAndPark == 2) {// 停车
							lstData.setmParkTime(statusInfo.getParkTime());
							parkingSortable.add(lstData);
							parkingList.add(lstData);
							parking++;
						}
						boolean exp = VehicleStatusUtil.isAlarmStatus(getApplication(), statusInfo, vehicleInfo);
						if (exp) {// 在报警状态列表中
							alarm++;
							alarmList.add(lstData);
						}
						if (!isGPSValid || statusInfo.isUnPosition()) {// 无定位车辆
							noPosition++;
							noPositionList.add(lstData);
						}
					} else {// 离线
						// The offline duration is measured from the last GPS time; vehicles with
						// no status info get 0.
						lstData.setnOfflineTime(DateUtils.getOfflineTime(DateUtils.parseDate(statusInfo.getGpsTime())));
					}

				} else {// 无状态，设置离线
					lstData.setVelId(vehicleInfo.getVehiIDNO());
					lstData.setStatus(status);
					lstData.setOnline(false);
					lstData.setGpsVail(false);
					lstData.setnOfflineTime(0);
				}
				allDevices.add(lstData);
			}
		}

		// The count covers only the vehicles that passed the oil filter. Example: 10 vehicles, 6
		// online, 2 with speed above 0 give "(10)", "(6)" and "(2)".
		int count = allDevices.size();
		// These set() calls need at least four entries in statusTitles and alarmTitles. onResume
		// adds placeholder titles before the first refresh; calling this earlier throws
		// IndexOutOfBoundsException.
		statusTitles.set(0, getString(StringRes.adapter_status_all) + "(" + count + ")");

		statusTitles.set(1, getString(StringRes.map_list_text_Online) + "(" + online + ")");
		statusTitles.set(2, getString(StringRes.travel) + "(" + moving + ")");
		statusTitles.set(3, getString(StringRes.adapter_status_parking) + "(" + parking + ")");
		alarmTitles.set(0, getString(StringRes.adapter_status_alarm) + "(" + alarm + ")");
		alarmTitles.set(1, getString(StringRes.adapter_status_idle) + "(" + idle + ")");
		alarmTitles.set(2, getString(StringRes.adapter_status_parking) + "(" + parking + ")");
		alarmTitles.set(3, getString(StringRes.adapter_status_no_position) + "(" + noPosition + ")");

		// Tab 3's title is taken from whichever alarm sub-state mOnlineState selects, so
		// mOnlineState must stay within 0..3, the indices filled just above.
		statusTitles.set(3, alarmTitles.get(mOnlineState));

		for (int i = 0; i < 4; i++) {
			((TabEntity) tabEntityList.get(i)).setTitle(statusTitles.get(i));
		}
		if (isChangedGroup) {// 设置公司名称
			companySelectText.setText(text);
		}
		tabLayout.notifyDataSetChanged();
		setTabAdapterData(currentTab);
	}

	/**
	 * 设置查询的数据源
	 */
	public final void setTabAdapterData(int currentTab) {
		if (currentTab == 1) {
			if (statusSortDirection0 > 0) {
				Collections.sort(onlineSortable, new DeviceSortComparator(this, 2));
				adapter.devList = onlineSortable;
			} else {
				adapter.devList = onlineList;
			}
		} else if (currentTab == 2) {
			if(statusSortDirection1 > 0) {
				Collections.sort(movingSortable, new DeviceSortComparator(this, 3));
				adapter.devList = movingSortable;
			}else{
				adapter.devList = movingList;
			}
		} else if (currentTab == 3) {
			// If mOnlineState is outside 0..3, devList is left unchanged and the previous list
			// stays on screen.
			if (mOnlineState == 2) {//停车排序
				if(statusSortDirection2 > 0) {
					Collections.sort(parkingSortable, new DeviceSortComparator(this, 4));
					adapter.devList = parkingSortable;
				}else{
					adapter.devList = parkingList;
				}
			} else if (mOnlineState == 1) {// 怠速排序
				if(statusSortDirection3 > 0) {
					Collections.sort(idleSortable, new DeviceSortComparator(this, 0));
					adapter.devList = idleSortable;
				}else{
					adapter.devList = idleList;
				}
			} else if (mOnlineState == 0) {// 报警
				adapter.devList = alarmList;
			} else if (mOnlineState == 3) {// 无定位
				adapter.devList = noPositionList;
			}
		} else if (currentTab == 0) {
			if (allDevices.size() > 0) {
				try {
					// The all-vehicles tab is always sorted, whatever the sort directions are.
					// Java's sort throws IllegalArgumentException when a comparator is
					// inconsistent; the list is then shown in whatever order it was left.
					Collections.sort(allDevices, new DeviceSortComparator(this, 1));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			adapter.devList = allDevices;

		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.select_dev_list_ex);
		app = (GViewerApp) this.getApplication();
		// The selection list is shared through the application object, so it is emptied for each
		// new selection session.
		selectedDevices = app.selectDevList;
		if (selectedDevices != null) {
			selectedDevices.clear();
		}
		activity = SelectDeviceListActivity.this;
		devices = app.vehicleList;//设备初始列表
		app.isSelectDevChanged = false;

		Intent intent = getIntent();
		isCheckBox = intent.getBooleanExtra("isCheckBox", false);//是否需要勾选框
		isOil = intent.getBooleanExtra("isOil", false);//是否油量车辆
		webId = intent.getIntExtra("webId", 1);
		isJson = intent.getBooleanExtra("isJson", false);
		refresh = intent.getBooleanExtra("refresh", true);
		backIcon = findViewById(IdRes.select_dev_list_iv_back);//返回
		sortIcon = findViewById(IdRes.iv_company_list_sort);//排序图标
		backIcon.setOnTouchListener(new TouchListener(this,23));

		sureText = findViewById(IdRes.tv_dev_list_sure);
		backIcon.setOnClickListener(new ActionClickListener(this, 0));
		checkBoxLayout = findViewById(IdRes.llayout_dev_list_isCheckBox);//所有/全不选
		checkBoxText = findViewById(IdRes.tv_dev_list_isCheckBox);
		final EditText searchEdit = (EditText) findViewById(IdRes.select_dev_edittext_search);//搜索框
		searchEdit.addTextChangedListener(new SearchTextWatcher(this,6));

		companySelectLayout = findViewById(IdRes.layout_company_list_select);//组织图标布局
		companySelectText = findViewById(IdRes.tv_company_list_select);//组织名称
		tabLayout = findViewById(IdRes.commonTabLayout);//tab布局
		refreshLayout = findViewById(IdRes.dev_list_sRefresh);//刷新
		tabRecyclerView = findViewById(IdRes.tab_recyclerView);//recycler
		tabLayout.setOnTabSelectListener(new ListEventListener(this,2));//tab监听器
		refreshLayout.setOnRefreshListener(new ListEventListener(this,0));//下拉刷新监听器
		refreshLayout.setColorSchemeResources(ColorRes.color_blue1);//下拉刷新颜色
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);//设置布局，普通垂直布局
		tabRecyclerView.setLayoutManager(layoutManager);//设置布局
		tabRecyclerView.setItemAnimator(new DefaultItemAnimator());//动画
		adapter = new DeviceListAdapter(activity, app); //适配器，显示
		if (isCheckBox) {// 需要勾选框
			checkBoxLayout.setVisibility(View.VISIBLE);
			sureText.setVisibility(View.VISIBLE);
			sureText.setOnClickListener(new ActionClickListener(this, 1));
			checkBoxLayout.setOnClickListener(new ActionClickListener(this,2));
			if (app.selectDevIdNos == null) {
				app.selectDevIdNos = "";
			}
			if (!app.selectDevIdNos.isEmpty()) {// 解析逗号分隔的已选中车辆编号
				if (app.selectDevIdNos == null) {
					app.selectDevIdNos = "";
				}
				String selectedIdnos = app.selectDevIdNos;
				ConcurrentHashMap concurrentHashMap = selectedIds;
				if (!(selectedIdnos.equals(""))) {
					// Duplicate ids collapse because they are used as map keys. split drops
					// trailing empty strings, but an empty segment in the middle is still stored.
					String[] ids = selectedIdnos.split(",");
					for (int i = 0; i < ids.length; i++) {
						String id = ids[i];
						concurrentHashMap.put(id, id);
					}
				}
			}
		}
		adapter.setOnItemClickListener(new ListEventListener(this,1));
		adapter.isCheckBox = isCheckBox;
		tabRecyclerView.setAdapter(adapter);

		ActionClickListener actionClickListener = new ActionClickListener(this,3);
		companySelectLayout.setOnClickListener(actionClickListener);
		sortIcon.setOnClickListener(actionClickListener);
	}

	@Override
	public final void onDestroy() {
		// The receiver is unregistered before anything else is released. After this method the
		// lists are null, so no refresh may run.
		if (statusReceiver != null) {
			activity.unregisterReceiver(statusReceiver);
			statusReceiver = null;
		}
		if (allDevices != null) {
			allDevices.clear();
			allDevices = null;
		}
		if (onlineSortable != null) {
			onlineSortable.clear();
			onlineSortable = null;
		}
		if (movingSortable != null) {
			movingSortable.clear();
			movingSortable = null;
		}
		if (parkingSortable != null) {
			parkingSortable.clear();
			parkingSortable = null;
		}
		if (idleSortable != null) {
			idleSortable.clear();idleSortable = null;
		}
		if (alarmList != null) {
			alarmList.clear();
			alarmList = null;
		}
		if (noPositionList != null) {
			noPositionList.clear();
			noPositionList = null;
		}
		if (onlineList != null) {
			onlineList.clear();
			onlineList = null;
		}
		if (movingList != null) {
			movingList.clear();
			movingList = null;
		}
		if (parkingList != null) {
			parkingList.clear();
			parkingList = null;
		}
        if (idleList != null) {
            idleList.clear();
            idleList = null;
        }
		if (tabEntityList != null) {
			tabEntityList.clear();
			tabEntityList = null;
		}
		if (statusTitles != null) {
			statusTitles.clear();
			statusTitles = null;
		}
		if (alarmTitles != null) {
			alarmTitles.clear();
			alarmTitles = null;
		}
		if (tabEntities != null) {
			tabEntities.clear();
			tabEntities = null;
		}
		if (selectedList != null) {
			selectedList.clear();
			selectedList = null;
		}
		if (selectedIds != null) {
			selectedIds.clear();
			selectedIds = null;
		}
		if (filterList != null) {
			filterList.clear();
			filterList = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Every resume goes back to the all-vehicles tab.
		currentTab = 0;// 0:所有 1:在线 2:行驶 3:停车
		String text = getString(StringRes.adapter_status_all);
		// Shows "filter" instead of "all" when the vehicle list in use is smaller or larger than
		// the full vehicle list.
		if (devices.size() != app.allVehicleList.size()) {
			text = getString(StringRes.adapter_status_filter);
		}
		tabEntities.clear();
		for (int i = 0; i < 4; i++) {
			TabEntity tabEntity = new TabEntity("", 0, 0);
			// Only the fourth tab gets the down-arrow icon, because its title switches between the
			// alarm sub-states.
			if (i == 3) {
				tabEntity.setSelectedIcon(DrawableRes.iv_down);
				tabEntity.setUnSelectedIcon(DrawableRes.iv_down);
			}
			tabEntityList.add(tabEntity);
			tabEntities.add(tabEntityList.get(i));
			statusTitles.add("" + i);
			alarmTitles.add("" + i);
		}
		tabLayout.setTabData(tabEntities);
		refreshDeviceList(devices, text, true);
		if (isCheckBox) {// 勾选
			// Compares against the vehicle count after the oil filter, which leaves out
			// vehicles that are not shown.
			if (selectedIds.size() > 0 && selectedIds.size() == allDevices.size()) {
				allSelected = true;  // 全不选
				checkBoxText.setText(getString(StringRes.adapter_status_all_nor));
			}
		}
		// The receiver is registered only once, even though onResume runs many times; onDestroy
		// unregisters it.
		if (statusReceiver == null) {
			statusReceiver = new ScreenBroadcastReceiver(this);
			IntentFilter statusFilter = new IntentFilter();
			statusFilter.setPriority(1000);
			statusFilter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
			// Above API 33 the three-argument form is used with flag 2
			// (Context.RECEIVER_EXPORTED), because newer platforms require runtime receivers to
			// declare whether they are exported.
			if (Build.VERSION.SDK_INT > 33) {
				activity.registerReceiver(statusReceiver, statusFilter,2);
			} else {
				activity.registerReceiver(statusReceiver, statusFilter);
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

}
