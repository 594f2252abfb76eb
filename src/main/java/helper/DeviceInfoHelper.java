package helper;

import android.app.Application;

import app.alarm.AlarmDecoder;
import app.res.DrawableIds;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * Texts and marker icons of a vehicle's status on the Baidu screens.
 */
public final class DeviceInfoHelper {
    public static String formatMile(GViewerApp app, Integer mile) {
        return AlarmDecoder.formatDistance(app, mile);
    }

    public static String formatSpeed(GViewerApp app, Integer speed) {
        return AlarmDecoder.formatSpeedWithUnit(app, speed);
    }

    public static String formatSpeedValue(GViewerApp app, Integer speed) {
        return AlarmDecoder.formatSpeedWithUnit(app, speed);
    }

    public static String formatWaterLevel(Integer level) {
        return AlarmDecoder.formatOptionalInt(level);
    }

    public static String[] getStatusTexts(Application app, DeviceStatusInfo info, VehicleInfo vehicle, boolean flag) {
        return AlarmDecoder.buildStatusTexts(app, info, vehicle, flag);
    }

    public static String[] getAlarmStatusTexts(Application app, DeviceStatusInfo info, VehicleInfo vehicle, boolean flag) {
        return AlarmDecoder.buildStatusTexts(app, info, vehicle, flag);
    }

    /**
     * The marker drawable of a status whose texts are already known (see buildStatusTexts): the
     * row is SOS, alarm, driving, parked or unlocated while online, else offline; the picture set
     * is the vehicle's icon index, seen from the default direction. A DVR (type 3) has its own two
     * pictures.
     */
    public static int getVehicleIcon(Integer devType, DeviceStatusInfo status, Integer icon, String[] texts) {
        boolean online = status != null && status.getOnline() != null && status.getOnline() > 0;
        if (devType != null && devType == 3) {
            return online ? DrawableIds.dvr_online : DrawableIds.dvr_offline;
        }
        int row = 1;
        if (online) {
            if (texts[4].length() > 0) {
                row = 3;
            } else if (texts[0].length() > 0) {
                row = 2;
            } else if (texts[3].equals("1")) {
                row = texts[2].equals("1") && !texts[5].equals("1") ? 4 : 5;
            } else {
                row = 0;
            }
        }
        int[][][] tables = {AlarmDecoder.device1Codes, AlarmDecoder.device2Codes, AlarmDecoder.device3Codes,
                AlarmDecoder.device4Codes, AlarmDecoder.device5Codes, AlarmDecoder.device6Codes, AlarmDecoder.device7Codes};
        int index = icon == null || icon < 1 || icon > tables.length ? 1 : icon;
        return tables[index - 1][row][2];
    }
}
