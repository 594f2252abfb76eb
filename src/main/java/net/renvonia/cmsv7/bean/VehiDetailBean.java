package net.renvonia.cmsv7.bean;

/**
 * Numeric fields here are boxed, so each can be null when unset. Unboxing a null into a primitive
 * throws NullPointerException. The long time fields default to 0 instead.
 */
public class VehiDetailBean {
    // 核定载重
    private Double approvedLoad;
    // 核定人数
    private Integer approvedNumber;
    // 发动机号
    private String engineNum;
    // 车架号
    private String frameNum;
    // 图标
    private Integer icon;
    // 联系人
    private String linkPeople;
    // 联系电话
    private String linkPhone;
    // 付费开始时间
    private long payBegin;
    // 付费结束时间
    private long payEnd;
    // 车牌类型
    private Integer plateType;
    // 备注
    private String remark;
    // 速度上限
    private Integer speedLimit;
    // 安装日期
    private long stlTm;
    // 车辆颜色
    private String vehiColor;
    // 车辆类型
    private Integer vehicleType;

    /**
     * May return null when no load was set.
     */
    public Double getApprovedLoad() {
        return this.approvedLoad;
    }

    public Integer getApprovedNumber() {
        return this.approvedNumber;
    }

    public String getEngineNum() {
        return this.engineNum;
    }

    public String getFrameNum() {
        return this.frameNum;
    }

    public Integer getIcon() {
        return this.icon;
    }

    public String getLinkPeople() {
        return this.linkPeople;
    }

    public String getLinkPhone() {
        return this.linkPhone;
    }

    /**
     * Returns 0 when never set. Nothing here checks that payEnd is not earlier than payBegin.
     */
    public long getPayBegin() {
        return this.payBegin;
    }

    public long getPayEnd() {
        return this.payEnd;
    }

    public Integer getPlateType() {
        return this.plateType;
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * May return null. Compare it through the Integer, or check for null before unboxing.
     */
    public Integer getSpeedLimit() {
        return this.speedLimit;
    }

    /**
     * Returns 0 when never set, unlike the boxed fields, which return null.
     */
    public long getStlTm() {
        return this.stlTm;
    }

    public String getVehiColor() {
        return this.vehiColor;
    }

    public Integer getVehicleType() {
        return this.vehicleType;
    }

    public void setApprovedLoad(Double param) {
        this.approvedLoad = param;
    }

    public void setApprovedNumber(Integer param) {
        this.approvedNumber = param;
    }

    public void setEngineNum(String param) {
        this.engineNum = param;
    }

    public void setFrameNum(String param) {
        this.frameNum = param;
    }

    public void setIcon(Integer param) {
        this.icon = param;
    }

    public void setLinkPeople(String param) {
        this.linkPeople = param;
    }

    public void setLinkPhone(String param) {
        this.linkPhone = param;
    }

    public void setPayBegin(long param) {
        this.payBegin = param;
    }

    public void setPayEnd(long param) {
        this.payEnd = param;
    }

    public void setPlateType(Integer param) {
        this.plateType = param;
    }

    public void setRemark(String param) {
        this.remark = param;
    }

    public void setSpeedLimit(Integer param) {
        this.speedLimit = param;
    }

    public void setStlTm(long param) {
        this.stlTm = param;
    }

    public void setVehiColor(String param) {
        this.vehiColor = param;
    }

    public void setVehicleType(Integer param) {
        this.vehicleType = param;
    }
}
