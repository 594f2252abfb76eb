package net.renvonia.cmsv7.push.honor;

import android.content.Intent;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;

import net.renvonia.cmsv7.push.PushMegBase;

/**
 * token stays null until getPushToken succeeds or onNewToken supplies one, so getPushID can return
 * null.
 */
public class HonorPushMeg extends PushMegBase {
    private static String TAG = "HonorPushMeg";
    private String token = null;
    private boolean isSupport = false;
    public HonorPushMeg() {
    }

    @Override
    public void OpenPushAlarm() {
        super.OpenPushAlarm();
        logger.debug(TAG + " turnOnNotificationCenter" );
        // isSupport is set only in initPushAlarm, so before init this does nothing.
        if (isSupport)
        {
            HonorPushClient.getInstance().turnOnNotificationCenter(new HonorPushCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    logger.debug(TAG + " turnOnNotificationCenter success" );
                }

                @Override
                public void onFailure(int err, String errMsg) {
                    logger.debug(TAG + " turnOnNotificationCenter fail" );
                }
            });
        }
    }

    @Override
    public String getPushID() {
        return token;
    }

    @Override
    public void initPushAlarm() {
        super.initPushAlarm();
        // 检查设备是否支持荣耀推送服务
        isSupport = HonorPushClient.getInstance().checkSupportHonorPush(mApp);
        logger.debug(TAG + " isSupport:" + isSupport );
        if (isSupport) {
            //实现注册和绑定的逻辑
            HonorPushClient.getInstance().init(mApp,true);
            // 异步执行，根据回调判断token结果，不阻塞主线程
            HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
                @Override
                public void onSuccess(String token) {
                    // 当获取token成功时回调成功方法
                    HonorPushMeg.this.token = token;
                    logger.debug(TAG + " getPushToken:" + HonorPushMeg.this.token );

                    Intent intent = new Intent("net.renvonia.MESSAGE_RECEIVED_PUSH_ID");
                    intent.putExtra("extra_push_id", HonorPushMeg.this.token);
                    intent.putExtra("extra_push_type", 3);
                    mContext.sendBroadcast(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorString) {
                    // 当获取token失败时回调失败方法
                    logger.debug(TAG + " getPushToken:Fail" );
                }
            });
        }
    }

    /**
     * CmsHonorMessageService calls this for a refreshed token. No broadcast here, because the
     * service sends its own.
     */
    public void onNewToken(String token) {
        this.token = token;
    }

    @Override
    public void stopPushAlarm() {
        super.stopPushAlarm();
        if (isSupport)
        {
            // The callbacks are empty, so the outcome of turning the notification center off is
            // not observed.
            HonorPushClient.getInstance().turnOffNotificationCenter(new HonorPushCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {

                }

                @Override
                public void onFailure(int err, String errMsg) {

                }
            });
        }
    }
}
