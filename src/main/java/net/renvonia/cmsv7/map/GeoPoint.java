/*
 * Plain holder pairing jingDu and weiDu coordinate strings with a time field that the constructor
 * leaves at 0.
 */
package net.renvonia.cmsv7.map;

public class GeoPoint {
    public long time;
    public String jingDu;
    public String weiDu;
    public GeoPoint(String jingDu,String weiDu){
        this.jingDu = jingDu;
        this.weiDu = weiDu;
    }
}
