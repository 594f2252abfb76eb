package app.webmap;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;

import org.json.JSONObject;

import app.http.HttpUtil;

/**
 * Base for reverse-geocoding services. Keys rotate through keys and cursor, and subclasses supply
 * the request URL and the result handling.
 */
public abstract class GeocodeProvider {
	
	public static final Logger LOG = LoggerFactory.getLogger();
	
	public final GViewerApp app;
	
	public int logCount = 0;
	public final Object lock = new Object();
	
	public int cursor = 0;
	public int keyCount = 0;
	public final ArrayList keys = new ArrayList();

	public GeocodeProvider(GViewerApp app) {
		this.app = app;
	}

	public final void addKey(String key) {
		ApiKeyQuota apiKeyQuota = new ApiKeyQuota(key);
		ArrayList keyList = this.keys;
		keyList.add(apiKeyQuota);
		// geocode loops up to keyCount rather than keys.size(), so this count must be refreshed on
		// every add and clear.
		this.keyCount = keyList.size();
	}

	public abstract String buildUrl(double longitude, double latitude, ApiKeyQuota quota);

	public abstract void handleResult(double longitude, double latitude, JSONObject result);
	
	public final void reset() {
		this.logCount = 0;
		this.keys.clear();
		this.keyCount = 0;
	}

	public final void queryAsync(double longitude, double latitude, String position) {
		this.app.threadPool.execute(new GeocodeTask(this, longitude, latitude, position));
	}

	/**
	 * Ignores the key mode, unlike the selection in geocode.
	 */
	public final boolean hasValidKey() {
		ArrayList keys = this.keys;
		
		int number = keys.size();
		if(number > 0) {
			for(int i = 0 ; i < number ; ++i) {
				if(((ApiKeyQuota)this.keys.get(i)).isAvailable()) {
					return true;
				}
			}
		}
		return false;
	}

	public final void notifyError(String position) {
		this.app.threadPool.execute(new androidx.appcompat.widget.ValueTaskRunnable(21, this, position));
	}
	
	public final void geocode(double lng, double lat, Integer type) {
		// The callback key puts latitude first, as "lat,lng".
		String key = lat + "," + lng;

		ApiKeyQuota currentKey = null;
		boolean hasValidKey = false;

		// 轮询选取可用且类型匹配的key，没有则使用第一个
		for (int i = 0; i < this.keyCount; ++i) {
			currentKey = (ApiKeyQuota) this.keys.get(this.cursor
					% keyCount);
			++cursor;
			if (currentKey.isAvailable() == true
					&& (type == null || type.equals(currentKey.mode) == true)) {
				hasValidKey = true;
				break;
			}
		}
		// Wraps the cursor back below keyCount so it does not keep growing. With zero keys it
		// resets to 0.
		if(cursor >= keyCount) {
			if(keyCount == 0) {
				cursor = 0;
			}else {
				cursor = cursor % keyCount;
			}
		}
		// If no key matches, the first key is used even when it is unavailable.
		if (hasValidKey == false) {
			currentKey = this.keys.size() > 0 ? (ApiKeyQuota) keys.get(0)
					: null;
		}
		// With no keys, a request is sent only when geoMapEnabled is set, and buildUrl then
		// receives a null quota.
		if (currentKey != null || this.app.geoMapEnabled == true) {
			HttpUtil.getSimple(buildUrl(lng, lat, currentKey),
					new ProviderCallback(this, lng, lat, key));
		}
	}
	
}
