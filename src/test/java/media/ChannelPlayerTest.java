/*
 * Exercises ChannelPlayer on its own. setUp gives each test a player for device 10001 on channel
 * 2, and the tests cover starting and stopping, recording, and snapshots.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.common.play.VideoView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelPlayerTest {
    private GViewerApp app;
    private ChannelPlayer player;

    @Before
    public void setUp() {
        app = (GViewerApp) RuntimeEnvironment.getApplication();
        player = new ChannelPlayer();
        player.context = app;
        player.devIdno = "10001";
        player.channel = 2;
    }

    @Test
    public void aChannelWithoutDeviceDoesNotStartAndAStartedOneStartsOnce() {
        // An empty device id must keep the player from starting.
        player.devIdno = "";
        player.startPlay(false);
        assertFalse(player.isPlaying());

        player.devIdno = "10001";
        player.startPlay(false);
        long handle = player.handle;
        // A second start on a playing channel must keep the same handle.
        player.startPlay(true);
        assertEquals(handle, player.handle);
        player.stopPlay();
        assertFalse(player.isPlaying());
    }

    @Test
    public void recordingNeedsAPlayingChannelAndEndsWithIt() {
        // Recording is refused before playback starts.
        assertFalse(player.canRecord());
        player.startPlay(false);
        player.startRecord();
        assertTrue(player.recording);
        assertTrue(player.recordFile.endsWith(".mp4"));
        // File names start with the device id and the channel plus one, so channel 2 gives
        // 10001_3_.
        assertTrue(new File(player.recordFile).getName().startsWith("10001_3_"));
        // A recording channel cannot start another recording.
        assertFalse(player.canRecord());

        // Stopping playback also ends the recording, after which stopRecord returns false.
        player.stopPlay();
        assertFalse(player.recording);
        assertFalse(player.stopRecord());
    }

    @Test
    public void snapshotOfAPlayingChannelIsSavedInThePictureFolder() {
        player.videoView = new VideoView(app, 2);
        // Capture with a view but no playback returns false.
        assertFalse(player.capture());

        player.startPlay(false);
        // Lays out the view at 64 by 48 so that it has a size to capture.
        player.videoView.layout(0, 0, 64, 48);
        assertTrue(player.capture());
        // Exactly one jpg must be saved, named with the same 10001_3_ prefix as recordings.
        String[] files = new File(app.getPicturesPath()).list((dir, name) -> name.startsWith("10001_3_") && name.endsWith(".jpg"));
        assertEquals(1, files.length);
    }
}
