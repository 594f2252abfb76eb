package app.webmap;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;

import org.json.JSONObject;

import app.range.CoordinateConverter;

/**
 * 谷歌地图地址解析服务
 */
public final class GoogleGeocoder extends GeocodeProvider {
	public final String baseUrl  = "https://maps.google.com/maps/api/geocode/json?sensor=true";
	/**
	 * This value is sent unchanged as the language parameter.
	 */
	public String language = "ch";
	public String extra;

	public GoogleGeocoder(GViewerApp app) {
		super(app);
		this.reset();
	}

	@Override
	public void handleResult(double longitude, double latitude, JSONObject result) {
		this.app.threadPool.execute(new GeocodeTask(this, longitude, latitude, result));
	}

	@Override
	public String buildUrl(double longitude, double latitude, ApiKeyQuota quota) {
		// Uses the converted point, with latitude first in latlng.
		GeoPoint geoPoint = CoordinateConverter.convert(latitude, longitude);
		String imageUrl = this.baseUrl + "&latlng=" + geoPoint.lng + ","
				+ geoPoint.lat + "&language=" + this.language + "&key="
				+ (quota == null ? "" : quota.key);
		// Only the first three URLs are logged until reset(), cut before the key.
		if (this.logCount < 3) {
			LOG.log(Level.INFO, "GeoMapGoogle getGeoUrl:" + imageUrl.substring(0, imageUrl.lastIndexOf("&key=")));
			++this.logCount;
		}

		return imageUrl;
	}
}
