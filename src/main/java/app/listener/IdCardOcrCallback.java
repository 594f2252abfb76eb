package app.listener;

import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.util.TimeUtils;

/**
 * Fills the ID-card fields of the activity from an OCR response and redraws it while the activity
 * is alive.
 */
public final class IdCardOcrCallback extends OrgJsonResponseHandler {
    public final CertificateEnterActivity activity;

    public IdCardOcrCallback(CertificateEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        CertificateEnterActivity a = this.activity;
        if (!a.isFinishing()) {
            a.runOnUiThread(new androidx.activity.UiTaskRunnable(this, 29));
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        try {
            CertificateEnterActivity a = this.activity;
            if (!a.isFinishing()) {
                if (response != null) {
                    // A response without "error_code" keeps 0 and counts as success.
                    int errorCode = 0;
                    try {
                        errorCode = response.getInt("error_code");
                    } catch (JSONException ignored) {
                    }
                    if (errorCode == 0) {
                        JSONObject result = response.getJSONObject("words_result");
                        // The count is unused, but a missing key throws and aborts the update.
                        response.getInt("words_result_num");

                        // The name key comes from a string resource. The other two keys are
                        // matched literally.
                        JSONObject nameJson = result.getJSONObject(a.getString(StringResourceIds.cer_name));
                        JSONObject idJson = result.getJSONObject("公民身份号码");
                        JSONObject genderJson = result.getJSONObject("性别");

                        a.vehicleInfoStore.setDriverName(nameJson.getString("words"));
                        a.vehicleInfoStore.setCerId(idJson.getString("words"));

                        String gender = genderJson.getString("words");
                        // Gender text matching neither literal leaves nSex at its previous value.
                        if (gender.equals("女")) {
                            a.vehicleInfoStore.setnSex(0);
                        } else if (gender.equals("男")) {
                            a.vehicleInfoStore.setnSex(1);
                        }

                        a.idCardChild.setChildText1(TimeUtils.nullToEmpty(a.vehicleInfoStore.getDriverName()));

                        // Only nSex 1 shows the first label. Every other stored value shows the
                        // second.
                        String genderLabel = a.vehicleInfoStore.getnSex() == 1 ? "男" : "女";
                        a.idCardChild.setChildText2(genderLabel);

                        a.idCardChild.setChildText3(TimeUtils.nullToEmpty(a.vehicleInfoStore.getCerId()));

                        a.idCardChild.setLogoPath(a.logoPaths[2]);
                    }
                }
                // This runs for a null response or a nonzero error code too. Here an error code
                // shows no message.
                a.refreshUi();
            }
        } catch (JSONException e) {
            // A parse error leaves as the original JSONException, unchecked at compile time.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked parse error without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
