package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceBase;
import net.renvonia.cmsv7.model.DeviceStatus;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.StringUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 仅静态方法
 */
public class GpsUtil
{
    static final Logger logger      = LoggerFactory.getLogger();
    /**
     * Six rows by state: online, offline, alarm, no GPS, stopped with ACC on, and stopped with ACC
     * off. Each row holds eight images. The 32 and 33 tables keep the same layout.
     */
    static final int [][]dev_31_image = {
            {R.drawable.device_31_online_1,R.drawable.device_31_online_2,R.drawable.device_31_online_3, R.drawable.device_31_online_4,R.drawable.device_31_online_5,R.drawable.device_31_online_6, R.drawable.device_31_online_7,R.drawable.device_31_online_8},
            {R.drawable.device_31_offline_1,R.drawable.device_31_offline_2,R.drawable.device_31_offline_3, R.drawable.device_31_offline_4,R.drawable.device_31_offline_5,R.drawable.device_31_offline_6, R.drawable.device_31_offline_7,R.drawable.device_31_offline_8},
            {R.drawable.device_31_alarm_1,R.drawable.device_31_alarm_2,R.drawable.device_31_alarm_3, R.drawable.device_31_alarm_4,R.drawable.device_31_alarm_5,R.drawable.device_31_alarm_6, R.drawable.device_31_alarm_7,R.drawable.device_31_alarm_8},
            {R.drawable.device_31_nogps_1,R.drawable.device_31_nogps_2,R.drawable.device_31_nogps_3, R.drawable.device_31_nogps_4,R.drawable.device_31_nogps_5,R.drawable.device_31_nogps_6, R.drawable.device_31_nogps_7,R.drawable.device_31_nogps_8},
            {R.drawable.device_31_stopaccon_1,R.drawable.device_31_stopaccon_2,R.drawable.device_31_stopaccon_3, R.drawable.device_31_stopaccon_4,R.drawable.device_31_stopaccon_5,R.drawable.device_31_stopaccon_6, R.drawable.device_31_stopaccon_7,R.drawable.device_31_stopaccon_8},
            {R.drawable.device_31_stopaccoff_1,R.drawable.device_31_stopaccoff_2,R.drawable.device_31_stopaccoff_3, R.drawable.device_31_stopaccoff_4,R.drawable.device_31_stopaccoff_5,R.drawable.device_31_stopaccoff_6, R.drawable.device_31_stopaccoff_7,R.drawable.device_31_stopaccoff_8},
    };
    static final int [][]dev_32_image = {
            {R.drawable.device_32_online_1,R.drawable.device_32_online_2,R.drawable.device_32_online_3, R.drawable.device_32_online_4,R.drawable.device_32_online_5,R.drawable.device_32_online_6, R.drawable.device_32_online_7,R.drawable.device_32_online_8},
            {R.drawable.device_32_offline_1,R.drawable.device_32_offline_2,R.drawable.device_32_offline_3, R.drawable.device_32_offline_4,R.drawable.device_32_offline_5,R.drawable.device_32_offline_6, R.drawable.device_32_offline_7,R.drawable.device_32_offline_8},
            {R.drawable.device_32_alarm_1,R.drawable.device_32_alarm_2,R.drawable.device_32_alarm_3, R.drawable.device_32_alarm_4,R.drawable.device_32_alarm_5,R.drawable.device_32_alarm_6, R.drawable.device_32_alarm_7,R.drawable.device_32_alarm_8},
            {R.drawable.device_32_nogps_1,R.drawable.device_32_nogps_2,R.drawable.device_32_nogps_3, R.drawable.device_32_nogps_4,R.drawable.device_32_nogps_5,R.drawable.device_32_nogps_6, R.drawable.device_32_nogps_7,R.drawable.device_32_nogps_8},
            {R.drawable.device_32_stopaccon_1,R.drawable.device_32_stopaccon_2,R.drawable.device_32_stopaccon_3, R.drawable.device_32_stopaccon_4,R.drawable.device_32_stopaccon_5,R.drawable.device_32_stopaccon_6, R.drawable.device_32_stopaccon_7,R.drawable.device_32_stopaccon_8},
            {R.drawable.device_32_stopaccoff_1,R.drawable.device_32_stopaccoff_2,R.drawable.device_32_stopaccoff_3, R.drawable.device_32_stopaccoff_4,R.drawable.device_32_stopaccoff_5,R.drawable.device_32_stopaccoff_6, R.drawable.device_32_stopaccoff_7,R.drawable.device_32_stopaccoff_8},
    };
    static final int [][]dev_33_image= {
            {R.drawable.device_33_online_1,R.drawable.device_33_online_2,R.drawable.device_33_online_3, R.drawable.device_33_online_4,R.drawable.device_33_online_5,R.drawable.device_33_online_6, R.drawable.device_33_online_7,R.drawable.device_33_online_8},
            {R.drawable.device_33_offline_1,R.drawable.device_33_offline_2,R.drawable.device_33_offline_3, R.drawable.device_33_offline_4,R.drawable.device_33_offline_5,R.drawable.device_33_offline_6, R.drawable.device_33_offline_7,R.drawable.device_33_offline_8},
            {R.drawable.device_33_alarm_1,R.drawable.device_33_alarm_2,R.drawable.device_33_alarm_3, R.drawable.device_33_alarm_4,R.drawable.device_33_alarm_5,R.drawable.device_33_alarm_6, R.drawable.device_33_alarm_7,R.drawable.device_33_alarm_8},
            {R.drawable.device_33_nogps_1,R.drawable.device_33_nogps_2,R.drawable.device_33_nogps_3, R.drawable.device_33_nogps_4,R.drawable.device_33_nogps_5,R.drawable.device_33_nogps_6, R.drawable.device_33_nogps_7,R.drawable.device_33_nogps_8},
            {R.drawable.device_33_stopaccon_1,R.drawable.device_33_stopaccon_2,R.drawable.device_33_stopaccon_3, R.drawable.device_33_stopaccon_4,R.drawable.device_33_stopaccon_5,R.drawable.device_33_stopaccon_6, R.drawable.device_33_stopaccon_7,R.drawable.device_33_stopaccon_8},
            {R.drawable.device_33_stopaccoff_1,R.drawable.device_33_stopaccoff_2,R.drawable.device_33_stopaccoff_3, R.drawable.device_33_stopaccoff_4,R.drawable.device_33_stopaccoff_5,R.drawable.device_33_stopaccoff_6, R.drawable.device_33_stopaccoff_7,R.drawable.device_33_stopaccoff_8},
    };



