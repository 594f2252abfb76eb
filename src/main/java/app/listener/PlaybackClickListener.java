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

  public PlaybackClickListener(PlaybackListActivity paramPlaybackListActivity, int paramInt)
  {
    this.action = paramInt;
    this.activity = paramPlaybackListActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (this.action)
    {
    case 0:
      if (paramView.equals(this.activity.locationLayout))
      {
        AlertDialog.Builder localBuilder11 = new AlertDialog.Builder(this.activity);
        localBuilder11.setTitle(StringResourceIds.playback_location);
        String[] arrayOfString7 = new String[3];
        arrayOfString7[0] = this.activity.getString(StringResourceIds.playback_loc_device);
        arrayOfString7[1] = this.activity.getString(StringResourceIds.playback_loc_server);
        arrayOfString7[2] = this.activity.getString(StringResourceIds.playback_loc_down_server);
        // Maps playbackType to a list row: 2 selects row 1, 4 selects row 2, and any other value
        // selects row 0. The rows must stay in the order of arrayOfString7.
        int i12 = this.activity.playbackType;
        int i19;
        if (i12 == 2)
          i19 = 1;
        else if (i12 == 4)
          i19 = 2;
        else
          i19 = 0;
        // PlaybackChoiceClickListener action 0 gets the chosen row. It must read rows in the same
        // order as above.
        localBuilder11.setSingleChoiceItems(arrayOfString7, i19, new PlaybackOptionClickListener(this.activity, 0));
        this.activity.locationAlertDialog = localBuilder11.create();
        this.activity.locationAlertDialog.show();
      }
      else if (paramView.equals(this.activity.channelLayout))
      {
        // Channel names come from the vehicle, so nothing can be listed until a terminal is
        // chosen.
        if (this.activity.vehicle == null)
        {
          ToastUtil.show(StringResourceIds.select_terminal_tip, this.activity);
        }
        else
        {
          AlertDialog.Builder localBuilder10 = new AlertDialog.Builder(this.activity);
          localBuilder10.setTitle(StringResourceIds.playback_channel);
          // There is one extra slot because row 0 is "all". Channel n sits at row n + 1.
          String[] arrayOfString6 = new String[1 + this.activity.vehicle.getChnCount().intValue()];
          // channelIndex 99, or any index at or past the channel count, preselects row 0 ("all").
          // Otherwise the row is channelIndex + 1. For example, channelIndex 2 on a 4-channel
          // vehicle preselects row 3.
          int i9 = this.activity.channelIndex;
          int i10 = 0;
          if (i9 != 99)
          {
            int i11 = this.activity.channelIndex;
            i10 = 0;
            if (i11 < this.activity.vehicle.getChnCount().intValue())
              i10 = 1 + this.activity.channelIndex;
          }
          arrayOfString6[0] = this.activity.getString(StringResourceIds.playback_file_all);
          for (int i13 = 0; i13 < this.activity.vehicle.getChnCount().intValue(); i13++)
            arrayOfString6[(i13 + 1)] = this.activity.vehicle.getChannelName(i13);
          localBuilder10.setSingleChoiceItems(arrayOfString6, i10, new PlaybackOptionClickListener(this.activity, 2));
          this.activity.channelAlertDialog = localBuilder10.create();
          this.activity.channelAlertDialog.show();
        }
      }
      else if (paramView.equals(this.activity.fileTypeLayout))
      {
        AlertDialog.Builder localBuilder9 = new AlertDialog.Builder(this.activity);
        localBuilder9.setTitle(StringResourceIds.playback_file_type);
        String[] arrayOfString5 = new String[3];
        arrayOfString5[0] = this.activity.getString(StringResourceIds.playback_file_all);
        arrayOfString5[1] = this.activity.getString(StringResourceIds.playback_file_normal);
        arrayOfString5[2] = this.activity.getString(StringResourceIds.playback_file_alarm);
        // fileType 0 selects row 1 and fileType 1 selects row 2. Any other value falls back to row
        // 0 ("all"), so row = fileType + 1 only for 0 and 1.
        int j = this.activity.fileType;
        int m;
        if (j == 0)
          m = 1;
        else if (j == 1)
          m = 2;
        else
          m = 0;
        localBuilder9.setSingleChoiceItems(arrayOfString5, m, new PlaybackOptionClickListener(this.activity, 1));
        this.activity.fileTypeAlertDialog = localBuilder9.create();
        this.activity.fileTypeAlertDialog.show();
      }
      else if (paramView.equals(this.activity.alarm1Layout))
      {
        MultiChoiceBuilder localMultiChoiceBuilder7 = new MultiChoiceBuilder(this.activity);
        localMultiChoiceBuilder7.title = this.activity.getString(StringResourceIds.playback_select_all);
        // The 31 labels pair with channelChecked by position. Inserting, removing or reordering a
        // label shifts which checked flag belongs to which alarm.
        String[] arrayOfString4 = new String[31];
        arrayOfString4[0] = this.activity.getString(StringResourceIds.status4AlarmUrgent);
        arrayOfString4[1] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_11);
        arrayOfString4[2] = this.activity.getString(StringResourceIds.status4TiredDriving);
        arrayOfString4[3] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_201);
        arrayOfString4[4] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_202);
        arrayOfString4[5] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_203);
        arrayOfString4[6] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_204);
        arrayOfString4[7] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_205);
        arrayOfString4[8] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_206);
        arrayOfString4[9] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_207) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[10] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_208) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[11] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_209) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[12] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_712) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[13] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_428);
        arrayOfString4[14] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_429);
        arrayOfString4[15] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_713) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[16] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_432);
        arrayOfString4[17] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_714);
        arrayOfString4[18] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_210);
        arrayOfString4[19] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_14);
        arrayOfString4[20] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_211) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[21] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_212);
        arrayOfString4[22] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_213) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString4[23] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_214);
        arrayOfString4[24] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_215);
        arrayOfString4[25] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_216);
        arrayOfString4[26] = (this.activity.getString(StringResourceIds.alarm_push_alarm_type_217) + this.activity.getString(StringResourceIds.alarm_push_alarm_type_217_ex));
        arrayOfString4[27] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_8);
        arrayOfString4[28] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_218);
        arrayOfString4[29] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_219);
        arrayOfString4[30] = this.activity.getString(StringResourceIds.alarm_push_alarm_type_433);
        // The checked states are read from channelChecked. The confirm button is bound with action
        // 0 to this builder.
        localMultiChoiceBuilder7.setMultiChoiceItems(arrayOfString4, this.activity.channelChecked, true);
        localMultiChoiceBuilder7.setPositiveButton(new PlaybackDialogClickListener(this.activity, localMultiChoiceBuilder7, 0));
        localMultiChoiceBuilder7.setNegativeButton();
        this.activity.alarm1Dialog = localMultiChoiceBuilder7.create();
        this.activity.alarm1Dialog.show();
      }
      else if (paramView.equals(this.activity.alarm2Layout))
      {
        MultiChoiceBuilder localMultiChoiceBuilder6 = new MultiChoiceBuilder(this.activity);
        localMultiChoiceBuilder6.title = this.activity.getString(StringResourceIds.playback_select_all);
        // The 7 labels pair with weekChecked by position, so their order must not change
        // independently of that array.
        String[] arrayOfString2 = new String[7];
        arrayOfString2[0] = (this.activity.getString(StringResourceIds.status2VidioLost) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString2[1] = (this.activity.getString(StringResourceIds.status2VidioShelter) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString2[2] = (this.activity.getString(StringResourceIds.status2StorageFault) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString2[3] = (this.activity.getString(StringResourceIds.status2OtherDevFault) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString2[4] = (this.activity.getString(StringResourceIds.bus_OverLoad) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString2[5] = (this.activity.getString(StringResourceIds.status2AbnormalDrivingBehavior) + this.activity.getString(StringResourceIds.adapter_alarm));
        arrayOfString2[6] = (this.activity.getString(StringResourceIds.status2AlarmRecordStorage) + this.activity.getString(StringResourceIds.adapter_alarm));
        localMultiChoiceBuilder6.setMultiChoiceItems(arrayOfString2, this.activity.weekChecked, true);
        // Action 1 on the confirm button belongs to this alarm dialog. Action 0 belongs to the
        // larger one above.
        localMultiChoiceBuilder6.setPositiveButton(new PlaybackDialogClickListener(this.activity, localMultiChoiceBuilder6, 1));
        localMultiChoiceBuilder6.setNegativeButton();
        this.activity.alarm2Dialog = localMultiChoiceBuilder6.create();
        this.activity.alarm2Dialog.show();
      }
      else if (paramView.equals(this.activity.mediaTypeLayout))
      {
        AlertDialog.Builder localBuilder8 = new AlertDialog.Builder(this.activity);
        localBuilder8.setTitle(StringResourceIds.playback_media_type);
        String[] arrayOfString3 = new String[4];
        arrayOfString3[0] = this.activity.getString(StringResourceIds.playback_media_type_content_1);
        arrayOfString3[1] = this.activity.getString(StringResourceIds.playback_media_type_content_2);
        arrayOfString3[2] = this.activity.getString(StringResourceIds.playback_media_type_content_3);
        arrayOfString3[3] = this.activity.getString(StringResourceIds.playback_media_type_content_4);
        PlaybackListActivity localActivity = this.activity;
        // mediaType 1 to 3 map to the row with the same number. Anything else, including 0,
        // selects row 0.
        int k = localActivity.mediaType;
        int m;
        switch (k)
        {
        case 1:
          m = 1;
          break;
        case 2:
          m = 2;
          break;
        case 3:
          m = 3;
          break;
        default:
          m = 0;
          break;
        }
        localBuilder8.setSingleChoiceItems(arrayOfString3, m, new PlaybackOptionClickListener(localActivity, 3));
        localActivity.mediaAlertDialog = localBuilder8.create();
        localActivity.mediaAlertDialog.show();
      }
      else if (paramView.equals(this.activity.streamTypeLayout))
      {
        AlertDialog.Builder localBuilder7 = new AlertDialog.Builder(this.activity);
        localBuilder7.setTitle(StringResourceIds.playback_stream_type);
        String[] arrayOfString1 = new String[3];
        arrayOfString1[0] = this.activity.getString(StringResourceIds.playback_file_all);
        arrayOfString1[1] = this.activity.getString(StringResourceIds.playback_stream_type_content_1);
        arrayOfString1[2] = this.activity.getString(StringResourceIds.playback_stream_type_content_2);
        PlaybackListActivity localActivity = this.activity;
        // streamType 0 selects row 1 and 1 selects row 2. Any other value is treated as "all" in
        // row 0.
        int k = localActivity.streamType;
        int m;
        switch (k)
        {
        case 0:
          m = 1;
          break;
        case 1:
          m = 2;
          break;
        default:
          m = 0;
          break;
        }
        localBuilder7.setSingleChoiceItems(arrayOfString1, m, new PlaybackOptionClickListener(localActivity, 4));
        localActivity.streamAlertDialog = localBuilder7.create();
        localActivity.streamAlertDialog.show();
      }
      else if (paramView.equals(this.activity.memoryTypeLayout))
      {
        AlertDialog.Builder localBuilder6 = new AlertDialog.Builder(this.activity);
        localBuilder6.setTitle(StringResourceIds.playback_memory_type);
        String[] arrayOfString = new String[3];
        arrayOfString[0] = this.activity.getString(StringResourceIds.playback_file_all);
        arrayOfString[1] = this.activity.getString(StringResourceIds.playback_memory_type_content_1);
        arrayOfString[2] = this.activity.getString(StringResourceIds.playback_memory_type_content_2);
        PlaybackListActivity localActivity = this.activity;
        // memoryType 1 and 2 map to the same row number. Any other value selects row 0 ("all").
        int k = localActivity.memoryType;
        int m;
        switch (k)
        {
        case 1:
          m = 1;
          break;
        case 2:
          m = 2;
          break;
        default:
          m = 0;
          break;
        }
        localBuilder6.setSingleChoiceItems(arrayOfString, m, new PlaybackOptionClickListener(localActivity, 5));
        localActivity.memoryAlertDialog = localBuilder6.create();
        localActivity.memoryAlertDialog.show();
      }
      else if (paramView.equals(this.activity.beginTimeLayout))
      {
        // The picker is created once and kept on the activity. Later clicks reuse it and reset it
        // to beginCalendar's current value.
        if (this.activity.beginTimeDialog == null)
        {
          // Calendar field 1 is Calendar.YEAR, so the dialog gets the calendar's year.
          DateRangeDialog localDateRangeDialog6 = this.activity.showDateRangeDialog(this.activity.beginCalendar.getTime(), 8, this.activity.beginCalendar.get(1));
          this.activity.beginTimeDialog = localDateRangeDialog6;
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
      else if (paramView.equals(this.activity.endTimeLayout))
      {
        if (this.activity.endTimeDialog == null)
        {
          DateRangeDialog localDateRangeDialog5 = this.activity.showDateRangeDialog(this.activity.endCalendar.getTime(), 8, this.activity.endCalendar.get(1));
          this.activity.endTimeDialog = localDateRangeDialog5;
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
      else if (paramView.equals(this.activity.dateLayout))
      {
        if (this.activity.dateDialog == null)
        {
          DateRangeDialog localDateRangeDialog4 = this.activity.showDateRangeDialog(this.activity.dateCalendar.getTime(), 2, this.activity.dateCalendar.get(1));
          this.activity.dateDialog = localDateRangeDialog4;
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
      else if (paramView.equals(this.activity.searchLayout))
      {
        this.activity.showPlaybackMenu();
      }
      else if (paramView.equals(this.activity.cancelButton))
      {
        PopupWindow localPopupWindow1 = this.activity.playbackMenuPopup;
        if (localPopupWindow1 != null)
          localPopupWindow1.dismiss();
      }
      else if (paramView.equals(this.activity.confirmButton))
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
          GViewerApp localGViewerApp3 = this.activity.app;
          localGViewerApp3.playbackDevIdno = this.activity.devIdno;
          localGViewerApp3.pageIndex = this.activity.playbackType;
          localGViewerApp3.playbackDate = this.activity.dateCalendar;
          localGViewerApp3.playbackBeginTime = this.activity.beginCalendar;
          localGViewerApp3.playbackEndTime = this.activity.endCalendar;
          localGViewerApp3.pageSize = this.activity.channelIndex;
          localGViewerApp3.playbackFileType = this.activity.fileType;
          localGViewerApp3.playbackStreamType = this.activity.streamType;
          localGViewerApp3.playbackMemoryType = this.activity.memoryType;
          localGViewerApp3.playbackMediaType = this.activity.mediaType;
          localGViewerApp3.playbackAlarm1Type = this.activity.alarmType;
          localGViewerApp3.playbackAlarm2Type = this.activity.alarm2Setting;
          // playbackMenuPopup is dereferenced without a null check here, unlike the cancel branch.
          this.activity.playbackMenuPopup.dismiss();
          this.activity.startSearch();
        }
      }
      else if (paramView.equals(this.activity.downloadButton))
      {
        // getLocationOnScreen fills windowLocation in place. Index 1 is the button's top edge on
        // screen.
        int[] arrayOfInt3 = this.activity.windowLocation;
        paramView.getLocationOnScreen(arrayOfInt3);
        // titleAdapterReady is set once a download task is queued, so the title list is rebuilt
        // only after the task list has changed.
        if (this.activity.titleAdapterReady)
          this.activity.initTitleList();
        PopupWindow localPopupWindow4 = this.activity.titlePopup;
        int j1 = this.activity.screenWidth;
        int j2 = arrayOfInt3[1];
        // Gravity 0 is no gravity. The popup's y is the button's top plus its height, so it opens
        // just below the button.
        localPopupWindow4.showAtLocation(paramView, 0, j1, paramView.getHeight() + j2);
      }
      else if (paramView.equals(this.activity.downloadCancelButton))
      {
        PopupWindow localPopupWindow2 = this.activity.downloadPopup;
        if (localPopupWindow2 != null)
          localPopupWindow2.dismiss();
      }
      else if (paramView.equals(this.activity.downloadConfirmButton))
      {
        // Without the download popup, confirm does nothing, and no worker thread is started.
        if (this.activity.downloadPopup != null)
        {
          int i3 = this.activity.app.downloadFile.getnChoiseChn();
          // The offsets are milliseconds from downloadBeginTime. A copy that starts 30 s after it
          // gives 30000. The int cast holds offsets only up to Integer.MAX_VALUE ms, about 24.8
          // days.
          int i4 = (int)(this.activity.downloadBeginTimeCopy.getTime() - this.activity.downloadBeginTime.getTime());
          int i5 = (int)(this.activity.downloadEndTimeCopy.getTime() - this.activity.downloadBeginTime.getTime());
          this.activity.app.downloadFile.setnDownLoadBeg(i4);
          this.activity.app.downloadFile.setnDownLoadEnd(i5);
          SearchFile localSearchFile = this.activity.app.downloadFile;
          // Channels are 0-based internally but shown 1-based. Channel 0 becomes "CH1" followed by
          // three spaces and the file-type name.
          String str3 = "CH" + (i3 + 1) + "   " + this.activity.getString(SearchFile.sGetFileTypeRsID(localSearchFile.getFileType().intValue()).intValue());
          this.activity.app.downloadLite.setType(str3);
          this.activity.app.downloadLite.setTime(localSearchFile.getDownLoadFileTime());
          // only add the task when no task with the same date, time and type is queued
          int i8 = 1;
          for (int i7 = 0; i7 < this.activity.downloadTasks.size(); i7++)
          {
            DownLoadLite localDownLoadLite = (DownLoadLite)this.activity.downloadTasks.get(i7);
            // A task counts as the same only if date, time and type all match. The type string
            // includes the channel, so the same time on another channel is still queued.
            if (localDownLoadLite.getDate().equals(this.activity.app.downloadLite.getDate()) && localDownLoadLite.getTime().equals(this.activity.app.downloadLite.getTime()) && localDownLoadLite.getType().equals(this.activity.app.downloadLite.getType()))
            {
              i8 = 0;
              break;
            }
          }
          // When a duplicate is found, no task is added. The worker check and popup dismissal
          // below still run.
          if (i8 != 0)
          {
            this.activity.app.downloadLite.setPBDownLoad(this.activity, this.activity.velIdno, this.activity.devIdno, localSearchFile, i3, this.activity.vehicle, this.activity.uiHandler, localSearchFile.getnDownLoadBeg(), localSearchFile.getnDownLoadEnd());
            DownLoadLite localDownLoadLite = this.activity.app.downloadLite;
            // The task is queued only when app.downloadLite is non-null after setPBDownLoad.
            if (localDownLoadLite != null)
            {
              localDownLoadLite.setmDownLoadAdapter(this.activity.titleAdapter);
              this.activity.downloadTasks.add(localDownLoadLite);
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
      else if (paramView.equals(this.activity.downloadBeginLayout))
      {
        if (this.activity.downloadBeginDate == null)
        {
          Date localDate3 = this.activity.downloadBeginTimeCopy;
          PlaybackListActivity localPlaybackListActivity3 = this.activity;
          // Date.getYear() counts from 1900, so 124 gives 2024.
          int i64 = 1900 + localDate3.getYear();
          DateRangeDialog localDateRangeDialog3 = localPlaybackListActivity3.showDateRangeDialog(localDate3, 5, i64);
          localPlaybackListActivity3.downloadBeginDate = localDateRangeDialog3;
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
      else if (paramView.equals(this.activity.downloadEndLayout))
      {
        if (this.activity.downloadEndDate == null)
        {
          Date localDate1 = this.activity.downloadEndTimeCopy;
          PlaybackListActivity localPlaybackListActivity1 = this.activity;
          int i62 = 1900 + localDate1.getYear();
          DateRangeDialog localDateRangeDialog2 = localPlaybackListActivity1.showDateRangeDialog(localDate1, 5, i62);
          localPlaybackListActivity1.downloadEndDate = localDateRangeDialog2;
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
