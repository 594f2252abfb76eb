package net.renvonia.cmsv7.model.bd808;

import java.util.ArrayList;
import java.util.List;

/**
 * A device mounted in a vehicle. module is a bit mask of what the device offers (JSON key "md"):
 * bit 0 video, 1 fuel sensor, 2 fuel cut-off, 3 power cut-off, 4 OBD, 5 GPS, 6 text to speech,
 * 7 second fuel tank, 8 fuel sensor reading a water-level value, 9 second water-level reading,
 * 10 water depth, 11 weight sensor, 12 body sensor, 13 electronic lock. Devices of the older
 * server version get 0x61 (video, GPS, text to speech) unless more is reported.
 * userStatus 1 means the device is disabled. lanIp and lanPort are the address for video when the
 * device was found on the local network.
 */
public class StandardDeviceInfo {
	protected String devIDNO;
	protected Integer devType;
	protected Integer module;
	protected Integer tempCount;
	protected String tempName;
	protected Integer userStatus;
	protected Integer parseGps;
	protected Integer adasPro;
	protected String lanIp;
	protected int lanPort;
	protected DeviceStatusInfo status;
	protected List<StandardChnInfo> lstChnInfo = new ArrayList<StandardChnInfo>();

	public String getDevIDNO() {
		return devIDNO;
	}

	public void setDevIDNO(String devIDNO) {
		this.devIDNO = devIDNO;
	}

	public Integer getDevType() {
		return devType;
	}

	public void setDevType(Integer devType) {
		this.devType = devType;
	}

	public void setModule(Integer module) {
		this.module = module;
	}

	public void setTempCount(Integer tempCount) {
		this.tempCount = tempCount;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public Integer getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(Integer userStatus) {
		this.userStatus = userStatus;
	}

	public void setParseGps(Integer parseGps) {
		this.parseGps = parseGps;
	}

	public void setAdasPro(Integer adasPro) {
		this.adasPro = adasPro;
	}

	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}

	public void setLanPort(int lanPort) {
		this.lanPort = lanPort;
	}

	public DeviceStatusInfo getStatus() {
		return status;
	}

	public void setStatus(DeviceStatusInfo status) {
		this.status = status;
	}

	public static final int MODULE_VIDEO = 0;
	public static final int MODULE_OIL = 1;
	public static final int MODULE_OIL_CONTROL = 2;
	public static final int MODULE_ELEC_CONTROL = 3;
	public static final int MODULE_OBD = 4;
	public static final int MODULE_GPS = 5;
	public static final int MODULE_TTS = 6;
	public static final int MODULE_OIL_ASS = 7;
	public static final int MODULE_WATER_SENSOR = 8;
	public static final int MODULE_WATER_SENSOR_EX = 9;
	public static final int MODULE_WATER_DEPTH = 10;
	public static final int MODULE_WEIGHT = 11;
	public static final int MODULE_BODY = 12;
	public static final int MODULE_LOCK = 13;

	/**
	 * True when bit number bit of the module mask is set. A device with no mask offers nothing.
	 */
	boolean hasModule(int bit) {
		return module != null && ((module.intValue() >> bit) & 1) == 1;
	}

	public boolean IsVideo() {
		return hasModule(MODULE_VIDEO);
	}

	public boolean IsGps() {
		return hasModule(MODULE_GPS);
	}

	public boolean enableOilAss() {
		return hasModule(MODULE_OIL_ASS);
	}

	public boolean enableWaterSensor() {
		return hasModule(MODULE_WATER_SENSOR);
	}

	public boolean enableWaterSensorEx() {
		return hasModule(MODULE_WATER_SENSOR_EX);
	}

	public void addDeviceChnInfo(StandardChnInfo chnInfo) {
		lstChnInfo.add(chnInfo);
	}
}
