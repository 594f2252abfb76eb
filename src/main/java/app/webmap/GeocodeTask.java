package app.webmap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevGpsParseInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Geocoding work run on the app's thread pool. Built with a position it sends the request;
 * built with an answer it reads the address out of it for the provider that asked.
 */
public final class GeocodeTask implements Runnable {
	public final GeocodeProvider provider;
	public final double longitude;
	public final double latitude;
	public final String position;
	public final JSONObject result;

	public GeocodeTask(GeocodeProvider provider, double longitude, double latitude, String position) {
		this.provider = provider;
		this.longitude = longitude;
		this.latitude = latitude;
		this.position = position;
		this.result = null;
	}

	public GeocodeTask(double longitude, double latitude, AmapGeocoder provider, JSONObject result) {
		this(provider, longitude, latitude, result);
	}

	public GeocodeTask(GeocodeProvider provider, double longitude, double latitude, JSONObject result) {
		this.provider = provider;
		this.longitude = longitude;
		this.latitude = latitude;
		this.position = latitude + "," + longitude;
		this.result = result;
	}

	@Override
	public void run() {
		if (this.result == null) {
			// The address may have arrived while this request waited in the pool.
			if (this.provider.app.addressCache.get(this.position) == null) {
				this.provider.geocode(this.longitude, this.latitude, null);
			}
			return;
		}
		if (this.provider instanceof AmapGeocoder) {
			AmapGeocoder.parseAddress(this.longitude, this.latitude, (AmapGeocoder) this.provider, this.result);
			return;
		}
		String address = "";
		try {
			if (this.provider instanceof BingGeocoder) {
				// The last resource of the last set wins.
				JSONArray sets = this.result.getJSONArray("resourceSets");
				for (int i = 0; i < sets.length(); i++) {
					JSONArray resources = sets.getJSONObject(i).getJSONArray("resources");
					for (int j = 0; j < resources.length(); j++) {
						address = resources.getJSONObject(j).getJSONObject("address").getString("formattedAddress");
					}
				}
			} else if (this.provider instanceof GoogleGeocoder) {
				JSONArray results = this.result.getJSONArray("results");
				if (results.length() > 0) {
					address = results.getJSONObject(0).getString("formatted_address");
				}
			} else {
				// The fleet server's own geocoder answers {"result":0,"address":"..."}.
				if (this.result.optInt("result", -1) == 0) {
					address = this.result.optString("address", "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!address.isEmpty()) {
			GViewerApp app = this.provider.app;
			app.addressCache.put(this.position, address);
			DevGpsParseInfoBean bean = new DevGpsParseInfoBean();
			bean.setPosition(this.position);
			bean.setAddress(address);
			app.parseInfos.add(bean);
			this.provider.notifyError(this.position);
		}
	}
}
