package net.renvonia.cmsv7.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.renvonia.cmsv7.adapter.CusMapAdapter;
import net.renvonia.cmsv7.adapter.MapTextSearchAdapter;
import net.renvonia.cmsv7.adapter.RecyclerViewMapAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CusMapInfoBean;
import net.renvonia.cmsv7.map.GPSConvertUtilV2;
import net.renvonia.cmsv7.map.GPSValueV2;
import net.renvonia.cmsv7.map.GeoPoint;
import net.renvonia.cmsv7.map.MapWebView;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.cmsv7.widget.AnimationUtils;
import net.renvonia.cmsv7.widget.AnimationUtilsEx;
import net.renvonia.cmsv7.widget.LinePagerIndicatorDecoration;
import net.renvonia.cmsv7.widget.LocationUtils;
import net.renvonia.cmsv7.widget.MarqueeTextView;
import net.renvonia.cmsv7.widget.MyScollView;
import net.renvonia.cmsv7.widget.MyTextView;
import net.renvonia.cmsv7.widget.PagerGridLayoutManager;
import net.renvonia.cmsv7.widget.PagerGridSnapHelper;
import net.renvonia.cmsv7.widget.TextDeliveryDialogLayout;
import net.renvonia.cmsv7.widget.UMExpandLLayout;
import net.renvonia.cmsv7.widget.ViewAnimationUtils;
import net.renvonia.common.http.AbstractAsyncResponseListener;
import net.renvonia.common.http.AsyncHttpClient;
import net.renvonia.common.util.JsonUtil;
import net.renvonia.common.util.StringUtil;
import net.renvonia.common.util.ToastUtil;

