package net.renvonia.cmsv7.model;

/**
 * The account that a device of the older server version belongs to.
 */
public class UserAccountEx {
	protected String account;
	protected String name;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
