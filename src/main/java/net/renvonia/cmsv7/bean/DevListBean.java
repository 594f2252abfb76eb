package net.renvonia.cmsv7.bean;

/**
 * One vehicle row of the device selection list. status is the list's state code for the row
 * (online, offline, alarm, no position ...), mParkTime the parking seconds, nOfflineTime the
 * offline days and nSpeed the speed shown.
 */
public class DevListBean {
	protected String velId;
	protected int status;
	protected boolean online;
	protected boolean gpsVail;
	protected boolean select;
	protected int mParkTime;
	protected int nOfflineTime;
	protected int nSpeed;

	public String getVelId() {
		return velId;
	}

	public void setVelId(String velId) {
		this.velId = velId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setGpsVail(boolean gpsVail) {
		this.gpsVail = gpsVail;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getmParkTime() {
		return mParkTime;
	}

	public void setmParkTime(int mParkTime) {
		this.mParkTime = mParkTime;
	}

	public int getnOfflineTime() {
		return nOfflineTime;
	}

	public void setnOfflineTime(int nOfflineTime) {
		this.nOfflineTime = nOfflineTime;
	}

	public int getnSpeed() {
		return nSpeed;
	}

	public void setnSpeed(int nSpeed) {
		this.nSpeed = nSpeed;
	}
}
