package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder pairing a title text with an icon.
 */
public final class TitleIconHolder {

	public TextView title;
	public ImageView icon;
}
