/*
 * Handles clicks on the rows of the Mine tab, choosing its action by the type fixed at
 * construction. Both logout types stop push alarms when a push base exists and then run the shared
 * logout; type 1 first blanks the current account's stored password in memory and in preferences.
 * Any other type starts the screen of the clicked row for a result, each with its own request
 * code.
 */
package app.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.code.microlog4android.Level;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import app.http.HttpUtil;
import app.monitor.EmptyNetworkCallback;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.UserLoginLite;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Mine.AlarmPushActivity;
import net.renvonia.cmsv7.view.Mine.DueReminderActivity;
import net.renvonia.cmsv7.view.Mine.MineActivity;
import net.renvonia.cmsv7.view.Mine.MineInfoActivity;
import net.renvonia.cmsv7.view.Mine.ModifyPwdActivity;
import net.renvonia.cmsv7.view.Mine.PriStatementActivity;
import net.renvonia.cmsv7.view.Mine.SettingActivity;
import net.renvonia.cmsv7.view.Mine.UserAgreementActivity;

/**
 * The rows of the Mine tab (MineActivity), as app.monitor.MineClickListener does for MineFragment:
 * type 0 logs out, type 1 logs out and forgets the saved password, type 2 opens the screen of
 * the row that was clicked.
 */
public final class MineClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 or 1 acts as type 2, since the switch falls to its default branch.
     */
    public final int type;
    public final MineActivity activity;

    public MineClickListener(MineActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The one-argument form builds the row-navigation listener.
     */
    public MineClickListener(MineActivity activity) {
        this(activity, 2);
    }

    @Override
    public void onClick(View view) {
        MineActivity act = activity;
        switch (type) {
            case 0:
                if (PushMegBase.getInstance() != null) {
                    PushMegBase.getInstance().stopPushAlarm();
                }
                logout(act);
                break;
            case 1: {
                // The saved password of the current account (slot 0 when it is not in the list)
                // is cleared before logging out.
                String serverip = act.app.serverIp;
                String account = act.app.userAccount;
                ArrayList logins = act.app.userLoginList;
                int index = 0;
                // An entry matches only when both its account and its server address equal the
                // current ones, and the first match wins.
                for (int i = 0; i < logins.size(); i++) {
                    if (((UserLoginLite) logins.get(i)).getAccount().equals(account)
                            && ((UserLoginLite) logins.get(i)).getServerip().equals(serverip)) {
                        index = i;
                        break;
                    }
                }
                GViewerApp.defaultPasswords[index] = "";
                SharedPreferences.Editor editor = act.preferences.edit();
                // The preference key carries the index, so index 2 gives "password_3des_more2".
                // The single "password_3des" key is blanked as well, and commit writes both before
                // the logout goes on.
                editor.putString(String.format(Locale.ENGLISH, "password_3des_more%d", index), GViewerApp.defaultPasswords[index]);
                editor.putString("password_3des", "");
                editor.commit();
                if (PushMegBase.getInstance() != null) {
                    PushMegBase.getInstance().stopPushAlarm();
                }
                logout(act);
                break;
            }
            default: {
                Intent intent = new Intent();
                int requestCode;
                // The clicked view is compared with each row layout in turn. The request code
                // (3001 to 3007) tells the started screens apart when their results come back to
                // MineActivity.
                if (view.equals(act.systemSetLayout)) {
                    intent.setClass(act, SettingActivity.class);
                    requestCode = 3001;
                } else if (view.equals(act.alarmPushLayout)) {
                    intent.setClass(act, AlarmPushActivity.class);
                    requestCode = 3004;
                } else if (view.equals(act.myInfoLayout)) {
                    intent.setClass(act, MineInfoActivity.class);
                    requestCode = 3002;
                } else if (view.equals(act.priStatementLayout)) {
                    intent.setClass(act, PriStatementActivity.class);
                    requestCode = 3003;
                } else if (view.equals(act.userAgreementLayout)) {
                    intent.setClass(act, UserAgreementActivity.class);
                    requestCode = 3007;
                } else if (view.equals(act.modifyPwdLayout)) {
                    intent.setClass(act, ModifyPwdActivity.class);
                    requestCode = 3005;
                } else if (view.equals(act.dueReminderLayout)) {
                    intent.setClass(act, DueReminderActivity.class);
                    requestCode = 3006;
                } else {
                    // A view that is none of these rows starts nothing.
                    return;
                }
                act.startActivityForResult(intent, requestCode);
                break;
            }
        }
    }

    /**
     * Tells the server (with the push ids when push is on), opens the login screen without auto
     * login, and closes the main screen. The reply is not waited for.
     */
    private static void logout(MineActivity act) {
        GViewerApp app = act.app;
        String url;
        if (GViewerApp.pushEnabled) {
            // These default values are sent for each push id parameter that the current channel
            // does not fill.
            String host1 = "1234567890getui";
            String host2 = "2345678901jiguang";
            String host3 = "3456789012google";
            if (!app.pushId.isEmpty()) {
                // The push id replaces one default, chosen by channel: 0 fills register, 1 fills
                // pushRegisterID and 2 fills googlePushId. Any other channel number leaves all
                // three defaults in place.
                switch (app.pushChannelNum) {
                    case 0: host2 = app.pushId; break;
                    case 1: host1 = app.pushId; break;
                    case 2: host3 = app.pushId; break;
                }
            }
            url = app.baseUrl + "LoginAction_logout.action?isApp=1&type=2&register=" + host2
                    + "&pushRegisterID=" + host1 + "&googlePushId=" + host3;
            // Servers of version 12.0 and up also get the channel number and the URL-encoded push
            // id. If encoding throws, the url keeps pushTypeEx without the token.
            if (app.serverVersion >= 12.0 && !TextUtils.isEmpty(app.pushId)) {
                url += "&pushTypeEx=" + app.pushChannelNum;
                try {
                    url += "&devPushToken=" + URLEncoder.encode(app.pushId, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MineActivity.logger.log(Level.INFO, "MineActivity logout url:" + url);
        } else {
            url = app.baseUrl + "LoginAction_logout.action";
        }
        // The reply goes to an EmptyNetworkCallback, so the logout goes on whatever the server
        // answers.
        HttpUtil.getWithHeaders(url, null, new EmptyNetworkCallback());

        Intent loginIntent = new Intent();
        loginIntent.putExtra("auto_login", false);
        loginIntent.setClass(act, LoginActivity.class);
        act.startActivity(loginIntent);
        // The main activity is finished before the caches are cleared. This screen then reports
        // result -1 (Activity.RESULT_OK) to its caller before finishing itself.
        app.mainActivity.finish();
        app.clearCaches();
        act.setResult(-1);
        act.finish();
    }
}
