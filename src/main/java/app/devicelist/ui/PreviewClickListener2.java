package app.devicelist.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.code.microlog4android.Level;

import net.renvonia.cmsv7.view.DeviceListActivity;
import net.renvonia.cmsv7.view.PreviewActivityDirect;

import app.res.ViewIds;
import res.drawable;
import res.layout;
import res.string;

/**
 * One listener class serves the whole preview toolbar. The action picks the branch: 0 opens the
 * device picker, 1 and 2 choose the main or sub stream, 3 closes the stream menu, 4 toggles light
 * or wiper, and any other value dispatches on which toolbar view was clicked.
 */
public final class PreviewClickListener2 implements View.OnClickListener {
  public final PreviewActivityDirect activity;
  public int action;

  public PreviewClickListener2(PreviewActivityDirect activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public PreviewClickListener2(
      PreviewActivityDirect activity,
      int action,
      int unused) {
    // The extra argument is ignored. Action 5 is kept as 5 and every other value becomes 4.
    this(activity, action == 5 ? 5 : 4);
  }

  @Override
  public void onClick(View v) {
    PreviewActivityDirect p = activity;
    switch (action) {
      case 0: {
        Intent intent = new Intent();
        intent.putExtra("select", true);
        intent.putExtra("isVideo", true);
        intent.putExtra("isOnline", true);
        intent.setClass(p, DeviceListActivity.class);
        // Request code 1, so the picked device comes back through the activity's onActivityResult.
        p.startActivityForResult(intent, 1);
        return;
      }
      case 1: {
        // Only a real change is saved and restarts the preview. Choosing the stream already in use
        // just closes the menu.
        if (p.streamType != 0) {
          p.streamType = 0;
          SharedPreferences.Editor editor = p.preferences.edit();
          editor.putInt("stream_type", p.streamType);
          // commit writes synchronously, so the new stream type is stored before the preview
          // restarts.
          editor.commit();
          p.restartPreview(p.previewTarget);
        }
        p.streamPopup.dismiss();
        break;
      }
      case 2: {
        if (p.streamType != 1) {
          p.streamType = 1;
          SharedPreferences.Editor editor = p.preferences.edit();
          editor.putInt("stream_type", p.streamType);
          editor.commit();
          p.restartPreview(p.previewTarget);
        }
        p.streamPopup.dismiss();
        break;
      }
      case 3: {
        // Tapping the menu outside the two stream rows closes it.
        if (p.streamPopup != null && p.streamPopup.isShowing())
          p.streamPopup.dismiss();
        return;
      }
      case 4: {
        if (!p.videoView.isViewing()) {
          // No video is being viewed, so the tip is shown at most once per 3000 ms. Taps inside
          // that window are dropped silently.
          if (System.currentTimeMillis() - p.lastTipTime < 3000) return;
          Toast.makeText(
              p.getApplicationContext(),
              p.getText(string.preview_focus_not_viewing_tip),
              0).show();
          p.lastTipTime = System.currentTimeMillis();
        } else {
          ImageView iv = (ImageView) v;
          int param = 0;
          if (v.equals(p.lightButton)) {
            // The state flips first, so the icon and command follow the new state: light on sends
            // 14 and off sends 15, wiper on sends 16 and off sends 17.
            p.lightOn = !p.lightOn;
            if (p.lightOn) {
              iv.setImageResource(drawable.btn_ptz_lighton);
              param = 14;
            } else {
              iv.setImageResource(drawable.btn_ptz_lightoff);
              param = 15;
            }
          } else if (v.equals(p.wiperButton)) {
            p.wiperOn = !p.wiperOn;
            if (p.wiperOn) {
              iv.setImageResource(drawable.btn_ptz_wiperon);
              param = 16;
            } else {
              iv.setImageResource(drawable.btn_ptz_wiperoff);
              param = 17;
            }
          }
          p.ptzControl(param);
        }
        return;
      }
      default: {
        // While abnormalStatus is set, every toolbar button only shows this toast.
        if (p.abnormalStatus) {
          Toast.makeText(
              p.getApplicationContext(),
              p.getText(string.unnormal_status),
              0).show();
        } else if (v.equals(p.previewButton)) {
          if (p.deviceId.equals("")) {
            Toast.makeText(
                p.getApplicationContext(),
                p.getText(string.devlist_select_online_tip),
                0).show();
          } else if (!p.hasVideo) {
            Toast.makeText(
                p.getApplicationContext(),
                p.getText(string.no_video_dev),
                0).show();
          } else {
            p.videoView.togglePreview(p.channelParam);
            if (p.videoView.isPreviewing()) {
              // The wake lock is held only while previewing. Once preview stops it is released and
              // nulled, so it is never released twice.
              p.acquireWakeLock();
            } else {
              if (p.wakeLock != null && p.wakeLock.isHeld()) {
                p.wakeLock.release();
                p.wakeLock = null;
              }
            }
          }
        } else if (v.equals(p.streamButton)) {
          // The popup is built once and reused. Its height is the video view's measured height at
          // first open, width -1 fills the parent, and it takes focus.
          if (p.streamPopup == null) {
            p.streamMenuView =
                p.getLayoutInflater().inflate(
                    layout.preview_video_menu_direct,
                    null,
                    false);
            int width = p.videoView.getMeasuredHeight();
            p.streamPopup = new PopupWindow(p.streamMenuView, -1, width, true);
            // A background drawable is needed for outside touches to dismiss the popup on older
            // Android versions.
            p.streamPopup.setBackgroundDrawable(new BitmapDrawable());
            p.streamPopup.setOutsideTouchable(true);

            p.streamMenuLayout = (RelativeLayout) p.streamMenuView
                .findViewById((ViewIds.rl_layout_pre_video_menu));
            p.mainStreamLayout = (LinearLayout) p.streamMenuView
                .findViewById((ViewIds.ll_layout_pre_video_main));
            p.subStreamLayout = (LinearLayout) p.streamMenuView
                .findViewById((ViewIds.ll_layout_pre_video_sub));
          }

          // The highlight follows the saved stream type: 1 marks sub, any other value marks main.
          if (p.streamType == 1) {
            p.mainStreamLayout
                .setBackgroundResource(drawable.preview_video_unselect_bac);
            p.subStreamLayout
                .setBackgroundResource(drawable.preview_video_select_bac);
          } else {
            p.mainStreamLayout
                .setBackgroundResource(drawable.preview_video_select_bac);
            p.subStreamLayout
                .setBackgroundResource(drawable.preview_video_unselect_bac);
          }

          // New listeners are attached on every open, replacing the ones from the last open.
          p.mainStreamLayout.setOnClickListener(new PreviewClickListener2(p, 1));
          p.subStreamLayout.setOnClickListener(new PreviewClickListener2(p, 2));
          p.streamMenuLayout.setOnClickListener(new PreviewClickListener2(p, 3));

          p.streamPopup.showAtLocation(p.streamMenuView, Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v.equals(p.soundButton)) {
          p.videoView.toggleSound();
        } else if (v.equals(p.ptzButton)) {
          // On devices without PTZ support the button does nothing.
          if (p.isPtzSupported()) {
            p.ptzVisible = !p.ptzVisible;
            if (!p.ptzVisible) {
              p.ptzLayout.setVisibility(View.GONE);
              p.ptzExtraLayout.setVisibility(View.GONE);
              p.ptzButton.setImageResource(drawable.preview_toolbar_ptz_normal);
            } else {
              p.ptzLayout.setVisibility(View.VISIBLE);
              p.ptzExtraLayout.setVisibility(View.VISIBLE);
              p.ptzButton.setImageResource(drawable.preview_toolbar_ptz_hover);
            }
          }
        } else if (v.equals(p.recordButton)) {
          PreviewActivityDirect.logger.log(Level.INFO, "record onClick");
          p.videoView.toggleRecord();
        } else if (v.equals(p.snapshotButton)) {
          p.videoView.takeSnapshot();
        } else if (v.equals(p.talkbackButton)) {
          // Talkback starts only for a selected device that is online.
          if (p.deviceId.equals("")) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.devlist_select_online_tip),
                    Toast.LENGTH_SHORT).show();
          } else if (!p.deviceManager.findDevice(p.deviceId).isOnline()) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.talkback_offline_tip),
                    Toast.LENGTH_SHORT).show();

          } else {
            p.videoView.toggleTalkback();
          }
        } else if (v.equals(p.firstCommandButton)) {
          // Commands 8 here and 7 below go out only for a selected device that is online.
          if (p.deviceId.equals("")) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.devlist_select_online_tip),
                    Toast.LENGTH_SHORT).show();
          } else if (!p.deviceManager.findDevice(p.deviceId).isOnline()) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.preview_offline_tip),
                    Toast.LENGTH_SHORT).show();

          } else {
            PreviewActivityDirect.sendCommand(p, 8);
          }
        } else if (v.equals(p.secondCommandButton)) {
          if (p.deviceId.equals("")) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.devlist_select_online_tip),
                    Toast.LENGTH_SHORT).show();
          } else if (!p.deviceManager.findDevice(p.deviceId).isOnline()) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.preview_offline_tip),
                    Toast.LENGTH_SHORT).show();

          } else {
            PreviewActivityDirect.sendCommand(
                p,
                7);
          }
        } else if (v.equals(p.fullScreenButton)) {
          p.fullScreen = !p.fullScreen;
          if (p.fullScreen) {
            // The broadcast is sent only when notifyFullScreen is set. The orientation changes
            // either way.
            if (p.deviceManager.notifyFullScreen) {
              Intent i = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
              i.putExtra("fullScreen_message", true);
              p.broadcastContext.sendBroadcast(i);
            }
            p.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          } else {
            if (p.deviceManager.notifyFullScreen) {
              Intent i = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
              i.putExtra("fullScreen_message", false);
              p.broadcastContext.sendBroadcast(i);
            }
            p.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
        }
        break;
      }
    }
  }
}
