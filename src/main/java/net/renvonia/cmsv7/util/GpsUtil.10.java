package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.common.util.StringUtil;

public class GpsUtil {

    /**
     * Builds a 32-bit muck-truck word from the low 16 bits of tempSensor4 (high half) and
     * tempSensor3 (low half), then splits it into status lines and alarms. Bits 22–28 are the load
     * percent, bit 21 lift, 20 cover open, 19 overload alarm, 18 cover alarm, 29 lift alarm, and
     * 0–17 the weight. Nothing is added when both sensors are null. The app must be a GViewerApp
     * when an alarm bit is set.
     */
    public static void getMuckTruckInfo(Application app, DeviceStatusInfo info, List<String> statusList, List<String> warnList) {
        Integer muckTruckStatus = null;
        if (info.getTempSensor4() != null) {
            // tempSensor4 0x1234 and tempSensor3 0x5678 give 0x12345678. Shifting into bit 31 can
            // make the word negative, but the masks below still isolate each field.
            muckTruckStatus = ((info.getTempSensor4() & 0x0000FFFF) << 16);
        }
        if (info.getTempSensor3() != null) {
            muckTruckStatus = muckTruckStatus + (info.getTempSensor3() & 0x0000FFFF);
        }
        if (muckTruckStatus != null) {
            // Seven bits, so the percent ranges from 0 to 127, and 0 adds no line. Word 0x19000000
            // gives 100.
            int percent = (muckTruckStatus >> 22) & 0x7F;
            if (percent > 0) {
                statusList.add(app.getString(R.string.muck_load_percent) + percent + "%");
            }
            // Exactly one of lift or flat is always added, and below, exactly one of open or
            // cover.
            if (((muckTruckStatus >> 21) & 0x01) > 0) {
                statusList.add(app.getString(R.string.muck_lift));  //举升
            } else {
                statusList.add(app.getString(R.string.lay_flat));   //放平
            }
            if (((muckTruckStatus >> 20) & 0x01) > 0) {
                statusList.add(app.getString(R.string.muck_open));  //打开
            } else {
                statusList.add(app.getString(R.string.muck_cover)); //盖上
            }
            if (((muckTruckStatus >> 19) & 0x01) > 0) {
                insertAlarmStatus((GViewerApp) app, 332, statusList, warnList, app.getString(R.string.muck_truck_overload));   //报警:渣土车超载
            }
            if (((muckTruckStatus >> 18) & 0x01) > 0) {
                insertAlarmStatus((GViewerApp) app, 333, statusList, warnList, app.getString(R.string.muck_truck_cover)); //报警:渣土车在运输途中未完全盖好
            }
            if (((muckTruckStatus >> 29) & 0x01) > 0) {
                insertAlarmStatus((GViewerApp) app, 348, statusList, warnList, app.getString(R.string.muck_truck_lift_alarm)); //报警:渣土车行驶过程中车厢未放平
            }
            // The weight is bits 0–17, shown divided by 1000 in the ton unit: 0xC350 = 50000 shows
            // as "50.0", and the maximum 262143 shows as "262.143". The alarm bits 18 and 19 lie
            // outside this mask.
            double weight = muckTruckStatus & 0x0003FFFF;
            statusList.add(app.getString(R.string.muck_weight_ex) + String.valueOf((float) (weight / 1000)) + app.getString(R.string.muck_ton_unit));
        }
    }

