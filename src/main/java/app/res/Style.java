package app.res;

/** Style resource ids. */
public abstract class Style {

    /**
     * Ids carry the 0x7F13 prefix: 2131951632 is 0x7F130010. AppTheme through AppThemePB run
     * consecutively from 2131951628 to 2131951632. As in the other classes, the fields are
     * non-final and must match the ids the build assigns.
     */
    public static int AppThemePB = 2131951632;

	public static int Theme = 2131952171;
    public static int Theme_FullScreen = 2131952203;
	public static int Theme_Trunck = 2131952278;
	public static int Theme_Dialog = 2131952202;
    public static int Theme_CustomTitleBar = 2131952195;
	public static int Bubble_TextAppearance_Dark = 2131951906;
	public static int Bubble_TextAppearance_Light = 2131951907;
	public static int ClusterIcon_TextAppearance  = 2131951911;
	public static int CustomAlertDialog           = 2131951912;
	public static int	CustomLightTheme   			= 2131951916;
	public static int	IOSAnimStyle   				= 2131951927;
	public static int	MyDialogStyle   			= 2131951950;
	public static int	SmallGreyTextView   		= 2131952045;
	public static int	Widget_Button_Toggle   		= 2131952466;
	public static int	Widget_Button_ToggleBule   	= 2131952467;
	
	public static int	AppTheme_PopupOverlay   	= 2131951631;

	public static int	AppTheme_NoActionBar   		= 2131951630;
	public static int	AppTheme_AppBarOverlay   	= 2131951629;
	public static int	AppTheme   					= 2131951628;
	public static int	textview   					= 2131952773;
	public static int	AnimationFade   			= 2131951626;
	public static int	CustomCheckboxTheme_white   = 2131951915;
	public static int	CustomCheckboxTheme_2   	= 2131951914;

}
