/*
 * Handles clicks for the recording list by comparing the clicked view with the views the activity
 * keeps and running the matching branch. Each choice row opens a dialog that preselects the row
 * for the current value and attaches a PlaybackCallback of the matching kind, which writes the
 * picked value back to the activity and dismisses the dialog stored here. The confirm button
 * copies every filter onto the shared app object before starting the search. The download branches
 * depend on PlaybackCallback.onDownloadAction having stored the file and task on the app;
 * startDownload turns the chosen times into offsets, queues the task once and keeps a
 * ListLoadThread polling.
 */
package listener;

import android.app.AlertDialog;
import android.view.View;

import java.util.Date;

import app.dialog.MultiChoiceBuilder;
import app.res.StringResourceIds;
import app.util.ToastUtil;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.view.Monitor.PlaybackListBDActivity;

import picker.DateRangeDialog;

/**
 * Clicks of the recording list (Baidu-map screen). Action 0 acts on the view clicked: the search
 * menu's rows open their choices, its buttons close it or start the search, the download icon
 * shows the download list, and the download popup's rows and buttons pick and start a download.
 * Any other action starts the search.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    public final PlaybackListBDActivity activity;
    public final int action;

    public PlaybackClickListener(PlaybackListBDActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PlaybackListBDActivity a = activity;
        // With a nonzero action the clicked view is ignored, and every click starts the search.
        if (action != 0) {
            a.startSearch();
            return;
        }
        // Views are compared with the activity's stored instances, and a view matching none of
        // them is ignored.
        if (view.equals(a.locationLayout)) {
            // The row order must stay device, server, download server to match case 10 of
            // PlaybackCallback.
            String[] rows = {a.getString(StringResourceIds.playback_loc_device),
                    a.getString(StringResourceIds.playback_loc_server), a.getString(StringResourceIds.playback_loc_down_server)};
            // Inverse of case 10: locationType 2 preselects row 1, 4 preselects row 2, and 1 or
            // any other value preselects row 0.
            int row = a.locationType == 2 ? 1 : a.locationType == 4 ? 2 : 0;
            a.locationDialog = new AlertDialog.Builder(a).setTitle(StringResourceIds.playback_location)
                    .setSingleChoiceItems(rows, row, new PlaybackCallback(a, 10)).create();
            a.locationDialog.show();
        } else if (view.equals(a.channelLayout)) {
            // Channel names come from the vehicle, so without one only a hint is shown.
            if (a.vehicle == null) {
                ToastUtil.show(StringResourceIds.select_terminal_tip, a);
                return;
            }
            int count = a.vehicle.getChnCount();
            // One row per channel plus row 0 for all, so a vehicle with 4 channels gives 5 rows.
            String[] rows = new String[count + 1];
            rows[0] = a.getString(StringResourceIds.playback_file_all);
            for (int i = 0; i < count; i++) {
                rows[i + 1] = a.vehicle.getChannelName(i);
            }
            // 99 (all) or a channel beyond the count preselects row 0; otherwise channel 2
            // preselects row 3, matching the which - 1 of case 12.
            int row = a.channel != 99 && a.channel < count ? a.channel + 1 : 0;
            a.channelDialog = new AlertDialog.Builder(a).setTitle(StringResourceIds.playback_channel)
                    .setSingleChoiceItems(rows, row, new PlaybackCallback(a, 12)).create();
            a.channelDialog.show();
        } else if (view.equals(a.fileTypeLayout)) {
            String[] rows = {a.getString(StringResourceIds.playback_file_all),
                    a.getString(StringResourceIds.playback_file_normal), a.getString(StringResourceIds.playback_file_alarm)};
            // Inverse of the which - 1 of case 11: fileType 0 preselects row 1, 1 preselects row
            // 2, and -1 or anything else preselects row 0.
            int row = a.fileType == 0 ? 1 : a.fileType == 1 ? 2 : 0;
            a.fileTypeDialog = new AlertDialog.Builder(a).setTitle(StringResourceIds.playback_file_type)
                    .setSingleChoiceItems(rows, row, new PlaybackCallback(a, 11)).create();
            a.fileTypeDialog.show();
        } else if (view.equals(a.alarm1Layout)) {
            // The labels pair with alarmChecked by position.
            MultiChoiceBuilder builder = new MultiChoiceBuilder(a);
            // Label i becomes bit i of alarmFilter through maskOf in case 16, so these 31 labels
            // use bits 0 to 30 and their order must not change.
            builder.title = a.getString(StringResourceIds.playback_select_all);
            builder.setMultiChoiceItems(new String[]{
                    a.getString(StringResourceIds.status4AlarmUrgent),
                    a.getString(StringResourceIds.alarm_push_alarm_type_11),
                    a.getString(StringResourceIds.status4TiredDriving),
                    a.getString(StringResourceIds.alarm_push_alarm_type_201),
                    a.getString(StringResourceIds.alarm_push_alarm_type_202),
                    a.getString(StringResourceIds.alarm_push_alarm_type_203),
                    a.getString(StringResourceIds.alarm_push_alarm_type_204),
                    a.getString(StringResourceIds.alarm_push_alarm_type_205),
                    a.getString(StringResourceIds.alarm_push_alarm_type_206),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_207) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_208) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_209) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_712) + a.getString(StringResourceIds.adapter_alarm)),
                    a.getString(StringResourceIds.alarm_push_alarm_type_428),
                    a.getString(StringResourceIds.alarm_push_alarm_type_429),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_713) + a.getString(StringResourceIds.adapter_alarm)),
                    a.getString(StringResourceIds.alarm_push_alarm_type_432),
                    a.getString(StringResourceIds.alarm_push_alarm_type_714),
                    a.getString(StringResourceIds.alarm_push_alarm_type_210),
                    a.getString(StringResourceIds.alarm_push_alarm_type_14),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_211) + a.getString(StringResourceIds.adapter_alarm)),
                    a.getString(StringResourceIds.alarm_push_alarm_type_212),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_213) + a.getString(StringResourceIds.adapter_alarm)),
                    a.getString(StringResourceIds.alarm_push_alarm_type_214),
                    a.getString(StringResourceIds.alarm_push_alarm_type_215),
                    a.getString(StringResourceIds.alarm_push_alarm_type_216),
                    (a.getString(StringResourceIds.alarm_push_alarm_type_217) + a.getString(StringResourceIds.alarm_push_alarm_type_217_ex)),
                    a.getString(StringResourceIds.alarm_push_alarm_type_8),
                    a.getString(StringResourceIds.alarm_push_alarm_type_218),
                    a.getString(StringResourceIds.alarm_push_alarm_type_219),
                    a.getString(StringResourceIds.alarm_push_alarm_type_433)
            }, a.alarmChecked, true);
            // The OK listener gets this builder so case 16 can read its checked items, and the
            // dialog is kept on the activity for that case to dismiss.
            builder.setPositiveButton(new PlaybackCallback(a, builder, 16));
            builder.setNegativeButton();
            a.alarm1Options = builder.create();
            a.alarm1Options.show();
        } else if (view.equals(a.alarm2Layout)) {
            // The labels pair with weekChecked by position.
            MultiChoiceBuilder builder = new MultiChoiceBuilder(a);
            builder.title = a.getString(StringResourceIds.playback_select_all);
            // The seven labels map to bits 0 to 6 of alarm2Filter through case 17.
            builder.setMultiChoiceItems(new String[]{
                    (a.getString(StringResourceIds.status2VidioLost) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.status2VidioShelter) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.status2StorageFault) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.status2OtherDevFault) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.bus_OverLoad) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.status2AbnormalDrivingBehavior) + a.getString(StringResourceIds.adapter_alarm)),
                    (a.getString(StringResourceIds.status2AlarmRecordStorage) + a.getString(StringResourceIds.adapter_alarm))
            }, a.weekChecked, true);
            // Same wiring as the first alarm list, using kind 17 and alarm2Options.
            builder.setPositiveButton(new PlaybackCallback(a, builder, 17));
            builder.setNegativeButton();
            a.alarm2Options = builder.create();
            a.alarm2Options.show();
        } else if (view.equals(a.mediaTypeLayout)) {
            // Case 13 stores the row number itself, so the row order must follow the mediaType
            // values 0 to 3.
            String[] rows = {a.getString(StringResourceIds.playback_media_type_content_1),
                    a.getString(StringResourceIds.playback_media_type_content_2),
                    a.getString(StringResourceIds.playback_media_type_content_3),
                    a.getString(StringResourceIds.playback_media_type_content_4)};
            int row = a.mediaType >= 1 && a.mediaType <= 3 ? a.mediaType : 0;
            a.mediaTypeDialog = new AlertDialog.Builder(a).setTitle(StringResourceIds.playback_media_type)
                    .setSingleChoiceItems(rows, row, new PlaybackCallback(a, 13)).create();
            a.mediaTypeDialog.show();
        } else if (view.equals(a.streamTypeLayout)) {
            String[] rows = {a.getString(StringResourceIds.playback_file_all),
                    a.getString(StringResourceIds.playback_stream_type_content_1),
                    a.getString(StringResourceIds.playback_stream_type_content_2)};
            // Inverse of the which - 1 of case 14: streamType 0 preselects row 1, 1 preselects row
            // 2, and -1 or other values preselect row 0.
            int row = a.streamType == 0 ? 1 : a.streamType == 1 ? 2 : 0;
            a.streamTypeDialog = new AlertDialog.Builder(a).setTitle(StringResourceIds.playback_stream_type)
                    .setSingleChoiceItems(rows, row, new PlaybackCallback(a, 14)).create();
            a.streamTypeDialog.show();
        } else if (view.equals(a.memoryTypeLayout)) {
            String[] rows = {a.getString(StringResourceIds.playback_file_all),
                    a.getString(StringResourceIds.playback_memory_type_content_1),
                    a.getString(StringResourceIds.playback_memory_type_content_2)};
            // Case 15 stores the row itself, so memoryType 1 or 2 preselects that row and anything
            // else preselects row 0.
            int row = a.memoryType == 1 || a.memoryType == 2 ? a.memoryType : 0;
            a.memoryDialog = new AlertDialog.Builder(a).setTitle(StringResourceIds.playback_memory_type)
                    .setSingleChoiceItems(rows, row, new PlaybackCallback(a, 15)).create();
            a.memoryDialog.show();
        } else if (view.equals(a.dateLayout)) {
            // OK sends the choice to kinds 20, 21 and 22, which store it in dateCalendar,
            // beginTime and endTime.
            showPicker(a.dateCalendar.getTime(), 2, 20);
        } else if (view.equals(a.beginTimeLayout)) {
            showPicker(a.beginTime.getTime(), 8, 21);
        } else if (view.equals(a.endTimeLayout)) {
            showPicker(a.endTime.getTime(), 8, 22);
        } else if (view.equals(a.searchLayout)) {
            a.initPlaybackMenu();
        } else if (view.equals(a.cancelButton)) {
            // menuPopup can still be null, so it is dismissed only when it exists.
            if (a.menuPopup != null) {
                a.menuPopup.dismiss();
            }
        } else if (view.equals(a.confirmButton)) {
            // Equal times are rejected too, so the search starts only when begin is strictly
            // earlier than end.
            if (a.beginTime.getTimeInMillis() >= a.endTime.getTimeInMillis()) {
                ToastUtil.show(StringResourceIds.select_time_tip, a);
                return;
            }
            // Every filter is copied onto the app before startSearch, with locationType going into
            // pageIndex and channel into pageSize. The three calendars are shared by reference, so
            // later picker choices also change the app's values.
            GViewerApp app = a.app;
            app.playbackDevIdno = a.devIdno;
            app.pageIndex = a.locationType;
            app.playbackDate = a.dateCalendar;
            app.playbackBeginTime = a.beginTime;
            app.playbackEndTime = a.endTime;
            app.pageSize = a.channel;
            app.playbackFileType = a.fileType;
            app.playbackStreamType = a.streamType;
            app.playbackMemoryType = a.memoryType;
            app.playbackMediaType = a.mediaType;
            app.playbackAlarm1Type = a.alarmFilter;
            app.playbackAlarm2Type = a.alarm2Filter;
            a.menuPopup.dismiss();
            a.startSearch();
        } else if (view.equals(a.downloadIcon)) {
            // locationXY receives the icon's screen position, and the list popup opens just below
            // it at x screenWidth with no gravity (0).
            view.getLocationOnScreen(a.locationXY);
            // released is set by startDownload after it queues a task; in that case initTitleList
            // runs before the popup shows.
            if (a.released) {
                a.initTitleList();
            }
            a.titlePopup.showAtLocation(view, 0, a.screenWidth, a.locationXY[1] + view.getHeight());
        } else if (view.equals(a.downloadCancelButton)) {
            if (a.downloadPopup != null) {
                a.downloadPopup.dismiss();
            }
        } else if (view.equals(a.downloadSureButton)) {
            startDownload();
        } else if (view.equals(a.downloadBeginLayout)) {
            // The begin picker is made once from beginDate and kept; later clicks show it again
            // and reset it to the current beginDate.
            if (a.beginPicker == null) {
                a.beginPicker = a.createDatePicker(a.beginDate);
            } else {
                a.beginPicker.show();
                a.beginPicker.setSelectedDate(a.beginDate);
            }
            // The buttons are set on every open, with OK routed to kind 23, which checks the begin
            // against the file start and the chosen end.
            a.beginPicker.setNegativeButton(a.getString(StringResourceIds.cancel), null);
            a.beginPicker.setPositiveButton(a.getString(StringResourceIds.adapter_sure), new PlaybackCallback(a, 23));
        } else if (view.equals(a.downloadEndLayout)) {
            // Same as the begin picker, but for endDate, with OK routed to kind 24.
            if (a.endPicker == null) {
                a.endPicker = a.createDatePicker(a.endDate);
            } else {
                a.endPicker.show();
                a.endPicker.setSelectedDate(a.endDate);
            }
            a.endPicker.setNegativeButton(a.getString(StringResourceIds.cancel), null);
            a.endPicker.setPositiveButton(a.getString(StringResourceIds.adapter_sure), new PlaybackCallback(a, 24));
        }
    }

    /**
     * A picker of type (2 the date, 8 the time of day) whose OK hands the date to kind.
     */
    public final void showPicker(Date date, int type, int kind) {
        // Unlike the download pickers, a new picker is made on each call.
        PlaybackListBDActivity a = activity;
        DateRangeDialog dialog = a.createDatePicker(date);
        dialog.setPickerType(type);
        dialog.setNegativeButton(a.getString(StringResourceIds.cancel), null);
        dialog.setPositiveButton(a.getString(StringResourceIds.adapter_sure), new PlaybackCallback(a, kind));
    }

    /**
     * Queues the file of the download popup over the chosen part, unless the same date, time and
     * channel are queued already, and starts the download list's redraw thread.
     */
    public final void startDownload() {
        PlaybackListBDActivity a = activity;
        // Runs from the popup's sure button, and without a popup nothing is read.
        if (a.downloadPopup == null) {
            return;
        }
        // The file and task were stored on the app by PlaybackCallback.onDownloadAction, and the
        // channel was set there or by onChannelChosen.
        SearchFile file = a.app.downloadFile;
        DownLoadLite task = a.app.downloadLite;
        int channel = file.getnChoiseChn();
        // Offsets are milliseconds from the file's start: a file start of 10:00:00 with a begin of
        // 10:05:00 and an end of 10:20:00 gives 300000 and 1200000. The int cast holds spans under
        // about 24.8 days.
        file.setnDownLoadBeg((int) (a.beginDate.getTime() - a.downloadBeginDate.getTime()));
        file.setnDownLoadEnd((int) (a.endDate.getTime() - a.downloadBeginDate.getTime()));
        // Channel 0 becomes the label CH1, followed by three spaces and the file type's name.
        task.setType("CH" + (channel + 1) + "   " + a.getString(SearchFile.sGetFileTypeRsID(file.getFileType())));
        task.setTime(file.getDownLoadFileTime());
        boolean queued = false;
        // A task counts as already queued when its date, time and type strings all match. Because
        // the type includes the channel, the same span on another channel is queued separately.
        for (int i = 0; i < a.titleItems.size(); i++) {
            DownLoadLite other = (DownLoadLite) a.titleItems.get(i);
            if (other.getDate().equals(task.getDate()) && other.getTime().equals(task.getTime())
                    && other.getType().equals(task.getType())) {
                queued = true;
                break;
            }
        }
        if (!queued) {
            // Only a new task is bound to the download, given the list adapter, added, marked
            // released and followed by a redraw on the UI thread.
            task.setPBDownLoad(a, a.vehicleId, a.devIdno, file, channel, a.vehicle, a.handler,
                    file.getnDownLoadBeg(), file.getnDownLoadEnd());
            task.setmDownLoadAdapter(a.titleAdapter);
            a.titleItems.add(task);
            a.released = true;
            a.runOnUiThread(new PlaybackCallback(a, 1));
        }
        // ListLoadThread clears pollingThread when it ends, so a download after the list has
        // emptied starts a fresh thread.
        if (a.pollingThread == null) {
            a.pollingThread = new ListLoadThread(a);
            a.pollingThread.start();
        }
        // The popup closes even when the task was already queued.
        a.downloadPopup.dismiss();
    }
}
