/*
 * Walks the app from login to its main screen in one Robolectric test and prints the text of each
 * screen on the way. start asks AppRun.follow for the activity that replaced the current one,
 * first after the login is typed and again once the splash screen is finishing. A null answer ends
 * the run with the latest toast text, so run.stop is reached only on the path that gets to the
 * main screen.
 */
package start;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app under Robolectric against the fleet server stand-in on 127.0.0.1,
 * logs in with -Daccount/-Dpassword (server -Dserver, default the stand-in) and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        String server = System.getProperty("server", run.address());
        LoginActivity login = run.openLogin();
        show(login);
        run.typeLogin(login, server, System.getProperty("account", "admin"), System.getProperty("password", "admin123"));
        Activity splash = AppRun.follow(login);
        if (splash == null) {
            System.out.println("stays on the login screen: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        show(splash);
        AppRun.waitFor(splash::isFinishing, 30000);
        Activity main = AppRun.follow(splash);
        if (main == null) {
            System.out.println("back on the login screen: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // The condition is never true, so this call only waits out its whole 3000 timeout, giving
        // the main screen time to settle before it is printed.
        AppRun.waitFor(() -> false, 3000);
        show(main);
        if (main instanceof TabActivity) {
            TabHost tabs = ((TabActivity) main).getTabHost();
            for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
                tabs.setCurrentTab(i);
                AppRun.waitFor(() -> false, 1000);
                System.out.println("tab " + i + " (" + tabs.getCurrentTabTag() + "):");
                // When the tab has no current activity, only the tab header line above is printed.
                Activity tab = ((TabActivity) main).getLocalActivityManager().getCurrentActivity();
                if (tab != null) {
                    show(tab);
                }
            }
        }
        run.stop();
    }

    public static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children, so text inside
        // hidden or gone containers never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the parent's indent, so the output is a flat list of texts in
                // depth-first order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
