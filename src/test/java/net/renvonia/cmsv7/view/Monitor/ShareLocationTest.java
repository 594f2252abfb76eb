/*
 * Robolectric tests that drive the monitor tab's share and navigate menu entries end to end
 * through AppRun. Each test installs one target app through the shadow package manager, logs in
 * and selects DEMO-001 with selectDemo1, taps menu entries with tap, and answers whatever dialog
 * each tap leaves as the latest AlertDialog. The assertions read back what the activity handed on:
 * the share action's platform and web media, the started intent, and the request content types
 * recorded by CertificateTest.watch. setUp builds a new AppRun for each test, and tearDown stops
 * it and calls CertificateTest.unwatch.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import java.util.List;
import java.util.regex.Pattern;


import app.res.StringResourceIds;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import net.renvonia.cmsv7.AppRun;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        // Built before every test, so each test logs in on its own run and can set server options
        // such as the web version first.
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
        // Runs after every test, including those that never called watch, so a watch started in
        // one test cannot outlive it.
        CertificateTest.unwatch();
    }

    /** A phone with this app installed. */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        // Only the package name is set; that is what the share board and navigation dialogs below
        // count as one installed entry.
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Logs in, picks DEMO-001 from the search list and returns the map tab with its menu showing. */
    private MonitorActivityBaseWeb selectDemo1() {
        Activity main = run.logIn("admin", "admin123");
        // The logged-in activity is a TabActivity whose current child is the monitor screen; the
        // cast fails at once if another tab is current.
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
        // Waits up to 15 s for all three vehicles, so the search below filters a loaded list.
        assertTrue(MonitorTest.waitFor(() -> monitor.vehicleList.size() == 3, 15000));
        monitor.searchEdit.setText("DEMO-001");
        ListView found = monitor.listView;
        // Row 0 of the filtered adapter is clicked with position 0 and id 0; the next wait
        // confirms it was DEMO-001 through the shown device name.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(MonitorTest.waitFor(() -> "DEMO-001".contentEquals(monitor.devNameText.getText()), 5000));
        return monitor;
    }

    private static void tap(MonitorActivityBaseWeb monitor, int titleId) {
        // Menu items are looked up by their shown title, so the string id is resolved against the
        // activity first.
        String title = monitor.getString(titleId);
        assertTrue(MonitorTest.waitFor(() -> MonitorTest.menuItem(monitor, title) != null, 5000));
        // The item is looked up again after the wait, because the lambda's result is not kept.
        MonitorTest.menuItem(monitor, title).performClick();
        // Idling the main looper runs the click's posted work, so the dialog it opens is already
        // the latest AlertDialog when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSendsTheLiveLocationLinkOfTheSelectedVehicle() {
        run.server.setWebVersion(7.0);                                          // up to 8.0 the link is shared at once
        install("com.whatsapp");
        MonitorActivityBaseWeb monitor = selectDemo1();
        // the first tap starts the share SDK; the second opens the board with the one share app installed
        tap(monitor, StringResourceIds.monitor_share);
        tap(monitor, StringResourceIds.monitor_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        assertEquals(1, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(0);

        assertEquals(SHARE_MEDIA.WHATSAPP, monitor.shareAction.getPlatform());
        UMWeb web = monitor.shareAction.getShareContent().mMedia;
        // The URL is passed as the failure message, so a mismatch prints the whole link.
        assertTrue(web.toUrl(), web.toUrl().startsWith(monitor.app.baseUrl + "mobile/monitor/index.html?jsessionid=" + monitor.app.jsessionId));
        assertTrue(web.toUrl(), web.toUrl().contains("&vehicleId=1&vehicleNo=DEMO-001&share=1"));
        assertEquals(monitor.getString(StringResourceIds.share_live_location), web.getTitle());
        assertEquals("DEMO-001", web.getDescription());
        // The success toast is the latest one the shadow recorded once the board item was clicked.
        assertEquals(monitor.getString(StringResourceIds.labelShareSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersItsDurationsAndSendsTheServersShareLink() {
        install("com.whatsapp");
        MonitorActivityBaseWeb monitor = selectDemo1();
        tap(monitor, StringResourceIds.monitor_share);
        tap(monitor, StringResourceIds.monitor_share);
        AlertDialog durations = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, durations.getListView().getAdapter().getCount());     // 1, 4, 8 hours, 1, 7 days
        // Watching starts before the duration is picked, so only the share/insert call made by
        // that click is recorded.
        List<String> sent = CertificateTest.watch("share/insert");
        // Index 1 is the second duration in the list.
        shadowOf(durations).clickOnItem(1);

        // the server's share token makes the link; the board offers the one share app
        assertTrue(MonitorTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != durations, 5000));
        // The dialog that replaced the durations is the share board; its first row is the one
        // installed app.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String link = monitor.shareAction.getShareContent().mMedia.toUrl();
        // Pattern.quote keeps the dots and the ? of the base URL literal, and the token must be
        // exactly 32 word characters.
        assertTrue(link, link.matches(Pattern.quote(monitor.app.baseUrl + "mobile/monitor/index.html?token=") + "\\w{32}"));
        assertEquals(List.of("application/json"), sent);                // at server 13.0 the JSON body, as every request
    }

    @Test
    public void navigateOpensTheMapAppAtTheVehiclesPosition() {
        // With the map app as the only navigation choice, the dialog has one row and the started
        // intent names its package.
        install("com.google.android.apps.maps");
        MonitorActivityBaseWeb monitor = selectDemo1();
        tap(monitor, StringResourceIds.map_navi);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, choice.getListView().getAdapter().getCount());
        shadowOf(choice).clickOnItem(0);

        Intent started = shadowOf(monitor).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", started.getPackage());
        // DEMO-001 drives east from 114.0579, 22.5431
        assertTrue(started.getDataString(), started.getDataString().matches("google\\.navigation:q=22\\.5431\\d*,114\\.05[89]\\d*"));
    }
}
