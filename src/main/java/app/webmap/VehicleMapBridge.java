/*
 * Drives a map page inside a WebView from Java. setupWebView configures the WebView, registers a
 * MapJsInterface, picks a page URL from the app's map settings, loads it and starts a repeating
 * RefreshTask. Most other methods build a JavaScript call, often with JsScriptBuilder, and send it
 * with loadUrl("javascript:..."). The mapLoaded flag is shared state: setupWebView clears it, the
 * page sets it through MapJsInterface, and the vehicle update methods return early while it is
 * false. Positions come from buildCoordinates. It prefers map-supplied coordinate strings when
 * enabled; otherwise it formats integer coordinates scaled by 1,000,000.
 */
package app.webmap;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.alarm.AlarmDecoder;
import app.core.MessageHandler;
import app.res.StringResourceIds;
import task.RefreshTask;
import app.text.StringBuilderUtil;
import util.JsScriptBuilder;

public final class VehicleMapBridge implements MapCallback {
	public static final Logger log = LoggerFactory.getLogger(); // 日志记录器实例

	public final WebView webView; // Web视图组件
	public final Activity activity; // 父Activity
	public final GViewerApp app; // 应用实例，用于访问全局状态和配置
	public final MapEventListener listener; // 地图事件监听器
	/**
	 * False from each setupWebView until the page calls setLoadMapSuc. updateVehicle2,
	 * updateVehicleInfo2 and updateVehicleDetail do nothing while it is false.
	 */
	public Boolean mapLoaded = false; // 地图是否加载完成的标志
	/**
	 * Replaced on every setupWebView, and the previous timer is cancelled first.
	 */
	public Timer refreshTimer; // 刷新定时器
	public final MessageHandler refreshTask = new MessageHandler(this, 4);
	/**
	 * Created here and created again on each setupWebView.
	 */
	public MapJsCallback clusterHelper;
	/**
	 * Only read when the local Baidu page is chosen, to pick the baiduOld asset.
	 */
	public boolean useOldBaidu = false; // 是否使用旧的百度地图实现的标志

	// 构造函数
	public VehicleMapBridge(WebView webView,
                            Activity activity, MapEventListener listener) {
		super();
		clusterHelper = new MapJsCallback(this);
		this.webView = webView;
		this.activity = activity;
		this.listener = listener;
		this.app = (GViewerApp) activity.getApplication();
	}

	/**
	 * 格式化坐标，处理成固定位数的字符串以确保精度一致性
	 *
	 * @param coordinate 坐标值
	 * @return 格式化后的坐标字符串
	 */
	public static String formatCoordinate(Integer coordinate) {
		// Uses Locale.US with grouping off so digits are never split by separators. For example,
		// 1234567 does not become "1,234,567".
		NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
		numberFormat.setGroupingUsed(false);

		// Java's % keeps the dividend's sign, so abs keeps the fraction digits positive. For
		// example, -1500000 % 1000000 = -500000, which gives "500000".
		String fractionalPart = numberFormat.format(Math.abs(coordinate % 1000000));

		// Left-pads the fraction to six digits. For example, 116005000 has remainder 5000, giving
		// "005000" and so "116.005000".
		if (fractionalPart.length() < 6) {
			int padCount = 6 - fractionalPart.length();
			for (int i = 0; i < padCount; i++) {
				fractionalPart = "0" + fractionalPart;
			}
		}

		// Integer division truncates toward zero, so -1500000 gives "-1" and -500000 gives "0".
		String integerPart = numberFormat.format(coordinate / 1000000);
		// 整数部分为0时负号会丢失，需要补上
		if (coordinate < 0 && coordinate / 1000000 == 0) {
			// Example: -500000 gives integerPart "-0" and fraction "500000", so the result is
			// "-0.500000".
			integerPart = "-" + integerPart;
		}
		// Any comma becomes a dot, so the page always gets a dot-decimal string.
		return (integerPart + "." + fractionalPart).replace(',', '.');
	}

