/*
 * Implements every callback interface the recording list needs in one class and picks its
 * behaviour from kind, which is fixed at construction; callers make one instance per dialog,
 * picker or list and pass it as that widget's listener. Each handler reads and writes the
 * activity's public fields and its app object, so the order of calls matters: a row's download
 * action stores the file and task on the app before the download popup or channel picker opens,
 * and later kinds read them back. The optional builder and position carry what a dialog needs when
 * its button is pressed.
 */
package listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import java.util.Date;

import app.adapter.DownloadActionListener;
import app.adapter.PlaybackItemListener;
import app.devicelist.ui.ContextMenuDialog;
import app.devicelist.ui.DismissListener;
import app.dialog.MultiChoiceBuilder;
import app.picker.DatePickListener;
import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.selection.ItemSelectListener;
import app.util.TimeUtils;
import app.util.ToastUtil;

import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;

import page.FileListPage;

/**
 * The listeners of the recording list (Baidu-map screen); kind says which one this is:
 * 0 the download list rows, 1 the download list redraw, 2 the delete-task confirmation,
 * 5 the channel tabs, 6 and 7 the channel picker for playing and for downloading, 8 the
 * playback fragment's helper, 9 the file list rows, 10 to 15 the location, file type, channel,
 * media, stream and memory choices, 16 and 17 the two alarm choices, 20 to 24 the date, begin
 * time, end time, download begin and download end pickers.
 */
