/*
 * Receives callbacks from the vivo push SDK. A new registration id is rebroadcast to the app on
 * the shared push-id action with type 7, while foreground and pass-through messages are only
 * logged. The class holds no state beyond its logger.
 */
package net.renvonia.cmsv7.push.vivo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
	protected final static Logger logger = LoggerFactory.getLogger();
	@Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d("PushMessageReceiverImpl", " onReceiveRegId= " + regId);
        // Null or empty ids are dropped; the context the SDK passes in is used to send the
        // broadcast.
        if (!TextUtils.isEmpty(regId)) {
            // 广播推送ID
            Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
            intent.putExtra("extra_push_id",regId);
            intent.putExtra("extra_push_type",7);
            
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage upsNotificationMessage) {
        Log.d("OpenClientPushMessageReceiverImpl", " 收到前台不展示消息 onForegroundMessageArrived= " + upsNotificationMessage);
        logger.debug("OpenClientPushMessageReceiverImpl 收到前台不展示消息 onForegroundMessageArrived= " +  upsNotificationMessage);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        // Only the message text is logged, so the message object must be non-null.
        Log.d("OpenClientPushMessageReceiverImpl", " onTransmissionMessage= " + unvarnishedMessage.getMessage());
    }

}
