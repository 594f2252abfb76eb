package app.alarm;

import android.app.Application;
import java.util.ArrayList;

import app.res.StringResourceIds;
import app.text.StringBuilderUtil;
import app.util.LogUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DiskInfoBean;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

// Turns device status bits into alarm names and sorts them into alarm and normal lists.
public abstract class AlarmDecoder {

    /**
     * Appends one name per set status bit to list or list1, working through the bits in order.
     * Most alarms go through addByOnlineState with their alarm code; a few always go to list1.
     * status2 and the status1 read further down must be non-null. When status2 bit 15 is set,
     * vehicleInfo.getDevType() must be non-null too.
     */
    public static void addStatusAlarms(
            Application app,
            ArrayList list,
            ArrayList list1,
            DeviceStatusInfo deviceStatusInfo,
            VehicleInfo vehicleInfo
    ) {
        Integer status1 = deviceStatusInfo.getStatus1();
        Integer status2 = deviceStatusInfo.getStatus2();
        Integer status3 = deviceStatusInfo.getStatus3();
        Integer status4 = deviceStatusInfo.getStatus4();
        // Status1 bits 26 and 27 are reported as alarms here only in extended mode. In that mode
        // addIoStatusNames skips the same two bits, so they are never also shown as IO inputs.
        if (usesExtendedAlarmBits(status2) && status1 != null) {
            // In Java, shift binds tighter than &, so this reads as (status1 >> 26) & 1. Every bit
            // test below has the same shape.
            if ((status1.intValue() >> 26 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 431, list, list1,
                        app.getString(StringResourceIds.alarm_push_alarm_type_431));
            }
            if ((status1.intValue() >> 27 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 432, list, list1,
                        app.getString(StringResourceIds.alarm_push_alarm_type_432));
            }
        }
        if (deviceStatusInfo.getStatus2() != null && (deviceStatusInfo.getStatus2().intValue() >> 6 & 1) == 1) {
            addByOnlineState((GViewerApp) app, 246, list, list1,
                    app.getString(StringResourceIds.status2EmergencyAccelerate));
        }
        if (deviceStatusInfo.getStatus2() != null && (deviceStatusInfo.getStatus2().intValue() >> 7 & 1) == 1) {
            addByOnlineState((GViewerApp) app, 247, list, list1,
                    app.getString(StringResourceIds.status2EmergencySlowDown));
        }
        // From here on status2 is unboxed directly. A null value throws NullPointerException even
        // though the two tests above check for null.
        int status2Val = status2;
        if ((status2Val >> 15 & 1) > 0) {
            // Alarm code 205 is reported either way; only the label differs. The
            // alarm_push_alarm_type_205 text is used only when devType is not 2 and protocol is 6.
            if (vehicleInfo.getDevType().intValue() != 2) {
                Integer protocol = deviceStatusInfo.getProtocol();
                if (protocol != null && protocol.intValue() == 6) {
                    addByOnlineState((GViewerApp) app, 205, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_205));
                } else {
                    addByOnlineState((GViewerApp) app, 205, list, list1,
                            app.getString(StringResourceIds.status2PlatformBatteryVoltageLow));
                }
            } else {
                addByOnlineState((GViewerApp) app, 205, list, list1,
                        app.getString(StringResourceIds.status2PlatformBatteryVoltageLow));
            }
        }
        if ((status2Val >> 16 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 206, list, list1,
                    app.getString(StringResourceIds.alarm_push_alarm_type_206));
        }
        if ((status2Val >> 25 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 300, list, list1,
                    app.getString(StringResourceIds.status2PlatformFenceOverspeed));
        }
        if ((status2Val >> 26 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 301, list, list1,
                    app.getString(StringResourceIds.status2PlatformFenceLowspeed));
        }
        if ((status2Val >> 27 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 302, list, list1,
                    app.getString(StringResourceIds.status2PlatformGoinFence));
        }
        if ((status2Val >> 28 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 303, list, list1,
                    app.getString(StringResourceIds.status2LineOffset));
        }
        if ((status2Val >> 29 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 304, list, list1,
                    app.getString(StringResourceIds.status2PlatformperiodOverspeed));
        }
        if ((status2Val >> 30 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 305, list, list1,
                    app.getString(StringResourceIds.status2PlatformperiodLowspeed));
        }
        if ((status2Val >> 31 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 306, list, list1,
                    app.getString(StringResourceIds.status2PlatformTiredDrivingEx));
        }
        // In extended mode, status3 bits 16 to 19 become alarms 433 and 712 to 714, and status4
        // bits 0 to 2 become 428 to 430.
        if (usesExtendedAlarmBits(status2)) {
            if (status3 != null) {
                if ((status3.intValue() >> 16 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 433, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_433));
                }
                if ((status3.intValue() >> 17 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 712, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_712));
                }
                if ((status3.intValue() >> 18 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 713, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_713));
                }
                if ((status3.intValue() >> 19 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 714, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_714));
                }
            }
            if (status4 != null) {
                if ((status4.intValue() & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 428, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_428));
                }
                if ((status4.intValue() >> 1 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 429, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_429));
                }
                if ((status4.intValue() >> 2 & 1) > 0) {
                    addByOnlineState((GViewerApp) app, 430, list, list1,
                            app.getString(StringResourceIds.alarm_push_alarm_type_430));
                }
            }
        }
        // Status4 bits 3 to 31 are decoded whether or not extended mode applies.
        if (status4 != null) {
            int status4Val = status4;
            if ((status4Val >> 3 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 2, list, list1,
                        app.getString(StringResourceIds.status4AlarmUrgent));
            }
            if ((status4Val >> 4 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 200, list, list1,
                        app.getString(StringResourceIds.status4FenceOverSpeed));
            }
            if ((status4Val >> 5 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 49, list, list1,
                        app.getString(StringResourceIds.status4TiredDriving));
            }
            if ((status4Val >> 6 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 201, list, list1,
                        app.getString(StringResourceIds.status4AlarmEarlyWarning));
            }
            if ((status4Val >> 7 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 202, list, list1,
                        app.getString(StringResourceIds.status4GNSSModuleFailure));
            }
            if ((status4Val >> 8 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 203, list, list1,
                        app.getString(StringResourceIds.status4GNSSAntennaCut));
            }
            if ((status4Val >> 9 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 204, list, list1,
                        app.getString(StringResourceIds.status4GNSSAntennaShortCircuit));
            }
            if ((status4Val >> 10 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 207, list, list1,
                        app.getString(StringResourceIds.status4TerminalLCDFailure));
            }
            if ((status4Val >> 11 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 208, list, list1,
                        app.getString(StringResourceIds.status4TTSFailure));
            }
            if ((status4Val >> 12 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 209, list, list1,
                        app.getString(StringResourceIds.status4CameraFailure));
            }
            if ((status4Val >> 13 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 210, list, list1,
                        app.getString(StringResourceIds.status4TheDayDrivingOvertime));
            }
            if ((status4Val >> 14 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 14, list, list1,
                        app.getString(StringResourceIds.status4OvertimeParking));
            }
            if ((status4Val >> 15 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 211, list, list1,
                        app.getString(StringResourceIds.status4GoinFence));
            }
            if ((status4Val >> 16 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 212, list, list1,
                        app.getString(StringResourceIds.status4GoinLoad));
            }
            if ((status4Val >> 17 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 213, list, list1,
                        app.getString(StringResourceIds.status4TheLoadInsufficientOrLong));
            }
            if ((status4Val >> 18 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 214, list, list1,
                        app.getString(StringResourceIds.status4AlarmRouteDeviation));
            }
            // This bit bypasses addByOnlineState and always lands in list1, whatever the online
            // state.
            if ((status4Val >> 19 & 1) > 0) {
                list1.add(app.getString(StringResourceIds.status4VehicleVSSFailure));
            }
            if ((status4Val >> 20 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 216, list, list1,
                        app.getString(StringResourceIds.status4VehicleAbnormalOil));
            }
            if ((status4Val >> 21 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 217, list, list1,
                        app.getString(StringResourceIds.status4VehicleStolen));
            }
            if ((status4Val >> 22 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 8, list, list1,
                        app.getString(StringResourceIds.status4IllegalIgnitionOfVehicles));
            }
            if ((status4Val >> 23 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 218, list, list1,
                        app.getString(StringResourceIds.status4IllegalDisplacementOfVehicles));
            }
            if ((status4Val >> 24 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 219, list, list1,
                        app.getString(StringResourceIds.status4CollisionRolloverAlarm));
            }
            if ((status4Val >> 25 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 307, list, list1,
                        app.getString(StringResourceIds.status4PlatformOvertimeParking));
            }
            if ((status4Val >> 26 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 308, list, list1,
                        app.getString(StringResourceIds.status4KeyPointNotReachedAlarm));
            }
            if ((status4Val >> 27 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 309, list, list1,
                        app.getString(StringResourceIds.status4LineSpeedAlarm));
            }
            if ((status4Val >> 28 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 310, list, list1,
                        app.getString(StringResourceIds.status4LineLowSpeedAlarm));
            }
            if ((status4Val >> 29 & 1) > 0) {
                addByOnlineState((GViewerApp) app, 311, list, list1,
                        app.getString(StringResourceIds.status4RoadSpeedAlarm));
            }
            // Bits 30 and 31 also always go to list1, with no alarm code check.
            if ((status4Val >> 30 & 1) > 0) {
                list1.add(app.getString(StringResourceIds.status4PlatformOutFenceAlarm));
            }
            if ((status4Val >> 31 & 1) > 0) {
                list1.add(app.getString(StringResourceIds.status4PlatformKeyPointsDoNotLeaveAlarm));
            }
        }
        // Status1 is unboxed without a null check, so a null value throws here even though the
        // extended block above tolerates it.
        Integer currentStatus1 = deviceStatusInfo.getStatus1();
        if ((currentStatus1.intValue() >> 2 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 326, list, list1,
                    app.getString(StringResourceIds.alarm_push_alarm_type_326));
        }
        if ((currentStatus1.intValue() >> 3 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 327, list, list1,
                    app.getString(StringResourceIds.alarm_push_alarm_type_327));
        }
        if ((currentStatus1.intValue() >> 4 & 1) > 0) {
            addByOnlineState((GViewerApp) app, 1109, list, list1,
                    app.getString(StringResourceIds.alarm_name_1109));
        }
    }

    /**
     * Returns rate / 100 per distance unit times the distance, or 0.0 when mileage is null, zero
     * or negative. Rate must be non-null whenever mileage is positive.
     */
    public static double calculateByMileage(
            GViewerApp gvp,
            Double mileage,
            Integer rate
    ) {
        // Worked example: mileage 16093.44 gives 16.09344 in metric and 10.0 otherwise, because
        // the *1000 and /1000 cancel down to mileage / 1.609344 / 1000.
        if (mileage != null && mileage > 0.0) {
            // Mileage is converted to miles when the app is not set to metric units.
            double distance = (gvp.distanceUnit != 0
                    ? mileage.doubleValue() / 1000.0 / 1.609344 * 1000.0
                    : mileage.doubleValue()) / 1000.0;
            // Worked example: with rate 250 and distance 10.0, the result is 2.5 * 10.0 = 25.0.
            return rate.doubleValue() / 100.0 * distance;
        }
        return 0.0;
    }

    /**
     * Reads output bits 21 to 25 of ioOutStatus, one per IO output, and names them from the
     * comma-separated IO out name list. getIoOutName() must be non-null.
     */
    public static void addIoOutAlarms(
            Application app,
            ArrayList list,
            ArrayList list1,
            VehicleInfo vehicleInfo,
            Integer ioOutStatus
    ) {
        String[] sio_out_name = new String[0];
        // Splitting an empty string yields one empty element, so this check is what keeps the
        // array empty when no names are set.
        if (vehicleInfo.getIoOutName().length() > 0) {
            sio_out_name = vehicleInfo.getIoOutName().split(",");
        }
        boolean anyOpen = false;
        String alarmText = "";
        String closedNames = "";
        String openedNames = "";
        for (int i = 0; i < 5; i++) {
            if (((ioOutStatus.intValue() >> (i + 21)) & 1) > 0) {
                if (i < sio_out_name.length) {
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append(sio_out_name[i]);
                    nameBuilder.append(" ");
                    openedNames = StringBuilderUtil.concat(openedNames, LogUtil.appendString(
                            app,
                            StringResourceIds.open,
                            nameBuilder
                    ));
                }
                // This flag is set even for outputs beyond the name list. In that case the alarm
                // text below is the bare label with no parentheses.
                anyOpen = true;
            } else if (i < sio_out_name.length) {
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(sio_out_name[i]);
                nameBuilder.append(" ");
                closedNames = StringBuilderUtil.concat(closedNames, LogUtil.appendString(
                        app,
                        StringResourceIds.report_close,
                        nameBuilder
                ));
            }
        }
        // Closed output names always go to list, with no online check.
        if (!closedNames.isEmpty()) {
            list.add(closedNames);
        }
        if (!openedNames.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append(app.getString(StringResourceIds.alarm_name_1018));
            sb.append("(");
            sb.append(openedNames);
            sb.append(")");
            alarmText = sb.toString();
        } else if (anyOpen) {
            alarmText = app.getString(StringResourceIds.alarm_name_1018);
        }
        // When no output bit is set, alarmText stays empty. One of the two lists still receives
        // it.
        if (isOnline((GViewerApp) app, 1018)) {
            list.add(alarmText);
        } else {
            list1.add(alarmText);
        }
    }

    /**
     * The doors are decoded only when bit 24 of statusStr is set. Each door then tests one bit of
     * statusHex.
     */
    public static void addDoorStatuses(
            Application app,
            Integer statusStr,
            Integer statusHex,
            ArrayList list
    ) {
        int statusValue = statusStr.intValue();
        int doorFlag = (statusValue >> 24) & 1;
        if (doorFlag > 0) {
            int doorBits = statusHex.intValue();
            // Because doorFlag is 1 here, this masks the lowest bit of the shifted value. It tests
            // statusHex bit 21, and the following lines test bits 22 to 25.
            if ((doorFlag & (doorBits >> 21)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_front));
            }
            if ((doorFlag & (doorBits >> 22)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_middle));
            }
            if ((doorFlag & (doorBits >> 23)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_back));
            }
            if ((doorFlag & (doorBits >> 24)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_driver));
            }
            if ((doorFlag & (doorBits >> 25)) > 0) {
                list.add(app.getString(StringResourceIds.open_door_customize));
            }
        }
    }

    /**
     * Adds the name of each channel whose bit is set in channelMask. A null mask or a null channel
     * count adds nothing.
     */
    public static void addChannelNames(
            VehicleInfo vehicleInfo,
            Integer channelMask,
            ArrayList out
    ) {
        if (channelMask == null) {
            return;
        }
        if (vehicleInfo.getChnCount() == null) {
            return;
        }
        int maxChannels = vehicleInfo.getChnCount();
        // Java uses only the low five bits of an int shift count. With more than 32 channels,
        // channel 32 would test bit 0 again.
        for (int i = 0; i < maxChannels; i++) {
            if (((channelMask.intValue() >> i) & 1) > 0) {
                out.add(vehicleInfo.getChannelName(i));
            }
        }
    }

    /**
     * Bits 8 and 10 (the day and month reminders) go to list. Bits 9 and 11 (the day and month
     * overruns) go to list1.
     */
    public static void addFlowAlarms(
            Application app,
            int flow,
            ArrayList list,
            ArrayList list1
    ) {
        if ((flow >> 8 & 1) > 0) {
            list.add(app.getString(StringResourceIds.alarm_flow_day_remind));
        }
        if ((flow >> 9 & 1) > 0) {
            list1.add(app.getString(StringResourceIds.alarm_flow_day_over));
        }
        if ((flow >> 10 & 1) > 0) {
            list.add(app.getString(StringResourceIds.alarm_flow_month_remind));
        }
        if ((flow >> 11 & 1) > 0) {
            list1.add(app.getString(StringResourceIds.alarm_flow_month_over));
        }
    }

    /**
     * Returns an empty string for null input or when neither bit 5 nor bit 6 is set.
     */
    public static String getTurnStatus(
            Integer statusStr,
            GViewerApp gvp
    ) {
        String turnStr = "";
        if (statusStr != null) {
            // The unsigned shift keeps the value non-negative, so % 2 yields exactly the bit. When
            // both bits are set, only the stop text is returned.
            if ((statusStr >>> 5) % 2 > 0 && (statusStr >>> 6) % 2 > 0) {
                turnStr = gvp.getString(StringResourceIds.turn_stop);
            } else {
                if ((statusStr >>> 5) % 2 > 0) {
                    turnStr = gvp.getString(StringResourceIds.turnPositive);
                }

                if ((statusStr >>> 6) % 2 > 0) {
                    if (!turnStr.isEmpty()) {
                        turnStr = turnStr + ",";
                    }

                    StringBuilder turnBuilder = StringBuilderUtil.newBuilder(turnStr);
                    turnBuilder.append(gvp.getString(StringResourceIds.turnReserve));
                    turnStr = turnBuilder.toString();
                }
            }
        }

        return turnStr;
    }

    /**
     * Maps a heading in degrees to one of eight compass names.
     */
    public static String getDirectionName(
            GViewerApp gvp,
            Integer directionRaw
    ) {
        String directionName = "";
        // A null heading keeps index 0 and is reported as north.
        int directionIndex = 0;

        if (directionRaw != null) {
            // Adding 22 centres each 45-degree sector on its direction. 22 gives 0 (north), 23
            // gives 1 (north-east), and 338 gives 360 / 45 = 8, which & 7 wraps back to 0 (north).
            // Because of the & 7, the index is always between 0 and 7.
            directionIndex = (directionRaw + 22) / 45 & 7;
        }

        switch (directionIndex) {
            case 0:
                directionName = gvp.getString(StringResourceIds.gps_north);
                break;
            case 1:
                directionName = gvp.getString(StringResourceIds.gps_northEast);
                break;
            case 2:
                directionName = gvp.getString(StringResourceIds.gps_east);
                break;
            case 3:
                directionName = gvp.getString(StringResourceIds.gps_southEast);
                break;
            case 4:
                directionName = gvp.getString(StringResourceIds.gps_south);
                break;
            case 5:
                directionName = gvp.getString(StringResourceIds.gps_southWest);
                break;
            case 6:
                directionName = gvp.getString(StringResourceIds.gps_west);
                break;
            case 7:
                directionName = gvp.getString(StringResourceIds.gps_northWest);
                break;
            default:
                directionName = "";
        }

        return directionName;
    }

    /**
     * Adds one status text per disk to on or off. Nothing is added when status1 is null, status1
     * bit 31 is set, or the disk type is null.
     */
    public static void addDiskAlarms(
            Application app,
            ArrayList on,
            ArrayList off,
            DeviceStatusInfo deviceStatusInfo
    ) {
        boolean mainDiskError;

        Integer iStatus1 = deviceStatusInfo.getStatus1();
        if (iStatus1 != null) {
            int status1Val = iStatus1;
            if (((status1Val >> 31) & 1) != 0) {
                return;
            }

            if (deviceStatusInfo.getDiskType() != null) {
                String channelDiskName = getDiskName(app, deviceStatusInfo.getDiskType());

                // Bits 8 and 9 hold the first disk's two-bit status. Bit 28 marks a second disk,
                // whose status is bits 29 and 30.
                int diskStatusPrimary = (status1Val >> 8) & 3;
                if (((status1Val >> 28) & 1) > 0) {
                    int diskStatusSecondary = (iStatus1.intValue() >> 29) & 3;

                    // Disk type 2 with a first-disk status other than 1 counts as an error unless
                    // codes 39 and 40 are both online.
                    if (deviceStatusInfo.getDiskType().intValue() == 2 && diskStatusPrimary != 1) {
                        GViewerApp gvApp = (GViewerApp) app;
                        if (isOnline(gvApp, 39) && isOnline(gvApp, 40)) {
                            mainDiskError = false;
                        } else {
                            mainDiskError = true;
                        }
                    } else {
                        mainDiskError = false;
                    }

                    // When neither disk status is 1, the same online test decides the error flag
                    // again.
                    if (!mainDiskError && diskStatusPrimary != 1 && diskStatusSecondary != 1) {
                        GViewerApp gvApp = (GViewerApp) app;
                        if (isOnline(gvApp, 39) && isOnline(gvApp, 40)) {
                            mainDiskError = false;
                        } else {
                            mainDiskError = true;
                        }
                    }

                    String diskName = app.getString(StringResourceIds.disk1);
                    if (deviceStatusInfo.getDiskType().intValue() == 2) {
                        diskName = app.getString(StringResourceIds.disk);
                    }

                    // Disk type 2 uses fixed names. Other types use the disk-type name followed by
                    // the digit 1 or 2.
                    String report_text = deviceStatusInfo.getDiskType().intValue() == 2 ? diskName : StringBuilderUtil.concat(channelDiskName, "1");

                    DiskInfoBean firstDisk = buildDiskInfo(app, diskStatusPrimary, report_text, mainDiskError);

                    // The first disk goes to off only when it is an alarm and code 39 is offline.
                    // Alarms while code 39 is online go to on. The second disk applies the same
                    // rule with code 40.
                    if (firstDisk.isAlarm && !isOnline((GViewerApp) app, 39)) {
                        off.add(firstDisk.info);
                    } else {
                        on.add(firstDisk.info);
                    }

                    String secondDiskName = app.getString(StringResourceIds.disk2);
                    if (deviceStatusInfo.getDiskType().intValue() == 2) {
                        secondDiskName = app.getString(StringResourceIds.alarm_gps_sd);
                    }

                    String report_text_2 = deviceStatusInfo.getDiskType().intValue() == 2 ? secondDiskName : StringBuilderUtil.concat(channelDiskName, "2");

                    DiskInfoBean secondDisk = buildDiskInfo(app, diskStatusSecondary, report_text_2, mainDiskError);
                    if (secondDisk.isAlarm && !isOnline((GViewerApp) app, 40)) {
                        off.add(secondDisk.info);
                    } else {
                        on.add(secondDisk.info);
                    }
                } else {
                    GViewerApp gvApp = (GViewerApp) app;
                    // A single disk's error flag follows code 39 alone. It is routed only by
                    // isAlarm.
                    boolean diskError = !isOnline(gvApp, 39);
                    DiskInfoBean diskInfo = buildDiskInfo(gvApp, diskStatusPrimary, channelDiskName, diskError);
                    if (diskInfo.isAlarm) {
                        off.add(diskInfo.info);
                    } else {
                        on.add(diskInfo.info);
                    }
                }

                // Only when the low byte of the extra flag is exactly 2 are two more disks
                // reported. Sensor1 and sensor3 hold their statuses, sensor2 and sensor4 their
                // disk types, and a status of 0 skips that disk.
                boolean bExtraFlag100 = (deviceStatusInfo.getExtraFlag() & 255) == 2;
                if (bExtraFlag100) {
                    if (deviceStatusInfo.getSensor1() != 0) {
                        String sensorDiskName3 = StringBuilderUtil.concat(getDiskName(app, deviceStatusInfo.getSensor2()), "3");
                        String sensorStatus3 = buildDiskStatus(app, deviceStatusInfo.getSensor1(), sensorDiskName3);
                        // Disks 3 and 4 are routed by status2 being 2, not by their own alarm
                        // state.
                        if (deviceStatusInfo.getStatus2() == 2) {
                            off.add(sensorStatus3);
                        } else {
                            on.add(sensorStatus3);
                        }
                    }

                    if (deviceStatusInfo.getSensor3() != 0) {
                        String sensorDiskName4 = StringBuilderUtil.concat(getDiskName(app, deviceStatusInfo.getSensor4()), "4");
                        String sensorStatus4 = buildDiskStatus(app, deviceStatusInfo.getSensor3(), sensorDiskName4);
                        if (deviceStatusInfo.getStatus2() == 2) {
                            off.add(sensorStatus4);
                        } else {
                            on.add(sensorStatus4);
                        }
                    }
                }
            }
        }
    }

    /**
     * Types 0 and 1 share the SD name. Any type outside 0 to 3 gives an empty name, so a
     * concatenated name such as disk 1 becomes just "1".
     */
    public static String getDiskName(
            Application _app,
            int _diskType
    ) {
        String _diskName = "";

        switch (_diskType) {
            case 0:
            case 1:
                return _app.getString(StringResourceIds.alarm_gps_sd);

            case 2:
                return _app.getString(StringResourceIds.alarm_gps_disk);

            case 3:
                return _app.getString(StringResourceIds.alarm_gps_ssd);
        }

        return _diskName;
    }

    /**
     * Sorts the names of set input bits into the setting and clear lists. A null IO count adds
     * nothing, and getIoName() must be non-null.
     */
    public static void addIoStatusNames(
            Application _app,
            ArrayList _arrayList_setting,
            ArrayList _arrayList_clear,
            DeviceStatusInfo _deviceStatusInfo,
            VehicleInfo _vehicleInfo
    ) {
        int _io_count;
        String[] sio_name = new String[0];
        if (_vehicleInfo.getIoCount() == null) {
            return;
        }

        else {
            _io_count = _vehicleInfo.getIoCount();
        }

        if (_vehicleInfo.getIoName().length() > 0) {
            sio_name = _vehicleInfo.getIoName().split(",");
        }

        // sio_name[i] is read for every set input bit. The IO name list must therefore hold an
        // entry for the highest set input, or the array access throws.
        for (int i = 0; i < _io_count; i++) {
            if (i < 8) {
                int ix = i + 19;
                // Inputs 0 to 7 read status1 bits 20 to 27 and use online codes 19 to 26. Bits 26
                // and 27 are skipped in extended mode.
                if (((_deviceStatusInfo.getStatus1() >> (i + 20)) & 1) > 0 && (!usesExtendedAlarmBits(_deviceStatusInfo.getStatus2()) || (i + 20 != 26 && i + 20 != 27))) {
                    if (isOnline((GViewerApp) _app, ix)) {
                        _arrayList_setting.add(cleanIoName(sio_name[i]));
                    } else {
                        // For offline inputs, IO type 1 goes to the setting list and type 2 to the
                        // clear list with a cleaned name. Any other type goes to the clear list
                        // with the raw name.
                        int ioType = parseIoType(sio_name[i]);
                        if (ioType == 1) {
                            _arrayList_setting.add(cleanIoName(sio_name[i]));
                        } else if (ioType == 2) {
                            _arrayList_clear.add(cleanIoName(sio_name[i]));
                        } else {
                            _arrayList_clear.add(sio_name[i]);
                        }
                    }
                }
            } else if (i >= 8 && i < 16) {
                int ix2 = i + 33;
                // Inputs 8 to 15 read status3 bits 20 to 27 (shift i + 12) and use online codes 41
                // to 48. The whole range is skipped in extended mode, and inputs from 16 up are
                // never reported.
                if (((_deviceStatusInfo.getStatus3() >> ((i + 20) - 8)) & 1) > 0 && !usesExtendedAlarmBits(_deviceStatusInfo.getStatus2())) {
                    if (isOnline((GViewerApp) _app, ix2)) {
                        _arrayList_setting.add(cleanIoName(sio_name[i]));
                    } else {
                        int ioType2 = parseIoType(sio_name[i]);
                        if (ioType2 == 1) {
                            _arrayList_setting.add(cleanIoName(sio_name[i]));
                        } else if (ioType2 == 2) {
                            _arrayList_clear.add(cleanIoName(sio_name[i]));
                        } else {
                            _arrayList_clear.add(sio_name[i]);
                        }
                    }
                }
            }
        }
    }

    public static final int[][] bitTableH;

    public static final int[][] bitTableI;

    public static final int[][] bitTableJ;

    public static final int[][] bitTableK;

    public static final int[][] bitTableL;

    public static final int[][] bitTableM;

    public static final int[][] bitTableN;

    public static final int[][] bitTableP;

    public static final int[][] bitTableQ;

    public static final int[][] bitTableR;

    public static final int[][] bitTableS;
}
