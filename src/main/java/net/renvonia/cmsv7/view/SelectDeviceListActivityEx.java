package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvonia.cmsv7baidu.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.renvonia.cmsv7.adapter.DevListTabAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.bean.TabEntity;
import net.renvonia.cmsv7.bean.WebViewVehiInfoBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;

/**
 * Vehicle picker. Results go back through the shared list held by GViewerApp, not through the
 * result Intent, which is always null; callers read that list after RESULT_OK.
 */
public class SelectDeviceListActivityEx extends Activity {
    private static final Logger logger = LoggerFactory.getLogger();
    /**
     * Same value as Context.MODE_PRIVATE, so the preferences file is private to the app.
     */
    private static final int MODE_WORLD_PRIVATE = 0;

    private String[] mTitles = new String[4];

    private CommonTabLayout mCommonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private DevListTabAdapter mAdapter;
    private RecyclerView mTabRecyclerView;
    private SharedPreferences mPreferences;
    private Activity mContext;
    private InputMethodManager mImm;
    private EditText mEditSearch;
    private ImageView mIvReturn;

    private LinearLayout mLayoutCompanySelect;
    private TextView mTvCompanySelect;

    private LinearLayout mLLayoutIsCheckBox;
    private TextView mTvIsCheckBox;
    private TextView mTvSelectSure;

    private List<VehicleInfo> mVehicleList;
    private GViewerApp gViewerApp;

    private List<DevListBean> mAllVelListdata = new ArrayList<DevListBean>();         // 所有车辆数据
    private List<DevListBean> mOnlineVelLisdata = new ArrayList<DevListBean>();       // 在线车辆数据
    private List<DevListBean> mOfflineVelListdata = new ArrayList<DevListBean>();     // 离线车辆数据
    private List<DevListBean> mParkVelListdata = new ArrayList<DevListBean>();        // 怠速车辆数据

    private SwipeRefreshLayout mDevListSRefresh;

    private int nCurrentStatus = 0; // 0-all 1-online 2-offline 3-parking
    private boolean mIsCheckBox = false;

    private ArrayList<WebViewVehiInfoBean> mWebViewVehiInfoBean = null;

    private boolean mIsSelectAllAndNor = false;


