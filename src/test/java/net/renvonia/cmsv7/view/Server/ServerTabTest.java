/*
 * Robolectric tests of the server tab, tab index 1, after an admin login: its report groups, the
 * link a report opens, the statistics board and the editing of favourite reports. Rows are read
 * from the RecyclerViews' laid-out children through text and addIcon. AppRun.waitFor with a
 * condition that never holds works as a fixed pause, so the lists can redraw before they are read.
 * Each test gets a new AppRun and stops it afterwards.
 */
package net.renvonia.cmsv7.view.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.res.StringResourceIds;
import app.res.ViewIds;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.MyWeb.WebViewActivityEx;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTabTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a laid-out child, so the row must be drawn; past the drawn rows getChildAt returns
        // null and the lookup fails.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void reportGroupsOpenAReportAndTheBoardShowsTheFigures() {
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        GViewerApp app = (GViewerApp) main.getApplication();

        main.getTabHost().setCurrentTab(1);
        ServerActivity server = (ServerActivity) main.getLocalActivityManager().getCurrentActivity();
        // The condition never holds, so waitFor runs its full 500 ms and lets the lists fill; its
        // result is ignored.
        AppRun.waitFor(() -> false, 500);
        // the common group holds the login's report pages 1 and 2, the management group pages 10001 and 10002
        RecyclerView common = server.findViewById(ViewIds.rv_report_common);
        assertEquals(2, common.getChildCount());
        // Row 0 of the common group is report page 1, titled with reportName1ex.
        assertEquals(server.getString(StringResourceIds.reportName1ex), text(common, 0, ViewIds.tv_server_item_title));
        assertEquals(2, ((RecyclerView) server.findViewById(ViewIds.rv_report_manage)).getChildCount());

        common.getChildAt(0).findViewById(ViewIds.llayout_server_item).performClick();
        Activity report = AppRun.follow(server);
        assertTrue(report instanceof WebViewActivityEx);
        // The report opens in WebViewActivityEx with a url ending in the report path, language=en
        // and the session id.
        assertTrue(report.getIntent().getStringExtra("url").endsWith("vehicleMileageReport?language=en&sessionId=" + app.jsessionId));

        // the board: three alarms a day for a week put DEMO-001 first, each vehicle drove 38.5 km
        assertTrue(AppRun.waitFor(() -> app.chartDataReady, 10000));
        // The board is tab 1 of the inner tab layout; the pause lets its lists fill before they
        // are read.
        server.tabLayout_1.setCurrentTab(1);
        AppRun.waitFor(() -> false, 500);
        RecyclerView alarmRank = server.findViewById(ViewIds.rv_alarm_rank);
        assertEquals("DEMO-001", text(alarmRank, 0, ViewIds.tv_alar_rank_vehi));
        // Three alarms a day over seven days gives 3 × 7 = 21.
        assertEquals("21", text(alarmRank, 0, ViewIds.tv_alar_rank_num));
        assertEquals("38.5", text((RecyclerView) server.findViewById(ViewIds.rv_licheng_rank), 0, ViewIds.tv_alar_rank_num));
        assertEquals(View.VISIBLE, server.findViewById(ViewIds.alarm_trend_lineChart).getVisibility());
    }

    /** The add icon of a report row once the lists show the last click. */
    private static int addIcon(RecyclerView list, int row) {
        // A 200 ms pause lets the adapters redraw after a click before the icon is read.
        AppRun.waitFor(() -> false, 200);
        // Returns a View visibility constant such as VISIBLE or GONE.
        return list.getChildAt(row).findViewById(ViewIds.iv_server_item_col).getVisibility();
    }

    @Test
    public void aReportIsAddedToAndRemovedFromTheFavourites() {
        TabActivity main = (TabActivity) run.logIn("admin", "admin123");
        main.getTabHost().setCurrentTab(1);
        ServerActivity server = (ServerActivity) main.getLocalActivityManager().getCurrentActivity();
        AppRun.waitFor(() -> false, 500);
        RecyclerView favourites = server.findViewById(ViewIds.rv_report_collect), common = server.findViewById(ViewIds.rv_report_common);
        // The starting count makes the later checks relative to it, not to a fixed number of
        // favourites.
        int count = favourites.getAdapter().getItemCount();
        // Edit mode shows the add icon on rows that are not yet favourites.
        server.findViewById(ViewIds.llayout_collect_edit).performClick();
        // page 2 is no favourite: it offers to be added
        assertEquals(View.VISIBLE, addIcon(common, 1));
        // In edit mode a click on a common row adds it: its icon hides and the favourites grow by
        // one.
        common.getChildAt(1).findViewById(ViewIds.llayout_server_item).performClick();
        assertEquals(View.GONE, addIcon(common, 1));
        assertEquals(count + 1, favourites.getAdapter().getItemCount());
        // a fifth favourite starts a second row: all five cells are drawn, each its content's height, with its tap area
        assertEquals(5, favourites.getChildCount());
        View fifth = favourites.getChildAt(4);
        // The fifth cell's tap area has a height, it sits below the first row with top above 0,
        // and it ends inside the list.
        assertTrue(fifth.findViewById(ViewIds.llayout_server_item).getHeight() > 0 && fifth.getTop() > 0 && fifth.getBottom() <= favourites.getHeight());
        // the favourites the loading screen fills: pages 17, 22, 3 and 1 (the app's default); page 1 is taken off
        favourites.getChildAt(3).findViewById(ViewIds.llayout_server_item).performClick();
        // Removing page 1 brings its add icon back on common row 0 and returns the favourites to
        // the starting count.
        assertEquals(View.VISIBLE, addIcon(common, 0));
        assertEquals(count, favourites.getAdapter().getItemCount());
    }
}
