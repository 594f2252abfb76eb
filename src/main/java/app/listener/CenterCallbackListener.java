package app.listener;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;

import app.util.LogUtil;
import app.network.JsonObjectResponseHandler;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBase;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;

/**
 * Handles the center-callback reply. On every path except an early return, it clears
 * centerCallbackRunning so another callback may start.
 */
public final class CenterCallbackListener extends JsonObjectResponseHandler {
    public final MonitorActivityBaseWeb web;
    public CenterCallbackListener(MonitorActivityBaseWeb web) {
        this.web = web;
    }
    @Override
    public void onJsonReceived(JSONObject response) {
        if (web.isFinishing()) return;

        MonitorActivityBase.logger.log(Level.INFO,
                "MonitorActivityNew getCenterCallBackResponseListener onSuccess begin ");
        // Starts at -1 so that a parse failure counts as a non-zero result and posts runnable kind
        // 1 below.
        int result = -1;
        try {
            result = response.getIntValue("result");
            if (result == 0) {
                web.runOnUiThread(new CenterCallbackRunnable(this, 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            android.support.v4.media.StringConcat.logWithMessage(e,
                    new StringBuilder("getCenterCallBackResponseListener @@@ JSONException "),
                    MonitorActivityBase.logger, Level.INFO);
        } catch (Exception e) {
            e.printStackTrace();
            MonitorActivityBase.logger.log(Level.INFO,
                    "getCenterCallBackResponseListener @@@ Exception " + e.getMessage());
        }
        // Reached after both caught exception types as well as a normal parse.
        web.gettingCenter = Boolean.FALSE;
        if (result != 0) {
            web.runOnUiThread(new CenterCallbackRunnable(this, 1));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // Unlike onJsonReceived, this clears the flag even while the activity is finishing.
        web.gettingCenter = Boolean.FALSE;
        LogUtil.logException(error,
                new StringBuilder("MonitorActivityNew getCenterCallBackResponseListener onFailure "),
                MonitorActivityBase.logger, Level.INFO);
    }
}