import okhttp3.FormBody;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorActivity extends AppCompatActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public static final int MODE_WORLD_PRIVATE = 0;

    private Button mBtnPrevDevice;
    private Button mBtnNextDevice;
    private Button mIvDeviceSelect;
    private ImageView mIvDriverName;
    private ImageView mIvStreetView;
    private UMExpandLLayout mLayoutMapFunction;
    private LinearLayout mLayoutMapFunction1;
    private LinearLayout mLayoutMapDevStatus;
    private LinearLayout mLayoutMapDevExpand;
    private Button mMap_btn_del;
    private LinearLayout mLayoutMapVehiInfo;
    private LinearLayout mUMELayoutMapDevMile;
    private TextView mTvTodayMileValue;
    private MyScollView mSvMapDevFunction;

    private TextView mDevOnline;
    private GradientDrawable mGdOnline;
    private TextView mDriverName;
    private TextView mDevName;
    private TextView mDevSpeedValue;
    private TextView mDevTimeValue;
    private TextView mDevWaterValue;
    private LinearLayout mLayoutWaterLevel;
    private TextView mTvDevMileValue;
    private TextView mDevOilValue;
    private TextView mDevOilValue2;
    private LinearLayout mLayoutMapOil;
    private TextView mDevStatusValue;
    private MarqueeTextView mDevAddrValue;
    private MyTextView mDevAlarmValue;
    private LinearLayout mLayoutMapAlarm;
    private TextView mDevTextSecond;
    private ImageView mIvFalshSecond;

    private TextView mStatusOnlineNum;
    private TextView mStatusOfflineNum;
    private TextView mStatusAlarmNum;
    private TextView mStatusParkNum;
    private TextView mStatusUnpositionNum;
    private TextView mStatusIdleNum;

    private LinearLayout mLayoutMapFalshSecond;
    private ImageView mIvMarkerCluster;
    private LinearLayout mLLayoutMarkerCluster;
    private LinearLayout mLLayoutCustomizeMap;
    private LinearLayout mLLayoutMapLocation;
    private LinearLayout mLLayoutMapLocation1;
    private LinearLayout mLLayoutMapLocation2;
    private LinearLayout mLLayoutMapLocationSearch;
    private LinearLayout mLLayoutPositionStatus;

    private EditText mMapLocationEditSearch;
    private MapTextSearchAdapter mMapSearchAdapter;
    private View mLocalViewCus;
    private TextView mTvCusPoint;
    private TextView mTvCusLine;
    private TextView mTvCusSurface;
    private RecyclerView mRvCusContent;
    private PopupWindow mPopupMenuWindowCus;

    private WebView mWebView;
    private MapWebView mMapView;

    private Animation mRotateAnimation;

    private Handler mHandler;
    private Timer mTimer;
    private int DELAY_TIMER_STATUS = 1000 * 1;

    private static final int MSG_TIMER_STATUS = 1;
    private static final int MSG_SHOW_INFO_STATUS = 10;
    private static final int MSG_HIDE_INFO_STATUS = 11;

    private int mMapDevIndex = MAP_DEV_INDEX_NULL;
    private static final int MAP_DEV_INDEX_NULL = -1;
    private List<VehicleInfo> mVehicleList;
    private Map<String, GeoPoint> mMapDevLocations = new HashMap<String, GeoPoint>();
    private AlertDialog mDlgFlashSelect;
    private AlertDialog mDlgText;
    private TextDeliveryDialogLayout mDialog;
    private AlertDialog mDlgNavi;
    private Boolean mIsLoadDevInMap = false, mIsPause = false;

    private static final String FLASH_INTERVAL = "flash_interval";
    private static final int FLASH_ALL_TIME = 60 * 3;
    private Integer mFlashInterval;
    private Integer mFlashLeftSecond;
    private Integer mFlashAllLeftSecond;
    private boolean mIsFlashing;
    private boolean mIsFlashAll;

    private static final Logger logger =
            LoggerFactory.getLogger();

    private Map<Integer, UserPriviInfo> mMapUserPriviInfo;

    private Context mContext;

    private int mCount;

    private MessageReceiver mMessageReceiver;

    private SharedPreferences mPreferences;

    private boolean mIsShowMapFunction = false;

    private boolean isShowMapDriver = false;

    private int mCurrentDevIndex = 0;//当前状态获取设备序号
    private int mTotalDevIndex = 0;//获取设备列表分页总数
    //获取设备列表分页
    private int mDevIndex = 500;
    private RecyclerViewMapAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewGps;
    private CusMapAdapter mCusAdapter;
    private ArrayList<UserPriviInfo> userPriviLstVideo = new ArrayList<>();//视频用到的
    private ArrayList<UserPriviInfo> userPriviLstGps = new ArrayList<>();//Gps用到的
    private Map<Integer, DriverInfo> mMapDriverMap;
    private Map<Integer, DriverInfo> mMapDriverMapWithVelId;
    private GestureDetector mDevStatusGestureDetector;
    private ViewAnimationUtils mDevStatusVAUtils;
    private int mDevStatusHeight = 0;
    private boolean mIsExpand = true;
    private boolean mIsFirstExpand = false;//首次打开是否展开
    boolean mIsShowAlarm = false;
    private int mDevStatusHeight1 = 0;
    private int mDevStatusHeight2 = 0;
    private int mDevStatusHeightAlarm = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor);
        PropertyConfigurator.getConfigurator(this).configure();
        mPreferences = getSharedPreferences("com.babelstart.cmsv7",
                Activity.MODE_PRIVATE);
        GViewerApp gViewerApp = ((GViewerApp) getApplication());
        this.gViewerApp = gViewerApp;
        mVehicleList = gViewerApp.getVehiListFilter();
        mMapDriverMap = gViewerApp.getMapDriverInfo();
        mContext = getApplicationContext();
        getUserPriviInfo();
        setUserPriviLstVidoe();
        setUserPriviLstGps();
        mMapDriverMapWithVelId = gViewerApp.getMapDriverInfoWithVelId();
        mBtnPrevDevice = (Button) findViewById(R.id.map_btn_prev_device);
        mBtnNextDevice = (Button) findViewById(R.id.map_btn_next_device);
        mIvDriverName = (ImageView) findViewById(R.id.map_iv_driver_name);
        mIvStreetView = (ImageView) findViewById(R.id.map_iv_street_view);
        mLayoutMapFunction = (UMExpandLLayout) findViewById(R.id.map_layout_dev_function);
        mLayoutMapFunction1 = (LinearLayout) findViewById(R.id.map_layout_dev_funtion_1);
        mLayoutMapDevStatus = (LinearLayout) findViewById(R.id.map_layout_dev_status);
        mLayoutMapDevExpand = (LinearLayout) findViewById(R.id.map_llayout_dev_expand);
        mMap_btn_del = (Button) findViewById(R.id.map_btn_del);
        mLayoutMapVehiInfo = (LinearLayout) findViewById(R.id.map_layout_vehi_info);
        mUMELayoutMapDevMile = (LinearLayout) findViewById(R.id.map_layout_dev_mile);
        mTvTodayMileValue = (TextView) findViewById(R.id.map_textview_dev_today_mile_value);
        mSvMapDevFunction = (MyScollView) findViewById(R.id.map_sv_dev_function);


        mDevOnline = (TextView) findViewById(R.id.map_textview_dev_online);
        mGdOnline = (GradientDrawable) mDevOnline.getBackground();
        mDriverName = (TextView) findViewById(R.id.map_textview_driver_name);
        mDevName = (TextView) findViewById(R.id.map_textview_dev_name);
        mDevSpeedValue = (TextView) findViewById(R.id.map_textview_dev_speed_value);
        mDevTimeValue = (TextView) findViewById(R.id.map_textview_dev_time_value);
        mDevWaterValue = (TextView) findViewById(R.id.map_textview_dev_water_level_value);
        mLayoutWaterLevel = (LinearLayout) findViewById(R.id.map_layout_dev_water_level);
        mTvDevMileValue = (TextView) findViewById(R.id.map_textview_dev_mile_value);
        mDevOilValue = (TextView) findViewById(R.id.map_textview_dev_oil_value);
        mDevOilValue2 = (TextView) findViewById(R.id.map_textview_dev_oil_2_value);
        mLayoutMapOil = (LinearLayout) findViewById(R.id.map_layout_dev_oil);
        mDevStatusValue = (TextView) findViewById(R.id.map_textview_dev_status_value);
        mDevAddrValue = (MarqueeTextView) findViewById(R.id.map_textview_dev_addr_value);
        mDevAlarmValue = (MyTextView) findViewById(R.id.map_textview_dev_alarm_value);
        mLayoutMapAlarm = (LinearLayout) findViewById(R.id.map_layout_dev_alarm);
        mDevTextSecond = (TextView) findViewById(R.id.map_tv_falsh_second);
        mIvFalshSecond = (ImageView) findViewById(R.id.map_iv_falsh_second);


        mStatusOnlineNum = (TextView) findViewById(R.id.map_tv_online_status);
        mStatusOfflineNum = (TextView) findViewById(R.id.map_tv_offline_status);
        mStatusAlarmNum = (TextView) findViewById(R.id.map_tv_alarm_status);
        mStatusParkNum = (TextView) findViewById(R.id.map_tv_park_status);
        mStatusUnpositionNum = (TextView) findViewById(R.id.map_tv_unposition_status);
        mStatusIdleNum = (TextView) findViewById(R.id.map_tv_idle_status);
        mLayoutMapFalshSecond = (LinearLayout) findViewById(R.id.map_layout_falsh_second);
        mIvDeviceSelect = (Button) findViewById(R.id.map_btn_search_device);
        mLLayoutMarkerCluster = (LinearLayout) findViewById(R.id.map_layout_marker_cluster);
        mLLayoutCustomizeMap = (LinearLayout) findViewById(R.id.map_layout_customize_map);
        if(gViewerApp.isCusMap() == false){
            mLLayoutCustomizeMap.setVisibility(View.GONE);
        }
        mIvMarkerCluster = (ImageView) findViewById(R.id.map_iv_marker_cluster);
        mLLayoutMapLocation = (LinearLayout) findViewById(R.id.map_layout_location);
        mLLayoutMapLocation1 = (LinearLayout) findViewById(R.id.map_layout_location1);
        mLLayoutMapLocation2 = (LinearLayout) findViewById(R.id.map_layout_location2);
        mLLayoutMapLocationSearch = (LinearLayout) findViewById(R.id.map_layout_location_search);
        mLLayoutPositionStatus = (LinearLayout) findViewById(R.id.map_layout_position_status);

        mMapLocationEditSearch=(EditText)findViewById(R.id.map_dev_edittext_search);
        mMapLocationEditSearch.addTextChangedListener(new SearchWatcher());
        mMapSearchAdapter = new MapTextSearchAdapter(gViewerApp, this, mVehicleListSearch);

        mRecyclerView = (RecyclerView)findViewById(R.id.map_recycler_view);//水平方向
        mRecyclerViewGps = (RecyclerView) findViewById(R.id.map_recycler_view_gps);

        //创建PagerGridLayoutManager实例， 是自定义的一个LayoutManager， 实现滚动式的界面
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1,5,1);
        layoutManager.setOrientationType(1);
        mRecyclerView.setLayoutManager(layoutManager);

        //创建PagerGridSnapHelper对象
        final PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();

        /*-使用PagerGridSnapHelper设置RecyclerView的OnFlingListener回调 -*/
        pagerGridSnapHelper.attachToRecyclerView(mRecyclerView);


        PagerGridLayoutManager gpsLayoutManager = new PagerGridLayoutManager(1,5,1);
        gpsLayoutManager.setOrientationType(1);
        mRecyclerViewGps.setLayoutManager(gpsLayoutManager);
        PagerGridSnapHelper pagerGridSnapHelperGps = new PagerGridSnapHelper();
        pagerGridSnapHelperGps.attachToRecyclerView(mRecyclerViewGps);



        mAdapter = new RecyclerViewMapAdapter();
        mAdapter.SetParamMyAdapter(gViewerApp, this);

        mAdapter.SetUserPriviLstAdapter(userPriviLstVideo, userPriviLstGps);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        LinePagerIndicatorDecoration decoration = new LinePagerIndicatorDecoration();
        mRecyclerView.addItemDecoration(decoration);

        // The GPS grid uses the same adapter as the video grid. Which list it shows is set by
        // showRecyclerViewType.
        mRecyclerViewGps.setAdapter(mAdapter);


        OnMapClickListener onMapClickListener = new OnMapClickListener();
        mAdapter.setOnMapClickListener(onMapClickListener);


        DeviceMoveClickListener deviceMoveClickListener = new DeviceMoveClickListener();
        mBtnPrevDevice.setOnClickListener(deviceMoveClickListener);
        mBtnNextDevice.setOnClickListener(deviceMoveClickListener);
        mMap_btn_del.setOnClickListener(deviceMoveClickListener);
        mDriverName.setOnClickListener(deviceMoveClickListener);
        mIvDriverName.setOnClickListener(deviceMoveClickListener);
        mIvStreetView.setOnClickListener(deviceMoveClickListener);
        mLayoutMapVehiInfo.setOnClickListener(deviceMoveClickListener);
        mLLayoutMarkerCluster.setOnClickListener(deviceMoveClickListener);
        mLLayoutMapLocation.setOnClickListener(deviceMoveClickListener);
        mLLayoutPositionStatus.setOnClickListener(deviceMoveClickListener);
        mLayoutMapFalshSecond.setOnClickListener(deviceMoveClickListener);
        mLLayoutCustomizeMap.setOnClickListener(deviceMoveClickListener);

        mIvDeviceSelect.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                selectDevice();
            }
        });

        if (GViewerApp.VIETMAP_VER) {
            mLLayoutMarkerCluster.setVisibility(View.GONE);
        }

        // The countdown length defaults to 30 seconds until the user picks another interval.
        mFlashInterval = mPreferences.getInt(FLASH_INTERVAL, 30);

        mWebView = (WebView) findViewById(R.id.webview);
        mMapView = new MapWebView(mWebView, this, new MyMapViewListener());
        mMapView.setupWebView();

        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(MonitorActivity.this,"hello world");

            }
        });

        // One 500 ms turn around the image centre. It is replayed at each request and cleared in
        // resetFlashStatus.
        mRotateAnimation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setDuration(500); // animation duration in milliseconds
        mRotateAnimation.setRepeatCount(0);
        mRotateAnimation.setInterpolator(new LinearInterpolator());

        mStatusOnlineNum.setText(String.valueOf(gViewerApp.getVelOnlineNum()));
        mStatusOfflineNum.setText(String.valueOf(gViewerApp.getVelOfflineNum()));
        mStatusParkNum.setText(String.valueOf(gViewerApp.getVelParkNum()));
        mStatusIdleNum.setText(String.valueOf(gViewerApp.getVelIdleNum()));
        mStatusAlarmNum.setText(String.valueOf(gViewerApp.getVelAlarmNum()));
        mStatusUnpositionNum.setText(String.valueOf(gViewerApp.getVelUnPositionNum()));

        mDevStatusVAUtils = new ViewAnimationUtils();
        mDevStatusGestureDetector = new GestureDetector(this, new devStatusGestureListener());
        // Returning true consumes every touch on the scroll view. The view itself never scrolls,
        // and only the gesture detector sees the events.
        mSvMapDevFunction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDevStatusGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // The handler is created whatever the list holds, so the info bar and close button can
        // post to it with no vehicles. Only the one-second timer below needs a vehicle.
        mHandler = new StatusHandler();
        if (mVehicleList != null && (mVehicleList.size() > 0)
                && gViewerApp.isHasVehicle()) {
            //地图最多加载500个设备
            final int DEVICE_LIST_LIMIT_MAX = 500;
            int listSize = mVehicleList.size();
            if (listSize > DEVICE_LIST_LIMIT_MAX) {
                listSize = DEVICE_LIST_LIMIT_MAX;
            }
            gViewerApp.setMapDevCount(listSize);

            mIsFlashAll = false;
            mFlashAllLeftSecond = FLASH_ALL_TIME;
            resetFlashStatus();
            // The one-second timer is started only when at least one vehicle is listed. With an
            // empty list it never runs.
            runTimerStatus();
        }

        updaterMarkerCluter(gViewerApp.getMarkerCluster());
    }

    /**
     * Unregisters the receiver and closes the interval dialog. It also cancels HTTP requests
     * tagged with this activity and stops the timer before the activity goes away, so no late tick
     * or response reaches it.
     */
    @Override
    protected void onDestroy() {
        if (mMessageReceiver != null) {
            // 取消注册消息接收器
            getActivity().unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }

        if (mDlgFlashSelect != null) {
            mDlgFlashSelect.dismiss();
        }
        AsyncHttpClient.cancelRequest(this);
        cancelTimerStatus();
        if(userPriviLstVideo != null){
            userPriviLstVideo.clear();
        }
        if(userPriviLstGps != null){
            userPriviLstGps.clear();
        }
        if(mVehicleListSearch!=null){
            mVehicleListSearch.clear();
        }

        LocationUtils.getInstance(this.getActivity()).removeLocationUpdatesListener();

        super.onDestroy();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // An id passed in the intent takes priority. Otherwise the app-wide selection is used once
        // and cleared, so it is not applied again on the next resume.
        String selectDevIdno = getDevIdnoIntent();
        if (selectDevIdno.equals("")) {
            selectDevIdno = gViewerApp.getSelectDevIdno();
            gViewerApp.setSelectDevIdno("");
        }
        // This only runs when a filter was applied after the map had already loaded devices.
        // Before that, loadDeviceInMap does the first load.
        if (gViewerApp.ismIsFilter() && mIsLoadDevInMap) {//地图界面展开过滤设备列表后，先清掉地图上原设备列表，再根据选择加载新设备
            mMapView.deleteAllVehicle();

            // Online vehicles with a valid position are loaded first, then offline ones with a
            // valid position. Together they are capped at getMapDevCount(), and vehicles without a
            // valid position are never loaded here.
            int listsize = mVehicleList.size();
            int onlineIdx = -1;
            int loadCount = 0;
            for (int idx = 0; idx < listsize && loadCount < gViewerApp.getMapDevCount(); ++idx) {
                VehicleInfo vi = mVehicleList.get(idx);
                if (vi.isOnline() && vi.isGpsValid()) {
                    //如果onlineIdx为默认值，第一次出现需要赋值onlineIdx，显示当前设备
                    if (onlineIdx == -1) {
                        onlineIdx = idx;
                    }
                    addDeviceOverlay(vi, false);
                    loadCount++;
                }
            }

            for (int idx = 0; idx < listsize && loadCount < gViewerApp.getMapDevCount(); ++idx) {
                VehicleInfo vi = mVehicleList.get(idx);
                if (!vi.isOnline() && vi.isGpsValid()) {//离线但定位有效的设备
                    //如果onlineIdx为默认值，第一次出现需要赋值onlineIdx，显示当前设备
                    if (onlineIdx == -1) {
                        onlineIdx = idx;
                    }
                    addDeviceOverlay(vi, false);
                    loadCount++;
                }
            }

            // When no vehicle had a valid position, index 0 is selected anyway, so
            // updateDeviceInMap below shows its status or the invalid-GPS message.
            if (onlineIdx == -1) {
                onlineIdx = 0;
            }

            if (selectDevIdno.equals("")) {//未指定设备时，指向第一个加载的设备
                mMapDevIndex = onlineIdx;
                if (onlineIdx != -1) {
                    updateDeviceInMap(false, true);
                }
            } else {
                mMapDevIndex = MAP_DEV_INDEX_NULL;
            }

            //统计当前设备列表的设备状态数
            calcVelListStatusNum(true);

            gViewerApp.setmIsFilter(false);
        }
        mIsPause = false;
        if (!selectDevIdno.equals("")) {
            selectDevice(selectDevIdno);
        }
        //注册广播
        registerMessageReceiver();

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPause = true;
    }

    protected String getDevIdnoIntent() {
        String selectDevIdno = "";
        Intent currentIntent = getIntent();
        if (currentIntent.hasExtra("devIdno")) {
            selectDevIdno = currentIntent.getStringExtra("devIdno");
            currentIntent.removeExtra("devIdno");//防止重复选择当前设备，onResume中每次回调会重新调用getDevIdnoIntent
        }
        return selectDevIdno;
    }

    /**
     * An id not in the list gives index -1, which only reshows the current selection. The info
     * panel is shown in both cases. An empty id does nothing.
     */
    protected void selectDevice(String selectDevIdno) {
        if (!selectDevIdno.equals("")) {
            int idx;
            for (idx = 0; idx < mVehicleList.size(); ++idx) {
                if (mVehicleList.get(idx).getVehiIDNO().equals(selectDevIdno)) {
                    break;
                }
            }
            if (idx >= mVehicleList.size()) {
                idx = -1;
            }

            if (idx != -1) {
                inputDeviceInMap(idx);
            }
            Message msg = new Message();
            msg.what = MSG_SHOW_INFO_STATUS;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The marker click still selects the vehicle after the invalid-GPS message, so its status
     * panel is shown. mIsFirstExpand is cleared first.
     */
    private void MonitorBkOnclick(String velIdno){
        VehicleInfo vi = gViewerApp.findVehicleWithVehiIdno(velIdno);
        if(vi!=null){
            mIsFirstExpand = false;
            if(mMapDevLocations.get(vi.getVehiIDNO()) == null){
                showTipGpsUnvalid(vi);
            }
            selectDevice(velIdno);
        }
    }

    /**
     * Runs once, after the map page reports it has loaded. mIsLoadDevInMap also unlocks the
     * countdown and the cluster and position buttons.
     */
    private void loadDeviceInMap() {
        if (mIsLoadDevInMap) {
            return;
        }
        mIsLoadDevInMap = true;

        //根据标注聚合状态设置地图加载调用
        if (gViewerApp.getMarkerCluster()) {
            mMapView.openMarkCluster();
        } else {
            mMapView.closeMarkCluster();
        }

        //在线并有效定位的最前
        int idx = 0;
        int minidx = -1;
        int listsize = mVehicleList.size();
        int loadCount = 0;
        for (idx = 0; idx < listsize && loadCount < gViewerApp.getMapDevCount(); ++idx) {
            VehicleInfo vi = mVehicleList.get(idx);
            if (vi.isOnline() && vi.isGpsValid()) {
                //如果minidx为默认值，第一次出现需要赋值minidx，显示当前设备
                if (minidx == -1) {
                    minidx = idx;
                }
                //add device on map
                addDeviceOverlay(vi, false);
                loadCount++;
            }
        }

        for (idx = 0; idx < listsize && loadCount < gViewerApp.getMapDevCount(); ++idx) {
            VehicleInfo vi = mVehicleList.get(idx);
            if (!vi.isOnline() && vi.isGpsValid()) {
                //如果minidx为默认值，第一次出现需要赋值minidx，显示当前设备
                if (minidx == -1) {
                    minidx = idx;
                }
                //add device on map
                addDeviceOverlay(vi, false);
                loadCount++;
            }
        }

        if (minidx == -1) {
            minidx = 0;
        }
        mMapDevIndex = minidx;
        updateDeviceInMap(false, true);
        if ((minidx >= 0) && (listsize > 0)) {
            Message msg = new Message();
            msg.what = MSG_SHOW_INFO_STATUS;
            mHandler.sendMessage(msg);
        }
    }

    private void falshMapDevice(VehicleInfo vi, boolean needPop) {
        DeviceStatusInfo ds = vi.getStatus();
        if (ds == null) {
            return;
        }

        Integer bmpId = GpsUtil.parseStatusImage(this.getApplication(), vi, vi.getIcon(), true, true);
        mMapView.updateVehicle(vi.getVehiIDNO(), bmpId, ds, needPop, vi.isPerson(), vi.getStatusVel());
    }

    /**
     * A vehicle's marker title is its name, or, while drivers are shown, the driver from its
     * status with the vehicle's own driver text as fallback. A person shows pname(vehiName) unless
     * pname is null or equal to the name.
     */
    private void addDeviceOverlay(VehicleInfo vi, boolean needPop) {
        if (vi.isPerson() == false) {
            String title;
            if (isShowMapDriver) {
                DeviceStatusInfo dsTmp = vi.getStatus();
                String pInDriver = "";
                if (dsTmp != null) {
                    pInDriver = dsTmp.getpInDriver();
                }
                if (pInDriver.isEmpty()) {
                    pInDriver = vi.getDriverNameEx();
                }
                title = pInDriver;
            } else {
                title = vi.getVehiName();
            }
            mMapView.insertVehicle(vi.getVehiIDNO(), title, vi.getIcon());
        } else {
            if (vi.getPname() == null || vi.getPname().equals(vi.getVehiName())) {
                mMapView.insertVehicle(vi.getVehiIDNO(), vi.getVehiName(), vi.getIcon());
            } else {
                mMapView.insertVehicle(vi.getVehiIDNO(), vi.getPname() + '(' + vi.getVehiName() + ')', vi.getIcon());
            }
        }
        // Without a status the marker is inserted but gets no position or icon. The info panel is
        // hidden, and the vehicle is not recorded in mMapDevLocations.
        DeviceStatusInfo ds = vi.getStatus();
        if (null == ds) {
            Message msg = new Message();
            msg.what = MSG_HIDE_INFO_STATUS;
            mHandler.sendMessage(msg);
            return;
        }

        Integer bmpId = GpsUtil.parseStatusImage(this.getApplication(), vi, vi.getIcon(), true, true);

        mMapView.updateVehicle(vi.getVehiIDNO(), bmpId, ds, needPop, vi.isPerson(), vi.getStatusVel());

        // Keeps at most getMapDevCount() entries in mMapDevLocations. It removes size + 1 - count
        // of the oldest entries by gp.time before the put below. With a count of 500 and 500
        // entries, one marker is removed and the map is back to 500 after the put.
        if (mMapDevLocations.size() >= gViewerApp.getMapDevCount()) {
            // remove the earliest device overlay
            int removeCount = mMapDevLocations.size() + 1 - gViewerApp.getMapDevCount();
            for (int j = 0; j < removeCount; j++) {
                long min = 0;
                String veh = "";
                Iterator<Map.Entry<String, GeoPoint>> it = mMapDevLocations.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, GeoPoint> entry = it.next();
                    GeoPoint gp = entry.getValue();
                    long newTime = gp.time;
                    // A time of 0 marks "no candidate yet". Stored times come from
                    // System.currentTimeMillis(), so they are never 0.
                    if (min == 0) {
                        min = newTime;
                        veh = entry.getKey();
                    } else {
                        if (newTime < min) {
                            min = newTime;
                            veh = entry.getKey();
                        }
                    }
                }
                if (!veh.isEmpty()) {
                    mMapDevLocations.remove(veh);
                    mMapView.deleteVehicle(veh);
                }
            }
        }

        GeoPoint gp = mMapView.getGeoPoint(ds);
        // The timestamp is when the marker was added here, not the GPS time. Eviction above
        // therefore drops the vehicle added longest ago.
        gp.time = System.currentTimeMillis();
        mMapDevLocations.put(vi.getVehiIDNO(), gp);
    }

    /**
     * Out-of-range indexes are ignored, but a negative index is not checked here. update = true
     * also redraws the marker icon. needPop selects the marker, batches the redraw and switches
     * the action grid.
     */
    private void updateDeviceInMap(boolean update, boolean needPop) {

        if (mMapDevIndex >= mVehicleList.size()) {
            return;
        }

        VehicleInfo vi = mVehicleList.get(mMapDevIndex);
        DeviceStatusInfo ds = vi.getStatus();
        GeoPoint gp = mMapDevLocations.get(vi.getVehiIDNO());

        // An entry in mMapDevLocations means a marker already exists. Otherwise one is added when
        // the position is valid, and a message is shown when it is not.
        if (gp != null) {
            if (update) {//update为false时只刷新文字信息，不调用mMapView.updateVehicle
                Integer bmpId = GpsUtil.parseStatusImage(this.getApplication(), vi, vi.getIcon(), true, true);
                mMapView.updateVehicle(vi.getVehiIDNO(), bmpId, ds, needPop, vi.isPerson(), vi.getStatusVel());
            }
            if (needPop) {
                mMapView.selectVehicle(vi.getVehiIDNO());
            }
        } else {
            if (vi.isGpsValid()) {
                //定位有效时添加到地图并弹出
                addDeviceOverlay(vi, true);
            } else {
                showTipGpsUnvalid(vi);
            }
        }
        if (isShowMapDriver) {
            DeviceStatusInfo dsTmp = vi.getStatus();
            String pInDriver = "";
            if (dsTmp != null) {
                pInDriver = dsTmp.getpInDriver();
            }
            if (pInDriver.isEmpty()) {
                pInDriver = vi.getDriverNameEx();
            }
            mMapView.insertVehicleDriver(vi.getVehiIDNO(), pInDriver, vi.getIcon());
        } else {
            mMapView.insertVehicleDriver(vi.getVehiIDNO(), vi.getVehiName(), vi.getIcon());
        }
        if (ds != null) {
            showCurrentDeviceStatus(vi, gp, ds);
        }
        if (needPop) {
            mMapView.batchUpdateVehicle();
            showRecyclerViewType(vi);
        }

    }

    /**
     * Every char below 0x7F except space is shifted by 65248 into the full-width block, and space
     * becomes the ideographic space U+3000. For example 'A' (65) becomes U+FF21 (65313). Chars
     * 0x7F and above are left as they are.
     */
    public String transport(String src) {
        char[] input = src.toCharArray();
        //半角全部替换为全角
        //半角为33到126
        for (int i = 0; i < input.length; i++) {
            if (input[i] == ' ') {
                input[i] = '\u3000';
            } else if (input[i] < '\177') {
                input[i] = (char) (input[i] + 65248);
            }
        }
        String output = new String(input);
        return output;
    }

    /**
     * The oil row is hidden first, so it only shows again when the current vehicle has a readable
     * oil value.
     */
    private void showCurrentDeviceStatus(VehicleInfo vi, GeoPoint gp, DeviceStatusInfo ds) {
        mLayoutMapOil.setVisibility(View.GONE);

        if ((vi == null) || (ds == null)) {
            return;
        }

        mIsShowAlarm = false;
        // The cached address is used first. Otherwise the status address is used and stored, and
        // the invalid-GPS text is shown when both are empty.
        String addrStr = vi.getAddress();
        if (addrStr.isEmpty()) {
            addrStr = ds.getAddressPos();
            //将新获取设备地址存入数据库
            if (vi != null && !addrStr.isEmpty()) {
                gViewerApp.geoSqlVehiAddress(vi);//将设备地址存入sqlLite
            }

            if (addrStr.isEmpty()) {
                addrStr = getString(R.string.alarm_info_gps_invalid);
            }
        }
        String gpstime = ds.getGpsTime();

        String speedStr = GpsUtil.getSpeedString((GViewerApp) getActivity().getApplication(), ds.getSpeed(), ds.getStatus1());
        // The raw mileage is divided by 10 in integer arithmetic before formatting, so 12345
        // becomes 1234.
        String liChengStr = GpsUtil.getLiChengString((GViewerApp) getActivity().getApplication(), ds.getLiCheng().intValue() / 10);
        String waterLevel = GpsUtil.getWaterLevel(ds.getWaterLevel());

        String[] parsedAlarm = GpsUtil.parseGpsStatusInfo(this.getApplication(), ds, vi);
        String statusStr = parsedAlarm[1];
        String alarmStr = parsedAlarm[0];
        String alarmDispInfo = "";
        if (!alarmStr.equals("")) {
            alarmDispInfo = parsedAlarm[0];
            mIsShowAlarm = true;
        }

        // The alarm row shows only when there is alarm text and the panel is expanded.
        if (mIsShowAlarm == true && mIsExpand == true) {
            mLayoutMapAlarm.setVisibility(View.VISIBLE);
        } else {
            mLayoutMapAlarm.setVisibility(View.GONE);
        }

        alarmStr = getString(R.string.labelAlarm) + alarmDispInfo;

        // Status codes: 1 running, 2 parked, 3 idle, 4 no position, 5 alarm. Any other value is
        // shown as offline. Each code also sets the badge colour.
        int statusDev = GpsUtil.judgeDevStatus(this.getApplication(), ds, vi, false, mIsShowAlarm);
        String strStatus = "";
        if (statusDev == 1) {
            strStatus = this.getActivity().getString(R.string.adapter_status_run);//运行
            mGdOnline.setColor(this.getResources().getColor(R.color.lightgreen));
        } else if (statusDev == 2) {
            strStatus = this.getActivity().getString(R.string.adapter_status_parking);//停车
            mGdOnline.setColor(this.getResources().getColor(R.color.darkgoldenrod));
        } else if (statusDev == 3) {
            strStatus = this.getActivity().getString(R.string.adapter_status_idle);//怠速
            mGdOnline.setColor(this.getResources().getColor(R.color.blue_deep));
        } else if (statusDev == 4) {
            strStatus = this.getActivity().getString(R.string.adapter_status_no_position);//无定位
            mGdOnline.setColor(this.getResources().getColor(R.color.fuchsia));
        }else if (statusDev == 5) {
            strStatus = this.getActivity().getString(R.string.adapter_status_alarm);//报警
            mGdOnline.setColor(this.getResources().getColor(R.color.red));
        } else {
            strStatus = this.getActivity().getString(R.string.adapter_status_offline);//离线
            mGdOnline.setColor(this.getResources().getColor(net.renvonia.common.R.color.gray7));
        }

        String strDriver = ds.getpInDriver();
        if (strDriver.isEmpty()) {
            strDriver = vi.getDriverNameEx();
        }
        // The water row is hidden first and shown again only for a depth sensor, with the water
        // unit, or for the extended sensor, with the oil unit.
        mLayoutWaterLevel.setVisibility(View.GONE);
        if (vi.hasWaterDepath()) {
            if (mLayoutWaterLevel.getVisibility() == View.GONE) {
                mLayoutWaterLevel.setVisibility(View.VISIBLE);
            }
            waterLevel += getString(R.string.adapter_water_unit);
            mDevWaterValue.setText(getString(R.string.labelWaterLevel) + waterLevel);
        }else if(vi.hasWaterSensorEx()){
            if(mLayoutWaterLevel.getVisibility() == View.GONE){
                mLayoutWaterLevel.setVisibility(View.VISIBLE);
            }
            waterLevel += getString(R.string.adapter_oil_unit);
            mDevWaterValue.setText(getString(R.string.labelWaterLevelEx) + waterLevel);
        }

        StandardDeviceInfo info = vi.getOilSensor();
        if (info == null) {
            mLayoutMapOil.setVisibility(View.GONE);
        } else {
            String youliangStr = GpsUtil.getYouLiangEx(info.getStatus().getYouLiang());
            if (youliangStr.equals("")) {
                mLayoutMapOil.setVisibility(View.GONE);
            } else {
                // With a water sensor the raw main value is shown without formatting. Without an
                // auxiliary tank only the main value is shown. With one, each tank row is hidden
                // when its formatted value is "0.00".
                if(info.enableWaterSensor()){
                    youliangStr = info.getStatus().getYouLiang() + getString(R.string.adapter_oil_unit);
                    mDevOilValue.setText(getString(R.string.labelOil) + youliangStr);
                }else if(!info.enableOilAss()){
                    youliangStr += getString(R.string.adapter_oil_unit);
                    mDevOilValue.setText(getString(R.string.labelOil) + youliangStr);
                    mDevOilValue2.setVisibility(View.GONE);
                }else {
                    youliangStr = GpsUtil.getYouLiangEx((int) info.getStatus().getYouLiangAss());
                    if (!youliangStr.equals("0.00")) {
                        mDevOilValue2.setVisibility(View.VISIBLE);
                        youliangStr += getString(R.string.adapter_oil_unit);
                        mDevOilValue2.setText(getString(R.string.labelOilass) + youliangStr);
                    } else {
                        mDevOilValue2.setVisibility(View.GONE);
                    }

                    youliangStr = GpsUtil.getYouLiangEx(info.getStatus().getYouLiang());
                    if (!youliangStr.equals("0.00")) {
                        mDevOilValue.setVisibility(View.VISIBLE);
                        youliangStr += getString(R.string.adapter_oil_unit);
                        mDevOilValue.setText(getString(R.string.labelOilmain) + youliangStr);
                    } else {
                        mDevOilValue.setVisibility(View.GONE);
                    }

                }
                mLayoutMapOil.setVisibility(View.VISIBLE);
            }
        }
        boolean isShowMile = false;
        String dayLiChengStr = "";
        // Today's mileage is shown only when getlGps() is 2 and bit 18 of getLongGps() is set.
        // Otherwise the row becomes INVISIBLE, so it keeps its space in the layout.
        if (ds.getlGps() != null && ds.getlGps().intValue() == 2) {
            int mask = (ds.getLongGps().intValue() >> 18) & 1;
            if (mask > 0) {
                dayLiChengStr = GpsUtil.getLiChengStringEx((GViewerApp) getActivity().getApplication(), ds.getBsd1(), 10, 1);
                isShowMile = true;
            }
        }
        String statusStr2 = getString(R.string.labelStatus) + statusStr;

        mDevOnline.setText(strStatus);
        mDriverName.setText(strDriver);
        mDevSpeedValue.setText(speedStr);
        mTvDevMileValue.setText(getString(R.string.labelLicheng) + liChengStr);
        if(isShowMile == true){
            if(mTvTodayMileValue.isShown() == false){
                mTvTodayMileValue.setVisibility(View.VISIBLE);
            }
            mTvTodayMileValue.setText(getString(R.string.labelTodayLiCheng) + dayLiChengStr);
        }else{
            mTvTodayMileValue.setVisibility(View.INVISIBLE);
        }
        mDevAddrValue.setText(addrStr);
        mDevName.setText(vi.getVehiName());
        mDevTimeValue.setText(gpstime);
        mDevStatusValue.setText(statusStr2);
        mDevAlarmValue.setText(alarmStr);
    }

    /**
     * Returns 0 until the TextView has been laid out and has a Layout.
     */
    private int getTextViewHeight(TextView textView) {
        int height = 0;
        Layout textLayout = textView.getLayout();
        if (textLayout != null) {
            height = textLayout.getLineTop(textView.getLineCount())
                    + textView.getCompoundPaddingTop()
                    + textView.getCompoundPaddingBottom();
        }
        return height;
    }

    protected void showTipGpsUnvalid(VehicleInfo vi) {
        if (!mIsPause) {
            ToastUtil.showToastEx(getActivity(), vi.getVehiName() + "  " + getText(R.string.gpsUnvalid));
        }
    }

    /**
     * Both RecyclerViews share mAdapter. This shows one of them and tells the adapter the item
     * count and type: 0 for the video list, 1 for the GPS list. Video requires a non-empty video
     * device id.
     */
    private void showRecyclerViewType(VehicleInfo vi) {
        if(vi!=null){
            if (vi.isVideoDev() && !vi.getVideoDevIdno().isEmpty()
            ){
                if(mRecyclerViewGps.isShown()){
                    mRecyclerViewGps.setVisibility(View.GONE);
                }
                if(mRecyclerView.isShown() == false){
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mCount = userPriviLstVideo.size();
                mAdapter.setMapAdapterCount(mCount);
                mAdapter.setMapAdapterDevType(0);
                mAdapter.notifyDataSetChanged();
            } else {
                if(mRecyclerView.isShown()){
                    mRecyclerView.setVisibility(View.GONE);
                }
                if(mRecyclerViewGps.isShown() == false){
                    mRecyclerViewGps.setVisibility(View.VISIBLE);
                }
                mCount = userPriviLstGps.size();
                mAdapter.setMapAdapterCount(mCount);
                mAdapter.setMapAdapterDevType(1);
                mAdapter.notifyDataSetChanged();
            }
        }

    }



    /**
     * Choosing the already selected index, or -1, only reselects the marker and refreshes the
     * panel without reloading.
     */
    private void inputDeviceInMap(int index) {
        if (index != MAP_DEV_INDEX_NULL) {
            if (mMapDevIndex != index) {
                mMapDevIndex = index;
                updateDeviceInMap(false, true);
            } else {
                showCurrentDevice();
            }
        } else {
            showCurrentDevice();
        }
    }

    /**
     * Nothing happens without a selection, or when the list is empty and loadDeviceInMap has left
     * index 0 selected. A vehicle with no marker shows the invalid-GPS message but still gets its
     * status panel.
     */
    private void showCurrentDevice() {
        if (mMapDevIndex != MAP_DEV_INDEX_NULL && mMapDevIndex < mVehicleList.size()) {
            VehicleInfo vi = mVehicleList.get(mMapDevIndex);
            GeoPoint gp = mMapDevLocations.get(vi.getVehiIDNO());
            if (gp != null) {
                mMapView.selectVehicle(vi.getVehiIDNO());
            } else {
                showTipGpsUnvalid(vi);
            }
            DeviceStatusInfo ds = vi.getStatus();
            showCurrentDeviceStatus(vi, gp, ds);
        }
    }

    /**
     * Wraps around: with 3 vehicles, next from index 2 goes to 0. From no selection (-1) it goes
     * to 0.
     */
    private void showNextDevice() {
        if (mVehicleList.size() > 0) {
            int index = mMapDevIndex + 1;
            if (index >= mVehicleList.size()) {
                index = 0;
            }
            inputDeviceInMap(index);
        }
    }

    /**
     * Wraps around: previous from index 0, or from no selection, goes to the last vehicle.
     */
    private void showPrevDevice() {
        if (mVehicleList.size() > 0) {
            int index = mMapDevIndex - 1;
            if (index < 0) {
                index = mVehicleList.size() - 1;
            }
            inputDeviceInMap(index);
        }
    }

    //通过遍历列表，计数列车辆状态
    private void calcVelListStatusNum(boolean isEnable) {
        if (!isEnable) {
            return;
        }

        int totalnum = mVehicleList.size();
        int onlinenum = 0;
        int alarmnum = 0;
        int idlenum = 0;
        int unPositionNum = 0;
        int parknum = 0;

        for (int idx = 0; idx < totalnum; ++idx) {
            VehicleInfo vi = mVehicleList.get(idx);
            DeviceStatusInfo ds = vi.getStatus();
            if (ds == null || ds.getOnline()==null || ds.getOnline().intValue() <= 0) {
                continue;
            }
            onlinenum += 1;

            if (GpsUtil.isDevAlarm(this.getApplication(), ds, vi)) {
                alarmnum += 1;
            }
            if(ds.isGpsValid()==false || ds.isUnPosition()){
                unPositionNum += 1;
            }
            if(ds.isGpsValid()&&(ds.isIdleAndPark()==1||ds.isIdleAndPark()==2)){
                if(ds.isIdleAndPark()==1){
                    idlenum += 1;
                }else{
                    parknum += 1;
                }
            }
        }

        mStatusOnlineNum.setText(String.valueOf(onlinenum));
        gViewerApp.setVelOnlineNum(onlinenum);
        mStatusOfflineNum.setText(String.valueOf(totalnum - onlinenum));
        mStatusParkNum.setText(String.valueOf(parknum));
        mStatusIdleNum.setText(String.valueOf(idlenum));
        mStatusAlarmNum.setText(String.valueOf(alarmnum));
        mStatusUnpositionNum.setText(String.valueOf(unPositionNum));
    }

    /**
     * Any earlier timer is cancelled first, so repeated calls never leave two timers ticking. The
     * first tick comes one DELAY_TIMER_STATUS (1000 ms) after scheduling.
     */
    private void runTimerStatus() {
        cancelTimerStatus();
        mTimer = new Timer();
        mTimer.schedule(new StatusTask(), DELAY_TIMER_STATUS, DELAY_TIMER_STATUS);
    }

    private void cancelTimerStatus() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    /**
     * A 808 server uses the extended action and asks for all devices and driver data. Other
     * servers use the basic status action. Both pass the current map type.
     */
    private void requestDeviceStatus() {
        String url = "";
        if (gViewerApp.is808Server()) {
            url = gViewerApp.getServerAddress() + "808gps/android/StandardPositionAction_statusEx.action?toMap=" + gViewerApp.getMapType() + "&loadAll=1&hasDriver=1";
        } else {
            url = gViewerApp.getServerAddress() + "PositionAction_status.action?toMap=" + gViewerApp.getMapType();
        }

        FormBody.Builder formBuilder = null;
        try {
            JSONObject jsonObject = new JSONObject();
            String devIdnos = "";

            String[] idnos = gViewerApp.getDevIdnos();
            int idnoslen = 0;
            if (idnos != null) {
                idnoslen = idnos.length;
            }
            // Device ids are polled in pages of mDevIndex (500) per request, one page per
            // countdown. For 1200 ids, mTotalDevIndex is 2. Pages 0 and 1 send 500 ids each and
            // page 2 sends 1200 % 500 = 200 ids (indices 1000 to 1199). The next call finds
            // mCurrentDevIndex 3 > 2 and starts again at page 0. With fewer than 500 ids,
            // mTotalDevIndex is 0, so every call resets to page 0 and sends all of them.
            if (idnoslen > 0) {
                int logcount = mDevIndex;
                mTotalDevIndex = idnoslen / mDevIndex;
                if (mTotalDevIndex == 0) {
                    mCurrentDevIndex = 0;
                }
                if (mCurrentDevIndex > mTotalDevIndex) {
                    mCurrentDevIndex = 0;
                } else if (mCurrentDevIndex == mTotalDevIndex) {
                    logcount = idnoslen % mDevIndex;
                }
                ArrayList<String> devIdno = new ArrayList();
                for (int i = 0; i < logcount; i++) {
                    devIdno.add(idnos[mCurrentDevIndex * mDevIndex + i]);
                }
                devIdnos = StringUtil.joinStringArray(devIdno, ",");

                // The selected vehicle, when there is one, is appended after the page on every
                // request, so its status refreshes each round even when its page is not the one
                // being polled.
                if (mMapDevIndex != MAP_DEV_INDEX_NULL) {
                    VehicleInfo vi = mVehicleList.get(mMapDevIndex);
                    //先将设备列表按页查询，最后添加当前查看设备
                    if(vi!=null){
                        devIdnos = devIdnos+","+vi.getVehiIDNO();
                    }
                }

                // Advances to the next page for the following request. The wrap back to page 0
                // happens at the top of the next call, not here.
                mCurrentDevIndex += 1;
            }
            jsonObject.put("devIdnos", devIdnos);

            formBuilder = new FormBody.Builder();
            formBuilder.add("json", jsonObject.toString());
            mIsFlashAll = true;
        } catch (JSONException e) {
            logger.trace("requestDeviceStatus JSONException " + e.getMessage());
        }

        // When building the JSON fails, formBuilder stays null and the request is still sent.
        AsyncHttpClient.sendRequestExOkHttpBody(this, url, null, new StatusResponseListener(), formBuilder);
    }

    //闪烁定时器重置时长
    private void resetFlashStatus() {
        mIvFalshSecond.clearAnimation();
        mIsFlashing = false;
        mFlashLeftSecond = mFlashInterval;
        updateFlashSecond();
        if (mIsFlashAll) {
            mFlashAllLeftSecond = FLASH_ALL_TIME;
        }
    }

    //更新UI界面的闪烁时间
    private void updateFlashSecond() {
        mDevTextSecond.setText("" + mFlashLeftSecond.toString());
    }

    private void updaterMarkerCluter(boolean isCluster) {
        if (isCluster) {
            mIvMarkerCluster.setImageResource(R.drawable.iv_monitor_marker_open);//开启
        } else {
            mIvMarkerCluster.setImageResource(R.drawable.iv_monitor_marker_close);//关闭
        }
    }

    /**
     * Choices are 5, 10, 20, 30 and 40 seconds. A stored interval outside these preselects the
     * first item. The choice is saved at once, but during a running request it only takes effect
     * at the next reset.
     */
    private void setupFlashInterval() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setTitle(R.string.map_select_flash_interval);

        int chose = 0;
        int[] selectTime = {5, 10, 20, 30, 40};
        for (int i = 0; i < selectTime.length; i++) {
            if (selectTime[i] == mFlashInterval) {
                chose = i;
                break;
            }
        }

        final int[] itemSeconds = selectTime;
        String[] items = new String[5];
        items[0] = 5 + " " + getString(R.string.second);
        items[1] = 10 + " " + getString(R.string.second);
        items[2] = 20 + " " + getString(R.string.second);
        items[3] = 30 + " " + getString(R.string.second);
        items[4] = 40 + " " + getString(R.string.second);

        builder.setSingleChoiceItems(items,
                chose, new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int which) {
                        mFlashInterval = itemSeconds[which];
                        if (!mIsFlashing) {
                            mFlashLeftSecond = mFlashInterval;
                            updateFlashSecond();
                        }
                        SharedPreferences.Editor editor =
                                mPreferences.edit();
                        editor.putInt(FLASH_INTERVAL,
                                mFlashInterval);
                        editor.commit();

                        mDlgFlashSelect.dismiss();
                    }
                });
        mDlgFlashSelect = builder.create();
        mDlgFlashSelect.show();
    }

    /**
     * 隐式拨打电话
     * @param phoneNum   电话号码
     */
    public void callPhone(String phoneNum){
        if(phoneNum == null || phoneNum.isEmpty()) {
            ToastUtil.showToastEx(getActivity(),getString(R.string.dial_unnormal));
            return;
        }
        try {
                Intent intent = new Intent(Intent.ACTION_CALL);//建立Intent并配置Action
                Uri data = Uri.parse("tel:" + phoneNum);//建立Uri
                intent.setData(data);//为Intent设置Data属性
                if (ActivityCompat.checkSelfPermission(MonitorActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastEx(getActivity(),getString(R.string.dial_permission));
            logger.log(Level.INFO, "MonitorActivity callPhone:  "+e.getMessage());
        }
    }

    /**
     * An app is treated as installed when the package manager knows its package.
     */
    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Text is limited to 128 characters. Empty input only shows a message. Otherwise the text is
     * sent as "typeIdno" in the json form field.
     */
    private void uploadTextInfo(final String strDevId) {
        final EditText textContent = new EditText(getParent());
        textContent.setInputType(InputType.TYPE_CLASS_TEXT);
        textContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
        mDlgText = new AlertDialog.Builder(getParent())
                .setTitle(R.string.map_list_text_send_text)
                .setView(textContent)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = textContent.getText().toString();
                        if (content.equals("")) {
                            ToastUtil.showToastEx(getActivity(), getString(R.string.map_list_text_send_text_content) + content);
                        } else {
                            String url = gViewerApp.getServerAddress() + "StandardTTSAction_sendTtsInformation.action?";
                            JSONObject jsonObject = new JSONObject();
                            UrlEncodedFormEntity httpEntity = null;
                            try {
                                jsonObject.put("devIdnos", strDevId);
                                jsonObject.put("typeIdno", content);
                                ArrayList<BasicNameValuePair> nvps = new ArrayList<>();
                                nvps.add(new BasicNameValuePair("json", jsonObject.toString()));
                                httpEntity = new UrlEncodedFormEntity(nvps, "UTF-8");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            AsyncHttpClient.sendRequest(this, url, httpEntity, new UploadTextResponseListener());
                            logger.info("MonitorActivity uploadtTextInfo input:" + content);
                            ToastUtil.showToastEx(getActivity(), getString(R.string.map_list_text_send_text_waitting));
                        }
                    }
                })
                .setNegativeButton(getString(com.renvonia.ocr.ui.R.string.cancel), null)
                .create();
        mDlgText.show();
    }

    /**
     * Created on the main thread in onCreate, so handleMessage runs on the UI thread. That lets
     * the Timer thread in StatusTask touch views only by posting here.
     */
    final class StatusHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_STATUS) {
                // The countdown only runs once the map has loaded its devices, and it pauses while
                // a request is in flight. At most one status request is outstanding at a time.
                if (mIsLoadDevInMap && !mIsFlashing) {
                    //定时器递减
                    mFlashLeftSecond--;
                    if (mFlashLeftSecond > 0) {
                        mIvFalshSecond.setVisibility(View.GONE);
                        mDevTextSecond.setVisibility(View.VISIBLE);
                        updateFlashSecond();
                    } else {
                        //运行到0时请求
                        mDevTextSecond.setVisibility(View.GONE);
                        mIvFalshSecond.setVisibility(View.VISIBLE);
                        mIvFalshSecond.startAnimation(mRotateAnimation);
                        // Stops the countdown until StatusResponseListener calls resetFlashStatus,
                        // on success or on failure.
                        mIsFlashing = true;
                        //请求设备状态
                        requestDeviceStatus();
                    }
                }
            } else if (msg.what == MSG_SHOW_INFO_STATUS) {
                if (!mIsShowMapFunction) {
                    mLayoutMapFunction.setVisibility(View.VISIBLE);
                    mLayoutMapFunction1.setVisibility(View.VISIBLE);
                    mLayoutMapVehiInfo.setVisibility(View.GONE);
                    mIsShowMapFunction = true;
                }
            } else if (msg.what == MSG_HIDE_INFO_STATUS) {
                if (mIsShowMapFunction) {
                    mLayoutMapFunction.setVisibility(View.GONE);
                    mLayoutMapFunction1.setVisibility(View.GONE);
                    mLayoutMapVehiInfo.setVisibility(View.VISIBLE);
                    mIsShowMapFunction = false;
                }
            }
            super.handleMessage(msg);
        }
    }

    final class StatusTask extends TimerTask {
        @Override
        public void run() {

            Message msg = new Message();
            msg.what = MSG_TIMER_STATUS;
            mHandler.sendMessage(msg);
        }
    }



    /**
     * Every branch ends in resetFlashStatus, and the status and driver handling is skipped once
     * the activity is finishing.
     */
    final class StatusResponseListener extends AbstractAsyncResponseListener {
        @Override
        protected void onSuccess(JSONObject object) {
            if (!MonitorActivity.this.isFinishing()) {
                try {
                    if (object.getInt("result") == 0) {
                        // The selected vehicle, if any, is read before the loop and used both for
                        // the panel refresh and for the driver fields below. With no selection
                        // both are skipped.
                        VehicleInfo vi_main = null;
                        if (mMapDevIndex != MAP_DEV_INDEX_NULL) {
                            vi_main = mVehicleList.get(mMapDevIndex);//选中的车辆
                        }

                        JSONArray array = object.getJSONArray("status");
                        int length = array.length();
                        boolean ret = false;
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = array.getJSONObject(i);
                            DeviceStatusInfo ds = null;
                            if (gViewerApp.is808Server()) {
                                DeviceStatusLite dl = (DeviceStatusLite) JsonUtil.fromJsonToJava(MonitorActivity.this, obj, DeviceStatusLite.class);
                                // Responses from a 808 server arrive in the lighter
                                // DeviceStatusLite form and are converted into a DeviceStatusInfo
                                // before use.
                                ds = SplashActivity.copyStatusLite(dl);
                            } else {
                                ds = (DeviceStatusInfo) JsonUtil.fromJsonToJava(MonitorActivity.this, obj, DeviceStatusInfo.class);
                            }
                            VehicleInfo vi = gViewerApp.findVehicleWithDevIdno(ds.getDevIdno());//获取车辆
                            boolean noAlarm = true;
                            if ((gViewerApp.getmVelExpireRemind() == 0) && (vi.getDevAdt())) {
                                noAlarm = false;
                            }
                            if (vi.getStatusVel() > 0) {
                                noAlarm = false;
                            }
                            //设备停用不报警
                            if (vi.isDeviceStop()) {
                                noAlarm = false;
                            }
                            // A status is stored and drawn only for vehicles that are not in a
                            // non-zero statusVel state, not stopped, and not service-expired while
                            // the expire reminder is 0. Statuses for the other vehicles are
                            // dropped.
                            if (noAlarm) {
                                if (ds.isGpsValid()) {
                                    if (vi != null) {
                                        gViewerApp.geoSqlVehiAddress(vi);//将设备地址存入sqlLite
                                    }
                                }
                                ds.formatGpsTime();
                                gViewerApp.setVehicleStatus(ds);

                                //更新标注点
                                if (vi_main != null && vi_main.hasDevice(ds.getDevIdno())) {
                                    updateDeviceInMap(true, false);//仅更新主车（选中车辆）
                                } else if (vi.hasDevice(ds.getDevIdno())) {

                                    falshMapDevice(vi, false);
                                }

                            }
                            // Set for every element in the status array, whether or not it was
                            // applied. An empty array leaves the counters below untouched.
                            ret = true;//车辆状态更新，marker需要更新
                        }

                        // getJSONArray throws when "drivers" is absent. The catch below then skips
                        // the driver update, the counters, the batch redraw and the broadcast,
                        // while resetFlashStatus still runs.
                        array = object.getJSONArray("drivers");
                        String driverName = "";
                        String driverNameEx = "";
                        String driverPhone = "";
                        // The driver maps are rebuilt only when the response carries at least one
                        // driver. An empty list keeps the previous maps.
                        if (array != null && array.length() > 0) {
                            mMapDriverMap.clear();
                            mMapDriverMapWithVelId.clear();
                            length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = array.getJSONObject(i);//人员信息解析

                                DriverInfo driverInfo = (DriverInfo) JsonUtil.fromJsonToJava(MonitorActivity.this, obj, DriverInfo.class);
                                mMapDriverMap.put(driverInfo.getId(), driverInfo);
                                mMapDriverMapWithVelId.put(driverInfo.getVid(), driverInfo);
                            }

                            DriverInfo driverInfo = null;
                            if (vi_main != null) {
                                driverInfo = gViewerApp.findDriverInfoWithVelId(vi_main.getId());
                            }
                            if (driverInfo != null) {
                                driverPhone = driverInfo.getDt();//获取车载人员电话信息
                                driverName = driverInfo.getDn();//获取车载人员姓名信息
                                if (!driverName.isEmpty()) {//获取车载人员姓名，电话拼接信息
                                    driverNameEx = driverName + "(" + driverPhone + ")";
                                }
                            }
                            if (driverNameEx.isEmpty()) {
                                driverNameEx = getString(R.string.adapter_driver) + getString(R.string.adapter_no_driver_tv);
                            }
                        }
                        // These run even when no drivers came back. In that case the selected
                        // vehicle's driver name, display name and phone all become empty strings.
                        if (vi_main != null) {
                            vi_main.setDriverName(driverName);
                            vi_main.setDriverNameEx(driverNameEx);
                            vi_main.setDriverPhone(driverPhone);
                        }

                        calcVelListStatusNum(ret);
                        mMapView.batchUpdateVehicle();
                        Intent intent1;
                        intent1 = new Intent("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
                        gViewerApp.getApplicationContext().sendBroadcast(intent1);//消息广播
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the activity is finishing or the response failed to parse, so the
            // countdown always restarts from mFlashInterval.
            resetFlashStatus();
        }

        /**
         * On failure the countdown is only restarted while the activity is still alive.
         */
        @Override
        protected void onFailure(Throwable error) {
            if (!isFinishing()) {
                resetFlashStatus();
            }
        }
    }

    private void selectDevice() {

        Intent intent = new Intent();
        intent.putExtra("select", true);
        intent.setClass(this, DeviceListActivity.class);
        this.startActivityForResult(intent, 2);
    }

    /**
     * Returns an empty string when no valid vehicle is selected. The action grid treats that as
     * "no device".
     */
    private String getPopVelIdno() {
        if (mMapDevIndex >= 0 && mMapDevIndex < mVehicleList.size()) {
            VehicleInfo vi = mVehicleList.get(mMapDevIndex);
            return vi.getVehiIDNO();
        } else {
            return "";
        }
    }

    /**
     * Returns null and shows the invalid-GPS message when nothing is selected. The position comes
     * from the app-wide status of the selected vehicle.
     */
    private GeoPoint getCurrentDevicePosition() {
        if (mMapDevIndex != MAP_DEV_INDEX_NULL) {
            VehicleInfo vi = mVehicleList.get(mMapDevIndex);
            DeviceStatusInfo status = gViewerApp.getVehicleStatus(vi.getVehiIDNO());
            GeoPoint gp = MapWebView.getGeoPoint(status, false);
            return gp;
        } else {
            ToastUtil.showToastEx(this.getActivity(), getString(R.string.gpsUnvalid));
        }
        return null;
    }

    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * Only the label is redrawn. Marker positions and icons are not touched.
     */
    private void showDriverName() {
        //车辆列表为空或未选中设备时不处理
        if (mVehicleList != null && mMapDevIndex != MAP_DEV_INDEX_NULL) {
            VehicleInfo vi = mVehicleList.get(mMapDevIndex);
            DeviceStatusInfo ds = vi.getStatus();
            if (vi == null && ds != null) {
                return;
            }
            if (isShowMapDriver) {
                String title = "";
                DeviceStatusInfo dsTmp = vi.getStatus();
                String pInDriver = "";
                if (dsTmp != null) {
                    pInDriver = dsTmp.getpInDriver();
                }
                if (pInDriver.isEmpty()) {
                    pInDriver = vi.getDriverNameEx();
                }
                title = pInDriver;
                mMapView.insertVehicleDriver(vi.getVehiIDNO(), title, vi.getIcon());

            } else {
                mMapView.insertVehicleDriver(vi.getVehiIDNO(), vi.getVehiName(), vi.getIcon());
            }
            mMapView.batchUpdateVehicle();
        }
    }

    final class UploadTextResponseListener extends AbstractAsyncResponseListener {

        @Override
        protected void onSuccess(JSONObject object) {
            if (MonitorActivity.this.isFinishing()) {
                return;
            }
            logger.log(Level.INFO, "UploadTextResponseListener " + object.toString());
            try {
                object.getInt("result");
                logger.log(Level.INFO, "UploadTextResponseListener " + object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onFailure(Throwable error) {
            if (isFinishing()) {
                return;
            }

        }
    }

    final class DeviceMoveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.equals(mBtnPrevDevice)) {
                showPrevDevice();
            } else if (v.equals(mBtnNextDevice)) {
                showNextDevice();
            } else if (v.equals(mMap_btn_del)) {
                Message msg = new Message();
                msg.what = MSG_HIDE_INFO_STATUS;
                mHandler.sendMessage(msg);
            } else if (v.equals(mDriverName)) {
                VehicleInfo vi = mMapDevIndex != MAP_DEV_INDEX_NULL ? mVehicleList.get(mMapDevIndex) : null;
                if (vi != null) {
                    callPhone(vi.getDriverPhone());
                }
            } else if (v.equals(mIvDriverName)) {
                //显示/隐藏人员
                if (isShowMapDriver) {
                    mIvDriverName.setImageResource(R.drawable.btn_monitor_driver_normal);
                    isShowMapDriver = false;
                } else {
                    mIvDriverName.setImageResource(R.drawable.btn_monitor_driver_press);
                    isShowMapDriver = true;
                }
                showDriverName();
            } else if (v.equals(mLLayoutMarkerCluster)) {
                //标注聚合开关
                if (mIsLoadDevInMap && mMapView != null) {
                    boolean clusterStatus = !gViewerApp.getMarkerCluster();
                    SharedPreferences.Editor editor = mPreferences.edit();
                    gViewerApp.setMarkerCluster(clusterStatus);
                    editor.putBoolean("marker_cluster", clusterStatus);
                    editor.commit();
                    updaterMarkerCluter(clusterStatus);
                    if (clusterStatus) {
                        mMapView.openMarkCluster();
                    } else {
                        mMapView.closeMarkCluster();
                    }
                }
            } else if (v.equals(mLLayoutMapLocation)) {
                isShowMapLocation = !isShowMapLocation;
                if (isShowMapLocation){
                    AnimationUtils.showAndHiddenAnimation(mLLayoutMapLocation2, AnimationUtils.AnimationState.STATE_SHOW,1000);

                    AnimationUtilsEx.moveDownAnimation(mLLayoutMapLocationSearch,view2MinTopMargin,view2MaxTopMargin,view2LeftMargin,view2RightMargin);

                }else {
                    AnimationUtils.showAndHiddenAnimation(mLLayoutMapLocation2, AnimationUtils.AnimationState.STATE_HIDDEN,1000);

                    AnimationUtilsEx.moveUpAnimation(mLLayoutMapLocationSearch,view2MinTopMargin,view2MaxTopMargin,view2LeftMargin,view2RightMargin);

                }
            } else if (v.equals(mLLayoutPositionStatus)) {
                if (!mIsLoadDevInMap) {
                    return;
                }
                mIsOpenUser = !mIsOpenUser;
                double mLatitude = 0.0;
                double mLongitude = 0.0;
                //获取用户当前位置，按地图类型转换坐标后标注
                if (mIsOpenUser) {
                    // The first location found is cached in mLocation and reused on later toggles.
                    if (mLocation == null) {
                        mLocation = LocationUtils.getInstance(getActivity()).showLocation();
                    }
                    if (mLocation != null) {
                        String lat = "";
                        String lng = "";
                        mLongitude = mLocation.getLongitude();
                        mLatitude = mLocation.getLatitude();
                        boolean hasPosition = false;
                        if (gViewerApp.getMapType() == 2) {//百度地图
                            GPSValueV2 gpsBd09Info = GPSConvertUtilV2.bd09_encrypt(mLatitude, mLongitude);
                            lat = String.valueOf(gpsBd09Info.lat);
                            lng = String.valueOf(gpsBd09Info.lon);
                            hasPosition = true;
                        } else if (gViewerApp.getMapType() == 4 || gViewerApp.getMapType() == 3) {//火星地图（高德）
                            GPSValueV2 gpsBd09Info = GPSConvertUtilV2.gcj_encrypt(mLatitude, mLongitude);
                            lat = String.valueOf(gpsBd09Info.lat);
                            lng = String.valueOf(gpsBd09Info.lon);
                            hasPosition = true;
                        } else if (gViewerApp.getMapType() == 10) {
                            lat = String.valueOf(mLatitude);
                            lng = String.valueOf(mLongitude);
                            hasPosition = true;
                        }
                        if (hasPosition) {
                            mMapView.addPositionMark(lat, lng);
                        }
                    }
                }
                else {
                    mMapView.clearPositionMark();
                }
            } else if (v.equals(mLayoutMapVehiInfo)) {
                if (!mIsShowMapFunction) {
                    showCurrentDevice();
                    Message msg = new Message();
                    msg.what = MSG_SHOW_INFO_STATUS;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = MSG_HIDE_INFO_STATUS;
                    mHandler.sendMessage(msg);
                }
            } else if (v.equals(mLayoutMapFalshSecond)) {
                setupFlashInterval();
            } else if (v.equals(mIvStreetView)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StreetViewActivity.class);
                startActivityForResult(intent, 3003);
            } else if (v.equals(mLLayoutCustomizeMap)) {
                //设置自定义地图覆盖物
                mLocalViewCus = getLayoutInflater().inflate(R.layout.cus_map_menu, null, false);
                if (mPopupMenuWindowCus == null) {
                    mPopupMenuWindowCus = new PopupWindow(mLocalViewCus, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
                    // On dismiss, the current filter list is applied to the map. Selected entries
                    // are inserted, updated and selected, and unselected ones are deleted. The
                    // popup is then dropped so the next click builds a fresh one.
                    mPopupMenuWindowCus.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            List<CusMapInfoBean> data = mCusAdapter.getmFilterList();
                            if (data.size() > 0 && mMapView != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    CusMapInfoBean info = data.get(i);
                                    if (info.isSelect()) {
                                        //选中
                                        mMapView.insertMarker(info.getId());
                                        mMapView.updateMarker(info.getId(),info.getAreaType(),info.getName(),info.getJingdu(),info.getWeidu(),info.getGgType(),info.getColor(),0,info.getRadius());
                                        mMapView.selectMarker(info.getId());
                                    }else {
                                        //未选中则删除
                                        mMapView.deleteMarker(info.getId());
                                    }
                                }
                            }
                            mPopupMenuWindowCus = null;
                        }
                    });
                    mLocalViewCus.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (mPopupMenuWindowCus != null && mPopupMenuWindowCus.isShowing()) {
                                    if(mPopupMenuWindowCus.isShowing()) {
                                        mPopupMenuWindowCus.dismiss();
                                        mPopupMenuWindowCus = null;
                                    }
                                    return false;
                                }
                            }
                            return false;
                        }
                    });
                    // Outside touches only dismiss a PopupWindow that has a background, which is
                    // why an empty BitmapDrawable is set next.
                    mPopupMenuWindowCus.setOutsideTouchable(true); // 触摸popupwindow外部，popupwindow消失，需设置背景才能生效
                    mPopupMenuWindowCus.setBackgroundDrawable(new BitmapDrawable());
                    initPopupCusWindow();
                }
            }
        }
    }


    public final class MyMapViewListener implements MapWebView.MapViewListener {

        @Override
        public void onLoadMapSuc() {
            loadDeviceInMap();
        }

        @Override
        public void MonitorOnclick(String velIdno) {
            MonitorBkOnclick(velIdno);
        }
    }

    final class OnMapClickListener implements RecyclerViewMapAdapter.OnMapClickListener {

        @Override
        public void onClick(int type, View view, int positon) {

            String popVelIdno = getPopVelIdno();

            if (popVelIdno.equals("")) {
                ToastUtil.showToastEx(getActivity(), getString(R.string.current_state_info_no_dev));//"无设备信息"
                return;
            }

            VehicleInfo vi = gViewerApp.findVehicleWithVehiIdno(popVelIdno);
            if (vi != null) {
                // A vehicle with a non-zero statusVel, or one whose service has expired while the
                // expire reminder is 0, may only use types 4, 5, 6 and 8. Every other type shows a
                // message and stops here.
                if (vi.getStatusVel() > 0) {
                    if ((type != 4) && (type != 5) && (type != 6) && (type != 8)) {
                        if (vi.getStatusVel() == 1) {
                            ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_maintain_tv));
                        } else if (vi.getStatusVel() == 2) {
                            ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_disable_tv));
                        } else if (vi.getStatusVel() == 3) {
                            ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_rrears_tv));
                        }
                        return;
                    }
                } else if (vi.getDevAdt() && (gViewerApp.getmVelExpireRemind() == 0)) {
                    if ((type != 4) && (type != 5) && (type != 6) && (type != 8)) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_service_expired_tv));
                        return;
                    }
                }
            }

            // vi is null when the selected id is not found by findVehicleWithVehiIdno. The
            // restriction checks above are then skipped.
            if ((type == 0) || (type == 2)) {
                StandardDeviceInfo videoDevInfo = vi.getVideoDevInfo();
                if (videoDevInfo == null) {
                    return;
                }

                videoDevInfo.getStatus();
                DeviceStatusInfo videoStatus = vi.getStatus();
                int status2 = 0;
                if (videoStatus != null && videoStatus.getStatus2() != null) {
                    status2 = videoStatus.getStatus2();
                }

                // Bit 9 and bit 8 of status2 each block live video and playback with the same
                // message. A missing status2 counts as 0 and blocks nothing.
                int isChecked = (status2 >> 9) & 0x0001;
                if (isChecked > 0) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehi_flow_over));
                    return;
                }
                isChecked = (status2 >> 8) & 0x0001;
                if (isChecked > 0) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehi_flow_over));
                    return;
                }

                if (videoDevInfo.getUserStatus() == 1) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.dev_disabled));
                    return;
                }
                String devIdno = vi.getVideoDevIdno();//获取视频设备的devIdno

                if ((type == 0) || (type == 2)) {//0：实时视频；2：录像回放
                    if (devIdno.isEmpty()) {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.no_video_dev));
                        return;
                    }
                }

                Intent intent = new Intent();
                if (type == 0) {
                    if (!devIdno.isEmpty()) {
                        intent.putExtra("devIdno", devIdno);
                        if (GViewerApp.VIETMAP_VER) {
                            intent.setClass(getActivity(), PreviewActivityBefore.class);
                        } else {
                            intent.setClass(getActivity(), PreviewActivity.class);
                        }
                        startActivityForResult(intent, 2000);
                    }
                } else {
                    intent.putExtra("velIdno", popVelIdno);
                    intent.setClass(getActivity(), PlaybackListActivity.class);
                    startActivityForResult(intent, 2003);
                }

            } else if ((type == 1)) {//轨迹回放
                Intent intent = new Intent();
                intent.putExtra("velIdno", popVelIdno);
                intent.setClass(getActivity(), TrackPlayActivity.class);
                startActivityForResult(intent, 2001);

            } else if ((type == 3)) { // texter

                StandardDeviceInfo deviceInfo = vi.getTtsDeviceInfo();

                if (deviceInfo == null) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.dev_disabled_ex));
                    return;
                }

                if (deviceInfo.getUserStatus() == 1) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.dev_disabled_ex));
                    return;
                }

                if (deviceInfo.getStatus().getOnline() == 0) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.map_list_text_offline));
                    return;
                }

                mDialog = new TextDeliveryDialogLayout(getActivity(), mPreferences, deviceInfo.getDevIDNO(), gViewerApp);
                mDialog.show();

            } else if ((type == 4)) {//车辆信息
                Intent intent = new Intent();
                intent.putExtra("velIdno", popVelIdno);
                if (!GViewerApp.VIETMAP_VER) {
                    intent.setClass(getActivity(), VehiDetailActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    intent.setClass(getActivity(), VehiDetailActivityBk.class);
                    startActivityForResult(intent, 0);
                }

            } else if ((type == 5)) {
                Intent intent = new Intent();
                intent.putExtra("velIdno", popVelIdno);
                intent.setClass(getActivity(), CertificateEnterActivity.class);
                startActivityForResult(intent, 2003);
            } else if ((type == 6)) {
                Intent intent = new Intent();
                intent.putExtra("velIdno", popVelIdno);
                intent.setClass(getActivity(), DevInstallActivity.class);
                startActivityForResult(intent, 2006);
            } else if ((type == 7)) {//车辆跟踪
                //车辆在线才可使用该功能
                if (!vi.isOnline()) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.map_list_text_offline));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("velIdno", popVelIdno);
                intent.setClass(getActivity(), VehicleTrackActivity.class);
                startActivityForResult(intent, 2005);
            } else if ((type == 8)) {//导航
                navi2Device();
            } else if ((type == 9)) {//里程

                String id = URLEncoder.encode(vi.getVehiIDNO());
                String url = gViewerApp.getServerAddress() + "h5/#/pages/rpt/vehicleMileage/vehicleMileageReport?sessionId=" + gViewerApp.getJsession() + "&selectId=" + vi.getId() + "&selectValue=" + id;
                String title = mContext.getString(R.string.reportName1);

                gViewerApp.SetIsWebKeyBack(false);
                Intent intent = new Intent();
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("hideTitle", true);
                intent.putExtra("isPopupKeyBack", false);
                intent.setClass(getActivity(), WebViewActivityEx.class);
                getActivity().startActivityForResult(intent, 1);

                logger.log(Level.INFO, "MonitorActiity Licheng aquired:" + url);
            }
        }
    }

    final class devStatusGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        /**
         * A vertical fling of more than 50 px expands the panel when it goes up and collapses it
         * when it goes down. Smaller flings change nothing. mIsExpand also decides whether the
         * alarm row may show in showCurrentDeviceStatus.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            if (e1.getY() - e2.getY() > 50) {
                mIsExpand = true;

                AnimationUtils.showAndHiddenAnimation(mLayoutMapDevExpand, AnimationUtils.AnimationState.STATE_SHOW, 1000);
                if (mIsShowAlarm) {
                    AnimationUtils.showAndHiddenAnimation(mLayoutMapAlarm, AnimationUtils.AnimationState.STATE_SHOW, 1000);
                }
                if (mLayoutMapFunction.isExpand()) {
                    mLayoutMapFunction.expand();
                }
            } else if (e2.getY() - e1.getY() > 50) {
                mIsExpand = false;

                AnimationUtils.showAndHiddenAnimation(mLayoutMapDevExpand, AnimationUtils.AnimationState.STATE_HIDDEN, 1000);
                if (mIsShowAlarm) {
                    AnimationUtils.showAndHiddenAnimation(mLayoutMapAlarm, AnimationUtils.AnimationState.STATE_HIDDEN, 1000);
                }
                if (!mLayoutMapFunction.isExpand()) {
                    mLayoutMapFunction.collapse();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }

    /**
     * Builds the action grid for devices without video. There are 7 slots, plus slot 7 for mileage
     * when privilege "211" is held and getmNewOldWebVersion() > 5. Each id is one of the type
     * values OnMapClickListener.onClick branches on. Slots whose privilege is missing are left
     * out, so list positions do not equal ids.
     */
    private void setUserPriviLstGps(){
        int  cnt = 7;
        if(gViewerApp.checkPrivi("211")){
            if(gViewerApp.getmNewOldWebVersion()>5){
                cnt++;
            }
        }
        for (int i = 0; i < cnt; i++) {
            UserPriviInfo upi = new UserPriviInfo();
            boolean enabled = false;
            if (i == 0) {
                if (gViewerApp.checkPrivi("631")) {
                    upi.setId(1);
                    upi.setPriviImageId(R.drawable.a_page_map_gps_back);
                    upi.setTitleName(getActivity().getString(R.string.adapter_track_playback));
                    enabled = true;
                }
            } else if (i == 1) {
                if (gViewerApp.checkPrivi("656")) {
                    upi.setId(3);
                    upi.setPriviImageId(R.drawable.a_page_map_tts);
                    upi.setTitleName(getActivity().getString(R.string.adapter_send_text));
                    enabled = true;
                }
            } else if (i == 2) {
                upi.setId(4);
                upi.setPriviImageId(R.drawable.a_page_map_dev_info);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_information));
                enabled = true;
            } else if (i == 3) {
                if (gViewerApp.checkPrivi("48") && !GViewerApp.VIETMAP_VER) {
                    upi.setId(5);
                    upi.setPriviImageId(R.drawable.a_page_map_dev_certificate);
                    upi.setTitleName(getActivity().getString(R.string.adapter_vel_certificate));
                    enabled = true;
                }
            } else if (i == 4) {
                if (gViewerApp.checkPrivi("48")&& !GViewerApp.VIETMAP_VER) {
                    upi.setId(6);
                    upi.setPriviImageId(R.drawable.a_page_map_dev_install);
                    upi.setTitleName(getActivity().getString(R.string.adapter_dev_install));
                    enabled = true;
                }
            } else if (i == 5&& !GViewerApp.VIETMAP_VER) {
                upi.setId(7);
                upi.setPriviImageId(R.drawable.a_page_map_dev_track);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_track));
                enabled = true;
            }else if (i == 6&& !GViewerApp.VIETMAP_VER) {
                upi.setId(8);
                upi.setPriviImageId(R.drawable.a_page_map_navi);
                upi.setTitleName(getActivity().getString(R.string.map_navi));
                enabled = true;
            } else if (i == 7) {
                if (gViewerApp.checkPrivi("211")) {
                    upi.setId(9);
                    upi.setPriviImageId(R.drawable.a_page_map_licheng);
                    upi.setTitleName(getActivity().getString(R.string.map_licheng));
                    enabled = true;
                }
            }
            if(enabled){
                userPriviLstGps.add(upi);
            }
        }
    }

    /**
     * Builds the action grid for video devices. There are 9 slots, plus slot 9 for mileage under
     * the same "211" and web-version rule as the GPS list. Here each id equals its slot number,
     * matching the type values OnMapClickListener handles.
     */
    private void setUserPriviLstVidoe(){
        int  cnt = 9;
        if(gViewerApp.checkPrivi("211")){
            if(gViewerApp.getmNewOldWebVersion()>5){
                cnt++;
            }
        }
        for (int i = 0; i < cnt; i++) {
            UserPriviInfo upi = new UserPriviInfo();
            boolean enabled = false;
            if (i == 0) {
                if (gViewerApp.checkPrivi("621")) {
                    upi.setId(i);
                    upi.setPriviImageId(R.drawable.a_page_map_play_video);
                    upi.setTitleName(getActivity().getString(R.string.adapter_live_video));
                    enabled = true;
                }
            } else if (i == 1) {
                if (gViewerApp.checkPrivi("631")) {
                    upi.setId(i);
                    upi.setPriviImageId(R.drawable.a_page_map_gps_back);
                    upi.setTitleName(getActivity().getString(R.string.adapter_track_playback));
                    enabled = true;
                }
            } else if (i == 2) {
                if (gViewerApp.checkPrivi("641")) {
                    upi.setId(i);
                    upi.setPriviImageId(R.drawable.a_page_map_play_back);
                    upi.setTitleName(getActivity().getString(R.string.adapter_video_playback));
                    enabled = true;
                }
            } else if (i == 3) {
                if (gViewerApp.checkPrivi("656")) {
                    upi.setId(3);
                    upi.setPriviImageId(R.drawable.a_page_map_tts);
                    upi.setTitleName(getActivity().getString(R.string.adapter_send_text));
                    enabled = true;
                }
            } else if (i == 4) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_dev_info);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_information));
                enabled = true;
            } else if (i == 5) {
                if (gViewerApp.checkPrivi("48")&& !GViewerApp.VIETMAP_VER) {
                    upi.setId(i);
                    upi.setPriviImageId(R.drawable.a_page_map_dev_certificate);
                    upi.setTitleName(getActivity().getString(R.string.adapter_vel_certificate));
                    enabled = true;
                }
            } else if (i == 6) {
                if (gViewerApp.checkPrivi("48")&& !GViewerApp.VIETMAP_VER) {
                    upi.setId(i);
                    upi.setPriviImageId(R.drawable.a_page_map_dev_install);
                    upi.setTitleName(getActivity().getString(R.string.adapter_dev_install));
                    enabled = true;
                }
            } else if (i == 7&& !GViewerApp.VIETMAP_VER) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_dev_track);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_track));
                enabled = true;
            }else if (i == 8&& !GViewerApp.VIETMAP_VER) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_navi);
                upi.setTitleName(getActivity().getString(R.string.map_navi));
                enabled = true;
            } else if (i == 9) {
                if (gViewerApp.checkPrivi("211")) {
                    upi.setId(9);
                    upi.setPriviImageId(R.drawable.a_page_map_licheng);
                    upi.setTitleName(getActivity().getString(R.string.map_licheng));
                    enabled = true;
                }
            }
            if(enabled){
                userPriviLstVideo.add(upi);
            }
        }
    }


    /**
     * Fills all ten entries, 0 to 9, of the app-wide privilege map, keyed by the same numbers used
     * as action types. No privilege check is made here.
     */
    private void getUserPriviInfo() {
        mMapUserPriviInfo = gViewerApp.getMapUserPriviInfo();
        for (int i = 0; i < 10; i++) {
            UserPriviInfo upi = new UserPriviInfo();

            if (i == 0) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_play_video);
                upi.setTitleName(getActivity().getString(R.string.adapter_live_video));
            } else if (i == 1) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_gps_back);
                upi.setTitleName(getActivity().getString(R.string.adapter_track_playback));
            } else if (i == 2) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_play_back);
                upi.setTitleName(getActivity().getString(R.string.adapter_video_playback));
            } else if (i == 3) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_tts);
                upi.setTitleName(getActivity().getString(R.string.adapter_send_text));
            } else if (i == 4) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_dev_info);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_information));
            } else if (i == 5) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_dev_certificate);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_certificate));
            } else if (i == 6) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_dev_install);
                upi.setTitleName(getActivity().getString(R.string.adapter_dev_install));
            } else if (i == 7) {
                upi.setId(i);
                upi.setPriviImageId(R.drawable.a_page_map_dev_track);
                upi.setTitleName(getActivity().getString(R.string.adapter_vel_track));
            }  else if (i == 8) {
                upi.setId(8);
                upi.setPriviImageId(R.drawable.a_page_map_navi);
                upi.setTitleName(getActivity().getString(R.string.map_navi));
            }
            else if (i == 9) {
                upi.setId(9);
                upi.setPriviImageId(R.drawable.a_page_map_licheng);
                upi.setTitleName(getActivity().getString(R.string.map_licheng));
            }


            mMapUserPriviInfo.put(i, upi);
        }
    }

    /**
     * Registered from onResume but only when no receiver exists. The receiver stays registered
     * across pauses until onDestroy.
     */
    private void registerMessageReceiver() {
        if (mMessageReceiver == null) {
            mMessageReceiver = new MessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_GEO_ADDRESS");
            getActivity().registerReceiver(mMessageReceiver, filter);
        }
    }

    /**
     * Updates the address line only when the broadcast names the selected vehicle. The new text is
     * read from that vehicle, not from the intent.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            
            if ("net.renvonia.MESSAGE_RECEIVED_GEO_ADDRESS".equals(action)) {
                String devIdno = intent.getStringExtra("net.renvonia.MESSAGE_KEY_VEHICLE");
                if ((mMapDevIndex != MAP_DEV_INDEX_NULL) && (mVehicleList.size() > 0)) {
                    VehicleInfo vi = mVehicleList.get(mMapDevIndex);
                    if ((vi != null) && (devIdno.equals(vi.getVehiIDNO()))) {
                        mDevAddrValue.setText(vi.getAddress());
                    }
                }
            }
        }
    }

    /**
     * Each choice first checks that its app is installed. Otherwise it shows a message to install
     * it. The dialog closes in every case.
     */
    private void navi2Device() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);

        String[] items = new String[3];
        items[0] = getString(R.string.map_baidu);
        items[1] = getString(R.string.map_gaoDe);
        items[2] = getString(R.string.map_tencent);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int which) {

                if (which == 0) {
                    if (isInstallBaiduMap()) {
                        naviBaiduMap();
                    } else {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.map_please_install_baidu));
                    }
                } else if (which == 1) {
                    if (isInstallGaodeMap()) {
                        naviGaodeMap();
                    } else {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.map_please_install_gaode));
                    }
                } else if (which == 2) {
                    if (isInstallTencentMap()) {
                        naviTencentMap();
                    } else {
                        ToastUtil.showToastEx(getActivity(), getString(R.string.map_please_install_tencent));
                    }
                }
                mDlgNavi.dismiss();
            }
        });
        mDlgNavi = builder.create();
        mDlgNavi.show();
    }

    //查询软件是否安装
    private boolean isInstallBaiduMap() {
        return isInstallByread("com.baidu.BaiduMap");
    }

    //查询软件是否安装
    private boolean isInstallGaodeMap() {
        return isInstallByread("com.autonavi.minimap");
    }

    //查询软件是否安装
    private boolean isInstallTencentMap() {

        return isInstallByread("com.tencent.map");
    }

