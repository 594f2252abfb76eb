package net.renvonia.cmsv7.view.Monitor;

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

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;
import app.dialog.ItemClickListener;
import app.adapter.CompanyListAdapter;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

/*
 * 公司车队列表
 * */
public class CompanyListActivity extends BaseActivity {
    private static final Logger logger = LoggerFactory.getLogger();
    public ListView listView;
    public CompanyListAdapter adapter;
    public ImageView backButton;
    public FrameLayout frameLayout;

    public GViewerApp app;
    public List vehicles;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.company_list);
         app = (GViewerApp) getApplication();
        vehicles = app.vehicleList;
        listView = (ListView) findViewById(ViewIds.device_listview_device);
        // A cache color hint of 0 is transparent, so the list draws no solid background while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setAlwaysDrawnWithCacheEnabled(true);

        backButton = (ImageView) findViewById(ViewIds.device_list_iv_back);
        backButton.setOnTouchListener(new ActionTouchListener(this,12));


        frameLayout = (FrameLayout) findViewById(ViewIds.devlist_layout_list);
        // The back button only gets a click action when the caller passes select=true; otherwise
        // it is hidden.
        boolean sel = getIntent().getBooleanExtra("select", false);
        if(!sel) {
            backButton.setVisibility(View.INVISIBLE);
        }else{
            backButton.setOnClickListener(new ScreenClickListener(this,15));
        }

        // root
        String title = "0";
        // The adapter is first built on the tree under parent 0, then reset below to the tree
        // under the user's company.
        CompanyListNode root = new CompanyListNode(null, title, "", false, 0, 0);
        buildTeamTree(root, 0);

        adapter = new CompanyListAdapter(this, root);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this,4));

        frameLayout.setVisibility(View.VISIBLE);
        VehicleTeam rootVt = app.getVehicleTeam(app.userCompanyId);
        int total = 0,online =0;
        title = getText(StringResourceIds.devlist_monitor_center).toString();
        // With no team for userCompanyId the counts stay 0 and the title stays the monitor-center
        // text. A team name replaces it only for company users.
        if(rootVt!=null) {
            online = rootVt.getVehiOnlineCount();
            total = rootVt.getVehiCount();
        }
        if(app.userCompanyId > 0 && rootVt != null ) {
            // 企业用户
            title = rootVt.getName();
        }

        CompanyListNode alroot = new CompanyListNode(null, title, app.userCompanyId + "", false, online, total);
        alroot.setExpanded(true);
        buildTeamTree(alroot,app.userCompanyId);

        adapter.reset(alroot);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds each team whose parent id is nParentId and that has vehicles itself or in a descendant,
     * building its subtree before attaching it. Parent ids must form a tree, since a cycle would
     * recurse without end. Child order follows the map's key iteration.
     */
    public final void buildTeamTree(CompanyListNode root, int nParentId) {
        Map teamMap = app.vehicleTeamMap;
        Set teamSet = teamMap.keySet();
        Iterator teamIt = teamSet.iterator();
        while (teamIt.hasNext()) {
            Integer teamId2 = (Integer) teamIt.next();
            VehicleTeam vt = (VehicleTeam) teamMap.get(teamId2);
            if (nParentId == vt.getParentId()) {
                if (vt.getVehiCount() > 0||hasVehicles(vt)) {
                    CompanyListNode tree = new CompanyListNode(root,vt.getName(),vt.getId()+"",false,vt.getVehiOnlineCount(),vt.getVehiCount());
                    buildTeamTree(tree, vt.getId());
                    root.addChildNode(tree);
                }
            }
        }
    }

    /**
     * Appends to app.companyVehicleList itself, and nothing is cleared first, so two calls for one
     * company add each vehicle twice.
     */
    public final void addCompanyVehicles(int nCompanyId){//添加指定公司的车辆
        Map vehiMap2 = app.vehicleMap;//车辆集合
        Set vehiSet2 = vehiMap2.keySet();//车辆的所有列表
        Iterator vehiIt2 = vehiSet2.iterator();
        while(vehiIt2.hasNext()){
            String plateNo = (String)vehiIt2.next();
            VehicleInfo info = (VehicleInfo)vehiMap2.get(plateNo);//车辆的静态数据
            if(info.getCompanyId() == nCompanyId){
                vehicles.add(info);
            }
        }
    }

    /**
     * Depth-first: returns true at the first descendant with a vehicle count above 0, and false
     * for a team without children.
     */
    public final boolean hasVehicles(VehicleTeam vt){ //递归判断子车队中是否有车辆
        List lstChild = vt.getLstChildTeam();
        for(int i=0;i<lstChild.size();i++){
            VehicleTeam tmpVt = (VehicleTeam)lstChild.get(i);
            if(tmpVt.getVehiCount() > 0){
                return true;
            }
            if(hasVehicles(tmpVt))
                return true;
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        // The receiver was registered on the application context, so it is unregistered from that
        // same context.
        if (receiver != null) {
            getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Registered once and kept until onDestroy, so it also receives while the screen is
        // paused.
        if (receiver == null) {
            receiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            // From API 34, context-registered receivers must state RECEIVER_EXPORTED or
            // RECEIVER_NOT_EXPORTED, or registration throws.
            if(android.os.Build.VERSION.SDK_INT > 33) {
                getApplicationContext().registerReceiver(receiver, filter,Context.RECEIVER_EXPORTED);
            } else{
                getApplicationContext().registerReceiver(receiver, filter);
            }
        }
        super.onResume();
    }

    public MessageReceiver receiver = null;

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(action)) {

            }
        }
    }
}
