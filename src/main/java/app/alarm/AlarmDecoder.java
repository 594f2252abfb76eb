package app.alarm;

import static app.res.DrawableIds.*;

import android.app.Application;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.res.AppResources;
import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.text.StringBuilderUtil;
import app.util.LogUtil;
import app.util.TimeUtils;
import com.google.code.microlog4android.LoggerFactory;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DiskInfoBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import org.apache.commons.lang.StringUtils;
import app.util.StringUtils2;

/**
 * Icon resource tables per device type. Each table has one row per status
 * (online, offline, alarm, no GPS, stopped with ACC on, stopped with ACC off)
 * and eight icons per row.
 */
public abstract class AlarmDecoder {

    /**
     * Indexed as [status][icon - 1], with rows in the status order from the class comment: 0
     * online, 1 offline, 2 alarm, 3 no GPS, 4 stopped with ACC on, 5 stopped with ACC off. For
     * example, device1Codes[2][0] is device_1_alarm_1 and device1Codes[5][7] is
     * device_1_stopaccoff_8. Reordering or dropping a row shifts every later status onto another
     * icon set with no compile error.
     */
    public static final int[][] device1Codes = {
            { device_1_online_1, device_1_online_2, device_1_online_3,
                    device_1_online_4, device_1_online_5, device_1_online_6,
                    device_1_online_7, device_1_online_8 },
            { device_1_offline_1, device_1_offline_2, device_1_offline_3,
                    device_1_offline_4, device_1_offline_5, device_1_offline_6,
                    device_1_offline_7, device_1_offline_8 },
            { device_1_alarm_1, device_1_alarm_2, device_1_alarm_3,
                    device_1_alarm_4, device_1_alarm_5, device_1_alarm_6,
                    device_1_alarm_7, device_1_alarm_8 },
            { device_1_nogps_1, device_1_nogps_2, device_1_nogps_3,
                    device_1_nogps_4, device_1_nogps_5, device_1_nogps_6,
                    device_1_nogps_7, device_1_nogps_8 },
            { device_1_stopaccon_1, device_1_stopaccon_2, device_1_stopaccon_3,
                    device_1_stopaccon_4, device_1_stopaccon_5,
                    device_1_stopaccon_6, device_1_stopaccon_7,
                    device_1_stopaccon_8 },
            { device_1_stopaccoff_1, device_1_stopaccoff_2,
                    device_1_stopaccoff_3, device_1_stopaccoff_4,
                    device_1_stopaccoff_5, device_1_stopaccoff_6,
                    device_1_stopaccoff_7, device_1_stopaccoff_8 }
    };
    /**
     * Same layout as device1Codes: 6 rows of 8, so device2Codes[3][4] is device_2_nogps_5. Any
     * table that is given a different row count or row length stops matching the indexing the
     * other tables follow.
     */
    public static final int[][] device2Codes = {
            { device_2_online_1, device_2_online_2, device_2_online_3,
                    device_2_online_4, device_2_online_5, device_2_online_6,
                    device_2_online_7, device_2_online_8 },
            { device_2_offline_1, device_2_offline_2, device_2_offline_3,
                    device_2_offline_4, device_2_offline_5, device_2_offline_6,
                    device_2_offline_7, device_2_offline_8 },
            { device_2_alarm_1, device_2_alarm_2, device_2_alarm_3,
                    device_2_alarm_4, device_2_alarm_5, device_2_alarm_6,
                    device_2_alarm_7, device_2_alarm_8 },
            { device_2_nogps_1, device_2_nogps_2, device_2_nogps_3,
                    device_2_nogps_4, device_2_nogps_5, device_2_nogps_6,
                    device_2_nogps_7, device_2_nogps_8 },
            { device_2_stopaccon_1, device_2_stopaccon_2, device_2_stopaccon_3,
                    device_2_stopaccon_4, device_2_stopaccon_5,
                    device_2_stopaccon_6, device_2_stopaccon_7,
                    device_2_stopaccon_8 },
            { device_2_stopaccoff_1, device_2_stopaccoff_2,
                    device_2_stopaccoff_3, device_2_stopaccoff_4,
                    device_2_stopaccoff_5, device_2_stopaccoff_6,
                    device_2_stopaccoff_7, device_2_stopaccoff_8 } };
    /**
     * Same 6 x 8 layout; device3Codes[4][0] is device_3_stopaccon_1.
     */
    public static final int[][] device3Codes = {
            { device_3_online_1, device_3_online_2, device_3_online_3,
                    device_3_online_4, device_3_online_5, device_3_online_6,
                    device_3_online_7, device_3_online_8 },
            { device_3_offline_1, device_3_offline_2, device_3_offline_3,
                    device_3_offline_4, device_3_offline_5, device_3_offline_6,
                    device_3_offline_7, device_3_offline_8 },
            { device_3_alarm_1, device_3_alarm_2, device_3_alarm_3,
                    device_3_alarm_4, device_3_alarm_5, device_3_alarm_6,
                    device_3_alarm_7, device_3_alarm_8 },
            { device_3_nogps_1, device_3_nogps_2, device_3_nogps_3,
                    device_3_nogps_4, device_3_nogps_5, device_3_nogps_6,
                    device_3_nogps_7, device_3_nogps_8 },
            { device_3_stopaccon_1, device_3_stopaccon_2, device_3_stopaccon_3,
                    device_3_stopaccon_4, device_3_stopaccon_5,
                    device_3_stopaccon_6, device_3_stopaccon_7,
                    device_3_stopaccon_8 },
            { device_3_stopaccoff_1, device_3_stopaccoff_2,
                    device_3_stopaccoff_3, device_3_stopaccoff_4,
                    device_3_stopaccoff_5, device_3_stopaccoff_6,
                    device_3_stopaccoff_7, device_3_stopaccoff_8 }
    };

    /**
     * The comma after the last row is allowed in a Java array initializer and adds no row, so this
     * table still has length 6 like the tables without one.
     */
    public static final int[][] device4Codes = {
            { device_4_online_1, device_4_online_2, device_4_online_3,
                    device_4_online_4, device_4_online_5, device_4_online_6,
                    device_4_online_7, device_4_online_8 },
            { device_4_offline_1, device_4_offline_2, device_4_offline_3,
                    device_4_offline_4, device_4_offline_5, device_4_offline_6,
                    device_4_offline_7, device_4_offline_8 },
            { device_4_alarm_1, device_4_alarm_2, device_4_alarm_3,
                    device_4_alarm_4, device_4_alarm_5, device_4_alarm_6,
                    device_4_alarm_7, device_4_alarm_8 },
            { device_4_nogps_1, device_4_nogps_2, device_4_nogps_3,
                    device_4_nogps_4, device_4_nogps_5, device_4_nogps_6,
                    device_4_nogps_7, device_4_nogps_8 },
            { device_4_stopaccon_1, device_4_stopaccon_2, device_4_stopaccon_3,
                device_4_stopaccon_4, device_4_stopaccon_5,
                device_4_stopaccon_6, device_4_stopaccon_7,
                device_4_stopaccon_8 },
            { device_4_stopaccoff_1, device_4_stopaccoff_2,
                device_4_stopaccoff_3, device_4_stopaccoff_4,
                device_4_stopaccoff_5, device_4_stopaccoff_6,
                device_4_stopaccoff_7, device_4_stopaccoff_8 },
    };
    /**
     * Same 6 x 8 layout, and the trailing comma again leaves the length at 6. device5Codes[1][7]
     * is device_5_offline_8.
     */
    public static final int[][] device5Codes = {
            { device_5_online_1, device_5_online_2, device_5_online_3,
                    device_5_online_4, device_5_online_5, device_5_online_6,
                    device_5_online_7, device_5_online_8 },
            { device_5_offline_1, device_5_offline_2, device_5_offline_3,
                    device_5_offline_4, device_5_offline_5, device_5_offline_6,
                    device_5_offline_7, device_5_offline_8 },
            { device_5_alarm_1, device_5_alarm_2, device_5_alarm_3,
                    device_5_alarm_4, device_5_alarm_5, device_5_alarm_6,
                    device_5_alarm_7, device_5_alarm_8 },
            { device_5_nogps_1, device_5_nogps_2, device_5_nogps_3,
                    device_5_nogps_4, device_5_nogps_5, device_5_nogps_6,
                    device_5_nogps_7, device_5_nogps_8 },
            { device_5_stopaccon_1, device_5_stopaccon_2, device_5_stopaccon_3,
                    device_5_stopaccon_4, device_5_stopaccon_5,
                    device_5_stopaccon_6, device_5_stopaccon_7,
                    device_5_stopaccon_8 },
            { device_5_stopaccoff_1, device_5_stopaccoff_2,
                    device_5_stopaccoff_3, device_5_stopaccoff_4,
                    device_5_stopaccoff_5, device_5_stopaccoff_6,
                    device_5_stopaccoff_7, device_5_stopaccoff_8 },
    };
    /**
     * Same 6 x 8 layout; device6Codes[0][0] is device_6_online_1.
     */
    public static final int[][] device6Codes = {
            { device_6_online_1, device_6_online_2, device_6_online_3,
                    device_6_online_4, device_6_online_5, device_6_online_6,
                    device_6_online_7, device_6_online_8 },
            { device_6_offline_1, device_6_offline_2, device_6_offline_3,
                    device_6_offline_4, device_6_offline_5, device_6_offline_6,
                    device_6_offline_7, device_6_offline_8 },
            { device_6_alarm_1, device_6_alarm_2, device_6_alarm_3,
                    device_6_alarm_4, device_6_alarm_5, device_6_alarm_6,
                    device_6_alarm_7, device_6_alarm_8 },
            { device_6_nogps_1, device_6_nogps_2, device_6_nogps_3,
                    device_6_nogps_4, device_6_nogps_5, device_6_nogps_6,
                    device_6_nogps_7, device_6_nogps_8 },
            { device_6_stopaccon_1, device_6_stopaccon_2, device_6_stopaccon_3,
                    device_6_stopaccon_4, device_6_stopaccon_5,
                    device_6_stopaccon_6, device_6_stopaccon_7,
                    device_6_stopaccon_8 },
            { device_6_stopaccoff_1, device_6_stopaccoff_2,
                    device_6_stopaccoff_3, device_6_stopaccoff_4,
                    device_6_stopaccoff_5, device_6_stopaccoff_6,
                    device_6_stopaccoff_7, device_6_stopaccoff_8 },
    };
    /**
     * Same 6 x 8 layout; device7Codes[2][7] is device_7_alarm_8.
     */
    public static final int[][] device7Codes = {
            { device_7_online_1, device_7_online_2, device_7_online_3,
                    device_7_online_4, device_7_online_5, device_7_online_6,
                    device_7_online_7, device_7_online_8 },
            { device_7_offline_1, device_7_offline_2, device_7_offline_3,
                    device_7_offline_4, device_7_offline_5, device_7_offline_6,
                    device_7_offline_7, device_7_offline_8 },
            { device_7_alarm_1, device_7_alarm_2, device_7_alarm_3,
                    device_7_alarm_4, device_7_alarm_5, device_7_alarm_6,
                    device_7_alarm_7, device_7_alarm_8 },
            { device_7_nogps_1, device_7_nogps_2, device_7_nogps_3,
                    device_7_nogps_4, device_7_nogps_5, device_7_nogps_6,
                    device_7_nogps_7, device_7_nogps_8 },
            { device_7_stopaccon_1, device_7_stopaccon_2, device_7_stopaccon_3,
                    device_7_stopaccon_4, device_7_stopaccon_5,
                    device_7_stopaccon_6, device_7_stopaccon_7,
                    device_7_stopaccon_8 },
            { device_7_stopaccoff_1, device_7_stopaccoff_2,
                    device_7_stopaccoff_3, device_7_stopaccoff_4,
                    device_7_stopaccoff_5, device_7_stopaccoff_6,
                    device_7_stopaccoff_7, device_7_stopaccoff_8 },
    };

    // Assigned in the class's static initializer.
    public static final int[][] device8Codes;
    /**
     * Like device8Codes, these are blank finals. The class compiles only if the static initializer
     * assigns each of them exactly once on every path. Until that assignment runs, code inside the
     * initializer cannot read the field by its simple name.
     */
    public static final int[][] device9Codes;
    public static final int[][] device10Codes;
    public static final int[][] device11Codes;
    public static final int[][] device12Codes;
    public static final int[][] device13Codes;
    public static final int[][] device14Codes;
    public static final int[][] device15Codes;
    public static final int[][] device16Codes;
    public static final int[][] device17Codes;
    public static final int[][] device18Codes;
    /**
     * final fixes only the reference held by each of these fields. Every caller shares the same
     * row arrays, so writing an entry through any of these fields changes the icon that all
     * readers see from then on.
     */
    public static final int[][] device19Codes;

    /**
     * Holds only static icon tables and is abstract, so it is never instantiated. Each table is
     * indexed as [state row][column]. The row order follows the comment on bitTableH: 0 online, 1
     * offline, 2 alarm, 3 no GPS, 4 stopped with ACC on, 5 stopped with ACC off. The columns are 0 to
     * 7, and column c holds the icon whose name ends in c + 1. For example, alarmCodes[2][0] is
     * device_9_alarm_1 and alarmCodes[5][7] is device_9_stopaccoff_8. Every table shown keeps six rows
     * of eight, so one [row][column] pair means the same state and column in any of them. A row index
     * outside 0 to 5 or a column outside 0 to 7 throws ArrayIndexOutOfBoundsException. The final
     * modifier fixes only the array references. Any code can still write single elements, and such a
     * write changes the icon for every reader of that table.
     */
    // 各设备类型图标表: 每行8个图标, 行依次为 在线、离线、报警、无GPS、停车ACC开、停车ACC关 (bitTableH 六行均为在线图标)
    public final static int[][] bitTableH = {
            {DrawableIds.device_8_online_1, DrawableIds.device_8_online_2, DrawableIds.device_8_online_3, DrawableIds.device_8_online_4, DrawableIds.device_8_online_5, DrawableIds.device_8_online_6, DrawableIds.device_8_online_7, DrawableIds.device_8_online_8},
            {DrawableIds.device_8_online_1, DrawableIds.device_8_online_2, DrawableIds.device_8_online_3, DrawableIds.device_8_online_4, DrawableIds.device_8_online_5, DrawableIds.device_8_online_6, DrawableIds.device_8_online_7, DrawableIds.device_8_online_8},
            {DrawableIds.device_8_online_1, DrawableIds.device_8_online_2, DrawableIds.device_8_online_3, DrawableIds.device_8_online_4, DrawableIds.device_8_online_5, DrawableIds.device_8_online_6, DrawableIds.device_8_online_7, DrawableIds.device_8_online_8},
            {DrawableIds.device_8_online_1, DrawableIds.device_8_online_2, DrawableIds.device_8_online_3, DrawableIds.device_8_online_4, DrawableIds.device_8_online_5, DrawableIds.device_8_online_6, DrawableIds.device_8_online_7, DrawableIds.device_8_online_8},
            {DrawableIds.device_8_online_1, DrawableIds.device_8_online_2, DrawableIds.device_8_online_3, DrawableIds.device_8_online_4, DrawableIds.device_8_online_5, DrawableIds.device_8_online_6, DrawableIds.device_8_online_7, DrawableIds.device_8_online_8},
            {DrawableIds.device_8_online_1, DrawableIds.device_8_online_2, DrawableIds.device_8_online_3, DrawableIds.device_8_online_4, DrawableIds.device_8_online_5, DrawableIds.device_8_online_6, DrawableIds.device_8_online_7, DrawableIds.device_8_online_8}
    };
    /**
     * Icons for device_9, in the same six-row order as bitTableH. Unlike bitTableH, each row here
     * uses its own state icons, so the row index selects a different picture. Inserting, removing
     * or reordering a row shifts the meaning of every row index after it.
     */
    public final static int[][] alarmCodes = {
            {DrawableIds.device_9_online_1, DrawableIds.device_9_online_2, DrawableIds.device_9_online_3, DrawableIds.device_9_online_4, DrawableIds.device_9_online_5, DrawableIds.device_9_online_6, DrawableIds.device_9_online_7, DrawableIds.device_9_online_8},
            {DrawableIds.device_9_offline_1, DrawableIds.device_9_offline_2, DrawableIds.device_9_offline_3, DrawableIds.device_9_offline_4, DrawableIds.device_9_offline_5, DrawableIds.device_9_offline_6, DrawableIds.device_9_offline_7, DrawableIds.device_9_offline_8},
            {DrawableIds.device_9_alarm_1, DrawableIds.device_9_alarm_2, DrawableIds.device_9_alarm_3, DrawableIds.device_9_alarm_4, DrawableIds.device_9_alarm_5, DrawableIds.device_9_alarm_6, DrawableIds.device_9_alarm_7, DrawableIds.device_9_alarm_8},
            {DrawableIds.device_9_nogps_1, DrawableIds.device_9_nogps_2, DrawableIds.device_9_nogps_3, DrawableIds.device_9_nogps_4, DrawableIds.device_9_nogps_5, DrawableIds.device_9_nogps_6, DrawableIds.device_9_nogps_7, DrawableIds.device_9_nogps_8},
            {DrawableIds.device_9_stopaccon_1, DrawableIds.device_9_stopaccon_2, DrawableIds.device_9_stopaccon_3, DrawableIds.device_9_stopaccon_4, DrawableIds.device_9_stopaccon_5, DrawableIds.device_9_stopaccon_6, DrawableIds.device_9_stopaccon_7, DrawableIds.device_9_stopaccon_8},
            {DrawableIds.device_9_stopaccoff_1, DrawableIds.device_9_stopaccoff_2, DrawableIds.device_9_stopaccoff_3, DrawableIds.device_9_stopaccoff_4, DrawableIds.device_9_stopaccoff_5, DrawableIds.device_9_stopaccoff_6, DrawableIds.device_9_stopaccoff_7, DrawableIds.device_9_stopaccoff_8}
    };

    /**
     * Icons for device_10, six state rows of eight columns in the shared row order. Keep the row
     * order aligned with the other tables, because the same row index is expected to mean the same
     * state in all of them.
     */
    public final static int[][] bitTableJ = {
            {DrawableIds.device_10_online_1, DrawableIds.device_10_online_2, DrawableIds.device_10_online_3, DrawableIds.device_10_online_4, DrawableIds.device_10_online_5, DrawableIds.device_10_online_6, DrawableIds.device_10_online_7, DrawableIds.device_10_online_8},
            {DrawableIds.device_10_offline_1, DrawableIds.device_10_offline_2, DrawableIds.device_10_offline_3, DrawableIds.device_10_offline_4, DrawableIds.device_10_offline_5, DrawableIds.device_10_offline_6, DrawableIds.device_10_offline_7, DrawableIds.device_10_offline_8},
            {DrawableIds.device_10_alarm_1, DrawableIds.device_10_alarm_2, DrawableIds.device_10_alarm_3, DrawableIds.device_10_alarm_4, DrawableIds.device_10_alarm_5, DrawableIds.device_10_alarm_6, DrawableIds.device_10_alarm_7, DrawableIds.device_10_alarm_8},
            {DrawableIds.device_10_nogps_1, DrawableIds.device_10_nogps_2, DrawableIds.device_10_nogps_3, DrawableIds.device_10_nogps_4, DrawableIds.device_10_nogps_5, DrawableIds.device_10_nogps_6, DrawableIds.device_10_nogps_7, DrawableIds.device_10_nogps_8},
            {DrawableIds.device_10_stopaccon_1, DrawableIds.device_10_stopaccon_2, DrawableIds.device_10_stopaccon_3, DrawableIds.device_10_stopaccon_4, DrawableIds.device_10_stopaccon_5, DrawableIds.device_10_stopaccon_6, DrawableIds.device_10_stopaccon_7, DrawableIds.device_10_stopaccon_8},
            {DrawableIds.device_10_stopaccoff_1, DrawableIds.device_10_stopaccoff_2, DrawableIds.device_10_stopaccoff_3, DrawableIds.device_10_stopaccoff_4, DrawableIds.device_10_stopaccoff_5, DrawableIds.device_10_stopaccoff_6, DrawableIds.device_10_stopaccoff_7, DrawableIds.device_10_stopaccoff_8}
    };

    /**
     * Icons for device_17, six state rows of eight columns in the shared row order. A row that is
     * added here must also be added to every other table at the same position, or the same row
     * index picks different states in different tables.
     */
    public final static int[][] bitTableK = {
            {DrawableIds.device_17_online_1, DrawableIds.device_17_online_2, DrawableIds.device_17_online_3, DrawableIds.device_17_online_4, DrawableIds.device_17_online_5, DrawableIds.device_17_online_6, DrawableIds.device_17_online_7, DrawableIds.device_17_online_8},
            {DrawableIds.device_17_offline_1, DrawableIds.device_17_offline_2, DrawableIds.device_17_offline_3, DrawableIds.device_17_offline_4, DrawableIds.device_17_offline_5, DrawableIds.device_17_offline_6, DrawableIds.device_17_offline_7, DrawableIds.device_17_offline_8},
            {DrawableIds.device_17_alarm_1, DrawableIds.device_17_alarm_2, DrawableIds.device_17_alarm_3, DrawableIds.device_17_alarm_4, DrawableIds.device_17_alarm_5, DrawableIds.device_17_alarm_6, DrawableIds.device_17_alarm_7, DrawableIds.device_17_alarm_8},
            {DrawableIds.device_17_nogps_1, DrawableIds.device_17_nogps_2, DrawableIds.device_17_nogps_3, DrawableIds.device_17_nogps_4, DrawableIds.device_17_nogps_5, DrawableIds.device_17_nogps_6, DrawableIds.device_17_nogps_7, DrawableIds.device_17_nogps_8},
            {DrawableIds.device_17_stopaccon_1, DrawableIds.device_17_stopaccon_2, DrawableIds.device_17_stopaccon_3, DrawableIds.device_17_stopaccon_4, DrawableIds.device_17_stopaccon_5, DrawableIds.device_17_stopaccon_6, DrawableIds.device_17_stopaccon_7, DrawableIds.device_17_stopaccon_8},
            {DrawableIds.device_17_stopaccoff_1, DrawableIds.device_17_stopaccoff_2, DrawableIds.device_17_stopaccoff_3, DrawableIds.device_17_stopaccoff_4, DrawableIds.device_17_stopaccoff_5, DrawableIds.device_17_stopaccoff_6, DrawableIds.device_17_stopaccoff_7, DrawableIds.device_17_stopaccoff_8}
    };

    /**
     * Icons for device_18, six state rows of eight columns in the shared row order. Row 1 holds
     * the offline icons and row 2 the alarm icons. Column c of each row is the entry whose name
     * ends in c + 1.
     */
    public final static int[][] bitTableL = {
            {DrawableIds.device_18_online_1, DrawableIds.device_18_online_2, DrawableIds.device_18_online_3, DrawableIds.device_18_online_4, DrawableIds.device_18_online_5, DrawableIds.device_18_online_6, DrawableIds.device_18_online_7, DrawableIds.device_18_online_8},
            {DrawableIds.device_18_offline_1, DrawableIds.device_18_offline_2, DrawableIds.device_18_offline_3, DrawableIds.device_18_offline_4, DrawableIds.device_18_offline_5, DrawableIds.device_18_offline_6, DrawableIds.device_18_offline_7, DrawableIds.device_18_offline_8},
            {DrawableIds.device_18_alarm_1, DrawableIds.device_18_alarm_2, DrawableIds.device_18_alarm_3, DrawableIds.device_18_alarm_4, DrawableIds.device_18_alarm_5, DrawableIds.device_18_alarm_6, DrawableIds.device_18_alarm_7, DrawableIds.device_18_alarm_8},
            {DrawableIds.device_18_nogps_1, DrawableIds.device_18_nogps_2, DrawableIds.device_18_nogps_3, DrawableIds.device_18_nogps_4, DrawableIds.device_18_nogps_5, DrawableIds.device_18_nogps_6, DrawableIds.device_18_nogps_7, DrawableIds.device_18_nogps_8},
            {DrawableIds.device_18_stopaccon_1, DrawableIds.device_18_stopaccon_2, DrawableIds.device_18_stopaccon_3, DrawableIds.device_18_stopaccon_4, DrawableIds.device_18_stopaccon_5, DrawableIds.device_18_stopaccon_6, DrawableIds.device_18_stopaccon_7, DrawableIds.device_18_stopaccon_8},
            {DrawableIds.device_18_stopaccoff_1, DrawableIds.device_18_stopaccoff_2, DrawableIds.device_18_stopaccoff_3, DrawableIds.device_18_stopaccoff_4, DrawableIds.device_18_stopaccoff_5, DrawableIds.device_18_stopaccoff_6, DrawableIds.device_18_stopaccoff_7, DrawableIds.device_18_stopaccoff_8}
    };

    /**
     * Icons for device_19, six state rows of eight columns in the shared row order. For example,
     * bitTableM[3][4] is device_19_nogps_5.
     */
    public final static int[][] bitTableM = {
            {DrawableIds.device_19_online_1, DrawableIds.device_19_online_2, DrawableIds.device_19_online_3, DrawableIds.device_19_online_4, DrawableIds.device_19_online_5, DrawableIds.device_19_online_6, DrawableIds.device_19_online_7, DrawableIds.device_19_online_8},
            {DrawableIds.device_19_offline_1, DrawableIds.device_19_offline_2, DrawableIds.device_19_offline_3, DrawableIds.device_19_offline_4, DrawableIds.device_19_offline_5, DrawableIds.device_19_offline_6, DrawableIds.device_19_offline_7, DrawableIds.device_19_offline_8},
            {DrawableIds.device_19_alarm_1, DrawableIds.device_19_alarm_2, DrawableIds.device_19_alarm_3, DrawableIds.device_19_alarm_4, DrawableIds.device_19_alarm_5, DrawableIds.device_19_alarm_6, DrawableIds.device_19_alarm_7, DrawableIds.device_19_alarm_8},
            {DrawableIds.device_19_nogps_1, DrawableIds.device_19_nogps_2, DrawableIds.device_19_nogps_3, DrawableIds.device_19_nogps_4, DrawableIds.device_19_nogps_5, DrawableIds.device_19_nogps_6, DrawableIds.device_19_nogps_7, DrawableIds.device_19_nogps_8},
            {DrawableIds.device_19_stopaccon_1, DrawableIds.device_19_stopaccon_2, DrawableIds.device_19_stopaccon_3, DrawableIds.device_19_stopaccon_4, DrawableIds.device_19_stopaccon_5, DrawableIds.device_19_stopaccon_6, DrawableIds.device_19_stopaccon_7, DrawableIds.device_19_stopaccon_8},
            {DrawableIds.device_19_stopaccoff_1, DrawableIds.device_19_stopaccoff_2, DrawableIds.device_19_stopaccoff_3, DrawableIds.device_19_stopaccoff_4, DrawableIds.device_19_stopaccoff_5, DrawableIds.device_19_stopaccoff_6, DrawableIds.device_19_stopaccoff_7, DrawableIds.device_19_stopaccoff_8}
    };

