// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a new status for BaiduMap.setMapStatus.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
