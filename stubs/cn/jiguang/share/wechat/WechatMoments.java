// Stand-in for the JiGuang share SDK (cn.jiguang.share.wechat.WechatMoments): the platform's name.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
