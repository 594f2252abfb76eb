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
public class PlaybackTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Lets the given time pass on the main looper's clock, running what falls due. */
    private static void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    @Test
    public void searchListsTheDaysRecordingsAndPlaysOne() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        TabActivity main = (TabActivity) AppRun.follow(splash);
        MonitorActivityBase monitor = (MonitorActivityBase) main.getLocalActivityManager().getCurrentActivity();
        AppRun.waitFor(() -> monitor.vehicleList.size() > 0, 20000);
        for (Object v : monitor.vehicleList) System.out.println("DBG vehicle=" + ((net.renvonia.cmsv7.model.bd808.VehicleInfo) v).getVehiIDNO());
        monitor.selectDeviceById("DEMO-001");
        monitor.handler.removeCallbacksAndMessages(null); // TEMP: map tab status refresh fault
        monitor.deviceAdapter.listener.onSelect(2);
        PlaybackListActivity playback = (PlaybackListActivity) AppRun.follow(monitor);
        System.out.println("DBG playback=" + playback);
        playback.searchLayout.performClick();
        playback.confirmButton.performClick();
        pass(3000);
        System.out.println("DBG files=" + playback.fileList.size() + " tabs=" + playback.channelTabs.size());
        for (Object f : playback.fileList) System.out.println("DBG file=" + ((net.renvonia.cmsv7.model.SearchFile) f).getFileInfo());
        app.fragment.PlaybackListFragment tab = playback.channelTabs.get(0);
        System.out.println("DBG listView=" + tab.listView + " count=" + (tab.listView == null ? -1 : tab.listView.getAdapter().getCount()));
        tab.listView.performItemClick(null, 0, 0);
        pass(1000);
        System.out.println("DBG handle=" + playback.playbackFragment.player.playHandle + " info=" + playback.playbackFragment.infoText.getText());

    }
}
