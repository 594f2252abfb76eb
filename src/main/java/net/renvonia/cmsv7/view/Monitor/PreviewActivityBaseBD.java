package net.renvonia.cmsv7.view.Monitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import app.alarm.AlarmDecoder;
import app.range.CoordinateConverter;
import app.webmap.GeoPoint;

import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

import listener.MapLoadedListener;

import res.IdIds;
import res.LayoutIds;

/**
 * 实时监控
 *
 */
public class PreviewActivityBaseBD extends PreviewActivityBase {

	/**
	 * Map view owned by this screen; it must be told about pause, resume and destroy in the
	 * lifecycle methods below.
	 */
	public TextureMapView mapView;
	/** 百度地图对象 */
	public BaiduMap baiduMap;
	/** 百度地图UI控制 */
	public UiSettings uiSettings;
	public View popInfoView;// 标记点弹出view
	public ImageView popInfoDelete; // 删除按钮
	public TextView popInfoName; // 标记点名称
	public Marker marker = null;

	@Override
	public final Activity getActivity() {
		return this;
	}

	/**
	 * Does nothing until the GPS fix is valid, a status exists and a marker has been set. Every
	 * accepted update recenters the map at zoom 19 with north up.
	 */
	@Override
	public final void onPlayModeChanged(boolean force, boolean needMove) {
		DeviceStatusInfo s;
		GeoPoint gps;
		LatLng loc;
		BitmapDescriptor icon;
		MapStatus mapStatus;

		s = vehicleInfo.getStatus();
		// 有坐标，更新坐标
		if (vehicleInfo.isGpsValid() && marker != null && s != null) {

			gps = CoordinateConverter.convertPrimary(s.getWeiDu() / 1000000.0, s.getJingDu() / 1000000.0);
			loc = new LatLng(gps.lng, gps.lat);

			vehicleInfo.getDevType();
			icon = BitmapDescriptorFactory.fromResource(AlarmDecoder.getVehicleImage(
					getApplication(), vehicleInfo, vehicleInfo.getIcon(), true, true));

			marker.setIcon(icon);
			marker.setPosition(loc);
			// Moves the attached info window along with the marker, so both stay together.
			marker.setPositionWithInfoWindow(loc);

			marker.setScale(2.5f);
			mapStatus = new MapStatus.Builder().zoom(19).rotate(0).target(loc)
					.build();
			// Recentering on every valid fix overrides any pan or zoom the user has made.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent, so the popup stays detached until it is handed to the map.
		popInfoView = inflater.inflate(LayoutIds.pop_info_layout,
				(ViewGroup) null, false);
		popInfoDelete = (ImageView) popInfoView
				.findViewById(IdIds.iv_pop_info_del);
		popInfoName = (TextView) popInfoView
				.findViewById(IdIds.tv_pop_info_name);
		
		mapView = (TextureMapView) findViewById(IdIds.bMapView);
		baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        // The map load callback receives this activity.
        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Overlays are cleared while the map view still exists; the view is destroyed last.
		baiduMap.clear();
		mapView.onDestroy();
	}

	@Override
	public final void onPause() {
		// The map view pauses before the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	public final void onResume() {
		// The map view resumes before the activity.
		mapView.onResume();
		super.onResume();
	}
}
