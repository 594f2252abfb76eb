package app.webmap;

import com.google.code.microlog4android.Level;

import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;

import org.json.JSONObject;

public final class TencentGeocoder extends GeocodeProvider {
	public Integer port = 0;
	public String language = "zh";

	public TencentGeocoder(GViewerApp app) {
		super(app);
	}

	@Override
	public void handleResult(double longitude, double latitude, JSONObject result) {
		this.app.threadPool.execute(new GeocodeTask(this, longitude, latitude, result));
	}

	@Override
	public String buildUrl(double longitude, double latitude, ApiKeyQuota quota) {
		GViewerApp app = this.app;
		String baseUrl;
		StringBuilder split;
		this.port = app.ttxGeocoderPort;
		if (app.serverIp.isEmpty()) {
			baseUrl = app.baseUrl;
			// 替换地址中的端口
			if (this.port != 0) {
				int indexOfLastColon = baseUrl.lastIndexOf(":");
				if (indexOfLastColon != -1) {
					split = new StringBuilder();
					split.append(baseUrl.substring(0, indexOfLastColon + 1));
					split.append(this.port + "/");
					baseUrl = split.toString();
				}
			}
		} else {
			baseUrl = app.serverUrl;
		}

		int stateGroup = app.getToMap();
		// Locale.ENGLISH keeps a dot as the decimal separator on any device locale. No coordinate
		// conversion is done here; toMap passes the state group.
		String formattedX = String.format(Locale.ENGLISH, "%.6f", Double.valueOf(latitude));
		String formattedY = String.format(Locale.ENGLISH, "%.6f", Double.valueOf(longitude));
		String locationParam = formattedX + "," + formattedY;
		String imageUrl = baseUrl + "api/geocoder?location=" + locationParam
				+ "&toMap=" + stateGroup + "&lang=" + this.language
				+ "&jsessionId=" + app.jsessionId;
		// Logged text stops before the session id, for at most three URLs.
		if (this.logCount < 3) {
			LOG.log(Level.INFO, "GeoMapTtx getGeoUrl:" + imageUrl.substring(0, imageUrl.lastIndexOf("&jsessionId=")));
			++this.logCount;
		}

		return imageUrl;
	}
}
