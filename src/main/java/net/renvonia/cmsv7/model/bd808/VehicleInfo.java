package net.renvonia.cmsv7.model.bd808;

import java.util.ArrayList;
import java.util.List;

/**
 * A vehicle with the devices mounted in it. The vehicle's status is the status of its GPS device
 * (or of its first device when none has GPS); its video address is that of its video device. What
 * the vehicle can do (fuel sensor, cut-offs, text to speech ...) follows from its devices' module
 * bits, see StandardDeviceInfo. statusVel is the vehicle's use state: 0 normal, 1 in maintenance,
 * 2 disabled, 3 in arrears. devType 2 is a person (hand-held) device.
 * chnName holds the channel names separated by commas; pname and abbr the short name.
 */
public class VehicleInfo {
	protected Integer id;
	protected String vehiIDNO;
	protected String vehiName;
	protected String vehiType;
	protected Integer companyId;
	protected Integer devType;
	protected Integer factoryDevType;
	protected Integer icon;
	protected Integer chnCount;
	protected String chnName;
	protected Integer statusVel = 0;
	protected int liChengCoefficient = 100;
	protected String phone;
	protected String pname;
	protected String abbr;
	protected String driverName;
	protected String driverPhone;
	protected String driverNameEx;
	protected String driverNameEx2 = "";
	protected String adtDay = "";
	protected boolean devAdt;
	protected long LAdtDay;
	protected String pinYinFirst;
	protected boolean hanzi;
	protected Integer tempCount;
	protected String tempName;
	protected Integer ioCount;
	protected String ioName = "";
	protected Integer ioOutCount;
	protected String ioOutName = "";
	protected String senSorName = "";
	protected Integer senSorNum = 0;
	protected String address;
	protected String weather = "";
	protected long weatherTime;
	protected Integer devImage;
	protected boolean select;
	protected List<StandardDeviceInfo> lstDevice = new ArrayList<StandardDeviceInfo>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVehiIDNO() {
		return vehiIDNO;
	}

	public void setVehiIDNO(String vehiIDNO) {
		this.vehiIDNO = vehiIDNO;
	}

	public void setVehiName(String vehiName) {
		this.vehiName = vehiName;
	}

