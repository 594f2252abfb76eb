// Stand-in for the JiGuang share SDK (cn.jiguang.share.android.api.Platform): a share platform.
package cn.jiguang.share.android.api;

public class Platform {
}
