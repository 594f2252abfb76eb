package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.renvonia.cmsv7.adapter.RecyclerViewMapAdapter;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.map.GeoPoint;
import net.renvonia.cmsv7.map.MapWebView;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.cmsv7.widget.LinePagerIndicatorDecoration;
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

/**
 * @ClassName: MonitorActivityBk
 * @Description: 监控 主窗口
 *
 */

public class MonitorActivityBk extends AppCompatActivity {
    private static final Logger logger = LoggerFactory.getLogger();
    public static final int MODE_WORLD_PRIVATE = 0;
    private WebView mWebView;
    private MapWebView mMapView;
    private GViewerApp gViewerApp;
    private List<VehicleInfo> mVehicleList;
    private Map<Integer, DriverInfo> mMapDriverMap; // 离线驾驶员信息Map<id,driverInfo>
    private Map<Integer, DriverInfo> mMapDriverMapWithVelId; // 离线驾驶员信息Map<velId,driverInfo>
    private GradientDrawable mGdOnline;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewGps;
    private Button mIvDeviceSelect;
    private Button mBtnPrevDevice;
    private Button mBtnNextDevice;
    private ImageView mIvDriverName;// 显示驾驶员名称
    private ImageView mIvStreetView;// 街景窗口
    private RecyclerViewMapAdapter mAdapter;
    private LinearLayout mLayoutMapFunction; // 显示功能视频、录像、回放.....
    private LinearLayout mLayoutMapVehiInfo; // 显示对应车辆的信息
    private LinearLayout mLayoutMapDevStatus; //车辆在线时显示车辆状态基本信息
    private UMExpandLLayout mLayoutMapDevStatusEx; //车辆状态信息
    private UMExpandLLayout mUMELayoutMapDevMile; // 车辆当日里程数
    private RelativeLayout mRLayoutWaterOil; //显示水位或者油量的布局
    private LinearLayout mLayoutWaterLevel; //显示水位布局信息,显示或隐藏
    private LinearLayout mLayoutMapOil; //显示油量布局
    private LinearLayout mLayoutMapFalshSecond; //显示刷新倒计时布局
    private ImageView mIvFalshSecond; //刷新倒计时刷新中显示
    private MyScollView mSvMapDevFunction; // 重写ScovllView,主要为获取手势
    private Button mMap_btn_del; //车辆信息隐藏按钮
    private TextView mDevOnline; //车辆状态(在线-行驶，在线-静止...)
    private TextView mDriverName; //司机名字
    private TextView mDevName;//车牌号
    private TextView mTvTodayMile;
    private TextView mTvTodayMileValue;
    private TextView mDevTimeValue; //车辆GPS时间
    private TextView mDevSpeedValue; //车辆速度
    private TextView mDevWaterValue; //水位值
    private TextView mTvDevMile; //车辆里程数文字
    private TextView mTvDevMileValue; //车辆里程数据
    private TextView mDevOilValue; //油量
    private TextView mDevOil;//油量标签
    private TextView mDevOilValue2;
    private TextView mDevOil2;
    private MarqueeTextView mDevAddrValue; //车辆地址
    private MyTextView mDevStatusValue; //车辆状态表现
    private MyTextView mDevAlarmValue; //车辆报警信息
    private TextView mDevTextSecond; //刷新倒计时
    private UMExpandLLayout mLayoutMapAlarm; //车辆报警展开模块
    private TextView mStatusOnlineNum; //在线
    private TextView mStatusOfflineNum; //离线
    private TextView mStatusAlarmNum; //报警
    private TextView mStatusParkNum; //停车
    private TextView mStatusUnpositionNum; //未定位
    private TextView mStatusIdleNum; //怠速
    private SharedPreferences mPreferences;
    private Animation mRotateAnimation;

    private int DELAY_TIMER_STATUS = 1 * 1000; //status invoke time 1 s
    private final static int MSG_TIMER_STATUS = 1;
    private final static int MSG_SHOW_INFO_STATUS = 10;
    private final static int MSG_HIDE_INFO_STATUS = 11;
    private final static int MAP_DEV_INDEX_NULL = -1;
    private final static int FLASH_ALL_TIME = 180;
    private final static String FLASH_INTERVAL = "flash_interval";

    private StatusHandler mHandler;
    private Timer mTimer;
    private int mMapDevIndex = MAP_DEV_INDEX_NULL;
    private Map<String, GeoPoint> mMapDevLocations = new HashMap<String, GeoPoint>(); // <VeId,GeoPoint>
    private Boolean mIsLoadDevInMap = false;
    private Integer mFlashInterval;
    private Integer mFlashLeftSecond;
    private Integer mFlashAllLeftSecond; //全部显示刷新剩余时间
    private boolean mIsFlashing;
    private boolean mIsFlashAll; //是否全部显示请求
    private Boolean mIsPause = false;
    private boolean mIsShowMapFunction = false;
    private String mDriver = "";
    private String mPhone = ""; // 驾驶员电话号码
    private boolean isShowMapDriver = false;
    private int mCurrentDevIndex = 0; //当前请求实时在线数据设备是哪些
    private int mTotalDevIndex = 0; //当前请求实时在线数据设备具体页数
    private int mDevIndex = 300; // 每一次获取实时数据的设备数量

    private ArrayList<UserPriviInfo> userPriviLstVideo =  new ArrayList<UserPriviInfo>();
    private ArrayList<UserPriviInfo> userPriviLstGps =  new ArrayList<UserPriviInfo>();
    private int mCount;
    private Map<Integer, UserPriviInfo> mMapUserPriviInfo;

    private String mJingDu;
    private String mWeiDu;
    private int mDevStatusHeight = 0;
    private boolean mIsExpand = true;
    private boolean mIsFirstExpand = false;
    boolean mIsShowAlarm = false;

    private int mDevStatusHeight1 = 0;
    private int mDevStatusHeight2 = 0;
    private int mDevStatusHeightAlarm = 0;

