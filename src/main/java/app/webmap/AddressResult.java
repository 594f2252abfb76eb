package app.webmap;

/**
 * A map position as text, longitude first, with the time it was last updated.
 */
public final class AddressResult {
	public final String latitude;
	public final String longitude;
	public long modifyTime;

	public AddressResult(String longitude, String latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
