package app.alarm;

import android.app.Application;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.AppResources;
import app.text.StringBuilderUtil;
import common.StringUtils2;
import convert.TimeUtils;
import helper.LogUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DiskInfoBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import org.apache.commons.lang.StringUtils;

public abstract class AlarmDecoder {
    public static final int[][] alarmCodes;
    public static final int[][] alarmCodes2;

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
        // Stops at whichever is smaller, the configured count or the values read: 4 normally, 6 in
        // the extended layout.
        for (int i = 0; i < sensorCount.intValue() && i < sensorValues.size(); i++) {
            List<String> defParts = StringUtils2.splitToList("\\|", sensorDefs[i]);
            // Skips definitions with an empty type, and skips every sensor when the first
            // definition is empty.
            if (defParts != null && defParts.size() != 0 && !defParts.get(0).isEmpty() && !sensorDefs[0].isEmpty()) {
                int sensorType = Integer.parseInt(defParts.get(0));
                String sensorName = defParts.size() > 1 ? defParts.get(1) : "";
                Integer sensorValue = sensorValues.get(i);
                StringBuilder sb = StringBuilderUtil.newBuilder(sensorName);
                String line = LogUtil.appendString(actx, AppResources.StringResourceIds.colon, sb);
                // Type picks the unit: 0 is °C, 1 and 2 are %, 3 oil, 4 distance, 5 volts, 6
                // mg/m³, 8 raw %; any other type adds nothing.
                if (sensorType == 0) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append("°C").toString());
                } else if (sensorType == 1 || sensorType == 2) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append("%").toString());
                } else if (sensorType == 3) {
                    sensorParts.add(StringBuilderUtil.newBuilder(line).append(formatTenths(sensorValue)).append(actx.getString(AppResources.StringResourceIds.adapter_oil_unit)).toString());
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
                diskInfoBean.info = android.support.v4.media.a_2.r(disk, "(").append(actx.getString(AppResources.StringResourceIds.diskNoExist)).append(")").toString();
                diskInfoBean.isAlarm = true;
            } else {
                diskInfoBean.info = android.support.v4.media.a_2.r(disk, "(").append(actx.getString(AppResources.StringResourceIds.diskNoExist)).append(")").toString();
            }
        } else if (diskStatus.intValue() == 2) {
            diskInfoBean.info = android.support.v4.media.a_2.r(disk, "(").append(actx.getString(AppResources.StringResourceIds.monitor_diskNormal)).append(")").toString();
            diskInfoBean.isAlarm = true;
        } else {
            diskInfoBean.info = android.support.v4.media.a_2.r(disk, "(").append(actx.getString(AppResources.StringResourceIds.monitor_diskNormal)).append(")").toString();
        }
        return diskInfoBean;
    }

    public static String buildDiskStatus(Application actx, Integer num, String disk) {
        String diskStatusText = "";
        // 2 gives the no-power text and 1 the normal text; every other status gives an empty
        // string.
        if (num.intValue() == 2) {
            StringBuilder sb = StringBuilderUtil.newBuilder(disk);
            return LogUtil.appendString(actx, AppResources.StringResourceIds.diskNoElecEx, sb);
        } else if (num.intValue() != 1) {
            return diskStatusText;
        } else {
            StringBuilder sb = StringBuilderUtil.newBuilder(disk);
            return LogUtil.appendString(actx, AppResources.StringResourceIds.diskNormal, sb);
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
}
