/*
 * Receives push SDK callbacks and turns them into in-app broadcasts; its only shared state is two
 * static fields on GViewerApp, alarmReceiverReady and pendingAlarmMessages. Pass-through payloads
 * are decoded to text and either broadcast to this app's own package or, when no alarm receiver is
 * ready yet, appended to the pending list. A new client id is broadcast with push type 1. A
 * notification click is broadcast only while the receiver is ready and is otherwise dropped. The
 * remaining callbacks only log what arrived.
 */
package net.renvonia.cmsv7.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.jiGuang.ExampleUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息
 * onReceiveMessageData 处理透传消息
 * onReceiveClientId 接收cid onReceiveOnlineState cid 离线上线通知
 * onReceiveCommandResult 各种事件处理回执
 */
public class GeTuiIntentService extends GTIntentService {
    private static final Logger logger = LoggerFactory.getLogger();

    /**
     * Logs the filter and then delegates unchanged; the filter must be non-null, because calling
     * toString on null throws NullPointerException before registration happens.
     */
    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Log.d("GetuiSdkDemo", "registerReceiver -> filter = " + filter.toString());
        return super.registerReceiver(receiver, filter);
    }

    /**
     * Same as the two-argument overload, but the flags are passed through to the platform
     * registration as given.
     */
    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        Log.d("GetuiSdkDemo", "registerReceiver -> 11filter = " + filter.toString());
        return super.registerReceiver(receiver, filter, flags);
    }

    /**
     * 接收服务器消息给用户透传
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();
        msg.getPayloadId();

        // A message with no payload is ignored entirely, so nothing is broadcast and nothing is
        // queued.
        if (payload != null) {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            // Text that ExampleUtil.isEmpty reports as empty is dropped here.
            if (!ExampleUtil.isEmpty(data)) {
                // When the flag is false, the text is kept in the shared list rather than
                // broadcast. The readiness flag is read without locking, so it decides per
                // message.
                if(GViewerApp.alarmReceiverReady) {
                    Intent showIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
                    showIntent.putExtra("push_alarm_key_message", data);
                    // Limiting the broadcast to this package keeps the alarm data inside the app.
                    showIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(showIntent);
                } else {
                    GViewerApp.pendingAlarmMessages.add(data);
                }
            }
        }
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GetuiSdkDemo", "onReceiveClientId -> " + "clientid = " + clientid);

        // This broadcast has no package set, unlike the payload broadcast above. Push type 1 marks
        // the id as coming from this SDK, while the Firebase services send the same action with
        // type 2.
        Intent showIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
        showIntent.putExtra("extra_push_id", clientid);
        showIntent.putExtra("extra_push_type", 1);
        context.sendBroadcast(showIntent);
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GetuiSdkDemo", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + cmdMessage);

        // Each action code picks the message subclass to cast to. A code paired with a different
        // runtime type would throw ClassCastException. Codes not listed here fall through and
        // nothing is done.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
            setTagCmdMsg.getSn();
            setTagCmdMsg.getCode();
        } else if (action == 10010) {
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            bindAliasCmdMessage.getSn();
            bindAliasCmdMessage.getCode();
        } else if (action == 10011) {
            UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
            unBindAliasCmdMessage.getSn();
            unBindAliasCmdMessage.getCode();
        } else if (action == 10006) {
            // Only the feedback case uses the values it reads, joining them into one multi-line
            // log entry.
            String appid = ((FeedbackCmdMessage) cmdMessage).getAppid();
            String taskid = ((FeedbackCmdMessage) cmdMessage).getTaskId();
            String actionid = ((FeedbackCmdMessage) cmdMessage).getActionId();
            String result = ((FeedbackCmdMessage) cmdMessage).getResult();
            long timestamp = ((FeedbackCmdMessage) cmdMessage).getTimeStamp();
            String cid = ((FeedbackCmdMessage) cmdMessage).getClientId();
            Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid
                    + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
        }
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.d("", "");
    }

    /**
     * 通知被用户点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // Unlike pass-through payloads, clicks that arrive before the receiver is ready are not
        // queued and are lost.
        if(GViewerApp.alarmReceiverReady) {
            String info = msg.getTaskId();
            String desc = msg.getTitle();
            Intent showIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALARM_INFO_SHOW");
            showIntent.putExtra("push_alarm_taksId_message", info);
            showIntent.putExtra("push_alarm_title_message", desc);
            context.sendBroadcast(showIntent);
        }
    }

    /**
     * 返回当前SDK的进程
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GetuiSdkDemo", "GeTuiIntentService onReceiveServicePid -> " + pid);
    }
}
