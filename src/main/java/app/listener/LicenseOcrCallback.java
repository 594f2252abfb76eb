package app.listener;

import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.util.TimeUtils;

/**
 * Fills the driving-license fields of the activity from an OCR response and redraws it. Nothing
 * happens once the activity is finishing.
 */
public final class LicenseOcrCallback extends OrgJsonResponseHandler {
    public final CertificateEnterActivity activity;

    public LicenseOcrCallback(CertificateEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable error) {
        CertificateEnterActivity a = this.activity;
        if (!a.isFinishing()) {
            CertificateEnterActivity.showOnUiThread(a, a.context.getString(StringResourceIds.reg_faile));
            a.refreshUi();
        }
    }

    @Override
    public final void onJsonReceived(JSONObject response) {
        try {
            CertificateEnterActivity a = this.activity;
            if (!a.isFinishing()) {
                if (response != null) {
                    // A response without "error_code" keeps 0 and is treated as success.
                    int errorCode = 0;
                    try {
                        errorCode = response.getInt("error_code");
                    } catch (JSONException ignored) {
                    }

                    if (errorCode == 0) {
                        JSONObject result = response.getJSONObject("words_result");
                        // The count is not used, but the call still throws if the key is absent,
                        // which aborts the whole update.
                        response.getInt("words_result_num");

                        // All four field keys are matched literally and must be present. A missing
                        // one throws before any store setter runs.
                        JSONObject licenseNoJson = result.getJSONObject("证号");
                        JSONObject startDateJson = result.getJSONObject("有效期限");
                        JSONObject licenseTypeJson = result.getJSONObject("准驾车型");
                        JSONObject endDateJson = result.getJSONObject("至");

                        a.vehicleInfoStore.setLiceseNum(licenseNoJson.getString("words"));
                        a.vehicleInfoStore.setLicenseType(licenseTypeJson.getString("words"));

                        long startTs = TimeUtils.parseDateMillis(startDateJson.getString("words"));
                        long endTs = TimeUtils.parseDateMillis(endDateJson.getString("words"));

                        a.vehicleInfoStore.setLicenseTimeStartDate(startTs);
                        a.vehicleInfoStore.setLicenseTimeExpDate(endTs);

                        // The text shown is read back from the store rather than taken from the
                        // parsed strings.
                        a.drivingLicenseChild.setChildText1(TimeUtils.nullToEmpty(a.vehicleInfoStore.getLiceseNum()));
                        a.drivingLicenseChild.setChildText2(TimeUtils.nullToEmpty(a.vehicleInfoStore.getLicenseType()));

                        String startFormatted = TimeUtils.formatDate(a.vehicleInfoStore.getLicenseTimeStartDate());
                        a.drivingLicenseChild.setChildText3(startFormatted);

                        String endFormatted = TimeUtils.formatDate(a.vehicleInfoStore.getLicenseTimeExpDate());
                        a.drivingLicenseChild.setChildText4(endFormatted);

                        // Index 3 is used for this card, so logoPaths needs at least four entries.
                        a.drivingLicenseChild.setLogoPath(a.logoPaths[3]);
                    } else {
                        CertificateEnterActivity.showOnUiThread(a, a.context.getString(StringResourceIds.reg_faile));
                    }
                }

                // This also runs for a null response and for an error code, so the UI is redrawn
                // whenever the activity is alive.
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
