/*
 * Checks how AlarmDecoder turns packed ADAS alarm words and muck-truck sensor fields into display
 * lines. It runs under Robolectric so the app's string resources resolve. The ADAS cases collect
 * output in two lists. They merge the lists for the alarm-text checks, then look only in the first
 * list for detail lines such as speed, distance or side.
 */
package app.alarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.res.StringResourceIds;
import java.util.ArrayList;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmDecoderTest {

    /** ADAS flags: bit 0 collision, bit 1 lane departure, ... of level 1 in the first word, level 2 in the second. */
    @Test
    public void adasFlagsGiveTheirLevelsAlarmTextsAndTheDetailLines() {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        ArrayList<String> first = new ArrayList<>(), last = new ArrayList<>();
        // 0b01 sets bit 0 in the level-1 word and 0b10 sets bit 1 in the level-2 word. So the
        // level-1 collision text and the level-2 lane text are expected, and the opposite-level
        // pair must be absent. The speed passed is 62 and the last argument is 1, a positive side
        // value.
        AlarmDecoder.addAdasAlarmTexts(app, 0b01, 0b10, 0, 0, 62, 0, 1, first, last);
        // An alarm text may land in either list, so membership is checked on their union.
        ArrayList<String> all = new ArrayList<>(first);
        all.addAll(last);
        assertTrue(all.contains(app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_FCW)));
        assertTrue(all.contains(app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_LDW)));
        assertFalse(all.contains(app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L2_FCW)));
        assertFalse(all.contains(app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_LDW)));
        // a collision or lane alarm adds the speed; a lane departure adds its side (right for a positive value)
        assertTrue(first.contains(app.getString(StringResourceIds.status_adas_vel_speed) + "62"));
        // The side line is the deviation label followed directly by the right-side text, with
        // nothing between.
        assertTrue(first.contains(app.getString(StringResourceIds.status_adas_vel_deviation_type)
                + app.getString(StringResourceIds.status_adas_vel_deviation_right)));
    }

    @Test
    public void aNearCarAlarmAddsTheDistanceButNotTheSpeed() {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        ArrayList<String> first = new ArrayList<>(), last = new ArrayList<>();
        // 0b100 sets bit 2 of the level-1 word, with no level-2 bits. Speed 62 is passed again, so
        // the missing speed line comes from the alarm kind and not from a zero speed. The 15 is
        // expected to come back after the distance label.
        AlarmDecoder.addAdasAlarmTexts(app, 0b100, 0, 0, 0, 62, 15, 0, first, last);
        ArrayList<String> all = new ArrayList<>(first);
        all.addAll(last);
        assertTrue(all.contains(app.getString(StringResourceIds.status_adas_GPS_ALARM_TYPE_SB_L1_NEAR_CAR)));
        assertTrue(first.contains(app.getString(StringResourceIds.status_adas_vel_pedestrian_distance) + "15"));
        assertFalse(first.contains(app.getString(StringResourceIds.status_adas_vel_speed) + "62"));
    }

    /** A muck truck that reports only the low half (tempSensor3) still shows its weight: 12500 is 12.5 t. */
    @Test
    public void muckWeightWithoutTheHighHalf() {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        DeviceStatusInfo info = new DeviceStatusInfo();
        // Only the low half is set; the high half is left untouched.
        info.setTempSensor3(12500);
        ArrayList<String> status = new ArrayList<>(), alarms = new ArrayList<>();
        AlarmDecoder.appendMuckTruckStatus(app, status, alarms, info);
        // The expected line is label, weight text and unit joined with no spaces.
        assertTrue(status.contains(app.getString(StringResourceIds.muck_weight_ex) + "12.5"
                + app.getString(StringResourceIds.muck_ton_unit)));
    }
}
