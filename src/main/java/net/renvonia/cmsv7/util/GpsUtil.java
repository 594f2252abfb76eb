package net.renvonia.cmsv7.util;

import android.app.Application;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.renvonia.cmsv7baidu.R;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceBase;
import net.renvonia.cmsv7.model.DeviceStatus;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.ElementTypeJudgeUtil;
import net.renvonia.common.util.StringUtil;
import org.apache.commons.lang.StringUtils;

/**
 * Holds only alarm code constants and one geodesic constant. Type codes run up to 0x2C9, so they
 * need more than one byte to hold. Apart from a few +1 pairs and one -1 pair, every start/end pair
 * shown differs by exactly 0x32 (50).
 */
public class GpsUtil {

    /**
     * Equatorial radius in metres, so any distance computed from it is in metres. One degree of
     * longitude at the equator is 2 * pi * 6378137 / 360, about 111319.5 m.
     */
    private static final double EARTH_RADIUS = 6378137; //赤道半径(单位m)
    /**
     * 报警类型（详见GPS_ALARM_TYPE_XXXX）
     */
    public static final int GPS_ALARM_TYPE_DISK_ERROR = 0x0A;  // 硬件通知硬盘错误 
    /**
     * Start codes here map to their end codes by adding 0x32. For example, 0x06 ends at 0x38, 0x0A
     * at 0x3C, 0x0C at 0x3E and 0x0D at 0x3F.
     */
    public static final int GPS_ALARM_TYPE_DOOR_OPEN_LAWLESS	= 0x06;   // 非法开门警报  
    public static final int GPS_ALARM_TYPE_BEYOND_BOUNDS  		= 0x0C;   // 越界警报  
    public static final int GPS_ALARM_TYPE_DOOR_ABNORMAL		= 0x0D;   // 车门异常警报  
    /**
     * This pair does not follow the +0x32 rule. 0x9F ends at 0xA0, and 0xA2 ends at 0xA3, both by
     * +1.
     */
    public static final int GPS_ALARM_TYPE_BEFORE_BOARD_OPENED  = 0x9F;//上车前开门报警
    public static final int GPS_ALARM_TYPE_DISK_SPACE_WARNING  	= 0xA2;    // 硬盘空间不足
    public static final int GPS_ALARM_TYPE_DISK1_NO_EXIST = 0x27;    // 硬盘1不存在
    public static final int GPS_ALARM_TYPE_DISK2_NO_EXIST = 0x28;    // 硬盘2不存在

    /**
     * ACC on/off and online/offline follow the +0x32 rule with ACC_ON and DEV_ONLINE as the first
     * code. 0x10 pairs with 0x42, and 0x11 pairs with 0x43.
     */
    public static final int GPS_ALARM_TYPE_ACC_OFF        = 0x42;   // ACC 关闭通知 
    public static final int GPS_ALARM_TYPE_END_MOTION     = 0x41;   // 结束车辆移动
    public static final int GPS_ALARM_TYPE_ACC_ON         = 0x10;    // ACC 打开通知
    public static final int GPS_ALARM_TYPE_DEV_ONLINE     = 0x11;    // 主动上线
    public static final int GPS_ALARM_TYPE_DEV_DISONLINE     = 0x43;    // 主动下线
    /**
     * This pair does not follow the +0x32 rule. The driver codes differ by +1, 0xC4 to 0xC5.
     */
    public static final int GPS_ALARM_TYPE_DRIVER_ON      = 0xC4;      // 驾驶员上岗
    public static final int GPS_ALARM_TYPE_END_DRIVER_ON  = 0xC5;      // 驾驶员下岗
    
    public static final int GPS_ALARM_TYPE_END_DISK_ERROR  = 0x3C;     // 结束硬件通知硬盘错误 
    public static final int GPS_ALARM_TYPE_END_DOOR_OPEN_LAWLESS	= 0x38;   // 结束非法开门警报  
    public static final int GPS_ALARM_TYPE_END_BEYOND_BOUNDS  	    = 0x3E;   // 结束越界警报
    public static final int GPS_ALARM_TYPE_END_OVERSPEED  	        = 0x3D;   // 客户端结束超速报警
    public static final int GPS_ALARM_TYPE_END_DOOR_ABNORMAL	    = 0x3F;    // 结束车门异常警报  
    public static final int GPS_ALARM_TYPE_END_PARK_TOO_LONG       = 0x40; // 结束停车过久报警
    public static final int GPS_ALARM_TYPE_END_OIL_ABNORMAL		= 0x10A;   // 结束油量异常
    public static final int GPS_ALARM_TYPE_END_FIRE_LOWLESS         	= 0x3A; // 结束点火熄火
    public static final int GPS_ALARM_TYPE_END_OVERLAOD          	= 0x119; // 过载结束
    public static final int GPS_ALARM_TYPE_END_BEFORE_BOARD_OPENED = 0xA0;    //上车前开门报警结束
    public static final int GPS_ALARM_TYPE_END_DISK_SPACE_WARNING  	= 0xA3;    // 硬盘空间不足结束
    public static final int GPS_ALARM_TYPE_END_HDD_HIGH_TEMPERATURE = 0x9E;  //硬盘高温报警结束

    /**
     * Info codes use their own numbering and can equal a type code. Info 16 is
     * INFORMATION_SERVICES while type 0x10 (16) is ACC_ON, so the field a value came from decides
     * its meaning.
     */
    public static final int GPS_ALARM_INFO_BATTERY_VOLTAGE      = 1; // 电池电压 1Byte
    public static final int GPS_ALARM_INFO_TIRE_PRESSURE_ABNORMAL		 = 2;   // 轮胎气压异常信息 ---20字节数据
    public static final int GPS_ALARM_INFO_TEMPERATURE_ANOMALIES  	          = 3;   // 温度异常 
    public static final int GPS_ALARM_INFO_PRACTICE = 15;//网约车流水号
    public static final int GPS_ALARM_INFO_INFORMATION_SERVICES = 16;//信息服务 json
    public static final int GPS_ALARM_INFO_ELECTRONIC_WAYBILL = 17;//电子运单 json
    public static final int GPS_ALARM_INFO_COMPRESSED_DATA = 18;//压缩数据 数据包
    public static final int GPS_ALARM_INFO_MULTIMEDIA_EVENT_INFORMATION = 20;//多媒体事件信息

    /*******************************GPS实时流量上传事件码 ****************************************/
    //DeviceInfo 报警类型
    public static final int GPS_ALARM_TYPE_DEVICE_LOCKED			= 0xB7;		// 设备被锁定
    /**
     * The pair is 0xB7 locked and 0xB6 unlocked, one below. This is the only pair shown where the
     * second code is lower.
     */
    public static final int GPS_ALARM_TYPE_DEVICE_UNLOCKED = 0xB6;		// 设备被解锁
    public static final int GPS_ALARM_TYPE_END_FATIGUE        	= 0x63;    // 疲劳驾驶报警解除通知
    public static final int GPS_ALARM_TYPE_END_FACE_FATIGUE = 0x12B;    // 结束人脸疲劳驾驶报警
    /**
     * This pair does not follow the +0x32 rule. It differs by +1, 0xAC to 0xAD.
     */
    public static final int GPS_ALARM_TYPE_CLOSE_EYE_WARNING      = 0xAC;      // 闭眼预警通知
    public static final int GPS_ALARM_TYPE_END_CLOSE_EYE_WARNING = 0xAD;      // 结束闭眼预警通知
    public static final int GPS_ALARM_TYPE_END_GATHERING	  = 0x9A;		// 区域聚集报警结束
    public static final int GPS_ALARM_TYPE_END_NIGHT_NO_ROAD_LIST_NO_DRIVING = 0x8E;	// 结束夜间禁行道路行车
    public static final int GPS_ALARM_TYPE_END_FACE_WARNING			  = 0xAB;		// 结束人脸识别警报
    public static final int GPS_ALARM_TYPE_END_NIGHT_DRIVING	      = 0x98;		// 结束夜间行车
    public static final int GPS_ALARM_TYPE_END_PHONE_WARNING		  = 0xAF;		// 结束手机干扰报警
    public static final int GPS_ALARM_TYPE_END_GLANCE_RIGHT_LEFT	  = 0xBD;		// 结束左右瞥视报警
    public static final int GPS_ALARM_TYPE_END_OUT_WORK 				  = 0xBB; 		// 结束异常行驶报警
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_STRAIGHT	 	  = 0xB5;		// 结束超速行驶报警
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_BEND 		  = 0xB3;		// 结束弯道超速报警
    /**
     * 0x2C9 (713) is the largest code in the class, so type values need at least 10 bits.
     */
    public static final int GPS_ALARM_TYPE_DRIVING_VIOLATIONS 		  = 0x2C9;		// 驾驶行为违规记录
    /**
     * The camera start 0xD1 ends at 0x103 (+0x32). Driving timeout 0xD2 ends at 0x104, and area
     * in/out 0xD3 ends at 0x105.
     */
    public static final int GPS_ALARM_TYPE_CAMERA__ERR				  = 0xD1;		// 摄像头遮挡报警
    public static final int GPS_ALARM_TYPE_END_CAMERA_MOD_ERR			 = 0x103;		// 结束摄像头遮挡报警
    public static final int GPS_ALARM_TYPE_END_OXYGEN_DENSITY_LOW		 	  = 0xC1;		// 结束氧气浓度低报警
    public static final int GPS_ALARM_TYPE_END_GNSS_MOD_ERR 			  = 0xFC;		//GNSS模块异常
    public static final int GPS_ALARM_TYPE_END_GNSS_WIRE_MISS 	      = 0xFD;		//GNSS天线未接或被剪断
    public static final int GPS_ALARM_TYPE_END_GNSS_WIRE_SHORTAGE 	  = 0xFE;		//GNSS天线短路
    public static final int GPS_ALARM_TYPE_END_DIRVE_TIMEOUT 			  = 0x104;	//结束驾驶超时
    public static final int GPS_ALARM_TYPE_DIRVE_TIMEOUT = 0xD2;	// 驾驶超时
    public static final int GPS_ALARM_TYPE_END_LCD_ERR 	 	  = 0x101;		//LCD异常
    public static final int GPS_ALARM_TYPE_END_POWER_OFF 			  = 0x100;	//市电断开
    public static final int GPS_ALARM_TYPE_END_LINE_DRIVE_TIME 			  = 0x107;	//路线行驶
    public static final int GPS_ALARM_TYPE_END_LINE_INOUT 			      = 0x106;	// 路线进出报警
    public static final int GPS_ALARM_TYPE_END_LINE_DEVIATE 			  = 0x108;	//路线偏离
    public static final int GPS_ALARM_TYPE_END_MOVE_LAWLESS = 0x10C;	// 结束非法移动
    public static final int GPS_ALARM_TYPE_END_COLLISION = 0x10D;	// 结束碰撞报警
    public static final int GPS_ALARM_TYPE_END_PASSENGER_FORBID = 0x10E;	// 结束禁止载客
    public static final int GPS_ALARM_TYPE_END_MOUNTAIN_FORBID = 0x10F;	// 结束山区禁行
    /**
     * The nine graded overspeed end codes are contiguous. The code is 0x110 + 3 * (level - 1) +
     * band, with band 0 for under 5, 1 for 5 to 10 and 2 for over 10. For example, level 2 with
     * band 1 gives 0x114.
     */
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L1_FIVE_LESS = 0x110;	// 结束一级超速(5以下)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L1_FIVE_TO_TEN = 0x111;	// 结束一级超速(5到10)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L1_TEN_MORE = 0x112;	// 结束一级超速(10以上)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L2_FIVE_LESS = 0x113;	// 结束二级超速(5以下)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L2_FIVE_TO_TEN = 0x114;	// 结束二级超速(5到10)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L2_TEN_MORE = 0x115;	// 结束二级超速(10以上)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L3_FIVE_LESS = 0x116;	// 结束三级超速(5以下)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L3_FIVE_TO_TEN = 0x117;	// 结束三级超速(5到10)
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_L3_TEN_MORE = 0x118;	// 结束三级超速(10以上)
    public static final int GPS_ALARM_TYPE_END_AREA_OVERSPEED 			   = 0xFA;	//结束区域超速
    public static final int GPS_ALARM_TYPE_END_FORBID_LINE 			          = 0x11B;	//结束禁行路线
    public static final int GPS_ALARM_TYPE_END_FORBID_AREA 			  = 0x11A;	//结束禁行区域
    public static final int GPS_ALARM_TYPE_END_OUTLAND_VEHI_ENTERY = 0x11C;	// 结束外地车辆入城
    public static final int GPS_ALARM_TYPE_END_RAPID_ACCELERATION = 0x128;	// 结束急加速
    public static final int GPS_ALARM_TYPE_END_RAPID_DECELERATION = 0x129;	// 结束急减速
    public static final int GPS_ALARM_TYPE_END_NO_CARD             = 0x1CD;
    public static final int GPS_ALARM_TYPE_DRIVER_MASK = 0x193;	//驾驶员异常、身份识别异常报警
    public static final int GPS_ALARM_TYPE_END_DRIVER_MASK = 0x1C5; //驾驶员异常、身份识别异常报警解除
    /**
     * COLLISION 0xDB ends at END_COLLISION 0x10D (+0x32).
     */
    public static final int GPS_ALARM_TYPE_COLLISION = 0xDB;		// 碰撞报警
    public static final int GPS_ALARM_TYPE_ADS_DEV_ERR  		 = 0x195;
    /**
     * These follow the +0x32 rule. 0x193 ends at 0x1C5, 0x195 at 0x1C7, 0x197 at 0x1C9 and 0x1A1
     * at 0x1D3.
     */
    public static final int GPS_ALARM_TYPE_BRAK  		 = 0x197;	   //急刹车
    public static final int GPS_ALARM_TYPE_CTRL_FORCIBLY_REMOVE = 0x1A1;
    public static final int GPS_ALARM_TYPE_DRIVER_STATUS_COLLECTION    = 0x74;
    public static final int GPS_ALARM_TYPE_END_FORWARD_COLLISION_WARNING = 0x1E0;
    public static final int GPS_ALARM_TYPE_END_LANE_OFFSET_WARNING = 0x1E1;
    public static final int GPS_ALARM_TYPE_END_FATIGUE_WARNING = 0x1DF;
    public static final int GPS_ALARM_TYPE_END_OVERSPEED_WARNING = 0x1DE;

    public static final int GPS_ALARM_TYPE_END_IN_FENCE	= 0x4D;	// 结束进围栏报警
    public static final int GPS_ALARM_TYPE_END_OUT_FENCE = 0x4E;         // 结束出围栏警报
    public static final int GPS_ALARM_TYPE_END_IN_FENCE_OVER_SPEED	= 0x4F;	// 结束进区域超速
    public static final int GPS_ALARM_TYPE_END_OUT_FENCE_OVER_SPEED	= 0x50;	// 结束出区域超速报警

    public static final int GPS_ALARM_TYPE_END_IN_FENCE_LOW_SPEED = 0x51;   // 结束进区域低速报警
    public static final int GPS_ALARM_TYPE_END_OUT_FENCE_LOW_SPEED = 0x52;        // 结束出区域低速报警
    public static final int GPS_ALARM_TYPE_END_IN_FENCE_STOP = 0x53;         // 结束进区域停止报警
    public static final int GPS_ALARM_TYPE_END_OUT_FENCE_STOP = 0x54;        // 结束出区域停止报警
    public static final int GPS_ALARM_TYPE_END_REFUEL				= 0x56;	// 加油结束
    /**
     * Switch inputs 1 to 8 are contiguous at 0x45 to 0x4C, but 9 to 12 start again at 0x5B.
     * Computing END_IO_1 + (n - 1) is only valid for n up to 8.
     */
    public static final int GPS_ALARM_TYPE_END_IO_1 	= 0x45;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_2   	= 0x46;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_3   	= 0x47;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_4   	= 0x48;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_5   	= 0x49;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_6   	= 0x4A;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_7   	= 0x4B;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_8   	= 0x4C;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_9   	= 0x5B;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_10   	= 0x5C;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_11   	= 0x5D;        // 自定义开关量警报
    public static final int GPS_ALARM_TYPE_END_IO_12   	= 0x5E;        // 自定义开关量警报

    public static final int GPS_ALARM_TYPE_END_GSENSOR   	= 0xA5;        // 结束剧烈颠簸警报
    public static final int GPS_ALARM_TYPE_END_GPS_SIGNAL_LOSS   	= 0x44;        // GPS信号丢失警报
    public static final int GPS_ALARM_TYPE_END_GPS_UNENABLE      	= 0x55;        // GPS模块发生故障
    public static final int GPS_ALARM_TYPE_END_GSENSOR_START				= 0x1E9;		//结束急加速
    public static final int GPS_ALARM_TYPE_END_GSENSOR_STOP				= 0x1EA;		//结束急减速
    public static final int GPS_ALARM_TYPE_END_GSENSOR_ROLLOVER				= 0x1EB;		//结束侧翻
    public static final int GPS_ALARM_TYPE_END_GSENSOR_INFO				= 0x1E5;		//结束陀螺仪故障
    public static final int GPS_ALARM_TYPE_END_GSENSOR_SHARPTURN				= 0x1EE;		//结束急转弯
    public static final int GPS_ALARM_TYPE_END_NEAR_CAR				= 0x1C8;		//结束车距过近

    public static final int GPS_ALARM_TYPE_END_FCW	= 0x1C2;		//结束前向碰撞
    public static final int GPS_ALARM_TYPE_END_LDW				= 0x1C3;		//结束车道偏离
    public static final int GPS_ALARM_TYPE_END_PCW				= 0x1C4;		//结束行人碰撞
    public static final int GPS_ALARM_TYPE_END_BRAK	= 0x1C9;		//结束急刹车
    public static final int GPS_ALARM_TYPE_END_RAPID_TURNLEFT = 0x1CA;		//结束急左转
    public static final int GPS_ALARM_TYPE_END_RAPID_TURNRIGHT = 0x1CB;		//结束急右转
    public static final int GPS_ALARM_TYPE_END_NO_ELR				= 0x1C6;
    public static final int GPS_ALARM_TYPE_END_ADS_DEV_ERR				= 0x1C7;
    public static final int GPS_ALARM_TYPE_END_HEAD_DOWN				= 0x1CC;    	//结束低头
    public static final int GPS_ALARM_TYPE_END_NOT_REST_DRIVE				= 0x1CF;	//结束未休息直接驾驶
    public static final int GPS_ALARM_TYPE_END_HOST_FORCIBLY_REMOVE				= 0x1D2;
    public static final int GPS_ALARM_TYPE_END_CTRL_FORCIBLY_REMOVE				= 0x1D3;
    public static final int GPS_ALARM_TYPE_END_FACE_CAPTURE_ABNORMAL				= 0x1D4;	//人脸异常

    /**
     * Sign-in 0x1BA pairs with sign-out 0x1EC (+0x32).
     */
    public static final int GPS_ALARM_TYPE_DRIVER_SIGN = 0x1BA;	//驾驶员上班签到
    public static final int GPS_ALARM_TYPE_END_DRIVER_SIGN = 0x1EC; //驾驶员下班签到

    public static final int GPS_ALARM_TYPE_END_ENGINE_WORK_TIME				= 0x1E4;	//结束发动机工作时长超限
    public static final int GPS_ALARM_TYPE_END_HARD_DISK_ERROR				= 0x1E6;	//结束硬盘故障

    public static final int GPS_ALARM_TYPE_END_OFTEN_NOT_TURN_LIGHT				= 0x1D6;	//频繁不打灯
    public static final int GPS_ALARM_TYPE_END_ILLEGAL_STARTUP				= 0x1D5;		//非法启动
    public static final int GPS_ALARM_TYPE_END_NORMAL_MODE				= 0x1DC;	//正常模式
    public static final int GPS_ALARM_TYPE_END_KEY_CTRL				= 0x1DB;		//按键控制

    public static final int GPS_ALARM_TYPE_END_HIT_VEHICLE				= 0x1D8;	//碰撞其他车辆
    public static final int GPS_ALARM_TYPE_END_HIT_PEDESTRIAN				= 0x1D7;	//碰撞行人
    public static final int GPS_ALARM_TYPE_END_HIT_PURPOSELY				= 0x1D9;	//恶意碰撞
    public static final int GPS_ALARM_TYPE_END_HIT_ACCIDENTAL				= 0x1DA;	//意外碰撞
    public static final int GPS_ALARM_TYPE_END_ROLLOVER_WARNING				= 0x1E3;	//翻车
    /*******************************GPS实时流量上传事件码 ****************************************/

    /**
     * 客户端定义额外的报警类型 
     */
    public static final int CLIENT_ALARM_TYPE_NO_RECORD = -100;      // 客户端自定义无记录
    
    /**
     * 4类型自定义报警码
     */
    public static final int GPS_ALARM_TYPE_DEVICE_INFO_CHANGE = 0x80;  //  设备信息更改事件
    public static final int GPS_ALARM_TYPE_DOWN_FINISH = 0x82;
    public static final int GPS_ALARM_TYPE_DEVICE_INFO_CHANGE_EX = 0x83;  //  设备信息更改事件
    
    /**
     * The 1078 codes end at +0x32. 0xF8 ends at 0x12A, 0xF5 at 0x127 and 0xF4 at 0x126.
     */
    public static final int GPS_ALARM_TYPE_1078_ABNORMAL_DRIVE 		= 0xF8;     // 疲劳驾驶报警
    public static final int GPS_ALARM_TYPE_1078_RECORD_THRESHOLD 	 = 0xF5;     // 急刹车报警
    public static final int GPS_ALARM_TYPE_1078_OTHER_DEVICE_ERROR 	 = 0xF4;     // 碰撞侧翻报警
    /**
     * Area overspeed 0xC8 ends at 0xFA (+0x32). The CMS area overspeed at 0x12C has a separate
     * number.
     */
    public static final int GPS_ALARM_TYPE_AREA_OVERSPEED = 0xC8;      // 区域超速
    public static final int GPS_ALARM_TYPE_DANGEROUS_DRIVING = 0x1BD;	//危险驾驶
    public static final int GPS_ALARM_TYPE_END_1078_ABNORMAL_DRIVE 				= 0x12A;	//结束疲劳驾驶报警
    public static final int GPS_ALARM_TYPE_END_1078_RECORD_THRESHOLD 				= 0x127;	//结束急刹车报警
    public static final int GPS_ALARM_TYPE_END_1078_OTHER_DEVICE_ERROR 				= 0x126;	//结束碰撞侧翻报警

    public static final int GPS_ALARM_TYPE_AREA_INOUT = 0xD3;         // 区域进出警报
    public static final int GPS_ALARM_TYPE_END_AREA_INOUT = 0x105;           // 结束区域进出警报


    /*******************************CMS定义 行驶阶段报警等与GPS冲突的枚举值****************************************/
    public static final int GPS_ALARM_TYPE_CMS_OVERSPEED = 0x130;	//超速报警
    public static final int GPS_ALARM_TYPE_CMS_LOWSPEED = 0x131;   //低速报警
    public static final int GPS_ALARM_TYPE_CMS_FATIGUE = 0x132;    //疲劳驾驶
    public static final int GPS_ALARM_TYPE_CMS_PARK_TOO_LONG = 0x133;  //停放时间过长报警
    public static final int GPS_ALARM_TYPE_CMS_AREA_POINT = 0x134;    //IO区域/Point和线路低速报警
    public static final int GPS_ALARM_TYPE_CMS_LINE_OVERSPEED = 0x135;    //路线超速报警
    public static final int GPS_ALARM_TYPE_CMS_LINE_LOWSPEED = 0x136;   //路线低速报警
    public static final int GPS_ALARM_TYPE_CMS_ROAD_LVL_OVERSPEED = 0x137;  //路段等级超速报警
    public static final int GPS_ALARM_TYPE_CMS_GPS_DRIFT = 0x138;    //GPS漂移
    public static final int GPS_ALARM_TYPE_CMS_TRACK_DISCON = 0x139;    // 里程断开报警
    public static final int GPS_ALARM_TYPE_CMS_NIGHT_OVERSEPED = 0x13A;    // 夜间超速报警
    /**
     * For 50 to 120 km the code steps by one per 10 km. The code is 0x13B + (speed - 50) / 10, so
     * 80 km gives 0x13E and 120 km gives 0x142.
     */
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_50 = 0x13B;    // 路段50公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_60 = 0x13C;    // 路段60公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_70 = 0x13D;    // 路段70公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_80 = 0x13E;    // 路段80公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_90 = 0x13F;    // 路段90公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_100 = 0x140;    // 路段100公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_110 = 0x141;    // 路段110公里以上超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_120 = 0x142;    // 路段120公里以上超速报警
    /**
     * The under-30/35/40 codes follow on at 0x143 to 0x145 with 5 km steps. The formula for the
     * higher speeds does not apply to them.
     */
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_30 = 0x143;    // 路段30公里以下超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_35 = 0x144;    // 路段35公里以下超速报警
    public static final int GPS_ALARM_TYPE_CMS_TRACK_VOERSPEED_40 = 0x145;    // 路段40公里以下超速报警
    public static final int GPS_ALARM_TYPE_CMS_LOCATION_REPORT_ABNORMAL = 0x147;//定位上报异常
    public static final int GPS_ALARM_TYPE_CMS_ACC_SIGNAL_ABNORMAL = 0x146;//ACC信号异常
    public static final int GPS_ALARM_TYPE_CMS_ABNORMAL_OFFLINE = 0x148;//异常断电
    public static final int GPS_ALARM_TYPE_CMS_809_DISCONNECT = 0x149;//809平台链路断开
    public static final int GPS_ALARM_TYPE_CMS_WEIGHT_OVERLOAD = 0x14C;//载重超限
    public static final int GPS_ALARM_TYPE_CMS_AREA_ILLEGAL_OPEN_COVER = 0x14D;//车斗未扣盖
    public static final int GPS_ALARM_TYPE_CMS_CAMERA_BLACK_SCREEN = 0x150;//摄像头黑屏
    public static final int GPS_ALARM_TYPE_CMS_TRIP_FENCE = 0x151;//行程围栏
    public static final int GPS_ALARM_TYPE_CMS_TRIP_SINGLE = 0x152;//单程提车
    public static final int GPS_ALARM_TYPE_CMS_TRIP_DOUBLE = 0x153;//双程交货
    /**
     * 0x15D is the highest CMS start code. The next value, 0x15E, is already the end code of
     * 0x12C, so a new start code cannot go here.
     */
    public static final int GPS_ALARM_TYPE_CMS_AREA_ILLEGAL_LIFT = 0x15C;//车斗非法提升
    public static final int GPS_ALARM_TYPE_CMS_OVERSPEED_ASSESSMENT = 0x15D;//超速考核

