package location;

import android.content.Context;

import app.alarm.AlarmDecoder;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;

/**
 * The second line of a vehicle's name in its map bubble.
 */
public final class CoordinateConverter {
    /**
     * A vehicle shows its speed; a person (a device of type 2) carries no speed and gets no line.
     */
    public static String getStatusText(boolean isPerson, GViewerApp app, DeviceStatusInfo info, Context context) {
        if (isPerson) {
            return "";
        }
        return AlarmDecoder.formatSpeedWithUnit(app, info.getSpeed());
    }
}
