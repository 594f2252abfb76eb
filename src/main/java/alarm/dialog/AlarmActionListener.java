package alarm.dialog;

import app.res.StringResourceIds;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.ScreenClickListener;

import com.google.code.microlog4android.Level;

import app.chat.ChatAdapter;
import app.chat.ChatAssistant;
import app.http.HttpUtil;
import app.monitor.AlarmTabFragment;
import app.setting.ActionClickListener;
import app.setting.AlarmPushResponseListener;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.bean.AlarmPushInfoBean;
import net.renvonia.cmsv7.view.Alarm.AlarmTabActivity;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;

/**
 * One click handler shared by several dialogs. The type value picks the action and decides what
 * target is cast to, so each constructor call must pass a matching pair.
 */
public final class AlarmActionListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public AlarmActionListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Types 0 and 1 run the same clear-all sequence, one against an AlarmTabActivity and one
        // against an AlarmTabFragment.
        switch (type) {
            case 0:
                try {
                    // Without the alarm database nothing can be deleted, so only a toast is shown.
                    if (((AlarmTabActivity)((ScreenClickListener)target).target).database == null) {
                        ToastUtil.show(((AlarmTabActivity)((ScreenClickListener)target).target), ((AlarmTabActivity)((ScreenClickListener)target).target).getString(StringResourceIds.mainActivity_storage_permission));
                    } else {
                        // Runs only when at least one list has entries. When both are empty,
                        // nothing is deleted and no broadcast is sent.
                        if ((((AlarmTabActivity)((ScreenClickListener)target).target).dataList1 != null && ((AlarmTabActivity)((ScreenClickListener)target).target).dataList1.size() > 0) || (((AlarmTabActivity)((ScreenClickListener)target).target).dataList2 != null && ((AlarmTabActivity)((ScreenClickListener)target).target).dataList2.size() > 0)) {

                            ((AlarmTabActivity)((ScreenClickListener)target).target).dataList1.clear();
                            ((AlarmTabActivity)((ScreenClickListener)target).target).database.execSQL("delete from alarm_log");
                            // Sent after the table delete, so receivers that reload find an empty
                            // log.
                            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_ALLDEL");
                            ((AlarmTabActivity)((ScreenClickListener)target).target).context.sendBroadcast(intent);

                            if (((AlarmTabActivity)((ScreenClickListener)target).target).dataList2 != null && ((AlarmTabActivity)((ScreenClickListener)target).target).dataList2.size() > 0) {

                                ((AlarmTabActivity)((ScreenClickListener)target).target).dataList2.clear();
                                // The safety-alarm broadcast goes out only when that list had
                                // entries.
                                intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_ALLDEL");
                                ((AlarmTabActivity)((ScreenClickListener)target).target).context.sendBroadcast(intent);
                            }
                            
                            ((AlarmTabActivity)((ScreenClickListener)target).target).app.alarmCount = 0;
                            // The unread count is set to 0 before broadcasting the same 0, so
                            // badges and the stored count agree.
                            intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                            intent.putExtra("push_alarm_num", 0);
                            ((AlarmTabActivity)((ScreenClickListener)target).target).context.sendBroadcast(intent);
                        }
                    }
                } catch (final Exception e1) {
                    // A failure is only printed and the dialog still closes. Steps completed
                    // before the failure stay done.
                    e1.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (((AlarmTabFragment)((ScreenClickListener)target).target).database == null) {
                        // A fragment is not a Context, so the toast uses its hosting activity.
                        ToastUtil.show(((AlarmTabFragment)((ScreenClickListener)target).target).getActivity(), ((AlarmTabFragment)((ScreenClickListener)target).target).getString(StringResourceIds.mainActivity_storage_permission));
                    } else {
                        if (((AlarmTabFragment)((ScreenClickListener)target).target).loginUsers != null && ((AlarmTabFragment)((ScreenClickListener)target).target).loginUsers.size() > 0 || (((AlarmTabFragment)((ScreenClickListener)target).target).loginUsersEx != null && ((AlarmTabFragment)((ScreenClickListener)target).target).loginUsersEx.size() > 0)) {

                            ((AlarmTabFragment)((ScreenClickListener)target).target).loginUsers.clear();
                            ((AlarmTabFragment)((ScreenClickListener)target).target).database.execSQL("delete from alarm_log");
                            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_ALLDEL");
                            ((AlarmTabFragment)((ScreenClickListener)target).target).fragmentActivity.sendBroadcast(intent);

                            if (((AlarmTabFragment)((ScreenClickListener)target).target).loginUsersEx != null && ((AlarmTabFragment)((ScreenClickListener)target).target).loginUsersEx.size() > 0) {

                                ((AlarmTabFragment)((ScreenClickListener)target).target).loginUsersEx.clear();
                                intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_SAFE_ALLDEL");
                                ((AlarmTabFragment)((ScreenClickListener)target).target).fragmentActivity.sendBroadcast(intent);
                            }

                            ((AlarmTabFragment)((ScreenClickListener)target).target).app.alarmCount = 0;
                            intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                            intent.putExtra("push_alarm_num", 0);
                            ((AlarmTabFragment)((ScreenClickListener)target).target).fragmentActivity.sendBroadcast(intent);
                        }
                    }
                } catch (final Exception e1) {
                    e1.printStackTrace();
                }
                break;
            // Types 2 and 3 simply close the main screen.
            case 2:
                ((MainActivity)target).finish();
                break;
            case 3:
                ((MainActivityTabLayout)target).finish();
                break;
            case 4:
                // Collect the checked alarm types as a comma-separated list
                String alarmCheckStr = "";
                // alarmChildLists is indexed in step with alarmGroups. A null child list is
                // skipped.
                for (int i=0; i<((ActionClickListener)target).activity.groupNames.size(); i++) {
                    List<AlarmPushInfoBean> alarmList = (List<AlarmPushInfoBean>) ((ActionClickListener)target).activity.childrenByGroup.get(i);
                    if (alarmList != null) {
                        for (int j = 0; j< alarmList.size(); j++) {
                            if (alarmList.get(j).isAlarmCheck()) {
                                alarmCheckStr += alarmList.get(j).getAlarmStr() + ",";
                            }
                        }
                    }
                }
                // The saved selection is replaced only when something is checked. An empty string
                // keeps the old value but is still sent to the server.
                if (!alarmCheckStr.isEmpty()) {
                    ((ActionClickListener)target).activity.alarmMap.clear();
                    ((ActionClickListener)target).activity.app.initFilterIds(alarmCheckStr);
                }

                // Checked items "1" and "5" give armString=1,5, with a trailing comma.
                String alarmPushUrl = ((ActionClickListener)target).activity.app.serverUrl + "LoginAction_saveOrUpdateAppAlarmPush.action?armString=" + alarmCheckStr;
                HttpUtil.getWithHeaders(alarmPushUrl, null, new AlarmPushResponseListener(((ActionClickListener)target).activity));
                AlarmPushActivity.logger.log(Level.INFO, "LogoutResponseListener " + alarmPushUrl);
                ((ActionClickListener)target).activity.dialog.dismiss();
                break;
            // Messages are cleared first, so the adapter is refilled from an empty list and the
            // chat shows nothing.
            default:
                ((ChatAssistant)target).messages.clear();
                ChatAdapter chatAdapter = ((ChatAssistant)target).chatAdapter;
                ArrayList items = chatAdapter.messages;
                items.clear();
                items.addAll(((ChatAssistant)target).messages);
                chatAdapter.notifyDataSetChanged();
                ((ChatAssistant)target).updateVisibility();
                break;
        }
    }
}
