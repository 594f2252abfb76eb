/*
 * Runnable posted to SplashActivity that either finishes the activity or shows the OTP
 * verification dialog. Modes 0, 1 and 2 all call finish. Any other mode builds the dialog on first
 * use, caches it in confirmDialog, shows it, and wires up its OTP view and buttons.
 */
package app.splash.response;

import android.app.AlertDialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mukeshsolanki.OtpView;

import net.renvonia.cmsv7.view.Login.SplashActivity;

import app.chat.ClickDispatcher;
import app.res.Layout2;
import app.res.Style;
import app.res.ViewIds;

public final class SplashFinishRunnable implements Runnable {

    public final int mode;

    public final SplashActivity activity;

    public SplashFinishRunnable(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {

            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            case 2:
                activity.finish();
                return;

            default:
                // Built once and reused. Later runs show the same dialog again and attach fresh
                // listeners to its views.
                if (activity.confirmDialog == null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                            Style.CustomAlertDialog);
                    builder.setView(activity.getLayoutInflater().inflate(Layout2.dialog_otp_verification, null));
                    activity.confirmDialog = builder.create();
                }
                activity.confirmDialog.setCanceledOnTouchOutside(false);
                activity.confirmDialog.show();

                // Window attributes are set after show, when the window exists. The width is 85%
                // of the screen, so a 1080 px wide screen gives 918.
                WindowManager.LayoutParams param = activity.confirmDialog.getWindow().getAttributes();
                param.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
                param.height = WindowManager.LayoutParams.WRAP_CONTENT;
                activity.confirmDialog.getWindow().setAttributes(param);
                OtpView otpView = (OtpView) activity.confirmDialog.findViewById(ViewIds.otp_view);
                // Box widths are set after layout, because the view's width is unknown before
                // then.
                otpView.getViewTreeObserver().addOnGlobalLayoutListener(new OtpLayoutListener(otpView));
                ((TextView) activity.confirmDialog.findViewById(ViewIds.confirm_button))
                        .setOnClickListener(new com.google.android.material.snackbar.CodeOrChatClickListener(1, activity, otpView));
                // Cancel goes to ClickDispatcher mode 2, and confirm goes to
                // CodeOrChatClickListener mode 1 along with the OTP view.
                Button tvCancel = (Button) activity.confirmDialog.findViewById(ViewIds.tv_cancel_view);
                tvCancel.setOnClickListener(new ClickDispatcher(activity, 2));
        }
    }
}
