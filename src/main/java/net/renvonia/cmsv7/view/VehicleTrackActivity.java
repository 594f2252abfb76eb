package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;
import androidx.appcompat.app.ScreenBroadcastReceiver;
import androidx.fragment.app.n_2;

import callback.SearchCallback;

import com.google.code.microlog4android.LoggerFactory;

import listener.TouchListener;

import map.TrackPoint;
import map.WebBridge;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import resources.R;

import script.ScriptBuilder;

import util.VehicleStatusUtil;

/**
 * 车辆轨迹页
 */
public class VehicleTrackActivity extends Activity implements SearchCallback{

    /**
     * Live-track page drawn in a WebView map. Status updates become JavaScript calls that push
     * track points and move the start and vehicle markers.
     */
    public WebView webView;
    public WebBridge webBridge;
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

    public Boolean isPlaying = false; //是否播放中
    /**
     * Stays null until the first usable point. It is then fixed at 1, and every later script call
     * and the delete in onDestroy refer to it.
     */
    public Integer trackId = null; //用于识别载入轨迹
    /**
     * Counts every update with a non-null status, including ones whose point was rejected. The
     * first such update creates the markers even if no track point was drawn.
     */
    public int updateCount = 0; //用于识别是否第一次加载
    /**
     * An empty id means the marker has not been added yet. The fixed ids "1" and "3" are used in
     * every later updateMarker call.
     */
    public String startMarkerId = ""; //起点标记，避免重复载入
    public String vehicleMarkerId = ""; //车辆标记，避免重复载入
    public Boolean firstLoad = false;

    static {
        LoggerFactory.getLogger();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vel_track);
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
        showInfoButton.setOnClickListener(new ScreenClickListener(this, 25));

        ImageView backButton = (ImageView) findViewById(R.id.vel_track_iv_back);
        backButton.setOnTouchListener(new TouchListener(this, 4));

        velIdno = getIntent().getStringExtra("velIdno");
        if (!velIdno.equals("")) {
            vehicleInfo = app.findVehicle(velIdno);

            videoDevIdno = vehicleInfo.getVideoDevIdno();
            if(videoDevIdno.isEmpty()){
                videoDevIdno = vehicleInfo.getDevIdnos();
            }
            if(vehicleInfo.getDeviceSize()>1){
                for (int i=0; i<vehicleInfo.getDeviceSize(); i++){
                    StandardDeviceInfo sDevice = vehicleInfo.getLstDevice().get(i);
                }
            }
            titleView.setText(vehicleInfo.getVehiName(app.useAliasName));
        } else {
            velIdno = "";
            titleView.setText("");
        }

        statusInfoLayout.setVisibility(View.GONE);
        webView = (WebView)findViewById(R.id.vel_track_webview);

        //初始化 Web 桥接器
        webBridge = new WebBridge(webView, this, new n_2(this));

        //初始化并加载地图
        webBridge.setupWebView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        // 注销 WebBridge 接收器
        webBridge.unregister();
        if(trackId != null){
            webView.loadUrl("javascript:trackDeleteTrack(" + trackId + ")");
            trackId = null;
        }

