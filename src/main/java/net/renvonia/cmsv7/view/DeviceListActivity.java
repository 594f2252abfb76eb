/*
 * Shows the app's vehicles, or the team filter's pick, as a tabbed list by state and lets the user
 * pick one. refreshDeviceList(data, title, setTitle) turns each vehicle into a DevListBean and
 * files it into the all list and into every state list it fits. It then writes the counts into the
 * tab and popup titles and calls refreshDeviceList(tab), which hands the adapter the current tab's
 * list, sorted on a copy when a sort order is set. onCreate must run first, because it creates the
 * title slots that the refresh overwrites by index. onResume rebuilds the lists unless a search is
 * shown, and registers, once, a receiver that passes status broadcasts to the handler.
 */
package net.renvonia.cmsv7.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.adapter.DeviceListAdapter2;
import app.adapter.SortListAdapter;
import app.alarm.AlarmDecoder;
import app.core.MessageHandler;
import app.devicelist.ui.DevSortComparator;
import app.devicelist.ui.DeviceListCallbacks;
import app.devicelist.ui.DeviceListClickListener;
import app.devicelist.ui.DeviceListTouchListener;
import app.devicelist.ui.SearchTextWatcher;
import app.res.Color2;
import app.res.Drawable2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.util.TimeUtils;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * List of the vehicles with their state, in four tabs: all, online, moving, and one state picked
 * from a popup (0 alarm, 1 idle, 2 parking, 3 no position, 4 offline). A row click picks the
 * vehicle for the screen that opened the list and closes it.
 */
public class DeviceListActivity extends BaseActivity {

    public GViewerApp app;
    public Context context;
    public MessageHandler handler;
    public MessageReceiver receiver = null;

    public ImageView backButton;
    public EditText searchEdit;
    public View companyButton;
    public TextView companyText;
    public View paramButton;
    public View voiceButton;
    public View sortButton;
    public CommonTabLayout tabLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DeviceListAdapter2 adapter;

    /** The vehicles listed: all of the app's, or those the team filter picked. */
    public List<VehicleInfo> devices;
    public final ArrayList<VehicleInfo> filteredDevices = new ArrayList<>();
    /**
     * Read by onResume and set by the search code; while true, returning to this screen does not
     * rebuild the lists.
     */
    public boolean searching = false;
    /**
     * Read from the intent extras "isVideo" and "isOnline"; a vehicle that fails either test is
     * left out of every list and every count.
     */
    public boolean videoOnly;
    public boolean onlineOnly;

    /**
     * Lists of DevListBean, rebuilt together by refreshDeviceList. One bean can be in several
     * lists at once: an online, moving, idle vehicle without a valid position is in all, online,
     * moving, idle and no-position.
     */
    public final ArrayList allDevices = new ArrayList();
    public final ArrayList onlineDevices = new ArrayList();
    public final ArrayList movingDevices = new ArrayList();
    public final ArrayList alarmDevices = new ArrayList();
    public final ArrayList idleDevices = new ArrayList();
    public final ArrayList parkingDevices = new ArrayList();
    public final ArrayList noPositionDevices = new ArrayList();
    public final ArrayList offlineDevices = new ArrayList();

    /**
     * Holds four entries, one per tab, created in onCreate; the refresh sets them by index, so
     * there must always be four.
     */
    public final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds five entries indexed by velStateIndex (0 to 4), which picks both the title of tab 3
     * and the list that tab 3 shows.
     */
    public final ArrayList<String> velStateNames = new ArrayList<>();
    public int currentTab = 0;
    public int velStateIndex = 0;

    /**
     * Sort order for each sortable list; 0 or less shows the list in build order. The alarm and
     * no-position lists have no sort order.
     */
    public int tab1SortOrder = 0;
    public int tab2SortOrder = 0;
    public int parkingSortOrder = 0;
    public int offlineSortOrder = 0;
    public int idleSortOrder = 0;

