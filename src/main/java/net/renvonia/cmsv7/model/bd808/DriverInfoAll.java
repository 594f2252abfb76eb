package net.renvonia.cmsv7.model.bd808;

/**
 * A driver from the full driver list of the web pages.
 */
public class DriverInfoAll {
	protected Integer id;
	protected String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
