package app.alarm;

import android.app.Application;
import java.util.ArrayList;

import app.common.StringUtils2;
import app.res.StringResourceIds;
import app.text.StringBuilderUtil;
import app.util.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import org.apache.commons.lang.StringUtils;

public abstract class AlarmDecoder {
    public static final int[][] alarmCodes;
    public static final int[][] alarmCodes2;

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
        ArrayList arrayList = new ArrayList();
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
                    String str2 = (String) statusList.get(pressureStartIndex.intValue() + index);
                    if (!str2.equalsIgnoreCase("FF")) {
                        // numbered labels only when more than one value is present
                        String label = nonEmptyCount == 1 ? pressureName
                                : android.support.v4.media.a_2.r(pressureName, "").append(index + 1).toString();
                        // Labels are numbered by slot position and not by how many values are
                        // present. For example, filled slots 0 and 2 give name1 and name3. The
                        // value is hex, so "1E" shows as 30Pa.
                        arrayList.add(android.support.v4.media.a_2.r(label, ": ")
                                .append(Integer.parseInt(str2, 16)).append("Pa").toString());
                    }
                }
            }
        }
        if (arrayList.size() > 0) {
            resultList.add(StringUtils2.join(",", arrayList));
        }
    }

    public static void addNetworkStatus(Application context, int status, ArrayList arrayList, ArrayList arrayList2) {
        // Bits 10 to 12 hold a level from 0 to 7. Levels 1 and 2 share the same text. Only level 6
        // goes to the second list.
        int netLevel = (status >> 10) & 7;
        if (netLevel == 0) {
            arrayList.add(context.getString(StringResourceIds.netSimNoExist));
          return;
        }
        if (netLevel == 1) {
            arrayList.add(context.getString(StringResourceIds.netPoor));
          return;
        }
        if (netLevel == 2) {
            arrayList.add(context.getString(StringResourceIds.netPoor));
          return;
        }
        if (netLevel == 3) {
            arrayList.add(context.getString(StringResourceIds.netNormal));
          return;
        }
        if (netLevel == 4) {
            arrayList.add(context.getString(StringResourceIds.netGood));
          return;
        }
        if (netLevel == 5) {
            arrayList.add(context.getString(StringResourceIds.netExcellent));
          return;
        }
        if (netLevel == 6) {
            arrayList2.add(context.getString(StringResourceIds.netNoExistEx));
          return;
        } else if (netLevel == 7) {
            arrayList.add(context.getString(StringResourceIds.netCloseEx));
            return;
        }
    }

    public static void addBreathingStatus(Application context, ArrayList normalList, ArrayList alarmList, DeviceStatusInfo deviceStatusInfo, VehicleInfo vehicleInfo) {
        GViewerApp gViewerApp = (GViewerApp) context;
        if (!vehicleInfo.hasBodySupport() || !gViewerApp.containsUserId("bodySensor")) {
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

    public static void addVideoLossStatus(Application context, int lossFlags, ArrayList arrayList, int channelCount) {
        for (int channel = 0; channel < channelCount; channel++) {
            // Bit n stands for channel n+1. Channels above 8 have no text and add nothing.
            if (((lossFlags >> channel) & 1) > 0) {
                switch (channel) {
                    case 0:
                        arrayList.add(context.getString(StringResourceIds.status3Channel1VideoLossStatus));
                        break;
                    case 1:
                        arrayList.add(context.getString(StringResourceIds.status3Channel2VideoLossStatus));
                        break;
                    case 2:
                        arrayList.add(context.getString(StringResourceIds.status3Channel3VideoLossStatus));
                        break;
                    case 3:
                        arrayList.add(context.getString(StringResourceIds.status3Channel4VideoLossStatus));
                        break;
                    case 4:
                        arrayList.add(context.getString(StringResourceIds.status3Channel5VideoLossStatus));
                        break;
                    case 5:
                        arrayList.add(context.getString(StringResourceIds.status3Channel6VideoLossStatus));
                        break;
                    case 6:
                        arrayList.add(context.getString(StringResourceIds.status3Channel7VideoLossStatus));
                        break;
                    case 7:
                        arrayList.add(context.getString(StringResourceIds.status3Channel8VideoLossStatus));
                        break;
                }
            }
        }
    }

    public static void addSensorStatus(Application context, ArrayList normalList, DeviceStatusInfo deviceStatusInfo) {
        String str;
        // Sensor text appears only when the low byte of the extra flag is 5.
        int extraType = TimeUtils.toIntegerValue(deviceStatusInfo.getExtraFlag()).intValue() & 255;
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
                int speed = (speedHigh << 3) + speedLow;
                deviceStatusInfo.getStatus1();
                String hrSpeed =formatSpeedWithUnit((GViewerApp) context, Integer.valueOf(speed));
                normalList.add(context.getString(StringResourceIds.OBDSpeed)+":"+hrSpeed);
            }

            // Gear 0 is neutral, 1 to 9 are numbered, 10 is reverse and 11 is parking. Any other
            // value adds no gear line.
            if (gear == 0) {
                str = context.getString(StringResourceIds.neutral);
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
                str = gearStatus;
            }

            if (!str.isEmpty()){
                normalList.add(context.getString(StringResourceIds.gearStatus) +":"+str);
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
        String str = "";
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
                        String str2 = "";
                        for (int index = 0; index < 12; index++) {
                            String str3 = list.get(index);
                            str2 = StringBuilderUtil.builderOf(str2).append(TimeUtils.formatHexByte(str3)).toString();
                        }
                        normalList.add(context.getString(StringResourceIds.lock_id) + ":" + str2);
                    }
                    if (list.size() >= 27) {
                        for (int index = 12; index < 24; index++) {
                            String str4 = list.get(index);
                            str = StringBuilderUtil.builderOf(str).append(TimeUtils.formatHexByte(str4)).toString();
                        }
                        // Bytes 26 and 27 form a little-endian status word with byte 27 as the
                        // high byte, and bit 5 set means unlocked. For example, byte 27 "00" and
                        // byte 26 "20" give 0x0020, which has bit 5 set.
                        if (((Integer.valueOf(list.get(27) + list.get(26), 16).intValue() >> 5) & 1) > 0) {
                            // A swipe number starting with ten F digits counts as absent, so only
                            // the unlock text is shown.
                            if (!str.startsWith("FFFFFFFFFF")) {
                                normalList.add(context.getString(StringResourceIds.unlock) + "(" + context.getString(StringResourceIds.driver_swipe_number) + ":" + str + ")");
                            } else {
                                normalList.add(context.getString(StringResourceIds.unlock));
                            }
                        } else {
                            normalList.add(context.getString(StringResourceIds.lock));
                        }
                    }
                    if (list.size() >= 25) {
                        String str5 = Integer.valueOf(list.get(24), 16).intValue() + "%";
                        normalList.add(context.getString(StringResourceIds.electric) + ":" + str5);
                    }
                }
            }
        }
    }

    public static void addTaxiCameraStatus(int channel, Application context, int cameraStatus, ArrayList arrayList) {
        // Status 0 adds nothing, so the normal text below is never reached. Values above 3 add
        // nothing either.
        if (cameraStatus != 0) {
            ArrayList arrayList2 = new ArrayList();
            if (cameraStatus == 0) {
                arrayList2.add(context.getString(StringResourceIds.terminal_use_normal));
            }
            if (cameraStatus == 1) {
                arrayList2.add(context.getString(StringResourceIds.taxi_camera_status_disconnect));
            }
            if (cameraStatus == 2) {
                arrayList2.add(context.getString(StringResourceIds.taxi_camera_status_lost));
            }
            if (cameraStatus == 3) {
                arrayList2.add(context.getString(StringResourceIds.taxi_camera_status_occlusion));
            }
            if (arrayList2.size() > 0) {
                arrayList.add("CH" + channel + context.getString(StringResourceIds.taxi_camera_status) + StringUtils2.join(",", arrayList2));
            }
        }
    }
}
