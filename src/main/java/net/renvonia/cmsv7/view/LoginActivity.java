/*
 * Login screen that restores saved credentials and app-wide settings, then either logs in
 * automatically or waits for the user. onCreate builds one shared OkHttp client into
 * HttpClientHolder if none exists yet. It reads credentials and settings from SharedPreferences
 * and pushes them into the GViewerApp instance: the saved-login list, device-list flags and map
 * and display options. attemptLogin validates the three inputs, stores them on the application
 * object and starts SplashActivity for a result; onActivityResult then decides whether this screen
 * closes. While privacy has not been accepted, a privacy dialog is shown and auto-login is
 * skipped.
 */
package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.PopupDismissListener;
import androidx.fragment.app.ScreenViewModel;

import popup.DialogHelper;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import crypto.DesUtil;

import lang.LanguageHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import network.HttpClientHolder;
import network.HttpInterceptor;
import network.SslTrustManager;

import listener.PrivacyDismissListener;
import listener.SearchTextWatcher;

import dialog.PrivacyPolicyDialog;
import dialog.PrivacyRemindDialog;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserLoginLite;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import security.HostVerifier;

import toast.ToastUtil;

import handler.AlarmHandler;

import util.DateUtils;

public class LoginActivity extends Activity {
    public static final Logger logger = LoggerFactory.getLogger();

    /**
     * Copied into the static DesUtil.key as the first step of every attemptLogin call, before any
     * input is checked.
     */
    public final String defaultKey = "YOUR_CIPHER_KEY";
    public final PopupDismissListener clickHandler;

    public GViewerApp app;

    public PopupWindow popup = null;
    public DialogHelper dialogHelper = null;

    public ImageView accountShowIcon;
    public ImageView passwordEyeIcon;
    public TextView priContentView2;
    public TextView priContentView4;

    public EditText accountInput, passwordInput, serverInput;
    public LinearLayout registerLayout;
    public RelativeLayout saveLayout;
    public RelativeLayout languageLayout;
    public ImageView logoImage;
    public ListView listView;
    public SharedPreferences prefs;
    /**
     * Same list object as app.loginList; onCreate clears and refills it, so the application object
     * sees the new entries directly.
     */
    public ArrayList savedLogins;
    /**
     * One Boolean per entry of GViewerApp.defaultDevListParams; entry i is read from the
     * preference key dev_list_param_more{i}.
     */
    public List deviceFlags;// 设备列表参数
    public PrivacyPolicyDialog privacyPopup;
    public PrivacyRemindDialog privacyDialog;

    /**
     * Values restored from preferences in onCreate and copied into the input fields; attemptLogin
     * reads the fields, not these.
     */
    public String account, password, server;
    /**
     * Gates auto-login, logo loading and which privacy dialog appears; forced to true for custom
     * and private editions.
     */
    public boolean privacyRemind;
    public AlarmHandler loginHelper;

    public boolean accountListShown;
    public boolean passwordShown;

    public LoginActivity()
    {
        this.clickHandler = new PopupDismissListener(this, 3);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A nonzero value of this long extra marks an intent opened from a push notification; the
        // branch only writes an empty debug entry.
        if (intent.getLongExtra("vivo_push_messageId", 0) != 0) {//通知页面
            Log.d("", "");
        }
    }

