/*
 * Stores one status record as received, with no parsing, checks or derived values. Each field has
 * a getter and setter named after it, so a JSON binder can fill it by key. Numbers are boxed
 * Integer or Long except viceYl and vyl, so a key missing from the record leaves null, and callers
 * must test for null before unboxing or doing arithmetic. Paired fields keep both keys side by
 * side, and neither is copied into the other.
 */
package net.renvonia.cmsv7.model;

/**
 * A device status as the server's status list gives it, under short JSON keys; SplashActivity turns
 * it into a DeviceStatusInfo. id device, ol online, s1-s4 status words, t1-t4 temperatures, sp
 * speed, hx direction, lng/lat position (degrees x 1000000), mlng/mlat map position text, gt GPS
 * time, rt receive time, pk park seconds, lc mileage, yl fuel, viceYl/vyl second tank fuel, ...
 * Where two keys carry one value (clockd/clc, dinfo/dif, water/wtr, driSwStr/dswS, driJn/djn,
 * viceYl/vyl) the first is the newer server's key.
 */
public class DeviceStatusLite {
	/**
	 * Kept as text, so a value like 007 keeps its leading zeros; compare ids with equals rather
	 * than ==.
	 */
	protected String id;
	protected Integer ol;
	/**
	 * Any bit test on these, e.g. (s1 & 1), unboxes the field and throws NullPointerException
	 * while it is null; for s1 = 5, bits 0 and 2 are set and bit 1 is clear.
	 */
	protected Integer s1;
	protected Integer s2;
	protected Integer s3;
	protected Integer s4;
	/**
	 * null here means the record carried no reading, which is not the same as a reading of 0.
	 */
	protected Integer t1;
	protected Integer t2;
	protected Integer t3;
	protected Integer t4;
	/**
	 * sp and hx are boxed like the rest, so give them a default before arithmetic when the key may
	 * be absent.
	 */
	protected Integer sp;
	protected Integer hx;
	/**
	 * Integer coordinates divide as integers: 113945001 / 1000000 gives 113, while 113945001 /
	 * 1000000.0 gives 113.945001, so convert to double before scaling.
	 */
	protected Integer lng;
	protected Integer lat;
	protected Integer pk;
	/**
	 * Long rather than Integer, so counts above 2147483647 still fit without wrapping negative.
	 */
	protected Long lc;
	protected Integer pt;
	protected Integer ft;
	/**
	 * Long for the same range reason as lc.
	 */
	protected Long yl;
	protected Integer ef;
	/**
	 * Ten independent boxed slots; any one of them can be null while the others hold values.
	 */
	protected Integer p1;
	protected Integer p2;
	protected Integer p3;
	protected Integer p4;
	protected Integer p5;
	protected Integer p6;
	protected Integer p7;
	protected Integer p8;
	protected Integer p9;
	protected Integer p10;
	protected Integer fdt;
	protected Integer lg;
	/**
	 * Text as sent; no date parsing happens here, so a malformed value only shows up where a
	 * caller parses it.
	 */
	protected String rt;
	protected Integer ls;
	protected Integer ct;
	protected Integer ios;
	protected Integer es;
	protected Integer aq;
	protected Integer adas1;
	protected Integer adas2;
	protected Integer dsm1;
	protected Integer dsm2;
	protected Integer bsd1;
	protected Integer bsd2;
	protected Integer fvs;
	protected Integer dst;
	protected Integer rfd;
	protected Integer dvt;
	protected Integer rft;
	protected Integer fl;
	protected Integer yn;
	protected Integer cet;
	protected Integer wc;
	/**
	 * tp and pss are kept as text even though most short keys here are numbers.
	 */
	protected String tp;
	protected String pss;
	protected Integer sn;
	protected Integer tsp;
	protected Integer dt;
	protected Integer net;
	/**
	 * gt is text like rt and follows the same rule.
	 */
	protected String gt;
	/**
	 * mlng and mlat are text, unlike the Integer lng and lat, so the decimal digits stay exactly
	 * as sent.
	 */
	protected String mlng;
	protected String mlat;
	/**
	 * clockd and clc are separate fields, and a record may fill one or both of them; a reader
	 * should take whichever is non-null, and neither setter touches the other.
	 */
	protected String clockd;
	protected String clc;
	/**
	 * dinfo and dif follow the same two-key rule.
	 */
	protected String dinfo;
	protected String dif;
	/**
	 * Primitive int, so a missing key leaves 0 and cannot be told apart from a real zero; the null
	 * test that works for water and wtr says nothing here.
	 */
	protected int viceYl;
	protected int vyl;
	/**
	 * A boxed pair, so here null does mark a key that was absent.
	 */
	protected Integer water;
	protected Integer wtr;
	/**
	 * Two text keys for one value, as with clockd and clc.
	 */
	protected String driSwStr;
	protected String dswS;
	/**
	 * Same two-key rule as driSwStr and dswS.
	 */
	protected String driJn;
	protected String djn;
	/**
	 * Boxed, so it is null when the record omits it.
	 */
	protected Integer driftGps;
	/**
	 * lcVal and lcValGps are Long like lc and are stored apart from it; nothing here fills one
	 * from another.
	 */
	protected Long lcVal;
	protected Long lcValGps;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getOl() {
		return ol;
	}

