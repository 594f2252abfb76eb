// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): an overlay image; it keeps its source
// (asset name, resource id or view) instead of decoded pixels.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }

    public void recycle() {
        source = null;
    }
}
