package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.adapter.MapItemHolder;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.webmap.MapJsInterface;
import com.blankj.utilcode.util.LoaderThread;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;
import net.renvonia.cmsv7.model.UserPriviInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Track playback against the fleet server stand-in, whose vehicles drive every day from 08:00 to
 * 10:00, one point a minute at 45 km/h, 5.5 km in all, and park from 08:50 until 09:10.
 */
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

    /** Logs in, selects the first vehicle on the map tab and opens track playback from its menu. */
    private TrackPlayMPActivity openTrackPlay() {
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) main.getLocalActivityManager().getCurrentActivity();
        // the map page reports it has loaded; then a vehicle picked by its plate gets its menu
        ((MapJsInterface) shadowOf(monitor.mapWebView).getJavascriptInterface("android")).setLoadMapSuc();
        assertTrue(AppRun.waitFor(() -> monitor.mapLoaded, 5000));
        monitor.selectDeviceById("DEMO-001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int entry = 0;
        while (((UserPriviInfo) monitor.primaryItems.get(entry)).getId() != 1) {
            entry++;
        }
        MapItemHolder holder = (MapItemHolder) monitor.deviceAdapter.createViewHolder(monitor.recyclerView, 0);
        monitor.deviceAdapter.bindViewHolder(holder, entry);
        assertEquals(monitor.getString(StringResourceIds.adapter_track_playback), holder.title.getText().toString());
        holder.container.performClick();
        TrackPlayMPActivity track = (TrackPlayMPActivity) AppRun.follow(monitor);
        // the window gets focus: the period menu opens
        track.onWindowFocusChanged(true);
        return track;
    }

    private static Date yesterdayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /** Turns the begin and end pickers of the menu to the window and confirms each. */
    private static void pickWindow(TrackPlayMPActivity track, Date begin, Date end) {
        track.beginTimeLayout.performClick();
        track.beginTimePicker.setSelectedDate(begin);
        track.beginTimePicker.positiveButton.performClick();
        track.endTimeLayout.performClick();
        track.endTimePicker.setSelectedDate(end);
        track.endTimePicker.positiveButton.performClick();
    }

    /** Confirms the menu and waits until the last page is in and playback has started. */
    private static void query(TrackPlayMPActivity track) {
        track.confirmButton.performClick();
        assertTrue(AppRun.waitFor(() -> track.searchDone && track.refreshTimer != null, 20000));
    }

    @Test
    public void yesterdaysTrackFillsTheSpeedChartAndListsTheStop() {
        TrackPlayMPActivity track = openTrackPlay();
        track.yesterdayButton.performClick();
        query(track);
        assertEquals(121, track.statusList.size());
        assertEquals(121, track.seekBar.getMax());
        assertTrue(AppRun.waitFor(() -> track.speedChart.entries.size() == 121, 5000));
        assertEquals(45f, ((Entry) track.speedChart.entries.get(0)).getY(), 0.01f);
        assertEquals(0f, ((Entry) track.speedChart.entries.get(60)).getY(), 0.01f);

        track.parkInfoLayout.performClick();
        track.mRecyclerView.measure(1080, 1920);
        track.mRecyclerView.layout(0, 0, 1080, 1920);
        assertEquals(1, track.mRecyclerView.getChildCount());
        View row = track.mRecyclerView.getChildAt(0);
        assertTrue(((TextView) row.findViewById(ViewIds.tv_track_park_info_item_Beg)).getText().toString().endsWith("08:50:00"));
        assertTrue(((TextView) row.findViewById(ViewIds.tv_track_park_info_item_End)).getText().toString().endsWith("09:09:00"));

        // the replay runs on by itself along the seek bar
        assertTrue(AppRun.waitFor(() -> track.seekBar.getProgress() >= 2, 5000));
        // the mileage tab brings its chart up in place of the speed chart
        track.tabLayout.tabsContainer.getChildAt(1).performClick();
        assertTrue(AppRun.waitFor(() -> !track.mileChart.isHidden() && track.speedChart.isHidden(), 2000));
    }

    @Test
    public void aNarrowerWindowReplacesTheTrackAndClosesTheStopStillGoingAtItsEnd() {
        TrackPlayMPActivity track = openTrackPlay();
        track.yesterdayButton.performClick();
        query(track);
        // the search bar opens the menu again
        track.searchTimeLayout.performClick();
        assertTrue(track.menuPopup.isShowing());
        pickWindow(track, yesterdayAt(8, 30), yesterdayAt(9, 0));
        query(track);
        assertEquals(31, track.statusList.size());
        assertTrue(AppRun.waitFor(() -> track.speedChart.entries.size() == 31, 5000));
        assertEquals(1, track.parkInfoList.size());
        TrackPlayParkInfo stop = (TrackPlayParkInfo) track.parkInfoList.get(0);
        assertTrue(stop.getFirst().getGpsTime().endsWith("08:50:00"));
        assertTrue(stop.getEnd().getGpsTime().endsWith("09:00:00"));
        assertTrue(stop.isFinish());
        assertEquals("4", stop.getMarkParkIndex());
    }

    @Test
    public void aPageStillParsingWhenANewSearchStartsStaysOutOfIt() {
        TrackPlayMPActivity track = openTrackPlay();
        track.yesterdayButton.performClick();
        query(track);
        // a page of that search is still being parsed when the narrower window is confirmed
        LoaderThread stale = new LoaderThread(track, 9);
        track.play_thread = stale;
        track.searchTimeLayout.performClick();
        pickWindow(track, yesterdayAt(8, 30), yesterdayAt(9, 0));
        query(track);
        assertEquals(31, track.statusList.size());
        // the old thread only gets to finish its page after the new search has loaded
        stale.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, track.statusList.size());
    }

    @Test
    public void mileageChartFollowsTheDrivenDistanceAndOilChartTheFuelSensor() {
        TrackPlayMPActivity track = openTrackPlay();                            // DEMO-001 has a fuel sensor
        track.yesterdayButton.performClick();
        query(track);
        assertTrue(AppRun.waitFor(() -> track.mileChart.entries.size() == 121 && track.oilChart.entries.size() == 121, 5000));
        // 50 moving minutes before the stop, none during it, 5.5 km at the end
        assertEquals(2.75f, ((Entry) track.mileChart.entries.get(50)).getY(), 0.001f);
        assertEquals(2.75f, ((Entry) track.mileChart.entries.get(69)).getY(), 0.001f);
        assertEquals(5.5f, ((Entry) track.mileChart.entries.get(120)).getY(), 0.001f);
        // the sensor reports hundredths of a litre: 120 l at the start, 1.5 l burnt on the way, none while parked
        assertEquals(120f, ((Entry) track.oilChart.entries.get(0)).getY(), 0.001f);
        assertEquals(119.25f, ((Entry) track.oilChart.entries.get(69)).getY(), 0.001f);
        assertEquals(118.5f, ((Entry) track.oilChart.entries.get(120)).getY(), 0.001f);
    }

    @Test
    public void chartsWhoseViewsAreRecreatedShowTheTrackAgain() {
        TrackPlayMPActivity track = openTrackPlay();
        track.yesterdayButton.performClick();
        query(track);
        assertTrue(AppRun.waitFor(() -> track.speedChart.entries.size() == 121 && track.mileChart.entries.size() == 121
                && track.oilChart.entries.size() == 121, 5000));
        // each chart's view is torn down and made again, as on a return from the back stack
        FragmentManager fragments = track.getSupportFragmentManager();
        for (Fragment chart : new Fragment[]{track.speedChart, track.mileChart, track.oilChart}) {
            fragments.beginTransaction().detach(chart).commitNow();
            fragments.beginTransaction().attach(chart).commitNow();
        }
        LineChart[] charts = {track.speedChart.chart, track.mileChart.chart, track.oilChart.chart};
        assertTrue(AppRun.waitFor(() -> charts[0].getData() != null && charts[1].getData() != null
                && charts[2].getData() != null, 2000));
        for (LineChart chart : charts) {
            assertEquals(121, ((DataSet) chart.getData().dataSets.get(0)).values.size());
        }
        assertTrue(track.speedChart.markerView.getChartView() == charts[0]);
        assertTrue(track.mileChart.markerView.getChartView() == charts[1]);
        assertTrue(track.oilChart.markerView.getChartView() == charts[2]);
    }

    @Test
    public void aWindowWithoutPointsSaysSo() {
        TrackPlayMPActivity track = openTrackPlay();
        pickWindow(track, yesterdayAt(20, 0), yesterdayAt(21, 0));
        query(track);
        String none = track.getString(StringResourceIds.track_search_null);
        assertTrue(AppRun.waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(0, track.statusList.size());
        assertEquals(0, track.parkInfoList.size());

        // the day wheel offers 31 in every month: 31 April is taken as its last day
        Calendar april = Calendar.getInstance();
        april.set(2024, Calendar.APRIL, 30, 8, 0, 0);
        track.beginTimeLayout.performClick();
        track.beginTimePicker.setSelectedDate(april.getTime());
        track.beginTimePicker.wheels[2].setValue(31);
        track.beginTimePicker.positiveButton.performClick();
        assertEquals(Calendar.APRIL, track.beginCalendar.get(Calendar.MONTH));
        assertEquals(30, track.beginCalendar.get(Calendar.DAY_OF_MONTH));

        // the back arrow closes the screen when the press is released on it, not on the press
        View back = track.findViewById(ViewIds.track_play_iv_back);
        back.layout(0, 0, 48, 48);
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertFalse(track.isFinishing());
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 20, 0));
        assertTrue(track.isFinishing());
    }
}
