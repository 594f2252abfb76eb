package listener;

import com.baidu.mapapi.map.BaiduMap;

import net.renvonia.cmsv7.view.Monitor.TrackPlayMPBDActivity;

/**
 * Map-ready callback of the Baidu track screen: like the web track maps, it shows the plain map
 * without traffic.
 */
public final class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    public final TrackPlayMPBDActivity activity;

    public MapLoadedCallback(TrackPlayMPBDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        activity.baiduMap.setTrafficEnabled(false);
    }
}
