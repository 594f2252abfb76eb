package resources;

/**
 * View ids for findViewById. Each value must match an id in the inflated layout; if it matches
 * none, findViewById returns null instead of throwing.
 */
abstract public class ViewIds {

    public static int btnGetInfo = 2131296433;

    public static int content = 2131296505;

    public static int country_name = 2131296514;

    public static int flag = 2131296675;

    public static int Rlayout_select = 2131296285;

    public static int Rlayout_selectall = 2131296286;

    public static int chk_selectall = 2131296475;

    public static int chk_selectone = 2131296476;

    public static int contact_name = 2131296503;

    public static int country = 2131296513;

    public static int multichoic_title = 2131297275;

    public static int multichoiceList = 2131297276;

    public static int negativeButton = 2131297287;

    public static int positiveButton = 2131297388;

    public static int tv_dbCancel = 2131297969;

    public static int tv_dbConfirm = 2131297970;

    public static int tv_dbName = 2131297971;

    public static int view1 = 2131298291;

    public static int view2 = 2131298292;

    public static int wait_bar = 2131298310;

    public static int wheel_id_picker_container = 2131298348;

    public static int wheel_id_title_bar_ok = 2131298350;

    public static int wheel_id_title_bar_title = 2131298351;

    /**
     * This is declared after the ok and title ids but has a lower value; each id stands alone, and
     * nothing depends on their order.
     */
    public static int wheel_id_title_bar_cancel = 2131298349;

    public static int wheelPicker = 2131298327;

    public static int wheel_ex_year = 2131298346;

    public static int wheel_ex_month = 2131298338;

    public static int wheel_ex_day = 2131298335;

    public static int wheel_ex_hour = 2131298336;

    public static int wheel_ex_minute = 2131298337;

    public static int wheel_ex_second = 2131298339;

    public static int wheel_ex_tip1 = 2131298340;

    public static int wheel_ex_tip2 = 2131298341;

    public static int wheel_ex_tip3 = 2131298342;

    public static int wheel_ex_tip4 = 2131298343;

    public static int wheel_ex_tip5 = 2131298344;

    public static int wheel_ex_tip6 = 2131298345;

    public static int wheel_tip1 = 2131298357;

    public static int wheel_tip2 = 2131298358;

    public static int wheel_tip3 = 2131298359;

    public static int wheel_year = 2131298360;

    public static int wheel_month = 2131298354;

    public static int wheel_day = 2131298334;

    public static int wheel_hour = 2131298347;

    public static int wheel_minute = 2131298353;

    public static int wheel_second = 2131298355;

    /**
     * This is a view id; LayoutIds.wheel_image has the same name and a different value, and the
     * two cannot be swapped.
     */
    public static int wheel_image = 2131298352;

    public static int wheel_text = 2131298356;

}
