package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.code.microlog4android.LoggerFactory;
import com.umeng.commonsdk.UMConfigure;

import app.res.Layout2;
import app.res.ViewIds;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;

/**
 * Consent dialog. The choice is stored as "pri_remind", and the user cannot leave it without
 * choosing.
 */
public final class PrivacyDialog extends AlertDialog implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final GViewerApp app;
    public final Activity activity;
    public TextView privacyTitle;
    public TextView userAgreement;
    public LinearLayout agreeButton;
    public LinearLayout disagreeButton;

    static {
        LoggerFactory.getLogger();
    }

    public PrivacyDialog(Activity activity, Context context, SharedPreferences preferences, GViewerApp app) {
        super(context);
        this.preferences = preferences;
        this.app = app;
        this.activity = activity;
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
        setContentView(Layout2.login_pri_dialog_layout);
        privacyTitle = (TextView) findViewById(ViewIds.tv_login_privacy_title);
        userAgreement = (TextView) findViewById(ViewIds.tv_login_user_agreenment);
        agreeButton = (LinearLayout) this.findViewById(ViewIds.llayout_agree);
        disagreeButton = (LinearLayout) findViewById(ViewIds.llayout_disagree);

        // Hides the user agreement link; the privacy title stays.
        if (GViewerApp.hideUserAgreement) {
            userAgreement.setVisibility(View.GONE);
        }

        // Back and outside taps are ignored, so agree or disagree must be pressed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        privacyTitle.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public void setView(View view) {
        super.setView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(privacyTitle)) {
            Intent intent = new Intent();
            intent.setClass(activity, PriStatementActivity.class);
            // Request codes 5 and 6 come back to the activity's onActivityResult.
            activity.startActivityForResult(intent, 5);
        } else if (v.equals(userAgreement)) {
            Intent intent = new Intent();
            intent.setClass(activity, UserAgreementActivity.class);
            activity.startActivityForResult(intent, 6);
        } else if (v.equals(agreeButton)) {

            // 初始化sdk
            UMConfigure.preInit(app.getApplicationContext(), GViewerApp.umengAppKey, "Umeng");
            UMConfigure.setLogEnabled(false);

            // user consents
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pri_remind", true);
            // commit writes synchronously, so the choice is stored before the dialog closes.
            editor.commit();
            super.dismiss();
        } else if (v.equals(disagreeButton)) {

            // user disagrees

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pri_remind", false);
            // The synchronous commit matters here because the process ends right after.
            editor.commit();
            activity.finish();
            // Finishing the activity alone would leave the process running.
            System.exit(0);
        }
    }
}
