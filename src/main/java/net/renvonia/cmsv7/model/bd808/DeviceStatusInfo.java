/*
 * Holds one device's reported status as mutable properties and derives map and state answers from
 * its packed status words. Raw values arrive through the setters; the boolean helpers read single
 * bits or bit groups out of status1, status2, extraFlag and factoryDevType, and getDbImage
 * combines online, isGpsValid, isUnPosition and isIdleAndPark into one marker state in that order
 * of priority. Each helper checks for null before reading a word and then answers false, 0 or
 * offline, so none of them throws on a partly filled status. formatGpsTime is the one method that
 * rewrites a field: getGpsTime returns the untrimmed text until it has been called.
 */
package net.renvonia.cmsv7.model.bd808;

/**
 * The status of one device. The JSON keys of the older server's "status" objects are these
 * property names; the newer server's short keys are mapped in from DeviceStatusLite.
 * jingDu and weiDu are degrees x 1000000, mapJingDu and mapWeiDu the position already converted
 * for the map, speed is in tenths of km/h, liCheng the device mileage in metres and youLiang the
 * fuel in hundredths of a litre. status1 bit 0 is the GPS fix, bit 1 ACC and bit 13 stopped;
 * status2 bit 18 means the device has no position data and bits 12-13 equal to 1 mean a
 * JT808 (national standard) device; extraFlag bit 4 marks a 905 (taxi) device and bit 11, with
 * bits 13-15 clear, means parkTime counts work time.
 */
public class DeviceStatusInfo {
	protected String devIdno;
	/**
	 * Stored exactly as given, possibly null; only getDevType swaps a null for 0.
	 */
	protected Integer devType;
	/**
	 * getDbImage treats null, 0 or any negative value here as offline.
	 */
	protected Integer online;
	protected Integer status1;
	/**
	 * Read by isUnPosition and isJT808Protocol.
	 */
	protected Integer status2;
	protected Integer status3;
	protected Integer status4;
	protected Integer tempSensor1;
	protected Integer tempSensor2;
	protected Integer tempSensor3;
	protected Integer tempSensor4;
	/**
	 * In tenths, so 625 stands for 62.5 km/h.
	 */
	protected Integer speed;
	protected Integer huangXiang;
	/**
	 * Scaled by 1000000, so 113950000 is 113.95 degrees; isAddDevMap takes 0 in either coordinate
	 * as having no position.
	 */
	protected Integer jingDu;
	protected Integer weiDu;
	protected String mapJingDu;
	protected String mapWeiDu;
	/**
	 * Whether this counts parking or work time is decided by isWorkTime from extraFlag.
	 */
	protected Integer parkTime;
	protected Integer protocol;
	protected Integer factoryType;
	protected Integer factoryDevType;
	/**
	 * Only filled through setYouLiang(long), which narrows its argument to int.
	 */
	protected Integer youLiang;
	protected double youLiangAss;
	/**
	 * Read by is905Device (bit 4) and isWorkTime (bits 11 and 13 to 15).
	 */
	protected Integer extraFlag;
	protected Integer sensor1;
	protected Integer sensor2;
	protected Integer sensor3;
	protected Integer sensor4;
	protected Integer sensor5;
	protected Integer sensor6;
	protected Integer sensor7;
	protected Integer sensor8;
	protected Integer sensor9;
	protected Integer sensor10;
	protected Integer lGps;
	protected Integer longGps;
	protected String recvGps;
	protected Integer longStatus;
	protected Integer carTemp;
	protected Integer ioStatus;
	protected Integer expandStatus;
	protected Integer analogQuantity;
	protected Integer adas1;
	protected Integer adas2;
	protected Integer dsm1;
	protected Integer dsm2;
	protected Integer bsd1;
	protected Integer bsd2;
	protected Integer frontSpeed;
	protected Integer frontDistance;
	protected Integer roadSign;
	protected Integer discernType;
	protected Integer roadSignType;
	protected Integer fatigueLevel;
	protected Integer yawnNum;
	protected Integer closedEyesTime;
	protected Integer continuousBlik;
	protected String tirePressure;
	protected String geographicLocation;
	protected Integer satellite;
	protected Integer tsp;
	protected Integer diskType;
	protected Integer netType;
	/**
	 * May carry text after the seconds until formatGpsTime trims it to 19 characters.
	 */
	protected String gpsTime;
	protected String pInDriver;
	protected String pInDriverEx;
	protected Integer waterLevel;
	protected String driverSwipeTime;
	protected String driverQCerNum;
	protected Integer driftGps;
	protected double lcNew;
	protected double lcNewGps;
	protected String addressPos;
	/**
	 * Kept as a Long so large mileages survive; getLiCheng narrows it and getLiChengLong does not.
	 */
	protected Long liCheng;

