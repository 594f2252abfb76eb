package app.listener;

import android.os.Message;

import com.google.code.microlog4android.Level;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import net.renvonia.cmsv7.view.Monitor.DevInstallActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to saving device-install info.
 */
public final class SaveDevInstallListener extends OrgJsonResponseHandler {
    public final DevInstallActivity activity;

    public SaveDevInstallListener(DevInstallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        // On failure no tip is shown. The imageRequestCode message is re-posted after 1 s, unless
        // the activity is finishing.
        if (!activity.isFinishing()) {
            Message msg = new Message();
            msg.what = activity.imageRequestCode;
            activity.mediaHelper.sendMessageDelayed(msg, 1000L);
        }
    }

    @Override
    public final void onJsonReceived(JSONObject jObject) {
        if (!activity.isFinishing()) {
            DevInstallActivity.logger.log(Level.INFO, "SaveDevInstallInfoResponseListener " + jObject.toString());
            try {
                // Only result 0 shows the success tip. Other results and JSON errors are only
                // printed.
                if (jObject.getInt("result") == 0) {
                    activity.showTip(activity.activity.getString(StringResourceIds.upload_success));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