//=======================================百度地图=========================================

    //导航到当前设备位置（百度地图）
    private boolean naviBaiduMap() {
        GeoPoint gp = getCurrentDevicePosition();
        if (gp == null) {
            return false;
        }
        boolean ret = false;
        try {
            Intent intent = Intent.getIntent("intent://map/direction?origin=我的位置"
                    + "&destination=latlng:" + gp.weiDu + "," + gp.jingDu + "|name=目的地" +
                    "&mode=driving&region=" +
                    "&coord_type=wgs84" +
                    "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isInstallBaiduMap()) {
                startActivity(intent);//启动调用
                ret = true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }


//=======================================高德地图=========================================

    //导航到当前设备位置（高德地图）
    private boolean naviGaodeMap() {
        GeoPoint gp = getCurrentDevicePosition();
        if (gp == null) {
            return false;
        }
        boolean ret = false;
        try {
            Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=cmsv6&poiname=&lat=" + gp.weiDu + "&lon=" + gp.jingDu + "&dev=1&style=2");
            if (isInstallGaodeMap()) {
                startActivity(intent);//启动调用
                ret = true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return ret;
    }


//=======================================腾讯地图=========================================

    private boolean naviTencentMap() {
        // weiDu and jingDu are parsed as numbers here, so a non-numeric value throws
        // NumberFormatException. Unlike the other two navigation paths, this one does not check
        // for installation itself and relies on navi2Device.
        GeoPoint gp = getCurrentDevicePosition();
        if (gp == null) {
            return false;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=目的地&tocoord="
                + (Double.parseDouble(gp.weiDu)) + "," + (Double.parseDouble(gp.jingDu))));
        startActivity(intent);
        return true;
    }

    private GViewerApp gViewerApp;
    private boolean isShowMapLocation = false;

    private int view2MaxTopMargin = 40;
    private int view2MinTopMargin = 0;
    private int view2LeftMargin = 72;
    private int view2RightMargin = 72;

    private List<VehicleInfo> mVehicleListSearch = new ArrayList<>();

    private CharSequence mWord;

    private Location mLocation;
    private boolean mIsOpenUser = false;

    protected class SearchWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mWord = s;
            String filter = mWord.toString();
            filterDevice(filter);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private PopupWindow mPWMapSearch;
    private ListView mLVMapSearch;

    //输入框内容监听
    protected void filterDevice(String filter) {
        // Empty input does nothing: the popup stays as it was and the result list is not cleared.
        // The popup is created once, on the first non-empty text, with the width the search box
        // has at that moment.
        if (filter.length() > 0) {
            if (mPWMapSearch == null) {
                View contentView = View.inflate(getActivity(), R.layout.map_text_search_item_list, null);
                mLVMapSearch = (ListView) contentView.findViewById(R.id.item_list);
                // Focusable here, then set to false below, so the search box keeps the keyboard
                // while the list is open.
                mPWMapSearch = new PopupWindow(contentView, mMapLocationEditSearch.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
                mLVMapSearch.setAdapter(mMapSearchAdapter);
                mPWMapSearch.setOutsideTouchable(true);
                mPWMapSearch.setFocusable(false);
                mPWMapSearch.setBackgroundDrawable(new ColorDrawable(0x00000000));
                mPWMapSearch.showAsDropDown(mMapLocationEditSearch, 0, 0);
            }

            mVehicleListSearch.clear();
            for (int index = 0; index < mVehicleList.size(); ++index) {
                VehicleInfo vi = mVehicleList.get(index);
                if (vi.matchKey(filter)) {
                    mVehicleListSearch.add(vi);
                }
            }


            if (!mPWMapSearch.isShowing()) {
                mPWMapSearch.showAsDropDown(mMapLocationEditSearch, 0, 0);
                // From 5 matches up, the popup height is fixed at 250 px. Below that it wraps its
                // content. The size is only set when the popup is shown again, not while it stays
                // open.
                if (mVehicleListSearch.size() >= 5) {
                    mPWMapSearch.update(mMapLocationEditSearch.getWidth(), 250);//设置PopupWindow的高度
                } else {
                    mPWMapSearch.update(mMapLocationEditSearch.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);//设置PopupWindow的 高度
                }
            }

            mMapSearchAdapter.notifyDataSetChanged();
            //添加listview的item选择事件
            mLVMapSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Clearing the text fires SearchWatcher with an empty string. filterDevice
                    // ignores empty input, so mVehicleListSearch still holds the clicked entry
                    // when position is read below.
                    mMapLocationEditSearch.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mMapLocationEditSearch.getWindowToken(), 0);

                    if (mPWMapSearch != null && mPWMapSearch.isShowing()) {
                        mPWMapSearch.dismiss();
                    }
                    //点击相应item，则在页面调用定位相应车辆代码
                    String velIdno = mVehicleListSearch.get(position).getVehiIDNO();
                    selectDevice(velIdno);
                }
            });
        }
    }

    /**
     * Fills the popup built in the caller and shows it from the bottom. The list starts on points,
     * and the three tabs swap the adapter data between points, lines and areas.
     */
    private void initPopupCusWindow() {
        //关闭pop
        if (mPopupMenuWindowCus != null && mPopupMenuWindowCus.isShowing()) {
            mPopupMenuWindowCus.dismiss();
        }
        mTvCusPoint = mLocalViewCus.findViewById(R.id.tv_point);
        mTvCusLine = mLocalViewCus.findViewById(R.id.tv_line);
        mTvCusSurface = mLocalViewCus.findViewById(R.id.tv_surface);
        mRvCusContent = mLocalViewCus.findViewById(R.id.rv_cus_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRvCusContent.setLayoutManager(manager);
        mRvCusContent.setItemAnimator(new DefaultItemAnimator());
        if(mCusAdapter == null){
            mCusAdapter = new CusMapAdapter(mContext,gViewerApp);

        }
        mRvCusContent.setAdapter(mCusAdapter);
        //默认为点
        mCusAdapter.setCusMapListData(gViewerApp.getCusMapPointLst());
        mTvCusPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCusAdapter.setCusMapListData(gViewerApp.getCusMapPointLst());
                mCusAdapter.notifyDataSetChanged();
            }
        });
        mTvCusLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCusAdapter.setCusMapListData(gViewerApp.getCusMapLineLst());
                mCusAdapter.notifyDataSetChanged();
            }
        });
        mTvCusSurface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCusAdapter.setCusMapListData(gViewerApp.getCusMapSurfaceLst());
                mCusAdapter.notifyDataSetChanged();
            }
        });
        mPopupMenuWindowCus.showAtLocation(mLocalViewCus, Gravity.BOTTOM, 0, 0);

    }

    public Activity getActivity() {
        return this;
    }

}
