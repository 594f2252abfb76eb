package app.listeners;

import com.renvonia.gviewer.NetClient;
import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivityTabLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same re-login handling as LoginResponseListener, but for MainActivityTabLayout and without the
 * session reload broadcast.
 */
public final class TabLoginResponseListener extends OrgJsonResponseHandler {
    public final MainActivityTabLayout layout;

    public TabLoginResponseListener(MainActivityTabLayout mainActivityTabLayout) {
        this.layout = mainActivityTabLayout;
    }

    @Override
    public final void onFailure(Throwable th) {
        MainActivityTabLayout mainActivityTabLayout = this.layout;
        if (!mainActivityTabLayout.isFinishing()) {
            mainActivityTabLayout.logout(mainActivityTabLayout.context.getString(StringResourceIds.monitorActivity_session_invalid));
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        int result;
        MainActivityTabLayout mainActivityTabLayout = this.layout;
        if (!mainActivityTabLayout.isFinishing()) {
            MainActivityTabLayout.LOGGER.log(Level.INFO, "MainActivity LoginResponseListener JSONString:" + response.toString());
            try {
                // A missing result or JSESSIONID throws, and the catch maps it to -1, so the user
                // is logged out.
                result = response.getInt("result");
                if (result == 0) {
                    String sessionId = response.getString("JSESSIONID");
                    GViewerApp gViewerApp = mainActivityTabLayout.app;
                    gViewerApp.jsessionId = sessionId;
                    gViewerApp.jsessionId = sessionId;
                    NetClient netClient = mainActivityTabLayout.netClient;
                    // Null becomes an empty string for NetClient only; the app fields keep the raw
                    // value.
                    if (sessionId == null) {
                        sessionId = "";
                    }
                    NetClient.SetSession(sessionId);
                }
            } catch (JSONException e2) {
                result = -1;
            }
            if (result != 0) {
                mainActivityTabLayout.logout(mainActivityTabLayout.context.getString(StringResourceIds.monitorActivity_session_invalid));
            }
        }
    }
}
