package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class LayoutRes extends app.res.Layout2 {
    public static int track_play = app.res.DrawableIds.track_play;
    public static int monitor_base_bd = com.renvonia.cmsv7baidu.R.layout.monitor_base_bd;
    public static int preview_base_bd = com.renvonia.cmsv7baidu.R.layout.preview_base_bd;
    public static int street_view_bd = com.renvonia.cmsv7baidu.R.layout.street_view_bd;
    public static int user_url = com.renvonia.cmsv7baidu.R.layout.user_url;
}
