package net.renvonia.cmsv7.push.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.LoggerFactory;

import java.util.Iterator;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts. Only notification-received and notification-opened forward data, and
 * only while MainActivity is in the foreground.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    private static final com.google.code.microlog4android.Logger logger = LoggerFactory.getLogger();
    
    static final String ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
	static final String CONNECT_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception is swallowed here, so a null bundle on an action that reads it ends
		// handling without crashing.
		try {
			Bundle bundle = intent.getExtras();
			String cAction = intent.getAction();
			
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				logger.log(Level.INFO,"MyReceiver ACTION_REGISTRATION_ID:"+ regId);
			}
			else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
				logger.log(Level.INFO,"MyReceiver ACTION_MESSAGE_RECEIVED");
			}
			else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				PushAlarmNoticeMessage(context,bundle);
			}
			else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				// Forwards the notification's extra JSON to the in-app listener; when MainActivity
				// is not showing, the tap does nothing here.
				if(MainActivity.isForeground){
					String msgStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
	                Intent msgIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_INFO_SHOW");
	                msgIntent.putExtra("push_alarm_key_message", msgStr);
	                msgIntent.setPackage(context.getPackageName());
	                context.sendBroadcast(msgIntent);
				}
			}
			else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				logger.log(Level.INFO,"MyReceiver ACTION_RICHPUSH_CALLBACK:"+ bundle.getString(JPushInterface.EXTRA_EXTRA));
			}
			else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				logger.log(Level.INFO,"MyReceiver ACTION_CONNECTION_CHANGE:"+ connected);
			}
			else {
				if ("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION".equals(intent.getAction())) {
					logger.log(Level.INFO,"MyReceiver ACTION_NOTIFICATION_CLICK_ACTION");
				}
				else if (cAction.equals(ACTION_BOOT_COMPLETED)) {
					logger.log(Level.INFO,"MyReceiver ACTION");
			    }
				else if (cAction.equals(CONNECT_CHANGE)) {
					logger.log(Level.INFO,"MyReceiver CONNECT_CHANGE");
			    }
			}
		} catch (Exception e){

		}

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra is skipped; malformed JSON adds nothing for this key.
				if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {

					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
			        Iterator<String> it =  json.keys();

			        while (it.hasNext()) {
			        	String myKey = it.next().toString();
			        	// Each JSON field is listed under the outer key, e.g. {"a":1} gives
			        	// "key:<extra key>, value: [a - 1]".
			        	sb.append("\nkey:" + key + ", value: [" +
						myKey + " - " +json.optString(myKey) + "]");
			        }

				} catch (JSONException e) {

				}
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	//send msg to MainActivity
	private void PushAlarmNoticeMessage(Context context, Bundle bundle) {
		// Received notifications are dropped unless MainActivity is in the foreground.
		if(!MainActivity.isForeground){
			return;
		}
		
		String msgStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String msgTitle = bundle.getString(JPushInterface.EXTRA_TITLE);
		String msgMsg = bundle.getString(JPushInterface.EXTRA_ALERT);
		// Forwarded only when alarm push is on, the title is exactly "CMSV7" and the extra is
		// non-empty. A null title throws, and onReceive catches it.
		if(GViewerApp.alarmPush && msgTitle.equals("CMSV7") && !ExampleUtil.isEmpty(msgStr)){
			Intent msgIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_JIGUANG_ALARM_INFO");
            msgIntent.putExtra("push_alarm_key_message", msgStr);
            msgIntent.setPackage(context.getPackageName());
            context.sendBroadcast(msgIntent);
		}
	}
	
	private void startActivityForResult(Intent mIntent, int requestCode) {
		
	}

}
