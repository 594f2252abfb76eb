/*
 * Holds one group record, with its id, parentId, companyId, level and name, which are set and read
 * through bean accessors.
 */
package net.renvonia.cmsv7.model;

/**
 * A device group (team) as the older server version lists it.
 */
public class DeviceGroup {
	/**
	 * All numbers here are boxed Integer, so a missing value stays null, and unboxing it, as in
	 * int p = getParentId(), throws NullPointerException.
	 */
	protected Integer id;
	protected Integer parentId;
	protected Integer companyId;
	protected Integer level;
	protected String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
