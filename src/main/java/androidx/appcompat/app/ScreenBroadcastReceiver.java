/*
 * Routes app-wide broadcast actions to the one screen that created this receiver. Each constructor
 * stores the screen in target and a kind number from 0 to 8, and onReceive switches on kind, casts
 * target back and reacts only to the actions that screen handles. Most cases check one action
 * string and call a refresh method on the screen. The tab main screen and the monitor fragment
 * have larger handlers in the two static methods, which also read and write shared state on
 * GViewerApp, such as the push id, the alarm maps, the alarm count and the bulletin flags.
 */
package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.UiTaskRunnable;

import java.net.URLEncoder;

import app.fragment.AlarmBoardFragment;
import app.http.HttpUtil;
import app.listeners.TabPushAlarmListener;
import app.monitor.MapClickListener;
import app.monitor.MonitorFragment;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.util.ToastUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmStatus;
import net.renvonia.cmsv7.model.SqlBulletinInfo;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;
import net.renvonia.cmsv7.view.Monitor.VehicleBDTrackActivity;
import net.renvonia.cmsv7.view.Monitor.VehicleTrackActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;
import net.renvonia.cmsv7.view.PreviewActivityBefore;

import org.json.JSONObject;

/**
 * The broadcast receiver of several screens; kind says which screen target is.
 */
