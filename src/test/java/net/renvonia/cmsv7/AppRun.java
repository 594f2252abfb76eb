package net.renvonia.cmsv7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import app.res.ViewIds;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import standin.server.FleetServer;

/** Drives the app as a user would: the fleet server stand-in on 127.0.0.1, the login screen, the screens it opens. */
public final class AppRun {
    public final FleetServer server;

    public AppRun() throws Exception {
        server = new FleetServer(0).start();
    }

    public String address() {
        return "127.0.0.1:" + server.getPort();
    }

    /** Runs the main looper while background requests answer, its clock going on with the time waited, until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Opens the launcher screen and agrees to the privacy dialog it shows to a new user. */
    public LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View agree = dialog.findViewById(ViewIds.llayout_agree);
            if (agree != null) {
                agree.performClick();
            }
        }
        return login;
    }

    /** Types the server, account and password into the login screen and presses the login button. */
    public void typeLogin(LoginActivity login, String server, String account, String password) {
        ((EditText) login.findViewById(ViewIds.login_edittext_server)).setText(server);
        ((EditText) login.findViewById(ViewIds.login_editview_account)).setText(account);
        ((EditText) login.findViewById(ViewIds.login_edittext_pwd)).setText(password);
        login.findViewById(ViewIds.lyLogin_lySave).performClick();
        waitFor(() -> false, 50);
    }

    /** Logs in as a user does and returns the main screen that the loading screen opens when it is done. */
    public Activity logIn(String account, String password) {
        LoginActivity login = openLogin();
        typeLogin(login, address(), account, password);
        Activity splash = follow(login);
        if (!waitFor(splash::isFinishing, 30000)) {
            throw new AssertionError("loading did not finish");
        }
        return follow(splash);
    }

    /** Starts the activity that {@code from} asked for last (as the system would), or null. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the screens the test left open as the system would (pause, stop, destroy), so that their timers stop with them. */
    public void stop() {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity activity : screens.getActivitiesInStage(Stage.RESUMED)) {
            system.callActivityOnPause(activity);
        }
        for (Activity activity : screens.getActivitiesInStage(Stage.PAUSED)) {
            system.callActivityOnStop(activity);
        }
        for (Stage stage : new Stage[] {Stage.CREATED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED}) {
            for (Activity activity : screens.getActivitiesInStage(stage)) {
                system.callActivityOnDestroy(activity);
            }
        }
        server.stop();
    }
}
