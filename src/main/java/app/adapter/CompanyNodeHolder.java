package app.adapter;

import android.widget.TextView;

/**
 * 公司列表{@link CompanyListAdapter} holder
 */
public final class CompanyNodeHolder {
    /**
     * 持有名字的TextView
     */
    public TextView titleView;
}
