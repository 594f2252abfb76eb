package net.renvonia.cmsv7.bean;

/**
 * A reverse-geocoded position: the "lat,lng" key and the address text found for it.
 */
public class DevGpsParseInfoBean {
	protected String position;
	protected String address;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