	public void setOl(Integer ol) {
		this.ol = ol;
	}

	public Integer getS1() {
		return s1;
	}

	public void setS1(Integer s1) {
		this.s1 = s1;
	}

	public Integer getS2() {
		return s2;
	}

	public void setS2(Integer s2) {
		this.s2 = s2;
	}

	public Integer getS3() {
		return s3;
	}

	public void setS3(Integer s3) {
		this.s3 = s3;
	}

	public Integer getS4() {
		return s4;
	}

	public void setS4(Integer s4) {
		this.s4 = s4;
	}

	public Integer getT1() {
		return t1;
	}

	public void setT1(Integer t1) {
		this.t1 = t1;
	}

	public Integer getT2() {
		return t2;
	}

	public void setT2(Integer t2) {
		this.t2 = t2;
	}

	public Integer getT3() {
		return t3;
	}

	public void setT3(Integer t3) {
		this.t3 = t3;
	}

	public Integer getT4() {
		return t4;
	}

	public void setT4(Integer t4) {
		this.t4 = t4;
	}

	public Integer getSp() {
		return sp;
	}

	public void setSp(Integer sp) {
		this.sp = sp;
	}

	public Integer getHx() {
		return hx;
	}

	public void setHx(Integer hx) {
		this.hx = hx;
	}

	/**
	 * Returns the boxed value; int x = getLng() throws NullPointerException when lng was never
	 * set.
	 */
	public Integer getLng() {
		return lng;
	}

	public void setLng(Integer lng) {
		this.lng = lng;
	}

	public Integer getLat() {
		return lat;
	}

	public void setLat(Integer lat) {
		this.lat = lat;
	}

	public Integer getPk() {
		return pk;
	}

	public void setPk(Integer pk) {
		this.pk = pk;
	}

	/**
	 * Returns Long, so summing it into a long needs a null check first.
	 */
	public Long getLc() {
		return lc;
	}

	public void setLc(Long lc) {
		this.lc = lc;
	}

	public Integer getPt() {
		return pt;
	}

	public void setPt(Integer pt) {
		this.pt = pt;
	}

	public Integer getFt() {
		return ft;
	}

	public void setFt(Integer ft) {
		this.ft = ft;
	}

	public Long getYl() {
		return yl;
	}

	public void setYl(Long yl) {
		this.yl = yl;
	}

	public Integer getEf() {
		return ef;
	}

	public void setEf(Integer ef) {
		this.ef = ef;
	}

	public Integer getP1() {
		return p1;
	}

	public void setP1(Integer p1) {
		this.p1 = p1;
	}

	public Integer getP2() {
		return p2;
	}

	public void setP2(Integer p2) {
		this.p2 = p2;
	}

	public Integer getP3() {
		return p3;
	}

	public void setP3(Integer p3) {
		this.p3 = p3;
	}

	public Integer getP4() {
		return p4;
	}

	public void setP4(Integer p4) {
		this.p4 = p4;
	}

	public Integer getP5() {
		return p5;
	}

	public void setP5(Integer p5) {
		this.p5 = p5;
	}

	public Integer getP6() {
		return p6;
	}

	public void setP6(Integer p6) {
		this.p6 = p6;
	}

	public Integer getP7() {
		return p7;
	}

	public void setP7(Integer p7) {
		this.p7 = p7;
	}

	public Integer getP8() {
		return p8;
	}

	public void setP8(Integer p8) {
		this.p8 = p8;
	}

	public Integer getP9() {
		return p9;
	}

	public void setP9(Integer p9) {
		this.p9 = p9;
	}

	public Integer getP10() {
		return p10;
	}

	public void setP10(Integer p10) {
		this.p10 = p10;
	}

	public Integer getFdt() {
		return fdt;
	}

	public void setFdt(Integer fdt) {
		this.fdt = fdt;
	}

	public Integer getLg() {
		return lg;
	}

	public void setLg(Integer lg) {
		this.lg = lg;
	}

	public String getRt() {
		return rt;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}

	public Integer getLs() {
		return ls;
	}

	public void setLs(Integer ls) {
		this.ls = ls;
	}

