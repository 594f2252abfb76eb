/*
 * Adapts the vivo push client to the PushMegBase lifecycle. initPushAlarm checks device support,
 * initializes the client with privacy consent set, and checks the manifest. Each of those two
 * steps catches and prints its own VivoPushException, so a failure in one does not skip the other.
 * OpenPushAlarm turns push on and calls getPushID on each state change; getPushID asks the client
 * for the registration id and broadcasts it on success. isSupport, set only in initPushAlarm,
 * gates every client call.
 */
package net.renvonia.cmsv7.push.vivo;

import android.content.Intent;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import net.renvonia.cmsv7.push.PushMegBase;

public class VivoPushMeg extends PushMegBase{

	private static String TAG = "VivoPushMeg";
	private String regId = "";
	private boolean isSupport = false;
	
	/**
	 * Bit 9, value 512, passed to isPushSupport.
	 */
	private static final int SUPPORT_NO_SHOW_ON_FOREGROUND_FLAG = 1 << 9;
	@Override
	public void initPushAlarm() {
		super.initPushAlarm();
		isSupport = PushClient.getInstance(mContext).isSupport();
		logger.debug(TAG + " isSupport:" + isSupport);
		if(isSupport)
		{
			try {
				PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true)
						.build();
				PushClient.getInstance(mContext).initialize(config);
			} catch (VivoPushException e) {
				e.printStackTrace();
			}
			try {
				PushClient.getInstance(mContext).checkManifest();
			} catch (VivoPushException ex) {
				ex.printStackTrace();
			}
		}
	}
	@Override
	public void OpenPushAlarm() {
		super.OpenPushAlarm();
		if(isSupport)
		{
			PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {

				@Override
				public void onStateChanged(int state) {
					getPushID();
				}
			});
		}
		
	}
	@Override
	public String getPushID() {
		
		
		// The method returns the field as it stands when it ends; onSuccess replaces that value
		// whenever the client invokes the listener.
		if(isSupport)
		{
			// 查询是否支持前台不展示
			PushClient.getInstance(mContext).isPushSupport(SUPPORT_NO_SHOW_ON_FOREGROUND_FLAG);
			
			PushClient.getInstance(mContext).getRegId(new IPushQueryActionListener() {
				
				@Override
				public void onSuccess(String regId) {
					VivoPushMeg.this.regId = regId;
					// Only a non-empty id is stored in the broadcast, with type 7, the same value
					// VivoPushMessageReceiver uses.
					if (!TextUtils.isEmpty(regId)) {
			            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
			            intent.putExtra("extra_push_id",regId);
			            intent.putExtra("extra_push_type",7);
			            if(mContext!=null) {
			            	mContext.sendBroadcast(intent);
			            }
			        }
				}
				
				@Override
				public void onFail(Integer errorCode) {
					logger.debug(TAG + " errorCode:" + errorCode);
				}
			});
		}
		logger.debug(TAG + " getPushID:" + regId);
		return regId;
	}
	
	@Override
	public void stopPushAlarm() {
		super.stopPushAlarm();
		if(isSupport)
		{
			// The listener ignores the resulting state.
			PushClient.getInstance(mContext).turnOffPush(new IPushActionListener() {

				@Override
				public void onStateChanged(int state) {
				}
			});
		}
	}

}
