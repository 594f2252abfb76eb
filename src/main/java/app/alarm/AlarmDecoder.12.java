package app.alarm;

import android.app.Application;
import java.util.ArrayList;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

import org.apache.commons.lang.StringUtils;

import app.res.StringResourceIds;
import app.text.StringBuilderUtil;

public abstract class AlarmDecoder {

	public static final int[][] alarmCodeTable;
	public static final int[][] statusCodeTable;
	public static final int[][] sensorCodeTable;

	/**
	 * Each of status2 bits 0-5 adds one entry under its own code (4, 5, 335, 244, 248, 245), and
	 * higher bits are ignored. The app must be a GViewerApp or the cast throws.
	 */
	public static void appendStatus2Alarms(Application app,
			ArrayList<String> status, ArrayList<String> alarms,
			DeviceStatusInfo statusInfo, VehicleInfo vehicle) {

		int status2 = statusInfo.getStatus2();

		int typeCode = statusInfo.getExtraFlag();

		if ((status2 >> 0 & 1) > 0) {

			String statusStr = "";

			// Only type 1 and type 3 devices get the lost-channel list from sensor1. Other devices
			// get the plain text.
			if (isType1(typeCode) || isType3(typeCode)) {
				// 视频丢失
				ArrayList<String> ch = new ArrayList<String>();

				addChannelNames(vehicle, statusInfo.getSensor1(), ch);

				statusStr = app.getString(StringResourceIds.status2VidioLost)
						+ StringUtils.join(ch, ",");

			} else {
				statusStr = app.getString(StringResourceIds.status2VidioLost);
			}

			addByOnlineState((GViewerApp) app, 4, status, alarms, statusStr);
		}
		if ((status2 >> 1 & 1) > 0) {
			// 视频遮挡
			String statusStr = "";

			if (isType1(typeCode) || isType3(typeCode)) {
				ArrayList<String> ch = new ArrayList<String>();

				addChannelNames(vehicle, statusInfo.getSensor2(), ch);
				statusStr = app.getString(StringResourceIds.status2VidioShelter)
						+ StringUtils.join(ch, ",");

			} else {
				statusStr = app.getString(StringResourceIds.status2VidioShelter);
			}

			addByOnlineState((GViewerApp) app, 5, status, alarms, statusStr);
		}
		if ((status2 >> 2 & 1) > 0) {
			// 报警 335
			String statusStr = "";
			// 存储故障
			if (isType1(typeCode) || isType3(typeCode)) {
				// bits 0-11: main storage, bits 12-15: disaster storage
				ArrayList<String> ch1 = new ArrayList<String>();
				ArrayList<String> ch2 = new ArrayList<String>();

				if (statusInfo.getSensor3() != null) {
					int sensor = statusInfo.getSensor3();
					// Bits 0-11 map to main storage channels 1-12, and bits 12-15 restart at 1 for
					// disaster storage. For example, 0x1001 lists main channel "1" and disaster
					// channel "1".
					for (int j = 0; j < 16; j++) {
						if (j < 12) {
							if ((sensor >> j & 1) > 0) {
								ch1.add(String.valueOf(j + 1));
							}
						} else {
							if ((sensor >> j & 1) > 0) {
								ch2.add(String.valueOf(j + 1 - 12));
							}
						}
					}
				}

				statusStr = app.getString(StringResourceIds.status2StorageFault);
				String mainStorageFaultStr = app.getString(StringResourceIds.playback_store_main) + StringUtils.join(ch1, ",");
				String disasterStorageFaultStr = app.getString(StringResourceIds.playback_store_disaster) + StringUtils.join(ch2, ",");
				if (!mainStorageFaultStr.isEmpty()) {
					statusStr = StringBuilderUtil.concat(statusStr, mainStorageFaultStr);
				}

				if (!disasterStorageFaultStr.isEmpty()) {
					statusStr = StringBuilderUtil.concat(statusStr, disasterStorageFaultStr);
				}

			} else {
				statusStr = app.getString(StringResourceIds.status2StorageFault);
			}
			addByOnlineState((GViewerApp) app, 335, status, alarms, statusStr);
		}

		if ((status2 >> 3 & 1) > 0) {
			// 其它故障
			addByOnlineState((GViewerApp) app, 244, status, alarms,
					app.getString(StringResourceIds.status2OtherDevFault));
		}

		if ((status2 >> 4 & 1) > 0) {
			// 异常驾驶行为

			String statusPrefix = "";

			if (isType1(typeCode)) {

				ArrayList<String> statusList = new ArrayList<String>();

				GViewerApp gApp = (GViewerApp) app;

				Integer sensor8 = statusInfo.getSensor4();
				Integer sensor9 = statusInfo.getSensor5();

				if (sensor8 != null) {
					if ((sensor8 & 1) > 0) {
						statusList.add(gApp.getString(StringResourceIds.fatigue_driving)
								+ (sensor9 == null ? 0 : sensor9));
					}
					if ((sensor8 >> 1 & 1) > 0) {
						statusList.add(gApp.getString(StringResourceIds.on_the_telephone));
					}
					if ((sensor8 >> 2 & 1) > 0) {
						statusList.add(gApp.getString(StringResourceIds.smoking));
					}
				}
				statusPrefix = StringUtils.join(statusList, ",");
			}

			String alamsStr = StringBuilderUtil.builderOf(statusPrefix)
					.append(app.getString(StringResourceIds.status2AbnormalDrivingBehavior))
					.append(statusPrefix).toString();

			addByOnlineState((GViewerApp) app, 248, status, alarms, alamsStr);
		}

		if ((status2 >> 5 & 1) > 0) {
			// 报警录像存储
			addByOnlineState((GViewerApp) app, 245, status, alarms,
					app.getString(StringResourceIds.status2AlarmRecordStorage));
		}
	}

