package net.renvonia.cmsv7.model;

/**
 * Fields are boxed Integers, so an unset value reads as null rather than 0.
 */
public class DeviceChnLite{
	protected String cn;
	protected Integer ptz;
	protected Integer dt;
	protected Integer us;


	public String getCn() {
		return cn;
	}
	public Integer getDt() {
		return dt;
	}
	public Integer getPtz() {
		return ptz;
	}
	public Integer getUs() {
		return us;
	}
	public void setCn(String cn) {
		this.cn = cn;
	}
	public void setDt(Integer dt) {
		this.dt = dt;
	}
	public void setPtz(Integer ptz) {
		this.ptz = ptz;
	}
	public void setUs(Integer us) {
		this.us = us;
	}

}
