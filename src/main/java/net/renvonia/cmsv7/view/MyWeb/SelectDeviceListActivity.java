/*
 * Lists vehicles for selection by splitting the shared vehicle list into status groups, shown
 * under a four-tab bar with a RecyclerView below. onCreate reads the launch options, wires the
 * views and, in multi-select mode, loads the vehicle ids chosen earlier. onResume then rebuilds
 * the four tab entries and calls refreshDeviceList, which needs those tab and title lists to hold
 * four entries each. refreshDeviceList places every vehicle into the group lists and retitles the
 * tabs with counts. sortAndShow then points the adapter at the list for the current tab, sorting
 * it when that tab's sort order is set; the adapter holds references to these lists, not copies.
 */
package net.renvonia.cmsv7.view.MyWeb;

import app.res.Color2;
import app.res.Drawable2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.code.microlog4android.LoggerFactory;

import app.devicelist.BidiClass;
import app.devicelist.SelectDeviceClickListener;
import app.devicelist.SelectDeviceCallback;
import app.devicelist.SortComparator;

import app.chat.ChatAssistant;

import app.devicelist.ui.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.adapter.DeviceListAdapter;
import app.adapter.SortListAdapter;

import app.util.TimeUtils;

import app.alarm.AlarmDecoder;

public class SelectDeviceListActivity extends BaseActivity {

    static {
        LoggerFactory.getLogger();
    }

    /**
     * Application object; it supplies the vehicle list, the saved selection string and the shared
     * result list.
     */
    public GViewerApp app;

    public ImageView backImage;
    public ImageView sortImage;
    public TextView sureText;
    public EditText searchEdit;

    public SwipeRefreshLayout refreshLayout;
    public DeviceListAdapter deviceAdapter;
    public LinearLayout companyLayout;
    public TextView companyText;

    public CommonTabLayout tabLayout;
    public ArrayList<TabEntity> tabItems = new ArrayList<>();
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<String> filterTitles = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Same list object as the application's vehicleList at creation. onResume compares its size
     * with the application's current list to choose the title.
     */
    public List<VehicleInfo> devices;
    /**
     * Group lists rebuilt by refreshDeviceList. One bean can sit in several groups at once: an
     * online, moving vehicle with an alarm is in allDevices, onlineDevices, movingDevices and
     * alarmDevices.
     */
    public ArrayList<DevListBean> allDevices = new ArrayList<>();
    public ArrayList<DevListBean> onlineDevices = new ArrayList<>();
    public ArrayList<DevListBean> movingDevices = new ArrayList<>();
    public ArrayList<DevListBean> parkedDevices = new ArrayList<>();
    public ArrayList<DevListBean> idleDevices = new ArrayList<>();
    public ArrayList<DevListBean> alarmDevices = new ArrayList<>();
    public ArrayList<DevListBean> noPositionDevices = new ArrayList<>();
    /**
     * These lists and travellingDevices hold the same beans as their counterparts, in input order.
     * sortAndShow sorts only the counterpart in place, so these keep the unsorted order for when
     * the sort order is 0.
     */
    public ArrayList<DevListBean> onlineDevicesAll = new ArrayList<>();
    public ArrayList<DevListBean> travellingDevices = new ArrayList<>();
    public ArrayList<DevListBean> parkedDevicesAll = new ArrayList<>();
    public ArrayList<DevListBean> idleDevicesAll = new ArrayList<>();

    public ListView deviceListView;
    public PopupWindow statusPopup = null;
    public SortListAdapter statusAdapter;
    public final ArrayList popupTitles = new ArrayList<>();
    public final ArrayList popupIcons = new ArrayList<>();
    public final ArrayList popupKeys = new ArrayList<>();

    public ListView sortListView;
    public PopupWindow sortPopup = null;
    public SortListAdapter sortAdapter;
    public final ArrayList sortItems = new ArrayList<>();

    public SelectDeviceListActivity activity;

