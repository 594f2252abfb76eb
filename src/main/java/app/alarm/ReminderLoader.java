package app.alarm;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;

import app.core.MessageHandler;
import app.http.HttpUtil;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches reminders page by page, 100 records per request; matches are appended to the app's
 * shared reminder list.
 */
public final class ReminderLoader {

    private static final int pageSize = 100;

    public com.blankj.utilcode.util.LoaderThread worker;
    public final Activity activity;
    public Integer page = 1;   //起始第一页
    public final GViewerApp app;
    public final int typeMask;
    public final List reminders;
    public final Handler handler;
    public Boolean finished = false;
    public final ReminderListListener listener = new ReminderListListener(this);
    public ReminderLoader(GViewerApp app, Activity activity, MessageHandler handler) {
        this.app = app;
        this.activity = activity;
        int mask = 0;
        for (int i = 0; i < GViewerApp.dueReminderFlags.length; i++) {
            mask |= GViewerApp.dueReminderFlags[i] ? 1 << i : 0;
        }
        this.typeMask = mask;
        this.reminders = app.remindList;
        this.handler = handler;
    }

    /**
     * Posts the request for the current page; the reply goes to listener, which calls back here
     * for the following page.
     */
    public final void loadPage() {
        StringBuilder builder = new StringBuilder();
        GViewerApp gViewerApp = this.app;
        builder.append(gViewerApp.baseUrl);
        builder.append("StandardVehicleAction_listvehicleReminder.action?type=-1&reminder=2");
        String method = builder.toString();
        JSONObject pagin = new JSONObject();
        String param = "";
        FormBody.Builder p = null;
        try {
            pagin.put("currentPage", this.page);
            pagin.put("pageRecords", pageSize);
            // The same pagin object is sent either as a JSON body or as a form field named pagin;
            // only one of param and p is filled.
            if (gViewerApp.useJsonPost) {
                JSONObject body = new JSONObject();
                body.put("pagin", pagin);
                param = body.toString();
            } else {
                p = new FormBody.Builder();
                p.add("pagin", pagin.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.postWithBody(method, listener, param, p);
    }


    /**
     * Acts only while a worker is set. It sends message 24 to the handler and clears worker before
     * interrupting, so a second call does nothing.
     */
    public final synchronized void cancel() {
        if (worker != null) {
            Message msg = new Message();
            msg.what = 24;
            handler.sendMessage(msg);
            Thread thread = worker;
            this.worker = null;
            thread.interrupt();
        }
    }
}
