package tablayout;

/**
 * Resource ids under the name these callers use; the values are those of the generated R.
 */
public abstract class TabIds {
    public static int tv_tab_title = com.renvonia.cmsv7baidu.R.id.tv_tab_title;
}
