package app.alarm;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;

public final class ReminderSession {
    public boolean stopped;
    public com.blankj.utilcode.util.LoaderThread worker;  // 工作线程
    public final Object lock = new Object();
    public final GViewerApp app;
    public long startTime;  // 开始时间
    public int mode = 0;
    public SQLiteDatabase database = null;  // 数据库实例

    public final List devices;
    public ReminderSession(GViewerApp app) {
        this.app = app;
        startTime = System.currentTimeMillis();
        database = app.writeDb;
        devices = app.deviceList;
        // mode takes the state group when geoMapEnabled; otherwise it takes the app state, except
        // state 2, which leaves mode at 0.
        if (app.geoMapEnabled) {
            mode = app.getToMap();
        } else {
            int state = app.getState();
            if (state != 2) {
                mode = app.getState();
            }
        }
    }
}
