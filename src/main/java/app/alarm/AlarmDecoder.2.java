package app.alarm;

import app.res.DrawableIds;
import com.google.code.microlog4android.LoggerFactory;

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
public abstract class AlarmDecoder {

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
            {DrawableIds.device_17_offline_1, DrawableIds.device_18_offline_2, DrawableIds.device_18_offline_3, DrawableIds.device_18_offline_4, DrawableIds.device_18_offline_5, DrawableIds.device_18_offline_6, DrawableIds.device_18_offline_7, DrawableIds.device_18_offline_8},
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

}
