package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * Row holder for one alarm in AlarmDetailAdapter. Every lookup happens once here, and the views are
 * reused when RecyclerView recycles the row.
 */
public final class AlarmDetailHolder extends RecyclerView.ViewHolder
{
    public final RelativeLayout itemLayout;
    public final TextView driverText;
    public final TextView dateText;
    public final TextView timeText;
    public final ImageView readImage;
    public final ImageView shareImage;
    public final TextView descText;
    public final LinearLayout driverLayout;
    public final TextView addressText;
    public final TextView alarmTypeText;

    /**
     * Each cast must match the widget type in the inflated layout, or construction throws
     * ClassCastException. An id missing from the layout leaves that field null.
     */
    public AlarmDetailHolder(View customView)
    {
        super(customView);
        driverLayout = (LinearLayout) customView.findViewById( AppResources.ViewIds.llayout_detail_driver);
        driverText = (TextView) customView.findViewById(AppResources.ViewIds.tv_detail_driver);
        dateText = (TextView) customView.findViewById(AppResources.ViewIds.tv_detail_date);
        alarmTypeText = (TextView)customView.findViewById(AppResources.ViewIds.tv_detail_alarm_type);
        timeText = (TextView) customView.findViewById(AppResources.ViewIds.tv_detail_time);
        itemLayout =(RelativeLayout) customView.findViewById(AppResources.ViewIds.rlayout_alarm_detail_item);
        addressText = (TextView) customView.findViewById(AppResources.ViewIds.tv_detail_address);
        readImage = (ImageView) customView.findViewById(AppResources.ViewIds.iv_detail_read);
        shareImage = (ImageView) customView.findViewById(AppResources.ViewIds.iv_detail_share);
        descText = (TextView) customView.findViewById(AppResources.ViewIds.tv_detail_alarm_dese);
    }
}
