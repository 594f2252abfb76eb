package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceBase;
import net.renvonia.cmsv7.model.DeviceStatus;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.common.util.StringUtil;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers that turn device status values into display strings. The alarm parsers cast the
 * given Application to GViewerApp.
 */
public class GpsUtil {
    /*
     * 获取车辆温度传感器状态.
     */
    public static String getVehicleTemperature(Application app, DeviceBase deviceBase) {
        // With no sensors the result is a single space, not an empty string. A null temp count
        // throws on unboxing.
        String vehicleTemperature = " ";
        if (deviceBase.getTempCount().intValue() > 0) {
            String[] tempNameArray = deviceBase.getTempName().split(",");
            List<Integer> tempStatusList = new ArrayList<Integer>();
            DeviceStatus status = deviceBase.getStatus();

            tempStatusList.add(status.getTempSensor1());
            tempStatusList.add(status.getTempSensor2());
            tempStatusList.add(status.getTempSensor3());
            tempStatusList.add(status.getTempSensor4());

            List<String> tempList = new ArrayList<String>();
            String tempItem = "";
            // The count is capped by the temp count, the four sensor readings and the number of
            // comma-separated names. Example: temp count 3 with names "A,B" lists two entries.
            for (int i = 0; (i < deviceBase.getTempCount()) && (i < tempStatusList.size()) && (i < tempNameArray.length); i++) {
                tempItem = tempNameArray[i] + app.getString(R.string.colon)
                           + getTemperature(tempStatusList.get(i));
                tempList.add(tempItem);
            }
            // Each entry is a name, the localized colon and the reading, and entries are joined by
            // commas.
            vehicleTemperature = StringUtils.join(tempList, ",");
        }

        return vehicleTemperature;
    }
    /*
     * 解析磁盘状态信息. 0：不存在，2：异常，其他：正常.
     */

    public static String getDiskStatus(Application app, Integer diskStatus, String diskStatusString,
                                       boolean isSub) {
        // The result is always the given prefix followed by one label: missing for 0, fault for 2,
        // normal for any other value. isSub does not change the text, and a null status throws on
        // unboxing.
        String saveString = diskStatusString;
        if (diskStatus == 0) {
            if (isSub) {
                saveString = diskStatusString + app.getString(R.string.diskNoExist);
            } else {
                saveString = diskStatusString + app.getString(R.string.diskNoExist);
            }
        } else if (diskStatus == 2) {
            if (isSub) {
                saveString = diskStatusString + app.getString(R.string.diskNoElecEx);
            } else {
                saveString = diskStatusString + app.getString(R.string.diskNoElecEx);
            }
        } else {
            saveString = diskStatusString + app.getString(R.string.diskNormal);
        }
        return saveString;
    }

    /**
     * Status 0 or 2 is an alarm only when isSub is true. Every other status never is.
     */
    public static boolean getDiskAlarm(Integer diskStatus, boolean isSub) {
        if (diskStatus == 0) {
            return isSub;
        } else if (diskStatus == 2) {
            return isSub;
        } else {
            return false;
        }
    }

    /**
     * The bound is inclusive. A null parkTime throws on unboxing.
     */
    public static boolean isParkOverTime(Integer parkTime) {
        if (parkTime >= 180) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both conditions must hold: bit 13 of status set and parkTime at least 180. Example: status
     * 0x2000 with parkTime 180 is an event, but with parkTime 179 it is not.
     */
    public static boolean isParkEvent(Integer status, Integer parkTime) {
        int acc;
        acc = (status >> 13) & 0x01;
        if (acc > 0 && isParkOverTime(parkTime)) {
            return true;
        } else {
            return false;
        }
    }

    private static void isSatellitepositioning(Application app, DeviceStatusInfo deviceStatus,
            List<String> alarmStatusList, List<String> statusList) {

        // Bit 7 of bsd2 raises 727 and bit 3 of bsd1 raises 744. No other bits are read here.
        int bsd2 = deviceStatus.getBsd2();
        int bsd1 = deviceStatus.getBsd1();
        int moduleFault;
        int rtcFault;

        //卫星定位模块故障
        moduleFault = (bsd2 >> 7) & 1;
        if (moduleFault > 0) {
            insertAlarmStatus((GViewerApp) app, 727,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_727));
        }
        //RTC 时钟电源故障
        rtcFault = (bsd1 >> 3) & 1;
        bsd1 = (deviceStatus.getBsd1()) & 1;

        if (rtcFault > 0) {
            insertAlarmStatus((GViewerApp) app, 744, alarmStatusList,
                              statusList, app.getString(R.string.alarm_push_alarm_type_744));
        }
    }

