package net.renvonia.cmsv7.model;

/**
 * A report the user may open, as the server lists it.
 */
public class UserReportLite {
	protected int id;
	protected String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
