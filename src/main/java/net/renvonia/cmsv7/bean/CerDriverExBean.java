package net.renvonia.cmsv7.bean;

/**
 * Plain holder with one getter and setter per field; setters store values unchecked, so unset
 * strings read null and unset numbers 0.
 */
public class CerDriverExBean {
    /**
     * Fields have package access, so other classes in this package can read or write them without
     * the accessors.
     */
    String cn;
    String dn;
    String idNumberImgUrl;
    String licenseNumImgUrl;
    String licenseType;
    String ln;
    long rd;
    String rdt;
    String rdtUrl;
    /**
     * Like the other long fields, reads 0 when never set; that is indistinguishable from a stored
     * 0.
     */
    long startTime;
    int sx;
    long vd;

    public String getCn() {
        return this.cn;
    }

    public String getDn() {
        return this.dn;
    }

    public String getIdNumberImgUrl() {
        return this.idNumberImgUrl;
    }

    public String getLicenseNumImgUrl() {
        return this.licenseNumImgUrl;
    }

    public String getLicenseType() {
        return this.licenseType;
    }

    public String getLn() {
        return this.ln;
    }

    public long getRd() {
        return this.rd;
    }

    public String getRdt() {
        return this.rdt;
    }

    public String getRdtUrl() {
        return this.rdtUrl;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getSx() {
        return this.sx;
    }

    public long getVd() {
        return this.vd;
    }




    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setIdNumberImgUrl(String idNumberImgUrl) {
        this.idNumberImgUrl = idNumberImgUrl;
    }

    public void setLicenseNumImgUrl(String licenseNumImgUrl) {
        this.licenseNumImgUrl = licenseNumImgUrl;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setLn(String ln) {
        this.ln = ln;
    }

    public void setRd(long rd) {
        this.rd = rd;
    }

    public void setRdt(String rdt) {
        this.rdt = rdt;
    }

    public void setRdtUrl(String rdtUrl) {
        this.rdtUrl = rdtUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSx(int sx) {
        this.sx = sx;
    }

    public void setVd(long vd) {
        this.vd = vd;
    }
}