    private GestureDetector mDevStatusGestureDetector;
    private ViewAnimationUtils mDevStatusVAUtils;
    private TextDeliveryDialogLayout mDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitorbk);
        PropertyConfigurator.getConfigurator(this).configure();

        // 0 is the value of Context.MODE_PRIVATE.
        mPreferences = getSharedPreferences("com.babelstart.cmsv7",
                MODE_WORLD_PRIVATE);

        gViewerApp = (GViewerApp) this.getApplication();
        mVehicleList = gViewerApp.getVehiList();
        mMapDriverMap = gViewerApp.getMapDriverInfo();
        getUserPriviInfo();
        setUserPriviLstVidoe();
        setUserPriviLstGps();
        mMapDriverMapWithVelId = gViewerApp.getMapDriverInfoWithVelId();

        mBtnPrevDevice = (Button)findViewById(R.id.map_btn_prev_device);
        mBtnNextDevice = (Button)findViewById(R.id.map_btn_next_device);
        mIvDriverName = (ImageView)findViewById(R.id.map_iv_driver_name);
        mIvStreetView  = (ImageView)findViewById(R.id.map_iv_street_view);
        mLayoutMapFunction = (LinearLayout)findViewById(R.id.map_layout_dev_function);
        mLayoutMapDevStatusEx = (UMExpandLLayout)findViewById(R.id.map_layout_status_ex);
        mMap_btn_del = (Button)findViewById(R.id.map_btn_del);
        mLayoutMapVehiInfo = (LinearLayout)findViewById(R.id.map_layout_vehi_info);
        mUMELayoutMapDevMile = (UMExpandLLayout)findViewById(R.id.map_layout_dev_mile);
        mTvTodayMile = (TextView)findViewById(R.id.map_textview_dev_today_mile);
        mTvTodayMileValue = (TextView)findViewById(R.id.map_textview_dev_today_mile_value);
        mLayoutMapDevStatus = (LinearLayout)findViewById(R.id.map_layout_dev_status);
        mSvMapDevFunction = (MyScollView) findViewById(R.id.map_sv_dev_function);
        mDevOnline = (TextView)findViewById(R.id.map_textview_dev_online);
        mDriverName = (TextView)findViewById(R.id.map_textview_driver_name);
        mDevName = (TextView)findViewById(R.id.map_textview_dev_name);
        mDevSpeedValue = (TextView)findViewById(R.id.map_textview_dev_speed_value);
        mDevTimeValue = (TextView)findViewById(R.id.map_textview_dev_time_value);
        mDevWaterValue = (TextView)findViewById(R.id.map_textview_dev_water_level_value);
        mRLayoutWaterOil = (RelativeLayout)findViewById(R.id.map_layout_dev_water_oil);
        mLayoutWaterLevel =  (LinearLayout)findViewById(R.id.map_layout_dev_water_level);
        mTvDevMile = (TextView)findViewById(R.id.map_textview_dev_mile);
        mTvDevMileValue =  (TextView)findViewById(R.id.map_textview_dev_mile_value);
        mDevOilValue = (TextView)findViewById(R.id.map_textview_dev_oil_value);
        mDevOil = (TextView)findViewById(R.id.map_textview_dev_oil);
        mDevOilValue2 = (TextView)findViewById(R.id.map_textview_dev_oil_2_value);
        mDevOil2 = (TextView)findViewById(R.id.map_textview_dev_oil_2);
        mLayoutMapOil = (LinearLayout)findViewById(R.id.map_layout_dev_oil);
        mDevStatusValue = (MyTextView)findViewById(R.id.map_textview_dev_status_value);
        mDevAddrValue = (MarqueeTextView)findViewById(R.id.map_textview_dev_addr_value);
        mDevAlarmValue = (MyTextView)findViewById(R.id.map_textview_dev_alarm_value);
        mLayoutMapAlarm = (UMExpandLLayout) findViewById(R.id.map_layout_dev_alarm);
        mDevTextSecond = (TextView)findViewById(R.id.map_tv_falsh_second);
        mIvFalshSecond = (ImageView)findViewById(R.id.map_iv_falsh_second);

        mStatusOnlineNum = (TextView)findViewById(R.id.map_tv_online_status);
        mStatusOfflineNum = (TextView)findViewById(R.id.map_tv_offline_status);
        mStatusAlarmNum = (TextView)findViewById(R.id.map_tv_alarm_status);
        mStatusParkNum = (TextView)findViewById(R.id.map_tv_park_status);
        mStatusUnpositionNum = (TextView)findViewById(R.id.map_tv_unposition_status);
        mStatusIdleNum = (TextView)findViewById(R.id.map_tv_idle_status);

        mLayoutMapFalshSecond = (LinearLayout)findViewById(R.id.map_layout_falsh_second);
        mGdOnline = (GradientDrawable)mDevOnline.getBackground(); ///状态背景颜色

        mRecyclerView = (RecyclerView) findViewById(R.id.map_recycler_view);

        mRecyclerViewGps = (RecyclerView) findViewById(R.id.map_recycler_view_gps);

        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(
                1, 5, 1);
        layoutManager.setOrientationType(1);
        mRecyclerView.setLayoutManager(layoutManager);

        SnapHelper snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);

        PagerGridLayoutManager layoutManagerGps = new PagerGridLayoutManager(
                1, 5, 1);
        layoutManagerGps.setOrientationType(1);
        mRecyclerViewGps.setLayoutManager(layoutManagerGps);

        SnapHelper snapHelperGps = new PagerGridSnapHelper();
        snapHelperGps.attachToRecyclerView(mRecyclerViewGps);

        mAdapter = new RecyclerViewMapAdapter();
        mAdapter.SetParamMyAdapter(gViewerApp, this);
        mAdapter.SetUserPriviLstAdapter(userPriviLstVideo,userPriviLstGps);

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinePagerIndicatorDecoration());

        mRecyclerViewGps.setAdapter(mAdapter);

        OnMapClickListener listener = new OnMapClickListener();
        mAdapter.setOnMapClickListener(listener);

        DeviceMoveClickListener listenerDevice = new DeviceMoveClickListener();
        mBtnPrevDevice.setOnClickListener(listenerDevice);
        mBtnNextDevice.setOnClickListener(listenerDevice);
        mMap_btn_del.setOnClickListener(listenerDevice);
        mDriverName.setOnClickListener(listenerDevice);
        mIvDriverName.setOnClickListener(listenerDevice);
        mIvStreetView.setOnClickListener(listenerDevice);
        mLayoutMapVehiInfo.setOnClickListener(listenerDevice);
        mLayoutMapFalshSecond.setOnClickListener(listenerDevice);

        mIvDeviceSelect = (Button) findViewById(R.id.map_btn_search_device);

        mIvDeviceSelect.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDevice(); //选择车辆列表
            }
        });

        // The default refresh interval is 10 seconds when none has been saved.
        mFlashInterval = mPreferences.getInt(FLASH_INTERVAL, 10);

        mWebView = (WebView) findViewById(R.id.webview);
        MyMapViewListener mapViewlistener = new MyMapViewListener();
        mMapView = new MapWebView(mWebView, MonitorActivityBk.this, mapViewlistener);
        mMapView.setupWebView();

        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出一个Toast提示
                ToastUtil.showToast(MonitorActivityBk.this, "hello world");
            }
        });

        mRotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        //动画的时间，单位是ms
        mRotateAnimation.setDuration(500);
        //定义动画的重复次数
        mRotateAnimation.setRepeatCount(0);
        //设置动画的过渡模式
        mRotateAnimation.setInterpolator(new LinearInterpolator());

        /* 右面车辆状态显示 */
        mStatusOnlineNum.setText( String.valueOf(gViewerApp.getVelOnlineNum()) );
        mStatusOfflineNum.setText( String.valueOf(gViewerApp.getVelOfflineNum()) );
        mStatusParkNum.setText( String.valueOf(gViewerApp.getVelParkNum()) );
        mStatusIdleNum.setText( String.valueOf(gViewerApp.getVelIdleNum()) );
        mStatusAlarmNum.setText( String.valueOf(gViewerApp.getVelAlarmNum()) );
        mStatusUnpositionNum.setText(String.valueOf(gViewerApp.getVelUnPositionNum()));

        mDevStatusVAUtils = new ViewAnimationUtils();
        mDevStatusGestureDetector = new GestureDetector(MonitorActivityBk.this, new devStatusGestureListener());

        mSvMapDevFunction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes to the gesture detector and is consumed, so the scroll view
                // itself never scrolls. Vertical flings only expand or collapse the blocks.
                mDevStatusGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // The handler exists whatever the list holds, so the info bar and close button can post
        // to it with no vehicles.
        mHandler = new StatusHandler();
        // 如果存在有车辆，则打开
        if (mVehicleList.size() > 0 && gViewerApp.isHasVehicle()) {
            // 最多上256车
            int devCount = (mVehicleList.size() > 256) ? 256 : mVehicleList
                    .size();//数量大于256就为256反之则为车辆数
            // At most 256 vehicles go on the map. This cap drives both loadDeviceInMap and the
            // eviction in addDeviceOverlay.
            gViewerApp.setMapDevCount(devCount);

            mIsFlashAll = false; //判断是否全部实时刷新
            mFlashAllLeftSecond = FLASH_ALL_TIME;

            resetFlashStatus(); //重置刷新倒计时

            // 启动定时器
            // The timer runs only when there are vehicles.
            runTimerStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so that its window does not outlive the activity.
        if (mDlgFlashSelect != null) {
            mDlgFlashSelect.dismiss();
        }

        // Pending requests and the timer are stopped before teardown, so no callback or tick
        // reaches views after destroy.
        AsyncHttpClient.cancelRequest(this);
        cancelTimerStatus();

        if(userPriviLstVideo != null) {
            userPriviLstVideo.clear();
        }

        if(userPriviLstGps != null) {
            userPriviLstGps.clear();
        }

        super.onDestroy();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        mIsPause = false;
        // An id passed in the intent takes priority. Otherwise the app-wide pending selection is
        // used and cleared, so it applies only once.
        String devIdno = getDevIdnoIntent();
        if (devIdno.equals("")) {
            devIdno = gViewerApp.getSelectDevIdno();
            gViewerApp.setSelectDevIdno("");
        }

        if (!devIdno.equals("")) {
            selectDevice(devIdno);//跳转到地图上
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPause = true;
    }

    protected String getDevIdnoIntent() {
        String devIdno = "";
        Intent intent = this.getIntent();
        if (intent.hasExtra("devIdno")) {
            devIdno = intent.getStringExtra("devIdno");
            // The extra is removed after reading so that later resumes do not reselect the same
            // vehicle.
            intent.removeExtra("devIdno");
        }

        return devIdno;
    }

    /**
     * This is a linear search by vehicle IDNO, and the first match wins. The function panel opens
     * even when no vehicle matches.
     */
    protected void selectDevice(String devIdno) {
        if (!devIdno.equals("")) {
            int index = -1;
            for (int i = 0; i < mVehicleList.size(); i++) {
                VehicleInfo vehicle = mVehicleList.get(i);
                if (vehicle.getVehiIDNO().equals(devIdno)) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {//寻找车辆点击到百度地图前加载状态
                inputDeviceInMap(index);
            }

            Message msg = new Message();
            msg.what = MSG_SHOW_INFO_STATUS;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Marker clicks arrive from the map. The toast warns when the vehicle has no tracked position,
     * and selection still proceeds.
     */
    private void MonitorBkOnclick(String vehiIdno) {
        VehicleInfo vehicleInfo = gViewerApp.findVehicleWithVehiIdno(vehiIdno);
        if(vehicleInfo != null) {
            mIsFirstExpand = false;
            GeoPoint point = mMapDevLocations.get(vehicleInfo.getVehiIDNO());
            if (point == null) {
                showTipGpsUnvalid(vehicleInfo);
            }
            selectDevice(vehiIdno);
        }
    }


    /**
     * The map-loaded callback can fire more than once. The flag keeps markers from being added
     * twice, and it also enables the refresh countdown.
     */
    private void loadDeviceInMap() {
        if (mIsLoadDevInMap)
            return;

        mIsLoadDevInMap = true;
        mMapView.openMarkCluster();

        int startDevIndex = -1;
        int count = 0;
        int size = mVehicleList.size();
        // The first pass adds online vehicles with a valid fix. The second pass adds offline ones
        // with a valid fix. Both passes share one counter capped at getMapDevCount(), so online
        // vehicles take the slots first.
        for (int i = 0; i < size; i++ ) {
            if (count >= gViewerApp.getMapDevCount()) {
                break;
            }

            VehicleInfo vehicle = mVehicleList.get(i);
            if (!vehicle.isOnline()|| !vehicle.isGpsValid()) {
                continue;
            }

            if (startDevIndex == -1) {
                startDevIndex = i;
            }
            addDeviceOverlay(vehicle, false); // 先添加在线车辆到地图上
            count++;
        }

        for (int i = 0; i < size; i++) {
            if (count >= gViewerApp.getMapDevCount())
                break;

            VehicleInfo vehicle = mVehicleList.get(i);
            if (vehicle.isOnline()|| !vehicle.isGpsValid()) {
                continue;
            }

            if (startDevIndex == -1) {
                startDevIndex = i;
            }
            addDeviceOverlay(vehicle, false); //再添加离线车辆到地图上
            count++;
        }

        // The first vehicle placed on the map becomes the selection. If none has a valid fix,
        // index 0 is selected anyway.
        mMapDevIndex = (startDevIndex == -1) ? 0 : startDevIndex;
        updateDeviceInMap(false, true);
        mMapView.batchUpdateVehicle();
        if (mMapDevIndex >= 0 && mHandler != null) {
            Message msg = new Message();
            msg.what = MSG_SHOW_INFO_STATUS;
            mHandler.sendMessage(msg);
        }
    }

    private void falshMapDevice(VehicleInfo vehicle, boolean isSelect) {
        DeviceStatusInfo deviceStatus = vehicle.getStatus();
        if (deviceStatus == null) {
            return ;
        }

        Integer id = GpsUtil.parseStatusImage(MonitorActivityBk.this.getApplication(),
                vehicle, vehicle.getIcon(), true, true);
        mMapView.updateVehicle(vehicle.getVehiIDNO(), id,
                deviceStatus, isSelect,
                vehicle.isPerson(),
                vehicle.getStatusVel());
    }

    /**
     * 1.展示车辆设备类型的地理个位  2. 将对应车辆信息存入map<String,GeoPoint>
     * @param vehicle
     * @param isSelect
     */
    private void addDeviceOverlay(VehicleInfo vehicle, boolean isSelect) {

        String devName;

        //车辆
        if (!vehicle.isPerson()) {
            // The marker label follows the driver toggle. With driver mode on and no driver name,
            // the "no driver" placeholder is used.
            if (isShowMapDriver) {
                devName = vehicle.getDriverName();
                if ("".equals(devName)) {
                    devName = getString(R.string.adapter_driver)
                            + getString(R.string.adapter_no_driver_tv);
                }
            } else {
                devName = vehicle.getVehiName();
            }
            mMapView.insertVehicle(vehicle.getVehiIDNO(), devName, vehicle.getIcon());
        } else {
            // Person devices show "pname(vehicle name)" when the two differ, and only the vehicle
            // name otherwise.
            if(vehicle.getPname() !=null && !vehicle.getPname().equals(vehicle.getVehiName())) {
                devName = vehicle.getPname() + "(" + vehicle.getVehiName() + ")";
                mMapView.insertVehicle(vehicle.getVehiIDNO(), devName, vehicle.getIcon());
            } else {
                mMapView.insertVehicle(vehicle.getVehiIDNO(), vehicle.getVehiName(), vehicle.getIcon());
            }
        }

        // unfresh offline status
        DeviceStatusInfo deviceStatus = vehicle.getStatus();
        // A vehicle with no status still gets a marker label but is not tracked in
        // mMapDevLocations. It also closes the function panel, so it never counts toward the
        // eviction cap.
        if (deviceStatus == null) {
            Message msg = new Message();
            msg.what = MSG_HIDE_INFO_STATUS;
            mHandler.sendMessage(msg);
            return;
        }

        Integer id = GpsUtil.parseStatusImage(MonitorActivityBk.this.getApplication(),
                vehicle, vehicle.getIcon(), true, true);

        mMapView.updateVehicle(vehicle.getVehiIDNO(), id,
                deviceStatus, isSelect,
                vehicle.isPerson(),
                vehicle.getStatusVel());


        // 超出地图车辆数量上限时, 删除最早加入的车辆
        if (mMapDevLocations.size() >= gViewerApp.getMapDevCount()) {
            // The map holds at most getMapDevCount() tracked vehicles, and the new entry is added
            // after this block. Enough old entries are dropped to leave room for it. With a cap of
            // 256 and 256 tracked, 256 + 1 - 256 = 1 entry is removed, so the size is 256 again
            // after the put.
            int deleteCount = mMapDevLocations.size() + 1 - gViewerApp.getMapDevCount();
            for (int i = 0; i < deleteCount; i++) {
                // Despite its name, maxTime holds the smallest time seen so far, and 0 means no
                // entry has been read yet. The entry with the earliest insertion time is evicted
                // from both the local map and the web map.
                long maxTime = 0;
                String deleteId = "";
                for (Map.Entry<String, GeoPoint> entry1 : mMapDevLocations
                        .entrySet()) {
                    GeoPoint location = entry1.getValue();
                    if (maxTime == 0) {
                        maxTime = location.time;
                        deleteId = entry1.getKey();
                    } else if (location.time < maxTime) {
                        maxTime = location.time;
                        deleteId = entry1.getKey();
                    }
                }

                if (!deleteId.isEmpty()) {
                    mMapDevLocations.remove(deleteId);
                    mMapView.deleteVehicle(deleteId);
                }
            }
        }

        GeoPoint location = mMapView.getGeoPoint(deviceStatus);
        // The time is stamped on insertion, not from GPS time, so eviction order follows the order
        // vehicles were added here.
        location.time = System.currentTimeMillis();
        mMapDevLocations.put(vehicle.getVehiIDNO(), location);
    }

    /**
     *  更新当前车辆在地图上的信息
     * @param isFalsh
     * @param isSelect
     */
    private void updateDeviceInMap(boolean isFalsh, boolean isSelect) {
        // Only the upper bound is checked here. Callers keep mMapDevIndex at 0 or above before
        // calling.
        if (mMapDevIndex >= mVehicleList.size())
            return;

        VehicleInfo vehicle = mVehicleList.get(mMapDevIndex);
        if ( isSelect ) {
            showRecyclerViewType(vehicle); //展示设备类型的左右滑动展示
        }

        DeviceStatusInfo deviceStatus = vehicle.getStatus();
        GeoPoint location = mMapDevLocations.get(vehicle.getVehiIDNO());
        if (location != null) {
            // isFalsh redraws the marker from the latest status. isSelect centers the map on it
            // and switches the function menu to this vehicle's type.
            if (isFalsh) {

                Integer id = GpsUtil.parseStatusImage(MonitorActivityBk.this.getApplication(),
                        vehicle, vehicle.getIcon(), true, true);

                mMapView.updateVehicle(vehicle.getVehiIDNO(), id,
                        deviceStatus, isSelect,
                        vehicle.isPerson(),
                        vehicle.getStatusVel());
            }
            if (isSelect) {
                mMapView.selectVehicle(vehicle.getVehiIDNO());
            }
        } else {
            // A vehicle not yet on the map is added when it has a fix. Without a fix, the user
            // only gets a toast.
            if (vehicle.isGpsValid()) {
                addDeviceOverlay(vehicle, true);
            } else {
                showTipGpsUnvalid(vehicle);
            }
        }

        // update info
        if (deviceStatus != null) {
            showCurrentDeviceStatus( vehicle, location, deviceStatus);
        }
    }


    /**
     * The oil row is hidden before the null checks. A vehicle without a status therefore never
     * keeps the previous vehicle's oil reading.
     */
    private void showCurrentDeviceStatus( final VehicleInfo vehicle, GeoPoint point,
                                         final DeviceStatusInfo deviceStatus) {
        mLayoutMapOil.setVisibility(View.GONE);
        if (vehicle == null || deviceStatus == null)
            return;

        // This may be reached from response callbacks, so view updates are posted to the UI
        // thread. The values are captured through the final parameters.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIsShowAlarm = false;

               /* 获取地址 */
                String addr = vehicle.getAddress();
                // Without a resolved address, "longitude,latitude" is shown. If either coordinate
                // is null, both become empty and the text is just ",".
                if (addr == null) {
                    mJingDu = deviceStatus.getMapJingDu();
                    mWeiDu = deviceStatus.getMapWeiDu();
                    if (mJingDu == null || mWeiDu == null) {
                        mJingDu = "";
                        mWeiDu = "";
                    }
                    addr = mJingDu + "," + mWeiDu;
                }

                /* 获取GSP时间 */
                String time = deviceStatus.getGpsTime();

                /* 获取速度 */
                String speed = GpsUtil.getSpeedString(((GViewerApp) getActivity()
                                .getApplication()), deviceStatus.getSpeed(),
                        deviceStatus.getStatus1());

                /* 获取里程 */
                String mile = GpsUtil.getLiChengString(((GViewerApp) getActivity()
                        .getApplication()), deviceStatus.getLiCheng());


                /* 表现状态 */
                String devStatus = "";

                /* 获取水位值*/
                String waterLevel = GpsUtil.getWaterLevel(deviceStatus.getWaterLevel());

                /** 获取报警信息 */
                String devAlarm = "";
                String[] gpsInfo = GpsUtil.parseGpsStatusInfo(MonitorActivityBk.this.getApplication(), deviceStatus,
                        vehicle);
                devStatus = gpsInfo[1];
                if(!gpsInfo[0].equals("")) {
                    devAlarm = gpsInfo[0];
                    mIsShowAlarm = true;
                }

                boolean isAlarm = false;
                if (mIsShowAlarm) {
                    mLayoutMapAlarm.setVisibility(View.VISIBLE);
                    mDevAlarmValue.setText(devAlarm);
                    isAlarm = true;
                }else {
                    mLayoutMapAlarm.setVisibility(View.GONE);
                }

                String status;
                // Run status codes: 1 moving, 2 parking, 3 idle, 4 no position, 5 alarm. Anything
                // else is shown as offline with a gray badge.
                int runStatus = GpsUtil.judgeDevStatus(MonitorActivityBk.this.getApplication(), deviceStatus, vehicle, false, isAlarm);
                if (runStatus == 1) {
                    status = getActivity().getString(R.string.adapter_status_run);
                    mGdOnline.setColor(getResources().getColor(R.color.lightgreen));
                } else if (runStatus == 2) {
                    status = getActivity().getString(R.string.adapter_status_parking);
                    mGdOnline.setColor(getResources().getColor(R.color.darkgoldenrod));
                } else if (runStatus == 3) {
                    status = getActivity().getString(R.string.adapter_status_idle);
                    mGdOnline.setColor(getResources().getColor(R.color.blue_deep));
                } else if (runStatus == 4) {
                    status = getActivity().getString(R.string.adapter_status_no_position);
                    mGdOnline.setColor(getResources().getColor(R.color.fuchsia));
                } else if (runStatus == 5) {
                    status = getActivity().getString(R.string.adapter_status_alarm);
                    mGdOnline.setColor(getResources().getColor(R.color.red));
                } else {
                    status = getActivity().getString(R.string.adapter_status_offline);
                    mGdOnline.setColor(getResources().getColor(net.renvonia.common.R.color.gray7));
                }

                // state
                mDevStatusValue.setText(devStatus); //表现状态
                mDevSpeedValue.setText(speed); //速度
                mTvDevMileValue.setText(mile); //里程
                mDevAddrValue.setText(addr); // 显示地址
                mDevName.setText(vehicle.getVehiName());//车名称
                mDevTimeValue.setText(time); //gps信息时间
                mDevOnline.setVisibility(View.VISIBLE); //车辆状态信息(在线-行驶、在线-静止、在线-怠速、在线-未定位、在线-报警、离线)
                mDevOnline.setText(status);

                // 获取驾驶员名字 进行刷新
                String driverNameEx = deviceStatus.getpInDriver();
                // The in-vehicle driver from the status wins. Otherwise the text comes from the
                // last status response, which may be the "no driver" placeholder.
                if (driverNameEx.isEmpty()) {
                    driverNameEx = mDriver;
                }
                vehicle.setDriverNameEx(driverNameEx);

                mDriverName.setText(driverNameEx); //显示驾驶员号码

                /* set water level or not */
                StandardDeviceInfo waterLevelDevice = vehicle.getWaterLevelSensor();
                if (waterLevelDevice != null) {
                    if(!waterLevel.isEmpty() && waterLevelDevice.enableWaterSensorEx()) {
                        waterLevel += getString(R.string.adapter_oil_unit);
                        mRLayoutWaterOil.setVisibility(View.VISIBLE);
                        mLayoutWaterLevel.setVisibility(View.VISIBLE);
                        mDevWaterValue.setText(waterLevel);
                    } else {
                        mLayoutWaterLevel.setVisibility(View.GONE);
                    }
                } else {
                    mLayoutWaterLevel.setVisibility(View.GONE);
                }

                /* set oil or not */
                StandardDeviceInfo oilDevice = vehicle.getOilSensor();
                if (oilDevice == null) {
                    mLayoutMapOil.setVisibility(View.GONE);
                } else {
                    //需要对油量值根据具体参数进行调整值
                    String oil = GpsUtil.getYouLiangEx(oilDevice.getStatus().getYouLiang());
                    if (oil.equals("")) {
                        mLayoutMapOil.setVisibility(View.GONE);
                    } else {
                        String oilShow = null;
                        // There are three display modes. A water-level sensor shows the raw oil
                        // value. A device without an auxiliary tank shows one row. A device with
                        // one shows main and auxiliary rows, each hidden when its formatted value
                        // is "0.00".
                        if(oilDevice.enableWaterSensor()){ //添加水位传感器油量单位
                            oilShow = oilDevice.getStatus().getYouLiang() + getString(R.string.adapter_oil_unit);
                            mDevOilValue.setText(oilShow);
                        }else if (!oilDevice.enableOilAss()) {
                            oilShow = oil + getString(R.string.adapter_oil_unit);
                            mDevOilValue.setText(oilShow);
                            mDevOil.setText(R.string.labelOil);
                            mDevOilValue2.setVisibility(View.GONE);
                            mDevOil2.setVisibility(View.GONE);
                        }else {
                            // 油量2的显示情况
                            String oil2 = GpsUtil.getYouLiangAssEx(oilDevice.getStatus().getYouLiangAss()); //油量辅 (就是后面带*10的)
                            if(!oil2.equals("0.00")){
                                mDevOilValue2.setVisibility(View.VISIBLE);
                                mDevOil2.setVisibility(View.VISIBLE);
                                mDevOil2.setText(R.string.labelOilass);
                                oilShow = oil2 + getString(R.string.adapter_oil_unit);
                                mDevOilValue2.setText(oilShow);
                            }else{
                                mDevOilValue2.setVisibility(View.GONE);
                                mDevOil2.setVisibility(View.GONE);
                            }
                            //主油箱单位添加
                            if(!oil.equals("0.00")) {
                                mDevOilValue.setVisibility(View.VISIBLE);
                                mDevOil.setVisibility(View.VISIBLE);
                                mDevOil.setText(R.string.labelOilmain);
                                oilShow = oil + getString(R.string.adapter_oil_unit);
                                mDevOilValue.setText(oilShow);
                            }else {
                                mDevOilValue.setVisibility(View.GONE);
                                mDevOil.setVisibility(View.GONE);
                            }
                        }
                        mRLayoutWaterOil.setVisibility(View.VISIBLE);
                        mLayoutMapOil.setVisibility(View.VISIBLE);
                    }
                }

                // 设置当量里程数据显示
                mTvTodayMileValue.setVisibility(View.GONE);
                mTvTodayMile.setVisibility(View.GONE);
                if(deviceStatus.getlGps() !=  null && deviceStatus.getlGps().intValue() == 2){
                    // Bit 18 of longGps, used only when lGps is 2, marks that bsd1 carries the
                    // day's mileage in tenths. For example, 1234 is shown as 123.4 plus the
                    // mileage unit.
                    Integer longGps = deviceStatus.getLongGps().intValue();
                    int isStatusLicheng = (longGps >> 18) & 1;
                    if(isStatusLicheng > 0) {
                        float dlicheng = deviceStatus.getBsd1().intValue()/10f;
                        String dLiCheng = String.valueOf(dlicheng);
                        dLiCheng += GpsUtil.getLiChengUnit((GViewerApp) getActivity().getApplication());
                        mTvTodayMileValue.setVisibility(View.VISIBLE);
                        mTvTodayMile.setVisibility(View.VISIBLE);
                        mTvTodayMileValue.setText(dLiCheng);
                    }
                }

                // getMeasuredHeightAndState reflects the last layout pass, not the text just set.
                // Heights are cached only when they change and are positive, and then become the
                // collapsed height of each expandable block.
                if(mDevStatusHeight1 != mDevStatusValue.getMeasuredHeightAndState()) {
                    mDevStatusHeight1 = mDevStatusValue.getMeasuredHeightAndState();
                    mDevStatusHeight = mDevStatusHeight1;
                    if(mDevStatusHeight1 > 0) {
                        mLayoutMapDevStatusEx.setInitHeight(mDevStatusHeight);
                        mLayoutMapDevStatusEx.setViewHeight(mLayoutMapDevStatusEx, mDevStatusHeight);
                    }
                }

                if(mDevStatusHeight2 != mTvDevMile.getMeasuredHeightAndState()) {
                    mDevStatusHeight2 = mTvDevMile.getMeasuredHeightAndState();
                    if(mDevStatusHeight2 > 0) {
                        mUMELayoutMapDevMile.setInitHeight(mDevStatusHeight2);
                        mUMELayoutMapDevMile.setViewHeight(mUMELayoutMapDevMile, mDevStatusHeight2);
                    }
                }

                if(mDevStatusHeightAlarm != mDevAlarmValue.getMeasuredHeightAndState()) {
                    mDevStatusHeightAlarm = mDevAlarmValue.getMeasuredHeightAndState();
                    if (mDevStatusHeightAlarm>0) {
                        mLayoutMapAlarm.setInitHeight(mDevStatusHeightAlarm);
                        mLayoutMapAlarm.setViewHeight(mLayoutMapAlarm, mDevStatusHeightAlarm);
                    }
                }
            }

        });

    }

    /**
     * This is the text height from the top of the first line to the bottom of the last line, plus
     * compound padding. It is 0 before the view has been laid out.
     */
    private int getTextViewHeight(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop()
                    + textView.getCompoundPaddingBottom();
        } else {
            return 0;
        }
    }

    protected void showTipGpsUnvalid(VehicleInfo vehicle) {
        // No toasts while paused, since the status refresh can keep calling this in the
        // background.
        if (!mIsPause) {
            ToastUtil.showToastEx(getActivity(),
                    vehicle.getVehiName() + "  " + getText(R.string.gpsUnvalid));
        }
    }

    private void showRecyclerViewType(VehicleInfo vehicleInfo) {
        if(vehicleInfo != null) {
            // A vehicle counts as a video vehicle only with the flag set and a non-empty video
            // device id. Both RecyclerViews share one adapter, so count and type must be switched
            // before notifying it.
            if (vehicleInfo.isVideoDev() && !vehicleInfo.getVideoDevIdno().isEmpty() ) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerViewGps.setVisibility(View.GONE);
                mCount = userPriviLstVideo.size();
                //显示个数
                mAdapter.setMapAdapterCount(mCount);
                mAdapter.setMapAdapterDevType(0);
                //更新数据
                mAdapter.notifyDataSetChanged();
            } else {
                mCount = userPriviLstGps.size();
                //显示个数
                mAdapter.setMapAdapterCount(mCount);
                mAdapter.setMapAdapterDevType(1);
                mRecyclerView.setVisibility(View.GONE);
                mRecyclerViewGps.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * MAP_DEV_INDEX_NULL and reselecting the current index both just re-show the current vehicle.
     * Only a new index redraws and reselects.
     */
    private void inputDeviceInMap(int devIndex) {
        if (devIndex == MAP_DEV_INDEX_NULL) {
            // show current device
            showCurrentDevice();
        } else {
            if (mMapDevIndex != devIndex) {
                mMapDevIndex = devIndex;
                updateDeviceInMap(false, true);
            } else {
                // nop, just show status
                showCurrentDevice();
            }
        }
    }

    private void showCurrentDevice() {
        // An empty list still has index 0 selected once loadDeviceInMap has run.
        if (mMapDevIndex != MAP_DEV_INDEX_NULL && mMapDevIndex < mVehicleList.size()) {
            VehicleInfo vehicle = mVehicleList.get(mMapDevIndex);

            // show info
            GeoPoint point = mMapDevLocations.get(vehicle.getVehiIDNO());
            if (point != null) {
                mMapView.selectVehicle(vehicle.getVehiIDNO());
            } else {
                showTipGpsUnvalid(vehicle);
            }

            // update status
            DeviceStatusInfo status = vehicle.getStatus();
            showCurrentDeviceStatus(vehicle, point, status);
        }
    }

    private void showNextDevice() {
        if (mVehicleList.size() <= 0)
            return;

        // Next and previous wrap around. With 5 vehicles, next from 4 goes to 0 and previous from
        // 0 goes to 4. From an unset index (-1), next gives 0.
        int newDevIndex = mMapDevIndex + 1;
        if (newDevIndex >= mVehicleList.size()) {
            newDevIndex = 0;
        }
        inputDeviceInMap(newDevIndex);
    }

    private void showPrevDevice() {
        if (mVehicleList.size() <= 0)
            return;

        int newDevIndex = mMapDevIndex - 1;
        if (newDevIndex < 0) {
            newDevIndex = mVehicleList.size() - 1;
        }
        inputDeviceInMap(newDevIndex);
    }

    /**
     * Any previous Timer is cancelled first so that only one task ticks. Two timers would
     * decrement the countdown twice per second.
     */
    private void runTimerStatus() {
        cancelTimerStatus();

        mTimer = new Timer();
        TimerTask timerTask = new StatusTask();
        mTimer.schedule(timerTask, DELAY_TIMER_STATUS, DELAY_TIMER_STATUS);
    }

    private void cancelTimerStatus() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
    }

    // 请求最新车辆状态
    private void requestDeviceStatus() {
        String url;
        if (gViewerApp.is808Server()) {
            url = gViewerApp.getServerAddress()
                    + "StandardPositionAction_statusEx.action?toMap="
                    + gViewerApp.getMapType() + "&loadAll=1&hasDriver=1";
        } else {
            url = gViewerApp.getServerAddress()
                    + "PositionAction_status.action?toMap="
                    + gViewerApp.getMapType();
        }

        // 装载参数
        JSONObject json = null;
        FormBody.Builder builder = null;
        try {
            json = new JSONObject();

            String devIdnos = "";
            String[] allIdnos = gViewerApp.getDevIdnos();
            int allLen = (allIdnos != null) ? allIdnos.length : 0;
            if (allLen > 0) {
                // Status requests go out in batches of mDevIndex (300) ids. mCurrentDevIndex is
                // the batch to send this round and mTotalDevIndex is the index of the last,
                // partial batch. With 650 ids there are batches 0 and 1 of 300 ids each, then
                // batch 2 of 650 % 300 = 50 ids. After batch 2 the counter reaches 3, which is
                // above 2, so the next round starts again at batch 0.
                int devIndex = mDevIndex;
                mTotalDevIndex = allLen / devIndex;

                // With fewer ids than one batch, for example 120, the total is 0. The counter is
                // forced back to 0 every round, the remainder branch below takes all 120 ids, and
                // every request carries the whole list.
                if (mTotalDevIndex == 0) {
                    mCurrentDevIndex = 0;
                }

                if (mCurrentDevIndex > mTotalDevIndex) {
                    mCurrentDevIndex = 0;
                } else if (mCurrentDevIndex == mTotalDevIndex) {
                    devIndex = allLen % devIndex;
                }

                ArrayList<String> lstIddnos = new ArrayList<String>();

                // Each index is batch * 300 + i. The loop count never goes past allLen, because
                // only the last batch shrinks to the remainder.
                for (int i = 0; i < devIndex; i++) {
                    lstIddnos.add(allIdnos[mCurrentDevIndex * mDevIndex + i]);
                }

                devIdnos = StringUtil.joinStringArray(lstIddnos, ",");

                // The selected vehicle is always appended, so its status refreshes every round
                // even when its id falls outside the batch being sent.
                VehicleInfo vehicle = mVehicleList.get(mMapDevIndex);
                if (vehicle != null) { //附带当前选中车辆
                    devIdnos +=  "," + vehicle.getVehiIDNO();
                }

                // The counter advances only when there were ids to send. With no ids, devIdnos
                // stays empty and the paging state is left as it was.
                mCurrentDevIndex++;
            }

            json.put("devIdnos", devIdnos);

            builder = new FormBody.Builder();
            builder.add("json", json.toString());
            // Once a real request has gone out, resetFlashStatus also rearms mFlashAllLeftSecond
            // to FLASH_ALL_TIME.
            mIsFlashAll = true;
        } catch (JSONException e) {
            logger.trace("requestDeviceStatus JSONException "
                    + e.getMessage());
        }

        AsyncHttpClient.sendRequestExOkHttpBody(this, url, null,
                new StatusResponseListener(), builder);
    }

    /**
     * This is called after every response, success or failure, and once in onCreate. It clears the
     * spinner and the in-flight flag and restarts the countdown from the current interval.
     */
    private void resetFlashStatus() {
        mIvFalshSecond.clearAnimation();
        mIsFlashing = false;
        mFlashLeftSecond = mFlashInterval;
        updateFlashSecond();
        if (mIsFlashAll) {
            mFlashAllLeftSecond = FLASH_ALL_TIME;
        }
    }

    private void updateFlashSecond() {
        mDevTextSecond.setText(""+mFlashLeftSecond.toString());
    }

    /**
     * Intervals are 5, 10, 20, 30 and 40 seconds. A stored value not in the list preselects the
     * first entry, 5 seconds.
     */
    private void setupFlashInterval() {
        int interval = mFlashInterval;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final int[] intervals = new int[]{5, 10, 20, 30, 40}; // seconds

        builder.setTitle(R.string.map_select_flash_interval);

        int selindex = 0;
        for (int i = 0; i <5; i++) {
            if (intervals[i] == interval) {
                selindex = i;
                break;
            }
        }
        builder.setSingleChoiceItems(
                new String[]{
                        "5 " + getString(R.string.second),
                        "10 " + getString(R.string.second),
                        "20 " + getString(R.string.second),
                        "30 " + getString(R.string.second),
                        "40 " + getString(R.string.second)}
                , selindex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFlashInterval = intervals[which];
                        // While a request is in flight, the countdown is not touched. The reset
                        // after the response picks up the new interval.
                        if (!mIsFlashing) {
                            mFlashLeftSecond = mFlashInterval;
                            updateFlashSecond();
                        }

                        SharedPreferences.Editor settings = mPreferences.edit();
                        settings.putInt(FLASH_INTERVAL,mFlashInterval);
                        // commit writes synchronously, so the choice is stored before the dialog
                        // closes.
                        settings.commit();

                        mDlgFlashSelect.dismiss();
                    }

                });
        mDlgFlashSelect = builder.create();
        mDlgFlashSelect.show();
    }

    /**
     * ACTION_CALL dials at once without a confirmation screen and needs the CALL_PHONE permission.
     */
    public void callPhone(String number) {
        Intent myIntentDial = new Intent(Intent.ACTION_CALL);
        myIntentDial.setData(Uri.parse("tel:" + number));
        getActivity().startActivity(myIntentDial);
    }

    private boolean isInstallByread(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private AlertDialog mDlgText;
    private AlertDialog mDlgFlashSelect;

    private void uploadTextInfo(final String strDevId) {

        final EditText textContent = new EditText(getParent());
        textContent.setInputType(InputType.TYPE_CLASS_TEXT);
        // Text is limited to 128 characters. It is sent as the "typeIdno" field of the JSON form.
        textContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});

        mDlgText = new AlertDialog.Builder(getParent())
                .setTitle(R.string.map_list_text_send_text)
                .setView(textContent)
                .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String typeId = textContent.getText().toString();

                        if (typeId.equals("")) {
                            ToastUtil.showToastEx(
                                    getActivity(),
                                    getString(R.string.map_list_text_send_text_content)
                                            + typeId );
                        } else {
                            String url = gViewerApp.getServerAddress() + "StandardTTSAction_sendTtsInformation.action?";
                            JSONObject json = new JSONObject();
                            UrlEncodedFormEntity entity = null;
                            try {
                                json.put("devIdnos", strDevId);
                                json.put("typeIdno", typeId);
                                List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
                                pairs.add(new BasicNameValuePair("json", json.toString()));
                                entity = new UrlEncodedFormEntity(pairs, "UTF-8");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }catch(UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            AsyncHttpClient.sendRequest(this, url, entity, new UploadTextResponseListener());
                            logger.info("MonitorActivity uploadtTextInfo input:" + typeId);
                            ToastUtil.showToastEx(
                                    getActivity(),
                                    getString(R.string.map_list_text_send_text_waitting));
                        }
                    }

                })
                .setNegativeButton(getString(com.renvonia.ocr.ui.R.string.cancel),null)
                .create();
        mDlgText.show();
    }
    /**
     * select Device
     */
    private void selectDevice() {
        Intent intent = new Intent();
        intent.putExtra("select",true);
        intent.setClass(this, DeviceListActivity.class);
        this.startActivityForResult(intent, 2);
    }

    /**
     * This returns "" when nothing valid is selected. The menu click handler treats that as no
     * vehicle.
     */
    private String getPopVelIdno() {
        String velIdno = "";
        if (mMapDevIndex >= 0 && mMapDevIndex < mVehicleList.size()) {
            VehicleInfo vehicle = mVehicleList.get(mMapDevIndex);
            velIdno = vehicle.getVehiIDNO();
        }

        return velIdno;
    }



    /**
     * The position is read from the application's status store, not from the vehicle object.
     */
    private GeoPoint getCurrentDevicePosition() {
        if (mMapDevIndex != MAP_DEV_INDEX_NULL) {
            VehicleInfo vehicle = mVehicleList.get(mMapDevIndex);
            DeviceStatusInfo status = gViewerApp.getVehicleStatus(vehicle.getVehiIDNO());

            return MapWebView.getGeoPoint(status, false);
        } else {
            ToastUtil.showToastEx(getActivity(), getString(R.string.gpsUnvalid));
        }

        return null;
    }


    /**
     * show driver Name
     *
     */
    private void showDriverName() {
        // The label source depends on the toggle. In driver mode the order is the status
        // in-vehicle driver, then the vehicle's bound driver name, then the placeholder.
        if (mVehicleList == null || mMapDevIndex == MAP_DEV_INDEX_NULL) {
            return;
        }

        VehicleInfo info = mVehicleList.get(mMapDevIndex);
        DeviceStatusInfo status = info.getStatus();

        if (info == null) {
            return;
        }
        if (isShowMapDriver) {
            String devName = "";
            if (status != null) {
                devName = status.getpInDriver();
            }

            if (devName.isEmpty()) {
                if (info.getDriverName() != null) {
                    devName = info.getDriverName();
                }
            }
            if (devName.isEmpty()) {
                devName = getString(R.string.adapter_driver)
                        + getString(R.string.adapter_no_driver_tv);
            }

            mMapView.insertVehicleDriver(info.getVehiIDNO(), devName, info.getIcon());
        } else {
            mMapView.insertVehicleDriver(info.getVehiIDNO(), info.getVehiName(), info.getIcon());
        }
    }

    /**
     * The ids reuse the numbers of the matching entries in the video list (1 track playback, 3
     * text, 4 info, 5 certificate, 6 install, 7 track), so one click switch serves both menus.
     * Entries whose condition fails are skipped, not left as gaps.
     */
    private void setUserPriviLstGps() {
        for (int i= 0; i< 6; i++) {
            UserPriviInfo privilege = new UserPriviInfo();
            if (i == 0) {
                privilege.setId(1);
                privilege.setPriviImageId(R.drawable.a_page_map_gps_back);
                privilege.setTitleName(getActivity().getString(R.string.adapter_track_playback));
            } else if( i == 1 && gViewerApp.checkPrivi("656") ) {
                privilege.setId(3);
                privilege.setPriviImageId(R.drawable.a_page_map_tts);
                privilege.setTitleName(getActivity().getString(R.string.adapter_send_text));
            } else if( i == 2 ) {
                privilege.setId(4);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_info);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_information));
            }  else if(i == 3 && gViewerApp.checkPrivi("48") && !GViewerApp.VIETMAP_VER) {
                privilege.setId(5);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_certificate);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_certificate));
            } else if( i == 4 && gViewerApp.checkPrivi("48") && !GViewerApp.VIETMAP_VER) {
                privilege.setId(6);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_install);
                privilege.setTitleName(getActivity().getString(R.string.adapter_dev_install));
            } else if( i == 5 && !GViewerApp.VIETMAP_VER) {
                privilege.setId(7);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_track);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_track));
            } else {
                continue;
            }

            userPriviLstGps.add(privilege);
        }

    }


    /**
     * The id equals the loop index, and entries fail their privilege or build checks are skipped.
     * The list can therefore have fewer than 8 items while the ids keep their positions' numbers.
     */
    private void setUserPriviLstVidoe() {
        for (int i= 0; i< 8; i++) {
            UserPriviInfo privilege = new UserPriviInfo();
            if (i == 0 && gViewerApp.checkPrivi("621") ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_play_video);
                privilege.setTitleName(getActivity().getString(R.string.adapter_live_video));
            }
            else if( i == 1 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_gps_back);
                privilege.setTitleName(getActivity().getString(R.string.adapter_track_playback));
            } else if( i == 2 && gViewerApp.checkPrivi("641") ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_play_back);
                privilege.setTitleName(getActivity().getString(R.string.adapter_video_playback));
            } else if( i == 3 && gViewerApp.checkPrivi("656") ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_tts);
                privilege.setTitleName(getActivity().getString(R.string.adapter_send_text));
            } else if( i == 4 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_info);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_information));
            } else if(i == 5 && gViewerApp.checkPrivi("48") && !GViewerApp.VIETMAP_VER){
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_certificate);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_certificate));
            } else if( i == 6 && gViewerApp.checkPrivi("48") && !GViewerApp.VIETMAP_VER) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_install);
                privilege.setTitleName(getActivity().getString(R.string.adapter_dev_install));
            } else if( i == 7 && !GViewerApp.VIETMAP_VER ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_track);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_track));
            } else {
                continue;
            }

            userPriviLstVideo.add(privilege);
        }

    }

    /**
     * This fills the shared application map with all 8 entries, keyed 0 to 7, whatever the
     * privileges. Filtering happens only in the two lists built after it.
     */
    private void getUserPriviInfo(){
        mMapUserPriviInfo = gViewerApp.getMapUserPriviInfo();
        for (int i = 0; i < 8; i++) {
            UserPriviInfo privilege = new UserPriviInfo();
            if( i == 0 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_play_video);
                privilege.setTitleName(getActivity().getString(R.string.adapter_live_video));
            } else if( i == 1 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_gps_back);
                privilege.setTitleName(getActivity().getString(R.string.adapter_track_playback));
            } else if( i == 2 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_play_back);
                privilege.setTitleName(getActivity().getString(R.string.adapter_video_playback));
            } else if( i == 3 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_tts);
                privilege.setTitleName(getActivity().getString(R.string.adapter_send_text));
            } else if( i == 4 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_info);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_information));
            } else if( i == 5 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_certificate);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_certificate));
            } else if( i == 6 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_install);
                privilege.setTitleName(getActivity().getString(R.string.adapter_dev_install));
            } else if( i == 7 ) {
                privilege.setId(i);
                privilege.setPriviImageId(R.drawable.a_page_map_dev_track);
                privilege.setTitleName(getActivity().getString(R.string.adapter_vel_track));
            }

            mMapUserPriviInfo.put(i, privilege);
        }
    }

    public Activity getActivity() {
        return this;
    }

    protected boolean isRouteDisplayed() {
        return false;
    }


    final class OnMapClickListener implements RecyclerViewMapAdapter.OnMapClickListener {

        @Override
        public void onClick(int index, View view, int position) {
            String velIdno = getPopVelIdno();
            if (velIdno.equals("")) {
                ToastUtil.showToastEx(getActivity(),
                        getString(R.string.current_state_info_no_dev));
                return;
            }
            // 判断车辆是否被禁用
            VehicleInfo vehi = gViewerApp.findVehicleWithVehiIdno(velIdno);
            // A vehicle with getStatusVel above 0 may still open items 4, 5 and 6 (information,
            // certificate, install). Every other item is refused with the message for codes 1, 2
            // or 3.
            if (vehi.getStatusVel().intValue() > 0 && index != 4 && index != 5 && index != 6) {
                if (vehi.getStatusVel().intValue() == 1) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_maintain_tv));
                } else if (vehi.getStatusVel().intValue() == 2) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_disable_tv));
                } else if (vehi.getStatusVel().intValue() == 3) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_rrears_tv));
                }

                return;
            }

            // 判断服务是否过期
            if (vehi.getDevAdt()) {
                // When the service has expired and reminders are off, only item 4 (vehicle
                // information) stays reachable.
                if(gViewerApp.getmVelExpireRemind() == 0 && index != 4) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehiDetail_service_expired_tv));
                    return;
                }
            }

            // 实时视频, 录像回放
            if ( index == 0 || index == 2) {
                StandardDeviceInfo videoDev = vehi.getVideoDevInfo();
                if (videoDev == null)
                    return;

                DeviceStatusInfo deviceStatusInfo = vehi.getStatus();

                int Status2 = 0;
                if (deviceStatusInfo != null && deviceStatusInfo.getStatus2() != null) {
                    Status2 = deviceStatusInfo.getStatus2();
                }
                // Bits 9 (vehicle) and 8 (platform) of status2 mark data-flow limits. Either one
                // blocks live video and video playback. A missing status counts as 0, so nothing
                // is blocked.
                int mVehicleOverFlow = (Status2 >> 9) & 1;
                int mPlatfromOverFlow = (Status2 >> 8) & 1;
                if (mVehicleOverFlow > 0 || mPlatfromOverFlow > 0) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.vehi_flow_over));
                    return;
                }

                if (videoDev.getUserStatus() == 1) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.dev_disabled));
                    return;
                }

                String deviceIdno = vehi.getVideoDevIdno();
                // The outer branch already limits index to 0 or 2, so this check covers both live
                // video and playback.
                if ((index == 0 || index == 2)  && deviceIdno.isEmpty()) {
                        ToastUtil.showToastEx(getActivity(),
                                getString(R.string.no_video_dev));
                        return;
                }
                Intent intent = new Intent();
                if(index==0){
                    if (!deviceIdno.isEmpty()) {
                            intent.putExtra("devIdno", deviceIdno); //跳转到视频页面
                            if (GViewerApp.VIETMAP_VER) {
                                intent.setClass(getActivity(), PreviewActivityBefore.class);
                            } else {
                                intent.setClass(getActivity(), PreviewActivity.class);
                            }
                            startActivityForResult(intent,2000);
                    }
                    // video playback
                } else {
                    intent.putExtra("velIdno", velIdno);
                    intent.setClass(getActivity(),
                            PlaybackListActivity.class);
                    startActivityForResult(intent, 2003);
                }
            } else if( index == 1) {
                Intent intent = new Intent();
                intent.putExtra("velIdno", velIdno);
                intent.setClass(getActivity(), TrackPlayActivity.class);
                startActivityForResult(intent, 2001);
            } else if (index == 3) { //TTS 文本传输
                StandardDeviceInfo devTTs = vehi.getTtsDeviceInfo();
                if(devTTs == null) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.dev_disabled_ex));
                    return;
                }

                if (devTTs.getUserStatus() == 1) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.dev_disabled_ex));
                    return;
                }

                // Text can be sent only to a TTS device that exists, is not user-disabled and
                // reports online.
                if (devTTs.getStatus().getOnline() == 0) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.map_list_text_offline));
                    return;
                }

                mDialog = new TextDeliveryDialogLayout(MonitorActivityBk.this, mPreferences, devTTs.getDevIDNO() , gViewerApp);
                mDialog.show(); //TTS 展示文字传输对话框
            } else if (index == 4) {
                Intent intent = new Intent();
                intent.putExtra("velIdno", velIdno);
                if (!GViewerApp.VIETMAP_VER) {
                    intent.setClass(getActivity(), VehiDetailActivity.class);
                } else {
                    intent.setClass(getActivity(), VehiDetailActivityBk.class);
                }
                startActivityForResult(intent, 0);
            } else if (index == 5) {
                Intent intent = new Intent();
                intent.putExtra("velIdno", velIdno);
                intent.setClass(getActivity(), CertificateEnterActivity.class);
                startActivityForResult(intent, 2003);
            } else if (index == 6) {
                Intent intent = new Intent();
                intent.putExtra("velIdno", velIdno);
                intent.setClass(getActivity(), DevInstallActivity.class);
                startActivityForResult(intent, 2006);
            } else if (index == 7) {
                // Live tracking is offered only for online vehicles.
                if(!vehi.isOnline()) {
                    ToastUtil.showToastEx(getActivity(), getString(R.string.map_list_text_offline));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("velIdno", velIdno);
                    intent.setClass(getActivity(), VehicleTrackActivity.class);
                    startActivityForResult(intent, 2005);
                }
            }
        }
    }

    final class DeviceMoveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // One listener serves several views and dispatches on view identity.
            if ( view.equals(mBtnPrevDevice) ) {
                showPrevDevice();
            } else if ( view.equals(mBtnNextDevice) ) {
                showNextDevice();
            } else if ( view.equals(mMap_btn_del) ) { //关闭展示车辆
                Message msg = new Message();
                msg.what = MSG_HIDE_INFO_STATUS;
                mHandler.sendMessage(msg);
            } else if ( view.equals(mDriverName) ) {
                if (mPhone != null && !mPhone.equals("")) {
                    callPhone(mPhone);
                }
            } else if (view.equals(mIvDriverName)) { //显示驾驶员名称
                if (isShowMapDriver) {
                    mIvDriverName.setImageResource(R.drawable.btn_monitor_driver_normal);
                    isShowMapDriver = false;
                } else {
                    mIvDriverName.setImageResource(R.drawable.btn_monitor_driver_press);
                    isShowMapDriver = true;
                }
                showDriverName();
            } else if (view.equals(mLayoutMapVehiInfo)) {
                // Tapping the info bar toggles between the vehicle info bar and the function menu,
                // refreshing the current vehicle first when opening.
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
            } else if (view.equals(mLayoutMapFalshSecond)) {
                setupFlashInterval();
            } else if (view.equals(mIvStreetView)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StreetViewActivity.class);
                startActivityForResult(intent,3003);
            }
        }
    }

    final class UploadTextResponseListener extends AbstractAsyncResponseListener {
        @Override
        protected void onSuccess(JSONObject response) {
            if (isFinishing())
                return;

            logger.log(Level.INFO, "UploadTextResponseListener " + response.toString());

            try {
                response.getInt("result");

                logger.log(Level.INFO, "UploadTextResponseListener " + response.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onFailure(Throwable error) {
            if (isFinishing())
                return;
        }
    }

    final class StatusResponseListener extends AbstractAsyncResponseListener {
        @Override
        protected void onSuccess(JSONObject response) {
            // A finishing activity still resets the flash state but touches no vehicle data.
            if (isFinishing()) {
                resetFlashStatus();
                return;
            }

            try {
                int result = response.getInt("result");
                // Only result 0 is processed. Any other result falls straight through to the reset
                // below.
                if (result == 0) {
                    VehicleInfo mCurrentVehicle = mVehicleList.get(mMapDevIndex);

                    Boolean is808Server = gViewerApp.is808Server();
                    int count = 0;
                    int size = mVehicleList.size();
                    JSONArray statuss = response.getJSONArray("status");
                    int length1 = statuss.length();
                    for (int i = 0; i < length1; i++) {
                        JSONObject jsonO1 = statuss.getJSONObject(i);
                        //Status808转换
                        DeviceStatusInfo status = null;
                        // 808 servers return the lite form, which is converted to
                        // DeviceStatusInfo. Other servers return the full form directly.
                        if (is808Server) {
                            DeviceStatusLite statusEx = (DeviceStatusLite) JsonUtil.fromJsonToJava(MonitorActivityBk.this,
                                    jsonO1, DeviceStatusLite.class);
                            status = SplashActivity.copyStatusLite(statusEx);
                        } else {
                            status = (DeviceStatusInfo) JsonUtil.fromJsonToJava(MonitorActivityBk.this,
                                    jsonO1, DeviceStatusInfo.class);
                        }

                        VehicleInfo v = gViewerApp
                                .findVehicleWithDevIdno(status.getDevIdno());
                        if (v == null) {
                            continue;
                        }

                        // A status is stored only for vehicles that are in service. Updates are
                        // skipped when the service has expired and expiry reminders are off, when
                        // getStatusVel is above 0, or when the device is stopped.
                        Boolean isCanUpdate = true;

                        if (gViewerApp.getmVelExpireRemind() == 0 && v.getDevAdt()) {
                            isCanUpdate = false;
                        }

                        if (v.getStatusVel().intValue() > 0 ) {
                            isCanUpdate = false;
                        }

                        if (v.isDeviceStop()) {
                            isCanUpdate = false;
                        }

                        if (isCanUpdate) {
                            status.formatGpsTime(); // mm-dd HH:mm

                            gViewerApp.setVehicleStatus(status);
                            // If the device belongs to the selected vehicle, the selected view is
                            // refreshed with isSelect false, so the map does not re-center.
                            // Otherwise only that vehicle's marker is redrawn, and only if the
                            // device is still bound to it.
                            if (mCurrentVehicle.hasDevice(status.getDevIdno())) {
                                updateDeviceInMap(true, false);
                            } else {
                                // 车辆有可能更换了
                                if (v.hasDevice(status.getDevIdno()))
                                    falshMapDevice(v,false); //取决于状态
                            }

                            // Address lookup is requested only for statuses with a valid fix.
                            if (status.isGpsValid()) {
                                if (v != null) {
                                    gViewerApp.geoSqlVehiAddress(v);
                                }
                            }
                        }
                        count++;
                    }

                    // getJSONArray throws when "drivers" is absent. That skips the driver update,
                    // the counters and the broadcast below, but the flash reset after the catch
                    // still runs.
                    JSONArray Jsondrivers = response.getJSONArray("drivers");
                    // mDriver is rebuilt on every response. The driver maps are cleared only when
                    // the array has entries, so an empty array keeps the previous driver data.
                    mDriver = "";
                    mPhone = "";
                    if (Jsondrivers != null) {
                        if (Jsondrivers.length() > 0) {
                            mMapDriverMap.clear(); // id
                            mMapDriverMapWithVelId.clear(); // velId
                            for (int i = 0; i < Jsondrivers.length(); i++) {
                                JSONObject jsonO = Jsondrivers.getJSONObject(i);
                                DriverInfo driver = (DriverInfo) JsonUtil.fromJsonToJava(
                                        MonitorActivityBk.this, jsonO, DriverInfo.class);

                                mMapDriverMap.put(driver.getId(), driver);
                                mMapDriverMapWithVelId.put(driver.getVid(), driver);//获取车辆绑定信息
                            }

                            DriverInfo driverinfo = gViewerApp
                                    .findDriverInfoWithVelId(mCurrentVehicle.getId());
                            if (driverinfo != null) {
                                mPhone = driverinfo.getDt();
                                mDriver = driverinfo.getDn() + "(" + mPhone + ")";
                                mCurrentVehicle.setDriverName(mDriver); //获取车辆绑定驾驶员名称
                                mCurrentVehicle.setDriverNameEx(mDriver); //获取车辆绑定驾驶员名称
                                mCurrentVehicle.setDriverPhone(mPhone);
                            }
                        }
                    }
                    // 判断驾驶员名称
                    if (mDriver.isEmpty()) {
                            // This placeholder is what showCurrentDeviceStatus shows when the
                            // status carries no in-vehicle driver.
                            mDriver = getString(R.string.adapter_driver) + getString(R.string.adapter_no_driver_tv);
                    }

                    // update state status
                    if (count > 0) {
                        // Counts are recomputed over the whole vehicle list, not only the batch
                        // just received. Alarm, no-position, idle and parking are counted among
                        // online vehicles only.
                        int online = 0;
                        int parking = 0;
                        int idle = 0;
                        int alarm = 0;
                        int NoPosition = 0;
                        for (int i = 0; i < size; i++) {
                             VehicleInfo v = mVehicleList.get(i);
                             DeviceStatusInfo deviceStatus = v.getStatus(); //刷新最新状态
                              if (deviceStatus == null) {
                                  continue;
                              }

                             if (deviceStatus.getOnline() == null) {
                                    continue;
                              }

                              if (deviceStatus.getOnline().intValue() > 0) {
                                    online++;

                                    // 判断有没有报警状态
                                    if (GpsUtil.isDevAlarm(MonitorActivityBk.this.getApplication(), deviceStatus, v)) {
                                        alarm++;
                                    }
                                    // 判断是否有位置信息
                                  if (!deviceStatus.isGpsValid() || deviceStatus.isUnPosition()) {
                                      NoPosition++;
                                  }

                                    if (deviceStatus.isGpsValid() && (deviceStatus.isIdleAndPark() == 1 || deviceStatus.isIdleAndPark() == 2)) {
                                        if (deviceStatus.isIdleAndPark() == 1) {
                                            idle++;
                                        } else {
                                            parking++;
                                        }
                                    }
                                }
                        }

                        mStatusOnlineNum.setText(String.valueOf(online));
                        // Offline is derived as total minus online, so vehicles with no status or
                        // a null online flag count as offline.
                        mStatusOfflineNum.setText(String.valueOf(size - online));
                        mStatusParkNum.setText(String.valueOf(parking));
                        mStatusIdleNum.setText(String.valueOf(idle));
                        mStatusAlarmNum.setText(String.valueOf(alarm));
                        mStatusUnpositionNum.setText(String.valueOf(NoPosition));
                    }

                    // Marker changes made in the loop above are flushed in one batch. The
                    // broadcast then tells other screens that vehicle statuses changed.
                    mMapView.batchUpdateVehicle();
                    Intent intentVehiStates = new Intent(
                            "net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
                    gViewerApp.getApplicationContext().sendBroadcast(intentVehiStates);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after the try/catch, so a malformed or failed-parse response still rearms
            // the countdown instead of leaving mIsFlashing stuck at true.
            resetFlashStatus();
        }

        @Override
        protected void onFailure(Throwable error) {
            if (isFinishing())
                return;

            resetFlashStatus();
        }
    }

    public final class MyMapViewListener implements MapWebView.MapViewListener {
        @Override
        public void onLoadMapSuc() {
            loadDeviceInMap();
        }

        @Override
        public void MonitorOnclick(String vehiIdno) {
            MonitorActivityBk.this.MonitorBkOnclick(vehiIdno);
        }
    }

    final class StatusHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_STATUS) {
                // The Timer fires every second on its own thread. This handler counts down only
                // after the map has loaded and while no request is in flight. With an interval of
                // 10, ticks show 9 down to 1, and the tenth tick hides the number, starts the
                // spinner and sends the request.
                if (mIsLoadDevInMap && !mIsFlashing) {
                    mFlashLeftSecond--;
                    if (mFlashLeftSecond > 0) {
                        mIvFalshSecond.setVisibility(View.GONE);
                        mDevTextSecond.setVisibility(View.VISIBLE);
                        updateFlashSecond();
                    }
                    else {
                        mDevTextSecond.setVisibility(View.GONE);
                        mIvFalshSecond.setVisibility(View.VISIBLE);
                        mIvFalshSecond.startAnimation(mRotateAnimation);

                        // mIsFlashing stops the countdown until a response callback calls
                        // resetFlashStatus. That keeps a second request from starting while one is
                        // still pending.
                        mIsFlashing = true;
                        requestDeviceStatus();
                    }
                }

            } else if (msg.what == MSG_SHOW_INFO_STATUS) {
                // Show and hide swap the function menu and the info bar. The flag makes repeated
                // messages a no-op.
                if(!mIsShowMapFunction) {
                    mLayoutMapFunction.setVisibility(View.VISIBLE);
                    mLayoutMapVehiInfo.setVisibility(View.GONE);
                    mIsShowMapFunction = true;
                }
            } else if (msg.what == MSG_HIDE_INFO_STATUS) {
                if (mIsShowMapFunction) {
                    mLayoutMapFunction.setVisibility(View.GONE);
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
            // The Timer thread does not touch views. It only posts to mHandler, which was created
            // on the main thread, so all countdown UI work runs there.
            Message msg = new Message();
            msg.what = MSG_TIMER_STATUS;
            mHandler.sendMessage(msg);
        }
    }


    class devStatusGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A vertical fling of more than 50 px counts. Up expands the status and mileage
            // blocks, and the alarm block too when an alarm is showing. Down collapses them.
            if (e1.getY() - e2.getY() > 50) {
                // The heights cached by showCurrentDeviceStatus are reapplied as collapsed heights
                // before expanding, so the blocks return to their measured size.
                mLayoutMapDevStatusEx.setInitHeight(mDevStatusHeight);
                mUMELayoutMapDevMile.setInitHeight(mDevStatusHeight2);
                if(!mUMELayoutMapDevMile.isExpand() && ! mLayoutMapDevStatusEx.isExpand()) {
                    mLayoutMapDevStatusEx.expand();
                    mUMELayoutMapDevMile.expand();
                    if (mIsShowAlarm && !mLayoutMapAlarm.isExpand()) {
                        mLayoutMapAlarm.setInitHeight(mDevStatusHeightAlarm);
                        mLayoutMapAlarm.expand();
                    }
                }
            } else if (e2.getY() - e1.getY() > 50) {
                //向下滑动
                mDevStatusHeight1 = mDevStatusValue.getMeasuredHeightAndState();
                // The heights are re-read before collapsing so that the next expansion starts from
                // the current text size.
                mDevStatusHeight2 = mTvDevMile.getMeasuredHeightAndState();
                mDevStatusHeight = mDevStatusHeight1;
                if(mUMELayoutMapDevMile.isExpand() && mLayoutMapDevStatusEx.isExpand()){
                    mUMELayoutMapDevMile.collapse();
                    mLayoutMapDevStatusEx.collapse();
                }

                if (mIsShowAlarm && mLayoutMapAlarm.isExpand()) {
                    mDevStatusHeightAlarm = mDevAlarmValue.getMeasuredHeightAndState();
                    mLayoutMapAlarm.collapse();
                }
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }


}
