package callback;

import com.baidu.mapapi.map.BaiduMap;

import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;

/**
 * Map-ready callback of the Baidu track fragment: like the web track maps, it shows the plain map
 * without traffic.
 */
public final class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    public final TrackPlayBDFragment fragment;

    public MapLoadedCallback(TrackPlayBDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        fragment.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        fragment.baiduMap.setTrafficEnabled(false);
    }
}