    public SelectDeviceListActivityEx() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dev_list_ex);

        gViewerApp = (GViewerApp) this.getApplication();
        // The shared result list is emptied on every start so a new selection never inherits
        // entries from an earlier one; if the app holds no list, nothing is cleared.
        mWebViewVehiInfoBean = gViewerApp.getmWebViewVehiInfoBean();
        if (mWebViewVehiInfoBean != null) {
            mWebViewVehiInfoBean.clear();
        }

        mContext = this;
        mVehicleList = gViewerApp.getVehiListFilter();
        gViewerApp.setmIsFilter(false);

        // 更新日志输出配置文件
        PropertyConfigurator.getConfigurator(this).configure();

        mPreferences = getSharedPreferences("com.babelstart.cmsv7",
                MODE_WORLD_PRIVATE);

        mIsCheckBox = getIntent().getBooleanExtra("isCheckBox", false);

        mIvReturn = (ImageView) findViewById(R.id.select_dev_list_iv_back);
        mIvReturn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(getResources().getColor(
                            R.color.title_btn_select_color));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
                // Returning false lets the click listener still run after the highlight.
                return false;
            }
        });

        mTvSelectSure = (TextView) findViewById(R.id.tv_dev_list_sure);

        mIvReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                setResult(RESULT_CANCELED, null);
            }
        });

        mLLayoutIsCheckBox = (LinearLayout) findViewById(R.id.llayout_dev_list_isCheckBox);
        mTvIsCheckBox = (TextView) findViewById(R.id.tv_dev_list_isCheckBox);

        mEditSearch = (EditText) findViewById(R.id.select_dev_edittext_search);
        // 给EditText添加监听进行搜索
        mEditSearch.addTextChangedListener(new SearchWatcher());


        mLayoutCompanySelect = (LinearLayout) findViewById(R.id.layout_company_list_select);
        mTvCompanySelect = (TextView) findViewById(R.id.tv_company_list_select);
        mLayoutCompanySelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("select", true);
                i.setClass(getActivity(), CompanyListActivityEx.class);
                // Opens the company list in select mode with request code 2.
                startActivityForResult(i, 2);
            }
        });

        mCommonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);
        mDevListSRefresh = (SwipeRefreshLayout) findViewById(R.id.dev_list_sRefresh);
        mTabRecyclerView = (RecyclerView) findViewById(R.id.tab_recyclerView);

        final DevListOnTabSelectListener onTabSelectListener = new DevListOnTabSelectListener();

        mCommonTabLayout.setOnTabSelectListener(onTabSelectListener);

        mDevListSRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only stops the spinner; the lists are rebuilt by status
                // broadcasts and onResume.
                mDevListSRefresh.setRefreshing(false);
            }
        });

        mDevListSRefresh.setColorSchemeResources(R.color.color_blue1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mTabRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置recycler的展现动画
        mTabRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new DevListTabAdapter(mContext, gViewerApp);
        // Multi-select mode shows the select-all and confirm controls; single mode returns the
        // tapped vehicle at once.
        if (mIsCheckBox) {
            mLLayoutIsCheckBox.setVisibility(View.VISIBLE);

            mTvSelectSure.setVisibility(View.VISIBLE);

            mTvSelectSure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishSelectEx();
                }

            });

            mLLayoutIsCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    selectAll();
                }

            });

        } else {
            mAdapter.setOnItemClickListener(new DevListTabAdapter.OnItemClickListener() {

                @Override
                public void onClick(String id, View view) {
                    finishSelect(id);
                }
            });
        }

        mAdapter.setIsShowSelect(mIsCheckBox);
        mTabRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // Registers only once; later resumes reuse the existing receiver, which stays until
        // onDestroy.
        registerMessageReceiver();
    }

    protected void initData() {
        // Each resume returns to the All tab.
        nCurrentStatus = 0;
        String companyTxt = getString(R.string.adapter_status_all);
        // The label shows the filter text whenever the working list differs in size from the full
        // vehicle list.
        if (mVehicleList.size() != gViewerApp.getVehiList().size()) {
            companyTxt = getString(R.string.adapter_status_filter);
        }
        arrayVehiLstStatus(mVehicleList, companyTxt, true);
    }

    /**
     * Rebuilds all four lists and the tab titles from scratch on each call. Every vehicle lands in
     * exactly one of online or offline; parking is a subset of online and is not added to the
     * totals. Example: 10 vehicles, 6 online of which 2 idle or parked, gives All(10), Run(6),
     * Offline(4), Parking(2). A null list returns early and leaves the previous lists shown.
     */
    private void arrayVehiLstStatus(List<VehicleInfo> vehiList, String companyTxt, boolean isSetSelText) {
        if (vehiList == null) {
            return;
        }
        int allVehiNum = vehiList.size();
        int onLineNum = 0;
        int offLineNum = 0;
        int parkingNum = 0;

        Set<String> selectedIds = new HashSet<String>();
        for (DevListBean oldBean : mAllVelListdata) {
            if (oldBean.isSelect()) {
                selectedIds.add(oldBean.getVelId());
            }
        }
        mAllVelListdata.clear();
        mOnlineVelLisdata.clear();
        mOfflineVelListdata.clear();
        mParkVelListdata.clear();
        mTabEntities.clear();

        DevListBean onlineVelBean = null;
        DevListBean vehi = null;
        for (int i = 0; i < vehiList.size(); i++) {
            VehicleInfo info = vehiList.get(i);
            DeviceStatusInfo status = info.getStatus();
            vehi = new DevListBean();
            int isIdleAndPark = GpsUtil.judgeDevStatus(mContext.getApplication(),
                    status, info, true, false);
            if (status != null) {
                boolean isGpsVail = status.isGpsValid();
                vehi.setVelId(info.getVehiIDNO());
                vehi.setStatus(isIdleAndPark);
                vehi.setOnline(info.isOnline());
                vehi.setGpsVail(isGpsVail);
                // List placement here follows the status record's online count, while the bean's
                // online flag comes from the vehicle itself; the sort in updateListView reads that
                // flag.
                if (status.getOnline() != null && status.getOnline() > 0) {
                    onlineVelBean = vehi;
                    mOnlineVelLisdata.add(onlineVelBean);
                    ++onLineNum;

                    int idleAndPark = status.isIdleAndPark();
                    if (idleAndPark == 2 || idleAndPark == 1) { // 怠速(包括停车)
                        // 停车数据添加
                        ++parkingNum;
                        mParkVelListdata.add(vehi);
                    }
                } else {
                    ++offLineNum;
                    mOfflineVelListdata.add(vehi);
                }
            } else {
                // Without a status record the bean still stores the IDNO as its id, as in the
                // other branch.
                vehi.setVelId(info.getVehiIDNO());
                vehi.setStatus(isIdleAndPark);
                vehi.setOnline(false);
                vehi.setGpsVail(false);
                ++offLineNum;
                mOfflineVelListdata.add(vehi);
            }
            vehi.setSelect(selectedIds.contains(vehi.getVelId()));
            mAllVelListdata.add(vehi);
        }
        mTitles[0] = getString(R.string.adapter_status_all) + "("
                + allVehiNum + ")";
        mTitles[1] = getString(R.string.adapter_status_run) + "("
                + onLineNum + ")";
        mTitles[2] = getString(R.string.adapter_status_offline) + "("
                + offLineNum + ")";
        mTitles[3] = getString(R.string.adapter_status_parking) + "("
                + parkingNum + ")";

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mCommonTabLayout.setTabData(mTabEntities);
        mCommonTabLayout.setCurrentTab(nCurrentStatus);

        if (isSetSelText) {
            mTvCompanySelect.setText(companyTxt);
        }

        // 每次设备状态更新时，用来更新设备列表
        updateListView(nCurrentStatus);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        if (mMessageReceiver != null) {
            mContext.unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }

        if (mAllVelListdata != null) {
            mAllVelListdata.clear();
        }
        if (mOnlineVelLisdata != null) {
            mOnlineVelLisdata.clear();
        }
        if (mOfflineVelListdata != null) {
            mOfflineVelListdata.clear();
        }
        if (mParkVelListdata != null) {
            mParkVelListdata.clear();
        }
        super.onDestroy();
    }

    final class DevListOnTabSelectListener implements
            OnTabSelectListener {
        @Override
        public void onTabSelect(int position) {
            // 用来更新设备列表
            nCurrentStatus = position;
            switch (position) {
                case 0: { // all
                    // 显示所有设备列表
                    updateListView(0);
                    break;
                }
                case 1: { // running
                    // 显示在线
                    updateListView(1);
                    break;
                }
                case 2: { // leave
                    // 显示离线
                    updateListView(2);
                    break;
                }
                case 3: { // parking
                    // 怠速和停车，
                    updateListView(3);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    }

    // 根据状态设置设备列表
    private void updateListView(int nStatus) {
        if (nStatus == 1) { // 在线
            mAdapter.setDevListData(mOnlineVelLisdata);
        } else if (nStatus == 2) { // 离线
            mAdapter.setDevListData(mOfflineVelListdata);
        } else if (nStatus == 3) { // 怠速(停车)
            mAdapter.setDevListData(mParkVelListdata);
        } else if (nStatus == 0) { // 全部

            if (mAllVelListdata.size() > 0) {
                try {
                    // 在线车辆排在前面
                    Collections.sort(mAllVelListdata, new Comparator<DevListBean>() {

                        @Override
                        public int compare(DevListBean an,
                                           DevListBean another) {

                            boolean lhs = an.isOnline();
                            boolean rhs = another.isOnline();
                            // Returns 0 when both flags match, -1 when only the left one is
                            // online, and 1 when only the right one is.
                            return lhs ^ rhs ? lhs ? -1 : 1 : 0;

                        }
                    });

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();

                }
            }

            mAdapter.setDevListData(mAllVelListdata);
        }
        // A status outside 0 to 3 keeps the adapter's current data but still redraws.
        mAdapter.notifyDataSetChanged();
    }

    private void selectAll() {
        // Works on the adapter's filtered list, so only rows matching the current search are
        // toggled.
        List<DevListBean> listData = mAdapter.getmFilterList();
        if (listData != null && mAdapter != null) {
            // The flag flips on each tap regardless of the rows' own states, so the label reflects
            // the last tap only.
            mIsSelectAllAndNor = !mIsSelectAllAndNor;
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setSelect(mIsSelectAllAndNor);
            }
            if (mIsSelectAllAndNor) {
                mTvIsCheckBox.setText(getString(R.string.adapter_status_all_nor));
            } else {
                mTvIsCheckBox.setText(getString(R.string.adapter_status_all));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void finishSelectEx() {
        // Only rows in the adapter's filtered list are examined, so selected rows hidden by the
        // current search text are not returned.
        List<DevListBean> listData = mAdapter.getmFilterList();
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {

                if (listData.get(i).isSelect()) {

                    String id = listData.get(i).getVelId();
                    VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(id);

                    WebViewVehiInfoBean bean = new WebViewVehiInfoBean();
                    bean.setId(vehicleInfo.getId());
                    bean.setValue(vehicleInfo.getVehiName());
                    // Appends to the shared list from GViewerApp, after any entries already added
                    // in this session.
                    mWebViewVehiInfoBean.add(bean);
                }
            }
        }

        // The result carries no data; the picked vehicles are in the shared list.
        setResult(RESULT_OK, null);
        finish();
    }

    private void finishSelect(String id) {
        VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(id);
        WebViewVehiInfoBean bean = new WebViewVehiInfoBean();
        bean.setId(vehicleInfo.getId());
        bean.setValue(vehicleInfo.getVehiName());
        mWebViewVehiInfoBean.add(bean);

        setResult(RESULT_OK, null);
        finish();
    }

    private MessageReceiver mMessageReceiver;

    private void registerMessageReceiver() {
        if (mMessageReceiver == null) {
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            // Priority only affects ordered broadcasts.
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_GEO_ADDRESS");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            mContext.registerReceiver(mMessageReceiver, filter);
        }
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only status updates rebuild the lists; geo-address broadcasts are received but
            // ignored here. Passing false leaves the company label unchanged, so the empty text is
            // never shown.
            if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(intent.getAction())) {
                arrayVehiLstStatus(mVehicleList, "", false);
            }
        }
    }

    protected class SearchWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // 按输入内容过滤列表
            mAdapter.getFilter().filter(s.toString());
        }
    }

    protected class SearchWatcherOnFocusChangeListener implements
            View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {

                mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // 隐藏键盘

            } else {

                mImm.showSoftInput(v, 2);
                // 显示键盘
            }
        }

    }

    public Activity getActivity() {
        return this;
    }

}
