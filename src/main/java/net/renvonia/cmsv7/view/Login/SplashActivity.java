/*
 * Runs the splash screen that logs the stored account into the server and loads the vehicle list
 * before opening MainActivity. onCreate shares this activity's collections with the GViewerApp
 * instance and sets CryptoUtil's algorithm and key prefixes. It then either asks for the web port
 * or goes to the IP blacklist check, where an empty blacklist leads straight to sendBeforeLogin.
 * HTTP results go to listener classes built with this activity, and the static parse helpers copy
 * fields of a response JSONObject into the application object, many of them logging and falling
 * back to defaults when a field is missing. checkUpdate chooses between the update offer and
 * loadDeviceList, whose parsers fill the vehicle, team and device maps and the status counters.
 * saveLoginAndEnter persists the credential list and starts MainActivity.
 */
package net.renvonia.cmsv7.view.Login;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import app.http.HttpUtil;
import app.http.ResponseCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ServerLookupRunnable;
import androidx.appcompat.widget.ValueTaskRunnable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.splash.response.IpBlacklistCallback;
import app.splash.response.UploadLogCallback;
import app.splash.response.ServerLimitCallback;
import app.splash.response.ConfigSmsResponseListener;
import app.splash.response.ComVelInfoResponseListener;
import app.splash.response.DeviceResponseListener;
import app.splash.response.DeviceStatusResponseListener;
import app.splash.response.LoginResponseListener;
import splash.WebPortResponseListener;
import app.splash.response.SplashUpdateRunnable;
import app.splash.response.LoginAlertRunnable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.network.JsonObjectResponseHandler;
import app.network.AsyncTaskRegistry;
import app.core.MessageHandler;
import app.text.AlarmMsgComparator;
import app.chat.SessionState;
import app.webmap.GeoPoint;
import app.alarm.AlarmDecoder;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CerEnterOcrKey;
import net.renvonia.cmsv7.bean.MapTypeBean;
import net.renvonia.cmsv7.bean.ServerClientAddrBean;
import net.renvonia.cmsv7.model.DeviceBase;
import net.renvonia.cmsv7.model.DeviceChnLite;
import net.renvonia.cmsv7.model.DeviceControlParam;
import net.renvonia.cmsv7.model.DeviceGroup;
import net.renvonia.cmsv7.model.DeviceLiteEx;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.UserAccountEx;
import net.renvonia.cmsv7.model.UserLoginLite;
import net.renvonia.cmsv7.model.UserReportLite;
import net.renvonia.cmsv7.model.VehicleLiteEx;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.StandardChnInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.Main.MainActivity;

import app.util.StringUtils2;
import net.renvonia.common.util.MD5EncryptUtils;
import app.util.TimeUtils;
import app.crypto.CryptoUtil;
import task.TaskExecutor;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Activity whose fields double as the login session's working state: the lists and maps below are
 * handed to the application in onCreate and filled later by the parse methods, while the counters
 * collect per-load vehicle statistics.
 */
public class SplashActivity extends AppCompatActivity  {
    public final Handler handler = new Handler();
    public static final Logger LOG = LoggerFactory.getLogger();
    public Context appContext=null;
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    public GViewerApp app;
    public TextView promptText;
    /**
     * Created in onCreate with argument 9 only when still null; loadDeviceList posts a delayed
     * SplashUpdateRunnable through it, so onCreate must have run first.
     */
    public MessageHandler uiHandler;
    /**
     * Filled by parseDriverInfo and keyed by driver id; the same map object is given to the
     * application in onCreate.
     */
    public final HashMap      driversById = new HashMap<>();
    /**
     * Same drivers keyed by their vid; when two drivers share a vid, the later array entry
     * replaces the earlier one.
     */
    public final HashMap      driversByVid = new HashMap<>();
    public final HashMap              mapListA = new HashMap<>();
    public final HashMap              mapListB = new HashMap<>();
    /**
     * Selectable map types built by parseMapShield in display order; the application holds this
     * same list as mapTypeList.
     */
    public final ArrayList<MapTypeBean> mapTypes = new ArrayList<>();
    public final ArrayList pendingList = new ArrayList<>()  ;
    /**
     * Appended to by parseOcrKeys, one entry per aligned app id, api key and secret triple.
     */
    public final ArrayList<CerEnterOcrKey> ocrKeys = new ArrayList<>()  ;
    public SharedPreferences prefs;
    public String verFile;
    /**
     * Last server version code seen, read from SERVER_VERCODE with 0 when never stored;
     * checkUpdate compares the new code with it to decide whether to clear the ignore flag.
     */
    public Integer serverVerCode;
    /**
     * Both start from app.pushTypeDefault; sendLoginRequest may lower pushType to 1 while
     * pushTypeEx keeps the starting value, and judgeOldAndNewVersion picks one of them by server
     * version.
     */
    public int pushType=0,pushTypeEx=0;
    /**
     * Persistent client identifier sent as appId at login; sendLoginRequest generates it once and
     * stores it under push_alarm_uuid.
     */
    public String pushAlarmUuid;

    /**
     * Favourite reports chosen by parseCollectItems; the application sees the same list as
     * collectReportList.
     */
    public  final ArrayList<UserReportLite> collectedReports = new ArrayList<>();
    public final ArrayList<UserReportLite> reportGroupA = new ArrayList<>();//A类型：17，22，3，23，9
    public final ArrayList<UserReportLite> reportGroupB = new ArrayList<>();//B类型：1，2，19，18，24，25，26，20，21，10005，27，28，29，30
    public final ArrayList<UserReportLite> reportGroupC  = new ArrayList<>();//C类型：4，13，15，16，14，10，11，12，7，8，6，5
    public final ArrayList<UserReportLite> reportGroupD = new ArrayList<>();//D类型：10001，10002，10003，10004

    /**
     * Joined with GViewerApp.algorithmSuffix in onCreate to form CryptoUtil.algorithmPrefix;
     * cipherKey below is joined with GViewerApp.keySuffix the same way.
     */
    public final String cipherAlgorithm ="Aes";
    public final String cipherKey ="CHANGE_ME";
    /**
     * Statistics reset at the start of parse808VehicleEx, incremented there and in
     * fillDeviceStatus, then copied to the application: unGpsCounts ends up as idleCount,
     * parkDoorOpen as parkCount and unGpsCount as unpositionCount.
     */
    public int onlineCounts=0,movingCount=0,validPosCounts=0,unGpsCount=0,unGpsCounts = 0;
    public int parkDoorOpen=0;
    public JSONObject configJson = null;
    public boolean serverOnline = false;
    public JSONObject mapjson = null;
    public int reTryCount = 0;
    public boolean pendingLogin = false;
    public AlertDialog confirmDialog = null;
    /**
     * One-time SMS code; sendLoginRequest appends it when non-empty and clears it right after
     * sending, so a later attempt goes without it unless it is set again.
     */
    public String smsCode = "";
    public long startTime,endTime;

    /**
     * Builds the splash view, wires shared state into the application, restores update and push
     * settings from preferences and starts the first network request of the login sequence.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(Layout2.splash);

        // All preferences in this class use this one private file, so prefs must be set before any
        // method that reads or writes preferences, which includes several of the static parse
        // helpers.
        prefs = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        promptText = (TextView)findViewById(ViewIds.splash_textview_prompt);
        promptText.setText(StringResourceIds.splash_logining);
        app = (GViewerApp)getApplication();
        appContext = getApplicationContext();

        // Colour mode 1 shows the prompt in red; any other value keeps the layout's colour.
        if(GViewerApp.colorMode==1) promptText.setTextColor(Color.RED);

        //将本页面的集合交给app共享
        app.mapTypeList = mapTypes;
        // These hand over references, not copies, so whatever the parse methods later add to these
        // fields is visible through the application as well.
        app.pendingList = pendingList;
        app.collectReportList = collectedReports;
        app.alarmHandleReportList = reportGroupA;
        app.commonReportList = reportGroupB;
        app.analyseReportList = reportGroupC;
        app.manageReportList = reportGroupD;
        app.ocrKeyList = ocrKeys;
        app.driversById = driversById;
        app.driversByVid = driversByVid;
        app.mapListA = mapListA;
        app.mapListB = mapListB;

        // Restored before any server answer; checkUpdate clears it again when the server reports a
        // version code different from SERVER_VERCODE.
        boolean bIgnore = prefs.getBoolean("update_ignore", false);
        serverVerCode = prefs.getInt("SERVER_VERCODE",0);//未取到默认为0

        pushAlarmUuid = prefs.getString("push_alarm_uuid", "");
        pushType = app.pushTypeDefault;
        pushTypeEx = pushType;

        app.updateIgnored = bIgnore;

        // Falls back to a fixed digit string when no push id was ever stored; sendLoginRequest
        // treats any non-empty value as the id to send.
        String pushId = prefs.getString("push_id", "1234567890");
        app.pushId = pushId;

        //设置加密算法及Key
        CryptoUtil.algorithmPrefix = cipherAlgorithm;
        // Each prefix is first assigned and then appended to, so running onCreate again rebuilds
        // the value instead of adding the suffix twice.
        CryptoUtil.algorithmPrefix += GViewerApp.algorithmSuffix;
        CryptoUtil.keyPrefix = cipherKey;
        CryptoUtil.keyPrefix += GViewerApp.keySuffix;

        // Starts with form-encoded posts; judgeOldAndNewVersion switches to JSON bodies once the
        // server reports a version above 8.5.
        app.useJsonPost = false;

        if (uiHandler == null) uiHandler = new MessageHandler(this, 9);
        // A host that already carries a colon and port skips the web port lookup; a bare host
        // first queries port6605Url with path 3/22 through WebPortResponseListener.
        if(app.host.indexOf(":", 0) != -1){
            checkIpBacklist();//host已带端口，直接检查IP黑名单
        }else{
            //先获取web端口
            String url = app.port6605Url + "3/22";
            HttpUtil.getSimple(url, new WebPortResponseListener(this));
            LOG.log(Level.INFO, "WebPortResponseListener requr: " + url);
        }

        // Optional custom logo: nothing changes when no bitmap can be decoded from the stored
        // photo path.
        ImageView imgLogo = findViewById(ViewIds.lySplash_imgLogo);
        String photoPath = app.getPhotoPath();
        Bitmap bm = TimeUtils.decodeBitmap(photoPath);
        if (bm != null) {
            ViewGroup.LayoutParams params = imgLogo.getLayoutParams();
            int height = params.height;
            // Only landscape images are widened to keep their aspect ratio at the fixed layout
            // height; for example a 400x200 bitmap in a 120-pixel-high view gets width 400*120/200
            // = 240. Portrait or square images keep the layout width.
            if(bm.getHeight()<bm.getWidth())params.width = bm.getWidth()*height/bm.getHeight();
            imgLogo.setLayoutParams(params);
            imgLogo.setImageBitmap(bm);
        }

    }

    /**
     * Decides whether the login host must be checked against the stored blacklist before logging
     * in. An empty set, which is also what comes back when nothing was ever stored, goes straight
     * to sendBeforeLogin; otherwise a ServerLookupRunnable on TaskExecutor's executor handles the
     * host and passes its result to ServerLimitCallback.
     */
    public final void checkIpBacklist() {
        Set<String> blackList = prefs.getStringSet("ip_backlist", new HashSet<>());
        int version = 0;
        if (blackList.size() > 0) {
            String url = app.host;
            // The 0 passed here distinguishes this pre-login check from the one parseServerInfo
            // starts with 1.
            ServerLimitCallback callback = new ServerLimitCallback(this, blackList, version);
            ServerLookupRunnable cmsActRunnable = new ServerLookupRunnable(5, url, callback);
            TaskExecutor.executor.execute(cmsActRunnable);
        }
        else sendBeforeLogin();
    }

