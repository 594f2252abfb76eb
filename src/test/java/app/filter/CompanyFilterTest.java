/*
 * Runs CompanyFilter on a ComListAdapter holding three teams. It checks that dataList becomes the
 * matching subset for a search, and the original list object again for empty text. Each step waits
 * on dataList's reference changing before asserting.
 */
package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import app.adapter.ComListAdapter;
import java.util.ArrayList;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.bean.ComListBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The team picker's search: the teams whose name holds the text, in their order; no text shows them all. */
@RunWith(RobolectricTestRunner.class)
public class CompanyFilterTest {

    private static List<String> names(List<ComListBean> teams) {
        List<String> names = new ArrayList<>();
        for (ComListBean team : teams) {
            names.add(team.getName());
        }
        return names;
    }

    @Test
    public void searchKeepsTheMatchingTeamsAndEmptyTextShowsAll() {
        ComListAdapter adapter = new ComListAdapter(Robolectric.buildActivity(Activity.class).get());
        List<ComListBean> teams = new ArrayList<>();
        for (String name : new String[] {"North Team", "South Team", "Northwest Depot"}) {
            ComListBean team = new ComListBean();
            team.setName(name);
            teams.add(team);
        }
        // Both fields point at one list, so a new reference in dataList shows that the filter has
        // published a result.
        adapter.originList = teams;
        adapter.dataList = teams;

        // The text "North" occurs in "North Team" and "Northwest Depot" but not in "South Team".
        new CompanyFilter(adapter).filter("North");
        // The main looper keeps running until the reference changes, for up to 5 s, so that a
        // posted result gets delivered.
        AppRun.waitFor(() -> adapter.dataList != teams, 5000);
        assertEquals(List.of("North Team", "Northwest Depot"), names(adapter.dataList));

        new CompanyFilter(adapter).filter("");
        AppRun.waitFor(() -> adapter.dataList == teams, 5000);
        // Empty text must restore the very original list object, hence assertSame rather than
        // equality.
        assertSame(teams, adapter.dataList);
    }
}