        //释放资源
        webBridge.release();
    }

    @Override
    public final void onPause() {
        // Nothing is paused here, and the status receiver stays registered until onDestroy.
        super.onPause();
    }

    @Override
    public final void onResume() {
        if(receiver == null) {
            receiver = new ScreenBroadcastReceiver(this);
            //信息广播（接收GPS实时信息）
            IntentFilter filter = new IntentFilter();
            filter.setPriority (1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            if (Build.VERSION.SDK_INT > 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }else{
                context.registerReceiver(receiver, filter);
            }
        }

        super.onResume();
    }

    public ScreenBroadcastReceiver receiver;

    public final void updateTrack(){
        DeviceStatusInfo statusInfo = vehicleInfo.getStatus();
        if(statusInfo == null) return;

        //插入轨迹
        TrackPoint trackPoint = webBridge.buildTrackPoint(statusInfo);
        // A null track point skips only the drawing. Markers and status text below are still
        // updated.
        if(trackPoint != null) {
            // Create the JavaScript track once, before its first point is pushed.
            if(trackId == null){
                trackId = 1;
                String script = "javascript:trackInsertTrack(" + trackId + ")";
                webView.loadUrl(script);
            }

            //添加轨迹点
            ScriptBuilder builder = new ScriptBuilder("javascript:trackPushPoint(", 0);
            builder.appendInt(trackId);
            builder.appendSeparator();
            builder.appendDouble(trackPoint.longitude);
            builder.appendSeparator();
            builder.appendDouble(trackPoint.latitude);
            builder.finish();
            webView.loadUrl(builder.toString());

            //绘制轨迹
            webView.loadUrl("javascript:trackDrawPoint(" + trackId + ")");
        }

        //车辆图标
        final String[] statusTexts = VehicleStatusUtil.getStatusTexts(this.getApplication(), statusInfo, vehicleInfo, false);
        // Indices used from statusTexts: [0] alarm text (non-empty means alarm), [2] ACC, [3]
        // positioned, [5] over speed. The flags count as set only when equal to "1".
        boolean acc = statusTexts[2].equals("1");
        //依次判断车辆状态（报警车辆需要放在第一优先级）
        int markerType = 0;
        if(statusTexts[0].length() > 0){ //存在报警，设置为：报警车辆
            markerType = 3;
        } else{
            boolean positioning = statusTexts[3].equals("1");
            boolean overSpeed = statusTexts[5].equals("1");
            // Over speed is checked only for a positioned vehicle with ACC on. Unpositioned
            // vehicles get 0 whatever ACC says.
            if(positioning){
                if(acc){
                    if(overSpeed){
                        markerType = 10; //超速未报警
                    } else {
                        markerType = 9; // 行驶车辆
                    }
                } else {
                    markerType = 10; //停车车辆
                }
            }else {
                markerType = 0; //未定位
            }
        }

        //设备时间
        String devTimeStr = statusInfo.getGpsTime();
        //设备速度
        String speedStr = VehicleStatusUtil.formatSpeed((GViewerApp)this.getApplication(),
                statusInfo.getSpeed(), statusInfo.getStatus1());
        //设备里程
        String mileageStr = VehicleStatusUtil.formatMileage((GViewerApp)this.getApplication(),
                statusInfo.getLiCheng()/10); // 除10
        //设备位置
        String positionStr = "";
        if(statusInfo.isGpsValid()){
            positionStr = app.addressCache.get(statusInfo.getAddressPos());
            if(positionStr == null || positionStr.isEmpty()){
                positionStr = statusInfo.getAddressPos();
                app.requestAddress(statusInfo.getJingDu(), statusInfo.getWeiDu(), false, 0, 0);
            }
        } else {
            positionStr = this.getString(R.string.alarm_info_gps_invalid);
        }
        devTimeView.setText(devTimeStr);
        devSpeedView.setText(speedStr);
        devMileView.setText(mileageStr);
        devPositionView.setText(positionStr);

        if(this.updateCount == 0){
            //初始化图标
            if(this.startMarkerId.isEmpty()){
                this.startMarkerId = "1";
                // The start marker uses the vehicle's icon and is updated with type 5 from the
                // first status only. Later updates never move it.
                webBridge.addMarker(this.startMarkerId, context.getString(R.string.track_play_start), vehicleInfo.getIcon());
                webBridge.updateMarker(startMarkerId, 5, statusInfo, true, vehicleInfo.isPerson(), true);
            }
            //车辆图标
            if(this.vehicleMarkerId.isEmpty()){
                this.vehicleMarkerId = "3";
                webBridge.addMarker(this.vehicleMarkerId, vehicleInfo.getVehiName(app.useAliasName), vehicleInfo.getIcon());
            }
            // The fourth argument is true only on this first update and false in every later one.
            webBridge.updateMarker(vehicleMarkerId, markerType, statusInfo, true, vehicleInfo.isPerson(), false);
            webBridge.refresh();

            statusInfoLayout.setVisibility(View.VISIBLE);
        }

        if(this.updateCount > 0){
            //修改车辆标记
            webBridge.updateMarker(vehicleMarkerId, markerType, statusInfo, false, vehicleInfo.isPerson(), false);
            webBridge.refresh();
        }

        updateCount ++;
    }

    @Override
    public final void onMapLoaded() {
    }
}
