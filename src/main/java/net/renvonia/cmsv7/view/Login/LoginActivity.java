/*
 * Shows the login screen and prepares the whole application for a session before any login
 * happens. onCreate builds the shared OkHttp client once, then reads stored credentials, saved
 * accounts and many display and map settings from shared preferences into the GViewerApp instance.
 * It may log in automatically, and it shows a privacy dialog when the user has not yet accepted
 * one. login() validates the account, password and server fields, stores them on the app and
 * starts SplashActivity for a result. onActivityResult closes this screen when SplashActivity
 * reports success, or cancels with data.
 */
package net.renvonia.cmsv7.view.Login;

import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;

import app.adapter.LoginSearchAdapter;
import auth.ServiceKeys;
import app.core.MessageHandler;
import app.devicelist.ui.SearchTextWatcher;
import app.http.CompatHelper;
import app.http.HttpUtil;
import app.http.RequestInterceptor;
import app.splash.response.PrivacyDismissListener;
import app.ui2.PrivacyDialog;
import app.ui2.PrivacyRemindDialog;
import app.webmap.BingGeocoder;
import app.webmap.GeocodeProviders;

import android.app.AlertDialog;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenClickListener;
import androidx.appcompat.view.menu.PopupDismissListener;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserLoginLite;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import app.util.ToastUtil;

import app.util.TimeUtils;

public class LoginActivity extends AppCompatActivity {
    /**
     * Copied into ServiceKeys at the start of every login() call, so they are set before
     * SplashActivity runs.
     */
    public final String serviceUser;
    public final String serviceKey;
    public static final Logger log = LoggerFactory.getLogger();
    public PrivacyDialog protocolDialog;
    public final PopupDismissListener activityHelper = new PopupDismissListener(this, 2);
    public EditText accountEdit;
    public PrivacyRemindDialog privacyDialog;
    public AlertDialog alertDialog = null;
    public GViewerApp app;
    public EditText pwdEdit;
    public EditText serverEdit;
    public ImageView accountToggle;
    public MessageHandler accountAdapter;
    /**
     * Holds the same list object as app.userLoginList, so entries added here are visible app-wide.
     */
    public ArrayList savedLogins;
    public ImageView logoImage;
    public RelativeLayout savePanel;
    public RelativeLayout lanPanel;
    public ImageView pwdEye;
    public ListView serverListView;
    public PopupWindow popupWindow = null;
    public LoginSearchAdapter pendingTask = null;
    public LinearLayout privacyLayout;
    public TextView privacyText2;
    public TextView privacyText4;
    public String serverAddr;
    /**
     * Starts from the "pri_remind" preference. It is forced true when either skip flag is set, and
     * it gates auto-login, the logo image and the privacy dialogs.
     */
    public boolean privacyAccepted;
    /**
     * Holds the same list as app.devListParams. It is cleared and refilled with one boolean per
     * default entry in onCreate.
     */
    public List devListParams;
    public boolean pendingFlag;
    public boolean debugFlag;
    public SharedPreferences prefs;
    public String account;
    public String password;

    /**
     * Sets the final service credentials that login() later publishes through ServiceKeys.
     */
    public LoginActivity() {
        this.serviceUser = "YOUR_SERVICE_USER";
        this.serviceKey = "YOUR_SERVICE_KEY";
        this.alertDialog = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (GViewerApp) this.getApplication();
        Logger appLogger = GViewerApp.logger;
        this.prefs = this.getSharedPreferences("com.babelstart.cmsv7", 0);
        HttpUtil.viewerApp = this.app;
        // The client is static on HttpUtil, so only the first creation in a process builds it;
        // later screens reuse it with the same interceptor and cookie jar.
        if (HttpUtil.client == null) {
            OkHttpClient.Builder client = (new OkHttpClient.Builder()).connectTimeout(120L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).addInterceptor(new RequestInterceptor()).followRedirects(true);

            // The pool keeps up to 300 idle connections for 5 minutes. Cleartext is listed with
            // the TLS specs, so plain HTTP servers remain reachable.
            HttpUtil.client = client
                    .connectionPool(new ConnectionPool(300, 5L, TimeUnit.MINUTES))
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                    .cookieJar(new CompatHelper()).build();
        }

        this.setContentView(Layout2.login);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A non-zero push message id only triggers a debug log; zero, the default when the
            // extra is absent, does nothing.
            long messageId = intent.getLongExtra("vivo_push_messageId", 0L);
            if (messageId != 0L) {
                log.debug("111111");
            }
        }

