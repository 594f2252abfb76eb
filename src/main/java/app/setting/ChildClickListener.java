package app.setting;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Child-row clicks of an expandable list (kind 0 alarm push settings, 1 certificates). The rows
 * handle their own switches and buttons, so the click is not consumed here.
 */
public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final Object activity;
    public final int kind;

    public ChildClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        return false;
    }
}
