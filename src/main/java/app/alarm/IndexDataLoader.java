package app.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.List;
import java.util.Map;

import net.renvonia.cmsv7.app.GViewerApp;

import app.http.HttpUtil;

import okhttp3.FormBody;

/**
 * 首页数据加载器：报警图表、公告、到期提醒、自定义地图、设备状态与GPS
 *
 */
public final class IndexDataLoader{
    public static final Logger logger = LoggerFactory.getLogger();
    public final GViewerApp viewerApp;
    public final Context context;
    public final Activity activity;

    public final Object lock = new Object();
    public com.blankj.utilcode.util.LoaderThread loadThread;
    public boolean cancelled;

    public final List alarmList;
    public final List reminderList;
    public final List dueList;
    public final List customList;
    public final List groupList;
    public final List vehicleList;
    public final List deviceList;
    public final List markerList;
    public final Map idMap;
    public final SharedPreferences preferences;
    public SQLiteDatabase database = null;

    public int loadCount = 0;
    /**
     * The three retry counters are raised only by the response listeners, which cap them at 2.
     * Nothing here resets them.
     */
    public int charRetryCount = 0;    // 图表重试次数
    public int bulletinRetryCount = 0;// 公告
    public int dueRetryCount = 0;// 到期提醒
    /**
     * The lists, idMap and database are the app's own references, captured once. If viewerApp
     * later reassigns one of those fields, this loader keeps the old object.
     */
    public IndexDataLoader(Activity activity, Context context, SharedPreferences preference, GViewerApp viewerApp) {
        this.viewerApp = viewerApp;
        this.context = context;
        this.activity = activity;
        this.vehicleList = viewerApp.vehicleList;
        this.groupList = viewerApp.groupList;
        this.deviceList = viewerApp.deviceList;
        this.markerList = viewerApp.markerList;
        this.idMap = viewerApp.idMap;
        this.alarmList = viewerApp.alarmList;
        this.database = viewerApp.database;
        this.reminderList = viewerApp.remindList;
        this.dueList = viewerApp.dueList;
        this.customList = viewerApp.customList;
        this.preferences = preference;
    }

    /**
     * stop() works only while loadThread is set. It clears the thread first, so a second call is a
     * no-op, and it sets loadCount back to 0.
     */
    public void stop(){
        Thread thread = loadThread;
        if (thread != null) {
            cancelled = true;
            loadThread = null;
            thread.interrupt();
            loadCount = 0;
            logger.debug("LoadDataThread End");
        }
    }

    /**
     * 请求报警图表数据
     *
     * @param loader 数据装载器
     */
    public static void requestCharData(IndexDataLoader loader) {
        final GViewerApp viewerApp = loader.viewerApp;
        int velocity = viewerApp.speedUnit;

        // The chart request also sends the app language and velocityType, so a change to either
        // needs a new request.
        String url = viewerApp.baseUrl + "StandardH5Action_getAlarmThrends.action?jsessionId=" + viewerApp.jsessionId +
                "&language=" + viewerApp.getLanguage() + "&velocityType=" + velocity;

        HttpUtil.getWithHeaders(url, null, new CharDataResponseListener(loader));

        // 日志中隐藏会话ID
        logger.log(Level.INFO, "postCharData url :"
                + url.replace("jsessionId=" + viewerApp.jsessionId, "jsessionId=***"));
    }

    /**
     * 请求互动公告
     */
    public static void requestBulletin(IndexDataLoader loader){
        // The bulletin URL carries no session id, so it is logged without masking.
        String url = new StringBuilder().append(loader.viewerApp.baseUrl)
                .append("StandardLoginAction_loadIndexCommData.action?notFilterHtml=1").toString();

        HttpUtil.getWithHeaders(url, null, new BulletinResponseListener(loader));

        logger.log(Level.INFO, "postBulletin url:" + url);
    }

