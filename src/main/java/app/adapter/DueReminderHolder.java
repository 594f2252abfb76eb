package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * Caches the five text views of one due-reminder row.
 */
public final class DueReminderHolder extends RecyclerView.ViewHolder {
    public final TextView vehiclePlate;
    public final TextView driver;
    public final TextView company;
    public final TextView date;
    public final TextView type;

    public DueReminderHolder(View view) {
        super(view);
        vehiclePlate =  view.findViewById(ViewIds.tv_duere_velno);
        // DueReminderAdapter writes the reminder label into date and the date string into type.
        driver = (TextView) view.findViewById(ViewIds.tv_duere_driver);
        company = (TextView) view.findViewById(ViewIds.tv_duere_company);
        date = (TextView) view.findViewById(ViewIds.tv_duere_date);
        type = (TextView) view.findViewById(ViewIds.tv_duere_type);
    }
}