    /**
     * Checks account, password and server in that order and toasts only the first one that is
     * empty. It then rejects dotted IPv4 servers that have a leading-zero octet. Only after every
     * check passes does it publish the values on the app object and start SplashActivity with
     * request code 1.
     */
    public final void attemptLogin() {
        DesUtil.key = this.defaultKey;
        // Cleared before validation, so the array is emptied even when an input is then rejected.
        GViewerApp.serialArray.clear();

        String server = this.serverInput.getText().toString().trim();
        // The password is not trimmed, unlike account and server, so surrounding spaces stay part
        // of it and a password of only spaces passes the empty check.
        String pwd = this.passwordInput.getText().toString();
        String account = this.accountInput.getText().toString().trim();
        if (account.length() == 0) {
            ToastUtil.show(LoginActivity.this, this.getResources().getString(StringRes.login_account_empty));
            return;
        }
        if (pwd.length() == 0) {
            ToastUtil.show(LoginActivity.this, this.getResources().getString(StringRes.login_pwd_empty));
            return;
        }
        if (server.length() == 0) {
            ToastUtil.show(LoginActivity.this, this.getResources().getString(StringRes.login_server_empty));
            return;
        }

        //支持常规 IPv4 地址格式：每个段不能有前导零，段号范围 0-255。储精确匹配点分十进制 IPv4 地址，拒绝非法的前导零表示。
        String regex = "^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
        if (server.matches(regex))
        {
            //拒绝前导零（如 "01.2.3.4"）
            String[] parts = server.split("\\.");
            int pn = parts.length;
            boolean hasLeadingZero = false;
            if(pn == 4)
            {
                for (String part : parts) {
                    if(part.length() > 1 && part.startsWith("0"))
                    {
                        hasLeadingZero = true;
                        break;
                    }
                }
            }
            if(hasLeadingZero) {
                ToastUtil.show(LoginActivity.this, this.getResources().getString(StringRes.login_server_ipv4_normal));
                return;
            }
        }
        // These writes happen only after all checks pass, so a rejected input leaves the previous
        // server, account and password on the app object.
        app.setServerIp(server);
        app.userAccount = account;
        app.userPassword = pwd;

        Intent SplashIntent = new Intent();
        SplashIntent.setClass(LoginActivity.this, SplashActivity.class);
        startActivityForResult(SplashIntent, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK closes the login screen. RESULT_CANCELED closes it only when result data is
        // present. Canceled without data, or any other code, keeps this screen so the user can
        // edit and retry. The request code is not checked.
        if (resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null) {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.app = (GViewerApp) this.getApplication();
        Logger appLogger = GViewerApp.logger;
        this.prefs = this.getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        HttpClientHolder.app = this.app;
        // The client is built only while the holder is empty, so recreating this activity reuses
        // the existing client, its connection pool and its cookie jar.
        if(HttpClientHolder.client == null) {
            // Timeouts are 120 s to connect and 60 s each to read and write, and redirects are
            // followed.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HttpInterceptor())
                    .followRedirects(true);

            SSLSocketFactory sslSocketFactory = null;
            try {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[] { new SslTrustManager()}, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Exception e) {
            }

            // The pool keeps up to 300 idle connections for 5 minutes each; including CLEARTEXT in
            // the connection specs lets the client reach plain http URLs as well as TLS ones.
            HttpClientHolder.client = builder.sslSocketFactory(sslSocketFactory, new SslTrustManager())
                    .hostnameVerifier(new HostVerifier(1))
                    .connectionPool(new ConnectionPool(300, 5, TimeUnit.MINUTES))
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    .cookieJar(new ScreenViewModel())
                    .build();
        }

        // The layout must be set before the findViewById calls below, or they return null.
        this.setContentView(LayoutRes.login);

        {
            Intent vivoIntent = getIntent();
            if (vivoIntent != null) {
                if(vivoIntent.getLongExtra("vivo_push_messageId", 0) != 0)//通知启动页面
                {
                    logger.debug("111111");
                }
            }
        }

        accountInput = findViewById(IdRes.login_editview_account);
        passwordInput = findViewById(IdRes.login_edittext_pwd);
        serverInput = findViewById(IdRes.login_edittext_server);

        accountShowIcon = findViewById(IdRes.login_iv_account_show);
        passwordEyeIcon = findViewById(IdRes.login_iv_pwd_eye);

        registerLayout = findViewById(IdRes.lyRegister_pri);

        priContentView2 = findViewById(IdRes.tv_pri_content2);
        priContentView4 = findViewById(IdRes.tv_pri_content4);

        TextView saveText = findViewById(IdRes.lyLogin_tvSave);
        saveLayout = findViewById(IdRes.lyLogin_lySave);
        languageLayout = findViewById(IdRes.lyLogin_lyLan);
        logoImage = findViewById(IdRes.lyLogin_imgLogo);

        // Each of the six clickable views gets its own ScreenClickListener instance, all with
        // selector 14 and this activity.
        saveLayout.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 14));
        languageLayout.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 14));
        accountShowIcon.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 14));
        passwordEyeIcon.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 14));
        priContentView2.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 14));
        priContentView4.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(this, 14));

        this.loginHelper = new AlarmHandler(this, 10);
        savedLogins = this.app.loginList;
        deviceFlags = this.app.devListParams;
        // Auto-login defaults to on when the preference was never written.
        boolean autoLogin = prefs.getBoolean("auto_login", true);
        account = prefs.getString("account_3des", "");
        password = prefs.getString("password_3des", "");
        server = prefs.getString("server_3des", GViewerApp.defaultServer);
        privacyRemind = prefs.getBoolean("pri_remind", GViewerApp.defaultPrivacyRemind);

        // A non-empty value under account_3des means the three values under the _3des keys are
        // used and each is run through GViewerApp.decrypt. Otherwise the plain keys are read. In
        // both branches the server falls back to GViewerApp.defaultServer.
        if (!account.isEmpty()) {
            account = GViewerApp.decrypt(account);
            password = GViewerApp.decrypt(password);
            server = GViewerApp.decrypt(server);
        } else {
            account = prefs.getString("account", "");
            password = prefs.getString("password", "");
            server = prefs.getString("server", GViewerApp.defaultServer);
        }

        // 添加默认的账号信息
        {
            String a, p, s;
            boolean bPri;
            UserLoginLite ulLite;
            // Slot i is read from the *_more{i} keys and falls back to index i of the default
            // arrays. defaultPasswords, defaultServers and defaultPrivacyFlags must therefore be
            // at least as long as defaultAccounts, or the loop throws
            // ArrayIndexOutOfBoundsException.
            savedLogins.clear();
            for (int i = 0; i < GViewerApp.defaultAccounts.length; i++) {
                a = prefs.getString(String.format(Locale.ENGLISH, "account_3des_more%d", i), GViewerApp.defaultAccounts[i]);
                p = prefs.getString(String.format(Locale.ENGLISH, "password_3des_more%d", i), GViewerApp.defaultPasswords[i]);
                s = prefs.getString(String.format(Locale.ENGLISH, "server_3des_more%d", i), GViewerApp.defaultServers[i]);
                bPri = prefs.getBoolean(String.format(Locale.ENGLISH, "pri_3des_more%d", i), GViewerApp.defaultPrivacyFlags[i]);

                // 解密
                a = GViewerApp.decrypt(a);
                // Stored values and defaults both pass through decrypt, so the default arrays must
                // be held in the same encoded form as stored values.
                p = GViewerApp.decrypt(p);
                s = GViewerApp.decrypt(s);

                // A slot is kept when any of its three fields is non-empty. Slots with all three
                // empty are dropped, so list positions need not match slot numbers.
                if (!a.equals("") || !p.equals("") || !s.equals("")) {
                    ulLite = new UserLoginLite();
                    ulLite.setAccount(a);
                    ulLite.setPassword(p);
                    ulLite.setServerip(s);
                    ulLite.setbPri(bPri);
                    savedLogins.add(ulLite);
                }
            }
        }

        // 如果列表为空，保存当前账号密码信息
        if (savedLogins.size() == 0 && !account.equals("")) {
            UserLoginLite ulLite = new UserLoginLite();
            ulLite.setAccount(account);
            ulLite.setPassword(password);
            ulLite.setServerip(server);
            savedLogins.add(0, ulLite);
        }

        accountInput.setText(account);
        passwordInput.setText(password);
        serverInput.setText(server);

        Locale locale = Locale.getDefault();
        // The getDefault result is replaced at once by the first configured locale; getLocales
        // needs API level 24 or higher.
        locale = this.getResources().getConfiguration().getLocales().get(0); //获取locale信息

        app.setServerIp(server);
        app.userAccount = account;
        String countryName = locale.getDisplayCountry();
        {
            // getDisplayCountry renders the name in the default display language, so this test
            // depends on the device language as well as the region.
            app.traditionalChinese = countryName.equals("中國") || countryName.equals("台灣");
            {
                app.country = this.getResources().getConfiguration().locale.getCountry();
            }

            // 记录当前地区是否为中国
            this.app.chinaRegion = this.getResources().getConfiguration().locale.getCountry().equals("CN");

            {
                // Reads helperApp.country, which is assigned just above, so that assignment must
                // come first. The language tag becomes zh-Hans for CN, zh-Hant for TW and empty
                // for any other country.
                LanguageHelper langHelper = this.app.languageHelper;
                GViewerApp helperApp = langHelper.app;
                langHelper.appLocale.language = helperApp.getLanguageCode();
                langHelper.regionLocale.country = helperApp.country;
                if(langHelper.regionLocale.country.equals("CN"))
                    langHelper.regionLocale.languageTag = "zh-Hans";
                else if(langHelper.regionLocale.country.equals("TW"))
                    langHelper.regionLocale.languageTag = "zh-Hant";
                else
                    langHelper.regionLocale.languageTag = "";
            }
        } app.language = this.getResources().getConfiguration().locale.getLanguage();

        app.geoAddress = prefs.getBoolean("geo_address", true);

        app.gpsFix = prefs.getBoolean("gps_fix", true);
        app.markerCluster = prefs.getBoolean("marker_cluster", true);
        // Marker clustering starts at level 10 when no value is stored.
        app.markerClusterLevel = prefs.getInt("marker_cluster_level", 10);

        app.vehiIconLevel = prefs.getInt("vehi_icon_level", 2);
        app.map3D = Boolean.valueOf(prefs.getBoolean("map_3D", false));
        app.mapSatellite = Boolean.valueOf(prefs.getBoolean("map_satellite", false));
        app.trafficShow = Boolean.valueOf(prefs.getBoolean("traffic_show", false));
        app.googlePush = prefs.getBoolean("google_push", GViewerApp.googleVersion);
        app.mapServer = prefs.getBoolean("map_server", GViewerApp.defaultMapServer);
        app.speedUnit = prefs.getInt("speed_unit", 0);

        // The default push channel count is 2 in the Google build and 1 otherwise; a stored value
        // always wins.
        int push_channel_num = GViewerApp.googleVersion ? 2 : 1;
        app.pushChannelNum = prefs.getInt("push_channel_num", push_channel_num);

        app.autoLogin = autoLogin;
        app.audioL6k = prefs.getBoolean("audio_l6k", false);
        app.cusMap = prefs.getBoolean("cus_map", false);// 是否适用定制化地图接口参数
        app.showAllVideoChn = prefs.getBoolean("show_all_video_chn", false);// 是否显示全部视频通道
        app.hideTopArea = prefs.getBoolean("hide_top_area", true);
        app.openAbbr = prefs.getBoolean("open_abbr", GViewerApp.defaultOpenAbbr);
        app.trackPlayGraph = prefs.getBoolean("track_play_graph", true);

        // The track parameter list is a fixed comma-separated string, not read from preferences,
        // so it is reset to the same set on every creation.
        app.setTrackParams(new StringBuilder().append("company,time,position,normal,alarm,speed,height")
                .append(",record_speed,limit_speed,limit_road_type,limit_road_speed")
                .append(",mile,today_mile")
                .append(",water,oil")
                .append(",people,device,frame,sensor,driver")
                .append(",reverse,heavy,heavyLoad")
                .append(",wayBill")
                .append(",dataReport")
                .toString());

        app.vehiStatus1 = prefs.getBoolean("vehi_status1", false);
        app.vehiStatus2 = prefs.getBoolean("vehi_status2", false);
        app.vehiStatus3 = prefs.getBoolean("vehi_status3", false);
        app.showDriver = prefs.getBoolean("show_driver", false);

        // Refills the list in place from the stored flags, then writes the same list object back
        // to app.devListParams.
        this.deviceFlags.clear();
        for (int i = 0; i < GViewerApp.defaultDevListParams.length; i++) {
            boolean flag = prefs.getBoolean(String.format(Locale.ENGLISH, "dev_list_param_more%d", i), GViewerApp.defaultDevListParams[i]);
            this.deviceFlags.add(flag);
        }
        this.app.devListParams = this.deviceFlags;

        app.showAllVehicle = prefs.getBoolean("show_all_vehicle", !GViewerApp.googleVersion);
        app.vehicleHalfColor = prefs.getBoolean("vehicle_half_color", true);

        // The default map type is 2 when the country is CN and 11 otherwise. Without mapServer,
        // stored type 7 becomes 2, and types 8 or 1 become 11. Example: mapServer false and stored
        // 7 gives 2; the second test then sees 2, which is neither 8 nor 1, so 2 is kept.
        int defaultMapType = this.getResources().getConfiguration().locale.getCountry().equals("CN") ? 2 : 11;
        int mapType = prefs.getInt("map_type", defaultMapType);
        mapType = (!app.mapServer && mapType == 7) ? 2 : mapType;
        mapType = (!app.mapServer && mapType == 8	)
                || (!app.mapServer && mapType == 1	)
                ? 11 : mapType;
        app.setMapType(mapType);

        // The Google build always uses map mode 0. Otherwise the default is 0 when privacy was
        // accepted or any restored credential is non-empty, and 1 only on a blank first launch; a
        // stored map_mode overrides either default.
        if(GViewerApp.googleVersion)
        {
            app.mapMode = 0;
        }
        else
        {
            int mapMode = prefs.getInt("map_mode", GViewerApp.googleVersion || privacyRemind || !account.isEmpty() || !server.isEmpty() || !password.isEmpty()? 0: 1);
            app.mapMode = mapMode;
        }
        app.mapDevCount = prefs.getInt("map_dev_count", 1);

        app.videoViewNum = prefs.getInt("video_view_num", 4);// 默认视频播放个数
        // GViewerApp.alarmPush is static, and its default flips with alarmPushOffDefault when no
        // value is stored.
        if(GViewerApp.alarmPushOffDefault)
        {
            GViewerApp.alarmPush = prefs.getBoolean("alarm_push", false);
        }
        else
        {
            GViewerApp.alarmPush = prefs.getBoolean("alarm_push", true);
        }

        // These three flags are reset to false on every creation, whatever was set before.
        app.bridgeSpeedTest = false;
        app.rollCallTip = false;
        app.chinaMainland = false;

        if(GViewerApp.customEdition || GViewerApp.privateEdition)
            privacyRemind = true;

        // Callers can pass auto_login=false to suppress the automatic attempt; it defaults to
        // true. Auto-login also needs the stored flag, a non-empty password and accepted privacy.
        // attemptLogin then reads the fields filled above and still toasts if the account or
        // server is empty.
        boolean isFromQuit = getIntent().getBooleanExtra("auto_login", true);
        if (isFromQuit && autoLogin && !password.equals("") && privacyRemind)
            attemptLogin();

        // 读取app启动logo
        if (privacyRemind) {
            // A wider-than-tall logo keeps its aspect ratio at the layout's fixed height. Example:
            // a 400x100 bitmap with height 50 gets width 400*50/100 = 200. Multiplying before
            // dividing avoids integer truncation to 0. Square or tall images keep the layout
            // width.
            Bitmap bitmap = DateUtils.decodeBitmap(app.getLogoPath());
            if(bitmap != null)
            {
                ViewGroup.LayoutParams layoutParams = this.logoImage.getLayoutParams();
                int height = layoutParams.height;
                if(bitmap.getHeight() < bitmap.getWidth())
                    layoutParams.width = bitmap.getWidth() * height / bitmap.getHeight();
                this.logoImage.setLayoutParams(layoutParams);
                this.logoImage.setImageBitmap(bitmap);
            }
        }

        accountInput.addTextChangedListener(new SearchTextWatcher(this, 3));

        //注册相关
        if(GViewerApp.googleVersion) {
            registerLayout.setVisibility(View.VISIBLE);

            if (!privacyRemind) {//弹出框提示隐私
                // 先获取原始内容
                String rawContent = getString(StringRes.pri_remind_content);
                if (this.privacyDialog == null) {
                    this.privacyDialog = new PrivacyRemindDialog(this, this, prefs, rawContent);
                }
                // The content is reset to the raw string each time the dialog is about to be
                // shown.
                if (this.privacyDialog.contentText != null) {
                    this.privacyDialog.contentText.setText(rawContent);
                }
                this.privacyDialog.show();
            }
        }else{
            registerLayout.setVisibility(View.GONE);

            if (!privacyRemind) {
                if (this.privacyPopup == null) {
                    this.privacyPopup = new PrivacyPolicyDialog(this, this, prefs, this.app);
                }

                this.privacyPopup.show();

                // The dismiss listener is attached after show; PrivacyDismissListener receives
                // this activity.
                this.privacyPopup.setOnDismissListener(new PrivacyDismissListener(this));
            }
        }

        return;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
