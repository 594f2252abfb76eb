package app.setting;

import android.app.AlertDialog;
import android.view.View;

import alarm.dialog.AlarmActionListener;

import app.res.StringResourceIds;
import app.res.ViewIds;

import java.util.List;

import net.renvonia.cmsv7.bean.AlarmPushInfoBean;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;

/**
 * Buttons of the alarm push settings. Kind 0 is the back button; kind 1 serves save, select all
 * and select none, told apart by the view id.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AlarmPushActivity activity;
    public final int kind;

    public ActionClickListener(AlarmPushActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        int id = view.getId();
        if (id == ViewIds.alarm_push_save) {
            // Saving is confirmed first; the positive button (AlarmActionListener type 4) sends the
            // checked types to the server and closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            activity.dialog = builder.setTitle(StringResourceIds.notice).setMessage(StringResourceIds.alarmpush_save_tip).setPositiveButton(activity.getString(android.R.string.ok), new AlarmActionListener(this, 4)).setNegativeButton(activity.getString(StringResourceIds.cancel), null).create();
            activity.dialog.show();
        } else if (id == ViewIds.setting_layout_choice_all || id == ViewIds.setting_layout_choice_none) {
            // Every alarm type of every group is switched on (select all) or off (select none).
            boolean check = id == ViewIds.setting_layout_choice_all;
            for (int i = 0; i < activity.groupNames.size(); i++) {
                List alarms = (List) activity.childrenByGroup.get(i);
                for (int j = 0; j < alarms.size(); j++) {
                    ((AlarmPushInfoBean) alarms.get(j)).setAlarmCheck(check);
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