        this.accountEdit = this.findViewById(ViewIds.login_editview_account);
        this.pwdEdit = this.findViewById(ViewIds.login_edittext_pwd);
        this.serverEdit = this.findViewById(ViewIds.login_edittext_server);
        this.accountToggle = this.findViewById(ViewIds.login_iv_account_show);
        this.pwdEye = this.findViewById(ViewIds.login_iv_pwd_eye);
        this.privacyLayout = this.findViewById(ViewIds.lyRegister_pri);
        this.privacyText2 = this.findViewById(ViewIds.tv_pri_content2);
        this.privacyText4 = this.findViewById(ViewIds.tv_pri_content4);
        TextView savePanel2 = this.findViewById(ViewIds.lyLogin_tvSave);
        this.savePanel = this.findViewById(ViewIds.lyLogin_lySave);
        this.lanPanel = this.findViewById(ViewIds.lyLogin_lyLan);
        this.logoImage = this.findViewById(ViewIds.lyLogin_imgLogo);
        // Each of these views gets its own listener instance built with the same mode value 10.
        this.savePanel.setOnClickListener(new ScreenClickListener(this, 10));
        this.lanPanel.setOnClickListener(new ScreenClickListener(this, 10));
        this.accountToggle.setOnClickListener(new ScreenClickListener(this, 10));
        this.pwdEye.setOnClickListener(new ScreenClickListener(this, 10));
        this.privacyText2.setOnClickListener(new ScreenClickListener(this, 10));
        this.privacyText4.setOnClickListener(new ScreenClickListener(this, 10));
        this.accountAdapter = new MessageHandler(this, 8);
        this.savedLogins = this.app.userLoginList;
        // The app-wide lists are cleared first, so recreating this activity does not append
        // duplicate saved logins or device-list flags.
        this.savedLogins.clear();
        this.devListParams = this.app.devListParams;
        this.devListParams.clear();
        // Read here but used twice later: stored on the app and checked before auto-login.
        boolean autoLogin = this.prefs.getBoolean("auto_login", true);
        this.account = this.prefs.getString("account_3des", "");
        this.password = this.prefs.getString("password_3des", "");
        this.serverAddr = this.prefs.getString("server_3des", GViewerApp.defaultServer);
        this.privacyAccepted = this.prefs.getBoolean("pri_remind", GViewerApp.defaultPrivacyRemind);
        // Only the account key decides which set is used. When "account_3des" is empty, all three
        // values come from the plain keys instead, and nothing is decrypted.
        if (!this.account.isEmpty()) {
            this.account = GViewerApp.decrypt(this.account);
            this.password = GViewerApp.decrypt(this.password);
            this.serverAddr = GViewerApp.decrypt(this.serverAddr);
        } else {
            this.account = this.prefs.getString("account", "");
            this.password = this.prefs.getString("password", "");
            this.serverAddr = this.prefs.getString("server", GViewerApp.defaultServer);
        }

        int index;
        UserLoginLite userLogin;
        // Reads one saved login per slot, up to defaultAccounts.length slots. Each slot falls back
        // to the matching entry of the default arrays, so those arrays must be at least as long as
        // defaultAccounts. Defaults are passed through decrypt just like stored values.
        for (index = 0; index < GViewerApp.defaultAccounts.length; ++index) {
            String accountKey = this.prefs.getString(String.format(Locale.ENGLISH, "account_3des_more%d", index), GViewerApp.defaultAccounts[index]);
            String pwdKey = this.prefs.getString(String.format(Locale.ENGLISH, "password_3des_more%d", index), GViewerApp.defaultPasswords[index]);
            String serverKey = this.prefs.getString(String.format(Locale.ENGLISH, "server_3des_more%d", index), GViewerApp.defaultServers[index]);
            boolean priKey = this.prefs.getBoolean(String.format(Locale.ENGLISH, "pri_3des_more%d", index), GViewerApp.defaultPrivacyFlags[index]);
            String accTmp = GViewerApp.decrypt(accountKey);
            String pwdTmp = GViewerApp.decrypt(pwdKey);
            String serverTmp = GViewerApp.decrypt(serverKey);
            // A slot is kept if any of account, password or server is non-empty. For example, a
            // slot with only a server address still becomes an entry.
            if (!accTmp.equals("") || !pwdTmp.equals("") || !serverTmp.equals("")) {
                userLogin = new UserLoginLite();
                userLogin.setAccount(accTmp);
                userLogin.setPassword(pwdTmp);
                userLogin.setServerip(serverTmp);
                userLogin.setbPri(priKey);
                this.savedLogins.add(userLogin);
            }
        }

