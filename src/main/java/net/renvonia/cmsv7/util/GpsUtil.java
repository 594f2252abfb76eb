package net.renvonia.cmsv7.util;

/**
 * Holds only alarm code constants and one geodesic constant. Type codes run up to 0x2C9, so they
 * need more than one byte to hold. Apart from a few +1 pairs and one -1 pair, every start/end pair
 * shown differs by exactly 0x32 (50).
 */
public class GpsUtil
{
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

}
