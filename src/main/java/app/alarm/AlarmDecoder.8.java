package app.alarm;

import android.app.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import org.apache.commons.lang.StringUtils;

import resources.StringIds;
import res.R;
import status.ExtraFlags;
import util.TextUtil;

public abstract class AlarmDecoder {
	public static final int[][] bitTableH;

	public static final int[][] alarmCodes;

	public static final int[][] bitTableJ;

	public static final int[][] bitTableL;

	public static final int[][] bitTableM;

	public static final int[][] bitTableR;

	public static final int[][] alarmCodes2;

	/**
	 * Returns six slots. [0] holds the alarm texts and [1] the status texts, each joined with
	 * commas. [2] is "1" when ACC is on, [3] when the vehicle counts as stopped, [4] when there is
	 * no usable fix, and [5] when it is stopped, ACC is off and it is parked. Every other slot is
	 * "". The order of the sections below fixes the order of entries in the joined strings.
	 */
	public static String[] buildStatusTexts(Application _this,
											DeviceStatusInfo deviceStatus, VehicleInfo vehicleInfo, boolean hasLocation) {

		// The Application passed in must be a GViewerApp, or this cast throws ClassCastException.
		GViewerApp app = (GViewerApp) _this;
		// Missing status or vehicle data gives six empty strings rather than null, so callers can
		// index every slot.
		if (deviceStatus == null || vehicleInfo == null) {
			String[] items2 = new String[6];

			items2[0] = "";
			items2[1] = "";
			items2[2] = "";
			items2[3] = "";
			items2[4] = "";
			items2[5] = "";
			return items2;
		}

		String[] items = new String[6];
		ArrayList<String> alarms = new ArrayList<String>();
		ArrayList<String> text = new ArrayList<String>();

		int bStatus = deviceStatus.getStatus1();
		int bStatus2 = deviceStatus.getStatus2();
		int bStatus3 = deviceStatus.getStatus3();
		int bStatus4 = deviceStatus.getStatus4();
		boolean isOnline = false;
		boolean isGpsValid = false;
		boolean isAccOn = false;

		// All four status words being zero is treated as no report and gives the same empty
		// result.
		if (bStatus == 0 && bStatus2 == 0 && bStatus3 == 0 && bStatus4 == 0) {
			String[] items2 = new String[6];

			items2[0] = "";
			items2[1] = "";
			items2[2] = "";
			items2[3] = "";
			items2[4] = "";
			items2[5] = "";
			return items2;
		}

		// i. 在线/离线
		if (deviceStatus.getOnline() != null) {
			if (deviceStatus.getOnline() > 0) {
				isOnline = true;
				text.add(_this.getString(R.string.devlist_online));
			} else {
				text.add(_this.getString(R.string.gps_offline));
			}
		}

		if (vehicleInfo.getDevType() != 2 && deviceStatus.getNetType() != null) {
			String netTypeStr = "";
			switch (deviceStatus.getNetType()) {
			case 0:
				netTypeStr = _this.getString(R.string.wLan_3G);
				break;
			case 1:
				netTypeStr = _this.getString(R.string.wLan_wifi);
				break;
			case 2:
				netTypeStr = _this.getString(R.string.wired_network);
				break;
			case 3:
				netTypeStr = _this.getString(R.string.wLan_4G);
				break;
			case 4:
				netTypeStr = _this.getString(R.string.wLan_5G);
				break;
			}
			text.add(netTypeStr);
		}

		// 1.判断GPS
		int gpsStatus = (bStatus >> 0) & 0x1;
		int gpsStatus2 = (bStatus2 >> 18) & 0x1; // GPS定位状态对应
		// bit18&&bit0才表示有定位
		if (gpsStatus <= 0) { // 无GPS
			text.add(_this.getString(R.string.gpsUnvalid));
			items[4] = "1";
		} else {
			if (gpsStatus2 == 1) { // gpsStatus2表示到该设备是否有定位数据
				text.add(_this.getString(R.string.adapter_status_no_position));
				items[4] = "1";
			} else {
				isGpsValid = true;
				items[4] = "";
			}
		}

		hasAttachAlarm(bStatus, vehicleInfo.getDevType());
		// Devices of type 2 get no ACC entry, so isAccOn stays false and slot 2 stays empty for
		// them.
		if (vehicleInfo.getDevType() != 2) {
			int acc = (bStatus >> 1) & 0x1;
			if (acc > 0) {
				isAccOn = true;
				text.add(_this.getString(R.string.accOpen));
			} else {
				text.add(_this.getString(R.string.accClose));
			}
		}

		int netUp = (bStatus >> 15) & 0x1;
		if (netUp > 0) {
			text.add(_this.getString(R.string.status1gpspassUp));
		}

		boolean isStopped = false;
		// A longitude or latitude of exactly 0 is taken as no position, so neither travel nor
		// position type is shown then.
		if (isGpsValid && deviceStatus.getJingDu() != 0 && deviceStatus.getWeiDu() != 0) {
			if (hasSecondStatus(deviceStatus.getStatus2())) {
				Integer value = deviceStatus.getStatus1();
				// Status1 bit 13 marks the vehicle as stopped. The same bit is read again in the
				// parking branch below.
				int carStop = value != null && (((value >> 13) & 0x01) > 0) ? 1 : 0;
				isStopped = carStop == 1;
				if (carStop == 0) {
					text.add(_this.getString(R.string.travel));
				}
			} else {
				if (!deviceStatus.isJT808Protocol()) {
					boolean showPositionType = app.containsUserId("positionType");
					if (showPositionType) {
						text.add(_this.getString(R.string.position_type) + ":" + _this.getString(R.string.satellite));
					}
				}
			}
		}

		boolean notParking = true;
		boolean isParked = false;
		if (deviceStatus.isWorkTime()) {
			Integer parkTime = deviceStatus.getParkTime();
			if (parkTime > 0) {
				String time_str = formatDuration(_this, parkTime);
				text.add(_this.getString(R.string.work_time) + "(" + time_str + ")");
			}
		} else {
			// Only an online, stopped vehicle reaches the texts below. ACC on reads as idle and
			// ACC off as parked; only the parked case sets isParked for slot 5.
			Integer value = deviceStatus.getStatus1();
			if (value == null ? false : ((value >> 13) & 0x01) > 0) {
				if (isOnline) {
					notParking = false;
					isStopped = true;
					String value3 = "";
					if (vehicleInfo.getDevType() != 2) {
						if (isAccOn) {
							value3 = _this.getString(R.string.adapter_status_idle);
						} else {
							value3 = _this.getString(R.string.adapter_status_parking);
							isParked = true;
						}
					}

                    if(deviceStatus.getParkTime() > 0){
                        value3 += "("+formatDuration(_this, deviceStatus.getParkTime()) +")";
                    }

                    if (!value3.isEmpty() ) {
                        text.add(value3);
                    }
				}
			}
		}

		// Offline with ACC off, the parking time is the gap from the last GPS time to now.
		// SimpleDateFormat parses in the default time zone, so gpsTime is read as local time.
		if (!isOnline && !isAccOn) {
			String value = _this.getString(R.string.adapter_status_parking);
            String parkTimeStr = "";
            String timeStamp = deviceStatus.getGpsTime();
            if (timeStamp != null && !timeStamp.isEmpty()) {
                long nowTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date gpsDate = null;
                try {
                    gpsDate = sdf.parse(timeStamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long interval = nowTime - gpsDate.getTime();
                if (interval >= 0) {
                    // Example: an interval of 90061000 ms splits into 1 day, 1 hour, 1 minute and
                    // 1 second. Parts that are zero are left out of the text.
                    long days = interval / (1000 * 60 * 60 * 24);
                    long hours = interval % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                    long minutes = interval % (1000 * 60 * 60) / (1000 * 60);
                    long second = interval % (1000 * 60) / (1000);
                    if (days != 0) {
                        parkTimeStr = "" + days;
                        parkTimeStr += _this.getString(StringIds.date_util_time_day_ex);
                    }
                    if (hours != 0) {
                        parkTimeStr += hours;
                        parkTimeStr += _this.getString(StringIds.date_util_time_hour_ex);
                    }
                    if (minutes != 0) {
                        parkTimeStr += minutes;
                        parkTimeStr += _this.getString(StringIds.date_util_time_min_ex);
                    }
                    if (second != 0) {
                        parkTimeStr += second;
                        parkTimeStr += _this.getString(StringIds.date_util_time_sec_ex);
                    }
                }
            }
			// An interval under one second, or a GPS time later than now, leaves parkTimeStr
			// empty, so the entry ends in "()".
			value += ("(" + parkTimeStr + ")");
			text.add(value);
		}

		if (vehicleInfo.getDevType() != 2) {
			// Speeding and low speed are skipped when the vehicle was reported as stopped above.
			// Both are passed under code 11.
			if (notParking) {
				int status = (bStatus >> 14) & 0x01; // 超速报警（是否超速）
				if (status > 0) {
					boolean isNight = ((bStatus >> 17) & 0x01) > 0;
					String value = null;
					// A positive park time switches to the "last start" wording. Status1 bit 17
					// picks the night variant.
					if (deviceStatus.getParkTime() > 0) {
						value = isNight ? _this.getString(R.string.last_start_speeding_night)
								: _this.getString(R.string.last_start_speeding);
					} else {
						value = isNight ? _this.getString(R.string.start_speeding_night) : _this
                                .getString(R.string.start_speeding);
					}
					addByOnlineState((GViewerApp) _this, 11, text, alarms, value);
				}

				status = (bStatus >> 16) & 0x01; // 低速行驶
				if (status > 0) {
					String value = _this.getString(R.string.status1LowSpeed);
					addByOnlineState((GViewerApp) _this, 11, text, alarms, value);
				}
			}
		}

		if (vehicleInfo.getDevType() != 2) {
			if (app.containsUserId("reverse")) {
				int positive = (bStatus >> 5) & 0x01;
				int revers = (bStatus >> 6) & 0x01;
				// Both bits set is shown as a single turn_stop entry instead of both directions.
				if (positive > 0 && revers > 0) {
					text.add(_this.getString(R.string.turn_stop));
				} else {
					if (positive > 0) {
						text.add(_this.getString(R.string.turnPositive));
					}
					if (revers > 0) {
						text.add(_this.getString(R.string.turnReserve));
					}
				}
			}

			if (deviceStatus.getDevType() == 7) {
				addFlowAlarms(_this, bStatus2, text, alarms);
			}
			if (((bStatus >> 18) & 0x01) > 0) {
				String value = _this.getString(R.string.status1OverLoad);
				alarms.add(value);
			}
		} else {

			boolean isCharging = ((bStatus2 >> 15) & 0x01) == 1;
			// For devType 2 the level is shown when it is 1 to 100, or at any value while status2
			// bit 15 reports charging.
			if ((deviceStatus.getTsp() > 0 && deviceStatus.getTsp() <= 100) || isCharging) {
				text.add(_this.getString(R.string.reportInfo_batteryLevel) + deviceStatus.getTsp());
			}
		}

		if (vehicleInfo.getDevType() != 2) {
			Integer protocol = deviceStatus.getProtocol();
			boolean isAlarmStatus = protocol != null && protocol == 6;
			if (isAlarmStatus && app.containsUserId("door")) {
				Integer mult = deviceStatus.getlGps();
				// IO output alarms replace the door statuses only when lGps is 2 and longStatus
				// bit 28 is set.
				boolean isStatus = mult != null && mult == 2
						&& ((deviceStatus.getLongStatus() >> 28) & 0x01) > 0;
				if (isStatus) {
					addIoOutAlarms(_this, text, alarms, vehicleInfo, bStatus3);
				} else {
					addDoorStatuses(_this, bStatus2, bStatus3, text);
				}
			}
		}

		// 装载
		if (hasSecondStatus(deviceStatus.getStatus2())) {
			int bank = (bStatus2 >> 19) & 0x01;
			int isBank = (bStatus3 >> 20) & 0x01;

			if (app.containsUserId("heavyLoad")) {
				// Both load bits set adds nothing, and neither set is shown as no load.
				if (isBank > 0 && bank > 0) {

				} else if (isBank > 0) {
					String a = _this.getString(R.string.status2OHalfLoaded);
					text.add(a);
				} else if (bank > 0) {
					String a = _this.getString(R.string.status2OverLoaded);
					text.add(a);
				} else {
					String a = _this.getString(R.string.status2NoLoad);
					text.add(a);
				}
			}

			if (app.containsUserId("positionType")) {

				// The first system found carries the "position type:" prefix. Later ones are added
				// as separate bare entries.
				boolean isString = false;
				boolean isStarts = ((bStatus3 >> 26) & 0x01) > 0;
				if (isStarts) {
					isString = true;
					text.add(_this.getString(R.string.position_type) + ":"
							+ _this.getString(R.string.satellite));
				}
				boolean bedou = ((bStatus3 >> 27) & 0x01) > 0;
				if (bedou) {
					if (isString) {
						text.add(_this.getString(R.string.beidou));
					} else {
						isString = true;
						text.add(_this.getString(R.string.position_type) + ":"
								+ _this.getString(R.string.beidou));
					}
				}

				boolean phoney = ((bStatus3 >> 28) & 0x01) > 0;
				if (phoney) {
					if (isString) {
						text.add(_this.getString(R.string.glonass));
					} else {
						isString = true;
						text.add(_this.getString(R.string.position_type) + ":"
								+ _this.getString(R.string.glonass));
					}
				}

				boolean gallilo = ((bStatus3 >> 29) & 0x01) > 0;
				if (gallilo) {
					if (isString) {
						text.add(_this.getString(R.string.galileo));
					} else {
						text.add(_this.getString(R.string.position_type) + ":"
								+ _this.getString(R.string.galileo));
					}
				}
			}
		}

		int longStatus = deviceStatus.getLongStatus();
		if (((longStatus >> 0) & 0x01) > 0 && deviceStatus.getCarTemp() != null) {
			StringBuilder sBuilder = new StringBuilder(); // 车厢温度
			sBuilder.append(_this.getString(R.string.status_expand_compartment_temperature));
			sBuilder.append(deviceStatus.getCarTemp().toString());

			text.add(sBuilder.toString());
		}

		if (((longStatus >> 1) & 0x01) > 0 && deviceStatus.getIoStatus() != null) {
			// IO口状态
			int ioStasus = deviceStatus.getIoStatus();

			if (((ioStasus >> 0) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_deep_sleep_state));
			}
			if (((ioStasus >> 1) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_dormancy));
			}
		}
		if (((longStatus >> 2) & 0x01) > 0 && deviceStatus.getExpandStatus() != null) { // 拓展状态
			int expandStatus = deviceStatus.getExpandStatus();
			if (((expandStatus >> 0) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_low_beam_signal));
			}
			if (((expandStatus >> 1) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_high_beam_signal));
			}
			if (((expandStatus >> 2) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_right_turn_signal));
			}
			if (((expandStatus >> 3) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_left_turn_signal));
			}
			if (((expandStatus >> 4) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_brake_signal));
			}
			if (((expandStatus >> 5) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_reverse_gear_signal));
			}
			if (((expandStatus >> 6) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_fog_light_signal));
			}
			if (((expandStatus >> 7) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_position_light));
			}
			if (((expandStatus >> 8) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_speaker_signal));
			}
			if (((expandStatus >> 9) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_air_conditioning_status));
			}
			if (((expandStatus >> 10) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_neutral_information));
			}
			if (((expandStatus >> 11) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_retarder_work));
			}
			if (((expandStatus >> 12) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_ABS_work));
			}
			if (((expandStatus >> 13) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_heater_work));
			}
			if (((expandStatus >> 14) & 0x01) > 0) {
				text.add(_this.getString(R.string.status_expand_clutch_state));
			}
		}
		boolean isSimulation = app.containsUserId("analogQuantity");
		if (isSimulation && ((longStatus >> 3) & 0x01) > 0 && deviceStatus.getAnalogQuantity() != null) { // 模拟量：
			StringBuilder stringBuilder = new StringBuilder();
			Integer analoaMum = deviceStatus.getAnalogQuantity();
			ArrayList<String> bit0 = new ArrayList<String>();
			ArrayList<String> bit1 = new ArrayList<String>();
			for (int i = 0; i < 32; i++) {
				int bStatu = (analoaMum >> i) & 1;
				if (bStatu > 0) {
					Integer ongetn = (Integer) i;
					// Bits 0-15 are listed under AD0 and bits 16-31 under AD1. Example: 0x00010003
					// gives "AD0:bit(0,1),AD1:bit(16)".
					if (ongetn / 16 == 1) {
						bit1.add(ongetn.toString());
					} else
						bit0.add(ongetn.toString());
				}
			}

			if (bit0.size() > 0) {
				stringBuilder.append("AD0:bit(" + TextUtil.join(",", bit0) + ")");
			}
			if (stringBuilder.length() > 0) {
				stringBuilder.append(",");
			}
			if (bit1.size() > 0) {
				stringBuilder.append("AD1:bit(" + TextUtil.join(",", bit1) + ")");
			}

			text.add(_this.getString(R.string.status_expand_analog_quantity)
					+ stringBuilder.toString());
		}

		/**
		 * 轮胎胎压
		 */
		boolean isTire = app.containsUserId("tire");
		if (isTire && ((longStatus >> 4) & 0x01) > 0 && deviceStatus.getTirePressure() != null) {

			String tirePressure = deviceStatus.getTirePressure();
			if (tirePressure != null) {
				// Each tire takes two characters. An odd trailing character is dropped.
				int ntire = tirePressure.length() / 2; // 轮胎的个数
				if (ntire > 0) {
					ArrayList<String> array = new ArrayList<String>();
					for (int i = 0; i < ntire; i++) {
						array.add(tirePressure.substring(i * 2, (i * 2) + 2));
					}

					if (array.size() > 0) {
						ArrayList<String> tireString = new ArrayList<String>();

						// Offsets and counts index the two-character list: two front tires on each
						// side, then three per side for each of four rear groups. That is 28
						// entries in all, as from a 56-character string.
						addTirePressures(array, 0, 2,
                                _this.getString(R.string.status_expand_tire_pressure_front_left), tireString);
						addTirePressures(array, 2, 2,
                                _this.getString(R.string.status_expand_tire_pressure_front_right), tireString);
						addTirePressures(array, 4, 3,
                                _this.getString(R.string.status_expand_tire_pressure_middle_left), tireString);
						addTirePressures(array, 7, 3,
                                _this.getString(R.string.status_expand_tire_pressure_middle_right), tireString);
						addTirePressures(array, 10, 3,
                                _this.getString(R.string.status_expand_tire_pressure_rear_left), tireString);
						addTirePressures(array, 13, 3,
                                _this.getString(R.string.status_expand_tire_pressure_rear_right), tireString);
						addTirePressures(array, 16, 3,
                                _this.getString(R.string.status_expand_tire_pressure_rear2_left), tireString);
						addTirePressures(array, 19, 3,
                                _this.getString(R.string.status_expand_tire_pressure_rear2_right), tireString);
						addTirePressures(array, 22, 3,
                                _this.getString(R.string.status_expand_tire_pressure_rear3_left), tireString);
						addTirePressures(array, 25, 3,
                                _this.getString(R.string.status_expand_tire_pressure_rear3_right), tireString);

						if (tireString.size() > 0) {
							text.add(_this.getString(R.string.status_expand_tire_pressure)
									+ TextUtil.join(",", tireString));
						}
					}
				}
			}
		}
		boolean isSpeedLimit = app.containsUserId("limit_speed");
		if (isSpeedLimit && ((longStatus >> 11) & 0x01) > 0) {
			// frontDistance supplies the high byte and frontSpeed the low byte. Example: 0x01 and
			// 0x2C give 300.
			Integer speed = deviceStatus.getFrontDistance() << 8
					| deviceStatus.getFrontSpeed();
			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append(_this.getString(R.string.vehicle_current_speed_limit_value));
			String speedStr;
			if (speed == null) {
				speedStr = "";
			} else if (app.speedUnit == 0) {
				speedStr = String.valueOf(speed).concat("km/h");
			} else {
				// 换算为英里
				speedStr = String.format(Locale.ENGLISH, "%.2f", speed.doubleValue() / 1.609344) + "mp/h";
			}
			sBuilder.append(speedStr);
			text.add(sBuilder.toString());
		}

		/// bit12  当前道路限速状态
		if (((longStatus >> 12) & 0x01) > 0) {
			StringBuilder sBuilder1 = new StringBuilder();

			// 路段选项
			//0x01:高速路段   0x02:城市高速路段   0x03:国道  0x04:省道
			// 0x05:县道   0x06:乡道    0x07:其他道路    0x08:九类道路
			//  0x09:轮渡     0x0A:人行道路
			Integer block = deviceStatus.getClosedEyesTime();
			String blockStr = _this.getString(R.string.alarm_road_level_lab);
			switch (block){
				case 0x01:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_highway));
					blockStr = sBuilder1.toString();
					break;
				case 0x02:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_city_highway));
					blockStr = sBuilder1.toString();
					break;
				case 0x03:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_state));
					blockStr = sBuilder1.toString();
					break;
				case 0x04:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_provincial));
					blockStr = sBuilder1.toString();
					break;
				case 0x05:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_county));
					blockStr = sBuilder1.toString();
					break;
				case 0x06:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_township));
					blockStr = sBuilder1.toString();
					break;
				case 0x07:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_other));
					blockStr = sBuilder1.toString();
					break;
				case 0x08:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_nine));
					blockStr = sBuilder1.toString();
					break;
				case 0x09:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_ferry));
					blockStr = sBuilder1.toString();
					break;
				case 0x0A:
					sBuilder1.append(blockStr); sBuilder1.append(_this.getString(R.string.alarm_road_pedestrian));
					blockStr = sBuilder1.toString();
					break;
			}

			StringBuilder sBuilder2 = new StringBuilder();
			sBuilder2.append(blockStr);
			sBuilder2.append(","+_this.getString(R.string.current_road_speed_limit)+":");
			sBuilder2.append(deviceStatus.getContinuousBlik());
			sBuilder2.append(_this.getString(R.string.gps_licheng_unit_km_h));
			text.add(sBuilder2.toString());
		}

		appendStatus2Alarms(_this, text, alarms, deviceStatus, vehicleInfo);
		collectAlarms(_this, text, alarms, deviceStatus);
		collectAlarmStrings(_this, text, alarms, deviceStatus);
		if (((bStatus3 >> 30) & 0x01) > 0) {
			String mess = _this.getString(R.string.status1AtNightEx);
			addByOnlineState((GViewerApp) _this, 151, text, alarms, mess);
		}

		if (((bStatus3 >> 31) & 0x01) > 0) {
			String mess = _this.getString(R.string.status3AlarmMountainBan);
			addByOnlineState((GViewerApp) _this, 221, text, alarms, mess);
		}

		addBreathingStatus(_this, text, alarms, deviceStatus, vehicleInfo);
		collectStatusAlarms(_this, text, alarms, deviceStatus, vehicleInfo);
		// Bits 8, 9 and 10 of the extra flag give card not inserted, identification error and
		// unreset travel, each under its own code.
		Integer status2 = deviceStatus.getExtraFlag();

		if (((status2 >> 10) & 0x1) > 0) {
			String str = _this.getString(R.string.unreset_travel_alarm);
			addByOnlineState((GViewerApp) _this, 413, text, alarms, str);
		}

		if (((status2 >> 9) & 0x1) > 0) {
			//驾驶员身份识别异常
			String str = _this.getString(R.string.driver_identification_error);
			addByOnlineState((GViewerApp) _this, 412, text, alarms, str);
		}

		if (((status2 >> 8) & 0x1) > 0) {
			String str = _this.getString(R.string.driver_card_not_inserted);
			addByOnlineState((GViewerApp) _this, 411, text, alarms, str);
		}

		if (vehicleInfo.getDevType() != 2) {
			// 磁盘报警
			addDiskAlarms(_this, text, alarms, deviceStatus);

			Integer satellite = deviceStatus.getSatellite();
			if (satellite != null && satellite != 0) {
				text.add(_this.getString(R.string.status_expand_satellite) + satellite);
			}

			addIoStatusNames(_this, text, alarms, deviceStatus, vehicleInfo);

			boolean isVideoDevType = vehicleInfo.isVideoDev();

			if (isVideoDevType && deviceStatus.getDevType() == 7) {
				int bit3 = deviceStatus.getStatus3();
				// The channel count is capped at 8, and a null count reads as 0. Example: 12
				// channels give 8.
				int chlCount = vehicleInfo.getChnCount() == null ? 0
						: vehicleInfo.getChnCount() > 8 ? 8 : vehicleInfo.getChnCount();
				addVideoLossStatus(_this, bit3, text, chlCount);

				addChannelRecordStatus(_this, text, alarms, deviceStatus, vehicleInfo);
			}
		}

		if (vehicleInfo.getStatusVel() > 0) {// 1/2/3：维修/停用/欠费
			if (vehicleInfo.getStatusVel() == 1) {
				alarms.add(_this.getString(R.string.vehiDetail_maintain_tv));
			} else if (vehicleInfo.getStatusVel() == 2) {
				alarms.add(_this.getString(R.string.vehiDetail_disable_tv));
			} else if (vehicleInfo.getStatusVel() == 3) {
				alarms.add(_this.getString(R.string.vehiDetail_rrears_tv));
			}
		}
		// 车辆是否到期 true:已过期 false:未过期
		if (vehicleInfo.getDevAdt()) {
			alarms.add(_this.getString(R.string.vehiDetail_service_expired_tv));
		}

		if (vehicleInfo.isDeviceStop()) {
			alarms.add(_this.getString(R.string.dev_disabled_ex));
		}

		addTaxiStatusTexts(_this, text, deviceStatus);

		collectDeviceStatusAlarms(_this, text, alarms, deviceStatus);

		int statusEx = deviceStatus.getExtraFlag();

		boolean iseffect = hasWeightSensorOn(ExtraFlags.decode(statusEx), vehicleInfo);
		if (iseffect) {
			appendMuckTruckStatus(_this, text, alarms, deviceStatus);
		}

		// The sensor summary is added only when the caller passes hasLocation as false.
		if (!hasLocation && app.containsUserId("sensor")) {
			String temp = buildSensorSummary(_this, deviceStatus, vehicleInfo);
			if (!temp.isEmpty()) {
				text.add(temp);
			}
		}

		addSensorStatus(_this, text, deviceStatus);
		if (vehicleInfo.getDevType() != 2) {
			addNetworkStatus(_this, deviceStatus.getStatus1(), text, alarms);
		}
		addElectronicLockStatus(_this, deviceStatus, text, vehicleInfo);

		if (alarms.size() > 0) {
			items[0] = StringUtils.join(alarms, ",");
		} else {
			items[0] = "";
		}
		if (text.size() > 0) {
			items[1] = StringUtils.join(text, ",");
		} else {
			items[1] = "";
		}
		if (isAccOn) {
			//ACC开启
			items[2] = "1";
		} else {
			items[2] = "";
		}

		items[3] = "";
		items[5] = "";
		// Slot 5 also needs slot 3. isParked is set only in the online stopped branch with ACC
		// off.
		if (isStopped) {
			items[3] = "1";
			if (!isAccOn && isParked) {
				items[5] = "1";
			}
		}
		return items;
	}
}
