package app.adapter;

/**
 * Row-click listener of the device list adapters. The row click reaches the screen through the
 * listener object itself, so the interface declares nothing.
 */
public interface DeviceItemClickListener {
}
