/*
 * Tests the Mine tab's screens after a real login through AppRun: account info, settings, password
 * change, alarm-push choices saved per account, both forms of logout, the privacy and agreement
 * pages, and the due-reminder switch. mine logs in on a given login screen and returns the Mine
 * tab. open clicks a row and returns the screen it started, so most tests chain the two. Screens
 * are read through the fields the activities expose.
 */
package net.renvonia.cmsv7.view.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;
import app.res.StringResourceIds;
import app.res.ViewIds;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.bean.AlarmPushInfoBean;
import net.renvonia.cmsv7.push.PushMegBase;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Monitor.DueReDevListActivity;
import net.renvonia.cmsv7.view.Monitor.MonitorActivityBaseWeb;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Logs in on the login screen and returns the Mine tab. */
    private MineActivity mine(LoginActivity login, String password) {
        // Logs in as admin; the three-argument form takes another account.
        return mine(login, "admin", password);
    }

    private MineActivity mine(LoginActivity login, String account, String password) {
        run.typeLogin(login, run.address(), account, password);
        Activity splash = AppRun.follow(login);
        // The wait's result is ignored; the test goes on after at most 30 s either way.
        AppRun.waitFor(splash::isFinishing, 30000);
        TabActivity main = (TabActivity) AppRun.follow(splash);
        // setting is the Mine tab's tag.
        main.getTabHost().setCurrentTabByTag("setting");
        return (MineActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    private static <T extends Activity> T open(MineActivity mine, View row, Class<T> type) {
        row.performClick();
        // The cast throws ClassCastException if the row opened another screen.
        return type.cast(AppRun.follow(mine));
    }

    @Test
    public void accountInfoShowsTheAccountOfTheServer() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        MineInfoActivity info = open(mine, mine.myInfoLayout, MineInfoActivity.class);
        assertEquals("admin", info.accountValue.getText().toString());
        assertEquals("Demo Transport", info.companyNameValue.getText().toString());
        // Only the date prefix is compared, since the text may carry more after it.
        assertTrue(info.createTimeValue.getText().toString().startsWith("2024-01-01"));
        // The expiry must start with next year, computed from today so the check does not go
        // stale.
        assertTrue(info.expiredTimeValue.getText().toString().startsWith(String.valueOf(java.time.LocalDate.now().getYear() + 1)));
    }

    @Test
    public void mapTypeChosenInSettingsIsTakenAtTheNextLogin() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        SettingActivity setting = open(mine, mine.systemSetLayout, SettingActivity.class);
        // getState gives the map type in force now.
        int before = mine.app.getState();
        int item = 0;
        // Skips entries whose type is the current one or 1, so the pick is a real change of map
        // type.
        while (setting.deviceList.get(item).getMapType() == before || setting.deviceList.get(item).getMapType() == 1) {
            item++;
        }
        int chosen = setting.deviceList.get(item).getMapType();
        setting.mapTypeLayout.performClick();
        // clickOnItem picks the item at the same index that the loop found in deviceList.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Choosing a map type leaves the state unchanged for now.
        assertEquals(before, mine.app.getState());
        mine.logoutLayout.performClick();
        assertTrue(AppRun.follow(mine) instanceof LoginActivity);
        // After logout the chosen type is in force, ready for the next login.
        assertEquals(chosen, mine.app.getState());
    }

    @Test
    public void settingsDialogsShowAndKeepWhatIsSet() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        SettingActivity setting = open(mine, mine.systemSetLayout, SettingActivity.class);
        setting.durationLayout.performClick();
        ((EditText) setting.durationDialog.findViewById(ViewIds.editTextDuration)).setText("25");
        // The positive button saves; the shown value is polled in case it updates through a posted
        // message.
        setting.durationDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> "25".equals(setting.durationValue.getText().toString()), 5000));
        setting.findViewById(ViewIds.setting_layout_pushchannel).performClick();
        // The dialog's checked row is the position of the current channel in the supported list.
        assertEquals(PushMegBase.getSupportList().indexOf(mine.app.pushChannelNum), setting.pushChannelDialog.getListView().getCheckedItemPosition());
        setting.findViewById(ViewIds.setting_layout_version_update).performClick();
        // Against this server the version check finds the same version and reports it in a toast.
        assertEquals(setting.getString(StringResourceIds.setting_version_update_same), ShadowToast.getTextOfLatestToast());
        boolean graph = setting.trackPlaySummaryToggle.isChecked();
        setting.trackPlaySummaryToggle.performClick();
        // Reopening settings shows the toggled state, so the toggle is stored and not only drawn.
        assertEquals(!graph, open(mine, mine.systemSetLayout, SettingActivity.class).trackPlaySummaryToggle.isChecked());
    }

    @Test
    public void aDurationThatIsNoNumberIsNotSaved() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        SettingActivity setting = open(mine, mine.systemSetLayout, SettingActivity.class);
        String before = setting.durationValue.getText().toString();
        // An empty entry and one containing a letter both go through the same dialog, and neither
        // may change the value.
        for (String typed : new String[]{"", "2m"}) {
            setting.durationLayout.performClick();
            ((EditText) setting.durationDialog.findViewById(ViewIds.editTextDuration)).setText(typed);
            setting.durationDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Posted work runs before the value is read, so a late update would still be caught.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before, setting.durationValue.getText().toString());
        }
    }

    @Test
    public void passwordChangeSignsOutAndTheNewPasswordLogsIn() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        // Keeps the MainActivity that must finish after the change.
        Activity main = mine.app.mainActivity;
        ModifyPwdActivity modify = open(mine, mine.modifyPwdLayout, ModifyPwdActivity.class);
        modify.oldPwdEdit.setText("admin123");
        modify.newPwdEdit.setText("admin456");
        modify.confirmPwdEdit.setText("admin456");
        modify.saveLayout.performClick();
        assertTrue(AppRun.waitFor(main::isFinishing, 20000));
        LoginActivity login = (LoginActivity) AppRun.follow(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);   // as the system ends the finished screen
        // the old password is refused as any wrong one
        run.typeLogin(login, run.address(), "admin", "admin123");
        AppRun.follow(login);
        String refusal = login.getString(StringResourceIds.splash_login_user_password_error);
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refusal.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 20000));
        // The new password logs in and reaches the Mine tab again.
        assertTrue(mine(login, "admin456") instanceof MineActivity);
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        ModifyPwdActivity modify = open(mine, mine.modifyPwdLayout, ModifyPwdActivity.class);
        modify.oldPwdEdit.setText("admin999");
        modify.newPwdEdit.setText("admin456");
        modify.confirmPwdEdit.setText("admin456");
        modify.saveLayout.performClick();
        // Allows 500 ms for the server's reply before the toast is read.
        AppRun.waitFor(() -> false, 500);
        assertEquals(modify.getString(StringResourceIds.modify_pwd_enter_old_pwd_wrong), ShadowToast.getTextOfLatestToast());
        // A refused change leaves MainActivity and the session running.
        assertFalse(mine.app.mainActivity.isFinishing());
    }

    @Test
    public void pushSettingsAreSavedOnTheServerAndComeBack() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        AlarmPushActivity push = open(mine, mine.alarmPushLayout, AlarmPushActivity.class);
        // Selects every type and saves, then confirms in the save dialog.
        push.selectAllButton.performClick();
        push.saveButton.performClick();
        ((AlertDialog) push.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> run.server.getAppPush("admin") != null, 10000));
        // The leading comma lets a whole id match at the head of the list too; an id at the very
        // end has no trailing comma and would not match.
        assertTrue(("," + run.server.getAppPush("admin")).contains(",11,"));
        assertTrue(("," + run.server.getAppPush("admin")).contains(",2,"));
        push = open(mine, mine.alarmPushLayout, AlarmPushActivity.class);
        for (int group = 0; group < push.groupNames.size(); group++) {
            // childrenByGroup holds one raw list per group index, so each item is cast.
            for (Object bean : (List) push.childrenByGroup.get(group)) {
                assertTrue(((AlarmPushInfoBean) bean).isAlarmCheck());
            }
        }
        // "select none" and save (the app leaves the empty armString out): the server keeps no types for the account
        push.selectNoneButton.performClick();
        push.saveButton.performClick();
        ((AlertDialog) push.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> run.server.getAppPush("admin").isEmpty(), 10000));
        // another account on the same phone sees its own choice: none
        Activity main = mine.app.mainActivity;
        mine.logoutLayout.performClick();
        LoginActivity login = (LoginActivity) AppRun.follow(mine);
        // Destroys the finished MainActivity by hand, as the system would, before the next login
        // builds a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        // north is a second account, logged in on the same login screen.
        mine = mine(login, "north", "north123");
        push = open(mine, mine.alarmPushLayout, AlarmPushActivity.class);
        // Groups must exist, so the all-unchecked loop below checks real items.
        assertFalse(push.groupNames.isEmpty());
        for (int group = 0; group < push.groupNames.size(); group++) {
            for (Object bean : (List) push.childrenByGroup.get(group)) {
                assertFalse(((AlarmPushInfoBean) bean).isAlarmCheck());
            }
        }
    }

    @Test
    public void logoutForgettingThePasswordReturnsToLogin() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        mine.logoutExLayout.performClick();
        assertTrue(AppRun.follow(mine) instanceof LoginActivity);
        // This logout also finishes MainActivity.
        assertTrue(mine.app.mainActivity.isFinishing());
    }

    @Test
    public void privacyAndAgreementPagesLoad() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        PriStatementActivity privacy = open(mine, mine.priStatementLayout, PriStatementActivity.class);
        // The page texts come from the server, so they are polled while they load.
        assertTrue(AppRun.waitFor(() -> "Privacy statement of the demo fleet server.".equals(privacy.contentText.getText().toString()), 10000));
        UserAgreementActivity agreement = open(mine, mine.userAgreementLayout, UserAgreementActivity.class);
        assertTrue(AppRun.waitFor(() -> "User agreement of the demo fleet server.".equals(agreement.agreementText.getText().toString()), 10000));
    }

    @Test
    public void dueReminderToggleIsKept() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        MonitorActivityBaseWeb map = (MonitorActivityBaseWeb) ((TabActivity) mine.app.mainActivity).getLocalActivityManager().getActivity("monitor");
        // Waits until the map's location task has finished with at least one due reminder, so the
        // switch has something to drop.
        assertTrue(AppRun.waitFor(() -> map.locationTask != null && map.locationTask.finished && !map.remindList.isEmpty(), 15000));
        DueReminderActivity reminder = open(mine, mine.dueReminderLayout, DueReminderActivity.class);
        boolean first = reminder.check1.isChecked();
        // Toggles the first reminder type; reopening the screen shows that it is kept.
        reminder.check1.performClick();
        reminder = open(mine, mine.dueReminderLayout, DueReminderActivity.class);
        assertEquals(!first, reminder.check1.isChecked());
        // in this session the due list drops the type switched off
        map.remindText.performClick();
        // In the same session, the due list opened from the map's reminder text comes up empty.
        assertTrue(((DueReDevListActivity) AppRun.follow(map)).filteredDevices.isEmpty());
        // service expiry (type 0), DEMO-003's only reminder, is off: after a new start and login its list is empty
        GViewerApp.dueReminderFlags[0] = true;
        // A new login builds a fresh monitor whose reminder list is read after its location task
        // finishes.
        MonitorActivityBaseWeb monitor = (MonitorActivityBaseWeb) ((TabActivity) run.logIn("admin", "admin123")).getLocalActivityManager().getCurrentActivity();
        assertTrue(AppRun.waitFor(() -> monitor.locationTask != null && monitor.locationTask.finished, 15000));
        assertTrue(monitor.remindList.isEmpty());
    }
}
