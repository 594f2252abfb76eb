package net.renvonia.cmsv7.model;

/**
 * A report entry of the report page: id, icon, title, page address, kind (nType) and whether it is
 * in the user's collection (mAddCol).
 */
public class UserReportLiteInfo {
	protected int id;
	protected int infoImageId;
	protected String infoName;
	protected String infoUrl;
	protected int nType;
	protected boolean mAddCol;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getInfoImageId() {
		return infoImageId;
	}

	public void setInfoImageId(int infoImageId) {
		this.infoImageId = infoImageId;
	}

	public String getInfoName() {
		return infoName;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
	}

	public boolean ismAddCol() {
		return mAddCol;
	}

	public void setmAddCol(boolean mAddCol) {
		this.mAddCol = mAddCol;
	}
}
