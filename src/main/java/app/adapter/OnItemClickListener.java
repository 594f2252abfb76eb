package app.adapter;

import android.view.View;

public interface OnItemClickListener {
	
	/**
	 * Called with an index, the adapter position and the clicked view.
	 */
	public void onItemClick(int index, int position, View view);

}
