package geo;

import app.webmap.GeoPoint;
import gps.GpsPoint;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

/**
 * Places a device's fix on the Baidu map.
 */
public final class CoordinateConverter {
    /**
     * The raw fix is degrees times 1e6 in WGS-84; the Baidu map draws in BD-09.
     */
    public static GpsPoint toGpsPoint(DeviceStatusInfo status, GViewerApp viewerApp) {
        GeoPoint point = app.range.CoordinateConverter.convertPrimary(status.getWeiDu() / 1000000.0, status.getJingDu() / 1000000.0);
        // GeoPoint holds the longitude in lat and the latitude in lng.
        return new GpsPoint(point.lng, point.lat);
    }
}
