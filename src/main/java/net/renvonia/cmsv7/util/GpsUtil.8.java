package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.ElementTypeJudgeUtil;

import org.apache.commons.lang.StringUtils;

public class GpsUtil  {

    public static String[] parseGpsStatusInfo(Application app
            , DeviceStatusInfo gpsInfo
            , VehicleInfo vehicleInfo) {

        String unValid       = app.getString(R.string.gpsUnvalid);
        String accOpen       = app.getString(R.string.accOpen);
        String accClose      = app.getString(R.string.accClose);

        String extParking    = app.getString(R.string.adapter_status_parking);
        String extIdle       = app.getString(R.string.adapter_status_idle);

        // Slots of the result: 0 joined alarms, 1 joined status labels, 2 "1" when ACC is on, 3
        // "1" when parked, 4 "1" when the fix is invalid, 5 "1" when parked with ACC off. A null
        // device or vehicle returns all six as empty strings.
        String[] statusInfo = new String[]{"","","","","",""};
        if(gpsInfo == null){
            return statusInfo;
        }
        if(vehicleInfo == null){
            return statusInfo;
        }

        List<String> extAlarm   = new ArrayList<String>();
        List<String> extStatus  = new ArrayList<String>();
        int status1 = gpsInfo.getStatus1();
        int status2 = gpsInfo.getStatus2();

        //是否在线
        if (gpsInfo.getOnline() != null){
            if(gpsInfo.getOnline() > 0)  {
                extStatus.add(app.getString(R.string.devlist_online));
            }else {
                extStatus.add(app.getString(R.string.gps_offline));
            }
        }
        // 网络制式
        if(vehicleInfo.getDevType() != 2 && gpsInfo.getNetType() != null) {
            // Net types 0–4 map to 3G, Wi-Fi, wired, 4G and 5G. Any other value adds an empty
            // entry.
            int nettype = gpsInfo.getNetType();
            String netStr = "";
            switch (nettype) {
                case 0:
                    netStr = app.getString(R.string.wLan_3G);
                    break;
                case 1:
                    netStr = app.getString(R.string.wLan_wifi);
                    break;
                case 2:
                    netStr = app.getString(R.string.wired_network);
                    break;
                case 3:
                    netStr = app.getString(R.string.wLan_4G);   //4G
                    break;
                case 4:
                    netStr = app.getString(R.string.wLan_5G);   //5G
                    break;
                default:
                    break;
            }
            extStatus.add(netStr);
        }

        // 定位
        boolean strGPSValid = true;
        // A fix counts as valid only when status1 bit 0 is set and status2 bit 18 is clear. Either
        // failing adds the invalid label and sets slot 4.
        if ((status1 >> 0 & 1) <= 0) {
            extStatus.add(unValid);
            statusInfo[4] = "1";
            strGPSValid = false;
        }else {
            if((status2 >> 18 & 1) == 1){
                extStatus.add(unValid);
                statusInfo[4] = "1";
                strGPSValid = false;
            }else{
                statusInfo[4]   = "";
            }
        }

        boolean extACC = false;
        // ACC labels and extACC apply only to device types other than 2.
        if(vehicleInfo.getDevType() != 2) {
             if ((status1 >> 1 & 1) > 0) {
                 extStatus.add(accOpen);
                 extACC = true;
             } else {
                 extStatus.add(accClose);
             }
        }
        if((status1 >> 15 & 1) > 0){
            extStatus.add(app.getString(R.string.status1gpspassUp));
        }
        // 是否行驶
        boolean isParking = false;
        // The travelling label also needs non-zero longitude and latitude and the isGuoBiao check
        // on status2. isParking set here can still be overridden to true by the park/idle branch
        // below.
        if (strGPSValid && gpsInfo.getJingDu() != 0 && gpsInfo.getWeiDu() != 0 && isGuoBiao(gpsInfo.getStatus2()))
        {
            isParking = isStillEvent(gpsInfo.getStatus1());
            if (!isParking){
                extStatus.add(app.getString(R.string.travel));
            }
        }

        // 工时
        // isConditions：未进入停车/怠速状态时才判断超速、低速
        boolean isConditions = true;
        boolean isAccOffParking = false;
        // The work-time and park/idle labels are considered only while extraFlag bits 13, 14 and
        // 15 are all clear. Bit 11 then selects the work-time label over the park/idle label.
        if(((gpsInfo.getExtraFlag() >> 13) & 1) != 1
                && ((gpsInfo.getExtraFlag() >> 14) & 1) != 1
                && ((gpsInfo.getExtraFlag() >> 15) & 1) != 1){
            if(((gpsInfo.getExtraFlag() >> 11) & 1) == 1 ){

                Integer workTimeSeconds = gpsInfo.getParkTime();
                if(workTimeSeconds > 0) {
                    String workTime1 = formatSecond2TimeEx(workTimeSeconds, app);
                    extStatus.add(app.getString(R.string.work_time) + "(" + workTime1 + ")");
                }
            } else if(strGPSValid && isStillEvent(gpsInfo.getStatus1())) {
                String strParkStatus = "";

                if(vehicleInfo.getDevType() != 2) {
                    if (!extACC) {
                        strParkStatus = extParking;
                        isAccOffParking = true;
                    } else {
                        strParkStatus = extIdle;
                    }
                }
                if(gpsInfo.getParkTime() > 0) {
                    strParkStatus += "(" + formatSecond2TimeEx(gpsInfo.getParkTime(), app) + ")";
                }
                if(!strParkStatus.isEmpty()) {
                    extStatus.add(strParkStatus);
                }
                // Once the vehicle is parked or idling, the speeding and low-speed checks below
                // are skipped.
                isConditions = false;
                isParking = true;
            }
        }


        // Device type 2 skips the speed, turn, fuel and overload bits and shows only the battery
        // level.
        if(vehicleInfo.getDevType() != 2) {
            //超速
            if (isConditions){
                if((status1 >> 14 & 1) > 0) {
                    String status1speedingAt = (status1 >> 17 & 1) > 0 ? app.getString(R.string.start_speeding_night) : app.getString(R.string.start_speeding);
                    // A non-zero park time switches to the "last start speeding" wording. Status1
                    // bit 17 chooses the night variant in both cases.
                    if(gpsInfo.getParkTime() > 0){
                        status1speedingAt = (status1 >> 17 & 1) > 0 ? app.getString(R.string.last_start_speeding_night) : app.getString(R.string.last_start_speeding);
                    }
                    insertAlarmStatus((GViewerApp) app, 11, extStatus, extAlarm, status1speedingAt);
                }
                //低速
                if((status1 >> 16 & 1) > 0){
                    String status1LowSpeed = app.getString(R.string.status1LowSpeed);
                    insertAlarmStatus((GViewerApp) app, 11, extStatus, extAlarm, status1LowSpeed);
                }
            }
            //左转向
            if((status1 >> 5 & 1) > 0){
                extStatus.add(app.getString(R.string.turnPositive));
            }
            //右转向
            if((status1 >> 6 & 1) > 0){
                extStatus.add(app.getString(R.string.turnReserve));
            }
            //油量
            if(gpsInfo.getDevType() == 7) {
                getFormatFlowStatus(app, status2, extStatus, extAlarm);
            }
            if((status1 >> 18 & 1) > 0){
                extAlarm.add(app.getString(R.string.status1OverLoad));
            }
        }else{
            // For device type 2 the battery label is added when tsp is in 1..100 or status2 bit 15
            // is set. In the second case the appended tsp value can lie outside that range.
            if((gpsInfo.getTsp() > 0 && gpsInfo.getTsp() <= 100) || (status2 >> 15 & 1) == 1 ){
                String status2LowVoltage = app.getString(R.string.reportInfo_batteryLevel);
                status2LowVoltage += gpsInfo.getTsp();
                extStatus.add(status2LowVoltage);
            }
        }

        int status3 = gpsInfo.getStatus3();
        // 是否满载
        if(isGuoBiao(gpsInfo.getStatus2())) {
            int is50Load = (status2 >> 19) & 1;
            int isHalfLoad = (status3 >> 20) & 1;
            // 两个标志同时置位时不显示载重状态
            if (isHalfLoad <= 0 || is50Load <= 0) {
                if (isHalfLoad > 0) {
                    String status2LowVoltage = app.getString(R.string.status2OHalfLoaded);
                    extStatus.add(status2LowVoltage);
                } else if (is50Load > 0) {
                    String status2LowVoltage = app.getString(R.string.status2OverLoaded);
                    extStatus.add(status2LowVoltage);
                } else {
                    String status2LowVoltage = app.getString(R.string.status2NoLoad);
                    extStatus.add(status2LowVoltage);
                }
            }

            // 使用GPS卫星
            int isGPSVal = (status3 >> 26) & 1;
            if(isGPSVal > 0) {
                extStatus.add(app.getString(R.string.use_gps_satellite));
            }
            int isGPSUnVal = (status3 >> 27) & 1;
            if(isGPSUnVal > 0) {
                extStatus.add(app.getString(R.string.unuse_gps_satellite));
            }
            // 使用格洛纳斯卫星
            int isGVal = (status3 >> 28) & 1;
            if(isGVal > 0) {
                extStatus.add(app.getString(R.string.use_GLONASS_satellite));
            }
            // 使用伽利略卫星
            int isGaVal = (status3 >> 29) & 1;
            if(isGaVal > 0) {
                extStatus.add(app.getString(R.string.use_Galileo_satellite));
            }
        }

        // These helpers append in call order, and that order is the order of labels in the joined
        // strings of slots 0 and 1.
        getLongGpsStatus(app, gpsInfo, extStatus, extAlarm);
        // 视频丢失、遮挡及存储故障等
        getMapFenceStatus(app, gpsInfo, extStatus, extAlarm, vehicleInfo);
        // 主动安全报警
        getStorageAlarmSBNew(app, gpsInfo, extStatus, extAlarm);
        // 苏标安全驾驶
        getStorageAlarmSB(app, gpsInfo, extStatus, extAlarm);
        //平台相关报警
        //夜间行驶
        if((status3 >> 30 & 1) > 0) {
            String status1AtNightEx = app.getString(R.string.status1AtNightEx);
            insertAlarmStatus((GViewerApp) app, 151, extStatus, extAlarm, status1AtNightEx);
        }
        //山体限区
        if((status3 >> 31 & 1) > 0) {
            String status3AlarmMountainBan = app.getString(R.string.status3AlarmMountainBan);
            insertAlarmStatus((GViewerApp)app, 221, extStatus, extAlarm, status3AlarmMountainBan);
        }


        //其他报警
        getAlarmStatus(app, gpsInfo, extStatus, extAlarm);
        //扩展信息
        getExtraInfo(app, gpsInfo, extStatus, extAlarm);

        //视频状态
        getVideoStatus(app, gpsInfo, vehicleInfo, extStatus, extAlarm);

        //车辆状态
        if(vehicleInfo.getStatusVel() > 0){
            // Vehicle states 1, 2 and 3 each add one label. Other positive values add nothing.
            if(vehicleInfo.getStatusVel() == 1) {
                extAlarm.add(app.getString(R.string.vehiDetail_maintain_tv));
            }else if(vehicleInfo.getStatusVel() == 2) {
                extAlarm.add(app.getString(R.string.vehiDetail_disable_tv));
            }else if(vehicleInfo.getStatusVel() == 3) {
                extAlarm.add(app.getString(R.string.vehiDetail_rrears_tv));
            }
        }
        if(vehicleInfo.getDevAdt()){
            extAlarm.add(app.getString(R.string.vehiDetail_service_expired_tv));
        }
        //设备停用
        if(vehicleInfo.isDeviceStop()){
            extAlarm.add(app.getString(R.string.dev_disabled_ex));
        }
        //出租车监管
        analyTaxiStatus(app, gpsInfo, vehicleInfo, extStatus, extAlarm);

        getLongMuckStatus(app, gpsInfo, extStatus, extAlarm);
        //渣土车
        int extMuck = ElementTypeJudgeUtil.JudgeIntegerNull(gpsInfo.getExtraFlag());
        // The muck truck details depend on the extra flag and the vehicle, with a null flag read
        // as the value ElementTypeJudgeUtil returns.
        if(isMuckTruck(extMuck, vehicleInfo)) {
            getMuckTruckInfo(app, gpsInfo, extStatus, extAlarm);
        }

        //车载温感探头
        String alarmNote = getVehicleTempSensor(app, vehicleInfo);
        // An empty temperature note is not added, so it leaves no stray separator.
        if(!alarmNote.isEmpty()){
            extStatus.add(alarmNote);
        }

        //黑龙江

        analyHeiLongJiangStatus(app, gpsInfo, extStatus, extAlarm);

        //3G模块
        if(vehicleInfo.getDevType() != 2) {
            parse3GModuleStatus(app, gpsInfo.getStatus1(), extStatus, extAlarm);
        }

        // Labels are joined with "," and no separator is added when a list is empty, e.g.
        // ["A","B"] gives "A,B".
        if (extAlarm.size() > 0) {
            statusInfo[0] = StringUtils.join(extAlarm, ",");
        }else{
            statusInfo[0] = "";
        }


        //status
        if (extStatus.size() > 0)
        {
            statusInfo[1] = StringUtils.join(extStatus, ",");
        }
        else
        {
            statusInfo[1] = "";
        }

        //status
        if (!extACC)
        {
            statusInfo[2] = "";     //熄火
        }
        else
        {
            statusInfo[2] = "1";   //启动
        }
        //停车
        statusInfo[3] = "";     //行驶
        statusInfo[5] = "";
        if(isParking){
            statusInfo[3] = "1";   //停车
            if(!extACC && isAccOffParking){
                statusInfo[5] = "1";   //熄火停车
            }
        }

        return statusInfo;
    }

