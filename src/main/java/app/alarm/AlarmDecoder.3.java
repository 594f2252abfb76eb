package app.alarm;

import android.app.Application;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.res.AppResources;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

public abstract class AlarmDecoder {

    public static final int[][] alarmCodes;
    public static final int[][] alarmCodes2;

    /** 是速度字符串，不带单位，保留1位有效小数 */
    public static String formatSpeed(GViewerApp gViewerApp, Integer speedKm){
        String speedStr1 = "";
        // A null speed gives an empty string rather than a number.
        if (speedKm != null) {
            // The input is in tenths of km/h, so 655 becomes 65.5, or about 40.7 when L is not 0.
            double speed = speedKm / 10.0;
            // Any non-zero L switches to miles per hour, dividing by the kilometres in one mile.
            if (gViewerApp.L != 0) {
                speed = speed / 1.609344;
            }
            // One decimal place is always shown, with default rounding, so 40.69 prints as 40.7.
            speedStr1 = new java.text.DecimalFormat("0.0").format(speed);
        }
        return speedStr1;
    }
    public static String formatSpeedWithUnit(GViewerApp gViewerApp, Integer speedKm){
        // With a null speed only the unit text is returned.
        if (gViewerApp.L == 0) {
            return formatSpeed(gViewerApp,speedKm) + "km/h";
        } else {
            return formatSpeed(gViewerApp,speedKm) + "mp/h";
        }
    }
    public static String formatSpeedUnitLabel(GViewerApp gViewerApp, Integer speedKm){
        if (gViewerApp.L == 0) {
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
                        fatigueStr = application.getString(AppResources.status_dsm_fatigue_driving_grade)+Other;
                    }
                    if(L1Fatigue>0) addByOnlineState(gViewerApp, 618, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING));
                    if(L2Fatigue>0) addByOnlineState(gViewerApp, 619, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING));
                    // The grade text goes only to str, after the fatigue entries. It is an empty
                    // string when the grade is 0.
                    str.add(fatigueStr);
                }

                int L1CALL  = (LowerRowAlarm >> 1) & 1; //接打电话一级
                int L2CALL  = (HighRowAlarm >> 1) & 1; //接打电话二级
                if(L1CALL>0) addByOnlineState(gViewerApp, 620, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL));
                if(L2CALL>0) addByOnlineState(gViewerApp, 621, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL));

                int L1Smoke  = (LowerRowAlarm >> 2) & 1; //抽烟一级
                int L2Smoke  = (HighRowAlarm >> 2) & 1; //抽烟二级
                if(L1Smoke>0) addByOnlineState(gViewerApp, 622, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L1_SMOKING));
                if(L2Smoke>0) addByOnlineState(gViewerApp, 623, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L2_SMOKING));

                int L1Distract  = (LowerRowAlarm >> 3) & 1; //分心一级
                int L2Distract  = (HighRowAlarm >> 3) & 1; //分心二级
                if(L1Distract>0) addByOnlineState(gViewerApp, 624, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING));
                if(L2Distract>0) addByOnlineState(gViewerApp, 625, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING));

                int L1DriverAbnormal  = (LowerRowAlarm >> 4) & 1; //驾驶员异常一级
                int L2DriverAbnormal  = (HighRowAlarm >> 4) & 1; //驾驶员异常二级
                if(L1DriverAbnormal>0) addByOnlineState(gViewerApp, 626, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL));
                if(L2DriverAbnormal>0) addByOnlineState(gViewerApp, 627, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL));

                if(Other12>0) addByOnlineState(gViewerApp, 637, str, strComment,application.getString(AppResources.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING_PlATFORM));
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

                if(BsdL2RearApproach>0) addByOnlineState(gViewerApp, 633, str, strComment,application.getString(AppResources.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH));
                if(BsdL2LeftRearApproach>0) addByOnlineState(gViewerApp, 634, str, strComment,application.getString(AppResources.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT));
                if(BsdL2RightRearApproach>0) addByOnlineState(gViewerApp, 635, str, strComment,application.getString(AppResources.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT));

            }
        }
    }
}