    /**
     * Selected tab: 0 all, 1 online, 2 travel, 3 the status filter tab. onResume resets it to 0.
     */
    public int tabIndex = 0;
    /**
     * Per-group sort orders. Any value above 0 makes sortAndShow sort that group, and 0 shows
     * input order.
     */
    public int onlineSortOrder = 0;
    public int movingSortOrder = 0;
    public int parkedSortOrder = 0;
    public int idleSortOrder = 0;
    /**
     * Status group shown on tab 3: 0 alarm, 1 idle, 2 parked, 3 no position, matching both
     * filterTitles and sortAndShow.
     */
    public int filterIndex = 0;
    public int webId;

    public RecyclerView tabRecyclerView;

    public boolean showCheckBox = false;
    public LinearLayout checkBoxLayout;
    public TextView checkBoxText;

    public boolean isJson;

    public boolean allChecked = false;
    public boolean oilOnly = false;

    public ArrayList globalList = null;
    public ArrayList<DevListBean> selectedList = new ArrayList<>();
    /**
     * Selected vehicle ids, each stored as both key and value.
     */
    public ConcurrentHashMap selectedIds = new ConcurrentHashMap<>();
    public ArrayList<VehicleInfo> pendingList = new ArrayList<>();

    public boolean aiDevSelect;

