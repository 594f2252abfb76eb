package resources;

abstract public class LayoutIds {

    public static int country_layout = 2131492943;

    public static int dialog_multichoice_layout = 2131492983;

    public static int dialog_multichoice_item = 2131492982;

    public static int wait_dialog = 2131493194;

    public static int wheel_dialog_base = 2131493197;

    public static int wheel_dialog_title_bar = 2131493198;

    /**
     * This is a layout id, distinct from ViewIds.wheel_image; passing one where the other is
     * expected looks up the wrong resource.
     */
    public static int wheel_image = 2131493199;

    public static int dialog_bottomwheel = 2131492980;

    public static int dialog_bottomtextwheel = 2131492979;

    public static int dialog_bottomimagewheel = 2131492978;

    public static int select_date = 2131493150;

    public static int select_date_time = 2131493151;

    public static int select_time = 2131493156;
}
