package app.fragment;

import java.util.Comparator;

import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;

import app.util.TimeUtils;

/**
 * 按报警时间降序排列的比较器（时间越新越靠前）。
 */
public final class AlarmTimeComparator implements Comparator<Object> {

    /** 比较类型：0 = {@link PushAlarmMsg}，其他值 = {@link PushAlarmVehicleInfo}。 */
    public final int kind;

    public AlarmTimeComparator(int kind) {
        this.kind = kind;
    }

    /**
     * compareTime gets the second object's time first, which orders newer times before older ones.
     * Both objects must be of the type that kind selects, or the cast throws.
     */
    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                // 按 PushAlarmMsg 时间降序排列（时间新的排在前面）
                PushAlarmMsg msg1 = (PushAlarmMsg) o1;
                PushAlarmMsg msg2 = (PushAlarmMsg) o2;
                return TimeUtils.compareTime(msg2.getTime(), msg1.getTime());
            }
            default: {
                // 按 PushAlarmVehicleInfo 时间降序排列
                PushAlarmVehicleInfo info1 = (PushAlarmVehicleInfo) o1;
                PushAlarmVehicleInfo info2 = (PushAlarmVehicleInfo) o2;
                return TimeUtils.compareTime(info2.getTime(), info1.getTime());
            }
        }
    }
}