    /**
     * Rebuilds every group from deviceData, whose elements must be VehicleInfo, then retitles the
     * tabs. A null list returns with the groups untouched. With oilOnly set, vehicles without an
     * oil sensor are left out of every group and every count. title reaches the company label only
     * when updateTabLayout is true.
     */
    public final void refreshDeviceList(List deviceData, String title, boolean updateTabLayout) {
        if (deviceData == null) {
            return;
        }
        this.allDevices.clear();
        this.onlineDevices.clear();
        this.onlineDevicesAll.clear();
        this.movingDevices.clear();
        this.travellingDevices.clear();
        this.parkedDevices.clear();
        this.parkedDevicesAll.clear();
        this.idleDevices.clear();
        this.idleDevicesAll.clear();
        this.alarmDevices.clear();
        this.noPositionDevices.clear();
        // Each count ends equal to its group's size; the all count is read from allDevices
        // afterwards.
        int onlineCount = 0;
        int movingCount = 0;
        int parkedCount = 0;
        int alarmCount = 0;
        int idleCount = 0;
        int noPositionCount = 0;
        for (int index = 0; index < deviceData.size(); index++) {
            VehicleInfo info = (VehicleInfo) deviceData.get(index);
            DeviceStatusInfo status = info.getStatus();
            if (!this.oilOnly || info.hasOilSensor()) {
                // Each bean starts with zero park time, offline time and speed, so any field a
                // branch below leaves unset stays 0.
                DevListBean deviceListBean = new DevListBean();
                deviceListBean.setmParkTime(0);
                deviceListBean.setnOfflineTime(0);
                deviceListBean.setnSpeed(0);
                // The work state is computed before the null check, so a vehicle with no status
                // still gets a state.
                int vehicleStatus = AlarmDecoder.getDeviceWorkState(getApplication(), status, info, true, false);
                if (status != null) {
                    boolean gpsVail = status.isGpsValid();
                    deviceListBean.setVelId(info.getVehiIDNO());
                    deviceListBean.setStatus(vehicleStatus);
                    deviceListBean.setOnline(info.isOnline());
                    deviceListBean.setGpsVail(gpsVail);
                    // Online means a non-null online value above 0. Only online vehicles can enter
                    // the moving, idle, parked, alarm and no-position groups.
                    if (status.getOnline() != null && status.getOnline().intValue() > 0) {
                        deviceListBean.setnSpeed(status.getSpeed());
                        this.onlineDevices.add(deviceListBean);
                        this.onlineDevicesAll.add(deviceListBean);
                        onlineCount++;
                        if (status.getSpeed().intValue() > 0) {
                            this.movingDevices.add(deviceListBean);
                            this.travellingDevices.add(deviceListBean);
                            movingCount++;
                        }
                        // isIdleAndPark returns 1 for idle and 2 for parked, and both record the
                        // park time; any other value puts the vehicle in neither group.
                        int idling = status.isIdleAndPark();
                        if (idling == 1) {
                            deviceListBean.setmParkTime(status.getParkTime());
                            this.idleDevices.add(deviceListBean);
                            this.idleDevicesAll.add(deviceListBean);
                            idleCount++;
                        } else if (idling == 2) {
                            deviceListBean.setmParkTime(status.getParkTime());
                            this.parkedDevices.add(deviceListBean);
                            this.parkedDevicesAll.add(deviceListBean);
                            parkedCount++;
                        }
                        if (AlarmDecoder.shouldShowAlarm(getApplication(), status, info)) {
                            alarmCount++;
                            this.alarmDevices.add(deviceListBean);
                        }
                        // No position means either an invalid GPS fix or the unpositioned flag.
                        if (!gpsVail || status.isUnPosition()) {
                            noPositionCount++;
                            this.noPositionDevices.add(deviceListBean);
                        }
                    } else {
                        // Offline vehicles get the time elapsed since their last GPS time.
                        deviceListBean.setnOfflineTime(TimeUtils.getElapsedTime(TimeUtils.parseTime(status.getGpsTime())));
                    }
                } else {
                    // Without status the vehicle is listed as offline, with no valid GPS and zero
                    // offline time, and joins only allDevices.
                    deviceListBean.setVelId(info.getVehiIDNO());
                    deviceListBean.setStatus(vehicleStatus);
                    deviceListBean.setOnline(false);
                    deviceListBean.setGpsVail(false);
                    deviceListBean.setnOfflineTime(0);
                }
                this.allDevices.add(deviceListBean);
            }
        }
        // Titles take the form label(count): with 10 vehicles of which 6 are online, the all tab
        // ends in (10) and the online tab in (6). set needs tabTitles and filterTitles to hold at
        // least four entries each, which onResume provides.
        int allCount = this.allDevices.size();
        tabTitles.set(0, getString(StringResourceIds.adapter_status_all) + "(" + allCount + ")");
        tabTitles.set(1, getString(StringResourceIds.map_list_text_Online) + "(" + onlineCount + ")");
        tabTitles.set(2, getString(StringResourceIds.travel) + "(" + movingCount + ")");
        tabTitles.set(3, getString(StringResourceIds.adapter_status_parking) + "(" + parkedCount + ")");
        // Parked appears in both title lists with the same count. Tab 3's own title set above is
        // replaced below by the filter title, so with filterIndex 0, tab 3 shows the alarm label
        // and count.
        filterTitles.set(0, getString(StringResourceIds.adapter_status_alarm) + "(" + alarmCount + ")");
        filterTitles.set(1, getString(StringResourceIds.adapter_status_idle) + "(" + idleCount + ")");
        filterTitles.set(2, getString(StringResourceIds.adapter_status_parking) + "(" + parkedCount + ")");
        filterTitles.set(3, getString(StringResourceIds.adapter_status_no_position) + "(" + noPositionCount + ")");
        // The fourth tab shows the title of the selected status filter.
        tabTitles.set(3, filterTitles.get(this.filterIndex));
        // Only the first four tabItems are retitled; onResume hands these same four to the tab
        // layout.
        for (int i = 0; i < 4; i++) {
            this.tabItems.get(i).setTitle(this.tabTitles.get(i));
        }
        if (updateTabLayout) {
            this.companyText.setText(title);
        }
        // The tab layout redraws with the new titles, then the list is re-pointed for the current
        // tab.
        this.tabLayout.notifyDataSetChanged();
        sortAndShow(this.tabIndex);
    }

