/*
 * Handles touches on the direct preview screen's PTZ pad and title buttons, and the mode chooses
 * the behaviour. On the PTZ path, a press on any of the activity's ten pad views swaps in that
 * view's active icon and passes a command number to activity.ptzControl. A release or cancel
 * restores the normal icon and passes 19. Apart from mode, nothing is kept from one event to the
 * next. The down and up halves are tied together only by identity checks against fields of the
 * shared activity.
 */
package app.devicelist.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.renvonia.cmsv7.view.PreviewActivityDirect;

import res.color;
import res.drawable;

/**
 * Touch listener for the PTZ pad. Mode 0 only tints title buttons; any other mode, 1 by default,
 * sends PTZ commands.
 */
public final class DirectPreviewPtzTouchListener implements View.OnTouchListener {

  /**
   * Set in the constructor but not final, so it can change later. It is read on every touch, and
   * any value except 0 takes the PTZ path.
   */
  public int mode;
  public final PreviewActivityDirect activity;

  /**
   * The short constructor uses mode 1, which selects the PTZ command path.
   */
  public DirectPreviewPtzTouchListener(PreviewActivityDirect activity) {
    this(activity, 1);
  }

  public DirectPreviewPtzTouchListener(PreviewActivityDirect activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The default label comes first, but Java picks the branch by value, so only mode 0 reaches
    // case 0. Modes 1, 2 or -1 all go to default.
    switch (mode) {
      default: {
        // Any view that is not an ImageView throws ClassCastException here, even on touches that
        // would send nothing.
        ImageView iv = (ImageView) v;
        // getAction is used rather than getActionMasked, so a multi-pointer event whose pointer
        // index bits are set matches none of 0, 1 or 3 and does nothing.
        int action = event.getAction();
        int param = 0;
        boolean flag = false;

        // 0 is ACTION_DOWN. Pressing one of the ten pad buttons shows its active icon and sends
        // its command once; holding the button does not repeat it.
        if (action == 0) {
          // Views do not override equals, so these checks compare identity with the activity's
          // button fields.
          if (v.equals(this.activity.upButton)) {
            iv.setImageResource(drawable.ptz_move_top_active);
            // The command numbers pair up per control: left 0 and right 1, up 2 and down 3, far 8
            // and near 9, circle-reduce 10 and circle-add 11, zoom-out 12 and zoom-in 13.
            param = 2;
            flag = true;
          } else if (v.equals(this.activity.downButton)) {
            iv.setImageResource(drawable.ptz_move_down_active);
            param = 3;
            flag = true;
          } else if (v.equals(this.activity.leftButton)) {
            iv.setImageResource(drawable.ptz_move_left_active);
            param = 0;
            flag = true;
          } else if (v.equals(this.activity.rightButton)) {
            iv.setImageResource(drawable.ptz_move_right_active);
            param = 1;
            flag = true;
          } else if (v.equals(this.activity.zoomInButton)) {
            iv.setImageResource(drawable.ptz_zoomin_active);
            param = 13;
            flag = true;
          } else if (v.equals(this.activity.zoomOutButton)) {
            iv.setImageResource(drawable.ptz_zoomout_active);
            param = 12;
            flag = true;
          } else if (v.equals(this.activity.nearButton)) {
            iv.setImageResource(drawable.ptz_focus_add_active);
            param = 9;
            flag = true;
          } else if (v.equals(this.activity.farButton)) {
            iv.setImageResource(drawable.ptz_focus_del_active);
            param = 8;
            flag = true;
          } else if (v.equals(this.activity.circleAddButton)) {
            iv.setImageResource(drawable.ptz_circle_add_active);
            param = 11;
            flag = true;
          } else if (v.equals(this.activity.circleReduceButton)) {
            iv.setImageResource(drawable.ptz_circle_del_active);
            param = 10;
            flag = true;
          }
          // A view matching none of the ten buttons leaves flag false and sends nothing.
          if (flag) {
            // Called once per DOWN with only the command number. The "param:0" in the log line is
            // fixed text.
            this.activity.ptzControl(param);

            Log.d("PtzControl",
                "ptzControl down command:" + param + ", param:0");
          }
        } else if (action == 1 || action == 3) {
          // 1 is ACTION_UP and 3 is ACTION_CANCEL. Both restore the normal icon, so the button
          // does not stay highlighted when a gesture is cancelled.
          if (v.equals(this.activity.upButton)) {
            iv.setImageResource(drawable.ptz_move_top_normal);
          } else if (v.equals(this.activity.downButton)) {
            iv.setImageResource(drawable.ptz_move_down_normal);
          } else if (v.equals(this.activity.leftButton)) {
            iv.setImageResource(drawable.ptz_move_left_normal);
          } else if (v.equals(this.activity.rightButton)) {
            iv.setImageResource(drawable.ptz_move_right_normal);
          } else if (v.equals(this.activity.zoomInButton)) {
            iv.setImageResource(drawable.ptz_zoomin_normal);
          } else if (v.equals(this.activity.zoomOutButton)) {
            iv.setImageResource(drawable.ptz_zoomout_normal);
          } else if (v.equals(this.activity.nearButton)) {
            iv.setImageResource(drawable.ptz_focus_add_normal);
          } else if (v.equals(this.activity.farButton)) {
            iv.setImageResource(drawable.ptz_focus_del_normal);
          } else if (v.equals(this.activity.circleAddButton)) {
            iv.setImageResource(drawable.ptz_circle_add_normal);
          } else if (v.equals(this.activity.circleReduceButton)) {
            iv.setImageResource(drawable.ptz_circle_del_normal);
          }

          // flag is still false from its initialisation on this path, so the same ten identity
          // checks are repeated only to decide whether the stop command is sent.
          if (v.equals(this.activity.upButton)
              || v.equals(this.activity.downButton)
              || v.equals(this.activity.leftButton)
              || v.equals(this.activity.rightButton)
              || v.equals(this.activity.zoomInButton)
              || v.equals(this.activity.zoomOutButton)
              || v.equals(this.activity.nearButton)
              || v.equals(this.activity.farButton)
              || v.equals(this.activity.circleAddButton)
              || v.equals(this.activity.circleReduceButton)) {
            flag = true;
          }
          if (flag) {
            // Every release sends 19, whichever button was pressed.
            this.activity.ptzControl(19);

            Log.d("PtzControl", "ptzControl up command:" + 19 + ", param:0");
          }
        }

        // Returning true consumes the DOWN, so UP and CANCEL are delivered to this listener.
        return true;
      }
      // Down tints the background and up or cancel clears it. Returning false leaves click
      // handling to the view.
      case 0: {
        // The same DOWN, UP and CANCEL values as the PTZ path drive the tint here.
        if (event.getAction() == 0) {
          v.setBackgroundColor(this.activity.getResources().getColor(
              color.title_btn_select_color));
        } else if (event.getAction() == 1 || event.getAction() == 3) {
          v.setBackgroundColor(Color.TRANSPARENT);
        }
        return false;
      }
    }
  }
}
