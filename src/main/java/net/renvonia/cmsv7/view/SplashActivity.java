/*
 * Runs app start-up. It logs the user in against the configured server, copies server-side
 * settings into the shared GViewerApp object and into shared preferences, loads vehicle, team and
 * driver data, and then opens MainActivity. onCreate hands this activity's final lists and maps to
 * the app object, so anything the helpers add later is visible through the app without
 * reassigning. Each network request passes this activity to a callback object. Each static helper
 * takes the activity and one parsed JSON object and updates one group of settings. The version
 * check either shows an update dialog or continues to requestDeviceList, and saveLoginCredentials
 * persists the account and ends the splash.
 */
package net.renvonia.cmsv7.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lists.ListUtils;

import listener.ShowDialogTask;
import listener.BeforeLoginCallback;
import listener.VehicleListCallback;
import listener.DeviceListCallback;
import listener.DevStatusCallback;
import listener.LoginCallback;
import listener.WebPortCallback;
import listener.UpdateDialogTask;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.CerEnterOcrKey;
import net.renvonia.cmsv7.bean.MapTypeBean;
import net.renvonia.cmsv7.bean.ServerClientAddrBean;
import net.renvonia.cmsv7.model.BannerInfo;
import net.renvonia.cmsv7.model.BannerLiteInfo;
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

import geo.GeoPoint;

import crypto.CipherUtil;

import lifecycle.ActivityUtil;

import config.AppConfig;

import okhttp3.FormBody;

import alarm.AlarmHandler;

import common.DateUtils;
import common.CoordinateUtil;

import res.StringRes;
import res.IdRes;
import res.LayoutRes;

import status.VehicleStatusUtil;

import http.HttpUtil;

import sort.ItemSortComparator;

/**
 * Keeps start-up state in public fields so the callback objects built with SplashActivity.this and
 * the static helpers can read and fill it. The collections are final because onCreate shares these
 * same instances with GViewerApp.
 */
public class SplashActivity extends Activity{
	public static final Logger LOG = LoggerFactory.getLogger();
	
	/**
	 * Download file name from the version response; checkVersionUpdate also copies it to
	 * app.verFile.
	 */
	public String verFile;
	public TextView promptView;
	public GViewerApp app;
	/**
	 * While this is null, the back key finishes the splash directly instead of falling through to
	 * the default key handling.
	 */
	public AlertDialog exitDialog;
	public final Handler uiHandler = new Handler();
	public ProgressDialog progressDialog;
	public Context appContext = null;
	
	/**
	 * Driver records keyed by driver id here and by vehicle id in the next map. parseDriverInfo
	 * fills both, and a later driver with the same key replaces the earlier one.
	 */
	public final HashMap driversById = new HashMap();
	public final HashMap driversByVid  = new HashMap();
	/**
	 * Shared with the app as app.deviceMap and app.teamMap in onCreate. parseVehicleList builds
	 * its own local device map rather than filling this one.
	 */
	public final HashMap deviceMap = new HashMap();
	public final HashMap teamMap = new HashMap();
	/**
	 * Filled by readMapShield and loadBanners and exposed to the app as app.mapTypes and
	 * app.banners.
	 */
	public final ArrayList mapTypeList = new ArrayList();
	public final ArrayList bannerList = new ArrayList();

	public SharedPreferences prefs;
	/**
	 * Server version code remembered from the previous run under SERVER_VERCODE. onCreate reads it
	 * with 0 when it is absent, and checkVersionUpdate compares the newly advertised code against
	 * it.
	 */
	public Integer serverVerCode;
	
	/**
	 * OCR credential sets built by readOcrKeys and shared with the app as app.ocrKeys.
	 */
	public final ArrayList ocrKeyList = new ArrayList();	
	/**
	 * Identifier sent as appId at login. onCreate reads it from push_alarm_uuid, and
	 * sendLoginRequest generates and saves one when it is empty, so the same value is reused
	 * across launches.
	 */
	public String pushUuid;
	/**
	 * Both start as app.defaultPushType in onCreate. sendLoginRequest may lower pushType to 1 but
	 * always sends lastPushType unchanged as pushTypeEx.
	 */
	public int pushType = 0;
	public int lastPushType = 0;
	public AlarmHandler helper;
	
	/**
	 * Favourite report entries from loadCollectItems, followed by the four groups that
	 * addReportLite sorts report pages into by id.
	 */
	public final ArrayList collectItemList = new ArrayList();
	public final ArrayList reportGroupOne = new ArrayList();
	public final ArrayList reportGroupTwo = new ArrayList();
	public final ArrayList reportGroupThree = new ArrayList();
	public final ArrayList reportGroupOptional = new ArrayList();
	/**
	 * Fleet counters. parseVehicleList resets them, fillDeviceStatus or the newer-server online
	 * check raises them, and they are then copied to the app.
	 */
	public int onlineCount = 0;
	public int speedCount = 0;
	public int parkingCount = 0;
	public int alarmCount = 0;
	public int invalidGpsCount = 0;
	public int idleCount = 0;
	public JSONObject configJson = null;
	public boolean loginCompleted = false;
	public JSONObject mapJson = null;
	public int pendingCount = 0;
	public AlertDialog loginDialog = null;
    /**
     * One-shot SMS verification code. sendLoginRequest appends it to the next login URL and then
     * clears it, so each code is sent at most once.
     */
    public String smsCode = "";
    /**
     * Appended to AppConfig.prefix in onCreate together with GViewerApp.configSuffix.
     */
    public final String cipherAlgorithm = "Aes";
    /**
     * Static, so the prefix suffixes are appended only once per process even when the splash is
     * created again. Without it, the prefix would grow on every launch.
     */
    private static boolean prefixApplied = false;

	public long timeStart;
	public long timeEnd;

	/**
	 * Compares the server's advertised version code with the installed package's versionCode, then
	 * either shows the update dialog or carries on to the device list. If the package lookup
	 * fails, the installed code stays -1, so any non-negative server code counts as newer.
	 * Example: server 120 and installed 118 set hasUpdate; with updateIgnored false,
	 * UpdateDialogTask is posted to the UI thread with the version name. With updateIgnored true,
	 * requestDeviceList runs instead.
	 */
	public static void checkVersionUpdate(final SplashActivity activity, JSONObject verJson) {
		GViewerApp app = activity.app;
		int serverVer = 0;
		boolean hasUpdate = false;  
		String verName = "";
		try {			
			serverVer = verJson.getIntValue("verCode");
			verName = verJson.getString("verName");
			activity.verFile = verJson.getString("verFile");
			
			app.versionName = verName;
			app.verFile = activity.verFile;

			// Stays -1 when the package cannot be found, which makes any non-negative server code
			// count as an update.
			int ver = -1;
			try{				
				PackageManager pMan = activity.getPackageManager();
		        PackageInfo pInf = pMan.getPackageInfo(GViewerApp.packageName, 0);
				ver = pInf.versionCode;
			}catch(PackageManager.NameNotFoundException e){
			}
			if (serverVer > ver) {
				hasUpdate = true;				
			}			
			
			// A version different from the stored one clears the user's ignore choice and records
			// the new code, so ignoring an update lasts only until the server advertises another
			// version. A JSON error before this point skips the step and leaves hasUpdate false.
			if(serverVer != activity.serverVerCode){
				app.updateIgnored = false;
				
				SharedPreferences.Editor editor = activity.prefs.edit();  
				editor.putBoolean("update_ignore", app.updateIgnored);
				editor.putInt("SERVER_VERCODE", serverVer);
				editor.commit();				
			}
						
		} catch (JSONException e) {
			LOG.info("checkUpdate JSONException: " + e.getMessage());
		}
		try{
			if(hasUpdate && !app.updateIgnored){
				LOG.info("checkUpdate doNewVersionUpdate");
				activity.runOnUiThread(new UpdateDialogTask(6, activity, verName));				
			}else{
				LOG.info("checkUpdate loadDeviceList");
				activity.requestDeviceList();
			}
		}
		catch(Exception e)
		{
			// If posting the dialog throws, start-up still continues to the device list instead of
			// stopping on the splash.
			LOG.info("doNewVersionUpdate Exception: " + e.getMessage());
			activity.requestDeviceList();
		}
	}
	
	/**
	 * Stores the logo address and its MD5 on the app. The two reads sit in separate try blocks, so
	 * a missing md5 does not lose the logo path. If conversion fails, logoPath falls back to the
	 * raw string, or to empty if the read itself failed.
	 */
	public static void loadLogo(SplashActivity activity, JSONObject logoJson) {
		GViewerApp app = activity.app;
		String url = "";
		try{
			url = logoJson.getString("logo");
			
			app.logoPath = DateUtils.toStr(url);
		
		} catch (JSONException e) {
			app.logoPath = url;
			LOG.info("loadLogoPath JSONException " + e.getMessage());
		}
		try{
			String md5Logo = logoJson.getString("md5");
			app.logoMd5 = md5Logo;		
			
		}catch(JSONException e){
			LOG.info("md5Logo JSONException " + e.getMessage());			
		}
	}
	
	/**
	 * Copies the enableStrongPassword flag to the app. On a JSON error the app keeps whatever
	 * value it already had.
	 */
	public static void readStrongPassword(final SplashActivity activity, JSONObject strongPwdJson) {		
		try{
			int	enable = strongPwdJson.getIntValue("enableStrongPassword");
			activity.app.enableStrongPassword = enable;
		}
		catch(JSONException e)
		{
			LOG.info("getStrongPwd enableStrongPassword JSONException " + e.getMessage());
		}
	}	
	
	/**
	 * Reads allowUpdatePwd as text and stores the parsed number, so "1" becomes 1. A null or empty
	 * value gives 0, and a JSON error also gives 0.
	 */
	public static void readAllowUpdatePwd(final SplashActivity activity, JSONObject allowUpdatePwdJson) {		
		GViewerApp app = activity.app;
		try{
			int allow = 0;
			String allowUpdatePwd = allowUpdatePwdJson.getString("allowUpdatePwd");
			if (allowUpdatePwd != null && !allowUpdatePwd.isEmpty()) {
				allow = Integer.parseInt(allowUpdatePwd);
			}
			app.allowUpdatePwd = allow;
		}
		catch(JSONException e)
		{
			app.allowUpdatePwd = 0;
			LOG.info("getAllowUpdatePwd JSONException " + e.getMessage());
		}
	}

