package y1;

/**
 * Resource ids under the name these callers use; the values are those of app.res.Layout2.
 */
public abstract class LayoutRes extends app.res.Layout2 {
    public static int playback_list_bd = com.renvonia.cmsv7baidu.R.layout.playback_list_bd;
}
