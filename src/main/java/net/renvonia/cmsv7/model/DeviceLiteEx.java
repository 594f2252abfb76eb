package net.renvonia.cmsv7.model;

/**
 * Device record built only of boxed numbers, strings and a nested status. Every field starts null
 * until set.
 */
public class DeviceLiteEx {
	/**
	 * The fields are protected, so subclasses can read them directly without the getters.
	 */
	protected Integer cc;
	protected String cn;
	protected Integer dt;
	protected Integer gps;
	protected Integer ic;
	protected String id;
	protected String io;
	protected Integer isb;
	protected Integer md;
	protected Integer ol;
	protected Integer outc;
	protected String outn;
	protected Integer pid;
	protected String sim;
	/**
	 * Nested status object. It is null until setSt is called, so check it before reading from it.
	 */
	protected DeviceStatusLite st;
	protected Integer tc;
	protected String tn;
	protected Integer us;
	
	public Integer getCc() {
		return cc;
	}
	public String getCn() {
		return cn;
	}
	public Integer getDt() {
		return dt;
	}
	public Integer getGps() {
		return gps;
	}
	public Integer getIc() {
		return ic;
	}
	public String getId() {
		return id;
	}
	public String getIo() {
		return io;
	}
	public Integer getIsb() {
		return isb;
	}
	public Integer getMd() {
		return md;
	}
	public Integer getOl() {
		return ol;
	}
	public Integer getOutc() {
		return outc;
	}
	public String getOutn() {
		return outn;
	}
	public Integer getPid() {
		return pid;
	}
	public String getSim() {
		return sim;
	}
	public DeviceStatusLite getSt() {
		return st;
	}
	public Integer getTc() {
		return tc;
	}
	public String getTn() {
		return tn;
	}
	public Integer getUs() {
		return us;
	}
	public void setCc(Integer cc) {
		this.cc = cc;
	}
	public void setCn(String cn) {
		this.cn = cn;
	}
	public void setDt(Integer dt) {
		this.dt = dt;
	}
	public void setGps(Integer gps) {
		this.gps = gps;
	}
	public void setIc(Integer ic) {
		this.ic = ic;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIo(String io) {
		this.io = io;
	}
	public void setIsb(Integer isb) {
		this.isb = isb;
	}
	public void setMd(Integer md) {
		this.md = md;
	}
	public void setOl(Integer ol) {
		this.ol = ol;
	}
	public void setOutc(Integer outc) {
		this.outc = outc;
	}
	public void setOutn(String outn) {
		this.outn = outn;
	}
	public void setPid(Integer pid) {
		this.pid = pid;
	}
	public void setSim(String sim) {
		this.sim = sim;
	}
	public void setSt(DeviceStatusLite st) {
		this.st = st;
	}
	public void setTc(Integer tc) {
		this.tc = tc;
	}
	public void setTn(String tn) {
		this.tn = tn;
	}
	public void setUs(Integer us) {
		this.us = us;
	}

}
