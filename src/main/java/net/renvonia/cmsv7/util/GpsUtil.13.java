package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;

/**
 * Gps相关工具类
 */
public class GpsUtil {

    /**
     * Maps a numeric alarm code to a localized description built from string resources of the
     * given Application. Codes that are not listed return an empty string, not null, so callers
     * should check for emptiness rather than for null.
     */
    public static String getAlarmInfo(Application objApp, Integer code) {
        String alarmDesc = "";

        // Switching on an Integer unboxes it, so a null code throws NullPointerException instead
        // of reaching the default branch.
        switch (code) {
            case 2:
                // For codes 2 to 45 (except 16, 17, 35 to 44) the text is the alarm name followed
                // by the alarm_info_start suffix. The matching end codes further down reuse the
                // same name with alarm_info_end, so both sides must be edited together.
                alarmDesc = objApp.getString(R.string.status4AlarmUrgent) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 3:
                alarmDesc = objApp.getString(R.string.alarm_info_vibration_alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            // Codes 3 and 4 produce identical text; both read as a vibration alarm start.
            case 4:
                alarmDesc = objApp.getString(R.string.alarm_info_vibration_alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 5:
                alarmDesc = objApp.getString(R.string.status2VidioShelter) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 6:
                alarmDesc = objApp.getString(R.string.alarm_info_open_alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 7:
                alarmDesc = objApp.getString(R.string.alarm_info_wrong_password) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 8:
                alarmDesc = objApp.getString(R.string.status4IllegalIgnitionOfVehicles) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 9:
                alarmDesc = objApp.getString(R.string.alarm_info_temperator) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 10:
                alarmDesc = objApp.getString(R.string.alarm_info_disk_error) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 11:
                alarmDesc = objApp.getString(R.string.overSpeed) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 12:
                alarmDesc = objApp.getString(R.string.alarm_info_beyond_bounds) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 13:
                alarmDesc = objApp.getString(R.string.alarm_info_door_abnormal) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 14:
                alarmDesc = objApp.getString(R.string.alarm_info_park_too_long) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 15:
                alarmDesc = objApp.getString(R.string.alarm_info_motion) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 16:
                // ACC and online state codes carry no start suffix. Their counterparts are 66
                // (accClose) and 67 (dev_offline), which also have no end suffix.
                alarmDesc = objApp.getString(R.string.accOpen);
                break;
            case 17:
                alarmDesc = objApp.getString(R.string.alarm_info_dev_online);
                break;
            case 18:
                alarmDesc = objApp.getString(R.string.gpsAntennaUnvalid) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 19:
                alarmDesc = objApp.getString(R.string.status1IO1Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 20:
                alarmDesc = objApp.getString(R.string.status1IO2Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 21:
                alarmDesc = objApp.getString(R.string.status1IO3Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 22:
                alarmDesc = objApp.getString(R.string.status1IO4Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 23:
                alarmDesc = objApp.getString(R.string.status1IO5Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 24:
                alarmDesc = objApp.getString(R.string.status1IO6Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 25:
                alarmDesc = objApp.getString(R.string.status1IO7Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 26:
                alarmDesc = objApp.getString(R.string.status1IO8Alarm) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 27:
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 28:
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 29:
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence_over_speed) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 30:
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence_over_speed) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 31:
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence_low_speed) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 32:
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence_low_speed) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 33:
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence_stop) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 34:
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence_stop) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 35:
                // Codes 35 to 38 are single events with no start or end suffix and no paired end
                // code.
                alarmDesc = objApp.getString(R.string.alarm_info_fire);
                break;
            case 36:
                alarmDesc = objApp.getString(R.string.alarm_info_panic);
                break;
            case 37:
                alarmDesc = objApp.getString(R.string.alarm_info_task_finished);
                break;
            case 38:
                alarmDesc = objApp.getString(R.string.alarm_info_image_upload);
                break;
            case 39:
                // Codes 39 and 40 differ only in the disk label placed before the shared
                // diskNoExist text.
                alarmDesc = objApp.getString(R.string.disk1) + objApp.getString(R.string.diskNoExist);
                break;
            case 40:
                alarmDesc = objApp.getString(R.string.disk2) + objApp.getString(R.string.diskNoExist);
                break;
            case 41:
                alarmDesc = objApp.getString(R.string.status3IO9Alarm);
                break;
            case 42:
                alarmDesc = objApp.getString(R.string.status3IO10Alarm);
                break;
            case 43:
                alarmDesc = objApp.getString(R.string.status3IO11Alarm);
                break;
            case 44:
                alarmDesc = objApp.getString(R.string.status3IO12Alarm);
                break;
            case 45:
                alarmDesc = objApp.getString(R.string.gpsUnvalid) + objApp.getString(R.string.alarm_info_start) ;
                break;


            // Code 49 uses the tired-driving name alone, without a start suffix.
            case 49:
                /*疲劳驾驶报警*/
                alarmDesc = objApp.getString(R.string.status4TiredDriving) ;
                break;
            // End codes sit exactly 50 above their start codes, for example 2 to 52, 11 to 61 and
            // 28 to 78. Adding a new start/end pair should keep that offset if senders follow the
            // same scheme.
            case 52:
                /*紧急报警结束*/
                alarmDesc = objApp.getString(R.string.status4AlarmUrgent) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 53:
                /*震动报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_vibration_alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 55:
                /*视频遮挡报警结束*/
                alarmDesc = objApp.getString(R.string.status2VidioShelter) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 56:
                /*开盖报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_open_alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 57:
                /*密码错误结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_wrong_password) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 58:
                /*车辆非法点火结束*/
                alarmDesc = objApp.getString(R.string.status4IllegalIgnitionOfVehicles) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 59:
                /*温度异常结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_temperator) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 60:
                /*硬盘异常结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_disk_error) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 61:
                /*超速报警结束*/
                alarmDesc = objApp.getString(R.string.overSpeed) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 62:
                /*越界报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_beyond_bounds) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 63:
                /*车门行车异常结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_door_abnormal) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 64:
                /*停车时间过长结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_park_too_long) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 65:
                /*移动侦测报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_motion) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 66:
                alarmDesc = objApp.getString(R.string.accClose);
                break;
            case 67:
                alarmDesc = objApp.getString(R.string.alarm_info_dev_offline);
                break;
            case 68:
                /*GPS天线未接或被剪断结束*/
                alarmDesc = objApp.getString(R.string.gpsAntennaUnvalid) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 69:
                /*IO1报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO1Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 70:
                /*IO2报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO2Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 71:
                /*IO3报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO3Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 72:
                /*IO4报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO4Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 73:
                /*IO5报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO5Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 74:
                /*IO6报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO6Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 75:
                /*IO7报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO7Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 76:
                /*IO8报警结束*/
                alarmDesc = objApp.getString(R.string.status1IO8Alarm) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 77:
                /*进入围栏报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 78:
                /*离开围栏报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 79:
                /*进入围栏超速报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence_over_speed) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 80:
                /*离开围栏超速报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence_over_speed) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 81:
                /*进入围栏低速报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence_low_speed) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 82:
                /*离开围栏低速报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence_low_speed) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 83:
                /*进入围栏停车报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_in_fence_stop) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 84:
                /*离开围栏停车报警结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_out_fence_stop) + objApp.getString(R.string.alarm_info_end) ;
                break;
            case 85:
                /*GPS无效结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_gps_invalid) + objApp.getString(R.string.alarm_info_end) ;
                break;
            // Codes 113 and 136 map to single fixed texts without any suffix.
            case 113:
                alarmDesc = objApp.getString(R.string.alarm_info_userdefine_custom);
                break;
            case 136:
                alarmDesc = objApp.getString(R.string.alarm_info_gps_abnormal_platform);
                break;

            // This pair is the exception to the +50 rule: 157 is the start and 158 the end of the
            // same hard-disk temperature alarm.
            case 157:
                /*硬盘过热开始*/
                alarmDesc = objApp.getString(R.string.alarm_info_hdd_high_temperature) + objApp.getString(R.string.alarm_info_start) ;
                break;
            case 158:
                /*硬盘过热结束*/
                alarmDesc = objApp.getString(R.string.alarm_info_hdd_high_temperature) + objApp.getString(R.string.alarm_info_end) ;
                break;
            // Case order inside the switch has no effect, so 153 and 151 may follow 157 and 158
            // without changing results.
            case 153:
                alarmDesc = objApp.getString(R.string.alarm_info_gathering);
                break;
            case 151:
                alarmDesc = objApp.getString(R.string.status1AtNightEx);
                break;
            case 182:
                alarmDesc = objApp.getString(R.string.alarm_info_dev_unlocked);
                break;
            case 183:
                alarmDesc = objApp.getString(R.string.alarm_info_dev_locked);
                break;



            //平台定义告警
            case 200:
                /*超速报警*/
                alarmDesc = objApp.getString(R.string.alarm_info_area_overSpeed_platform);
                // Codes 200 and above are the platform-defined alarms and have no start or end
                // suffix.
                break;
            case 201:
                /*疲劳驾驶预警*/
                alarmDesc =  objApp.getString(R.string.status4AlarmEarlyWarning);
                break;
            case 202:
                alarmDesc =  objApp.getString(R.string.status4GNSSModuleFailure);
                break;
            case 203:
                alarmDesc =  objApp.getString(R.string.status4GNSSAntennaCut);
                break;
            case 204:
                alarmDesc =  objApp.getString(R.string.status4GNSSAntennaShortCircuit);
                break;
            case 205:
                alarmDesc = objApp.getString(R.string.alarm_info_power_undervoltage);
                break;
            case 206:
                alarmDesc = objApp.getString(R.string.alarm_info_power_failure);
                break;
            case 208:
                /*TTS模块发生故障*/
                alarmDesc = objApp.getString(R.string.status4TTSFailure);
                break;
            case 209:
                /*摄像头发生故障*/
                alarmDesc = objApp.getString(R.string.status4CameraFailure);
                break;
            case 210:
                /*当天累计驾驶超时*/
                alarmDesc = objApp.getString(R.string.status4TheDayDrivingOvertime);
                break;
            case 211:
                /*疑似进入出入区域*/
                alarmDesc = objApp.getString(R.string.status4GoinFence);
                break;
            case 212:
                /*疑似进出载货区*/
                alarmDesc = objApp.getString(R.string.status4GoinLoad);
                break;
            case 213:
                /*装货时间过长或装载不足*/
                alarmDesc = objApp.getString(R.string.status4TheLoadInsufficientOrLong);
                break;
            case 214:
                /*偏离规定路径行驶*/
                alarmDesc = objApp.getString(R.string.status4AlarmRouteDeviation);
                break;
            case 215:
                /*车辆VSS故障*/
                alarmDesc = objApp.getString(R.string.status4VehicleVSSFailure);
                break;
            case 216:
                /*车辆异常耗油*/
                alarmDesc = objApp.getString(R.string.status4VehicleAbnormalOil);
                break;
            case 217:
                /*车辆被盗*/
                alarmDesc = objApp.getString(R.string.status4VehicleStolen);
                break;
            case 218:
                /*车辆非法位移*/
                alarmDesc = objApp.getString(R.string.status4IllegalDisplacementOfVehicles);
                break;
            case 220:
                /*禁行客车*/
                alarmDesc = objApp.getString(R.string.status3AlarmForbiddenPassengerCar);
                break;
            case 221:
                /*禁行山区*/
                alarmDesc = objApp.getString(R.string.status3AlarmMountainBan);
                break;
            // Code 300 resolves to the same string as code 200, so the two codes cannot be told
            // apart from the returned text.
            case 300:
                alarmDesc = objApp.getString(R.string.alarm_info_area_overSpeed_platform);
                break;
            case 301:
                alarmDesc = objApp.getString(R.string.alarm_info_time_lowSpeed_platform);
                break;
            case 306:
                alarmDesc = objApp.getString(R.string.alarm_info_fatigue_driver_platform);
                break;
            case 307:
                alarmDesc = objApp.getString(R.string.alarm_info_timeOut_park_platform);
                break;
            case 308:
                alarmDesc = objApp.getString(R.string.alarm_info_key_point_platform);
                break;
            case 309:
                alarmDesc = objApp.getString(R.string.alarm_info_route_overSpeed_platform);
                break;
            case 310:
                alarmDesc = objApp.getString(R.string.alarm_info_route_lowSpeed_platform);
                break;
            case 311:
                alarmDesc = objApp.getString(R.string.alarm_info_road_grade_overSpeed_platform);
                break;

            // Unknown codes fall through here and leave alarmDesc as the initial empty string.
            default:
                break;
        }

        return alarmDesc;
    }


    /**
     * Returns "M" when isGpsOffset is true and "KM" otherwise. The value shown next to this unit
     * must be scaled to match.
     */
    public static String getDistanceUnit(boolean isGpsOffset) {
        if (isGpsOffset) {
            return "M";
        }

        return "KM";
    }

    /**
     * Returns the argument unchanged, so a null distance stays null and no unit conversion happens
     * here.
     */
    public static Integer getDistanceValue(Integer distance) {
        return distance;
    }


    /**
     * Converts degrees to radians, for example 180 becomes π and 90 becomes π/2.
     */
    private static double toRad(double degree) {
        return (degree * Math.PI) / 180.0;
    }

    /**
     * Takes latitude and longitude in degrees and returns the great-circle distance in metres. The
     * value is a whole number held in a double, because Math.round returns a long that is widened
     * on return. Swapping the two points gives the same result, since each difference is squared.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        // Uses 6378137 m, the WGS-84 equatorial radius, as a spherical earth radius. Worked
        // example: two points one degree of latitude apart on the same meridian differ by
        // 0.0174533 rad. sin(0.0087266) squared fed through asin, times 2, gives 0.0174533, and
        // times 6378137 that is 111319.49, which rounds to 111319. A NaN coordinate makes
        // Math.round return 0.
        double radLat1 = toRad(lat1);
        double radLat2 = toRad(lat2);
        // Haversine distance in metres, rounded to whole metres
        return Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin((radLat1 - radLat2) / 2.0d), 2.0d) + ((Math.cos(radLat1) * Math.cos(radLat2)) * Math.pow(Math.sin(((toRad(lng1) - toRad(lng2)) / 2.0d)), 2.0d)))) * 2.0d * 6378137.0d);
    }
}
