package app.webmap;

/**
 * A converted position in degrees, x then y: lat holds the longitude and lng the latitude. Every
 * caller reads the fields in this order (longitude from lat, latitude from lng).
 */
public final class GeoPoint {
	public final double lat;
	public final double lng;

	public GeoPoint(double x, double y) {
		this.lat = x;
		this.lng = y;
	}
}
