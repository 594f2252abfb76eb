package net.renvonia.cmsv7.view.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.view.View;

import app.res.StringResourceIds;
import app.res.ViewIds;
import java.util.List;
import net.renvonia.cmsv7.AppRun;
import net.renvonia.cmsv7.bean.AlarmPushInfoBean;
import net.renvonia.cmsv7.view.Login.LoginActivity;
import net.renvonia.cmsv7.view.Main.MainActivity;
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
        run.typeLogin(login, run.address(), "admin", password);
        Activity splash = AppRun.follow(login);
        AppRun.waitFor(splash::isFinishing, 30000);
        TabActivity main = (TabActivity) AppRun.follow(splash);
        main.getTabHost().setCurrentTabByTag("setting");
        return (MineActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    private static <T extends Activity> T open(MineActivity mine, View row, Class<T> type) {
        row.performClick();
        return type.cast(AppRun.follow(mine));
    }

    @Test
    public void accountInfoShowsTheAccountOfTheServer() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        MineInfoActivity info = open(mine, mine.myInfoLayout, MineInfoActivity.class);
        assertEquals("admin", info.accountValue.getText().toString());
        assertEquals("Demo Transport", info.companyNameValue.getText().toString());
        assertTrue(info.createTimeValue.getText().toString().startsWith("2024-01-01"));
    }

    @Test
    public void speedUnitChangeIsSavedForTheNextStart() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        SettingActivity setting = open(mine, mine.systemSetLayout, SettingActivity.class);
        setting.findViewById(ViewIds.setting_layout_speed).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, setting.getSharedPreferences("com.babelstart.cmsv7", Context.MODE_PRIVATE).getInt("speed_unit", 0));
        setting = open(mine, mine.systemSetLayout, SettingActivity.class);
        assertEquals(setting.getString(StringResourceIds.speed_unit_mile), setting.speedValue.getText().toString());
    }

    @Test
    public void passwordChangeSignsOutAndTheNewPasswordLogsIn() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        Activity main = mine.app.mainActivity;
        ModifyPwdActivity modify = open(mine, mine.modifyPwdLayout, ModifyPwdActivity.class);
        modify.oldPwdEdit.setText("admin123");
        modify.newPwdEdit.setText("admin456");
        modify.confirmPwdEdit.setText("admin456");
        modify.saveLayout.performClick();
        assertTrue(AppRun.waitFor(main::isFinishing, 20000));
        LoginActivity login = (LoginActivity) AppRun.follow(main);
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
        AppRun.waitFor(() -> false, 500);
        assertEquals(modify.getString(StringResourceIds.modify_pwd_enter_old_pwd_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(mine.app.mainActivity.isFinishing());
    }

    @Test
    public void pushSettingsAreSavedOnTheServerAndComeBack() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        AlarmPushActivity push = open(mine, mine.alarmPushLayout, AlarmPushActivity.class);
        assertEquals(2, push.groupNames.size());
        push.selectAllButton.performClick();
        push.saveButton.performClick();
        ((AlertDialog) push.dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> run.server.getAppPush("admin") != null, 10000));
        assertEquals("11,2,", run.server.getAppPush("admin"));
        push = open(mine, mine.alarmPushLayout, AlarmPushActivity.class);
        for (Object bean : (List) push.childrenByGroup.get(0)) {
            assertTrue(((AlarmPushInfoBean) bean).isAlarmCheck());
        }
    }

    @Test
    public void privacyAndAgreementPagesLoad() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        PriStatementActivity privacy = open(mine, mine.priStatementLayout, PriStatementActivity.class);
        assertTrue(AppRun.waitFor(() -> "Privacy statement of the demo fleet server.".equals(privacy.contentText.getText().toString()), 10000));
        UserAgreementActivity agreement = open(mine, mine.userAgreementLayout, UserAgreementActivity.class);
        assertTrue(AppRun.waitFor(() -> "User agreement of the demo fleet server.".equals(agreement.agreementText.getText().toString()), 10000));
    }

    @Test
    public void dueReminderToggleIsKept() {
        MineActivity mine = mine(run.openLogin(), "admin123");
        DueReminderActivity reminder = open(mine, mine.dueReminderLayout, DueReminderActivity.class);
        boolean first = reminder.check1.isChecked();
        reminder.check1.performClick();
        reminder = open(mine, mine.dueReminderLayout, DueReminderActivity.class);
        assertEquals(!first, reminder.check1.isChecked());
    }
}
