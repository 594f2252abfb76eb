package net.renvonia.cmsv7.model;

/**
 * Safety alarm handed to the safety alarm web page as JSON: vid vehicle id, nm vehicle name, dv
 * device, arm alarm type, gu alarm guid, beg and end the alarm's times, unit, lg language, map map
 * type.
 */
public class VehicleAlarmSafeWebPage {
	protected int vid;
	protected String nm;
	protected String dv;
	protected Integer arm;
	protected String gu;
	protected String beg;
	protected String end;
	protected int unit;
	protected String lg;
	protected int map;

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getNm() {
		return nm;
	}

	public void setNm(String nm) {
		this.nm = nm;
	}

	public String getDv() {
		return dv;
	}

	public void setDv(String dv) {
		this.dv = dv;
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

	public String getBeg() {
		return beg;
	}

	public void setBeg(String beg) {
		this.beg = beg;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public int getUnit() {
		return unit;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public String getLg() {
		return lg;
	}

	public void setLg(String lg) {
		this.lg = lg;
	}

	public int getMap() {
		return map;
	}

	public void setMap(int map) {
		this.map = map;
	}
}
