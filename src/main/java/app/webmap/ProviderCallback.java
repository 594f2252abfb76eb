/*
 * Keeps the coordinates and position text of one geocoding request, so the answer reaches the
 * provider's handleResult together with them; failures are only logged.
 */
package app.webmap;

import org.json.JSONObject;

import app.network.ResponseListener;

/**
 * Receives a geocoding answer and hands the parsed JSON to the provider that asked.
 */
public final class ProviderCallback implements ResponseListener {
	public final GeocodeProvider provider;
	public final double longitude;
	public final double latitude;
	public final String position;

	public ProviderCallback(GeocodeProvider provider, double longitude, double latitude, String position) {
		this.provider = provider;
		this.longitude = longitude;
		this.latitude = latitude;
		this.position = position;
	}

	@Override
	public void onResponse(String responseString, int statusCode) {
		// The status code is ignored; a body that is not a JSON object, or an exception in
		// handleResult, is logged with the position instead.
		try {
			this.provider.handleResult(this.longitude, this.latitude, new JSONObject(responseString));
		} catch (Exception e) {
			GeocodeProvider.LOG.error("geocode " + this.position + " unreadable", e);
		}
	}

	@Override
	public void onError(Throwable error) {
		GeocodeProvider.LOG.error("geocode " + this.position + " failed", error);
	}
}
