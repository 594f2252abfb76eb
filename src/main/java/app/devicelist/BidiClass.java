package app.devicelist;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.res.Color2;

/**
 * Touch listener of the device, team and driver pickers: 0 highlights the pressed back button, any
 * other value clears the focus of the touched search field on touch down.
 */
public final class BidiClass implements View.OnTouchListener {

    public final int mode;
    public final Activity activity;

    public BidiClass(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.mode == 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(this.activity.getResources().getColor(Color2.title_btn_select_color));
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.clearFocus();
        }
        // Not consumed, so the click listener of the same view still runs.
        return false;
    }
}
