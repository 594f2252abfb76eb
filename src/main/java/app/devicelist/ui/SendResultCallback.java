package app.devicelist.ui;

import app.util.ToastUtil;
import app.network.OrgJsonResponseHandler;
import net.renvonia.cmsv7.view.PreviewActivityBefore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a command send.
 */
public final class SendResultCallback extends OrgJsonResponseHandler {
    public final PreviewActivityBefore activity;

    public SendResultCallback(PreviewActivityBefore activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        // A reply that arrives after the activity starts finishing is ignored, so no UI is
        // touched.
        if (activity.isFinishing()) {
            return;
        }

        try {
            // getInt throws JSONException if "result" is missing or not numeric. That exception is
            // logged and handled as a failure.
            int result = response.getInt("result");
            // Any result other than 0 shows a failure toast.
            if (result != 0) {
                ToastUtil.show(activity, "发送失败");
            }

            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            ToastUtil.show(activity, "发送失败");
        }
    }
}
