/*
 * Handles clicks on the playback search screen. Each option row opens a dialog preset from the
 * activity's current value, and the search row validates the choices and hands them back. The
 * single-choice dialogs pass the picked entry to PlaybackOptionListener with one mode per option:
 * 0 location, 2 channel, 1 file type, 3 media type, 4 stream type, 5 memory type. The two alarm
 * lists go through MultiChoiceBuilder and SelectionConfirmListener, and the time and date rows
 * open SelectTimeDialog with a TaggedHolder for the clicked layout. Every created dialog is stored
 * on a field of the activity. A successful search copies all settings onto the shared app object,
 * sets an OK result and finishes the screen.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.code.microlog4android.Level;
import com.lee.wheel.widget.SelectTimeDialog;

import app.dialog.MultiChoiceBuilder;
import app.main.TaggedHolder;
import app.res.AppResources;
import app.util.ToastUtil;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.PlaybackSearchActivity;

/**
 * Click handler for the playback search screen. Mode 0 closes the screen. Mode 1 and any other
 * value dispatch on the clicked view to open a picker or run the search.
 */
public final class PlaybackSearchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. 0 turns this listener into a close button, and every other value into
     * the option and search dispatcher.
     */
    public final int mode ;
    public final PlaybackSearchActivity activity;

    public PlaybackSearchClickListener(PlaybackSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onClick(final View v) {
        final PlaybackSearchActivity activity;
        switch (this.mode) {
            // Cancel path: closes with result 0 (Activity.RESULT_CANCELED) and no data.
            case 0:
            	activity = this.activity;
                activity.finish();
                activity.setResult(0, null);
                break;
            case 1:
            default:
            	activity = this.activity;
                // Views are matched by equals against the activity's fields, so only one branch
                // runs per click.
                if (v.equals(activity.locationLayout)) {
                    // A new dialog is built on every click, so locationDialog always refers to the
                    // most recently shown location dialog.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(AppResources.StringResourceIds.playback_location);
                    int i = 0;
                    // The preselection must match PlaybackOptionListener mode 0: locationType 1 is
                    // entry 0 (device), and anything else is entry 1 (server).
                    if (activity.locationType != 1) {
                        i = 1;
                    }
                    builder.setSingleChoiceItems(new String[] {activity.getString(AppResources.StringResourceIds.playback_loc_device), activity.getString(AppResources.StringResourceIds.playback_loc_server) }, i, new PlaybackOptionListener(activity, 0));
                    activity.locationDialog = builder.create();
                    activity.locationDialog.show();
                }
                else if (v.equals(activity.channelView)) {
                    // The vehicle is looked up by devId on each click, so the channel list
                    // reflects the app's current vehicle data.
                    final VehicleInfo vehicle = activity.app.getVehicleByPlate(activity.devId);
                    // Without a known vehicle the channel count is unknown, so only a tip is
                    // shown.
                    if (vehicle == null) {
                        // This ToastUtil.show overload takes a resource id and then the context,
                        // unlike the (context, string) form used in the search checks below.
                        ToastUtil.show(AppResources.StringResourceIds.select_terminal_tip, activity);
                        // break leaves the switch, so no dialog is created and channelDialog keeps
                        // its earlier value.
                        break;
                    }
                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    builder2.setTitle(AppResources.StringResourceIds.playback_channel);
                    int n = 0;
                    // There is one extra slot: entry 0 is "all" and entry j+1 is channel j. For 4
                    // channels the list has 5 entries.
                    final String[] array = new String[vehicle.getChnCount() + 1];
                    // Channel 99 means all. A channel at or above the count also falls back to
                    // entry 0.
                    if (activity.channel != 99 && activity.channel < vehicle.getChnCount()) {
                        // For example, channel 2 on a 4-channel vehicle preselects entry 3, and
                        // channel 4 preselects entry 0.
                        n = activity.channel + 1;
                    }
                    array[0] = activity.getString(AppResources.StringResourceIds.playback_file_all);
                    for (int j = 0; j < vehicle.getChnCount(); ++j) {
                        // Entry labels come from the vehicle's own channel names, for indices 0 to
                        // count minus 1.
                        array[j + 1] = vehicle.getChannelName(j);
                    }
                    // PlaybackOptionListener mode 2 turns the picked entry back into a channel
                    // value.
                    builder2.setSingleChoiceItems(array, n, new PlaybackOptionListener(activity, 2));
                    activity.channelDialog = builder2.create();
                    activity.channelDialog.show();
                }
                else if (v.equals(activity.fileTypeLayout)) {
                    final AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                    builder3.setTitle(AppResources.StringResourceIds.playback_file_type);
                    int k = 0;
                    // Maps fileType -1, 0 and 1 to entries 0, 1 and 2, the inverse of
                    // PlaybackOptionListener mode 1. Any other value selects entry 0.
                    if (activity.fileType == 0) {
                        k = 1;
                    }
                    else if (activity.fileType == 1) {
                        k = 2;
                    }
                    // The entry order here (all, normal, alarm) is what gives indices 0, 1 and 2
                    // their meaning for mode 1.
                    builder3.setSingleChoiceItems(new String[] { activity.getString(AppResources.StringResourceIds.playback_file_all), activity.getString(AppResources.StringResourceIds.playback_file_normal), activity.getString(AppResources.StringResourceIds.playback_file_alarm) }, k, new PlaybackOptionListener(activity, 1));
                    activity.fileTypeDialog = builder3.create();
                    activity.fileTypeDialog.show();
                }

                else if (v.equals(activity.alarm1TypeLayout)) {
                    // There are 24 alarm1 items, and their positions are the bit numbers summed
                    // into alarm1Value by SelectionConfirmListener. The order must not change.
                    final MultiChoiceBuilder listener = new MultiChoiceBuilder(activity);
                    listener.title = activity.getString(AppResources.StringResourceIds.playback_select_all);
                    // alarm1Selections supplies the initial checked states for the 24 labels. The
                    // dialog is kept in alarm1Picker, like the single-choice dialogs.
                    listener.setMultiChoiceItems(new String[] { activity.getString(AppResources.StringResourceIds.status4AlarmUrgent), activity.getString(AppResources.StringResourceIds.overSpeed), activity.getString( AppResources.StringResourceIds.status4TiredDriving), activity.getString(AppResources.StringResourceIds.status4AlarmEarlyWarning), activity.getString(AppResources.StringResourceIds.status4GNSSModuleFailure), activity.getString(AppResources.StringResourceIds.status4GNSSAntennaCut), activity.getString(AppResources.StringResourceIds.status4GNSSAntennaShortCircuit), activity.getString(AppResources.StringResourceIds.alarm_info_power_undervoltage), activity.getString(AppResources.StringResourceIds.alarm_info_power_failure), activity.getString(AppResources.StringResourceIds.status4TerminalLCDFailure), activity.getString(AppResources.StringResourceIds.status4TTSFailure), activity.getString(AppResources.StringResourceIds.status4CameraFailure), activity.getString(AppResources.StringResourceIds.status4TheDayDrivingOvertime), activity.getString(AppResources.StringResourceIds.status4OvertimeParking), activity.getString(AppResources.StringResourceIds.status4GoinFence), activity.getString(AppResources.StringResourceIds.status4GoinLoad), activity.getString(AppResources.StringResourceIds.status4TheLoadInsufficientOrLong), activity.getString(AppResources.StringResourceIds.status4AlarmRouteDeviation), activity.getString(AppResources.StringResourceIds.status4VehicleVSSFailure), activity.getString(AppResources.StringResourceIds.status4VehicleAbnormalOil), activity.getString(AppResources.StringResourceIds.status4VehicleStolen), activity.getString(AppResources.StringResourceIds.status4IllegalIgnitionOfVehicles), activity.getString(AppResources.StringResourceIds.status4IllegalDisplacementOfVehicles), activity.getString(AppResources.StringResourceIds.status4CollisionRolloverAlarm) }, activity.alarm1Selections, true);
                    // Mode 1 routes the confirmed choices to the alarm1 fields; alarm1Selections
                    // supplies the initial check states.
                    listener.setPositiveButton(new SelectionConfirmListener(activity, listener, 1));
                    listener.setNegativeButton();
                    activity.alarm1Picker = listener.create();
                    activity.alarm1Picker.show();
                }

                else if (v.equals(activity.alarm2TypeLayout)) {
                    // There are 7 alarm2 items, bits 0 to 6 of alarm2Value. Mode 0 below routes
                    // them to the alarm2 fields.
                    final MultiChoiceBuilder listener2 = new MultiChoiceBuilder(activity);
                    listener2.title = activity.getString(AppResources.StringResourceIds.playback_select_all);
                    // The label order fixes the bit positions: video loss is bit 0 and the last
                    // label is bit 6.
                    listener2.setMultiChoiceItems(new String[] { activity.getString(AppResources.StringResourceIds.status2VidioLost), activity.getString(AppResources.StringResourceIds.status2VidioShelter), activity.getString(AppResources.StringResourceIds.status2StorageFault), activity.getString(AppResources.StringResourceIds.status2OtherDevFault), activity.getString(AppResources.StringResourceIds.status1OverLoad), activity.getString(AppResources.StringResourceIds.status2AbnormalDrivingBehavior), activity.getString(AppResources.StringResourceIds.status2AlarmRecordStorage) }, activity.alarm2Selections, true);
                    listener2.setPositiveButton(new SelectionConfirmListener(activity, listener2, 0));
                    listener2.setNegativeButton();
                    activity.alarm2Picker = listener2.create();
                    activity.alarm2Picker.show();
                }
               
                else if (v.equals(activity.mediaTypeLayout)) {
                    final AlertDialog.Builder builder4 = new AlertDialog.Builder(activity);
                    builder4.setTitle(AppResources.StringResourceIds.playback_media_type);
                    int l = 0;
                    // Only mediaType 0 preselects entry 0; types 1 to 3 all preselect entry 1.
                    if (activity.mediaType != 0) {
                    	l = 1;
                    }
                    // Four entries are offered, but the preset index is only ever 0 or 1, so
                    // entries 2 and 3 are never preselected. Mode 3 turns the pick into mediaType.
                    builder4.setSingleChoiceItems(new String[] { activity.getString(AppResources.StringResourceIds.playback_media_type_content_1), activity.getString(AppResources.StringResourceIds.playback_media_type_content_2), activity.getString(AppResources.StringResourceIds.playback_media_type_content_3),
activity.getString(AppResources.StringResourceIds.playback_media_type_content_4) }, l, new PlaybackOptionListener(activity, 3));
                    activity.mediaTypeDialog = builder4.create();
                    activity.mediaTypeDialog.show();
                }
                else if (v.equals(activity.streamTypeLayout)) {
                    final AlertDialog.Builder builder5 = new AlertDialog.Builder(activity);
                    builder5.setTitle(AppResources.StringResourceIds.playback_stream_type);
                    int n3 = 0;
                    // streamType -1 (all) preselects entry 0; 0 and 1 both preselect entry 1.
                    if (activity.streamType != -1) {
                    	n3 = 1;
                    }
                    // Entry 0 reuses the "all" label, and mode 4 maps the pick back to streamType.
                    builder5.setSingleChoiceItems(new String[] { activity.getString(AppResources.StringResourceIds.playback_file_all), activity.getString(AppResources.StringResourceIds.playback_stream_type_content_1), activity.getString(AppResources.StringResourceIds.playback_stream_type_content_2) }, n3, new PlaybackOptionListener(activity, 4));
                    activity.streamTypeDialog = builder5.create();
                    activity.streamTypeDialog.show();
                }

                else if (v.equals(activity.memoryTypeLayout)) {
                    final AlertDialog.Builder builder6 = new AlertDialog.Builder(activity);
                    builder6.setTitle(AppResources.StringResourceIds.playback_memory_type);
                    int n5 = 0;
                    // memoryType 0 preselects entry 0; 1 and 2 both preselect entry 1.
                    if (activity.memoryType != 0) {
                    	n5 = 1;
                    }
                    // Mode 5 maps the picked entry back to memoryType.
                    builder6.setSingleChoiceItems(new String[] { activity.getString(AppResources.StringResourceIds.playback_file_all), activity.getString(AppResources.StringResourceIds.playback_memory_type_content_1), activity.getString(AppResources.StringResourceIds.playback_memory_type_content_2) }, n5, new PlaybackOptionListener(activity, 5));
                    activity.memoryTypeDialog = builder6.create();
                    activity.memoryTypeDialog.show();
                }
               
                else if (v.equals(activity.beginTimeLayout)) {
                    // The TaggedHolder carries the clicked layout and 12, which links the picker's
                    // result to this row. The begin, end and date rows all pass 12 and differ only
                    // in the layout.
                    final SelectTimeDialog picker = new SelectTimeDialog(activity, new TaggedHolder(activity, activity.beginTimeLayout, 12), activity.getString(AppResources.StringResourceIds.select_time));
                    // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND.
                    final int value = activity.beginTime.get(11);
                    final int value2 = activity.beginTime.get(12);
                    final int value3 = activity.beginTime.get(13);
                    // For example, a beginTime of 08:30:15 opens the picker on 8, 30 and 15.
                    picker.firstValue = value;
                    picker.secondValue = value2;
                    picker.thirdValue = value3;
                    picker.showSelectTime();
                }
                else if (v.equals(activity.endTimeLayout)) {
                    // Same as the begin row, but the values are read from endTime.
                    final SelectTimeDialog picker = new SelectTimeDialog(activity, new TaggedHolder(activity, activity.endTimeLayout, 12), activity.getString(AppResources.StringResourceIds.select_time));
                    final int value4 = activity.endTime.get(11);
                    final int value5 = activity.endTime.get(12);
                    final int value6 = activity.endTime.get(13);
                    picker.firstValue = value4;
                    picker.secondValue = value5;
                    picker.thirdValue = value6;
                    picker.showSelectTime();
                }
                else if (v.equals(activity.dateLayout)) {
                    final SelectTimeDialog picker = new SelectTimeDialog(activity, new TaggedHolder(activity, activity.dateLayout, 12), activity.getString(AppResources.StringResourceIds.select_time));
                    // dateMode is set before the values, which here are the year, the month
                    // counted from 1, and the day.
                    picker.dateMode = true;
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                    // zero-based, so 1 is added: March, stored as 2, becomes 3.
                    final int value7 = activity.dateCalendar.get(1);
                    final int n7 = activity.dateCalendar.get(2) + 1;
                    final int value8 = activity.dateCalendar.get(5);
                    picker.firstValue = value7;
                    picker.secondValue = n7;
                    picker.thirdValue = value8;
                    picker.showSelectTime();
                }
                else {
                    // Checks run in order, and the first failure shows a toast and stops. The
                    // order is: device chosen, vehicle known, video-capable, privilege granted,
                    // begin before end.
                    if (v.equals(activity.searchLayout)) {
                        // Only null counts as "no device chosen". The empty string stored below
                        // for an unknown vehicle passes this check, so the next attempt reaches
                        // the vehicle lookup instead.
                        if (activity.devId == null) {
                            ToastUtil.show(activity, activity.getString(AppResources.StringResourceIds.toast_please_select_dev));
                            break;
                        }
                        // The lookup comes before the video and privilege checks, because both of
                        // those need a known vehicle.
                        final VehicleInfo vehicle2 = activity.app.getVehicleByPlate(activity.devId);
                        if (vehicle2 == null) {
                        	// An unknown vehicle clears the selection both here and in the
                        	// app-wide playback state.
                        	activity.devId = "";
                        	activity.app.playbackDevIdno = "";
                            ToastUtil.show(activity, activity.getString(AppResources.StringResourceIds.toast_dev_not_exist));
                            break;
                        }
                        if (!vehicle2.isVideoDev()) {
                            ToastUtil.show(activity, activity.getString(AppResources.StringResourceIds.no_video_dev));
                            break;
                        }
                        // The search needs the "641" privilege; without it nothing is stored.
                        final boolean allowedType = activity.app.isAllowedType("641");
                        if (!allowedType) {
                            ToastUtil.show(activity, activity.getString(AppResources.StringResourceIds.no_privi));
                            break;
                        }
                        // Logged only after the privilege check has passed, so allowedType is true
                        // in this message.
                        PlaybackSearchActivity.LOG.log(Level.INFO, "PlayackSearchActivity MyClickListener searchTrack hasPrivi:" + allowedType);
                        if (activity.devId != null && activity.app.getVehicleByPlate(activity.devId) != null) {
                            // Equal begin and end times are rejected too.
                            if (activity.beginTime.getTimeInMillis() >= activity.endTime.getTimeInMillis()) {
                                ToastUtil.show(AppResources.StringResourceIds.select_time_tip, activity);
                                break;
                            }
                            final Intent intent = new Intent();
                            // The extras go under the keys devIdno, date, begTime and endTime.
                            // Calendar objects are Serializable and go in that way.
                            intent.putExtra("devIdno", activity.devId);
                            intent.putExtra("date", activity.dateCalendar);
                            intent.putExtra("begTime", activity.beginTime);
                            intent.putExtra("endTime", activity.endTime);
                            // The settings are kept on app after this screen finishes.
                            // locationType goes to pageIndex and channel goes to pageSize.
                            activity.app.playbackDevIdno = activity.devId;
                            activity.app.pageIndex = activity.locationType;
                            activity.app.playbackDate = activity.dateCalendar;
                            activity.app.playbackBeginTime = activity.beginTime;
                            activity.app.playbackEndTime = activity.endTime;
                            activity.app.pageSize = activity.channel;
                            activity.app.playbackFileType = activity.fileType;
                            activity.app.playbackStreamType = activity.streamType;
                            activity.app.playbackMemoryType = activity.memoryType;
                            activity.app.playbackMediaType = activity.mediaType;
                            // The alarm masks go over unchanged, and a mask of 0 means no box in
                            // that list was checked.
                            activity.app.playbackAlarm1Type = activity.alarm1Value;
                            activity.app.playbackAlarm2Type = activity.alarm2Value;
                            // Result -1 is Activity.RESULT_OK. The intent carries the device and
                            // the three calendars.
                            activity.setResult(-1, intent);
                            // setResult runs before finish, so the OK result and intent are set
                            // when the screen closes.
                            activity.finish();
                            break;
                        }
                        else {
                            ToastUtil.show(AppResources.StringResourceIds.select_terminal_tip, activity);
                            break;
                        }
                    }
                    
                }
                
                // Ends the dispatch for every option row, and for a click on a view matching no
                // field, which does nothing.
                break;
        }
    }
}
