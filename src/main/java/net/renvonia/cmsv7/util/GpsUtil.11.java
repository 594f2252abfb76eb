package net.renvonia.cmsv7.util;

import android.app.Application;

import com.renvonia.cmsv7baidu.R;
import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Turns the packed vehicle status words (status1 to status4) into display text, split into an
 * alarm list and a state list. Every cast to GViewerApp fails with ClassCastException if the
 * Application passed in is of another type.
 */
public class GpsUtil {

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
			insertAlarmStatus((GViewerApp) app, 296, strStateList, strAlarmList,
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
		boolean monthOverAlarm = (status2Int >> 9 & 1) > 0;
		boolean monthRemindAlarm = (status2Int >> 8 & 1) > 0;
		if (monthOverAlarm) {
			strAlarmList.add(ctx.getString(R.string.alarm_flow_month_over));
		} else if (monthRemindAlarm) {
			strAlarmList.add(ctx.getString(R.string.alarm_flow_month_remind));
		}
	}

}
