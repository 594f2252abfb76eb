package app.adapter;

/**
 * Owner of the device search list in SearchPlaybackAdapter. ItemClickHandler hands the add-button
 * click to it by casting it to the search screen.
 */
public interface DeviceSearchListener {
}
