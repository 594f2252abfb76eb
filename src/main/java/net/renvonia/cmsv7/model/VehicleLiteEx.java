package net.renvonia.cmsv7.model;

/**
 * A vehicle as the server's vehicle list gives it (short JSON keys): id, nm plate, pid team, ic
 * icon, mc mileage coefficient, dn driver name, dt driver phone, vtp vehicle type, phone, abbr
 * short name, adt expiry date, st use state and dl the devices (read apart).
 */
public class VehicleLiteEx {
	protected Integer id;
	protected String nm;
	protected Integer pid;
	protected Integer ic;
	protected Integer mc;
	protected String dn;
	protected String dt;
	protected String vtp;
	protected String phone;
	protected String abbr;
	protected String adt;
	protected Integer st;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public Integer getIc() {
		return ic;
	}

	public void setIc(Integer ic) {
		this.ic = ic;
	}

	public Integer getMc() {
		return mc;
	}

	public void setMc(Integer mc) {
		this.mc = mc;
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

	public String getVtp() {
		return vtp;
	}

	public void setVtp(String vtp) {
		this.vtp = vtp;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAbbr() {
		return abbr;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public String getAdt() {
		return adt;
	}

	public void setAdt(String adt) {
		this.adt = adt;
	}

	public Integer getSt() {
		return st;
	}

	public void setSt(Integer st) {
		this.st = st;
	}
}
