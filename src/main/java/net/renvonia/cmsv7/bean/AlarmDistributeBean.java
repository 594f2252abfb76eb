package net.renvonia.cmsv7.bean;

/**
 * One slice of the alarm distribution chart: an alarm type name and how many alarms it had.
 */
public class AlarmDistributeBean {
	protected String name;
	protected int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