    /**
     * Decodes the extended muck-truck record flagged by bit 17 of getLongGps(). The record arrives
     * as a hex string in the tire-pressure field, two characters per byte, and is read as a fixed
     * 30-byte layout: byte 0 tarp state, byte 1 lift state, bytes 2–5 alarm flags, 6–9 connected
     * detection devices, 10–13 safety alarm flags, 14 safety-control flags, 15 fence type, 16
     * fence direction, 17 material type, 18–21 unlock reason, 22–25 speed-limit reason, 26–29
     * restricted-area reason. A non-hex character makes Integer.parseInt or Long.parseLong throw
     * NumberFormatException, and nothing here catches it. The app must be a GViewerApp, or the
     * casts in the alarm branches throw ClassCastException.
     */
    public static void getLongMuckStatus(Application app, DeviceStatusInfo info, List<String> statusList, List<String> warnList) {
        int muckLongStatus = info.getLongGps();

        //渣土车信息
        boolean hasAec = ((muckLongStatus >> 17 & 0x01) > 0);
        if (hasAec) {
            String aecDateStr = info.getTirePressure();
            if (aecDateStr != null) {
                // Each byte is two hex characters, and a trailing odd character is dropped, so a
                // 61-character string yields 30 bytes.
                int aecLen = aecDateStr.length() / 2;
                if (aecLen > 0) {
                    List<String> aecList = new ArrayList<>();
                    String buff = "";
                    for (int i = 0; i < aecLen; i++) {
                        buff = aecDateStr.substring(i * 2, i * 2 + 2);
                        aecList.add(buff);
                    }
                    // pad to the full 30 bytes so every field below can be read
                    int aecListSize = aecList.size();
                    // Missing bytes read as 00, so every field past the received length decodes as
                    // zero. Entries past index 29 are kept but never read.
                    if (aecListSize < 30) {
                        for (int i = aecListSize; i < 30; i++) {
                            aecList.add("00");
                        }
                    }

                    if (aecList.size() > 0) {
                        //篷布状态
                        String tarpau = "";
                        // Only values 1, 2, 4 and 5 add a line. Any other value, including padded
                        // 00, adds nothing.
                        int nTarpauType = Integer.parseInt(aecList.get(0), 16);
                        switch (nTarpauType) {
                            case 1:
                                tarpau = app.getString(R.string.tarp_status_close);//"关闭";
                                break;
                            case 2:
                                tarpau = app.getString(R.string.tarp_status_open);//"打开";
                                break;
                            case 4:
                                tarpau = app.getString(R.string.tarp_status_unall_open);
                                break;
                            case 5:
                                tarpau = app.getString(R.string.tarp_status_unall_close);
                                break;
                        }
                        if (!tarpau.isEmpty()) {
                            statusList.add(tarpau);
                        }
                        //状态下发
                        String lift = "";
                        // Only 1 and 2 are mapped. Other values add no lift line.
                        int nLiftType = Integer.parseInt(aecList.get(1), 16);
                        switch (nLiftType) {
                            case 1:
                                lift = app.getString(R.string.lay_flat);//"放平";
                                break;
                            case 2:
                                lift = app.getString(R.string.muck_lift);//"举升";
                                break;
                        }
                        if (!lift.isEmpty()) {
                            statusList.add(lift);
                        }

                        /** 报警标志 */
                        String tempAecDateStr = "0x" + aecList.get(5) + aecList.get(4) + aecList.get(3) + aecList.get(2);
                        // Bytes 2–5 are joined highest index first, so the field is little-endian:
                        // bytes 01 00 00 80 give "0x80000001". The "0x" prefix is stripped again
                        // before parsing. Parsing as long and then narrowing to int keeps a set
                        // top bit instead of overflowing Integer.parseInt, which gives -2147483647
                        // in this example.
                        int warnInfo = (int) Long.parseLong(tempAecDateStr.replaceAll("^0[x|X]", ""), 16);
                        //超速报警
                        if ((warnInfo >> 0 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 820, statusList, warnList, app.getString(R.string.alarm_name_820));
                        }
                        //疲劳驾驶报警
                        if ((warnInfo >> 1 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 820, statusList, warnList, app.getString(R.string.alarm_name_821));
                        }
                        //超时驾驶报警
                        if ((warnInfo >> 2 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 820, statusList, warnList, app.getString(R.string.alarm_name_822));
                        }
                        //禁行区域内禁行
                        if ((warnInfo >> 3 & 0x01) > 0) {
                            // Byte 15 is the fence type and byte 16 the direction, where 0 is in
                            // and 1 is out.
                            int nCarRestrictType = Integer.parseInt(aecList.get(15), 16);
                            String czsRestrictType = "";
                            switch (nCarRestrictType) {
                                case 1:
                                    czsRestrictType = app.getString(R.string.fence_construction_site);//"施工场地";
                                    break;
                                case 2:
                                    czsRestrictType = app.getString(R.string.fence_restricted_area);//"禁行区域";
                                    break;
                                case 3:
                                    czsRestrictType = app.getString(R.string.fence_elimination_field);//"消纳场";
                                    break;
                                case 4:
                                    czsRestrictType = app.getString(R.string.fence_speed_limit_circle);//"限速圈";
                                    break;
                                case 5:
                                    czsRestrictType = app.getString(R.string.fence_parking_lot);//"停车场";
                                    break;
                                case 6:
                                    czsRestrictType = app.getString(R.string.fence_line);//"围栏";
                                    break;
                            }

                            int nInOutType = Integer.parseInt(aecList.get(16), 16);
                            String sinOut = "";
                            switch (nInOutType) {
                                case 0:
                                    sinOut = app.getString(R.string.into);
                                    break;
                                case 1:
                                    sinOut = app.getString(R.string.out);
                                    break;
                            }
                            String czsInOutType = "";
                            // The fence suffix is added only when both values are known. Otherwise
                            // alarm 823 carries its bare name.
                            if (!sinOut.isEmpty() && !czsRestrictType.isEmpty()) {
                                czsInOutType = "(" + app.getString(R.string.electronic_fence_type) + ":" + czsRestrictType;
                                czsInOutType = czsInOutType + "," + app.getString(R.string.direction) + ":" + sinOut + ")";
                            }
                            insertAlarmStatus((GViewerApp) app, 823, statusList, warnList, app.getString(R.string.alarm_name_823) + czsInOutType);
                        }
                        //碰撞报警
                        if ((warnInfo >> 4 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 448, statusList, warnList, app.getString(R.string.alarm_name_448));//碰撞报警
                        }
                        //侧翻报警
                        if ((warnInfo >> 5 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 449, statusList, warnList, app.getString(R.string.alarm_name_449));
                        }

                        /** 安全防控 */
                        String tempSafeAec = "0x" + aecList.get(9) + aecList.get(8) + aecList.get(7) + aecList.get(6);
                        // Bytes 6–9 use the same little-endian layout. Each set bit names one
                        // connected detection device or check, and all names are joined into a
                        // single status line.
                        int securityInfo = (int) Long.parseLong(tempSafeAec.replaceAll("^0[x|X]", ""), 16);
                        List<String> coreListBuff = new ArrayList<>();
                        //防篷布未关到位开启检测
                        if ((securityInfo >> 0 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_tarpaulin));
                        }
                        //防举升未关闭到位检测
                        if ((securityInfo >> 1 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_lift));
                        }
                        //重量检测
                        if ((securityInfo >> 2 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_heavy));
                        }
                        //ECU通讯检测
                        if ((securityInfo >> 3 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.ecu_communication));
                        }
                        //音频报警检测
                        if ((securityInfo >> 4 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.audible_alarm));
                        }
                        //车门关闭状态监测
                        if ((securityInfo >> 5 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.car_door_closed_monitoring));
                        }
                        //防身份验证检测
                        if ((securityInfo >> 6 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_authentication));
                        }

                        if ((securityInfo >> 7 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_out_screen));
                        }
                        if ((securityInfo >> 8 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_in_screen));
                        }

                        if ((securityInfo >> 9 & 0x01) > 0) {
                            coreListBuff.add("DSM");
                        }

                        if ((securityInfo >> 10 & 0x01) > 0) {
                            coreListBuff.add("BSD");
                        }

                        if ((securityInfo >> 11 & 0x01) > 0) {
                            coreListBuff.add("ADAS");
                        }

                        if ((securityInfo >> 12 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_1));
                        }

                        if ((securityInfo >> 13 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_2));
                        }

                        if ((securityInfo >> 14 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_3));
                        }

                        if ((securityInfo >> 15 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_4));
                        }

                        if ((securityInfo >> 16 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_5));
                        }

                        if ((securityInfo >> 17 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_6));
                        }

                        if ((securityInfo >> 18 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_camera_7));
                        }

                        if ((securityInfo >> 19 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_relay_input));
                        }

                        if ((securityInfo >> 20 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.detection_device_relay_output));
                        }

                        if ((securityInfo >> 28 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.control_mode));
                        }

                        if ((securityInfo >> 30 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.valid_documents));
                        }

                        if ((securityInfo >> 31 & 0x01) > 0) {
                            coreListBuff.add(app.getString(R.string.certified));
                        }

                        // If no bit is set, no detection line is added at all.
                        if (coreListBuff.size() > 0) {
                            String coreStr = StringUtil.joinStringArray(coreListBuff, ",");
                            statusList.add(app.getString(R.string.detection_device_connect) + "(" + coreStr + ")");
                        }

                        /** 报警标志 */
                        String tempSafe2 = "0x" + aecList.get(13) + aecList.get(12) + aecList.get(11) + aecList.get(10);
                        // Bytes 10–13 form the second alarm word, little-endian like the first.
                        // Bits 0–7 and 16–22 map to alarm types 824–828, 817–819 and 829–835.
                        int safeWarnInfo = (int) Long.parseLong(tempSafe2.replaceAll("^0[x|X]", ""), 16);
                        //防篷布未关到位开启报警
                        if ((safeWarnInfo >> 0 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 824, statusList, warnList, app.getString(R.string.alarm_name_824));
                        }
                        //防举升未关闭到位报警
                        if ((safeWarnInfo >> 1 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 825, statusList, warnList, app.getString(R.string.alarm_name_825));
                        }
                        //重量检测报警
                        if ((safeWarnInfo >> 2 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 826, statusList, warnList, app.getString(R.string.alarm_name_826));
                        }
                        //ECU通讯故障报警
                        if ((safeWarnInfo >> 3 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 827, statusList, warnList, app.getString(R.string.alarm_name_827));
                        }
                        //设备音频报警
                        if ((safeWarnInfo >> 4 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 828, statusList, warnList, app.getString(R.string.alarm_name_828));
                        }
                        if ((safeWarnInfo >> 5 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 817, statusList, warnList, app.getString(R.string.alarm_name_817));
                        }
                        if ((safeWarnInfo >> 6 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 818, statusList, warnList, app.getString(R.string.alarm_name_818));
                        }
                        if ((safeWarnInfo >> 7 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 819, statusList, warnList, app.getString(R.string.alarm_name_819));
                        }
                        /* 人证审核报警 */
                        if ((safeWarnInfo >> 16 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 829, statusList, warnList, app.getString(R.string.alarm_name_829));
                        }
                        /* 不在有效证件时段报警 */
                        if ((safeWarnInfo >> 17 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 830, statusList, warnList, app.getString(R.string.alarm_name_830));
                        }
                        /* 人脸未认证报警 */
                        if ((safeWarnInfo >> 18 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 831, statusList, warnList, app.getString(R.string.alarm_name_831));
                        }
                        /* 盗电记录报警 */
                        if ((safeWarnInfo >> 19 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 832, statusList, warnList, app.getString(R.string.alarm_name_832));
                        }
                        /* 登录报警 */
                        if ((safeWarnInfo >> 20 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 833, statusList, warnList, app.getString(R.string.alarm_name_833));
                        }
                        /* 登出报警 */
                        if ((safeWarnInfo >> 21 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 834, statusList, warnList, app.getString(R.string.alarm_name_834));
                        }
                        /* 设备故障报警 */
                        if ((safeWarnInfo >> 22 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 835, statusList, warnList, app.getString(R.string.alarm_name_835));
                        }


                        /** 安全防控标志 */
                        int safeSecurityFlags = Integer.parseInt(aecList.get(14), 16);

                        //车辆强制解锁
                        if ((safeSecurityFlags >> 0 & 0x01) > 0) {
                            // Byte 14 holds one flag per safety-control alarm. Bit 0 reads the
                            // unlock reason from bytes 18–21.
                            String lcUnLockType = "";
                            String tempUnlockInfo = "0x" + aecList.get(21) + aecList.get(20) + aecList.get(19) + aecList.get(18);
                            // Parsed as long so the whole 32-bit value fits. The switch narrows it
                            // to int, and only 0, 1 and 8 add a reason in parentheses.
                            long unlockData = Long.parseLong(tempUnlockInfo.replaceAll("^0[x|X]", ""), 16);
                            switch ((int) (unlockData >> 0)) {
                                case 0:
                                    lcUnLockType = app.getString(R.string.unlock_vehicle);//"车辆解锁";
                                    break;
                                case 1:
                                    lcUnLockType = app.getString(R.string.platform_issued_unlock_vehicle);//"平台接收解锁命令已经解锁";
                                    break;
                                case 8:
                                    lcUnLockType = app.getString(R.string.authentication_unlock_vehicle);//"身份认证失败解锁";
                                    break;
                            }
                            if (!lcUnLockType.isEmpty()) {
                                lcUnLockType = "(" + lcUnLockType + ")";
                            }
                            insertAlarmStatus((GViewerApp) app, 836, statusList, warnList, app.getString(R.string.alarm_name_836) + lcUnLockType);
                        }

                        //车辆限速安全防控
                        if ((safeSecurityFlags >> 1 & 0x01) > 0) {
                            String lcSafeSpeedType = "";
                            String tempvehicleInfo = "0x" + aecList.get(25) + aecList.get(24) + aecList.get(23) + aecList.get(22);
                            // Bytes 22–25, little-endian. Values without a case, such as 6 or 8,
                            // fall to default, and alarm 837 is then reported without a reason.
                            int vehiclelInfo = (int) Long.parseLong(tempvehicleInfo.replaceAll("^0[x|X]", ""), 16);
                            switch (vehiclelInfo) {
                                case 0:
                                    lcSafeSpeedType = app.getString(R.string.unlimited_speed);//"位于不限速区域监控";
                                    break;
                                case 1:
                                    lcSafeSpeedType = app.getString(R.string.platform_limited_speed);//"位于平台下发限速区域监控";
                                    break;
                                case 2:
                                    lcSafeSpeedType = app.getString(R.string.heavy_vehicles_limited_speed);//"重型货车限速区域";
                                    break;
                                case 3:
                                    lcSafeSpeedType = app.getString(R.string.heavy_vehicles_overspeed);//"重型货车超速";
                                    break;
                                case 4:
                                    lcSafeSpeedType = app.getString(R.string.satellite_signals_blocked);//"卫星信号屏蔽";
                                    break;
                                case 5:
                                    lcSafeSpeedType = app.getString(R.string.undocumented_entry_limited_speed);//"非备案车辆进入限速";
                                    break;
                                case 7:
                                    lcSafeSpeedType = app.getString(R.string.gnss_limited_speed);//"非GNss定位";
                                    break;
                                case 9:
                                    lcSafeSpeedType = app.getString(R.string.g_sensor_limited_speed);//"G-sensor超速";
                                    break;
                                case 15:
                                    lcSafeSpeedType = app.getString(R.string.sim_limited_speed);//"SIM卡未插入限速";
                                    break;
                                case 16:
                                    lcSafeSpeedType = app.getString(R.string.camera_limited_speed);//"摄像机无效限速";
                                    break;
                                case 21:
                                    lcSafeSpeedType = app.getString(R.string.area_limited_speed);//"区域超速";
                                    break;
                                case 23:
                                    lcSafeSpeedType = app.getString(R.string.heavy_certificate_limited_speed);//"驾驶员重型货车证限速";
                                    break;
                                default:
                                    lcSafeSpeedType = "";
                                    break;
                            }
                            if (!lcSafeSpeedType.isEmpty()) {
                                lcSafeSpeedType = "(" + lcSafeSpeedType + ")";
                            }
                            insertAlarmStatus((GViewerApp) app, 837, statusList, warnList, app.getString(R.string.alarm_name_837) + lcSafeSpeedType);
                        }

                        //进入未备案禁止区域
                        if ((safeSecurityFlags >> 2 & 0x01) > 0) {
                            String lcSafeProhibitType = "";
                            String tempProhibittlInfo = "0x" + aecList.get(29) + aecList.get(28) + aecList.get(27) + aecList.get(26);
                            // Bytes 26–29 are the last of the 30 padded bytes. Only values 0–4 add
                            // a reason to alarm 838.
                            int lcProhibitlInfo = (int) Long.parseLong(tempProhibittlInfo.replaceAll("^0[x|X]", ""), 16);
                            switch (lcProhibitlInfo) {
                                case 0:
                                    lcSafeProhibitType = app.getString(R.string.unrestricted);//"位于未限制区域监控";
                                    break;
                                case 1:
                                    lcSafeProhibitType = app.getString(R.string.platform_issued_restrictions);//"位于平台下发限制区域监控";
                                    break;
                                case 2:
                                    lcSafeProhibitType = app.getString(R.string.heavy_vehicles_restrictions);//"重型货车限制区域";
                                    break;
                                case 3:
                                    lcSafeProhibitType = app.getString(R.string.undocumented_entry_restrictions);//"非备案车辆进入限制";
                                    break;
                                case 4:
                                    lcSafeProhibitType = app.getString(R.string.undocumented_entry_consumer_restrictions);//"非备案消纳场进入限制";
                                    break;
                            }
                            if (!lcSafeProhibitType.isEmpty()) {
                                lcSafeProhibitType = "(" + lcSafeProhibitType + ")";
                            }
                            insertAlarmStatus((GViewerApp) app, 838, statusList, warnList, app.getString(R.string.alarm_name_838) + lcSafeProhibitType);
                        }
                        //物料类型
                        int nMuckType = Integer.parseInt(aecList.get(17), 16);
                        // Byte 17. Values outside 1–4 add no material line.
                        String materialType = "";
                        switch (nMuckType) {
                            case 1:
                                materialType = app.getString(R.string.muck_type_normal);//"普通物料";
                                break;
                            case 2:
                                materialType = app.getString(R.string.muck_type_gravel);//"砾石";
                                break;
                            case 3:
                                materialType = app.getString(R.string.muck_type_waste);//"废土";
                                break;
                            case 4:
                                materialType = app.getString(R.string.muck_type_soil);//"淤泥";
                                break;
                        }
                        if (!materialType.isEmpty()) {
                            statusList.add(app.getString(R.string.muck_type) + ":" + materialType);
                        }
                    }
                }
            }
        }
    }


    /**
     * Reads the optional blocks flagged in getLongGps(): bit 0 compartment temperature, 1 sleep
     * states, 2 expanded status, 4 tire pressure, 11 current speed limit, 12 road level and limit.
     * Each block is skipped when its flag is clear. Bits 0–2 and 4 also need their source field to
     * be non-null.
     */
    public static void getLongGpsStatus(Application app, DeviceStatusInfo info, List<String> statusList, List<String> warnList) {
        int longGps = info.getLongGps();
        if ((longGps >> 0 & 0x01) > 0) {
            if (info.getCarTemp() != null)
                statusList.add(app.getString(R.string.status_expand_compartment_temperature) + info.getCarTemp().toString());
        }
        if ((longGps >> 1 & 0x01) > 0) {
            if (info.getIoStatus() != null) {
                int ioStatus = info.getIoStatus();
                // Bits 0 and 1 of ioStatus are independent, so deep sleep and dormancy can both be
                // listed.
                if ((ioStatus >> 0 & 0x01) > 0) {
                    statusList.add(app.getString(R.string.status_expand_deep_sleep_state));//深度休眠状态
                }
                if ((ioStatus >> 1 & 0x01) > 0) {
                    statusList.add(app.getString(R.string.status_expand_dormancy));//休眠
                }
            }
        }
        if ((longGps >> 2 & 0x01) > 0) {
            if (info.getExpandStatus() != null) {
                parseNewExpandStatus(app, info.getExpandStatus(), statusList, warnList);
            }
        }

        if ((longGps >> 4 & 0x01) > 0) {
            if (info.getTirePressure() != null) {
                String tirePressure = info.getTirePressure();
                if (tirePressure != null) {
                    // Uses the same two-characters-per-byte split as the muck record, but without
                    // padding to a fixed length.
                    int tireLen = tirePressure.length() / 2;
                    if (tireLen > 0) {
                        List<String> tireList = new ArrayList<>();
                        String buff = "";
                        for (int i = 0; i < tireLen; i++) {
                            buff = tirePressure.substring(i * 2, i * 2 + 2);
                            tireList.add(buff);
                        }

                        if (tireList.size() > 0) {
                            //胎压信息
                            int order = 0;
                            // The front wheels take 2 bytes each and every other position takes 3.
                            // The start offsets therefore run 0, 2, 4, 7, 10, 13, 16, 19, 22, 25,
                            // and a full record spans 28 bytes. Changing one width shifts every
                            // later position.
                            List<String> paraseList = new ArrayList<>();
                            //左前/右前轮胎压力
                            paraseNewAdasAlarmTirePressure(tireList, order, 2, app.getString(R.string.status_expand_tire_pressure_front_left), paraseList);
                            order += 2;
                            paraseNewAdasAlarmTirePressure(tireList, order, 2, app.getString(R.string.status_expand_tire_pressure_front_right), paraseList);
                            order += 2;
                            //左中/右中轮胎压力
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_middle_left), paraseList);
                            order += 3;
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_middle_right), paraseList);
                            order += 3;
                            //左后/右后轮胎压力
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_rear_left), paraseList);
                            order += 3;
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_rear_right), paraseList);
                            order += 3;
                            //左后2/右后2轮胎压力
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_rear2_left), paraseList);
                            order += 3;
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_rear2_right), paraseList);
                            order += 3;
                            //左后3/右后3轮胎压力
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_rear3_left), paraseList);
                            order += 3;
                            paraseNewAdasAlarmTirePressure(tireList, order, 3, app.getString(R.string.status_expand_tire_pressure_rear3_right), paraseList);

                            if (paraseList.size() > 0) {
                                String str = StringUtil.joinStringArray(paraseList, ",");
                                statusList.add(app.getString(R.string.status_expand_tire_pressure) + str);//胎压
                            }
                        }
                    }
                }
            }
        }

        if ((longGps >> 11 & 0x01) > 0) {
            Integer nspeedTemp = info.getFrontDistance();
            // getFrontDistance is the high byte and getFrontSpeed the low byte, so 1 and 0x2C give
            // 0x012C = 300. getFrontSpeed must stay below 256, or its bits merge with the high
            // byte.
            int frontSpeed = (nspeedTemp << 8) | info.getFrontSpeed();
            statusList.add(app.getString(R.string.vehicle_current_speed_limit_value) + getSpeedString((GViewerApp) app, frontSpeed, info.getStatus1()));
        }
        if ((longGps >> 12 & 0x01) > 0) {
            // The road level comes from getClosedEyesTime and the road speed limit from
            // getContinuousBlik, shown in km/h.
            String sickType = getRoadLevel(app, info.getClosedEyesTime()) + ",";

            statusList.add(sickType + app.getString(R.string.current_road_speed_limit) + ":" + info.getContinuousBlik() + app.getString(R.string.gps_licheng_unit_km_h));
        }
    }

}
