package net.renvonia.cmsv7.view.Monitor;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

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

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.LoggerFactory;

import app.callback.TaggedDispatcher;

import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

import util.JsScriptBuilder;

import app.playback.PlaybackStopListener;

import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;

import app.alarm.AlarmDecoder;

import app.util.StringUtils2;

/**
 * Shows a vehicle's track on a WebView map: each status refresh adds one point and updates the
 * status panel and markers.
 */
public class VehicleTrackActivity extends BaseActivity implements PlaybackStopListener {
    public WebView pReckWeb;
    public ScreenBroadcastReceiver pStatusReceiver;
    public Boolean mapLoaded = false;
    public Integer trackId = null;
    public TextView pTitle;
    public TextView tvDevTime;
    public TextView tvDevSpeed;
    public TextView tvDevPosition;
    public TextView tvDevMile;
    public LinearLayout llayoutStatusInfo;
    public LinearLayout llayoutStatusContent;
    public Button btnShowInfo;
    public Context pContext;
    public int nTrackPointCount = 0;
    public String strStartFlag = "";
    public String strAlarmFlag = "";
    public GViewerApp app;
    public VehicleInfo vInfo;
    public String velIdno;
    public String devIdno;
    public VehicleMapBridge mapView;
    public Boolean isUpdating = false;

    static {
        LoggerFactory.getLogger();
    }

