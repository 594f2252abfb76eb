package app.devicelist;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.res.Color2;
import net.renvonia.cmsv7.view.MyWeb.CompanyListActivityWeb;

/**
 * Touch listener of the web team picker: 0 highlights the pressed back button, any other value
 * clears the search field's focus on touch down.
 */
public final class CompanyTouchListener implements View.OnTouchListener {

    public final int mode;
    public final CompanyListActivityWeb activity;

    public CompanyTouchListener(CompanyListActivityWeb activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.mode == 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(this.activity.getResources().getColor(Color2.title_btn_select_color));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.edtCompanySearch.clearFocus();
        }
        // Not consumed, so the click listener of the same view still runs.
        return false;
    }
}
