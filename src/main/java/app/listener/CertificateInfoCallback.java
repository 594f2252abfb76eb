package app.listener;

import com.google.code.microlog4android.Logger;

import net.renvonia.cmsv7.bean.CerDriverExBean;
import net.renvonia.cmsv7.bean.CerEnterChildBean;
import net.renvonia.cmsv7.bean.CerVelIInfoStorBean;
import net.renvonia.cmsv7.bean.CerVelInfoBean;
import net.renvonia.cmsv7.view.Monitor.CertificateEnterActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.OrgJsonResponseHandler;
import app.res.StringResourceIds;
import app.util.StringUtils2;
import app.util.TimeUtils;

/**
 * Fills the certificate screen from the vehicle info response. Unless the activity is finishing,
 * the screen is refreshed whatever the outcome.
 */
public final class CertificateInfoCallback extends OrgJsonResponseHandler {
    public final CertificateEnterActivity activity;

    public CertificateInfoCallback(CertificateEnterActivity certificateEnterActivity) {
        this.activity = certificateEnterActivity;
    }

    @Override // app.network.OrgJsonResponseHandler
    public final void onJsonReceived(JSONObject jSONObject) {
        // Late responses for a closing activity are dropped without touching any views.
        if (this.activity.isFinishing()) {
            return;
        }
        CerVelIInfoStorBean vehicleInfo = this.activity.vehicleInfo;
        try {
            if (jSONObject != null) {
                // Only result 0 is read. Any other result, or a null body, goes straight to
                // refreshUi with the existing data.
                if (jSONObject.getInt("result") == 0) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("info");
                    CerVelInfoBean cerVelInfoBean = (CerVelInfoBean) StringUtils2.parseBean(jSONObject2, CerVelInfoBean.class);
                    vehicleInfo.setFrameNum(cerVelInfoBean.getFrameNum());
                    vehicleInfo.setEngineNum(cerVelInfoBean.getEngineNum());
                    vehicleInfo.setDrivingNumImgUrl(cerVelInfoBean.getDrivingNumImgUrl());
                    vehicleInfo.setDrivingNumIueDate(cerVelInfoBean.getDrivingNumIueDate());
                    vehicleInfo.setDrivingNumRegDate(cerVelInfoBean.getDrivingNumRegDate());
                    vehicleInfo.setOperatingImgUrl(cerVelInfoBean.getOperatingImgUrl());
                    vehicleInfo.setOperatingNum(cerVelInfoBean.getOperatingNum());
                    vehicleInfo.setVehiBand(cerVelInfoBean.getVehiBand());
                    vehicleInfo.setVehicleUse(cerVelInfoBean.getVehicleUse());
                    vehicleInfo.setVehiImgUrl(cerVelInfoBean.getVehiImgUrl());
                    vehicleInfo.setTransportProof(cerVelInfoBean.getTransportProof());
                    // driverEx is optional. getJSONObject throws JSONException when it is absent,
                    // and catching it here lets the vehicle fields still be shown. In that case
                    // the driver fields keep whatever vehicleInfo held before.
                    try {
                        JSONObject driverExObject = jSONObject2.getJSONObject("driverEx");
                        if (driverExObject != null) {
                            CerDriverExBean cerDriverExBean = (CerDriverExBean) StringUtils2.parseBean(driverExObject, CerDriverExBean.class);
                            vehicleInfo.setDriverName(cerDriverExBean.getDn());
                            vehicleInfo.setCerId(cerDriverExBean.getCn());
                            vehicleInfo.setIdNumberImgUrl(cerDriverExBean.getIdNumberImgUrl());
                            vehicleInfo.setLicenseSrc(cerDriverExBean.getLicenseNumImgUrl());
                            vehicleInfo.setLicenseTime(cerDriverExBean.getRd());
                            vehicleInfo.setLicenseTimeStartDate(cerDriverExBean.getStartTime());
                            vehicleInfo.setLicenseTimeExpDate(cerDriverExBean.getVd());
                            vehicleInfo.setLicenseType(cerDriverExBean.getLicenseType());
                            vehicleInfo.setLiceseNum(cerDriverExBean.getLn());
                            vehicleInfo.setnSex(cerDriverExBean.getSx());
                            vehicleInfo.setRoadDriverAdessUrl(cerDriverExBean.getRdtUrl());
                            vehicleInfo.setRoadDriverId(cerDriverExBean.getRdt());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // nonNullString keeps the item texts from receiving null.
                    this.activity.vehicleLicenseItem.setChildText1(TimeUtils.nonNullString(vehicleInfo.getFrameNum()));
                    this.activity.vehicleLicenseItem.setChildText2(TimeUtils.nonNullString(vehicleInfo.getEngineNum()));
                    this.activity.vehicleLicenseItem.setChildText3(TimeUtils.nonNullString(vehicleInfo.getVehicleUse()));
                    this.activity.vehicleLicenseItem.setChildText4(TimeUtils.nonNullString(vehicleInfo.getVehiBand()));
                    this.activity.vehicleLicenseItem.setChildText5(TimeUtils.formatDateOnlyMillis(vehicleInfo.getDrivingNumRegDate()));
                    this.activity.vehicleLicenseItem.setChildText6(TimeUtils.formatDateOnlyMillis(vehicleInfo.getDrivingNumIueDate()));
                    // An empty result leaves the item's current logo path unchanged. The same rule
                    // applies to each image below.
                    String strUploadCertificate = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getDrivingNumImgUrl());
                    if (!strUploadCertificate.isEmpty()) {
                        this.activity.vehicleLicenseItem.setLogoPath(strUploadCertificate);
                    }
                    this.activity.operatingItem.setChildText1(TimeUtils.nonNullString(vehicleInfo.getOperatingNum()));
                    String strUploadCertificate2 = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getOperatingImgUrl());
                    if (!strUploadCertificate2.isEmpty()) {
                        this.activity.operatingItem.setLogoPath(strUploadCertificate2);
                    }
                    this.activity.driverIdItem.setChildText1(TimeUtils.nonNullString(vehicleInfo.getDriverName()));
                    CerEnterChildBean cerEnterChildBean = this.activity.driverIdItem;
                    // Sex value 1 shows male, and every other value, including 0, shows female.
                    int sexText = vehicleInfo.getnSex() == 1 ? StringResourceIds.male : StringResourceIds.female;
                    CertificateEnterActivity certificateEnterActivity = this.activity;
                    cerEnterChildBean.setChildText2(certificateEnterActivity.getString(sexText));
                    this.activity.driverIdItem.setChildText3(TimeUtils.nonNullString(vehicleInfo.getCerId()));
                    String strUploadCertificate3 = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getIdNumberImgUrl());
                    if (!strUploadCertificate3.isEmpty()) {
                        this.activity.driverIdItem.setLogoPath(strUploadCertificate3);
                    }
                    this.activity.driverLicenseItem.setChildText1(TimeUtils.nonNullString(vehicleInfo.getLiceseNum()));
                    this.activity.driverLicenseItem.setChildText2(TimeUtils.nonNullString(vehicleInfo.getLicenseType()));
                    this.activity.driverLicenseItem.setChildText3(TimeUtils.formatDateOnlyMillis(vehicleInfo.getLicenseTimeStartDate()));
                    this.activity.driverLicenseItem.setChildText4(TimeUtils.formatDateOnlyMillis(vehicleInfo.getLicenseTimeExpDate()));
                    String strUploadCertificate4 = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getLicenseSrc());
                    if (!strUploadCertificate4.isEmpty()) {
                        this.activity.driverLicenseItem.setLogoPath(strUploadCertificate4);
                    }
                    this.activity.roadDriverItem.setChildText1(TimeUtils.nonNullString(vehicleInfo.getRoadDriverId()));
                    String strUploadCertificate5 = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getRoadDriverAdessUrl());
                    if (!strUploadCertificate5.isEmpty()) {
                        this.activity.roadDriverItem.setLogoPath(strUploadCertificate5);
                    }
                    String strUploadCertificate6 = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getVehiImgUrl());
                    if (!strUploadCertificate6.isEmpty()) {
                        this.activity.vehiclePhotoItem.setLogoPath(strUploadCertificate6);
                    }
                    String strUploadCertificate7 = CertificateEnterActivity.uploadCertificate(this.activity, vehicleInfo.getTransportProof());
                    if (!strUploadCertificate7.isEmpty()) {
                        this.activity.transportProofItem.setLogoPath(strUploadCertificate7);
                    }
                }
            }
        } catch (JSONException e2) {
            // Any parsing or view error is only printed. refreshUi below still runs, so the screen
            // is redrawn with whatever was filled in before the error.
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        Logger logger = CertificateEnterActivity.logger;
        this.activity.refreshUi();
    }

    @Override // app.network.OrgJsonResponseHandler
    public final void onFailure(Throwable th) {
        if (this.activity.isFinishing()) {
            return;
        }
        Logger logger = CertificateEnterActivity.logger;
        this.activity.refreshUi();
    }
}