public final /* synthetic */ class ScreenBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the branch of onReceive; each constructor sets it together with target, so the cast
     * in every case matches the type that was stored.
     */
    public final /* synthetic */ int kind;
    /**
     * The screen this receiver belongs to, held as Object so one class can serve all nine screen
     * types.
     */
    public final /* synthetic */ Object target;

    public ScreenBroadcastReceiver(AlarmBoardFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public ScreenBroadcastReceiver(MainActivityTabLayout activity) {
        this.kind = 1;
        this.target = activity;
    }

    public ScreenBroadcastReceiver(PreviewActivityBase activity) {
        this.kind = 2;
        this.target = activity;
    }

    public ScreenBroadcastReceiver(VehicleBDTrackActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public ScreenBroadcastReceiver(VehicleTrackActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    public ScreenBroadcastReceiver(MonitorFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    public ScreenBroadcastReceiver(WebViewActivity activity) {
        this.kind = 6;
        this.target = activity;
    }

    public ScreenBroadcastReceiver(WebViewActivityEx activity) {
        this.kind = 7;
        this.target = activity;
    }

    /**
     * Kind 8 has no case of its own and is handled by the default branch of onReceive.
     */
    public ScreenBroadcastReceiver(PreviewActivityBefore activity) {
        this.kind = 8;
        this.target = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is checked inside each case rather than before the switch, because each
        // screen listens for its own actions; an action a case does not know is ignored.
        switch (this.kind) {
            case 0: {
                // New chart data: the board is drawn again.
                AlarmBoardFragment fragment = (AlarmBoardFragment) this.target;
                if ("net.renvonia.MESSAGE_RECEIVED_CHAR_DATA_SHOW".equals(action)) {
                    // The flag is set before the post, so it is already true when the posted task
                    // runs on the handler's thread.
                    fragment.dataUpdated = true;
                    fragment.mainHandler.post(new UiTaskRunnable(fragment, 18));
                }
                return;
            }
            case 1:
                onMainTabReceive((MainActivityTabLayout) this.target, intent);
                return;
            case 2: {
                PreviewActivityBase activity = (PreviewActivityBase) this.target;
                if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(action)) {
                    activity.updateStatusInfo();
                } else if ("net.renvonia.MESSAGE_RECEIVED_TBMSG_CMSV7".equals(action)) {
                    // Talkback ended by the device side: the reason is shown and talk stops.
                    int msg = intent.getIntExtra("TBMsg", 0);
                    int tip;
                    // A missing TBMsg extra reads as 0, which gives the generic stop tip, as does
                    // any value other than 1 or 2.
                    if (msg == 1) {
                        tip = StringResourceIds.talkback_exist_tip;
                    } else if (msg == 2) {
                        tip = StringResourceIds.talkback_offline_tip;
                    } else {
                        tip = StringResourceIds.talkback_stop_tip;
                    }
                    // Order matters: the tip is shown, talkback is stopped, and only then are the
                    // control buttons updated so they reflect the stopped state.
                    ToastUtil.show(tip, activity);
                    activity.videoGroup.stopTalkback();
                    activity.updateControlButtons();
                }
                return;
            }
            case 3:
                // Kinds 3 and 4 react to the same vehicle status action but call different methods
                // on their track screens.
                if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(action)) {
                    ((VehicleBDTrackActivity) this.target).updateTrack();
                }
                return;
            case 4:
                if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(action)) {
                    ((VehicleTrackActivity) this.target).loadTrack();
                }
                return;
            case 5:
                onMonitorReceive((MonitorFragment) this.target, intent);
                return;
            case 6:
                // Kinds 6 and 7 reload their web view when the session id is reloaded.
                if ("net.renvonia.MESSAGE_RECEIVED_JSESSIONID_RELOAD".equals(action)) {
                    ((WebViewActivity) this.target).webView.reload();
                }
                return;
            case 7:
                if ("net.renvonia.MESSAGE_RECEIVED_JSESSIONID_RELOAD".equals(action)) {
                    ((WebViewActivityEx) this.target).webView.reload();
                }
                return;
            default: {
                PreviewActivityBefore activity = (PreviewActivityBefore) this.target;
                // Both the info panel and the device status are refreshed for a vehicle status
                // broadcast.
                if ("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7".equals(action)) {
                    activity.updateInfoPanel();
                    activity.refreshDeviceStatus(true, false);
                }
                return;
            }
        }
    }

    /** The tab main screen: push id, alarms, alarm counts, sign-out and full-screen playback. */
    public static void onMainTabReceive(MainActivityTabLayout activity, Intent intent) {
        String action = intent.getAction();
        // Unless push is enabled on the app, only sign-out and full-screen playback get through
        // and every push and alarm action is ignored. Example: with pushEnabled false, an
        // ALARM_INFO_SHOW broadcast returns here, while a SIGNOUT broadcast goes on to
        // handleSignOutType.
        if (!GViewerApp.pushEnabled && !"net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7".equals(action)
                && !"net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN".equals(action)) {
            return;
        }
        GViewerApp app = activity.app;
        if ("net.renvonia.MESSAGE_RECEIVED_PUSH_ID".equals(action)) {
            // The push id and type come from the broadcast's extras and are saved both to
            // preferences and on the app. commit writes synchronously, so the saved values are on
            // disk before the request below is built.
            String pushId = intent.getExtras().getString("extra_push_id");
            int pushType = intent.getExtras().getInt("extra_push_type");
            MainActivityTabLayout.LOGGER.info("MainActivityTabLayout onReceiveClientId  pushID:" + pushId + " type:" + pushType);
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("push_id", pushId);
            editor.putInt("push_channel_num", pushType);
            editor.commit();
            app.pushId = pushId;
            app.pushChannelNum = pushType;
            // The enable-push URL is built in steps: the base URL and action, then the language
            // and enablePush=1 through finishWithLanguage, then the token parameters chosen by
            // server version.
            StringBuilder builder = new StringBuilder().append(app.baseUrl)
                    .append("LoginAction_enablePush.action?appType=2&type=2&language=");
            String url = android.support.v4.media.StringConcat.finishWithLanguage(app, builder, "&enablePush=1");
            // hasPushId reads the id stored just above, so a null or empty id from the extras
            // stops the request on both token branches below.
            boolean hasPushId = app.pushId != null && !app.pushId.isEmpty();
            // Servers at version 12.0 or later take the type as pushTypeEx and the token
            // URL-encoded as devPushToken. If encoding throws, the trace is printed and the URL
            // goes out without the token.
            if (app.serverVersion >= 12.0) {
                if (!hasPushId) {
                    return;
                }
                url += "&pushTypeEx=" + pushType;
                try {
                    url += "&devPushToken=" + URLEncoder.encode(app.pushId, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (pushType < 3) {
                if (!hasPushId) {
                    return;
                }
                url += "&pushType=" + pushType;
                if (pushType == 0) {
                    url += "&register=" + app.pushId;
                } else if (pushType == 1) {
                    url += "&pushRegisterID=" + app.pushId;
                } else {
                    url += "&googlePushId=" + app.pushId;
                }
            }
            MainActivityTabLayout.LOGGER.debug(android.support.v4.media.StringConcat.concat("requestLoginEnablePush url :", url));
            // The request is sent with no extra headers, and TabPushAlarmListener handles the
            // reply.
            HttpUtil.getWithHeaders(url, null, new TabPushAlarmListener());
        } else if ("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO".equals(action)) {
            // An alarm is dropped when the alarm database is not open or alarmReceiveEnabled is
            // false.
            if (activity.alarmDb == null || !app.alarmReceiveEnabled) {
                return;
            }
            String message = intent.getExtras().getString("push_alarm_key_message");
            // showAlert defaults to false when the extra is missing; it is passed along with the
            // raw JSON message to saveAlarmStatus.
            boolean showAlert = intent.getExtras().getBoolean("push_alarm_show", false);
            MainActivityTabLayout.LOGGER.info("MainActivityTabLayout handlerAlarmInfo  extras:" + message);
            MainActivityTabLayout.saveAlarmStatus(activity, message, showAlert);
        } else if ("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW".equals(action)) {
            String armInfoStr = intent.getExtras().getString("push_alarm_key_message");
            String taskId = intent.getExtras().getString("push_alarm_taksId_message");
            // A detail opens in one of two ways: from the alarm JSON in the intent, or, when there
            // is none, from the cached alarm found by task id through guidByTaskId and then
            // alarmByGuid.
            if (armInfoStr != null) {
                if (activity.alarmDb == null) {
                    return;
                }
                try {
                    JSONObject armInfoJson = new JSONObject(armInfoStr);
                    // An empty JSON object opens nothing.
                    if (armInfoJson.length() > 0) {
                        int state = 0;
                        PushAlarmStatus status = PushAlarmStatus.parseJsonObject(activity, armInfoJson);
                        Cursor cursor = activity.alarmDb.rawQuery("SELECT * FROM alarm_log WHERE ArmGuid = ? and DevIDNO = ?",
                                new String[]{status.getArmGuid(), status.getDevIDNO()});
                        // Reads the handle column of the logged rows for the same alarm guid and
                        // device; when several rows match, the last one wins, and when none match
                        // the state stays 0.
                        while (cursor.moveToNext()) {
                            state = cursor.getInt(cursor.getColumnIndex("handle"));
                        }
                        cursor.close();
                        PushAlarmMsg msg = PushAlarmMsg.paresPushAlarmStatus(app, status);
                        msg.setHandelStatus(state);
                        MainActivityTabLayout.openAlarmDetail(activity, msg);
                    }
                } catch (Exception e) {
                    // Any exception from parsing, the query or opening the detail is printed and
                    // swallowed, so no detail is shown.
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(taskId)) {
                // The guid must be non-empty; the alarm object stored under it is passed straight
                // to openAlarmDetail.
                String guid = (String) app.guidByTaskId.get(taskId);
                if (guid != null && !guid.isEmpty()) {
                    MainActivityTabLayout.openAlarmDetail(activity, (PushAlarmMsg) app.alarmByGuid.get(guid));
                }
            }
        } else if ("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7".equals(action)) {
            // The sign-out kind is read from the extra, defaulting to 0 when it is missing, and
            // handleSignOutType decides what to do with it.
            MainActivityTabLayout.handleSignOutType(activity, intent.getIntExtra("net.renvonia.MESSAGE_RECEIVEDSIGNOUT_CMSV7_NAME", 0));
        } else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_READ".equals(action)) {
            int count = intent.getExtras().getInt("push_alarm_num");
            // A negative count is clamped before the badge is set; for example, -2 shows as 0.
            if (count < 0) {
                count = 0;
            }
            activity.updateTabBadge(count);
        } else if ("net.renvonia.MESSAGE_RECEIVED_VEL_ALARM_INFO_NUM_FLASH".equals(action)) {
            // Here the badge is taken from the app's alarmCount rather than from an extra.
            activity.updateTabBadge(app.alarmCount);
        } else if ("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN".equals(action)) {
            // The tab bar hides while playback is full screen and shows again otherwise; a missing
            // extra counts as not full screen.
            if (intent.getBooleanExtra("fullScreen_message", false)) {
                activity.tabLayout.setVisibility(View.GONE);
            } else {
                activity.tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The monitor fragment: custom map, device status and GPS, due reminders, bulletins, center. */
    public static void onMonitorReceive(MonitorFragment fragment, Intent intent) {
        String action = intent.getAction();
        GViewerApp app = fragment.appState;
        if ("net.renvonia.MESSAGE_RECEIVED_CUSTOM_MAP".equals(action)) {
            // The custom map list is refreshed only once its adapter exists.
            if (fragment.cusMapAdapter != null) {
                fragment.cusMapAdapter.notifyDataSetChanged();
            }
        } else if ("net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(action)
                || "net.renvonia.MESSAGE_RECEIVED_ALL_DEV_GPS_INFO".equals(action)) {
            // Pushed status or GPS: the markers are redrawn a second later (message 16).
            if (fragment.pausedFlag) {
                return;
            }
            // A new Message is built for each broadcast. isGpsInfo is false only for DEV_STATUS,
            // so the handler can tell the two sources apart.
            Message message = new Message();
            message.what = 16;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGpsInfo", !"net.renvonia.MESSAGE_RECEIVED_DEV_STATUS".equals(action));
            message.setData(bundle);
            // Each broadcast in that second queues its own delayed message; nothing here merges
            // them.
            fragment.messageHandler.sendMessageDelayed(message, 1000L);
        } else if ("net.renvonia.MESSAGE_RECEIVED_DUE_REMIND".equals(action)) {
            fragment.updateRemindVisibility();
        } else if ("net.renvonia.MESSAGE_RECEIVED_MENU_WINDOWS_SHOW".equals(action)) {
            // A new bulletin pops up once, starting at the first unread one.
            if (app.showBulletinMenu) {
                // The popup needs hasNewBulletin and a non-empty list. showBulletinMenu is cleared
                // afterwards whether or not the popup was shown, so each request is served once.
                if (app.hasNewBulletin && fragment.bulletinList != null && fragment.bulletinList.size() > 0) {
                    // The first entry with isRead 0 sets bulletinIndex; if all entries are read,
                    // bulletinIndex keeps its earlier value.
                    for (int i = 0; i < fragment.bulletinList.size(); i++) {
                        if (fragment.bulletinList.get(i).getSqlIsRead().intValue() == 0) {
                            fragment.bulletinIndex = i;
                            break;
                        }
                    }
                    View view = fragment.getLayoutInflater().inflate(Layout2.bulletin_info_menu, null, false);
                    // A focusable popup that fills the screen; outside touch is enabled and a
                    // background drawable is set so that touches outside can dismiss it.
                    fragment.infoPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, true);
                    fragment.infoPopup.setOutsideTouchable(true);
                    fragment.infoPopup.setBackgroundDrawable(new BitmapDrawable());
                    fragment.bulletinTitleText = (TextView) view.findViewById(ViewIds.tv_bulletin_Title);
                    fragment.bulletinContentText = (TextView) view.findViewById(ViewIds.tv_bulletin_content);
                    // Text is filled only for a non-negative index, and the content is rendered as
                    // HTML.
                    if (fragment.bulletinIndex >= 0) {
                        SqlBulletinInfo info = fragment.bulletinList.get(fragment.bulletinIndex);
                        fragment.bulletinTitleText.setText(info.getSqlTitle());
                        fragment.bulletinContentText.setText(Html.fromHtml(info.getSqlContent()));
                    }
                    ((Button) view.findViewById(ViewIds.btn_bul_up)).setOnClickListener(new MapClickListener(fragment, 5));
                    ((Button) view.findViewById(ViewIds.btn_bul_next)).setOnClickListener(new MapClickListener(fragment, 6));
                    ((Button) view.findViewById(ViewIds.btn_bul_read)).setOnClickListener(new MapClickListener(fragment, 8));
                    ((Button) view.findViewById(ViewIds.btn_bul_read_all)).setOnClickListener(new MapClickListener(fragment, 9));
                    fragment.infoPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    // hasNewBulletin is cleared only after the popup is shown, so the bulletin
                    // does not pop up again.
                    app.hasNewBulletin = false;
                }
                app.showBulletinMenu = false;
            }
        } else if ("net.renvonia.MESSAGE_RECEIVED_CENTER_POINT".equals(action)) {
            // The map is recentered only when it is ready, a zoom level above 0 is known and
            // keepMapCenter is set; setCenter2 takes longitude before latitude.
            if (fragment.mapReadyFlag && app.mapZoomLevel > 0 && app.keepMapCenter) {
                fragment.mapWebBridge.setCenter2(app.mapCenterLng, app.mapCenterLat, app.mapZoomLevel);
            }
        }
    }
}
