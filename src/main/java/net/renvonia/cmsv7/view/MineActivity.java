/*
 * Builds the user settings page. Logout and exit each get their own MineClickListener, with
 * selectors 0 and 1. One shared listener, built without a selector, serves every other row. Row
 * visibility follows the edition flags, privilege "310" and the account type. The page also shows
 * the current account and the app logo.
 */
package net.renvonia.cmsv7.view;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import listener.MineClickListener;

import net.renvonia.cmsv7.app.GViewerApp;

import res.IdRes;
import res.LayoutRes;

/**用户设置页*/
public class MineActivity extends AppCompatActivity {

    public static final Logger logger = LoggerFactory.getLogger();

    public GViewerApp app;

    public SharedPreferences prefs;

    public LinearLayout myInfoLayout;//我的信息
    public LinearLayout systemSetLayout;//系统设置

    /***注销登录*/
    public LinearLayout logoutLayout;
    /***退出应用*/
    public LinearLayout logoutExLayout;

    public LinearLayout alarmPushLayout;

    public LinearLayout privacyLayout;// 隐私政策
    public LinearLayout agreementLayout;// 用户协议

    public LinearLayout modifyPwdLayout;//修改密码
    public LinearLayout dueReminderLayout;//到期提醒

    public ImageView logoImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.mine);

        this.app = (GViewerApp) this.getApplication();
        Logger appLogger = GViewerApp.logger;
        this.prefs = this.getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        //退出登录
        logoutLayout = (LinearLayout) findViewById(IdRes.layout_logout);
        // Selector 0 is bound to the logout row and selector 1 to the exit row.
        logoutLayout.setOnClickListener(new MineClickListener(this, 0));
        logoutExLayout = (LinearLayout) findViewById(IdRes.layout_logoutEx);
        logoutExLayout.setOnClickListener(new MineClickListener(this, 1));

        TextView account = (TextView)findViewById(IdRes.tv_setting_account);
        // Shows app.userAccount, which attemptLogin in LoginActivity sets before the splash screen
        // starts.
        account.setText(this.app.userAccount);

        //这里做Handel 就行，就不必对每个按钮做监听
        MineClickListener messageClickHandle2 = new MineClickListener(this);
        systemSetLayout = (LinearLayout) findViewById(IdRes.setting_layout_system_set);
        systemSetLayout.setOnClickListener(messageClickHandle2);

        myInfoLayout = (LinearLayout) findViewById(IdRes.setting_layout_myinfo);
        myInfoLayout.setOnClickListener(messageClickHandle2);

        privacyLayout = (LinearLayout) findViewById(IdRes.setting_layout_pri_statement);
        privacyLayout.setOnClickListener(messageClickHandle2);
        agreementLayout = (LinearLayout) findViewById(IdRes.setting_layout_user_agreement);
        agreementLayout.setOnClickListener(messageClickHandle2);
        // Custom and private editions hide both the privacy and agreement rows. Other editions
        // hide only the agreement row, and only when hideUserAgreement is set.
        if(GViewerApp.customEdition || GViewerApp.privateEdition) {
            privacyLayout.setVisibility(View.GONE);
            agreementLayout.setVisibility(View.GONE);
        }else {
            if (GViewerApp.hideUserAgreement) {
                agreementLayout.setVisibility(View.GONE);
            }
        }

        alarmPushLayout = (LinearLayout) findViewById(IdRes.setting_layout_alarmpush);
        alarmPushLayout.setOnClickListener(messageClickHandle2);

        logoImage = (ImageView) findViewById(IdRes.lyMine_imgLogo);

        modifyPwdLayout = (LinearLayout) findViewById(IdRes.setting_layout_modify_pwd);
        modifyPwdLayout.setOnClickListener(messageClickHandle2);

        dueReminderLayout = (LinearLayout) findViewById(IdRes.setting_layout_due_reminder);
        dueReminderLayout.setOnClickListener(messageClickHandle2);
        // The due-reminder row appears only when the account holds privilege "310" and the build
        // is not a custom edition; otherwise it is hidden.
        if (app.hasPrivilege("310") && !GViewerApp.customEdition)
            dueReminderLayout.setVisibility(View.VISIBLE);
        else
            dueReminderLayout.setVisibility(View.GONE);

        // Account type 1 hides the password row; ModifyPwdActivity also locks its inputs for this
        // type.
        if (app.accountType == 1)
            modifyPwdLayout.setVisibility(View.GONE);

        {
            // When the logo cannot be decoded (null), the layout's own image stays.
            Bitmap bitmap = util.DateUtils.decodeBitmap(app.getLogoPath());
            if(bitmap != null)
            {
                this.logoImage.setImageBitmap(bitmap);
            }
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
