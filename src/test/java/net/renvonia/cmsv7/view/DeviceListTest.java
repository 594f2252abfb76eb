/*
 * Covers the device list. The first test goes from the logged-in map tab through the search button
 * into the list, filters it by text and picks a vehicle, which the map then selects on resume. The
 * other tests open a DeviceListActivity without login, feed it vehicles built here, and check the
 * state tabs and their counts, the badge colours, the speed sort and the online-only mode. vehicle
 * parses a server-style status with SplashActivity.convertStatus and registers the vehicle in
 * vehicleMap, so the list sees it as login would have left it.
 */
package net.renvonia.cmsv7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.res.Color2;
import app.res.ViewIds;
import app.webmap.MapJsInterface;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.model.DeviceStatusLite;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.model.bd808.StandardDeviceInfo;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device list opened from the map tab's device button: the vehicles with their state in four tabs, the search,
 * and the pick that hands a vehicle back to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The plates shown in the list's rows, in order. */
    private static List<String> rows(RecyclerView list) {
        // A never-true waitFor gives the list 50 ms before it is measured.
        AppRun.waitFor(() -> false, 50);
        // A tall frame, so that every row is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Lays the list out at 480 by 2000 pixels, matching the specs above, so getChildCount then
        // covers every row that fits.
        list.layout(0, 0, 480, 2000);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a plate view are skipped.
            TextView plate = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_number);
            if (plate != null) {
                plates.add(plate.getText().toString());
            }
        }
        return plates;
    }

    @Test
    public void listShowsTheVehiclesSearchNarrowsAndPickReturns() {
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        main.getTabHost().setCurrentTabByTag("monitor");
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) main.getLocalActivityManager().getCurrentActivity();
        // The map page reports that it has loaded, through the interface the bridge gave it.
        ((MapJsInterface) shadowOf(monitor.mapWebView).getJavascriptInterface("android")).setLoadMapSuc();
        // The device button is pressed only after mapLoaded turns true.
        assertTrue(AppRun.waitFor(() -> monitor.mapLoaded, 5000));

        monitor.findViewById(ViewIds.map_btn_search_device).performClick();
        // follow returns the DeviceListActivity that the map started.
        DeviceListActivity list = (DeviceListActivity) AppRun.follow(monitor);
        RecyclerView rows = list.findViewById(ViewIds.tab_recyclerView);
        // Online vehicles come first.
        assertEquals(List.of("DEMO-001", "DEMO-002", "DEMO-003"), rows(rows));

        ((EditText) list.findViewById(ViewIds.device_edittext_search)).setText("002");
        // Of the three plates, the text 002 leaves only DEMO-002.
        assertEquals(List.of("DEMO-002"), rows(rows));

        // Clicking the row finishes the list with RESULT_OK and leaves the plate in pendingDevIdno
        // for the map.
        rows.getChildAt(0).findViewById(ViewIds.layout_dev_list_tab).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("DEMO-002", ((GViewerApp) list.getApplication()).pendingDevIdno);
        // Back on the map, the monitor selects the picked vehicle.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(monitor);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(monitor);
        // selectedIndex must equal the position in vehicleList of the VehicleInfo the app finds
        // for DEMO-002.
        assertTrue(AppRun.waitFor(() -> monitor.selectedIndex == monitor.vehicleList.indexOf(monitor.app.getVehicleByPlate("DEMO-002")), 5000));
    }

    // ---- rules the list rests on, on vehicles of its own ----

    /** A vehicle with one device whose status is online or not, s1 its status bits, speed in 0.1 km/h. */
    private static VehicleInfo vehicle(GViewerApp app, String plate, int online, int s1, int speed) {
        // The status as the server sends it, read the way the app reads it at login.
        DeviceStatusInfo status = SplashActivity.convertStatus(new JSONObject().fluentPut("id", plate).fluentPut("ol", online)
                .fluentPut("s1", s1).fluentPut("sp", speed).fluentPut("pk", speed == 0 ? 600 : 0)
                .fluentPut("gt", "2026-01-01 08:00:00").toJavaObject(DeviceStatusLite.class));
        // The device type 1 is set alike on the status, the device and the vehicle.
        status.setDevType(1);
        StandardDeviceInfo device = new StandardDeviceInfo();
        device.setDevIDNO(plate);
        device.setDevType(1);
        device.setStatus(status);
        VehicleInfo vehicle = new VehicleInfo();
        vehicle.setVehiIDNO(plate);
        vehicle.setVehiName(plate);
        vehicle.setDevType(1);
        vehicle.addDeviceInfo(device);
        // Registering by plate lets the app's lookups by plate find this vehicle.
        app.vehicleMap.put(plate, vehicle);
        return vehicle;
    }

    /**
     * Reads each item's velId; an item that is not a DevListBean fails the cast.
     */
    private static List<String> plates(List items) {
        List<String> plates = new ArrayList<>();
        for (Object item : items) {
            plates.add(((DevListBean) item).getVelId());
        }
        return plates;
    }

    /**
     * Bits of s1: GPS is bit 0, ACC bit 1 and STOPPED bit 13, so GPS | ACC | STOPPED is 1 + 2 +
     * 8192 = 8195.
     */
    private static final int GPS = 1, ACC = 2, STOPPED = 1 << 13;

    private DeviceListActivity openEmptyList() {
        // Built without extras or a login, so only the vehicles a test passes in reach the list.
        return Robolectric.buildActivity(DeviceListActivity.class).setup().get();
    }

    @Test
    public void tabsSortVehiclesByStateAndCountThem() {
        DeviceListActivity list = openEmptyList();
        GViewerApp app = list.app;
        // One vehicle per state: MOVE is online with ACC at 300, that is 30 km/h; PARK is stopped
        // without ACC; IDLE is stopped with ACC; NOFIX lacks GPS; OFF is offline.
        List<VehicleInfo> fleet = List.of(
                vehicle(app, "OFF", 0, GPS, 0),
                vehicle(app, "MOVE", 1, GPS | ACC, 300),
                vehicle(app, "PARK", 1, GPS | STOPPED, 0),
                vehicle(app, "IDLE", 1, GPS | ACC | STOPPED, 0),
                vehicle(app, "NOFIX", 1, ACC, 0));
        list.refreshDeviceList(fleet, "", false);

        // All: online ones first, each group in its order.
        assertEquals(List.of("MOVE", "PARK", "IDLE", "NOFIX", "OFF"), plates(list.adapter.items));
        // Titles end in their counts: 5 in all, 4 online (everything but OFF) and 1 offline.
        assertTrue(list.tabTitles.get(0).endsWith("(5)"));
        assertTrue(list.tabTitles.get(1).endsWith("(4)"));
        assertTrue(list.tabTitles.get(2).endsWith("(1)"));
        // Each online state keeps its own list, and NOFIX lands in noPositionDevices rather than
        // in the moving, idle or parking lists.
        assertEquals(List.of("MOVE"), plates(list.movingDevices));
        assertEquals(List.of("IDLE"), plates(list.idleDevices));
        assertEquals(List.of("PARK"), plates(list.parkingDevices));
        assertEquals(List.of("NOFIX"), plates(list.noPositionDevices));
        assertEquals(List.of("OFF"), plates(list.offlineDevices));
    }

    @Test
    public void eachRowsStateBadgeKeepsItsOwnColour() {
        DeviceListActivity list = openEmptyList();
        GViewerApp app = list.app;
        // The column switches are filled from the defaults before the refresh, so rows are bound
        // with them.
        for (boolean shown : GViewerApp.defaultDevListParams) {
            app.devListParams.add(shown);   // as the login screen sets them
        }
        list.refreshDeviceList(List.of(vehicle(app, "MOVE", 1, GPS | ACC, 300), vehicle(app, "OFF", 0, GPS, 0)), "", false);
        RecyclerView rows = list.findViewById(ViewIds.tab_recyclerView);
        assertEquals(List.of("MOVE", "OFF"), rows(rows));
        // Online rows come first, so index 0 is MOVE and index 1 is OFF.
        int[] colours = new int[2];
        for (int i = 0; i < 2; i++) {
            View badge = rows.getChildAt(i).findViewById(ViewIds.tv_dev_list_online);
            // The badge background is a GradientDrawable; the default colour of its colour list is
            // the value compared.
            colours[i] = ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor();
        }
        // Online shows light green and offline gray; the two rows must differ, so each badge keeps
        // its own colour.
        assertEquals(list.getColor(Color2.lightgreen), colours[0]);
        assertEquals(list.getColor(Color2.gray2), colours[1]);
    }

    @Test
    public void onlineTabSortsBySpeedInThePickedOrder() {
        DeviceListActivity list = openEmptyList();
        GViewerApp app = list.app;
        List<VehicleInfo> fleet = List.of(
                vehicle(app, "MID", 1, GPS | ACC, 300),
                vehicle(app, "FAST", 1, GPS | ACC, 800),
                vehicle(app, "SLOW", 1, GPS | ACC, 100));
        list.refreshDeviceList(fleet, "", false);
        // Rebuilds the adapter from tab 1, the online vehicles, using the current tab1SortOrder.
        list.refreshDeviceList(1);
        // Order 0 keeps the input order: MID, FAST, SLOW.
        assertEquals(List.of("MID", "FAST", "SLOW"), plates(list.adapter.items));
        list.tab1SortOrder = 1;
        list.refreshDeviceList(1);
        // Order 1 sorts by speed from high to low: 800, 300, 100.
        assertEquals(List.of("FAST", "MID", "SLOW"), plates(list.adapter.items));
        list.tab1SortOrder = 2;
        list.refreshDeviceList(1);
        // Order 2 sorts from low to high: 100, 300, 800.
        assertEquals(List.of("SLOW", "MID", "FAST"), plates(list.adapter.items));
    }

    @Test
    public void liveVideoPickerListsOnlyOnlineVehicles() {
        // The isOnline extra makes the list leave offline vehicles out of what it shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class).putExtra("isOnline", true);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
        GViewerApp app = list.app;
        list.refreshDeviceList(List.of(vehicle(app, "ON", 1, GPS | ACC, 300), vehicle(app, "OFF", 0, GPS, 0)), "", false);
        assertEquals(List.of("ON"), plates(list.adapter.items));
    }
}
