package app.listener;

import android.content.DialogInterface;

import app.dialog.MultiChoiceBuilder;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;

/**
 * Handles the channel dialog (mode 0) or the week dialog (other modes). It builds a bit mask and a
 * none/some/all type.
 */
public final class PlaybackDialogClickListener implements DialogInterface.OnClickListener {
    private final int mode;
    private final PlaybackListActivity activity;
    private final MultiChoiceBuilder selector;

    public PlaybackDialogClickListener(PlaybackListActivity activity, MultiChoiceBuilder selector, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.selector = selector;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                activity.channelChecked = selector.getCheckedItems();
                int size = 0;
                int selected = 0;
                int length = activity.channelChecked.length;
                for (int i = 0; i < length; ++i) {
                    if (activity.channelChecked[i]) {
                        size++;
                        // Bit i is set for checked item i, so items 0 and 2 give 1 + 4 = 5. Java
                        // shift counts wrap mod 32, so only 32 items fit.
                        selected += 1 << i;
                    }
                }

                // With nothing checked, the previous mask is kept rather than set to 0.
                if (selected != 0) activity.alarmType = selected;

                // alarm1Type is 0 when none are checked, 1 when some are, and 2 when all are.
                if (size == 0) {
                    activity.alarm1Type = 0;
                } else if (size < length && length > 0) {
                    activity.alarm1Type = 1;
                } else {
                    activity.alarm1Type = 2;
                }
                activity.updateAlarm1Text();
                activity.alarm1Dialog.dismiss();
                break;
            }
            default: {
                activity.weekChecked = selector.getCheckedItems();
                int sel = 0;
                int weeks = 0;
                int length = activity.weekChecked.length;
                for (int j = 0; j < length; ++j) {
                    if (activity.weekChecked[j]) {
                        weeks++;
                        sel += 1 << j;
                    }
                }

                // With nothing checked, the previous week mask is kept.
                if (sel != 0) activity.alarm2Setting = sel;

                // alarm2Type uses the same scheme: 0 none, 1 some, 2 all.
                if (weeks == 0) {
                    activity.alarm2Type = 0;
                } else if (weeks < length && length > 0) {
                    activity.alarm2Type = 1;
                } else {
                    activity.alarm2Type = 2;
                }
                activity.updateAlarm2Text();
                activity.alarm2Dialog.dismiss();
                break;
            }
        }
    }
}
