package net.renvonia.common.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.TimeUtils;

/**
 * Date texts of the old screens. Full times are "yyyy-MM-dd HH:mm:ss".
 */
public final class DateUtil {

    private DateUtil() {
    }

    private static String reformat(String text, String pattern) {
        Date date = TimeUtils.parseTime(text);
        if (date == null) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(text);
            } catch (ParseException | NullPointerException e) {
                return text;
            }
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String dateSwitchString(Date date) {
        return TimeUtils.format(date);
    }

    public static String dateSwitchDateString(Date date) {
        return TimeUtils.formatDate(date);
    }

    public static String dateSwitchTimeString(Date date) {
        return TimeUtils.formatTime(date);
    }

    public static Date StrLongTime2Date(String text) {
        return TimeUtils.parseTime(text);
    }

    public static int compareStrLongTime(String time1, String time2) {
        return TimeUtils.compareTime(time1, time2);
    }

    /** Signed seconds, time1 - time2. */
    public static long diffStrLongTimeSec(String time1, String time2) {
        return TimeUtils.secondsBetween(time1, time2);
    }

    public static boolean isTimeOneBigger(String time1, String time2) {
        return TimeUtils.compareTime(time1, time2) == 1;
    }

    /** How long ago the time was, to the minute. */
    public static String CalculateTimeNoSecond(Context context, String time) {
        return TimeUtils.formatTimeAgo(context, time);
    }

    /** Seconds of the day as "HH:mm:ss". */
    public static String secondSwitchHourString(int seconds) {
        return TimeUtils.formatTime(seconds);
    }

    /** A date or time text as "MM-dd". */
    public static String getFormatDate(String text) {
        return reformat(text, "MM-dd");
    }

    /** A date or time text as "yyyy-MM-dd". */
    public static String getFormatDateEx(String text) {
        return reformat(text, "yyyy-MM-dd");
    }

    public static String getFormatHourMin(String text) {
        return reformat(text, "HH:mm");
    }

    public static String getFormatHourMinSec(String text) {
        return reformat(text, "HH:mm:ss");
    }
}
