package app.listener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.Locale;

import net.renvonia.cmsv7.view.Monitor.DevListParamActivity;

/**
 * One listener per "more" checkbox. It keeps the in-memory setting and its stored preference in
 * step.
 */
public final class DevListMoreCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final DevListParamActivity activity;

    public DevListMoreCheckListener(DevListParamActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Index 0-2 maps to setting slot 2-4. Any other index, negatives included, writes slot 5.
        switch (index) {
            case 0: {
                activity.settings.set(2, isChecked);
                SharedPreferences.Editor editor = activity.prefs.edit();
                // The key is "dev_list_param_more" plus the slot, e.g. index 1 stores
                // "dev_list_param_more3". Locale.ENGLISH keeps the digit ASCII on every device
                // locale.
                editor.putBoolean(String.format(Locale.ENGLISH, "dev_list_param_more%d", 2), isChecked);
                // commit() writes synchronously on the calling thread before the listener returns.
                editor.commit();
                break;
            }
            case 1: {
                activity.settings.set(3, isChecked);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean(String.format(Locale.ENGLISH, "dev_list_param_more%d", 3), isChecked);
                editor.commit();
                break;
            }
            case 2: {
                activity.settings.set(4, isChecked);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean(String.format(Locale.ENGLISH, "dev_list_param_more%d", 4), isChecked);
                editor.commit();
                break;
            }
            default: {
                activity.settings.set(5, isChecked);
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean(String.format(Locale.ENGLISH, "dev_list_param_more%d", 5), isChecked);
                editor.commit();
            }

        }
    }
}