        // If no slot produced an entry but a current account exists, that account becomes the only
        // saved login. The privacy flag is left unset on this entry.
        if (this.savedLogins.size() == 0 && !this.account.equals("")) {
            userLogin = new UserLoginLite();
            userLogin.setAccount(this.account);
            userLogin.setPassword(this.password);
            userLogin.setServerip(this.serverAddr);
            this.savedLogins.add(0, userLogin);
        }

        // The fields must be filled before the auto-login check below, because login() reads its
        // input from these views, not from the instance fields.
        this.accountEdit.setText(this.account);
        this.pwdEdit.setText(this.password);
        this.serverEdit.setText(this.serverAddr);
        Locale.getDefault();
        Locale configLocale = this.getResources().getConfiguration().getLocales().get(0);
        this.app.setServerHost(this.serverAddr);
        this.app.userAccount = this.account;
        String country = configLocale.getDisplayCountry();
        // Traditional Chinese is detected from the localized display name of the country rather
        // than from the country code.
        this.app.traditionalChinese = country.equals("中國") || country.equals("台灣");
        this.app.country = this.getResources().getConfiguration().locale.getCountry();
        this.app.chinaRegion = this.getResources().getConfiguration().locale.getCountry().equals("CN");
        // The geocoder settings are taken from the app the providers hold, which now carries the
        // country and region values just assigned above.
        GeocodeProviders geocodeProviders = this.app.serviceHolder;
        GViewerApp providerApp = geocodeProviders.app;
        boolean providerChina = providerApp.chinaRegion;
        String geoLanguage = providerApp.getLanguage();
        String regionCountry = providerApp.country;
        geocodeProviders.geocoder.language = geoLanguage;
        BingGeocoder bingGeocoder = geocodeProviders.bingGeocoder;
        bingGeocoder.country = regionCountry;
        // Bing culture code for Chinese regions
        if (regionCountry.equals("CN")) {
            // The first test uses regionCountry and the second uses bingGeocoder.country, which
            // was set to the same value on the line before.
            bingGeocoder.culture = "zh-Hans";
        } else if (bingGeocoder.country.equals("TW")) {
            bingGeocoder.culture = "zh-Hant";
        } else {
            bingGeocoder.culture = "";
        }
        this.app.language = this.getResources().getConfiguration().locale.getLanguage();
        this.app.geoAddress = this.prefs.getBoolean("geo_address", true);
        this.app.gpsFix = this.prefs.getBoolean("gps_fix", true);
        this.app.markerCluster = this.prefs.getBoolean("marker_cluster", true);
        this.app.markerClusterLevel = this.prefs.getInt("marker_cluster_level", 10);
        this.app.vehiIconLevel = this.prefs.getInt("vehi_icon_level", 2);
        this.app.map3D = this.prefs.getBoolean("map_3D", false);
        this.app.mapSatellite = this.prefs.getBoolean("map_satellite", false);
        this.app.trafficShow = this.prefs.getBoolean("traffic_show", false);
        this.app.hideAiAssistant = this.prefs.getBoolean("hide_ai_assistant", false);
        // Several defaults depend on the build flags. Push defaults to on for the Google build,
        // and the push channel count defaults to 2 there instead of 1.
        this.app.googlePush = this.prefs.getBoolean("google_push", GViewerApp.googleVersion);
        this.app.mapServer = this.prefs.getBoolean("map_server", GViewerApp.defaultMapServer);
        this.app.speedUnit = this.prefs.getInt("speed_unit", 0);
        this.app.pushChannelNum = this.prefs.getInt("push_channel_num", GViewerApp.googleVersion ? 2 : 1);
        this.app.autoLogin = autoLogin;
        this.app.audioSamples16k = this.prefs.getBoolean("audio_l6k", false);
        this.app.customMap = this.prefs.getBoolean("cus_map", false);
        this.app.showAllVideoChn = this.prefs.getBoolean("show_all_video_chn", false);
        this.app.hideTopArea = this.prefs.getBoolean("hide_top_area", true);
        this.app.openAbbr = this.prefs.getBoolean("open_abbr", GViewerApp.defaultOpenAbbr);
        this.app.trackPlaySummaryGraph = this.prefs.getBoolean("track_play_graph", true);
        this.app.addUserIds("company,time,position,normal,alarm,speed,height,record_speed,limit_speed,limit_road_type,limit_road_speed,mile,today_mile,water,oil,people,device,frame,sensor,driver,reverse,heavy,heavyLoad,wayBill,dataReport");
        this.app.vehiStatus1 = this.prefs.getBoolean("vehi_status1", false);
        this.app.vehiStatus2 = this.prefs.getBoolean("vehi_status2", false);
        this.app.vehiStatus3 = this.prefs.getBoolean("vehi_status3", false);
        this.app.showDriver = this.prefs.getBoolean("show_driver", false);