    public PopupWindow sortPopup = null;
    public ListView sortListView;
    public SortListAdapter sortAdapter;
    public final ArrayList tab1SortItems = new ArrayList();
    public final ArrayList tab2SortItems = new ArrayList();
    public final ArrayList parkingSortItems = new ArrayList();
    public final ArrayList offlineSortItems = new ArrayList();
    public final ArrayList idleSortItems = new ArrayList();

    public PopupWindow velStatePopup = null;
    public ListView velStateListView;
    public SortListAdapter velStateAdapter;
    public final ArrayList velStateItems = new ArrayList();

    public SpeechRecognizer speechRecognizer = null;
    public Toast speechToast;
    public InitListener initListener;
    public RecognizerListener recognizerListener;
    public final HashMap<String, String> recognizerResults = new HashMap<>();
    public String engineType = "cloud";
    public String resultType = "json";

    /**
     * Sorts a copy of the list when a sort order is chosen; order 0 keeps the list as built.
     */
    public final List sortedList(ArrayList list, int sortField, int sortOrder) {
        // Returning the list itself keeps its build order; a sorted result is a new list, so the
        // state list is not reordered.
        if (sortOrder <= 0) {
            return list;
        }
        ArrayList sorted = new ArrayList(list);
        Collections.sort(sorted, new DevSortComparator(this, sortField));
        return sorted;
    }

