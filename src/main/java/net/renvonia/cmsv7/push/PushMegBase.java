package net.renvonia.cmsv7.push;

import android.content.Context;
import android.os.Build;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.res.StringResourceIds;

import net.renvonia.cmsv7.app.GViewerApp;

/**
 * The alarm push channel in use; one subclass per vendor SDK, started by
 * GViewerApp.initPushService. Channels: 0 and 1 the general push, 2 Google, 3 Honor, 4 Huawei,
 * 6 OPPO, 7 vivo, 8 Xiaomi. Besides the general push (and Google where the app has it), a phone
 * supports the channel of its own maker only. The base class does nothing on its own, so a
 * prepared instance only answers channel names until a vendor channel replaces it.
 */
public class PushMegBase {
    public static final Logger logger = LoggerFactory.getLogger();

    private static PushMegBase instance;
    private static final List<Integer> supportList = new ArrayList<>();
    private static int pushChannelDefault = 1;

    public GViewerApp mApp;
    public Context mContext;
    public boolean isInitPushAlarm = false;

    public static PushMegBase getInstance() {
        return instance;
    }

    public static void setInstance(PushMegBase meg) {
        instance = meg;
    }

    /**
     * Works out the channels this phone supports from its maker, and leaves an instance for
     * getChannelName when none is running yet.
     */
    public static void prepare(GViewerApp app) {
        int makerChannel = makerChannel(Build.MANUFACTURER);
        supportList.clear();
        supportList.add(1);
        if (GViewerApp.googleVersion || app.googlePush) {
            supportList.add(2);
        }
        if (makerChannel > 0) {
            supportList.add(makerChannel);
            pushChannelDefault = makerChannel;
        } else {
            pushChannelDefault = GViewerApp.googleVersion ? 2 : 1;
        }
        if (instance == null) {
            PushMegBase meg = new PushMegBase();
            meg.mApp = app;
            meg.mContext = app;
            instance = meg;
        }
    }

    private static int makerChannel(String maker) {
        String name = maker == null ? "" : maker.toLowerCase(Locale.ENGLISH);
        if (name.contains("honor")) {
            return 3;
        } else if (name.contains("huawei")) {
            return 4;
        } else if (name.contains("oppo") || name.contains("oneplus") || name.contains("realme")) {
            return 6;
        } else if (name.contains("vivo")) {
            return 7;
        } else if (name.contains("xiaomi") || name.contains("redmi")) {
            return 8;
        }
        return 0;
    }

    public static List<Integer> getSupportList() {
        return supportList;
    }

    public static int getPushChannelDefault() {
        return pushChannelDefault;
    }

    /** 2 is Google, 3 and up the maker's own push, anything else the general push. */
    public String getChannelName(int channel) {
        if (channel == 2) {
            return mContext.getString(StringResourceIds.setting_push_channel2);
        } else if (channel >= 3) {
            return mContext.getString(StringResourceIds.setting_push_channel3);
        }
        return mContext.getString(StringResourceIds.setting_push_channel1);
    }

    public void initPushAlarm() {
        isInitPushAlarm = true;
    }

    public void OpenPushAlarm() {
    }

    public String getPushID() {
        return "";
    }

    public void setSilentTime(int beginHour, int duration) {
    }

    public void stopPushAlarm() {
    }

    public void onRelease() {
    }
}