    //按位取报警通道名称
    public static void getExtraAlarmChn(VehicleInfo vehicleInfo, Integer strInfo, List<String> list){
        if(strInfo == null) return;
        if(vehicleInfo.getChnCount() == null) return;
        // The channel count is re-read on every pass of the loop.
        for (int i = 0; i < vehicleInfo.getChnCount(); i++) {
            if (((strInfo >> i) & 1) > 0) {
                list.add(vehicleInfo.getChannelName(i));
            }
        }
    }

    //存储故障
    public static void getExtraAlarmStorage(List<String> listMain, List<String> listDisaster, Integer strInfo){
        if(strInfo == null) return;
        for (int i = 0; i < 16; i++) {
            if (i < 12) {
                if (((strInfo >> i) & 1) > 0) {
                    listMain.add(String.valueOf(i + 1));
                }
            } else {
                if (((strInfo >> i) & 1) > 0) {
                    listDisaster.add(String.valueOf(i + 1 - 12));
                }
            }
        }
    }

    /**
     * Bit 0 is fatigue, with sensor5 appended and 0 used when it is null, bit 1 is phone use and
     * bit 2 is smoking. A null mask adds nothing.
     */
    public static void getAbnormalDrivingInfo(GViewerApp app, Integer strInfo, Integer sensor5, List<String> list) {
        if (strInfo == null) {
            return;
        }
        if ((strInfo & 1) > 0) {
            if ((sensor5 == null)) {
                sensor5 = 0;
            }
            list.add(app.getString(R.string.fatigue_driving) + sensor5);
        }
        if (((strInfo >> 1) & 1) > 0) {
            list.add(app.getString(R.string.on_the_telephone));
        }
        if (((strInfo >> 2) & 1) > 0) {
            list.add(app.getString(R.string.smoking));
        }
    }

