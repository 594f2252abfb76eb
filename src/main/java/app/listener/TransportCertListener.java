package app.listener;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.util.TimeUtils;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the road-transport row from a recognition response by storing the recognized operating
 * number and showing it in roadTransportChild.
 */
public final class TransportCertListener extends OrgJsonResponseHandler {

    private final CertificateEnterActivity activity;

    public TransportCertListener(CertificateEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject resultJson) {

        // Once the activity is finishing, nothing is stored, shown or refreshed.
        if (activity.isFinishing()) return;

        if (resultJson != null) {

            try {
                // If error_code is missing, the value stays 0, so the response is treated as a
                // success.
                int error_code = 0;
                try {
                    error_code = resultJson.getInt("error_code");
                } catch (JSONException e) {
                }
                if (error_code == 0) {
                    JSONObject words_result = resultJson.getJSONObject("words_result");

                    int words_result_num = resultJson.getInt("words_result_num");
                    JSONObject eastValue = words_result.getJSONObject("道路运输证号");
                    String eastName = eastValue.getString("words");
                    activity.vehicleInfoStore.setOperatingNum(eastName);
                    activity.roadTransportChild.setChildText1(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getOperatingNum()));
                    // Index 1 of logoPaths is this row's logo.
                    activity.roadTransportChild.setLogoPath(activity.logoPaths[1]);

                } else {
                    String code_info = activity.context.getString(StringResourceIds.reg_faile);
                    CertificateEnterActivity.showOnUiThread(this.activity, code_info);
                }
            } catch (JSONException e) {
                // A missing words_result, words_result_num or certificate key is rethrown
                // unchecked, so refreshUi below is skipped.
                throw sneakyThrow(e);
            }

        }

        // Also runs for a null response and after the failure message.
        activity.refreshUi();
    }

    @Override
    public void onFailure(Throwable error) {
        if (activity.isFinishing()) return;

        String info = activity.context.getString(StringResourceIds.reg_faile);
        CertificateEnterActivity.showOnUiThread(this.activity, info);

        activity.refreshUi();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
