package app.listeners;

import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session check for MainActivityTabLayout. A request failure and result 5 both run the expiry
 * handling.
 */
public final class TabSessionStatusListener extends OrgJsonResponseHandler {
    public final MainActivityTabLayout layout;

    public TabSessionStatusListener(MainActivityTabLayout mainActivityTabLayout) {
        this.layout = mainActivityTabLayout;
    }

    @Override
    public final void onFailure(Throwable th) {
        MainActivityTabLayout mainActivityTabLayout = this.layout;
        if (!mainActivityTabLayout.isFinishing()) {
            MainActivityTabLayout.handleSignOutType(mainActivityTabLayout, 0);
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        MainActivityTabLayout mainActivityTabLayout = this.layout;
        if (!mainActivityTabLayout.isFinishing()) {
            try {
                // Other results, and a reply without an integer result, leave the session alone.
                if (5 == response.getInt("result")) {
                    MainActivityTabLayout.handleSignOutType(mainActivityTabLayout, 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
