package app.alarm;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import net.renvonia.cmsv7.app.GViewerApp;

import app.http.HttpUtil;

import okhttp3.FormBody;

/**
 * 地图中心、自定义配置及司机列表数据加载器
 *
 */
public final class MapDataLoader{
    public static final Logger logger = LoggerFactory.getLogger();
    public final GViewerApp viewerApp;
    public final Context context;
    public final Activity activity;

    public final Object lock = new Object();
    public com.blankj.utilcode.util.LoaderThread loadThread;
    public boolean cancelled;

    public int loadCount = 0;

    /**
     * Holds the activity, context and app that the map, customize and driver listeners read back
     * through this loader.
     */
    public MapDataLoader(Activity activity, Context context, GViewerApp viewerApp) {
        this.viewerApp = viewerApp;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Acts only while loadThread is set. Because loadThread is cleared here, a repeat call does
     * nothing.
     */
    public void stop(){
        Thread thread = loadThread;
        if (thread != null) {
            // cancelled is raised before the reference is dropped and the thread interrupted;
            // loadCount then starts again from 0.
            cancelled = true;
            loadThread = null;
            thread.interrupt();
            loadCount = 0;
            logger.debug("LoadDataThread End");
        }
    }

    /**
     * 初始化中心地图
     */
    public static void requestMapCenter(MapDataLoader loader) {
        final GViewerApp viewerApp = loader.viewerApp;

        String url = viewerApp.baseUrl + "StandardPositionAction_getAppMapCenter.action?" +
                "jsessionId=" + viewerApp.jsessionId ;

        // The request is sent first. The log masks the session id by replacing the exact
        // "jsessionId=<id>" text, so the parameter name must match the URL.
        HttpUtil.getWithHeaders(url, null, new CenterMapListener(loader));

        // 日志中隐藏会话ID
        logger.log(Level.INFO, "postGetCenterMapData url :"
                + url.replace("jsessionId=" + viewerApp.jsessionId, "jsessionId=***"));
    }

    /**
     * 请求页面自定义配置数据
     */
    public static void requestCustomizeData(MapDataLoader loader){
        final StringBuilder builder= new StringBuilder();
        final GViewerApp viewerApp = loader.viewerApp;

        String url = builder.append(viewerApp.baseUrl)
                .append("user/table/customize/list?")
                .toString();

        String jsonString = "";
        FormBody.Builder params = null;
        // The session id goes either in a JSON body or in a form field. The unused one is passed
        // on as "" or null.
        if (viewerApp.useJsonPost) {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("jsessionId", viewerApp.jsessionId);
            jsonString = jsonBody.toJSONString();

        } else {
            params = new FormBody.Builder();
            params.add("jsessionId",viewerApp.jsessionId);
        }

        HttpUtil.postWithBody(url, new CustomizeDataListener(loader), jsonString, params);

        // This URL carries no session id, so it is logged as is.
        logger.log(Level.INFO, "postGetCustomizeData url :" + url);
    }

    /**
     * 司机列表
     */
    public static void requestDriverInfo(MapDataLoader loader){
        final GViewerApp viewerApp = loader.viewerApp;

        // 请求司机详细信息列表
        String url = viewerApp.baseUrl + "StandardReportAlarmAction_loadDriverList.action?" +
                "type=0&jsessionId=" + viewerApp.jsessionId ;

        // The driver list is requested with type=0.
        HttpUtil.getWithHeaders(url, null, new DriverInfoListener(loader));

        // 日志中隐藏会话ID
        logger.log(Level.INFO, "postGetDriverInfoData url :"
                + url.replace("jsessionId=" + viewerApp.jsessionId, "jsessionId=***"));
    }
}
