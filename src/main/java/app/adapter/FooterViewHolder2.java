package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Holds the footer row's layout so an adapter can show or hide it.
 */
public final class FooterViewHolder2 extends RecyclerView.ViewHolder {
	
	public final LinearLayout footerLayout;
	
	public FooterViewHolder2(View itemView) {
		super(itemView);

		// get controls
		footerLayout = itemView.findViewById(ViewIds.llayout_item_recycler_foot);
	}
}
