package net.renvonia.cmsv7.model.bd808;

/**
 * A driver from the server's driver list: id, the vehicle id it drives (vid), name (dn) and phone
 * (dt).
 */
public class DriverInfo {
	protected Integer id;
	protected Integer vid;
	protected String dn;
	protected String dt;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVid() {
		return vid;
	}

	public void setVid(Integer vid) {
		this.vid = vid;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getDt() {
		return dt;
	}

	public void setDt(String dt) {
		this.dt = dt;
	}
}
