package app.devicelist.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewItem holder that keep reference to each view.
 */
public final class MenuItemHolder {

    /**
     * Filled once per inflated row and stored as that row view's tag.
     */
    public ImageView icon;
    public TextView label;
}
