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
    public final void onJsonReceived(JSONObject response) {
        // Late responses for a closing activity are dropped without touching any views.
        if (this.activity.isFinishing()) {
            return;
        }
        CerVelIInfoStorBean vehicleInfo = this.activity.vehicleInfoStore;
        try {
            if (response != null) {
                // Only result 0 is read. Any other result, or a null body, goes straight to
                // refreshUi with the existing data.
                if (response.getInt("result") == 0) {
                    JSONObject info = response.getJSONObject("info");
                    CerVelInfoBean cerVelInfoBean = StringUtils2.parseBean(info, CerVelInfoBean.class);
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
                        JSONObject driverExObject = info.getJSONObject("driverEx");
                        if (driverExObject != null) {
                            CerDriverExBean cerDriverExBean = StringUtils2.parseBean(driverExObject, CerDriverExBean.class);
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
                    this.activity.travelPermitChild.setChildText1(TimeUtils.nonNull(vehicleInfo.getFrameNum()));
                    this.activity.travelPermitChild.setChildText2(TimeUtils.nonNull(vehicleInfo.getEngineNum()));
                    this.activity.travelPermitChild.setChildText3(TimeUtils.nonNull(vehicleInfo.getVehicleUse()));
                    this.activity.travelPermitChild.setChildText4(TimeUtils.nonNull(vehicleInfo.getVehiBand()));
                    this.activity.travelPermitChild.setChildText5(TimeUtils.formatDate(vehicleInfo.getDrivingNumRegDate()));
                    this.activity.travelPermitChild.setChildText6(TimeUtils.formatDate(vehicleInfo.getDrivingNumIueDate()));
                    // An empty result leaves the item's current logo path unchanged. The same rule
                    // applies to each image below.
                    String strUploadCertificate = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getDrivingNumImgUrl());
                    if (!strUploadCertificate.isEmpty()) {
                        this.activity.travelPermitChild.setLogoPath(strUploadCertificate);
                    }
                    this.activity.roadTransportChild.setChildText1(TimeUtils.nonNull(vehicleInfo.getOperatingNum()));
                    String strUploadCertificate2 = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getOperatingImgUrl());
                    if (!strUploadCertificate2.isEmpty()) {
                        this.activity.roadTransportChild.setLogoPath(strUploadCertificate2);
                    }
                    this.activity.idCardChild.setChildText1(TimeUtils.nonNull(vehicleInfo.getDriverName()));
                    // Sex value 1 shows male, and every other value, including 0, shows female.
                    int sexText = vehicleInfo.getnSex() == 1 ? StringResourceIds.male : StringResourceIds.female;
                    this.activity.idCardChild.setChildText2(this.activity.getString(sexText));
                    this.activity.idCardChild.setChildText3(TimeUtils.nonNull(vehicleInfo.getCerId()));
                    String strUploadCertificate3 = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getIdNumberImgUrl());
                    if (!strUploadCertificate3.isEmpty()) {
                        this.activity.idCardChild.setLogoPath(strUploadCertificate3);
                    }
                    this.activity.drivingLicenseChild.setChildText1(TimeUtils.nonNull(vehicleInfo.getLiceseNum()));
                    this.activity.drivingLicenseChild.setChildText2(TimeUtils.nonNull(vehicleInfo.getLicenseType()));
                    this.activity.drivingLicenseChild.setChildText3(TimeUtils.formatDate(vehicleInfo.getLicenseTimeStartDate()));
                    this.activity.drivingLicenseChild.setChildText4(TimeUtils.formatDate(vehicleInfo.getLicenseTimeExpDate()));
                    String strUploadCertificate4 = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getLicenseSrc());
                    if (!strUploadCertificate4.isEmpty()) {
                        this.activity.drivingLicenseChild.setLogoPath(strUploadCertificate4);
                    }
                    this.activity.qualificationChild.setChildText1(TimeUtils.nonNull(vehicleInfo.getRoadDriverId()));
                    String strUploadCertificate5 = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getRoadDriverAdessUrl());
                    if (!strUploadCertificate5.isEmpty()) {
                        this.activity.qualificationChild.setLogoPath(strUploadCertificate5);
                    }
                    String strUploadCertificate6 = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getVehiImgUrl());
                    if (!strUploadCertificate6.isEmpty()) {
                        this.activity.vehiclePhotoChild.setLogoPath(strUploadCertificate6);
                    }
                    String strUploadCertificate7 = CertificateEnterActivity.downloadImage(this.activity, vehicleInfo.getTransportProof());
                    if (!strUploadCertificate7.isEmpty()) {
                        this.activity.netVehicleChild.setLogoPath(strUploadCertificate7);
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
