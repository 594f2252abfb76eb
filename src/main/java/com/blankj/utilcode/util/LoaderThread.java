package com.blankj.utilcode.util;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import app.alarm.IndexDataLoader;
import app.alarm.MapDataLoader;
import app.alarm.ReminderLoader;
import app.alarm.ReminderSession;
import app.alarm.SortVehiInfoLoader;
import app.alarm.SqlDataLoader;
import app.util.StringUtils2;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevGpsParseInfoBean;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

/**
 * The worker thread of the loaders and track screens; kind selects the body that runs on owner.
 */
public final class LoaderThread extends Thread {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object owner;

    public /* synthetic */ LoaderThread(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Parses one page of track points: valid fixes go to points (every point is marked online),
     * and the return value says whether this was the last page.
     */
    public static boolean parseTrackPage(GViewerApp app, JSONObject json, List points) {
        points.clear();
        JSONArray array = null;
        try {
            // The two server types put the point array under different keys.
            array = json.getJSONArray(app.is808Server ? "infos" : "tracks");
        } catch (Exception e) {
        }
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                try {
                    JSONObject item = array.getJSONObject(i);
                    DeviceStatusInfo status;
                    if (app.is808Server) {
                        status = SplashActivity.convertStatus(StringUtils2.parseBean(item, DeviceStatusLite.class));
                    } else {
                        status = StringUtils2.parseBean(item, DeviceStatusInfo.class);
                    }
                    status.setOnline(1);
                    if (status.isGpsValid()) {
                        // The "lat,lng" key under which the geocoded address of the point is cached.
                        status.setAddressPos(status.getWeiDu() / 1000000.0 + "," + status.getJingDu() / 1000000.0);
                        points.add(status);
                    }
                } catch (Exception e) {
                    // A record that fails to parse is skipped.
                }
            }
        }
        try {
            JSONObject pagination = json.getJSONObject("pagination");
            if (pagination == null) {
                return true;
            }
            return pagination.getIntValue("currentPage") >= pagination.getIntValue("totalPages");
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // Track page of the track fragment: parsed here, drawn by message 1 of its handler.
                TrackPlayFragment fragment = (TrackPlayFragment) this.owner;
                boolean lastPage = parseTrackPage(fragment.app, fragment.trackJson, fragment.alarmList);
                // A search stopped meanwhile (interrupted by a new search or closing) gets neither
                // the end flag nor the page.
                if (isInterrupted()) {
                    return;
                }
                if (lastPage) {
                    fragment.searchDone = Boolean.TRUE;
                }
                Message message = new Message();
                message.what = 1;
                fragment.handler.sendMessage(message);
                return;
            }
            case 3: {
                // Reminder list: starts again from page 1; the reply listener asks for the next
                // pages.
                ReminderLoader loader = (ReminderLoader) this.owner;
                loader.reminders.clear();
                loader.page = 1;
                loader.finished = false;
                loader.loadPage();
                return;
            }
            case 4: {
                // Writes the queued position addresses to the GPS log: when more than 100 are
                // queued, otherwise at most every 30 seconds; polls every 2 seconds.
                ReminderSession session = (ReminderSession) this.owner;
                while (!session.stopped) {
                    try {
                        Thread.sleep(2000);
                        List devices = session.devices;
                        SQLiteDatabase database = session.database;
                        if (devices.size() <= 100 || database == null) {
                            if ((System.currentTimeMillis() - session.startTime) / 1000 < 30
                                    || devices.size() <= 0 || database == null) {
                                continue;
                            }
                            session.startTime = System.currentTimeMillis();
                        }
                        synchronized (session.lock) {
                            database.beginTransaction();
                            for (int i = 0; i < devices.size(); i++) {
                                DevGpsParseInfoBean bean = (DevGpsParseInfoBean) devices.get(i);
                                ContentValues values = new ContentValues();
                                values.put("VehiGpsPos", bean.getPosition());
                                values.put("VehiGpsPosInfo", bean.getAddress());
                                values.put("mapType", session.mode);
                                database.insert("vehi_gps_log", null, values);
                            }
                            database.setTransactionSuccessful();
                            database.endTransaction();
                            devices.clear();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 5: {
                // Map center, page settings and the driver list, once per start.
                MapDataLoader loader = (MapDataLoader) this.owner;
                if (!loader.cancelled) {
                    MapDataLoader.requestMapCenter(loader);
                    MapDataLoader.requestCustomizeData(loader);
                    MapDataLoader.requestDriverInfo(loader);
                    loader.loadCount++;
                }
                return;
            }
            case 6: {
                // Index data once, then device status and GPS every 10 seconds until stopped.
                IndexDataLoader loader = (IndexDataLoader) this.owner;
                while (!loader.cancelled) {
                    if (loader.loadCount == 0) {
                        IndexDataLoader.requestCharData(loader);
                        IndexDataLoader.requestBulletin(loader);
                        IndexDataLoader.requestDueReminder(loader);
                        IndexDataLoader.requestCustomMap(loader);
                    }
                    if (loader.loadCount % 10 == 0) {
                        IndexDataLoader.postDevStatus(loader);
                        IndexDataLoader.requestGpsInfo(loader);
                    }
                    loader.loadCount++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                return;
            }
            case 7: {
                // Company and vehicle tree, built once.
                SortVehiInfoLoader loader = (SortVehiInfoLoader) this.owner;
                if (!loader.stopped) {
                    synchronized (loader.lock) {
                        SortVehiInfoLoader.buildTree(loader);
                    }
                }
                return;
            }
            case 8: {
                // Cached addresses and stored alarms from the local databases.
                SqlDataLoader loader = (SqlDataLoader) this.owner;
                if (!loader.stopped) {
                    synchronized (loader.lock) {
                        SqlDataLoader.loadGpsLog(loader);
                        SqlDataLoader.loadAlarmLog(loader);
                    }
                }
                return;
            }
            default: {
                // Track page of the track screen: parsed here, handled by message 1 of its handler.
                TrackPlayMPActivity activity = (TrackPlayMPActivity) this.owner;
                boolean lastPage = parseTrackPage(activity.app, activity.searchResult, activity.newStatusList);
                // A search stopped meanwhile (interrupted by a new search or closing) gets neither
                // the end flag nor the page.
                if (isInterrupted()) {
                    return;
                }
                if (lastPage) {
                    activity.searchDone = true;
                }
                Message message = new Message();
                message.what = 1;
                activity.myHandler.sendMessage(message);
                return;
            }
        }
    }
}
