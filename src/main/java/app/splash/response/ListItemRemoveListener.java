/*
 * Confirm handler that removes the item at position, in one of two ways chosen by mode. Mode 0
 * deletes a saved login from the LoginActivity. It blanks that slot in the GViewerApp account,
 * password, server and privacy arrays and persists the blanks. It then fills the login fields from
 * the first remaining entry, or clears them if none remain. Any other mode treats payload as a
 * PlaybackPickerCallback: it stops and removes that download task from its PlaybackListActivity
 * and posts a list refresh on the UI thread.
 */
package app.splash.response;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.listener.PlaybackPickerCallback;
import app.listener.PlaybackSearchRunnable;

import java.util.ArrayList;
import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.UserLoginLite;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;

public final class ListItemRemoveListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * A LoginActivity in mode 0 and a PlaybackPickerCallback otherwise. A wrong type throws in
     * mode 0, while in other modes the exception is caught and printed.
     */
    public final Object payload;

    public final int position;

    public ListItemRemoveListener(int position, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:
                LoginActivity loginActivity = (LoginActivity) payload;
                // Removes by index, so position must be valid in savedLogins. The global arrays
                // are indexed by the same position, on the assumption that both line up.
                loginActivity.savedLogins.remove(position);
                String[] accounts = GViewerApp.defaultAccounts;
                accounts[position] = "";
                String[] passwords = GViewerApp.defaultPasswords;
                passwords[position] = "";
                String[] servers = GViewerApp.defaultServers;
                servers[position] = "";
                boolean[] privacyFlags = GViewerApp.defaultPrivacyFlags;
                privacyFlags[position] = false;
                SharedPreferences.Editor editor = loginActivity.prefs.edit();
                Locale locale = Locale.ENGLISH;
                // Keys carry the position as a suffix, so position 2 writes account_3des_more2.
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                editor.putString(String.format(locale, "account_3des_more%d", Integer.valueOf(position)), accounts[position]);
                editor.putString(String.format(locale, "password_3des_more%d", Integer.valueOf(position)), passwords[position]);
                editor.putString(String.format(locale, "server_3des_more%d", Integer.valueOf(position)), servers[position]);
                editor.putBoolean(String.format(locale, "pri_3des_more%d", Integer.valueOf(position)), privacyFlags[position]);
                editor.commit();
                if (loginActivity.savedLogins.size() == 0) {
                    loginActivity.account = "";
                    loginActivity.password = "";
                    loginActivity.serverAddr = "";
                    loginActivity.accountEdit.setText("");
                    loginActivity.pwdEdit.setText(loginActivity.password);
                    loginActivity.serverEdit.setText(loginActivity.serverAddr);
                } else {
                    // The first remaining login becomes the one shown in the form.
                    loginActivity.accountEdit.setText(((UserLoginLite) loginActivity.savedLogins.get(0)).getAccount());
                    loginActivity.pwdEdit.setText(((UserLoginLite) loginActivity.savedLogins.get(0)).getPassword());
                    loginActivity.serverEdit.setText(((UserLoginLite) loginActivity.savedLogins.get(0)).getServerip());
                }
                // pendingTask is notified so the list view drops the removed row.
                loginActivity.pendingTask.notifyDataSetChanged();
                return;
            default:
                int index = position;
                try {
                    PlaybackPickerCallback playbackPickerCallback = (PlaybackPickerCallback) payload;
                    PlaybackListActivity supervisor = playbackPickerCallback.activity;
                    // Positions out of range are ignored with no message. Inside the range, the
                    // task is stopped before it leaves the list.
                    if (index >= 0) {
                        ArrayList downloadTasks = supervisor.downloadTasks;
                        if (index < downloadTasks.size()) {
                            ((DownLoadLite) downloadTasks.get(index)).stopPBDownLoad();
                            downloadTasks.remove(index);
                            // The refresh runs through runOnUiThread with PlaybackSearchRunnable
                            // mode 1.
                            supervisor.runOnUiThread(new PlaybackSearchRunnable(supervisor, 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
