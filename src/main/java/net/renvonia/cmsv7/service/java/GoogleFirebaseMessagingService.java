/*
 * Handles Firebase Cloud Messaging for the app. Incoming messages are ignored until the
 * application's appState reaches 2. A data payload is written as JSON text, skipped if identical
 * to the previous one, and otherwise broadcast to this package with the same action and extra the
 * other push receiver uses for alarm data. A notification payload is shown as a local notification
 * that opens MainActivity. New tokens are saved under "push_id" and broadcast with push type 2.
 * The other overrides only log and delegate.
 */
package net.renvonia.cmsv7.service.java;

import app.res.DrawableIds;
import app.res.StringResourceIds;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.range.CoordinateConverter;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Main.MainActivity;

import org.json.JSONStringer;

/**
 *  google used
 */
public class GoogleFirebaseMessagingService extends FirebaseMessagingService {
    public static final Logger logger = LoggerFactory.getLogger();
    /**
     * Kept per service instance, so only back-to-back identical payloads are suppressed, and the
     * memory is lost if the service is recreated.
     */
    public String lastPayload = "";

    @Override
    public Intent getStartCommandIntent(Intent intent) {
        Log.d("GViewerApp", "getStartCommandIntent 消息服务");
        return super.getStartCommandIntent(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("GViewerApp", "消息服务已启动");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onDestroy() {
        Log.d("GViewerApp", "消息服务销毁");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("GViewerApp", "onUnbind 消息服务");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        Log.d("GViewerApp", "onRebind 消息服务");
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("GViewerApp", "onStart 消息服务");
        super.onStart(intent, startId);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("GViewerApp", "From: " + remoteMessage.getFrom());

        GViewerApp app = (GViewerApp) getApplication();
        // Returning here discards both the data and the notification parts of the message.
        if(app.appState < 2)
            return;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("GViewerApp", "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            JSONStringer js = new JSONStringer();
            CoordinateConverter.writeMap(js, data);
            String payload = js.toString();
            // For example, payloads A, A, B, A broadcast A, B, A: only the immediate repeat is
            // dropped.
            if(!payload.equals(lastPayload)) {
                lastPayload = payload;
                Intent showIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_ALAEM_DATA_INFO");
                showIntent.putExtra("push_alarm_key_message", payload);
                showIntent.setPackage(getPackageName());
                getApplicationContext().sendBroadcast(showIntent);
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("GViewerApp", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            logger.log(Level.INFO, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String content = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();

            Intent notificationIntent = new Intent(GoogleFirebaseMessagingService.this, MainActivity.class);
            // Every notification uses request code 0 with the same target intent, so they all
            // share one PendingIntent slot.
            int requestId = 0;

            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = null;
            // From Android 12, a PendingIntent must declare mutability. This branch uses mutable
            // with update-current, while older versions get a one-shot immutable intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent =PendingIntent.getActivity(GoogleFirebaseMessagingService.this, requestId, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }else {
                pendingIntent = PendingIntent.getActivity(GoogleFirebaseMessagingService.this, requestId, notificationIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }


            String channelId = getString(StringResourceIds.default_notification_channel_id);

            // A missing or empty title falls back to a string resource so the notification always
            // has a heading.
            if (title == null) title = "";
            if(title.isEmpty()) title = getString(StringResourceIds.menu_settings);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(DrawableIds.logo)
                            .setContentTitle(title)
                            .setContentText(content)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists does not change its importance, so
            // registering it on every message is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            // The fixed id 0 makes each new notification replace the one already shown.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("GViewerApp", "Refreshed token: " + token);
        logger.log(Level.INFO, "Google sendRegistrationToServer: " + token);

        // Uses the same preferences file and key as GoogleTokenService. commit writes
        // synchronously on this thread.
        SharedPreferences preferences = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //将数据存入Editor中
        editor.putString("push_id", token);
        editor.commit();

        // The token is assumed non-null here. An empty token is still saved above, but no
        // broadcast is sent for it.
        if(!token.isEmpty()) {
            Intent showIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
            showIntent.putExtra("extra_push_id", token);
            showIntent.putExtra("extra_push_type", 2);  // 1:getui, 2:google
            getApplicationContext().sendBroadcast(showIntent);
        }
    }
}