	/**
	 * Builds the list of map types the user can pick. mapShield is a bitmask over candidate
	 * indexes, and the number of bits checked depends on the server version: 11 above 6.0, 10
	 * above 2.0, and 4 otherwise. Index 7 is never offered. Each offered entry gets an nBit equal
	 * to its position among the unhidden candidate indexes. This can differ from its list
	 * position, because candidates that fail their own condition still use up a number.
	 */
	public static void readMapShield(final SplashActivity activity, JSONObject mapShieldJson) {
		GViewerApp app = activity.app;
		ArrayList mapTypeList = activity.mapTypeList;
		double ver = app.serverVersion;
		int serverType = 0;
		int maxShield = 10;
		int realType = 0;
		boolean bFirstDefaultMap = false;
		boolean enableVietMap = GViewerApp.vietmapEnabled;
		try{
			serverType = mapShieldJson.getIntValue("mapShield");
		    int value = serverType;
		    // realType is the map type currently chosen on the app; the branches below remap it
		    // for older servers.
		    realType = app.getMapType();
		    
		    int mapID = 0;
		    if (ver > 6.0)
		    {
		    	maxShield = 11;
		    }
		    else if(ver > 2.0){
		    	// Between 2.0 and 6.0, type 18 is mapped to 2 on the app only, without saving it
		    	// to preferences.
		    	if(realType == 18){
		    		app.setMapType(2);
		    		realType = 2;
		    	}
		   	}
		   	else
		   	{
		        // On servers at 2.0 or below, stored types 11 and 10 or 18 are mapped to 1 and 2.
		        // The result is written back to map_type so the choice survives restarts.
		        if(realType >= 10){
		        	if(realType == 11){
		        		realType = 1;
		        	}
		        	else if(realType == 10 || realType == 18)
		        	{
		        		realType = 2;
		        	}
		        }
		        
		        app.setMapType(realType);

		        SharedPreferences.Editor editor = activity.prefs.edit();
		        editor.putInt("map_type", app.getMapType());
		        editor.commit();
		        
		        maxShield = 4;
		    }

		   	// isType becomes true when the currently chosen map is itself hidden: bit 0 is set
		   	// while realType is 2, or bit 1 is set while realType is 1.
		   	boolean isType = false;
		   	for(int idx = 0; idx < maxShield; idx++){
		   		// a set bit hides the map type at that index
		   		boolean bMapEnable = (((value >> idx) & 1) > 0) ? true:false;
		   		if(bMapEnable){
		   			if(idx == 0){
		   				if(idx == (realType - 2)){
		   					isType = true;
		   				}
		   			}else if(idx == 1){
		   				if(idx == realType){
		   					isType = true;
		   				}
		   			}
		   		}	   		
		   		else
		   		{
		   			// Index 7 is skipped entirely and does not advance mapID.
		   			if(idx <= 6 || idx >= 8)
		   			{		   			
				   		MapTypeBean info = new MapTypeBean();
				   		boolean addMapType = false;
				   		if(idx == 0){
				   			// Baidu
			                info.setMapType(2);
			                info.setMapStr(activity.getString(StringRes.map_baidu));
			                addMapType = true;
				   		}else if(idx == 1){
			                // Index 1 offers map_google on servers at 2.0 or below, and
			                // map_vietmap on newer ones only when vietmapEnabled is set. No
			                // setMapType call is made for this entry.
			                if (maxShield == 4)
			                {
			                    info.setMapStr(activity.getString(StringRes.map_google));
			                    addMapType = true;
			                }
			                else
			                {
			                	if(enableVietMap){
			                    	info.setMapStr(activity.getString(StringRes.map_vietmap));
			                    	addMapType = true;
			                    }
			                }
			            }else if(idx == 2){
			            	// Bing
			            	info.setMapType(3);
			            	info.setMapStr(activity.getString(StringRes.map_bing));
			            	addMapType = true;
			            }			   			
				   		else if (idx == 3) {
					   		info.setMapType(4);
					   		info.setMapStr(activity.getString(StringRes.map_gaoDe));
					   		addMapType = true;
				   		}				   		
				   		else if (idx == 4) {
			            	// The two offline entries are offered only when offline maps are
			            	// enabled. Otherwise their index still advances mapID.
			            	if(app.offlineMapEnabled){
					            // Baidu offline
					            info.setMapType(7);
					            info.setMapStr(activity.getString(StringRes.map_baidu_offline));
					           	addMapType = true;
			            	}
				        }			   		
				   		else if (idx == 5) {
			            	if(app.offlineMapEnabled){
					            // Google offline
					            info.setMapType(8);
					            info.setMapStr(activity.getString(StringRes.map_google_offline));
					           	addMapType = true;
			            	}
				        }
				   		else if (idx == 6) {  
					   		info.setMapType(12);
					        info.setMapStr(activity.getString(StringRes.map_siwei));
					        addMapType = true;
				   		}				   		
				   		else if (idx == 8) {
					   		info.setMapType(10);
					        info.setMapStr(activity.getString(StringRes.map_OSM));
					        addMapType = true;
				   		}
				   		else if (idx == 9) {
				   			// Records that the map_GoogleTitles entry was offered, so the
				   			// reordering after the loop runs.
				   			bFirstDefaultMap = true;
				           	info.setMapType(11);
				           	info.setMapStr(activity.getString(StringRes.map_GoogleTitles));
				           	addMapType = true;
				   		}
				   		else if (idx == 10) {
					   		info.setMapType(18);
					        info.setMapStr(activity.getString(StringRes.map_tiandi));
					        addMapType = true;
				   		}
			            // mapID advances for every candidate index, whether or not an entry was
			            // added. Example: all bits clear, server above 6.0, offline maps and
			            // Vietmap off. Before the renumbering below, map_baidu gets 0, map_bing 2,
			            // map_gaoDe 3, map_siwei 6, map_OSM 7, map_GoogleTitles 8 and map_tiandi
			            // 9.
			            if (addMapType) {
			            	info.setnBit(mapID);
			            	mapTypeList.add(info);
			            }
			            mapID++;
		   			}
		   		}		   		
		   	}
		   	
		   	// When every candidate was hidden or unavailable, the map_baidu entry is added anyway
		   	// so the list is never empty. defaultMapAdded tells the app that this entry was
		   	// forced.
		   	if(mapTypeList.size() == 0)
		   	{
		   		MapTypeBean info = new MapTypeBean();
		   		info.setnBit(0);
		   		info.setMapType(2);
		   		info.setMapStr(activity.getString(StringRes.map_baidu));
		   		mapTypeList.add(info);
		   		app.defaultMapAdded = true;
		   	}
		   	else
		   	{
		   		app.defaultMapAdded = false;
		   	}
		   	
		   	// If the current map is hidden, the app switches to whatever entry is first in the
		   	// list.
		   	if(isType){
		   		MapTypeBean info = (MapTypeBean)mapTypeList.get(0);
		   		app.setMapType(info.getMapType());
		   	}
		        	
	    	LOG.info("hy "+serverType);
		    
		}	   			   	
		catch(JSONException e){
			// no shield value: offer every map type
			int maxCount;
			// Without a readable mapShield value nothing is hidden. On servers at 2.0 or below,
			// the map type is also reset to 2 when the device locale's country is CN and to 11
			// otherwise, then saved.
			if (ver > 6.0) {
				maxCount = 11;
			} else if (ver > 2.0) {
				maxCount = 10;
			} else {
				int defaultType = activity.getResources().getConfiguration().locale.getCountry().equals("CN") ? 2 : 11;
				app.setMapType(defaultType);
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putInt("map_type", app.getMapType());
				editor.commit();
				maxCount = 4;
			}
			// Uses the same index-to-map mapping and mapID numbering as the shielded loop above,
			// with every bit treated as clear.
			int mapID = 0;
			for (int idx = 0; idx < maxCount; idx++) {
				if (idx <= 6 || idx >= 8) {
					MapTypeBean info = new MapTypeBean();
					boolean addMapType = false;
					if (idx == 0) {
						info.setMapType(2);
						info.setMapStr(activity.getString(StringRes.map_baidu));
						addMapType = true;
					} else if (idx == 1) {
						if (maxCount == 4) {
							info.setMapStr(activity.getString(StringRes.map_google));
							addMapType = true;
						} else if (GViewerApp.vietmapEnabled) {
							info.setMapStr(activity.getString(StringRes.map_vietmap));
							addMapType = true;
						}
					} else if (idx == 2) {
						info.setMapType(3);
						info.setMapStr(activity.getString(StringRes.map_bing));
						addMapType = true;
					} else if (idx == 3) {
						info.setMapType(4);
						info.setMapStr(activity.getString(StringRes.map_gaoDe));
						addMapType = true;
					} else if (idx == 4) {
						if (app.offlineMapEnabled) {
							info.setMapType(7);
							info.setMapStr(activity.getString(StringRes.map_baidu_offline));
							addMapType = true;
						}
					} else if (idx == 5) {
						if (app.offlineMapEnabled) {
							info.setMapType(8);
							info.setMapStr(activity.getString(StringRes.map_google_offline));
							addMapType = true;
						}
					} else if (idx == 6) {
						info.setMapType(12);
						info.setMapStr(activity.getString(StringRes.map_siwei));
						addMapType = true;
					} else if (idx == 8) {
						info.setMapType(10);
						info.setMapStr(activity.getString(StringRes.map_OSM));
						addMapType = true;
					} else if (idx == 9) {
						info.setMapType(11);
						info.setMapStr(activity.getString(StringRes.map_GoogleTitles));
						bFirstDefaultMap = true;
						addMapType = true;
					} else if (idx == 10) {
						info.setMapType(18);
						info.setMapStr(activity.getString(StringRes.map_tiandi));
						addMapType = true;
					}
					if (addMapType) {
						info.setnBit(mapID);
						mapTypeList.add(info);
					}
					mapID++;
				}
			}
	   		LOG.info("getMapShield mapShield JSONException " + e.getMessage());	   		
	   	}
	   			   
	   	// Both branches leave at least one entry, so reading the last element is in range.
	   	// maxValue is 2 when type 18 is last on a server above 6.0, which places the
	   	// map_GoogleTitles entry one slot before the end; otherwise that entry is last.
	   	int maxValue = 1;
		if (ver > 6.0 && ((MapTypeBean)mapTypeList.get(mapTypeList.size() - 1)).getMapType() == 18){
			maxValue = 2;
		}
		// The map_GoogleTitles entry is swapped into slot 1 when type 2 leads the list, otherwise
		// into slot 0, and nBit is renumbered to list order. Example: [map_baidu, map_bing,
		// map_gaoDe, map_siwei, map_OSM, map_GoogleTitles, map_tiandi] with maxValue 2 swaps
		// indexes 5 and 1. The result is [map_baidu, map_GoogleTitles, map_gaoDe, map_siwei,
		// map_OSM, map_bing, map_tiandi] with nBits 0 to 6.
		if(bFirstDefaultMap)
		{
			int size = mapTypeList.size();
		   	if(size > 1){
		   		MapTypeBean info = (MapTypeBean)mapTypeList.get(0);
		   		if(info.getMapType() == 2){
		   			Collections.swap(mapTypeList, (size - maxValue), 1);
		   		}else{
		   			Collections.swap(mapTypeList, (size - maxValue), 0);
		   		}
		   		
		   		for(int idx = 0; idx < size; idx++){
		   			MapTypeBean bean = (MapTypeBean)mapTypeList.get(idx);
		   			bean.setnBit(idx);
		   		}
		   	}
		}
	}
	
