package resources;

/**
 * Style and theme resource ids, for calls that take a style id, such as setTheme.
 */
abstract public class StyleIds {
    public static int AppBaseTheme = 2131951627;
    
    public static int AppTheme = 2131951628;
    
    public static int CustomCheckboxTheme_1 = 2131951913;

    public static int CustomTheme = 2131951917;

    public static int Dialog = 2131951918;

    public static int MyDialog = 2131951949;

    public static int WheelDialog = 2131952392;

    public static int main_menu_animstyle = 2131952767;

    public static int sdw_79351b = 2131952768;

    public static int sdw_white = 2131952769;

    public static int text_15_666666_sdw = 2131952770;

    public static int text_15_ffffff_sdw = 2131952771;

    public static int text_18_ffffff = 2131952772;
}