    /**
     * Points the adapter at the group for tabIndex and refreshes it. Sorting is done in place on
     * the group list, and the unsorted copy is shown when the order is 0. A tab index outside 0 to
     * 3, or a filterIndex outside 0 to 3 on tab 3, keeps the adapter's current items but still
     * refreshes.
     */
    public final void sortAndShow(int tabIndex) {
        if (tabIndex == 1) {
            if (this.onlineSortOrder > 0) {
                Collections.sort(this.onlineDevices, new SortComparator(this, 4));
                this.deviceAdapter.items = this.onlineDevices;
            } else {
                this.deviceAdapter.items = this.onlineDevicesAll;
            }
        } else if (tabIndex == 2) {
            if (this.movingSortOrder > 0) {
                Collections.sort(this.movingDevices, new SortComparator(this, 0));
                this.deviceAdapter.items = this.movingDevices;
            } else {
                this.deviceAdapter.items = this.travellingDevices;
            }
        } else if (tabIndex == 3) {
            int filter = this.filterIndex;
            if (filter == 2) {
                if (this.parkedSortOrder > 0) {
                    Collections.sort(this.parkedDevices, new SortComparator(this, 1));
                    this.deviceAdapter.items = this.parkedDevices;
                } else {
                    this.deviceAdapter.items = this.parkedDevicesAll;
                }
            } else if (filter == 1) {
                if (this.idleSortOrder > 0) {
                    Collections.sort(this.idleDevices, new SortComparator(this, 2));
                    this.deviceAdapter.items = this.idleDevices;
                } else {
                    this.deviceAdapter.items = this.idleDevicesAll;
                }
            } else if (filter == 0) {
                // The alarm and no-position groups are never sorted here.
                this.deviceAdapter.items = this.alarmDevices;
            } else if (filter == 3) {
                this.deviceAdapter.items = this.noPositionDevices;
            }
        } else if (tabIndex == 0) {
            // The all tab is sorted whenever it has entries, regardless of any sort order field.
            if (this.allDevices.size() > 0) {
                try {
                    Collections.sort(this.allDevices, new SortComparator(this, 3));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            this.deviceAdapter.items = this.allDevices;
        }
        this.deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.select_dev_list_ex);

        GViewerApp gViewerApp = (GViewerApp) getApplication();
        this.app = gViewerApp;
        // The application's resultList is the list WebViewActivityEx publishes in its onCreate and
        // reads back for request code 2002, so clearing it here empties that list. A null value
        // means no such list was set.
        this.globalList = gViewerApp.resultList;
        if (this.globalList != null) {
            this.globalList.clear();
        }
        this.activity = this;
        // The vehicle list is shared, not copied, and the application's change flag is reset as
        // this screen takes it.
        this.devices = gViewerApp.vehicleList;
        gViewerApp.devListChanged = false;
        Intent intent = getIntent();
        // Launch options are multi-select, oil-sensor-only filtering, webId defaulting to 1, the
        // JSON flag and AI selection mode. The refresh extra is read, but its value is not kept.
        this.showCheckBox = intent.getBooleanExtra("isCheckBox", false);
        this.oilOnly = intent.getBooleanExtra("isOil", false);
        this.webId = intent.getIntExtra("webId", 1);
        this.isJson = intent.getBooleanExtra("isJson", false);
        intent.getBooleanExtra("refresh", true);
        this.aiDevSelect = intent.getBooleanExtra("mIsAiDevSel", false);

        this.backImage = (ImageView) findViewById(ViewIds.select_dev_list_iv_back);
        this.sortImage = (ImageView) findViewById(ViewIds.iv_company_list_sort);
        this.backImage.setOnTouchListener(new BidiClass(this, 0));
        this.sureText = (TextView) findViewById(ViewIds.tv_dev_list_sure);
        this.backImage.setOnClickListener(new SelectDeviceClickListener(this, 0));
        this.checkBoxLayout = (LinearLayout) findViewById(ViewIds.llayout_dev_list_isCheckBox);
        this.checkBoxText = (TextView) findViewById(ViewIds.tv_dev_list_isCheckBox);
        EditText editText = (EditText) findViewById(ViewIds.select_dev_edittext_search);
        this.searchEdit = editText;
        editText.addTextChangedListener(new SearchTextWatcher(this, 7));
        this.searchEdit.setOnClickListener(new SelectDeviceClickListener(this, 1));
        this.searchEdit.setOnTouchListener(new BidiClass(this, 1));
        this.companyLayout = (LinearLayout) findViewById(ViewIds.layout_company_list_select);
        this.companyText = (TextView) findViewById(ViewIds.tv_company_list_select);
        this.tabLayout = (CommonTabLayout) findViewById(ViewIds.commonTabLayout);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.dev_list_sRefresh);
        this.tabRecyclerView = (RecyclerView) findViewById(ViewIds.tab_recyclerView);
        this.tabLayout.setOnTabSelectListener(new SelectDeviceCallback(this, 2));
        this.refreshLayout.setOnRefreshListener(new SelectDeviceCallback(this, 0));
        this.refreshLayout.setColorSchemeResources(Color2.color_blue1);
        // Orientation 1 is vertical, and the list is not reversed.
        this.tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.tabRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.deviceAdapter = new DeviceListAdapter(this.activity, this.app);
        // Multi-select mode shows the select-all row and the confirm text (visibility 0 is
        // VISIBLE) and restores the earlier selection.
        if (this.showCheckBox) {
            this.checkBoxLayout.setVisibility(0);
            this.sureText.setVisibility(0);
            this.sureText.setOnClickListener(new SelectDeviceClickListener(this, 2));
            this.checkBoxLayout.setOnClickListener(new SelectDeviceClickListener(this, 3));
            // A null selection string becomes empty, so the isEmpty and split calls below do not
            // fail on null.
            if (this.app.selectedDevIdnos == null) {
                this.app.selectedDevIdnos = "";
            }
            if (!this.app.selectedDevIdnos.isEmpty()) {
                if (this.app.selectedDevIdnos == null) {
                    this.app.selectedDevIdnos = "";
                }
                String selectedIdnos = this.app.selectedDevIdnos;
                if (!selectedIdnos.equals("")) {
                    // "101,102" becomes two entries keyed 101 and 102. A repeated id collapses
                    // into one entry, which matters for the count comparison in onResume.
                    for (String idno : selectedIdnos.split(",")) {
                        this.selectedIds.put(idno, idno);
                    }
                }
            }
        }
        this.deviceAdapter.setOnItemClickListener(new SelectDeviceCallback(this, 1));
        // selectMode follows the check-box option whether it is on or off.
        this.deviceAdapter.selectMode = this.showCheckBox;
        this.tabRecyclerView.setAdapter(this.deviceAdapter);
        // The company selector and the sort icon share one listener.
        SelectDeviceClickListener clickListener = new SelectDeviceClickListener(this, 4);
        this.companyLayout.setOnClickListener(clickListener);
        this.sortImage.setOnClickListener(clickListener);
    }

