package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.monitor.ActionClickListener;
import app.res.AppResources;
import app.res.Layout2;
import app.res.ViewIds;
import app.ui2.MarginAnimationListener;
import app.ui2.RuleAnimationListener;
import app.ui2.ViewState;

/**
 * Date and time formatting, null-safe value conversion, small file and bitmap helpers, and the
 * permission and animation helpers shared by the screens. Times are "yyyy-MM-dd HH:mm:ss" text
 * unless a method says otherwise; null values become "" or 0.
 */
public final class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm:ss";

    /** The overlay window that started a device selection, if it is still alive. */
    public static WeakReference overlayManagerRef;

    private TimeUtils() {
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- null-safe values ----

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The text "null", as left by joining a null into a string, also counts as empty. */
    public static String nonNull(String text) {
        return text == null || text.equals("null") ? "" : text;
    }

    public static String normalizeIdno(String idno) {
        return nullToEmpty(idno).trim();
    }

    /** Text from the server may arrive URL-encoded; plain text is returned as it is. */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        if (text.indexOf('%') < 0) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    public static Integer toInteger(Integer value) {
        return value == null ? Integer.valueOf(0) : value;
    }

    public static Integer toInteger(String value) {
        if (value == null || value.isEmpty()) {
            return Integer.valueOf(0);
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Integer.valueOf(0);
        }
    }

    public static int toPlaybackFileType(Integer value) {
        return toInteger(value).intValue();
    }

    public static Long toLong(Long value) {
        return value == null ? Long.valueOf(0L) : value;
    }

    public static Double toDouble(Double value) {
        return value == null ? Double.valueOf(0.0) : value;
    }

    /** Hex digits as upper case, so "ff" and "FF" read the same. */
    public static String formatHexByte(String hex) {
        return nullToEmpty(hex).toUpperCase(Locale.ENGLISH);
    }

    // ---- formatting ----

    public static String format(Date date) {
        return date == null ? "" : format(DATE_TIME, date);
    }

    public static String formatDate(Date date) {
        return date == null ? "" : format(DATE, date);
    }

    public static String formatTime(Date date) {
        return date == null ? "" : format(TIME, date);
    }

    /** Milliseconds since 1970 as date and time; 0 means no time and gives "". */
    public static String formatTime(long millis) {
        return millis == 0L ? "" : format(DATE_TIME, new Date(millis));
    }

    /** Milliseconds since 1970 as a date; 0 means no date and gives "". */
    public static String formatDate(long millis) {
        return millis == 0L ? "" : format(DATE, new Date(millis));
    }

    /** A date and time text cut to its date; text that is no date is returned as it is. */
    public static String formatDate(String text) {
        Date date = parse(DATE, text);
        return date == null ? nullToEmpty(text) : format(DATE, date);
    }

    /** Seconds of the day as "HH:mm:ss". */
    public static String formatTime(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Milliseconds as "HH:mm:ss"; hours go on past 24. */
    public static String formatClock(int millis) {
        return formatTime(millis / 1000);
    }

    /** An ISO time such as "2024-05-01T08:30+08:00" as "yyyy-MM-dd HH:mm:ss"; seconds read 00. */
    public static String formatTime(String isoText) {
        Date date = parse("yyyy-MM-dd'T'HH:mm", isoText);
        return date == null ? nullToEmpty(isoText) : format(DATE_TIME, date);
    }

    /** "yyyy-MM-dd HH:mm:ss" shortened to "MM-dd HH:mm:ss"; other text gives "". */
    public static String formatGpsTime(String text) {
        Date date = parse(DATE_TIME, text);
        return date == null ? "" : format("MM-dd HH:mm:ss", date);
    }

    public static String getCurrentDate() {
        return format(DATE, new Date());
    }

    /** Whole days, d1 - d2, by the days of two date texts; 0 when d1 is not later. */
    public static long daysBetween(String date1, String date2) {
        Date d1 = parse(DATE, date1);
        Date d2 = parse(DATE, date2);
        if (d1 == null || d2 == null || d1.getTime() <= d2.getTime()) {
            return 0L;
        }
        return (d1.getTime() - d2.getTime()) / (1000L * 60 * 60 * 24);
    }

    /** Signed seconds, time1 - time2; 0 when either is missing or no time. */
    public static long secondsBetween(String time1, String time2) {
        Date d1 = parse(DATE_TIME, time1);
        Date d2 = parse(DATE_TIME, time2);
        if (d1 == null || d2 == null) {
            return 0L;
        }
        return (d1.getTime() - d2.getTime()) / 1000L;
    }

    /** -1, 0 or 1 as time1 is before, equal to or after time2; 2 when either is no time. */
    public static int compareTime(String time1, String time2) {
        Date d1 = parse(DATE_TIME, time1);
        Date d2 = parse(DATE_TIME, time2);
        if (d1 == null || d2 == null) {
            return 2;
        }
        return d1.compareTo(d2);
    }

    /** True when the day of date1 is strictly after the day of date2. */
    public static boolean isAfter(String date1, String date2) {
        Date d1 = parse(DATE, date1);
        Date d2 = parse(DATE, date2);
        return d1 != null && d2 != null && d1.getTime() > d2.getTime();
    }

    /** True when time is at or before end. */
    public static boolean isWithin(String time, String end) {
        int c = compareTime(time, end);
        return c == -1 || c == 0;
    }

    public static Date parseTime(String text) {
        return parse(DATE_TIME, text);
    }

    /** Milliseconds of a date and time text; 0 when it is no time. */
    public static long toMillis(String text) {
        Date date = parseTime(text);
        return date == null ? 0L : date.getTime();
    }

    /** Milliseconds of a "yyyyMMdd" date, as printed on licences; 0 when it is no date. */
    public static long parseDateMillis(String text) {
        Date date = parse("yyyyMMdd", text);
        return date == null ? 0L : date.getTime();
    }

    /** Whole seconds from the time until now; 0 for no time or a time still to come. */
    public static int getElapsedTime(Date date) {
        if (date == null) {
            return 0;
        }
        long delta = System.currentTimeMillis() - date.getTime();
        return delta < 0 ? 0 : (int) (delta / 1000L);
    }

    /** Seconds as days, hours, minutes and seconds with the given unit texts; zero parts are left out. */
    public static String formatDuration(int seconds, String dayUnit, String hourUnit, String minuteUnit, String secondUnit) {
        StringBuilder builder = new StringBuilder();
        int remaining = seconds;
        if (remaining >= 3600 * 24) {
            int days = remaining / (3600 * 24);
            builder.append(days).append(dayUnit);
            remaining -= days * 3600 * 24;
        }
        if (remaining >= 3600) {
            builder.append(remaining / 3600).append(hourUnit);
        }
        int afterHours = remaining % 3600;
        if (afterHours / 60 > 0) {
            builder.append(afterHours / 60).append(minuteUnit);
        }
        if (afterHours % 60 > 0 || builder.length() == 0) {
            builder.append(afterHours % 60).append(secondUnit);
        }
        return builder.toString();
    }

    /**
     * The span from endTime to startTime (start must be the later one) in days, hours, minutes
     * and seconds; in simple mode only the largest part. "" when either is missing or the span
     * is not positive.
     */
    public static String formatElapsedTime(Context context, String startTime, String endTime, boolean simple) {
        Date start = parseTime(startTime);
        Date end = parseTime(endTime);
        if (start == null || end == null || start.getTime() <= end.getTime()) {
            return "";
        }
        long second = (start.getTime() - end.getTime()) / 1000;
        long[] parts = {second / 86400, second % 86400 / 3600, second % 3600 / 60, second % 60};
        int[] units = {AppResources.date_util_time_day_ex, AppResources.date_util_time_hour_ex,
                AppResources.date_util_time_min_ex, AppResources.date_util_time_sec_ex};
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != 0L) {
                result.append(parts[i]).append(context.getString(units[i]));
                if (simple) {
                    break;
                }
            }
        }
        return result.toString();
    }

    /**
     * How long ago the time was: days and hours, or hours and minutes; "" for no time, a time to
     * come or less than a minute.
     */
    public static String formatTimeAgo(Context context, String time) {
        Date date = parseTime(time);
        if (date == null) {
            return "";
        }
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < 0) {
            return "";
        }
        long day = delta / 86400000L;
        long hour = delta % 86400000L / 3600000L;
        long min = delta % 3600000L / 60000L;
        String result = "";
        if (day != 0L) {
            result += day + context.getString(AppResources.date_util_time_day_ex);
        }
        if (hour != 0L) {
            result += hour + context.getString(AppResources.date_util_time_hour_ex);
            if (day != 0L) {
                return result;
            }
        }
        if (min != 0L) {
            result += min + context.getString(AppResources.date_util_time_min_ex);
        }
        return result;
    }

    // ---- strings, JSON and the database (held by StringUtils2) ----

    public static <T> T parseBean(Object json, Class<T> type) {
        return StringUtils2.parseBean(json, type);
    }

    public static void splitToList(String text, List list) {
        StringUtils2.splitToList(text, list);
    }

    public static ArrayList<String> split(String regex, String text) {
        return StringUtils2.split(regex, text);
    }

    public static boolean containsChinese(String text) {
        return StringUtils2.containsChinese(text);
    }

    public static String getPinYinFirst(String text) {
        return StringUtils2.getPinYinFirst(text);
    }

    public static boolean isHanzi(String text) {
        return StringUtils2.isHanzi(text);
    }

    public static boolean isEmpty(String text) {
        return StringUtils2.isEmpty(text);
    }

    public static String parseRecognizerText(String json) {
        return StringUtils2.parseRecognizerResult(json);
    }

    public static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        return StringUtils2.hasColumn(db, table, column);
    }

    // ---- files and bitmaps ----

    /** The bitmap in the file, or null when it is missing or no picture. */
    public static Bitmap decodeBitmap(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    /** Renames directory+oldName to directory+newName unless the target exists. */
    public static void renameFile(String directory, String oldName, String newName) {
        if (!newName.equals(oldName)) {
            File oldFile = new File(directory + oldName);
            File newFile = new File(directory + newName);
            if (oldFile.exists() && !newFile.exists()) {
                oldFile.renameTo(newFile);
            }
        }
    }

    public static byte[] readFileBytes(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The picture file kept for a name in the app's files folder: name + "pic.jpg". */
    public static File getCacheFile(Context context, String name) {
        return name == null ? null : new File(context.getFilesDir(), name + "pic.jpg");
    }

    // ---- system ----

    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dp to pixels by the system display density. */
    public static int toPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    // ---- dialogs and notices ----

    /** Explains why permissions are needed; OK asks for them with request code 100. */
    public static void showPermissionRequest(Context context, String title, String message, Activity activity, String[] permissions) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new ActionClickListener(activity, permissions));
        builder.create().show();
    }

    /** A message dialog with an OK button that only closes it. */
    public static AlertDialog showAlertDialog(Activity activity, int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /** A long centred toast with an icon (none for 0) and the message. */
    public static void showNotice(int iconRes, String message, Activity activity) {
        View view = LayoutInflater.from(activity).inflate(Layout2.custom_toast, null);
        ImageView image = (ImageView) view.findViewById(ViewIds.toastImage);
        if (iconRes != 0) {
            image.setImageResource(iconRes);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(ViewIds.toastText)).setText(message);
        Toast toast = new Toast(activity);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // ---- views ----

    /** Fades the layout in (shown) or makes it gone (hidden). */
    public static void setViewState(LinearLayout layout, ViewState state) {
        float from = 1.0f;
        float to = 0.0f;
        if (state == ViewState.STATE_SHOW) {
            from = 0.0f;
            to = 1.0f;
            layout.setVisibility(View.VISIBLE);
        } else if (state == ViewState.STATE_HIDDEN) {
            layout.setVisibility(View.GONE);
        }
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        layout.setAnimation(animation);
        animation.start();
    }

    /** Slides the layout down by start dp in 300 ms, then sets its margins. */
    public static void showWithAnimation(LinearLayout layout, int start, int end, int duration) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation move = new TranslateAnimation(0f, 0f, 0f, toPx(start));
        move.setDuration(300);
        move.setFillAfter(true);
        move.setFillEnabled(true);
        set.addAnimation(move);
        layout.startAnimation(set);
        set.setAnimationListener(new RuleAnimationListener(layout, end, start, duration, 1));
    }

    /** Slides the layout up by start dp in 300 ms, then sets its margins. */
    public static void hideWithAnimation(LinearLayout layout, int start, int end, int duration) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation move = new TranslateAnimation(0f, 0f, 0f, -toPx(start));
        move.setDuration(300);
        move.setFillAfter(true);
        move.setFillEnabled(true);
        set.addAnimation(move);
        layout.startAnimation(set);
        set.setAnimationListener(new MarginAnimationListener(layout, end, duration, start));
    }

    /** Places the view above the anchor view, marginDp above it. */
    public static void setAnchorMargin(View view, int anchorId, int marginDp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, anchorId);
        params.bottomMargin = dpToPx(view.getContext(), marginDp);
        view.setLayoutParams(params);
    }
}
