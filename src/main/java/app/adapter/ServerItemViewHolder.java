package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Caches one server list row: the outer layout, the title, the server picture and one more image.
 */
public final class ServerItemViewHolder extends RecyclerView.ViewHolder {

	// ---------- 栏布局 ----------
	public final LinearLayout itemLayout;
	
	// ---------- 标题 ----------
	public final TextView titleView;
	
	// ---------- 服务器图片 ----------
	public final ImageView picView;
	
	/**
	 * Image view found by iv_server_item_col.
	 */
	public final ImageView colView;
	
	public ServerItemViewHolder(View ItemView) {
		super(ItemView);
		
		// get controls
		itemLayout = ItemView.findViewById(ViewIds.llayout_server_item);
		titleView = ItemView.findViewById(ViewIds.tv_server_item_title);
		picView = ItemView.findViewById(ViewIds.iv_server_item_pic);
		colView = ItemView.findViewById(ViewIds.iv_server_item_col);
	}
}
