package net.renvonia.cmsv7.view.MyWeb;

import app.res.Color2;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.devicelist.ui.SearchTextWatcher;

import com.google.code.microlog4android.LoggerFactory;

import app.devicelist.BidiClass;
import app.devicelist.ComClickListener;
import app.devicelist.ComListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.ComListBean;
import net.renvonia.cmsv7.model.bd808.DriverInfoAll;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.BaseActivity;

import app.adapter.ComListAdapter;

import app.text.AlarmMsgComparator;

/**
 * 选择车组/驾驶员界面.
 */
public class SelectComListActivity extends BaseActivity {
    public static final int NONE = 0;

    public final ArrayList comList = new ArrayList();
    public ArrayList resultList = null;
    public TextView sureButton;
    public boolean isCheckBox = false;
    public int webType = 0; //=0查询车辆 =1查询驾驶员
    public ComListAdapter companyAdapter;
    public int topId = 0;
    public boolean isShowTeam; //是否显示车组信息
    public SelectComListActivity activity;
    public LinearLayout checkBoxLayout;
    public GViewerApp pGApp;
    public ImageView imvBack;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView pCheckText;
    public EditText edtVehiSearch;
    public boolean isCheckAll = false;

    static {
        LoggerFactory.getLogger();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.select_com_list);
        pGApp = (GViewerApp) this.getApplication();
        activity = this;
        resultList = pGApp.resultList;
        if (resultList != null) {
            resultList.clear();
        }
        getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);
        //获取参数
        Intent intent = this.getIntent();
        isCheckBox = intent.getBooleanExtra("isCheckBox", false);
        webType = intent.getIntExtra("webtype", 0);
        topId = intent.getIntExtra("nShowTopId", 0); //根节点ID
        isShowTeam = intent.getBooleanExtra("isShowTeam", false); //在一个车组下，是否显示车组信息

        imvBack = (ImageView) this.findViewById(ViewIds.com_list_iv_back);
        TextView pDialogTitle = (TextView) this.findViewById(ViewIds.company_list_title);
        if (webType > 0) {
            pDialogTitle.setText(this.getString(StringResourceIds.select_driver_title_tv));
        }

        imvBack.setOnTouchListener(new BidiClass(this, 0));
        imvBack.setOnClickListener(new ComClickListener(this, 0));


        checkBoxLayout = (LinearLayout) this.findViewById(ViewIds.llayout_company_list_checkBox);
        pCheckText = (TextView) this.findViewById(ViewIds.tv_company_list_checkBox);
        sureButton = (TextView) this.findViewById(ViewIds.tv_com_list_sure);

        this.edtVehiSearch = (EditText) this.findViewById(ViewIds.edittext_com_search);
        this.edtVehiSearch.addTextChangedListener(new SearchTextWatcher(this, 6));
        this.edtVehiSearch.setOnClickListener(new ComClickListener(this, 1));
        this.edtVehiSearch.setOnTouchListener(new BidiClass(this, 1));

        refreshLayout = (SwipeRefreshLayout) this.findViewById(ViewIds.com_list_sRefresh);
        recyclerView = (RecyclerView) this.findViewById(ViewIds.rv_com_list);
        refreshLayout.setOnRefreshListener(new ComListListener(this));
        refreshLayout.setColorSchemeResources(Color2.color_blue1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        companyAdapter = new ComListAdapter(activity);
        recyclerView.setAdapter(companyAdapter);

        // In checkbox mode the confirm button commits the selection. Otherwise a single item click
        // does.
        if (isCheckBox) {
            checkBoxLayout.setVisibility(View.VISIBLE); //显示单选框
            sureButton.setVisibility(View.VISIBLE);//显示确定
            sureButton.setOnClickListener(new ComClickListener(this, 2));
            checkBoxLayout.setOnClickListener(new ComClickListener(this, 3));

        } else {
            companyAdapter.setOnItemClickListener(new ComListListener(this));
        }

        //type默认=0 时为车辆
        companyAdapter.selectMode = isCheckBox;
        companyAdapter.selectedCount = webType;
        if (webType == 0) { //当=0时为车辆
            // With no root id, only level-1 teams are listed, or every team when isShowTeam is
            // set. A null level would throw when unboxed.
            if (topId == 0) {
                java.util.Iterator<Integer> it = pGApp.vehicleTeamMap.keySet().iterator();
                while (it.hasNext()) {
                    Integer key = it.next();
                    VehicleTeam team = (VehicleTeam) pGApp.vehicleTeamMap.get(key);
                    if ((team.getLevel() == 1) || isShowTeam) {
                        ComListBean model = new ComListBean();
                        model.setCompanyId(team.getCompanyId());
                        model.setName(team.getName());
                        model.setId(team.getId());
                        comList.add(model);
                    }
                }
            } else {
                // With a root id, the team and its ancestors are listed.
                addParentCompanies(topId);
            }

        } else {
            Map<Integer, DriverInfoAll> baseInfo = pGApp.driversById;
            java.util.Iterator<Integer> itor = baseInfo.keySet().iterator();
            while (itor.hasNext()) {
                Integer key = itor.next();
                DriverInfoAll driverInfo = baseInfo.get(key);
                ComListBean model = new ComListBean();
                model.setName(driverInfo.getName());
                model.setId(driverInfo.getId());
                comList.add(model);
            }
        }
        // If the exception is thrown, the list is shown in whatever order it has at that point.
        if (comList.size() > 0) { //sort排序可能会出现异常 Comparison method violates its general contract! 导致崩溃
            try {
                Collections.sort(comList, new AlarmMsgComparator(this, 8));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Both fields refer to comList itself, so clearing comList in onDestroy empties the
        // adapter's data as well.
        companyAdapter.originList = this.comList;
        companyAdapter.dataList = comList;
        companyAdapter.notifyDataSetChanged();

    }

    /**
     * Adds team pId and then recurses on its parent id, so the list runs from the starting team up
     * to the root. Example: 7 with parent 3, and 3 with parent 0, gives [7, 3]. An id that is
     * absent from vehicleTeamMap ends the chain there.
     */
    public final void addParentCompanies(int pId) {
        ConcurrentHashMap teamMap = pGApp.vehicleTeamMap;
        VehicleTeam currentTeam;
        if (teamMap != null) {
            currentTeam = (VehicleTeam) teamMap.get(pId);
        } else {
            currentTeam = null;
        }
        if (currentTeam == null) {
            return;
        }
        java.util.Iterator<Integer> iterator = pGApp.vehicleTeamMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            VehicleTeam parentTeam = (VehicleTeam) pGApp.vehicleTeamMap.get(key);
            // The parent-id test always holds once the id matches, because both sides then refer
            // to the same team.
            if (currentTeam.getParentId().intValue() == parentTeam.getParentId().intValue() && parentTeam.getId().intValue() == pId) {
                ComListBean departmentModel = new ComListBean();
                departmentModel.setCompanyId(parentTeam.getCompanyId());
                departmentModel.setName(parentTeam.getName());
                departmentModel.setId(parentTeam.getId());
                comList.add(departmentModel);

                // A team whose parent id is 0 ends the chain.
                if (currentTeam.getParentId().intValue() == 0) {
                    break;
                }
                addParentCompanies(parentTeam.getParentId());
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (this.comList != null) {
            this.comList.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {

        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}
