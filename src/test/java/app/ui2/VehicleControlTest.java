/*
 * Checks that the oil-cut control for DEMO-001 asks for the user's password. A wrong password
 * brings the login error toast and keeps the dialog open. The right one sends the command, which
 * the FleetServer records for device 10001.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.VehicleDetailTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleControlTest {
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
    public void oilCutNeedsTheUsersPassword() {
        // Entry 11 of the menu shows a list dialog, and its first item opens the password dialog
        // held in mapHelper.
        MonitorActivityBase monitor = VehicleDetailTest.openMenu(run, "DEMO-001", 11);
        shadowOf((AlertDialog) monitor.tertiaryDialog).clickOnItem(0);          // oil disconnect
        PasswordDialog dialog = monitor.mapHelper;
        assertTrue(dialog.isShowing());

        dialog.passwordInput.setText("wrong");
        dialog.confirmButton.performClick();
        // A wrong password gets the same text as a failed login, and the dialog stays open for
        // another try.
        assertEquals(monitor.getString(app.res.Strings.splash_login_pwd_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.passwordInput.setText("admin123");
        dialog.confirmButton.performClick();
        String sent = monitor.getString(app.res.StringResourceIds.send_dev_success);
        // After the right password, the success toast is awaited for up to 5 s.
        assertTrue(AppRun.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server must hold exactly one control for the device, with value 1.
        assertEquals(List.of(1), run.server.getControls("10001"));
    }
}