    /**
     * CMS start codes occupy 0x12C to 0x15D (50 values) and their end codes occupy 0x15E to 0x18F.
     * The device codes nearest on either side are 0x12B below and 0x193 above, so neither range
     * overlaps a device code shown.
     */
    public static final int GPS_ALARM_TYPE_CMS_AREA_OVERSPEED = 0x12C;         // 区域超速
    public static final int GPS_ALARM_TYPE_CMS_AREA_INOUT = 0x12E;           // 区域进出警报
    public static final int GPS_ALARM_TYPE_CMS_AREA_LOWSPEED = 0x12D;   //ION区域低速报警
    public static final int GPS_ALARM_TYPE_CMS_LINE_INOUT = 0x12F;	//线路进出报警
    public static final int GPS_ALARM_TYPE_CMS_CONSTRUCTIONSITE_INOUT = 0x159;//施工地进出
    public static final int GPS_ALARM_TYPE_CMS_CLAYFIELD_INOUT = 0x15A;//粘土进出
    public static final int GPS_ALARM_TYPE_CMS_DIRTTRUCK_TRIP = 0x15B;//土方车往返报警

    /**
     * Each CMS end code is its start code + 0x32. For example, overspeed 0x130 ends at 0x162, ACC
     * signal 0x146 at 0x178, and illegal cover 0x14D at 0x17F.
     */
    public static final int GPS_ALARM_TYPE_END_CMS_OVERSPEED = 0x162;	//结束超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_LOWSPEED = 0x163;   //结束低速报警
    public static final int GPS_ALARM_TYPE_END_CMS_FATIGUE = 0x164;    //结束疲劳驾驶
    public static final int GPS_ALARM_TYPE_END_CMS_PARK_TOO_LONG = 0x165;  //结束停放时间过长报警
    public static final int GPS_ALARM_TYPE_END_CMS_AREA_POINT = 0x166;    //结束IO区域/Point和线路低速报警
    public static final int GPS_ALARM_TYPE_END_CMS_LINE_OVERSPEED = 0x167;    //结束路线超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_LINE_LOWSPEED = 0x168;   //结束路线低速报警
    public static final int GPS_ALARM_TYPE_END_CMS_ROAD_LVL_OVERSPEED = 0x169;  //结束路段等级超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_GPS_DRIFT = 0x16A;    //结束GPS漂移
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_DISCON = 0x16B;    // 结束里程断开报警
    public static final int GPS_ALARM_TYPE_END_CMS_NIGHT_OVERSEPED = 0x16C;    // 结束夜间超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_50 = 0x16D;    // 结束路段50公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_60 = 0x16E;    // 结束路段60公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_70 = 0x16F;    // 结束路段70公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_80 = 0x170;    // 结束路段80公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_90 = 0x171;    // 结束路段90公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_100 = 0x172;    // 结束路段100公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_110 = 0x173;    // 结束路段110公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_120 = 0x174;    // 结束路段120公里以上超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_30 = 0x175;    // 结束路段30公里以下超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_35 = 0x176;    // 结束路段35公里以下超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_TRACK_VOERSPEED_40 = 0x177;    // 结束路段40公里以下超速报警
    public static final int GPS_ALARM_TYPE_END_CMS_LOCATION_REPORT_ABNORMAL = 0x179;//结束定位上报异常
    public static final int GPS_ALARM_TYPE_END_CMS_ACC_SIGNAL_ABNORMAL = 0x178;//结束ACC信号异常
    public static final int GPS_ALARM_TYPE_END_CMS_ABNORMAL_OFFLINE = 0x17A;//结束异常断电
    public static final int GPS_ALARM_TYPE_END_CMS_809_DISCONNECT = 0x17B;//结束809平台链路断开
    public static final int GPS_ALARM_TYPE_END_CMS_WEIGHT_OVERLOAD = 0x17E;//结束载重超限
    public static final int GPS_ALARM_TYPE_END_CMS_AREA_ILLEGAL_OPEN_COVER = 0x17F;//结束车斗未扣盖

    /**
     * The area and line end codes keep the same +0x32 offset. 0x12C, 0x12D, 0x12E and 0x12F end at
     * 0x15E, 0x15F, 0x160 and 0x161.
     */
    public static final int GPS_ALARM_TYPE_END_CMS_AREA_OVERSPEED = 0x15E;       // 结束区域超速
    public static final int GPS_ALARM_TYPE_END_CMS_AREA_INOUT = 0x160;           // 结束区域进出警报
    public static final int GPS_ALARM_TYPE_END_CMS_AREA_LOWSPEED = 0x15F;   // 结束ION区域低速报警
    public static final int GPS_ALARM_TYPE_END_CMS_LINE_INOUT = 0x161;	//结束线路进出报警

	/**
	 * Every member is a compile-time int constant, so Java copies its value into each class that reads
	 * it. After changing a number, recompile every user, or it keeps the old value. No two constants
	 * here share a value, so a case label or a reverse lookup names exactly one alarm. Keep new codes
	 * distinct, since two equal values used as labels in one switch will not compile.
	 */
    /**
     * \brief定义：超速报警
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED                       =            11;

    /**
     * Overspeed spans many separate codes: 11, 180 straight, 178 bend, 428 warning, and 222 to 230
     * for levels L1 to L3. The level block runs in threes (FIVE_LESS, FIVE_TO_TEN, TEN_MORE), so
     * level n starts at 222 + 3 × (n − 1). That puts L2 at 225 and L3 at 228. A test for any
     * overspeed has to list each of these codes.
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_STRAIGHT               =       180;
    public static final int GPS_ALARM_TYPE_OVERSPEED_BEND = 178;

    /// 超速预警
    public static final int GPS_ALARM_TYPE_OVERSPEED_WARNING                =       428;

    /// 疑似疲劳驾驶
    public static final int GPS_ALARM_TYPE_FATIGUE_WARNING                    =     429;
    /**
     * \brief定义：前向碰撞预警
     */
    public static final int GPS_ALARM_TYPE_FORWARD_COLLISION_WARNING = 430;
    /**
     * \brief定义：车道偏利预警
     */
    public static final int GPS_ALARM_TYPE_LANE_OFFSET_WARNING                  =   431;
    public static final int GPS_ALARM_TYPE_ROLLOVER_WARNING = 433;
    public static final int GPS_ALARM_TYPE_ENGINE_WORK_TIME = 434;

    /// 结束报警类型
    public static final int GPS_ALARM_TYPE_END_SB_L1_FCW                             =   650;
    /**
     * Each END_SB code is its start SB code plus 50 wherever both are defined here. For example,
     * SB_L1_FCW 600 ends as 650, SB_L2_FCW 601 as 651, and SB_L1_NOT_LOOK_AHEAD_LONG_TIME 702 as
     * 752. Keep that offset when adding a pair, so the end code of X stays X + 50.
     */
    public static final int GPS_ALARM_TYPE_END_SB_L2_FCW                             =   651;
    public static final int GPS_ALARM_TYPE_END_SB_L1_LDW                             =   652;
    public static final int GPS_ALARM_TYPE_END_SB_L2_LDW                             =   653;
    public static final int GPS_ALARM_TYPE_END_SB_L1_NEAR_CAR                        =   654;
    public static final int GPS_ALARM_TYPE_END_SB_L2_NEAR_CAR                        =   655;
    public static final int GPS_ALARM_TYPE_END_SB_L1_HIT_PEDESTRIAN                  =   656;
    public static final int GPS_ALARM_TYPE_END_SB_L2_HIT_PEDESTRIAN                  =   657;
    public static final int GPS_ALARM_TYPE_END_SB_L1_FREQUENT_LANE_CHANGE            =   658;
    public static final int GPS_ALARM_TYPE_END_SB_L2_FREQUENT_LANE_CHANGE            =   659;
    public static final int GPS_ALARM_TYPE_END_SB_L1_ROAD_MARKING_OVER_LIMIT         =   660;
    public static final int GPS_ALARM_TYPE_END_SB_L2_ROAD_MARKING_OVER_LIMIT         =   661;
    public static final int GPS_ALARM_TYPE_END_SB_L1_OBSTACLE                        =   662;
    public static final int GPS_ALARM_TYPE_END_SB_L2_OBSTACLE                        =   663;
    public static final int GPS_ALARM_TYPE_END_SB_L1_FATIGUE_DRIVING                 =   668;
    public static final int GPS_ALARM_TYPE_END_SB_L2_FATIGUE_DRIVING                 =   669;
    public static final int GPS_ALARM_TYPE_END_SB_L1_ANSWER_THE_CALL                 =   670;
    public static final int GPS_ALARM_TYPE_END_SB_L2_ANSWER_THE_CALL                 =   671;
    public static final int GPS_ALARM_TYPE_END_SB_L1_SMOKING                         =   672;
    public static final int GPS_ALARM_TYPE_END_SB_L2_SMOKING                         =   673;
    public static final int GPS_ALARM_TYPE_END_SB_L1_DISTRACTED_DRIVING              =   674;
    public static final int GPS_ALARM_TYPE_END_SB_L2_DISTRACTED_DRIVING              =   675;
    public static final int GPS_ALARM_TYPE_END_SB_L1_DRIVER_ABNORMAL                 =   676;
    public static final int GPS_ALARM_TYPE_END_SB_L2_DRIVER_ABNORMAL                 =   677;
    /**
     * TPMS and the three rear codes (682 to 685) carry no L1/L2 level and take one code each.
     */
    public static final int GPS_ALARM_TYPE_END_SB_TPMS                               =   682;
    public static final int GPS_ALARM_TYPE_END_SB_REAR_PROXIMITY                     =   683;
    public static final int GPS_ALARM_TYPE_END_SB_REAR_LEFT_CLOSE                    =   684;
    public static final int GPS_ALARM_TYPE_END_SB_REAR_RIGHT_CLOSE                   =   685;
    /**
     * 687 is the end code for SB_L2_DISTRACTED_DRIVING_PLATFORM 637, following the same +50
     * offset.
     */
    public static final int GPS_ALARM_TYPE_END_SB_L2_DISTRACTED_DRIVING_PLATFORM     =   687;
    public static final int GPS_ALARM_TYPE_END_SB_L1_CURVE_SPEED_WARNING             =   750;
    public static final int GPS_ALARM_TYPE_END_SB_L2_CURVE_SPEED_WARNING             =   751;
    public static final int GPS_ALARM_TYPE_END_SB_L1_NOT_LOOK_AHEAD_LONG_TIME        =   752;
    public static final int GPS_ALARM_TYPE_END_SB_L2_NOT_LOOK_AHEAD_LONG_TIME        =   753;
    public static final int GPS_ALARM_TYPE_END_SB_L1_SYSTEM_UNNORMAL                 =   754;
    public static final int GPS_ALARM_TYPE_END_SB_L2_SYSTEM_UNNORMAL                 =   755;
    public static final int GPS_ALARM_TYPE_END_SB_L1_DRIVER_NOT_WEAR_SEAT_BELT       =   756;
    public static final int GPS_ALARM_TYPE_END_SB_L2_DRIVER_NOT_WEAR_SEAT_BELT       =   757;
    public static final int GPS_ALARM_TYPE_END_SB_L1_DRIVER_NOT_IN_THE_SEAT          =   758;
    public static final int GPS_ALARM_TYPE_END_SB_L2_DRIVER_NOT_IN_THE_SEAT          =   759;
    public static final int GPS_ALARM_TYPE_END_SB_L1_DRIVER_NOT_STEERING_WHEEL       =   760;
    public static final int GPS_ALARM_TYPE_END_SB_L2_DRIVER_NOT_STEERING_WHEEL       =   761;

    /**
     * \brief定义：异常熄火告警（状态）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_ABNORMAL_FLAMEOUT                        =  724;
     /*
      * \brief定义：怠速过长告警（状态）
      *
      */
    public static final int GPS_ALARM_TYPE_SB_IDLE_SPEED                            =     723;
    /**
     * \brief定义：发动机翻转（状态）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_ENGINE_OVERTURN                        =  726;
    /**
     * \brief定义：右转盲区异常告警（状态）
     */
    public static final int GPS_ALARM_TYPE_RIGHT_TURN_BLIND_ZONE_ANOMALY            =     714;
    /**
     * In 715 to 718 below the parity flips: L1 is odd and L2 = L1 + 1 (DRIVER_ASSISTANCE 715/716,
     * DRIVER_MONITORING 717/718). Tell L1 from L2 by name, not by whether the number is even.
     */
    public static final int GPS_ALARM_TYPE_IC_MODULE_FAILURE                        =     712;
    /**
     * \brief	定义：驾驶辅助功能失效告警（状态）
     */
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_ASSISTANCE_FAILURE	         =    715;
    /**
     * \brief	定义：驾驶员监控系统故障告警（状态）
     */
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_MONITORING_FAILURE	         =    717;
    /**
     * \brief	定义：驾驶辅助功能失效告警（状态）
     */
    public static final int GPS_ALARM_TYPE_SB_L2_DRIVER_ASSISTANCE_FAILURE	         =    716;
    /**
     * \brief	定义：驾驶员身份异常告警（状态）
     */
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_IDENTITY_ABNORMAL	         =    719;
    /**
     * \brief	定义：驾驶员监控系统故障告警（状态）
     */
    public static final int GPS_ALARM_TYPE_SB_L2_DRIVER_MONITORING_FAILURE	         =    718;

    /**
     * \brief定义：超速L1预警
     *
     */
        public static final int GPS_ALARM_TYPE_OVERSPEED_L1_FIVE_LESS              =          222;
     /**
     * \brief定义：超速L1预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L1_FIVE_TO_TEN             =      223;
    /**
     * \brief定义：超速L1预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L1_TEN_MORE                 =     224;
    /**
     * \brief定义：超速L2预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L2_FIVE_LESS                =     225;
    /**
     * \brief定义：超速L2预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L2_FIVE_TO_TEN             =      226;
    /**
     * \brief定义：超速L2预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L2_TEN_MORE               =       227;
    /**
     * \brief定义：超速L3预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L3_FIVE_LESS              =         228;
    /**
     * \brief定义：超速L3预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L3_FIVE_TO_TEN              =       229;
    /**
     * \brief定义：超速L3预警
     *
     */
    public static final int GPS_ALARM_TYPE_OVERSPEED_L3_TEN_MORE                  =      230;


    /**
     * \brief定义：车辆状态报警-车辆超重
     *
     */
    public static final int GPS_ALARM_TYPE_OVERLAOD                 =                 231;
    /**
     * \brief定义：禁区报警
     *
     */
    public static final int GPS_ALARM_TYPE_FORBID_AREA            =                   232;
    /**
     * \brief定义：禁线报警
     *
     */
    public static final int GPS_ALARM_TYPE_FORBID_LINE          =                     233;
    /**
     * \brief定义：外部车辆进入报警，摄像头识别
     *
     */
    public static final int GPS_ALARM_TYPE_OUTLAND_VEHI_ENTERY   =                    234;
    public static final int GPS_ALARM_TYPE_PASSENGER_FORBID      =                    220;
    public static final int GPS_ALARM_TYPE_MOUNTAIN_FORBID       =                    221;
    /**
     * \brief定义：急加速
     *
     */
    public static final int GPS_ALARM_TYPE_RAPID_ACCELERATION                     =       246;                // 急加速
    /**
     * \brief定义：急减速
     *
     */
    public static final int GPS_ALARM_TYPE_RAPID_DECELERATION                       =     247;                // 急减速
    /**
     * \brief定义：疑似疲劳驾驶
     *
     */
    public static final int GPS_ALARM_TYPE_FACE_FATIGUE                                =   249;// 疑似疲劳驾驶
    public static final int GPS_ALARM_TYPE_FACE_WARNING = 170;
    /**
     * PHONE_WARNING 174 and SB_L1_ANSWER_THE_CALL 620 are distinct values, as are FACE_WARNING 170
     * and the SB driver codes.
     */
    public static final int GPS_ALARM_TYPE_PHONE_WARNING = 174;
    public static final int GPS_ALARM_TYPE_OUT_WORK = 186;
    public static final int GPS_ALARM_TYPE_GLANCE_RIGHT_LEFT = 188;
    public static final int GPS_ALARM_TYPE_OXYGEN_DENSITY_LOW = 192;
    public static final int GPS_ALARM_TYPE_OPEN_CLOSE_COVER = 198;


    public static final int GPS_ALARM_TYPE_NORMAL_MODE                                    =                       426 ;          ///< 正常行驶
    public static final int GPS_ALARM_TYPE_KEY_CTRL = 425;
    public static final int GPS_ALARM_TYPE_HIT_PEDESTRIAN = 421;
    public static final int GPS_ALARM_TYPE_HIT_VEHICLE = 422;
    public static final int GPS_ALARM_TYPE_HIT_PURPOSELY = 423;
    public static final int GPS_ALARM_TYPE_HIT_ACCIDENTAL = 424;
    public static final int GPS_ALARM_TYPE_HOST_FORCIBLY_REMOVE = 416;
    public static final int GPS_ALARM_TYPE_FACE_CAPTURE_ABNORMAL = 418;
    public static final int GPS_ALARM_TYPE_ILLEGAL_STARTUP = 419;
    public static final int GPS_ALARM_TYPE_OFTEN_NOT_TURN_LIGHT = 420;
    public static final int GPS_ALARM_TYPE_HARD_DISK_ERROR = 436;
    public static final int GPS_ALARM_TYPE_RAPID_S_TURN = 446;
    public static final int GPS_ALARM_TYPE_FIERCE_BUMPS = 447;
    public static final int GPS_ALARM_TYPE_HEAVY_NOT_CLOSE_COVER = 449;




    public static final int GPS_ALARM_TYPE_GSENSOR_STOP                              =                     440;                       	///< 急煞车

    public static final int GPS_ALARM_TYPE_GSENSOR_START                             =                     439;                       	///< 急启动

    public static final int GPS_ALARM_TYPE_GSENSOR_INFO								     =                     435;                       	///< 重力上报





    public static final int GPS_ALARM_TYPE_GSENSOR_SHARPTURN	    =	     444;                       	///< 急转弯





    public static final int GPS_ALARM_TYPE_GSENSOR_ROLLOVER		     =                     441;                       	///< 车辆翻车

    /**
     * GSENSOR 164 lies apart from the G-sensor event codes 435 to 444 (INFO 435, START 439, STOP
     * 440, ROLLOVER 441, SHARPTURN 444). Code checking for a G-sensor alarm has to name them
     * separately.
     */
    public static final int GPS_ALARM_TYPE_GSENSOR = 164;


    public static final int GPS_ALARM_TYPE_FORMAT_SUCCESS			  =	        438;                       	///< 格式化成功



    public static final int GPS_ALARM_TYPE_NO_CARD	                   =               411;                         ///< 没有卡



    public static final int GPS_ALARM_TYPE_NOT_REST_DRIVE	                        =             413  ;           ///<未及时休息预警




    public static final int GPS_ALARM_TYPE_NO_ELR			=                      404 ;

    public static final int GPS_ALARM_TYPE_HEAD_DOWN = 410;
    public static final int GPS_ALARM_TYPE_RAPID_TURNRIGHT    =                         409 ;                     ///< 向右急转向预警

    public static final int GPS_ALARM_TYPE_RAPID_TURNLEFT     =                         408 ;                     ///< 向左急转向预警

    public static final int GPS_ALARM_TYPE_NEAR_CAR = 406;



    /**
     * FCW 400, LDW 401 and PCW 402 are separate from the graded active safety codes at 600 and up
     * (SB_L1_FCW 600, SB_L1_LDW 602). Matching one never matches the other.
     */
    public static final int GPS_ALARM_TYPE_LDW		           =                    401 ;                               ///< 车道偏离报警

    public static final int GPS_ALARM_TYPE_FCW               =                      400 ;                               ///< 前车碰撞报警

    public static final int GPS_ALARM_TYPE_PCW = 402;




    ////=================== 告警码===================////

    public static final int GPS_ALARM_TYPE_FIRE_LOWLESS = 8;
    public static final int GPS_ALARM_TYPE_PARK_TOO_LONG = 14;
    public static final int GPS_ALARM_TYPE_MOTION = 15;
    public static final int GPS_ALARM_TYPE_GPS_SIGNAL_LOSS = 18;
    /**
     * IO_1 to IO_8 are 19 to 26, so IO_n = 18 + n holds only for n from 1 to 8.
     */
    public static final int GPS_ALARM_TYPE_IO_1 = 19;
    public static final int GPS_ALARM_TYPE_IO_2 = 20;
    public static final int GPS_ALARM_TYPE_IO_3 = 21;
    public static final int GPS_ALARM_TYPE_IO_4 = 22;
    public static final int GPS_ALARM_TYPE_IO_5 = 23;
    public static final int GPS_ALARM_TYPE_IO_6 = 24;
    public static final int GPS_ALARM_TYPE_IO_7 = 25;
    public static final int GPS_ALARM_TYPE_IO_8 = 26;
    /**
     * Fence codes 27 to 34 come in IN/OUT pairs, with IN odd and OUT = IN + 1: plain 27/28, over
     * speed 29/30, low speed 31/32, stop 33/34.
     */
    public static final int GPS_ALARM_TYPE_IN_FENCE = 27;
    public static final int GPS_ALARM_TYPE_OUT_FENCE = 28;
    public static final int GPS_ALARM_TYPE_IN_FENCE_OVER_SPEED = 29;
    public static final int GPS_ALARM_TYPE_OUT_FENCE_OVER_SPEED = 30;
    public static final int GPS_ALARM_TYPE_IN_FENCE_LOW_SPEED = 31;
    public static final int GPS_ALARM_TYPE_OUT_FENCE_LOW_SPEED = 32;
    public static final int GPS_ALARM_TYPE_IN_FENCE_STOP = 33;
    public static final int GPS_ALARM_TYPE_OUT_FENCE_STOP = 34;
    public static final int GPS_ALARM_TYPE_FIRE = 35;
    public static final int GPS_ALARM_TYPE_PANIC = 36;
    public static final int GPS_ALARM_TYPE_IMAGE_UPLOAD = 38;
    /**
     * IO_9 to IO_12 restart at 41, so IO_n = 32 + n here. Applying 18 + n would give IO_9 = 27,
     * which is IN_FENCE.
     */
    public static final int GPS_ALARM_TYPE_IO_9 = 41;
    public static final int GPS_ALARM_TYPE_IO_10 = 42;
    public static final int GPS_ALARM_TYPE_IO_11 = 43;
    public static final int GPS_ALARM_TYPE_IO_12 = 44;

    /**
     * \brief定义：GPS无效
     *
     *
     *
     */
    public static final int GPS_ALARM_TYPE_GPS_UNENABLE       =                      45  ;    ///< GPS未定位

    public static final int GPS_ALARM_TYPE_REFUEL = 46;
    public static final int GPS_ALARM_TYPE_MOBILE_USEDEFINE = 123;
    public static final int GPS_ALARM_TYPE_PTT = 124;
    public static final int GPS_ALARM_TYPE_NIGHT_NO_ROAD_LIST_NO_DRIVING = 141;
    public static final int GPS_ALARM_TYPE_NIGHT_DRIVING = 151;
    public static final int GPS_ALARM_TYPE_GATHERING = 153;
    public static final int GPS_ALARM_TYPE_HDD_HIGH_TEMPERATURE = 157;



    /**
     * \brief定义：线路行驶时间不足/过长
     *
     */
    public static final int GPS_ALARM_TYPE_LINE_DRIVE_TIME        =               213 ;    ///< 线路行驶时间不足/过长



    /**
     * \brief定义：疲劳驾驶报警
     *
     */
    public static final int GPS_ALARM_TYPE_FATIGUE             =                   49 ;



    public static final int GPS_ALARM_TYPE_LINE_DEVIATE                =              214 ;    ///< 线路切换或偏离告警







    public static final int GPS_ALARM_TYPE_LINE_INOUT		 =                         212 ;     ///< 进出路线告警

    public static final int GPS_ALARM_TYPE_OIL_ABNORMAL = 216;



    public static final int GPS_ALARM_TYPE_MOVE_LAWLESS  	 =                         218 ;     ///< 移动违规

    public static final int GPS_ALARM_TYPE_POWER_OFF = 206;



    /**
     * The END_ codes in this section have no fixed offset to a start code in this class, unlike
     * the +50 rule of the END_SB block. For example, END_SHAKE 53 and END_SHAKE_MODE 477 are
     * separate values.
     */
    public static final int GPS_ALARM_TYPE_END_WRONG_PWD                                      =         57  ;               // 密码错误

    public static final int GPS_ALARM_TYPE_END_TEMPERATOR = 59;

    public static final int GPS_ALARM_TYPE_END_STILL_FUEL = 87;

    public static final int GPS_ALARM_TYPE_END_VIDEO_MASK                                     =         55;

    public static final int GPS_ALARM_TYPE_END_VIDEO_LOST                                     =         54;                 // 视频丢失

    public static final int GPS_ALARM_TYPE_END_SHAKE                                          =         53;

    public static final int GPS_ALARM_TYPE_END_URGENCY_BUTTON                                 =         52;                 // 紧急按钮

    public static final int GPS_ALARM_TYPE_END_USEDEFINE                                      =         51;                 // 用户自定义报警

    public static final int GPS_ALARM_TYPE_END_TP_ABNORMAL                                    =         289;

    public static final int GPS_ALARM_TYPE_END_TS_NOSIGNAL                                    =         287;

    public static final int GPS_ALARM_TYPE_END_TS_LOWVOLTAGE                                  =          288;

    public static final int GPS_ALARM_TYPE_END_TT_ABNORMAL                                    =         285;

    public static final int GPS_ALARM_TYPE_END_TC_ABNORMAL                                    =         286;

    public static final int GPS_ALARM_TYPE_END_VSS_ERR                                        =         265;                 //

    public static final int GPS_ALARM_TYPE_END_VOLTAGE_LOW                                    =         255;                 // 直流电压恢复

    public static final int GPS_ALARM_TYPE_END_WARNING                                        =         251;               // 一级预警结束

    public static final int GPS_ALARM_TYPE_LIFTING_ALARM                                      =         199;                 // 举升报警

    public static final int GPS_ALARM_TYPE_GNSS_MOD_ERR                                       =         202;

