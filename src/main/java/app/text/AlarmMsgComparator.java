package app.text;

import java.util.Comparator;
import java.util.Locale;

import app.util.TimeUtils;

import net.renvonia.cmsv7.bean.ComListBean;
import net.renvonia.cmsv7.model.ListNode;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.model.UserReportLite;

/**
 * One comparator for several lists; kind tells what the elements are. The owner is kept only so
 * each caller passes itself, as the other merged listeners do.
 */
public final class AlarmMsgComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public AlarmMsgComparator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 3:
                // Vehicle alarm summaries, newest first.
                return TimeUtils.compareTime(((PushAlarmVehicleInfo) rhs).getTime(), ((PushAlarmVehicleInfo) lhs).getTime());
            case 4:
                {
                    // Playback files by begin time, then by channel for files starting together.
                    SearchFile file1 = (SearchFile) lhs;
                    SearchFile file2 = (SearchFile) rhs;
                    int diff = file1.getBeginTime().intValue() - file2.getBeginTime().intValue();
                    if (diff == 0) {
                        return file1.getChn().intValue() - file2.getChn().intValue();
                    }
                    return diff;
                }
            case 5:
                // Alarm messages of one vehicle, newest first.
                return TimeUtils.compareTime(((PushAlarmMsg) rhs).getTime(), ((PushAlarmMsg) lhs).getTime());
            case 6:
                // Report pages by id.
                return ((UserReportLite) lhs).getId() - ((UserReportLite) rhs).getId();
            case 7:
                {
                    ListNode node1 = (ListNode) lhs;
                    ListNode node2 = (ListNode) rhs;
                    return compareNames(node1.getName(), node2.getName(), node1.isHanzi(), node2.isHanzi(), node1.getPinYinFirst(), node2.getPinYinFirst());
                }
            default:
                {
                    String name1 = ((ComListBean) lhs).getName();
                    String name2 = ((ComListBean) rhs).getName();
                    return compareNames(name1, name2, TimeUtils.isHanzi(name1), TimeUtils.isHanzi(name2), TimeUtils.getPinYinFirst(name1), TimeUtils.getPinYinFirst(name2));
                }
        }
    }

    /**
     * Two Chinese names compare by their pinyin initials; a non-Chinese name sorts before a Chinese
     * one; two non-Chinese names compare lowercased.
     */
    public static int compareNames(String name1, String name2, boolean hanzi1, boolean hanzi2, String pinyin1, String pinyin2) {
        if (hanzi1 && hanzi2) {
            return pinyin1.compareTo(pinyin2);
        }
        if (hanzi1) {
            return 1;
        }
        if (hanzi2) {
            return -1;
        }
        return name1.toLowerCase(Locale.ROOT).compareTo(name2.toLowerCase(Locale.ROOT));
    }
}
