package app.monitor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.code.microlog4android.Level;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import app.http.HttpUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserLoginLite;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;
import net.renvonia.cmsv7.view.Mine.DueReminderActivity;
import net.renvonia.cmsv7.view.Mine.MineInfoActivity;
import net.renvonia.cmsv7.view.Mine.ModifyPwdActivity;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Mine.SettingActivity;
import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;

/**
 * Mine 页面的所有点击监听器：
 * <ul>
 *   <li>{@code type = 0}：普通退出登录</li>
 *   <li>{@code type = 1}：退出并删除已保存密码</li>
 *   <li>{@code type = 2}：设置列表项点击</li>
 * </ul>
 */
public final class MineClickListener implements View.OnClickListener {

    /**
     * 0 means plain logout, 1 means logout and clear the saved password, and any other value means
     * a settings row.
     */
    public int type;
    public final MineFragment fragment;

    /** 用于 type=0 和 type=1 */
    public MineClickListener(MineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /** 用于 type=2（设置列表项点击） */
    public MineClickListener(MineFragment fragment) {
        this(fragment, 2);
    }

    @Override
    public void onClick(View view) {
        switch (type) {

            // ————————————————————————————————————————————————————————————————
            // type=0：普通退出
            // ————————————————————————————————————————————————————————————————
            case 0: {
                MineFragment frag = fragment;
                String url;
                // With push enabled, the logout URL carries all three push ids. Each one falls
                // back to its fixed default unless pushId is non-empty and pushType selects it: 0,
                // 1 or 2.
                if (GViewerApp.pushEnabled) {
                    String host1 = "1234567890getui";
                    String host2 = "2345678901jiguang";
                    String host3 = "3456789012google";
                    if (!frag.app.pushId.isEmpty()) {
                        switch (frag.app.pushChannelNum) {
                            case 0: host2 = frag.app.pushId; break;
                            case 1: host1 = frag.app.pushId; break;
                            case 2: host3 = frag.app.pushId; break;
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(frag.app.baseUrl).append("LoginAction_logout.action?isApp=1&type=2&register=")
                            .append(host2).append("&pushRegisterID=");
                    url = sb.toString() + host1 + "&googlePushId=" + host3;
                    // Servers at version 12.0 or later also get the push type and the URL-encoded
                    // token. If encoding fails, the URL is sent without the token.
                    if (frag.app.serverVersion >= 12.0) {
                        if (!TextUtils.isEmpty(frag.app.pushId)) {
                            url += "&pushTypeEx=" + frag.app.pushChannelNum;
                            try {
                                url += "&devPushToken=" + URLEncoder.encode(frag.app.pushId, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    MineFragment.logger.log(Level.INFO, "MainActivity SessionStatusResponseListener url:" + url);
                } else {
                    url = frag.app.baseUrl + "LoginAction_logout.action";
                }
                // The push alarm is stopped only if the singleton exists.
                if (PushMegBase.getInstance() != null) {
                    PushMegBase.getInstance().stopPushAlarm();
                }
                // The response is ignored, so logout continues whether or not the request
                // succeeds.
                HttpUtil.getWithHeaders(url, null, new EmptyNetworkCallback());

                Intent loginIntent = new Intent();
                loginIntent.putExtra("auto_login", false);
                loginIntent.setClass(frag.getActivity(), LoginActivity.class);
                frag.getActivity().startActivity(loginIntent);
                // Finish the main activity before clearing the session. Finishing the host
                // activity with RESULT_OK (-1) comes last.
                frag.app.mainActivity.finish();
                frag.app.clearCaches();
                frag.appCompatActivity.setResult(-1);
                frag.appCompatActivity.finish();
                break;
            }

            // ————————————————————————————————————————————————————————————————
            // type=1：退出+删除已保存密码
            // ————————————————————————————————————————————————————————————————
            case 1: {
                MineFragment frag = fragment;

                // — 查找当前账号在列表中的序号 ——————————————————————————
                String serverip = frag.app.serverIp;
                String account  = frag.app.userAccount;
                ArrayList logins = frag.app.userLoginList;
                int index = 0;
                // Finds the first entry that matches both account and server IP. If none matches,
                // index stays 0 and slot 0 is cleared.
                for (int i = 0; i < logins.size(); i++) {
                    if (((UserLoginLite) logins.get(i)).getAccount().equals(account) &&
                            ((UserLoginLite) logins.get(i)).getServerip().equals(serverip)) {
                        index = i;
                        break;
                    }
                }
                // The in-memory slot and its preference key "password_3des_more<index>" are
                // cleared together so that they stay consistent.
                GViewerApp.defaultPasswords[index] = "";
                SharedPreferences.Editor editor = frag.preferences.edit();
                // Locale.ENGLISH keeps the index in ASCII digits whatever the device locale is.
                editor.putString(String.format(Locale.ENGLISH, "password_3des_more%d", index), GViewerApp.defaultPasswords[index]);
                editor.putString("password_3des", "");
                // commit writes synchronously, so the cleared password is stored before the
                // activities finish.
                editor.commit();

                String url;
                if (GViewerApp.pushEnabled) {
                    String host1 = "1234567890getui";
                    String host2 = "2345678901jiguang";
                    String host3 = "3456789012google";
                    if (!frag.app.pushId.isEmpty()) {
                        switch (frag.app.pushChannelNum) {
                            case 0: host2 = frag.app.pushId; break;
                            case 1: host1 = frag.app.pushId; break;
                            case 2: host3 = frag.app.pushId; break;
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(frag.app.baseUrl).append("LoginAction_logout.action?isApp=1&type=2&register=")
                            .append(host2).append("&pushRegisterID=");
                    url = sb.toString() + host1 + "&googlePushId=" + host3;
                    if (frag.app.serverVersion >= 12.0) {
                        if (!TextUtils.isEmpty(frag.app.pushId)) {
                            url += "&pushTypeEx=" + frag.app.pushChannelNum;
                            try {
                                url += "&devPushToken=" + URLEncoder.encode(frag.app.pushId, "UTF-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    MineFragment.logger.log(Level.INFO, "MainActivity SessionStatusResponseListener url:" + url);
                } else {
                    url = frag.app.baseUrl + "LoginAction_logout.action";
                }
                // As in type 0, the push alarm is stopped only if the singleton exists.
                if (PushMegBase.getInstance() != null) {
                    PushMegBase.getInstance().stopPushAlarm();
                }
                HttpUtil.getWithHeaders(url, null, new EmptyNetworkCallback());

                Intent loginIntent2 = new Intent();
                loginIntent2.putExtra("auto_login", false);
                loginIntent2.setClass(frag.getActivity(), LoginActivity.class);
                frag.getActivity().startActivity(loginIntent2);
                frag.app.mainActivity.finish();
                frag.app.clearCaches();
                frag.appCompatActivity.setResult(-1);
                frag.appCompatActivity.finish();
                break;
            }

            // ————————————————————————————————————————————————————————————————
            // type=2：设置列表项
            // ————————————————————————————————————————————————————————————————
            default: {
                MineFragment frag = fragment;
                // Rows are matched by identity with the fragment's fields. A view that matches
                // none of them does nothing.
                if (view.equals(frag.systemSetLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), SettingActivity.class);
                    // Each screen uses its own request code, from 3001 to 3007, so results can be
                    // told apart.
                    frag.startActivityForResult(intent, 3001);
                } else if (view.equals(frag.alarmPushLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), AlarmPushActivity.class);
                    frag.startActivityForResult(intent, 3004);
                } else if (view.equals(frag.myInfoLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), MineInfoActivity.class);
                    frag.startActivityForResult(intent, 3002);
                } else if (view.equals(frag.priStatementLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), PriStatementActivity.class);
                    frag.startActivityForResult(intent, 3003);
                } else if (view.equals(frag.userAgreementLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), UserAgreementActivity.class);
                    frag.startActivityForResult(intent, 3007);
                } else if (view.equals(frag.modifyPwdLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), ModifyPwdActivity.class);
                    frag.startActivityForResult(intent, 3005);
                } else if (view.equals(frag.dueReminderLayout)) {
                    Intent intent = new Intent();
                    intent.setClass(frag.getActivity(), DueReminderActivity.class);
                    frag.startActivityForResult(intent, 3006);
                }
                break;
            }
        }
    }
}
