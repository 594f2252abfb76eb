package app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Plain holder of cached views. No code here assigns the fields.
 */
public final class TrackItemHolder {

	public ImageView icon;
	
	public RelativeLayout leftLayout;
	public RelativeLayout rightLayout;

}
