/*
 * Adapts the Heytap push SDK to the PushMegBase lifecycle. initPushAlarm checks device support
 * and, if the device is supported, requests notification permission, initializes the SDK in debug
 * mode and registers with an app key and secret. Registration results arrive in the callback
 * object, which stores the id and broadcasts it to the app. The isSupport flag set in
 * initPushAlarm gates OpenPushAlarm and stopPushAlarm, so initPushAlarm must run first. Before it
 * runs, the flag is false and those two methods do nothing beyond their superclass calls.
 */
package net.renvonia.cmsv7.push.oppo;

import android.content.Intent;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import net.renvonia.cmsv7.push.PushMegBase;

public class OppoPushMeg extends PushMegBase{
	private static String TAG = "OppoPushMeg";
	private boolean isSupport = false;
	private String pushId = "";
	@Override
	public void initPushAlarm() {
		super.initPushAlarm();

		// Support is checked once here; a false result leaves the SDK untouched for the life of
		// this object.
		isSupport = HeytapPushManager.isSupportPush(mContext);
		if(isSupport)
		{
			//打开通知推送开关 用户可控
			HeytapPushManager.requestNotificationPermission();
			//打开调试模式
			HeytapPushManager.init(mContext,true);
			//推送服务的APPKEY及APPSECRET
			HeytapPushManager.register(mApp, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",  iCallBackResultService);
		}

	}
	/**
	 * Receives SDK results. Only onRegister changes state or sends anything; the status callbacks
	 * log, and the rest do nothing.
	 */
	private ICallBackResultService iCallBackResultService = new ICallBackResultService() {
	    @Override
	    public void onRegister(int responseCode, String registerID, String packageName, String miniPackageName) {
	        logger.debug(TAG + " " + "onRegister() :" + "responseCode:" + responseCode + " registerID:" + registerID + " packageName:" + packageName + " miniPackageName:" + miniPackageName);
	        // The id is stored even when empty, but the broadcast goes out only for a non-empty
	        // id. The type value 6 separates this sender from VivoPushMeg and its receiver (7) and
	        // MiPushMessageReceiver (8), which all use the same action.
	        pushId = registerID;
	        if (!TextUtils.isEmpty(registerID)) {
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
                intent.putExtra("extra_push_id",registerID);
                intent.putExtra("extra_push_type",6);
                if(mContext!=null) {
                	mContext.sendBroadcast(intent);
                }
            }
	
	    }
	
	    @Override
	    public void onUnRegister(int responseCode, String packageName, String miniPackageName) {
	        logger.debug(TAG + " " + "onRegister() :" + "responseCode:" + responseCode + " packageName:" + packageName + " miniPackageName:" + miniPackageName);
	
	    }
	
	    @Override
	    public void onSetPushTime(int responseCode, String s) {
	
	    }
	
	    @Override
	    public void onGetPushStatus(final int code, int status) {
	        // Both values must be 0 for the normal log line; any other pair, for example code 0
	        // with status 1, logs the error text.
	        if (code == 0 && status == 0) {
	            logger.debug(TAG + " " + "Push状态正常" + "code=" + code + ",status=" + status);
	        } else {
	            logger.debug(TAG + " " + "Push状态错误" + "code=" + code + ",status=" + status);
	        }
	    }
	
	    @Override
	    public void onGetNotificationStatus(final int code, int status) {
	        if (code == 0 && status == 0) {
	            logger.debug(TAG + " " + "通知状态正常" + "code=" + code + ",status=" + status);
	        } else {
	            logger.debug(TAG + " " + "通知状态错误" + "code=" + code + ",status=" + status);
	        }
	    }
	
	    @Override
	    public void onError(int i, String s, String s1, String s2) {
	
	    }
	};
	@Override
	public String getPushID() {
		
		// Reads the id from the SDK on every call and overwrites the value stored by onRegister.
		pushId = HeytapPushManager.getRegisterID();
		logger.debug(TAG + " getPushId:" + pushId);
		return pushId;
	}

	@Override
	public void OpenPushAlarm() {
		super.OpenPushAlarm();
		if(isSupport)
		{
			HeytapPushManager.resumePush();
		}
		
	}

	@Override
	public void stopPushAlarm() {
		super.stopPushAlarm();
		if(isSupport)
		{
			HeytapPushManager.pausePush();
		}
		
	}

}
