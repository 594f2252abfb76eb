/*
 * Keeps one locally stored bulletin as plain mutable properties with no logic; every field is a
 * String or a boxed Integer, so each reads as null until its setter has run.
 */
package net.renvonia.cmsv7.model;

/**
 * A bulletin as kept in the local database. sqlIsRead is 1 once the user has read it.
 */
public class SqlBulletinInfo {
	protected Integer sqlId;
	protected String sqlTitle;
	protected String sqlContent;
	protected String sqlCreateTime;
	protected String sqlUpdateTime;
	protected Integer sqlIsRead;

	public Integer getSqlId() {
		return sqlId;
	}

	public void setSqlId(Integer sqlId) {
		this.sqlId = sqlId;
	}

	public String getSqlTitle() {
		return sqlTitle;
	}

	public void setSqlTitle(String sqlTitle) {
		this.sqlTitle = sqlTitle;
	}

	public String getSqlContent() {
		return sqlContent;
	}

	public void setSqlContent(String sqlContent) {
		this.sqlContent = sqlContent;
	}

	public void setSqlCreateTime(String sqlCreateTime) {
		this.sqlCreateTime = sqlCreateTime;
	}

	public void setSqlUpdateTime(String sqlUpdateTime) {
		this.sqlUpdateTime = sqlUpdateTime;
	}

	/**
	 * The value is null until it is set, so a caller has to check for null before unboxing it or
	 * comparing it with 1.
	 */
	public Integer getSqlIsRead() {
		return sqlIsRead;
	}

	public void setSqlIsRead(Integer sqlIsRead) {
		this.sqlIsRead = sqlIsRead;
	}
}
