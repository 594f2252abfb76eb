package app.core;

import app.res.Drawable2;

import app.res.DrawableIds;

import app.res.Layout2;

import app.res.StringResourceIds;

import app.res.ViewIds;

import app.http.HttpUtil;

import app.alarm.AlarmDecoder;

import app.fragment.MileChartFragment;

import app.fragment.OilChartFragment;

import app.fragment.SpeedChartFragment;

import app.listeners.SessionStatusListener;

import app.listeners.TabSessionStatusListener;

import app.listener.MonitorResponseCallback;

import app.main.PostedTask;

import app.monitor.MonitorFragment;

import app.monitor.VehicleStatusCallback;

import app.splash.response.ListItemRemoveListener;

import app.text.StringBuilderUtil;

import app.ui2.TextDeliveryDialog;

import app.adapter.DeliveryAdapter;

import app.webmap.AddressResult;

import app.webmap.VehicleMapBridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.util.StringUtils2;

import media.AudioSession;
import app.player.PlaybackPlayer;
import media.TalkbackSession;

import util.JsScriptBuilder;
import app.util.ToastUtil;


import speech.client.SpeechServiceClient;

import app.util.TimeUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevTrackPlaySpeedBean;
import net.renvonia.cmsv7.fragment.PlaybackVodFragment;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;
import net.renvonia.cmsv7.model.UserLoginLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Alarm.AlarmOneDetailActivity;
import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;

import okhttp3.FormBody;

/**
 * A Handler shared by many screens. The int given to the constructor picks the target type an
 * instance serves, and message.what is an action for that target. The target is held in a final
 * field.
 */
public final class MessageHandler extends Handler {

    public final Object target;
    public final int what;

    /**
     * Without a Looper argument the handler binds to the calling thread's Looper, so it must be
     * built on a thread that has one.
     */
    public MessageHandler(Object target, int what) {
        this.what = what;
        this.target = target;
    }

    public MessageHandler(Object target, Looper looper, int what) {

        super(looper);
        this.what = what;
        this.target = target;
    }

    private void handleSplashMessage(Message message) {
        // The base Handler does nothing with the message, so calling it first or last has the same
        // effect.
        super.handleMessage(message);
        if (message.what == 1) {
            SplashActivity activity = ((SplashActivity) target);
            if (activity.configJson != null) {
                boolean ok = false;
                try {
                    // fastjson's getIntValue gives 0 for a missing key, so a config without
                    // "result" counts as success. Extended vehicle parsing runs only when
                    // extendedStatus is set.
                    if (activity.configJson.getIntValue("result") == 0) {
                        if (activity.app.extendedStatus) {
                            SplashActivity.LOG.log(Level.INFO,
                                    "PostHandler MSG_COM_VEL_INFO_PARSE begin ");
                            activity.parse808VehicleEx(activity.configJson);
                            SplashActivity.LOG.log(Level.INFO,
                                    "PostHandler MSG_COM_VEL_INFO_PARSE end ");
                        }
                        ok = true;
                    }
                } catch (JSONException e) {
                    SplashActivity.LOG.log(Level.INFO,
                            "PostHandler MSG_COM_VEL_INFO_PARSE @@@ JSONException "
                                    + e.getMessage());
                } catch (Exception e) {
                    SplashActivity.LOG.log(Level.INFO,
                            "PostHandler MSG_COM_VEL_INFO_PARSE @@@ Exception "
                                    + e.getMessage());
                }
                // Success marks the server reachable and queues what 2, which is ignored until
                // that flag is set. Any failure, including a thrown exception, shows the
                // login-failed prompt.
                if (ok) {
                    activity.serverOnline = true;
                    Message msg = new Message();
                    msg.what = 2;
                    activity.uiHandler.sendMessage(msg);
                } else {
                    SplashActivity.LOG.log(Level.INFO, "DeviceResponseListener Failed");
                    activity.showPrompt(activity.appContext
                                    .getString(StringResourceIds.splash_login_failed),
                            activity.appContext.getString(StringResourceIds.splash_loading_failed),
                            true);
                }
            }
        } else if (message.what == 2) {
            SplashActivity activity = ((SplashActivity) target);
            if (activity.mapjson != null && activity.serverOnline) {
                boolean ok = false;
                int index = 0;
                try {
                    // getInteger returns null for a missing result. Unboxing it throws, which is
                    // reported as a failure and logs the index of the entry being parsed.
                    int result = activity.mapjson.getInteger("result");
                    SplashActivity.LOG.log(Level.INFO,
                            "PostHandler MSG_DEV_STATUS_PARSE begin: " + result);
                    if (result == 0) {
                        JSONArray statusArray = activity.mapjson.getJSONArray("status");
                        // Every status entry is converted and stored, with its GPS time formatted,
                        // before login completes. One bad entry fails the whole step.
                        for (int count = statusArray.size(); index < count; index++) {
                            JSONObject item = statusArray.getJSONObject(index);
                            DeviceStatusLite light = StringUtils2.parseBean(item,
                                    DeviceStatusLite.class);
                            DeviceStatusInfo info = SplashActivity.convertStatus(light);
                            info.formatGpsTime();
                            activity.app.updateDeviceStatus(info);
                        }
                        ok = true;
                    }
                    SplashActivity.LOG.log(Level.INFO, "PostHandler MSG_DEV_STATUS_PARSE end ");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    SplashActivity.LOG.log(Level.INFO, "PostHandler MSG_DEV_STATUS_PARSE  Failed:" + index);
                    e.printStackTrace();
                }
                if (ok) {
                    SplashActivity.saveLoginAndEnter(activity);
                } else {
                    SplashActivity.LOG.log(Level.INFO, "PostHandler MSG_DEV_STATUS_PARSE  Failed");
                    activity.showPrompt(activity.appContext
                                    .getString(StringResourceIds.splash_login_failed),
                            activity.appContext.getString(StringResourceIds.splash_loading_failed),
                            true);
                }
            }
        }
    }

