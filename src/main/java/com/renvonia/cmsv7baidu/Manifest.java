package com.renvonia.cmsv7baidu;

/**
 * Permission name strings; each must match a permission declared in AndroidManifest.xml.
 */
public final class Manifest {
    public static final class permission {
        public static final String cmsv7baidu = "getui.permission.GetuiService.com.renvonia.cmsv7baidu";
        public static final String JPUSH_MESSAGE = "com.renvonia.cmsv7baidu.permission.JPUSH_MESSAGE";
    }
}
