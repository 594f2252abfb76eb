package net.renvonia.cmsv7.bean;

/**
 * Plain holder for one address entry. Only clientIp has a matching port field. clientIp2,
 * clientIp3 and lanip carry no port of their own.
 */
public class ServerClientAddrBean {
	private String clientIp;
	/**
	 * Reads as 0 until set. The setter stores any int without a range check.
	 */
	private int clientPort;
	private String clientIp2;
	private String clientIp3;
	private String idno;
	private String lanip;
	private String name;
	private String type;

	public String getClientIp() {
		return clientIp;
	}

	public String getClientIp2() {
		return clientIp2;
	}

	public String getClientIp3() {
		return clientIp3;
	}

	public int getClientPort() {
		return clientPort;
	}

	public String getIdno() {
		return idno;
	}

	public String getLanip() {
		return lanip;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setClientIp2(String clientIp2) {
		this.clientIp2 = clientIp2;
	}

	public void setClientIp3(String clientIp3) {
		this.clientIp3 = clientIp3;
	}

	public void setClientPort(int clientPort) {
		this.clientPort = clientPort;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setLanip(String lanip) {
		this.lanip = lanip;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(String type) {
		this.type = type;
	}
}
