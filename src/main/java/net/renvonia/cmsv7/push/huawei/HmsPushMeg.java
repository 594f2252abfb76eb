package net.renvonia.cmsv7.push.huawei;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.code.microlog4android.Logger;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;

import tasks.CompleteCallback;
import tasks.CookieStore;

/**
 * HMS push. token is "" until the background fetch or onNewToken sets it.
 */
public class HmsPushMeg extends PushMegBase {
    private static String TAG = "HmsPushMeg";
    private volatile String token = "";
    public HmsPushMeg() {
    }

    @Override
    public void OpenPushAlarm() {
        super.OpenPushAlarm();
        HmsMessaging.getInstance(mContext).turnOnPush().addCompleteCallback(new CompleteCallback() {
            @Override
            public void onComplete(CookieStore cookieStore) {
                if (cookieStore.isSuccessful()) {
                    Log.i(TAG, "turnOnPush Complete");
                } else {
                    Log.e(TAG, "turnOnPush failed: ret=" + cookieStore.getException().getMessage());
                }
            }
        });

        Logger appLogger = GViewerApp.logger;
    }

    @Override
    public String getPushID() {
        return token;
    }

    @Override
    public void initPushAlarm() {
        super.initPushAlarm();

        // The flag is set before the token thread starts, so stopPushAlarm turns push off even if
        // the fetch is still running or has failed.
        isInitPushAlarm = true;

        // getToken blocks, so it runs on its own thread. token is written there and read by
        // getPushID on other threads.
        new Thread() {
            @Override
            public void run() {
                try {
                    // app id at HMS
                    token = HmsInstanceId.getInstance(mContext).getToken("YOUR_HMS_APP_ID", "HCM");
                    Log.i(TAG, "get token success");
                    // Only a non-empty token is announced. Type 4 marks an HMS token.
                    if (!TextUtils.isEmpty(token)) {
                        Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
                        intent.putExtra("extra_push_id", token);
                        intent.putExtra("extra_push_type", 4);
                        mContext.sendBroadcast(intent);
                    }
                } catch (ApiException e) {
                    Log.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    public void onNewToken(String token) {
        this.token = token;
    }

    @Override
    public void stopPushAlarm() {
        super.stopPushAlarm();
        // turnOffPush is called only after initPushAlarm has set the flag.
        if (isInitPushAlarm) {
            HmsMessaging.getInstance(mContext).turnOffPush().addCompleteCallback(new CompleteCallback() {
                @Override
                public void onComplete(CookieStore cookieStore) {
                    if (cookieStore.isSuccessful()) {
                        Log.i(TAG, "turnOffPush Complete");
                    } else {
                        Log.e(TAG, "turnOffPush failed: ret=" + cookieStore.getException().getMessage());
                    }
                }
            });
            Logger appLogger = GViewerApp.logger;
        }
    }
}
