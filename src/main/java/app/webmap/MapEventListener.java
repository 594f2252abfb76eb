package app.webmap;

public interface MapEventListener {
	/**
	 * A vehicle's info bubble was tapped on the page; the page passes the vehicle's IDNO.
	 */
	void onVehicleSelected(String message);

	/**
	 * The page reported its centre. The parameter order is y, x, zoom, and callers pass y first.
	 */
	void saveMapCenter(Integer y, Integer x, Integer zoom);

	/**
	 * The page has finished loading the map.
	 */
	void refreshView();
}
