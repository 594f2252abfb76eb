package net.renvonia.cmsv7.view.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;

import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void loginLoadsTheVehiclesAndOpensTheFourTabs() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        Activity main = AppRun.follow(splash);
        assertTrue(main instanceof MainActivity);
        GViewerApp app = (GViewerApp) main.getApplication();
        assertEquals(3, app.vehicleMap.size());
        assertEquals(4, ((TabActivity) main).getTabHost().getTabWidget().getTabCount());
    }
}