    /**
     * The vehicle must not be null. Both the online flag and the fix must hold.
     */
    public static boolean isOnlineAndGpsValid(DeviceBase vehicle) {
        DeviceStatus vs = vehicle.getStatus();
        if (vs==null|| vs.getOnline()==null ||vs.getOnline().intValue()<=0)
            return false;
        // For device type 3, mapValid decides validity instead of bit 0 of status1. An offline
        // device is never valid.
        if(vehicle.getDevType()==3){
            if(vehicle.getMapValid() != null && vehicle.getMapValid().intValue()>0){
                return true;
            }
            else{
                return false;
            }
        }
        return isGpsValid(vs.getStatus1());
    }

    public static boolean isDeviceOnline(DeviceBase vehicle) {
        DeviceStatus vs = vehicle.getStatus();
        if (vs==null|| vs.getOnline()==null ||vs.getOnline().intValue()<=0)
            return false;
        return true;

    }

    public static boolean isDeviceGpsValid(DeviceBase vehicle) {
        DeviceStatus vs = vehicle.getStatus();
        if (vs==null)
            return false;
        // Unlike isOnlineAndGpsValid, this does not check the online flag.
        if(vehicle.getDevType()==3){
            if(vehicle.getMapValid() != null && vehicle.getMapValid().intValue()>0){
                return true;
            }
            else{
                return false;
            }
        }
        return isGpsValid(vs.getStatus1());
    }

    public static boolean isGpsValid(Integer status1)
    {
        // Only bit 0 of status1 marks a valid fix. Null counts as invalid.
        if(status1!=null &&(status1 & 0x00000001)==0x00000001)
            return true;

        return false;

    }

