package app.webmap;

import android.webkit.ValueCallback;

import org.json.JSONObject;

/**
 * 地图网页JavaScript执行结果回调
 */
public final class MapJsCallback implements ValueCallback  {
	public final VehicleMapBridge owner;
	public MapJsCallback(VehicleMapBridge owner) {
		this.owner = owner;
	}
	@Override
	public void onReceiveValue(Object value) {
		// The result string "true" marks the map as loaded. Empty or "null" results are ignored.
		String result = (String)value;

		if(result.equalsIgnoreCase("true")) {
			this.owner.mapLoaded = true;
		}
		else if(!result.isEmpty() && !result.equals("null")) {
			try {
				// Any other result must be JSON with integer x, y and zoom. Parse failures are
				// only printed.
				JSONObject json = new JSONObject(result);
				int x = json.getInt("x");
				int y = json.getInt("y");
				int zoom = json.getInt("zoom");
				// y is passed first, matching the listener's parameter order.
				owner.listener.saveMapCenter(y, x, zoom);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
