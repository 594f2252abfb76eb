/*
 * Tests the alarm tab. The first test logs in through AppRun, receives the server's alarms, opens
 * a vehicle's detail, reads one alarm and deletes a vehicle's alarms, checking the badge and both
 * alarm lists at each step. The second test builds the detail screen on the bare application with
 * an in-memory alarm_log table and deletes one driving event. pass moves the main looper clock for
 * delayed work, and row finds a vehicle's row by its plate.
 */
package net.renvonia.cmsv7.view.Alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import java.time.Duration;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmTabTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Passes time on the main looper, for the app's delayed messages. */
    private static void pass(int seconds) {
        // Robolectric's paused main looper runs delayed messages only when its clock is moved;
        // idleFor runs everything due within the given span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Then waits 300 ms of real time, because waitFor with a never-true condition returns only
        // at its timeout.
        AppRun.waitFor(() -> false, 300);
    }

    /** The row of the list that shows the plate. */
    public static View row(RecyclerView list, String plate) {
        // Only rows currently laid out as children are searched, so a plate scrolled off screen is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView plateView = row.findViewById(ViewIds.alarm_event_carNumber);
            if (plateView != null && plate.equals(plateView.getText().toString())) {
                return row;
            }
        }
        // Failing with the plate names the missing row in the report instead of causing a null
        // pointer later.
        throw new AssertionError("no row for " + plate);
    }

    @Test
    public void alarmsArriveOpenAVehicleMarkReadAndDelete() {
        // a phone on the maker's push channel (HMS): the alarm tab fetches the alarms from the server
        ShadowBuild.setManufacturer("HUAWEI");
        // The channel number goes into the same preferences file before login, so it is already in
        // place when MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE)
                .edit().putInt("push_channel_num", 4).commit();
        MainActivity main = (MainActivity) run.logIn("admin", "admin123");
        GViewerApp app = (GViewerApp) main.getApplication();
        // Lets the delayed messages posted after login run.
        pass(3);

        ((TabActivity) main).getTabHost().setCurrentTab(2);
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        // The server's alarms come in two vehicle entries; polling the list size covers the
        // asynchronous fetch.
        assertTrue(AppRun.waitFor(() -> app.specialAlarms.size() == 2, 10000));
        pass(3);
        // four unread alarms of two vehicles; the fatigue alarm is also on the driving-safety tab
        assertEquals("4", main.newMessageBadge.getText().toString());
        assertEquals(1, app.alarms.size());
        RecyclerView events = tab.findViewById(ViewIds.alarm_recyclerView);
        assertEquals(View.VISIBLE, tab.findViewById(ViewIds.driveEventList_LlyContent).getVisibility());

        row(events, "DEMO-001").findViewById(ViewIds.alarm_event_main).performClick();
        // follow returns the activity the tab started, here the detail of the clicked vehicle.
        AlarmOneDetailActivity detail = (AlarmOneDetailActivity) AppRun.follow(tab);
        assertEquals("DEMO-001", detail.titleView.getText().toString());
        // DEMO-001 has three of the four unread alarms, so the other vehicle holds the remaining
        // one.
        assertEquals(3, detail.alarmMessages.size());
        RecyclerView alarms = detail.findViewById(ViewIds.alarm_detail_recyclerView);
        // Opening one alarm marks it read, so the badge drops from 4 to 3, and it starts a web
        // page for that alarm.
        alarms.getChildAt(0).findViewById(ViewIds.rlayout_alarm_detail_item).performClick();
        AppRun.waitFor(() -> false, 300);
        assertEquals("3", main.newMessageBadge.getText().toString());
        Activity page = AppRun.follow(detail);
        assertTrue(page instanceof WebViewActivity);
        // The page URL carries the session id, so the page can query the server with it.
        assertTrue(page.getIntent().getStringExtra("url").contains("alarmDetail?isApp=1&jsessionId=" + app.jsessionId));
        // Finishing the detail returns to the tab, whose event list is still the one found above.
        detail.finish();

        // deleting the vehicle's alarms takes its unread ones off the badge and its safety entry off the other tab
        row(events, "DEMO-001").findViewById(ViewIds.alarm_event_delete).performClick();
        AppRun.waitFor(() -> false, 300);
        // 3 unread minus DEMO-001's 2 that are still unread leaves 1, the other vehicle's alarm.
        assertEquals("1", main.newMessageBadge.getText().toString());
        assertEquals(1, app.specialAlarms.size());
        assertEquals(0, app.alarms.size());
    }

    @Test
    public void deletingADrivingEventsAlarmsTakesItsEntryAndUnreadOffTheBadge() {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        // An in-memory database gives the delete an alarm_log table with only these three columns,
        // apart from the app's own storage.
        app.readDb = SQLiteDatabase.create(null);
        app.readDb.execSQL("CREATE TABLE alarm_log (VehiIDNO varchar(30) default '', ArmType SMALLINT default 0, ArmInfo SMALLINT default 0)");
        // an unread driving event (alarm 113 with info 21) of DEMO-001
        PushAlarmMsg event = new PushAlarmMsg();
        event.setVehiIDNO("DEMO-001");
        event.setTime("2026-03-01 08:42:10");
        event.setAlarmType(113);
        event.setArmInfo(21);
        event.setSpecialType(1);
        // Added as unread, so alarmCount becomes 1, and the delete must bring it back to 0.
        app.addSpecialAlarm(event, true);
        assertEquals(1, app.alarmCount);
        // lastAlarm points at the entry just created, the one the detail below deletes.
        app.lastAlarm = (PushAlarmVehicleInfo) app.specialAlarms.get(0);
        Intent intent = new Intent(app, AlarmOneDetailActivity.class).putExtra("velIdno", "DEMO-001").putExtra("devAlarmType", 1);
        AlarmOneDetailActivity detail = Robolectric.buildActivity(AlarmOneDetailActivity.class, intent).setup().get();

        detail.deleteView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work that the confirmation posted before the lists are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.specialAlarms.size());
        assertEquals(0, app.alarmCount);
    }
}
