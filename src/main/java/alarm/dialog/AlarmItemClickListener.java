package alarm.dialog;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.UiTaskRunnable;

import app.adapter.AlarmItemListener;
import app.util.TimeUtils;
import app.util.LogUtil;
import app.refresh.RefreshListener;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.text.StringBuilderUtil;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.VehicleAlarmDetail;
import net.renvonia.cmsv7.model.VehicleAlarmDetailWebPage;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;

import java.net.URLEncoder;

import net.renvonia.common.util.Base64Util;
import net.renvonia.common.util.JSONHelper;

/**
 * Handles pull-to-refresh and clicks in the alarm detail list. A row click opens a web page, and
 * the share icon prepares share data on the activity.
 */
public final class AlarmItemClickListener implements RefreshListener, AlarmItemListener {
    public final AlarmOneDetailActivity activity;

    public AlarmItemClickListener(AlarmOneDetailActivity alarmOneDetailActivity) {
        this.activity = alarmOneDetailActivity;
    }

    /**
     * The task runs 1000 ms later, but the spinner is hidden at once rather than when that task
     * finishes.
     */
    @Override
    public final void onRefresh() {
        activity.handler.postDelayed(new UiTaskRunnable(this, 19), 1000L);
        activity.refreshLayout.setRefreshing(false);
    }

