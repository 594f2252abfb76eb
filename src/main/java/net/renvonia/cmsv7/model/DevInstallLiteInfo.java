package net.renvonia.cmsv7.model;

import android.os.Handler;

import util.CommandQueue;

/**
 * Holds the paths for one install file and the CommandQueue that transfers it.
 */
public class DevInstallLiteInfo {
	private int fileType = 0;
	protected boolean isAdd; // 添加安装车机
	protected boolean isDel; // 删除安装车机
	protected String VelNo;
	protected String svrAddr;
	protected String fileUrl;
	protected String localPath;
	protected String localFile;
	protected String md5File;
	protected String uploadFile;
	
	protected CommandQueue mHttpFileUtil = null;
	public int getFileType() {
		return fileType;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public String getLocalFile() {
		return localFile;
	}
	public String getLocalPath() {
		return localPath;
	}
	public String getMd5File() {
		return md5File;
	}
	public String getSvrAddr() {
		return svrAddr;
	}
	public String getUploadFile() {
		return uploadFile;
	}
	public String getVelNo() {
		return VelNo;
	}
	public boolean isAdd() {
		return isAdd;
	}
	public boolean isDel() {
		return isDel;
	}
	public void setAdd(boolean isAdd) {
		this.isAdd = isAdd;
	}
	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public void setLocalFile(String localFile) {
		this.localFile = localFile;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setMd5File(String md5File) {
		this.md5File = md5File;
	}
	public void setStartHttpFileUtil(Handler handler, int delayTime) {
		// The queue is built and started only once. While mHttpFileUtil is set, later calls do
		// nothing, even with a different handler or delay.
		if(mHttpFileUtil == null) {
		// The addresses and paths are passed in here, so setting them afterwards does not reach a
		// queue that is already built.
		mHttpFileUtil = new CommandQueue(svrAddr, fileUrl,localPath,localFile,md5File);
		mHttpFileUtil.runMode=1;
		mHttpFileUtil.fileMode=1;
		mHttpFileUtil.handler=handler;
		mHttpFileUtil.delayTime=delayTime;
		mHttpFileUtil.start();
		}
	}
	public void setStopHttpFileUtil() {
		// mHttpFileUtil itself is kept after a stop, so setStartHttpFileUtil will not create or
		// start a new queue.
		if(mHttpFileUtil != null) {
			if(mHttpFileUtil.thread!=null){
			// The thread is read into a local first so it can still be interrupted after the field
			// is set to null.
			Thread moThread = mHttpFileUtil.thread;  
			mHttpFileUtil.thread = null;  
			moThread.interrupt();
			}
		}
	}
	public void setSvrAddr(String svrAddr) {
		this.svrAddr = svrAddr;
	}
	public void setUploadFile(String uploadFile) {
		this.uploadFile = uploadFile;
	}
	public void setVelNo(String velNo) {
		VelNo = velNo;
	}

}
