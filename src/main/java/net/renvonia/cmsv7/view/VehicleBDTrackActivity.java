package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Context;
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
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;

import listener.MapLoadedListener;
import listener.TouchListener;

import location.PositionUtil;

import map.Coordinate;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import resources.R;

import util.VehicleStatusUtil;

/**
 * 百度地图车辆轨迹页
 */
public class VehicleBDTrackActivity extends Activity{

    /**
     * Live-track page on a Baidu TextureMapView. Each status update appends one point, extends the
     * polyline and moves the vehicle marker. The first point also places the start marker.
     */
    public TextureMapView mapView;
    public Context context;
    public String velIdno;
    public String videoDevIdno;
    public VehicleInfo vehicleInfo;
    public GViewerApp app;

    public TextView titleView;
    public LinearLayout statusInfoLayout;
    public LinearLayout statusContentLayout;
    public Button showInfoButton;
    public TextView devTimeView; //设备时间
    public TextView devSpeedView; //设备速度
    public TextView devPositionView; //设备位置
    public TextView devMileView; //设备里程

    public Boolean autoFollow = false; //开启视野跟随
    public Polyline trackLine = null; //轨迹线
    public final ArrayList<LatLng> trackPoints = new ArrayList<LatLng>(); //轨迹点
    /**
     * Counts the points already added. After updateTrack appends a point, that point is
     * trackPoints.get(pointIndex), so pointIndex stays equal to trackPoints.size() - 1 until the
     * increment at the end.
     */
    public int pointIndex = 0; //轨迹点序号（用于识别是否第一个点）
    public Marker startMarker = null; //起点标注
    public Marker vehicleMarker = null; //车辆标注
    /**
     * Both icons are created with the activity and recycled in onDestroy, so no overlay may use
     * them after that.
     */
    public final BitmapDescriptor startIcon = BitmapDescriptorFactory.fromAsset("Icon_start_1.png");
    public final BitmapDescriptor arrowIcon = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
    public Boolean mapLoaded = false;
    public BaiduMap baiduMap;
    public UiSettings uiSettings;
    public MapStatus mapStatus;

    static {
        LoggerFactory.getLogger();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vel_bd_track);
        app = (GViewerApp)getApplication();
        context = getApplicationContext();

        titleView = (TextView)findViewById(R.id.vel_track_tv_title);

        devTimeView = (TextView)findViewById(R.id.vel_track_tv_dev_time_value);
        devSpeedView = (TextView)findViewById(R.id.vel_track_tv_dev_speed_value);
        devPositionView = (TextView)findViewById(R.id.vel_track_tv_dev_position_value);
        devMileView = (TextView)findViewById(R.id.vel_track_tv_dev_mile_value);
        statusInfoLayout = (LinearLayout)findViewById(R.id.vel_track_layout_status_info);
        statusContentLayout = (LinearLayout)findViewById(R.id.vel_track_layout_status_content);
        showInfoButton = (Button)findViewById(R.id.vel_track_btn_show_info);
        showInfoButton.setOnClickListener(new ScreenClickListener(this, 24));

        ImageView backButton = (ImageView) findViewById(R.id.vel_track_iv_back);
        backButton.setOnTouchListener(new TouchListener(this, 3));

        velIdno = getIntent().getStringExtra("velIdno");
        // The intent must carry "velIdno". A missing extra gives null here and equals throws.
        if (!velIdno.equals("")) {
            // The result is used without a null check, so velIdno must name a vehicle the app
            // already knows.
            vehicleInfo = app.findVehicle(velIdno);

            videoDevIdno = vehicleInfo.getVideoDevIdno();
            // With no video device id, the device id list is used instead.
            if(videoDevIdno.isEmpty()){
                videoDevIdno = vehicleInfo.getDevIdnos();
            }

            titleView.setText(vehicleInfo.getVehiName(app.useAliasName));
        } else {
            velIdno = "";
            titleView.setText("");
        }

        statusInfoLayout.setVisibility(View.GONE);
        mapView = (TextureMapView)findViewById(R.id.bMapViewTrack);
        baiduMap = mapView.getMap();

