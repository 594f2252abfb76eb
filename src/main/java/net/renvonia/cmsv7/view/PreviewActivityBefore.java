/*
 * Shows live video for one vehicle next to a web map and a status panel. onCreate binds the
 * toolbar and PTZ views, reads the device id and flags from the launching intent, and fills the
 * panel from the vehicle's status. onResume registers the vehicle-status receiver and decides,
 * from online state, speed and device type, whether to start playback in the VideoGroupLayout.
 * onPause undoes this: it stops the shared app workers unless playback should persist, releases
 * the wake lock and unregisters the receiver. PTZ commands pass through a playing check and a
 * privilege check, and one lastToastTime throttles the tips of both.
 */
package net.renvonia.cmsv7.view;

import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenBroadcastReceiver;

import app.devicelist.ui.PreviewClickListener;
import app.devicelist.ui.PreviewEventHandler;
import app.devicelist.ui.PtzTouchListener;
import app.devicelist.ui.SendResultCallback;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.common.util.MD5EncryptUtils;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;

import org.apache.commons.lang.StringUtils;

import app.alarm.AlarmDecoder;
import app.http.HttpUtil;
import app.util.ToastUtil;
import search.PlaybackStopListener;
import search.SearchProgressDialog;
import app.webmap.AddressResult;
import app.webmap.VehicleMapBridge;

/**
 * Video preview of a single vehicle with a web map and the device status panel
 */
