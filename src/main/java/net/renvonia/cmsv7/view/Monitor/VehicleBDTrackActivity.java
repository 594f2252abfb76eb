package net.renvonia.cmsv7.view.Monitor;

import res.DrawableIds2;
import res.IdIds;
import res.LayoutIds;
import res.StringIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;
import androidx.appcompat.app.ScreenBroadcastReceiver;
import androidx.fragment.app.ScreenViewModel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import geo.CoordinateConverter;

import java.util.ArrayList;

import gps.GpsPoint;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import helper.DeviceInfoHelper;

import app.util.TimeUtils;

import widget.ViewTouchListener;
import listener.TrackMapLoadedListener;

/**
 * 车辆轨迹
 */
public class VehicleBDTrackActivity extends Activity {

    /** 日志记录器 */
    private static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;// 全局变量
    public Context context;
    public String velIdno;

    /** 布局 */
    public TextureMapView mapView;
    /** 百度地图对象 */
    public BaiduMap baiduMap;
    /** 当前地图状态 */
    public MapStatus mapStatus;
    /** 百度地图UI控制 */
    public UiSettings uiSettings;

    public LinearLayout statusContentLayout; // 状态信息布局
    public LinearLayout statusInfoLayout;
    public Button showInfoButton;// 显示信息按钮
    public TextView titleView;
    public TextView devTimeView;// 设备时间
    public TextView devSpeedView;// 设备速度
    public TextView devMileView;// 里程
    public TextView devPositionView;// 位置

    /** 车辆对象 */
    public VehicleInfo vehicleInfo;

    /** 状态广播接收器 */
    public ScreenBroadcastReceiver receiver;

    public Boolean following = false;
    
    public Boolean tracking = false;

    public String devIdno;

