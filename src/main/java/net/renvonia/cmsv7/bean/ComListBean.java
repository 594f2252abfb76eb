package net.renvonia.cmsv7.bean;

/**
 * One company, team or driver row of the selection list shown by the web pages.
 */
public class ComListBean {
	protected Integer id;
	protected Integer companyId;
	protected String name;
	protected boolean select;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
