package net.renvonia.cmsv7.model;

/**
 * One vehicle-control parameter set from the login answer. tp is the control type (1 to 3); p1 is
 * the duration in seconds, p2 whether the approach check is on and p3 the prompt duration.
 */
public class DeviceControlParam {
	protected Integer tp;
	protected Integer p1;
	protected Integer p2;
	protected Integer p3;

	public Integer getTp() {
		return tp;
	}

	public void setTp(Integer tp) {
		this.tp = tp;
	}

	public Integer getP1() {
		return p1;
	}

	public void setP1(Integer p1) {
		this.p1 = p1;
	}

	public Integer getP2() {
		return p2;
	}

	public void setP2(Integer p2) {
		this.p2 = p2;
	}

	public Integer getP3() {
		return p3;
	}

	public void setP3(Integer p3) {
		this.p3 = p3;
	}
}
