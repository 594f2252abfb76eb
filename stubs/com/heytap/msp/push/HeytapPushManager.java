// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push.HeytapPushManager): this device has no HeyTap push
// service, so support is reported as absent and no register id is issued.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static boolean paused;

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void requestNotificationPermission() {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static String getRegisterID() {
        return "";
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }
}
