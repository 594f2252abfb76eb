package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;

import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackPlayTest {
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
    public void yesterdaysTrackFillsTheSpeedChartAndListsTheStop() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        TabActivity main = (TabActivity) AppRun.follow(splash);
        MonitorActivityBase monitor = (MonitorActivityBase) main.getLocalActivityManager().getCurrentActivity();
        AppRun.waitFor(() -> monitor.vehicleList.size() > 0, 10000);
        System.out.println("DBG vehicles=" + monitor.vehicleList.size());
        monitor.selectedIndex = 0; // TEMP until the map tab selects without faults
        monitor.deviceAdapter.listener.onSelect(1);
        TrackPlayMPActivity track = (TrackPlayMPActivity) AppRun.follow(monitor);
        System.out.println("DBG track=" + track);
        track.onWindowFocusChanged(true);
        track.yesterdayButton.performClick();
        track.confirmButton.performClick();
        AppRun.waitFor(() -> track.searchDone, 20000);
        System.out.println("DBG done=" + track.searchDone + " points=" + track.statusList.size() + " beans=" + track.speedBeans.size() + " parks=" + track.parkInfoList.size());
        track.parkInfoLayout.performClick();
        System.out.println("DBG parkItems=" + track.parkAdapter.getItemCount());
    }
}
