// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker): an icon with an optional title at a map position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float rotate;
    float scale = 1.0f;
    TitleOptions titleOptions;
    InfoWindow infoWindow;

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setPositionWithInfoWindow(LatLng position) {
        this.position = position;
        if (infoWindow != null) {
            infoWindow.setPosition(position);
        }
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public TitleOptions getTitleOptions() {
        return titleOptions;
    }

    public void setTitleOptions(TitleOptions titleOptions) {
        this.titleOptions = titleOptions;
    }

    public void setToTop() {
        // the last overlay in the map's list is drawn above the others
        if (map != null && map.overlays.remove(this)) {
            map.overlays.add(this);
        }
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        infoWindow.setPosition(position);
        if (map != null) {
            map.showInfoWindow(infoWindow);
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && map != null) {
            map.hideInfoWindow(infoWindow);
        }
        infoWindow = null;
    }
}
