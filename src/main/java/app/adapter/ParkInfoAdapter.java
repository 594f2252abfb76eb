package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.cmsv7.app.GViewerApp;
import net.renvonia.cmsv7.model.TrackPlayParkInfo;

import app.res.AppResources;
import app.util.StringUtils2;
import app.util.TimeUtils;

/**
 * 回放列表数据适配
 */
public final class ParkInfoAdapter extends RecyclerView.Adapter {

    /**
     * Items must be TrackPlayParkInfo. The list is held, not copied.
     */
    public final Context context;
    public final GViewerApp viewerApp;
    public final LayoutInflater inflater;
    public final List items;
    public ParkItemListener itemClickListener;

    public ParkInfoAdapter(Context context, ArrayList items, GViewerApp app) {
        this.context = context;
        this.items = items;
        this.viewerApp = app;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(ParkItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        final int track_park_info_item = AppResources.Layout2.track_park_info_item;
        view = inflater.inflate(track_park_info_item, parent, false);
        return new ParkInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParkInfoHolder trackHolder = (ParkInfoHolder) holder;

        if (this.items.size() > 0) {
            TrackPlayParkInfo data = (TrackPlayParkInfo) this.items.get(position);

            // The index shown to the user starts at 1.
            trackHolder.indexText.setText(String.valueOf(position + 1));
            String parkBeginTime = TimeUtils.formatGpsTime(data.getFirst().getGpsTime());
            trackHolder.beginText.setText(parkBeginTime);
            String parkEndTime = TimeUtils.formatGpsTime(data.getEnd().getGpsTime());
            trackHolder.endText.setText(parkEndTime);

            TimeUtils.compareTime(data.getEnd().getGpsTime(), data.getFirst().getGpsTime());
            int parkTime = 0;
            if (data.getFirst().getParkTime().intValue() > 0) {
                parkTime = data.getFirst().getParkTime().intValue();
            }
            // 停车时长重新计算
            int computePartkTime = 0;
            // This is reference equality. It is true only when first and end are the same object,
            // and then that point's own park time is used as is.
            if (data.getFirst() == data.getEnd()) {// 第一个点 和 最后一个点是同一个点(停车状态)
                computePartkTime = data.getEnd().getParkTime();
            } else {
                // Otherwise the duration is the gap in whole seconds between the two GPS times,
                // plus the first point's park time when it is positive. For example, points 300 s
                // apart with a first park time of 120 give 420. getParkTime must not be null,
                // because intValue is called on it.
                long begin0 = TimeUtils.toMillis(data.getFirst().getGpsTime()) / 1000;
                long end1 = TimeUtils.toMillis(data.getEnd().getGpsTime()) / 1000;
                computePartkTime = (int) (end1 - begin0);
                if (data.getFirst().getParkTime().intValue() > 0) {
                    computePartkTime += data.getFirst().getParkTime().intValue();
                }
            }


            // The four strings are the day, hour, minute and second suffixes, in that order.
            String parkTimeText = TimeUtils.formatDuration(
                    computePartkTime,
                    context.getString(AppResources.StringResourceIds.short_day_ex),
                    this.context.getString(AppResources.StringResourceIds.short_hour_ex),
                    this.context.getString(AppResources.StringResourceIds.short_minute_ex),
                    this.context.getString(AppResources.StringResourceIds.second)
            );
            trackHolder.parkTimeText.setText(parkTimeText);

            String tempAddress = "";
            // The lookup uses only the stored position string. A blank result falls back to that
            // raw string.
            tempAddress = viewerApp.lookupAddress(0d, 0d, ((TrackPlayParkInfo) this.items.get(position)).getStrPosition());//解析地址
            if (StringUtils2.isBlank(tempAddress)) {
                tempAddress = ((TrackPlayParkInfo) this.items.get(position)).getStrPosition();
            }

            trackHolder.addressText.setText(tempAddress);

            trackHolder.addressText.setOnClickListener(new androidx.appcompat.widget.RowClickListener(3, this, tempAddress));

            trackHolder.itemLayout.setOnClickListener(new ItemClickHandler(position, 7, this));
        }
    }
}
