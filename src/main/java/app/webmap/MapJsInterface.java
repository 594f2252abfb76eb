/*
 * Exposes Java methods to the map page's JavaScript under the name returned by getInterface. The
 * page reports a finished load, menu clicks and device clicks through it. Device clicks go to the
 * listener of the callback cast to VehicleMapBridge, so the callback must be one.
 */
package app.webmap;

import android.webkit.JavascriptInterface;

import app.util.ToastUtil;

public final class MapJsInterface {

    public final VehicleMapBridge map; // 地图桥接对象
    public final MapCallback callback; // 用于处理地图事件的回调接口

    /**
     * 构造函数，初始化地图接口。
     *
     * @param map       VehicleMapBridge实例，用于获取地图上下文等信息。
     * @param callback 地图事件回调接口，处理地图事件。
     */
    public MapJsInterface(VehicleMapBridge map, MapCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    /**
     * 当地图加载成功时被调用。
     *
     * 此方法无需参数，用于标记地图已成功加载，更新VehicleMapBridge的状态。
     */
    @JavascriptInterface
    public void setLoadMapSuc() {
        // Write the flag that VehicleMapBridge's vehicle update methods check. Until the page
        // calls this, those methods send nothing.
        map.mapLoaded = Boolean.TRUE;
    }
    /**
     * Joins the three page values with " - " into a toast, e.g. ("A","B","C") shows "A - B - C".
     */
    @JavascriptInterface
    public void OnClickMenu(String str1, String str2,String str3) { //菜单被点击时
        ToastUtil.show(map.activity.getBaseContext(), str1 + " - " + str2 + " - " + str3);
    }


    /**
     * 获取JavaScript接口的名称。
     *
     * @return "android"，用作JavaScript中访问Android接口的标识。
     */

    @JavascriptInterface
    public String getInterface() {
        // setupWebView registers this object under this name, so page scripts call these methods
        // as android.method(...).
        return "android";
    }

    /**
     * 处理设备信息点击事件。
     *
     * @param message 携带点击信息的字符串。
     */
    @JavascriptInterface
    public void OnClickDevInfo(final String message) {
        ((VehicleMapBridge) callback).listener.onVehicleSelected(message);
    }
}
