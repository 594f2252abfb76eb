/*
 * Runs one of many short tasks on a target, with the task picked by kind. Most of the JSON
 * branches take a parsed server reply, fill lists or flags on the shared app object or on the
 * index loader, then broadcast an intent so listening screens refresh. They change state only when
 * the reply's result is 0. Other branches set or remove lifecycle callbacks, show a toast, refresh
 * a vehicle, or build the update dialog on the splash screen. readBeanList is the shared step that
 * turns a JSON array into typed beans.
 */
package androidx.appcompat.widget;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import app.alarm.BulletinResponseListener;
import app.alarm.CharDataResponseListener;
import app.alarm.CustomMapResponseListener;
import app.alarm.DueReminderResponseListener;
import app.alarm.IndexDataLoader;
import app.compat.RecreateCallback;
import app.monitor.MonitorFragment;
import app.res.StringResourceIds;
import app.splash.response.SplashCancelListener;
import app.splash.response.UpdateDialogClickListener;
import app.util.ToastUtil;
import app.webmap.GeocodeProvider;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmDistributeBean;
import net.renvonia.cmsv7.bean.AlarmTopBean;
import net.renvonia.cmsv7.bean.AlarmTrendBean;
import net.renvonia.cmsv7.bean.CusMapInfoBean;
import net.renvonia.cmsv7.bean.LichengTopDevBean;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.model.DeviceLiteDueRe;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import net.renvonia.cmsv7.view.Mine.ModifyPwdActivity;

/**
 * Runnable shared by many classes; kind selects what runs on target with value.
 */
