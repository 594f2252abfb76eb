package app.tabres;

/**
 * Resource ids under the name these callers use; the values are those of the generated R.
 */
public abstract class TabViewIds {
    public static int tv_tab_title = com.renvonia.cmsv7baidu.R.id.tv_tab_title;
    public static int rtv_msg_tip = com.renvonia.cmsv7baidu.R.id.rtv_msg_tip;
}