    /**
     * Only the row and share-icon ids are handled. Clicks from any other view are ignored.
     */
    public final void onItemClick(int position, View view) {
        String url;
        if (view.getId() == ViewIds.rlayout_alarm_detail_item) {
            activity.app.alarmDetailOpened = true;
            PushAlarmMsg pushAlarmMsg = (PushAlarmMsg) activity.alarmMessages.get(position);
            StringBuilder javascriptBuilder = new StringBuilder(activity.app.baseUrl);
            GViewerApp mainApplication = activity.app;
            String jsession = mainApplication.jsessionId;
            PushAlarmVehicleInfo vehicleInfo_current = mainApplication.lastAlarm;
            // Marking as read needs a current alarm summary, an unread message and an open
            // database. Otherwise counters and storage are left untouched.
            if (vehicleInfo_current != null && !pushAlarmMsg.isRead() && activity.database != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("ArmGuid", pushAlarmMsg.getAlarmGuid());
                contentValues.put("isRead", (Integer) 1);
                // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE.
                int result = activity.database.updateWithOnConflict("alarm_log", contentValues, "ArmGuid =?", new String[]{pushAlarmMsg.getAlarmGuid()}, 4);
                // The in-memory read flag is set only when at least one row changed. Zero rows is
                // just logged.
                if (result <= 0) {
                    Log.v("AlarmFragmentOne", "result" + result);
                } else {
                    pushAlarmMsg.setRead(true);
                }
                // Counters are decremented before the broadcast, so receivers get the new total.
                vehicleInfo_current.subReadArmNum();
                activity.app.alarmCount--;
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
                intent.putExtra("push_alarm_num", activity.app.alarmCount);
                activity.context.sendBroadcast(intent);
                activity.adapter.notifyDataSetChanged();
            }
            // The special type selects the page: 0 is the H5 alarm detail, 1 is inspection, 2 is
            // supervision, and anything else gets an empty URL. Comparing with an int unboxes the
            // Integer, so a null type throws here.
            if (pushAlarmMsg.getSpecialType() == 0) {
                StringBuilder sb = new StringBuilder();
                // Builds baseUrl +
                // "h5/index.html#/pages/alarmmsg/alarmDetail?isApp=1&jsessionId=<jsession>&toMap=<state>&language=...";
                // the encoded JSON is appended after "&info=".
                LogUtil.appendAll(sb, activity.app.baseUrl, "h5/index.html#/pages/alarmmsg/alarmDetail?isApp=1&jsessionId=", jsession, "&toMap=");
                String urlPrefix = android.support.v4.media.StringConcat.finishWithLanguage(activity.app, sb.append(activity.app.getToMap()).append("&language="), "&info=");
                VehicleAlarmDetail vehicleAlarmDetail = new VehicleAlarmDetail();
                long aLong = TimeUtils.parseTime(pushAlarmMsg.getTime()).getTime();
                DriverInfo driverInfo = activity.app.getDriverInfo(pushAlarmMsg.getDriverId());
                // An unknown driver, or one with no name, is sent as an empty string.
                String driverName = "";
                if (driverInfo != null && driverInfo.getDn() != null) {
                    driverName = driverInfo.getDn();
                }
                vehicleAlarmDetail.setD(driverName);
                vehicleAlarmDetail.setT(aLong);
                vehicleAlarmDetail.setG(pushAlarmMsg.getArmPostion());
                vehicleAlarmDetail.setV(pushAlarmMsg.getVehiIDNO());
                vehicleAlarmDetail.setA(pushAlarmMsg.getAlarmTypeStr());
                vehicleAlarmDetail.setGu(pushAlarmMsg.getAlarmGuid());
                vehicleAlarmDetail.setDv(pushAlarmMsg.getDevId());
                vehicleAlarmDetail.setArm(pushAlarmMsg.getAlarmType());
                vehicleAlarmDetail.setS(TimeUtils.toInteger(pushAlarmMsg.getAlarmSpeed()));
                VehicleInfo vehicleInfo = activity.app.getVehicleByPlate(pushAlarmMsg.getVehiIDNO());
                // Defaults to 0. It becomes 1 only when the vehicle is known and reports TTS.
                vehicleAlarmDetail.setHasTTs(0);
                if (vehicleInfo != null) {
                    if (vehicleInfo.hasTts()) {
                        vehicleAlarmDetail.setHasTTs(1);
                    }
                }
                // The "admin" account always gets 0. Other accounts get 1 unless type "1050" is
                // allowed. A null account throws here.
                if (activity.app.userAccount.equals("admin")) {
                    vehicleAlarmDetail.setHasHp(0);
                } else {
                    vehicleAlarmDetail.setHasHp(1);
                    if (activity.app.isAllowedType("1050")) {
                        vehicleAlarmDetail.setHasHp(0);
                    }
                }
                vehicleAlarmDetail.setH(1);
                vehicleAlarmDetail.setUnit(activity.app.speedUnit);
                // The JSON is URL-encoded so it travels as a single query value after "&info=".
                url = StringBuilderUtil.concat(urlPrefix, URLEncoder.encode(JSONHelper.toJSON(vehicleAlarmDetail)));
                activity.pendingTitle = pushAlarmMsg.getAlarmTypeStr();
            } else if (pushAlarmMsg.getSpecialType().intValue() == 1) {
                javascriptBuilder.append("808gps/mobile/inspectMobile.html?ArmGuid=");
                javascriptBuilder.append(pushAlarmMsg.getAlarmGuid());
                javascriptBuilder.append("&p1=" + pushAlarmMsg.getP1());
                javascriptBuilder.append("&p2=" + pushAlarmMsg.getP2());
                javascriptBuilder.append("&p3=" + pushAlarmMsg.getP3());
                String content = "";
                String[] lines = pushAlarmMsg.getAlarmStatus().split("\r\n");
                int length = lines.length;
                for (int index = 0; index < length; index++) {
                    content = android.support.v4.media.StringConcat.finish(StringBuilderUtil.newBuilder(content), lines[index], "<br/>");
                }
                javascriptBuilder.append("&content= " + content);
                String alarmDesc = pushAlarmMsg.getAlarmDesc();
                // alarmDesc must be non-null and contain "|". Without it, indexOf gives -1 and
                // substring throws.
                javascriptBuilder.append("&objID=" + alarmDesc.substring(0, alarmDesc.indexOf("|")));
                // serverId is the second ";"-separated field, or empty when there are fewer than
                // two. For example, "12|x;7;9" gives "7".
                String[] fields = alarmDesc.split(";");
                String serverId = "";
                int count = fields.length;
                for (int index = 0; index < count; index++) {
                    if (index == 1) {
                        serverId = fields[1].toString();
                    }
                }
                javascriptBuilder.append("&serverId=" + serverId);
                javascriptBuilder.append("&ArmTime=" + pushAlarmMsg.getTime());
                javascriptBuilder.append("&jsession=" + jsession);
                javascriptBuilder.append("&handleStatus=" + pushAlarmMsg.getHandelStatus());
                javascriptBuilder.append("&toMap=" + activity.app.getToMap());
                javascriptBuilder.append("&language=" + activity.app.getLanguage());
                javascriptBuilder.append("&userId=" + activity.app.accountId);
                url = javascriptBuilder.toString();
                activity.pendingTitle = pushAlarmMsg.getAlarmTypeStr();
            } else if (pushAlarmMsg.getSpecialType().intValue() == 2) {
                javascriptBuilder.append("808gps/mobile/alarmSupervision.html?vehiIdno=");
                javascriptBuilder.append(pushAlarmMsg.getVehiIDNO());
                javascriptBuilder.append("&ArmTime=" + pushAlarmMsg.getTime());
                javascriptBuilder.append("&ArmGuid=" + pushAlarmMsg.getAlarmGuid());
                javascriptBuilder.append("&jsession=" + jsession);
                javascriptBuilder.append("&handleStatus=" + pushAlarmMsg.getHandelStatus());
                javascriptBuilder.append("&toMap=" + activity.app.getToMap());
                javascriptBuilder.append("&language=" + activity.app.getLanguage());
                javascriptBuilder.append("&userId=" + activity.app.accountId);
                url = javascriptBuilder.toString();
                activity.pendingTitle = pushAlarmMsg.getAlarmTypeStr();
            } else {
                // An unrecognised special type still opens the web view, with an empty URL.
                url = "";
            }
            AlarmOneDetailActivity.LOG.log(Level.INFO, "AlarmOneDetailActivity onClick");
            // The title comes from pendingTitle, which only the three URL-building branches
            // update. Any other type keeps the previous title.
            Intent intent = new Intent();
            intent.putExtra("title", activity.pendingTitle);
            intent.putExtra("url", url);
            intent.setClass(activity.context, WebViewActivity.class);
            activity.startActivityForResult(intent, 1);
            // Returning here keeps a row click from also reaching the share branch.
            return;
        }
        // The share link is baseUrl + "h5/index.html#/pages/alarmmsg/alarmDetail?p=" followed by
        // the page JSON, URL-encoded and then passed through ByteEncoder.
        if (view.getId() == ViewIds.iv_detail_share) {
            PushAlarmMsg model_alarm = (PushAlarmMsg) activity.alarmMessages.get(position);
            activity.pendingName = "";
            AlarmOneDetailActivity alarmOneDetailActivity = activity;
            alarmOneDetailActivity.pendingName = android.support.v4.media.StringConcat.finish(new StringBuilder(), activity.app.baseUrl, "h5/index.html#/pages/alarmmsg/alarmDetail?p=");
            VehicleAlarmDetailWebPage model_alarm_web = new VehicleAlarmDetailWebPage();
            long aLong2 = TimeUtils.parseTime(model_alarm.getTime()).getTime();
            // Here an unknown driver falls back to the localized label, unlike the empty name used
            // on the detail page.
            String string_driver_name = activity.context.getString(StringResourceIds.adapter_driver);
            DriverInfo model_driver = activity.app.getDriverInfo(model_alarm.getDriverId());
            if (model_driver != null && model_driver.getDn() != null) {
                string_driver_name = model_driver.getDn();
            }
            model_alarm_web.setD(string_driver_name);
            model_alarm_web.setT(aLong2);
            model_alarm_web.setG(model_alarm.getArmPostion());
            model_alarm_web.setV(model_alarm.getVehiIDNO());
            model_alarm_web.setA(model_alarm.getAlarmTypeStr());
            model_alarm_web.setGu(model_alarm.getAlarmGuid());
            model_alarm_web.setDv(model_alarm.getDevId());
            model_alarm_web.setArm(model_alarm.getAlarmType());
            // Here the real handle status is sent, whereas the detail page always sends 1.
            model_alarm_web.setH(model_alarm.getHandelStatus());
            model_alarm_web.setLg(activity.app.getLanguage());
            model_alarm_web.setS(TimeUtils.toInteger(model_alarm.getAlarmSpeed()));
            model_alarm_web.setMap(activity.app.getToMap());
            model_alarm_web.setUnit(activity.app.speedUnit);
            String pageJson = JSONHelper.toJSON(model_alarm_web);
            String encodedPage = Base64Util.encode(URLEncoder.encode(pageJson).getBytes());
            activity.pendingName = activity.pendingName + encodedPage;
            model_alarm.getAlarmTypeStr();
            activity.getClass();
            // pendingValue is never left null; a missing description becomes an empty string.
            activity.pendingValue = model_alarm.getAlarmDesc();
            if (activity.pendingValue == null) {
                activity.pendingValue = "";
            }
        }
    }
}
