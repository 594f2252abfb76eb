package net.renvonia.cmsv7.bean;

/**
 * Unlike VehiDetailBean, every numeric field here is primitive, so an unset value reads as 0,
 * never null. Several values are held twice, once as a number and once as text: approved load,
 * approved number, pay begin and end, install date, plate color and vehicle type. The setters do
 * not keep each pair in step, so whoever fills one must fill the other.
 */
public class VehiDetailSaveBean {
    // 核定载重
    private float approvedLoadSave;
    // 核定人数
    private int approvedNumberSave;
    // 设备号1
    private String devIDNO1;
    // 设备号2
    private String devIDNO2;
    // 设备数量
    private int devNum;
    // 图标
    private int iconSave;
    // 安装日期
    private long installDateSave;
    // 联系人
    private String linkPeopleSave;
    // 车牌颜色
    private int PlateColorSave;
    // 联系电话
    private String linkPhoneSave;
    // 付费开始时间
    private long payBeginSave;
    // 付费结束时间
    private long payEndSave;
    // 序列号1
    private String serialID1;
    // 序列号2
    private String serialID2;
    // 速度上限
    private int speedLimitSave;
    // 核定载重
    private String strApprovedLoad;
    // 核定人数
    private String strApprovedNum;
    // 付费结束时间
    private String strEndTime;
    // 安装日期
    private String strInstallTime;
    // 车牌颜色
    private String strPlateColor;
    // 备注
    private String strRemark;
    // 付费开始时间
    private String strStartTime;
    // 车辆类型
    private String strVelType;
    // 车辆颜色
    private String vehiColorSave;
    // 车辆类型
    private int vehicleTypeSave;

    /**
     * Stored as float, narrower than the Double in VehiDetailBean. Copying 1.1 in and reading it
     * back as a double gives about 1.100000023841858.
     */
    public float getApprovedLoadSave() {
        return this.approvedLoadSave;
    }

    public int getApprovedNumberSave() {
        return this.approvedNumberSave;
    }

    public String getDevIDNO1() {
        return this.devIDNO1;
    }

    public String getDevIDNO2() {
        return this.devIDNO2;
    }

    /**
     * Stored apart from devIDNO1 and devIDNO2. Nothing here checks that it matches how many of
     * them are set.
     */
    public int getDevNum() {
        return this.devNum;
    }

    public int getIconSave() {
        return this.iconSave;
    }

    public long getInstallDateSave() {
        return this.installDateSave;
    }

    public String getLinkPeopleSave() {
        return this.linkPeopleSave;
    }

    public String getLinkPhoneSave() {
        return this.linkPhoneSave;
    }

    /**
     * Returns 0 when never set. No check ties it to payEndSave or to strStartTime.
     */
    public long getPayBeginSave() {
        return this.payBeginSave;
    }

    public long getPayEndSave() {
        return this.payEndSave;
    }

    /**
     * The field name starts with a capital letter while the accessors use getPlateColorSave and
     * setPlateColorSave. Field-based and accessor-based mappings therefore see different names.
     */
    public int getPlateColorSave() {
        return this.PlateColorSave;
    }

    public String getSerialID1() {
        return this.serialID1;
    }

    public String getSerialID2() {
        return this.serialID2;
    }

    public int getSpeedLimitSave() {
        return this.speedLimitSave;
    }

    public String getStrApprovedLoad() {
        return this.strApprovedLoad;
    }

    public String getStrApprovedNum() {
        return this.strApprovedNum;
    }

    public String getStrEndTime() {
        return this.strEndTime;
    }

    public String getStrInstallTime() {
        return this.strInstallTime;
    }

    public String getStrPlateColor() {
        return this.strPlateColor;
    }

    public String getStrRemark() {
        return this.strRemark;
    }

    public String getStrStartTime() {
        return this.strStartTime;
    }

    public String getStrVelType() {
        return this.strVelType;
    }

    public String getVehiColorSave() {
        return this.vehiColorSave;
    }

    public int getVehicleTypeSave() {
        return this.vehicleTypeSave;
    }

    public void setApprovedLoadSave(float approvedLoadSave) {
        this.approvedLoadSave = approvedLoadSave;
    }

    public void setApprovedNumberSave(int approvedNumberSave) {
        this.approvedNumberSave = approvedNumberSave;
    }

    public void setDevIDNO1(String devIDNO1) {
        this.devIDNO1 = devIDNO1;
    }

    public void setDevIDNO2(String devIDNO2) {
        this.devIDNO2 = devIDNO2;
    }

    public void setDevNum(int devNum) {
        this.devNum = devNum;
    }

    public void setIconSave(int iconSave) {
        this.iconSave = iconSave;
    }

    public void setInstallDateSave(long installDateSave) {
        this.installDateSave = installDateSave;
    }

    public void setLinkPeopleSave(String linkPeopleSave) {
        this.linkPeopleSave = linkPeopleSave;
    }

    public void setLinkPhoneSave(String linkPhoneSave) {
        this.linkPhoneSave = linkPhoneSave;
    }

    public void setPayBeginSave(long payBeginSave) {
        this.payBeginSave = payBeginSave;
    }

    public void setPayEndSave(long payEndSave) {
        this.payEndSave = payEndSave;
    }

    public void setPlateColorSave(int plateColorSave) {
        this.PlateColorSave = plateColorSave;
    }

    public void setSerialID1(String serialID1) {
        this.serialID1 = serialID1;
    }

    public void setSerialID2(String serialID2) {
        this.serialID2 = serialID2;
    }

    public void setSpeedLimitSave(int speedLimitSave) {
        this.speedLimitSave = speedLimitSave;
    }

    public void setStrApprovedLoad(String strApprovedLoad) {
        this.strApprovedLoad = strApprovedLoad;
    }

    public void setStrApprovedNum(String strApprovedNum) {
        this.strApprovedNum = strApprovedNum;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public void setStrInstallTime(String strInstallTime) {
        this.strInstallTime = strInstallTime;
    }

    public void setStrPlateColor(String strPlateColor) {
        this.strPlateColor = strPlateColor;
    }

    public void setStrRemark(String strRemark) {
        this.strRemark = strRemark;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public void setStrVelType(String strVelType) {
        this.strVelType = strVelType;
    }

    public void setVehiColorSave(String vehiColorSave) {
        this.vehiColorSave = vehiColorSave;
    }

    public void setVehicleTypeSave(int vehicleTypeSave) {
        this.vehicleTypeSave = vehicleTypeSave;
    }
}
