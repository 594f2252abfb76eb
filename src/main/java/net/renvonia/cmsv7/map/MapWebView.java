/*
 * Drives a map web page inside an Android WebView by loading javascript: URLs that call the page's
 * functions. setupWebView configures the view and, for map type 0, registers the JS bridge, loads
 * a page chosen by getMapUrl from the app's map settings and the device country, and starts a 300
 * ms timer. Each tick StatusTask posts MSG_TIMER_LOAD to StatusHandler, which asks the page
 * isLoadMapSuc() until CommonValueCallback sets mIsLoadMapSuc, then stops the timer and tells the
 * listener. Both vehicle update methods do nothing until that flag is set; static helpers turn
 * device coordinates into GeoPoint strings.
 */
package net.renvonia.cmsv7.map;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.util.GpsUtil;
import net.renvonia.common.util.JavascriptBuilder;

/**
 * Also serves as MyJavascriptInterface's click callback; MonitorOnclick just hands the clicked id
 * on to the MapViewListener.
 */
public class MapWebView implements MyJavascriptInterface.DeviceInfoOnClickCallback {

    private static final Logger logger = LoggerFactory.getLogger();

    private Activity mActivity;

    /**
     * Needs SetMapWebViewType first, since mType is read here, and like every WebView call it must
     * run on the UI thread. Resetting mIsLoadMapSuc and the callback lets a second call start
     * polling the new page from scratch.
     */
    @JavascriptInterface
    public void setupWebView() {
        mIsLoadMapSuc = false;
        mWebView.setWebChromeClient(new MyWebViewClient());
        mCommonValueCallback = new CommonValueCallback();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时拒绝加载
                handler.cancel();
                // The default handler also cancels, so the page stays unloaded after a certificate
                // error either way.
                super.onReceivedSslError(view, handler, error);
            }
        });

        // Type 0 is the vehicle map; any other value loads the bundled street-view page, which is
        // not polled, so nothing in this class raises mIsLoadMapSuc for it and vehicle updates are
        // dropped.
        if (mType == 0) {
            //注册JS回调接口
            MyJavascriptInterface javascriptInterface = new MyJavascriptInterface(this, this);
            // The bridge is exposed to page scripts under the name returned by getInterface().
            mWebView.addJavascriptInterface(javascriptInterface, javascriptInterface.getInterface());

            //加载地图页面
            String url = "";
            // The locale's two-letter country, such as "CN", selects the China variants in
            // getMapUrl.
            String country = mActivity.getResources().getConfiguration().locale.getCountry();
            url = getMapUrl(country);
            mWebView.loadUrl(url);

            runTimerLoad();
        } else {
            //加载assets目录下的街景页面
            String url = "file:///android_asset/baidu/baidu_streetview.html";
            mWebView.loadUrl(url);
        }
    }

    //0 map,1 streeview
    private int mType = 0;

    public void SetMapWebViewType(int type) {
        mType = type;
    }

    /**
     * Tests the app's map-kind flags in fixed order (Baidu, Google, Google tiles, OpenStreet
     * tiles, GaoDe, then Bing as fallback); server mode prefixes getServerAddress() to a path,
     * otherwise a bundled asset is used. Baidu always, and the others only for country "CN", set
     * mIsGpsFix. Example: Google, country "CN", server map off gives MAP_CN_URL + "?keys=" + the
     * server Google key.
     */
    protected String getMapUrl(String country) {
        String url;
        if (mGViewerApp.isMapBaidu()) {
            mIsGpsFix = true;
            if (mGViewerApp.isServerMap()) {
                url = mGViewerApp.getServerAddress() + "mobile/map/baidu/baidu.html";
            } else {
                url = MAP_BAIDU_URL;
            }
        } else if (mGViewerApp.isMapGoogle()) {
            if (country.equals("CN")) {
                mIsGpsFix = true;
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/google/gmap_cn.html";
                } else {
                    url = MAP_CN_URL + "?keys=" + mGViewerApp.getServerGoogleKey();
                }
            } else {
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/google/gmap.html";
                } else {
                    url = MAP_URL + "?keys=" + mGViewerApp.getServerGoogleKey();
                }
            }
        } else if (mGViewerApp.isMapGoogleTiles()) {
            if (country.equals("CN")) {
                mIsGpsFix = true;
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/googleTiles/gmap_cn.html";
                } else {
                    url = MAP_GOOGLETITLES_CN_URL;
                }
            } else {
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/googleTiles/gmap.html";
                } else {
                    url = MAP_GOOGLETITLES_URL;
                }
            }
        } else if (mGViewerApp.isMapOpenStreetTiles()) {
            if (country.equals("CN")) {
                mIsGpsFix = true;
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/openStreetTiles/gmap_cn.html";
                } else {
                    url = MAP_OPENSTREETTITLES_CN_URL;
                }
            } else {
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/openStreetTiles/gmap.html";
                } else {
                    url = MAP_OPENSTREETTITLES_URL;
                }
            }
        } else if (mGViewerApp.isMapGaoDe()) {
            // GaoDe and Bing load the same page whatever the country; the country test only
            // decides whether mIsGpsFix is set.
            if (country.equals("CN")) {
                mIsGpsFix = true;
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/gaodeMap/gaode.html";
                } else {
                    url = MAP_GAODE_URL;
                }
            } else {
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/gaodeMap/gaode.html";
                } else {
                    url = MAP_GAODE_URL;
                }
            }
        } else {
            if (country.equals("CN")) {
                mIsGpsFix = true;
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/bingMap/bing.html";
                } else {
                    url = MAP_BIND_URL;
                }
            } else {
                if (mGViewerApp.isServerMap()) {
                    url = mGViewerApp.getServerAddress() + "mobile/map/bingMap/bing.html";
                } else {
                    url = MAP_BIND_URL;
                }
            }
        }
        logger.log(Level.INFO, "getMapUrl:" + url);
        return url;
    }

    /**
     * Only stops load polling; the WebView itself is left as is.
     */
    public void freeMapView() {
        cancelTimerLoad();
        logger.log(Level.INFO, "freeMapView");
    }

    /**
     * Cancels any running timer first so two pollers never overlap; the first tick comes after 300
     * ms and then repeats every 300 ms. Timer runs on its own thread, hence the hand-off through
     * mHandler.
     */
    public void runTimerLoad() {
        cancelTimerLoad();
        mTimer = new Timer();
        mTimer.schedule(new StatusTask(), DELAY_TIMER_LOAD, DELAY_TIMER_LOAD);
    }

    public void cancelTimerLoad() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Nulling the field makes repeated cancels harmless.
        mTimer = null;
    }

    public MapWebView(WebView webView, Activity activity, MapViewListener listener) {
        mWebView = webView;
        mActivity = activity;
        mListener = listener;
        // The application object must be a GViewerApp, or this cast throws ClassCastException.
        mGViewerApp = (GViewerApp) activity.getApplication();
    }

    @Override
    public void MonitorOnclick(String idNo) {
        mListener.MonitorOnclick(idNo);
    }

    public Context getContext() {
        return mActivity.getBaseContext();
    }

    /**
     * Sends three calls in order: create the marker, then set its name, then its icon; a null
     * iconType is written as the text null.
     */
    public void insertVehicle(String vehicleNo, String title, Integer iconType) {
        mWebView.loadUrl("javascript:insertVehicle('" + escapeJs(vehicleNo) + "')");
        mWebView.loadUrl("javascript:setVehiName('" + escapeJs(vehicleNo) + "','" + escapeJs(title) + "')");
        mWebView.loadUrl("javascript:setVehiIcon('" + escapeJs(vehicleNo) + "', " + iconType + ")");
    }

    /**
     * Only renames an existing marker; unlike insertVehicle it creates nothing and sets no icon.
     */
    public void insertVehicleDriver(String vehicleNo, String title, Integer iconType) {
        mWebView.loadUrl("javascript:setVehiName('" + escapeJs(vehicleNo) + "','" + escapeJs(title) + "')");
    }

    /**
     * Both integers are passed to the page as quoted strings, e.g. StreetView('116','39').
     */
    public void enterStreetView(Integer jingDu, Integer weiDu) {
        mWebView.loadUrl("javascript:StreetView('" + jingDu + "','" + weiDu + "')");
    }
    /**
     * The last argument is always written as 0.
     */
    public void setVehiMenu(String vehicleNo, Integer iconType, String menu, Boolean ifalse){
        mWebView.loadUrl("javascript:setVehiMenu('" + escapeJs(vehicleNo) + "',"+iconType+",'"+escapeJs(menu)+"',0)");
    }

    /**
     * Backslashes are doubled before quotes and line breaks are escaped, so the backslashes added
     * later are not doubled again; e.g. it's becomes it\'s. String.valueOf turns null into the
     * text null, so this never throws.
     */
    private static String escapeJs(String s) {
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    public void hideAllVehicle() {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:hideAllVehicle()");
        mWebView.loadUrl(builder.toString());
    }

    public void openMarkCluster() {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:openMarkCluster()");
        mWebView.loadUrl(builder.toString());
    }

    public void closeMarkCluster() {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:closeMarkCluster()");
        mWebView.loadUrl(builder.toString());
    }

    public void deleteAllVehicle() {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:deleteAllVehicle()");
        mWebView.loadUrl(builder.toString());
    }


    public void batchUpdateVehicle() {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:batchUpdateVehicle()");
        mWebView.loadUrl(builder.toString());
    }

    /**
     * Builds the call addPositionMark with jingDu then weiDu as string arguments.
     */
    public void addPositionMark(String jingDu, String weiDu) {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:addPositionMark(");
        builder.appendString(jingDu);
        builder.appendSperator();
        builder.appendString(weiDu);
        builder.appendEnd();
        mWebView.loadUrl(builder.toString());
    }

    public void clearPositionMark() {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:clearPositionMark()");
        mWebView.loadUrl(builder.toString());
    }

    /**
     * Same call as updateVehicle, but parking here depends only on getParkTime() > 0 whatever the
     * speed, and realTime, not alarmType, picks the idle or park label. Without hasTime, a parked
     * vehicle shows the park text in place of the speed.
     */
    public void updateVehicleTrackPlay(String vehicleNo, int alarmType, DeviceStatusInfo status,
                                       boolean ifUpdate, boolean hasTime, int index,
                                       boolean realTime) {
        // Calls are dropped until the page has reported itself loaded.
        if (!mIsLoadMapSuc) return;
        // A null status or one without valid GPS sends nothing.
        if (status != null && status.isGpsValid()) {
            String speed = "";
            String parkIdleTime = "";
            boolean ifParkIdle = false;

            if (!hasTime) {
                Integer tempspeed = status.getSpeed();
                if (tempspeed != 0) {
                    GpsUtil.getSpeedString(mGViewerApp, status.getSpeed(), status.getStatus1());
                }

                speed = GpsUtil.getSpeedString(mGViewerApp, status.getSpeed(), status.getStatus1());

                if (status.getParkTime() > 0) {
                    ifParkIdle = true;
                }
                if (ifParkIdle) {
                    if (realTime) {
                        parkIdleTime = "(" + mActivity.getString(R.string.veh_idle_time) + GpsUtil.formatSecond2TimeEx(status.getParkTime(), mGViewerApp) + ")";
                    } else {
                        parkIdleTime = "(" + mActivity.getString(R.string.veh_park_time) + GpsUtil.formatSecond2TimeEx(status.getParkTime(), mGViewerApp) + ")";
                    }
                }
            }
            JavascriptBuilder builder = new JavascriptBuilder("javascript:updateVehicle(");
            builder.appendString(vehicleNo);
            builder.appendSperator();
            // Needs usable coordinates in status: getGeoPoint returns null when neither the map
            // strings nor both integer values qualify.
            GeoPoint geoPoint = getGeoPoint(status);
            builder.appendString(geoPoint.jingDu);
            builder.appendSperator();
            builder.appendString(geoPoint.weiDu);
            builder.appendSperator();
            // Rounds getHuangXiang() to the nearest multiple of 45 and sends the count: 100 gives
            // 2 remainder 10, so 2; 23 gives 0 remainder 23, so 1; 350 gives 7 remainder 35, so 8.
            int off = status.getHuangXiang() / 45;
            int roff = status.getHuangXiang() % 45;
            int result = off;
            if (roff > 22) {
                result = off + 1;
            }
            builder.appendInteger(result);
            builder.appendSperator();
            builder.appendInteger(alarmType);
            builder.appendSperator();
            if (ifParkIdle) {
                builder.appendString(parkIdleTime);
            } else {
                builder.appendString(speed);
            }
            builder.appendSperator();
            builder.appendString(status.getGpsTime());

            // The trailing argument varies: with hasTime the GPS time is sent again with a </br>,
            // without it the park text with </br> only when parked, and otherwise the call ends
            // after the time, so the page receives seven or eight arguments.
            if (!hasTime) {
                if (ifParkIdle) {
                    builder.appendSperator();
                    builder.appendString(parkIdleTime + "</br>");
                }
            } else {
                builder.appendSperator();
                builder.appendString(status.getGpsTime() + "</br>");
            }
            builder.appendEnd();

            String getInit = builder.toString();
            mWebView.loadUrl(getInit);
            //选中
            if (ifUpdate) {
                // With ifUpdate the vehicle is also selected, after its marker data has been sent.
                mWebView.loadUrl("javascript:selectVehicleEx('" + escapeJs(vehicleNo) + "');");
            }
        }
    }

    /**
     * Parking here needs both speed 0 and getParkTime() > 0, and alarmType picks the text: 9 the
     * idle label, 10 the park label. Example: speed 0, park time 125, alarmType 10 sends "(" +
     * park label + formatted time + ")" instead of the speed.
     */
    public void updateVehicle(String vehicleNo, int alarmType, DeviceStatusInfo status, boolean ifUpdate, boolean hasTime, int index) {
        if (!mIsLoadMapSuc) return;
        if (status != null && status.isGpsValid()) {
            JavascriptBuilder builder = new JavascriptBuilder("javascript:updateVehicle(");
            builder.appendString(vehicleNo);
            builder.appendSperator();
            GeoPoint geoPoint = getGeoPoint(status);
            builder.appendString(geoPoint.jingDu);
            builder.appendSperator();
            builder.appendString(geoPoint.weiDu);
            builder.appendSperator();
            int off = status.getHuangXiang() / 45;
            int roff = status.getHuangXiang() % 45;
            int result = off;
            if (roff > 22) {
                result = off + 1;
            }
            builder.appendInteger(result);
            builder.appendSperator();
            builder.appendInteger(alarmType);
            builder.appendSperator();

            String speed = "";
            String parkIdleTime = "";
            boolean ifParkIdle = false;

            if (!hasTime) {
                Integer tempspeed = status.getSpeed();
                if (tempspeed != 0) {
                    GpsUtil.getSpeedString(mGViewerApp, status.getSpeed(), status.getStatus1());
                }

                speed = GpsUtil.getSpeedString(mGViewerApp, status.getSpeed(), status.getStatus1());

                if (status.getSpeed() == 0 && status.getParkTime() > 0) {
                    ifParkIdle = true;
                }
                if (ifParkIdle) {
                    if (alarmType == 9) {
                        parkIdleTime = "(" + mActivity.getString(R.string.veh_idle_time) + GpsUtil.formatSecond2TimeEx(status.getParkTime(), mGViewerApp) + ")";
                    } else if (alarmType == 10) {
                        parkIdleTime = "(" + mActivity.getString(R.string.veh_park_time) + GpsUtil.formatSecond2TimeEx(status.getParkTime(), mGViewerApp) + ")";
                    }
                }
            }

            // A parked vehicle with an alarmType other than 9 or 10 keeps parkIdleTime empty, so
            // an empty string is sent where the speed would go.
            if (ifParkIdle) {
                builder.appendString(parkIdleTime);
            } else {
                builder.appendString(speed);
            }

            builder.appendSperator();
            builder.appendString(status.getGpsTime());

            // Trailing argument rules match updateVehicleTrackPlay.
            if (!hasTime) {
                if (ifParkIdle) {
                    builder.appendSperator();
                    builder.appendString(parkIdleTime + "</br>");
                }
            } else {
                builder.appendSperator();
                builder.appendString(status.getGpsTime() + "</br>");
            }
            builder.appendEnd();

            mWebView.loadUrl(builder.toString());
            //选中
            if (ifUpdate) {
                mWebView.loadUrl("javascript:selectVehicleEx('" + escapeJs(vehicleNo) + "');");
            }
        }
    }

    /**
     * Counts calls since the last zero: any non-zero value adds one regardless of its size, e.g.
     * 5, 5, 0 gives 1, 2, 0.
     */
    public void setParkStatusTime(int idleParkTime) {
        if (idleParkTime == 0) {
            mParkStatusTime = 0;
        } else {
            mParkStatusTime++;
        }
    }

    public int getParkStatusTime() {
        return mParkStatusTime;
    }

    private int mParkStatusTime;

    /**
     * Splits a second count into zero-padded fields: 3725 gives 01:02:05. Hours are not capped, so
     * 90000 gives 25:00:00.
     */
    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    /**
     * Posts to the UI thread, so unlike the other senders it may be called from any thread, such
     * as the one running JavaScript bridge calls.
     */
    public void selectVehicle(final String idno) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                mWebView.loadUrl("javascript:selectVehicleEx('" + escapeJs(idno) + "');");
            }
        });
    }

    public void deleteVehicle(String vehicleNo) {
        mWebView.loadUrl("javascript:deleteVehicle('" + escapeJs(vehicleNo) + "');");
    }

    /**
     * Uses the app-wide getGpsFix() setting to decide whether the map strings are preferred.
     */
    public GeoPoint getGeoPoint(DeviceStatusInfo status) {
        return getGeoPoint(mGViewerApp.getGpsFix(), status.getJingDu(), status.getWeiDu(),
                status.getMapJingDu(), status.getMapWeiDu());
    }

    /**
     * Static form for callers without an instance, taking that setting as an argument.
     */
    public static GeoPoint getGeoPoint(DeviceStatusInfo status, boolean getGpsFix) {
        return getGeoPoint(getGpsFix, status.getJingDu(), status.getWeiDu(),
                status.getMapJingDu(), status.getMapWeiDu());
    }

    /**
     * Treats value as a count of millionths: 116397128 gives "116.397128". The fraction is padded
     * to six digits and the sign is added by hand because the integer part may be zero: -5000
     * gives "-0.005000". A null value fails on unboxing.
     */
    public static String formatGeoPoint(Integer value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setGroupingUsed(false);
        String left = format.format(Math.abs(value % 1000000));
        if (left.length() < 6) { // 不足6位补零
            int t = 6 - left.length();
            for (int i = 0; i < t; i++) {
                left = "0" + left;
            }
        }
        String right = (value < 0 ? "-" : "") + format.format(Math.abs(value / 1000000));
        String result = right + "." + left;
        return result.replace(',', '.');
    }

    /**
     * Map strings win only when the flag is set and both are non-empty and differ from the exact
     * texts "0.0" and "0,0"; decimal commas become dots, e.g. "113,25" becomes "113.25". Otherwise
     * both integers are formatted, and if either is null there is no point and null is returned.
     */
    public static GeoPoint getGeoPoint(boolean getGpsFix, Integer jingdu, Integer weidu, String mapJingDu, String mapWeiDu) {
        if (getGpsFix && mapJingDu != null && mapWeiDu != null && !mapJingDu.isEmpty() && !mapWeiDu.isEmpty()
                && !mapJingDu.equals("0.0") && !mapJingDu.equals("0,0") && !mapWeiDu.equals("0.0") && !mapWeiDu.equals("0,0")) {
            String weiDuStr = mapWeiDu.replace(',', '.');
            String jingDuStr = mapJingDu.replace(',', '.');
            return new GeoPoint(jingDuStr, weiDuStr);
        }
        if (jingdu != null && weidu != null) {
            return new GeoPoint(formatGeoPoint(jingdu), formatGeoPoint(weidu));
        }
        return null;
    }

    /**
     * The id is written unquoted, so the page receives a number.
     */
    public void insertMarker(Integer id) {
        mWebView.loadUrl("javascript:insertMarker(" + id + ")");
    }

    /**
     * The page receives nine arguments in this fixed order, which is the contract with the page's
     * updateMarker function.
     */
    public void updateMarker(Integer id, Integer mapType, String jingDu, String weiDu,
                             String label, Integer iconId, String content, Integer bkColor,
                             Integer scaleLevel) {
        JavascriptBuilder builder = new JavascriptBuilder("javascript:updateMarker(");
        builder.appendInteger(id);
        builder.appendSperator();
        builder.appendInteger(mapType);
        builder.appendSperator();
        builder.appendString(jingDu);
        builder.appendSperator();
        builder.appendString(weiDu);
        builder.appendSperator();
        builder.appendString(label);
        builder.appendSperator();
        builder.appendInteger(iconId);
        builder.appendSperator();
        builder.appendString(content);
        builder.appendSperator();
        builder.appendInteger(bkColor);
        builder.appendSperator();
        builder.appendInteger(scaleLevel);
        builder.appendEnd();
        mWebView.loadUrl(builder.toString());
    }

    public void selectMarker(Integer id) {
        mWebView.loadUrl("javascript:selectMarker(" + id + ")");
    }

    public void deleteMarker(Integer id) {
        mWebView.loadUrl("javascript:deleteMarker(" + id + ")");
    }

    /**
     * Installed as the chrome client in setupWebView; alerts get the default handling.
     */
    final class MyWebViewClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Runs on the Timer thread, so it only posts MSG_TIMER_LOAD and leaves WebView work to
     * mHandler.
     */
    final class StatusTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = MSG_TIMER_LOAD;
            mHandler.sendMessage(message);
        }
    }

    /**
     * evaluateJavascript reports the result JSON-encoded, so only a boolean true from
     * isLoadMapSuc() arrives as the text true; a string "true" would come quoted and not match.
     * The flag is never cleared here.
     */
    final class CommonValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String s) {
            if (s.equalsIgnoreCase("true")) {
                mIsLoadMapSuc = true;
            }
        }
    }

    /**
     * On each tick it queries the page while the flag is false; once set, the next tick stops the
     * timer and calls onLoadMapSuc, so notification lags by up to one 300 ms period. The
     * pre-KitKat loadUrl route returns no value, so it cannot raise the flag through this handler.
     */
    final class StatusHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_LOAD) {
                if (!mIsLoadMapSuc) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("isLoadMapSuc()", mCommonValueCallback);
                    } else {
                        mWebView.loadUrl("javascript:isLoadMapSuc()");
                    }
                } else {
                    cancelTimerLoad();
                    if (mListener != null) mListener.onLoadMapSuc();
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Receives the load-complete signal and vehicle clicks forwarded from the JS bridge.
     */
    public interface MapViewListener {
        void onLoadMapSuc();

        void MonitorOnclick(String idno);
    }

    public final static int MSG_TIMER_LOAD = 1;
    /**
     * Milliseconds, used as both the first delay and the period of the load poll.
     */
    public final static int DELAY_TIMER_LOAD = 300;
    /**
     * Bundled page addresses; getMapUrl picks among several of them when server maps are off.
     */
    public final static String MAP_BIND_URL = "file:///android_asset/bing/bing.html";
    public final static String MAP_BIND_HTTPS_URL = "file:///android_asset/bing/bing-https.html";
    public final static String MAP_OPENSTREETTITLES_CN_URL = "file:///android_asset/openStreetTiles/gmap_cn.html";
    public final static String MAP_OPENSTREETTITLES_URL = "file:///android_asset/openStreetTiles/gmap.html";
    public final static String MAP_GOOGLETITLES_CN_URL = "file:///android_asset/googleTiles/gmap_cn.html";
    public final static String MAP_GOOGLETITLES_URL = "file:///android_asset/googleTiles/gmap.html";
    public final static String MAP_URL = "file:///android_asset/google/gmap.html";
    public final static String MAP_CN_URL = "file:///android_asset/google/gmap_cn.html";
    public final static String MAP_BAIDU_URL = "file:///android_asset/baidu/baidu.html";
    public final static String MAP_GAODE_URL = "file:///android_asset/gaode/gaode.html";
    public final static String MAP_GAODE_HTTPS_URL = "file:///android_asset/gaode/gaode-https.html";
    public final static String MAP_GAODEMAP_URL = "file:///android_asset/gaodeMap/gaode.html";

    private WebView mWebView;
    private MapViewListener mListener;
    /**
     * Created when the object is built, so the constructor must run on a thread with a Looper,
     * normally the UI thread; messages are handled on that thread.
     */
    private Handler mHandler = new StatusHandler();
    private Timer mTimer;
    /**
     * Raised by getMapUrl for Baidu and for China-country pages.
     */
    private Boolean mIsGpsFix = false;

    /**
     * Replaced by a fresh instance in setupWebView.
     */
    private CommonValueCallback mCommonValueCallback = new CommonValueCallback();
    /**
     * Set by CommonValueCallback once the page answers true; both vehicle update methods check it
     * first.
     */
    public Boolean mIsLoadMapSuc = false;
    private GViewerApp mGViewerApp;
}