public class PreviewActivityBefore extends BaseActivity implements
        PlaybackStopListener {

    public static final Logger LOG = LoggerFactory.getLogger();

    /**
     * Device id currently shown. It stays empty until onResume first selects a device, which is
     * how onResume tells a new selection from a return to the same one.
     */
    public String selectedDevIdno = "";

    public GViewerApp app;

    /**
     * Points at this activity; onResume registers the receiver through it.
     */
    public PreviewActivityBefore self;

    public TextView titleView;

    public VideoGroupLayout videoGroupLayout;

    public ImageView ptzButton;
    public ImageView stopButton;
    public ImageView recordButton;
    public ImageView talkbackButton;
    public ImageView soundButton;
    public ImageView captureButton;
    public ImageView fullscreenButton;
    public ImageView wakeButton;
    public ImageView dormancyButton;

    public LinearLayout ptzRow1;
    public LinearLayout ptzRow2;
    public ImageView ptzUpButton;
    public ImageView ptzDownButton;
    public ImageView ptzLeftButton;
    public ImageView ptzRightButton;
    public ImageView ptzZoomInButton;
    public ImageView ptzZoomOutButton;
    public ImageView ptzNearButton;
    public ImageView ptzFarButton;
    public ImageView ptzCircleAddButton;
    public ImageView ptzCircleReduceButton;
    public ImageView ptzLightButton;
    public ImageView ptzWiperButton;

    public TextView devTimeValue;
    public TextView devStatusValue;
    public TextView devSpeedValue;
    public TextView devPositionValue;
    public TextView devMileValue;
    public TextView devAlarmValue;
    public LinearLayout alarmLayout;
    public LinearLayout statusContent;
    public Button showInfoButton;
    public WebView webView;
    public VehicleMapBridge webBridge;

    public boolean soundEnabled = false;
    public boolean lightOn = false;
    public boolean wiperOn = false;
    public boolean infoExpanded = false;

    /**
     * Set three seconds in the past so the first throttled tip shows at once. checkPrivilege and
     * sendPtzCommand both read and update it, so their tips share one 3-second window.
     */
    public long lastToastTime = System.currentTimeMillis() - 3000;

    public boolean pendingStart = false;
    public boolean pendingStop = false;

    /**
     * Copied from the intent into app.noSaveTraffic in onCreate; when true, onPause leaves the
     * workers playing.
     */
    public boolean noSaveTraffic = false;
    /**
     * Passed to startPlayView. When the intent leaves it false, onCreate replaces it with
     * app.videoMode == 1.
     */
    public boolean realMode = false;

    public VehicleInfo vehicle;
    /**
     * Status of the vehicle's video device, read once in onCreate; the new-selection branch of
     * onResume uses it for the online check.
     */
    public DeviceStatusInfo deviceStatus;

    public PreviewClickListener toolbarClickListener;  // Toolbar click handler

    public PtzTouchListener ptzTouchListener;
    public PreviewClickListener ptzClickListener;

    /**
     * Non-null only while held: acquireWakeLock creates it and onPause releases and clears it.
     */
    public PowerManager.WakeLock wakeLock = null;

    /**
     * Created on first use by sendCtrlCommand and reused after that.
     */
    public SearchProgressDialog progressDialog;

    /**
     * Non-null only between onResume and onPause, so the receiver is registered at most once at a
     * time.
     */
    public ScreenBroadcastReceiver vehicleStatusReceiver;

    /**
     * Set in onResume when the vehicle reports a positive velocity status, and it then blocks
     * playback.
     */
    public boolean speeding = false;
    public boolean videoDevice = true;
    /**
     * Device id from the intent's devIdno extra; onResume compares it with selectedDevIdno.
     */
    public String initialDevIdno = "";

    /**
     * Lets the invalid-GPS tip in refreshDeviceStatus show once per resume; onResume resets it.
     */
    public Boolean gpsTipShown = false;
    public Boolean tipEnabled = true;

    /**
     * Sends control command ctrlType for the selected device over HTTP, but only when its vehicle
     * is known and online; otherwise it returns with no feedback. The query carries the session
     * id, the account and the MD5 of the user password. The method shows the progress dialog and
     * leaves the response to SendResultCallback.
     */
    public static void sendCtrlCommand(PreviewActivityBefore activity, int ctrlType) {
        String devIdno = activity.selectedDevIdno;
        VehicleInfo vehicle = activity.app.getVehicleByDevice(devIdno);
        if (vehicle != null && vehicle.isOnline()) {
            String password = MD5EncryptUtils.encrypt(activity.app.userPassword);
            StringBuilder builder = new StringBuilder();
            builder.append(activity.app.serverUrl);
            builder.append("StandardApiAction_vehicleControlOthers.action?jsession=");
            builder.append(activity.app.jsessionId).append("&DevIDNO=").append(devIdno).append("&CtrlType=");
            String url = builder.append(String.valueOf(ctrlType)).append("&Usr=").append(activity.app.userAccount)
                    .append("&Pwd=").append(password).toString();
            // The url carries the session and the password, so only the command is logged
            LOG.log(Level.INFO, "MonitorActivity sendCtrlCommand " + devIdno + " " + ctrlType);
            // The dialog is built once and reused for later commands.
            if (activity.progressDialog == null) {
                activity.progressDialog = new SearchProgressDialog(activity, activity);
            }
            activity.progressDialog.show();
            HttpUtil.getWithHeaders(url, null, new SendResultCallback(activity));
        }
    }

    // Keep the screen on
    public final void acquireWakeLock() {
        // Creates and acquires a lock only when none is held, so repeated onResume calls do not
        // stack locks. The lock keeps the screen bright and uses this class's canonical name as
        // its tag.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ON_AFTER_RELEASE, this.getClass()
                            .getCanonicalName());
            wakeLock.acquire();
        }
    }

    /**
     * Redraws one vehicle's marker on the map. The label is the vehicle name, except for a person
     * whose Pname differs from that name: then it is Pname followed by the name in parentheses,
     * e.g. Pname P1 and name V9 give P1(V9). The icon id comes from AlarmDecoder, and bSelect is
     * passed to the bridge together with the status.
     */
    public final void updateVehicleStatus(VehicleInfo vehicle, boolean bSelect) {
        DeviceStatusInfo selectedDevice = vehicle.getStatus();
        webBridge.getCoordinates(selectedDevice);
        if (!vehicle.isPerson()) {
            webBridge.insertVehicle2(vehicle.getVehiIDNO(), vehicle.getVehiName(app.openAbbr), vehicle.getIcon());
        } else{
            if(vehicle.getPname()!=null && !vehicle.getPname().equals(vehicle.getVehiName(app.openAbbr))){
                webBridge.insertVehicle2(vehicle.getVehiIDNO(), vehicle.getPname() + "(" + vehicle.getVehiName(app.openAbbr) + ")", vehicle.getIcon());
            }else{
                webBridge.insertVehicle2(vehicle.getVehiIDNO(), vehicle.getVehiName(app.openAbbr), vehicle.getIcon());
            }
        }

        Integer id = AlarmDecoder.getVehicleImage(getApplication(),vehicle, vehicle.getIcon(), true, true);
        webBridge.updateVehicleInfo2(vehicle.getVehiIDNO(), id, selectedDevice, bSelect,vehicle.isPerson());
    }

    /**
     * Returns whether the user holds privilege type "626". When the user does not, it shows the
     * no-privilege tip under the shared 3-second throttle.
     */
    public final boolean checkPrivilege() {
        boolean allowed = app.isAllowedType("626");
        if (!allowed) {
            // Show the tip at most once every 3 seconds
            if (System.currentTimeMillis() - lastToastTime >= 3000) {
                ToastUtil.show(this, getString(StringResourceIds.no_privi));
                lastToastTime = System.currentTimeMillis();
            }

        }
        return allowed;
    }

    @Override
	public final void cancelSearch() {


	}

    /**
     * Updates the map for the current vehicle. When the bridge resolves a position, it can refresh
     * the marker info and select the vehicle. Otherwise a vehicle with valid GPS is redrawn and
     * selected through updateVehicleStatus, and one without valid GPS gets the invalid-GPS tip at
     * most once per resume.
     */
    public final void refreshDeviceStatus(boolean updateInfoPanel, boolean selectVehicle) {
        DeviceStatusInfo deviceStatusInfo = vehicle.getStatus();
        AddressResult addr = webBridge.getCoordinates(deviceStatusInfo);

        if (addr != null) {
            if (updateInfoPanel) {
                Application application = getApplication();
                VehicleInfo vehicleInfo = vehicle;
                Integer vehicleImage = AlarmDecoder.getVehicleImage(application, vehicleInfo,vehicleInfo.getIcon(), true, true);
                webBridge.updateVehicleInfo2(vehicle.getVehiIDNO(), vehicleImage, deviceStatusInfo, selectVehicle, vehicle.isPerson());

            }
            if (selectVehicle) {
                webBridge.selectVehicle(vehicle.getVehiIDNO());
            }
        } else {
            if (vehicle.isGpsValid())
                updateVehicleStatus(vehicle, true);
            else {

                    VehicleInfo vehicleInfo = vehicle;

                    if (!gpsTipShown) {
                        ToastUtil.show(this, vehicleInfo.getVehiName(app.openAbbr)+"  "+ getText(StringResourceIds.gpsUnvalid));
                        gpsTipShown = true;
                    }


                }
            }

    }

    /**
     * Sends a PTZ command to the worker of the focused window. Two guards run first: the focused
     * window must be playing, or a throttled tip is shown, and then the privilege check must pass.
     * If either guard fails, the command is dropped.
     */
    public final void sendPtzCommand(int command) {
        // Check if video is playing
        if (this.videoGroupLayout.isFocusedPlaying() == false) {
            if (System.currentTimeMillis() - lastToastTime >= 3000) {
                ToastUtil.show(this,
                        getString(StringResourceIds.preview_focus_not_viewing_tip));
                lastToastTime = System.currentTimeMillis();
            }

            return;
        }
        boolean allowed = this.checkPrivilege();
        if (allowed == false) {
            return;
        }

        // focusIndex picks the worker from the app-wide array, so the command goes to whichever
        // window has focus at the moment of the call.
        this.videoGroupLayout.app.workers[videoGroupLayout.focusIndex].sendPtz(command);
    }

    /**
     * Views are found and their listeners attached before the intent is read. The vehicle lookup
     * must succeed, because its status and name are used at once without a null check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.preview_before);

        app = (GViewerApp) getApplication();
        self = this;

        titleView = (TextView) findViewById(ViewIds.preview_textview_title);

        videoGroupLayout = (VideoGroupLayout) findViewById(ViewIds.preview_videogroup);

        videoGroupLayout.setUpdatePlayBarListener(new PreviewEventHandler(this));

        ImageView imageViewBack = (ImageView) findViewById(ViewIds.preview_iv_back);
        imageViewBack.setOnTouchListener(new PtzTouchListener(this, 0));

        stopButton = (ImageView) findViewById(ViewIds.preview_toolbar_stop1);
        soundButton = (ImageView) findViewById(ViewIds.preview_toolbar_sound2);
        captureButton = (ImageView) findViewById(ViewIds.preview_toolbar_capture1);
        recordButton = (ImageView) findViewById(ViewIds.preview_toolbar_record1);
        ptzButton = (ImageView) findViewById(ViewIds.preview_toolbar_ptz1);
        talkbackButton = (ImageView) findViewById(ViewIds.preview_toolbar_talkback);
        fullscreenButton =  (ImageView) findViewById(ViewIds.preview_toolbar_fullscreen);
        wakeButton =  (ImageView) findViewById(ViewIds.map_toolbar_ctrl_wake);
        dormancyButton =  (ImageView) findViewById(ViewIds.map_toolbar_ctrl_dormancy);

        // When wake controls are shown, the wake and dormancy buttons take the place of the PTZ
        // and record buttons; otherwise the reverse holds.
        if(GViewerApp.showWakeControls) {
            wakeButton.setVisibility(View.VISIBLE);
            dormancyButton.setVisibility(View.VISIBLE);

            ptzButton.setVisibility(View.GONE);
            recordButton.setVisibility(View.GONE);
        }else {
            wakeButton.setVisibility(View.GONE);
            dormancyButton.setVisibility(View.GONE);

            ptzButton.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.VISIBLE);
        }

        // Initial state: The preview screen is muted by default
        soundButton.setImageResource(DrawableIds.preview_btn_sound_close);

        // One click listener serves every toolbar button and the show-info button. The PTZ
        // direction, zoom, focus and circle buttons use a touch listener instead, and light and
        // wiper use a separate click listener.
        toolbarClickListener = new PreviewClickListener(this, 1, 0);
        ptzButton.setOnClickListener(toolbarClickListener);
        soundButton.setOnClickListener(toolbarClickListener);
        recordButton.setOnClickListener(toolbarClickListener);
        stopButton.setOnClickListener(toolbarClickListener);
        captureButton.setOnClickListener(toolbarClickListener);
        talkbackButton.setOnClickListener(toolbarClickListener);
        fullscreenButton.setOnClickListener(toolbarClickListener);
        wakeButton.setOnClickListener(toolbarClickListener);
        dormancyButton.setOnClickListener(toolbarClickListener);

        ptzRow1 = (LinearLayout) findViewById(ViewIds.videoPtzRow1);
        ptzRow2 = (LinearLayout) findViewById(ViewIds.videoPtzRow2);
        ptzUpButton = (ImageView) findViewById(ViewIds.preview_ptz_up);
        ptzDownButton = (ImageView) findViewById(ViewIds.preview_ptz_down);
        ptzLeftButton = (ImageView) findViewById(ViewIds.preview_ptz_left);
        ptzRightButton = (ImageView) findViewById(ViewIds.preview_ptz_right);
        ptzZoomInButton = (ImageView) findViewById(ViewIds.preview_ptz_zoomIn);
        ptzZoomOutButton = (ImageView) findViewById(ViewIds.preview_ptz_zoomOut);
        ptzNearButton= (ImageView) findViewById(ViewIds.preview_ptz_near);
        ptzFarButton = (ImageView) findViewById(ViewIds.preview_ptz_far);
        ptzCircleAddButton = (ImageView) findViewById(ViewIds.preview_ptz_circleAdd);
        ptzCircleReduceButton = (ImageView) findViewById(ViewIds.preview_ptz_circleReduce);
        ptzLightButton = (ImageView) findViewById(ViewIds.preview_ptz_light);
        ptzWiperButton = (ImageView) findViewById(ViewIds.preview_ptz_wiper);
        ptzTouchListener = new PtzTouchListener(this);
        ptzUpButton.setOnTouchListener(ptzTouchListener);
        ptzDownButton.setOnTouchListener(ptzTouchListener);
        ptzLeftButton.setOnTouchListener(ptzTouchListener);
        ptzRightButton.setOnTouchListener(ptzTouchListener);
        ptzZoomInButton.setOnTouchListener(ptzTouchListener);
        ptzZoomOutButton.setOnTouchListener(ptzTouchListener);
        ptzNearButton.setOnTouchListener(ptzTouchListener);
        ptzFarButton.setOnTouchListener(ptzTouchListener);
        ptzCircleAddButton.setOnTouchListener(ptzTouchListener);
        ptzCircleReduceButton.setOnTouchListener(ptzTouchListener);
        ptzClickListener=new PreviewClickListener(this, 0, 0);
        ptzWiperButton.setOnClickListener(ptzClickListener);
        ptzLightButton.setOnClickListener(ptzClickListener);


        devTimeValue = (TextView) findViewById(ViewIds.preview_textview_dev_time_value);
        devStatusValue = (TextView) findViewById(ViewIds.preview_textview_dev_status_value);
        devSpeedValue = (TextView) findViewById(ViewIds.preview_textview_dev_speed_value);
        devPositionValue = (TextView) findViewById(ViewIds.preview_textview_dev_position_value);
        devMileValue = (TextView) findViewById(ViewIds.preview_textview_dev_mile_value);
        devAlarmValue= (TextView) findViewById(ViewIds.preview_textview_dev_alarm_value);
        alarmLayout=(LinearLayout) findViewById(ViewIds.preview_layout_dev_alarm);

        statusContent = (LinearLayout) findViewById(ViewIds.preview_layout_status_content);
        showInfoButton = (Button) findViewById(ViewIds.preview_btn_show_info);
        showInfoButton.setOnClickListener(toolbarClickListener);

        Intent intent = getIntent();

        // The flag is mirrored into the application so that it outlives this activity.
        noSaveTraffic = intent.getBooleanExtra("noSaveTraffic", false);
        app.noSaveTraffic=noSaveTraffic;

        realMode = intent.getBooleanExtra("realMode", false);	//false = use default settings
        initialDevIdno = intent.getStringExtra("devIdno");

        vehicle = app.getVehicleByDevice(initialDevIdno);
        deviceStatus=vehicle.getVideoDevInfo().getStatus();

        String title = vehicle.getVehiName(app.openAbbr);
        titleView.setText(title);

        // An explicit true from the intent wins. A false falls back to the settings page, where
        // videoMode 1 turns real mode on.
        if(realMode==false){
            //Use the default settings set on the settings page
            if(app.videoMode==1){
                realMode=true;
            } else{
                realMode=false;
            }

        }
        LOG.log(Level.INFO,"PreviewActivity mRealMode:" +realMode);

        // Optional intent extras hide the talkback button and the whole title bar.
        if(intent.getBooleanExtra("hideTalkback",false)){
            talkbackButton.setVisibility(View.GONE);
        }

        if(intent.getBooleanExtra("hideTitle",false)){
            RelativeLayout layoutTop = (RelativeLayout)findViewById(ViewIds.preview_layout_top);
            layoutTop.setVisibility(View.GONE);
        }
        webView = (WebView) findViewById(ViewIds.webview);
        PreviewEventHandler previewEventHandler = new PreviewEventHandler(this);
        // The bridge drives the map in the WebView and reports map events to a
        // PreviewEventHandler.
        webBridge = new VehicleMapBridge(webView, this, previewEventHandler);

        webBridge.setupWebView();

        // The panel is filled once here from the vehicle's current status.
        updateInfoPanel();

    }

    @Override
    public final void onDestroy() {
        // Playback is always stopped here, whatever noSaveTraffic or full screen say, unlike in
        // onPause.
        videoGroupLayout.stopAllPlayback();

        super.onDestroy();
    }

    @Override
    public final void onPause() {


        // Playback keeps running when noSaveTraffic is set or the app is switching to full screen.
        // Otherwise all 16 app workers are stopped, whichever device they were showing.
        if(this.noSaveTraffic || this.app.fullScreen){
            // keep playback running

        }else{

            for (int i = 0; i < 16; i++) {
                app.workers[i].stopPlay();
            }
        }

        // The layout goes back to its initial mode whether or not playback was stopped.
        this.videoGroupLayout.initLayoutMode();

        //screen can be closed
        if(wakeLock!=null){
            // The lock is released and cleared so that the next onResume can acquire a fresh one.
            if(wakeLock!=null&&wakeLock.isHeld()){
                wakeLock.release();
                wakeLock=null;
            }
        }
        // Icons are refreshed after playback may have stopped, so they match the new state.
        this.updateToolbarIcons();

        if(this.vehicleStatusReceiver!=null){
            // Unregistering here pairs with onResume, which registers only when the field is null.
            unregisterReceiver(this.vehicleStatusReceiver);
            this.vehicleStatusReceiver=null;
        }
        super.onPause();
    }


    @Override
    public final void onResume() {
        gpsTipShown=false;// Timely reminder when device GPS is invalid

        // Register broadcast
        if(this.vehicleStatusReceiver==null){
            // The receiver listens for the vehicle-status broadcast action with priority 1000. On
            // API levels above 33 it is registered as not exported, because newer Android versions
            // require an export flag for receivers registered at runtime.
            this.vehicleStatusReceiver=new ScreenBroadcastReceiver(this);
            //Dynamically register vehicle status broadcast
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
            if(Build.VERSION.SDK_INT>33){
                self.registerReceiver(vehicleStatusReceiver,filter, Context.RECEIVER_NOT_EXPORTED);
            }else{
                self.registerReceiver(vehicleStatusReceiver,filter);
            }
        }

        // Coming back from full screen rebinds the shared workers to this layout's windows. The
        // flag is then cleared so the next pause stops playback as usual.
        if(app.fullScreen){
            this.videoGroupLayout.bindWorkers();


        }
        app.fullScreen=false;

        this.videoGroupLayout.initLayoutMode();

        // An empty device id skips device selection and playback entirely.
        if (initialDevIdno.equals("") == false) {
            String selectedDeviceId = initialDevIdno;

            // A device other than the one shown: stop everything, change the title, bind the
            // windows to the new vehicle and remember it as selected. On the first resume
            // selectedDevIdno is still empty, so this branch runs.
            if (selectedDeviceId.equals(selectedDevIdno) == false) {
                VehicleInfo vehicle = app.getVehicleByDevice(selectedDeviceId);

                if (vehicle != null) {
                    videoGroupLayout.stopAllPlayback();
                    titleView.setText(vehicle.getVehiName(app.openAbbr));

                    videoGroupLayout.setViewDev(vehicle);	//Specify the device information corresponding to the window

                    selectedDevIdno =selectedDeviceId;
                    this.speeding=false;
                    // Any positive velocity status counts as speeding, e.g. 1 does, while 0 or
                    // null does not.
                    if(vehicle.getStatusVel()!=null && vehicle.getStatusVel()>0){
                        this.speeding=true;
                    }

                    if(vehicle.isVideoDev()){
                        videoDevice=true;
                    }else{
                        videoDevice=false;
                    }
                    // Checks run in a fixed order and only the first failure is reported: offline,
                    // then speeding, then not a video device. Playback starts only when all three
                    // pass. In this branch the online state comes from deviceStatus, which was set
                    // in onCreate.
                    if(deviceStatus.getOnline() == 0){
                        ToastUtil.show(this, getString(StringResourceIds.preview_offline_tip));
                    }else if(speeding){
                        ToastUtil.show(this, getString(StringResourceIds.unnormal_status));
                    }else if(videoDevice==false){
                        ToastUtil.show(this, getString(StringResourceIds.no_video_dev));
                    }else{
                        LOG.log(Level.INFO,"PreviewActivity selectDevice");
                        videoGroupLayout.startPlayView(realMode);
                    }

                }
            }else {
                // The same device again: the state is recomputed, and when all checks pass,
                // playback restarts from scratch. Here the online state comes from the vehicle
                // itself.
                VehicleInfo vehicle = app.getVehicleByDevice(selectedDeviceId);
                this.speeding=false;
                if(vehicle.getStatusVel()!=null && vehicle.getStatusVel()>0){
                    this.speeding=true;
                }


                if(vehicle.isVideoDev()){
                    videoDevice=true;
                }else{
                    videoDevice=false;
                }


                if(vehicle.isOnline() == false){
                    ToastUtil.show(this, getString(StringResourceIds.preview_offline_tip));
                }else if(speeding){
                    ToastUtil.show(this, getString(StringResourceIds.unnormal_status));
                }else if(videoDevice==false){
                    ToastUtil.show(this, getString(StringResourceIds.no_video_dev));
                }else{
                    videoGroupLayout.stopAllPlayback();
                    titleView.setText(vehicle.getVehiName(app.openAbbr));
                    videoGroupLayout.setViewDev(vehicle);	//Specify the device information corresponding to the window
                    videoGroupLayout.startPlayView(realMode);
                }

            }
        }
        // Checked after the start attempt, so the screen is held on only when some window is
        // actually playing.
        if(videoGroupLayout.isAnyViewPlaying()){
            //need to grab the screen to avoid sleep
            acquireWakeLock();
        }


        super.onResume();
    }

    /**
     * Fills the status panel. The position line shows the vehicle's address or, when there is
     * none, the map longitude and latitude joined by a comma. Vehicles with more than one device
     * that include a GPS device get extra alarm and status texts from the video device, appended
     * to those built by AlarmDecoder. The alarm row is shown only when there is alarm text.
     */
    public final void updateInfoPanel() {

        DeviceStatusInfo deviceStatus = vehicle.getStatus();

        String mapCoordinates = vehicle.getAddress();
        // If either coordinate is null, both become empty, so the panel shows a lone comma rather
        // than half a position.
        if(mapCoordinates==null){
            mapLongitude=deviceStatus.getMapJingDu();
            mapLatitude=deviceStatus.getMapWeiDu();
        if(mapLongitude==null || mapLatitude==null){
            mapLongitude="";
            mapLatitude="";
        }
            mapCoordinates = mapLongitude + "," + mapLatitude;
    }

        String deviceTime = deviceStatus.getGpsTime();
        deviceStatus.getStatus1();
        String deviceSpeed = AlarmDecoder.formatSpeedWithUnit((GViewerApp) getApplication(),deviceStatus.getSpeed());
        String deviceMile = AlarmDecoder.formatDistance((GViewerApp) getApplication(),deviceStatus.getLiCheng());

        String deviceA1 = "";
        String deviceA2 ="";
        // Only multi-device vehicles get the extra texts. If several devices are video devices,
        // the last one in the list supplies the status.
        if (vehicle.getDeviceSize() > 1) {
            List<StandardDeviceInfo> deviceList = vehicle.getLstDevice();

            boolean hasGPS = false;
            DeviceStatusInfo statusVideoDev = null;

            // Get GPS status information and video channel status
            for (int i = 0; i < vehicle.getDeviceSize(); i++) {
                StandardDeviceInfo deviceInfo = deviceList.get(i);

                // Check if it is a GPS device
                if (deviceInfo.IsGps()) {
                    hasGPS = true;
                }

                // Check if it is a video device
                if (deviceInfo.IsVideo()) {
                    statusVideoDev = deviceInfo.getStatus();
                }
            }

            // Without a GPS device, deviceA1 and deviceA2 stay empty.
            if (hasGPS) {
                String[] deviceA = this.getAlarmDeviceA(statusVideoDev, vehicle);

                deviceA1 = deviceA[0];
                deviceA2 = deviceA[1];
            }
        }


        // Index 0 holds the alarm text and index 1 the status text.
        String[] status = AlarmDecoder.buildStatusTexts(this.getApplication(), deviceStatus, vehicle, false);

        // Each non-empty text gets a comma and the extra text appended. When the extra text is
        // empty, the trailing comma is cut below, e.g. "A" plus "" gives "A," and then "A".
        if (status[1].equals("") == false) {
            status[1] = status[1] + "," + deviceA2;


        }
        boolean hasAlarm = false;
        if(status[0].equals("")==false ){
            status[0] = status[0] + "," + deviceA1;
            hasAlarm=true;
        }

        if(status[1].endsWith(",")){

            status[1] = status[1].substring(0, status[1].length() - 1);
        }
        if(status[0].endsWith(",")){

            status[0] = status[0].substring(0, status[0].length() - 1);
            hasAlarm=true;
        }

        // An empty alarm text hides the whole alarm row.
        if(hasAlarm){
            this.alarmLayout.setVisibility(View.VISIBLE);
            devAlarmValue.setText(status[0]);
        }else{
            this.alarmLayout.setVisibility(View.GONE);
        }

        devTimeValue.setText(deviceTime);
        devSpeedValue.setText(deviceSpeed);
        devMileValue.setText(deviceMile);
        devStatusValue.setText(status[1]);
        devPositionValue.setText(mapCoordinates);


    }

    /**
     * Last map coordinates read by updateInfoPanel; they are written only when the vehicle has no
     * address.
     */
    public String mapLongitude;
    public String mapLatitude;

    /**
     * Collects extra alarm and status names for a video device status: flow, disk and IO inputs
     * and outputs, plus per-channel video loss and recording status for video vehicles. Returns
     * {alarms, statuses}, each joined with commas, or two empty strings when either argument is
     * null.
     */
    private String[] getAlarmDeviceA(DeviceStatusInfo videoStatus,VehicleInfo vehicle) {

        String[] deviceA = { "", "" };

        Application application = getApplication();

        ArrayList<String> alarmArray = new ArrayList<String>();
        ArrayList<String> statusArray = new ArrayList<String>();

        if(videoStatus!=null && vehicle!=null){
            AlarmDecoder.addFlowAlarms(application, videoStatus.getStatus2(), statusArray,alarmArray);
            AlarmDecoder.addDiskAlarms(application, statusArray, alarmArray,videoStatus);

            // Add switch input/ADC input/switch output input
            AlarmDecoder.addIoStatusNames(application, statusArray, alarmArray, videoStatus, vehicle);



            if(vehicle.isVideoDev()){
                //Separate video loss
                int videoLoss = videoStatus.getStatus3();
                int channelCount = 0;
                // The channel count used for video loss is capped at 8 and is 0 when unknown, e.g.
                // 12 channels give 8 and 4 give 4.
                if(vehicle.getChnCount()!=null){


                    if(vehicle.getChnCount()>8){
                        channelCount=8;
                    }else{
                        channelCount=vehicle.getChnCount();
                    }

                }
                AlarmDecoder.addVideoLossStatus(application, videoLoss, statusArray, channelCount);


                // Add recording status
                AlarmDecoder.addChannelRecordStatus(application, statusArray, alarmArray, videoStatus, vehicle);

            }


            // Merge alarm
            if (alarmArray.size() > 0) {
                deviceA[0] = StringUtils.join(alarmArray, ",");
            } else {
                deviceA[0] = "";
            }

            // Merge status
            if (statusArray.size() > 0) {
                deviceA[1] = StringUtils.join(statusArray, ",");
            } else {
                deviceA[1] = "";
            }

        }
        return deviceA;
    }



    /**
     * Sets each toolbar icon from the current VideoGroupLayout and app state. It only reads state,
     * so it can run after any change, as onPause does.
     */
    public final void updateToolbarIcons() {

        // Handle stop and restart

        if(videoGroupLayout.isPlayingInPage()){
            stopButton.setImageResource(DrawableIds.preview_btn_play);
        }else{
            stopButton.setImageResource(DrawableIds.preview_btn_stop);
        }

        if(videoGroupLayout.isAllPlaying()){
            recordButton.setImageResource(DrawableIds.preview_btn_record_on);
        }else{
            recordButton.setImageResource(DrawableIds.preview_btn_record_off);
        }

        if(videoGroupLayout.recordingOn){
            soundButton.setImageResource(DrawableIds.preview_btn_sound_open);
        }else{
            soundButton.setImageResource(DrawableIds.preview_btn_sound_close);
        }

        if(videoGroupLayout.talkbackActive){
            //Current video preview is intercom
            talkbackButton.setImageResource(DrawableIds.preview_btn_talk_on);
        }else{
            talkbackButton.setImageResource(DrawableIds.preview_btn_talk_off);
        }

        if(app.fullScreen){
            // Whether the current mode is full screen mode
            fullscreenButton.setImageResource(DrawableIds.preview_btn_fullscreen_open);
        }else{
            fullscreenButton.setImageResource(DrawableIds.preview_btn_fullscreen_close);
        }

    }

}
