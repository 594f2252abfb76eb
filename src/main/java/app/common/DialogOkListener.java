package app.common;

import android.content.DialogInterface;

import net.renvonia.cmsv7.view.Login.SplashActivity;

/**
 * OK on the splash screen's prompt: the splash closes and the login screen shows again.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final SplashActivity activity;

    public DialogOkListener(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
