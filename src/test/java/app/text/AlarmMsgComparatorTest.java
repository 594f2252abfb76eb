/*
 * Each test builds AlarmMsgComparator with a different number and bean type, sorts the list, and
 * checks the resulting order. 3 is used for vehicle alarm summaries, 5 for one vehicle's alarms
 * and 6 for report pages.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.renvonia.cmsv7.model.PushAlarmMsg;
import net.renvonia.cmsv7.model.PushAlarmVehicleInfo;
import net.renvonia.cmsv7.model.UserReportLite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmMsgComparatorTest {

    @Test
    public void vehicleAlarmSummariesAreNewestFirstAcrossDays() {
        List<PushAlarmVehicleInfo> list = new ArrayList<>();
        // The times cross midnight, so comparing the time of day alone would put 23:59:59 first.
        // Newest-first puts 00:05:00 of the next day ahead.
        for (String time : new String[]{"2026-03-01 09:15:30", "2026-03-02 00:05:00", "2026-03-01 23:59:59"}) {
            PushAlarmVehicleInfo info = new PushAlarmVehicleInfo();
            info.setTime(time);
            list.add(info);
        }
        // The first argument is the test object itself; only the number changes between tests.
        list.sort(new AlarmMsgComparator(this, 3));
        assertEquals(Arrays.asList("2026-03-02 00:05:00", "2026-03-01 23:59:59", "2026-03-01 09:15:30"),
                list.stream().map(PushAlarmVehicleInfo::getTime).toList());
    }

    @Test
    public void alarmsOfOneVehicleAreNewestFirst() {
        List<PushAlarmMsg> list = new ArrayList<>();
        // All three times fall on one day and are out of order, so only the time of day decides.
        for (String time : new String[]{"2026-03-01 08:42:10", "2026-03-01 09:51:05", "2026-03-01 09:30:20"}) {
            PushAlarmMsg msg = new PushAlarmMsg();
            msg.setTime(time);
            list.add(msg);
        }
        list.sort(new AlarmMsgComparator(this, 5));
        assertEquals(Arrays.asList("2026-03-01 09:51:05", "2026-03-01 09:30:20", "2026-03-01 08:42:10"),
                list.stream().map(PushAlarmMsg::getTime).toList());
    }

    @Test
    public void reportPagesGoByIdAscending() {
        List<UserReportLite> list = new ArrayList<>();
        // The ids are out of order. A text comparison would give 1, 17, 22, 3, but numeric
        // ascending order expects 1, 3, 17, 22.
        for (int id : new int[]{22, 1, 17, 3}) {
            UserReportLite page = new UserReportLite();
            page.setId(id);
            list.add(page);
        }
        list.sort(new AlarmMsgComparator(this, 6));
        assertEquals(Arrays.asList(1, 3, 17, 22), list.stream().map(UserReportLite::getId).toList());
    }
}
