package net.renvonia.cmsv7.bean;

/**
 * Carries every field of CerVelInfoBean under the same names and types, plus driver and license
 * fields; the classes share no supertype, so copying between them goes field by field.
 */
public class CerVelIInfoStorBean {
    /**
     * These three fields start with a capital, but their accessors expose JavaBeans properties
     * such as licenseTime; mapping by field sees LicenseTime, mapping by accessor sees
     * licenseTime.
     */
    long LicenseTime;
    long LicenseTimeExpDate;
    long LicenseTimeStartDate;
    /**
     * Fields have package access, so classes in this package can bypass the accessors; setters
     * store values unchecked.
     */
    String cerId;
    String driverName;
    String drivingNumImgUrl;
    /**
     * Like every long field here, reads 0 when never set, which cannot be told apart from a stored
     * 0.
     */
    long drivingNumIueDate;
    long drivingNumRegDate;
    String engineNum;
    String frameNum;
    String idNumberImgUrl;
    String licenseSrc;
    String licenseType;
    String liceseNum;
    int nSex;
    String operatingImgUrl;
    String operatingNum;
    String roadDriverAdessUrl;
    String roadDriverId;
    String transportProof;
    String vehiBand;
    String vehiImgUrl;
    String vehicleUse;

    public String getCerId() {
        return this.cerId;
    }

    public String getDriverName() {
        return this.driverName;
    }

    public String getDrivingNumImgUrl() {
        return this.drivingNumImgUrl;
    }

    public long getDrivingNumIueDate() {
        return this.drivingNumIueDate;
    }

    public long getDrivingNumRegDate() {
        return this.drivingNumRegDate;
    }

    public String getEngineNum() {
        return this.engineNum;
    }

    public String getFrameNum() {
        return this.frameNum;
    }

    public String getIdNumberImgUrl() {
        return this.idNumberImgUrl;
    }

    public String getLicenseSrc() {
        return this.licenseSrc;
    }

    public long getLicenseTime() {
        return this.LicenseTime;
    }

    public long getLicenseTimeExpDate() {
        return this.LicenseTimeExpDate;
    }

    public long getLicenseTimeStartDate() {
        return this.LicenseTimeStartDate;
    }

    public String getLicenseType() {
        return this.licenseType;
    }

    public String getLiceseNum() {
        return this.liceseNum;
    }

    public String getOperatingImgUrl() {
        return this.operatingImgUrl;
    }

    public String getOperatingNum() {
        return this.operatingNum;
    }

    public String getRoadDriverAdessUrl() {
        return this.roadDriverAdessUrl;
    }

    public String getRoadDriverId() {
        return this.roadDriverId;
    }

    public String getTransportProof() {
        return this.transportProof;
    }

    public String getVehiBand() {
        return this.vehiBand;
    }

    public String getVehiImgUrl() {
        return this.vehiImgUrl;
    }

    public String getVehicleUse() {
        return this.vehicleUse;
    }

    /**
     * The lowercase n in getnSex and setnSex makes the JavaBeans property name nSex, matching the
     * field.
     */
    public int getnSex() {
        return this.nSex;
    }

    public void setCerId(String cerId) {
        this.cerId = cerId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDrivingNumImgUrl(String drivingNumImgUrl) {
        this.drivingNumImgUrl = drivingNumImgUrl;
    }

    public void setDrivingNumIueDate(long drivingNumIueDate) {
        this.drivingNumIueDate = drivingNumIueDate;
    }

    public void setDrivingNumRegDate(long drivingNumRegDate) {
        this.drivingNumRegDate = drivingNumRegDate;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    public void setFrameNum(String frameNum) {
        this.frameNum = frameNum;
    }

    public void setIdNumberImgUrl(String idNumberImgUrl) {
        this.idNumberImgUrl = idNumberImgUrl;
    }

    public void setLicenseSrc(String licenseSrc) {
        this.licenseSrc = licenseSrc;
    }

    public void setLicenseTime(long licenseTime) {
        this.LicenseTime = licenseTime;
    }

    public void setLicenseTimeExpDate(long licenseTimeExpDate) {
        this.LicenseTimeExpDate = licenseTimeExpDate;
    }

    public void setLicenseTimeStartDate(long licenseTimeStartDate) {
        this.LicenseTimeStartDate = licenseTimeStartDate;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setLiceseNum(String liceseNum) {
        this.liceseNum = liceseNum;
    }

    public void setOperatingImgUrl(String operatingImgUrl) {
        this.operatingImgUrl = operatingImgUrl;
    }

    public void setOperatingNum(String operatingNum) {
        this.operatingNum = operatingNum;
    }

    public void setRoadDriverAdessUrl(String roadDriverAdessUrl) {
        this.roadDriverAdessUrl = roadDriverAdessUrl;
    }

    public void setRoadDriverId(String roadDriverId) {
        this.roadDriverId = roadDriverId;
    }

    public void setTransportProof(String transportProof) {
        this.transportProof = transportProof;
    }

    public void setVehiBand(String vehiBand) {
        this.vehiBand = vehiBand;
    }

    public void setVehiImgUrl(String vehiImgUrl) {
        this.vehiImgUrl = vehiImgUrl;
    }

    public void setVehicleUse(String vehicleUse) {
        this.vehicleUse = vehicleUse;
    }

    public void setnSex(int nSex) {
        this.nSex = nSex;
    }

}
