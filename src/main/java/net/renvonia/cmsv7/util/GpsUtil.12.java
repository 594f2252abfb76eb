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
 * 通用的GPS工具类
 */

public class GpsUtil {	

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
	public static void insertAlarmStatus(GViewerApp context,int alarmType,List<String> alarmList,List<String> statusList,String str)
	{
		if(context.checkAlarmShield(alarmType))
		{
			alarmList.add(str);
		}
		else
		{
			statusList.add(str);
		}
		
	}
}
