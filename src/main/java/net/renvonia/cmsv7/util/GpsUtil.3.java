package net.renvonia.cmsv7.util;

import com.renvonia.cmsv7baidu.R;

// GPS alarm type, GPS event type and sensor type constants, plus the device image resource tables.
public class GpsUtil {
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
}
