/*
 * Checks a received server list against a set of limited ids. If any listed id is in the set, it
 * shows the server_is_limited prompt and finishes the SplashActivity after 1500 ms, and the first
 * match ends the scan. When nothing matches, mode 0 goes on to sendBeforeLogin, while other modes
 * do nothing more.
 */
package app.splash.response;

import java.util.ArrayList;
import java.util.Set;

import net.renvonia.cmsv7.view.Login.SplashActivity;

import app.common.ServerListListener;
import app.res.StringResourceIds;

public final class ServerLimitCallback implements ServerListListener {

    public final int mode;

    public final SplashActivity activity;

    public final Set set;

    public ServerLimitCallback(SplashActivity activity, Set set, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.set = set;
    }

    public final void onServerList(ArrayList list) {

        switch (mode) {

            case 0:

                // Elements are cast to String as they are iterated, so a list holding any other
                // type fails here.
                for (String id : (ArrayList<String>) list) {
                    if (set.contains(id)) {
                        activity.showPrompt("", activity.getString(StringResourceIds.server_is_limited), true);
                        // The finish is delayed so the prompt stays visible. The
                        // SplashFinishRunnable mode only picks a case, and modes 0 and 1 both just
                        // finish.
                        activity.uiHandler.postDelayed(
                                new SplashFinishRunnable(activity, 0), 1500);

                        return;
                    }
                }

                activity.sendBeforeLogin();
                return;
            default:

                for (String id : (ArrayList<String>) list) {

                    if (set.contains(id)) {

                        activity.showPrompt("", activity.getString(StringResourceIds.server_is_limited), true);
                        activity.uiHandler.postDelayed(
                                new SplashFinishRunnable(activity, 1), 1500);
                        return;
                    }
                }
                return;

        }

    }
}
