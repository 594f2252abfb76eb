package net.renvonia.cmsv7.model;

/**
 * Light vehicle entry for map display. Fields are protected, so subclasses can write them directly
 * without going through the setters.
 */
public class VelMapLite {
    protected String vehiIdno;
    /**
     * Coordinates are kept as text, unlike the Integer jingdu and weidu in PushAlarmStatus. They
     * must be parsed before numeric use.
     */
    protected String jindu;
    protected String weidu;
    /**
     * Integer fields may be null. Unboxing them into int throws NullPointerException.
     */
    protected Integer statusImage;
    protected String statusStr;
    protected String name;
    protected Integer huangXiangId;
    protected Integer iconType;

    public Integer getHuangXiangId() {
        return huangXiangId;
    }

    public Integer getIconType() {
        return iconType;
    }

    public String getJindu() {
        return jindu;
    }

    public String getName() {
        return name;
    }

    public Integer getStatusImage() {
        return statusImage;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getVehiIdno() {
        return vehiIdno;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setHuangXiangId(Integer huangXiangId) {
        this.huangXiangId = huangXiangId;
    }

    public void setIconType(Integer iconType) {
        this.iconType = iconType;
    }

    public void setJindu(String jindu) {
        this.jindu = jindu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatusImage(Integer statusImage) {
        this.statusImage = statusImage;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setVehiIdno(String vehiIdno) {
        this.vehiIdno = vehiIdno;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }
}
