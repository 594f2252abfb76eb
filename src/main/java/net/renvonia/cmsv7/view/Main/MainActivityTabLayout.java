/*
 * Main tabbed screen after login. onCreate hands the activity's shared collections to the
 * application object, opens a per-host address database and a per-host, per-account alarm database
 * (adding any missing columns), and starts several background loader threads. It then builds four
 * tabs plus report and management menu entries, schedules a 30-second refresh timer and staggered
 * handler messages, and binds the WebSocket service. Incoming push alarms go through
 * saveAlarmStatus, which inserts or updates an alarm_log row, updates in-memory maps and the
 * alarm-tab badge, and may rebroadcast the alarm. onDestroy tears down the threads, receiver,
 * databases, HTTP state and service binding in turn.
 */
package net.renvonia.cmsv7.view.Main;

import app.res.Drawable2;
import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.tabres.TabViewIds;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ScreenBroadcastReceiver;
import androidx.fragment.app.Fragment;

import alarm.dialog.AlarmActionListener;

import app.adapter.TabFragmentAdapter;
import app.alarm.IndexDataLoader;
import app.alarm.MapDataLoader;
import app.alarm.ReminderSession;
import app.alarm.SortVehiInfoLoader;
import app.alarm.SqlDataLoader;
import app.callback.TaggedDispatcher;
import app.chat.AiAssistantManager;
import app.chat.ChatAssistant;
import app.chat.SessionState;
import app.core.MessageHandler;
import app.util.StringUtils2;
import app.http.HttpUtil;
import app.listeners.EmptyTabResponseListener;
import app.listeners.TabLoginResponseListener;
import app.monitor.AlarmTabFragment;
import app.monitor.MineFragment;
import app.monitor.MonitorFragment;
import app.monitor.ServerTabFragment;
import app.net.TtxNetListener;
import app.range.CoordinateConverter;
import net.renvonia.common.util.MD5EncryptUtils;
import connection.WebSocketConnection;
import task.RefreshTask;
import app.text.StringBuilderUtil;
import app.util.TimeUtils;
import util.CommandQueue;
import util.JsScriptBuilder;
import app.util.ToastUtil;

