package app.devicelist.ui;

import android.view.View;
import android.widget.AdapterView;

import net.renvonia.cmsv7.view.DeviceSearchActivity;

/**
 * Hands a long press on a search result row to the activity by position.
 */
public final class DeviceSearchLongClickListener implements AdapterView.OnItemLongClickListener {
    public final DeviceSearchActivity activity;

    public DeviceSearchLongClickListener(DeviceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.handleItemLongClick(position);
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
