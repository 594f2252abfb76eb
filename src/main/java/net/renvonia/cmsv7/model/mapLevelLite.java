package net.renvonia.cmsv7.model;

/**
 * One choice of a map level list (map zoom, icon size, cluster level).
 */
public class mapLevelLite {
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
