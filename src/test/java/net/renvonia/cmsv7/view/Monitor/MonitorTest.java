package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.StringResourceIds;
import app.res.ViewIds;
import com.alibaba.fastjson.JSON;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Alarm.AlarmTabTest;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DriverInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MonitorTest.PageWebView.class)
public class MonitorTest {
    /**
     * Keeps every script the app hands to a map page with loadUrl (Robolectric's WebView keeps the last one
     * only). evaluateJavascript stays Robolectric's: earlier tests' map timers still call it on their pages.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        public final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            scripts.add(url);
            super.loadUrl(url);
        }

        /** Plays the map page: when the app asks whether the map has loaded, it answers yes. */
        void answerLoaded() {
            assertTrue(waitFor(() -> "isLoadMapSuc()".equals(getLastEvaluatedJavascript()), 5000));
            getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        }

        long count(String prefix) {
            return scripts.stream().filter(s -> s.startsWith(prefix)).count();
        }
    }

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Lets the app run: background replies come in and the main looper's clock moves on. */
    static boolean waitFor(BooleanSupplier condition, long millis) {
        return AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, millis);
    }

    private MonitorActivityBaseWeb openMonitor() {
        Activity main = run.logIn("admin", "admin123");
        return (MonitorActivityBaseWeb) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
    }

    /** The selected vehicle's menu entry with this title, swiping through the menu's pages as a user does. */
    static View menuItem(MonitorActivityBaseWeb monitor, String title) {
        RecyclerView list = monitor.recyclerView.getVisibility() == View.VISIBLE ? monitor.recyclerView : monitor.gpsRecyclerView;
        list.scrollBy(-4 * list.getWidth(), 0);
        for (int page = 0; page < 4; page++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (title.contentEquals(((TextView) item.findViewById(ViewIds.tv_map_title)).getText())) {
                    return item.findViewById(ViewIds.layout_page_map_item);
                }
            }
            list.scrollBy(list.getWidth(), 0);
        }
        return null;
    }

    @Test
    public void mapShowsTheFleetAndTheMenuOpensLiveTracking() {
        run.server.setWebVersion(7.0);                  // up to 7.0 the vehicle list brings the status: the login counts all
        MonitorActivityBaseWeb monitor = openMonitor();
        PageWebView page = Shadow.extract(monitor.mapWebView);
        assertTrue(page.scripts.get(0).startsWith("file:///android_asset/"));
        page.answerLoaded();

        // of the 3 vehicles DEMO-001 drives, DEMO-002 is parked and DEMO-003 is offline
        // the counts the login took show at once; the vehicles are put on the map when their status comes
        assertEquals("1", monitor.parkCountText.getText().toString());
        assertEquals("2", monitor.onlineCountText.getText().toString());
        assertEquals("1", monitor.travelCountText.getText().toString());
        assertEquals("0", monitor.alarmCountText.getText().toString());
        assertTrue(waitFor(() -> page.count("javascript:initInsertVehicle(") == 3, 15000));
        // DEMO-001 where the stand-in last reported it, a few metres east of its start, heading east
        // (from the status after the page loaded: at the latest the map's 30-second refresh)
        assertTrue(waitFor(() -> page.scripts.stream().anyMatch(s -> s.matches("javascript:initUpdateVehicle\\('DEMO-001','114\\.05[89]\\d{3}','22\\.543100',2,0,''\\)")), 45000));

        // a plate no vehicle has finds nothing; a known one is picked from the list and selected
        monitor.searchEdit.setText("XYZ");
        assertEquals(0, monitor.tempList.size());
        assertFalse(monitor.menuPopup.isShowing());
        monitor.searchEdit.setText("DEMO-001");
        ListView found = monitor.listView;
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(waitFor(() -> "DEMO-001".contentEquals(monitor.devNameText.getText()), 5000));
        assertEquals(0, monitor.selectedIndex);
        // the driver-name switch relabels the 3 vehicles on the page
        monitor.moreLayout.performClick();
        monitor.toggleDeviceNames.performClick();
        assertEquals(3, page.count("javascript:setVehiName("));
        // the refresh countdown runs down from its 30 seconds
        assertTrue(waitFor(() -> monitor.flashSecondText.getText().toString().matches("[12]?\\d"), 5000));

        // its menu: vehicle tracking opens the live track of DEMO-001
        String trackTitle = monitor.getString(StringResourceIds.adapter_vel_track);
        assertTrue(waitFor(() -> menuItem(monitor, trackTitle) != null, 5000));
        menuItem(monitor, trackTitle).performClick();
        VehicleTrackActivity track = (VehicleTrackActivity) AppRun.follow(monitor);
        assertEquals("DEMO-001", track.pTitle.getText().toString());
        PageWebView trackPage = Shadow.extract(track.pReckWeb);
        assertTrue(trackPage.scripts.get(0).startsWith("file:///android_asset/"));
        trackPage.answerLoaded();
        assertTrue(waitFor(() -> trackPage.count("javascript:trackInsertTrack(1)") == 1 && trackPage.count("javascript:trackPushPoint(1,") >= 1, 5000));
        assertEquals(View.VISIBLE, track.llayoutStatusInfo.getVisibility());
        // the stand-in's DEMO-001 drives east: the statuses it reports next add points further east and move the marker
        assertTrue(waitFor(() -> {
            List<Double> east = new ArrayList<>();
            for (String s : trackPage.scripts) {
                if (s.startsWith("javascript:trackPushPoint(1,")) east.add(Double.parseDouble(s.split("[,(]")[2]));
            }
            return east.get(0) >= 114.0579 && east.get(east.size() - 1) > east.get(0);
        }, 30000));
        assertTrue(trackPage.count("javascript:updateVehicle('3',") >= 2);
    }

    @Test
    public void theRefreshAtZeroAsksForTheStatusWithTheDrivers() {
        // at the stand-in's 13.0 the drivers come only with the map's status refresh; the alarm tab fetches the alarms (HMS phone)
        org.robolectric.shadows.ShadowBuild.setManufacturer("HUAWEI");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.babelstart.cmsv7", android.content.Context.MODE_PRIVATE)
                .edit().putInt("push_channel_num", 4).commit();
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) main.getLocalActivityManager().getCurrentActivity();
        GViewerApp app = monitor.app;
        Shadow.<PageWebView>extract(monitor.mapWebView).answerLoaded();
        assertTrue(waitFor(() -> monitor.flashSecond <= 1, 45000));                       // the countdown runs down to its end
        assertTrue(waitFor(() -> !monitor.flashing && monitor.flashSecond >= 29, 10000)); // at 0 the status goes out, its reply restarts it
        assertEquals("Li Wei", ((DriverInfo) app.driversByVid.get(1)).getDn());           // DEMO-001's driver, by vehicle and by id
        assertEquals("Li Wei", app.getDriverInfo(1).getDn());
        assertEquals("DEMO-001", app.getVehicleByPlate("DEMO-001").getVehiIDNO());

        // DEMO-001's alarms land in the alarm tab with the driver's name
        main.getTabHost().setCurrentTab(2);
        assertTrue(waitFor(() -> app.specialAlarms.size() == 2, 10000));
        RecyclerView events = main.getLocalActivityManager().getCurrentActivity().findViewById(ViewIds.alarm_recyclerView);
        assertTrue(waitFor(() -> events.getChildCount() > 0, 10000));
        TextView driver = AlarmTabTest.row(events, "DEMO-001").findViewById(ViewIds.alarm_event_driver);
        assertEquals("Li Wei", driver.getText().toString());
    }

    @Test
    public void bulletinAndDueReminderShowWhatTheServerLists() {
        MonitorActivityBaseWeb monitor = openMonitor();
        assertTrue(waitFor(() -> monitor.bulletinPopup != null && monitor.remindLayout.getVisibility() == View.VISIBLE, 15000));
        PopupWindow bulletin = monitor.bulletinPopup;
        assertTrue(bulletin.isShowing());
        assertEquals("Welcome", monitor.bulletinTitleText.getText().toString());
        // next and previous move between the server's two bulletins
        monitor.bulletinNextButton.performClick();
        assertEquals("Maintenance", monitor.bulletinTitleText.getText().toString());
        monitor.bulletinUpButton.performClick();
        assertEquals("Welcome", monitor.bulletinTitleText.getText().toString());
        // marking one read shows the other unread one; marking that read too leaves none and closes the bar
        monitor.bulletinReadButton.performClick();
        assertEquals("Maintenance", monitor.bulletinTitleText.getText().toString());
        monitor.bulletinReadButton.performClick();
        assertFalse(bulletin.isShowing());

        // only DEMO-003's service ends within the stand-in's 30 days
        assertTrue(monitor.remindText.getText().toString().contains("1"));
        monitor.remindText.performClick();
        DueReDevListActivity list = (DueReDevListActivity) AppRun.follow(monitor);
        assertTrue(waitFor(() -> list.recyclerView.getChildCount() == 1, 3000));
        assertEquals("DEMO-003", ((TextView) list.recyclerView.getChildAt(0).findViewById(ViewIds.tv_duere_velno)).getText().toString());
    }

    // ---- the rules the tab's counts and badge rest on ----

    /** A vehicle with one GPS device; s1 bit 0 GPS fix, 1 ACC on, 8 disk working, 13 stopped, 18 alarm. */
    private static VehicleInfo vehicle(String plate, String status) {
        VehicleInfo vehicle = new VehicleInfo();
        vehicle.setVehiIDNO(plate);
        vehicle.setVehiName(plate);
        vehicle.setDevType(1);
        vehicle.setDriverNameEx("");
        StandardDeviceInfo device = new StandardDeviceInfo();
        device.setDevIDNO(plate);
        device.setDevType(1);
        device.setModule(0x20);
        vehicle.addDeviceInfo(device);
        vehicle.setDeviceStatus(SplashActivity.convertStatus(JSON.parseObject("{id:'" + plate + "',s2:0,s3:0,s4:0,lng:114057900,lat:22543100,lc:0,gt:'2024-01-01 08:00:00',"
                + status + "}", DeviceStatusLite.class)));
        return vehicle;
    }

    private MonitorActivityBaseWeb monitorOf(VehicleInfo... vehicles) {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        for (VehicleInfo v : vehicles) {
            app.vehicleList.add(v);
        }
        return Robolectric.buildActivity(MonitorActivityBaseWeb.class).setup().get();
    }

    @Test
    public void countsLeaveOfflineVehiclesOutAndCountEachOnlineState() {
        MonitorActivityBaseWeb monitor = monitorOf(
                vehicle("MOVING", "ol:1,s1:3,sp:450"),
                vehicle("PARKED", "ol:1,s1:8193,sp:0"),
                vehicle("IDLE", "ol:1,s1:8195,sp:0"),
                vehicle("NOFIX", "ol:1,s1:2,sp:0"),
                vehicle("DOOR", "ol:1,s1:262147,sp:0"),
                vehicle("OFFLINE", "ol:0,s1:270337,sp:300"));
        monitor.updateStatusCounts(true);
        assertEquals("5", monitor.onlineCountText.getText().toString());
        assertEquals("1", monitor.travelCountText.getText().toString());
        assertEquals("1", monitor.parkCountText.getText().toString());
        assertEquals("1", monitor.idleCountText.getText().toString());
        assertEquals("1", monitor.alarmCountText.getText().toString());
        assertEquals("1", monitor.unpositionCountText.getText().toString());
    }

    @Test
    public void badgeShowsOfflineBeforeAlarmAndAlarmBeforeParking() {
        VehicleInfo parkedWithAlarm = vehicle("PARKED", "ol:1,s1:270337,sp:0");
        VehicleInfo offlineWithAlarm = vehicle("OFFLINE", "ol:0,s1:270337,sp:0");
        VehicleInfo parked = vehicle("QUIET", "ol:1,s1:8449,sp:0");
        MonitorActivityBaseWeb monitor = monitorOf(parkedWithAlarm, offlineWithAlarm, parked);

        monitor.updateDeviceInfo(parkedWithAlarm.getStatus(), parkedWithAlarm);
        assertEquals(monitor.getString(StringResourceIds.adapter_status_alarm), monitor.onlineText.getText().toString());
        monitor.updateDeviceInfo(offlineWithAlarm.getStatus(), offlineWithAlarm);
        assertEquals(monitor.getString(StringResourceIds.adapter_status_offline), monitor.onlineText.getText().toString());
        monitor.updateDeviceInfo(parked.getStatus(), parked);
        assertEquals(monitor.getString(StringResourceIds.adapter_status_parking), monitor.onlineText.getText().toString());
    }

    /** A quick vertical swipe of the finger over this view, from one height to another. */
    private static void swipe(View view, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void swipingDownFoldsTheDevicePanelAndSwipingUpOpensItAgain() {
        MonitorActivityBaseWeb monitor = monitorOf(vehicle("MOVING", "ol:1,s1:3,sp:450"));
        net.renvonia.cmsv7.widget.UMExpandLLayout panel = monitor.devFunctionPanel;
        assertTrue(panel.expanded);
        swipe(monitor.devFunctionScrollView, 100, 400);
        assertFalse(panel.expanded);
        assertEquals(0, panel.getLayoutParams().height);
        swipe(monitor.devFunctionScrollView, 400, 100);
        assertTrue(panel.expanded);
    }

    @Test
    public void aJt808DeviceWithObdAndALockOpensTheirPagesFromTheMenu() {
        // DEMO-002's status says JT/T 808, its device has active safety, OBD and a lock: the menu ends with their five pages
        MonitorActivityBase monitor = VehicleDetailTest.openMenu(run, "DEMO-002", 12);
        String[] pages = {"eleLock/eleLockInfo-page.html?vehiIdno=DEMO-002&", "808ParamConfig?&vehicleId=2&",
                "CommonParamConfig?vehicleId=2&", "ActiveSafetyParamConfig?vehicleId=2&", "obdRTInfo/ObdRtInfo?id=2&"};
        int first = monitor.deviceAdapter.getItemCount() - pages.length;
        for (int i = 0; i < pages.length; i++) {
            if (i > 0) {                                                        // the lock's page opened first
                app.adapter.MapItemHolder holder = (app.adapter.MapItemHolder) monitor.deviceAdapter.createViewHolder(monitor.recyclerView, 0);
                monitor.deviceAdapter.bindViewHolder(holder, first + i);
                holder.container.performClick();
            }
            android.content.Intent page = shadowOf(monitor).getNextStartedActivity();
            assertEquals(net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(monitor.app.baseUrl) && page.getStringExtra("url").contains(pages[i]));
        }
    }

    @Test
    public void anExpiredVehiclesMenuRefusesLiveVideo() {
        MonitorActivityBase monitor = VehicleDetailTest.openMenu(run, "DEMO-003", 0);   // its service ended 10 days ago
        assertEquals(monitor.getString(StringResourceIds.vehiDetail_service_expired_tv), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(shadowOf(monitor).getNextStartedActivity());
    }
}
