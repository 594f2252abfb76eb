package widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.res.Color2;

/**
 * Back arrow of a title bar: it is highlighted while pressed, and a release over it closes the
 * screen.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final int kind;

    public ViewTouchListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(activity.getResources().getColor(Color2.title_btn_select_color));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundColor(Color.TRANSPARENT);
            // A release after dragging off the arrow does not close the screen.
            if (event.getX() >= 0 && event.getX() < view.getWidth()
                    && event.getY() >= 0 && event.getY() < view.getHeight()) {
                activity.finish();
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        // Consumed, so the up or cancel event of the same touch arrives here.
        return true;
    }
}
