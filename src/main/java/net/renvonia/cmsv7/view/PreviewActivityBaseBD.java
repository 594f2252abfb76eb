package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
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

import map.MapPoint;

import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

import res.IdRes;
import res.LayoutRes;

import tools.LocationUtil;

import ui.MapLoadedCallback;

import vehicle.VehicleStatusUtil;

/**
 * Preview screen that shows the current vehicle on a Baidu TextureMapView and passes the activity
 * lifecycle on to that map view.
 */
public class PreviewActivityBaseBD extends PreviewActivityBase
{

    public TextureMapView mapView;

    public BaiduMap baiduMap;

    public UiSettings uiSettings;

    public View popupView;

    public ImageView popupDeleteButton;

    public TextView popupNameText;

    public Marker marker = null;

    @Override
    public final Activity getActivity()
    {
        return this;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The popup is inflated with no parent and not attached, so it is not part of the activity
        // layout until something adds it.
        popupView = getLayoutInflater().inflate(LayoutRes.pop_info_layout, null, false);

        popupDeleteButton = popupView.findViewById(IdRes.iv_pop_info_del);
        popupNameText = popupView.findViewById(IdRes.tv_pop_info_name);

        mapView = (TextureMapView) findViewById(IdRes.bMapView);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));

    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Overlays are cleared before the map view itself is destroyed, after the base class has
        // finished its own teardown.
        baiduMap.clear();
        mapView.onDestroy();
    }

    @Override
    public final void onPause()
    {
        // The map view pauses before the activity does and resumes before it (see onResume).
        mapView.onPause();
        super.onPause();
    }

    @Override
    public final void onPtzStateChanged(boolean updateIcon, boolean isClick)
    {
        DeviceStatusInfo status = currentVehicle.getStatus();
        // Only moves an existing marker; this method never creates one, so nothing happens until a
        // marker has been set and GPS and status are both valid.
        if (currentVehicle.isGpsValid() && marker != null && status != null)
        {
            MapPoint p = LocationUtil.toMapPoint(status, app);
            LatLng latLng = new LatLng(p.lat, p.lng);
            Application application = getApplication();
            currentVehicle.getDevType();
            String icon = currentVehicle.getIcon();
            int channelNum = 0;
            String assetName = VehicleStatusUtil.getMarkerAsset(application, status, icon, channelNum, currentVehicle);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAsset(assetName);
            marker.setIcon(bitmap);
            marker.setPosition(latLng);
            marker.setPositionWithInfoWindow(latLng);
            // The marker is drawn at 2.5 times its asset size.
            marker.setScale(2.5F);

            // Center the map on the vehicle without rotation
            MapStatus.Builder builder = new MapStatus.Builder().zoom(19).rotate(0).target(latLng);
            // Zoom 19 is a close street-level view.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    public final void onResume()
    {
        mapView.onResume();
        super.onResume();
    }

}
