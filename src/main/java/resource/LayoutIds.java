package resource;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class LayoutIds extends app.res.Layout2 {
    public static int track_play_bd_fg = com.renvonia.cmsv7baidu.R.layout.track_play_bd_fg;
}
