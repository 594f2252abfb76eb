package net.renvonia.cmsv7.bean;

/**
 * A selected vehicle or team handed back to a web page. level is the tree level of a team and 0
 * for a vehicle. The getters are there for the JSON the page receives.
 */
public class WebViewVehiInfoBean {
	protected int id;
	protected String value;
	protected int level;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
