package net.renvonia.cmsv7.push.getui;

import com.google.code.microlog4android.Logger;
import com.igexin.sdk.PushManager;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;

public class GeTuiPushMeg extends PushMegBase {
    public GeTuiPushMeg(){
    }

    @Override
    public void OpenPushAlarm() {
        // Push is turned on only when the SDK reports it off, so repeated calls leave a running
        // service alone.
        if (!PushManager.getInstance().isPushTurnedOn(mContext)){
            PushManager.getInstance().turnOnPush(mContext);
        }
        Logger appLogger = GViewerApp.logger;
    }

    @Override
    public String getPushID() {
        String clientId =PushManager.getInstance().getClientid(mContext);
        // A null client id becomes "", so this method never returns null.
        if (clientId == null) {
            clientId = "";
        }
        return clientId;
    }

    @Override
    public void initPushAlarm() {
        PushManager.getInstance().initialize(mContext, null);
        isInitPushAlarm = true;
    }

    public boolean isPushTurnedOn(){
        return PushManager.getInstance().isPushTurnedOn(mContext);
    }

    @Override
    public void setSilentTime(int beginHour, int duration) {
        PushManager.getInstance().setSilentTime(mContext, beginHour, duration);
    }

    @Override
    public void stopPushAlarm() {
        // Push is turned off only after initPushAlarm has run. The flag is not cleared here, so
        // each later call turns push off again.
        if (isInitPushAlarm) {
            PushManager.getInstance().turnOffPush(mContext);
            Logger appLogger = GViewerApp.logger;
        }
    }
}
