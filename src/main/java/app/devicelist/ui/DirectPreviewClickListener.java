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
public final class DirectPreviewClickListener implements View.OnClickListener {
  public final PreviewActivityDirect activity;
  public int action;

  public DirectPreviewClickListener(PreviewActivityDirect activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  public DirectPreviewClickListener(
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
          SharedPreferences.Editor editor = p.prefs.edit();
          editor.putInt("stream_type", p.streamType);
          // commit writes synchronously, so the new stream type is stored before the preview
          // restarts.
          editor.commit();
          p.selectDevice(p.selectedDevice);
        }
        p.popupWindow.dismiss();
        break;
      }
      case 2: {
        if (p.streamType != 1) {
          p.streamType = 1;
          SharedPreferences.Editor editor = p.prefs.edit();
          editor.putInt("stream_type", p.streamType);
          editor.commit();
          p.selectDevice(p.selectedDevice);
        }
        p.popupWindow.dismiss();
        break;
      }
      case 3: {
        // Tapping the menu outside the two stream rows closes it.
        if (p.popupWindow != null && p.popupWindow.isShowing())
          p.popupWindow.dismiss();
        return;
      }
      case 4: {
        if (!p.videoGroup.isFocusedPlaying()) {
          // No video is being viewed, so the tip is shown at most once per 3000 ms. Taps inside
          // that window are dropped silently.
          if (System.currentTimeMillis() - p.lastToastTime < 3000) return;
          Toast.makeText(
              p.getApplicationContext(),
              p.getText(string.preview_focus_not_viewing_tip),
              0).show();
          p.lastToastTime = System.currentTimeMillis();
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
        // While the vehicle moves (hasSpeed), every toolbar button only shows this toast.
        if (p.hasSpeed) {
          Toast.makeText(
              p.getApplicationContext(),
              p.getText(string.unnormal_status),
              0).show();
        } else if (v.equals(p.stopButton)) {
          if (p.selectedDevice.equals("")) {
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
            p.videoGroup.startPlayView(p.realMode);
            if (p.videoGroup.isAnyViewPlaying()) {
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
        } else if (v.equals(p.settingButton)) {
          // The popup is built once and reused. Its height is the video view's measured height at
          // first open, width -1 fills the parent, and it takes focus.
          if (p.popupWindow == null) {
            p.popupView =
                p.getLayoutInflater().inflate(
                    layout.preview_video_menu_direct,
                    null,
                    false);
            int width = p.videoGroup.getMeasuredHeight();
            p.popupWindow = new PopupWindow(p.popupView, -1, width, true);
            // A background drawable is needed for outside touches to dismiss the popup on older
            // Android versions.
            p.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            p.popupWindow.setOutsideTouchable(true);

            p.popupLayout = (RelativeLayout) p.popupView
                .findViewById((ViewIds.rl_layout_pre_video_menu));
            p.popupRow1 = (LinearLayout) p.popupView
                .findViewById((ViewIds.ll_layout_pre_video_main));
            p.popupRow2 = (LinearLayout) p.popupView
                .findViewById((ViewIds.ll_layout_pre_video_sub));
          }

          // The highlight follows the saved stream type: 1 marks sub, any other value marks main.
          if (p.streamType == 1) {
            p.popupRow1
                .setBackgroundResource(drawable.preview_video_unselect_bac);
            p.popupRow2
                .setBackgroundResource(drawable.preview_video_select_bac);
          } else {
            p.popupRow1
                .setBackgroundResource(drawable.preview_video_select_bac);
            p.popupRow2
                .setBackgroundResource(drawable.preview_video_unselect_bac);
          }

          // New listeners are attached on every open, replacing the ones from the last open.
          p.popupRow1.setOnClickListener(new DirectPreviewClickListener(p, 1));
          p.popupRow2.setOnClickListener(new DirectPreviewClickListener(p, 2));
          p.popupLayout.setOnClickListener(new DirectPreviewClickListener(p, 3));

          p.popupWindow.showAtLocation(p.popupView, Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v.equals(p.soundButton)) {
          p.videoGroup.toggleRecordingMode();
        } else if (v.equals(p.ptzButton)) {
          // On devices without PTZ support the button does nothing.
          if (p.checkPrivilege()) {
            p.ptzVisible = !p.ptzVisible;
            if (!p.ptzVisible) {
              p.videoPtzRow1.setVisibility(View.GONE);
              p.videoPtzRow2.setVisibility(View.GONE);
              p.ptzButton.setImageResource(drawable.preview_toolbar_ptz_normal);
            } else {
              p.videoPtzRow1.setVisibility(View.VISIBLE);
              p.videoPtzRow2.setVisibility(View.VISIBLE);
              p.ptzButton.setImageResource(drawable.preview_toolbar_ptz_hover);
            }
          }
        } else if (v.equals(p.recordButton)) {
          PreviewActivityDirect.logger.log(Level.INFO, "record onClick");
          p.videoGroup.startOrStopRecording();
        } else if (v.equals(p.captureButton)) {
          p.videoGroup.showCaptureSaveTip();
        } else if (v.equals(p.talkButton)) {
          // Talkback starts only for a selected device that is online.
          if (p.selectedDevice.equals("")) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.devlist_select_online_tip),
                    Toast.LENGTH_SHORT).show();
          } else if (!p.app.getVehicleByDevice(p.selectedDevice).isOnline()) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.talkback_offline_tip),
                    Toast.LENGTH_SHORT).show();

          } else {
            p.videoGroup.toggleTalkback();
          }
        } else if (v.equals(p.wakeButton)) {
          // Commands 8 here and 7 below go out only for a selected device that is online.
          if (p.selectedDevice.equals("")) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.devlist_select_online_tip),
                    Toast.LENGTH_SHORT).show();
          } else if (!p.app.getVehicleByDevice(p.selectedDevice).isOnline()) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.preview_offline_tip),
                    Toast.LENGTH_SHORT).show();

          } else {
            PreviewActivityDirect.sendCtrlCommand(p, 8);
          }
        } else if (v.equals(p.dormancyButton)) {
          if (p.selectedDevice.equals("")) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.devlist_select_online_tip),
                    Toast.LENGTH_SHORT).show();
          } else if (!p.app.getVehicleByDevice(p.selectedDevice).isOnline()) {
            Toast
                .makeText(
                    p.getApplicationContext(),
                    p.getText(string.preview_offline_tip),
                    Toast.LENGTH_SHORT).show();

          } else {
            PreviewActivityDirect.sendCtrlCommand(
                p,
                7);
          }
        } else if (v.equals(p.fullscreenButton)) {
          p.fullScreen = !p.fullScreen;
          if (p.fullScreen) {
            // The broadcast (the main screen hides its tabs) is sent only in direct mode. The orientation changes
            // either way.
            if (p.app.directMode) {
              Intent i = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
              i.putExtra("fullScreen_message", true);
              p.appContext.sendBroadcast(i);
            }
            p.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
          } else {
            if (p.app.directMode) {
              Intent i = new Intent("net.renvonia.MESSAGE_PLAYBACK_FULLSCREEN");
              i.putExtra("fullScreen_message", false);
              p.appContext.sendBroadcast(i);
            }
            p.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
        }
        break;
      }
    }
  }
}
