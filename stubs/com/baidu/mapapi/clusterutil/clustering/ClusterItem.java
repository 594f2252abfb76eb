// Stand-in for the Baidu map cluster utility (com.baidu.mapapi.clusterutil.clustering.ClusterItem) in the form the
// app's copy has: an item on the map that carries its own icon, title colours and marker.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import net.renvonia.cmsv7.model.bd808.VehicleInfo;

public interface ClusterItem {
    LatLng getPosition();

    void setPosition(LatLng position);

    String getTitle();

    int getBgColor();

    int getFontColor();

    int getMapIndex();

    int getmZIndex();

    BitmapDescriptor getBitmapDescriptor();

    void setBitmapDescriptor(BitmapDescriptor bitmap);

    Marker getMarker();

    void setMarker(Marker marker);

    void setMarkerToTop();

    void setVelInfo(VehicleInfo vehicleInfo);
}
