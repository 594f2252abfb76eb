// Stand-in for the JiGuang share SDK (cn.jiguang.share.qqmodel.QZone): the platform's name.
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
