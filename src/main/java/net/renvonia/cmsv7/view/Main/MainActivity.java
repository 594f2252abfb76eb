/*
 * Runs the main tabbed screen shown after login and holds most of the shared state for the other
 * screens. onCreate gives the application object references to this activity's lists, maps and
 * databases, so later changes on either side land in the same instances. It then builds the tabs:
 * video, optional playback and "more" in direct mode, otherwise monitor, server, alarm and
 * settings with background loaders and per-host SQLite files. Push broadcasts reach the inner
 * receiver registered in onResume. Alarm JSON goes through handleAlarmJson, which writes
 * alarm_log, updates the queues and the tab badge, and can re-broadcast to open showAlarmDetail.
 * onDestroy releases what onCreate and onResume acquired.
 */
package net.renvonia.cmsv7.view.Main;

import app.res.DrawableIds;
import res.Id;
import res.LayoutIds;
import res.MipmapIds;
import app.res.StringResourceIds;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renvonia.gviewer.NetClient;
import com.blankj.utilcode.util.LoaderThread;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.umeng.socialize.UMShareAPI;

import app.listeners.EmptyResponseListener;
import app.listeners.LoginResponseListener;
import app.listeners.PushAlarmListener;
import app.listeners.TabChangeNoOpListener;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import app.range.CoordinateConverter;
import net.renvonia.common.util.MD5EncryptUtils;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmStatus;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.model.UserReportLite;
import net.renvonia.cmsv7.model.UserReportLiteInfo;
import net.renvonia.cmsv7.model.VehicleAlarmDetail;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.service.WebSocketService;
import net.renvonia.cmsv7.view.Alarm.AlarmTabActivity;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Mine.MineActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import net.renvonia.cmsv7.view.PreviewActivityDirect;
import net.renvonia.cmsv7.view.Server.ServerActivity;

import app.text.StringBuilderUtil;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsScriptBuilder;
import util.CommandQueue;
import app.util.ToastUtil;

import app.core.MessageHandler;

import app.util.TimeUtils;

import connection.WebSocketConnection;

import app.alarm.ReminderSession;
import app.alarm.MapDataLoader;
import app.alarm.IndexDataLoader;
import app.alarm.SortVehiInfoLoader;
import app.alarm.SqlDataLoader;

import app.util.LogUtil;
import app.chat.AiAssistantManager;
import app.chat.ChatAssistant;
import app.chat.SessionState;
import app.util.StringUtils2;
import alarm.dialog.AlarmActionListener;
import app.http.HttpUtil;
import app.net.TtxNetListener;
import task.RefreshTask;

/**
 * Most fields are public and many are handed to GViewerApp by reference in onCreate. Code
 * elsewhere that reads, for example, app.alarms or app.reportInfoMap works on the objects declared
 * here.
 */
public class MainActivity extends TabActivity{
    public static final Logger logger = LoggerFactory.getLogger();
    public SharedPreferences prefs;
    /**
     * Static, so the value outlives a single activity instance. Only the direct-mode branch of
     * onCreate writes it, setting it to 0. The normal branch leaves the initial 4 untouched and
     * never passes it to setCurrentTab.
     */
    public static int currentTabIndex = 4;

    public TabHost tabHost;
    public TabWidget tabWidget;
    public TextView newMessageBadge;
    /**
     * Sized to 5 in onCreate. Normal mode fills indexes 0 to 3. Direct mode fills 0 and then
     * either 1 or 1 and 2, depending on whether playback is hidden.
     */
    public Intent tabIntents[];
    /**
     * Used as both the initial delay and the period of the RefreshTask timer, so the first refresh
     * runs 30 s after onCreate and then every 30 s.
     */
    public final int refreshIntervalMs = 30000;
    public PushAlarmMessageReceiver pushReceiver;
    public Timer refreshTimer;
    public Context context = null;
    /**
     * Same list the app sees as specialAlarms and vehicleAlarmList; handleAlarmJson reaches it
     * through app.addSpecialAlarm.
     */
    public final ArrayList pendingAlarms = new ArrayList();
    /**
     * Same list the app sees as alarms and safeAlarmList; handleAlarmJson reaches it through
     * app.addAlarm.
     */
    public final ArrayList alarmQueue = new ArrayList();
    public NetClient netClient;
    /**
     * Opened only in normal mode from a file named after host and accountId, so each account on
     * each server keeps its own alarm_log and bulletin_info_log. It stays null in direct mode, and
     * every path here that touches it first checks for null.
     */
    public SQLiteDatabase alarmDb = null;
    /**
     * Per-host GPS address database, opened only in normal mode; the app sees it as writeDb.
     */
    public SQLiteDatabase gpsDb = null;
    /**
     * Created only in normal mode. onCreate posts delayed what 106, 107 and 108 messages to it,
     * and handleAlarmJson posts what 3.
     */
    public MessageHandler handler = null;

    public GViewerApp app;
    public CommandQueue pushRegistrar;

    public AlertDialog exitDialog;

    public SqlDataLoader sqlLoader;
    public ReminderSession dataLoader;
    public SortVehiInfoLoader sqlUtil;
    public IndexDataLoader prefLoader;
    public MapDataLoader mapLoader;

    public final Vector messageQueue = new Vector();
    /**
     * Exposed to the app as addressCache. handleAlarmJson asks for an address only when an alarm's
     * position text has no entry here.
     */
    public final ConcurrentHashMap guidToAlarm = new ConcurrentHashMap();

    /**
     * Filled by handleAlarmJson with each alarm keyed by its GUID. The receiver's show branch
     * looks alarms up here through app.alarmByGuid.
     */
    public final ConcurrentHashMap alarmByGuid = new ConcurrentHashMap();
    /**
     * Maps a push task id to the alarm GUID, so a notification that carries only a taskId can be
     * resolved to the full message.
     */
    public final ConcurrentHashMap guidByTaskId = new ConcurrentHashMap();
    /**
     * Makes handleAlarmJson post at most one delayed what 3 message. Nothing in this class sets it
     * back to false.
     */
    public boolean alarmHandlerPosted = false;

    public final HashMap appDataMap = new HashMap();
    public final HashMap reportInfoMap = new HashMap();
    public final HashMap reportInfoById = new HashMap();
    public final HashMap manageInfoMap = new HashMap();

    public final ArrayList vehicleList = new ArrayList();
    public final ArrayList companyList = new ArrayList();
    public final ArrayList driverList = new ArrayList();
    public final ArrayList groupList = new ArrayList();
    public final ArrayList deviceList = new ArrayList();
    public final HashMap bulletinById = new HashMap();
    /**
     * Index 0 holds the latest-alarm line and index 1 the reminder line. onCreate seeds both with
     * default texts, and handleAlarmJson overwrites index 0.
     */
    public final ArrayList homeMessages = new ArrayList();
    public final ArrayList gpsSourceList = new ArrayList();
    public final ArrayList gpsTrackList = new ArrayList();
    public final ArrayList gpsCacheList = new ArrayList();
    /**
     * Report ids the user has collected. onCreate assigns it from app.collectReportList before
     * buildReportList and the management loop read it, so it must not be null at that point.
     */
    public List userReports = null;
    /**
     * Bound to WebSocketService in onCreate only outside direct mode. onDestroy unbinds it under
     * the same condition and then drops the reference.
     */
    public WebSocketConnection serviceConnection = new WebSocketConnection(this,2);