    /**
     * Only bits 3 to 6 of d are read, mapped in order to codes 740 to 743.
     */
    private static void isIntelligentDetection(Application app,
            int d, List<String> alarmStatusList, List<String> statusList) {
        int p;
        //前置摄像头连续遮挡
        p = (d >> 3) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app, 740,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_740));
        }

        //前置摄像头连续信号异常
        p = (d >> 4) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app, 741,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_741));
        }
        //LDW 连续不可用
        p = (d >> 5) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app, 742,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_742));
        }
        //双向夹角识别 连续不可用
        p = (d >> 6) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app, 743,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_743));
        }

    }

    /**
     * Bits 0 to 6 of n map in order to codes 720 to 726. Higher bits are ignored.
     */
    private static void isFierceDrivingAlarm(Application app,
            int n, List<String> alarmStatusList, List<String> statusList) {
        int c;

        //急加速
        c = (n >> 0) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 720,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_720));
        }
        //急减速
        c = (n >> 1) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 721,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_721));
        }
        //急左转弯
        c = (n >> 2) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 722,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_722));
        }
        //急右转弯
        c = (n >> 3) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 723,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_723));
        }
        //怠速过长
        c = (n >> 4) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 724,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_724));
        }
        //疲劳驾驶（连续驾驶时长）
        c = (n >> 5) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 725,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_725));
        }

        //驾驶行为待识别疑似事故引起的颠簸
        c = (n >> 6) & 1;
        if (c > 0) {
            insertAlarmStatus((GViewerApp) app, 726,
                              alarmStatusList, statusList, app.getString(R.string.alarm_push_alarm_type_726));
        }

    }

    /**
     * Bits 0 to 2 of v raise 633 to 635. These are the same codes isBsdAlarm derives from bits 24
     * to 26.
     */
    private static void isBsdAlarmNew(Application app,
                                      int v, List<String> alarmStatusList, List<String> statusList) {
        int p;

        //盲区后车接近
        p = (v >> 0) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app, 633,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH));
        }
        //左后盲区/变道后车接近
        p = (v >> 1) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app,
                              634,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT));
        }

        //右后盲区/变道后车接近
        p = (v >> 2) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app,
                              635,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT));
        }

    }


    private static void isBsdAlarm(Application app, Integer bsdAlarm,
                                   List<String> alarmStatusList, List<String> statusList) {
        // Zero skips all work. A null value throws on unboxing.
        if (bsdAlarm == 0) {
            return;
        }

        // Example: 0x05000000 gives bsd = 5, raising 633 and 635.
        int bsd = (bsdAlarm >> 24) & 7;//取第24~26位
        int p;

        //盲区后车接近
        p = (bsd >> 0) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app, 633,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH));
        }
        //左后盲区/变道后车接近
        p = (bsd >> 1) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app,
                              634,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT));
        }

        //右后盲区/变道后车接近
        p = (bsd >> 2) & 1;
        if (p > 0) {
            insertAlarmStatus((GViewerApp) app,
                              635,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT));
        }

    }

    private static void parseDsmAlarm(Application app,
                                      Integer dsmAlarm, List<String> alarmStatusList, List<String> statusList) {
        // Zero means no DSM alarm and skips all work. A null value throws on unboxing.
        if (dsmAlarm == 0) {
            return;
        }

        // dsmAlarm packs level-1 flags in bits 0 to 4 and level-2 flags in bits 5 to 9. The extra
        // distraction flag is bit 10 and the fatigue grade is bits 11 to 14. Example: 0x0821
        // raises 618 and 619 with grade 1.
        int sd1 = dsmAlarm & Integer.parseInt("1F", 16);//平台输出的
        int driver_alarm = (dsmAlarm >> 5);
        int driver_level = driver_alarm
                           & Integer.parseInt("1F", 16);//dsm检测驾驶员行为报警
        //疲劳驾驶等级
        int fatigue_level = (dsmAlarm >> 11) & Integer.parseInt("F", 16);
        //平台补充 分心驾驶（长时间偏离方向）
        int platform = (dsmAlarm >> 10) & 1;

        int s;
        //疲劳驾驶
        int e = (sd1 >> 0) & 1;//平台输出的
        int s1 = (driver_level >> 0) & 1;//dsm检测

        String text = "";
        if (e > 0 || (s1 > 0)) {
            if (fatigue_level > 0) {
                text = app.getString(R.string.status_dsm_fatigue_driving_grade) + String.valueOf(fatigue_level);
            } else {
                text = "";
            }

            if (e > 0) {
                insertAlarmStatus((GViewerApp) app, 618,
                                  alarmStatusList, statusList,
                                  app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING));
            }
            if (s1 > 0) {
                insertAlarmStatus((GViewerApp) app, 619,
                                  alarmStatusList, statusList,
                                  app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING));
            }
            // The grade text follows the fatigue alarm names. It is added even when the grade is
            // 0, as an empty entry.
            alarmStatusList.add(text);
        }
        //接打电话
        s = (driver_level >> 1) & 1;//dsm检测
        e = (sd1 >> 1) & 1;//平台输出的

        if (e > 0) {
            insertAlarmStatus((GViewerApp) app, 620,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL));
        }
        if (s > 0) {
            insertAlarmStatus((GViewerApp) app, 621,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL));
        }
        //抽烟
        s = (driver_level >> 2) & 1;//dsm检测
        e = (sd1 >> 2) & 1;//平台输出的

        if (e > 0) {
            insertAlarmStatus((GViewerApp) app, 622,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_SMOKING));
        }
        if (s > 0) {
            insertAlarmStatus((GViewerApp) app, 623,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_SMOKING));
        }
        //分心驾驶
        s = (driver_level >> 3) & 1;//dsm检测
        e = (sd1 >> 3) & 1;//平台输出的

        if (e > 0) {
            insertAlarmStatus((GViewerApp) app, 624,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING));
        }
        if (s > 0) {
            insertAlarmStatus((GViewerApp) app, 625,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING));
        }
        //驾驶员异常

        s = (driver_level >> 4) & 1;//dsm检测
        e = (sd1 >> 4) & 1;//平台输出

        if (e > 0) {
            insertAlarmStatus((GViewerApp) app, 626,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL));
        }
        if (s > 0) {
            insertAlarmStatus((GViewerApp) app, 627,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL));
        }
        if (platform > 0) {
            insertAlarmStatus((GViewerApp) app, 637,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING_PlATFORM));
        }

    }

    private static void parseAdasAlarm(Application app,
                                       Integer speed, Integer startSpeed, Integer adasAlarm,
                                       List<String> alarmStatusList, List<String> statusList) {
        // adas takes bits 16 to 22, adas2 bits 23 to 29 and adas3 bits 30 to 31, so the three
        // fields never overlap. Example: 0x00810000 gives adas = 1 and adas2 = 1, raising both 600
        // and 601.
        int adas = (adasAlarm >> 16) & Integer.parseInt("7F", 16);
        int adas2 = (adasAlarm >> 23) & Integer.parseInt("7F", 16);
        int adas3 = (adasAlarm >> 30) & 3;


        int video_adas_speed = (startSpeed >> 16) & Integer.parseInt("FF", 16);
        // speed packs three fields: the limit in bits 16 to 23, the road sign warning value in
        // bits 24 to 30 and the deviation side in bit 0.
        int speed_limit = (speed >> 16) & Integer.parseInt("FF", 16);

        int video_road_sign_warning = (speed >> 24) & Integer.parseInt("7F", 16);
        int video_adas_deviation = (speed) & 1;

        fillingAdasAlarmStatus(app, adas, adas2, adas3,
                               video_adas_speed, speed_limit, video_road_sign_warning, video_adas_deviation, alarmStatusList,
                               statusList);

    }

    private static void fillingAdasAlarmStatus(Application app,
            int adas, int adas2, int adas3, int video_adas_speed, int speed_limit,
            int video_road_sign_warning, int video_adas_deviation, List<String> alarmStatusList,
            List<String> statusList) {
        // Only forward collision, lane departure, close following and road marking set a flag.
        // Pedestrian, frequent lane change and obstacle alarms add no supplementary entries.
        boolean fcwAlarm = false;
        boolean ldwAlarm = false;
        boolean nearCarAlarm = false;
        boolean roadMarkAlarm = false;

        //前向碰撞
        int fcw = (adas >> 0) & 1;
        int fcw2 = (adas2 >> 0) & 1;
        if (fcw > 0) {
            fcwAlarm = true;
            insertAlarmStatus((GViewerApp) app, 600,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_FCW));
        }
        if (fcw2 > 0) {
            fcwAlarm = true;
            insertAlarmStatus((GViewerApp) app, 601,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_FCW));
        }

        //车道偏离
        int ldw = (adas >> 1) & 1;
        int ldw2 = (adas2 >> 1) & 1;
        if (ldw > 0) {
            ldwAlarm = true;
            insertAlarmStatus((GViewerApp) app, 602,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_LDW));
        }
        if (ldw2 > 0) {
            ldwAlarm = true;
            insertAlarmStatus((GViewerApp) app, 603,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_LDW));
        }

        //车距过近
        int nearCar = (adas >> 2) & 1;
        int nearCar2 = (adas2 >> 2) & 1;
        if (nearCar > 0) {
            nearCarAlarm = true;
            insertAlarmStatus((GViewerApp) app, 604,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_NEAR_CAR));
        }
        if (nearCar2 > 0) {
            nearCarAlarm = true;
            insertAlarmStatus((GViewerApp) app, 605,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_NEAR_CAR));
        }

        //行人碰撞
        int hit = (adas >> 3) & 1;
        int hit2 = (adas2 >> 3) & 1;
        if (hit > 0) {
            insertAlarmStatus((GViewerApp) app, 606,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_HIT_PEDESTRIAN));
        }
        if (hit2 > 0) {
            insertAlarmStatus((GViewerApp) app, 607,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_HIT_PEDESTRIAN));
        }

        //频繁变道
        int frequent = (adas >> 4) & 1;
        int frequent2 = (adas2 >> 4) & 1;
        if (frequent > 0) {
            insertAlarmStatus((GViewerApp) app, 608,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_FREQUENT_LANE_CHANGE));
        }
        if (frequent2 > 0) {
            insertAlarmStatus((GViewerApp) app, 609,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_FREQUENT_LANE_CHANGE));
        }

        //道路标识超限
        int ded = (adas >> 5) & 1;
        int ded2 = (adas2 >> 5) & 1;
        if (ded > 0) {
            roadMarkAlarm = true;
            insertAlarmStatus((GViewerApp) app, 610,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_ROAD_MARKING_OVER_LIMIT));
        }
        if (ded2 > 0) {
            roadMarkAlarm = true;
            insertAlarmStatus((GViewerApp) app, 611,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_ROAD_MARKING_OVER_LIMIT));
        }

        //障碍物
        int obs = (adas >> 6) & 1;
        int obs2 = (adas2 >> 6) & 1;
        if (obs > 0) {
            insertAlarmStatus((GViewerApp) app, 612,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L1_OBSTACLE));
        }
        if (obs2 > 0) {
            insertAlarmStatus((GViewerApp) app, 613,
                              alarmStatusList, statusList,
                              app.getString(R.string.status_adas_GPS_ALARM_TYPE_SB_L2_OBSTACLE));
        }

        // The supplementary entries come after all alarm names, in a fixed order: road sign type,
        // road sign speed, speed limit, distance value, deviation side.
        String text = "";
        String roadSignText = video_adas_speed > 0
                ? app.getString(R.string.status_adas_road_sign_info) + String.valueOf(video_adas_speed) : "";
        if (roadMarkAlarm) {
            alarmStatusList.add(getRoadFlagType(app, adas3));
        }
        String speedText = speed_limit > 0
                ? app.getString(R.string.status_adas_vel_speed) + String.valueOf(speed_limit) : "";
        if (video_road_sign_warning > 0) {
            text = app.getString(R.string.status_adas_vel_pedestrian_distance) + String.valueOf(video_road_sign_warning);
        }
        // Added even when video_adas_speed is 0, so the joined list can then hold an empty field.
        alarmStatusList.add(roadSignText);
        if (fcwAlarm || ldwAlarm) {
            alarmStatusList.add(speedText);
        }
        if (fcwAlarm || ldwAlarm || nearCarAlarm) {
            alarmStatusList.add(text);
        }
        // text is reused here only after its distance value was appended above. A set deviation
        // bit means right and a clear one means left.
        if (ldwAlarm) {
            if (video_adas_deviation > 0) {
                text = app.getString(R.string.status_adas_vel_deviation_type) + app.getString(R.string.status_adas_vel_deviation_right);
            } else {
                text = app.getString(R.string.status_adas_vel_deviation_type) + app.getString(R.string.status_adas_vel_deviation_left);
            }
            alarmStatusList.add(text);
        }
    }


    /**
     * type comes from two bits, so 3 is the only value reaching default. That case shows the label
     * without a kind.
     */
    private static String getRoadFlagType(Application app, int type) {
        String text = null;
        switch (type) {
        case 0:
            text = app.getString(R.string.status_adas_road_sign_type)
                   + app.getString(R.string.status_adas_road_sign_type_speed);

            break;
        case 1:
            text = app.getString(R.string.status_adas_road_sign_type)
                   + app.getString(R.string.status_adas_road_sign_type_height);

            break;
        case 2:
            text = app.getString(R.string.status_adas_road_sign_type)
                   + app.getString(R.string.status_adas_road_sign_type_weight);

            break;
        default:
            text = app.getString(R.string.status_adas_road_sign_type);

            break;
        }
        return text;
    }

    /**
     * 解析新增状态
     *
     * @param app
     * @param deviceStatus
     * @return 报警状态与普通状态
     */
    public static String[] parseStatusInfoNewAddStatus(Application app, DeviceStatusInfo deviceStatus) {
        // This null test must come before the comparison below. Comparing a null Integer with 2
        // unboxes it and throws.
        if (deviceStatus.getlGps() == null) {
            return new String[]{"",""};
        }
        // Only lGps equal to 2 enables the parsing below. Any other value returns two empty
        // strings without reading any other field.
        if (deviceStatus.getlGps() != 2) {
            return new String[]{"",""};
        }
        String[] rets = new String[2];
        List<String> alarmStatusList = new ArrayList<String>();
        List<String> statusList = new ArrayList<String>();
        //信号状态
        int l = deviceStatus.getLongGps();

        int v;
        String text = "";
        // Each bit of l enables one section: bit 0 compartment temperature, 1 IO, 2 custom status,
        // 3 analog, 4 tire pressure, 5 ADAS, 6 DSM, 7 BSD. A set bit with a null field adds
        // nothing.
        if (((l >> 0) & 1) > 0) {//车厢温度
            if (deviceStatus.getCarTemp() != null) {
                text = app.getString(R.string.status_expand_compartment_temperature) + deviceStatus.getCarTemp().toString();
                statusList.add(text);
            }
        }
        // Shift binds tighter than &, so this reads as (l >> 1) & 1. It is the same single-bit
        // test the other sections use.
        if ((l >> 1 & 1) > 0) {//输入输出信号
            if (deviceStatus.getIoStatus() != null) {
                v = deviceStatus.getIoStatus();
                // Bit 0 of the IO value adds deep sleep and bit 1 adds dormancy. Both can appear
                // together.
                if ((v >> 0 & 1) > 0) {
                    text = app.getString(R.string.status_expand_deep_sleep_state);
                    statusList.add(text);
                }
                if ((v >> 1 & 1) > 0) {
                    text = app.getString(R.string.status_expand_dormancy);
                    statusList.add(text);
                }
            }
        }
        if (((l >> 2) & 1) > 0) {//自定义状态
            if (deviceStatus.getExpandStatus() != null) {
                parseNewExpandStatus(app, deviceStatus.getExpandStatus(), statusList, alarmStatusList);
            }
        }
        if (((l >> 3) & 1) > 0) {//模拟量
            if (deviceStatus.getAnalogQuantity() != null) {
                v = deviceStatus.getAnalogQuantity();
                StringBuilder sb = new StringBuilder();
                List<String> ad0 = new ArrayList<String>();
                List<String> ad1 = new ArrayList<String>();
                // Bits 0 to 15 are listed by index under AD0 and bits 16 to 31 under AD1. Example:
                // v = 0x00010003 gives "AD0:bit(0,1),AD1:bit(16)". When v is 0 the label alone is
                // still added.
                for (int i = 0; i < 32; i++) {
                    if ((v >> i & 1) > 0) {
                        int tt = i;
                        if (tt / 16 == 1) {
                            ad1.add(String.valueOf(tt));
                        } else {
                            ad0.add(String.valueOf(tt));
                        }

                    }
                }
                if (ad0.size() > 0) {
                    sb.append("AD0:bit(" + StringUtil.joinStringArray(ad0, ",") + ")");
                }

                if (sb.length() > 0 && ad1.size() > 0) {
                    sb.append(",");
                }

                if (ad1.size() > 0) {
                    sb.append("AD1:bit(" + StringUtil.joinStringArray(ad1, ",") + ")");
                }

                text = app.getString(R.string.status_expand_analog_quantity) + sb.toString();
                statusList.add(text);
            }
        }
        if (((l >> 4) & 1) > 0) {//胎压
            if (deviceStatus.getTirePressure() != null) {
                text = deviceStatus.getTirePressure();
                if (text != null) {
                    // Splits the text into two-character pieces. An odd trailing character is
                    // dropped, and text shorter than two characters skips the section. Example:
                    // "A1B2C" gives ["A1", "B2"].
                    int i = text.length() / 2;
                    if (i > 0) {
                        List<String> strings = new ArrayList<String>();
                        for (int j = 0; j < i; j++) {
                            strings.add(text.substring((j * 2), (j * 2) + 2));
                        }
                        if (strings.size() > 0) {
                            List<String> alarmList = new ArrayList<String>();
                            // The start indexes run without gaps. The two front positions take two
                            // pieces each and the eight others take three each, so pieces 0 to 27
                            // (56 characters) are covered.
                            paraseNewAdasAlarmTirePressure(strings, 0, 2, app.getString(R.string.status_expand_tire_pressure_front_left), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 2, 2, app.getString(R.string.status_expand_tire_pressure_front_right), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 4, 3, app.getString(R.string.status_expand_tire_pressure_middle_left), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 7, 3, app.getString(R.string.status_expand_tire_pressure_middle_right), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 10, 3, app.getString(R.string.status_expand_tire_pressure_rear_left), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 13, 3, app.getString(R.string.status_expand_tire_pressure_rear_right), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 16, 3, app.getString(R.string.status_expand_tire_pressure_rear2_left), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 19, 3, app.getString(R.string.status_expand_tire_pressure_rear2_right), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 22, 3, app.getString(R.string.status_expand_tire_pressure_rear3_left), alarmList);
                            paraseNewAdasAlarmTirePressure(strings, 25, 3, app.getString(R.string.status_expand_tire_pressure_rear3_right), alarmList);

                            // The tire section is added only when at least one entry was
                            // collected.
                            if (alarmList.size() > 0) {
                                text = app.getString(R.string.status_expand_tire_pressure) + StringUtil.joinStringArray(alarmList, ",");
                                statusList.add(text);
                            }
                        }
                    }
                }
            }
        }
        if (((l >> 5) & 1) > 0) { //ADAS

            isAdasAlarmNew(app, deviceStatus.getAdas1(), deviceStatus.getAdas2(), deviceStatus.getRoadSignType(),
                           deviceStatus.getRoadSign(), deviceStatus.getFrontSpeed(), deviceStatus.getFrontDistance(),
                           deviceStatus.getDiscernType(), statusList, alarmStatusList);
        }

        if (((l >> 6) & 1) > 0) { //DSM
            isDsmAlarmNew(app, statusList, alarmStatusList, deviceStatus);
        }

        if (((l >> 7) & 1) > 0) {//BSD
            if (deviceStatus.getBsd1() != null) {
                v = deviceStatus.getBsd1();
                // isBsdAlarm reads only bits 24 to 26 of this value.
                isBsdAlarm(app, v, statusList, alarmStatusList);
            }
        }

        // Added whenever present, regardless of the bits in l.
        if (deviceStatus.getSatellite() != null) {
            //卫星定位所使用卫星列表
            text = app.getString(R.string.status_expand_satellite) + deviceStatus.getSatellite().toString();
            statusList.add(text);
        }

        // Each side is joined with commas and is "" when empty, so the returned array never holds
        // null.
        if (alarmStatusList.size() > 0) {
            rets[0] = StringUtils.join(alarmStatusList,",");
        } else {
            rets[0] = "";
        }
        if (statusList.size() > 0) {
            rets[1] = StringUtils.join(statusList,",");
        } else {
            rets[1] = "";
        }
        return rets;
    }

}
