package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.common.util.StringUtil;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 多协议 GPS 或 状态解析辅助类
 */
public class GpsUtil {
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
		// It is also added to the status list, as an empty string when no count is positive.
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
			arrDescStatus.add(sbDsm.toString());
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
}
