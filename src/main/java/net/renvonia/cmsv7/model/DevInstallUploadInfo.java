package net.renvonia.cmsv7.model;

/**
 * One install photo or video address to send with the install record. fileType is 0 for a photo
 * and 1 for a video; del marks it as removed by the user.
 */
public class DevInstallUploadInfo {
	protected int fileType;
	protected String uploadFile;
	protected boolean del;

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public String getUploadFile() {
		return uploadFile;
	}

	public void setUploadFile(String uploadFile) {
		this.uploadFile = uploadFile;
	}

	public boolean isDel() {
		return del;
	}

	public void setDel(boolean del) {
		this.del = del;
	}
}
