package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.code.microlog4android.LoggerFactory;

import app.http.HttpUtil;
import net.renvonia.common.util.MD5EncryptUtils;
import app.res.Layout2;
import app.res.Strings;
import app.res.ViewIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;

/**
 * Asks for the user's password before sending a device control command (平台控制)
 */
public final class PasswordDialog extends AlertDialog implements View.OnClickListener {
    public final String deviceId;
    /**
     * Set by the caller before confirming; it becomes CtrlType in the request.
     */
    public int loginType;
    public final GViewerApp app;
    public final Activity activity;
    public final Context context;
    public EditText passwordInput;
    public Button cancelButton;
    public Button confirmButton;
    /**
     * Only 2 changes the control type; any other value sends loginType unchanged.
     */
    public int pwdType = 0;

    static {
        LoggerFactory.getLogger();
    }

    public PasswordDialog(FragmentActivity activity, FragmentActivity context, String deviceId, GViewerApp app) {
        super(context);
        this.context = context;
        this.deviceId = deviceId;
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
        // super.show() creates the views on first show, so every showing starts with empty input
        // and a gray button.
        if (passwordInput != null) {
            passwordInput.setText("");
            confirmButton.setBackgroundColor(0xFF888888);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.pwd_dialog_layout);
        passwordInput = (EditText) findViewById(ViewIds.et_pwd_dialog);
        cancelButton = (Button) findViewById(ViewIds.btn_text_delivery_cancel);
        confirmButton = (Button) findViewById(ViewIds.btn_text_delivery_sure);

        Window window = getWindow();
        // clear FLAG_ALT_FOCUSABLE_IM so the soft keyboard can be used for the EditText
        window.clearFlags(131072);


        // Unlike the privacy dialogs, this one can be cancelled by back or an outside tap.
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new InputWatcher(this, 0));
    }

    @Override
    public void onClick(View v) {
        if (v.equals(cancelButton)) {
            super.dismiss();
        } else if (v.equals(confirmButton)) {
            // the entered password must match the stored user password
            String text = passwordInput.getText().toString();
            // Empty input is ignored silently, and the dialog stays open.
            if (text.isEmpty()) {
                return;
            }
            // Checked against the stored password before any request. A mismatch shows a toast and
            // keeps the dialog open.
            if (!app.userPassword.equals(text)) {
                ToastUtil.show(context, context.getString(Strings.splash_login_pwd_error));
                return;
            }
            // encode the password
            String endoce = MD5EncryptUtils.encrypt(text);
            // For example, pwdType 2 with loginType 1 sends CtrlType=3; other values pass through
            // unchanged.
            int ctrlType = loginType;
            // password type 2 maps control types 1 and 2 to 3 and 4
            if (pwdType == 2) {
                if (ctrlType == 1) {
                    ctrlType = 3;
                } else if (ctrlType == 2) {
                    ctrlType = 4;
                }
            }
            // send the request to 服务器
            String url = app.serverUrl + "StandardTTSAction_onToolbarClickEx.action?DevIDNO="
                    + deviceId+ "&CtrlType=" + ctrlType +"&jsession=" + app.jsessionId
                    + "&Pwd=" + endoce;
            // The dialog closes right away without waiting for the reply; PasswordCheckCallback
            // handles the outcome.
            HttpUtil.getWithHeaders(url, null, new PasswordCheckCallback(this));
            super.dismiss();
        }
    }
}
