package app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The view cache class for a list item.
 */
public final class CachedItemViews {
    /**
     * Fields start null and are filled by whoever builds the row.
     */
    public TextView titleText;
    public TextView subText;
    public ImageView iconImage;
    public RelativeLayout itemLayout;
}
