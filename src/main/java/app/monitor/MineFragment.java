package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.res.AppResources;
import app.util.TimeUtils;
import net.renvonia.cmsv7.app.GViewerApp;

/**
 * 「我的」页面
 *
 * <ul>
 *   <li>退出登录、退出并删除已保存密码</li>
 *   <li>系统设置、报警推送、个人信息、隐私声明、用户协议入口</li>
 *   <li>修改密码、到期提醒显隐切换</li>
 * </ul>
 */
public class MineFragment extends Fragment {

    public static final Logger logger = LoggerFactory.getLogger();
    public SharedPreferences preferences;
    public AppCompatActivity appCompatActivity;
    public GViewerApp app;
    public View rootView;
    public LinearLayout logoutLayout;
    public LinearLayout logoutExLayout;
    public LinearLayout systemSetLayout;
    public LinearLayout alarmPushLayout;
    public LinearLayout priStatementLayout;
    public LinearLayout myInfoLayout;
    public LinearLayout userAgreementLayout;
    public LinearLayout modifyPwdLayout;
    public LinearLayout dueReminderLayout;
    public ImageView logoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCompatActivity = (AppCompatActivity) getActivity();
        getActivity();
        app = (GViewerApp) appCompatActivity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, so listeners and visibility rules are applied only
        // on first creation.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.Layout2.mine, null);

            // This is the preferences file that MineClickListener edits when it clears a saved
            // password.
            preferences = appCompatActivity.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE);
            // 退出登录
            logoutLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.layout_logout);
            logoutExLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.layout_logoutEx);
            // 系统设置、报警推送
            systemSetLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.setting_layout_system_set);
            alarmPushLayout = (LinearLayout)  rootView.findViewById(AppResources.ViewIds.setting_layout_alarmpush);
            // 个人照片
            logoImage = (ImageView) rootView.findViewById(AppResources.ViewIds.lyMine_imgLogo);
            // 个人信息
            myInfoLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.setting_layout_myinfo);
            // 隐私声明
            priStatementLayout =  rootView.findViewById(AppResources.ViewIds.setting_layout_pri_statement);
            // 用户协议
            userAgreementLayout =  rootView.findViewById(AppResources.ViewIds.setting_layout_user_agreement);
            // Either flag hides both legal-document rows. hideUserAgreement alone hides only the
            // agreement row.
            if (GViewerApp.isDemoMode || GViewerApp.isGuestMode) {
                priStatementLayout.setVisibility(View.GONE);
                userAgreementLayout.setVisibility(View.GONE);
            } else if (GViewerApp.hideUserAgreement) {
                userAgreementLayout.setVisibility(View.GONE);
            }
            // 修改密码
            modifyPwdLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.setting_layout_modify_pwd);
            // 到期提醒
            dueReminderLayout = (LinearLayout) rootView.findViewById(AppResources.ViewIds.setting_layout_due_reminder);

            // Type 0 does a plain logout. Type 1 also clears the stored password for this account.
            logoutLayout.setOnClickListener(new MineClickListener(this, 0));

            logoutExLayout.setOnClickListener(new MineClickListener(this, 1));
            // 设置用户账号名称
            TextView textView = (TextView) rootView.findViewById(AppResources.ViewIds.tv_setting_account);
            textView.setText(app.userAccount);
            // 点击监听事件
            MineClickListener clickListener = new MineClickListener(this);
            systemSetLayout.setOnClickListener(clickListener);
            myInfoLayout.setOnClickListener(clickListener);
            priStatementLayout.setOnClickListener(clickListener);
            userAgreementLayout.setOnClickListener(clickListener);
            alarmPushLayout.setOnClickListener(clickListener);
            modifyPwdLayout.setOnClickListener(clickListener);
            dueReminderLayout.setOnClickListener(clickListener);
            // The due-reminder row is shown only when type "310" is allowed and extras are not
            // hidden. Otherwise it is always hidden.
            if (app.isAllowedType("310") && !GViewerApp.isDemoMode) {
                dueReminderLayout.setVisibility(View.VISIBLE);
            } else {
                dueReminderLayout.setVisibility(View.GONE);
            }

            // For accountType 1 the change-password row is hidden. For other types its layout
            // default applies.
            if (app.accountType == 1) {
                modifyPwdLayout.setVisibility(View.GONE);
            }

            // The avatar is replaced only when a bitmap loads. Otherwise the layout's default
            // image stays.
            Bitmap b = TimeUtils.decodeBitmap(app.getPhotoPath());
            if (b != null) {
                logoImage.setImageBitmap(b);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
