package net.renvonia.cmsv7.model;

/**
 * A saved login: server address, account, password and whether the privacy terms were accepted.
 */
public class UserLoginLite {
	protected String serverip;
	protected String account;
	protected String password;
	protected boolean bPri;

	public String getServerip() {
		return serverip;
	}

	public void setServerip(String serverip) {
		this.serverip = serverip;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isbPri() {
		return bPri;
	}

	public void setbPri(boolean bPri) {
		this.bPri = bPri;
	}
}
