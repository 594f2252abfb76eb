package callback;

import net.renvonia.cmsv7.view.Monitor.TrackPlayActivity;

import app.webmap.MapEventListener;

/**
 * Events of the older track screen's web map: a loaded page is noted, and shows the plain map with
 * the scale and zoom controls the settings ask for, centred on the saved centre.
 */
public final class TrackJsCallback implements MapEventListener {
    public final TrackPlayActivity activity;
    public final int kind;

    public TrackJsCallback(TrackPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onVehicleSelected(String message) {
    }

    @Override
    public final void saveMapCenter(Integer y, Integer x, Integer zoom) {
    }

    @Override
    public final void refreshView() {
        activity.mapLoaded = Boolean.TRUE;
        activity.webBridge.setEnableSatelliteActive2(Boolean.FALSE);
        activity.webBridge.setRoadTraffic(Boolean.FALSE);
        activity.webBridge.setScaleVisible(activity.app.showScale);
        activity.webBridge.setZoomVisible(activity.app.showZoomControls);
        if (activity.app.mapZoomLevel > 0) {
            activity.webBridge.setCenter2(activity.app.mapCenterLng, activity.app.mapCenterLat, activity.app.mapZoomLevel);
        }
    }
}
