/*
 * Builds its layout in code: a title, a row of six NumberPicker wheels and two buttons. Callers
 * set title, type, range, date and buttons before showing it; on a click the wheels are read back
 * into one Date, clipped first to the month's length and then to the range, and that Date goes to
 * the clicked button's listener.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.picker.DatePickListener;

/**
 * Picks a date, a time of day or both within a range. The picker type says which wheels show: 2
 * the date, 8 the time of day, any other value both. Either button closes the dialog and hands the
 * picked date to its listener.
 */
public class DateRangeDialog extends Dialog implements View.OnClickListener {
    public final TextView titleText;
    /**
     * Year, month (1 to 12), day, hour, minute and second.
     */
    public final NumberPicker[] wheels = new NumberPicker[6];
    public final Button negativeButton;
    public final Button positiveButton;
    public DatePickListener negativeListener;
    public DatePickListener positiveListener;
    /**
     * Both stay null until setDateRange is called, and a null bound is not checked.
     */
    public Date minDate;
    public Date maxDate;

    public DateRangeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(context);
        root.addView(titleText);
        LinearLayout wheelRow = new LinearLayout(context);
        // The day wheel allows 31 in every month; getSelectedDate trims it to the month's real
        // length.
        int[] min = {1970, 1, 1, 0, 0, 0};
        int[] max = {2099, 12, 31, 23, 59, 59};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(min[i]);
            wheels[i].setMaxValue(max[i]);
            wheelRow.addView(wheels[i]);
        }
        root.addView(wheelRow);
        LinearLayout buttonRow = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
        buttonRow.addView(negativeButton);
        buttonRow.addView(positiveButton);
        root.addView(buttonRow);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setPickerType(int type) {
        for (int i = 0; i < wheels.length; i++) {
            boolean dateWheel = i < 3;
            // Type 2 hides the time wheels (indices 3 to 5) and type 8 the date wheels (0 to 2);
            // for example, type 5 hides none.
            boolean hidden = dateWheel ? type == 8 : type == 2;
            wheels[i].setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The year wheel spans the range; a picked date outside it is moved to its nearer end.
     */
    public void setDateRange(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(minDate);
        // Only the year wheel is narrowed; month, day and time keep their full ranges, so exact
        // bounds are applied in getSelectedDate.
        wheels[0].setMinValue(calendar.get(Calendar.YEAR));
        calendar.setTime(maxDate);
        wheels[0].setMaxValue(calendar.get(Calendar.YEAR));
    }

    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        wheels[0].setValue(calendar.get(Calendar.YEAR));
        // Calendar months start at 0 and the wheel at 1, so one is added here and taken off when
        // reading back.
        wheels[1].setValue(calendar.get(Calendar.MONTH) + 1);
        wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(calendar.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(calendar.get(Calendar.MINUTE));
        wheels[5].setValue(calendar.get(Calendar.SECOND));
    }

    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and every other field, so the result holds whole
        // seconds.
        calendar.clear();
        // The day starts at 1 so the month's actual length can be read before the day wheel is
        // applied.
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1,
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // Example: wheels at 2023, 2, 31 give February 2023, whose maximum is 28, so the day
        // becomes 28.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(),
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Date date = calendar.getTime();
        if (minDate != null && date.before(minDate)) {
            return minDate;
        }
        if (maxDate != null && date.after(maxDate)) {
            return maxDate;
        }
        return date;
    }

    public void setNegativeButton(String text, DatePickListener listener) {
        negativeButton.setText(text);
        negativeListener = listener;
    }

    public void setPositiveButton(String text, DatePickListener listener) {
        positiveButton.setText(text);
        positiveListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Any view other than the positive button counts as the negative one.
        DatePickListener listener = view == positiveButton ? positiveListener : negativeListener;
        // The date is read before dismiss, and the listener runs after the dialog has closed.
        Date date = getSelectedDate();
        dismiss();
        // A button with no listener only closes the dialog.
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }
}
