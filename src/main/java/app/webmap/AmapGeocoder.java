package app.webmap;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevGpsParseInfoBean;

import org.json.JSONArray;
import org.json.JSONObject;

import app.range.CoordinateConverter;

public final class AmapGeocoder extends GeocodeProvider {
	public String extra;
	public AmapGeocoder(GViewerApp app) {
		super(app);
		this.reset();
	}

	@Override
	public void handleResult(double longitude, double latitude, JSONObject result) {
		this.app.threadPool.execute(new GeocodeTask(longitude, latitude, this, result));
	}

	/**
	 * Only the last regeocode entry's address survives, because each pass overwrites it before
	 * appending street, number, direction and distance.
	 */
	public static void parseAddress(double longitude, double latitude, AmapGeocoder geocoder, JSONObject result) {
		GViewerApp app = geocoder.app;
		try {
			JSONArray regeocodes = result.getJSONArray("regeocodes");
			String address = "";
			for(int i = 0; i < regeocodes.length(); i++) {
				JSONObject regeocode = regeocodes.getJSONObject(i);
				address = regeocode.getString("formatted_address");
				JSONObject streetNumber = regeocode.getJSONObject("addressComponent").getJSONObject("streetNumber");
				// 高德对空字段返回"[]"或"{}"
				String street = streetNumber.getString("street");
				if(!street.equals("[]") && !street.equals("{}")) {
					address = address + " " + street;
				}

				String number = streetNumber.getString("number");
				if(!number.equals("[]") && !number.equals("{}")) {
					address = address + number;
				}

				String direction = streetNumber.getString("direction");
				if(!direction.equals("[]") && !direction.equals("{}")) {
					address = address + direction;
				}

				String distance = streetNumber.getString("distance");
				if(!distance.equals("[]") && !distance.equals("{}")) {
					// The distance value is followed by the metre unit.
					address = address + distance;
					address = address + "米";
				}
			}

			// An empty regeocodes array leaves nothing cached or reported. A missing field throws
			// JSONException, which is caught below, so nothing is stored either.
			if(address.isEmpty() == false) {
				if(GViewerApp.isWithinRegion(latitude, longitude) == true) {
					address = address + "示例企业";
				}

				// The cache key uses the raw input coordinates, latitude first, in the same shape
				// as the key in GeocodeProvider.geocode.
				String position = latitude + "," + longitude;
				app.addressCache.put(position, address);
				DevGpsParseInfoBean bean = new DevGpsParseInfoBean();
				bean.setPosition(position);
				bean.setAddress(address);
				app.parseInfos.add(bean);
				geocoder.notifyError(position);
			}
		}
		catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String buildUrl(double longitude, double latitude, ApiKeyQuota quota) {
		GeoPoint geoPoint = CoordinateConverter.convert(latitude, longitude);
		// This service takes location as longitude then latitude, the reverse of Bing and Google.
		String url = "http://restapi.amap.com/v3/geocode/regeo?output=json&poitype=&radius=0&extensions=base&batch=true&roadlevel=1&location=" + geoPoint.lat + "," + geoPoint.lng + "&key=" + (quota == null ? "" : quota.key);
		if(this.logCount < 3) {
			LOG.log(Level.INFO, "GeoMapGaode getGeoUrl:" + url.substring(0, url.lastIndexOf("&key=")));
			++this.logCount;
		}

		return url;
	}
}
