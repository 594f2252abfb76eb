package net.renvonia.cmsv7.fragment;

import resource.ColorIds;
import resource.DrawableIds;
import resource.IdIds;
import resource.LayoutIds;
import resource.StringIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ScreenViewModel;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.TitleOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import net.renvonia.common.util.QueryBuilder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import callback.SeekBarListener;
import callback.ClickListener;
import callback.MapLoadedListener;
import callback.MapLoadedCallback;
import callback.PlayTask;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import helper.DeviceInfoHelper;

import app.http.HttpUtil;

import uihandler.HandlerCallback;

import app.util.TimeUtils;

/**
 * Plays a vehicle track back on a Baidu map. It fetches status records page by page, then steps
 * through them, moving a car marker and filling the status panel.
 */
public class TrackPlayBDFragment extends Fragment {
	public final static Logger logger = LoggerFactory.getLogger();
	public GViewerApp gViewerApp;
	public FragmentActivity parentActivity;
	public FragmentActivity activity;
	public LinearLayout layoutAlarm; // 报警行
	public TextView tvStatus; // 状态内容
	public TextView tvAlarm; // 状态报警

	public TextView tvTime; // 定位时间
	public TextView tvSpeed; // 运行速度
	public TextView tvPosition; // 运行位置
	public TextView tvMile; // 总里程
	public TextView tvDrivingMile; // 行驶里程
	public TextView tvOil; // 总油
	public TextView tvOilAss; // 副油
	public Button btnShowInfo; // 显示详情
	public Button btnPlay; // 播放暂停
	public LinearLayout layoutPlayStatus; // 播放状态图标
	public Button btnPlayStatus; // 播放状态文字
	public ImageView ivPlaySet; // 播放倍速设置

	public final MapLoadedListener searchListener = new MapLoadedListener(this);
	public LinearLayout layoutStatusInfo; // 状态布局
	public String devIdno; // 行驶轨迹的设备号
	public String vehiIdno; // 行驶轨迹的车牌号
	public JSONObject statusJson;
	/**
	 * statusList and latLngList are read at the same index in showNextPoint, so they must stay the
	 * same length. drivingMileList may be shorter, and showStatusInfo falls back when it lacks an
	 * entry.
	 */
	public final ArrayList drivingMileList;
	public final ArrayList latLngList;
	public final ArrayList pointList;
	public final ArrayList statusList; // 数据包列表
	public ClickListener clickListener;
	public VehicleInfo vehicle; // 当前选择的车辆
	public String beginTime; // 开始时间
	public String endTime; // 结束时间
	public Integer currentPage; // 当前页号 请求服务器是当前页号并从1开始
	public int playSpeed; // 播放速度 0 慢速 1中速 2快速
	/**
	 * Overwritten in showNextPoint with 1, 8 or 16 according to playSpeed. The value 4 survives
	 * only while playSpeed is outside 0..2.
	 */
	public int stepCount; // 播放速度 间隔设备
	public boolean selectGps = false; // 轨迹纠偏
	public boolean isQuerying;
	public boolean isPlayStarted;
	public Timer playTimer; // 回放计时器
	public Timer auxTimer;
	public com.blankj.utilcode.util.LoaderThread playThread; // 回放线程
	public SeekBar seekBar = null; // 进度条
	public View popupView;
	public LinearLayout layoutStatusContent;
	public LinearLayout layoutOil; // 油量布局
	public LinearLayout layoutWaterLevel; // 水位布局
	public TextView tvWaterLevel; // 水位
	public PopupWindow popupWindow;
	public SharedPreferences preferences;
	public TextView tvPopInfoName;
	public int trackLine = 0;
	public int trackLineColor = 0; // 轨迹颜色
	public int playIndex; // 报文索引
	public int progressIndex; // 进度条索引
	public int lineColor = 0;
	public int pageSwitchIndex;
	public Boolean holdPosition;
	public Boolean isStarted;
	public Integer playInterval = 0;
	public Boolean isPlayNow;
	public Boolean isPlaying;
	public Boolean isShow = Boolean.TRUE;
	public double lngMin = 0.0;
	public double latMin = 0.0;
	public double lngMax = 0.0;
	public double latMax = 0.0;
	public long lastTime = 0L;
	public final HandlerCallback handler;
	
