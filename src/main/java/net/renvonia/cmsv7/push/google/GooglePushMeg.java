package net.renvonia.cmsv7.push.google;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.code.microlog4android.Level;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import net.renvonia.cmsv7.push.PushMegBase;

public class GooglePushMeg  extends PushMegBase {
    private String token = "";
    public GooglePushMeg(){

    }

    @Override
    public void OpenPushAlarm() {
        super.OpenPushAlarm();
    }

    @Override
    public String getPushID() {
       // Fetching is asynchronous and needs initPushAlarm first. The first call returns "" and the
       // token arrives later through the broadcast below. Once a token is cached, it is returned
       // without fetching again.
       if(isInitPushAlarm && TextUtils.isEmpty(token)) {
           FirebaseMessaging.getInstance().getToken()
                   .addOnCompleteListener(new OnCompleteListener<String>() {
                       @Override
                       public void onComplete(Task<String> task) {
                           // On failure the token stays "", so the next getPushID call tries
                           // again.
                           if (!task.isSuccessful()) {
                               logger.log( Level.INFO, "Fetching FCM registration token failed"  + task.getException());
                               return;
                           }

                           // Get new FCM registration token
                           token = task.getResult();
                           logger.log( Level.INFO, "googlePushAlarmApi getGoogleToken:" + token);

                           Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
                           intent.putExtra("extra_push_id", token);
                           // Type 2 marks a Firebase token. Honor sends 3 and HMS sends 4 with the
                           // same action.
                           intent.putExtra("extra_push_type", 2);
                           mContext.sendBroadcast(intent);
                       }
                   });
       }
        return token;
    }

    @Override
    public void initPushAlarm() {
        // Auto-init is switched off before the app is initialized, so a token is only produced
        // when getToken is called.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        FirebaseApp.initializeApp(mApp);

        isInitPushAlarm = true;
    }

    @Override
    public void stopPushAlarm() {
        if (isInitPushAlarm){
            // deleteInstanceId does blocking network I/O, so it runs through executeAsync. The
            // flag below is cleared at once, before the deletion finishes.
            mApp.executeAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        e.printStackTrace();
                        logger.log( Level.INFO, "googlePushAlarmApi stopPushAlarm error:");
                    }
                }
            });

            token = "";
            isInitPushAlarm = false;
        }
    }
}