        // Appends one flag per entry of defaultDevListParams, with each stored
        // "dev_list_param_more<i>" overriding its default.
        for (index = 0; index < GViewerApp.defaultDevListParams.length; ++index) {
            boolean val = this.prefs.getBoolean(String.format(Locale.ENGLISH, "dev_list_param_more%d", index), GViewerApp.defaultDevListParams[index]);
            this.devListParams.add(val);
        }

        this.app.devListParams = this.devListParams;
        // The static flag array is overwritten in place, and every flag defaults to true when it
        // is not stored.
        for (index = 0; index < GViewerApp.dueReminderFlags.length; ++index) {
            GViewerApp.dueReminderFlags[index] = this.prefs.getBoolean(String.format(Locale.ENGLISH, "due_reminder_more%d", index), true);
        }
        // The default is the inverse of the Google build flag, so the Google build hides all
        // vehicles unless the user has stored a choice.
        this.app.showAllVehicle = this.prefs.getBoolean("show_all_vehicle", !GViewerApp.googleVersion);
        this.app.vehicleHalfColor = this.prefs.getBoolean("vehicle_half_color", true);
        // The default map type is 4 for a CN locale and 11 otherwise. A stored "map_type" replaces
        // it.
        index = this.getResources().getConfiguration().locale.getCountry().equals("CN") ? 4 : 11;
        index = this.prefs.getInt("map_type", index);
        // Without the map server, map types 7, 8 and 1 fall back to other types
        if (!this.app.mapServer && index == 7) {
            index = 2;
        }

        // For example, with no map server, a stored type 7 becomes 2 and is applied, while a
        // stored 8 or 1 is replaced by 11. With the map server, any stored type is applied as is.
        if (this.app.mapServer || index != 8 && index != 1) {
            this.app.setState(index);
        } else {
            this.app.setState(11);
        }

        this.app.mapDevCount = this.prefs.getInt("map_dev_count", 1);
        this.app.videoViewNum = this.prefs.getInt("video_view_num", 4);
        // Only the default differs; a stored "alarm_push" value wins either way.
        if (GViewerApp.alarmPushOffByDefault) {
            GViewerApp.alarmPushEnabled = this.prefs.getBoolean("alarm_push", false);
        } else {
            GViewerApp.alarmPushEnabled = this.prefs.getBoolean("alarm_push", true);
        }

        // Session flags are reset before the possible auto-login below, so each visit to this
        // screen starts logged out.
        this.app.loggedIn = false;
        this.app.loginComplete = false;
        this.app.relogin = false;
        if (GViewerApp.skipPrivacyRemind || GViewerApp.skipPrivacyAgreement) {
            this.privacyAccepted = true;
        }

        // Auto-login needs four things at once: the intent extra (true when absent), the stored
        // auto-login preference, a non-empty password and accepted privacy terms.
        if (this.getIntent().getBooleanExtra("auto_login", true) && autoLogin && !this.password.equals("") && this.privacyAccepted) {
            this.login();
        }

        if (this.privacyAccepted) {
            Bitmap bitmap = TimeUtils.decodeBitmap(this.app.getPhotoPath());
            if (bitmap != null) {
                ViewGroup.LayoutParams layoutParams = this.logoImage.getLayoutParams();
                int height = layoutParams.height;
                // Widen the logo to keep the image's aspect ratio
                if (bitmap.getHeight() < bitmap.getWidth()) {
                    // Only a landscape image widens the view. Multiplying before dividing keeps
                    // integer precision; for example, a 300x150 bitmap in a view 100 high gives a
                    // width of 300*100/150 = 200. Portrait images keep the layout width.
                    layoutParams.width = bitmap.getWidth() * height / bitmap.getHeight();
                }

                this.logoImage.setLayoutParams(layoutParams);
                this.logoImage.setImageBitmap(bitmap);
            }
        }

