package net.renvonia.cmsv7.util;

/**
 * Every member is a compile-time int constant, so Java copies its value into each class that reads
 * it. After changing a number, recompile every user, or it keeps the old value. No two constants
 * here share a value, so a case label or a reverse lookup names exactly one alarm. Keep new codes
 * distinct, since two equal values used as labels in one switch will not compile.
 */
public class GpsUtil {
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
}
