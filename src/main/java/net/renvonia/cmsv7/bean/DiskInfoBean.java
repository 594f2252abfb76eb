package net.renvonia.cmsv7.bean;

/**
 * Public fields. info starts as an empty string rather than null, and isAlarm starts false.
 */
public class DiskInfoBean {
    public String info = "";
    public boolean isAlarm = false;
}
