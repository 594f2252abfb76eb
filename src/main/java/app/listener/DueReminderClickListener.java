/*
 * Handles a click on the due-reminder list screen. With actionType 0 it closes the screen as
 * cancelled; with any other value it opens a single-choice dialog for picking which reminder type
 * to filter by. The dialog preselects the activity's current filterType and hands the choice to
 * ActionClickListener with action code 4 and the list of type codes. The built dialog is kept in
 * activity.dialog.
 */
package app.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.monitor.ActionClickListener;
import app.res.AppResources.StringResourceIds;
import net.renvonia.cmsv7.view.Monitor.DueReDevListActivity;

public final class DueReminderClickListener implements View.OnClickListener {

    public final DueReDevListActivity activity;
    public final int actionType;

    public DueReminderClickListener(DueReDevListActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                activity.finish();
                activity.setResult(Activity.RESULT_CANCELED, null);
                break;
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(StringResourceIds.mine_due_reminder_type);
                // reminder type codes, in the same order as the items below
                int[] types = {-1, 0, 1, 2, 3, 4, 5, 6, 7};
                // Falls back to position 0, the entry with code -1, when filterType matches no
                // code. For example, filterType 3 is found at i = 4 and preselects the fifth item.
                int checkedIndex = 0;
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == activity.filterType) {
                        checkedIndex = i;
                        break;
                    }
                }
                // Nine labels pair with the nine codes, and position i shown here stands for
                // types[i], so adding a reminder type means extending both arrays together.
                builder.setSingleChoiceItems(new String[]{activity.context.getString(StringResourceIds.adapter_status_all),
                                activity.context.getString(StringResourceIds.mine_due_reminder1),
                                activity.context.getString(StringResourceIds.mine_due_reminder2),
                                activity.context.getString(StringResourceIds.mine_due_reminder3),
                                activity.context.getString(StringResourceIds.mine_due_reminder4),
                                activity.context.getString(StringResourceIds.mine_due_reminder5),
                                activity.context.getString(StringResourceIds.onlineCarHailingExpire),
                                activity.context.getString(StringResourceIds.upkeep_expired),
                                activity.context.getString(StringResourceIds.expiration_driver_license)},
                        checkedIndex, new ActionClickListener(4, activity, types));
                // The dialog is stored on the activity rather than in a local, so the activity
                // holds the open dialog.
                activity.dialog = builder.create();
                activity.dialog.show();
                break;
            }
        }
    }
}