	public void setVehiType(String vehiType) {
		this.vehiType = vehiType;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getDevType() {
		return devType;
	}

	public void setDevType(Integer devType) {
		this.devType = devType;
	}

	public Integer getFactoryDevType() {
		return factoryDevType;
	}

	public void setFactoryDevType(Integer factoryDevType) {
		this.factoryDevType = factoryDevType;
	}

	public Integer getIcon() {
		return icon;
	}

	public void setIcon(Integer icon) {
		this.icon = icon;
	}

	public Integer getChnCount() {
		return chnCount;
	}

	public void setChnCount(Integer chnCount) {
		this.chnCount = chnCount;
	}

	public String getChnName() {
		return chnName;
	}

	public void setChnName(String chnName) {
		this.chnName = chnName;
	}

	public Integer getStatusVel() {
		return statusVel;
	}

	public void setStatusVel(Integer statusVel) {
		this.statusVel = statusVel;
	}

	public int getLiChengCoefficient() {
		return liChengCoefficient;
	}

	public void setLiChengCoefficient(int liChengCoefficient) {
		this.liChengCoefficient = liChengCoefficient;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public String getDriverNameEx() {
		return driverNameEx;
	}

	public void setDriverNameEx(String driverNameEx) {
		this.driverNameEx = driverNameEx;
	}

	public String getDriverNameEx2() {
		return driverNameEx2;
	}

	public void setDriverNameEx2(String driverNameEx2) {
		this.driverNameEx2 = driverNameEx2;
	}

	public String getAdtDay() {
		return adtDay;
	}

	public void setAdtDay(String adtDay) {
		this.adtDay = adtDay;
	}

	public boolean getDevAdt() {
		return devAdt;
	}

	public void setDevAdt(boolean devAdt) {
		this.devAdt = devAdt;
	}

	public long getLAdtDay() {
		return LAdtDay;
	}

	public void setLAdtDay(long LAdtDay) {
		this.LAdtDay = LAdtDay;
	}

	public String getPinYinFirst() {
		return pinYinFirst;
	}

	public void setPinYinFirst(String pinYinFirst) {
		this.pinYinFirst = pinYinFirst;
	}

	public Integer getTempCount() {
		return tempCount;
	}

	public void setTempCount(Integer tempCount) {
		this.tempCount = tempCount;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public Integer getIoCount() {
		return ioCount;
	}

	public void setIoCount(Integer ioCount) {
		this.ioCount = ioCount;
	}

	public String getIoName() {
		return ioName;
	}

	public void setIoName(String ioName) {
		this.ioName = ioName;
	}

	public void setIoOutCount(Integer ioOutCount) {
		this.ioOutCount = ioOutCount;
	}

	public String getIoOutName() {
		return ioOutName;
	}

	public void setIoOutName(String ioOutName) {
		this.ioOutName = ioOutName;
	}

	public String getSenSorName() {
		return senSorName;
	}

	public Integer getSenSorNum() {
		return senSorNum;
	}

	public String getAddress() {
		return address;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public long getWeatherTime() {
		return weatherTime;
	}

	public void setWeatherTime(long weatherTime) {
		this.weatherTime = weatherTime;
	}

	public void setDevImage(Integer devImage) {
		this.devImage = devImage;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public List<StandardDeviceInfo> getLstDevice() {
		return lstDevice;
	}

	public void setLstDevice(List<StandardDeviceInfo> lstDevice) {
		this.lstDevice = lstDevice;
	}

	public boolean isHanzi() {
		return hanzi;
	}

	public void setIsHanzi(boolean hanzi) {
		this.hanzi = hanzi;
	}

	public String getVehiName() {
		return vehiName;
	}

	/**
	 * The short name when useAbbr is set and a short name exists, otherwise the full name.
	 */
	public String getVehiName(boolean useAbbr) {
		if (useAbbr && abbr != null && !abbr.isEmpty()) {
			return abbr;
		}
		return vehiName;
	}

	/**
	 * The name for the map label: getVehiName(useAbbr), followed by "(driver:phone)" when
	 * showDriver is set and a driver is known.
	 */
	public String getVehiNameShow(boolean showDriver, boolean useAbbr) {
		String name = getVehiName(useAbbr);
		if (showDriver && driverNameEx2 != null && !driverNameEx2.isEmpty()) {
			name = name + "(" + driverNameEx2 + ")";
		}
		return name;
	}

	/**
	 * True when the plate number or the shown name contains key, ignoring case.
	 */
	public boolean matchKey(String key, boolean useAbbr) {
		String lower = key.toLowerCase();
		String name = getVehiName(useAbbr);
		return (vehiIDNO != null && vehiIDNO.toLowerCase().contains(lower))
				|| (name != null && name.toLowerCase().contains(lower));
	}

	public boolean matchKey(String key) {
		return matchKey(key, false);
	}

	public void addDeviceInfo(StandardDeviceInfo device) {
		lstDevice.add(device);
	}

	public int getDeviceSize() {
		return lstDevice.size();
	}

	public StandardDeviceInfo findDevice(String devIdno) {
		for (StandardDeviceInfo device : lstDevice) {
			if (device.getDevIDNO() != null && device.getDevIDNO().equals(devIdno)) {
				return device;
			}
		}
		return null;
	}

	public boolean hasDevice(String devIdno) {
		return findDevice(devIdno) != null;
	}

	/**
	 * The ids of all devices, separated by commas.
	 */
	public String getDevIdnos() {
		StringBuilder builder = new StringBuilder();
		for (StandardDeviceInfo device : lstDevice) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(device.getDevIDNO());
		}
		return builder.toString();
	}

	/**
	 * The first device whose module mask has the given bit, or null.
	 */
	StandardDeviceInfo findModule(int bit) {
		for (StandardDeviceInfo device : lstDevice) {
			if (device.hasModule(bit)) {
				return device;
			}
		}
		return null;
	}

	public StandardDeviceInfo getGpsDevInfo() {
		return findModule(StandardDeviceInfo.MODULE_GPS);
	}

	public StandardDeviceInfo getVideoDevInfo() {
		return findModule(StandardDeviceInfo.MODULE_VIDEO);
	}

	public StandardDeviceInfo getOilSensor() {
		return findModule(StandardDeviceInfo.MODULE_OIL);
	}

	public StandardDeviceInfo getTtsDeviceInfo() {
		return findModule(StandardDeviceInfo.MODULE_TTS);
	}

	/**
	 * The device that reports the water level: a depth sensor, else a second water-level reading.
	 */
	public StandardDeviceInfo getWaterLevelSensor() {
		StandardDeviceInfo device = findModule(StandardDeviceInfo.MODULE_WATER_DEPTH);
		return device != null ? device : findModule(StandardDeviceInfo.MODULE_WATER_SENSOR_EX);
	}

	/**
	 * The device whose status stands for the vehicle: the GPS device, else the first device.
	 */
	StandardDeviceInfo getStatusDevice() {
		StandardDeviceInfo device = getGpsDevInfo();
		if (device == null && !lstDevice.isEmpty()) {
			device = lstDevice.get(0);
		}
		return device;
	}

	public DeviceStatusInfo getStatus() {
		StandardDeviceInfo device = getStatusDevice();
		return device == null ? null : device.getStatus();
	}

	/**
	 * Stores status on the device it belongs to (by device id), with that device's type; a status
	 * of another device is ignored.
	 */
	public void setDeviceStatus(DeviceStatusInfo status) {
		StandardDeviceInfo device = findDevice(status.getDevIdno());
		if (device != null) {
			status.setDevType(device.getDevType());
			// the "lat,lng" key of the position, as the vehicle list's statuses carry it
			status.setAddressPos(status.getJingDu() == null || status.getWeiDu() == null ? ""
					: status.getWeiDu() / 1000000.0 + "," + status.getJingDu() / 1000000.0);
			device.setStatus(status);
		}
	}

	public boolean isOnline() {
		DeviceStatusInfo status = getStatus();
		return status != null && status.getOnline() != null && status.getOnline().intValue() > 0;
	}

	public boolean isGpsValid() {
		DeviceStatusInfo status = getStatus();
		return status != null && status.isGpsValid();
	}

	/**
	 * True when the device that carries the vehicle's status is disabled.
	 */
	public boolean isDeviceStop() {
		StandardDeviceInfo device = getStatusDevice();
		return device != null && device.getUserStatus() != null && device.getUserStatus().intValue() == 1;
	}

	public boolean isVideoDev() {
		return getVideoDevInfo() != null;
	}

	/**
	 * A video device that also has channels.
	 */
	public boolean isVideoDevEx() {
		return isVideoDev() && chnCount != null && chnCount.intValue() > 0;
	}

	/**
	 * The video device's id, or "" without a video device.
	 */
	public String getVideoDevIdno() {
		StandardDeviceInfo device = getVideoDevInfo();
		return device == null || device.getDevIDNO() == null ? "" : device.getDevIDNO();
	}

	public String getVideoLanIp() {
		StandardDeviceInfo device = getVideoDevInfo();
		return device == null ? null : device.lanIp;
	}

	public int getVideoLanPort() {
		StandardDeviceInfo device = getVideoDevInfo();
		return device == null ? 0 : device.lanPort;
	}

	/**
	 * The name of channel chn (from 0): its entry in chnName, or "CH n" counted from 1.
	 */
	public String getChannelName(int chn) {
		if (chnName != null) {
			String[] names = chnName.split(",");
			if (chn >= 0 && chn < names.length && !names[chn].isEmpty()) {
				return names[chn];
			}
		}
		return "CH " + (chn + 1);
	}

	/**
	 * The vehicle's channel names are those of its video device, so devIdno does not change the
	 * result.
	 */
	public String getChannelName(String devIdno, int chn) {
		return getChannelName(chn);
	}

	/**
	 * The channel, of any device, with this name; null when none has it.
	 */
	public StandardChnInfo getDeviceChnInfo(String name) {
		for (StandardDeviceInfo device : lstDevice) {
			for (StandardChnInfo chnInfo : device.lstChnInfo) {
				if (name.equals(chnInfo.chnName)) {
					return chnInfo;
				}
			}
		}
		return null;
	}

	/**
	 * The name of temperature sensor index (from 0): its entry in tempName, or "T n" counted from 1.
	 */
	public String getTemperatureName(int index) {
		if (tempName != null) {
			String[] names = tempName.split(",");
			if (index < names.length && !names[index].isEmpty()) {
				return names[index];
			}
		}
		return "T" + (index + 1);
	}

	public boolean isPerson() {
		return devType != null && devType.intValue() == 2;
	}

	public boolean is1078Device() {
		return factoryDevType != null && factoryDevType.intValue() == 3;
	}

	public boolean isAdasDevice() {
		for (StandardDeviceInfo device : lstDevice) {
			if (device.adasPro != null && device.adasPro.intValue() > 0) {
				return true;
			}
		}
		return false;
	}

	public boolean hasTts() {
		return getTtsDeviceInfo() != null;
	}

	public boolean hasOBD() {
		return findModule(StandardDeviceInfo.MODULE_OBD) != null;
	}

	public boolean hasOilSensor() {
		return getOilSensor() != null;
	}

	public boolean hasOilControlSupport() {
		return findModule(StandardDeviceInfo.MODULE_OIL_CONTROL) != null;
	}

	public boolean hasElecControlSupport() {
		return findModule(StandardDeviceInfo.MODULE_ELEC_CONTROL) != null;
	}

	/**
	 * The fuel sensor reports a water-level value instead of fuel.
	 */
	public boolean hasWaterSensor() {
		StandardDeviceInfo device = getOilSensor();
		return device != null && device.enableWaterSensor();
	}

	public boolean hasWaterSensorEx() {
		return findModule(StandardDeviceInfo.MODULE_WATER_SENSOR_EX) != null;
	}

	public boolean hasWaterDepath() {
		return findModule(StandardDeviceInfo.MODULE_WATER_DEPTH) != null;
	}

	public boolean hasWeightSensor() {
		return findModule(StandardDeviceInfo.MODULE_WEIGHT) != null;
	}

	public boolean hasBodySupport() {
		return findModule(StandardDeviceInfo.MODULE_BODY) != null;
	}

	public boolean hasElectronicLock() {
		return findModule(StandardDeviceInfo.MODULE_LOCK) != null;
	}
}
