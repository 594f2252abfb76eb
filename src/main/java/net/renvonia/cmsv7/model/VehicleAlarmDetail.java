package net.renvonia.cmsv7.model;

/**
 * Alarm details handed to the alarm web page as JSON, under these short keys: v vehicle, dv device,
 * d driver, t time (ms), g position, a alarm text, arm alarm type, gu alarm guid, s speed, unit
 * speed unit, h header flag, hasTTs and hasHp the page's text-to-speech and handle buttons.
 */
public class VehicleAlarmDetail {
	protected String v;
	protected String dv;
	protected String d;
	protected long t;
	protected String g;
	protected String a;
	protected Integer arm;
	protected String gu;
	protected Integer s;
	protected int unit;
	protected int h;
	protected int hasTTs;
	protected int hasHp;

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getDv() {
		return dv;
	}

	public void setDv(String dv) {
		this.dv = dv;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public long getT() {
		return t;
	}

	public void setT(long t) {
		this.t = t;
	}

	public String getG() {
		return g;
	}

	public void setG(String g) {
		this.g = g;
	}

	public String getA() {
		return a;
	}

	public void setA(String a) {
		this.a = a;
	}

	public Integer getArm() {
		return arm;
	}

	public void setArm(Integer arm) {
		this.arm = arm;
	}

	public String getGu() {
		return gu;
	}

	public void setGu(String gu) {
		this.gu = gu;
	}

	public Integer getS() {
		return s;
	}

	public void setS(Integer s) {
		this.s = s;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public int getHasTTs() {
		return hasTTs;
	}

	public void setHasTTs(int hasTTs) {
		this.hasTTs = hasTTs;
	}

	public int getHasHp() {
		return hasHp;
	}

	public void setHasHp(int hasHp) {
		this.hasHp = hasHp;
	}
}
