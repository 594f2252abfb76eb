package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Holds the footer row's layout so an adapter can show or hide it.
 */
public final class AlarmEventFooterHolder extends RecyclerView.ViewHolder {
	
	public final LinearLayout footerLayout;
	
	public AlarmEventFooterHolder(View itemView) {
		super(itemView);

		// get controls
		footerLayout = itemView.findViewById(ViewIds.llayout_item_recycler_foot);
	}
}
