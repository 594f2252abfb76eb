package net.renvonia.cmsv7.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import net.renvonia.cmsv7.AppRun;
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
        push.onReceiveClientId(push.getApplicationContext(), "gt-client-42");
        assertTrue(AppRun.waitFor(() -> run.server.getPushToken("admin") != null, 10000));
        assertEquals("gt-client-42", run.server.getPushToken("admin"));
    }

    @Test
    public void aSignOutOverTheWebSocketReturnsToLogin() {
        // the system creates the service that MainActivity binds
        ServiceController<WebSocketService> controller = Robolectric.buildService(WebSocketService.class).create();
        WebSocketService service = controller.get();
        try {
            // connect on the first tick, log in on the second, the login reply sets paused
            assertTrue(AppRun.waitFor(() -> service.paused, 35000));
            run.server.signOut(22);
            assertTrue(AppRun.waitFor(() -> main.isFinishing(), 10000));
            Intent next = shadowOf((Activity) main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            controller.destroy();
        }
    }
}
