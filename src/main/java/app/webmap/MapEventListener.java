package app.webmap;

public interface MapEventListener {
	/**
	 * The page has finished loading the map.
	 */
	void onMapLoaded();

	/**
	 * A vehicle's info bubble was tapped on the page.
	 */
	void onDeviceInfoClick(String message);

	/**
	 * The parameter order is y, x, zoom, and callers pass y first.
	 */
	void onPosition(Integer y, Integer x, Integer zoom);
}