    /**
     * Picks a web page by the alarm's special type and opens it in WebViewActivity with request
     * code 1. Type 0 gets the H5 alarm-detail page with a URL-encoded JSON summary, 1 the
     * inspection page and 2 the supervision page. Any other type leaves title and URL empty but
     * still starts the activity.
     */
    public static void showAlarmDetail(MainActivity activity, PushAlarmMsg alarm) {

        int celueId;
        String title;
        String url;
        String url1;
        GViewerApp app = activity.app;
        String jsessionId= app.jsessionId;

        // Only the type 1 and 2 branches use this builder; type 0 builds its URL with its own
        // StringBuilder.
        JsScriptBuilder sb = new JsScriptBuilder(app.baseUrl, 1);
        title = "";
        celueId = alarm.getSpecialType();

        // getSpecialType returns a boxed Integer here, so this comparison unboxes it.
        if (celueId == 0){
            StringBuilder builder = new StringBuilder();
            // The prefix ends with "&info=", and the encoded JSON appended further down becomes
            // that parameter's value.
            LogUtil.appendAll(builder, activity.app.baseUrl,
                    "h5/index.html#/pages/alarmmsg/alarmDetail?isApp=1&jsessionId=", jsessionId, "&toMap=");
            StringBuilder languageBuilder = builder.append(activity.app.getToMap()).append("&language=");
            url1 = android.support.v4.media.StringConcat.finishWithLanguage(activity.app, languageBuilder, "&info=");
            TimeUtils.toInteger(alarm.getAlarmType()).intValue();
            VehicleAlarmDetail alarmDetail = new VehicleAlarmDetail();
            // Converts the alarm's time text to epoch milliseconds for the detail's "t" field.
            long alarmTime =  TimeUtils.parseTime(alarm.getTime()).getTime();
            DriverInfo drverInfo = activity.app.getDriverInfo(alarm.getDriverId());
            String driverName="";
            // Falls back to an empty driver name when the driver id is unknown or the record has
            // no name, so the JSON never carries null for "d".
            if(drverInfo != null&&drverInfo.getDn()!=null){
                driverName = drverInfo.getDn();
            }
            alarmDetail.setD(driverName);
            alarmDetail.setT(alarmTime);
            alarmDetail.setG(alarm.getArmPostion());
            alarmDetail.setV(alarm.getVehiIDNO());
            alarmDetail.setA(alarm.getAlarmTypeStr());
            alarmDetail.setGu(alarm.getAlarmGuid());
            alarmDetail.setDv(alarm.getDevId());
            alarmDetail.setArm(alarm.getAlarmType());
            alarmDetail.setS(TimeUtils.toInteger(alarm.getAlarmSpeed()));
            VehicleInfo vehicleInfo = activity.app.getVehicleByPlate(alarm.getVehiIDNO());
            // Defaults to 0. It is raised to 1 only when the vehicle is known to the app and
            // reports TTS support.
            alarmDetail.setHasTTs(0);
            if(vehicleInfo!=null)
            {
                if(vehicleInfo.hasTts())
                    alarmDetail.setHasTTs(1);
            }
            // The account "admin" always gets hasHp 0. Any other account gets 1 unless
            // isAllowedType("1050") returns true, in which case it is reset to 0.
            if(activity.app.userAccount.equals("admin"))
                alarmDetail.setHasHp(0);
            else
            {
                alarmDetail.setHasHp(1);
                if(activity.app.isAllowedType("1050"))
                    alarmDetail.setHasHp(0);

            }
            alarmDetail.setH(1);
            alarmDetail.setUnit(activity.app.speedUnit);
            // The whole detail object is serialized to JSON and URL-encoded as one query value, so
            // characters such as '&' or '=' in plate numbers or positions cannot split the
            // parameter.
            url1 = StringBuilderUtil.concat(url1, URLEncoder.encode(CoordinateConverter.toJson(alarmDetail)));
            title = alarm.getAlarmTypeStr();
            url = url1;
        } else if (alarm.getSpecialType().intValue() == 1) {
            sb.append("808gps/mobile/inspectMobile.html?ArmGuid=");
            sb.append(alarm.getAlarmGuid());
            sb.append("&p1=" + alarm.getP1());
            sb.append("&p2=" + alarm.getP2());
            sb.append("&p3=" + alarm.getP3());
            // Splits the multi-line status on CRLF and passes each line, together with a "<br/>"
            // marker, to the concatenation helper. The page receives the lines as HTML breaks
            // instead of raw newlines.
            String p5[] = alarm.getAlarmStatus().split("\r\n");
            String content = "";
            for (int i = 0; i < p5.length; i++) {
                content = android.support.v4.media.StringConcat.finish(StringBuilderUtil.newBuilder(content), p5[i], "<br/>");
            }

            sb.append("&content= " + content);
            String alarmDesc = alarm.getAlarmDesc();
            // Precondition: alarmDesc contains '|'. The vehicle id is the text before the first
            // '|', and indexOf returning -1 would make substring throw.
            String vehiId = alarmDesc.substring(0, alarmDesc.indexOf("|"));
            // The server id is the second ';'-separated field. For "V1|x;S9;z" the vehicle id is
            // "V1" and the server id "S9". With fewer than two fields serverId stays empty.
            String[] paramters = alarmDesc.split(";");
            String serverId = "";
            for (int i = 0,len=paramters.length;i <len; i++) {
                if (i == 1) {
                    serverId = paramters[1].toString();
                }
            }
            sb.append("&objID=" + vehiId);
            sb.append("&serverId=" + serverId);
            sb.append("&ArmTime=" + alarm.getTime());
            sb.append("&jsession=" + jsessionId);
            sb.append("&handleStatus=" + alarm.getHandelStatus());
            sb.append("&toMap=" + activity.app.getToMap());
            sb.append("&language=" + activity.app.getLanguage());
            sb.append("&userId=" + activity.app.accountId);
            url = sb.toString();
            title = alarm.getAlarmTypeStr();
        } else if (alarm.getSpecialType().intValue() == 2) {
            sb.append("808gps/mobile/alarmSupervision.html?vehiIdno=");
            sb.append(alarm.getVehiIDNO());
            sb.append("&ArmTime=" + alarm.getTime());
            sb.append("&ArmGuid=" + alarm.getAlarmGuid());
            sb.append("&jsession=" + jsessionId);
            sb.append("&handleStatus=" + alarm.getHandelStatus());
            sb.append("&toMap=" + activity.app.getToMap());
            sb.append("&language=" + activity.app.getLanguage());
            sb.append("&userId=" + activity.app.accountId);
            url = sb.toString();
            title = alarm.getAlarmTypeStr();
        } else {
            // Unknown special types leave the title as "" set above, and the web view is still
            // opened with this empty URL.
            url = "";
        }

        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);

        intent.setClass(activity.context, WebViewActivity.class);

