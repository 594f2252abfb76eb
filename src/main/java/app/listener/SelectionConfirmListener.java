package app.listener;

import android.content.DialogInterface;

import app.dialog.MultiChoiceBuilder;
import net.renvonia.cmsv7.view.Monitor.PlaybackSearchActivity;

/**
 * Positive-button handler for a MultiChoiceBuilder alarm picker. Mode 0 writes the alarm2 fields;
 * any other mode writes the alarm1 fields.
 */
public final class SelectionConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlaybackSearchActivity activity;
    public final MultiChoiceBuilder dialog;

    public SelectionConfirmListener(final PlaybackSearchActivity activity, final MultiChoiceBuilder dialog, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.mode) {
            case 0:
                final PlaybackSearchActivity activity = this.activity;
                activity.alarm2Selections = this.dialog.getCheckedItems();
                int selectedCount = 0;
                int realValue = 0;
                int index = 0;
                while (index < activity.alarm2Selections.length) {
                    if (activity.alarm2Selections[index]) {
                        ++selectedCount;
                        // Each checked position sets the bit with its index, so checking items 0
                        // and 2 gives 1 + 4 = 5. The 24 alarm1 items all fit in an int.
                        realValue += 1 << index;
                    }
                    ++index;
                }
                // With nothing checked, the previous value is kept and only the type below drops
                // to 0.
                if (realValue != 0) {
                    activity.alarm2Value = realValue;
                }
                // Type 0 means none checked, 1 means some, and 2 means all.
                if (selectedCount == 0) {
                    activity.alarm2Type = 0;
                }
                else if (selectedCount < index && index > 0) {
                    activity.alarm2Type = 1;
                }
                else {
                    activity.alarm2Type = 2;
                }
                activity.updateAlarm2Text();
                activity.alarm2Picker.dismiss();
                break;
            default:
                final PlaybackSearchActivity activity2 = this.activity;
                activity2.alarm1Selections = this.dialog.getCheckedItems();
                int selectedCount2 = 0;
                int realValue2 = 0;
                int index2 = 0;
                while (index2 < activity2.alarm1Selections.length) {
                    if (activity2.alarm1Selections[index2]) {
                        ++selectedCount2;
                        realValue2 += 1 << index2;
                    }
                    ++index2;
                }
                if (realValue2 != 0) {
                    activity2.alarm1Value = realValue2;
                }
                if (selectedCount2 == 0) {
                    activity2.alarm1Type = 0;
                }
                else if (selectedCount2 < index2 && index2 > 0) {
                    activity2.alarm1Type = 1;
                }
                else {
                    activity2.alarm1Type = 2;
                }
                activity2.updateAlarm1Text();
                activity2.alarm1Picker.dismiss();
                break;
        }
    }
}
