/*
 * UI-thread step for the splash update download, chosen by mode. Mode 0 opens the downloaded
 * package in the installer, 1 reports failure, 2 and 3 move the progress dialog, and any other
 * mode calls SplashActivity.postDevStatus. FileDownloadThread mode 0 posts codes 0 to 3 through
 * the activity's handler.
 */
package app.splash.response;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import app.res.StringResourceIds;
import app.util.TimeUtils;

import net.renvonia.cmsv7.view.Login.SplashActivity;

public final class SplashUpdateRunnable implements Runnable {

    public final int mode;

    public final SplashActivity activity;

    public SplashUpdateRunnable(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:
                activity.progressDialog.cancel();
                Intent intent = new Intent("android.intent.action.VIEW");
                // Above SDK 28 the file is looked up in the app's external Downloads directory,
                // and on older versions in the external storage root, in both cases by the name
                // verFile.
                File downloadDir = Build.VERSION.SDK_INT > 28
                        ? activity.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        : Environment.getExternalStorageDirectory();
                File apkFile = new File(downloadDir, activity.verFile);
                intent.setFlags(268435456);
                intent.addFlags(1);
                // The file is shared as a content URI from the FileProvider whose authority is the
                // package name plus .fileprovider, and the MIME type marks it as an Android
                // package.
                intent.setDataAndType(FileProvider.getUriForFile(activity.appContext,
                                activity.appContext.getPackageName() + ".fileprovider", apkFile),
                        "application/vnd.android.package-archive");
                activity.startActivity(intent);
                activity.setResult(0, new Intent());
                activity.finish();
                return;
            case 1:
                activity.setResult(0, null);
                activity.alertDialog = TimeUtils.showAlertDialog(activity,
                        StringResourceIds.splash_down_failed, StringResourceIds.splash_down_failed_tip);
                return;
            case 2:
                // startTime holds the total bytes and endTime the bytes written so far, both set
                // by the download thread. The progress bar takes int values.
                activity.progressDialog.setMax((int) activity.startTime);
                activity.progressDialog.setProgress((int) activity.endTime);
                return;
            case 3:
                activity.progressDialog.setProgress((int) activity.endTime);
                return;

            default:
                SplashActivity.postDevStatus(activity);
        }
    }
}
