package net.renvonia.cmsv7.view.Mine;

import app.res.Layout2;
import app.res.ViewIds;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ScreenClickListener;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import app.setting.ReminderCheckListener;

import java.util.Locale;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.view.BaseActivity;

import app.text.ActionTouchListener;

/**
 * Settings screen with eight reminder toggles. Each starts from the matching entry of
 * GViewerApp.dueReminderFlags, then takes the value saved under "due_reminder_more0" to
 * "due_reminder_more7" where one exists.
 */
public class DueReminderActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger();

    public ToggleButton check1;
    public ToggleButton check2;
    public ToggleButton check3;
    public ToggleButton check4;
    public ToggleButton check5;
    public ToggleButton check6;
    public ToggleButton check7;
    public ToggleButton check8;

    public SharedPreferences preferences;
    public ImageView backButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean toggleValue = false;
        super.onCreate(savedInstanceState);
        setContentView(Layout2.due_reminder);
        GViewerApp app = (GViewerApp) getApplication();
        Logger logger = GViewerApp.logger;
        // Same preference file name as the other screens in this package, so the keys read here
        // must match the ones written elsewhere under that name.
        preferences = getSharedPreferences("com.babelstart.cmsv7", MODE_PRIVATE);

        backButton = (ImageView) findViewById(ViewIds.due_reminder_iv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnTouchListener(new ActionTouchListener(this, 6));

        backButton.setOnClickListener(new ScreenClickListener(this, 11));

        check1 = (ToggleButton) findViewById(ViewIds.due_reminder_check1);
        check2 = (ToggleButton) findViewById(ViewIds.due_reminder_check2);
        check3 = (ToggleButton) findViewById(ViewIds.due_reminder_check3);
        check4 = (ToggleButton) findViewById(ViewIds.due_reminder_check4);
        check5 = (ToggleButton) findViewById(ViewIds.due_reminder_check5);
        check6 = (ToggleButton) findViewById(ViewIds.due_reminder_check6);
        check7 = (ToggleButton) findViewById(ViewIds.due_reminder_check7);
        check8 = (ToggleButton) findViewById(ViewIds.due_reminder_check8);

        // Index 0 to 7 maps to check1 to check8, so dueReminderFlags must hold at least eight
        // entries.
        check1.setChecked(GViewerApp.dueReminderFlags [0]);
        check2.setChecked(GViewerApp.dueReminderFlags [1]);
        check3.setChecked(GViewerApp.dueReminderFlags [2]);
        check4.setChecked(GViewerApp.dueReminderFlags [3]);
        check5.setChecked(GViewerApp.dueReminderFlags [4]);
        check6.setChecked(GViewerApp.dueReminderFlags [5]);
        check7.setChecked(GViewerApp.dueReminderFlags [6]);
        check8.setChecked(GViewerApp.dueReminderFlags [7]);

        // Listeners are attached before the restore loop. Calling setChecked with a different
        // state fires them, so any saved value that differs from the in-memory flag reaches its
        // listener during onCreate.
        check1.setOnCheckedChangeListener(new ReminderCheckListener (this, 0));
        check2.setOnCheckedChangeListener(new ReminderCheckListener (this, 1));
        check3.setOnCheckedChangeListener(new ReminderCheckListener (this, 2));
        check4.setOnCheckedChangeListener(new ReminderCheckListener (this, 3));
        check5.setOnCheckedChangeListener(new ReminderCheckListener (this, 4));
        check6.setOnCheckedChangeListener(new ReminderCheckListener (this, 5));
        check7.setOnCheckedChangeListener(new ReminderCheckListener (this, 6));
        check8.setOnCheckedChangeListener(new ReminderCheckListener (this, 7));

        // restore the saved reminder states
        for (int dueReminderCnt = 0; dueReminderCnt < 8; dueReminderCnt++)
        {
            // Locale.ENGLISH keeps the digits ASCII on every device locale. For example, index 3
            // reads "due_reminder_more3". A missing key falls back to the current in-memory flag.
            toggleValue = preferences.getBoolean(String
                    .format(Locale.ENGLISH, "due_reminder_more%d", dueReminderCnt), GViewerApp.dueReminderFlags [dueReminderCnt]);

            if (dueReminderCnt == 0)
                check1.setChecked(toggleValue);
            else  if (dueReminderCnt == 1)
                check2.setChecked(toggleValue);
            else  if (dueReminderCnt == 2)
                check3.setChecked(toggleValue);
            else  if (dueReminderCnt == 3)
                check4.setChecked(toggleValue);
            else  if (dueReminderCnt == 4)
                check5.setChecked(toggleValue);
            else  if (dueReminderCnt == 5)
                check6.setChecked(toggleValue);
            else  if (dueReminderCnt == 6)
                check7.setChecked(toggleValue);
            else  if (dueReminderCnt == 7)
                check8.setChecked(toggleValue);
        }

        // This runs after the loop, with listeners attached. check3 to check5 end up showing
        // dueReminderFlags[2] to [4], not the values read from preferences.
        check3.setChecked(GViewerApp.dueReminderFlags [2]);
        check4.setChecked(GViewerApp.dueReminderFlags [3]);
        check5.setChecked(GViewerApp.dueReminderFlags [4]);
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
