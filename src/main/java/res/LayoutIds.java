package res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class LayoutIds extends app.res.Layout2 {
    public static int monitor_base_bd = com.renvonia.cmsv7baidu.R.layout.monitor_base_bd;
    public static int playback_list_bd = com.renvonia.cmsv7baidu.R.layout.playback_list_bd;
    public static int street_view_bd = com.renvonia.cmsv7baidu.R.layout.street_view_bd;
    public static int track_play_bd = com.renvonia.cmsv7baidu.R.layout.track_play_bd;
    public static int vel_bd_track = com.renvonia.cmsv7baidu.R.layout.vel_bd_track;
}
