package net.renvonia.cmsv7.view.Monitor;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.DeviceTreeAdapter;
import app.devicelist.ui.SearchTextWatcher;
import app.dialog.ItemClickListener;
import app.listener.DevCompanyListClickListener;
import app.text.ActionTouchListener;
import app.text.AlarmMsgComparator;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.util.StringUtils2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.BaseActivity;

/**
 * Tree of teams and vehicles under the monitor center. When app.companyRootNode is already set it is
 * reused as is, and nothing is rebuilt.
 */
public class DevCompanyListActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger();

    public DeviceTreeAdapter adapter;
    public ListView listView;
    public GViewerApp app;
    public FrameLayout listLayout;
    public List<VehicleInfo> vehicleList;
    public List selectedVehicles;
    public ListNode rootNode = null;
    public ImageView backButton;
    public TextView confirmView;
    public boolean selectMode;

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            "net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction());
        }
    }

    //
    //构建车辆详情
    //
    public final void addChildren(ListNode parentNode, int parentId) {
        //从app.vehicleTeamIdMap中获取分组信息
        //逐步遍历每一层的parentId
        for (Object object : app.vehicleTeamMap.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            Integer id = (Integer) entry.getKey();
            VehicleTeam value = (VehicleTeam) entry.getValue();
            //生成下一层节点信息，整合成当前一层的信息
            if (parentId == value.getParentId()) {
                // A team gets a node only if it has vehicles directly or in some descendant team,
                // so empty branches never appear.
                if (value.getVehiCount() > 0 || hasVehicles(value)) {
                    ListNode treeNode = new ListNode(parentNode, value.getName(), value.getId().toString(), false, 0, 0, 0, value.isSelect(), value.getVehiOnlineCount(),
                            value.getVehiCount());
                    //节点的首字母和汉字
                    treeNode.setPinYinFirst(StringUtils2.getPinYinFirst(value.getName()));
                    treeNode.setIsHanzi(StringUtils2.isHanzi(value.getName()));
                    //子节点为递归，将该子节点的信息加入下一层
                    addChildren(treeNode, value.getId());
                    //将生成的所有节点信息添加进来
                    parentNode.addChildNode(treeNode);
                }
            }
        }
        //从app.vehicleByPlate中获取车辆信息
        //逐步遍历每一层的parentId（取值为companyId）
        for (Iterator iterator = app.vehicleMap.keySet().iterator(); iterator
                .hasNext(); ) {
            String vehiIdno = (String) iterator.next();
            VehicleInfo info = (VehicleInfo) app.vehicleMap.get(vehiIdno);
            //生成车辆信息，整合成当前parentId的信息
            if (info.getCompanyId() == parentId) {
                //vehiIdno是车辆的Id
                //vehiName是车辆名字
                final ListNode node = (new ListNode(parentNode, info.getVehiName(app.openAbbr), info.getVehiIDNO(), true, 0, 0, 0, info.isSelect(), 0, 0));
                parentNode.addChildNode(node);
            }
        }
        if (parentNode.getChildren() != null) {
            // Collections.sort throws IllegalArgumentException when the comparator breaks its
            // contract. The children are then left in whatever order the sort reached, and the
            // tree is still shown.
            try {
                Collections.sort(parentNode.getChildren(), new AlarmMsgComparator(this, 7));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    //
    //判断是否有车辆
    //
    public final boolean hasVehicles(VehicleTeam team) {
        boolean flag = false;
        List childTeams = team.getLstChildTeam();
        for (int i = 0; i < childTeams.size(); i++) {
            VehicleTeam child = (VehicleTeam) childTeams.get(i);
            if (child.getVehiCount() > 0 || hasVehicles(child)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    //
    //设置选择
    //
    public final void applySelection(ListNode node) {
        if (node == null)
            return;
        if (node.isLeafOrNot() || node.getChildren() == null) {
            return;
        }
        List nodes = node.getChildren();
        for (int i = 0; i < nodes.size(); i++) {
            boolean isSelect = ((ListNode) nodes.get(i)).isSelect();
            String sId = ((ListNode) nodes.get(i)).getOid();
            if (((ListNode) nodes.get(i)).isLeafOrNot()) {
                // Every leaf id must resolve to a vehicle, otherwise setSelect is called on null.
                VehicleInfo vi = app.getVehicleByPlate(sId);
                vi.setSelect(isSelect);
                if (isSelect)
                    selectedVehicles.add(vi);
            } else {
                // A non-leaf oid that is not a decimal integer throws NumberFormatException.
                int teamId = Integer.parseInt(((ListNode) nodes.get(i)).getOid());
                VehicleTeam team = (VehicleTeam) app.vehicleTeamMap.get(teamId);
                if (team != null)
                    team.setSelect(isSelect);
                applySelection((ListNode) nodes.get(i));
            }
        }
    }

    //
    //创建界面
    //
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.dev_company_list);
        app = (GViewerApp) getApplication();
        // These are shared references to application state. Changes made through them, such as
        // applySelection adding vehicles, are visible outside this activity.
        selectedVehicles = app.selectedVehicles;
        vehicleList = app.vehicleList;
        rootNode = app.companyRootNode;
        listView = (ListView) findViewById(ViewIds.company_dev_listview_device);
        listView.setCacheColorHint(0);
        listView.setAlwaysDrawnWithCacheEnabled(true);
        backButton = (ImageView) findViewById(ViewIds.company_dev_list_iv_back);
        confirmView = (TextView) findViewById(ViewIds.company_dev_list_tv_surek);
        backButton.setOnTouchListener(new ActionTouchListener(this, 14));
        listLayout = (FrameLayout) findViewById(ViewIds.company_devlist_layout_list);
        final EditText edtSearch = (EditText) findViewById(ViewIds.company_dev_edittext_search);
        edtSearch.addTextChangedListener(new SearchTextWatcher(this, 3));
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("select", false);
        int webId = intent.getIntExtra("webId", 1);
        // INVISIBLE keeps the button's space in the layout, so the header does not shift between
        // modes.
        if (!selectMode)
            backButton.setVisibility(View.INVISIBLE);
        else
            backButton.setOnClickListener(new DevCompanyListClickListener(this, 0));
        confirmView.setOnClickListener(new DevCompanyListClickListener(this, 1));
        if (rootNode == null) {
            String oId = (new StringBuilder()).append(app.userCompanyId).append("").toString();
            int vehiOnlineCount = 0;
            int vehiCount = 0;
            // With no team for the center id, the root shows counts of 0.
            VehicleTeam team = app.getVehicleTeam(app.userCompanyId);
            if (team != null) {
                vehiCount = team.getVehiCount();
                vehiOnlineCount = team.getVehiOnlineCount();
            }
            rootNode = new ListNode(null, getText(StringResourceIds.devlist_monitor_center).toString(), oId, false, 0, 0, 0, true, vehiOnlineCount, vehiCount);
            rootNode.setExpanded(true);
            addChildren(rootNode, app.userCompanyId);
        }
        adapter = new DeviceTreeAdapter(app, this, rootNode);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        listLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy() {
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
