package net.renvonia.cmsv7.view.Monitor;

import app.res.ViewIds;
import app.res.StringResourceIds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.webkit.WebView;

import app.callback.TaggedDispatcher;

import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import app.util.ToastUtil;

import app.webmap.VehicleMapBridge;

import app.alarm.AlarmDecoder;

/**
 * Preview screen that draws the current vehicle on a WebView map through VehicleMapBridge.
 */
public class PreviewActivityBaseWeb extends PreviewActivityBase{
	
	public WebView webView;
	public VehicleMapBridge webHelper;
	
	@Override
	public final Activity getActivity() {
		//返回当前Activity
		return this;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Runs first so that the layout holding ViewIds.webview is already in place for the lookup
		// below.
		super.onCreate(savedInstanceState);
		
		webView=(WebView)findViewById(ViewIds.webview);
		webHelper=new VehicleMapBridge(webView, this, new TaggedDispatcher(this, 24));
		//设置webView
		webHelper.setupWebView();
	}
	
	//更新车辆在地图上的显示
	@Override
	public final void onPlayModeChanged(boolean bChanged, boolean bav){
		DeviceStatusInfo aliveStatus = vehicleInfo.getStatus();
		// If coordinates are found, the existing marker is updated in place. Otherwise the vehicle
		// is added through showVehicle.
		if (webHelper.getCoordinates(aliveStatus) != null) {
			// The icon and status are redrawn only when bChanged is true.
			if (bChanged) {  
				Application application = getApplication();
				Integer img = AlarmDecoder.getVehicleImage(application, vehicleInfo, vehicleInfo.getIcon(), true, true);
				webHelper.updateVehicleDetail(vehicleInfo.getVehiIDNO(), img, aliveStatus, bav, vehicleInfo.isPerson());
			}
			
			if(bav)
				webHelper.selectVehicle(vehicleInfo.getVehiIDNO());
		} else {
			// Without valid GPS nothing is drawn on the map.
			if (vehicleInfo.isGpsValid()) {
				showVehicle(vehicleInfo, true);
			}else{
				if(!isResumed)
					ToastUtil.show(this, vehicleInfo.getVehiName(app.openAbbr) + "  " + getText(StringResourceIds.gpsUnvalid));
			}
		}
	}
	
	//在地图上添加车辆并更新其状态
	public final void showVehicle(VehicleInfo vehicle, boolean availbleVehicle) {
		DeviceStatusInfo alive = vehicle.getStatus();
		webHelper.getCoordinates(alive);

		if(!vehicle.isPerson())
			webHelper.insertVehicle2 (vehicle.getVehiIDNO(), vehicle.getVehiName(app.openAbbr), vehicle.getIcon());
		else{
			//人
			if(vehicle.getPname()!=null&&!vehicle.getPname().equals(vehicle.getVehiName(app.openAbbr))){
				// For a person whose pname differs from the vehicle name, the label reads
				// "pname(name)".
				webHelper.insertVehicle2 (vehicle.getVehiIDNO(), vehicle.getPname()+"("+vehicle.getVehiName(app.openAbbr)+")", vehicle.getIcon());
			}
			else{
				webHelper.insertVehicle2 (vehicle.getVehiIDNO(), vehicle.getVehiName(app.openAbbr), vehicle.getIcon());
			}
		}

		// Runs after the insert so the new marker gets its icon and status.
		Integer img = AlarmDecoder.getVehicleImage(getApplication(), vehicle, vehicle.getIcon(), true, true);
		webHelper.updateVehicleDetail(vehicle.getVehiIDNO(), img, alive, availbleVehicle, vehicle.isPerson());
		

	}
	
	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The bridge's load timer is stopped with the screen.
		if (webHelper.refreshTimer != null) {
			webHelper.refreshTimer.cancel();
		}
	}

}
