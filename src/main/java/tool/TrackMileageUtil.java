package tool;

import app.alarm.AlarmDecoder;
import net.renvonia.cmsv7.app.GViewerApp;

/**
 * Mileage of the older track screen: the text of a distance, and the distance between two fixes.
 */
public final class TrackMileageUtil {
    public static String formatMileage(GViewerApp app, int mileage) {
        return AlarmDecoder.formatDistance(app, mileage);
    }

    /**
     * Great-circle distance in whole metres between two fixes in degrees, on a sphere of the
     * WGS-84 equatorial radius.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((radLat1 - radLat2) / 2.0), 2.0)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin((Math.toRadians(lng1) - Math.toRadians(lng2)) / 2.0), 2.0);
        return Math.round(Math.asin(Math.sqrt(a)) * 2.0 * 6378137.0);
    }
}
