package app.setting;

import android.widget.CompoundButton;

import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.Mine.DueReminderActivity;

/**
 * Switch index (0 to 7) of the due-reminder settings: the state goes into
 * GViewerApp.dueReminderFlags and is saved as "due_reminder_more&lt;index&gt;", the key the screen and the login
 * restore from.
 */
public final class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DueReminderActivity activity;
    public final int index;

    public ReminderCheckListener(DueReminderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        GViewerApp.dueReminderFlags[index] = isChecked;
        activity.preferences.edit().putBoolean(String.format(Locale.ENGLISH, "due_reminder_more%d", index), isChecked).apply();
    }
}
