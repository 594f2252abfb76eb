/*
 * Adapts the Xiaomi MiPush client to the PushMegBase lifecycle. initPushAlarm registers with the
 * service only in the app's main process, then registers a not-exported MiPushMessageReceiver for
 * three MiPush actions. onRelease unregisters that receiver and clears the field, so a later init
 * can register it again. The id reaches pushId through onNewToken, which the receiver calls, or
 * through getPushID, which reads it from the client.
 */
package net.renvonia.cmsv7.push.xiaomi;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Process;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import net.renvonia.cmsv7.push.PushMegBase;

public class MiPushMeg extends PushMegBase {

	private String pushId = "";
	MiPushMessageReceiver miPushMessageReceiver = null;
	/**
	 * Matches this process's pid and the application's processName against the running-process
	 * list. It returns false when no entry matches, for example in a secondary process whose name
	 * differs from processName.
	 */
	private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getApplicationInfo().processName;
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	@Override
	public void initPushAlarm() {
		super.initPushAlarm();
		
		// 仅在主进程注册push服务，注册结果由MiPushMessageReceiver回调
        if(shouldInit())
        {
        	MiPushClient.registerPush(mContext, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
        
        // The null check prevents registering a second receiver when initPushAlarm runs again
        // before onRelease.
        if(miPushMessageReceiver == null)
        {
        	miPushMessageReceiver = new MiPushMessageReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.xiaomi.mipush.RECEIVE_MESSAGE");
            intentFilter.addAction("com.xiaomi.mipush.MESSAGE_ARRIVED");
            intentFilter.addAction("com.xiaomi.mipush.ERROR");
            mContext.registerReceiver(miPushMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
		
	}
	@Override
	public void OpenPushAlarm() {
		super.OpenPushAlarm();
		MiPushClient.enablePush(mContext);
	}

	public void onNewToken(String token) {
        pushId = token;
    }
	@Override
	public String getPushID() {
		
		pushId = MiPushClient.getRegId(mContext);
		
		return pushId;
	}
	@Override
	public void onRelease() {
		super.onRelease();
		if(miPushMessageReceiver != null)
		{
			mContext.unregisterReceiver(miPushMessageReceiver);
			miPushMessageReceiver = null;
		}
		
	}
	@Override
	public void stopPushAlarm() {
		super.stopPushAlarm();
		MiPushClient.disablePush(mContext); 
	}

}
