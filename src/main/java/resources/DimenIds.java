package resources;

/**
 * Dimension resource ids. Not final, so they are read at runtime rather than inlined.
 */
abstract public class DimenIds {
    public static int wheel_picker_padding_bottom = 2131165984;

    public static int wheel_picker_padding_left = 2131165985;

    public static int wheel_picker_padding_right = 2131165986;

    public static int wheel_picker_padding_top = 2131165987;

    public static int wheel_picker_total_offset_x = 2131165988;

    public static int wheel_title_bar_cancel_size = 2131165989;

    public static int wheel_title_bar_ok_size = 2131165990;

    public static int wheel_title_bar_title_size = 2131165991;
}
