package app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Plain holder for an icon and two side layouts. Nothing here fills them.
 */
public final class TrackListHolder {
	// ---------- 图片 ----------
	public ImageView icon;
	
	// ---------- 布局 ----------
	public RelativeLayout leftLayout;
	public RelativeLayout rightLayout;

}
