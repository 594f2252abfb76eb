package net.renvonia.cmsv7.view.MyWeb;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import app.devicelist.ui.SearchTextWatcher;

import com.google.code.microlog4android.LoggerFactory;

import app.dialog.ItemClickListener;

import app.devicelist.BidiClass;
import app.devicelist.CompanyClickListener;
import app.devicelist.CompanyResponseCallback;

import app.http.HttpUtil;

import app.network.AsyncTaskRegistry;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.CompanyListNode;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.BaseActivity;

import app.adapter.CompanyListAdapter;

/**
 * Picks a vehicle team. The choice goes into the shared app.webResults list, and setResult carries
 * no Intent.
 */
public class CompanyListActivityWeb extends BaseActivity {
    public GViewerApp app;
    public ArrayList resultList = null;
    public ListView teamListView;
    public ImageView imvBack;
    public CompanyListAdapter teamAdapter;
    public FrameLayout littlelList;
    public boolean isShowTeam;
    public int nShowTopId = -1;
    public int nFilterSubId = 0;
    public ArrayList pathTeams = new ArrayList();
    public final ArrayList searchTeams = new ArrayList();
    public boolean isLoaded = false;
    public final HashMap mapTeamMap = new HashMap();
    public boolean isFromMap = false;
    public AbstractMap teamMap = null;
    public EditText edtCompanySearch;

    static {
        LoggerFactory.getLogger();
    }

    // 以列表首个车组为根节点显示车组链
    public static void showTeamChain(CompanyListActivityWeb activity, ArrayList teams, boolean fromSearch) {
        if (teams != null && teams.size() > 0) {
            CompanyListNode root = new CompanyListNode(null, ((VehicleTeam) teams.get(0)).getName(),
                    "" + ((VehicleTeam) teams.get(0)).getId(), false, 0, 0);
            root.setExpanded(true);
            root.clearChildren();
            if (fromSearch) {
                activity.addSearchNodes(root, 0);
            } else {
                activity.addPathNodes(root, 0);
            }
            activity.teamAdapter.reset(root);
            activity.teamAdapter.notifyDataSetChanged();
        }
    }

    // 车组数据加载后构建车组树
    public static void initTeamTree(CompanyListActivityWeb activity) {
        // Teams passed from the map screen take precedence over the app-wide team map.
        if (activity.isFromMap) {
            activity.teamMap = activity.mapTeamMap;
        } else {
            activity.teamMap = activity.app.vehicleTeamMap;
        }
        // The intent default is -1, so the full tree is built only when the caller passes a
        // positive filterSubId. Otherwise the path to nShowTopId is shown.
        if (activity.nFilterSubId > 0) {
            String strAll = activity.getString(StringResourceIds.devlist_all);
            CompanyListNode root = new CompanyListNode(null, strAll, "0", false, 0, 0);
            root.setExpanded(true);
            activity.addChildNodes(root, 0);
            activity.teamAdapter = new CompanyListAdapter(activity, root);
            activity.teamListView.setAdapter(activity.teamAdapter);
            activity.teamAdapter.showCount = false;
            activity.teamListView.setOnItemClickListener(new ItemClickListener(activity, 10));
            activity.littlelList.setVisibility(View.VISIBLE);
            activity.teamAdapter.reset(root);
            activity.teamAdapter.notifyDataSetChanged();
            activity.isLoaded = true;
        } else {
            // When topId is not positive, or its path is empty, nothing is shown and isLoaded
            // stays false.
            int topId = activity.nShowTopId;
            if (topId > 0) {
                VehicleTeam topTeam = (VehicleTeam) activity.teamMap.get(topId);
                if (topTeam != null) {
                    // addParentTeams appends ancestors root first, then the top team follows.
                    // Example: team 7 with parent 3, whose parent is not in the map, gives [3, 7].
                    // addPathNodes starts at -1 so that index 0 is included.
                    activity.addParentTeams(topTeam.getParentId());
                    activity.pathTeams.add(topTeam);
                }
                if (activity.pathTeams.size() > 0) {
                    activity.littlelList.setVisibility(View.VISIBLE);
                    String strAll = activity.getString(StringResourceIds.devlist_all);
                    CompanyListNode root = new CompanyListNode(null, strAll, "0", false, 0, 0);
                    root.setExpanded(true);
                    activity.addPathNodes(root, -1);
                    activity.teamAdapter = new CompanyListAdapter(activity, root);
                    activity.teamListView.setAdapter(activity.teamAdapter);
                    activity.teamListView.setOnItemClickListener(new ItemClickListener(activity, 10));
                    activity.teamAdapter.showCount = false;
                    activity.teamAdapter.notifyDataSetChanged();
                    activity.isLoaded = true;
                }
            }
        }
    }

    // 返回选中的车组
    public static void selectTeam(CompanyListActivityWeb activity, String value, int id, int level) {
        WebViewVehiInfoBean bean = new WebViewVehiInfoBean();
        bean.setId(id);
        bean.setValue(value);
        bean.setLevel(level);
        // app.webResults must be non-null here. The caller reads the selection from that list.
        activity.resultList.add(bean);
        activity.setResult(RESULT_OK, null);
        activity.finish();
    }

