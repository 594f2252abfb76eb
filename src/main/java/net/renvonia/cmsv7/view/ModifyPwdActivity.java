/*
 * Change-password screen that binds the old, new and confirm inputs and the back icon. Back gets a
 * TouchListener with selector 15 and a ModifyPwdClickListener with selector 0. For account type 1
 * the inputs are made non-focusable and a toast explains it, and the save row gets no listener.
 * Other account types wire save to ModifyPwdClickListener with selector 1.
 */
package net.renvonia.cmsv7.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import listener.ModifyPwdClickListener;

import touch.TouchListener;

import net.renvonia.cmsv7.app.GViewerApp;

import toast.ToastUtil;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**修改密码*/
public class ModifyPwdActivity extends AppCompatActivity {
    public static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;

    public SharedPreferences prefs;

    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public ImageView backIcon;
    /**
     * Set to this in onCreate.
     */
    public ModifyPwdActivity selfRef;
    public RelativeLayout saveLayout;
    public String storedAccount;
    public String storedPassword;
    public String storedConfirm;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.modify_pwd);

        this.app = (GViewerApp) this.getApplication();
        this.selfRef = this;
        Logger appLogger = GViewerApp.logger;
        this.prefs = this.getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        this.backIcon = (ImageView) findViewById(IdRes.modify_pwd_iv_back);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnTouchListener(new TouchListener(this, 15));

        this.oldPasswordInput = (EditText) findViewById(IdRes.modify_edittext_pwd_old);
        this.newPasswordInput = (EditText) findViewById(IdRes.modify_edittext_pwd_new);
        this.confirmPasswordInput = (EditText) findViewById(IdRes.modify_edittext_pwd_confirm);
        this.saveLayout = findViewById(IdRes.lyModifyPwd_lySave);

        this.backIcon.setOnClickListener(new ModifyPwdClickListener(this, 0));

        // Account type 1 is the same type for which MineActivity hides the password row. Without
        // focus the fields cannot be edited, and with no save listener nothing can be submitted.
        if(this.app.accountType == 1) {
            this.oldPasswordInput.setFocusable(false);
            this.newPasswordInput.setFocusable(false);
            this.confirmPasswordInput.setFocusable(false);
            ToastUtil.show(this, this.getString(StringRes.modify_pwd_enter_pwd_forbid));
        } else {
            // Selector 1 is attached only in this branch, so the save click does nothing for
            // account type 1.
            saveLayout.setOnClickListener(new ModifyPwdClickListener(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