    private void handleMainMessage(Message message) {
        if (message.what == 2) {
            MainActivity ma = ((MainActivity) target);
            // Requests the fixed TTS list with the current session id; SessionStatusListener
            // handles the reply.
            HttpUtil.getWithHeaders(ma.app.baseUrl + "StandardApiAction_getFixedTtsInfoList.action?jsession=" + ma.app.jsessionId,
                    null, new SessionStatusListener(ma));
        } else if (message.what == 3) {
            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            MainActivity mainActivity = (MainActivity) target;
            mainActivity.context.sendBroadcast(intent);
            // Clearing the flag lets the next alarm flash be scheduled.
            mainActivity.alarmHandlerPosted = false;
        } else if (message.what == 106) {
            MainActivity activity = (MainActivity) target;
            // The size is read once. All queued vehicle ids are handled in order, then the list is
            // emptied.
            int pending = GViewerApp.pendingAlarmMessages.size();
            if (pending > 0) {
                for (int i = 0; i < pending; i++) {
                    MainActivity.handleAlarmJson(activity, (String) GViewerApp.pendingAlarmMessages.get(i), false);
                }
                GViewerApp.pendingAlarmMessages.clear();
            }
        } else if (message.what == 107) {
            MainActivity activity = (MainActivity) target;
            int selected = activity.app.pushChannelNum;
            PushMegBase.prepare(activity.app);
            // An unsupported saved channel falls back to the default. Any running push instance is
            // stopped before the new one starts.
            if (!PushMegBase.getSupportList().contains(selected)) {
                selected = PushMegBase.getPushChannelDefault();
            }
            if (PushMegBase.getInstance() != null) {
                PushMegBase.getInstance().stopPushAlarm();
            }
            activity.app.initPushService(selected, activity.prefs, activity.app, activity.getApplicationContext());
            if (GViewerApp.pushEnabled) {
                // After 2000 ms a PostedTask runs with the chosen channel and code 2; the tab
                // layout passes 3.
                this.postDelayed(new PostedTask(selected, 2, this), 2000L);
            }
        } else if (message.what == 108) {
            MainActivity activity = (MainActivity) target;
            String expire = activity.app.expireDate;
            if (!TextUtils.isEmpty(expire)) {
                // The expiry date must parse as yyyy-MM-dd, and an unparseable value shows
                // nothing. Locale.ENGLISH keeps parsing independent of the device locale.
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                boolean valid = false;
                try {
                    fmt.parse(expire);
                    valid = true;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (valid) {
                    String now = TimeUtils.format(new Date());
                    long days = TimeUtils.daysBetween(expire, now);
                    String label = TimeUtils.formatElapsedTime(activity, expire, now, true);
                    // The notice appears when daysBetween(expire, now) is from 0 to 7 inclusive.
                    if (days >= 0L && days <= 7L) {
                        String text = activity.getString(StringResourceIds.account_expire_after);
                        text = String.format(text, label, expire);
                        TimeUtils.showNotice(DrawableIds.setting_due, text, activity);
                    }
                }
            }
        }
        super.handleMessage(message);
    }

    private void handleTabLayoutMessage(Message message) {
        if (message.what == 2) {
            MainActivityTabLayout ma = ((MainActivityTabLayout) target);
            // Same request as the main screen, answered by TabSessionStatusListener.
            HttpUtil.getWithHeaders(ma.app.baseUrl + "StandardApiAction_getFixedTtsInfoList.action?jsession=" + ma.app.jsessionId,
                    null, new TabSessionStatusListener(ma));
        } else if (message.what == 3) {
            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_FLASH");
            MainActivityTabLayout mainActivity = (MainActivityTabLayout) target;
            mainActivity.context.sendBroadcast(intent);
            // Clearing the flag lets the next alarm flash be scheduled.
            mainActivity.alarmDelayPosted = false;
        } else if (message.what == 106) {
            MainActivityTabLayout activity = (MainActivityTabLayout) target;
            // The size is read once; all queued ids are handled in order, then the list is
            // emptied.
            int pending = GViewerApp.pendingAlarmMessages.size();
            if (pending > 0) {
                for (int i = 0; i < pending; i++) {
                    MainActivityTabLayout.saveAlarmStatus(activity, (String) GViewerApp.pendingAlarmMessages.get(i), false);
                }
                GViewerApp.pendingAlarmMessages.clear();
            }
        } else if (message.what == 107) {
            MainActivityTabLayout activity = (MainActivityTabLayout) target;
            int selected = activity.app.pushChannelNum;
            PushMegBase.prepare(activity.app);
            // An unsupported saved channel falls back to the default, and the old push instance is
            // stopped first.
            if (!PushMegBase.getSupportList().contains(selected)) {
                selected = PushMegBase.getPushChannelDefault();
            }
            if (PushMegBase.getInstance() != null) {
                PushMegBase.getInstance().stopPushAlarm();
            }
            activity.app.initPushService(selected, activity.prefs, activity.app, activity.getApplicationContext());
            if (GViewerApp.pushEnabled) {
                // The delayed PostedTask carries code 3 for this layout.
                this.postDelayed(new PostedTask(selected, 3, this), 2000L);
            }
        } else if (message.what == 108) {
            MainActivityTabLayout activity = (MainActivityTabLayout) target;
            String expire = activity.app.expireDate;
            if (!TextUtils.isEmpty(expire)) {
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                boolean valid = false;
                try {
                    fmt.parse(expire);
                    valid = true;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (valid) {
                    String now = TimeUtils.format(new Date());
                    long days = TimeUtils.daysBetween(expire, now);
                    String label = TimeUtils.formatElapsedTime(activity, expire, now, true);
                    // The notice appears when the expiry is 0 to 7 days away by daysBetween.
                    if (days >= 0L && days <= 7L) {
                        String text = activity.getString(StringResourceIds.account_expire_after);
                        text = String.format(text, label, expire);
                        TimeUtils.showNotice(DrawableIds.setting_due, text, activity);
                    }
                }
            }
        }
        super.handleMessage(message);
    }

    private void handleMonitorMessage(Message message) {
        if (message.what == 1) {
            MonitorActivityBase m = ((MonitorActivityBase) target);
            // Ticks count down only while both state flags are set and no refresh is running. Each
            // tick lowers flashSecond by one.
            if (m.mapInitialized && m.mapLoaded && !m.flashing) {
                --m.flashSecond;
                if (m.flashSecond > 0) {
                    // 8 and 0 are View.GONE and View.VISIBLE.
                    m.flashImage.setVisibility(8);
                    m.flashSecondText.setVisibility(0);
                    m.updateFlashText();
                } else {
                    m.flashSecondText.setVisibility(8);
                    m.flashImage.setVisibility(0);
                    m.flashImage.startAnimation(m.refreshAnimation);
                    // flashing blocks further ticks until a what 15 message whose arg1 equals
                    // flashInterval resets the timer.
                    m.flashing = true;

                    MonitorActivityBase base = m;
                    int batchSize = base.maxDisplayCount;//获取每页显示的数量
                    // With no devices the countdown still ends and flashing stays set, but no
                    // request is sent.
                    if (base.deviceList.size() != 0) {
                        String statusMethod = "";
                        GViewerApp app = base.app;
                        if (app.extendedStatus) {
                            if (app.secureStatus) {
                                statusMethod = app.baseUrl + "StandardPositionAction_statusEx.action?toMap=" + app.getToMap() + "&loadAll=1&hasDriver=1&jsessionId=" + app.jsessionId;
                            } else {
                                statusMethod = app.baseUrl + "StandardPositionAction_statusEx.action?toMap=" + app.getToMap() + "&loadAll=1&hasDriver=1&jsessionId=" + app.jsessionId;
                            }
                        } else {
                            statusMethod = app.baseUrl + "PositionAction_status.action?toMap=" + app.getToMap();
                        }

                        // the selected vehicle's devices always go first
                        String idStr = "";
                        VehicleInfo vehicle;
                        // The selected vehicle is prepended only when an index is set and the list
                        // is not empty. selectedIndex must then be a valid index into vehicleList.
                        if (base.selectedIndex != -1 && base.vehicleList.size() > 0
                                && (vehicle = base.vehicleList.get(base.selectedIndex)) != null) {
                            idStr = vehicle.getDevIdnos() + ",";
                        }

                        String body = "";
                        FormBody.Builder param = null;
                        try {
                            JSONObject json = new JSONObject();
                            String jsonStr = "";
                            if (!base.skipRefresh) {
                                String[] ids = app.devIdnos;
                                int total = ids != null ? ids.length : 0;
                                if (total > 0) {
                                    // Devices are sent in pages of batchSize, and statusPageIndex is
                                    // the page cursor. With 25 ids and a batchSize of 10,
                                    // fullCount is 2. Successive refreshes send ids 0-9, then
                                    // 10-19, then 20-24 (25 % 10 = 5). The cursor then passes
                                    // fullCount and is reset, so the round after that starts at 0
                                    // again. batchSize must be above zero, because zero throws
                                    // ArithmeticException here.
                                    int fullCount = total / batchSize;
                                    // Fewer ids than one page, e.g. 7 with a batchSize of 10,
                                    // gives fullCount 0. The cursor then always equals fullCount,
                                    // so count becomes 7 % 10 = 7.
                                    if (fullCount == 0) {
                                        //如果小于当前显示屏幕返回非常规数量，则直接初始化该数，避免数组下标越界
                                        base.statusPageIndex = 0;
                                    }
                                    int count = batchSize;
                                    if (base.statusPageIndex > fullCount) {
                                        base.statusPageIndex = 0;
                                    } else if (base.statusPageIndex == fullCount) {
                                        // When total divides exactly, e.g. 20 ids in pages of 10,
                                        // this page has count 0. No ids are added and the request
                                        // carries only the selected vehicle's devices. The cursor
                                        // still advances and wraps on the following refresh.
                                        count = total % batchSize;
                                    }
                                    ArrayList<String> items = new ArrayList<>();
                                    for (int i = 0; i < count; ++i) {
                                        // The index is cursor * batchSize + i. It stays below
                                        // total because the cursor was reset above once it passed
                                        // fullCount.
                                        String devIdno = ids[base.statusPageIndex * batchSize + i];
                                        items.add(devIdno);
                                    }
                                    jsonStr = StringUtils2.join(",", items);
                                    // The cursor moves on only after the page is built, so the
                                    // next refresh asks for the following page.
                                    ++base.statusPageIndex;
                                }
                            }
                            // devIdnos is idStr followed by the page, and idStr already ends in a
                            // comma: "A1," plus "B1,B2" gives "A1,B1,B2". With no selection and no
                            // page it is an empty string.
                            if (jsonStr == null || jsonStr.isEmpty()) {
                                json.put("devIdnos", idStr);
                            } else {
                                json.put("devIdnos", idStr + jsonStr);
                            }
                            // With useJsonBody the raw body is {"json":{"devIdnos":...}}.
                            // Otherwise a form field named json carries the inner object.
                            // postWithBody receives both, with the unused one left as "" or null.
                            if (app.useJsonPost) {
                                JSONObject wrapper = new JSONObject();
                                wrapper.put("json", json);
                                body = wrapper.toJSONString();
                            } else {
                                param = new FormBody.Builder();
                                param.add("json", json.toString());
                            }
                        } catch (JSONException e) {
                            String content = "requestDeviceStatus JSONException " + e.getMessage();
                            MonitorActivityBase.logger.trace(content);
                        }

                        MonitorResponseCallback onRes = new MonitorResponseCallback(base);
                        HttpUtil.postWithBody(statusMethod, onRes, body, param);
                    }
                }
            }
        } else if (message.what == 15) {
            int secs = message.arg1;
            MonitorActivityBase base = ((MonitorActivityBase) target);
            // Other arg1 values are ignored, so only a matching interval restarts the countdown.
            if (base.flashing && secs == base.flashInterval.intValue()) {
                base.resetFlashTimer();
            }
        } else if (message.what == 13) {
            MonitorActivityBase activity = (MonitorActivityBase) target;
            List vehicles = activity.vehicleList;
            if (vehicles == null || vehicles.size() == 0) {
                return;
            }
            // arg1 must be a valid index into vehicleList; only emptiness is checked. Coordinates
            // are millionths of a degree, so 113943210 becomes 113.94321.
            int index = message.arg1;
            VehicleInfo vehicle = activity.vehicleList.get(index);
            DeviceStatusInfo status = vehicle.getStatus();
            if (status != null && status.isGpsValid()) {
                double lng = status.getJingDu().intValue() / 1000000.0;
                double lat = status.getWeiDu().intValue() / 1000000.0;
                String text = activity.app.lookupAddress(lat, lng, "");
                if (StringUtils2.isBlank(text)) {
                    text = status.getAddressPos();
                }
                activity.addressText.setText(text);
            }
        } else if (message.what == 24) {
            MonitorActivityBase activity = (MonitorActivityBase) target;
            //需要续费
            if (activity.remindList.size() > 0) {
                String prefix = activity.getString(StringResourceIds.due_contentEx);
                String suffix = activity.getString(StringResourceIds.due_content2_ex);
                // The text is prefix, count and suffix with no added spacing, e.g. prefix + 3 +
                // suffix.
                String text = prefix + activity.remindList.size() + suffix;
                activity.remindText.setText(text);
                activity.remindLayout.setVisibility(View.VISIBLE);
            }
        } else if (message.what == 26) {
            MonitorActivityBase activity = (MonitorActivityBase) target;
            // Child positions 3 and 1 are fixed by the layouts. The margin changes only when the
            // overlap state flips: 50 when the button overlaps the selector, and 0 otherwise.
            View btnView = activity.infoTopLayout.getChildAt(3);
            View layoutView = activity.deviceSelectLayout.getChildAt(1);

            Rect btnRect = new Rect();
            Rect layoutRect = new Rect();
            //判断按钮是否在设备选择布局内部
            boolean ret = btnView.getGlobalVisibleRect(btnRect) && layoutView.getGlobalVisibleRect(layoutRect)
                    && (layoutRect.contains(btnRect) || Rect.intersects(btnRect, layoutRect));
            String info = "selectMoveArea-ret-" + ret + "-mIsSelectMove:" + activity.selectMoved;
            MonitorActivityBase.logger.log(Level.INFO, info);
            if (activity.selectMoved != ret) {
                activity.selectMoved = ret;
                if (ret) {
                    int anchorId = activity.deviceSelectLayout.getId();
                    TimeUtils.setAnchorMargin(activity.nextDeviceLayout, anchorId, 50);
                } else {
                    int definedAnchorId = activity.deviceSelectLayout.getId();
                    TimeUtils.setAnchorMargin(activity.nextDeviceLayout, definedAnchorId, 0);
                }
            }
        } else {
            ((MonitorActivityBase) target).onMessage(message);
        }
        super.handleMessage(message);
    }

    private void handleTrackPlayMessage(Message message) {
        if (message.what == 1) {
            TrackPlayMPActivity act = (TrackPlayMPActivity) target;
            // The seek bar spans every record of the search (pagination's totalRecords), also
            // those of pages not loaded yet.
            JSONObject pagination = act.searchResult.getJSONObject("pagination");
            if (pagination != null) {
                act.totalCount = pagination.getInteger("totalRecords");
                act.seekBar.setMax(act.totalCount);
            }
            // New statuses are appended to statusList and trackPoints in step. Each one also
            // yields a chart bean in speedBeans and updates the counters.
            if (act.newStatusList.size() > 0) {
                for (int i = 0; i < act.newStatusList.size(); i++) {
                    DeviceStatusInfo info = (DeviceStatusInfo) act.newStatusList.get(i);
                    AddressResult item = act.mapBridge.getCoordinates(info);
                    act.trackPoints.add(item);
                    act.statusList.add(info);

                    String gpsTime = info.getGpsTime();
                    long mile = info.getLiChengLong();
                    double gpsMile = TimeUtils.toDouble(info.getLcNew());
                    double gpsMile2 = TimeUtils.toDouble(info.getLcNewGps());
                    if (!act.timeInitialized) {
                        // The search start is rounded down to ten minutes. 14:37 becomes 14:30,
                        // secs = (14 * 60 + 30) * 60 = 52200, and beginTime ends in the clock text
                        // for 52,200,000 ms.
                        act.startHour = act.beginCalendar.get(Calendar.HOUR_OF_DAY);
                        act.startMinute = act.beginCalendar.get(Calendar.MINUTE) / 10 * 10;

                        String date = TimeUtils.formatDate(act.beginCalendar.getTime());
                        int secs = (act.startHour * 60 + act.startMinute) * 60;
                        act.beginTime = date + " " + TimeUtils.formatClock(secs * 1000);
                        String nowDate = TimeUtils.format(act.beginCalendar.getTime());
                        // If the first fix is later than the search start, the begin time is taken
                        // from that fix instead, again rounded down to ten minutes.
                        if (TimeUtils.compareTime(gpsTime, nowDate) > 0) {
                            Date parsed = TimeUtils.parseTime(info.getGpsTime());
                            act.startHour = parsed.getHours();
                            act.startMinute = parsed.getMinutes() / 10 * 10;

                            String day2 = TimeUtils.formatDate(parsed);
                            int secs2 = (act.startHour * 60 + act.startMinute) * 60;
                            act.beginTime = day2 + " " + TimeUtils.formatClock(secs2 * 1000);
                        }

                        if (act.begAddressRaw.isEmpty()) {
                            act.updateStatusPanel(info, false);
                        }

                        // startMileage comes from the first point of the search and is not changed
                        // again in this handler.
                        act.startMileage = mile;
                        act.timeInitialized = true;
                    }

                    // invalid or drifting positions keep the starting mileage
                    long milage2 = act.startMileage;
                    boolean gpsError = false;
                    if (!info.isGpsValid() || info.isUnPosition()) {
                        gpsError = true;
                    }
                    if (info.getDriftGps() == 1) {
                        gpsError = true;
                    }
                    // A reading below the starting mileage on a point that is not drifting also
                    // counts as a bad fix. The plotted mileage therefore never falls below the
                    // start value.
                    if (info.getDriftGps() == 0 && milage2 > mile) {
                        gpsError = true;
                    }
                    long milage;
                    if (gpsError) {
                        milage = act.startMileage;
                    } else {
                        milage = mile;
                    }
                    DevTrackPlaySpeedBean be = new DevTrackPlaySpeedBean();
                    be.setGpsTime(gpsTime);
                    be.setBegTime(act.beginTime);
                    be.setEndTime(act.endTime);

                    GViewerApp mApp = (GViewerApp) act.getApplication();
                    long totalMile = milage;
                    if (mApp.speedUnit != 0) {
                        // With imperial units the value is divided by 1.609344 and truncated.
                        // 16093 becomes 9999, which is shown below as "10.00".
                        totalMile = (long) (milage / 1000.0 / 1.609344 * 1000.0);
                    }
                    double percent = 100.0;
                    // percent is fixed at 100, so mileTotal is totalMile / 1000: 12340 gives "12.34".
                    double mileTotal = percent / 100.0 * (totalMile / 1000.0);
                    String strMileTotal = String.format(Locale.ENGLISH, "%.2f", mileTotal) + AlarmDecoder.getDistanceUnit(mApp);

                    double speed = TimeUtils.toInteger(info.getSpeed()).doubleValue();
                    // Raw speed is in tenths, so 605 becomes 60.5. With imperial units, 60.5 /
                    // 1.6093 gives about 37.6.
                    speed /= 10.0;
                    if (act.app.speedUnit != 0) {
                        speed /= 1.6093;
                    }
                    // Per-point chart maxima have floors: speed 120, mileage 10 and oil 10. A
                    // larger value on this point raises the maximum stored in the bean.
                    double speedMax = 120.0;
                    if (speed > 120.0) {
                        speedMax = speed;
                    }
                    double mileMax = 10.0;
                    double gpsMileValue = AlarmDecoder.calculateByMileage((GViewerApp) act.getApplication(), gpsMile2, act.vehicle.getLiChengCoefficient());
                    String strMileGps = String.format(Locale.ENGLISH, "%.2f", gpsMileValue) + AlarmDecoder.getDistanceUnit(act.app);

                    double mileValue = AlarmDecoder.calculateByMileage((GViewerApp) act.getApplication(), gpsMile, act.vehicle.getLiChengCoefficient());
                    String strMile = String.format(Locale.ENGLISH, "%.2f", mileValue) + AlarmDecoder.getDistanceUnit(act.app);

                    if (mileValue > 10.0) {
                        mileMax = mileValue;
                    }

                    boolean secOil = false;
                    double oil = 0.0d;
                    double oilSec = 0.0d;
                    if (act.vehicle.hasOilSensor()) {
                        if (act.vehicle.hasWaterSensor()) {
                            // With a water sensor the raw oil value is used as it is. Otherwise it
                            // is in hundredths, so 1234 becomes 12.34. The secondary oil value is
                            // read only when the sensor enables it, and stays 0 when it is not
                            // positive.
                            oil = info.getYouLiang().intValue();
                        } else {
                            StandardDeviceInfo oilSensor = act.vehicle.getOilSensor();
                            oil = TimeUtils.toInteger(info.getYouLiang()).doubleValue();
                            oil /= 100.0;
                            if (oilSensor.enableOilAss()) {
                                if (info.getYouLiangAss() > 0.0d) {
                                    oilSec = info.getYouLiangAss() / 100.0d;
                                }
                                secOil = true;
                            }
                        }
                    }
                    double oilMax = 10.0d;
                    if (oil > 10.0) {
                        oilMax = oil;
                    }

                    // oilMax also covers the secondary reading, so both lines fit on the axis.
                    if (oilSec > oilMax) {
                        oilMax = oilSec;
                    }

                    be.setSpeed(speed);
                    be.setMile(mileValue);
                    be.setOil(oil);
                    be.setStrMile(strMile);
                    be.setStrMileGps(strMileGps);
                    be.setMaxSpeed(speedMax);
                    be.setMaxMile(mileMax);
                    be.setMaxOil(oilMax);
                    be.setStrMileTotal(strMileTotal);
                    be.setDBOil(secOil);
                    be.setOil2(oilSec);

                    act.speedBeans.add(be);
                    int speed2 = info.getSpeed();
                    // topSpeed keeps the raw tenths from getSpeed, not the converted speed.
                    if (speed2 > act.topSpeed) {
                        act.topSpeed = info.getSpeed();
                    }
                    // >> binds tighter than &, so this reads bit 15 of status1; 0x8000 gives 1.
                    int hasWorkTimeSignal = info.getStatus1().intValue() >> 15 & 1;
                    if (hasWorkTimeSignal > 0) {
                        act.signalCount++;
                    }
                    if (AlarmDecoder.shouldShowAlarm(act.getApplication(), info, act.vehicle)) {
                        act.alarmCount++;
                    }
                }


                // Each chart that is initialized takes the new points and is redrawn 10 ms later.
                if (act.speedChart.viewCreated) {
                    act.speedChart.prepareData();
                    SpeedChartFragment speedChart = act.speedChart;
                    speedChart.handler.postDelayed(speedChart.updateTask, 10L);
                }

                if (act.mileChart.chartInflated) {
                    act.mileChart.prepareChart();
                    MileChartFragment mileChart = act.mileChart;
                    mileChart.handler.postDelayed(mileChart.updateTask, 10L);
                }
                if (act.oilChart.chartInflated) {
                    act.oilChart.prepareChart();
                    OilChartFragment oilChart = act.oilChart;
                    oilChart.handler.postDelayed(oilChart.updateTask, 10L);
                }

                // Axis rescaling runs from the second page on. pageNumber is still 1 while the
                // first page is handled, because it is raised further down.
                if (act.speedBeans.size() > 0 && act.pageNumber.intValue() > 1) {
                    String starTime;
                    boolean zoomChart = false;
                    if (act.speedChart.viewCreated && act.speedChart.dataLoaded) {
                        //x轴
                        starTime = ((DevTrackPlaySpeedBean) act.speedChart.speedBeans.get(act.speedChart.speedBeans.size() - 1)).getGpsTime();
                        if (TimeUtils.isWithin(starTime, ((DevTrackPlaySpeedBean) act.speedChart.speedBeans.get(act.speedChart.speedBeans.size() - 1)).getEndTime())) {
                            // hours is the span from the begin time to the latest point, plus
                            // 0.01. The x axis gets one label per ten minutes: 5400 s gives 1.51
                            // h, and ceil(9.06) gives 10 labels. Beyond 10 labels the visible
                            // range is held at 10. minHours can only shrink here.
                            float hours = (float) ((float) (TimeUtils.secondsBetween(starTime,
                                    ((DevTrackPlaySpeedBean) act.speedChart.speedBeans.get(act.speedChart.speedBeans.size() - 1)).getBegTime()) / 3600.0) + 0.01);
                            if (hours < act.speedChart.durationHours) {
                                act.speedChart.durationHours = hours;
                                int cnt = (int) (float) Math.ceil(hours * 6.0F);
                                act.speedChart.xAxis.setAxisMaximum(cnt);
                                act.speedChart.xAxis.setLabelCount(cnt);
                                if (cnt > 10) {
                                    act.speedChart.chart.setVisibleXRangeMaximum(10f);
                                }
                                zoomChart = true;
                            }
                        }
                        //y轴
                        float speedTop = (float) ((DevTrackPlaySpeedBean) act.speedChart.speedBeans.get(act.speedChart.speedBeans.size() - 1)).getMaxSpeed();
                        if (speedTop > act.speedChart.maxSpeed) {
                            act.speedChart.maxSpeed = speedTop;
                            act.speedChart.leftAxis.setAxisMinimum(0f);
                            act.speedChart.leftAxis.setGranularity(32f);
                            float speedmax = act.speedChart.maxSpeed;
                            // The speed axis tops out at 160 until the maximum exceeds it. It then
                            // rounds up to the next ten plus half a step, so 173 gives (18 + 0.5)
                            // * 10 = 185.
                            double axisMax = speedmax > 160.0F ? (Math.ceil(speedmax / 10.0) + 0.5) * 10.0 : 160.0;
                            act.speedChart.leftAxis.setAxisMaximum((float) axisMax);
                            zoomChart = true;
                        }
                        if (zoomChart) {
                            act.speedChart.chart.notifyDataSetChanged();
                        }
                    }
                    zoomChart = false;
                    if (act.mileChart.chartInflated && act.mileChart.dataReady) {
                        //x轴
                        starTime = ((DevTrackPlaySpeedBean) act.mileChart.beans.get(act.mileChart.beans.size() - 1)).getGpsTime();
                        if (TimeUtils.isWithin(starTime, ((DevTrackPlaySpeedBean) act.mileChart.beans.get(act.mileChart.beans.size() - 1)).getEndTime())) {
                            float hours = (float) ((float) (TimeUtils.secondsBetween(starTime,
                                    ((DevTrackPlaySpeedBean) act.mileChart.beans.get(act.mileChart.beans.size() - 1)).getBegTime()) / 3600.0) + 0.01);
                            if (hours < act.mileChart.totalHours) {
                                act.mileChart.totalHours = hours;
                                int cnt = (int) (float) Math.ceil(hours * 6.0F);
                                act.mileChart.xAxis.setAxisMaximum(cnt);
                                act.mileChart.xAxis.setLabelCount(cnt);
                                if (cnt > 10) {
                                    act.mileChart.chart.setVisibleXRangeMaximum(10f);
                                }
                                zoomChart = true;
                            }
                        }
                        //y轴
                        float mileTop = (float) ((DevTrackPlaySpeedBean) act.mileChart.beans.get(act.mileChart.beans.size() - 1)).getMaxMile();
                        if (mileTop > act.mileChart.maxMile) {
                            act.mileChart.maxMile = mileTop;
                            float increase = StringUtils2.getAxisStep((int) mileTop);

                            act.mileChart.leftAxis.setAxisMinimum(0f);
                            act.mileChart.leftAxis.setGranularity(increase);
                            // Same rounding, with a step from calcStep. A top of 23 with a step of
                            // 5 gives (5 + 0.5) * 5 = 27.5. The step also becomes the axis
                            // granularity.
                            double milemax = (Math.ceil(act.mileChart.maxMile / increase) + 0.5) * increase;
                            act.mileChart.leftAxis.setAxisMaximum((float) milemax);
                            zoomChart = true;
                        }
                        if (zoomChart) {
                            act.mileChart.chart.notifyDataSetChanged();
                        }
                    }
                    zoomChart = false;
                    if (act.oilChart.chartInflated && act.oilChart.dataReady) {
                        //x轴
                        starTime = ((DevTrackPlaySpeedBean) act.oilChart.beans.get(act.oilChart.beans.size() - 1)).getGpsTime();
                        if (TimeUtils.isWithin(starTime, ((DevTrackPlaySpeedBean) act.oilChart.beans.get(act.oilChart.beans.size() - 1)).getEndTime())) {
                            float hours = (float) ((float) (TimeUtils.secondsBetween(starTime,
                                    ((DevTrackPlaySpeedBean) act.oilChart.beans.get(act.oilChart.beans.size() - 1)).getBegTime()) / 3600.0) + 0.01);
                            if (hours < act.oilChart.totalHours) {
                                act.oilChart.totalHours = hours;
                                int cnt = (int) (float) Math.ceil(hours * 6.0F);
                                act.oilChart.xAxis.setAxisMaximum(cnt);
                                act.oilChart.xAxis.setLabelCount(cnt);
                                if (cnt > 10) {
                                    act.oilChart.chart.setVisibleXRangeMaximum(10f);
                                }
                                zoomChart = true;
                            }
                        }
                        //y轴
                        float oilTop = (float) ((DevTrackPlaySpeedBean) act.oilChart.beans.get(act.oilChart.beans.size() - 1)).getMaxOil();
                        if (oilTop > act.oilChart.maxOil) {
                            act.oilChart.maxOil = oilTop;
                            int increase = StringUtils2.getAxisStep((int) oilTop);
                            act.oilChart.leftAxis.setAxisMinimum(0f);
                            act.oilChart.leftAxis.setGranularity((float) increase);
                            // Oil follows the mileage rule: a top of 23 with a step of 5 ends the
                            // axis at 27.5, and the granularity is one step.
                            double oilAxisMax = (Math.ceil(act.oilChart.maxOil / (float) increase) + 0.5) * increase;
                            act.oilChart.leftAxis.setAxisMaximum((float) oilAxisMax);
                            zoomChart = true;
                        }
                        if (zoomChart) {
                            act.oilChart.chart.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Only new points are drawn. The segment starts at drawIndex, which is the last point
            // drawn before, so each new piece joins the previous line. At least two points are
            // needed to draw anything.
            if (act.drawIndex < act.trackPoints.size() - 1) {
                List<AddressResult> coords = act.trackPoints.subList(act.drawIndex, act.trackPoints.size());
                if (coords.size() > 1) {
                    // The track is created in the web map once, with id 1, before any points are
                    // pushed to it.
                    if (act.trackId == null) {
                        act.trackId = 1;
                        act.webView.loadUrl("javascript:trackInsertTrack(" + act.trackId + ")");
                    }

                    for (int i = 0; i < coords.size(); ++i) {
                        AddressResult item = coords.get(i);
                        JsScriptBuilder builder = new JsScriptBuilder("javascript:trackPushPoint(", 0);
                        builder.appendNumber(act.trackId);
                        builder.appendSeparator();
                        builder.appendText(item.longitude);
                        builder.appendSeparator();
                        builder.appendText(item.latitude);
                        builder.close();
                        act.webView.loadUrl(builder.toString());
                    }
                    act.webView.loadUrl("javascript:trackDrawPointEx(" + act.trackId + "," + "'#0000FF'" + "," + act.lineWidth + ")");
                }

                // statusList and trackPoints are appended together, so the same drawIndex
                // addresses the matching status.
                List<DeviceStatusInfo> devs = act.statusList.subList(act.drawIndex, act.statusList.size());
                if (devs.size() > 0) {
                    for (int i = 0; i < devs.size(); ++i) {
                        boolean parked = false;
                        DeviceStatusInfo dev = devs.get(i);
                        // A point counts as parked when it is outside work time and its
                        // idle-and-park value is above 0.
                        if (!dev.isWorkTime() && dev.isIdleAndPark() > 0) {
                            parked = true;
                        }

                        boolean isParkEnd = false;
                        //park first
                        if (act.parkInfoList.isEmpty()) {
                            if (parked) {
                                TrackPlayParkInfo item = new TrackPlayParkInfo();
                                item.setStrPosition(dev.getAddressPos());
                                item.setFirst(dev);
                                item.setEnd(dev);
                                act.parkInfoList.add(item);
                            }
                        } else {
                            // Park grouping works as follows. An open park is extended by each
                            // parked point and closed by the first point that is not parked. It is
                            // also closed on the last record of a finished search, where
                            // totalCount equals the absolute index drawIndex + 1 + i. A parked
                            // point after a closed park opens a new one.
                            TrackPlayParkInfo item = (TrackPlayParkInfo) act.parkInfoList.get(act.parkInfoList.size() - 1);
                            if (!item.isFinish()) {
                                if (parked) {
                                    item.setEnd(dev);
                                    if (act.searchDone && act.totalCount.intValue() == act.drawIndex + 1 + i) {
                                        item.setFinish(true);
                                        isParkEnd = true;
                                    } else {
                                        isParkEnd = false;
                                    }
                                } else {
                                    item.setFinish(true);
                                    isParkEnd = true;
                                }
                            } else {
                                if (parked) {
                                    TrackPlayParkInfo item2 = new TrackPlayParkInfo();
                                    item2.setStrPosition(dev.getAddressPos());
                                    item2.setFirst(dev);
                                    item2.setEnd(dev);
                                    act.parkInfoList.add(item2);
                                }
                                isParkEnd = false;
                            }
                        }
                        if (isParkEnd) {
                            TrackPlayParkInfo park = (TrackPlayParkInfo) act.parkInfoList.get(act.parkInfoList.size() - 1);
                            // Park length in seconds is the end fix minus the start fix, plus the
                            // parkTime the first point already carried. The start shown is the end
                            // minus that length. Fixes at 10:00:00 and 10:20:00 with a parkTime of
                            // 300 give 1500 s and a start of 09:55:00.
                            int elapsed = (int) (TimeUtils.toMillis(park.getEnd().getGpsTime()) - TimeUtils.toMillis(park.getFirst().getGpsTime())) / 1000;
                            DeviceStatusInfo firstStatus = park.getFirst();
                            if (firstStatus.getParkTime().intValue() > 0) {
                                elapsed += firstStatus.getParkTime().intValue();
                            }
                            String time = TimeUtils.format(new Date(TimeUtils.toMillis(park.getEnd().getGpsTime()) - elapsed * 1000L));
                            act.markerId = String.valueOf(act.flag);
                            // A marker is drawn only for parks longer than parkThreshold seconds.
                            // Every closed park still gets markerId and advances flag, so ids move
                            // on by one per closed park whether or not a marker was drawn.
                            if (act.parkTime < elapsed) {
                                String msg = "";
                                if (act.showPark) {
                                    msg = TimeUtils.formatGpsTime(time);
                                    msg = StringBuilderUtil.newBuilder(msg)
                                            .append(act.appContext.getString(StringResourceIds.track_veh_park_start_end))
                                            .toString();
                                    msg += TimeUtils.formatDuration(
                                            elapsed,
                                            act.appContext.getString(StringResourceIds.short_day_ex),
                                            act.appContext.getString(StringResourceIds.short_hour_ex),
                                            act.appContext.getString(StringResourceIds.short_minute_ex),
                                            act.appContext.getString(StringResourceIds.second)
                                    );
                                }
                                //park
                                act.mapBridge.insertVehicle2(act.markerId, msg, act.vehicle.getIcon());
                                act.vehicle.isPerson();
                                act.mapBridge.updateVehicle2(act.markerId, 4, dev, false);
                            }
                            park.setMarkParkIndex(act.markerId);

                            act.flag++;
                        }
                    }
                }
                if (act.parkAdapter != null && act.parkInfoList.size() > 0) {
                    act.parkAdapter.notifyDataSetChanged();
                }

                // drawIndex moves to the last point so that the next batch resumes from it.
                act.drawIndex = act.trackPoints.size() - 1;
            }

            if (!act.searchDone) {
                act.pageNumber = act.pageNumber + 1;
                act.updateProgress();
            }

            // Playback starts once the second page has been handled (pageNumber reaches 3) or the
            // search has ended, unless a play request is already waiting.
            if (act.pageNumber == 3 || act.searchDone) {
                if (!act.playPending) {
                    act.prepareSearch();
                    act.startPlayTimer();
                }
            }

            // A waiting play request resumes as soon as its index has a loaded point.
            if (act.playPending && act.playIndex <= act.trackPoints.size() - 1) {
                act.startPlayTimer();
                act.playPending = false;
            }

            if (act.searchDone) {
                // The status panel shows the last status of the final page. With a single status
                // it is left as it was.
                if (act.newStatusList.size() > 1) {
                    act.updateStatusPanel((DeviceStatusInfo) act.newStatusList.get((act.newStatusList.size() - 1)), true);
                }
                act.updateRecordState(true);
            }
        } else if (message.what == 2) {
            TrackPlayMPActivity app = (TrackPlayMPActivity) target;
            // A new search first drops the previous track: its points, markers, line and stops.
            app.resetTrackState(false);
            app.titleView.setText(app.getString(StringResourceIds.track_title) + "  -  "
                    + app.vehicle.getVehiName(app.app.openAbbr));
            app.statusInfoLayout.setVisibility(View.GONE);
            app.setControlsEnabled(false);

            if (app.progressDialog == null) {
                app.progressDialog = new search.SearchProgressDialog(app, app);
            }
            if (!app.progressDialog.isShowing()) {
                app.progressDialog.show();
            }

            // A new search resets paging, counters and the three charts. pageNumber restarts at 1,
            // so the next page handled is treated as the first.
            app.searchDone = false;
            app.pageNumber = 1;
            app.totalCount = 0;
            app.seekBar.setProgress(0);
            app.speedChart.reset(false);
            app.mileChart.reset(false);
            app.oilChart.reset(false);

            app.alarmCount = 0;
            app.topSpeed = 0;
            app.signalCount = 0;
            app.eventCount = 0;

            app.updateRecordState(false);
            app.updateProgress();
        } else if (message.what == 3) {
            TrackPlayMPActivity activity = (TrackPlayMPActivity) target;
            if (!activity.playing && !activity.playPaused) {
                // Ticks are ignored while playing or paused. Past the last loaded point, playback
                // ends only once the search is done; otherwise the tick waits for more pages.
                if (activity.playIndex < activity.statusList.size()) {
                    activity.playNext();
                } else {
                    if (activity.searchDone) {
                        if (activity.trackPoints.size() == 0) {
                            if (activity.playTimer != null) {
                                activity.playTimer.cancel();
                            }
                            activity.playTimer = null;
                            ToastUtil.show(StringResourceIds.track_search_null, activity);
                        } else {
                            // With a single point the start marker is removed, leaving only the
                            // end marker there. The end marker uses id "2" and is added once.
                            if (activity.trackPoints.size() == 1) {
                                if (!activity.startMarkerId.isEmpty()) {
                                    activity.mapBridge.deleteVehicle2(activity.startMarkerId);
                                    activity.startMarkerId = "";
                                }
                            }
                            if (!activity.middleMarkerId.isEmpty()) {
                                activity.mapBridge.deleteVehicle2(activity.middleMarkerId);
                                activity.middleMarkerId = "";
                            }
                            if (activity.endMarkerId.isEmpty()) {
                                activity.endMarkerId = "2";
                                activity.mapBridge.insertVehicle2(activity.endMarkerId, activity.appContext.getString(StringResourceIds.track_play_end), activity.vehicle.getIcon());
                                // Indexing statusList by trackPoints.size() - 1 relies on both
                                // lists having the same length.
                                DeviceStatusInfo last = (DeviceStatusInfo) activity.statusList.get(activity.trackPoints.size() - 1);
                                activity.vehicle.isPerson();
                                activity.mapBridge.updateVehicle2(activity.endMarkerId, 6, last, true);
                            }
                            ToastUtil.show(activity, activity.appContext.getString(StringResourceIds.track_finished));
                        }
                        activity.playing = true;
                        activity.updatePlayButton();
                        activity.playEnded = Boolean.valueOf(activity.playing);
                        activity.seekBar.setProgress(activity.statusList.size());
                    }
                }
            }
        } else if (message.what == 4) {
            TrackPlayMPActivity activity = (TrackPlayMPActivity) target;
            if (activity.playing) {
                if (activity.locateIndex < activity.statusList.size()) {
                    DeviceStatusInfo info = (DeviceStatusInfo) activity.statusList.get(activity.locateIndex);
                    activity.app.requestAddress(info.getJingDu(), info.getWeiDu(), false, 0.0d, 0.0d);

                    // Speed levels 0, 1 and 2 move 1, 8 and 16 points per tick, and any other
                    // level keeps the previous step. The index is clamped to size, which stops
                    // further locating until it is reset.
                    if (activity.playSpeedLevel == 0) {
                        activity.playStep = 1;
                    } else if (activity.playSpeedLevel == 1) {
                        activity.playStep = 8;
                    } else if (activity.playSpeedLevel == 2) {
                        activity.playStep = 16;
                    }
                    activity.locateIndex = activity.locateIndex + activity.playStep;
                    if (activity.locateIndex > activity.statusList.size() - 1) {
                        activity.locateIndex = activity.statusList.size();
                    }
                }
            }
        } else if (message.what == 5) {
            String gps = message.getData().getString("strGps");
            TrackPlayMPActivity activity = (TrackPlayMPActivity) target;
            // The address is looked up from the gps string alone, with the coordinates passed as
            // zero. A blank result falls back to the raw string.
            String AddressPos = activity.app.lookupAddress(0.0d, 0.0d, gps);
            if (StringUtils2.isBlank(AddressPos)) {
                AddressPos = gps;
            }
            activity.positionText.setText(AddressPos);
        }
        super.handleMessage(message);
    }

    private void handleDeliveryMenuMessage(Message message) {
        if (message.what == 1) {
            TextDeliveryDialog dialog = (TextDeliveryDialog) target;
            if (dialog.presetPopup == null) {
                // The popup and its list are built only when presetPopup is null. Later calls
                // reset the selection and show the existing popup again.
                dialog.placeholderView = dialog.getLayoutInflater().inflate(Layout2.text_delivery_menu, null, false);
                // -1 is MATCH_PARENT for width and height, and true makes the popup focusable.
                dialog.presetPopup = new PopupWindow(dialog.placeholderView, -1, -1, true);
                dialog.presetPopup.setBackgroundDrawable(new BitmapDrawable());

                dialog.cancelPopupButton = dialog.placeholderView.findViewById(ViewIds.tv_text_delivery_cancle);
                dialog.selectPresetButton = dialog.placeholderView.findViewById(ViewIds.tv_text_delivery_sure);
                dialog.presetList = dialog.placeholderView.findViewById(ViewIds.rw_text_delivery);
                dialog.presetAdapter = new DeliveryAdapter((Activity) dialog.context, dialog.presets);
                dialog.presetList.setLayoutManager(new LinearLayoutManager(dialog.context, LinearLayoutManager.VERTICAL, false));
                dialog.presetList.setAdapter(dialog.presetAdapter);
                dialog.presetAdapter.setOnItemClickListener(dialog.delayedTask);

                dialog.cancelPopupButton.setOnClickListener(dialog);
                dialog.selectPresetButton.setOnClickListener(dialog);
            }

            dialog.selectedPresetIndex = -1;

            int heightSpec = dialog.presetPopup.getContentView().getMeasuredHeight();
            dialog.presetPopup.setClippingEnabled(false);
            // The popup is shown under contentLayout, lifted by half its measured height, with
            // clipping off so that it may extend past the screen edge.
            dialog.presetPopup.showAsDropDown(dialog.contentLayout, 0, -heightSpec / 2);
        }
    }

    private void handleTalkbackMessage(Message message) {
        if (message.what == 1) {
            TalkbackSession session = (TalkbackSession) target;
            // Without a listener there is no video group to stop, and the message is dropped.
            if (session.listener != null) {
                VideoGroupLayout layout = session.listener.layout;
                Context context = layout.context;
                String text = context.getString(StringResourceIds.talkback_exist_tip);
                ToastUtil.showLong(context, text);
                layout.stopTalkback();
            }
        }
    }

    // the constructor's type picks which target this handler serves
    @Override
    public final void handleMessage(Message message) {
        // this.what selects the target type fixed at construction, and message.what selects the
        // action for that target. A target of any other type fails the cast.
        switch (this.what) {
            case 0:
            case 1:
                // Tags 0 and 1 served library code that R8 had merged in: the local broadcast
                // manager's drain of pending broadcasts and utilcodex's MessengerUtils$ServerService
                // client registry. The androidx LocalBroadcastManager on the class path drains on
                // its own handler and the app declares no ServerService, so no caller builds these.
                super.handleMessage(message);
                return;
            case 2: {
                SpeechServiceClient bridge = (SpeechServiceClient) target;
                // message.what is passed to the listener as the init status. With no listener the
                // message is dropped.
                if (bridge.initListener != null) {
                    bridge.initListener.onInit(message.what);
                }
                return;
            }
            case 3: {
                int what = message.what;
                if (what == 1) {
                    TrackPlayFragment tp = ((TrackPlayFragment) target);
                    String time;
                    if (tp.alarmList.size() > 0) {
                        for (int i = 0; i < tp.alarmList.size(); ++i) {
                            DeviceStatusInfo info = (DeviceStatusInfo) tp.alarmList.get(i);
                            boolean isBaidu = tp.app.baiduMap;
                            Integer jing = info.getJingDu();
                            Integer wei = info.getWeiDu();
                            AddressResult coords = null;
                            String mapJing = info.getMapJingDu();
                            String mapWei = info.getMapWeiDu();
                            // Map-specific coordinates are used only when app.baiduMap is set and
                            // both values are non-empty and neither "0.0" nor "0,0". A decimal
                            // comma becomes a point, so "113,5" reads "113.5". Otherwise the
                            // integer coordinates are formatted. With neither, null is added so
                            // that addressList stays index-aligned with statusList.
                            if (isBaidu && mapJing != null && mapWei != null && !mapJing.isEmpty()
                                    && !mapWei.isEmpty() && !mapJing.equals("0.0")
                                    && !mapJing.equals("0,0") && !mapWei.equals("0.0")
                                    && !mapWei.equals("0,0")) {
                                mapWei = mapWei.replace(',', '.');
                                mapJing = mapJing.replace(',', '.');
                                coords = new AddressResult(mapJing, mapWei);
                            } else if (jing != null && wei != null) {
                                coords = new AddressResult(TrackPlayFragment.formatCoordinate(jing), TrackPlayFragment.formatCoordinate(wei));
                            }
                            tp.addressList.add(coords);
                            tp.statusList.add(info);
                            // The odometer value is divided by 10 with integer truncation.
                            int distance = TimeUtils.toInteger(info.getLiCheng()).intValue() / 10;
                            if (tp.selectGps) {
                                jing = info.getJingDu();
                                wei = info.getWeiDu();
                                time = "";
                                if (jing != null && wei != null) {
                                    tp.lastLongitude = jing.intValue() / 1000000.0;
                                    tp.startLongitude = wei.intValue() / 1000000.0;
                                    int milDetla = 0;
                                    // The first point, or any point after a zero coordinate, adds
                                    // no distance.
                                    if (tp.startLatitude != 0.0 && tp.lastLatitude != 0.0 && tp.trackActive) {
                                        // haversine distance in metres from the previous point
                                        double fromLat = AlarmDecoder.toRadians(tp.startLatitude);
                                        double toLat = AlarmDecoder.toRadians(tp.startLongitude);
                                        double lngDelta = AlarmDecoder.toRadians(tp.lastLatitude) - AlarmDecoder.toRadians(tp.lastLongitude);
                                        double pow = Math.pow(Math.sin((fromLat - toLat) / 2.0), 2.0);
                                        double cosProduct = Math.cos(toLat) * Math.cos(fromLat);
                                        milDetla = (int) (double) Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin(lngDelta
                                                / 2.0), 2.0) * cosProduct + pow)) * 2.0 * 6.378137E06);
                                    }

                                    // Per-point distances in metres are added to a running total
                                    // kept in selectedIndex, which is shown divided by 10.
                                    tp.selectedIndex = tp.selectedIndex + milDetla;

                                    time = AlarmDecoder.formatDistance((GViewerApp) tp.getActivity().getApplication(),
                                            tp.selectedIndex / 10);
                                    tp.lastLatitude = tp.lastLongitude;
                                    tp.startLatitude = tp.startLongitude;
                                }
                            } else {
                                // Without GPS distance, the shown value is the odometer change
                                // since the first point. Readings 1000, 1025 and 1040 give 0, 25
                                // and 40, with pointOffset holding the previous reading.
                                if (!tp.trackActive) {
                                    tp.pendingIndex = 0;
                                    tp.pointOffset = distance;
                                }

                                tp.pendingIndex = distance - tp.pointOffset + tp.pendingIndex;
                                time = AlarmDecoder.formatDistance((GViewerApp) tp.getActivity().getApplication(),
                                        tp.pendingIndex);
                                tp.pointOffset = distance;
                            }

                            tp.timeList.add(time);
                            tp.trackActive = true;
                        }
                    }

                    // Same resumable drawing as in track playback: the segment starts at
                    // trackProgress and needs two points.
                    if (tp.trackProgress < tp.addressList.size() - 1) {
                        List<AddressResult> coords = tp.addressList.subList(tp.trackProgress, tp.addressList.size());
                        if (coords.size() > 1) {
                            if (tp.deleteTrackId == null) {
                                tp.deleteTrackId = 1;
                                tp.webView.loadUrl("javascript:trackInsertTrack(" + tp.deleteTrackId + ")");
                            }

                            for (int i = 0; i < coords.size(); ++i) {
                                AddressResult item = coords.get(i);
                                JsScriptBuilder builder = new JsScriptBuilder("javascript:trackPushPoint(", 0);
                                builder.appendNumber(tp.deleteTrackId);
                                builder.appendSeparator();
                                builder.appendText(item.longitude);
                                builder.appendSeparator();
                                builder.appendText(item.latitude);
                                builder.close();
                                tp.webView.loadUrl(builder.toString());
                            }

                            tp.webView.loadUrl("javascript:trackDrawPointEx(" + tp.deleteTrackId + "," + "'#0000FF'" + ","
                                    + tp.lineWidth + ")");
                        }
                        tp.trackProgress = tp.addressList.size() - 1;
                    }

                    // Pages are requested one after another until searchDone is set.
                    if (!tp.searchDone) {
                        tp.pageNumber = tp.pageNumber + 1;
                        tp.searchPage();
                    }
                } else if (what == 3) {
                    TrackPlayFragment fragment = ((TrackPlayFragment) target);
                    if (!fragment.isPlaying && !fragment.stopped) {
                        if (fragment.currentIndex < fragment.statusList.size()) {
                            fragment.advancePlayback();
                        } else {
                            if (fragment.searchDone) {
                                if (fragment.addressList.size() == 0) {
                                    if (fragment.playTimer != null) {
                                        fragment.playTimer.cancel();
                                    }
                                    fragment.playTimer = null;
                                    FragmentActivity activity = fragment.getActivity();
                                    ToastUtil.show(StringResourceIds.track_search_null, activity);
                                } else {
                                    if (fragment.addressList.size() == 1) {
                                        if (!fragment.startTrackId.isEmpty()) {
                                            fragment.mapView.deleteVehicle2(fragment.startTrackId);
                                            fragment.startTrackId = "";
                                        }
                                    }
                                    if (!fragment.middleTrackId.isEmpty()) {
                                        fragment.mapView.deleteVehicle2(fragment.middleTrackId);
                                        fragment.middleTrackId = "";
                                    }
                                    if (fragment.endTrackId.isEmpty()) {
                                        fragment.endTrackId = "2";
                                        fragment.mapView.insertVehicle2(fragment.endTrackId, fragment.activity.getString(StringResourceIds.track_play_end), fragment.vehicleInfo.getIcon());
                                        DeviceStatusInfo last = (DeviceStatusInfo) fragment.statusList.get(fragment.addressList.size() - 1);
                                        fragment.vehicleInfo.isPerson();
                                        fragment.mapView.updateVehicle2(fragment.endTrackId, 6, last, true);
                                    }
                                    FragmentActivity activity = fragment.getActivity();
                                    ToastUtil.show(StringResourceIds.track_finished, activity);
                                }

                                // Ticks only advance while isPlaying is false, so setting it true
                                // here ends playback ticks.
                                Boolean stop = true;
                                fragment.isPlaying = stop;
                                fragment.updatePlayButton();
                                fragment.running = stop;
                                fragment.seekBar.setProgress(fragment.statusList.size());
                            }
                        }
                    }

                } else if (what == 4) {
                    TrackPlayFragment fragment = ((TrackPlayFragment) target);
                    // Locating runs only while isPlaying is set. It uses the same 1, 8 and 16
                    // point steps and the same clamp to size.
                    if (fragment.isPlaying) {
                        if (fragment.seekPosition < fragment.statusList.size()) {
                            DeviceStatusInfo info = (DeviceStatusInfo) fragment.statusList.get(fragment.seekPosition);
                            fragment.app.requestAddress(info.getJingDu(), info.getWeiDu(), false, 0.0d, 0.0d);

                            if (fragment.playSpeedLevel == 0) {
                                fragment.playStep = 1;
                            } else if (fragment.playSpeedLevel == 1) {
                                fragment.playStep = 8;
                            } else if (fragment.playSpeedLevel == 2) {
                                fragment.playStep = 16;
                            }
                            fragment.seekPosition = fragment.seekPosition + fragment.playStep;
                            if (fragment.seekPosition > fragment.statusList.size() - 1) {
                                fragment.seekPosition = fragment.statusList.size();
                            }
                        }
                    }
                } else if (what == 5) {
                    String gps = message.getData().getString("strGps");
                    TrackPlayFragment fragment = ((TrackPlayFragment) target);
                    String AddressPos = fragment.app.lookupAddress(0.0d, 0.0d, gps);
                    if (StringUtils2.isBlank(AddressPos)) {
                        AddressPos = gps;
                    }
                    fragment.positionView.setText(AddressPos);
                }
                super.handleMessage(message);
                return;
            }
            case 4: {
                if (message.what == 1) {
                    VehicleMapBridge bridge = (VehicleMapBridge) target;
                    // The page's isLoadMapSuc() is polled until mapLoaded is set. After that the
                    // timer is cancelled and the listener is notified.
                    if (!bridge.mapLoaded) {
                        bridge.webView.evaluateJavascript("isLoadMapSuc()", bridge.clusterHelper);
                    } else {
                        if (bridge.refreshTimer != null) {
                            bridge.refreshTimer.cancel();
                        }
                        bridge.refreshTimer = null;
                        if (bridge.listener != null) {
                            bridge.listener.refreshView();
                        }
                    }
                }
                super.handleMessage(message);
                return;
            }
            case 5: {
                // obj must be a String; it is shown as a short toast.
                String text = (String) message.obj;
                AlarmOneDetailActivity activity = (AlarmOneDetailActivity) target;
                Toast toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            case 6: {
                if (message.what == 1) {
                    DeviceListActivity activity = (DeviceListActivity) target;
                    activity.adapter.notifyDataSetChanged();
                }
                super.handleMessage(message);
                return;
            }
            case 7: {
                if (message.what == 1) {
                    MonitorFragment monitor = ((MonitorFragment) target);
                    // Same countdown as the monitor activity. pausedFlag blocks further ticks
                    // until what 15 resets it.
                    if (monitor.mapReadyFlag && monitor.readyFlag && !monitor.pausedFlag) {
                        --monitor.flashCountdown;
                        if (monitor.flashCountdown > 0) {
                            monitor.flashIcon.setVisibility(8);
                            monitor.flashSecondText.setVisibility(0);
                            monitor.updateFlashText();
                        } else {
                            monitor.flashSecondText.setVisibility(8);
                            monitor.flashIcon.setVisibility(0);
                            monitor.flashIcon.startAnimation(monitor.refreshAnim);
                            monitor.pausedFlag = true;
                            MonitorFragment mf = monitor;
                            int batchSize = mf.maxVisibleDevices;
                            if (mf.deviceList.size() != 0) {
                                String statusMethod = "";
                                GViewerApp app = mf.appState;
                                if (app.extendedStatus) {
                                    if (app.secureStatus) {
                                        statusMethod = app.baseUrl + "StandardPositionAction_statusEx.action?toMap=" + app.getToMap() + "&loadAll=1&hasDriver=1&jsessionId=" + app.jsessionId;
                                    } else {
                                        statusMethod = app.baseUrl + "StandardPositionAction_statusEx.action?toMap=" + app.getToMap() + "&loadAll=1&hasDriver=1&jsessionId=" + app.jsessionId;
                                    }
                                } else {
                                    statusMethod = app.baseUrl + "PositionAction_status.action?toMap=" + app.getToMap();
                                }

                                // the selected vehicle's devices always go first
                                String idStr = "";
                                VehicleInfo vehicle;
                                if (mf.selectedIndex != -1 && mf.vehicleList.size() > 0
                                        && (vehicle = mf.vehicleList.get(mf.selectedIndex)) != null) {
                                    idStr = vehicle.getDevIdnos() + ",";
                                }

                                String body = "";
                                FormBody.Builder param = null;
                                try {
                                    JSONObject json = new JSONObject();
                                    String jsonStr = "";
                                    if (!mf.pendingRefresh) {
                                        String[] ids = app.devIdnos;
                                        int total = ids != null ? ids.length : 0;
                                        if (total > 0) {
                                            // Same paging as the monitor activity, with
                                            // lastClickIndex as the cursor: 25 ids in pages of 10
                                            // give 0-9, 10-19, 20-24 and then 0 again.
                                            int fullCount = total / batchSize;
                                            if (fullCount == 0) {
                                                //如果小于当前显示屏幕返回非常规数量，则直接初始化该数，避免数组下标越界
                                                mf.lastClickIndex = 0;
                                            }
                                            int count = batchSize;
                                            if (mf.lastClickIndex > fullCount) {
                                                mf.lastClickIndex = 0;
                                            } else if (mf.lastClickIndex == fullCount) {
                                                count = total % batchSize;
                                            }
                                            ArrayList<String> items = new ArrayList<>();
                                            for (int i = 0; i < count; ++i) {
                                                String devIdno = ids[mf.lastClickIndex * batchSize + i];
                                                items.add(devIdno);
                                            }
                                            jsonStr = StringUtils2.join(",", items);
                                            ++mf.lastClickIndex;
                                        }
                                    }
                                    if (jsonStr == null || jsonStr.isEmpty()) {
                                        json.put("devIdnos", idStr);
                                    } else {
                                        json.put("devIdnos", idStr + jsonStr);
                                    }
                                    if (app.useJsonPost) {
                                        JSONObject wrapper = new JSONObject();
                                        wrapper.put("json", json);
                                        body = wrapper.toJSONString();
                                    } else {
                                        param = new FormBody.Builder();
                                        param.add("json", json.toString());
                                    }
                                } catch (JSONException e) {
                                    String content = "requestDeviceStatus JSONException " + e.getMessage();
                                    MonitorFragment.LOGGER.trace(content);
                                }
                                VehicleStatusCallback onRes = new VehicleStatusCallback(mf);
                                HttpUtil.postWithBody(statusMethod, onRes, body, param);
                            }
                        }
                    }
                } else if (message.what == 15) {
                    // The countdown restarts only when arg1 equals flashInterval while a refresh
                    // is flagged.
                    int secs = message.arg1;
                    MonitorFragment monitor = ((MonitorFragment) target);
                    if (monitor.pausedFlag && secs == monitor.flashInterval.intValue()) {
                        monitor.resetFlash();
                    }
                } else if (message.what == 13) {
                    MonitorFragment monitor = ((MonitorFragment) target);
                    List vehicles = monitor.vehicleList;
                    if (vehicles == null || vehicles.size() == 0) {
                        return;
                    }

                    int index = message.arg1;
                    VehicleInfo vehicle = monitor.vehicleList.get(index);
                    DeviceStatusInfo status = vehicle.getStatus();
                    if (status != null && status.isGpsValid()) {
                        // arg1 must be a valid index. Coordinates are millionths of a degree, so
                        // 113943210 becomes 113.94321.
                        double lng = status.getJingDu().intValue() / 1000000.0;
                        double lat = status.getWeiDu().intValue() / 1000000.0;
                        String text = monitor.appState.lookupAddress(lat, lng, "");
                        if (StringUtils2.isBlank(text)) {
                            text = status.getAddressPos();
                        }
                        monitor.addressText.setText(text);
                    }
                } else if (message.what == 24) {
                    MonitorFragment fragment = ((MonitorFragment) target);
                    //需要续费
                    if (fragment.mapOverlays.size() > 0) {
                        String prefix = fragment.hostActivity.getString(StringResourceIds.due_contentEx);
                        String suffix = fragment.hostActivity.getString(StringResourceIds.due_content2_ex);
                        String text = prefix + fragment.mapOverlays.size() + suffix;
                        fragment.remindText.setText(text);
                        fragment.remindLayout.setVisibility(View.VISIBLE);
                    }
                } else if (message.what == 26) {
                    MonitorFragment fragment = (MonitorFragment) target;
                    View btnView = fragment.topInfoLayout.getChildAt(3);
                    View layoutView = fragment.deviceSelectLayout.getChildAt(1);

                    Rect btnRect = new Rect();
                    Rect layoutRect = new Rect();
                    //判断按钮是否在设备选择布局内部
                    boolean ret = btnView.getGlobalVisibleRect(btnRect) && layoutView.getGlobalVisibleRect(layoutRect)
                            && (layoutRect.contains(btnRect) || Rect.intersects(btnRect, layoutRect));
                    String info = "selectMoveArea-ret-" + ret + "-mIsSelectMove:" + fragment.markerEnabled;
                    MonitorFragment.LOGGER.log(Level.INFO, info);
                    if (fragment.markerEnabled != ret) {
                        fragment.markerEnabled = ret;
                        if (ret) {
                            int anchorId = fragment.deviceSelectLayout.getId();
                            TimeUtils.setAnchorMargin(fragment.nextDeviceLayout, anchorId, 50);
                        } else {
                            int definedAnchorId = fragment.deviceSelectLayout.getId();
                            TimeUtils.setAnchorMargin(fragment.nextDeviceLayout, definedAnchorId, 0);
                        }
                    }
                } else {
                    MonitorFragment fragment = ((MonitorFragment) target);
                    if (message.what == 10) {
                        // selectPending guards the show and hide pair, so repeated messages do not
                        // reapply visibility.
                        if (fragment.selectPending == false) {
                            fragment.expandLayout.setVisibility(View.VISIBLE);
                            fragment.devFunctionLayout.setVisibility(View.VISIBLE);
                            fragment.selectPending = true;
                        }
                    } else if (message.what == 11) {
                        if (fragment.selectPending == true) {
                            fragment.expandLayout.setVisibility(View.GONE);
                            fragment.devFunctionLayout.setVisibility(View.GONE);
                            fragment.selectPending = false;
                        }
                    } else if (message.what == 16) {
                        if (fragment.readyFlag && fragment.selectedIndex != -1) {
                            // A refresh restarts the marker pass at vehicle 0 with a first bound
                            // of 10000. It schedules the marker pass (27) after 1 s and the
                            // selected vehicle's panel update (12) after 2 s.
                            fragment.retryCount = 0;
                            fragment.loadTimeout = 10000;
                            boolean isGpsInfo = message.getData().getBoolean("isGpsInfo", false);
                            String frashNoVehi = fragment.vehicleList.get(fragment.selectedIndex).getVehiIDNO();

                            Message freshVehicle = new Message();
                            freshVehicle.what = 27;
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isGpsInfo", isGpsInfo);
                            bundle.putString("frashNoVehi", frashNoVehi);
                            freshVehicle.setData(bundle);

                            fragment.messageHandler.sendMessageDelayed(freshVehicle, 1000L);
                            Message freshPosition = new Message();
                            freshPosition.what = 12;
                            Bundle pbundle = new Bundle();
                            pbundle.putBoolean("isCountNum", true);
                            freshPosition.setData(pbundle);
                            fragment.messageHandler.sendMessageDelayed(freshPosition, 2000L);
                        }
                    } else if (message.what == 12) {
                        // Marker and panel updates are skipped while pendingRefresh is set, but
                        // the status broadcast is still sent.
                        if (!fragment.pendingRefresh) {
                            boolean selStatus = message.getData().getBoolean("isCountNum", false);

                            //更新设备状态图标
                            fragment.updateMarker(fragment.selectedIndex, false);

                            //刷新位置信息面板(状态面板)
                            fragment.updateStatistics(selStatus);
                        }

                        Intent updateData = new Intent("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7");
                        fragment.hostActivity.sendBroadcast(updateData);
                    } else if (message.what == 14) {
                        // The vehicle is found by plate and then matched by IDNO in the list. The
                        // info panel (what 10) is shown even when the vehicle is not in the list,
                        // and the selection then stays unchanged.
                        String vehiIdno = message.getData().getString("onClickVehiIdno", "");
                        int selectIdno = -1;
                        VehicleInfo vehicle = fragment.appState.getVehicleByPlate(vehiIdno);
                        if (vehicle != null) {
                            // A vehicle with no cached status is shown as having no valid GPS.
                            if (fragment.statusCache.get(vehicle.getVehiIDNO()) == null) {
                                fragment.showGpsInvalid(vehicle);
                            }

                            for (int i = 0; i < fragment.vehicleList.size(); i++) {
                                if (fragment.vehicleList.get(i).getVehiIDNO().equals(vehiIdno)) {
                                    selectIdno = i;
                                    break;
                                }
                            }

                            if (selectIdno != -1) {
                                fragment.selectedIndex = selectIdno;
                                //选中后往后台获取实时信息
                                fragment.requestSelectedStatus();
                            }
                            Message showInfo = new Message();
                            showInfo.what = 10;//显示信息
                            fragment.messageHandler.sendMessage(showInfo);
                        }
                    } else if (message.what == 25) {
                        //更新设备状态图标
                        fragment.updateMarker(message.arg1, true);
                    } else if (message.what == 28) {
                        fragment.updateMarker(message.arg1, true);

                        //显示左右选中标志
                        if (fragment.selectPending == false) {
                            fragment.expandLayout.setVisibility(View.VISIBLE);
                            fragment.devFunctionLayout.setVisibility(View.VISIBLE);
                            fragment.selectPending = true;
                        }
                    } else if (message.what == 27) {
                        // markers are refreshed in batches of 10000 vehicles
                        boolean isGpsInfo = message.getData().getBoolean("isGpsInfo", false);
                        String frashNoVehi = message.getData().getString("frashNoVehi", "");
                        // retryCount is the next vehicle to push, and loadTimeout is the exclusive
                        // bound of this pass. With 25000 vehicles, passes cover 0-9999,
                        // 10000-19999 and 20000-24999, one second apart. The selected vehicle is
                        // skipped, and vehicles without a status still advance the cursor.
                        for (int i = fragment.retryCount; i < fragment.vehicleList.size(); i++) {
                            if (i < fragment.loadTimeout) {
                                VehicleInfo item = fragment.vehicleList.get(i);
                                if (item.getStatus() != null && !frashNoVehi.equals(item.getVehiIDNO()))
                                    fragment.pushMarkerStatus(item, isGpsInfo, item.getStatus());
                                ++fragment.retryCount;
                            } else
                                break;
                        }
                        fragment.mapWebBridge.freshVehicleMap2();
                        // Another pass is queued while the cursor is below size - 1. It carries
                        // the same isGpsInfo value and the same skipped vehicle.
                        if (fragment.retryCount < fragment.vehicleList.size() - 1) {
                            fragment.loadTimeout += 10000;
                            Message freshVehicle = new Message();
                            freshVehicle.what = 27;
                            Bundle params = new Bundle();
                            params.putBoolean("isGpsInfo", isGpsInfo);
                            params.putString("frashNoVehi", frashNoVehi);
                            freshVehicle.setData(params);
                            fragment.messageHandler.sendMessageDelayed(freshVehicle, 1000L);
                        }
                    }
                }
                super.handleMessage(message);
                return;
            }
            case 8: {
                Bundle bd = message.getData();
                if (message.what == 1) {
                    int selIndex = bd.getInt("selIndex");
                    LoginActivity activity = (LoginActivity) this.target;
                    // selIndex must be a valid index into savedLogins. The saved logo is loaded
                    // only after privacy is accepted; without a saved image the bundled logo is
                    // shown.
                    UserLoginLite login = (UserLoginLite) activity.savedLogins.get(selIndex);
                    activity.accountEdit.setText(login.getAccount());
                    activity.pwdEdit.setText(((UserLoginLite) activity.savedLogins.get(selIndex)).getPassword());
                    activity.serverEdit.setText(((UserLoginLite) activity.savedLogins.get(selIndex)).getServerip());
                    activity.popupWindow.dismiss();
                    if (activity.privacyAccepted) {
                        String picPath = activity.app.getPicturesPath();
                        String serverip = ((UserLoginLite) activity.savedLogins.get(selIndex)).getServerip();
                        String account = ((UserLoginLite) activity.savedLogins.get(selIndex)).getAccount();
                        picPath += GViewerApp.buildLogoName(serverip, account);
                        Bitmap bitmap = TimeUtils.decodeBitmap(picPath);
                        if (bitmap != null) {
                            ViewGroup.LayoutParams params = activity.logoImage.getLayoutParams();
                            final int height = params.height;
                            // Landscape logos are widened by the aspect ratio at a fixed height:
                            // 300x100 gives 3 times the height, and 250x100 gives 2.5. Other images
                            // keep the layout width.
                            if (bitmap.getHeight() < bitmap.getWidth()) {
                                params.width = bitmap.getWidth() * height / bitmap.getHeight();
                            }
                            activity.logoImage.setLayoutParams(params);
                            activity.logoImage.setImageBitmap(bitmap);
                        } else {
                            activity.logoImage.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), Drawable2.logo144));
                        }
                    }
                } else if (message.what == 2) {
                    int delIndex = bd.getInt("delIndex");
                    LoginActivity activity = (LoginActivity) this.target;
                    if (activity.alertDialog == null) {
                        activity.alertDialog = new AlertDialog
                                .Builder(activity)
                                .setTitle(StringResourceIds.push_alarm_notice)
                                .setMessage(StringResourceIds.login_account_msg_del_task)
                                .setPositiveButton(activity.getString(StringResourceIds.text_del), new ListItemRemoveListener(delIndex, 0, activity))
                                .setNegativeButton(activity.getString(StringResourceIds.cancel), null)
                                .create();
                    }
                    activity.alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(StringResourceIds.text_del),
                            new ListItemRemoveListener(delIndex, 0, activity));
                    activity.alertDialog.show();
                }
                super.handleMessage(message);
                return;
            }
            case 9:
                handleSplashMessage(message);
                return;
            case 10:
                handleMainMessage(message);
                return;
            case 11:
                handleTabLayoutMessage(message);
                return;
            case 12: {
                // message.what is compared with request codes held by the activity, picker code
                // first. The adapter refreshes once uploadProgress reaches retryCount.
                if (message.what == ((DevInstallActivity) target).pickerRequestCode) {
                    ((DevInstallActivity) target).uploadProgress++;
                    if (((DevInstallActivity) this.target).retryCount == ((DevInstallActivity) this.target).uploadProgress) {
                        ((DevInstallActivity) this.target).adapter.notifyDataSetChanged();
                    }
                } else if (message.what == ((DevInstallActivity) target).imageRequestCode) {
                    if (((DevInstallActivity) this.target).adapter != null) {
                        ((DevInstallActivity) this.target).adapter.notifyDataSetChanged();
                    }
                }
                super.handleMessage(message);
                return;
            }
            case 13:
                handleMonitorMessage(message);
                return;
            case 14: {
                if (message.what == 3) {
                    PlaybackListActivity activity = (PlaybackListActivity) target;
                    DeviceStatusInfo status = activity.vehicle.getStatus();
                    // A missing status or status2 counts as 0. If bit 9 (0x200) or bit 11 (0x800)
                    // of status2 is set, playback stops with a notice and the audio session is
                    // released.
                    int signals = (status != null && status.getStatus2() != null) ? status.getStatus2() : 0;
                    int oilSignal = signals >> 9 & 1;
                    int electricSignal = signals >> 11 & 1;
                    if (oilSignal > 0 || electricSignal > 0) {
                        activity.stopping = true;
                        ToastUtil.show(activity, activity.getString(StringResourceIds.flowover_status));
                    } else {
                        activity.stopping = false;
                    }
                    if (activity.stopping) {
                        PlaybackVodFragment playbackFragment = activity.playbackFragment;
                        if (playbackFragment.player.isPlaying()) {
                            playbackFragment.stopPlayback();
                        }
                        if (playbackFragment.player.hasAudio()) {
                            PlaybackPlayer player = playbackFragment.player;
                            AudioSession audioSession = player.audioSession;
                            if (audioSession != null) {
                                audioSession.release();
                                player.audioSession = null;
                            }
                            playbackFragment.updateSoundIcon();
                        }
                    }
                } else if (message.what == 4) {
                    PlaybackListActivity activity = (PlaybackListActivity) target;
                    TrackPlayFragment fragment = activity.trackFragment;
                    // paused guards against starting playback twice.
                    if (!fragment.paused) {
                        fragment.startPlayback();
                        fragment.paused = true;
                    }
                }
                super.handleMessage(message);
                return;
            }
            case 15:
                handlePreviewMessage(message);
                return;
            case 16:
                handleTrackPlayMessage(message);
                return;
            case 17:
                handleDeliveryMenuMessage(message);
                return;
            case 18: {
                // The Baidu-map recording list: the same status check as case 14.
                if (message.what == 3) {
                    PlaybackListBDActivity activity = (PlaybackListBDActivity) target;
                    DeviceStatusInfo status = activity.vehicle.getStatus();
                    int signals = (status != null && status.getStatus2() != null) ? status.getStatus2() : 0;
                    activity.inhibitSelect = (signals >> 9 & 1) > 0 || (signals >> 11 & 1) > 0;
                    if (activity.inhibitSelect) {
                        ToastUtil.show(activity, activity.getString(StringResourceIds.flowover_status));
                        PlaybackVodFragment playbackFragment = activity.vodFragment;
                        if (playbackFragment.player.isPlaying()) {
                            playbackFragment.stopPlayback();
                        }
                        if (playbackFragment.player.hasAudio()) {
                            playbackFragment.player.audioSession.release();
                            playbackFragment.player.audioSession = null;
                            playbackFragment.updateSoundIcon();
                        }
                    }
                }
                super.handleMessage(message);
                return;
            }
            default:
                handleTalkbackMessage(message);
                return;
        }

    }

    private void handlePreviewMessage(Message message) {
        if (message.what == 1) {
            PreviewActivityBase p = ((PreviewActivityBase) target);
            if (!p.isFlowOverLimit) {
                // talkback time limit
                if (p.pendingRefresh && p.controlDurations[2] > 0) {
                    if (p.approachEnabled[2] && p.promptDurations[2] > 0) {
                        long elapsed = System.currentTimeMillis() - p.lastStatusTime;
                        // controlDurations are in minutes and promptDurations in seconds. A
                        // 5-minute limit with a 30 s prompt starts prompting after 270 s.
                        long threshold = p.controlDurations[2] * 60 - p.promptDurations[2];
                        if (elapsed / 1000 >= threshold) {
                            // Once past the threshold, promptDelays counts down by one per tick.
                            // The toast is shown once, with the remaining count plus one, and
                            // talkback stops when the count reaches 0.
                            --p.promptDelays[2];
                            if (p.promptDelays[2] > 0) {
                                if (!p.paramEnabled[2]) {
                                    p.paramEnabled[2] = true;

                                    Context context = p.getActivity();
                                    int myTime = p.promptDelays[2] + 1;
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(String.valueOf(myTime));
                                    String suffix = p.getString(StringResourceIds.preview_control_param_remind_talkback);
                                    sb.append(suffix);
                                    String content = sb.toString();
                                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                p.videoGroup.stopTalkback();
                                Log.d("GViewerApp", "checkTalkbackControl stop1");
                            }
                        }
                    } else if ((System.currentTimeMillis() - p.lastStatusTime) / 1000 >= p.controlDurations[2] * 60) {
                        // Without a prompt, talkback stops once the full limit has passed since
                        // lastStatusTime.
                        p.videoGroup.stopTalkback();
                        Log.d("GViewerApp", "checkTalkbackControl stop2");
                    }
                }

                // video time limit
                if (p.pendingRestart && p.controlDurations[0] > 0) {
                    if (p.approachEnabled[0] && p.promptDurations[0] > 0) {
                        // approachCounts counts ticks and is compared with seconds, so each tick
                        // stands for one second. While more than 60 s remain, the display shows
                        // the limit minus the minutes elapsed (sequenceCounts, raised every 60
                        // ticks). At 60 s or less it shows seconds. With a 3-minute limit, tick 30
                        // shows 3 minutes, tick 60 shows 2, and tick 120 shows 60 seconds. Nothing
                        // is set once no time is left.
                        ++p.approachCounts[0];

                        int video = p.controlDurations[0] * 60 - p.approachCounts[0];
                        if (video > 0 && video > 60) {
                            if (p.approachCounts[0] % 60 == 0) {
                                ++p.sequenceCounts[0];
                            }

                            int realTime = p.controlDurations[0] - p.sequenceCounts[0];
                            p.videoGroup.setDeviceParams(p.vehicleInfo, realTime, 0);
                        } else if (video > 0 && video < 61) {
                            p.videoGroup.setDeviceParams(p.vehicleInfo, 0, video);
                        }

                        // The video prompt is timed from lastSwitchTime. When its countdown
                        // reaches 0, startAllChannels is called with realMode. The wake lock is
                        // held only while the page channel plays.
                        if ((System.currentTimeMillis() - p.lastSwitchTime) / 1000 >= p.controlDurations[0] * 60 - p.promptDurations[0]) {
                            --p.promptDelays[0];
                            if (p.promptDelays[0] > 0) {
                                if (!p.paramEnabled[0]) {
                                    p.paramEnabled[0] = true;

                                    Context context = p.getActivity();
                                    int myTime = p.promptDelays[0] + 1;
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(String.valueOf(myTime));
                                    String suffix = p.getString(StringResourceIds.preview_control_param_remind_video);
                                    sb.append(suffix);
                                    String content = sb.toString();
                                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                p.videoGroup.startAllChannels(p.realMode);
                                Log.d("GViewerApp", "checkVideoControl stop1");
                                if (p.videoGroup.isPageChannelPlaying()) {
                                    p.acquireWakeLock();
                                } else {
                                    p.releaseWakeLock();
                                }
                            }
                        }
                    } else {
                        if ((System.currentTimeMillis() - p.lastSwitchTime) / 1000 >= p.controlDurations[0] * 60) {
                            // Without a prompt, pendingRestart is cleared first, so this branch
                            // runs once per switch.
                            p.pendingRestart = false;
                            Log.d("GViewerApp", "checkVideoControl stop2");

                            p.videoGroup.startAllChannels(p.realMode);
                            if (p.videoGroup.isPageChannelPlaying()) {
                                p.acquireWakeLock();
                            } else {
                                p.releaseWakeLock();
                            }
                        }
                    }
                }

                // Index 1 applies only while touchActive is false; what 2 clears that flag.
                if (!p.touchActive && p.pendingRestart && p.controlDurations[1] > 0) {
                    if (p.approachEnabled[1] && p.promptDurations[1] > 0) {
                        long elapsed = System.currentTimeMillis() - p.lastSwitchTime;
                        long threshold = p.controlDurations[1] * 60 - p.promptDurations[1];
                        if (elapsed / 1000 >= threshold) {
                            --p.promptDelays[1];
                            if (p.promptDelays[1] > 0) {
                                if (!p.paramEnabled[1]) {
                                    p.paramEnabled[1] = true;

                                    Context context = p.getActivity();
                                    int myTime = p.promptDelays[1] + 1;
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(String.valueOf(myTime));
                                    String suffix = p.getString(StringResourceIds.preview_control_param_remind_video);
                                    sb.append(suffix);
                                    String content = sb.toString();
                                    Toast.makeText(context, content, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                p.videoGroup.startAllChannels(p.realMode);
                                if (p.videoGroup.isPageChannelPlaying()) {
                                    p.acquireWakeLock();
                                } else {
                                    p.releaseWakeLock();
                                }
                            }
                        }
                    } else if ((System.currentTimeMillis() - p.lastSwitchTime) / 1000 >= p.controlDurations[1] * 60) {
                        p.videoGroup.startAllChannels(p.realMode);
                        if (p.videoGroup.isPageChannelPlaying()) {
                            p.acquireWakeLock();
                        } else {
                            p.releaseWakeLock();
                        }
                    }
                }

                // With no video limit set, currentChannel acts as a limit in seconds. With 150,
                // each tick raises retryCount. While more than 60 s remain, the display shows 150
                // / 60 - sequenceCounts = 2 minutes, and after that the seconds left. Here
                // sequenceCounts rises when the remaining seconds are a multiple of 60, not when
                // the tick count is.
                if (p.pendingRestart && p.currentChannel > 0 && p.controlDurations[0] == 0) {
                    long elapsed = (System.currentTimeMillis() - p.lastSwitchTime) / 1000;
                    if (elapsed >= p.currentChannel) {
                        p.pendingRestart = false;
                        p.videoGroup.startAllChannels(p.realMode);
                        if (p.videoGroup.isPageChannelPlaying()) {
                            p.acquireWakeLock();
                        } else {
                            p.releaseWakeLock();
                        }
                    } else {
                        ++p.retryCount;
                        int video = p.currentChannel - p.retryCount;
                        if (video > 0 && video > 60) {
                            if (video % 60 == 0) {
                                ++p.sequenceCounts[0];
                            }

                            int realTime = p.currentChannel / 60 - p.sequenceCounts[0];
                            p.videoGroup.setDeviceParams(p.vehicleInfo, realTime, 0);
                        } else if (video > 0 && video < 61) {
                            p.videoGroup.setDeviceParams(p.vehicleInfo, 0, video);
                        }
                    }
                }

            }
        } else if (message.what == 2) {
            PreviewActivityBase p = ((PreviewActivityBase) target);
            // touchActive is cleared only while a restart is pending.
            if (p.pendingRestart) {
                p.touchActive = false;
            }
        } else if (message.what == 4) {
            PreviewActivityBase p = ((PreviewActivityBase) target);
            p.updateStatusInfo();
            p.onPlayModeChanged(true, false);
        } else if (message.what == 1000) {
            PreviewActivityBase p = ((PreviewActivityBase) target);
            // While a scan is flagged, record notices are dropped. An empty recPath triggers no
            // scan and no toast.
            if (p.pendingFlag) {
                return;
            }

            Bundle data = message.getData();
            String recPath = data.getString("recPath", "");
            String info = "PreviewActivity Record recPath:" + recPath;
            PreviewActivityBase.logger.log(Level.INFO, info);
            if (!recPath.isEmpty()) {
                p.pendingFlag = true;
                MediaScannerConnection.scanFile(p.activity, new String[]{new File(recPath).getAbsolutePath()}, new String[]{"video/*"}, null);
                p.pendingFlag = false;
                ToastUtil.showLong(p.getActivity(), p.getActivity().getString(StringResourceIds.preview_record_save));
            }
        }
        super.handleMessage(message);
    }

}
