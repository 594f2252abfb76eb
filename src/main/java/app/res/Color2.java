package app.res;

/** Color resource ids. */
public abstract class Color2 {
	
	/**
	 * Each value is a packed Android resource id, 0xPPTTEEEE: 2131099803 is 0x7F06009B, meaning
	 * package 0x7F, type 0x06 and entry 0x009B. Every id in this class shares the 0x7F06 prefix.
	 * The fields are not final, so they are not compile-time constants: they cannot be switch case
	 * labels, and any code may reassign them.
	 */
	public static int halftransparent = 2131099803;
    public static int network_line = 2131100352;
    public static int list_text_color = 2131099827;
   
    public static int fuchsia = 2131099792;
	public static int black = 2131099685;
	public static int red = 2131100371;
	public static int green = 2131099802;
	public static int blue = 2131099688;
	/**
	 * gray1 to gray8 hold the consecutive ids 2131099793 to 2131099800, numbered in name order
	 * like the rest.
	 */
	public static int gray1 = 2131099793;
	public static int gray2 = 2131099794;
	public static int gray3 = 2131099795;
	public static int gray4 = 2131099796;
	public static int gray5 = 2131099797;
	public static int gray6 = 2131099798;
	public static int gray7 = 2131099799;
	public static int gray8 = 2131099800;
	public static int color_blue1 = 2131099712;
	public static int color_divider = 2131099713;
	public static int color_login_split = 2131099717;
	public static int color_login_input = 2131099716;
	public static int color_label = 2131099715;
	public static int colorgray = 2131099718;
	
	public static int lightpink = 2131099823;
	public static int yellow = 2131100417;
	public static int yellowex = 2131100418;
	public static int white = 2131100416;
	public static int purple = 2131100367;
	public static int lightblue = 2131099820;
	public static int lightgreen = 2131099822;
	public static int lightskyblue = 2131099824;
	public static int bisque = 2131099684;
	public static int lightyellow = 2131099825;
	public static int lightgoldenrodyellow = 2131099821;
	public static int darkgoldenrod = 2131099731;
	public static int gray_tab_line = 2131099801;
	public static int list_bg = 2131099826;
    public static int transparent_gray = 2131100398;
    public static int transparent = 2131100397;
       
    public static int map_more_status_normal = 2131100166;
    public static int map_more_status_hover = 2131100165;
    public static int blue_deep = 2131099690;
    public static int deep_green = 2131099732;
    public static int color_gray_alarm = 2131099714;
    

	//Title
	public static int title = 2131100392;
	public static int title_btn_select_color = 2131100393;
	public static int backgroundModify = 2131099678;
	public static int testcolor = 2131100390;
	public static int background_color = 2131099679;
	public static int text = 2131100391;
    public static int accent = 2131099673;
    
    public static int setting_section_split_color = 2131100380;
    public static int setting_section_title_color = 2131100381;
}