    public static String getLiCheng(Integer liCheng) {
        if (liCheng != null) {
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            // The value is in thousandths. For example, 12345 gives "12" and "345", which prints
            // as "12.345".
            String liChengs = nf.format((int)(liCheng.doubleValue() / 1000))
                    + "." + GViewerApp.formatInt(liCheng % 1000, 3);
            return liChengs;
        }
        return "";
    }

    public static double getLiChengDobule(GViewerApp application,Integer liCheng) {
        if (liCheng != null) {
            // A non-zero speed unit means miles. Zero means kilometres.
            if (application.getSpeedUnit() != 0) {
                // Converts to miles but keeps three decimals by truncating. For example, 16093 is
                // 16.093 km, which becomes 9.99966 miles, then 9999, and the method returns 9.999.
                liCheng = (int)(Double.valueOf((Double.valueOf(liCheng / 1000.0) / 1.609344))*1000);
            }
            return (double)liCheng/1000;
        }
        return 0.0d;
    }
    public static String getLiChengStringEx(GViewerApp application,Integer liCheng,int cheng ,int count) {
        if (liCheng != null) {
            if (application.getSpeedUnit() != 0) {
                // cheng is the divisor for the fractional part. The value is converted to miles at
                // that same scale and then truncated to an int.
                liCheng = (int)(Double.valueOf((Double.valueOf(liCheng.doubleValue() / cheng) / 1.609344))*cheng);
            }
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            // For example, 12345 with cheng 1000 gives integer part 12 and remainder 345. The
            // remainder is printed with count digits by formatInt.
            String liChengs = nf.format((int)(liCheng.doubleValue() / cheng))
                    + "." + GViewerApp.formatInt(liCheng % cheng, count) + getLiChengUnit(application);
            return liChengs;
        }
        return "";
    }

    public static String getLiChengString(GViewerApp application,Integer liCheng) {
        if(liCheng != null){
            if(application.getSpeedUnit()!=0){
                // The value is in hundredths. For example, 12345 gives "123.45" plus the unit. In
                // miles it becomes 7670, which prints as "76.70".
                liCheng = (int)(Double.valueOf((Double.valueOf(liCheng/100.0)/1.609344))*100);
            }
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            String liChengs = nf.format((int)(liCheng/100.0))
                    +"."+GViewerApp.formatInt(liCheng%100, 2)+getLiChengUnit(application);
            return liChengs;
        }
        return "";
    }

    public static String getPBDownLoadPercent(int value,int total) {
        String percentStr = "";
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        // Float division means a total of zero gives a non-numeric result instead of throwing. For
        // example, 1 of 3 gives "33.33", since at most two fraction digits are shown.
        percentStr = nf.format(((float)value/(float)total)*100);

        return percentStr;
    }

    public static String getLiChengUnit(GViewerApp application) {
        if (application.getSpeedUnit() == 0) {
            return application.getString(R.string.gps_licheng_unit_km);
        } else {
            return application.getString(R.string.gps_licheng_unit_mile);
        }
    }

    public static String getSpeed(GViewerApp application,Integer sp,Integer status1)
    {
        if(GpsUtil.isGpsValid(status1) && sp!=null){
            if(application.getSpeedUnit()==0)  //公里
            {
                // sp is in tenths of km/h. For example, 605 is shown as "60.5".
                Double zf = ((sp/10.0));
                // DecimalFormat here uses the default locale and rounds half-even, so the decimal
                // separator can differ from the Locale.US formatters in this class.
                return new DecimalFormat("0.0").format(zf);
            }else{
                // 1.609344 km per mile. For example, 605 gives 37.59…, which prints as "37.6".
                Double zf = ((sp/10.0)/1.609344);
                return new DecimalFormat("0.0").format(zf);
            }
        }
        return "";
    }

    public static String getAlarmOverSpeed(GViewerApp application,Integer sp){//一位小数
        // Null returns "0.0". The speed is shown whether or not the fix is valid.
        if(sp!=null){
            if(application.getSpeedUnit()==0)  //公里
            {
                double zf = ((sp/10.0));
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                String str = nf.format((int)zf) + "."
                        + nf.format((int)((zf*10)%10));
                return str.replace(',', '.');
            }else{
                double zf = ((sp/10.0)/1.609344);
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                String str = nf.format((int)zf) + "."
                        + nf.format((int)((zf*10)%10));
                return str.replace(',', '.');
            }
        }
        return "0.0";
    }

