/*
 * Handles Xiaomi MiPush callbacks. Arriving notification messages are forwarded, within this app's
 * package, to the alarm-data action; while GViewerApp.alarmReceiverReady is false they are queued
 * in GViewerApp.pendingAlarmMessages instead. Clicked messages are forwarded to the alarm-show
 * action only when that flag is set. Successful register results pass the id to the MiPushMeg
 * instance from PushMegBase.getInstance(), and onReceiveRegisterResult also broadcasts it with
 * type 8. The other fields only record the last topic, alias, account or time window reported.
 */
package net.renvonia.cmsv7.push.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;

public class MiPushMessageReceiver extends PushMessageReceiver {
	private static final String TAG = "MiPushMessageReceiver";
	protected final static Logger logger = LoggerFactory.getLogger();
	private String mRegId;

	private String mAlias;
	private String mUserAccount;
	private String mTopic;
	private String mStartTime;
	private String mEndTime;
	
	private long mResultCode = -1;
	private String mReason;
	/**
	 * Holds the last handled content. It starts empty, so a first message with empty content
	 * equals it and is dropped.
	 */
	private String mMessage = "";
	private String mCommand ;



	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		String curMessage = message.getContent();
	
		// Only the first non-empty value among topic, alias and user account is recorded, checked
		// in that order.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
			
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
			
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			mUserAccount = message.getUserAccount();
			
		}
	
		// Drops a message whose content equals the one handled just before, such as the same text
		// delivered twice in a row. Only consecutive repeats are caught, since a single content is
		// kept.
		if (TextUtils.equals(curMessage, mMessage)) {
			return;
		}
		mMessage = curMessage;
		if (GViewerApp.alarmReceiverReady) {
			Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
			intent.putExtra("push_alarm_key_message", mMessage);
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}else {
			//接收方未就绪时暂存消息
			GViewerApp.pendingAlarmMessages.add(mMessage);
		}
		logger.debug("onNotificationMessageArrived:" + mMessage);
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		// Clicks are not deduplicated and overwrite mMessage, so a later arrival with the same
		// content as a clicked message is dropped.
		mMessage = message.getContent();
		
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
			
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
			
		} else if (!TextUtils.isEmpty(message.getUserAccount())) {
			mUserAccount = message.getUserAccount();
			
		}
		// A click while the flag is false is neither sent nor queued.
		if (GViewerApp.alarmReceiverReady) {
			String strMessage = message.getContent();
			Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
			intent.putExtra("push_alarm_key_message", strMessage);
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// With a null list both arguments are null; with one element, only cmdArg2 is null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		if ("register".equals(command)) {
			// Result code 0 marks success; failed commands leave every field unchanged.
			if (message.getResultCode() == 0) {
				// The following cast requires PushMegBase.getInstance() to hold a MiPushMeg; any
				// other type throws ClassCastException.
				mRegId = cmdArg1;
				((MiPushMeg)PushMegBase.getInstance()).onNewToken(mRegId);
				logger.debug("MiPushMessageReceiver onCommandResult register:" + mRegId);
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0) {
				mAlias = cmdArg1;
				
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0) {
				mAlias = cmdArg1;
				
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0) {
				mTopic = cmdArg1;
				
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0) {
				mTopic = cmdArg1;
				
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0) {
				// accept-time is the only command that uses both arguments, as start and end.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
				
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		if ("register".equals(command)) {
			if (message.getResultCode() == 0) {
				mRegId = cmdArg1;
				((MiPushMeg)PushMegBase.getInstance()).onNewToken(mRegId);
				logger.debug("MiPushMessageReceiver onReceiveRegisterResult register:" + mRegId);
				// Only this callback broadcasts the id, with type 8, on the action the OPPO and
				// vivo code uses with types 6 and 7; onCommandResult only stores the id and passes
				// it on.
				Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
				intent.putExtra("extra_push_id", mRegId);
				intent.putExtra("extra_push_type", 8);
				context.sendBroadcast(intent);
				
			}
		}
	}

}
