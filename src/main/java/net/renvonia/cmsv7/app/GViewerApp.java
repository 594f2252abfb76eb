/*
 * Holds the whole session as public fields that screens read and write directly. onCreate builds
 * the geocode providers and the sixteen ChannelPlayer instances, and the key and address methods
 * need those providers. setServerHost turns the typed server address into every base URL. The map
 * predicates all test the single mapType field. Alarm messages are grouped per vehicle, and the
 * initType*Code methods fill the sets that getSafeType reads. initPushService picks a push class
 * by reflection, and handleStatus later opens alarm push on that instance. Work is handed to a
 * four-thread pool.
 */
package net.renvonia.cmsv7.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Base64;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.webmap.GeocodeProviders;
import media.ChannelPlayer;
import net.renvonia.cmsv7.bean.VehiDetailSaveBean;
import net.renvonia.cmsv7.model.DeviceGpsLite;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.push.PushMegBase;


/**
 * The application: holds the logged-in session, the server addresses, the vehicle, device, team
 * and driver tables loaded by the splash screen, the alarm lists and the user's settings, shared
 * by every screen through getApplication().
 */
public class GViewerApp extends Application {

    /** Key of the 3DES that keeps saved logins; this piece is a plain value. */
    private static final String LOGIN_KEY = "renvonia.cmsv7.login.key";

    /**
     * One static logger, shared by the encryption and push-setup failures below.
     */
    public static final Logger logger = LoggerFactory.getLogger();

    /**
     * The three code sets hold boxed ints. They stay empty until the matching initType*Codes
     * method runs, and until then getSafeType returns 0 for every type.
     */
    private final HashSet type1Codes = new HashSet();
    private final HashSet type2Codes = new HashSet();
    private final HashSet type3Codes = new HashSet();

