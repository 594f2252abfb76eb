package app.ui2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import app.res.Layout2;
import app.res.Strings;
import app.res.ViewIds;
import app.util.TimeUtils;

/**
 * Not cancelable. Agreeing stores "pri_remind" as true and may ask for location permissions.
 */
public final class PrivacyRemindDialog extends AlertDialog implements View.OnClickListener {
    public final String message;
    public final SharedPreferences preferences;
    public final Context context;
    public final Activity activity;
    public TextView remindText;
    public LinearLayout agreeButton;
    public LinearLayout disagreeButton;

    public PrivacyRemindDialog(Activity activity, Context context, SharedPreferences preferences, String message) {
        super(context);
        this.context = context;
        this.preferences = preferences;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.pri_dialog_layout);
        remindText = (TextView) findViewById(ViewIds.tv_privacy_remind);
        agreeButton = (LinearLayout) this.findViewById(ViewIds.llayout_agree);
        disagreeButton = (LinearLayout) findViewById(ViewIds.llayout_disagree);

        // Back and outside taps are ignored, so one of the buttons must be pressed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        // Shows the text the caller passed in.
        remindText.setText(message);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(agreeButton)) {
            // 判断后台定位权限有没有打开
            // Ask for the location permissions if background location is not granted
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Asks for fine, coarse and background location together.
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION };
                TimeUtils.showPermissionRequest(context, context.getString(Strings.permission_remind_title), context.getString(Strings.location_permission_instructions), activity, permissions);
            }
            // user consents
            SharedPreferences.Editor editor = preferences.edit();
            // Stored as true whether or not the permission request was shown.
            editor.putBoolean("pri_remind", true);
            editor.commit();

            super.dismiss();
        } else if (v.equals(disagreeButton)) {

            // user disagrees
            super.dismiss();
        }
    }
}
