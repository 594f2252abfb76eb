/*
 * Shows an alert with the given title and message on the SplashActivity and keeps it in
 * activity.alertDialog. The dialog can never be dismissed by back or an outside touch. The
 * cancelable flag only decides whether OK runs DialogOkListener mode 1 or simply dismisses.
 */
package app.splash.response;

import android.app.AlertDialog;

import app.common.DialogOkListener;

import net.renvonia.cmsv7.view.Login.SplashActivity;

public final class LoginAlertRunnable implements Runnable {

    public final boolean cancelable;
    public final SplashActivity activity;
    public final String title;
    public final String message;

    public LoginAlertRunnable(SplashActivity activity, String title, String message, boolean cancelable) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(
                message).setCancelable(false);
        if (cancelable) {
            builder.setPositiveButton(android.R.string.ok, new DialogOkListener(activity, 1));
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        activity.alertDialog = alertDialog;
    }
}
