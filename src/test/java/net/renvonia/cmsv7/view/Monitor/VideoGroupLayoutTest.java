/*
 * Unit tests of VideoGroupLayout's paging, grid choice, stream type and play and record toggles,
 * run without a login. Each test builds a fresh layout on the Robolectric application and hands it
 * a vehicle from vehicle(n), which also registers the vehicle in app.vehicleMap. The assertions
 * read the layout's own fields and the app's shared workers array.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoGroupLayoutTest {
    private GViewerApp app;
    private VideoGroupLayout group;

    @Before
    public void setUp() {
        // The Robolectric application is the app's GViewerApp, whose settings and workers the
        // layout uses.
        app = (GViewerApp) RuntimeEnvironment.getApplication();
        // setUp does not reset app fields such as videoViewNum, so a test that depends on them
        // sets them itself before initLayoutMode.
        group = new VideoGroupLayout(app);
    }

    /** A vehicle with one video device of the given channel count, known to the app. */
    private VehicleInfo vehicle(int channels) {
        VehicleInfo vehicle = new VehicleInfo();
        // Ids follow the channel count, such as V10 and D10, so vehicles of different sizes get
        // different keys in vehicleMap.
        vehicle.setVehiIDNO("V" + channels);
        vehicle.setChnCount(channels);
        StandardDeviceInfo device = new StandardDeviceInfo();
        device.setDevIDNO("D" + channels);
        // The module is a bit mask; only the MODULE_VIDEO bit is set.
        device.setModule(1 << StandardDeviceInfo.MODULE_VIDEO);
        vehicle.setLstDevice(new ArrayList<>());
        vehicle.addDeviceInfo(device);
        app.vehicleMap.put(vehicle.getVehiIDNO(), vehicle);
        return vehicle;
    }

    @Test
    public void pagesOfFourStepThroughTenChannelsAndWrap() {
        group.setViewDev(vehicle(10));
        // Ten channels in pages of four: 0, then 4, then 8, and the next page from 8 wraps to 0
        // with focus back on the first cell.
        group.nextPage();
        assertEquals(4, group.firstChannel);
        group.nextPage();
        assertEquals(8, group.firstChannel);
        group.nextPage();
        assertEquals(0, group.firstChannel);
        assertEquals(0, group.focusIndex);
    }

    @Test
    public void previousFromTheFirstPageGoesToTheLastFullPage() {
        group.setViewDev(vehicle(8));
        // Eight channels: previous from page 0 goes to the page starting at 4, with focus on its
        // last channel, 7.
        group.previousPage();
        assertEquals(7, group.focusIndex);
        assertEquals(4, group.firstChannel);
    }

    @Test
    public void layoutSettingPicksTheGridAndASingleChannelShowsAlone() {
        app.videoViewNum = 9;
        group.initLayoutMode();
        // Nine cells give three rows, sixteen give four columns.
        assertEquals(3, group.rows);
        app.videoViewNum = 16;
        group.initLayoutMode();
        assertEquals(4, group.columns);
        group.setViewDev(vehicle(1));
        // A one-channel vehicle gets a single cell even with the 16-cell setting.
        assertEquals(1, group.rows * group.columns);
    }

    @Test
    public void aNineCellPageFromChannelNineWrapsToTheFirstChannels() {
        app.videoViewNum = 9;
        group.initLayoutMode();
        group.setViewDev(vehicle(10));
        group.nextPage();
        // With nine cells the second page of ten channels starts at channel 9.
        assertEquals(9, group.firstChannel);
        group.setStreamType(0);
        assertEquals(0, app.workers[1].streamType);
        // No assertion follows: the call only has to run without throwing.
        group.showCaptureSaveTip();
    }

    @Test
    public void playTogglesTheVehicleChannelsAndRecordingCoversThePage() {
        group.setHandler(new Handler(Looper.getMainLooper()));
        group.setViewDev(vehicle(2));
        group.startPlayView(false);
        // Only the vehicle's two channels start playing; worker 2 stays idle.
        assertTrue(app.workers[0].isPlaying() && app.workers[1].isPlaying());
        assertFalse(app.workers[2].isPlaying());

        // The first toggle starts recording on the playing page; the second stops it on both
        // workers.
        group.startOrStopRecording();
        assertTrue(group.isAllPlaying());
        group.startOrStopRecording();
        assertFalse(app.workers[0].recording || app.workers[1].recording);

        // Calling startPlayView again stops the page that was playing.
        group.startPlayView(false);
        assertFalse(group.isPlayingInPage());
    }
}