    public static boolean abbreviationEnabled;
    /**
     * The account slot keys, and the default accounts, passwords, servers and privacy flags below,
     * each have five entries that line up by index.
     */
    public static String[] ACCOUNT_SLOT_KEYS = {"more0", "more1", "more2", "more3", "more4"};
    public int accountId;
    public String accountName;
    public int accountType;
    /**
     * Keyed by the string lat + "," + lng built from doubles, as lookupAddress and requestAddress
     * both build it. For example, 22.5 and 114.0 give "22.5,114.0". A lookup hits only when the
     * key is built from the same double values.
     */
    public ConcurrentHashMap addressCache = new ConcurrentHashMap();
    public int adtFilterMode;
    public int aemEnabled;
    public ConcurrentHashMap alarmByGuid = new ConcurrentHashMap();
    public int alarmCount;
    public boolean alarmDetailOpened;
    public boolean alarmEnabled = true;
    public ArrayList alarmEntries = new ArrayList();
    public ArrayList alarmFragments = new ArrayList();
    public ArrayList alarmHandleReportList = new ArrayList();
    public boolean alarmInfoLoaded;
    public List alarmList = new ArrayList();
    public boolean alarmListChanged;
    public List alarmListSecondary = new ArrayList();
    public ConcurrentHashMap alarmMessageMap = new ConcurrentHashMap();
    public ArrayList alarmMessages = new ArrayList();
    public ConcurrentHashMap alarmMsgMap = new ConcurrentHashMap();
    public boolean alarmPopupEnabled;
    public static boolean alarmPushEnabled = true;
    public static boolean alarmPushOffByDefault;
    public List alarmRankList = new ArrayList();
    public boolean alarmReceiveEnabled = true;
    public static boolean alarmReceiverReady;
    public ArrayList alarms = new ArrayList();
    public HashMap alarmShieldTypes = new HashMap();
    public ArrayList alarmSignals = new ArrayList();
    public ArrayList alarmTypes = new ArrayList();
    public static String algorithmSuffix = "/ECB/PKCS5Padding";
    public int allowUpdatePwd;
    public ArrayList analyseReportList = new ArrayList();
    public Context appContext;
    public HashMap appDataMap = new HashMap();
    public boolean appFlag;
    public int appState;
    public boolean audioSamples16k;
    public boolean autoLogin;
    public boolean backPending;
    public boolean baiduMap;
    public String baiduMapKey = "";
    public String baseUrl;
    public String bingMapKey = "";
    public HashMap bulletinById = new HashMap();
    public List bulletinList = new ArrayList();
    public HashMap bulletinMap = new HashMap();
    public String cachedSign;
    public String cachedToken;
    public int channelCount;
    public boolean chartDataReady;
    public boolean chinaRegion;
    public boolean clusterMarkers;
    public ArrayList collectReportList = new ArrayList();
    public static int colorMode;
    public ArrayList commonReportList = new ArrayList();
    public ArrayList companyList = new ArrayList();
    public ConcurrentHashMap companyMap = new ConcurrentHashMap();
    public String companyName;
    public ListNode companyRootNode;
    public static boolean[] controlParamApproachDefaults = {false, false, false};
    public static int[] controlParamDurationDefaults = {30, 30, 30};
    public static int[] controlParamPromptDurationDefaults = {10, 10, 10};
    public int controlParamType;
    public String country;
    public String createTime;
    public int currentConfig;
    public String currentDevId;
    public List cusMapList = new ArrayList();
    public List customAreas = new ArrayList();
    public List customLines = new ArrayList();
    public List customList = new ArrayList();
    public boolean customMap;
    public List customPoints = new ArrayList();
    public SQLiteDatabase database;
    public boolean dataChanged;
    public static String[] defaultAccounts = {"", "", "", "", ""};
    public int defaultChannel;
    public static String[] defaultDeliveryTexts = {"", "", ""};
    public static boolean[] defaultDevListParams = {true, true, true, true, true, true};
    public boolean defaultMapAdded;
    public static boolean defaultMapServer = true;
    public static boolean defaultOpenAbbr;
    public static String[] defaultPasswords = {"", "", "", "", ""};
    public static boolean[] defaultPrivacyFlags = {false, false, false, false, false};
    public static boolean defaultPrivacyRemind;
    public static String defaultServer = "";
    public static String[] defaultServers = {"", "", "", "", ""};
    public boolean detailMarker;
    public boolean detailSaveCanceled;
    public ArrayList deviceList = new ArrayList();
    public boolean deviceMode;
    public ConcurrentHashMap deviceVehicleMap = new ConcurrentHashMap();
    public String devIdno;
    /**
     * Starts as an empty array rather than null, so it can be iterated before any selection.
     */
    public String[] devIdnos = new String[0];
    public boolean devListChanged;
    public List devListParams = new ArrayList();
    public String dirDomain;
    public boolean directLaunched;
    public boolean directMode;
    public int dirPort;
    public String dirServer;
    public int displayCount;
    public SearchFile downloadFile;
    public DownLoadLite downloadLite;
    public HashMap driverAssociatedMap = new HashMap();
    public ArrayList driverList = new ArrayList();
    public HashMap driverMap = new HashMap();
    public HashMap driversById = new HashMap();
    public HashMap driversByVid = new HashMap();
    public List dueList = new ArrayList();
    public int dueRemindCount;
    public static boolean[] dueReminderFlags = {true, true, true, true, true, true, true, true};
    public boolean editing;
    public int enableStrongPassword;
    public boolean endMarker;
    public boolean exitDirect;
    public boolean exitPending;
    public String expireDate = "";
    public String expiredTime;
    public boolean extendedStatus;
    public Vector fenceList = new Vector();
    public String fileServer;
    public HashMap filterIds = new HashMap();
    public boolean finishing;
    public static boolean fitWebHeight;
    public boolean fullFeatures = true;
    public boolean fullScreen;
    public String fullScreenDevIdno;
    public boolean fullScreenPreview;
    public boolean geoAddress = true;
    public boolean geoMapEnabled;
    public String googleKeys = "";
    public boolean googlePush;
    public static boolean googlePushEnabled;
    public static boolean googleVersion;
    public ArrayList gpsCacheList = new ArrayList();
    public boolean gpsFix = true;
    public ArrayList gpsSourceList = new ArrayList();
    public ArrayList gpsTrackList = new ArrayList();
    public ArrayList groupList = new ArrayList();
    public ConcurrentHashMap guidByTaskId = new ConcurrentHashMap();
    public boolean hasNewBulletin;
    public boolean hasStandardVehicle;
    public boolean hideAiAssistant;
    public boolean hideMapType;
    public static boolean hidePlayback;
    public static boolean hidePushAlarm;
    public boolean hideTopArea = true;
    public static boolean hideUserAgreement;
    public static boolean hideVideoSettings;
    public String host = "";
    public Map iconMap = new HashMap();
    public int idleCount;
    public Map idMap = new HashMap();
    public boolean inFullScreen;
    public boolean is808Server;
    public static boolean isCompactMode;
    public static boolean isDemoMode;
    public static boolean isGuestMode;
    public static boolean isInternational;
    public static boolean isLiteVersion;
    public boolean isStandardServer = true;
    public String jsessionId = "";
    public boolean keepMapCenter;
    public static String keySuffix = "0123456";
    public boolean labelsEnabled = true;
    public String language;
    public PushAlarmVehicleInfo lastAlarm;
    public List levelList = new ArrayList();
    public List lineItems = new ArrayList();
    public boolean localSearch;
    public List locationLayout = new ArrayList();
    public boolean loggedIn;
    public static HashMap loginCache = new HashMap();
    public boolean loginComplete;
    public boolean loginInProgress;
    public String logoMd5;
    public String logoPath;
    public Activity mainActivity;
    public ArrayList manageCategories = new ArrayList();
    public HashMap manageInfoMap = new HashMap();
    public ArrayList manageReportList = new ArrayList();
    public boolean map3D;
    public String mapCenterLat = "";
    public String mapCenterLng = "";
    public int mapDevCount;
    public boolean mapFeatureEnabled = true;
    public int mapLevel;
    public HashMap mapListA = new HashMap();
    public HashMap mapListB = new HashMap();
    public boolean mapOption;
    public boolean mapSatellite;
    public boolean mapServer;
    public int mapStyle;
    public int mapType;
    public ArrayList mapTypeList = new ArrayList();
    public Object mapTypeLock = new Object();
    public int mapZoomLevel;
    public boolean markerCluster = true;
    public int markerClusterLevel;
    public ConcurrentHashMap markerIconCache = new ConcurrentHashMap();
    public List markerList = new ArrayList();
    public int maxMapVehicles = 500;
    /**
     * Filled by enqueueFile with the plates of online vehicles. The same plate may be queued more
     * than once.
     */
    public Vector messageQueue = new Vector();
    public static boolean mIsStopPushAlarm;
    public List mileageRankList = new ArrayList();
    public boolean monitorEnabled = true;
    public String moreUrl;
    public boolean multiScreenEnabled = true;
    public boolean needInitMap;
    public boolean needRefreshMarkers;
    public boolean needsRefresh;
    public boolean newServer;
    public boolean noSaveTraffic;
    public ArrayList ocrKeyList = new ArrayList();
    public boolean offlineMap;
    public boolean oldVersion;
    public int onlineCount;
    public HashMap onlineVehicleMap = new HashMap();
    public boolean openAbbr;
    public ArrayList optReportList = new ArrayList();
    public static String packageName = "com.renvonia.cmsv7baidu";
    public int pageIndex = 1;
    public int pageSize = 99;
    public int parkCount;
    public ArrayList parseInfos = new ArrayList();
    public static ArrayList pendingAlarmMessages = new ArrayList();
    public String pendingDevId = "";
    public String pendingDevIdno = "";
    public boolean pendingFullScreen;
    public ArrayList pendingList = new ArrayList();
    public String pendingTtsExtra;
    public String pendingTtsText;
    public int permissionLevel;
    public boolean plainPush;
    public int playbackAlarm1Type;
    public int playbackAlarm2Type;
    public int playbackAlarmType;
    public Calendar playbackBeginTime;
    public int playbackChannel;
    public int playbackChannelIndex;
    public boolean playbackClosed;
    public int playbackConfig;
    public Calendar playbackDate;
    public String playbackDevIdno;
    public Calendar playbackEndTime;
    public int playbackFileIndex;
    public List playbackFiles = new ArrayList();
    public int playbackFileType;
    public int playbackLocation;
    public int playbackMediaType;
    public int playbackMemoryType;
    public int playbackSortType;
    public int playbackStreamType;
    public int playbackType;
    public String playbackVehiIdno;
    public boolean playFullScreen;
    public List pointItems = new ArrayList();
    public boolean popupKeyBack;
    public String port6605Url;
    public boolean positionOnly;
    public boolean priCustomize;
    public int priviUserType;
    public String priviUserVal;
    public ArrayList pushAlarmList = new ArrayList();
    public int pushChannelNum;
    public static boolean pushEnabled = true;
    public String pushId = "";
    public String pushToken = "";
    public int pushTypeDefault;
    public SQLiteDatabase readDb;
    public boolean ready;
    public boolean reducedMode;
    public boolean relogin;
    public boolean remindEnabled = true;
    public ArrayList remindList = new ArrayList();
    public ArrayList reportCategories = new ArrayList();
    public boolean reportCollectEnabled = true;
    public boolean reportEditing;
    public HashMap reportInfoById = new HashMap();
    public HashMap reportInfoMap = new HashMap();
    public HashMap reportInfoMapEx = new HashMap();
    public ArrayList reportInfos = new ArrayList();
    public ArrayList resultList = new ArrayList();
    public List safeAlarmList = new ArrayList();
    public boolean sdkInitialized;
    public boolean searchCancelled;
    public String secureBaseUrl;
    public boolean secureStatus;
    public boolean selectConfirmed;
    public String selectedDevId;
    public String selectedDevIdnos;
    public List selectedVehicles = new ArrayList();
    public String selectedVehiIdnos;
    public String serverAddr;
    public HashMap serverAlarmTypes = new HashMap();
    public String serverIp = "";
    public String serverLanIp;
    public int serverPort;
    public String serverUrl;
    public String serverVerFile;
    public String serverVerName;
    public double serverVersion;
    public GeocodeProviders serviceHolder;
    public boolean showAllMarkers;
    public boolean showAllVehicle = true;
    public boolean showAllVideoChn;
    public boolean showBulletinMenu;
    public boolean showDirection;
    public boolean showDriver;
    public boolean showParkTime;
    public boolean showScale = true;
    public boolean showStatusAlarm;
    public boolean showTrack;
    public boolean showVehicleList = true;
    public static boolean showWakeControls;
    public boolean showZoomControls = true;
    public boolean simpleMarker;
    public static boolean singleScreenOnly;
    public boolean skipInit;
    public static boolean skipPrivacyAgreement;
    public static boolean skipPrivacyRemind;
    public ArrayList specialAlarms = new ArrayList();
    public boolean speechInited;
    public int speedUnit;
    public ArrayList sqlBulletins = new ArrayList();
    public boolean startMarker;
    public int stateCode;
    public List surfaceItems = new ArrayList();
    public boolean talkHighQuality;
    public boolean talkMonitorEnabled;
    public int talkMonitorProhibited;
    public ConcurrentHashMap taskAlarmMap = new ConcurrentHashMap();
    public HashMap tempInfoMap = new HashMap();
    /**
     * Both executeAsync and execute submit here. At most four tasks run at once and the rest wait
     * in the pool's queue.
     */
    public ExecutorService threadPool = Executors.newFixedThreadPool(4);
    public List threeDImage = new ArrayList();
    public String trackEndKey;
    public int trackInterval;
    public boolean trackPlayHidden;
    public boolean trackPlaySummaryGraph = true;
    public ArrayList trackSpeedList = new ArrayList();
    public String trackStartKey;
    public boolean traditionalChinese;
    public List trafficImage = new ArrayList();
    public boolean trafficShow;
    public int travelCount;
    public String ttsTextOne;
    public String ttsTextTwo;
    public int ttxGeocoderPort;
    public boolean twoLevelRisk;
    public static String umengAppKey = "";
    public boolean unlimitedDisplay;
    public int unpositionCount;
    public int unreadCount;
    public boolean updateIgnored;
    public String urlSuffix = "";
    public boolean useCompactMarkers;
    public boolean useExVehicleApi;
    public boolean useHttps;
    public boolean useJsonPost;
    public boolean useLiteStatus;
    public boolean useMapCoords;
    public static boolean useNewUi;
    public String userAccount = "";
    public int userCompanyId;
    public boolean useRemoteHtml;
    public ArrayList userIds = new ArrayList();
    public ArrayList userLoginList = new ArrayList();
    public String userPassword = "";
    public Map userPrivilegeMap = new HashMap();
    public ArrayList userReportList = new ArrayList();
    public int userType;
    public boolean useSpecialAlarm;
    public boolean useTtxMap;
    public boolean useWebView;
    /** The login's report pages (rptPages, optPages, collectItem) and video close time are read. */
    public boolean v7Enabled = true;
    public int validPosCount;
    public List vehicleAlarmList = new ArrayList();
    public boolean vehicleHalfColor = true;
    public ArrayList vehicleList = new ArrayList();
    public ArrayList vehicleListEx = new ArrayList();
    public boolean vehicleLoaded;
    public boolean vehicleLogin;
    public ConcurrentHashMap vehicleMap = new ConcurrentHashMap();
    public ConcurrentHashMap vehicleTeamMap = new ConcurrentHashMap();
    public VehiDetailSaveBean vehiDetail;
    public boolean vehiDetailClosed;
    public int vehiIconLevel;
    public boolean vehiListChanged;
    public boolean vehiStatus1;
    public boolean vehiStatus2;
    public boolean vehiStatus3;
    public ArrayList velocityTypes = new ArrayList();
    public String versionUpdate;
    public int videoChannel;
    public int videoCloseSeconds;
    public int videoMode;
    public int videoViewNum;
    public static boolean vietmapEnabled;
    public String weatherKey = "";
    /**
     * Each slot stays null until onCreate fills it. The array length fixes the number of video
     * players at sixteen.
     */
    public ChannelPlayer[] workers = new ChannelPlayer[16];
    public SQLiteDatabase writeDb;
    public String wssBaseUrl;
    public String wsUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // serviceHolder is built here, and the key and address methods below dereference its
        // geocoders, so they must not run before onCreate.
        appContext = getApplicationContext();
        serviceHolder = new GeocodeProviders(this);
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new ChannelPlayer();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Saved logins (3DES)
    // ---------------------------------------------------------------------------------------

