package y1;

/**
 * Resource ids under the name these callers use; the values are those of app.res.ViewIds.
 */
public abstract class IdRes extends app.res.ViewIds {
    public static int playback_list_fragment_track_bd = com.renvonia.cmsv7baidu.R.id.playback_list_fragment_track_bd;
}
