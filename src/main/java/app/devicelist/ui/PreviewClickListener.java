package app.devicelist.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.util.ToastUtil;
import media.ChannelPlayer;
import app.res.DrawableIds;
import app.res.StringResourceIds;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.bd808.VehicleInfo;
import net.renvonia.cmsv7.view.Monitor.PlayFullScreenActivity;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;
import net.renvonia.cmsv7.view.PreviewActivityBefore;

/**
 * Click handling for the preview screen. Mode 0 handles the light and wiper buttons, and any other
 * mode handles the toolbar.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public int mode;
    public final PreviewActivityBefore activity;

    public PreviewClickListener(PreviewActivityBefore activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Only mode 1 is kept. Any other value maps to mode 0, and the third argument is not read.
     */
    public PreviewClickListener(PreviewActivityBefore activity, int mode, int unused) {
        this(activity, mode == 1 ? 1 : 0);
    }

    @Override
    public final void onClick(View v) {
        PreviewActivityBefore activity = this.activity;
        switch (this.mode) {
            case 0:
                if (!activity.videoGroupLayout.isFocusedPlaying()) {
                    // The tip toast shows at most once every 3000 ms, so repeated taps do not
                    // stack toasts.
                    if (System.currentTimeMillis() - activity.lastToastTime >= 3000) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.preview_focus_not_viewing_tip));

                        activity.lastToastTime = System.currentTimeMillis();
                        return;
                    }
                    return;
                }
                ImageView imageView = (ImageView) v;

                // Codes sent: light on 14, light off 15, wiper on 16 (the default), wiper off 17.
                // Any other view sends 0.
                int ptzCommand2 = 16;
                if (v.equals(activity.ptzLightButton)) {
                    // The assignment flips the flag and the branch tests its new value.
                    if (activity.lightOn = !activity.lightOn) {

                        imageView.setImageResource(DrawableIds.btn_ptz_lighton);
                        ptzCommand2 = 14;

                    } else {
                        imageView.setImageResource(DrawableIds.btn_ptz_lightoff);
                        ptzCommand2 = 15;

                    }
                } else if (v.equals(activity.ptzWiperButton)) {
                    if (activity.wiperOn = !activity.wiperOn) {
                        imageView.setImageResource(DrawableIds.btn_ptz_wiperon);

                    } else {
                        imageView.setImageResource(DrawableIds.btn_ptz_wiperoff);
                        ptzCommand2 = 17;

                    }
                } else {
                    ptzCommand2 = 0;

                }
                activity.sendPtzCommand(ptzCommand2);
                return;
            default:
                // While speeding, every toolbar action is blocked with a status toast.
                if (activity.speeding) {
                    ToastUtil.show(activity, activity.getString(StringResourceIds.unnormal_status));
                    return;
                }

                if (v.equals(activity.stopButton)) {
                    if (activity.selectedDevIdno.equals("")) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.devlist_select_online_tip));
                        return;
                    } else if (!activity.videoDevice) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.no_video_dev));
                        return;
                    } else {
                        activity.videoGroupLayout.startPlayView(activity.realMode);

                        // A wake lock is held while any view is playing. When none is playing, a
                        // held lock is released and dropped.
                        if (activity.videoGroupLayout.isAnyViewPlaying()) {
                            activity.acquireWakeLock();
                            return;
                        } else if (activity.wakeLock != null && activity.wakeLock.isHeld()) {
                            activity.wakeLock.release();
                            activity.wakeLock = null;
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (v.equals(activity.captureButton)) {
                    activity.videoGroupLayout.showCaptureSaveTip();
                    return;
                } else if (v.equals(activity.ptzButton)) {
                    if (activity.checkPrivilege()) {
                        // soundEnabled is the flag that toggles the PTZ rows. Visibility 0 is
                        // VISIBLE and 8 is GONE.
                        if (activity.soundEnabled = !activity.soundEnabled) {
                            activity.ptzRow1.setVisibility(0);
                            activity.ptzRow2.setVisibility(0);
                            activity.ptzButton.setImageResource(DrawableIds.preview_toolbar_ptz_hover);

                        } else {
                            activity.ptzRow1.setVisibility(8);
                            activity.ptzRow2.setVisibility(8);
                            activity.ptzButton.setImageResource(DrawableIds.preview_toolbar_ptz_normal);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (v.equals(activity.recordButton)) {
                    PreviewActivityBefore.LOG.log(Level.INFO, "record onClick");
                    activity.videoGroupLayout.startOrStopRecording();
                    return;
                } else if (v.equals(activity.soundButton)) {
                    activity.videoGroupLayout.toggleRecordingMode();
                    return;
                } else if (v.equals(activity.talkbackButton)) {
                    if (activity.selectedDevIdno.equals("")) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.devlist_select_online_tip));
                        return;
                    } else if (activity.app.getVehicleByDevice(activity.selectedDevIdno).isOnline()) {
                        activity.videoGroupLayout.toggleTalkback();

                        return;
                    } else {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.talkback_offline_tip));
                        return;
                    }
                } else if (v.equals(activity.wakeButton)) {
                    if (activity.selectedDevIdno.equals("")) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.devlist_select_online_tip));
                        return;
                    } else if (activity.app.getVehicleByDevice(activity.selectedDevIdno).isOnline()) {
                        // Command 8 goes to the wake button and command 7 to the dormancy button.
                        // Both need an online device.
                        PreviewActivityBefore.sendCtrlCommand(activity, 8);
                        return;
                    } else {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.preview_offline_tip));
                        return;
                    }
                } else if (v.equals(activity.dormancyButton)) {
                    if (activity.selectedDevIdno.equals("")) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.devlist_select_online_tip));
                        return;
                    } else if (activity.app.getVehicleByDevice(activity.selectedDevIdno).isOnline()) {
                        PreviewActivityBefore.sendCtrlCommand(activity, 7);
                        return;
                    } else {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.preview_offline_tip));
                        return;
                    }
                } else if (v.equals(activity.fullscreenButton)) {
                    if (activity.selectedDevIdno.equals("")) {

                        ToastUtil.show(activity, activity.getString(StringResourceIds.devlist_select_online_tip));
                        return;
                    }

                    VehicleInfo vehicleInfoByGPSNo = activity.app.getVehicleByDevice(activity.selectedDevIdno);
                    if (vehicleInfoByGPSNo.isOnline()) {
                        // Full screen opens only for an online vehicle whose speed is missing or
                        // at most 0.
                        if (vehicleInfoByGPSNo.getStatusVel() == null || vehicleInfoByGPSNo.getStatusVel() <= 0) {
                            VideoGroupLayout videoGroupLayout = activity.videoGroupLayout;
                            // Detaches all 16 channel players from this screen before the
                            // full-screen activity takes over playback.
                            for (int i = 0; i < 16; i++) {
                                ChannelPlayer channelPlayer = videoGroupLayout.app.workers[i];
                                channelPlayer.viewsRebound = false;
                                channelPlayer.groupListener = null;
                                channelPlayer.videoView = null;
                                channelPlayer.renderInfo.videoView = null;
                            }
                            GViewerApp appState = activity.app;
                            appState.fullScreen = true;
                            appState.fullScreenDevIdno = activity.selectedDevIdno;
                            Intent intent = new Intent();
                            intent.putExtra("devIdno", activity.selectedDevIdno);
                            intent.setClass(activity, PlayFullScreenActivity.class);
                            // The result for this launch arrives with request code 1111.
                            activity.startActivityForResult(intent, 1111);

                            return;
                        }

                        ToastUtil.show(activity, activity.getString(StringResourceIds.unnormal_status));
                        return;
                    }

                    ToastUtil.show(activity, activity.getString(StringResourceIds.preview_offline_tip));
                    return;
                } else if (v.equals(activity.showInfoButton)) {
                    // The assignment toggles infoExpanded. Expanded shows the status panel with
                    // the "up" icon, and collapsed hides it (8, GONE).
                    if (activity.infoExpanded = !activity.infoExpanded) {
                        activity.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_up);
                        activity.statusContent.setVisibility(0);
                        return;
                    }
                    activity.showInfoButton.setBackgroundResource(DrawableIds.icon_track_control_down);
                    activity.statusContent.setVisibility(8);
                    return;
                } else {
                    return;
                }
        }

    }


}
