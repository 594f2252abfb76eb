package net.renvonia.cmsv7.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TabActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.res.ViewIds;
import app.webmap.MapJsInterface;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Monitor.DevCompanyListActivity;
import net.renvonia.cmsv7.view.Monitor.DevListParamActivity;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTabsTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    static void dump(String tag, RecyclerView list) {
        AppRun.waitFor(() -> false, 50);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView a = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_number);
            TextView b = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_online);
            TextView c = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_status);
            TextView d = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_driver);
            TextView e = list.getChildAt(i).findViewById(ViewIds.tv_dev_list_address);
            if (a != null) sb.append(a.getText()).append("/").append(b.getText()).append("/").append(c.getText()).append("/").append(d.getText()).append("/").append(e.getText()).append("; ");
        }
        System.out.println("DBG " + tag + ": " + sb);
    }

    @Test
    public void explore() {
        LoginActivity login = run.openLogin();
        run.typeLogin(login, run.address(), "admin", "admin123");
        Activity splash = AppRun.follow(login);
        AppRun.waitFor(splash::isFinishing, 30000);
        TabActivity main = (TabActivity) AppRun.follow(splash);
        main.getTabHost().setCurrentTabByTag("monitor");
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) main.getLocalActivityManager().getCurrentActivity();
        ((MapJsInterface) shadowOf(monitor.mapWebView).getJavascriptInterface("android")).setLoadMapSuc();
        AppRun.waitFor(() -> monitor.mapLoaded, 5000);
        monitor.findViewById(ViewIds.map_btn_search_device).performClick();
        DeviceListActivity list = (DeviceListActivity) AppRun.follow(monitor);
        RecyclerView rows = list.findViewById(ViewIds.tab_recyclerView);
        dump("all", rows);
        System.out.println("DBG tabs=" + list.tabTitles + " states=" + list.velStateNames);
        
        list.tabLayout.tabsContainer.getChildAt(1).performClick();
        dump("online", rows);
        list.tabLayout.tabsContainer.getChildAt(2).performClick();
        dump("moving", rows);
        list.tabLayout.tabsContainer.getChildAt(3).performClick();
        dump("state0", rows);
        list.tabLayout.tabsContainer.getChildAt(3).performClick();
        System.out.println("DBG popup=" + list.velStatePopup.isShowing());
        list.velStateAdapter.getClass();
        list.findViewById(ViewIds.iv_company_list_sort).performClick();
        list.tabLayout.tabsContainer.getChildAt(1).performClick();
        list.findViewById(ViewIds.iv_company_list_sort).performClick();
        System.out.println("DBG sortpopup=" + list.sortPopup.isShowing());
        list.tabLayout.tabsContainer.getChildAt(0).performClick();

        // team filter
        list.findViewById(ViewIds.layout_company_list_select).performClick();
        DevCompanyListActivity teams = (DevCompanyListActivity) AppRun.follow(list);
        ListView tree = teams.findViewById(ViewIds.company_dev_listview_device);
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 480, 2000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tree.getChildCount(); i++) {
            sb.append(((TextView) tree.getChildAt(i).findViewById(ViewIds.device_item_title)).getText()).append("; ");
        }
        System.out.println("DBG tree: " + sb);
        net.renvonia.cmsv7.app.GViewerApp app = teams.app;
        System.out.println("DBG center=" + app.centerId + " root=" + app.rootNode + " rootChildren=" + teams.rootNode.getChildren() + " vis=" + teams.adapter.visibleNodes.size());
        for (Object e : app.companyMap.entrySet()) {
            java.util.Map.Entry en = (java.util.Map.Entry) e;
            net.renvonia.cmsv7.model.bd808.VehicleTeam t = (net.renvonia.cmsv7.model.bd808.VehicleTeam) en.getValue();
            System.out.println("DBG team " + en.getKey() + " " + t.getName() + " pid=" + t.getParentId() + " n=" + t.getVehiCount() + " kids=" + t.getLstChildTeam().size());
        }
        for (Object o : app.vehicleList) System.out.println("DBG veh " + ((net.renvonia.cmsv7.model.bd808.VehicleInfo) o).getCompanyId());
        tree.performItemClick(tree.getChildAt(1), 1, 1);
        AppRun.waitFor(() -> false, 50);
        tree.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 480, 2000);
        sb = new StringBuilder();
        for (int i = 0; i < tree.getChildCount(); i++) {
            sb.append(((TextView) tree.getChildAt(i).findViewById(ViewIds.device_item_title)).getText()).append("; ");
        }
        System.out.println("DBG tree2: " + sb);
        for (int i = 0; i < tree.getChildCount(); i++) {
            if (((TextView) tree.getChildAt(i).findViewById(ViewIds.device_item_title)).getText().toString().startsWith("South")) {
                tree.getChildAt(i).findViewById(ViewIds.device_item_select_image).performClick();
            }
        }
        teams.findViewById(ViewIds.company_dev_list_tv_surek).performClick();
        System.out.println("DBG teams fin=" + teams.isFinishing());
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        ins.callActivityOnPause(list);
        ins.callActivityOnResume(list);
        dump("filtered", rows);
        System.out.println("DBG title=" + ((TextView) list.findViewById(ViewIds.tv_company_list_select)).getText());

        // display options
        list.findViewById(ViewIds.device_list_iv_set).performClick();
        DevListParamActivity params = (DevListParamActivity) AppRun.follow(list);
        ToggleButton t = params.findViewById(ViewIds.dev_list_param_check6);
        System.out.println("DBG toggles " + ((ToggleButton) params.findViewById(ViewIds.dev_list_param_check3)).isChecked() + t.isChecked());
        t.performClick();
        params.findViewById(ViewIds.iv_back_dev_list_param).performClick();
        ins.callActivityOnPause(list);
        ins.callActivityOnResume(list);
        dump("params", rows);
        list.findViewById(ViewIds.device_list_iv_set).performClick();
        DevListParamActivity params2 = (DevListParamActivity) AppRun.follow(list);
        System.out.println("DBG reopened " + ((ToggleButton) params2.findViewById(ViewIds.dev_list_param_check6)).isChecked());

        ((android.widget.EditText) list.findViewById(ViewIds.device_edittext_search)).setText("zzz");
        dump("nomatch", rows);
        System.out.println("DBG tabs=" + list.tabTitles);
    }
}
