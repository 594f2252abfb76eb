package app.listener;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.util.TimeUtils;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the travel-permit row from a recognition response: frame, engine, use, brand, registration
 * date and issue date.
 */
public final class VehicleLicenseListener extends OrgJsonResponseHandler {

    private final CertificateEnterActivity activity;

    public VehicleLicenseListener(CertificateEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonReceived(JSONObject resultJson) {

        if (activity.isFinishing()) return;

        // A null response skips parsing and goes straight to refreshUi.
        if (resultJson != null) {

            // If error_code is missing, the value stays 0, so the response is treated as a
            // success.
            int error_code = 0;
            try {
                error_code = resultJson.getInt("error_code");
            } catch (JSONException e1) {
            }
            if (error_code == 0) {
                try {
                    // Tries the layout nested under data first. A missing key here switches to the
                    // top-level layout in the catch.
                    JSONObject data = resultJson.getJSONObject("data");
                    JSONObject words_result = data.getJSONObject("words_result");
                    // In the nested layout words_result_num must be present, otherwise the
                    // fallback layout is tried.
                    data.getInt("words_result_num");

                    JSONObject brand = words_result.getJSONObject("品牌型号");
                    JSONObject time3 = words_result.getJSONObject("发证日期");
                    JSONObject intr = words_result.getJSONObject("使用性质");
                    JSONObject engine = words_result.getJSONObject("发动机号码");
                    JSONObject time2 = words_result.getJSONObject("注册日期");
                    JSONObject frame = words_result.getJSONObject("车辆识别代号");

                    // All six objects are looked up before any setter runs, so a missing key never
                    // reaches the store.
                    activity.vehicleInfoStore.setFrameNum(frame.getString("words"));
                    activity.vehicleInfoStore.setEngineNum(engine.getString("words"));
                    activity.vehicleInfoStore.setVehicleUse(intr.getString("words"));
                    activity.vehicleInfoStore.setVehiBand(brand.getString("words"));

                    // Both layouts give the dates as yyyyMMdd text.
                    long lTime2 = TimeUtils.parseDateMillis(time2.getString("words"));
                    long lTime3 = TimeUtils.parseDateMillis(time3.getString("words"));

                    activity.vehicleInfoStore.setDrivingNumRegDate(lTime2);
                    activity.vehicleInfoStore.setDrivingNumIueDate(lTime3);

                    activity.travelPermitChild.setChildText1(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getFrameNum()));
                    activity.travelPermitChild.setChildText2(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getEngineNum()));
                    activity.travelPermitChild.setChildText3(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getVehicleUse()));
                    activity.travelPermitChild.setChildText4(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getVehiBand()));
                    // The shown dates are formatted from the stored millis, not copied from the
                    // response text.
                    String strTime2 = TimeUtils.formatDate(activity.vehicleInfoStore.getDrivingNumRegDate());
                    activity.travelPermitChild.setChildText5(strTime2);
                    String strTime3 = TimeUtils.formatDate(activity.vehicleInfoStore.getDrivingNumIueDate());
                    activity.travelPermitChild.setChildText6(strTime3);

                    // Index 0 of logoPaths is the travel-permit logo.
                    activity.travelPermitChild.setLogoPath(activity.logoPaths[0]);
                } catch (JSONException e) {
                    // fall back to words_result at the top level
                    try {
                        // Fallback layout with words_result at the top level and no
                        // words_result_num lookup. If this layout fails as well, the failure text
                        // is shown before refreshUi follows.
                        JSONObject recognized = resultJson.getJSONObject("words_result");
                        JSONObject brand = recognized.getJSONObject("品牌型号");
                        JSONObject time3 = recognized.getJSONObject("发证日期");
                        JSONObject intr = recognized.getJSONObject("使用性质");
                        JSONObject engine = recognized.getJSONObject("发动机号码");
                        JSONObject time2 = recognized.getJSONObject("注册日期");
                        JSONObject frame = recognized.getJSONObject("车辆识别代号");

                        activity.vehicleInfoStore.setFrameNum(frame.getString("words"));
                        activity.vehicleInfoStore.setEngineNum(engine.getString("words"));
                        activity.vehicleInfoStore.setVehicleUse(intr.getString("words"));
                        activity.vehicleInfoStore.setVehiBand(brand.getString("words"));

                        String strTime2 = time2.getString("words");
                        String strTime3 = time3.getString("words");

                        long lTime2 = TimeUtils.parseDateMillis(strTime2);
                        long lTime3 = TimeUtils.parseDateMillis(strTime3);

                        activity.vehicleInfoStore.setDrivingNumRegDate(lTime2);
                        activity.vehicleInfoStore.setDrivingNumIueDate(lTime3);

                        activity.travelPermitChild.setChildText1(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getFrameNum()));
                        activity.travelPermitChild.setChildText2(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getEngineNum()));
                        activity.travelPermitChild.setChildText3(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getVehicleUse()));
                        activity.travelPermitChild.setChildText4(TimeUtils.nullToEmpty(activity.vehicleInfoStore.getVehiBand()));
                        strTime2 = TimeUtils.formatDate(activity.vehicleInfoStore.getDrivingNumRegDate());
                        activity.travelPermitChild.setChildText5(strTime2);
                        strTime3 = TimeUtils.formatDate(activity.vehicleInfoStore.getDrivingNumIueDate());
                        activity.travelPermitChild.setChildText6(strTime3);

                        activity.travelPermitChild.setLogoPath(activity.logoPaths[0]);
                    } catch (JSONException e1) {
                        String msg = activity.context.getString(StringResourceIds.reg_faile);
                        CertificateEnterActivity.showOnUiThread(this.activity, msg);
                    }
                }
            } else {
                // A non-zero error_code shows the failure text and leaves the stored fields as
                // they were.
                String msg = activity.context.getString(StringResourceIds.reg_faile);
                CertificateEnterActivity.showOnUiThread(this.activity, msg);
            }

        }

        // Runs after success, fallback, either failure and a null response alike.
        activity.refreshUi();
    }

    @Override
    public void onFailure(Throwable error) {
        if (activity.isFinishing()) return;
        String msg = activity.context.getString(StringResourceIds.reg_faile);
        CertificateEnterActivity.showOnUiThread(this.activity, msg);
        activity.refreshUi();
    }

}
