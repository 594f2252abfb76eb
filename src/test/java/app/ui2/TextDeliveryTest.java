/*
 * Drives the text-delivery dialog opened from DEMO-001's detail menu. One test sends a text and
 * checks that the FleetServer recorded it for device 10001. The other deletes saved templates and
 * checks that a newly built dialog loads none. Each test gets its own AppRun, which tearDown
 * stops.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.adapter.TextDeliveryHolder;
import java.time.Duration;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.VehicleDetailTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextDeliveryTest {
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
    public void theTextReachesTheVehiclesDevice() {
        // Entry 3 of the vehicle menu is expected to show this dialog, held in the monitor's
        // deviceSelector field.
        MonitorActivityBase monitor = VehicleDetailTest.openMenu(run, "DEMO-001", 3);
        TextDeliveryDialog dialog = monitor.deviceSelector;
        assertTrue(dialog.isShowing());
        // The dialog shows the vehicle's device id, the same id the server is then checked under.
        assertEquals("10001", dialog.deviceIdText.getText().toString());
        dialog.contentInput.setText("Go to gate 3");
        dialog.sendLayout.performClick();
        // Delivery goes through the server, so its recorded texts for the device are polled for up
        // to 5 s. The list must hold exactly that one text.
        assertTrue(AppRun.waitFor(() -> run.server.getTtsTexts("10001").equals(List.of("Go to gate 3")), 5000));
    }

    @Test
    public void deletedTemplatesStayDeletedWhenTheDialogLoadsThemAgain() {
        MonitorActivityBase monitor = VehicleDetailTest.openMenu(run, "DEMO-001", 3);
        TextDeliveryDialog dialog = monitor.deviceSelector;
        for (String text : new String[] {"Gate 1", "Gate 2"}) {
            dialog.contentInput.setText(text);
            // Each click on add saves the current input as a template, leaving two.
            dialog.addTextView.performClick();
        }
        dialog.chooseTextView.performClick();
        // Runs the main looper one second on, so the template list opened by the choose button is
        // loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int n = 0; n < 2; n++) {
            // Position 0 is bound and deleted on both passes, which relies on the remaining
            // template moving up after the first delete.
            TextDeliveryHolder row = (TextDeliveryHolder) dialog.presetAdapter.createViewHolder(dialog.presetList, 0);
            dialog.presetAdapter.bindViewHolder(row, 0);
            row.deleteView.performClick();
        }
        // A new dialog over the same preferences loads the templates again. An empty list
        // therefore shows the deletions were stored, not just removed from the adapter.
        TextDeliveryDialog reopened = new TextDeliveryDialog(monitor, monitor.preferences, monitor.app, monitor);
        reopened.show();
        assertEquals(List.of(), reopened.presets);
    }
}