    /**
     * Same truncated format as getAlarmOverSpeed, but returns "0.0" instead of "" when the fix is
     * invalid or the speed is null.
     */
    public static String getSpeedEx(GViewerApp application,Integer sp,Integer status1) {//一位小数
        if (GpsUtil.isGpsValid(status1) && sp != null) {
            if (application.getSpeedUnit() == 0)  //公里
            {
                double zf = ((sp / 10.0));
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                String str = nf.format((int) zf) + "."
                        + nf.format((int) ((zf * 10) % 10));
                return str.replace(',', '.');
            } else {
                double zf = ((sp / 10.0) / 1.609344);
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                String str = nf.format((int) zf) + "."
                        + nf.format((int) ((zf * 10) % 10));
                return str.replace(',', '.');
            }
        }
        return "0.0";
    }

    public static String getSpeedString(GViewerApp application,Integer sp,Integer status1)
    {
        if(application.getSpeedUnit()==0)  //公里
        {
            // When getSpeed returns "" because the fix is invalid or the speed is null, only the
            // unit label is returned.
            return GpsUtil.getSpeed(application,sp, status1)+ application.getString(R.string.gps_licheng_unit_km_h);
        }else{
            return GpsUtil.getSpeed(application,sp, status1)+ application.getString(R.string.gps_licheng_unit_mile_h);
        }
    }

    public static String getSpeedStringEx(GViewerApp application,Integer sp,Integer status1)
    {
        if(application.getSpeedUnit()==0)  //公里
        {
            return GpsUtil.getSpeed(application, sp, status1)+ application.getString(R.string.gps_licheng_unit_km_h);
        }else{
            return GpsUtil.getSpeed(application, sp, status1)+ application.getString(R.string.gps_licheng_unit_mile_h);
        }
    }

    // 0.0km/h
    public static String getSpeedStringZore(GViewerApp application) {
        if (application.getSpeedUnit() == 0)  //公里
        {
            return "0.0" + application.getString(R.string.gps_licheng_unit_km_h);
        } else {
            return "0.0" + application.getString(R.string.gps_licheng_unit_mile_h);
        }
    }

    public static String getSpeedHuangXiangString(GViewerApp application,Integer sp,Integer status1,Integer pi)
    {
        // Returns "" without a valid fix. Otherwise it shows the speed followed by the direction
        // in parentheses.
        if(GpsUtil.isGpsValid(status1)){
            if(application.getSpeedUnit()==0)  //公里
            {
                return GpsUtil.getSpeed(application,sp, status1)+" ("+ getHuangXiangString(application,pi)+")";
            }else{
                return GpsUtil.getSpeed(application,sp, status1)+" ("+ getHuangXiangString(application,pi)+")";
            }
        }
        return "";
    }

    public static String getYouLiang(Integer youLiang)
    {
        if(youLiang!= null){
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            // The value is in hundredths. For example, 1234 gives "12.34".
            String liChengs = nf.format((int)(youLiang/100.0))
                    +"."+ GViewerApp.formatInt(youLiang%100,2);
            return liChengs;
        }
        return "";
    }

    public static String getWaterLevel(Integer waterLevel)
    {
        if(waterLevel!= null){
            // Zero and null both give an empty string.
            if(waterLevel==0){
                return "";
            }else{
                String liChengs = String.valueOf(waterLevel);
                return liChengs;
            }
        }
        return "";
    }