    public static void getMapFenceStatus(Application app, DeviceStatusInfo gpsInfo, List<String> list, List<String> alarmList, VehicleInfo vehicleInfo) {
        int status2 = gpsInfo.getStatus2();
        int extFlag = gpsInfo.getExtraFlag();
        //扩展的视频信息（有无视频，存储报警），都需要提示通道

        if ((status2 >> 0 & 1) > 0) {
            String extFormat;
            if (isExtraFlagVideo(extFlag) || isExtraFlagSB(extFlag)) {
                List<String> chnLost = new ArrayList<String>();
                getExtraAlarmChn(vehicleInfo, gpsInfo.getSensor1(), chnLost);
                extFormat = app.getString(R.string.status2VidioLost) + StringUtils.join(chnLost, ",");
            } else {
                extFormat = app.getString(R.string.status2VidioLost);
            }
            insertAlarmStatus((GViewerApp) app, 4, list, alarmList, extFormat);
        }
        if ((status2 >> 1 & 1) > 0) {
            String extFormat;
            if (isExtraFlagVideo(extFlag) || isExtraFlagSB(extFlag)) {
                List<String> chnMask = new ArrayList<String>();
                getExtraAlarmChn(vehicleInfo, gpsInfo.getSensor2(), chnMask);
                extFormat = app.getString(R.string.status2VidioShelter) + StringUtils.join(chnMask, ",");
            } else {
                extFormat = app.getString(R.string.status2VidioShelter);
            }
            insertAlarmStatus((GViewerApp) app, 5, list, alarmList, extFormat);
        }
        if ((status2 >> 2 & 1) > 0) {
            String extFormat = app.getString(R.string.status2StorageFault);
            if (isExtraFlagVideo(extFlag) || isExtraFlagSB(extFlag)) {
                List<String> storageMain = new ArrayList<String>();
                List<String> storageDivas = new ArrayList<String>();
                // The storage mask is taken from sensor3.
                getExtraAlarmStorage(storageMain, storageDivas, gpsInfo.getSensor3());
                String StorageMain = app.getString(R.string.playback_store_main) + StringUtils.join(storageMain, ",");
                String StorageDivas = app.getString(R.string.playback_store_disaster) + StringUtils.join(storageDivas, ",");
                if (!StorageMain.isEmpty()) {
                    extFormat += StorageMain;
                }
                if (!StorageDivas.isEmpty()) {
                    extFormat += StorageDivas;
                }
            }
            // The storage fault goes straight into the alarm list, not through insertAlarmStatus
            // as the other bits here do.
            String status2StorageFault = extFormat;
            alarmList.add(status2StorageFault);
        }
        if ((status2 >> 3 & 1) > 0) {
            String status2OtherDevFault = app.getString(R.string.status2OtherDevFault);
            insertAlarmStatus((GViewerApp) app, 244, list, alarmList, status2OtherDevFault);
        }
        if ((status2 >> 4 & 1) > 0) {
            //异常驾驶
            String format = "";
            // The detail list is built only when the extra flag marks video data. Otherwise only
            // the bare abnormal-driving label is reported.
            if (isExtraFlagVideo(extFlag)) {
                ArrayList<String> lst = new ArrayList<>();
                //1 疲劳 + 2 打电话 = 3 同时打电话和疲劳
                getAbnormalDrivingInfo((GViewerApp) app, gpsInfo.getSensor4(), gpsInfo.getSensor5(), lst);
                format = StringUtils.join(lst, ",");
            }
            String strSensor4 = app.getString(R.string.status2AbnormalDrivingBehavior) + format;

            insertAlarmStatus((GViewerApp) app, 248, list, alarmList, strSensor4);

        } //status2的bit5是报警数据存储故障
        if ((status2 >> 5 & 1) > 0) {
            String status2AlarmRecordStorage = app.getString(R.string.status2AlarmRecordStorage);
            insertAlarmStatus((GViewerApp) app, 245, list, alarmList, status2AlarmRecordStorage);
        }
    }