public final /* synthetic */ class ValueTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value not listed in the switch goes to the default toast on
     * ModifyPwdActivity.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object value;

    /**
     * Both constructors fill the same three fields and differ only in argument order.
     */
    public /* synthetic */ ValueTaskRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public /* synthetic */ ValueTaskRunnable(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /** Fills list with the array under key, each item read as a bean of the given type. */
    public static void readBeanList(JSONObject json, String key, List list, Class type) {
        // The list is cleared first, so a missing or null key leaves it empty rather than keeping
        // stale items. For example, an array of three objects under "alarmTrend" yields exactly
        // three AlarmTrendBean items.
        list.clear();
        JSONArray array = json.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i).toJavaObject(type));
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                // Marks which activity is being recreated, for the lifecycle callback.
                ((RecreateCallback) this.target).token = this.value;
                return;
            case 4:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreateCallback) this.value);
                return;
            case 20: {
                TrackPlayFragment fragment = (TrackPlayFragment) this.target;
                ToastUtil.show(fragment.activity, (String) this.value);
                return;
            }
            case 21: {
                // An address was stored for this position: screens showing it are told.
                GeocodeProvider provider = (GeocodeProvider) this.target;
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_GEO_ADDRESS");
                intent.putExtra("net.renvonia.MESSAGE_KEY_POSITION", (String) this.value);
                // The broadcast carries only the position key, so each receiver looks up the
                // stored address itself.
                provider.app.sendBroadcast(intent);
                return;
            }
            case 22: {
                // Bulletins: new ones are stored unread; the monitor screen then shows the first
                // unread one.
                IndexDataLoader loader = ((BulletinResponseListener) this.target).loader;
                GViewerApp app = loader.viewerApp;
                JSONObject json = (JSONObject) this.value;
                // A non-zero result leaves the bulletin list and flags untouched, but the menu
                // broadcast below still goes out.
                if (json.getIntValue("result") == 0) {
                    JSONArray array = json.getJSONArray("bulletins");
                    // The list is rebuilt in the server's order, while bulletinById keeps every
                    // bulletin seen before and its read state.
                    app.bulletinList.clear();
                    if (array != null) {
                        SQLiteDatabase database = loader.database;
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            Integer id = item.getInteger("id");
                            SqlBulletinInfo info = (SqlBulletinInfo) app.bulletinById.get(id);
                            // Only unknown IDs are added as unread, raise hasNewBulletin and get a
                            // database row. If the map already holds ID 7 and the server sends 7
                            // and 9, only 9 is inserted, and the list ends with both.
                            if (info == null) {
                                info = new SqlBulletinInfo();
                                info.setSqlId(id);
                                info.setSqlIsRead(0);
                                app.bulletinById.put(id, info);
                                app.hasNewBulletin = true;
                                if (database != null) {
                                    ContentValues values = new ContentValues();
                                    values.put("buId", id);
                                    values.put("buTitle", item.getString("title"));
                                    values.put("buContent", item.getString("content"));
                                    values.put("buCreateTime", item.getString("createTime"));
                                    values.put("buUpdateTime", item.getString("updateTime"));
                                    values.put("buIsRead", 0);
                                    database.insert("bulletin_info_log", null, values);
                                }
                            }
                            // Known and new bulletins alike take the server's current title,
                            // content and times.
                            info.setSqlTitle(item.getString("title"));
                            info.setSqlContent(item.getString("content"));
                            info.setSqlCreateTime(item.getString("createTime"));
                            info.setSqlUpdateTime(item.getString("updateTime"));
                            app.bulletinList.add(info);
                        }
                    }
                    app.showBulletinMenu = true;
                }
                // The broadcast is skipped once the activity is finishing.
                if (!loader.activity.isFinishing()) {
                    loader.context.sendBroadcast(new Intent("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW"));
                }
                return;
            }
            case 23: {
                // Alarm trend, distribution and the two rankings of the board.
                IndexDataLoader loader = ((CharDataResponseListener) this.target).loader;
                GViewerApp app = loader.viewerApp;
                JSONObject json = (JSONObject) this.value;
                // All four lists are refilled and the ready flag set together, and the broadcast
                // is sent only after that.
                if (json.getIntValue("result") == 0) {
                    readBeanList(json, "alarmTrend", app.alarmList, AlarmTrendBean.class);
                    readBeanList(json, "alarmDistribute", app.alarmListSecondary, AlarmDistributeBean.class);
                    readBeanList(json, "alarmTop", app.alarmRankList, AlarmTopBean.class);
                    readBeanList(json, "lichengTop", app.mileageRankList, LichengTopDevBean.class);
                    app.chartDataReady = true;
                    loader.context.sendBroadcast(new Intent("net.renvonia.MESSAGE_RECEIVED_CHAR_DATA_SHOW"));
                }
                return;
            }
            case 24: {
                // The user's own map markers and areas.
                IndexDataLoader loader = ((CustomMapResponseListener) this.target).loader;
                JSONObject json = (JSONObject) this.value;
                if (json.getIntValue("result") == 0) {
                    readBeanList(json, "markers", loader.customList, CusMapInfoBean.class);
                    loader.context.sendBroadcast(new Intent("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP"));
                }
                return;
            }
            case 25: {
                // Vehicles whose service is due; the count starts the reminder check.
                IndexDataLoader loader = ((DueReminderResponseListener) this.target).loader;
                JSONObject json = (JSONObject) this.value;
                if (json.getIntValue("result") == 0) {
                    readBeanList(json, "infos", loader.dueList, DeviceLiteDueRe.class);
                    // The count matches the refilled list, so three infos give a count of three,
                    // and an empty or missing array gives zero.
                    loader.viewerApp.dueRemindCount = loader.dueList.size();
                    loader.context.sendBroadcast(new Intent("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND"));
                }
                return;
            }
            case 26:
                ((MonitorFragment) this.target).refreshVehicle((VehicleInfo) this.value, false);
                return;
            case 27: {
                // A newer version is on the server: update now, or later (which goes on loading).
                SplashActivity activity = (SplashActivity) this.target;
                // The first space-separated part is shown as the version. A second part adds a
                // date line. A value with a single part gives only the version line, and parts
                // after the second are dropped.
                String[] splits = ((String) this.value).split(" ");
                StringBuffer buff = new StringBuffer();
                buff.append(activity.getString(StringResourceIds.update_new_ver));
                buff.append(splits[0]);
                if (splits.length >= 2) {
                    buff.append("\r\n");
                    buff.append(activity.getString(StringResourceIds.update_date));
                    buff.append(splits[1]);
                }
                // The dialog is kept on the activity's field so the activity can reach it after it
                // is shown.
                activity.alertDialog = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(StringResourceIds.update_title))
                        .setMessage(buff.toString())
                        .setOnCancelListener(new SplashCancelListener(activity, 0))
                        .setPositiveButton(activity.getString(StringResourceIds.update_update),
                                new UpdateDialogClickListener(activity, 1))
                        .setNegativeButton(activity.getString(StringResourceIds.update_next),
                                new UpdateDialogClickListener(activity, 0))
                        .create();
                activity.alertDialog.show();
                return;
            }
            default:
                ToastUtil.show((ModifyPwdActivity) this.target, (String) this.value);
                return;
        }
    }
}
