package net.renvonia.cmsv7.view.Monitor;

import res.DrawableIds2;
import res.IdIds;
import res.LayoutIds;
import res.StringIds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.ScreenViewModel;

import com.alibaba.fastjson.JSONObject;
import com.renvonia.cmsv7baidu.R;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.code.microlog4android.Level;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechRecognizer;
import com.lee.wheel.widget.r_2;

import util.CoordinateConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import geo.ConvertedPoint;
import geo.GpsPoint;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.BDMapMarkerInfo;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.mapLevelLite;

import helper.DeviceInfoHelper;

import http.HttpUtils;

import org.bouncycastle.jcajce.provider.digest.LineJoin;

import compat.PermissionUtil;

import panel.PanelState;

import text.StringUtils;

import listener.ClusterClickListener;
import listener.ClusterInfoWindowClickListener;
import listener.ClusterItemClickListener;
import listener.JsonUpdateTask;
import listener.MapLoadedCallback;
import listener.MapMenuDismissListener;
import listener.SaveMapCenterCallback;

public class MonitorActivityBaseBD extends MonitorActivityBase {
	public static final int MAP_INIT_MODE = 0;

	public TextureMapView mapView;//MapView对象
	public BaiduMap baiduMap;//百度地图对象
	public UiSettings uiSettings;//百度地图中设置地图属性
	public ClusterManager clusterManager;//聚合物建对象
	public final HashMap vehicleLatLngMap = new HashMap();
	public final ArrayList clusterItemList = new ArrayList();//标注集合
	public int markerIndex = 0; //更新人员车辆位置标注时,创建标注序号
	public final ConcurrentHashMap vehicleMarkerInfoMap = new ConcurrentHashMap();
	public final ConcurrentHashMap pendingMarkerMap = new ConcurrentHashMap();
	public final BitmapDescriptor pointIconDescriptor = BitmapDescriptorFactory.fromAsset("Icon_point.png");

	public InfoWindow infoWindow;//信息窗
	public boolean infoWindowSuppressed = true;
	public View infoWindowView ;
	public ImageView infoWindowDeleteIcon;
	public TextView infoWindowNameText;//信息窗口名称
	public LatLng centerLatLng;
	public final int refreshIntervalMs;
	public ConcurrentHashMap markerIconCache;//缓存marker的icon

	public MonitorActivityBaseBD(){
		this.refreshIntervalMs = 1050;
	}

