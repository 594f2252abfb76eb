package app.listener;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.CheckedChangeListener;
import app.res.DrawableIds;
import app.res.Layout2;
import app.res.StringResourceIds;
import app.res.ViewIds;
import app.util.TimeUtils;
import app.util.ToastUtil;
import net.renvonia.cmsv7.model.bd808.DeviceStatusInfo;
import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

/**
 * One click listener type for the whole preview screen. The action picks the behaviour: 0 and 8
 * open the control parameter dialog, 1 closes the popup menu, 2-7 switch stream, protocol or video
 * mode, 9 drives the focus light and wiper buttons, and any other value dispatches on the clicked
 * view.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public int action;
    public final PreviewActivityBase activity;

    public PreviewClickListener(PreviewActivityBase activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * The extra argument is ignored. Action 10 stays 10 and anything else becomes 9, so this
     * constructor yields either the focus handler or the view dispatcher.
     */
    public PreviewClickListener(PreviewActivityBase activity, int action, int extra) {
        this(activity, action != 10 ? 9 : 10);

    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.showControlParamDialog();
                return;
            case 1: {
                PopupWindow popupWindow = activity.popupWindow;
                if (null != popupWindow && popupWindow.isShowing()) {
                    activity.popupWindow.dismiss();
                }
                return;
            }
            case 2:
                // Each menu option persists and reselects the device only when the value actually
                // changes, so picking the current option does not restart the stream. The popup is
                // dismissed in every case. The settings branch attaches these actions right after
                // it creates popupWindow.
                if (activity.streamType != 0) {
                    activity.streamType = 0;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("stream_type", activity.streamType);
                    editor.commit();
                    activity.selectDevice(activity.devIdno);
                }

                activity.popupWindow.dismiss();
                return;
            case 3:
                if (activity.streamType != 1) {
                    activity.streamType = 1;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("stream_type", activity.streamType);
                    editor.commit();
                    activity.selectDevice(activity.devIdno);
                }

                activity.popupWindow.dismiss();
                return;
            case 4:
                // The private-protocol row sets 1 and the RTSP row sets 0, following the listener
                // wiring in the settings branch.
                if (activity.protocolType != 1) {
                    activity.protocolType = 1;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("video_protocol", activity.protocolType);
                    editor.commit();
                    activity.selectDevice(activity.devIdno);
                }

                activity.popupWindow.dismiss();
                return;
            case 5:
                if (activity.protocolType != 0) {
                    activity.protocolType = 0;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("video_protocol", activity.protocolType);
                    editor.commit();
                    activity.selectDevice(activity.devIdno);
                }

                activity.popupWindow.dismiss();
                return;
            case 6:
                if (!activity.realMode) {
                    // The app-wide videoMode is what gets persisted: realMode true stores 1, false
                    // stores 2.
                    activity.realMode = true;
                    activity.app.videoMode = 1;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("video_mode", activity.app.videoMode);
                    editor.commit();
                    activity.selectDevice(activity.devIdno);
                }

                activity.popupWindow.dismiss();
                return;
            case 7:
                if (activity.realMode) {
                    activity.realMode = false;
                    activity.app.videoMode = 2;
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putInt("video_mode", activity.app.videoMode);
                    editor.commit();
                    activity.selectDevice(activity.devIdno);
                }

                activity.popupWindow.dismiss();
                return;
            case 8:
                activity.showControlParamDialog();
                return;
            case 9:
                if (!activity.videoGroup.isFocusedPlaying()) {
                    // The toast is throttled to at most once per 3 s, so repeated taps while focus
                    // is not viewing do not stack toasts.
                    if (System.currentTimeMillis() - activity.lastToastTime >= 3000L) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.preview_focus_not_viewing_tip));
                        activity.lastToastTime = System.currentTimeMillis();
                    }

                } else {
                    ImageView imageView = (ImageView) view;
                    int command;
                    if (view.equals(activity.ptzLightButton)) {
                        // "^= true" flips the flag and tests the new value. Light on sends 14 and
                        // off sends 15; the wiper sends 16 and 17. Any other view sends command 0.
                        if (activity.isFlowOver ^= true) {
                            imageView.setImageResource(DrawableIds.btn_ptz_lighton);
                            command = 14;
                        } else {
                            imageView.setImageResource(DrawableIds.btn_ptz_lightoff);
                            command = 15;
                        }
                    } else if (view.equals(activity.ptzWiperButton)) {
                        if (activity.isLoading ^= true) {
                            imageView.setImageResource(DrawableIds.btn_ptz_wiperon);
                            command = 16;
                        } else {
                            imageView.setImageResource(DrawableIds.btn_ptz_wiperoff);
                            command = 17;
                        }
                    } else {
                        command = 0;
                    }

                    activity.controlFocus(command);
                }

                return;
            default: {
                DeviceStatusInfo status = activity.vehicleInfo.getStatus();
                // The flow-limit block applies only when a status exists and its net type is not
                // 1. It then blocks every button except fullscreen and clears both pending flags.
                if (status != null && status.getNetType() != 1) {
                    status.getStatus2();
                    if (activity.isFlowOverLimit && !view.equals(activity.fullscreenButton)) {
                        activity.pendingRestart = false;
                        activity.pendingRefresh = false;
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.flowover_status));
                        return;
                    }
                }

                // isSpeeding blocks all the remaining buttons, fullscreen included.
                if (activity.isSpeeding) {
                    ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.unnormal_status));
                } else if (view.equals(activity.stopButton)) {
                    // An empty currentDevIdno means no device is chosen.
                    if (activity.currentDevIdno.equals("")) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.devlist_select_online_tip));
                    } else if (!activity.isVideoDev) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.no_video_dev));
                    } else {
                        // Starts or stops the page in the chosen mode. The wake lock is held while a
                        // view still plays and released otherwise.
                        activity.videoGroup.startPlayView(activity.realMode);
                        if (activity.videoGroup.isAnyViewPlaying()) {
                            activity.acquireWakeLock();
                        } else {
                            activity.releaseWakeLock();
                        }
                    }
                } else if (view.equals(activity.settingButton)) {
                    // The menu is inflated and its views are looked up only once. Later opens
                    // reuse them and only refresh state and listeners.
                    if (null == activity.popupWindow) {
                        activity.popupView = activity.getLayoutInflater().inflate(Layout2.preview_video_menu, null, false);
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The true makes
                        // the popup focusable.
                        activity.popupWindow = new PopupWindow(activity.popupView, -1, -2, true);
                        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        activity.popupWindow.setOutsideTouchable(false);
                        activity.bottomLayout = (LinearLayout) activity.popupView.findViewById(ViewIds.rl_layout_pre_video_menu);
                        activity.toolbarLayout1 = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_main);
                        activity.toolbarLayout2 = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_sub);
                        activity.toolbarLayout3 = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_rtsp);
                        activity.toolbarLayout4 = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_private);
                        activity.ptzUpLayout = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_mode_fact);
                        activity.ptzDownLayout = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_mode_smooth);
                        activity.ptzLeftLayout = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_mode_video_time);
                        activity.ptzRightLayout = (LinearLayout) activity.popupView.findViewById(ViewIds.ll_layout_pre_video_mode_audio_time);
                        activity.footerTextView = (TextView) activity.popupView.findViewById(ViewIds.tv_pre_video_mode_video_time);
                        activity.footerTextView2 = (TextView) activity.popupView.findViewById(ViewIds.tv_pre_video_mode_audio_time);
                        activity.autoPlayCheckBox = (CheckBox) activity.popupView.findViewById(ViewIds.cb_show_all_chn_video);
                    }

                    // State and listeners are set on every open, so the highlights match settings
                    // changed elsewhere since the last open.
                    activity.autoPlayCheckBox.setChecked(activity.app.showAllVideoChn);
                    activity.autoPlayCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(activity, 2));
                    TextView footerTextView = activity.footerTextView;
                    int[] durations = activity.controlDurations;
                    // Reads controlDurations[0] and [2], so the array needs at least three
                    // entries.
                    footerTextView.setText(String.valueOf(durations[0]));
                    activity.footerTextView2.setText(String.valueOf(durations[2]));
                    if (activity.streamType == 1) {
                        activity.toolbarLayout1.setBackgroundResource(DrawableIds.preview_video_unselect_bac);
                        activity.toolbarLayout2.setBackgroundResource(DrawableIds.preview_video_select_bac);
                    } else {
                        activity.toolbarLayout1.setBackgroundResource(DrawableIds.preview_video_select_bac);
                        activity.toolbarLayout2.setBackgroundResource(DrawableIds.preview_video_unselect_bac);
                    }

                    if (activity.protocolType == 0) {
                        activity.toolbarLayout4.setBackgroundResource(DrawableIds.preview_video_unselect_bac);
                        activity.toolbarLayout3.setBackgroundResource(DrawableIds.preview_video_select_bac);
                    } else {
                        activity.toolbarLayout4.setBackgroundResource(DrawableIds.preview_video_select_bac);
                        activity.toolbarLayout3.setBackgroundResource(DrawableIds.preview_video_unselect_bac);
                    }

                    if (activity.realMode) {
                        activity.ptzDownLayout.setBackgroundResource(DrawableIds.preview_video_unselect_bac);
                        activity.ptzUpLayout.setBackgroundResource(DrawableIds.preview_video_select_bac);
                    } else {
                        activity.ptzDownLayout.setBackgroundResource(DrawableIds.preview_video_select_bac);
                        activity.ptzUpLayout.setBackgroundResource(DrawableIds.preview_video_unselect_bac);
                    }

                    // The left and right rows both open the control parameter dialog (8 and 0).
                    // The backdrop layout closes the popup (1).
                    activity.toolbarLayout1.setOnClickListener(new PreviewClickListener(activity, 2));
                    activity.toolbarLayout2.setOnClickListener(new PreviewClickListener(activity, 3));
                    activity.toolbarLayout4.setOnClickListener(new PreviewClickListener(activity, 4));
                    activity.toolbarLayout3.setOnClickListener(new PreviewClickListener(activity, 5));
                    activity.ptzUpLayout.setOnClickListener(new PreviewClickListener(activity, 6));
                    activity.ptzDownLayout.setOnClickListener(new PreviewClickListener(activity, 7));
                    activity.ptzLeftLayout.setOnClickListener(new PreviewClickListener(activity, 8));
                    activity.ptzRightLayout.setOnClickListener(new PreviewClickListener(activity, 0));
                    activity.bottomLayout.setOnClickListener(new PreviewClickListener(activity, 1));
                    // 80 is Gravity.BOTTOM, with no offset.
                    activity.popupWindow.showAtLocation(activity.popupView, 80, 0, 0);
                } else if (view.equals(activity.captureButton)) {
                    // Storage permissions are checked only below API 29; from 29 the snapshot goes
                    // ahead directly. When either check returns nonzero, only the dialog is shown
                    // and the user must tap again.
                    if (Build.VERSION.SDK_INT < 29
                            && (ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                            || ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"};
                        TimeUtils.showPermissionRequest(activity.getActivity(),
                                activity.getActivity().getString(StringResourceIds.permission_remind_title),
                                activity.getActivity().getString(StringResourceIds.write_storage_permission_instructions),
                                activity.app.mainActivity, permissions);
                    } else {
                        activity.videoGroup.showCaptureSaveTip();
                    }
                } else if (view.equals(activity.ptzButton)) {
                    if (activity.checkPreviewPrivilege()) {
                        // Flips ptzVisible. When it becomes false both PTZ layouts are hidden (8
                        // is GONE); when true they are shown (0 is VISIBLE).
                        if (!(activity.ptzVisible ^= true)) {
                            activity.ptzRow1Layout.setVisibility(8);
                            activity.ptzRow2Layout.setVisibility(8);
                            activity.ptzButton.setImageResource(DrawableIds.preview_toolbar_ptz_normal);
                        } else {
                            activity.ptzRow1Layout.setVisibility(0);
                            activity.ptzRow2Layout.setVisibility(0);
                            activity.ptzButton.setImageResource(DrawableIds.preview_toolbar_ptz_hover);
                        }
                    }
                } else if (view.equals(activity.recordButton)) {
                    // Same storage gate as the snapshot button.
                    if (Build.VERSION.SDK_INT < 29
                            && (ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                            || ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != 0)) {
                        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"};
                        TimeUtils.showPermissionRequest(activity.getActivity(),
                                activity.getActivity().getString(StringResourceIds.permission_remind_title),
                                activity.getActivity().getString(StringResourceIds.write_storage_permission_instructions),
                                activity.app.mainActivity, permissions);
                    } else {
                        activity.videoGroup.startOrStopRecording();
                    }
                } else if (view.equals(activity.soundButton)) {
                    activity.videoGroup.toggleRecordingMode();
                } else if (view.equals(activity.talkbackButton)) {
                    // Checked in this order: microphone permission, then device chosen, then the
                    // vehicle is online.
                    if (ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.RECORD_AUDIO") != 0) {
                        String[] permissions = {"android.permission.RECORD_AUDIO"};
                        TimeUtils.showPermissionRequest(activity.getActivity(),
                                activity.getActivity().getString(StringResourceIds.permission_remind_title),
                                activity.getActivity().getString(StringResourceIds.recording_permission_instructions),
                                activity.getActivity(), permissions);
                    } else if (activity.currentDevIdno.equals("")) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.devlist_select_online_tip));
                    } else if (!activity.vehicleInfo.isOnline()) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.talkback_offline_tip));
                    } else {
                        activity.videoGroup.toggleTalkback();
                    }
                } else if (view.equals(activity.wakeButton)) {
                    if (activity.currentDevIdno.equals("")) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.devlist_select_online_tip));
                    } else if (!activity.vehicleInfo.isOnline()) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.preview_offline_tip));
                    } else {
                        PreviewActivityBase.sendCtrlCommand(activity, 8);
                    }
                } else if (view.equals(activity.dormancyButton)) {
                    if (activity.currentDevIdno.equals("")) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.devlist_select_online_tip));
                    } else if (!activity.vehicleInfo.isOnline()) {
                        ToastUtil.show(activity.getActivity(), activity.getString(StringResourceIds.preview_offline_tip));
                    } else {
                        PreviewActivityBase.sendCtrlCommand(activity, 7);
                    }
                } else {
                    // wasPausedByUser serves as the fullscreen state here. It is flipped, and true
                    // means entering fullscreen.
                    boolean isFullscreenButton = view.equals(activity.fullscreenButton);
                    DelayedViewRunnable playListener = activity.layoutRunnable;
                    if (isFullscreenButton) {
                        if (activity.wasPausedByUser ^= true) {
                            activity.headerTextViewUnused.setVisibility(8);
                            activity.statusInfoContainer.setVisibility(8);
                            activity.selectLayout.setVisibility(0);
                            // Both layouts are removed and re-added above the separator. The
                            // control layout is added last so it draws over the video.
                            activity.playLayout.removeView(activity.videoControlLayout);
                            activity.playLayout.removeView(activity.playChildLayout);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                            params.addRule(2, ViewIds.lyPreview_playCtrlSperator);
                            RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(-1, -2);
                            controlParams.addRule(2, ViewIds.lyPreview_playCtrlSperator);
                            activity.playLayout.addView(activity.playChildLayout, params);
                            activity.playLayout.addView(activity.videoControlLayout, controlParams);
                            // -16777216 is opaque black (0xFF000000).
                            activity.rootLayout.setBackgroundColor(-16777216);
                            // removeCallbacks comes first so only one hide task is pending. The
                            // controls hide 2 s after entering fullscreen.
                            activity.configHandler.removeCallbacks(playListener);
                            activity.configHandler.postDelayed(playListener, 2000L);
                            DisplayMetrics metrics = new DisplayMetrics();
                            activity.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int heightPixels = metrics.heightPixels;
                            int videoHeight = activity.videoGroup.getVideoHeight();
                            int videoWidth = activity.videoGroup.getVideoWidth();
                            // Aspect ratio of the video picked from its resolution
                            int divisor = 9;
                            int multiplier;
                            if (videoWidth == 1280 && videoHeight == 720
                                    || videoWidth == 1920 && videoHeight == 1080) {
                                multiplier = 16;
                                divisor = 9;
                            } else if (videoWidth == 720 && videoHeight == 1280
                                    || videoWidth == 1080 && videoHeight == 1920) {
                                multiplier = 9;
                                divisor = 16;
                            } else if (videoWidth == 320 && videoHeight == 240
                                    || videoWidth == 640 && videoHeight == 480 || (videoWidth != 240
                                    || videoHeight != 320) && (videoWidth != 480 || videoHeight != 640)) {
                                divisor = 3;
                                multiplier = 4;
                            } else {
                                divisor = 4;
                                multiplier = 3;
                            }
                            // Divides before multiplying, so the width truncates. With height
                            // 1080: 4:3 gives 1080/3*4 = 1440, the 1280x720 branch gives 1080/9*16
                            // = 1920, and the portrait branch gives 1080/16*9 = 67*9 = 603.
                            int width = heightPixels / divisor * multiplier;
                            ViewGroup.LayoutParams layoutParams = activity.videoGroup.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = heightPixels;
                            activity.videoGroup.setLayoutParams(layoutParams);
                            activity.videoGroup.enterFullScreen();
                            // 5894 combines the immersive-sticky, fullscreen and hide-navigation
                            // flags with their layout flags, which hides the system bars.
                            // Orientation 0 is landscape.
                            activity.getActivity().getWindow().getDecorView().setSystemUiVisibility(5894);
                            activity.setRequestedOrientation(0);
                        } else {
                            activity.headerTextViewUnused.setVisibility(0);
                            activity.statusInfoContainer.setVisibility(0);
                            activity.selectLayout.setVisibility(8);
                            // -1 is opaque white.
                            activity.rootLayout.setBackgroundColor(-1);
                            activity.playLayout.removeView(activity.playChildLayout);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                            params.addRule(2, ViewIds.llayout_preview_video_control);
                            activity.playLayout.addView(activity.playChildLayout, params);
                            activity.videoGroup.exitFullScreen();
                            // isFullscreen is set true together with making the controls visible.
                            // The root-tap branch reads it to decide whether the controls must
                            // fade in.
                            activity.isFullscreen = true;
                            activity.configHandler.removeCallbacks(playListener);
                            activity.videoControlLayout.setVisibility(0);
                            // 8192 is the light-status-bar flag, which restores the bars with dark
                            // icons. Orientation 1 is portrait.
                            activity.getActivity().getWindow().getDecorView().setSystemUiVisibility(8192);
                            activity.setRequestedOrientation(1);
                        }
                    } else if (view.equals(activity.showInfoButton)) {
                        // The assignment inside the condition toggles the flag and tests the new
                        // value.
                        if (activity.statusInfoExpanded = !activity.statusInfoExpanded) {
                            activity.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_up);
                            activity.statusContentLayout.setVisibility(0);
                        } else {
                            activity.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_down);
                            activity.statusContentLayout.setVisibility(8);
                        }
                    } else if (view.equals(activity.prevButton)) {
                        activity.videoGroup.previousPage();
                    } else if (view.equals(activity.nextButton)) {
                        activity.videoGroup.nextPage();
                    } else if (view.equals(activity.rootLayout)) {
                        // A root tap acts only in fullscreen. Hidden controls fade in and
                        // auto-hide after 3 s; if they are already showing, hiding is rescheduled
                        // to 100 ms.
                        boolean wasPausedByUser = activity.wasPausedByUser;
                        if (wasPausedByUser) {
                            if (!activity.isFullscreen) {
                                activity.isFullscreen = true;
                                activity.videoControlLayout.startAnimation(activity.fadeInAnimation);
                                activity.videoControlLayout.setVisibility(0);
                                if (activity.wasPausedByUser) {
                                    activity.configHandler.removeCallbacks(playListener);
                                    activity.configHandler.postDelayed(playListener, 3000L);
                                }
                            } else if (wasPausedByUser) {
                                activity.configHandler.removeCallbacks(playListener);
                                activity.configHandler.postDelayed(playListener, 100L);
                            }
                        }
                    }
                }

                return;
            }
        }
    }
}
