package resources;

/**
 * String resource ids for getString. Because they are non-final statics, a runtime reassignment
 * changes every later lookup.
 */
abstract public class StringIds {
    public static int app_name = 2131887048;
    public static int ok = 2131887773;
    /**
     * This is a string id; LayoutIds.select_time shares the name but has a different value.
     */
    public static int select_time = 2131888010;
    public static int cancel = 2131887089;
    public static int app_vietmap = 2131887057;
    public static int short_second = 2131888087;
    public static int short_minute = 2131888084;
    public static int short_hour = 2131888082;
    public static int short_day = 2131888080;
    public static int short_month = 2131888086;
    public static int short_year = 2131888088;
    public static int date_util_time_year_ex = 2131887193;
    public static int date_util_time_month_ex = 2131887189;
    public static int date_util_time_day_ex = 2131887182;
    public static int date_util_time_hour_ex = 2131887184;
    public static int date_util_time_min_ex = 2131887187;
    public static int date_util_time_sec_ex = 2131887190;
    public static int date_util_time_year = 2131887192;
    public static int date_util_time_month = 2131887188;
    public static int date_util_time_day = 2131887181;
    public static int date_util_time_hour = 2131887183;
    public static int date_util_time_min = 2131887186;
    public static int date_util_time_just = 2131887185;
    public static int select_time_tip = 2131888011;
    public static int date_util_time_wrong = 2131887191;
    public static int dialog_permission_title = 2131887254;
    public static int please_select = 2131887856;
    public static int set = 2131888017;
    public static int status_min_close = 2131888331;
    public static int status_sec_close = 2131888332;
}