	/**
	 * 状态字爬车，状态字泥头车
	 */
	public static void appendMuckTruckStatus(Application app,
			ArrayList<String> status, ArrayList<String> alarms,
			DeviceStatusInfo statusInfo) {

		// high 16 bits from tempSensor4, low 16 bits from tempSensor3
		Integer muck = null;
		if (statusInfo.getTempSensor4() != null) {
			// tempSensor4 supplies the high 16 bits and tempSensor3 the low 16. For example,
			// 0x0060 and 0x30D4 combine to 0x006030D4.
			muck = (statusInfo.getTempSensor4() & 65535) << 16;
		}

		if (statusInfo.getTempSensor3() != null) {
			muck = muck + (statusInfo.getTempSensor3() & 65535);
		}

		if (muck != null) {
			// Bits 22-28 hold a 7-bit load value from 0 to 127. For example, 0x00C0xxxx gives 3,
			// shown as "3%". A zero value adds no entry.
			int loadPercent = (muck >> 22) & 0x007F;

			if (loadPercent > 0) {
				status.add(app.getString(StringResourceIds.muck_load_percent) + loadPercent
						+ "%");
			}
			if ((muck >> 21 & 1) > 0) {
				status.add(app.getString(StringResourceIds.muck_lift));
			} else {
				status.add(app.getString(StringResourceIds.lay_flat));
			}

			if ((muck >> 20 & 1) > 0) {
				status.add(app.getString(StringResourceIds.muck_open));
			} else {
				status.add(app.getString(StringResourceIds.muck_cover));
			}

			if ((muck >> 19 & 1) > 0) {
				// 超载
				addByOnlineState((GViewerApp) app, 332, status, alarms,
						app.getString(StringResourceIds.muck_truck_overload));
			}
			if ((muck >> 18 & 1) > 0) {
				// 未覆盖报警
				addByOnlineState((GViewerApp) app, 333, status, alarms,
						app.getString(StringResourceIds.muck_truck_cover));
			}

			// Bit 29 raises alarm 348. This is separate from bit 21, which only selects the lift
			// or flat status text.
			if ((muck >> 29 & 1) > 0) {
				// 爬车
				addByOnlineState((GViewerApp) app, 348, status, alarms,
						app.getString(StringResourceIds.muck_truck_lift_alarm));
			}

			// The low 18 bits are divided by 1000 and shown with the ton unit. For example, 0x30D4
			// (12500) displays as 12.5, and the 18-bit maximum of 262143 displays as 262.143.
			float weight = (float) ((muck & 0x03FFFF) / 1000.0);

			status.add(app.getString(StringResourceIds.muck_weight_ex) + String.valueOf(weight)
					+ app.getString(StringResourceIds.muck_ton_unit));

		}
	}

}
