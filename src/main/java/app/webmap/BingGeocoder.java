package app.webmap;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;

import org.json.JSONObject;

import app.range.CoordinateConverter;

public final class BingGeocoder extends GeocodeProvider {
	public String culture = "";
	public String language = "zh";
	public String country;

	public BingGeocoder(GViewerApp app) {
		super(app);
		this.reset();
	}

	@Override
	public void handleResult(double longitude, double latitude, JSONObject result) {
		this.app.threadPool.execute(new GeocodeTask(this, longitude, latitude, result));
	}

	@Override
	public String buildUrl(double longitude, double latitude, ApiKeyQuota quota) {
		// Uses the converted point, with latitude before longitude in the path.
		GeoPoint geoPoint = CoordinateConverter.convert(latitude, longitude);
		String imageUrl = "http://dev.virtualearth.net/REST/v1/Locations"
				+ "/" + geoPoint.lng + "," + geoPoint.lat + "?c=" + this.culture
				+ "&key=" + (quota == null ? "" : quota.key);
		// Only the first three URLs are logged until reset(). The log text is cut at "&key=" so
		// the key is left out.
		if (this.logCount < 3) {
			LOG.log(Level.INFO, "GeoMapBing getGeoUrl:" + imageUrl.substring(0, imageUrl.lastIndexOf("&key=")));
			++this.logCount;
		}

		return imageUrl;
	}
}