    public static final int GPS_ALARM_TYPE_GNSS_WIRE_MISS                                     =         203;             // gnss天线未接

    public static final int GPS_ALARM_TYPE_GNSS_WIRE_SHORTAGE                                 =         204;

    public static final int GPS_ALARM_TYPE_LCD_ERR                                            =         207;

    public static final int GPS_ALARM_TYPE_END_YAWN                                     =        191;                      // 打哈欠
    public static final int GPS_ALARM_TYPE_END_SMOKE_WARNING                            =        177;                      // 吸烟预警
    public static final int GPS_ALARM_TYPE_END_SMOKE_SENSOR                             =        195;

    public static final int GPS_ALARM_TYPE_END_STOLEN                                   =       267;                               // 车被盗
    public static final int GPS_ALARM_TYPE_END_TTS_MOD_ERR                              =       258;                                // TTS模块故障

    public static final int GPS_ALARM_TYPE_END_USP_CUT                                  =       156;
    public static final int GPS_ALARM_TYPE_END_SIM_LOST                                 =       167;
    /**
     * Tire pressure has several unrelated end codes: 169 here, END_SB_TPMS 682 and
     * END_TIRE_WARNING 482. A check for any of them has to name each.
     */
    public static final int GPS_ALARM_TYPE_END_TPMS                                     =       169;                                // 胎压预警

    public static final int GPS_ALARM_TYPE_END_UNRECOGNIZED_CARD = 462;
    public static final int GPS_ALARM_TYPE_END_WROKTIME = 464;
    public static final int GPS_ALARM_TYPE_END_SIMCARD_ABNORMAL = 465;
    public static final int GPS_ALARM_TYPE_END_SHAKE_MODE = 477;
    public static final int GPS_ALARM_TYPE_END_TIRE_WARNING = 482;
    public static final int GPS_ALARM_TYPE_END_STUDENT_SIGN = 493;

    /**
     * \brief定义：主动安全- 前向碰撞（一级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L1_FCW                         =               600;
    /**
     * \brief定义：主动安全- 前向碰撞（二级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L2_FCW                        =                601;
    /**
     * \brief定义：车道偏离（一级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L1_LDW                       =                 602;
    /**
     * \brief定义：车道偏离（二级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L2_LDW                    =                    603;
    /**
     * \brief定义：主动安全- 距前车过近（一级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L1_NEAR_CAR           =                        604;
    /**
     * \brief定义：主动安全- 距前车过近（二级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L2_NEAR_CAR      =                             605;
    /**
     * \brief定义：主动安全- 行人碰撞（一级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L1_HIT_PEDESTRIAN   =                         606;
    /**
     * \brief定义：主动安全- 行人碰撞（二级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L2_HIT_PEDESTRIAN    =                        607;
    /**
     * \brief定义：主动安全- 频繁车道偏离（一级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L1_FREQUENT_LANE_CHANGE     =                  608;
    /**
     * \brief定义：主动安全- 频繁车道偏离（二级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L2_FREQUENT_LANE_CHANGE       =                609;
    /**
     * \brief定义：主动安全- 道路标志（禁令 / 指示）超限（一级）
     *
     */
    public static final int GPS_ALARM_TYPE_SB_L1_ROAD_MARKING_OVER_LIMIT   =                 610;
    /**
     * Start SB codes come in pairs with L1 even and L2 = L1 + 1, for example OBSTACLE 612/613 and
     * FATIGUE_DRIVING 618/619.
     */
    public static final int GPS_ALARM_TYPE_SB_L1_OBSTACLE = 612;
    public static final int GPS_ALARM_TYPE_SB_L2_OBSTACLE = 613;
    /**
     * Fatigue has several distinct codes: 49, 249, 429, 618 and 619 here, and the end codes 668
     * and 669. Matching one of them never matches another.
     */
    public static final int GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING = 618;
    public static final int GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING = 619;
    public static final int GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL = 620;
    public static final int GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL = 621;
    public static final int GPS_ALARM_TYPE_SB_L1_SMOKING = 622;
    public static final int GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING = 624;
    public static final int GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING = 625;
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL = 626;
    public static final int GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL = 627;
    public static final int GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING_PLATFORM = 637;
    public static final int GPS_ALARM_TYPE_SB_L1_NOT_LOOK_AHEAD_LONG_TIME = 702;
    public static final int GPS_ALARM_TYPE_SB_L2_NOT_LOOK_AHEAD_LONG_TIME = 703;
    public static final int GPS_ALARM_TYPE_SB_L1_SYSTEM_UNNORMAL = 704;
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_WEAR_SEAT_BELT = 706;
    public static final int GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_WEAR_SEAT_BELT = 707;
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_IN_THE_SEAT = 708;
    public static final int GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_IN_THE_SEAT = 709;
    public static final int GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_STEERING_WHEEL = 710;
    public static final int GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_STEERING_WHEEL = 711;
    public static final int GPS_ALARM_TYPE_SB_L1_INTERSECTION_QUICKLY_PASSED = 728;
    public static final int GPS_ALARM_TYPE_SB_L2_INTERSECTION_QUICKLY_PASSED = 729;
    public static final int GPS_ALARM_TYPE_SB_L1_SOLID_LINE_CHANGE = 730;
    public static final int GPS_ALARM_TYPE_SB_L1_DEVICE_FAILURE_REMINDER = 732;
    public static final int GPS_ALARM_TYPE_SB_L2_DEVICE_FAILURE_REMINDER = 733;
    public static final int GPS_ALARM_TYPE_SB_L1_PROBE_OCCLUSION = 734;
    public static final int GPS_ALARM_TYPE_SB_L1_CHANGE_DRIVER = 736;
    public static final int GPS_ALARM_TYPE_SB_L2_CHANGE_DRIVER = 737;
    public static final int GPS_ALARM_TYPE_SB_L1_OVERTIME_DRIVING = 738;
    public static final int GPS_ALARM_TYPE_SB_L1_CAR_OVERLOAD = 740;
    public static final int GPS_ALARM_TYPE_SB_L2_CAR_OVERLOAD = 741;
    public static final int GPS_ALARM_TYPE_SB_L1_OFF_SITE_PASSENGER = 742;

	// GPS alarm type, GPS event type and sensor type constants, plus the device image resource tables.
	/**
	 * Declaration order is not numeric order (9 before 7, 129 before 127, 217 before 215). The
	 * compiler never flags two constants with the same value, so search the whole class for a new
	 * number before adding it.
	 */
	public static final int GPS_ALARM_TYPE_USEDEFINE        =  1; /**< 自定义报警            */
	public static final int GPS_ALARM_TYPE_URGENCY_BUTTON   =  2; /**< 紧急按钮报警          */
	public static final int GPS_ALARM_TYPE_SHAKE            =  3; /**< 震动报警              */
	public static final int GPS_ALARM_TYPE_VIDEO_LOST       =  4; /**< 视频丢失报警          */
	public static final int GPS_ALARM_TYPE_VIDEO_MASK       =  5; /**< 视频遮挡报警          */
	public static final int GPS_ALARM_TYPE_TEMPERATOR       =  9; /**< 温度报警              */
	/**
	 * Listed after 9 although its value is lower; the numbers are not kept sorted.
	 */
	public static final int GPS_ALARM_TYPE_WRONG_PWD        =  7; /**< 密码错误报警          */
	public static final int GPS_ALARM_TYPE_TASK_FINISHED    =  37; /**< 任务完成报警      */
	/**
	 * Alarm 47 and GPS_EVENT_TYPE_STILL_FUEL (105) share a description but are distinct codes in
	 * different groups.
	 */
	public static final int GPS_ALARM_TYPE_STILL_FUEL       =  47; /**< 停车加油报警         */
	/**
	 * Same description as GPS_ALARM_TYPE_URGENCY_BUTTON but a separate value, so a test against 2
	 * never matches 48.
	 */
	public static final int GPS_ALARM_TYPE_URGENCY_BUTTON_5 =  48; /**< 紧急按钮报警   */
	/**
	 * Same description as GPS_ALARM_TYPE_USEDEFINE but a separate value; 1 and 113 must be checked
	 * on their own.
	 */
	public static final int GPS_ALARM_TYPE_USEDEFINE_CUSTOM = 113; /**< 自定义报警 */
	/**
	 * Same value as GPS_EVENT_TYPE_EXCEED_STATION; alarm and event codes overlap here and nowhere
	 * else in this class.
	 */
	public static final int GPS_ALARM_TYPE_SLIP_STATION     = 118; /**< 漏站报警   */
	public static final int GPS_ALARM_TYPE_SNAPSHOT_FINISH  = 129; /**< 拍照完成报警 */
	public static final int GPS_ALARM_TYPE_TALK_BACK_REQ    = 127; /**< 对讲请求 */
	public static final int GPS_ALARM_TYPE_SWIPE_CARD       = 133; /**< 刷卡 */
	public static final int GPS_ALARM_TYPE_TRANS_PORT       = 132; /**< 透传运单上传 */
	public static final int GPS_ALARM_TYPE_USP_CUT          = 155; /**< 断电告警 */
	public static final int GPS_ALARM_TYPE_TURN_OFF         = 161; /**< 终端熄火 */
	public static final int GPS_ALARM_TYPE_SIM_LOST         = 166; /**< 失去SIM卡 */
	public static final int GPS_ALARM_TYPE_TPMS             = 168; /**< 胎压告警 */
	public static final int GPS_ALARM_TYPE_SMOKE_WARNING    = 176; /**< 烟雾浓度告警 */
	public static final int GPS_ALARM_TYPE_WATER_LEVEL_ABNORMAL_INCREASE = 184; /**< 水位异常增高 */
	public static final int GPS_ALARM_TYPE_WATER_LEVEL_ABNORMAL_DECREASE = 185; /**< 水位异常偏低 */
	public static final int GPS_ALARM_TYPE_SMOKE_SENSOR     = 194; /**< 烟感告警 */
	public static final int GPS_ALARM_TYPE_YAWN             = 190; /**< 打哈欠告警 */
	public static final int GPS_ALARM_TYPE_WARNING          = 201; /**< 告警 */
	public static final int GPS_ALARM_TYPE_VOLTAGE_LOW      = 205; /**< 电压过低 */
	public static final int GPS_ALARM_TYPE_TTS_MOD_ERR      = 208; /**< TTS 模块故障 */
	public static final int  GPS_ALARM_TYPE_STOLEN          = 217; /**< 被盗 */
	public static final int GPS_ALARM_TYPE_VSS_ERR          = 215; /**< 车速传感器故障 */
	public static final int GPS_ALARM_TYPE_TP_ABNORMAL      = 239; /**< TP 异常 */
	public static final int GPS_ALARM_TYPE_TS_LOWVOLTAGE    = 238; /**< TS 电池供电不足 */
	public static final int GPS_ALARM_TYPE_TS_NOSIGNAL      = 237; /**< TS 未检测到信号 */
	public static final int GPS_ALARM_TYPE_TC_ABNORMAL      = 236; /**< TC 异常 */
	public static final int GPS_ALARM_TYPE_TT_ABNORMAL      = 235; /**< TT 异常 */
	public static final int GPS_ALARM_TYPE_UNRECOGNIZED_CARD = 412; /**< 未识别卡 */
	public static final int GPS_ALARM_TYPE_WROKTIME         = 414; /**< 工作时间报警 */
	public static final int GPS_ALARM_TYPE_SIMCARD_ABNORMAL = 415; /**< SIM卡异常 */
	public static final int GPS_ALARM_TYPE_TIRE_WARNING     = 432; /***< 轮胎告警 */
	public static final int GPS_ALARM_TYPE_SHAKE_MODE       = 427; /***< 摇一摇模式上报 */
	public static final int GPS_ALARM_TYPE_UPGRADE_SUCCESS  = 437; /***< 升级成功 */
	public static final int GPS_ALARM_TYPE_STUDENT_SIGN     = 443;
	public static final int GPS_ALARM_TYPE_UNINSTALL_OFFENDING_AREA= 448; /***< 违规区域卸货告警 */
	/**
	 * The hex in these comments equals the decimal. For example, 0x2DF = 2*256 + 13*16 + 15 = 735.
	 * Change both together.
	 */
	public static final int GPS_ALARM_TYPE_SB_L2_PROBE_OCCLUSION   = 735;   // 0x2DF   探头遮挡
	public static final int GPS_ALARM_TYPE_SB_L2_SYSTEM_UNNORMAL   = 705;   // 0x2C1   系统异常
	public static final int GPS_ALARM_TYPE_SB_L2_ROAD_MARKING_OVER_LIMIT  = 611;   // 0x263   压实心线或出道
	public static final int GPS_ALARM_TYPE_SB_L2_SMOKING                  = 623;   // 0x26F   吸烟
	public static final int GPS_ALARM_TYPE_SB_L2_SOLID_LINE_CHANGE        = 731;   // 0x2DB   实线变道
	public static final int GPS_ALARM_TYPE_SB_L2_OVERTIME_DRIVING         = 739;   // 0x2E3   超时驾驶
	public static final int GPS_ALARM_TYPE_SB_L2_OFF_SITE_PASSENGER       = 743;   // 0x2E7    站外上客
	/**
	 * Separate from GPS_EVENT_TYPE_OVERSPEED (106) and GPS_ALARM_TYPE_SB_OVERROADSPEED (744); each
	 * overspeed code is matched on its own.
	 */
	public static final int GPS_ALARM_TYPE_SB_OVERSPEED                   = 727;   // 0x2D7  超速
	/**
	 * 633, 634 and 635 run consecutively: rear, left-rear and right-rear approach.
	 */
	public static final int GPS_ALARM_TYPE_SB_L2_REAR_APPROACH            = 633;   // 0x279  后方接近
	public static final int GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_LEFT       = 634;   // 0x27A  左后接近
	public static final int GPS_ALARM_TYPE_SB_L2_REAR_APPROACH_RIGHT      = 635;   // 0x27B  右后接近

	public static final int GPS_ALARM_TYPE_SB_RAPID_ACCELERATION          = 720;   // 0x2D0    急加速
	public static final int GPS_ALARM_TYPE_SB_RAPID_DECELERATION          = 721;   // 0x2D1    急减速
	public static final int GPS_ALARM_TYPE_SB_RAPID_TURN                  = 722;   // 0x2D2    急转弯
	/**
	 * Distinct from GPS_ALARM_TYPE_TPMS (168); a tyre check covering both needs both values.
	 */
	public static final int GPS_ALARM_TYPE_SB_TPMS                        = 632;   // 0x278   胎压/胎温告警
	public static final int GPS_ALARM_TYPE_SB_NEUTRAL_COASTING            = 725;   //空档滑行
	public static final int GPS_ALARM_TYPE_SB_OVERROADSPEED               = 744;   // 道路限速告警

	//ZTC 告警
	public static final int  GPS_ALARM_TYPE_ZTC_SPEED_CHEATING = 817;        //速度作弊
	/**
	 * The ZTC block, from 817 above, runs without gaps to 839, so a range test of 817 to 839
	 * covers exactly these constants. A value added outside that run escapes such a test.
	 */
	public static final int  GPS_ALARM_TYPE_ZTC_BOX_CHEATING = 818;          //箱体作弊
	public static final int  GPS_ALARM_TYPE_ZTC_LONG_TIME_UNLOCALED = 819;   //长时间未定位
	public static final int  GPS_ALARM_TYPE_ZTC_TARPAULIN_ABNORMAL_ALARM = 820; //篷布异常告警
	public static final int  GPS_ALARM_TYPE_ZTC_LIFT_ABNORMAL_ALARM = 821;   //举升异常告警
	public static final int  GPS_ALARM_TYPE_ZTC_LOAD_ABNORMAL_ALARM = 822;   //载重异常告警
	public static final int  GPS_ALARM_TYPE_ZTC_IN_FENCE = 823;              //进入围栏
	public static final int  GPS_ALARM_TYPE_ZTC_LIFT_CHEATING = 824;         //举升作弊
	public static final int  GPS_ALARM_TYPE_ZTC_TARPAULIN_CHEATING = 825;    //篷布作弊
	public static final int  GPS_ALARM_TYPE_ZTC_LOAD_CHEATING = 826;         //载重作弊
	public static final int  GPS_ALARM_TYPE_ZTC_GPS_CHEATING = 827;          //GPS作弊
	public static final int  GPS_ALARM_TYPE_ZTC_ECU_CHEATING = 828;          //ECU作弊
	public static final int  GPS_ALARM_TYPE_ZTC_SPEED_LINE_CUT = 829;        //速度线剪断
	public static final int  GPS_ALARM_TYPE_ZTC_UNSEALED_DRIVING_ALARM = 830;//遮篷未关行车
	public static final int  GPS_ALARM_TYPE_ZTC_ILLEGAL_LIFT = 831;          //非法举升
	public static final int  GPS_ALARM_TYPE_ZTC_UNDOCUMENTED = 832;          //无证行车
	public static final int  GPS_ALARM_TYPE_ZTC_INVALID_CREDENTIALS = 833;   //无效证件行车
	public static final int  GPS_ALARM_TYPE_ZTC_SMUGGLE = 834;               //偷运
	public static final int  GPS_ALARM_TYPE_ZTC_OUT_OF_BOUNDS = 835;         //越界行车
	public static final int  GPS_ALARM_TYPE_ZTC_LOCK_CAR_LIMIT = 836;        //锁车限制
	public static final int  GPS_ALARM_TYPE_ZTC_SPEED_LIMIT = 837;           //限速
	public static final int  GPS_ALARM_TYPE_ZTC_LIFT_LIMIT = 838;            //限举
	public static final int  GPS_ALARM_TYPE_ZTC_ROAD_THROWING = 839;           //路抛

	/*************************************
	 * GPS事件
	 *************************************/
	public static final int GPS_EVENT_TYPE_PARK                           = 101;   //停车
	/**
	 * 101 to 111 run without gaps. The event list then skips 112, 113 and 120, which no constant
	 * here uses.
	 */
	public static final int GPS_EVENT_TYPE_PARK_ACCON                     = 102;   //停车（ACC ON）
	public static final int GPS_EVENT_TYPE_NET_FLOW                       = 103;   //流量统计
	public static final int GPS_EVENT_TYPE_REFUEL                         = 104;   //加油事件
	public static final int GPS_EVENT_TYPE_STILL_FUEL                     = 105;   //停车加油
	public static final int GPS_EVENT_TYPE_OVERSPEED                      = 106;   //超速
	public static final int GPS_EVENT_TYPE_FENCE_ACCESS                   = 107;   //电子围栏进出
	public static final int GPS_EVENT_TYPE_FENCE_PARK                     = 108;   //电子围栏停车
	public static final int GPS_EVENT_TYPE_FILE_UPLOAD                    = 109;   //终端文件上传事件
	public static final int GPS_EVENT_TYPE_STATION_INFO                   = 110;   //站点信息
	public static final int GPS_EVENT_TYPE_SEA_STATUS                     = 111;   //SEA 状态
	public static final int GPS_EVENT_TYPE_OVERSPEED_WARNING              = 114;   //超速预警
	public static final int GPS_EVENT_TYPE_LOWSPEED_WARNING               = 115;   //低速预警
	public static final int GPS_EVENT_TYPE_DRIVER                         = 116;   //驾驶员身份事件
	public static final int GPS_EVENT_TYPE_OVER_STATION                   = 117;   //超站事件
	/**
	 * Shares the value 118 with GPS_ALARM_TYPE_SLIP_STATION, so one switch can't list both as case
	 * labels, and a bare 118 can't be read without knowing whether it arrived as an alarm or as an
	 * event.
	 */
	public static final int GPS_EVENT_TYPE_EXCEED_STATION                 = 118;   //过站事件
	public static final int GPS_EVENT_TYPE_FACE_DETECTION                 = 119;   //面部监测事件
	public static final int GPS_EVENT_TYPE_TASK_READ                      = 121;   //终端阅读确认
	public static final int GPS_EVENT_TYPE_TASK_REPLY                     = 122;   //终端答题完成
	public static final int GPS_EVENT_TYPE_FATIGUE_84220                  = 125;   //人员疲劳档位
	public static final int GPS_EVENT_TYPE_FTP_TASK_NOTIFY                = 134;   //FTP任务通知
	public static final int GPS_EVENT_TYPE_808_PEOPLE_COUNT               = 135;   //终端上传乘客人数
	public static final int GPS_EVENT_TYPE_ABNORMAL_GPS                   = 136;   //GPS数据异常
	/**
	 * 137 sits in the middle of the GPS event run 134 to 140.
	 */
	public static final int GPS_EVENT_TYPE_SVR_DISK_FULL_WARN             = 137;   /**< 文件保存路径磁盘满    */
	public static final int GPS_EVENT_TYPE_UNLAWFUL_AREA_UNLOAD           = 138;   //非法区域卸载
	public static final int GPS_EVENT_TYPE_TRAVEL_COVER_OPEN              = 139;   //运输装载仓盖异常开启
	public static final int GPS_EVENT_TYPE_OFFLINE_EARLYWARNING           = 140;   //离线预警事件
	public static final int GPS_EVENT_TYPE_DRIVER_IDENTIFICATION_REPORT   = 143;   //司机身份上报
	public static final int GPS_EVENT_TYPE_DRIVER_8HOUR                   = 145;   //驾驶员8小时状态
	public static final int GPS_EVENT_TYPE_DRIVER_OFFLINE                 = 146;   //驾驶员离线事件
	public static final int GPS_EVENT_TYPE_UNKONW_VEL                     = 147;   //车速未知
	public static final int GPS_EVENT_TYPE_VERMAN_REMINDER                = 148;   //巡更点提醒
	public static final int GPS_EVENT_TYPE_ROAD_LIST_ALARM                = 149;   //路单告警
	public static final int GPS_EVENT_TYPE_CONTROL_FACE_ALARM             = 150;   //人脸识别布控告警
	/*************************************
	 * CMS系统事件
	 *************************************/
	public static final int GPS_EVENT_TYPE_CMS_OPERATIONAL_STATUS       = 331;   //CMS运营状态
	public static final int GPS_EVENT_TYPE_CMS_AREA_GATHER              = 340;   //区域聚集
	public static final int GPS_EVENT_TYPE_CMS_AREA_HOT_WARNING         = 341;   //区域热点预警
	public static final int GPS_EVENT_TYPE_CMS_AREA_HOT_ALARM           = 342;   //区域热点告警
	/**
	 * Belongs with the CMS events despite its spelling; code referring to it must use the name
	 * exactly as declared.
	 */
	public static final int GPS_EVNET_TYPE_CMS_ILLEGAL_DRIVER           = 343;   //非法驾驶员
	public static final int GPS_EVENT_TYPE_CMS_OVERLAOD                 = 344;   //车辆超载
	/**
	 * 384 stands apart from the 331 to 344 run in this group, so a range test over that run misses
	 * it.
	 */
	public static final int GPS_EVENT_TYPE_CMS_ALARM_TIMEOUT_HANDLE     = 384;   // 报警超时未处理
	/*************************************
	 * SB系统事件
	 *************************************/
	public static final int GPS_EVENT_TYPE_SB_L1_ACTIVE_CAPTURE = 616;  // 主动抓拍事件
	/**
	 * Each L2 event is its L1 counterpart plus one, with the L1 code even: 614/615, 616/617,
	 * 628/629, 630/631.
	 */
	public static final int GPS_EVENT_TYPE_SB_L2_ACTIVE_CAPTURE = 617;  // 主动抓拍事件

	public static final int GPS_EVENT_TYPE_SB_L1_ROAD_SIGN_RECOGNITION  = 614;  // 路标识别
	public static final int GPS_EVENT_TYPE_SB_L2_ROAD_SIGN_RECOGNITION  = 615;  // 路标识别

	public static final int GPS_EVENT_TYPE_SB_L1_AUTO_CAPTURE = 628;  // 定时抓拍 CMS
	public static final int GPS_EVENT_TYPE_SB_L2_AUTO_CAPTURE = 629;  // 定时抓拍 CMS

	public static final int GPS_EVENT_TYPE_SB_L1_DRIVER_CHANGE = 630;  // 司机变更 CMS
	public static final int GPS_EVENT_TYPE_SB_L2_DRIVER_CHANGE = 631;  // 司机变更 CMS

	/**
	 * 686 has no L1/L2 pair, unlike the SB events above.
	 */
	public static final int GPS_EVENT_TYPE_SB_DYNAMIC_IDENTIFICATION = 686;

	/*************************************
	 * sensor type
	 *************************************/
	public static final int SENSORTYPE_TEMP               = 0x00;
	/**
	 * Sensor types run from 0x00 to 0x06 without gaps, so they can index an array of seven
	 * entries. SENSORTYPE_TEMP above is 0, which is also the default of an unset int field, so an
	 * unset type reads as temperature.
	 */
	public static final int SENSORTYPE_OXYGEN             = 0x01;
	public static final int SENSORTYPE_HUMIDITY           = 0x02;
	public static final int SENSORTYPE_OIL                = 0x03;
	public static final int SENSORTYPE_MILEAGE            = 0x04;
	public static final int SENSORTYPE_VOLTAGE            = 0x05; //电压
	public static final int SENSORTYPE_ALCOHOL            = 0x06; //酒精

