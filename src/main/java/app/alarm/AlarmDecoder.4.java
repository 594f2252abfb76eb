package app.alarm;

import android.app.Application;
import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import res.R;
import util.LogUtil;

/**
 * 报警解析
 */
public abstract class AlarmDecoder {
    public static final int[][] alarmCodeTable;

    /**
     * Decodes the alarm state held in deviceStatusInfo. For each alarm found, it passes a display
     * text and a numeric alarm type to addAlarm together with arrayList_text and arrayList_ty.
     * ADAS values go to addAdasAlarms and road-sign values go to addRoadSignAlarm. This method
     * never clears either list, so the caller decides whether the lists start empty. Every
     * addAlarm call casts application to GViewerApp, so the application must be of that type
     * whenever one of those calls is reached.
     */
    public static void collectAlarms(Application application, ArrayList arrayList_text, ArrayList arrayList_ty, DeviceStatusInfo deviceStatusInfo) {
        // Alarms are only reported when an alarm name was resolved; unknown codes fall through to default
        boolean hasAlarm = true;
        Integer adas;
        int adas2;
        Integer adas3;
        // Without a long status no flag can be tested, so both lists are left exactly as the
        // caller passed them.
        if (deviceStatusInfo.getLongStatus() == null) {
            return;
        }
        int intValue = deviceStatusInfo.getLongStatus().intValue();
        // Bit 13 of the long status chooses between two decodings that never both run. When it is
        // set, Adas1 holds one numeric alarm code, which the switch below translates, and the
        // per-module flags (bits 5 to 10) are not examined at all. When it is clear, Adas1 is read
        // inside the bit 5 block and passed on as a raw value. Each test isolates one bit as 0 or
        // 1. For example, with intValue 0x2020 (bits 13 and 5 set) only this branch runs, and the
        // ADAS block under bit 5 is skipped.
        if (((1 << 13) & intValue) >> 13 > 0)
        {
            Integer adas_type = deviceStatusInfo.getAdas1();
            // With bit 13 set but no Adas1 value there is nothing to translate. The method returns
            // without adding to either list, and the bit flags are not tried as a fallback.
            if (adas_type == null) 
            {
                return;
            }
            String alarmName;
            // Codes are grouped by thousands. In the 1000, 3000 and 7000 groups the name is a base
            // string followed by alarm_name_11111, and the type is the base type. The 2000, 4000
            // and 8000 code with the same last digits uses the same base string followed by
            // alarm_name_22222, and its type is the base type plus one. For example, 1003 gives
            // base alarm_name_606 with type 606, while 2003 gives the same base with type 607. In
            // the 5000, 6000 and 9000 groups, and for codes 1013 and 3019 to 3021, the name is a
            // single string whose resource number equals the type.
            switch (adas_type.intValue()) 
            {
            case 1000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_600));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 600;
                break;
            }
            case 1001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_602));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 602;
                break;
            }
            case 1002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_604));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 604;
                break;
            }
            case 1003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_606));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 606;
                break;
            }
            case 1004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_608));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 608;
                break;
            }
            case 1005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_610));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 610;
                break;
            }
            case 1006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_612));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 612;
                break;
            }
            case 1007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_700));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 700;
                break;
            }
            case 1008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_715));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 715;
                break;
            }
            case 1009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_728));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 728;
                break;
            }
            case 1010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_730));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 730;
                break;
            }
            case 1011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_732));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 732;
                break;
            }
            case 1012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_840));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 840;
                break;
            }
            // Code 1013 has no counterpart in the 2000 group. It is reported under its own name
            // only, without the alarm_name_11111 suffix.
            case 1013:
                alarmName = application.getString(R.string.alarm_name_839);
                adas_type = 839;
                break;
            case 2000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_600));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 601;
                break;
            }
            case 2001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_602));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 603;
                break;
            }
            case 2002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_604));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 605;
                break;
            }
            case 2003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_606));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 607;
                break;
            }
            case 2004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_608));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 609;
                break;
            }
            case 2005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_610));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 611;
                break;
            }
            case 2006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_612));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 613;
                break;
            }
            case 2007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_700));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 701;
                break;
            }
            case 2008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_715));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 716;
                break;
            }
            case 2009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_728));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 729;
                break;
            }
            case 2010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_730));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 731;
                break;
            }
            case 2011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_732));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 733;
                break;
            }
            // Unlike the other 2000 codes, 2012 keeps type 840, the same type that 1012 produces.
            // Only the appended suffix string differs between the two.
            case 2012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_840));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 840;
                break;
            }
            case 3000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_618));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 618;
                break;
            }
            case 3001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_620));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 620;
                break;
            }
            case 3002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_622));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 622;
                break;
            }
            case 3003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_702));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 702;
                break;
            }
            case 3004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_704));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 704;
                break;
            }
            case 3005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_706));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 706;
                break;
            }
            case 3006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_708));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 708;
                break;
            }
            case 3007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_710));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 710;
                break;
            }
            case 3008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_624));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 624;
                break;
            }
            case 3009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_626));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 626;
                break;
            }
            case 3010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_641));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 641;
                break;
            }
            case 3011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_639));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 639;
                break;
            }
            case 3012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_717));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 717;
                break;
            }
            case 3013:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_734));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 734;
                break;
            }
            case 3014:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_736));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 736;
                break;
            }
            case 3015:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_738));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 738;
                break;
            }
            case 3016:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_745));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 745;
                break;
            }
            case 3017:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_644));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 644;
                break;
            }
            case 3018:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_845));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 845;
                break;
            }
            // Codes 3019 to 3021 have no 4000-group partner. Each uses a single name string whose
            // resource number equals the type.
            case 3019:
                alarmName = application.getString(R.string.alarm_name_525);
                adas_type = 525;
                break;
            case 3020:
                alarmName = application.getString(R.string.alarm_name_528);
                adas_type = 528;
                break;
            case 3021:
                alarmName = application.getString(R.string.alarm_name_529);
                adas_type = 529;
                break;
            case 4000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_618));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 619;
                break;
            }
            case 4001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_620));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 621;
                break;
            }
            case 4002:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_622));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 623;
                break;
            }
            case 4003:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_702));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 703;
                break;
            }
            case 4004:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_704));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 705;
                break;
            }
            case 4005:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_706));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 707;
                break;
            }
            case 4006:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_708));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 709;
                break;
            }
            case 4007:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_710));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 711;
                break;
            }
            case 4008:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_624));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 625;
                break;
            }
            case 4009:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_626));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 627;
                break;
            }
            case 4010:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_641));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 642;
                break;
            }
            case 4011:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_639));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 640;
                break;
            }
            case 4012:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_717));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 718;
                break;
            }
            case 4013:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_734));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 735;
                break;
            }
            case 4014:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_736));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 737;
                break;
            }
            case 4015:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_738));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 739;
                break;
            }
            case 4016:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_745));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 746;
                break;
            }
            case 4017:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_644));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 645;
                break;
            }
            case 4018:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_845));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 846;
                break;
            }
            // The 5000 and 6000 groups have no paired level. The type equals the resource number,
            // for example 5003 gives alarm_name_747 and type 747.
            case 5000:
                alarmName = application.getString(R.string.alarm_name_633);
                adas_type = 633;
                break;
            case 5001:
                alarmName = application.getString(R.string.alarm_name_634);
                adas_type = 634;
                break;
            case 5002:
                alarmName = application.getString(R.string.alarm_name_635);
                adas_type = 635;
                break;
            case 5003:
                alarmName = application.getString(R.string.alarm_name_747);
                adas_type = 747;
                break;
            case 5004:
                alarmName = application.getString(R.string.alarm_name_748);
                adas_type = 748;
                break;
            case 5005:
                alarmName = application.getString(R.string.alarm_name_749);
                adas_type = 749;
                break;
            case 6000:
                alarmName = application.getString(R.string.alarm_name_720);
                adas_type = 720;
                break;
            case 6001:
                alarmName = application.getString(R.string.alarm_name_721);
                adas_type = 721;
                break;
            case 6002:
                alarmName = application.getString(R.string.alarm_name_722);
                adas_type = 722;
                break;
            case 6003:
                alarmName = application.getString(R.string.alarm_name_723);
                adas_type = 723;
                break;
            case 6004:
                alarmName = application.getString(R.string.alarm_name_724);
                adas_type = 724;
                break;
            case 6005:
                alarmName = application.getString(R.string.alarm_name_725);
                adas_type = 725;
                break;
            case 6006:
                alarmName = application.getString(R.string.alarm_name_726);
                adas_type = 726;
                break;
            // Codes 7000 and 7001 pair with 8000 and 8001 in the same way as the 1000 and 2000
            // groups: the same base string and the type plus one.
            case 7000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_740));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 740;
                break;
            }
            case 7001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_742));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_11111, builder);
                adas_type = 742;
                break;
            }
            case 8000:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_740));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 741;
                break;
            }
            case 8001:
            {
                StringBuilder builder = new StringBuilder().append(application.getString(R.string.alarm_name_742));
                alarmName = LogUtil.appendString(application, R.string.alarm_name_22222, builder);
                adas_type = 743;
                break;
            }
            // In the 9000 group the last digits do not give the type directly; for example 9002
            // gives 515. The type is always the number in the resource name.
            case 9000:
                alarmName = application.getString(R.string.alarm_name_510);
                adas_type = 510;
                break;
            case 9001:
                alarmName = application.getString(R.string.alarm_name_511);
                adas_type = 511;
                break;
            case 9002:
                alarmName = application.getString(R.string.alarm_name_515);
                adas_type = 515;
                break;
            case 9003:
                alarmName = application.getString(R.string.alarm_name_516);
                adas_type = 516;
                break;
            case 9004:
                alarmName = application.getString(R.string.alarm_name_517);
                adas_type = 517;
                break;
            case 9005:
                alarmName = application.getString(R.string.alarm_name_518);
                adas_type = 518;
                break;
            case 9006:
                alarmName = application.getString(R.string.alarm_name_519);
                adas_type = 519;
                break;
            case 9007:
                alarmName = application.getString(R.string.alarm_name_520);
                adas_type = 520;
                break;
            case 9008:
                alarmName = application.getString(R.string.alarm_name_521);
                adas_type = 521;
                break;
            case 9009:
                alarmName = application.getString(R.string.alarm_name_522);
                adas_type = 522;
                break;
            // Clearing hasAlarm here is what stops addAlarm from receiving type 0 with an empty
            // name.
            default:
                adas_type = 0;
                alarmName = "";
                hasAlarm = false;
            }
            if (hasAlarm) {
                // By this point adas_type has been overwritten with the mapped type, so addAlarm
                // receives 600 to 846 or 510 to 529 and never the raw 1000 to 9009 code.
                AlarmDecoder.addAlarm((GViewerApp)application, adas_type, arrayList_text, arrayList_ty, alarmName);
            }
        }
        else 
        {
            // Bit 5: Adas1 and Adas2 are read here as raw values. They are forwarded together with
            // the road-sign fields, front speed, front distance and discern type to addAdasAlarms.
            // Every missing field is replaced by 0, so addAdasAlarms always receives numbers, and
            // an absent field looks the same as a reported 0.
            if ((1 << 5 & intValue) >> 5 > 0) 
            {
                adas = deviceStatusInfo.getAdas1();
                Integer adas4 = deviceStatusInfo.getAdas2();
                Integer roadSignType = deviceStatusInfo.getRoadSignType();
                Integer roadSign = deviceStatusInfo.getRoadSign();
                Integer speed = deviceStatusInfo.getFrontSpeed();
                Integer distance = deviceStatusInfo.getFrontDistance();
                Integer discernType = deviceStatusInfo.getDiscernType();
                // Only the null-to-0 substitution in these blocks affects the result. The else
                // branches pass the existing value through unchanged.
                if (adas == null) 
                {
                    adas2 = 0;
                }
                else 
                {
                	adas2 = adas.intValue();
                }
                if (adas4 == null) 
                {
                    adas3 = 0;
                }
                else 
                {
                	adas3 = adas4.intValue();
                }
                if (roadSignType == null) 
                {
                	roadSignType = 0;
                }
                else 
                {
                	roadSignType = roadSignType.intValue();
                }
                if (roadSign == null) 
                {
                	roadSign = 0;
                }
                else 
                {
                	roadSign = roadSign.intValue();
                }
                if (speed == null) 
                {
                	speed = 0;
                }
                else 
                {
                	speed = speed.intValue();
                }
                if (distance == null) 
                {
                	distance = 0;
                }
                else 
                {
                	distance = distance.intValue();
                }
                if (discernType == null) 
                {
                	discernType = 0;
                }
                else 
                {
                	discernType = discernType.intValue();
                }
                AlarmDecoder.addAdasAlarms(application, adas2, adas3, roadSignType, roadSign, speed, distance, discernType, arrayList_text, arrayList_ty);
            }
            // Bit 6: Dsm1 and Dsm2 are bit fields with the same layout. Each of bits 0 to 9 set in
            // Dsm1 reports the L1 type. The same bit set in Dsm2 reports the L2 type, which is the
            // L1 type plus one. For example, bit 2 gives 622 from Dsm1 and 623 from Dsm2. Both
            // levels can be reported in one update. A missing field counts as 0, meaning no bits
            // are set.
            if ((1 << 6 & intValue) >> 6 > 0) 
            {
                int dsm1;
                int dsm2;
                int fatigueLevel;
                int yawnNum;
                int closedEyesTime;
                int continuousBlink;
                if (deviceStatusInfo.getDsm1() == null) 
                {
                    dsm1 = 0;
                }
                else 
                {
                	dsm1 = deviceStatusInfo.getDsm1().intValue();
                }
                if (deviceStatusInfo.getDsm2() == null) 
                {
                    dsm2 = 0;
                }
                else 
                {
                	dsm2 = deviceStatusInfo.getDsm2().intValue();
                }
                if (deviceStatusInfo.getFatigueLevel() == null) 
                {
                    fatigueLevel = 0;
                }
                else 
                {
                	fatigueLevel = deviceStatusInfo.getFatigueLevel().intValue();
                }
                if (deviceStatusInfo.getYawnNum() == null) 
                {
                    yawnNum = 0;
                }
                else 
                {
                	yawnNum = deviceStatusInfo.getYawnNum().intValue();
                }
                if (deviceStatusInfo.getClosedEyesTime() == null) 
                {
                    closedEyesTime = 0;
                }
                else 
                {
                	closedEyesTime = deviceStatusInfo.getClosedEyesTime().intValue();
                }
                if (deviceStatusInfo.getContinuousBlik() == null) 
                {
                    continuousBlink = 0;
                }
                else 
                {
                	continuousBlink = deviceStatusInfo.getContinuousBlik().intValue();
                }
                // The fatigue detail is built once, when bit 0 is set in either field, and both
                // the L1 and L2 texts share it. Every part starts with ";", and only counts above
                // 0 are included. For example, fatigue level 2, 3 yawns, 1500 of eye closure and 0
                // blinks gives ";<grade label>2;<yawning label>3;<closed-eye label>1500ms". When
                // all counts are 0 the detail is empty, and each alarm text is just its name.
                if ((1 << 0 & dsm1) >> 0 > 0 || (1 << 0 & dsm2) >> 0 > 0) 
                {
                    String detail;
                    if (fatigueLevel > 0) 
                    {
                        // The level follows the label directly as a decimal number, with no
                        // separator between them.
                        detail = ";" + application.getString(R.string.status_dsm_fatigue_driving_grade) + String.valueOf(fatigueLevel);
                    }
                    else 
                    {
                        detail = "";
                    }
                    if (yawnNum > 0) 
                    {
                        detail = new StringBuilder().append(detail).append(";").append(application.getString(R.string.status_dsm_yawning_times)).append(String.valueOf(yawnNum)).toString();
                    }
                    if (closedEyesTime > 0) 
                    {
                        // The closed-eye value is printed with a literal "ms" unit appended after
                        // the number.
                        detail = new StringBuilder().append(detail).append(";").append(application.getString(R.string.status_dsm_closed_eye_duration)).append(String.valueOf(closedEyesTime)).append("ms").toString();
                    }
                    if (continuousBlink > 0) 
                    {
                        detail = new StringBuilder().append(detail).append(";").append(application.getString(R.string.status_dsm_continuous_blinking_times)).append(String.valueOf(continuousBlink)).toString();
                    }
                    // The same detail string is appended to the L1 text here and to the L2 text
                    // below.
                    if ((1 << 0 & dsm1) >> 0 > 0) {
                        AlarmDecoder.addAlarm((GViewerApp)application, 618, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING)).append(detail).toString());
                    }
                    if ((1 << 0 & dsm2) >> 0 > 0) {
                        AlarmDecoder.addAlarm((GViewerApp)application, 619, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING)).append(detail).toString());
                    }
                    // This runs only when the fatigue bit is set in Dsm1 or Dsm2, whichever level
                    // was reported.
                    arrayList_text.add(detail);
                }
                // The non-fatigue DSM alarms carry the name text alone, with no detail appended.
                if ((1 << 1 & dsm1) >> 1 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 620, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL)).toString());
                }
                if ((1 << 1 & dsm2) >> 1 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 621, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL)).toString());
                }
                if ((1 << 2 & dsm1) >> 2 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 622, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_SMOKING)).toString());
                }
                if ((1 << 2 & dsm2) >> 2 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 623, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_SMOKING)).toString());
                }
                if ((1 << 3 & dsm1) >> 3 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 702, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_LOOK_AHEAD_LONG_TIME)).toString());
                }
                if ((1 << 3 & dsm2) >> 3 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 703, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_LOOK_AHEAD_LONG_TIME)).toString());
                }
                if ((1 << 4 & dsm1) >> 4 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 704, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_SYSTEM_UNNORMAL)).toString());
                }
                if ((1 << 4 & dsm2) >> 4 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 705, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_SYSTEM_UNNORMAL)).toString());
                }
                if ((1 << 5 & dsm1) >> 5 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 706, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_WEAR_SEAT_BELT)).toString());
                }
                if ((1 << 5 & dsm2) >> 5 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 707, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_WEAR_SEAT_BELT)).toString());
                }
                if ((1 << 6 & dsm1) >> 6 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 708, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_IN_THE_SEAT)).toString());
                }
                if ((1 << 6 & dsm2) >> 6 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 709, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_IN_THE_SEAT)).toString());
                }
                if ((1 << 7 & dsm1) >> 7 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 710, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_STEERING_WHEEL)).toString());
                }
                if ((1 << 7 & dsm2) >> 7 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 711, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_STEERING_WHEEL)).toString());
                }
                if ((1 << 8 & dsm1) >> 8 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 624, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING)).toString());
                }
                if ((1 << 8 & dsm2) >> 8 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 625, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING)).toString());
                }
                if ((1 << 9 & dsm1) >> 9 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 626, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL)).toString());
                }
                if ((1 << 9 & dsm2) >> 9 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 627, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL)).toString());
                }
            }
            // Bit 7 is acted on only when Bsd1 is present. Bsd1 bits 0 to 2 map to types 633, 634
            // and 635, the same types the coded 5000 to 5002 path produces.
            if ((1 << 7 & intValue) >> 7 > 0 && deviceStatusInfo.getBsd1() != null) {
                adas = deviceStatusInfo.getBsd1();
                if ((1 << 0 & adas.intValue()) >> 0 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 633, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH)).toString());
                }
                if ((1 << 1 & adas.intValue()) >> 1 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 634, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT)).toString());
                }
                if ((1 << 2 & adas.intValue()) >> 2 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 635, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.status_bsd_GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT)).toString());
                }
            }
            // Bit 8 likewise requires Bsd2. Bsd2 bit n, for n from 0 to 6, gives type 720 + n, the
            // same types as coded 6000 to 6006. Bit 7 of Bsd2 is read only under flag bit 10.
            if ((1 << 8 & intValue) >> 8 > 0 && deviceStatusInfo.getBsd2() != null) {
                adas = deviceStatusInfo.getBsd2();
                if ((1 << 0 & adas.intValue()) >> 0 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 720, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_720)).toString());
                }
                if ((1 << 1 & adas.intValue()) >> 1 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 721, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_721)).toString());
                }
                if ((1 << 2 & adas.intValue()) >> 2 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 722, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_722)).toString());
                }
                if ((1 << 3 & adas.intValue()) >> 3 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 723, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_723)).toString());
                }
                if ((1 << 4 & adas.intValue()) >> 4 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 724, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_724)).toString());
                }
                if ((1 << 5 & adas.intValue()) >> 5 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 725, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_725)).toString());
                }
                if ((1 << 6 & adas.intValue()) >> 6 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 726, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_726)).toString());
                }
            }
            // Bit 9 forwards only the road sign type, and only when it is present. The same field
            // is also passed under bit 5, as 0 when missing, so both calls can happen in one
            // update.
            if ((1 << 9 & intValue) >> 9 > 0 && deviceStatusInfo.getRoadSignType() != null) {
                AlarmDecoder.addRoadSignAlarm(application, deviceStatusInfo.getRoadSignType(), arrayList_text, arrayList_ty);
            }
            // Bit 10 reads further bits from the same Bsd fields that bits 7 and 8 use. Bsd2 bit 7
            // gives type 727, and Bsd1 bit 3 gives type 744. These checks do not depend on bits 7
            // and 8, so they report even when those flags are clear. Bsd1 and Bsd2 are unboxed to
            // int here, so both must be non-null whenever bit 10 is set.
            if ((1 << 10 & intValue) >> 10 > 0) {
                int bsd2 = deviceStatusInfo.getBsd2();
                int bsd1 = deviceStatusInfo.getBsd1();
                if ((1 << 7 & bsd2) >> 7 > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 727, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_727)).toString());
                }
                // Only bit 3 of Bsd1 is taken here, giving 0 or 1; bits 0 to 2 of the same field
                // belong to the bit 7 block.
                int rearAlarm = (1 << 3 & bsd1) >> 3;
                deviceStatusInfo.getBsd1();
                if (rearAlarm > 0) {
                    AlarmDecoder.addAlarm((GViewerApp)application, 744, arrayList_text, arrayList_ty, new StringBuilder().append(application.getString(R.string.alarm_push_alarm_type_744)).toString());
                }
            }
        }
    }

}