        //获取地图UI设置对象
        uiSettings = baiduMap.getUiSettings();

        new ScreenViewModel(this);

        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The receiver is registered in onResume and removed only here, so updates keep arriving
        // while the page is paused. Unregistering first stops broadcasts before the overlays below
        // are removed.
        if(receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        if(startMarker != null){
            startMarker.remove();
            startMarker = null;
        }
        if(vehicleMarker != null){
            // Hide the info window before removing the marker it is attached to.
            vehicleMarker.hideInfoWindow();
            vehicleMarker.remove();
            vehicleMarker = null;
        }

        if(trackLine != null){
            trackLine.remove();
            trackLine = null;
        }
        trackPoints.clear();
        baiduMap.clear();
        // Recycle the shared icons only after every marker and line using them has been removed
        // and the map cleared.
        startIcon.recycle();
        arrowIcon.recycle();

        // The map view goes last, because baiduMap and its overlays belong to it.
        mapView.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        mapView.onPause();
    }

    @Override
    public final void onResume() {
        // The null check keeps repeated resumes from registering a second receiver.
        if(receiver == null) {
            receiver = new ScreenBroadcastReceiver(this);
            //信息广播（接收GPS实时信息）
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            // From API 34 a runtime receiver must declare whether it is exported.
            // RECEIVER_NOT_EXPORTED limits it to this app's own broadcasts.
            if (Build.VERSION.SDK_INT > 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
        mapView.onResume();

        super.onResume();
    }

    public ScreenBroadcastReceiver receiver;

    /**
     * Appends the vehicle's current position on every call, even when it has not moved. A null
     * status returns before anything is added or counted.
     */
    public final void updateTrack(){
        DeviceStatusInfo statusInfo = vehicleInfo.getStatus();
        if(statusInfo == null) return;

        Coordinate cdt = PositionUtil.toCoordinate(statusInfo, app);

        LatLng pt = new LatLng(cdt.lat, cdt.lng);
        //add point
        trackPoints.add(pt);

        // A polyline needs at least two points, so it is created on the second point. After that
        // the whole list is passed again on every call, so the cost grows with the track length.
        if(trackPoints.size() > 1){
            if(trackLine == null){
                PolylineOptions polyOptions = new PolylineOptions()
                        .width(10)
                        .customTexture(arrowIcon)
                        .dottedLine(true)
                        .points(trackPoints);
                trackLine = (Polyline) baiduMap.addOverlay(polyOptions);
            }
            trackLine.setPoints(trackPoints);
        }

        //初始化车辆标记
        final String[] statusTexts = VehicleStatusUtil.getStatusTexts(this.getApplication(), statusInfo, vehicleInfo, false);
        int iconId = VehicleStatusUtil.getIconResId(vehicleInfo.getDevType(), vehicleInfo.getStatus(), vehicleInfo.getIcon(), statusTexts);
        BitmapDescriptor vehicleIcon = BitmapDescriptorFactory.fromResource(iconId);

        //设置状态信息内容
        //设备时间
        String devTimeStr = statusInfo.getGpsTime();
        //设备速度
		String speedStr = VehicleStatusUtil.formatSpeed((GViewerApp)this.getApplication(),
				statusInfo.getSpeed(), statusInfo.getStatus1());
        //设备里程
        String mileageStr = VehicleStatusUtil.formatMileage((GViewerApp)this.getApplication(),
                statusInfo.getLiCheng()/10); // 除10
        //设备位置
        String positionStr = this.getString(R.string.alarm_info_gps_invalid);
        // The position defaults to the "GPS invalid" text. When GPS is valid, a cache miss shows
        // the raw address text and asks the app to look the address up.
        if(statusInfo.isGpsValid()){
            positionStr = app.addressCache.get(statusInfo.getAddressPos());
            if(positionStr == null || positionStr.isEmpty()){
                positionStr = statusInfo.getAddressPos();
                app.requestAddress(statusInfo.getJingDu(), statusInfo.getWeiDu(), false, 0, 0);
            }
        }
        devTimeView.setText(devTimeStr);
        devSpeedView.setText(speedStr);
        devMileView.setText(mileageStr);
        devPositionView.setText(positionStr);

        // On the first point, the start marker and the vehicle marker share one position, and the
        // camera centres there at zoom 19. The null checks keep a second pass from adding
        // duplicate overlays.
        if(pointIndex == 0){
            if(startMarker == null){
                MarkerOptions option = new MarkerOptions()
                        .position(trackPoints.get(pointIndex)) //必传参数
                        .icon(startIcon) //传入 Icon ，必传参数！
                        .zIndex(1) //设置marker所在层级
                        .clickable(false) //设置 marker 是否可点击，默认为 true
                        .draggable(false) //设置 marker 是否可长按拖动，默认为 false
                        .rotate(0); //设置 marker 覆盖物旋转角度
                //默认定义标题样式
                TitleOptions titleOptions = new TitleOptions()
                        .text(context.getString(R.string.track_play_start)) //标题文字内容
                        .titleFontSize(36) //文字字体大小
                        .titleFontColor(0xFFFFFFFF) //文字颜色
                        .titleBgColor(0xFFFF0000) //文字背景色
                        .titleRotate(0) //文字旋转角度
                        .titleAnchor(-0.3f, -0.3f); //控制文字显示位置
                //设置自定义标题样式
                option.titleOptions(titleOptions); //传入Title对象
                startMarker = (Marker)baiduMap.addOverlay(option);

                // 定义地图状态
                mapStatus = new MapStatus.Builder()
                        .target(trackPoints.get(pointIndex))
                        .zoom(19)
                        .rotate(0)
                        .build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
            if(vehicleMarker == null){
                MarkerOptions option = new MarkerOptions()
                        .position(trackPoints.get(pointIndex)) //必传参数
                        .icon(vehicleIcon) //传入 Icon ，必传参数！
                        .zIndex(3) //设置marker所在层级
                        .clickable(true) //设置 marker 是否可点击，默认为 true
                        .draggable(false); //设置 marker 是否可长按拖动，默认为 false
                TitleOptions titleOptions = new TitleOptions()
                        .text(vehicleInfo.getVehiName(app.useAliasName)) //标题文字内容
                        .titleFontSize(36) //文字字体大小
                        .titleFontColor(0xFFFFFFFF) //文字颜色
                        .titleBgColor(0xFFFF0000) //文字背景色
                        .titleRotate(0) //文字旋转角度
                        .titleAnchor(-0.3f, -0.3f); //控制文字显示位置
                option.titleOptions(titleOptions); //传入Title对象
                vehicleMarker = (Marker)baiduMap.addOverlay(option);
                // The info window is a Button rendered to a bitmap and drawn 17 pixels above the
                // point on the y axis. It always shows the real name, while the marker title
                // follows useAliasName.
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.drawable.btn_popup); //设置图片
                button.setText(vehicleInfo.getVehiName(false));
                InfoWindow info = new InfoWindow(
                        BitmapDescriptorFactory.fromView(button),  //传入view
                        trackPoints.get(pointIndex),
                        -17,
                        null
                );
                vehicleMarker.showInfoWindow(info); //显示弹窗
            }

            statusInfoLayout.setVisibility(View.VISIBLE);
        }

        // This branch relies on vehicleMarker having been created on the first point.
        if(pointIndex > 0){
            //修改车辆标记
            LatLng pos = trackPoints.get(pointIndex);
            // Read the zoom before moving, so recentering keeps the user's zoom level.
            float zoomLevel = baiduMap.getMapStatus().zoom;
            vehicleMarker.setIcon(vehicleIcon);
            vehicleMarker.setPosition(pos);
            vehicleMarker.setRotate(0);

            // Moves the attached info window along with the marker.
            vehicleMarker.setPositionWithInfoWindow(pos);

            boolean visible = ScreenViewModel.isOnScreen(baiduMap, pos);
            // Recentre on the new point only when the check returns false; otherwise the camera is
            // left alone.
            if(!visible){
                // 定义地图状态
                mapStatus = new MapStatus.Builder()
                        .target(pos)
                        .zoom(zoomLevel)
                        .rotate(0)
                        .build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
        }

        pointIndex ++;
    }

}