    @Override
    public final void onPlaybackStop() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.vel_track);
        app = (GViewerApp) this.getApplication();
        pContext = this.getApplicationContext();
        pTitle = (TextView) findViewById(ViewIds.vel_track_tv_title);
        tvDevTime = (TextView) findViewById(ViewIds.vel_track_tv_dev_time_value);
        tvDevSpeed = (TextView) findViewById(ViewIds.vel_track_tv_dev_speed_value);
        tvDevPosition = (TextView) findViewById(ViewIds.vel_track_tv_dev_position_value);
        tvDevMile = (TextView) findViewById(ViewIds.vel_track_tv_dev_mile_value);
        llayoutStatusInfo = (LinearLayout) findViewById(ViewIds.vel_track_layout_status_info);
        llayoutStatusContent = (LinearLayout) findViewById(ViewIds.vel_track_layout_status_content);
        btnShowInfo = (Button) findViewById(ViewIds.vel_track_btn_show_info);

        // 设置显示信息按钮点击事件
        btnShowInfo.setOnClickListener(new ScreenClickListener(this, 21));

        ImageView ivBack = (ImageView) findViewById(ViewIds.vel_track_iv_back);
        ivBack.setOnTouchListener(new ActionTouchListener(this, 26));

        // 设置车辆名称
        velIdno = this.getIntent().getStringExtra("velIdno");
        // The "velIdno" extra must be present, because equals is called on it directly. The
        // vehicle found for a non-empty plate must also exist, since vInfo is used without a null
        // check.
        if (!velIdno.equals("")) {
            vInfo = app.getVehicleByPlate(velIdno);
            devIdno = vInfo.getVideoDevIdno();

            // Falls back to getDevIdnos when there is no video device id. The video id must be
            // non-null for isEmpty to work.
            if (devIdno.isEmpty()) {
                devIdno = vInfo.getDevIdnos();
            }

            if (vInfo.getDeviceSize() > 1) {
                for (int i = 0; i < vInfo.getDeviceSize(); i++) {
                    StandardDeviceInfo info = vInfo.getLstDevice().get(i);
                }

            }

            pTitle.setText(vInfo.getVehiName(app.openAbbr));

        } else {
            velIdno = "";
            pTitle.setText("");
        }
        //初始化轨迹回放时为隐藏地图状态栏
        llayoutStatusInfo.setVisibility(View.GONE);

        this.pReckWeb = (WebView) findViewById(ViewIds.vel_track_webview);
        this.mapView = new VehicleMapBridge(this.pReckWeb, this, new TaggedDispatcher(this, 26));
        this.mapView.setupWebView();

    }

    /**
     * 处理状态信息.
     */

    public final void loadTrack() {
        DeviceStatusInfo status = vInfo.getStatus();
        if (status == null) {
            return;
        }

        // When no coordinate comes back, no point is drawn, but the text fields below are still
        // updated.
        AddressResult coor = mapView.getCoordinates(status);
        if (coor != null) {
            // The track is created on the first coordinate that can be mapped, always with id 1.
            // trackInsertTrack must run before the first trackPushPoint. onDestroy deletes the
            // track and resets the id to null.
            if (trackId == null) {
                trackId = 1;
                this.pReckWeb.loadUrl("javascript:trackInsertTrack(" + trackId + ")");
            }
            JsScriptBuilder jsBuilder = new JsScriptBuilder("javascript:trackPushPoint(", 0);
            jsBuilder.appendNumber(trackId);
            jsBuilder.appendSeparator();
            jsBuilder.appendText(coor.longitude);
            jsBuilder.appendSeparator();
            jsBuilder.appendText(coor.latitude);
            jsBuilder.close();
            this.pReckWeb.loadUrl(jsBuilder.toString());
            this.pReckWeb.loadUrl("javascript:trackDrawPoint(" + trackId + ")");
        }

        String[] strRawStatus = AlarmDecoder.buildStatusTexts(getApplication(), status, vInfo, false);
        // buildStatusTexts must return at least six entries. nCarState stays 3 when entry 0 is
        // non-empty. Otherwise it is 0 if entry 3 is not "1", 9 if entry 3 and entry 2 are "1" and
        // entry 5 is not, and 10 in every other case.
        Boolean bStatusFlag = strRawStatus[2].equals("1");
        int nCarState = 3;
        if (strRawStatus[0].length() <= 0) {
            Boolean bEngine = strRawStatus[3].equals("1");
            Boolean bGPS = strRawStatus[5].equals("1");
            if (bEngine) {
                if (bStatusFlag && !bGPS) {
                    nCarState = 9;
                } else {
                    nCarState = 10;
                }
            } else {
                nCarState = 0;
            }
        }

        //发届时间
        String date = status.getGpsTime();
        //速度信息
        GViewerApp app = (GViewerApp) this.getApplication();
        Integer nSpeed = status.getSpeed();
        status.getStatus1();
        String speed = AlarmDecoder.formatSpeedWithUnit(app, nSpeed);
        //里程信息
        String mileage = AlarmDecoder.formatDistance((GViewerApp) this.getApplication(), status.getLiCheng().intValue() / 10);
        //位置信息
        String position;
        if (status.isGpsValid()) { //如果当前设备的gps数据正常更新的话则显示当前GPS数据
            // Coordinates arrive as integer millionths of a degree, e.g. 113250000 becomes 113.25.
            double longitude = status.getJingDu().intValue() / 1E06;
            double latitude = status.getWeiDu().intValue() / 1E06;
            position = this.app.lookupAddress(latitude, longitude, "");
            // With no cached address, the text falls back to the address carried in the status.
            // The coordinates are also handed to pushLocation.
            if (StringUtils2.isBlank(position)) { //如果没有查询到位置
                position = status.getAddressPos();
                this.app.requestAddress(0, 0, true, longitude, latitude);
            }
        } else {
            position = getString(StringResourceIds.alarm_info_gps_invalid);
        }

        tvDevTime.setText(date);
        tvDevSpeed.setText(speed);
        tvDevMile.setText(mileage);
        tvDevPosition.setText(position);

        // Only the first refresh creates the markers and shows the panel. The start marker ("1")
        // is positioned only here, so it stays at the first position. The vehicle marker ("3")
        // moves on every refresh.
        if (nTrackPointCount == 0) {

            if (this.strStartFlag.isEmpty()) {
                this.strStartFlag = "1";
                this.mapView.insertVehicle2(this.strStartFlag, pContext.getString(StringResourceIds.track_play_start), this.vInfo.getIcon());
                vInfo.isPerson();
                this.mapView.updateVehicle2(this.strStartFlag, 5, status, true);
            }
            if (this.strAlarmFlag.isEmpty()) {
                this.strAlarmFlag = "3";
                this.mapView.insertVehicle2(this.strAlarmFlag, vInfo.getVehiName(this.app.openAbbr), this.vInfo.getIcon());
            }
            vInfo.isPerson();
            this.mapView.updateVehicle2(this.strAlarmFlag, nCarState, status, true);
            this.mapView.batchUpdateVehicle2();

            llayoutStatusInfo.setVisibility(View.VISIBLE);
        }
        // nTrackPointCount is incremented after this check, so this branch runs from the second
        // refresh on and never in the same call as the one above.
        if (nTrackPointCount > 0) {
            vInfo.isPerson();
            this.mapView.updateVehicle2(this.strAlarmFlag, nCarState, status, false);
            this.mapView.batchUpdateVehicle2();
        }
        nTrackPointCount++;

    }


    @Override
    public final void onResume() {
        // Registered once, guarded by the null check so repeated resumes do not register twice. It
        // is unregistered only in onDestroy, so updates keep arriving while the screen is paused.
        if (this.pStatusReceiver == null) {
            this.pStatusReceiver = new ScreenBroadcastReceiver(this);
            IntentFilter iFilter = new IntentFilter();
            iFilter.setPriority(1000);
            iFilter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            // From API 34, registering a receiver at runtime without an export flag throws, so the
            // flag is passed only there.
            if (Build.VERSION.SDK_INT <= 33) {
                pContext.registerReceiver(this.pStatusReceiver, iFilter);
            } else {
                pContext.registerReceiver(this.pStatusReceiver, iFilter, Context.RECEIVER_EXPORTED);
            }
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.pStatusReceiver != null) {
            this.pContext.unregisterReceiver(this.pStatusReceiver);
            pStatusReceiver = null;
        }
        this.mapView.openCluster();

        // The track is removed from the page while the WebView still exists, before the bridge's
        // timer is released.
        if (this.trackId != null) {
            pReckWeb.loadUrl("javascript:trackDeleteTrack(" + trackId + ")");
            this.trackId = null;
        }
        // 释放地图
        VehicleMapBridge bridge = this.mapView;
        Timer timer = bridge.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Cleared after cancel so the bridge no longer holds a cancelled timer.
        bridge.refreshTimer = null;
        VehicleMapBridge.log.log(Level.INFO, "freeMapView");
    }

}
