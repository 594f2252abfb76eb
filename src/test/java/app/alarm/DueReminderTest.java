/*
 * Feeds ReminderLoader one page of due-reminder JSON through its listener. It checks that
 * app.remindList keeps only the vehicles whose reminder type is switched on in
 * DueReminderActivity's checkboxes, in input order. It also checks that the loader marks itself
 * finished.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DeviceLiteDueRe;
import net.renvonia.cmsv7.view.Mine.DueReminderActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DueReminderTest {

    @Test
    public void listKeepsOnlyTheReminderTypesSwitchedOn() throws Exception {
        GViewerApp app = (GViewerApp) RuntimeEnvironment.getApplication();
        // in the settings type 0 is on and type 1 off; type 9 is beyond the eight the app knows
        DueReminderActivity screen = Robolectric.buildActivity(DueReminderActivity.class).setup().get();
        screen.check1.setChecked(true);
        screen.check2.setChecked(false);
        // The page is handed straight to the loader's listener below, so the third argument is
        // left null.
        ReminderLoader loader = new ReminderLoader(app, screen, null);
        // currentPage equals totalPages, a single page, so the loader should be finished
        // afterwards. A (type 0, on) stays and B (type 1, off) goes. C (type 2), whose box the
        // test leaves as the screen set it, is expected to stay, and D (type 9) to go.
        loader.listener.onJsonReceived(new JSONObject("{result:0,pagination:{currentPage:1,totalPages:1},infos:["
                + "{vehiIdno:'A',type:0},{vehiIdno:'B',type:1},{vehiIdno:'C',type:2},{vehiIdno:'D',type:9}]}"));

        List<String> plates = new ArrayList<>();
        for (Object due : app.remindList) {
            plates.add(((DeviceLiteDueRe) due).getVehiIdno());
        }
        assertEquals(List.of("A", "C"), plates);
        assertTrue(loader.finished);
    }
}
