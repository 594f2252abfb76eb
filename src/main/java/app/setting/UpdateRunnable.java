package app.setting;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.code.microlog4android.Level;

import java.io.File;
import java.net.URLEncoder;

import app.http.HttpUtil;
import app.res.StringResourceIds;
import app.util.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

/**
 * Runs on the settings screen for download events: 0 is done, 1 is failed, 2 sets the range and
 * others update progress.
 */
public final class UpdateRunnable implements Runnable {
    public final int mode;
    public final SettingActivity activity;

    public UpdateRunnable(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent;
        String logoutUrl;
        switch (mode) {
            case 0:
                activity.progressDialog.cancel();
                // When push is enabled, the logout URL carries the push IDs so the server can drop
                // this device's registration.
                if (GViewerApp.pushEnabled) {
                    // 默认推送标识，按推送类型用当前推送ID替换对应的一项
                    String register = "2345678901jiguang";
                    String pushRegisterId = "1234567890getui";
                    String googlePushId = "3456789012google";
                    String pushId = activity.app.pushId;
                    if (!pushId.isEmpty()) {
                        int pushType = activity.app.pushChannelNum;
                        if (pushType == 0) {
                            register = pushId;
                        } else if (pushType == 1) {
                            pushRegisterId = pushId;
                        } else if (pushType == 2) {
                            googlePushId = pushId;
                        }
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(activity.app.baseUrl);
                    builder.append("LoginAction_logout.action");
                    builder.append("?isApp=1&type=2");
                    builder.append("&register=");
                    builder.append(register);
                    builder.append("&pushRegisterID=");
                    builder.append(pushRegisterId);
                    builder.append("&googlePushId=");
                    builder.append(googlePushId);
                    logoutUrl = builder.toString();

                    GViewerApp app = activity.app;
                    // Only when osVersion is at least 12.0 and a push ID exists. The token is
                    // URL-encoded; if encoding throws, the token is left out but pushTypeEx stays.
                    if (app.serverVersion >= 12.0 && !TextUtils.isEmpty(app.pushId)){
                        logoutUrl += "&pushTypeEx=" + activity.app.pushChannelNum;

                        // 编码推送令牌
                        try {
                            logoutUrl += "&devPushToken=" + URLEncoder.encode(activity.app.pushId, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    SettingActivity.logger.log(Level.INFO, "MainActivity" + " SessionStatusResponseListener url:" + logoutUrl);

                } else {
                    logoutUrl = activity.app.baseUrl + "LoginAction_logout.action";
                }
                // 如果推送实例不为空，停止推送服务
                if (PushMegBase.getInstance() != null) {
                    PushMegBase.getInstance().stopPushAlarm();
                }
                // 发送注销请求
                HttpUtil.getWithHeaders(logoutUrl, null, new LogoutResponseListener());
                // 执行注销操作
                activity.app.mainActivity.finish();
                activity.app.clearCaches();
                intent = new Intent(Intent.ACTION_VIEW);
                File downloadDir = activity.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                File apkFile = new File(downloadDir, activity.serverName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The installer needs read permission on the content URI, because apkFile is
                // shared through FileProvider.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match the provider declared for this package.
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
                activity.startActivity(intent);
                // Result code 0 is RESULT_CANCELED.
                activity.setResult(0, new Intent());
                activity.finish();
                break;
            case 1:
                TimeUtils.showAlertDialog(activity, StringResourceIds.splash_down_failed, StringResourceIds.splash_down_failed_tip);
                break;
            case 2:
                // Both long values are cast to int for the dialog.
                activity.progressDialog.setMax((int) activity.startTime);
                activity.progressDialog.setProgress((int) activity.endTime);
                break;
            default:
                // Only the progress changes; the max set in case 2 stays.
                activity.progressDialog.setProgress((int) activity.endTime);
                break;
        }
    }
}
