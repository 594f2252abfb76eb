package app.devicelist.ui;

import app.listener.DoneCallback;
import app.webmap.MapEventListener;

import net.renvonia.cmsv7.view.PreviewActivityBefore;

/**
 * Map and completion callbacks for the preview screen.
 */
public final class PreviewEventHandler implements MapEventListener, DoneCallback {
    public final PreviewActivityBefore activity;

    public PreviewEventHandler(PreviewActivityBefore activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.updateToolbarIcons();
    }

    /**
     * Map messages and position values are ignored here.
     */
    @Override
    public final void onVehicleSelected(String message) {
    }

    @Override
    public final void saveMapCenter(Integer y, Integer x, Integer zoom) {
    }

    /**
     * A saved zoom of 0 or less skips recentring the map.
     */
    @Override
    public final void refreshView() {
        if (activity.app.mapZoomLevel > 0) {
            activity.webBridge.setCenter2(activity.app.mapCenterLng, activity.app.mapCenterLat, activity.app.mapZoomLevel);
        }
        // Vehicle status is pushed to the map only when the vehicle is online with a valid GPS
        // fix. The device status refresh always runs.
        if (activity.vehicle.isOnline()) {
            if (activity.vehicle.isGpsValid()) {
                activity.updateVehicleStatus(activity.vehicle, false);
            }
        }
        activity.refreshDeviceStatus(false, true);
    }
}
