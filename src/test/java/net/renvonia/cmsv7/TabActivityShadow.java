package net.renvonia.cmsv7;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabActivity, TabHost and TabSpec shadows keep tabs in a list of their own, apart from the
 * views; these empty shadows replace them so that the app's main screen runs the real tab host from its layout
 * (robolectric.properties names them). The tabs' activities are started the way Robolectric starts any
 * activity, since the platform's embedded launch needs a system context that Robolectric has not.
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(LocalActivityManager.class)
    public static class Tabs {
        private final Map<String, Activity> started = new HashMap<>();
        private Activity current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            current = started.get(id);
            if (current == null) {
                try {
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    current = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                started.put(id, current);
            }
            return current.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }
}
