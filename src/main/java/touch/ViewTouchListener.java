package touch;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.res.Color2;

/**
 * Touch feedback of a screen's title buttons: while pressed, the button shows the title button's
 * pressed colour. kind names the button (23: the street view's back button); kind 4 is the
 * monitor's function bar, a scroll view, which gets no colour. The event is never consumed, so
 * the view's own click handling still runs.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public ViewTouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (kind != 4) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(view.getResources().getColor(Color2.title_btn_select_color));
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return false;
    }
}
