package app.devicelist.ui;

import java.util.Comparator;

import net.renvonia.cmsv7.bean.DevListBean;
import net.renvonia.cmsv7.view.DeviceListActivity;

/**
 * Comparator for sorting devices.
 */
public final class DevSortComparator implements Comparator {

  /**
   * 0 is park time by idle order, 1 offline time, 2 online state, 3 and 4 speed by tab order, any
   * other value park time by parking order.
   */
  public final int sortField;
  public final DeviceListActivity activity;

  public DevSortComparator(final DeviceListActivity activity, final int sortField) {
    super();
    this.sortField = sortField;
    this.activity = activity;
  }

  @Override
  public final int compare(final Object first, final Object second) {
    // Every branch delegates to compareDevices, which switches on sortField again.
    switch (sortField) {
      case 0:
        return compareDevices((DevListBean) first, (DevListBean) second);
      case 1:
        return compareDevices((DevListBean) first, (DevListBean) second);
      case 2:
        return compareDevices((DevListBean) first, (DevListBean) second);
      case 3:
        return compareDevices((DevListBean) first, (DevListBean) second);
      case 4:
        return compareDevices((DevListBean) first, (DevListBean) second);
      default:
        return compareDevices((DevListBean) first, (DevListBean) second);
    }
  }

  public final int compareDevices(final DevListBean first, final DevListBean second) {
    switch (sortField) {
      case 0:
        int speed0 = first.getmParkTime();
        int speed1 = second.getmParkTime();
        // An order value above 1 sorts ascending; 0 and 1 sort descending. The sort popup stores
        // 0, 1 or 2.
        if (activity.idleSortOrder > 1) {
          // The difference stays correct only while both values are far enough from the int limits
          // not to overflow.
          return speed0 - speed1;
        } else {
          return speed1 - speed0;
        }
      case 1:
        int offlineTime0 = first.getnOfflineTime();
        int offlineTime1 = second.getnOfflineTime();
        if (activity.offlineSortOrder > 1) {
          return offlineTime0 - offlineTime1;
        } else {
          return offlineTime1 - offlineTime0;
        }
      case 2:
        boolean isOnline0 = first.isOnline();
        boolean isOnline1 = second.isOnline();
        // Online devices come before offline ones; two devices in the same state compare equal.
        return (isOnline0 ^ isOnline1) ? (isOnline0 ? -1 : 1) : 0;
      case 3:
        speed0 = first.getnSpeed();
        speed1 = second.getnSpeed();
        if (activity.tab1SortOrder > 1) {
          return speed0 - speed1;
        } else {
          return speed1 - speed0;
        }
      case 4:
        speed0 = first.getnSpeed();
        speed1 = second.getnSpeed();
        if (activity.tab2SortOrder > 1) {
          return speed0 - speed1;
        } else {
          return speed1 - speed0;
        }
      default:
        int offlineTime = first.getmParkTime();
        int validTime = second.getmParkTime();
        if (activity.parkingSortOrder > 1) {
          return offlineTime - validTime;
        } else {
          return validTime - offlineTime;
        }
    }
  }

}
