package app.setting;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group-header clicks of an expandable list (kind 0 alarm push settings, 1 certificates). The
 * click is left to the list, which expands or collapses the group.
 */
public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final int kind;

    public GroupClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return false;
    }
}
