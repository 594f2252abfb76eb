package net.renvonia.cmsv7.bean;

/**
 * One entry of a sort or filter choice list.
 */
public class SortListBean {
	protected String name;
	protected boolean select;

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