    public Polyline trackLine = null;
    /**
     * Grows by one point per updateTrack call. After each add, pointIndex equals size - 1, so
     * get(pointIndex) is always the newest point.
     */
    public final ArrayList<LatLng> trackPoints = new ArrayList<>();
    public int pointIndex = 0;
    public Marker startMarker = null;
    public Marker currentMarker = null;
    /**
     * Loaded once per activity and recycled in onDestroy; they must not be used after that.
     */
    public final BitmapDescriptor startIcon = BitmapDescriptorFactory.fromAsset("Icon_start_1.png");
    public final BitmapDescriptor arrowIcon = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.vel_bd_track);

        app = (GViewerApp) getApplication();
        context = getApplicationContext();

        titleView = (TextView) findViewById(IdIds.vel_track_tv_title);
        devTimeView = (TextView) findViewById(IdIds.vel_track_tv_dev_time_value);
        devSpeedView = (TextView) findViewById(IdIds.vel_track_tv_dev_speed_value);
        devPositionView = (TextView) findViewById(IdIds.vel_track_tv_dev_position_value);
        devMileView = (TextView) findViewById(IdIds.vel_track_tv_dev_mile_value);
        statusInfoLayout = (LinearLayout) findViewById(IdIds.vel_track_layout_status_info);
        statusContentLayout = (LinearLayout) findViewById(IdIds.vel_track_layout_status_content);
        showInfoButton = (Button) findViewById(IdIds.vel_track_btn_show_info);

        showInfoButton.setOnClickListener(new ScreenClickListener(this, 22));

        ImageView backButton = (ImageView) findViewById(IdIds.vel_track_iv_back);
        backButton.setOnTouchListener(new ViewTouchListener(this, 0));

        Intent getInt = getIntent();
        velIdno = getInt.getStringExtra("velIdno");
        // A null extra throws here. With an empty id, vehicleInfo stays null, and updateTrack
        // would then fail.
        if (!velIdno.equals("")) {
            vehicleInfo = app.getVehicleByPlate(velIdno);
            devIdno = vehicleInfo.getVideoDevIdno();
            // Falls back to the device ids when there is no video device id.
            if (devIdno.isEmpty()) {
                devIdno = vehicleInfo.getDevIdnos();
            }
            titleView.setText(vehicleInfo.getVehiName(app.openAbbr));
        } else {
            velIdno = "";
            titleView.setText("");
        }

        // Hidden until the first track point has been drawn.
        statusInfoLayout.setVisibility(View.GONE);

        mapView = (TextureMapView) findViewById(IdIds.bMapViewTrack);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();

        new ScreenViewModel(this);

        baiduMap.setOnMapLoadedCallback(new TrackMapLoadedListener(this));
    }

    @Override
    public final void onDestroy() {
        // Order: unregister the receiver, remove the overlays, recycle the icons, then destroy the
        // map view last.
        super.onDestroy();

        if (receiver != null) {
            // Registered on the application context, so it must be unregistered there.
            // Registration happens in onResume but removal only here, so updates keep arriving
            // while the screen is paused.
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        if (startMarker != null){
            startMarker.remove();
            startMarker = null;
        }

        if (currentMarker != null){
            // The info window is hidden before its marker is removed.
            currentMarker.hideInfoWindow();
            currentMarker.remove();
            currentMarker = null;
        }

        if (trackLine != null) {
            trackLine.remove();
            trackLine = null;
        }

        trackPoints.clear();

        baiduMap.clear();

        // Recycled only after the map is cleared, so no overlay still refers to the bitmaps.
        startIcon.recycle();
        arrowIcon.recycle();
        
        mapView.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onResume() {
        if (receiver == null) {
            receiver = new ScreenBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            // Priority only affects ordered broadcasts; this receiver is then among the first to
            // get them.
            filter.setPriority(1000);

            filter
                    .addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");

            // From API 34 onward, context-registered receivers must declare an export flag.
            // NOT_EXPORTED accepts broadcasts from this app only.
            if ((Build.VERSION.SDK_INT) > 33) {
                context.registerReceiver(receiver, filter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        mapView.onResume();
        super.onResume();
    }

    /**
     * Each call appends the converted current position. The first call places the start and
     * current markers and centres at zoom 19. Later calls move the current marker and recenter
     * only when it leaves the view.
     */
    public final void updateTrack() {
        BitmapDescriptor icon;
        GpsPoint gps;
        LatLng loc;

        float zoom = 19; // 可视区放大级别

        DeviceStatusInfo s = vehicleInfo.getStatus();

        if (s == null) {
            return ;
        }

        gps = CoordinateConverter.toGpsPoint(s, app);
        loc = new LatLng(gps.latitude, gps.longitude);
        trackPoints.add(loc);

        // A polyline needs at least two points. It is created once, then given the whole list each
        // time.
        if (trackPoints.size() > 1) {
            if (trackLine == null) {
                PolylineOptions polylineOption = new PolylineOptions()
                        .width(10)
                        .customTexture(arrowIcon)
                        .dottedLine(true)
                        .points(trackPoints);

                trackLine = (Polyline) baiduMap.addOverlay(polylineOption);
            }

            trackLine.setPoints(trackPoints);
        }

        String alarmInfo[] = DeviceInfoHelper.getAlarmStatusTexts(getApplication(), s, vehicleInfo, false);

        // 显示车辆位置和运动方向
        icon = BitmapDescriptorFactory
                .fromResource(DeviceInfoHelper.getVehicleIcon(vehicleInfo.getDevType(), vehicleInfo.getStatus(), vehicleInfo.getIcon(), alarmInfo));

        String timeString, speedString, positionString, mileString;
        timeString = s.getGpsTime();
        speedString = DeviceInfoHelper.formatSpeed((GViewerApp) getApplication(), s.getSpeed());

        s.getStatus1();

        // Integer division, e.g. 12345 / 10 = 1234.
        int liCheng = s.getLiCheng() / 10;
        mileString = DeviceInfoHelper.formatMile((GViewerApp) getApplication(), liCheng);
        positionString = getString(StringIds.alarm_info_gps_invalid);
        if (s.isGpsValid()) {
            // Raw degrees times 1e6, e.g. 22543096 becomes 22.543096. The address lookup uses
            // these unconverted values, while the markers use converted ones.
            double jingDu = s.getJingDu() / 1000000.0d;
            double weiDu = s.getWeiDu() / 1000000.0d;

            // 取缓存地址
            positionString = app.lookupAddress(weiDu, jingDu, "");
            // On a cache miss, the status address is shown and a query is started; a later call
            // may then find the result in the cache.
            if (TimeUtils.isEmpty(positionString)){
                // 取状态中的地址
                positionString = s.getAddressPos();
                // 查询地址
                app.requestAddress(0, 0, true, jingDu, weiDu);
            }
        }

        // 填充控件
        devTimeView.setText(timeString);
        devSpeedView.setText(speedString);
        devMileView.setText(mileString);
        devPositionView.setText(positionString);

        // Only true on the first recorded point.
        if (pointIndex == 0){
            // 起始点
            if (startMarker == null) {
                MarkerOptions mMarkerOptions = new MarkerOptions()
                        .position(trackPoints.get(pointIndex))
                        .icon(startIcon)
                        .zIndex(1)
                        .clickable(false)
                        .draggable(false)
                        .rotate(0);

                // 生成并设置标注覆盖物windows信息
                TitleOptions titleOptions = new TitleOptions()
                        .text(context.getString(StringIds.track_play_start))
                        .titleFontSize(36)
                        .titleFontColor(0xFFFFFFFF)
                        .titleBgColor(0xFFFF0000)
                        .titleRotate(0)
                        .titleAnchor(-0.3f, -0.3f);

                mMarkerOptions.titleOptions(titleOptions);

                // 初始化地图覆盖物，并生成覆盖物到地图
                startMarker = (Marker) baiduMap.addOverlay(mMarkerOptions);

                // 更新地图视图
                mapStatus = new MapStatus.Builder()
                .target(trackPoints.get(pointIndex))
                .zoom(zoom)
                .rotate(0)
                .build();
                // 改变地图状态
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

            }

            // 当前位置
            if (currentMarker == null) {
                MarkerOptions mMarkerOptions = new MarkerOptions()
                        .position(trackPoints.get(pointIndex))
                        .icon(icon)
                        .zIndex(3)
                        .clickable(true)
                        .draggable(false);

                TitleOptions titleOptions = new TitleOptions()
                        .text(vehicleInfo.getVehiName(app.openAbbr))
                        .titleFontSize(36)
                        .titleFontColor(0xFFFFFFFF)
                        .titleBgColor(0xFFFF0000)
                        .titleRotate(0)
                        .titleAnchor(-0.3f, -0.3f);

                mMarkerOptions.titleOptions(titleOptions);

                currentMarker = (Marker) baiduMap.addOverlay(mMarkerOptions);

                //点击控件
                Button btnView = new Button(getApplicationContext());
                btnView.setBackgroundResource(DrawableIds2.btn_popup);
                btnView.setText(vehicleInfo.getVehiName(false));
                // The -17 y offset places the popup above the point. A null listener means clicks
                // on it are not handled.
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(btnView),
                        trackPoints.get(pointIndex), -17, null);

                //显示窗口
                currentMarker.showInfoWindow(mInfoWindow);
            }

            statusInfoLayout.setVisibility(View.VISIBLE);
        }

        // Relies on currentMarker having been created for point 0.
        if (pointIndex > 0){
            // 经过点
            loc = trackPoints.get(pointIndex);

            // 取缩放
            zoom = baiduMap.getMapStatus().zoom;

            currentMarker.setIcon(icon);
            currentMarker.setPosition(loc);
            currentMarker.setRotate(0);
            // Moves the info window along with the marker.
            currentMarker.setPositionWithInfoWindow(loc);

            // 判断车辆是否在视图内
            if (!ScreenViewModel.isOnScreen(baiduMap, loc)) {
                // 更新坐标
                mapStatus = new MapStatus.Builder()
                    .zoom(zoom)
                    .rotate(0)
                    .target(loc)
                    .build();

                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }

        // pointIndex now equals the index that the next added point will take.
        pointIndex++;
    }
}
