package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.google.code.microlog4android.Level;

import media.ChannelPlayer;
import app.res.DrawableIds;
import app.res.StringResourceIds;
import app.util.ToastUtil;
import net.renvonia.cmsv7.view.Monitor.PlayFullScreenActivity;
import net.renvonia.cmsv7.view.Monitor.VideoGroupLayout;

/**
 * Handles two button sets. Mode 0 is the full-screen toolbar, and any other mode is the light and
 * wiper buttons. The one-argument constructor selects mode 1.
 */
public final class PlayToolbarClickListener implements View.OnClickListener {
    private int mode;
    private final PlayFullScreenActivity activity;

    public PlayToolbarClickListener(PlayFullScreenActivity activity) {
        this(activity, 1);
    }

    public PlayToolbarClickListener(PlayFullScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                if (v.equals(activity.fullscreenButton)) {
                    // detach every player from its views before leaving full screen
                    VideoGroupLayout layout = activity.videoGroup;
                    // Requires players to hold at least 16 non-null entries, otherwise the loop
                    // throws.
                    for (int i = 0; i < 16; i++) {
                        ChannelPlayer player = layout.app.workers[i];
                        player.viewsRebound = false;
                        player.videoView = null;
                        player.groupListener = null;
                        player.renderInfo.videoView = null;
                    }
                    // Finishing comes after the unbinding, so no player keeps this activity's
                    // views, holder or surface.
                    activity.finish();
                } else if (v.equals(activity.stopButton)) {
                    activity.videoGroup.startPlayView(false);

                    // After a stop, the wake lock is held while any view still plays and released
                    // otherwise.
                    if (activity.videoGroup.isAnyViewPlaying()) {
                        activity.acquireWakeLock();
                    } else {
                        activity.releaseWakeLock();
                    }
                } else if (v.equals(activity.captureButton)) {
                    activity.videoGroup.showCaptureSaveTip();
                } else if (v.equals(activity.ptzButton)) {
                    // In this branch isSoundOn tracks whether the PTZ rows are shown. Without the
                    // privilege, nothing changes.
                    if (activity.checkPrivilege()) {
                        activity.isSoundOn = !activity.isSoundOn;
                        if (!activity.isSoundOn) {
                            activity.ptzRow1.setVisibility(View.GONE);
                            activity.ptzRow2.setVisibility(View.GONE);
                            activity.ptzButton.setImageResource(DrawableIds.preview_toolbar_ptz_normal);
                        } else {
                            activity.ptzRow1.setVisibility(View.VISIBLE);
                            activity.ptzRow2.setVisibility(View.VISIBLE);
                            activity.ptzButton.setImageResource(DrawableIds.preview_toolbar_ptz_hover);
                        }
                    }
                } else if (v.equals(activity.recordButton)) {
                    PlayFullScreenActivity.LOG.log(Level.INFO, "record onClick");
                    activity.videoGroup.startOrStopRecording();
                } else if (v.equals(activity.soundButton)) {
                    activity.videoGroup.toggleRecordingMode();
                } else if (v.equals(activity.talkButton)) {
                    // Talkback needs the device's vehicle to be online. Otherwise the handler
                    // shows a tip and returns.
                    if (!activity.app.getVehicleByDevice(activity.devId).isOnline()) {
                        ToastUtil.show(activity, activity.getString(StringResourceIds.talkback_offline_tip));
                        return;
                    }
                    activity.videoGroup.toggleTalkback();
                }
                break;

            default: {
                if (!activity.videoGroup.isFocusedPlaying()) {
                    // The not-playing tip is shown at most once every 3000 ms.
                    if (System.currentTimeMillis() - activity.lastToastTime >= 3000) {
                        ToastUtil.show(activity, activity.getString(StringResourceIds.preview_focus_not_viewing_tip));
                        activity.lastToastTime = System.currentTimeMillis();
                    }
                } else {
                    // Every view routed to this mode must be an ImageView.
                    ImageView imageView = (ImageView) v;
                    // Any view other than light or wiper still calls controlPtz, with 0.
                    int cmd = 0;

                    if (v.equals(activity.lightButton)) {
                        // In this branch isLoading holds the light state: on sends 14, off sends
                        // 15.
                        activity.isLoading = !activity.isLoading;

                        if (activity.isLoading) {
                            imageView.setImageResource(DrawableIds.btn_ptz_lighton);
                            cmd = 14;
                        } else {
                            imageView.setImageResource(DrawableIds.btn_ptz_lightoff);
                            cmd = 15;
                        }
                    } else if (v.equals(activity.wiperButton)) {
                        // In this branch isPaused holds the wiper state: on sends 16, off sends
                        // 17.
                        activity.isPaused = !activity.isPaused;

                        if (activity.isPaused) {
                            imageView.setImageResource(DrawableIds.btn_ptz_wiperon);
                            cmd = 16;
                        } else {
                            imageView.setImageResource(DrawableIds.btn_ptz_wiperoff);
                            cmd = 17;
                        }
                    }
                    activity.controlPtz(cmd);
                }
                break;
            }
        }
    }
}