    /**
     * Icons for device_25, six state rows of eight columns in the shared row order. For example,
     * alarmCodesB[4][1] is device_25_stopaccon_2.
     */
    public final static int[][] alarmCodesB = {
            {DrawableIds.device_25_online_1, DrawableIds.device_25_online_2, DrawableIds.device_25_online_3, DrawableIds.device_25_online_4, DrawableIds.device_25_online_5, DrawableIds.device_25_online_6, DrawableIds.device_25_online_7, DrawableIds.device_25_online_8},
            {DrawableIds.device_25_offline_1, DrawableIds.device_25_offline_2, DrawableIds.device_25_offline_3, DrawableIds.device_25_offline_4, DrawableIds.device_25_offline_5, DrawableIds.device_25_offline_6, DrawableIds.device_25_offline_7, DrawableIds.device_25_offline_8},
            {DrawableIds.device_25_alarm_1, DrawableIds.device_25_alarm_2, DrawableIds.device_25_alarm_3, DrawableIds.device_25_alarm_4, DrawableIds.device_25_alarm_5, DrawableIds.device_25_alarm_6, DrawableIds.device_25_alarm_7, DrawableIds.device_25_alarm_8},
            {DrawableIds.device_25_nogps_1, DrawableIds.device_25_nogps_2, DrawableIds.device_25_nogps_3, DrawableIds.device_25_nogps_4, DrawableIds.device_25_nogps_5, DrawableIds.device_25_nogps_6, DrawableIds.device_25_nogps_7, DrawableIds.device_25_nogps_8},
            {DrawableIds.device_25_stopaccon_1, DrawableIds.device_25_stopaccon_2, DrawableIds.device_25_stopaccon_3, DrawableIds.device_25_stopaccon_4, DrawableIds.device_25_stopaccon_5, DrawableIds.device_25_stopaccon_6, DrawableIds.device_25_stopaccon_7, DrawableIds.device_25_stopaccon_8},
            {DrawableIds.device_25_stopaccoff_1, DrawableIds.device_25_stopaccoff_2, DrawableIds.device_25_stopaccoff_3, DrawableIds.device_25_stopaccoff_4, DrawableIds.device_25_stopaccoff_5, DrawableIds.device_25_stopaccoff_6, DrawableIds.device_25_stopaccoff_7, DrawableIds.device_25_stopaccoff_8}
    };

    /**
     * Icons for device_30, six state rows of eight columns in the shared row order. For example,
     * device30Table[1][7] is device_30_offline_8.
     */
    public final static int[][] device30Table = {
            {DrawableIds.device_30_online_1, DrawableIds.device_30_online_2, DrawableIds.device_30_online_3, DrawableIds.device_30_online_4, DrawableIds.device_30_online_5, DrawableIds.device_30_online_6, DrawableIds.device_30_online_7, DrawableIds.device_30_online_8},
            {DrawableIds.device_30_offline_1, DrawableIds.device_30_offline_2, DrawableIds.device_30_offline_3, DrawableIds.device_30_offline_4, DrawableIds.device_30_offline_5, DrawableIds.device_30_offline_6, DrawableIds.device_30_offline_7, DrawableIds.device_30_offline_8},
            {DrawableIds.device_30_alarm_1, DrawableIds.device_30_alarm_2, DrawableIds.device_30_alarm_3, DrawableIds.device_30_alarm_4, DrawableIds.device_30_alarm_5, DrawableIds.device_30_alarm_6, DrawableIds.device_30_alarm_7, DrawableIds.device_30_alarm_8},
            {DrawableIds.device_30_nogps_1, DrawableIds.device_30_nogps_2, DrawableIds.device_30_nogps_3, DrawableIds.device_30_nogps_4, DrawableIds.device_30_nogps_5, DrawableIds.device_30_nogps_6, DrawableIds.device_30_nogps_7, DrawableIds.device_30_nogps_8},
            {DrawableIds.device_30_stopaccon_1, DrawableIds.device_30_stopaccon_2, DrawableIds.device_30_stopaccon_3, DrawableIds.device_30_stopaccon_4, DrawableIds.device_30_stopaccon_5, DrawableIds.device_30_stopaccon_6, DrawableIds.device_30_stopaccon_7, DrawableIds.device_30_stopaccon_8},
            {DrawableIds.device_30_stopaccoff_1, DrawableIds.device_30_stopaccoff_2, DrawableIds.device_30_stopaccoff_3, DrawableIds.device_30_stopaccoff_4, DrawableIds.device_30_stopaccoff_5, DrawableIds.device_30_stopaccoff_6, DrawableIds.device_30_stopaccoff_7, DrawableIds.device_30_stopaccoff_8}
    };
    /**
     * Icons for device_31, six state rows of eight columns in the shared row order. For example,
     * bitTableP[0][0] is device_31_online_1.
     */
    public final static int[][] bitTableP = {
            {DrawableIds.device_31_online_1, DrawableIds.device_31_online_2, DrawableIds.device_31_online_3, DrawableIds.device_31_online_4, DrawableIds.device_31_online_5, DrawableIds.device_31_online_6, DrawableIds.device_31_online_7, DrawableIds.device_31_online_8},
            {DrawableIds.device_31_offline_1, DrawableIds.device_31_offline_2, DrawableIds.device_31_offline_3, DrawableIds.device_31_offline_4, DrawableIds.device_31_offline_5, DrawableIds.device_31_offline_6, DrawableIds.device_31_offline_7, DrawableIds.device_31_offline_8},
            {DrawableIds.device_31_alarm_1, DrawableIds.device_31_alarm_2, DrawableIds.device_31_alarm_3, DrawableIds.device_31_alarm_4, DrawableIds.device_31_alarm_5, DrawableIds.device_31_alarm_6, DrawableIds.device_31_alarm_7, DrawableIds.device_31_alarm_8},
            {DrawableIds.device_31_nogps_1, DrawableIds.device_31_nogps_2, DrawableIds.device_31_nogps_3, DrawableIds.device_31_nogps_4, DrawableIds.device_31_nogps_5, DrawableIds.device_31_nogps_6, DrawableIds.device_31_nogps_7, DrawableIds.device_31_nogps_8},
            {DrawableIds.device_31_stopaccon_1, DrawableIds.device_31_stopaccon_2, DrawableIds.device_31_stopaccon_3, DrawableIds.device_31_stopaccon_4, DrawableIds.device_31_stopaccon_5, DrawableIds.device_31_stopaccon_6, DrawableIds.device_31_stopaccon_7, DrawableIds.device_31_stopaccon_8},
            {DrawableIds.device_31_stopaccoff_1, DrawableIds.device_31_stopaccoff_2, DrawableIds.device_31_stopaccoff_3, DrawableIds.device_31_stopaccoff_4, DrawableIds.device_31_stopaccoff_5, DrawableIds.device_31_stopaccoff_6, DrawableIds.device_31_stopaccoff_7, DrawableIds.device_31_stopaccoff_8}
    };
    /**
     * Icons for device_32, six state rows of eight columns in the shared row order. For example,
     * bitTableQ[2][3] is device_32_alarm_4.
     */
    public final static int[][] bitTableQ = {
            {DrawableIds.device_32_online_1, DrawableIds.device_32_online_2, DrawableIds.device_32_online_3, DrawableIds.device_32_online_4, DrawableIds.device_32_online_5, DrawableIds.device_32_online_6, DrawableIds.device_32_online_7, DrawableIds.device_32_online_8},
            {DrawableIds.device_32_offline_1, DrawableIds.device_32_offline_2, DrawableIds.device_32_offline_3, DrawableIds.device_32_offline_4, DrawableIds.device_32_offline_5, DrawableIds.device_32_offline_6, DrawableIds.device_32_offline_7, DrawableIds.device_32_offline_8},
            {DrawableIds.device_32_alarm_1, DrawableIds.device_32_alarm_2, DrawableIds.device_32_alarm_3, DrawableIds.device_32_alarm_4, DrawableIds.device_32_alarm_5, DrawableIds.device_32_alarm_6, DrawableIds.device_32_alarm_7, DrawableIds.device_32_alarm_8},
            {DrawableIds.device_32_nogps_1, DrawableIds.device_32_nogps_2, DrawableIds.device_32_nogps_3, DrawableIds.device_32_nogps_4, DrawableIds.device_32_nogps_5, DrawableIds.device_32_nogps_6, DrawableIds.device_32_nogps_7, DrawableIds.device_32_nogps_8},
            {DrawableIds.device_32_stopaccon_1, DrawableIds.device_32_stopaccon_2, DrawableIds.device_32_stopaccon_3, DrawableIds.device_32_stopaccon_4, DrawableIds.device_32_stopaccon_5, DrawableIds.device_32_stopaccon_6, DrawableIds.device_32_stopaccon_7, DrawableIds.device_32_stopaccon_8},
            {DrawableIds.device_32_stopaccoff_1, DrawableIds.device_32_stopaccoff_2, DrawableIds.device_32_stopaccoff_3, DrawableIds.device_32_stopaccoff_4, DrawableIds.device_32_stopaccoff_5, DrawableIds.device_32_stopaccoff_6, DrawableIds.device_32_stopaccoff_7, DrawableIds.device_32_stopaccoff_8}
    };
    /**
     * Icons for device_33, six state rows of eight columns in the shared row order. For example,
     * bitTableR[5][6] is device_33_stopaccoff_7.
     */
    public final static int[][] bitTableR = {
            {DrawableIds.device_33_online_1, DrawableIds.device_33_online_2, DrawableIds.device_33_online_3, DrawableIds.device_33_online_4, DrawableIds.device_33_online_5, DrawableIds.device_33_online_6, DrawableIds.device_33_online_7, DrawableIds.device_33_online_8},
            {DrawableIds.device_33_offline_1, DrawableIds.device_33_offline_2, DrawableIds.device_33_offline_3, DrawableIds.device_33_offline_4, DrawableIds.device_33_offline_5, DrawableIds.device_33_offline_6, DrawableIds.device_33_offline_7, DrawableIds.device_33_offline_8},
            {DrawableIds.device_33_alarm_1, DrawableIds.device_33_alarm_2, DrawableIds.device_33_alarm_3, DrawableIds.device_33_alarm_4, DrawableIds.device_33_alarm_5, DrawableIds.device_33_alarm_6, DrawableIds.device_33_alarm_7, DrawableIds.device_33_alarm_8},
            {DrawableIds.device_33_nogps_1, DrawableIds.device_33_nogps_2, DrawableIds.device_33_nogps_3, DrawableIds.device_33_nogps_4, DrawableIds.device_33_nogps_5, DrawableIds.device_33_nogps_6, DrawableIds.device_33_nogps_7, DrawableIds.device_33_nogps_8},
            {DrawableIds.device_33_stopaccon_1, DrawableIds.device_33_stopaccon_2, DrawableIds.device_33_stopaccon_3, DrawableIds.device_33_stopaccon_4, DrawableIds.device_33_stopaccon_5, DrawableIds.device_33_stopaccon_6, DrawableIds.device_33_stopaccon_7, DrawableIds.device_33_stopaccon_8},
            {DrawableIds.device_33_stopaccoff_1, DrawableIds.device_33_stopaccoff_2, DrawableIds.device_33_stopaccoff_3, DrawableIds.device_33_stopaccoff_4, DrawableIds.device_33_stopaccoff_5, DrawableIds.device_33_stopaccoff_6, DrawableIds.device_33_stopaccoff_7, DrawableIds.device_33_stopaccoff_8}
    };
    /**
     * Icons for device_34, six state rows of eight columns in the shared row order. For example,
     * alarmCodes2[3][2] is device_34_nogps_3.
     */
    public final static int[][] alarmCodes2 = {
            {DrawableIds.device_34_online_1, DrawableIds.device_34_online_2, DrawableIds.device_34_online_3, DrawableIds.device_34_online_4, DrawableIds.device_34_online_5, DrawableIds.device_34_online_6, DrawableIds.device_34_online_7, DrawableIds.device_34_online_8},
            {DrawableIds.device_34_offline_1, DrawableIds.device_34_offline_2, DrawableIds.device_34_offline_3, DrawableIds.device_34_offline_4, DrawableIds.device_34_offline_5, DrawableIds.device_34_offline_6, DrawableIds.device_34_offline_7, DrawableIds.device_34_offline_8},
            {DrawableIds.device_34_alarm_1, DrawableIds.device_34_alarm_2, DrawableIds.device_34_alarm_3, DrawableIds.device_34_alarm_4, DrawableIds.device_34_alarm_5, DrawableIds.device_34_alarm_6, DrawableIds.device_34_alarm_7, DrawableIds.device_34_alarm_8},
            {DrawableIds.device_34_nogps_1, DrawableIds.device_34_nogps_2, DrawableIds.device_34_nogps_3, DrawableIds.device_34_nogps_4, DrawableIds.device_34_nogps_5, DrawableIds.device_34_nogps_6, DrawableIds.device_34_nogps_7, DrawableIds.device_34_nogps_8},
            {DrawableIds.device_34_stopaccon_1, DrawableIds.device_34_stopaccon_2, DrawableIds.device_34_stopaccon_3, DrawableIds.device_34_stopaccon_4, DrawableIds.device_34_stopaccon_5, DrawableIds.device_34_stopaccon_6, DrawableIds.device_34_stopaccon_7, DrawableIds.device_34_stopaccon_8},
            {DrawableIds.device_34_stopaccoff_1, DrawableIds.device_34_stopaccoff_2, DrawableIds.device_34_stopaccoff_3, DrawableIds.device_34_stopaccoff_4, DrawableIds.device_34_stopaccoff_5, DrawableIds.device_34_stopaccoff_6, DrawableIds.device_34_stopaccoff_7, DrawableIds.device_34_stopaccoff_8}
    };

    static {
        // Runs once, when the class is initialized. The tables are arrays and not compile-time
        // constants, so the first read of any of them from another class triggers that
        // initialization and therefore this call. Moving this block or making it depend on a table
        // would change when the call runs.
        LoggerFactory.getLogger();
    }

