package app.devicelist.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.res.Color2;
import app.res.DrawableIds;

import net.renvonia.cmsv7.view.PreviewActivityBefore;

/**
 * Touch handling for the preview screen. Mode 0 is a highlighted button that closes the activity.
 * Any other mode drives the hold-to-move PTZ buttons.
 */
public final class PtzTouchListener implements View.OnTouchListener {
    public int mode;
    public final PreviewActivityBefore activity;

    public PtzTouchListener(PreviewActivityBefore activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public PtzTouchListener(PreviewActivityBefore activity) {
        this(activity, 1);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. The highlight is
                // shown on press and cleared on release or cancel.
                if (event.getAction() == 0) {
                    v.setBackgroundColor(activity.getResources().getColor(Color2.title_btn_select_color));
                } else if (event.getAction() == 1 || event.getAction() == 3) {
                    v.setBackgroundColor(0);
                    // Only a release over the button closes the activity.
                    if (event.getAction() == 1 && event.getX() >= 0 && event.getX() < v.getWidth()
                            && event.getY() >= 0 && event.getY() < v.getHeight()) {
                        activity.finish();
                    }
                }
                // Consumed, so the up or cancel event of the same touch arrives here.
                return true;
            default:
                ImageView imageView = (ImageView) v;
                // Pressing a PTZ button swaps in its active image and sends that button's code
                // once. A view that is not a PTZ button sends nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean cmd = true;

                    int ctrlCode = 0;
                    if (v.equals(activity.ptzUpButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_top_active);
                        ctrlCode = 2;

                    } else if (v.equals(activity.ptzDownButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_down_active);
                        ctrlCode = 3;

                    } else if (v.equals(activity.ptzLeftButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_left_active);

                    } else if (v.equals(activity.ptzRightButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_right_active);
                        ctrlCode = 1;

                    } else if (v.equals(activity.ptzZoomInButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomin_active);
                        ctrlCode = 13;

                    } else if (v.equals(activity.ptzZoomOutButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomout_active);
                        ctrlCode = 12;

                    } else if (v.equals(activity.ptzNearButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_add_active);
                        ctrlCode = 9;

                    } else if (v.equals(activity.ptzFarButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_del_active);
                        ctrlCode = 8;

                    } else if (v.equals(activity.ptzCircleAddButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_add_active);
                        ctrlCode = 11;

                    } else if (v.equals(activity.ptzCircleReduceButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_del_active);
                        ctrlCode = 10;

                    } else {
                        cmd = false;

                    }

                    if (cmd) {
                        activity.sendPtzCommand(ctrlCode);
                        Log.d("PtzControl", "ptzControl down command:" + ctrlCode + ", param:" + 0);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (v.equals(activity.ptzUpButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_top_normal);

                    } else if (v.equals(activity.ptzDownButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_down_normal);

                    } else if (v.equals(activity.ptzLeftButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_left_normal);

                    } else if (v.equals(activity.ptzRightButton)) {
                        imageView.setImageResource(DrawableIds.ptz_move_right_normal);

                    } else if (v.equals(activity.ptzZoomInButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomin_normal);

                    } else if (v.equals(activity.ptzZoomOutButton)) {
                        imageView.setImageResource(DrawableIds.ptz_zoomout_normal);

                    } else if (v.equals(activity.ptzNearButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_add_normal);

                    } else if (v.equals(activity.ptzFarButton)) {
                        imageView.setImageResource(DrawableIds.ptz_focus_del_normal);

                    } else if (v.equals(activity.ptzCircleAddButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_add_normal);

                    } else if (v.equals(activity.ptzCircleReduceButton)) {
                        imageView.setImageResource(DrawableIds.ptz_circle_del_normal);
                    }

                    // The release code is sent only for the ten PTZ buttons.
                    boolean cmd = true;
                    int cmd2 = 0;
                    // every PTZ button sends command 19 when released
                    if (v.equals(activity.ptzUpButton) || v.equals(activity.ptzDownButton)
                            || v.equals(activity.ptzLeftButton) || v.equals(activity.ptzRightButton)
                            || v.equals(activity.ptzZoomInButton) || v.equals(activity.ptzZoomOutButton)
                            || v.equals(activity.ptzNearButton) || v.equals(activity.ptzFarButton)
                            || v.equals(activity.ptzCircleAddButton) || v.equals(activity.ptzCircleReduceButton)) {
                        cmd2 = 19;

                    } else {
                        cmd = false;

                    }

                    if (cmd) {
                        activity.sendPtzCommand(cmd2);
                        Log.d("PtzControl", "ptzControl up command:" + cmd2 + ", param:" + 0);
                    }
                }
                // The event is always consumed, so the view gets no click from these touches.
                return true;
        }
    }


}
