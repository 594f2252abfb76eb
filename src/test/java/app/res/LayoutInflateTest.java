package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {
    @Test
    public void appLayoutInflatesWithTheFixedIds() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(Layout2.alarm_event_item_recycler, null);
        assertTrue(root.findViewById(ViewIds.alarm_event_address) instanceof TextView);
        assertEquals("app_name", context.getResources().getResourceEntryName(StringResourceIds.app_name));
    }
}