	/**
	 * Reads config.aem into app.aemFlag. The value defaults to 0 when the config object is absent
	 * or cannot be read.
	 */
	public static void readAemConfig(final SplashActivity activity, JSONObject aemJson) {
		GViewerApp app = activity.app;
		int aem = 0;
	   	try{
	   		JSONObject configJson = aemJson.getJSONObject("config");
            if(null != configJson){
                aem = configJson.getIntValue("aem");
            }

	   		app.aemFlag = aem;
	   		
	   	}catch(JSONException e){
	   		app.aemFlag = 0;
	   		LOG.info("judgeOldAndNewVersion JSONException " + e.getMessage());
	   	}
	}

	/**
	 * Runs only when reports are enabled. It parses rptPages into UserReportLite objects, sorts
	 * them with ItemSortComparator in mode 9, registers each in a report group by id, and stores
	 * the sorted list as app.reportPages. A parse failure stops reading further pages but keeps
	 * the ones already read.
	 */
	public static void loadReportPages(final SplashActivity activity, JSONObject stdReportConfigs) {
		GViewerApp app = activity.app;
		ArrayList pages = new ArrayList();
		if(app.reportEnabled){
			try
			{
				JSONArray pageArray = stdReportConfigs.getJSONArray("rptPages");
				for(int idx =0;pageArray!=null &&  idx < pageArray.size();idx++)										
				{
					JSONObject object = pageArray.getJSONObject(idx);  
					UserReportLite userReport = (UserReportLite)DateUtils.parseBean(object, UserReportLite.class);
					pages.add(userReport);
				}						
			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// Sorting happens before grouping, so each report group receives its pages in sorted
			// order.
			Collections.sort(pages, new ItemSortComparator(activity, 9));
			for(int i=0; i<pages.size(); i++){
				UserReportLite userReport = (UserReportLite)pages.get(i);
				activity.addReportLite(userReport.getId(), userReport);				
			}
			
			app.reportPages = pages;				
		}
	}

	/**
	 * Parses optPages like loadReportPages but without sorting, adding 10000 to each id so
	 * optional ids cannot collide with standard ones. Example: optional page 3 becomes 10003 and
	 * addReportLite puts it in the optional group; page 5 becomes 10005 and lands in group two.
	 */
	public static void loadOptionalPages(final SplashActivity activity, JSONObject  optPages) {
		GViewerApp app = activity.app;
		ArrayList pageList = new ArrayList();
		if(app.reportEnabled){
			try
			{
				JSONArray stdPages = optPages.getJSONArray("optPages");				
				for(int idx =0;stdPages!=null && idx<stdPages.size();idx++)										
				{	
					JSONObject page = stdPages.getJSONObject(idx);  
					UserReportLite userReport = (UserReportLite)DateUtils.parseBean(page, UserReportLite.class);
					int rptId = userReport.getId()+10000;
					userReport.setId(rptId); //下标设置
					pageList.add(userReport);
					activity.addReportLite(rptId, userReport);
				}		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			app.optionalPages = pageList;
		}
	}
	
	/**
	 * Builds the favourites from collectItem, a comma-separated list of FLAG-ID entries, and falls
	 * back to a built-in list when the value is missing or unreadable. Flag O adds 10000 to the
	 * id. An entry is kept only if a page with that id exists in app.optionalPages (ids above
	 * 10000) or app.reportPages, so loadReportPages and loadOptionalPages must run first. Example:
	 * "R-17,O-3" checks 17 against reportPages and 10003 against optionalPages.
	 */
	public static void loadCollectItems(final SplashActivity activity, JSONObject  collectItems) {
		GViewerApp app = activity.app;
		if(app.reportEnabled){
			String collectStr;
			try{
				collectStr = collectItems.getString("collectItem");
				if(null == collectStr){
					collectStr = "R-17,R-22,R-3,R-1";
				}			
			}catch (JSONException e) {
				e.printStackTrace();
				collectStr = "R-17,R-22,R-3,R-1";
			}
			catch(Exception e)
			{
				e.printStackTrace();
				collectStr = "R-17,R-22,R-3,R-1";
			}
			
			String[] items = collectStr.split(",");
			for(int idx=0; idx<items.length; idx++){
				String item = items[idx];
				// Empty pieces, such as one left by a trailing comma, are skipped.
				if(item.equals("")){
					continue;
				}
				
				UserReportLite userReport = new UserReportLite();				
				String[] fields = item.split("-");
				String flag = fields[0];
				int rptId = Integer.parseInt(fields[1]);
				if(flag.equals("O"))
					rptId = rptId+10000;
				
				userReport.setId(rptId);
				// The flag letter itself is stored as the entry's name.
				userReport.setName(flag);
				
				List reportList = null;
				// An O entry with id 0 gives 10000, which is not above 10000, so it is looked up
				// among the standard pages.
				if(rptId > 10000){
					reportList = app.optionalPages;
				}
				else{
					reportList = app.reportPages;
				}
				boolean bExist = false;
				int size = reportList.size();
				for(int i=0; i<size; i++){
					UserReportLite rpt = (UserReportLite)reportList.get(i);
					if(rpt.getId() == rptId){
						bExist = true;
						break;
					}
				}
				
				if(bExist){
					activity.collectItemList.add(userReport);
				}
			}						
		}
	}	

	/**
	 * The banner value is JSON array text inside a string; it is parsed with org.json and mapped
	 * to BannerInfo objects. Only banners with type 0 and position 0 are kept. Each becomes a
	 * BannerLiteInfo pointing at the app's server URL and banner directory, with a local file
	 * named from the banner id, and is appended to the shared banner list.
	 */
	public static void loadBanners(final SplashActivity activity, JSONObject jsonObject) {
		GViewerApp app = activity.app;
		try {
			String bannerJson = jsonObject.getString("banner");			
			if (bannerJson != null && bannerJson.length() != 0) {
				org.json.JSONArray object = null;
				try {
					object = new org.json.JSONArray(bannerJson);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}

				BannerInfo[] banners = null;
				if (!ListUtils.isEmpty(object)) {
					banners = (BannerInfo[]) ListUtils.toArray(object, BannerInfo.class);					
				}
				
				// A null array gives size 0, so no banner is added.
				int size = banners != null ? banners.length : 0;				
				for (int i = 0; i < size; i++) {
					BannerInfo bannerInfo = banners[i];
					if (bannerInfo.getType() == 0 && bannerInfo.getPosition() == 0) {
						BannerLiteInfo banner = new BannerLiteInfo();									
						banner.setId(bannerInfo.getId());
						banner.setSvrAddr(app.serverUrl);
						banner.setFileUrl(DateUtils.toStr(bannerInfo.getImgUrl()));
						banner.setLinkUrl(DateUtils.toStr(bannerInfo.getLinkUrl()));
						banner.setMd5File(DateUtils.toStr(bannerInfo.getMd5()));
						banner.setLocalPath(app.getBannerDir());	
						banner.setLocalFile(app.getBannerFile(bannerInfo.getId()));	
						banner.setStartHttpFileUtil();
						activity.bannerList.add(banner);
					}														
				}				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Writes device control parameters to preferences, then the video close time. Each lstParm
	 * entry with tp from 1 to 3 fills slot tp-1. control_param_duration comes from p1 divided by
	 * 60 with integer division, control_param_approach is true when p2 is non-zero, and
	 * control_param_promptduration comes from p3. Example: tp 2, p1 150, p2 0, p3 30 writes
	 * duration1 = 2, approach1 = false and promptduration1 = 30. Entries with tp outside 1 to 3
	 * write nothing.
	 */
	public static void applyControlParams(final SplashActivity activity, JSONObject params) {
		GViewerApp app = activity.app;
		try{				    
			JSONArray param = params.getJSONArray("lstParm");			
			for(int idx =0; param!=null && idx < param.size();idx++)										
			{
				JSONObject paramJson = null;
				
				try {
					paramJson = param.getJSONObject(idx);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Each entry uses and commits its own editor inside its own try, so one bad entry
				// does not stop the rest from being saved.
				try{
					SharedPreferences.Editor editor = activity.prefs.edit();
					
					DeviceControlParam deviceParam = (DeviceControlParam)DateUtils.parseBean(paramJson, DeviceControlParam.class);
					boolean bAppraoch = false;
					if(null != deviceParam.getP2() && deviceParam.getP2() != 0){
						bAppraoch = true;
					}	
					
					String key = "";
					Integer type = deviceParam.getTp();
					if(null != type && type > 0 && type < 4){							
						Integer duration = deviceParam.getP1();
						if(null != duration){
							key = String.format(Locale.ENGLISH, "control_param_duration%d", (type - 1));
							editor.putInt(key, duration/60);
						}
						
						key = String.format(Locale.ENGLISH, "control_param_approach%d", (type - 1));
						editor.putBoolean(key, bAppraoch);

						if(null != deviceParam.getP3()){
							key = String.format(Locale.ENGLISH, "control_param_promptduration%d", (type - 1));
							editor.putInt(key, deviceParam.getP3());
						}
					}
					
					editor.commit();
				}
				catch(Exception e){
					e.printStackTrace();
				}					
			}	
		}catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(app.reportEnabled){
			// Reset first, so a missing or blank videoClose leaves 0 rather than an earlier value.
			app.videoCloseTime = 0;
			try{
				String closeTime = params.getString("videoClose");
				int time = 0;
				if (closeTime != null && !closeTime.isEmpty()) {
					time = Integer.valueOf(closeTime);
				}
				app.videoCloseTime = time;
			}catch (JSONException e) {
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores weatherKey, or an empty key when it cannot be read.
	 */
	public static void readWeatherKey(final SplashActivity activity, JSONObject config) {		
		GViewerApp app = activity.app;
		try{
			String key = config.getString("weatherKey");
			app.setWeatherKey(key);			
		}
		catch(JSONException e)
		{
			app.setWeatherKey("");
			LOG.info("getWeatherKey JSONException " + e.getMessage());
		}
	}
	
	/**
	 * Builds OCR credential sets from three parallel lists split out of ocrAppId, ocrClientId and
	 * ocrClientSecret. Entries pair up by position and stop at the shortest list: three app ids
	 * with two client ids and two secrets give two key sets. Nothing is added unless all three
	 * values are present.
	 */
	public static void readOcrKeys(final SplashActivity activity, JSONObject config) {		
		try{
			String ocrAppId = config.getString("ocrAppId");
			String ocrClientId = config.getString("ocrClientId");
			String ocrClientSecret = config.getString("ocrClientSecret");
			
			if(ocrAppId !=null && ocrClientId!=null && ocrClientSecret!=null){
				ArrayList ocrAppIdList = new ArrayList();
				ArrayList ocrClientIdList = new ArrayList();
				ArrayList ocrClientSecretList = new ArrayList();
				
				DateUtils.splitInto(ocrAppId, ocrAppIdList);
				DateUtils.splitInto(ocrClientId, ocrClientIdList);
				DateUtils.splitInto(ocrClientSecret, ocrClientSecretList);
				
				for(int i=0; i<ocrAppIdList.size() && i<ocrClientIdList.size() && i<ocrClientSecretList.size(); i++){
					CerEnterOcrKey ocrKey = new CerEnterOcrKey();
					ocrKey.setAppId((String)ocrAppIdList.get(i));
					ocrKey.setApiKey((String)ocrClientIdList.get(i));
					ocrKey.setSecretKey((String)ocrClientSecretList.get(i));
					activity.ocrKeyList.add(ocrKey);
				}
			}
		}
		catch(JSONException e)
		{
			LOG.info("getOcrKey JSONException " + e.getMessage());
		}
	}
	
	/**
	 * Configures the geocoder server, clearing its settings first so that without usable data it
	 * stays disabled with port 0. With a mapServer object, the geocoder is enabled and uses
	 * whichever of the LAN address and the three client addresses equals app.serverIp, falling
	 * back to the first client address. For example, when serverIp equals clientIp2, clientIp2 is
	 * used. Without the object, EnableTtxGeocoder "1" enables it and TtxGeocoderPort gives the
	 * port, or 0 when blank.
	 */
	public static void applyMapServer(final SplashActivity activity, JSONObject mapServerJson) {
		GViewerApp app = activity.app;
		app.setTtxGeocoderEnabled(false);
		app.ttxGeocoderPort = 0;		
		app.setGeocoderServer(0, "");
		try{
			JSONObject mapServer = mapServerJson.getJSONObject("mapServer");			
			if(mapServer != null){
				  ServerClientAddrBean serverAddrInfo = (ServerClientAddrBean)DateUtils.parseBean(mapServer, ServerClientAddrBean.class);
				  String localIp = app.serverIp;
				  
				  String clientIp;
				  if (localIp.equals(DateUtils.toStr(serverAddrInfo.getLanip()))) {
					  clientIp = serverAddrInfo.getLanip();
				  } else if (localIp.equals(DateUtils.toStr(serverAddrInfo.getClientIp()))) {
					  clientIp = serverAddrInfo.getClientIp();
				  } else if (localIp.equals(DateUtils.toStr(serverAddrInfo.getClientIp2()))) {
					  clientIp = serverAddrInfo.getClientIp2();
				  } else if (localIp.equals(DateUtils.toStr(serverAddrInfo.getClientIp3()))) {
					  clientIp = serverAddrInfo.getClientIp3();
				  } else {
					  clientIp = DateUtils.toStr(serverAddrInfo.getClientIp());
				  }
	
				  int clientPort = DateUtils.toInt(serverAddrInfo.getClientPort());
				  app.setTtxGeocoderEnabled(true);
				  app.setGeocoderServer(clientPort, clientIp);
				  app.ttxGeocoderPort = clientPort;
			 }
			else
			{
				try {
					String EnableTtxGeocoderStr = mapServerJson.getString("EnableTtxGeocoder");
					String TtxGeocoderPortStr = mapServerJson.getString("TtxGeocoderPort");

					if(EnableTtxGeocoderStr!=null && EnableTtxGeocoderStr.length() > 0)
					{
						int TtxGeocoderPort = Integer.parseInt(EnableTtxGeocoderStr);
						app.setTtxGeocoderEnabled(TtxGeocoderPort == 1);
					}
					
					if(TtxGeocoderPortStr!=null && TtxGeocoderPortStr.length() > 0)
					{
						int TtxGeocoderPort = Integer.parseInt(TtxGeocoderPortStr);
						app.ttxGeocoderPort = TtxGeocoderPort;
					}else
					{
						app.ttxGeocoderPort = 0;
					}
					
				} catch (JSONException e) {
					LOG.info("getEnableTtxGeocoder JSONException " + e.getMessage());
				}
			}
	
		}
		catch(Exception e)
		{
				  e.printStackTrace();
		}							
	}

	/**
	 * Talk and monitor are allowed by default and turned off only when
	 * enableAppTalkMonitorProhibited is 1. The flag is set before the read, so a JSON error leaves
	 * them allowed.
	 */
	public static void readTalkMonitorSetting(final SplashActivity activity, JSONObject enableTalkMonitorJson) {
		GViewerApp app = activity.app;
		try{
			app.talkMonitorEnabled = true;
			int enable = enableTalkMonitorJson.getIntValue("enableAppTalkMonitorProhibited");
			if (enable == 1) {
				app.talkMonitorEnabled = false;
			}
		}
		catch(JSONException e)
		{
			LOG.info("getEnableTalkMonitor JSONException " + e.getMessage());
		}
	}

	/**
	 * Reads mapCenter as a pair split by DateUtils.splitInto, taking the first item as latitude
	 * and the second as longitude, and reads mapZoom. Both coordinates go through
	 * CoordinateUtil.convert with type 2. The point's first value becomes mapCenterLng and its
	 * second mapCenterLat, and the raw strings are kept if convert returns null. Nothing changes
	 * when mapCenter is empty.
	 */
	public static void readMapCenter(final SplashActivity activity, JSONObject mapCenterJson) {		
		GViewerApp app = activity.app;
		try{			
			String centerStr = mapCenterJson.getString("mapCenter");
			if(centerStr!=null && !centerStr.isEmpty())		        
			{
				int zoom = mapCenterJson.getIntValue("mapZoom");			        
				ArrayList items = new ArrayList();
				DateUtils.splitInto(centerStr, items);
				
	            String lng = (String)items.get(1);
	            String lat = (String)items.get(0);
	            double mLng = 0;
	            double mLat = 0;
	            
	            String result = lng;
	            String result1 = lat;
	        
	            mLng = Double.parseDouble(lng);
	            mLat = Double.parseDouble(lat);
	            GeoPoint point = CoordinateUtil.convert(2, mLat, mLng, app);
	            if (point != null) {
	                result = String.valueOf(point.first);
	                result1 = String.valueOf(point.second);
	            }
	            
			    app.mapCenterLat = result1;
			    app.mapCenterLng = result;
			    app.mapZoom = zoom;		             
			}
		}
		catch(JSONException e)
		{
			LOG.info("getCenterMap JSONException " + e.getMessage());
		}
	}

	/**
	 * Finishes a successful login. It updates the saved account history, writes it to preferences
	 * through GViewerApp.encrypt, applies the one-time map mode defaults, then opens MainActivity
	 * and finishes the splash. The commit comes before startActivity, so the preferences are
	 * written before MainActivity starts.
	 */
	public static void saveLoginCredentials(SplashActivity activity) {
		GViewerApp application = (GViewerApp)activity.getApplication();
		String server = application.serverIp;
		String account = application.account;
		String pwd = application.password;
		GViewerApp app = activity.app;
		List loginHistory = app.loginHistory;				
		int size = loginHistory.size();
		boolean newAccount = true;
		// An entry matching both account and server gets the new password and trades places with
		// the first entry. This is a swap, not a move: in [A, B, C], logging in as C gives [C, B,
		// A].
		for(int i=0; i<size; i++){
			UserLoginLite lite = (UserLoginLite)loginHistory.get(i);
			if(lite.getAccount().equals(account) && lite.getServerip().equals(server)){
				lite.setPassword(pwd);

				//第一个与当前登录账号相同的账号移至首位
				Collections.swap(loginHistory, i, 0);
				
				newAccount = false;
				break;
			}
		}
		
		// An unknown account and server pair is inserted at the front, pushing the other entries
		// down one place.
		if(newAccount){
			UserLoginLite lite = new UserLoginLite();
			lite.setAccount(account);
			lite.setPassword(pwd);
			lite.setServerip(server);
			lite.setbPri(true);
			loginHistory.add(0, lite);
		}
		
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putBoolean("save_pwd", true);
		editor.putString("server_3des", GViewerApp.encrypt(server));
		editor.putString("account_3des", GViewerApp.encrypt(account));
		editor.putString("password_3des", GViewerApp.encrypt(pwd));		    
		editor.putBoolean("pri_3des", true);		    
	    
        // Writes one set of keys per slot in GViewerApp.savedAccountSlots. History entries fill
        // the slots in order, spare slots get encrypted empty strings with pri false, and entries
        // beyond the slot count are not written.
        for(int i=0; i<GViewerApp.savedAccountSlots.length; i++){
        	if(i < loginHistory.size())
        	{
				UserLoginLite lite = (UserLoginLite)loginHistory.get(i);
				editor.putString(String.format(Locale.ENGLISH, "account_3des_more%d", i), GViewerApp.encrypt(lite.getAccount()));
				editor.putString(String.format(Locale.ENGLISH, "password_3des_more%d", i), GViewerApp.encrypt(lite.getPassword()));
				editor.putString(String.format(Locale.ENGLISH, "server_3des_more%d", i), GViewerApp.encrypt(lite.getServerip()));
				editor.putBoolean(String.format(Locale.ENGLISH, "pri_3des_more%d", i), lite.isbPri());
        	}else{
				editor.putString(String.format(Locale.ENGLISH, "account_3des_more%d", i), GViewerApp.encrypt(""));
				editor.putString(String.format(Locale.ENGLISH, "password_3des_more%d", i), GViewerApp.encrypt(""));
				editor.putString(String.format(Locale.ENGLISH, "server_3des_more%d", i), GViewerApp.encrypt(""));	
				editor.putBoolean(String.format(Locale.ENGLISH, "pri_3des_more%d", i), false);
        	}
		}             
		
		// Each branch switches at most once, because its flag defaults to true and is cleared only
		// when the switch is made. In baiduFirstMode, mapMode 1 becomes 0 with map type 4.
		// Otherwise, mapMode 0 becomes 1 when the map type is 2. Both branches require
		// GViewerApp.baiduUnavailable to be false.
		if(GViewerApp.baiduFirstMode){
			boolean bFirstMapModeEx = activity.prefs.getBoolean("map_mode_no_baidu_first", true);
			Log.d("GViewerApp", "bFirstMapModeEx:"+bFirstMapModeEx+"--MapMode:"+app.mapMode);
			if(bFirstMapModeEx && !GViewerApp.baiduUnavailable && app.mapMode == 1){
				app.mapMode = 0;
				app.setMapType(4);
				editor.putInt("map_mode", app.mapMode);
				editor.putInt("map_type", app.getMapType());
				editor.putBoolean("map_mode_no_baidu_first", false);
						
				Log.d("GViewerApp", "bFirstMapModeEx:"+bFirstMapModeEx+"--MapMode:"+app.mapMode);
			}
		}else{
			boolean bFirstMapMode = activity.prefs.getBoolean("map_mode_first", true);
			Log.d("GViewerApp", "bFirstMapMode:"+bFirstMapMode+"--MapMode:"+app.mapMode);
			if(bFirstMapMode && app.getMapType() == 2 && !GViewerApp.baiduUnavailable && app.mapMode == 0){
				app.mapMode = 1;
				editor.putInt("map_mode", app.mapMode);
				editor.putBoolean("map_mode_first", false);
						
				Log.d("GViewerApp", "11bFirstMapMode:"+bFirstMapMode+"--MapMode:"+app.mapMode);
			}
		}

		editor.commit();
		
		// Cleared before MainActivity starts, so the app no longer treats the splash as showing.
		app.splashShowing = false;
		activity.setResult(RESULT_OK, null);
		Intent intent = new Intent();
		intent.setClass(activity.appContext, MainActivity.class);
		
		activity.startActivity(intent);
		
		activity.finish();
	}

    /**
     * Appends one StandardChnInfo per entry of the device's sdc array, converting missing values
     * through DateUtils. Any failure silently stops further channels and keeps the ones already
     * added.
     */
    public static void addChannelInfos(JSONObject device, StandardDeviceInfo deviceInfo) {
        try {
            JSONArray object = device.getJSONArray("sdc");   //device channels
            if(null != object){

                for(int i = 0; i < object.size(); i++){
                    JSONObject channel = object.getJSONObject(i);
                    DeviceChnLite chnLite = (DeviceChnLite)DateUtils.parseBean(channel, DeviceChnLite.class);

                    StandardChnInfo chnInfo = new StandardChnInfo();

                    chnInfo.setDevType(DateUtils.toInt(chnLite.getDt()));
                    chnInfo.setChnName(DateUtils.toStr(chnLite.getCn()));
                    chnInfo.setPtzFuntion(DateUtils.toInt(chnLite.getPtz()));
                    chnInfo.setUserStatus(DateUtils.toInt(chnLite.getUs()));
                    deviceInfo.addDeviceChnInfo(chnInfo);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies a parsed status into a DeviceStatusInfo field by field. DateUtils.toInt, toStr and
     * toLong turn missing values into defaults, and null mileage or fuel becomes 0. Several values
     * may arrive under either of two keys; the getter checked for null picks which one is used,
     * with the other as the fallback.
     */
    public static DeviceStatusInfo toDeviceStatusInfo(DeviceStatusLite deviceStatusLite) {
		DeviceStatusInfo info = new DeviceStatusInfo();
		info.setDevIdno(DateUtils.toStr(deviceStatusLite.getId()));					

		info.setOnline(DateUtils.toInt(deviceStatusLite.getOl()));
		info.setStatus1(DateUtils.toInt(deviceStatusLite.getS1()));
		info.setStatus2(DateUtils.toInt(deviceStatusLite.getS2()));
		info.setStatus3(DateUtils.toInt(deviceStatusLite.getS3()));
		info.setStatus4(DateUtils.toInt(deviceStatusLite.getS4()));
		info.setTempSensor1(DateUtils.toInt(deviceStatusLite.getT1()));
		info.setTempSensor2(DateUtils.toInt(deviceStatusLite.getT2()));
		info.setTempSensor3(DateUtils.toInt(deviceStatusLite.getT3()));
		info.setTempSensor4(DateUtils.toInt(deviceStatusLite.getT4()));

		info.setSpeed(DateUtils.toInt(deviceStatusLite.getSp()));
		info.setHuangXiang(DateUtils.toInt(deviceStatusLite.getHx()));
		info.setJingDu(DateUtils.toInt(deviceStatusLite.getLng()));
		info.setWeiDu(DateUtils.toInt(deviceStatusLite.getLat()));
		info.setParkTime(DateUtils.toInt(deviceStatusLite.getPk()));

		Long lc = deviceStatusLite.getLc();
		info.setLiCheng(lc == null ? 0 : lc);
		info.setProtocol(DateUtils.toInt(deviceStatusLite.getPt()));
		info.setFactoryType(DateUtils.toInt(deviceStatusLite.getFt()));
		
		Long yl = deviceStatusLite.getYl();
		info.setYouLiang(yl == null ? 0 : yl);
		info.setExtraFlag(DateUtils.toInt(deviceStatusLite.getEf()));

		info.setSensor1(DateUtils.toInt(deviceStatusLite.getP1()));
		info.setSensor2(DateUtils.toInt(deviceStatusLite.getP2()));
		info.setSensor3(DateUtils.toInt(deviceStatusLite.getP3()));
		info.setSensor4(DateUtils.toInt(deviceStatusLite.getP4()));
		info.setSensor5(DateUtils.toInt(deviceStatusLite.getP5()));
		info.setSensor6(DateUtils.toInt(deviceStatusLite.getP6()));
		info.setSensor7(DateUtils.toInt(deviceStatusLite.getP7()));
		info.setSensor8(DateUtils.toInt(deviceStatusLite.getP8()));
		info.setSensor9(DateUtils.toInt(deviceStatusLite.getP9()));
		info.setSensor10(DateUtils.toInt(deviceStatusLite.getP10()));
		info.setFactoryDevType(DateUtils.toInt(deviceStatusLite.getFdt()));
		info.setlGps(DateUtils.toInt(deviceStatusLite.getLg()));
		info.setRecvGps(DateUtils.toStr(deviceStatusLite.getRt())); 
		info.setLongStatus(DateUtils.toInt(deviceStatusLite.getLs()));		
		info.setCarTemp(DateUtils.toInt(deviceStatusLite.getCt()));
		info.setIoStatus(DateUtils.toInt(deviceStatusLite.getIos()));		
		info.setExpandStatus(DateUtils.toInt(deviceStatusLite.getEs()));
		info.setAnalogQuantity(DateUtils.toInt(deviceStatusLite.getAq()));	
		info.setAdas1(DateUtils.toInt(deviceStatusLite.getAdas1()));
		info.setAdas2(DateUtils.toInt(deviceStatusLite.getAdas2()));
		info.setDsm1(DateUtils.toInt(deviceStatusLite.getDsm1()));
		info.setDsm2(DateUtils.toInt(deviceStatusLite.getDsm2()));
		info.setBsd1(DateUtils.toInt(deviceStatusLite.getBsd1()));
		info.setBsd2(DateUtils.toInt(deviceStatusLite.getBsd2()));
		info.setFrontSpeed(DateUtils.toInt(deviceStatusLite.getFvs()));
		info.setFrontDistance(DateUtils.toInt(deviceStatusLite.getDst()));
		info.setRoadSign(DateUtils.toInt(deviceStatusLite.getRfd()));
		info.setDiscernType(DateUtils.toInt(deviceStatusLite.getDvt()));
		info.setRoadSignType(DateUtils.toInt(deviceStatusLite.getRft()));
		info.setFatigueLevel(DateUtils.toInt(deviceStatusLite.getFl()));
		info.setYawnNum(DateUtils.toInt(deviceStatusLite.getYn()));
		info.setClosedEyesTime(DateUtils.toInt(deviceStatusLite.getCet()));
		info.setContinuousBlik(DateUtils.toInt(deviceStatusLite.getWc()));
		info.setTirePressure(DateUtils.toStr(deviceStatusLite.getTp()));
		info.setGeographicLocation(DateUtils.toStr(deviceStatusLite.getPss()));		
		info.setSatellite(DateUtils.toInt(deviceStatusLite.getSn()));		
		info.setTsp(DateUtils.toInt(deviceStatusLite.getTsp()));
		info.setDiskType(DateUtils.toInt(deviceStatusLite.getDt()));
		info.setNetType(DateUtils.toInt(deviceStatusLite.getNet()));
		
		// A GPS time longer than 19 characters is cut to its first 19; a null time leaves the
		// field unset.
		if(deviceStatusLite.getGt() != null){
			if(deviceStatusLite.getGt().length() > 19){
				info.setGpsTime(deviceStatusLite.getGt().substring(0, 19));
			}else{
				info.setGpsTime(deviceStatusLite.getGt());
			}
		}
		       			       
		info.setMapJingDu(DateUtils.toStr(deviceStatusLite.getMlng()));
		info.setMapWeiDu(DateUtils.toStr(deviceStatusLite.getMlat()));		
		if(null == deviceStatusLite.getClockd()){
			info.setpInDriverEx(DateUtils.toStr(deviceStatusLite.getClc()));
		}else{
			info.setpInDriverEx(DateUtils.toStr(deviceStatusLite.getClockd()));
		}

		if(null == deviceStatusLite.getDinfo()){
			info.setpInDriver(DateUtils.toStr(deviceStatusLite.getDif()));
		}else{
			info.setpInDriver(DateUtils.toStr(deviceStatusLite.getDinfo()));
		}		
		
		// The assistant fuel reading falls back to getVyl() when getViceYl() is 0.
		if(deviceStatusLite.getViceYl()==0){
			info.setYouLiangAss(deviceStatusLite.getVyl());
		}else{
			info.setYouLiangAss(deviceStatusLite.getViceYl());
		}
		if(null == deviceStatusLite.getWater()){
			info.setWaterLevel(DateUtils.toInt(deviceStatusLite.getWtr()));
		}else{
			info.setWaterLevel(deviceStatusLite.getWater());
		}		
		if(null == deviceStatusLite.getDriSwStr()){
			info.setDriverSwipeTime(DateUtils.toStr(deviceStatusLite.getDswS()));
		}else{
			info.setDriverSwipeTime(deviceStatusLite.getDriSwStr());
		}				
		if(null == deviceStatusLite.getDriJn()){
			info.setDriverQCerNum(DateUtils.toStr(deviceStatusLite.getDjn()));
		}else{
			info.setDriverQCerNum(deviceStatusLite.getDriJn());
		}		
		info.setDriftGps(DateUtils.toInt(deviceStatusLite.getDriftGps()));		
		info.setLcNew(DateUtils.toLong(deviceStatusLite.getLcVal()));
		info.setLcNewGps(DateUtils.toLong(deviceStatusLite.getLcValGps()));
		return info;
	}

	/**
	 * Links each team to its parent within the same map by adding it to the parent's children.
	 * Teams with no parent id, or whose parent is not in the map, stay unattached. Linking works
	 * within one map only, so teams and companies are linked separately.
	 */
	public static void linkTeamHierarchy(ConcurrentHashMap teams) {
		Set keys = teams.keySet();

		for (Iterator iter = keys.iterator(); iter.hasNext();) {
			Integer key = (Integer) iter.next();

			VehicleTeam team = (VehicleTeam) teams.get(key);
			if (team.getParentId() == null) {
				continue;
			}

			VehicleTeam parentTeam = (VehicleTeam) teams.get(team.getParentId());
			if (parentTeam != null) {
				parentTeam.addChildTeam(team);
			}
		}
	}

	/**
	 * Starts loading vehicles. Servers above version 7 get two independent requests: the vehicle
	 * list, and a status POST for every device ("*" in devIdnos). That POST is sent as a JSON body
	 * or a form field depending on app.useJsonBody, which onCreate sets to false. Older servers
	 * get a single vehicle request whose endpoint depends on app.useCompanyApi.
	 */
	public final void requestDeviceList()
	{
		double version = app.serverVersion;
       	if(version > 7){
       		String getVehicleUrl = app.baseUrl + "StandardLoginAction_getUserVehicleExForIndex.action?hasCompany=1&jsessionId=" + app.jsessionId; 
       		HttpUtil.getWithParams(getVehicleUrl, null,  new VehicleListCallback(SplashActivity.this));
       		// Only the part before '?' is logged, so the session id and other query parameters
       		// stay out of the log.
       		LOG.info("SplashActivity postComVelInfo " + stripQuery(getVehicleUrl));
       		
       		String devStatusUrl = app.baseUrl + "StandardPositionAction_statusEx.action?toMap=" + app.getToMapType() + "&loadAll=1" + "&jsessionId=" + app.jsessionId;		   	        
		   	JSONObject jsonObj = new JSONObject();	
		   	try {
		   		jsonObj.put("devIdnos", "*");
			} catch (JSONException e) {
				jsonObj.put("devIdnos", "*");
			}
		   	
			String contentBody = "";
			FormBody.Builder formBuilder = null;
			if(app.useJsonBody){
				JSONObject paramsJson = new JSONObject();
				paramsJson.put("json", jsonObj);
				contentBody = paramsJson.toJSONString();				
			}else{
				formBuilder = new FormBody.Builder();
				formBuilder.add("json", jsonObj.toString());
			}
						
		   	HttpUtil.post(devStatusUrl, new DevStatusCallback(SplashActivity.this),  contentBody, formBuilder);			
		   	LOG.info("SplashActivity postDevStatus " + stripQuery(devStatusUrl));
		    
       	}else{
	   		String url = app.baseUrl;
	   		if (app.useCompanyApi)
	        {
	   			url = url + "StandardLoginAction_getUserVehicleEx.action?toMap=" + app.getToMapType() + "&hasCompany=1&jsession=" + app.jsessionId;
	        }
	        else
	        {
	            url = url + "PriviAction_vehicle.action?toMap=" + app.getToMapType();
	        }

	        HttpUtil.getWithParams(url, null,  new DeviceListCallback(SplashActivity.this));
	        LOG.info("SplashActivity loadDeviceList " + stripQuery(url));	        
       	}
	}

	/**
	 * Returns the URL up to but not including the first '?', so "x/a.action?id=1" becomes
	 * "x/a.action". A URL without '?' is returned unchanged.
	 */
	private static String stripQuery(String url) {
		int pos = url.indexOf('?');
		return pos < 0 ? url : url.substring(0, pos);
	}

	/**
	 * Builds and sends the mobile login request. The account is URL-encoded and the password is
	 * encrypted with CipherUtil. The appId is created once and reused, and the push token is
	 * routed to one of three parameters by the default push type. Any pending SMS code is sent
	 * once, and the reply goes to LoginCallback.
	 */
	public final void sendLoginRequest(){		
		String mConfig = "";
		// The two listed package names report one shared update name; any other package reports
		// its own name.
		if(GViewerApp.packageName.equals("com.renvonia.cmsv7baidu") || GViewerApp.packageName.equals("com.renvonia.cmsv7")){
			mConfig = "gViewerAndroid";	
		}else{
			mConfig = GViewerApp.packageName;	
		}
	        
		String pId = "";
		if(pushUuid!=null && !pushUuid.isEmpty())
		{
			pId = pushUuid;
		}
		else
		{
			// The new identifier is the current time in milliseconds, the literal "_CMSV7_" and a
			// random UUID. It is saved under push_alarm_uuid so later logins reuse it.
			long cc = new Date().getTime();
		    pushUuid = String.valueOf(cc) + "_CMSV7_" + UUID.randomUUID().toString();				        		    
		    SharedPreferences.Editor editor = prefs.edit();			    
		    editor.putString("push_alarm_uuid", pushUuid);
			editor.commit();
				
			pId = pushUuid;		
		}
			                	
		if(pId==null && pId.isEmpty()){
			pId = "12345678901";			                		
		}			            

       	int enableParam = 0;
		app.getClass();
           
		String password = app.password;
		// Push types 2 and above are sent as 1 unless app.pushTypeLocked is set.
		if(pushType >=2 && !app.pushTypeLocked)
		{
			pushType = 1;
		}
	           
	    // the push token goes into the parameter chosen by the push type
	    String pushRegisterID = "1234567890";
	    String googlePushId = "1234567890";
		String register = "1234567890";
    	String token = app.devPushToken;
    	// With a non-empty token, default push type 0 fills register, 1 fills pushRegisterID and 2
    	// fills googlePushId. Any other type, or an empty token, leaves all three at their initial
    	// value.
    	if(!token.isEmpty()){
    		int type = app.defaultPushType;
    		if(type == 0){
    			register = token;
    		}
    		else if(type == 1){
    			pushRegisterID = token;
    		}
    		else if(type == 2){
    			googlePushId = token;
    		}
    	}
		        			           
		String url = app.baseUrl + "LoginAction_loginMobile.action?";
		Map headerParams = new HashMap();
		StringBuilder builder = new StringBuilder();
		builder.append(url);
		builder.append("update="+mConfig+"&server=login&userAccount=").append(URLEncoder.encode(app.account));
		builder.append("&encryptPwd=").append(CipherUtil.encryptPassword(password));
		builder.append("&isApp=1").append("&type=2");
		builder.append("&language=").append(app.getLanguage());
		builder.append("&enablePush=").append(enableParam);
		builder.append("&appType=2");
		builder.append("&appId=").append(pId);
		builder.append("&pushType=").append(pushType);
		builder.append("&pushRegisterID=").append(pushRegisterID);
		builder.append("&googlePushId=").append(googlePushId);
		builder.append("&register=").append(register);
		builder.append("&rtpVersion=").append(2);
		builder.append("&pushTypeEx=").append(lastPushType);
		String urlValue = builder.toString();
	           
        // The raw token is also sent URL-encoded as devPushToken; an encoding failure drops only
        // this parameter.
        try {
            urlValue = urlValue + "&devPushToken=" + URLEncoder.encode(app.devPushToken, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
                	       	
		// An SMS code adds the smsCode parameter and an appVersion header.
		if(!TextUtils.isEmpty(this.smsCode)){
			urlValue += "&smsCode=" + this.smsCode;
			headerParams.put("appVersion", "1");
		}				        		
		
		HttpUtil.getWithParams(urlValue, headerParams,  new LoginCallback(SplashActivity.this));
		// Cleared right after sending, so a retry needs a new code.
		this.smsCode = "";
		// Logs only the endpoint prefix, without the account or password.
		LOG.info("SplashActivity Send Login Request "+ url);
	}

	/**
	 * Posts ShowDialogTask to the UI thread, so callers on any thread can use it.
	 */
	public final void showDialog(final String apkURL, final String verName, final boolean manual){
		this.runOnUiThread(new ShowDialogTask(SplashActivity.this, apkURL, verName, manual));
	}
	
    /** Called when the activity is first created. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets up the splash in order: it loads preferences before anything reads them, shares
        // this activity's collections with the app, and restores update and push state. It then
        // extends the config prefix once, creates the alarm helper, starts the login chain and
        // sizes the logo.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.splash);
                
        prefs = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        
        promptView = (TextView)findViewById(IdRes.splash_textview_prompt);
        promptView.setText(StringRes.splash_logining);
        
        app = (GViewerApp)getApplication();
		appContext = getApplicationContext();

		if(GViewerApp.themeMode==1){
			promptView.setTextColor(Color.RED);
		}
		
		// These assignments run before any request is sent, so the helpers fill the same objects
		// that the app holds in its own fields.
		app.mapTypes = mapTypeList;
		app.banners = bannerList;
        app.collectItems = collectItemList;
        app.reportGroupOne = reportGroupOne;
        app.reportGroupTwo = reportGroupTwo;
        app.reportGroupThree = reportGroupThree;
        app.reportGroupOptional = reportGroupOptional;

		app.ocrKeys = ocrKeyList;
		
		app.driversById = driversById;
		app.driversByVid = driversByVid;
		
		app.deviceMap = deviceMap;
		app.teamMap = teamMap;

		// Restores the update-ignore flag, the last server version code (0 when unset) and the
		// push identifier. Both push type fields start from the app default.
		boolean updateIgnore = prefs.getBoolean("update_ignore", false);
		serverVerCode = prefs.getInt("SERVER_VERCODE", 0);
		pushUuid = prefs.getString("push_alarm_uuid", "");
		pushType = app.defaultPushType;
		lastPushType = pushType;

        app.updateIgnored = updateIgnore;

		String pushId = prefs.getString("push_id", "1234567890");
        app.devPushToken = pushId;

		Logger logger = AppConfig.logger;
        if (!prefixApplied) {
        AppConfig.prefix = AppConfig.prefix + cipherAlgorithm;
        String configSuffix = GViewerApp.configSuffix;
        AppConfig.prefix = AppConfig.prefix + configSuffix;
        prefixApplied = true;
        }
		app.useJsonBody = false;

		// helper is created once per activity instance.
		if(helper == null)
		{
		    helper = new AlarmHandler(SplashActivity.this, 17);
		}
		
        // A colon in the server address means a port is already given, so the pre-login call is
        // sent straight away. Otherwise the port is first fetched from the portal URL through
        // WebPortCallback.
        boolean hasPort = (app.serverIp.indexOf(":", 0) != -1);
        if (hasPort) {
        	requestBeforeLogin();        	
        }
        else
        {            	
        	String url = app.portalUrl + "3/22";
        	HttpUtil.get(url, new WebPortCallback(SplashActivity.this));
        	LOG.info("WebPortResponseListener requr: " + url);			           
        }
        
        ImageView logoImg = (ImageView)this.findViewById(IdRes.lySplash_imgLogo);		
        Bitmap b = DateUtils.decodeBitmap(app.getLogoPath());		
		// Only logos wider than they are tall are resized: the width becomes the whole-number
		// width-to-height ratio times the layout height. Example: a 400x100 bitmap with height 60
		// gets width 240; a 250x100 bitmap uses ratio 2 and gets 120.
		if(b != null)
		{
			ViewGroup.LayoutParams imgLogoParm = logoImg.getLayoutParams();
			int height = imgLogoParm.height;												
			int bHeight = b.getHeight();
			int bWidth = b.getWidth();
			if(bHeight < bWidth)
			{
				int nWidth = (int)bWidth/bHeight;
				imgLogoParm.width = nWidth * height; 
			}														
			logoImg.setLayoutParams(imgLogoParm);
			logoImg.setImageBitmap(b);
		}
    }
       
    @Override
    public final void onDestroy() {
    	// Releases the activity through ActivityUtil before the framework teardown.
    	ActivityUtil.release(this);
        LOG.info("SplashActivity onDestroy");
        super.onDestroy();
    }    
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no exit dialog finishes the splash, sets RESULT_CANCELED and consumes the key.
        // Other keys, or back while a dialog exists, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    		
    		if(exitDialog == null){
    			finish();
    			setResult(RESULT_CANCELED, null);
    			return true;
    		}
        }
        
        return super.onKeyDown(keyCode, event);
    }
        
	@Override
	public final void onNewIntent(Intent intent) {		
		super.onNewIntent(intent);
	}

	@Override
	public final void onPause(){
		super.onPause();
	}
	
	/**
	 * Attaches the parsed st status to a device and updates the fleet counters. The position
	 * string is built from micro-degree integers, so latitude 22543210 and longitude 114057860
	 * give "22.54321,114.05786". Offline devices return right after the status is attached and
	 * count toward none of the counters.
	 */
	public final void fillDeviceStatus(JSONObject vehicle, StandardDeviceInfo deviceObj, VehicleInfo vehicleRec){
		DeviceStatusInfo status;
		try{
			JSONObject statusJson = vehicle.getJSONObject("st");
			DeviceStatusLite deviceStatus = (DeviceStatusLite)DateUtils.parseBean(statusJson, DeviceStatusLite.class);
			status = toDeviceStatusInfo(deviceStatus);

			status.setDevType(deviceObj.getDevType());
			deviceObj.setStatus(status);

			vehicleRec.setFactoryDevType(DateUtils.toInt(status.getFactoryDevType()));

			String addressPos = "";
			Integer jingDu = status.getJingDu();
			Integer weiDu = status.getWeiDu();
			if(null != jingDu && null != weiDu){
				double wd = (double)(((Integer)weiDu).intValue())/1000000;
				double jd = (double)(((Integer)jingDu).intValue())/1000000;

				addressPos = String.valueOf(wd) + "," + String.valueOf(jd);
			}
			status.setAddressPos(addressPos);

			if(status.getOnline() != null && status.getOnline().intValue() > 0){
				onlineCount++;}
			else{
				return;}

			try{
				// The alarm check and the GPS checks each have their own try, so a failing alarm
				// check still lets the other counters be updated.
				boolean alarm = VehicleStatusUtil.hasAlarm(SplashActivity.this.getApplication(), status, vehicleRec);
				if(alarm){
					alarmCount++;
				}
			}catch(Exception e){

			}

			try{
				// invalidGPS holds isGpsValid(). The invalid count rises when the GPS is not valid
				// or the device reports no position.
				boolean invalidGPS = status.isGpsValid();
				int accstatus = status.isIdleAndPark();
				if (!invalidGPS || status.isUnPosition())
				{
					invalidGpsCount++;
				}

				// isIdleAndPark() value 1 counts as idle and 2 as parked, but only while the GPS
				// is valid.
				if(invalidGPS && (accstatus == 1 || accstatus == 2)){
					if(accstatus == 1){
						idleCount++;
					}
					else{
						parkingCount++;
					}
				}

				if(status.getSpeed() > 0){
					speedCount++;
				}

			}catch (JSONException e) {

			}catch(Exception e){
				e.printStackTrace();
			}
		}catch(JSONException e){
		}catch(Exception e){				 
			e.printStackTrace();
		}
	}

	public final void requestBeforeLogin() {
		StringBuilder url = new StringBuilder(app.baseUrl);
		url.append("LoginAction_beforeLoginMobile.action?" );		
		url.append("userAccount=").append(URLEncoder.encode(app.account));
		url.append("&encryptPwd=").append(CipherUtil.encryptPassword(app.password));
		String urlValue = url.toString();
		HttpUtil.getWithParams(urlValue, null,  new BeforeLoginCallback(SplashActivity.this));
	}

	/**
	 * Parses the vehicle response of newer servers into teams ("infos"), companies ("company") and
	 * vehicles, each vehicle carrying its devices from "dl". Everything is built in local maps and
	 * lists and published to the app only at the end. An escaping exception therefore leaves the
	 * app's previous vehicle data untouched, though the counter fields may already have changed.
	 */
	public final void parseVehicleList(JSONObject response) {		
		try{
			JSONArray teamList = response.getJSONArray("infos");
		   	ConcurrentHashMap teams = new ConcurrentHashMap();
	        			
			for(int idx = 0; teamList != null && idx < teamList.size(); ++idx){
				JSONObject team = teamList.getJSONObject(idx);  
				VehicleTeam vehicleTeam = (VehicleTeam)DateUtils.parseBean(team, VehicleTeam.class);				
				teams.put(vehicleTeam.getId(), vehicleTeam);				
			}
		   	
	        JSONArray teamArray = response.getJSONArray("company");
	        ConcurrentHashMap companyTeam = new ConcurrentHashMap();
	        for(int idx=0; teamArray != null && idx < teamArray.size(); ++idx)
	        {
				JSONObject team = teamArray.getJSONObject(idx);  
				VehicleTeam classTeam = (VehicleTeam)DateUtils.parseBean(team, VehicleTeam.class);				
				companyTeam.put(classTeam.getId(), classTeam);				
	        }	        	        
            						 
			JSONArray vehicles = response.getJSONArray("vehicles");   //lite version
			ConcurrentHashMap vehicleMap =new ConcurrentHashMap();
			// This local map, not the field of the same name, becomes app.vehiclesByDeviceId; it
			// maps each device id to its owning vehicle.
			ConcurrentHashMap deviceMap = new ConcurrentHashMap();
			ArrayList vehicleList = new ArrayList(); 
			ArrayList vehicleListCopy = new ArrayList(); 
			ArrayList idnoList = new ArrayList();
			
			// Counters restart from 0, so a repeated parse does not add to earlier totals.
			onlineCount = 0;
		    speedCount = 0;
		    parkingCount = 0;
		    alarmCount = 0;
		    invalidGpsCount = 0;
		    idleCount = 0;
			boolean hasVeh = false;	

			for(int idx=0;vehicles!=null && idx < vehicles.size();idx++)										
			{
				JSONObject vehicle = vehicles.getJSONObject(idx);  
				VehicleLiteEx vehicleRec =	(VehicleLiteEx)DateUtils.parseBean(vehicle, VehicleLiteEx.class);									


				VehicleInfo vehicleInfo = new VehicleInfo();
				vehicleInfo.setDevType(1);
				vehicleInfo.setVehiIDNO(DateUtils.toStr(vehicleRec.getNm()));
				vehicleInfo.setVehiName(DateUtils.toStr(vehicleRec.getNm()));
				vehicleInfo.setCompanyId(DateUtils.toInt(vehicleRec.getPid()));
				vehicleInfo.setId(DateUtils.toInt(vehicleRec.getId()));
				// A missing or zero mileage coefficient is treated as 100.
				int mult = DateUtils.toInt(vehicleRec.getMc());			
				if(mult == 0){
					mult = 100;
				}

				vehicleInfo.setLiChengCoefficient(mult);				
				
				// A missing icon defaults to 1.
				if(vehicleRec.getIc() == null){
					vehicleInfo.setIcon(1);				
				}else{
					vehicleInfo.setIcon(vehicleRec.getIc());
				}

				String dType = DateUtils.toStr(vehicleRec.getDt());
				String driver = DateUtils.toStr(vehicleRec.getDn());
				String tmpDriver = "";
				String tmpDriverEx = "";
				// With a driver, the labels are "name(dt)" and "name:dt", where dt is getDt().
				// Without one, they use the no-driver strings.
				if(!driver.isEmpty()){
					tmpDriver = driver + "(" + dType + ")";
					tmpDriverEx = driver + ":" + dType;
				}
								
				if(tmpDriver.isEmpty()){
					tmpDriver = getString(StringRes.adapter_driver) + getString(StringRes.adapter_no_driver_tv);
					tmpDriverEx = getString(StringRes.adapter_no_driver_tv);							
				}
								
				vehicleInfo.setTempCount(0);
				vehicleInfo.setVehiType(DateUtils.toStr(vehicleRec.getVtp()));
				vehicleInfo.setPhone(DateUtils.toStr(vehicleRec.getPhone()));
				vehicleInfo.setPname(DateUtils.toStr(vehicleRec.getAbbr()));
				vehicleInfo.setAbbr(DateUtils.toStr(vehicleRec.getAbbr()));
				vehicleInfo.setDriverName(driver);
				vehicleInfo.setDriverPhone(dType);
				vehicleInfo.setDriverNameEx(tmpDriver);
				vehicleInfo.setDriverNameEx2(tmpDriverEx);		
				vehicleInfo.setAdtDay(DateUtils.toStr(vehicleRec.getAdt()));			
				vehicleInfo.setDevAdt(false);
				
				// A non-empty expiry date is normalized and compared with today. Expired vehicles
				// get devAdt true; the others get the day count from DateUtils.daysBetween.
				if(!vehicleInfo.getAdtDay().isEmpty())
				{
					String expDT = DateUtils.normalizeDate(vehicleInfo.getAdtDay());
					String curDT = DateUtils.today();
					boolean fExp = DateUtils.isExpired(curDT, expDT);
					if (fExp)
					{
						//设备过期
						vehicleInfo.setDevAdt(true);
					}
					else
					{
						long days = DateUtils.daysBetween(expDT, curDT);
						vehicleInfo.setLAdtDay(days);
					}
				}							

				vehicleInfo.setStatusVel(DateUtils.toInt(vehicleRec.getSt()));
				JSONArray deviceList = vehicle.getJSONArray("dl");
				String chnName = "";
				Integer chnCount = 0;
				for(int i=0;i<deviceList.size();i++){
					try{
						JSONObject device = deviceList.getJSONObject(i);
						StandardDeviceInfo deviceObj = new StandardDeviceInfo();
						DeviceLiteEx deviceRec =	(DeviceLiteEx)DateUtils.parseBean(device, DeviceLiteEx.class);

						deviceObj.setDevIDNO(DateUtils.toStr(deviceRec.getId()));
						deviceObj.setModule(DateUtils.toInt(deviceRec.getMd()));
						deviceObj.setTempCount(DateUtils.toInt(deviceRec.getTc()));
						deviceObj.setTempName(DateUtils.toStr(deviceRec.getTn()));
						deviceObj.setDevType(DateUtils.toInt(deviceRec.getDt()));
						deviceObj.setUserStatus(DateUtils.toInt(deviceRec.getUs()));
						deviceObj.setParseGps(DateUtils.toInt(deviceRec.getGps()));
						idnoList.add(DateUtils.toStr(deviceObj.getDevIDNO()));
												
						// For video devices, the channel name and count are taken when present.
						// With several devices on one vehicle, the last non-empty name and the
						// last positive count win.
						if(deviceObj.IsVideo()){
							String name = DateUtils.toStr(deviceRec.getCn());
							Integer count = DateUtils.toInt(deviceRec.getCc());
							if(!name.isEmpty())
								chnName = name;
							if(count > 0)
								chnCount = count;
						}
							
						// Every device overwrites these IO and temperature fields, so the vehicle
						// keeps the last device's values.
						vehicleInfo.setIoName(DateUtils.toStr(deviceRec.getIo()));
						vehicleInfo.setIoCount(DateUtils.toInt(deviceRec.getIc()));
						vehicleInfo.setTempName(DateUtils.toStr(deviceRec.getTn()));
						vehicleInfo.setTempCount(DateUtils.toInt(deviceRec.getTc()));
						vehicleInfo.setIoOutCount(DateUtils.toInt(deviceRec.getOutc()));
						vehicleInfo.setIoOutName(DateUtils.toStr(deviceRec.getOutn()));

						// Servers below version 8 embed a full status per device, which goes
						// through fillDeviceStatus. Newer ones give only an online flag here,
						// which is counted directly.
						double version = app.serverVersion;
						if(version < 8){
							fillDeviceStatus(device, deviceObj, vehicleInfo);
						}
						else{
							//加载车辆在线数量
							Integer status = DateUtils.toInt(deviceRec.getOl());
							if(status > 0)
								onlineCount++;
						}
							
						addChannelInfos(device, deviceObj);
							
						vehicleInfo.addDeviceInfo(deviceObj);  
						deviceMap.put(deviceObj.getDevIDNO(), vehicleInfo);							
					}catch (JSONException e){
						// a device that fails to parse is skipped
					}
				}

				vehicleInfo.setChnName(chnName);
				vehicleInfo.setChnCount(chnCount);
				
				// Vehicles whose display name for app.nameMode contains Chinese characters are
				// flagged and given a pinyin initial.
				if (DateUtils.containsChinese(vehicleInfo.getVehiName(app.nameMode))){
					vehicleInfo.setIsHanzi(true);
					vehicleInfo.setPinYinFirst(DateUtils.pinyinFirst(vehicleInfo.getVehiName(app.nameMode)));									
				}
				
				hasVeh = true;
				vehicleMap.put(vehicleInfo.getVehiIDNO(), vehicleInfo);
				vehicleList.add(vehicleInfo); 
				vehicleListCopy.add(vehicleInfo);
							
				// A vehicle adds to the count of its team from "infos" when its company id is
				// positive and found there; company teams are not counted.
				if (vehicleInfo.getCompanyId() > 0)
				{
					VehicleTeam team = (VehicleTeam)teams.get(vehicleInfo.getCompanyId());
					if (team != null)
					{
						team.addVehiCount();
					}
				} 					
			}
									
            // Device ids in the order their devices were read, duplicates included.
            int sz = idnoList.size();
            String[] deviceIds = new String[sz];
            for(int i=0; i<sz; i++){
            	deviceIds[i] = (String)idnoList.get(i);
            }
 									
			// Each map is linked separately, so parents are found only within the same map.
			linkTeamHierarchy(teams);
			linkTeamHierarchy(companyTeam);

			app.teamsById = teams;
			app.companyTeams = companyTeam;
			app.vehiclesByIdno = vehicleMap;
			app.vehiclesByDeviceId = deviceMap;
			app.vehicleList = vehicleList;
            app.vehicleListCopy = vehicleListCopy;
            app.hasVehicles = hasVeh;
            app.deviceIds = deviceIds;

            app.onlineCount = onlineCount;
            app.speedCount = speedCount;
            app.parkingCount = parkingCount;
            app.alarmCount = alarmCount;
            app.idleCount = idleCount;
            app.invalidGpsCount = invalidGpsCount;
			
		}catch (JSONException e){			
			LOG.info("DeviceResponseListener onSuccess get808VehicleEx JSONException " + e.getMessage());				
		}catch (Exception e){
			LOG.info("DeviceResponseListener onSuccess get808VehicleEx Exception " + e.getMessage());
		}
	}

	/**
	 * Parses the vehicle response of the older server variant. Groups become level-2 teams, and
	 * every device becomes a vehicle with one StandardDeviceInfo. The same vehicle object is
	 * stored in both id maps under its idno, and results reach the app only after the loop
	 * completes.
	 */
	public final void parseCmsv6Vehicles(JSONObject response) {
		try {			
			JSONArray groups = response.getJSONArray("groups");
			ConcurrentHashMap teams = new ConcurrentHashMap();
			
			for(int i=0; groups!=null && i < groups.size(); i++){
				JSONObject group = groups.getJSONObject(i);
				DeviceGroup deviceGroup = (DeviceGroup)DateUtils.parseBean(group, DeviceGroup.class);
				
				VehicleTeam team = new VehicleTeam();
				team.setId(deviceGroup.getId());
				team.setLevel(2);
				team.setName(deviceGroup.getName());
				team.setParentId(deviceGroup.getParentId());
				
				teams.put(deviceGroup.getId(), team);				
			}
			
			JSONArray dvcs = response.getJSONArray("vehicles");
			ConcurrentHashMap vehicles =new ConcurrentHashMap();
			ConcurrentHashMap vehiclesEx =new ConcurrentHashMap();
			ArrayList vehicleList = new ArrayList();
			String[] deviceIds = new String[dvcs.size()];

			boolean hasVeh = false;
			
			for(int i=0; i < dvcs.size();i++){								
				JSONObject dvc = dvcs.getJSONObject(i);
				DeviceBase dvcObj =	(DeviceBase)DateUtils.parseBean(dvc, DeviceBase.class);
				Integer chnCount = dvcObj.getChnCount();
				// A missing or zero channel count is stored as 1.
				if(chnCount == null || chnCount == 0){
					dvcObj.setChnCount(1);
				}				
				
				DeviceStatusInfo statusInfo = null;
				// The status is optional: a missing or unreadable one leaves statusInfo null. A
				// GPS time formatting error still keeps the parsed status.
				try {
					JSONObject status = dvc.getJSONObject("status");						
					statusInfo = (DeviceStatusInfo)DateUtils.parseBean(status, DeviceStatusInfo.class);					
					try{
						statusInfo.formatGpsTime();
					}catch (JSONException e) {						
					}
				}
				catch (JSONException e) {					
					statusInfo = null;
				}
				        			
	        	JSONObject account = dvc.getJSONObject("userAccount");
	        	UserAccountEx accountEx = (UserAccountEx)DateUtils.parseBean(account, UserAccountEx.class);
				dvcObj.setUserAccount(accountEx);			
				
				// hasVehicles becomes true only when at least one device has type 1.
				if(dvcObj.getDevType() == 1){
					hasVeh = true;
				}
				
				VehicleInfo vehicle = new VehicleInfo();
				vehicle.setVehiName(dvcObj.getUserAccount().getName());
				vehicle.setVehiIDNO(dvcObj.getIdno());
				vehicle.setChnCount(dvcObj.getChnCount());
				vehicle.setChnName(dvcObj.getChnName());
				vehicle.setCompanyId(dvcObj.getDevGroupId());
				vehicle.setIcon(dvcObj.getIcon());
				vehicle.setDevType(dvcObj.getDevType());
				
				StandardDeviceInfo deviceInfo = new StandardDeviceInfo();
				deviceInfo.setDevIDNO(dvcObj.getIdno());
				
				// Module flags start at 0x61. When a module value exists, ((module >> 1) & 7) >> 1
				// and (module & 1) << 7 are ORed in. Example: module 9 adds 2 and 0x80, giving
				// 0xE3.
				Integer module = dvcObj.getModule();
				int value = 0x61;          
		        if(module != null){
		        	module = dvcObj.getModule();
		        	value |= ((module.intValue()>>1)&0x7)>>1;
		         	value |= (((module.intValue()>>0)& 0x01)<<7);
		        }
		        deviceInfo.setModule(value);	
				deviceInfo.setStatus(statusInfo);
				vehicle.addDeviceInfo(deviceInfo);
				
				vehicles.put(vehicle.getVehiIDNO(), vehicle);				
				vehiclesEx.put(vehicle.getVehiIDNO(), vehicle);					
				vehicleList.add(vehicle);				

				// The device id array holds each device's user account name, indexed like the
				// response array.
				deviceIds[i] = (String)accountEx.getAccount();
				if (vehicle.getCompanyId() > 0) {
					VehicleTeam team = (VehicleTeam)teams.get(vehicle.getCompanyId());
					if (team != null) {
						team.addVehiCount();
					}
				}						
			}		
									
			linkTeamHierarchy(teams);
			
			app.teamsById = teams;
			app.vehiclesByIdno=vehicles;
			app.vehiclesByDeviceId = vehiclesEx;
			app.vehicleList = vehicleList;
			app.hasVehicles = hasVeh;
			app.deviceIds = deviceIds;
			
		} catch (JSONException e) {
			LOG.info("DeviceResponseListener onSuccess getCmsv6Vehicle JSONException " + e.getMessage());
		} catch (Exception e) {
			LOG.info("DeviceResponseListener onSuccess getCmsv6Vehicle Exception " + e.getMessage());
		}
	}

	/**
	 * Adds each driver to driversById and driversByVid. Because those maps are shared with the
	 * app, the app sees the drivers without reassignment. A parse error stops at that driver and
	 * keeps the earlier ones.
	 */
	public final void parseDriverInfo(JSONObject response) {
		try {
			JSONArray driverList = response.getJSONArray("drivers");						
			for(int idx = 0; driverList!=null && idx < driverList.size();idx++){			
				JSONObject drv = driverList.getJSONObject(idx);
				DriverInfo driverInfo = (DriverInfo)DateUtils.parseBean(drv, DriverInfo.class);
				driversById.put(driverInfo.getId(), driverInfo);
				driversByVid.put(driverInfo.getVid(), driverInfo);  				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LOG.info("DeviceResponseListener onSuccess getDriverInfo JSONException " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			LOG.info("DeviceResponseListener onSuccess getDriverInfo Exception " + e.getMessage());
		}
	}

	/**
	 * Places a report page into a group by its id. Standard ids go to groups one to three,
	 * optional ids 10001 to 10004 go to the optional group and 10005 goes to group two. Any other
	 * id is not grouped.
	 */
	public final void addReportLite(int idx, UserReportLite lite){
		if(idx == 17 || idx == 22 || idx == 3 || idx == 23 || idx == 9){
        	reportGroupOne.add(lite);
        }
        else if(idx == 1 || idx == 2 || idx == 19 || idx == 18 || idx == 24 || idx == 25
        		|| idx == 26 || idx == 20 || idx == 21 || idx == 10005 || idx == 27 || idx == 28){
        	reportGroupTwo.add(lite);
        }
        else if(idx == 4 || idx == 13 || idx == 15 || idx == 16 || idx == 14 || idx == 10
        		|| idx == 11 || idx == 12 || idx == 7 || idx == 8 || idx == 6 || idx == 5){
        	reportGroupThree.add(lite);
        }
        else if(idx == 10001 || idx == 10002 || idx == 10003 || idx == 10004){
        	reportGroupOptional.add(lite);
        }
	}
}
