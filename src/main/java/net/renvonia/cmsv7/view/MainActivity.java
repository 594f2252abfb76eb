/*
 * Hosts the main tabbed screen of the monitoring client. It builds the tabs, opens the per-user
 * alarm database and the GPS database, starts the background loader threads, and hands its own
 * collections to the GViewerApp instance, so other screens work on the same objects. Pushed alarms
 * arrive as broadcasts at PushAlarmMessageReceiver, which passes them to saveAlarm; saveAlarm
 * stores them in alarm_log, adds them to the app's alarm lists and updates the alarm tab badge. A
 * show broadcast opens the alarm in a WebViewActivity through showAlarmDetail. In direct mode only
 * video, playback and web-page tabs are built, and no databases, loaders, timer or WebSocket
 * binding are set up. onCreate must run before the receiver or saveAlarm, because they rely on
 * app, database, alarmHandler and the badge view that it prepares.
 */
package net.renvonia.cmsv7.view;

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
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renvonia.gviewer.NetClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.umeng.socialize.UMShareAPI;

import a4.TextFormat;

import d0.UrlBuilder;

import h5.CacheLoader;
import h5.DataLoader;
import h5.SqlLoader;
import h5.VehicleDataLoader;
import h5.VehicleSortLoader;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import k4.JsonUtil;

import k5.HttpUtil;

import l5.ExitClickListener;
import l5.LogoutCallback;
import l5.PushRegisterCallback;
import l5.TabChangeListener;

import g5.NetClientListener;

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

import org.json.JSONException;
import org.json.JSONObject;

import r5.AlarmUrlBuilder;
import r5.ServerConnector;
import r5.ToastUtil;

import t0.AlarmHandler;

import w0.WebSocketConnection;

import w4.DateUtils;
import w4.StatusBarUtil;

import y1.DrawableRes;
import y1.IdRes;
import y1.ImageRes;
import y1.LayoutRes;
import y1.StringRes;

import a2.RefreshTask;

/**
 * A TabActivity whose tab contents are child activities started from the Intents in tabIntents.
 * This instance is passed to VehicleDataLoader, CacheLoader, AlarmHandler, RefreshTask,
 * ExitClickListener and WebSocketConnection, and most of its state is held in public fields.
 */
public class MainActivity extends TabActivity {
	public static final Logger logger = LoggerFactory.getLogger();

	public TabHost tabHost;
	public TabWidget tabWidget;
	public Intent[] tabIntents;
	public TextView newMessageText;
	/**
	 * Index of the tab to select. Because the field is static, its value is shared by every
	 * MainActivity instance. Direct mode sets it to 0 and selects it; the other branch of onCreate
	 * never reads it.
	 */
	public static int currentTab = 4;

	public SharedPreferences prefs;
	public DataLoader dataLoader;
	public SqlLoader sqlLoader;
	public VehicleDataLoader vehicleDataLoader;

	public ServerConnector serverConnector;
	public PushAlarmMessageReceiver pushReceiver;
	public AlertDialog exitDialog;
	public Context context = null;
	public SQLiteDatabase database = null;
	public SQLiteDatabase gpsDatabase = null;
	public CacheLoader cacheLoader;
	public VehicleSortLoader vehicleSortLoader;
	/**
	 * Cancelled and replaced in onCreate and cancelled in onDestroy, so at most one RefreshTask
	 * schedule runs per activity.
	 */
	public Timer refreshTimer;
	/**
	 * Period in milliseconds for RefreshTask. 30000 gives a first run after 30 s and then one run
	 * every 30 s.
	 */
	public final int refreshInterval = 30000;
	public final Vector pendingVehicles = new Vector();
	/**
	 * Alarm messages keyed by alarm GUID and filled by saveAlarm. A show broadcast that carries
	 * only a task id is resolved through guidByTask and then this map.
	 */
	public final ConcurrentHashMap<String, PushAlarmMsg> alarmByGuid = new ConcurrentHashMap<String, PushAlarmMsg>();
	/**
	 * Maps a task id to an alarm GUID, written in saveAlarm next to alarmByGuid. Both maps are
	 * also handed to app in onCreate.
	 */
	public final ConcurrentHashMap<String, String> guidByTask = new ConcurrentHashMap<String, String>();
	public final ConcurrentHashMap alarmMap = new ConcurrentHashMap();
	/**
	 * Set to true once saveAlarm has queued its delayed what=3 message. While it stays true, later
	 * alarms queue no further message.
	 */
	public boolean messageScheduled = false;
	public GViewerApp app;
	public NetClient netClient;
	public AlarmHandler alarmHandler;

	/**
	 * This list and the final collections that follow are assigned into app in onCreate. Because
	 * the fields are final, the references that app holds point at the same objects for this
	 * activity's whole life.
	 */
	public final ArrayList onlineList = new ArrayList();
	public final ArrayList offlineList = new ArrayList();
	public final ConcurrentHashMap markerMap = new ConcurrentHashMap();
	public final HashMap deviceInfoMap = new HashMap();
	public final HashMap reportInfoMap = new HashMap();
	public final HashMap userReportMap = new HashMap();
	public final HashMap manageInfoMap = new HashMap();
	public final ArrayList trackList = new ArrayList();
	public final ArrayList alarmList = new ArrayList();
	public final ArrayList speedList = new ArrayList();
	public final ArrayList oilList = new ArrayList();
	public final ArrayList reportList = new ArrayList();
	public final HashMap bulletinMap = new HashMap();
	/**
	 * Holds two entries added in onCreate. saveAlarm overwrites index 0 with the text of the
	 * newest alarm.
	 */
	public final ArrayList alarmTitles = new ArrayList();
	public final ArrayList operationList = new ArrayList();
	public final ArrayList operationListEx = new ArrayList();
	public final ArrayList reportSelection = new ArrayList();
	/**
	 * Set from app.collectedReports in onCreate just before initReports, which reads it without a
	 * null check. It must therefore be non-null by then. Report and management ids found in it get
	 * mAddCol set to true.
	 */
	public List hiddenReports = null;
	/**
	 * Bound to WebSocketService at the end of onCreate in non-direct mode only. onDestroy unbinds
	 * it under the same condition and then nulls it.
	 */
	public WebSocketConnection connection = new WebSocketConnection(this, 2);


