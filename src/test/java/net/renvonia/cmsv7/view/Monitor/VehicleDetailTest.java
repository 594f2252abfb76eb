package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;

import app.adapter.MapItemHolder;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Logs in, selects the vehicle on the monitor tab and presses the menu entry with this id. */
    static MonitorActivityBase openMenu(AppRun run, String plate, int entry) {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        assertTrue(AppRun.waitFor(splash::isFinishing, 30000));
        TabActivity main = (TabActivity) AppRun.follow(splash);
        MonitorActivityBase monitor = (MonitorActivityBase) main.getLocalActivityManager().getCurrentActivity();
        assertTrue(AppRun.waitFor(() -> monitor.vehicleList.size() > 0, 5000));
        ((app.webmap.MapJsInterface) org.robolectric.Shadows.shadowOf(((MonitorActivityBaseWeb) monitor).mapWebView).getJavascriptInterface("android")).setLoadMapSuc();
        assertTrue(AppRun.waitFor(() -> ((MonitorActivityBaseWeb) monitor).mapLoaded, 5000));
        monitor.selectDeviceById(plate);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRun.waitFor(() -> monitor.deviceAdapter.getItemCount() > 0, 2000);
        for (int i = 0; i < monitor.deviceAdapter.getItemCount(); i++) {
            MapItemHolder holder = (MapItemHolder) monitor.deviceAdapter.createViewHolder(monitor.recyclerView, 0);
            monitor.deviceAdapter.bindViewHolder(holder, i);
            System.out.println("DBG item " + i + " " + holder.title.getText());
            if (((net.renvonia.cmsv7.model.UserPriviInfo) (monitor.deviceAdapter.listType == 0 ? monitor.primaryItems : monitor.secondaryItems).get(i)).getId() == entry) {
                holder.container.performClick();
                return monitor;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    @Test
    public void probe() {
        MonitorActivityBase monitor = openMenu(run, "DEMO-001", 4);
        Activity detail = AppRun.follow(monitor);
        System.out.println("DBG detail=" + detail);
        AppRun.waitFor(() -> false, 2000);
    }
}
