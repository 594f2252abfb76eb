/*
 * Carries one alarm's details for the alarm detail page as plain mutable properties with no logic
 * of its own; a caller fills them through the setters before the object is turned into JSON. The
 * primitive fields t, unit and map read as 0 until set, and every other field reads as null.
 */
package net.renvonia.cmsv7.model;

/**
 * Alarm details handed to the alarm detail web page as JSON: the same short keys as
 * VehicleAlarmDetail plus lg (language) and map (map type).
 */
public class VehicleAlarmDetailWebPage {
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
	/**
	 * Boxed here, unlike the int h of VehicleAlarmDetail, so the header flag can stay null instead
	 * of 0 when nobody fills it.
	 */
	protected Integer h;
	protected String lg;
	/**
	 * Primitive like unit, so an unset map type stays 0 rather than null.
	 */
	protected int map;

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

	public Integer getH() {
		return h;
	}

	public void setH(Integer h) {
		this.h = h;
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
