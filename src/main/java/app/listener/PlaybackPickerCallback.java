package app.listener;

import android.app.AlertDialog;

import app.adapter.PlaybackItemListener;
import app.devicelist.ui.DismissListener;
import app.fragment.PlaybackListFragment;
import app.res.StringResourceIds;
import app.splash.response.ListItemRemoveListener;

import java.util.Date;
import java.util.Objects;

import app.selection.ItemSelectListener;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;
import app.util.ToastUtil;
import app.util.TimeUtils;
import app.picker.DatePickListener;

/**
 * One instance serves one picker, chosen by kind. Kinds 0, 2, 4, 7 and 9 only dismiss a dialog,
 * and 1, 3, 5 and 8 store a value. Kind 6 and anything above 9 fall to the default branch, which
 * sets the download end time.
 */
public final class PlaybackPickerCallback implements DatePickListener, PlaybackItemListener, ItemSelectListener, DismissListener {

    public final int kind;
    public final PlaybackListActivity activity;

    public PlaybackPickerCallback(PlaybackListActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date selectedDate) {

        final PlaybackListActivity a = this.activity;
        switch (kind) {
            case 0: {
                a.dateDialog.dismiss();
                break;
            }
            case 1: {
                a.dateCalendar.setTime(selectedDate);
                a.dateValue.setText(TimeUtils.formatDate(selectedDate));
                break;
            }
            case 2: {
                a.beginTimeDialog.dismiss();
                break;
            }
            case 3: {
                a.beginCalendar.setTime(selectedDate);
                a.beginTimeValue.setText(TimeUtils.formatTime(selectedDate));
                break;
            }
            case 4: {
                a.endTimeDialog.dismiss();
                break;
            }
            case 5: {
                a.endCalendar.setTime(selectedDate);
                a.endTimeValue.setText(TimeUtils.formatTime(selectedDate));
                break;
            }
            case 7: {
                a.downloadBeginDate.dismiss();
                break;
            }
            case 8: {
                // The download begin must be no earlier than downloadBeginTime and strictly before
                // the current end copy. Otherwise a toast is shown and the stored value is kept.
                if ((selectedDate.equals(a.downloadBeginTime) || selectedDate.after(a.downloadBeginTime)) && a.downloadEndTimeCopy.after(selectedDate)) {
                    a.downloadBeginTimeCopy = selectedDate;
                    a.downloadBeginValue.setText(TimeUtils.format(selectedDate));
                    break;
                } else {
                    ToastUtil.show(StringResourceIds.begin_time_wrong, a);
                    return;
                }
            }
            case 9: {
                a.downloadEndDate.dismiss();
                break;
            }
            default: {
                // The download end must be strictly after the current begin copy and no later than
                // downloadEndTime. With the check above, the begin copy stays before the end copy.
                if (selectedDate.after(a.downloadBeginTimeCopy) && (selectedDate.equals(a.downloadEndTime) || selectedDate.before(a.downloadEndTime))) {
                    a.downloadEndTimeCopy = selectedDate;
                    a.downloadEndValue.setText(TimeUtils.format(selectedDate));
                    break;
                } else {
                    ToastUtil.show(StringResourceIds.end_time_wrong, a);
                    return;
                }
            }
        }
    }

    /**
     * Action 0 asks for confirmation first; the OK button hands position and 1 to
     * ListItemRemoveListener.
     */
    public void onDownloadAction(int position, int action) {

        PlaybackListActivity a = this.activity;

        if (action == 0) {
            AlertDialog deleteAlertDialog = new AlertDialog.Builder(Objects.requireNonNull(a))
                    .setTitle(StringResourceIds.push_alarm_notice)
                    .setMessage(StringResourceIds.playback_del_download_task)
                    .setPositiveButton(a.activityInstance.getString(android.R.string.ok),
                            new ListItemRemoveListener(position, 1, this))
                    .setNegativeButton(a.getString(StringResourceIds.cancel), null).create();
            deleteAlertDialog.show();
        } else if (action == 1) {
            if (a.downloadTasks.size() <= 0) {
                return;
            }

            // find the first finished task
            int i = 0;

            // Action 1 removes the first task whose finished flag is set; position is not
            // consulted here.
            while(true) {
                if (i >= a.downloadTasks.size() || ((DownLoadLite) a.downloadTasks.get(i)).isbIsFinsh()) {
                    break;
                }

                ++i;
            }

            if (i < a.downloadTasks.size()) {
                a.downloadTasks.remove(i);
            }
        }
    }

    @Override
    public void onIndexSelected(int index) {
    }

    @Override
    public void showChannelList(int index) {

        PlaybackListActivity a = this.activity;
        // The tab at index supplies the current file list. app.playbackFiles is given the same
        // list reference, not a copy.
        PlaybackListFragment fragment = a.channelTabs.get(index);
        a.fileList = fragment.items;

        a.app.playbackFiles = a.fileList;
        if (null != fragment.listAdapter) {
            fragment.listAdapter.notifyDataSetChanged();
        }
    }
}