    /**
     * Ids 1–10 append a road class to the label. Any other id, including 0, returns the label
     * prefix alone.
     */
    public static String getRoadLevel(Application app, Integer input_id){
        String strRoadLevel = app.getString(R.string.alarm_road_level_lab);
        switch (input_id){
            case 1:
                strRoadLevel += app.getString(R.string.alarm_road_highway);
                break;
            case 2:
                strRoadLevel += app.getString(R.string.alarm_road_city_highway);
                break;
            case 3:
                strRoadLevel += app.getString(R.string.alarm_road_state);
                break;
            case 4:
                strRoadLevel += app.getString(R.string.alarm_road_provincial);
                break;
            case 5:
                strRoadLevel += app.getString(R.string.alarm_road_county);
                break;
            case 6:
                strRoadLevel +=  app.getString(R.string.alarm_road_township);
                break;
            case 7:
                strRoadLevel += app.getString(R.string.alarm_road_other);
                break;
            case 8:
                strRoadLevel += app.getString(R.string.alarm_road_nine);
                break;
            case 9:
                strRoadLevel += app.getString(R.string.alarm_road_ferry);
                break;
            case 10:
                strRoadLevel += app.getString(R.string.alarm_road_pedestrian);
                break;
            default:
                break;
        }
        return strRoadLevel;
    }

