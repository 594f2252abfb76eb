package net.renvonia.cmsv7.bean;

/**
 * Row of the alarm or mileage ranking list. maxAlarmNum is the top value of the list and sets the
 * progress bar's maximum, alarmNum the bar's value and dNum the exact number shown as text.
 */
public class AlarmLiRankDataBean {
	protected String velName;
	protected int maxAlarmNum;
	protected int alarmNum;
	protected double dNum;

	public String getVelName() {
		return velName;
	}

	public int getMaxAlarmNum() {
		return maxAlarmNum;
	}

	public int getAlarmNum() {
		return alarmNum;
	}

	public double getdNum() {
		return dNum;
	}

	public AlarmLiRankDataBean(String velName, int maxAlarmNum, int alarmNum, double dNum) {
		this.velName = velName;
		this.maxAlarmNum = maxAlarmNum;
		this.alarmNum = alarmNum;
		this.dNum = dNum;
	}
}