    /**
     * Shows the list of a tab; tab 3 shows the list of the state picked in the popup.
     */
    public final void refreshDeviceList(int tab) {
        List list;
        if (tab == 1) {
            list = sortedList(onlineDevices, 3, tab1SortOrder);
        } else if (tab == 2) {
            list = sortedList(movingDevices, 4, tab2SortOrder);
        } else if (tab == 3) {
            // Indexes 0 and 3 (alarm and no position) are shown unsorted; any index from 4 up
            // shows the offline list.
            if (velStateIndex == 0) {
                list = alarmDevices;
            } else if (velStateIndex == 1) {
                list = sortedList(idleDevices, 0, idleSortOrder);
            } else if (velStateIndex == 2) {
                list = sortedList(parkingDevices, 5, parkingSortOrder);
            } else if (velStateIndex == 3) {
                list = noPositionDevices;
            } else {
                list = sortedList(offlineDevices, 1, offlineSortOrder);
            }
        } else {
            // Online vehicles first; the sort is stable, so each group keeps its order.
            Collections.sort(allDevices, new DevSortComparator(this, 2));
            // Tab 0, unlike the other tabs, reorders the shared allDevices list itself rather than
            // a copy.
            list = allDevices;
        }
        // The adapter holds this list itself, not a copy; the next full refresh clears and refills
        // the lists and then calls back here.
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts the vehicles into the state lists, sets the counts into the tab titles and shows the
     * current tab. The title goes to the team label only when setTitle is true.
     */
    public final void refreshDeviceList(List data, String title, boolean setTitle) {
        // A null list leaves the lists, titles and adapter as they were.
        if (data == null) {
            return;
        }
        // All eight lists are cleared first, so counts never add up across calls.
        allDevices.clear();
        onlineDevices.clear();
        movingDevices.clear();
        alarmDevices.clear();
        idleDevices.clear();
        parkingDevices.clear();
        noPositionDevices.clear();
        offlineDevices.clear();
        for (int i = 0; i < data.size(); i++) {
            VehicleInfo info = (VehicleInfo) data.get(i);
            // The live-video picker lists only video devices that are online.
            if ((videoOnly && !info.isVideoDev()) || (onlineOnly && !info.isOnline())) {
                continue;
            }
            // A vehicle without a status falls to the offline branch with an offline time of 0.
            DeviceStatusInfo status = info.getStatus();
            DevListBean bean = new DevListBean();
            bean.setVelId(info.getVehiIDNO());
            bean.setStatus(AlarmDecoder.getDeviceWorkState(getApplication(), status, info, true, false));
            // These defaults hold for offline vehicles; the online branch overwrites speed and
            // park time.
            bean.setmParkTime(0);
            bean.setnOfflineTime(0);
            bean.setnSpeed(0);
            // This is the same test as VehicleInfo.isOnline, which reads the same getStatus, so
            // setOnline receives true here.
            if (status != null && status.getOnline() != null && status.getOnline().intValue() > 0) {
                boolean gpsValid = status.isGpsValid();
                bean.setOnline(info.isOnline());
                bean.setGpsVail(gpsValid);
                bean.setnSpeed(status.getSpeed());
                onlineDevices.add(bean);
                // Only a positive speed counts as moving; an online vehicle with speed 0 stays out
                // of the moving list.
                if (status.getSpeed().intValue() > 0) {
                    movingDevices.add(bean);
                }
                // 1 is idle (ACC on), 2 parked.
                int idling = status.isIdleAndPark();
                // Park time is set only for idle and parked vehicles; every other online vehicle
                // keeps 0.
                if (idling == 1) {
                    bean.setmParkTime(status.getParkTime());
                    idleDevices.add(bean);
                } else if (idling == 2) {
                    bean.setmParkTime(status.getParkTime());
                    parkingDevices.add(bean);
                }
                if (AlarmDecoder.shouldShowAlarm(getApplication(), status, info)) {
                    alarmDevices.add(bean);
                }
                // An invalid fix or the unpositioned flag puts the vehicle here, and it also stays
                // in the online list.
                if (!gpsValid || status.isUnPosition()) {
                    noPositionDevices.add(bean);
                }
            } else {
                bean.setOnline(false);
                bean.setGpsVail(false);
                if (status != null) {
                    // Offline time is the time elapsed since the last GPS time of the status.
                    bean.setnOfflineTime(TimeUtils.getElapsedTime(TimeUtils.parseTime(status.getGpsTime())));
                }
                offlineDevices.add(bean);
            }
            allDevices.add(bean);
        }
        // Each title is the label followed by the count, so 7 online vehicles give the online
        // label followed by "(7)"; set() needs the slots made in onCreate.
        tabTitles.set(0, getString(StringResourceIds.adapter_status_all) + "(" + allDevices.size() + ")");
        tabTitles.set(1, getString(StringResourceIds.map_list_text_Online) + "(" + onlineDevices.size() + ")");
        tabTitles.set(2, getString(StringResourceIds.travel) + "(" + movingDevices.size() + ")");
        velStateNames.set(0, getString(StringResourceIds.adapter_status_alarm) + "(" + alarmDevices.size() + ")");
        velStateNames.set(1, getString(StringResourceIds.adapter_status_idle) + "(" + idleDevices.size() + ")");
        velStateNames.set(2, getString(StringResourceIds.adapter_status_parking) + "(" + parkingDevices.size() + ")");
        velStateNames.set(3, getString(StringResourceIds.adapter_status_no_position) + "(" + noPositionDevices.size() + ")");
        velStateNames.set(4, getString(StringResourceIds.adapter_status_offline) + "(" + offlineDevices.size() + ")");
        // The fourth tab shows the state picked in the popup.
        tabTitles.set(3, velStateNames.get(velStateIndex));
        // The tab entities are the same objects passed to setTabData, so updateTabs below shows
        // the new titles.
        for (int i = 0; i < 4; i++) {
            ((TabEntity) tabEntities.get(i)).setTitle(tabTitles.get(i));
        }
        if (setTitle) {
            companyText.setText(title);
        }
        tabLayout.updateTabs();
        // Shows currentTab's list from the lists just built.
        refreshDeviceList(currentTab);
    }

    /**
     * Hands the picked vehicle to the screen below, which selects it when it resumes.
     */
    public final void selectDevice(String vehiIdno) {
        app.pendingDevIdno = vehiIdno;
        // The result is set before finish so that the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_dev_list);
        app = (GViewerApp) getApplication();
        context = this;
        handler = new MessageHandler(this, 6);
        // Starts with every vehicle of the app; onResume may swap in the team filter's pick.
        devices = app.vehicleList;
        Intent intent = getIntent();
        // Both extras default to false, which means no filter.
        videoOnly = intent.getBooleanExtra("isVideo", false);
        onlineOnly = intent.getBooleanExtra("isOnline", false);

        backButton = (ImageView) findViewById(ViewIds.device_list_iv_back);
        backButton.setOnTouchListener(new DeviceListTouchListener(this, 0));
        backButton.setOnClickListener(new DeviceListClickListener(this, 0));
        searchEdit = (EditText) findViewById(ViewIds.device_edittext_search);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this, 0));
        searchEdit.setOnClickListener(new DeviceListClickListener(this, 1));
        searchEdit.setOnTouchListener(new DeviceListTouchListener(this, 1));

