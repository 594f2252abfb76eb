/*
 * Exercises the application object's alarm bookkeeping directly under Robolectric, with no server.
 * One test loads the three type-code tables and checks the safety level returned for several alarm
 * types. The other feeds alarms into the vehicle-grouped event list and the safety list and checks
 * the unread counter behind the badge.
 */
package net.renvonia.cmsv7.app;

import static org.junit.Assert.assertEquals;

import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two alarm lists of the alarm tab and the unread count behind the tab's badge. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListsTest {

    /**
     * Builds a bare alarm with only plate, time and read flag set; every other field keeps the
     * model's default.
     */
    private static PushAlarmMsg alarm(String plate, String time, boolean read) {
        PushAlarmMsg msg = new PushAlarmMsg();
        msg.setVehiIDNO(plate);
        msg.setTime(time);
        msg.setRead(read);
        return msg;
    }

    @Test
    public void safetyLevelOfAnAlarmTypeDecidesTheSafetyTab() {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        // Loads the three type-code tables that the level lookups below are checked against.
        app.initType1Codes();
        app.initType2Codes();
        app.initType3Codes();
        assertEquals(1, app.getSafeType(619));   // level-2 fatigue: high
        assertEquals(2, app.getSafeType(618));   // level-1 fatigue: middle
        assertEquals(3, app.getSafeType(632));   // tyre pressure: low
        assertEquals(0, app.getSafeType(11));    // overspeed: no safety alarm
    }

    @Test
    public void unreadAlarmsCountOnceByTheEventListGroupedByVehicle() {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        PushAlarmMsg overspeed = alarm("DEMO-001", "2026-03-01 08:42:10", false);
        PushAlarmMsg fatigue = alarm("DEMO-001", "2026-03-01 09:30:20", false);
        PushAlarmMsg stored = alarm("DEMO-002", "2026-03-01 07:00:00", true);
        // The true flag adds the alarm as unread; two such alarms of one plate fold into one entry
        // whose readArmNum is 2.
        app.addSpecialAlarm(overspeed, true);
        app.addSpecialAlarm(fatigue, true);
        // Putting the same fatigue object on the safety list does not count it again: alarmCount
        // stays at the 2 unread alarms of the event list.
        app.addAlarm(fatigue, true);             // a safety alarm is on both tabs
        app.addSpecialAlarm(stored, false);      // already read when loaded from storage
        assertEquals(2, app.alarmCount);
        assertEquals(2, app.specialAlarms.size());
        // Entry 0 is DEMO-001, and it keeps the later of its two times, so the group shows its
        // newest alarm.
        PushAlarmVehicleInfo first = (PushAlarmVehicleInfo) app.specialAlarms.get(0);
        assertEquals("DEMO-001", first.getVehiIDNO());
        assertEquals(2, first.getReadArmNum().intValue());
        assertEquals("2026-03-01 09:30:20", first.getTime());
        // The already-read stored alarm forms its own entry with no unread alarms.
        assertEquals(0, ((PushAlarmVehicleInfo) app.specialAlarms.get(1)).getReadArmNum().intValue());
        assertEquals(1, app.alarms.size());
    }
}
