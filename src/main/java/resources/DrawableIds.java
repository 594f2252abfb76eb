package resources;

/**
 * Drawable resource ids. They are not compile-time constants, so code must compare them with
 * if-else or a map rather than switch case labels.
 */
abstract public class DrawableIds {
    public static int ic_launcher = 2131232178;

    public static int canada = 2131231051;

    public static int france = 2131232151;

    public static int ukraine = 2131232597;

    public static int usa = 2131232622;

    public static int bg_bombbox = 2131230938;

    public static int btn_normal_multichoice = 2131230976;

    public static int btn_pressed_multichoice = 2131230977;

    public static int btn_selector_multichoice = 2131231010;

    public static int checkbox_1 = 2131231079;

    public static int checkbox_normal1 = 2131231081;
    public static int checkbox_pressed1 = 2131231084;

    public static int dialog_bottom_bg = 2131232124;

    public static int waiting_bg = 2131232626;

    public static int waiting_progress = 2131232627;

    public static int wheel_bg = 2131232628;

    public static int wheel_val = 2131232629;
}