        // One listener serves the four buttons and tells them apart by the view clicked.
        DeviceListClickListener clickListener = new DeviceListClickListener(this, 2);
        companyButton = findViewById(ViewIds.layout_company_list_select);
        companyText = (TextView) findViewById(ViewIds.tv_company_list_select);
        paramButton = findViewById(ViewIds.device_list_iv_set);
        voiceButton = findViewById(ViewIds.device_list_iv_voice);
        sortButton = findViewById(ViewIds.iv_company_list_sort);
        companyButton.setOnClickListener(clickListener);
        paramButton.setOnClickListener(clickListener);
        voiceButton.setOnClickListener(clickListener);
        sortButton.setOnClickListener(clickListener);
        // Tab 0 has no sort order.
        sortButton.setVisibility(View.INVISIBLE);

        // This one callbacks object serves speech init and recognition, tab selection, pull to
        // refresh and row clicks.
        DeviceListCallbacks callbacks = new DeviceListCallbacks(this, 0);
        initListener = callbacks;
        recognizerListener = callbacks;
        tabLayout = (CommonTabLayout) findViewById(ViewIds.tab_CommonTabLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.tab_refresh);
        recyclerView = (RecyclerView) findViewById(ViewIds.tab_recyclerView);
        tabLayout.setOnTabSelectListener(callbacks);
        swipeRefreshLayout.setOnRefreshListener(callbacks);
        swipeRefreshLayout.setColorSchemeResources(Color2.color_blue1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DeviceListAdapter2(this, app);
        // The list stays empty until onResume runs the first refresh.
        adapter.items = allDevices;
        adapter.setOnItemClickListener(callbacks);
        recyclerView.setAdapter(adapter);

        // The title slots start empty; refreshDeviceList fills them by index.
        for (int i = 0; i < 4; i++) {
            TabEntity tabEntity = new TabEntity("", 0, 0);
            // The state tab carries a drop-down mark.
            if (i == 3) {
                tabEntity.setSelectedIcon(Drawable2.iv_down);
                tabEntity.setUnSelectedIcon(Drawable2.iv_down);
            }
            tabEntities.add(tabEntity);
            tabTitles.add("");
        }
        for (int i = 0; i < 5; i++) {
            velStateNames.add("");
        }
        // The tab data is passed only after all four entities exist.
        tabLayout.setTabData(tabEntities);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The team filter hands its vehicles over through the app when it is confirmed.
        if (app.selectConfirmed) {
            app.selectConfirmed = false;
            devices = app.selectedVehicles;
        }
        // While a search is shown, the search result stays.
        if (!searching) {
            String title = getString(StringResourceIds.adapter_status_all);
            // Only the sizes are compared, so a filter that picks every vehicle still shows the
            // all label.
            if (devices.size() != app.vehicleList.size()) {
                title = getString(StringResourceIds.adapter_status_filter);
            }
            refreshDeviceList(devices, title, true);
        }
        // The null check keeps repeated resumes from registering a second receiver. The receiver
        // stays registered until onDestroy, so broadcasts also arrive while this screen is in the
        // background.
        if (receiver == null) {
            receiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            // Above API 33 a receiver registered on a context must state whether it is exported,
            // or registering fails.
            if (Build.VERSION.SDK_INT > 33) {
                getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getApplicationContext().registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // The receiver is unregistered on the application context it was registered on;
            // setting it to null lets a later onResume register it again.
            getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /**
     * New vehicle states redraw the rows through the handler (message 1).
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction())) {
                // The redraw is left to the handler rather than done inside onReceive.
                handler.sendEmptyMessage(1);
            }
        }
    }
}
