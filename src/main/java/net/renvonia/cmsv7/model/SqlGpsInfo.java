package net.renvonia.cmsv7.model;

/**
 * A cached address: the "lat,lng" text and the address found for it.
 */
public class SqlGpsInfo {
	protected String sqlPostion;
	protected String sqlAddress;

	public String getSqlPostion() {
		return sqlPostion;
	}

	public void setSqlPostion(String sqlPostion) {
		this.sqlPostion = sqlPostion;
	}

	public String getSqlAddress() {
		return sqlAddress;
	}

	public void setSqlAddress(String sqlAddress) {
		this.sqlAddress = sqlAddress;
	}
}
