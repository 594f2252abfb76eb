package app.alarm;

import android.app.Application;
import java.util.ArrayList;

import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.text.StringBuilderUtil;
import app.util.LogUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

// 告警解码
public abstract class AlarmDecoder {
	/**
	 * Image tables read by getVehicleImage as [status][angle].
	 */
	public static final int[][] bitTableH;
	public static final int[][] alarmCodes;
	public static final int[][] bitTableJ;
	public static final int[][] bitTableK;
	public static final int[][] bitTableL;
	public static final int[][] bitTableM;
	public static final int[][] alarmCodesB;
	public static final int[][] device30Table;
	public static final int[][] bitTableP;
	public static final int[][] bitTableQ;
	public static final int[][] bitTableR;
	public static final int[][] alarmCodes2;

	/**
	 * Bits 0 to 6 of alarmType are the level 1 flags and the same bits of alarmExtra are level 2.
	 * Each pair maps to consecutive codes 600 to 613.
	 */
	public static void addAdasAlarmTexts(Application app, int alarmType, int alarmExtra, int alarmLevel, int roadFlag, int roadSpeed, int cameraCarDistance, int driverStatusDuration, ArrayList<String> firstAlarmTexts, ArrayList<String> lastAlarmTexts) {
		GViewerApp app2 = (GViewerApp)app;

		// 二级报警标志
		boolean collisionAlarmL2 = (alarmExtra >> 0 & 1) > 0;
		boolean laneDepartedAlarmL2 = (alarmExtra >> 1 & 1) > 0;
		boolean cameraCarAlarmL2 = (alarmExtra >> 2 & 1) > 0;
		boolean walkCameraAlarmL2 = (alarmExtra >> 3 & 1) > 0;
		boolean carLaneChangeAlarmL2 = (alarmExtra >> 4 & 1) > 0;
		boolean carRoadMarkAlarmL2 = (alarmExtra >> 5 & 1) > 0;
		boolean carObstacleAlarmL2 = (alarmExtra >> 6 & 1) > 0;

		// 一级报警标志
		boolean collisionAlarmL = (alarmType >> 0 & 1) > 0;
		boolean laneDepartedAlarmL = (alarmType >> 1 & 1) > 0;
		boolean cameraCarAlarmL = (alarmType >> 2 & 1) > 0;
		boolean walkCameraAlarmL = (alarmType >> 3 & 1) > 0;
		boolean carLaneChangeAlarmL = (alarmType >> 4 & 1) > 0;
		boolean carRoadMarkAlarmL = (alarmType >> 5 & 1) > 0;
		boolean carObstacleAlarmL = (alarmType >> 6 & 1) > 0;

		// ADAS 碰撞预警
		boolean alarms = false;
		if (collisionAlarmL) {
			addByOnlineState(app2, 600, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_FCW));
			alarms = true;
		}
		// Only the collision, lane departure, near-car and road-sign groups set a flag.
		// Pedestrian, lane change and obstacle alarms never add the speed, distance or sign detail
		// lines below.
		if (collisionAlarmL2) {
			addByOnlineState(app2, 601, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_FCW));
			alarms = true;
		}

		// ADAS 车道偏离预警
		boolean laneDepartedAlarms = false;
		if (laneDepartedAlarmL) {
			addByOnlineState(app2, 602, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_LDW));
			laneDepartedAlarms = true;
		}
		if (laneDepartedAlarmL2) {
			addByOnlineState(app2, 603, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_LDW));
			laneDepartedAlarms = true;
		}

		// ADAS 车距过近预警
		boolean cameraCarAlarms = false;
		if (cameraCarAlarmL) {
			addByOnlineState(app2, 604, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_NEAR_CAR));
			cameraCarAlarms = true;
		}
		if (cameraCarAlarmL2) {
			addByOnlineState(app2, 605, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_NEAR_CAR));
			cameraCarAlarms = true;
		}

		// ADAS 行人碰撞预警
		if (walkCameraAlarmL) {
			addByOnlineState(app2, 606, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_HIT_PEDESTRIAN));
		}
		if (walkCameraAlarmL2) {
			addByOnlineState(app2, 607, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_HIT_PEDESTRIAN));
		}

		// ADAS 频繁变道预警
		if (carLaneChangeAlarmL) {
			addByOnlineState(app2, 608, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_FREQUENT_LANE_CHANGE));
		}
		if (carLaneChangeAlarmL2) {
			addByOnlineState(app2, 609, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_FREQUENT_LANE_CHANGE));
		}

		// ADAS 道路标志超限报警事件
		boolean roadMarkAlarms = false;
		if (carRoadMarkAlarmL) {
			addByOnlineState(app2, 610, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_ROAD_MARKING_OVER_LIMIT));
			roadMarkAlarms = true;
		}
		if (carRoadMarkAlarmL2) {
			addByOnlineState(app2, 611, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_ROAD_MARKING_OVER_LIMIT));
			roadMarkAlarms = true;
		}

		// ADAS 障碍物预警
		if (carObstacleAlarmL) {
			addByOnlineState(app2, 612, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_OBSTACLE));
		}
		if (carObstacleAlarmL2) {
			addByOnlineState(app2, 613, firstAlarmTexts, lastAlarmTexts, app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_OBSTACLE));
		}

		// 交通标志信息
		String roadFlagText;
		if (roadFlag > 0) {
			roadFlagText = app.getString(StringResourceIds.status_adas_road_sign_info) + String.valueOf(roadFlag);
		} else {
			roadFlagText = "";
		}
		if (roadMarkAlarms) {
			String roadFlagTypeText;

			// 交通标志类型
			switch (alarmLevel) {
				case 0:
					roadFlagTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_road_sign_type_speed, new StringBuilder().append(app.getString(StringResourceIds.status_adas_road_sign_type)));
					break;
				case 1:
					roadFlagTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_road_sign_type_height, new StringBuilder().append(app.getString(StringResourceIds.status_adas_road_sign_type)));
					break;
				case 2:
					roadFlagTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_road_sign_type_weight, new StringBuilder().append(app.getString(StringResourceIds.status_adas_road_sign_type)));
					break;
				default:
					roadFlagTypeText = app.getString(StringResourceIds.status_adas_road_sign_type);
					break;
			}

			// 交通标志类型
			firstAlarmTexts.add(roadFlagTypeText);
		}

		// 车辆当前速度
		String carSpeedText;
		if (roadSpeed > 0) {
			carSpeedText = app.getString(StringResourceIds.status_adas_vel_speed) + String.valueOf(roadSpeed);
		} else {
			carSpeedText = "";
		}

		// 前车/行人距离
		String cameraCarText;
		if (cameraCarDistance > 0) {
			cameraCarText = app.getString(StringResourceIds.status_adas_vel_pedestrian_distance) + String.valueOf(cameraCarDistance);
		} else {
			cameraCarText = "";
		}

		// Added unconditionally, so the list gets an empty string when roadFlag is 0 or negative.
		// The speed and distance entries behave the same way once their group flag is set.
		firstAlarmTexts.add(roadFlagText);

		// 车辆当前速度
		if (alarms || laneDepartedAlarms) {
			firstAlarmTexts.add(carSpeedText);
		}

		// 前车/行人距离
		if (alarms || laneDepartedAlarms || cameraCarAlarms) {
			firstAlarmTexts.add(cameraCarText);
		}

		if (laneDepartedAlarms) {
			// ADAS 车道偏离预警
			String deviationTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_vel_deviation_left, new StringBuilder().append(app.getString(StringResourceIds.status_adas_vel_deviation_type)));
			// A positive driverStatusDuration selects right departure; zero or negative leaves
			// left.
			if (driverStatusDuration > 0) {
				deviationTypeText = LogUtil.appendString(app, StringResourceIds.status_adas_vel_deviation_right, new StringBuilder().append(app.getString(StringResourceIds.status_adas_vel_deviation_type)));
			}

			// 偏离类型
			firstAlarmTexts.add(deviationTypeText);
		}
	}

	// 取车辆图标
	public static Integer getVehicleImage(Application app, VehicleInfo vehicle, Integer deviceImageIndex, boolean isForNavi, boolean dvrChannels1) {
		Integer deviceImage = 0;

		int devType = vehicle.getDevType();
		DeviceStatusInfo deviceStatus = vehicle.getStatus();
		vehicle.getChnCount();

		Integer online = 0;
		Integer status = 0;

		// Device type 3 only ever gets the DVR online or offline image; the index, heading and
		// alarm state are ignored.
		if (devType == 3) {
			// DVR图片
			if (deviceStatus != null && deviceStatus.getOnline() != null && deviceStatus.getOnline() > 0) {
				deviceImage = DrawableIds.dvr_online;
			} else {
				deviceImage = DrawableIds.dvr_offline;
			}
		} else {
			if (deviceImageIndex == null) deviceImageIndex = 1;

			// Without navigation mode the angle stays at 2 whatever the heading. With a missing
			// heading in navigation mode it becomes 0.
			Integer angle = 2;

			// A missing status record is drawn the same as offline (status 1, online 1). The
			// heading block is skipped, so the angle stays 2.
			if (deviceStatus == null) {
				status = 1;
				online = 1;
			} else {
				Integer online1 = deviceStatus.getOnline();

				if (online1 != null && online1 > 0) {
					String[] alarmTexts = buildStatusTexts(app, deviceStatus, vehicle, false);

					// Relies on the returned array having at least 6 entries. Slots 2, 3 and 5
					// count only when exactly "1"; slots 0 and 4 count when non-empty.
					boolean isSosAlarm = (alarmTexts[4].length() > 0);

					boolean isEvent = (alarmTexts[0].length() > 0);

					boolean isAcc = alarmTexts[2].equals("1");

					boolean isGps = alarmTexts[3].equals("1");

					boolean isCharge = alarmTexts[5].equals("1");

					// The checks run in priority order: SOS, then event, then GPS. A vehicle with
					// both SOS and an event shows only the SOS image. Online without GPS falls to
					// status 0.
					if (isSosAlarm) {
						status = 3;
						online = 2;
					} else if (isEvent) {
						status = 2;
						online = 3;
					} else if (isGps) {
						if (isAcc && !isCharge) {
							status = 4;
							online = 9;
						} else {
							status = 5;
							online = 10;
						}
					} else {
						status = 0;
						online = 0;
					}
				} else {
					// 不在线
					status = 1;
					online = 1;
				}

				if (isForNavi) {
					Integer mapDir = deviceStatus.getHuangXiang();
					if (mapDir != null) {
						// 转换角度到8个方向
						angle = (mapDir + 22) / 45 & 7;
					} else {
						angle = 0;
					}
				}
			}

			// The online code is stored on the vehicle and is also what gets returned when
			// dvrChannels1 is true. In that case the result is this code, not a table entry.
			vehicle.setDevImage(online);
			deviceImage = online;
			if (!dvrChannels1) {
				if (deviceImageIndex == 1) {
					// Every table is indexed [status][angle], so each needs rows for status 0 to 5
					// and 8 columns for angles 0 to 7.
					deviceImage = device1Codes[status][angle];
				} else if (deviceImageIndex == 2) {
					deviceImage = device2Codes[status][angle];
				} else if (deviceImageIndex == 3) {
					deviceImage = device3Codes[status][angle];
				} else if (deviceImageIndex == 4) {
					deviceImage = device4Codes[status][angle];
				} else if (deviceImageIndex == 5) {
					deviceImage = device5Codes[status][angle];
				} else if (deviceImageIndex == 6) {
					deviceImage = device6Codes[status][angle];
				} else if (deviceImageIndex == 7) {
					deviceImage = device7Codes[status][angle];
				} else if (deviceImageIndex == 8) {
					deviceImage = bitTableH[status][angle];
				} else if (deviceImageIndex == 9) {
					deviceImage = alarmCodes[status][angle];
				} else if (deviceImageIndex == 10) {
					deviceImage = bitTableJ[status][angle];
				} else if (deviceImageIndex == 17) {
					deviceImage = bitTableK[status][angle];
				} else if (deviceImageIndex == 18) {
					deviceImage = bitTableL[status][angle];
				} else if (deviceImageIndex == 19) {
					deviceImage = bitTableM[status][angle];
				} else if (deviceImageIndex == 25) {
					deviceImage = alarmCodesB[status][angle];
				} else if (deviceImageIndex == 30) {
					deviceImage = device30Table[status][angle];
				} else if (deviceImageIndex == 31) {
					deviceImage = bitTableP[status][angle];
				} else if (deviceImageIndex == 32) {
					deviceImage = bitTableQ[status][angle];
				} else if (deviceImageIndex == 33) {
					deviceImage = bitTableR[status][angle];
				} else if (deviceImageIndex == 34) {
					deviceImage = alarmCodes2[status][angle];
				} else {
					deviceImage = device1Codes[status][angle];
				}
			}
		}
		return deviceImage;
	}

	public static double toRadians(double r) {
		return r * Math.PI / 180; // 转化为弧度
	}

	// 存储设备状态:高4位为设备类型,低4位为状态
	public static void addStorageCardStatus(int index, Application app, int status, ArrayList<String> ret) {
		// Status 0 adds nothing. Example 0x25: high nibble 2 is SD card, low nibble 5 is full.
		if (status != 0) {
			int errorReason = status & 15;
			int deviceType = status >> 4 & 15;

			String deviceTypeText = "";
			switch (deviceType) {
				case 0: {
					deviceTypeText = deviceTypeText + app.getString(StringResourceIds.taxi_storage_type_hard_disk);
					break;
				}
				case 1: {
					deviceTypeText = deviceTypeText + app.getString(StringResourceIds.taxi_storage_type_SSD);
					break;
				}
				case 2: {
					deviceTypeText = deviceTypeText + app.getString(StringResourceIds.taxi_storage_type_SD_card);
					break;
				}
			}

			String errorReasonText = "";
			switch (errorReason) {
				case 0: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.terminal_use_normal);
					break;
				}
				case 4: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_none);
					break;
				}
				case 5: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_full);
					break;
				}
				case 3: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_unrecognize);
					break;
				}
				case 2: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_read_write);
					break;
				}
				case 1: {
					errorReasonText = errorReasonText + app.getString(StringResourceIds.taxi_storage_error_unformatted);
					break;
				}
			}

			// Device types 3 to 15 produce no line at all. An unknown error code still adds the
			// line, just with an empty reason.
			if (deviceTypeText.length() > 0) {
				String s = app.getString(StringResourceIds.taxi_storage_device_card_slot) + index + deviceTypeText + errorReasonText;
				ret.add(s);
			}
		}
	}

	public static void addSensorStatus(Application app, ArrayList<String> alarmTexts, DeviceStatusInfo deviceStatus) {
		Integer carType = deviceStatus.getExtraFlag();
		boolean isTaxi = false;
		// Only the low byte of the extra flag is compared, so 0x104 also counts as a taxi.
		if (carType != null && (carType & 0xFF) == 4) {
			isTaxi = true;
		}

		GViewerApp app2 = (GViewerApp)app;

		if (isTaxi) {
			boolean bSensor2 = false;
			boolean bSensor1 = false;
			if (deviceStatus.getSensor4() != null) {
				int sensor4 = deviceStatus.getSensor4();
				// Bit 23 gates the camera report from sensor1 and bit 22 the storage report from
				// sensor2. Without sensor4 neither is shown.
				bSensor1 = (sensor4 >> 23 & 1) > 0;
				bSensor2 = (sensor4 >> 22 & 1) > 0;
			}

			if (deviceStatus.getSensor1() != null && bSensor1) {
				// 传感器1 4个摄像头状态
				int sensor1 = deviceStatus.getSensor1();
				// Four 4-bit fields, camera 1 in the lowest nibble.
				addTaxiCameraStatus(1, app, sensor1 & 0xf, alarmTexts);
				addTaxiCameraStatus(2, app, (sensor1 >> 4) & 0xf, alarmTexts);
				addTaxiCameraStatus(3, app, (sensor1 >> 8) & 0xf, alarmTexts);
				addTaxiCameraStatus(4, app, (sensor1 >> 12) & 0xf, alarmTexts);
			}

			if (deviceStatus.getSensor2() != null && bSensor2) {
				// 传感器2 4个存储设备状态
				int sensor2 = deviceStatus.getSensor2();
				// Slot 1 is the highest byte. The & 255 keeps each byte in 0 to 255 even when
				// sensor2 is negative.
				addStorageCardStatus(1, app, (sensor2 >> 24) & 255, alarmTexts);
				addStorageCardStatus(2, app, (sensor2 >> 16) & 255, alarmTexts);
				addStorageCardStatus(3, app, (sensor2 >> 8) & 255, alarmTexts);
				addStorageCardStatus(4, app, sensor2 & 255, alarmTexts);
			}

			if (deviceStatus.getSensor4() != null) {
				int sensor4 = deviceStatus.getSensor4();

				if ((sensor4 >> 0 & 1) > 0) {
					// 在任务中
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_task));
				}

				if ((sensor4 >> 1 & 1) > 0) {
					// 空车转重车
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_empty2weight));
				}

				if ((sensor4 >> 2 & 1) > 0) {
					// 重车转空车
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_weight2empty));
				}

				// The loaded or empty line appears only when containsUserId("heavy") is true, and
				// then it always appears, since a clear bit 3 means empty.
				if (app2.containsUserId("heavy")) {
					if ((sensor4 >> 3 & 1) > 0) {
						// 重车
						alarmTexts.add(app.getString(StringResourceIds.taxi_status_weight));
					} else {
						// 空车
						alarmTexts.add(app.getString(StringResourceIds.taxi_status_empty));
					}
				}

				if ((sensor4 >> 4 & 1) > 0) {
					// 车机锁屏
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_vehicle_lock));
				}

				if ((sensor4 >> 5 & 1) > 0) {
					// 车机限速
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_vehicle_limit));
				}

				if ((sensor4 >> 6 & 1) > 0) {
					// 计价禁用
					alarmTexts.add(app.getString(StringResourceIds.taxi_status_valuation_lock));
				}
			}
		}
	}

	/**
	 * duration must not be null, because the comparisons unbox it. Example 90061 gives 1 day, 1
	 * hour, 1 minute, 1 second. Zero units after the day are skipped, and 0 yields "".
	 */
	public static String formatDuration(Application app, Integer duration) {
		String result = "";
		if (duration >= 86400) {
			Integer day = duration / 86400;
			result = LogUtil.appendString(app, StringResourceIds.short_day_ex, new StringBuilder().append(day.toString()));
		}
		// Uses the remainder within the day, so 86400 alone adds no hour part.
		if (duration % 86400 >= 3600) {
			Integer hour = duration % 86400 / 3600;
			result = LogUtil.appendString(app, StringResourceIds.short_hour, StringBuilderUtil.newBuilder(result).append(hour.toString()));
		}
		Integer reminder = duration % 3600;
		{
			Integer minute = reminder / 60;
			if (minute > 0) {
				result = LogUtil.appendString(app, StringResourceIds.short_minute, StringBuilderUtil.newBuilder(result).append(minute.toString()));
			}
		}
		{
			Integer second = reminder % 60;
			if (second > 0) {
				result = LogUtil.appendString(app, StringResourceIds.short_second, StringBuilderUtil.newBuilder(result).append(second.toString()));
			}
		}
		return result;
	}

	/**
	 * Returns early once two adjacent units are both non-zero. 90061 gives only day and hour, 3661
	 * hour and minute. A zero unit breaks the pair, so 86401 gives day and second. Zero or
	 * negative yields "".
	 */
	public static String formatShortDuration(GViewerApp app2, Integer duration) {
		String result = "";
		if (duration > 0) {
			Integer day = duration / 86400;
			Integer hour = (duration % 86400) / 3600;

			Integer minute = ((duration % 86400) % 3600) / 60;
			Integer second = ((duration % 86400) % 3600) % 60 / 1;

			if (day != 0) {
				result += day + app2.getString(StringResourceIds.short_day_ex);
			}
			if (hour != 0) {
				result += hour + app2.getString(StringResourceIds.short_hour_ex);
				if (day != 0) {
					return result;
				}
			}
			if (minute != 0) {
				result += minute + app2.getString(StringResourceIds.short_minute_ex);
				if (hour != 0) {
					return result;
				}
			}
			if (second != 0) {
				result += second + app2.getString(StringResourceIds.short_second);
				if (minute != 0) {
					return result;
				}
			}
		}
		return result;
	}

}