        // Request code 1. onActivityResult passes the result on to the share API without looking
        // at the code.
        activity.startActivityForResult(intent,1);
    }


    /**
     * Handles one pushed alarm in three stages. First it parses and filters the JSON and builds
     * the row. Next it inserts the row, or updates the existing row with the same GUID. Last, if
     * alarms are enabled, it updates the in-memory queues, the address lookup and the badge. Each
     * stage catches its own exceptions and returns, so a failure stops all later stages. When
     * showAlert is true, the original text is re-broadcast so the receiver opens the detail page.
     */
    public static void handleAlarmJson(MainActivity activity, String text, boolean showAlert)
    {

        int alarmType = 2;
        int lng;
        int lat;
        int specialAlarm = 0;
        int upsert;
        boolean enableAlarm = false;
        ContentValues alarmValues;
        PushAlarmStatus status;
        PushAlarmMsg message;

        try {
            JSONObject alarmBody = new JSONObject(text);
            // An empty JSON object is dropped before any parsing or database work.
            if (alarmBody.length() <= 0)
                return;
            int driverId;
            int driverQuality;
            status = PushAlarmStatus.parseJsonObject(activity, alarmBody);
            driverId = status.getDriverId();
            driverQuality = status.getDriverSource();
            lng = status.getJingdu();
            lat = status.getWeidu();
            // Type 113 is accepted only with info 21 (special type 1) or 29 (special type 2);
            // other infos drop the alarm. Every other type is accepted only when the plate is a
            // vehicle the app knows, and then keeps special type 0.
            if (status.getArmType() == 113) {
                if (status.getArmInfo().intValue() == 21 || status.getArmInfo().intValue() == 29) {
                    if (status.getArmInfo().intValue() == 29) {
                        specialAlarm = 2;
                    } else if (status.getArmInfo().intValue() == 21) {
                        specialAlarm = 1;
                    } else {
                        specialAlarm = 0;
                    }
                    enableAlarm = true;
                } else {
                    enableAlarm = false;
                }
            }
            else if (activity.app.getVehicleByPlate(status.getVehiIDNO()) == null) {
                enableAlarm = false;
            }
            else {
                enableAlarm = true;
            }
            if (!enableAlarm) {
                return;
            }
            // The receive time is the device clock, formatted with an English locale so the digits
            // and layout do not depend on the user's locale. It is stored in the separate "time"
            // column, next to the alarm's own ArmTime.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String time = format.format(calendar.getTime());
            alarmValues = new ContentValues();
            // Derives safetype. A null safety field defers to app.getSafeType(armType). A positive
            // safety maps the level to 3 below 2, 2 at 2 and 1 above 2. Zero or negative gives 0.
            // For example, safety 1 with level 5 gives 1, and safety 1 with level 0 gives 3.
            if (status.getSafety() == null) {
                alarmType = activity.app.getSafeType(status.getArmType());
            } else if ((status.getSafety().intValue() > 0)) {
                int alarmRank = status.getSafetyLevel();
                if (alarmRank < 2) {
                    alarmType = 3;
                } else if (alarmRank == 2) {
                    alarmType = 2;
                } else {
                    alarmType = 1;
                }
            } else {
                alarmType = 0;
            }
            alarmValues.put("ArmDesc", status.getArmDesc());
            alarmValues.put("ArmFlag", status.getArmFlag());
            alarmValues.put("ArmGuid", status.getArmGuid());
            alarmValues.put("ArmPos", status.getArmPos());
            alarmValues.put("ArmStatus", status.getArmStatus());
            alarmValues.put("ArmTime", status.getArmTime());
            alarmValues.put("ArmType", status.getArmType());
            alarmValues.put("ArmTypeStr", status.getArmTypeStr());
            alarmValues.put("DevIDNO", status.getDevIDNO());
            alarmValues.put("VehiIDNO", status.getVehiIDNO());
            alarmValues.put("time", time);
            alarmValues.put("ArmInfo", status.getArmInfo());
            alarmValues.put("p1", status.getP1());
            alarmValues.put("p2", status.getP2());
            alarmValues.put("p3", status.getP3());
            alarmValues.put("p4", status.getP4());
            // Optional text fields go through nullToEmpty, and numeric text goes through
            // toInteger, so the row matches the column defaults instead of holding nulls.
            alarmValues.put("ArmImgFile", TimeUtils.nullToEmpty(status.getArmImgFile()));
            alarmValues.put("ArmSpeed", TimeUtils.toInteger(status.getArmSpeed()));
            alarmValues.put("Desc", TimeUtils.nullToEmpty(status.getDesc()));
            alarmValues.put("DriverId", driverId);
            alarmValues.put("DriverSource", driverQuality);
            alarmValues.put("SrcArmType", TimeUtils.toInteger(status.getArmType()));
            alarmValues.put("SrcTime", TimeUtils.nullToEmpty(status.getSrcTime()));
            // Every stored alarm, even a re-pushed one, starts unhandled and unread. An update
            // therefore resets handle and isRead on an existing row.
            alarmValues.put("handle", 0);
            alarmValues.put("safetype", alarmType);
            alarmValues.put("isRead", 0);
            alarmValues.put("specialType", specialAlarm);
            alarmValues.put("TaskId", TimeUtils.nullToEmpty(status.getTaskId()));
            // Decides insert or update by GUID, so a repeated push of the same alarm keeps one row
            // instead of two.
            upsert = activity.hasAlarmRecord(status.getArmGuid()) ? 1 : 0;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return;
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            long rowId;
            // update returns the number of affected rows, not a row id, so the -1 test below can
            // only be triggered by a failed insert.
            if (upsert != 0) {
                String where = "ArmGuid = ?";
                rowId = activity.alarmDb.update("alarm_log", alarmValues, where, new String[]{status.getArmGuid()});
                logger.debug("alarm update");
            } else {
                rowId = activity.alarmDb.insert("alarm_log", null, alarmValues);
                logger.debug("alarm insert");
                upsert = 0;
            }
            if (rowId == -1 || !enableAlarm) {
                return;
            }
            // The row is saved even while alarms are disabled; only the in-memory and UI steps
            // below are skipped.
            if (!activity.app.alarmEnabled) {
                return;
            }
            message = PushAlarmMsg.paresPushAlarmStatus(activity.app, status);

            String armPosition = message.getArmPostion();
            // Requests an address only when the position text is not yet cached. When both integer
            // coordinates are 0, the message's decimal coordinates are sent with the flag set to
            // true; otherwise the integer ones are used with zeros for the decimals.
            if (armPosition != null && (String) activity.guidToAlarm.get(armPosition) == null) {
                if (lng == 0 && lat == 0) {
                    activity.app.requestAddress(0, 0, true, message.getdJingDu(), message.getdWeiDu());
                } else {
                    activity.app.requestAddress(lng, lat, false, 0.0, 0.0);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        try {
            // homeMessages is final and seeded with two entries in onCreate, so in practice only
            // index 0 is replaced here with "plate type" plus the just-alarmed text.
            if (activity.homeMessages != null) {
                if (activity.homeMessages.size() > 0) {
                    activity.homeMessages.set(0, message.getVehiIDNO() + " " + message.getAlarmTypeStr() + " " + activity.getString(StringResourceIds.just_alarm));
                }
            }

            // Only a newly inserted alarm is added to the lists. A repeat of a known GUID only
            // refreshes the maps, the badge and the optional broadcast below.
            if (upsert == 0) {
                ArrayList alarmMessages = activity.app.alarmMessages;

                // Index 0 always holds the newest message: the first alarm is inserted there, and
                // later ones overwrite it, so this step does not grow the list.
                if (alarmMessages.size() == 0) {
                    alarmMessages.add(0, message);
                } else {
                    alarmMessages.set(0, message);
                }

                // When useSpecialAlarm is false, every new alarm goes to the special list; when it
                // is true, only safetype 0 does. Any non-zero safetype also goes to the regular
                // list. With useSpecialAlarm false and safetype 2, the alarm lands in both lists.
                if (!activity.app.useSpecialAlarm) {
                    activity.app.addSpecialAlarm(message, true);
                } else if (alarmType == 0) {
                    activity.app.addSpecialAlarm(message, true);
                }

                if (alarmType != 0) {
                    activity.app.addAlarm(message, true);
                }
            }

            // Only the first alarm, while the flag is unset, schedules a what 3 message 2 s later
            // carrying this alarm's safetype in arg1. Later alarms rely on that same message.
            if (!activity.alarmHandlerPosted) {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = alarmType;
                activity.handler.sendMessageDelayed(msg, 2000);
                activity.alarmHandlerPosted = true;
            }

            // Both maps are filled for inserts and updates alike, so the receiver can later
            // resolve a notification's taskId to this message.
            activity.alarmByGuid.put(message.getAlarmGuid(), message);
            activity.guidByTaskId.put(message.getTaskId(), message.getAlarmGuid());
            activity.updateAlarmBadge(activity.app.alarmCount);
            // Loops back through the receiver's ALARM_INFO_SHOW branch with the original JSON.
            // That branch reads the stored handle state and then opens showAlarmDetail. setPackage
            // keeps the broadcast inside this app.
            if (showAlert) {
                Intent pushMessage = new Intent("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
                pushMessage.putExtra("push_alarm_key_message", text);
                pushMessage.setPackage(activity.getPackageName());
                activity.app.mainActivity.sendBroadcast(pushMessage);
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns true when alarm_log has at least one row with this GUID, and false when the database
     * is not open. The cursor is closed before returning on the open-database path.
     */
    public final boolean hasAlarmRecord(String key) {
        Cursor cursor;
        boolean exists;

        if (this.alarmDb != null) {
            cursor = this.alarmDb.query("alarm_log", new String[]{"ArmGuid"}, "ArmGuid = ?", new String[]{key}, null, null, null);
            if (cursor.moveToFirst()){
                exists = true;
            }
            else{
                exists = false;
            }
            cursor.close();
        }
        else{
            exists = false;
        }

        return exists;
    }

    /**
     * Server-side account changes arrive as codes. Codes 23, 9, 5, 2, 20 and 22 show their message
     * and log out. Any other code logs in again in the background through LoginAction_loginMobile
     * with the stored credentials and current push registration, and LoginResponseListener handles
     * the reply.
     */
    public static void signOutByCode(MainActivity activity, int which) {
        String pushChannel;
        String deviceToken;
        String pushIdTk;
        String pushType;
        String pushId;
        boolean logoutFlag;
        String logoutMessage;

        if (which == 23) {
            logoutMessage = activity.context.getString(StringResourceIds.monitorActivity_del_company);
            logoutFlag = true;
        } else if (which == 9) {
            logoutMessage = activity.context.getString(StringResourceIds.monitorActivity_modify_vel_info);
            logoutFlag = true;
        } else if (which == 5) {
            logoutMessage = activity.context.getString(StringResourceIds.monitorActivity_modify_account_info);
            logoutFlag = true;
        } else if (which == 2) {
            logoutMessage = activity.context.getString(StringResourceIds.monitorActivity_modify_role_permisssions);
            logoutFlag = true;
        } else if (which == 20) {
            logoutMessage = activity.context.getString(StringResourceIds.monitorActivity_App_Number_Plate);
            logoutFlag = true;
        } else if (which == 22) {
            logoutMessage = activity.context.getString(StringResourceIds.monitorActivity_current_user_log_out);
            logoutFlag = true;
        } else {
            logoutMessage = "";
            logoutFlag = false;
        }
        if (logoutFlag) {
            activity.logout(logoutMessage);
            return;
        }
        // Two package names are reported under one fixed update name; any other package sends its
        // own name.
        String app = GViewerApp.packageName;
        if (app.equals("com.renvonia.cmsv7") || app.equals("com.renvonia.cmsv7baidu")) {
            app = "gViewerAndroid";
        }

        pushId = activity.app.pushId;
        // Falls back to a fixed appId when no push UUID has been stored yet.
        String deviceId = activity.prefs.getString("push_alarm_uuid", "");
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = "12345678901";
        }
        // Only an MD5 of the stored password is placed in the URL, as encryptPwd.
        String token = activity.app.userPassword;

        // Only the channel in use gets the real push id; the others keep placeholder ids
        if (pushId.isEmpty()) {
            pushType = "1234567890getui";
            pushIdTk = "2345678901jiguang";
            deviceToken = "3456789012google";
        } else {
            // The local names are crossed: pushType goes out as pushRegisterID and pushIdTk as
            // register. Channel 0 puts the real id in register, channel 1 in pushRegisterID and
            // channel 2 in googlePushId.
            switch (activity.app.pushChannelNum) {
                case 0:
                    pushType = "1234567890getui";
                    pushIdTk = pushId;
                    deviceToken = "3456789012google";
                    break;
                case 1:
                    pushType = pushId;
                    pushIdTk = "2345678901jiguang";
                    deviceToken = "3456789012google";
                    break;
                case 2:
                    pushType = "1234567890getui";
                    pushIdTk = "2345678901jiguang";
                    deviceToken = pushId;
                    break;
                default:
                    pushType = "1234567890getui";
                    pushIdTk = "2345678901jiguang";
                    deviceToken = "3456789012google";
                    break;
            }
        }

        // The URL's pushType is "1" only for channels above 2 when plainPush is off; otherwise it
        // is "0".
        if(activity.app.pushChannelNum > 2 && activity.app.plainPush == false)
        {
            pushChannel = "1";
        }
        else
        {
            pushChannel = "0";
        }

        String baseUrl = activity.app.baseUrl + "LoginAction_loginMobile.action?";
        HashMap headers = new HashMap();

        String url = new StringBuilder().append(baseUrl)
                .append("update=").append(app)
                .append("&server=").append("login")
                .append("&userAccount=").append(URLEncoder.encode(activity.app.userAccount))
                .append("&encryptPwd=").append(MD5EncryptUtils.encrypt(token))
                .append("&isApp=").append("1")
                .append("&type=").append("2")
                .append("&language=").append(activity.app.getLanguage())
                .append("&enablePush=").append("0")
                .append("&appType=").append("2")
                .append("&appId=").append(deviceId)
                .append("&pushType=").append(pushChannel)
                .append("&pushRegisterID=").append(pushType)
                .append("&googlePushId=").append(deviceToken)
                .append("&register=").append(pushIdTk)
                .append("&rtpVersion=").append("2")
                .append("&pushTypeEx=").append(activity.app.pushChannelNum)
                .toString();
        // The raw push id is also sent UTF-8 encoded as devPushToken. If encoding throws, the
        // exception is only logged and the request goes out without this parameter.
        try {
            url += "&devPushToken=" + URLEncoder.encode(activity.app.pushId, "UTF-8");
        }catch(Exception e) {
            e.printStackTrace();
        }
        // The headers map is empty, so the request carries no extra headers.
        HttpUtil.getWithHeaders(url, headers, new LoginResponseListener(activity));
    }

    public MainActivity() {
        super();
    }

    /**
     * Acts only on the Back key's ACTION_UP. A pending app.backPending is consumed and that
     * release falls through to default handling. Otherwise direct mode finishes at once and normal
     * mode asks for confirmation. The dialog's OK is handled by AlarmActionListener with mode 2,
     * and Cancel just closes it. Returning true stops the release from reaching super.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                &&  (event.getAction() == KeyEvent.ACTION_UP )) {
            if(!app.backPending ) {
                if (!app.directMode) {
                    exitDialog = new AlertDialog.Builder(MainActivity.this)
                            .setTitle(StringResourceIds.exit_title)
                            .setMessage(StringResourceIds.exit_tip)
                            .setPositiveButton(getString(android.R.string.ok), new AlarmActionListener(MainActivity.this,2))
                            .setNegativeButton(getString(StringResourceIds.cancel),null).create();
                    exitDialog.show();
                    return true;
                } else {
                    finish();
                    return true;
                }
            }
            else
            {
                app.backPending = false;
            }
        }
        return  super.dispatchKeyEvent(event);
    }

    /**
     * Rebuilds report entries 1 to 30 into both reportInfoMap and reportInfoById under their
     * numeric ids. Each entry gets an H5 URL, an icon and a name, with type 0. An entry is marked
     * added when its id appears in userReports, which must be non-null. The URLs end at the
     * session parameter name, so the session value is added wherever they are opened.
     */
    public final void buildReportList() //report url...
    {
        String tempUrl2;
        String url;
        String name1;
        int iAdd = 0;
        String baseUrl;
        int velocityType;
        int iCount = 30;

        int isEx = 0;
        // Servers above version 5.0 switch entries 1 and 2 to the newer mileage pages and names,
        // which end in "&sessionId=" instead of "&jsessionId=".
        if( app.serverVersion > 5.0) {
            isEx = 1;
        }
        for(int j = 0; j < iCount; j++)
        {
            int i = j + 1;
            UserReportLiteInfo reportInfo = new UserReportLiteInfo();
            baseUrl = app.baseUrl;
            velocityType = app.speedUnit;
            tempUrl2 = StringBuilderUtil.concat(baseUrl,"h5/index.html#/pages/rpt/");
            if (i == 1) {
                if(isEx == 1) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "vehicleMileage/vehicleMileageReport?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(app, builder, "&sessionId=");
                    name1 = this.context.getString(StringResourceIds.reportName1ex);
                } else {
                    StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                            "vehicleDrving/vehicleDrving?isApp=1&velocityType=", velocityType, "&language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.reportName1);
                }
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_1);
                reportInfo.setInfoName(name1);
            } else if (i == 2) {
                if(isEx == 1) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "companyMileage/companyMileageReport?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(app, builder, "&sessionId=");
                    name1 = this.context.getString(StringResourceIds.reportName2ex);
                } else {
                    StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                            "companyDrving/companyDrving?isApp=1&velocityType=", velocityType, "&language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.reportName2);
                }
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_2);
                reportInfo.setInfoName(name1);
            } else if (i == 3) {
                // Entry 3 also passes the map choice from getToMap before the language.
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "historyAlarm/historyAlarm?isApp=1&toMap=")
                        .append(app.getToMap()).append("&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName3);
                reportInfo.setInfoImageId(MipmapIds.report_page_3);
                reportInfo.setInfoName(name1);
            } else if (i == 4) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "drivingbehaviorAnalysis/drivingbehaviorAnalysis?isApp=1&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName4);
                reportInfo.setInfoImageId(MipmapIds.report_page_4);
                reportInfo.setInfoName(name1);
            } else if (i == 5) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "companySafeTrends/companySafeTrends?isApp=1&velocityType=", velocityType, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName5);
                reportInfo.setInfoImageId(MipmapIds.report_page_5);
                reportInfo.setInfoName(name1);
            } else if (i == 6) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "vehiSafeTrends/vehiSafeTrends?isApp=1&velocityType=", velocityType, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName6);
                reportInfo.setInfoImageId(MipmapIds.report_page_6);
                reportInfo.setInfoName(name1);
            } else if (i == 7) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "companySafeCheck/companySafeCheck?isApp=1&velocityType=", velocityType, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName7);
                reportInfo.setInfoImageId(MipmapIds.report_page_7);
                reportInfo.setInfoName(name1);
            }
            else if(i == 8) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "driverSafeCheck/driverSafeCheck?velocityType=", velocityType, "&isApp=1&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName8);
                reportInfo.setInfoImageId(MipmapIds.report_page_8);
                reportInfo.setInfoName(name1);
            }
            else if(i == 9) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "inspectRpt/inspectRpt?isApp=1&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName9);
                reportInfo.setInfoImageId(MipmapIds.report_page_9);
                reportInfo.setInfoName(name1);
            }
            else if(i == 10) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "vehicleRiskPortrait/vehicleRiskPortrait?isApp=1&velocityType=", velocityType, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName10);
                reportInfo.setInfoImageId(MipmapIds.report_page_10);
                reportInfo.setInfoName(name1);
            }
            else if(i == 11) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "companyRiskPortrait/companyRiskPortrait?isApp=1&velocityType=", velocityType, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName11);
                reportInfo.setInfoImageId(MipmapIds.report_page_11);
                reportInfo.setInfoName(name1);
            }
            else if(i == 12) {
                StringBuilder builder = cn.jpush.android.ab.OutlinedCode.builderWithInt(tempUrl2,
                        "driverRiskPortrait/driverRiskPortrait?isApp=1&velocityType=", velocityType, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName12);
                reportInfo.setInfoImageId(MipmapIds.report_page_12);
                reportInfo.setInfoName(name1);
            }
            else if(i == 13) {
                // Entries 13 to 16 and 24 build the URL inline with the language and speed unit
                // appended after the page path. Entry 16 names the unit parameter "vt" instead of
                // "velocityType".
                url = android.support.v4.media.StringConcat.builder(tempUrl2, "companyControlReport/companyConReport?isApp=1&language=")
                        .append(app.getLanguage()).append("&velocityType=").append(velocityType)
                        .append("&isWxApp=0&jsessionId=").toString();
                name1 = this.context.getString(StringResourceIds.reportName13);
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_13);
                reportInfo.setInfoName(name1);
            }
            else if(i == 14) {
                url = android.support.v4.media.StringConcat.builder(tempUrl2, "companySafetyReport/companySafetyReport?isApp=1&language=")
                        .append(app.getLanguage()).append("&velocityType=").append(velocityType)
                        .append("&isWxApp=0&jsessionId=").toString();
                name1 = this.context.getString(StringResourceIds.reportName14);
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_14);
                reportInfo.setInfoName(name1);
            }
            else if(i == 15) {
                url = android.support.v4.media.StringConcat.builder(tempUrl2, "vehicleSafetyReport/vehicleSafetyReport?isApp=1&language=")
                        .append(app.getLanguage()).append("&velocityType=").append(velocityType)
                        .append("&isWxApp=0&jsessionId=").toString();
                name1 = this.context.getString(StringResourceIds.reportName15);
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_15);
                reportInfo.setInfoName(name1);
            }
            else if(i == 16) {
                url = android.support.v4.media.StringConcat.builder(tempUrl2, "companyComplexReport/companyComplex?isApp=1&language=")
                        .append(app.getLanguage()).append("&vt=").append(velocityType)
                        .append("&isWxApp=0&jsessionId=").toString();
                name1 = this.context.getString(StringResourceIds.reportName16);
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_16);
                reportInfo.setInfoName(name1);
            }
            else if(i == 17) {
                // Entries 17 to 23 end in "&sessionId="; entries 25 to 30 go back to
                // "&jsessionId=".
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "overspeedAlarmReport/overspeedAlarmReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName17);
                reportInfo.setInfoImageId(MipmapIds.report_page_17);
                reportInfo.setInfoName(name1);
            }
            else if(i == 18) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "oilVolumeAnalysis/companyAnalysisReport?&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName18);
                reportInfo.setInfoImageId(MipmapIds.report_page_18);
                reportInfo.setInfoName(name1);
            }
            else if(i == 19) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "oilVolumeAnalysis/vehicleAnalysisReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName19);
                reportInfo.setInfoImageId(MipmapIds.report_page_19);
                reportInfo.setInfoName(name1);
            }
            else if(i == 20) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "clockin/driverClockinSummaryReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName20);
                reportInfo.setInfoImageId(MipmapIds.report_page_20);
                reportInfo.setInfoName(name1);
            }
            else if(i == 21) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "clockin/driverClockinDetailReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName21);
                reportInfo.setInfoImageId(MipmapIds.report_page_21);
                reportInfo.setInfoName(name1);
            }
            else if(i == 22) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "supervisionReport/supervisionReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName22);
                reportInfo.setInfoImageId(MipmapIds.report_page_22);
                reportInfo.setInfoName(name1);
            }
            else if(i == 23) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "activeSafe/activeSafeAlarmReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&sessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName23);
                reportInfo.setInfoImageId(MipmapIds.report_page_23);
                reportInfo.setInfoName(name1);
            }
            else if(i == 24) {
                url = android.support.v4.media.StringConcat.builder(tempUrl2, "oilTrackDetail/oilTrackDetail?language=")
                        .append(app.getLanguage()).append("&velocityType=").append(velocityType)
                        .append("&jsessionId=").toString();
                name1 = this.context.getString(StringResourceIds.reportName24);
                reportInfo.setInfoUrl(url);
                reportInfo.setInfoImageId(MipmapIds.report_page_24);
                reportInfo.setInfoName(name1);
            }
            else if(i == 25) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "parkReport/parkSummary?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName25);
                reportInfo.setInfoImageId(MipmapIds.report_page_25);
                reportInfo.setInfoName(name1);
            }
            else if(i == 26) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "parkReport/parkDetail?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName26);
                reportInfo.setInfoImageId(MipmapIds.report_page_26);
                reportInfo.setInfoName(name1);
            }
            else if(i == 27) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "parkReport/driveSummary?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName27);
                reportInfo.setInfoImageId(MipmapIds.report_page_27);
                reportInfo.setInfoName(name1);
            }
            else if(i == 28) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "parkReport/driveDetail?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName28);
                reportInfo.setInfoImageId(MipmapIds.report_page_28);
                reportInfo.setInfoName(name1);
            }
            else if(i == 29) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "passenger/vehiclePassengerReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName29);
                reportInfo.setInfoImageId(MipmapIds.report_page_29);
                reportInfo.setInfoName(name1);
            }
            else if(i == 30) {
                StringBuilder builder = android.support.v4.media.StringConcat.builder(tempUrl2, "passenger/companyPassengerReport?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, builder, "&jsessionId=", reportInfo);
                name1 = this.context.getString(StringResourceIds.reportName30);
                reportInfo.setInfoImageId(MipmapIds.report_page_30);
                reportInfo.setInfoName(name1);
            }

            // iAdd is never changed, so every report entry gets type 0; the management entries
            // built in onCreate get type 1.
            reportInfo.setId(i);
            reportInfo.setnType(iAdd);
            // Stops at the first match, so a duplicated id in userReports has no further effect.
            for(int k = 0; k < userReports.size(); k++)
            {
                if(i == ((UserReportLite)userReports.get(k)).getId())
                {
                    reportInfo.setmAddCol(true);
                    break;
                }
            }

            // A rebuild overwrites the entries by id, so calling this again replaces the old
            // entries instead of adding more.
            this.reportInfoById.put(i,reportInfo);
            reportInfoMap.put(i,reportInfo);
        }
    }

    /**
     * Opens the activity class named in the launch intent's "navigate_target" extra and passes the
     * intent's other extras on to it. The extra is removed first, so the onCreate call and a later
     * onNewIntent call cannot open the same target twice. A class name that does not resolve is
     * only logged.
     */
    public final void handleNavigateTarget() {
        Intent launchIntent = this.getIntent();
        if (launchIntent != null) {
            if (launchIntent.hasExtra("navigate_target")) {
                String targetClassName = launchIntent.getStringExtra("navigate_target");
                launchIntent.removeExtra("navigate_target");
                try {
                    Class<?> targetClass = Class.forName(targetClassName);
                    Bundle extras = launchIntent.getExtras();
                    Intent intent = new Intent(this, targetClass);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    this.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the new intent before handleNavigateTarget runs, because that method reads
     * getIntent().
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long msgId = intent.getLongExtra("vivo_push_messageId", 0);
        if (msgId != 0) {
            Log.d("", "");
        }
        this.setIntent(intent);
        handleNavigateTarget();
    }

    /**
     * Shows the message and tells the server to log out, firing the request without using its
     * reply. The logout URL carries the push ids in the same crossed layout as signOutByCode. It
     * then stops push alarms, opens LoginActivity with auto login off, clears the app caches and
     * finishes. The URL is built from app fields before clearCaches runs.
     */
    public final void logout(String message) {
        ToastUtil.show(this.context, message);

        String baseUrl;
        if (GViewerApp.pushEnabled) {
            String deviceToken;
            String pushIdTk;
            String pushType;

            // Only the channel in use gets the real push id; the others keep placeholder ids
            if(this.app.pushId.isEmpty()) {
                pushType = "1234567890getui";
                pushIdTk = "2345678901jiguang";
                deviceToken = "3456789012google";
            }
            else {
                switch (this.app.pushChannelNum) {
                    case 0:
                        pushType = "1234567890getui";
                        pushIdTk = this.app.pushId;
                        deviceToken = "3456789012google";
                        break;
                    case 1:
                        pushType = this.app.pushId;
                        pushIdTk = "2345678901jiguang";
                        deviceToken = "3456789012google";
                        break;
                    case 2:
                        pushType = "1234567890getui";
                        pushIdTk = "2345678901jiguang";
                        deviceToken = this.app.pushId;
                        break;
                    default:
                        pushType = "1234567890getui";
                        pushIdTk = "2345678901jiguang";
                        deviceToken = "3456789012google";
                        break;
                }
            }

            baseUrl = this.app.baseUrl + "LoginAction_logout.action?" + "isApp=1&type=2&register=" + pushIdTk
                    + "&pushRegisterID="
                    + pushType + "&googlePushId=" + deviceToken ;
            // Servers from version 12.0 also get the channel number and encoded token, but only
            // when a push id is set.
            if(this.app.serverVersion >= 12.0 && !TextUtils.isEmpty(this.app.pushId)) {
                baseUrl += "&pushTypeEx=" + this.app.pushChannelNum;
                try {
                    baseUrl += "&devPushToken=" + URLEncoder.encode(this.app.pushId, "UTF-8");
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            baseUrl = this.app.baseUrl + "LoginAction_logout.action";
        }
        if (PushMegBase.getInstance() != null) {
            PushMegBase.getInstance().stopPushAlarm();
        }
        // A null header map and an empty listener: logout continues locally whatever the server
        // answers.
        HttpUtil.getWithHeaders(baseUrl, null,new EmptyResponseListener());
        Intent intent = new Intent();
        intent.putExtra("auto_login", false);
        intent.setClass(MainActivity.this, LoginActivity.class);
        startActivity(intent);

        // Caches are cleared only after LoginActivity has been started.
        this.app.clearCaches();
        MainActivity.this.finish();
    }

    /**
     * Passes every result, including the web view's request code 1, to the share API so its
     * callbacks complete.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs startup in a fixed order. It first registers this activity with the app and shares its
     * containers, then initializes the native client. The direct-mode branch builds the video,
     * playback and more tabs only; the normal branch also opens the databases, starts the loaders,
     * timers and service, and builds the report tables. The AI assistant and intent navigation run
     * after either branch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        Logger logger = MainActivity.logger;
        super.onCreate(savedInstanceState);
        this.app = (GViewerApp) this.getApplication();

        this.setContentView(LayoutIds.main);
        this.app.mainActivity = this;
        // Marks the app as being in the main-screen state (2).
        this.app.appState = 2;

        this.context = this.getApplicationContext();
        prefs = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        // The app holds references to these same containers. Replacing a field here later would
        // leave the app with the old object, so they are final and only filled or cleared.
        app.reportInfoMap = reportInfoMap;
        app.reportInfoById = reportInfoById;
        app.manageInfoMap = manageInfoMap;
        app.appDataMap = appDataMap;
        app.alarmEnabled = false;
        // the vehicles the splash screen loaded stay in the list that the tabs share
        vehicleList.addAll(app.vehicleList);
        app.vehicleList = vehicleList;
        app.companyList = companyList;
        app.driverList = driverList;
        app.groupList = groupList;
        app.specialAlarms = pendingAlarms;
        app.alarms = alarmQueue;
        // the delete of each alarm tab reaches the other tab's list under these names
        app.vehicleAlarmList = pendingAlarms;
        app.safeAlarmList = alarmQueue;
        app.alarmByGuid = alarmByGuid;
        app.guidByTaskId = guidByTaskId;
        // gpsDb is still null at this point; the real handle is assigned again once the GPS
        // database is opened below.
        app.writeDb = gpsDb;
        app.addressCache = guidToAlarm;
        app.messageQueue = messageQueue;
        app.deviceList = deviceList;
        app.bulletinById = bulletinById;
        app.gpsSourceList = gpsSourceList;
        app.gpsTrackList = gpsTrackList;
        app.gpsCacheList = gpsCacheList;
        // The unread-alarm count starts at 0 for each new main screen, so the badge begins hidden.
        app.alarmCount = 0;
        this.homeMessages.add(0, getString(StringResourceIds.home_no_alarm));
        this.homeMessages.add(1, getString(StringResourceIds.home_no_due_re));

        String filePath;
        // The native client keeps its files under the app's external files directory.
        filePath = this.context.getExternalFilesDir("").getAbsolutePath() + "/";

        netClient = new NetClient();
        NetClient.Initialize(filePath);
        netClient.SetJniEnv();

        String sessionToken = this.app.jsessionId;
        // A missing session id is passed to the native client as an empty string instead of null.
        if(sessionToken==null)
            sessionToken="";
        NetClient.SetSession(sessionToken);

        TtxNetListener listener = new TtxNetListener(this.context);

        netClient.setmClientListener(listener);
        int link=0;
        // The directory server is configured only when both baseUrl and dirDomain are set. link is
        // 1 when baseUrl contains the dirDomain text, otherwise 0.
        if(this.app.baseUrl!=null && this.app.dirDomain!=null) {
            if(this.app.baseUrl.indexOf(this.app.dirDomain)!=-1)
            {
                link=1;
            }
            NetClient.SetDirSvr(this.app.dirServer, this.app.dirDomain, this.app.dirPort, link);
        }

        this.tabHost = this.getTabHost();
        this.tabWidget = this.getTabWidget();

        // Relies on the main layout placing the tab strip as the second child of the TabHost's
        // first LinearLayout.
        LinearLayout widgetLayout = (LinearLayout) this.tabHost.getChildAt(0);
        TabWidget tabStrip = (TabWidget) widgetLayout.getChildAt(1);

        this.tabIntents = new Intent[5];
        GViewerApp app=this.app;
        if(app.directMode) { //just for direct mode
            app.directLaunched = true;
            tabIntents[0] = new Intent(this, PreviewActivityDirect.class);
            tabIntents[0].putExtra("devIdno", app.devIdno);
            tabIntents[0].putExtra("hideTitle", false);
            tabIntents[0].putExtra("realMode", true);
            tabIntents[0].putExtra("noSaveTraffic", true);
            this.app.videoChannel = 0;
            this.addTab(tabStrip, StringResourceIds.toolbar_video,DrawableIds.toolbar_select_video_ex,"video", tabIntents[0]);
            // The more tab sits at index 2 when playback is shown and at index 1 when it is
            // hidden.
            int playbackIndex = 1;
            if (!GViewerApp.hidePlayback) {
                tabIntents[1] = new Intent(this, PlaybackListActivity.class);
                tabIntents[1].putExtra("devIdno", app.devIdno);
                this.addTab(tabStrip, StringResourceIds.toolbar_playback,DrawableIds.toolbar_select_playback,"playback", tabIntents[1]);
                playbackIndex = 2;
            }

            tabIntents[playbackIndex] = new Intent(this, WebViewActivity.class);
            tabIntents[playbackIndex].putExtra("url", app.moreUrl);
            tabIntents[playbackIndex].putExtra("hideTitle", true);

            this.addTab(tabStrip, StringResourceIds.setting_more,DrawableIds.toolbar_select_more_ex,"setting", tabIntents[playbackIndex]);

            // Direct mode opens on the video tab, and its tab-change listener does nothing.
            currentTabIndex = 0;
            this.tabHost.setOnTabChangedListener(new TabChangeNoOpListener());
            this.tabHost.setCurrentTab(currentTabIndex);
        }
        else {
            // Each loader is created once and its LoaderThread started only if it has none. The
            // second constructor argument differs per loader. onDestroy stops each one and drops
            // the reference.
            if (mapLoader == null) {
                MapDataLoader tempmapLoader = new MapDataLoader(this, this.context, this.app);
                mapLoader = tempmapLoader;

                if (mapLoader.loadThread == null) {
                    MapDataLoader.logger.debug("LoadDataThread Start");
                    mapLoader.cancelled = false;
                    mapLoader.loadThread = new LoaderThread(mapLoader, 5);
                    mapLoader.loadThread.start();
                }
            }

            if (sqlUtil == null) {
                SortVehiInfoLoader tempsqlLoader = new SortVehiInfoLoader(this.context, this.app);

                sqlUtil = tempsqlLoader;
                if (sqlUtil.thread == null) {
                    SortVehiInfoLoader.log.debug("LoadSqlUtil Start");
                    sqlUtil.stopped = false;
                    sqlUtil.thread = new LoaderThread(sqlUtil, 7);
                    sqlUtil.thread.start();
                }
            }

            // The GPS file is per host, not per account. Its table name depends on geoMapEnabled,
            // so switching that flag changes which table is used.
            String sqlPath = this.context.getDatabasePath("gpsSql").getPath();
            String gpsSqlName = sqlPath + "/" + this.app.host + "_" + "cmsv7_gpsdata.db";
            try {
                this.gpsDb = this.openOrCreateDatabase(gpsSqlName, android.content.Context.MODE_PRIVATE, null);
                if (this.app.geoMapEnabled) {
                    this.gpsDb.execSQL("CREATE TABLE IF NOT EXISTS vehi_gps_server_log (id integer primary key autoincrement,VehiGpsPos varchar(100),  VehiGpsPosInfo varchar(100), mapType integer default 0)");
                }
                else {
                    this.gpsDb.execSQL("CREATE TABLE IF NOT EXISTS vehi_gps_log (id integer primary key autoincrement,VehiGpsPos varchar(100),  VehiGpsPosInfo varchar(100), mapType integer default 0)");

                    // Older files may lack mapType, so the column is added when missing,
                    // defaulting to 0.
                    if (!StringUtils2.hasColumn(this.gpsDb, "vehi_gps_log", "mapType")) {
                        this.gpsDb.execSQL("alter table vehi_gps_log add column mapType integer default 0");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.debug("MainActivity initGpsParseSqlData e:" + e.toString());
            }
            // Gives the app the GPS handle now that the open has been attempted; it stays null if
            // the open threw.
            this.app.writeDb = this.gpsDb;

            String readPath;
            readPath = this.context.getDatabasePath("dataSql").getPath();
            String sqlName = readPath + "/" + this.app.host + "_" + "cmsv7_" + this.app.accountId + ".db";
            try {
                this.alarmDb = this.openOrCreateDatabase(sqlName, android.content.Context.MODE_PRIVATE, null);
                this.alarmDb.execSQL("CREATE TABLE IF NOT EXISTS alarm_log (id integer primary key autoincrement,ArmGuid varchar(100) default '',  ArmDesc varchar(100) default '',DevIDNO varchar(30) default '',VehiIDNO varchar(30) default '', time varchar(30) default '',ArmPos varchar(100) default '',ArmStatus varchar(1000) default '',ArmTime varchar(30) default '',ArmTypeStr varchar(100) default '',ArmFlag SMALLINT default 0, ArmType SMALLINT default 0, ArmInfo SMALLINT default 0,p1 SMALLINT default 0, p2 SMALLINT default 0, p3 SMALLINT default 0, p4 SMALLINT default 0,handle integer default 0, safetype integer default 0, isRead integer default 0, SrcTime varchar(100) default '', Desc varchar(100) default '', ArmImgFile varchar(100) default '',ArmSpeed integer default 0, DriverId integer default 0, DriverSource integer default 0, SrcArmType integer default 0, specialType integer default 0, TaskId varchar(100) default '')");
                this.alarmDb.execSQL("CREATE TABLE IF NOT EXISTS bulletin_info_log (id integer primary key autoincrement,buContent varchar(300) default '',  buTitle varchar(100) default '',buCreateTime varchar(30) default '',buUpdateTime varchar(30) default '',buId integer default 0, buIsRead integer default 0)");
                // Each missing column is added to alarm_log one at a time, so files created by a
                // shorter schema gain the columns that handleAlarmJson writes.
                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "isRead")) {
                    this.alarmDb.execSQL("alter table alarm_log add column isRead integer default 0");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "SrcTime")) {
                    this.alarmDb.execSQL("alter table alarm_log add column SrcTime varchar(100) default 0");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "ArmImgFile")) {
                    this.alarmDb.execSQL("alter table alarm_log add column ArmImgFile varchar(100) default ''");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "Desc")) {
                    this.alarmDb.execSQL("alter table alarm_log add column 'Desc' varchar(100) default ''");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "ArmSpeed")) {
                    this.alarmDb.execSQL("alter table alarm_log add column ArmSpeed integer default 0");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "DriverId")) {
                    this.alarmDb.execSQL("alter table alarm_log add column DriverId integer default 0");
                }
                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "DriverSource")) {
                    this.alarmDb.execSQL("alter table alarm_log add column DriverSource integer default 0");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "SrcArmType")) {
                    this.alarmDb.execSQL("alter table alarm_log add column SrcArmType integer default 0");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "specialType")) {
                    this.alarmDb.execSQL("alter table alarm_log add column specialType integer default 0");
                }

                if (!StringUtils2.hasColumn(this.alarmDb, "alarm_log", "TaskId")) {
                    this.alarmDb.execSQL("alter table alarm_log add column 'TaskId' varchar(100) default ''");
                }
                // readDb and the bulletin cache are set only when every schema step succeeds. An
                // exception after the open leaves alarmDb set but app.readDb unassigned.
                this.app.readDb = this.alarmDb;
                loadBulletins();
            } catch (Exception e) {
                e.printStackTrace();
                logger.debug("MainActivity initGpsParseSqlData e:" + e.toString());
            }


            if (sqlLoader == null) {
                SqlDataLoader tempsqlLoader = new SqlDataLoader(this.context, this.app);

                sqlLoader = tempsqlLoader;
                if (sqlLoader.thread == null) {
                    SqlDataLoader.log.debug("LoadSqlUtil Start");
                    sqlLoader.stopped = false;
                    sqlLoader.thread = new LoaderThread(sqlLoader, 8);
                    sqlLoader.thread.start();
                }
            }

            if (dataLoader == null) {
                ReminderSession temploader = new ReminderSession(this.app);
                dataLoader = temploader;
                if (dataLoader.worker == null) {
                    dataLoader.stopped = false;
                    dataLoader.worker = new LoaderThread(dataLoader, 4);
                    dataLoader.worker.start();
                }
            }

            // Fixed tab order: monitor at 0, server at 1, alarm at 2 (whose indicator supplies the
            // badge view) and settings at 3.
            tabIntents[0] = new Intent(this, MonitorActivityBaseWeb.class);
            this.addTab(tabStrip, StringResourceIds.toolbar_monitor, DrawableIds.toolbar_select_monitor, "monitor", tabIntents[0]);
            tabIntents[1] = new Intent(this, ServerActivity.class);
            this.addTab(tabStrip, StringResourceIds.toolbar_server, DrawableIds.toolbar_select_server, "serverTAB", tabIntents[1]);
            tabIntents[2] = new Intent(this, AlarmTabActivity.class);
            this.addTab(tabStrip, StringResourceIds.toolbar_push_alarm, DrawableIds.toolbar_select_message, "alarminfoTAB", tabIntents[2]);
            tabIntents[3] = new Intent(this, MineActivity.class);
            this.addTab(tabStrip, StringResourceIds.toolbar_setting, DrawableIds.toolbar_select_more, "setting", tabIntents[3]);

            String logoPath = this.app.logoPath;
            // A missing logo path falls back to the default mobile logo path on the server.
            if((logoPath == null) || logoPath.isEmpty()) {
                logoPath = "product/mobile/logo.png" ;
            }
            if(this.pushRegistrar == null) {
                this.pushRegistrar = new CommandQueue(this.app.baseUrl, logoPath, this.app.getPicturesPath(), this.app.getPhotoPath(), this.app.logoMd5);
                this.pushRegistrar.fileMode = 1;
                this.pushRegistrar.start();
            }

            if (handler == null) {
                handler = new MessageHandler(this, 10);
            }
            // Any earlier timer is cancelled before a new one is scheduled, so only one
            // RefreshTask runs per activity.
            if (this.refreshTimer != null) {
                this.refreshTimer.cancel();
            }

            this.refreshTimer = null;
            this.refreshTimer = new Timer();
            this.refreshTimer.schedule(new RefreshTask(this, 3), (long) this.refreshIntervalMs, (long) this.refreshIntervalMs);

            // Staggered start-up messages go to the handler at 0.5 s, 1 s and 3 s, so their work
            // does not all start during onCreate.
            Message positionMessage = new Message();
            positionMessage.what = 106;
            this.handler.sendMessageDelayed(positionMessage, 500);

            Message supMessage = new Message();
            supMessage.what = 107;
            this.handler.sendMessageDelayed(supMessage, 1000);

            Message bulletinMessage = new Message();
            bulletinMessage.what = 108;
            this.handler.sendMessageDelayed(bulletinMessage, 3000);


            // The alarm notification channel is created on every normal start; creating a channel
            // that already exists has no effect.
            NotificationManager notifyMethod = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("130274","Alarm", NotificationManager.IMPORTANCE_DEFAULT);
            notifyMethod.createNotificationChannel(channel);

            // When notifications are turned off for the app, the system settings page for this
            // package is opened so the user can enable them.
            if(!notifyMethod.areNotificationsEnabled()) {
                Intent intentSet = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intentSet.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
                this.startActivity(intentSet);
            }

            // userReports must be assigned before buildReportList and the management loop below
            // read it.
            userReports = this.app.collectReportList;
            buildReportList();

            String url;
            String name1;
            int iCount = 5;
            int tempId = 0;

            // Builds five management entries with ids 10001 to 10005. These never collide with
            // report ids 1 to 30, so they share reportInfoMap and are also kept in manageInfoMap.
            // Each has type 1 and is marked added when its id is in userReports.
            for(int j = 0; j < iCount; j++)
            {
                UserReportLiteInfo m_reportInfo = new UserReportLiteInfo();

                url = StringBuilderUtil.concat(this.app.baseUrl, "h5/index.html#/pages/operation/");

                tempId = 10000 + j + 1;
                if(tempId == 10001) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(url, "vehicle/vehicleManage?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(this.app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.manageName1);
                    m_reportInfo.setInfoUrl(url);
                    m_reportInfo.setInfoImageId(MipmapIds.report_page_mag_1);
                    m_reportInfo.setInfoName(name1);

                }
                else if(tempId == 10002) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(url, "company/companyManage?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(this.app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.manageName2);
                    m_reportInfo.setInfoUrl(url);
                    m_reportInfo.setInfoImageId(MipmapIds.report_page_mag_2);
                    m_reportInfo.setInfoName(name1);

                }
                else if(tempId == 10003) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(url, "userRole/userRoleManage?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(this.app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.manageName3);
                    m_reportInfo.setInfoUrl(url);
                    m_reportInfo.setInfoImageId(MipmapIds.report_page_mag_3);
                    m_reportInfo.setInfoName(name1);

                }
                else if(tempId == 10004) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(url, "user/userManage?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(this.app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.manageName4);
                    m_reportInfo.setInfoUrl(url);
                    m_reportInfo.setInfoImageId(MipmapIds.report_page_mag_4);
                    m_reportInfo.setInfoName(name1);

                }else if(tempId == 10005) {
                    StringBuilder builder = android.support.v4.media.StringConcat.builder(url, "image/ImageManage?language=");
                    url = android.support.v4.media.StringConcat.finishWithLanguage(this.app, builder, "&jsessionId=");
                    name1 = this.context.getString(StringResourceIds.manageName5Ex);
                    m_reportInfo.setInfoUrl(url);
                    m_reportInfo.setInfoImageId(MipmapIds.report_page_mag_5);
                    m_reportInfo.setInfoName(name1);

                }
                m_reportInfo.setnType(1);
                for(int k = 0; k < userReports.size(); k++)
                {
                    if(tempId == ((UserReportLite)userReports.get(k)).getId())
                    {
                        m_reportInfo.setmAddCol(true);
                        break;
                    }
                }
                manageInfoMap.put(tempId,m_reportInfo);
                reportInfoMap.put(tempId,m_reportInfo);
            }

            if(prefLoader == null) {
                IndexDataLoader tempprefLoader = new IndexDataLoader(this, this.context, this.prefs, this.app);

                prefLoader = tempprefLoader;

                if(prefLoader.loadThread == null) {
                    IndexDataLoader.logger.debug("LoadDataThread Start");
                    prefLoader.cancelled = false;
                    prefLoader.loadThread = new LoaderThread(prefLoader,6);
                    prefLoader.loadThread.start();
                }
            }

            this.app.initType1Codes();
            this.app.initType2Codes();
            this.app.initType3Codes();

            // alarmCount was reset to 0 above, so this call hides the badge at start.
            updateAlarmBadge(this.app.alarmCount);

            // Binding fails only by returning false, which is logged; the activity continues
            // without the service.
            boolean isSvcOpen = bindService(new Intent(this.context, WebSocketService.class), serviceConnection,Context.BIND_AUTO_CREATE);
            if (!isSvcOpen) {
                logger.info("MainActivity WebSocketServiceIntent Fail");
            }
        }
        // Runs in both modes: the assistant is attached when its session is loaded, and shown
        // unless the app hides it.
        if (SessionState.getInstance().loaded) {
            AiAssistantManager.getInstance().attach(this);
            if (!app.hideAiAssistant) {
                AiAssistantManager.getInstance().show();
            }
        }
        // Runs last, so any target opens on top of a fully built main screen.
        handleNavigateTarget();
    }

    /**
     * Inflates one tab indicator, whose layout must keep the icon at child 0 and the label at
     * child 1. The view is then used as the indicator of a tab spec that shows the given intent.
     * Only the "alarminfoTAB" tag stores its badge view in newMessageBadge.
     */
    public final void addTab(TabWidget strip, int label, int icon, String tag, Intent content){

        RelativeLayout indicatorView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(LayoutIds.tab_indicator, strip, false);

        if (tag.equals("alarminfoTAB")) {
            newMessageBadge = (TextView) indicatorView.findViewById(Id.main_tab_new_message);
        }

        TextView tabLabel = (TextView) indicatorView.getChildAt(1);
        ImageView tabIcon = (ImageView) indicatorView.getChildAt(0);

        tabLabel.setText(label);
        tabIcon.setBackgroundResource(icon);

        TabHost.TabSpec specObject = tabHost.newTabSpec(tag);
        specObject.setIndicator(indicatorView);
        specObject.setContent(content);
        tabHost.addTab(specObject);

    }

    /**
     * Needs newMessageBadge, which only the alarm tab sets. A zero or negative count hides it; 1
     * to 99 shows the number; above 99 shows "99+". For example, 7 shows "7" and 150 shows "99+".
     */
    public final void updateAlarmBadge(int badgeCount){

        if (0 == badgeCount || badgeCount < 0)
            newMessageBadge .setVisibility(View.GONE);
        else {
            newMessageBadge.setVisibility(View.VISIBLE);
            if (badgeCount > 99) {
                this.newMessageBadge .setText("99+");
            } else {
                this.newMessageBadge .setText(String.valueOf(badgeCount));
            }
        }
    }

    /**
     * Loads every stored bulletin into bulletinById keyed by buId; when two rows share a buId, the
     * later row replaces the earlier one. Nothing is loaded when the alarm database is not open.
     */
    public final void loadBulletins() {
        if (this.alarmDb != null) {
            Cursor cursor = this.alarmDb.rawQuery("SELECT * FROM bulletin_info_log", null);
            while (cursor.moveToNext()) {
                SqlBulletinInfo bulletinInfo = new SqlBulletinInfo();
                int buId = cursor.getInt(cursor.getColumnIndex("buId"));
                bulletinInfo.setSqlId(buId);
                bulletinInfo.setSqlIsRead(cursor.getInt(cursor.getColumnIndex("buIsRead")));
                bulletinInfo.setSqlContent(cursor.getString(cursor.getColumnIndex("buContent")));
                bulletinInfo.setSqlTitle(cursor.getString(cursor.getColumnIndex("buTitle")));
                bulletinInfo.setSqlCreateTime(cursor.getString(cursor.getColumnIndex("buCreateTime")));
                bulletinInfo.setSqlUpdateTime(cursor.getString(cursor.getColumnIndex("buUpdateTime")));
                bulletinById.put(buId, bulletinInfo);
            }
            cursor.close();
        }
    }

    @Override
    public final void onPause() {

        logger.log(Level.INFO, "MainActivity onPause");
        // Kept true while paused as well; only onDestroy sets it false.
        GViewerApp.alarmReceiverReady = true;
        super.onPause();
    }

    @Override
    public final void onStart(){
        super.onStart();
    }

    /**
     * Registers the push receiver once per activity, on the first resume. It stays registered
     * across pauses and is removed only in onDestroy. Registration uses the application context,
     * not exported and with priority 1000, and onDestroy unregisters through that same context.
     */
    @Override
    public final void onResume() {

        super.onResume();
        GViewerApp.alarmReceiverReady = true;

        logger.log(Level.INFO, "MainActivity onResume");
        if (this.pushReceiver == null) {
            this.pushReceiver = new PushAlarmMessageReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
            filter.addAction("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_NUM_FLASH");
            filter.addAction("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
            context.registerReceiver(this.pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        }
    }

    /**
     * Releases resources in roughly the reverse of setup: assistant overlay, image queue thread,
     * native client, timer, receiver, loader threads, databases, dialog, pending HTTP calls, push
     * client and finally the service binding. The databases are closed but their fields keep the
     * closed handles.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AiAssistantManager.getInstance().release();
        ChatAssistant assistant = ChatAssistant.getInstance();
        // The floating view is removed from the window manager before the assistant's static
        // instance is dropped, so the overlay does not outlive the activity.
        View floatView = assistant.floatView;
        if (floatView != null) {
            ViewManager windowManager = assistant.windowManager;
            if (windowManager != null) {
                windowManager.removeView(floatView);
                assistant.floatView = null;
            }
        }
        ChatAssistant.instance = null;
        logger.log(Level.INFO, "MainActivity onDestroy");
        // The thread reference is cleared before the interrupt, and the queue is then dropped.
        if (this.pushRegistrar != null) {
            Thread registerThread = this.pushRegistrar.thread;
            if (registerThread != null) {
                this.pushRegistrar.thread = null;
                registerThread.interrupt();
            }
            this.pushRegistrar = null;
        }

        // Pairs with NetClient.Initialize in onCreate.
        NetClient.UnInitialize();

        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }

        this.refreshTimer = null;

        if (this.pushReceiver != null) {
            // Must use the same application context as registerReceiver in onResume.
            this.context.unregisterReceiver(this.pushReceiver);
            this.pushReceiver = null;
        }

        GViewerApp.alarmReceiverReady = false;

        if (this.sqlLoader != null) {
            this.sqlLoader.stop();
            this.sqlLoader = null;
        }

        // The stopped flag is set before the interrupt, and the worker reference is cleared in
        // between.
        if (this.dataLoader != null) {
            Thread worker = this.dataLoader.worker;
            if (worker != null) {
                this.dataLoader.stopped = true;
                this.dataLoader.worker = null;
                worker.interrupt();
            }
            this.dataLoader = null;
        }

        if(sqlUtil != null) {
            sqlUtil.stop();
            sqlUtil = null;
        }
        if(prefLoader != null) {
            prefLoader.stop();
            prefLoader = null;
        }

        if(mapLoader != null) {
            mapLoader.stop();
            mapLoader = null;
        }

        if(this.alarmDb != null)
            this.alarmDb.close();
        if(this.gpsDb != null)
            this.gpsDb.close();

        if (exitDialog != null) {
            exitDialog.dismiss();
        }

        // Cancels every queued and running request on the shared HTTP client and empties
        // HttpUtil's cache map, so no callback arrives for this finished activity.
        OkHttpClient client = HttpUtil.client;
        if (client != null) {
            client.dispatcher().cancelAll();
        }
        HashMap requests = HttpUtil.cache;
        if (requests != null) {
            requests.clear();
        }
        if (PushMegBase.getInstance() != null) {
            PushMegBase.getInstance().onRelease();
        }
        // The shared push instance is cleared even when it was already null.
        PushMegBase.setInstance(null);

        // Mirrors the bind in onCreate, which happens only outside direct mode.
        if(this.serviceConnection != null && !this.app.directMode) {
            unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }

    }

    /**
     * Dispatches the app's push broadcasts by action. The actions are push id registration, alarm
     * data, alarm show, sign-out codes, read counts, badge refresh and playback fullscreen. Each
     * branch reads its own extras and calls back into the enclosing activity.
     */
    public class PushAlarmMessageReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            MainActivity activity = MainActivity.this;
            // When push is disabled, a new push id is ignored before it is stored.
            if (!GViewerApp.pushEnabled && "net.renvonia.MESSAGE_RECEIVED_PUSH_ID".equals(intent.getAction())) {
                return;
            }
            // Saves the id and channel to preferences and to the app before the server is told, so
            // later login and logout URLs use them.
            if ("net.renvonia.MESSAGE_RECEIVED_PUSH_ID".equals(intent.getAction())) {
                String pushId = intent.getExtras().getString("extra_push_id");
                int pushType = intent.getExtras().getInt("extra_push_type");
                logger.info("MainActivity onReceiveClientId  pushID:" + pushId + " type:" + pushType);
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("push_id", pushId);
                prefsEditor.putInt("push_channel_num", pushType);
                prefsEditor.commit();
                activity.app.pushId = pushId;
                activity.app.pushChannelNum = pushType;

                StringBuilder builder = new StringBuilder().append(activity.app.baseUrl)
                        .append("LoginAction_enablePush.action?appType=2&type=2&language=");
                String url = android.support.v4.media.StringConcat.finishWithLanguage(activity.app, builder, "&enablePush=1");
                // Servers from version 12.0 get the channel as pushTypeEx and the id as an encoded
                // devPushToken. An empty id sends no request at all.
                if(activity.app.serverVersion >= 12.0) {
                    if ((activity.app.pushId != null) && !activity.app.pushId.isEmpty()) {
                        url += "&pushTypeEx=" + pushType;
                        try {
                            url += "&devPushToken=" + URLEncoder.encode(activity.app.pushId, "UTF-8");
                        }catch(Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else
                        return;
                }
                else {
                    // Older servers only know channels 0 to 2: 0 sends the id as register, 1 as
                    // pushRegisterID and 2 as googlePushId. For example, type 1 with id "abc" adds
                    // "&pushType=1&pushRegisterID=abc". Channels 3 and up send the base URL
                    // without any channel or id.
                    if(pushType < 3) {
                        url += "&pushType=" + pushType;
                        if (pushType == 0) {
                            if ((activity.app.pushId != null) && !activity.app.pushId.isEmpty()) {
                                url += "&register=" + activity.app.pushId;
                            } else {
                                return;
                            }
                        } else if (pushType == 1) {
                            if ((activity.app.pushId != null) && !activity.app.pushId.isEmpty()) {
                                url += "&pushRegisterID=" + activity.app.pushId;
                            } else {
                                return;
                            }
                        } else if (pushType == 2) {
                            if ((activity.app.pushId != null) && !activity.app.pushId.isEmpty()) {
                                url += "&googlePushId=" + activity.app.pushId;
                            } else {
                                return;
                            }
                        }
                    }
                }
                String logInfo = android.support.v4.media.StringConcat.concat("requestLoginEnablePush url :", url);
                logger.debug(logInfo);
                HttpUtil.getWithHeaders(url, null, new PushAlarmListener());
            } else if ("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO".equals(intent.getAction())) {
                // Alarm data is dropped when the alarm database is not open (direct mode or a
                // failed open) or when receiving is turned off.
                if ((activity.alarmDb == null)||(!activity.app.alarmReceiveEnabled)) {
                    return;
                }
                String message = intent.getExtras().getString("push_alarm_key_message");
                // showAlert defaults to false, so only senders that set push_alarm_show cause the
                // detail page to open.
                boolean showAlert = intent.getExtras().getBoolean("push_alarm_show", false);
                logger.info("MainActivity handlerAlarmInfo  extras:" + message);
                Log.d("GViewerApp", "handlerAlarmInfo extras:" + message);
                handleAlarmJson(activity, message, showAlert);
            } else if ("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW".equals(intent.getAction())) {
                String armInfoStr = intent.getExtras().getString("push_alarm_key_message");
                String taskId = intent.getExtras().getString("push_alarm_taksId_message");
                String title = intent.getExtras().getString("push_alarm_title_message");
                // A JSON payload reads the stored handle state for the same GUID and device. If
                // several rows match, the last row read wins; with none, it stays 0. Without JSON,
                // the taskId is resolved through guidByTaskId and alarmByGuid, which
                // handleAlarmJson filled.
                if (armInfoStr != null) {
                    if (activity.alarmDb == null) {
                        return;
                    }
                    try {
                        JSONObject armInfoJson = new JSONObject(armInfoStr);
                        if (armInfoJson.length() > 0) {
                            int state = 0;
                            PushAlarmStatus pushAlarmMsg = PushAlarmStatus.parseJsonObject(activity, armInfoJson);
                            Cursor eachCursor = activity.alarmDb.rawQuery("SELECT * FROM alarm_log WHERE ArmGuid = ? and DevIDNO = ?", new String[]{pushAlarmMsg.getArmGuid(), pushAlarmMsg.getDevIDNO()});
                            while (eachCursor.moveToNext()) {
                                state = eachCursor.getInt(eachCursor.getColumnIndex("handle"));
                                logger.log(Level.INFO, "PushAlarmMessageReceiver IsHandleAlarm: " + state);
                            }
                            eachCursor.close();
                            PushAlarmMsg mPushAlarmMsg = PushAlarmMsg.paresPushAlarmStatus(activity.app, pushAlarmMsg);
                            mPushAlarmMsg.setHandelStatus(state);
                            showAlarmDetail(activity, mPushAlarmMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(taskId)) {
                    String guid = (String) activity.app.guidByTaskId.get(taskId);
                    String msg = android.support.v4.media.StringConcat.builder("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW title:",
                            title, " taskId:", taskId, "guid:").append(guid).toString();
                    logger.debug(msg);

                    if(guid != null && !guid.isEmpty()) {
                        PushAlarmMsg mPushAlarmMsg = (PushAlarmMsg) activity.app.alarmByGuid.get(guid);
                        showAlarmDetail(activity, mPushAlarmMsg);
                    }
                }

            } else if ("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7".equals(intent.getAction())) {
                // A missing extra gives code 0, which is not in the logout list, so signOutByCode
                // takes the background re-login path.
                int Result = intent.getIntExtra("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7_NAME", 0);
                signOutByCode(activity, Result);
            } else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ".equals(intent.getAction())) {
                int whichMessage = intent.getExtras().getInt("push_alarm_num");
                // A negative count is clamped to 0, which hides the badge.
                if (whichMessage < 0) {
                    whichMessage = 0;
                }
                activity.updateAlarmBadge(whichMessage);
            } else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_NUM_FLASH".equals(intent.getAction())) {
                // Shows the app's current alarmCount instead of a count taken from the broadcast.
                activity.updateAlarmBadge(activity.app.alarmCount);
            } else if("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN".equals(intent.getAction())) {
                boolean fullScreen_message = intent.getExtras().getBoolean("fullScreen_message");
                // Fullscreen playback hides the tab bar, and any other value shows it again.
                if(fullScreen_message) {
                    activity.tabWidget.setVisibility(View.GONE);
                }
                else
                    activity.tabWidget.setVisibility(View.VISIBLE);
            }
        }
    }

}
