/*
 * Gathers resource ids under the names these callers use. String ids are inherited from
 * app.res.StringResourceIds, and four time-unit string ids are copied from resources.StringIds.
 * Each nested class only extends its app.res namesake, so names like AppResources.ViewIds give the
 * same ids.
 */
package app.res;

/**
 * Resource ids under the name these callers use; the values are those of app.res.StringResourceIds.
 */
public abstract class AppResources extends app.res.StringResourceIds {
    /**
     * These four are static but not final; each holds what resources.StringIds has when
     * AppResources is initialized.
     */
    public static int date_util_time_day_ex = resources.StringIds.date_util_time_day_ex;
    public static int date_util_time_hour_ex = resources.StringIds.date_util_time_hour_ex;
    public static int date_util_time_min_ex = resources.StringIds.date_util_time_min_ex;
    public static int date_util_time_sec_ex = resources.StringIds.date_util_time_sec_ex;

    public abstract static class Color2 extends app.res.Color2 {
    }

    public abstract static class Drawable2 extends app.res.Drawable2 {
    }

    public abstract static class DrawableIds extends app.res.DrawableIds {
    }

    public abstract static class Layout2 extends app.res.Layout2 {
    }

    public abstract static class StringResourceIds extends app.res.StringResourceIds {
    }

    public abstract static class ViewIds extends app.res.ViewIds {
    }
}