    // 递归添加子车组节点
    public final void addChildNodes(CompanyListNode parent, int parentId) {
        // The filter team must exist in teamMap. It and its whole subtree are left out, because
        // recursion only follows nodes that were added.
        VehicleTeam filterTeam = (VehicleTeam) teamMap.get(nFilterSubId);
        for (Integer key : (Set<Integer>) teamMap.keySet()) {
            VehicleTeam team = (VehicleTeam) teamMap.get(key);
            if (parentId == team.getParentId().intValue() && filterTeam.getId().intValue() != team.getId().intValue()) {
                // Level-2 teams are skipped when teams are hidden; their siblings are still added.
                if (!this.isShowTeam && team.getLevel().intValue() == 2) {
                    continue;
                }
                CompanyListNode node = new CompanyListNode(parent, team.getName(), team.getId().toString(), false, 0,
                        0);
                parent.addChildNode(node);
                // Every team in the tree is also appended to pathTeams.
                pathTeams.add(team);
                addChildNodes(node, team.getId());
            }
        }
    }

    public final void addPathNodes(CompanyListNode parent, int index) {
        int next = index + 1;
        if (next < pathTeams.size()) {
            VehicleTeam team = (VehicleTeam) pathTeams.get(next);
            // When teams are hidden, the chain ends at the first level-2 entry and nothing deeper
            // is shown.
            if (!this.isShowTeam && team.getLevel().intValue() == 2) {
                return;
            }
            CompanyListNode node = new CompanyListNode(parent, team.getName(), team.getId().toString(), false, 0, 0);
            parent.addChildNode(node);
            addPathNodes(node, next);
        }
    }

    public final void addSearchNodes(CompanyListNode parent, int index) {
        int next = index + 1;
        ArrayList teams = this.searchTeams;
        if (next < teams.size()) {
            VehicleTeam team = (VehicleTeam) teams.get(next);
            CompanyListNode node = new CompanyListNode(parent, team.getName(), team.getId().toString(), false, 0, 0);
            parent.addChildNode(node);
            addSearchNodes(node, next);
        }
    }

    // 从根到指定车组依次加入上级车组
    public final void addParentTeams(int teamId) {
        Map teams = app.vehicleTeamMap;
        for (Integer key : (Set<Integer>) teams.keySet()) {
            VehicleTeam team = (VehicleTeam) teams.get(key);
            // Recursing before add puts ancestors first. The chain ends at a parent id that is not
            // in the map.
            if (teamId == team.getId().intValue()) {
                addParentTeams(team.getParentId());
                pathTeams.add(team);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.company_list_web);
        app = (GViewerApp) this.getApplication();
        resultList = app.resultList;
        if (resultList != null) {
            resultList.clear();
        }
        teamListView = (ListView) findViewById(ViewIds.device_listview_device);
        teamListView.setCacheColorHint(0); //如果你的Item的背景色是透明的必须设置 不然会出现拖影(反甲)错位现象
        teamListView.setAlwaysDrawnWithCacheEnabled(true);
        imvBack = (ImageView) this.findViewById(ViewIds.device_list_iv_back);

        imvBack.setOnTouchListener(new BidiClass(this, 0)); //返回按钮 事件
        littlelList = (FrameLayout) findViewById(ViewIds.devlist_layout_list);

        //获取参数
        Intent intent = this.getIntent();
        nShowTopId = intent.getIntExtra("nShowTopId", -1);
        isShowTeam = intent.getBooleanExtra("isShowTeam", true);
        nFilterSubId = intent.getIntExtra("filterSubId", -1);

        imvBack.setOnClickListener(new CompanyClickListener(this, 0));

        this.edtCompanySearch = (EditText) this.findViewById(ViewIds.edittext_com_search);
        this.edtCompanySearch.addTextChangedListener(new SearchTextWatcher(this, 5));
        this.edtCompanySearch.setOnClickListener(new CompanyClickListener(this, 1));
        this.edtCompanySearch.setOnTouchListener(new BidiClass(this, 1));
        //取车组列表
        String action = app.baseUrl + "StandardLoginAction_getUserVehicleEx.action?toMap=" + app.getToMap() + "&hasCompany=1&jsession=" + app.jsessionId;
        HttpUtil.getWithHeaders(action, null, new CompanyResponseCallback(this));
    }

    @Override
    public final void onDestroy() {
        if (this.pathTeams != null) {
            this.pathTeams.clear();
            this.pathTeams = null;
        }
        if (this.searchTeams != null) {
            this.searchTeams.clear();
        }
        if (this.mapTeamMap != null) {
            this.mapTeamMap.clear();
        }
        // Local lists are cleared first, then pending requests for this activity are cancelled.
        AsyncTaskRegistry.cancel(CompanyListActivityWeb.this);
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
