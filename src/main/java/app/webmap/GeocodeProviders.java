package app.webmap;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * The app's reverse geocoders: geocoder answers address requests, bingGeocoder is kept with its
 * own keys and culture.
 */
public final class GeocodeProviders {
	public final GViewerApp app;
	public final GoogleGeocoder geocoder;
	public final BingGeocoder bingGeocoder;

	public GeocodeProviders(GViewerApp app) {
		this.app = app;
		this.geocoder = new GoogleGeocoder(app);
		this.bingGeocoder = new BingGeocoder(app);
	}
}
