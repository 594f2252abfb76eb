package alarm.dialog;

import app.res.StringResourceIds;

import android.app.AlertDialog;
import android.view.View;

import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;

public final class DeleteAllClickListener implements View.OnClickListener {
    public final AlarmOneDetailActivity activity;

    public DeleteAllClickListener(AlarmOneDetailActivity alarmOneDetailActivity) {
        this.activity = alarmOneDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        AlarmOneDetailActivity alarm_detail = activity;
        // Only the delete view opens the dialog. The confirm listener does the deletion, and
        // Cancel has no listener, so it just dismisses.
        if (view.equals(alarm_detail.deleteView)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog is kept on the activity so it can be referenced after showing.
            alarm_detail.dialog = builder.setTitle(StringResourceIds.push_alarm_notice).setMessage(StringResourceIds.push_alarm_del_all_info).setPositiveButton(activity.getString(android.R.string.ok), new ClearAlarmsConfirmListener(this)).setNegativeButton(activity.getString(StringResourceIds.cancel), null).create();
            alarm_detail.dialog.show();
        }
    }
}
