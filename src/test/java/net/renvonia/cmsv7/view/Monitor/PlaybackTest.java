/*
 * Robolectric tests of the recording playback screen, built in two ways. The session tests start a
 * full session with AppRun, select DEMO-001 on the monitor, follow its menu to the playback list
 * and run the default search before checking listing, playing, downloading and track loading. The
 * other tests build the screen with screen() without starting it. They open a NetClient search
 * directly and run searchRunnable once by hand to check empty results, channel masks, range
 * checks, the alarm filter and download progress. setUp gives each test a fresh AppRun and
 * tearDown stops it. pass() moves the main looper's clock forward so that posted polls and
 * callbacks run.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TabActivity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.fragment.PlaybackListFragment;
import app.listener.PlaybackPickerCallback;
import app.res.StringResourceIds;
import app.res.ViewIds;
import com.blankj.utilcode.util.LoaderThread;
import com.renvonia.gviewer.NetClient;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Date;
import java.util.GregorianCalendar;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.fragment.TrackPlayBDFragment;
import net.renvonia.cmsv7.fragment.TrackPlayFragment;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.utils.CustomViewPager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * A new one is made before every test and stopped after it, so login and player state does not
     * carry from one test to the next.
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

    /** Lets the given time pass on the main looper's clock (the search polls every 200 ms). */
    private static void pass(long millis) {
        // The clock moves in 100 ms steps, and the total is rounded up to a whole step: pass(250)
        // runs three steps, 300 ms in all, and pass(1000) runs ten steps, enough for five 200 ms
        // polls.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The playback screen, not started, with the views that a search's end and the filters use. */
    private static PlaybackListActivity screen() {
        // get() without setup() never runs onCreate, so no layout is inflated and the view fields
        // that the search result and filters write to are filled in by hand below.
        PlaybackListActivity a = Robolectric.buildActivity(PlaybackListActivity.class).get();
        a.progressBar = new ProgressBar(a);
        a.loadTipValue = new TextView(a);
        a.emptyValue = new TextView(a);
        a.errorLayout = new RelativeLayout(a);
        a.emptyLayout = new RelativeLayout(a);
        a.contentViewPager = new CustomViewPager(a, null);
        // Tab 0 is the list of all files; tests that add more tabs get one per channel at indexes
        // 1 and up.
        a.channelTabs.add(new PlaybackListFragment());
        return a;
    }

    /** Logs in, opens DEMO-001's recordings from the map's menu and searches today's. */
    private PlaybackListActivity searchTodayOfDemo001() {
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        MonitorActivityBase monitor = (MonitorActivityBase) main.getLocalActivityManager().getCurrentActivity();
        // waitFor gives up after 20000 ms, and the assertion then fails before any selection is
        // tried.
        assertTrue(AppRun.waitFor(() -> monitor.vehicleList.size() > 0, 20000));
        monitor.selectDeviceById("DEMO-001");
        // Menu item 2 leads to the playback list, as the cast of the followed activity shows.
        monitor.deviceAdapter.listener.onSelect(2);
        PlaybackListActivity playback = (PlaybackListActivity) AppRun.follow(monitor);
        playback.searchLayout.performClick();
        playback.confirmButton.performClick();
        pass(1000);
        return playback;
    }

    @Test
    public void searchListsTheVehiclesRecordingsOfTheDayPlaysOneAndDownloadsOne() {
        PlaybackListActivity playback = searchTodayOfDemo001();
        // DEMO-001 (device 10001, 4 channels) records 08:00-10:00 in 30-minute files on each channel
        assertEquals(16, playback.fileList.size());
        String today = LocalDate.now().toString();
        for (Object file : playback.fileList) {
            assertEquals("10001", ((SearchFile) file).getDevIdno());
            assertEquals(today, ((SearchFile) file).getFileDate());
        }
        // Tab 1 holds only CH1's four files.
        assertEquals(4, playback.channelTabs.get(1).items.size());
        assertEquals(View.VISIBLE, playback.contentViewPager.getVisibility());

        ListView list = playback.channelTabs.get(0).listView;
        // Clicking the body of the first row starts that file in the player, and the info line
        // joins vehicle, channel and time range.
        list.getChildAt(0).findViewById(ViewIds.lyPlaybackItem_lyBodyEx).performClick();
        long handle = playback.playbackFragment.player.playHandle;
        assertNotEquals(0, handle);
        assertEquals(0, NetClient.PBGetPlayState(handle));
        assertEquals("DEMO-001  CH1  08:00:00-08:30:00", playback.playbackFragment.infoText.getText().toString());

        // Row 1 also begins at 08:00, and its download icon copies that file's begin time into the
        // download form.
        list.getChildAt(1).findViewById(ViewIds.lyPlaybackItem_imgDownLoad).performClick();
        assertEquals(today + " 08:00:00", playback.downloadBeginValue.getText().toString());
        playback.downloadConfirmButton.performClick();
        playback.downloadButton.performClick();
        // One 200 ms poll lets the new task show in the download list.
        pass(200);
        assertEquals(1, playback.titleList.getCount());
        View task = playback.titleList.getChildAt(0);
        assertEquals("08:00:00-08:30:00", ((TextView) task.findViewById(ViewIds.lyPlaybackDownLoadItem_tvTime)).getText().toString());
    }

    @Test
    public void aTrackPageStillParsingWhenAnotherFileIsChosenStaysOutOfThatFilesTrack() {
        PlaybackListActivity playback = searchTodayOfDemo001();
        int first = -1;
        int second = -1;
        for (int i = 0; i < playback.fileList.size(); i++) {
            SearchFile file = (SearchFile) playback.fileList.get(i);
            // Begin times count seconds of the day: 8 * 3600 = 28800 is 08:00, and adding 1800
            // gives 08:30; an index stays -1 if no such file is listed.
            if (file.getBeginTime() == 8 * 3600 && first < 0) {
                first = i;
            } else if (file.getBeginTime() == 8 * 3600 + 1800 && second < 0) {
                second = i;
            }
        }
        TrackPlayFragment track = playback.trackFragment;
        playback.onFileSelected(first);
        // The 30-minute file's track has 31 status entries once loaded.
        assertTrue(AppRun.waitFor(() -> track.searchDone && track.statusList.size() == 31, 10000));

        // a page of the 08:00 track is still being parsed when the 08:30 file is chosen
        LoaderThread stale = new LoaderThread(track, 2);
        track.playThread = stale;
        playback.onFileSelected(second);
        assertTrue(AppRun.waitFor(() -> track.searchDone && track.statusList.size() == 31, 10000));
        assertTrue(((DeviceStatusInfo) track.statusList.get(0)).getGpsTime().endsWith("08:30:00"));
        // the old thread only gets to finish its page after the new track has loaded
        stale.run();
        pass(500);
        assertEquals(31, track.statusList.size());
    }

    @Test
    public void theTrackControlsStillAnswerAfterTheTrackViewIsMadeAgain() {
        // setup() takes the host through its lifecycle so the fragments can be added and shown.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        TrackPlayFragment track = new TrackPlayFragment();
        TrackPlayBDFragment trackBD = new TrackPlayBDFragment();
        // commitNow applies each transaction before the next line, so the views exist, are
        // destroyed and are recreated in that order.
        fragments.beginTransaction().add(android.R.id.content, track).add(android.R.id.content, trackBD).commitNow();
        // both track views are torn down and made again, as on a return from the back stack
        fragments.beginTransaction().detach(track).detach(trackBD).commitNow();
        fragments.beginTransaction().attach(track).attach(trackBD).commitNow();
        // the speed button steps from middle to fast
        track.playStatusButton.performClick();
        // One click moves the level from 1 to 2.
        assertEquals(2, track.playSpeedLevel);
        trackBD.btnPlayStatus.performClick();
        assertEquals(2, trackBD.playSpeed);
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyMessage() {
        PlaybackListActivity a = screen();
        // Nothing was added for device 77000, so this search has no files; the range 0 to 86399
        // covers the whole day in seconds.
        a.searchHandle = NetClient.SFOpenSrchFile("77000", 1, 2);
        NetClient.SFStartSearchFile(a.searchHandle, 2024, 3, 5, -1, 99, 0, 86399);
        // A single poll run directly is enough to reach the end of the search.
        a.searchRunnable.run();
        assertEquals(a.getString(StringResourceIds.playback_search_null), a.emptyValue.getText().toString());
        assertEquals(a.getString(StringResourceIds.playback_search_null), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.emptyLayout.getVisibility());
        // The handle is reset to 0 once the search ends.
        assertEquals(0, a.searchHandle);
    }

    @Test
    public void aFileOfSeveralChannelsIsListedOnceUnderAllAndUnderEachOfItsChannels() {
        PlaybackListActivity a = screen();
        a.vehicle = new VehicleInfo();
        a.vehicle.setChnCount(4);
        for (int i = 0; i < 4; i++) {
            a.channelTabs.add(new PlaybackListFragment());
        }
        // Mask 5 is binary 101, so bits 0 and 2 are set.
        NetClient.addSearchFile("77001", "m.mp4;2024;3;5;3600;3900;;0;1024;0;1;0;5;0;0;0;0");  // mask 5: CH1 and CH3
        a.searchHandle = NetClient.SFOpenSrchFile("77001", 1, 2);
        NetClient.SFStartSearchFile(a.searchHandle, 2024, 3, 5, -1, 99, 0, 86399);
        a.searchRunnable.run();
        int[] listed = new int[5];
        for (int i = 0; i < 5; i++) {
            listed[i] = a.channelTabs.get(i).items.size();
        }
        // The file appears under All (tab 0), CH1 (tab 1) and CH3 (tab 3), each once.
        assertEquals("[1, 1, 0, 1, 0]", java.util.Arrays.toString(listed));
        // Channel numbers are zero-based here, so CH3 is 2.
        assertEquals(2, ((SearchFile) a.channelTabs.get(3).items.get(0)).getChn().intValue());
    }

    @Test
    public void choosingAFileOfChannelsOneAndThreeOffersThoseTwo() {
        PlaybackListActivity a = screen();
        a.vehicle = new VehicleInfo();
        a.vehicle.setChnCount(4);
        a.channelCount = 4;
        a.app = (net.renvonia.cmsv7.app.GViewerApp) a.getApplication();
        a.app.deviceMode = true;   // no track to reload beside the list
        NetClient.addSearchFile("77003", "m.mp4;2024;3;5;3600;3900;;0;1024;0;1;0;5;0;0;0;0");  // mask 5: CH1 and CH3
        a.searchHandle = NetClient.SFOpenSrchFile("77003", 1, 2);
        NetClient.SFStartSearchFile(a.searchHandle, 2024, 3, 5, -1, 99, 0, 86399);
        a.searchRunnable.run();
        // The selection indexes into the All tab's list.
        a.fileList = a.channelTabs.get(0).items;
        a.onFileSelected(0);
        // Mask 5 gives the zero-based channels 0 and 2.
        assertEquals("[0, 2]", java.util.Arrays.toString(a.channelIndexes));
    }

    @Test
    public void aRangeThatDoesNotEndAfterItBeginsIsNotSearched() {
        PlaybackListActivity a = screen();
        a.confirmButton = new Button(a);
        a.confirmButton.setOnClickListener(a.clickListener);
        // Calendar months are zero-based, so 2 is March; begin equals end here.
        a.beginCalendar = new GregorianCalendar(2024, 2, 5, 10, 0, 0);
        a.endCalendar = new GregorianCalendar(2024, 2, 5, 10, 0, 0);
        a.confirmButton.performClick();
        assertEquals(a.getString(StringResourceIds.select_time_tip), ShadowToast.getTextOfLatestToast());
        // No search handle is opened for the rejected range.
        assertEquals(0, a.searchHandle);
    }

    @Test
    public void theDownloadRangeStaysInsideTheFile() {
        PlaybackListActivity a = screen();
        a.downloadBeginValue = new TextView(a);
        a.downloadEndValue = new TextView(a);
        Date begin = new GregorianCalendar(2024, 2, 5, 8, 0, 0).getTime();
        Date end = new GregorianCalendar(2024, 2, 5, 8, 30, 0).getTime();
        a.downloadBeginTime = a.downloadBeginTimeCopy = begin;
        a.downloadEndTime = a.downloadEndTimeCopy = end;

        // The callback made with 8 sets the begin copy and the one made with 10 sets the end copy,
        // as the assertions show; a begin 1 s before the file is refused and the copy keeps its
        // old value.
        new PlaybackPickerCallback(a, 8).onDateSelected(new Date(begin.getTime() - 1000));
        assertEquals(a.getString(StringResourceIds.begin_time_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(begin, a.downloadBeginTimeCopy);
        // 600_000 ms is ten minutes into the file, inside the range, so it is accepted.
        Date tenPast = new Date(begin.getTime() + 600_000);
        new PlaybackPickerCallback(a, 8).onDateSelected(tenPast);
        assertEquals(tenPast, a.downloadBeginTimeCopy);
        new PlaybackPickerCallback(a, 10).onDateSelected(tenPast);   // not after the begin
        assertEquals(a.getString(StringResourceIds.end_time_wrong), ShadowToast.getTextOfLatestToast());
        // An end 1 s past the file leaves the end copy at the file's end.
        new PlaybackPickerCallback(a, 10).onDateSelected(new Date(end.getTime() + 1000));
        assertEquals(end, a.downloadEndTimeCopy);
    }

    @Test
    public void theAlarmFilterKeepsAMaskOfTheCheckedTypes() {
        PlaybackListActivity a = screen();
        a.alarm1Layout = new LinearLayout(a);
        a.alarm1Layout.setOnClickListener(a.clickListener);
        a.alarm1Value = new TextView(a);
        a.alarm1Layout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // These ids come from resources.ViewIds, a different class from the app.res.ViewIds used
        // elsewhere.
        ListView types = dialog.findViewById(resources.ViewIds.multichoiceList);
        for (int row : new int[]{0, 2}) {
            ((CheckBox) types.getAdapter().getView(row, null, null).findViewById(resources.ViewIds.chk_selectone)).setChecked(true);
        }
        dialog.findViewById(resources.ViewIds.positiveButton).performClick();
        // Rows 0 and 2 set bits 0 and 2: 1 + 4 = 5.
        assertEquals(5, a.alarmType);
        assertEquals(a.getString(StringResourceIds.playback_alarm_select_part), a.alarm1Value.getText().toString());
    }

    @Test
    public void downloadProgressIsAPercentOfTheRange() {
        DownLoadLite lite = new DownLoadLite();
        // The range is 60 s, while reports come in milliseconds.
        lite.setMax(60);
        DownLoadLite.MyPBDownLoadListener listener = lite.new MyPBDownLoadListener();
        listener.onUpdatePlay(70_000);   // a first report beyond the range counts as nothing yet
        assertEquals("0%", lite.getSchedule());
        listener.onUpdatePlay(30_000);
        // 30_000 ms of a 60_000 ms range is 50%.
        assertEquals("50%", lite.getSchedule());
    }

    @Test
    public void aReportOfAFewMillisecondsDoesNotEndTheDownload() {
        DownLoadLite lite = new DownLoadLite();
        lite.setMax(60);
        DownLoadLite.MyPBDownLoadListener listener = lite.new MyPBDownLoadListener();
        listener.onUpdatePlay(60);   // 60 ms of a 60 s range
        // 60 / 60_000 is 0.1%, kept to one decimal rather than rounded down to 0.
        assertEquals("0.1%", lite.getSchedule());
    }
}
