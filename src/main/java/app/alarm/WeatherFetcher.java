package app.alarm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import app.net.WorkerThread;
import app.webmap.ApiKeyQuota;
import app.webmap.GeoPoint;
import app.range.CoordinateConverter;

import app.util.TimeUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up current weather for a vehicle's position, rotating over API keys and caching the text
 * by address.
 */
public final class WeatherFetcher
{
    public final String baseUrl = "https://devapi.qweather.com/v7/weather/now?";

    public WorkerThread worker;  

    public String label;
    
    public final Object lock = new Object();  
    
    public final ArrayList pendingRequests = new ArrayList();
    
    public String language = "zh";
    public int keyIndex = 0; // 用于轮询的索引
    public final ArrayList keys = new ArrayList(); // 保存API密钥数组
    
    public final HashMap cache = new HashMap();
    public ApiKeyQuota currentKey;
    public final GViewerApp app;

    public WeatherFetcher(GViewerApp app) {
        this.app = app;
    }
    
    /**
     * Returns an empty string unless code is 200, e.g. "21℃ Sunny N (time)". Code 402 records a
     * call on currentKey, so currentKey must be set before this is called.
     */
    public final String parseWeather(JSONObject root) {
        String weather = "";
        try {
            String tmp = root.getString("code");
            Integer code = 0;
            // An empty code stays 0 and is handled like any other code that is not 200.
            if (tmp != null && !tmp.isEmpty()) {
                code = Integer.valueOf(tmp);
            }
            if (code != null) {
                if (code.intValue() == 200) {
                    tmp = root.getString("updateTime");
                    String ups = TimeUtils.formatTime(tmp); 
                    JSONObject now = root.getJSONObject("now");
                    if (now != null) {
                        String temp = now.getString("temp") + "\u2103";
                        weather = temp + " " + now.getString("text") + " " + now.getString("windDir") + " (" + ups + ")";
                    }
                } else if (code.intValue() == 402) {
                    this.currentKey.recordCall();
                    System.out.println("analyWeather faile");
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return weather;
    }
    
    /**
     * Returns false only when no weather text could be obtained. An unknown plate, an update
     * within the last 60 s or invalid GPS all return true and change nothing.
     */
    public final boolean refreshWeather(String plate)
    {
        boolean success = true;
        VehicleInfo v = app.getVehicleByPlate(plate);
        if (v != null) {
            long nowTime = System.currentTimeMillis();
            // Seconds since the last update, e.g. 90000 ms gives 90, which passes the 60 s limit.
            long delta = (nowTime - v.getWeatherTime()) / 1000;
            if (delta >= 60) { 
                DeviceStatusInfo s = v.getStatus();
                if (s != null && s.isGpsValid()) {
                    String pendingWeather = "";
                    String prevWeather = "";
                    // The cache is keyed by address; an empty address skips the lookup and always
                    // queries.
                    if (!s.getAddressPos().isEmpty()) {
                        prevWeather = (String)cache.get(s.getAddressPos());
                    }
                    if (prevWeather == null || prevWeather.isEmpty()) {                        
                        Integer lng = s.getJingDu();
                        Integer lat = s.getWeiDu();
                        if (lng != null && lat != null) {
                        		// Coordinates are stored in millionths of a degree, e.g. 116397128
                        		// becomes 116.397128.
                        		double lngF = ((double)lng.intValue() / 1000000d);
                        		double latF = ((double)lat.intValue() / 1000000d);
                            // 遍历密钥，直到找到一个可用的
                            boolean found = false;
                            // This scan only decides whether any key is usable; the key itself is
                            // chosen by the rotation below.
                            if (keys.size() > 0) {
                                for (int i = 0; i < keys.size(); i++) {
                                    if (((ApiKeyQuota) keys.get(i)).isAvailable()) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                int size = keys.size(); 
                                // 获取一个有效的密钥对象
                                ApiKeyQuota validKey = null;
                                if (size > 0) {                                    
                                	// keyIndex advances on every request, so with 3 keys the
                                	// requests use 0, 1, 2, 0 and so on. If that key is
                                	// unavailable, the first available key is taken instead.
                                	validKey = (ApiKeyQuota)keys.get(keyIndex % size);               
                                    keyIndex++;                                                                      
                                    
                                    if (!validKey.isAvailable()) {
                                        boolean fe = false;
                                        for (int i = 0; i < size; i++) {
                                            validKey = (ApiKeyQuota)keys.get(i);
                                            if (validKey.isAvailable()) {
                                                fe = true;
                                                break;
                                            }
                                        }
                                        if (!fe) {
                                            validKey = (ApiKeyQuota)keys.get(0); // 使用默认密钥
                                        }
                                    }
                                }
                                
                                // parseWeather records a 402 reply against currentKey, so it is
                                // set before the request.
                                currentKey = validKey;                                                                
                                GeoPoint pt = CoordinateConverter.convert(latF, lngF);
                                String loc = pt.lat + "," + pt.lng;
                                String url = baseUrl + "location=" + loc + "&key=" + validKey.key + "&lang=" + language;
                                OkHttpClient client = new OkHttpClient();
                                Request request = new Request.Builder()
                                    .url(url)
                                    .build();
                                try {
                                    Response r = client.newCall(request).execute();
                                    try {
                                        if (r.isSuccessful()) {
                                            String json = r.body().string();
                                            JSONObject root = new JSONObject(json);
                                            pendingWeather = parseWeather(root);
                                        }
                                    } finally {
                                        r.close();
                                    }
                                } catch (ClientProtocolException e) {
                                    e.printStackTrace();                                    
                                } catch (IOException e) {
                                    e.printStackTrace();                                    
                                } catch (JSONException e) {
                                    ApiKeyQuota key = this.currentKey;
                                    if (key != null) {
                                        key.recordCall();
                                    }
                                    e.printStackTrace();
                                }
                            }
                            else {
                                // With no available key the result is null, and the method returns
                                // false.
                                pendingWeather = null;
                            }
                        }
                        if (pendingWeather == null || pendingWeather.isEmpty()) {
                            success = false;
                        }
                        else {                           
                            // Only non-empty text is cached, so a failed lookup is tried again on
                            // the next call.
                            cache.put(s.getAddressPos(), pendingWeather);
                        }
                        prevWeather = pendingWeather;
                    }
                    if (success && prevWeather != null && !prevWeather.isEmpty()) {
                        // weatherTime moves only when the text changes, so an unchanged result
                        // passes the 60 s check again on the next call.
                        if (!prevWeather.equals(v.getWeather())) {
                            v.setWeather(prevWeather);
                            v.setWeatherTime(nowTime);                            
                        }
                    }
                }
            }
        }
        return success;
    }

    /**
     * The worker reference is cleared before interrupting. Keys are emptied too, so they must be
     * added again before the next lookup can find a key.
     */
    public final void cancel() {
        WorkerThread worker = this.worker;
        if (worker != null) {            
            worker.requestStop();  // 请求停止线程
            this.worker = null;       // 释放对线程的引用
            worker.interrupt();  // 中断线程
        }
        pendingRequests.clear();
        keys.clear();
        cache.clear();
    }

}
