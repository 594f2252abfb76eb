// Stand-in for the GeTui push SDK (com.igexin.sdk.PushManager): keeps the on/off state and silent time; no push
// server is reached, so no client id is ever issued.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean pushOn;
    private int silentBeginHour;
    private int silentDuration;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        pushOn = true;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public String getClientid(Context context) {
        return null;
    }

    public boolean setSilentTime(Context context, int beginHour, int duration) {
        silentBeginHour = beginHour;
        silentDuration = duration;
        return true;
    }
}
