package net.renvonia.cmsv7.model;

import util.CommandQueue;

/**
 * A banner image to keep in the local banner folder: the server address, the file's address, the
 * local folder and file, the expected md5 and the link the banner opens.
 */
public class BannerLiteInfo {
	protected Integer id;
	protected String svrAddr;
	protected String fileUrl;
	protected String linkUrl;
	protected String localPath;
	protected String localFile;
	protected String md5File;
	protected CommandQueue mHttpFileUtil = null;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setSvrAddr(String svrAddr) {
		this.svrAddr = svrAddr;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setLocalFile(String localFile) {
		this.localFile = localFile;
	}

	public void setMd5File(String md5File) {
		this.md5File = md5File;
	}

	/**
	 * Starts fetching the image into localPath/localFile. It runs only once; later calls do nothing
	 * while the first queue exists.
	 */
	public void setStartHttpFileUtil() {
		if (mHttpFileUtil == null) {
			mHttpFileUtil = new CommandQueue(svrAddr, fileUrl, localPath, localFile, md5File);
			mHttpFileUtil.start();
		}
	}
}
