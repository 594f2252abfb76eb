package app.picker;

import java.util.Date;

/**
 * Told which date a picker's button was pressed with.
 */
public interface DatePickListener {
    void onDateSelected(Date date);
}
