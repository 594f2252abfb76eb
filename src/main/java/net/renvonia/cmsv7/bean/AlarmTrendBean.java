package net.renvonia.cmsv7.bean;

/**
 * One point of the alarm trend chart: a label (usually a day) and the alarm count for it.
 */
public class AlarmTrendBean {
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
