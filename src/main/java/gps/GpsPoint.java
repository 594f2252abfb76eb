package gps;

/**
 * A position in the Baidu map's frame, in degrees.
 */
public final class GpsPoint {
    public final double latitude;
    public final double longitude;

    public GpsPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
