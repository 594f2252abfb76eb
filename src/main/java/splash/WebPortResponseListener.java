package splash;

import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.network.JsonObjectResponseHandler;

import net.renvonia.cmsv7.view.Login.SplashActivity;

/**
 * Handles the reply of port 6605 to "3/22" when the typed server address has no port. The reply
 * names the web port in "port"; the server address then carries it. Without a port in the reply,
 * or when the query fails, the address stays as typed. Login goes on either way.
 */
public final class WebPortResponseListener extends JsonObjectResponseHandler {

    private final SplashActivity activity;

    public WebPortResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
        SplashActivity.LOG.log(Level.INFO, "WebPortResponseListener onFailure " + e.getMessage());
        if (!activity.isFinishing()) {
            activity.checkIpBacklist();
        }
    }

    @Override
    public void onJsonReceived(JSONObject response) {
        SplashActivity activity = this.activity;
        // An empty reply arrives here as null; one that is not JSON goes to onFailure alone.
        if (response == null || activity.isFinishing()) {
            return;
        }
        int port = response.getIntValue("port");
        if (port > 0) {
            activity.app.setServerHost(activity.app.host + ":" + port);
        }
        activity.checkIpBacklist();
    }
}