    public static String getYouLiangAssEx(double youLiang) {
        try {
            // String.format uses the default locale, so the decimal separator may be a comma.
            // "0.00" is the fallback if formatting throws.
            return String.format("%.2f",youLiang);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String getYouLiangEx(Integer youLiang) {
        if(youLiang!= null){
            // Zero gives "0.00" and null gives "", unlike getYouLiang.
            if(youLiang==0){
                return "0.00";
            }else{
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
                nf.setGroupingUsed(false);
                String liChengs = nf.format((int)(youLiang/100.0))
                        +"."+GViewerApp.formatInt(youLiang%100, 2);
                return liChengs;
            }
        }
        return "";
    }

    public static String getLabelSecond(Application application)
    {
        return "("+application.getString(R.string.second)+")";
    }

    //获取 km/h文字
    public static String getSpeedUnit(Application application)
    {
        // Always the km/h label, whatever getSpeedUnit is set to.
        return application.getString(R.string.speed_kmPerHour);
    }

    public static String getLabelSpeedUnit(Application application)
    {
        return application.getString(R.string.speed_labelKmPerHour);
    }

    public static String getLabelSpeedUnitEx(GViewerApp app) {
        String str = "";
        if (app.getSpeedUnit() == 0) {
            str = app.getString(R.string.gps_licheng_unit_km_h);
        } else {
            str = app.getString(R.string.gps_licheng_unit_mile_h);
        }
        return str;
    }

    public static String getLabelLiChengUnit(Application application)
    {
        return application.getString(R.string.licheng_labelKM);
    }


    public static String getTemperature10000(Integer temp){
        if(temp!=null){
            // Float division by 10000. For example, 255000 gives "25.5".
            return String.valueOf(temp/10000.0f);
        }else{
            return "";
        }
    }

    public static String getTemperature(Integer temper)
    {
        // The value is in tenths. For example, 255 gives "25.5". Null gives "0" rather than "".
        if(temper!=null)
            return String.valueOf(temper/10.0f);
        else
            return "0";
    }

    public static String formatSecond2HourMin(Integer resltSec,Application application)
    {
        // resltSec must not be null, because it is unboxed. Values from 1 to 59 show seconds only.
        // Otherwise leftover seconds are dropped: 90 shows only 1 minute, and 0 or a negative
        // value gives "".
        if(resltSec<60 && resltSec>0)
            return resltSec.toString()+application.getString(net.renvonia.common.R.string.short_second);

        String str="";
        if(resltSec>=3600){
            str = Integer.valueOf(resltSec/3600).toString()+application.getString(R.string.short_hour_ex);
        }
        resltSec = resltSec%3600;
        if(resltSec/60>0){
            str += Integer.valueOf(resltSec/60).toString()+application.getString(R.string.short_minute_ex);
        }
        return str;
    }

    public static String formatSecond2TimeEx(Integer resltSec,Application application)
    {
        String str="";
        // Zero parts are left out. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, and 0
        // gives "".
        if(resltSec>=3600){
            str = Integer.valueOf(resltSec/3600).toString()+application.getString(net.renvonia.common.R.string.short_hour);
        }
        resltSec = resltSec%3600;
        if(resltSec/60>0){
            str += Integer.valueOf(resltSec/60).toString()+application.getString(net.renvonia.common.R.string.short_minute);
        }
        resltSec = resltSec%60;
        if(resltSec>0){
            str += resltSec.toString()+application.getString(net.renvonia.common.R.string.short_second);
        }
        return str;
    }

    public static  String formatSecond2Time(Integer resltSec)
    {
        List<String> arrlist = new ArrayList<String>();
        // Always three fields, with no zero padding. For example, 3725 gives "1:2:5" and 59 gives
        // "0:0:59". A negative input gives "0:0:0", because each remainder stays negative.
        if(resltSec>=3600){
            arrlist.add(Integer.valueOf(resltSec/3600).toString());
        }else{
            arrlist.add("0");
        }
        resltSec = resltSec%3600;
        if(resltSec/60>0){
            arrlist.add(Integer.valueOf(resltSec/60).toString());
        }else{
            arrlist.add("0");
        }
        resltSec = resltSec%60;
        if(resltSec>0){
            arrlist.add(resltSec.toString());
        }else{
            arrlist.add("0");
        }
        return StringUtils.join(arrlist, ":");
    }

    public static Integer getDirection(Integer pi)
    {
        if (pi != null)
        {
            // Rounds the heading to the nearest 45-degree sector. For example, 22 gives 44/45 = 0
            // (north), 23 gives 45/45 = 1 (northeast), and 338 gives 360/45 = 8.
            int p = (pi+22)/45;
            // Masking with 7 wraps 8 back to 0, so 338 to 359 count as north. The result is always
            // 0 to 7, which is why every switch case in getHuangXiangString can match.
            p = p &7;
            return p;
        }else
            return 0;
    }

    public static String getHuangXiangString(Application application,Integer pi)
    {
        String s = "";
        // A null heading maps to direction 0, so it is shown as north.
        switch (getDirection(pi)) {
            case 0:
                s = application.getString(R.string.gps_north);
                break;
            case 1:
                s = application.getString(R.string.gps_northEast);
                break;
            case 2:
                s = application.getString(R.string.gps_east);
                break;
            case 3:
                s = application.getString(R.string.gps_southEast);
                break;
            case 4:
                s = application.getString(R.string.gps_south);
                break;
            case 5:
                s = application.getString(R.string.gps_southWest);
                break;
            case 6:
                s = application.getString(R.string.gps_west);
                break;
            case 7:
                s = application.getString(R.string.gps_northWest);
                break;
        }
        return s ;
    }

    public static String getVehicleDriver(DeviceBase v){
        String tel = "";
        if (v.getDriverName() != null)
        {
            tel = v.getDriverName();
        }
        if (v.getDriverTele() != null)
        {
            // An empty name counts as missing, so the phone number then stands alone.
            if(!tel.isEmpty()){
                tel += "("+v.getDriverTele()+")";
            }else{
                tel = v.getDriverTele();
            }
        }
        // A single space is returned instead of "", so the result is never empty.
        if(tel.isEmpty())
            tel =" ";
        return tel;
    }

    public static String getVehicleTempSensor(Application application,VehicleInfo vi)
    {
        if(vi == null) return "";
        DeviceStatusInfo vs = vi.getStatus();
        Integer alarmcode = vi.getSenSorNum();
        // getSenSorNum must not be null, because the comparison unboxes it. Each of the first n
        // comma-separated names must be "type|index" with an integer type, or parsing fails.
        if(alarmcode>0){
            String[] ts = vi.getSenSorName().split(",");
            List<String> strList=new ArrayList<String>();
            for(int i=0;i<alarmcode;i++){  //共n个传感器数据
                Boolean fg=false;       //是否显示
                Integer val=0;        //传感器值
                String alarmname = "";  //传感器名称
                // ts must hold at least alarmcode entries. Otherwise this index goes out of
                // bounds.
                String temp = ts[i];
                List<String> arr_temp = StringUtil.parseString2ListByCustomerPattern("\\|",temp);
                Integer alarmtype = Integer.parseInt(arr_temp.get(0));
                String index = arr_temp.get(1);
                // Only TEMP_1 to TEMP_4 set fg. Any other index is skipped, and the status object
                // is only read when one of these matches.
                if(index.equals("TEMP_1")){
                    val = vs.getTempSensor1();
                    fg = true;
                }else if(index.equals("TEMP_2")){
                    val = vs.getTempSensor2();
                    fg = true;
                }else if(index.equals("TEMP_3")){
                    val = vs.getTempSensor3();
                    fg = true;

                }else if(index.equals("TEMP_4")){
                    val = vs.getTempSensor4();
                    fg = true;
                }
                // Type 4 entries are always hidden, because fg is cleared whatever their index.
                // Other types are labelled with the index text and a colon.
                if(alarmtype!=4){
                    alarmname = arr_temp.get(1) + application.getString(R.string.colon);
                }else{
                    fg = false;
                }

                if(alarmtype==0){ //温度
                    if(fg)
                        strList.add(alarmname+GpsUtil.getTemperature(val)+"\u00B0C");
                }else if(alarmtype==1 || alarmtype==2 ){ //湿度
                    if(fg)
                        strList.add(alarmname+GpsUtil.getTemperature(val)+"%");
                }else if(alarmtype==3){ //油量
                    if(fg)
                        strList.add(alarmname+GpsUtil.getTemperature(val)+ application.getString(R.string.adapter_oil_unit));
                }else if(alarmtype==4){ //里程
                    if(fg)
                        strList.add(alarmname+GpsUtil.getTemperature(val)+ getLiChengUnit((GViewerApp) application));
                }else if(alarmtype==5){ //电压
                    if(fg)
                        strList.add(alarmname+ GpsUtil.getTemperature(val)+"V");
                }else if(alarmtype==6){ //气体
                    if(fg)
                        strList.add(alarmname+ GpsUtil.getTemperature10000(val)+"mg/m³");
                }
            }
            return StringUtils.join(strList, ",");
        }
        return "";
    }
}
