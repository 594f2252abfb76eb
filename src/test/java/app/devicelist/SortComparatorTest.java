/*
 * Sorts three vehicle beans with SortComparator under different picker settings and compares the
 * resulting plate orders.
 */
package app.devicelist;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicle picker's sort orders: each list follows the order picked for it (1 descending, 2 ascending). */
@RunWith(RobolectricTestRunner.class)
public class SortComparatorTest {

    private static DevListBean bean(String plate, int speed, int parkTime) {
        DevListBean bean = new DevListBean();
        bean.setVelId(plate);
        bean.setnSpeed(speed);
        bean.setmParkTime(parkTime);
        return bean;
    }

    private static List<String> sorted(SelectDeviceListActivity picker, int field) {
        // A fresh list is made on each call, with park times 60, 3600, 600 and speeds 300, 800,
        // 100. Ascending and descending order by either value therefore give distinct sequences.
        List<DevListBean> list = new ArrayList<>(List.of(bean("A", 300, 60), bean("B", 800, 3600), bean("C", 100, 600)));
        Collections.sort(list, new SortComparator(picker, field));
        List<String> plates = new ArrayList<>();
        for (DevListBean bean : list) {
            plates.add(bean.getVelId());
        }
        return plates;
    }

    @Test
    public void parkedListFollowsTheParkedOrderAndOnlineListTheOnlineOrder() {
        SelectDeviceListActivity picker = new SelectDeviceListActivity();
        picker.parkedSortOrder = 1;
        picker.onlineSortOrder = 2;
        // Field 1 with parked order 1 gives descending park time: B 3600, C 600, A 60. Field 4
        // uses online order 2, ascending, and gives C, A, B, which matches speeds 100, 300, 800.
        assertEquals(List.of("B", "C", "A"), sorted(picker, 1));
        assertEquals(List.of("C", "A", "B"), sorted(picker, 4));
        picker.parkedSortOrder = 2;
        // Changing only the parked order flips field 1 to ascending: A 60, C 600, B 3600.
        assertEquals(List.of("A", "C", "B"), sorted(picker, 1));
    }
}
