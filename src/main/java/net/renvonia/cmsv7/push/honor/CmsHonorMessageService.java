package net.renvonia.cmsv7.push.honor;

import app.res.Drawable2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;

/**
 * Receives Honor data messages and refreshed tokens, and passes both to the main activity by
 * broadcast.
 */
public class CmsHonorMessageService extends HonorMessageService {
    protected final static Logger logger = LoggerFactory.getLogger();
    private static String TAG = "CmsHonorMessageService";
    private String mMessage = "";
    public CmsHonorMessageService() {
    }

    /**
     * NotificationChannel and the channel-aware builder need API level 26 or later. The channel is
     * created again on every call under the same id. The text carries the id as a prefix, e.g.
     * notifyId 5 and content "x" give "notifyId : 5 x".
     */
    public static android.app.Notification createNotification(Context context, int notifyId, String title, String content) {
        // 实例化Notification
        String CHANNEL_ID = "my_channel_id";

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "CMSV7",
            NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("");
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.createNotificationChannel(channel);
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context, CHANNEL_ID);
        // 设置标题
        builder.setContentTitle(title);
        // 设置消息内容
        builder.setContentText("notifyId : " + notifyId + " " + content);
        // 设置通知的小图标
        builder.setSmallIcon(Drawable2.logo144);
        // -1 is Notification.DEFAULT_ALL: default sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        return builder.build();
    }

    /**
     * Returns null when the context is null or the lookup throws, so callers must check the
     * result.
     */
    public static NotificationManager getNotificationManager(Context context) {
        // 获得系统通知管理器
        NotificationManager notificationManager = null;
        if (context != null) {
            try {
                notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Throwable t) {

            }
        }

        return notificationManager;
    }

    public static void postNotify(Context context, int notifyId, android.app.Notification notification) {
        // A null notification posts nothing.
        if (notification == null) {
            return ;
        }

        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager != null) {
            notificationManager.notify(notifyId, notification);
            Log.d(TAG, "postNotify--notifyId:" + notifyId + ",notification:" + notification);
        }
    }


    @Override
    public void onMessageReceived(HonorPushDataMsg msg) {
        // 打印推送消息
        logger.debug(TAG + " Version:" + msg.getVersion() + " Type:" + msg.getType()
                + " \nMsgId:" + msg.getMsgId() + " \nData:" + msg.getData());
        String strData = msg.getData();
        // Only the immediately repeated payload is dropped, because mMessage holds only the last
        // one per service instance. A, B, A are all delivered.
        if(!strData.equals(mMessage)) {
            GViewerApp app = (GViewerApp)getApplication();
            // While alarms are not displayed, messages are queued in pendingAlarmMessages instead
            // of being broadcast.
            if (GViewerApp.alarmReceiverReady) {
                Intent intentMessage = new Intent("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
                intentMessage.putExtra("push_alarm_key_message", strData);
                intentMessage.setPackage(app.mainActivity.getPackageName());
                app.mainActivity.sendBroadcast(intentMessage);
            } else {
                GViewerApp.pendingAlarmMessages.add(strData);
            }
            mMessage = strData;//去重复
        }
    }

    @Override
    public void onNewToken(String token) {
        logger.debug(TAG + " have received refresh token. " + token);

        Log.i(TAG, "have received refresh token.");
        // 判断token 是否为空或者null
        if (!TextUtils.isEmpty(token)) {
            // The token is stored only when the active push manager is the Honor one. The
            // broadcast below is sent either way.
            PushMegBase instance = PushMegBase.getInstance();
            if (instance instanceof HonorPushMeg)
            {
                ((HonorPushMeg)instance).onNewToken(token);
            }
            GViewerApp app = (GViewerApp)getApplication();
            if (!TextUtils.isEmpty(token)) {
                Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
                intent.putExtra("extra_push_id", token);
                // Type 3 marks an Honor token, the same type HonorPushMeg sends.
                intent.putExtra("extra_push_type", 3);
                app.mainActivity.sendBroadcast(intent);
            }
        }
    }
}