	public TrackPlayBDFragment() {
		latLngList = new ArrayList();
		pointList = new ArrayList();
		statusList = new ArrayList();
		drivingMileList = new ArrayList();

		popupWindow = null;
		popupView = null;
		playThread = null; // 回放线程
		progressIndex = 0;
		holdPosition = false;
		isStarted = false;
		currentPage = 1;
		isPlayNow = false;
		isPlaying = false;
		handler = new HandlerCallback(this, 3);
		vehiIdno = "";
		beginTime = "";
		endTime = "";
		playSpeed = 1;
		stepCount = 4;
		isPlayStarted = false;
		// Built once as final fields and reused for every track. clearTrack does not recreate
		// them.
		startIcon = BitmapDescriptorFactory.fromAsset("Icon_start_1.png");
		endIcon = BitmapDescriptorFactory.fromAsset("Icon_end_1.png");
		arrowIcon = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
		startMarker = null;
		endMarker = null;
		carMarker = null;
	}
	
	/**
	 * Stops playback and drops all overlays and data so a new query starts empty. It dereferences
	 * baiduMap and layoutStatusInfo, so onCreateView must have run.
	 */
	public final void clearTrack() {
		if(playThread!=null){
			// The field is cleared before interrupting, so any later check of playThread already
			// sees null.
			Thread t = playThread;
			playThread = null;
			t.interrupt();
		}
		
		if (playTimer != null) {
			playTimer.cancel();
		}
		playTimer = null;
		if (auxTimer != null) {
			auxTimer.cancel();
		}
		auxTimer = null;
		if (startMarker != null) {
			startMarker.remove();
			startMarker = null;
		}
		if (endMarker != null) {
			endMarker.remove();
			endMarker = null;
		}
		if (carMarker != null) {
			carMarker.hideInfoWindow();
			carMarker.remove();
			carMarker = null;
		}
		
		// The marker fields above are nulled as well, because showNextPoint creates the start and
		// car markers only when they are null. Stale references would otherwise point at removed
		// overlays.
		baiduMap.clear();
		
		statusList.clear();
		pointList.clear();
		latLngList.clear();
		drivingMileList.clear();
		isQuerying = false;
		layoutStatusInfo.setVisibility(View.GONE);

		isPlayStarted = false;
		pageSwitchIndex = 0;
	}

	public TextureMapView mapView;
	public BaiduMap baiduMap; // 百度地图控件
	public MapStatus mapStatus; 
	public UiSettings uiSettings; 
	public View popInfoView;
	
	/**
	 * Requests page currentPage of up to 200 records. The standard-server branch dereferences
	 * vehicle, so a vehicle must be selected first.
	 */
	public final void searchPage() {
		QueryBuilder sb = new QueryBuilder(gViewerApp.serverUrl);
		if(!gViewerApp.isStandardServer){
			sb.append("MobileAction_track.action?devIdno=");
			sb.append(devIdno);
		}else{
			sb.append("StandardTrackAction_query.action?vehiIdno=");
			sb.append(URLEncoder.encode(vehiIdno));
			sb.append("&vehiId="+vehicle.getId());
			sb.append("&devIdno="+devIdno);	
		}
		
		// Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
		sb.append("currentPage", String.format(Locale.ENGLISH, "%d", currentPage));
		sb.append("pageRecords", String.format(Locale.ENGLISH, "%d", 200));
		sb.append("begintime", beginTime);
		sb.append("endtime", endTime);
		sb.append("&parkTime=0&distance=0");
		
		sb.append("&toMap="+gViewerApp.getToMap());
		sb.append("&isWebApi=T");

		String url = sb.toString();
		// The reply arrives asynchronously in searchListener; this method returns before any data
		// is loaded.
		HttpUtil.getWithHeaders(url, null, searchListener);
		logger.log(Level.INFO, "TrackPlayFragment searchPage url: " + url);
	}
	
	public final BitmapDescriptor startIcon;
	public final BitmapDescriptor endIcon;
	public final BitmapDescriptor arrowIcon;
	public Marker startMarker; // 开始地图覆盖物
	public Marker endMarker;
	public Marker carMarker;
	
