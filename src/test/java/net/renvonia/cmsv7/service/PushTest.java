/*
 * Drives the push paths end to end against the server held by AppRun, with MainActivity logged in
 * before every test. The tests cover a GeTui client id, GeTui and Firebase alarm payloads, a
 * notification tap on a handled alarm, and a sign-out sent over the WebSocket. Each test checks
 * what reaches the server, the alarm tab or the next started activity. Services are built with
 * Robolectric and their callbacks are called directly, the way the push SDKs would call them.
 */
package net.renvonia.cmsv7.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import com.google.firebase.messaging.RemoteMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import java.util.Map;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.alarm.MyPushAlarmJavascriptInterface;
import net.renvonia.cmsv7.service.java.GoogleFirebaseMessagingService;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Holds the server and the login helpers; stopped in tearDown.
     */
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        main = (MainActivity) run.logIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void aTokenDeliveredAfterLoginReachesTheServer() {
        GeTuiIntentService push = Robolectric.buildService(GeTuiIntentService.class).create().get();
        // Calls the callback as the SDK would; the id reaches the server for the logged-in
        // account, which is polled for up to 10 s because the upload runs in the background.
        push.onReceiveClientId(push.getApplicationContext(), "gt-client-42");
        assertTrue(AppRun.waitFor(() -> run.server.getPushToken("admin") != null, 10000));
        assertEquals("gt-client-42", run.server.getPushToken("admin"));
    }

    @Test
    public void alarmsPushedThroughGeTuiAndFirebaseReachTheAlarmTab() {
        GViewerApp app = (GViewerApp) main.getApplication();
        // The test waits for alarmEnabled before pushing anything, so no alarm is sent before the
        // app reports alarms enabled.
        assertTrue(AppRun.waitFor(() -> app.alarmEnabled, 10000));
        // The GeTui path reads these keys from a JSON body; empty Driver and Gps keep those fields
        // present but blank.
        Map<String, String> alarm = Map.of("ArmGuid", "P-1", "ArmType", "11", "ArmTypeStr", "Overspeed",
                "ArmTime", "2024-01-01 08:00:00", "VehiIDNO", "DEMO-001", "DevIDNO", "10001", "Driver", "", "Gps", "");
        GeTuiIntentService geTui = Robolectric.buildService(GeTuiIntentService.class).create().get();
        // The payload is the map's JSON text as bytes; the three message ids are arbitrary.
        geTui.onReceiveMessageData(geTui, new GTTransmitMessage("t-1", "m-1", "p-1", new org.json.JSONObject(alarm).toString().getBytes()));
        // The Firebase path gets the same keys as message data instead of a JSON body, here
        // without ArmTypeStr.
        Robolectric.buildService(GoogleFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("fleet@fcm.googleapis.com").setData(Map.of("ArmGuid", "P-2", "ArmType", "2",
                        "ArmTime", "2024-01-01 09:00:00", "VehiIDNO", "DEMO-002", "DevIDNO", "10002", "Driver", "", "Gps", "")).build());
        // Two plates give two vehicle entries in the event list, and the badge then counts the two
        // unread alarms.
        assertTrue(AppRun.waitFor(() -> app.specialAlarms.size() == 2, 10000));
        assertEquals("2", main.newMessageBadge.getText().toString());
        main.getTabHost().setCurrentTab(2);
        // A condition that never holds makes waitFor simply let 300 ms pass, so the tab can lay
        // out its rows.
        AppRun.waitFor(() -> false, 300);
        RecyclerView events = main.getLocalActivityManager().getCurrentActivity().findViewById(ViewIds.alarm_recyclerView);
        String plates = "";
        for (int i = 0; i < events.getChildCount(); i++) {
            TextView plate = events.getChildAt(i).findViewById(ViewIds.alarm_event_carNumber);
            // Rows without a plate view add nothing to the text.
            plates += plate == null ? "" : plate.getText() + " ";
        }
        // The collected plates serve as the failure message, so a miss shows what the list did
        // show.
        assertTrue(plates, plates.contains("DEMO-001") && plates.contains("DEMO-002"));
    }

    @Test
    public void aHandledAlarmOpenedFromItsNotificationShowsAsHandled() {
        GViewerApp app = (GViewerApp) main.getApplication();
        assertTrue(AppRun.waitFor(() -> app.alarmEnabled, 10000));
        // a supervision alarm (type 113, info 29) arrives, is stored unhandled, and the alarm page marks it handled
        String alarm = new org.json.JSONObject(Map.of("ArmGuid", "S-1", "ArmType", "113", "ArmInfo", "29", "ArmTypeStr", "Supervision",
                "ArmTime", "2024-01-01 08:00:00", "VehiIDNO", "DEMO-001", "DevIDNO", "10001", "Driver", "", "Gps", "")).toString();
        GeTuiIntentService geTui = Robolectric.buildService(GeTuiIntentService.class).create().get();
        geTui.onReceiveMessageData(geTui, new GTTransmitMessage("t-1", "m-1", "p-1", alarm.getBytes()));
        assertTrue(AppRun.waitFor(() -> main.hasAlarmRecord("S-1"), 10000));
        // Marks S-1 handled through the same JavaScript bridge the alarm page uses; the 1 passed
        // here is the handleStatus expected in the URL below.
        new MyPushAlarmJavascriptInterface(main).comment("S-1", "1");
        // its notification is tapped: the page opens with the stored handling state
        main.sendBroadcast(new Intent("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW").putExtra("push_alarm_key_message", alarm));
        // Lets the broadcast receiver run before the started activity is read.
        AppRun.waitFor(() -> false, 300);
        Intent page = shadowOf((Activity) main).getNextStartedActivity();
        // The URL carries the alarm id, the session and handleStatus=1, so the stored handling
        // state reaches the page, not the state in the payload.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("ArmGuid=S-1&jsession=" + app.jsessionId + "&handleStatus=1&"));
    }

    @Test
    public void aSignOutOverTheWebSocketReturnsToLogin() {
        // the system creates the service that MainActivity binds
        ServiceController<WebSocketService> controller = Robolectric.buildService(WebSocketService.class).create();
        WebSocketService service = controller.get();
        try {
            // connect on the first tick, log in on the second, the login reply sets paused
            assertTrue(AppRun.waitFor(() -> service.paused, 35000));
            // The server signs the account out with code 22; MainActivity must then finish and
            // start LoginActivity.
            run.server.signOut(22);
            assertTrue(AppRun.waitFor(() -> main.isFinishing(), 10000));
            Intent next = shadowOf((Activity) main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Destroying the controller ends the service even when an assertion fails, so its
            // socket does not outlive the test.
            controller.destroy();
        }
    }
}