    /**
     * Back closes the splash with RESULT_CANCELED only when no alertDialog is on record; with a
     * dialog present the key goes to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK  && alertDialog == null) {
            this.finish();
            this.setResult(Activity.RESULT_CANCELED, null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroy(){

        // Passes this activity to AsyncTaskRegistry.cancel before the superclass teardown runs.
        AsyncTaskRegistry.cancel( this);
        LOG.log(Level.INFO, "SplashActivity onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Starts loading the vehicle list, picking the request by server version. Above 7.0 the
     * company vehicle request is sent, a SplashUpdateRunnable with code 4 is posted 500 ms later,
     * and the method returns without a second request. At 7.0 or below one GET goes out, answered
     * through DeviceResponseListener.
     */
    public final void loadDeviceList() {

        String url = "";
        double ver = app.serverVersion;

        if(ver > 7.0){
            postComVehicleInfo();
            uiHandler.postDelayed(new SplashUpdateRunnable(this, 4), 500);
            return;

        }else {
            // useExVehicleApi selects the extended vehicle action, which also asks for companies
            // and carries the session id; otherwise the older privilege action is used with only
            // the map type.
            if (app.useExVehicleApi) url = app.baseUrl + "StandardLoginAction_getUserVehicleEx.action?toMap=" + app.getToMap() + "&hasCompany=1&jsession=" + app.jsessionId;
            else url = app.baseUrl + "PriviAction_vehicle.action?toMap=" + app.getToMap();
        }

        HttpUtil.getWithHeaders(url, null, new DeviceResponseListener(this));
        LOG.log(Level.INFO, "SplashActivity loadDeviceList "+url);
    }
    /**
     * Copies logo and md5 from a response into the application. A JSONException on logo stores the
     * value held before the failing read, which is the empty string; the md5 read is separate, so
     * one field failing does not skip the other.
     */
    public static void parseLogo(SplashActivity activity, JSONObject response) {

        String logo = "";
        try {
            logo = response.getString("logo");
            activity.app.logoPath = TimeUtils.nullToEmpty(logo);
        } catch (JSONException e) {
            activity.app.logoPath = logo;
            LOG.log(Level.INFO, "loadLogoPath JSONException " + e.getMessage());
        }
        try {
            String md5 = response.getString("md5");
            activity.app.logoMd5 = md5;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "md5Logo JSONException " + e.getMessage());
        }

    }
    /**
     * Records which server address the app treats as public and which as LAN. The reported
     * serverIp and serverLanIp are compared with the host part of app.host, and whichever matches
     * becomes serverIp, so a client that logged in through the LAN address keeps using it.
     */
    public static void parseServerInfo(SplashActivity activity, JSONObject response) {
        try {
            String serverArdd = null;
            int serverPort = 0;
            serverArdd = response.getString("serverIp");
            serverPort = response.getIntValue("serverPort");

            String lan =  response.getString("serverLanIp");

            // With a stored blacklist, a lookup of the reported serverIp runs on the executor
            // alongside the assignments below; the 1 passed to ServerLimitCallback marks this as
            // the post-login check.
            Set<String> blackList = activity.prefs.getStringSet("ip_backlist", new HashSet<>());
            int state = 1;
            if (blackList.size() > 0) {
                String url = serverArdd;
                ServerLimitCallback callback = new ServerLimitCallback(activity, blackList, state);
                ServerLookupRunnable cmsActRunnable = new ServerLookupRunnable(5, url, callback);
                TaskExecutor.executor.execute(cmsActRunnable);
            }

            // Example: with host A:8080, serverIp B and serverLanIp A, the second branch sets
            // serverIp to A and serverLanIp to B; if neither matches, the host part A is kept and
            // the reported LAN address is stored unchanged.
            String[] parts = activity.app.host.split(":");
            // An empty or missing serverIp falls back to the host part, which then matches the
            // first branch.
            if (serverArdd == null || serverArdd.isEmpty()) serverArdd = parts[0];

            if (parts[0].equals(serverArdd)) {
                activity.app.serverIp = serverArdd;
                activity.app.serverLanIp = lan;
            } else if (parts[0].equals(lan)) {
                activity.app.serverIp = lan;
                activity.app.serverLanIp = serverArdd;
            } else {
                activity.app.serverIp = parts[0];
                activity.app.serverLanIp = lan;
            }

            activity.app.serverPort = serverPort;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getServerInfo JSONException " + e.getMessage());
        }

    }

    /**
     * Downloads the IP blacklist at most once per day. The stored timestamp is in seconds, with 0
     * when absent, so the first run always fetches; the current time in seconds is handed to
     * IpBlacklistCallback.
     */
    public static void fetchBackList(SplashActivity activity) {
        long now = System.currentTimeMillis() / 1000L;
        //一天内只拉取一次黑名单
        if (now - activity.prefs.getLong("backList_timestampSec", 0L) > 86400L) {
            JsonObjectResponseHandler callback = new IpBlacklistCallback(activity, now);
            HashMap<String, String> headers = new HashMap<>();
            try {
                Request.Builder builder = new Request.Builder().get()
                        .url(activity.app.baseUrl + "ywApi/getBackList");
                if (!headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                Request request = builder.build();
                String url = request.url().toString();
                // The OkHttp call is queued asynchronously; ResponseCallback wraps the callback
                // together with the URL and the flag 1.
                HttpUtil.client.newCall(request).enqueue(new ResponseCallback(callback, url, 1));
            } catch (Exception e) {
                // A failure while building the request, such as a malformed baseUrl, is reported
                // through the same callback's onError instead of being thrown to the caller.
                callback.onError(e);
            }
        }
    }
    /**
     * Derives feature flags from the server's webVersion. oldVersion ends up true when the version
     * is above 6 or when offline maps are off, so it is false only for versions up to 6 with
     * offline maps on. A JSONException leaves serverVersion at 0, which keeps extendedStatus and
     * the push flag false and selects pushType below.
     */
    public static void judgeOldAndNewVersion(SplashActivity activity, JSONObject response) {
        try {
            double webVersion = response.getDouble("webVersion");
            activity.app.serverVersion = webVersion;
            activity.app.oldVersion = false;
            if (webVersion > 6) activity.app.oldVersion = true;
            else if (activity.app.offlineMap == false) activity.app.oldVersion = true;
        } catch (JSONException e) {
            activity.app.serverVersion = 0;
            LOG.log(Level.INFO, "judgeOldAndNewVersion JSONException " + e.getMessage());
        }
        activity.app.extendedStatus = false;
        double ver = activity.app.serverVersion;
        // Thresholds: above 7 enables extended status, above 8.5 switches requests to JSON bodies,
        // and above 4 enables the extra push channel when GViewerApp's static switch allows it.
        // Example: version 8.0 gets extended status but keeps form posts.
        if (ver > 7) activity.app.extendedStatus = true;
        if(ver > 8.5)activity.app.useJsonPost = true;
        activity.app.googlePush = ver > 4&&GViewerApp.googlePushEnabled;

        // From version 12 the default push type is the unreduced value captured in onCreate; below
        // that it is pushType, which sendLoginRequest may already have lowered to 1 if it ran
        // earlier.
        if(ver>=12){
            activity.app.pushTypeDefault=activity.pushTypeEx;
        }else{
            activity.app.pushTypeDefault=activity.pushType;
        }


        // commit writes synchronously, so the flag is on disk before the method returns.
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("google_push", activity.app.googlePush);
        editor.commit();
    }
    /**
     * Compares the server's app version code with the installed one. When the server's is higher
     * and the user has not chosen to ignore it, ValueTaskRunnable with code 27 runs on the UI
     * thread; in every other case, including a parse failure that leaves hasNewVersion false,
     * loadDeviceList is called.
     */
    public static void checkUpdate(SplashActivity activity, JSONObject response) {
        String verName = "";
        boolean hasNewVersion = false;
        try {
            int verCode = response.getIntValue("verCode");
            verName = response.getString("verName");
            String verFile = activity.verFile = response.getString("verFile");
            activity.app.serverVerName = verName;
            activity.app.serverVerFile = verFile;
            int localVerCode = -1;
            try {
                // If the package cannot be found the local code stays -1, so any server code of 0
                // or more counts as newer.
                localVerCode = activity.getPackageManager().getPackageInfo(GViewerApp.packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            hasNewVersion = verCode > localVerCode;
            //服务器版本变化后重新提示升级
            if (verCode != activity.serverVerCode.intValue()) {
                // A version code different from the stored one re-enables the update offer.
                // Example: stored 0, server 120 and installed 110 clear the ignore flag and store
                // 120, and 120 > 110 then leads to the offer.
                activity.app.updateIgnored = false;
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("update_ignore", false);
                editor.putInt("SERVER_VERCODE", verCode);
                editor.commit();
            }
        } catch (JSONException e) {
            LOG.log(Level.INFO, "checkUpdate JSONException: " + e.getMessage());
        }
        try {
            if (hasNewVersion && !activity.app.updateIgnored) {
                LOG.log(Level.INFO, "checkUpdate doNewVersionUpdate");
                activity.runOnUiThread(new ValueTaskRunnable(27, activity, verName));
            } else {
                LOG.log(Level.INFO, "checkUpdate loadDeviceList");
                activity.loadDeviceList();
            }
        } catch (Exception e) {
            LOG.log(Level.INFO, "doNewVersionUpdate Exception: " + e.getMessage());
            // An exception while posting the offer still moves the login on to the device list
            // instead of leaving it on the splash screen.
            activity.loadDeviceList();
        }
    }
    /**
     * Passes the weatherKey string to applyOfflineKeys, or the empty string when reading it
     * throws; a missing key comes back as null from fastjson's getString.
     */
    public static void parseWeatherKey(SplashActivity activity, JSONObject response) {
        try {
            String weatherKey = response.getString("weatherKey");
            activity.app.applyOfflineKeys(weatherKey);
        } catch (JSONException e) {
            activity.app.applyOfflineKeys("");
            LOG.log(Level.INFO, "getWeatherKey JSONException " + e.getMessage());
        }


    }
    /**
     * Reads the optional pages when v7Enabled and offsets every id by 10000, keeping them apart
     * from report page ids, which parseCollectItems relies on by splitting at 10000. Example: id 3
     * becomes 10003 and lands in group D, id 5 becomes 10005 and lands in group B. A parse failure
     * stops the loop but keeps the pages already read, and optReportList is replaced even when
     * empty.
     */
    public static void parseOptPages(SplashActivity activity, JSONObject response) {
        if(activity.app.v7Enabled){
            ArrayList<UserReportLite> optReportList = new ArrayList<>();
            try {
                JSONArray infoArray = response.getJSONArray("optPages");
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject jsonObject = infoArray.getJSONObject(i);
                        UserReportLite userReportInfo = StringUtils2.parseBean(jsonObject, UserReportLite.class);
                        int id = userReportInfo.getId()+10000;
                        userReportInfo.setId(id);
                        optReportList.add(userReportInfo);
                        activity.addReport(id, userReportInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.app.optReportList = optReportList;
        }
    }
    /**
     * Reads report pages when v7Enabled, sorts them with AlarmMsgComparator mode 6 and only then
     * groups them, so each group list keeps the sorted order. Ids are used unchanged; ids outside
     * the four group sets stay in userReportList but join no group.
     */
    public static void parseRptPages(SplashActivity activity, JSONObject response){
        if(activity.app.v7Enabled){
            ArrayList<UserReportLite> userReportList = new ArrayList<>();
            try {
                JSONArray infoArray = response.getJSONArray("rptPages");
                if (infoArray != null) {
                    for (int i = 0; i < infoArray.size(); i++) {
                        JSONObject jsonObject = infoArray.getJSONObject(i);
                        UserReportLite userReportInfo = StringUtils2.parseBean(jsonObject, UserReportLite.class);
                        userReportList.add(userReportInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Collections.sort(userReportList, new AlarmMsgComparator(activity, 6));
            for(int i=0; i<userReportList.size(); i++){
                UserReportLite ur = userReportList.get(i);
                activity.addReport(ur.getId(), ur);
            }

            activity.app.userReportList = userReportList;
            int reportCount = userReportList.size();
        }
    }
    /**
     * Builds the favourite report list from collectItem, a comma list of KEY-number entries. An O
     * key marks an optional page and gets the 10000 offset; any other key is read as a report id.
     * An entry is added only if a page with that id exists, so parseRptPages and parseOptPages
     * must have set userReportList and optReportList before this runs.
     */
    public static void parseCollectItems(SplashActivity activity, JSONObject response){
        if(!activity.app.v7Enabled) return;
        String collectItem = "";
        try {
            collectItem = response.getString("collectItem");
            // A missing field or any read error falls back to the same four default report
            // entries.
            if(collectItem==null) collectItem = "R-17,R-22,R-3,R-1";
        } catch (JSONException e) {
            e.printStackTrace();
            collectItem = "R-17,R-22,R-3,R-1";
        } catch (Exception e) {
            e.printStackTrace();
            collectItem = "R-17,R-22,R-3,R-1";
        }
        String[] items = collectItem.split(",");
        for(int i=0; i<items.length; i++){
            String item = items[i];
            // Empty entries, such as the one after a trailing comma, are skipped.
            if(item.equals("")) continue;
            UserReportLite report = new UserReportLite();
            String[] strs = item.split("-");
            String key = strs[0];
            // Example: O-3 gives id 10003, searched in optReportList; R-17 gives 17, searched in
            // userReportList. The stored name is the key letter, not the page's name.
            int id = Integer.parseInt(strs[1]);
            if(key.equals("O")){
                id += 10000;
            }
            report.setId(id);
            report.setName(key);

            boolean find = false;
            List<UserReportLite> uls  = null;
            if(id<=10000) uls = activity.app.userReportList;
            else uls = activity.app.optReportList;
            for(int j = 0; j<uls.size(); j++){
                UserReportLite ul = uls.get(j);
                if(ul.getId()==report.getId()){
                    find = true;
                    break;
                }
            }
            // Appends to the shared list without clearing it first, so running this twice adds the
            // entries again.
            if(find){
                activity.collectedReports.add(report);
            }

        }

    }
    /**
     * Fills the SessionState singleton from the aiConfig field. The prompt field gets a fresh
     * random UUID on every call, before anything is parsed. aiConfig is split on the pipe
     * character: a first part of exactly 1 sets loaded, and a second part becomes userId. A
     * missing aiConfig or a JSONException resets loaded to false and the four strings to empty.
     */
    public static void parseAiConfig(SplashActivity activity, JSONObject response) {
        try {
            SessionState.getInstance().prompt = UUID.randomUUID().toString();

            String value = response.getString("aiConfig");
            if (value != null) {
                String[] tagItems = value.split("\\|");
                if (tagItems.length >= 1) {
                    SessionState.getInstance().loaded = tagItems[0].equals("1") ? true : false;
                }
                if (tagItems.length >= 2) {
                    SessionState.getInstance().userId = tagItems[1];
                }
                // These three are read only when aiConfig is present; aiKnowledgeId goes to
                // userName, loginServerCode to reply and loginServerIp to language.
                SessionState.getInstance().userName = response.getString("aiKnowledgeId");
                SessionState.getInstance().reply = response.getString("loginServerCode");
                SessionState.getInstance().language = response.getString("loginServerIp");
            } else {
                LOG.log(Level.INFO, "aiConfig is null");
                SessionState.getInstance().loaded = false;
                SessionState.getInstance().userId = "";
                SessionState.getInstance().userName = "";
                SessionState.getInstance().reply =  "";
                SessionState.getInstance().language =  "";
            }
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getAiChatHelper JSONException " + e.getMessage());
            SessionState.getInstance().loaded = false;
            SessionState.getInstance().userId = "";
            SessionState.getInstance().userName = "";
            SessionState.getInstance().reply =  "";
            SessionState.getInstance().language =  "";
        }
    }

    /**
     * Fixed version string reported as appVersion by uploadAppData, regardless of the installed
     * package version.
     */
    static final String FIXED_APP_VERSION = "6.7.7.36_20260915";
    static final String CLOUD_API_URL = "ywApi/appData";

    /**
     * Posts one record as a single-element JSON array to baseUrl plus CLOUD_API_URL, with both
     * type fields set to 1, the login host as ip and the given content under other. The headers
     * are not added to the request; they go to UploadLogCallback, and the post itself is made with
     * null headers.
     */
    public final void uploadAppData(String content, HashMap headers) {
        JSONObject appData = new JSONObject();
        appData.put("appType", 1);
        appData.put("systemType", 1);
        appData.put("appVersion", FIXED_APP_VERSION);
        appData.put("ip", this.app.host);
        appData.put("account", this.app.userAccount);
        appData.put("other", content);
        JSONArray array = new JSONArray();
        array.add(appData);
        String json = array.toJSONString();
        HttpUtil.postJson(this.app.baseUrl + CLOUD_API_URL, null, new UploadLogCallback(this, headers), json);
    }

    // =====================================================================
    // Post-login completion
    // =====================================================================

    public static void saveLoginAndEnter(SplashActivity activity) {
        // Saves the successful login and switches to MainActivity. The host, account and password
        // are read from the application, so they must still hold the values that were just used to
        // log in.
        GViewerApp app = (GViewerApp) activity.getApplication();
        String val_app = app.host;
        String val_account = app.userAccount;
        String val_password = app.userPassword;

        ArrayList<UserLoginLite> loginList = activity.app.userLoginList;
        int bNewIncome = 1;//新得到的用户账号
        // An entry matches only when both account and server host are equal; the same account on
        // another server is a separate entry.
        for (int i = 0; i < loginList.size(); ++i) {//匹配列表中是否有登录记录
            if (loginList.get(i).getAccount().equals(val_account)
                    && loginList.get(i).getServerip().equals(val_app)) {
                loginList.get(i).setPassword(val_password);//更新密码
                // This swaps rather than moves: with [X, Y, Z] and a match at Z the list becomes
                // [Z, Y, X], so the former first entry takes the matched entry's old place.
                Collections.swap(loginList, i, 0);
                bNewIncome = 0;
                break;
            }
        }
        // A new account goes in front, shifting every other entry back by one.
        if (bNewIncome!=0){
            UserLoginLite lite = new UserLoginLite();
            lite.setAccount(val_account);
            lite.setPassword(val_password);
            lite.setServerip(val_app);
            lite.setbPri(true);
            loginList.add(0, lite);
        }

        // save_pwd and the three encrypted fields record the current login separately from the
        // numbered slots written below.
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("save_pwd", true);
        editor.putString("server_3des", GViewerApp.encryptDes(val_app));
        editor.putString("account_3des", GViewerApp.encryptDes(val_account));
        editor.putString("password_3des", GViewerApp.encryptDes(val_password));
        editor.putBoolean("pri_3des", true);
        // One set of four keys per slot index; slots beyond the list are written with encrypted
        // empty strings and false, so stale entries from a longer earlier list are overwritten.
        // List entries past the slot count are not saved.
        for (int i =0; i <GViewerApp.ACCOUNT_SLOT_KEYS.length;i++){//序列化列表中的输入
            if(i<loginList.size()){
                editor.putString(String.format(Locale.ENGLISH,"account_3des_more%d",i),GViewerApp.encryptDes(loginList.get(i).getAccount()));
                editor.putString(String.format(Locale.ENGLISH,"password_3des_more%d",i),GViewerApp.encryptDes(loginList.get(i).getPassword()));
                editor.putString(String.format(Locale.ENGLISH,"server_3des_more%d",i),GViewerApp.encryptDes(loginList.get(i).getServerip()));
                editor.putBoolean(String.format(Locale.ENGLISH,"pri_3des_more%d",i),loginList.get(i).isbPri());
            }else{//清空多余的位置
                editor.putString(String.format(Locale.ENGLISH,"account_3des_more%d",i),GViewerApp.encryptDes(""));
                editor.putString(String.format(Locale.ENGLISH,"password_3des_more%d",i),GViewerApp.encryptDes(""));
                editor.putString(String.format(Locale.ENGLISH,"server_3des_more%d",i),GViewerApp.encryptDes(""));
                editor.putBoolean(String.format(Locale.ENGLISH,"pri_3des_more%d",i),false);
            }
        }

        // Only on the first successful login does the map state switch to 4 and get stored; the
        // flag is then cleared so later logins keep the stored map_type.
        boolean bFirstMapModeEx = activity.prefs.getBoolean("map_mode_no_baidu_first", true);
        Log.d("GViewerApp","bFirstMapModeEx:"+bFirstMapModeEx);
        if(bFirstMapModeEx){
            activity.app.setState(4);
            editor.putInt("map_type", activity.app.getState());
            editor.putBoolean("map_mode_no_baidu_first",false);
            Log.d("GViewerApp","bFirstMapModeEx:"+bFirstMapModeEx+"--MapType:"+activity.app.getState());
        }

        // Preferences are committed before loginInProgress is cleared and MainActivity is started,
        // and finish takes the splash off the back stack.
        editor.commit();
        activity.app.loginInProgress = false;
        activity.setResult(Activity.RESULT_OK, null);
        Intent mainActivity = new Intent();
        mainActivity.setClass(activity.appContext, MainActivity.class);
        activity.startActivity(mainActivity);
        activity.finish();
    }

    /**
     * Builds mapTypes from the mapShield bit mask, where a set bit hides a map type. How many bits
     * are read depends on server version: 11 above version 6, 10 above version 2 and 4 otherwise.
     * Each unshielded bit index maps to a fixed map type, and bit 7 is never used. If the current
     * map type is shielded, the first remaining type becomes current. Without a readable mask the
     * catch block offers every type available at that version, and afterwards type 11, when
     * present, is moved near the front.
     */
    public static void parseMapShield(SplashActivity activity, JSONObject response) {
        Logger log = LOG;
        ArrayList<MapTypeBean> mapList = activity.mapTypes;
        boolean bGoogleTitles = false;
        double ver = activity.app.serverVersion;
        try {
            int mapShield = response.getIntValue("mapShield");
            int nShieldLimit = 11;

            int mapType = activity.app.getState();
            if( ver > 6){
                nShieldLimit = 11;
            }
            else if(ver > 2){
                // Servers above version 2 and up to 6 have no type 18, so a stored 18 is reset to
                // 2 both in the state and in mapType for the shield check.
                if(mapType==18) {
                    activity.app.setState(2);
                    mapType = 2;
                }
                nShieldLimit = 10;
            }
            else{
                // For version 2 or below only the first four bits exist, so types 11, 10 and 18
                // fold to 1, 2 and 2 and the result is saved to map_type.
                if(mapType>=10){
                    if(mapType==11) mapType = 1;
                    else if(mapType==10||mapType==18) mapType = 2;
                }
                activity.app.setState(mapType);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("map_type", activity.app.getState());
                editor.commit();
                nShieldLimit = 4;
            }
            boolean bCurrentShielded = false;
            int bit = 0;
            // Map type checked against each shielded bit; index 7 holds -1, so it never matches a
            // real type.
            int[] bitMapTypes = {2, 1, 3, 4, 7, 8, 12, -1, 10, 11, 18};
            for (int i = 0; i < nShieldLimit; i++) {
                // Example: version 7, mapShield 1 and current type 2: bit 0 is set and
                // bitMapTypes[0] is 2, so the current type is marked shielded and later replaced
                // by the first listed type.
                if (((mapShield >> i) & 1) > 0) {//屏蔽掉了地图类型
                    if (i < bitMapTypes.length && bitMapTypes[i] == mapType) bCurrentShielded = true;
                } else if(i<=6||i>=8) {//未屏蔽的地图类型
                    // bit counts every unshielded index in the checked ranges, including ones that
                    // end up not added, so stored nBit values can skip numbers until the
                    // renumbering at the end.
                    MapTypeBean item = new MapTypeBean();
                    boolean bShouldAdd = true;
                    if (i == 0) {
                        item.setMapType(2);//百度地图
                        item.setMapStr(activity.getString(StringResourceIds.map_baidu));
                    } else if (i == 1) {
                        // Index 1 is offered only on the four-bit scheme or when a static flag on
                        // GViewerApp is set; both cases add type 1, with different labels.
                        if(nShieldLimit==4){
                            item.setMapType(1);//google
                            item.setMapStr(activity.getString(StringResourceIds.map_google));
                        }
                        else if(GViewerApp.vietmapEnabled){
                            item.setMapType(1);// vietmap
                            item.setMapStr(activity.getString(StringResourceIds.map_vietmap));
                        }
                        else bShouldAdd = false;
                    } else if (i == 2) {
                        item.setMapType(3);//bing地图
                        item.setMapStr(activity.getString(StringResourceIds.map_bing));
                    } else if (i == 3) {
                        item.setMapType(4);//高德地图
                        item.setMapStr(activity.getString(StringResourceIds.map_gaoDe));
                    } else if (i == 4 && activity.app.offlineMap) {
                        // Types 7 and 8 need offline maps; with offlineMap off, indexes 4 and 5
                        // fall through to the final else and are not added.
                        item.setMapType(7);//百度离线地图
                        item.setMapStr(activity.getString(StringResourceIds.map_baidu_offline));
                    } else if (i == 5 && activity.app.offlineMap) {
                        item.setMapType(8);//google离线地图
                        item.setMapStr(activity.getString(StringResourceIds.map_google_offline));
                    }
                    else if ( i == 6) {
                        item.setMapType(12);//siwei
                        item.setMapStr(activity.getString(StringResourceIds.map_siwei));
                    }
                    else if ( i == 8){
                        item.setMapType(10);//OSM
                        item.setMapStr(activity.getString(StringResourceIds.map_OSM));
                    }
                    else if ( i == 9){
                        bGoogleTitles = true;
                        item.setMapType(11);//googleTitles
                        item.setMapStr(activity.getString(StringResourceIds.map_GoogleTitles));
                    }
                    else if ( i == 10){
                        item.setMapType(18);//天地图
                        item.setMapStr(activity.getString(StringResourceIds.map_tiandi));
                    } else {
                        bShouldAdd = false;
                    }
                    if (bShouldAdd) {
                        item.setnBit(bit);
                        mapList.add(item);
                    }
                    bit++;
                }
            }//end for

            // When every type is hidden or skipped, type 2 is added anyway and defaultMapAdded
            // records that it was forced.
            if (mapList.size() == 0) {
                MapTypeBean item = new MapTypeBean();
                item.setnBit(0);
                item.setMapType(2);//全部被屏蔽时默认百度地图
                item.setMapStr(activity.getString(StringResourceIds.map_baidu));
                mapList.add(item);
                activity.app.defaultMapAdded = true;
            } else {
                activity.app.defaultMapAdded = false;
            }

            // Runs after the default above, so the list is never empty here.
            if (bCurrentShielded) {
                activity.app.setState(mapList.get(0).getMapType());
            }
            log.log(Level.INFO, "hy " + mapShield);

        } catch (JSONException e) {
            // Fallback with no mask: the same version thresholds apply, and on version 2 or below
            // the map type comes from the device locale, 2 for country CN and 11 otherwise, and is
            // saved.
            int nShieldLimit;
            if( ver > 6)
                nShieldLimit = 11;
            else if(ver > 2)
                nShieldLimit = 10;
            else{
                int mapType = activity.getResources().getConfiguration().locale.getCountry().equals("CN") ? 2 : 11;
                activity.app.setState(mapType);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("map_type", activity.app.getState());
                editor.commit();
                nShieldLimit = 4;

            }
            // Same mapping as the main loop but with nothing shielded, so index 0 always adds type
            // 2 and the list is never empty.
            int bit = 0;
            for (int i = 0; i < nShieldLimit; i++) {
                if((i<=6||i>=8))
                {
                    boolean bShouldAdd = true;
                    MapTypeBean item = new MapTypeBean();
                    if (i == 0) {
                        item.setMapType(2);//百度地图
                        item.setMapStr(activity.getString(StringResourceIds.map_baidu));
                    } else if (i == 1) {
                        if(nShieldLimit==4){
                            item.setMapType(1);//google
                            item.setMapStr(activity.getString(StringResourceIds.map_google));
                        }
                        else if(GViewerApp.vietmapEnabled){
                            item.setMapType(1);// vietmap
                            item.setMapStr(activity.getString(StringResourceIds.map_vietmap));
                        }
                        else bShouldAdd = false;
                    } else if (i == 2) {
                        item.setMapType(3);//bing地图
                        item.setMapStr(activity.getString(StringResourceIds.map_bing));
                    } else if (i == 3) {
                        item.setMapType(4);//高德地图
                        item.setMapStr(activity.getString(StringResourceIds.map_gaoDe));
                    } else if (i == 4 && activity.app.offlineMap) {
                        item.setMapType(7);//百度离线地图
                        item.setMapStr(activity.getString(StringResourceIds.map_baidu_offline));
                    } else if (i == 5 && activity.app.offlineMap) {
                        item.setMapType(8);//google离线地图
                        item.setMapStr(activity.getString(StringResourceIds.map_google_offline));
                    }
                    else if ( i == 6) {
                        item.setMapType(12);//siwei
                        item.setMapStr(activity.getString(StringResourceIds.map_siwei));
                    }
                    else if ( i == 8){
                        item.setMapType(10);//OSM
                        item.setMapStr(activity.getString(StringResourceIds.map_OSM));
                    }
                    else if ( i == 9){
                        bGoogleTitles = true;
                        item.setMapType(11);//googleTitles
                        item.setMapStr(activity.getString(StringResourceIds.map_GoogleTitles));
                    }
                    else if ( i == 10){
                        item.setMapType(18);//天地图
                        item.setMapStr(activity.getString(StringResourceIds.map_tiandi));
                    }else {
                        bShouldAdd = false;
                    }
                    if (bShouldAdd) {
                        item.setnBit(bit);
                        mapList.add(item);
                    }
                    bit++;
                }
            }
            log.log(Level.INFO, "getMapShield mapShield JSONException " + e.getMessage());
        }

        // When the last entry is type 18 on a version above 6, the entry to move sits second from
        // the end; otherwise it is the last entry.
        int SiwinEx = ver > 6 && mapList.get(mapList.size() - 1).getMapType() == 18 ? 2:1;
        if(bGoogleTitles){
            int nSize = mapList.size();
            if(nSize>1) {
                // Moves that entry into slot 1 behind a leading type 2, or into slot 0 otherwise.
                // Example: [2, 3, 4, 12, 10, 11, 18] on version 7 gives SiwinEx 2, so index 5
                // swaps with index 1 for [2, 11, 4, 12, 10, 3, 18].
                if(mapList.get(0).getMapType()==2)
                    Collections.swap(mapList, nSize - SiwinEx, 1);
                else Collections.swap(mapList, nSize - SiwinEx, 0);
                // After the swap nBit equals the list position for every entry, closing the gaps
                // left by skipped indexes.
                for (int n = 0; n < nSize; n++) {//重新修改bit值！
                    mapList.get(n).setnBit(n);
                }
            }
        }
        // A single remaining type is forced as current even if it was not shielded.
        if(mapList.size() == 1) {
            activity.app.setState(mapList.get(0).getMapType());
        }
    }
    /**
     * Parses allowUpdatePwd from a string; a missing or empty value gives 0, as does a
     * JSONException.
     */
    public static void parseAllowUpdatePwd(SplashActivity activity, JSONObject response) {
        try {
            String result = response.getString("allowUpdatePwd");
            int nallowUpdatePwd = 0;
            if(result != null && !result.isEmpty())nallowUpdatePwd = Integer.parseInt(result);
            activity.app.allowUpdatePwd = nallowUpdatePwd;
        } catch (JSONException e) {
            activity.app.allowUpdatePwd = 0;
            LOG.log(Level.INFO, "getAllowUpdatePwd JSONException " + e.getMessage());
        }


    }
    /**
     * Asks for the status of all devices in one request with loadAll=1 and devIdnos set to *. The
     * same JSON object is sent either as a JSON body wrapped under json when useJsonPost is on, or
     * as a form field named json holding its serialized text; postWithBody receives a null form in
     * the first case and an empty body in the second.
     */
    public static void postDevStatus(SplashActivity activity) {

        String url = "";
        url = activity.app.baseUrl + "StandardPositionAction_statusEx.action?toMap="+activity.app.getToMap()+"&loadAll=1&jsessionId=" + activity.app.jsessionId;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devIdnos", "*");
        } catch (JSONException e) {
            jsonObject.put("devIdnos", "*");
        }
        String body = "";
        FormBody.Builder formBuilder = null;
        if(activity.app.useJsonPost){
            JSONObject jobj = new JSONObject();
            jobj.put("json", jsonObject);
            body = jobj.toJSONString();
        }else{
            formBuilder = new FormBody.Builder();
            String para = jsonObject.toString();
            formBuilder.add("json", para);
        }
        HttpUtil.postWithBody(url,new DeviceStatusResponseListener(activity), body,formBuilder);
        LOG.log(Level.INFO, "SplashActivity postDevStatus " + url);
    }

    /**
     * Converts one device's st object into a DeviceStatusInfo, attaches it to the device, copies
     * the factory device type to the vehicle and updates the counters. Offline devices, and any
     * parse failure in the first block, return before counting, so every counter below counts
     * online devices only. The later checks sit in separate try blocks, so a failure in one does
     * not skip the others.
     */
    public final void fillDeviceStatus(JSONObject devIDField, StandardDeviceInfo standardDeviceInfo, VehicleInfo vehicleInfo) {
        DeviceStatusInfo deviceStatusInfo;
        try {
            DeviceStatusLite deviceStatusLite = StringUtils2.parseBean(devIDField.getJSONObject("st"), DeviceStatusLite.class);
            deviceStatusInfo = convertStatus(deviceStatusLite);//转换为标准
            deviceStatusInfo.setDevType( standardDeviceInfo.getDevType() );
            standardDeviceInfo.setStatus(deviceStatusInfo);
            Integer iFdt = TimeUtils.toInteger(deviceStatusInfo.getFactoryDevType());
            vehicleInfo.setFactoryDevType(iFdt);

            String posAddress = "";
            Integer iLng = deviceStatusInfo.getJingDu();
            Integer iLat = deviceStatusInfo.getWeiDu();
            if (iLng != null && iLat != null) {
                // Coordinates arrive as integers scaled by one million: 113123456 becomes
                // 113.123456. The address is latitude first, then longitude; with either one
                // missing it stays empty.
                double dLng = iLng / 1000000.0;
                double dLat = iLat / 1000000.0;
                String lat = String.valueOf(dLat);
                String lng = String.valueOf(dLng);
                posAddress = lat + "," + lng;
            }
            deviceStatusInfo.setAddressPos(posAddress);

            // 统计
            if (deviceStatusInfo.getOnline() == null || deviceStatusInfo.getOnline() <= 0) {
                return;
            }
            ++onlineCounts;
        } catch (JSONException e1) {
            return;
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        try {
            // validPosCounts counts devices for which AlarmDecoder.shouldShowAlarm returns true;
            // any exception there is ignored.
            if (AlarmDecoder.shouldShowAlarm(getApplication(), deviceStatusInfo, vehicleInfo)) {
                ++validPosCounts;
            }
        } catch (Exception e1) {
        }
        try {
            // An invalid fix or the unpositioned flag counts the device as without position.
            if (!deviceStatusInfo.isGpsValid() || deviceStatusInfo.isUnPosition()) {
                ++unGpsCount;
            }

            // With a valid fix, idle-and-park value 1 goes to the idle counter and 2 to
            // parkDoorOpen; other values count as neither.
            if (deviceStatusInfo.isGpsValid() && (deviceStatusInfo.isIdleAndPark() == 1 || deviceStatusInfo.isIdleAndPark() == 2)) {
                if (deviceStatusInfo.isIdleAndPark() == 1) {
                    ++unGpsCounts;//怠速统计
                } else {
                    ++parkDoorOpen;
                }
            }

            // Any positive speed counts as moving; a null speed throws, and the catch below
            // absorbs it.
            if (deviceStatusInfo.getSpeed().intValue() > 0) {
                ++movingCount;
            }
        } catch (JSONException e1) {
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Sends the actual login request. The client name, push ids and a persistent app id go into
     * the query string together with MD5EncryptUtils.encrypt of the password. The answer goes to
     * LoginResponseListener, and any pending SMS code is sent once and then cleared.
     */
    public final void sendLoginRequest() {
        String client;
        // Package names other than the two compared here report themselves as the client; those
        // two report a fixed client name.
        if(!GViewerApp.packageName.equals("com.renvonia.cmsv7baidu")&&!GViewerApp.packageName.equals("com.renvonia.cmsv7")){
            client = GViewerApp.packageName;
        }else{
            client = "gViewerAndroid";
        }

        String phoneNum;
        // The app id is created once from the current milliseconds, a fixed marker and a random
        // UUID, stored in preferences and reused on later logins.
        if(pushAlarmUuid!=null&&!pushAlarmUuid.isEmpty()){
            phoneNum = pushAlarmUuid;
        }else{
            pushAlarmUuid = new Date().getTime()+"_CMSV7_"+UUID.randomUUID().toString();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("push_alarm_uuid", pushAlarmUuid);
            editor.commit();

            phoneNum = pushAlarmUuid;
        }
        if(phoneNum == null&&phoneNum.isEmpty()){
            phoneNum = "12345678901";
        }

        String message = app.userPassword;
        // Push type 2 or above is lowered to 1 when the push flag set by judgeOldAndNewVersion is
        // off. This changes the field, so later calls on this activity see the lowered value.
        if(pushType>=2&&!app.googlePush)pushType=1;

        String pushId = this.app.pushId;
        String pushRegisterId = "1234567890";
        String googlePushId = "1234567890";
        String register = "1234567890";

        // The stored push id fills only the slot chosen by pushTypeDefault: 0 goes to register, 1
        // to pushRegisterID and 2 to the third push id parameter. Every other slot, and all three
        // when the id is empty, keep the fixed default string.
        if(!pushId.isEmpty()){
            if(app.pushTypeDefault==0)register = pushId;
            else if(app.pushTypeDefault==1)pushRegisterId = pushId;
            else if(app.pushTypeDefault==2)googlePushId = pushId;
        }

        String loginUrl = app.baseUrl + "LoginAction_loginMobile.action?";
        HashMap headers = new HashMap<String, String>();
        // URLEncoder.encode without a charset uses the platform default, while devPushToken below
        // is encoded explicitly as UTF-8; an encoding failure only leaves devPushToken out.
        String sUrl = loginUrl+"update="+client+"&server=login&userAccount="+ URLEncoder.encode(app.userAccount)
                +"&encryptPwd="
                + MD5EncryptUtils.encrypt(message)
                +"&isApp=1"
                +"&type=2"
                +"&language="+app.getLanguage()
                +"&enablePush=0"
                +"&appType=2&appId="+ phoneNum
                +"&pushType="+pushType
                +"&pushRegisterID="+pushRegisterId
                +"&googlePushId="+ googlePushId
                +"&register="+register
                +"&rtpVersion=2&pushTypeEx="+pushTypeEx;
        try {
            sUrl += "&devPushToken="+URLEncoder.encode(app.pushId, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An SMS code also adds the appVersion header with value 1; without a code the headers map
        // stays empty.
        if(!TextUtils.isEmpty(smsCode)){
            sUrl += "&smsCode="+smsCode;
            headers.put("appVersion", "1");
        }
        HttpUtil.getWithHeaders(sUrl, headers, new LoginResponseListener(this));
        // Cleared right after the request is queued, not after it succeeds, so a retry needs the
        // code set again.
        smsCode = "";

        LOG.log(Level.INFO, "SplashActivity Send Login Request " + loginUrl);
    }

    /**
     * Puts a page into at most one of the four group lists by id. The checks are exclusive, ids
     * not named in any set are dropped, and optional page ids such as 10005 are matched in their
     * offset form. Nothing here prevents the same page from being added twice if it is passed
     * twice.
     */
    public final void addReport(int id, UserReportLite reportInfo) {
        // 17,22,3,23,9  A
        // 1,2,19,18,24,25,26,20,21,10005,27,28,29,30 B
        // 4,13,15,16,14,10,11,12,7,8,6,5 C
        // 10001,10002,10003,10004 D
        if (id == 17 || id == 22 || id == 3 || id == 23 || id == 9) {
            reportGroupA.add(reportInfo);
        } else if (id == 1 || id == 2 || id == 19 || id == 18 || id == 24 || id == 25 || id == 26 || id == 20 || id == 21 || id==10005 || id==27 || id==28 || id==29 || id==30) {
            reportGroupB.add(reportInfo);
        } else if (id==4 || id == 13 || id == 15 || id == 16 || id == 14 || id == 10 || id == 11 || id == 12 || id == 7 || id == 8 || id == 6 || id == 5) {
            reportGroupC.add(reportInfo);
        } else if (id == 10001 || id == 10002 || id == 10003 || id == 10004) {
            reportGroupD.add(reportInfo);
        }
    }
    /**
     * Shows a login alert from any thread by posting LoginAlertRunnable to the UI thread with the
     * title, message and prompt flag.
     */
    public final void showPrompt(String title, String msg, boolean bPrompt) {
        LoginAlertRunnable loginAlertRunnable = new LoginAlertRunnable(this, title,msg,bPrompt);
        runOnUiThread(loginAlertRunnable);
    }

    /**
     * Reads aem from the nested config object; a missing object or a JSONException gives 0.
     */
    public static void parseAemConfig(SplashActivity activity, JSONObject response) {
        try {
            JSONObject configInfo = response.getJSONObject("config");
            int aem = configInfo != null ? configInfo.getIntValue("aem") : 0;
            activity.app.aemEnabled = aem;
        } catch (JSONException e) {
            activity.app.aemEnabled = 0;
            LOG.log(Level.INFO, "judgeOldAndNewVersion JSONException " + e.getMessage());
        }
    }

    /**
     * A missing enableStrongPassword reads as 0 through getIntValue; on a JSONException the
     * previous value is left in place.
     */
    public static void parseStrongPwd(SplashActivity activity, JSONObject response) {
        try {
            int enableStrongPassword = response.getIntValue("enableStrongPassword");
            activity.app.enableStrongPassword = enableStrongPassword;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getStrongPwd enableStrongPassword JSONException " + e.getMessage());
        }
    }

    /**
     * Configures the geocoder and map host. The state is first reset to off, port 0 and an empty
     * host URL, so a response without map settings never keeps values from an earlier login. A
     * mapServer object selects a host and port; without one, the EnableTtxGeocoder and
     * TtxGeocoderPort fields decide.
     */
    public static void parseMapServer(SplashActivity activity, JSONObject response) {
        activity.app.setGeoMode(false);
        activity.app.ttxGeocoderPort = 0;
        String httpsMapPort = "";
        activity.app.buildHostUrl(0, "", "");
        String httpsJson;
        try {
            // Expected format is a semicolon list of port:httpsPort pairs; missing or unreadable
            // becomes empty.
            httpsJson = response.getString("httpsMapHttpPortParams");
            if(httpsJson == null ) httpsJson = "";
        } catch (Exception e) {
            e.printStackTrace();
            httpsJson = "";
        }
        try {
            JSONObject mapServer = response.getJSONObject("mapServer");
            if(mapServer != null){
                ServerClientAddrBean clientAddrBean = StringUtils2.parseBean(mapServer, ServerClientAddrBean.class);
                String host = activity.app.host;
                //优先使用与当前登录地址一致的地址
                String mapLanHost;
                // The address equal to the login host wins, checked in the order lanip, clientIp,
                // clientIp2, clientIp3; with no match clientIp is used.
                if(host.equals(TimeUtils.nullToEmpty(clientAddrBean.getLanip()))){
                    mapLanHost = clientAddrBean.getLanip();
                }else if(host.equals(TimeUtils.nullToEmpty(clientAddrBean.getClientIp()))){
                    mapLanHost = clientAddrBean.getClientIp();
                }else if(host.equals(TimeUtils.nullToEmpty(clientAddrBean.getClientIp2()))){
                    mapLanHost = clientAddrBean.getClientIp2();
                }else if(host.equals(TimeUtils.nullToEmpty(clientAddrBean.getClientIp3()))){
                    mapLanHost = clientAddrBean.getClientIp3();
                }else{
                    mapLanHost = TimeUtils.nullToEmpty(clientAddrBean.getClientIp());
                }

                int port = TimeUtils.toInteger(clientAddrBean.getClientPort());
                if(!httpsJson.isEmpty()){
                    // Example: params 8080:8443;9000:9443 with map port 9000 give httpsMapPort
                    // 9443. A list that lacks the port leaves it empty.
                    String[] portItems = httpsJson.split(";");
                    for(int i=0; i<portItems.length; i++){
                        String []portItem = portItems[i].split(":");
                        if(portItem.length==2 && portItem[0].equals(String.valueOf(port))){
                            httpsMapPort = portItem[1];
                            break;
                        }
                    }
                }
                else{
                    // With no list the HTTPS port is the map port with a leading 1, so 6603
                    // becomes 16603.
                    httpsMapPort = "1"+ port;
                }

                // Geo mode turns on whenever a mapServer object is present, whatever port was
                // found.
                activity.app.setGeoMode( true);
                activity.app.buildHostUrl(port, mapLanHost, httpsMapPort);
                activity.app.ttxGeocoderPort = port;
            } else {
                try {
                    // EnableTtxGeocoder of 1 enables geo mode and any other number disables it; an
                    // empty or missing value keeps the reset state, as does an empty port for
                    // ttxGeocoderPort.
                    String strEnableTtxGeocoder = response.getString("EnableTtxGeocoder");
                    String strTtxGeocoderPort = response.getString("TtxGeocoderPort");
                    if(null != strEnableTtxGeocoder && strEnableTtxGeocoder.length() > 0) {
                        int Geocoder = Integer.parseInt(strEnableTtxGeocoder);
                        activity.app.setGeoMode( Geocoder == 1 ? true : false);
                    }
                    if(null != strTtxGeocoderPort && strTtxGeocoderPort.length() > 0) {
                        int port = Integer.parseInt(strTtxGeocoderPort);
                        activity.app.ttxGeocoderPort = port;
                    } else {
                        activity.app.ttxGeocoderPort = 0;
                    }
                } catch (JSONException e) {
                    LOG.log(Level.INFO, "getEnableTtxGeocoder JSONException " + e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Talk monitoring starts allowed, and only an enableAppTalkMonitorProhibited of exactly 1
     * turns it off; a missing field reads as 0.
     */
    public static void parseTalkMonitor(SplashActivity activity, JSONObject response) {
        activity.app.talkMonitorEnabled = true;
        try {
            int enableAppTalkMonitorProhibited = response.getIntValue("enableAppTalkMonitorProhibited");
            if (enableAppTalkMonitorProhibited == 1) {
                activity.app.talkMonitorEnabled = false;
            }
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getEnableTalkMonitor JSONException " + e.getMessage());
        }
    }
    /**
     * Stores the initial map centre and zoom. mapCenter is split by StringUtils2.splitToList with
     * longitude first and latitude second; an empty or missing value returns before touching the
     * current settings.
     */
    public static void parseMapCenter(SplashActivity activity, JSONObject response) {
        try {
            String mapCenter = response.getString("mapCenter");
            if(mapCenter == null || mapCenter.isEmpty()) return ;

            int mapZoom = response.getIntValue("mapZoom");
            ArrayList<String> params = new ArrayList<>();
            StringUtils2.splitToList(mapCenter, params);

            String strMapCenterLat = params.get(1);
            String strMapCenterLng = params.get(0);
            double dCenterLat = Double.parseDouble(strMapCenterLat);
            double dCenterLng = Double.parseDouble(strMapCenterLng);
            // The point is converted with mode 2 against the application's settings; when the
            // conversion returns null, the raw strings are kept.
            GeoPoint mapPoint = StringUtils2.convertCoordinate(2, dCenterLng, dCenterLat, activity.app);
            if(mapPoint != null){
                    strMapCenterLat = String.valueOf(mapPoint.lat);
                    strMapCenterLng = String.valueOf(mapPoint.lng);
            }

            activity.app.mapCenterLng = strMapCenterLng;
            activity.app.mapCenterLat = strMapCenterLat;
            activity.app.mapZoomLevel = mapZoom;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getCenterMap JSONException " + e.getMessage());
        }
    }
    /**
     * Each privilege field is reset to its default before its own read, so a JSONException on one
     * leaves that field at the default without affecting the others.
     */
    public static void parseUserPrivi(SplashActivity activity, JSONObject response) {
        int priviUserType = 0;
        String priviUserVal = "";
        int enableAppTalkMonitorProhibited = 0;
        activity.app.priviUserType = 0;
        try {
            priviUserType = response.getIntValue("priviUserType");
            activity.app.priviUserType = priviUserType;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getUserPrivi priviUserType JSONException " + e.getMessage());
        }
        activity.app.priviUserVal = "";
        try {
            priviUserVal = response.getString("priviUserVal");
            activity.app.priviUserVal = priviUserVal;
        } catch (JSONException e1) {
            LOG.log(Level.INFO, "getUserPrivi priviUserVal JSONException " + e1.getMessage());
        }
        activity.app.talkMonitorProhibited = 0;
        try {
            enableAppTalkMonitorProhibited = response.getIntValue("enableAppTalkMonitorProhibited");
            activity.app.talkMonitorProhibited = enableAppTalkMonitorProhibited;
        } catch (JSONException e2) {
            LOG.log(Level.INFO, "getUserPrivi enableAppTalkMonitorProhibited JSONException " + e2.getMessage());
        }
    }
    /**
     * Stores device control parameters in numbered preference slots and, when v7Enabled, reads
     * videoClose. Each lstParm entry is parsed and committed on its own, so a bad entry is skipped
     * without losing the others.
     */
    public static void parseControlParams(SplashActivity activity, JSONObject response) {
        try {
            JSONArray infoArray = response.getJSONArray("lstParm");
            if (infoArray != null) {
                for (int i = 0; i < infoArray.size(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = infoArray.getJSONObject(i);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    try {
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        DeviceControlParam deviceControlParam = StringUtils2.parseBean(jsonObject, DeviceControlParam.class);
                        // approach is true for any p2 other than null or 0.
                        boolean bApproach = deviceControlParam.getP2() != null && deviceControlParam.getP2().intValue() != 0;
                        Integer tp = deviceControlParam.getTp();
                        // Only tp 1 to 3 are stored, in slots 0 to 2; other types are read but
                        // nothing is written for them.
                        if (tp != null && tp.intValue() > 0 && tp.intValue() < 4) {
                            Integer param = deviceControlParam.getP1();
                            if (param != null) {
                                // p1 is stored in whole minutes: 300 becomes 5, and 90 becomes 1
                                // through integer division.
                                editor.putInt(String.format(Locale.ENGLISH, "control_param_duration%d", tp.intValue() - 1), param.intValue() / 60);
                            }
                            editor.putBoolean(String.format(Locale.ENGLISH, "control_param_approach%d", tp.intValue() - 1), bApproach);
                            if (deviceControlParam.getP3() != null) {
                                editor.putInt(String.format(Locale.ENGLISH, "control_param_promptduration%d", tp.intValue() - 1), deviceControlParam.getP3().intValue());
                            }
                        }
                        editor.commit();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // videoCloseSeconds is reset to 0 before parsing, so a missing, empty or non-numeric value
        // leaves 0.
        if(activity.app.v7Enabled){
            activity.app.videoCloseSeconds = 0;
            try{
                String videoClose = response.getString("videoClose");
                int nSeconds = 0;
                if(videoClose!=null&&!videoClose.isEmpty())nSeconds = Integer.valueOf(videoClose);
                activity.app.videoCloseSeconds = nSeconds;
            }catch(JSONException e){
                e.printStackTrace();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds OCR key triples from three parallel comma lists. Entries pair by position and the
     * shortest list sets the count: three app ids with two api keys give two triples. If any of
     * the three fields is missing, nothing is added.
     */
    public static void parseOcrKeys(SplashActivity activity, JSONObject response) {
        try {
            String appId = response.getString("ocrAppId");
            String apiKey = response.getString("ocrClientId");
            String secretKey = response.getString("ocrClientSecret");
            if(appId == null || apiKey == null || secretKey == null) return;
            ArrayList<String> appIds = new ArrayList<>();
            ArrayList<String> apiKeys = new ArrayList<>();
            ArrayList<String> secretKeys = new ArrayList<>();
            StringUtils2.splitToList(appId, appIds);
            StringUtils2.splitToList(apiKey, apiKeys);
            StringUtils2.splitToList(secretKey, secretKeys);
            for(int i=0; i<appIds.size() && i<apiKeys.size() && i<secretKeys.size(); i++){
                 CerEnterOcrKey ocrKey = new CerEnterOcrKey();
                 ocrKey.setAppId(appIds.get(i));
                 ocrKey.setApiKey(apiKeys.get(i));
                 ocrKey.setSecretKey(secretKeys.get(i));
                 activity.ocrKeys.add(ocrKey);
            }
        } catch (JSONException e) {
            LOG.log(Level.INFO, "getOcrKey JSONException " + e.getMessage());
        }
    }

    /**
     * Adds one StandardChnInfo per entry of the device's sdc array; any exception ends the loop
     * silently and keeps the channels added so far.
     */
    public static void fillChannelInfo(JSONObject devJson, StandardDeviceInfo deviceInfo) {
        try {
            JSONArray chnArray = devJson.getJSONArray("sdc");
            if (chnArray != null) {
                for (int i = 0; i < chnArray.size(); i++) {
                    DeviceChnLite chnLite = StringUtils2.parseBean(chnArray.getJSONObject(i), DeviceChnLite.class);
                    StandardChnInfo chnInfo = new StandardChnInfo();
                    chnInfo.setDevType(TimeUtils.toInteger(chnLite.getDt()));
                    chnInfo.setChnName(TimeUtils.nullToEmpty(chnLite.getCn()));
                    chnInfo.setPtzFuntion(TimeUtils.toInteger(chnLite.getPtz()));
                    chnInfo.setUserStatus(TimeUtils.toInteger(chnLite.getUs()));
                    deviceInfo.addDeviceChnInfo(chnInfo);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Links each team to its parent found in the same map. A team whose parentId is null or absent
     * from the map stays a root, and no entry is removed from the map.
     */
    public static void linkTeamTree(ConcurrentHashMap teamMap){
        for (Iterator iter = teamMap.keySet().iterator(); iter.hasNext();) {
            Integer key = (Integer) iter.next();
            VehicleTeam team = (VehicleTeam) teamMap.get(key);
            if(team.getParentId() == null) continue;
            VehicleTeam parent = (VehicleTeam) teamMap.get(team.getParentId());
            if(parent==null) continue;
            parent.addChildTeam(team);
        }
    }

    /**
     * Translates the short-named status from the server into DeviceStatusInfo, turning missing
     * values into numbers or strings through the TimeUtils helpers. Where two fields carry the
     * same value, the one checked first is used when present and the other otherwise.
     */
    public static DeviceStatusInfo convertStatus(DeviceStatusLite deviceStatusLite){
        DeviceStatusInfo deviceStatusInfo = new DeviceStatusInfo();
        deviceStatusInfo.setDevIdno( TimeUtils.nullToEmpty(deviceStatusLite.getId()));
        deviceStatusInfo.setOnline(TimeUtils.toInteger(deviceStatusLite.getOl()));
        deviceStatusInfo.setStatus1(TimeUtils.toInteger(deviceStatusLite.getS1()));
        deviceStatusInfo.setStatus2(TimeUtils.toInteger(deviceStatusLite.getS2()));
        deviceStatusInfo.setStatus3(TimeUtils.toInteger(deviceStatusLite.getS3()));
        deviceStatusInfo.setStatus4(TimeUtils.toInteger(deviceStatusLite.getS4()));
        deviceStatusInfo.setTempSensor1(TimeUtils.toInteger(deviceStatusLite.getT1()));
        deviceStatusInfo.setTempSensor2(TimeUtils.toInteger(deviceStatusLite.getT2()));
        deviceStatusInfo.setTempSensor3(TimeUtils.toInteger(deviceStatusLite.getT3()));
        deviceStatusInfo.setTempSensor4(TimeUtils.toInteger(deviceStatusLite.getT4()));
        deviceStatusInfo.setSpeed(TimeUtils.toInteger(deviceStatusLite.getSp()));
        deviceStatusInfo.setHuangXiang(TimeUtils.toInteger(deviceStatusLite.getHx()));
        deviceStatusInfo.setJingDu(TimeUtils.toInteger(deviceStatusLite.getLng()));
        deviceStatusInfo.setWeiDu(TimeUtils.toInteger(deviceStatusLite.getLat()));
        deviceStatusInfo.setParkTime(TimeUtils.toInteger(deviceStatusLite.getPk()));
        Long value = deviceStatusLite.getLc();
        // Mileage and fuel are longs and default to 0 when missing.
        deviceStatusInfo.setLiCheng(value == null ? 0L : value.longValue());
        deviceStatusInfo.setProtocol(TimeUtils.toInteger(deviceStatusLite.getPt()));
        deviceStatusInfo.setFactoryType(TimeUtils.toInteger(deviceStatusLite.getFt()));
        value = deviceStatusLite.getYl();
        deviceStatusInfo.setYouLiang(value != null ? value.longValue() : 0L);
        deviceStatusInfo.setExtraFlag(TimeUtils.toInteger(deviceStatusLite.getEf()));
        deviceStatusInfo.setSensor1(TimeUtils.toInteger(deviceStatusLite.getP1()));
        deviceStatusInfo.setSensor2(TimeUtils.toInteger(deviceStatusLite.getP2()));
        deviceStatusInfo.setSensor3(TimeUtils.toInteger(deviceStatusLite.getP3()));
        deviceStatusInfo.setSensor4(TimeUtils.toInteger(deviceStatusLite.getP4()));
        deviceStatusInfo.setSensor5(TimeUtils.toInteger(deviceStatusLite.getP5()));
        deviceStatusInfo.setSensor6(TimeUtils.toInteger(deviceStatusLite.getP6()));
        deviceStatusInfo.setSensor7(TimeUtils.toInteger(deviceStatusLite.getP7()));
        deviceStatusInfo.setSensor8(TimeUtils.toInteger(deviceStatusLite.getP8()));
        deviceStatusInfo.setSensor9(TimeUtils.toInteger(deviceStatusLite.getP9()));
        deviceStatusInfo.setSensor10(TimeUtils.toInteger(deviceStatusLite.getP10()));
        deviceStatusInfo.setFactoryDevType(TimeUtils.toInteger(deviceStatusLite.getFdt()));
        deviceStatusInfo.setlGps(TimeUtils.toInteger(deviceStatusLite.getLg()));
        deviceStatusInfo.setRecvGps(TimeUtils.nullToEmpty(deviceStatusLite.getRt()));
        deviceStatusInfo.setLongStatus(TimeUtils.toInteger(deviceStatusLite.getLs()));
        deviceStatusInfo.setCarTemp(TimeUtils.toInteger(deviceStatusLite.getCt()));
        deviceStatusInfo.setIoStatus(TimeUtils.toInteger(deviceStatusLite.getIos()));
        deviceStatusInfo.setExpandStatus(TimeUtils.toInteger(deviceStatusLite.getEs()));
        deviceStatusInfo.setAnalogQuantity(TimeUtils.toInteger(deviceStatusLite.getAq()));
        deviceStatusInfo.setAdas1(TimeUtils.toInteger(deviceStatusLite.getAdas1()));
        deviceStatusInfo.setAdas2(TimeUtils.toInteger(deviceStatusLite.getAdas2()));
        deviceStatusInfo.setDsm1(TimeUtils.toInteger(deviceStatusLite.getDsm1()));
        deviceStatusInfo.setDsm2(TimeUtils.toInteger(deviceStatusLite.getDsm2()));
        deviceStatusInfo.setBsd1(TimeUtils.toInteger(deviceStatusLite.getBsd1()));
        deviceStatusInfo.setBsd2(TimeUtils.toInteger(deviceStatusLite.getBsd2()));
        deviceStatusInfo.setFrontSpeed(TimeUtils.toInteger(deviceStatusLite.getFvs()));
        deviceStatusInfo.setFrontDistance((TimeUtils.toInteger(deviceStatusLite.getDst())));
        deviceStatusInfo.setRoadSign(TimeUtils.toInteger(deviceStatusLite.getRfd()));
        deviceStatusInfo.setDiscernType(TimeUtils.toInteger(deviceStatusLite.getDvt()));
        deviceStatusInfo.setRoadSignType(TimeUtils.toInteger(deviceStatusLite.getRft()));
        deviceStatusInfo.setFatigueLevel(TimeUtils.toInteger(deviceStatusLite.getFl()));
        deviceStatusInfo.setYawnNum(TimeUtils.toInteger(deviceStatusLite.getYn()));
        deviceStatusInfo.setClosedEyesTime(TimeUtils.toInteger(deviceStatusLite.getCet()));
        deviceStatusInfo.setContinuousBlik(TimeUtils.toInteger(deviceStatusLite.getWc()));
        deviceStatusInfo.setTirePressure(TimeUtils.nullToEmpty(deviceStatusLite.getTp()));
        deviceStatusInfo.setGeographicLocation(TimeUtils.nullToEmpty(deviceStatusLite.getPss()));
        deviceStatusInfo.setSatellite(TimeUtils.toInteger(deviceStatusLite.getSn()));
        deviceStatusInfo.setTsp(TimeUtils.toInteger(deviceStatusLite.getTsp()));
        deviceStatusInfo.setDiskType(TimeUtils.toInteger(deviceStatusLite.getDt()));
        deviceStatusInfo.setNetType(TimeUtils.toInteger(deviceStatusLite.getNet()));
        // GPS time keeps at most 19 characters, the length of a yyyy-MM-dd HH:mm:ss timestamp,
        // dropping anything after it; a null time leaves the field unset.
        if(deviceStatusLite.getGt() != null){
            if(deviceStatusLite.getGt().length()>19)
                deviceStatusInfo.setGpsTime(deviceStatusLite.getGt().substring(0, 19));
            else deviceStatusInfo.setGpsTime(deviceStatusLite.getGt());
        }
        deviceStatusInfo.setMapJingDu(TimeUtils.nullToEmpty(deviceStatusLite.getMlng()));
        deviceStatusInfo.setMapWeiDu(TimeUtils.nullToEmpty(deviceStatusLite.getMlat()));
        if(deviceStatusLite.getClockd() == null)
            deviceStatusInfo.setpInDriverEx(TimeUtils.nullToEmpty(deviceStatusLite.getClc()));
        else deviceStatusInfo.setpInDriverEx(TimeUtils.nullToEmpty(deviceStatusLite.getClockd()));
        if(deviceStatusLite.getDinfo() == null)
            deviceStatusInfo.setpInDriver(TimeUtils.nullToEmpty(deviceStatusLite.getDif()));
        else deviceStatusInfo.setpInDriver(TimeUtils.nullToEmpty(deviceStatusLite.getDinfo()));

        // A viceYl of 0 counts as unset here, so vyl is used instead.
        if(deviceStatusLite.getViceYl() == 0){
            deviceStatusInfo.setYouLiangAss(deviceStatusLite.getVyl());
        }else{
            deviceStatusInfo.setYouLiangAss(deviceStatusLite.getViceYl());
        }
        // When water is null, the wtr value is used through TimeUtils.toInteger.
        if(deviceStatusLite.getWater() == null)
            deviceStatusInfo.setWaterLevel(TimeUtils.toInteger(deviceStatusLite.getWtr()).intValue());
        else deviceStatusInfo.setWaterLevel(deviceStatusLite.getWater().intValue());

        if(deviceStatusLite.getDriSwStr() == null)
            deviceStatusInfo.setDriverSwipeTime(TimeUtils.nullToEmpty(deviceStatusLite.getDswS()));
        else deviceStatusInfo.setDriverSwipeTime(deviceStatusLite.getDriSwStr());

        if(deviceStatusLite.getDriJn() == null)
            deviceStatusInfo.setDriverQCerNum(TimeUtils.nullToEmpty(deviceStatusLite.getDjn()));
        else deviceStatusInfo.setDriverQCerNum(deviceStatusLite.getDriJn());

        deviceStatusInfo.setDriftGps(TimeUtils.toInteger(deviceStatusLite.getDriftGps()));
        deviceStatusInfo.setLcNew(TimeUtils.toLong(deviceStatusLite.getLcVal()));
        deviceStatusInfo.setLcNewGps(TimeUtils.toLong(deviceStatusLite.getLcValGps()));

        return deviceStatusInfo;
    }

    /**
     * Parses the extended vehicle response: team and company trees, vehicles with their devices
     * and channels, and the status counters. Every result is built in local maps and lists and
     * published to the application only after the whole loop, so an exception leaves the
     * application's previous lists in place and is only logged.
     */
    public final void parse808VehicleEx(JSONObject response) {
        try {
            // Teams and companies are keyed by id so vehicles can raise their team's count and
            // linkTeamTree can find parents.
            JSONArray teamArray = response.getJSONArray("infos");
            ConcurrentHashMap teamMap = new ConcurrentHashMap<>();
            for (int i = 0; teamArray != null && i < teamArray.size(); i++) {
                VehicleTeam team = StringUtils2.parseBean(teamArray.getJSONObject(i), VehicleTeam.class);
                teamMap.put(team.getId(), team);
            }
            JSONArray companyArray = response.getJSONArray("company");
            ConcurrentHashMap companyMap = new ConcurrentHashMap<>();
            for (int i = 0; companyArray != null && i < companyArray.size(); i++) {
                VehicleTeam team = StringUtils2.parseBean(companyArray.getJSONObject(i), VehicleTeam.class);
                companyMap.put(team.getId(), team);
            }
            JSONArray vehiArray = response.getJSONArray("vehicles");
            ConcurrentHashMap vehicleMap = new ConcurrentHashMap<>();
            ConcurrentHashMap devVehicleMap = new ConcurrentHashMap<>();
            ArrayList vehicleList = new ArrayList<>();
            ArrayList vehicleListEx = new ArrayList<>();
            ArrayList<String> devIdnoList = new ArrayList<>();
            // Counters are reset here because fillDeviceStatus only increments them.
            onlineCounts = 0;
            movingCount = 0;
            parkDoorOpen = 0;
            validPosCounts = 0;
            unGpsCount = 0;
            unGpsCounts = 0;
            boolean hasVehicle = false;
            for (int i = 0; vehiArray != null && i < vehiArray.size(); i++) {
                Integer chnCount = 0;
                JSONObject vehiJson = vehiArray.getJSONObject(i);
                VehicleLiteEx vehiLite = StringUtils2.parseBean(vehiJson, VehicleLiteEx.class);
                VehicleInfo vehicleInfo = new VehicleInfo();
                vehicleInfo.setDevType(1);
                vehicleInfo.setVehiIDNO(TimeUtils.nullToEmpty(vehiLite.getNm()));
                vehicleInfo.setVehiName(TimeUtils.nullToEmpty(vehiLite.getNm()));
                vehicleInfo.setCompanyId(TimeUtils.toInteger(vehiLite.getPid()));
                vehicleInfo.setId(TimeUtils.toInteger(vehiLite.getId()));
                // A mileage coefficient of 0 means not configured and becomes 100.
                int coefficient = TimeUtils.toInteger(vehiLite.getMc());
                if (coefficient == 0) {
                    coefficient = 100;//未配置时默认100
                }
                vehicleInfo.setLiChengCoefficient(coefficient);
                if (vehiLite.getIc() == null) {
                    vehicleInfo.setIcon(1);
                } else {
                    vehicleInfo.setIcon(vehiLite.getIc());
                }
                // Driver text forms: name A with phone 123 gives A(123) and A:123; with no name
                // both forms are empty, even if a phone exists.
                String driverPhone = TimeUtils.nullToEmpty(vehiLite.getDt());
                String driverName = TimeUtils.nullToEmpty(vehiLite.getDn());
                String driverNameEx;
                String driverNameEx2;
                if (!driverName.isEmpty()) {
                    driverNameEx = driverName + "(" + driverPhone + ")";
                    driverNameEx2 = driverName + ":" + driverPhone;
                } else {
                    driverNameEx = "";
                    driverNameEx2 = "";
                }
                vehicleInfo.setTempCount(0);
                vehicleInfo.setVehiType(TimeUtils.nullToEmpty(vehiLite.getVtp()));
                vehicleInfo.setPhone(TimeUtils.nullToEmpty(vehiLite.getPhone()));
                vehicleInfo.setPname(TimeUtils.nullToEmpty(vehiLite.getAbbr()));
                vehicleInfo.setAbbr(TimeUtils.nullToEmpty(vehiLite.getAbbr()));
                vehicleInfo.setDriverName(driverName);
                vehicleInfo.setDriverPhone(driverPhone);
                vehicleInfo.setDriverNameEx(driverNameEx);
                vehicleInfo.setDriverNameEx2(driverNameEx2);
                vehicleInfo.setAdtDay(TimeUtils.nullToEmpty(vehiLite.getAdt()));
                vehicleInfo.setDevAdt(false);
                // With an expiry day set, a date already past marks the vehicle expired; otherwise
                // the days left are stored.
                if (!vehicleInfo.getAdtDay().isEmpty()) {
                    String adtDate = TimeUtils.formatDate(vehicleInfo.getAdtDay());
                    String today = TimeUtils.getCurrentDate();
                    if (TimeUtils.isAfter(today, adtDate)) {
                        vehicleInfo.setDevAdt(true);
                    } else {
                        vehicleInfo.setLAdtDay(TimeUtils.daysBetween(adtDate, today));
                    }
                }
                vehicleInfo.setStatusVel(TimeUtils.toInteger(vehiLite.getSt()));
                JSONArray devArray = vehiJson.getJSONArray("dl");
                String chnName = "";
                for (int j = 0; j < devArray.size(); j++) {
                    JSONObject devJson;
                    StandardDeviceInfo deviceInfo;
                    DeviceLiteEx devLite;
                    try {
                        devJson = devArray.getJSONObject(j);
                        deviceInfo = new StandardDeviceInfo();
                        devLite = StringUtils2.parseBean(devJson, DeviceLiteEx.class);
                        deviceInfo.setDevIDNO(TimeUtils.nullToEmpty(devLite.getId()));
                        deviceInfo.setModule(TimeUtils.toInteger(devLite.getMd()));
                        deviceInfo.setTempCount(TimeUtils.toInteger(devLite.getTc()));
                        deviceInfo.setTempName(TimeUtils.nullToEmpty(devLite.getTn()));
                        deviceInfo.setDevType(TimeUtils.toInteger(devLite.getDt()));
                        deviceInfo.setUserStatus(TimeUtils.toInteger(devLite.getUs()));
                        deviceInfo.setParseGps(TimeUtils.toInteger(devLite.getGps()));
                        deviceInfo.setAdasPro(TimeUtils.toInteger(devLite.getIsb()));
                        devIdnoList.add(TimeUtils.nullToEmpty(deviceInfo.getDevIDNO()));
                        // Channel name and count come from video devices only; a later video
                        // device with a non-empty name or positive count overrides an earlier one.
                        if (deviceInfo.IsVideo()) {
                            String devChnName = TimeUtils.nullToEmpty(devLite.getCn());
                            Integer devChnCount = TimeUtils.toInteger(devLite.getCc());
                            if (!devChnName.isEmpty()) {
                                chnName = devChnName;
                            }
                            if (devChnCount.intValue() > 0) {
                                chnCount = devChnCount;
                            }
                        }
                    } catch (JSONException e) {
                        continue;
                    }
                    // IO and temperature fields are copied from every device in turn, so the
                    // vehicle keeps the last device's values.
                    try {
                        vehicleInfo.setIoName(TimeUtils.nullToEmpty(devLite.getIo()));
                        vehicleInfo.setIoCount(TimeUtils.toInteger(devLite.getIc()));
                        vehicleInfo.setTempName(TimeUtils.nullToEmpty(devLite.getTn()));
                        vehicleInfo.setTempCount(TimeUtils.toInteger(devLite.getTc()));
                        vehicleInfo.setIoOutCount(TimeUtils.toInteger(devLite.getOutc()));
                        vehicleInfo.setIoOutName(TimeUtils.nullToEmpty(devLite.getOutn()));
                    } catch (JSONException e) {
                        continue;
                    }
                    // On servers at 8.0 or above only onlineCounts changes here, so the other
                    // counters stay 0 from this parse.
                    try {
                        //新版本状态单独请求，这里只统计在线数
                        if (app.serverVersion < 8.0) {
                            fillDeviceStatus(devJson, deviceInfo, vehicleInfo);
                        } else if (TimeUtils.toInteger(devLite.getOl()).intValue() > 0) {
                            ++onlineCounts;
                        }
                        fillChannelInfo(devJson, deviceInfo);
                        vehicleInfo.addDeviceInfo(deviceInfo);
                        // Each device id maps back to its vehicle, so a vehicle with two devices
                        // appears under both ids.
                        devVehicleMap.put(deviceInfo.getDevIDNO(), vehicleInfo);
                    } catch (JSONException e) {
                    }
                }
                vehicleInfo.setChnName(chnName);
                vehicleInfo.setChnCount(chnCount);
                // Names containing Chinese characters also get a pinyin initial, computed on the
                // name chosen by app.openAbbr.
                if (StringUtils2.containsChinese(vehicleInfo.getVehiName(app.openAbbr))) {
                    vehicleInfo.setIsHanzi(true);
                    vehicleInfo.setPinYinFirst(StringUtils2.getPinYinFirst(vehicleInfo.getVehiName(app.openAbbr)));
                }
                hasVehicle = true;
                vehicleMap.put(vehicleInfo.getVehiIDNO(), vehicleInfo);
                vehicleList.add(vehicleInfo);
                vehicleListEx.add(vehicleInfo);
                // Only company ids above 0 are looked up, and only in the team map, not in the
                // company map.
                if (vehicleInfo.getCompanyId().intValue() > 0) {
                    VehicleTeam team = (VehicleTeam) teamMap.get(vehicleInfo.getCompanyId());
                    if (team != null) {
                        team.addVehiCount();
                    }
                }
            }
            // The id array keeps device order, one entry per device parsed.
            String[] devIdnos = new String[devIdnoList.size()];
            for (int i = 0; i < devIdnoList.size(); i++) {
                devIdnos[i] = devIdnoList.get(i);
            }
            // Trees are linked before publishing, so readers of vehicleTeamMap see complete
            // parent-child links.
            linkTeamTree(teamMap);
            linkTeamTree(companyMap);
            app.vehicleTeamMap = teamMap;
            app.companyMap = companyMap;
            app.vehicleMap = vehicleMap;
            app.deviceVehicleMap = devVehicleMap;
            app.vehicleList = vehicleList;
            app.vehicleLoaded = true;
            app.vehicleListEx = vehicleListEx;
            app.hasStandardVehicle = hasVehicle;
            app.devIdnos = devIdnos;
            app.onlineCount = onlineCounts;
            app.travelCount = movingCount;
            app.parkCount = parkDoorOpen;
            app.validPosCount = validPosCounts;
            app.idleCount = unGpsCounts;
            app.unpositionCount = unGpsCount;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "DeviceResponseListener onSuccess get808VehicleEx JSONException " + e.getMessage());
        } catch (Exception e) {
            LOG.log(Level.INFO, "DeviceResponseListener onSuccess get808VehicleEx Exception " + e.getMessage());
        }
    }

    /**
     * Parses the older vehicle response, in which each vehicle is one device. Groups become level
     * 2 teams; each vehicle gets one StandardDeviceInfo with its status and a converted module
     * value. As in parse808VehicleEx, results are published only after the loop; the counters are
     * not touched.
     */
    public final void parseCmsv6Vehicle(JSONObject response) {
        try {
            JSONArray groupArray = response.getJSONArray("groups");
            ConcurrentHashMap teamMap = new ConcurrentHashMap<>();
            for (int i = 0; groupArray != null && i < groupArray.size(); i++) {
                DeviceGroup group = StringUtils2.parseBean(groupArray.getJSONObject(i), DeviceGroup.class);
                VehicleTeam team = new VehicleTeam();
                team.setId(group.getId());
                team.setLevel(2);
                team.setName(group.getName());
                team.setParentId(group.getParentId());
                teamMap.put(group.getId(), team);
            }
            JSONArray vehiArray = response.getJSONArray("vehicles");
            ConcurrentHashMap vehicleMap = new ConcurrentHashMap<>();
            ConcurrentHashMap devVehicleMap = new ConcurrentHashMap<>();
            ArrayList vehicleList = new ArrayList<>();
            // Sized to the vehicle count; each slot receives the account field of that vehicle's
            // userAccount rather than the device id.
            String[] devIdnos = new String[vehiArray.size()];
            boolean hasStandardVehicle = false;
            for (int i = 0; i < vehiArray.size(); i++) {
                JSONObject vehiJson = vehiArray.getJSONObject(i);
                DeviceBase device = StringUtils2.parseBean(vehiJson, DeviceBase.class);
                Integer chnCount = device.getChnCount();
                // A missing or zero channel count becomes 1.
                if (chnCount == null || chnCount.intValue() == 0) {
                    device.setChnCount(1);
                }
                DeviceStatusInfo status;
                // A vehicle without a readable status keeps a null status; a failure in
                // formatGpsTime alone keeps the parsed status.
                try {
                    status = StringUtils2.parseBean(vehiJson.getJSONObject("status"), DeviceStatusInfo.class);
                    try {
                        status.formatGpsTime();
                    } catch (JSONException e) {
                    }
                } catch (JSONException e) {
                    status = null;
                }
                UserAccountEx account = StringUtils2.parseBean(vehiJson.getJSONObject("userAccount"), UserAccountEx.class);
                device.setUserAccount(account);
                if (device.getDevType().intValue() == 1) {
                    hasStandardVehicle = true;
                }
                VehicleInfo vehicleInfo = new VehicleInfo();
                vehicleInfo.setVehiName(device.getUserAccount().getName());
                vehicleInfo.setVehiIDNO(device.getIdno());
                vehicleInfo.setChnCount(device.getChnCount());
                vehicleInfo.setChnName(device.getChnName());
                vehicleInfo.setCompanyId(device.getDevGroupId());
                vehicleInfo.setIcon(device.getIcon());
                vehicleInfo.setDevType(device.getDevType());
                StandardDeviceInfo deviceInfo = new StandardDeviceInfo();
                deviceInfo.setDevIDNO(device.getIdno());
                Integer module = device.getModule();
                // Module value 97 (0x61) applies when none is reported.
                int moduleValue = 97;//未上报时默认0x61
                if (module != null) {
                    int value = device.getModule();
                    // Bit 0 of the reported value moves to bit 7, bits 2 and 3 move to bits 0 and
                    // 1, and 0x61 is always set. Example: 5 gives 128 | 97 | 1 = 225; 8 gives 97 |
                    // 2 = 99.
                    moduleValue = (value & 1) << 7 | 0x61 | (value >> 1 & 7) >> 1;
                }
                deviceInfo.setModule(moduleValue);
                deviceInfo.setStatus(status);
                vehicleInfo.addDeviceInfo(deviceInfo);
                vehicleMap.put(vehicleInfo.getVehiIDNO(), vehicleInfo);
                devVehicleMap.put(vehicleInfo.getVehiIDNO(), vehicleInfo);
                vehicleList.add(vehicleInfo);
                devIdnos[i] = account.getAccount();
                if (vehicleInfo.getCompanyId().intValue() > 0) {
                    VehicleTeam team = (VehicleTeam) teamMap.get(vehicleInfo.getCompanyId());
                    if (team != null) {
                        team.addVehiCount();
                    }
                }
            }
            linkTeamTree(teamMap);
            app.vehicleTeamMap = teamMap;
            app.vehicleMap = vehicleMap;
            app.deviceVehicleMap = devVehicleMap;
            app.vehicleList = vehicleList;
            app.vehicleLoaded = true;
            app.hasStandardVehicle = hasStandardVehicle;
            app.devIdnos = devIdnos;
        } catch (JSONException e) {
            LOG.log(Level.INFO, "DeviceResponseListener onSuccess getCmsv6Vehicle JSONException " + e.getMessage());
        } catch (Exception e) {
            LOG.log(Level.INFO, "DeviceResponseListener onSuccess getCmsv6Vehicle Exception " + e.getMessage());
        }
    }

    /**
     * Adds every driver of the drivers array to both maps without clearing them first; an
     * exception stops the loop but keeps what was already added.
     */
    public final void parseDriverInfo(JSONObject response) {
        try {
            JSONArray driverArray = response.getJSONArray("drivers");
            for (int i = 0; driverArray != null && i < driverArray.size(); i++) {
                DriverInfo driverInfo = StringUtils2.parseBean(driverArray.getJSONObject(i), DriverInfo.class);
                driversById.put(driverInfo.getId(), driverInfo);
                driversByVid.put(driverInfo.getVid(), driverInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LOG.log(Level.INFO, "DeviceResponseListener onSuccess getDriverInfo JSONException " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LOG.log(Level.INFO, "DeviceResponseListener onSuccess getDriverInfo Exception " + e.getMessage());
        }
    }

    /**
     * Used instead of the older vehicle request for servers above 7.0; the answer goes to
     * ComVelInfoResponseListener.
     */
    public final void postComVehicleInfo() {
        String url = "";
        url = app.baseUrl + "StandardLoginAction_getUserVehicleExForIndex.action?hasCompany=1&jsessionId=" + app.jsessionId;
        HttpUtil.getWithHeaders(url, null, new ComVelInfoResponseListener(this));
        LOG.log(Level.INFO, "SplashActivity postComVelInfo " + url);
    }

    /**
     * First login request after the blacklist check: sends the account and the MD5 of the password
     * to the before-login action, answered through ConfigSmsResponseListener.
     */
    public final void sendBeforeLogin() {
        String actionUrl = app.baseUrl + "LoginAction_beforeLoginMobile.action?";
        String sUrl = actionUrl + "userAccount=" + URLEncoder.encode(app.userAccount) + "&encryptPwd=" + MD5EncryptUtils.encrypt(app.userPassword);

        HttpUtil.getWithHeaders(sUrl, null, new ConfigSmsResponseListener(this));
        LOG.log(Level.INFO, "beforeSendLoginResuqest Send Request " + actionUrl);
    }
}