    /** 是速度字符串，不带单位，保留1位有效小数 */
    public static String formatSpeed(GViewerApp gViewerApp, Integer speedKm){
        String speedStr1 = "";
        // A null speed gives an empty string rather than a number.
        if (speedKm != null) {
            // The input is in tenths of km/h, so 655 becomes 65.5, or about 40.7 when L is not 0.
            double speed = speedKm / 10.0;
            // Any non-zero L switches to miles per hour, dividing by the kilometres in one mile.
            if (gViewerApp.speedUnit != 0) {
                speed = speed / 1.609344;
            }
            // One decimal place is always shown, with default rounding, so 40.69 prints as 40.7.
            speedStr1 = new java.text.DecimalFormat("0.0").format(speed);
        }
        return speedStr1;
    }
    public static String formatSpeedWithUnit(GViewerApp gViewerApp, Integer speedKm){
        // With a null speed only the unit text is returned.
        if (gViewerApp.speedUnit == 0) {
            return formatSpeed(gViewerApp,speedKm) + "km/h";
        } else {
            return formatSpeed(gViewerApp,speedKm) + "mp/h";
        }
    }
    public static String formatSpeedUnitLabel(GViewerApp gViewerApp, Integer speedKm){
        if (gViewerApp.speedUnit == 0) {
            return formatSpeed(gViewerApp,speedKm) + "km/h";
        } else {
            return formatSpeed(gViewerApp,speedKm) + "mp/h";
        }
    }
    public static void collectAlarmStrings(Application application, ArrayList str, ArrayList strComment, DeviceStatusInfo realTimeData) {
        // The cast throws unless the application is a GViewerApp.
        GViewerApp gViewerApp = (GViewerApp)application;

        Integer extraFlag = realTimeData.getExtraFlag();
        if (isType3(extraFlag)) {
            //ADAS\DSM\BSD状态
            Integer sensor1 = realTimeData.getSensor1();
            Integer sensor2 = realTimeData.getSensor2();
            // The sensor values are unboxed below, so a null reading throws. The shift down from
            // bit 30 is arithmetic, so only the 0x03 mask keeps a set sign bit from making the
            // value negative.
            Integer sensor3 = realTimeData.getSensor3();
            //sensor3 第16-22位
            int AdasDeviationCallFlag = (sensor3 >> 16) & Integer.parseInt("7F", 16);
            //sensor3 第23-29位
            int AdasHeadwayCallFlag  =  (sensor3 >> 23) & Integer.parseInt("7F", 16);
            //sensor3 第30-31位
            int Sensor31_32 = (sensor3 >> 30 ) & 0x03 ;

            //sensor2 第16-23位
            int Sensor38_15 =  (sensor2 >> 16) & Integer.parseInt("FF", 16);

            //sensor1 第16-23位
            int Sensor20_7 = (sensor1 >> 16 ) & Integer.parseInt("FF", 16);

            //sensor1 第24-30位
            int Sensor28_15  = (sensor1 >> 24) & Integer.parseInt("7F", 16);

            //sensor1 第0位
            int Sensor216 = (sensor1 >> 0 ) & 1;

            addAdasAlarmTexts(application,
                AdasDeviationCallFlag,AdasHeadwayCallFlag,Sensor31_32,Sensor38_15,Sensor20_7,Sensor28_15,Sensor216,
                str, strComment);

            // DSM状态：
            Integer sensor4 = realTimeData.getSensor4();
            // Sensor4 bits 0-4 are level-one flags, bits 5-9 level-two flags, bit 10 platform
            // distraction and bits 11-14 the fatigue grade. For example, 0x821 sets level-one and
            // level-two fatigue with grade 1.
            if(sensor4 != 0){
                //LowerRowAlarm低 5 位状态标志位 1-报警
                int LowerRowAlarm = sensor4 & Integer.parseInt("1F", 16);
                //HighRowAlarm 第5-9位状态标志位 1-报警
                int HighRowAlarm = (sensor4 >> 5 )&  Integer.parseInt("1F", 16);
                int Other  = (sensor4 >> 11) & Integer.parseInt("F", 16); // 疲劳级别：>0 疲劳级别，=0 非疲劳
                int Other12  = (sensor4 >> 10) & 1; //平台二级分心驾驶
                int L1Fatigue  = (LowerRowAlarm >> 0) & 1; //疲劳一级
                int L2Fatigue  = (HighRowAlarm >> 0) & 1; //疲劳二级
                if(L1Fatigue>0||L2Fatigue>0) {
                    String fatigueStr = "";
                    if(Other>0){
                        fatigueStr = application.getString(StringResourceIds.status_dsm_fatigue_driving_grade)+Other;
                    }
                    if(L1Fatigue>0) addByOnlineState(gViewerApp, 618, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING));
                    if(L2Fatigue>0) addByOnlineState(gViewerApp, 619, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING));
                    // The grade text goes only to str, after the fatigue entries. It is an empty
                    // string when the grade is 0.
                    str.add(fatigueStr);
                }

                int L1CALL  = (LowerRowAlarm >> 1) & 1; //接打电话一级
                int L2CALL  = (HighRowAlarm >> 1) & 1; //接打电话二级
                if(L1CALL>0) addByOnlineState(gViewerApp, 620, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL));
                if(L2CALL>0) addByOnlineState(gViewerApp, 621, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL));

                int L1Smoke  = (LowerRowAlarm >> 2) & 1; //抽烟一级
                int L2Smoke  = (HighRowAlarm >> 2) & 1; //抽烟二级
                if(L1Smoke>0) addByOnlineState(gViewerApp, 622, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_SMOKING));
                if(L2Smoke>0) addByOnlineState(gViewerApp, 623, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_SMOKING));

                int L1Distract  = (LowerRowAlarm >> 3) & 1; //分心一级
                int L2Distract  = (HighRowAlarm >> 3) & 1; //分心二级
                if(L1Distract>0) addByOnlineState(gViewerApp, 624, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING));
                if(L2Distract>0) addByOnlineState(gViewerApp, 625, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING));

                int L1DriverAbnormal  = (LowerRowAlarm >> 4) & 1; //驾驶员异常一级
                int L2DriverAbnormal  = (HighRowAlarm >> 4) & 1; //驾驶员异常二级
                if(L1DriverAbnormal>0) addByOnlineState(gViewerApp, 626, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL));
                if(L2DriverAbnormal>0) addByOnlineState(gViewerApp, 627, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL));

                if(Other12>0) addByOnlineState(gViewerApp, 637, str, strComment,application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING_PlATFORM));
            }

            // BSD状态：
            Integer sensor4bsd = realTimeData.getSensor4();
            // Sensor4 is read again here, so a value of 0 skips both the DSM and the BSD alarms.
            // Only bits 24-26 are used.
            if(sensor4bsd != 0){
                //sensor4 第24-26位
                int other = (sensor4bsd >> 24) & 7 ;
                // bit0-二级后方接近  bit1-二级左侧后方接近,bit2-二级右侧后方接近
                int BsdL2RearApproach  = (other >> 0) & 1;
                int BsdL2LeftRearApproach  = (other >> 1) & 1;
                int BsdL2RightRearApproach  = (other >> 2) & 1;

                if(BsdL2RearApproach>0) addByOnlineState(gViewerApp, 633, str, strComment,application.getString(StringResourceIds.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH));
                if(BsdL2LeftRearApproach>0) addByOnlineState(gViewerApp, 634, str, strComment,application.getString(StringResourceIds.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT));
                if(BsdL2RightRearApproach>0) addByOnlineState(gViewerApp, 635, str, strComment,application.getString(StringResourceIds.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT));

            }
        }
    }

    /**
     * 报警解析
     */
    /**
     * Decodes the alarm state held in deviceStatusInfo. For each alarm found, it passes a display
     * text and a numeric alarm type to addAlarm together with arrayList_text and arrayList_ty.
     * ADAS values go to addAdasAlarms and road-sign values go to addRoadSignAlarm. This method
     * never clears either list, so the caller decides whether the lists start empty. Every
     * addAlarm call casts application to GViewerApp, so the application must be of that type
     * whenever one of those calls is reached.
     */
    public static void collectAlarms(Application application, ArrayList arrayList_text, ArrayList arrayList_ty, DeviceStatusInfo deviceStatusInfo) {
        // Alarms are only reported when an alarm name was resolved; unknown codes fall through to default
        boolean hasAlarm = true;
        Integer adas;
        int adas2;
        Integer adas3;
        // Without a long status no flag can be tested, so both lists are left exactly as the
        // caller passed them.
        if (deviceStatusInfo.getLongStatus() == null) {
            return;
        }
        int longStatus = deviceStatusInfo.getLongStatus().intValue();
        // Bit 13 of the long status chooses between two decodings that never both run. When it is
        // set, Adas1 holds one numeric alarm code, which the switch below translates, and the
        // per-module flags (bits 5 to 10) are not examined at all. When it is clear, Adas1 is read
        // inside the bit 5 block and passed on as a raw value. Each test isolates one bit as 0 or
        // 1. For example, with longStatus 0x2020 (bits 13 and 5 set) only this branch runs, and the
        // ADAS block under bit 5 is skipped.
        if (((1 << 13) & longStatus) >> 13 > 0)
        {
            Integer adas_type = deviceStatusInfo.getAdas1();
            // With bit 13 set but no Adas1 value there is nothing to translate. The method returns
            // without adding to either list, and the bit flags are not tried as a fallback.
            if (adas_type == null) 
            {
                return;
            }
            String alarmName;
            // Codes are grouped by thousands. In the 1000, 3000 and 7000 groups the name is a base
            // string followed by alarm_name_11111, and the type is the base type. The 2000, 4000
            // and 8000 code with the same last digits uses the same base string followed by
            // alarm_name_22222, and its type is the base type plus one. For example, 1003 gives
            // base alarm_name_606 with type 606, while 2003 gives the same base with type 607. In
            // the 5000, 6000 and 9000 groups, and for codes 1013 and 3019 to 3021, the name is a
            // single string whose resource number equals the type.
            switch (adas_type.intValue()) 
            {
            case 1000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_600));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 600;
                break;
            }
            case 1001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_602));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 602;
                break;
            }
            case 1002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_604));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 604;
                break;
            }
            case 1003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_606));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 606;
                break;
            }
            case 1004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_608));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 608;
                break;
            }
            case 1005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_610));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 610;
                break;
            }
            case 1006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_612));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 612;
                break;
            }
            case 1007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_700));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 700;
                break;
            }
            case 1008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_715));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 715;
                break;
            }
            case 1009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_728));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 728;
                break;
            }
            case 1010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_730));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 730;
                break;
            }
            case 1011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_732));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 732;
                break;
            }
            case 1012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_840));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 840;
                break;
            }
            // Code 1013 has no counterpart in the 2000 group. It is reported under its own name
            // only, without the alarm_name_11111 suffix.
            case 1013:
                alarmName = application.getString(StringResourceIds.alarm_name_839);
                adas_type = 839;
                break;
            case 2000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_600));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 601;
                break;
            }
            case 2001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_602));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 603;
                break;
            }
            case 2002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_604));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 605;
                break;
            }
            case 2003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_606));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 607;
                break;
            }
            case 2004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_608));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 609;
                break;
            }
            case 2005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_610));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 611;
                break;
            }
            case 2006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_612));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 613;
                break;
            }
            case 2007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_700));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 701;
                break;
            }
            case 2008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_715));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 716;
                break;
            }
            case 2009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_728));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 729;
                break;
            }
            case 2010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_730));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 731;
                break;
            }
            case 2011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_732));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 733;
                break;
            }
            case 2012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_840));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 841;
                break;
            }
            case 3000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_618));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 618;
                break;
            }
            case 3001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_620));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 620;
                break;
            }
            case 3002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_622));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 622;
                break;
            }
            case 3003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_702));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 702;
                break;
            }
            case 3004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_704));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 704;
                break;
            }
            case 3005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_706));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 706;
                break;
            }
            case 3006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_708));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 708;
                break;
            }
            case 3007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_710));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 710;
                break;
            }
            case 3008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_624));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 624;
                break;
            }
            case 3009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_626));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 626;
                break;
            }
            case 3010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_641));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 641;
                break;
            }
            case 3011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_639));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 639;
                break;
            }
            case 3012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_717));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 717;
                break;
            }
            case 3013:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_734));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 734;
                break;
            }
            case 3014:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_736));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 736;
                break;
            }
            case 3015:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_738));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 738;
                break;
            }
            case 3016:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_745));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 745;
                break;
            }
            case 3017:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_644));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 644;
                break;
            }
            case 3018:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_845));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 845;
                break;
            }
            // Codes 3019 to 3021 have no 4000-group partner. Each uses a single name string whose
            // resource number equals the type.
            case 3019:
                alarmName = application.getString(StringResourceIds.alarm_name_525);
                adas_type = 525;
                break;
            case 3020:
                alarmName = application.getString(StringResourceIds.alarm_name_528);
                adas_type = 528;
                break;
            case 3021:
                alarmName = application.getString(StringResourceIds.alarm_name_529);
                adas_type = 529;
                break;
            case 4000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_618));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 619;
                break;
            }
            case 4001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_620));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 621;
                break;
            }
            case 4002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_622));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 623;
                break;
            }
            case 4003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_702));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 703;
                break;
            }
            case 4004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_704));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 705;
                break;
            }
            case 4005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_706));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 707;
                break;
            }
            case 4006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_708));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 709;
                break;
            }
            case 4007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_710));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 711;
                break;
            }
            case 4008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_624));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 625;
                break;
            }
            case 4009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_626));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 627;
                break;
            }
            case 4010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_641));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 642;
                break;
            }
            case 4011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_639));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 640;
                break;
            }
            case 4012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_717));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 718;
                break;
            }
            case 4013:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_734));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 735;
                break;
            }
            case 4014:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_736));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 737;
                break;
            }
            case 4015:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_738));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 739;
                break;
            }
            case 4016:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_745));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 746;
                break;
            }
            case 4017:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_644));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 645;
                break;
            }
            case 4018:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_845));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 846;
                break;
            }
            // The 5000 and 6000 groups have no paired level. The type equals the resource number,
            // for example 5003 gives alarm_name_747 and type 747.
            case 5000:
                alarmName = application.getString(StringResourceIds.alarm_name_633);
                adas_type = 633;
                break;
            case 5001:
                alarmName = application.getString(StringResourceIds.alarm_name_634);
                adas_type = 634;
                break;
            case 5002:
                alarmName = application.getString(StringResourceIds.alarm_name_635);
                adas_type = 635;
                break;
            case 5003:
                alarmName = application.getString(StringResourceIds.alarm_name_747);
                adas_type = 747;
                break;
            case 5004:
                alarmName = application.getString(StringResourceIds.alarm_name_748);
                adas_type = 748;
                break;
            case 5005:
                alarmName = application.getString(StringResourceIds.alarm_name_749);
                adas_type = 749;
                break;
            case 6000:
                alarmName = application.getString(StringResourceIds.alarm_name_720);
                adas_type = 720;
                break;
            case 6001:
                alarmName = application.getString(StringResourceIds.alarm_name_721);
                adas_type = 721;
                break;
            case 6002:
                alarmName = application.getString(StringResourceIds.alarm_name_722);
                adas_type = 722;
                break;
            case 6003:
                alarmName = application.getString(StringResourceIds.alarm_name_723);
                adas_type = 723;
                break;
            case 6004:
                alarmName = application.getString(StringResourceIds.alarm_name_724);
                adas_type = 724;
                break;
            case 6005:
                alarmName = application.getString(StringResourceIds.alarm_name_725);
                adas_type = 725;
                break;
            case 6006:
                alarmName = application.getString(StringResourceIds.alarm_name_726);
                adas_type = 726;
                break;
            // Codes 7000 and 7001 pair with 8000 and 8001 in the same way as the 1000 and 2000
            // groups: the same base string and the type plus one.
            case 7000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_740));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 740;
                break;
            }
            case 7001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_742));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_11111, builder);
                adas_type = 742;
                break;
            }
            case 8000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_740));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 741;
                break;
            }
            case 8001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(StringResourceIds.alarm_name_742));
                alarmName = LogUtil.appendString(application, StringResourceIds.alarm_name_22222, builder);
                adas_type = 743;
                break;
            }
            // In the 9000 group the last digits do not give the type directly; for example 9002
            // gives 515. The type is always the number in the resource name.
            case 9000:
                alarmName = application.getString(StringResourceIds.alarm_name_510);
                adas_type = 510;
                break;
            case 9001:
                alarmName = application.getString(StringResourceIds.alarm_name_511);
                adas_type = 511;
                break;
            case 9002:
                alarmName = application.getString(StringResourceIds.alarm_name_515);
                adas_type = 515;
                break;
            case 9003:
                alarmName = application.getString(StringResourceIds.alarm_name_516);
                adas_type = 516;
                break;
            case 9004:
                alarmName = application.getString(StringResourceIds.alarm_name_517);
                adas_type = 517;
                break;
            case 9005:
                alarmName = application.getString(StringResourceIds.alarm_name_518);
                adas_type = 518;
                break;
            case 9006:
                alarmName = application.getString(StringResourceIds.alarm_name_519);
                adas_type = 519;
                break;
            case 9007:
                alarmName = application.getString(StringResourceIds.alarm_name_520);
                adas_type = 520;
                break;
            case 9008:
                alarmName = application.getString(StringResourceIds.alarm_name_521);
                adas_type = 521;
                break;
            case 9009:
                alarmName = application.getString(StringResourceIds.alarm_name_522);
                adas_type = 522;
                break;
            // Clearing hasAlarm here is what stops addAlarm from receiving type 0 with an empty
            // name.
            default:
                adas_type = 0;
                alarmName = "";
                hasAlarm = false;
            }
            if (hasAlarm) {
                // By this point adas_type has been overwritten with the mapped type, so addAlarm
                // receives 600 to 846 or 510 to 529 and never the raw 1000 to 9009 code.
                AlarmDecoder.addByOnlineState((GViewerApp)application, adas_type, arrayList_text, arrayList_ty, alarmName);
            }
        }
        else 
        {
            // Bit 5: Adas1 and Adas2 are read here as raw values. They are forwarded together with
            // the road-sign fields, front speed, front distance and discern type to addAdasAlarms.
            // Every missing field is replaced by 0, so addAdasAlarms always receives numbers, and
            // an absent field looks the same as a reported 0.
            if ((1 << 5 & longStatus) >> 5 > 0) 
            {
                adas = deviceStatusInfo.getAdas1();
                Integer adas4 = deviceStatusInfo.getAdas2();
                Integer roadSignType = deviceStatusInfo.getRoadSignType();
                Integer roadSign = deviceStatusInfo.getRoadSign();
                Integer speed = deviceStatusInfo.getFrontSpeed();
                Integer distance = deviceStatusInfo.getFrontDistance();
                Integer discernType = deviceStatusInfo.getDiscernType();
                // Only the null-to-0 substitution in these blocks affects the result. The else
                // branches pass the existing value through unchanged.
                if (adas == null) 
                {
                    adas2 = 0;
                }
                else 
                {
                	adas2 = adas.intValue();
                }
                if (adas4 == null) 
                {
                    adas3 = 0;
                }
                else 
                {
                	adas3 = adas4.intValue();
                }
                if (roadSignType == null) 
                {
                	roadSignType = 0;
                }
                else 
                {
                	roadSignType = roadSignType.intValue();
                }
                if (roadSign == null) 
                {
                	roadSign = 0;
                }
                else 
                {
                	roadSign = roadSign.intValue();
                }
                if (speed == null) 
                {
                	speed = 0;
                }
                else 
                {
                	speed = speed.intValue();
                }
                if (distance == null) 
                {
                	distance = 0;
                }
                else 
                {
                	distance = distance.intValue();
                }
                if (discernType == null) 
                {
                	discernType = 0;
                }
                else 
                {
                	discernType = discernType.intValue();
                }
                AlarmDecoder.addAdasAlarmTexts(application, adas2, adas3, roadSignType, roadSign, speed, distance, discernType, arrayList_text, arrayList_ty);
            }
            // Bit 6: Dsm1 and Dsm2 are bit fields with the same layout. Each of bits 0 to 9 set in
            // Dsm1 reports the L1 type. The same bit set in Dsm2 reports the L2 type, which is the
            // L1 type plus one. For example, bit 2 gives 622 from Dsm1 and 623 from Dsm2. Both
            // levels can be reported in one update. A missing field counts as 0, meaning no bits
            // are set.
            if ((1 << 6 & longStatus) >> 6 > 0) 
            {
                int dsm1;
                int dsm2;
                int fatigueLevel;
                int yawnNum;
                int closedEyesTime;
                int continuousBlink;
                if (deviceStatusInfo.getDsm1() == null) 
                {
                    dsm1 = 0;
                }
                else 
                {
                	dsm1 = deviceStatusInfo.getDsm1().intValue();
                }
                if (deviceStatusInfo.getDsm2() == null) 
                {
                    dsm2 = 0;
                }
                else 
                {
                	dsm2 = deviceStatusInfo.getDsm2().intValue();
                }
                if (deviceStatusInfo.getFatigueLevel() == null) 
                {
                    fatigueLevel = 0;
                }
                else 
                {
                	fatigueLevel = deviceStatusInfo.getFatigueLevel().intValue();
                }
                if (deviceStatusInfo.getYawnNum() == null) 
                {
                    yawnNum = 0;
                }
                else 
                {
                	yawnNum = deviceStatusInfo.getYawnNum().intValue();
                }
                if (deviceStatusInfo.getClosedEyesTime() == null) 
                {
                    closedEyesTime = 0;
                }
                else 
                {
                	closedEyesTime = deviceStatusInfo.getClosedEyesTime().intValue();
                }
                if (deviceStatusInfo.getContinuousBlik() == null) 
                {
                    continuousBlink = 0;
                }
                else 
                {
                	continuousBlink = deviceStatusInfo.getContinuousBlik().intValue();
                }
                // The fatigue detail is built once, when bit 0 is set in either field, and both
                // the L1 and L2 texts share it. Every part starts with ";", and only counts above
                // 0 are included. For example, fatigue level 2, 3 yawns, 1500 of eye closure and 0
                // blinks gives ";<grade label>2;<yawning label>3;<closed-eye label>1500ms". When
                // all counts are 0 the detail is empty, and each alarm text is just its name.
                if ((1 << 0 & dsm1) >> 0 > 0 || (1 << 0 & dsm2) >> 0 > 0) 
                {
                    String detail;
                    if (fatigueLevel > 0) 
                    {
                        // The level follows the label directly as a decimal number, with no
                        // separator between them.
                        detail = ";" + application.getString(StringResourceIds.status_dsm_fatigue_driving_grade) + String.valueOf(fatigueLevel);
                    }
                    else 
                    {
                        detail = "";
                    }
                    if (yawnNum > 0) 
                    {
                        detail = new StringBuilder().append(detail).append(";").append(application.getString(StringResourceIds.status_dsm_yawning_times)).append(String.valueOf(yawnNum)).toString();
                    }
                    if (closedEyesTime > 0) 
                    {
                        // The closed-eye value is printed with a literal "ms" unit appended after
                        // the number.
                        detail = new StringBuilder().append(detail).append(";").append(application.getString(StringResourceIds.status_dsm_closed_eye_duration)).append(String.valueOf(closedEyesTime)).append("ms").toString();
                    }
                    if (continuousBlink > 0) 
                    {
                        detail = new StringBuilder().append(detail).append(";").append(application.getString(StringResourceIds.status_dsm_continuous_blinking_times)).append(String.valueOf(continuousBlink)).toString();
                    }
                    // The same detail string is appended to the L1 text here and to the L2 text
                    // below.
                    if ((1 << 0 & dsm1) >> 0 > 0) {
                        AlarmDecoder.addByOnlineState((GViewerApp)application, 618, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING)).append(detail).toString());
                    }
                    if ((1 << 0 & dsm2) >> 0 > 0) {
                        AlarmDecoder.addByOnlineState((GViewerApp)application, 619, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING)).append(detail).toString());
                    }
                }
                // The non-fatigue DSM alarms carry the name text alone, with no detail appended.
                if ((1 << 1 & dsm1) >> 1 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 620, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL)).toString());
                }
                if ((1 << 1 & dsm2) >> 1 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 621, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL)).toString());
                }
                if ((1 << 2 & dsm1) >> 2 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 622, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_SMOKING)).toString());
                }
                if ((1 << 2 & dsm2) >> 2 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 623, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_SMOKING)).toString());
                }
                if ((1 << 3 & dsm1) >> 3 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 702, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_LOOK_AHEAD_LONG_TIME)).toString());
                }
                if ((1 << 3 & dsm2) >> 3 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 703, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_LOOK_AHEAD_LONG_TIME)).toString());
                }
                if ((1 << 4 & dsm1) >> 4 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 704, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_SYSTEM_UNNORMAL)).toString());
                }
                if ((1 << 4 & dsm2) >> 4 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 705, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_SYSTEM_UNNORMAL)).toString());
                }
                if ((1 << 5 & dsm1) >> 5 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 706, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_WEAR_SEAT_BELT)).toString());
                }
                if ((1 << 5 & dsm2) >> 5 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 707, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_WEAR_SEAT_BELT)).toString());
                }
                if ((1 << 6 & dsm1) >> 6 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 708, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_IN_THE_SEAT)).toString());
                }
                if ((1 << 6 & dsm2) >> 6 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 709, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_IN_THE_SEAT)).toString());
                }
                if ((1 << 7 & dsm1) >> 7 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 710, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_STEERING_WHEEL)).toString());
                }
                if ((1 << 7 & dsm2) >> 7 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 711, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_STEERING_WHEEL)).toString());
                }
                if ((1 << 8 & dsm1) >> 8 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 624, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING)).toString());
                }
                if ((1 << 8 & dsm2) >> 8 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 625, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING)).toString());
                }
                if ((1 << 9 & dsm1) >> 9 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 626, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL)).toString());
                }
                if ((1 << 9 & dsm2) >> 9 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 627, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL)).toString());
                }
            }
            // Bit 7 is acted on only when Bsd1 is present. Bsd1 bits 0 to 2 map to types 633, 634
            // and 635, the same types the coded 5000 to 5002 path produces.
            if ((1 << 7 & longStatus) >> 7 > 0 && deviceStatusInfo.getBsd1() != null) {
                adas = deviceStatusInfo.getBsd1();
                if ((1 << 0 & adas.intValue()) >> 0 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 633, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH)).toString());
                }
                if ((1 << 1 & adas.intValue()) >> 1 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 634, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT)).toString());
                }
                if ((1 << 2 & adas.intValue()) >> 2 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 635, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT)).toString());
                }
            }
            // Bit 8 likewise requires Bsd2. Bsd2 bit n, for n from 0 to 6, gives type 720 + n, the
            // same types as coded 6000 to 6006. Bit 7 of Bsd2 is read only under flag bit 10.
            if ((1 << 8 & longStatus) >> 8 > 0 && deviceStatusInfo.getBsd2() != null) {
                adas = deviceStatusInfo.getBsd2();
                if ((1 << 0 & adas.intValue()) >> 0 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 720, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_720)).toString());
                }
                if ((1 << 1 & adas.intValue()) >> 1 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 721, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_721)).toString());
                }
                if ((1 << 2 & adas.intValue()) >> 2 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 722, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_722)).toString());
                }
                if ((1 << 3 & adas.intValue()) >> 3 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 723, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_723)).toString());
                }
                if ((1 << 4 & adas.intValue()) >> 4 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 724, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_724)).toString());
                }
                if ((1 << 5 & adas.intValue()) >> 5 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 725, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_725)).toString());
                }
                if ((1 << 6 & adas.intValue()) >> 6 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 726, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_726)).toString());
                }
            }
            // Bit 9 forwards only the road sign type, and only when it is present. The same field
            // is also passed under bit 5, as 0 when missing, so both calls can happen in one
            // update.
            if ((1 << 9 & longStatus) >> 9 > 0 && deviceStatusInfo.getRoadSignType() != null) {
                AlarmDecoder.addAlarmPushTypes(application, deviceStatusInfo.getRoadSignType(), arrayList_text, arrayList_ty);
            }
            // Bit 10 reads further bits from the same Bsd fields that bits 7 and 8 use. Bsd2 bit 7
            // gives type 727, and Bsd1 bit 3 gives type 744. These checks do not depend on bits 7
            // and 8, so they report even when those flags are clear. Bsd1 and Bsd2 are unboxed to
            // int here, so both must be non-null whenever bit 10 is set.
            if ((1 << 10 & longStatus) >> 10 > 0) {
                int bsd2 = deviceStatusInfo.getBsd2();
                int bsd1 = deviceStatusInfo.getBsd1();
                if ((1 << 7 & bsd2) >> 7 > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 727, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_727)).toString());
                }
                // Only bit 3 of Bsd1 is taken here, giving 0 or 1; bits 0 to 2 of the same field
                // belong to the bit 7 block.
                int rearAlarm = (1 << 3 & bsd1) >> 3;
                deviceStatusInfo.getBsd1();
                if (rearAlarm > 0) {
                    AlarmDecoder.addByOnlineState((GViewerApp)application, 744, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(StringResourceIds.alarm_push_alarm_type_744)).toString());
                }
            }
        }
    }

    public static String formatTenths(Integer num) {
        // Scales a value stored in tenths, e.g. 235 gives "23.5" and 250 gives "25.0"; null gives
        // "0".
        return num != null ? String.valueOf(num.intValue() / 10.0f) : "0";
    }

    public static String buildSensorSummary(Application actx, DeviceStatusInfo deviceStatus, VehicleInfo vInfo) {
        if (vInfo == null || deviceStatus == null) {
            return "";
        }
        Integer sensorConfig = Integer.valueOf(deviceStatus.getExtraFlag());
        Integer sensorCount = vInfo.getSenSorNum();
        if (sensorCount.intValue() <= 0) {
            return "";
        }
        // Each comma-separated definition is "type|name" and lines up by index with the values
        // collected below.
        String[] sensorDefs = vInfo.getSenSorName().split(",");
        List<String> sensorParts = new ArrayList<>();
        List<Integer> sensorValues = new ArrayList<>();
        sensorValues.add(TimeUtils.toInteger(deviceStatus.getTempSensor1()));
        sensorValues.add(TimeUtils.toInteger(deviceStatus.getTempSensor2()));
        sensorValues.add(TimeUtils.toInteger(deviceStatus.getTempSensor3()));
        // Low byte 2 of the extra flag: sensors 5 to 7 instead of temperature sensor 4
        if ((sensorConfig.intValue() & 255) == 2) {
            sensorValues.add(TimeUtils.toInteger(deviceStatus.getSensor5()));
            sensorValues.add(TimeUtils.toInteger(deviceStatus.getSensor6()));
            sensorValues.add(TimeUtils.toInteger(deviceStatus.getSensor7()));
        } else {
            sensorValues.add(TimeUtils.toInteger(deviceStatus.getTempSensor4()));
        }
        // Stops at whichever is smallest, the configured count, the definitions or the values
        // read: 4 normally, 6 in the extended layout.
        for (int i = 0; i < sensorCount.intValue() && i < sensorValues.size() && i < sensorDefs.length; i++) {
            List<String> defParts = StringUtils2.split("\\|", sensorDefs[i]);
            // Skips definitions with an empty type, and skips every sensor when the first
            // definition is empty.
            if (defParts != null && defParts.size() != 0 && !defParts.get(0).isEmpty() && !sensorDefs[0].isEmpty()) {
                int sensorType = Integer.parseInt(defParts.get(0));
                String sensorName = defParts.size() > 1 ? defParts.get(1) : "";
                Integer sensorValue = sensorValues.get(i);
                StringBuilder sb = StringBuilderUtil.newBuilder(sensorName);
                String line = LogUtil.appendString(actx, StringResourceIds.colon, sb);
                // Type picks the unit: 0 is °C, 1 and 2 are %, 3 oil, 4 distance, 5 volts, 6
                // mg/m³, 8 raw %; any other type adds nothing.
                if (sensorType == 0) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append("°C").toString());
                } else if (sensorType == 1 || sensorType == 2) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append("%").toString());
                } else if (sensorType == 3) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append(actx.getString(StringResourceIds.adapter_oil_unit)).toString());
                } else if (sensorType == 4) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append(getDistanceUnit((GViewerApp) actx)).toString());
                } else if (sensorType == 5) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append("V").toString());
                } else if (sensorType == 6) {
                    // Type 6 is scaled by 10000, e.g. 12345 gives "1.2345"; null leaves the number
                    // empty.
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(sensorValue != null ? String.valueOf(sensorValue.intValue() / 10000.0f) : "").append("mg/m³").toString());
                } else if (sensorType == 8) {
                    // Type 8 is printed unscaled.
                    sensorParts.add(line + sensorValue + "%");
                }
            }
        }
        // Returns an empty string when no sensor produced a part.
        return StringUtils.join(sensorParts, ",");
    }

    public static String formatOptionalInt(Integer num) {
        if (num != null) {
            // Null and zero both give an empty string, so a zero value is hidden.
            return num.intValue() != 0 ? String.valueOf(num) : "";
        }
        return "";
    }

    public static String formatTwoDecimals(Integer num) {
        if (num != null) {
            if (num.intValue() == 0) {
                return "0.00";
            }
            // Locale.US without grouping keeps the whole part as plain digits, e.g. 123456 gives
            // "1234" before the decimals.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            // Splits hundredths into whole and fractional parts, e.g. 1234 gives "12" and 34.
            return nf.format((int) (num.doubleValue() / 100.0d)) + "." + GViewerApp.padNumber(num.intValue() % 100, 2);
        }
        return "";
    }

    /**
     * diskStatus must not be null. Status 0 is flagged as an alarm only when warnWhenMissing is
     * set, 2 shows the normal text but is flagged, and any other status is normal with no alarm.
     */
    public static DiskInfoBean buildDiskInfo(Application actx, Integer diskStatus, String disk, boolean warnWhenMissing) {
        DiskInfoBean diskInfoBean = new DiskInfoBean();
        if (diskStatus.intValue() == 0) {
            if (warnWhenMissing) {
                diskInfoBean.info = android.support.v4.media.StringConcat.builder(disk, "(").append(actx.getString(StringResourceIds.diskNoExist)).append(")").toString();
                diskInfoBean.isAlarm = true;
            } else {
                diskInfoBean.info = android.support.v4.media.StringConcat.builder(disk, "(").append(actx.getString(StringResourceIds.diskNoExist)).append(")").toString();
            }
        } else if (diskStatus.intValue() == 2) {
            diskInfoBean.info = android.support.v4.media.StringConcat.builder(disk, "(").append(actx.getString(StringResourceIds.monitor_diskNormal)).append(")").toString();
            diskInfoBean.isAlarm = true;
        } else {
            diskInfoBean.info = android.support.v4.media.StringConcat.builder(disk, "(").append(actx.getString(StringResourceIds.monitor_diskNormal)).append(")").toString();
        }
        return diskInfoBean;
    }

    public static String buildDiskStatus(Application actx, Integer num, String disk) {
        String diskStatusText = "";
        // 2 gives the no-power text and 1 the normal text; every other status gives an empty
        // string.
        if (num.intValue() == 2) {
            StringBuilder sb = StringBuilderUtil.newBuilder(disk);
            return LogUtil.appendString(actx, StringResourceIds.diskNoElecEx, sb);
        } else if (num.intValue() != 1) {
            return diskStatusText;
        } else {
            StringBuilder sb = StringBuilderUtil.newBuilder(disk);
            return LogUtil.appendString(actx, StringResourceIds.diskNormal, sb);
        }
    }

    public static void addByOnlineState(GViewerApp actx, int vid, List onlineList, List offlineList, String text) {
        // A vehicle counts as online only when the map holds a non-null entry for its id.
        if (actx.onlineVehicleMap.get(Integer.valueOf(vid)) != null) {
            onlineList.add(text);
        } else {
            offlineList.add(text);
        }
    }

    public static boolean isOnline(GViewerApp actx, int vid) {
        return actx.onlineVehicleMap.get(Integer.valueOf(vid)) != null;
    }

    /**
     * Holds only static alarm decision logic and is not meant to be instantiated.
     */
    /**
     * Returns true as soon as the first enabled alarm condition matches, so later checks are
     * skipped. An offline device, or one with null or non-positive online, returns false before
     * anything else is read. vi is dereferenced without a null check.
     */
    public static boolean shouldShowAlarm(Application app, DeviceStatusInfo ds, VehicleInfo vi) {
        if (ds == null || ds.getOnline() == null || ds.getOnline() <= 0) {
            return false;
        }
        // The cast requires the passed Application to be a GViewerApp, otherwise a
        // ClassCastException is thrown.
        GViewerApp aApp = (GViewerApp) app;

        int s1 = ds.getStatus1();
        int s2 = ds.getStatus2();
        int s3 = ds.getStatus3();

        // A set bit 13 suppresses the custom fuel alarm below. When getStatus1 is null, nCAlarm is
        // 0.
        Integer nCAlarm = ds.getStatus1() == null ? 0 : (ds.getStatus1() >> 13) & 0x01;//车断油电报警 0-正常  1-断油电
        nCAlarm = nCAlarm > 0 ? 1 : 0;
        if (vi.getDevType() != 2) {//BD808设备没有此告警
            // Bits 14 and 16 of status1 are both governed by the same setting id, 11.
            if (nCAlarm == 0 && ((((s1 >> 14) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 11)) || (((s1 >> 16) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 11)))) {//自定义油感报警
                return true;
            }
        }

        // Unlike most checks here, this door condition returns true without consulting
        // isAlarmEnabled. The device type is taken from ds, while the exclusion of type 2 is taken
        // from vi.
        if (vi.getDevType() != 2 && (((ds.getDevType() == 7 && ((s2 >> 11) & 0x01) > 0)) || (((s1 >> 18) & 0x01) > 0))) {//车门告警
            return true;
        }

        // This check applies only for protocol 6, when the app user list contains "door", lGps
        // equals 2 and bit 28 of longStatus is set.
        if (vi.getDevType() != 2 && (ds.getProtocol() != null && ds.getProtocol() == 6 && aApp.hasDisplayField("door"))) {
            if (ds.getlGps() != null && ds.getlGps() == 2 && ((ds.getLongStatus() >> 28) & 0x01) > 0) {
                int alarmCanCount = 0;
                // Bits 21-25 of status3 are counted. Only whether the count is non-zero matters.
                for (int j = 0; j < 5; ++j) {
                    if (((s3 >> (21 + j)) & 0x01) > 0) {
                        alarmCanCount++;
                    }
                }
                if (alarmCanCount > 0) {
                    if (StringUtils2.isAlarmEnabled(aApp, 1018)) {//多车门告警
                        return true;
                    }
                }
            }
        }

        s2 = ds.getStatus2();
        // Bits 0-5 of status2 each map to their own setting id.
        if ((((s2 >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 4)) || (((s2 >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 5)) || (((s2 >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 335))//摔倒报警、打架报警，发送报警
                || (((s2 >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 244)) || (((s2 >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 248))//剧烈温度变化、气囊状态
                || (((s2 >> 5) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 245))//车身倾斜告警
        ) {
            return true;
        }

        // When longStatus is null, the whole ADAS, custom, DSM, BSD and road-sign section is
        // skipped.
        if (ds.getLongStatus() != null) {
            //高级功能回传数据处理
            int longStatus32 = ds.getLongStatus();

            //ADAS高级驾驶辅助系统判断
            if (((longStatus32 >> 13) & 0x01) > 0) {
                boolean bCar = false;
                if (ds.getAdas1() != null) {
                    int bAlarm = 0;
                    switch (ds.getAdas1()) {
                        case 1000://前向碰撞报警
                            bAlarm = 600;
                            break;
                        case 1001://车道偏离报警
                            bAlarm = 602;
                            break;
                        case 1002://车距过近报警
                            bAlarm = 604;
                            break;
                        case 1003://行人碰撞报警
                            bAlarm = 606;
                            break;
                        case 1004://频繁变到车道
                            bAlarm = 608;
                            break;
                        case 1005://道路标识超限报警
                            bAlarm = 610;
                            break;
                        case 1006://障碍物报警
                            bAlarm = 612;
                            break;
                        case 1007://驾驶员路线偏离报警
                            bAlarm = 700;
                            break;
                        case 1008://道路标志识别事件
                            bAlarm = 715;
                            break;
                        case 1009://主动抓拍事件
                            bAlarm = 728;
                            break;
                        case 1010:// 车距过近预警
                            bAlarm = 730;
                            break;
                        case 1011://车道偏离预警
                            bAlarm = 732;
                            break;
                        case 1012://车辆前碰撞预警
                            bAlarm = 840;
                            break;
                        case 1013://未检测到驾驶员
                            bAlarm = 839;
                            break;
                        case 2000://前向碰撞报警
                            bAlarm = 601;
                            break;
                        case 2001://车道偏离报警
                            bAlarm = 603;
                            break;
                        case 2002://车距过近报警
                            bAlarm = 605;
                            break;
                        case 2003://行人碰撞报警
                            bAlarm = 607;
                            break;
                        case 2004://频繁变到车道
                            bAlarm = 609;
                            break;
                        case 2005://道路标识超限报警
                            bAlarm = 611;
                            break;
                        case 2006://障碍物报警
                            bAlarm = 613;
                            break;
                        case 2007://驾驶员路线偏离报警
                            bAlarm = 701;
                            break;
                        case 2008://道路标志识别事件
                            bAlarm = 716;
                            break;
                        case 2009://主动抓拍事件
                            bAlarm = 729;
                            break;
                        case 2010://车距过近预警
                            bAlarm = 731;
                            break;
                        case 2011://车道偏离预警
                            bAlarm = 733;
                            break;
                        case 2012://车辆前碰撞预警
                            bAlarm = 841;
                            break;
                        case 3000://前向碰撞报警
                            bAlarm = 618;
                            break;
                        case 3001://车道偏离报警
                            bAlarm = 620;
                            break;
                        case 3002://车距过近报警
                            bAlarm = 622;
                            break;
                        case 3003://行人碰撞报警
                            bAlarm = 702;
                            break;
                        case 3004://频繁变到车道
                            bAlarm = 704;
                            break;
                        case 3005://道路标识超限报警
                            bAlarm = 706;
                            break;
                        case 3006://障碍物报警
                            bAlarm = 708;
                            break;
                        case 3007://驾驶员路线偏离报警
                            bAlarm = 710;
                            break;
                        case 3008://道路标志识别事件
                            bAlarm = 624;
                            break;
                        case 3009://主动抓拍事件
                            bAlarm = 626;
                            break;
                        case 3010://车距过近预警
                            bAlarm = 641;
                            break;
                        case 3011://车道偏离预警
                            bAlarm = 639;
                            break;
                        case 3012://车辆前碰撞预警
                            bAlarm = 717;
                            break;
                        case 3013://后向碰撞预警
                            bAlarm = 734;
                            break;
                        case 3014://左侧碰撞预警
                            bAlarm = 736;
                            break;
                        case 3015://右侧碰撞预警
                            bAlarm = 738;
                            break;
                        case 3016://后向接近报警
                            bAlarm = 745;
                            break;
                        case 3017://限速预警
                            bAlarm = 644;
                            break;
                        case 3018://未检测到驾驶员
                            bAlarm = 845;
                            break;
                        case 3019://黄网
                            bAlarm = 525;
                            break;
                        case 3020://CAN盲区修复
                            bAlarm = 528;
                            break;
                        case 3021://CO2过量
                            bAlarm = 529;
                            break;
                        case 4000://前向碰撞报警
                            bAlarm = 619;
                            break;
                        case 4001://车道偏离报警
                            bAlarm = 621;
                            break;
                        case 4002://车距过近报警
                            bAlarm = 623;
                            break;
                        case 4003://行人碰撞报警
                            bAlarm = 703;
                            break;
                        case 4004://频繁变到车道
                            bAlarm = 705;
                            break;
                        case 4005://道路标识超限报警
                            bAlarm = 707;
                            break;
                        case 4006://障碍物报警
                            bAlarm = 709;
                            break;
                        case 4007://驾驶员路线偏离报警
                            bAlarm = 711;
                            break;
                        case 4008://道路标志识别事件
                            bAlarm = 625;
                            break;
                        case 4009://主动抓拍事件
                            bAlarm = 627;
                            break;
                        case 4010://车距过近预警
                            bAlarm = 642;
                            break;
                        case 4011://车道偏离预警
                            bAlarm = 640;
                            break;
                        case 4012://车辆前碰撞预警
                            bAlarm = 718;
                            break;
                        case 4013://后向碰撞预警
                            bAlarm = 735;
                            break;
                        case 4014://左侧碰撞预警
                            bAlarm = 737;
                            break;
                        case 4015://右侧碰撞预警
                            bAlarm = 739;
                            break;
                        case 4016://后向接近报警
                            bAlarm = 746;
                            break;
                        case 4017://限速预警
                            bAlarm = 645;
                            break;
                        case 4018://未检测到驾驶员
                            bAlarm = 846;
                            break;
                        case 5000://疲劳驾驶报警
                            bAlarm = 633;
                            break;
                        case 5001://分神驾驶
                            bAlarm = 634;
                            break;
                        case 5002://异常报警（本行并入驾驶员异常根据DSM_ALARM_DATA中异常报警类型）
                            bAlarm = 635;
                            break;
                        case 5003://分神记录
                            bAlarm = 747;
                            break;
                        case 5004://分神接打电话记录
                            bAlarm = 748;
                            break;
                        case 5005://分神抽烟记录
                            bAlarm = 749;
                            break;
                        case 6000://前套接近预警
                            bAlarm = 720;
                            break;
                        case 6001://前套超限预警
                            bAlarm = 721;
                            break;
                        case 6002://后方接近周视预警
                            bAlarm = 722;
                            break;
                        case 6003://左侧盲区
                            bAlarm = 723;
                            break;
                        case 6004://右侧盲区
                            bAlarm = 724;
                            break;
                        case 6005://倒车后方接近报警
                            bAlarm = 725;
                            break;
                        case 6006://倒车侧后方接近预警
                            bAlarm = 726;
                            break;
                        case 7000:
                            bAlarm = 740;
                            break;
                        case 7001:
                            bAlarm = 742;
                            break;
                        case 8000:
                            bAlarm = 741;
                            break;
                        case 8001:
                            bAlarm = 743;
                            break;
                        case 9000://超速报警
                            bAlarm = 510;
                            break;
                        case 9001://启动报警
                            bAlarm = 511;
                            break;
                        case 9002://空调报警
                            bAlarm = 515;
                            break;
                        case 9003://后门开报警
                            bAlarm = 516;
                            break;
                        case 9004://左后转向灯报警
                            bAlarm = 517;
                            break;
                        case 9005://右后转向灯报警
                            bAlarm = 518;
                            break;
                        case 9006://左前转向灯报警
                            bAlarm = 519;
                            break;
                        case 9007://右前转向灯报警
                            bAlarm = 520;
                            break;
                        case 9008://远光灯报警
                            bAlarm = 521;
                            break;
                        case 9009://近光灯报警
                            bAlarm = 522;
                            break;
                    }
                    if (bAlarm > 0) {
                        bCar = StringUtils2.isAlarmEnabled(aApp, bAlarm);
                    }
                }
                if (bCar) {
                    return true;
                }
            } else {
                //自定义报警
                if (((longStatus32 >> 5) & 0x01) > 0) {
                    // Null adas values are passed to isCustomAlarm as 0.
                    int adas1 = ds.getAdas1() == null ? 0 : ds.getAdas1();
                    int adas2 = ds.getAdas2() == null ? 0 : ds.getAdas2();
                    if (StringUtils2.isCustomAlarm(app, adas1, adas2)) {
                        return true;
                    }
                }
                //DSM
                if (((longStatus32 >> 6) & 0x01) > 0) {
                    int dsm1 = ds.getDsm1() == null ? 0 : ds.getDsm1();
                    int dsm2 = ds.getDsm2() == null ? 0 : ds.getDsm2();
                    if ((((dsm1 >> 0) & 0x01) > 0 || ((dsm2 >> 0) & 0x01) > 0)
                            && (((dsm1 >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 618) || ((dsm2 >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 619))
                            || (((dsm1 >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 620))
                            || (((dsm2 >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 621))
                            || (((dsm1 >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 622))
                            || (((dsm2 >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 623))
                            || (((dsm1 >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 702))
                            || (((dsm2 >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 703))
                            || (((dsm1 >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 704))
                            || (((dsm2 >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 705))
                            || (((dsm1 >> 5) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 706))
                            || (((dsm2 >> 5) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 707))
                            || (((dsm1 >> 6) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 708))
                            || (((dsm2 >> 6) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 709))
                            || (((dsm1 >> 7) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 710))
                            || (((dsm2 >> 7) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 711))
                            || (((dsm1 >> 8) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 624))
                            || (((dsm2 >> 8) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 625))
                            || (((dsm1 >> 9) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 626))
                            || (((dsm2 >> 9) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 627))
                    ) {
                        //DSM报警只做判断，不计入返回结果
                    }
                }

                //BDS
                if (((longStatus32 >> 7) & 0x01) > 0 && ds.getBsd1() != null) {
                    int bsd1 = ds.getBsd1();
                    if ((((bsd1 >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 633))//超速报警
                            || (((bsd1 >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 634))//分神驾驶
                            || (((bsd1 >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 635))//异常报警
                    ) {
                        return true;
                    }
                }
                //ALSS
                if (((longStatus32 >> 8) & 0x01) > 0 && ds.getBsd2() != null) {
                    int bsd2 = ds.getBsd2();
                    if ((((bsd2 >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 720))//前套接近预警
                            || (((bsd2 >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 721))//前套超限预警
                            || (((bsd2 >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 722))//后方接近周视预警
                            || (((bsd2 >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 723))//左侧盲区
                            || (((bsd2 >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 724))//右侧盲区
                            || (((bsd2 >> 5) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 725))//倒车后方接近报警
                            || (((bsd2 >> 6) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 726))//倒车侧后方接近预警
                    ) {
                        return true;
                    }
                }

                if (((longStatus32 >> 9) & 0x01) > 0 && ds.getRoadSignType() != null) {
                    //道路标识类型
                    int maxSpeed = ds.getRoadSignType();
                    // Only bits 3-6 of the road sign type are tested. Lower bits never raise an
                    // alarm here.
                    if ((((maxSpeed >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 740))//限速标识
                            || (((maxSpeed >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 741))//弯道限速标识
                            || (((maxSpeed >> 5) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 742))//减速弯道标识
                            || (((maxSpeed >> 6) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 743))//减速标识
                    ) {
                        return true;
                    }
                }

                if (((longStatus32 >> 10) & 0x01) > 0) {
                    int bsd2 = ds.getBsd2();
                    int bsd1 = ds.getBsd1();
                    if ((((bsd2 >> 7) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 727))//后方接近预警
                            || (((bsd1 >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 744))//后方接近预警
                    ) {
                        return true;
                    }
                }
            }
        }

        //处理SENSOR，即智能设备外接传感器的报警和状态
        if ((ds.getExtraFlag() & 0xFF) == 0x03) {
            Integer sensor1 = ds.getSensor1();
            Integer sensor2 = ds.getSensor2();
            int sensor3 = ds.getSensor3();

            int bRtn = 0;//初始化报警值
            // Two 7-bit fields are taken from bits 16-22 and bits 23-29. For example, sensor3 = (5
            // << 23) | (0x12 << 16) gives bCanTemp 18 and bCanFressure 5. They are passed as a
            // pair to isCustomAlarm.
            int bCanTemp = (sensor3 >> 16) & Integer.parseInt("7F", 16);
            int bCanFressure = (sensor3 >> 23) & Integer.parseInt("7F", 16);
            if (StringUtils2.isCustomAlarm(app, bCanTemp, bCanFressure)) {
                return true;
            }

            int sensor4 = ds.getSensor4();
            if (sensor4 != 0) {
                // sensor4 packs a 5-bit left field (bits 0-4), a 5-bit right field (bits 5-9) and
                // a flag at bit 10. For example, sensor4 = 0x21 gives nLrw = 1 and nRrw = 1.
                // Matching left and right bits map to consecutive ids, such as 618 and 619.
                int nLrw = sensor4 & Integer.parseInt("1F", 16);
                int nRrw = (sensor4 >> 5) & Integer.parseInt("1F", 16);
                int nCt = (sensor4 >> 10) & 0x01;
                if ((((nLrw >> 0) & 0x01) > 0 || ((nRrw >> 0) & 0x01) > 0) && ((((nLrw >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 618))
                        || (((nRrw >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 619))
                ) || (((nLrw >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 620))
                        || (((nRrw >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 621))
                        || (((nLrw >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 622))
                        || (((nRrw >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 623))
                        || (((nLrw >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 624))
                        || (((nRrw >> 3) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 625))
                        || (((nLrw >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 626))
                        || (((nRrw >> 4) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 627))
                        || nCt > 0 && StringUtils2.isAlarmEnabled(aApp, 637)//汽车转向异常报警
                ) {
                    bRtn = 1;
                }
            }

            // The driver-abnormal bits 24-26 are checked only when no wheel alarm matched. Either
            // match leads to the same true result.
            if (bRtn == 0) {
                sensor4 = ds.getSensor4();
                if (sensor4 != 0) {
                    int b = (sensor4 >> 24) & 0x07;
                    if ((((b >> 0) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 633))
                            || (((b >> 1) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 634))
                            || (((b >> 2) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 635))
                    ) {//驾驶员异常
                        bRtn = 1;
                    }
                }
            }

            if (bRtn > 0) {
                return true;
            }

        }

        //诊断故障
        if ((((s3 >> 30) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 151)) //发动机故障警告
                || (((s3 >> 31) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 221))
        ) {//传感器信号故障警告
            return true;
        }

        boolean bIsWeightWarn = false;
        if (vi.hasBodySupport() && aApp.hasDisplayField("bodySensor")) {
            String strDragInfo = ds.getTirePressure();
            //判定车辆是否正在产生实时数据包
            int nRealDataReqState = 0;//0：未请求;1：请求并确认中;2：请求确认通过；
            // Only states 0 and 2 are reachable here. State 2 requires a non-null lGps and bit 30
            // of longStatus.
            if (ds.getlGps() != null && ((ds.getLongStatus() >> 30) & 0x01) > 0) {
                nRealDataReqState = 2;
            }
            if (nRealDataReqState == 2 && strDragInfo != null) {
                // The string is read as hex pairs, so "010203" becomes ["01", "02", "03"]. A
                // trailing odd character is dropped. A string shorter than 2 characters gives
                // nLength 0 and no warning.
                int nLength = strDragInfo.length() / 2;
                if (nLength > 0) {
                    List<String> linkDatas = new ArrayList<>();
                    for (int i = 0; i < nLength; i++) {
                        String temp = strDragInfo.substring(i * 2, i * 2 + 2);
                        linkDatas.add(temp);//[1],当前连接状态：00未连接，01连接，02连接检修
                    }

                    //补充，最多30个
                    if (linkDatas.size() < 30) {
                        while (linkDatas.size() < 30) {
                            linkDatas.add("00");
                        }

                    }

                    String strTemp = "";
                    int nStatus = 0;
                    //状态[1],第2个：01正常  02断开  03不平衡  04缺气
                    if (linkDatas.size() >= 3) {
                        strTemp = linkDatas.get(2);
                        // Only the third pair (index 2) is examined, and a status of 2 or 3 raises
                        // the warning. parseInt in base 16 throws NumberFormatException if that
                        // pair is not hex.
                        nStatus = Integer.parseInt(strTemp, 16);
                        if (nStatus == 2 || nStatus == 3) {
                            bIsWeightWarn = true;
                        }
                    }
                }
            }
        }
        if (bIsWeightWarn) {
            return true;
        }

        if (StringUtils2.hasAlarmState(app, ds)) {
            return true;
        }
        //疲劳驾驶
        int alarmState = ds.getExtraFlag();
        // Bits 8, 9 and 10 of extraFlag map to setting ids 411, 412 and 413.
        if ((((alarmState >> 10) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 413)) || (((alarmState >> 9) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 412)) || (((alarmState >> 8) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 411))
        ) {
            return true;
        }

        if (StringUtils2.hasVehicleAlarm(app, ds, vi)) {
            return true;
        }

        // Only statusVel values 1 to 3 count as an alarm.
        if (vi.getStatusVel() > 0 && vi.getStatusVel() < 4) {
            return true;
        }

        if (vi.getDevAdt()) {
            return true;
        }

        //设备自身的锁车断电报警
        if (vi.isDeviceStop()) {
            return true;
        }

        if (StringUtils2.hasDeviceAlarm(app, ds)) {
            return true;
        }
        //油箱油量值
        Integer iIntelliFlagValue = TimeUtils.toInteger(ds.getExtraFlag());
        // Without a weight sensor and bit 12 of the intelli flag, the method ends with false here,
        // so the temperature checks below are reached only in that case.
        if (!(vi.hasWeightSensor() && ((iIntelliFlagValue >> 12) & 0x01) == 1)) {//油量检测类型
            return false;
        }

        Integer tempLongValue = null;
        // The low word is masked to 16 bits and the high word's low 16 bits are zero, so the sum
        // never carries. All three bits tested below (19, 18, 29) therefore come from tempSensor4
        // alone. For example, tempSensor4 = 0x0008 and tempSensor3 = 0x0004 give 0x00080004, where
        // bit 19 is bit 3 of tempSensor4. The low word is added only when the high word is
        // present.
        if (ds.getTempSensor4() != null) {//高字节
            tempLongValue = (((int) ds.getTempSensor4()) & 0xFFFF) << 16;
        }

        if (ds.getTempSensor3() != null && tempLongValue != null) {//低字节
            tempLongValue += (ds.getTempSensor3() & 0xFFFF);
        }

        if (tempLongValue != null) {
            if (((tempLongValue >> 19) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 332))    //1温度1超限
            {
                return true;
            }

            if (((tempLongValue >> 18) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 333))    //1温度2超限
            {
                return true;
            }

            if (((tempLongValue >> 29) & 0x01) > 0 && StringUtils2.isAlarmEnabled(aApp, 348))    //RFID温度超限
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares only the low byte, so higher bits are ignored. num must be non-null.
     */
    public static boolean isType3(Integer num) {
        return (num.intValue() & 255) == 3;
    }

    public static boolean isType1(Integer num) {
        return (num.intValue() & 255) == 1;
    }

    /**
     * True if bit 5 or bit 6 is set. Null input and mode 2 always give false.
     */
    public static boolean hasAttachAlarm(Integer num, int mode) {
        if (num == null || mode == 2) {
            return false;
        }
        if (((num.intValue() >> 5) & 1) > 0) {
            return true;
        }
        return ((num.intValue() >> 6) & 1) > 0;
    }

    /**
     * True only when the two-bit field at bits 12 and 13 equals 1. num must be non-null.
     */
    public static boolean isWorkModeOn(Integer num) {
        if (num.intValue() == 0) {
            return false;
        }
        return ((num.intValue() >> 12) & 3) == 1;
    }

    /**
     * Bits 3 to 6 map in order to alarm codes 740 to 743. The context must be a GViewerApp or the
     * cast throws.
     */
    public static void addAlarmPushTypes(Application context, int alarmTypeFlags, ArrayList alarmList, ArrayList textAlarmList) {
        if (((alarmTypeFlags >> 3) & 1) > 0) {
            addByOnlineState((GViewerApp) context, 740, alarmList, textAlarmList, context.getString(StringResourceIds.alarm_push_alarm_type_740));
        }
        if (((alarmTypeFlags >> 4) & 1) > 0) {
            addByOnlineState((GViewerApp) context, 741, alarmList, textAlarmList, context.getString(StringResourceIds.alarm_push_alarm_type_741));
        }
        if (((alarmTypeFlags >> 5) & 1) > 0) {
            addByOnlineState((GViewerApp) context, 742, alarmList, textAlarmList, context.getString(StringResourceIds.alarm_push_alarm_type_742));
        }
        if (((alarmTypeFlags >> 6) & 1) > 0) {
            addByOnlineState((GViewerApp) context, 743, alarmList, textAlarmList, context.getString(StringResourceIds.alarm_push_alarm_type_743));
        }
    }

    /**
     * Tests bit 12 alone, which is part of the same two-bit field that isWorkModeOn reads.
     */
    public static boolean hasWeightSensorOn(Integer num, VehicleInfo vehicleInfo) {
        return vehicleInfo.hasWeightSensor() && ((num.intValue() >> 12) & 1) == 1;
    }

    public static int getDeviceWorkState(Application application, DeviceStatusInfo deviceStatusInfo, VehicleInfo vehicleInfo, boolean shouldShowAlarm, boolean specialFlag) {
        // Checks run in priority order: offline gives 0, then no valid fix gives 4, then alarm
        // gives 5, then idle or park state. Reordering them changes which state wins.
        if (deviceStatusInfo == null || deviceStatusInfo.getOnline() == null || deviceStatusInfo.getOnline().intValue() == 0) {
            return 0;
        }
        if (!deviceStatusInfo.isGpsValid() || deviceStatusInfo.isUnPosition()) {
            return 4;
        }
        // When shouldShowAlarm is true, specialFlag is ignored. The result is 5 only if an alarm
        // is actually shown.
        if (shouldShowAlarm) {
            boolean shownAlarm = shouldShowAlarm(application, deviceStatusInfo, vehicleInfo);
            if (shownAlarm) {
                return 5;
            }
        } else if (specialFlag) {
            return 5;
        }
        // An idle/park value of 1 maps to 3 and 2 maps to 2. Any other value falls through to 1.
        if (deviceStatusInfo.isIdleAndPark() == 1 || deviceStatusInfo.isIdleAndPark() == 2) {
            return deviceStatusInfo.isIdleAndPark() == 1 ? 3 : 2;
        }
        return 1;
    }

    public static void addTirePressures(ArrayList statusList, Integer pressureStartIndex, Integer pressureCount, String pressureName, ArrayList resultList) {
        ArrayList pressures = new ArrayList();
        // If the status list is too short to hold every slot, nothing is added. "FF" marks an
        // empty slot.
        if (statusList.size() >= pressureCount.intValue() + pressureStartIndex.intValue()) {
            int nonEmptyCount = 0;
            for (int index = 0; index < pressureCount.intValue(); index++) {
                if (!((String) statusList.get(pressureStartIndex.intValue() + index)).equalsIgnoreCase("FF")) {
                    nonEmptyCount++;
                }
            }
            if (nonEmptyCount > 0) {
                for (int index = 0; index < pressureCount.intValue(); index++) {
                    String pressure = (String) statusList.get(pressureStartIndex.intValue() + index);
                    if (!pressure.equalsIgnoreCase("FF")) {
                        // numbered labels only when more than one value is present
                        String label = nonEmptyCount == 1 ? pressureName
                                : android.support.v4.media.StringConcat.builder(pressureName, "").append(index + 1).toString();
                        // Labels are numbered by slot position and not by how many values are
                        // present. For example, filled slots 0 and 2 give name1 and name3. The
                        // value is hex, so "1E" shows as 30Pa.
                        pressures.add(android.support.v4.media.StringConcat.builder(label, ": ")
                                .append(Integer.parseInt(pressure, 16)).append("Pa").toString());
                    }
                }
            }
        }
        if (pressures.size() > 0) {
            resultList.add(StringUtils2.join(",", pressures));
        }
    }

    public static void addNetworkStatus(Application context, int status, ArrayList normalList, ArrayList alarmList) {
        // Bits 10 to 12 hold a level from 0 to 7. Levels 1 and 2 share the same text. Only level 6
        // goes to the second list.
        int netLevel = (status >> 10) & 7;
        if (netLevel == 0) {
            normalList.add(context.getString(StringResourceIds.netSimNoExist));
          return;
        }
        if (netLevel == 1) {
            normalList.add(context.getString(StringResourceIds.netPoor));
          return;
        }
        if (netLevel == 2) {
            normalList.add(context.getString(StringResourceIds.netPoor));
          return;
        }
        if (netLevel == 3) {
            normalList.add(context.getString(StringResourceIds.netNormal));
          return;
        }
        if (netLevel == 4) {
            normalList.add(context.getString(StringResourceIds.netGood));
          return;
        }
        if (netLevel == 5) {
            normalList.add(context.getString(StringResourceIds.netExcellent));
          return;
        }
        if (netLevel == 6) {
            alarmList.add(context.getString(StringResourceIds.netNoExistEx));
          return;
        } else if (netLevel == 7) {
            normalList.add(context.getString(StringResourceIds.netCloseEx));
            return;
        }
    }

    public static void addBreathingStatus(Application context, ArrayList normalList, ArrayList alarmList, DeviceStatusInfo deviceStatusInfo, VehicleInfo vehicleInfo) {
        GViewerApp gViewerApp = (GViewerApp) context;
        if (!vehicleInfo.hasBodySupport() || !gViewerApp.hasDisplayField("bodySensor")) {
            return;
        }
        String tirePressure = deviceStatusInfo.getTirePressure();
        // Breathing data is read only when bit 30 of the long status is set and GPS data exists.
        // getLongStatus must then be non-null.
        boolean hasGps = (deviceStatusInfo.getlGps() != null && ((deviceStatusInfo.getLongStatus().intValue() >> 30) & 1) > 0);
        if (hasGps && tirePressure != null) {
            // Only whole hex pairs are used, so a trailing odd character is dropped. The string
            // must be hex, because parseInt throws on other text.
            int length = tirePressure.length() / 2;
            if (length > 0) {
                ArrayList<String> list = new ArrayList<>();
                for (int index = 0; index < length; index++) {
                    int offset = index * 2;
                    list.add(tirePressure.substring(offset, offset + 2));
                }
                // Padding to 30 "00" entries makes the size check below always true. Absent rate
                // and status bytes therefore read as zero rather than failing.
                if (list.size() < 30) {
                    while (list.size() < 30) {
                        list.add("00");
                    }
                }
                if (list.size() >= 3) {
                    int heartRate = Integer.parseInt(list.get(0),16);
                    int breathRate = Integer.parseInt(list.get(1),16);
                    // Heart rates below 60 are left out. The breathing rate is always added.
                    if (heartRate >= 60) {
                        normalList.add(context.getString(StringResourceIds.heart_rate) + ":" + heartRate);
                    }
                    normalList.add(context.getString(StringResourceIds.n_breathe) + ":" + breathRate);
                    int breathStatus = Integer.parseInt(list.get(2),16);
                    // Status 2 and 3 are alarms. Every other value is reported as normal.
                    if (breathStatus == 2) {
                        alarmList.add(context.getString(StringResourceIds.alarm_name_1033) + "(" + context.getString(StringResourceIds.breathing_too_high) + ")");
                      return;
                    } else if (breathStatus == 3) {
                        alarmList.add(context.getString(StringResourceIds.alarm_name_1033) + "(" + context.getString(StringResourceIds.breathing_too_low) + ")");
                      return;
                    } else {
                        normalList.add(context.getString(StringResourceIds.alarm_name_1033) + "(" + context.getString(StringResourceIds.breathing_normally) + ")");
                        return;
                    }
                }
            }
        }
    }

    public static void addChannelRecordStatus(Application context, ArrayList normalList, ArrayList alarmList, DeviceStatusInfo deviceStatusInfo, VehicleInfo vehicleInfo) {
        int channel = 0;
        // The count is capped at 8 because status3 carries one record bit per channel in bits 8 to
        // 15. A null count means no channels.
        int chnCount = vehicleInfo.getChnCount() != null ? vehicleInfo.getChnCount().intValue() > 8 ? 8 : vehicleInfo.getChnCount().intValue() : 0;
        vehicleInfo.getChnName();
        int status3 = deviceStatusInfo.getStatus3();
        int status2 = deviceStatusInfo.getStatus2();
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        while (channel < chnCount) {
            if (((status3 >> (channel + 8)) & 1) > 0) {
                arrayList.add(vehicleInfo.getChannelName(channel));
            } else if (((status2 >> 14) & 1) > 0) {
                arrayList2.add(vehicleInfo.getChannelName(channel));
            }
            channel++;
        }
        if (arrayList.size() > 0) {
            normalList.add(context.getString(StringResourceIds.status3RecordStatus) + StringUtils.join(arrayList, ","));
        }
        if (arrayList2.size() > 0) {
            addByOnlineState((GViewerApp) context, -100, normalList, alarmList, context.getString(StringResourceIds.status2RecordStatus) + StringUtils.join(arrayList2, ","));
        }
    }

    public static void addVideoLossStatus(Application context, int lossFlags, ArrayList normalList, int channelCount) {
        for (int channel = 0; channel < channelCount; channel++) {
            // Bit n stands for channel n+1. Channels above 8 have no text and add nothing.
            if (((lossFlags >> channel) & 1) > 0) {
                switch (channel) {
                    case 0:
                        normalList.add(context.getString(StringResourceIds.status3Channel1VideoLossStatus));
                        break;
                    case 1:
                        normalList.add(context.getString(StringResourceIds.status3Channel2VideoLossStatus));
                        break;
                    case 2:
                        normalList.add(context.getString(StringResourceIds.status3Channel3VideoLossStatus));
                        break;
                    case 3:
                        normalList.add(context.getString(StringResourceIds.status3Channel4VideoLossStatus));
                        break;
                    case 4:
                        normalList.add(context.getString(StringResourceIds.status3Channel5VideoLossStatus));
                        break;
                    case 5:
                        normalList.add(context.getString(StringResourceIds.status3Channel6VideoLossStatus));
                        break;
                    case 6:
                        normalList.add(context.getString(StringResourceIds.status3Channel7VideoLossStatus));
                        break;
                    case 7:
                        normalList.add(context.getString(StringResourceIds.status3Channel8VideoLossStatus));
                        break;
                }
            }
        }
    }

    public static void addSensorStatus(Application context, ArrayList normalList, DeviceStatusInfo deviceStatusInfo) {
        String gearText;
        // Sensor text appears only when the low byte of the extra flag is 5.
        int extraType = TimeUtils.toInteger(deviceStatusInfo.getExtraFlag()).intValue() & 255;
        boolean show = extraType == 5;
        if (show) {
            // sensor words pack signed two's-complement fields; missing sensors read as zero
            int accelX = 0;
            int angularX = 0;
            int accelPedal = 0;
            if (deviceStatusInfo.getSensor1() != null) {
                int sensor1 = deviceStatusInfo.getSensor1().intValue();
                accelX = sensor1 & 2047;
                if (accelX >= 1024) {
                    accelX -= 2048;
                }
                angularX = (sensor1 >> 11) & 8191;
                if (angularX >= 4096) {
                    angularX -= 8192;
                }
                accelPedal = (sensor1 >> 24) & 127;
            }

            int accelY = 0;
            int angularY = 0;
            int brakePedal = 0;
            if (deviceStatusInfo.getSensor2() != null) {
                int sensor2 = deviceStatusInfo.getSensor2().intValue();
                accelY = sensor2 & 2047;
                if (accelY >= 1024) {
                    accelY -= 2048;
                }
                angularY = (sensor2 >> 11) & 8191;
                angularY = angularY >= 4096 ? angularY - 8192 : angularY;
                brakePedal = (sensor2 >> 24) & 127;
            }

            int accelZ = 0;
            int angularZ = 0;
            int speedLow = 0;
            if (deviceStatusInfo.getSensor3() != null) {
                int sensor3 = deviceStatusInfo.getSensor3().intValue();
                accelZ = sensor3 & 2047;
                if (accelZ >= 1024) {
                    accelZ -= 2048;
                }
                angularZ = (sensor3 >> 11) & 8191;
                angularZ = angularZ >= 4096 ? angularZ - 8192 : angularZ;
                speedLow = (sensor3>>24)&255;
            }

            int rotatingSpeed = 0;
            int steeringAngle = 0;
            int speedHigh = 0;
            int gear = 0;
            // Sensor4 layout: bits 0 to 13 rotation, bits 14 to 24 signed steering angle, bits 25
            // to 28 gear, bits 29 to 31 high speed part.
            if (deviceStatusInfo.getSensor4() != null) {
                int sensor4 = deviceStatusInfo.getSensor4().intValue();
                rotatingSpeed = sensor4 & 16383;
                steeringAngle = (sensor4 >> 14) & 2047;
                steeringAngle = steeringAngle >= 1024? steeringAngle - 2048 : steeringAngle;
                speedHigh = (sensor4 >> 29) & 7;
                gear = (sensor4 >> 25) & 15;
            }

            String gearStatus = "";

            // Each group is skipped when all of its axes are zero, so a zero reading cannot be
            // told apart from a missing sensor.
            if (accelX != 0 || accelY != 0 || accelZ != 0) {
                normalList.add(context.getString(StringResourceIds.sensor_g)+"("+"X:"+String.valueOf((float) ((double)accelX / 100.0d))+"g,"+"Y:"+String.valueOf((float) ((double)accelY / 100.0d))+"g,"+"Z:"+String.valueOf((float) ((double)accelZ / 100.0d))+"g"+")");
            }

            if (angularX !=0 || angularY != 0 || angularZ!=0){
                normalList.add(context.getString(StringResourceIds.angularVelocity)+
                        "(X:"+String.valueOf((float)((double)angularX / 10.0d))+context.getString(StringResourceIds.degree_sec)+
                        ",Y:"+String.valueOf((float)((double)angularY / 10.0d))+context.getString(StringResourceIds.degree_sec)+
                        ",Z:"+String.valueOf((float)((double)angularZ /10))+context.getString(StringResourceIds.degree_sec)+")");
            }

            if (speedHigh != 0 || speedLow != 0) {
                int speed = (speedHigh << 8) + speedLow;
                deviceStatusInfo.getStatus1();
                String hrSpeed =formatSpeedWithUnit((GViewerApp) context, Integer.valueOf(speed));
                normalList.add(context.getString(StringResourceIds.OBDSpeed)+":"+hrSpeed);
            }

            // Gear 0 is neutral, 1 to 9 are numbered, 10 is reverse and 11 is parking. Any other
            // value adds no gear line.
            if (gear == 0) {
                gearText = context.getString(StringResourceIds.neutral);
            } else{
                if (gear == 1 || gear== 2 || gear == 3 || gear == 4 || gear == 5 || gear == 6 || gear == 7 || gear == 8 || gear == 9){
                    gearStatus = context.getString(StringResourceIds.gear) + gear;
                }else {
                    if (gear == 10){
                        gearStatus = context.getString(StringResourceIds.reverse_gear);
                    } else {
                        gearStatus = "";
                        if (gear == 11) {
                            gearStatus = context.getString(StringResourceIds.parking_gear);
                        }
                    }
                }
                gearText = gearStatus;
            }

            if (!gearText.isEmpty()){
                normalList.add(context.getString(StringResourceIds.gearStatus) +":"+gearText);
            }

            if (accelPedal > 0){
                normalList.add(context.getString(StringResourceIds.accel_pedal_stroke)+":"+accelPedal+"%");
            }

            if (brakePedal > 0){
                normalList.add(context.getString(StringResourceIds.brake_pedal_stroke)+":"+brakePedal+"%");
            }

            if (rotatingSpeed > 0){
                normalList.add(context.getString(StringResourceIds.rotating_speed_none)+":"+rotatingSpeed+" RPM");
            }

            if (steeringAngle > 0){
                normalList.add(context.getString(StringResourceIds.steeringWheelAngle)+":"+steeringAngle+context.getString(StringResourceIds.degree));
            }

        }
    }

    public static void addElectronicLockStatus(Application context, DeviceStatusInfo deviceStatusInfo, ArrayList normalList, VehicleInfo vehicleInfo) {
        // The lock bytes are read only when bit 24 of the long status is set and GPS data exists.
        boolean hasGps = deviceStatusInfo.getlGps() != null && ((deviceStatusInfo.getLongStatus().intValue() >> 24) & 1) > 0;
        String swipeNumber = "";
        if (hasGps && vehicleInfo.hasElectronicLock() && deviceStatusInfo.getTirePressure() != null) {
            String tirePressure = deviceStatusInfo.getTirePressure();
            if (tirePressure != null) {
                int length = tirePressure.length() / 2;
                if (length > 0) {
                    ArrayList<String> list = new ArrayList<>();
                    for (int index = 0; index < length; index++) {
                        int offset = index * 2;
                        list.add(tirePressure.substring(offset, offset + 2));
                    }
                    // Padding to 30 entries means the size checks below always pass once any byte
                    // is present. Missing trailing bytes then read as "00".
                    if (list.size() < 30) {
                        while (list.size() < 30) {
                            list.add("00");
                        }
                    }
                    // Bytes 0 to 11 form the lock id and bytes 12 to 23 the swipe number. Byte 24
                    // is the battery percentage.
                    if (list.size() >= 12) {
                        String lockId = "";
                        for (int index = 0; index < 12; index++) {
                            String lockByte = list.get(index);
                            lockId = StringBuilderUtil.newBuilder(lockId).append(TimeUtils.formatHexByte(lockByte)).toString();
                        }
                        normalList.add(context.getString(StringResourceIds.lock_id) + ":" + lockId);
                    }
                    if (list.size() >= 27) {
                        for (int index = 12; index < 24; index++) {
                            String swipeByte = list.get(index);
                            swipeNumber = StringBuilderUtil.newBuilder(swipeNumber).append(TimeUtils.formatHexByte(swipeByte)).toString();
                        }
                        // Bytes 26 and 27 form a little-endian status word with byte 27 as the
                        // high byte, and bit 5 set means unlocked. For example, byte 27 "00" and
                        // byte 26 "20" give 0x0020, which has bit 5 set.
                        if (((Integer.valueOf(list.get(27) + list.get(26), 16).intValue() >> 5) & 1) > 0) {
                            // A swipe number starting with ten F digits counts as absent, so only
                            // the unlock text is shown.
                            if (!swipeNumber.startsWith("FFFFFFFFFF")) {
                                normalList.add(context.getString(StringResourceIds.unlock) + "(" + context.getString(StringResourceIds.driver_swipe_number) + ":" + swipeNumber + ")");
                            } else {
                                normalList.add(context.getString(StringResourceIds.unlock));
                            }
                        } else {
                            normalList.add(context.getString(StringResourceIds.lock));
                        }
                    }
                    if (list.size() >= 25) {
                        String battery = Integer.valueOf(list.get(24), 16).intValue() + "%";
                        normalList.add(context.getString(StringResourceIds.electric) + ":" + battery);
                    }
                }
            }
        }
    }

    public static void addTaxiCameraStatus(int channel, Application context, int cameraStatus, ArrayList alarmTexts) {
        // Status 0 adds nothing, so the normal text below is never reached. Values above 3 add
        // nothing either.
        if (cameraStatus != 0) {
            ArrayList cameraStates = new ArrayList();
            if (cameraStatus == 0) {
                cameraStates.add(context.getString(StringResourceIds.terminal_use_normal));
            }
            if (cameraStatus == 1) {
                cameraStates.add(context.getString(StringResourceIds.taxi_camera_status_disconnect));
            }
            if (cameraStatus == 2) {
                cameraStates.add(context.getString(StringResourceIds.taxi_camera_status_lost));
            }
            if (cameraStatus == 3) {
                cameraStates.add(context.getString(StringResourceIds.taxi_camera_status_occlusion));
            }
            if (cameraStates.size() > 0) {
                alarmTexts.add("CH" + channel + context.getString(StringResourceIds.taxi_camera_status) + StringUtils2.join(",", cameraStates));
            }
        }
    }

	/**
	 * Returns six slots. [0] holds the alarm texts and [1] the status texts, each joined with
	 * commas. [2] is "1" when ACC is on, [3] when the vehicle counts as stopped, [4] when there is
	 * no usable fix, and [5] when it is stopped, ACC is off and it is parked. Every other slot is
	 * "". The order of the sections below fixes the order of entries in the joined strings.
	 */
	public static String[] buildStatusTexts(Application _this,
											DeviceStatusInfo deviceStatus, VehicleInfo vehicleInfo, boolean hasLocation) {

		// The Application passed in must be a GViewerApp, or this cast throws ClassCastException.
		GViewerApp app = (GViewerApp) _this;
		// Missing status or vehicle data gives six empty strings rather than null, so callers can
		// index every slot.
		if (deviceStatus == null || vehicleInfo == null) {
			String[] items2 = new String[6];

			items2[0] = "";
			items2[1] = "";
			items2[2] = "";
			items2[3] = "";
			items2[4] = "";
			items2[5] = "";
			return items2;
		}

		String[] items = new String[6];
		ArrayList<String> alarms = new ArrayList<String>();
		ArrayList<String> text = new ArrayList<String>();

		int bStatus = deviceStatus.getStatus1();
		int bStatus2 = deviceStatus.getStatus2();
		int bStatus3 = deviceStatus.getStatus3();
		int bStatus4 = deviceStatus.getStatus4();
		boolean isOnline = false;
		boolean isGpsValid = false;
		boolean isAccOn = false;

		// All four status words being zero is treated as no report and gives the same empty
		// result.
		if (bStatus == 0 && bStatus2 == 0 && bStatus3 == 0 && bStatus4 == 0) {
			String[] items2 = new String[6];

			items2[0] = "";
			items2[1] = "";
			items2[2] = "";
			items2[3] = "";
			items2[4] = "";
			items2[5] = "";
			return items2;
		}

		// i. 在线/离线
		if (deviceStatus.getOnline() != null) {
			if (deviceStatus.getOnline() > 0) {
				isOnline = true;
				text.add(_this.getString(StringResourceIds.devlist_online));
			} else {
				text.add(_this.getString(StringResourceIds.gps_offline));
			}
		}

		if (vehicleInfo.getDevType() != 2 && deviceStatus.getNetType() != null) {
			String netTypeStr = "";
			switch (deviceStatus.getNetType()) {
			case 0:
				netTypeStr = _this.getString(StringResourceIds.wLan_3G);
				break;
			case 1:
				netTypeStr = _this.getString(StringResourceIds.wLan_wifi);
				break;
			case 2:
				netTypeStr = _this.getString(StringResourceIds.wired_network);
				break;
			case 3:
				netTypeStr = _this.getString(StringResourceIds.wLan_4G);
				break;
			case 4:
				netTypeStr = _this.getString(StringResourceIds.wLan_5G);
				break;
			}
			text.add(netTypeStr);
		}

		// 1.判断GPS
		int gpsStatus = (bStatus >> 0) & 0x1;
		int gpsStatus2 = (bStatus2 >> 18) & 0x1; // GPS定位状态对应
		// bit18&&bit0才表示有定位
		if (gpsStatus <= 0) { // 无GPS
			text.add(_this.getString(StringResourceIds.gpsUnvalid));
			items[4] = "1";
		} else {
			if (gpsStatus2 == 1) { // gpsStatus2表示到该设备是否有定位数据
				text.add(_this.getString(StringResourceIds.adapter_status_no_position));
				items[4] = "1";
			} else {
				isGpsValid = true;
				items[4] = "";
			}
		}

		hasAttachAlarm(bStatus, vehicleInfo.getDevType());
		// Devices of type 2 get no ACC entry, so isAccOn stays false and slot 2 stays empty for
		// them.
		if (vehicleInfo.getDevType() != 2) {
			int acc = (bStatus >> 1) & 0x1;
			if (acc > 0) {
				isAccOn = true;
				text.add(_this.getString(StringResourceIds.accOpen));
			} else {
				text.add(_this.getString(StringResourceIds.accClose));
			}
		}

		int netUp = (bStatus >> 15) & 0x1;
		if (netUp > 0) {
			text.add(_this.getString(StringResourceIds.status1gpspassUp));
		}

		boolean isStopped = false;
		// A longitude or latitude of exactly 0 is taken as no position, so neither travel nor
		// position type is shown then.
		if (isGpsValid && deviceStatus.getJingDu() != 0 && deviceStatus.getWeiDu() != 0) {
			if (isWorkModeOn(deviceStatus.getStatus2())) {
				Integer value = deviceStatus.getStatus1();
				// Status1 bit 13 marks the vehicle as stopped. The same bit is read again in the
				// parking branch below.
				int carStop = value != null && (((value >> 13) & 0x01) > 0) ? 1 : 0;
				isStopped = carStop == 1;
				if (carStop == 0) {
					text.add(_this.getString(StringResourceIds.travel));
				}
			} else {
				if (!deviceStatus.isJT808Protocol()) {
					boolean showPositionType = app.hasDisplayField("positionType");
					if (showPositionType) {
						text.add(_this.getString(StringResourceIds.position_type) + ":" + _this.getString(StringResourceIds.satellite));
					}
				}
			}
		}

		boolean notParking = true;
		boolean isParked = false;
		if (deviceStatus.isWorkTime()) {
			Integer parkTime = deviceStatus.getParkTime();
			if (parkTime > 0) {
				String time_str = formatDuration(_this, parkTime);
				text.add(_this.getString(StringResourceIds.work_time) + "(" + time_str + ")");
			}
		} else {
			// Only an online, stopped vehicle reaches the texts below. ACC on reads as idle and
			// ACC off as parked; only the parked case sets isParked for slot 5.
			Integer value = deviceStatus.getStatus1();
			if (value == null ? false : ((value >> 13) & 0x01) > 0) {
				if (isOnline) {
					notParking = false;
					isStopped = true;
					String value3 = "";
					if (vehicleInfo.getDevType() != 2) {
						if (isAccOn) {
							value3 = _this.getString(StringResourceIds.adapter_status_idle);
						} else {
							value3 = _this.getString(StringResourceIds.adapter_status_parking);
							isParked = true;
						}
					}

                    if(deviceStatus.getParkTime() > 0){
                        value3 += "("+formatDuration(_this, deviceStatus.getParkTime()) +")";
                    }

                    if (!value3.isEmpty() ) {
                        text.add(value3);
                    }
				}
			}
		}

		// Offline with ACC off, the parking time is the gap from the last GPS time to now.
		// SimpleDateFormat parses in the default time zone, so gpsTime is read as local time.
		if (!isOnline && !isAccOn) {
			String value = _this.getString(StringResourceIds.adapter_status_parking);
            String parkTimeStr = "";
            String timeStamp = deviceStatus.getGpsTime();
            if (timeStamp != null && !timeStamp.isEmpty()) {
                long nowTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date gpsDate = null;
                try {
                    gpsDate = sdf.parse(timeStamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long interval = nowTime - gpsDate.getTime();
                if (interval >= 0) {
                    // Example: an interval of 90061000 ms splits into 1 day, 1 hour, 1 minute and
                    // 1 second. Parts that are zero are left out of the text.
                    long days = interval / (1000 * 60 * 60 * 24);
                    long hours = interval % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                    long minutes = interval % (1000 * 60 * 60) / (1000 * 60);
                    long second = interval % (1000 * 60) / (1000);
                    if (days != 0) {
                        parkTimeStr = "" + days;
                        parkTimeStr += _this.getString(AppResources.date_util_time_day_ex);
                    }
                    if (hours != 0) {
                        parkTimeStr += hours;
                        parkTimeStr += _this.getString(AppResources.date_util_time_hour_ex);
                    }
                    if (minutes != 0) {
                        parkTimeStr += minutes;
                        parkTimeStr += _this.getString(AppResources.date_util_time_min_ex);
                    }
                    if (second != 0) {
                        parkTimeStr += second;
                        parkTimeStr += _this.getString(AppResources.date_util_time_sec_ex);
                    }
                }
            }
			// An interval under one second, or a GPS time later than now, leaves parkTimeStr
			// empty, so the entry ends in "()".
			value += ("(" + parkTimeStr + ")");
			text.add(value);
		}

		if (vehicleInfo.getDevType() != 2) {
			// Speeding and low speed are skipped when the vehicle was reported as stopped above.
			// Both are passed under code 11.
			if (notParking) {
				int status = (bStatus >> 14) & 0x01; // 超速报警（是否超速）
				if (status > 0) {
					boolean isNight = ((bStatus >> 17) & 0x01) > 0;
					String value = null;
					// A positive park time switches to the "last start" wording. Status1 bit 17
					// picks the night variant.
					if (deviceStatus.getParkTime() > 0) {
						value = isNight ? _this.getString(StringResourceIds.last_start_speeding_night)
								: _this.getString(StringResourceIds.last_start_speeding);
					} else {
						value = isNight ? _this.getString(StringResourceIds.start_speeding_night) : _this
                                .getString(StringResourceIds.start_speeding);
					}
					addByOnlineState((GViewerApp) _this, 11, text, alarms, value);
				}

				status = (bStatus >> 16) & 0x01; // 低速行驶
				if (status > 0) {
					String value = _this.getString(StringResourceIds.status1LowSpeed);
					addByOnlineState((GViewerApp) _this, 11, text, alarms, value);
				}
			}
		}

		if (vehicleInfo.getDevType() != 2) {
			if (app.hasDisplayField("reverse")) {
				int positive = (bStatus >> 5) & 0x01;
				int revers = (bStatus >> 6) & 0x01;
				// Both bits set is shown as a single turn_stop entry instead of both directions.
				if (positive > 0 && revers > 0) {
					text.add(_this.getString(StringResourceIds.turn_stop));
				} else {
					if (positive > 0) {
						text.add(_this.getString(StringResourceIds.turnPositive));
					}
					if (revers > 0) {
						text.add(_this.getString(StringResourceIds.turnReserve));
					}
				}
			}

			if (deviceStatus.getDevType() == 7) {
				addFlowAlarms(_this, bStatus2, text, alarms);
			}
			if (((bStatus >> 18) & 0x01) > 0) {
				String value = _this.getString(StringResourceIds.status1OverLoad);
				alarms.add(value);
			}
		} else {

			boolean isCharging = ((bStatus2 >> 15) & 0x01) == 1;
			// For devType 2 the level is shown when it is 1 to 100, or at any value while status2
			// bit 15 reports charging.
			if ((deviceStatus.getTsp() > 0 && deviceStatus.getTsp() <= 100) || isCharging) {
				text.add(_this.getString(StringResourceIds.reportInfo_batteryLevel) + deviceStatus.getTsp());
			}
		}

		if (vehicleInfo.getDevType() != 2) {
			Integer protocol = deviceStatus.getProtocol();
			boolean isAlarmStatus = protocol != null && protocol == 6;
			if (isAlarmStatus && app.hasDisplayField("door")) {
				Integer mult = deviceStatus.getlGps();
				// IO output alarms replace the door statuses only when lGps is 2 and longStatus
				// bit 28 is set.
				boolean isStatus = mult != null && mult == 2
						&& ((deviceStatus.getLongStatus() >> 28) & 0x01) > 0;
				if (isStatus) {
					addIoOutAlarms(_this, text, alarms, vehicleInfo, bStatus3);
				} else {
					addDoorStatuses(_this, bStatus2, bStatus3, text);
				}
			}
		}

		// 装载
		if (isWorkModeOn(deviceStatus.getStatus2())) {
			int bank = (bStatus2 >> 19) & 0x01;
			int isBank = (bStatus3 >> 20) & 0x01;

			if (app.hasDisplayField("heavyLoad")) {
				// Both load bits set adds nothing, and neither set is shown as no load.
				if (isBank > 0 && bank > 0) {

				} else if (isBank > 0) {
					String a = _this.getString(StringResourceIds.status2OHalfLoaded);
					text.add(a);
				} else if (bank > 0) {
					String a = _this.getString(StringResourceIds.status2OverLoaded);
					text.add(a);
				} else {
					String a = _this.getString(StringResourceIds.status2NoLoad);
					text.add(a);
				}
			}

			if (app.hasDisplayField("positionType")) {

				// The first system found carries the "position type:" prefix. Later ones are added
				// as separate bare entries.
				boolean isString = false;
				boolean isStarts = ((bStatus3 >> 26) & 0x01) > 0;
				if (isStarts) {
					isString = true;
					text.add(_this.getString(StringResourceIds.position_type) + ":"
							+ _this.getString(StringResourceIds.satellite));
				}
				boolean bedou = ((bStatus3 >> 27) & 0x01) > 0;
				if (bedou) {
					if (isString) {
						text.add(_this.getString(StringResourceIds.beidou));
					} else {
						isString = true;
						text.add(_this.getString(StringResourceIds.position_type) + ":"
								+ _this.getString(StringResourceIds.beidou));
					}
				}

				boolean phoney = ((bStatus3 >> 28) & 0x01) > 0;
				if (phoney) {
					if (isString) {
						text.add(_this.getString(StringResourceIds.glonass));
					} else {
						isString = true;
						text.add(_this.getString(StringResourceIds.position_type) + ":"
								+ _this.getString(StringResourceIds.glonass));
					}
				}

				boolean gallilo = ((bStatus3 >> 29) & 0x01) > 0;
				if (gallilo) {
					if (isString) {
						text.add(_this.getString(StringResourceIds.galileo));
					} else {
						text.add(_this.getString(StringResourceIds.position_type) + ":"
								+ _this.getString(StringResourceIds.galileo));
					}
				}
			}
		}

		int longStatus = deviceStatus.getLongStatus();
		if (((longStatus >> 0) & 0x01) > 0 && deviceStatus.getCarTemp() != null) {
			StringBuilder sBuilder = new StringBuilder(); // 车厢温度
			sBuilder.append(_this.getString(StringResourceIds.status_expand_compartment_temperature));
			sBuilder.append(deviceStatus.getCarTemp().toString());

			text.add(sBuilder.toString());
		}

		if (((longStatus >> 1) & 0x01) > 0 && deviceStatus.getIoStatus() != null) {
			// IO口状态
			int ioStasus = deviceStatus.getIoStatus();

			if (((ioStasus >> 0) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_deep_sleep_state));
			}
			if (((ioStasus >> 1) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_dormancy));
			}
		}
		if (((longStatus >> 2) & 0x01) > 0 && deviceStatus.getExpandStatus() != null) { // 拓展状态
			int expandStatus = deviceStatus.getExpandStatus();
			if (((expandStatus >> 0) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_low_beam_signal));
			}
			if (((expandStatus >> 1) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_high_beam_signal));
			}
			if (((expandStatus >> 2) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_right_turn_signal));
			}
			if (((expandStatus >> 3) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_left_turn_signal));
			}
			if (((expandStatus >> 4) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_brake_signal));
			}
			if (((expandStatus >> 5) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_reverse_gear_signal));
			}
			if (((expandStatus >> 6) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_fog_light_signal));
			}
			if (((expandStatus >> 7) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_position_light));
			}
			if (((expandStatus >> 8) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_speaker_signal));
			}
			if (((expandStatus >> 9) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_air_conditioning_status));
			}
			if (((expandStatus >> 10) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_neutral_information));
			}
			if (((expandStatus >> 11) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_retarder_work));
			}
			if (((expandStatus >> 12) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_ABS_work));
			}
			if (((expandStatus >> 13) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_heater_work));
			}
			if (((expandStatus >> 14) & 0x01) > 0) {
				text.add(_this.getString(StringResourceIds.status_expand_clutch_state));
			}
		}
		boolean isSimulation = app.hasDisplayField("analogQuantity");
		if (isSimulation && ((longStatus >> 3) & 0x01) > 0 && deviceStatus.getAnalogQuantity() != null) { // 模拟量：
			StringBuilder stringBuilder = new StringBuilder();
			Integer analoaMum = deviceStatus.getAnalogQuantity();
			ArrayList<String> bit0 = new ArrayList<String>();
			ArrayList<String> bit1 = new ArrayList<String>();
			for (int i = 0; i < 32; i++) {
				int bStatu = (analoaMum >> i) & 1;
				if (bStatu > 0) {
					Integer ongetn = (Integer) i;
					// Bits 0-15 are listed under AD0 and bits 16-31 under AD1. Example: 0x00010003
					// gives "AD0:bit(0,1),AD1:bit(16)".
					if (ongetn / 16 == 1) {
						bit1.add(ongetn.toString());
					} else
						bit0.add(ongetn.toString());
				}
			}

			if (bit0.size() > 0) {
				stringBuilder.append("AD0:bit(" + StringUtils2.join(",", bit0) + ")");
			}
			if (stringBuilder.length() > 0) {
				stringBuilder.append(",");
			}
			if (bit1.size() > 0) {
				stringBuilder.append("AD1:bit(" + StringUtils2.join(",", bit1) + ")");
			}

			text.add(_this.getString(StringResourceIds.status_expand_analog_quantity)
					+ stringBuilder.toString());
		}

		/**
		 * 轮胎胎压
		 */
		boolean isTire = app.hasDisplayField("tire");
		if (isTire && ((longStatus >> 4) & 0x01) > 0 && deviceStatus.getTirePressure() != null) {

			String tirePressure = deviceStatus.getTirePressure();
			if (tirePressure != null) {
				// Each tire takes two characters. An odd trailing character is dropped.
				int ntire = tirePressure.length() / 2; // 轮胎的个数
				if (ntire > 0) {
					ArrayList<String> array = new ArrayList<String>();
					for (int i = 0; i < ntire; i++) {
						array.add(tirePressure.substring(i * 2, (i * 2) + 2));
					}

					if (array.size() > 0) {
						ArrayList<String> tireString = new ArrayList<String>();

						// Offsets and counts index the two-character list: two front tires on each
						// side, then three per side for each of four rear groups. That is 28
						// entries in all, as from a 56-character string.
						addTirePressures(array, 0, 2,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_front_left), tireString);
						addTirePressures(array, 2, 2,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_front_right), tireString);
						addTirePressures(array, 4, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_middle_left), tireString);
						addTirePressures(array, 7, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_middle_right), tireString);
						addTirePressures(array, 10, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_rear_left), tireString);
						addTirePressures(array, 13, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_rear_right), tireString);
						addTirePressures(array, 16, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_rear2_left), tireString);
						addTirePressures(array, 19, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_rear2_right), tireString);
						addTirePressures(array, 22, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_rear3_left), tireString);
						addTirePressures(array, 25, 3,
                                _this.getString(StringResourceIds.status_expand_tire_pressure_rear3_right), tireString);

						if (tireString.size() > 0) {
							text.add(_this.getString(StringResourceIds.status_expand_tire_pressure)
									+ StringUtils2.join(",", tireString));
						}
					}
				}
			}
		}
		boolean isSpeedLimit = app.hasDisplayField("limit_speed");
		if (isSpeedLimit && ((longStatus >> 11) & 0x01) > 0) {
			// frontDistance supplies the high byte and frontSpeed the low byte. Example: 0x01 and
			// 0x2C give 300.
			Integer speed = deviceStatus.getFrontDistance() << 8
					| deviceStatus.getFrontSpeed();
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(_this.getString(StringResourceIds.vehicle_current_speed_limit_value));
			String speedStr;
			if (speed == null) {
				speedStr = "";
			} else if (app.speedUnit == 0) {
				speedStr = String.valueOf(speed).concat("km/h");
			} else {
				// 换算为英里
				speedStr = String.format(Locale.ENGLISH, "%.2f", speed.doubleValue() / 1.609344) + "mp/h";
			}
			sBuilder.append(speedStr);
			text.add(sBuilder.toString());
		}

		/// bit12  当前道路限速状态
		if (((longStatus >> 12) & 0x01) > 0) {
			StringBuilder sBuilder1 = new StringBuilder();

			// 路段选项
			//0x01:高速路段   0x02:城市高速路段   0x03:国道  0x04:省道
			// 0x05:县道   0x06:乡道    0x07:其他道路    0x08:九类道路
			//  0x09:轮渡     0x0A:人行道路
			Integer block = deviceStatus.getClosedEyesTime();
			String blockStr = _this.getString(StringResourceIds.alarm_road_level_lab);
			switch (block){
				case 0x01:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_highway));
					blockStr = sBuilder1.toString();
					break;
				case 0x02:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_city_highway));
					blockStr = sBuilder1.toString();
					break;
				case 0x03:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_state));
					blockStr = sBuilder1.toString();
					break;
				case 0x04:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_provincial));
					blockStr = sBuilder1.toString();
					break;
				case 0x05:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_county));
					blockStr = sBuilder1.toString();
					break;
				case 0x06:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_township));
					blockStr = sBuilder1.toString();
					break;
				case 0x07:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_other));
					blockStr = sBuilder1.toString();
					break;
				case 0x08:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_nine));
					blockStr = sBuilder1.toString();
					break;
				case 0x09:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_ferry));
					blockStr = sBuilder1.toString();
					break;
				case 0x0A:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(StringResourceIds.alarm_road_pedestrian));
					blockStr = sBuilder1.toString();
					break;
			}

			StringBuilder sBuilder2 = new StringBuilder();
			sBuilder2.append(blockStr);
			sBuilder2.append(","+_this.getString(StringResourceIds.current_road_speed_limit)+":");
			sBuilder2.append(deviceStatus.getContinuousBlik());
			sBuilder2.append(_this.getString(StringResourceIds.gps_licheng_unit_km_h));
			text.add(sBuilder2.toString());
		}

		appendStatus2Alarms(_this, text, alarms, deviceStatus, vehicleInfo);
		collectAlarms(_this, text, alarms, deviceStatus);
		collectAlarmStrings(_this, text, alarms, deviceStatus);
		if (((bStatus3 >> 30) & 0x01) > 0) {
			String mess = _this.getString(StringResourceIds.status1AtNightEx);
			addByOnlineState((GViewerApp) _this, 151, text, alarms, mess);
		}

		if (((bStatus3 >> 31) & 0x01) > 0) {
			String mess = _this.getString(StringResourceIds.status3AlarmMountainBan);
			addByOnlineState((GViewerApp) _this, 221, text, alarms, mess);
		}

		addBreathingStatus(_this, text, alarms, deviceStatus, vehicleInfo);
		addStatusAlarms(_this, text, alarms, deviceStatus, vehicleInfo);
		// Bits 8, 9 and 10 of the extra flag give card not inserted, identification error and
		// unreset travel, each under its own code.
		Integer status2 = deviceStatus.getExtraFlag();

		if (((status2 >> 10) & 0x1) > 0) {
			addByOnlineState((GViewerApp) _this, 413, text, alarms, _this.getString(StringResourceIds.unreset_travel_alarm));
		}

		if (((status2 >> 9) & 0x1) > 0) {
			//驾驶员身份识别异常
			addByOnlineState((GViewerApp) _this, 412, text, alarms, _this.getString(StringResourceIds.driver_identification_error));
		}

		if (((status2 >> 8) & 0x1) > 0) {
			addByOnlineState((GViewerApp) _this, 411, text, alarms, _this.getString(StringResourceIds.driver_card_not_inserted));
		}

		if (vehicleInfo.getDevType() != 2) {
			// 磁盘报警
			addDiskAlarms(_this, text, alarms, deviceStatus);

			Integer satellite = deviceStatus.getSatellite();
			if (satellite != null && satellite != 0) {
				text.add(_this.getString(StringResourceIds.status_expand_satellite) + satellite);
			}

			addIoStatusNames(_this, text, alarms, deviceStatus, vehicleInfo);

			boolean isVideoDevType = vehicleInfo.isVideoDev();

			if (isVideoDevType && deviceStatus.getDevType() == 7) {
				int bit3 = deviceStatus.getStatus3();
				// The channel count is capped at 8, and a null count reads as 0. Example: 12
				// channels give 8.
				int chlCount = vehicleInfo.getChnCount() == null ? 0
						: vehicleInfo.getChnCount() > 8 ? 8 : vehicleInfo.getChnCount();
				addVideoLossStatus(_this, bit3, text, chlCount);

				addChannelRecordStatus(_this, text, alarms, deviceStatus, vehicleInfo);
			}
		}

		if (vehicleInfo.getStatusVel() > 0) {// 1/2/3：维修/停用/欠费
			if (vehicleInfo.getStatusVel() == 1) {
				alarms.add(_this.getString(StringResourceIds.vehiDetail_maintain_tv));
			} else if (vehicleInfo.getStatusVel() == 2) {
				alarms.add(_this.getString(StringResourceIds.vehiDetail_disable_tv));
			} else if (vehicleInfo.getStatusVel() == 3) {
				alarms.add(_this.getString(StringResourceIds.vehiDetail_rrears_tv));
			}
		}
		// 车辆是否到期 true:已过期 false:未过期
		if (vehicleInfo.getDevAdt()) {
			alarms.add(_this.getString(StringResourceIds.vehiDetail_service_expired_tv));
		}

		if (vehicleInfo.isDeviceStop()) {
			alarms.add(_this.getString(StringResourceIds.dev_disabled_ex));
		}

		addTaxiStatusTexts(_this, text, deviceStatus);

		collectDeviceStatusAlarms(_this, text, alarms, deviceStatus);

		int statusEx = deviceStatus.getExtraFlag();

		boolean iseffect = hasWeightSensorOn(TimeUtils.toInteger(statusEx), vehicleInfo);
		if (iseffect) {
			appendMuckTruckStatus(_this, text, alarms, deviceStatus);
		}

		// The sensor summary is added only when the caller passes hasLocation as false.
		if (!hasLocation && app.hasDisplayField("sensor")) {
			String temp = buildSensorSummary(_this, deviceStatus, vehicleInfo);
			if (!temp.isEmpty()) {
				text.add(temp);
			}
		}

		addSensorStatus(_this, text, deviceStatus);
		if (vehicleInfo.getDevType() != 2) {
			addNetworkStatus(_this, deviceStatus.getStatus1(), text, alarms);
		}
		addElectronicLockStatus(_this, deviceStatus, text, vehicleInfo);

		if (alarms.size() > 0) {
			items[0] = StringUtils.join(alarms, ",");
		} else {
			items[0] = "";
		}
		if (text.size() > 0) {
			items[1] = StringUtils.join(text, ",");
		} else {
			items[1] = "";
		}
		if (isAccOn) {
			//ACC开启
			items[2] = "1";
		} else {
			items[2] = "";
		}

		items[3] = "";
		items[5] = "";
		// Slot 5 also needs slot 3. isParked is set only in the online stopped branch with ACC
		// off.
		if (isStopped) {
			items[3] = "1";
			if (!isAccOn && isParked) {
				items[5] = "1";
			}
		}
		return items;
	}

    // 告警解码
	/**
	 * Bits 0 to 6 of alarmType are the level 1 flags and the same bits of alarmExtra are level 2.
	 * Each pair maps to consecutive codes 600 to 613.
	 */
	public static void addAdasAlarmTexts(Application app, int alarmType, int alarmExtra, int alarmLevel, int roadFlag, int roadSpeed, int cameraCarDistance, int driverStatusDuration, ArrayList<String> firstAlarmTexts, ArrayList<String> lastAlarmTexts) {
		GViewerApp app2 = (GViewerApp)app;

		// 二级报警标志
		boolean collisionAlarmL2 = (alarmExtra >> 0 & 1) > 0;
		boolean laneDepartedAlarmL2 = (alarmExtra >> 1 & 1) > 0;
		boolean cameraCarAlarmL2 = (alarmExtra >> 2 & 1) > 0;
		boolean walkCameraAlarmL2 = (alarmExtra >> 3 & 1) > 0;
		boolean carLaneChangeAlarmL2 = (alarmExtra >> 4 & 1) > 0;
		boolean carRoadMarkAlarmL2 = (alarmExtra >> 5 & 1) > 0;
		boolean carObstacleAlarmL2 = (alarmExtra >> 6 & 1) > 0;

		// 一级报警标志
		boolean collisionAlarmL = (alarmType >> 0 & 1) > 0;
		boolean laneDepartedAlarmL = (alarmType >> 1 & 1) > 0;
		boolean cameraCarAlarmL = (alarmType >> 2 & 1) > 0;
		boolean walkCameraAlarmL = (alarmType >> 3 & 1) > 0;
		boolean carLaneChangeAlarmL = (alarmType >> 4 & 1) > 0;
		boolean carRoadMarkAlarmL = (alarmType >> 5 & 1) > 0;
		boolean carObstacleAlarmL = (alarmType >> 6 & 1) > 0;

		// ADAS 碰撞预警
		boolean alarms = false;
		if (collisionAlarmL) {
			addByOnlineState(app2, 600, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_FCW));
			alarms = true;
		}
		// Only the collision, lane departure, near-car and road-sign groups set a flag.
		// Pedestrian, lane change and obstacle alarms never add the speed, distance or sign detail
		// lines below.
		if (collisionAlarmL2) {
			addByOnlineState(app2, 601, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_FCW));
			alarms = true;
		}

		// ADAS 车道偏离预警
		boolean laneDepartedAlarms = false;
		if (laneDepartedAlarmL) {
			addByOnlineState(app2, 602, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_LDW));
			laneDepartedAlarms = true;
		}
		if (laneDepartedAlarmL2) {
			addByOnlineState(app2, 603, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_LDW));
			laneDepartedAlarms = true;
		}

		// ADAS 车距过近预警
		boolean cameraCarAlarms = false;
		if (cameraCarAlarmL) {
			addByOnlineState(app2, 604, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_NEAR_CAR));
			cameraCarAlarms = true;
		}
		if (cameraCarAlarmL2) {
			addByOnlineState(app2, 605, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_NEAR_CAR));
			cameraCarAlarms = true;
		}

		// ADAS 行人碰撞预警
		if (walkCameraAlarmL) {
			addByOnlineState(app2, 606, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_HIT_PEDESTRIAN));
		}
		if (walkCameraAlarmL2) {
			addByOnlineState(app2, 607, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_HIT_PEDESTRIAN));
		}

		// ADAS 频繁变道预警
		if (carLaneChangeAlarmL) {
			addByOnlineState(app2, 608, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_FREQUENT_LANE_CHANGE));
		}
		if (carLaneChangeAlarmL2) {
			addByOnlineState(app2, 609, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_FREQUENT_LANE_CHANGE));
		}

		// ADAS 道路标志超限报警事件
		boolean roadMarkAlarms = false;
		if (carRoadMarkAlarmL) {
			addByOnlineState(app2, 610, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_ROAD_MARKING_OVER_LIMIT));
			roadMarkAlarms = true;
		}
		if (carRoadMarkAlarmL2) {
			addByOnlineState(app2, 611, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_ROAD_MARKING_OVER_LIMIT));
			roadMarkAlarms = true;
		}

		// ADAS 障碍物预警
		if (carObstacleAlarmL) {
			addByOnlineState(app2, 612, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_OBSTACLE));
		}
		if (carObstacleAlarmL2) {
			addByOnlineState(app2, 613, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_OBSTACLE));
		}

		// 交通标志信息
		String roadFlagText;
		if (roadFlag > 0) {
			roadFlagText = app.getString(StringResourceIds.status_adas_road_sign_info) + String.valueOf(roadFlag);
		} else {
			roadFlagText = "";
		}
		if (roadMarkAlarms) {
			String roadFlagTypeText;

			// 交通标志类型
			switch (alarmLevel) {
				case 0:
					roadFlagTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_road_sign_type_speed, new StringBuilder().append(app.getString(StringResourceIds.status_adas_road_sign_type)));
					break;
				case 1:
					roadFlagTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_road_sign_type_height, new StringBuilder().append(app.getString(StringResourceIds.status_adas_road_sign_type)));
					break;
				case 2:
					roadFlagTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_road_sign_type_weight, new StringBuilder().append(app.getString(StringResourceIds.status_adas_road_sign_type)));
					break;
				default:
					roadFlagTypeText = app.getString(StringResourceIds.status_adas_road_sign_type);
					break;
			}

			// 交通标志类型
			firstAlarmTexts.add(roadFlagTypeText);
		}

		// 车辆当前速度
		String carSpeedText;
		if (roadSpeed > 0) {
			carSpeedText = app.getString(StringResourceIds.status_adas_vel_speed) + String.valueOf(roadSpeed);
		} else {
			carSpeedText = "";
		}

		// 前车/行人距离
		String cameraCarText;
		if (cameraCarDistance > 0) {
			cameraCarText = app.getString(StringResourceIds.status_adas_vel_pedestrian_distance) + String.valueOf(cameraCarDistance);
		} else {
			cameraCarText = "";
		}

		// Added unconditionally, so the list gets an empty string when roadFlag is 0 or negative.
		// The speed and distance entries behave the same way once their group flag is set.
		firstAlarmTexts.add(roadFlagText);

		// 车辆当前速度
		if (alarms || laneDepartedAlarms) {
			firstAlarmTexts.add(carSpeedText);
		}

		// 前车/行人距离
		if (alarms || laneDepartedAlarms || cameraCarAlarms) {
			firstAlarmTexts.add(cameraCarText);
		}

		if (laneDepartedAlarms) {
			// ADAS 车道偏离预警
			String deviationTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_vel_deviation_left, new StringBuilder().append(app.getString(StringResourceIds.status_adas_vel_deviation_type)));
			// A positive driverStatusDuration selects right departure; zero or negative leaves
			// left.
			if (driverStatusDuration > 0) {
				deviationTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_vel_deviation_right, new StringBuilder().append(app.getString(StringResourceIds.status_adas_vel_deviation_type)));
			}

			// 偏离类型
			firstAlarmTexts.add(deviationTypeText);
		}
	}

	// 取车辆图标
	public static Integer getVehicleImage(Application app, VehicleInfo vehicle, Integer deviceImageIndex, boolean isForNavi, boolean dvrChannels1) {
		Integer deviceImage = 0;

		int devType = vehicle.getDevType();
		DeviceStatusInfo deviceStatus = vehicle.getStatus();
		vehicle.getChnCount();

		Integer online = 0;
		Integer status = 0;

		// Device type 3 only ever gets the DVR online or offline image; the index, heading and
		// alarm state are ignored.
		if (devType == 3) {
			// DVR图片
			if (deviceStatus != null && deviceStatus.getOnline() != null && deviceStatus.getOnline() > 0) {
				deviceImage = DrawableIds.dvr_online;
			} else {
				deviceImage = DrawableIds.dvr_offline;
			}
		} else {
			if (deviceImageIndex == null) deviceImageIndex = 1;

			// Without navigation mode the angle stays at 2 whatever the heading. With a missing
			// heading in navigation mode it becomes 0.
			Integer angle = 2;

			// A missing status record is drawn the same as offline (status 1, online 1). The
			// heading block is skipped, so the angle stays 2.
			if (deviceStatus == null) {
				status = 1;
				online = 1;
			} else {
				Integer online1 = deviceStatus.getOnline();

				if (online1 != null && online1 > 0) {
					String[] alarmTexts = buildStatusTexts(app, deviceStatus, vehicle, false);

					// Relies on the returned array having at least 6 entries. Slots 2, 3 and 5
					// count only when exactly "1"; slots 0 and 4 count when non-empty.
					boolean isSosAlarm = (alarmTexts[4].length() > 0);

					boolean isEvent = (alarmTexts[0].length() > 0);

					boolean isAcc = alarmTexts[2].equals("1");

					boolean isGps = alarmTexts[3].equals("1");

					boolean isCharge = alarmTexts[5].equals("1");

					// The checks run in priority order: SOS, then event, then GPS. A vehicle with
					// both SOS and an event shows only the SOS image. Online without GPS falls to
					// status 0.
					if (isSosAlarm) {
						status = 3;
						online = 2;
					} else if (isEvent) {
						status = 2;
						online = 3;
					} else if (isGps) {
						if (isAcc && !isCharge) {
							status = 4;
							online = 9;
						} else {
							status = 5;
							online = 10;
						}
					} else {
						status = 0;
						online = 0;
					}
				} else {
					// 不在线
					status = 1;
					online = 1;
				}

				if (isForNavi) {
					Integer mapDir = deviceStatus.getHuangXiang();
					if (mapDir != null) {
						// 转换角度到8个方向
						angle = (mapDir + 22) / 45 & 7;
					} else {
						angle = 0;
					}
				}
			}

			// The online code is stored on the vehicle and is also what gets returned when
			// dvrChannels1 is true. In that case the result is this code, not a table entry.
			vehicle.setDevImage(online);
			deviceImage = online;
			if (!dvrChannels1) {
				if (deviceImageIndex == 1) {
					// Every table is indexed [status][angle], so each needs rows for status 0 to 5
					// and 8 columns for angles 0 to 7.
					deviceImage = device1Codes[status][angle];
				} else if (deviceImageIndex == 2) {
					deviceImage = device2Codes[status][angle];
				} else if (deviceImageIndex == 3) {
					deviceImage = device3Codes[status][angle];
				} else if (deviceImageIndex == 4) {
					deviceImage = device4Codes[status][angle];
				} else if (deviceImageIndex == 5) {
					deviceImage = device5Codes[status][angle];
				} else if (deviceImageIndex == 6) {
					deviceImage = device6Codes[status][angle];
				} else if (deviceImageIndex == 7) {
					deviceImage = device7Codes[status][angle];
				} else if (deviceImageIndex == 8) {
					deviceImage = bitTableH[status][angle];
				} else if (deviceImageIndex == 9) {
					deviceImage = alarmCodes[status][angle];
				} else if (deviceImageIndex == 10) {
					deviceImage = bitTableJ[status][angle];
				} else if (deviceImageIndex == 17) {
					deviceImage = bitTableK[status][angle];
				} else if (deviceImageIndex == 18) {
					deviceImage = bitTableL[status][angle];
				} else if (deviceImageIndex == 19) {
					deviceImage = bitTableM[status][angle];
				} else if (deviceImageIndex == 25) {
					deviceImage = alarmCodesB[status][angle];
				} else if (deviceImageIndex == 30) {
					deviceImage = device30Table[status][angle];
				} else if (deviceImageIndex == 31) {
					deviceImage = bitTableP[status][angle];
				} else if (deviceImageIndex == 32) {
					deviceImage = bitTableQ[status][angle];
				} else if (deviceImageIndex == 33) {
					deviceImage = bitTableR[status][angle];
				} else if (deviceImageIndex == 34) {
					deviceImage = alarmCodes2[status][angle];
				} else {
					deviceImage = device1Codes[status][angle];
				}
			}
		}
		return deviceImage;
	}

	public static double toRadians(double r) {
		return r * Math.PI / 180; // 转化为弧度
	}

	// 存储设备状态:高4位为设备类型,低4位为状态
	public static void addStorageCardStatus(int index, Application app, int status, ArrayList<String> ret) {
		// Status 0 adds nothing. Example 0x25: high nibble 2 is SD card, low nibble 5 is full.
		if (status != 0) {
			int errorReason = status & 15;
			int deviceType = status >> 4 & 15;

			String deviceTypeText = "";
			switch (deviceType) {
				case 0: {
					deviceTypeText = deviceTypeText + app.getString(StringResourceIds.taxi_storage_type_hard_disk);
					break;
				}
				case 1: {
					deviceTypeText = deviceTypeText + app.getString(StringResourceIds.taxi_storage_type_SSD);
					break;
				}
				case 2: {
					deviceTypeText = deviceTypeText + app.getString(StringResourceIds.taxi_storage_type_SD_card);
					break;
				}
			}

			String errorReasonText = "";
			switch (errorReason) {
				case 0: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.terminal_use_normal);
					break;
				}
				case 4: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_none);
					break;
				}
				case 5: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_full);
					break;
				}
				case 3: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_unrecognize);
					break;
				}
				case 2: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_read_write);
					break;
				}
				case 1: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_unformatted);
					break;
				}
			}

			// Device types 3 to 15 produce no line at all. An unknown error code still adds the
			// line, just with an empty reason.
			if (deviceTypeText.length() > 0) {
				ret.add(app.getString(StringResourceIds.taxi_storage_device_card_slot) + index + deviceTypeText + errorReasonText);
			}
		}
	}

	public static void addTaxiStatusTexts(Application app, ArrayList<String> alarmTexts, DeviceStatusInfo deviceStatus) {
		Integer carType = deviceStatus.getExtraFlag();
		boolean isTaxi = false;
		// Only the low byte of the extra flag is compared, so 0x104 also counts as a taxi.
		if (carType != null && (carType & 0xFF) == 4) {
			isTaxi = true;
		}

		GViewerApp app2 = (GViewerApp)app;

		if (isTaxi) {
			boolean bSensor2 = false;
			boolean bSensor1 = false;
			if (deviceStatus.getSensor4() != null) {
				int sensor4 = deviceStatus.getSensor4();
				// Bit 23 gates the camera report from sensor1 and bit 22 the storage report from
				// sensor2. Without sensor4 neither is shown.
				bSensor1 = (sensor4 >> 23 & 1) > 0;
				bSensor2 = (sensor4 >> 22 & 1) > 0;
			}

			if (deviceStatus.getSensor1() != null && bSensor1) {
				// 传感器1 4个摄像头状态
				int sensor1 = deviceStatus.getSensor1();
				// Four 4-bit fields, camera 1 in the lowest nibble.
				addTaxiCameraStatus(1, app, sensor1 & 0xf, alarmTexts);
				addTaxiCameraStatus(2, app, (sensor1 >> 4) & 0xf, alarmTexts);
				addTaxiCameraStatus(3, app, (sensor1 >> 8) & 0xf, alarmTexts);
				addTaxiCameraStatus(4, app, (sensor1 >> 12) & 0xf, alarmTexts);
			}

			if (deviceStatus.getSensor2() != null && bSensor2) {
				// 传感器2 4个存储设备状态
				int sensor2 = deviceStatus.getSensor2();
				// Slot 1 is the highest byte. The & 255 keeps each byte in 0 to 255 even when
				// sensor2 is negative.
				addStorageCardStatus(1, app, (sensor2 >> 24) & 255, alarmTexts);
				addStorageCardStatus(2, app, (sensor2 >> 16) & 255, alarmTexts);
				addStorageCardStatus(3, app, (sensor2 >> 8) & 255, alarmTexts);
				addStorageCardStatus(4, app, sensor2 & 255, alarmTexts);
			}

			if (deviceStatus.getSensor4() != null) {
				int sensor4 = deviceStatus.getSensor4();

				if ((sensor4 >> 0 & 1) > 0) {
					// 在任务中
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_task));
				}

				if ((sensor4 >> 1 & 1) > 0) {
					// 空车转重车
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_empty2weight));
				}

				if ((sensor4 >> 2 & 1) > 0) {
					// 重车转空车
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_weight2empty));
				}

				// The loaded or empty line appears only when containsUserId("heavy") is true, and
				// then it always appears, since a clear bit 3 means empty.
				if (app2.hasDisplayField("heavy")) {
					if ((sensor4 >> 3 & 1) > 0) {
						// 重车
						alarmTexts.add(app.getString(StringResourceIds.taxi_status_weight));
					} else {
						// 空车
						alarmTexts.add(app.getString(StringResourceIds.taxi_status_empty));
					}
				}

				if ((sensor4 >> 4 & 1) > 0) {
					// 车机锁屏
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_vehicle_lock));
				}

				if ((sensor4 >> 5 & 1) > 0) {
					// 车机限速
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_vehicle_limit));
				}

				if ((sensor4 >> 6 & 1) > 0) {
					// 计价禁用
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_valuation_lock));
				}
			}
		}
	}

	/**
	 * duration must not be null, because the comparisons unbox it. Example 90061 gives 1 day, 1
	 * hour, 1 minute, 1 second. Zero units after the day are skipped, and 0 yields "".
	 */
	public static String formatDuration(Application app, Integer duration) {
		String result = "";
		if (duration >= 86400) {
			Integer day = duration / 86400;
			result = LogUtil.appendString(app, StringResourceIds.short_day_ex, new StringBuilder().append(day.toString()));
		}
		// Uses the remainder within the day, so 86400 alone adds no hour part.
		if (duration % 86400 >= 3600) {
			Integer hour = duration % 86400 / 3600;
			result = LogUtil.appendString(app, StringResourceIds.short_hour, StringBuilderUtil.newBuilder(result).append(hour.toString()));
		}
		Integer reminder = duration % 3600;
		{
			Integer minute = reminder / 60;
			if (minute > 0) {
				result = LogUtil.appendString(app, StringResourceIds.short_minute, StringBuilderUtil.newBuilder(result).append(minute.toString()));
			}
		}
		{
			Integer second = reminder % 60;
			if (second > 0) {
				result = LogUtil.appendString(app, StringResourceIds.short_second, StringBuilderUtil.newBuilder(result).append(second.toString()));
			}
		}
		return result;
	}

	/**
	 * Returns early once two adjacent units are both non-zero. 90061 gives only day and hour, 3661
	 * hour and minute. A zero unit breaks the pair, so 86401 gives day and second. Zero or
	 * negative yields "".
	 */
	public static String formatShortDuration(GViewerApp app2, Integer duration) {
		String result = "";
		if (duration > 0) {
			Integer day = duration / 86400;
			Integer hour = (duration % 86400) / 3600;

			Integer minute = ((duration % 86400) % 3600) / 60;
			Integer second = ((duration % 86400) % 3600) % 60 / 1;

			if (day != 0) {
				result += day + app2.getString(StringResourceIds.short_day_ex);
			}
			if (hour != 0) {
				result += hour + app2.getString(StringResourceIds.short_hour_ex);
				if (day != 0) {
					return result;
				}
			}
			if (minute != 0) {
				result += minute + app2.getString(StringResourceIds.short_minute_ex);
				if (hour != 0) {
					return result;
				}
			}
			if (second != 0) {
				result += second + app2.getString(StringResourceIds.short_second);
				if (minute != 0) {
					return result;
				}
			}
		}
		return result;
	}

    // Turns device status bits into alarm names and sorts them into alarm and normal lists.
    /**
     * Appends one name per set status bit to list or list1, working through the bits in order.
     * Most alarms go through addByOnlineState with their alarm code; a few always go to list1.
     * status2 and the status1 read further down must be non-null. When status2 bit 15 is set,
     * vehicleInfo.getDevType() must be non-null too.
     */
    public static void addStatusAlarms(
            Application app,
            ArrayList list,
            ArrayList list1,
            DeviceStatusInfo deviceStatusInfo,
            VehicleInfo vehicleInfo
    ) {
        Integer status1 = deviceStatusInfo.getStatus1();
        Integer status2 = deviceStatusInfo.getStatus2();
        Integer status3 = deviceStatusInfo.getStatus3();
        Integer status4 = deviceStatusInfo.getStatus4();
        // Status1 bits 26 and 27 are reported as alarms here only in extended mode. In that mode
        // addIoStatusNames skips the same two bits, so they are never also shown as IO inputs.
        if (isWorkModeOn(status2) && status1 != null) {
            // In Java, shift binds tighter than &, so this reads as (status1 >> 26) & 1. Every bit
            // test below has the same shape.
            if ((status1.intValue() >> 26 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 431, list, list1,
                        app.getString(StringResourceIds.alarm_push_alarm_type_431));
            }
            if ((status1.intValue() >> 27 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 432, list, list1,
                        app.getString(StringResourceIds.alarm_push_alarm_type_432));
            }
        }
        if (deviceStatusInfo.getStatus2() != null && (deviceStatusInfo.getStatus2().intValue() >> 6 & 1) == 1) {
            addByOnlineState((GViewerApp) app, 246, list, list1,
                    app.getString(StringResourceIds.status2EmergencyAccelerate));
        }
        if (deviceStatusInfo.getStatus2() != null && (deviceStatusInfo.getStatus2().intValue() >> 7 & 1) == 1) {
            addByOnlineState((GViewerApp) app, 247, list, list1,
                    app.getString(StringResourceIds.status2EmergencySlowDown));
        }
        // From here on status2 is unboxed directly. A null value throws NullPointerException even
        // though the two tests above check for null.
        int status2Val = status2;
        if ((status2Val >> 15 & 1) > 0) {
            // Alarm code 205 is reported either way; only the label differs. The
            // alarm_push_alarm_type_205 text is used only when devType is not 2 and protocol is 6.
            if (vehicleInfo.getDevType().intValue() != 2) {
                Integer protocol = deviceStatusInfo.getProtocol();
                if (protocol != null && protocol.intValue() == 6) {
                    addByOnlineState((GViewerApp) app, 205, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_205));
                } else {
                    addByOnlineState((GViewerApp) app, 205, list, list1,
                            app.getString(StringResourceIds.status2PlatformBatteryVoltageLow));
                }
            } else {
                addByOnlineState((GViewerApp) app, 205, list, list1,
                        app.getString(StringResourceIds.status2PlatformBatteryVoltageLow));
            }
        }
        if ((status2Val >> 16 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 206, list, list1,
                    app.getString(StringResourceIds.alarm_push_alarm_type_206));
        }
        if ((status2Val >> 25 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 300, list, list1,
                    app.getString(StringResourceIds.status2PlatformFenceOverspeed));
        }
        if ((status2Val >> 26 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 301, list, list1,
                    app.getString(StringResourceIds.status2PlatformFenceLowspeed));
        }
        if ((status2Val >> 27 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 302, list, list1,
                    app.getString(StringResourceIds.status2PlatformGoinFence));
        }
        if ((status2Val >> 28 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 303, list, list1,
                    app.getString(StringResourceIds.status2LineOffset));
        }
        if ((status2Val >> 29 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 304, list, list1,
                    app.getString(StringResourceIds.status2PlatformperiodOverspeed));
        }
        if ((status2Val >> 30 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 305, list, list1,
                    app.getString(StringResourceIds.status2PlatformperiodLowspeed));
        }
        if ((status2Val >> 31 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 306, list, list1,
                    app.getString(StringResourceIds.status2PlatformTiredDrivingEx));
        }
        // In extended mode, status3 bits 16 to 19 become alarms 433 and 712 to 714, and status4
        // bits 0 to 2 become 428 to 430.
        if (isWorkModeOn(status2)) {
            if (status3 != null) {
                if ((status3.intValue() >> 16 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 433, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_433));
                }
                if ((status3.intValue() >> 17 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 712, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_712));
                }
                if ((status3.intValue() >> 18 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 713, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_713));
                }
                if ((status3.intValue() >> 19 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 714, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_714));
                }
            }
            if (status4 != null) {
                if ((status4.intValue() & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 428, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_428));
                }
                if ((status4.intValue() >> 1 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 429, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_429));
                }
                if ((status4.intValue() >> 2 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 430, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_430));
                }
            }
        }
        // Status4 bits 3 to 31 are decoded whether or not extended mode applies.
        if (status4 != null) {
            int status4Val = status4;
            if ((status4Val >> 3 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 2, list, list1,
                        app.getString(StringResourceIds.status4AlarmUrgent));
            }
            if ((status4Val >> 4 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 200, list, list1,
                        app.getString(StringResourceIds.status4FenceOverSpeed));
            }
            if ((status4Val >> 5 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 49, list, list1,
                        app.getString(StringResourceIds.status4TiredDriving));
            }
            if ((status4Val >> 6 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 201, list, list1,
                        app.getString(StringResourceIds.status4AlarmEarlyWarning));
            }
            if ((status4Val >> 7 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 202, list, list1,
                        app.getString(StringResourceIds.status4GNSSModuleFailure));
            }
            if ((status4Val >> 8 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 203, list, list1,
                        app.getString(StringResourceIds.status4GNSSAntennaCut));
            }
            if ((status4Val >> 9 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 204, list, list1,
                        app.getString(StringResourceIds.status4GNSSAntennaShortCircuit));
            }
            if ((status4Val >> 10 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 207, list, list1,
                        app.getString(StringResourceIds.status4TerminalLCDFailure));
            }
            if ((status4Val >> 11 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 208, list, list1,
                        app.getString(StringResourceIds.status4TTSFailure));
            }
            if ((status4Val >> 12 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 209, list, list1,
                        app.getString(StringResourceIds.status4CameraFailure));
            }
            if ((status4Val >> 13 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 210, list, list1,
                        app.getString(StringResourceIds.status4TheDayDrivingOvertime));
            }
            if ((status4Val >> 14 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 14, list, list1,
                        app.getString(StringResourceIds.status4OvertimeParking));
            }
            if ((status4Val >> 15 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 211, list, list1,
                        app.getString(StringResourceIds.status4GoinFence));
            }
            if ((status4Val >> 16 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 212, list, list1,
                        app.getString(StringResourceIds.status4GoinLoad));
            }
            if ((status4Val >> 17 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 213, list, list1,
                        app.getString(StringResourceIds.status4TheLoadInsufficientOrLong));
            }
            if ((status4Val >> 18 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 214, list, list1,
                        app.getString(StringResourceIds.status4AlarmRouteDeviation));
            }
            // This bit bypasses addByOnlineState and always lands in list1, whatever the online
            // state.
            if ((status4Val >> 19 & 1) > 0) {
                list1.add(app.getString(StringResourceIds.status4VehicleVSSFailure));
            }
            if ((status4Val >> 20 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 216, list, list1,
                        app.getString(StringResourceIds.status4VehicleAbnormalOil));
            }
            if ((status4Val >> 21 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 217, list, list1,
                        app.getString(StringResourceIds.status4VehicleStolen));
            }
            if ((status4Val >> 22 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 8, list, list1,
                        app.getString(StringResourceIds.status4IllegalIgnitionOfVehicles));
            }
            if ((status4Val >> 23 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 218, list, list1,
                        app.getString(StringResourceIds.status4IllegalDisplacementOfVehicles));
            }
            if ((status4Val >> 24 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 219, list, list1,
                        app.getString(StringResourceIds.status4CollisionRolloverAlarm));
            }
            if ((status4Val >> 25 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 307, list, list1,
                        app.getString(StringResourceIds.status4PlatformOvertimeParking));
            }
            if ((status4Val >> 26 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 308, list, list1,
                        app.getString(StringResourceIds.status4KeyPointNotReachedAlarm));
            }
            if ((status4Val >> 27 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 309, list, list1,
                        app.getString(StringResourceIds.status4LineSpeedAlarm));
            }
            if ((status4Val >> 28 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 310, list, list1,
                        app.getString(StringResourceIds.status4LineLowSpeedAlarm));
            }
            if ((status4Val >> 29 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 311, list, list1,
                        app.getString(StringResourceIds.status4RoadSpeedAlarm));
            }
            // Bits 30 and 31 also always go to list1, with no alarm code check.
            if ((status4Val >> 30 & 1) > 0) {
                list1.add(app.getString(StringResourceIds.status4PlatformOutFenceAlarm));
            }
            if ((status4Val >> 31 & 1) > 0) {
                list1.add(app.getString(StringResourceIds.status4PlatformKeyPointsDoNotLeaveAlarm));
            }
        }
        // Status1 is unboxed without a null check, so a null value throws here even though the
        // extended block above tolerates it.
        Integer currentStatus1 = deviceStatusInfo.getStatus1();
        if ((currentStatus1.intValue() >> 2 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 326, list, list1,
                    app.getString(StringResourceIds.alarm_push_alarm_type_326));
        }
        if ((currentStatus1.intValue() >> 3 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 327, list, list1,
                    app.getString(StringResourceIds.alarm_push_alarm_type_327));
        }
        if ((currentStatus1.intValue() >> 4 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 1109, list, list1,
                    app.getString(StringResourceIds.alarm_name_1109));
        }
    }

    /**
     * Returns rate / 100 per distance unit times the distance, or 0.0 when mileage is null, zero
     * or negative. Rate must be non-null whenever mileage is positive.
     */
    public static double calculateByMileage(
            GViewerApp gvp,
            Double mileage,
            Integer rate
    ) {
        // Worked example: mileage 16093.44 gives 16.09344 in metric and 10.0 otherwise, because
        // the *1000 and /1000 cancel down to mileage / 1.609344 / 1000.
        if (mileage != null && mileage > 0.0) {
            // Mileage is converted to miles when the app is not set to metric units.
            double distance = (gvp.speedUnit != 0
                    ? mileage.doubleValue() / 1000.0 / 1.609344 * 1000.0
                    : mileage.doubleValue()) / 1000.0;
            // Worked example: with rate 250 and distance 10.0, the result is 2.5 * 10.0 = 25.0.
            return rate.doubleValue() / 100.0 * distance;
        }
        return 0.0;
    }

    /**
     * Reads output bits 21 to 25 of ioOutStatus, one per IO output, and names them from the
     * comma-separated IO out name list. getIoOutName() must be non-null.
     */
    public static void addIoOutAlarms(
            Application app,
            ArrayList list,
            ArrayList list1,
            VehicleInfo vehicleInfo,
            Integer ioOutStatus
    ) {
        String[] sio_out_name = new String[0];
        // Splitting an empty string yields one empty element, so this check is what keeps the
        // array empty when no names are set.
        if (vehicleInfo.getIoOutName().length() > 0) {
            sio_out_name = vehicleInfo.getIoOutName().split(",");
        }
        boolean anyOpen = false;
        String alarmText = "";
        String closedNames = "";
        String openedNames = "";
        for (int i = 0; i < 5; i++) {
            if (((ioOutStatus.intValue() >> (i + 21)) & 1) > 0) {
                if (i < sio_out_name.length) {
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append(sio_out_name[i]);
                    nameBuilder.append(" ");
                    openedNames = StringBuilderUtil.concat(openedNames, LogUtil.appendString(
                            app,
                            StringResourceIds.open,
                            nameBuilder
                    ));
                }
                // This flag is set even for outputs beyond the name list. In that case the alarm
                // text below is the bare label with no parentheses.
                anyOpen = true;
            } else if (i < sio_out_name.length) {
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(sio_out_name[i]);
                nameBuilder.append(" ");
                closedNames = StringBuilderUtil.concat(closedNames, LogUtil.appendString(
                        app,
                        StringResourceIds.report_close,
                        nameBuilder
                ));
            }
        }
        // Closed output names always go to list, with no online check.
        if (!closedNames.isEmpty()) {
            list.add(closedNames);
        }
        if (!openedNames.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(app.getString(StringResourceIds.alarm_name_1018));
            sb.append("(");
            sb.append(openedNames);
            sb.append(")");
            alarmText = sb.toString();
        } else if (anyOpen) {
            alarmText = app.getString(StringResourceIds.alarm_name_1018);
        }
        // When no output bit is set, alarmText stays empty. One of the two lists still receives
        // it.
        if (isOnline((GViewerApp) app, 1018)) {
            list.add(alarmText);
        } else {
            list1.add(alarmText);
        }
    }

    /**
     * The doors are decoded only when bit 24 of statusStr is set. Each door then tests one bit of
     * statusHex.
     */
    public static void addDoorStatuses(
            Application app,
            Integer statusStr,
            Integer statusHex,
            ArrayList list
    ) {
        int statusValue = statusStr.intValue();
        int doorFlag = (statusValue >> 24) & 1;
        if (doorFlag > 0) {
            int doorBits = statusHex.intValue();
            // Because doorFlag is 1 here, this masks the lowest bit of the shifted value. It tests
            // statusHex bit 21, and the following lines test bits 22 to 25.
            if ((doorFlag & (doorBits >> 21)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_front));
            }
            if ((doorFlag & (doorBits >> 22)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_middle));
            }
            if ((doorFlag & (doorBits >> 23)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_back));
            }
            if ((doorFlag & (doorBits >> 24)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_driver));
            }
            if ((doorFlag & (doorBits >> 25)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_customize));
            }
        }
    }

    /**
     * Adds the name of each channel whose bit is set in channelMask. A null mask or a null channel
     * count adds nothing.
     */
    public static void addChannelNames(
            VehicleInfo vehicleInfo,
            Integer channelMask,
            ArrayList out
    ) {
        if (channelMask == null) {
            return;
        }
        if (vehicleInfo.getChnCount() == null) {
            return;
        }
        int maxChannels = vehicleInfo.getChnCount();
        // Java uses only the low five bits of an int shift count. With more than 32 channels,
        // channel 32 would test bit 0 again.
        for (int i = 0; i < maxChannels; i++) {
            if (((channelMask.intValue() >> i) & 1) > 0) {
                out.add(vehicleInfo.getChannelName(i));
            }
        }
    }

    /**
     * Bits 8 and 10 (the day and month reminders) go to list. Bits 9 and 11 (the day and month
     * overruns) go to list1.
     */
    public static void addFlowAlarms(
            Application app,
            int flow,
            ArrayList list,
            ArrayList list1
    ) {
        if ((flow >> 8 & 1) > 0) {
            list.add(app.getString(StringResourceIds.alarm_flow_day_remind));
        }
        if ((flow >> 9 & 1) > 0) {
            list1.add(app.getString(StringResourceIds.alarm_flow_day_over));
        }
        if ((flow >> 10 & 1) > 0) {
            list.add(app.getString(StringResourceIds.alarm_flow_month_remind));
        }
        if ((flow >> 11 & 1) > 0) {
            list1.add(app.getString(StringResourceIds.alarm_flow_month_over));
        }
    }

    /**
     * Returns an empty string for null input or when neither bit 5 nor bit 6 is set.
     */
    public static String getTurnStatus(
            Integer statusStr,
            GViewerApp gvp
    ) {
        String turnStr = "";
        if (statusStr != null) {
            // The unsigned shift keeps the value non-negative, so % 2 yields exactly the bit. When
            // both bits are set, only the stop text is returned.
            if ((statusStr >>> 5) % 2 > 0 && (statusStr >>> 6) % 2 > 0) {
                turnStr = gvp.getString(StringResourceIds.turn_stop);
            } else {
                if ((statusStr >>> 5) % 2 > 0) {
                    turnStr = gvp.getString(StringResourceIds.turnPositive);
                }

                if ((statusStr >>> 6) % 2 > 0) {
                    if (!turnStr.isEmpty()) {
                        turnStr = turnStr + ",";
                    }

                    StringBuilder turnBuilder = StringBuilderUtil.newBuilder(turnStr);
                    turnBuilder.append(gvp.getString(StringResourceIds.turnReserve));
                    turnStr = turnBuilder.toString();
                }
            }
        }

        return turnStr;
    }

    /**
     * Maps a heading in degrees to one of eight compass names.
     */
    public static String getDirectionName(
            GViewerApp gvp,
            Integer directionRaw
    ) {
        String directionName = "";
        // A null heading keeps index 0 and is reported as north.
        int directionIndex = 0;

        if (directionRaw != null) {
            // Adding 22 centres each 45-degree sector on its direction. 22 gives 0 (north), 23
            // gives 1 (north-east), and 338 gives 360 / 45 = 8, which & 7 wraps back to 0 (north).
            // Because of the & 7, the index is always between 0 and 7.
            directionIndex = (directionRaw + 22) / 45 & 7;
        }

        switch (directionIndex) {
            case 0:
                directionName = gvp.getString(StringResourceIds.gps_north);
                break;
            case 1:
                directionName = gvp.getString(StringResourceIds.gps_northEast);
                break;
            case 2:
                directionName = gvp.getString(StringResourceIds.gps_east);
                break;
            case 3:
                directionName = gvp.getString(StringResourceIds.gps_southEast);
                break;
            case 4:
                directionName = gvp.getString(StringResourceIds.gps_south);
                break;
            case 5:
                directionName = gvp.getString(StringResourceIds.gps_southWest);
                break;
            case 6:
                directionName = gvp.getString(StringResourceIds.gps_west);
                break;
            case 7:
                directionName = gvp.getString(StringResourceIds.gps_northWest);
                break;
            default:
                directionName = "";
        }

        return directionName;
    }

    /**
     * Adds one status text per disk to on or off. Nothing is added when status1 is null, status1
     * bit 31 is set, or the disk type is null.
     */
    public static void addDiskAlarms(
            Application app,
            ArrayList on,
            ArrayList off,
            DeviceStatusInfo deviceStatusInfo
    ) {
        boolean mainDiskError;

        Integer iStatus1 = deviceStatusInfo.getStatus1();
        if (iStatus1 != null) {
            int status1Val = iStatus1;
            if (((status1Val >> 31) & 1) != 0) {
                return;
            }

            if (deviceStatusInfo.getDiskType() != null) {
                String channelDiskName = getDiskName(app, deviceStatusInfo.getDiskType());

                // Bits 8 and 9 hold the first disk's two-bit status. Bit 28 marks a second disk,
                // whose status is bits 29 and 30.
                int diskStatusPrimary = (status1Val >> 8) & 3;
                if (((status1Val >> 28) & 1) > 0) {
                    int diskStatusSecondary = (iStatus1.intValue() >> 29) & 3;

                    // Disk type 2 with a first-disk status other than 1 counts as an error unless
                    // codes 39 and 40 are both online.
                    if (deviceStatusInfo.getDiskType().intValue() == 2 && diskStatusPrimary != 1) {
                        GViewerApp gvApp = (GViewerApp) app;
                        if (isOnline(gvApp, 39) && isOnline(gvApp, 40)) {
                            mainDiskError = false;
                        } else {
                            mainDiskError = true;
                        }
                    } else {
                        mainDiskError = false;
                    }

                    // When neither disk status is 1, the same online test decides the error flag
                    // again.
                    if (!mainDiskError && diskStatusPrimary != 1 && diskStatusSecondary != 1) {
                        GViewerApp gvApp = (GViewerApp) app;
                        if (isOnline(gvApp, 39) && isOnline(gvApp, 40)) {
                            mainDiskError = false;
                        } else {
                            mainDiskError = true;
                        }
                    }

                    String diskName = app.getString(StringResourceIds.disk1);
                    if (deviceStatusInfo.getDiskType().intValue() == 2) {
                        diskName = app.getString(StringResourceIds.disk);
                    }

                    // Disk type 2 uses fixed names. Other types use the disk-type name followed by
                    // the digit 1 or 2.
                    String report_text = deviceStatusInfo.getDiskType().intValue() == 2 ? diskName : StringBuilderUtil.concat(channelDiskName, "1");

                    DiskInfoBean firstDisk = buildDiskInfo(app, diskStatusPrimary, report_text, mainDiskError);

                    // The first disk goes to off only when it is an alarm and code 39 is offline.
                    // Alarms while code 39 is online go to on. The second disk applies the same
                    // rule with code 40.
                    if (firstDisk.isAlarm && !isOnline((GViewerApp) app, 39)) {
                        off.add(firstDisk.info);
                    } else {
                        on.add(firstDisk.info);
                    }

                    String secondDiskName = app.getString(StringResourceIds.disk2);
                    if (deviceStatusInfo.getDiskType().intValue() == 2) {
                        secondDiskName = app.getString(StringResourceIds.alarm_gps_sd);
                    }

                    String report_text_2 = deviceStatusInfo.getDiskType().intValue() == 2 ? secondDiskName : StringBuilderUtil.concat(channelDiskName, "2");

                    DiskInfoBean secondDisk = buildDiskInfo(app, diskStatusSecondary, report_text_2, mainDiskError);
                    if (secondDisk.isAlarm && !isOnline((GViewerApp) app, 40)) {
                        off.add(secondDisk.info);
                    } else {
                        on.add(secondDisk.info);
                    }
                } else {
                    GViewerApp gvApp = (GViewerApp) app;
                    // A single disk's error flag follows code 39 alone. It is routed only by
                    // isAlarm.
                    boolean diskError = !isOnline(gvApp, 39);
                    DiskInfoBean diskInfo = buildDiskInfo(gvApp, diskStatusPrimary, channelDiskName, diskError);
                    if (diskInfo.isAlarm) {
                        off.add(diskInfo.info);
                    } else {
                        on.add(diskInfo.info);
                    }
                }

                // Only when the low byte of the extra flag is exactly 2 are two more disks
                // reported. Sensor1 and sensor3 hold their statuses, sensor2 and sensor4 their
                // disk types, and a status of 0 skips that disk.
                boolean bExtraFlag100 = (deviceStatusInfo.getExtraFlag() & 255) == 2;
                if (bExtraFlag100) {
                    if (deviceStatusInfo.getSensor1() != 0) {
                        String sensorDiskName3 = StringBuilderUtil.concat(getDiskName(app, deviceStatusInfo.getSensor2()), "3");
                        String sensorStatus3 = buildDiskStatus(app, deviceStatusInfo.getSensor1(), sensorDiskName3);
                        // Disks 3 and 4 are routed by status2 being 2, not by their own alarm
                        // state.
                        if (deviceStatusInfo.getStatus2() == 2) {
                            off.add(sensorStatus3);
                        } else {
                            on.add(sensorStatus3);
                        }
                    }

                    if (deviceStatusInfo.getSensor3() != 0) {
                        String sensorDiskName4 = StringBuilderUtil.concat(getDiskName(app, deviceStatusInfo.getSensor4()), "4");
                        String sensorStatus4 = buildDiskStatus(app, deviceStatusInfo.getSensor3(), sensorDiskName4);
                        if (deviceStatusInfo.getStatus2() == 2) {
                            off.add(sensorStatus4);
                        } else {
                            on.add(sensorStatus4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Types 0 and 1 share the SD name. Any type outside 0 to 3 gives an empty name, so a
     * concatenated name such as disk 1 becomes just "1".
     */
    public static String getDiskName(
            Application _app,
            int _diskType
    ) {
        String _diskName = "";

        switch (_diskType) {
            case 0:
            case 1:
                return _app.getString(StringResourceIds.alarm_gps_sd);

            case 2:
                return _app.getString(StringResourceIds.alarm_gps_disk);

            case 3:
                return _app.getString(StringResourceIds.alarm_gps_ssd);
        }

        return _diskName;
    }

    /**
     * Sorts the names of set input bits into the setting and clear lists. A null IO count adds
     * nothing, and getIoName() must be non-null.
     */
    public static void addIoStatusNames(
            Application _app,
            ArrayList _arrayList_setting,
            ArrayList _arrayList_clear,
            DeviceStatusInfo _deviceStatusInfo,
            VehicleInfo _vehicleInfo
    ) {
        int _io_count;
        String[] sio_name = new String[0];
        if (_vehicleInfo.getIoCount() == null) {
            return;
        }

        else {
            _io_count = _vehicleInfo.getIoCount();
        }

        if (_vehicleInfo.getIoName().length() > 0) {
            sio_name = _vehicleInfo.getIoName().split(",");
        }

        // sio_name[i] is read for every set input bit. The IO name list must therefore hold an
        // entry for the highest set input, or the array access throws.
        for (int i = 0; i < _io_count; i++) {
            if (i < 8) {
                int ix = i + 19;
                // Inputs 0 to 7 read status1 bits 20 to 27 and use online codes 19 to 26. Bits 26
                // and 27 are skipped in extended mode.
                if (((_deviceStatusInfo.getStatus1() >> (i + 20)) & 1) > 0 && (!isWorkModeOn(_deviceStatusInfo.getStatus2()) || (i + 20 != 26 && i + 20 != 27))) {
                    if (isOnline((GViewerApp) _app, ix)) {
                        _arrayList_setting.add(cleanIoName(sio_name[i]));
                    } else {
                        // For offline inputs, IO type 1 goes to the setting list and type 2 to the
                        // clear list with a cleaned name. Any other type goes to the clear list
                        // with the raw name.
                        int ioType = parseIoType(sio_name[i]);
                        if (ioType == 1) {
                            _arrayList_setting.add(cleanIoName(sio_name[i]));
                        } else if (ioType == 2) {
                            _arrayList_clear.add(cleanIoName(sio_name[i]));
                        } else {
                            _arrayList_clear.add(sio_name[i]);
                        }
                    }
                }
            } else if (i >= 8 && i < 16) {
                int ix2 = i + 33;
                // Inputs 8 to 15 read status3 bits 20 to 27 (shift i + 12) and use online codes 41
                // to 48. The whole range is skipped in extended mode, and inputs from 16 up are
                // never reported.
                if (((_deviceStatusInfo.getStatus3() >> ((i + 20) - 8)) & 1) > 0 && !isWorkModeOn(_deviceStatusInfo.getStatus2())) {
                    if (isOnline((GViewerApp) _app, ix2)) {
                        _arrayList_setting.add(cleanIoName(sio_name[i]));
                    } else {
                        int ioType2 = parseIoType(sio_name[i]);
                        if (ioType2 == 1) {
                            _arrayList_setting.add(cleanIoName(sio_name[i]));
                        } else if (ioType2 == 2) {
                            _arrayList_clear.add(cleanIoName(sio_name[i]));
                        } else {
                            _arrayList_clear.add(sio_name[i]);
                        }
                    }
                }
            }
        }
    }

    public static final int[][] bitTableI;

    public static final int[][] bitTableN;

    public static final int[][] bitTableS;

    static {
        // The icon tables under their other names: device8Codes to device19Codes take the tables
        // after device7Codes in device number order (8, 9, 10, 17, 18, 19, 25, 30, 31, 32, 33, 34),
        // and bitTableI, bitTableN and bitTableS fill the gaps of the H to S letter run.
        device8Codes = bitTableH;
        device9Codes = alarmCodes;
        device10Codes = bitTableJ;
        device11Codes = bitTableK;
        device12Codes = bitTableL;
        device13Codes = bitTableM;
        device14Codes = alarmCodesB;
        device15Codes = device30Table;
        device16Codes = bitTableP;
        device17Codes = bitTableQ;
        device18Codes = bitTableR;
        device19Codes = alarmCodes2;
        bitTableI = alarmCodes;
        bitTableN = alarmCodesB;
        bitTableS = alarmCodes2;
    }

    /**
     * Holds only static helpers that turn device I/O names, distances and status payloads into display
     * text.
     */
    /**
     * Returns 1 for an N or n prefix and 2 for an A or a prefix, in a value like "N;name". It
     * returns 0 when no prefix matches, or when value is null, because the exception from split is
     * swallowed.
     */
    public static int parseIoType(String value) {
        int i = 0;
        try {
            String[] parts = value.split(";");
            if (parts.length == 2 &&
                    (parts[0].equals("N") ||
                    parts[0].equals("A")) ||
                    parts[0].equals("n") ||
                    parts[0].equals("a"))
                i = parts[0].equals("N") || parts[0].equals("n") ? 1 : 2;
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Returns the name after an "N;" or "A;" style prefix. The value is returned as given when no
     * prefix matches, and null stays null because the exception is swallowed.
     */
    public static String cleanIoName(String value) {
        try {
            String[] parts = value.split(";");
            if (parts.length == 2 &&
                    (parts[0].equals("N") ||
                    parts[0].equals("A")) ||
                    parts[0].equals("n") ||
                    parts[0].equals("a"))
                value = parts[1];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * distance is in hundredths of a kilometre, and null gives "". The result is truncated, not
     * rounded. For example, 12345 gives "123.45" in km. In miles, 123.45 / 1.609344 = 76.708…,
     * which becomes 7670 and shows as "76.70".
     */
    public static String formatDistance(GViewerApp app, Integer distance) {
        if (distance != null) {
            if (app.speedUnit != 0) {
                Double km = (double) distance / (double) 100;
                Double miles = km / 1.609344;
                distance = (int) (miles * 100);
            }
            // Locale.US with grouping turned off keeps a plain number like "12345" whatever the
            // device locale. This matches the "." that is joined in by hand.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            return nf.format(distance / 100) + "." + GViewerApp.padNumber(distance % 100, 2) + getDistanceUnit(app);
        }
        return "";
    }

    /**
     * This works like formatDistance but for tenths of a kilometre. For example, 1234 gives
     * "123.4" km. In miles, 123.4 / 1.609344 = 76.677…, which becomes 766 and shows as "76.6".
     */
    public static String formatDistanceTenths(GViewerApp app, Integer distance) {
        if (distance != null) {
            if (app.speedUnit != 0) {
                Double km = (double) distance / (double) 10;
                Double miles = km / 1.609344;
                distance = (int) (miles * 10);
            }
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            return nf.format(distance / 10) + "." + GViewerApp.padNumber(distance % 10, 1) + getDistanceUnit(app);
        }
        return "";
    }

    /**
     * A value of 0 selects kilometres and any other value selects miles, the same test the two
     * formatters use to decide whether to convert.
     */
    public static String getDistanceUnit(GViewerApp app) {
        if (app.speedUnit == 0)
            return app.getString(StringResourceIds.gps_licheng_unit_km);
        return app.getString(StringResourceIds.gps_licheng_unit_mile);
    }

    /**
     * Decodes the tire-pressure hex string of a device whose long status has bit 17 set. The
     * results are added to the caller's statusList and alarmList, which are never cleared here.
     * app must be a GViewerApp, because every alarm branch casts it. A pair that is not valid hex
     * throws NumberFormatException out of this method, and any entries already added stay in the
     * lists.
     */
    public static void collectDeviceStatusAlarms(Application app, ArrayList statusList, ArrayList alarmList, DeviceStatusInfo statusInfo) {
        if ((statusInfo.getLongStatus().intValue() >> 17 & 0x1) > 0) {
            String tirePressure = statusInfo.getTirePressure();
            if (tirePressure != null) {
                // Each byte is two hex characters, and an odd trailing character is dropped, so
                // "0102A" gives two bytes. An empty string gives zero bytes and nothing is
                // reported.
                int i = tirePressure.length() / 2;
                String tarpaulin;
                if (i > 0) {
                    ArrayList dataList = new ArrayList();
                    for (int j = 0; j < i; j++) {
                        int dataLength = j * 2;
                        dataList.add(tirePressure.substring(dataLength, dataLength + 2));
                    }
                    i = dataList.size();
                    // Padding to 30 bytes lets every fixed index up to 29 be read without a bounds
                    // check. Bytes the device did not send count as "00", which matches no state
                    // below and sets no flag.
                    if (i < 30)
                        for (int j = i; j < 30; j++)
                            dataList.add("00");
                    if (dataList.size() > 0) {
                        // Byte 0 is the tarpaulin state. Only 1, 2, 4 and 5 have texts; any other
                        // value adds no status line.
                        i = Integer.parseInt((String) dataList.get(0), 16);
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 4) {
                                    if (i != 5) {
                                        tarpaulin = "";
                                    } else {
                                        tarpaulin = app.getString(StringResourceIds.tarp_status_unall_close);
                                    }
                                } else {
                                    tarpaulin = app.getString(StringResourceIds.tarp_status_unall_open);
                                }
                            } else {
                                tarpaulin = app.getString(StringResourceIds.tarp_status_open);
                            }
                        } else {
                            tarpaulin = app.getString(StringResourceIds.tarp_status_close);
                        }
                        if (!tarpaulin.isEmpty())
                            statusList.add(tarpaulin);
                        // Byte 1 is the lift state: 1 is lay flat and 2 is lifted. Other values
                        // add nothing.
                        i = Integer.parseInt((String) dataList.get(1), 16);
                        if (i != 1) {
                            if (i != 2)
                                tarpaulin = "";
                            else {
                                tarpaulin = app.getString(StringResourceIds.muck_lift);
                            }
                        } else {
                            tarpaulin = app.getString(StringResourceIds.lay_flat);
                        }
                        if (!tarpaulin.isEmpty())
                            statusList.add(tarpaulin);
                        // alarm flags: hex of bytes 5..2
                        StringBuilder builder = new StringBuilder("0x");
                        // Four bytes make up to eight hex digits, which can exceed
                        // Integer.MAX_VALUE, so the value is parsed as a long and then cast to
                        // int. The cast keeps the low 32 bits, so "FFFFFFFF" becomes -1 and bit 31
                        // still tests as set. The leading "0x" is stripped first because
                        // Long.parseLong with radix 16 does not accept that prefix.
                        i = (int) Long.parseLong(builder.append((String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder,
                                (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder,
                                (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder, (String) dataList.get(5), "", dataList, 4), "",
                                dataList, 3), "", dataList, 2)).toString().replaceAll("^0[x|X]", ""), 16);
                        if ((i >> 0 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 820, statusList, alarmList, app.getString(StringResourceIds.alarm_name_820));
                        if ((i >> 1 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 821, statusList, alarmList, app.getString(StringResourceIds.alarm_name_821));
                        if ((i >> 2 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 822, statusList, alarmList, app.getString(StringResourceIds.alarm_name_822));
                        // Bit 3 is fence alarm 823. Byte 15 gives the fence type (1 to 6) and byte
                        // 16 the direction (0 into, 1 out).
                        if ((i >> 3 & 0x1) > 0) {
                            String fenceType, fenceDirection;
                            switch (Integer.parseInt((String) dataList.get(15), 16)) {
                                default:
                                    fenceType = "";
                                    break;
                                case 1:
                                    fenceType = app.getString(StringResourceIds.fence_construction_site);
                                    break;
                                case 4:
                                    fenceType = app.getString(StringResourceIds.fence_speed_limit_circle);
                                    break;
                                case 3:
                                    fenceType = app.getString(StringResourceIds.fence_elimination_field);
                                    break;
                                case 2:
                                    fenceType = app.getString(StringResourceIds.fence_restricted_area);
                                    break;
                                case 5:
                                    fenceType = app.getString(StringResourceIds.fence_parking_lot);
                                    break;
                                case 6:
                                    fenceType = app.getString(StringResourceIds.fence_line);
                                    break;
                            }
                            int directionValue = Integer.parseInt((String) dataList.get(16), 16);
                            if (directionValue != 0) {
                                if (directionValue != 1) {
                                    fenceDirection = "";
                                } else {
                                    fenceDirection = app.getString(StringResourceIds.out);
                                }
                            } else {
                                fenceDirection = app.getString(StringResourceIds.into);
                            }
                            // The detail is appended only when both the type and the direction are
                            // known. Otherwise the alarm carries the bare name.
                            String fenceInfo = !fenceDirection.isEmpty() && !fenceType.isEmpty()
                                    ? android.support.v4.media.StringConcat.builder("("
                                    + app.getString(StringResourceIds.electronic_fence_type) + ":" + fenceType, ",")
                                    .append(app.getString(StringResourceIds.direction)).append(":").append(fenceDirection)
                                    .append(")").toString() : "";
                            addByOnlineState((GViewerApp) app, 823, statusList, alarmList,
                                    app.getString(StringResourceIds.alarm_name_823) + fenceInfo);
                        }
                        if ((i >> 4 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 448, statusList, alarmList, app.getString(StringResourceIds.alarm_name_448));
                        if ((i >> 5 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 449, statusList, alarmList, app.getString(StringResourceIds.alarm_name_449));
                        // connected detection devices: hex of bytes 9..6
                        StringBuilder builder1 = new StringBuilder("0x");
                        // This uses the same long-then-int parse as the alarm flags, so bit 31 of
                        // the word can be tested by the checks below.
                        i = (int) Long.parseLong(builder1.append((String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder1,
                                (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder1,
                                (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder1, (String) dataList.get(9), "", dataList, 8), "",
                                dataList, 7), "", dataList, 6)).toString().replaceAll("^0[x|X]", ""), 16);
                        // Bits 21 to 27 and bit 29 name no device and are ignored. All devices
                        // found go into one status line, and no line is added when no bit is set.
                        ArrayList dataList1 = new ArrayList();
                        if ((i >> 0 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_tarpaulin));
                        if ((i >> 1 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_lift));
                        if ((i >> 2 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_heavy));
                        if ((i >> 3 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.ecu_communication));
                        if ((i >> 4 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.audible_alarm));
                        if ((i >> 5 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.car_door_closed_monitoring));
                        if ((i >> 6 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_authentication));
                        if ((i >> 7 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_out_screen));
                        if ((i >> 8 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_in_screen));
                        if ((i >> 9 & 0x1) > 0)
                            dataList1.add("DSM");
                        if ((i >> 10 & 0x1) > 0)
                            dataList1.add("BSD");
                        if ((i >> 11 & 0x1) > 0)
                            dataList1.add("ADAS");
                        if ((i >> 12 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_1));
                        if ((i >> 13 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_2));
                        if ((i >> 14 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_3));
                        if ((i >> 15 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_4));
                        if ((i >> 16 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_5));
                        if ((i >> 17 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_6));
                        if ((i >> 18 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_7));
                        if ((i >> 19 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_relay_input));
                        if ((i >> 20 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_relay_output));
                        if ((i >> 28 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.control_mode));
                        if ((i >> 30 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.valid_documents));
                        if ((i >> 31 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.certified));
                        if (dataList1.size() > 0) {
                            String connectText = (new StringBuilder())
                                    .append(app.getString(StringResourceIds.detection_device_connect)).append("(")
                                    .append(StringUtils2.join(",", dataList1)).append(")").toString();
                            statusList.add(connectText);
                        }
                        // further alarm flags: hex of bytes 13..10
                        StringBuilder builder2 = new StringBuilder("0x");
                        // Only bits 0 to 7 and 16 to 22 of this word are checked. Bits 8 to 15 and
                        // 23 to 31 raise nothing.
                        i = (int) Long.parseLong(builder2.append((String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder2,
                                (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder2,
                                (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder2, (String) dataList.get(13), "", dataList, 12), "",
                                dataList, 11), "", dataList, 10)).toString().replaceAll("^0[x|X]", ""), 16);
                        if ((i >> 0 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 824, statusList, alarmList, app.getString(StringResourceIds.alarm_name_824));
                        if ((i >> 1 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 825, statusList, alarmList, app.getString(StringResourceIds.alarm_name_825));
                        if ((i >> 2 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 826, statusList, alarmList, app.getString(StringResourceIds.alarm_name_826));
                        if ((i >> 3 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 827, statusList, alarmList, app.getString(StringResourceIds.alarm_name_827));
                        if ((i >> 4 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 828, statusList, alarmList, app.getString(StringResourceIds.alarm_name_828));
                        if ((i >> 5 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 817, statusList, alarmList, app.getString(StringResourceIds.alarm_name_817));
                        if ((i >> 6 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 818, statusList, alarmList, app.getString(StringResourceIds.alarm_name_818));
                        if ((i >> 7 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 819, statusList, alarmList, app.getString(StringResourceIds.alarm_name_819));
                        if ((i >> 16 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 829, statusList, alarmList, app.getString(StringResourceIds.alarm_name_829));
                        if ((i >> 17 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 830, statusList, alarmList, app.getString(StringResourceIds.alarm_name_830));
                        if ((i >> 18 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 831, statusList, alarmList, app.getString(StringResourceIds.alarm_name_831));
                        if ((i >> 19 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 832, statusList, alarmList, app.getString(StringResourceIds.alarm_name_832));
                        if ((i >> 20 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 833, statusList, alarmList, app.getString(StringResourceIds.alarm_name_833));
                        if ((i >> 21 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 834, statusList, alarmList, app.getString(StringResourceIds.alarm_name_834));
                        if ((i >> 22 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 835, statusList, alarmList, app.getString(StringResourceIds.alarm_name_835));
                        // Byte 14 says which of the three optional state words are present: bit 0
                        // is unlock, bit 1 is speed limit and bit 2 is restriction. A word whose
                        // bit is clear is not read at all.
                        int flags = Integer.parseInt((String) dataList.get(14), 16);
                        if ((flags >> 0 & 0x1) > 0) {
                            // unlock state: hex of bytes 21..18
                            StringBuilder builder3 = new StringBuilder("0x");
                            i = (int) Long.parseLong(builder3.append((String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3,
                                    (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3,
                                    (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3, (String) dataList.get(21), "", dataList, 20),
                                    "", dataList, 19), "", dataList, 18)).toString().replaceAll("^0[x|X]", ""), 16) >> 0;
                            String unlockType;
                            // Only 0, 1 and 8 have texts. Any other value leaves the alarm without
                            // a detail in parentheses.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i != 8) {
                                        unlockType = "";
                                    } else {
                                        unlockType = app.getString(StringResourceIds.authentication_unlock_vehicle);
                                    }
                                } else {
                                    unlockType = app.getString(StringResourceIds.platform_issued_unlock_vehicle);
                                }
                            } else {
                                unlockType = app.getString(StringResourceIds.unlock_vehicle);
                            }
                            String unlockText = !unlockType.isEmpty() ? android.support.v4.media.StringConcat.join("(", unlockType, ")") : unlockType;
                            addByOnlineState((GViewerApp) app, 836, statusList, alarmList, app.getString(StringResourceIds.alarm_name_836) + unlockText);
                        }
                        if ((flags >> 1 & 0x1) > 0) {
                            // speed limit state: hex of bytes 25..22
                            StringBuilder builder3 = new StringBuilder("0x");
                            i = (int) Long.parseLong(builder3.append((String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3,
                                    (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3,
                                    (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3, (String) dataList.get(25), "", dataList, 24),
                                    "", dataList, 23), "", dataList, 22)).toString().replaceAll("^0[x|X]", ""), 16);
                            String speedLimitType;
                            // Codes 6, 8, 10 to 14, 17 to 20, 22 and anything above 23 fall
                            // through to an empty type. The alarm is then shown without a detail.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i != 2) {
                                        if (i != 3) {
                                            if (i != 4) {
                                                if (i != 5) {
                                                    if (i != 7) {
                                                        if (i != 9) {
                                                            if (i != 21) {
                                                                if (i != 23) {
                                                                    if (i != 15) {
                                                                        if (i != 16) {
                                                                            speedLimitType = "";
                                                                        } else {
                                                                            speedLimitType = app.getString(StringResourceIds.camera_limited_speed);
                                                                        }
                                                                    } else {
                                                                        speedLimitType = app.getString(StringResourceIds.sim_limited_speed);
                                                                    }
                                                                } else {
                                                                    speedLimitType = app.getString(StringResourceIds.heavy_certificate_limited_speed);
                                                                }
                                                            } else {
                                                                speedLimitType = app.getString(StringResourceIds.area_limited_speed);
                                                            }
                                                        } else {
                                                            speedLimitType = app.getString(StringResourceIds.g_sensor_limited_speed);
                                                        }
                                                    } else {
                                                        speedLimitType = app.getString(StringResourceIds.gnss_limited_speed);
                                                    }
                                                } else {
                                                    speedLimitType = app.getString(StringResourceIds.undocumented_entry_limited_speed);
                                                }
                                            } else {
                                                speedLimitType = app.getString(StringResourceIds.satellite_signals_blocked);
                                            }
                                        } else {
                                            speedLimitType = app.getString(StringResourceIds.heavy_vehicles_overspeed);
                                        }
                                    } else {
                                        speedLimitType = app.getString(StringResourceIds.heavy_vehicles_limited_speed);
                                    }
                                } else {
                                    speedLimitType = app.getString(StringResourceIds.platform_limited_speed);
                                }
                            } else {
                                speedLimitType = app.getString(StringResourceIds.unlimited_speed);
                            }
                            String speedLimitText = !speedLimitType.isEmpty() ? android.support.v4.media.StringConcat.join("(", speedLimitType, ")") : speedLimitType;
                            addByOnlineState((GViewerApp) app, 837, statusList, alarmList, app.getString(StringResourceIds.alarm_name_837) + speedLimitText);
                        }
                        if ((flags >> 2 & 0x1) > 0) {
                            // restriction state: hex of bytes 29..26
                            StringBuilder builder3 = new StringBuilder("0x");
                            i = (int) Long.parseLong(builder3.append((String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3,
                                    (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3,
                                    (String) cn.jpush.android.ab.OutlinedCode.appendAndGet(builder3, (String) dataList.get(29), "", dataList, 28),
                                    "", dataList, 27), "", dataList, 26)).toString().replaceAll("^0[x|X]", ""), 16);
                            String restrictionType;
                            // Only values 0 to 4 have texts. Any other value leaves the alarm
                            // without a detail.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i != 2) {
                                        if (i != 3) {
                                            if (i != 4) {
                                                restrictionType = "";
                                            } else {
                                                restrictionType = app.getString(StringResourceIds.undocumented_entry_consumer_restrictions);
                                            }
                                        } else {
                                            restrictionType = app.getString(StringResourceIds.undocumented_entry_restrictions);
                                        }
                                    } else {
                                        restrictionType = app.getString(StringResourceIds.heavy_vehicles_restrictions);
                                    }
                                } else {
                                    restrictionType = app.getString(StringResourceIds.platform_issued_restrictions);
                                }
                            } else {
                                restrictionType = app.getString(StringResourceIds.unrestricted);
                            }
                            String restrictionText = !restrictionType.isEmpty() ? android.support.v4.media.StringConcat.join("(", restrictionType, ")") : restrictionType;
                            addByOnlineState((GViewerApp) app, 838, statusList, alarmList, app.getString(StringResourceIds.alarm_name_838) + restrictionText);
                        }
                        String muckType;
                        // Byte 17, the muck type, is read whatever byte 14 holds. Values 1 to 4
                        // have texts, and other values add no line.
                        i = Integer.parseInt((String) dataList.get(17), 16);
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    if (i != 4) {
                                        muckType = "";
                                    } else {
                                        muckType = app.getString(StringResourceIds.muck_type_soil);
                                    }
                                } else {
                                    muckType = app.getString(StringResourceIds.muck_type_waste);
                                }
                            } else {
                                muckType = app.getString(StringResourceIds.muck_type_gravel);
                            }
                        } else {
                            muckType = app.getString(StringResourceIds.muck_type_normal);
                        }
                        if (!muckType.isEmpty()) {
                            String muckText = (new StringBuilder())
                                    .append(app.getString(StringResourceIds.muck_type)).append(":").append(muckType).toString();
                            statusList.add(muckText);
                        }
                    }
                }
            }
        }
    }

	/**
	 * Each of status2 bits 0-5 adds one entry under its own code (4, 5, 335, 244, 248, 245), and
	 * higher bits are ignored. The app must be a GViewerApp or the cast throws.
	 */
	public static void appendStatus2Alarms(Application app,
			ArrayList<String> status, ArrayList<String> alarms,
			DeviceStatusInfo statusInfo, VehicleInfo vehicle) {

		int status2 = statusInfo.getStatus2();

		int typeCode = statusInfo.getExtraFlag();

		if ((status2 >> 0 & 1) > 0) {

			String statusStr = "";

			// Only type 1 and type 3 devices get the lost-channel list from sensor1. Other devices
			// get the plain text.
			if (isType1(typeCode) || isType3(typeCode)) {
				// 视频丢失
				ArrayList<String> ch = new ArrayList<String>();

				addChannelNames(vehicle, statusInfo.getSensor1(), ch);

				statusStr = app.getString(StringResourceIds.status2VidioLost)
						+ StringUtils.join(ch, ",");

			} else {
				statusStr = app.getString(StringResourceIds.status2VidioLost);
			}

			addByOnlineState((GViewerApp) app, 4, status, alarms, statusStr);
		}
		if ((status2 >> 1 & 1) > 0) {
			// 视频遮挡
			String statusStr = "";

			if (isType1(typeCode) || isType3(typeCode)) {
				ArrayList<String> ch = new ArrayList<String>();

				addChannelNames(vehicle, statusInfo.getSensor2(), ch);
				statusStr = app.getString(StringResourceIds.status2VidioShelter)
						+ StringUtils.join(ch, ",");

			} else {
				statusStr = app.getString(StringResourceIds.status2VidioShelter);
			}

			addByOnlineState((GViewerApp) app, 5, status, alarms, statusStr);
		}
		if ((status2 >> 2 & 1) > 0) {
			// 报警 335
			String statusStr = "";
			// 存储故障
			if (isType1(typeCode) || isType3(typeCode)) {
				// bits 0-11: main storage, bits 12-15: disaster storage
				ArrayList<String> ch1 = new ArrayList<String>();
				ArrayList<String> ch2 = new ArrayList<String>();

				if (statusInfo.getSensor3() != null) {
					int sensor = statusInfo.getSensor3();
					// Bits 0-11 map to main storage channels 1-12, and bits 12-15 restart at 1 for
					// disaster storage. For example, 0x1001 lists main channel "1" and disaster
					// channel "1".
					for (int j = 0; j < 16; j++) {
						if (j < 12) {
							if ((sensor >> j & 1) > 0) {
								ch1.add(String.valueOf(j + 1));
							}
						} else {
							if ((sensor >> j & 1) > 0) {
								ch2.add(String.valueOf(j + 1 - 12));
							}
						}
					}
				}

				statusStr = app.getString(StringResourceIds.status2StorageFault);
				String mainStorageFaultStr = app.getString(StringResourceIds.playback_store_main) + StringUtils.join(ch1, ",");
				String disasterStorageFaultStr = app.getString(StringResourceIds.playback_store_disaster) + StringUtils.join(ch2, ",");
				if (!mainStorageFaultStr.isEmpty()) {
					statusStr = StringBuilderUtil.concat(statusStr, mainStorageFaultStr);
				}

				if (!disasterStorageFaultStr.isEmpty()) {
					statusStr = StringBuilderUtil.concat(statusStr, disasterStorageFaultStr);
				}

			} else {
				statusStr = app.getString(StringResourceIds.status2StorageFault);
			}
			addByOnlineState((GViewerApp) app, 335, status, alarms, statusStr);
		}

		if ((status2 >> 3 & 1) > 0) {
			// 其它故障
			addByOnlineState((GViewerApp) app, 244, status, alarms,
					app.getString(StringResourceIds.status2OtherDevFault));
		}

		if ((status2 >> 4 & 1) > 0) {
			// 异常驾驶行为

			String statusPrefix = "";

			if (isType1(typeCode)) {

				ArrayList<String> statusList = new ArrayList<String>();

				GViewerApp gApp = (GViewerApp) app;

				Integer sensor8 = statusInfo.getSensor4();
				Integer sensor9 = statusInfo.getSensor5();

				if (sensor8 != null) {
					if ((sensor8 & 1) > 0) {
						statusList.add(gApp.getString(StringResourceIds.fatigue_driving)
								+ (sensor9 == null ? 0 : sensor9));
					}
					if ((sensor8 >> 1 & 1) > 0) {
						statusList.add(gApp.getString(StringResourceIds.on_the_telephone));
					}
					if ((sensor8 >> 2 & 1) > 0) {
						statusList.add(gApp.getString(StringResourceIds.smoking));
					}
				}
				statusPrefix = StringUtils.join(statusList, ",");
			}

			String alamsStr = StringBuilderUtil.newBuilder("")
					.append(app.getString(StringResourceIds.status2AbnormalDrivingBehavior))
					.append(statusPrefix).toString();

			addByOnlineState((GViewerApp) app, 248, status, alarms, alamsStr);
		}

		if ((status2 >> 5 & 1) > 0) {
			// 报警录像存储
			addByOnlineState((GViewerApp) app, 245, status, alarms,
					app.getString(StringResourceIds.status2AlarmRecordStorage));
		}
	}

	/**
	 * 状态字爬车，状态字泥头车
	 */
	public static void appendMuckTruckStatus(Application app,
			ArrayList<String> status, ArrayList<String> alarms,
			DeviceStatusInfo statusInfo) {

		// high 16 bits from tempSensor4, low 16 bits from tempSensor3
		Integer muck = null;
		if (statusInfo.getTempSensor4() != null) {
			// tempSensor4 supplies the high 16 bits and tempSensor3 the low 16. For example,
			// 0x0060 and 0x30D4 combine to 0x006030D4.
			muck = (statusInfo.getTempSensor4() & 65535) << 16;
		}

		if (statusInfo.getTempSensor3() != null) {
			muck = (muck != null ? muck : 0) + (statusInfo.getTempSensor3() & 65535);
		}

		if (muck != null) {
			// Bits 22-28 hold a 7-bit load value from 0 to 127. For example, 0x00C0xxxx gives 3,
			// shown as "3%". A zero value adds no entry.
			int loadPercent = (muck >> 22) & 0x007F;

			if (loadPercent > 0) {
				status.add(app.getString(StringResourceIds.muck_load_percent) + loadPercent
						+ "%");
			}
			if ((muck >> 21 & 1) > 0) {
				status.add(app.getString(StringResourceIds.muck_lift));
			} else {
				status.add(app.getString(StringResourceIds.lay_flat));
			}

			if ((muck >> 20 & 1) > 0) {
				status.add(app.getString(StringResourceIds.muck_open));
			} else {
				status.add(app.getString(StringResourceIds.muck_cover));
			}

			if ((muck >> 19 & 1) > 0) {
				// 超载
				addByOnlineState((GViewerApp) app, 332, status, alarms,
						app.getString(StringResourceIds.muck_truck_overload));
			}
			if ((muck >> 18 & 1) > 0) {
				// 未覆盖报警
				addByOnlineState((GViewerApp) app, 333, status, alarms,
						app.getString(StringResourceIds.muck_truck_cover));
			}

			// Bit 29 raises alarm 348. This is separate from bit 21, which only selects the lift
			// or flat status text.
			if ((muck >> 29 & 1) > 0) {
				// 爬车
				addByOnlineState((GViewerApp) app, 348, status, alarms,
						app.getString(StringResourceIds.muck_truck_lift_alarm));
			}

			// The low 18 bits are divided by 1000 and shown with the ton unit. For example, 0x30D4
			// (12500) displays as 12.5, and the 18-bit maximum of 262143 displays as 262.143.
			float weight = (float) ((muck & 0x03FFFF) / 1000.0);

			status.add(app.getString(StringResourceIds.muck_weight_ex) + String.valueOf(weight)
					+ app.getString(StringResourceIds.muck_ton_unit));

		}
	}
}
