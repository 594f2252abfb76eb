package net.renvonia.cmsv7.bean;

/**
 * Plain holder. Numbers start at 0 and text fields at null, so a bean that was never filled reads
 * as zero with no text.
 */
public class DevTrackPlaySpeedBean {
    private String  begTime;
    private String 	endTime;
    private String  gpsTime;
    private int 	id;
    /**
     * Defaults to false. The accessors are isDBOil and setDBOil, so bean tools see the property as
     * DBOil.
     */
    private boolean isDBOil =false;
    private double  maxMile=0;
    private double  maxOil=0;
    private double  maxSpeed=0;
    private double  mile=0;
    private double  oil=0;
    /**
     * These fields start with a capital letter while their accessors use getStrMile and the like.
     * Anything that maps by field name sees different names from anything that maps by accessor.
     */
    private String  StrMile;
    private String  StrMileGps;
    private String  StrMileTotal;
    private String  StrOil;
    private String  StrOil2;
    private String strSpeed;
    private double  oil2=0;
    /**
     * speed and strSpeed are stored apart, and setting one never updates the other.
     */
    private double speed=0;



    public String getBegTime() {
        return this.begTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getGpsTime() {
        return this.gpsTime;
    }

    public int getId() {
        return this.id;
    }

    public double getMaxMile() {
        return this.maxMile;
    }

    public double getMaxOil() {
        return this.maxOil;
    }

    public double getMaxSpeed() {
        return this.maxSpeed;
    }

    public double getMile() {
        return this.mile;
    }

    public double getOil() {
        return this.oil;
    }

    public double getOil2() {
        return this.oil2;
    }

    public double getSpeed() {
        return this.speed;
    }

    public String getStrMile() {
        return this.StrMile;
    }

    public String getStrMileGps() {
        return this.StrMileGps;
    }

    public String getStrMileTotal() {
        return this.StrMileTotal;
    }

    public String getStrOil() {
        return this.StrOil;
    }

    public String getStrOil2() {
        return this.StrOil2;
    }

    public String getStrSpeed() {
        return this.strSpeed;
    }

    public boolean isDBOil() {
        return this.isDBOil;
    }

    public void setBegTime(String time) {
        this.begTime = time;
    }

    public void setDBOil(boolean bool) {
        this.isDBOil = bool;
    }

    public void setEndTime(String time) {
        this.endTime = time;
    }

    public void setGpsTime(String time) {
        this.gpsTime = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxMile(double db) {
        this.maxMile = db;
    }

    public void setMaxOil(double db) {
        this.maxOil = db;
    }

    public void setMaxSpeed(double db) {
        this.maxSpeed = db;
    }

    public void setMile(double db) {
        this.mile = db;
    }

    public void setOil(double db) {
        this.oil = db;
    }

    public void setOil2(double db) {
        this.oil2 = db;
    }

    public void setSpeed(double db) {
        this.speed = db;
    }

    public void setStrMile(String strMile) {
        this.StrMile = strMile;
    }

    public void setStrMileGps(String strMileGps) {
        this.StrMileGps = strMileGps;
    }

    public void setStrMileTotal(String strMileTotal) {
        this.StrMileTotal = strMileTotal;
    }

    public void setStrOil(String strOil) {
        this.StrOil = strOil;
    }

    public void setStrOil2(String strOil2) {
        this.StrOil2 = strOil2;
    }

    public void setStrSpeed(String strSpeed) {
        this.strSpeed = strSpeed;
    }
}
