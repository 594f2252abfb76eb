package app.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds one row's name and checkbox so they are looked up only once per inflated row.
 */
public final class ItemViewHolder {
	
	public TextView nameText;
	public CheckBox checkBox;

}
