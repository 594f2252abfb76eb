/*
 * Handles the older Firebase instance-id refresh callback. It reads the current token, saves it
 * under "push_id" in the same preferences file the messaging service uses, and broadcasts it with
 * push type 2 when non-empty. The remaining overrides only log and delegate.
 */
package net.renvonia.cmsv7.service.java;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.code.microlog4android.Level;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * google used, get token when update
 */
public class GoogleTokenService extends FirebaseInstanceIdService {
    public static final Logger logger = LoggerFactory.getLogger();

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("GViewerApp", "onUnbind 消息服务");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("GViewerApp", "消息服务已启动");
    }

    @Override
    public void onDestroy() {
        Log.d("GViewerApp", "消息服务销毁");
        super.onDestroy();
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
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        SharedPreferences preferences = getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null token passed to putString removes the key, so a stale id does not remain stored.
        editor.putString("push_id", refreshedToken);
        editor.commit();

        // Unlike onNewToken in the messaging service, null is checked before isEmpty, so a null
        // token is neither broadcast nor dereferenced.
        if(refreshedToken != null && !refreshedToken.isEmpty()) {
            Intent showIntent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
            showIntent.putExtra("extra_push_id", refreshedToken);
            showIntent.putExtra("extra_push_type", 2);  // 1:getui, 2:google
            getApplicationContext().sendBroadcast(showIntent);
        }

        logger.log(Level.INFO, "googlePushAlarmApi onTokenRefresh:" + refreshedToken);

        // The superclass handler runs only after the token has been stored and broadcast.
        super.onTokenRefresh();
    }
}