	// 获取设备的坐标信息，如果启用且地图坐标可用则优先使用地图坐标
	public static AddressResult getCoordinates(DeviceStatusInfo device, boolean useMapCoords) {
		// Static variant where the caller passes the map-coordinate flag. The instance
		// getCoordinates reads app.useMapCoords instead.
		return buildCoordinates(useMapCoords,
			device.getJingDu(), device.getWeiDu(),
			device.getMapJingDu(), device.getMapWeiDu());
	}

	public static AddressResult buildCoordinates(boolean useMapCoords,
										  Integer jingDu, Integer weiDu,
										  String mapJingDu, String mapWeiDu) {
		// Falls back to the integer coordinates when the flag is off or either map string is null,
		// empty, "0.0" or "0,0". If either integer is also null, the result is null.
		if (!useMapCoords ||
			mapJingDu == null || mapWeiDu == null ||
			mapJingDu.isEmpty() || mapWeiDu.isEmpty() ||
			mapJingDu.equals("0.0") || mapJingDu.equals("0,0") ||
			mapWeiDu.equals("0.0") || mapWeiDu.equals("0,0")) {
			if (jingDu != null && weiDu != null) {
				// AddressResult takes longitude first, so jingDu fills the longitude slot and
				// weiDu the latitude slot.
				return new AddressResult(formatCoordinate(jingDu), formatCoordinate(weiDu));
			} else return null;
		}
		// Map strings are used as given except that decimal commas become dots, e.g. "116,4"
		// becomes "116.4".
		String lat = mapWeiDu.replace(',', '.');
		String lng = mapJingDu.replace(',', '.');
		return new AddressResult(lng, lat);
	}

