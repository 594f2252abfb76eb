package net.renvonia.cmsv7.bean;

/**
 * One row of the alarm ranking: a vehicle and its alarm count.
 */
public class AlarmTopBean {
	protected String vehiIdno;
	protected int alarmCount;

	public String getVehiIdno() {
		return vehiIdno;
	}

	public void setVehiIdno(String vehiIdno) {
		this.vehiIdno = vehiIdno;
	}

	public int getAlarmCount() {
		return alarmCount;
	}

	public void setAlarmCount(int alarmCount) {
		this.alarmCount = alarmCount;
	}
}