	public String getDevIdno() {
		return devIdno;
	}

	public void setDevIdno(String devIdno) {
		this.devIdno = devIdno;
	}

	/** Track points carry no device type; a missing type reads as 0 (no special device). */
	public Integer getDevType() {
		return devType == null ? 0 : devType;
	}

	public void setDevType(Integer devType) {
		this.devType = devType;
	}

	public Integer getOnline() {
		return online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

	public Integer getStatus1() {
		return status1;
	}

	public void setStatus1(Integer status1) {
		this.status1 = status1;
	}

	public Integer getStatus2() {
		return status2;
	}

	public void setStatus2(Integer status2) {
		this.status2 = status2;
	}

	public Integer getStatus3() {
		return status3;
	}

	public void setStatus3(Integer status3) {
		this.status3 = status3;
	}

	public Integer getStatus4() {
		return status4;
	}

	public void setStatus4(Integer status4) {
		this.status4 = status4;
	}

	public Integer getTempSensor1() {
		return tempSensor1;
	}

	public void setTempSensor1(Integer tempSensor1) {
		this.tempSensor1 = tempSensor1;
	}

	public Integer getTempSensor2() {
		return tempSensor2;
	}

	public void setTempSensor2(Integer tempSensor2) {
		this.tempSensor2 = tempSensor2;
	}

	public Integer getTempSensor3() {
		return tempSensor3;
	}

	public void setTempSensor3(Integer tempSensor3) {
		this.tempSensor3 = tempSensor3;
	}

	public Integer getTempSensor4() {
		return tempSensor4;
	}

	public void setTempSensor4(Integer tempSensor4) {
		this.tempSensor4 = tempSensor4;
	}

	public Integer getSpeed() {
		return speed;
	}

	public void setSpeed(Integer speed) {
		this.speed = speed;
	}

	public Integer getHuangXiang() {
		return huangXiang;
	}

	public void setHuangXiang(Integer huangXiang) {
		this.huangXiang = huangXiang;
	}

	public Integer getJingDu() {
		return jingDu;
	}

	public void setJingDu(Integer jingDu) {
		this.jingDu = jingDu;
	}

	public Integer getWeiDu() {
		return weiDu;
	}

	public void setWeiDu(Integer weiDu) {
		this.weiDu = weiDu;
	}

	public String getMapJingDu() {
		return mapJingDu;
	}

	public void setMapJingDu(String mapJingDu) {
		this.mapJingDu = mapJingDu;
	}

	public String getMapWeiDu() {
		return mapWeiDu;
	}

	public void setMapWeiDu(String mapWeiDu) {
		this.mapWeiDu = mapWeiDu;
	}

	public Integer getParkTime() {
		return parkTime;
	}

	public void setParkTime(Integer parkTime) {
		this.parkTime = parkTime;
	}

	public Integer getProtocol() {
		return protocol;
	}

	public void setProtocol(Integer protocol) {
		this.protocol = protocol;
	}

	public void setFactoryType(Integer factoryType) {
		this.factoryType = factoryType;
	}

	public Integer getFactoryDevType() {
		return factoryDevType;
	}

	public void setFactoryDevType(Integer factoryDevType) {
		this.factoryDevType = factoryDevType;
	}

	public Integer getYouLiang() {
		return youLiang;
	}

	public double getYouLiangAss() {
		return youLiangAss;
	}

	public void setYouLiangAss(double youLiangAss) {
		this.youLiangAss = youLiangAss;
	}

	public Integer getExtraFlag() {
		return extraFlag;
	}

	public void setExtraFlag(Integer extraFlag) {
		this.extraFlag = extraFlag;
	}

	public Integer getSensor1() {
		return sensor1;
	}

	public void setSensor1(Integer sensor1) {
		this.sensor1 = sensor1;
	}

	public Integer getSensor2() {
		return sensor2;
	}

	public void setSensor2(Integer sensor2) {
		this.sensor2 = sensor2;
	}

	public Integer getSensor3() {
		return sensor3;
	}

	public void setSensor3(Integer sensor3) {
		this.sensor3 = sensor3;
	}

	public Integer getSensor4() {
		return sensor4;
	}

	public void setSensor4(Integer sensor4) {
		this.sensor4 = sensor4;
	}

	public Integer getSensor5() {
		return sensor5;
	}

	public void setSensor5(Integer sensor5) {
		this.sensor5 = sensor5;
	}

	public Integer getSensor6() {
		return sensor6;
	}

	public void setSensor6(Integer sensor6) {
		this.sensor6 = sensor6;
	}

	public Integer getSensor7() {
		return sensor7;
	}

	public void setSensor7(Integer sensor7) {
		this.sensor7 = sensor7;
	}

	public void setSensor8(Integer sensor8) {
		this.sensor8 = sensor8;
	}

	public void setSensor9(Integer sensor9) {
		this.sensor9 = sensor9;
	}

	public void setSensor10(Integer sensor10) {
		this.sensor10 = sensor10;
	}

	public Integer getlGps() {
		return lGps;
	}

	public void setlGps(Integer lGps) {
		this.lGps = lGps;
	}

	public Integer getLongGps() {
		return longGps;
	}

	public void setLongGps(Integer longGps) {
		this.longGps = longGps;
	}

	public void setRecvGps(String recvGps) {
		this.recvGps = recvGps;
	}

	public Integer getLongStatus() {
		return longStatus;
	}

	public void setLongStatus(Integer longStatus) {
		this.longStatus = longStatus;
	}

	public Integer getCarTemp() {
		return carTemp;
	}

	public void setCarTemp(Integer carTemp) {
		this.carTemp = carTemp;
	}

	public Integer getIoStatus() {
		return ioStatus;
	}

	public void setIoStatus(Integer ioStatus) {
		this.ioStatus = ioStatus;
	}

	public Integer getExpandStatus() {
		return expandStatus;
	}

	public void setExpandStatus(Integer expandStatus) {
		this.expandStatus = expandStatus;
	}

	public Integer getAnalogQuantity() {
		return analogQuantity;
	}

	public void setAnalogQuantity(Integer analogQuantity) {
		this.analogQuantity = analogQuantity;
	}

	public Integer getAdas1() {
		return adas1;
	}

	public void setAdas1(Integer adas1) {
		this.adas1 = adas1;
	}

	public Integer getAdas2() {
		return adas2;
	}

	public void setAdas2(Integer adas2) {
		this.adas2 = adas2;
	}

	public Integer getDsm1() {
		return dsm1;
	}

	public void setDsm1(Integer dsm1) {
		this.dsm1 = dsm1;
	}

	public Integer getDsm2() {
		return dsm2;
	}

	public void setDsm2(Integer dsm2) {
		this.dsm2 = dsm2;
	}

	public Integer getBsd1() {
		return bsd1;
	}

	public void setBsd1(Integer bsd1) {
		this.bsd1 = bsd1;
	}

	public Integer getBsd2() {
		return bsd2;
	}

	public void setBsd2(Integer bsd2) {
		this.bsd2 = bsd2;
	}

	public Integer getFrontSpeed() {
		return frontSpeed;
	}

	public void setFrontSpeed(Integer frontSpeed) {
		this.frontSpeed = frontSpeed;
	}

	public Integer getFrontDistance() {
		return frontDistance;
	}

	public void setFrontDistance(Integer frontDistance) {
		this.frontDistance = frontDistance;
	}

	public Integer getRoadSign() {
		return roadSign;
	}

	public void setRoadSign(Integer roadSign) {
		this.roadSign = roadSign;
	}

	public Integer getDiscernType() {
		return discernType;
	}

	public void setDiscernType(Integer discernType) {
		this.discernType = discernType;
	}

	public Integer getRoadSignType() {
		return roadSignType;
	}

	public void setRoadSignType(Integer roadSignType) {
		this.roadSignType = roadSignType;
	}

	public Integer getFatigueLevel() {
		return fatigueLevel;
	}

	public void setFatigueLevel(Integer fatigueLevel) {
		this.fatigueLevel = fatigueLevel;
	}

	public Integer getYawnNum() {
		return yawnNum;
	}

	public void setYawnNum(Integer yawnNum) {
		this.yawnNum = yawnNum;
	}

	public Integer getClosedEyesTime() {
		return closedEyesTime;
	}

	public void setClosedEyesTime(Integer closedEyesTime) {
		this.closedEyesTime = closedEyesTime;
	}

	public Integer getContinuousBlik() {
		return continuousBlik;
	}

	public void setContinuousBlik(Integer continuousBlik) {
		this.continuousBlik = continuousBlik;
	}

	public String getTirePressure() {
		return tirePressure;
	}

	public void setTirePressure(String tirePressure) {
		this.tirePressure = tirePressure;
	}

	public void setGeographicLocation(String geographicLocation) {
		this.geographicLocation = geographicLocation;
	}

	public Integer getSatellite() {
		return satellite;
	}

	public void setSatellite(Integer satellite) {
		this.satellite = satellite;
	}

	public Integer getTsp() {
		return tsp;
	}

	public void setTsp(Integer tsp) {
		this.tsp = tsp;
	}

	public Integer getDiskType() {
		return diskType;
	}

	public void setDiskType(Integer diskType) {
		this.diskType = diskType;
	}

	public Integer getNetType() {
		return netType;
	}

	public void setNetType(Integer netType) {
		this.netType = netType;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public String getpInDriver() {
		return pInDriver;
	}

	public void setpInDriver(String pInDriver) {
		this.pInDriver = pInDriver;
	}

	public String getpInDriverEx() {
		return pInDriverEx;
	}

	public void setpInDriverEx(String pInDriverEx) {
		this.pInDriverEx = pInDriverEx;
	}

	public Integer getWaterLevel() {
		return waterLevel;
	}

	public void setWaterLevel(Integer waterLevel) {
		this.waterLevel = waterLevel;
	}

	public String getDriverSwipeTime() {
		return driverSwipeTime;
	}

	public void setDriverSwipeTime(String driverSwipeTime) {
		this.driverSwipeTime = driverSwipeTime;
	}

	public String getDriverQCerNum() {
		return driverQCerNum;
	}

	public void setDriverQCerNum(String driverQCerNum) {
		this.driverQCerNum = driverQCerNum;
	}

	public Integer getDriftGps() {
		return driftGps;
	}

	public void setDriftGps(Integer driftGps) {
		this.driftGps = driftGps;
	}

	public double getLcNew() {
		return lcNew;
	}

	public void setLcNew(double lcNew) {
		this.lcNew = lcNew;
	}

	public double getLcNewGps() {
		return lcNewGps;
	}

	public void setLcNewGps(double lcNewGps) {
		this.lcNewGps = lcNewGps;
	}

	public String getAddressPos() {
		return addressPos;
	}

	public void setAddressPos(String addressPos) {
		this.addressPos = addressPos;
	}

	public Integer getLiCheng() {
		// intValue keeps only the low 32 bits, so a mileage above 2147483647 wraps: 3000000000
		// comes back as -1294967296. getLiChengLong returns the full value.
		return liCheng == null ? null : Integer.valueOf(liCheng.intValue());
	}

	/**
	 * Returns 0 instead of null when no mileage was set, so callers can do arithmetic on the
	 * result directly.
	 */
	public long getLiChengLong() {
		return liCheng == null ? 0L : liCheng.longValue();
	}

	/**
	 * The (int) cast keeps only the low 32 bits of the long; once this has run, youLiang is never
	 * null again, since no setter here takes a null.
	 */
	public void setYouLiang(long youLiang) {
		this.youLiang = Integer.valueOf((int) youLiang);
	}

	/**
	 * Autoboxes the primitive, so after any call liCheng is non-null and the 0 default of
	 * getLiChengLong applies only to a status that never had a mileage set.
	 */
	public void setLiCheng(long liCheng) {
		this.liCheng = liCheng;
	}

	/**
	 * Cuts anything after the seconds (such as ".0") off the GPS time, keeping "yyyy-MM-dd HH:mm:ss".
	 */
	public void formatGpsTime() {
		// "yyyy-MM-dd HH:mm:ss" is exactly 19 characters, so a 21-character value ending in ".0"
		// loses those two; null or shorter text is left alone, which makes a second call harmless.
		if (gpsTime != null && gpsTime.length() > 19) {
			gpsTime = gpsTime.substring(0, 19);
		}
	}

	public boolean isGpsValid() {
		// Masks bit 0 only; status1 = 3 counts as valid because bit 0 is set, whatever bit 1
		// holds.
		return status1 != null && (status1.intValue() & 1) == 1;
	}

	public boolean isUnPosition() {
		// Shifts bit 18 down and masks it; status2 = 0x40000 gives true.
		return status2 != null && ((status2.intValue() >> 18) & 1) == 1;
	}

	/**
	 * 0 while moving, 1 when stopped with ACC on (idle), 2 when stopped with ACC off (parked).
	 */
	public int isIdleAndPark() {
		// Bit 13 clear means moving and ends the check before ACC is read; with bit 13 set,
		// status1 = 0x2003 has bit 1 set and gives 1, while 0x2001 gives 2.
		if (status1 == null || ((status1.intValue() >> 13) & 1) == 0) {
			return 0;
		}
		return ((status1.intValue() >> 1) & 1) == 1 ? 1 : 2;
	}

	public boolean isWorkTime() {
		if (extraFlag == null) {
			return false;
		}
		int flag = extraFlag.intValue();
		// Bit 11 must be set and the three bits 13 to 15 all clear: extraFlag = 0x800 gives true,
		// but 0x2800 gives false because bit 13 is set.
		return ((flag >> 13) & 7) == 0 && ((flag >> 11) & 1) == 1;
	}

	public boolean isJT808Protocol() {
		// Bits 12 and 13 are read together as a two-bit value that must equal 1: 0x1000 gives
		// true, while 0x2000 (value 2) and 0x3000 (value 3) give false.
		return status2 != null && ((status2.intValue() >> 12) & 3) == 1;
	}

	public boolean is905Device() {
		// Bit 4 is 0x10, so any extraFlag with that bit set, such as 0x11, gives true.
		return extraFlag != null && ((extraFlag.intValue() >> 4) & 1) == 1;
	}

	/**
	 * Factory device type 3 is a JT/T 1078 video device.
	 */
	public boolean is1078Device() {
		return factoryDevType != null && factoryDevType.intValue() == 3;
	}

	/**
	 * True when the status carries a position (both coordinates non-zero), so the device can be
	 * put on the map even without a current fix.
	 */
	public boolean isAddDevMap() {
		return jingDu != null && weiDu != null && jingDu.intValue() != 0 && weiDu.intValue() != 0;
	}

	/**
	 * The marker state for the map label colour: 1 offline, 3 no position, 4 stopped with ACC on,
	 * 5 stopped with ACC off, 0 otherwise. The alarm state (2) needs the alarm decoding and is not
	 * given here.
	 */
	public int getDbImage() {
		// Offline is checked first, so a device that is not online shows 1 even if its status bits
		// still claim a valid position or idling.
		if (online == null || online.intValue() <= 0) {
			return 1;
		}
		// Placed before the idle and park test, so a stopped device with no valid GPS position, or
		// with the no-position bit set, shows 3 rather than 4 or 5.
		if (!isGpsValid() || isUnPosition()) {
			return 3;
		}
		int idleAndPark = isIdleAndPark();
		// Adds 3 to move isIdleAndPark's 1 and 2 onto 4 and 5 and leaves 0 as it is: an online
		// device with status1 = 0x2001 has a valid position and is stopped with ACC off, so
		// isIdleAndPark gives 2 and the result is 5.
		return idleAndPark == 0 ? 0 : idleAndPark + 3;
	}
}
