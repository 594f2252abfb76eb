/*
 * Checks the team filter screen against a company of two teams and three vehicles placed directly
 * in the application object. setUp fills the team map, links the team tree from it, then adds
 * vehicles whose companyId is a team's id and raises that team's count. Rows of the filter's list
 * are found by laying the list out and matching row titles. Confirming the filter leaves its
 * choice in the application's selectedVehicles, which a device list built afterwards reads.
 */
package net.renvonia.cmsv7.view.Monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.res.StringResourceIds;
import app.res.ViewIds;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.model.bd808.VehicleTeam;
import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.Login.SplashActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The team filter of the device list, on a company with two teams: North (N-1, N-2) and South (S-1). */
@RunWith(RobolectricTestRunner.class)
public class DevCompanyListTest {
    private GViewerApp app;

    /**
     * The map is raw and keyed by the team id; vehicle reads a team back under that same key.
     */
    private void team(ConcurrentHashMap teams, int id, int parentId, String name) {
        VehicleTeam team = new VehicleTeam();
        team.setId(id);
        team.setParentId(parentId);
        team.setName(name);
        teams.put(id, team);
    }

    /**
     * The plate serves as both id and name; each call also raises its team's vehicle count by one,
     * so North ends at 2 and South at 1.
     */
    private void vehicle(String plate, int team) {
        VehicleInfo vehicle = new VehicleInfo();
        vehicle.setVehiIDNO(plate);
        vehicle.setVehiName(plate);
        vehicle.setCompanyId(team);
        app.vehicleMap.put(plate, vehicle);
        app.vehicleList.add(vehicle);
        ((VehicleTeam) app.vehicleTeamMap.get(team)).addVehiCount();
    }

    /** The teams and vehicles as the login leaves them. */
    @Before
    public void setUp() {
        app = (GViewerApp) RuntimeEnvironment.getApplication();
        // devListParams starts from the app's defaults, as after a login.
        for (boolean shown : GViewerApp.defaultDevListParams) {
            app.devListParams.add(shown);
        }
        team(app.vehicleTeamMap, 1, 0, "Company");
        team(app.vehicleTeamMap, 2, 1, "North");
        team(app.vehicleTeamMap, 3, 1, "South");
        // Runs once all three teams are in the map and before any vehicle is added.
        SplashActivity.linkTeamTree(app.vehicleTeamMap);
        vehicle("N-1", 2);
        vehicle("N-2", 2);
        vehicle("S-1", 3);
    }

    private static void layOut(View view) {
        // Runs pending main-thread work, then measures and lays out the list at 480 by 2000 pixels
        // so it creates its visible rows; before layout getChildCount is 0.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    private static View row(ListView tree, String title) {
        layOut(tree);
        for (int i = 0; i < tree.getChildCount(); i++) {
            // A prefix match, so text after the name in the title is ignored.
            if (((TextView) tree.getChildAt(i).findViewById(ViewIds.device_item_title)).getText().toString().startsWith(title)) {
                return tree.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static List<String> plates(List vehicles) {
        List<String> plates = new ArrayList<>();
        for (Object vehicle : vehicles) {
            plates.add(((VehicleInfo) vehicle).getVehiIDNO());
        }
        return plates;
    }

    @Test
    public void tickingATeamNarrowsTheDeviceListToItsVehicles() {
        DevCompanyListActivity filter = Robolectric.buildActivity(DevCompanyListActivity.class).setup().get();
        ListView tree = filter.findViewById(ViewIds.company_dev_listview_device);
        // The company row opens to show its teams; South is ticked.
        View company = row(tree, "Company");
        // Clicking the Company row opens it; row lays the list out again so South's row exists.
        tree.performItemClick(company, tree.indexOfChild(company), 0);
        row(tree, "South").findViewById(ViewIds.device_item_select_image).performClick();
        // company_dev_list_tv_surek confirms: the screen finishes with only South's S-1 selected.
        filter.findViewById(ViewIds.company_dev_list_tv_surek).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(List.of("S-1"), plates(app.selectedVehicles));

        // A device list built afterwards shows just the one selected vehicle and the filter label.
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        assertEquals(1, list.allDevices.size());
        assertEquals(list.getString(StringResourceIds.adapter_status_filter),
                ((TextView) list.findViewById(ViewIds.tv_company_list_select)).getText().toString());
    }

    @Test
    public void confirmingWithNothingTickedKeepsEveryVehicle() {
        DevCompanyListActivity filter = Robolectric.buildActivity(DevCompanyListActivity.class).setup().get();
        // With no team ticked, confirming selects all three vehicles and still sets
        // selectConfirmed.
        filter.findViewById(ViewIds.company_dev_list_tv_surek).performClick();
        assertEquals(List.of("N-1", "N-2", "S-1"), plates(app.selectedVehicles));
        assertTrue(app.selectConfirmed);
    }
}
