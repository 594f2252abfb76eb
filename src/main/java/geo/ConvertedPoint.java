package geo;

/**
 * A converted map position in degrees.
 */
public final class ConvertedPoint {
    public final double lat;
    public final double lng;

    public ConvertedPoint(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