	@Override
	public final void handleViewClick(View view) {
		if (view.equals(this.leftButton) || view.equals(this.leftLabel)) {
			this.onLeftClick();
		} else if (view.equals(this.rightButton) || view.equals(this.rightLabel)) {
			this.onRightClick();
		} else if (view.equals(this.closeVideoButton)) {
			Message msg = new Message();
			msg.what = 11;
			handler.sendMessage(msg);
		} else if (view.equals(this.callDriverButton)) {
			String camUserEx;
			VehicleInfo veh;
			if (selectedIndex < 0)
				return;
			veh = vehicleList.get(this.selectedIndex);
			if (veh != null) {
				camUserEx = "";
				if (veh.getStatus() != null) {
					camUserEx = StringUtils.nonNull(veh.getStatus().getpInDriverEx());
					// Priority is pInDriverEx, then pInDriver, then the vehicle's stored driver
					// phone. The phone is used only when both status fields are empty or the
					// status is null.
					if (camUserEx.isEmpty())
						camUserEx = StringUtils.nonNull(veh.getStatus().getpInDriver());
				}
				if (camUserEx.isEmpty()) {
					camUserEx = veh.getDriverPhone();
				} else {
					// The driver text is cut to what lies between the first '(' and the next ')',
					// so "A(123)" gives "123". Text with no '(' or nothing after it is used whole.
					String spitStr = "\\(";
					String[] sArray = camUserEx.split(spitStr);
					if (sArray.length > 1) {
						spitStr = "\\)";
						String[] sNameStr = sArray[1].split(spitStr);
						if (sNameStr.length > 0) {
							camUserEx = sNameStr[0];
						}
					}
				}
				callDriver(camUserEx);
			}
		} else if (view.equals(this.satelliteButton)) {
			// 卫星还是普通图切换
			if (mapInited && mapView != null && vehiLoaded) {
				boolean is3d = !this.app.satelliteEnabled;
				// Preference is committed before the map is changed, so the choice survives even
				// if applying it fails.
				SharedPreferences.Editor info = preferences.edit();
				this.app.satelliteEnabled = is3d;
				info.putBoolean("map_satellite", this.app.satelliteEnabled);
				info.commit();
				this.updateSatelliteView(is3d);
				if (is3d)
					baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
				else
					baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			}
		} else if (view.equals(this.map3DButton)) {
			// 设置是否开启3D切换
			if (mapInited && mapView != null && vehiLoaded) {
				boolean is3d = !this.app.map3DEnabled;
				SharedPreferences.Editor info = preferences.edit();
				this.app.map3DEnabled = is3d;
				info.putBoolean("map_3D", this.app.map3DEnabled);
				info.commit();
				this.update3DView(is3d);
				baiduMap.setBuildingsEnabled(is3d);
				MapStatus mapStatus = baiduMap.getMapStatus();
				// Despite its name, this value is passed as overlook: -45 degrees tilts the view
				// in 3D and 0 flattens it. The current zoom and target are kept.
				float zoom = 0f;
				if (is3d)
					zoom = -45f;
				if (mapStatus != null) {
					float newZoom = mapStatus.zoom;
					LatLng newTarget = mapStatus.target;
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
							.newMapStatus(new MapStatus.Builder()
									.target(newTarget).zoom(newZoom)
									.overlook(zoom).build());
					baiduMap.setMapStatus(mapStatusUpdate);
				}
			}
		} else if (view.equals(this.streetViewButton)) {
			// The first tap only starts panorama initialisation. The user must tap again once
			// panoramaManager exists, and no second init is started while one is running.
			if (this.app.panoramaManager == null) {
				if (!GViewerApp.panoramaInitializing)
					this.app.initPanorama(handler);
				return;
			}
			if (selectedIndex < 0)
				return;
			VehicleInfo tempVehi = vehicleList.get(selectedIndex);
			if (tempVehi == null)
				return;

			Intent jumpIntent = new Intent();
			jumpIntent.putExtra("velIdno", tempVehi.getVehiIDNO());
			jumpIntent.setClass(this, StreetViewBDActivity.class);
			startActivityForResult(jumpIntent, 3003);
		} else if (view.equals(this.trafficButton)) {
			// 路况图层切换
			if (mapInited && mapView != null && vehiLoaded) {
				boolean is3d = !this.app.trafficEnabled;
				SharedPreferences.Editor info = preferences.edit();
				this.app.trafficEnabled = is3d;
				info.putBoolean("traffic_show", this.app.trafficEnabled);
				info.commit();
				baiduMap.setTrafficEnabled(is3d);
				this.updateTrafficView(is3d);
			}
		} else if (view.equals(this.vehiStatus2View)) {
			boolean is3 = !this.app.vehiStatus2;
			this.app.vehiStatus2 = is3;
			this.updateVehiStatusViews();
			SharedPreferences.Editor info = preferences.edit();
			info.putBoolean("vehi_status2",
					this.app.vehiStatus2);
			info.commit();
		} else if (view.equals(this.vehiStatus1View)) {
			boolean is2 = !this.app.vehiStatus1;
			this.app.vehiStatus1 = is2;
			this.updateVehiStatusViews();
			SharedPreferences.Editor info = preferences.edit();
			info.putBoolean("vehi_status1",
					this.app.vehiStatus1);
			info.commit();
		} else if (view.equals(this.vehiStatus3View)) {
			boolean is1 = !this.app.vehiStatus3;
			this.app.vehiStatus3 = is1;
			this.updateVehiStatusViews();

			SharedPreferences.Editor info = preferences.edit();
			info.putBoolean("vehi_status3",
					this.app.vehiStatus3);
			info.commit();
		}  else if (view.equals(this.speechToggleButton)) {
			boolean isSpeak = !this.speechPanelOpen;
			this.speechPanelOpen = isSpeak;
			final int pitch = this.speechPitch;
			final int volume = this.speechVolume;
			final int speed = this.speechSpeed;
			if (isSpeak) {
				CoordinateConverter.setState(this.speechStateView, PanelState.STATE_SHOW);
				CoordinateConverter.expand(this.speechPanel, speed, volume, pitch);
			} else {
				CoordinateConverter.setState(this.speechStateView, PanelState.STATE_HIDDEN);
				CoordinateConverter.collapse(this.speechPanel, speed, volume, pitch);
			}
		} else if (view.equals(this.voiceInputButton)) {
			if (this.app.speechReady) {
				// Without the recording permission this only asks for it and returns. Dictation
				// starts on the next tap.
				if (PermissionUtil.check(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
					// 申请录音权限
					String permission[] = {"android.permission.RECORD_AUDIO"};
					StringUtils.showPermissionRequest(this,
							this.getString(StringIds.permission_remind_title),
							this.getString(StringIds.recording_permission_instructions),
							this.app.permissionRequestCode, permission);// 录音权限
					return;
				}
				this.voiceText.setText("");
				this.recognizeResults.clear();
				// 初始化识别对象
				if (speechRecognizer == null) {
					speechRecognizer = SpeechRecognizer.createRecognizer(this, recognizerInitListener);
				}
				// createRecognizer can return null, in which case nothing is started.
				if (speechRecognizer == null) {
					return;
				}
				this.setRecognizerParam();
				int ret = speechRecognizer.startListening(this.recognizerListener);
				if (ret != ErrorCode.SUCCESS) {
					this.showTip(this.getString(StringIds.recognizer_dictation_error) + ret);
				}

			} else {
				// Speech not ready: the module is initialised and this tap does nothing else.
				this.app.initModule(4);
			}
		} else if (view.equals(this.alarmSoundButton)) {
			this.toggleAlarmSound();
		} else if (view.equals(this.mapMenuButton)) {
			// 显示地图弹窗选择
			if (mapMenuPopup == null) {
				// 获取布局文件
				mapMenuView = getLayoutInflater().inflate(LayoutIds.cus_map_menu,
						null, false);
				// 创建弹窗
				mapMenuPopup = new PopupWindow(mapMenuView, LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, true);
				//触摸其他区域,关闭弹窗
				mapMenuPopup.setOutsideTouchable(true);
				// A background drawable is set so that outside touches can dismiss the popup on
				// older Android releases.
				mapMenuPopup.setBackgroundDrawable(new BitmapDrawable());
				this.initMapMenu();
			}
			// The dismiss listener is reattached on every show, not only when the popup is first
			// built.
			mapMenuPopup.setOnDismissListener(new MapMenuDismissListener(this));
			mapMenuPopup.showAtLocation(mapMenuView, Gravity.CENTER, 0, 0);
			mapMenuAdapter.notifyDataSetChanged();
		} else if (view.equals(this.moreButton)) {
			// 更多地图操作选择
			if (morePopup == null) {
				// 获取布局文件
				moreView = getLayoutInflater().inflate(LayoutIds.map_more, null);
				// 创建弹窗
				morePopup = new PopupWindow(moreView, LinearLayout.LayoutParams.MATCH_PARENT,
						1000);
				morePopup.setFocusable(true); // 设置PopupWindow可获得焦点
				morePopup.setBackgroundDrawable(new BitmapDrawable());
				morePopup.setOutsideTouchable(true);
				morePopup.setTouchable(true); // 设置popupwindow可点击
				this.initMorePopup();
			}
			this.updateVehiStatusViews();
			// 在底部显示
			morePopup.showAtLocation(moreView, Gravity.BOTTOM, 0, 0);
		} else if (view.equals(this.statusListCloseButton)) {
			// 车辆状态列表窗口 关闭按钮
			statusListLayout.setVisibility(View.GONE);
		} else if (view.equals(this.expiredDevicesButton)) {
			// 跳转到 过期
			final Intent setIntent = new Intent();
			setIntent.setClass(this,
					DueReDevListActivity.class);
			this.startActivityForResult(setIntent, 1101);
		} else if (view.equals(this.clusterLevelHeader)) {
			this.clusterLevelExpanded = !this.clusterLevelExpanded;
			if (this.clusterLevelExpanded) {
				this.clusterLevelList.setVisibility(View.VISIBLE);
				this.clusterLevelArrow.setImageResource(DrawableIds2.iv_down);
			} else {
				this.clusterLevelArrow.setImageResource(DrawableIds2.iv_up);
				this.clusterLevelList.setVisibility(View.GONE);
			}
		} else if (view.equals(this.iconLevelHeader)) {
			this.iconLevelExpanded = !this.iconLevelExpanded;
			if (this.iconLevelExpanded) {
				this.iconLevelList.setVisibility(View.VISIBLE);
				this.iconLevelArrow.setImageResource(DrawableIds2.iv_down);
			} else {
				this.iconLevelArrow.setImageResource(DrawableIds2.iv_up);
				this.iconLevelList.setVisibility(View.GONE);
			}
		} else if (view.equals(this.saveMapCenterButton)) {
			if (!this.savingMapCenter) {
				// Set before the request so repeated taps do not send again while the flag stays
				// true.
				this.savingMapCenter = Boolean.TRUE;
				MapStatus mapStatus = baiduMap.getMapStatus();
				float zoom = mapStatus.zoom;
				LatLng target = mapStatus.target;
				double latitude = target.latitude;
				double longitude = target.longitude;

				ConvertedPoint NewPoint = r_2.w(latitude, longitude);
				// Coordinates are sent as integer micro-degrees, truncated: 116.397128 becomes
				// 116397128. The level is the zoom truncated, so 15.7 becomes 15.
				final int JingDu = (int) (NewPoint.lng * 1000000);
				final int WeiDu = (int) (NewPoint.lat * 1000000);
				String strRul = this.app.serverUrl
						+ "StandardPositionAction_saveAppMapCenter.action";
				strRul = strRul + "?mapType=10&jingDu=" + JingDu + "&weiDu=" + WeiDu
						+ "&level=" + (int) zoom;
				strRul += "&jsessionId=" + this.app.sessionId;
				HttpUtils.request(strRul, null,
						new SaveMapCenterCallback(this));
			}
		} else if (view.equals(this.infoWindowDeleteIcon)) {
			// Suppression is set before message 11 so a later refresh does not reopen the window.
			// Message 11 hides it only when the video panel is shown.
			infoWindowSuppressed = true;
			Message msg = new Message();
			msg.what = 11;
			handler.sendMessage(msg);
		}
	}

	@Override
	public final void handleSwitchChanged(CompoundButton buttonView,
																			boolean isChecked) {
		if (buttonView.equals(this.showDriverSwitch)) {
			// 是否显示司机名称
			if (this.app.showDriverName != isChecked) {
				this.app.showDriverName = isChecked;
				SharedPreferences.Editor info = preferences.edit();
				info.putBoolean("show_driver", isChecked);
				info.commit();
				this.refreshClusters(false);
			}
		} else if (buttonView.equals(this.plateAbbrSwitch)) {
			// 是否开启车牌缩写
			if (this.app.plateAbbrEnabled != isChecked) {
				this.app.plateAbbrEnabled = isChecked;
				SharedPreferences.Editor info = preferences.edit();
				info.putBoolean("open_abbr", isChecked);
				info.commit();
				this.refreshClusters(true);
			}
		}
        else if (buttonView.equals(this.clusterSwitch)) {
            // 聚合图标
            if (mapInited && mapView != null && vehiLoaded) {
                // The clustering choice is only kept in memory here, unlike the other toggles that
                // are committed to preferences.
                if (this.app.clusterEnabled != isChecked) {
                    this.app.clusterEnabled = isChecked;
                    if (!isChecked) {
                        clusterManager.cluster();
                    } else {
                        DefaultClusterRenderer renderer = new DefaultClusterRenderer<>(
                                this.context, this.baiduMap, this.clusterManager, this.app);
                        clusterManager.setRenderer(renderer); // 再次显示图标
                    }
                }
            }
        }else if (buttonView.equals(this.halfColorSwitch)) {
			if (this.app.halfColorEnabled != isChecked) {
				this.app.halfColorEnabled = isChecked;
				SharedPreferences.Editor info = preferences.edit();
				info.putBoolean("vehicle_half_color", isChecked);
				info.commit();
				if(selectedIndex >=0) {
					Message message = new Message();
					message.what = 28;
					message.arg1 = selectedIndex;
					// After a colour change, the selected vehicle is refreshed 500 ms later
					// through message 28.
					handler.sendMessageDelayed(message, 500);
				}
			}
		}
	}

	@Override
	public final void handleLocalMessage(Message msg) {
		int what = msg.what;
		if (what == 10) {
			infoWindowSuppressed = false;
			if (!videoPanelShown) {
				videoLayout.setVisibility(View.VISIBLE);
				videoControlLayout.setVisibility(View.VISIBLE);
				videoPanelShown = true;
				if (infoWindow != null)
					baiduMap.showInfoWindow(infoWindow);
			}
		}else if (what == 11) {
			if (videoPanelShown) {
				videoLayout.setVisibility(View.GONE);
				videoControlLayout.setVisibility(View.GONE);
				videoPanelShown = false;
				if (infoWindow != null) {
					baiduMap.hideInfoWindow(infoWindow);
					infoWindowSuppressed = true;
				}
			}
		}else if (what ==  27) {
			boolean  isGpsInfo =  msg.getData().getBoolean("isGpsInfo", false);
			String  frashNoVehi = msg.getData().getString("frashNoVehi", "");
			// Batched refresh: each message handles at most the vehicles from refreshStartIndex up
			// to refreshEndIndex, advancing refreshStartIndex per vehicle, so the next batch
			// resumes where this one stopped. With 2500 vehicles the batches cover 0-999,
			// 1000-1999 and 2000-2499, one second apart.
			for (int i = this.refreshStartIndex; i < vehicleList.size() && i < this.refreshEndIndex; i++) {
				VehicleInfo mVeh = vehicleList.get(i);
				if (mVeh.getStatus() != null) {
					// The selected vehicle is skipped because it is refreshed on its own path
					// through messages 25 and 28.
					if(!frashNoVehi.equals(mVeh.getVehiIDNO())) {
						BDMapMarkerInfo marker = (BDMapMarkerInfo)vehicleMarkerInfoMap.get(mVeh.getVehiIDNO());
						if (marker != null) {
							CoordinateConverter.updateMarker(marker, mVeh,this.app);
							// Writes back by the index stored in the marker, so that index must
							// still match the item's position in clusterItemList.
							clusterItemList.set(marker.getMapIndex(),marker);
						}
					}
				}
				this.refreshStartIndex++;
			}
			// Each batch also asks for a recount 500 ms later, so the counters follow the batches
			// as they progress.
			Message omsg = new Message();
			omsg.what = 12;
			Bundle mbundle = new Bundle();
			mbundle.putBoolean("isCountNum", true);
			omsg.setData(mbundle);
			handler.sendMessageDelayed(omsg, 500);
			// Another batch is queued only while refreshStartIndex is below the list size. The window end
			// grows by 1000 each time, and both flags are passed on unchanged.
			if(refreshStartIndex < vehicleList.size()) {
				this.refreshEndIndex += 1000;
				Message mMessage = new Message();
				mMessage.what = 27;
				Bundle bundle = new Bundle();
				bundle.putBoolean("isGpsInfo", isGpsInfo);
				bundle.putString("frashNoVehi", frashNoVehi);
				mMessage.setData(bundle);
				handler.sendMessageDelayed(mMessage, 1000);
			}
		}else if (what == 16) {
			if(vehiLoaded) {
				refreshStartIndex = 0;
				this.refreshEndIndex = 1000;
				boolean isGpsInfo = msg.getData().getBoolean("isGpsInfo", false);
				int selectedVehicleIndex = 0;
				if (selectedIndex >= 0)
					selectedVehicleIndex = selectedIndex;
				// Falls back to index 0 when nothing is selected, so vehicleList must not be empty
				// once vehiLoaded is true.
				String frashNoVehi = vehicleList.get(selectedVehicleIndex).getVehiIDNO();
				Message mMessage = new Message();
				mMessage.what = 27;
				Bundle bundle = new Bundle();
				bundle.putBoolean("isGpsInfo", isGpsInfo);
				bundle.putString("frashNoVehi", frashNoVehi);
				mMessage.setData(bundle);
				handler.sendMessageDelayed(mMessage, 1000);
			}
		}else if (what == 15) {
			int vehId = msg.arg1;
			if (previewing && vehId == previewIndex.intValue())
				startVideoPreview();
		}else if (what == 12) {
			if(!vehiLoaded)
				return;
			boolean isCountNum = msg.getData().getBoolean("isCountNum", false);
			boolean isUpdate = msg.getData().getBoolean("isUpdate", false);
			boolean isSelecet = msg.getData().getBoolean("isSelect", false);
			if (!paused) {
				refreshVehicleMarker(this.selectedIndex, isUpdate, isSelecet);
				updateVehicleCount(isCountNum);
			}
			Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
			context.sendBroadcast(intent);

		} else if (what == 25) {
			infoWindowSuppressed = false;
			int index = msg.arg1;
			Log.d("GViewerApp", "MSG_REFRESH_CUR_VEL MapDevIndex:" + index);
			refreshVehicleMarker(index, false, true);
		} else if (what == 28) {
			infoWindowSuppressed = false;
			int  index = msg.arg1;
			Log.d("GViewerApp", "MSG_REFRESH_INIT_MAP_CUR_VEL MapDevIndex:" + index);
			refreshVehicleMarker(index, false, true);
			// If the video panel is hidden, it is shown 50 ms later through message 10. Message 10
			// also shows the info window if one exists.
			if (!videoPanelShown) {
				//如果没显示视频窗口控制面板增延时显示
				Message sMessage = new Message();
				sMessage.what = 10;
				handler.sendMessageDelayed(sMessage, 50);
				return;
			}
		}
	}

	@Override
	public final void onMapLevelSelected(int arrayIndex, final int tagetIndex) {
		if (arrayIndex == 0) {
			for (int i = 0; i < clusterLevels.size(); i++) {
				((mapLevelLite) clusterLevels.get(i)).setSelect(false);
			}
			final mapLevelLite tempLevel = (mapLevelLite) clusterLevels.get(tagetIndex);
			tempLevel.setSelect(true);
			clusterLevelText.setText(tempLevel.getName());

			// Levels are stored 1-based: list position 0 is saved as level 1.
			app.clusterLevel = tagetIndex + 1;

			clusterLevelAdapter.notifyDataSetChanged();
			SharedPreferences.Editor info = preferences.edit();
			info.putInt("marker_cluster_level", app.clusterLevel);
			info.commit();
		} else {
			for (int i = 0; i < iconLevels.size(); i++) {
				((mapLevelLite) iconLevels.get(i)).setSelect(false);
			}
			final mapLevelLite tempLevel = (mapLevelLite) iconLevels.get(tagetIndex);
			tempLevel.setSelect(true);
			iconLevelText.setText(tempLevel.getName());

			app.iconLevel = tagetIndex + 1;

			iconLevelAdapter.notifyDataSetChanged();
			SharedPreferences.Editor info = preferences.edit();
			info.putInt("vehi_icon_level", app.iconLevel);
			info.commit();
		}
		// The renderer is replaced so the new level takes effect at once. This happens only while
		// clustering is on.
		if (app.clusterEnabled) {
			DefaultClusterRenderer renderer = new DefaultClusterRenderer<>(
					this.context, this.baiduMap, this.clusterManager, this.app);
			clusterManager.setRenderer(renderer); // 再次显示图标
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapView = (TextureMapView) findViewById(IdIds.bMapView);
		baiduMap = mapView.getMap();
		uiSettings = baiduMap.getUiSettings();
		markerIconCache=this.app.markerIconCache;
		//地图加载完成监听
		baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
		clusterManager  =new ClusterManager(this,baiduMap,app,infoWindow,clusterItemList);
		baiduMap.setOnMapStatusChangeListener(clusterManager);
		baiduMap.setOnMarkerClickListener(clusterManager);
		//设置点击监听
		clusterManager.setOnClusterClickListener(new ClusterClickListener());
		clusterManager.setOnClusterItemClickListener(new ClusterItemClickListener(this));
		clusterManager.setOnClusterInfoWindowClickListener(new ClusterInfoWindowClickListener());

		infoWindowView  = getLayoutInflater().inflate(LayoutIds.pop_info_layout,null, false);
		infoWindowDeleteIcon =infoWindowView.findViewById(IdIds.iv_pop_info_del);
		infoWindowNameText =infoWindowView.findViewById(IdIds.tv_pop_info_name);
		infoWindowDeleteIcon.setOnClickListener(clickListener);

		new ScreenViewModel(this);
	}

	@Override
	public final void onDestroy() {
		logger.log(Level.INFO, "MointorBD onDestroy");
		super.onDestroy();
		baiduMap.clear();
		mapView.onDestroy();
		if(clusterItemList != null){
			clusterItemList.clear();
			// markerIndex is reset together with the list it indexes.
			markerIndex = 0;
		}
		if(vehicleMarkerInfoMap != null){
			vehicleMarkerInfoMap.clear();
		}
		if(pendingMarkerMap != null){
			pendingMarkerMap.clear();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Message 12 checks this flag and skips marker and count refreshes while paused, though it
		// still sends its broadcast.
		paused = Boolean.TRUE;
		mapView.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		Intent intent = getIntent();
		String openidno = "";
		if (intent.hasExtra("devIdno")) {
			openidno = intent.getStringExtra("devIdno");
			// The extra is removed so a later resume does not reopen the same device. The
			// app-level pending id is likewise cleared once read.
			intent.removeExtra("devIdno");
		}
		if (openidno.equals("")) {
			openidno = this.app.pendingDevIdno;
			this.app.pendingDevIdno = "";
		}

		// A changed vehicle list rebuilds every marker from scratch. Items are collected with
		// reRender false and added to the cluster manager in a single addItems call.
		if (this.app.vehiListChanged && mapInited && vehiLoaded) {
			baiduMap.clear();
			clusterManager.clearItems();
			clusterItemList.clear();
			vehicleMarkerInfoMap.clear();
			vehicleLatLngMap.clear();
			int tempIndex = vehicleList.size();
			markerIndex = 0;
			int showFirst = -1; //第一个加入地图的车辆
			for (int i=0;i<tempIndex ; i++){
				VehicleInfo vehi = vehicleList.get(i);
				DeviceStatusInfo marker = vehi.getStatus();
				boolean mIsAdd = vehi.isGpsValid() || (marker != null && marker.isAddDevMap());
				if(mIsAdd){
					if(showFirst == -1){
						showFirst = i; //当前第一个add地图车辆
					}
					addVehicleMarker(vehi,i,false);
				}
			}
			//更新Cluster实现聚合显示更新
			clusterManager.addItems(clusterItemList);
			if(showFirst == -1){
				showFirst = 0;
			}
			// With no device id to open, the first vehicle that got a marker is selected, or 0 if
			// none did. With an id, selection is left to selectVehicleByDevIdno.
			if(openidno.equals("")) {
				selectedIndex = showFirst;
				if(selectedIndex != -1) {
					scheduleCurrentVehicleRefresh();
				}
			}else{
				selectedIndex = -1;
			}
			updateVehicleCount(true);
			this.app.vehiListChanged = false;
		}
		paused = Boolean.FALSE;
		if (!openidno.equals(""))
        selectVehicleByDevIdno(openidno);
		refreshViews();
		mapView.onResume();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}


	@Override
	public final void scheduleCurrentVehicleRefresh() {
		// Ignores a selection outside vehicleList. The status request goes out first, and the
		// marker refresh follows 50 ms later as message 25.
		if (selectedIndex < vehicleList.size() && selectedIndex >= 0) {
			VehicleInfo vehicleInfoStatus = vehicleList.get(selectedIndex);
			requestDeviceStatus(vehicleInfoStatus.getDevIdnos());
			Message omsg = new Message();
			omsg.what = 25;
			omsg.arg1 = selectedIndex;
			handler.sendMessageDelayed(omsg, 50);
		}
	}

	public final void addVehicleMarker(VehicleInfo vehicleEntity, int vehicleIndex,boolean reRender) {
		if(vehicleEntity.getStatus() != null){
			//坐标转换
			GpsPoint gpsPoint = CoordinateConverter.toMapPoint(vehicleEntity.getStatus(),this.app);
			LatLng mLatLng = new LatLng(gpsPoint.lat,gpsPoint.lng);
			//转换车辆状态图标
			vehicleEntity.getDevType();
			String iconName = DeviceInfoHelper.getIconName(this.app, vehicleEntity.getStatus(), vehicleEntity.getIcon(),0, vehicleEntity);
			// Icons are cached by asset name in the app-wide map, the same object assigned to
			// markerIconCache in onCreate. Each asset is therefore decoded once and shared across
			// activities.
			BitmapDescriptor markerIcon = (BitmapDescriptor) this.app.markerIconCache.get(iconName);
			if (markerIcon == null) {
				markerIcon = BitmapDescriptorFactory.fromAsset(iconName);
				markerIconCache.put(iconName, markerIcon);
			}
			String vehicleNameText = vehicleEntity.getVehiNameShow(this.app.showDriverName, this.app.plateAbbrEnabled);
			int vehicleStatus = 1;
			if (vehicleEntity.getStatus() != null)
				vehicleStatus = vehicleEntity.getStatus().getDbImage();
			int textColor;
			if(vehicleStatus == 0){
				// Half-colour variants use alpha 0x80, about 50% opacity, instead of 0xFF.
				textColor = this.app.halfColorEnabled?0x8000FF00:0xFF009900;
			}else if(vehicleStatus == 1){
				textColor = this.app.halfColorEnabled?0x80888888:0xFF888888;
			}else if(vehicleStatus == 2){
				textColor = this.app.halfColorEnabled?-R.anim.abc_fade_in:0xFFFF0000;
			}else if(vehicleStatus == 3){
				textColor = this.app.halfColorEnabled?0x80FF00FF:0xFFFF00FF;
			}else if(vehicleStatus == 4){
				textColor = this.app.halfColorEnabled?0x800000FF:0xFF0000FF;
			}else if(vehicleStatus == 5){
				textColor = this.app.halfColorEnabled?0x8095AF46:0xFF95AF46;
			}else{
				// Unknown status values always get the half-transparent grey, whatever
				// halfColorEnabled is.
				textColor = 0x80888888;
			}
			BDMapMarkerInfo markerInto = new BDMapMarkerInfo(mLatLng,vehicleEntity,markerIcon,vehicleIndex,markerIndex,vehicleNameText,textColor,-1);
			vehicleMarkerInfoMap.put(vehicleEntity.getVehiIDNO(),markerInto);
			clusterItemList.add(markerInto);
			// Bulk rebuilds pass false and hand the whole list to addItems afterwards. A single
			// late add passes true so the item also reaches the cluster manager.
			if (reRender){
				clusterManager.addItem(markerInto);
			}
			// markerIndex counts the items appended to clusterItemList and is reset to 0 whenever
			// that list is cleared. It therefore equals the new item's position in the list when
			// it is passed to the marker.
			markerIndex++;
			long newTimer = System.currentTimeMillis();
			// Only the first position seen for a vehicle is stored. refreshVehicleMarker treats an
			// entry here as meaning the vehicle already has a marker.
			if(vehicleLatLngMap.get(vehicleEntity.getVehiIDNO()) == null){
				vehicleLatLngMap.put(vehicleEntity.getVehiIDNO(),gpsPoint);
			}
		}
	}
	/**
	 * 刷新当前标注的聚合显示
	 */
	public final void refreshClusters(boolean mChangeImage) {
		if (vehicleList != null && selectedIndex != -1) {
			if(videoPanelShown) {
				Message msg = new Message();
				msg.what = 12;
				Bundle bundle = new Bundle();
				bundle.putBoolean("isCountNum", false);
				bundle.putBoolean("isUpdate", false);
				bundle.putBoolean("isSelect", true);
				msg.setData(bundle);
				handler.sendMessageDelayed(msg, 100);
			}else{
				clusterManager.cluster();
			}}
	}

	/**
	 * 刷新车辆标注数据
	 */
	public final void refreshVehicleMarker(int vehicleIndex, boolean forceCenter,boolean showWindow) {
		// An out-of-range index does nothing.
		if (vehicleIndex >= vehicleList.size() || vehicleIndex < 0)
			return;
		VehicleInfo vehicleBasic = vehicleList.get(vehicleIndex);
		String vehicleId = vehicleBasic.getVehiIDNO();
		VehicleInfo vehicleInfo = this.app.findVehicle(vehicleId);
		DeviceStatusInfo status = vehicleInfo.getStatus();
		GpsPoint gpsPoint = (GpsPoint) vehicleLatLngMap.get(vehicleInfo.getVehiIDNO());
		if(gpsPoint != null){
			BDMapMarkerInfo marker = (BDMapMarkerInfo)vehicleMarkerInfoMap.get(vehicleInfo.getVehiIDNO());
			// 更新标注数据
			CoordinateConverter.updateMarker(marker, vehicleInfo,this.app);
			// The info window is created once with a -42 vertical offset. Later calls only replace
			// its view and position.
			if (infoWindow == null) {
				//信息窗位置
				infoWindow = new InfoWindow(this.infoWindowView,marker.getPosition(), -42);

			}
			if(showWindow) {
				//提升当前图标的显示级别
				marker.setMarkerToTop();
			}
			clusterItemList.set(marker.getMapIndex(),marker);
			// 地图中心点
			if (showWindow || (forceCenter && !ScreenViewModel.isOnScreen(this.baiduMap, marker.getPosition()))) {
				// The map recenters at zoom 20 and rotation 0 only while the info window is not
				// suppressed. Messages 10, 25 and 28 clear the suppression, while closing the
				// video panel or the delete icon sets it again.
				if (!infoWindowSuppressed) {
					MapStatus mapStatus = new MapStatus.Builder()
							.zoom(20).rotate(0)
							.target(marker.getPosition())
							.build();
					// 设置新状态
					baiduMap.setMapStatus(MapStatusUpdateFactory
							.newMapStatus(mapStatus));
				}
			}
			if (status != null) {
				if(!infoWindowSuppressed) {
					baiduMap.showInfoWindow(infoWindow);
					String nameText = marker.getTitle();
					String infoTextString = CoordinateConverter.buildInfoText(
							vehicleInfo.isPerson(), this.app, status, context);
					if (!infoTextString.isEmpty()) {
						nameText = LineJoin.join(nameText, "\n", infoTextString);
					}
					infoWindowNameText.setText(nameText);
					infoWindow.setView(this.infoWindowView);
					infoWindow.setPosition(marker.getPosition());
				}
			}
			Marker mapMarker = marker.getMarker();
			if(mapMarker != null){
				mapMarker.setPosition(marker.getPosition());
			}
		}else{
			// A vehicle with no marker yet but a valid fix gets one now. Message 28 then re-enters
			// this method 500 ms later, when the map entry exists and the first branch runs.
			if(vehicleInfo.isGpsValid()){
				addVehicleMarker(vehicleInfo,vehicleIndex,true);
				clusterManager.cluster();
				// 延时刷新当前车辆
				Message smessage = new Message();
				smessage.what = 28;
				smessage.arg1 = vehicleIndex;
				handler.sendMessageDelayed(smessage, 500);
			} else {
				showNoGpsTip(vehicleInfo);
			}
		}
		if(showWindow) {
			showVehicleInfo(vehicleIndex);
		}
		updateVehicleStatusView(status,vehicleInfo);
	}

	@Override
	public final void onStatusUpdate(final JSONObject status) {
		// Status and alarm JSON are processed on the app executor, with type 0 for status and 1
		// for alarms.
		this.app.execute(new JsonUpdateTask(this, status, 0));
	}

	@Override
	public final void onAlarmUpdate(JSONObject alarm) {
		this.app.execute(new JsonUpdateTask(this, alarm, 1));
	}

	/**
	 * 刷新当前选择车辆
	 */
	@Override
	public final void refreshSelectedVehicle() {
		// Only the -1 case is guarded, so selectedIndex must otherwise be a valid index into
		// vehicleList.
		if(selectedIndex != -1) {
			VehicleInfo vehSelected = vehicleList
					.get(selectedIndex);
			GpsPoint gpsPoint = (GpsPoint) vehicleLatLngMap
					.get(vehSelected.getVehiIDNO());
			if (gpsPoint == null) {
				showNoGpsTip(vehSelected);
			}
			showVehicleInfo( selectedIndex);
			updateVehicleStatusView(vehSelected.getStatus(),
					vehSelected);
		}}
}
