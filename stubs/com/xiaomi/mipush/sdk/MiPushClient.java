// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient): registering reaches no push server here,
// so no registration id is ever issued.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static boolean enabled;

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void enablePush(Context context) {
        enabled = true;
    }

    public static void disablePush(Context context) {
        enabled = false;
    }

    public static String getRegId(Context context) {
        return null;
    }
}
