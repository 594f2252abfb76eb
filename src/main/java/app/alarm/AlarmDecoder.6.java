package app.alarm;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;

import common.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import util.StringUtils2;

/**
 * Holds only static alarm decision logic and is not meant to be instantiated.
 */
public abstract class AlarmDecoder {

    public static int[][] alarmCodes;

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
        if (vi.getDevType() != 2 && (ds.getProtocol() != null && ds.getProtocol() == 6 && aApp.containsUserId("door"))) {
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
                            bAlarm = 840;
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
        if (vi.hasBodySupport() && aApp.containsUserId("bodySensor")) {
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
        Integer iIntelliFlagValue = TimeUtils.getIntelliFlag(ds.getExtraFlag());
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
}
