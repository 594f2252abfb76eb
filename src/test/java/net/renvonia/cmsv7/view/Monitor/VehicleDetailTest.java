/*
 * Robolectric tests of the vehicle detail screens opened from the monitor tab's per-vehicle menu.
 * openMenu logs in, reports the web map as loaded through its JavaScript interface, selects a
 * plate and clicks the menu entry whose privilege id matches; AppRun.follow then yields the
 * activity that click started. The first test runs the old UI through reading the details,
 * clearing the speed on a status broadcast, an edit with a QR-scanned serial number, the save and
 * a reread on resume. The second turns GViewerApp.useNewUi on for its own body and turns it off
 * again in finally.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import app.adapter.MapItemHolder;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.webmap.MapJsInterface;
import com.google.zxing.client.android.Intents;
import java.time.Duration;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserPriviInfo;
import net.renvonia.cmsv7.view.MyCaptureActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp starts a new run.
        run.stop();
    }

    /**
     * Logs in as admin, selects the vehicle on the monitor tab and presses its menu entry with this
     * privilege id (3 send text, 4 vehicle information, 11 vehicle control).
     */
    public static MonitorActivityBase openMenu(AppRun run, String plate, int entry) {
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) main.getLocalActivityManager().getCurrentActivity();
        ((MapJsInterface) shadowOf(monitor.mapWebView).getJavascriptInterface("android")).setLoadMapSuc();
        // Selection waits until the map has reported it loaded, for up to 5 s.
        assertTrue(AppRun.waitFor(() -> monitor.mapLoaded, 5000));
        monitor.selectDeviceById(plate);
        // Advancing the main looper by one second lets the selection fill primaryItems and the
        // device adapter before they are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < monitor.deviceAdapter.getItemCount(); i++) {
            // Matching by privilege id keeps the lookup independent of the menu's order;
            // primaryItems is indexed in step with the adapter's item count.
            if (((UserPriviInfo) monitor.primaryItems.get(i)).getId() == entry) {
                // A holder is created and bound directly, which gives a clickable row for index i
                // without laying out the list.
                MapItemHolder holder = (MapItemHolder) monitor.deviceAdapter.createViewHolder(monitor.recyclerView, 0);
                monitor.deviceAdapter.bindViewHolder(holder, i);
                holder.container.performClick();
                // The monitor is returned so the caller can follow it to the activity the entry
                // started.
                return monitor;
            }
        }
        // Fails the test when no menu item carries that id.
        throw new AssertionError("no menu entry " + entry);
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView on the activity, otherwise the lookup or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheServersDataAndAnEditIsSavedAndReadBack() {
        VehiDetailActivity detail = (VehiDetailActivity) AppRun.follow(openMenu(run, "DEMO-001", 4));
        // The contact person appears only after the server answers, so it is waited for; the other
        // fields are then read directly.
        assertTrue(AppRun.waitFor(() -> text(detail, ViewIds.vehi_detail_contact_person_value).equals("Li Wei"), 5000));
        assertEquals("10001", text(detail, ViewIds.vehi_detail_idno_value_1));
        assertEquals("SN-10001", text(detail, ViewIds.vehi1_detail_dev_num_value_1));
        assertEquals("80", text(detail, ViewIds.vehi_detail_limit_value));
        // a later status without a valid position clears the speed shown before
        assertTrue(text(detail, ViewIds.vehi_detail_speed_value).contains("("));
        // The screen's own vehicle object is changed in place; the broadcast below makes the
        // screen redraw from it, and idling the looper delivers it.
        detail.vehicle.getStatus().setStatus1(0);
        detail.sendBroadcast(new Intent("net.renvonia.MESSAGE_RECEIVED_VEHI_STATUS_CSMV7"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(detail, ViewIds.vehi_detail_speed_value));

        detail.findViewById(ViewIds.vehi_detail_textview_save).performClick();
        // The save screen the detail screen started comes prefilled with the current details.
        VehiDetailSaveActivity save = (VehiDetailSaveActivity) AppRun.follow(detail);
        assertEquals("Li Wei", save.contactPersonEdit.getText().toString());
        // the serial number comes from a scanned QR code
        shadowOf(save.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        save.devNumIconView.performClick();
        Intent scan = shadowOf(save).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan comes back as RESULT_OK with the zxing result extra, the way the capture screen
        // returns it.
        shadowOf(save).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "SN-QR-77"));
        save.contactPersonEdit.setText("Chen Jie");
        save.contactNumEdit.setText("+8613900000002");           // the country code's + is kept
        save.speedLimitEdit.setText("60");
        save.findViewById(ViewIds.vehi_detail_save_textview_save).performClick();
        String saved = save.getString(StringResourceIds.save_success_tip);
        // The success toast confirms the save; it is waited for up to 5 s.
        assertTrue(AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 5000));

        // back on the detail screen the details are read again from the server
        save.findViewById(ViewIds.vehi_detail_save_btn_return_save).performClick();
        // The detail activity is resumed by hand, and the values checked below are those it reads
        // on that resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        assertTrue(AppRun.waitFor(() -> text(detail, ViewIds.vehi_detail_contact_person_value).equals("Chen Jie"), 5000));
        assertEquals("SN-QR-77", text(detail, ViewIds.vehi1_detail_dev_num_value_1));
        assertEquals("60", text(detail, ViewIds.vehi_detail_limit_value));
        assertEquals("+8613900000002", text(detail, ViewIds.vehi_detail_contact_num_value));
    }

    @Test
    public void theNewUiShowsTheLiveStatusAndTheGeocodedAddress() {
        // The flag is static and shared by the whole app, so the finally block resets it for later
        // tests.
        GViewerApp.useNewUi = true;
        try {
            VehiDetailActivityNew detail = (VehiDetailActivityNew) AppRun.follow(openMenu(run, "DEMO-001", 4));
            // The driver line joins the name and the phone as name(phone).
            assertEquals("Li Wei(13900000001)", text(detail, ViewIds.vehi_detail_driver_value));   // from the vehicle list, not the detail call
            assertTrue(AppRun.waitFor(() -> text(detail, ViewIds.vehi_detail_address_value).endsWith("Central Station, Main Street"), 5000));
        } finally {
            GViewerApp.useNewUi = false;
        }
    }
}
