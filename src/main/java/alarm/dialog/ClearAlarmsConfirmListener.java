package alarm.dialog;

import app.util.ToastUtil;
import app.res.StringResourceIds;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;

/**
 * Positive button of the delete-all dialog. It wipes stored alarms for the activity's current
 * filter and updates the in-memory lists and counters.
 */
public final class ClearAlarmsConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteAllClickListener owner;

    public ClearAlarmsConfirmListener(DeleteAllClickListener deleteAllClickListener) {
        this.owner = deleteAllClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DeleteAllClickListener deleteAllClickListener = owner;
        int read_num = 0;
        try {
            AlarmOneDetailActivity alarmOneDetailActivity = deleteAllClickListener.activity;
            SQLiteDatabase sqliteDatabase = alarmOneDetailActivity.database;
            // Without a database only a toast is shown, and no list or counter changes.
            if (sqliteDatabase == null) {
                ToastUtil.show(alarmOneDetailActivity, alarmOneDetailActivity.getString(StringResourceIds.mainActivity_storage_permission));
            } else {
                // A positive alarmType deletes by type, with ArmType "113" and ArmInfo "21" for 1
                // or "29" for 2. Other positive values use an empty ArmInfo.
                if (alarmOneDetailActivity.alarmType > 0) {
                    String alarmInfo = "";
                    if (alarmOneDetailActivity.alarmType == 1) {
                        alarmInfo = "21";
                    } else if (alarmOneDetailActivity.alarmType == 2) {
                        alarmInfo = "29";
                    }
                    sqliteDatabase.delete("alarm_log", "ArmType = ? and ArmInfo = ?", new String[]{"113", alarmInfo});
                } else {
                    // Otherwise every stored row for this vehicle is deleted.
                    sqliteDatabase.delete("alarm_log", "VehiIDNO =?", new String[]{alarmOneDetailActivity.vehicleId});
                }
                // The in-memory list is cleared only after the database delete has run.
                deleteAllClickListener.activity.alarmMessages.clear();
                AlarmOneDetailActivity alarm_detail = deleteAllClickListener.activity;
                if (alarm_detail.alarmType > 0) {
                    List alarms_specialtype = alarm_detail.app.specialAlarms;
                    int index = 0;
                    while (true) {
                        if (index >= alarms_specialtype.size()) {
                            break;
                        }
                        if (((PushAlarmVehicleInfo) alarms_specialtype.get(index)).getSpecialType().intValue() == deleteAllClickListener.activity.alarmType) {
                            read_num = ((PushAlarmVehicleInfo) alarms_specialtype.get(index)).getReadArmNum();
                            alarms_specialtype.remove(index);
                            break;
                        }
                        index++;
                    }
                } else {
                    int index = 0;
                    List alarms_specialtype = alarm_detail.app.specialAlarms;
                    while (true) {
                        if (index >= alarms_specialtype.size()) {
                            break;
                        }
                        // Only the first matching summary is removed. Its count is captured first,
                        // and the loop stops before the removal can shift the indexes.
                        if (((PushAlarmVehicleInfo) alarms_specialtype.get(index)).getSpecialType().intValue() == 0 && ((PushAlarmVehicleInfo) alarms_specialtype.get(index)).getVehiIDNO().equals(deleteAllClickListener.activity.vehicleId)) {
                            read_num = ((PushAlarmVehicleInfo) alarms_specialtype.get(index)).getReadArmNum();
                            alarms_specialtype.remove(index);
                            break;
                        }
                        index++;
                    }
                    List listAlarm = deleteAllClickListener.activity.app.alarms;
                    if (listAlarm != null && listAlarm.size() > 0) {
                        // Likewise, only the first matching entry in app.alarms is removed.
                        for (int alarmIndex = 0; alarmIndex < listAlarm.size(); alarmIndex++) {
                            if (((PushAlarmVehicleInfo) listAlarm.get(alarmIndex)).getSpecialType().intValue() == 0 && ((PushAlarmVehicleInfo) listAlarm.get(alarmIndex)).getVehiIDNO().equals(deleteAllClickListener.activity.vehicleId)) {
                                listAlarm.remove(alarmIndex);
                                break;
                            }
                        }
                    }
                }
                deleteAllClickListener.activity.adapter.notifyDataSetChanged();
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_CLEAE");
                deleteAllClickListener.activity.context.sendBroadcast(intent);
                // The unread total is adjusted and broadcast only when the removed summary carried
                // a nonzero count.
                if (read_num > 0) {
                    AlarmOneDetailActivity alarm_detail2 = deleteAllClickListener.activity;
                    alarm_detail2.app.alarmCount = alarm_detail2.app.alarmCount - read_num;
                    Intent readIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                    readIntent.putExtra("push_alarm_num", deleteAllClickListener.activity.app.alarmCount);
                    deleteAllClickListener.activity.context.sendBroadcast(readIntent);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
