package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;

/**
 * Row holder for one parking stop in ParkInfoAdapter.
 */
public final class ParkInfoHolder extends RecyclerView.ViewHolder {
    public final TextView indexText;
    public final TextView beginText;
    public final TextView endText;
    public final TextView parkTimeText;
    public final TextView addressText;
    public final LinearLayout itemLayout;

    /**
     * The generic findViewById takes its target type from the field, so no casts are written. A
     * mismatched widget still throws ClassCastException at assignment.
     */
    public ParkInfoHolder(View customView) {
        super(customView);
        indexText = customView.findViewById(AppResources.ViewIds.tv_track_park_info_item_index);
        beginText = customView.findViewById(AppResources.ViewIds.tv_track_park_info_item_Beg);
        endText = customView.findViewById(AppResources.ViewIds.tv_track_park_info_item_End);
        parkTimeText = customView.findViewById(AppResources.ViewIds.tv_track_park_info_item_ParkTime);
        addressText = customView.findViewById(AppResources.ViewIds.tv_track_park_info_item_Address);
        itemLayout = customView.findViewById(AppResources.ViewIds.llay_track_park_info_item);
    }
}
