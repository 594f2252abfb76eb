package net.renvonia.cmsv7.model;

import app.res.StringResourceIds;
import java.util.Locale;

/**
 * A recording found by the playback search. The search returns each file as one ";"-separated
 * record (kept whole in orginalFile for the player); its fields are read into the properties.
 * beginTime and endTime are seconds of the day; chnMask, when above 0, marks a file that holds
 * several channels (one bit each). fileType 0 is a normal and 1 an alarm recording.
 * nDownLoadBeg and nDownLoadEnd are the chosen download part as milliseconds from the file's begin.
 */
public class SearchFile {
	protected String name;
	protected String fileInfo;
	protected byte[] orginalFile;
	protected int orginalLen;
	protected String devIdno;
	protected int year;
	protected int month;
	protected int day;
	protected Integer beginTime;
	protected Integer endTime;
	protected Integer chn;
	protected Integer chnMask;
	protected int fileLength;
	protected Integer fileType;
	protected int location;
	protected int svrId;
	protected int alarmInfo;
	protected int fileOffset;
	protected boolean recording;
	protected boolean stream;
	protected boolean isPlaying;
	protected Integer nChoiseChn;
	protected int nDownLoadBeg;
	protected int nDownLoadEnd;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(String fileInfo) {
		this.fileInfo = fileInfo;
	}

	public byte[] getOrginalFile() {
		return orginalFile;
	}

	public int getOrginalLen() {
		return orginalLen;
	}

	public String getDevIdno() {
		return devIdno;
	}

	public void setDevIdno(String devIdno) {
		this.devIdno = devIdno;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public Integer getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Integer beginTime) {
		this.beginTime = beginTime;
	}

	public Integer getEndTime() {
		return endTime;
	}

	public void setEndTime(Integer endTime) {
		this.endTime = endTime;
	}

	public Integer getChn() {
		return chn;
	}

	public void setChn(Integer chn) {
		this.chn = chn;
	}

	public Integer getChnMask() {
		return chnMask;
	}

	public void setChnMask(Integer chnMask) {
		this.chnMask = chnMask;
	}

	public int getFileLength() {
		return fileLength;
	}

	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public int getSvrId() {
		return svrId;
	}

	public void setSvrId(int svrId) {
		this.svrId = svrId;
	}

	public int getAlarmInfo() {
		return alarmInfo;
	}

	public void setAlarmInfo(int alarmInfo) {
		this.alarmInfo = alarmInfo;
	}

	public int getFileOffset() {
		return fileOffset;
	}

	public void setFileOffset(int fileOffset) {
		this.fileOffset = fileOffset;
	}

	public boolean getRecording() {
		return recording;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	public boolean getStream() {
		return stream;
	}

	public void setStream(boolean stream) {
		this.stream = stream;
	}

	public boolean getIsPlaying() {
		return isPlaying;
	}

	public void setIsPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public Integer getnChoiseChn() {
		return nChoiseChn;
	}

	public void setnChoiseChn(Integer nChoiseChn) {
		this.nChoiseChn = nChoiseChn;
	}

	public int getnDownLoadBeg() {
		return nDownLoadBeg;
	}

	public void setnDownLoadBeg(int nDownLoadBeg) {
		this.nDownLoadBeg = nDownLoadBeg;
	}

	public int getnDownLoadEnd() {
		return nDownLoadEnd;
	}

	public void setnDownLoadEnd(int nDownLoadEnd) {
		this.nDownLoadEnd = nDownLoadEnd;
	}

	public void setOrginalFileInfo(byte[] orginalFile, int orginalLen) {
		this.orginalFile = orginalFile;
		this.orginalLen = orginalLen;
	}

	/**
	 * The number of channels the mask spans: the highest set bit plus one, so 0x5 gives 3.
	 */
	public int getChnCountByMask() {
		return chnMask == null ? 0 : 32 - Integer.numberOfLeadingZeros(chnMask.intValue());
	}

	/**
	 * Seconds of the day as "HH:mm:ss".
	 */
	public String formatSecond2Time(Integer seconds) {
		int value = seconds == null ? 0 : seconds.intValue();
		return String.format(Locale.ENGLISH, "%02d:%02d:%02d", value / 3600, value / 60 % 60, value % 60);
	}

	/**
	 * The file's day as "yyyy-MM-dd".
	 */
	public String getFileDate() {
		return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, day);
	}

	/**
	 * "HH:mm:ss-HH:mm:ss", from begin to end.
	 */
	public String getFileTime() {
		return formatSecond2Time(beginTime) + "-" + formatSecond2Time(endTime);
	}

	/**
	 * The begin time, "HH:mm:ss".
	 */
	public String getFileTimeEx() {
		return formatSecond2Time(beginTime);
	}

	/**
	 * The time span of the chosen download part, or of the whole file when no part is chosen.
	 */
	public String getDownLoadFileTime() {
		if (nDownLoadEnd <= nDownLoadBeg) {
			return getFileTime();
		}
		int begin = beginTime == null ? 0 : beginTime.intValue();
		return formatSecond2Time(begin + nDownLoadBeg / 1000) + "-" + formatSecond2Time(begin + nDownLoadEnd / 1000);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" of the file's begin.
	 */
	public String getFileBegTime() {
		return getFileDate() + " " + formatSecond2Time(beginTime);
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" of the file's end.
	 */
	public String getFileEndTime() {
		return getFileDate() + " " + formatSecond2Time(endTime);
	}

	/**
	 * The text resource naming a file type: normal for 0, alarm for 1, all otherwise.
	 */
	public static Integer sGetFileTypeRsID(int fileType) {
		if (fileType == 0) {
			return StringResourceIds.playback_file_normal;
		}
		if (fileType == 1) {
			return StringResourceIds.playback_file_alarm;
		}
		return StringResourceIds.playback_file_all;
	}
}
