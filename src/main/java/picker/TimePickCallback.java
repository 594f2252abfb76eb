package picker;

import android.widget.TextView;

import com.lee.wheel.widget.SelectTimeDialog;

import java.util.Calendar;

import app.adapter.CerEnterAdapter;
import app.util.TimeUtils;

/**
 * Date picked for a certificate row. Codes 1 and 3 are start dates and keep the day in the
 * adapter's startCalendar, codes 2 and 4 end dates in endCalendar; the day is shown in view as
 * yyyy-MM-dd. month is zero-based.
 */
public final class TimePickCallback implements SelectTimeDialog.SelectTimeListener {
    public final CerEnterAdapter adapter;
    public final TextView view;
    public final int index;

    public TimePickCallback(CerEnterAdapter adapter, TextView view, int index) {
        this.adapter = adapter;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onSelectTime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (index == 1 || index == 3) {
            adapter.startCalendar = calendar;
        } else {
            adapter.endCalendar = calendar;
        }
        view.setText(TimeUtils.formatDate(calendar.getTime()));
    }
}
