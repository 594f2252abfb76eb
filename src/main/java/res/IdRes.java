package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class IdRes extends app.res.ViewIds {
    public static int bMapView = com.renvonia.cmsv7baidu.R.id.bMapView;
    public static int lyPushAlarmInfo_lvAlarmInfo = com.renvonia.cmsv7baidu.R.id.lyPushAlarmInfo_lvAlarmInfo;
    public static int panorama = com.renvonia.cmsv7baidu.R.id.panorama;
}
