// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.InfoWindow): a popup shown at a map position.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    View view;
    BitmapDescriptor bitmap;
    LatLng position;
    int yOffset;
    OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }

    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
