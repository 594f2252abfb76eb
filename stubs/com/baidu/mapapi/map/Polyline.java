// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Polyline): a line through map points.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int width;
    boolean dotted;
    BitmapDescriptor texture;

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
