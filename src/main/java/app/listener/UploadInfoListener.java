package app.listener;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

/**
 * Reports the certificate upload result through showOnUiThread. Unlike the recognition listeners,
 * it never calls refreshUi.
 */
public final class UploadInfoListener extends OrgJsonResponseHandler {

    private final CertificateEnterActivity activity;

    public UploadInfoListener(CertificateEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject resultJson) {
        if (activity.isFinishing()) return;
        // A null response shows no message.
        if (resultJson == null) return;

        int resultCode;
        try {
            // A missing result is rethrown unchecked, so no message is shown.
            resultCode = resultJson.getInt("result");
        } catch (JSONException e1) {
            throw sneakyThrow(e1);
        }
        // The failure text is the default and is replaced only when result is 0.
        String info = activity.getString(StringResourceIds.upload_information_fail);

        if (resultCode == 0) {
            info = activity.getString(StringResourceIds.upload_success);
            CertificateEnterActivity.showOnUiThread(this.activity, info);
        } else {
            CertificateEnterActivity.showOnUiThread(this.activity, info);
        }

    }

    @Override
    public void onFailure(Throwable error) {
        if (activity.isFinishing()) return;
        String info = activity.getString(StringResourceIds.upload_information_fail);
        CertificateEnterActivity.showOnUiThread(this.activity, info);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
