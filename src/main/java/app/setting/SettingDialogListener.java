package app.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.range.CoordinateConverter;
import app.res.StringResourceIds;
import app.http.HttpUtil;
import app.splash.response.FileDownloadThread;
import app.util.ToastUtil;
import net.renvonia.cmsv7.bean.MapTypeBean;
import net.renvonia.cmsv7.view.Mine.SettingActivity;

/**
 * Handles the button clicks of several settings dialogs; mode picks the dialog and which is the
 * chosen item or button.
 */
public final class SettingDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingActivity activity;

    public SettingDialogListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StringBuffer url;
        switch (mode) {
            case 0:
                break;
            case 1:
                // Cleared before exporting logs, so this choice counts as handled even if zipping
                // fails.
                activity.hasChanged = false;
                // 获取服务器地址字符串
                String serverAddr = activity.app.serverAddr;
                // 获取第一个冒号的位置
                int colonPos = serverAddr.indexOf(":", 0);
                // 如果这个地址不仅仅是IP地址，截取服务器IP地址
                if (colonPos != -1) {
                    // 取第一个冒号前面的部分
                    String[] tmpArray = serverAddr.split(":");
                    // Only the part before the first colon is kept, so "host:port" becomes "host"
                    // in the file name.
                    if (tmpArray.length > 0) {
                        serverAddr = tmpArray[0];
                    }
                }
                // 获取APP日志目录
                String logFilePath = activity.getApplicationContext().getExternalFilesDir("log").getAbsolutePath();
                // 获取日志输出压缩文件路径
                String zipFilePath = activity.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/android_" + serverAddr + "_" + activity.app.userAccount + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date(System.currentTimeMillis())) + ".zip";
                // 压缩日志文件
                CoordinateConverter.zipDirectory(logFilePath, zipFilePath);
                // Runs after a one-second delay and gets the zip path, which includes a 14-digit
                // yyyyMMddHHmmss stamp.
                activity.handler.postDelayed(new ActivityUpdateRunnable(1, activity, zipFilePath), 1000);
                dialog.dismiss();
                break;
            case 2:
                break;
            case 3:
                activity.progressDialog = new ProgressDialog(Objects.requireNonNull(activity));
                activity.progressDialog.setTitle(activity.getString(StringResourceIds.update_downing));
                activity.progressDialog.setMessage(activity.getString(StringResourceIds.update_wait));
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                url = new StringBuffer();
                url.append(activity.app.baseUrl);
                url.append("product/mobile/android/");
                // serverName is also the file name that UpdateRunnable opens from the downloads
                // folder for installing.
                url.append(activity.serverName);

                // Cancelling the progress dialog does nothing, so the download thread keeps
                // running.
                activity.progressDialog.setOnCancelListener(new EmptyCancelListener(2));
                activity.progressDialog.show();
                FileDownloadThread downloadThread = new FileDownloadThread(activity, url.toString(), 1);
                downloadThread.start();
                break;
            case 4:
                // Item 0 maps to 0, item 1 to 1, and any other item to 2.
                if (which == 0) {
                    activity.app.controlParamType = 0;
                } else if (1 == which) {
                    activity.app.controlParamType = 1;
                } else {
                    activity.app.controlParamType = 2;
                }
                SharedPreferences.Editor edit = activity.prefs.edit();
                edit.putInt("control_param_type", activity.app.controlParamType);
                // commit() writes synchronously, so the value is stored before the label is
                // refreshed.
                edit.commit();
                activity.updateCloseType();
                activity.closeTypeDialog.dismiss();
                break;
            case 5:
                // Item 0 means km (0); any other item means miles (1).
                if (which == 0) {
                    activity.app.speedUnit = 0;
                } else {
                    activity.app.speedUnit = 1;
                }

                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putInt("speed_unit", activity.app.speedUnit);
                editor.commit();
                String speedUnitName = activity.getString(StringResourceIds.speed_unit_km);
                if (activity.app.speedUnit != 0) {
                    speedUnitName = activity.getString(StringResourceIds.speed_unit_mile);
                }
                activity.speedValue.setText(speedUnitName);

                // The server gets the same unit code that was saved locally.
                int velocityType = activity.app.speedUnit;

                // 默认推送标识，按推送类型用当前推送ID替换对应的一项
                String register = "2345678901jiguang";
                String pushRegisterId = "1234567890getui";
                String googlePushId = "3456789012google";
                String pushId = activity.app.pushId;
                // An empty pushId keeps all three defaults. A pushType outside 0 to 2 also keeps
                // them but is still sent as pushType.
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
                url = new StringBuffer();
                url.append(activity.app.baseUrl);
                url.append("VehiAction_switchVelocityType.action?velocityType=");
                url.append(velocityType);
                url.append("&isApp=1&register=");
                url.append(register);
                url.append("&type=2&appType=0&pushType=");
                url.append(activity.app.pushChannelNum);
                url.append("&pushRegisterID=");
                url.append(pushRegisterId);
                url.append("&googlePushId=");
                url.append(googlePushId);

                // 发送切换速度单位请求
                HttpUtil.getWithHeaders(url.toString(), null, new CharDataResponseListener(activity));
                activity.speedDialog.dismiss();
                break;
            case 6:
                int currentMapType = activity.app.getState();
                // which indexes deviceList, so the list order must match the dialog items.
                int typeValue = activity.deviceList.get(which).getMapType();
                // Picking the current map type saves nothing and shows no toast, but the dialog
                // still closes.
                if (currentMapType != typeValue) {
                    SharedPreferences.Editor editor1 = activity.prefs.edit();
                    editor1.putInt("map_type", typeValue);
                    editor1.commit();
                    activity.updateMapType(typeValue);
                    ToastUtil.show(StringResourceIds.map_change_tip, activity);
                }
                activity.devCountDialog.dismiss();
                break;
            default:
                int oldVideoMode = activity.app.videoMode;
                // Video modes are 1 and 2, not 0 and 1: item 0 gives 1 and any other item gives 2.
                if (which == 0) {
                    activity.app.videoMode = 1;
                } else {
                    activity.app.videoMode = 2;
                }

                // Preferences, label and toast change only when the mode really changed.
                if (oldVideoMode != activity.app.videoMode) {
                    SharedPreferences.Editor editor2 = activity.prefs.edit();
                    editor2.putInt("video_mode", activity.app.videoMode);
                    editor2.commit();
                    String videoModeName = activity.getString(StringResourceIds.video_mode_fact);
                    if (activity.app.videoMode == 2) {
                        videoModeName = activity.getString(StringResourceIds.video_mode_smooth);
                    }
                    activity.videoModeValue.setText(videoModeName);
                    ToastUtil.show(StringResourceIds.video_mode_change_tip, activity);
                }
                activity.videoViewDialog.dismiss();
                break;
        }
    }
}
