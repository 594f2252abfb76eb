/*
 * When the privacy dialog closes, rereads pri_remind into privacyAccepted. If it is true, loads
 * the stored photo into logoImage. The view keeps its height: a landscape bitmap widens the view
 * in proportion, while a portrait or square one keeps the current width.
 */
package app.splash.response;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import app.util.TimeUtils;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Login.LoginActivity;

public final class PrivacyDismissListener implements DialogInterface.OnDismissListener {

    public final LoginActivity activity;

    public PrivacyDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LoginActivity loginActivity = activity;
        // GViewerApp.defaultPrivacyRemind applies when the key was never written.
        loginActivity.privacyAccepted = loginActivity.prefs.getBoolean("pri_remind", GViewerApp.defaultPrivacyRemind);
        if (activity.privacyAccepted) {
            Bitmap bitmap = TimeUtils.decodeBitmap(activity.app.getPhotoPath());
            if (bitmap != null) {
                ViewGroup.LayoutParams layoutParams = activity.logoImage.getLayoutParams();
                int h2 = layoutParams.height;
                if (bitmap.getHeight() < bitmap.getWidth()) {
                    // Example: a 300x100 bitmap with a view height of 60 gives a width of 3.0 * 60
                    // = 180.
                    int w2 = (int) ((float) bitmap.getWidth() / bitmap.getHeight() * h2);
                    layoutParams.width = w2;
                }
                activity.logoImage.setLayoutParams(layoutParams);
                activity.logoImage.setImageBitmap(bitmap);
            }
        }
    }
}
