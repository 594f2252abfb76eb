package net.renvonia.cmsv7.bean;

/**
 * One alarm type in the push settings list: its code, its name, the group text it belongs to and
 * whether the user wants pushes for it.
 */
public class AlarmPushInfoBean {
	protected int alarmType;
	protected String alarmTypeStr;
	protected String alarmStr;
	protected boolean alarmCheck;

	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public String getAlarmTypeStr() {
		return alarmTypeStr;
	}

	public void setAlarmTypeStr(String alarmTypeStr) {
		this.alarmTypeStr = alarmTypeStr;
	}

	public String getAlarmStr() {
		return alarmStr;
	}

	public void setAlarmStr(String alarmStr) {
		this.alarmStr = alarmStr;
	}

	public boolean isAlarmCheck() {
		return alarmCheck;
	}

	public void setAlarmCheck(boolean alarmCheck) {
		this.alarmCheck = alarmCheck;
	}
}