    /**
     * 请求应用提醒：过期日提醒
     */
    public static void requestDueReminder(IndexDataLoader loader){
        final GViewerApp viewerApp = loader.viewerApp;

        // The request is sent only when logged in and type "310" is allowed. Otherwise no listener
        // runs and dueRetryCount is left unchanged.
        if (viewerApp.loggedIn && viewerApp.isAllowedType("310")) {
            String dueRemind = new StringBuilder().append(viewerApp.baseUrl)
                    .append("StandardVehicleAction_listvehicleReminder.action?type=-1&reminder=1").toString();

            HttpUtil.getWithHeaders(dueRemind, null, new DueReminderResponseListener(loader));

            logger.log(Level.INFO, "postDueRemind url:" + dueRemind);
        }
    }

    /**
     * 请求自定义地图数据
     * */
    public static void requestCustomMap(IndexDataLoader loader){
        final GViewerApp viewerApp = loader.viewerApp;

        // This endpoint takes "jsession", not "jsessionId". The log mask below replaces that same
        // name, so a rename must change both.
        String url = viewerApp.baseUrl + "StandardApiAction_getUserMarkers.action?" +
                "&jsession=" + viewerApp.jsessionId;

        HttpUtil.getWithHeaders(url, null, new CustomMapResponseListener(loader));

        // 日志中隐藏会话ID
        logger.log(Level.INFO, "postCustomMap url:"
                + url.replace("jsession=" + viewerApp.jsessionId, "jsession=***"));
    }

    /**
     * 请求全部设备的最新状态数据
     */
    public static void postDevStatus(IndexDataLoader loader){
        final GViewerApp viewerApp = loader.viewerApp;

        String url = viewerApp.baseUrl + "StandardPositionAction_statusEx.action?" +
                "toMap=" + viewerApp.getToMap() + "&loadAll=1&jsessionId=" + viewerApp.jsessionId ;

        JSONObject jsonBody = new JSONObject();
        try {
            // "*" asks for every device, in line with loadAll=1 in the URL.
            jsonBody.put("devIdnos", "*");
        }  catch (JSONException e) {
            jsonBody.put("devIdnos", "*");
        }

        String jsonString = "";
        FormBody.Builder params = null;
        // JSON mode sends {"json":{"devIdnos":"*"}}. Form mode sends a field json whose value is
        // the text {"devIdnos":"*"}.
        if (viewerApp.useJsonPost) {
            JSONObject cmd = new JSONObject();
            cmd.put("json", jsonBody);
            jsonString = cmd.toJSONString();
        } else {
            params = new FormBody.Builder();
            params.add("json", jsonBody.toString());
        }

        // The response is handled by DevStatusResponseListener, which broadcasts once all statuses
        // are stored.
        HttpUtil.postWithBody(url, new DevStatusResponseListener(loader), jsonString, params);

        // 日志中隐藏会话ID
        logger.log(Level.INFO, "HttpDataUtil postDevStatus:" + "url"
                + url.replace("jsessionId=" + viewerApp.jsessionId, "jsessionId=***"));
    }

    /**
     * 请求gps数据
     * */
    public static void requestGpsInfo(IndexDataLoader loader){
        final GViewerApp viewerApp = loader.viewerApp;

        // 请求gps数据
        String url = viewerApp.baseUrl + "StandardPositionAction_refreshGpsStatus.action?" +
                "jsessionId=" + viewerApp.jsessionId + "&convert=1&toMap=" + viewerApp.getToMap();

        // The GPS URL adds convert=1 and the same toMap value as the status request.
        // GpsInfoResponseListener reads the "status" array.
        HttpUtil.getWithHeaders(url, null, new GpsInfoResponseListener(loader));

        // 日志中隐藏会话ID
        logger.log(Level.INFO, "HttpDataUtil postDevGpsInfo url:"
                + url.replace("jsessionId=" + viewerApp.jsessionId, "jsessionId=***"));
    }

}