    /**
     * Releases the shared overlay manager reference, then empties and drops every group, tab and
     * selection list. Clearing also empties whichever list the adapter still points at. Afterwards
     * these fields are null, so refreshDeviceList and sortAndShow must not run on this instance.
     */
    @Override
    public final void onDestroy() {
        if (TimeUtils.overlayManagerRef != null) {
            TimeUtils.overlayManagerRef.clear();
            TimeUtils.overlayManagerRef = null;
        }
        if (this.allDevices != null) {
            this.allDevices.clear();
            this.allDevices = null;
        }
        if (this.onlineDevices != null) {
            this.onlineDevices.clear();
            this.onlineDevices = null;
        }
        if (this.movingDevices != null) {
            this.movingDevices.clear();
            this.movingDevices = null;
        }
        if (this.parkedDevices != null) {
            this.parkedDevices.clear();
            this.parkedDevices = null;
        }
        if (this.idleDevices != null) {
            this.idleDevices.clear();
            this.idleDevices = null;
        }
        if (this.alarmDevices != null) {
            this.alarmDevices.clear();
            this.alarmDevices = null;
        }
        if (this.noPositionDevices != null) {
            this.noPositionDevices.clear();
            this.noPositionDevices = null;
        }
        if (this.onlineDevicesAll != null) {
            this.onlineDevicesAll.clear();
            this.onlineDevicesAll = null;
        }
        if (this.travellingDevices != null) {
            this.travellingDevices.clear();
            this.travellingDevices = null;
        }
        if (this.parkedDevicesAll != null) {
            this.parkedDevicesAll.clear();
            this.parkedDevicesAll = null;
        }
        if (this.idleDevicesAll != null) {
            this.idleDevicesAll.clear();
            this.idleDevicesAll = null;
        }
        if (this.tabItems != null) {
            this.tabItems.clear();
            this.tabItems = null;
        }
        if (this.tabTitles != null) {
            this.tabTitles.clear();
            this.tabTitles = null;
        }
        if (this.filterTitles != null) {
            this.filterTitles.clear();
            this.filterTitles = null;
        }
        if (this.tabEntities != null) {
            this.tabEntities.clear();
            this.tabEntities = null;
        }
        if (this.selectedList != null) {
            this.selectedList.clear();
            this.selectedList = null;
        }
        if (this.selectedIds != null) {
            this.selectedIds.clear();
            this.selectedIds = null;
        }
        if (this.pendingList != null) {
            this.pendingList.clear();
            this.pendingList = null;
        }
        super.onDestroy();
    }

