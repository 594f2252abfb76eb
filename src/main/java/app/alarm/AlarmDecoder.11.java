package app.alarm;

import android.app.Application;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import app.res.StringResourceIds;
import util.StringUtils2;

/**
 * Holds only static helpers that turn device I/O names, distances and status payloads into display
 * text.
 */
public abstract class AlarmDecoder {

    public final static int[][] alarmCodes;
    public final static int[][] alarmCodes2;

    /**
     * Returns 1 for an N or n prefix and 2 for an A or a prefix, in a value like "N;name". It
     * returns 0 when no prefix matches, or when value is null, because the exception from split is
     * swallowed.
     */
    public static int parseIoType(String value) {
        int i = 0;
        try {
            String[] parts = value.split(";");
            if (parts.length == 2 &&
                    (parts[0].equals("N") ||
                    parts[0].equals("A")) ||
                    parts[0].equals("n") ||
                    parts[0].equals("a"))
                i = parts[0].equals("N") || parts[0].equals("n") ? 1 : 2;
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Returns the name after an "N;" or "A;" style prefix. The value is returned as given when no
     * prefix matches, and null stays null because the exception is swallowed.
     */
    public static String cleanIoName(String value) {
        try {
            String[] parts = value.split(";");
            if (parts.length == 2 &&
                    (parts[0].equals("N") ||
                    parts[0].equals("A")) ||
                    parts[0].equals("n") ||
                    parts[0].equals("a"))
                value = parts[1];
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * distance is in hundredths of a kilometre, and null gives "". The result is truncated, not
     * rounded. For example, 12345 gives "123.45" in km. In miles, 123.45 / 1.609344 = 76.708…,
     * which becomes 7670 and shows as "76.70".
     */
    public static String formatDistance(GViewerApp app, Integer distance) {
        if (distance != null) {
            if (app.distanceUnit != 0) {
                Double j = (double) distance / (double) 100;
                Double k = j / 1.609344;
                distance = (int) (k * 100);
            }
            // Locale.US with grouping turned off keeps a plain number like "12345" whatever the
            // device locale. This matches the "." that is joined in by hand.
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            return nf.format(distance / 100) + "." + GViewerApp.padNumber(distance % 100, 2) + getDistanceUnit(app);
        }
        return "";
    }

    /**
     * This works like formatDistance but for tenths of a kilometre. For example, 1234 gives
     * "123.4" km. In miles, 123.4 / 1.609344 = 76.677…, which becomes 766 and shows as "76.6".
     */
    public static String formatDistanceTenths(GViewerApp app, Integer distance) {
        if (distance != null) {
            if (app.distanceUnit != 0) {
                Double j = (double) distance / (double) 10;
                Double k = j / 1.609344;
                distance = (int) (k * 10);
            }
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            nf.setGroupingUsed(false);
            return nf.format(distance / 10) + "." + GViewerApp.padNumber(distance % 10, 1) + getDistanceUnit(app);
        }
        return "";
    }

    /**
     * A value of 0 selects kilometres and any other value selects miles, the same test the two
     * formatters use to decide whether to convert.
     */
    public static String getDistanceUnit(GViewerApp app) {
        if (app.distanceUnit == 0)
            return app.getString(StringResourceIds.gps_licheng_unit_km);
        return app.getString(StringResourceIds.gps_licheng_unit_mile);
    }

    /**
     * Decodes the tire-pressure hex string of a device whose long status has bit 17 set. The
     * results are added to the caller's statusList and alarmList, which are never cleared here.
     * app must be a GViewerApp, because every alarm branch casts it. A pair that is not valid hex
     * throws NumberFormatException out of this method, and any entries already added stay in the
     * lists.
     */
    public static void collectDeviceStatusAlarms(Application app, ArrayList statusList, ArrayList alarmList, DeviceStatusInfo statusInfo) {
        if ((statusInfo.getLongStatus().intValue() >> 17 & 0x1) > 0) {
            String tirePressure = statusInfo.getTirePressure();
            if (tirePressure != null) {
                // Each byte is two hex characters, and an odd trailing character is dropped, so
                // "0102A" gives two bytes. An empty string gives zero bytes and nothing is
                // reported.
                int i = tirePressure.length() / 2;
                String tarpaulin;
                if (i > 0) {
                    ArrayList dataList = new ArrayList();
                    for (int j = 0; j < i; j++) {
                        int dataLength = j * 2;
                        dataList.add(tirePressure.substring(dataLength, dataLength + 2));
                    }
                    i = dataList.size();
                    // Padding to 30 bytes lets every fixed index up to 29 be read without a bounds
                    // check. Bytes the device did not send count as "00", which matches no state
                    // below and sets no flag.
                    if (i < 30)
                        for (int j = i; j < 30; j++)
                            dataList.add("00");
                    if (dataList.size() > 0) {
                        // Byte 0 is the tarpaulin state. Only 1, 2, 4 and 5 have texts; any other
                        // value adds no status line.
                        i = Integer.parseInt((String) dataList.get(0), 16);
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 4) {
                                    if (i != 5) {
                                        tarpaulin = "";
                                    } else {
                                        tarpaulin = app.getString(StringResourceIds.tarp_status_unall_close);
                                    }
                                } else {
                                    tarpaulin = app.getString(StringResourceIds.tarp_status_unall_open);
                                }
                            } else {
                                tarpaulin = app.getString(StringResourceIds.tarp_status_open);
                            }
                        } else {
                            tarpaulin = app.getString(StringResourceIds.tarp_status_close);
                        }
                        if (!tarpaulin.isEmpty())
                            statusList.add(tarpaulin);
                        // Byte 1 is the lift state: 1 is lay flat and 2 is lifted. Other values
                        // add nothing.
                        i = Integer.parseInt((String) dataList.get(1), 16);
                        if (i != 1) {
                            if (i != 2)
                                tarpaulin = "";
                            else {
                                tarpaulin = app.getString(StringResourceIds.muck_lift);
                            }
                        } else {
                            tarpaulin = app.getString(StringResourceIds.lay_flat);
                        }
                        if (!tarpaulin.isEmpty())
                            statusList.add(tarpaulin);
                        // alarm flags: hex of bytes 5..2
                        StringBuilder builder = new StringBuilder("0x");
                        // Four bytes make up to eight hex digits, which can exceed
                        // Integer.MAX_VALUE, so the value is parsed as a long and then cast to
                        // int. The cast keeps the low 32 bits, so "FFFFFFFF" becomes -1 and bit 31
                        // still tests as set. The leading "0x" is stripped first because
                        // Long.parseLong with radix 16 does not accept that prefix.
                        i = (int) Long.parseLong(builder.append((String) cn.jpush.android.ab.e_2.e(builder,
                                (String) cn.jpush.android.ab.e_2.e(builder,
                                (String) cn.jpush.android.ab.e_2.e(builder, (String) dataList.get(5), "", dataList, 4), "",
                                dataList, 3), "", dataList, 2)).toString().replaceAll("^0[x|X]", ""), 16);
                        if ((i >> 0 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 820, statusList, alarmList, app.getString(StringResourceIds.alarm_name_820));
                        if ((i >> 1 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 820, statusList, alarmList, app.getString(StringResourceIds.alarm_name_821));
                        if ((i >> 2 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 820, statusList, alarmList, app.getString(StringResourceIds.alarm_name_822));
                        // Bit 3 is fence alarm 823. Byte 15 gives the fence type (1 to 6) and byte
                        // 16 the direction (0 into, 1 out).
                        if ((i >> 3 & 0x1) > 0) {
                            String fenceType, fenceDirection;
                            switch (Integer.parseInt((String) dataList.get(15), 16)) {
                                default:
                                    fenceType = "";
                                    break;
                                case 1:
                                    fenceType = app.getString(StringResourceIds.fence_construction_site);
                                    break;
                                case 4:
                                    fenceType = app.getString(StringResourceIds.fence_speed_limit_circle);
                                    break;
                                case 3:
                                    fenceType = app.getString(StringResourceIds.fence_elimination_field);
                                    break;
                                case 2:
                                    fenceType = app.getString(StringResourceIds.fence_restricted_area);
                                    break;
                                case 5:
                                    fenceType = app.getString(StringResourceIds.fence_parking_lot);
                                    break;
                                case 6:
                                    fenceType = app.getString(StringResourceIds.fence_line);
                                    break;
                            }
                            int directionValue = Integer.parseInt((String) dataList.get(16), 16);
                            if (directionValue != 0) {
                                if (directionValue != 1) {
                                    fenceDirection = "";
                                } else {
                                    fenceDirection = app.getString(StringResourceIds.out);
                                }
                            } else {
                                fenceDirection = app.getString(StringResourceIds.into);
                            }
                            // The detail is appended only when both the type and the direction are
                            // known. Otherwise the alarm carries the bare name.
                            String fenceInfo = !fenceDirection.isEmpty() && !fenceType.isEmpty()
                                    ? android.support.v4.media.a_2.r("("
                                    + app.getString(StringResourceIds.electronic_fence_type) + ":" + fenceType, ",")
                                    .append(app.getString(StringResourceIds.direction)).append(":").append(fenceDirection)
                                    .append(")").toString() : "";
                            addByOnlineState((GViewerApp) app, 823, statusList, alarmList,
                                    app.getString(StringResourceIds.alarm_name_823) + fenceInfo);
                        }
                        if ((i >> 4 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 448, statusList, alarmList, app.getString(StringResourceIds.alarm_name_448));
                        if ((i >> 5 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 449, statusList, alarmList, app.getString(StringResourceIds.alarm_name_449));
                        // connected detection devices: hex of bytes 9..6
                        StringBuilder builder1 = new StringBuilder("0x");
                        // This uses the same long-then-int parse as the alarm flags, so bit 31 of
                        // the word can be tested by the checks below.
                        i = (int) Long.parseLong(builder1.append((String) cn.jpush.android.ab.e_2.e(builder1,
                                (String) cn.jpush.android.ab.e_2.e(builder1,
                                (String) cn.jpush.android.ab.e_2.e(builder1, (String) dataList.get(9), "", dataList, 8), "",
                                dataList, 7), "", dataList, 6)).toString().replaceAll("^0[x|X]", ""), 16);
                        // Bits 21 to 27 and bit 29 name no device and are ignored. All devices
                        // found go into one status line, and no line is added when no bit is set.
                        ArrayList dataList1 = new ArrayList();
                        if ((i >> 0 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_tarpaulin));
                        if ((i >> 1 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_lift));
                        if ((i >> 2 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_heavy));
                        if ((i >> 3 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.ecu_communication));
                        if ((i >> 4 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.audible_alarm));
                        if ((i >> 5 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.car_door_closed_monitoring));
                        if ((i >> 6 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_authentication));
                        if ((i >> 7 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_out_screen));
                        if ((i >> 8 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_in_screen));
                        if ((i >> 9 & 0x1) > 0)
                            dataList1.add("DSM");
                        if ((i >> 10 & 0x1) > 0)
                            dataList1.add("BSD");
                        if ((i >> 11 & 0x1) > 0)
                            dataList1.add("ADAS");
                        if ((i >> 12 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_1));
                        if ((i >> 13 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_2));
                        if ((i >> 14 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_3));
                        if ((i >> 15 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_4));
                        if ((i >> 16 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_5));
                        if ((i >> 17 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_6));
                        if ((i >> 18 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_camera_7));
                        if ((i >> 19 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_relay_input));
                        if ((i >> 20 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.detection_device_relay_output));
                        if ((i >> 28 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.control_mode));
                        if ((i >> 30 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.valid_documents));
                        if ((i >> 31 & 0x1) > 0)
                            dataList1.add(app.getString(StringResourceIds.certified));
                        if (dataList1.size() > 0) {
                            String connectText = (new StringBuilder())
                                    .append(app.getString(StringResourceIds.detection_device_connect)).append("(")
                                    .append(StringUtils2.join(",", dataList1)).append(")").toString();
                            statusList.add(connectText);
                        }
                        // further alarm flags: hex of bytes 13..10
                        StringBuilder builder2 = new StringBuilder("0x");
                        // Only bits 0 to 7 and 16 to 22 of this word are checked. Bits 8 to 15 and
                        // 23 to 31 raise nothing.
                        i = (int) Long.parseLong(builder2.append((String) cn.jpush.android.ab.e_2.e(builder2,
                                (String) cn.jpush.android.ab.e_2.e(builder2,
                                (String) cn.jpush.android.ab.e_2.e(builder2, (String) dataList.get(13), "", dataList, 12), "",
                                dataList, 11), "", dataList, 10)).toString().replaceAll("^0[x|X]", ""), 16);
                        if ((i >> 0 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 824, statusList, alarmList, app.getString(StringResourceIds.alarm_name_824));
                        if ((i >> 1 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 825, statusList, alarmList, app.getString(StringResourceIds.alarm_name_825));
                        if ((i >> 2 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 826, statusList, alarmList, app.getString(StringResourceIds.alarm_name_826));
                        if ((i >> 3 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 827, statusList, alarmList, app.getString(StringResourceIds.alarm_name_827));
                        if ((i >> 4 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 828, statusList, alarmList, app.getString(StringResourceIds.alarm_name_828));
                        if ((i >> 5 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 817, statusList, alarmList, app.getString(StringResourceIds.alarm_name_817));
                        if ((i >> 6 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 818, statusList, alarmList, app.getString(StringResourceIds.alarm_name_818));
                        if ((i >> 7 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 819, statusList, alarmList, app.getString(StringResourceIds.alarm_name_819));
                        if ((i >> 16 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 829, statusList, alarmList, app.getString(StringResourceIds.alarm_name_829));
                        if ((i >> 17 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 830, statusList, alarmList, app.getString(StringResourceIds.alarm_name_830));
                        if ((i >> 18 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 831, statusList, alarmList, app.getString(StringResourceIds.alarm_name_831));
                        if ((i >> 19 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 832, statusList, alarmList, app.getString(StringResourceIds.alarm_name_832));
                        if ((i >> 20 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 833, statusList, alarmList, app.getString(StringResourceIds.alarm_name_833));
                        if ((i >> 21 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 834, statusList, alarmList, app.getString(StringResourceIds.alarm_name_834));
                        if ((i >> 22 & 0x1) > 0)
                            addByOnlineState((GViewerApp) app, 835, statusList, alarmList, app.getString(StringResourceIds.alarm_name_835));
                        // Byte 14 says which of the three optional state words are present: bit 0
                        // is unlock, bit 1 is speed limit and bit 2 is restriction. A word whose
                        // bit is clear is not read at all.
                        int flags = Integer.parseInt((String) dataList.get(14), 16);
                        if ((flags >> 0 & 0x1) > 0) {
                            // unlock state: hex of bytes 21..18
                            StringBuilder builder3 = new StringBuilder("0x");
                            i = (int) Long.parseLong(builder3.append((String) cn.jpush.android.ab.e_2.e(builder3,
                                    (String) cn.jpush.android.ab.e_2.e(builder3,
                                    (String) cn.jpush.android.ab.e_2.e(builder3, (String) dataList.get(21), "", dataList, 20),
                                    "", dataList, 19), "", dataList, 18)).toString().replaceAll("^0[x|X]", ""), 16) >> 0;
                            String unlockType;
                            // Only 0, 1 and 8 have texts. Any other value leaves the alarm without
                            // a detail in parentheses.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i != 8) {
                                        unlockType = "";
                                    } else {
                                        unlockType = app.getString(StringResourceIds.authentication_unlock_vehicle);
                                    }
                                } else {
                                    unlockType = app.getString(StringResourceIds.platform_issued_unlock_vehicle);
                                }
                            } else {
                                unlockType = app.getString(StringResourceIds.unlock_vehicle);
                            }
                            String unlockText = !unlockType.isEmpty() ? android.support.v4.media.a_2.j("(", unlockType, ")") : unlockType;
                            addByOnlineState((GViewerApp) app, 836, statusList, alarmList, app.getString(StringResourceIds.alarm_name_836) + unlockText);
                        }
                        if ((flags >> 1 & 0x1) > 0) {
                            // speed limit state: hex of bytes 25..22
                            StringBuilder builder3 = new StringBuilder("0x");
                            i = (int) Long.parseLong(builder3.append((String) cn.jpush.android.ab.e_2.e(builder3,
                                    (String) cn.jpush.android.ab.e_2.e(builder3,
                                    (String) cn.jpush.android.ab.e_2.e(builder3, (String) dataList.get(25), "", dataList, 24),
                                    "", dataList, 23), "", dataList, 22)).toString().replaceAll("^0[x|X]", ""), 16);
                            String speedLimitType;
                            // Codes 6, 8, 10 to 14, 17 to 20, 22 and anything above 23 fall
                            // through to an empty type. The alarm is then shown without a detail.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i != 2) {
                                        if (i != 3) {
                                            if (i != 4) {
                                                if (i != 5) {
                                                    if (i != 7) {
                                                        if (i != 9) {
                                                            if (i != 21) {
                                                                if (i != 23) {
                                                                    if (i != 15) {
                                                                        if (i != 16) {
                                                                            speedLimitType = "";
                                                                        } else {
                                                                            speedLimitType = app.getString(StringResourceIds.camera_limited_speed);
                                                                        }
                                                                    } else {
                                                                        speedLimitType = app.getString(StringResourceIds.sim_limited_speed);
                                                                    }
                                                                } else {
                                                                    speedLimitType = app.getString(StringResourceIds.heavy_certificate_limited_speed);
                                                                }
                                                            } else {
                                                                speedLimitType = app.getString(StringResourceIds.area_limited_speed);
                                                            }
                                                        } else {
                                                            speedLimitType = app.getString(StringResourceIds.g_sensor_limited_speed);
                                                        }
                                                    } else {
                                                        speedLimitType = app.getString(StringResourceIds.gnss_limited_speed);
                                                    }
                                                } else {
                                                    speedLimitType = app.getString(StringResourceIds.undocumented_entry_limited_speed);
                                                }
                                            } else {
                                                speedLimitType = app.getString(StringResourceIds.satellite_signals_blocked);
                                            }
                                        } else {
                                            speedLimitType = app.getString(StringResourceIds.heavy_vehicles_overspeed);
                                        }
                                    } else {
                                        speedLimitType = app.getString(StringResourceIds.heavy_vehicles_limited_speed);
                                    }
                                } else {
                                    speedLimitType = app.getString(StringResourceIds.platform_limited_speed);
                                }
                            } else {
                                speedLimitType = app.getString(StringResourceIds.unlimited_speed);
                            }
                            String speedLimitText = !speedLimitType.isEmpty() ? android.support.v4.media.a_2.j("(", speedLimitType, ")") : speedLimitType;
                            addByOnlineState((GViewerApp) app, 837, statusList, alarmList, app.getString(StringResourceIds.alarm_name_837) + speedLimitText);
                        }
                        if ((flags >> 2 & 0x1) > 0) {
                            // restriction state: hex of bytes 29..26
                            StringBuilder builder3 = new StringBuilder("0x");
                            i = (int) Long.parseLong(builder3.append((String) cn.jpush.android.ab.e_2.e(builder3,
                                    (String) cn.jpush.android.ab.e_2.e(builder3,
                                    (String) cn.jpush.android.ab.e_2.e(builder3, (String) dataList.get(29), "", dataList, 28),
                                    "", dataList, 27), "", dataList, 26)).toString().replaceAll("^0[x|X]", ""), 16);
                            String restrictionType;
                            // Only values 0 to 4 have texts. Any other value leaves the alarm
                            // without a detail.
                            if (i != 0) {
                                if (i != 1) {
                                    if (i != 2) {
                                        if (i != 3) {
                                            if (i != 4) {
                                                restrictionType = "";
                                            } else {
                                                restrictionType = app.getString(StringResourceIds.undocumented_entry_consumer_restrictions);
                                            }
                                        } else {
                                            restrictionType = app.getString(StringResourceIds.undocumented_entry_restrictions);
                                        }
                                    } else {
                                        restrictionType = app.getString(StringResourceIds.heavy_vehicles_restrictions);
                                    }
                                } else {
                                    restrictionType = app.getString(StringResourceIds.platform_issued_restrictions);
                                }
                            } else {
                                restrictionType = app.getString(StringResourceIds.unrestricted);
                            }
                            String restrictionText = !restrictionType.isEmpty() ? android.support.v4.media.a_2.j("(", restrictionType, ")") : restrictionType;
                            addByOnlineState((GViewerApp) app, 838, statusList, alarmList, app.getString(StringResourceIds.alarm_name_838) + restrictionText);
                        }
                        String muckType;
                        // Byte 17, the muck type, is read whatever byte 14 holds. Values 1 to 4
                        // have texts, and other values add no line.
                        i = Integer.parseInt((String) dataList.get(17), 16);
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    if (i != 4) {
                                        muckType = "";
                                    } else {
                                        muckType = app.getString(StringResourceIds.muck_type_soil);
                                    }
                                } else {
                                    muckType = app.getString(StringResourceIds.muck_type_waste);
                                }
                            } else {
                                muckType = app.getString(StringResourceIds.muck_type_gravel);
                            }
                        } else {
                            muckType = app.getString(StringResourceIds.muck_type_normal);
                        }
                        if (!muckType.isEmpty()) {
                            String muckText = (new StringBuilder())
                                    .append(app.getString(StringResourceIds.muck_type)).append(":").append(muckType).toString();
                            statusList.add(muckText);
                        }
                    }
                }
            }
        }
    }
}
