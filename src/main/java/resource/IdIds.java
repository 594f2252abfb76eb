package resource;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class IdIds extends app.res.ViewIds {
    public static int bMapView = com.renvonia.cmsv7baidu.R.id.bMapView;
}
