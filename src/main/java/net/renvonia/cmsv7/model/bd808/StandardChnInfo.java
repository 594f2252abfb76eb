package net.renvonia.cmsv7.model.bd808;

/**
 * A video channel of a device: its name, type, PTZ function and use state (1 disabled).
 */
public class StandardChnInfo {
	protected String chnName;
	protected Integer devType;
	protected Integer ptzFuntion;
	protected Integer userStatus;

	public void setChnName(String chnName) {
		this.chnName = chnName;
	}

	public void setDevType(Integer devType) {
		this.devType = devType;
	}

	public void setPtzFuntion(Integer ptzFuntion) {
		this.ptzFuntion = ptzFuntion;
	}

	public Integer getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(Integer userStatus) {
		this.userStatus = userStatus;
	}
}
