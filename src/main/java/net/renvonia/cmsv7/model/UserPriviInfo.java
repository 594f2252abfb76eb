package net.renvonia.cmsv7.model;

/**
 * A function entry of the map menus: its privilege id, icon and title.
 */
public class UserPriviInfo {
	protected int id;
	protected int priviImageId;
	protected String titleName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPriviImageId() {
		return priviImageId;
	}

	public void setPriviImageId(int priviImageId) {
		this.priviImageId = priviImageId;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
}
