package net.renvonia.cmsv7.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import app.webmap.MapJsInterface;
import java.util.ArrayList;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AppRun.waitFor(() -> false, 50);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView plate = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_number);
            if (plate != null) {
                plates.add(plate.getText().toString());
            }
        }
        return plates;
    }

    @Test
    public void listShowsTheVehiclesSearchNarrowsAndPickReturns() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        TabActivity main = (TabActivity) AppRun.follow(splash);
        main.getTabHost().setCurrentTabByTag("monitor");
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) main.getLocalActivityManager().getCurrentActivity();
        // The map page reports that it has loaded, through the interface the bridge gave it.
        ((MapJsInterface) shadowOf(monitor.mapWebView).getJavascriptInterface("android")).setLoadMapSuc();
        assertTrue(AppRun.waitFor(() -> monitor.mapLoaded, 5000));

        monitor.findViewById(ViewIds.map_btn_search_device).performClick();
        DeviceListActivity list = (DeviceListActivity) AppRun.follow(monitor);
        RecyclerView rows = list.findViewById(ViewIds.tab_recyclerView);
        // Online vehicles come first.
        assertEquals(List.of("DEMO-001", "DEMO-002", "DEMO-003"), rows(rows));

        ((EditText) list.findViewById(ViewIds.device_edittext_search)).setText("002");
        assertEquals(List.of("DEMO-002"), rows(rows));

        rows.getChildAt(0).findViewById(ViewIds.layout_dev_list_tab).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("DEMO-002", ((GViewerApp) list.getApplication()).pendingDevIdno);
    }
}