    public static String encryptDes(String text) {
        // Encrypts with 3DES in ECB mode and PKCS5 padding, then Base64-encodes the result without
        // line breaks. Any failure, a null text included, is logged and gives "", which decrypt in
        // turn maps to "".
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LOGIN_KEY.getBytes("UTF-8"), "DESede"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            logger.error("encryptDes", e);
            return "";
        }
    }

    /**
     * Null or empty input returns "" without trying to decrypt. Bad Base64 and padding errors both
     * land in the catch below.
     */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(LOGIN_KEY.getBytes("UTF-8"), "DESede"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            // a value that was never encrypted (a plain default) is returned as it is
            return text;
        }
    }

    /**
     * Reads the static flag, which starts true, so push counts as enabled until something clears
     * it.
     */
    public static boolean isEnabled() {
        return alarmPushEnabled;
    }

    /**
     * Zeros are added on the left until the width is reached. padNumber(7, 3) gives "007". A
     * number already as long as the width or longer is returned unchanged: padNumber(1234, 2)
     * gives "1234".
     */
    public static String padNumber(int num, int width) {
        StringBuilder sb = new StringBuilder(String.valueOf(num));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /** The sample area of the map data: a box around the demo region. */
    public static boolean isWithinRegion(double latitude, double longitude) {
        // All four bounds are inclusive. For example, (22.5, 114.0) is inside, and a latitude of
        // exactly 22.9 still counts.
        return latitude >= 22.4 && latitude <= 22.9 && longitude >= 113.7 && longitude <= 114.6;
    }

    /**
     * Both ':' and '/' become '_'. For example, "host:8080" and "user" give
     * "host_8080_user_logo.png".
     */
    public static String buildLogoName(String server, String account) {
        return (server + "_" + account).replace(':', '_').replace('/', '_') + "_logo.png";
    }

    // ---------------------------------------------------------------------------------------
    // Server address and session
    // ---------------------------------------------------------------------------------------

    /** server is the address typed at login: host or host:port, without a scheme. */
    public void setServerHost(String server) {
        host = server;
        serverAddr = server;
        String scheme = useHttps ? "https://" : "http://";
        // With no ":" in the address, the whole string is the host name.
        String hostName = server.split(":")[0];
        baseUrl = scheme + server + "/";
        serverUrl = baseUrl;
        secureBaseUrl = baseUrl;
        fileServer = baseUrl;
        wssBaseUrl = baseUrl;
        wsUrl = (useHttps ? "wss://" : "ws://") + server + "/";
        port6605Url = scheme + hostName + ":6605/";
        serverIp = hostName;
    }

    /** The address of the map/geocoder server; port 0 clears it. */
    public void buildHostUrl(int port, String lanHost, String httpsPort) {
        if (port == 0) {
            dirServer = "";
            dirPort = 0;
        } else {
            dirServer = (useHttps ? "https://" : "http://") + lanHost + ":" + (useHttps ? httpsPort : String.valueOf(port)) + "/";
            dirPort = port;
        }
        dirDomain = lanHost;
    }

    public void setGeoMode(boolean enabled) {
        geoMapEnabled = enabled;
    }

    /**
     * A null language falls back to the device locale. Any code beginning "zh" gives "tw" or "zh"
     * depending on traditionalChinese, and everything else, such as "fr", gives "en".
     */
    public String getLanguage() {
        String lang = language == null ? Locale.getDefault().getLanguage() : language;
        if (lang.startsWith("zh")) {
            return traditionalChinese ? "tw" : "zh";
        }
        return "en";
    }

    /** Logout: forgets the session and every table loaded for it. */
    public void clearCaches() {
        // Empties the vehicle, device, team and company maps, the two alarm lists, the address
        // cache and the filter ids. Other tables, such as deviceList and driverList, keep their
        // contents.
        jsessionId = "";
        appState = 0;
        filterIds.clear();
        vehicleList.clear();
        vehicleListEx.clear();
        vehicleMap.clear();
        deviceVehicleMap.clear();
        vehicleTeamMap.clear();
        companyMap.clear();
        specialAlarms.clear();
        alarms.clear();
        addressCache.clear();
        alarmCount = 0;
        loggedIn = false;
    }

    // ---------------------------------------------------------------------------------------
    // Map type (state) and coordinates
    // ---------------------------------------------------------------------------------------

    public int getState() {
        // The "state" read and written here is mapType, the same field every map predicate below
        // tests.
        return mapType;
    }

    public void setState(int state) {
        mapType = state;
    }

    /** Coordinate system asked of the server: 2 for the Baidu map, 1 otherwise. */
    public int getToMap() {
        // Any map type other than 2 asks for system 1. For example, mapType 8 gives 1.
        return mapType == 2 ? 2 : 1;
    }

    public boolean isBaiduMap() {
        return mapType == 2;
    }

    public boolean isOfflineGoogleMap() {
        return mapType == 8;
    }

    /**
     * Each isState* method compares mapType with one fixed value. Value 2 is also tested by
     * isBaiduMap, so the two always agree.
     */
    public boolean isStateOne() {
        return mapType == 1;
    }

    public boolean isStateTwo() {
        return mapType == 2;
    }

    public boolean isStateThree() {
        return mapType == 3;
    }

    public boolean isStateFour() {
        return mapType == 4;
    }

    public boolean isStateFive() {
        return mapType == 5;
    }

    public boolean isStateSix() {
        return mapType == 6;
    }

    public boolean isStateSeven() {
        return mapType == 7;
    }

    public boolean isStateTen() {
        return mapType == 10;
    }

    public boolean isStateEleven() {
        return mapType == 11;
    }

    public boolean isStateTwelve() {
        return mapType == 12;
    }

    // ---------------------------------------------------------------------------------------
    // Map and geocoder keys
    // ---------------------------------------------------------------------------------------

    public void applyGoogleKeys(String keys) {
        // The keys are stored and also loaded into the geocoder, which replaces whatever keys it
        // held.
        googleKeys = keys;
        addKeys(serviceHolder.geocoder, keys);
    }

    public void applyMapKeys(String keys) {
        // The keys are only stored, and no provider is touched.
        baiduMapKey = keys;
    }

    public void applyAiKeys(String keys) {
        // The keys are stored in bingMapKey and loaded into the bingGeocoder provider.
        bingMapKey = keys;
        addKeys(serviceHolder.bingGeocoder, keys);
    }

    public void applyBaiduKeys(String keys) {
        // The value goes to gaodeMapKey, declared below. Its initializer still runs at
        // construction, before any call can reach this method.
        gaodeMapKey = keys;
    }

    public void applyOfflineKeys(String keys) {
        weatherKey = keys;
    }

    public String gaodeMapKey = "";

    /**
     * reset runs before the keys are added. Each comma-separated key that is not empty is then
     * added as it is, without trimming: "a,,b" adds "a" and "b", and "" adds nothing.
     */
    private static void addKeys(app.webmap.GeocodeProvider provider, String keys) {
        provider.reset();
        for (String key : keys.split(",")) {
            if (!key.isEmpty()) {
                provider.addKey(key);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Addresses: cache keyed "lat,lng", filled by the geocoders
    // ---------------------------------------------------------------------------------------

    public String lookupAddress(double lat, double lng, String def) {
        // def is returned whenever the cache has no entry under the built key.
        String address = (String) addressCache.get(lat + "," + lng);
        return address == null ? def : address;
    }

    /**
     * Asks the geocoder for the address of a position, given as 1e-6 degrees (useDegrees false)
     * or as degrees.
     */
    public void requestAddress(int jingDu, int weiDu, boolean useDegrees, double lng, double lat) {
        // When useDegrees is false, the lng and lat arguments are ignored and recomputed from
        // micro-degrees. jingDu is the longitude: 114000000 gives 114.0. The query is sent again
        // for as long as the cache holds no entry for the key.
        if (!useDegrees) {
            lng = jingDu / 1000000.0;
            lat = weiDu / 1000000.0;
        }
        String key = lat + "," + lng;
        if (addressCache.get(key) == null) {
            serviceHolder.geocoder.queryAsync(lng, lat, key);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Vehicles, devices, teams, drivers
    // ---------------------------------------------------------------------------------------

    public VehicleInfo getVehicleByPlate(String vehiIdno) {
        // The guard is needed because ConcurrentHashMap.get throws on a null key.
        if (vehiIdno == null) {
            return null;
        }
        return (VehicleInfo) vehicleMap.get(vehiIdno);
    }

    /**
     * On a miss in deviceVehicleMap, vehicleList is scanned in order and the first vehicle whose
     * hasDevice matches is returned. The match is not stored in the map, so each later miss scans
     * again.
     */
    public VehicleInfo getVehicleByDevice(String devIdno) {
        if (devIdno == null) {
            return null;
        }
        VehicleInfo vehicle = (VehicleInfo) deviceVehicleMap.get(devIdno);
        if (vehicle == null) {
            for (int i = 0; i < vehicleList.size(); i++) {
                VehicleInfo v = (VehicleInfo) vehicleList.get(i);
                if (v.hasDevice(devIdno)) {
                    return v;
                }
            }
        }
        return vehicle;
    }

    /**
     * The team map is tried before the company map with the same id. The id must not be null,
     * since both are ConcurrentHashMaps.
     */
    public VehicleTeam getVehicleTeam(Integer id) {
        VehicleTeam team = (VehicleTeam) vehicleTeamMap.get(id);
        if (team == null) {
            team = (VehicleTeam) companyMap.get(id);
        }
        return team;
    }

    public DriverInfo getDriverInfo(Integer id) {
        if (id == null) {
            return null;
        }
        return (DriverInfo) driversById.get(id);
    }

    /**
     * A status whose device belongs to no known vehicle is dropped.
     */
    public void updateDeviceStatus(DeviceStatusInfo status) {
        VehicleInfo vehicle = getVehicleByDevice(status.getDevIdno());
        if (vehicle != null) {
            vehicle.setDeviceStatus(status);
        }
    }

    /** Applies a short GPS record (position, map position, online, status words) to its device. */
    public void updateDeviceGps(DeviceGpsLite gps) {
        // The record is applied only when the vehicle's current status belongs to this same
        // device. Otherwise, for example when the vehicle holds another device's status, it is
        // dropped. Position, map position, online flag, the four status words and the GPS time are
        // copied over.
        VehicleInfo vehicle = getVehicleByDevice(gps.getId());
        if (vehicle == null) {
            return;
        }
        DeviceStatusInfo status = vehicle.getStatus();
        if (status == null || !gps.getId().equals(status.getDevIdno())) {
            return;
        }
        status.setJingDu(gps.getLng());
        status.setWeiDu(gps.getLat());
        status.setMapJingDu(gps.getMlng());
        status.setMapWeiDu(gps.getMlat());
        status.setOnline(gps.getOl());
        status.setStatus1(gps.getS1());
        status.setStatus2(gps.getS2());
        status.setStatus3(gps.getS3());
        status.setStatus4(gps.getS4());
        status.setGpsTime(gps.getGt());
    }

    /** Queues a vehicle whose position was refreshed, for the GPS log. */
    public void enqueueFile(String vehiIdno, boolean online) {
        // Offline vehicles are not queued.
        if (online) {
            messageQueue.add(vehiIdno);
        }
    }

    public void setVehiDetail(VehiDetailSaveBean bean) {
        vehiDetail = bean;
    }

    // ---------------------------------------------------------------------------------------
    // Privileges and display fields
    // ---------------------------------------------------------------------------------------

    /** priviUserType 0 grants everything; otherwise priviUserVal lists the granted ids. */
    public boolean isAllowedType(String privi) {
        // The privilege ids are trimmed before comparing, but privi is not. With priviUserVal "1,
        // 5,9", privi "5" matches the trimmed " 5". A non-zero type with no list grants nothing.
        if (priviUserType == 0) {
            return true;
        }
        if (priviUserVal == null) {
            return false;
        }
        for (String id : priviUserVal.split(",")) {
            if (id.trim().equals(privi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids are kept in first-seen order without duplicates: "a,b,a" adds "a" and "b" once each.
     * Empty pieces are skipped and nothing is trimmed.
     */
    public void addUserIds(String ids) {
        for (String id : ids.split(",")) {
            if (!id.isEmpty() && !userIds.contains(id)) {
                userIds.add(id);
            }
        }
    }

    public boolean hasDisplayField(String id) {
        return userIds.contains(id);
    }

    // ---------------------------------------------------------------------------------------
    // Alarms
    // ---------------------------------------------------------------------------------------

    /**
     * A driving-safety alarm, grouped under its vehicle in alarms. The unread count (the badge) is
     * kept by the event list, which holds the safety alarms too, so this list does not add to it.
     */
    public void addAlarm(PushAlarmMsg msg, boolean first) {
        addToGroup(alarms, msg, first);
    }

    /** A driving-event alarm, grouped under its vehicle in specialAlarms. */
    public void addSpecialAlarm(PushAlarmMsg msg, boolean first) {
        addToGroup(specialAlarms, msg, first);
    }

    /**
     * The group is the first entry whose plate equals the message's plate. A message with a null
     * plate never matches, so each such message opens a new group. A new group goes to the front
     * when first is set and to the end otherwise.
     */
    private void addToGroup(List list, PushAlarmMsg msg, boolean first) {
        PushAlarmVehicleInfo group = null;
        for (int i = 0; i < list.size(); i++) {
            PushAlarmVehicleInfo item = (PushAlarmVehicleInfo) list.get(i);
            if (item.getVehiIDNO() != null && item.getVehiIDNO().equals(msg.getVehiIDNO())) {
                group = item;
                break;
            }
        }
        if (group == null) {
            group = new PushAlarmVehicleInfo();
            group.setVehiIDNO(msg.getVehiIDNO());
            if (first) {
                list.add(0, group);
            } else {
                list.add(group);
            }
        }
        group.addVehiAlarmInfo(msg, first);
        if (!msg.isRead()) {
            group.addReadArmNum();
            // This is an identity check, so only messages added through addSpecialAlarm raise
            // alarmCount. Unread safety alarms still raise the group's own count.
            if (list == specialAlarms) {
                alarmCount++;
            }
        }
        // The group's summary fields follow the newest message when first is set, otherwise only
        // its first message. For example, when two messages are appended, the group size is 1
        // after the first, so that message is copied, and 2 after the second, so the group keeps
        // the first one's fields.
        if (first || group.getmListPushAlarmMsg().size() == 1) {
            group.setAlarmGuid(msg.getAlarmGuid());
            group.setAlarmType(msg.getAlarmType());
            group.setAlarmTypeStr(msg.getAlarmTypeStr());
            group.setAlarmStatus(msg.getAlarmStatus());
            group.setAlarmSafeType(msg.getAlarmSafeType());
            group.setArmInfo(msg.getArmInfo());
            group.setArmPostion(msg.getArmPostion());
            group.setDevId(msg.getDevId());
            group.setDirverId(msg.getDriverId());
            group.setSpecialType(msg.getSpecialType());
            group.setTime(msg.getTime());
            group.setdJingDu(msg.getdJingDu());
            group.setdWeiDu(msg.getdWeiDu());
        }
        if (!msg.isRead()) {
            alarmListChanged = true;
        }
    }

    /** ADAS/DSM level-2 alarms (start codes). */
    public void initType1Codes() {
        // The codes are added to a set, so calling this again adds no duplicates.
        int[] codes = {601, 603, 605, 607, 609, 611, 613, 619, 621, 623, 625, 627, 633, 634, 635, 637,
                703, 705, 707, 709, 711, 729, 731, 733, 735, 737, 739, 741, 743};
        for (int code : codes) {
            type1Codes.add(code);
        }
    }

    /** ADAS/DSM level-1 alarms (start codes). */
    public void initType2Codes() {
        int[] codes = {600, 602, 604, 606, 608, 610, 612, 618, 620, 622, 624, 626,
                702, 704, 706, 708, 710, 728, 730, 732, 734, 736, 738, 740, 742};
        for (int code : codes) {
            type2Codes.add(code);
        }
    }

    /** Driving-behaviour safety alarms: tyre pressure, rapid speed changes, idling, overspeed. */
    public void initType3Codes() {
        int[] codes = {632, 720, 721, 722, 723, 724, 725, 726, 727, 744};
        for (int code : codes) {
            type3Codes.add(code);
        }
    }

    /** Safety level of an alarm type: 1 high, 2 middle, 3 low, 0 not a safety alarm. */
    public int getSafeType(Integer armType) {
        // The sets are checked in order 1, 2, 3, and the first that holds the type decides. The
        // three code lists share no values, so each type maps to exactly one level: 601 gives 1,
        // 600 gives 2, 720 gives 3 and 999 gives 0.
        if (armType == null) {
            return 0;
        }
        if (type1Codes.contains(armType)) {
            return 1;
        }
        if (type2Codes.contains(armType)) {
            return 2;
        }
        if (type3Codes.contains(armType)) {
            return 3;
        }
        return 0;
    }

    /** appPush lists the alarm types pushed to the app, separated by commas. */
    public void initFilterIds(String appPush) {
        // The map is cleared before parsing, and each id is stored as both key and value. " 1, ,3"
        // gives keys 1 and 3. A non-numeric id throws NumberFormatException and leaves only the
        // ids parsed before it.
        filterIds.clear();
        for (String id : appPush.split(",")) {
            if (!id.trim().isEmpty()) {
                int type = Integer.parseInt(id.trim());
                filterIds.put(type, type);
            }
        }
    }

    /**
     * The map itself is returned, so callers see every later initFilterIds.
     */
    public HashMap getFilterSet() {
        return filterIds;
    }

    // ---------------------------------------------------------------------------------------
    // Push channel
    // ---------------------------------------------------------------------------------------

    /** Starts the push service of a channel: 1 GeTui, 2 Firebase, 3 Honor, 4 HMS, 6 OPPO, 7 vivo, 8 Mi. */
    public void initPushService(int channel, SharedPreferences prefs, GViewerApp app, Context context) {
        // Channels without a case, 1 and 5 among them, fall back to the GeTui class. The class
        // must have a public no-argument constructor.
        String name;
        switch (channel) {
            case 2: name = "net.renvonia.cmsv7.push.google.GooglePushMeg"; break;
            case 3: name = "net.renvonia.cmsv7.push.honor.HonorPushMeg"; break;
            case 4: name = "net.renvonia.cmsv7.push.huawei.HmsPushMeg"; break;
            case 6: name = "net.renvonia.cmsv7.push.oppo.OppoPushMeg"; break;
            case 7: name = "net.renvonia.cmsv7.push.vivo.VivoPushMeg"; break;
            case 8: name = "net.renvonia.cmsv7.push.xiaomi.MiPushMeg"; break;
            default: name = "net.renvonia.cmsv7.push.getui.GeTuiPushMeg"; break;
        }
        try {
            // The app and context passed in, not this instance, go into the push object. Any
            // failure here, such as a missing class or a failed cast, is logged, and neither
            // pushChannelNum nor the saved preference changes.
            PushMegBase meg = (PushMegBase) Class.forName(name).newInstance();
            meg.mApp = app;
            meg.mContext = context;
            PushMegBase.setInstance(meg);
            meg.initPushAlarm();
            pushChannelNum = channel;
            // commit writes the preference synchronously before the method returns.
            prefs.edit().putInt("push_channel_num", channel).commit();
        } catch (Exception e) {
            logger.error("initPushService " + channel, e);
        }
    }

    /** Two seconds after initPushService: opens the alarm push of the started channel. */
    public void handleStatus(int channel, Handler handler, GViewerApp app, Context context) {
        // Alarm push is opened only when an instance was set and alarmPushEnabled is true.
        PushMegBase meg = PushMegBase.getInstance();
        if (meg != null && alarmPushEnabled) {
            meg.OpenPushAlarm();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Work queue and SDKs
    // ---------------------------------------------------------------------------------------

    public void executeAsync(Runnable task) {
        // Both methods hand work to the same pool, so neither orders its tasks relative to the
        // other's.
        threadPool.execute(task);
    }

    public void execute(Runnable task) {
        threadPool.execute(task);
    }

    /** 2: the share SDK, 4: the speech SDK. */
    public void initThirdPartySdk(int type) {
        // Only a flag is set. Any type other than 2 or 4 has no effect.
        if (type == 2) {
            sdkInitialized = true;
        } else if (type == 4) {
            speechInited = true;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Files
    // ---------------------------------------------------------------------------------------

    private String dir(String name) {
        // getExternalFilesDir can return null when external storage is unavailable, in which case
        // the folder is made under internal storage instead. mkdirs runs on every call.
        File dir = getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getPicturesPath() {
        // The path ends with "/", so getPhotoPath and the player's capture append a file name
        // directly.
        return dir("pictures") + "/";
    }

    public String getPhotoPath() {
        // host and userAccount are read at call time, so the name follows the current login.
        return getPicturesPath() + buildLogoName(host, userAccount);
    }

    public String getDownloadPath() {
        return dir("download");
    }

    /**
     * This returns the folder path without a trailing slash, and getDevInstallFile adds the "/"
     * itself.
     */
    public static String getDevInstallPath(Context context) {
        File dir = context.getExternalFilesDir("devInstall");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "devInstall");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String buildFileName(String vehiIdno, String fileName) {
        // For example, "V1" and "a.bin" give "V1_a.bin".
        return vehiIdno + "_" + fileName;
    }

    public String getDevInstallFile(Context context, String vehiIdno, String fileName) {
        return getDevInstallPath(context) + "/" + buildFileName(vehiIdno, fileName);
    }
}
