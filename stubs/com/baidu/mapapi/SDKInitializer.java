// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): keeps the settings the app passes in memory.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