    public static void getExtraInfo(Application app, DeviceStatusInfo info, List<String> extStatus, List<String> alarmList) {
        int extFlag = info.getExtraFlag();
        // Extra flag bits 10, 9 and 8 map to alarm types 413, 412 and 411, checked from the
        // highest bit down.
        if((extFlag >> 10 & 1) > 0){
            String extAlarm2 = app.getString(R.string.unreset_travel_alarm);
            insertAlarmStatus((GViewerApp) app, 413, extStatus, alarmList, extAlarm2);
        }
        if((extFlag >> 9 & 1) > 0){
            String extAlarm2 = app.getString(R.string.driver_identification_error);
            insertAlarmStatus((GViewerApp) app, 412, extStatus, alarmList, extAlarm2);
        }
        if((extFlag >> 8 & 1) > 0){
            String extAlarm2 = app.getString(R.string.driver_card_not_inserted);
            insertAlarmStatus((GViewerApp) app, 411, extStatus, alarmList, extAlarm2);
        }
    }

    public static void getAlarmStatus(Application app, DeviceStatusInfo gpsInfo, List<String> extStatus, List<String> alarmList) {
        Integer status1 = gpsInfo.getStatus1();
        Integer status2 = gpsInfo.getStatus2();
        Integer status3 = gpsInfo.getStatus3();
        Integer status4 = gpsInfo.getStatus4();
        // Status1 bits 26 and 27 are read only when the isGuoBiao check passes and status1 is
        // non-null.
        if(isGuoBiao(gpsInfo.getStatus2()) && status1 != null) {
            int isEmergency = (status1 >> 26 & 1);
            if (isEmergency > 0) {
                String status1EmergencyAlarm = app.getString(R.string.alarm_push_alarm_type_431);
                insertAlarmStatus((GViewerApp) app, 431, extStatus, alarmList, status1EmergencyAlarm);
            }
            isEmergency = (status1 >> 27 & 1);
            if (isEmergency > 0) {
                String status1Collision = app.getString(R.string.alarm_push_alarm_type_432);
                insertAlarmStatus((GViewerApp) app, 432, extStatus, alarmList, status1Collision);
            }
        }
        //急加速
        getRapidAcceleration(app, gpsInfo, extStatus, alarmList);
        //急减速
        getRapidDeceleration(app, gpsInfo, extStatus, alarmList);

        // Status2 bits 15, 16 and 31 and the fence bits are decoded even when the isGuoBiao check
        // fails.
        if (status2 != null) {
            //电池电压过低
            if ((status2 >> 15 & 1) > 0) {
                String status2PlatformBatteryVoltageLow = app.getString(R.string.status2PlatformBatteryVoltageLow);
                insertAlarmStatus((GViewerApp) app, 205, extStatus, alarmList, status2PlatformBatteryVoltageLow);
            }
            if ((status2 >> 16 & 1) > 0) {
                String status2PlatformTerminalMainPowerOff = app.getString(R.string.status2PlatformTerminalMainPowerOff);
                insertAlarmStatus((GViewerApp) app, 206, extStatus, alarmList, status2PlatformTerminalMainPowerOff);
            }
            //平台报警围栏
            parseStatus2PlatformFenceAlarm(app, status2, extStatus, alarmList);
            //疲劳驾驶
            if ((status2 >> 31 & 1) > 0) {
                String status1TiredDriving = app.getString(R.string.status2PlatformTiredDrivingEx);
                insertAlarmStatus((GViewerApp) app, 306, extStatus, alarmList, status1TiredDriving);
            }
        }
        // The status3 bits 16–19 and status4 bits 0–2 are read only under the isGuoBiao check.
        if(isGuoBiao(gpsInfo.getStatus2())) {
            if (status3 != null) {
                if ((status3 >> 16 & 1) > 0) {
                    String status3Alarm = app.getString(R.string.alarm_push_alarm_type_433);
                    insertAlarmStatus((GViewerApp) app, 433, extStatus, alarmList, status3Alarm);
                }
                if ((status3 >> 17 & 1) > 0) {
                    String status1FPeripheryAlarm = app.getString(R.string.alarm_push_alarm_type_712);
                    insertAlarmStatus((GViewerApp) app, 712, extStatus, alarmList, status1FPeripheryAlarm);
                }
                if ((status3 >> 18 & 1) > 0) {
                    String status1FPeripheryAlarm = app.getString(R.string.alarm_push_alarm_type_713);
                    insertAlarmStatus((GViewerApp) app, 713, extStatus, alarmList, status1FPeripheryAlarm);
                }
                if ((status3 >> 19 & 1) > 0) {
                    String status1FPeripheryAlarm = app.getString(R.string.alarm_push_alarm_type_714);
                    insertAlarmStatus((GViewerApp) app, 714, extStatus, alarmList, status1FPeripheryAlarm);
                }
            }
            if (status4 != null) {
                if ((status4 & 1) > 0) {
                    String status4Equipment = app.getString(R.string.alarm_push_alarm_type_428);
                    insertAlarmStatus((GViewerApp) app, 428, extStatus, alarmList, status4Equipment);
                }
                if ((status4 >> 1 & 1) > 0) {
                    String noticeEquipment = app.getString(R.string.alarm_push_alarm_type_429);
                    insertAlarmStatus((GViewerApp) app, 429, extStatus, alarmList, noticeEquipment);
                }
                if ((status4 >> 2 & 1) > 0) {
                    String noticeEquipment = app.getString(R.string.alarm_push_alarm_type_430);
                    insertAlarmStatus((GViewerApp) app, 430, extStatus, alarmList, noticeEquipment);
                }
            }
        }
        // Status4 is passed on for further decoding whether or not the isGuoBiao check passed.
        if (status4 != null) {
            parseStatus4AlarmType(app, status4, extStatus, alarmList);
        }
        getDevTurnStatus(app, gpsInfo, extStatus, alarmList);
    }

