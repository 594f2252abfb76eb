package net.renvonia.cmsv7.view.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;

import android.content.Intent;

import app.res.StringResourceIds;
import app.res.ViewIds;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivity;
import net.renvonia.cmsv7.view.Mine.MineActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        // the server's map centre "114.0579,22.5431" (longitude first) is stored as latitude and longitude
        assertEquals("22.5431", ((GViewerApp) splash.getApplication()).mapCenterLat);
        assertEquals("114.0579", ((GViewerApp) splash.getApplication()).mapCenterLng);
        Activity main = AppRun.follow(splash);
        assertTrue(main instanceof MainActivity);
        GViewerApp app = (GViewerApp) main.getApplication();
        assertEquals(3, app.vehicleMap.size());
        assertEquals(4, ((TabActivity) main).getTabHost().getTabWidget().getTabCount());
    }

    @Test
    public void logoutFromTheMineTabReturnsToLogin() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        AppRun.waitFor(splash::isFinishing, 30000);
        TabActivity main = (TabActivity) AppRun.follow(splash);
        main.getTabHost().setCurrentTabByTag("setting");
        Activity mine = main.getLocalActivityManager().getCurrentActivity();
        assertTrue(mine instanceof MineActivity);
        mine.findViewById(ViewIds.layout_logout).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("auto_login", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "wrong");
        Activity splash = AppRun.follow(login);
        String refusal = login.getString(StringResourceIds.splash_login_user_password_error);
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refusal.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 20000));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountIsRefusedBeforeAnyRequest() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "", "admin123");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(login.getString(StringResourceIds.login_account_empty), ShadowToast.getTextOfLatestToast());
    }
}
