package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of a device tree row, stored as the convertView tag.
 */
public final class DeviceItemHolder {

	public TextView title;
	public ImageView icon;
	public ImageView selectImage;
}
