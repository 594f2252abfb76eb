/*
 * Robolectric tests of live video opened from the monitor's vehicle menu. Each test logs in
 * through AppRun, selects a vehicle, takes menu item 0 and follows to the preview activity that
 * opens. The first test checks that the application's channel players each play one channel of the
 * vehicle, and that full screen toggles the grid between one and all four cells. The second test
 * sets the static useNewUi flag and clears it in finally, since a static value would otherwise
 * carry into later tests. It pauses and resumes activities through Instrumentation to check the
 * full-screen wake lock against the traffic-saving setting.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import java.time.Duration;
import media.ChannelPlayer;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.PreviewActivityBefore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /**
     * A new session is made before every test and stopped after it.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The cells of the grid that show. */
    private static int shownCells(VideoGroupLayout group) {
        // Idling 300 ms first lets layout changes posted after a click take effect before the
        // cells are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        int shown = 0;
        for (View cell : group.videoViews) {
            if (cell.getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void videoFromTheVehicleMenuPlaysItsChannelsAndFullScreenShowsOne() {
        Activity main = run.logIn("admin", "admin123");
        MonitorActivityBase monitor = (MonitorActivityBase) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
        VehicleInfo vehicle = (VehicleInfo) monitor.vehicleList.get(0);
        monitor.selectDeviceById(vehicle.getVehiIDNO());
        // the vehicle menu's first item (privilege 0, live video), as its click handler passes it on
        monitor.deviceAdapter.listener.onSelect(0);
        PreviewActivityBaseWeb preview = (PreviewActivityBaseWeb) AppRun.follow(monitor);

        GViewerApp app = (GViewerApp) preview.getApplication();
        int channels = vehicle.getChnCount();
        assertEquals(4, channels);
        for (int i = 0; i < channels; i++) {
            ChannelPlayer player = app.workers[i];
            assertTrue(player.isPlaying());
            // Player i plays channel i of the vehicle's video device.
            assertEquals(vehicle.getVideoDevIdno(), player.devIdno);
            assertEquals(i, player.channel);
        }
        // The player just past the vehicle's channels stays idle, so only four are started.
        assertFalse(app.workers[channels].isPlaying());
        assertEquals(4, shownCells(preview.videoGroup));

        preview.fullscreenButton.performClick();
        // The first click shows one cell and the second restores all four.
        assertEquals(1, shownCells(preview.videoGroup));
        preview.fullscreenButton.performClick();
        assertEquals(4, shownCells(preview.videoGroup));

        preview.stopButton.performClick();
        // The stop button stops the players, starting with channel 0.
        assertFalse(app.workers[0].isPlaying());
    }

    @Test
    public void theNewUisFullScreenKeepsTheScreenOnWhileItPlays() {
        // The flag is static, so the finally block resets it even when an assertion fails.
        GViewerApp.useNewUi = true;
        try {
            Activity main = run.logIn("admin", "admin123");
            MonitorActivityBase monitor = (MonitorActivityBase) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
            monitor.selectDeviceById("DEMO-002");                   // parked: full screen opens only for a vehicle that stands
            monitor.deviceAdapter.listener.onSelect(0);
            PreviewActivityBefore preview = (PreviewActivityBefore) AppRun.follow(monitor);
            GViewerApp app = preview.app;
            assertTrue(app.workers[0].isPlaying());
            preview.fullscreenButton.performClick();
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            // The preview is paused by hand before the full-screen activity is followed.
            system.callActivityOnPause(preview);
            PlayFullScreenActivity full = (PlayFullScreenActivity) AppRun.follow(preview);
            assertTrue(full.wakeLock.isHeld());

            // leaving with traffic saving off, playback goes on: back on the screen, the screen stays on
            app.noSaveTraffic = true;
            system.callActivityOnPause(full);
            // A pause followed by a resume on the full-screen activity, with playback kept
            // running.
            system.callActivityOnResume(full);
            assertTrue(full.videoGroup.isAnyViewPlaying());
            assertTrue(full.wakeLock != null && full.wakeLock.isHeld());

            // leaving stops playback: the screen may turn off while the app is away
            app.noSaveTraffic = false;
            system.callActivityOnPause(full);
            assertFalse(full.videoGroup.isAnyViewPlaying());
            // Either the lock is released or the field is cleared; both count as the screen being
            // free to turn off.
            assertTrue(full.wakeLock == null || !full.wakeLock.isHeld());
        } finally {
            GViewerApp.useNewUi = false;
        }
    }
}