	/**
	 * Builds a page URL and a title for one alarm and opens them in WebViewActivity. The page
	 * depends on getSpecialType: 0 gives the general h5 alarm detail, 1 an inspection page and 2 a
	 * supervision page. For any other value the URL and title stay empty strings, but the activity
	 * is still started.
	 */
	public static void showAlarmDetail(MainActivity activity,
								PushAlarmMsg alarmMsg) {
		String jsession = activity.app.jsession;
		AlarmUrlBuilder urlBuilder = new AlarmUrlBuilder(activity.app.serverUrl, 1);
		int special = alarmMsg.getSpecialType().intValue();
		String url = "";
		String title = "";
		// Special type 0: the alarm fields are packed into a VehicleAlarmDetail, turned into JSON,
		// URL-encoded and appended after "&info=".
		if (special == 0) {
			url = activity.app.serverUrl + "h5/index.html#/pages/alarmmsg/alarmDetail"
					+ "?isApp=1&jsessionId=" + jsession + "&toMap="
					+ activity.app.getMapType() + "&language="
					+ activity.app.getLanguage() + "&info=";

			DateUtils.toInteger(alarmMsg.getAlarmType()).intValue();
			VehicleAlarmDetail vd = new VehicleAlarmDetail();
			long time = DateUtils.parseDate(alarmMsg.getTime())
					.getTime();
			// The driver shown falls back to the localized "no driver" text. It is used only when
			// the app knows the driver id and that record has a non-null name.
			String driver = activity.context
					.getString(StringRes.adapter_no_driver_tv);
			DriverInfo od = activity.app.getDriverInfo(alarmMsg
					.getDriverId());
			if (od != null && od.getDn() != null)
				driver = od.getDn();
			vd.setD(driver);
			vd.setT(time);
			vd.setG(alarmMsg.getArmPostion());
			vd.setV(alarmMsg.getVehiIDNO());
			vd.setA(alarmMsg.getAlarmTypeStr());
			vd.setGu(alarmMsg.getAlarmGuid());
			vd.setDv(alarmMsg.getDevId());
			vd.setArm(alarmMsg.getAlarmType());
			vd.setS(DateUtils.toInteger(alarmMsg.getAlarmSpeed()));
			VehicleInfo vi = activity.app.getVehicleInfo(alarmMsg
					.getVehiIDNO());
			// hasTTs is 1 only when the app knows the vehicle and that vehicle reports TTS
			// support. Otherwise it stays 0.
			vd.setHasTTs(0);
			if (vi != null && vi.hasTts()) {
				vd.setHasTTs(1);
			}
			// The "admin" account always gets hasHp 0. Any other account gets 1, unless it holds
			// privilege "680", which sets it back to 0.
			if (activity.app.userAccount.equals("admin")) {
				vd.setHasHp(0);
			} else {
				vd.setHasHp(1);
				if (activity.app.hasPrivilege("680")) {
					vd.setHasHp(0);
				}
			}
			vd.setH(1);
			vd.setUnit(activity.app.velocityType);
			// The single-argument URLEncoder.encode uses the platform default charset. Its output
			// is joined onto the base URL by UrlBuilder.concat.
			String _info = URLEncoder.encode(JsonUtil
					.toJson(vd));
			url = UrlBuilder.concat(url, _info);
			title = alarmMsg.getAlarmTypeStr();
		} else if (alarmMsg.getSpecialType().intValue() == 1) {
			urlBuilder.append(
					"808gps/mobile/inspectMobile.html?ArmGuid=");
			urlBuilder.append(alarmMsg
					.getAlarmGuid());
			urlBuilder.append("&p1=" + alarmMsg.getP1());
			urlBuilder.append("&p2=" + alarmMsg.getP2());
			urlBuilder.append("&p3=" + alarmMsg.getP3());
			String contentStr = "";
			// Each CRLF-separated line of the alarm status is passed, together with the text built
			// so far, to TextFormat.appendPair with a "<br/>" separator, so the lines are joined
			// into one content value.
			String[] strs = alarmMsg.getAlarmStatus().split(
					"\r\n");
			for (int i = 0; i < strs.length; i++)
				contentStr = TextFormat.appendPair(
						UrlBuilder.newBuilder(contentStr), strs[i], "<br/>");
			urlBuilder
					.append("&content= " + contentStr);

			String objID = "";
			String serverId = "";
			String simpleName = alarmMsg.getAlarmDesc();
			// The alarm description must contain "|"; otherwise substring receives -1 and throws.
			// The text before the first "|" becomes objID, so "A|x;B" gives objID "A".
			objID = simpleName.substring(0, simpleName.indexOf("|"));

			// serverId is the second ";"-separated field of the description, or empty when there
			// are fewer than two fields. For "A|x;B" it is "B".
			String[] mobileinfo = simpleName.split(";");
			int length = mobileinfo.length;
			for (int i = 0; i < length; i++) {
				if (i == 1) {
					serverId = mobileinfo[1].toString();
				}
			}

			urlBuilder.append("&objID=" + objID);
			urlBuilder.append("&serverId=" + serverId);
			urlBuilder
					.append("&ArmTime=" + alarmMsg.getTime());
			urlBuilder.append("&jsession=" + jsession);
			urlBuilder.append("&handleStatus="
					+ alarmMsg.getHandelStatus());
			urlBuilder.append("&toMap="
					+ activity.app.getToMap());
			urlBuilder.append("&language="
					+ activity.app.getLanguage());
			urlBuilder.append("&userId="
					+ activity.app.userId);
			url = urlBuilder.toString();
			title = alarmMsg.getAlarmTypeStr();
		} else if (alarmMsg.getSpecialType().intValue() == 2) {
			urlBuilder.append(
					"808gps/mobile/alarmSupervision.html?vehiIdno=");
			urlBuilder.append(alarmMsg
					.getVehiIDNO());
			urlBuilder
					.append("&ArmTime=" + alarmMsg.getTime());
			urlBuilder.append("&ArmGuid="
					+ alarmMsg.getAlarmGuid());
			urlBuilder.append("&jsession=" + jsession);
			urlBuilder.append("&handleStatus="
					+ alarmMsg.getHandelStatus());
			urlBuilder.append("&toMap="
					+ activity.app.getToMap());
			urlBuilder.append("&language="
					+ activity.app.getLanguage());
			urlBuilder.append("&userId="
					+ activity.app.userId);
			url = urlBuilder.toString();
			title = alarmMsg.getAlarmTypeStr();
		}

		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.setClass(activity.context,
				WebViewActivity.class);
		// Request code 1. The result comes back through onActivityResult, which also forwards it
		// to the share SDK.
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Parses one pushed alarm JSON string and upserts it into alarm_log by ArmGuid. It then
	 * updates the in-memory alarm state, schedules one delayed handler message and refreshes the
	 * badge. When showPush is true it also re-broadcasts the message as a show request. Any
	 * exception, including bad JSON or a null database, is printed and dropped, so a failed alarm
	 * leaves no trace beyond the stack trace.
	 */
	public static void saveAlarm(MainActivity activity, String message,
						  boolean showPush) {
		try {
			int specialType = 0;
			int isSafy = 0;
			int isAlarmInfo = 1;

			JSONObject json = new JSONObject(message);
			// An empty JSON object is ignored before any parsing or database work.
			if (json.length() <= 0) {
				return;
			}

			PushAlarmStatus alarmStatus = PushAlarmStatus
					.parseJsonObject(activity, json);
			int driverId = alarmStatus.getDriverId();
			int dirverSource = alarmStatus.getDriverSource();
			int longitude = alarmStatus.getJingdu();
			int latitude = alarmStatus.getWeidu();
			// Alarm type 113 is kept only for alarm info 21 or 29, which set the special type
			if (alarmStatus.getArmType() == 113) {
				if ((alarmStatus.getArmInfo().intValue() == 21)
						|| (alarmStatus.getArmInfo().intValue() == 29)) {
					if (alarmStatus.getArmInfo().intValue() == 29) {
						specialType = 2;
					} else if (alarmStatus.getArmInfo().intValue() == 21) {
						specialType = 1;
					}

					isAlarmInfo = 1;
				} else {
					isAlarmInfo = 0;
				}
			} else {
				if (activity.app.getVehicleInfo(alarmStatus
						.getVehiIDNO()) == null)
					isAlarmInfo = 0;
				else
					isAlarmInfo = 1;
			}

			if (isAlarmInfo == 0) {
				return;
			}

			// "time" records the local receive time. ArmTime, stored below, keeps the time carried
			// in the message.
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			String tempStr = dateFormat.format(calendar
					.getTime());

			ContentValues values = new ContentValues();
			// Safety class stored as safetype. With no safety field it comes from app.getSafeType
			// for the alarm type. A positive safety maps level 2 to 2, levels above 2 to 1 and
			// levels below 2 to 3; zero or negative safety gives 0. For example, safety 1 with
			// level 3 gives 1.
			if (alarmStatus.getSafety() == null) {
				isSafy = activity.app
						.getSafeType(alarmStatus.getArmType());
			} else {
				if (alarmStatus.getSafety().intValue() > 0) {
					int temAlarmLevel = alarmStatus.getSafetyLevel();
					if (temAlarmLevel >= 2) {
						if (temAlarmLevel == 2)
							isSafy = 2;
						else
							isSafy = 1;
					} else {
						isSafy = 3;
					}
				} else {
					isSafy = 0;
				}

			}

			values.put("ArmDesc", alarmStatus.getArmDesc());
			values.put("ArmFlag", alarmStatus.getArmFlag());
			values.put("ArmGuid", alarmStatus.getArmGuid());
			values.put("ArmPos", alarmStatus.getArmPos());
			values
					.put("ArmStatus", alarmStatus.getArmStatus());
			values.put("ArmTime", alarmStatus.getArmTime());
			values.put("ArmType", alarmStatus.getArmType());
			values.put("ArmTypeStr",
					alarmStatus.getArmTypeStr());
			values.put("DevIDNO", alarmStatus.getDevIDNO());
			values.put("VehiIDNO",
					alarmStatus.getVehiIDNO());
			values.put("time", tempStr);
			values.put("ArmInfo", alarmStatus.getArmInfo());
			values.put("p1", alarmStatus.getP1());
			values.put("p2", alarmStatus.getP2());
			values.put("p3", alarmStatus.getP3());
			values.put("p4", alarmStatus.getP4());
			values.put("ArmImgFile",
					DateUtils.safeString(alarmStatus.getArmImgFile()));
			values.put("ArmSpeed",
					DateUtils.toInteger(alarmStatus.getArmSpeed()));
			values.put("Desc", DateUtils.safeString(alarmStatus
					.getDesc()));
			values.put("DriverId", driverId);
			values.put("DriverSource", dirverSource);
			values.put("SrcArmType",
					DateUtils.toInteger(alarmStatus.getArmType()));
			values.put("SrcTime",
					DateUtils.safeString(alarmStatus.getSrcTime()));
			// Every saved row starts unhandled and unread. An update for an existing GUID also
			// resets handle and isRead to 0.
			values.put("handle", Integer.valueOf(0));
			values.put("safetype", Integer.valueOf(isSafy));
			values.put("isRead", Integer.valueOf(0));
			values.put("specialType", Integer.valueOf(specialType));
			values.put("TaskId",
					DateUtils.safeString(alarmStatus.getTaskId()));

			// The upsert key is ArmGuid alone. A repeated GUID overwrites the existing row instead
			// of adding a second one.
			boolean bExists = activity.alarmExists(alarmStatus
					.getArmGuid());

			long result = -1;
			if (bExists) {
				String[] whereArgs = new String[1];
				whereArgs[0] = alarmStatus.getArmGuid();
				result = activity.database.update("alarm_log",
						values, "ArmGuid = ?", whereArgs);
				logger.debug("alarm update");
				bExists = true;
			} else {
				result = activity.database.insert("alarm_log", null,
						values);
				logger.debug("alarm insert");
				bExists = false;
			}

			// insert returns -1 on failure. update returns a row count instead, so the update path
			// always continues past this check, even when 0 rows changed.
			if ((result != -1) && (isAlarmInfo != 0)) {
				PushAlarmMsg alarmMsg = PushAlarmMsg
						.paresPushAlarmStatus(activity.app,
								alarmStatus);
				// An address is requested only when the position text is not yet a key in
				// markerMap. Zero integer coordinates make the request use the message's decimal
				// coordinates instead.
				String armPosition = alarmMsg.getArmPostion();
				if ((armPosition != null)
						&& ((String) activity.markerMap.get(armPosition) == null)) {
					if ((longitude == 0) && (latitude == 0))
						activity.app.requestAddress(0, 0, true,
								alarmMsg.getdJingDu(),
								alarmMsg.getdWeiDu());
					else
						activity.app.requestAddress(longitude, latitude, false, 0.0D, 0.0D);
				}

				if ((activity.alarmTitles != null)
						&& (activity.alarmTitles.size() > 0)) {
					activity.alarmTitles.set(0, alarmMsg
							.getVehiIDNO()
							+ " "
							+ alarmMsg.getAlarmTypeStr()
							+ " "
							+ activity
							.getString(StringRes.just_alarm));
				}
				// Only alarms that are new to the database go into the app's alarm lists. A
				// repeated GUID refreshes the maps and the badge but is not added to the lists
				// twice.
				if (!bExists) {
					// latestAlarms is used as a one-slot holder: the first alarm is added at index
					// 0, and later alarms replace it.
					if (activity.app.latestAlarms.size() == 0) {
						activity.app.latestAlarms.add(0,
								alarmMsg);
					} else {
						activity.app.latestAlarms.set(0,
								alarmMsg);
					}

					// Without separateSafetyAlarm every alarm goes to the normal list, and safety
					// alarms go to the safety list as well. With it set, an alarm whose safety
					// class is non-zero goes only to the safety list.
					if (!activity.app.separateSafetyAlarm) {
						activity.app.addAlarm(
								alarmMsg, true);
					} else {
						if (isSafy == 0) {
							activity.app.addAlarm(
									alarmMsg, true);
						}

					}

					if (isSafy != 0) {
						activity.app.addSafetyAlarm(
								alarmMsg, true);
					}

				}

				// arg1 carries the safety class of the alarm that scheduled the message. It fires
				// 2 s later, and alarms saved in between queue nothing more.
				if (!activity.messageScheduled) {
					Message msg = new Message();
					msg.what = 3;
					msg.arg1 = isSafy;
					activity.alarmHandler.sendMessageDelayed(
							msg, 2000L);
					activity.messageScheduled = true;
				}

				activity.alarmByGuid.put(
						alarmMsg.getAlarmGuid(),
						alarmMsg);
				activity.guidByTask.put(
						alarmMsg.getTaskId(),
						alarmMsg.getAlarmGuid());

				// Uses app.unreadAlarmCount, not a local count. setNewMessageCount needs the alarm
				// tab's badge view, so this path assumes non-direct mode.
				activity.setNewMessageCount(activity.app.unreadAlarmCount);

				// The show broadcast is limited to this package and is sent through
				// app.mainActivity. PushAlarmMessageReceiver receives it and opens the detail
				// page.
				if (showPush) {
					Intent it = new Intent(
							"net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
					it.putExtra("push_alarm_key_message", message);
					it.setPackage(activity.getPackageName());
					activity.app.mainActivity.sendBroadcast(it);
				}

			}

		} catch (JSONException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Shows a toast for the reason code and sends the logout request without waiting for its
	 * result. It then opens LoginActivity with auto login off, clears the app session and finishes
	 * this activity.
	 */
	public static void logout(MainActivity mainActivity, int loginStatus) {
		String msg = "";
		// Each known code picks a specific message (23, 9, 5, 2, 20, 22). Any other code,
		// including the 0 the receiver passes when the extra is missing, shows the generic
		// session-invalid text.
		if (loginStatus == 23) {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_del_company);
		} else if (loginStatus == 9) {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_modify_vel_info);
		} else if (loginStatus == 5) {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_modify_account_info);
		} else if (loginStatus == 2) {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_modify_role_permisssions);
		} else if (loginStatus == 20) {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_App_Number_Plate);
		} else if (loginStatus == 22) {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_current_user_log_out);
		} else {
			msg = mainActivity.context
					.getString(StringRes.monitorActivity_session_invalid);
		}
		ToastUtil.show(mainActivity.context, msg);

		String url = "";
		if (GViewerApp.pushEnabled) {
			String googlePushId = mainActivity.app.pushId;
			String pushRegisterID = "1234567890getui";
			String pushId = "2345678901jiguang";
			String phoneId = "3456789012google";
			// The stored push token fills exactly one of the three logout parameters, chosen by
			// pushChannel; the other two keep their fixed default values. For example, pushChannel
			// 1 puts the token in pushRegisterID. A channel outside 0 to 2 leaves all three at
			// their defaults.
			if (!googlePushId.isEmpty()) {
				if (mainActivity.app.pushChannel == 0) {
					pushId = googlePushId;
				} else if (mainActivity.app.pushChannel == 1) {
					pushRegisterID = googlePushId;
				} else if (mainActivity.app.pushChannel == 2) {
					phoneId = googlePushId;
				}
			}

			url = mainActivity.app.serverUrl
					+ "LoginAction_logout.action?isApp=1&type=2&register="
					+ pushId + "&pushRegisterID=" + pushRegisterID + "&googlePushId=" + phoneId;

			// Servers at version 12 or above also receive the channel number as pushTypeEx and the
			// token UTF-8 URL-encoded as devPushToken. If encoding fails, only devPushToken is
			// left off.
			if (mainActivity.app.serverVersion >= 12) {
				String pushTokenId = mainActivity.app.pushId;
				if (!TextUtils.isEmpty(pushTokenId)) {
					url = TextFormat.builderOf(url, "&pushTypeEx=").append(mainActivity.app.pushChannel).toString();
					try {
						pushTokenId = URLEncoder.encode(mainActivity.app.pushId, "UTF-8");
						url += "&devPushToken=" + pushTokenId;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			url = mainActivity.app.serverUrl + "LoginAction_logout.action";
		}

		// Push alarm reception is stopped before the request is sent and before the session is
		// cleared.
		if (PushMegBase.getInstance() != null) {
			PushMegBase.getInstance().stopPushAlarm();
		}

		LogoutCallback cb = new LogoutCallback();
		HttpUtil.request(url, null, cb);

		Intent intent = new Intent();
		intent.putExtra("auto_login", false);
		intent.setClass(mainActivity, LoginActivity.class);
		mainActivity.startActivity(intent);

		mainActivity.app.clearSession();
		mainActivity.finish();
	}

	/**
	 * Inflates one tab indicator and adds a tab whose content is the given Intent. The layout must
	 * hold the icon ImageView at child 0 and the title TextView at child 1.
	 */
	public final void addTab(TabWidget tabWidget, int titleId, int iconId, String id, Intent it) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(LayoutRes.tab_indicator, tabWidget, false);
		// Only the alarm tab captures the badge view that setNewMessageCount later updates.
		// Without that tab, newMessageText stays null.
		if (id.equals("alarminfoTAB")) {
			newMessageText = layout.findViewById(IdRes.main_tab_new_message);
		}

		TextView title = (TextView) layout.getChildAt(1);
		title.setText(titleId);
		ImageView image = (ImageView) layout.getChildAt(0);
		image.setBackgroundResource(iconId);
		TabHost.TabSpec spec = tabHost.newTabSpec(id);
		spec.setIndicator(layout);
		spec.setContent(it);
		tabHost.addTab(spec);
	}

	/**
	 * Handles the release of key code 4 (back). Normal mode asks for confirmation in a dialog
	 * whose OK button runs ExitClickListener, and direct mode finishes at once; either way the
	 * event is consumed.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == 4)
				&& (event.getAction() == 1)) {
			if (!app.skipBackKey) {
				if (!app.directMode) {

					exitDialog = new AlertDialog.Builder(this)
							.setTitle(StringRes.exit_title)
							.setMessage(StringRes.exit_tip)
							.setPositiveButton(
									getString(android.R.string.ok),
									new ExitClickListener(this, 2))
							.setNegativeButton(getString(StringRes.cancel), null)
							.create();
					exitDialog.show();
				} else {
					finish();
				}
				return true;
			}
			// skipBackKey swallows the exit handling for exactly one back release, then clears
			// itself, and the event goes on to default handling.
			app.skipBackKey = false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Returns true when alarm_log already holds a row with this GUID. It returns false when the
	 * database is not open, which happens in direct mode or after a failed open.
	 */
	public final boolean alarmExists(String armGuid) {
		boolean bExists = false;

		if (null != database) {
			String[] columns = new String[1];
			columns[0] = "ArmGuid";
			String[] selectionArgs = new String[1];
			selectionArgs[0] = armGuid;
			Cursor cursor = database.query("alarm_log", columns,
					"ArmGuid = ?", selectionArgs, null, null, null);
			bExists = cursor.moveToFirst();
			cursor.close();
		}
		return bExists;
	}

	/**
	 * Builds report entries with ids 1 to 28, each with a URL, an image and a localized name, and
	 * stores each entry in both userReportMap and reportInfoMap.
	 */
	public final void initReports() {
		int urlType = 0;
		// Servers newer than version 5 get the newer mileage pages for reports 1 and 2 (urlType
		// 1). Older servers get the driving pages with velocityType.
		if (app.serverVersion > 5.0D) {
			urlType = 1;
		} else {
			urlType = 0;
		}

		int i = 0;
		int reportId = 0;
		// i advances through reportId, so the loop runs for ids 1 to 29. Id 29 matches no branch
		// and is stored with only its id and type set.
		while (i < 29) {
			reportId = (short) (i + 1);
			UserReportLiteInfo infoex = new UserReportLiteInfo();
			String url = app.serverUrl + "h5/index.html#/pages/rpt/";
			String name = "";
			int velocityType = app.velocityType;
			if (reportId == 1) {
				if (urlType != 0) {
					url = url + "vehicleMileage/vehicleMileageReport?sessionId="
							+ app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.reportName1ex);
				} else {
					url = url + "vehicleDrving/vehicleDrving?jsessionId=" + app.sessionId
							+ "&isApp=1&velocityType=" + velocityType
							+ "&language=" + app.getLanguage();
					name = context.getString(StringRes.reportName1);
				}
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_1);
				infoex.setInfoName(name);
			} else if (reportId == 2) {
				if (urlType != 0) {
					url = url + "companyMileage/companyMileageReport?sessionId="
							+ app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.reportName2ex);
				} else {
					url = url + "companyDrving/companyDrving?jsessionId=" + app.sessionId
							+ "&isApp=1&velocityType=" + velocityType
							+ "&language=" + app.getLanguage();
					name = context.getString(StringRes.reportName2);
				}
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_2);
				infoex.setInfoName(name);
			} else if (reportId == 3) {
				// Many reports end their URL at "&language=" and hand it, together with infoex, to
				// UrlBuilder.setReportUrl. The others set the full URL themselves, with the
				// language already added.
				url = url + "historyAlarm/historyAlarm?jsessionId=" + app.sessionId
						+ "&isApp=1" + "&toMap=" + app.getMapType() + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_3);
				infoex.setInfoName(context.getString(StringRes.reportName3));
			} else if (reportId == 4) {
				url = url
						+ "drivingbehaviorAnalysis/drivingbehaviorAnalysis?jsessionId="
						+ app.sessionId + "&isApp=1&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_4);
				infoex.setInfoName(context.getString(StringRes.reportName4));
			} else if (reportId == 5) {
				url = url + "companySafeTrends/companySafeTrends?jsessionId="
						+ app.sessionId + "&isApp=1&velocityType=" + velocityType
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_5);
				infoex.setInfoName(context.getString(StringRes.reportName5));
			} else if (reportId == 6) {
				url = url + "vehiSafeTrends/vehiSafeTrends?jsessionId="
						+ app.sessionId + "&isApp=1&velocityType=" + velocityType
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_6);
				infoex.setInfoName(context.getString(StringRes.reportName6));
			} else if (reportId == 7) {
				url = url + "companySafeCheck/companySafeCheck?jsessionId="
						+ app.sessionId + "&isApp=1&velocityType=" + velocityType
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_7);
				infoex.setInfoName(context.getString(StringRes.reportName7));
			} else if (reportId == 8) {
				url = url + "driverSafeCheck/driverSafeCheck?velocityType="
						+ velocityType + "&isApp=1&jsessionId=" + app.sessionId
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_8);
				infoex.setInfoName(context.getString(StringRes.reportName8));
			} else if (reportId == 9) {
				url = url + "inspectRpt/inspectRpt?jsessionId=" + app.sessionId
						+ "&isApp=1&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_9);
				infoex.setInfoName(context.getString(StringRes.reportName9));
			} else if (reportId == 10) {
				url = url
						+ "vehicleRiskPortrait/vehicleRiskPortrait?jsessionId="
						+ app.sessionId + "&isApp=1&velocityType=" + velocityType
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_10);
				infoex.setInfoName(context.getString(StringRes.reportName10));
			} else if (reportId == 11) {
				url = url
						+ "companyRiskPortrait/companyRiskPortrait?jsessionId="
						+ app.sessionId + "&isApp=1&velocityType=" + velocityType
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_11);
				infoex.setInfoName(context.getString(StringRes.reportName11));
			} else if (reportId == 12) {
				url = url
						+ "driverRiskPortrait/driverRiskPortrait?jsessionId="
						+ app.sessionId + "&isApp=1&velocityType=" + velocityType
						+ "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_12);
				infoex.setInfoName(context.getString(StringRes.reportName12));
			} else if (reportId == 13) {
				url = url + "companyControlReport/companyConReport?jsessionId="
						+ app.sessionId + "&isApp=1&language=" + app.getLanguage()
						+ "&velocityType=" + velocityType + "&isWxApp=0";
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_13);
				infoex.setInfoName(context.getString(StringRes.reportName13));
			} else if (reportId == 14) {
				url = url
						+ "companySafetyReport/companySafetyReport?jsessionId="
						+ app.sessionId + "&isApp=1&language=" + app.getLanguage()
						+ "&velocityType=" + velocityType + "&isWxApp=0";
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_14);
				infoex.setInfoName(context.getString(StringRes.reportName14));
			} else if (reportId == 15) {
				url = url
						+ "vehicleSafetyReport/vehicleSafetyReport?jsessionId="
						+ app.sessionId + "&isApp=1&language=" + app.getLanguage()
						+ "&velocityType=" + velocityType + "&isWxApp=0";
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_15);
				infoex.setInfoName(context.getString(StringRes.reportName15));
			} else if (reportId == 16) {
				url = url + "companyComplexReport/companyComplex?jsessionId="
						+ app.sessionId + "&isApp=1&language=" + app.getLanguage() + "&vt="
						+ velocityType + "&isWxApp=0";
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_16);
				infoex.setInfoName(context.getString(StringRes.reportName16));
			} else if (reportId == 17) {
				url = url + "overspeedAlarmReport/overspeedAlarmReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_17);
				infoex.setInfoName(context.getString(StringRes.reportName17));
			} else if (reportId == 18) {
				url = url + "oilVolumeAnalysis/companyAnalysisReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_18);
				infoex.setInfoName(context.getString(StringRes.reportName18));
			} else if (reportId == 19) {
				url = url + "oilVolumeAnalysis/vehicleAnalysisReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_19);
				infoex.setInfoName(context.getString(StringRes.reportName19));
			} else if (reportId == 20) {
				url = url + "clockin/driverClockinSummaryReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_20);
				infoex.setInfoName(context.getString(StringRes.reportName20));
			} else if (reportId == 21) {
				url = url + "clockin/driverClockinDetailReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_21);
				infoex.setInfoName(context.getString(StringRes.reportName21));
			} else if (reportId == 22) {
				url = url + "supervisionReport/supervisionReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_22);
				infoex.setInfoName(context.getString(StringRes.reportName22));
			} else if (reportId == 23) {
				url = url + "activeSafe/" + "activeSafeAlarmReport?sessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_23);
				infoex.setInfoName(context.getString(StringRes.reportName23));
			} else if (reportId == 24) {
				url = url + "oilTrackDetail/oilTrackDetail?jsessionId="
						+ app.sessionId + "&language=" + app.getLanguage() + "&velocityType="
						+ velocityType;
				infoex.setInfoUrl(url);
				infoex.setInfoImageId(ImageRes.report_page_24);
				infoex.setInfoName(context.getString(StringRes.reportName24));
			} else if (reportId == 25) {
				url = url + "parkReport/parkSummary?jsessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_25);
				infoex.setInfoName(context.getString(StringRes.reportName25));
			} else if (reportId == 26) {
				url = url + "parkReport/parkDetail?jsessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_26);
				infoex.setInfoName(context.getString(StringRes.reportName26));
			} else if (reportId == 27) {
				url = url + "parkReport/driveSummary?jsessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_27);
				infoex.setInfoName(context.getString(StringRes.reportName27));
			} else if (reportId == 28) {
				url = url + "parkReport/driveDetail?jsessionId="
						+ app.sessionId + "&language=";
				UrlBuilder.setReportUrl(app, new StringBuilder(url), infoex);
				infoex.setInfoImageId(ImageRes.report_page_28);
				infoex.setInfoName(context.getString(StringRes.reportName28));
			}

			// nType 0 marks a report. The management entries built in onCreate use nType 1 and ids
			// from 10001, so the two kinds do not collide in reportInfoMap.
			infoex.setId(reportId);
			infoex.setnType(0);
			// An id found in hiddenReports flags the entry with mAddCol. The loop stops at the
			// first match.
			for(int k = 0;k < hiddenReports.size();k++){
				if (reportId == ((UserReportLite) hiddenReports.get(k)).getId()) {
					infoex.setmAddCol(true);
					break;
				}
			}

			// Both maps hold the same object, so a change made through one is seen through the
			// other.
			userReportMap.put(reportId, infoex);
			reportInfoMap.put(reportId, infoex);
			i = reportId;
		}
	}

	/**
	 * Copies every row of bulletin_info_log into bulletinMap, keyed by bulletin id. A repeated
	 * buId keeps only the last row read. Does nothing when the database is not open.
	 */
	public final void loadBulletins() {
		if (database != null) {
			Cursor cursor = database.rawQuery(
					"SELECT * FROM bulletin_info_log", null);
			while (cursor.moveToNext()) {
				SqlBulletinInfo lBulletinInfo = new SqlBulletinInfo();
				int iBulletinID = cursor.getInt(cursor
						.getColumnIndex("buId"));
				lBulletinInfo.setSqlId(iBulletinID);
				lBulletinInfo.setSqlIsRead(cursor.getInt(cursor
						.getColumnIndex("buIsRead")));
				lBulletinInfo.setSqlContent(cursor.getString(cursor
						.getColumnIndex("buContent")));
				lBulletinInfo.setSqlTitle(cursor.getString(cursor
						.getColumnIndex("buTitle")));
				lBulletinInfo.setSqlCreateTime(cursor.getString(cursor
						.getColumnIndex("buCreateTime")));
				lBulletinInfo.setSqlUpdateTime(cursor.getString(cursor
						.getColumnIndex("buUpdateTime")));

				bulletinMap.put(iBulletinID, lBulletinInfo);

			}

			cursor.close();
		}

	}

	/**
	 * Updates the alarm tab badge. Zero or less hides it (8 is View.GONE), 1 to 99 shows the
	 * number, and anything above 99 shows "99+", so 150 displays as "99+". newMessageText must
	 * already have been set by addTab.
	 */
	public final void setNewMessageCount(int count) {
		if ((count == 0) || (count < 0)) {
			newMessageText.setVisibility(8);
		} else {
			newMessageText.setVisibility(0);
			if (count > 99)
				newMessageText.setText("99+");
			else {
				newMessageText.setText(String.valueOf(count));
			}
		}
	}

	/**
	 * Passes activity results on to the Umeng share API after the default handling.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode,
				data);
	}

	/**
	 * Sets up the status bar, shared state and tabs. Direct mode builds only the device tabs.
	 * Otherwise it starts the loaders, opens and migrates both databases, builds the tabs and
	 * report lists, fills the alarm type maps, starts the timer and handler messages, and binds
	 * the WebSocket service.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (GViewerApp) this.getApplication();

		// Dark status bar icons are used unless night mode is on. Direct mode always uses light
		// icons.
		boolean bDark = !app.nightMode;
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		View decorView = window.getDecorView();
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (app.directMode) {
			bDark = false;
		}

		// Detect the ROM once: 1 = MIUI, 2 = Flyme, 3 = other
		if (StatusBarUtil.romType == -1) {
			String display = Build.DISPLAY;
			boolean isFlyme = false;
			// romType 2 is chosen when the display id contains the marker and any space-separated
			// token looks like a version from 4 upward with at least one dotted part, such as
			// "6.2.0".
			if (!TextUtils.isEmpty(display) && display.contains("Flyme")) {
				String[] parts = display.split(" ");
				for (String part : parts) {
					if (part.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
						isFlyme = true;
						break;
					}
				}
			}
			int romType;
			if (isFlyme) {
				romType = 2;
			} else if (!StatusBarUtil.supportsLightStatusBar()) {
				boolean isMiui;
				try {
					Properties properties = new Properties();
					File rootDirectory = Environment.getRootDirectory();
					File file = new File(rootDirectory, "build.prop");
					try (FileInputStream in = new FileInputStream(file)) {
						properties.load(in);
					}
					String property = properties.getProperty("ro.miui.ui.version.code", null);
					isMiui = property != null && Integer.parseInt(property) >= 4;
				} catch (Exception e) {
					isMiui = false;
				}
				if (isMiui) {
					romType = 1;
				} else {
					romType = 3;
				}
			} else {
				romType = 3;
			}
			// Stored in a static field, so later instances skip the detection while romType is not
			// -1.
			StatusBarUtil.romType = romType;
		}

		// romType 1 sets the dark-icon flag through that ROM's window method, found by reflection.
		// romTypes 2 and 3 use StatusBarUtil instead.
		int romType = StatusBarUtil.romType;
		if (romType == 1) {
			Window miuiWindow = getWindow();
			if (miuiWindow != null) {
				Class windowClass = miuiWindow.getClass();
				try {
					Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
					int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
					windowClass.getMethod("setExtraFlags", int.class, int.class).invoke(miuiWindow, bDark ? darkModeFlag : 0, darkModeFlag);
					if (StatusBarUtil.supportsLightStatusBar()) {
						miuiWindow.getDecorView().setSystemUiVisibility(9216);
					}
				} catch (Exception e) {
					// Not a MIUI window; the status bar stays as it is
				}
			}
		} else if (romType == 2 || romType == 3) {
			StatusBarUtil.setStatusBarDarkMode(this, bDark);
		}

		setContentView(LayoutRes.main);
		// Registered on the app before any receiver or handler work. saveAlarm sends its show
		// broadcast through app.mainActivity.
		app.mainActivity = this;

		context = this.getApplicationContext();
		this.prefs = this.getSharedPreferences("com.babelstart.cmsv7", 0);

		// Hands this activity's collections to app, so other screens and loaders read and write
		// the same instances. gpsDatabase is still null here; it is assigned again once the
		// database is opened.
		app.reportInfoMap = reportInfoMap;
		app.userReportMap = userReportMap;
		app.manageInfoMap = manageInfoMap;
		app.deviceInfoMap = deviceInfoMap;
		app.trackList = trackList;
		app.alarmList = alarmList;
		app.speedList = speedList;
		app.oilList = oilList;
		app.onlineList = onlineList;
		app.offlineList = offlineList;
		app.alarmByGuid = alarmByGuid;
		app.guidByTask = guidByTask;
		app.alarmMap = alarmMap;
		app.gpsDatabase = gpsDatabase;
		app.markerMap = markerMap;
		app.pendingVehicles = pendingVehicles;
		app.reportList = reportList;
		app.bulletinMap = bulletinMap;

		app.operationList = operationList;
		app.operationListEx = operationListEx;
		app.reportSelection = reportSelection;
		// Index 0 holds the newest-alarm text, which saveAlarm overwrites. Index 1 starts as the
		// "no due" text.
		alarmTitles.add(0, getString(StringRes.home_no_alarm));
		alarmTitles.add(1, getString(StringRes.home_no_due_re));

		// NetClient keeps its cache in the app's external files directory, with a trailing slash
		// added.
		String cachePath = this.context
				.getExternalFilesDir("").getAbsolutePath() + "/";

		netClient = new NetClient();
		NetClient.Initialize(cachePath);
		netClient.SetJniEnv();
		// The session is set before any directory server setup. A missing sessionId is passed as
		// an empty string.
		NetClient.SetSession((app.sessionId == null) ? "" : app.sessionId);

		NetClientListener netClientListener = new NetClientListener(context);
		netClient.setmClientListener(netClientListener);

		// The last argument is 1 when serverUrl contains the LAN directory address, and 0
		// otherwise. It is set only when both values are present.
		if ((app.serverUrl != null) && (app.dirSvrLanAddr != null)) {
			int bSvr = 0;
			if (app.serverUrl.indexOf(app.dirSvrLanAddr) != -1)
				bSvr = 1;

			NetClient.SetDirSvr(app.dirSvrAddr, app.dirSvrLanAddr,
					app.dirSvrPort, bSvr);
		}


		tabHost = getTabHost();
		tabWidget = getTabWidget();
		// The TabWidget is taken from the second child of the host's first LinearLayout, which
		// depends on the main layout's structure.
		LinearLayout linearLayout = (LinearLayout) this.tabHost.getChildAt(0);
		TabWidget layout = (TabWidget) linearLayout.getChildAt(1);
		tabIntents = new Intent[5];
		// Direct mode shows a single device: live video, playback unless hidden, and a web "more"
		// page. No loaders, databases, timer or service binding are set up.
		if (app.directMode) {

			app.directModeActive = true;

			tabIntents[0] = new Intent(this, PreviewActivityDirect.class);
			tabIntents[0].putExtra("devIdno", app.deviceIdno);
			tabIntents[0].putExtra("hideTitle", false);
			tabIntents[0].putExtra("realMode", true);
			tabIntents[0].putExtra("noSaveTraffic", true);
			app.playMode = 0;

			addTab(layout, StringRes.toolbar_video,
					DrawableRes.toolbar_select_video_ex, "video",
					tabIntents[0]);

			if (!GViewerApp.hidePlayback) {
				tabIntents[1] = new Intent(this, PlaybackListActivity.class);
				tabIntents[1].putExtra("devIdno", app.deviceIdno);
				addTab(layout, StringRes.toolbar_playback,
						DrawableRes.toolbar_select_playback, "playback",
						tabIntents[1]);
			}

			// The "more" tab takes the next free slot in tabIntents: index 2 after playback, or
			// index 1 when playback is hidden.
			int urlType = 2;
			if (GViewerApp.hidePlayback) {
				urlType = 1;
			}

			tabIntents[urlType] = new Intent(this, WebViewActivity.class);
			tabIntents[urlType].putExtra("url", app.moreUrl);
			tabIntents[urlType].putExtra("hideTitle", true);
			addTab(layout, StringRes.setting_more,
					DrawableRes.toolbar_select_more_ex, "setting",
					tabIntents[urlType]);

			currentTab = 0;
			tabHost.setOnTabChangedListener(new TabChangeListener());
			tabHost.setCurrentTab(currentTab);
		} else {

			// Each loader thread is started only when none is running, so a repeated onCreate on
			// the same instance does not start a second thread. The second argument to
			// LoaderThread differs for each loader.
			if (vehicleDataLoader == null) {
				vehicleDataLoader = new VehicleDataLoader(this, context,
						app);
			}
			if (vehicleDataLoader.thread == null) {
				VehicleDataLoader.logger
						.debug("LoadDataThread Start");
				vehicleDataLoader.stopped = false;
				vehicleDataLoader.thread = new com.blankj.utilcode.util.LoaderThread(vehicleDataLoader, 6);
				vehicleDataLoader.thread.start();
			}

			if (vehicleSortLoader == null) {
				vehicleSortLoader = new VehicleSortLoader(
						context, app);
			}
			if (vehicleSortLoader.thread == null) {
				VehicleSortLoader.logger
						.debug("LoadSqlUtil Start");
				vehicleSortLoader.stopped = false;
				vehicleSortLoader.thread = new com.blankj.utilcode.util.LoaderThread(vehicleSortLoader, 8);
				vehicleSortLoader.thread.start();
			}

			// GPS cache file, for example <gpsSql path>/P_cmsv7_gpsdata.db for dbPrefix "P". It is
			// shared by every user with the same prefix.
			String sqlPath = this.context.getDatabasePath("gpsSql").getPath();

			StringBuilder sbGps = new StringBuilder();
			sbGps.append(sqlPath);
			sbGps.append('/');
			sbGps.append(app.dbPrefix);
			sbGps.append("_cmsv7_gpsdata.db");
			String sSqlPathGps = sbGps.toString();
			try {
				this.gpsDatabase = this.openOrCreateDatabase(sSqlPathGps, 0,
						null);
				// Server-resolved GPS data uses its own table. The local table gets the mapType
				// column added when an older file lacks it.
				if (app.useServerGps) {
					String gpsTable = "CREATE TABLE IF NOT EXISTS vehi_gps_server_log (id integer primary key autoincrement,VehiGpsPos varchar(100),  VehiGpsPosInfo varchar(100), mapType integer default 0)";

					this.gpsDatabase.execSQL(gpsTable);
				} else {
					String gpsTable = "CREATE TABLE IF NOT EXISTS vehi_gps_log (id integer primary key autoincrement,VehiGpsPos varchar(100),  VehiGpsPosInfo varchar(100), mapType integer default 0)";

					this.gpsDatabase.execSQL(gpsTable);
					if (!DateUtils.hasColumn(gpsDatabase,
							"vehi_gps_log", "mapType")) {
						gpsTable = "alter table vehi_gps_log add column mapType integer default 0";
						this.gpsDatabase.execSQL(gpsTable);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				logger.debug("MainActivity initGpsParseSqlData e:" + e.toString());
			}
			app.gpsDatabase = this.gpsDatabase;

			// The alarm and bulletin database is separate for each user, for example <dataSql
			// path>/P_cmsv7_42.db for dbPrefix "P" and userId 42.
			sqlPath = this.context.getDatabasePath("dataSql").getPath();

			StringBuilder sbData = new StringBuilder();
			sbData.append(sqlPath);
			sbData.append('/');
			sbData.append(app.dbPrefix);
			sbData.append("_cmsv7_");
			sbData.append(app.userId);
			sbData.append(".db");
			String sSqlPathData = sbData.toString();
			try {
				this.database = this.openOrCreateDatabase(sSqlPathData, 0,
						null);
				String alarmTable = "CREATE TABLE IF NOT EXISTS alarm_log (id integer primary key autoincrement,ArmGuid varchar(100) default '',  ArmDesc varchar(100) default '',DevIDNO varchar(30) default '',VehiIDNO varchar(30) default '', time varchar(30) default '',ArmPos varchar(100) default '',ArmStatus varchar(1000) default '',ArmTime varchar(30) default '',ArmTypeStr varchar(100) default '',ArmFlag SMALLINT default 0, ArmType SMALLINT default 0, ArmInfo SMALLINT default 0,p1 SMALLINT default 0, p2 SMALLINT default 0, p3 SMALLINT default 0, p4 SMALLINT default 0,handle integer default 0, safetype integer default 0, isRead integer default 0, SrcTime varchar(100) default '', Desc varchar(100) default '', ArmImgFile varchar(100) default '',ArmSpeed integer default 0, DriverId integer default 0, DriverSource integer default 0, SrcArmType integer default 0, specialType integer default 0, TaskId varchar(100) default '')";
				this.database.execSQL(alarmTable);

				String bulletinTable = "CREATE TABLE IF NOT EXISTS bulletin_info_log (id integer primary key autoincrement,buContent varchar(300) default '',  buTitle varchar(100) default '',buCreateTime varchar(30) default '',buUpdateTime varchar(30) default '',buId integer default 0, buIsRead integer default 0)";
				this.database.execSQL(bulletinTable);


				// Columns added to alarm_log over time are added to older files one at a time.
				// saveAlarm writes every one of these columns, so an insert fails if any is
				// missing.
				if (!DateUtils.hasColumn(database, "alarm_log", "isRead")) {
					alarmTable = "alter table alarm_log add column isRead integer default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "SrcTime")) {
					alarmTable = "alter table alarm_log add column SrcTime varchar(100) default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "ArmImgFile")) {
					alarmTable = "alter table alarm_log add column ArmImgFile varchar(100) default ''";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "Desc")) {
					alarmTable = "alter table alarm_log add column 'Desc' varchar(100) default ''";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "ArmSpeed")) {
					alarmTable = "alter table alarm_log add column ArmSpeed integer default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "DriverId")) {
					alarmTable = "alter table alarm_log add column DriverId integer default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database,
						"alarm_log", "DriverSource")) {
					alarmTable = "alter table alarm_log add column DriverSource integer default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "SrcArmType")) {
					alarmTable = "alter table alarm_log add column SrcArmType integer default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "specialType")) {
					alarmTable = "alter table alarm_log add column specialType integer default 0";
					this.database.execSQL(alarmTable);
				}
				if (!DateUtils.hasColumn(database, "alarm_log", "TaskId")) {
					alarmTable = "alter table alarm_log add column 'TaskId' varchar(100) default ''";
					this.database.execSQL(alarmTable);
				}

				// app.database is assigned only after both tables and all columns exist. If
				// anything above throws, it is not assigned here and bulletins are not loaded.
				app.database = this.database;

				loadBulletins();

			} catch (Exception e) {
				e.printStackTrace();
				logger.debug("MainActivity initGpsParseSqlData e:" + e.toString());
			}

			if (sqlLoader == null)
				sqlLoader = new SqlLoader(app);
			if (sqlLoader.thread == null) {
				SqlLoader.logger.debug("LoadSqlUtil Start");
				sqlLoader.stopped = false;
				sqlLoader.thread = new com.blankj.utilcode.util.LoaderThread(sqlLoader, 9);
				sqlLoader.thread.start();
			}

			if (dataLoader == null)
				dataLoader = new DataLoader(app);
			if (dataLoader.thread == null) {
				dataLoader.stopped = false;
				dataLoader.thread = new com.blankj.utilcode.util.LoaderThread(dataLoader, 5);
				dataLoader.thread.start();
			}

			// Map type 1 uses the Baidu map monitor and initializes that SDK once per process,
			// tracked by app.baiduSdkInited. Any other map type uses the web-based monitor.
			if (app.mapType == 1) {

				if (!app.baiduSdkInited) {
					SDKInitializer.setAgreePrivacy(app.getApplicationContext(), true);
					SDKInitializer.initialize(app.getApplicationContext());
					SDKInitializer.setCoordType(CoordType.BD09LL);
					app.baiduSdkInited = true;
				}
				app.setMapEngine(2);
				tabIntents[0] = new Intent(this, MonitorActivityBaseBD.class);
				addTab(layout, StringRes.toolbar_monitor,
						DrawableRes.toolbar_select_monitor, "monitor",
						tabIntents[0]);
			} else {
				tabIntents[0] = new Intent(this, MonitorActivityBaseWeb.class);

				addTab(layout, StringRes.toolbar_monitor,
						DrawableRes.toolbar_select_monitor, "monitor",
						tabIntents[0]);
			}

			tabIntents[1] = new Intent(this, ServerActivity.class);

			addTab(layout, StringRes.toolbar_server,
					DrawableRes.toolbar_select_server, "serverTAB",
					tabIntents[1]);

			// This is the only tab with id "alarminfoTAB", so its indicator supplies the badge
			// view.
			tabIntents[2] = new Intent(this, AlarmTabActivity.class);

			addTab(layout, StringRes.toolbar_push_alarm,
					DrawableRes.toolbar_select_message, "alarminfoTAB",
					tabIntents[2]);

			tabIntents[3] = new Intent(this, MineActivity.class);

			addTab(layout, StringRes.toolbar_setting,
					DrawableRes.toolbar_select_more, "setting", tabIntents[3]);

			// The logo path falls back to the default product logo when app.logoPath is null or
			// empty.
			String iconServerPath = app.logoPath;
			if (iconServerPath == null || iconServerPath.isEmpty()) {
				iconServerPath = "product/mobile/logo.png";
			}

			// ServerConnector is created once per activity, but start is called on every pass.
			if (this.serverConnector == null) {
				this.serverConnector = new ServerConnector(
						app.serverUrl, iconServerPath, app.getLogoDir(),
						app.getLogoName(), app.logoTag);
				serverConnector.type = 1;
			}
			this.serverConnector.start();

			// alarmHandler must exist before saveAlarm can run, because saveAlarm posts to it.
			alarmHandler = new AlarmHandler(this, 11);
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			refreshTimer = null;
			refreshTimer = new Timer();
			RefreshTask refreshTask = new RefreshTask(this);
			refreshTimer.schedule(refreshTask, refreshInterval, refreshInterval);
			// Three one-shot handler messages (106, 107 and 108) are posted at 0.5 s, 1 s and 3 s
			// after start.
			Message msg = new Message();
			msg.what = 106;
			alarmHandler.sendMessageDelayed(msg, 500);

			Message un = new Message();
			un.what = 107;
			alarmHandler.sendMessageDelayed(un, 1000);

			Message pak = new Message();
			pak.what = 108;
			alarmHandler.sendMessageDelayed(pak, 3000);

			String CHANNEL_ONE_ID = "130274";
			String CHANNEL_ONE_NAME = "Alarm";

			// Creates the notification channel. If the user has turned notifications off for the
			// app, that app's notification settings screen is opened.
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
			manager.createNotificationChannel(channel);
			boolean notificationEn = manager.areNotificationsEnabled();
			if (!notificationEn) {
				Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
				intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
				startActivity(intent);
			}

			hiddenReports = app.collectedReports;
			initReports();

			int urlType = 0;
			String url = "";
			String name = "";
			int i = 0;
			int j = 0;
			int id = 0;
			// Builds five management entries with ids 10001 to 10005 and nType 1. Each is stored
			// in both manageInfoMap and reportInfoMap, and hiddenReports sets mAddCol in the same
			// way as for reports.
			while (i < 5) {
				j = (short) (i + 1);
				UserReportLiteInfo infoex = new UserReportLiteInfo();
				url = UrlBuilder.concat(app.serverUrl, "h5/index.html#/pages/operation/");
				id = j + 10000;
				if (id == 10001) {
					url = url + "vehicle/vehicleManage?jsessionId=" + app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.manageName1);
					infoex.setInfoUrl(url);
					infoex.setInfoImageId(ImageRes.report_page_mag_1);
					infoex.setInfoName(name);
				} else if (id == 10002) {
					url = url + "company/companyManage?jsessionId=" + app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.manageName2);
					infoex.setInfoUrl(url);
					infoex.setInfoImageId(ImageRes.report_page_mag_2);
					infoex.setInfoName(name);
				} else if (id == 10003) {
					url = url + "userRole/userRoleManage?jsessionId=" + app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.manageName3);
					infoex.setInfoUrl(url);
					infoex.setInfoImageId(ImageRes.report_page_mag_3);
					infoex.setInfoName(name);
				} else if (id == 10004) {
					url = url + "user/userManage?jsessionId=" + app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.manageName4);
					infoex.setInfoUrl(url);
					infoex.setInfoImageId(ImageRes.report_page_mag_4);
					infoex.setInfoName(name);
				} else if (id == 10005) {
					url = url + "image/ImageManage?jsessionId=" + app.sessionId + "&language=" + app.getLanguage();
					name = context.getString(StringRes.manageName5Ex);
					infoex.setInfoUrl(url);
					infoex.setInfoImageId(ImageRes.report_page_mag_5);
					infoex.setInfoName(name);
				}

				infoex.setnType(1);
				for (urlType = 0; urlType < hiddenReports.size(); urlType++) {
					if (id == ((UserReportLite) hiddenReports.get(urlType)).getId()) {
						infoex.setmAddCol(true);
						break;
					}
				}
				manageInfoMap.put(id, infoex);
				reportInfoMap.put(id, infoex);
				i = j;
			}

			if (cacheLoader == null) {
				cacheLoader = new CacheLoader(this, context,
						this.prefs, app);
			}
			if (cacheLoader.thread == null) {
				CacheLoader.logger
						.debug("LoadDataThread Start");
				cacheLoader.stopped = false;
				cacheLoader.thread = new com.blankj.utilcode.util.LoaderThread(cacheLoader, 7);
				cacheLoader.thread.start();
			}

			// Fills the three alarm type sets in app, each stored as code-to-code map entries. A
			// code that appears twice in a list only overwrites the same key.
			String[] vtNormalArray = "603,605,607,619,625,627,703,709,711,749".split(",");
			for (i = 0; i < vtNormalArray.length; i++) {
				String vtNormal = vtNormalArray[i];
				if (!vtNormal.equals("")) {
					urlType = Integer.parseInt(vtNormal);
					this.app.normalAlarmTypeMap.put(urlType, urlType);
				}
			}

			String[] vtArray = "602,604,606,618,624,626,702,708,710,601,609,611,613,615,617,621,623,629,631,637,642,701,705,707,841,716,729,731,733,543,531,533,535,537,617,615,839,645,642,718,735,737,739,640,746,631,629,844,842,846,541,741,743,748"
					.split(",");
			for (i = 0; i < vtArray.length; i++) {
				String vt = vtArray[i];
				if (!vt.equals("")) {
					urlType = Integer.parseInt(vt);
					this.app.alarmTypeMap.put(urlType, urlType);
				}
			}

			String[] vtPicArray = "600,608,610,612,614,616,620,622,628,630,632,633,634,635,636,641,643,700,704,706,840,715,728,730,732,542,530,532,534,536,616,614,839,644,641,717,719,734,736,738,639,745,630,628,843,847,845,525,526,632,720,721,722,723,724,725,726,727,744,740,742,527,528,529,510,511,699,643,697,698,646,647,648,649,636,686,512,513,514,515,523,524,516,517,518,519,520,521,522,633,634,635,747"
					.split(",");
			for (i = 0; i < vtPicArray.length; i++) {
				String vtPic = vtPicArray[i];
				if (!vtPic.equals("")) {
					urlType = Integer.parseInt(vtPic);
					this.app.picAlarmTypeMap.put(urlType, urlType);
				}
			}

			// Shows the unread count restored in app as soon as the tabs exist.
			setNewMessageCount(app.unreadAlarmCount);

			// A failed bind is only logged, and the activity continues without the WebSocket
			// service.
			Intent intent = new Intent(this.context, WebSocketService.class);
			boolean ok = bindService(intent, connection, Context.BIND_AUTO_CREATE);
			if (!ok) {
				logger.info("MainActivity WebSocketServiceIntent Fail");
			}
		}

	}

	/**
	 * Releases what onCreate started: worker threads, NetClient, the timer, the receiver, both
	 * databases, the dialog, pending HTTP requests, the push instance and the service binding.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();

		logger.log(Level.INFO, "MainActivity onDestroy");

		// The thread reference is cleared before the interrupt, so nothing reads it afterwards
		// through serverConnector.
		if (serverConnector != null) {
			if (serverConnector.thread != null) {
				Thread thread = serverConnector.thread;
				serverConnector.thread = null;
				thread.interrupt();
			}

			serverConnector = null;
		}

		NetClient.UnInitialize();

		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;

		// Unregisters through the application context, which is the same context onResume used to
		// register the receiver.
		if (pushReceiver != null) {
			context.unregisterReceiver(pushReceiver);
			pushReceiver = null;
		}

		GViewerApp.mainActive = false;

		// Each loader is stopped by setting stopped, interrupting its thread and dropping the
		// reference. Progress is reset for the two loaders that track it.
		if (sqlLoader != null) {
			if (sqlLoader.thread != null) {
				sqlLoader.stopped = true;
				sqlLoader.thread.interrupt();
				sqlLoader.thread = null;
				SqlLoader.logger.debug("LoadSqlUtil End");
			}
			sqlLoader = null;
		}

		if (dataLoader != null) {
			if (dataLoader.thread != null) {
				dataLoader.stopped = true;
				dataLoader.thread.interrupt();
				dataLoader.thread = null;
			}
			dataLoader = null;
		}

		if (vehicleSortLoader != null) {
			if (vehicleSortLoader.thread != null) {
				vehicleSortLoader.stopped = true;
				vehicleSortLoader.thread.interrupt();
				vehicleSortLoader.thread = null;
				VehicleSortLoader.logger.debug("LoadSortVehiInfoUtil End");
			}
			vehicleSortLoader = null;
		}

		if (cacheLoader != null) {
			if (cacheLoader.thread != null) {
				cacheLoader.stopped = true;
				cacheLoader.thread.interrupt();
				cacheLoader.thread = null;
				cacheLoader.progress = 0;
				CacheLoader.logger
						.debug("LoadDataThread End");
			}
			cacheLoader = null;
		}

		if (vehicleDataLoader != null) {
			if (vehicleDataLoader.thread != null) {
				vehicleDataLoader.stopped = true;
				vehicleDataLoader.thread.interrupt();
				vehicleDataLoader.thread = null;
				vehicleDataLoader.progress = 0;
				VehicleDataLoader.logger
						.debug("LoadDataThread End");
			}
			vehicleDataLoader = null;
		}

		// Both databases are closed here, while app.database and app.gpsDatabase still point to
		// the same objects.
		if (database != null) {
			database.close();
		}

		if (gpsDatabase != null) {
			gpsDatabase.close();
		}

		if (exitDialog != null) {
			exitDialog.dismiss();
		}

		if (HttpUtil.requestMap != null) {
			HttpUtil.requestMap
					.clear();
		}

		PushMegBase.getInstance().onRelease();

		PushMegBase.setInstance(null);
		// Unbinds only in non-direct mode, which is the only mode that binds. Nulling connection
		// keeps a second call from unbinding again.
		if (connection != null && !app.directMode) {
			unbindService(connection);
			connection = null;
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getLongExtra("vivo_push_messageId", 0L) != 0L) {
			Log.d("", "");
		}
	}

	@Override
	public final void onPause() {
		GViewerApp.mainActive = true;

		super.onPause();
	}

	/**
	 * Marks the main screen active and registers the push receiver once. The same receiver is kept
	 * across later resumes until onDestroy unregisters it.
	 */
	@Override
	public final void onResume() {
		super.onResume();

		GViewerApp.mainActive = true;

		if (this.pushReceiver == null) {
			this.pushReceiver = new PushAlarmMessageReceiver();
			IntentFilter filter = new IntentFilter();
			filter.setPriority(1000);
			filter
					.addAction("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
			filter
					.addAction("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
			filter
					.addAction("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7");
			filter
					.addAction("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ");
			filter
					.addAction("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
			filter
					.addAction("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
			// From API 33 a receiver must declare whether it is exported. It is registered as not
			// exported, so it receives broadcasts from this app only, such as the package-limited
			// show broadcast sent by saveAlarm.
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(pushReceiver, filter);
			}
		}
	}

	/**
	 * Handles the app's push, sign-out, badge and fullscreen broadcasts on the main thread. It
	 * works through the enclosing activity's state.
	 */
	public class PushAlarmMessageReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// With push disabled, only sign-out and playback fullscreen broadcasts are handled.
			// Everything else is dropped.
			if (!GViewerApp.pushEnabled && !"net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7".equals(intent.getAction())
					&& !"net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN".equals(intent.getAction())) {
				return;
			} else {
				SharedPreferences.Editor editor;
				// Stores a new push id and channel in prefs and on app, then registers the id with
				// the server when a token exists.
				if ("net.renvonia.MESSAGE_RECEIVED_PUSH_ID".equals(intent.getAction())) {
					String push_id = intent.getExtras().getString("extra_push_id");
					int push_type = intent.getExtras().getInt("extra_push_type");
					Log.d("GViewerApp", " onReceiveClientId -> pushID = " + push_id + " type:" + push_type);
					editor = prefs.edit();
					editor.putString("push_id", push_id);
					editor.commit();
					app.pushId = push_id;

					String adultServer = app.serverUrl + "LoginAction_enablePush.action?appType=2&type=2&language=" + app.getLanguage() + "&enablePush=1";
					// The server is only told about the push channel when a token is known
					boolean hasToken = true;
					// Servers at version 12 or above get the channel as pushTypeEx and the token
					// encoded as devPushToken. An empty id skips the request.
					if (app.serverVersion >= 12.0D) {
						String pushTokenId = app.pushId;
						if (pushTokenId == null || pushTokenId.isEmpty()) {
							hasToken = false;
						} else {
							adultServer = adultServer + "&pushTypeEx=" + push_type;
							try {
								pushTokenId = URLEncoder.encode(app.pushId, "UTF-8");
								adultServer = adultServer + "&devPushToken=" + pushTokenId;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if (push_type < 3) {
						adultServer = adultServer + "&pushType=" + push_type;
						if (push_type == 0) {
							String pushTokenId = app.pushId;
							if (pushTokenId == null || pushTokenId.isEmpty()) {
								hasToken = false;
							} else {
								adultServer = TextFormat.builderOf(adultServer, "&register=").append(app.pushId).toString();
							}
						} else if (push_type == 1) {
							String pushTokenId = app.pushId;
							if (pushTokenId == null || pushTokenId.isEmpty()) {
								hasToken = false;
							} else {
								adultServer = TextFormat.builderOf(adultServer, "&pushRegisterID=").append(app.pushId).toString();
							}
						} else if (push_type == 2) {
							String pushTokenId = app.pushId;
							if (pushTokenId == null || pushTokenId.isEmpty()) {
								hasToken = false;
							} else {
								adultServer = TextFormat.builderOf(adultServer, "&googlePushId=").append(app.pushId).toString();
							}
						}
					}

					if (hasToken) {
						logger.debug("url :" + adultServer);
						HttpUtil.request(adultServer, null, new PushRegisterCallback());
					}

					// The channel is stored even when no request was sent. logout later uses it to
					// place the token.
					app.pushChannel = push_type;
					editor.putInt("push_channel_num", push_type);
					editor.commit();
				} else if ("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO"
						.equals(intent.getAction())) {
					if (database == null) {
						return;
					} else if (!app.alarmPushEnabled) {
						return;
					} else {
						String alarmMessage = intent.getExtras().getString("push_alarm_key_message");
						boolean bFilter = intent.getExtras().getBoolean("push_alarm_show", false);
						Log.d("GViewerApp", "handlerAlarmInfo extras:" + alarmMessage);
						MainActivity.saveAlarm(MainActivity.this, alarmMessage, bFilter);
					}
				} else if ("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW".equals(intent.getAction())) {
					String alarmMessage = intent
							.getExtras()
							.getString("push_alarm_key_message");

					String taskId = intent
							.getExtras()
							.getString("push_alarm_taksId_message");

					String title = intent
							.getExtras()
							.getString("push_alarm_title_message");

					if (alarmMessage != null) {
						if (database == null) {
							return;
						} else {
							try {
								JSONObject json = new JSONObject(alarmMessage);
								if (json.length() <= 0) {
									return;
								} else {
									PushAlarmStatus alarmStatus = PushAlarmStatus
											.parseJsonObject(MainActivity.this,
													json);
									PushAlarmMsg alarmMsg = null;
									// Reads the handled state stored for this GUID and device.
									// When several rows match, the last one read wins; when none
									// match, handle stays 0.
									String sql = "SELECT * FROM alarm_log WHERE ArmGuid = ? and DevIDNO = ?";
									String[] selectionArgs = new String[2];
									selectionArgs[0] = alarmStatus
											.getArmGuid();
									selectionArgs[1] = alarmStatus
											.getDevIDNO();
									Cursor cursor = database.rawQuery(sql,
											selectionArgs);
									int handle = 0;
									while (cursor.moveToNext()) {
										handle = cursor
												.getInt(cursor
														.getColumnIndex("handle"));
										logger.log(Level.INFO, "PushAlarmMessageReceiver IsHandleAlarm: "
														+ handle);
									}

									cursor.close();
									alarmMsg = PushAlarmMsg
											.paresPushAlarmStatus(
													app,
													alarmStatus);
									alarmMsg.setHandelStatus(handle);
									MainActivity.showAlarmDetail(
											MainActivity.this,
											alarmMsg);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if (!TextUtils.isEmpty(taskId)) {
						String guid = (String) app.guidByTask.get(taskId);
						logger.debug(new StringBuilder().append("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW title:").append(title).append(" taskId:").append(taskId).append("guid:").append(guid).toString());
						if (guid != null && !guid.isEmpty()) {
							PushAlarmMsg msg = (PushAlarmMsg) app.alarmByGuid.get(guid);
							MainActivity.showAlarmDetail(MainActivity.this, msg);
						}
					}
				} else if ("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7".equals(intent.getAction())) {
					// The reason code comes from the broadcast extra and defaults to 0.
					MainActivity.logout(MainActivity.this,
							intent.getIntExtra("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7_NAME", 0));
				} else if (!"net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ".equals(intent.getAction())) {
					if ("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN".equals(intent.getAction())) {
						boolean bFullScreen = intent.getExtras().getBoolean("fullScreen_message");
						if (bFullScreen) {
							tabWidget.setVisibility(View.GONE);
						} else {
							tabWidget.setVisibility(View.VISIBLE);
						}

						return;
					}
				} else {
					int i = intent.getExtras().getInt("push_alarm_num");
					if (i < 0) {
						i = 0;
					}

					setNewMessageCount(i);
				}
			}
		}

	}
}
