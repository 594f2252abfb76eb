package net.renvonia.cmsv7.view.Monitor;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.adapter.CompanyListAdapter;
import app.dialog.ItemClickListener;
import app.listener.CompanyListListener;
import app.text.ActionTouchListener;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.BaseActivity;

import app.http.HttpUtil;

/**
 * Shows a tree of vehicle teams under an "all" root. The list is hidden until setupList makes it
 * visible.
 */
public class CompanyListActivityEx extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;

    public final HashMap teamMap = new HashMap<>();
    public boolean useLocalTeams = false;

    public ArrayList teamList = null;

    public FrameLayout listLayout;
    public ListView listView;
    public CompanyListAdapter adapter;
    public boolean showTeam;
    public ImageView backButton;
    public AbstractMap teamSource = null;

    /**
     * Builds the tree from teamMap or from app.vehicleTeamIdMap. Teams whose parent id is 0 become
     * children of the root, whose id is "0".
     */
    public static void setupList(final CompanyListActivityEx activity) {
        // teamSource must be set here, before addTeamNodes runs, because addTeamNodes reads only
        // this field.
        if (activity.useLocalTeams) {
            activity.teamSource = activity.teamMap;
        } else {
            activity.teamSource = activity.app.vehicleTeamMap;
        }
        String name = activity.getString(StringResourceIds.devlist_all);
        final CompanyListNode rootNode = new CompanyListNode(null, name, "0", false, 0, 0);
        rootNode.setExpanded(true);
        //添加子节点
        activity.addTeamNodes(rootNode, 0);
        activity.adapter = new CompanyListAdapter(activity, rootNode);
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.showCount = false;
        activity.listView.setOnItemClickListener(new ItemClickListener(activity, 5));
        activity.listLayout.setVisibility(View.VISIBLE);
        //刷新adapter层
        activity.adapter.reset(rootNode);
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Adds, depth first, every team whose parent id equals pId. Sibling order follows the map's
     * iteration order, which is unordered for a HashMap. Parent ids must form a tree: a cycle
     * would recurse until the stack overflows.
     */
    public final void addTeamNodes(CompanyListNode parent, int pId) {
        for (Iterator iterator = teamSource.keySet().iterator();
            iterator.hasNext();) {
            // Keys of teamSource must be Integer and values VehicleTeam, or these casts throw.
            Integer treeId = (Integer) iterator.next();
            VehicleTeam team = (VehicleTeam) teamSource.get(treeId);
            if (pId == team.getParentId()) {
                // When showTeam is false, level-2 teams are skipped; other teams under the same
                // parent are still added.
                if (!showTeam && team.getLevel() == 2)
                    continue;
                final CompanyListNode node = new CompanyListNode(parent, team.getName(), team.getId().toString(), false, 0, 0);
                parent.addChildNode(node);
                addTeamNodes(node, team.getId());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.company_list);
        app = (GViewerApp) getApplication();
        teamList = app.companyList;
        // Clears the application's shared list in place, so every other holder of app.teams sees
        // it empty too.
        if (teamList != null) {
            teamList.clear();
        }
        listView = (ListView) findViewById(ViewIds.device_listview_device);
        listView.setCacheColorHint(0);
        listView.setAlwaysDrawnWithCacheEnabled(true);
        backButton = (ImageView) findViewById(ViewIds.device_list_iv_back);
        backButton.setOnTouchListener(new ActionTouchListener(this, 13));
        // A missing extra counts as true, so level-2 teams are shown.
        showTeam = getIntent().getBooleanExtra("isShowTeam", true);
        backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listLayout = (FrameLayout) findViewById(ViewIds.devlist_layout_list);
        String url = app.baseUrl + "StandardLoginAction_getUserVehicleEx.action?" +
                "toMap=" + app.getToMap() + "&hasCompany=1&" +
                "jsession=" + app.jsessionId;
        HttpUtil.getWithHeaders(url, null, new CompanyListListener(this));
    }

    @Override
    public final void onDestroy() {
        // teamMap is final and set at construction, so this check always passes. Clearing it drops
        // the locally held teams.
        if (teamMap != null)
            teamMap.clear();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
