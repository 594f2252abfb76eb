package app.alarm;

import static app.res.DrawableIds.*;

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
}
