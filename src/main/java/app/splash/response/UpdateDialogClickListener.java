/*
 * Handles the update prompt buttons on SplashActivity. Mode 0 records that the update is ignored,
 * both in memory and in preferences under update_ignore, then loads the device list. Any other
 * mode opens a progress dialog and starts FileDownloadThread mode 0 for the package at baseUrl +
 * product/mobile/android/ + verFile.
 */
package app.splash.response;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import net.renvonia.cmsv7.view.Login.SplashActivity;

import app.res.StringResourceIds;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final SplashActivity activity;

    public UpdateDialogClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (mode) {

            case 0:
                SplashActivity splashActivity = activity;
                SharedPreferences.Editor ed = splashActivity.prefs.edit();
                splashActivity.app.updateIgnored = true;
                ed.putBoolean("update_ignore", true);
                ed.commit();
                activity.loadDeviceList();
                return;
            default:

                // progressDialog must be set before the thread starts, because the runnables it
                // posts call methods on this dialog.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setTitle(activity.getString(StringResourceIds.update_downing));
                activity.progressDialog.setMessage(activity.getString(StringResourceIds.update_wait));
                activity.progressDialog.setProgressStyle(1);

                String url =
                        activity.app.baseUrl + "product/mobile/android/" + activity.verFile;

                // Cancelling the progress dialog goes through SplashCancelListener to
                // loadDeviceList.
                activity.progressDialog.setOnCancelListener(new SplashCancelListener(activity, 1));

                activity.progressDialog.show();
                new FileDownloadThread(activity, url, 0).start();
        }
    }
}