	@Override
	public final void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		parentActivity = getActivity();
		activity = getActivity();
		gViewerApp = (GViewerApp) parentActivity.getApplication();
		PropertyConfigurator.getConfigurator(activity).configure(); 
		
		Context c = activity;
		Logger appLogger = GViewerApp.logger;
		// onCreateView reads the track settings from this file, so onCreate must run first.
		preferences = c.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
	}
	
	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(LayoutIds.track_play_bd_fg, null);

		if (view != null) {  
			
			popInfoView = getActivity().getLayoutInflater().inflate(
	        		LayoutIds.pop_info_layout, null, false);
			       
			ImageView ivDel = (ImageView)popInfoView.findViewById(IdIds.iv_pop_info_del);
			tvPopInfoName = (TextView) popInfoView.findViewById(IdIds.tv_pop_info_name);		
			
			// ----- 百度地图 -----//
			mapView = (TextureMapView) view.findViewById(IdIds.bMapView);
			baiduMap = mapView.getMap();
			uiSettings = baiduMap.getUiSettings();

			baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this)); // 百度地图加载完成回调
			tvTime = (TextView) view.findViewById(IdIds.track_textview_dev_time_value);
			tvStatus = (TextView) view.findViewById(IdIds.track_textview_dev_status_value);
			layoutAlarm = (LinearLayout) view.findViewById(IdIds.track_layout_dev_alarm);
			tvAlarm = (TextView) view.findViewById(IdIds.track_textview_dev_alarm_value);
			tvSpeed = (TextView) view.findViewById(IdIds.track_textview_dev_speed_value);
			tvOil = (TextView) view.findViewById(IdIds.track_textview_dev_oil_value);
			tvOilAss = (TextView) view.findViewById(IdIds.track_textview_dev_oil_value_2);
			layoutOil = (LinearLayout) view.findViewById(IdIds.track_layout_dev_oil);
			
			tvWaterLevel = (TextView) view.findViewById(IdIds.track_textview_dev_water_level_value);			
			layoutWaterLevel = (LinearLayout) view.findViewById(IdIds.track_layout_dev_water_level);
			tvPosition = (TextView) view.findViewById(IdIds.track_textview_dev_position_value);
			tvMile = (TextView) view.findViewById(IdIds.track_textview_dev_mile_value);
			tvDrivingMile = (TextView) view.findViewById(IdIds.track_textview_dev_mile_driving_value);
			seekBar = (SeekBar) view.findViewById(IdIds.lyTrackback_pos);
			seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

			layoutStatusInfo = (LinearLayout) view.findViewById(IdIds.track_layout_status_info);
			layoutStatusContent = (LinearLayout) view.findViewById(IdIds.track_layout_status_content);
			layoutPlayStatus = (LinearLayout) view.findViewById(IdIds.track_llayout_playStatus);
			//--- 控制按钮 回放控制
			btnPlayStatus = (Button) view.findViewById(IdIds.track_btn_playStatus);      //倍速
			ivPlaySet = (ImageView) view.findViewById(IdIds.ivTrackback_play_set);  //播放倍速设置
			
			btnShowInfo = (Button) view.findViewById(IdIds.track_btn_show_info);
			btnPlay = (Button) view.findViewById(IdIds.track_btn_play);
			if (clickListener == null) {
				clickListener = new ClickListener(this, 2);
			}
			btnShowInfo.setOnClickListener(clickListener);
			btnPlay.setOnClickListener(clickListener);
			layoutPlayStatus.setOnClickListener(clickListener);
			btnPlayStatus.setOnClickListener(clickListener);
			ivPlaySet.setOnClickListener(clickListener);
			//--- end
			//----- 纠偏设置 -----//
			selectGps = preferences.getBoolean("track_select_gps", false);
			trackLine = preferences.getInt("track_line", 0);
			trackLineColor = preferences.getInt("track_line_color", 0);
			
			// Matches the initial playSpeed of 1, the middle speed.
			btnPlayStatus.setText(getText(StringIds.labelSpeed) + " " + getText(StringIds.track_play_middle));
			new ScreenViewModel(parentActivity);		
		}
		return view;
	}
	
	@Override
	public final void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		clearTrack();
		// clearTrack still uses baiduMap, so it has to run before the map view is destroyed.
		mapView.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	/**
	 * A null view only dismisses the popup. trackLineColor 0 and 1 have their own colours; any
	 * other value shows yellow.
	 */
	public final void updateColorView(ImageView fv) {
		if (fv == null) {
			popupWindow.dismiss();
			return;
		}
		if (trackLineColor == 0) {
			fv.setBackgroundColor(activity.getResources().getColor(ColorIds.title_btn_select_color));
		} else if (trackLineColor == 1) {
			fv.setBackgroundColor(activity.getResources().getColor(ColorIds.purple));
		} else {
			fv.setBackgroundColor(activity.getResources().getColor(ColorIds.yellowex));
		}
	}

	/**
	 * Draws record playIndex and then advances playIndex by stepCount. Precondition: playIndex <
	 * statusList.size(), otherwise the first get throws.
	 */
	public final void showNextPoint() {

		// 取得GPS坐标
		DeviceStatusInfo gInfo = (DeviceStatusInfo) statusList.get(playIndex);

		String[] texts = DeviceInfoHelper.getAlarmStatusTexts(gViewerApp,
								gInfo, vehicle, false);
		int iIconId = DeviceInfoHelper.getVehicleIcon(vehicle
		                .getDevType(), vehicle.getStatus(), vehicle.getIcon(), texts);

		BitmapDescriptor bitmap = BitmapDescriptorFactory
		        .fromResource(iIconId);

		// 设备状态
		showStatusInfo(gInfo, texts[0], texts[1], playIndex);
		
		
		// 开始标记
		if (playIndex == 0) {
			// At index 0 the start marker and car marker are created only if missing. Replaying
			// from 0 therefore reuses existing markers and does not recentre the map.
			if (startMarker == null) {

				// 建立标记对象
				MarkerOptions operation = new MarkerOptions().position(
				        (LatLng) latLngList.get(playIndex)).icon(
				                startIcon).zIndex(1)
				        .clickable(false).draggable(false).rotate(0);
				operation.titleOptions(new TitleOptions().text(activity.getString(StringIds.track_play_start))
						.titleFontSize(36)
						.titleFontColor(Color.WHITE)
						.titleBgColor(Color.RED)
						.titleRotate(0f).titleAnchor(-0.3f, -0.3f));

				// 在地图上添加标记
				startMarker = (Marker) baiduMap.addOverlay(operation);

				// 建立地图状态信息对象
				mapStatus = new MapStatus.Builder().target((LatLng) latLngList.get(playIndex))
				        .zoom(12).rotate(0).build();
				baiduMap.setMapStatus(MapStatusUpdateFactory
				        .newMapStatus(mapStatus));
							
			} 
			
			// 车辆标记
			if (carMarker == null) {

				// 建立标记对象
				MarkerOptions operation = new MarkerOptions().position(
				        (LatLng) latLngList.get(playIndex)).icon(
				                bitmap).zIndex(3).clickable(true).draggable(false);
				operation.titleOptions(new TitleOptions().text(vehicle.getVehiName(gViewerApp.openAbbr))
						.titleFontSize(36)
						.titleFontColor(Color.WHITE)
						.titleBgColor(Color.RED)
						.titleRotate(0f).titleAnchor(-0.3f, -0.3f));
		
				carMarker = (Marker) baiduMap.addOverlay(operation);

			    tvPopInfoName.setText(vehicle.getVehiName(false));
				
				carMarker.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(popInfoView), 
	            		(LatLng) latLngList.get(playIndex),-17,null));
							
			} 
			
			layoutStatusInfo.setVisibility(View.VISIBLE);

		}

		// The first record is drawn above and the last by the end branch below. When playIndex
		// lands exactly on the last record, it is drawn once stepping passes the end.
		if( (playIndex != 0) && (playIndex != (statusList.size() - 1))  ){
		    LatLng dest = (LatLng) latLngList.get(playIndex);
		    // The current zoom is read here so that following the car keeps the user's zoom level.
		    float lfStatus = baiduMap.getMapStatus().zoom;
		    
		    carMarker.setIcon(bitmap);
		    carMarker.setPosition(dest);
		    
		    carMarker.setRotate(0);
		    
		    // 车辆移出可见区域时地图跟随
		    if (!ScreenViewModel.isOnScreen(baiduMap, dest)) {
                mapStatus = new MapStatus.Builder().target(dest).zoom(
                        lfStatus).rotate(0).build();
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            }
		    
		    carMarker.setPositionWithInfoWindow(dest);
			
		}

		// Progress is set to the index just drawn, before stepping.
		seekBar.setProgress(playIndex);
		// While holdPosition is set, playIndex does not advance, so the next call redraws the same
		// record.
		if (holdPosition) {
			return;
		}
		if (playSpeed == 0) {
			stepCount = 1;
		} else if (playSpeed == 1) {
			stepCount = 8;
		} else if (playSpeed == 2) {
			stepCount = 16;
		}
		// For example, 100 records at speed 1 draw indexes 0, 8, … 96; then 104 ≥ 100 sends
		// control to the end branch, which draws record 99.
		playIndex += stepCount;
		if (playIndex >= statusList.size()) {
			// playIndex is left one past the last record. Calling again without a reset would make
			// statusList.get(playIndex) throw.
			playIndex = statusList.size();
			int iPlayCount = statusList.size();
			if (iPlayCount == 0) {
				return;
			}
			// 取得GPS坐标 显示在地图上
			iPlayCount--;
			DeviceStatusInfo gInfoEnd = (DeviceStatusInfo) statusList
			        .get(iPlayCount);

			String[] e_texts =DeviceInfoHelper
									.getAlarmStatusTexts(gViewerApp, gInfoEnd, vehicle, false);
			BitmapDescriptor e_bitmap = null;
			int iEndIconId = DeviceInfoHelper.getVehicleIcon(vehicle.getDevType(),
							vehicle.getStatus(), vehicle.getIcon(), e_texts);

			// bitmap 定义图标
			e_bitmap = BitmapDescriptorFactory.fromResource(iEndIconId);

			// 设备状态
			showStatusInfo(gInfoEnd, e_texts[0], e_texts[1],
			        iPlayCount);
			
		    carMarker.setIcon(e_bitmap);	    
		    carMarker.setPosition((LatLng) latLngList.get(iPlayCount));
		    carMarker.setPositionWithInfoWindow((LatLng) latLngList.get(iPlayCount));
			seekBar.setProgress(iPlayCount);		 
		}
	}
	
	/**
	 * Fills the status panel for one record. The address text is sent through handler with what 5
	 * and key "strGps" 200 ms later, not set here. alarms must not be null.
	 */
	public final void showStatusInfo(DeviceStatusInfo gInfo, String alarms,
			String statuses, int iIndex) {
		String time = gInfo.getGpsTime();
		GViewerApp mApplication = (GViewerApp) getActivity()
		        .getApplication();
		String steps = DeviceInfoHelper.formatSpeed(mApplication, gInfo.getSpeed());

		gInfo.getStatus1();
		String pos = gInfo.getAddressPos();

		gViewerApp.requestAddress(gInfo.getJingDu(), gInfo.getWeiDu(), false, 0.0, 0.0);
		// 位置文字由消息延时更新
		Handler handler = this.handler; 
		Message msg = handler.obtainMessage();
		msg.what = 5;
		Bundle b = new Bundle();
		b.putString("strGps", pos);
		msg.setData(b);
		handler.sendMessageDelayed(msg, 200);
		
		String gMile;
		String drivingMile;
		// If drivingMileList has no entry for this index, the total mile is LiCheng / 10 in
		// integer division (12345 becomes 1234; null becomes 0) and driving mile is left blank.
		// Otherwise LiCheng is passed unscaled.
		if(iIndex > drivingMileList.size()-1){
		    Integer tMile = TimeUtils.toInteger(gInfo.getLiCheng()).intValue();
		    tMile = tMile / 10;
            gMile = DeviceInfoHelper.formatMile((GViewerApp) getActivity().getApplication(),
                    tMile);
            drivingMile = "";
		} else {
		    drivingMile = (String) drivingMileList.get(iIndex);
		    gMile =DeviceInfoHelper.formatMile(
	                (GViewerApp) getActivity().getApplication(),
	                gInfo.getLiCheng());
		}
		
		

		boolean bJT = false;
		double dYouLiang = 0;
		double dFYouLiang = 0;
		// With a water sensor, the oil value is the raw integer, with null read as 0. Without
		// one it is divided by 100 (5230 becomes 52.3). The auxiliary oil comes from the sensor's
		// current status, not from this record. bJT is set only in that branch.
		if (vehicle
		        .hasOilSensor()) {
            if (vehicle
                    .hasWaterSensor())
            {
                dYouLiang = TimeUtils.toInteger(gInfo.getYouLiang()).intValue();
                bJT = false;
            } else {
                StandardDeviceInfo std_oil = vehicle.getOilSensor();
                dYouLiang = TimeUtils.toInteger(gInfo.getYouLiang()).doubleValue() / 100;
                if (std_oil.enableOilAss()) {
                    dFYouLiang = std_oil.getStatus().getYouLiangAss() / 100;
                    bJT = true;
                }
            }
        }
		// 油量处理
		if (dYouLiang > 0) { // 主油量
			layoutOil.setVisibility(View.VISIBLE);

			if (bJT) { // 多油联合
			    tvOil.setText(getString(StringIds.labelOilmain) + String.valueOf(dYouLiang)); // 总油量
			} else { // 显示油量
			    tvOil.setText(getString(StringIds.labelOil) + String.valueOf(dYouLiang));
			}				
			
		}
		else {
		    layoutOil.setVisibility(View.GONE);
		}
		
		// The auxiliary row is shown only in multi-oil mode and only with a positive value.
		if (dFYouLiang > 0 && bJT) // 副油量
		{
			tvOilAss.setVisibility(View.VISIBLE);
			tvOilAss.setText(getString(StringIds.labelOilass) + String.valueOf(dFYouLiang));
		}
		else {
		    tvOilAss.setVisibility(View.GONE);
		}
		
		String sLevel = DeviceInfoHelper.formatWaterLevel(gInfo.getWaterLevel());
		
		// Hidden first, then shown for water depth, or else for the extra water sensor. Depth wins
		// when both exist.
		layoutWaterLevel.setVisibility(View.GONE);
		if (vehicle.hasWaterDepath()) {  // 水位
			layoutWaterLevel.setVisibility(View.VISIBLE);
			//--- 水位
			sLevel += getString(StringIds.adapter_water_unit); 
			tvWaterLevel.setText(getString(StringIds.labelWaterLevel) + sLevel);
		}
		else if (vehicle.hasWaterSensorEx()) { // 副水位
			layoutWaterLevel.setVisibility(View.VISIBLE);
			sLevel += getString(StringIds.adapter_oil_unit); 
			tvWaterLevel.setText(getString(StringIds.labelWaterLevelEx) + sLevel);
		}

		// 显示内容
		tvTime.setText(time);
		// 运行速度
		tvSpeed.setText(steps);
		// 总里程
		tvMile.setText(gMile);
		// 行驶里程
		tvDrivingMile.setText(drivingMile);
		// 信息状态
		tvStatus.setText(statuses);
		if (alarms.isEmpty())
			layoutAlarm.setVisibility(View.GONE);
		else {
			tvAlarm.setText(alarms);
			layoutAlarm.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Restarts from the first record. The old timer is cancelled first so only one task ticks;
	 * ticks begin after 500 ms and repeat every 500 ms.
	 */
	public final void startPlay() {
		playIndex = 0;
		progressIndex = 0;
		isPlayNow = false;
		isPlaying = false;
		updatePlayButton();
		
		if (playTimer != null) {
			playTimer.cancel();
		}
		playTimer = null;
		playTimer = new Timer();
        
        playTimer.schedule(new PlayTask(this, 1), 500L, 500L);
	}
	
	/**
	 * Shows the stop icon while playing and the play icon otherwise.
	 */
	public final void updatePlayButton() {
		if (isPlaying) {
			btnPlay.setBackgroundResource(DrawableIds.track_stop);
		} else {
			btnPlay.setBackgroundResource(
			        DrawableIds.track_play);
		}
	}

}