    public static void getRapidDeceleration(Application app, DeviceStatusInfo gpsInfo, List<String> extStatus, List<String> alarmList) {
        Integer status2 = gpsInfo.getStatus2();
        if(status2 != null && (status2 >> 7 & 1) == 1) {
            String status2EmergencySlowDown = app.getString(R.string.status2EmergencySlowDown);
            insertAlarmStatus((GViewerApp) app, 247, extStatus, alarmList, status2EmergencySlowDown);
        }
    }

    public static void getDevTurnStatus(Application app, DeviceStatusInfo gpsInfo, List<String> extStatus, List<String> alarmList) {
        // Status1 bits 2 and 3 map to alarm types 326 and 327 independently, so both can be
        // reported.
        int status1 = gpsInfo.getStatus1();
        int oilElec = status1 >> 2 & 1;
        if(oilElec > 0){
            String str = app.getString(R.string.alarm_push_alarm_type_326);
            insertAlarmStatus((GViewerApp) app, 326, extStatus, alarmList, str);
        }
        oilElec = status1 >> 3 & 1;
        if(oilElec > 0){
            String str = app.getString(R.string.alarm_push_alarm_type_327);
            insertAlarmStatus((GViewerApp) app, 327, extStatus, alarmList, str);
        }
    }

    public static void getRapidAcceleration(Application app, DeviceStatusInfo gpsInfo, List<String> extStatus, List<String> alarmList) {
        Integer status2 = gpsInfo.getStatus2();
        if(status2 != null && (status2 >> 6 & 1) == 1) {
            String status2EmergencyAccelerate = app.getString(R.string.status2EmergencyAccelerate);
            insertAlarmStatus((GViewerApp) app, 246, extStatus, alarmList, status2EmergencyAccelerate);
        }
    }