import com.renvonia.gviewer.NetClient;
import com.blankj.utilcode.util.LoaderThread;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.umeng.socialize.UMShareAPI;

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

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.TabEntity;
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
import net.renvonia.cmsv7.view.BaseActivity;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import net.renvonia.cmsv7.widget.NoScrollViewPager;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityTabLayout extends BaseActivity {
    public static final Logger LOGGER = LoggerFactory.getLogger();

    public GViewerApp app;
    /**
     * Set to the application context in onCreate. The alarm receiver is registered and
     * unregistered through this same context, so the two calls must keep using it.
     */
    public Context context = null;

    /**
     * Each loader is started on its own LoaderThread in onCreate only when the field is still
     * null, and is stopped and nulled in onDestroy.
     */
    public ReminderSession monitorLoader;
    public SqlDataLoader serverLoader;

    public CommonTabLayout tabLayout;
    public NoScrollViewPager viewPager;
    /**
     * Has five slots, but onCreate fills only indexes 0 to 3.
     */
    public Fragment []fragments;
    public Timer timer;
    /**
     * Used as both the first delay and the period of RefreshTask, so the first refresh runs 30 s
     * after onCreate and then every 30 s.
     */
    public final int refreshIntervalMs = 30000;
    /**
     * Receives the delayed messages posted here: what 106, 107 and 108 from onCreate, and what 3
     * from saveAlarmStatus carrying the safety type in arg1.
     */
    public MessageHandler handler;

    /**
     * This collection and the following ones through manageCategories are created by the activity
     * and assigned onto the application object in onCreate, so other components reading app share
     * these very instances.
     */
    public final ArrayList vehicleList = new ArrayList();
    public final ArrayList deviceList = new ArrayList();
    /**
     * Stays null if openOrCreateDatabase throws in onCreate; hasAlarmRecord and loadBulletins
     * check alarmDb for null before using it.
     */
    public SQLiteDatabase gpsDb = null;
    public SQLiteDatabase alarmDb = null;

    public final Vector fenceList = new Vector();

    public CommandQueue alarmThread;
    /**
     * Also published as app.addressCache. saveAlarmStatus requests an address lookup only for
     * positions that have no entry here.
     */
    public final ConcurrentHashMap armPositionMap = new ConcurrentHashMap();
    /**
     * Maps alarm GUID to the latest PushAlarmMsg. An update for an existing GUID replaces the
     * earlier value.
     */
    public final ConcurrentHashMap alarmMessageMap = new ConcurrentHashMap();
    /**
     * Maps a task id to the GUID of the alarm most recently seen for that task.
     */
    public final ConcurrentHashMap taskAlarmMap = new ConcurrentHashMap();
    /**
     * Set to true when saveAlarmStatus posts its delayed what=3 message. Nothing in this class
     * clears it, so from here it allows only one such post.
     */
    public boolean alarmDelayPosted = false;

    // 报表及信息管理
    public final HashMap tempInfoMap = new HashMap();
    public final HashMap reportInfoMap = new HashMap();
    public final HashMap reportInfoMapEx = new HashMap();
    public final HashMap manageInfoMap = new HashMap();

    public final ArrayList alarmEntries = new ArrayList();

    public final ArrayList alarmTypes = new ArrayList();
    public final ArrayList alarmFragments = new ArrayList();
    public final ArrayList alarmSignals = new ArrayList();
    public final ArrayList sqlBulletins = new ArrayList();  // 公告
    public final HashMap bulletinMap = new HashMap();
    /**
     * Index 0 starts as the "no alarm" text and saveAlarmStatus overwrites it with a summary of
     * the latest alarm. Index 1 is a second home-screen line added in onCreate.
     */
    public final ArrayList alarmTitles = new ArrayList();
    public final ArrayList velocityTypes = new ArrayList();
    public final ArrayList reportCategories = new ArrayList();
    public final ArrayList manageCategories = new ArrayList();
    /**
     * Taken from app.collectReportList in onCreate. It must be non-null before buildReportInfos
     * and the management loop call size() on it.
     */
    public List userReports = null;
    public IndexDataLoader dataLoader;
    public MapDataLoader reportLoader;
    public SortVehiInfoLoader sqlLoader;
    /**
     * Passed to TabFragmentAdapter together with tabFragmentsFlat, but nothing in this class adds
     * to it.
     */
    public final ArrayList tabFragmentList = new ArrayList();
    /**
     * addTab appends a fragment here only when it is non-null, while tabEntities always grows. The
     * two lists line up by position only while every tab gets a fragment.
     */
    public final ArrayList tabFragmentsFlat = new ArrayList();
    public final ArrayList tabEntities = new ArrayList();
    /**
     * Tab selected when onCreate sets up the tab bar.
     */
    public int currentTab = 0;
    /**
     * Registered once in onResume (guarded by the null check) and unregistered and nulled in
     * onDestroy.
     */
    public ScreenBroadcastReceiver alarmReceiver; // 广播接收器
    public AlertDialog alertDialog;
    /**
     * Created when the field is initialised, bound in onCreate, then unbound and set to null in
     * onDestroy, so it is unbound at most once.
     */
    public WebSocketConnection webSocketConnection = new WebSocketConnection(this, 3);
    public NetClient netClient;
    public SharedPreferences prefs;

    /**
     * Decides what to do when the server signals a forced session change. Types 23, 9, 5, 2, 20
     * and 22 each pick a localized message and log out. Every other type silently logs in again
     * with the stored account, password and push identifiers, and the reply goes to
     * TabLoginResponseListener.
     */
    public static void handleSignOutType(MainActivityTabLayout activity, int type) {
        String message;
        boolean signOut;
        if (type == 23) {
            message = activity.context.getString(StringResourceIds.monitorActivity_del_company);
            signOut = true;
        } else if (type == 9) {
            message = activity.context.getString(StringResourceIds.monitorActivity_modify_vel_info);
            signOut = true;
        } else if (type == 5) {
            message = activity.context.getString(StringResourceIds.monitorActivity_modify_account_info);
            signOut = true;
        } else if (type == 2) {
            message = activity.context.getString(StringResourceIds.monitorActivity_modify_role_permisssions);
            signOut = true;
        } else if (type == 20) {
            message = activity.context.getString(StringResourceIds.monitorActivity_App_Number_Plate);
            signOut = true;
        } else if (type == 22) {
            message = activity.context.getString(StringResourceIds.monitorActivity_current_user_log_out);
            signOut = true;
        } else {
            message = "";
            signOut = false;
        }
        // The sign-out path returns here, so the re-login request below is sent only for types not
        // listed above.
        if (signOut) {
            activity.logout(message);
            return;
        }
        // 重新登录
        GViewerApp app = activity.app;
        // The update parameter is the fixed text gViewerAndroid when the package name equals
        // either of the two listed names, and the package name itself otherwise.
        String update = !GViewerApp.packageName.equals("com.renvonia.cmsv7baidu")
                && !GViewerApp.packageName.equals("com.renvonia.cmsv7") ? GViewerApp.packageName : "gViewerAndroid";
        String token = app.pushToken;
        // An absent or empty stored push_alarm_uuid falls back to a fixed literal, so appId is
        // never empty in the URL.
        String appId = activity.prefs.getString("push_alarm_uuid", "");
        if (appId == null || appId.isEmpty()) {
            appId = "12345678901";
        }
        String password = app.userPassword;
        String register = "2345678901jiguang";
        String pushRegisterId = "1234567890getui";
        String googlePushId = "3456789012google";
        // pushChannelNum 0, 1 or 2 decides which one of register, pushRegisterID or googlePushId
        // carries the token; the other two keep their default literals. For example, with channel
        // 1 and token abc, pushRegisterID=abc is sent. token.isEmpty() needs app.pushToken to be
        // non-null.
        if (!token.isEmpty()) {
            if (app.pushChannelNum == 0) {
                register = token;
            } else if (app.pushChannelNum == 1) {
                pushRegisterId = token;
            } else if (app.pushChannelNum == 2) {
                googlePushId = token;
            }
        }
        int pushType = app.pushChannelNum;
        // Sent as pushType. It is 1 only when the channel number is above 2 and plainPush is
        // false. Channel 3 with plainPush false gives 1, channel 3 with plainPush true gives 0,
        // and channel 1 always gives 0. The raw channel number goes separately as pushTypeEx.
        int pushTypeParam = pushType > 2 && !app.plainPush ? 1 : 0;
        HashMap params = new HashMap();
        // Only userAccount is URL-encoded here. The password travels as the
        // MD5EncryptUtils.encrypt result, and the other values are appended as they are.
        String url = app.baseUrl + "LoginAction_loginMobile.action?"
                + "update=" + update
                + "&server=login&userAccount=" + URLEncoder.encode(app.userAccount)
                + "&encryptPwd=" + MD5EncryptUtils.encrypt(password)
                + "&isApp=1&type=2&language=" + app.getLanguage()
                + "&enablePush=0&appType=2&appId=" + appId
                + "&pushType=" + pushTypeParam
                + "&pushRegisterID=" + pushRegisterId
                + "&googlePushId=" + googlePushId
                + "&register=" + register
                + "&rtpVersion=2&pushTypeEx=" + pushType;
        // devPushToken is encoded as UTF-8. If encoding throws, the parameter is left off and the
        // login request is still sent.
        try {
            url = url + "&devPushToken=" + URLEncoder.encode(app.pushToken, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtil.getWithHeaders(url, params, new TabLoginResponseListener(activity));
    }

    /**
     * Builds the URL of a web page for one pushed alarm and opens it in WebViewActivity with
     * request code 1. specialType 0 builds the generic h5 alarm detail page, 1 the inspection page
     * and 2 the supervision page. Any other value opens the web view with an empty title and URL.
     */
    public static void openAlarmDetail(MainActivityTabLayout activity, PushAlarmMsg msg) {
        GViewerApp app = activity.app;
        String jsession = app.jsessionId;
        JsScriptBuilder urlBuilder = new JsScriptBuilder(app.baseUrl, 1);
        int specialType = msg.getSpecialType();
        String title = "";
        String url;
        // For specialType 0 the alarm is packed into a VehicleAlarmDetail, serialized with
        // CoordinateConverter.toJson and URL-encoded into the info parameter.
        if (specialType == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(app.baseUrl).append("h5/index.html#/pages/alarmmsg/alarmDetail?isApp=1&jsessionId=")
                    .append(jsession).append("&toMap=");
            sb.append(app.getToMap()).append("&language=");
            String prefix = sb.append(app.getLanguage()).append("&info=").toString();
            TimeUtils.toInteger(msg.getAlarmType()).intValue();
            VehicleAlarmDetail detail = new VehicleAlarmDetail();
            // The alarm time is stored as epoch milliseconds parsed from the message's time text.
            long time = TimeUtils.parseTime(msg.getTime()).getTime();
            String driverName = "";
            // Driver name stays empty when the driver id is unknown or its name is null.
            DriverInfo driver = app.getDriverInfo(msg.getDriverId());
            if (driver != null && driver.getDn() != null) {
                driverName = driver.getDn();
            }
            detail.setD(driverName);
            detail.setT(time);
            detail.setG(msg.getArmPostion());
            detail.setV(msg.getVehiIDNO());
            detail.setA(msg.getAlarmTypeStr());
            detail.setGu(msg.getAlarmGuid());
            detail.setDv(msg.getDevId());
            detail.setArm(msg.getAlarmType());
            detail.setS(TimeUtils.toInteger(msg.getAlarmSpeed()));
            VehicleInfo vehicle = app.getVehicleByPlate(msg.getVehiIDNO());
            // hasTTs becomes 1 only when the plate resolves to a known vehicle whose hasTts() is
            // true.
            detail.setHasTTs(0);
            if (vehicle != null && vehicle.hasTts()) {
                detail.setHasTTs(1);
            }
            // The admin account always gets hasHp 0. Other accounts get 1 unless
            // app.isAllowedType("1050") is true, which sets it back to 0.
            if (app.userAccount.equals("admin")) {
                detail.setHasHp(0);
            } else {
                detail.setHasHp(1);
                if (app.isAllowedType("1050")) {
                    detail.setHasHp(0);
                }
            }
            detail.setH(1);
            detail.setUnit(app.speedUnit);
            url = prefix + URLEncoder.encode(CoordinateConverter.toJson(detail));
            title = msg.getAlarmTypeStr();
        } else if (specialType == 1) {
            // 巡检
            urlBuilder.append("808gps/mobile/inspectMobile.html?ArmGuid=");
            urlBuilder.append(msg.getAlarmGuid());
            urlBuilder.append("&p1=" + msg.getP1());
            urlBuilder.append("&p2=" + msg.getP2());
            urlBuilder.append("&p3=" + msg.getP3());
            // Status lines split on CRLF are each followed by <br/>, so "a\r\nb" becomes
            // "a<br/>b<br/>".
            String[] lines = msg.getAlarmStatus().split("\r\n");
            String content = "";
            for (int i = 0; i < lines.length; i++) {
                content = content + lines[i] + "<br/>";
            }
            urlBuilder.append("&content= " + content);
            String alarmDesc = msg.getAlarmDesc();
            // objID is the text before the first '|' and serverId is the second ';'-separated
            // part. For "12|x;34" this gives objID 12 and serverId 34. A description without '|'
            // makes substring throw, and one without ';' leaves serverId empty.
            String objId = alarmDesc.substring(0, alarmDesc.indexOf("|"));
            String[] parts = alarmDesc.split(";");
            String serverId = "";
            if (parts.length > 1) {
                serverId = parts[1];
            }
            urlBuilder.append("&objID=" + objId);
            urlBuilder.append("&serverId=" + serverId);
            urlBuilder.append("&ArmTime=" + msg.getTime());
            urlBuilder.append("&jsession=" + jsession);
            urlBuilder.append("&handleStatus=" + msg.getHandelStatus());
            urlBuilder.append("&toMap=" + app.getToMap());
            urlBuilder.append("&language=" + app.getLanguage());
            urlBuilder.append("&userId=" + app.accountId);
            url = urlBuilder.toString();
            title = msg.getAlarmTypeStr();
        } else if (specialType == 2) {
            // 督办
            urlBuilder.append("808gps/mobile/alarmSupervision.html?vehiIdno=");
            urlBuilder.append(msg.getVehiIDNO());
            urlBuilder.append("&ArmTime=" + msg.getTime());
            urlBuilder.append("&ArmGuid=" + msg.getAlarmGuid());
            urlBuilder.append("&jsession=" + jsession);
            urlBuilder.append("&handleStatus=" + msg.getHandelStatus());
            urlBuilder.append("&toMap=" + app.getToMap());
            urlBuilder.append("&language=" + app.getLanguage());
            urlBuilder.append("&userId=" + app.accountId);
            url = urlBuilder.toString();
            title = msg.getAlarmTypeStr();
        } else {
            url = "";
        }
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setClass(activity.context, WebViewActivity.class);
        // The result comes back through onActivityResult, which only forwards it to UMShareAPI.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Stores one pushed alarm given as JSON. Alarms of type 113 are kept only with armInfo 29 or
     * 21; other alarms are kept only when their plate belongs to a known vehicle. The row is
     * upserted by ArmGuid into alarm_log, then in-memory state, the badge and an optional
     * broadcast are updated. Every exception is caught and printed, so the caller gets no signal
     * of failure.
     */
    public static void saveAlarmStatus(MainActivityTabLayout activity, String json, boolean showAlarm) {
        GViewerApp app = activity.app;
        try {
            JSONObject object = new JSONObject(json);
            // An empty JSON object is ignored before any parsing.
            if (object.length() <= 0) {
                return;
            }
            PushAlarmStatus status = PushAlarmStatus.parseJsonObject(activity, object);
            int driverId = status.getDriverId();
            int driverSource = status.getDriverSource();
            int jingdu = status.getJingdu();
            int weidu = status.getWeidu();
            int armType = status.getArmType();
            int specialType = 0;
            boolean valid;
            // For type 113, armInfo 29 sets specialType 2 and armInfo 21 sets specialType 1, which
            // are the supervision and inspection pages in openAlarmDetail. Any other armInfo drops
            // the alarm.
            if (armType == 113) {
                int armInfo = status.getArmInfo();
                if (armInfo == 29) {
                    specialType = 2;
                    valid = true;
                } else if (armInfo == 21) {
                    specialType = 1;
                    valid = true;
                } else {
                    valid = false;
                }
            } else {
                valid = app.getVehicleByPlate(status.getVehiIDNO()) != null;
            }
            if (!valid) {
                return;
            }
            // The time column records when this device received the alarm, formatted with an
            // English locale so the digits stay ASCII.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    .format(Calendar.getInstance().getTime());
            ContentValues values = new ContentValues();
            // safeType: a null safety flag asks app.getSafeType for the alarm type. A flag above 0
            // maps level below 2 to 3, level 2 to 2, and level above 2 to 1. A flag of 0 or less
            // gives 0. For example, safety 1 with level 3 gives 1.
            int safeType = 2;
            if (status.getSafety() == null) {
                safeType = app.getSafeType(status.getArmType());
            } else if (status.getSafety() > 0) {
                int safetyLevel = status.getSafetyLevel();
                if (safetyLevel < 2) {
                    safeType = 3;
                } else if (safetyLevel != 2) {
                    safeType = 1;
                }
            } else {
                safeType = 0;
            }
            values.put("ArmDesc", status.getArmDesc());
            values.put("ArmFlag", status.getArmFlag());
            values.put("ArmGuid", status.getArmGuid());
            values.put("ArmPos", status.getArmPos());
            values.put("ArmStatus", status.getArmStatus());
            values.put("ArmTime", status.getArmTime());
            values.put("ArmType", status.getArmType());
            values.put("ArmTypeStr", status.getArmTypeStr());
            values.put("DevIDNO", status.getDevIDNO());
            values.put("VehiIDNO", status.getVehiIDNO());
            values.put("time", time);
            values.put("ArmInfo", status.getArmInfo());
            values.put("p1", status.getP1());
            values.put("p2", status.getP2());
            values.put("p3", status.getP3());
            values.put("p4", status.getP4());
            values.put("ArmImgFile", TimeUtils.nullToEmpty(status.getArmImgFile()));
            values.put("ArmSpeed", TimeUtils.toInteger(status.getArmSpeed()));
            values.put("Desc", TimeUtils.nullToEmpty(status.getDesc()));
            values.put("DriverId", driverId);
            values.put("DriverSource", driverSource);
            values.put("SrcArmType", TimeUtils.toInteger(status.getArmType()));
            values.put("SrcTime", TimeUtils.nullToEmpty(status.getSrcTime()));
            values.put("handle", 0);
            values.put("safetype", safeType);
            values.put("isRead", 0);
            values.put("specialType", specialType);
            values.put("TaskId", TimeUtils.nullToEmpty(status.getTaskId()));
            // Looking up the GUID first keeps at most one alarm_log row per ArmGuid written by
            // this method: a repeat push updates that row in place instead of adding another.
            boolean exists = activity.hasAlarmRecord(status.getArmGuid());

            long result;
            boolean isUpdate;
            if (exists) {
                String[] args = {status.getArmGuid()};
                result = activity.alarmDb.update("alarm_log", values, "ArmGuid = ?", args);
                LOGGER.debug("alarm update");
                isUpdate = true;
            } else {
                result = activity.alarmDb.insert("alarm_log", null, values);
                LOGGER.debug("alarm insert");
                isUpdate = false;
            }
            // insert reports failure as -1. update returns a row count, so an update that matched
            // nothing still continues.
            if (result == -1L || !valid) {
                return;
            }
            PushAlarmMsg msg = PushAlarmMsg.paresPushAlarmStatus(app, status);
            String armPosition = msg.getArmPostion();
            // The address is requested only for a position not already in the cache. When both
            // integer coordinates are 0, the request uses the message's decimal coordinates with
            // the flag set to true.
            if (armPosition != null && activity.armPositionMap.get(armPosition) == null) {
                if (jingdu == 0 && weidu == 0) {
                    app.requestAddress(0, 0, true, msg.getdJingDu(), msg.getdWeiDu());
                } else {
                    app.requestAddress(jingdu, weidu, false, 0.0, 0.0);
                }
            }

            // Replaces the first home-screen title with plate, alarm type and the "just alarmed"
            // text whenever that list is non-empty.
            ArrayList titles = activity.alarmTitles;
            if (titles != null && titles.size() > 0) {
                titles.set(0, msg.getVehiIDNO() + " " + msg.getAlarmTypeStr() + " "
                        + activity.getString(StringResourceIds.just_alarm));
            }
            // Only first-time alarms reach the app lists: slot 0 of app.alarmMessages is set to
            // this alarm (added if the list is empty). With useSpecialAlarm off, every new alarm
            // goes to addSpecialAlarm. With it on, only safeType 0 does. Any safeType other than 0
            // also goes to addAlarm.
            if (!isUpdate) {
                ArrayList latestAlarms = app.alarmMessages;
                if (latestAlarms.size() == 0) {
                    latestAlarms.add(0, msg);
                } else {
                    latestAlarms.set(0, msg);
                }
                if (!app.useSpecialAlarm) {
                    app.addSpecialAlarm(msg, true);
                } else if (safeType == 0) {
                    app.addSpecialAlarm(msg, true);
                }
                if (safeType != 0) {
                    app.addAlarm(msg, true);
                }
            }
            // Posts what=3 with the safety type after 2 s. Later alarms skip this while the flag
            // stays true, so a burst of alarms yields one message.
            if (!activity.alarmDelayPosted) {
                Message message = new Message();
                message.what = 3;
                message.arg1 = safeType;
                activity.handler.sendMessageDelayed(message, 2000L);
                activity.alarmDelayPosted = true;
            }
            activity.alarmMessageMap.put(msg.getAlarmGuid(), msg);
            activity.taskAlarmMap.put(msg.getTaskId(), msg.getAlarmGuid());
            // The badge shows app.unreadCount as it stands; this method does not change the count
            // itself.
            activity.updateTabBadge(app.unreadCount);
            // setPackage keeps the broadcast inside this app. The raw JSON travels under
            // push_alarm_key_message, and the alarm receiver registered in onResume listens for
            // this action.
            if (showAlarm) {
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
                intent.putExtra("push_alarm_key_message", json);
                intent.setPackage(app.appContext.getPackageName());
                app.appContext.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the release of the back key. If app.exitPending is set, it is cleared and the
     * event goes on to default handling. Otherwise the activity finishes at once when exitDirect
     * is set, or else asks for confirmation, and the event is consumed. Key presses, other keys
     * and every other case fall through to super.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        switch(event.getKeyCode()){
            case KeyEvent.KEYCODE_BACK: {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    //必须是按下钮已弹上才有效果
                    if (app.exitPending) {
                        app.exitPending = false;
                    } else {
                        if (app.exitDirect) {
                            finish();
                        } else {
                            alertDialog = new AlertDialog.Builder(this)
                                    .setTitle(StringResourceIds.exit_title)
                                    .setMessage(StringResourceIds.exit_tip)
                                    .setPositiveButton(getString(android.R.string.ok), new AlarmActionListener(this, 3))
                                    .setNegativeButton(getString(StringResourceIds.cancel), null)
                                    .create();
                            alertDialog.show();
                        }
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Records one tab's title and icons for the tab bar and its fragment for the pager. A null
     * fragment adds a tab button without a page.
     */
    public final void addTab(int selectedIcon, int unSelectedIcon, Fragment fragment, String title) {
        TabEntity entity = new TabEntity(title, selectedIcon, unSelectedIcon);
        tabEntities.add(entity);
        if (fragment != null) {
            tabFragmentsFlat.add(fragment);
        }
    }

    /**
     * Returns whether alarm_log already holds a row with this GUID. It returns false when the
     * alarm database is not open.
     */
    public final boolean hasAlarmRecord(String guid) {
        boolean result = false;

        if (alarmDb != null) {
            Cursor cursor = alarmDb.query("alarm_log",
                    new String[] { "ArmGuid" },
                    "ArmGuid = ?", new String[] { guid },
                    null, null, null);
            // moveToFirst is true exactly when the query returned at least one row.
            result = cursor.moveToFirst();
            cursor.close();
        }
        return result;
    }

    /**
     * Shows the message, sends the logout request, stops push alarms, and opens LoginActivity with
     * auto_login false so it does not sign in again by itself. It then clears the app caches and
     * finishes. The request's reply goes to EmptyTabResponseListener and is not awaited.
     */
    public final void logout(String message) {
        ToastUtil.show(this.context, message);
        String url;
        // Push identifiers are sent only when push is enabled. Token routing uses the same channel
        // rule as the re-login path, and pushTypeEx and devPushToken are added only for server
        // version 12.0 or later with a non-empty token.
        if (GViewerApp.pushEnabled) {
            String token = app.pushToken;
            String register = "2345678901jiguang";
            String pushRegisterId = "1234567890getui";
            String googlePushId = "3456789012google";
            if (!token.isEmpty()) {
                if (app.pushChannelNum == 0) {
                    register = token;
                } else if (app.pushChannelNum == 1) {
                    pushRegisterId = token;
                } else if (app.pushChannelNum == 2) {
                    googlePushId = token;
                }
            }
            url = app.baseUrl + "LoginAction_logout.action?isApp=1&type=2&register=" + register
                    + "&pushRegisterID=" + pushRegisterId + "&googlePushId=" + googlePushId;
            if (app.serverVersion >= 12.0 && !TextUtils.isEmpty(app.pushToken)) {
                url = url + "&pushTypeEx=" + app.pushChannelNum;
                try {
                    url = url + "&devPushToken=" + URLEncoder.encode(app.pushToken, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            url = app.baseUrl + "LoginAction_logout.action";
        }
        if (PushMegBase.getInstance() != null) {
            PushMegBase.getInstance().stopPushAlarm();
        }
        HttpUtil.getWithHeaders(url, null, new EmptyTabResponseListener());
        Intent intent = new Intent();
        intent.putExtra("auto_login", false);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        app.clearCaches();
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: the shared collections are published to app, the network client and loaders
     * start, the databases are opened before the alarm and bulletin data is used, and tabs,
     * reports, timers, notifications and the service binding come after.
     */
    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        app = (GViewerApp)getApplication();
        setContentView(Layout2.main_ex);

        context = getApplicationContext();

        // Preferences file that handleSignOutType later reads push_alarm_uuid from.
        prefs = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);
        app.reportInfoMap = reportInfoMap;
        app.reportInfoMapEx = reportInfoMapEx;
        app.manageInfoMap = manageInfoMap;
        app.tempInfoMap = tempInfoMap;
        app.useWebView = false;
        app.alarmEntries = alarmEntries;

        app.alarmTypes = alarmTypes;
        app.alarmFragments = alarmFragments;
        app.alarmSignals = alarmSignals;
        app.vehicleList = vehicleList;
        app.deviceList = deviceList;
        app.alarmMessageMap = alarmMessageMap;
        app.taskAlarmMap = taskAlarmMap;
        // gpsDb is still null here; the field is assigned again below once the database has been
        // opened.
        app.writeDb = gpsDb;
        app.addressCache = armPositionMap;
        app.fenceList = fenceList;
        app.sqlBulletins = sqlBulletins;
        app.bulletinMap = bulletinMap;
        app.velocityTypes = velocityTypes;
        app.reportCategories = reportCategories;
        app.manageCategories = manageCategories;
        // The unread alarm count starts at 0 for this screen, so updateTabBadge at the end of
        // onCreate hides the badge.
        app.unreadCount = 0;
        alarmTitles.add(0, getString(StringResourceIds.home_no_alarm));
        alarmTitles.add(1, getString(StringResourceIds.home_no_due_re));

        String szPath = context.getExternalFilesDir("").getAbsolutePath() + "/";
        netClient = new NetClient();
        // NetClient is set up with the external files directory and the current session id, with
        // an empty session when none exists.
        NetClient.Initialize(szPath);
        netClient.SetJniEnv();
        String url = app.jsessionId;
        if (url == null) {
            url = "";
        }
        NetClient.SetSession(url);
        netClient.setmClientListener(new TtxNetListener(context));
        // The directory server is configured only when both baseUrl and dirDomain are known. The
        // last argument is 1 when baseUrl contains the dirDomain text and 0 otherwise.
        if (app.baseUrl != null && app.dirDomain != null) {
            int inBaseUrl = app.baseUrl.indexOf(app.dirDomain) != -1 ? 1 : 0;
            NetClient.SetDirSvr(app.dirServer, app.dirDomain,
                    app.dirPort, inBaseUrl);
        }
        fragments = new Fragment[5];
        tabLayout = (CommonTabLayout)findViewById(ViewIds.tctab_main);
        viewPager = (NoScrollViewPager)findViewById(ViewIds.vp_main);

        // Each loader follows one pattern: construct it, clear its stop flag, wrap it in a
        // LoaderThread with its own tag number, and start it. onDestroy stops each one again.
        if (reportLoader == null) {
            reportLoader = new MapDataLoader(this, context, app);
            if (reportLoader.loadThread == null) {
                MapDataLoader.logger.debug("LoadDataThread Start");
                reportLoader.cancelled = false;
                reportLoader.loadThread = new LoaderThread(reportLoader, 5);
                reportLoader.loadThread.start();
            }
        }
        if (sqlLoader == null) {
            sqlLoader = new SortVehiInfoLoader(context, app);
            if (sqlLoader.thread == null) {
                SortVehiInfoLoader.log.debug("LoadSqlUtil Start");
                sqlLoader.stopped = false;
                sqlLoader.thread = new LoaderThread(sqlLoader, 7);
                sqlLoader.thread.start();
            }
        }

        // GPS地址解析库
        String gpsDbDir = context.getDatabasePath("gpsSql").getPath() + "/";
        // The address cache database is a separate file per host under the gpsSql database
        // directory.
        String gpsDbPath = gpsDbDir + app.host + "_cmsv7_gpsdata.db";

        try {
            gpsDb = openOrCreateDatabase(gpsDbPath, MODE_PRIVATE, null);
            // With geoMapEnabled the cache uses the vehi_gps_server_log table; otherwise
            // vehi_gps_log is used, and an older file lacking mapType gets that column added.
            if (app.geoMapEnabled) {
                String create2Sql = "CREATE TABLE IF NOT EXISTS vehi_gps_server_log"
                        + " (id integer primary key autoincrement,"
                        + "VehiGpsPos varchar(100), "
                        + " VehiGpsPosInfo varchar(100), "
                        + "mapType integer default 0)";
                gpsDb.execSQL(create2Sql);
            } else {
                String createSql = "CREATE TABLE IF NOT EXISTS vehi_gps_log"
                        + " (id integer primary key autoincrement,"
                        + "VehiGpsPos varchar(100), "
                        + " VehiGpsPosInfo varchar(100), "
                        + "mapType integer default 0)";
                gpsDb.execSQL(createSql);
                boolean hasMapType = StringUtils2.hasColumn(gpsDb,
                        "vehi_gps_log", "mapType");
                // 插入mapType字段
                if (!hasMapType) {
                    String alterMapType = "alter table vehi_gps_log"
                            + " add column mapType integer default 0";
                    gpsDb.execSQL(alterMapType);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.debug("MainActivity initGpsParseSqlData e:" + e.toString());
        }
        app.writeDb = gpsDb;

        // setting alarmDb
        String dir = context.getDatabasePath("dataSql").getPath() + "/";
        // The alarm database file is named by host and account id, so each account on each server
        // keeps its own alarm and bulletin history.
        String dataDbPath = dir + app.host + "_cmsv7_"  + app.accountId + ".db";
        try {
            alarmDb = openOrCreateDatabase(dataDbPath, MODE_PRIVATE, null);

            String createSql = "CREATE TABLE IF NOT EXISTS alarm_log"
                    + " (id integer primary key autoincrement,"
                    + "ArmGuid varchar(100) default '', "
                    + " ArmDesc varchar(100) default '',DevIDNO varchar(30) default '',"
                    + "VehiIDNO varchar(30) default '', time varchar(30) default '',"
                    + "ArmPos varchar(100) default '',ArmStatus varchar(1000) default '',"
                    + "ArmTime varchar(30) default '',ArmTypeStr varchar(100) default '',"
                    + "ArmFlag SMALLINT default 0, ArmType SMALLINT default 0, "
                    + "ArmInfo SMALLINT default 0,p1 SMALLINT default 0, "
                    + "p2 SMALLINT default 0, p3 SMALLINT default 0, p4 SMALLINT default 0,"
                    + "handle integer default 0, safetype integer default 0, "
                    + "isRead integer default 0, SrcTime varchar(100) default '', "
                    + "Desc varchar(100) default '', ArmImgFile varchar(100) default '',"
                    + "ArmSpeed integer default 0, DriverId integer default 0, "
                    + "DriverSource integer default 0, SrcArmType integer default 0, "
                    + "specialType integer default 0, TaskId varchar(100) default '')";
            alarmDb.execSQL(createSql);

            createSql = "CREATE TABLE IF NOT EXISTS bulletin_info_log"
                    + " (id integer primary key autoincrement,"
                    + "buContent varchar(300) default '', "
                    + " buTitle varchar(100) default '',buCreateTime varchar(30) default '',"
                    + "buUpdateTime varchar(30) default '',buId integer default 0, "
                    + "buIsRead integer default 0)";
            alarmDb.execSQL(createSql);

            // Databases created before these columns existed are upgraded one column at a time.
            // Each ALTER runs only when hasColumn reports the column missing, so reopening an
            // up-to-date file changes nothing.
            boolean hasColumn =
                    StringUtils2.hasColumn(alarmDb, "alarm_log", "isRead");
            // 插入isRead字段
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column isRead integer default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "SrcTime");
            // 插入SrcTime字段
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column SrcTime varchar(100) default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "ArmImgFile");
            // 插入ArmImgFile字段
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column ArmImgFile varchar(100) default ''";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "Desc");
            // 插入Desc字段
            if (!hasColumn) {
                // Desc is quoted because DESC is an SQL keyword and cannot stand bare as a column
                // name in ALTER TABLE.
                String sql = "alter table alarm_log"
                        + " add column 'Desc' varchar(100) default ''";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "ArmSpeed");
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column ArmSpeed integer default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "DriverId");
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column DriverId integer default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "DriverSource");
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column DriverSource integer default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "SrcArmType");
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column SrcArmType integer default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "specialType");
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column specialType integer default 0";
                alarmDb.execSQL(sql);
            }

            hasColumn = StringUtils2.hasColumn(alarmDb, "alarm_log", "TaskId");
            if (!hasColumn) {
                String sql = "alter table alarm_log"
                        + " add column 'TaskId' varchar(100) default ''";
                alarmDb.execSQL(sql);
            }

            // Published for other readers only after the table creation and upgrades above have
            // succeeded; bulletins are then read into bulletinMap.
            app.readDb = alarmDb;
            loadBulletins();

        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.debug("MainActivity initGpsParseSqlData e:" + e.toString());
        }

        if (serverLoader == null) {
            serverLoader = new SqlDataLoader(context, app);
            if (serverLoader.thread == null) {
                SqlDataLoader.log.debug("LoadSqlUtil Start");
                serverLoader.stopped = false;
                serverLoader.thread = new LoaderThread(serverLoader, 8);
                serverLoader.thread.start();
            }
        }
        if (monitorLoader == null) {
            monitorLoader = new ReminderSession(app);
            if (monitorLoader.worker == null) {
                monitorLoader.stopped = false;
                monitorLoader.worker = new LoaderThread(monitorLoader, 4);
                monitorLoader.worker.start();
            }
        }

        // Tab order is monitor, server, alarm and settings. updateTabBadge relies on the alarm tab
        // being at index 2.
        fragments[0] = new MonitorFragment();
        String second = context.getString(StringResourceIds.toolbar_monitor);
        addTab(DrawableIds.toolbar_map_hover, DrawableIds.toolbar_map_normal, fragments[0], second);

        fragments[1] = new ServerTabFragment();
        second = context.getString(StringResourceIds.toolbar_server);
        addTab(Drawable2.toolbar_server_hover, Drawable2.toolbar_server_normal, fragments[1], second);

        fragments[2] = new AlarmTabFragment();
        second = context.getString(StringResourceIds.toolbar_push_alarm);
        addTab(DrawableIds.toolbar_message_hover, DrawableIds.toolbar_message_normal, fragments[2], second);

        fragments[3] = new MineFragment();
        second = context.getString(StringResourceIds.toolbar_setting);
        addTab(DrawableIds.toolbar_setting_hover, DrawableIds.toolbar_setting_normal, fragments[3], second);

        // The adapter gets the empty tabFragmentList and the four fragments in tabFragmentsFlat.
        // The tab bar reports selections to TaggedDispatcher with tag 21.
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), tabFragmentList, tabFragmentsFlat);
        viewPager.setAdapter(adapter);
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new TaggedDispatcher(this, 21));
        tabLayout.setCurrentTab(currentTab);

        // Falls back to a fixed relative logo path when the app has none.
        String logoPath = app.logoPath;
        if (logoPath == null || logoPath.isEmpty()) {
            logoPath = "product/mobile/logo.png";
        }

        tabLayout.setTabSpaceEqual(false);
        // CommandQueue is created once with the server URL, logo path, picture and photo
        // directories and logo MD5, and is run in file mode 1.
        if (alarmThread == null) {
            alarmThread = new CommandQueue(app.baseUrl, logoPath,
                    app.getPicturesPath(), app.getPhotoPath(), app.logoMd5);
            alarmThread.fileMode = 1;
            alarmThread.start();
        }

        if (handler == null) {
            handler = new MessageHandler(MainActivityTabLayout.this, 11);
        }

        // Any earlier timer is cancelled before a new one is made, so only one RefreshTask
        // schedule is ever active.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        timer = new Timer();
        timer.schedule(new RefreshTask(MainActivityTabLayout.this, 4), refreshIntervalMs, refreshIntervalMs);

        // Three one-shot handler messages are staggered at 0.5 s, 1 s and 3 s after creation.
        Message message = new Message();
        message.what = 106;
        handler.sendMessageDelayed(message, 500);

        message = new Message();
        message.what = 107;
        handler.sendMessageDelayed(message, 1000);

        message = new Message();
        message.what = 108;
        handler.sendMessageDelayed(message, 3000);

        // 初始化NotificationManager
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final int important = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel("130274", "Alarm", important);
        mNotificationManager.createNotificationChannel(notificationChannel);
        //判断是通知权限是否打开
        boolean isOpened = mNotificationManager.areNotificationsEnabled();
        if (!isOpened) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        }

        // userReports must be set before buildReportInfos, which reads it to mark collected
        // reports.
        userReports = app.collectReportList;
        buildReportInfos();
        // 管理信息
        for (int i = 0 ; i < 5; i++){
            UserReportLiteInfo manageReportLiteInfo = new UserReportLiteInfo();
            String url2 = StringBuilderUtil.concat(app.baseUrl, "h5/index.html#/pages/operation/");
            int id = i+1+10000;
            if (id == 10001){
                url2 = android.support.v4.media.StringConcat.builder(url2, "vehicle/vehicleManage?language=")
                                .append(app.getLanguage()).append("&jsessionId=").toString();
                String name = this.context.getString(StringResourceIds.manageName1);
                manageReportLiteInfo.setInfoUrl(url2);
                manageReportLiteInfo.setInfoImageId(Drawable2.report_page_mag_1);
                manageReportLiteInfo.setInfoName(name);
            } else if (id == 10002){
                url2 = android.support.v4.media.StringConcat.builder(url2, "company/companyManage?language=")
                                .append(app.getLanguage()).append("&jsessionId=").toString();
                String name = this.context.getString(StringResourceIds.manageName2);
                manageReportLiteInfo.setInfoUrl(url2);
                manageReportLiteInfo.setInfoImageId(Drawable2.report_page_mag_2);
                manageReportLiteInfo.setInfoName(name);
            } else if (id == 10003){
                url2 = android.support.v4.media.StringConcat.builder(url2, "userRole/userRoleManage?language=")
                                .append(app.getLanguage()).append("&jsessionId=").toString();
                String name = this.context.getString(StringResourceIds.manageName3);
                manageReportLiteInfo.setInfoUrl(url2);
                manageReportLiteInfo.setInfoImageId(Drawable2.report_page_mag_3);
                manageReportLiteInfo.setInfoName(name);
            } else if (id == 10004){
                url2 = android.support.v4.media.StringConcat.builder(url2, "user/userManage?language=")
                                .append(app.getLanguage()).append("&jsessionId=").toString();
                String name = this.context.getString(StringResourceIds.manageName4);
                manageReportLiteInfo.setInfoUrl(url2);
                manageReportLiteInfo.setInfoImageId(Drawable2.report_page_mag_4);
                manageReportLiteInfo.setInfoName(name);
            } else if (id == 10005){
                url2 = android.support.v4.media.StringConcat.builder(url2, "image/ImageManage?language=")
                                .append(app.getLanguage()).append("&jsessionId=").toString();
                String name = this.context.getString(StringResourceIds.manageName5Ex);
                manageReportLiteInfo.setInfoUrl(url2);
                manageReportLiteInfo.setInfoImageId(Drawable2.report_page_mag_5);
                manageReportLiteInfo.setInfoName(name);
            }
            manageReportLiteInfo.setnType(1);

            for (int j = 0; j < userReports.size(); j++) {
                UserReportLite report = (UserReportLite) userReports.get(j);
                if (id == report.getId()) {
                    manageReportLiteInfo.setmAddCol(true);
                    break;
                }
            }
            manageInfoMap.put(id, manageReportLiteInfo);
            reportInfoMap.put(id, manageReportLiteInfo);
        }

        // The index loader is started last among the loaders because it needs prefs and this
        // activity.
        if (dataLoader == null) {
            dataLoader = new IndexDataLoader(MainActivityTabLayout.this, context, prefs, app);
            if (dataLoader.loadThread == null) {
                IndexDataLoader.logger.debug("LoadDataThread Start");
                dataLoader.cancelled = false;
                dataLoader.loadThread = new LoaderThread(dataLoader, 6);
                dataLoader.loadThread.start();
            }
        }
        app.initType1Codes();
        app.initType2Codes();
        app.initType3Codes();
        // app.unreadCount was reset to 0 above, so this call hides the alarm tab badge at startup.
        updateTabBadge(app.unreadCount);

        // 绑定WebSocket服务
        Intent intent = new Intent(context, WebSocketService.class);
        // A failed bind is only logged; the screen keeps working without the WebSocket service.
        if (!bindService(intent, webSocketConnection, BIND_AUTO_CREATE)) {
            LOGGER.info("MainActivity WebSocketServiceIntent Fail");
        }

        // Unless app.skipInit is set, the assistant window is attached when the session state is
        // loaded, and any pending navigation target from the launching intent is opened.
        if (!app.skipInit) {
            SessionState ss = SessionState.getInstance();
            if (ss.loaded) {
                AiAssistantManager.getInstance().attach(MainActivityTabLayout.this);
                AiAssistantManager.getInstance().show();
            }

            handleNavigateTarget();
        }
    }

    /**
     * setIntent makes the new intent the one handleNavigateTarget reads, so a target sent to the
     * running activity is opened too.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // vivo推送，获取扩展字段
        long vMessageId = intent.getLongExtra("vivo_push_messageId", 0L);
        if (vMessageId != 0L) {
            Log.d("" , "");

        }
        setIntent(intent);
        handleNavigateTarget();
    }

    /**
     * Both onPause and onResume set alarmReceiverReady to true; onDestroy is the only place here
     * that sets it to false.
     */
    @Override
    public final void onPause() {
        GViewerApp.alarmReceiverReady = true;
        super.onPause();
    }

    /**
     * Registers the alarm receiver once for seven app broadcast actions at high priority. From API
     * 33 it is registered as not exported, so only this app's broadcasts reach it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        GViewerApp.alarmReceiverReady = true;

        // 注册广播
        if (alarmReceiver == null) {
            alarmReceiver = new ScreenBroadcastReceiver(this);

            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW"); // 推送显示
            filter.addAction("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_NUM_FLASH");
            filter.addAction("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
            filter.addAction("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
            if(Build.VERSION.SDK_INT >= 33){
                context.registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(alarmReceiver, filter);
            }
        }
    }

    /**
     * Releases everything onCreate and onResume set up: the floating chat view, the command queue
     * thread, NetClient, the timer, the receiver, the five loaders, both databases, the exit
     * dialog, in-flight HTTP calls and cache, push handling, the service binding and the tab
     * lists.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        AiAssistantManager.getInstance().detach();
        ChatAssistant mChatFloatingWindow = ChatAssistant.getInstance();
        // The floating view is removed only when both the view and its window manager exist. The
        // shared ChatAssistant instance reference is then dropped.
        View floatView = mChatFloatingWindow.rootView;
        if (floatView != null){
            ViewManager windowManager = mChatFloatingWindow.windowManager;
            if (windowManager != null){
                windowManager.removeView(floatView);
                mChatFloatingWindow.rootView = null;
            }
        }
        ChatAssistant.instance = null;

        LOGGER.log(Level.INFO, "MainActivityTabLayout onDestroy");

        if (alarmThread != null) {
            // The thread field is cleared before the interrupt, so the queue no longer holds the
            // thread it is stopping.
            Thread t = alarmThread.thread;

            if (t != null) {
                alarmThread.thread = null;
                t.interrupt();
            }

            alarmThread = null;
        }

        NetClient.UnInitialize();

        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        if (alarmReceiver != null) {
            context.unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }

        GViewerApp.alarmReceiverReady = false;
        if (serverLoader != null) {
            serverLoader.stop();
            serverLoader = null;
        }
        if (monitorLoader != null) {
            // The stop flag is set before the interrupt, so the worker sees it once it wakes.
            Thread t = monitorLoader.worker;
            if (t != null) {
                monitorLoader.stopped = true;
                monitorLoader.worker = null;
                t.interrupt();
            }
            monitorLoader = null;
        }
        if(sqlLoader != null) {
            sqlLoader.stop();
            sqlLoader = null;
        }
        if(dataLoader != null) {
            dataLoader.stop();
            dataLoader = null;
        }
        if(reportLoader != null) {
            reportLoader.stop();
            reportLoader = null;
        }

        if (alarmDb != null) {
            alarmDb.close();
        }
        if (gpsDb != null){
            gpsDb.close();
        }
        if (alertDialog != null)
        {
            alertDialog.dismiss();
        }


        // Cancels every queued and running OkHttp call and clears HttpUtil's cache so no response
        // reaches this destroyed screen.
        OkHttpClient client = HttpUtil.client;
        if (client != null) {
            client.dispatcher().cancelAll();
        }
        if (HttpUtil.cache != null) {
            HttpUtil.cache.clear();
        }

        PushMegBase.getInstance().onRelease();
        PushMegBase.setInstance(null);

        if (webSocketConnection != null){
            unbindService(webSocketConnection);
            webSocketConnection = null;
        }
        if (null != tabFragmentList){
            tabFragmentList.clear();
        }
        if (null != tabFragmentsFlat){
            tabFragmentsFlat.clear();
        }
        if (null != tabEntities){
            tabEntities.clear();
        }
    }

    /**
     * Opens an activity named by the navigate_target extra, which holds a fully qualified class
     * name, passing along all the intent's other extras. The extra is removed first, so the same
     * intent does not launch the target twice. Only ClassNotFoundException is caught.
     */
    public final void handleNavigateTarget() {
        Intent intent = getIntent();

        if (intent == null || !intent.hasExtra("navigate_target")) {
            return;
        }

        String targetName = intent.getStringExtra("navigate_target");
        intent.removeExtra("navigate_target");

        try {
            Class<?> targetClass = Class.forName(targetName);
            Bundle extras = intent.getExtras();
            Intent launch = new Intent(this, targetClass);
            if (extras != null) {
                launch.putExtras(extras);
            }
            startActivity(launch);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every bulletin_info_log row into bulletinMap keyed by buId. A later row with the same
     * buId replaces an earlier one, and the map is not cleared first, so repeated calls merge.
     * Does nothing when the alarm database is not open.
     */
    public final void loadBulletins() {
        if (alarmDb != null) {
            Cursor cursor = alarmDb.rawQuery(
                    "SELECT * FROM bulletin_info_log", null);
            while (cursor.moveToNext()) {
                SqlBulletinInfo bulletinInfo = new SqlBulletinInfo();
                int buId = cursor.getInt(cursor.getColumnIndex("buId"));
                bulletinInfo.setSqlId(buId);
                int buIsRead = cursor.getInt(cursor.getColumnIndex("buIsRead"));
                bulletinInfo.setSqlIsRead(buIsRead);
                String buContent = cursor.getString(cursor.getColumnIndex("buContent"));
                bulletinInfo.setSqlContent(buContent);
                String buTitle = cursor.getString(cursor.getColumnIndex("buTitle"));
                bulletinInfo.setSqlTitle(buTitle);
                String buCTime = cursor.getString(cursor.getColumnIndex("buCreateTime"));
                bulletinInfo.setSqlCreateTime(buCTime);
                String buUTime = cursor.getString(cursor.getColumnIndex("buUpdateTime"));
                bulletinInfo.setSqlUpdateTime(buUTime);
                bulletinMap.put(buId, bulletinInfo);
            }
            cursor.close();
        }
    }

    /**
     * Builds the report menu: the loop puts 29 entries, ids 1 to 29, into both reportInfoMapEx and
     * reportInfoMap, and each entry's URL ends with an empty session parameter. type is
     * app.speedUnit, sent as velocityType (vt for id 16).
     */
    public final void buildReportInfos() {
        // A server version above 5.0 switches reports 1 and 2 to the mileage pages with a
        // sessionId parameter and the "ex" names. For example, version 7.0 sends id 1 to
        // vehicleMileage, while version 5.0 keeps vehicleDrving with velocityType and jsessionId.
        boolean useMysql = app.serverVersion > 5.0;
        for (int i = 0; i < 29; i++) {
            UserReportLiteInfo info = new UserReportLiteInfo();
            String url = app.baseUrl;
            int type = app.speedUnit;
            String url2 = StringBuilderUtil.concat(url, "h5/index.html#/pages/rpt/");
            if (i + 1 == 1) {
                // 车辆里程报表
                StringBuilder sb;
                if (useMysql) {
                    sb = android.support.v4.media.StringConcat.builder(url2, "vehicleMileage/vehicleMileageReport?language=");
                    sb.append(app.getLanguage()).append("&sessionId=");
                    url2 = sb.toString();
                    url = this.context.getString(StringResourceIds.reportName1ex);
                } else {
                    sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "vehicleDrving/vehicleDrving?isApp=1"
                            + "&velocityType=", type, "&language=");
                    sb.append(app.getLanguage()).append("&jsessionId=");
                    url2 = sb.toString();
                    url = this.context.getString(StringResourceIds.reportName1);
                }
                info.setInfoUrl(url2);
                info.setInfoImageId(Drawable2.report_page_1);
                info.setInfoName(url);
            } else if (i + 1 == 2) {
                // 公司里程报表
                StringBuilder sb;
                if (useMysql) {
                    sb = android.support.v4.media.StringConcat.builder(url2, "companyMileage/companyMileageReport?language=");
                    sb.append(app.getLanguage()).append("&sessionId=");
                    url2 = sb.toString();
                    url = this.context.getString(StringResourceIds.reportName2ex);
                } else {
                    sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "companyDrving/companyDrving?isApp=1"
                            + "&velocityType=", type, "&language=");
                    sb.append(app.getLanguage()).append("&jsessionId=");
                    url2 = sb.toString();
                    url = this.context.getString(StringResourceIds.reportName2);
                }
                info.setInfoUrl(url2);
                info.setInfoImageId(Drawable2.report_page_2);
                info.setInfoName(url);
            } else if (i + 1 == 3) {
                // 报警统计报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "historyAlarm/historyAlarm?"
                        + "isApp=1&toMap=");
                // These branches pass the builder and the session parameter name to setReportUrl
                // instead of calling setInfoUrl here.
                sb.append(app.getToMap()).append("&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_3);
                info.setInfoName(this.context.getString(StringResourceIds.reportName3));
            } else if (i + 1 == 4) {
                // 驾驶行为报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "drivingbehaviorAnalysis/drivingbehaviorAnalysis"
                        + "?isApp=1&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_4);
                info.setInfoName(this.context.getString(StringResourceIds.reportName4));
            } else if (i + 1 == 5) {
                // 公司安全趋势报表
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "companySafeTrends/companySafeTrends?"
                        + "isApp=1&velocityType=", type, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_5);
                info.setInfoName(this.context.getString(StringResourceIds.reportName5));
            } else if (i + 1 == 6) {
                // 车辆安全趋势报表
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "vehiSafeTrends/vehiSafeTrends?"
                        + "isApp=1&velocityType=", type, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_6);
                info.setInfoName(this.context.getString(StringResourceIds.reportName6));
            } else if (i + 1 == 7) {
                // 公司安全检查报表
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "companySafeCheck/companySafeCheck?"
                        + "isApp=1&velocityType=", type, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_7);
                info.setInfoName(this.context.getString(StringResourceIds.reportName7));
            } else if (i + 1 == 8) {
                // 驾驶员安全检查报表
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "driverSafeCheck/driverSafeCheck?"
                        + "velocityType=", type, "&isApp=1&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_8);
                info.setInfoName(this.context.getString(StringResourceIds.reportName8));
            } else if (i + 1 == 9) {
                // 巡检报告
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "inspectRpt/inspectRpt?isApp=1&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_9);
                info.setInfoName(this.context.getString(StringResourceIds.reportName9));
            } else if (i + 1 == 10) {
                // 车辆风险画像
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "vehicleRiskPortrait/vehicleRiskPortrait?"
                        + "isApp=1&velocityType=", type, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_10);
                info.setInfoName(this.context.getString(StringResourceIds.reportName10));
            } else if (i + 1 == 11) {
                // 公司风险画像
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "companyRiskPortrait/companyRiskPortrait?"
                        + "isApp=1&velocityType=", type, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_11);
                info.setInfoName(this.context.getString(StringResourceIds.reportName11));
            } else if (i + 1 == 12) {
                // 驾驶员风险画像
                StringBuilder sb = cn.jpush.android.ab.OutlinedCode.builderWithInt(url2, "driverRiskPortrait/driverRiskPortrait?"
                        + "isApp=1&velocityType=", type, "&language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_12);
                info.setInfoName(this.context.getString(StringResourceIds.reportName12));
            } else if (i + 1 == 13) {
                // Company control report
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "companyControlReport/companyConReport?"
                        + "isApp=1&language=");
                // Ids 13 to 16 and 24 set the URL directly: language, speed unit and, except for
                // 24, isWxApp=0, ending with an empty jsessionId.
                sb.append(app.getLanguage()).append("&velocityType=").append(type)
                        .append("&isWxApp=0&jsessionId=");
                info.setInfoUrl(sb.toString());
                info.setInfoImageId(Drawable2.report_page_13);
                info.setInfoName(this.context.getString(StringResourceIds.reportName13));
            } else if (i + 1 == 14) {
                // 公司安全报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "companySafetyReport/companySafetyReport?"
                        + "isApp=1&language=");
                sb.append(app.getLanguage()).append("&velocityType=").append(type)
                        .append("&isWxApp=0&jsessionId=");
                info.setInfoUrl(sb.toString());
                info.setInfoImageId(Drawable2.report_page_14);
                info.setInfoName(this.context.getString(StringResourceIds.reportName14));
            } else if (i + 1 == 15) {
                // 车辆安全报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "vehicleSafetyReport/vehicleSafetyReport?"
                        + "isApp=1&language=");
                sb.append(app.getLanguage()).append("&velocityType=").append(type)
                        .append("&isWxApp=0&jsessionId=");
                info.setInfoUrl(sb.toString());
                info.setInfoImageId(Drawable2.report_page_15);
                info.setInfoName(this.context.getString(StringResourceIds.reportName15));
            } else if (i + 1 == 16) {
                // 公司综合报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "companyComplexReport/companyComplex?"
                        + "isApp=1&language=");
                sb.append(app.getLanguage()).append("&vt=").append(type)
                        .append("&isWxApp=0&jsessionId=");
                info.setInfoUrl(sb.toString());
                info.setInfoImageId(Drawable2.report_page_16);
                info.setInfoName(this.context.getString(StringResourceIds.reportName16));
            } else if (i + 1 == 17) {
                // 超速报警报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "overspeedAlarmReport/overspeedAlarmReport"
                        + "?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_17);
                info.setInfoName(this.context.getString(StringResourceIds.reportName17));
            } else if (i + 1 == 18) {
                // 公司油量分析报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "oilVolumeAnalysis/companyAnalysisReport?&"
                        + "language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_18);
                info.setInfoName(this.context.getString(StringResourceIds.reportName18));
            } else if (i + 1 == 19) {
                // 车辆油量分析报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "oilVolumeAnalysis/vehicleAnalysisReport"
                        + "?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_19);
                info.setInfoName(this.context.getString(StringResourceIds.reportName19));
            } else if (i + 1 == 20) {
                // 驾驶员打卡汇总报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "clockin/driverClockinSummaryReport"
                        + "?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_20);
                info.setInfoName(this.context.getString(StringResourceIds.reportName20));
            } else if (i + 1 == 21) {
                // 驾驶员打卡详情报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "clockin/driverClockinDetailReport?"
                        + "language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_21);
                info.setInfoName(this.context.getString(StringResourceIds.reportName21));
            } else if (i + 1 == 22) {
                // 督办报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "supervisionReport/supervisionReport?"
                        + "language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_22);
                info.setInfoName(this.context.getString(StringResourceIds.reportName22));
            } else if (i + 1 == 23) {
                // 主动安全报警报表
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "activeSafe/activeSafeAlarmReport"
                        + "?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&sessionId=", info);
                info.setInfoImageId(Drawable2.report_page_23);
                info.setInfoName(this.context.getString(StringResourceIds.reportName23));
            } else if (i + 1 == 24) {
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "oilTrackDetail/oilTrackDetail?"
                        + "language=");
                sb.append(app.getLanguage()).append("&velocityType=").append(type)
                        .append("&jsessionId=");
                info.setInfoUrl(sb.toString());
                info.setInfoImageId(Drawable2.report_page_24);
                info.setInfoName(this.context.getString(StringResourceIds.reportName24));
            } else if (i + 1 == 25) {
                // 停车汇总
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "parkReport/parkSummary?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_25);
                info.setInfoName(this.context.getString(StringResourceIds.reportName25));
            } else if (i + 1 == 26) {
                // 停车详情
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "parkReport/parkDetail?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_26);
                info.setInfoName(this.context.getString(StringResourceIds.reportName26));
            } else if (i + 1 == 27) {
                // 行驶汇总
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "parkReport/driveSummary?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_27);
                info.setInfoName(this.context.getString(StringResourceIds.reportName27));
            } else if (i + 1 == 28) {
                // 行驶详情
                StringBuilder sb = android.support.v4.media.StringConcat.builder(url2, "parkReport/driveDetail?language=");
                cn.jpush.android.ab.OutlinedCode.setReportUrl(app, sb, "&jsessionId=", info);
                info.setInfoImageId(Drawable2.report_page_28);
                info.setInfoName(this.context.getString(StringResourceIds.reportName28));
            }
            // nType 0 marks a report entry. mAddCol is set when the user's collected-report list
            // contains the same id.
            info.setId(i + 1);
            info.setnType(0);
            for (int j = 0; j < userReports.size(); j++) {
                UserReportLite report = (UserReportLite) userReports.get(j);
                if (i + 1 == report.getId()) {
                    info.setmAddCol(true);
                    break;
                }
            }
            reportInfoMapEx.put(i + 1, info);
            reportInfoMap.put(i + 1, info);
        }
    }

    /**
     * Shows the unread count on the tab at index 2, clamped to the last tab when fewer tabs exist.
     * A count of 0 or less hides the badge and returns.
     */
    public final void updateTabBadge(int count) {
        int tab = 2;

        if (count == 0 || count < 0) {
            MsgView rtv = (MsgView) tabLayout.tabsContainer.getChildAt(2 >= tabLayout.tabCount ? tabLayout.tabCount - 1 : tab).findViewById(TabViewIds.rtv_msg_tip);
            if (rtv != null){
                rtv.setVisibility(View.GONE);
            }
            return;
        }
        if (tab >= tabLayout.tabCount) {
            tab = tabLayout.tabCount - 1;
        }
        MsgView tipView = (MsgView)tabLayout.tabsContainer.getChildAt(tab).findViewById(TabViewIds.rtv_msg_tip);
        if (tipView != null) {
            RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams)tipView.getLayoutParams();
            DisplayMetrics metrics = tipView.getResources().getDisplayMetrics();
            tipView.setVisibility(View.VISIBLE);
            if (count <= 0) {
                tipView.setStrokeWidth(0);
                tipView.setText("");
                int size = (int)(5 * metrics.density);
                textLp.height = size;
                textLp.width = size;
                tipView.setLayoutParams(textLp);
            } else {
                // The badge is 18 dp tall. A count from 1 to 9 gets a square badge. From 10 to 99
                // the width wraps the text with 6 dp side padding. 100 and above shows "99+". At
                // density 2.0, for example, the height is 36 px and the padding 12 px.
                int size = (int)(18 * metrics.density);
                textLp.height = size;
                if (count > 0 && count < 10) {
                    textLp.width = size;
                    tipView.setText("" + count);
                } else if (count > 9 && count < 100) {
                    textLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    int padding = (int)(6 * metrics.density);
                    tipView.setPadding(padding, 0, padding, 0);
                    tipView.setText("" + count);
                } else {
                    textLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    int padding = (int)(6 * metrics.density);
                    tipView.setPadding(padding, 0, padding, 0);
                    tipView.setText("99+");
                }
                tipView.setLayoutParams(textLp);
            }
            // Margins are set only the first time a badge is shown on the tab, tracked in
            // initSetMap. Without icons both margins are 2. With icons, gravity 3 or 5
            // (Gravity.LEFT or Gravity.RIGHT) gives a 4 top margin, otherwise 0.
            SparseArray<Boolean> localStates = tabLayout.initSetMap;
            Boolean state = localStates.get(tab);
            if (state == null || !state) {
                if (!tabLayout.iconVisible) {
                    tabLayout.setMsgMargin(tab, 2.0f, 2.0f);
                } else {
                    float mt = tabLayout.iconGravity == 3 || tabLayout.iconGravity == 5 ? 4.0f : 0.0f;
                    tabLayout.setMsgMargin(tab, 0.0f, mt);
                }
                localStates.put(tab, true);
            }
        }
    }

}