	public Integer getCt() {
		return ct;
	}

	public void setCt(Integer ct) {
		this.ct = ct;
	}

	public Integer getIos() {
		return ios;
	}

	public void setIos(Integer ios) {
		this.ios = ios;
	}

	public Integer getEs() {
		return es;
	}

	public void setEs(Integer es) {
		this.es = es;
	}

	public Integer getAq() {
		return aq;
	}

	public void setAq(Integer aq) {
		this.aq = aq;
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

	public Integer getFvs() {
		return fvs;
	}

	public void setFvs(Integer fvs) {
		this.fvs = fvs;
	}

	public Integer getDst() {
		return dst;
	}

	public void setDst(Integer dst) {
		this.dst = dst;
	}

	public Integer getRfd() {
		return rfd;
	}

	public void setRfd(Integer rfd) {
		this.rfd = rfd;
	}

	public Integer getDvt() {
		return dvt;
	}

	public void setDvt(Integer dvt) {
		this.dvt = dvt;
	}

	public Integer getRft() {
		return rft;
	}

	public void setRft(Integer rft) {
		this.rft = rft;
	}

	public Integer getFl() {
		return fl;
	}

	public void setFl(Integer fl) {
		this.fl = fl;
	}

	public Integer getYn() {
		return yn;
	}

	public void setYn(Integer yn) {
		this.yn = yn;
	}

	public Integer getCet() {
		return cet;
	}

	public void setCet(Integer cet) {
		this.cet = cet;
	}

	public Integer getWc() {
		return wc;
	}

	public void setWc(Integer wc) {
		this.wc = wc;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getPss() {
		return pss;
	}

	public void setPss(String pss) {
		this.pss = pss;
	}

	public Integer getSn() {
		return sn;
	}

	public void setSn(Integer sn) {
		this.sn = sn;
	}

	public Integer getTsp() {
		return tsp;
	}

	public void setTsp(Integer tsp) {
		this.tsp = tsp;
	}

	public Integer getDt() {
		return dt;
	}

	public void setDt(Integer dt) {
		this.dt = dt;
	}

	public Integer getNet() {
		return net;
	}

	public void setNet(Integer net) {
		this.net = net;
	}

	public String getGt() {
		return gt;
	}

	public void setGt(String gt) {
		this.gt = gt;
	}

	public String getMlng() {
		return mlng;
	}

	public void setMlng(String mlng) {
		this.mlng = mlng;
	}

	public String getMlat() {
		return mlat;
	}

	public void setMlat(String mlat) {
		this.mlat = mlat;
	}

	public String getClockd() {
		return clockd;
	}

	public void setClockd(String clockd) {
		this.clockd = clockd;
	}

	public String getClc() {
		return clc;
	}

	public void setClc(String clc) {
		this.clc = clc;
	}

	public String getDinfo() {
		return dinfo;
	}

	public void setDinfo(String dinfo) {
		this.dinfo = dinfo;
	}

	public String getDif() {
		return dif;
	}

	public void setDif(String dif) {
		this.dif = dif;
	}

	/**
	 * Never returns null; 0 is both the default and a valid value.
	 */
	public int getViceYl() {
		return viceYl;
	}

	public void setViceYl(int viceYl) {
		this.viceYl = viceYl;
	}

	public int getVyl() {
		return vyl;
	}

	public void setVyl(int vyl) {
		this.vyl = vyl;
	}

	public Integer getWater() {
		return water;
	}

	public void setWater(Integer water) {
		this.water = water;
	}

	public Integer getWtr() {
		return wtr;
	}

	public void setWtr(Integer wtr) {
		this.wtr = wtr;
	}

	public String getDriSwStr() {
		return driSwStr;
	}

	public void setDriSwStr(String driSwStr) {
		this.driSwStr = driSwStr;
	}

	public String getDswS() {
		return dswS;
	}

	public void setDswS(String dswS) {
		this.dswS = dswS;
	}

	public String getDriJn() {
		return driJn;
	}

	public void setDriJn(String driJn) {
		this.driJn = driJn;
	}

	public String getDjn() {
		return djn;
	}

	public void setDjn(String djn) {
		this.djn = djn;
	}

	public Integer getDriftGps() {
		return driftGps;
	}

	public void setDriftGps(Integer driftGps) {
		this.driftGps = driftGps;
	}

	public Long getLcVal() {
		return lcVal;
	}

	public void setLcVal(Long lcVal) {
		this.lcVal = lcVal;
	}

	/**
	 * Returns the stored Long as it is, which is null until setLcValGps is called.
	 */
	public Long getLcValGps() {
		return lcValGps;
	}

	public void setLcValGps(Long lcValGps) {
		this.lcValGps = lcValGps;
	}
}
