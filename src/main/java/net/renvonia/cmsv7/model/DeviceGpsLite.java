package net.renvonia.cmsv7.model;

import java.io.Serializable;

/**
 * Keep serialVersionUID fixed so that instances serialized earlier still deserialize.
 */
public class DeviceGpsLite implements Serializable {
	private static final long serialVersionUID = 48L;
	private String gt;//定位时间
	private String id;
	/**
	 * The numeric fields are all boxed and start null. Check them before unboxing, or a
	 * NullPointerException follows.
	 */
	private Integer lat;//纬度
	private Integer lng;//经度
	/**
	 * The text fields mlat and mlng are held apart from the integer lat and lng and are set
	 * separately.
	 */
	private String mlat;//GPS纬度
	private String mlng;//GPS经度
	private Integer ol;
	private Integer sp;
	private Integer s1;
	private Integer s2;
	private Integer s3;
	private Integer s4;
	
	public String getGt() {
		return gt;
	}

	public String getId() {
		return id;
	}

	public Integer getLat() {
		return lat;
	}

	public Integer getLng() {
		return lng;
	}
	public String getMlat() {
		return mlat;
	}
	public String getMlng() {
		return mlng;
	}

	public Integer getOl() {
		return ol;
	}
	public Integer getS1() {
		return s1;
	}

	public Integer getS2() {
		return s2;
	}

	public Integer getS3() {
		return s3;
	}

	public Integer getS4() {
		return s4;
	}

	public Integer getSp() {
		return sp;
	}

	public void setGt(String gt) {
		this.gt = gt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLat(Integer lat) {
		this.lat = lat;
	}

	public void setLng(Integer lng) {
		this.lng = lng;
	}

	public void setMlat(String mlat) {
		this.mlat = mlat;
	}

	public void setMlng(String mlng) {
		this.mlng = mlng;
	}

	public void setOl(Integer ol) {
		this.ol = ol;
	}

	public void setS1(Integer s1) {
		this.s1 = s1;
	}

	public void setS2(Integer s2) {
		this.s2 = s2;
	}

	public void setS3(Integer s3) {
		this.s3 = s3;
	}

	public void setS4(Integer s4) {
		this.s4 = s4;
	}

	public void setSp(Integer sp) {
		this.sp = sp;
	}

}
