package net.renvonia.cmsv7.model;

/**
 * One due-reminder entry: the vehicle, its company and driver, what falls due (type) and the date
 * text.
 */
public class DeviceLiteDueRe {
	protected String vehiIdno;
	protected String company;
	protected String driver;
	protected int type;
	protected String dateStr;

	public String getVehiIdno() {
		return vehiIdno;
	}

	public void setVehiIdno(String vehiIdno) {
		this.vehiIdno = vehiIdno;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}
}
