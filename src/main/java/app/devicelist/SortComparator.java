package app.devicelist;

import java.util.Comparator;

import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.view.MyWeb.SelectDeviceListActivity;

/**
 * Sort order of the device selection lists: 0 speed by the moving tab's order, 1 park time by the
 * parking order, 2 park time by the idle order, 3 online first, any other value speed by the
 * online tab's order. An order above 1 sorts ascending, 1 descending.
 */
public final class SortComparator implements Comparator {

    public final int sortField;
    public final SelectDeviceListActivity activity;

    public SortComparator(SelectDeviceListActivity activity, int sortField) {
        this.sortField = sortField;
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        DevListBean a = (DevListBean) first;
        DevListBean b = (DevListBean) second;
        switch (this.sortField) {
            case 0:
                return order(a.getnSpeed(), b.getnSpeed(), this.activity.movingSortOrder);
            case 1:
                return order(a.getmParkTime(), b.getmParkTime(), this.activity.parkedSortOrder);
            case 2:
                return order(a.getmParkTime(), b.getmParkTime(), this.activity.idleSortOrder);
            case 3:
                // Online devices come first; two devices in the same state compare equal.
                return (a.isOnline() ^ b.isOnline()) ? (a.isOnline() ? -1 : 1) : 0;
            default:
                return order(a.getnSpeed(), b.getnSpeed(), this.activity.onlineSortOrder);
        }
    }

    public static int order(int first, int second, int sortOrder) {
        if (sortOrder > 1) {
            return first - second;
        }
        return second - first;
    }
}