    /**
     * In AI selection mode, shows the chat assistant view again, but only once the assistant is
     * initialized. onResume hides it, so the view stays hidden only while this screen is in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.aiDevSelect) {
            ChatAssistant chatAssistant = ChatAssistant.getInstance();
            View view = chatAssistant.rootView;
            if (view != null && chatAssistant.initialized) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on every return to the screen: it resets to the all tab, rebuilds the four tab entries,
     * then refreshes from devices. The title uses the all label unless devices differs in size
     * from the application's current vehicle list, in which case it uses the filter label.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.tabIndex = 0;
        String title = getString(StringResourceIds.adapter_status_all);
        if (this.devices.size() != this.app.vehicleList.size()) {
            title = getString(StringResourceIds.adapter_status_filter);
        }
        this.tabEntities.clear();
        this.tabTitles.clear();
        this.filterTitles.clear();
        // Each pass adds placeholder titles "0" to "3", which refreshDeviceList overwrites.
        // tabEntities takes tabItems 0 to 3, so it always holds the first four tab entries. Tab 3
        // carries a down-arrow icon in both states.
        for (int i = 0; i < 4; i++) {
            TabEntity tabEntity = new TabEntity("", 0, 0);
            if (i == 3) {
                tabEntity.setSelectedIcon(Drawable2.iv_down);
                tabEntity.setUnSelectedIcon(Drawable2.iv_down);
            }
            this.tabItems.add(tabEntity);
            this.tabEntities.add(this.tabItems.get(i));
            this.tabTitles.add("" + i);
            this.filterTitles.add("" + i);
        }
        this.tabLayout.setTabData(this.tabEntities);
        this.tabLayout.setCurrentTab(this.tabIndex);
        refreshDeviceList(this.devices, title, true);
        // Select-all is marked when the stored ids equal the listed vehicles in number, as with 5
        // ids and 5 vehicles. Only the counts are compared, not the ids themselves.
        if (this.showCheckBox && this.selectedIds.size() > 0 && this.selectedIds.size() == this.allDevices.size()) {
            this.allChecked = true;
            this.checkBoxText.setText(getString(StringResourceIds.adapter_status_all_nor));
        }
        if (this.aiDevSelect) {
            ChatAssistant chatAssistant = ChatAssistant.getInstance();
            View view = chatAssistant.rootView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