        // The watcher is attached after setText above, so restoring the stored account does not
        // trigger it.
        this.accountEdit.addTextChangedListener(new SearchTextWatcher(this, 2));
        // The Google build shows the privacy links and a remind dialog. Other builds hide the
        // links and show the protocol dialog, whose dismiss listener handles what follows.
        if (GViewerApp.googleVersion) {
            this.privacyLayout.setVisibility(View.VISIBLE);
            if (!this.privacyAccepted) {
                String privacyContent = this.getString(StringResourceIds.pri_remind_content);
                // The dialog is created once and reused. Its text is refreshed on each show when
                // its text view exists.
                if (this.privacyDialog == null) {
                    this.privacyDialog = new PrivacyRemindDialog(this, this, this.prefs, privacyContent);
                }

                if (this.privacyDialog.remindText != null) {
                    this.privacyDialog.remindText.setText(privacyContent);
                }

                this.privacyDialog.show();
            }
        } else {
            this.privacyLayout.setVisibility(View.GONE);
            if (!this.privacyAccepted) {
                if (this.protocolDialog == null) {
                    this.protocolDialog = new PrivacyDialog(this, this, this.prefs, this.app);
                }

                this.protocolDialog.show();
                this.protocolDialog.setOnDismissListener(new PrivacyDismissListener(this));
            }
        }

    }

    /**
     * Reads the three input fields and shows a toast for the first problem found, stopping there.
     * Checks run in order: empty account, empty password, empty server, IPv4 with leading zeros,
     * then a server starting with "http". Only input that passes every check is stored on the app
     * and starts SplashActivity.
     */
    public final void login() {
        ServiceKeys.user = this.serviceUser;
        ServiceKeys.key = this.serviceKey;
        // The login cache is cleared even when validation fails below.
        GViewerApp.loginCache.clear();
        String server = this.serverEdit.getText().toString().trim();
        // The password is not trimmed, unlike account and server, so surrounding spaces count as
        // part of it.
        String pwd = this.pwdEdit.getText().toString();
        String account = this.accountEdit.getText().toString().trim();
        if (account.length() == 0) {
            ToastUtil.show(this, this.getResources().getString(StringResourceIds.login_account_empty));
        } else if (pwd.length() == 0) {
            ToastUtil.show(this, this.getResources().getString(StringResourceIds.login_pwd_empty));
        } else if (server.length() == 0) {
            ToastUtil.show(this, this.getResources().getString(StringResourceIds.login_server_empty));
        } else {
            // Accepts four dot-separated segments from 0 to 255. The optional leading digits allow
            // forms like "01", which the loop below then rejects.
            boolean bCheck = server.matches("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
            boolean bZoo = false;
            String[] arr;
            if (bCheck) {
                arr = server.split("\\.");
                int len = arr.length;
                // Reject IPv4 segments with leading zeros
                if (len == 4) {
                    for (String s : arr) {
                        if (s.length() > 1 && s.startsWith("0")) {
                            bZoo = true;
                            break;
                        }
                    }
                }

                if (bZoo) {
                    ToastUtil.show(this, this.getResources().getString(StringResourceIds.login_server_ipv4_normal));
                    return;
                }
            }

            bZoo = server.length() >= 4 && server.substring(0, 4).equals("http");
            if (bZoo) {
                ToastUtil.show(this, this.getResources().getString(StringResourceIds.login_server_http_tip));
            } else {
                // SplashActivity reads the server, account and password from the app object, so
                // they are set before it starts.
                this.app.setServerHost(server);
                this.app.userAccount = account;
                this.app.userPassword = pwd;
                Intent intent = new Intent();
                intent.setClass(this, SplashActivity.class);
                // Request code 1 is not checked in onActivityResult; only the result code and data
                // decide what happens.
                this.startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK closes the login screen. RESULT_CANCELED closes it only when data came back; a
        // cancel with no data leaves the user here to try again.
        if (resultCode == -1) {
            this.finish();
        } else if (resultCode == 0 && data != null) {
            this.finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // As in onCreate, only a non-zero push message id leads to a log call; the intent is
        // otherwise ignored.
        long messageId = intent.getLongExtra("vivo_push_messageId", 0L);
        if (messageId != 0L) {
            Log.d("", "");
        }
    }

}
