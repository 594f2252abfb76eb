package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SortListAdapter stores this in the row's tag so that recycled rows skip the findViewById
 * lookups.
 */
public final class SortItemHolder {
    public LinearLayout layout;
    public TextView label;
}