    /**
     * Everything here depends on the extra flag marking SB data. Sensor4 feeds both the DSM and
     * the BSD parsing.
     */
    public static void getStorageAlarmSB(Application app, DeviceStatusInfo gpsInfo, List<String> extStatus, List<String> alarmList) {
        if (isExtraFlagSB(gpsInfo.getExtraFlag())) {
            Integer adas1 = gpsInfo.getSensor1();
            Integer adas2 = gpsInfo.getSensor2();
            Integer roadSignType = gpsInfo.getSensor3();
            parseAdasAlarm(app, adas1, adas2, roadSignType, extStatus, alarmList);
            //DSM
            Integer sensor4 = gpsInfo.getSensor4();
            parseDsmAlarm(app, sensor4, extStatus, alarmList);
            //BSD
            isBsdAlarm(app, gpsInfo.getSensor4(), extStatus, alarmList);
        }
    }

    //苏标扩展报警
    public static void getStorageAlarmSBNew(Application app, DeviceStatusInfo gpsInfo, List<String> extStatus, List<String> alarmList) {
        // A null longGps skips all of these alarms.
        if(gpsInfo.getLongGps() == null) return;
        int anSBState = gpsInfo.getLongGps();
        // Bit 13 selects the newer safety-alarm parsing exclusively, and bits 5–10 are then not
        // examined.
        if((anSBState >> 13 & 1) > 0){
            getSafetyAlarmNew(app, gpsInfo, extStatus, alarmList);
            return;
        }
        // Bits 5–10 are independent, so several groups can append labels for one report. BSD1,
        // BSD2 and the road sign type are null-checked before use.
        if ((anSBState >> 5 & 1) > 0) {
            isAdasAlarmNew(app, gpsInfo.getAdas1(), gpsInfo.getAdas2(), gpsInfo.getRoadSignType(), gpsInfo.getRoadSign(), gpsInfo.getFrontSpeed(), gpsInfo.getFrontDistance(), gpsInfo.getDiscernType(), extStatus, alarmList);
        }
        if ((anSBState >> 6 & 1) > 0) {
            isDsmAlarmNew(app, extStatus, alarmList, gpsInfo);
        }
        if (((anSBState >> 7 & 1) > 0) && gpsInfo.getBsd1() != null) {
            isBsdAlarmNew(app, gpsInfo.getBsd1(), extStatus, alarmList);

        }
        if (((anSBState >> 8 & 1) > 0) && gpsInfo.getBsd2() != null) {
            isFierceDrivingAlarm(app, gpsInfo.getBsd2(), extStatus, alarmList);
        }
        //智能识别
        if (((anSBState >> 9 & 1) > 0) && gpsInfo.getRoadSignType() != null) {
            isIntelligentDetection(app, gpsInfo.getRoadSignType(), extStatus, alarmList);
        }
        //卫星定位
        if (((anSBState >> 10 & 1) > 0)) {
            isSatellitepositioning(app, gpsInfo, extStatus, alarmList);
        }
    }
}
