package listener;

import com.baidu.mapapi.map.BaiduMap;

import net.renvonia.cmsv7.view.Monitor.VehicleBDTrackActivity;

/**
 * Map-ready callback of the Baidu live-tracking screen: the vehicle's current position is drawn
 * as soon as the map can show it.
 */
public final class TrackMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    public final VehicleBDTrackActivity activity;

    public TrackMapLoadedListener(VehicleBDTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.updateTrack();
    }
}