	/**
	 * Rows are device states in the order of the trailing comments: online, offline, alarm, no GPS
	 * signal, stopped with ACC on, stopped with ACC off. Each row holds eight drawables, suffixes
	 * _1 to _8 at indices 0 to 7. The table is 6 by 8, and any row outside 0..5 or column outside
	 * 0..7 throws ArrayIndexOutOfBoundsException. final fixes only the reference, so any class in
	 * this package can still overwrite an element.
	 */
	static final int [][] dev_1_image =
			{
					{R.drawable.device_1_online_1,R.drawable.device_1_online_2,R.drawable.device_1_online_3,R.drawable.device_1_online_4,R.drawable.device_1_online_5,R.drawable.device_1_online_6,R.drawable.device_1_online_7,R.drawable.device_1_online_8},     //在线
					{R.drawable.device_1_offline_1,R.drawable.device_1_offline_2,R.drawable.device_1_offline_3,R.drawable.device_1_offline_4,R.drawable.device_1_offline_5,R.drawable.device_1_offline_6,R.drawable.device_1_offline_7,R.drawable.device_1_offline_8},     //离线
					{R.drawable.device_1_alarm_1,R.drawable.device_1_alarm_2,R.drawable.device_1_alarm_3,R.drawable.device_1_alarm_4,R.drawable.device_1_alarm_5,R.drawable.device_1_alarm_6,R.drawable.device_1_alarm_7,R.drawable.device_1_alarm_8},     //报警
					{R.drawable.device_1_nogps_1,R.drawable.device_1_nogps_2,R.drawable.device_1_nogps_3,R.drawable.device_1_nogps_4,R.drawable.device_1_nogps_5,R.drawable.device_1_nogps_6,R.drawable.device_1_nogps_7,R.drawable.device_1_nogps_8},     //无GPS信号
					{R.drawable.device_1_stopaccon_1,R.drawable.device_1_stopaccon_2,R.drawable.device_1_stopaccon_3,R.drawable.device_1_stopaccon_4,R.drawable.device_1_stopaccon_5,R.drawable.device_1_stopaccon_6,R.drawable.device_1_stopaccon_7,R.drawable.device_1_stopaccon_8},     //停止(ACC ON)
					{R.drawable.device_1_stopaccoff_1,R.drawable.device_1_stopaccoff_2,R.drawable.device_1_stopaccoff_3,R.drawable.device_1_stopaccoff_4,R.drawable.device_1_stopaccoff_5,R.drawable.device_1_stopaccoff_6,R.drawable.device_1_stopaccoff_7,R.drawable.device_1_stopaccoff_8},     //停止(ACC OFF)
			};

	/**
	 * Same 6 by 8 shape and row order as dev_1_image. Keep all four tables aligned so one pair of
	 * indices picks the same state and column in any of them.
	 */
	static final int [][] dev_2_image =
			{
					{R.drawable.device_2_online_1,R.drawable.device_2_online_2,R.drawable.device_2_online_3,R.drawable.device_2_online_4,R.drawable.device_2_online_5,R.drawable.device_2_online_6,R.drawable.device_2_online_7,R.drawable.device_2_online_8},     //在线
					{R.drawable.device_2_offline_1,R.drawable.device_2_offline_2,R.drawable.device_2_offline_3,R.drawable.device_2_offline_4,R.drawable.device_2_offline_5,R.drawable.device_2_offline_6,R.drawable.device_2_offline_7,R.drawable.device_2_offline_8},     //离线
					{R.drawable.device_2_alarm_1,R.drawable.device_2_alarm_2,R.drawable.device_2_alarm_3,R.drawable.device_2_alarm_4,R.drawable.device_2_alarm_5,R.drawable.device_2_alarm_6,R.drawable.device_2_alarm_7,R.drawable.device_2_alarm_8},     //报警
					{R.drawable.device_2_nogps_1,R.drawable.device_2_nogps_2,R.drawable.device_2_nogps_3,R.drawable.device_2_nogps_4,R.drawable.device_2_nogps_5,R.drawable.device_2_nogps_6,R.drawable.device_2_nogps_7,R.drawable.device_2_nogps_8},     //无GPS信号
					{R.drawable.device_2_stopaccon_1,R.drawable.device_2_stopaccon_2,R.drawable.device_2_stopaccon_3,R.drawable.device_2_stopaccon_4,R.drawable.device_2_stopaccon_5,R.drawable.device_2_stopaccon_6,R.drawable.device_2_stopaccon_7,R.drawable.device_2_stopaccon_8},     //停止(ACC ON)
					{R.drawable.device_2_stopaccoff_1,R.drawable.device_2_stopaccoff_2,R.drawable.device_2_stopaccoff_3,R.drawable.device_2_stopaccoff_4,R.drawable.device_2_stopaccoff_5,R.drawable.device_2_stopaccoff_6,R.drawable.device_2_stopaccoff_7,R.drawable.device_2_stopaccoff_8},     //停止(ACC OFF)
			};

	/**
	 * Row order matches dev_1_image; adding a state means adding a row to every table at the same
	 * index.
	 */
	static final int [][] dev_3_image =
			{
					{R.drawable.device_3_online_1,R.drawable.device_3_online_2,R.drawable.device_3_online_3,R.drawable.device_3_online_4,R.drawable.device_3_online_5,R.drawable.device_3_online_6,R.drawable.device_3_online_7,R.drawable.device_3_online_8},     //在线
					{R.drawable.device_3_offline_1,R.drawable.device_3_offline_2,R.drawable.device_3_offline_3,R.drawable.device_3_offline_4,R.drawable.device_3_offline_5,R.drawable.device_3_offline_6,R.drawable.device_3_offline_7,R.drawable.device_3_offline_8},     //离线
					{R.drawable.device_3_alarm_1,R.drawable.device_3_alarm_2,R.drawable.device_3_alarm_3,R.drawable.device_3_alarm_4,R.drawable.device_3_alarm_5,R.drawable.device_3_alarm_6,R.drawable.device_3_alarm_7,R.drawable.device_3_alarm_8},     //报警
					{R.drawable.device_3_nogps_1,R.drawable.device_3_nogps_2,R.drawable.device_3_nogps_3,R.drawable.device_3_nogps_4,R.drawable.device_3_nogps_5,R.drawable.device_3_nogps_6,R.drawable.device_3_nogps_7,R.drawable.device_3_nogps_8},     //无GPS信号
					{R.drawable.device_3_stopaccon_1,R.drawable.device_3_stopaccon_2,R.drawable.device_3_stopaccon_3,R.drawable.device_3_stopaccon_4,R.drawable.device_3_stopaccon_5,R.drawable.device_3_stopaccon_6,R.drawable.device_3_stopaccon_7,R.drawable.device_3_stopaccon_8},     //停止(ACC ON)
					{R.drawable.device_3_stopaccoff_1,R.drawable.device_3_stopaccoff_2,R.drawable.device_3_stopaccoff_3,R.drawable.device_3_stopaccoff_4,R.drawable.device_3_stopaccoff_5,R.drawable.device_3_stopaccoff_6,R.drawable.device_3_stopaccoff_7,R.drawable.device_3_stopaccoff_8},     //停止(ACC OFF)
			};

	/**
	 * Same layout as the other three tables; a ninth drawable in one row would leave rows of
	 * unequal length, which Java allows without complaint.
	 */
	static final int [][] dev_4_image =
			{
					{R.drawable.device_4_online_1,R.drawable.device_4_online_2,R.drawable.device_4_online_3,R.drawable.device_4_online_4,R.drawable.device_4_online_5,R.drawable.device_4_online_6,R.drawable.device_4_online_7,R.drawable.device_4_online_8},     //在线
					{R.drawable.device_4_offline_1,R.drawable.device_4_offline_2,R.drawable.device_4_offline_3,R.drawable.device_4_offline_4,R.drawable.device_4_offline_5,R.drawable.device_4_offline_6,R.drawable.device_4_offline_7,R.drawable.device_4_offline_8},     //离线
					{R.drawable.device_4_alarm_1,R.drawable.device_4_alarm_2,R.drawable.device_4_alarm_3,R.drawable.device_4_alarm_4,R.drawable.device_4_alarm_5,R.drawable.device_4_alarm_6,R.drawable.device_4_alarm_7,R.drawable.device_4_alarm_8},     //报警
					{R.drawable.device_4_nogps_1,R.drawable.device_4_nogps_2,R.drawable.device_4_nogps_3,R.drawable.device_4_nogps_4,R.drawable.device_4_nogps_5,R.drawable.device_4_nogps_6,R.drawable.device_4_nogps_7,R.drawable.device_4_nogps_8},     //无GPS信号
					{R.drawable.device_4_stopaccon_1,R.drawable.device_4_stopaccon_2,R.drawable.device_4_stopaccon_3,R.drawable.device_4_stopaccon_4,R.drawable.device_4_stopaccon_5,R.drawable.device_4_stopaccon_6,R.drawable.device_4_stopaccon_7,R.drawable.device_4_stopaccon_8},     //停止(ACC ON)
					{R.drawable.device_4_stopaccoff_1,R.drawable.device_4_stopaccoff_2,R.drawable.device_4_stopaccoff_3,R.drawable.device_4_stopaccoff_4,R.drawable.device_4_stopaccoff_5,R.drawable.device_4_stopaccoff_6,R.drawable.device_4_stopaccoff_7,R.drawable.device_4_stopaccoff_8},     //停止(ACC OFF)
			};

	/**
	 * Lookup tables of map icon drawable IDs, one table per number in the field name. Each table has
	 * six rows, in the status order listed below, and eight columns. Column c holds the drawable whose
	 * name ends in c + 1. The fields are static final, but final fixes only the array reference, not
	 * its contents. Any class in this package can overwrite an entry, and every later read of that
	 * table sees the change.
	 */
	// 子类状态，1运行，2停止，3报警，4无gps，5停止-acc开，6停止-acc关


	static final int[][] dev_5_image={
		    {R.drawable.device_5_online_1,R.drawable.device_5_online_2,R.drawable.device_5_online_3,R.drawable.device_5_online_4,
			R.drawable.device_5_online_5,R.drawable.device_5_online_6,R.drawable.device_5_online_7,R.drawable.device_5_online_8},
			//历史-停止
			{R.drawable.device_5_offline_1,R.drawable.device_5_offline_2,R.drawable.device_5_offline_3,R.drawable.device_5_offline_4,
			R.drawable.device_5_offline_5,R.drawable.device_5_offline_6,R.drawable.device_5_offline_7,R.drawable.device_5_offline_8},
			//历史-报警
			{R.drawable.device_5_alarm_1,R.drawable.device_5_alarm_2,R.drawable.device_5_alarm_3,R.drawable.device_5_alarm_4,
			R.drawable.device_5_alarm_5,R.drawable.device_5_alarm_6,R.drawable.device_5_alarm_7,R.drawable.device_5_alarm_8},
			//历史-无gps
			{R.drawable.device_5_nogps_1,R.drawable.device_5_nogps_2,R.drawable.device_5_nogps_3,R.drawable.device_5_nogps_4,
			R.drawable.device_5_nogps_5,R.drawable.device_5_nogps_6,R.drawable.device_5_nogps_7,R.drawable.device_5_nogps_8},
			//历史-停止-ACC开
			{R.drawable.device_5_stopaccon_1,R.drawable.device_5_stopaccon_2,R.drawable.device_5_stopaccon_3,R.drawable.device_5_stopaccon_4,
			R.drawable.device_5_stopaccon_5,R.drawable.device_5_stopaccon_6,R.drawable.device_5_stopaccon_7,R.drawable.device_5_stopaccon_8},
			//历史-停止-ACC关
			{R.drawable.device_5_stopaccoff_1,R.drawable.device_5_stopaccoff_2,R.drawable.device_5_stopaccoff_3,R.drawable.device_5_stopaccoff_4,
			R.drawable.device_5_stopaccoff_5,R.drawable.device_5_stopaccoff_6,R.drawable.device_5_stopaccoff_7,R.drawable.device_5_stopaccoff_8},
	};
	
	/**
	 * The row index is the status minus one, following the list above. Status 1 (running) reads
	 * row 0, the online set, and status 6 (stopped, ACC off) reads row 5. A status of 0 or 7 falls
	 * outside the array and throws ArrayIndexOutOfBoundsException.
	 */
	static final int[][] dev_6_image={
		    {R.drawable.device_6_online_1,R.drawable.device_6_online_2,R.drawable.device_6_online_3,R.drawable.device_6_online_4,
			R.drawable.device_6_online_5,R.drawable.device_6_online_6,R.drawable.device_6_online_7,R.drawable.device_6_online_8},
			//历史-停止
			{R.drawable.device_6_offline_1,R.drawable.device_6_offline_2,R.drawable.device_6_offline_3,R.drawable.device_6_offline_4,
			R.drawable.device_6_offline_5,R.drawable.device_6_offline_6,R.drawable.device_6_offline_7,R.drawable.device_6_offline_8},
			//历史-报警
			{R.drawable.device_6_alarm_1,R.drawable.device_6_alarm_2,R.drawable.device_6_alarm_3,R.drawable.device_6_alarm_4,
			R.drawable.device_6_alarm_5,R.drawable.device_6_alarm_6,R.drawable.device_6_alarm_7,R.drawable.device_6_alarm_8},
			//历史-无gps
			{R.drawable.device_6_nogps_1,R.drawable.device_6_nogps_2,R.drawable.device_6_nogps_3,R.drawable.device_6_nogps_4,
			R.drawable.device_6_nogps_5,R.drawable.device_6_nogps_6,R.drawable.device_6_nogps_7,R.drawable.device_6_nogps_8},
			//历史-停止-ACC开
			{R.drawable.device_6_stopaccon_1,R.drawable.device_6_stopaccon_2,R.drawable.device_6_stopaccon_3,R.drawable.device_6_stopaccon_4,
			R.drawable.device_6_stopaccon_5,R.drawable.device_6_stopaccon_6,R.drawable.device_6_stopaccon_7,R.drawable.device_6_stopaccon_8},
			//历史-停止-ACC关
			{R.drawable.device_6_stopaccoff_1,R.drawable.device_6_stopaccoff_2,R.drawable.device_6_stopaccoff_3,R.drawable.device_6_stopaccoff_4,
			R.drawable.device_6_stopaccoff_5,R.drawable.device_6_stopaccoff_6,R.drawable.device_6_stopaccoff_7,R.drawable.device_6_stopaccoff_8},
	};
	
	/**
	 * Columns run from 0 to 7 and hold the drawables suffixed _1 to _8 in that order. For example,
	 * column 2 of the alarm row is device_7_alarm_3. Any column index past 7 or below 0 throws.
	 */
	static final int[][] dev_7_image={
		    {R.drawable.device_7_online_1,R.drawable.device_7_online_2,R.drawable.device_7_online_3,R.drawable.device_7_online_4,
			R.drawable.device_7_online_5,R.drawable.device_7_online_6,R.drawable.device_7_online_7,R.drawable.device_7_online_8},
			//历史-停止
			{R.drawable.device_7_offline_1,R.drawable.device_7_offline_2,R.drawable.device_7_offline_3,R.drawable.device_7_offline_4,
			R.drawable.device_7_offline_5,R.drawable.device_7_offline_6,R.drawable.device_7_offline_7,R.drawable.device_7_offline_8},
			//历史-报警
			{R.drawable.device_7_alarm_1,R.drawable.device_7_alarm_2,R.drawable.device_7_alarm_3,R.drawable.device_7_alarm_4,
			R.drawable.device_7_alarm_5,R.drawable.device_7_alarm_6,R.drawable.device_7_alarm_7,R.drawable.device_7_alarm_8},
			//历史-无gps
			{R.drawable.device_7_nogps_1,R.drawable.device_7_nogps_2,R.drawable.device_7_nogps_3,R.drawable.device_7_nogps_4,
			R.drawable.device_7_nogps_5,R.drawable.device_7_nogps_6,R.drawable.device_7_nogps_7,R.drawable.device_7_nogps_8},
			//历史-停止-ACC开
			{R.drawable.device_7_stopaccon_1,R.drawable.device_7_stopaccon_2,R.drawable.device_7_stopaccon_3,R.drawable.device_7_stopaccon_4,
			R.drawable.device_7_stopaccon_5,R.drawable.device_7_stopaccon_6,R.drawable.device_7_stopaccon_7,R.drawable.device_7_stopaccon_8},
			//历史-停止-ACC关
			{R.drawable.device_7_stopaccoff_1,R.drawable.device_7_stopaccoff_2,R.drawable.device_7_stopaccoff_3,R.drawable.device_7_stopaccoff_4,
			R.drawable.device_7_stopaccoff_5,R.drawable.device_7_stopaccoff_6,R.drawable.device_7_stopaccoff_7,R.drawable.device_7_stopaccoff_8},
	};
	
