package app.webmap;

public interface MapEventListener {
	void onDismiss();

	void onAddress(String address);

	/**
	 * The parameter order is y, x, zoom, and callers pass y first.
	 */
	void onPosition(Integer y, Integer x, Integer zoom);
}
