package net.renvonia.cmsv7.view;

import adapters.CompanyTreeAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ScreenClickListener;

import com.google.code.microlog4android.LoggerFactory;

import handlers.ItemClickListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import touch.TouchListener;

/**
 * Shows the vehicle teams under the user's company as a tree, skipping teams with no vehicles
 * anywhere beneath them.
 */
public class CompanyListActivity extends Activity {

    /**
     * Log
     */
    static {
        LoggerFactory.getLogger();
    }

    public ListView listView;
    public FrameLayout listLayout;
    public GViewerApp app;
    public List<VehicleInfo> vehicles;

    public ImageView backView;
    public CompanyTreeAdapter adapter;
    public MessageReceiver receiver = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.company_list);

        this.app = (GViewerApp) this.getApplication();
        this.vehicles = app.vehicleList;

        // get view
        listView = (ListView) findViewById(IdRes.device_listview_device);
        listView.setCacheColorHint(0);
        listView.setAlwaysDrawnWithCacheEnabled(true);
        backView = (ImageView) findViewById(IdRes.device_list_iv_back);
        backView.setOnTouchListener(new TouchListener(this, 4));
        listLayout = (FrameLayout) findViewById(IdRes.devlist_layout_list);


        boolean isSelect = getIntent().getBooleanExtra("select", false);
        if (!isSelect) {
            backView.setVisibility(View.INVISIBLE);
        } else {
            backView.setOnClickListener(new ScreenClickListener(this, 8));
        }
        // Set root node
        CompanyListNode rootNode = new CompanyListNode(null, "0", "", false, 0, 0);
        this.addTeamNodes(rootNode, 0);
        adapter = new CompanyTreeAdapter(this, rootNode);
        listView.setAdapter(adapter);

        // ListView item selection listener
        listView.setOnItemClickListener(new ItemClickListener(this, 2));


        this.listLayout.setVisibility(View.VISIBLE);
        VehicleTeam vt = app.getVehicleTeam(app.userCompanyId);
        String key = app.userCompanyId + "";
        String rootname = this.getText(StringRes.devlist_monitor_center).toString();
        int onMCount = 0;
        int onlineCount = 0;
        if (vt != null) {
            onMCount = vt.getVehiCount();
            onlineCount = vt.getVehiOnlineCount();
        }
        // Only a positive company id with a known team replaces the monitor-center title.
        if (app.userCompanyId > 0) {
            if (vt != null) {
                rootname = vt.getName();
            }
        }

        // The key is the company id as text, e.g. 12 becomes "12".
        rootNode = new CompanyListNode(null, rootname, key, false, onlineCount, onMCount);
        rootNode.setExpanded(true);

        this.addTeamNodes(rootNode, app.userCompanyId);
        adapter.setRootNode(rootNode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Recurses once per nesting level. Parent ids must form a tree, and every team needs a
     * non-null parent id, because it is unboxed.
     */
    public final void addTeamNodes(CompanyListNode parentNode, int id) {
        Map<Integer, VehicleTeam> vehiGroup = app.vehicleTeams;

        Iterator<Integer> iter_vt = vehiGroup.keySet().iterator();
        while (iter_vt.hasNext()) {
            VehicleTeam vt = vehiGroup.get(iter_vt.next());
            if (id == vt.getParentId().intValue()) {
                // 不显示没有数车辆的组
                if (vt.getVehiCount().intValue() > 0 || hasVehicles(vt)) {
                    CompanyListNode childNode = new CompanyListNode(parentNode,
                            vt.getName(), vt.getId().toString(), false,
                            vt.getVehiOnlineCount(), vt.getVehiCount());
                    this.addTeamNodes(childNode, vt.getId());
                    parentNode.addChildNode(childNode);
                }

            }
        }
    }

    /**
     * Depth-first search that stops at the first descendant with vehicles. An empty child list
     * gives false.
     */
    public static boolean hasVehicles(VehicleTeam t) {
        boolean has = false;
        List<VehicleTeam> vehicleTeamlist = t.getLstChildTeam();
        for (int i = 0; i < vehicleTeamlist.size(); i++) {
            VehicleTeam vehicleTeam = vehicleTeamlist.get(i);
            if (vehicleTeam.getVehiCount().intValue() > 0) {
                has = true;
                break;
            } else if (hasVehicles(vehicleTeam)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * vehicles is the app's own list, so matches are appended there. A second call for the same
     * company adds them again.
     */
    public final void addVehiclesOfCompany(int company) {
        Map<String, VehicleInfo> allVehicles = this.app
                .vehicleInfos;

        Iterator<String> iter = allVehicles.keySet().iterator();
        while (iter.hasNext()) {
            String id = iter.next();
            VehicleInfo device = allVehicles.get(id);
            if (device.getCompanyId().intValue() == company) {
                vehicles.add(device);
            }

        }
    }

    /**
     * 接收器
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction())) {
                // 收到车辆状态广播
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (receiver != null) {
            // Must use the same application context the receiver was registered on.
            getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Registered once and removed only in onDestroy, so repeated pause and resume do not
        // register it twice.
        if (receiver == null) {
            receiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");

            // Above API 33, receivers registered at run time need an explicit export flag.
            if (Build.VERSION.SDK_INT > 33) {
                getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getApplicationContext().registerReceiver(receiver, filter);
            }
        }
        super.onResume();

    }
}