	/**
	 * Every row here repeats the device_8_online set, so any status from 1 to 6 gives the same
	 * icon for a given column, and only the column index changes the result. Giving one state its
	 * own icons means replacing that whole row while keeping its eight entries.
	 */
	static final int[][] dev_8_image={
		    {R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-停止
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-报警
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-无gps
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-停止-ACC开
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
			//历史-停止-ACC关
			{R.drawable.device_8_online_1,R.drawable.device_8_online_2,R.drawable.device_8_online_3,R.drawable.device_8_online_4,
			R.drawable.device_8_online_5,R.drawable.device_8_online_6,R.drawable.device_8_online_7,R.drawable.device_8_online_8},
	};
	
	/**
	 * The row labels say 历史 (history), but the first row is the online set and carries no label.
	 * The six rows still follow status 1 to 6, so inserting, removing or swapping a row shifts
	 * every status after it onto the wrong icons.
	 */
	static final int[][] dev_9_image={
	    {R.drawable.device_9_online_1,R.drawable.device_9_online_2,R.drawable.device_9_online_3,R.drawable.device_9_online_4,
		R.drawable.device_9_online_5,R.drawable.device_9_online_6,R.drawable.device_9_online_7,R.drawable.device_9_online_8},
		//历史-停止
		{R.drawable.device_9_offline_1,R.drawable.device_9_offline_2,R.drawable.device_9_offline_3,R.drawable.device_9_offline_4,
		R.drawable.device_9_offline_5,R.drawable.device_9_offline_6,R.drawable.device_9_offline_7,R.drawable.device_9_offline_8},
		//历史-报警
		{R.drawable.device_9_alarm_1,R.drawable.device_9_alarm_2,R.drawable.device_9_alarm_3,R.drawable.device_9_alarm_4,
		R.drawable.device_9_alarm_5,R.drawable.device_9_alarm_6,R.drawable.device_9_alarm_7,R.drawable.device_9_alarm_8},
		//历史-无gps
		{R.drawable.device_9_nogps_1,R.drawable.device_9_nogps_2,R.drawable.device_9_nogps_3,R.drawable.device_9_nogps_4,
		R.drawable.device_9_nogps_5,R.drawable.device_9_nogps_6,R.drawable.device_9_nogps_7,R.drawable.device_9_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_9_stopaccon_1,R.drawable.device_9_stopaccon_2,R.drawable.device_9_stopaccon_3,R.drawable.device_9_stopaccon_4,
		R.drawable.device_9_stopaccon_5,R.drawable.device_9_stopaccon_6,R.drawable.device_9_stopaccon_7,R.drawable.device_9_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_9_stopaccoff_1,R.drawable.device_9_stopaccoff_2,R.drawable.device_9_stopaccoff_3,R.drawable.device_9_stopaccoff_4,
		R.drawable.device_9_stopaccoff_5,R.drawable.device_9_stopaccoff_6,R.drawable.device_9_stopaccoff_7,R.drawable.device_9_stopaccoff_8},
	};
	
	/**
	 * This table has the same six-by-eight layout as the others, and the 10 in its name matches
	 * the device_10 prefix on its drawables. Keep all six rows and eight columns here, so that the
	 * same status and column indexes stay in range whichever table is read.
	 */
	static final int[][] dev_10_image={
	    {R.drawable.device_10_online_1,R.drawable.device_10_online_2,R.drawable.device_10_online_3,R.drawable.device_10_online_4,
		R.drawable.device_10_online_5,R.drawable.device_10_online_6,R.drawable.device_10_online_7,R.drawable.device_10_online_8},
		//历史-停止
		{R.drawable.device_10_offline_1,R.drawable.device_10_offline_2,R.drawable.device_10_offline_3,R.drawable.device_10_offline_4,
		R.drawable.device_10_offline_5,R.drawable.device_10_offline_6,R.drawable.device_10_offline_7,R.drawable.device_10_offline_8},
		//历史-报警
		{R.drawable.device_10_alarm_1,R.drawable.device_10_alarm_2,R.drawable.device_10_alarm_3,R.drawable.device_10_alarm_4,
		R.drawable.device_10_alarm_5,R.drawable.device_10_alarm_6,R.drawable.device_10_alarm_7,R.drawable.device_10_alarm_8},
		//历史-无gps
		{R.drawable.device_10_nogps_1,R.drawable.device_10_nogps_2,R.drawable.device_10_nogps_3,R.drawable.device_10_nogps_4,
		R.drawable.device_10_nogps_5,R.drawable.device_10_nogps_6,R.drawable.device_10_nogps_7,R.drawable.device_10_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_10_stopaccon_1,R.drawable.device_10_stopaccon_2,R.drawable.device_10_stopaccon_3,R.drawable.device_10_stopaccon_4,
		R.drawable.device_10_stopaccon_5,R.drawable.device_10_stopaccon_6,R.drawable.device_10_stopaccon_7,R.drawable.device_10_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_10_stopaccoff_1,R.drawable.device_10_stopaccoff_2,R.drawable.device_10_stopaccoff_3,R.drawable.device_10_stopaccoff_4,
		R.drawable.device_10_stopaccoff_5,R.drawable.device_10_stopaccoff_6,R.drawable.device_10_stopaccoff_7,R.drawable.device_10_stopaccoff_8},
	};
	
	
	/**
	 * Table numbers skip values: there is nothing for 11 to 16, 20 to 24 or 26 to 29. Here, status
	 * 3 (alarm) with column 0 reads row 2 and gives device_17_alarm_1.
	 */
	static final int[][] dev_17_image={
	    {R.drawable.device_17_online_1,R.drawable.device_17_online_2,R.drawable.device_17_online_3,R.drawable.device_17_online_4,
		R.drawable.device_17_online_5,R.drawable.device_17_online_6,R.drawable.device_17_online_7,R.drawable.device_17_online_8},
		//历史-停止
		{R.drawable.device_17_offline_1,R.drawable.device_17_offline_2,R.drawable.device_17_offline_3,R.drawable.device_17_offline_4,
		R.drawable.device_17_offline_5,R.drawable.device_17_offline_6,R.drawable.device_17_offline_7,R.drawable.device_17_offline_8},
		//历史-报警
		{R.drawable.device_17_alarm_1,R.drawable.device_17_alarm_2,R.drawable.device_17_alarm_3,R.drawable.device_17_alarm_4,
		R.drawable.device_17_alarm_5,R.drawable.device_17_alarm_6,R.drawable.device_17_alarm_7,R.drawable.device_17_alarm_8},
		//历史-无gps
		{R.drawable.device_17_nogps_1,R.drawable.device_17_nogps_2,R.drawable.device_17_nogps_3,R.drawable.device_17_nogps_4,
		R.drawable.device_17_nogps_5,R.drawable.device_17_nogps_6,R.drawable.device_17_nogps_7,R.drawable.device_17_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_17_stopaccon_1,R.drawable.device_17_stopaccon_2,R.drawable.device_17_stopaccon_3,R.drawable.device_17_stopaccon_4,
		R.drawable.device_17_stopaccon_5,R.drawable.device_17_stopaccon_6,R.drawable.device_17_stopaccon_7,R.drawable.device_17_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_17_stopaccoff_1,R.drawable.device_17_stopaccoff_2,R.drawable.device_17_stopaccoff_3,R.drawable.device_17_stopaccoff_4,
		R.drawable.device_17_stopaccoff_5,R.drawable.device_17_stopaccoff_6,R.drawable.device_17_stopaccoff_7,R.drawable.device_17_stopaccoff_8},
	};
	
	
	/**
	 * Rows 4 and 5 split the stopped state by ACC on and off, for status 5 and 6. Status 2,
	 * stopped with no ACC split, reads row 1, so the same vehicle can map to one of three
	 * different stopped rows.
	 */
	static final int[][] dev_18_image={
	    {R.drawable.device_18_online_1,R.drawable.device_18_online_2,R.drawable.device_18_online_3,R.drawable.device_18_online_4,
		R.drawable.device_18_online_5,R.drawable.device_18_online_6,R.drawable.device_18_online_7,R.drawable.device_18_online_8},
		//历史-停止
		{R.drawable.device_18_offline_1,R.drawable.device_18_offline_2,R.drawable.device_18_offline_3,R.drawable.device_18_offline_4,
		R.drawable.device_18_offline_5,R.drawable.device_18_offline_6,R.drawable.device_18_offline_7,R.drawable.device_18_offline_8},
		//历史-报警
		{R.drawable.device_18_alarm_1,R.drawable.device_18_alarm_2,R.drawable.device_18_alarm_3,R.drawable.device_18_alarm_4,
		R.drawable.device_18_alarm_5,R.drawable.device_18_alarm_6,R.drawable.device_18_alarm_7,R.drawable.device_18_alarm_8},
		//历史-无gps
		{R.drawable.device_18_nogps_1,R.drawable.device_18_nogps_2,R.drawable.device_18_nogps_3,R.drawable.device_18_nogps_4,
		R.drawable.device_18_nogps_5,R.drawable.device_18_nogps_6,R.drawable.device_18_nogps_7,R.drawable.device_18_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_18_stopaccon_1,R.drawable.device_18_stopaccon_2,R.drawable.device_18_stopaccon_3,R.drawable.device_18_stopaccon_4,
		R.drawable.device_18_stopaccon_5,R.drawable.device_18_stopaccon_6,R.drawable.device_18_stopaccon_7,R.drawable.device_18_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_18_stopaccoff_1,R.drawable.device_18_stopaccoff_2,R.drawable.device_18_stopaccoff_3,R.drawable.device_18_stopaccoff_4,
		R.drawable.device_18_stopaccoff_5,R.drawable.device_18_stopaccoff_6,R.drawable.device_18_stopaccoff_7,R.drawable.device_18_stopaccoff_8},
	};
	
	
	/**
	 * Every entry is an R.drawable field. A name listed here with no matching drawable therefore
	 * stops the build, rather than failing later when the table is read.
	 */
	static final int[][] dev_19_image={
	    {R.drawable.device_19_online_1,R.drawable.device_19_online_2,R.drawable.device_19_online_3,R.drawable.device_19_online_4,
		R.drawable.device_19_online_5,R.drawable.device_19_online_6,R.drawable.device_19_online_7,R.drawable.device_19_online_8},
		//历史-停止
		{R.drawable.device_19_offline_1,R.drawable.device_19_offline_2,R.drawable.device_19_offline_3,R.drawable.device_19_offline_4,
		R.drawable.device_19_offline_5,R.drawable.device_19_offline_6,R.drawable.device_19_offline_7,R.drawable.device_19_offline_8},
		//历史-报警
		{R.drawable.device_19_alarm_1,R.drawable.device_19_alarm_2,R.drawable.device_19_alarm_3,R.drawable.device_19_alarm_4,
		R.drawable.device_19_alarm_5,R.drawable.device_19_alarm_6,R.drawable.device_19_alarm_7,R.drawable.device_19_alarm_8},
		//历史-无gps
		{R.drawable.device_19_nogps_1,R.drawable.device_19_nogps_2,R.drawable.device_19_nogps_3,R.drawable.device_19_nogps_4,
		R.drawable.device_19_nogps_5,R.drawable.device_19_nogps_6,R.drawable.device_19_nogps_7,R.drawable.device_19_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_19_stopaccon_1,R.drawable.device_19_stopaccon_2,R.drawable.device_19_stopaccon_3,R.drawable.device_19_stopaccon_4,
		R.drawable.device_19_stopaccon_5,R.drawable.device_19_stopaccon_6,R.drawable.device_19_stopaccon_7,R.drawable.device_19_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_19_stopaccoff_1,R.drawable.device_19_stopaccoff_2,R.drawable.device_19_stopaccoff_3,R.drawable.device_19_stopaccoff_4,
		R.drawable.device_19_stopaccoff_5,R.drawable.device_19_stopaccoff_6,R.drawable.device_19_stopaccoff_7,R.drawable.device_19_stopaccoff_8},
	};
	
	
	/**
	 * Status 4 (no GPS) reads row 3, the nogps set. For example, column 7 of that row gives
	 * device_25_nogps_8.
	 */
	static final int[][] dev_25_image={
	    {R.drawable.device_25_online_1,R.drawable.device_25_online_2,R.drawable.device_25_online_3,R.drawable.device_25_online_4,
		R.drawable.device_25_online_5,R.drawable.device_25_online_6,R.drawable.device_25_online_7,R.drawable.device_25_online_8},
		//历史-停止
		{R.drawable.device_25_offline_1,R.drawable.device_25_offline_2,R.drawable.device_25_offline_3,R.drawable.device_25_offline_4,
		R.drawable.device_25_offline_5,R.drawable.device_25_offline_6,R.drawable.device_25_offline_7,R.drawable.device_25_offline_8},
		//历史-报警
		{R.drawable.device_25_alarm_1,R.drawable.device_25_alarm_2,R.drawable.device_25_alarm_3,R.drawable.device_25_alarm_4,
		R.drawable.device_25_alarm_5,R.drawable.device_25_alarm_6,R.drawable.device_25_alarm_7,R.drawable.device_25_alarm_8},
		//历史-无gps
		{R.drawable.device_25_nogps_1,R.drawable.device_25_nogps_2,R.drawable.device_25_nogps_3,R.drawable.device_25_nogps_4,
		R.drawable.device_25_nogps_5,R.drawable.device_25_nogps_6,R.drawable.device_25_nogps_7,R.drawable.device_25_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_25_stopaccon_1,R.drawable.device_25_stopaccon_2,R.drawable.device_25_stopaccon_3,R.drawable.device_25_stopaccon_4,
		R.drawable.device_25_stopaccon_5,R.drawable.device_25_stopaccon_6,R.drawable.device_25_stopaccon_7,R.drawable.device_25_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_25_stopaccoff_1,R.drawable.device_25_stopaccoff_2,R.drawable.device_25_stopaccoff_3,R.drawable.device_25_stopaccoff_4,
		R.drawable.device_25_stopaccoff_5,R.drawable.device_25_stopaccoff_6,R.drawable.device_25_stopaccoff_7,R.drawable.device_25_stopaccoff_8},
	};
	
	
	
	/**
	 * The comma after the last row is allowed in a Java array initializer and adds no seventh row,
	 * so this table still has six rows like the others.
	 */
	static final int[][] dev_30_image={
	    {R.drawable.device_30_online_1,R.drawable.device_30_online_2,R.drawable.device_30_online_3,R.drawable.device_30_online_4,
		R.drawable.device_30_online_5,R.drawable.device_30_online_6,R.drawable.device_30_online_7,R.drawable.device_30_online_8},
		//历史-停止
		{R.drawable.device_30_offline_1,R.drawable.device_30_offline_2,R.drawable.device_30_offline_3,R.drawable.device_30_offline_4,
		R.drawable.device_30_offline_5,R.drawable.device_30_offline_6,R.drawable.device_30_offline_7,R.drawable.device_30_offline_8},
		//历史-报警
		{R.drawable.device_30_alarm_1,R.drawable.device_30_alarm_2,R.drawable.device_30_alarm_3,R.drawable.device_30_alarm_4,
		R.drawable.device_30_alarm_5,R.drawable.device_30_alarm_6,R.drawable.device_30_alarm_7,R.drawable.device_30_alarm_8},
		//历史-无gps
		{R.drawable.device_30_nogps_1,R.drawable.device_30_nogps_2,R.drawable.device_30_nogps_3,R.drawable.device_30_nogps_4,
		R.drawable.device_30_nogps_5,R.drawable.device_30_nogps_6,R.drawable.device_30_nogps_7,R.drawable.device_30_nogps_8},
		//历史-停止-ACC开
		{R.drawable.device_30_stopaccon_1,R.drawable.device_30_stopaccon_2,R.drawable.device_30_stopaccon_3,R.drawable.device_30_stopaccon_4,
		R.drawable.device_30_stopaccon_5,R.drawable.device_30_stopaccon_6,R.drawable.device_30_stopaccon_7,R.drawable.device_30_stopaccon_8},
		//历史-停止-ACC关
		{R.drawable.device_30_stopaccoff_1,R.drawable.device_30_stopaccoff_2,R.drawable.device_30_stopaccoff_3,R.drawable.device_30_stopaccoff_4,
		R.drawable.device_30_stopaccoff_5,R.drawable.device_30_stopaccoff_6,R.drawable.device_30_stopaccoff_7,R.drawable.device_30_stopaccoff_8},
	};

	/**
	 * 仅静态方法
	 */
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

	/**
	 * Static helpers that turn device status values into display strings. The alarm parsers cast the
	 * given Application to GViewerApp.
	 */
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

	/**
	 * 
	 * 多协议 GPS 或 状态解析辅助类
	 */
	private static void isDsmAlarmNew(Application context,List<String> arrDescStatus,
			List<String> arrDescAlarm, DeviceStatusInfo gpsStatusInfo) {
		// A null field counts as 0, so every flag built from it reads as clear and every count is
		// skipped.
		int dsm1 = gpsStatusInfo.getDsm1()!=null?gpsStatusInfo.getDsm1():0;
		int dsm2 = gpsStatusInfo.getDsm2()!=null?gpsStatusInfo.getDsm2():0;
		int fatigue_level = gpsStatusInfo.getFatigueLevel()!=null?gpsStatusInfo.getFatigueLevel():0;
		int yawnNum = gpsStatusInfo.getYawnNum() !=null?gpsStatusInfo.getYawnNum():0;
		int closedEyesTime = gpsStatusInfo.getClosedEyesTime()!=null?gpsStatusInfo.getClosedEyesTime():0;
		int continuousBlik = gpsStatusInfo.getContinuousBlik()!=null?gpsStatusInfo.getContinuousBlik():0;
		// dsm1 holds the level-1 flags and dsm2 the level-2 flags, with the same bit position for
		// each behaviour (bits 0 to 9). Each behaviour passes a consecutive code pair, L1 first.
		int dsm_sb_fatigue_driving_l1 = ((dsm1>>0) & 0x1);
		int dsm_sb_fatigue_driving_l2 = ((dsm2>>0) & 0x1);
		// The fatigue detail text is built once and appended to both the L1 and the L2 alarm text.
		if((dsm_sb_fatigue_driving_l1>0) || (dsm_sb_fatigue_driving_l2>0)) {
			StringBuilder sbDsm = new StringBuilder(StringUtils.EMPTY);
			if (fatigue_level > 0) {
				sbDsm.append(";" + context.getString(R.string.status_dsm_fatigue_driving_grade)
						+ String.valueOf(fatigue_level));
			}
			if (yawnNum > 0) {
				sbDsm.append(";" + context.getString(R.string.status_dsm_yawning_times)
						+ String.valueOf(yawnNum));
			}
			if (closedEyesTime > 0) {
				sbDsm.append(";" + context.getString(R.string.status_dsm_closed_eye_duration)
						+ String.valueOf(closedEyesTime) + "ms");
			}
			if (continuousBlik > 0) {
				sbDsm.append(";" + context.getString(R.string.status_dsm_continuous_blinking_times)
						+ String.valueOf(continuousBlik));
			}
			if( dsm_sb_fatigue_driving_l1 > 0) {
				// context must be a GViewerApp, or this cast throws ClassCastException.
				insertAlarmStatus((GViewerApp)context, 618, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_FATIGUE_DRIVING)+sbDsm.toString());
			}
			if( dsm_sb_fatigue_driving_l2 > 0) {
				insertAlarmStatus((GViewerApp)context, 619, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_FATIGUE_DRIVING)+sbDsm.toString());
			}
		}
		//答电话（L2）
		int dsm_sb_answer_the_call_l2 = ((dsm2>>1) & 0x1);
		if( ((dsm1>>1) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 620, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_ANSWER_THE_CALL));
		}
		if( dsm_sb_answer_the_call_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 621, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_ANSWER_THE_CALL));
		}
		//抽烟（L2）
		int dsm_sb_smoking_l2 = ((dsm2>>2) & 0x1);
		if( ((dsm1>>2) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 622, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_SMOKING));
		}
		if( dsm_sb_smoking_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 623, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_SMOKING));
		}
		//长时间前视（L2）
		int dsm_sb_look_ahead_long_time_l2 = ((dsm2>>3) & 0x1);
		if( ((dsm1>>3) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 702, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_LOOK_AHEAD_LONG_TIME));
		}
		if( dsm_sb_look_ahead_long_time_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 703, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_LOOK_AHEAD_LONG_TIME));
		}
		//系统异常（L2）
		int dsm_sb_system_unnormal_l2 = ((dsm2>>4) & 0x1);
		if( ((dsm1>>4) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 704, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_SYSTEM_UNNORMAL));
		}
		if( dsm_sb_system_unnormal_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 705, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_SYSTEM_UNNORMAL));
		}
		//未系安全带
		int dsm_sb_driver_not_wear_seat_belt_l2 = ((dsm2>>5) & 0x1);
		if( ((dsm1>>5) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 706, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_WEAR_SEAT_BELT));
		}
		if( dsm_sb_driver_not_wear_seat_belt_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 707, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_WEAR_SEAT_BELT));
		}
		//不在座位上
		int gps_alarm_type_sb_l2_driver_not_in_the_seat = ((dsm2>>6) & 0x1);
		if( ((dsm1>>6) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 708, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_IN_THE_SEAT));
		}
		if( gps_alarm_type_sb_l2_driver_not_in_the_seat > 0) {
			insertAlarmStatus((GViewerApp)context, 709, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_IN_THE_SEAT));
		}
		//脱离方向盘（L2）
		int dsm_sb_driver_not_steering_wheel_l2 = ((dsm2>>7) & 0x1);
		if( ((dsm1>>7) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 710, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_NOT_STEERING_WHEEL));
		}
		if( dsm_sb_driver_not_steering_wheel_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 711, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_NOT_STEERING_WHEEL));
		}
		//分心驾驶（L2）
		int dsm_sb_distracted_driving_l2 = ((dsm2>>8) & 0x1);
		if( ((dsm1>>8) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 624, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DISTRACTED_DRIVING));
		}
		if( dsm_sb_distracted_driving_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 625, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DISTRACTED_DRIVING));
		}
		//驾驶员异常（L2）
		int dsm_sb_driver_abnormal_l2 = ((dsm2>>9) & 0x1);
		if( ((dsm1>>9) & 0x1)>0) {
			insertAlarmStatus((GViewerApp)context, 626, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L1_DRIVER_ABNORMAL));
		}
		if( dsm_sb_driver_abnormal_l2 > 0) {
			insertAlarmStatus((GViewerApp)context, 627, arrDescStatus, arrDescAlarm, context.getString(R.string.status_dsm_GPS_ALARM_TYPE_SB_L2_DRIVER_ABNORMAL));
		}
	}

	private static void paraseNewAdasAlarmTirePressure(List<String> tires, Integer tireCountStart, Integer tireCount, String tirePrefix, List<String> alarmInfo){
		List<String> tempList = new ArrayList<>();
		//检查是否全为 0xFF
		if(tires!=null && tires.size()>=tireCountStart+tireCount) {
			int inValidCount = 0;
			// Counts the entries in this group that are not "FF". A group that is all "FF" adds
			// nothing to alarmInfo.
			for(int j = 0;j<tireCount;j++) {
				String tire = tires.get(tireCountStart+j);
				if(!tire.equalsIgnoreCase("FF")) {
					inValidCount++;
				}
			}
			if(inValidCount>0) {
				for(int j = 0;j<tireCount;j++) {
					String tire = tires.get(tireCountStart+j);
					if(!tire.equalsIgnoreCase("FF")) {
						// A tire gets a 1-based index suffix only when its group has more than one
						// reading; a lone reading uses the bare prefix. The value is hex, so "1A"
						// prints as 26Pa; a non-hex entry makes parseInt throw.
						tempList.add((inValidCount==1?tirePrefix:(tirePrefix+(j+1)))+": " + Integer.parseInt(tire, 16) + "Pa");
					}
				}
			}
		}
		if(tempList.size()>0 && alarmInfo !=null) {
			alarmInfo.add(StringUtil.joinStringArray(tempList, ","));
		}
	}

	private static void isAdasAlarmNew(Application context, Integer adasAlarm, Integer adasAlarm1,
									   Integer adasTirePressure, Integer adasStatus, Integer adasStatus1,
									   Integer adasTirePressure1, Integer adasR, List<String> arrDescStatus,
									   List<String> arrDescAlarm) {
		// Null inputs become 0 before they are passed on, so the callee can take plain ints.
		int adas30_43 = adasAlarm!=null?adasAlarm:0;
		int adas56_43 = adasAlarm1!=null?adasAlarm1:0;
		int adas31_8 = adasTirePressure!=null?adasTirePressure:0;
		int adas49_16 = adasStatus!=null?adasStatus:0;
		int adas57_16 = adasStatus1!=null?adasStatus1:0;
		int adas47_8 = adasTirePressure1!=null?adasTirePressure1:0;
		int adas48_8 = adasR!=null?adasR:0;
		fillingAdasAlarmStatus(context, adas30_43, adas56_43, adas31_8, adas49_16, adas57_16, adas47_8, adas48_8, arrDescStatus, arrDescAlarm);
	}

	private static void parseNewExpandStatus(Application context, int statusExtent, List<String> arrDescStatus, List<String> arrDescAlarm) {
		//自定义信号状态为 1 低位在前
		int low_beam = (statusExtent>>0) & 0x1;
		int high_beam = (statusExtent>>1) & 0x1;
		int right_turn = (statusExtent>>2) & 0x1;
		int left_turn = (statusExtent>>3) & 0x1;
		int brake_signal = (statusExtent>>4) & 0x1;
		int reverse_signal = (statusExtent>>5) & 0x1;
		int fog_light_signal = (statusExtent>>6) & 0x1;
		int position_light = (statusExtent>>7) & 0x1;
		int speaker_signal = (statusExtent>>8) & 0x1;
		int operation_signal = (statusExtent>>9) & 0x1;
		int neutral_position_signal = (statusExtent>>10) & 0x1;
		int retarding_status_signal = (statusExtent>>11) & 0x1;
		int abs_work = (statusExtent>>12) & 0x1;
		int heating_state = (statusExtent>>13) & 0x1;
		int clutch_state = (statusExtent>>14) & 0x1;
		if(low_beam > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_low_beam_signal));
		}
		if(high_beam > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_high_beam_signal));
		}
		if(right_turn > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_right_turn_signal));
		}
		if(left_turn > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_left_turn_signal));
		}
		if(brake_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_brake_signal));
		}
		if(reverse_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_reverse_gear_signal));
		}
		if(fog_light_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_fog_light_signal));
		}
		if(position_light > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_position_light));
		}
		if(speaker_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_speaker_signal));
		}
		if(operation_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_air_conditioning_status));
		}
		if(neutral_position_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_neutral_information));
		}
		if(retarding_status_signal > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_retarder_work));
		}
		if(abs_work > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_ABS_work));
		}
		if(heating_state > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_heater_work));
		}
		if(clutch_state > 0) {
			arrDescStatus.add(context.getString(R.string.status_expand_clutch_state));
		}
	}

	/**
	 * Only an extraFlag equal to exactly 3 is parsed; null or any other value gives two empty
	 * strings. This is stricter than isExtraFlagSB, which masks the low byte, so 0x103 passes
	 * there but returns empty here.
	 */
	public static  String[] parseStatusInfoSB(Application context,Integer adasAlarm,
											 Integer adasAlarm1,Integer adasStatus1, Integer dsmAlarm, Integer extraFlag) {
		if(extraFlag==null) {
			return new String[] {"", ""};
		}else if(extraFlag!=3) {
			return new String[] {"", ""};
		}
		String[] result = new String[2];
		List<String> arrDescStatus = new ArrayList<>();
		List<String> arrDescAlarm = new ArrayList<>();
		// Call order fixes the order of entries in the joined output.
		parseAdasAlarm(context, adasAlarm, adasAlarm1, adasStatus1, arrDescAlarm, arrDescStatus);
		parseDsmAlarm(context,dsmAlarm,arrDescAlarm,arrDescStatus);
		isBsdAlarm(context,dsmAlarm,arrDescAlarm,arrDescStatus);
		// result[0] holds the status text and result[1] the alarm text, each comma-joined. Empty
		// lists give "", never null.
		if(arrDescStatus.size()>0) {
			result[0] = StringUtils.join(arrDescStatus, ",");
		}else {
			result[0] = "";
		}
		if(arrDescAlarm.size()>0) {
			result[1] = StringUtils.join(arrDescAlarm,",");
		}else {
			result[1] = "";
		}
		return result;
	}

	private static boolean isHeiLongJiangProtocol(Integer extraFlag) {
		// Only the low byte is compared, so 0x105 also matches. extraFlag must be non-null.
		return (extraFlag & 0xff) == 5;
	}
	
	private static boolean isMuckTruck(Integer statusInfo,VehicleInfo vInfo) {
		// Bit 12 of statusInfo and a weight sensor must both be present; statusInfo and vInfo must
		// be non-null.
		return vInfo.hasWeightSensor() && (((statusInfo>>12) & 0x1)==1);
	}
	
	private static boolean isGuoBiao(Integer extentInfo) {
		if(extentInfo==0) {
			return false;
		}else {
			// Bits 12 and 13 form a two-bit field that must equal 1; 0x1000 gives true and 0x3000
			// gives false. A null argument throws on unboxing.
			return ((extentInfo>>12) & 0x3) == 1;
		}
	}
	
	private static boolean isExtraFlagVideo(Integer extraFlag) {
		return (extraFlag & 0xff) == 1;
	}
	
	private static boolean isExtraFlagSB(Integer extraFlag) {
		return (extraFlag & 0xff) == 3;
	}

	private static boolean isStillEvent(Integer status){
		// Bit 13; a null status gives false.
		return status != null && ((status>>13) & 0x1)>0;
	}
	
	/**
	 * 分析流量状态
	 * @param context 上下文实体（Application）
	 * @param flowStatus 流量状态
	 * @param arrDescStatus 状态描述
	 * @param arrDescAlarm 警告描述
	 */
	public static void getFormatFlowStatus(Application context,int flowStatus,List<String> arrDescStatus,List<String> arrDescAlarm) {
		//日流量提醒
		if(((flowStatus>>8) & 0x1)>0) {
			// Bits 8 and 10 are reminders and go to the status list; bits 9 and 11 are overflows
			// and go to the alarm list.
			arrDescStatus.add(context.getString(R.string.alarm_flow_day_remind));
		}
		//日流量溢出
		if(((flowStatus>>9) & 0x1)>0) {
			arrDescAlarm.add(context.getString(R.string.alarm_flow_day_over));
		}
		//月流量提醒
		if(((flowStatus>>10) & 0x1)>0) {
			arrDescStatus.add(context.getString(R.string.alarm_flow_month_remind));
		}
		//月流量溢出
		if(((flowStatus>>11) & 0x1)>0) {
			arrDescAlarm.add(context.getString(R.string.alarm_flow_month_over));
		}
	}
	
	/**
	 * 分析视频设备状态
	 * @param context 上下文实体（Application）
	 * @param gpsStatusInfo 设备状态属性
	 * @param vInfo 当前车辆对象
	 * @param arrDescStatus 状态描述
	 * @param arrDescAlarm 警告描述
	 */
	public static void getVideoStatus(Application context,DeviceStatusInfo gpsStatusInfo,VehicleInfo vInfo,List<String> arrDescStatus,List<String> arrDescAlarm) {
		// Device type 2 adds nothing at all.
		if(vInfo.getDevType()!=2) {
			getDiskStatus1(context, gpsStatusInfo, arrDescStatus, arrDescAlarm);
			//卫星数
			Integer satelliteCount = gpsStatusInfo.getSatellite();
			if(satelliteCount!=null && satelliteCount!=0) {
				arrDescStatus.add(context.getString(R.string.status_expand_satellite) + satelliteCount);
			}
			getIOStatus1(context, gpsStatusInfo, vInfo, arrDescStatus, arrDescAlarm);
			//通道视频丢失状态
			if(vInfo!=null && vInfo.isVideoDev() && gpsStatusInfo.getDevType()==7) {
				// At most 8 channels are checked, and a null count checks none; for example, a
				// count of 12 becomes 8.
				parseChannelVideoLossStatus(context,gpsStatusInfo.getStatus3(),arrDescStatus,arrDescAlarm, vInfo.getChnCount() != null?(vInfo.getChnCount() > 8?8:vInfo.getChnCount()):0);
				//通道录像\截图状态
				parseChannelRecordStatusEx(context,gpsStatusInfo,vInfo,arrDescStatus,arrDescAlarm);
			}
		}
	}
	

	public static boolean isTaxi905Protocol(Integer extraFlag) {
		// Shift binds tighter than &, so this tests bit 4; for example, 0x13 gives true.
		return extraFlag!=null && (extraFlag>>4 & 0x1) == 1;
	}
	
	public static boolean isWeightProtocol(Integer statusInfo) {
		return statusInfo!=null && ((statusInfo>>12) & 0x1)==1;
	}
	
	/**
	 * 分析存储状态(出租车指令)
	 * @param cardSN 存储卡槽编号
	 * @param context 上下文
	 * @param status 存储状态
	 * @param arrDescStatus 状态列表
	 */
	public static void analyTaxiStorageStatus(int cardSN,Application context,int status,List<String> arrDescStatus) {
		// A zero byte is skipped entirely, so hard disk with no error is never listed.
		if(status==0) {
			return;
		}
		// Low nibble is the error, high nibble the medium type; for example, 0x25 is SD card, type
		// 2, with error 5.
		int errStatus = status & 0xF;
		int cardTypeSN = status>>4 & 0xF;
		String cardStatus = StringUtils.EMPTY;
		switch (cardTypeSN) {
		case 0:
			cardStatus = context.getString(R.string.taxi_storage_type_hard_disk);//硬盘
			break;
		case 1:
			cardStatus = context.getString(R.string.taxi_storage_type_SSD);//固态硬盘
			break;
		case 2:
			cardStatus = context.getString(R.string.taxi_storage_type_SD_card);//SD 卡
			break;
		default:
			break;
		}
		String errDesc = StringUtils.EMPTY;
		switch (errStatus) {
		case 0:
			errDesc = context.getString(R.string.terminal_use_normal);
			break;
		case 1:
			errDesc = context.getString(R.string.taxi_storage_error_unformatted);//未格式化
			break;
		case 2:
			errDesc = context.getString(R.string.taxi_storage_error_read_write);//读写错误
			break;
		case 3:
			errDesc = context.getString(R.string.taxi_storage_error_unrecognize);//不识别
			break;
		case 4:
			errDesc = context.getString(R.string.taxi_storage_error_none);//不存在
			break;
		case 5:
			errDesc = context.getString(R.string.taxi_storage_error_full);//已满
			break;
		default:
			break;
		}
		// An unknown medium type (above 2) adds nothing. An unknown error code still adds the type
		// with empty error text.
		if(cardStatus.length()>0) {
			arrDescStatus.add(context.getString(R.string.taxi_storage_device_card_slot) + cardSN + cardStatus + errDesc);
		}
	}
	
	/**
	 * 分析摄像头状态（出租车指令）
	 * @param cameraSN 通道编号
	 * @param context 上下文
	 * @param status 摄像头状态
	 */
	public static void analyTaxiCameraStatus(int cameraSN,Application context,int status,List<String> arrDescStatus) {
		if(status == 0) {
			return;
		}
		List<String> arrCameraStatus = new ArrayList<>();
		if(status == 0) {
			arrCameraStatus.add(context.getString(R.string.terminal_use_normal));
		}
		if(status == 1) {
			arrCameraStatus.add(context.getString(R.string.taxi_camera_status_disconnect));//断路
		}
		if(status == 2) {
			arrCameraStatus.add(context.getString(R.string.taxi_camera_status_lost));//失效
		}
		if (status==3) {
			arrCameraStatus.add(context.getString(R.string.taxi_camera_status_occlusion));//遮挡
		}
		// Values above 3 add no text, so the channel is not listed.
		if(arrCameraStatus.size()>0) {
			arrDescStatus.add("CH" + cameraSN + context.getString(R.string.taxi_camera_status) + StringUtil.joinStringArray(arrCameraStatus,","));
		}
	}
	
	public static boolean isHeavyTruck(DeviceStatusInfo gpsStatusInfo) {
		if(gpsStatusInfo==null) {
			return false;
		}
		// Needs the 905 flag in extraFlag and bit 3 of sensor4, the same bit analyTaxiStatus reads
		// as the loaded flag.
		return isTaxi905Protocol(gpsStatusInfo.getExtraFlag()) && gpsStatusInfo.getSensor4()!=null  && ((gpsStatusInfo.getSensor4()>>3) & 0x1)>0;
	}
	
	public static boolean analyHeavyVelAndLoad(Application context,DeviceStatusInfo gpsStatusInfo,VehicleInfo vInfo,List<String> arrDescStatus,List<String> arrDescAlarm) {
		boolean isHeavyTruck = isHeavyTruck(gpsStatusInfo);
		// Returns true when either check holds. When this one holds, the weight sensor text is not
		// added.
		if(isHeavyTruck) {
			arrDescStatus.add(context.getString(R.string.adapter_status_over_load));
			return isHeavyTruck;
		}else {
			// vInfo must be non-null here.
			boolean hasWeightSensor = vInfo.hasWeightSensor();
			if(hasWeightSensor) {
				arrDescStatus.add(context.getString(R.string.adapter_status_heavy_Truck));
			}
			return hasWeightSensor;
		}
	}
	
	/**
	 * 出租车状态
	 * @param context 上下文
	 * @param gpsStatusInfo 设备实时状态
	 * @param vInfo 车辆基本信息
	 * @param arrDescStatus 状态列表
	 * @param arrDescAlarm 警告列表
	 */
	public static void analyTaxiStatus(Application context,DeviceStatusInfo gpsStatusInfo,VehicleInfo vInfo,List<String> arrDescStatus,List<String> arrDescAlarm) {
		if(isTaxi905Protocol(gpsStatusInfo.getExtraFlag())) {
			boolean cameraConfig = false;
			boolean storageConfig = false;
			if(gpsStatusInfo.getSensor4()!=null) {
				//摄像头配置、存储卡使用
				int sensor4 = gpsStatusInfo.getSensor4();
				// Bit 22 of sensor4 enables storage parsing and bit 23 enables camera parsing;
				// without them sensor1 and sensor2 are ignored.
				storageConfig = ((sensor4>>22) & 0x1) > 0;
				cameraConfig = ((sensor4>>23) & 0x1) > 0;
			}
			//摄像头状态：0 正常、1 断路、2 失效、3 遮挡
			if(gpsStatusInfo.getSensor1()!=null && cameraConfig) {
				int sensor1 = gpsStatusInfo.getSensor1();
				//1 号摄像头状态
				int camera1 = sensor1 & 0xF;
				analyTaxiCameraStatus(1, context, camera1, arrDescStatus);
				//2 号摄像头状态
				int camera2 = sensor1>>4 & 0xF;
				analyTaxiCameraStatus(2, context, camera2, arrDescStatus);
				//3 号摄像头状态
				int camera3 = sensor1>>8 & 0xF;
				analyTaxiCameraStatus(3, context, camera3, arrDescStatus);
				//4 号摄像头状态
				int camera4 = sensor1>>12 & 0xF;
				analyTaxiCameraStatus(4, context, camera4, arrDescStatus);
			}
			//存储状态（高 4 位 0：硬盘；1：SSD 硬盘；2：SD 卡；低 4 位为错误状态）
			if(gpsStatusInfo.getSensor2()!=null && storageConfig) {
				int sensor2 = gpsStatusInfo.getSensor2();
				// Slot 1 is the highest byte of sensor2, slot 4 the lowest. The 0xFF mask keeps
				// each slot in 0..255 even when the sign bit is set; for example, 0x21000000 gives
				// slot 1 the value 0x21.
				int stroage1 = sensor2>>24 & 0xFF;
				analyTaxiStorageStatus(1, context, stroage1, arrDescStatus);
				int stroage2 = sensor2>>16 & 0xFF;
				analyTaxiStorageStatus(2, context, stroage2, arrDescStatus);
				int stroage3 = sensor2>>8 & 0xFF;
				analyTaxiStorageStatus(3, context, stroage3, arrDescStatus);
				int stroage4 = sensor2 & 0xFF;
				analyTaxiStorageStatus(4, context, stroage4, arrDescStatus);
			}
			//任务状态
			if(gpsStatusInfo.getSensor4()!=null) {
				//任务模式
				int sensor4Value = gpsStatusInfo.getSensor4();
				//任务模式状态，1 是，0 否
				if(((sensor4Value>>0) & 0x1)>0) {
					arrDescStatus.add(context.getString(R.string.taxi_status_task));
				}
				//空重车变化
				//空车→重车
				if(((sensor4Value>>1) & 0x1)>0) {
					arrDescStatus.add(context.getString(R.string.taxi_status_empty2weight));
				}
				//重车→空车
				if(((sensor4Value>>2) & 0x1)>0) {
					arrDescStatus.add(context.getString(R.string.taxi_status_weight2empty));
				}
				//空重车状态，1为重车，0为空车
				if(((sensor4Value>>3) & 0x1)>0) {
					// Whenever sensor4 is present, exactly one of the loaded or empty texts is
					// added.
					arrDescStatus.add(context.getString(R.string.taxi_status_weight));
				}else {
					arrDescStatus.add(context.getString(R.string.taxi_status_empty));
				}
				//车辆锁定，1为锁定
				if(((sensor4Value>>4) & 0x1)>0) {
					arrDescStatus.add(context.getString(R.string.taxi_status_vehicle_lock));
				}
				//车辆限行，1为限行
				if(((sensor4Value>>5) & 0x1)>0) {
					arrDescStatus.add(context.getString(R.string.taxi_status_vehicle_limit));
				}
				//计价架状态： 0 计价架正常、1 计价架锁定
				if(((sensor4Value>>6) & 0x1)>0) {
					arrDescStatus.add(context.getString(R.string.taxi_status_valuation_lock));
				}
			}
		}
	}
	
	public static String[] parseGpsStatusInfoVideoDev(Application context,DeviceStatusInfo gpsStatusInfo,VehicleInfo vInfo) {
		// Both arguments are required; a missing one gives two empty strings.
		if(gpsStatusInfo==null || vInfo==null) {
			return new String[]{StringUtils.EMPTY,StringUtils.EMPTY};
		}
		String[] result = new String[2];
		List<String> arrDescStatus = new ArrayList<>();
		List<String> arrDescAlarm = new ArrayList<>();

		//流量状态
		getFormatFlowStatus(context,gpsStatusInfo.getStatus2(), arrDescAlarm, arrDescStatus);
		//磁盘状态
		getDiskStatus1(context, gpsStatusInfo, arrDescAlarm, arrDescStatus);
				
		//输入输出状态
		getIOStatus1(context, gpsStatusInfo, vInfo, arrDescAlarm, arrDescStatus);
		//通道视频丢失状态
		if(vInfo!=null && vInfo.isVideoDev()) {
			parseChannelVideoLossStatus(context, gpsStatusInfo.getStatus3(), arrDescAlarm, arrDescStatus, vInfo.getChnCount() != null?(vInfo.getChnCount() > 8?8:vInfo.getChnCount()):0);
			//通道录像\截图状态
			parseChannelRecordStatusEx(context,gpsStatusInfo,vInfo,arrDescAlarm,arrDescStatus);
		}
		
		if(arrDescStatus.size()>0) {
			result[0] = StringUtils.join(arrDescStatus, ",");
		}else {
			result[0] = "";
		}
		if(arrDescAlarm.size()>0) {
			result[1] = StringUtils.join(arrDescAlarm,",");
		}else {
			result[1] = "";
		}
		return result;
	}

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

	/**
	 * Static helpers that turn raw device status fields into display strings and append them to the
	 * caller's status lists.
	 */
	/**
	 * Maps the ADAS code from dev.getAdas1() to one localized alarm name and alarm id. A null code
	 * returns at once, and a code not listed below leaves both lists unchanged.
	 */
	public static void getSafetyAlarmNew(Application czyApp, DeviceStatusInfo dev, List<String> listOfflineStatus, List<String> listOtherStatus){

		Integer n = dev.getAdas1();
		if(n == null)
		{
			return;
		}

		String szAlarm = "";
		int alarmId = 0;
		boolean bFlag = false;
		// map the ADAS code to an alarm name and alarm id
		switch(n)
		{
			// Most codes come in pairs. A 1xxx or 3xxx code takes a base name plus the
			// alarm_name_11111 suffix and the even id. The 2xxx or 4xxx code with the same low
			// digits takes the same base name plus alarm_name_22222 and the next id. For example,
			// 1003 gives name_606 + 11111 with id 606, and 2003 gives name_606 + 22222 with id
			// 607. New pairs must keep the base name and the id in step.
			case 1000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_600)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 600;
				bFlag = true;
				break;
			}
			case 2000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_600)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 601;
				bFlag = true;
				break;
			}
			case 1001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_602)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 602;
				bFlag = true;
				break;
			}
			case 2001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_602)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 603;
				bFlag = true;
				break;
			}
			case 1002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_604)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 604;
				bFlag = true;
				break;
			}
			case 2002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_604)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 605;
				bFlag = true;
				break;
			}
			case 1003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_606)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 606;
				bFlag = true;
				break;
			}
			case 2003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_606)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 607;
				bFlag = true;
				break;
			}
			case 1004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_608)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 608;
				bFlag = true;
				break;
			}
			case 2004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_608)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 609;
				bFlag = true;
				break;
			}
			case 1005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_610)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 610;
				bFlag = true;
				break;
			}
			case 2005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_610)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 611;
				bFlag = true;
				break;
			}
			case 1006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_612)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 612;
				bFlag = true;
				break;
			}
			case 2006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_612)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 613;
				bFlag = true;
				break;
			}
			case 1007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_700)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 700;
				bFlag = true;
				break;
			}
			case 2007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_700)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 701;
				bFlag = true;
				break;
			}
			case 1008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_715)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 715;
				bFlag = true;
				break;
			}
			case 2008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_715)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 716;
				bFlag = true;
				break;
			}
			case 1009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_728)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 728;
				bFlag = true;
				break;
			}
			case 2009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_728)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 729;
				bFlag = true;
				break;
			}
			case 1010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_730)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 730;
				bFlag = true;
				break;
			}
			case 2010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_730)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 731;
				bFlag = true;
				break;
			}
			case 1011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_732)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 732;
				bFlag = true;
				break;
			}
			case 2011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_732)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 733;
				bFlag = true;
				break;
			}
			case 1012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_840)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 840;
				bFlag = true;
				break;
			}
			case 2012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_840)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 841;
				bFlag = true;
				break;
			}
			// Unlike its neighbours, this code has no 11111/22222 suffix and no 2xxx partner.
			case 1013:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_839);
				alarmId = 839;
				bFlag = true;
				break;
			}
			case 3000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_618)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 618;
				bFlag = true;
				break;
			}
			case 4000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_618)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 619;
				bFlag = true;
				break;
			}
			case 3001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_620)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 620;
				bFlag = true;
				break;
			}
			case 4001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_620)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 621;
				bFlag = true;
				break;
			}
			case 3002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_622)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 622;
				bFlag = true;
				break;
			}
			case 4002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_622)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 623;
				bFlag = true;
				break;
			}
			case 3003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_702)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 702;
				bFlag = true;
				break;
			}
			case 4003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_702)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 703;
				bFlag = true;
				break;
			}
			case 3004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_704)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 704;
				bFlag = true;
				break;
			}
			case 4004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_704)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 705;
				bFlag = true;
				break;
			}
			case 3005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_706)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 706;
				bFlag = true;
				break;
			}
			case 4005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_706)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 707;
				bFlag = true;
				break;
			}
			case 3006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_708)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 708;
				bFlag = true;
				break;
			}
			case 4006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_708)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 709;
				bFlag = true;
				break;
			}
			case 3007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_710)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 710;
				bFlag = true;
				break;
			}
			case 4007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_710)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 711;
				bFlag = true;
				break;
			}
			case 3008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_624)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 624;
				bFlag = true;
				break;
			}
			case 4008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_624)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 625;
				bFlag = true;
				break;
			}
			case 3009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_626)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 626;
				bFlag = true;
				break;
			}
			case 4009:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_626)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 627;
				bFlag = true;
				break;
			}
			case 3010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_641)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 641;
				bFlag = true;
				break;
			}
			case 4010:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_641)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 642;
				bFlag = true;
				break;
			}
			case 3011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_639)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 639;
				bFlag = true;
				break;
			}
			case 4011:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_639)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 640;
				bFlag = true;
				break;
			}
			case 3012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_717)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 717;
				bFlag = true;
				break;
			}
			case 4012:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_717)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 718;
				bFlag = true;
				break;
			}
			case 3013:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_734)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 734;
				bFlag = true;
				break;
			}
			case 4013:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_734)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 735;
				bFlag = true;
				break;
			}
			case 3014:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_736)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 736;
				bFlag = true;
				break;
			}
			case 4014:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_736)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 737;
				bFlag = true;
				break;
			}
			case 3015:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_738)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 738;
				bFlag = true;
				break;
			}
			case 4015:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_738)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 739;
				bFlag = true;
				break;
			}
			case 3016:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_745)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 745;
				bFlag = true;
				break;
			}
			case 4016:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_745)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 746;
				bFlag = true;
				break;
			}
			case 3017:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_644)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 644;
				bFlag = true;
				break;
			}
			case 4017:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_644)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 645;
				bFlag = true;
				break;
			}
			case 3018:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_845)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 845;
				bFlag = true;
				break;
			}
			case 4018:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_845)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 846;
				bFlag = true;
				break;
			}
			// From here to 3021, and in the 5xxx, 6xxx and 9xxx blocks, codes map one-to-one to a
			// single string and id with no suffix.
			case 3019:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_525);
				alarmId = 525;
				bFlag = true;

				break;
			}
			case 3020:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_528);
				alarmId = 528;
				bFlag = true;

				break;
			}
			case 3021:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_529);
				alarmId = 529;
				bFlag = true;

				break;
			}
			case 5000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_633);
				alarmId = 633;
				bFlag = true;
				break;
			}
			case 5001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_634);
				alarmId = 634;
				bFlag = true;
				break;
			}
			case 5002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_635);
				alarmId = 635;
				bFlag = true;
				break;
			}
			case 5003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_747);
				alarmId = 747;
				bFlag = true;
				break;
			}
			case 5004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_748);
				alarmId = 748;
				bFlag = true;
				break;
			}
			case 5005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_749);
				alarmId = 749;
				bFlag = true;
				break;
			}
			case 6000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_720);
				alarmId = 720;
				bFlag = true;
				break;
			}
			case 6001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_721);
				alarmId = 721;
				bFlag = true;
				break;
			}
			case 6002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_722);
				alarmId = 722;
				bFlag = true;
				break;
			}
			case 6003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_723);
				alarmId = 723;
				bFlag = true;
				break;
			}
			case 6004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_724);
				alarmId = 724;
				bFlag = true;
				break;
			}
			case 6005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_725);
				alarmId = 725;
				bFlag = true;
				break;
			}
			case 6006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_726);
				alarmId = 726;
				bFlag = true;
				break;
			}
			// Here the pairing spans blocks instead of 1xxx/2xxx: 7000 pairs with 8000 (ids
			// 740/741), and 7001 pairs with 8001 (ids 742/743).
			case 7000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_740)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 740;
				bFlag = true;
				break;
			}
			case 7001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_742)+
						czyApp.getString(R.string.alarm_name_11111);
				alarmId = 742;
				bFlag = true;
				break;
			}
			case 8000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_740)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 741;
				bFlag = true;
				break;
			}
			case 8001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_742)+
						czyApp.getString(R.string.alarm_name_22222);
				alarmId = 743;
				bFlag = true;
				break;
			}
			case 9000:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_510);
				alarmId = 510;
				bFlag = true;
				break;
			}
			case 9001:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_511);
				alarmId = 511;
				bFlag = true;
				break;
			}
			case 9002:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_515);
				alarmId = 515;
				bFlag = true;
				break;
			}
			case 9003:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_516);
				alarmId = 516;
				bFlag = true;
				break;
			}
			case 9004:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_517);
				alarmId = 517;
				bFlag = true;
				break;
			}
			case 9005:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_518);
				alarmId = 518;
				bFlag = true;
				break;
			}
			case 9006:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_519);
				alarmId = 519;
				bFlag = true;
				break;
			}
			case 9007:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_520);
				alarmId = 520;
				bFlag = true;
				break;
			}
			case 9008:
			{
				szAlarm = czyApp.getString(R.string.alarm_name_521);
				alarmId = 521;
				bFlag = true;
				break;
			}
			case 9009: {
				szAlarm = czyApp.getString(R.string.alarm_name_522);
				alarmId = 522;
				bFlag = true;
				break;
			}
			default:
				break;
		}
		// Only a matched code reaches insertAlarmStatus, so unknown codes never produce an entry
		// with id 0 and an empty name.
		if(bFlag)
		{
			// The cast requires czyApp to be a GViewerApp; any other Application subclass throws
			// ClassCastException here.
			GpsUtil.insertAlarmStatus((GViewerApp) czyApp, alarmId,listOfflineStatus,listOtherStatus,szAlarm);
		}
	}

	/**
	 * Decodes the four packed sensor words into readable lines appended to listOfflineStatus.
	 * Readings that decode to zero (or to an unlisted gear) add nothing.
	 */
	public static void analyHeiLongJiangStatus(Application czyApp, DeviceStatusInfo dev, List<String> listOfflineStatus, List<String> listOtherStatus) {

		{//黑省标准
			// The whole decode runs only when the extra flag marks this protocol; otherwise both
			// lists are left as they are.
			if (isHeiLongJiangProtocol(ElementTypeJudgeUtil.JudgeIntegerNull(dev.getExtraFlag()))) {
				// Every reading starts at 0, so a null sensor word leaves its readings at 0. The
				// "!= 0" and "> 0" checks below then skip them, which makes a missing word look
				// the same as real zeros.
				int nAccelX =0;
				int nAccelY =0;
				int nAccelZ =0;
				int nAngularX =0;
				int nAngularY =0;
				int nAngularZ =0;
				int nSpeed =0;
				int nRpm =0;
				int nSteer =0;
				int nGear =0;
				int nAcc =0;
				int nBrk =0;
				{
					Integer value = dev.getSensor1();
					if (value != null) {
						value = dev.getSensor1();
						// Sensor1 layout: bits 0-10 hold accel X, bits 11-23 hold angular X, and
						// bits 24-30 hold the accelerator pedal value. Sensor2 and Sensor3 use the
						// same low 24 bits for the Y and Z axes.
						nAccelX = value & 0x7ff;
						// This is 11-bit two's complement sign extension, giving a range of
						// -1024..1023. For example, a raw 0x7FF (2047) becomes 2047 - 2048 = -1,
						// which is shown as -0.01g.
						if (nAccelX >= 1 << 10) {
							nAccelX = nAccelX - (1 << 11);
						}
						nAngularX = (value >> 11) & 0x1fff;
						// This is 13-bit two's complement sign extension, giving a range of
						// -4096..4095. For example, a raw 0x1FFF becomes -1, which is shown as
						// -0.1 deg/s.
						if (nAngularX >= 1 << 12) {
							nAngularX = nAngularX - (1 << 13);
						}
						// Seven bits give 0..127. The value is printed unscaled with a "%" suffix.
						nAcc = (value >> 24) & 0x7f;
					}
				}
				{
					Integer value = dev.getSensor2();
					if (value != null) {
						value = dev.getSensor2();
						nAccelY = value & 0x7ff;
						if (nAccelY >= 1 << 10) {
							nAccelY = nAccelY - (1 << 11);
						}
						nAngularY = (value >> 11) & 0x1fff;
						if (nAngularY >= 1 << 12) {
							nAngularY = nAngularY - (1 << 13);
						}
						// The brake pedal uses the same 7-bit field that Sensor1 uses for the
						// accelerator.
						nBrk = (value >> 24) & 0x7f;
					}
				}
				{
					Integer value = dev.getSensor3();
					if (value != null) {
						value = dev.getSensor3();
						nAccelZ = value & 0x7ff;
						if (nAccelZ >= 1 << 10) {
							nAccelZ = nAccelZ - (1 << 11);
						}
						nAngularZ = (value >> 11) & 0x1fff;
						if (nAngularZ >= 1 << 12) {
							nAngularZ = nAngularZ - (1 << 13);
						}
						// Sensor3 spends all 8 high bits on speed, so the mask is 0xff. Because
						// the mask removes the copies of the sign bit left by the arithmetic
						// shift, a negative int still yields 0..255.
						nSpeed = (value >> 24) & 0xff;
					}
				}
				{
					Integer value = dev.getSensor4();
					if (value != null) {
						value = dev.getSensor4();
						// Sensor4 layout: bits 0-13 hold rpm (0..16383), bits 14-24 hold the
						// steering angle as 11-bit signed, bits 25-28 hold the gear (0..15), and
						// bits 29-31 feed into speed.
						nRpm = value & 0x3fff;
						nSteer = (value >> 14) & 0x7ff;
						// This uses the same 11-bit sign extension as the accelerations, with a
						// range of -1024..1023.
						if (nSteer >= 1 << 10) {
							nSteer = nSteer - (1 << 11);
						}
						nGear = (value >> 25) & 0xf;
						nSpeed += (((value >> 29) & 0x7)<<8);
					}
				}
				// The three axes are reported as one line, so a single nonzero axis is enough to
				// print all three.
				if (nAccelX != 0 || nAccelY != 0 || nAccelZ != 0) {
					// One raw unit equals 0.01 g; for example, 150 becomes 1.5g.
					float acc_g_x = (float) ((double) nAccelX/100.f) ;
					float acc_g_y = (float) ((double) nAccelY/100.f) ;
					float acc_g_z = (float) ((double) nAccelZ/100.f) ;
					listOfflineStatus.add(czyApp.getString(R.string.sensor_g)+"(X:"+String.valueOf(acc_g_x)+"g,Y:"+String.valueOf(acc_g_y)+
							"g,Z:"+String.valueOf(acc_g_z)+"g)");
				}
				if (nAngularX != 0 || nAngularY != 0 || nAngularZ != 0) {
					// One raw unit equals 0.1 deg/s; for example, 235 becomes 23.5 followed by the
					// degree_sec string.
					float gyro_x = (float) ((double) nAngularX/10.f) ;
					float gyro_y = (float) ((double) nAngularY/10.f) ;
					float gyro_z = (float) ((double) nAngularZ/10.f) ;
					listOfflineStatus.add(czyApp.getString(R.string.angularVelocity)+"(X:"+String.valueOf(gyro_x)
							+czyApp.getString(R.string.degree_sec)+",Y:"+String.valueOf(gyro_y)+
							czyApp.getString(R.string.degree_sec)+",Z:"+String.valueOf(gyro_z)+czyApp.getString(R.string.degree_sec)+")");
				}
				if (nSpeed != 0) {
					// This is the same GViewerApp cast requirement as in getSafetyAlarmNew. The
					// status1 word is passed along to getSpeedString with the combined speed.
					String speedStr = GpsUtil.getSpeedString((GViewerApp) czyApp, nSpeed, dev.getStatus1());
					listOfflineStatus.add(czyApp.getString(R.string.OBDSpeed)+":"+speedStr);
				}
				// Gear codes: 1-9 are numbered gears, 0 is neutral, 10 is reverse and 11 is park.
				// Codes 12-15 fit in the 4-bit field but produce no line.
				if (nGear >= 1 && nGear <= 9) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.gear) + nGear);
				} else if (nGear == 0) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.neutral));
				} else if (nGear == 10) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.reverse_gear));
				} else if (nGear == 11) {
					listOfflineStatus.add(czyApp.getString(R.string.gearStatus)+":"+czyApp.getString(R.string.parking_gear));
				}

				if (nAcc > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.accel_pedal_stroke)+":"+nAcc+"%");
				}
				if (nBrk > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.brake_pedal_stroke)+":"+nBrk+"%");
				}
				// Rpm is printed raw, with no scaling, followed by " RPM".
				if (nRpm > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.rotating_speed_none)+":"+nRpm+" RPM");
				}
				if (nSteer > 0) {
					listOfflineStatus.add(czyApp.getString(R.string.steeringWheelAngle)+":"+nSteer+czyApp.getString(R.string.degree));
				}

			}
		}
	}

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
            muckTruckStatus = (muckTruckStatus != null ? muckTruckStatus : 0) + (info.getTempSensor3() & 0x0000FFFF);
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
                            insertAlarmStatus((GViewerApp) app, 821, statusList, warnList, app.getString(R.string.alarm_name_821));
                        }
                        //超时驾驶报警
                        if ((warnInfo >> 2 & 0x01) > 0) {
                            insertAlarmStatus((GViewerApp) app, 822, statusList, warnList, app.getString(R.string.alarm_name_822));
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

	/**
	 * Turns the packed vehicle status words (status1 to status4) into display text, split into an
	 * alarm list and a state list. Every cast to GViewerApp fails with ClassCastException if the
	 * Application passed in is of another type.
	 */
	/**
	 * 解析GPS状态
	 * 
	 * @param app
	 * @param status1Int
	 *            状态1
	 * @param status2Int
	 *            状态2
	 * @param status3Int
	 *            状态3
	 * @param status4Int
	 *            状态4
	 * @param accState
	 *            停车时长（秒）
	 * @param speed
	 *            速度
	 * @param shareLocation
	 *            为true时不解析硬盘和3G模块状态
	 * @param vehicleId
	 *            传给通道视频丢失和录像状态的解析
	 * @param ioCount
	 *            IO数量
	 * @return {"报警","状态","acc状态","是否停车",'GPS未定位','停车ACC关'}
	 */
	public static String[] parseStatusInfo(Application app, Integer status1Int, Integer status2Int, Integer status3Int,
			Integer status4Int, Integer accState, Integer speed, boolean shareLocation, Integer vehicleId,
			Integer ioCount) {
		boolean parkState = false;
		boolean acOpen = false;
		// Without status1 nothing can be decoded, so all six result slots come back as empty
		// strings, never null.
		if (status1Int == null) {
			return new String[] { "", "", "", "", "", "" };
		}
		// ACC is bit 1 of status1. It feeds the ACC slot, the parking text and the ACC-off parking
		// slot below.
		acOpen = (status1Int >> 1 & 1) > 0;
		// Set when bit 0 of status1 is clear or bit 18 of status2 is set. A null status2 only
		// skips the second test.
		boolean isGpsNotPositing = false;
		boolean isParked = false;
		// 报警状态
		List<String> strAlarmList = new ArrayList<String>();
		// 状态
		List<String> strStateList = new ArrayList<String>();
		// GPS定位状态
		if ((status1Int >> 0 & 1) <= 0 || (status2Int != null && (status2Int >> 18 & 1) == 1)) {
			strStateList.add(app.getString(R.string.gpsUnvalid));
			isGpsNotPositing = true;
		}
		// ACC开启状态
		if (acOpen) {
			strStateList.add(app.getString(R.string.accOpen));
		}

		// 左转状态
		if ((status1Int >> 2 & 1) > 0) {
			strStateList.add(app.getString(R.string.turnLeft));
		}
		// 右转状态
		if ((status1Int >> 3 & 1) > 0) {
			strStateList.add(app.getString(R.string.turnRight));
		}
		// 刹车状态
		if ((status1Int >> 4 & 1) > 0) {
			strStateList.add(app.getString(R.string.brake));
		}
		// 正档开启
		if ((status1Int >> 5 & 1) > 0) {
			strStateList.add(app.getString(R.string.turnPositive));
		}
		// 后退
		if ((status1Int >> 6 & 1) > 0) {
			strStateList.add(app.getString(R.string.turnReserve));
		}
		// GPS模块状态
		parseGpsModuleStatus(app, status1Int, strStateList, strAlarmList);
		// 硬盘状态
		if (!shareLocation) {
			parseDiskStatus(app, status1Int, strStateList, strAlarmList);
		}
		// 停车
		if (((status1Int >> 13) & 1) > 0 && accState != null && speed != null) {
			if (speed == 0) {
				isParked = true;
				// The threshold is 180 seconds. With ACC on, the text is "parked, ACC on" and
				// parkState stays false. Otherwise parkState is true only from 180 s up. For
				// example, 200 s with ACC off gives the "still" text and parkState true.
				if (acOpen && accState >= 180) {
					strStateList
							.add(app.getString(R.string.parkAccon) + "(" + formatSecond2TimeEx(accState, app) + ")");
					parkState = false;
				} else {
					parkState = (accState >= 180);
					strStateList.add(app.getString(R.string.still) + "(" + formatSecond2TimeEx(accState, app) + ")");
				}
			}
		}
		if (((status1Int >> 14) & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 11, strStateList, strAlarmList,
					app.getString(R.string.overSpeed));
		}
		if (((status1Int >> 15) & 1) > 0) {
			strStateList.add(app.getString(R.string.status1gpspassUp));

		}
		if (((status1Int >> 16) & 1) > 0) {
			strAlarmList.add(app.getString(R.string.status1LowSpeed));
		}
		if (((status1Int >> 17) & 1) > 0) {
			// The night alarm (bit 17) is raised only together with the overspeed bit 14.
			if (((status1Int >> 14) & 1) > 0) {

				insertAlarmStatus((GViewerApp) app, 151, strStateList, strAlarmList,
						app.getString(R.string.status1AtNightEx));
			}

		}
		if (((status1Int >> 18) & 1) > 0) {
			strAlarmList.add(app.getString(R.string.status1OverLoad));

		}

		// IO状态 包括IO报警
		parseIoStatus(app, status1Int, strStateList, strAlarmList, ioCount);

		// 视频状态信息（status2）
		int status2 = status2Int != null ? (int) status2Int : 0x0;

		// From here on a null status2 counts as 0, so the paired bits 19 to 24 below still add
		// their "clear" text.
		parseVidioStandardStatus(app, status2, strStateList, strAlarmList);

		// 流量信息（status2）
		parseFlowStatus(app, status2, strAlarmList);

		// 紧急加速
		if (((status2 >> 6) & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 246, strStateList, strAlarmList,
					app.getString(R.string.status2EmergencyAccelerate));
		}
		// 紧急减速
		if (((status2 >> 7) & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 247, strStateList, strAlarmList,
					app.getString(R.string.status2EmergencySlowDown));
		}
		// 环卫企业，车辆达峰值
		if (((status2 >> 13) & 1) > 0) {
			strAlarmList.add(app.getString(R.string.status2PlatformHuanWeiPeakProduction));
		}
		// 车辆电池低电压报警
		if (((status2 >> 15) & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 205, strStateList, strAlarmList,
					app.getString(R.string.status2PlatformBatteryVoltageLow));
		}
		// 车辆主电源断电报警
		if (((status2 >> 16) & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 206, strStateList, strAlarmList,
					app.getString(R.string.status2PlatformTerminalMainPowerOff));
		}
		// 车辆载重状态
		if (((status2 >> 19) & 1) > 0) {
			// Bits 19 to 24 each add exactly one string, either the set or the clear variant, so
			// these six texts are always present.
			strStateList.add(app.getString(R.string.status2OverLoaded));
		} else {
			strStateList.add(app.getString(R.string.status2NoLoad));
		}

		// 车辆运行状态
		if (((status2 >> 20) & 1) > 0) {
			strStateList.add(app.getString(R.string.status2Outage));
		} else {
			strStateList.add(app.getString(R.string.status2Operation));
		}

		// 经纬度加密信息
		if (((status2 >> 21) & 1) > 0) {
			strStateList.add(app.getString(R.string.status2LatitudeAndLongitudeencrypted));
		} else {
			strStateList.add(app.getString(R.string.status2LatitudeAndLongitudeUnencrypted));
		}

		// （车辆）油路断开
		if (((status2 >> 22) & 1) > 0) {
			strStateList.add(app.getString(R.string.status2OilBroken));
		} else {
			strStateList.add(app.getString(R.string.status2OilNormal));
		}
		// （车辆）电路断开
		if (((status2 >> 23) & 1) > 0) {
			strStateList.add(app.getString(R.string.status2ElectricBreak));
		} else {
			strStateList.add(app.getString(R.string.status2ElectricNormal));
		}

		// 车辆门锁状态
		if (((status2 >> 24) & 1) > 0) {
			strStateList
					.add(app.getString(R.string.status2Doorlocked));
		} else {
			strStateList
					.add(app.getString(R.string.status2DoorUnlocked));
		}

		// 车辆围栏报警
		parseStatus2PlatformFenceAlarm(app, status2, strStateList, strAlarmList);

		// 车辆驾驶疲劳预警
		if (((status2 >> 31) & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 306, strStateList, strAlarmList,
					app.getString(R.string.status2PlatformTiredDrivingEx));
		}

		// 视频状态信息（status3）
		parseChannelVideoLossStatus(app, status3Int != null ? status3Int : 0x0, strStateList, strAlarmList,
				vehicleId);

		// A null status3 is treated as 0 in every status3 decoder.
		parseChannelRecordStatus(app, status3Int != null ? status3Int : 0x0, strStateList, strAlarmList, vehicleId);

		// IO（9-16）
		parseIOInput9to16Statues(app, status3Int != null ? status3Int : 0x0, strStateList, strAlarmList);

		// IO（1-4）
		parseIOOutput1to4Statues(app, status3Int != null ? status3Int : 0x0, strStateList, strAlarmList);

		parseGpsPositionType(app, status3Int != null ? status3Int : 0x0, strStateList, strAlarmList);

		// Bits 30 and 31 of status3 raise alarm codes 220 and 221.
		if (((status3Int != null ? status3Int : 0x0) >> 30 & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 220, strStateList, strAlarmList,
					app.getString(R.string.status3AlarmForbiddenPassengerCar));
		}
		if (((status3Int != null ? status3Int : 0x0) >> 31 & 1) > 0) {
			insertAlarmStatus((GViewerApp) app, 221, strStateList, strAlarmList,
					app.getString(R.string.status3AlarmMountainBan));
		}

		// 报警类型
		parseStatus4AlarmType(app, status4Int != null ? status4Int : 0x0, strStateList, strAlarmList);

		// 3G模块状态
		if (!shareLocation) {
			// Decoded last, so the network text ends the state list. Like the disk status, it is
			// skipped when shareLocation is true.
			parse3GModuleStatus(app, status1Int, strStateList, strAlarmList);
		}
		// Layout: [0] alarms joined by commas, [1] states joined by commas, [2] "1" if ACC on, [3]
		// "1" if parked, [4] "1" if GPS is not positioned, [5] "1" if parked at least 180 s with
		// ACC off. Every other case is "".
		String[] strStatusInfo = new String[6];

		if (strAlarmList.size() > 0) {
			strStatusInfo[0] = StringUtils.join(strAlarmList, ",");
		} else {
			strStatusInfo[0] = "";
		}

		if (strStateList.size() > 0) {
			strStatusInfo[1] = StringUtils.join(strStateList, ",");
		} else {
			strStatusInfo[1] = "";
		}

		if (acOpen == false) {
			strStatusInfo[2] = "";

		} else {
			strStatusInfo[2] = "1";

		}

		strStatusInfo[3] = "";
		strStatusInfo[4] = isGpsNotPositing ? "1" : "";
		strStatusInfo[5] = "";

		if (isParked == true) {
			strStatusInfo[3] = "1";

			// Slot 5 needs both ACC off and parkState, so an ACC-on stop never sets it.
			if (acOpen == false && parkState) {
				strStatusInfo[5] = "1";
			} else {
				strStatusInfo[5] = "";
			}
		}

		return strStatusInfo;
	}

	public static void parseGpsModuleStatus(Application app, int status1Int, List<String> strStateList,List<String> strAlarmList) {
		// GPS模块天线状态
		if (((status1Int >> 7) & 1) <= 0) {
			// A clear bit 7 means the antenna is abnormal and uses alarm code 18. A set bit only
			// adds the normal text.
			insertAlarmStatus((GViewerApp) app, 18, strStateList, strAlarmList,
					app.getString(R.string.gpsAntennaUnvalid));
		}else{
			strStateList.add(app.getString(R.string.gpsAntennaNormal));
		}

	}

	/**
	 * Types 0 and 1 both map to the SD text. Any other unlisted type gives "", so the disk labels
	 * shrink to just the index digit.
	 */
	private static String getDiskTypeStr(Application app,int diskType){

		String diskTypeStr = "";
		if( diskType ==0 ||  diskType ==1 ){
			diskTypeStr = app.getString(R.string.alarm_gps_sd);
		}else if( diskType ==2 ){
			diskTypeStr = app.getString(R.string.alarm_gps_disk);
		}else if( diskType ==3 ){
			diskTypeStr = app.getString(R.string.alarm_gps_ssd);
		}
		return diskTypeStr;
	}

	public static void getDiskStatus1(Application app, DeviceStatusInfo info, List<String> strStateList, List<String> strAlarmList) {

		// No output when status1 is null, bit 31 of status1 is set, or the disk type is unknown.
		if ( info.getStatus1() == null  ||  ( (info.getStatus1()>>31)&1 )> 0   ) {
			return ;
		}
		if( info.getDiskType() == null){
			return ;
		}
		int status1Int = info.getStatus1();
		boolean blnDiskStatus =true;

		String diskTypeStr = getDiskTypeStr(app,info.getDiskType());
		int diskValue = (info.getStatus1() >> 8) & 3;

		// 有两个硬盘
		if (((status1Int >> 28) & 1) > 0) {
			//硬盘1
			int disk1Value = (info.getStatus1()>> 8)&3;
			//硬盘2
			int disk2Value = (info.getStatus1() >> 29)&3;

			boolean wizu = info.getDiskType() == 2 && disk1Value != 1
					&& insertAlarmStatusJudge((GViewerApp) app, 39) == false;
			if (wizu == false && disk1Value != 1 && disk2Value != 1) {
				if (insertAlarmStatusJudge((GViewerApp) app, 39))
					blnDiskStatus = false;
			} else {
				blnDiskStatus = wizu;
			}
			String disk1Str = app.getString(R.string.disk1);
			// Type 2 uses the plain disk label for both disks. Other types use the type text plus
			// the index, for example the SD text + "1".
			if (info.getDiskType() == 2) {
				disk1Str = app.getString(R.string.disk);
			}
			if (info.getDiskType() != 2) {
				disk1Str = diskTypeStr + "1";
			}

			String disk2Str = app.getString(R.string.disk2);
			if (info.getDiskType() == 2) {
				disk2Str = app.getString(R.string.disk);
			}
			if (info.getDiskType() != 2) {
				disk2Str = diskTypeStr + "2";
			}

			String enStr = getDiskStatus(app, disk1Value, disk1Str, blnDiskStatus);
			// A value of 0 or 2 goes to the alarm list unless the judge for code 39 (disk 1) or 40
			// (disk 2) returns true. Every other value is a state.
			if (disk1Value == 2 || disk1Value == 0) {
				if (insertAlarmStatusJudge((GViewerApp) app, 39))
					strStateList.add(enStr);
				else
					strAlarmList.add(enStr);
			} else {
				strStateList.add(enStr);
			}
			enStr = getDiskStatus(app, disk2Value, disk2Str, blnDiskStatus);
			if (disk2Value == 2 || disk2Value == 0) {
				if (insertAlarmStatusJudge((GViewerApp) app, 40))
					strStateList.add(enStr);
				else
					strAlarmList.add(enStr);
			} else {
				strStateList.add(enStr);
			}
		} else {
			// A single disk is reported only when the extra flag marks neither video nor SB.
			int extra = info.getExtraFlag();
			boolean blnVideo = isExtraFlagVideo(extra);
			boolean blnSB = isExtraFlagSB(extra);
			if (blnVideo == false && blnSB == false) {
				blnDiskStatus = insertAlarmStatusJudge((GViewerApp) app, 39) == false;
				String enStr = getDiskStatus(app, diskValue, app.getString(R.string.disk),   blnDiskStatus);
				// 硬盘未检测到或者是硬盘故障都认为是报警
				if (blnDiskStatus && (0 == diskValue || 2 == diskValue)) {
					strAlarmList.add(enStr);
				} else {
					strStateList.add(enStr);
				}
			}
		}

		// Extra flag 2 also appends the third and fourth disks from the sensor fields, after
		// either branch above.
		if( info.getExtraFlag() == 2  ){
			getUAEDiskStatus( app, info,  strStateList,  strAlarmList);
		}
	}

	/**
	 * UAE盘状态（sensor1/sensor3 为盘状态，sensor2/sensor4 为盘类型）
	 */
	public static void getUAEDiskStatus(Application app, DeviceStatusInfo info, List<String> strStateList, List<String> strAlarmList){

		// A sensor value of 0 means the disk is absent. The label is the type text from sensor2
		// plus "3".
		if(info.getSensor1() != 0  ){
			String strDiskType = getDiskTypeStr(  app,info.getSensor2()  );
			String diskStatus = "";
			diskStatus = strDiskType + "3";
			boolean blnDiskStatus = true;
			boolean blnAlarm = false;
			String enStr = gpsGetUAEDiskStatus(app,info.getSensor1(),diskStatus,blnDiskStatus);
			// The alarm placement tests status2 for exactly 2, not a single bit.
			if( info.getStatus2()==2 ){
				blnAlarm =true ;
			}
			if( blnAlarm)
				strAlarmList.add(enStr);
			else
				strStateList.add(enStr);

		}
		if( info.getSensor3() != 0 ){
			String strDiskType = getDiskTypeStr(  app,info.getSensor4()  );
			String diskStatus = "";
			diskStatus = strDiskType + "4";
			boolean blnDiskStatus = true;
			boolean blnAlarm = false;
			String enStr = gpsGetUAEDiskStatus(app,info.getSensor3(),diskStatus,blnDiskStatus);
			if( info.getStatus2()==2 ){
				blnAlarm =true ;
			}
			if( blnAlarm)
				strAlarmList.add(enStr);
			else
				strStateList.add(enStr);
		}

	}
	/**
	 * Sensor values other than 1 and 2 give an empty string.
	 */
	public static String gpsGetUAEDiskStatus( Application app,Integer sensor1, String diskStatus, boolean blnDiskStatus) {
		String enStr = ""  ;
		if( sensor1 == 2 ){
			if( blnDiskStatus)
				enStr = diskStatus + app.getString(R.string.diskNoElecEx);
			else
				enStr = diskStatus + app.getString(R.string.diskNoElecEx);
		}else if( sensor1 == 1  ){
			enStr = diskStatus + app.getString(R.string.diskNormal);	 //正常
		}
		return enStr;
	}
	/**
	 * 解析硬盘状态
	 *
	 * @param status1Int
	 *            状态1
	 * @param strStateList
	 *            状态
	 * @param strAlarmList
	 *            报警状态
	 */
	public static void parseDiskStatus(Application app, int status1Int, List<String> strStateList, List<String> strAlarmList) {
		// Disk 1 is bits 8 and 9. Bit 28 marks a second disk, whose value is bits 29 and 30.
		int disk1Value = (status1Int >> 8) & 3;

		boolean  blnDiskStatus = true;
		// 有两个硬盘
		if (((status1Int >> 28) & 1) > 0) {
			//硬盘2
			int disk2Value = (status1Int >> 29) & 3;

			// If either disk reads 1, blnDiskStatus is cleared for both disks.
			if ( disk1Value==1 || disk2Value ==1){
				blnDiskStatus = false;
			}

			String enStr = getDiskStatus(app, disk1Value,
					app.getString(R.string.disk1), blnDiskStatus);
			if (getDiskAlarm(disk1Value, blnDiskStatus)) {
				insertAlarmStatus((GViewerApp) app, 39, strStateList, strAlarmList,	enStr);
			} else {
				strStateList.add(enStr);
			}

			enStr = getDiskStatus(app, disk2Value,
					app.getString(R.string.disk2), blnDiskStatus);
			if (getDiskAlarm(disk2Value, blnDiskStatus)) {
				insertAlarmStatus((GViewerApp) app, 40, strStateList, strAlarmList,	enStr);
			} else {
				strStateList.add(enStr);
			}
		} else {
			String enStr = getDiskStatus(app, disk1Value,
					app.getString(R.string.disk), true);
			if (getDiskAlarm(disk1Value, true)) {
				insertAlarmStatus((GViewerApp) app, 39, strStateList, strAlarmList, enStr);
			} else {
				strStateList.add(enStr);
			}
		}

	}

	/**
	 * IO名称的状态：以"N;"或"n;"开头返回1，以"A;"或"a;"开头返回2，其他返回0
	 */
	public static int getIOStatus1Ex(String ioName) {
		// A null name throws inside the try and yields 0. For example, "N;Door" gives 1, "A;Door"
		// gives 2, and "Door" gives 0.
		int ioStatus = 0;
		try {
			String[] parts = ioName.split(";");
			if (parts.length == 2 && (parts[0].equals("N") || parts[0].equals("A")) || parts[0].equals("n") || parts[0].equals("a")) {
				if (!parts[0].equals("N") && !parts[0].equals("n")) {
					return 2;
				}
				ioStatus = 1;
			}
		} catch (Exception e) {
		}
		return ioStatus;
	}

	/**
	 * 去掉IO名称前的"N;"/"A;"标记
	 */
	public static String getIOStrEx(String ioName) {
		// "N;Door" becomes "Door". A name without a recognised prefix, or a null name, is returned
		// as passed.
		try {
			String[] parts = ioName.split(";");
			if ((parts.length != 2 || !parts[0].equals("N") && !parts[0].equals("A")) && !parts[0].equals("n") && !parts[0].equals("a")) {
				return ioName;
			}
			ioName = parts[1];
		} catch (Exception e) {
		}
		return ioName;
	}

	public static void getIOStatus1(Application app, DeviceStatusInfo info, VehicleInfo vehicleInfo,
			List<String> strStateList, List<String> strAlarmList) {
		// Without an IO count nothing is listed. Names are matched to IOs by position in the
		// comma-separated list.
		if (vehicleInfo.getIoCount() == null) {
			return;
		}
		int ioCount = vehicleInfo.getIoCount();
		String[] ioNames = new String[0];
		if (vehicleInfo.getIoName().length() > 0) {
			ioNames = vehicleInfo.getIoName().split(",");
		}
		for (int i = 0; i < ioCount; i++) {
			if (i < 8) {
				// IO1-8 在状态1的第20-27位
				int alarmType = i + 19;
				int status1Int = info.getStatus1();
				int bit = i + 20;
				// In the GuoBiao case, bits 26 and 27 (IO7 and IO8) are ignored.
				if ((status1Int >> bit & 1) > 0 && (!isGuoBiao(info.getStatus2()) || bit != 26 && bit != 27)) {
					// When the judge returns true, the name goes to the state list whatever its
					// prefix. Otherwise "N;" means state, "A;" means alarm, and an unprefixed name
					// goes to the alarm list unchanged.
					if (insertAlarmStatusJudge((GViewerApp) app, alarmType)) {
						strStateList.add(getIOStrEx(ioNames[i]));
					} else {
						int ioStatus = getIOStatus1Ex(ioNames[i]);
						if (ioStatus == 1) {
							strStateList.add(getIOStrEx(ioNames[i]));
						} else if (ioStatus == 2) {
							strAlarmList.add(getIOStrEx(ioNames[i]));
						} else {
							strAlarmList.add(ioNames[i]);
						}
					}
				}
			} else if (i < 16) {
				// IO9-16 在状态3的第20-27位
				int alarmType = i + 33;
				// IO9 to IO16 read status3 bit i+12, so i=8 is bit 20 and i=15 is bit 27. Their
				// alarm codes are 41 to 48. The whole range is skipped in the GuoBiao case.
				if ((info.getStatus3() >> i + 20 - 8 & 1) > 0 && !isGuoBiao(info.getStatus2())) {
					if (insertAlarmStatusJudge((GViewerApp) app, alarmType)) {
						strStateList.add(getIOStrEx(ioNames[i]));
					} else {
						int ioStatus = getIOStatus1Ex(ioNames[i]);
						if (ioStatus == 1) {
							strStateList.add(getIOStrEx(ioNames[i]));
						} else if (ioStatus == 2) {
							strAlarmList.add(getIOStrEx(ioNames[i]));
						} else {
							strAlarmList.add(ioNames[i]);
						}
					}
				}
			}
		}
	}

	/**
	 * 解析IO报警
	 *
	 * @param status1Int
	 *            状态1
	 * @param strStateList
	 *            状态
	 * @param strAlarmList
	 *            报警状态
	 * @param ioCount
	 *            IO数量，超出数量的IO位被清除
	 */
	public static void parseIoStatus(Application app, int status1Int, List<String> strStateList, List<String> strAlarmList, Integer ioCount) {
		// Clears the bits of IOs beyond ioCount. For example, ioCount 5 gives count 3, and i = 8,
		// 7, 6 clears bits 27, 26, 25 (IO8 to IO6). An ioCount of 8 or more clears nothing.
		if (ioCount != null && ioCount > 0) {
			int count = 8 - ioCount;
			for (int i = 8; i > 8 - count; i--) {
				status1Int = status1Int & (~((1) << (19 + i)));
			}
		}
		int ioAlarmCode = 18;
		if (((status1Int >> 20) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 1, strStateList, strAlarmList,
					app.getString(R.string.status1IO1Alarm));

		if (((status1Int >> 21) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 2, strStateList, strAlarmList,
					app.getString(R.string.status1IO2Alarm));

		if (((status1Int >> 22) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 3, strStateList, strAlarmList,
					app.getString(R.string.status1IO3Alarm));

		if (((status1Int >> 23) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 4, strStateList, strAlarmList,
					app.getString(R.string.status1IO4Alarm));

		if (((status1Int >> 24) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 5, strStateList, strAlarmList,
					app.getString(R.string.status1IO5Alarm));

		if (((status1Int >> 25) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 6, strStateList, strAlarmList,
					app.getString(R.string.status1IO6Alarm));

		if (((status1Int >> 26) & 1) > 0)
			insertAlarmStatus((GViewerApp)app, ioAlarmCode + 7, strStateList, strAlarmList,
					app.getString(R.string.status1IO7Alarm));

		if (((status1Int >> 27) & 1) > 0)
			insertAlarmStatus((GViewerApp) app, ioAlarmCode + 8, strStateList, strAlarmList,
					app.getString(R.string.status1IO8Alarm));
	}

	/**
	 * 3G模块状态
	 */
	public static void parse3GModuleStatus(Application app, int status1Int, List<String> strStateList, List<String> strAlarmList) {
		// A 3-bit field in bits 10 to 12. Values 1 and 2 share the poor text, and only 6 goes to
		// the alarm list.
		int networkStatus = (status1Int >> 10 & 7);

		if (networkStatus == 0) {
			strStateList.add(app.getString(R.string.netSimNoExist));
		} else if (networkStatus == 1) {
			strStateList.add(app.getString(R.string.netPoor));
		} else if (networkStatus == 2) {
			strStateList.add(app.getString(R.string.netPoor));
		} else if (networkStatus == 3) {
			strStateList.add(app.getString(R.string.netNormal));
		} else if (networkStatus == 4) {
			strStateList.add(app.getString(R.string.netGood));
		} else if (networkStatus == 5) {
			strStateList.add(app.getString(R.string.netExcellent));
		} else if (networkStatus == 6) {
			// 当前未安装3G模块
			strAlarmList.add(app.getString(R.string.netNoExistEx));
		} else if (networkStatus == 7) {
			strStateList.add(app.getString(R.string.netCloseEx));
		}
	}
	/**
	 * 地图围栏
	 * @param ctx
	 * @param extra
	 * @param strStateList
	 */
	public static void parseMapFenceStatus(Application ctx, int extra, List<String> strStateList) {
		// 电子围栏报警状态—进入区域
		if ((extra >> 0 & 1) > 0) {
			// Bits 0 to 7 are independent, so several fence texts can be listed at once.
			strStateList.add(ctx.getString(R.string.alarm_fence_in));
		}
		// 电子围栏报警状态—离开区域
		if ((extra >> 1 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_out));
		}
		// 电子围栏报警状态—进入区域且超速
		if ((extra >> 2 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_in_overspeed));
		}
		// 电子围栏报警状态—离开区域且超速
		if ((extra >> 3 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_out_overspeed));
		}
		// 电子围栏报警状态—进入区域且低速
		if ((extra >> 4 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_in_lowspeed));
		}
		// 电子围栏报警状态—离开区域且低速
		if ((extra >> 5 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_out_lowspeed));
		}
		// 电子围栏报警状态—进入区域且停车
		if ((extra >> 6 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_in_stop));
		}
		// 电子围栏报警状态—离开区域且停车
		if ((extra >> 7 & 1) > 0) {
			strStateList.add(ctx.getString(R.string.alarm_fence_out_stop));
		}

	}
	/**
	 * 解析平台车围栏状态
	 * @param ctx
	 * @param extra
	 * @param strStateList
	 * @param strAlarmList
	 */
	public static void parseStatus2PlatformFenceAlarm(Application ctx, int extra, List<String> strStateList, List<String> strAlarmList) {
		// 平台车围栏超速报警
		if (((extra >> 25) & 1) > 0) {
			// Bits 25 to 30 map to alarm codes 300 to 305. Bit 31 (code 306) is handled by the
			// caller.
			insertAlarmStatus((GViewerApp) ctx, 300, strStateList, strAlarmList,
					ctx.getString(R.string.status2PlatformFenceOverspeed));
		}
		// 平台车围栏低速报警
		if (((extra >> 26) & 1) > 0) {
			insertAlarmStatus((GViewerApp) ctx, 301, strStateList, strAlarmList,
					ctx.getString(R.string.status2PlatformFenceLowspeed));
		}
		// 平台车进入围栏报警
		if (((extra >> 27) & 1) > 0) {
			insertAlarmStatus((GViewerApp) ctx, 302, strStateList, strAlarmList,
					ctx.getString(R.string.status2PlatformGoinFence));
		}
		// 车辆路线偏移报警
		if (((extra >> 28) & 1) > 0) {
			insertAlarmStatus((GViewerApp) ctx, 303, strStateList, strAlarmList,
					ctx.getString(R.string.status2LineOffset));
		}
		// 平台车区域时段超速
		if (((extra >> 29) & 1) > 0) {
			insertAlarmStatus((GViewerApp) ctx, 304, strStateList, strAlarmList,
					ctx.getString(R.string.status2PlatformperiodOverspeed));
		}
		// 平台车区域时段低速
		if (((extra >> 30) & 1) > 0) {
			insertAlarmStatus((GViewerApp) ctx, 305, strStateList, strAlarmList,
					ctx.getString(R.string.status2PlatformperiodLowspeed));
		}
	}
	/**
	 * 流量信息（status2）
	 * @param ctx
	 * @param status2Int
	 * @param strAlarmList
	 */
	public static void parseFlowStatus(Application ctx, int status2Int, List<String> strAlarmList) {
		boolean dayOverAlarm = (status2Int >> 9 & 1) > 0;
		boolean dayRemindAlarm = (status2Int >> 8 & 1) > 0;
		// The over-limit alarm replaces the reminder, so at most one daily flow text is added.
		if (dayOverAlarm) {
			strAlarmList.add(ctx.getString(R.string.alarm_flow_day_over));
		} else if (dayRemindAlarm) {
			strAlarmList.add(ctx.getString(R.string.alarm_flow_day_remind));
		}
		boolean monthOverAlarm = (status2Int >> 11 & 1) > 0;
		boolean monthRemindAlarm = (status2Int >> 10 & 1) > 0;
		if (monthOverAlarm) {
			strAlarmList.add(ctx.getString(R.string.alarm_flow_month_over));
		} else if (monthRemindAlarm) {
			strAlarmList.add(ctx.getString(R.string.alarm_flow_month_remind));
		}
	}

	/**
	 * 通用的GPS工具类
	 */
	/**
	 * 根据信号状态值分析信号状态
	 * @param status 信号状态
	 * @param alarmList 报警列表
	 * @param statusList 状态列表
	 */
	public static void parseVidioStandardStatus(Application context,int status,List<String> alarmList,List<String> statusList)
	{		
		// Bits 0 and 1 go through the shield check with alarm types 4 and 5. Bits 2 to 5 always go
		// to statusList.
		int bit0 = 0x01 & (status>>0);	
		if(bit0>0)
		{
			insertAlarmStatus((GViewerApp) context,4, alarmList, statusList, context.getString(R.string.status2VidioLost));
		}
		
		int bit1 = 0x01 & (status>>1);	
		if(bit1>0)
		{
			insertAlarmStatus((GViewerApp) context,5, alarmList, statusList, context.getString(R.string.status2VidioShelter));
		}
		
		int bit2 = 0x01 & (status>>2);	
		if(bit2>0)
		{
			statusList.add(context.getString(R.string.status2StorageFault));	
		}
		
		int bit3 = 0x01 & (status>>3);	
		if(bit3>0)
		{
			statusList.add(context.getString(R.string.status2OtherDevFault));	
		}
		
		int bit4 = 0x01 & (status>>4);	
		if(bit4>0)
		{
			statusList.add(context.getString(R.string.status2AbnormalDrivingBehavior));	
		}
		
		int bit5 = 0x01 & (status>>5);	
		if(bit5>0)
		{
			statusList.add(context.getString(R.string.status2AlarmRecordStorage));	
		}
	}
	
	/**
	 * 根据信号状态值分析28-29位，定位类型，GPS定位其值是0，基站定位其值是1，WIFI定位值是2
	 * @param status 信号状态
	 * @param alarmList 报警列表
	 * @param statusList 状态列表
	 */
	public static void parseGpsPositionType(Application context,int status,List<String> alarmList,List<String> statusList)
	{		
		// This is a two-bit field at bits 28 and 29. For example, status 0x10000000 gives 1, which
		// is base station. The value 3 adds nothing.
		int bit01 = 0x03 & (status>>28);	
		
		if(bit01==0)
		{
			alarmList.add(context.getString(R.string.status3GPSPosition));	
		}
		else if(bit01==1)
		{
			alarmList.add(context.getString(R.string.status3BaseStationPosition));		
		}
		else if(bit01==2)
		{
			alarmList.add(context.getString(R.string.status3WIFIPosition));	
		}
	}
	
	
	/**
	 * 根据信号状态值分析0-2位，表示定位方式，值为2表示百度坐标
	 * @param status
	 * @param alarmList 报警列表
	 * @param statusList 状态列表
	 */
	public static void parsePositionType(Application context,int status,List<String> alarmList,List<String> statusList)
	{
		// This is a three-bit field at bits 0 to 2. Only the value 2 adds an entry; for example,
		// status 0x0A gives 2.
		int bit01 = 0x07 & (status>>0);		
		if(bit01==2)
		{
			alarmList.add(context.getString(R.string.status4PositionBaiduCoordinate));	
		}
	}
	
	
	/**
	 * 根据信号状态值分析视频丢失状态
	 * @param status 信号状态
	 * @param alarmList 报警列表
	 * @param statusList 状态列表
	 * @param channelCount 通道个数
	 */
	public static void parseChannelVideoLossStatus(Application context,int status,List<String> alarmList,List<String> statusList,int channelCount)
	{		
		// Only channels 0 to 7 have a case, so a larger channelCount adds nothing for the extra
		// bits.
		for(int i=0;i<channelCount;i++)
		{
			int bit1 = 0x01 & (status>>i);	
			if(bit1>0)
			{
				switch (i) {
				case 0:
					alarmList.add(context.getString(R.string.status3Channel1VideoLossStatus));			
					break;
				case 1:
					alarmList.add(context.getString(R.string.status3Channel2VideoLossStatus));			
					break;
					case 2:
						alarmList.add(context.getString(R.string.status3Channel3VideoLossStatus));			
						break;
					case 3:
						alarmList.add(context.getString(R.string.status3Channel4VideoLossStatus));			
						break;
					case 4:
						alarmList.add(context.getString(R.string.status3Channel5VideoLossStatus));			
					break;
				case 5:
					alarmList.add(context.getString(R.string.status3Channel6VideoLossStatus));			
					break;
					case 6:
						alarmList.add(context.getString(R.string.status3Channel7VideoLossStatus));			
						break;
					case 7:
						alarmList.add(context.getString(R.string.status3Channel8VideoLossStatus));			
						break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 通道录像状态
	 * @param context
	 * @param devStatus
	 * @param vehInfo
	 * @param alarmList
	 * @param statusList
	 */
	public static void parseChannelRecordStatusEx(Application context,DeviceStatusInfo devStatus,VehicleInfo vehInfo,List<String> alarmList,List<String> statusList){
		
		// A null channel count gives 0 and counts above 8 are capped at 8, so the loop reads at
		// most status bits 8 to 15.
		int channelCount = vehInfo.getChnCount() != null ? ((vehInfo.getChnCount() >8)?8:vehInfo.getChnCount()):0;
		
		int channelRecord = 0;
		int channelMDRecord = 0;
		vehInfo.getChnName();
		
		int rly_state = devStatus.getStatus3();
		int main_sta = devStatus.getStatus2();
		List<String> recordChnList = new ArrayList<String>();
		List<String> recordMDChnList = new ArrayList<String>();
		
		for(int i=0;i<channelCount;i++){
			// Channel i reads bit i+8 of status3. For example, channel 0 reads bit 8 and channel 3
			// reads bit 11. The continue keeps a channel out of the second list once it is in the
			// first.
			channelRecord = (rly_state >> (i+8)) & 0x01;
			if(channelRecord > 0){
				recordChnList.add(vehInfo.getChannelName(i));
				continue;
			}

			// This bit is the same for every channel, so when bit 14 of status2 is set, every
			// channel not already in recordChnList within the first channelCount lands in
			// recordMDChnList.
			channelMDRecord = (main_sta >> (14)) & 0x01;
			if(channelMDRecord > 0){
				recordMDChnList.add(vehInfo.getChannelName(i));
				continue;
			}
		}
		
		if(recordChnList.size()>0){
			// The channel names are joined with commas after the label, for example label +
			// "CH1,CH3".
			alarmList.add(context.getString(R.string.status3RecordStatus) + StringUtils.join(recordChnList.toArray(), ","));	
		}		
		
		if(recordMDChnList.size()>0){
			String strTmp = context.getString(R.string.status2RecordStatus) + StringUtils.join(recordMDChnList.toArray(), ",");
			// This uses alarm type -100 for the shield check.
			insertAlarmStatus((GViewerApp) context,-100, alarmList, statusList,strTmp);
		}
		
	}
	
	
	/**
	 * 根据信号状态值分析录像状态
	 * @param status 信号状态
	 * @param alarmList 报警列表
	 * @param statusList 状态列表
	 * @param channelCount 通道个数
	 */
	public static void parseChannelRecordStatus(Application context,int status,List<String> alarmList,List<String> statusList,int channelCount)
	{		
		for(int i=0;i<channelCount;i++)
		{
			// Channel i reads bit i+8, matching the layout used in parseChannelRecordStatusEx.
			int bit1 = 0x01 & (status>>(i+8));	
			if(bit1>0)
			{
				switch (i) {
				case 0:
					alarmList.add(context.getString(R.string.status3Channel1RecordStatus));			
					break;
				case 1:
					alarmList.add(context.getString(R.string.status3Channel2RecordStatus));			
					break;
					case 2:
						alarmList.add(context.getString(R.string.status3Channel3RecordStatus));			
						break;
					case 3:
						alarmList.add(context.getString(R.string.status3Channel4RecordStatus));			
						break;
					case 4:
						alarmList.add(context.getString(R.string.status3Channel5RecordStatus));			
					break;
				case 5:
					alarmList.add(context.getString(R.string.status3Channel6RecordStatus));			
					break;
					case 6:
						alarmList.add(context.getString(R.string.status3Channel7RecordStatus));			
						break;
					case 7:
						alarmList.add(context.getString(R.string.status3Channel8RecordStatus));			
						break;
				default:
					break;
				}
			}
		}
	}

	
	public static void parseIOInput9to16Statues(Application context,int status,List<String> alarmList,List<String> statusList)
	{
		// Bits 16 to 19 map to IO 9 to 12, with alarm types 41 to 44.
		int bit17 = 0x01 & (status>>16);	
		if(bit17>0)
		{
			insertAlarmStatus((GViewerApp) context,41, alarmList, statusList, context.getString(R.string.status3IO9Alarm));	
		}
		
		int bit21 = 0x01 & (status>>17);	
		if(bit21>0)
		{
			insertAlarmStatus((GViewerApp) context,42, alarmList, statusList, context.getString(R.string.status3IO10Alarm));	
		}
		
		int bit22 = 0x01 & (status>>18);	
		if(bit22>0)
		{
			insertAlarmStatus((GViewerApp) context,43, alarmList, statusList, context.getString(R.string.status3IO11Alarm));	
		}
		
		int bit23 = 0x01 & (status>>19);	
		if(bit23>0)
		{
			insertAlarmStatus((GViewerApp) context,44, alarmList, statusList, context.getString(R.string.status3IO12Alarm));	
		}	
	}
	
	
	public static void parseIOOutput1to4Statues(Application context,int status,List<String> alarmList,List<String> statusList)
	{		
		// Each set bit from 24 to 27 adds the same text, so alarmList can receive it up to four
		// times.
		int bit25 = 0x01 & (status>>24);	
		if(bit25>0)
		{
			alarmList.add(context.getString(R.string.status3IO1OutAlarm));	
		}
		
		int bit26 = 0x01 & (status>>25);	
		if(bit26>0)
		{
			alarmList.add(context.getString(R.string.status3IO1OutAlarm));	
		}
		
		int bit27 = 0x01 & (status>>26);	
		if(bit27>0)
		{
			alarmList.add(context.getString(R.string.status3IO1OutAlarm));	
		}
		
		int bit28 = 0x01 & (status>>27);	
		if(bit28>0)
		{
			alarmList.add(context.getString(R.string.status3IO1OutAlarm));	
		}
		
		
	}
	
	/**
	 * 根据报警状态值分析报警类型
	 * @param status 信号状态
	 * @param alarmList 报警列表
	 * @param statusList 状态列表
	 */
	public static void parseStatus4AlarmType(Application context,int status,List<String> alarmList,List<String> statusList)
	{
		// Bits 0 to 2 are not examined here. Bits 19, 30 and 31 go straight to statusList without
		// the shield check.
		int bit3 = 0x01 & (status>>3);	
		if(bit3>0)
		{
			insertAlarmStatus((GViewerApp) context,2, alarmList, statusList, context.getString(R.string.status4AlarmUrgent));		
		}
		
		int bit4 = 0x01 & (status>>4);	
		if(bit4>0)
		{
			insertAlarmStatus((GViewerApp) context,200, alarmList, statusList, context.getString(R.string.status4FenceOverSpeed));	
		}
		
		int bit5 = 0x01 & (status>>5);	
		if(bit5>0)
		{
			insertAlarmStatus((GViewerApp) context,49, alarmList, statusList, context.getString(R.string.status4TiredDriving));	
		}
		
		int bit6 = 0x01 & (status>>6);	
		if(bit6>0)
		{
			insertAlarmStatus((GViewerApp) context,201, alarmList, statusList, context.getString(R.string.status4AlarmEarlyWarning));	
		}
		
		int bit7 = 0x01 & (status>>7);	
		if(bit7>0)
		{
			insertAlarmStatus((GViewerApp) context,202, alarmList, statusList, context.getString(R.string.status4GNSSModuleFailure));	
		}	
		
		int bit8 = 0x01 & (status>>8);	
		if(bit8>0)
		{
			insertAlarmStatus((GViewerApp) context,203, alarmList, statusList, context.getString(R.string.status4GNSSAntennaCut));	
		}
		
		int bit9 = 0x01 & (status>>9);	
		if(bit9>0)
		{
			insertAlarmStatus((GViewerApp) context,204, alarmList, statusList, context.getString(R.string.status4GNSSAntennaShortCircuit));	
		}	
		
		int bit10 = 0x01 & (status>>10);	
		if(bit10>0)
		{
			insertAlarmStatus((GViewerApp) context,207, alarmList, statusList, context.getString(R.string.status4TerminalLCDFailure));	
		}	
		
		int bit11 = 0x01 & (status>>11);	
		if(bit11>0)
		{
			insertAlarmStatus((GViewerApp) context,208, alarmList, statusList, context.getString(R.string.status4TTSFailure));
		}
		
		int bit12 = 0x01 & (status>>12);	
		if(bit12>0)
		{
			insertAlarmStatus((GViewerApp) context,209, alarmList, statusList, context.getString(R.string.status4CameraFailure));	
		}
		
		int bit13 = 0x01 & (status>>13);	
		if(bit13>0)
		{
			insertAlarmStatus((GViewerApp) context,210, alarmList, statusList, context.getString(R.string.status4TheDayDrivingOvertime));	
		}
		
		int bit14 = 0x01 & (status>>14);	
		if(bit14>0)
		{
			insertAlarmStatus((GViewerApp) context,14, alarmList, statusList, context.getString(R.string.status4OvertimeParking));	
		}
		
		int bit15 = 0x01 & (status>>15);	
		if(bit15>0)
		{
			insertAlarmStatus((GViewerApp) context,211, alarmList, statusList, context.getString(R.string.status4GoinFence));	
		}
		
		int bit16 = 0x01 & (status>>16);	
		if(bit16>0)
		{
			insertAlarmStatus((GViewerApp) context,212, alarmList, statusList, context.getString(R.string.status4GoinLoad));	
		}
		
		int bit17 = 0x01 & (status>>17);	
		if(bit17>0)
		{
			insertAlarmStatus((GViewerApp) context,213, alarmList, statusList, context.getString(R.string.status4TheLoadInsufficientOrLong));	
		}
		
		int bit18 = 0x01 & (status>>18);	
		if(bit18>0)
		{
			insertAlarmStatus((GViewerApp) context,214, alarmList, statusList, context.getString(R.string.status4AlarmRouteDeviation));	
		}
		
		int bit19 = 0x01 & (status>>19);	
		if(bit19>0)
		{
			statusList.add(context.getString(R.string.status4VehicleVSSFailure));
		}
		
		int bit20 = 0x01 & (status>>20);	
		if(bit20>0)
		{
			insertAlarmStatus((GViewerApp) context,216, alarmList, statusList, context.getString(R.string.status4VehicleAbnormalOil));	
		}
		
		int bit21 = 0x01 & (status>>21);	
		if(bit21>0)
		{
			insertAlarmStatus((GViewerApp) context,217, alarmList, statusList, context.getString(R.string.status4VehicleStolen));	
		}
		
		int bit22 = 0x01 & (status>>22);	
		if(bit22>0)
		{
			insertAlarmStatus((GViewerApp) context,8, alarmList, statusList, context.getString(R.string.status4IllegalIgnitionOfVehicles));
		}
		
		int bit23 = 0x01 & (status>>23);	
		if(bit23>0)
		{
			insertAlarmStatus((GViewerApp) context,218, alarmList, statusList, context.getString(R.string.status4IllegalDisplacementOfVehicles));
		}
		
		int bit24 = 0x01 & (status>>24);	
		if(bit24>0)
		{
			insertAlarmStatus((GViewerApp) context,219, alarmList, statusList, context.getString(R.string.status4CollisionRolloverAlarm));
		}
		
		int bit25 = 0x01 & (status>>25);	
		if(bit25>0)
		{
			insertAlarmStatus((GViewerApp) context,307, alarmList, statusList, context.getString(R.string.status4PlatformOvertimeParking));
		}
		
		int bit26 = 0x01 & (status>>26);	
		if(bit26>0)
		{
			insertAlarmStatus((GViewerApp) context,308, alarmList, statusList, context.getString(R.string.status4KeyPointNotReachedAlarm));
		}
		
		int bit27 = 0x01 & (status>>27);	
		if(bit27>0)
		{
			insertAlarmStatus((GViewerApp) context,309, alarmList, statusList, context.getString(R.string.status4LineSpeedAlarm));
		}
		
		int bit28 = 0x01 & (status>>28);	
		if(bit28>0)
		{
			insertAlarmStatus((GViewerApp) context,310, alarmList, statusList, context.getString(R.string.status4LineLowSpeedAlarm));
		}
		
		int bit29 = 0x01 & (status>>29);	
		if(bit29>0)
		{
			insertAlarmStatus((GViewerApp) context,311, alarmList, statusList, context.getString(R.string.status4RoadSpeedAlarm));
		}
		
		int bit30 = 0x01 & (status>>30);	
		if(bit30>0)
		{
			statusList.add(context.getString(R.string.status4PlatformOutFenceAlarm));
		}	
		
		// The shift is arithmetic on a negative int, but the 0x01 mask still leaves 0 or 1.
		int bit31 = 0x01 & (status>>31);	
		if(bit31>0)
		{
			statusList.add(context.getString(R.string.status4PlatformKeyPointsDoNotLeaveAlarm));
		}		
		
	}
	
	
	
	
	/**
	 * 返回：0表示离线 1表示行驶 2和3表示停车/怠速状态 4表示未定位 5表示报警
	 * */
	public static int judgeDevStatus(Application context,DeviceStatusInfo devStatus,VehicleInfo vehInfo,boolean event,boolean hasAlarm){
		
		// Offline wins over everything and returns 0. A device that is not GPS-valid, or is
		// unpositioned, returns 4 before any alarm is checked, so 5 is only reported for
		// positioned devices.
		if(devStatus == null || vehInfo == null ||devStatus.getOnline() == null|| devStatus.getOnline() == 0){ 
			return 0;
		}
		if(devStatus.isGpsValid()&&!devStatus.isUnPosition()){
			
			// With event set, the alarm state is recomputed from the status; otherwise the
			// caller's hasAlarm flag is taken as is.
			if(event){
				if(isDevAlarm(context,devStatus,vehInfo)){
					return 5;
				}
			}
			else{
				if(hasAlarm){
					return 5;
				}
			}
			
			
			// isIdleAndPark 1 maps to 3 and 2 maps to 2. Any other value counts as driving and
			// returns 1.
			if((devStatus.isIdleAndPark() == 1) || (devStatus.isIdleAndPark() == 2)){
				return (devStatus.isIdleAndPark() == 1) ? 3 : 2;
			}
			else{
				return 1;
			}
		}
		else
		{
			return 4;
		}
	}
	
	/**
	 * 判断设备是否报警：
	 * @param devStatus
	 * @param vehInfo
	 * @return
	 */
	public static boolean isDevAlarm(Application context,DeviceStatusInfo devStatus,VehicleInfo vehInfo){
		String[] strAlarm = parseGpsStatusInfo(context,devStatus,vehInfo);
		
		// An online device counts as alarming only when the first element returned by
		// parseGpsStatusInfo is non-empty. This relies on devStatus and vehInfo being non-null.
		if(devStatus.getOnline()!=null&&devStatus.getOnline()>0&&strAlarm[0].length()>0){	
			return true;
		}else{
			return false;
		}
		
	}
	
	public static Integer parseStatusImage(Application context,Integer devType,DeviceStatusInfo devStatus,Integer imageType,boolean alarm,boolean event,Integer chnCount, VehicleInfo vehInfo){
		Integer dir = 2;
		Integer yIndex = 0;
		Integer xIndex = 0;
		// Device type 3 always gets one of two fixed drawables, and imageType, alarm and event are
		// ignored.
		if(devType == 3){
			if(devStatus != null && devStatus.getOnline()!=null && devStatus.getOnline()>0){
				return R.drawable.dvr_online;
			}
			else{
				return R.drawable.dvr_offline;
			
			}
		}
		if(imageType==null)
			imageType = 1;
		// A null devStatus uses row 1, the same row as offline, with direction 2.
		if(devStatus == null){
			yIndex = 1;
			xIndex = 1;
		}else{
			// vehInfo is dereferenced whenever devStatus is non-null, so callers must pass a
			// non-null vehInfo in that case.
			vehInfo.getIoCount();
			String[] strAlarm = parseGpsStatusInfo(context,devStatus,vehInfo);
			if(devStatus.getOnline()!=null&&devStatus.getOnline()>0){	//在线
				// Precedence is fifth element first, then first element, then positioning and
				// direction.
				if(strAlarm[4].length()>0){
					yIndex = 3;xIndex = 2;
				}
				else
				{
					if(strAlarm[0].length()>0){	//报警
						yIndex = 2;xIndex = 3;
					}else{
						boolean bDirectionStatus = strAlarm[2].equals("1");
						boolean bGPSStatus = strAlarm[3].equals("1");
						boolean bACCStatus = strAlarm[5].equals("1");
						
						if(bGPSStatus){	//定位
							// This counts as driving only when the third element is "1" and the
							// sixth is not "1"; every other combination while positioned uses the
							// parking row.
							if(bDirectionStatus&&!bACCStatus){	//行驶
								yIndex = 4;xIndex = 9;
							}else{	//停车
								yIndex = 5;xIndex = 10;
							}			
						}
						else //未定位
						{
							yIndex = 0;xIndex = 0;
						}
					}
				}
			}else{
				yIndex = 1;
				xIndex = 1;
			}
			
			// The direction column is computed only when alarm is true; otherwise column 2 is
			// used.
			if(alarm)
				dir = getDirection(devStatus.getHuangXiang());
			else{
				dir = 2;
			}
		}
		
		Integer imageId = null;
		
		// In event mode the result is the small xIndex value from 0 to 10, not a drawable taken
		// from the image tables.
		if(event){
			imageId = xIndex;
		}
		else{
			if(imageType == 1){
				imageId = dev_1_image[yIndex][dir];
			}else if(imageType==2){
				imageId =  dev_2_image[yIndex][dir];
			}else if(imageType==3){
				imageId = dev_3_image[yIndex][dir];
			}else if(imageType==4){
				imageId = dev_4_image[yIndex][dir];
			}else if(imageType==5){
				imageId = dev_5_image[yIndex][dir];
			}else if(imageType==6){
				imageId =  dev_6_image[yIndex][dir];
			}else if(imageType==7){
				imageId =  dev_7_image[yIndex][dir];
			}else if(imageType==8){
				imageId = dev_8_image[yIndex][dir];
			}else if(imageType==9){
				imageId = dev_9_image[yIndex][dir];
			}else if(imageType==10){
				imageId = dev_10_image[yIndex][dir];
			}else if(imageType==17){
				imageId =  dev_17_image[yIndex][dir];
			}else if(imageType==18){
				imageId = dev_18_image[yIndex][dir];
			}else if(imageType==19){
				imageId = dev_19_image[yIndex][dir];
			}else if(imageType==25){
				imageId = dev_25_image[yIndex][dir];
			}else if(imageType==30){
				imageId = dev_30_image[yIndex][dir];
			}else if(imageType==31){
				imageId = dev_31_image[yIndex][dir];
			}else if(imageType==32){
				imageId = dev_32_image[yIndex][dir];
			}else if(imageType==33){
				imageId = dev_33_image[yIndex][dir];
			}else{
				imageId =  dev_1_image[yIndex][dir];
			}
		}
		return imageId;
	}
	
	
	/**
	 * vehicleInfo must be non-null because every argument is read from it.
	 */
	public static Integer parseStatusImage(Application context,VehicleInfo vehicleInfo,Integer imageType,boolean alarm,boolean event){
		return parseStatusImage(context,vehicleInfo.getDevType(), vehicleInfo.getStatus(), imageType,alarm,event,vehicleInfo.getChnCount(),vehicleInfo);
	}

	/**
	 * 检查报警类型的屏蔽设置
	 */
	public static boolean insertAlarmStatusJudge(GViewerApp context,int alarmType)
	{
		// Returns the shield result unchanged, the same test insertAlarmStatus uses to choose a
		// list.
		if(context.checkAlarmShield(alarmType))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * The shield check decides the destination: when checkAlarmShield returns true the text goes
	 * to alarmList, otherwise to statusList. Every call that passes through here adds exactly one
	 * entry to one of the two lists.
	 */
	public static void insertAlarmStatus(GViewerApp context,int alarmType,List<String> alarmList,List<String> statusList,String text)
	{
		if(context.checkAlarmShield(alarmType))
		{
			alarmList.add(text);
		}
		else
		{
			statusList.add(text);
		}
		
	}

	/**
	 * Gps相关工具类
	 */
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
