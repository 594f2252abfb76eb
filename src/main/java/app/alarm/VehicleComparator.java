package app.alarm;

import java.util.Comparator;
import java.util.Locale;

import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;

/**
 * 車辆排序比較器
 */
public final class VehicleComparator implements Comparator {
    public final int sortKind;
    public final SortVehiInfoLoader owner;
    /**
     * With sortKind 0, elements must be ListNode. Any other value treats them as VehicleInfo. A
     * mismatched type throws ClassCastException.
     */
    public VehicleComparator(SortVehiInfoLoader owner, int sortKind) {
        this.sortKind = sortKind;
        this.owner = owner;
    }

    /** 批量車輛排序比較：第一个参数小于第二个参数返回负数，两个参数相等返回0，否则返回正数 */
    @Override
    public int compare(Object lhs, Object rhs) {
        // Tree order: groups before vehicles. Online vehicles come first, sorted by node name.
        // Offline vehicles with non-Chinese names come before Chinese ones.
        switch (sortKind) {
        case 0:// 树节点排序
            ListNode node01 = (ListNode) lhs;
            ListNode node02 = (ListNode) rhs;
            if (node01.isLeafOrNot() && node02.isLeafOrNot()) {
                VehicleInfo vehicle1 = owner.app.getVehicleByPlate(node01.getOid());
                VehicleInfo vehicle2 = owner.app.getVehicleByPlate(node02.getOid());
                // A node whose plate has no vehicle sorts after one that has a vehicle. Two such
                // nodes compare as equal.
                if (vehicle1 == null || vehicle2 == null) {
                    if (vehicle1 == null && vehicle2 == null) {
                        return 0;
                    }
                    return vehicle1 == null ? 1 : -1;
                } else {// 车辆情况
                    if (vehicle1.isOnline() && vehicle2.isOnline()) {// 在线
                        return node01.getName().compareTo(node02.getName());
                    }
                    // The online vehicle goes first. The reverse case, offline versus online,
                    // falls through to return 1.
                    if (vehicle1.isOnline() && !vehicle2.isOnline()) {
                        return -1;
                    }
                    if (vehicle1.isOnline() || !vehicle2.isOnline()) {
                        if (vehicle1.isOnline() || vehicle2.isOnline()) {
                            return -1;
                        } else {// 离线
                            // Two Chinese names are compared by getPinYinFirst. A non-Chinese name
                            // sorts before a Chinese one.
                            if (vehicle1.isHanzi() && vehicle2.isHanzi()) {// 中文
                                return vehicle1.getPinYinFirst().compareTo(vehicle2.getPinYinFirst());
                            }
                            if (!vehicle1.isHanzi() || vehicle2.isHanzi()) {
                                if (!vehicle1.isHanzi() && vehicle2.isHanzi()) {
                                    return -1;
                                }
                                // 西文
                                return (vehicle1.getVehiName(owner.app.openAbbr)).toLowerCase(Locale.ROOT)
                                        .compareTo(vehicle2.getVehiName(owner.app.openAbbr).toLowerCase(Locale.ROOT));
                            }
                        }
                    }
                }
            } else {// 分组
                // A group sorts before a vehicle node. A vehicle node before a group ends at the
                // final return 1.
                if (!node01.isLeafOrNot() && node02.isLeafOrNot()) {
                    return -1;
                }
                if (!node01.isLeafOrNot() || node02.isLeafOrNot()) {
                    // Two groups follow the same rule as offline vehicles: pinyin for Chinese
                    // names, then lowercased names, with non-Chinese names first.
                    if (node01.isHanzi() && node02.isHanzi()) {// 中文
                        return node01.getPinYinFirst().compareTo(node02.getPinYinFirst());
                    }
                    if (!node01.isHanzi() || node02.isHanzi()) {
                        if (!node01.isHanzi() && node02.isHanzi()) {
                            return -1;
                        }
                        // 西文
                        return node01.getName().toLowerCase(Locale.ROOT).compareTo(node02.getName().toLowerCase(Locale.ROOT));
                    }
                }
            }
            // This is reached when the first item is the Chinese one, or a vehicle node is
            // compared with a group. Either way the first item sorts later.
            return 1;
        // Any sortKind other than 0 sorts plain vehicles by their name for the current mapType.
        default:// 按车辆名称排序
            VehicleInfo vhId01 = (VehicleInfo) lhs;
            VehicleInfo vhId02 = (VehicleInfo) rhs;

            // Vehicles with a null name sort after named ones. Two null names compare as equal.
            if( vhId01.getVehiName(owner.app.openAbbr) != null && vhId02.getVehiName(owner.app.openAbbr) != null ){
                if(vhId01.isHanzi() && vhId02.isHanzi()){// 中文
                    return vhId01.getPinYinFirst().compareTo(vhId02.getPinYinFirst());
                }
                if(!vhId01.isHanzi() || vhId02.isHanzi()){
                    // Non-Chinese names come before Chinese ones. Both non-Chinese are compared
                    // lowercased with Locale.ROOT, so the device locale does not change the order.
                    if(!vhId01.isHanzi() && vhId02.isHanzi()){
                        return -1;
                    }
                    return (vhId01.getVehiName(owner.app.openAbbr)).toLowerCase(Locale.ROOT).compareTo(
                                  (vhId02.getVehiName(owner.app.openAbbr)).toLowerCase(Locale.ROOT)
                      );
                }
            } else if(vhId01.getVehiName(owner.app.openAbbr) == null && vhId02.getVehiName(owner.app.openAbbr) == null){
                return 0;
            } else if(vhId01.getVehiName(owner.app.openAbbr) != null){
                return -1;
            }
            // This is reached when the first name is Chinese and the second is not, or when only
            // the first name is null.
            return 1;
        }
    }
}
