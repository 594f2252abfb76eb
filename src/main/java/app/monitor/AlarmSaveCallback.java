package app.monitor;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;

import app.util.LogUtil;
import app.network.JsonObjectResponseHandler;

/**
 * Handles the reply to saving alarm settings. gpsFlag is cleared on failure and on any reply
 * handled while the activity is active.
 */
public final class AlarmSaveCallback extends JsonObjectResponseHandler {

    public final MonitorFragment monitor;

    public AlarmSaveCallback(MonitorFragment monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.monitor.gpsFlag = Boolean.FALSE;
        StringBuilder sb = new StringBuilder("MonitorActivityNew getCenterCallBackResponseListener onFailure ");
        LogUtil.logException(th, sb, MonitorFragment.LOGGER, Level.INFO);
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        // Stays -1 if parsing throws, which is treated as a failure and shows the failure toast.
        int result = -1;
        MonitorFragment monitor = this.monitor;
        // While the activity is finishing, the reply is ignored and gpsFlag is left unchanged.
        if (!monitor.getActivity().isFinishing()) {
            MonitorFragment.LOGGER.log(Level.INFO, "MonitorActivityNew getCenterCallBackResponseListener onSuccess begin ");
            try {
                result = response.getIntValue("result");
                if (result == 0) {
                    monitor.getActivity().runOnUiThread(new ToastTask(this, 0));
                }
            } catch (JSONException je) {
                je.printStackTrace();
                Logger logger = MonitorFragment.LOGGER;
                Level level = Level.INFO;
                StringBuilder sb = new StringBuilder("getCenterCallBackResponseListener @@@ JSONException ");
                android.support.v4.media.StringConcat.logWithMessage(je, sb, logger, level);
            } catch (Exception e) {
                e.printStackTrace();
                MonitorFragment.LOGGER.log(Level.INFO, "getCenterCallBackResponseListener @@@ Exception " + e.getMessage());
            }
            // Cleared on both the success and error paths, before any failure toast.
            monitor.gpsFlag = Boolean.FALSE;
            if (result != 0) {
                monitor.getActivity().runOnUiThread(new ToastTask(this, 1));
            }
        }
    }
}
