package app.webmap;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * The app's reverse geocoders. geocoder answers the app's address requests through the fleet
 * server's own geocoder; bingGeocoder keeps its keys and culture for the Bing map.
 */
public final class GeocodeProviders {
	public final GViewerApp app;
	public final TencentGeocoder geocoder;
	public final BingGeocoder bingGeocoder;

	public GeocodeProviders(GViewerApp app) {
		this.app = app;
		this.geocoder = new TencentGeocoder(app);
		this.bingGeocoder = new BingGeocoder(app);
	}
}
