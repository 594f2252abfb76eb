package app.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Caches the views of one device search row.
 */
public final class DeviceSearchHolder {
    public ImageButton actionButton;
    public TextView detailText;
    public TextView titleText;
    public TextView valueText;
}
