package app.listener;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import net.renvonia.cmsv7.bean.SortListBean;
import net.renvonia.cmsv7.view.Monitor.TrackPlayMPActivity;

import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.Layout2;
import app.res.Drawable2;
import app.res.StringResourceIds;
import app.callback.TaggedDispatcher;
import app.adapter.SortListAdapter;
import app.adapter.ParkInfoAdapter;
import app.util.TimeUtils;
import app.text.StringBuilderUtil;
import app.graphics.DrawableUtils;
import picker.DateRangeDialog;
import app.util.ToastUtil;

/**
 * Click handler shared by the track playback screen. mode picks the role: 0 closes the park list,
 * 1 opens the mileage type dropdown, 2 saves playback settings, 3 discards them, and any other
 * value dispatches on which view was clicked.
 */
public final class TrackPlayClickListener implements View.OnClickListener {
    public final int mode;
    public final TrackPlayMPActivity activity;

    public TrackPlayClickListener(TrackPlayMPActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrackPlayMPActivity trackPlayMPActivity = this.activity;
        switch (this.mode) {
            case 0:
                trackPlayMPActivity.parkPopup.dismiss();
                break;
            case 1:
                // The dropdown is built once and reused, so later clicks only refresh the list and
                // show it again.
                if (trackPlayMPActivity.mileTypePopup == null) {
                    View viewInflate = View.inflate(trackPlayMPActivity, Layout2.view_vel_state_type_pop, null);
                    trackPlayMPActivity.mileTypeListView = (ListView) viewInflate.findViewById(ViewIds.sort_list);
                    PopupWindow popupWindow = new PopupWindow(viewInflate, -2, -2, false);
                    trackPlayMPActivity.mileTypePopup = popupWindow;
                    popupWindow.setOutsideTouchable(true);
                    trackPlayMPActivity.mileTypePopup.setFocusable(false);
                    SortListAdapter sortListAdapter = new SortListAdapter(trackPlayMPActivity.appContext, trackPlayMPActivity.mileTypeList, 1);
                    trackPlayMPActivity.mileTypeAdapter = sortListAdapter;
                    trackPlayMPActivity.mileTypeListView.setAdapter(sortListAdapter);
                    trackPlayMPActivity.mileTypeAdapter.setOnItemClickListener(new TrackPlayListener(trackPlayMPActivity, 7));
                }
                // mileType is an index into mileTypeList and must be in range, or get throws
                // IndexOutOfBoundsException.
                trackPlayMPActivity.mileTypeText.setText(((SortListBean) trackPlayMPActivity.mileTypeList.get(trackPlayMPActivity.mileType)).getName());
                trackPlayMPActivity.mileTypeAdapter.notifyDataSetChanged();
                trackPlayMPActivity.mileTypePopup.showAsDropDown(trackPlayMPActivity.mileTypeText, 1, 10);
                break;
            case 2:
                // The settings toggles write straight into activity fields, and this is the only
                // place those values reach preferences. commit writes synchronously, so they are
                // stored before applyPlaySettings runs.
                SharedPreferences.Editor editorEdit = trackPlayMPActivity.prefs.edit();
                editorEdit.putBoolean("track_show_park", trackPlayMPActivity.showPark);
                editorEdit.putInt("track_line", trackPlayMPActivity.trackLine);
                editorEdit.putInt("track_line_color", trackPlayMPActivity.lineColor);
                editorEdit.putInt("track_mile_type", trackPlayMPActivity.mileType);
                editorEdit.commit();
                trackPlayMPActivity.applyPlaySettings();
                trackPlayMPActivity.settingsPopup.dismiss();
                break;
            case 3:
                trackPlayMPActivity.showPark = trackPlayMPActivity.prefs.getBoolean("track_show_park", true);
                trackPlayMPActivity.trackLine = trackPlayMPActivity.prefs.getInt("track_line", 0);
                trackPlayMPActivity.lineColor = trackPlayMPActivity.prefs.getInt("track_line_color", 0);
                trackPlayMPActivity.mileType = trackPlayMPActivity.prefs.getInt("track_mile_type", 1);
                trackPlayMPActivity.settingsPopup.dismiss();
                break;
            default:
                if (view.equals(trackPlayMPActivity.backButton)) {
                    trackPlayMPActivity.finish();
                } else if (view.equals(trackPlayMPActivity.playButton)) {
                    boolean finished = trackPlayMPActivity.playEnded;
                    // Once playback has finished, this button restarts it instead of toggling
                    // pause.
                    if (!finished) {
                        trackPlayMPActivity.playing = !trackPlayMPActivity.playing;
                        trackPlayMPActivity.updatePlayButton();
                        if (trackPlayMPActivity.playing) {
                            // Any previous timer is cancelled first so that only one tick source
                            // drives playback. The task starts after 50 ms and then repeats every
                            // 50 ms, about 20 ticks per second.
                            Timer timer = trackPlayMPActivity.playTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            trackPlayMPActivity.playTimer = null;
                            Timer timer2 = new Timer();
                            trackPlayMPActivity.playTimer = timer2;
                            timer2.schedule(new MessageTimerTask(trackPlayMPActivity, 0), 50L, 50L);
                        } else {
                            // Pausing drops the timer, and resuming always creates a new one,
                            // because a cancelled Timer cannot be scheduled again.
                            Timer timer3 = trackPlayMPActivity.playTimer;
                            if (timer3 != null) {
                                timer3.cancel();
                            }
                            trackPlayMPActivity.playTimer = null;
                        }
                    } else {
                        trackPlayMPActivity.startPlayTimer();
                    }
                } else if (view.equals(trackPlayMPActivity.searchTimeLayout)) {
                    // The search bar opens the period menu again for another window.
                    trackPlayMPActivity.showMenu();
                } else if (view.equals(trackPlayMPActivity.devIdLayout)) {
                    String title = trackPlayMPActivity.getString(StringResourceIds.track_play_dev_select) + ":";
                    com.lee.wheel.widget.BottomWheelDialog wheelDialog = new com.lee.wheel.widget.BottomWheelDialog(trackPlayMPActivity, trackPlayMPActivity.deviceSpinnerItems, trackPlayMPActivity.devIdValue, Boolean.TRUE, title);
                    wheelDialog.show();
                    wheelDialog.requestListener = new TaggedDispatcher(this, 25);
                } else if (view.equals(trackPlayMPActivity.lastHourButton)) {
                    // The four quick-range buttons form one segmented bar. The chosen button gets
                    // its normal background and the other three get the night variant.
                    trackPlayMPActivity.lastHourButton.setBackgroundResource(DrawableIds.btn_top_left);
                    trackPlayMPActivity.todayButton.setBackgroundResource(DrawableIds.btn_top_middle_night);
                    trackPlayMPActivity.yesterdayButton.setBackgroundResource(DrawableIds.btn_top_middle_night);
                    trackPlayMPActivity.beforeYesterdayButton.setBackgroundResource(DrawableIds.btn_top_right_night);
                    // Last hour: begin is one hour before now (field 11 is HOUR_OF_DAY). Adding to
                    // the hour rolls over the day boundary when needed. End is always now. For
                    // example, at 14:20 the range is 13:20–14:20, and at 00:30 it starts at 23:30
                    // the previous day.
                    Calendar calendar = Calendar.getInstance();
                    trackPlayMPActivity.beginCalendar = calendar;
                    trackPlayMPActivity.beginCalendar.add(11, -1);
                    trackPlayMPActivity.endCalendar = Calendar.getInstance();
                    trackPlayMPActivity.beginTimeValue.setText(TimeUtils.format(trackPlayMPActivity.beginCalendar.getTime()));
                    trackPlayMPActivity.endTimeValue.setText(TimeUtils.format(trackPlayMPActivity.endCalendar.getTime()));
                } else if (view.equals(trackPlayMPActivity.todayButton)) {
                    trackPlayMPActivity.lastHourButton.setBackgroundResource(DrawableIds.btn_top_left_night);
                    trackPlayMPActivity.todayButton.setBackgroundResource(DrawableIds.btn_top_middle);
                    trackPlayMPActivity.yesterdayButton.setBackgroundResource(DrawableIds.btn_top_middle_night);
                    trackPlayMPActivity.beforeYesterdayButton.setBackgroundResource(DrawableIds.btn_top_right_night);
                    // Today runs from 00:00:00 up to now (fields 11, 12 and 13 are hour, minute
                    // and second). Milliseconds are not reset, so begin keeps the current
                    // millisecond.
                    Calendar calendar2 = Calendar.getInstance();
                    trackPlayMPActivity.beginCalendar = calendar2;
                    calendar2.set(11, 0);
                    trackPlayMPActivity.beginCalendar.set(12, 0);
                    trackPlayMPActivity.beginCalendar.set(13, 0);
                    trackPlayMPActivity.endCalendar = Calendar.getInstance();
                    trackPlayMPActivity.beginTimeValue.setText(TimeUtils.format(trackPlayMPActivity.beginCalendar.getTime()));
                    trackPlayMPActivity.endTimeValue.setText(TimeUtils.format(trackPlayMPActivity.endCalendar.getTime()));
                } else if (view.equals(trackPlayMPActivity.yesterdayButton)) {
                    trackPlayMPActivity.lastHourButton.setBackgroundResource(DrawableIds.btn_top_left_night);
                    trackPlayMPActivity.todayButton.setBackgroundResource(DrawableIds.btn_top_middle_night);
                    trackPlayMPActivity.yesterdayButton.setBackgroundResource(DrawableIds.btn_top_middle);
                    trackPlayMPActivity.beforeYesterdayButton.setBackgroundResource(DrawableIds.btn_top_right_night);
                    // Yesterday covers the whole previous day, from 00:00:00 to 23:59:59. Field 5
                    // is the day of the month, and add rolls over month and year boundaries, so on
                    // March 1 the range falls on the last day of February.
                    Calendar calendar3 = Calendar.getInstance();
                    trackPlayMPActivity.beginCalendar = calendar3;
                    calendar3.add(5, -1);
                    trackPlayMPActivity.beginCalendar.set(11, 0);
                    trackPlayMPActivity.beginCalendar.set(12, 0);
                    trackPlayMPActivity.beginCalendar.set(13, 0);
                    Calendar calendar4 = Calendar.getInstance();
                    trackPlayMPActivity.endCalendar = calendar4;
                    calendar4.add(5, -1);
                    trackPlayMPActivity.endCalendar.set(11, 23);
                    trackPlayMPActivity.endCalendar.set(12, 59);
                    trackPlayMPActivity.endCalendar.set(13, 59);
                    trackPlayMPActivity.beginTimeValue.setText(TimeUtils.format(trackPlayMPActivity.beginCalendar.getTime()));
                    trackPlayMPActivity.endTimeValue.setText(TimeUtils.format(trackPlayMPActivity.endCalendar.getTime()));
                } else if (view.equals(trackPlayMPActivity.beforeYesterdayButton)) {
                    trackPlayMPActivity.lastHourButton.setBackgroundResource(DrawableIds.btn_top_left_night);
                    trackPlayMPActivity.todayButton.setBackgroundResource(DrawableIds.btn_top_middle_night);
                    trackPlayMPActivity.yesterdayButton.setBackgroundResource(DrawableIds.btn_top_middle_night);
                    trackPlayMPActivity.beforeYesterdayButton.setBackgroundResource(DrawableIds.btn_top_right);
                    // Same pattern as yesterday, two days back.
                    Calendar calendar5 = Calendar.getInstance();
                    trackPlayMPActivity.beginCalendar = calendar5;
                    calendar5.add(5, -2);
                    trackPlayMPActivity.beginCalendar.set(11, 0);
                    trackPlayMPActivity.beginCalendar.set(12, 0);
                    trackPlayMPActivity.beginCalendar.set(13, 0);
                    Calendar calendar6 = Calendar.getInstance();
                    trackPlayMPActivity.endCalendar = calendar6;
                    calendar6.add(5, -2);
                    trackPlayMPActivity.endCalendar.set(11, 23);
                    trackPlayMPActivity.endCalendar.set(12, 59);
                    trackPlayMPActivity.endCalendar.set(13, 59);
                    trackPlayMPActivity.beginTimeValue.setText(TimeUtils.format(trackPlayMPActivity.beginCalendar.getTime()));
                    trackPlayMPActivity.endTimeValue.setText(TimeUtils.format(trackPlayMPActivity.endCalendar.getTime()));
                } else if (view.equals(trackPlayMPActivity.cancelButton)) {
                    trackPlayMPActivity.menuPopup.dismiss();
                } else if (view.equals(trackPlayMPActivity.confirmButton)) {
                    // The checks run in order and stop at the first failure: disabled device (user
                    // status 1), empty or reversed range, range over seven days, then park time.
                    if (trackPlayMPActivity.vehicle.findDevice(trackPlayMPActivity.devIdno).getUserStatus().intValue() == 1) {
                        ToastUtil.show(trackPlayMPActivity, trackPlayMPActivity.appContext.getString(StringResourceIds.map_list_text_disable));
                    } else if (trackPlayMPActivity.beginCalendar.getTimeInMillis() >= trackPlayMPActivity.endCalendar.getTimeInMillis()) {
                        ToastUtil.show(trackPlayMPActivity, trackPlayMPActivity.appContext.getString(StringResourceIds.select_time_tip));
                    } else if (trackPlayMPActivity.endCalendar.getTimeInMillis() - trackPlayMPActivity.beginCalendar.getTimeInMillis() > 604800000L) {
                        ToastUtil.show(trackPlayMPActivity, trackPlayMPActivity.appContext.getString(StringResourceIds.toast_not_exceed_7_day));
                    } else {
                        // Blank input means a park time of 0. Integer.valueOf throws
                        // NumberFormatException on text that is not a whole number in int range.
                        String parkTimeText = trackPlayMPActivity.parkTimeInput.getText().toString();
                        if (parkTimeText != null && !parkTimeText.isEmpty()) {
                            trackPlayMPActivity.parkTime = Integer.valueOf(parkTimeText);
                        } else {
                            trackPlayMPActivity.parkTime = 0;
                        }
                        // Values above 99999 are rejected before the query starts.
                        if (trackPlayMPActivity.parkTime.intValue() > 99999) {
                            ToastUtil.show(trackPlayMPActivity, "停车时长过大");
                        } else {
                            // The end time string is fixed here, and the seek bar goes back to 0,
                            // before the popup closes and message 2 is sent to the handler.
                            trackPlayMPActivity.endTime = TimeUtils.format(trackPlayMPActivity.endCalendar.getTime());
                            trackPlayMPActivity.app.getClass();
                            trackPlayMPActivity.seekBar.setProgress(0);
                            trackPlayMPActivity.menuPopup.dismiss();
                            Message message = new Message();
                            message.what = 2;
                            trackPlayMPActivity.myHandler.sendMessage(message);
                        }
                    }
                } else if (view.equals(trackPlayMPActivity.beginTimeLayout)) {
                    // Each date dialog is created once, and later clicks reopen it at the current
                    // begin time. The button listeners are set on every click, both on creation
                    // and on reuse.
                    if (trackPlayMPActivity.beginTimePicker == null) {
                        DateRangeDialog dateDialog = trackPlayMPActivity.createTimePicker(trackPlayMPActivity.beginCalendar.getTime(), 5, trackPlayMPActivity.beginCalendar.get(1));
                        trackPlayMPActivity.beginTimePicker = dateDialog;
                    } else {
                        trackPlayMPActivity.beginTimePicker.show();
                        trackPlayMPActivity.beginTimePicker.setSelectedDate(trackPlayMPActivity.beginCalendar.getTime());
                    }
                    trackPlayMPActivity.beginTimePicker.setNegativeButton(trackPlayMPActivity.appContext.getString(StringResourceIds.cancel), new TrackPlayListener(trackPlayMPActivity, 5));
                    trackPlayMPActivity.beginTimePicker.setPositiveButton(trackPlayMPActivity.appContext.getString(StringResourceIds.adapter_sure), new TrackPlayListener(trackPlayMPActivity, 0));
                } else if (view.equals(trackPlayMPActivity.endTimeLayout)) {
                    // Same as the begin dialog, but for endTime, with listener modes 1 and 2.
                    if (trackPlayMPActivity.endTimePicker == null) {
                        DateRangeDialog dateDialog2 = trackPlayMPActivity.createTimePicker(trackPlayMPActivity.endCalendar.getTime(), 5, trackPlayMPActivity.endCalendar.get(1));
                        trackPlayMPActivity.endTimePicker = dateDialog2;
                    } else {
                        trackPlayMPActivity.endTimePicker.show();
                        trackPlayMPActivity.endTimePicker.setSelectedDate(trackPlayMPActivity.endCalendar.getTime());
                    }
                    trackPlayMPActivity.endTimePicker.setNegativeButton(trackPlayMPActivity.appContext.getString(StringResourceIds.cancel), new TrackPlayListener(trackPlayMPActivity, 1));
                    trackPlayMPActivity.endTimePicker.setPositiveButton(trackPlayMPActivity.appContext.getString(StringResourceIds.adapter_sure), new TrackPlayListener(trackPlayMPActivity, 2));
                } else if (view.equals(trackPlayMPActivity.showInfoButton)) {
                    // The old state is read before it is flipped. Expanding shows the panel
                    // (visibility 0) with the up icon, and collapsing hides it (8, GONE) with the
                    // down icon.
                    boolean wasExpanded = trackPlayMPActivity.controlExpanded;
                    trackPlayMPActivity.controlExpanded = !wasExpanded;
                    if (!wasExpanded) {
                        trackPlayMPActivity.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_up);
                        trackPlayMPActivity.statusContentLayout.setVisibility(0);
                    } else {
                        trackPlayMPActivity.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_down);
                        trackPlayMPActivity.statusContentLayout.setVisibility(8);
                    }
                } else if (view.equals(trackPlayMPActivity.playStatusLayout) || view.equals(trackPlayMPActivity.playStatusText)) {
                    // Speed cycles 0 → 1 → 2 → 0: the level is incremented first, then wrapped
                    // once it passes 2. The label is the speed prefix, a space, then slow, middle
                    // or fast.
                    trackPlayMPActivity.playSpeedLevel++;
                    String speedLabel = trackPlayMPActivity.getString(StringResourceIds.labelSpeed) + " ";
                    int level = trackPlayMPActivity.playSpeedLevel;
                    if (level > 2) {
                        trackPlayMPActivity.playSpeedLevel = 0;
                    }
                    int newLevel = trackPlayMPActivity.playSpeedLevel;
                    if (newLevel == 0) {
                        speedLabel = StringBuilderUtil.newBuilder(speedLabel).append(trackPlayMPActivity.getString(StringResourceIds.track_play_slow)).toString();
                    } else if (newLevel == 1) {
                        speedLabel = StringBuilderUtil.newBuilder(speedLabel).append(trackPlayMPActivity.getString(StringResourceIds.track_play_middle)).toString();
                    } else if (newLevel == 2) {
                        speedLabel = StringBuilderUtil.newBuilder(speedLabel).append(trackPlayMPActivity.getString(StringResourceIds.track_play_fast)).toString();
                    }
                    trackPlayMPActivity.playStatusText.setText(speedLabel);
                } else if (view.equals(trackPlayMPActivity.playSettingsIcon)) {
                    // The panel is inflated, wired and shown only while settingsPopup is null.
                    if (trackPlayMPActivity.settingsPopup == null) {
                        trackPlayMPActivity.settingsView = trackPlayMPActivity.getLayoutInflater().inflate(Layout2.track_playset_menu, null, false);
                        // The popup is full-screen and focusable, so it takes input while open.
                        PopupWindow popupWindow2 = new PopupWindow(trackPlayMPActivity.settingsView, -1, -1, true);
                        trackPlayMPActivity.settingsPopup = popupWindow2;
                        popupWindow2.setOnDismissListener(new androidx.appcompat.view.menu.PopupDismissListener(trackPlayMPActivity, 6));
                        LinearLayout linearLayout = (LinearLayout) trackPlayMPActivity.settingsView.findViewById(ViewIds.llayout_track_playset_patch);
                        ImageView patchIcon = (ImageView) trackPlayMPActivity.settingsView.findViewById(ViewIds.iv_track_playset_patch);
                        LinearLayout linearLayout2 = (LinearLayout) trackPlayMPActivity.settingsView.findViewById(ViewIds.llayout_track_playset_line);
                        View viewFindViewById = trackPlayMPActivity.settingsView.findViewById(ViewIds.vw_track_playset_line);
                        LinearLayout linearLayout3 = (LinearLayout) trackPlayMPActivity.settingsView.findViewById(ViewIds.llayout_track_playset_show_park);
                        ImageView parkIcon = (ImageView) trackPlayMPActivity.settingsView.findViewById(ViewIds.iv_track_play_show_park);
                        LinearLayout linearLayout4 = (LinearLayout) trackPlayMPActivity.settingsView.findViewById(ViewIds.llayout_track_playset_show_DrivingMile);
                        linearLayout4.setVisibility(0);
                        trackPlayMPActivity.mileTypeText = (TextView) trackPlayMPActivity.settingsView.findViewById(ViewIds.tv_show_DrivingMile_type);
                        Button button = (Button) trackPlayMPActivity.settingsView.findViewById(ViewIds.btn_playset_save);
                        Button button2 = (Button) trackPlayMPActivity.settingsView.findViewById(ViewIds.btn_playset_cancel);
                        // The fields are reloaded from preferences so the panel starts from stored
                        // values. mileType is not reloaded here and keeps its in-memory value.
                        trackPlayMPActivity.showPark = trackPlayMPActivity.prefs.getBoolean("track_show_park", true);
                        trackPlayMPActivity.trackLine = trackPlayMPActivity.prefs.getInt("track_line", 0);
                        trackPlayMPActivity.lineColor = trackPlayMPActivity.prefs.getInt("track_line_color", 0);
                        trackPlayMPActivity.applyLineColor(patchIcon);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewFindViewById.getLayoutParams();
                        // The line sample height is (trackLine + 1) dp converted to pixels with
                        // rounding. For example, trackLine 2 at density 3.0 gives 3 × 3.0 + 0.5 =
                        // 9.5, which truncates to 9 px.
                        layoutParams.height = (int) (((trackPlayMPActivity.trackLine * 1) + 1) * trackPlayMPActivity.appContext.getResources().getDisplayMetrics().density + 0.5F);
                        viewFindViewById.setLayoutParams(layoutParams);
                        trackPlayMPActivity.mileTypeText.setText(((SortListBean) trackPlayMPActivity.mileTypeList.get(trackPlayMPActivity.mileType)).getName());
                        if (trackPlayMPActivity.showPark) {
                            parkIcon.setBackgroundResource(DrawableIds.track_play_select_press);
                        } else {
                            parkIcon.setBackgroundResource(DrawableIds.track_play_select_normal);
                        }
                        // Row wiring: the color row cycles colors and the park row toggles
                        // showPark. The mileage row opens the dropdown (mode 1), save is mode 2
                        // and cancel is mode 3.
                        linearLayout.setOnClickListener(new TrackPlayToggleListener(trackPlayMPActivity, patchIcon, 0));
                        linearLayout2.setOnClickListener(new androidx.appcompat.widget.RowClickListener(6, trackPlayMPActivity, viewFindViewById));
                        linearLayout3.setOnClickListener(new TrackPlayToggleListener(trackPlayMPActivity, parkIcon, 1));
                        linearLayout4.setOnClickListener(new TrackPlayClickListener(trackPlayMPActivity, 1));
                        button.setOnClickListener(new TrackPlayClickListener(trackPlayMPActivity, 2));
                        button2.setOnClickListener(new TrackPlayClickListener(trackPlayMPActivity, 3));
                        // Gravity 80 is BOTTOM.
                        trackPlayMPActivity.settingsPopup.showAtLocation(trackPlayMPActivity.settingsView, 80, 0, 0);
                    }
                } else if (view.equals(trackPlayMPActivity.parkInfoLayout)) {
                    // The park list popup is built once. The adapter holds parkList, so each
                    // opening only needs a refresh.
                    if (trackPlayMPActivity.parkPopup == null) {
                        trackPlayMPActivity.parkMenuView = trackPlayMPActivity.getLayoutInflater().inflate(Layout2.track_park_menu, null, false);
                        PopupWindow popupWindow3 = new PopupWindow(trackPlayMPActivity.parkMenuView, -1, -1, true);
                        trackPlayMPActivity.parkPopup = popupWindow3;
                        // The popup needs a background drawable before outside touches or Back can
                        // dismiss it on older platform versions.
                        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
                        trackPlayMPActivity.parkListLayout = (LinearLayout) trackPlayMPActivity.parkMenuView.findViewById(ViewIds.llayout_park_item_cancle);
                        trackPlayMPActivity.mRecyclerView = (RecyclerView) trackPlayMPActivity.parkMenuView.findViewById(ViewIds.rw_park_info);
                        ParkInfoAdapter parkInfoAdapter = new ParkInfoAdapter(trackPlayMPActivity.appContext, trackPlayMPActivity.parkInfoList, trackPlayMPActivity.app);
                        trackPlayMPActivity.parkAdapter = parkInfoAdapter;
                        trackPlayMPActivity.mRecyclerView.setLayoutManager(new LinearLayoutManager(trackPlayMPActivity, 1, false));
                        trackPlayMPActivity.mRecyclerView.setAdapter(parkInfoAdapter);
                        trackPlayMPActivity.parkListLayout.setOnClickListener(new TrackPlayClickListener(trackPlayMPActivity, 0));
                    }
                    // The item listener is reset and the list refreshed on every opening, not only
                    // on creation.
                    trackPlayMPActivity.parkAdapter.setOnItemClickListener(new TrackPlayListener(trackPlayMPActivity, 4));
                    trackPlayMPActivity.parkAdapter.notifyDataSetChanged();
                    trackPlayMPActivity.parkPopup.showAtLocation(trackPlayMPActivity.parkMenuView, 80, 0, 0);
                } else if (!view.equals(null) && view.equals(trackPlayMPActivity.arrowText)) {
                    // The selected state of expandText records whether the extra panel is open.
                    boolean expand = !trackPlayMPActivity.arrowText.isSelected();
                    trackPlayMPActivity.arrowText.setSelected(expand);
                    if (expand) {
                        trackPlayMPActivity.expandLayout.setVisibility(0);
                        trackPlayMPActivity.arrowText.setText(trackPlayMPActivity.getString(StringResourceIds.n_collapse));
                        int collapseArrow = Drawable2.collapse_arrow;
                        Drawable drawable = DrawableUtils.getDrawable(trackPlayMPActivity, collapseArrow);
                        // setCompoundDrawables draws nothing without bounds, so the bounds are set
                        // to the intrinsic size. A null drawable just leaves the end slot empty.
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                        trackPlayMPActivity.arrowText.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        trackPlayMPActivity.expandLayout.setVisibility(8);
                        trackPlayMPActivity.arrowText.setText(trackPlayMPActivity.getString(StringResourceIds.n_expand));
                        int expandArrow = Drawable2.expand_arrow;
                        Drawable drawable2 = DrawableUtils.getDrawable(trackPlayMPActivity, expandArrow);
                        if (drawable2 != null) {
                            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                        }
                        trackPlayMPActivity.arrowText.setCompoundDrawables(null, null, drawable2, null);
                    }
                }
                break;
        }
    }
}
