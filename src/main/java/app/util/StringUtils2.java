package app.util;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.alarm.AlarmDecoder;
import app.range.CoordinateConverter;
import app.webmap.GeoPoint;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.IntervalUtil;

/**
 * String, JSON and list helpers, the null checks of compiled Kotlin code, the database column
 * test, pinyin initials, and the alarm tests on a device status.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    // ---- null checks ----

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The system back callback (OnBackInvokedCallback) exists from Android 13. */
    public static boolean supportsBackInvoked() {
        return Build.VERSION.SDK_INT >= 33;
    }

    // ---- text ----

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String formatDriver(String driver) {
        return driver == null ? "" : driver;
    }

    /** An integer coordinate in millionths of a degree as decimal degrees. */
    public static String formatCoordinate(Integer value) {
        return String.valueOf((value == null ? 0 : value.intValue()) / 1000000.0);
    }

    public static String join(String separator, Collection items) {
        StringBuilder sb = new StringBuilder();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /** The parts of the text between matches of the regex, empty parts included but trailing ones dropped. */
    public static ArrayList<String> split(String regex, String text) {
        ArrayList<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String part : text.split(regex)) {
            list.add(part);
        }
        return list;
    }

    /** Adds the comma-separated parts of the text to the list. */
    public static void splitToList(String text, List list) {
        list.addAll(split(",", text));
    }

    /** The text of an iFlytek dictation result: the first candidate word of every segment. */
    public static String parseRecognizerResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = JSON.parseObject(json).getJSONArray("ws");
            for (int i = 0; i < words.size(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    // ---- JSON ----

    /** The JSON object (fastjson, org.json or text) read into a new object of the class. */
    public static <T> T parseBean(Object json, Class<T> type) {
        return JSON.parseObject(String.valueOf(json), type);
    }

    // ---- database ----

    public static boolean hasColumn(SQLiteDatabase db, String table, String column) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
            return cursor != null && cursor.getColumnIndex(column) != -1;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ---- chart axis ----

    /** A tenth of the axis span for the largest value: 23 gives 5, 130 gives 20. */
    public static int getAxisStep(int max) {
        return IntervalUtil.judgeValueIntervalSize(max) / 10;
    }

    // ---- Chinese names ----

    private static final int[] GB_LETTER_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
            0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    public static boolean containsChinese(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (isChinese(text.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the text starts with a Chinese character. */
    public static boolean isHanzi(String text) {
        return text != null && text.length() > 0 && isChinese(text.charAt(0));
    }

    /**
     * The pinyin initial of each character, by the GB2312 level-1 order (which follows pinyin);
     * other characters are kept, letters upper case. "北京" gives "BJ".
     */
    public static String getPinYinFirst(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isChinese(c)) {
                sb.append(Character.toUpperCase(c));
                continue;
            }
            try {
                byte[] gb = String.valueOf(c).getBytes("GB2312");
                int code = ((gb[0] & 0xFF) << 8) | (gb[1] & 0xFF);
                char letter = c;
                for (int j = 0; j < GB_LETTERS.length(); j++) {
                    if (code >= GB_LETTER_START[j] && code < GB_LETTER_START[j + 1]) {
                        letter = GB_LETTERS.charAt(j);
                        break;
                    }
                }
                sb.append(letter);
            } catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException e) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- map points ----

    /**
     * A point in the frame of the map the app shows, the same choice the monitor screen makes;
     * null when that map needs no conversion. type is the server's map type for the point.
     */
    public static GeoPoint convertCoordinate(int type, double lat, double lng, GViewerApp app) {
        if (app.isStateTwo()) {
            return CoordinateConverter.convertPrimary(lat, lng);
        }
        if (app.isStateOne() || app.isStateThree() || app.isStateEleven() || app.isStateFour()
                || app.isStateFive() || app.isStateSix()) {
            return CoordinateConverter.convert(lat, lng);
        }
        return null;
    }

    // ---- alarms ----

    /** Whether the user has this alarm type switched on. */
    public static boolean isAlarmEnabled(GViewerApp app, int alarmType) {
        return AlarmDecoder.isOnline(app, alarmType);
    }

    /** Whether either custom alarm code is raised. */
    public static boolean isCustomAlarm(Application app, int first, int second) {
        return first > 0 || second > 0;
    }

    /** Whether the device status carries an alarm the user has switched on. */
    public static boolean hasAlarmState(Application app, DeviceStatusInfo ds) {
        ArrayList alarms = new ArrayList();
        AlarmDecoder.collectAlarms(app, alarms, new ArrayList(), ds);
        return !alarms.isEmpty();
    }

    /** Whether the status bits of the device give an alarm the user has switched on. */
    public static boolean hasVehicleAlarm(Application app, DeviceStatusInfo ds, VehicleInfo vi) {
        ArrayList alarms = new ArrayList();
        AlarmDecoder.addStatusAlarms(app, alarms, new ArrayList(), ds, vi);
        return !alarms.isEmpty();
    }

    /** Whether the tyre pressure data of the device gives an alarm. */
    public static boolean hasDeviceAlarm(Application app, DeviceStatusInfo ds) {
        if (ds.getLongStatus() == null) {
            return false;
        }
        ArrayList alarms = new ArrayList();
        AlarmDecoder.collectDeviceStatusAlarms(app, new ArrayList(), alarms, ds);
        return !alarms.isEmpty();
    }
}
