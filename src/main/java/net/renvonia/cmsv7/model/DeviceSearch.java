/*
 * Stores ten values that are set one by one, with no validation and no derived state. devType,
 * webUrl and searchType have setters but no getters here, so they can be written but not read back
 * through this class.
 */
package net.renvonia.cmsv7.model;

/**
 * A device found by the local network search: its id, type, channel count and names, its address
 * and port, and the network it was found on.
 */
public class DeviceSearch {
	protected String devIdno;
	protected int devType;
	/**
	 * channel and netType are primitive int, so an unset value reads 0, not null.
	 */
	protected int channel;
	protected String chnName;
	protected String ipAddr;
	/**
	 * webPort is the one boxed number here; it stays null until it is set, and int port =
	 * getWebPort() then throws NullPointerException.
	 */
	protected Integer webPort;
	protected String webUrl;
	protected String netName;
	protected int netType;
	protected int searchType;

	public String getDevIdno() {
		return devIdno;
	}

	public void setDevIdno(String devIdno) {
		this.devIdno = devIdno;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public String getChnName() {
		return chnName;
	}

	public void setChnName(String chnName) {
		this.chnName = chnName;
	}

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public Integer getWebPort() {
		return webPort;
	}

	public void setWebPort(Integer webPort) {
		this.webPort = webPort;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public String getNetName() {
		return netName;
	}

	public void setNetName(String netName) {
		this.netName = netName;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
}