	// 转义JS单引号字符串中的反斜杠和单引号
	private static String escapeJs(String value) {
		// Null stays null, so callers that concatenate it produce the text null.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again. For example, a'b becomes a\'b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@JavascriptInterface
	public void setupWebView() {
		String url;

		// Clears the loaded flag so updates pause until the newly loaded page reports back.
		mapLoaded = false;
		final MapJsInterface mapCallback;
		MapChromeClient mapChromeClient = new MapChromeClient(this, 0);
		this.webView.setWebChromeClient(mapChromeClient);
		this.clusterHelper = new MapJsCallback(this);
		// JavaScript must be on for both the javascript: URLs sent by this class and the
		// registered bridge.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setDefaultTextEncodingName("utf-8");
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
		this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		this.webView.getSettings().setSupportZoom(false);
		this.webView.getSettings().setBuiltInZoomControls(false);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setUseWideViewPort(false);
		this.webView.getSettings().setAllowFileAccess(true);
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.getSettings().setDatabaseEnabled(true);
		this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		this.webView.getSettings().setBuiltInZoomControls(false);
		this.webView.setWebChromeClient(mapChromeClient);
		this.webView.setWebViewClient(new MapWebViewClient(this, 0));
		// Passing this as both arguments is what lets MapJsInterface.OnClickDevInfo cast its
		// callback to VehicleMapBridge.
		mapCallback = new MapJsInterface(this, this);
		this.webView.addJavascriptInterface(mapCallback, mapCallback.getInterface());
		// Country code of the current locale. "CN" selects the _cn pages in the Google, Google
		// tiles and OpenStreet branches.
		String lang = this.activity.getResources().getConfiguration().locale.getCountry();
		// The first matching branch wins, in order: useTtxMap, state two, state one, state eleven,
		// state ten, state four, offline Google, state seven, and otherwise Bing.
		if (this.app.useTtxMap) {
			int zoom = this.app.mapZoomLevel;
			String jingDu = this.app.mapCenterLng;
			String weiDu = this.app.mapCenterLat;
			int toMap = this.app.getToMap();
			// A negative stored zoom falls back to 5, and empty stored centre values fall back to
			// fixed coordinates.
			if (zoom < 0) {
				zoom = 5;
			}
			if (jingDu.isEmpty()) {
				jingDu = "104.80982";
			}
			if (weiDu.isEmpty()) {
				weiDu = "37.939837";
			}
			if (this.app.useRemoteHtml) {
				url = this.app.baseUrl + "js/ttxmap/ttxmap2.0-mobile.html?lang=" + this.app.getLanguage() + "&toMap=" + toMap + "&zoom=" + zoom + "&jingDu=" + jingDu + "&weiDu=" + weiDu;
			} else {
				url = "file:///android_asset/ttxmap/ttxmap2.0-mobile.html?lang=" + this.app.getLanguage() + "&toMap=" + toMap + "&zoom=" + zoom + "&jingDu=" + jingDu + "&weiDu=" + weiDu;
			}
		} else if (this.app.isStateTwo()) {
			if (this.app.useRemoteHtml) {
				url = this.app.baseUrl + "mobile/map/baidu/baidu.html";
			} else {
				if (useOldBaidu) {
					url = "file:///android_asset/baiduOld/baidu.html";
				} else {
					url = "file:///android_asset/baidu/baidu.html";
				}
			}
		} else if (this.app.isStateOne()) {
			if (lang.equals("CN")) {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/google/gmap_cn.html";
				} else {
					url = "file:///android_asset/google/gmap_cn.html?keys=" + this.app.googleKeys;
				}
			} else {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/google/gmap.html";
				} else {
					url = "file:///android_asset/google/gmap.html?keys=" + this.app.googleKeys;
				}
			}
		} else if (this.app.isStateEleven()) {
			if (lang.equals("CN")) {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/googleTiles/gmap_cn.html";
				} else {
					url = "file:///android_asset/googleTiles/gmap_cn.html";
				}
			} else {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/googleTiles/gmap.html";
				} else {
					url = "file:///android_asset/googleTiles/gmap.html";
				}
			}
		} else if (this.app.isStateTen()) {
			if (lang.equals("CN")) {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/openStreetTiles/gmap_cn.html";
				} else {
					url = "file:///android_asset/openStreetTiles/gmap_cn.html";
				}
			} else {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/openStreetTiles/gmap.html";
				} else {
					url = "file:///android_asset/openStreetTiles/gmap.html";
				}
			}
		} else if (this.app.isStateFour()) {
			// Both country branches load the same Gaode page.
			if (lang.equals("CN")) {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/gaodeMap/gaode.html";
				} else {
					url = "file:///android_asset/gaode/gaode.html";
				}
			} else {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/gaodeMap/gaode.html";
				} else {
					url = "file:///android_asset/gaode/gaode.html";
				}
			}
		} else if (this.app.isOfflineGoogleMap()) {
			if (lang.equals("CN")) {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/google/gmapOffline.html";
				} else {
					// Locally, the offline Google setting reuses the regular Google assets with
					// the configured keys.
					url = "file:///android_asset/google/gmap_cn.html?keys=" + this.app.googleKeys;
				}
			} else {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/google/gmapOffline.html";
				} else {
					url = "file:///android_asset/google/gmap.html?keys=" + this.app.googleKeys;
				}
			}
		} else if (this.app.isStateSeven()) {
			if (this.app.useRemoteHtml) {
				url = this.app.baseUrl + "mobile/map/baidu/baiduOffline.html";
			} else {
				url = "file:///android_asset/baidu/baidu.html";
			}
		} else {
			// Both country branches load the same Bing page.
			if (lang.equals("CN")) {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/bingMap/bing.html";
				} else {
					url = "file:///android_asset/bing/bing.html";
				}
			} else {
				if (this.app.useRemoteHtml) {
					url = this.app.baseUrl + "mobile/map/bingMap/bing.html";
				} else {
					url = "file:///android_asset/bing/bing.html";
				}
			}
		}

		log.log(Level.INFO, "getMapUrl:" + url);
		// loadUrl returns before the page finishes loading, so mapLoaded stays false until the
		// page calls setLoadMapSuc.
		this.webView.loadUrl(url);
		// Cancelling the old timer keeps repeated setups from running several refresh tasks at
		// once.
		if (refreshTimer != null)
			refreshTimer.cancel();
		refreshTimer = null;
		refreshTimer = new Timer();
		// The first run is after 300 ms and then every 300 ms, on the Timer's own thread.
		refreshTimer.schedule(new RefreshTask(this, 1), 300L, 300L);
	}

	public final void setCenter2(String strDevId,
                                 String numberPlate,
                                 Integer nIconIndex) {
		// Sends setCenter('id','plate','icon',1). A null plate is sent as a JavaScript null
		// instead of 'null', but a null icon index is concatenated as 'null'.
		String message =
			"javascript:setCenter('" +
                escapeJs(strDevId) + "'," +
                (numberPlate == null ? "null" : "'" + escapeJs(numberPlate) + "'") + ",'" +
                nIconIndex + "',1)";
		this.webView.loadUrl(message);
	}

	public final void updateVehicle2(final String numberPlate,
                                     final int rotation,
                                     final DeviceStatusInfo device,
                                     final boolean select) {
		// Returns without sending anything before the page has loaded or when there is no device.
		if (!this.mapLoaded)
			return;
		if (device == null)
			return;
		JsScriptBuilder sb = new JsScriptBuilder("javascript:updateVehicle(", 0);
		sb.appendString(numberPlate);
		sb.appendComma();
		AddressResult coordinates = getCoordinates(device);
		sb.appendString(coordinates.longitude);
		sb.appendComma();
		sb.appendString(coordinates.latitude);
		sb.appendComma();
		// Rounds the heading to the nearest 45° sector. For example, 100 gives 2 + (10 > 22 ? 1 :
		// 0) = 2, 70 gives 1 + 1 = 2, and 359 gives 7 + 1 = 8.
		sb.appendInt(device.getHuangXiang() / 45 + (
			(device.getHuangXiang() % 45) > 22 ? 1 : 0));
		sb.appendComma();
		sb.appendInt(rotation);
		sb.appendComma();
		sb.appendString("");
		sb.appendComma();
		sb.appendString(device.getGpsTime());
		sb.appendComma();
		sb.appendString("");
		sb.end();
		String message = sb.toString();
		this.webView.loadUrl(message);
		// The selection call is sent after the update, as selectVehicleEx(plate, true, true).
		if (select) {
			JsScriptBuilder selectSb = new JsScriptBuilder("javascript:selectVehicleEx(", 0);
			selectSb.appendString(numberPlate);
			selectSb.appendComma();
			selectSb.appendBoolean(Boolean.TRUE);
			selectSb.appendComma();
			selectSb.appendBoolean(Boolean.TRUE);
			selectSb.end();
			String select2 = selectSb.toString();
			this.webView.loadUrl(select2);
		}
	}

	public final void updateMarker2(final Integer nContentWid,
                                    final Integer nContentHei,
                                    final String plateNo,
                                    final String plateColor,
                                    final String plateType,
                                    final Integer iconIndex,
                                    final String bubbleText,
                                    final Integer memberTel,
                                    final Integer navPlaat) {
		// Sends the nine values in parameter order as updateMarker arguments.
		JsScriptBuilder sb = new JsScriptBuilder("javascript:updateMarker(", 0);
		sb.appendInt(nContentWid);
		sb.appendComma();
		sb.appendInt(nContentHei);
		sb.appendComma();
		sb.appendString(plateNo);
		sb.appendComma();
		sb.appendString(plateColor);
		sb.appendComma();
		sb.appendString(plateType);
		sb.appendComma();
		sb.appendInt(iconIndex);
		sb.appendComma();
		sb.appendString(bubbleText);
		sb.appendComma();
		sb.appendInt(memberTel);
		sb.appendComma();
		sb.appendInt(navPlaat);
		sb.end();
		String message = sb.toString();
		this.webView.loadUrl(message);
	}

	public final void updateVehicleInfo2(final String numberPlate,
                                         final int rotation,
                                         final DeviceStatusInfo device,
                                         boolean positionOnly,
                                         boolean batch) {
		if (!this.mapLoaded)
			return;
		if (device == null)
			return;
		// Also skips devices whose GPS fix is not valid.
		if (!device.isGpsValid())
			return;
		JsScriptBuilder sb = new JsScriptBuilder("javascript:updateVehicleInfo(", 0);
		sb.appendString(numberPlate);
		sb.appendComma();
		AddressResult coordinates = getCoordinates(device);
		sb.appendString(coordinates.longitude);
		sb.appendComma();
		sb.appendString(coordinates.latitude);
		sb.appendComma();

		// Position-only updates send -1 as the direction and an empty string as the rotation.
		if (positionOnly) {
			sb.appendInt(-1);
		} else {
			sb.appendInt(device.getHuangXiang() / 45
				+ ((device.getHuangXiang() % 45) > 22 ? 1 : 0));
		}
		sb.appendComma();
		if (positionOnly) {
			sb.appendString("");
		} else {
			sb.appendInt(rotation);
		}
		sb.appendComma();
		String strSpeed;
		Boolean attachAlarm = false;
		Boolean isParking = false;
		String parotecEazy = "";
		String statusAlert = "";
		// Speed and status text are only built for single, full updates; batch and position-only
		// updates send an empty speed.
		if (!batch && !positionOnly) {
			if (app.showStatusAlarm) {
				attachAlarm = AlarmDecoder.hasAttachAlarm(device.getStatus1(), 1);
				if (attachAlarm) {
					statusAlert =
						"[" + AlarmDecoder.getTurnStatus(device.getStatus1(), app) + "]";
				}
			}
			Integer nGPSValue = device.getSpeed();
			device.getStatus1();
			strSpeed = AlarmDecoder.formatSpeedWithUnit(app, nGPSValue);
			// The device counts as parked when speed is 0, park time is positive and showParkTime
			// is on.
			if (device.getSpeed() == 0 && device.getParkTime() > 0 && app.showParkTime) {
				isParking = true;
			}
			// The parking label is added only when bit 1 of status1 is clear. For example, status1
			// = 2 gives (2 >> 1) & 1 = 1, so no label.
			if (isParking && ((device.getStatus1() >> 1) & 0x01) == 0) {
				parotecEazy =
					"[" + activity.getString(StringResourceIds.adapter_status_parking) + "]";
			}
		} else {
			strSpeed = "";
		}
		sb.appendString(strSpeed);
		sb.appendComma();
		sb.appendString(device.getGpsTime());
		// Batch and position-only calls send the GPS time twice, giving eight arguments. Other
		// calls add an eighth argument only when the status text is non-empty.
		if (batch || positionOnly) {
			sb.appendComma();
			sb.appendString(device.getGpsTime());
		} else {
			if (attachAlarm) {
				statusAlert = statusAlert;
			} else {
				statusAlert = "";
			}
			if (isParking) {
				// Status text is assembled in this order: alarm text, then the parking label, then
				// the speed in parentheses when vehiStatus3 is on.
				statusAlert = StringBuilderUtil.concat(statusAlert, parotecEazy);
			}
			if (app.vehiStatus3 && !strSpeed.isEmpty()) {
				statusAlert =
					StringBuilderUtil.concat(statusAlert, "(" + strSpeed + ")");
			}
			if (!statusAlert.isEmpty()) {
				sb.appendComma();
				sb.appendString(statusAlert);
			}
		}
		sb.end();
		String strFunCall = sb.toString();
		this.webView.loadUrl(strFunCall);
	}

	public final void updateVehicleDetail(String numberPlate,
                                          int rotation,
                                          DeviceStatusInfo device,
                                          boolean select,
                                          boolean batch) {
		if (!this.mapLoaded)
			return;
		if (device == null)
			return;
		if (!device.isGpsValid())
			return;
		// Both branches below send nine arguments. The batch branch fills the speed and status
		// slots with "" and the GPS time followed by "</br>".
		JsScriptBuilder sb = new JsScriptBuilder("javascript:updateVehicle(", 0);
		sb.appendString(numberPlate);
		sb.appendComma();
		AddressResult coordinates = getCoordinates(device);
		sb.appendString(coordinates.longitude);
		sb.appendComma();
		sb.appendString(coordinates.latitude);
		sb.appendComma();
		sb.appendInt(device.getHuangXiang() / 45
			+ ((device.getHuangXiang() % 45) > 22 ? 1 : 0));
		sb.appendComma();
		sb.appendInt(rotation);
		sb.appendComma();
		Boolean isAlarm = false;
		Boolean isParking = false;
		String parotecEazy = "";
		String statusAlert = "";
		if (!batch) {
			if (this.app.showStatusAlarm) {
				isAlarm = AlarmDecoder.hasAttachAlarm(device.getStatus1(), 1);
				if (isAlarm) {
					statusAlert = "[" + AlarmDecoder.getTurnStatus(device.getStatus1(), this.app) + "]";
				}
			}

			Integer nGPSValue = device.getSpeed();
			device.getStatus1();
			String strSpeed = AlarmDecoder.formatSpeedWithUnit(app, nGPSValue);

			if (device.getSpeed() == 0 && device.getParkTime() > 0 && app.showParkTime) {
				isParking = true;
			}
			if (isParking && ((device.getStatus1() >> 1) & 0x01) == 0) {
				parotecEazy = "[" + activity.getString(StringResourceIds.adapter_status_parking) + "]";
			}
			sb.appendString(strSpeed);
			sb.appendComma();
			sb.appendString(device.getGpsTime());
			sb.appendComma();
			sb.appendString("");
			sb.appendComma();
			if (isAlarm) {
				statusAlert = statusAlert;
			} else {
				statusAlert = "";
			}
			if (isParking) {
				statusAlert = StringBuilderUtil.concat(statusAlert, parotecEazy);
			}
			if (this.app.vehiStatus3 && !strSpeed.isEmpty()) {
				statusAlert = StringBuilderUtil.concat(statusAlert, "(" + strSpeed + ")");
			}
			// An empty status is sent as a single space instead of "".
			if (statusAlert.isEmpty()) {
				sb.appendString(" ");
			} else {
				sb.appendString(statusAlert);
			}
		} else {
			sb.appendString("");
			sb.appendComma();
			sb.appendString(device.getGpsTime());
			sb.appendComma();
			sb.appendString("");
			sb.appendComma();
			sb.appendString(device.getGpsTime() + "</br>");
		}
		sb.end();
		String strFunCall = sb.toString();
		this.webView.loadUrl(strFunCall);
		// Selection here sends selectVehicleEx(plate, true, false), unlike the true, true used by
		// updateVehicle2.
		if (select)     // 是否选中
		{
			JsScriptBuilder selectSb = new JsScriptBuilder("javascript:selectVehicleEx(", 0);
			selectSb.appendString(numberPlate);
			selectSb.appendComma();
			selectSb.appendBoolean(Boolean.TRUE);
			selectSb.appendComma();
			selectSb.appendBoolean(Boolean.FALSE);
			selectSb.end();
			String strSelect = selectSb.toString();
			this.webView.loadUrl(strSelect);
		}
	}

	public final void selectVehicle(final String numberPlate) {
		// This selection call carries only two arguments.
		JsScriptBuilder sb = new JsScriptBuilder("javascript:selectVehicleEx(", 0);
		sb.appendString(numberPlate);
		sb.appendComma();
		sb.appendBoolean(Boolean.TRUE);
		sb.end();
		String strSelect = sb.toString();
		this.webView.loadUrl(strSelect);
	}

	public final void setRoadTraffic(final Boolean show) {
		if (this.app.useTtxMap) {
			// The TTX page and the other pages use different function names for the traffic layer.
			// The Boolean is concatenated as true, false or null.
			this.webView.loadUrl("javascript:setEnableRoadActive(" + show + ")");
		} else {
			this.webView.loadUrl("javascript:switchTrafficControl(" + show + ")");
		}
	}

	public final void setVehiMenu2(String numberPlate, Integer menuIndex) {
		// The menu label and the trailing 0 are fixed; only the plate and index vary.
		this.webView.loadUrl("javascript:setVehiMenu('" + escapeJs(numberPlate) + "'," + menuIndex + ",'视频',0)");
	}

	public final void setVehiName2(String numberPlate, String menuName) {
		this.webView.loadUrl("javascript:setVehiName('" + escapeJs(numberPlate) + "','" + escapeJs(menuName) + "')");
	}

	public final void deleteVehicle2(String szUnqID) {
		this.webView.loadUrl("javascript:deleteVehicle('" + escapeJs(szUnqID) + "');");
	}

	public final void deleteAllVehicle2() {
		String deleteAllVehicle = new JsScriptBuilder("javascript:deleteAllVehicle()", 0).toString();
		this.webView.loadUrl(deleteAllVehicle);
	}

	public final void batchInsertVehicle2() {
		String message =
			new JsScriptBuilder("javascript:batchInsertVehicle(true)", 0)
				.toString();
		this.webView.loadUrl(message);
	}

	public final void batchUpdateVehicle2() {
		String deleteAllVehicle =
			new JsScriptBuilder("javascript:batchUpdateVehicle()", 0)
				.toString();
		this.webView.loadUrl(deleteAllVehicle);
	}

	/**
	 * Returns null for a null device and otherwise applies app.useMapCoords.
	 */
	public final AddressResult getCoordinates(DeviceStatusInfo device) {
		if (device == null)
			return null;
		return buildCoordinates(app.useMapCoords,
			device.getJingDu(), device.getWeiDu(),
			device.getMapJingDu(), device.getMapWeiDu());
	}

	public final void insertVehicle2(String szUnqID,
                                     String numberPlate,
                                     Integer nIconIndex) {
		// Three calls are sent in order: insert the marker, then set its name, then its icon.
		JsScriptBuilder sb = new JsScriptBuilder("javascript:insertVehicle(", 0);
		sb.appendString(szUnqID);
		sb.appendComma();
		sb.appendBoolean(Boolean.TRUE);
		sb.end();
		String message = sb.toString();
		this.webView.loadUrl(message);
		this.webView.loadUrl("javascript:setVehiName('" + escapeJs(szUnqID) + "','" + escapeJs(numberPlate) + "')");
		this.webView.loadUrl("javascript:setVehiIcon('" + escapeJs(szUnqID) + "', " + nIconIndex + ")");
	}

	public final void initUpdateVehicle(String strDevNo, int nIconIndex, DeviceStatusInfo device) {
		// No mapLoaded check here. The device must be non-null with coordinates, because the
		// result of getCoordinates is read directly.
		JsScriptBuilder sb = new JsScriptBuilder("javascript:initUpdateVehicle(", 0);
		sb.appendString(strDevNo);
		sb.appendComma();
		AddressResult coordinates = getCoordinates(device);
		sb.appendString(coordinates.longitude);
		sb.appendComma();
		sb.appendString(coordinates.latitude);
		sb.appendComma();
		sb.appendInt(device.getHuangXiang() / 45 + ((device.getHuangXiang() % 45) > 22 ? 1 : 0));
		sb.appendComma();
		sb.appendInt(nIconIndex);
		sb.appendComma();
		sb.appendString("");
		sb.end();
		String updateVehicle = sb.toString();
		this.webView.loadUrl(updateVehicle);

	}

	public final void initInsertVehicle2(String szUnqID, String numberPlate, Integer nIconIndex) {
		// The init variants of insert, name and icon are sent in the same order as insertVehicle2.
		this.webView.loadUrl("javascript:initInsertVehicle('" + escapeJs(szUnqID) + "')");
		this.webView.loadUrl("javascript:initSetVehiName('" + escapeJs(szUnqID) + "','" + escapeJs(numberPlate) + "')");
		this.webView.loadUrl("javascript:initSetVehiIcon('" + escapeJs(szUnqID) + "', " + nIconIndex + ")");
	}

	public final void openCluster() {
		String message;

		// The TTX page toggles clustering with setEnableCluster; the other pages use
		// openMarkCluster and closeMarkCluster.
		if (app.useTtxMap) {
			message =
				new JsScriptBuilder("javascript:setEnableCluster(true)", 0)
					.toString();
			this.webView.loadUrl(message);
		} else {
			message = new JsScriptBuilder("javascript:openMarkCluster()", 0).toString();
			this.webView.loadUrl(message);
		}
	}

	public final void openClusterWithLevel(int clusterLevel) {

		// The TTX page gets setEnableCluster(1, level). Other pages ignore the level and just open
		// clustering.
		if (app.useTtxMap) {
			JsScriptBuilder sb = new JsScriptBuilder("javascript:setEnableCluster(", 0);
			sb.appendInt(1);
			sb.appendComma();
			sb.appendInt(clusterLevel);
			sb.end();
			this.webView.loadUrl(sb.toString());

			log.log(Level.INFO, "openMarkClusterEx:" + sb.toString());
		} else {
			openCluster();
		}
	}

	public final void closeCluster() {
		if (app.useTtxMap) {
			JsScriptBuilder sb = new JsScriptBuilder("javascript:setEnableCluster(false)", 0);
			this.webView.loadUrl(sb.toString());
		} else {
			String done = new JsScriptBuilder("javascript:closeMarkCluster()", 0).toString();
			this.webView.loadUrl(done);
		}
	}

	public final void setClusterLevel(int clusterLevel) {
		if (app.useTtxMap) {
			JsScriptBuilder sb = new JsScriptBuilder("javascript:setEnableCluster(", 0);
			// A first argument of 0 here, versus 1 in openClusterWithLevel. Pages other than TTX
			// get no call.
			sb.appendInt(0);
			sb.appendComma();
			sb.appendInt(clusterLevel);
			sb.end();
			this.webView.loadUrl(sb.toString());
		}
	}

	public final void setEnable3DMap2(Boolean enable) {
		String message = "javascript:setEnable3DMap(" + enable + ")";
		this.webView.loadUrl(message);
	}

	public final void setEnableSatelliteActive2(Boolean enable) {
		String message = "javascript:setEnableSatelliteActive(" + enable + ")";
		this.webView.loadUrl(message);
	}

	public final void setMapType(int mapType) {
		// Each of these passes its value straight into the page function through string
		// concatenation.
		this.webView.loadUrl("javascript:setMapType(" + mapType + ")");
	}

	public final void setLabelsEnabled(boolean enable) {
		this.webView.loadUrl("javascript:setEnableLabel(" + enable + ")");
	}

	public final void setScaleVisible(boolean show) {
		this.webView.loadUrl("javascript:setEnableScale(" + show + ")");
	}

	public final void setZoomVisible(boolean show) {
		this.webView.loadUrl("javascript:setEnableZoom(" + show + ")");
	}

	public final void freshVehicleMap2() {
		// Asks the page to redraw its vehicles; no arguments are passed.
		String freshVehicleMap = new JsScriptBuilder("javascript:freshVehicleMap()", 0).toString();
		this.webView.loadUrl(freshVehicleMap);
	}

	/**
	 * 设置车牌显示选项
	 *
	 * @param plateTextSize_ 车牌号文字大小
	 * @param plateIconSize_ 车牌号图标大小
	 * @param bk_enable      车牌背景是否半透明
	 */
	public final void setPlateOption2(int plateTextSize_, int plateIconSize_, boolean bk_enable) {
		// Only the TTX page receives plate options.
		if (!app.useTtxMap)
			return;
		JSONObject jsonObject = new JSONObject();
		// 将键值对添加到 JSON 对象中
		try {
			jsonObject.put("plateTextSize", plateTextSize_);
			jsonObject.put("palteIconSize", plateIconSize_);
			// Background colour is always enabled; bk_enable controls only its translucency.
			jsonObject.put("enableShowPlateBgColor", true);
			jsonObject.put("enableShowPlateBgColorTranslucent", bk_enable);
		} catch (JSONException e) {
			// JSONException is checked, so it is rethrown unchecked.
			throw new RuntimeException(e);
		}
		// 将 JSON 对象转换为字符串
		String jsonString = jsonObject.toString();
		// Every value is a number or boolean, so the JSON has no single quotes and can be wrapped
		// as a quoted JavaScript string, e.g. setPlateOption('{"plateTextSize":14,...}').
		String message =
			new StringBuffer()
				.append("javascript:setPlateOption(")
				.append("'")
				.append(jsonString)
				.append("'")
				.append(");")
				.toString();
		// evaluateJavascript runs the text as script, where the leading javascript: parses as a
		// statement label. The null callback discards any result.
		this.webView.evaluateJavascript(message, null);
	}
}
