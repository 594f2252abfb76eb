package app.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import java.util.Date;

import app.dialog.MultiChoiceBuilder;
import picker.DateRangeDialog;
import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.DownLoadLite;
import net.renvonia.cmsv7.model.SearchFile;
import net.renvonia.cmsv7.view.Monitor.PlaybackListActivity;

/**
 * Handles clicks for the playback search and download views. With action 0 it picks the branch by
 * which of the activity's views was clicked; any other action only starts a search.
 */
public final class PlaybackClickListener implements View.OnClickListener
{
  public final int action;
  public final PlaybackListActivity activity;

  public PlaybackClickListener(PlaybackListActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    switch (this.action)
    {
    case 0:
      if (view.equals(this.activity.locationLayout))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringResourceIds.playback_location);
        String[] items = new String[3];
        items[0] = this.activity.getString(StringResourceIds.playback_loc_device);
        items[1] = this.activity.getString(StringResourceIds.playback_loc_server);
        items[2] = this.activity.getString(StringResourceIds.playback_loc_down_server);
        // Maps playbackType to a list row: 2 selects row 1, 4 selects row 2, and any other value
        // selects row 0. The rows must stay in the order of items.
        int playbackType = this.activity.playbackType;
        int checkedRow;
        if (playbackType == 2)
          checkedRow = 1;
        else if (playbackType == 4)
          checkedRow = 2;
        else
          checkedRow = 0;
        // PlaybackChoiceClickListener action 0 gets the chosen row. It must read rows in the same
        // order as above.
        builder.setSingleChoiceItems(items, checkedRow, new PlaybackOptionClickListener(this.activity, 0));
        this.activity.locationAlertDialog = builder.create();
        this.activity.locationAlertDialog.show();
      }
      else if (view.equals(this.activity.channelLayout))
      {
        // Channel names come from the vehicle, so nothing can be listed until a terminal is
        // chosen.
        if (this.activity.vehicle == null)
        {
          ToastUtil.show(StringResourceIds.select_terminal_tip, this.activity);
        }
        else
        {
          AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
          builder.setTitle(StringResourceIds.playback_channel);
          // There is one extra slot because row 0 is "all". Channel n sits at row n + 1.
          String[] items = new String[1 + this.activity.vehicle.getChnCount().intValue()];
          // channelIndex 99, or any index at or past the channel count, preselects row 0 ("all").
          // Otherwise the row is channelIndex + 1. For example, channelIndex 2 on a 4-channel
          // vehicle preselects row 3.
          int checkedRow = 0;
          if (this.activity.channelIndex != 99)
          {
            checkedRow = 0;
            if (this.activity.channelIndex < this.activity.vehicle.getChnCount().intValue())
              checkedRow = 1 + this.activity.channelIndex;
          }
          items[0] = this.activity.getString(StringResourceIds.playback_file_all);
          for (int channel = 0; channel < this.activity.vehicle.getChnCount().intValue(); channel++)
            items[(channel + 1)] = this.activity.vehicle.getChannelName(channel);
          builder.setSingleChoiceItems(items, checkedRow, new PlaybackOptionClickListener(this.activity, 2));
          this.activity.channelAlertDialog = builder.create();
          this.activity.channelAlertDialog.show();
        }
      }
      else if (view.equals(this.activity.fileTypeLayout))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringResourceIds.playback_file_type);
        String[] items = new String[3];
        items[0] = this.activity.getString(StringResourceIds.playback_file_all);
        items[1] = this.activity.getString(StringResourceIds.playback_file_normal);
        items[2] = this.activity.getString(StringResourceIds.playback_file_alarm);
        // fileType 0 selects row 1 and fileType 1 selects row 2. Any other value falls back to row
        // 0 ("all"), so row = fileType + 1 only for 0 and 1.
        int fileType = this.activity.fileType;
        int checkedRow;
        if (fileType == 0)
          checkedRow = 1;
        else if (fileType == 1)
          checkedRow = 2;
        else
          checkedRow = 0;
        builder.setSingleChoiceItems(items, checkedRow, new PlaybackOptionClickListener(this.activity, 1));
        this.activity.fileTypeAlertDialog = builder.create();
        this.activity.fileTypeAlertDialog.show();
      }
      else if (view.equals(this.activity.alarm1Layout))
      {
        MultiChoiceBuilder builder = new MultiChoiceBuilder(this.activity);
        builder.title = this.activity.getString(StringResourceIds.playback_select_all);
        // The 31 labels pair with channelChecked by position. Inserting, removing or reordering a
        // label shifts which checked flag belongs to which alarm.
        String[] labels = new String[31];
        labels[0] = this.activity.getString(StringResourceIds.status4AlarmUrgent);
        labels[1] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_11);
        labels[2] = this.activity.getString(StringResourceIds.status4TiredDriving);
        labels[3] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_201);
        labels[4] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_202);
        labels[5] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_203);
        labels[6] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_204);
        labels[7] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_205);
        labels[8] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_206);
        labels[9] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_207) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[10] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_208) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[11] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_209) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[12] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_712) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[13] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_428);
        labels[14] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_429);
        labels[15] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_713) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[16] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_432);
        labels[17] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_714);
        labels[18] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_210);
        labels[19] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_14);
        labels[20] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_211) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[21] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_212);
        labels[22] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_213) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[23] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_214);
        labels[24] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_215);
        labels[25] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_216);
        labels[26] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_217) + this.activity.getString(StringResourceIds.alarm_push_alarm_type_217_ex));
        labels[27] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_8);
        labels[28] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_218);
        labels[29] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_219);
        labels[30] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_433);
        // The checked states are read from channelChecked. The confirm button is bound with action
        // 0 to this builder.
        builder.setMultiChoiceItems(labels, this.activity.channelChecked, true);
        builder.setPositiveButton(new PlaybackDialogClickListener(this.activity, builder, 0));
        builder.setNegativeButton();
        this.activity.alarm1Dialog = builder.create();
        this.activity.alarm1Dialog.show();
      }
      else if (view.equals(this.activity.alarm2Layout))
      {
        MultiChoiceBuilder builder = new MultiChoiceBuilder(this.activity);
        builder.title = this.activity.getString(StringResourceIds.playback_select_all);
        // The 7 labels pair with weekChecked by position, so their order must not change
        // independently of that array.
        String[] labels = new String[7];
        labels[0] = (this.activity.getString(StringResourceIds.status2VidioLost) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[1] = (this.activity.getString(StringResourceIds.status2VidioShelter) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[2] = (this.activity.getString(StringResourceIds.status2StorageFault) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[3] = (this.activity.getString(StringResourceIds.status2OtherDevFault) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[4] = (this.activity.getString(StringResourceIds.bus_OverLoad) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[5] = (this.activity.getString(StringResourceIds.status2AbnormalDrivingBehavior) + this.activity.getString(StringResourceIds.adapter_alarm));
        labels[6] = (this.activity.getString(StringResourceIds.status2AlarmRecordStorage) + this.activity.getString(StringResourceIds.adapter_alarm));
        builder.setMultiChoiceItems(labels, this.activity.weekChecked, true);
        // Action 1 on the confirm button belongs to this alarm dialog. Action 0 belongs to the
        // larger one above.
        builder.setPositiveButton(new PlaybackDialogClickListener(this.activity, builder, 1));
        builder.setNegativeButton();
        this.activity.alarm2Dialog = builder.create();
        this.activity.alarm2Dialog.show();
      }
      else if (view.equals(this.activity.mediaTypeLayout))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringResourceIds.playback_media_type);
        String[] items = new String[4];
        items[0] = this.activity.getString(StringResourceIds.playback_media_type_content_1);
        items[1] = this.activity.getString(StringResourceIds.playback_media_type_content_2);
        items[2] = this.activity.getString(StringResourceIds.playback_media_type_content_3);
        items[3] = this.activity.getString(StringResourceIds.playback_media_type_content_4);
        PlaybackListActivity listActivity = this.activity;
        // mediaType 1 to 3 map to the row with the same number. Anything else, including 0,
        // selects row 0.
        int checkedRow;
        switch (listActivity.mediaType)
        {
        case 1:
          checkedRow = 1;
          break;
        case 2:
          checkedRow = 2;
          break;
        case 3:
          checkedRow = 3;
          break;
        default:
          checkedRow = 0;
          break;
        }
        builder.setSingleChoiceItems(items, checkedRow, new PlaybackOptionClickListener(listActivity, 3));
        listActivity.mediaAlertDialog = builder.create();
        listActivity.mediaAlertDialog.show();
      }
      else if (view.equals(this.activity.streamTypeLayout))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringResourceIds.playback_stream_type);
        String[] items = new String[3];
        items[0] = this.activity.getString(StringResourceIds.playback_file_all);
        items[1] = this.activity.getString(StringResourceIds.playback_stream_type_content_1);
        items[2] = this.activity.getString(StringResourceIds.playback_stream_type_content_2);
        PlaybackListActivity listActivity = this.activity;
        // streamType 0 selects row 1 and 1 selects row 2. Any other value is treated as "all" in
        // row 0.
        int checkedRow;
        switch (listActivity.streamType)
        {
        case 0:
          checkedRow = 1;
          break;
        case 1:
          checkedRow = 2;
          break;
        default:
          checkedRow = 0;
          break;
        }
        builder.setSingleChoiceItems(items, checkedRow, new PlaybackOptionClickListener(listActivity, 4));
        listActivity.streamAlertDialog = builder.create();
        listActivity.streamAlertDialog.show();
      }
      else if (view.equals(this.activity.memoryTypeLayout))
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(StringResourceIds.playback_memory_type);
        String[] items = new String[3];
        items[0] = this.activity.getString(StringResourceIds.playback_file_all);
        items[1] = this.activity.getString(StringResourceIds.playback_memory_type_content_1);
        items[2] = this.activity.getString(StringResourceIds.playback_memory_type_content_2);
        PlaybackListActivity listActivity = this.activity;
        // memoryType 1 and 2 map to the same row number. Any other value selects row 0 ("all").
        int checkedRow;
        switch (listActivity.memoryType)
        {
        case 1:
          checkedRow = 1;
          break;
        case 2:
          checkedRow = 2;
          break;
        default:
          checkedRow = 0;
          break;
        }
        builder.setSingleChoiceItems(items, checkedRow, new PlaybackOptionClickListener(listActivity, 5));
        listActivity.memoryAlertDialog = builder.create();
        listActivity.memoryAlertDialog.show();
      }
      else if (view.equals(this.activity.beginTimeLayout))
      {
        // The picker is created once and kept on the activity. Later clicks reuse it and reset it
        // to beginCalendar's current value.
        if (this.activity.beginTimeDialog == null)
        {
          // Calendar field 1 is Calendar.YEAR, so the dialog gets the calendar's year.
          this.activity.beginTimeDialog = this.activity.showDateRangeDialog(this.activity.beginCalendar.getTime(), 8, this.activity.beginCalendar.get(1));
        }
        else
        {
          this.activity.beginTimeDialog.show();
          this.activity.beginTimeDialog.setSelectedDate(this.activity.beginCalendar.getTime());
        }
        // The buttons are rebound on every click, for both a new and a reused dialog. Callback
        // actions 2 and 3 belong to the begin-time picker only.
        this.activity.beginTimeDialog.setNegativeButton(this.activity.activityInstance.getString(StringResourceIds.cancel), new PlaybackPickerCallback(this.activity, 2));
        this.activity.beginTimeDialog.setPositiveButton(this.activity.activityInstance.getString(StringResourceIds.adapter_sure), new PlaybackPickerCallback(this.activity, 3));
      }
      else if (view.equals(this.activity.endTimeLayout))
      {
        if (this.activity.endTimeDialog == null)
        {
          this.activity.endTimeDialog = this.activity.showDateRangeDialog(this.activity.endCalendar.getTime(), 8, this.activity.endCalendar.get(1));
        }
        else
        {
          this.activity.endTimeDialog.show();
          this.activity.endTimeDialog.setSelectedDate(this.activity.endCalendar.getTime());
        }
        // Callback actions 4 and 5 belong to the end-time picker.
        this.activity.endTimeDialog.setNegativeButton(this.activity.activityInstance.getString(StringResourceIds.cancel), new PlaybackPickerCallback(this.activity, 4));
        this.activity.endTimeDialog.setPositiveButton(this.activity.activityInstance.getString(StringResourceIds.adapter_sure), new PlaybackPickerCallback(this.activity, 5));
      }
      else if (view.equals(this.activity.dateLayout))
      {
        if (this.activity.dateDialog == null)
        {
          this.activity.dateDialog = this.activity.showDateRangeDialog(this.activity.dateCalendar.getTime(), 2, this.activity.dateCalendar.get(1));
        }
        else
        {
          this.activity.dateDialog.show();
          this.activity.dateDialog.setSelectedDate(this.activity.dateCalendar.getTime());
        }
        // Callback actions 0 and 1 belong to the date picker.
        this.activity.dateDialog.setNegativeButton(this.activity.activityInstance.getString(StringResourceIds.cancel), new PlaybackPickerCallback(this.activity, 0));
        this.activity.dateDialog.setPositiveButton(this.activity.activityInstance.getString(StringResourceIds.adapter_sure), new PlaybackPickerCallback(this.activity, 1));
      }
      else if (view.equals(this.activity.searchLayout))
      {
        this.activity.showPlaybackMenu();
      }
      else if (view.equals(this.activity.cancelButton))
      {
        PopupWindow popup = this.activity.playbackMenuPopup;
        if (popup != null)
          popup.dismiss();
      }
      else if (view.equals(this.activity.confirmButton))
      {
        // The range must be strictly increasing. An equal begin and end is rejected too.
        if (this.activity.beginCalendar.getTimeInMillis() >= this.activity.endCalendar.getTimeInMillis())
        {
          ToastUtil.show(StringResourceIds.select_time_tip, this.activity);
        }
        else
        {
          // The filters are copied into the shared app object before the search starts. The
          // calendars are stored by reference, so the activity and the app share the same Calendar
          // objects.
          GViewerApp app = this.activity.app;
          app.playbackDevIdno = this.activity.devIdno;
          app.pageIndex = this.activity.playbackType;
          app.playbackDate = this.activity.dateCalendar;
          app.playbackBeginTime = this.activity.beginCalendar;
          app.playbackEndTime = this.activity.endCalendar;
          app.pageSize = this.activity.channelIndex;
          app.playbackFileType = this.activity.fileType;
          app.playbackStreamType = this.activity.streamType;
          app.playbackMemoryType = this.activity.memoryType;
          app.playbackMediaType = this.activity.mediaType;
          app.playbackAlarm1Type = this.activity.alarmType;
          app.playbackAlarm2Type = this.activity.alarm2Setting;
          // playbackMenuPopup is dereferenced without a null check here, unlike the cancel branch.
          this.activity.playbackMenuPopup.dismiss();
          this.activity.startSearch();
        }
      }
      else if (view.equals(this.activity.downloadButton))
      {
        // getLocationOnScreen fills windowLocation in place. Index 1 is the button's top edge on
        // screen.
        int[] location = this.activity.windowLocation;
        view.getLocationOnScreen(location);
        // titleAdapterReady is set once a download task is queued, so the title list is rebuilt
        // only after the task list has changed.
        if (this.activity.titleAdapterReady)
          this.activity.initTitleList();
        // Gravity 0 is no gravity. The popup's y is the button's top plus its height, so it opens
        // just below the button.
        this.activity.titlePopup.showAtLocation(view, 0, this.activity.screenWidth, view.getHeight() + location[1]);
      }
      else if (view.equals(this.activity.downloadCancelButton))
      {
        PopupWindow popup = this.activity.downloadPopup;
        if (popup != null)
          popup.dismiss();
      }
      else if (view.equals(this.activity.downloadConfirmButton))
      {
        // Without the download popup, confirm does nothing, and no worker thread is started.
        if (this.activity.downloadPopup != null)
        {
          int channel = this.activity.app.downloadFile.getnChoiseChn();
          // The offsets are milliseconds from downloadBeginTime. A copy that starts 30 s after it
          // gives 30000. The int cast holds offsets only up to Integer.MAX_VALUE ms, about 24.8
          // days.
          int beginOffset = (int)(this.activity.downloadBeginTimeCopy.getTime() - this.activity.downloadBeginTime.getTime());
          int endOffset = (int)(this.activity.downloadEndTimeCopy.getTime() - this.activity.downloadBeginTime.getTime());
          this.activity.app.downloadFile.setnDownLoadBeg(beginOffset);
          this.activity.app.downloadFile.setnDownLoadEnd(endOffset);
          SearchFile downloadFile = this.activity.app.downloadFile;
          // Channels are 0-based internally but shown 1-based. Channel 0 becomes "CH1" followed by
          // three spaces and the file-type name.
          String typeText = "CH" + (channel + 1) + "   " + this.activity.getString(SearchFile.sGetFileTypeRsID(downloadFile.getFileType().intValue()).intValue());
          this.activity.app.downloadLite.setType(typeText);
          this.activity.app.downloadLite.setTime(downloadFile.getDownLoadFileTime());
          // only add the task when no task with the same date, time and type is queued
          int notQueued = 1;
          for (int i = 0; i < this.activity.downloadTasks.size(); i++)
          {
            DownLoadLite task = (DownLoadLite)this.activity.downloadTasks.get(i);
            // A task counts as the same only if date, time and type all match. The type string
            // includes the channel, so the same time on another channel is still queued.
            if (task.getDate().equals(this.activity.app.downloadLite.getDate()) && task.getTime().equals(this.activity.app.downloadLite.getTime()) && task.getType().equals(this.activity.app.downloadLite.getType()))
            {
              notQueued = 0;
              break;
            }
          }
          // When a duplicate is found, no task is added. The worker check and popup dismissal
          // below still run.
          if (notQueued != 0)
          {
            this.activity.app.downloadLite.setPBDownLoad(this.activity, this.activity.velIdno, this.activity.devIdno, downloadFile, channel, this.activity.vehicle, this.activity.uiHandler, downloadFile.getnDownLoadBeg(), downloadFile.getnDownLoadEnd());
            DownLoadLite task = this.activity.app.downloadLite;
            // The task is queued only when app.downloadLite is non-null after setPBDownLoad.
            if (task != null)
            {
              task.setmDownLoadAdapter(this.activity.titleAdapter);
              this.activity.downloadTasks.add(task);
              this.activity.titleAdapterReady = true;
              // PlaybackSearchRunnable action 0 is posted to the UI thread after the list and the
              // flag are updated.
              this.activity.runOnUiThread(new PlaybackSearchRunnable(this.activity, 0));
            }
          }
          // Only one worker is started per activity. Later confirms only add tasks to
          // downloadTasks.
          if (this.activity.downloadThread == null)
          {
            this.activity.downloadThread = new PlaybackListWorker(this.activity);
            this.activity.downloadThread.start();
          }
          this.activity.downloadPopup.dismiss();
          return;
        }
      }
      else if (view.equals(this.activity.downloadBeginLayout))
      {
        if (this.activity.downloadBeginDate == null)
        {
          Date date = this.activity.downloadBeginTimeCopy;
          PlaybackListActivity listActivity = this.activity;
          // Date.getYear() counts from 1900, so 124 gives 2024.
          int year = 1900 + date.getYear();
          listActivity.downloadBeginDate = listActivity.showDateRangeDialog(date, 5, year);
        }
        else
        {
          this.activity.downloadBeginDate.show();
          this.activity.downloadBeginDate.setSelectedDate(this.activity.downloadBeginTimeCopy);
        }
        // Callback actions 7 and 8 belong to the download begin picker.
        this.activity.downloadBeginDate.setNegativeButton(this.activity.activityInstance.getString(StringResourceIds.cancel), new PlaybackPickerCallback(this.activity, 7));
        this.activity.downloadBeginDate.setPositiveButton(this.activity.activityInstance.getString(StringResourceIds.adapter_sure), new PlaybackPickerCallback(this.activity, 8));
      }
      else if (view.equals(this.activity.downloadEndLayout))
      {
        if (this.activity.downloadEndDate == null)
        {
          Date date = this.activity.downloadEndTimeCopy;
          PlaybackListActivity listActivity = this.activity;
          int year = 1900 + date.getYear();
          listActivity.downloadEndDate = listActivity.showDateRangeDialog(date, 5, year);
        }
        else
        {
          this.activity.downloadEndDate.show();
          this.activity.downloadEndDate.setSelectedDate(this.activity.downloadEndTimeCopy);
        }
        // Callback actions 9 and 10 belong to the download end picker.
        this.activity.downloadEndDate.setNegativeButton(this.activity.activityInstance.getString(StringResourceIds.cancel), new PlaybackPickerCallback(this.activity, 9));
        this.activity.downloadEndDate.setPositiveButton(this.activity.activityInstance.getString(StringResourceIds.adapter_sure), new PlaybackPickerCallback(this.activity, 10));
      }
      return;

    // Every action other than 0 starts the search directly, whatever view was clicked.
    default:
      this.activity.startSearch();
      return;
    }
  }
}
