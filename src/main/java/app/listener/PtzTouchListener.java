package app.listener;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.res.Color2;
import app.res.DrawableIds;

import net.renvonia.cmsv7.view.Monitor.PreviewActivityBase;

/**
 * Touch handler with two modes. Mode 0 closes the activity. Any other mode drives the PTZ buttons:
 * a press sends that button's command and a release sends a stop command.
 */
public final class PtzTouchListener implements View.OnTouchListener {
   public int mode;
   public final PreviewActivityBase activity;

   public PtzTouchListener(PreviewActivityBase activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Defaults to mode 1, the PTZ path.
    */
   public PtzTouchListener(PreviewActivityBase activity) {
      this(activity, 1);
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      switch(this.mode) {
         case 0: {
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. The view is tinted
            // while held and the tint is cleared on release or cancel.
            switch(event.getAction()) {
               case 0:
                  v.setBackgroundColor(this.activity.getResources().getColor(Color2.title_btn_select_color));
                  break;
               case 1:
                  v.setBackgroundColor(0);
                  // finish runs only when the press is released over the view.
                  if (event.getX() >= 0 && event.getX() < v.getWidth()
                          && event.getY() >= 0 && event.getY() < v.getHeight()) {
                     this.activity.finish();
                  }
                  break;
               case 3:
                  v.setBackgroundColor(0);
                  break;
               default:
                  break;
            }

            // Returning true consumes the down event, so the later up or cancel event arrives
            // here.
            return true;
         }
         default: {
            // Only ImageView buttons may be registered in this mode, otherwise this cast throws.
            ImageView btn = (ImageView)v;
            int type = event.getAction();
            int command = 0;
            // action records that a known button matched. command cannot do this alone, because
            // the left button also uses command 0.
            int action = 0;
            if (type == 0) {
               if (v.equals(activity.ptzUpButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_top_active);
                  command = 2;
                  action = 1;
               } else if (v.equals(activity.ptzDownButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_down_active);
                  command = 3;
                  action = 1;
               } else if (v.equals(activity.ptzLeftButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_left_active);
                  command = 0;
                  action = 1;
               } else if (v.equals(activity.ptzRightButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_right_active);
                  command = 1;
                  action = 1;
               } else if (v.equals(activity.ptzZoomInButton)) {
                  btn.setImageResource(DrawableIds.ptz_zoomin_active);
                  command = 13;
                  action = 1;
               } else if (v.equals(activity.ptzZoomOutButton)) {
                  btn.setImageResource(DrawableIds.ptz_zoomout_active);
                  command = 12;
                  action = 1;
               } else if (v.equals(activity.ptzNearButton)) {
                  btn.setImageResource(DrawableIds.ptz_focus_add_active);
                  command = 9;
                  action = 1;
               } else if (v.equals(activity.ptzFarButton)) {
                  btn.setImageResource(DrawableIds.ptz_focus_del_active);
                  command = 8;
                  action = 1;
               } else if (v.equals(activity.ptzCircleAddButton)) {
                  btn.setImageResource(DrawableIds.ptz_circle_add_active);
                  command = 11;
                  action = 1;
               } else if (v.equals(activity.ptzCircleReduceButton)) {
                  btn.setImageResource(DrawableIds.ptz_circle_del_active);
                  command = 10;
                  action = 1;
               }

               if (action != 0) {
                  // Each press sends its button's command once, and nothing is repeated while the
                  // button is held.
                  activity.controlFocus(command);
                  Log.d("PtzControl", "ptzControl down command:" + command + ", param:0");
               }
            } else if (type == 1 || type == 3) {
               if (v.equals(activity.ptzUpButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_top_normal);
               } else if (v.equals(activity.ptzDownButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_down_normal);
               } else if (v.equals(activity.ptzLeftButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_left_normal);
               } else if (v.equals(activity.ptzRightButton)) {
                  btn.setImageResource(DrawableIds.ptz_move_right_normal);
               } else if (v.equals(activity.ptzZoomInButton)) {
                  btn.setImageResource(DrawableIds.ptz_zoomin_normal);
               } else if (v.equals(activity.ptzZoomOutButton)) {
                  btn.setImageResource(DrawableIds.ptz_zoomout_normal);
               } else if (v.equals(activity.ptzNearButton)) {
                  btn.setImageResource(DrawableIds.ptz_focus_add_normal);
               } else if (v.equals(activity.ptzFarButton)) {
                  btn.setImageResource(DrawableIds.ptz_focus_del_normal);
               } else if (v.equals(activity.ptzCircleAddButton)) {
                  btn.setImageResource(DrawableIds.ptz_circle_add_normal);
               } else if (v.equals(activity.ptzCircleReduceButton)) {
                  btn.setImageResource(DrawableIds.ptz_circle_del_normal);
               }

               // releasing any PTZ button sends the stop command
               if (v.equals(activity.ptzUpButton)
                       || v.equals(activity.ptzDownButton)
                       || v.equals(activity.ptzLeftButton)
                       || v.equals(activity.ptzRightButton)
                       || v.equals(activity.ptzZoomInButton)
                       || v.equals(activity.ptzZoomOutButton)
                       || v.equals(activity.ptzNearButton)
                       || v.equals(activity.ptzFarButton)
                       || v.equals(activity.ptzCircleAddButton)
                       || v.equals(activity.ptzCircleReduceButton)) {
                  command = 19;
                  action = 1;
               }

               if (action != 0) {
                  activity.controlFocus(command);
                  Log.d("PtzControl", "ptzControl up command:" + command + ", param:0");
               }
            }

            // Returning true consumes the down event, which is what makes the later up or cancel
            // event arrive here.
            return true;
         }
      }
   }
}