public final class PlaybackCallback implements Runnable, PlaybackItemListener, ItemSelectListener, DismissListener,
        AdapterView.OnItemClickListener, DownloadActionListener, DialogInterface.OnClickListener, DatePickListener {
    public final PlaybackListBDActivity activity;
    public final int kind;
    /**
     * Set only by the builder constructor; kinds 16 and 17 read the checked items from it.
     */
    public MultiChoiceBuilder builder;
    /**
     * Row of the task to delete for kind 2; it stays zero unless the position constructor sets it.
     */
    public int position;

    public PlaybackCallback(PlaybackListBDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public PlaybackCallback(PlaybackListBDActivity activity, MultiChoiceBuilder builder, int kind) {
        this(activity, kind);
        this.builder = builder;
    }

    public PlaybackCallback(PlaybackListBDActivity activity, int position, int kind) {
        this(activity, kind);
        this.position = position;
    }

    @Override
    public final void run() {
        // Kind 1 is posted through runOnUiThread by ListLoadThread and by the delete and download
        // paths, because adapter changes must reach the list on the UI thread.
        activity.titleAdapter.notifyDataSetChanged();
    }

    /**
     * Action 0 asks before deleting the task at position; action 1 drops the first finished task.
     */
    @Override
    public final void onDownloadAction(int position, int action) {
        PlaybackListBDActivity a = activity;
        // Deletion waits for the confirmation, whose OK runs onClick with kind 2 and this
        // position; cancel does nothing.
        if (action == 0) {
            new AlertDialog.Builder(a).setTitle(StringResourceIds.push_alarm_notice)
                    .setMessage(StringResourceIds.playback_del_download_task)
                    .setPositiveButton(a.getString(android.R.string.ok), new PlaybackCallback(a, position, 2))
                    .setNegativeButton(a.getString(StringResourceIds.cancel), null).create().show();
        } else if (action == 1 && a.titleItems.size() > 0) {
            // Scans for the first task whose finished flag is set; if none is finished, i reaches
            // the size and nothing is removed.
            int i = 0;
            while (i < a.titleItems.size() && !((DownLoadLite) a.titleItems.get(i)).isbIsFinsh()) {
                i++;
            }
            if (i < a.titleItems.size()) {
                a.titleItems.remove(i);
            }
        }
    }

    @Override
    public final void showChannelList(int index) {
        // The tab's page keeps its own file list, and sharing that same list with the activity and
        // the app makes later row positions index the files this tab shows.
        FileListPage page = (FileListPage) activity.contentPages.get(index);
        activity.searchFiles = page.files;
        activity.app.playbackFiles = page.files;
        page.refresh();
    }

    @Override
    public final void onIndexSelected(int index) {
    }

    /**
     * The channel picked in the channel picker: kind 6 plays it, kind 7 downloads it.
     */
    public final void onChannelChosen(int position) {
        PlaybackListBDActivity a = activity;
        // channelIndexes was filled when the picker opened, so position maps a picker row to a
        // device channel; for example, cells for channels 0, 1 and 3 make row 2 channel 3.
        if (kind == 6) {
            a.applyChannel(a.channelIndexes[position]);
        } else {
            // The chosen channel replaces the file's own before the popup opens over the whole
            // file's span.
            a.app.downloadFile.setnChoiseChn(a.channelIndexes[position]);
            PlaybackListBDActivity.showDownloadPopup(a, a.app.downloadFile.getFileBegTime(), a.app.downloadFile.getFileEndTime());
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // A click on a file row plays it, the same as action 1 of the row buttons.
        activity.onFileSelected(position);
    }

    /**
     * A row's buttons: action 1 plays the file at position, action 0 downloads it into the given
     * task, through the channel picker when the file holds several channels.
     */
    @Override
    public final void onDownloadAction(int position, int action, DownLoadLite downLoadLite) {
        PlaybackListBDActivity a = activity;
        if (action == 1) {
            a.onFileSelected(position);
            return;
        }
        if (action != 0) {
            return;
        }
        // Below API 29 both storage permissions must be granted (0 means granted); otherwise the
        // user is sent to the permission request and nothing is queued.
        if (Build.VERSION.SDK_INT < 29
                && (ContextCompat.checkSelfPermission(a, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                || ContextCompat.checkSelfPermission(a, "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
            TimeUtils.showPermissionRequest(a, a.getString(StringResourceIds.permission_remind_title),
                    a.getString(StringResourceIds.write_storage_permission_instructions), a.app.mainActivity,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            return;
        }
        // position indexes searchFiles, the list that showChannelList shares with the current tab.
        SearchFile file = (SearchFile) a.searchFiles.get(position);
        // The offsets stay zero until startDownload sets the chosen span, the channel starts as
        // the file's own, and the file and task are kept on the app for the popup.
        file.setnDownLoadBeg(0);
        file.setnDownLoadEnd(0);
        file.setnChoiseChn(file.getChn());
        a.app.downloadFile = file;
        a.app.downloadLite = downLoadLite;
        // A zero or negative mask, which includes any mask with bit 31 set, skips the picker and
        // downloads the file's own channel.
        if (file.getChnMask() <= 0) {
            PlaybackListBDActivity.showDownloadPopup(a, file.getFileBegTime(), file.getFileEndTime());
            return;
        }
        // One picker cell per set mask bit, capped by the device channel count; for example, mask
        // 11 (bits 0, 1 and 3) with chnCount 4 gives 3 cells.
        int cells = Math.min(Integer.bitCount(file.getChnMask()), a.chnCount);
        a.channelIndexes = new Integer[cells];
        int[] icons = new int[cells];
        String[] names = new String[cells];
        int count = 0;
        // When the vehicle reports no channel count, count stays 0, so no index comes from the
        // mask and only the fallback below fills the first cell.
        if (a.vehicle.getChnCount() != null) {
            count = Math.max(cells, file.getChn());
        }
        // count ends no larger than cells or 32, so the loop cannot run past channelIndexes.
        count = Math.min(Math.min(count, 32), cells);
        int mask = file.getChnMask();
        int k = 0;
        // Collects the set bit positions in ascending order, so mask 11 gives channelIndexes 0, 1
        // and 3.
        for (int i = 0; i < 32 && k < count && mask > 0; i++) {
            if (((mask >> i) & 1) > 0) {
                a.channelIndexes[k++] = i;
            }
        }
        boolean noName = true;
        // Only channels with a non-empty name get a label and the live icon; cells without a name
        // keep a null name and icon 0.
        for (int i = 0; i < count && i < a.chnCount; i++) {
            String name = a.vehicle.getChannelName(file.getDevIdno(), a.channelIndexes[i]);
            if (name != null && !name.isEmpty()) {
                names[i] = name;
                icons[i] = DrawableIds.device_live;
                noName = false;
            }
        }
        // If no channel has a name, the first cell falls back to the file's own channel with the
        // playback icon.
        if (noName) {
            names[0] = a.vehicle.getChannelName(file.getDevIdno(), file.getChn());
            icons[0] = DrawableIds.device_pb_live;
            a.channelIndexes[0] = file.getChn();
        }
        int width = a.getWindowManager().getDefaultDisplay().getWidth();
        int height = a.getWindowManager().getDefaultDisplay().getHeight();
        ContextMenuDialog dialog = new ContextMenuDialog(a, width, height, icons, names);
        // The picker's listener uses kind 7, which onChannelChosen sends down its download branch.
        dialog.setOnClickListener(new PlaybackCallback(a, 7));
        dialog.show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlaybackListBDActivity a = activity;
        switch (kind) {
            case 2:
                // The bounds are checked because tasks can be removed between building the dialog
                // and pressing OK; the task's download is stopped before it leaves the list, and
                // then a redraw is posted.
                if (position >= 0 && position < a.titleItems.size()) {
                    ((DownLoadLite) a.titleItems.get(position)).stopPBDownLoad();
                    a.titleItems.remove(position);
                    a.runOnUiThread(new PlaybackCallback(a, 1));
                }
                return;
            case 10:
                // Rows 0, 1 and 2 are the device, the server and the download server.
                a.locationType = which == 0 ? 1 : which == 1 ? 2 : 4;
                a.updateLocationText();
                // The media, stream, memory and both alarm filters show only for a device location
                // on a vehicle whose status reports is1078Device; the file type filter shows
                // exactly when they are hidden.
                boolean filters = a.locationType == 1 && a.vehicle != null && a.vehicle.getStatus() != null
                        && a.vehicle.getStatus().is1078Device();
                a.mediaTypeLayout.setVisibility(filters ? View.VISIBLE : View.GONE);
                a.streamTypeLayout.setVisibility(filters ? View.VISIBLE : View.GONE);
                a.memoryTypeLayout.setVisibility(filters ? View.VISIBLE : View.GONE);
                a.alarm1Layout.setVisibility(filters ? View.VISIBLE : View.GONE);
                a.alarm2Layout.setVisibility(filters ? View.VISIBLE : View.GONE);
                a.fileTypeLayout.setVisibility(filters ? View.GONE : View.VISIBLE);
                a.locationDialog.dismiss();
                return;
            case 11:
                // Row 0 (all) stores -1, and rows 1 and 2 store 0 and 1.
                a.fileType = which - 1;
                a.fileTypeValue.setText(SearchFile.sGetFileTypeRsID(a.fileType));
                a.fileTypeDialog.dismiss();
                return;
            case 12:
                // Row 0 (all) stores 99, and row n stores channel n - 1, so row 3 is channel 2.
                a.channel = which == 0 ? 99 : which - 1;
                a.updateChannelText();
                a.channelDialog.dismiss();
                return;
            case 13:
                // Media and memory types store the row itself, while stream type stores the row
                // minus one, like file type.
                a.mediaType = which;
                a.updateMediaTypeText();
                a.mediaTypeDialog.dismiss();
                return;
            case 14:
                a.streamType = which - 1;
                a.updateStreamTypeText();
                a.streamTypeDialog.dismiss();
                return;
            case 15:
                a.memoryType = which;
                a.updateMemoryTypeText();
                a.memoryDialog.dismiss();
                return;
            case 16: {
                // The checked alarms become a bit mask; none, some or all checked gives 0, 1 or 2.
                a.alarmChecked = builder.getCheckedItems();
                // For example, checked entries 0 and 2 give a mask of 1 + 4 = 5.
                int mask = maskOf(a.alarmChecked);
                // An empty selection keeps the previous alarmFilter, while alarm1Select still
                // drops to 0.
                if (mask != 0) {
                    a.alarmFilter = mask;
                }
                a.alarm1Select = selectOf(a.alarmChecked);
                a.updateAlarm1Text();
                a.alarm1Options.dismiss();
                return;
            }
            // Kind 17 lands here and repeats the same steps for the second alarm list, storing
            // into weekChecked and alarm2Filter.
            default: {
                a.weekChecked = builder.getCheckedItems();
                int mask = maskOf(a.weekChecked);
                if (mask != 0) {
                    a.alarm2Filter = mask;
                }
                a.alarm2Select = selectOf(a.weekChecked);
                a.updateAlarm2Text();
                a.alarm2Options.dismiss();
            }
        }
    }

    /**
     * Sets bit i for each checked entry i. Entries from index 31 on no longer fit: 1 << 31 is
     * negative, and Java masks larger shift counts, so 1 << 32 is 1.
     */
    public static int maskOf(boolean[] checked) {
        int mask = 0;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                mask += 1 << i;
            }
        }
        return mask;
    }

    /**
     * Returns 0 when none is checked, 2 when all are checked and 1 for some; an empty array counts
     * as none.
     */
    public static int selectOf(boolean[] checked) {
        int count = 0;
        for (boolean c : checked) {
            if (c) {
                count++;
            }
        }
        return count == 0 ? 0 : count < checked.length ? 1 : 2;
    }

    @Override
    public final void onDateSelected(Date date) {
        PlaybackListBDActivity a = activity;
        // Kinds 20 to 22 store the picked value unchecked, while 23 and 24 keep the download span
        // inside the file and in order.
        switch (kind) {
            case 20:
                a.dateCalendar.setTime(date);
                a.dateValue.setText(TimeUtils.formatDate(date));
                return;
            case 21:
                a.beginTime.setTime(date);
                a.beginTimeValue.setText(TimeUtils.formatTime(date));
                return;
            case 22:
                a.endTime.setTime(date);
                a.endTimeValue.setText(TimeUtils.formatTime(date));
                return;
            case 23:
                // The download begin lies in the file and before the chosen end.
                if (!date.before(a.downloadBeginDate) && a.endDate.after(date)) {
                    // For example, with a file from 10:00 to 10:30 and an end of 10:20, a begin of
                    // 10:00 or 10:19 is accepted and 10:20 is rejected, because the end must be
                    // strictly later.
                    a.beginDate = date;
                    a.downloadBeginValue.setText(TimeUtils.format(date));
                } else {
                    ToastUtil.show(StringResourceIds.begin_time_wrong, a);
                }
                return;
            default:
                // The end must be strictly after the begin and no later than the file's end; with
                // a begin of 10:05 and a file end of 10:30, 10:05 is rejected and 10:30 is
                // accepted.
                if (date.after(a.beginDate) && !date.after(a.downloadEndDate)) {
                    a.endDate = date;
                    a.downloadEndValue.setText(TimeUtils.format(date));
                } else {
                    ToastUtil.show(StringResourceIds.end_time_wrong, a);
                }
        }
    }
}
