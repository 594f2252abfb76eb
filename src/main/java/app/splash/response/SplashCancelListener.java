/*
 * Cancel handler for SplashActivity dialogs. Mode 0 and every other mode both call loadDeviceList,
 * so cancelling moves on to loading devices. UpdateDialogClickListener attaches it with mode 1 to
 * the download progress dialog.
 */
package app.splash.response;

import android.content.DialogInterface;

import net.renvonia.cmsv7.view.Login.SplashActivity;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;

    public final SplashActivity activity;

    public SplashCancelListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        switch (mode) {

            case 0:
                activity.loadDeviceList();
                return;
            default:
                activity.loadDeviceList();
                return;
        }
    }
}
