package net.renvonia.cmsv7.bean;

/**
 * Every field here also exists in CerVelIInfoStorBean with the same name and type; a change to one
 * should be matched in the other so field-by-field copies stay complete.
 */
public class CerVelInfoBean {
    /**
     * Fields have package access, so classes in this package can bypass the accessors.
     */
    String drivingNumImgUrl;
    /**
     * Both date fields are long and read 0 when never set, indistinguishable from a stored 0.
     */
    long drivingNumIueDate;
    long drivingNumRegDate;
    String engineNum;
    String frameNum;
    String operatingImgUrl;
    String operatingNum;
    String transportProof;
    String vehiBand;
    String vehiImgUrl;
    String vehicleUse;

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

    public String getOperatingImgUrl() {
        return this.operatingImgUrl;
    }

    public String getOperatingNum() {
        return this.operatingNum;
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
     * Setters store what they get, null included, with no checks.
     */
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

    public void setOperatingImgUrl(String operatingImgUrl) {
        this.operatingImgUrl = operatingImgUrl;
    }

    public void setOperatingNum(String operatingNum) {
        this.operatingNum = operatingNum;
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
}
